/*
 * Declares, without bodies, every call the toolkit can make on one 2D texture, so callers depend
 * only on these signatures and not on how a texture stores its pixels. The region methods share
 * one argument pattern: a region origin x and y, the region's size, an array, and a start offset
 * into that array. The upload methods also take a rowLength after the offset, and the pixel reads
 * write into dest from destOffset on.
 */
package unnamed;

/**
 * A two-dimensional texture of the OpenGL toolkit as the rest of the toolkit sees it: its size in
 * texels, conversions of texel coordinates to the unit range, region uploads and pixel reads,
 * wrap modes and release.
 */
public interface ElementSource {
    float toUnitHeight(float value);

    /**
     * The byte uploads also take a PixelFormat for their data, which the int uploads do without.
     */
    void uploadBytes(int x, int y, int regionWidth, int regionHeight, byte[] data, PixelFormat format, int offset, int rowLength);

    int getWidth();

    void readIntPixels(int x, int y, int rowWidth, int rows, int[] dest, int destOffset);

    float toUnitWidth(float value);

    boolean isReadyAlt();

    void disposeNow();

    void readIntPixelsFlipped(int x, int y, int rowWidth, int rows, int[] dest, int destOffset);

    void uploadIntRegion(int x, int y, int regionWidth, int regionHeight, int[] data, int offset, int rowLength);

    void readIntPixelsInto(int x, int y, int rowWidth, int rows, int[] dest, int destOffset);

    void dispose();

    boolean isReady();

    void flush();

    void disposeLater();

    /**
     * repeatS and repeatT are set as a pair, one flag for each texture axis.
     */
    void setWrapMode(boolean repeatS, boolean repeatT);

    int getHeight();

    void readIntPixelsRows(int x, int y, int rowWidth, int rows, int[] dest, int destOffset);

    int getTexWidth();

    int getPixelWidth();

    int getStoredWidth();

    int getAllocWidth();

    int getPixelHeight();

    float toUnitWidthScaled(float value);

    boolean isCompressed();

    boolean isMutable();

    void handleEvent(Placeholder event);

    void uploadIntRegionAlt(int x, int y, int regionWidth, int regionHeight, int[] data, int offset, int rowLength);

    void uploadByteRegion(int x, int y, int regionWidth, int regionHeight, byte[] data, PixelFormat format, int offset, int rowLength);

    void uploadByteRegionAlt(int x, int y, int regionWidth, int regionHeight, byte[] data, PixelFormat format, int offset, int rowLength);

    int getRowWidth();

    float toUnitHeightScaled(float value);

    void setWrapModeAlt(boolean repeatS, boolean repeatT);

    void readIntPixelsCopy(int x, int y, int rowWidth, int rows, int[] dest, int destOffset);

    void readIntPixelsRect(int x, int y, int rowWidth, int rows, int[] dest, int destOffset);

    void flushAlt();

    void handleEventAlt(Placeholder event);

    void handleEventAlt2(Placeholder event);
}
