package unnamed;

public class ResourceStore {

    final Archive archive;
    final HashTable cache;
    public static boolean active;

    public void flushEntries(int id) {
        try {
            synchronized(this.cache) {
                this.cache.flushInactive(1095005445);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fc.o(" + ')');
        }
    }

    public ResourceStore(LoadMode canvas, ClientConfig rules, Archive archive) {
        try {
            this.cache = new HashTable(16);
            this.archive = archive;
            this.archive.loadGroup(422155037 * Settings2.resourceGroup.id, -436568131);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fc.<init>(" + ')');
        }
    }

    public void clearEntries(byte b) {
        try {
            synchronized(this.cache) {
                this.cache.clearTable(1148925631);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fc.e(" + ')');
        }
    }

    public void putEntry(int id, int slot) {
        try {
            synchronized(this.cache) {
                this.cache.removeKey(id);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fc.r(" + ')');
        }
    }

    public void clearEntriesSync() {
        synchronized(this.cache) {
            this.cache.clearTable(1148925631);
        }
    }

    public DefinitionData getResource(int id, int slot) {
        try {
            DefinitionData renderer;
            synchronized(this.cache) {
                renderer = (DefinitionData)this.cache.getByKey(id);
            }

            if(renderer != null) {
                if ( slot != -1546864438 ) throw new IllegalStateException();
                return renderer;
            } else {
                byte[] data;
                synchronized(this.archive) {
                    data = this.archive.getFile(422155037 * Settings2.resourceGroup.id, id, (short) 15076);
                }

                renderer = new DefinitionData();
                if (data != null) {
                    if ( slot != -1546864438 ) throw new IllegalStateException();
                    renderer.readFields(new Buffer(data), (byte) -101);
                }

                synchronized(this.cache) {
                    this.cache.put(renderer, id);
                }

                return renderer;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fc.h(" + ')');
        }
    }

    public void removeEntry(int id) {
        synchronized(this.cache) {
            this.cache.removeKey(id);
        }
    }

    public void purgeEntries() {
        synchronized(this.cache) {
            this.cache.flushInactive(1095005445);
        }
    }

    public void evictAll() {
        synchronized(this.cache) {
            this.cache.flushInactive(1095005445);
        }
    }

    static final void pushObjectParam(ScriptState state, int ndx) {
        try {
            ObjectDefinition component = Codec.getComponent(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], -1703540038);
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 1 == -1216411635 * component.modelType?-696600963 * component.modelId:-1;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fc.sh(" + ')');
        }
    }

    static final void applyWorldChange(ScriptState state, short flag) {
        try {
            int value = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
            int current = ClientState3.sharedState.slotFive.getLevel((byte) 103);
            if(value != current) {
                if( flag >= 8448 ) throw new IllegalStateException();
                if(EffectManager.selectedId * -1497709887 == EffectManager.pendingItemId * -1296124809) {
                    if( flag >= 8448 ) throw new IllegalStateException();
                    if(PlayerSync.isSupportedMode(client.gameState * -922924271, 1369154993)) {
                        if( flag >= 8448 ) throw new IllegalStateException();
                        if(current == 0) {
                            if( flag >= 8448 ) throw new IllegalStateException();
                            ClientState.renderRegion(Archives.current, EffectManager.pendingItemId * -1296124809, 0, value, false);
                            EffectManager.clearSoundState();
                            EffectManager.awaitingClick = false;
                        } else if(value == 0) {
                            ClientState.cancelLoad();
                            EffectManager.awaitingClick = false;
                        } else {
                            ShapeEntry.applyStateChange(value, (byte) -122);
                        }
                    }

                    ClientState3.sharedState.writeTo(ClientState3.sharedState.slotFive, value, 1494946003);
                    DisplayPresets.saveConfigArchive();
                    client.settingsDirty = false;
                }
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fc.aja(" + ')');
        }
    }

    static final void pushInterfaceState(ScriptState state, byte b) {
        try {
            int id = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
            DrawOps.pushState(Codec.getComponent(id, -2139902966), Tables2.scriptTable[id >> 16], state, 11911157);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fc.ph(" + ')');
        }
    }

    public static ShapeEntry readStyleDef(Buffer reader, byte b) {
        try {
            ShapeEntry base = EntryReaderB.read(reader, -252486093);
            int first = reader.readInt(2053531953);
            int second = reader.readInt(2097677597);
            int third = reader.readShort((byte) -28);
            return new ItemEntry(base.shape, base.type, base.offsetX * -312883395, base.offsetY * 305074279, -849671971 * base.width, base.height * 1060407313, base.rotation * -1807130799, 1768665055 * base.flags, base.extraData * 1930821205, first, second, third);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fc.n(" + ')');
        }
    }

    static char foldLigature(char c, int guard) {
        try {
            if(198 == c) {
                if(guard >= 691590299) {
                    throw new IllegalStateException();
                }
                return 'E';
            }
            if(230 == c) {
                return 'e';
            }
            if(c == 223) {
                if(guard >= 691590299) {
                    throw new IllegalStateException();
                }
                return 's';
            }
            if(c == 338) {
                if(guard >= 691590299) {
                    throw new IllegalStateException();
                }
                return 'E';
            }
            if(c == 339) {
                if(guard >= 691590299) {
                    throw new IllegalStateException();
                }
                return 'e';
            }
            return '\u0000';
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fc.r(" + ')');
        }
    }

    static LoadMode[] getCanvasValues(int id) {
        try {
            return new LoadMode[]{LoadMode.DEFAULT, LoadMode.MODE_SECOND, LoadMode.THIRD, LoadMode.FOURTH, LoadMode.FIFTH};
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "fc.h(" + ')');
        }
    }

    public void clear(byte guard) {
        this.clearEntries(guard);
    }

    /**
     * Ages the cached entries: one left unused for more than maxAge passes is kept only as a soft
     * reference.
     */
    public void reset(int maxAge, int guard) {
        synchronized (this.cache) {
            this.cache.trimExpired(maxAge, 0);
        }
    }
}
