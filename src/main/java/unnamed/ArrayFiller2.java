/*
 * Declares two operations that fill a region of an int array, one also taking a byte mode.
 */
package unnamed;

public interface ArrayFiller2 {
   Object fillWithFlag(int[] target, int offset, int length, int width, int height, boolean flag, byte mode);

   Object fill(int[] target, int offset, int length, int width, int height, boolean flag);
}
