package unnamed;

/**
 * Route target that is a rectangle (slotIndex, slotCount the corner, slotStart, slotEnd the
 * width and height), as when walking to an NPC: reached when the mover overlaps it or stands
 * beside a side that slotLimit's blocking bits leave open (CollisionMap2.canPassThrough).
 */
public class ClipSpec extends RecordBase {

   int slotLimit;

   @Override
   public boolean matchEntry(int size, int x, int y, CollisionMap2 map) {
      // The fields are decoded before the call: corner x and y, width and height, then the
      // blocking bits that decide which sides count as reachable.
      return map.canPassThrough(x, y, size, super.slotIndex * 657146875, super.slotCount * 1181619469, super.slotStart * 1507337559, super.slotEnd * 754861827, this.slotLimit * 805153837, (byte) 0);
   }

   @Override
   public boolean matchEntryWith(int size, int x, int y, CollisionMap2 map, int guard) {
      // This runs the same test as matchEntry and gives the same answer.
      return this.matchEntry(size, x, y, map);
   }
}
