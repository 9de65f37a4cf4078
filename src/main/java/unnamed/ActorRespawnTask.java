package unnamed;

/**
 * A script task that places the actor at a slot on a tile facing a direction through
 * SceneLocation2.respawn (the twin of the spawn step ActorSpawnTask uses), on each hook. Task kind
 * 23; which kind respawns is not shown by the kept code (judgement: the kind left without a class,
 * with ActorSpawnTask's wire order: slot short, packed tile int, direction short).
 */
public class ActorRespawnTask extends ActorSpawnTask {

   ActorRespawnTask(Buffer buffer) {
      super(buffer);
   }

   @Override
   void place() {
      // Argument order is x, y, level, direction, the same as spawn.
      ArchiveManager.models[this.slot].respawn(this.x, this.y, this.level, this.direction);
   }
}
