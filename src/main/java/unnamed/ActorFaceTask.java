package unnamed;

/**
 * A script task that turns the built actor at a slot to face a direction (Actor.setTarget, forced),
 * on each hook; an actor not built yet is left alone. Task kind 3; what that kind does is not shown
 * by the kept code (judgement: the turn step of ActorSpawnTask on its own, wire order slot short,
 * direction short).
 */
public class ActorFaceTask extends ScriptTask {
   final int slot;
   final int direction;

   ActorFaceTask(Buffer buffer) {
      super(buffer);
      this.slot = buffer.readUnsignedShort((short) 2);
      // Masked to 0 to 16383, the same range AngleAnimator uses for a turn.
      this.direction = buffer.readUnsignedShort((short) 2) & 0x3fff;
   }

   void face() {
      // The slot must lie within ArchiveManager.models. An actor not built yet comes back null and
      // is skipped.
      Actor actor = ArchiveManager.models[this.slot].getActor(0);
      if (actor != null) {
         actor.setTarget(this.direction, true, 0);
      }
   }

   @Override
   public void onTick(int guard) {
      this.face();
   }

   @Override
   public void update() {
      this.face();
   }

   @Override
   public void render() {
      this.face();
   }
}
