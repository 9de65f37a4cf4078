/*
 * Holds seven values passed in together: the constructor narrows the int arguments for typeByte,
 * kind, mode and flags to bytes, and stores both array references as given.
 */
package unnamed;

public class StateBlock {
   byte[] bytes;
   byte typeByte;
   int count;
   byte mode;
   byte flags;
   int[] ints;
   byte kind;

   StateBlock(int typeByte, int kind, int count, int mode, int flags, int[] ints, byte[] bytes) {
      this.typeByte = (byte)typeByte;
      this.kind = (byte)kind;
      this.count = count;
      this.mode = (byte)mode;
      this.flags = (byte)flags;
      this.ints = ints;
      this.bytes = bytes;
   }
}
