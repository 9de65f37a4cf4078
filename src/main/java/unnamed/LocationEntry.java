/*
 * Extends a shape descriptor with an int slot and answers Codec.SCREEN from every state getter.
 * The three decode methods share one body: decodeEntry reads the base descriptor, one int that
 * follows it becomes the slot, and the base fields are multiplied by constants before the
 * LocationEntry is built. Two static helpers run a script command taken from the int stack and
 * clear ObjectDefinition2's cache table.
 */
package unnamed;

public class LocationEntry extends ShapeDescriptor {

   public final int slot;

   @Override
   public Codec getStateForIndex(int index) {
      try {
         return Codec.SCREEN;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "aai.e(" + ')');
      }
   }

   @Override
   public Codec getSecondaryState() {
      return Codec.SCREEN;
   }

   @Override
   public Codec getPrimaryState() {
      return Codec.SCREEN;
   }

   LocationEntry(int level, TimeScale type, SpanMode pair, int height, int depth, int slot) {
      super(level, type, pair, height, depth);

      try {
         // The slot is kept as the argument times a constant.
         this.slot = 423957011 * slot;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "aai.<init>(" + ')');
      }
   }

   public static ShapeDescriptor decode(Buffer packet) {
      ShapeDescriptor base = ShapeDescriptor.decodeEntry(packet);
      // The slot is read directly after the base record, so it must follow that record in the
      // buffer.
      int slot = packet.readInt(762867762);
      return new LocationEntry(69976747 * base.level, base.kind, base.category, -1793238677 * base.width, base.height * -2090375349, slot);
   }

   public static ShapeDescriptor decodeSecond(Buffer packet) {
      ShapeDescriptor base = ShapeDescriptor.decodeEntry(packet);
      int slot = packet.readInt(762867762);
      return new LocationEntry(69976747 * base.level, base.kind, base.category, -1793238677 * base.width, base.height * -2090375349, slot);
   }

   public static ShapeDescriptor decodeThird(Buffer packet) {
      ShapeDescriptor base = ShapeDescriptor.decodeEntry(packet);
      int slot = packet.readInt(762867762);
      return new LocationEntry(69976747 * base.level, base.kind, base.category, -1793238677 * base.width, base.height * -2090375349, slot);
   }

   static final void runScript(ScriptState state, int guard) {
      try {
         // The stack pointer field is changed first; the int at the resulting slot is mapped
         // through Codec.getEntry, and that entry goes with the state to
         // SpriteLayers.applyCommand.
         SpriteLayers.applyCommand(Codec.getEntry(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], -1780429024), state, 1436967787);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "aai.rs(" + ')');
      }
   }

   public static void closeStream(byte guard) {
      try {
         ObjectDefinition2.cache.clearTable(1148925631);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "aai.a(" + ')');
      }
   }
}
