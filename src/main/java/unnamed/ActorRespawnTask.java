package unnamed;

/**
 * A script task that places the actor at a slot on a tile facing a direction through
 * SceneLocation2.respawn (the twin of the spawn step ActorSpawnTask uses), on each hook. Task kind
 * 23; which kind respawns is not shown by the kept code (judgement: the kind left without a class,
 * with ActorSpawnTask's wire order: slot short, packed tile int, direction short).
 */
public class ActorRespawnTask extends ScriptTask {
   final int slot;
   final int level;
   final int x;
   final int y;
   final int direction;

   ActorRespawnTask(Buffer buffer) {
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
      ArchiveManager.models[this.slot].respawn(this.x, this.y, this.level, this.direction);
   }

   @Override
   public void update() {
      ArchiveManager.models[this.slot].respawn(this.x, this.y, this.level, this.direction);
   }

   @Override
   public void render() {
      ArchiveManager.models[this.slot].respawn(this.x, this.y, this.level, this.direction);
   }
}
