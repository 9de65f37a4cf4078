/*
 * Value holder whose id, type, start and end range, three scales, enabled flag and count are all
 * fixed by the constructor.
 */
package unnamed;

public class TileDescriptor {

   final int count;
   final short scaleY;
   final int type;
   final boolean enabled;
   final short scaleX;
   final short scaleZ;
   final int end;
   final int start;
   final int id;

   TileDescriptor(int id, int type, int start, int end, int scaleX, int scaleY, int scaleZ, int hintX, int hintY, boolean hintFlag, boolean enabled, int count) {
      this.id = id;
      this.type = type;
      this.start = start;
      this.end = end;
      // The short casts keep only the low 16 bits, so a scale of 70000 is stored as 4464.
      this.scaleX = (short)scaleX;
      this.scaleY = (short)scaleY;
      this.scaleZ = (short)scaleZ;
      this.enabled = enabled;
      this.count = count;
   }
}
