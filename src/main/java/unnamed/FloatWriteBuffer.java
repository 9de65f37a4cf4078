/*
 * Writes the 32-bit pattern that Stream.floatToRawIntBits returns for a float into the inherited
 * data array, four bytes per call, in big-endian or little-endian order. Each store first advances
 * the shared position field and then writes at the decoded position minus one, so back-to-back
 * calls append with no gaps and leave the position just past the last byte. The Alt, Second and
 * Third methods repeat the bodies of the two base writers byte for byte. No bounds check happens
 * here, so a caller must leave four free bytes before each call.
 */
package unnamed;

import jaclib.memory.Stream;

public class FloatWriteBuffer extends Buffer {


   /**
    * Capacity goes straight to Buffer, which owns the data array and the encoded position.
    */
   FloatWriteBuffer(int capacity) {
      super(capacity);
   }

   /**
    * Most significant byte first: bits 0x11223344 land as 11, 22, 33, 44 at rising indices.
    */
   void writeFloatBigEndian(float value) {
      int floatToRawIntBits = Stream.floatToRawIntBits(value);
      // The += moves the stored position before the index is computed, and the
      // decode-then-minus-one turns that into the slot just reserved, so the byte goes where the
      // position stood before this statement.
      this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (floatToRawIntBits >> 24);
      this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (floatToRawIntBits >> 16);
      this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (floatToRawIntBits >> 8);
      this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) floatToRawIntBits;
   }

   /**
    * Least significant byte first: bits 0x11223344 land as 44, 33, 22, 11, the reverse of
    * writeFloatBigEndian.
    */
   void writeFloatLittleEndian(float value) {
      int floatToRawIntBits = Stream.floatToRawIntBits(value);
      // The byte cast keeps only the low eight bits, so no mask is needed after each shift; the
      // sign bits that >> copies in on a negative pattern are dropped by the cast.
      this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (floatToRawIntBits);
      this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (floatToRawIntBits >> 8);
      this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (floatToRawIntBits >> 16);
      this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (floatToRawIntBits >> 24);
   }

   /**
    * Same big-endian byte layout as writeFloatBigEndian.
    */
   void writeFloatBigEndianAlt(float value) {
      int floatToRawIntBits = Stream.floatToRawIntBits(value);
      this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (floatToRawIntBits >> 24);
      this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (floatToRawIntBits >> 16);
      this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (floatToRawIntBits >> 8);
      this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) floatToRawIntBits;
   }

   /**
    * Same big-endian byte layout as writeFloatBigEndian.
    */
   void writeFloatBigEndianSecond(float value) {
      int floatToRawIntBits = Stream.floatToRawIntBits(value);
      this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (floatToRawIntBits >> 24);
      this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (floatToRawIntBits >> 16);
      this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (floatToRawIntBits >> 8);
      this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) floatToRawIntBits;
   }

   /**
    * Same big-endian byte layout as writeFloatBigEndian.
    */
   void writeFloatBigEndianThird(float value) {
      int floatToRawIntBits = Stream.floatToRawIntBits(value);
      this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (floatToRawIntBits >> 24);
      this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (floatToRawIntBits >> 16);
      this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (floatToRawIntBits >> 8);
      this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) floatToRawIntBits;
   }

   /**
    * Same little-endian byte layout as writeFloatLittleEndian.
    */
   void writeFloatLittleEndianAlt(float value) {
      int floatToRawIntBits = Stream.floatToRawIntBits(value);
      this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (floatToRawIntBits);
      this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (floatToRawIntBits >> 8);
      this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (floatToRawIntBits >> 16);
      this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (floatToRawIntBits >> 24);
   }

   /**
    * Same little-endian byte layout as writeFloatLittleEndian.
    */
   void writeFloatLittleEndianSecond(float value) {
      int floatToRawIntBits = Stream.floatToRawIntBits(value);
      this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (floatToRawIntBits);
      this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (floatToRawIntBits >> 8);
      this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (floatToRawIntBits >> 16);
      this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (floatToRawIntBits >> 24);
   }

   /**
    * Same little-endian byte layout as writeFloatLittleEndian.
    */
   void writeFloatLittleEndianThird(float value) {
      int floatToRawIntBits = Stream.floatToRawIntBits(value);
      this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (floatToRawIntBits);
      this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (floatToRawIntBits >> 8);
      this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (floatToRawIntBits >> 16);
      this.data[(this.position += 1982358795) * 1993162403 - 1] = (byte) (floatToRawIntBits >> 24);
   }
}
