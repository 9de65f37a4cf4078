/*
 * Decodes scene-update packets from the game connection's input buffer and applies them to the
 * client world: tile entry lists, location objects, positional sound-like entries, projectiles,
 * animated tile graphics and per-location overrides. dispatchPacket compares its LocType argument
 * against a fixed set of constants, reads that branch's fields in order from
 * client.gameConnection.inBuffer, checks tile bounds and world mode, and hands the result to the
 * matching scene routine. The other static methods forward a link-opening call, push a flag onto a
 * script's int stack and store a config value. Every method catches RuntimeException and rethrows
 * it through ExceptionWrapper.wrap with a short tag string.
 */
package unnamed;

public class ScenePacketHandler {

    /**
     * Assigned once in the constructor to a WidgetScriptHandler built for the given actor with
     * false as its second argument.
     */
    public final SequencePlayer stream;
    public       int            seed     = -108319387;

    public       int pendingOps  = 0;
    public       int sceneRevision;
    public int             lastValue;

    /**
     * If building the handler throws a RuntimeException, the exception is passed to
     * ExceptionWrapper.wrap with the constructor's tag, and the result is what callers receive.
     */
    ScenePacketHandler(Actor actor) {
        try {
            stream = new WidgetScriptHandler(actor, false);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cn.<init>(").append(')').toString());
        }
    }

    /**
     * Passes url and the four flags through to Browser.openLink, inserting the fixed label
     * "openjs" between the second and third flags. The byte given to openLink is always -98,
     * whatever byte the caller passes.
     */
    public static void openJsUrl(String url, boolean firstOption, boolean secondOption, boolean thirdOption, boolean fourthOption, byte unused) {
        try {
            Browser.openLink(url, firstOption, secondOption, "openjs", thirdOption, fourthOption, (byte) -98);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cn.h(").append(')').toString());
        }
    }

    /**
     * Adjusts state.intStackPointer by a fixed step, then writes 1 or 0 into the int stack slot
     * computed from the new pointer. A script reading that slot therefore gets the PlayerSync flag
     * as an int. With the flag set, level must stay below 2076489355 for the method to return.
     */
    static final void recordInputFlag(ScriptState state, int level) {
        try {
            // The pointer is decremented in place before the index is derived from it, so the
            // write targets the slot for the updated pointer, not the old one.
            int[] stack = state.intStack;
            int i = state.intStackPointer -= 1190957963;
            int value;
            // 1 is written only when PlayerSync.isFlagSet(65280) is true. Otherwise 0 is written,
            // so the slot is always overwritten.
            if (PlayerSync.isFlagSet(65280)) {
                if (level >= 2076489355) {
                    while (true) {}
                }
                value = 1;
            } else {
                value = 0;
            }
            stack[i * -1511128099 - 1] = value;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cn.aiu(").append(')').toString());
        }
    }


    /**
     * Stores index multiplied by -142552983 in PathGrid.configRev, using 32-bit wrapping
     * multiplication. For example, index 0 stores 0. The byte parameter plays no part in the
     * result.
     */
    public static void setLoginIndex(int index, byte unused) {
        try {
            PathGrid.configRev = -142552983 * index;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cn.v(").append(')').toString());
        }
    }

    /**
     * Picks a branch by reference comparison of type with the LocType constants. An unmatched type
     * is reported to Logger and forces a logout. Most branches go on only when guard is negative.
     * With guard at zero or above, they throw IllegalStateException, return early or loop without
     * end, so callers pass a negative guard.
     */
    static final void dispatchPacket(LocType type, byte guard) {
        try {
            // Every branch reads its fields from this one buffer in the order written. Moving a
            // read call changes which bytes land in which variable.
            BitReader reader = client.gameConnection.inBuffer;
            // Removes from a tile's list the first entry whose stored id equals the packet id's
            // low 15 bits. The tile node is then dropped if its list is empty, and the location is
            // refreshed when the tile lies inside the scene.
            if (LocType.SIZE_3 == type) {
                if (guard >= 0) {
                    throw new IllegalStateException();
                }
                // The position byte packs two 3-bit offsets: bits 4 to 6 add to x and bits 0 to 2
                // add to y, while bits 3 and 7 are ignored. For example, 0x35 gives an x offset of
                // 3 and a y offset of 5.
                int packed = reader.readUnsignedByteAdd(506072534);
                Coord origin = client.world.getOrigin(1105212865);
                // The local y is used for the bounds checks against world height. worldY adds the
                // origin's y term and is used only to build the cache key.
                int y = LocEntity.instanceCount * -1980518787 + (packed & 7);
                int worldY = y + -202071359 * origin.y;
                int x = (packed >> 4 & 7) + MapBase.baseX * 1218348771;
                int worldX = x + -631072051 * origin.x;
                // Only the low 15 bits of this little-endian id are compared in the loop below.
                // For example, a value of 0x8005 matches an entry whose stored id is 5.
                int itemId = reader.readUnsignedShortLE((byte) -46);
                // key packs plane, world y and world x
                LocationCell tile = (LocationCell) client.spriteCache.get(-1687614093 * ScriptOpcodes3.pendingCount << 28 | worldY << 14 | worldX);
                if (tile != null) {
                    PixelLines entry = (PixelLines) tile.state.first((byte) 1);
                    // The walk stops at the first match, so if several entries carry the same id,
                    // only one is removed per packet. If nothing matches, the list is left
                    // unchanged.
                    while (null != entry) {
                        if (entry.originX * -484010319 != (itemId & 0x7fff)) {
                            entry = (PixelLines) tile.state.next((byte) 1);
                            continue;
                        }
                        if (guard >= 0) {
                            return;
                        }
                        // The guard test above runs before the unlink, so a non-negative guard
                        // leaves the entry in place.
                        entry.unlinkChecked(-885011308);
                        break;
                    }

                    // Checked after the removal, so the tile node itself is unlinked once its last
                    // entry has gone.
                    if (tile.state.isEmpty(-743686613)) {
                        tile.unlinkChecked(-885011308);
                    }

                    // The cache update above happens even for tiles outside the scene. Only
                    // placeLocation needs the local x and y to lie within the world's width and
                    // height.
                    if (x >= 0 && y >= 0) {
                        if (guard >= 0) {
                            throw new IllegalStateException();
                        }
                        if (x < client.world.getWidth((byte) 24)) {
                            if (guard >= 0) {
                                throw new IllegalStateException();
                            }
                            if (y < client.world.getHeight((byte) -65)) {
                                if (guard >= 0) {
                                    while (true) {}
                                }
                                Dispatcher.placeLocation(ScriptOpcodes3.pendingCount * -1687614093, x, y, -1885816967);
                            }
                            return;
                        }
                    }
                    return;
                }
                return;

            } else if (LocType.SIZE_7_B == type) {
                if (guard >= 0) {
                    throw new IllegalStateException();
                }
                int packed = reader.readUnsignedByte((short) 30771);
                Coord origin = client.world.getOrigin(1105212865);
                int y = (packed & 7) + -1980518787 * LocEntity.instanceCount;
                int worldY = origin.y * -202071359 + y;
                int x = MapBase.baseX * 1218348771 + (packed >> 4 & 7);
                int worldX = x + origin.x * -631072051;
                int itemId = reader.readUnsignedShort((byte) -97);
                // The reads run id, then owner, then quantity, all as plain unsigned shorts.
                int ownerIndex = reader.readUnsignedShort((byte) 58);
                int quantity = reader.readUnsignedShort((byte) -24);
                // The owner field is compared with the local player's index product. When they are
                // equal, nothing else happens and the branch returns.
                if (client.localPlayerIndex * 873082253 != ownerIndex) {
                    if (guard >= 0) {
                        return;
                    }
                    // Kept as an int 0 or 1. It becomes 1 only when x and y are both non-negative
                    // and below the world width and height.
                    int inBounds = 0;
                    if (x >= 0) {
                        if (guard >= 0) {
                            return;
                        }
                        if (y >= 0) {
                            if (guard >= 0) {
                                return;
                            }
                            if (x < client.world.getWidth((byte) 24)) {
                                if (guard >= 0) {
                                    throw new IllegalStateException();
                                }
                                if (y < client.world.getHeight((byte) -48)) {
                                    if (guard >= 0) {
                                        throw new IllegalStateException();
                                    }
                                    inBounds = 1;
                                }
                            }
                        }
                    }
                    // A tile outside the scene is still recorded, but only if the world mode
                    // reports hasSecondary. Otherwise the packet is dropped here.
                    if (inBounds == 0) {
                        if (guard >= 0) {
                            while (true) {}
                        }
                        if (!client.world.getMode(-790264225).hasSecondary(-1723558671)) {
                            return;
                        }
                    }
                    // The entry is keyed by world coordinates, while the refresh below uses local
                    // ones. That lets off-scene tiles keep entries without being placed.
                    SceneLoader3.addEntry(ScriptOpcodes3.pendingCount * -1687614093, worldX, worldY, new PixelLines(itemId, quantity), -34008392);
                    if (inBounds != 0) {
                        if (guard >= 0) {
                            throw new IllegalStateException();
                        }
                        Dispatcher.placeLocation(-1687614093 * ScriptOpcodes3.pendingCount, x, y, -445694942);
                    }
                }
                return;

            } else if (LocType.SIZE_6_B == type) {
                if (guard >= 0) {
                    while (true) {}
                }
                // The config short is read before the position byte. Reversing these reads would
                // swap their bytes.
                int objectConfig = reader.readUnsignedShortMixed((short) 8935);
                int packed = reader.readUnsignedByteNeg(1809741584);
                int x = MapBase.baseX * 1218348771 + (packed >> 4 & 7);
                int y = LocEntity.instanceCount * -1980518787 + (packed & 7);
                // Bits 2 to 7 give the shape (0 to 63) and bits 0 to 1 give the rotation. For
                // example, 46 gives shape 11 and rotation 2.
                int typeAndRotation = reader.readUnsignedByte((short) 11957);
                int shape = typeAndRotation >> 2;
                int rotation = typeAndRotation & 3;
                // client.objectIds maps each shape to the layer passed on, so it is indexed with
                // values up to 63.
                int layer = client.objectIds[shape];
                // All fields are already consumed before this mode check, so an ignored packet
                // still leaves the buffer positioned at the next packet.
                if (client.world.getMode(-790264225) == FlagPair.primaryOnly) {
                    if (guard >= 0) {
                        throw new IllegalStateException();
                    }
                    return;
                }
                // x and y go to processTileObjects unchecked, unlike the branches that test them
                // against the world size.
                LocationTask.processTileObjects(ScriptOpcodes3.pendingCount * -1687614093, x, y, layer, shape, rotation, objectConfig, -205648320);
                return;

            } else if (LocType.SIZE_9 == type) {
                if (guard >= 0) {
                    throw new IllegalStateException();
                }
                int packed = reader.readUnsignedByte((short) 18636);
                int x = (packed >> 4 & 7) + 1218348771 * MapBase.baseX;
                int y = (packed & 7) + -1980518787 * LocEntity.instanceCount;
                // 65535 is the packet's way of sending -1, and it is converted before use.
                int entryId = reader.readUnsignedShort((byte) -7);
                if (entryId == 65535) {
                    if (guard >= 0) {
                        return;
                    }
                    entryId = -1;
                }

                // The high nibble is the radius (0 to 15) and the low 3 bits are the loop count,
                // while bit 3 is ignored. For example, 0x53 gives radius 5 and loop count 3.
                int radiusInfo = reader.readUnsignedByte((short) 31962);
                int radius = radiusInfo >> 4 & 0xf;
                int loopCount = radiusInfo & 7;
                int delay = reader.readUnsignedByte((short) 16533);
                int volume = reader.readUnsignedByte((short) 9952);
                int extra = reader.readUnsignedShort((byte) -76);
                // Only a trailing byte of exactly 1 sets the flag; any other value leaves it
                // false.
                boolean flag;
                if (reader.readUnsignedByte((short) 5102) == 1) {
                    if (guard >= 0) {
                        return;
                    }
                    flag = true;
                } else {
                    flag = false;
                }
                if (client.world.getMode(-790264225) == FlagPair.primaryOnly) {
                    if (guard >= 0) {
                        while (true) {}
                    }
                    return;
                }
                // The tile must lie inside the world before the player distance is tested.
                if (x >= 0 && y >= 0 && x < client.world.getWidth((byte) 24)) {
                    if (guard >= 0) {
                        return;
                    }
                    if (y < client.world.getHeight((byte) -31)) {
                        if (guard >= 0) {
                            throw new IllegalStateException();
                        }
                        // The player's latest position (historyX[0], historyY[0]) must fall within
                        // x plus or minus range and y plus or minus range. For example, radius 2
                        // at x 10 accepts player x from 7 to 13.
                        int range = radius + 1;
                        if (ClientHolder.localPlayer.historyX[0] >= x - range) {
                            if (guard >= 0) {
                                throw new IllegalStateException();
                            }
                            if (ClientHolder.localPlayer.historyX[0] <= x + range) {
                                if (guard >= 0) {
                                    throw new IllegalStateException();
                                }
                                if (ClientHolder.localPlayer.historyY[0] >= y - range) {
                                    if (guard >= 0) {
                                        throw new IllegalStateException();
                                    }
                                    if (ClientHolder.localPlayer.historyY[0] <= y + range) {
                                        if (guard >= 0) {
                                            while (true) {}
                                        }
                                        // The position is packed as level shifted by 24, x by 16,
                                        // y by 8, with the radius in the low byte. For example,
                                        // level 1, x 10, y 20 and radius 5 give 0x010A1405. x and
                                        // y must stay below 256 to keep their bytes apart.
                                        RegionNode.pushEntry(entryId, loopCount, delay, volume,
                                                radius + ((x << 16) + (ScriptOpcodes3.pendingCount * -1687614093 << 24) + (y << 8)), flag, extra,
                                                (byte) -6);
                                    }
                                }
                            }
                        }
                    }
                }
                return;

            } else if (LocType.SIZE_19 == type) {
                int packed = reader.readUnsignedByte((short) 27489);
                // Bits 4 to 7 add to x and bits 0 to 3 add to y, so offsets range from 0 to 15.
                // For example, 0xA3 gives x plus 10 and y plus 3.
                int x = MapBase.baseX * -1858269754 + (packed >> 4 & 0xf);
                int y = (packed & 0xf) + 333929722 * LocEntity.instanceCount;
                int flags = reader.readUnsignedByte((short) 20113);
                boolean flag;
                // Bit 0 sets the flag and bit 1 marks a target. The bits above bit 1 give the
                // target slot (0 to 63). For example, flags 11 give flag true and slot 2.
                if ((flags & 1) != 0) {
                    if (guard >= 0) {
                        throw new IllegalStateException();
                    }
                    flag = true;
                } else {
                    flag = false;
                }
                int hasTarget;
                if ((flags & 2) != 0) {
                    if (guard >= 0) {
                        return;
                    }
                    hasTarget = 1;
                } else {
                    hasTarget = 0;
                }
                // Without the target bit, the slot is -1, whatever the higher bits hold.
                int targetSlot;
                if (hasTarget != 0) {
                    if (guard >= 0) {
                        throw new IllegalStateException();
                    }
                    targetSlot = flags >> 2;
                } else {
                    targetSlot = -1;
                }
                // Each destination coordinate is the source plus a signed byte delta, from -128 to
                // 127.
                int destX = x + reader.readSignedByte(-199866645);
                int destY = y + reader.readSignedByte(1144490123);
                int startOffset = reader.readSignedShort(-1827370237);
                int endOffset = reader.readSignedShort(-1827370237);
                int graphicId = reader.readUnsignedShort((byte) -60);
                // With a target, the raw byte is read as signed, so 200 becomes -56. Without one,
                // it is multiplied by 4, so 200 becomes 800. The value is shifted left by 2 again
                // when queued.
                int rawStartHeight = reader.readUnsignedByte((short) 14118);
                int startHeight;
                if (hasTarget != 0) {
                    if (guard >= 0) {
                        while (true) {}
                    }
                    startHeight = (byte) rawStartHeight;
                } else {
                    startHeight = rawStartHeight * 4;
                }
                // End height is raw times 4 here and shifted by 2 again when queued, so a raw 10
                // reaches the widget as 160.
                int endHeight = reader.readUnsignedByte((short) 30330) * 4;
                int startCycle = reader.readUnsignedShort((byte) -7);
                int endCycle = reader.readUnsignedShort((byte) 23);
                int slope = reader.readUnsignedByte((short) 26097);
                int distance = reader.readUnsignedShort((byte) 59);
                // 255 is sent to mean -1 and is converted before use.
                if (slope == 255) {
                    if (guard >= 0) {
                        throw new IllegalStateException();
                    }
                    slope = -1;
                }

                if (client.world.getMode(-790264225) == FlagPair.primaryOnly) {
                    if (guard >= 0) {
                        throw new IllegalStateException();
                    }
                    return;
                }
                // The bounds here are twice the world size, matching the 4-bit offsets. A graphic
                // id of 65535 queues nothing.
                if (x >= 0 && y >= 0) {
                    if (guard >= 0) {
                        throw new IllegalStateException();
                    }
                    if (x < client.world.getWidth((byte) 24) * 2) {
                        if (guard >= 0) {
                            while (true) {}
                        }
                        if (y < client.world.getWidth((byte) 24) * 2 && destX >= 0) {
                            if (guard >= 0) {
                                return;
                            }
                            if (destY >= 0) {
                                if (guard >= 0) {
                                    while (true) {}
                                }
                                if (destX < client.world.getHeight((byte) 79) * 2 && destY < client.world.getHeight((byte) 20) * 2
                                        && 65535 != graphicId) {
                                    if (guard >= 0) {
                                        while (true) {}
                                    }
                                    // Positions are multiplied by 256 and distance is shifted by
                                    // 2. Start and end cycles are passed as read, not offset by
                                    // the current tick.
                                    MiscHelper.enqueueWidget(graphicId, startOffset, endOffset, targetSlot, startHeight << 2, endHeight << 2, x * 256, 256 * y, destX * 256, 256 * destY, startCycle, endCycle, slope, distance << 2, flag, 763588032);
                                }
                            }
                        }
                    }
                }
                return;

            } else if (LocType.SIZE_16 == type) {
                if (guard >= 0) {
                    throw new IllegalStateException();
                }
                // Bit 7 is the flag, bits 3 to 5 add to x and bits 0 to 2 add to y, while bit 6 is
                // not read. For example, 173 gives flag true, x plus 5 and y plus 5.
                int packed = reader.readUnsignedByte((short) 18847);
                boolean flag;
                if ((packed & 0x80) != 0) {
                    if (guard >= 0) {
                        return;
                    }
                    flag = true;
                } else {
                    flag = false;
                }
                // This branch takes x from bits 3 to 5, not bits 4 to 6 as the other branches do.
                int x = 1218348771 * MapBase.baseX + (packed >> 3 & 7);
                int y = LocEntity.instanceCount * -1980518787 + (packed & 7);
                // The destination is the start tile plus signed byte deltas. Both ends are
                // bounds-checked below.
                int destX = x + reader.readSignedByte(-1160539929);
                int destY = y + reader.readSignedByte(-28480028);
                int targetIndex = reader.readSignedShort(-1827370237);
                int graphicId = reader.readUnsignedShort((byte) 9);
                int startHeight = reader.readUnsignedByte((short) 10236) * 4;
                int endHeight = reader.readUnsignedByte((short) 25337) * 4;
                int startCycle = reader.readUnsignedShort((byte) 75);
                int endCycle = reader.readUnsignedShort((byte) 3);
                int slope = reader.readUnsignedByte((short) 11698);
                int distance = reader.readUnsignedShort((byte) 49);
                if (255 == slope) {
                    if (guard >= 0) {
                        throw new IllegalStateException();
                    }
                    slope = -1;
                }

                if (client.world.getMode(-790264225) == FlagPair.primaryOnly) {
                    return;
                }
                // The start and destination tiles are each tested against width and height before
                // anything is built.
                if (x >= 0) {
                    if (guard >= 0) {
                        throw new IllegalStateException();
                    }
                    if (y >= 0) {
                        if (guard >= 0) {
                            throw new IllegalStateException();
                        }
                        if (x < client.world.getWidth((byte) 24)) {
                            if (guard >= 0) {
                                throw new IllegalStateException();
                            }
                            if (y < client.world.getHeight((byte) -33) && destX >= 0) {
                                if (guard >= 0) {
                                    return;
                                }
                                if (destY >= 0) {
                                    if (guard >= 0) {
                                        return;
                                    }
                                    if (destX < client.world.getWidth((byte) 24)) {
                                        if (guard >= 0) {
                                            while (true) {}
                                        }
                                        if (destY < client.world.getHeight((byte) 59) && 65535 != graphicId) {
                                            // Tile coordinates become scene units at the tile
                                            // centre: 512 per tile plus 256. For example, x 10
                                            // becomes 5376.
                                            int startX = 512 * x + 256;
                                            int startY = 256 + 512 * y;
                                            int endX = destX * 512 + 256;
                                            int endY = 512 * destY + 256;
                                            // Heights were multiplied by 4 when read and are
                                            // shifted by 2 here, so a raw 10 becomes 160.
                                            int scaledStartHeight = startHeight << 2;
                                            int scaledEndHeight = endHeight << 2;
                                            // Start and end cycles are offset by the current tick
                                            // counter product, so the packet's cycles count from
                                            // now.
                                            Projectile projectile = new Projectile(client.world.getScene(-1105929894), graphicId, -1687614093 * ScriptOpcodes3.pendingCount, ScriptOpcodes3.pendingCount * -1687614093, startX, startY, scaledStartHeight, startCycle + -1428707635 * client.tickCounter, -1428707635 * client.tickCounter + endCycle, slope, distance << 2, 0, targetIndex, scaledEndHeight, flag, -1);
                                            // The target height is the scene height at the end
                                            // point minus the scaled end height. The start cycle
                                            // passed here is the same offset cycle used above.
                                            projectile.launchTowards(endX, endY, SceneObjectTask.getSceneObject(endX, endY, -1687614093 * ScriptOpcodes3.pendingCount, 1123911815) - scaledEndHeight, startCycle + -1428707635 * client.tickCounter, (byte) 0);
                                            // The projectile is drawn only once wrapped in a
                                            // SceneModelDrawer and added to client.eventQueue.
                                            client.eventQueue.add(new SceneModelDrawer(projectile), 2042018866);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return;

            } else if (LocType.SIZE_2 == type) {
                if (guard >= 0) {
                    throw new IllegalStateException();
                }
                int packed = reader.readUnsignedByte((short) 16942);
                int x = (packed >> 4 & 7) + MapBase.baseX * 1218348771;
                int y = (packed & 7) + LocEntity.instanceCount * -1980518787;
                // Same shape/rotation split as the other object branches: high 6 bits give the
                // shape and low 2 bits the rotation.
                int typeAndRotation = reader.readUnsignedByteSub(986653176);
                int shape = typeAndRotation >> 2;
                int rotation = typeAndRotation & 3;
                int layer = client.objectIds[shape];
                // The bounds checks apply only when the mode lacks hasSecondary. With
                // hasSecondary, x and y go through unchecked.
                if (!client.world.getMode(-790264225).hasSecondary(585555499)) {
                    if (guard >= 0) {
                        throw new IllegalStateException();
                    }
                    if (x < 0) {
                        return;
                    }
                    if (guard >= 0) {
                        throw new IllegalStateException();
                    }
                    if (y < 0 || x >= client.world.getWidth((byte) 24)) {
                        return;
                    }
                    if (guard >= 0) {
                        throw new IllegalStateException();
                    }
                    if (y >= client.world.getHeight((byte) -25)) {
                        return;
                    }
                    if (guard >= 0) {
                        throw new IllegalStateException();
                    }
                }
                // The layer comes from client.objectIds indexed by the shape read above.
                SceneLocation.addOrUpdateSceneObject(-1687614093 * ScriptOpcodes3.pendingCount, x, y, layer, -1, shape, rotation, -1064658121);
                return;

            } else if (LocType.SIZE_5_A == type) {
                if (guard >= 0) {
                    while (true) {}
                }
                int packed = reader.readUnsignedByteAdd(1916326288);
                Coord origin = client.world.getOrigin(1105212865);
                int y = -1980518787 * LocEntity.instanceCount + (packed & 7);
                int worldY = origin.y * -202071359 + y;
                int x = 1218348771 * MapBase.baseX + (packed >> 4 & 7);
                int worldX = x + origin.x * -631072051;
                // The id and quantity use different byte-order variants, so each must be read with
                // its own method.
                int itemId = reader.readUnsignedShortAdd((byte) 1);
                int quantity = reader.readUnsignedShortAddLE(-164647626);
                // Kept as an int 0 or 1, set only when both local coordinates are inside the
                // world.
                int inBounds = 0;
                if (x >= 0) {
                    if (guard >= 0) {
                        throw new IllegalStateException();
                    }
                    if (y >= 0) {
                        if (guard >= 0) {
                            return;
                        }
                        if (x < client.world.getWidth((byte) 24)) {
                            if (guard >= 0) {
                                while (true) {}
                            }
                            if (y < client.world.getHeight((byte) 83)) {
                                inBounds = 1;
                            }
                        }
                    }
                }
                // An off-scene tile is kept only in hasSecondary mode.
                if (inBounds == 0) {
                    if (guard >= 0) {
                        throw new IllegalStateException();
                    }
                    if (!client.world.getMode(-790264225).hasSecondary(-2020403477)) {
                        return;
                    }
                    if (guard >= 0) {
                        throw new IllegalStateException();
                    }
                }
                // The entry is stored under world coordinates. placeLocation below runs only for
                // in-scene tiles.
                SceneLoader3.addEntry(-1687614093 * ScriptOpcodes3.pendingCount, worldX, worldY, new PixelLines(itemId, quantity), -2000208374);
                if (inBounds != 0) {
                    if (guard >= 0) {
                        throw new IllegalStateException();
                    }
                    Dispatcher.placeLocation(ScriptOpcodes3.pendingCount * -1687614093, x, y, -266268136);
                }
                return;

            } else if (LocType.SIZE_8_B == type) {
                if (guard >= 0) {
                    while (true) {}
                }
                int packed = reader.readUnsignedByte((short) 23335);
                int x = MapBase.baseX * 1218348771 + (packed >> 4 & 7);
                int y = (packed & 7) + LocEntity.instanceCount * -1980518787;
                // 65535 becomes -1, which chooses the removal path below.
                int modelId = reader.readUnsignedShort((byte) 41);
                if (modelId == 65535) {
                    if (guard >= 0) {
                        throw new IllegalStateException();
                    }
                    modelId = -1;
                }

                int heightOffset = reader.readUnsignedShort((byte) -57);
                int animationId = reader.readUnsignedShort((byte) 60);
                int delay = reader.readUnsignedByte((short) 26214);
                if (client.world.getMode(-790264225) == FlagPair.primaryOnly) {
                    if (guard >= 0) {
                        return;
                    }
                    return;
                }
                if (x >= 0) {
                    if (guard >= 0) {
                        throw new IllegalStateException();
                    }
                    if (y >= 0 && x < client.world.getWidth((byte) 24)) {
                        if (guard >= 0) {
                            throw new IllegalStateException();
                        }
                        if (y < client.world.getHeight((byte) -55)) {
                            if (guard >= 0) {
                                throw new IllegalStateException();
                            }
                            // The removal path releases the model before unlinking the node, and
                            // does nothing if the tile has no pending entry.
                            if (modelId == -1) {
                                if (guard >= 0) {
                                    while (true) {}
                                }
                                // removes the pending entry of this tile
                                GraphicNode pending = (GraphicNode) client.pendingWidgets.get(x << 16 | y);
                                // The key x<<16|y needs y below 65536 to stay apart from x. For
                                // example, x 10 and y 20 give 655380.
                                if (pending != null) {
                                    if (guard >= 0) {
                                        throw new IllegalStateException();
                                    }
                                    pending.graphic.releaseModel((byte) 72);
                                    pending.unlinkChecked(-885011308);
                                }
                            } else {
                                // spawns a new entry on this tile
                                int sceneX = x * 512 + 256;
                                int sceneY = 256 + y * 512;
                                // Starts from the packet's plane and goes up one when the tile is
                                // raised. This applies only below plane 3, so the result never
                                // goes past 3.
                                int level = -1687614093 * ScriptOpcodes3.pendingCount;
                                if (level < 3) {
                                    if (guard >= 0) {
                                        return;
                                    }
                                    if (client.world.getTileFlags((byte) 108).isRaised(x, y, 654772275)) {
                                        ++level;
                                    }
                                }

                                // The original plane is passed as the fourth argument and the
                                // possibly raised level as the fifth. Height is the scene height
                                // at the tile centre minus heightOffset.
                                AnimatedLocEntity entity = new AnimatedLocEntity(client.world.getScene(-499661476), modelId, animationId, -1687614093 * ScriptOpcodes3.pendingCount, level, sceneX, SceneObjectTask.getSceneObject(sceneX, sceneY, ScriptOpcodes3.pendingCount * -1687614093, 1729627200) - heightOffset, sceneY, x, x, y, y, delay, false);
                                // A put on an existing key is not preceded by a removal here;
                                // removal happens only through the 65535 path.
                                client.pendingWidgets.put(new GraphicNode(entity), x << 16 | y);
                            }
                        }
                    }
                }
                return;

            } else if (LocType.SIZE_5_B == type) {
                if (guard >= 0) {
                    return;
                }
                // The definition id is a full int, and the new state is one unsigned byte.
                int definitionId = reader.readInt(2115601913);
                int value = reader.readUnsignedByte((short) 10453);
                client.world.getLocCache(16711935).getOrLoad(definitionId, (byte) -70).state = value;
                return;

            } else if (LocType.SIZE_7_A == type) {
                if (guard >= 0) {
                    throw new IllegalStateException();
                }
                int packed = reader.readUnsignedByte((short) 7620);
                Coord origin = client.world.getOrigin(1105212865);
                int y = LocEntity.instanceCount * -1980518787 + (packed & 7);
                int worldY = -202071359 * origin.y + y;
                int x = (packed >> 4 & 7) + 1218348771 * MapBase.baseX;
                int worldX = -631072051 * origin.x + x;
                int itemId = reader.readUnsignedShort((byte) -78);
                int oldQuantity = reader.readUnsignedShort((byte) 32);
                int newQuantity = reader.readUnsignedShort((byte) -13);
                // When spriteCache is null, the fields above have still been read, so the buffer
                // stays aligned and nothing changes.
                if (client.spriteCache != null) {
                    // The key needs worldY and worldX below 16384 each. For example, a level value
                    // of 1 with worldY 3200 and worldX 3100 gives 320867356.
                    LocationCell tile = (LocationCell) client.spriteCache.get(-1687614093 * ScriptOpcodes3.pendingCount << 28 | worldY << 14 | worldX);
                    if (tile != null) {
                        if (guard >= 0) {
                            throw new IllegalStateException();
                        }
                        PixelLines entry = (PixelLines) tile.state.first((byte) 1);
                        // Only the first entry matching both id and old quantity is changed. If
                        // none matches, the list is untouched, but the tile is still refreshed.
                        while (null != entry) {
                            if ((itemId & 0x7fff) != entry.originX * -484010319 || oldQuantity != entry.originY * -283032997) {
                                entry = (PixelLines) tile.state.next((byte) -22);
                                continue;
                            }
                            if (guard >= 0) {
                                return;
                            }
                            // The entry is unlinked before its quantity field is rewritten and is
                            // re-added through addEntry, so it goes back in by the same path as
                            // new entries.
                            entry.unlinkChecked(-885011308);
                            entry.originY = -237625901 * newQuantity;
                            SceneLoader3.addEntry(ScriptOpcodes3.pendingCount * -1687614093, worldX, worldY, entry, -1793200958);
                            break;
                        }
                        // The refresh uses the local coordinates and runs only for tiles inside
                        // the world.
                        if (x >= 0) {
                            if (guard >= 0) {
                                return;
                            }
                            if (y >= 0) {
                                if (guard >= 0) {
                                    return;
                                }
                                if (x < client.world.getWidth((byte) 24)) {
                                    if (guard >= 0) {
                                        throw new IllegalStateException();
                                    }
                                    if (y < client.world.getHeight((byte) 94)) {
                                        Dispatcher.placeLocation(ScriptOpcodes3.pendingCount * -1687614093, x, y, -802758282);
                                        return;
                                    }
                                }
                                return;
                            }
                        }
                        return;
                    }
                }
                return;

            } else if (LocType.SIZE_NEG_A == type) {
                // The leading byte is read only to move past it; its value is not used.
                reader.readUnsignedByte((short) 14354);
                int packed = reader.readUnsignedByte((short) 11997);
                int x = (packed >> 4 & 7) + MapBase.baseX * 1218348771;
                int y = LocEntity.instanceCount * -1980518787 + (packed & 7);
                int itemId = reader.readUnsignedShort((byte) 63);
                int extra = reader.readUnsignedByte((short) 29610);
                // The int is little-endian, and the string follows it directly in the buffer.
                int amount = reader.readIntLE((byte) 55);
                String text = reader.readString(-393873220);
                // All fields are consumed before the mode check, so skipping the event keeps the
                // buffer aligned.
                if (client.world.getMode(-790264225) == FlagPair.primaryOnly) {
                    return;
                }
                MathUtil.sendEvent(ScriptOpcodes3.pendingCount * -1687614093, x, y, extra, itemId, amount, text, -1398131730);
                return;

            } else if (LocType.SIZE_8_A == type) {
                int packed = reader.readUnsignedByte((short) 24453);
                int x = (packed >> 4 & 7) + MapBase.baseX * 1218348771;
                int y = (packed & 7) + -1980518787 * LocEntity.instanceCount;
                int entryId = reader.readUnsignedShort((byte) -27);
                if (65535 == entryId) {
                    if (guard >= 0) {
                        throw new IllegalStateException();
                    }
                    entryId = -1;
                }

                // Radius in bits 4 to 7, loop count in bits 0 to 2. For example, 0x53 gives radius
                // 5 and loop count 3.
                int radiusInfo = reader.readUnsignedByte((short) 18981);
                int radius = radiusInfo >> 4 & 0xf;
                int loopCount = radiusInfo & 7;
                int delay = reader.readUnsignedByte((short) 19284);
                int volume = reader.readUnsignedByte((short) 17935);
                int extra = reader.readUnsignedShort((byte) -76);
                if (client.world.getMode(-790264225) == FlagPair.primaryOnly) {
                    return;
                }
                // guard is first consulted here, so a packet in primaryOnly mode returns before
                // any guard test.
                if (x >= 0) {
                    if (guard >= 0) {
                        throw new IllegalStateException();
                    }
                    if (y >= 0) {
                        if (guard >= 0) {
                            return;
                        }
                        if (x < client.world.getWidth((byte) 24) && y < client.world.getHeight((byte) -44)) {
                            if (guard >= 0) {
                                while (true) {}
                            }
                            // The player must be within radius plus one tiles on both axes. For
                            // example, radius 0 at y 20 accepts player y from 19 to 21.
                            int range = 1 + radius;
                            if (ClientHolder.localPlayer.historyX[0] >= x - range && ClientHolder.localPlayer.historyX[0] <= x + range) {
                                if (guard >= 0) {
                                    throw new IllegalStateException();
                                }
                                if (ClientHolder.localPlayer.historyY[0] >= y - range) {
                                    if (guard >= 0) {
                                        while (true) {}
                                    }
                                    if (ClientHolder.localPlayer.historyY[0] <= y + range) {
                                        if (guard >= 0) {
                                            return;
                                        }
                                        // The packing is level<<24, x<<16 and y<<8, with the
                                        // radius in the low byte, summed as in SIZE_9.
                                        ShapeRenderer2.createNode(entryId, loopCount, delay, volume, (-1687614093 * ScriptOpcodes3.pendingCount << 24) + (x << 16) + (y << 8) + radius,
                                                extra, -260781619);
                                    }
                                }
                            }
                        }
                    }
                }
                return;

            } else if (LocType.SIZE_NEG_B == type) {
                if (guard >= 0) {
                    return;
                }
                int flags = reader.readUnsignedByteAdd(1657018515);
                // The object id selects the location definition whose array lengths decide how
                // many values are read below.
                int objectId = reader.readUnsignedShortMixed((short) 6138);
                MapTile definition = client.world.getLocCache(16711935).getLoc(objectId, (byte) -52);
                // Only the shape bits of this byte are kept; its low 2 bits are discarded.
                int shape = reader.readUnsignedByteAdd(1368166096) >> 2;
                int layer = client.objectIds[shape];
                // The position byte comes after the id and shape here, unlike most branches, where
                // it comes first.
                int packed = reader.readUnsignedByteAdd(1532122223);
                int x = (packed >> 4 & 7) + 1218348771 * MapBase.baseX;
                int y = (packed & 7) + LocEntity.instanceCount * -1980518787;
                // A shape equal to CODE_11's value is treated as CODE_10's for the group lookup
                // and the upsert. The layer was already taken from the original shape.
                if (-705657309 * Viewport2.CODE_11.code == shape) {
                    if (guard >= 0) {
                        while (true) {}
                    }
                    shape = Viewport2.CODE_10.code * -705657309;
                }

                // The packet carries no array lengths, so each count comes from the definition.
                // Sender and receiver must agree on these definitions.
                int modelCount = 0;
                if (definition.groupIds != null) {
                    if (guard >= 0) {
                        throw new IllegalStateException();
                    }
                    int groupIndex = -1;
                    int index = 0;
                    // Finds the first group whose id equals the shape. Its group length becomes
                    // the number of model ints to read.
                    while (index < definition.groupIds.length) {
                        if (guard >= 0) {
                            throw new IllegalStateException();
                        }
                        if (shape != definition.groupIds[index]) {
                            index++;
                            continue;
                        }
                        if (guard >= 0) {
                            throw new IllegalStateException();
                        }
                        groupIndex = index;
                        break;
                    }
                    modelCount = definition.groups[groupIndex].length;
                }

                // Both counts stay 0 when the definition has no such array, so a set flag bit then
                // reads nothing.
                int secondaryCount = 0;
                if (definition.secondaryValues != null) {
                    if (guard >= 0) {
                        throw new IllegalStateException();
                    }
                    secondaryCount = definition.secondaryValues.length;
                }

                int tertiaryCount = 0;
                if (null != definition.tertiaryValues) {
                    tertiaryCount = definition.tertiaryValues.length;
                }

                // With bit 0 set, no arrays are read and the override is cleared, whatever bits 1
                // to 3 say.
                if (1 == (flags & 1)) {
                    LocSlots.upsert(ScriptOpcodes3.pendingCount * -1687614093, x, y, layer, objectId, shape, null, -264777926);
                } else {
                    // Each array stays null unless its flag bit is set, and null arrays are passed
                    // to SceneLoader3 as they are.
                    int[] models = null;
                    if (2 == (flags & 2)) {
                        if (guard >= 0) {
                            while (true) {}
                        }
                        // Model values are full ints, one for each model in the matched group.
                        models = new int[modelCount];

                        for (int i = 0; i < modelCount; ++i) {
                            if (guard >= 0) {
                                return;
                            }
                            models[i] = reader.readInt(2081916186);
                        }
                    }

                    // Secondary and tertiary values are unsigned shorts stored into short arrays,
                    // so values above 32767 become negative.
                    short[] secondary = null;
                    if (4 == (flags & 4)) {
                        secondary = new short[secondaryCount];

                        for (int i = 0; i < secondaryCount; ++i) {
                            secondary[i] = (short) reader.readUnsignedShort((byte) 64);
                        }
                    }

                    short[] tertiary = null;
                    if ((flags & 8) == 8) {
                        tertiary = new short[tertiaryCount];

                        for (int i = 0; i < tertiaryCount; ++i) {
                            tertiary[i] = (short) reader.readUnsignedShort((byte) 55);
                        }
                    }

                    // The override is built with a key from SceneLocation.sceneKey, which is
                    // advanced just after, so the next override gets a new key value.
                    LocSlots.upsert(-1687614093 * ScriptOpcodes3.pendingCount, x, y, layer, objectId, shape, new SceneLoader3(2421732709475957955L * SceneLocation.sceneKey, models, secondary, tertiary),
                            -622573530);
                    // Advancing after the upsert means the key just used is not reused by the next
                    // override.
                    SceneLocation.sceneKey += 4842866521884939243L;
                }
                return;

            } else if (LocType.SIZE_6 == type) {
                if (guard >= 0) {
                    return;
                }
                int packed = reader.readUnsignedByteAdd(-417237000);
                int x = 1218348771 * MapBase.baseX + (packed >> 4 & 7);
                int y = (packed & 7) + -1980518787 * LocEntity.instanceCount;
                int typeAndRotation = reader.readUnsignedByteAdd(1685162377);
                int shape = typeAndRotation >> 2;
                int rotation = typeAndRotation & 3;
                int layer = client.objectIds[shape];
                // The extra int is read before the mode and bounds checks, so it is consumed even
                // when the object is not placed.
                int extra = reader.readIntMixed((byte) 0);
                // The bounds checks apply only without hasSecondary; in hasSecondary mode the
                // coordinates pass unchecked.
                if (!client.world.getMode(-790264225).hasSecondary(1887034586)) {
                    if (guard >= 0) {
                        return;
                    }
                    if (x < 0) {
                        return;
                    }
                    if (guard >= 0) {
                        throw new IllegalStateException();
                    }
                    if (y < 0) {
                        return;
                    }
                    if (guard >= 0) {
                        throw new IllegalStateException();
                    }
                    if (x >= client.world.getWidth((byte) 24)) {
                        return;
                    }
                    if (guard >= 0) {
                        throw new IllegalStateException();
                    }
                    if (y >= client.world.getHeight((byte) -78)) {
                        return;
                    }
                    if (guard >= 0) {
                        while (true) {}
                    }
                }
                // The layer comes from client.objectIds indexed by the shape. The rotation is the
                // low 2 bits of the shape byte.
                SceneLocation.addOrUpdateSceneObject(ScriptOpcodes3.pendingCount * -1687614093, x, y, layer, extra, shape, rotation, -285155214);
                return;

            } else {
                Logger.reportError("" + type, new RuntimeException(), (byte) -1);
                Client.logout(false, (byte) 25);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("cn.jz(").append(')').toString());
        }
    }
}
