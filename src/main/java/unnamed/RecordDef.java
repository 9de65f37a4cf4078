/*
 * Holds one record's level, index, label, flags and mode, and also hosts static handlers for
 * script and update processing. Several accessors compute the same decoded field: getLevel,
 * getLevelChecked, getLevelAlt and getLevelAlt2 all return one value, and index, flags, mode and
 * label are repeated the same way. The static handlers other than getDefaultKinds work the same
 * way. Each reads input from a BitReader or a ScriptState stack, consults shared client state,
 * writes results back, and rethrows any RuntimeException through ExceptionWrapper.wrap with a
 * method tag.
 */
package unnamed;

public class RecordDef {
    // Stored values are scaled by constants; the accessors multiply them back.
    int level;
    int index;
    String label;
    int flags;
    int mode;
    public static int pendingCount;
    static int lastState;

    /**
     * getLevelChecked, getLevelAlt and getLevelAlt2 compute the same product, so a change to the
     * level constant has to be made in all four.
     */
    public int getLevel() {
        return 1082123317 * level;
    }

    /**
     * getIndexChecked and getIndexAlt use the same constant, so all three return the same number.
     */
    public int getIndex() {
        return -1852367439 * index;
    }

    /**
     * The int argument is ignored; the result always equals getIndex().
     */
    public int getIndexChecked(int unused) {
        return -1852367439 * index;
    }

    public int getLevelChecked(int unused) {
        return 1082123317 * level;
    }

    /**
     * The argument is ignored; getFlagsAlt and getFlagsAlt2 return the same product.
     */
    public int getFlags(int unused) {
        return -1824357285 * flags;
    }

    /**
     * The argument is ignored; getModeAlt and getModeAlt2 return the same product.
     */
    public int getMode(int unused) {
        return -914174255 * mode;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Leaves every field at its Java default: each numeric field stays 0, which decodes to 0
     * because 0 times any constant is 0, and label stays null until assigned.
     */
    RecordDef() {
    }

    public int getLevelAlt() {
        return 1082123317 * level;
    }

    public int getLevelAlt2() {
        return 1082123317 * level;
    }

    /**
     * Returns the same label reference as getLabel; the argument is ignored, and the result is
     * null if label was never assigned.
     */
    public String getLabelChecked(int unused) {
        return label;
    }

    public int getIndexAlt() {
        return -1852367439 * index;
    }

    public int getFlagsAlt() {
        return -1824357285 * flags;
    }

    public int getFlagsAlt2() {
        return -1824357285 * flags;
    }

    public int getModeAlt() {
        return -914174255 * mode;
    }

    public int getModeAlt2() {
        return -914174255 * mode;
    }

    /**
     * For each pending player this reads a variable-length update mask from the reader, then hands
     * the reader, the player slot and the mask to RandomUtil.applyUpdate. The mask bytes and the
     * payload must therefore be read in this order.
     */
    static final void updatePlayerFlags(BitReader reader, int guard) {
        try {
            // The bound is decoded from PlayerSync.pendingCount on every iteration, so it follows
            // any change made to it during the loop.
            for (int i = 0; i < 833388001 * PlayerSync.pendingCount; ++i) {
                // pendingIndices maps the loop position to a slot in client.playerList.
                int playerIndex = PlayerSync.pendingIndices[i];
                SlotContext player = client.playerList[playerIndex];
                // The first byte always supplies mask bits 0 to 7.
                int mask = reader.readUnsignedByte((short) 23834);
                if (0 != (mask & 32)) {
                    if (guard >= -866482155) {
                        while (true) {
                        }
                    }
                    // The second byte is shifted into bits 8 to 15 and is read only when bit 32 of
                    // the first byte is set.
                    mask += reader.readUnsignedByte((short) 2336) << 8;
                }

                // Bit 512 can only come from the second byte. For example, first byte 32 and
                // second byte 2 give 32 + (2 << 8) = 544, which has 512 set, so a third byte is
                // read into bits 16 to 23.
                if ((mask & 512) != 0) {
                    if (guard >= -866482155) {
                        while (true) {
                        }
                    }
                    mask += reader.readUnsignedByte((short) 5051) << 16;
                }

                // By this point the reader is past every mask byte, so applyUpdate continues from
                // the first byte after the mask.
                RandomUtil.applyUpdate(reader, playerIndex, player, mask, -472479655);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cf.s(").append(')').toString());
        }
    }

    /**
     * Writes 1 when ArrayMask.cache.hasFlag(86, ...) is true and 0 otherwise.
     */
    static final void pushBoolTrue(ScriptState state, int unused) {
        try {
            if (ArrayMask.cache.hasFlag(86, 976600540)) {
                // The stack pointer is updated first, and the result goes into the slot one below
                // the updated pointer.
                state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 1;
            } else {
                state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cf.aed(").append(')').toString());
        }
    }

    static final void pushScaledCameraYaw(ScriptState state, int unused) {
        try {
            // The cast applies before the shift, so the int yaw is arithmetically shifted right by
            // 3. For example, 2047 gives 255 and -1 stays -1.
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = (int) client.cameraYaw >> 3;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cf.ahm(").append(')').toString());
        }
    }

    static final void pushSettingFlag(ScriptState state, byte guard) {
        try {
            int[] stack = state.intStack;
            // The slot is computed from the updated pointer before mapBank.readState is queried.
            int slot = (state.intStackPointer -= 1190957963) * -1511128099 - 1;
            int value;
            // Only a state of exactly 1 gives 1; any other state, such as 2, gives 0.
            if (ClientState3.sharedState.mapBank.readState(1204815728) == 1) {
                if (guard != 1) {
                    while (true) {
                    }
                }
                value = 1;
            } else {
                value = 0;
            }
            stack[slot] = value;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cf.ako(").append(')').toString());
        }
    }

    /**
     * Sends the same argument 5 to each listed holder, except CacheManager.resetStatics and
     * IndexHolder.resourceIndex.setLimit, which get 50.
     */
    static final void resetTabSettings(byte unused) {
        // The calls run in the listed order. If one throws, the holders after it are not reset and
        // the exception is rethrown wrapped.
        try {
            ClientCore.gameDefinitions.reset(5, 384132226);
            FastPixelWriter.activeCache.reset(5, (byte) 109);
            IsaacRandom.sharedInstance.reset(5, -1876617731);
            client.world.get(16711935).setValue(5, -1989940313);
            ScriptOps11.sharedBuffer.setValue(5, -1100513275);
            ClientUtil.renderer.removeEntry(5, 62080630);
            ScriptHandler3.renderer.setMode(5, -1183749617);
            ShapeRenderer.sceneState.setMode(5, -357630016);
            MiscUtil2.overlayPanel.reset(5, 805274978);
            FileStream.spareArchiveCache.invalidate(5, 115009385);
            Base37Codec.handle.reset(5, (byte) 17);
            GameUtils2.sharedBuffer.reset(5, 934106360);
            SpriteDrawer.hitpointsCache.removeFileEntry(5, -962121077);
            HelperCaches.helperCache.removeEntryChecked(5, -633550346);
            SceneObjectSpawn.sharedState.reset(5, 2037775337);
            ScriptOps5.sharedConfig.setMode(5, 786855662);
            ScriptHandler2.screenState.setMode(5, 335416685);
            ArchiveManager.surface.resetEntry(5, (short) -4021);
            ClientHolder2.depth.setMode(5, -1367536175);
            Tile.defaultFrame.reset(5, -703885502);
            // clearAll takes only the value 5, with no second argument.
            ObjectEventTask.sharedConfig.clearAll(5);
            CacheHolder.fileCache.evictEntry(5, (byte) 26);
            PatternEffect.soundBank.reset(5, -947902589);
            EntryLoaders.npcEntries.removeEntry(5, -836751136);
            Geometry.trimCaches(5, 1283351543);
            CacheManager.resetStatics(50, -933957317);
            IndexHolder.resourceIndex.setLimit(50, (byte) 9);
            Viewport2.sendMessage(5, -1615733225);
            NodeGroup.clearQueued(5, 1820450528);
            client.connectionBuffer.setValue(5, 260930279);
            ClientState2.values.setValue(5, 1578044609);
            ScriptInvoker.invoker.setValue(5, 877362070);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cf.gl(").append(')').toString());
        }
    }

    static void closeWidgetLayer(int id, boolean flag, int unused) {
        try {
            // The lookup uses both the id and the flag.
            InventoryContainer container = InventoryContainer.find(id, flag, (byte) -69);
            // A failed lookup is a no-op, so an unknown id unlinks nothing.
            if (container == null) {
                ;
            } else {
                container.unlinkChecked(-885011308);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cf.w(").append(')').toString());
        }
    }

    /**
     * A new array is built on each call, so a caller may change its copy without affecting others.
     * The order is MEDIUM, LARGE, SMALL, TINY, XLARGE, which is not sorted by size.
     */
    static ScreenMode2[] getDefaultKinds(byte unused) {
        return new ScreenMode2[] { ScreenMode2.MEDIUM, ScreenMode2.LARGE, ScreenMode2.SMALL, ScreenMode2.TINY, ScreenMode2.XLARGE };
    }
}
