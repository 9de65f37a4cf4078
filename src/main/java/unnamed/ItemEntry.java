/*
 * Extends a shape entry with zone and tail values and answers Codec.ALPHA from all three state
 * getters whatever the index; readFrom builds one by reading a base entry and then three more
 * fields from the same buffer.
 */
package unnamed;

public class ItemEntry extends ShapeEntry {

   public final int zone;
   public final int tail;

   @Override
   public Codec getStateForIndex(int index) {
      try {
         return Codec.ALPHA;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "aak.e(" + ')');
      }
   }

   ItemEntry(TimeScale shape, SpanMode type, int offsetX, int offsetY, int width, int height, int rotation, int flags, int extraData, int reserved, int zone, int tail) {
      super(shape, type, offsetX, offsetY, width, height, rotation, flags, extraData);

      try {
         this.zone = zone * -1019816399;
         this.tail = tail * 399047651;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "aak.<init>(" + ')');
      }
   }

   @Override
   public Codec getPrimaryState() {
      return Codec.ALPHA;
   }

   @Override
   public Codec getSecondaryState() {
      return Codec.ALPHA;
   }

   public static ShapeEntry readFrom(Buffer packet) {
      ShapeEntry base = EntryReaderB.read(packet, 108097782);
      int reserved = packet.readShort(1994197619);
      int zone = packet.readShort(2044061154);
      int tail = packet.readByte((byte)-18);
      // The base fields are multiplied by constants before they are passed on; the extra reads
      // follow EntryReaderB in the order two shorts and then a byte, so that order decides which
      // buffer bytes become reserved, zone and tail.
      return new ItemEntry(base.shape, base.type, base.offsetX * -312883395, base.offsetY * 305074279, -849671971 * base.width, base.height * 1060407313, base.rotation * -1807130799, 1768665055 * base.flags, base.extraData * 1930821205, reserved, zone, tail);
   }

   public static NamedEntryTable cache;

   static int counter;
}
