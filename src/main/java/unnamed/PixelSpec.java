package unnamed;

/**
 * Route target of a plain walk (a 1 by 1 rectangle at slotIndex, slotCount, sized slotStart by
 * slotEnd): reached when the mover's square footprint overlaps the rectangle.
 */
public class PixelSpec extends RecordBase {

   @Override
   public boolean matchEntry(int size, int x, int y, CollisionMap2 map) {
      // The collision map is ignored; reaching depends only on the footprint overlapping the
      // rectangle.
      return CollisionMap2.rectsOverlap(x, y, size, size, super.slotIndex * 657146875, super.slotCount * 1181619469, super.slotStart * 1507337559, super.slotEnd * 754861827);
   }

   @Override
   public boolean matchEntryWith(int size, int x, int y, CollisionMap2 map, int guard) {
      return this.matchEntry(size, x, y, map);
   }
}
