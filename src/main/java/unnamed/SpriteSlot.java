/*
 * Holds the scene references, parent link, owner and offset and scale values of one sprite slot,
 * with its mode fixed at construction. It also provides static helpers: one scales the lightness
 * of a packed HSL colour, one passes a script frame to a listener op, and one fills a span of a
 * rasterizer row in either direction.
 */
package unnamed;

public class SpriteSlot {

    public SceneBase primaryKey;
    Oscillator linkedNode;
    public SceneBase firstFrame;
    public SceneBase secondFrame;
    public SceneBase secondKey;
    public SpriteSlot parent;
    public SceneBase lookup;
    public byte mode;
    public PooledNode owner;
    short offsetX;
    short offsetY;
    short scaleX;
    short scaleY;

    public SpriteSlot(int mode) {
        try {
            // The mode is narrowed to a byte, so values outside -128 to 127 wrap.
            this.mode = (byte) mode;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "np.<init>(" + ')');
        }
    }

    // Scales the 7-bit lightness of a packed HSL value, clamped to 2..126.
    public static final int adjustLightness(int hsl, int factor, int guard) {
        try {
            // An input of -1 is not scaled; it returns a fixed value instead.
            if (hsl == -1) {
                if (guard <= -1325730018) {
                    throw new IllegalStateException();
                }
                return 12345678;
            } else {
                // For example, with hsl 0x1234 and factor 256, the lightness is 52, and 256 * 52
                // >> 7 gives 104. The result is then 104 + 0x1200 = 4712. A factor of 128 leaves
                // lightness unchanged apart from the clamp, and bits above 15 are dropped by the
                // 0xff80 mask.
                int lightness = factor * (hsl & 0x7f) >> 7;
                if (lightness < 2) {
                    if (guard <= -1325730018) {
                        throw new IllegalStateException();
                    }
                    lightness = 2;
                } else if (lightness > 126) {
                    if (guard <= -1325730018) {
                        throw new IllegalStateException();
                    }
                    lightness = 126;
                }

                return lightness + (hsl & 0xff80);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "np.t(" + ')');
        }
    }

    static final void handleFrameSlot(ScriptState state, byte guard) {
        try {
            ScriptFrame selected;
            if (state.useSecondaryLayer) {
                if (guard >= 1) {
                    throw new IllegalStateException();
                }
                selected = state.secondaryLayer;
            } else {
                selected = state.primaryLayer;
            }

            ScriptFrame frame = selected;
            ScriptOps6.setListenerOp(frame.entry, frame.store, state, (byte) 127);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "np.mi(" + ')');
        }
    }

    static final void fillSpan(int start, int end, int row, int value, int guard) {
        try {
            // The endpoints are swapped when reversed, so ArrayFiller.fill always gets the smaller
            // index first on the given row of LineRasterizer.rows.
            if (start > end) {
                if (guard >= 1295168547) {
                    return;
                }
                ArrayFiller.fill(LineRasterizer.rows[row], end, start, value, (byte) -94);
            } else {
                ArrayFiller.fill(LineRasterizer.rows[row], start, end, value, (byte) -114);
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "np.c(" + ')');
        }
    }

}
