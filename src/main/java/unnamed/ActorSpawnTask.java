package unnamed;

/**
 * A script task that builds the actor at a slot (on first use) and places it on a tile facing a
 * direction (SceneLocation2.spawn), on each hook. Task kind 13; the wire order (slot short,
 * packed tile int, direction short) is not shown by the kept code and follows the packed tile
 * keys of the scene (level in bits 28-29, x in bits 14-27, y in bits 0-13).
 */
public class ActorSpawnTask extends ScriptTask {
   final int slot;
   final int level;
   final int x;
   final int y;
   final int direction;

   ActorSpawnTask(Buffer buffer) {
      super(buffer);
      this.slot = buffer.readUnsignedShort((short) 2);
      int packed = buffer.readInt(0);
      this.level = packed >>> 28 & 0x3;
      this.x = packed >> 14 & 0x3fff;
      this.y = packed & 0x3fff;
      this.direction = buffer.readUnsignedShort((short) 2) & 0x3fff;
   }

   @Override
   public void onTick(int guard) {
      ArchiveManager.models[this.slot].spawn(this.x, this.y, this.level, this.direction);
   }

   @Override
   public void update() {
      ArchiveManager.models[this.slot].spawn(this.x, this.y, this.level, this.direction);
   }

   @Override
   public void render() {
      ArchiveManager.models[this.slot].spawn(this.x, this.y, this.level, this.direction);
   }
}
