package unnamed;

/**
 * A script task that builds the actor at a slot (on first use) and places it on a tile facing a
 * direction (SceneLocation2.spawn), on each hook. Task kind 13; the wire order (slot short,
 * packed tile int, direction short) is not shown by the kept code: ActorMoveTask's fields, then
 * the direction.
 */
public class ActorSpawnTask extends ActorMoveTask {
   final int direction;

   ActorSpawnTask(Buffer buffer) {
      super(buffer);
      // Read after the packed tile, so it must follow that int on the wire. It is masked to 0 to
      // 16383.
      this.direction = buffer.readUnsignedShort((short) 2) & 0x3fff;
   }

   @Override
   void place() {
      // Argument order is x, y, level, direction, not moveTo's level, x, y.
      ArchiveManager.models[this.slot].spawn(this.x, this.y, this.level, this.direction);
   }
}
