package unnamed;

/**
 * One of an actor's four spot-animation slots (Actor.attachments): the graphic played on it, the
 * bone group it follows, its height and rotation, and the sequence player that animates it.
 * Int fields are encoded: id * -806501485, boneGroup * -1549679277, height * -1131135651,
 * rotation * 480985857.
 */
public class SlotInfo {
   final Actor owner;
   int id;
   int boneGroup;
   int height;
   int rotation;
   final SequencePlayer animation;

   SlotInfo(Actor owner) {
      this.owner = owner;
      // Id and bone group start at fixed encoded values rather than 0; height and rotation start
      // at 0.
      this.id = 108319387 * -1;
      this.boneGroup = 877315803 * -1;
      this.height = 0;
      this.rotation = 0;
      this.animation = new SequencePlayer(false);
   }
}
