/*
 * Provides four shared instances of a class with no instance state, two static references (an
 * archive and a local player context) and three unrelated static helpers. One helper pops an index
 * and a value from a script's integer stack and stores the value into that slot's integer buffer.
 * Another replaces every occurrence of a character in a string. The third samples a scene plane at
 * fine coordinates after deciding whether a bridge tile lifts the lookup one plane. The helpers
 * share no state with each other. Each one rethrows any RuntimeException wrapped with a tag naming
 * the method.
 */
package unnamed;

public class ClientHolder {
    public static final ClientHolder INSTANCE;
    /**
     * DEFAULT is built in its own initializer, while INSTANCE, SECONDARY and OTHER are built in
     * the static block below. All four are distinct objects.
     */
    static final ClientHolder DEFAULT = new ClientHolder();
    public static final ClientHolder SECONDARY;
    static final ClientHolder OTHER;
    static int counter;
    public static Archive pathFinder;
    /**
     * StepIndex.printChatMessage reads this to compare an NPC's level with this context's
     * healthBase. That comparison chooses the level color tag and a menu opcode bonus. It must be
     * set before that runs, or the resulting NullPointerException is wrapped and rethrown.
     */
    public static SlotContext localPlayer;

    static {
        INSTANCE = new ClientHolder();
        SECONDARY = new ClientHolder();
        OTHER = new ClientHolder();
    }

    ClientHolder() {
    }

    /**
     * Pops an index and a value from the integer stack and writes the value at that index into the
     * integer buffer of the slot read from widthTable. The index must lie from 0 up to, but not
     * including, frameIndices[slot]; otherwise a RuntimeException is thrown.
     */
    static final void writeStackElement(ScriptState state, int guard) {
        try {
            int slot = state.widthTable[105907685 * state.hashSeed];
            state.intStackPointer -= 1913051370;
            // After the pointer moves back, this entry is the index and the entry just above it is
            // the value written below. So the index was pushed before the value.
            int index = state.intStack[state.intStackPointer * -1511128099];
            if (index >= 0) {
                if (guard == 224690820) {
                    throw new IllegalStateException();
                }

                // frameIndices[slot] is the bound. With a bound of 3, index 2 is stored, while
                // index 3 or -1 falls through to the throw.
                if (index < state.frameIndices[slot]) {
                    state.intBuffers[slot][index] = state.intStack[1 + -1511128099 * state.intStackPointer];
                    return;
                }

                if (guard == 224690820) {
                    throw new IllegalStateException();
                }
            }

            throw new RuntimeException();
        } catch (RuntimeException e) {
            // Every failure here, including an array bound error from a bad slot, leaves with this
            // method's tag attached.
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("lv.ab(").append(')').toString());
        }
    }

    /**
     * Returns text with every occurrence of target replaced by replacement. For example, "a.b.c"
     * with '.' and "::" gives "a::b::c", and an empty replacement removes the character. A null
     * text or replacement fails on length() and is rethrown wrapped.
     */
    public static String replaceChar(String text, char target, String replacement, int guard) {
        try {
            int textLength = text.length();
            int replacementLength = replacement.length();
            int capacity = textLength;
            // Each match changes the length by replacementLength - 1. For a one-character
            // replacement this is zero, so the counting pass is skipped and capacity stays
            // textLength.
            int growth = replacementLength - 1;
            if (0 != growth) {
                if (guard >= 2049707301) {
                    while (true) {
                    }
                }

                // Count the occurrences to size the builder up front
                int position = 0;

                while (true) {
                    position = text.indexOf(target, position);
                    if (position < 0) {
                        break;
                    }

                    // Stepping one past the match stops indexOf from finding the same occurrence
                    // again. In the example above, two matches add 1 each, taking capacity from 5
                    // to 7, the exact result length.
                    ++position;
                    capacity += growth;
                }
            }

            StringBuilder builder = new StringBuilder(capacity);
            int start = 0;

            while (true) {
                int found = text.indexOf(target, start);
                if (found < 0) {
                    if (guard >= 2049707301) {
                        throw new IllegalStateException();
                    }

                    // Copies the tail after the last match, or the whole text when there was no
                    // match. Empty text gives an empty string.
                    builder.append(text.substring(start));
                    return builder.toString();
                }

                builder.append(text.substring(start, found));
                builder.append(replacement);
                // Resumes one character after the match, since only a single character is
                // replaced.
                start = found + 1;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("lv.u(").append(')').toString());
        }
    }

    /**
     * Samples planes[plane] of the scene at fine coordinates (x, y), where x >> 9 is the tile. For
     * planes below 3 it first checks ranges and may raise the plane by one for a bridge. When (x,
     * y) lies on an edge between a bridged and an unbridged tile, the bridge flag at (tileX,
     * tileY) decides. Returns 0 when there is no scene or any checked coordinate is out of range.
     */
    public static final int getWalkFlags(int x, int y, int tileX, int tileY, int plane, int guard) {
        try {
            if (client.world.getScene(1845645199) == null) {
                if (guard <= 1498718565) {
                    throw new IllegalStateException();
                }

                return 0;
            }

            // Only planes below 3 get the range checks and bridge handling. Plane 3 and above go
            // straight to the sample at the end.
            if (plane < 3) {
                if (guard <= 1498718565) {
                    throw new IllegalStateException();
                }

                CollisionMap collisionMap = client.world.getCollisionMap((byte) 60);
                // There are 512 fine units per tile: x = 1100 gives tile 2 with an offset of 76
                // into it.
                int localX = x >> 9;
                int localY = y >> 9;
                if (tileX < 0) {
                    return 0;
                }

                if (guard <= 1498718565) {
                    while (true) {
                    }
                }

                if (tileY < 0 || tileX > client.world.getSizeX((byte) 24) - 1) {
                    return 0;
                }

                if (tileY > client.world.getSizeY((byte) 3) - 1) {
                    if (guard <= 1498718565) {
                        throw new IllegalStateException();
                    }

                    return 0;
                }

                // Tile 0 is rejected on both axes because the edge checks below read the tiles at
                // localX - 1 and localY - 1.
                if (localX < 1) {
                    return 0;
                }

                if (guard <= 1498718565) {
                    throw new IllegalStateException();
                }

                if (localY < 1 || localX > client.world.getSizeX((byte) 24) - 1) {
                    return 0;
                }

                if (guard <= 1498718565) {
                    throw new IllegalStateException();
                }

                if (localY > client.world.getSizeY((byte) -72) - 1) {
                    if (guard <= 1498718565) {
                        while (true) {
                        }
                    }

                    return 0;
                }

                // Bridge tiles (flag 2 on plane 1) move the lookup one plane up
                boolean bridgeTile;
                if (0 != (collisionMap.flags[1][x >> 9][y >> 9] & 2)) {
                    if (guard <= 1498718565) {
                        throw new IllegalStateException();
                    }

                    bridgeTile = true;
                } else {
                    bridgeTile = false;
                }

                boolean raised = bridgeTile;
                // Here x lies exactly on the lower x edge of its tile; for example, x = 1024 sits
                // between tiles 1 and 2. If exactly one of those two tiles is bridged, the flag at
                // (tileX, tileY) replaces the result from the tile under the point.
                if ((x & 511) == 0) {
                    if (guard <= 1498718565) {
                        while (true) {
                        }
                    }

                    boolean leftBridge;
                    if (0 != (collisionMap.flags[1][localX - 1][y >> 9] & 2)) {
                        if (guard <= 1498718565) {
                            throw new IllegalStateException();
                        }

                        leftBridge = true;
                    } else {
                        leftBridge = false;
                    }

                    boolean rightBridge;
                    if (0 != (collisionMap.flags[1][localX][y >> 9] & 2)) {
                        if (guard <= 1498718565) {
                            while (true) {
                            }
                        }

                        rightBridge = true;
                    } else {
                        rightBridge = false;
                    }

                    if (leftBridge != rightBridge) {
                        if (guard <= 1498718565) {
                            while (true) {
                            }
                        }

                        boolean targetBridge;
                        if (0 != (collisionMap.flags[1][tileX][tileY] & 2)) {
                            if (guard <= 1498718565) {
                                while (true) {
                                }
                            }

                            targetBridge = true;
                        } else {
                            targetBridge = false;
                        }

                        raised = targetBridge;
                    }
                }

                // Applies the same tie-break along y, after the x case. When the point is on both
                // edges and the y neighbours differ, the y result wins.
                if (0 == (y & 511)) {
                    boolean lowerBridge = 0 != (collisionMap.flags[1][x >> 9][localY - 1] & 2);
                    boolean upperBridge = 0 != (collisionMap.flags[1][x >> 9][localY] & 2);
                    if (upperBridge != lowerBridge) {
                        if (guard <= 1498718565) {
                            throw new IllegalStateException();
                        }

                        boolean targetBridge;
                        if (0 != (collisionMap.flags[1][tileX][tileY] & 2)) {
                            if (guard <= 1498718565) {
                                while (true) {
                                }
                            }

                            targetBridge = true;
                        } else {
                            targetBridge = false;
                        }

                        raised = targetBridge;
                    }
                }

                // A raised plane below 3 becomes at most 3.
                if (raised) {
                    if (guard <= 1498718565) {
                        throw new IllegalStateException();
                    }

                    plane++;
                }
            }

            // For plane 3 or above, the caller's plane is used without any check.
            return client.world.getScene(1184706851).planes[plane].sampleInterpolated(x, y, (byte) -60);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("lv.jf(").append(')').toString());
        }
    }
}
