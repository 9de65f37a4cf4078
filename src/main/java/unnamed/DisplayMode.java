/*
 * Buffers PCM blocks in a bounded FIFO and plays them as a sound stream. Producers get a block
 * from a shared reuse cache (obtainBlock and its twins), fill it, and append it with enqueue or
 * pushBlock. The mixing callbacks copy samples from the head block into the output buffer, scaled
 * by the left and right gains. Each fully consumed head is unlinked, its read position is reset,
 * and the block is parked in the static cache so later requests with the same channel count and
 * length can reuse it. The queue, its count, the read position and the flags are shared between
 * producer and mixer and guarded by the instance lock. After markClosing or finish, the next
 * callback that finds the queue empty unlinks the stream and empties the cache.
 */
package unnamed;

public class DisplayMode extends SoundStream {

    // Counters and gains are stored multiplied by fixed constants; every read multiplies them back.
    boolean paused;
    /**
     * Pool of released blocks shared by every instance, built with 64 as its size argument. Blocks
     * go in when a head is released and come out through obtainBlock and its twins, which remove
     * the entry they return so it is not handed to a second caller.
     */
    static ExpiringCache cache = new ExpiringCache(64, ScriptOps9.NONE);
    /**
     * Channels per block, stored encoded. A decoded value of 2 makes the mixers read row 1 for the
     * right side; any other value makes both gains read row 0. It also sizes the first dimension
     * of new blocks and fills the upper 32 bits of cache keys.
     */
    final int channelCount;
    /**
     * FIFO of queued blocks. The front node is the block being played, and new blocks are linked
     * at the tail.
     */
    final NodeList queue;
    /**
     * Encoded number of queued blocks. Every link adds and every unlink subtracts the same
     * constant, and reads multiply by the decoding constant before comparing with maxQueueSize.
     */
    int queueSize;
    /**
     * Encoded frame index inside the head block. It is reset to 0 whenever the head is released,
     * so the next block starts at its first frame.
     */
    int readOffset;
    /**
     * Set by markClosing or finish. It only acts when a callback later finds the queue empty, so
     * audio already queued still plays out first.
     */
    boolean closing;
    /**
     * Encoded gain applied to the left source row. setGain and its twins write both gains from one
     * volume argument, each with its own multiplier.
     */
    int gainLeft;
    public static Archive mixer;

    /** The config archive the definition loaders read from. */
    public static Archive displayCache;
    /**
     * Encoded gain for the row chosen as right. In mono output its product is added to the left
     * product instead of going to a slot of its own.
     */
    int gainRight;
    /**
     * The queue length at which an append drops the oldest blocks first.
     */
    static final int maxQueueSize = 100;
    public static RasterCanvas clock;
    public static int timeStamp;
    /**
     * Returns the head block's scale minus its length in seconds, or -1 when the decoded count is
     * below one or the head is missing. Length in seconds is frames divided by
     * SampleRateConfig.sampleRate. For example, 4410 frames at 22050 Hz last 0.2 s, so a scale of
     * 1.5 gives 1.3.
     */
    synchronized double remainingTime() {
        if (-364410525 * this.queueSize < 1) {
            return -1.0D;
        } else {
            SizedGrid block = (SizedGrid) this.queue.nextNode((byte) 1);
            return block == null ? -1.0D : block.scale - (float) block.tiles[0].length / SampleRateConfig.sampleRate;
        }
    }

    /**
     * Both gains come from the same volume. A volume of 0 silences the stream, because the mixers
     * multiply every sample by the decoded gain. The second argument is never read.
     */
    public void setGain(int volume, int unused) {
        try {
            this.gainLeft = -2047156041 * volume;
            this.gainRight = volume * -18683709;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ais.as(").append(')').toString());
        }
    }

    /**
     * Mixes queued audio into samples from offset up to offset+count frames, drawing from
     * successive head blocks until the range is filled or the queue runs dry. While paused,
     * nothing is written and no position moves, so playback resumes where it stopped.
     */
    @Override
    synchronized void fillSamples(int[] samples, int offset, int count) {
        try {
            if (!this.paused) {
                if (this.getHead((byte) 85) == null) {
                    if (this.closing) {
                        // The queue is empty and closing was requested, so the stream unlinks
                        // itself and clears the static cache, which every instance draws from.
                        this.unlinkChecked(-885011308);
                        cache.clear((byte) 15);
                    }
                } else {
                    // Exclusive end of the write range. For stereo output it is doubled, because
                    // each frame takes two ints, left then right.
                    int end = count + offset;
                    if (SampleRateConfig.stereo) {
                        end <<= 1;
                    }

                    // A two-channel stream reads row 0 for left and row 1 for right. Any other
                    // channel count reads row 0 for both.
                    int leftChannel = 0;
                    int rightChannel = 0;
                    if (2 == -1889602513 * this.channelCount) {
                        rightChannel = 1;
                    }

                    // Each outer pass drains as much of the current head as fits. If the head runs
                    // out first, it is released and the next block is taken on the following pass.
                    while (offset < end) {
                        SizedGrid block = this.getHead((byte) 44);
                        if (null == block) {
                            // The queue ran dry partway through the range; the remaining part of
                            // the output buffer is left as it was.
                            return;
                        }

                        short[][] data = block.tiles;

                        // The step subtracts the same constant that skipSamples multiplies by its
                        // count, so each iteration moves the read position on by one frame. The
                        // loop stops at the end of the output range or the end of the block,
                        // whichever comes first.
                        for (; offset < end && 746536265 * this.readOffset < data[0].length; this.readOffset -= 632929031) {
                            if (SampleRateConfig.stereo) {
                                // Stereo output assigns two consecutive ints per frame, each the
                                // sample times its decoded gain. For example, a sample of 1000
                                // with a gain of 256 writes 256000.
                                samples[offset++] = -1653998329 * this.gainLeft * data[leftChannel][746536265 * this.readOffset];
                                samples[offset++] = -1948448789 * this.gainRight * data[rightChannel][746536265 * this.readOffset];
                            } else {
                                // Mono output adds to, rather than assigns, the buffer slot, so
                                // whatever the buffer already held is kept and this stream's two
                                // gain-scaled samples are summed onto it.
                                samples[offset++] += -1653998329 * this.gainLeft * data[leftChannel][746536265 * this.readOffset] + -1948448789 * this.gainRight * data[rightChannel][this.readOffset * 746536265];
                            }
                        }

                        // Only a fully consumed head is released; a partly read head stays at the
                        // front, with its offset kept for the next call.
                        if (746536265 * this.readOffset >= data[0].length) {
                            this.dropHead(90292825);
                        }
                    }

                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ais.a(").append(')').toString());
        }
    }

    /**
     * Advances playback by count frames without producing output, releasing each head it exhausts.
     * Example: with 300 frames left in the head and a count of 500, the head is released, count
     * becomes 200, and the loop continues into the next block. A paused stream skips nothing.
     */
    @Override
    synchronized void skipSamples(int count) {
        try {
            if (!this.paused) {
                while (true) {
                    SizedGrid block = this.getHead((byte) 100);
                    // Nothing is left to skip. A closing stream detaches and empties the shared
                    // cache here; otherwise the remaining count is dropped.
                    if (block == null) {
                        if (this.closing) {
                            this.unlinkChecked(-885011308);
                            cache.clear((byte) -7);
                        }
                        break;
                    }

                    // Strictly greater: if the skip ends exactly at the block's last frame, the
                    // block is released instead of leaving the offset equal to its length.
                    if (block.tiles[0].length - 746536265 * this.readOffset > count) {
                        this.readOffset += -632929031 * count;
                        break;
                    }

                    // Takes the frames left in this head off the remaining skip, then releases the
                    // head, so the next block is read from frame 0.
                    count -= block.tiles[0].length - 746536265 * this.readOffset;
                    this.dropHead(312683943);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ais.s(").append(')').toString());
        }

    }

    /**
     * Only raises the flag. The detach itself happens in the next fill, read or skip callback that
     * sees an empty queue. The argument is ignored.
     */
    synchronized void markClosing(byte unused) {
        try {
            this.closing = true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ais.ay(").append(')').toString());
        }
    }

    /**
     * Gives the same result as remainingTime, but takes a guard argument. Callers pass
     * -1084128270; any other value loops forever when the count is below one, or throws
     * IllegalStateException when the head is missing.
     */
    synchronized double getPlaybackSeconds(int guard) {
        try {
            if (-364410525 * this.queueSize < 1) {
                if (guard != -1084128270) {
                    while (true) {
                    }
                }
                return -1.0D;
            } else {
                SizedGrid block = (SizedGrid) this.queue.nextNode((byte) 1);
                if (block == null) {
                    if (guard != -1084128270) {
                        throw new IllegalStateException();
                    }
                    return -1.0D;
                }
                return block.scale - (float) block.tiles[0].length / SampleRateConfig.sampleRate;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ais.ao(").append(')').toString());
        }
    }

    /**
     * Releases the current head: it is unlinked, the read position goes back to 0 for the next
     * block, the count is decremented, and the block is stored in the shared cache under its own
     * key. On an empty queue it does nothing. The mixing and skipping loops call it once a head is
     * fully consumed.
     */
    synchronized void dropHead(int unused) {
        try {
            SizedGrid block = this.getHead((byte) 93);
            if (block != null) {
                block.unlinkChecked(-885011308);
                this.readOffset = 0;
                this.queueSize -= 1915109451;
                // Parking the block lets a later cache-or-allocate call with a matching key hand
                // back the same arrays instead of allocating new ones.
                cache.put(block.getKey(1808000377), block, (byte) 0);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ais.al(").append(')').toString());
        }
    }

    /**
     * Returns a block with one row per channel and size samples per row, reusing a cached one when
     * there is one. The key puts the decoded channel count in the upper 32 bits and size in the
     * lower bits, so 2 channels and 1024 samples give (2 << 32) | 1024 = 8589935616. A reused
     * block keeps its old samples, so the caller must overwrite all of it; a new block starts
     * zero-filled.
     */
    SizedGrid obtainBlock(int size, double scale) {
        try {
            long key = (long) (-1889602513 * this.channelCount) << 32 | size;
            SizedGrid block = (SizedGrid) cache.get(key, -2026168245);
            if (null != block) {
                block.scale = scale;
                // Removing the hit from the cache keeps other requests from getting this block
                // while the caller fills it and queues it.
                cache.remove(key, -516359468);
            } else {
                block = new SizedGrid(new short[-1889602513 * this.channelCount][size], scale);
            }

            return block;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ais.aj(").append(')').toString());
        }
    }

    /**
     * Appends a block at the tail after trimming the queue. While the decoded count is at or above
     * maxQueueSize (100), the oldest block is taken off the front, so a producer that outruns
     * playback loses old audio instead of growing the queue. The second argument is ignored.
     */
    synchronized void enqueue(SizedGrid block, int unused) {
        try {
            // This is a loop rather than a single check, so the count is brought below the limit
            // even when it is over by more than one.
            while (-364410525 * this.queueSize >= maxQueueSize) {
                this.queue.takeFirst(330792429);
                this.queueSize -= 1915109451;
            }

            this.queue.linkLast(block, 2116932152);
            this.queueSize += 1915109451;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ais.ac(").append(')').toString());
        }
    }

    /**
     * Starts with an empty queue, both gains at their encoded defaults and the channel count
     * stored encoded. Every block queued later must have that many rows, because the mixers read
     * row 1 whenever the count is 2.
     */
    DisplayMode(int channelCount) {
        try {
            this.queue = new NodeList();
            this.queueSize = 0;
            this.gainLeft = -85936384;
            this.gainRight = -488062208;
            this.channelCount = 339137231 * channelCount;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ais.<init>(").append(')').toString());
        }
    }

    /**
     * Does the same trim-then-append as enqueue, without the ignored argument or the exception
     * wrapping.
     */
    synchronized void pushBlock(SizedGrid block) {
        while (this.queueSize * -364410525 >= maxQueueSize) {
            this.queue.takeFirst(330792429);
            this.queueSize -= 1915109451;
        }

        this.queue.linkLast(block, 2124714908);
        this.queueSize += 1915109451;
    }

    /**
     * Freezes every mixing and skipping callback. The queue and the read position are kept, and
     * producers can still append while paused.
     */
    synchronized void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Returns null; mix, duplicate, rewind and split likewise return null, so this stream exposes
     * no other stream through them.
     */
    @Override
    SoundStream tail() {
        return null;
    }

    @Override
    SoundStream mix() {
        return null;
    }

    @Override
    SoundStream duplicate() {
        try {
            return null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ais.e(").append(')').toString());
        }
    }

    /**
     * Returns the decoded block count, the same value that getCount and getQueueSizeChecked
     * return.
     */
    synchronized int getQueueSize() {
        return -364410525 * this.queueSize;
    }

    /**
     * Returns the constant 1 however much audio is queued; getLength and getOffset return 1 as
     * well.
     */
    @Override
    int getPosition() {
        return 1;
    }

    /**
     * Uses the same mixing loop as fillSamples, except that an empty queue partway through the
     * range breaks out of the loop rather than returning. In both cases the unfilled part of the
     * range is left untouched.
     */
    @Override
    synchronized void readSamples(int[] samples, int offset, int count) {
        if (!this.paused) {
            if (this.getHead((byte) 53) == null) {
                if (this.closing) {
                    this.unlinkChecked(-885011308);
                    cache.clear((byte) -4);
                }
            } else {
                // As in fillSamples, stereo doubles the end because each frame fills two slots.
                int end = count + offset;
                if (SampleRateConfig.stereo) {
                    end <<= 1;
                }

                int leftChannel = 0;
                int rightChannel = 0;
                if (2 == -1889602513 * this.channelCount) {
                    rightChannel = 1;
                }

                while (offset < end) {
                    SizedGrid block = this.getHead((byte) 6);
                    if (null == block) {
                        break;
                    }

                    short[][] data = block.tiles;

                    // One frame per iteration, stopping at the end of the range or the end of the
                    // head block, whichever comes first.
                    for (; offset < end && 746536265 * this.readOffset < data[0].length; this.readOffset -= 632929031) {
                        if (SampleRateConfig.stereo) {
                            samples[offset++] = -1653998329 * this.gainLeft * data[leftChannel][746536265 * this.readOffset];
                            samples[offset++] = -1948448789 * this.gainRight * data[rightChannel][746536265 * this.readOffset];
                        } else {
                            // Mono output accumulates into the buffer. When the source has one
                            // row, both sides read it, so a sample s adds s times the sum of the
                            // two decoded gains.
                            samples[offset++] += -1653998329 * this.gainLeft * data[leftChannel][746536265 * this.readOffset] + -1948448789 * this.gainRight * data[rightChannel][this.readOffset * 746536265];
                        }
                    }

                    // The head is released only once it has been read to its end.
                    if (746536265 * this.readOffset >= data[0].length) {
                        this.dropHead(1291655738);
                    }
                }

            }
        }
    }

    @Override
    int getLength() {
        return 1;
    }

    /**
     * Pops the top string from the script state's string stack and drops its final character when
     * ArchiveManager.popIntArray returns non-null for it. It then stores on the definition the
     * argument object built from that name and the state, and marks the definition as having
     * handlers. The TileGroup and int arguments are not read.
     */
    static final void parseStringOperand(ObjectDefinition definition, TileGroup group, ScriptState state, int unused) {
        try {
            // The pointer is decremented in its encoded form first, and the decoded new value
            // indexes the slot, so the string read is the one that was on top.
            String name = (String) state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241];
            if (ArchiveManager.popIntArray(name, state, -725687434) != null) {
                name = name.substring(0, name.length() - 1);
            }

            definition.scriptArgs = Archive.buildScriptArgs(name, state, 713250808);
            definition.hasHandlers = true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ais.lf(").append(')').toString());
        }
    }

    /**
     * Returns the front block without removing it, or null, which every caller treats as an empty
     * queue. The mixers, the skip loops and the release methods use it to find the block being
     * played.
     */
    synchronized SizedGrid getHead(byte unused) {
        try {
            return (SizedGrid)this.queue.nextNode((byte)1);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ais.af(").append(')').toString());
        }
    }

    /**
     * Uses the same frame-skipping loop as skipSamples, without the exception wrapping. Exhausted
     * heads are released, the remainder goes into readOffset, and a closing stream detaches once
     * the queue is empty.
     */
    @Override
    synchronized void seek(int count) {
        if (!this.paused) {
            while (true) {
                SizedGrid block = this.getHead((byte) 25);
                if (block == null) {
                    if (this.closing) {
                        this.unlinkChecked(-885011308);
                        cache.clear((byte) 47);
                    }
                    break;
                }

                if (block.tiles[0].length - 746536265 * this.readOffset > count) {
                    this.readOffset += -632929031 * count;
                    break;
                }

                count -= block.tiles[0].length - 746536265 * this.readOffset;
                this.dropHead(1676022889);
            }
        }

    }

    /**
     * Advances playback by count frames with the same loop as seek; neither gain is changed.
     */
    @Override
    synchronized void setVolume(int count) {
        if (!this.paused) {
            while (true) {
                SizedGrid block = this.getHead((byte) 9);
                if (block == null) {
                    if (this.closing) {
                        this.unlinkChecked(-885011308);
                        cache.clear((byte) 1);
                    }
                    break;
                }

                if (block.tiles[0].length - 746536265 * this.readOffset > count) {
                    this.readOffset += -632929031 * count;
                    break;
                }

                count -= block.tiles[0].length - 746536265 * this.readOffset;
                this.dropHead(-174800214);
            }
        }

    }

    /**
     * Sets both gains from the one volume, exactly as setGain does.
     */
    public void setVolume2(int volume) {
        this.gainLeft = -2047156041 * volume;
        this.gainRight = volume * -18683709;
    }

    /**
     * Writes both gains from a single value, the same assignment setGain makes.
     */
    public void setBalance(int volume) {
        this.gainLeft = -2047156041 * volume;
        this.gainRight = volume * -18683709;
    }

    /**
     * Writes both gains from a single value, the same assignment setGain makes.
     */
    public void setPan(int volume) {
        this.gainLeft = -2047156041 * volume;
        this.gainRight = volume * -18683709;
    }

    /**
     * Writes both gains from a single value, the same assignment setGain makes.
     */
    public void setTreble(int volume) {
        this.gainLeft = -2047156041 * volume;
        this.gainRight = volume * -18683709;
    }

    /**
     * Returns the decoded count of queued blocks.
     */
    synchronized int getCount() {
        return -364410525 * this.queueSize;
    }

    /**
     * Returns the front block without removing it; getHead, peekTail and peekCurrent return the
     * same node.
     */
    synchronized SizedGrid peekHead() {
       return (SizedGrid)this.queue.nextNode((byte)1);
    }

    /**
     * Returns the front node, as peekHead does.
     */
    synchronized SizedGrid peekTail() {
       return (SizedGrid)this.queue.nextNode((byte)1);
    }

    @Override
    SoundStream rewind() {
        return null;
    }

    /**
     * Returns the front node, as peekHead does.
     */
    synchronized SizedGrid peekCurrent() {
       return (SizedGrid)this.queue.nextNode((byte)1);
    }

    @Override
    int getOffset() {
        try {
            return 1;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ais.o(").append(')').toString());
        }
    }

    /**
     * Releases the head the same way dropHead does: it unlinks the head, resets the read position,
     * decrements the count and parks the block in the shared cache.
     */
    synchronized void dequeue() {
        SizedGrid block = this.getHead((byte) 70);
        if (block != null) {
            block.unlinkChecked(-885011308);
            this.readOffset = 0;
            this.queueSize -= 1915109451;
            cache.put(block.getKey(1985922342), block, (byte) 0);
        }
    }

    /**
     * Uses the same cache-or-allocate logic as obtainBlock, with the channel count in the high
     * word of the key and size in the low word.
     */
    SizedGrid fetchBlock(int size, double scale) {
        long key = (long) (-1889602513 * this.channelCount) << 32 | size;
        SizedGrid block = (SizedGrid) cache.get(key, -1076106190);
        if (null != block) {
            block.scale = scale;
            cache.remove(key, 1184814600);
        } else {
            block = new SizedGrid(new short[-1889602513 * this.channelCount][size], scale);
        }

        return block;
    }

    @Override
    SoundStream split() {
        try {
            return null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ais.r(").append(')').toString());
        }
    }

    /**
     * Uses the same cache-or-allocate logic as obtainBlock; a reused block carries its previous
     * samples until the caller overwrites them.
     */
    SizedGrid lookupBlock(int size, double scale) {
        long key = (long) (-1889602513 * this.channelCount) << 32 | size;
        SizedGrid block = (SizedGrid) cache.get(key, -1717852701);
        if (null != block) {
            block.scale = scale;
            cache.remove(key, -1309049250);
        } else {
            block = new SizedGrid(new short[-1889602513 * this.channelCount][size], scale);
        }

        return block;
    }

    /**
     * Releases the head the same way dropHead and dequeue do, returning the block to the shared
     * cache for reuse.
     */
    synchronized void discardHead() {
        SizedGrid block = this.getHead((byte) 69);
        if (block != null) {
            block.unlinkChecked(-885011308);
            this.readOffset = 0;
            this.queueSize -= 1915109451;
            cache.put(block.getKey(1965995854), block, (byte) 0);
        }
    }

    /**
     * Returns the decoded block count, wrapped in the usual exception tagging. The argument is
     * ignored.
     */
    synchronized int getQueueSizeChecked(int unused) {
        try {
            return this.queueSize * -364410525;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ais.ap(").append(')').toString());
        }
    }

    /**
     * Uses the same cache-or-allocate logic as obtainBlock: a hit gets the new scale and leaves
     * the cache, and a miss allocates channelCount rows of size samples.
     */
    SizedGrid acquireBlock(int size, double scale) {
        long key = (long) (-1889602513 * this.channelCount) << 32 | size;
        SizedGrid block = (SizedGrid) cache.get(key, -1587296089);
        if (null != block) {
            block.scale = scale;
            cache.remove(key, 299110396);
        } else {
            block = new SizedGrid(new short[-1889602513 * this.channelCount][size], scale);
        }

        return block;
    }

    /**
     * Has the same effect as markClosing: the stream detaches when a later callback finds the
     * queue empty.
     */
    synchronized void finish() {
        this.closing = true;
    }

    /**
     * Writes the same paused flag as setPaused, so muting also stops the read position from
     * moving.
     */
    synchronized void setMuted(boolean muted) {
        this.paused = muted;
    }

    /**
     * Sets the paused flag as setPaused does; the second argument is ignored.
     */
    synchronized void configurePaused(boolean paused, int unused) {
        try {
            this.paused = paused;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ais.ar(").append(')').toString());
        }
    }

    /**
     * Picks the secondary or primary frame according to the state's useSecondaryLayer flag. It
     * then passes that frame's entry and store, together with the state, to ArraySorter.sort.
     */
    static final void playSound(ScriptState state, int unused) {
        try {
            ScriptFrame frame = state.useSecondaryLayer ? state.secondaryLayer : state.primaryLayer;
            ArraySorter.sort(frame.entry, frame.store, state, (short) -3826);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ais.cq(").append(')').toString());
        }
    }

    /**
     * Uses the same cache-or-allocate logic as obtainBlock, so a request for an existing channel
     * count and size may return a previously played block.
     */
    SizedGrid requestBlock(int size, double scale) {
        long key = (long) (-1889602513 * this.channelCount) << 32 | size;
        SizedGrid block = (SizedGrid) cache.get(key, -946913863);
        if (null != block) {
            block.scale = scale;
            cache.remove(key, -552631921);
        } else {
            block = new SizedGrid(new short[-1889602513 * this.channelCount][size], scale);
        }

        return block;
    }

    /**
     * Pops a packed id from the int stack. Its upper 16 bits select the row of
     * Tables2.scriptTable, the full id is resolved through Codec.getEntry, and both go with the
     * state to SceneRenderer.executeStringOp. For example, id 0x00030005 selects scriptTable[3]. A
     * negative id shifts to a negative index and fails.
     */
    static final void dispatchOpcode(ScriptState state, int unused) {
        try {
            int packedId = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
            SceneRenderer.executeStringOp(Codec.getEntry(packedId, -1716970165), Tables2.scriptTable[packedId >> 16], state, -947205673);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ais.ly(").append(')').toString());
        }
    }

    /**
     * Pushes state.network.kind. The pointer moves the opposite way from the pop in
     * dispatchOpcode, and the value is written one below the decoded new pointer, which is the
     * slot just claimed.
     */
    static final void pushSlotValue(ScriptState state, short unused) {
        try {
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = state.network.kind;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ais.yz(").append(')').toString());
        }
    }

    /**
     * Allocates a new array on every call, listing PixelMode constants in this fixed order, so
     * each caller can change its own copy without affecting others. Any index into the result
     * depends on this exact sequence. The argument is ignored.
     */
    public static PixelMode[] getValues(byte ignored) {
        try {
            return new PixelMode[]{PixelMode.ng, PixelMode.ly, PixelMode.aef, PixelMode.gu, PixelMode.ro, PixelMode.i, PixelMode.ea, PixelMode.ow, PixelMode.zj, PixelMode.wp, PixelMode.ya, PixelMode.vt, PixelMode.aei, PixelMode.zo, PixelMode.it, PixelMode.aeb, PixelMode.bw, PixelMode.ib, PixelMode.alw, PixelMode.ali, PixelMode.acs,
                PixelMode.dc, PixelMode.wy, PixelMode.yl, PixelMode.dr, PixelMode.yn, PixelMode.ajp, PixelMode.wm, PixelMode.akm, PixelMode.ako, PixelMode.alp, PixelMode.yv, PixelMode.fz, PixelMode.alm, PixelMode.xf, PixelMode.adu, PixelMode.gj, PixelMode.si, PixelMode.uo, PixelMode.le, PixelMode.aen,
                PixelMode.akt, PixelMode.gn, PixelMode.pl, PixelMode.cu, PixelMode.df, PixelMode.su, PixelMode.qp, PixelMode.nn, PixelMode.jw, PixelMode.fe, PixelMode.to, PixelMode.ain, PixelMode.agr, PixelMode.ad, PixelMode.jx, PixelMode.air, PixelMode.aig, PixelMode.cr, PixelMode.yf, PixelMode.xs, PixelMode.uh_2,
                PixelMode.el, PixelMode.pj, PixelMode.sz, PixelMode.kn, PixelMode.xm, PixelMode.nf, PixelMode.mf, PixelMode.rf, PixelMode.abj, PixelMode.aff, PixelMode.eo, PixelMode.acd, PixelMode.wi, PixelMode.pf, PixelMode.aky, PixelMode.uf, PixelMode.ado, PixelMode.no, PixelMode.afe, PixelMode.ns, PixelMode.vy,
                PixelMode.ut, PixelMode.oe, PixelMode.ik, PixelMode.iz, PixelMode.xb, PixelMode.zi, PixelMode.nh, PixelMode.nv, PixelMode.je, PixelMode.ajg, PixelMode.agg, PixelMode.abb, PixelMode.hi, PixelMode.m, PixelMode.tq, PixelMode.lb, PixelMode.aec, PixelMode.da, PixelMode.tj, PixelMode.adv, PixelMode.aeo,
                PixelMode.kc, PixelMode.ts, PixelMode.ma, PixelMode.aga, PixelMode.ail, PixelMode.hh, PixelMode.aao, PixelMode.afq, PixelMode.zr, PixelMode.adg, PixelMode.xy, PixelMode.eb, PixelMode.ch, PixelMode.sq, PixelMode.acx, PixelMode.ga, PixelMode.aji, PixelMode.bg, PixelMode.fk, PixelMode.ac, PixelMode.tu,
                PixelMode.ds, PixelMode.aij, PixelMode.ql, PixelMode.or, PixelMode.afz, PixelMode.akg, PixelMode.ajf, PixelMode.afn, PixelMode.lm, PixelMode.bz, PixelMode.acm, PixelMode.aja, PixelMode.ml, PixelMode.jg, PixelMode.adt, PixelMode.ta, PixelMode.tp, PixelMode.yb, PixelMode.afw, PixelMode.rh, PixelMode.ce, PixelMode.lo, PixelMode.ahk, PixelMode.gp, PixelMode.yo, PixelMode.aki, PixelMode.us, PixelMode.dv, PixelMode.abx,
                PixelMode.jf, PixelMode.jo, PixelMode.u, PixelMode.rq, PixelMode.pw, PixelMode.yt, PixelMode.of, PixelMode.aey, PixelMode.ahw, PixelMode.sb, PixelMode.te, PixelMode.qq, PixelMode.ke, PixelMode.gw, PixelMode.wv, PixelMode.om, PixelMode.ef, PixelMode.agt, PixelMode.aay, PixelMode.wh, PixelMode.akl,
                PixelMode.xd, PixelMode.dn, PixelMode.jc, PixelMode.ahx, PixelMode.nb, PixelMode.bn, PixelMode.sj, PixelMode.di, PixelMode.bs, PixelMode.aw, PixelMode.ahf, PixelMode.aid, PixelMode.kw, PixelMode.ais, PixelMode.vk, PixelMode.pr, PixelMode.tx, PixelMode.nm, PixelMode.aku, PixelMode.hf, PixelMode.og,
                PixelMode.ki, PixelMode.dk_2, PixelMode.abw, PixelMode.ace, PixelMode.pb, PixelMode.ks, PixelMode.zp, PixelMode.yx, PixelMode.akr, PixelMode.oh, PixelMode.tr, PixelMode.ar, PixelMode.aed, PixelMode.qb, PixelMode.ady, PixelMode.aep, PixelMode.aly, PixelMode.ake, PixelMode.wt, PixelMode.py, PixelMode.il,
                PixelMode.kb, PixelMode.wk, PixelMode.ab, PixelMode.dy, PixelMode.ade, PixelMode.li, PixelMode.q, PixelMode.nj, PixelMode.e, PixelMode.aaa, PixelMode.sf, PixelMode.adn, PixelMode.vb, PixelMode.agn, PixelMode.aan, PixelMode.aet, PixelMode.ug, PixelMode.ze, PixelMode.hq, PixelMode.uy, PixelMode.ed,
                PixelMode.tw, PixelMode.acw, PixelMode.vv, PixelMode.gh, PixelMode.hc, PixelMode.acz, PixelMode.agw, PixelMode.am, PixelMode.ud, PixelMode.ada, PixelMode.cq, PixelMode.acu, PixelMode.nz, PixelMode.kx, PixelMode.mv, PixelMode.aj, PixelMode.wc, PixelMode.qj, PixelMode.im, PixelMode.aev, PixelMode.zd, PixelMode.vi,
                PixelMode.tf, PixelMode.np, PixelMode.aje, PixelMode.oa, PixelMode.ii, PixelMode.ig, PixelMode.wf, PixelMode.vz, PixelMode.ahi, PixelMode.qr, PixelMode.hy, PixelMode.dw, PixelMode.afs, PixelMode.afi, PixelMode.pq, PixelMode.ae, PixelMode.aew, PixelMode.jz, PixelMode.ajt, PixelMode.agh, PixelMode.rc,
                PixelMode.mx, PixelMode.pk, PixelMode.lj, PixelMode.qs, PixelMode.w, PixelMode.cj, PixelMode.jq, PixelMode.hv, PixelMode.afk, PixelMode.alf, PixelMode.oi, PixelMode.bf, PixelMode.nu, PixelMode.mc, PixelMode.dl, PixelMode.afa, PixelMode.rw, PixelMode.d, PixelMode.agb, PixelMode.ahs, PixelMode.rj,
                PixelMode.agi, PixelMode.xu, PixelMode.abo, PixelMode.ahn, PixelMode.acf, PixelMode.acy, PixelMode.qd, PixelMode.re, PixelMode.aea, PixelMode.aem, PixelMode.gm, PixelMode.on, PixelMode.gc, PixelMode.xa, PixelMode.vl, PixelMode.ak, PixelMode.ym, PixelMode.abl, PixelMode.aiv, PixelMode.rm, PixelMode.lz,
                PixelMode.abc, PixelMode.all, PixelMode.qw, PixelMode.wg, PixelMode.af, PixelMode.rg, PixelMode.ao, PixelMode.gt, PixelMode.n, PixelMode.iu, PixelMode.ahb, PixelMode.adq, PixelMode.jl, PixelMode.akf, PixelMode.ui, PixelMode.aaq, PixelMode.ul, PixelMode.er, PixelMode.oy, PixelMode.eq,
                PixelMode.tl, PixelMode.kr, PixelMode.gf, PixelMode.fx, PixelMode.lu, PixelMode.rk, PixelMode.b, PixelMode.tc, PixelMode.pd, PixelMode.pe, PixelMode.hz, PixelMode.v, PixelMode.gl, PixelMode.os, PixelMode.ait, PixelMode.bj, PixelMode.tt, PixelMode.if__2, PixelMode.nl, PixelMode.adh, PixelMode.ahe,
                PixelMode.hr, PixelMode.aht, PixelMode.wd, PixelMode.dt, PixelMode.zu, PixelMode.ahd, PixelMode.de, PixelMode.nt, PixelMode.mz, PixelMode.yq, PixelMode.hk, PixelMode.em, PixelMode.xh, PixelMode.oj, PixelMode.zs, PixelMode.zk, PixelMode.aah, PixelMode.aik, PixelMode.s, PixelMode.yj, PixelMode.aju,
                PixelMode.me, PixelMode.abp, PixelMode.hb, PixelMode.wx, PixelMode.acr, PixelMode.adj, PixelMode.agk, PixelMode.jk, PixelMode.abg, PixelMode.qu, PixelMode.zc, PixelMode.ajr, PixelMode.ho, PixelMode.tz, PixelMode.bh, PixelMode.aes, PixelMode.qf, PixelMode.hm, PixelMode.ia, PixelMode.cv, PixelMode.aeq,
                PixelMode.ky, PixelMode.bb, PixelMode.sm, PixelMode.yh, PixelMode.qm, PixelMode.he, PixelMode.aft, PixelMode.ff, PixelMode.gy, PixelMode.vp, PixelMode.st, PixelMode.agy, PixelMode.ajn, PixelMode.ahr, PixelMode.ajq, PixelMode.cn, PixelMode.sk, PixelMode.ra, PixelMode.aeu, PixelMode.fn, PixelMode.rt,
                PixelMode.nd, PixelMode.aha, PixelMode.at, PixelMode.aaj, PixelMode.aas, PixelMode.aai, PixelMode.fm, PixelMode.we, PixelMode.za, PixelMode.ll, PixelMode.cy, PixelMode.bt, PixelMode.aal, PixelMode.akv, PixelMode.ajy, PixelMode.ajj, PixelMode.alj, PixelMode.sx, PixelMode.ru, PixelMode.wl, PixelMode.abh,
                PixelMode.pc, PixelMode.agj, PixelMode.qh, PixelMode.z, PixelMode.co, PixelMode.abq, PixelMode.gs, PixelMode.ri, PixelMode.gd, PixelMode.vd, PixelMode.qt, PixelMode.abk, PixelMode.ld, PixelMode.ags, PixelMode.uz, PixelMode.lg, PixelMode.fb, PixelMode.sw, PixelMode.br, PixelMode.fi, PixelMode.po,
                PixelMode.ahc, PixelMode.hu, PixelMode.adp, PixelMode.pa, PixelMode.ajo, PixelMode.lr, PixelMode.agd, PixelMode.hw, PixelMode.ala, PixelMode.eh, PixelMode.tk, PixelMode.adi, PixelMode.abf, PixelMode.cx_2, PixelMode.qa, PixelMode.zm, PixelMode.ry, PixelMode.mp, PixelMode.aim, PixelMode.iy, PixelMode.qv,
                PixelMode.oq, PixelMode.gi, PixelMode.alc, PixelMode.vh, PixelMode.tv, PixelMode.aee, PixelMode.ps, PixelMode.ahy, PixelMode.mw, PixelMode.ajd, PixelMode.bu, PixelMode.wz, PixelMode.fl, PixelMode.jb, PixelMode.alx, PixelMode.ck, PixelMode.ahg, PixelMode.ahu, PixelMode.xi, PixelMode.ny, PixelMode.mh,
                PixelMode.uk, PixelMode.abe, PixelMode.adc, PixelMode.vu, PixelMode.o, PixelMode.akj, PixelMode.xr, PixelMode.xl, PixelMode.mr, PixelMode.mg, PixelMode.ja, PixelMode.zf, PixelMode.adl, PixelMode.acj, PixelMode.tm, PixelMode.mu, PixelMode.gz, PixelMode.gq, PixelMode.qi, PixelMode.yu, PixelMode.um,
                PixelMode.sy, PixelMode.aho, PixelMode.a, PixelMode.hx, PixelMode.aio, PixelMode.fd, PixelMode.ph, PixelMode.kl, PixelMode.lv, PixelMode.od, PixelMode.zl, PixelMode.p, PixelMode.ss, PixelMode.jr, PixelMode.agv, PixelMode.hl, PixelMode.rn, PixelMode.ajb, PixelMode.ey, PixelMode.aiw, PixelMode.la,
                PixelMode.gk, PixelMode.mb, PixelMode.fa, PixelMode.sg, PixelMode.ls, PixelMode.bm, PixelMode.aco, PixelMode.adr, PixelMode.adm, PixelMode.zw, PixelMode.ji, PixelMode.as, PixelMode.ax, PixelMode.gx, PixelMode.mn, PixelMode.sa, PixelMode.yd, PixelMode.an, PixelMode.uc, PixelMode.xp, PixelMode.vj, PixelMode.ob, PixelMode.eu, PixelMode.rx, PixelMode.ajl, PixelMode.agu, PixelMode.aaz, PixelMode.ajh, PixelMode.aae, PixelMode.akb, PixelMode.sp, PixelMode.yz, PixelMode.uu, PixelMode.wj, PixelMode.afu, PixelMode.ic, PixelMode.ok, PixelMode.alr, PixelMode.cs, PixelMode.aax, PixelMode.akw, PixelMode.ku, PixelMode.ve, PixelMode.aks, PixelMode.afp, PixelMode.cm, PixelMode.jt, PixelMode.eg, PixelMode.nq, PixelMode.afx, PixelMode.xj, PixelMode.kg, PixelMode.kh, PixelMode.oz, PixelMode.ct, PixelMode.kf, PixelMode.kp, PixelMode.jm, PixelMode.jj, PixelMode.yr, PixelMode.bi, PixelMode.gg, PixelMode.na, PixelMode.fq, PixelMode.cf, PixelMode.vw, PixelMode.yw, PixelMode.aex, PixelMode.pn, PixelMode.vs, PixelMode.qy, PixelMode.xc, PixelMode.sn, PixelMode.sl, PixelMode.j, PixelMode.en, PixelMode.ti, PixelMode.vc, PixelMode.ko, PixelMode.ca, PixelMode.aip,
                PixelMode.agq, PixelMode.alt, PixelMode.lh, PixelMode.zh, PixelMode.bx, PixelMode.hp, PixelMode.acb, PixelMode.afy, PixelMode.bv, PixelMode.dx, PixelMode.ahl, PixelMode.yi, PixelMode.afb, PixelMode.bq, PixelMode.afv, PixelMode.k, PixelMode.acv, PixelMode.ms, PixelMode.nc, PixelMode.rs, PixelMode.zz, PixelMode.qk, PixelMode.uw, PixelMode.jd, PixelMode.tb, PixelMode.ov, PixelMode.ah, PixelMode.tn, PixelMode.qe, PixelMode.do__2, PixelMode.rr,
                PixelMode.dq, PixelMode.afl, PixelMode.fj, PixelMode.qx, PixelMode.ahz, PixelMode.xz, PixelMode.xn, PixelMode.qo, PixelMode.aic, PixelMode.aiu, PixelMode.fy, PixelMode.kq_2, PixelMode.pz, PixelMode.wn, PixelMode.fu, PixelMode.sd, PixelMode.t, PixelMode.jp, PixelMode.ajc, PixelMode.alo, PixelMode.go, PixelMode.aiz,
                PixelMode.zy, PixelMode.agp, PixelMode.zt, PixelMode.aih, PixelMode.uv, PixelMode.ft, PixelMode.pi, PixelMode.abs, PixelMode.afo, PixelMode.ay, PixelMode.wr, PixelMode.ahm, PixelMode.aat, PixelMode.lq, PixelMode.cz, PixelMode.acc, PixelMode.ahv, PixelMode.c, PixelMode.ale, PixelMode.ahh, PixelMode.aaf, PixelMode.adw, PixelMode.dd, PixelMode.aba, PixelMode.aii, PixelMode.ih, PixelMode.rp, PixelMode.pg, PixelMode.ahj, PixelMode.add, PixelMode.yk, PixelMode.sr, PixelMode.db, PixelMode.xx, PixelMode.vr, PixelMode.nx, PixelMode.dz, PixelMode.aek, PixelMode.pu, PixelMode.aix, PixelMode.vf, PixelMode.hn, PixelMode.ajz, PixelMode.abn, PixelMode.ox, PixelMode.ln, PixelMode.kd, PixelMode.acn, PixelMode.dp, PixelMode.ach,
                PixelMode.lp, PixelMode.xo, PixelMode.aln, PixelMode.afg, PixelMode.ec, PixelMode.ahp, PixelMode.bl, PixelMode.aar, PixelMode.ua, PixelMode.alb, PixelMode.ex, PixelMode.akc, PixelMode.ip, PixelMode.iw, PixelMode.jy, PixelMode.hg, PixelMode.ajs, PixelMode.aer, PixelMode.mm, PixelMode.du, PixelMode.be, PixelMode.aie, PixelMode.mi, PixelMode.abu, PixelMode.ws, PixelMode.ei, PixelMode.qc, PixelMode.lc,
                PixelMode.agc, PixelMode.hs, PixelMode.kk, PixelMode.so, PixelMode.sc, PixelMode.my, PixelMode.fp, PixelMode.aaw, PixelMode.cc, PixelMode.ju, PixelMode.ago, PixelMode.adz, PixelMode.io_2, PixelMode.by, PixelMode.js, PixelMode.mk, PixelMode.ht, PixelMode.xw, PixelMode.yp, PixelMode.qg, PixelMode.akn, PixelMode.acl, PixelMode.aap, PixelMode.xe, PixelMode.un, PixelMode.pp, PixelMode.iv, PixelMode.pm, PixelMode.akh, PixelMode.rb,
                PixelMode.uq, PixelMode.kt, PixelMode.ap, PixelMode.gb, PixelMode.kj, PixelMode.se, PixelMode.bc, PixelMode.aif, PixelMode.mt, PixelMode.nk, PixelMode.et, PixelMode.ajx, PixelMode.md, PixelMode.aia, PixelMode.lw, PixelMode.vq, PixelMode.ez, PixelMode.fw, PixelMode.adb, PixelMode.ajv,
                PixelMode.zq, PixelMode.td, PixelMode.id, PixelMode.akz, PixelMode.jh, PixelMode.aau, PixelMode.xk, PixelMode.afj, PixelMode.ue, PixelMode.wo, PixelMode.ew, PixelMode.zx, PixelMode.ou, PixelMode.aa, PixelMode.vo, PixelMode.ajm, PixelMode.akp, PixelMode.acq, PixelMode.bp, PixelMode.cd, PixelMode.px_2, PixelMode.agf, PixelMode.mj, PixelMode.ha, PixelMode.aam, PixelMode.rd, PixelMode.abv, PixelMode.sv, PixelMode.ald, PixelMode.cp, PixelMode.abi, PixelMode.ie, PixelMode.ij, PixelMode.aak, PixelMode.ej, PixelMode.aeg, PixelMode.ye, PixelMode.fr, PixelMode.cw, PixelMode.op, PixelMode.ys, PixelMode.ka, PixelMode.fh, PixelMode.ek, PixelMode.nw, PixelMode.aiy, PixelMode.hj, PixelMode.kz, PixelMode.fo, PixelMode.zv,
                PixelMode.yg, PixelMode.bo, PixelMode.fs, PixelMode.zb, PixelMode.bk, PixelMode.y, PixelMode.aag, PixelMode.aej, PixelMode.ahq, PixelMode.ev, PixelMode.abz, PixelMode.agx, PixelMode.lx, PixelMode.agl, PixelMode.vg, PixelMode.yy, PixelMode.sh,
                PixelMode.cg, PixelMode.aq, PixelMode.f, PixelMode.ep, PixelMode.wb, PixelMode.kv, PixelMode.adf, PixelMode.al, PixelMode.th, PixelMode.iq, PixelMode.lf, PixelMode.ot, PixelMode.up, PixelMode.is, PixelMode.h, PixelMode.gr, PixelMode.agm, PixelMode.g, PixelMode.es, PixelMode.abt, PixelMode.ads,
                PixelMode.av, PixelMode.in, PixelMode.ty, PixelMode.tg_2, PixelMode.xq, PixelMode.gv, PixelMode.akk, PixelMode.fc, PixelMode.ael, PixelMode.adk, PixelMode.dg, PixelMode.alq, PixelMode.oo, PixelMode.dj, PixelMode.ack, PixelMode.aab, PixelMode.aka, PixelMode.aav, PixelMode.xv, PixelMode.afr, PixelMode.age,
                PixelMode.ni, PixelMode.va, PixelMode.afm, PixelMode.hd, PixelMode.acg, PixelMode.ol, PixelMode.jn, PixelMode.ba, PixelMode.ur, PixelMode.qn, PixelMode.az, PixelMode.l, PixelMode.abd, PixelMode.zn, PixelMode.au, PixelMode.lk, PixelMode.yc, PixelMode.ne, PixelMode.xt, PixelMode.vm, PixelMode.acp,
                PixelMode.abm, PixelMode.r, PixelMode.bd, PixelMode.afh, PixelMode.cb, PixelMode.aib, PixelMode.aci, PixelMode.nr, PixelMode.aez, PixelMode.mo, PixelMode.fg, PixelMode.aeh_2, PixelMode.jv, PixelMode.ww, PixelMode.aad, PixelMode.wu, PixelMode.zg, PixelMode.ag, PixelMode.ajk, PixelMode.ai, PixelMode.dh, PixelMode.km, PixelMode.akx, PixelMode.pv, PixelMode.lt, PixelMode.xg, PixelMode.wa, PixelMode.x, PixelMode.ci, PixelMode.cl, PixelMode.agz, PixelMode.alh, PixelMode.fv, PixelMode.ux, PixelMode.vx,
                PixelMode.ge, PixelMode.mq, PixelMode.wq, PixelMode.aiq, PixelMode.oc, PixelMode.rz, PixelMode.rl, PixelMode.abr, PixelMode.aac, PixelMode.dm, PixelMode.ix, PixelMode.adx, PixelMode.ee, PixelMode.pt, PixelMode.ir, PixelMode.rv, PixelMode.vn, PixelMode.aby, PixelMode.akq, PixelMode.akd, PixelMode.afd, PixelMode.uj, PixelMode.aca, PixelMode.ajw, PixelMode.act, PixelMode.afc, PixelMode.qz, PixelMode.ub};
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ais.h(").append(')').toString());
        }
    }

    /**
     * Stores source in the static Rasteriser.loginPhase, replacing the previous value for every
     * reader of that field. The tag is ignored.
     */
    static void setGlobalSource(PanelType source, byte tag) {
        try {
            Rasteriser.loginPhase = source;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ais.z(").append(')').toString());
        }
    }


}
