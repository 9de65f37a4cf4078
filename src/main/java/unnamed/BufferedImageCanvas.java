/*
 * Software drawing surface that keeps its pixels in the inherited int array pixelBuffer and shows
 * them on an AWT Canvas. The constructor and each buffer-resizing method first let the superclass
 * rebuild pixelBuffer. They then wrap that array in a DataBufferInt and a 32-bit RGB
 * BufferedImage, so pixels written to the array appear in the image. Every compute* and read*
 * method draws that image onto the canvas's Graphics, at the given point or at 0,0, and returns 0.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.DataBufferInt;
import java.awt.image.DirectColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.util.Hashtable;

public final class BufferedImageCanvas extends RasterSurface {

    /**
     * Replaced by the constructor and by every reallocation method, each time after the superclass
     * has rebuilt pixelBuffer.
     */
    Image bufferedImage;

    BufferedImageCanvas(RenderState state, Canvas canvas, int width, int height) {
        super(state, canvas, width, height);

        new Rectangle();

        // Builds the first image at once so bufferedImage is non-null before any draw call; this
        // dispatches to the override in this class, not just the superclass.
        this.resizeBuffers(1142897622);
    }

    @Override
    void reallocateBuffers() {
        super.resizeBuffers(-1817477581);
        // DataBufferInt uses the given array directly instead of copying it, so drawing into
        // pixelBuffer changes what drawImage shows.
        DataBufferInt buffer = new DataBufferInt(this.pixelBuffer, this.pixelBuffer.length);
        // 32 bits per pixel, with red, green and blue masks and no alpha mask.
        ColorModel model = new DirectColorModel(32, 16711680, 65280, 255);
        // The raster's dimensions come from widthUnits and heightUnits times their constants, and
        // its samples are read from the shared buffer.
        WritableRaster raster = Raster.createWritableRaster(model.createCompatibleSampleModel(this.widthUnits * 485373169, this.heightUnits * 188811375), buffer, null);

        // false marks the raster as not alpha-premultiplied, and the empty Hashtable gives the
        // image no properties.
        bufferedImage = new BufferedImage(model, raster, false, new Hashtable());
    }

    @Override
    public int readDepth() {
        try {
            // Draws at the canvas origin; the returned 0 comes from computePatchY, not from any
            // measured depth.
            return this.computePatchY(0, 0);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "akp.g(" + ')');
        }
    }

    @Override
    void reallocateBuffersAlt() {
        // Same rebuild as reallocateBuffers; only the value passed to the superclass differs.
        super.resizeBuffers(611170346);
        DataBufferInt buffer = new DataBufferInt(this.pixelBuffer, this.pixelBuffer.length);
        ColorModel model = new DirectColorModel(32, 16711680, 65280, 255);
        WritableRaster raster = Raster.createWritableRaster(model.createCompatibleSampleModel(this.widthUnits * 485373169, this.heightUnits * 188811375), buffer, null);

        bufferedImage = new BufferedImage(model, raster, false, new Hashtable());
    }

    @Override
    public void releaseGl() {
        return;
    }

    @Override
    public void releaseSurface() {
    }

    @Override
    public final int computePatchY(int x, int y) {
        try {
            // A new Graphics is fetched on every call. If the canvas is not displayable,
            // getGraphics returns null and drawImage throws NullPointerException, which is wrapped
            // below.
            Graphics graphics = this.canvas.getGraphics();
            graphics.drawImage(this.bufferedImage, x, y, this.canvas);
            return 0;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "akp.p(" + ')');
        }
    }

    @Override
    void reallocateBuffersC() {
        super.resizeBuffers(-1530634302);
        DataBufferInt buffer = new DataBufferInt(this.pixelBuffer, this.pixelBuffer.length);
        ColorModel model = new DirectColorModel(32, 16711680, 65280, 255);
        WritableRaster raster = Raster.createWritableRaster(model.createCompatibleSampleModel(this.widthUnits * 485373169, this.heightUnits * 188811375), buffer, null);

        bufferedImage = new BufferedImage(model, raster, false, new Hashtable());
    }

    @Override
    void resizeBuffers(int guard) {
        try {
            // pixelBuffer, widthUnits and heightUnits must be current before the image is built,
            // so the superclass runs first.
            super.resizeBuffers(91747495);
            DataBufferInt dbi = new DataBufferInt(this.pixelBuffer, this.pixelBuffer.length);
            ColorModel model = new DirectColorModel(32, 16711680, 65280, 255);
            WritableRaster raster = Raster.createWritableRaster(model.createCompatibleSampleModel(this.widthUnits * 485373169, this.heightUnits * 188811375), dbi, null);
            this.bufferedImage = new BufferedImage(model, raster, false, new Hashtable());
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "akp.c(" + ')');
        }
    }

    @Override
    public int readAscent() {
        return this.computePatchY(0, 0);
    }

    @Override
    public final int computeSpanY(int x, int y) {
        // Same drawing as computePatchY, but exceptions propagate unwrapped.
        Graphics graphics = this.canvas.getGraphics();
        graphics.drawImage(this.bufferedImage, x, y, this.canvas);
        return 0;
    }

    @Override
    public final int computeSpanX(int x, int y) {
        Graphics graphics = this.canvas.getGraphics();
        graphics.drawImage(this.bufferedImage, x, y, this.canvas);
        return 0;
    }

    @Override
    void reallocateBuffersB() {
        super.resizeBuffers(-1318438322);
        DataBufferInt buffer = new DataBufferInt(this.pixelBuffer, this.pixelBuffer.length);
        ColorModel model = new DirectColorModel(32, 16711680, 65280, 255);
        WritableRaster raster = Raster.createWritableRaster(model.createCompatibleSampleModel(this.widthUnits * 485373169, this.heightUnits * 188811375), buffer, null);

        bufferedImage = new BufferedImage(model, raster, false, new Hashtable());
    }

    @Override
    public final int computeBlend(int x, int y) {
        Graphics graphics = this.canvas.getGraphics();
        graphics.drawImage(this.bufferedImage, x, y, this.canvas);
        return 0;
    }

    @Override
    public int readAdvance() {
        return this.computePatchY(0, 0);
    }

    @Override
    public int readFlags() {
        return this.computePatchY(0, 0);
    }

    @Override
    public int readAlpha() {
        return this.computePatchY(0, 0);
    }
}
