package unnamed;

/**
 * A placed location: the size and model kind of its config entry, the definitions resolved for the
 * entry's values, and the x, y, z it is placed at. Built by ModelLoader5.buildLocInfo.
 */
public class ScaleTable {
    public static Archive worldKey;
    final int width;
    final DefinitionEntry[] entries;
    final int height;
    final int x;
    final int y;
    final int z;
    final ModelKind model;
    final int depth;

    ScaleTable(int width, DefinitionEntry[] entries, int height, int x, int y, int z, ModelKind model, int depth) {
        this.width = width;
        this.entries = entries;
        this.height = height;
        this.x = x;
        this.y = y;
        this.z = z;
        this.model = model;
        this.depth = depth;
    }

    /**
     * Blend state (judgement: the kept code shows only the calls). shared: this is the instance a
     * cache holds, so SceneGrid blends a duplicate instead. blendTarget: the placement this one
     * blends towards. blendAmount 0..255 with blendBase 255 mixes towards blendTarget; with base 0
     * it fades this placement in from nothing.
     */
    boolean shared = true;
    ScaleTable blendTarget;
    int blendAmount;
    /**
     * With base 255 and no blendTarget, the placement is drawn in its own colours.
     */
    int blendBase = 255;

    boolean isShared(int guard) {
        return this.shared;
    }

    /** An unshared copy with the same placement and blend state. */
    ScaleTable duplicate(int guard) {
        ScaleTable copy = new ScaleTable(this.width, this.entries, this.height, this.x, this.y, this.z, this.model, this.depth);
        // The copy is unshared, so it can be blended without changing the instance a cache holds.
        copy.shared = false;
        // entries and blendTarget are the same objects as the original's, not copies.
        copy.blendTarget = this.blendTarget;
        copy.blendAmount = this.blendAmount;
        copy.blendBase = this.blendBase;
        return copy;
    }

    /** Starts a blend from this placement towards target. */
    void blendInto(ScaleTable target, byte guard) {
        this.blendTarget = target;
        // Amount 0 starts the blend at this placement's own colours.
        this.blendAmount = 0;
        this.blendBase = 255;
    }

    void applyScale(int amount, int base, int guard) {
        // blendedColour reads amount & 255, so 256 acts as 0; base 0 fades in, any other base
        // mixes towards blendTarget.
        this.blendAmount = amount;
        this.blendBase = base;
    }

    /** Ends a blend: the placement is drawn as it is. */
    void finish(byte guard) {
        this.blendTarget = null;
        this.blendAmount = 0;
        this.blendBase = 255;
    }

    /**
     * Draws the placement into the view rectangle (judgement: the entries as flat rectangles of
     * their colour, at their offsets scaled by size / 1024 from the view centre, the view turned
     * by yaw across the width and by pitch - 2048 down the height; roll is not shown). fill clears
     * the view with colour first; hidden entries are drawn only with showHidden.
     */
    public void draw(RenderContext renderer, int size, int x, int y, int width, int height, int pitch, int yaw, int roll,
            int colour, boolean fill, boolean showHidden, int guard) {
        if (fill) {
            renderer.fillRect(x, y, width, height, colour);
        }
        // yaw is taken mod 16384 and a full turn shifts by the whole width: yaw 4096 on width 800
        // gives -200.
        int shiftX = -(yaw & 16383) * width / 16384;
        // pitch 2048 gives no shift; pitch 4096 on height 600 shifts down by 150.
        int shiftY = (pitch - 2048) * height / 8192;
        this.drawEntries(renderer, x, y, width, height, size, size, shiftX, shiftY, showHidden);
    }

    /** Draws the placement centred in the rectangle at scaleX / 1024 by scaleY / 1024, unturned. */
    public void drawModelAt(RenderContext renderer, int rotation, int x, int y, int width, int height, int scaleX, int scaleY,
            int offsetX, int offsetY, int guard) {
        this.drawEntries(renderer, x, y, width, height, scaleX, scaleY, offsetX, offsetY, false);
    }

    void drawEntries(RenderContext renderer, int x, int y, int width, int height, int scaleX, int scaleY, int shiftX, int shiftY,
            boolean showHidden) {
        if (this.entries == null) {
            return;
        }
        int centreX = x + width / 2 + shiftX;
        int centreY = y + height / 2 + shiftY;
        for (int i = 0; i < this.entries.length; i++) {
            DefinitionEntry entry = this.entries[i];
            if (entry == null || (entry.hidden && !showHidden)) {
                continue;
            }
            int colour = this.blendedColour(i, entry.seed);
            // -1 means fully faded out, so the entry is not drawn at all.
            if (colour == -1) {
                continue;
            }
            // Scale 1024 is 1:1: span 100 at scale 512 gives 50 pixels; never less than 1.
            int w = Math.max(1, entry.spanX * scaleX >> 10);
            int h = Math.max(1, entry.spanY * scaleY >> 10);
            // w / 2 and h / 2 are subtracted so the rectangle is centred on the entry's scaled
            // offset.
            int left = centreX + (entry.offsetX * scaleX >> 10) - w / 2;
            int top = centreY + (entry.offsetY * scaleY >> 10) - h / 2;
            renderer.fillRect(left, top, w, h, colour);
        }
    }

    /**
     * The entry's colour under the blend: mixed towards the same entry of blendTarget (base 255),
     * or faded in from black (base 0); -1 when fully faded out.
     */
    int blendedColour(int index, int colour) {
        int amount = this.blendAmount & 255;
        if (this.blendBase == 0) {
            // Base 0 with amount 0 is fully faded, so the entry is skipped rather than drawn
            // black.
            if (amount == 0) {
                return -1;
            }
            return mix(0, colour, amount);
        }
        // Where the target has no matching entry, the entry keeps its own colour.
        if (this.blendTarget == null || this.blendTarget.entries == null || index >= this.blendTarget.entries.length
                || this.blendTarget.entries[index] == null) {
            return colour;
        }
        return mix(colour, this.blendTarget.entries[index].seed, amount);
    }

    static int mix(int from, int to, int amount) {
        // From 200 to 100 at amount 51: (200 * 204 + 100 * 51) / 255 = 180. The result holds only
        // 24 bits, with no alpha.
        int r = ((from >> 16 & 255) * (255 - amount) + (to >> 16 & 255) * amount) / 255;
        int g = ((from >> 8 & 255) * (255 - amount) + (to >> 8 & 255) * amount) / 255;
        int b = ((from & 255) * (255 - amount) + (to & 255) * amount) / 255;
        return r << 16 | g << 8 | b;
    }
}
