/*
 * Holds a square block of ARGB pixels that is box-blurred once at construction when blur is true,
 * and can be scrolled with wraparound. Each of these operations fills the static scratch array and
 * then swaps it with pixels, so the two arrays trade roles each time. The side length comes from
 * height alone, and the scroll masking needs height and the array length to be powers of two.
 */
package unnamed;

public class BoxBlurBuffer extends AudioSource {
    /**
     * Shared by all instances. After any swap it holds the array that pixels just gave up, so the
     * next blur or scroll from any instance overwrites that array.
     */
    static int[] scratch;
    final int width;
    boolean blurred;
    int[] pixels;
    int offset;
    final int height;

    /**
     * Returns the field itself, not a copy. A reference kept across a scroll points at the old
     * array, which has since become scratch.
     */
    int[] getPixels() {
        return pixels;
    }

    void scrollPixels(int dx, int dy) {
        if (dx == 0 && dy == 0) {
            return;
        }
        if (scratch == null || scratch.length != pixels.length) {
            scratch = new int[pixels.length];
        }
        int size = pixels.length;
        int shiftX = dx;
        // With height a power of two, & maskX wraps a column index modulo the row length. For
        // example, height 4 and dx 1 map columns 0..3 to source columns 1, 2, 3, 0.
        int maskX = height - 1;
        int shiftY = height * dy;
        int maskY = size - 1;
        // x is the start offset of each row, and sy is the start of the source row dy rows further
        // on, wrapped modulo the whole array.
        for (int x = 0; x < size; x += height) {
            int sy = x + shiftY & maskY;
            for (int y = 0; y < height; y++) {
                int sx = y + shiftX & maskX;
                scratch[x + y] = pixels[sy + sx];
            }
        }
        int[] tmp = pixels;
        pixels = scratch;
        scratch = tmp;
    }

    /**
     * Performs the same wrapped shift as scrollPixels, step for step.
     */
    void scrollPixelsWrap(int dx, int dy) {
        if (dx == 0 && dy == 0) {
            return;
        }
        if (scratch == null || scratch.length != pixels.length) {
            scratch = new int[pixels.length];
        }
        int size = pixels.length;
        int shiftX = dx;
        int maskX = height - 1;
        int shiftY = height * dy;
        int maskY = size - 1;
        for (int x = 0; x < size; x += height) {
            int sy = x + shiftY & maskY;
            for (int y = 0; y < height; y++) {
                int sx = y + shiftX & maskX;
                scratch[x + y] = pixels[sy + sx];
            }
        }
        int[] tmp = pixels;
        pixels = scratch;
        scratch = tmp;
    }

    int[] getPixelsRaw() {
        return pixels;
    }

    int[] getPixelsView() {
        return pixels;
    }

    int[] getPixelsData() {
        return pixels;
    }

    BoxBlurBuffer(int w, int h, int[] data, boolean blur) {
        width = w;
        height = h;
        pixels = data;
        if (blur) {
            // 3x3 box blur over the square image, wrapping around at the edges
            int[] alpha = new int[height];
            int[] red = new int[height];
            int[] green = new int[height];
            int[] blue = new int[height];
            if (scratch == null || scratch.length != pixels.length) {
                scratch = new int[pixels.length];
            }
            int xSize = height;
            int ySize = height;
            int xSizeMinus = xSize - 1;
            int ySizeMinus = ySize - 1;
            int window = xSize * ySize;
            int ptr1;
            int ptr2 = ptr1 = 1 * xSize;
            // Seeds the per-column sums with three rows. It reads row 0 first, then, after ptr1
            // wraps to window, rows n-1 and n-2, which are the vertical neighbours of the first
            // output row n-1.
            for (int k = 2; k >= 0; k--) {
                for (int x = xSizeMinus; x >= 0; x--) {
                    int rgb = pixels[--ptr1];
                    alpha[x] += rgb >> 24 & 0xff;
                    red[x] += rgb >> 16 & 0xff;
                    green[x] += rgb >> 8 & 0xff;
                    blue[x] += rgb & 0xff;
                }
                if (ptr1 == 0) {
                    ptr1 = window;
                }
            }
            int oversampleP = window;
            for (int y = ySizeMinus; y >= 0; y--) {
                int trail = 1;
                int lead = 1;
                int sumBlue = 0;
                int sumGreen = 0;
                int sumRed = 0;
                int sumAlpha = 0;
                int bx;
                // Seeds the horizontal window the same way with columns 0, n-1 and n-2, leaving
                // lead at n-2 ready to slide left.
                for (bx = 2; bx >= 0; bx--) {
                    lead--;
                    sumAlpha += alpha[lead];
                    sumRed += red[lead];
                    sumGreen += green[lead];
                    sumBlue += blue[lead];
                    if (lead == 0) {
                        lead = xSize;
                    }
                }
                for (bx = xSizeMinus; bx >= 0; bx--) {
                    lead--;
                    trail--;
                    int avgAlpha = sumAlpha / 9;
                    int avgRed = sumRed / 9;
                    int avgGreen = sumGreen / 9;
                    int avgBlue = sumBlue / 9;
                    // Output is written from the end backwards, in the same order rows and columns
                    // are visited. Each channel is the truncated mean of nine samples, whose sum
                    // is at most 9 * 255 before dividing.
                    scratch[--oversampleP] = avgAlpha << 24 | avgRed << 16 | avgGreen << 8 | avgBlue;
                    sumAlpha += alpha[lead] - alpha[trail];
                    sumRed += red[lead] - red[trail];
                    sumBlue += blue[lead] - blue[trail];
                    sumGreen += green[lead] - green[trail];
                    if (lead == 0) {
                        lead = xSize;
                    }
                    if (trail == 0) {
                        trail = xSize;
                    }
                }
                // Slides the vertical window up one row. ptr1 adds the next row above, and ptr2,
                // starting at row 0, drops the row that leaves the window.
                for (bx = xSizeMinus; bx >= 0; bx--) {
                    int rgb1 = pixels[--ptr1];
                    int rgb2 = pixels[--ptr2];
                    alpha[bx] += (rgb1 >> 24 & 0xff) - (rgb2 >> 24 & 0xff);
                    red[bx] += (rgb1 >> 16 & 0xff) - (rgb2 >> 16 & 0xff);
                    green[bx] += (rgb1 >> 8 & 0xff) - (rgb2 >> 8 & 0xff);
                    blue[bx] += (rgb1 & 0xff) - (rgb2 & 0xff);
                }
                if (ptr1 == 0) {
                    ptr1 = window;
                }
                if (ptr2 == 0) {
                    ptr2 = window;
                }
            }
            // The blurred result becomes pixels, and the caller's data array becomes the shared
            // scratch.
            int[] tmp = pixels;
            pixels = scratch;
            scratch = tmp;
        }
    }

}
