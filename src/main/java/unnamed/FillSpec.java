package unnamed;

/**
 * Route target that is a rectangle (slotIndex, slotCount the corner, slotStart, slotEnd the
 * width and height) with the sides blocked by the bits in color: the same area test as ClipSpec,
 * through CollisionMap2.canPass.
 */
public class FillSpec extends RecordBase {

   int color;

   @Override
   public boolean matchEntry(int size, int x, int y, CollisionMap2 map) {
      // Each field is multiplied back before the call, so canPass gets the corner, size and side
      // bits as plain values.
      return map.canPass(x, y, size, super.slotIndex * 657146875, super.slotCount * 1181619469, super.slotStart * 1507337559, super.slotEnd * 754861827, this.color * -166367783);
   }

   @Override
   public boolean matchEntryWith(int size, int x, int y, CollisionMap2 map, int guard) {
      // The guard is not read; the test is the same as matchEntry.
      return this.matchEntry(size, x, y, map);
   }
}
