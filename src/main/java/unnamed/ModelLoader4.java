/*
 * Loads and caches two kinds of decoded audio data, keyed by archive group and file. Sample
 * buffers come from Vorbis streams opened in dataStore: each stream stays in rawCache until
 * toSampleBuffer succeeds, and then the buffer goes into modelCache. Sound clips come from
 * SoundPatch2 data in loaderSource and are cached in textureCache. An optional one-element budget
 * array stops new loads once it is spent, and the single-id entry points map an id to a group and
 * file from the archive's layout. Static handlers read and write ScriptState stacks and shared
 * static fields.
 */
package unnamed;

public class ModelLoader4 {
    /**
     * Finished SampleBuffer3 results; a hit is returned without checking or changing budget.
     */
    EntryStore modelCache;
    Archive dataStore;
    /**
     * VorbisStream objects opened but not yet turned into a buffer. Holding them here lets a later
     * call reuse the same stream when toSampleBuffer returned null.
     */
    EntryStore rawCache;
    Archive loaderSource;
    /**
     * ByteSlice clips from loaderSource, stored under keys that lack the extra high bit the model
     * caches use.
     */
    EntryStore textureCache;

    /**
     * Returns a cached buffer first. Budget only gates new work, so a hit succeeds even when
     * budget[0] is 0, and the model loaders never lower budget[0], unlike the clip loaders.
     */
    SampleBuffer3 getModel(int group, int file, int[] budget) {
        // group and file packed into one cache key; the extra high bit keeps these keys apart from texture keys
        long key = (long)(file ^ (group << 4 & 65535 | group >>> 12) | group << 16) ^ 4294967296L;
        SampleBuffer3 buffer = (SampleBuffer3)this.modelCache.findByKey(key);
        if(buffer != null) {
            return buffer;
        } else if(null != budget && budget[0] <= 0) {
            return null;
        } else {
            // A missing stream is opened from dataStore and cached before decoding, so a null from
            // toSampleBuffer leaves the stream in rawCache for the next call.
            VorbisStream stream = (VorbisStream)this.rawCache.findByKey(key);
            if(stream == null) {
                stream = VorbisStream.openSpan(this.dataStore, group, file);
                if(null == stream) {
                    return null;
                }

                this.rawCache.insertNode(stream, key);
            }

            buffer = stream.toSampleBuffer();
            if(null == buffer) {
                return null;
            } else {
                // The stream is released only after a buffer exists, and before that buffer is
                // cached.
                stream.release(-885011308);
                this.modelCache.insertNode(buffer, key);
                return buffer;
            }
        }
    }

    /**
     * Follows the same cache-then-load path as tryLoadTexture, with guard checks added. A
     * successful load subtracts the clip's byte length from budget[0], which may go below 0; the
     * next call with that budget then loads nothing new.
     */
    ByteSlice loadTexture(int group, int file, int[] budget, int guard) {
        try {
            // For group 1 and file 2: (1<<4)&65535 = 16, 1>>>12 = 0, 2^16 = 18, and OR with 1<<16
            // gives 65554. A group of 32768 or more sets the int's sign bit, which the long cast
            // then sign-extends.
            long key = (long)(file ^ (group << 4 & 65535 | group >>> 12) | group << 16);
            ByteSlice clip = (ByteSlice)this.textureCache.findByKey(key);
            if(clip != null) {
                if(guard >= 782494683) {
                    throw new IllegalStateException();
                } else {
                    return clip;
                }
            } else if(null != budget) {
                if(guard >= 782494683) {
                    throw new IllegalStateException();
                } else if(budget[0] <= 0) {
                    if(guard >= 782494683) {
                        throw new IllegalStateException();
                    } else {
                        return null;
                    }
                } else {
                    SoundPatch2 patch = SoundPatch2.loadVoiceBytes(this.loaderSource, group, file);
                    if(null == patch) {
                        if(guard >= 782494683) {
                            throw new IllegalStateException();
                        } else {
                            return null;
                        }
                    } else {
                        clip = patch.toSoundClip();
                        this.textureCache.insertNode(clip, key);
                        if(budget != null) {
                            if(guard >= 782494683) {
                                throw new IllegalStateException();
                            } else {
                                budget[0] -= clip.data.length;
                            }
                        }

                        return clip;
                    }
                }
            } else {
                SoundPatch2 patch = SoundPatch2.loadVoiceBytes(this.loaderSource, group, file);
                if(null == patch) {
                    if(guard >= 782494683) {
                        throw new IllegalStateException();
                    } else {
                        return null;
                    }
                } else {
                    clip = patch.toSoundClip();
                    this.textureCache.insertNode(clip, key);
                    return clip;
                }
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ll.h(" + ')');
        }
    }

    /**
     * All three caches start empty; loaderSource feeds the clip path and dataStore feeds the
     * buffer path.
     */
    public ModelLoader4(Archive loaderSource, Archive dataStore) {
        try {
            this.rawCache = new EntryStore(256);
            this.modelCache = new EntryStore(256);
            this.textureCache = new EntryStore(256);
            this.loaderSource = loaderSource;
            this.dataStore = dataStore;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ll.<init>(" + ')');
        }
    }

    /**
     * A one-group archive is read as group 0 with id as the file. Otherwise id names a group that
     * must hold exactly one file, read as file 0. Any other layout throws, and the catch wraps
     * that exception too.
     */
    public ByteSlice getTexture(int id, int[] budget, int guard) {
        try {
            if(this.loaderSource.getGroupCount(-1621525645) == 1) {
                if(guard >= -1760621086) {
                    throw new IllegalStateException();
                } else {
                    return this.loadTexture(0, id, budget, 344044397);
                }
            } else if(this.loaderSource.getFileCount(id, -1312751563) == 1) {
                return this.loadTexture(id, 0, budget, -798938469);
            } else {
                throw new RuntimeException();
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ll.r(" + ')');
        }
    }

    /**
     * Applies the same id-to-group/file mapping as getTexture, using dataStore and loadModel.
     */
    public SampleBuffer3 getModelByFile(int id, int[] budget, int guard) {
        try {
            if(this.dataStore.getGroupCount(-1621525645) == 1) {
                if(guard >= 1860856041) {
                    throw new IllegalStateException();
                } else {
                    return this.loadModel(0, id, budget, 2016325941);
                }
            } else if(this.dataStore.getFileCount(id, 329215762) == 1) {
                if(guard >= 1860856041) {
                    throw new IllegalStateException();
                } else {
                    return this.loadModel(id, 0, budget, 1759798385);
                }
            } else {
                throw new RuntimeException();
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ll.o(" + ')');
        }
    }

    /**
     * A null budget means no limit; a non-positive budget[0] blocks only new loads. A null from
     * SoundPatch2.loadVoiceBytes returns null without caching anything, so the next call retries
     * the load.
     */
    ByteSlice tryLoadTexture(int group, int file, int[] budget) {
        long key = (long)(file ^ (group << 4 & 65535 | group >>> 12) | group << 16);
        ByteSlice clip = (ByteSlice)this.textureCache.findByKey(key);
        if(clip != null) {
            return clip;
        } else if(null != budget && budget[0] <= 0) {
            return null;
        } else {
            SoundPatch2 patch = SoundPatch2.loadVoiceBytes(this.loaderSource, group, file);
            if(null == patch) {
                return null;
            } else {
                clip = patch.toSoundClip();
                this.textureCache.insertNode(clip, key);
                if(budget != null) {
                    budget[0] -= clip.data.length;
                }

                return clip;
            }
        }
    }

    /**
     * Follows the same steps and key as getModel.
     */
    SampleBuffer3 fetchModel(int group, int file, int[] budget) {
        long key = (long)(file ^ (group << 4 & 65535 | group >>> 12) | group << 16) ^ 4294967296L;
        SampleBuffer3 buffer = (SampleBuffer3)this.modelCache.findByKey(key);
        if(buffer != null) {
            return buffer;
        } else if(null != budget && budget[0] <= 0) {
            return null;
        } else {
            VorbisStream stream = (VorbisStream)this.rawCache.findByKey(key);
            if(stream == null) {
                stream = VorbisStream.openSpan(this.dataStore, group, file);
                if(null == stream) {
                    return null;
                }

                this.rawCache.insertNode(stream, key);
            }

            buffer = stream.toSampleBuffer();
            if(null == buffer) {
                return null;
            } else {
                stream.release(-885011308);
                this.modelCache.insertNode(buffer, key);
                return buffer;
            }
        }
    }

    /**
     * Maps the id like getModelByFile but without the catch, so the RuntimeException for a layout
     * it can't map propagates unwrapped.
     */
    public SampleBuffer3 getModelById(int id, int[] budget) {
        if(this.dataStore.getGroupCount(-1621525645) == 1) {
            return this.loadModel(0, id, budget, 632534428);
        } else if(this.dataStore.getFileCount(id, -1615196965) == 1) {
            return this.loadModel(id, 0, budget, 1399860048);
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * The branches with and without a budget differ only in the budget[0] <= 0 check; neither
     * branch changes budget.
     */
    SampleBuffer3 loadModel(int group, int file, int[] budget, int guard) {
        try {
            long key = (long)(file ^ (group << 4 & '\uffff' | group >>> 12) | group << 16) ^ 4294967296L;
            SampleBuffer3 buffer = (SampleBuffer3)this.modelCache.findByKey(key);
            if(buffer != null) {
                if(guard == -1042647840) {
                    throw new IllegalStateException();
                } else {
                    return buffer;
                }
            } else if(null != budget) {
                if(guard == -1042647840) {
                    throw new IllegalStateException();
                } else if(budget[0] <= 0) {
                    return null;
                } else {
                    VorbisStream stream = (VorbisStream)this.rawCache.findByKey(key);
                    if(stream == null) {
                        stream = VorbisStream.openSpan(this.dataStore, group, file);
                        if(null == stream) {
                            if(guard == -1042647840) {
                                while(true) {}
                            } else {
                                return null;
                            }
                        }

                        this.rawCache.insertNode(stream, key);
                    }

                    buffer = stream.toSampleBuffer();
                    if(null == buffer) {
                        if(guard == -1042647840) {
                            throw new IllegalStateException();
                        } else {
                            return null;
                        }
                    } else {
                        stream.release(-885011308);
                        this.modelCache.insertNode(buffer, key);
                        return buffer;
                    }
                }
            } else {
                VorbisStream stream = (VorbisStream)this.rawCache.findByKey(key);
                if(stream == null) {
                    stream = VorbisStream.openSpan(this.dataStore, group, file);
                    if(null == stream) {
                        if(guard == -1042647840) {
                            while(true) {}
                        }

                        return null;
                    }

                    this.rawCache.insertNode(stream, key);
                }

                buffer = stream.toSampleBuffer();
                if(null == buffer) {
                    if(guard == -1042647840) {
                        throw new IllegalStateException();
                    }

                    return null;
                } else {
                    stream.release(-885011308);
                    this.modelCache.insertNode(buffer, key);
                    return buffer;
                }
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ll.e(" + ')');
        }
    }

    /**
     * Chooses the frame the same way as processLinkedState, then pushes a scaled copy of that
     * frame entry's height onto intStack.
     */
    static final void pushComponentId(ScriptState state, int guard) {
        try {
            ScriptFrame layer;
            if(state.useSecondaryLayer) {
                if(guard >= 1982358795) {
                    return;
                }

                layer = state.secondaryLayer;
            } else {
                layer = state.primaryLayer;
            }

            ScriptFrame frame = layer;
            ObjectDefinition definition = frame.entry;
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 511913823 * definition.height;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ll.pb(" + ')');
        }
    }

    /**
     * Pushes three LoginHandler fields in the order stateTimerA, worldTypeC, stateTimerB, then
     * overwrites all three with fixed values, so the old values remain only on the stack.
     */
    static final void pushGlobalState(ScriptState state, int guard) {
        try {
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = LoginHandler.stateTimerA * 817077137;
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = LoginHandler.worldTypeC * 1215079889;
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 1228810859 * LoginHandler.stateTimerB;
            LoginHandler.stateTimerA = -655166178;
            LoginHandler.worldTypeC = 1153838287;
            LoginHandler.stateTimerB = -1909862979;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ll.ait(" + ')');
        }
    }

    /**
     * Restores twelve ints, read from consecutive intStack slots starting at the adjusted pointer,
     * into shared static fields. LocType.resetState and SpawnCondition.clearCaches run before the
     * reads. The fields are set before the unloadGroup calls because those calls read their group
     * ids back from the same fields.
     */
    static final void popGlobalState(ScriptState state, byte guard) {
        try {
            state.intStackPointer -= -1406593668;
            LocType.resetState(-749620110);
            SpawnCondition.clearCaches(1595499346);
            HeaderEntry.activeCount = state.intStack[state.intStackPointer * -1511128099] * 1208372417;
            RenderBase.sharedCounter = -186015603 * state.intStack[state.intStackPointer * -1511128099 + 1];
            Span.counter = -656519015 * state.intStack[state.intStackPointer * -1511128099 + 2];
            SceneGrid.sceneCount = -1953304769 * state.intStack[state.intStackPointer * -1511128099 + 3];
            BufferPool.capacityLimit = 875945131 * state.intStack[state.intStackPointer * -1511128099 + 4];
            MessageRing.timestamp = state.intStack[state.intStackPointer * -1511128099 + 5] * 316399685;
            FrameCounter.count = state.intStack[state.intStackPointer * -1511128099 + 6] * 505123703;
            FastPixelWriter.frameCount = 1677752209 * state.intStack[state.intStackPointer * -1511128099 + 7];
            TaskRunner.maxWorkers = 962378833 * state.intStack[state.intStackPointer * -1511128099 + 8];
            InventoryContainer.pendingCount = state.intStack[state.intStackPointer * -1511128099 + 9] * -1281029631;
            MonotonicClock.statusCode = state.intStack[state.intStackPointer * -1511128099 + 10] * 786228037;
            SafeTaskRunner.taskCounter = state.intStack[state.intStackPointer * -1511128099 + 11] * -1016987071;
            // Six of the restored values name groups to unload from ColourStateTask.sharedFlags;
            // SafeTaskRunner.taskCounter's group is also unloaded from DualCache.sharedLoader.
            ColourStateTask.sharedFlags.unloadGroup(1841774083 * BufferPool.capacityLimit, (short)-14754);
            ColourStateTask.sharedFlags.unloadGroup(MessageRing.timestamp * -331861363, (short)-5667);
            ColourStateTask.sharedFlags.unloadGroup(1853437511 * FrameCounter.count, (short)-22730);
            ColourStateTask.sharedFlags.unloadGroup(-36361871 * FastPixelWriter.frameCount, (short)-17253);
            ColourStateTask.sharedFlags.unloadGroup(1336806577 * TaskRunner.maxWorkers, (short)-28984);
            ColourStateTask.sharedFlags.unloadGroup(SafeTaskRunner.taskCounter * 1799294401, (short)-10659);
            DualCache.sharedLoader.unloadGroup(SafeTaskRunner.taskCounter * 1799294401, (short)-3311);
            // Clears eight cached static references, then sets ClientState2.ready.
            ShapeRenderer.contextStore = null;
            EntityDefinition2.objectCache = null;
            ClientUtils.cacheHandle = null;
            DisplayMode.clock = null;
            ParticleSystem.sharedCache = null;
            DelegatingTask.sharedStore = null;
            ClientConfig.cachedConfig = null;
            ClientHolder2.cachedHolder = null;
            ClientState2.ready = true;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ll.agt(" + ')');
        }
    }

    static final void pushStringResult(ScriptState state, int guard) {
        try {
            // Pops a string from stringStack and pushes the slot of the surface entry with that name onto
            // intStack (-1 when none). The two stacks keep separate pointers.
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = state.surface.indexOfName((String)state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241], 28499849);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ll.yq(" + ')');
        }
    }

    /**
     * A negative distance returns value unchanged. Otherwise value is multiplied by sqrt((16384 -
     * distance)/8192), since 1.220703125E-4 is 1/8192, then 0.5 is added before truncation.
     * Distance 0 gives value*1.414 (100 becomes 141), 8192 leaves value unchanged, and 16384 gives
     * 0. Past 16384 the square root is NaN, and the int cast yields 0.
     */
    static final int scaleByDistance(int value, int distance, int guard) {
        try {
            int scaled;
            if(distance < 0) {
                if(guard <= -1478001966) {
                    throw new IllegalStateException();
                }

                scaled = value;
            } else {
                scaled = (int)((double)value * Math.sqrt(1.220703125E-4D * (double)(16384 - distance)) + 0.5D);
            }

            return scaled;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "ll.as(" + ')');
        }
    }
}
