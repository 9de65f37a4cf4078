package unnamed;

/**
 * Route target of a walk to one clicked tile (ArchiveManager.getConfig sets slotIndex, slotCount
 * to the tile and slotStart, slotEnd to 1): reached only when the mover stands on that tile. The
 * footprint-overlap test for a 1 by 1 rectangle is PixelSpec's.
 */
public class BaseSpec extends RecordBase {

   @Override
   public boolean matchEntry(int size, int x, int y, CollisionMap2 map) {
      // Exact tile match only: size and the collision map are not consulted, so the mover's own
      // tile must equal the target.
      return x == super.slotIndex * 657146875 && y == super.slotCount * 1181619469;
   }

   @Override
   public boolean matchEntryWith(int size, int x, int y, CollisionMap2 map, int guard) {
      // The guard adds nothing here; both checks give the same answer.
      return this.matchEntry(size, x, y, map);
   }
}
