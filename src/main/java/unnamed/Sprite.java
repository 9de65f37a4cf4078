/*
 * Holds a position, a depth, a packed colour layer and a scale; TerrainLighting reads the position
 * as a light's location, depth as its range, layer as its 0xRRGGBB colour and scale as draw alpha.
 * Depth and layer are stored multiplied by one constant and read back by multiplying with another,
 * so reads must go through a getter rather than the raw field. The wrapped getters take an unused
 * argument and rethrow RuntimeException via ExceptionWrapper with a tag, while the plain getters
 * further down return the same values without the try block.
 */
package unnamed;

public class Sprite extends AudioSource {
    /**
     * Alpha factor for TerrainLighting's draw calls; 1.0 gives alpha 255.
     */
    float scale;
    /**
     * The axis getters map getX to its z, getY to its x and getZ to its y component, while every
     * setter passes x, y, z unchanged to setComponents.
     */
    public Location vector;
    /**
     * Stored multiplied by -1766313131 in the constructor; getDepth multiplies by 1167733245 to
     * read it.
     */
    int depth;
    /**
     * Stored multiplied by -649382981 in the constructor; getLayer multiplies by -359163533 to
     * read it.
     */
    int layer;

    /**
     * Returns the vector's z component truncated to int, not its x.
     */
    public final int getX(byte unused) {
        try {
            return (int) this.vector.z;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "abh.r(" + ')');
        }
    }

    /**
     * Returns vector.x truncated to int; TerrainLighting uses this as the light's world X.
     */
    public final int getY(byte unused) {
        try {
            return (int) this.vector.x;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "abh.h(" + ')');
        }
    }

    public void setPosition(int x, int y, int z) {
        this.vector.setComponents(x, y, z);
    }

    public final int getDepth(int unused) {
        try {
            return this.depth * 1167733245;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "abh.o(" + ')');
        }
    }

    public final int getLayer(int unused) {
        try {
            return this.layer * -359163533;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "abh.v(" + ')');
        }
    }

    public final float getScale(int unused) {
        try {
            return this.scale;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "abh.a(" + ')');
        }
    }

    public void setScale(float scale, int unused) {
        try {
            this.scale = scale;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "abh.s(" + ')');
        }
    }

    public void setPositionChecked(int x, int y, int z, byte unused) {
        try {
            this.vector.setComponents(x, y, z);
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "abh.n(" + ')');
        }
    }

    /**
     * Returns vector.y truncated to int; TerrainLighting uses it as the light's height.
     */
    public final int getZ(int unused) {
        try {
            return (int) this.vector.y;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "abh.e(" + ')');
        }
    }

    /**
     * Unwrapped copy of getY; each getter from here down repeats a wrapped one without the
     * argument or try block.
     */
    public final int getYAxis() {
        return (int) this.vector.x;
    }

    public final int getXAxis() {
        return (int) this.vector.z;
    }

    public final int getDepthValue() {
        return this.depth * 1167733245;
    }

    public final int getLayerValue() {
        return this.layer * -359163533;
    }

    public final float getScaleValue() {
        return this.scale;
    }

    public final int getZAxis() {
        return (int) this.vector.y;
    }

    public final float getScaleAlt() {
        return this.scale;
    }

    public final int getYValue() {
        return (int) this.vector.x;
    }

    public final int getXValue() {
        return (int) this.vector.z;
    }

    public final int getDepthOther() {
        return this.depth * 1167733245;
    }

    public final int getDepthAlt() {
        return this.depth * 1167733245;
    }

    public final int getYCoord() {
        return (int) this.vector.x;
    }

    public final float getScaleOther() {
        return this.scale;
    }

    /**
     * Sets the components outright, as setPosition does; translateBy and offset behave the same
     * and none adds to the current position.
     */
    public void translate(int x, int y, int z) {
        this.vector.setComponents(x, y, z);
    }

    public void translateBy(int x, int y, int z) {
        this.vector.setComponents(x, y, z);
    }

    public void offset(int x, int y, int z) {
        this.vector.setComponents(x, y, z);
    }

    /**
     * Fetches the cached TaskEntry for group 4 and the given key through PhaseState.lookupCached,
     * resets it, then stores primary, extra and aux each multiplied by its own constant.
     */
    static void configureNode(int key, int primary, int extra, int aux, int unused) {
        try {
            TaskEntry newEntry = PhaseState.lookupCached(4, key);
            newEntry.resetState(1544632184);
            newEntry.primaryValue = 1460852287 * primary;
            newEntry.extraValue = extra * -1683607487;
            newEntry.auxValue = 305226021 * aux;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "abh.at(" + ')');
        }
    }

    /**
     * Creates its own Location, so no two sprites share a vector, and stores depth and layer in
     * their multiplied form.
     */
    Sprite(int x, int y, int z, int depth, int layer, float scale) {
        try {
            this.vector = new Location();
            this.vector.setComponents(x, y, z);
            this.depth = -1766313131 * depth;
            this.layer = layer * -649382981;
            this.scale = scale;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "abh.<init>(" + ')');
        }
    }
}
