/*
 * Each reader shifts packed right by bitWidth * position and masks with 15, which keeps four bits,
 * then maps the result through VertexAttribute.fromId. Each writer ORs the new id in at bitWidth *
 * count and then increments count, so existing bits are never cleared. As an example with a
 * bitWidth of 4, pushing ids 3 and then 5 gives packed = 3 | 5 << 4 = 83. Reading position 1 then
 * gives (83 >> 4) & 15 = 5.
 */
package unnamed;

/**
 * Packs entry ids into one long, VertexAttribute.bitWidth bits each, in order of insertion.
 */
public class PackedNibbles {

   long packed;
   /**
    * Number of entries written so far; it is also the slot the next append fills.
    */
   int count;

   public final VertexAttribute getEntryAt(int position) {
      int nibble = this.getNibble(position);
      return VertexAttribute.fromId(nibble);
   }

   public final int getCount() {
      return this.count;
   }

   public final VertexAttribute getKindAt(int position) {
      int nibble = this.getNibble(position);
      return VertexAttribute.fromId(nibble);
   }

   final int peekNibble(int position) {
      return (int)(this.packed >> VertexAttribute.bitWidth * position) & 15;
   }

   final void pushEntry(VertexAttribute entry) {
      // count++ is post-increment, so the shift uses the old count and the first entry lands at
      // bit 0.
      this.packed |= (long)(entry.id << VertexAttribute.bitWidth * this.count++);
   }

   final int getNibble(int position) {
      return (int)(this.packed >> VertexAttribute.bitWidth * position) & 15;
   }

   final int readNibbleAt(int position) {
      return (int)(this.packed >> VertexAttribute.bitWidth * position) & 15;
   }

   public final VertexAttribute getStateAt(int position) {
      int nibble = this.getNibble(position);
      return VertexAttribute.fromId(nibble);
   }

   final int extractNibble(int position) {
      return (int)(this.packed >> VertexAttribute.bitWidth * position) & 15;
   }

   final void appendEntry(VertexAttribute entry) {
      this.packed |= (long)(entry.id << VertexAttribute.bitWidth * this.count++);
   }

   public final VertexAttribute getSlotAt(int position) {
      int nibble = this.getNibble(position);
      return VertexAttribute.fromId(nibble);
   }

   final void addEntry(VertexAttribute entry) {
      this.packed |= (long)(entry.id << VertexAttribute.bitWidth * this.count++);
   }

   /**
    * Entries are pushed in array order, so entries[0] sits in the lowest bits.
    */
   PackedNibbles(VertexAttribute[] entries) {
      for(int i = 0; i < entries.length; ++i) {
         this.pushEntry(entries[i]);
      }

   }

   /**
    * Stores the id directly at bit 0 with count 1, matching what a single push would produce.
    */
   PackedNibbles(VertexAttribute entry) {
      this.packed = (long)entry.id;
      this.count = 1;
   }

   final void insertEntry(VertexAttribute entry) {
      this.packed |= (long)(entry.id << VertexAttribute.bitWidth * this.count++);
   }
}
