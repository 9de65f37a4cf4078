package unnamed;

/**
 * Fills a byte array with two bytes per sample. Each allocator sizes buffer as
 * width*height*depth*2 and then calls generate. The write overrides index into this.buffer, so it
 * is assigned before generate runs. All three write callbacks map each value the same way.
 */
public class ImageBuffer extends SampleAccumulator {
    byte[] buffer;

    byte[] allocateBuffer(int width, int height, int bits) {
        this.buffer = new byte[height * width * bits * 2];
        this.generate(width, height, bits);
        return this.buffer;
    }

    byte[] allocateSprite(int width, int height, int depth) {
        this.buffer = new byte[2 * (width * height * depth)];
        this.generate(width, height, depth);
        return this.buffer;
    }

    @Override
    void appendSample(int sampleIndex, byte value) {
        sampleIndex *= 2;
        // The unsigned value is halved and then offset by 0x7F, so 0 becomes 127 and 255 becomes
        // 254, and both bytes of the pair get the same result.
        value = (byte) ((0xFF & value) >> 1);
        byte finalValue = (byte) (0x7F + (value & 0xFF));
        this.buffer[sampleIndex++] = finalValue;
        this.buffer[sampleIndex] = finalValue;
    }

    ImageBuffer() {
        super(12, 5, 16, 2, 2, 0.45F);
    }

    byte[] allocateShadow(int width, int height, int depth) {
        this.buffer = new byte[2 * (width * height * depth)];
        this.generate(width, height, depth);
        return this.buffer;
    }

    @Override
    void writeByte(int index, byte value) {
        index *= 2;
        value = (byte) ((value & 0xFF) >> 1);
        byte lo = ((byte) (0x7F + (value & 0xFF)));
        this.buffer[index++] = lo;
        this.buffer[index] = lo;
    }

    @Override
    void writeSample(int sampleIndex, byte value) {
        sampleIndex *= 2;
        value = (byte) ((0xFF & value) >> 1);
        byte finalValue = (byte) (0x7F + (value & 0xFF));
        this.buffer[sampleIndex++] = finalValue;
        this.buffer[sampleIndex] = finalValue;
    }

}
