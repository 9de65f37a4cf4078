/*
 * Builds ShapeDescriptor values from a Buffer and implements ShapeProvider with a fixed Codec
 * answer. Each of the five decode methods reads the same record layout in the same order and
 * passes the values to the constructor. That layout is an int, then two unsigned shorts that index
 * the TimeScale table from GraphicsResource.getPriorities and the SpanMode table from
 * SpanMode.getModes, then two smart values. The remaining static helpers stand apart: one reads a
 * string through ResourceLoader, one builds a slot-kind array, one writes fixed values into
 * SceneRenderer statics, and one positions a widget from the active layer of a ScriptState.
 */
package unnamed;

public class ShapeDescriptor implements ShapeProvider {
    /**
     * Holds the constructor argument multiplied by a constant, not the raw value read from the
     * buffer; width and height are stored the same way.
     */
    public final int level;
    public final TimeScale kind;
    public final SpanMode category;
    public final int width;
    public final int height;

    /**
     * The reads must stay in this order because each one advances the buffer. An unsigned short
     * past the end of either lookup table throws ArrayIndexOutOfBoundsException here, outside any
     * wrapping.
     */
    public static ShapeDescriptor decodeEntry(Buffer buffer) {
        int packageId = buffer.readInt((byte) 33);
        TimeScale colorPalette = GraphicsResource.getPriorities(-2123358233)[buffer.readUnsignedShort((short) 27407)];
        SpanMode alphaPalette = SpanMode.getModes(-693116317)[buffer.readUnsignedShort((short) 5891)];
        int tileCount = buffer.readSmart(-1827370237);
        int paletteSize = buffer.readSmart(-1827370237);
        return new ShapeDescriptor(packageId, colorPalette, alphaPalette, tileCount, paletteSize);
    }

    /**
     * A RuntimeException raised during construction is rethrown through ExceptionWrapper with a
     * tag naming this constructor.
     */
    ShapeDescriptor(int level, TimeScale kind, SpanMode category, int width, int height) {
        try {
            this.level = level * 657860611;
            this.kind = kind;
            this.category = category;
            this.width = -1176765 * width;
            this.height = height * 502950499;
        } catch (RuntimeException wrapped) {
            throw ExceptionWrapper.wrapException(wrapped, "hx.<init>(" + ')');
        }
    }

    @Override
    public Codec getPrimaryState() {
        // Every ShapeProvider query on this class answers MULTIPLY, whatever the descriptor holds.
        return Codec.MULTIPLY;
    }

    @Override
    public Codec getSecondaryState() {
        return Codec.MULTIPLY;
    }

    public static ShapeDescriptor decodeBlock(Buffer buffer) {
        int packageId = buffer.readInt((byte) -60);
        TimeScale colorPalette = GraphicsResource.getPriorities(-2107722701)[buffer.readUnsignedShort((short) 32303)];
        SpanMode alphaPalette = SpanMode.getModes(-602243286)[buffer.readUnsignedShort((short) 2269)];
        int tileCount = buffer.readSmart(-1827370237);
        int paletteSize = buffer.readSmart(-1827370237);
        return new ShapeDescriptor(packageId, colorPalette, alphaPalette, tileCount, paletteSize);
    }

    public static ShapeDescriptor decodeHeader(Buffer buffer) {
        int packageId = buffer.readInt((byte) 2);
        TimeScale colorPalette = GraphicsResource.getPriorities(-1908700874)[buffer.readUnsignedShort((short) 13430)];
        SpanMode alphaPalette = SpanMode.getModes(-987055731)[buffer.readUnsignedShort((short) 30589)];
        int tileCount = buffer.readSmart(-1827370237);
        int paletteSize = buffer.readSmart(-1827370237);
        return new ShapeDescriptor(packageId, colorPalette, alphaPalette, tileCount, paletteSize);
    }

    public static ShapeDescriptor decodeFooter(Buffer buffer) {
        int packageId = buffer.readInt((byte) -10);
        TimeScale colorPalette = GraphicsResource.getPriorities(-1766071382)[buffer.readUnsignedShort((short) 24813)];
        SpanMode alphaPalette = SpanMode.getModes(1160402897)[buffer.readUnsignedShort((short) 24887)];
        int tileCount = buffer.readSmart(-1827370237);
        int paletteSize = buffer.readSmart(-1827370237);
        return new ShapeDescriptor(packageId, colorPalette, alphaPalette, tileCount, paletteSize);
    }

    public static ShapeDescriptor decodeTrailer(Buffer buffer) {
        int packageId = buffer.readInt((byte) -87);
        TimeScale colorPalette = GraphicsResource.getPriorities(-1877271957)[buffer.readUnsignedShort((short) 30570)];
        SpanMode alphaPalette = SpanMode.getModes(593893108)[buffer.readUnsignedShort((short) 14651)];
        int tileCount = buffer.readSmart(-1827370237);
        int paletteSize = buffer.readSmart(-1827370237);
        return new ShapeDescriptor(packageId, colorPalette, alphaPalette, tileCount, paletteSize);
    }

    @Override
    public Codec getStateForIndex(int index) {
        // The index is ignored, so the result always matches the primary and secondary states.
        try {
            return Codec.MULTIPLY;
        } catch (RuntimeException wrapped) {
            throw ExceptionWrapper.wrapException(wrapped, "hx.e(" + ')');
        }
    }

    public static String readString(Buffer buffer,
                                    int guard) {
        // Ignores guard and delegates to ResourceLoader.readString with fixed arguments.
        try {
            return ResourceLoader.readString(buffer, 32767, 1194447043);
        } catch (RuntimeException wrapped) {
            throw ExceptionWrapper.wrapException(wrapped, "hx.r(" + ')');
        }
    }

    static EntityUtil[] getSlotKinds(int guard) {
        // Builds a new array on each call, in the order THIRD, SECOND, FIRST, so a caller that
        // changes it affects no other caller.
        try {
            return new EntityUtil[]{EntityUtil.THIRD, EntityUtil.SECOND, EntityUtil.FIRST};
        } catch (RuntimeException wrapped) {
            throw ExceptionWrapper.wrapException(wrapped, "hx.h(" + ')');
        }
    }

    static void resetCounters(byte guard) {
        // Ignores guard and overwrites three SceneRenderer statics: stateCode becomes 0 and the
        // two offsets get fixed constants.
        try {
            SceneRenderer.stateCode = 0;
            SceneRenderer.flagOffsetX = -1955672157;
            SceneRenderer.mapOffsetY = 1352647901;
        } catch (RuntimeException wrapped) {
            throw ExceptionWrapper.wrapException(wrapped, "hx.e(" + ')');
        }
    }

    static final void dispatchEvent(ScriptState framemap, int guard) {
        try {
            if (framemap.useSecondaryLayer && guard <= 777725396) throw new IllegalStateException();
            // The flag picks secondaryLayer over primaryLayer. The chosen frame's entry and store
            // go to GraphicsResource.setWidgetPosition together with the state itself.
            ScriptFrame viewport = framemap.useSecondaryLayer ? framemap.secondaryLayer : framemap.primaryLayer;
            GraphicsResource.setWidgetPosition(viewport.entry, viewport.store, framemap, (byte) 0);
        } catch (RuntimeException wrapped) {
            throw ExceptionWrapper.wrapException(wrapped, "hx.gd(" + ')');
        }
    }
}
