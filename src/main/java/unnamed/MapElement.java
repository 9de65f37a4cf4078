package unnamed;

/**
 * The clickable shape of a sprite component: for every row of the sprite, the span from its first
 * to its last opaque pixel, with the renderer's mask made from those spans. ObjectDefinition
 * builds it from the component's sprite and caches it until the sprite id changes.
 */
public class MapElement {

   /** Width and height of the sprite, read as width * 330792429 and height * 657991235. */
   final int width;
   final int height;
   /** The same sizes under the names the script ops use. */
   final int primaryId;
   final int secondaryId;
   /**
    * Row y spans x from maskStarts[y] to maskStarts[y] + maskWidths[y] - 1; originX and originY
    * are the same two arrays under the names the polygon fill uses.
    */
   final int[] maskWidths;
   final int[] maskStarts;
   final int[] originX;
   final int[] originY;
   /** The renderer's mask of the spans; fogHelper is the same object. */
   final GlyphStyle mask;
   final GlyphStyle fogHelper;
   /** The sprite the shape was built from, read as spriteId * -1608962261. */
   final int spriteId;

   MapElement(int width, int height, int[] rowWidths, int[] rowOffsets, GlyphStyle mask, int spriteId) {
      this.width = width * -675649563;
      // The alias takes the width already encoded, so both names read with the same key.
      this.primaryId = this.width;
      this.height = height * -1148922261;
      // Likewise the height: both names read with the same key.
      this.secondaryId = this.height;
      this.maskWidths = rowWidths;
      this.maskStarts = rowOffsets;
      // The same array objects under two names each, not copies: a change made through one name
      // shows through the other.
      this.originX = rowOffsets;
      this.originY = rowWidths;
      this.mask = mask;
      // One mask object under both names.
      this.fogHelper = mask;
      this.spriteId = spriteId * 2141198211;
   }

   /**
    * Whether (x, y) lies on an opaque span of its row; points outside the sprite's rows are not
    * inside.
    */
   public boolean contains(int x, int y, int guard) {
      // A y below 0 or past the last row is outside.
      if (y >= 0 && y < this.maskStarts.length) {
         int start = this.maskStarts[y];
         // Start inclusive, end exclusive: start 3 with width 4 covers x 3 to 6. A row of width 0
         // contains nothing.
         return x >= start && x < start + this.maskWidths[y];
      }
      return false;
   }
}
