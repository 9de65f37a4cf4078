/*
 * Runs the shared ClientState4.task through Runnable.run and five other methods with the same
 * body. It also holds static handlers for script commands, a session check, player-list
 * synchronisation from a bit stream, and a cached loader for PolygonFiller records. Each runner
 * method calls the task, discards any Throwable it raises, and then sets ClientState4.task to
 * null, so a task must be assigned again before the next call. rebuildPlayerList reads four passes
 * over the PlayerSync index lists and then rebuilds those lists from client.playerList for the
 * next call.
 */
package unnamed;

final class SafeTaskRunner implements Runnable {
    public static int taskCounter;

    /**
     * The body is the same as run(). If the task is null, the NullPointerException is caught, and
     * the field is still set to null.
     */
    public void runTaskOnce() {
        try {
            ClientState4.task.run();
        } catch (Throwable throwable) {
        }
        ClientState4.task = null;
    }

    /**
     * The catch covers Throwable, so neither exceptions nor Errors from the task reach the thread
     * or caller that runs this.
     */
    @Override
    public void run() {
        try {
            ClientState4.task.run();
        } catch (Throwable throwable) {
        }
        ClientState4.task = null;
    }

    public void runTaskAndClear() {
        try {
            ClientState4.task.run();
        } catch (Throwable throwable) {
        }
        ClientState4.task = null;
    }

    public void runTaskSilently() {
        try {
            ClientState4.task.run();
        } catch (Throwable throwable) {
        }
        ClientState4.task = null;
    }

    public void runTaskCleanup() {
        try {
            ClientState4.task.run();
        } catch (Throwable throwable) {
        }
        ClientState4.task = null;
    }

    public void runTaskFinal() {
        try {
            ClientState4.task.run();
        } catch (Throwable throwable) {
        }
        ClientState4.task = null;
    }

    /**
     * Looks up a Definition by the id taken from the int stack. If it has no modelIds,
     * defaultModelId is the result. Otherwise the result is the modelId whose weight is highest.
     * The strict comparison keeps the first index on ties, so weights [3, 7, 7] select index 1.
     * modelWeights must hold at least as many entries as modelIds.
     */
    static final void pushMaxIndex(ScriptState state, int dummy) {
        try {
            int id = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
            Definition holder = SceneObjectSpawn.sharedState.getDefinition(id, -1101958557);
            if (null == holder.modelIds || holder.modelIds.length <= 0) {
                state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = holder.defaultModelId * 801271539;
                return;
            }
            int bestIdx = 0;
            int bestValue = holder.modelWeights[0];
            for (int j = 1; j < holder.modelIds.length; j++) {
                if (dummy == -953779582) {
                    throw new IllegalStateException();
                }
                if (holder.modelWeights[j] > bestValue) {
                    bestValue = holder.modelWeights[j];
                    bestIdx = j;
                }
            }
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = holder.modelIds[bestIdx];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("qc.ack(").append(')').toString());
        }
    }

    /**
     * Logs out when gameState passes Oscillator.isSpecialKind, or when it fails that check but
     * passes ClientUtils3.isValidFlag. Only when both checks fail does it fetch world data, flush
     * the connection and move the client to state 15.
     */
    static final void handleSessionCheck(int guard) {
        try {
            if (!Oscillator.isSpecialKind(client.gameState * -922924271, -1428691954)) {
                if (guard == -1364684303) {
                    return;
                }
                if (!ClientUtils3.isValidFlag(client.gameState * -922924271, (byte) 26)) {
                    // The fetch happens before the flush, so the world data is read before the
                    // connection's pending data is flushed.
                    ClientCore.worldData = client.gameConnection.fetch((byte) -128);
                    client.gameConnection.flush((short) 255);
                    ScreenStateManager.updateClientState(15, 520854787);
                    return;
                }
            }
            Client.logout(false, (byte) 123);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("qc.gp(").append(')').toString());
        }
    }

    /**
     * Entities are updated only when ObjectDefinition.ensureGroupLoaded reports the group for this
     * id as ready. The id also indexes Tables2.scriptTable directly.
     */
    static final void releasePlayer(int id, int dummy) {
        try {
            if (ObjectDefinition.ensureGroupLoaded(id, null)) {
                EntityDefinition3.updateEntities(Tables2.scriptTable[id].entries, -1, -2052616591);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("qc.lw(").append(')').toString());
        }
    }

    static final void rebuildPlayerList(BitReader buffer, int guard) {
        try {
            // bit 0 of a player's flags marks a player skipped in the previous update
            int skipCount = 0;
            // Each of the four passes marks alignment before reading bits and realigns to a byte
            // afterwards, so every pass starts on a byte boundary.
            buffer.markByteAligned(1680322228);
            for (int i = 0; i < PlayerSync.activeCount * -613118529; i++) {
                int index = PlayerSync.activeIndices[i];
                // The first pass covers active players whose bit 0 is clear. The second covers
                // active players with bit 0 set, the third inactive players with bit 0 set, and
                // the fourth inactive players with bit 0 clear.
                if ((PlayerSync.updateFlags[index] & 1) == 0) {
                    if (guard >= -1169068483) {
                        throw new IllegalStateException();
                    }
                    if (skipCount > 0) {
                        skipCount--;
                        PlayerSync.updateFlags[index] |= 2;
                    } else if (buffer.readBits(1, -949747281) == 0) {
                        skipCount = LocRenderState.readVarInt(buffer, 1610966528);
                        PlayerSync.updateFlags[index] |= 2;
                    } else {
                        // A 1 bit means this active player has an update, which
                        // ScriptDispatcher.readPlayerUpdate reads from the stream.
                        ScriptDispatcher.readPlayerUpdate(buffer, index, -1548587644);
                    }
                }
            }
            buffer.alignToByte((byte) 91);
            // A skip run that continues past the pass's last eligible player means the stream and
            // the lists disagree, so the update is rejected with an exception.
            if (0 != skipCount) {
                throw new RuntimeException();
            }
            buffer.markByteAligned(1809741743);
            for (int i = 0; i < PlayerSync.activeCount * -613118529; i++) {
                if (guard >= -1169068483) {
                    while (true) {}
                }
                int index = PlayerSync.activeIndices[i];
                if (0 != (PlayerSync.updateFlags[index] & 1)) {
                    if (skipCount > 0) {
                        skipCount--;
                        PlayerSync.updateFlags[index] |= 2;
                    } else if (0 == buffer.readBits(1, -1154048641)) {
                        skipCount = LocRenderState.readVarInt(buffer, 1594494980);
                        PlayerSync.updateFlags[index] |= 2;
                    } else {
                        ScriptDispatcher.readPlayerUpdate(buffer, index, -754724871);
                    }
                }
            }
            buffer.alignToByte((byte) 51);
            if (skipCount != 0) {
                throw new RuntimeException();
            }
            buffer.markByteAligned(1969730558);
            for (int i = 0; i < PlayerSync.inactiveCount * 941310969; i++) {
                if (guard >= -1169068483) {
                    return;
                }
                int index = PlayerSync.inactiveIndices[i];
                if ((PlayerSync.updateFlags[index] & 1) != 0) {
                    if (skipCount > 0) {
                        skipCount--;
                        PlayerSync.updateFlags[index] |= 2;
                    } else if (buffer.readBits(1, -1512568896) == 0) {
                        skipCount = LocRenderState.readVarInt(buffer, 1716570666);
                        PlayerSync.updateFlags[index] |= 2;
                    } else if (LocType.readPlayerUpdate(buffer, index, (byte) 70)) {
                        PlayerSync.updateFlags[index] |= 2;
                    }

                }
            }
            buffer.alignToByte((byte) 7);
            if (skipCount != 0) {
                throw new RuntimeException();
            }
            buffer.markByteAligned(1895195972);
            for (int i = 0; i < PlayerSync.inactiveCount * 941310969; i++) {
                if (guard >= -1169068483) {
                    while (true) {}
                }
                int index = PlayerSync.inactiveIndices[i];
                if ((PlayerSync.updateFlags[index] & 1) == 0) {
                    if (skipCount > 0) {
                        skipCount--;
                        PlayerSync.updateFlags[index] |= 2;
                    } else {
                        if (0 == buffer.readBits(1, -1798378945)) {
                            skipCount = LocRenderState.readVarInt(buffer, 657076722);
                            PlayerSync.updateFlags[index] |= 2;
                            continue;
                        }
                        if (LocType.readPlayerUpdate(buffer, index, (byte) 23)) {
                            PlayerSync.updateFlags[index] |= 2;
                        }
                    }
                }
            }
            buffer.alignToByte((byte) 53);
            if (0 != skipCount) {
                throw new RuntimeException();
            }
            PlayerSync.activeCount = 0;
            PlayerSync.inactiveCount = 0;
            // Index 0 is never placed in either list. Shifting right moves this cycle's bit 1 into
            // bit 0, which the next call's passes test, and each player's index goes to the active
            // or inactive list depending on whether it has a playerList entry.
            for (int i = 1; i < 2048; i++) {
                if (guard >= -1169068483) {
                    throw new IllegalStateException();
                }
                PlayerSync.updateFlags[i] >>= 1;
                if (client.playerList[i] != null) {
                    PlayerSync.activeIndices[(PlayerSync.activeCount -= 9280961) * -613118529 - 1] = i;
                } else {
                    PlayerSync.inactiveIndices[(PlayerSync.inactiveCount += 1393692233) * 941310969 - 1] = i;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("qc.r(").append(')').toString());
        }
    }

    /**
     * Returns the cached record for this id if there is one. Otherwise it reads raw bytes for the
     * id and decodes them into a new PolygonFiller; if there are no bytes, the record keeps its
     * default fields. It then calls updateMotionChecked, registers records of format 2, and caches
     * the result under the id.
     */
    public static PolygonFiller loadDefinition(int id, int guard) {
        try {
            PolygonFiller polygonFiller = (PolygonFiller) PolygonFiller.recordCache.getByKey(id);
            if (polygonFiller != null) {
                if (guard != -1918558925) {
                    throw new IllegalStateException();
                }
                return polygonFiller;
            }
            byte[] data = GameState.session.readFileRaw(1, id, (short) -13091);
            polygonFiller = new PolygonFiller();
            polygonFiller.id = id * -1692394091;
            if (data != null) {
                if (guard != -1918558925) {
                    throw new IllegalStateException();
                }
                polygonFiller.decodeBody(new Buffer(data), -1333858297);
            }
            polygonFiller.updateMotionChecked(-1403121157);
            if (2 == 1913856307 * polygonFiller.format) {
                if (guard != -1918558925) {
                    while (true) {}
                }
                // A format-2 record is registered once per id. linkedCache maps the id to a
                // FrameCounter built from the instance count before the increment, which is the
                // slot the record takes in instances.
                if (PolygonFiller.linkedCache.get(id) == null) {
                    PolygonFiller.linkedCache.put(new FrameCounter(400625587 * PolygonFiller.instanceCount), id);
                    PolygonFiller.instances[(PolygonFiller.instanceCount += 1921660795) * 400625587 - 1] = polygonFiller;
                }
            }
            PolygonFiller.recordCache.put(polygonFiller, id);
            return polygonFiller;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("qc.e(").append(')').toString());
        }
    }

    static final void handleObjectUse(ScriptState state, int dummy) {
        try {
            int id = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
            // Codec.getEntry receives the full id, while the scriptTable entry is chosen by the
            // id's bits above bit 15.
            SceneLoader3.forwardByteArgs(Codec.getEntry(id, -1852885880), Tables2.scriptTable[id >> 16], state, (byte) 26);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("qc.ks(").append(')').toString());
        }
    }
}
