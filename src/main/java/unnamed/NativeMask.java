/*
 * Builds glyph mask textures through a Loader3 renderer from run-length rows. Each static builder
 * first asks canLoadTexture whether ALPHA8 is available. If it is, the builder fills a byte array
 * with 0xFF runs and uses the byte constructor, which goes through byteTexture. Otherwise it fills
 * an int array with opaque black pixels and uses the int constructor, which goes through
 * intTexture. Both constructors call applyWrapModes(false, false) on the texture kept in backing.
 */
package unnamed;

public class NativeMask extends GlyphStyle {

   final MapTile2 backing;


   NativeMask(Loader3 renderer, int width, int height, int[] pixels) {
      this.backing = renderer.intTexture(width, height, false, pixels);
      this.backing.applyWrapModes(false, false);
   }

   /**
    * starts[row] and lengths[row] describe one run per row, so both arrays need at least height
    * entries; a run reaching past width continues on the next row.
    */
   static NativeMask createMask(Loader3 renderer, int width, int height, int[] starts, int[] lengths) {
      if(renderer.canLoadTexture(PixelFormat.ALPHA8, ModeType.TYPE_4)) {
         // Cells outside the runs stay 0, which has zero alpha in both formats.
         byte[] bytes = new byte[width * height];

         for(int row = 0; row < height; ++row) {
            int index = starts[row] + row * width;

            for(int i = 0; i < lengths[row]; ++i) {
               bytes[index++] = -1;
            }
         }

         return new NativeMask(renderer, width, height, bytes);
      } else {
         int[] pixels = new int[width * height];

         for(int row = 0; row < height; ++row) {
            int index = row * width + starts[row];

            for(int i = 0; i < lengths[row]; ++i) {
               // -16777216 is 0xFF000000, alpha 255 with zero RGB, so this fallback covers the
               // same cells as the ALPHA8 path.
               pixels[index++] = -16777216;
            }
         }

         return new NativeMask(renderer, width, height, pixels);
      }
   }

   NativeMask(Loader3 renderer, int width, int height, byte[] pixels) {
      this.backing = renderer.byteTexture(PixelFormat.ALPHA8, width, height, false, pixels);
      this.backing.applyWrapModes(false, false);
   }

   /**
    * Gives the same output as createMask; only the index expression is written differently.
    */
   static NativeMask createMaskCopy(Loader3 renderer, int width, int height, int[] starts, int[] lengths) {
      if(renderer.canLoadTexture(PixelFormat.ALPHA8, ModeType.TYPE_4)) {
         byte[] bytes = new byte[width * height];

         for(int row = 0; row < height; ++row) {
            int index = width * row + starts[row];

            for(int i = 0; i < lengths[row]; ++i) {
               bytes[index++] = -1;
            }
         }

         return new NativeMask(renderer, width, height, bytes);
      } else {
         int[] pixels = new int[width * height];

         for(int row = 0; row < height; ++row) {
            int index = starts[row] + row * width;

            for(int i = 0; i < lengths[row]; ++i) {
               pixels[index++] = -16777216;
            }
         }

         return new NativeMask(renderer, width, height, pixels);
      }
   }

   /**
    * Another builder with output identical to createMask.
    */
   static NativeMask createMaskFrom(Loader3 renderer, int width, int height, int[] starts, int[] lengths) {
      if(renderer.canLoadTexture(PixelFormat.ALPHA8, ModeType.TYPE_4)) {
         byte[] bytes = new byte[width * height];

         for(int row = 0; row < height; ++row) {
            int index = starts[row] + row * width;

            for(int i = 0; i < lengths[row]; ++i) {
               bytes[index++] = -1;
            }
         }

         return new NativeMask(renderer, width, height, bytes);
      } else {
         int[] pixels = new int[width * height];

         for(int row = 0; row < height; ++row) {
            int index = starts[row] + row * width;

            for(int i = 0; i < lengths[row]; ++i) {
               pixels[index++] = -16777216;
            }
         }

         return new NativeMask(renderer, width, height, pixels);
      }
   }
}
