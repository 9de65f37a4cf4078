package unnamed;

/**
 * A script task that moves the built actor at a slot to a tile (SceneLocation2.moveTo), on each
 * hook. Task kind 19; the wire order (slot short, packed tile int) is not shown by the kept code
 * and follows the packed tile keys of the scene (level in bits 28-29, x in bits 14-27, y in bits
 * 0-13). ActorSpawnTask and ActorRespawnTask read the same fields and a direction.
 */
public class ActorMoveTask extends ScriptTask {
   final int slot;
   final int level;
   final int x;
   final int y;

   ActorMoveTask(Buffer buffer) {
      super(buffer);
      this.slot = buffer.readUnsignedShort((short) 2);
      // The field order here is the wire order, and ActorSpawnTask reads its direction right after
      // this int. For example, 0x10004005 gives level 1, x 1, y 5.
      int packed = buffer.readInt(0);
      this.level = packed >>> 28 & 0x3;
      // A signed shift is fine here, because the mask drops any sign bits.
      this.x = packed >> 14 & 0x3fff;
      this.y = packed & 0x3fff;
   }

   /** Puts the actor where the task says; every hook does this. */
   void place() {
      // Argument order is level, x, y, unlike spawn and respawn.
      ArchiveManager.models[this.slot].moveTo(this.level, this.x, this.y);
   }

   @Override
   public void onTick(int guard) {
      this.place();
   }

   @Override
   public void update() {
      this.place();
   }

   @Override
   public void render() {
      this.place();
   }
}
