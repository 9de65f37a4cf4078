/*
 * Packs names into base-37 longs and unpacks them, and separately refreshes the state of scene
 * nodes before handing each one to SceneSetup.updateSpotEffect. The encoders read letters of
 * either case and decimal digits as digits 1 to 36 and anything else as 0. They stop before the
 * value reaches 37 to the twelfth power and strip trailing zero digits. The decoders reverse this,
 * and the display form capitalises words and renders zero digits as non-breaking spaces. The
 * sanitize methods run input through DefinitionCache.hashName and then decodeName, turning a null
 * result into an empty string. updateMovement walks three PendingNode collections in turn,
 * deriving an animation level for actors and npcs, resetting timers and cached models when it
 * changes, and recomputing bounds from each entity's origin and size.
 */
package unnamed;

public final class Base37Codec {

    /**
     * The array index is the base-37 digit: 0 is '_', 1 to 26 are the letters and 27 to 36 are the
     * digits. Every decoder indexes it with a remainder from 0 to 36, so it must keep exactly 37
     * entries in this order.
     */
    static final char[] ALPHABET = {'_', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};

    /**
     * Holds 37 raised to the powers 0 through 11, filled once by the static block from Math.pow;
     * twelve entries match the twelve digits that fit below the decoders' upper bound.
     */
    static long[] POWERS_OF_37 = new long[12];

    public static ResourceCache6 handle;

    static {
        for (int i = 0; i < POWERS_OF_37.length; i++) {
            POWERS_OF_37[i] = (long) Math.pow(37, i);
        }
    }

    /**
     * Returns null for zero, for negative values, for values of at least 37 to the twelfth power
     * and for any multiple of 37. A multiple of 37 would end in an underscore, which the encoders
     * always strip, so only values an encoder can produce are decoded.
     */
    public static String decodeName(long hash) {
        // 6582952005840035281 equals 37 to the twelfth power, the smallest value that would need a
        // thirteenth digit.
        if (hash > 0L && hash < 6582952005840035281L) {
            if (hash % 37L == 0L) {
                return null;
            } else {
                int i = 0;
                // Counts the base-37 digits only to size the builder; for 39 the loop runs twice,
                // since 39 becomes 1 and then 0.
                for (long j = hash; j != 0L; j /= 37L) {
                    i++;
                }
                StringBuilder name = new StringBuilder(i);
                while (hash != 0L) {
                    long k = hash;
                    hash /= 37L;
                    // k - hash * 37 is k % 37 because hash now holds k / 37 and k is positive.
                    // Digits come out least significant first, which is why the builder is
                    // reversed. For 39 this appends 'b' (remainder 2) and then 'a' (remainder 1),
                    // giving "ab".
                    name.append(ALPHABET[(int) (k - hash * 37L)]);
                }
                return name.reverse().toString();
            }
        } else {
            return null;
        }
    }

    /**
     * Runs the same steps as decodeName, so both return the same string or null for every input.
     */
    public static String decodeRawName(long hash) {
        if (hash > 0L && hash < 6582952005840035281L) {
            if (hash % 37L == 0L) {
                return null;
            } else {
                int i = 0;
                for (long j = hash; j != 0L; j /= 37L) {
                    i++;
                }
                StringBuilder name = new StringBuilder(i);
                while (hash != 0L) {
                    long k = hash;
                    hash /= 37L;
                    name.append(ALPHABET[(int) (k - hash * 37L)]);
                }
                return name.reverse().toString();
            }
        } else {
            return null;
        }
    }

    /**
     * Throws on construction, so no instance can be made even from inside the package or by
     * reflection; every member is static.
     */
    Base37Codec() {
        throw new Error();
    }

    /**
     * Treats each character as one base-37 digit, most significant first. Letters map to 1 to 26
     * regardless of case, so case is lost, and other characters add 0, which decodes as '_'.
     * Example: "ab" gives 1 and then 1 * 37 + 2 = 39. "a b" gives 1, then 37, then 37 * 37 + 2 =
     * 1371, which decodes to "a_b".
     */
    static long encodeName(CharSequence name) {
        long hash = 0L;
        int i = name.length();

        for (int j = 0; j < i; j++) {
            // Multiplying before adding shifts the earlier characters up one digit. While hash is
            // still 0, leading characters that add 0 leave no trace, so leading underscores or
            // spaces vanish.
            hash *= 37L;
            char a = name.charAt(j);
            if (a >= 'A' && a <= 'Z') {
                hash += (long) (1 + a - 65);
            } else if (a >= 'a' && a <= 'z') {
                hash += (long) (a + 1 - 97);
            } else if (a >= '0' && a <= '9') {
                hash += (long) (a + 27 - 48);
            }

            // 177917621779460413 is 37 to the eleventh power. Because hash was below it before
            // this step, hash * 37 + 36 stays below 37 to the twelfth power and fits in a long
            // without overflow. Once the threshold is reached the remaining characters are
            // dropped, so a name with a letter or digit first keeps at most twelve characters.
            if (hash >= 177917621779460413L) {
                break;
            }
        }

        // strip trailing underscores (digit 0)
        while (hash % 37L == 0L && 0L != hash) {
            hash /= 37L;
        }

        // Empty input, or input with no letters or digits, returns 0; the 0L != hash test ends the
        // stripping loop there, and every decoder maps 0 to null.
        return hash;
    }

    /**
     * Applies the same range and multiple-of-37 checks as decodeName. It then uppercases the first
     * character and the character after each underscore, and emits char 160 in place of each
     * underscore. Example: "ab_cd" encodes to 1975582, whose digits from the low end are 4, 3, 0,
     * 2, 1, and this decodes to "Ab", a non-breaking space, then "Cd".
     */
    public static String decodeDisplayName(long encoded) {
        if (encoded > 0L && encoded < 6582952005840035281L) {
            if (0L == encoded % 37L) {
                return null;
            } else {
                int i = 0;
                for (long r = encoded; 0L != r; r /= 37L) {
                    i++;
                }
                StringBuilder b = new StringBuilder(i);
                while (0L != encoded) {
                    long l = encoded;
                    encoded /= 37L;
                    char c = ALPHABET[(int) (l - encoded * 37L)];
                    // The builder can't be empty here: the first digit read is nonzero because
                    // encoded % 37 was checked, so lastCharIndex is at least 0. Since digits
                    // arrive in reverse, the last appended character is the one that follows the
                    // underscore in the final text; in the example 'c' becomes 'C'.
                    if ('_' == c) {
                        // underscore becomes a non-breaking space and capitalises the following word
                        int lastCharIndex = b.length() - 1;
                        b.setCharAt(lastCharIndex, Character.toUpperCase(b.charAt(lastCharIndex)));
                        c = 160;
                    }
                    b.append(c);
                }
                // After the reverse, index 0 holds the most significant digit. The loop stops at
                // 0, so that digit is nonzero and is always a letter or a digit character;
                // toUpperCase leaves digits as they are. The example's builder "dC", char 160,
                // "ba" becomes "ab", char 160, "Cd" and then "Ab", char 160, "Cd".
                b.reverse();
                b.setCharAt(0, Character.toUpperCase(b.charAt(0)));
                return b.toString();
            }
        } else {
            return null;
        }
    }

    /**
     * Runs the same steps as encodeName and returns the same value for every input.
     */
    static long encodeNameLegacy(CharSequence name) {
        long hash = 0L;
        int i = name.length();

        for (int j = 0; j < i; j++) {
            hash *= 37L;
            char a = name.charAt(j);
            if (a >= 'A' && a <= 'Z') {
                hash += (long) (1 + a - 65);
            } else if (a >= 'a' && a <= 'z') {
                hash += (long) (a + 1 - 97);
            } else if (a >= '0' && a <= '9') {
                hash += (long) (a + 27 - 48);
            }

            if (hash >= 177917621779460413L) {
                break;
            }
        }

        while (hash % 37L == 0L && 0L != hash) {
            hash /= 37L;
        }

        return hash;
    }

    /**
     * Runs the same steps as decodeDisplayName, with the same null cases and capitalisation.
     */
    public static String decodeDisplayNameCopy(long encoded) {
        if (encoded > 0L && encoded < 6582952005840035281L) {
            if (0L == encoded % 37L) {
                return null;
            } else {
                int i = 0;
                for (long r = encoded; 0L != r; r /= 37L) {
                    i++;
                }
                StringBuilder b = new StringBuilder(i);
                while (0L != encoded) {
                    long l = encoded;
                    encoded /= 37L;
                    char c = ALPHABET[(int) (l - encoded * 37L)];
                    if ('_' == c) {
                        int lastCharIndex = b.length() - 1;
                        b.setCharAt(lastCharIndex, Character.toUpperCase(b.charAt(lastCharIndex)));
                        c = 160;
                    }
                    b.append(c);
                }
                b.reverse();
                b.setCharAt(0, Character.toUpperCase(b.charAt(0)));
                return b.toString();
            }
        } else {
            return null;
        }
    }

    /**
     * Runs the same steps as encodeName and returns the same value for every input.
     */
    static long encodeNameSafe(CharSequence name) {
        long hash = 0L;
        int i = name.length();

        for (int j = 0; j < i; j++) {
            hash *= 37L;
            char a = name.charAt(j);
            if (a >= 'A' && a <= 'Z') {
                hash += (long) (1 + a - 65);
            } else if (a >= 'a' && a <= 'z') {
                hash += (long) (a + 1 - 97);
            } else if (a >= '0' && a <= '9') {
                hash += (long) (a + 27 - 48);
            }

            if (hash >= 177917621779460413L) {
                break;
            }
        }

        while (hash % 37L == 0L && 0L != hash) {
            hash /= 37L;
        }

        return hash;
    }

    /**
     * Decodes whatever long DefinitionCache.hashName returns for the name and the fixed int. The
     * result therefore holds only lowercase letters, digits and underscores, or is "" wherever
     * decodeName returns null.
     */
    public static String sanitizeName(CharSequence name) {
        String sanitized = decodeName(DefinitionCache.hashName(name, -1874891299));
        if (sanitized == null) {
            sanitized = "";
        }
        return sanitized;
    }

    /**
     * Works like sanitizeName and differs only in the int passed to DefinitionCache.hashName.
     */
    public static String sanitizeDisplayText(CharSequence text) {
        String sanitized = decodeName(DefinitionCache.hashName(text, -1674426978));
        if (sanitized == null) {
            sanitized = "";
        }
        return sanitized;
    }

    /**
     * Works like sanitizeName and differs only in the int passed to DefinitionCache.hashName.
     */
    public static String sanitizeInput(CharSequence input) {
        String sanitized = decodeName(DefinitionCache.hashName(input, 1795337550));
        if (sanitized == null) {
            sanitized = "";
        }
        return sanitized;
    }

    /**
     * Builds a new array on each call, holding five constants in a fixed order that callers can
     * rely on by position; the int argument has no effect on the result.
     */
    static LoadMode[] buildModes(int dummy) {
        return new LoadMode[]{LoadMode.MODE_FIRST, LoadMode.MODE_SECOND, LoadMode.THIRD, LoadMode.FOURTH, LoadMode.FIFTH};
    }

    /**
     * Makes three passes, over objectList, actorList and pendingQueue in that order, and calls
     * SceneSetup.updateSpotEffect once per node with the same x, y, clickType and yValidArea.
     * Before that call, actor and npc nodes have their level, timers, models and bounds refreshed.
     */
    public static void updateMovement(int x, int y, int clickType, int yValidArea, byte xValidArea) {
        try {
            // Object nodes are forwarded as they are, with no state or bounds recomputed.
            for (PendingNode projectile = (PendingNode) PendingNode.objectList.first((byte) 1); projectile != null; projectile = (PendingNode) PendingNode.objectList.next((byte) 49)) {
                if (xValidArea >= 1) {
                    throw new IllegalStateException();
                }
                SceneSetup.updateSpotEffect(projectile, x, y, clickType, yValidArea, -1016387222);
            }

            for (PendingNode actorNode = (PendingNode) PendingNode.actorList.first((byte) 1); null != actorNode; actorNode = (PendingNode) PendingNode.actorList.next((byte) 7)) {
                // Starts at level 1, the value kept when an active, unfinished sequence matches
                // none of the eight definition fields.
                int spotAnim4 = 1;
                Definition spotAnimType = actorNode.player.getDefinition(1969701470);
                int sequenceId = actorNode.player.idleController.getSequenceId(-136261817);
                // Level 0 means no animation or a finished one, 1 a sequence the definition does not
                // list, 2 a match on offsetX, offsetY, colorLevel or offsetZ, and 3 a match on
                // shadowLevel, scaleY, scaleX or scaleZ. The first match in this order wins.
                if (sequenceId != -1 && !actorNode.player.idleController.finished) {
                    if (-721962823 * spotAnimType.offsetX != sequenceId) {
                        if (xValidArea >= 1) {
                            throw new IllegalStateException();
                        }
                        if (spotAnimType.offsetY * 981185989 != sequenceId) {
                            if (xValidArea >= 1) {
                                throw new IllegalStateException();
                            }
                            if (sequenceId != spotAnimType.colorLevel * 995701531) {
                                if (xValidArea >= 1) {
                                    throw new IllegalStateException();
                                }
                                if (sequenceId != spotAnimType.offsetZ * 1593196873) {
                                    if (spotAnimType.shadowLevel * 980532487 != sequenceId) {
                                        if (xValidArea >= 1) {
                                            while (true) {}
                                        }
                                        if (1964164513 * spotAnimType.scaleY != sequenceId) {
                                            if (xValidArea >= 1) {
                                                throw new IllegalStateException();
                                            }
                                            if (spotAnimType.scaleX * 16342619 != sequenceId) {
                                                if (xValidArea >= 1) {
                                                    while (true) {}
                                                }
                                                if (spotAnimType.scaleZ * -218937745 == sequenceId) {
                                                    if (xValidArea >= 1) {
                                                        return;
                                                    }
                                                    spotAnim4 = 3;
                                                }
                                            } else {
                                                spotAnim4 = 3;
                                            }
                                        } else {
                                            spotAnim4 = 3;
                                        }
                                    } else {
                                        spotAnim4 = 3;
                                    }
                                } else {
                                    if (xValidArea >= 1) {
                                        return;
                                    }
                                    spotAnim4 = 2;
                                }
                            } else {
                                spotAnim4 = 2;
                            }
                        } else {
                            spotAnim4 = 2;
                        }
                    } else {
                        spotAnim4 = 2;
                    }
                } else {
                    spotAnim4 = 0;
                }

                updateActorState:
                {
                    // The stored state is kept scaled and compared after multiplying it back. Only
                    // a change of level resets anything; when the level is unchanged, control goes
                    // straight to the bounds update.
                    if (-395176751 * actorNode.state != spotAnim4) {
                        // The slot comes from ComponentMatcher.getSlotIndex. When multiVarbitIds
                        // is set, the definition is replaced by resolveChild, which can yield null
                        // and lead to the clearing branch.
                        int spotAnim2 = ComponentMatcher.getSlotIndex(actorNode.player, (byte) 27);
                        Definition2 spotAnimChild = actorNode.player.npcDef;
                        if (null != spotAnimChild.multiVarbitIds) {
                            if (xValidArea >= 1) {
                                while (true) {}
                            }
                            spotAnimChild = spotAnimChild.resolveChild(EntityDefinition2.defaultConfig, (byte) 46);
                        }

                        if (spotAnimChild != null) {
                            if (xValidArea >= 1) {
                                while (true) {}
                            }
                            if (-1 != spotAnim2) {
                                // If the slot and the isMirror flag both match what the node
                                // already holds, only the state and timer are refreshed, and the
                                // existing models and primaryModel are kept.
                                if (actorNode.animId * -867631913 == spotAnim2) {
                                    if (xValidArea >= 1) {
                                        throw new IllegalStateException();
                                    }
                                    if (spotAnimChild.isMirror == actorNode.solid) {
                                        actorNode.state = 2098906161 * spotAnim4;
                                        actorNode.timeLeft = -1204291631 * spotAnimChild.mapIconIndex;
                                        break updateActorState;
                                    }
                                    if (xValidArea >= 1) {
                                        while (true) {}
                                    }
                                }

                                boolean isPlayer = false;
                                if (null != actorNode.primaryModel) {
                                    if (xValidArea >= 1) {
                                        throw new IllegalStateException();
                                    }
                                    // While a primaryModel exists, each call takes a fixed step
                                    // off timeLeft, and state is not written until it runs out.
                                    // The level mismatch therefore persists, and later calls keep
                                    // counting down until removeSound runs and the node is reset.
                                    actorNode.timeLeft -= 1478126080;
                                    if (-924476131 * actorNode.timeLeft <= 0) {
                                        EffectManager.soundMixer.removeSound(actorNode.primaryModel);
                                        actorNode.primaryModel = null;
                                        isPlayer = true;
                                    }
                                } else {
                                    isPlayer = true;
                                }

                                // The reset reloads the timer from mapIconIndex and clears both
                                // models so they are built again. It then records the slot and
                                // isMirror flag and sets the new level.
                                if (isPlayer) {
                                    if (xValidArea >= 1) {
                                        return;
                                    }
                                    actorNode.timeLeft = spotAnimChild.mapIconIndex * -1204291631;
                                    actorNode.cachedModel = null;
                                    actorNode.sourceModel = null;
                                    actorNode.animId = 1700116199 * spotAnim2;
                                    actorNode.solid = spotAnimChild.isMirror;
                                    actorNode.state = 2098906161 * spotAnim4;
                                }
                            } else {
                                if (xValidArea >= 1) {
                                    while (true) {}
                                }
                                // -1700116199 is -1 times the factor used when a slot is stored,
                                // so animId holds what slot -1 would. The same values are stored
                                // when the child definition is null.
                                actorNode.animId = -1700116199;
                                actorNode.solid = false;
                                actorNode.state = spotAnim4 * 2098906161;
                            }
                        } else {
                            actorNode.animId = -1700116199;
                            actorNode.solid = false;
                            actorNode.state = spotAnim4 * 2098906161;
                        }
                    }
                }

                // Bounds run from the origin x and z to the origin plus depth << 8, that is depth
                // * 256, each cast to int and then scaled. For example, x 1000 with depth 2 gives
                // 1000 to 1512 before scaling.
                Location mlSource = actorNode.player.getTransform().origin;
                actorNode.minX = (int) mlSource.x * 1385174137;
                actorNode.maxX = ((int) mlSource.x + (actorNode.player.getDepth((byte) -127) << 8)) * 1147795041;
                actorNode.minY = (int) mlSource.z * -1912834371;
                actorNode.maxY = ((int) mlSource.z + (actorNode.player.getDepth((byte) -107) << 8)) * 1628424279;
                actorNode.plane = actorNode.player.plane * 1694731095;
                SceneSetup.updateSpotEffect(actorNode, x, y, clickType, yValidArea, -2121890347);
            }

            // Npc nodes go through the same level and reset logic as actors. Here there is no -1
            // slot or null definition branch, and the npc supplies statFive for the timer.
            for (PendingNode pendingNode = (PendingNode) PendingNode.pendingQueue.peekFirst((byte) 1); null != pendingNode; pendingNode = (PendingNode) PendingNode.pendingQueue.peekNext(541265967)) {
                if (xValidArea >= 1) {
                    throw new IllegalStateException();
                }
                int spotAnim4 = 1;
                Definition spotAnimType = pendingNode.npc.getDefinition(1994690242);
                int sequenceId = pendingNode.npc.idleController.getSequenceId(-1076405857);
                // The levels match the player pass, but here the npc itself supplies wasRunning and
                // statFive rather than a resolved config.
                if (-1 != sequenceId) {
                    if (xValidArea >= 1) {
                        return;
                    }
                    if (!pendingNode.npc.idleController.finished) {
                        if (-721962823 * spotAnimType.offsetX != sequenceId) {
                            if (xValidArea >= 1) {
                                return;
                            }
                            if (spotAnimType.offsetY * 981185989 != sequenceId && 995701531 * spotAnimType.colorLevel != sequenceId) {
                                if (xValidArea >= 1) {
                                    return;
                                }
                                if (sequenceId != spotAnimType.offsetZ * 1593196873) {
                                    if (spotAnimType.shadowLevel * 980532487 != sequenceId) {
                                        if (xValidArea >= 1) {
                                            return;
                                        }
                                        if (1964164513 * spotAnimType.scaleY != sequenceId) {
                                            if (xValidArea >= 1) {
                                                return;
                                            }
                                            if (spotAnimType.scaleX * 16342619 != sequenceId) {
                                                if (xValidArea >= 1) {
                                                    return;
                                                }
                                                if (spotAnimType.scaleZ * -218937745 == sequenceId) {
                                                    if (xValidArea >= 1) {
                                                        throw new IllegalStateException();
                                                    }
                                                    spotAnim4 = 3;
                                                }
                                            } else {
                                                spotAnim4 = 3;
                                            }
                                        } else {
                                            spotAnim4 = 3;
                                        }
                                    } else {
                                        spotAnim4 = 3;
                                    }
                                } else {
                                    if (xValidArea >= 1) {
                                        while (true) {}
                                    }
                                    spotAnim4 = 2;
                                }
                            } else {
                                spotAnim4 = 2;
                            }
                        } else {
                            spotAnim4 = 2;
                        }
                    } else {
                        spotAnim4 = 0;
                    }
                } else {
                    spotAnim4 = 0;
                }

                updateNpcState:
                {
                    if (-395176751 * pendingNode.state != spotAnim4) {
                        if (xValidArea >= 1) {
                            throw new IllegalStateException();
                        }
                        // The slot comes from PendingNode.getNpcModelType, and it is compared with
                        // the stored animId under the same scaling as in the actor pass.
                        int spotAnim2 = PendingNode.getNpcModelType(pendingNode.npc);
                        if (-867631913 * pendingNode.animId == spotAnim2) {
                            if (xValidArea >= 1) {
                                while (true) {}
                            }
                            if (pendingNode.solid == pendingNode.npc.wasRunning) {
                                pendingNode.timeLeft = 436644029 * pendingNode.npc.statFive;
                                pendingNode.state = spotAnim4 * 2098906161;
                                break updateNpcState;
                            }
                            if (xValidArea >= 1) {
                                return;
                            }
                        }

                        boolean isPlayer = false;
                        if (pendingNode.primaryModel != null) {
                            if (xValidArea >= 1) {
                                return;
                            }
                            // This is the same countdown as for actors: the state stays stale, and
                            // the node is revisited each call until the timer runs out and the
                            // sound is removed.
                            pendingNode.timeLeft -= 1478126080;
                            if (-924476131 * pendingNode.timeLeft <= 0) {
                                if (xValidArea >= 1) {
                                    return;
                                }
                                EffectManager.soundMixer.removeSound(pendingNode.primaryModel);
                                pendingNode.primaryModel = null;
                                isPlayer = true;
                            }
                        } else {
                            isPlayer = true;
                        }

                        if (isPlayer) {
                            pendingNode.timeLeft = 436644029 * pendingNode.npc.statFive;
                            pendingNode.cachedModel = null;
                            pendingNode.sourceModel = null;
                            pendingNode.animId = spotAnim2 * 1700116199;
                            pendingNode.solid = pendingNode.npc.wasRunning;
                            pendingNode.state = spotAnim4 * 2098906161;
                        }
                    }
                }

                // Bounds are derived as in the actor pass, but the npc's computeSize supplies the
                // extent instead of getDepth.
                Location source = pendingNode.npc.getTransform().origin;
                pendingNode.minX = (int) source.x * 1385174137;
                pendingNode.maxX = ((int) source.x + (pendingNode.npc.computeSize((byte) -35) << 8)) * 1147795041;
                pendingNode.minY = (int) source.z * -1912834371;
                pendingNode.maxY = ((int) source.z + (pendingNode.npc.computeSize((byte) -84) << 8)) * 1628424279;
                pendingNode.plane = 1694731095 * pendingNode.npc.plane;
                SceneSetup.updateSpotEffect(pendingNode, x, y, clickType, yValidArea, -844244998);
            }
        } catch (RuntimeException e) {
            // Any RuntimeException from the three passes is passed to ExceptionWrapper.wrap with a
            // fixed label, and whatever wrap returns is thrown, so it must be a throwable type.
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("rf.t(").append(')').toString());
        }
    }
}
