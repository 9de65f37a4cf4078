/*
 * Streams a series of archive entries to the decoder as one continuous byte stream. The entry
 * given by archiveId is read once as an index of two-byte values, and each value is passed to the
 * archive as the id of a further entry; those entries are the blocks, consumed in index order.
 * prefetchBlocks keeps up to ten upcoming blocks in blockCache. Each read method drains
 * blockCache[0] through currentBlock into the caller's array, then shifts the cache down and
 * advances blockIndex when a block is used up. readSource, readSourceBytes and readSourceAvailable
 * run the same steps over this shared state, so their calls continue one position in the stream.
 */
package unnamed;

import java.io.IOException;

public class ArchiveBlockSource extends OggMediaDecoder {
    /**
     * Number of cache slots. The shift loops below hard-code 9 and slot 9 as the last index, so
     * they assume this value stays 10.
     */
    static final int BLOCK_CACHE_SIZE = 10;
    /**
     * Slot n holds the block at blockIndex + n, or null while that entry is not loaded. Only slot
     * 0 is ever drained.
     */
    final byte[][] blockCache;
    final Archive archive;
    /**
     * Null until the index entry has been read. After that it holds one archive id per block, in
     * stream order.
     */
    int[] blockOffsets;
    int blockIndex;
    final int archiveId;
    /**
     * Wraps the block being drained and shares its array with blockCache[0]. Null data means the
     * next block has not been taken yet, and position marks how far the block has been read.
     */
    final Buffer currentBlock;
    /**
     * Used in two roles: first as a reader over the index bytes, then as a write cursor over the
     * caller's array. Its data is set back to null before each return, so no reference to that
     * array stays behind.
     */
    final Buffer buffer2;

    public ArchiveBlockSource(int id, Archive archive, int archiveId) {
        super(id);
        try {
            blockCache = new byte[BLOCK_CACHE_SIZE][];
            // Both buffers start with no data, so the first read takes its block from
            // blockCache[0].
            currentBlock = new Buffer((byte[]) null);
            buffer2 = new Buffer((byte[]) null);
            this.archive = archive;
            this.archiveId = archiveId * 1241110839;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "add.<init>(" + ')');
        }
    }

    @Override
    int readSource(byte[] targetBuffer, int i) throws IOException {
        try {
            // The index is loaded on the first read and then kept. If it is not ready,
            // blockOffsets stays null and the next call tries again.
            if (blockOffsets == null) {
                if (i <= -1580785415) {
                    while (true) {
                    }
                }
                if (!archive.ensureFileLoaded(1407134855 * archiveId, 0, 166324942)) {
                    // 0 tells the caller no bytes are available yet, which is distinct from the -1
                    // end marker below.
                    return 0;
                }

                byte[] indexData = archive.readFileRaw(1407134855 * archiveId, 0, (short) 4123);
                if (indexData == null) {
                    // Reached when the archive reports the entry loaded but returns no bytes. The
                    // catch below wraps the exception.
                    throw new IllegalStateException("");
                }

                buffer2.data = indexData;
                buffer2.position = 0;
                // Two bytes per entry, and an odd trailing byte is ignored: a 7-byte index gives 3
                // blocks.
                int blockCount = indexData.length >> 1;
                blockOffsets = new int[blockCount];

                for (int entry = 0; entry < blockCount; ++entry) {
                    blockOffsets[entry] = buffer2.readShortValue((byte) -33);
                }
            }

            // Every block has been consumed, so the stream is at its end.
            if (blockIndex * -350060195 >= blockOffsets.length) {
                if (i <= -1580785415) {
                    while (true) {
                    }
                }
                return -1;
            }

            // Fills any empty cache slots whose entries are now loaded before the copy loop reads
            // slot 0.
            prefetchBlocks(1943788295);
            buffer2.data = targetBuffer;
            buffer2.position = 0;

            // Loops until the caller's array is full, crossing block boundaries as needed.
            while (buffer2.position * 1993162403 < buffer2.data.length) {
                if (i <= -1580785415) {
                    while (true) {
                    }
                }
                if (null == currentBlock.data) {
                    if (i <= -1580785415) {
                        while (true) {
                        }
                    }
                    // If the next block is not loaded yet, the call returns what it has copied so
                    // far, possibly 0. Later slots are not used even when loaded, which keeps the
                    // blocks in order.
                    if (null == blockCache[0]) {
                        if (i <= -1580785415) {
                            throw new IllegalStateException();
                        }
                        buffer2.data = null;
                        return 1993162403 * buffer2.position;
                    }

                    currentBlock.data = blockCache[0];
                }

                int wanted = buffer2.data.length - 1993162403 * buffer2.position;
                int available = currentBlock.data.length - currentBlock.position * 1993162403;
                // Example: with 100 bytes wanted and 60 unread in the block, all 60 are copied and
                // the loop moves on. If the next block has 80 bytes, 40 are wanted and 40 < 80, so
                // only 40 are read and the call returns 100. An exact fit, where wanted equals
                // available, takes the whole-block path instead.
                if (wanted < available) {
                    if (i <= -1580785415) {
                        throw new IllegalStateException();
                    }
                    // The block stays in currentBlock, so the next call resumes from its current
                    // position.
                    currentBlock.readBytes(buffer2.data, buffer2.position * 1993162403, wanted, -1910549161);
                    buffer2.data = null;
                    return targetBuffer.length;
                }

                buffer2.writeBytes(currentBlock.data, 1993162403 * currentBlock.position, available, (byte) 116);
                // The block is used up. Clearing currentBlock makes the next pass take the new
                // blockCache[0].
                currentBlock.data = null;
                currentBlock.position = 0;
                // Advances in step with the one-slot cache shift below, so slot n keeps matching
                // the block at blockIndex + n.
                blockIndex += 1527110389;

                // shift the cached blocks down by one
                for (int slot = 0; slot < 9; ++slot) {
                    if (i <= -1580785415) {
                        throw new IllegalStateException();
                    }
                    blockCache[slot] = blockCache[slot + 1];
                }

                // The freed last slot is left for prefetchBlocks to refill on a later call.
                blockCache[9] = null;
                // The last block ended before the array filled. The partial count is returned
                // here, and the next call returns -1.
                if (blockIndex * -350060195 >= blockOffsets.length) {
                    if (i <= -1580785415) {
                        throw new IllegalStateException();
                    }
                    buffer2.data = null;
                    return 1993162403 * buffer2.position;
                }
            }

            // The loop ends only when the array is exactly full, for example after an exact-fit
            // block.
            buffer2.data = null;
            return targetBuffer.length;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "add.h(" + ')');
        }
    }

    @Override
    int readSourceBytes(byte[] targetBuffer) throws IOException {
        if (blockOffsets == null) {
            if (!archive.ensureFileLoaded(1407134855 * archiveId, 0, -290364009)) {
                return 0;
            }

            byte[] indexData = archive.readFileRaw(1407134855 * archiveId, 0, (short) -4938);
            if (indexData == null) {
                throw new IllegalStateException("");
            }

            buffer2.data = indexData;
            buffer2.position = 0;
            int blockCount = indexData.length >> 1;
            blockOffsets = new int[blockCount];

            for (int entry = 0; entry < blockCount; ++entry) {
                blockOffsets[entry] = buffer2.readShortValue((byte) 38);
            }
        }

        if (blockIndex * -350060195 >= blockOffsets.length) {
            return -1;
        } else {
            prefetchBlocks(-718380925);
            buffer2.data = targetBuffer;
            buffer2.position = 0;

            while (buffer2.position * 1993162403 < buffer2.data.length) {
                if (null == currentBlock.data) {
                    if (null == blockCache[0]) {
                        buffer2.data = null;
                        return 1993162403 * buffer2.position;
                    }

                    currentBlock.data = blockCache[0];
                }

                int wanted = buffer2.data.length - 1993162403 * buffer2.position;
                int available = currentBlock.data.length - 1993162403 * currentBlock.position;
                if (wanted < available) {
                    currentBlock.readBytes(buffer2.data, 1993162403 * buffer2.position, wanted, -1426941661);
                    buffer2.data = null;
                    return targetBuffer.length;
                }

                buffer2.writeBytes(currentBlock.data, 1993162403 * currentBlock.position, available, (byte) 6);
                currentBlock.data = null;
                currentBlock.position = 0;
                blockIndex += 1527110389;

                for (int slot = 0; slot < 9; ++slot) {
                    blockCache[slot] = blockCache[slot + 1];
                }

                blockCache[9] = null;
                if (blockIndex * -350060195 >= blockOffsets.length) {
                    buffer2.data = null;
                    return 1993162403 * buffer2.position;
                }
            }

            buffer2.data = null;
            return targetBuffer.length;
        }
    }

    /**
     * Loads cache slots for the blocks from blockIndex onward and leaves filled slots as they are.
     * Does nothing before the index has been read.
     */
    public void prefetchBlocks(int i) {
        try {
            if (null == blockOffsets) {
                if (i == 449644555) {
                    return;
                }
            } else {
                for (int slot = 0; slot < BLOCK_CACHE_SIZE; ++slot) {
                    if (i == 449644555) {
                        throw new IllegalStateException();
                    }
                    // Stops at the last block, so near the end only the first few slots are
                    // filled.
                    if (slot + blockIndex * -350060195 >= blockOffsets.length) {
                        break;
                    }
                    if (i == 449644555) {
                        throw new IllegalStateException();
                    }
                    // Only empty slots are read, and only when the archive reports the entry
                    // loaded; the rest are retried on a later call. If readFileRaw returns null,
                    // the slot stays empty.
                    if (blockCache[slot] == null && archive.ensureFileLoaded(blockOffsets[blockIndex * -350060195 + slot], 0, -162418681)) {
                        if (i == 449644555) {
                            return;
                        }
                        byte[] block = archive.readFileRaw(blockOffsets[slot + blockIndex * -350060195], 0, (short) -4418);
                        blockCache[slot] = block;
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "add.ad(" + ')');
        }
    }

    @Override
    int readSourceAvailable(byte[] targetBuffer) throws IOException {
        if (blockOffsets == null) {
            if (!archive.ensureFileLoaded(1407134855 * archiveId, 0, 1575885555)) {
                return 0;
            }

            byte[] indexData = archive.readFileRaw(1407134855 * archiveId, 0, (short) -1601);
            if (indexData == null) {
                throw new IllegalStateException("");
            }

            buffer2.data = indexData;
            buffer2.position = 0;
            int blockCount = indexData.length >> 1;
            blockOffsets = new int[blockCount];

            for (int entry = 0; entry < blockCount; ++entry) {
                blockOffsets[entry] = buffer2.readShortValue((byte) -44);
            }
        }

        if (blockIndex * -350060195 >= blockOffsets.length) {
            return -1;
        } else {
            prefetchBlocks(-727820764);
            buffer2.data = targetBuffer;
            buffer2.position = 0;

            while (buffer2.position * 1993162403 < buffer2.data.length) {
                if (null == currentBlock.data) {
                    if (null == blockCache[0]) {
                        buffer2.data = null;
                        return 1993162403 * buffer2.position;
                    }

                    currentBlock.data = blockCache[0];
                }

                int wanted = buffer2.data.length - 1993162403 * buffer2.position;
                int available = currentBlock.data.length - currentBlock.position * 1993162403;
                if (wanted < available) {
                    currentBlock.readBytes(buffer2.data, 1993162403 * buffer2.position, wanted, -2136394353);
                    buffer2.data = null;
                    return targetBuffer.length;
                }

                buffer2.writeBytes(currentBlock.data, currentBlock.position * 1993162403, available, (byte) 106);
                currentBlock.data = null;
                currentBlock.position = 0;
                blockIndex += 1527110389;

                for (int slot = 0; slot < 9; ++slot) {
                    blockCache[slot] = blockCache[slot + 1];
                }

                blockCache[9] = null;
                if (blockIndex * -350060195 >= blockOffsets.length) {
                    buffer2.data = null;
                    return 1993162403 * buffer2.position;
                }
            }

            buffer2.data = null;
            return targetBuffer.length;
        }
    }
}
