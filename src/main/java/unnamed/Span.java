/*
 * Span is a Steppable that holds an int array along with a size and an offset, each stored
 * multiplied by a constant and multiplied back by its getters. Its attach, detach and tick hooks
 * do nothing. The static members are script handlers that pop arguments from a ScriptState and
 * push ints or strings back, plus helpers that empty ResourceTask.cache and reset client state.
 */
package unnamed;

public class Span implements Steppable {

    /**
     * The caller's array is stored as given, not copied, so later changes by the caller show
     * through.
     */
    final int[] values;
    final int size;
    final int offset;
    public static int counter;
    static LocationRenderer pending;


    @Override
    public int getY() {
        return -7746373 * this.size;
    }


    /**
     * Both numbers are stored multiplied by constants and multiplied back when read. getX, getY
     * and getHeight2 all return the size-derived value, and getWidth2 and getLevel return the
     * offset-derived one.
     */
    Span(int offset, int size, int[] values) {
        try {
            this.offset = offset * 117374559;
            this.size = size * -1493264269;
            this.values = values;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aq.<init>(" + ')');
        }
    }


    @Override
    public int getHeight2() {
        try {
            return this.size * -7746373;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aq.r(" + ')');
        }
    }


    @Override
    public void onDetach() {
        try {
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aq.v(" + ')');
        }
    }


    @Override
    public int getWidth2() {
        return 653843871 * this.offset;
    }


    @Override
    public int getX() {
        return this.size * -7746373;
    }


    @Override
    public int getLevel() {
        try {
            return this.offset * 653843871;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aq.h(" + ')');
        }
    }


    @Override
    public void onAttach() {
    }


    @Override
    public void onTick() {
    }


    /**
     * Empties ResourceTask.cache; tileLimit is not used.
     */
    static void flushAll(int tileLimit) {
        try {
            ResourceTask.cache.clearTable(1148925631);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aq.h(" + ')');
        }
    }


    /**
     * Pops a string, and drops its last character when ArchiveManager.popIntArray returns non-null
     * for it. The result and the state build component.scriptArgs, and hasHandlers is set to true.
     * An empty string in the dropping case makes substring throw, and the catch wraps it.
     */
    static final void setNameField(ObjectDefinition component, TileGroup info, ScriptState state, int dest) {
        try {
            String name = (String) state.stringStack[(state.objectStackPointer -= 1086428985)
                    * 745023241];

            if (ArchiveManager.popIntArray(name, state, 1119419992) != null) {
                if (dest >= -1597964212) {
                    throw new IllegalStateException();
                }
                name = name.substring(0, name.length() - 1);
            }

            component.scriptArgs = Archive.buildScriptArgs(name, state, 987829437);
            component.hasHandlers = true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aq.no(" + ')');
        }
    }


    /**
     * Pops an id, looks it up in ClientUtil.renderer and pushes one of three values, each after
     * its multiply. It pushes the entry's own value when hasOwnValue is set, else
     * sharedLoader.sizeX when useAlternate is set, else sharedLoader.sizeY. hasOwnValue is checked
     * first, so it wins when both flags are set.
     */
    static final void pushSkillXp(ScriptState state, int stat) {
        try {
            int skill = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
            ObjectDefinition5 objectComposite = ClientUtil.renderer.get(skill, (short) 255);
            int value;
            if (objectComposite.hasOwnValue) {
                if (stat >= 1503538824) {
                    return;
                }
                value = objectComposite.ownValue * 692879577;
            } else if (objectComposite.useAlternate) {
                if (stat >= 1503538824) {
                    while (true) {
                    }
                }
                value = NewsFeed.sharedLoader.sizeX * -909549213;
            } else {
                value = NewsFeed.sharedLoader.sizeY * -379824757;
            }

            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = value;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aq.abl(" + ')');
        }
    }


    /**
     * Always pushes two ints: -1 twice when no active node is found, otherwise elementId and then
     * a coordinate word.
     */
    static final void pushActiveSpell(ScriptState state, byte stat) {
        try {
            MapEntity activeSpell = AnimationSpec.findActiveWidgetNode((byte) 1);

            if (null == activeSpell) {
                if (stat == 2) {
                    throw new IllegalStateException();
                }

                state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = -1;
                state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = -1;
            } else {
                state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = activeSpell.elementId
                        * 1142158265;
                // plane, x and y packed into a single coordinate value
                int id = activeSpell.plane * 546800527 << 28
                        | MapRenderer.originX + activeSpell.mapX * -301614763 << 14
                        | 783048661 * activeSpell.mapY + MapRenderer.originY;

                // Pushed after elementId, so it ends up on top. Plane sits from bit 28 up, the x
                // sum from bit 14 and the y sum in the low bits. For example, plane 1, x 3200 and
                // y 3200 give 268435456 + 52428800 + 3200 = 320867456. The fields stay apart only
                // while each sum is below 16384.
                state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = id;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aq.aek(" + ')');
        }
    }


    /**
     * Runs registerDefaults, the world reset and sendMessage in that order, then clears
     * reconnecting. An exception in any of the three leaves reconnecting as it was.
     */
    static final void resetClientState(ScriptState state, short check) {
        try {
            TileLayerBase.registerDefaults(-380977034);
            client.world.reset(1910781927);
            Timer.sendMessage(-1370777175);
            client.reconnecting = false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aq.ang(" + ')');
        }
    }


    /**
     * Pushes onto the string stack by moving objectStackPointer up by the constant the pops here
     * subtract. A null loginMessage pushes an empty string rather than null.
     */
    static final void pushSessionToken(ScriptState state, byte check) {
        try {
            if (null != client.loginMessage) {
                state.stringStack[(state.objectStackPointer += 1086428985)
                        * 745023241 - 1] = MusicPlayer.toText(client.loginMessage,
                                (byte) 58);
            } else {
                state.stringStack[(state.objectStackPointer += 1086428985)
                        * 745023241 - 1] = "";
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aq.wa(" + ')');
        }
    }
}
