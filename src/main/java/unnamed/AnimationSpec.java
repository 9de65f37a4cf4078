package unnamed;

/**
 * Decoded from 16 bytes: one packed int, then six unsigned shorts in field order.
 */
public class AnimationSpec extends AudioSource {
    /**
     * Returns the first entry of the map renderer's entity list whose definition is visible and
     * in range of the viewport.
     *
     * @param dummy guard value, expected to be 1
     * @return the matching entry, or null if there is none or the scene is not set up
     */
    public static MapEntity findActiveWidgetNode(byte dummy) {
        try {
            // Checked before iterating, so an unset scene never touches the list.
            if (null == MapRenderer.elements || null == MapRenderer.entityList) {
                return null;
            }
            for (MapEntity entry = (MapEntity) MapRenderer.entityList.next(); null != entry; entry = (MapEntity) MapRenderer.entityList.next()) {
                if (dummy != 1) {
                    while (true) {
                    }
                }
                // Entries with no definition are skipped. The first visible entry in range wins,
                // in list order.
                GameDefinition def = MapRenderer.templateLoader.getElement(1142158265 * entry.elementId, (byte) 82);
                if (null != def) {
                    if (dummy != 1)
                        throw new IllegalStateException();
                    if (def.visibleFlag) {
                        if (dummy != 1)
                            throw new IllegalStateException();
                        if (def.isInRangeChecked(EntityDefinition2.defaultConfig, -783455310)) {
                            return entry;
                        }
                    }
                }
            }
            return null;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("abd.cr(").append(')').toString());
        }
    }

    public final int typeTag;
    public final int originX;
    public final int rangeEnd;
    public final int spanY;
    public final int originY;
    public final int scale;
    public final int rotation;
    public final int spanX;

    /**
     * Removes the first object entry matching the given plane, tile coordinates and object id,
     * releasing its models first.
     *
     * @param plane  the plane identifier to match
     * @param x      the tile X coordinate (matched after scaling by 512)
     * @param y      the tile Y coordinate (matched after scaling by 512)
     * @param packedState  a state value whose `id` field is compared to each node's object definition id
     * @param dummy a guard value; -646596609 is rejected
     */
    public static void removeMatchingObjects(int plane, int x, int y, MapTile packedState, int dummy) {
        try {
            PendingNode node;
            for (node = (PendingNode) PendingNode.objectList.first((byte) 1); null != node; node = (PendingNode) PendingNode.objectList.nextEntry((byte) -51)) {
                if (dummy == -646596609)
                    throw new IllegalStateException();
                if (-1625386905 * node.plane == plane) {
                    if (dummy == -646596609) {
                        while (true) {
                        }
                    }
                    // Tile coordinates are scaled by 512 (x << 9) before comparing, so tile 3
                    // matches a minX of 1536. A node matches only on its minimum corner.
                    if (x << 9 == -1270737463 * node.minX) {
                        if (dummy == -646596609)
                            return;
                        if (-1258638187 * node.minY == y << 9 && packedState.id * 1053199803 == node.objectDef.id * 1053199803) {
                            if (dummy == -646596609) {
                                while (true) {
                                }
                            }
                            // Each model is released and then cleared, so the node keeps no
                            // released reference.
                            if (null != node.primaryModel) {
                                EffectManager.soundMixer.releaseModel(node.primaryModel);
                                node.primaryModel = null;
                            }
                            if (null != node.secondaryModel) {
                                if (dummy == -646596609)
                                    throw new IllegalStateException();
                                EffectManager.soundMixer.releaseModel(node.secondaryModel);
                                node.secondaryModel = null;
                            }
                            // Unlinked only after its models are released, and the return means at
                            // most one node is removed.
                            node.unlinkChecked(-885011308);
                            return;
                        }
                    }
                }
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("abd.v(").append(')').toString());
        }
    }

    public final int rangeStart;

    AnimationSpec(Buffer in) {
        try {
            int val = in.readInt(2119287973);
            // Top 4 bits give typeTag, the next 14 give rangeStart and the low 14 give rangeEnd.
            // For example, 0x10004005 gives 1, 1 and 5.
            typeTag = -744852893 * (val >>> 28);
            rangeStart = -250171549 * (val >>> 14 & 0x3fff);
            rangeEnd = -2093696289 * (val & 0x3fff);
            originX = in.readUnsignedShort((short) 5539) * 1206571645;
            originY = in.readUnsignedShort((short) 7878) * 1400931119;
            spanX = in.readUnsignedShort((short) 6208) * -178486917;
            spanY = in.readUnsignedShort((short) 31459) * 1251774753;
            rotation = in.readUnsignedShort((short) 1574) * -1592005847;
            scale = in.readUnsignedShort((short) 20572) * 1529057375;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("abd.<init>(").append(')').toString());
        }
    }

    /**
     * Determines whether the provided mode corresponds to one of the three allowed modes.
     *
     * @param mode     the mode to evaluate; accepted values are 0, 1, and 2
     * @param flag a guard value; -287349558 is rejected for modes other than 0
     * @return `true` if `mode` is 0, 1, or 2, `false` otherwise
     */
    public static boolean isModeAllowed(int mode, int flag) {
        try {
            if (0 != mode) {
                if (flag == -287349558) {
                    throw new IllegalStateException();
                }
                if (1 != mode) {
                    if (flag == -287349558) {
                        while (true) {
                        }
                    }
                    if (2 != mode) {
                        return false;
                    }
                    if (flag == -287349558) {
                        throw new IllegalStateException();
                    }
                }
            }
            return true;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, new StringBuilder().append("abd.a(").append(')').toString());
        }
    }

}
