/*
 * Six-int box of origin, size, offsets and depth, with copy helpers. duplicate and copyInstance
 * return a new Bounds2 with the same six values. setFrom, assignFrom, overwriteFrom and
 * replaceFrom each copy all six fields of another instance into this one.
 */
package unnamed;

public class Bounds2 {

   int originX;
   int width;
   int height;
   int offsetX;
   int offsetY;
   int depth;

   Bounds2 duplicate() {
      return new Bounds2(this.originX, this.width, this.height, this.offsetX, this.offsetY, this.depth);
   }

   /**
    * Width and height are first set to 128, but both are then overwritten by the arguments, so 128
    * only takes effect in the one-argument constructor.
    */
   Bounds2(int originX, int width, int height, int offsetX, int offsetY, int depth) {
      this.width = 128;
      this.height = 128;
      this.originX = originX;
      this.width = width;
      this.height = height;
      this.offsetX = offsetX;
      this.offsetY = offsetY;
      this.depth = depth;
   }

   /**
    * other must be non-null. Every field is an int, so after the copy later changes to either
    * object do not affect the other.
    */
   void setFrom(Bounds2 other) {
      this.width = other.width;
      this.height = other.height;
      this.offsetX = other.offsetX;
      this.offsetY = other.offsetY;
      this.originX = other.originX;
      this.depth = other.depth;
   }

   /**
    * Gives a 128 by 128 box at originX, with offsetX, offsetY and depth left at their default 0.
    */
   Bounds2(int originX) {
      this.width = 128;
      this.height = 128;
      this.originX = originX;
   }

   void assignFrom(Bounds2 other) {
      this.width = other.width;
      this.height = other.height;
      this.offsetX = other.offsetX;
      this.offsetY = other.offsetY;
      this.originX = other.originX;
      this.depth = other.depth;
   }

   void overwriteFrom(Bounds2 other) {
      this.width = other.width;
      this.height = other.height;
      this.offsetX = other.offsetX;
      this.offsetY = other.offsetY;
      this.originX = other.originX;
      this.depth = other.depth;
   }

   /**
    * Produces the same values as duplicate.
    */
   Bounds2 copyInstance() {
      return new Bounds2(this.originX, this.width, this.height, this.offsetX, this.offsetY, this.depth);
   }

   void replaceFrom(Bounds2 other) {
      this.width = other.width;
      this.height = other.height;
      this.offsetX = other.offsetX;
      this.offsetY = other.offsetY;
      this.originX = other.originX;
      this.depth = other.depth;
   }
}
