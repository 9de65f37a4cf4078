/*
 * Builds and edits the client's scene from map data. The landscape readers walk an opcode stream.
 * They collect a SceneObjectState and store it in pageCache, place Oscillator entries in the scene
 * and fill the per-level byte grids in sizeY; the rotated readers take one 8x8 chunk of a source
 * region and the plain ones a whole 64x64 region. The location readers decode delta-coded ids and
 * positions and pass each loc to addLocWithTiles, which works out footprint, centre height and
 * entity kind, then adds it as ground decoration, area object, centrepiece object, wall
 * (addWallLoc) or wall decoration (addDiagonalLoc), updating clipping, LA calls and occluders. The
 * remove methods look a loc up by slot type and undo those same entries. markBridgeTiles runs
 * after locs are added: it merges bridge tiles, groups the tiles marked with bit 4 in
 * ContainerRegistry into occluder rectangles, then drops that array.
 */
package unnamed;

/**
 * Works on grid state it does not declare: scene, lowDetail, shadowsEnabled, the castShadow and
 * mapHeight values used as x and y bounds, worldKey heights, collisionMap, sizeY, lightOffset and
 * ContainerRegistry all come from the LandscapeBase side. Each bound is used only after
 * multiplying it by its fixed constant, for example castShadow * -950031199 for x, and any new
 * code must do the same.
 */
public class SceneBuilder extends LandscapeBase {

    static final int FLAG_ONE = 1;

    static final int FLAG_ZERO = 0;

    /**
     * When true, a definition whose scaled occluderType is -1 is treated as occluderType 1 by the
     * straight-wall and L-wall branches of the addWallLoc methods. Such a wall then still adds
     * occluder edges.
     */
    static boolean debugMode = false;

    /**
     * When true, addLocWithTiles drops locs whose typeCode passes Viewport2.isValidMain unless
     * their scaled occluderType is 1. It also drops roof shapes whose occluderType is 0, so only
     * occluding pieces of those two kinds are built.
     */
    static boolean hasLinkedTiles = false;

    /**
     * Page grid that receives the SceneObjectState built from opcodes 0, 2 and 128. The landscape
     * readers pass it to that state while parsing and then store the state in it with setTile,
     * addressed in 8-tile page units (tile coordinate >> 3).
     */
    SceneGrid pageCache;

    static final int MAX_LEVEL = 3;

    // direction deltas indexed by direction 0-3
    static final int[] DIR_DX = new int[]{1, 0, -1, 0};

    // indexed by direction 0-3
    static final int[] DIR_DY = new int[]{0, -1, 0, 1};

    // diagonal direction deltas indexed by direction 0-3
    static final int[] DIAG_DX = new int[]{1, -1, -1, 1};

    /**
     * Paired with DIAG_DX, gives the diagonal unit offset for shape 0-3: 0 → (+1, -1), 1 → (-1,
     * -1), 2 → (-1, +1), 3 → (+1, +1). The decoration branches multiply both by a span to push
     * diagonal wall decorations off the tile centre, as DIR_DX and DIR_DY do for straight ones.
     * Every index must be 0-3.
     */
    static final int[] DIAG_DY = new int[]{-1, -1, 1, 1};

    /**
     * Read in addLocWithTiles after multiplying by -1794625987 and compared with the incoming
     * plane. When plane is smaller, it is overwritten with plane * 609573141, so the comparison
     * and the store use different scale factors.
     */
    int lastRegionId = 218198815;

    static final int MAX_RAW_LEVEL = 2;

    /**
     * Definition store queried with getOrLoad(id) for a loc's MapTile. Adding uses it, removing
     * uses it, and the decoration branches use it to read the width of a wall already standing on
     * the tile.
     */
    CacheManager objectDefinitions;


    /**
     * Reads one 8x8 chunk of a 64x64 source region and places it rotated at destination tile
     * offsetX, offsetY. localX and localY pick the chunk, plane picks which source level's entries
     * and mode data are taken, and level picks the destination grid in sizeY. rotation 0-3 turns
     * the chunk. The buffer is consumed up to its end, opcode by opcode.
     */
    public final void loadLandscapeRegion(RenderContext renderContext, Buffer buffer, int level, int offsetX, int offsetY, int plane, int localX, int localY, int rotation) {
        // In low-detail mode nothing is parsed and the buffer position stays where it was.
        if (lowDetail) return;
        // Set to 1 once a mode-1 value lands inside the grid. If it stays 0, the destination area
        // of sizeY[level] is zeroed after the loop.
        int changed = 0;
        SceneObjectState objState = null;
        // For example, localX 13 gives 13 & 7 = 5 and baseX 40, so only source tiles 40..47 in x
        // belong to this chunk. baseY is derived the same way.
        int baseX = 8 * (localX & 7); // X-offset within the region
        int baseY = 8 * (localY & 7); // Y-offset within the region
        // The scaled read position is compared with data.length. Every opcode handler must consume
        // exactly its own bytes, or the next byte is misread as an opcode.
        while (buffer.position * 1993162403 < buffer.data.length) {
            // Opcodes 0, 1, 2, 128 and 129 are handled. Any other value throws below, which aborts
            // the whole chunk.
            int opcode = buffer.readUnsignedByte((short) 31700); // Read opcode
            if (0 == opcode) {
                // The first opcode 0 constructs the state straight from the buffer, and later ones
                // add to the same object through readBase. A call therefore builds at most one
                // SceneObjectState; opcodes 2 and 128 create one only if none exists.
                if (null == objState)
                    objState = new SceneObjectState(buffer, pageCache);
                else
                    objState.readBase(buffer, pageCache, -2089157704);
            } else if (opcode == 1) {
                // Entry count, read as an unsigned byte. Every entry is parsed from the buffer
                // even when it is then discarded, which keeps the stream aligned.
                int count = buffer.readUnsignedByte((short) 31055);
                if (count > 0) {
                    for (int n = 0; n < count; n++) {

                        // The constructor reads the entry's fields from the buffer and receives
                        // the scene's frameIndex times -777602581.
                        Oscillator entry = new Oscillator(renderContext, scene.frameIndex * -777602581, buffer, 2);
                        // Only entries whose scaled shape equals 31 carry an extra lookup id in
                        // the stream. It is read here, and the fetched model's four scaled values
                        // are copied onto the entry with setParamsSafe. Skipping this read for
                        // shape 31 would shift every later byte.
                        if (31 == 909053665 * entry.shape) {
                            Model model = ObjectEventTask.sharedConfig.getModel(buffer.readLookupId((byte) -16), 613781970);
                            entry.setParamsSafe(-1845806323 * model.firstValue, 1971715727 * model.thirdValue, -1324002065 * model.secondValue, 1612493603 * model.flagBits, (byte) -41);
                        }
                        // Entries are placed only when the render context reports a frame count
                        // above 0. Otherwise they were still read and are simply dropped.
                        if (renderContext.getFrameCount() > 0) {
                            Sprite sprite = entry.sprite;
                            // Positions are in fine units of 512 per tile, so >> 9 gives the tile.
                            // getY feeds the tile x and getX the tile y, and the rotation calls
                            // below keep that pairing.
                            int tileX = sprite.getY((byte) 7) >> 9;
                            int tileY = sprite.getX((byte) 53) >> 9;
                            // Keeps entries whose scaled flags equal the requested source plane
                            // and whose tile lies inside the chunk. With baseX 40, only tile x
                            // 40..47 passes.
                            if (plane == -1309277473 * entry.flags && tileX >= baseX && tileX < 8 + baseX && tileY >= baseY && tileY < baseY + 8) {
                                // & 4095 keeps the fine position inside its 8-tile span of 4096
                                // units. Codec.rotate turns that span by rotation, then the
                                // destination origin offsetX << 9 is added. py uses
                                // GameUi.computeTransform on the same pair.
                                int px = (offsetX << 9) + Codec.rotate(sprite.getY((byte) 7) & 4095, sprite.getX((byte) 11) & 4095, rotation, (byte) 103);
                                int py = (offsetY << 9) + GameUi.computeTransform(sprite.getY((byte) 7) & 4095, sprite.getX((byte) 97) & 4095, rotation, (short) 28067);
                                // gx and gy are the destination tiles. Entries that rotation or
                                // offset push outside 0 up to the grid bounds are skipped.
                                int gx = px >> 9;
                                int gy = py >> 9;
                                if (gx >= 0 && gy >= 0 && gx < castShadow * -950031199 && gy < mapHeight * -850741939) {
                                    // The vertical position is the worldKey height of the
                                    // destination tile on plane minus the sprite's own Z. The
                                    // entry then joins the scene.
                                    sprite.setPositionChecked(px, this.worldKey[plane][gx][gy] - sprite.getZ(-2119456427), py, (byte) 56);
                                    scene.addEntity(entry, (byte) 13);
                                }
                            }
                        }
                    }
                }
            } else if (opcode == 2) {
                // A supplement may arrive before any opcode 0, so an empty state is created first
                // and opcode 0 later fills it through readBase.
                if (objState == null)
                    objState = new SceneObjectState();
                objState.readSupplement(buffer, 65535);

            } else if (128 == opcode) {
                // Extended data likewise starts an empty state if none exists. It reads with
                // pageCache, as opcode 0 does.
                if (null == objState) objState = new SceneObjectState();
                objState.readExtended(buffer, pageCache, (byte) -33);
            } else if (opcode == 129) {
                // one mode byte per level, followed by the level's data

                if (sizeY == null) {
                    // The outer array has four levels. Each inner grid is allocated only by mode
                    // 1, so mode 0 on a level that was never allocated does nothing.
                    sizeY = new byte[4][][];
                }
                for (int n = 0; n < 4; n++) {
                    // One mode byte per level n. Mode 0 clears, mode 1 is followed by 256 block
                    // values, and any other mode reads no further bytes in this method.
                    byte mode = buffer.readByte(1850914224);
                    // Mode 0 acts only when sizeY[level] already exists and n is not above plane.
                    // It writes zeros from offsetX up to but not including offsetX + 7, and the
                    // same in y, after clamping both ends into 0 up to the grid bound.
                    if (mode == 0 && sizeY[level] != null) {
                        if (n <= plane) {
                            int x0 = offsetX;
                            int x1 = 7 + offsetX;
                            int y0 = offsetY;
                            int y1 = 7 + offsetY;
                            // Clamping example: offsetX -3 moves the start to 0 while the end
                            // stays 4. With an x bound of 104 and offsetX 100, the end 107 becomes
                            // 104, so columns 100..103 are cleared.
                            if (x0 < 0) {
                                x0 = 0;
                            } else if (x0 >= castShadow * -950031199) {
                                x0 = -950031199 * castShadow;
                            }
                            if (x1 < 0) {
                                x1 = 0;
                            } else if (x1 >= castShadow * -950031199) {
                                x1 = -950031199 * castShadow;
                            }
                            if (y0 < 0) {
                                y0 = 0;
                            } else if (y0 >= mapHeight * -850741939) {
                                y0 = mapHeight * -850741939;
                            }
                            if (y1 < 0) {
                                y1 = 0;
                            } else if (y1 >= mapHeight * -850741939) {
                                y1 = mapHeight * -850741939;
                            }
                            for (; x0 < x1; x0++) {
                                for (int y = y0; y < y1; y++) {
                                    sizeY[level][x0][y] = 0;
                                }
                            }
                        }
                    } else if (1 == mode) { // mode 1: one value per 4x4 block
                        // The grid is allocated one larger than the scaled width and height, so
                        // indexes up to and including each bound are valid.
                        if (sizeY[level] == null) {
                            sizeY[level] = new byte[castShadow * -950031199 + 1][1 + mapHeight * -850741939];
                        }
                        // The 64x64 source region is covered by 16x16 blocks of 4x4 tiles, one
                        // byte per block in x-major order, which makes 256 bytes per mode-1 level.
                        for (int x0 = 0; x0 < 64; x0 += 4) {
                            for (int y0 = 0; y0 < 64; y0 += 4) {
                                // Read for every block, even when n is above plane, so the stream
                                // stays aligned while those values are discarded.
                                byte value = buffer.readByte(1887926543);
                                if (n <= plane) {
                                    for (int x1 = x0; x1 < x0 + 4; x1++) {
                                        for (int y1 = y0; y1 < 4 + y0; y1++) {
                                            // Only source tiles inside the chosen chunk are
                                            // written. For baseX 40, a block starting at x0 40
                                            // contributes all four columns and a block at x0 36
                                            // contributes none.
                                            if (x1 >= baseX && x1 < baseX + 8 && y1 >= baseY && y1 < baseY + 8) {
                                                // The tile within the chunk, (x1 & 7, y1 & 7), is
                                                // rotated and added to the destination offset. Every
                                                // level n ≤ plane writes into the same sizeY[level],
                                                // so a later n overwrites an earlier one at a shared
                                                // tile.
                                                int gx = offsetX + TileRotation2.rotateX(x1 & 7, y1 & 7, rotation);
                                                int gy = offsetY + Tile.rotateCoordinate(x1 & 7, y1 & 7, rotation, -114277089);
                                                if (gx >= 0 && gx < -950031199 * castShadow && gy >= 0 && gy < -850741939 * mapHeight) {
                                                    sizeY[level][gx][gy] = value;
                                                    changed = 1;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Unknown opcodes abort parsing with an empty message. The caller gets the
                // exception, with nothing in this method undone.
                throw new IllegalStateException("");
            }
        }
        if (null != objState) {
            // The page index is the destination tile divided by 8, so offsetX 104 gives page 13.
            // Only this one page receives the state.
            pageCache.setTile(offsetX >> 3, offsetY >> 3, objState, -283036975);
        }
        // When no mode-1 value landed, the destination area is zeroed without clamping.
        // offsetX..offsetX+6 and offsetY..offsetY+6 must therefore lie inside sizeY[level].
        if (changed == 0 && null != sizeY && sizeY[level] != null) {
            int x0 = 7 + offsetX;
            int y0 = 7 + offsetY;
            for (int x1 = offsetX; x1 < x0; x1++) {
                for (int y1 = offsetY; y1 < y0; y1++) {
                    sizeY[level][x1][y1] = 0;
                }
            }
        }

    }

    /**
     * Must run after the locs are added, because it uses the bit-4 marks that addLocWithTiles sets
     * in ContainerRegistry and then drops that array. The merging and occluder work runs only when
     * guardFlag is false and guard is below -457525076. With guardFlag true, the method only calls
     * beginBuild and releases ContainerRegistry.
     */
    public final void markBridgeTiles(RenderContext renderContext, boolean guardFlag, int guard) {
        try {
            // Starts the scene build before any bridge merge or occluder area is added.
            scene.beginBuild();
            if (!guardFlag) {
                if (guard >= -457525076) {
                    while (true) ;
                }
                // Bridge merging needs the scaled lightOffset above 1. That same value is the
                // level bound of the occluder scan below.
                if (lightOffset * 1633088433 > 1) {
                    if (guard >= -457525076)
                        return;
                    for (int x = 0; x < castShadow * -950031199; x++) {
                        if (guard >= -457525076)
                            return;
                        for (int y = 0; y < mapHeight * -850741939; y++) {
                            if (guard >= -457525076)
                                throw new IllegalStateException();
                            // A tile whose level-1 collision flags carry bit 2 is passed to
                            // scene.mergeBridge. readLocations uses the same bit to send that
                            // tile's clipping one level lower.
                            if ((collisionMap.flags[1][x][y] & 2) == 2) {
                                if (guard >= -457525076) {
                                    while (true) ;
                                }
                                scene.mergeBridge(x, y, (byte) 35);
                            }
                        }
                    }
                }
                // groups neighbouring tiles carrying flag 4 into rectangles of at most 10 tiles per side
                for (int x = 0; x < 1633088433 * lightOffset; x++) {
                    if (guard >= -457525076) {
                        while (true) ;
                    }
                    for (int y = 0; y <= -850741939 * mapHeight; y++) {
                        if (guard >= -457525076) {
                            while (true) ;
                        }
                        for (int plane = 0; plane <= -950031199 * castShadow; plane++) {
                            // Bit 4 is set by addLocWithTiles on roof tiles above plane 0 that
                            // have a nonzero occluderType.
                            if ((ContainerRegistry[x][plane][y] & 4) != 0) {
                                if (guard >= -457525076) {
                                    return;
                                }
                                // Starts from a 1x1 rectangle at the found tile. It then grows in
                                // y downward, in y upward, in x leftward and in x rightward, in
                                // that order.
                                int minX = plane;
                                int maxX = plane;
                                int minY = y;
                                int maxY = y;
                                // Extends downward while the tile below is marked. The size test
                                // comes after the neighbour test, so the span can reach maxY -
                                // minY = 10, which is eleven rows.
                                for (; minY > 0; minY--) {
                                    if (guard >= -457525076) {
                                        return;
                                    }
                                    if ((ContainerRegistry[x][plane][minY - 1] & 4) == 0) {
                                        break;
                                    }
                                    if (guard >= -457525076) {
                                        throw new IllegalStateException();
                                    }
                                    if (maxY - minY >= 10) {
                                        break;
                                    }
                                    if (guard >= -457525076) {
                                        return;
                                    }
                                }
                                // Extends upward the same way. Reading index maxY + 1 while maxY
                                // is below the grid height depends on that extra row in the array.
                                for (; maxY < mapHeight * -850741939; maxY++) {
                                    if (guard >= -457525076) {
                                        while (true) ;
                                    }
                                    if ((ContainerRegistry[x][plane][1 + maxY] & 4) == 0) {
                                        break;
                                    }
                                    if (guard >= -457525076) {
                                        while (true) ;
                                    }
                                    if (maxY - minY >= 10) {
                                        break;
                                    }
                                    if (guard >= -457525076) {
                                        throw new IllegalStateException();
                                    }
                                }
                                // A column is added on the left only when every row from minY to
                                // maxY in it is marked, so the rectangle stays fully covered by
                                // marked tiles. The x growth is also held to a difference of 10.
                                while (minX > 0 && (maxX - minX) < 10) {
                                    if (guard >= -457525076) {
                                        throw new IllegalStateException();
                                    }
                                    boolean checkLeft = true;
                                    for (int k = minY; k <= maxY; k++) {
                                        if (guard >= -457525076) {
                                            return;
                                        }
                                        if ((ContainerRegistry[x][minX - 1][k] & 4) == 0) {
                                            if (guard >= -457525076) {
                                                throw new IllegalStateException();
                                            }
                                            checkLeft = false;
                                            break;
                                        }
                                    }
                                    if (!checkLeft) {
                                        break;
                                    }
                                    minX--;
                                }
                                // The right-hand growth mirrors the left one. maxX is increased
                                // only after the inner loop has confirmed the whole next column.
                                while (maxX < -950031199 * castShadow && (maxX - minX) < 10) {
                                    boolean checkRight = true;
                                    int k = minY;
                                    while (true) {
                                        if (k > maxY) {
                                            maxX++;
                                            break;
                                        }
                                        if (guard >= -457525076) {
                                            throw new IllegalStateException();
                                        }
                                        if ((ContainerRegistry[x][maxX + 1][k] & 4) == 0) {
                                            if (guard >= -457525076) {
                                                return;
                                            }
                                            checkRight = false;
                                            break;
                                        }
                                        k++;
                                    }
                                    if (!checkRight) {
                                        break;
                                    }
                                }
                                // Rectangles covering fewer than 4 tiles are skipped and keep
                                // their marks. A 1x3 strip gives 3 and is left as is, while a 2x2
                                // block gives 4 and becomes an occluder.
                                if ((maxX - minX + 1) * (maxY - minY + 1) >= 4) {
                                    if (guard >= -457525076) {
                                        throw new IllegalStateException();
                                    }
                                    // The worldKey height at the rectangle's minimum corner on
                                    // that level is used as both heights of the area.
                                    int k = this.worldKey[x][minX][minY];
                                    // Bounds are in fine units: minX << 9 to (maxX << 9) + 512
                                    // covers whole tiles. For example, minX 3 and maxX 5 give
                                    // 1536..3072.
                                    scene.occluders.addArea(4, x, minX << 9, 512 + (maxX << 9), minY << 9, (maxY << 9) + 512, k, k);
                                    // Clearing bit 4 on the covered tiles stops later scan
                                    // positions from building overlapping rectangles over them.
                                    for (int tx = minX; tx <= maxX; tx++) {
                                        if (guard >= -457525076) {
                                            throw new IllegalStateException();
                                        }
                                        for (int ty = minY; ty <= maxY; ty++)
                                            ContainerRegistry[x][tx][ty] &= ~4;
                                    }
                                }
                            }
                        }
                    }
                }
                // Finalises the occluder set after every area has been added.
                scene.occluders.build();
            }
            // Released on both guardFlag paths, so no marks survive this call.
            ContainerRegistry = (byte[][][]) null;
        } catch (RuntimeException e) {
            // Runtime failures are rethrown wrapped with this method's tag.
            throw ExceptionWrapper.wrapException(e, "aac.bl(" + ')');
        }
    }

    /**
     * Parses the same chunk stream as loadLandscapeRegion, with the same filtering, rotation and
     * level handling. Each guard check diverts (return, throw or endless loop) when guard is at
     * most 1086428985, so the parsing runs only for larger guard values.
     */
    public final void loadLandscapeRegionChecked(RenderContext renderContext, Buffer buffer, int level, int offsetX, int offsetY, int plane, int localX, int localY, int rotation, int guard) {
        try {
            if (lowDetail) {
                return;
            }
            int changed = 0;
            SceneObjectState objState = null;
            int baseX = 8 * (localX & 7);
            int baseY = 8 * (localY & 7);
            // The loop condition, the opcode set and the order in which bytes are read match
            // loadLandscapeRegion, so both accept the same stream.
            while (buffer.position * 1993162403 < buffer.data.length) {
                if (guard <= 1086428985) {
                    throw new IllegalStateException();
                }
                int opcode = buffer.readUnsignedByte((short) 20104);
                if (0 == opcode) {
                    if (guard <= 1086428985) {
                        while (true) ;
                    }
                    if (null == objState) {
                        // continue ends handling of this opcode, taking the place of the else-if
                        // chain the other readers use.
                        objState = new SceneObjectState(buffer, pageCache);
                        continue;
                    }
                    objState.readBase(buffer, pageCache, -2033724689);
                    continue;
                }
                if (opcode == 1) {
                    if (guard <= 1086428985) {
                        while (true) ;
                    }
                    int count = buffer.readUnsignedByte((short) 25158);
                    if (count > 0) {
                        if (guard <= 1086428985) {
                            while (true) ;
                        }
                        for (int n = 0; n < count; n++) {
                            if (guard <= 1086428985) {
                                return;
                            }
                            // Built from the stream exactly as in the other readers, including the
                            // extra lookup id for scaled shape 31.
                            Oscillator entry = new Oscillator(renderContext, scene.frameIndex * -777602581, buffer, 2);
                            if (31 == 909053665 * entry.shape) {
                                if (guard <= 1086428985) {
                                    while (true) ;
                                }
                                Model model = ObjectEventTask.sharedConfig.getModel(buffer.readLookupId((byte) 11), 613781970);
                                entry.setParamsSafe(-1845806323 * model.firstValue, 1971715727 * model.thirdValue, -1324002065 * model.secondValue, 1612493603 * model.flagBits, (byte) -125);
                            }
                            if (renderContext.getFrameCount() > 0) {
                                if (guard <= 1086428985) {
                                    return;
                                }
                                Sprite sprite = entry.sprite;
                                int tileX = sprite.getY((byte) 7) >> 9;
                                int tileY = sprite.getX((byte) 56) >> 9;
                                // The nested tests check plane, then tileX against baseX..baseX+7,
                                // then tileY against baseY..baseY+7, one condition per level of
                                // nesting.
                                if (plane == -1309277473 * entry.flags) {
                                    if (guard <= 1086428985) {
                                        return;
                                    }
                                    if (tileX >= baseX) {
                                        if (guard <= 1086428985) {
                                            throw new IllegalStateException();
                                        }
                                        if (tileX < 8 + baseX) {
                                            if (guard <= 1086428985) {
                                                return;
                                            }
                                            if (tileY >= baseY && tileY < baseY + 8) {
                                                // The same rotation of the fine position within its
                                                // 4096-unit span as in loadLandscapeRegion, added to
                                                // the destination origin in fine units.
                                                int px = (offsetX << 9) + Codec.rotate(sprite.getY((byte) 7) & 4095, sprite.getX((byte) 17) & 4095, rotation, (byte) 122);
                                                int py = (offsetY << 9) + GameUi.computeTransform(sprite.getY((byte) 7) & 4095, sprite.getX((byte) 117) & 4095, rotation, (short) 19583);
                                                int gx = px >> 9;
                                                int gy = py >> 9;
                                                if (gx >= 0) {
                                                    if (guard <= 1086428985) {
                                                        return;
                                                    }
                                                    if (gy >= 0) {
                                                        if (guard <= 1086428985) {
                                                            while (true) ;
                                                        }
                                                        if (gx < castShadow * -950031199) {
                                                            if (guard <= 1086428985) {
                                                                return;
                                                            }
                                                            if (gy < mapHeight * -850741939) {
                                                                if (guard <= 1086428985) {
                                                                    throw new IllegalStateException();
                                                                }
                                                                sprite.setPositionChecked(px, this.worldKey[plane][gx][gy] - sprite.getZ(-2119456427), py, (byte) 45);
                                                                scene.addEntity(entry, (byte) -51);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    continue;
                }
                if (opcode == 2) {
                    if (guard <= 1086428985) {
                        while (true) ;
                    }
                    if (objState == null) objState = new SceneObjectState();
                    objState.readSupplement(buffer, 65535);
                    continue;
                }
                if (128 == opcode) {
                    if (null == objState) {
                        if (guard <= 1086428985) {
                            while (true) ;
                        }
                        objState = new SceneObjectState();
                    }
                    objState.readExtended(buffer, pageCache, (byte) -50);
                    continue;
                }
                if (opcode != 129) {
                    throw new IllegalStateException("");
                }
                if (sizeY == null) {
                    if (guard <= 1086428985) {
                        throw new IllegalStateException();
                    }
                    sizeY = new byte[4][][];
                }
                for (int n = 0; n < 4; n++) {
                    if (guard <= 1086428985) {
                        while (true) ;
                    }
                    byte mode = buffer.readByte(1294076692);
                    // Mode 0 with an existing grid clears the area and continues with the next
                    // level. With no grid it falls through, matches neither 1 nor 2, and reads
                    // nothing.
                    if (mode == 0) {
                        if (guard <= 1086428985) {
                            return;
                        }
                        if (sizeY[level] != null) {
                            if (guard <= 1086428985) {
                                while (true) ;
                            }
                            if (n <= plane) {
                                if (guard <= 1086428985) {
                                    while (true) ;
                                }
                                int x0 = offsetX;
                                int x1 = 7 + offsetX;
                                int y0 = offsetY;
                                int y1 = 7 + offsetY;
                                if (x0 < 0) {
                                    if (guard <= 1086428985) {
                                        return;
                                    }
                                    x0 = 0;
                                } else if (x0 >= castShadow * -950031199) {
                                    if (guard <= 1086428985) {
                                        throw new IllegalStateException();
                                    }
                                    x0 = -950031199 * castShadow;
                                }
                                if (x1 < 0) {
                                    if (guard <= 1086428985) {
                                        while (true) ;
                                    }
                                    x1 = 0;
                                } else if (x1 >= -950031199 * castShadow) {
                                    if (guard <= 1086428985) {
                                        while (true) ;
                                    }
                                    x1 = -950031199 * castShadow;
                                }
                                if (y0 < 0) {
                                    if (guard <= 1086428985) {
                                        throw new IllegalStateException();
                                    }
                                    y0 = 0;
                                } else if (y0 >= -850741939 * mapHeight) {
                                    if (guard <= 1086428985) {
                                        while (true) ;
                                    }
                                    y0 = mapHeight * -850741939;
                                }
                                if (y1 < 0) {
                                    if (guard <= 1086428985) {
                                        while (true) ;
                                    }
                                    y1 = 0;
                                } else if (y1 >= -850741939 * mapHeight) {
                                    y1 = -850741939 * mapHeight;
                                }
                                for (; x0 < x1; x0++) {
                                    if (guard <= 1086428985) {
                                        throw new IllegalStateException();
                                    }
                                    for (int y = y0; y < y1; y++) {
                                        if (guard <= 1086428985) {
                                            return;
                                        }
                                        sizeY[level][x0][y] = 0;
                                    }
                                }
                            }
                            continue;
                        }
                    }
                    // Mode 1 reads 256 block values whatever the level. Only those with n ≤ plane
                    // that land inside the chunk and the grid are written, and each such write
                    // sets changed.
                    if (1 == mode) {
                        if (guard <= 1086428985) {
                            while (true) ;
                        }
                        if (sizeY[level] == null) {
                            if (guard <= 1086428985) {
                                while (true) ;
                            }
                            sizeY[level] = new byte[castShadow * -950031199 + 1][1 + -850741939 * mapHeight];
                        }
                        for (int x0 = 0; x0 < 64; x0 += 4) {
                            if (guard <= 1086428985) {
                                throw new IllegalStateException();
                            }
                            for (int y0 = 0; y0 < 64; y0 += 4) {
                                if (guard <= 1086428985) {
                                    throw new IllegalStateException();
                                }
                                byte value = buffer.readByte(923264470);
                                if (n <= plane) {
                                    if (guard <= 1086428985) {
                                        return;
                                    }
                                    for (int x1 = x0; x1 < x0 + 4; x1++) {
                                        if (guard <= 1086428985) {
                                            return;
                                        }
                                        for (int y1 = y0; y1 < 4 + y0; y1++) {
                                            if (guard <= 1086428985) {
                                                while (true) ;
                                            }
                                            if (x1 >= baseX) {
                                                if (guard <= 1086428985) {
                                                    while (true) ;
                                                }
                                                if (x1 < baseX + 8) {
                                                    if (y1 >= baseY) {
                                                        if (guard <= 1086428985) {
                                                            while (true) ;
                                                        }
                                                        if (y1 < baseY + 8) {
                                                            if (guard <= 1086428985) {
                                                                return;
                                                            }
                                                            int gx = offsetX + TileRotation2.rotateX(x1 & 7, y1 & 7, rotation);
                                                            int gy = offsetY + Tile.rotateCoordinate(x1 & 7, y1 & 7, rotation, -114277089);
                                                            if (gx >= 0) {
                                                                if (guard <= 1086428985) {
                                                                    while (true) ;
                                                                }
                                                                if (gx < -950031199 * castShadow) {
                                                                    if (guard <= 1086428985) {
                                                                        return;
                                                                    }
                                                                    if (gy >= 0) {
                                                                        if (guard <= 1086428985) {
                                                                            return;
                                                                        }
                                                                        if (gy < -850741939 * mapHeight) {
                                                                            if (guard <= 1086428985) {
                                                                                return;
                                                                            }
                                                                            sizeY[level][gx][gy] = value;
                                                                            changed = 1;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Mode 2 reaches only a guard check here. No bytes are read for it and
                        // sizeY is unchanged.
                        if (2 == mode) {
                            if (guard <= 1086428985) {
                                return;
                            }
                        }
                    }
                }
            }
            if (null != objState) {
                if (guard <= 1086428985) {
                    throw new IllegalStateException();
                }
                // One page, the destination tile divided by 8, receives the collected state.
                pageCache.setTile(offsetX >> 3, offsetY >> 3, objState, -2004717428);
            }
            // Without any mode-1 write, the unclamped area offsetX..offsetX+6 by
            // offsetY..offsetY+6 of sizeY[level] is zeroed when that grid exists.
            if (changed == 0) {
                if (guard <= 1086428985) {
                    throw new IllegalStateException();
                }
                if (null != sizeY) {
                    if (guard <= 1086428985) {
                        return;
                    }
                    if (sizeY[level] != null) {
                        int x0 = 7 + offsetX;
                        int y0 = 7 + offsetY;
                        for (int x1 = offsetX; x1 < x0; x1++) {
                            if (guard <= 1086428985) {
                                throw new IllegalStateException();
                            }
                            for (int y1 = offsetY; y1 < y0; y1++) {
                                if (guard <= 1086428985) {
                                    while (true) ;
                                }
                                sizeY[level][x1][y1] = 0;
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            // Runtime failures are rethrown wrapped with this method's tag.
            throw ExceptionWrapper.wrapException(e, "aac.bp(" + ')');
        }
    }

    /**
     * Decodes a whole region's location list and adds every loc that falls inside the grid's inner
     * area, with no rotation. offsetX and offsetY are the region's destination origin. collisions
     * holds one map per level. Each loc is passed to addLocWithTiles on its own packed plane.
     */
    public final void readLocations(RenderContext renderContext, byte[] data, int offsetX, int offsetY, CollisionMap2[] collisions, short s) {
        try {
            Buffer buffer = new Buffer(data);
            // Ids are sent as deltas. Starting at -1 means the first delta d gives id d - 1; for
            // example, deltas 5 then 3 give ids 4 and 7.
            int packed = -1;
            while (true) {
                // A zero id delta ends the stream.
                int skip = buffer.readIdDelta((byte) 31);
                if (skip == 0)
                    break;
                packed += skip;
                // The position accumulator restarts at 0 for each id, because positions are also
                // delta coded within one id's group.
                int pos = 0;
                while (true) {
                    // A zero position delta ends this id's group. With s at 732 or more, the whole
                    // read stops here instead.
                    int delta = buffer.readPositionDelta(500091560);
                    if (delta == 0) {
                        if (s >= 732)
                            return;
                        break;
                    }
                    // pos packs y in bits 0-5, x in bits 6-11 and plane above that. For example,
                    // pos 4741 = 4096 + 10 * 64 + 5 gives plane 1, x 10, y 5.
                    pos += delta - 1;
                    int localY = pos & 63;
                    int localX = pos >> 6 & 63;
                    int plane = pos >> 12;
                    // Info byte: the type is in the upper six bits and the rotation in the low
                    // two. For example, 42 gives type 10 and rotation 2.
                    int info = buffer.readUnsignedByte((short) 18815);
                    int type = info >> 2;
                    int rotation = info & 3;
                    int gx = localX + offsetX;
                    int gy = localY + offsetY;
                    // Locs on the outer ring of the grid are skipped: both coordinates must be
                    // above 0 and below the scaled bound minus 1.
                    if (gx > 0) {
                        if (s >= 732) {
                            while (true) ;
                        }
                        if (gy > 0) {
                            if (s >= 732) {
                                while (true) ;
                            }
                            if (gx < -950031199 * castShadow - 1) {
                                if (s >= 732)
                                    throw new IllegalStateException();
                                if (gy < -850741939 * mapHeight - 1) {
                                    CollisionMap2 collision = null;
                                    // In low-detail mode collision stays null. The loc is still
                                    // built, but addLocWithTiles adds no clipping for it.
                                    if (!lowDetail) {
                                        if (s >= 732) {
                                            while (true) ;
                                        }
                                        int ci = plane;
                                        // On a tile whose level-1 flags carry bit 2, clipping goes
                                        // to the map one level down. A plane-0 loc there gives
                                        // index -1 and gets no collision map.
                                        if (2 == (collisionMap.flags[1][gx][gy] & 2)) {
                                            if (s >= 732)
                                                throw new IllegalStateException();
                                            ci--;
                                        }
                                        if (ci >= 0) {
                                            if (s >= 732) {
                                                while (true) ;
                                            }
                                            collision = collisions[ci];
                                        }
                                    }
                                    // plane is passed both as the height level and as the scene
                                    // plane. The info rotation goes in the shape slot, type goes
                                    // as the type code, and -1 as rotationArg lets addLocWithTiles
                                    // choose the static entity classes.
                                    addLocWithTiles(renderContext, plane, plane, gx, gy, packed, rotation, type, collision, -1, -755881672);
                                }
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aac.br(" + ')');
        }
    }

    /**
     * Removes the loc in slot type 0 (wall), 1 (wall decoration), 2 (object) or 3 (ground
     * decoration) at plane, x, y from the scene, the clipping and the occluders. An empty slot
     * does nothing. The branches run only when guard equals -1232102471. collision must be
     * non-null whenever the removed definition has a clip type.
     */
    void addLocDecor(RenderContext renderContext, int plane, int type, int x, int y, CollisionMap2 collision, int guard) {
        try {
            // The lookup passes a guard below getLocByTypeChecked's limit, so the slot is read
            // normally.
            ChannelBuffer locRef = this.getLocByTypeChecked(plane, type, x, y, -947649479);
            if (null != locRef) {
                MapTile tile = objectDefinitions.getOrLoad(locRef.getValue(-1835211403), (byte) -25);
                // findByte gives the shape code the loc was added with, and getSlot gives its
                // rotation. Both are needed to undo the clipping and occluder edges exactly as
                // they were added.
                int info = locRef.findByte((byte) -1);
                int rotation = locRef.getSlot(1911643432);
                // For definitions that report isFlagged, objects matching this tile and definition
                // are also removed through AnimationSpec.
                if (tile.isFlagged((short) -9434))
                    AnimationSpec.removeMatchingObjects(plane, x, y, tile, -1116601995);
                // A flagged loc entity goes through fillFrom with the render context before the
                // scene entry is dropped.
                if (locRef.isFlagged(1382545433))
                    locRef.fillFrom(renderContext, -274241498);
                if (0 == type) {
                    if (guard != -1232102471)
                        return;
                    // The wall and its link entry are both dropped before the clipping is undone.
                    scene.removeWall(plane, x, y, 85173445);
                    scene.unlinkWall(plane, x, y, (byte) 29);
                    if (0 != -134102267 * tile.clipType) {
                        if (guard != -1232102471)
                            throw new IllegalStateException();
                        // mirror and inverted are derived as they were when the wall was added:
                        // blocksProjectiles as is, and inverted true unless the definition ignores
                        // clipping.
                        boolean mirror = tile.blocksProjectiles;
                        boolean inverted;
                        if (!tile.ignoresClipping) {
                            if (guard != -1232102471)
                                return;
                            inverted = true;
                        } else
                            inverted = false;
                        collision.removeWall(x, y, info, rotation, mirror, inverted, -1965190791);
                    }
                    // The occluder edges removed per rotation match those addWallLoc adds for a
                    // straight wall: rotation 0 gives type 1 at (x, y), 1 gives type 2 at (x,
                    // y+1), 2 gives type 1 at (x+1, y), and 3 gives type 2 at (x, y).
                    if (1 == tile.occluderType * 710777277) {
                        if (guard != -1232102471) {
                            while (true) ;
                        }
                        if (rotation == 0) {
                            if (guard != -1232102471)
                                return;
                            scene.occluders.removeEdge(1, plane, x, y);
                        } else if (rotation == 1) {
                            if (guard != -1232102471) {
                                while (true) ;
                            }
                            scene.occluders.removeEdge(2, plane, x, 1 + y);
                        } else if (rotation == 2) {
                            if (guard != -1232102471)
                                return;
                            scene.occluders.removeEdge(1, plane, 1 + x, y);
                        } else if (rotation == 3) {
                            if (guard != -1232102471)
                                return;
                            scene.occluders.removeEdge(2, plane, x, y);
                        }
                    }
                } else if (1 == type) {
                    scene.removeWallDecoration(plane, x, y, 45826655);
                    scene.unlinkWallDecoration(plane, x, y, -2142792366);
                } else if (2 == type) {
                    if (guard != -1232102471)
                        return;
                    // Objects are looked up and removed with client.defaultFilter, the same filter
                    // getLocByTypeChecked uses.
                    scene.removeObject(plane, x, y, client.defaultFilter, -1713727110);
                    if (0 != -134102267 * tile.clipType) {
                        if (guard != -1232102471)
                            return;
                        // Clipping is removed only when the footprint fits inside the grid with
                        // sizeX and sizeY each tested against both axes. addLocWithTiles swaps
                        // them for rotations 1 and 3, so both orientations are checked. If either
                        // fails, the collision flags stay.
                        if (x + tile.sizeX * -722332407 < -950031199 * castShadow) {
                            if (guard != -1232102471)
                                return;
                            if (y + -722332407 * tile.sizeX < -850741939 * mapHeight) {
                                if (guard != -1232102471)
                                    return;
                                if (x + tile.sizeY * -324054227 < -950031199 * castShadow) {
                                    if (guard != -1232102471)
                                        throw new IllegalStateException();
                                    if (y + -324054227 * tile.sizeY < -850741939 * mapHeight) {
                                        int w = tile.sizeX * -722332407;
                                        int h = tile.sizeY * -324054227;
                                        boolean mirror = tile.blocksProjectiles;
                                        boolean inverted;
                                        if (!tile.ignoresClipping) {
                                            if (guard != -1232102471)
                                                return;
                                            inverted = true;
                                        } else
                                            inverted = false;
                                        collision.removeObject(x, y, w, h, rotation, mirror, inverted, (short) 8756);
                                    }
                                }
                            }
                        }
                    }
                    // A diagonal wall added through addWallLoc placed an edge of type 8 for even
                    // rotation and 16 for odd. This removes the matching edge.
                    if (info == -705657309 * LocShape.WALL_DIAGONAL.id) {
                        if (guard != -1232102471) {
                            while (true) ;
                        }
                        if (0 == (rotation & 1)) {
                            if (guard != -1232102471)
                                return;
                            scene.occluders.removeEdge(8, plane, x, y);
                        } else
                            scene.occluders.removeEdge(16, plane, x, y);
                    }
                } else if (3 == type) {
                    if (guard != -1232102471) {
                        while (true) ;
                    }
                    scene.removeGroundDecoration(plane, x, y, -2112439758);
                    // Ground-decoration clipping is removed only for clip type 1, the only case in
                    // which addLocWithTiles adds it.
                    if (1 == -134102267 * tile.clipType) {
                        if (guard != -1232102471) {
                            while (true) ;
                        }
                        collision.removeGroundDecoration(x, y, (byte) 0);
                    }
                }
            }
        } catch (RuntimeException e) {
            // Runtime failures are rethrown wrapped with this method's tag.
            throw ExceptionWrapper.wrapException(e, "aac.bw(" + ')');
        }
    }

    /**
     * Reads a whole 64x64 region's landscape stream and places it unrotated at tile origin baseX,
     * baseY, over all four levels. Entries take their own level, every level's mode data is
     * applied, and the collected state is stored on every page the region covers. Guard must not
     * equal 16711935, or its checks divert.
     */
    public final void loadLandscapeRegionPlain(RenderContext renderContext, Buffer buffer, int baseX, int baseY, int guard) {
        try {
            // Low detail returns before anything is read, whatever the guard.
            if (lowDetail) {
                if (guard == 16711935)
                    return;
                return;
            }

            // Becomes 1 after any opcode 129 block, whatever modes it held. If it is still 0 at
            // the end, a small square of every allocated level is zeroed.
            int hadTiles = 0;
            SceneObjectState objState = null;
            while (1993162403 * buffer.position < buffer.data.length) {
                int opcode = buffer.readUnsignedByte((short) 3119);
                if (opcode == 0) {
                    if (guard == 16711935)
                        throw new IllegalStateException();
                    if (objState == null) {
                        objState = new SceneObjectState(buffer, pageCache);
                        continue;
                    }
                    objState.readBase(buffer, pageCache, -2128503389);
                    continue;
                }
                if (opcode == 1) {
                    if (guard == 16711935)
                        return;
                    int count = buffer.readUnsignedByte((short) 15197);
                    if (count > 0) {
                        for (int n = 0; n < count; n++) {
                            if (guard == 16711935) {
                                while (true) ;
                            }
                            Oscillator entry = new Oscillator(renderContext, -777602581 * scene.frameIndex, buffer, 2);
                            if (entry.shape * 909053665 == 31) {
                                if (guard == 16711935) {
                                    while (true) ;
                                }
                                Model model = ObjectEventTask.sharedConfig.getModel(buffer.readLookupId((byte) 29), 613781970);
                                entry.setParamsSafe(-1845806323 * model.firstValue, 1971715727 * model.thirdValue, model.secondValue * -1324002065, 1612493603 * model.flagBits, (byte) -102);
                            }
                            if (renderContext.getFrameCount() > 0) {
                                if (guard == 16711935)
                                    return;
                                Sprite sprite = entry.sprite;
                                // Without rotation, the sprite's fine x and y are just offset by
                                // the region origin in fine units; baseX 64 adds 32768.
                                int px = sprite.getY((byte) 7) + (baseX << 9);
                                int py = sprite.getX((byte) 64) + (baseY << 9);
                                int gx = px >> 9;
                                int gy = py >> 9;
                                if (gx >= 0) {
                                    if (guard == 16711935)
                                        throw new IllegalStateException();
                                    if (gy >= 0) {
                                        if (guard == 16711935)
                                            throw new IllegalStateException();
                                        if (gx < castShadow * -950031199) {
                                            if (guard == 16711935) {
                                                while (true) ;
                                            }
                                            if (gy < mapHeight * -850741939) {
                                                if (guard == 16711935) {
                                                    while (true) ;
                                                }
                                                // The height comes from worldKey on the entry's own
                                                // scaled level. This reader applies no plane filter,
                                                // so entries of all levels are placed.
                                                sprite.setPositionChecked(px, this.worldKey[entry.flags * -1309277473][gx][gy] - sprite.getZ(-2119456427), py, (byte) 114);
                                                scene.addEntity(entry, (byte) -23);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    continue;
                }
                if (opcode == 2) {
                    if (guard == 16711935)
                        return;
                    if (objState == null) objState = new SceneObjectState();
                    objState.readSupplement(buffer, 65535);
                    continue;
                }
                if (opcode == 128) {
                    if (null == objState) {
                        if (guard == 16711935)
                            throw new IllegalStateException();
                        objState = new SceneObjectState();
                    }
                    objState.readExtended(buffer, pageCache, (byte) -83);
                    continue;
                }
                // Anything other than 129 at this point is an unknown opcode and aborts parsing.
                if (129 != opcode) {
                    throw new IllegalStateException("");
                }
                if (guard == 16711935)
                    throw new IllegalStateException();
                if (sizeY == null) {
                    if (guard == 16711935)
                        return;
                    sizeY = new byte[4][][];
                }
                for (int n = 0; n < 4; n++) {
                    if (guard == 16711935) {
                        while (true) ;
                    }
                    byte mode = buffer.readByte(-978162824);
                    if (0 == mode) {
                        if (guard == 16711935)
                            return;
                        // Mode 0 with an existing level grid clears the full 64x64 destination
                        // square of level n, clamped at both ends into 0 up to the grid bounds,
                        // and continues with the next level.
                        if (sizeY[n] != null) {
                            if (guard == 16711935)
                                return;
                            int x0 = baseX;
                            int x1 = 64 + baseX;
                            int y0 = baseY;
                            int y1 = 64 + baseY;
                            if (x0 < 0) {
                                if (guard == 16711935)
                                    return;
                                x0 = 0;
                            } else if (x0 >= castShadow * -950031199) {
                                if (guard == 16711935)
                                    throw new IllegalStateException();
                                x0 = -950031199 * castShadow;
                            }
                            if (x1 < 0) {
                                if (guard == 16711935) {
                                    while (true) ;
                                }
                                x1 = 0;
                            } else if (x1 >= castShadow * -950031199) {
                                if (guard == 16711935) {
                                    while (true) ;
                                }
                                x1 = -950031199 * castShadow;
                            }
                            if (y0 < 0) {
                                if (guard == 16711935)
                                    return;
                                y0 = 0;
                            } else if (y0 >= mapHeight * -850741939) {
                                y0 = -850741939 * mapHeight;
                            }
                            if (y1 < 0) {
                                y1 = 0;
                            } else if (y1 >= -850741939 * mapHeight) {
                                if (guard == 16711935)
                                    return;
                                y1 = -850741939 * mapHeight;
                            }
                            for (; x0 < x1; x0++) {
                                if (guard == 16711935) {
                                    while (true) ;
                                }
                                for (int y = y0; y < y1; y++) {
                                    if (guard == 16711935)
                                        return;
                                    sizeY[n][x0][y] = 0;
                                }
                            }
                            continue;
                        }
                    }
                    if (mode == 1) {
                        if (guard == 16711935)
                            return;
                        if (null == sizeY[n]) {
                            if (guard == 16711935)
                                throw new IllegalStateException();
                            // Allocated one larger than the grid in each direction, matching the
                            // other allocation sites.
                            sizeY[n] = new byte[castShadow * -950031199 + 1][1 + mapHeight * -850741939];
                        }
                        for (int x0 = 0; x0 < 64; x0 += 4) {
                            for (int y0 = 0; y0 < 64; y0 += 4) {
                                if (guard == 16711935) {
                                    while (true) ;
                                }
                                byte value = buffer.readByte(870095219);

                                // Each block value is written straight to its 4x4 destination
                                // tiles in sizeY[n], level by level. Tiles outside the grid are
                                // skipped.
                                for (int x1 = x0 + baseX; x1 < baseX + x0 + 4; x1++) {
                                    for (int y1 = baseY + y0; y1 < y0 + baseY + 4; y1++) {
                                        if (guard == 16711935)
                                            return;
                                        if (x1 >= 0) {
                                            if (guard == 16711935) {
                                                while (true) ;
                                            }
                                            if (x1 < -950031199 * castShadow) {
                                                if (guard == 16711935)
                                                    return;
                                                if (y1 >= 0) {
                                                    if (guard == 16711935)
                                                        throw new IllegalStateException();
                                                    if (y1 < mapHeight * -850741939) {
                                                        if (guard == 16711935)
                                                            return;
                                                        sizeY[n][x1][y1] = value;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Mode 2 allocates the level when needed and reads no bytes. For n above 0
                        // it copies level n - 1 over the clamped region square; on level 0 it only
                        // allocates.
                        if (2 == mode) {
                            if (guard == 16711935)
                                throw new IllegalStateException();
                            if (sizeY[n] == null) {
                                if (guard == 16711935) {
                                    while (true) ;
                                }
                                sizeY[n] = new byte[1 + -950031199 * castShadow][1 + -850741939 * mapHeight];
                            }
                            if (n > 0) {
                                if (guard == 16711935) {
                                    while (true) ;
                                }
                                int x0 = baseX;
                                int x1 = baseX + 64;
                                int y0 = baseY;
                                int y1 = 64 + baseY;
                                if (x0 < 0) {
                                    if (guard == 16711935)
                                        return;
                                    x0 = 0;
                                } else if (x0 >= -950031199 * castShadow) {
                                    if (guard == 16711935) {
                                        while (true) ;
                                    }
                                    x0 = -950031199 * castShadow;
                                }
                                if (x1 < 0) {
                                    x1 = 0;
                                } else if (x1 >= castShadow * -950031199) {
                                    x1 = castShadow * -950031199;
                                }
                                if (y0 < 0) {
                                    y0 = 0;
                                } else if (y0 >= mapHeight * -850741939) {
                                    if (guard == 16711935)
                                        throw new IllegalStateException();
                                    y0 = mapHeight * -850741939;
                                }
                                if (y1 < 0) {
                                    if (guard == 16711935) {
                                        while (true) ;
                                    }
                                    y1 = 0;
                                } else if (y1 >= mapHeight * -850741939) {
                                    if (guard == 16711935) {
                                        while (true) ;
                                    }
                                    y1 = mapHeight * -850741939;
                                }
                                for (; x0 < x1; x0++) {
                                    if (guard == 16711935)
                                        throw new IllegalStateException();
                                    for (int y = y0; y < y1; y++) {
                                        if (guard == 16711935)
                                            return;
                                        // The copy needs sizeY[n - 1] to exist. Levels run 0..3 in
                                        // order, so the copy sees the values just set for the
                                        // level below.
                                        sizeY[n][x0][y] = sizeY[n - 1][x0][y];
                                    }
                                }
                            }
                        }
                    }
                }
                // Marks that at least one opcode 129 block was seen.
                hadTiles = 1;
            }
            if (objState != null) {
                if (guard == 16711935) {
                    while (true) ;
                }
                // The state is stored on all 8x8 pages the region covers, for example baseX 128
                // gives pages 16..23. Pages beyond the scaled width or height divided by 8 are
                // skipped.
                for (int n = 0; n < 8; n++) {
                    if (guard == 16711935)
                        throw new IllegalStateException();
                    for (int k = 0; k < 8; k++) {
                        if (guard == 16711935)
                            throw new IllegalStateException();
                        int tx = (baseX >> 3) + n;
                        int ty = k + (baseY >> 3);
                        if (tx >= 0) {
                            if (guard == 16711935)
                                throw new IllegalStateException();
                            if (tx < castShadow * -950031199 >> 3) {
                                if (guard == 16711935) {
                                    while (true) ;
                                }
                                if (ty >= 0) {
                                    if (guard == 16711935) {
                                        while (true) ;
                                    }
                                    if (ty < -850741939 * mapHeight >> 3) {
                                        pageCache.setTile(tx, ty, objState, -603990330);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // With no opcode 129, a 16x16 square starting at (baseX >> 2, baseY >> 2) is zeroed on
            // every allocated level, limited to indexes below 26. For example, baseX 64 starts at
            // 16, so only 16..25 are written.
            if (hadTiles == 0 && null != sizeY) {
                if (guard == 16711935)
                    throw new IllegalStateException();
                for (int n = 0; n < 4; n++) {
                    if (guard == 16711935) {
                        while (true) ;
                    }
                    if (null != sizeY[n]) {
                        if (guard == 16711935) {
                            while (true) ;
                        }

                        for (int k = 0; k < 16; k++) {
                            if (guard == 16711935)
                                return;
                            for (int m = 0; m < 16; m++) {
                                if (guard == 16711935)
                                    return;
                                int tx = k + (baseX >> 2);
                                int ty = (baseY >> 2) + m;
                                if (tx >= 0) {
                                    if (guard == 16711935)
                                        return;
                                    if (tx < 26) {
                                        if (guard == 16711935)
                                            return;
                                        if (ty >= 0) {
                                            if (guard == 16711935)
                                                return;
                                            if (ty < 26) {
                                                sizeY[n][tx][ty] = 0;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            // Runtime failures are rethrown wrapped with this method's tag.
            throw ExceptionWrapper.wrapException(e, "aac.bm(" + ')');
        }
    }

    /**
     * Adds a loc whose scaled typeCode is one of the wall shapes: straight, diagonal corner, L,
     * square corner or diagonal. It builds the entity, sets the wall slot or object, calls LA with
     * 50, adds occluder edges, clipping and wall width. It returns true when it handled the shape
     * and false otherwise. Branches divert when guard equals -2063902807. ground is used only for
     * straight and corner shapes when shadows are on.
     */
    boolean addWallLoc(RenderContext renderContext, int typeCode, int shape, boolean useLocEntity, MapTile tile, int locIdx, int plane,
                       int originX, int originY, int width, int height, int tileX, int tileY, boolean litFlag, HeightMap ground, CollisionMap2 collision,
                       int spanX, int spanY, int guard) {
        try {
            if (-705657309 * LocShape.WALL_STRAIGHT.id == typeCode) {
                // The scaled occluderType decides whether edges are added. debugMode promotes -1
                // to 1 just below.
                int mode = 710777277 * tile.occluderType;
                if (debugMode) {
                    if (guard == -2063902807) {
                        throw new IllegalStateException();
                    }
                    if (710777277 * tile.occluderType == -1) {
                        if (guard == -2063902807) {
                            while (true) {
                            }
                        }
                        mode = 1;
                    }
                }
                TileMover loc;
                if (useLocEntity) {
                    if (guard == -2063902807) {
                        throw new IllegalStateException();
                    }
                    // useLocEntity picks the LocEntity family, which takes litFlag and is written
                    // to the render context when flagged. Otherwise a SceneEntity2 carrying locIdx
                    // is built.
                    LocEntity entity = new LocEntity(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, typeCode, shape, litFlag);
                    if (entity.isFlagged(-1739463754)) {
                        if (guard == -2063902807) {
                            throw new IllegalStateException();
                        }
                        entity.writeTo(renderContext, (byte) 1);
                    }
                    loc = entity;
                } else {
                    loc = new SceneEntity2(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, typeCode, shape, locIdx);
                }
                // A straight wall fills the first wall slot of the tile and leaves the second
                // null.
                scene.addWall(plane, tileX, tileY, loc, null, -1974369809);
                // The shape picks the tile edge: 0 is the edge at x = tileX, 1 at y = tileY + 1, 2
                // at x = tileX + 1 and 3 at y = tileY. LA is called with 50 on that edge's two
                // corners, and the occluder edge lies on the same line.
                if (shape == 0) {
                    if (shadowsEnabled) {
                        if (guard == -2063902807) {
                            throw new IllegalStateException();
                        }
                        if (tile.castsShadow) {
                            if (guard == -2063902807) {
                                throw new IllegalStateException();
                            }
                            ground.LA(tileX, tileY, 50);
                            ground.LA(tileX, 1 + tileY, 50);
                        }
                    }
                    if (1 == mode && !lowDetail) {
                        if (guard == -2063902807) {
                            while (true) {
                            }
                        }
                        // Edge type 1 runs along constant x and type 2 along constant y. The
                        // offset keeps its sign for shapes 0 and 3 and is negated for shapes 1 and
                        // 2.
                        scene.occluders.addEdge(1, plane, tileX, tileY, tile.occluderHeight * -1223798397, 1919980859 * tile.occluderOffset);
                    }
                } else if (shape == 1) {
                    if (guard == -2063902807) {
                        while (true) {
                        }
                    }
                    if (shadowsEnabled && tile.castsShadow) {
                        if (guard == -2063902807) {
                            throw new IllegalStateException();
                        }
                        ground.LA(tileX, tileY + 1, 50);
                        ground.LA(1 + tileX, 1 + tileY, 50);
                    }
                    if (mode == 1) {
                        if (guard == -2063902807) {
                            throw new IllegalStateException();
                        }
                        if (!lowDetail) {
                            if (guard == -2063902807) {
                                throw new IllegalStateException();
                            }
                            // Shape 1 places its constant-y edge at tileY + 1, the far side of the
                            // tile.
                            scene.occluders.addEdge(2, plane, tileX, 1 + tileY, tile.occluderHeight * -1223798397, -(tile.occluderOffset * 1919980859));
                        }
                    }
                } else if (2 == shape) {
                    if (shadowsEnabled && tile.castsShadow) {
                        if (guard == -2063902807) {
                            throw new IllegalStateException();
                        }
                        ground.LA(1 + tileX, tileY, 50);
                        ground.LA(tileX + 1, 1 + tileY, 50);
                    }
                    if (mode == 1 && !lowDetail) {
                        if (guard == -2063902807) {
                            throw new IllegalStateException();
                        }
                        scene.occluders.addEdge(1, plane, 1 + tileX, tileY, -1223798397 * tile.occluderHeight, -(tile.occluderOffset * 1919980859));
                    }
                } else if (shape == 3) {
                    if (shadowsEnabled) {
                        if (guard == -2063902807) {
                            throw new IllegalStateException();
                        }
                        if (tile.castsShadow) {
                            ground.LA(tileX, tileY, 50);
                            ground.LA(tileX + 1, tileY, 50);
                        }
                    }
                    if (mode == 1) {
                        if (guard == -2063902807) {
                            throw new IllegalStateException();
                        }
                        if (!lowDetail) {
                            if (guard == -2063902807) {
                                while (true) {
                                }
                            }
                            scene.occluders.addEdge(2, plane, tileX, tileY, -1223798397 * tile.occluderHeight, 1919980859 * tile.occluderOffset);
                        }
                    }
                }
                // Clipping is added only for a nonzero clip type and a non-null collision map. Low
                // detail passes null, so no clipping is added there.
                if (-134102267 * tile.clipType != 0) {
                    if (guard == -2063902807) {
                        throw new IllegalStateException();
                    }
                    if (collision != null) {
                        if (guard == -2063902807) {
                            throw new IllegalStateException();
                        }
                        // mirror is blocksProjectiles. inverted is true unless the definition
                        // ignores clipping, the same pair the remove methods pass.
                        boolean mirror = tile.blocksProjectiles;
                        boolean inverted;
                        if (!tile.ignoresClipping) {
                            if (guard == -2063902807) {
                                throw new IllegalStateException();
                            }
                            inverted = true;
                        } else
                            inverted = false;
                        collision.addWall(tileX, tileY, typeCode, shape, mirror, inverted, (byte) -27);
                    }
                }
                // Only widths other than 64 are written to the scene for this tile. The decoration
                // offsets in addDiagonalLoc later read the wall definition's width.
                if (64 != tile.wallWidth * -377885441) {
                    if (guard == -2063902807) {
                        throw new IllegalStateException();
                    }
                    scene.setWallWidth(plane, tileX, tileY, tile.wallWidth * -377885441, -67556137);
                }
                return true;
            }
            // A diagonal corner fills the wall slot like a straight wall but adds no occluder edge
            // and no width.
            if (LocShape.WALL_DIAGONAL_CORNER.id * -705657309 == typeCode) {
                TileMover loc;
                if (useLocEntity) {
                    if (guard == -2063902807) {
                        throw new IllegalStateException();
                    }
                    LocEntity entity = new LocEntity(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, typeCode, shape, litFlag);
                    if (entity.isFlagged(2116045078)) {
                        if (guard == -2063902807) {
                            throw new IllegalStateException();
                        }
                        entity.writeTo(renderContext, (byte) 1);
                    }
                    loc = entity;
                } else {
                    loc = new SceneEntity2(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, typeCode, shape, locIdx);
                }
                scene.addWall(plane, tileX, tileY, loc, null, 2062444469);
                // A corner gets a single LA call: shape 0 at (x, y+1), 1 at (x+1, y+1), 2 at (x+1,
                // y) and 3 at (x, y).
                if (tile.castsShadow) {
                    if (guard == -2063902807) {
                        while (true) {
                        }
                    }
                    if (shadowsEnabled) {
                        if (guard == -2063902807) {
                            while (true) {
                            }
                        }
                        if (0 == shape) {
                            if (guard == -2063902807) {
                                throw new IllegalStateException();
                            }
                            ground.LA(tileX, 1 + tileY, 50);
                        } else if (1 == shape) {
                            if (guard == -2063902807) {
                                while (true) {
                                }
                            }
                            ground.LA(tileX + 1, 1 + tileY, 50);
                        } else if (shape == 2) {
                            if (guard == -2063902807) {
                                throw new IllegalStateException();
                            }
                            ground.LA(1 + tileX, tileY, 50);
                        } else if (3 == shape) {
                            if (guard == -2063902807) {
                                throw new IllegalStateException();
                            }
                            ground.LA(tileX, tileY, 50);
                        }
                    }
                }
                if (-134102267 * tile.clipType != 0 && null != collision) {
                    if (guard == -2063902807) {
                        throw new IllegalStateException();
                    }
                    boolean mirror = tile.blocksProjectiles;
                    boolean inverted;
                    if (!tile.ignoresClipping) {
                        if (guard == -2063902807) {
                            while (true) {
                            }
                        }
                        inverted = true;
                    } else
                        inverted = false;
                    collision.addWall(tileX, tileY, typeCode, shape, mirror, inverted, (byte) -111);
                }
                return true;
            }
            // An L wall is two pieces, shape + 4 and (shape + 1) & 3. For example, shape 3 gives
            // pieces 7 and 0, and both go into the tile's two wall slots.
            if (typeCode == -705657309 * LocShape.WALL_L.id) {
                int rot = 1 + shape & 3;
                TileMover loc;
                TileMover loc2;
                if (useLocEntity) {
                    if (guard == -2063902807) {
                        while (true) {
                        }
                    }
                    // Both pieces share the definition, position and litFlag; only the sub-shape
                    // differs.
                    LocEntity entity = new LocEntity(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, typeCode, shape + 4, litFlag);
                    LocEntity secondEntity = new LocEntity(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, typeCode, rot, litFlag);
                    if (entity.isFlagged(504726351)) {
                        entity.writeTo(renderContext, (byte) 1);
                    }
                    if (secondEntity.isFlagged(-19219952)) {
                        if (guard == -2063902807) {
                            while (true) {
                            }
                        }
                        secondEntity.writeTo(renderContext, (byte) 1);
                    }
                    loc = entity;
                    loc2 = secondEntity;
                } else {
                    loc = new SceneEntity2(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, typeCode, 4 + shape, locIdx);
                    loc2 = new SceneEntity2(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, typeCode, rot, locIdx);
                }
                scene.addWall(plane, tileX, tileY, loc, loc2, 2078927406);
                // The labelled block is left early unless the scaled occluderType is 1, or
                // debugMode is on and occluderType is -1. Inside it, low detail also skips the
                // edges.
                l1:
                {
                    if (710777277 * tile.occluderType != 1) {
                        if (guard == -2063902807) {
                            while (true) {
                            }
                        }
                        if (!debugMode)
                            break l1;
                        if (guard == -2063902807) {
                            throw new IllegalStateException();
                        }
                        if (710777277 * tile.occluderType != -1)
                            break l1;
                        if (guard == -2063902807) {
                            throw new IllegalStateException();
                        }
                    }
                    if (!lowDetail) {
                        // Each shape adds one constant-x and one constant-y edge that meet at the
                        // L's corner. Shape 1 uses x = tileX + 1 and y = tileY + 1. Offsets are
                        // never negated here, unlike the straight wall.
                        if (0 == shape) {
                            if (guard == -2063902807) {
                                throw new IllegalStateException();
                            }
                            scene.occluders.addEdge(1, plane, tileX, tileY, -1223798397 * tile.occluderHeight, 1919980859 * tile.occluderOffset);
                            scene.occluders.addEdge(2, plane, tileX, tileY + 1, -1223798397 * tile.occluderHeight, tile.occluderOffset * 1919980859);
                        } else if (shape == 1) {
                            if (guard == -2063902807) {
                                while (true) {
                                }
                            }
                            scene.occluders.addEdge(1, plane, 1 + tileX, tileY, -1223798397 * tile.occluderHeight, 1919980859 * tile.occluderOffset);
                            scene.occluders.addEdge(2, plane, tileX, tileY + 1, -1223798397 * tile.occluderHeight, 1919980859 * tile.occluderOffset);
                        } else if (shape == 2) {
                            if (guard == -2063902807) {
                                throw new IllegalStateException();
                            }
                            scene.occluders.addEdge(1, plane, tileX + 1, tileY, tile.occluderHeight * -1223798397, tile.occluderOffset * 1919980859);
                            scene.occluders.addEdge(2, plane, tileX, tileY, -1223798397 * tile.occluderHeight, 1919980859 * tile.occluderOffset);
                        } else if (3 == shape) {
                            if (guard == -2063902807) {
                                while (true) {
                                }
                            }
                            scene.occluders.addEdge(1, plane, tileX, tileY, tile.occluderHeight * -1223798397, 1919980859 * tile.occluderOffset);
                            scene.occluders.addEdge(2, plane, tileX, tileY, -1223798397 * tile.occluderHeight, 1919980859 * tile.occluderOffset);
                        }
                    }
                }
                if (-134102267 * tile.clipType != 0) {
                    if (guard == -2063902807) {
                        throw new IllegalStateException();
                    }
                    if (null != collision) {
                        if (guard == -2063902807) {
                            while (true) {
                            }
                        }
                        boolean mirror = tile.blocksProjectiles;
                        boolean inverted;
                        if (!tile.ignoresClipping) {
                            if (guard == -2063902807) {
                                throw new IllegalStateException();
                            }
                            inverted = true;
                        } else
                            inverted = false;
                        collision.addWall(tileX, tileY, typeCode, shape, mirror, inverted, (byte) -33);
                    }
                }
                if (tile.wallWidth * -377885441 != 64) {
                    if (guard == -2063902807) {
                        throw new IllegalStateException();
                    }
                    scene.setWallWidth(plane, tileX, tileY, tile.wallWidth * -377885441, -67556137);
                }
                return true;
            }
            // A square corner is built like the diagonal corner: one wall slot, one LA corner
            // chosen by shape, and clipping, but no occluder or width.
            if (LocShape.WALL_SQUARE_CORNER.id * -705657309 == typeCode) {
                if (guard == -2063902807) {
                    while (true) {
                    }
                }
                TileMover loc;
                if (useLocEntity) {
                    if (guard == -2063902807) {
                        throw new IllegalStateException();
                    }
                    LocEntity entity = new LocEntity(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, typeCode, shape, litFlag);
                    if (entity.isFlagged(-1191914836)) {
                        if (guard == -2063902807) {
                            throw new IllegalStateException();
                        }
                        entity.writeTo(renderContext, (byte) 1);
                    }
                    loc = entity;
                } else {
                    loc = new SceneEntity2(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, typeCode, shape, locIdx);
                }
                scene.addWall(plane, tileX, tileY, loc, null, 1825846206);
                if (tile.castsShadow && shadowsEnabled) {
                    if (guard == -2063902807) {
                        throw new IllegalStateException();
                    }
                    if (0 == shape) {
                        if (guard == -2063902807) {
                            throw new IllegalStateException();
                        }
                        ground.LA(tileX, 1 + tileY, 50);
                    } else if (shape == 1) {
                        if (guard == -2063902807) {
                            while (true) {
                            }
                        }
                        ground.LA(1 + tileX, tileY + 1, 50);
                    } else if (2 == shape) {
                        if (guard == -2063902807) {
                            throw new IllegalStateException();
                        }
                        ground.LA(1 + tileX, tileY, 50);
                    } else if (3 == shape) {
                        if (guard == -2063902807) {
                            throw new IllegalStateException();
                        }
                        ground.LA(tileX, tileY, 50);
                    }
                }
                if (-134102267 * tile.clipType != 0) {
                    if (guard == -2063902807) {
                        while (true) {
                        }
                    }
                    if (collision != null) {
                        if (guard == -2063902807) {
                            throw new IllegalStateException();
                        }
                        boolean mirror = tile.blocksProjectiles;
                        boolean inverted;
                        if (!tile.ignoresClipping) {
                            if (guard == -2063902807) {
                                throw new IllegalStateException();
                            }
                            inverted = true;
                        } else
                            inverted = false;
                        collision.addWall(tileX, tileY, typeCode, shape, mirror, inverted, (byte) -126);
                    }
                }
                return true;
            }
            // A diagonal wall is stored as an object, not in a wall slot. The SceneObject2 form
            // covers only tileX..tileX and tileY..tileY, while SceneEntity covers tileX..tileX +
            // spanX - 1 and tileY..tileY + spanY - 1.
            if (typeCode == LocShape.WALL_DIAGONAL.id * -705657309) {
                if (guard == -2063902807) {
                    while (true) {
                    }
                }
                AreaBlock area;
                if (useLocEntity) {
                    if (guard == -2063902807) {
                        throw new IllegalStateException();
                    }
                    SceneObject2 areaEntity = new SceneObject2(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, tileX, tileX, tileY, tileY, typeCode, shape, litFlag);
                    if (areaEntity.isFlagged(1445971644)) {
                        areaEntity.writeTo(renderContext, (byte) 1);
                    }
                    area = areaEntity;
                } else {
                    area = new SceneEntity(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, tileX, tileX + spanX - 1, tileY, tileY + spanY - 1, typeCode, shape, locIdx);
                }
                scene.addObject(area, false, (byte) 104);
                if (tile.occluderType * 710777277 == 1) {
                    if (guard == -2063902807) {
                        throw new IllegalStateException();
                    }
                    if (!lowDetail) {
                        int edgeType;
                        if ((shape & 1) == 0) {
                            if (guard == -2063902807) {
                                throw new IllegalStateException();
                            }
                            edgeType = 8;
                        } else
                            edgeType = 16;
                        // Even shapes get occluder edge type 8 and odd shapes 16, with offset 0.
                        // addLocDecor and the other remove methods remove edges by the same
                        // parity.
                        scene.occluders.addEdge(edgeType, plane, tileX, tileY, tile.occluderHeight * -1223798397, 0);
                    }
                }
                if (-134102267 * tile.clipType != 0) {
                    if (guard == -2063902807) {
                        while (true) {
                        }
                    }
                    if (null != collision) {
                        if (guard == -2063902807) {
                            while (true) {
                            }
                        }
                        boolean mirror1 = tile.blocksProjectiles;
                        boolean inverted;
                        if (!tile.ignoresClipping) {
                            if (guard == -2063902807) {
                                while (true) {
                                }
                            }
                            inverted = true;
                        } else
                            inverted = false;
                        // Clipping uses the object form over spanX by spanY, not the wall form
                        // used by the other shapes.
                        collision.addObject(tileX, tileY, spanX, spanY, mirror1, inverted, 1704522452);
                    }
                }
                if (64 != tile.wallWidth * -377885441) {
                    if (guard == -2063902807) {
                        while (true) {
                        }
                    }
                    scene.setWallWidth(plane, tileX, tileY, tile.wallWidth * -377885441, -67556137);
                }
                return true;
            }
            // Returning false tells addLocWithTiles to try the wall-decoration shapes next.
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aac.bt(" + ')');
        }
    }

    /**
     * Adds a loc whose scaled typeCode is one of the wall-decoration shapes, placing the
     * decoration at an offset from the tile chosen by shape. It returns false for any other code.
     * Branches divert when guard is at least 694427233. Walls must be added before decorations so
     * the offset branches can read the wall already standing on the tile.
     */
    boolean addDiagonalLoc(RenderContext renderContext, int typeCode, int shape, boolean useLocEntity, MapTile tile, int locIdx, int plane, int originX, int originY, int width, int height, int tileX, int tileY, int guard) {
        try {
            if (-705657309 * LocShape.WALLDECOR_STRAIGHT.id == typeCode) {
                if (guard >= 694427233) {
                    while (true) {
                    }
                }
                SceneBase decoration;
                if (useLocEntity) {
                    // A straight decoration sits on the wall line with offset 0, 0 and keeps shape
                    // as given.
                    LocationSprite locSprite = new LocationSprite(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, 0, 0, typeCode, shape);
                    if (locSprite.isFlagged(-1623735229)) {
                        if (guard >= 694427233) {
                            while (true) {
                            }
                        }
                        locSprite.writeTo(renderContext, (byte) 1);
                    }
                    decoration = locSprite;
                } else {
                    decoration = new LocationSpriteAlt(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, 0, 0, typeCode, shape, locIdx);
                }
                scene.addWallDecoration(plane, tileX, tileY, decoration, null, (byte) -12);
                return true;
            }
            if (LocShape.WALLDECOR_STRAIGHT_OFFSET.id * -705657309 == typeCode) {
                if (guard >= 694427233) {
                    while (true) {
                    }
                }
                // The offset distance defaults to 65. When a wall already stands on the tile, that
                // wall definition's scaled width + 1 is used, so width 16 gives 17. The direction
                // comes from DIR_DX/DIR_DY[shape], so shape 1 with no wall gives (0, -65) and
                // shape 0 with width 16 gives (17, 0).
                int span = 65;
                ChannelBuffer locRef = (ChannelBuffer) scene.getWall(plane, tileX, tileY, 1433671958);
                if (null != locRef) {
                    span = objectDefinitions.getOrLoad(locRef.getValue(-1628127388), (byte) -44).wallWidth * -377885441 + 1;
                }
                SceneBase decoration;
                if (useLocEntity) {
                    if (guard >= 694427233) {
                        throw new IllegalStateException();
                    }
                    // Passed as the decoration's x and y offsets, with the sub-shape left as
                    // shape.
                    LocationSprite locSprite = new LocationSprite(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, span * DIR_DX[shape], span * DIR_DY[shape], typeCode, shape);
                    if (locSprite.isFlagged(-10979754)) {
                        if (guard >= 694427233) {
                            throw new IllegalStateException();
                        }
                        locSprite.writeTo(renderContext, (byte) 1);
                    }
                    decoration = locSprite;
                } else {
                    decoration = new LocationSpriteAlt(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, DIR_DX[shape] * span, DIR_DY[shape] * span, typeCode, shape, locIdx);
                }
                scene.addWallDecoration(plane, tileX, tileY, decoration, null, (byte) -35);
                return true;
            }
            if (typeCode == -705657309 * LocShape.WALLDECOR_DIAGONAL_OFFSET.id) {
                if (guard >= 694427233) {
                    throw new IllegalStateException();
                }
                // Diagonal offsets use half the wall width plus one, with a default of 33; a
                // width-64 wall also gives 64 / 2 + 1 = 33. The offset is DIAG_DX/DIAG_DY[shape]
                // times span, so shape 2 gives (-33, 33), and the sub-shape is 4 + shape.
                int span = 33;
                ChannelBuffer locRef = (ChannelBuffer) scene.getWall(plane, tileX, tileY, 1755534759);
                if (locRef != null) {
                    if (guard >= 694427233) {
                        throw new IllegalStateException();
                    }
                    span = objectDefinitions.getOrLoad(locRef.getValue(-870640186), (byte) -103).wallWidth * -377885441 / 2 + 1;
                }
                SceneBase decoration;
                if (useLocEntity) {
                    LocationSprite locSprite = new LocationSprite(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, span * DIAG_DX[shape], DIAG_DY[shape] * span, typeCode, 4 + shape);
                    if (locSprite.isFlagged(-1023886709)) {
                        locSprite.writeTo(renderContext, (byte) 1);
                    }
                    decoration = locSprite;
                } else {
                    decoration = new LocationSpriteAlt(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, span * DIAG_DX[shape], DIAG_DY[shape] * span, typeCode, shape + 4, locIdx);
                }
                scene.addWallDecoration(plane, tileX, tileY, decoration, null, (byte) -92);
                return true;
            }
            if (-705657309 * LocShape.WALLDECOR_DIAGONAL.id == typeCode) {
                if (guard >= 694427233) {
                    throw new IllegalStateException();
                }
                // rot is the opposite rotation, (shape + 2) & 3. Shape 3 gives 1, passed as
                // sub-shape 5 with no offset.
                int rot = shape + 2 & 3;
                SceneBase decoration;
                if (useLocEntity) {
                    if (guard >= 694427233) {
                        throw new IllegalStateException();
                    }
                    LocationSprite locSprite = new LocationSprite(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, 0, 0, typeCode, rot + 4);
                    if (locSprite.isFlagged(1025373225)) {
                        if (guard >= 694427233) {
                            throw new IllegalStateException();
                        }
                        locSprite.writeTo(renderContext, (byte) 1);
                    }
                    decoration = locSprite;
                } else {
                    decoration = new LocationSpriteAlt(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, 0, 0, typeCode, rot + 4, locIdx);
                }
                scene.addWallDecoration(plane, tileX, tileY, decoration, null, (byte) -100);
                return true;
            }
            // Builds two decorations: one offset piece as for WALLDECOR_DIAGONAL_OFFSET and one
            // centred piece as for WALLDECOR_DIAGONAL. They fill the tile's two decoration slots.
            if (LocShape.WALLDECOR_DIAGONAL_BOTH.id * -705657309 == typeCode) {
                int rot = shape + 2 & 3;
                int span = 33;
                ChannelBuffer locRef = (ChannelBuffer) scene.getWall(plane, tileX, tileY, 1965859651);
                if (locRef != null) {
                    if (guard >= 694427233) {
                        throw new IllegalStateException();
                    }
                    span = objectDefinitions.getOrLoad(locRef.getValue(-1589720111), (byte) -2).wallWidth * -377885441 / 2 + 1;
                }
                SceneBase decoration;
                SceneBase secondDecoration;
                if (useLocEntity) {
                    if (guard >= 694427233) {
                        while (true) {
                        }
                    }
                    LocationSprite locSprite = new LocationSprite(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, span * DIAG_DX[shape], DIAG_DY[shape] * span, typeCode, 4 + shape);
                    LocationSprite secondLocSprite = new LocationSprite(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, 0, 0, typeCode, rot + 4);
                    if (locSprite.isFlagged(985228119)) {
                        locSprite.writeTo(renderContext, (byte) 1);
                    }
                    if (secondLocSprite.isFlagged(1299751774)) {
                        if (guard >= 694427233) {
                            throw new IllegalStateException();
                        }
                        secondLocSprite.writeTo(renderContext, (byte) 1);
                    }
                    decoration = locSprite;
                    secondDecoration = secondLocSprite;
                } else {
                    LocationSpriteAlt altSprite = new LocationSpriteAlt(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, span * DIAG_DX[shape], span * DIAG_DY[shape], typeCode, shape + 4, locIdx);
                    LocationSpriteAlt secondAltSprite = new LocationSpriteAlt(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, 0, 0, typeCode, rot + 4, locIdx);
                    decoration = altSprite;
                    secondDecoration = secondAltSprite;
                }
                scene.addWallDecoration(plane, tileX, tileY, decoration, secondDecoration, (byte) -86);
                return true;
            }
            // False means typeCode is none of the decoration shapes. addLocWithTiles then drops
            // the loc without error.
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aac.bk(" + ')');
        }
    }

    /**
     * Passes the grid dimensions, flag and collision map to LandscapeBase together with
     * ClientCore.gameDefinitions and FastPixelWriter.activeCache. It then keeps the definition
     * store and the page grid that the readers and the add and remove methods use.
     */
    public SceneBuilder(Actor2 actor, CacheManager objectDefinitions, int width, int height, int depth, boolean flag, CollisionMap collisionMap, SceneGrid pageCache) {
        super(actor, width, height, depth, flag, ClientCore.gameDefinitions, FastPixelWriter.activeCache, collisionMap);
        try {
            this.objectDefinitions = objectDefinitions;
            this.pageCache = pageCache;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aac.<init>(" + ')');
        }
    }

    /**
     * Decodes a region's location list but keeps only locs on source plane plane inside the 8x8
     * chunk at minX, minY. Each kept loc is rotated by rotation into the destination at offsetX,
     * offsetY on level. Guard must equal -1511128099. The id and position delta coding is the same
     * as in readLocations.
     */
    public final void readLocationsFiltered(RenderContext renderContext, byte[] data, int level, int offsetX, int offsetY, int plane, int minX, int minY, int rotation, CollisionMap2[] collisions, int guard) {
        try {
            Buffer buffer = new Buffer(data);
            int packed = -1;
            while (true) {
                // A zero id delta ends the list. Both branches return.
                int skip = buffer.readIdDelta((byte) -16);
                if (0 == skip) {
                    if (guard != -1511128099)
                        return;
                    return;
                }
                packed += skip;
                int pos = 0;
                while (true) {
                    int delta = buffer.readPositionDelta(-1038530117);
                    if (0 == delta)
                        break;
                    pos += delta - 1;
                    int localY = pos & 63;
                    int localX = pos >> 6 & 63;
                    // tplane is the source plane packed in the position; only locs on plane are
                    // kept.
                    int tplane = pos >> 12;
                    int info = buffer.readUnsignedByte((short) 24748);
                    int type = info >> 2;
                    int rot = info & 3;
                    if (plane == tplane) {
                        if (guard != -1511128099) {
                            return;
                        }
                        // Only the chunk minX..minX+7 by minY..minY+7 of the source region passes.
                        if (localX >= minX) {
                            if (guard != -1511128099) {
                                throw new IllegalStateException();
                            }
                            if (localX < minX + 8) {
                                if (localY >= minY) {
                                    if (guard != -1511128099) {
                                        return;
                                    }
                                    if (localY < 8 + minY) {
                                        if (guard != -1511128099) {
                                            return;
                                        }
                                        // The definition is loaded before placement because the
                                        // rotated position depends on its size.
                                        MapTile tile = objectDefinitions.getOrLoad(packed, (byte) -37);
                                        // The chunk-local position is rotated using the chunk
                                        // rotation, the definition's scaled sizes and the loc's
                                        // own rotation. The footprint therefore lands on the
                                        // correct tiles after turning, and is then moved to the
                                        // destination offset.
                                        int gx = offsetX + TileRotation2.transformPositionFlipped(localX & 7, localY & 7, rotation, -722332407 * tile.sizeX, -324054227 * tile.sizeY, rot);
                                        int gy = offsetY + TileRotation2.transformPosition(localX & 7, localY & 7, rotation, -722332407 * tile.sizeX, -324054227 * tile.sizeY, rot);
                                        if (gx > 0) {
                                            if (guard != -1511128099) {
                                                while (true) {
                                                }
                                            }
                                            if (gy > 0) {
                                                if (guard != -1511128099) {
                                                    throw new IllegalStateException();
                                                }
                                                if (gx < castShadow * -950031199 - 1) {
                                                    if (gy < mapHeight * -850741939 - 1) {
                                                        if (guard != -1511128099) {
                                                            throw new IllegalStateException();
                                                        }
                                                        CollisionMap2 collision = null;
                                                        if (!lowDetail) {
                                                            if (guard != -1511128099) {
                                                                return;
                                                            }
                                                            // The collision level starts from level, not the
                                                            // source plane, and drops by one on bridge-flagged
                                                            // tiles as in readLocations.
                                                            int ci = level;
                                                            if (2 == (collisionMap.flags[1][gx][gy] & 2)) {
                                                                if (guard != -1511128099) {
                                                                    throw new IllegalStateException();
                                                                }
                                                                ci--;
                                                            }
                                                            if (ci >= 0) {
                                                                if (guard != -1511128099) {
                                                                    return;
                                                                }
                                                                collision = collisions[ci];
                                                            }
                                                        }
                                                        // level is used for both height level and scene
                                                        // plane. The loc's rotation is added to the chunk's
                                                        // modulo 4, so rot 3 with rotation 2 gives 1.
                                                        addLocWithTiles(renderContext, level, level, gx, gy, packed, rot + rotation & 3, type, collision, -1, -1419520181);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aac.bc(" + ')');
        }
    }

    /**
     * Performs the same chunk parse as loadLandscapeRegion, with no guard parameter: chunk
     * filtering by plane, rotation into offsetX, offsetY, mode handling into sizeY[level], one
     * page stored and the final clear.
     */
    public final void loadLandscapeRegionAlt(RenderContext renderContext, Buffer buffer, int level, int offsetX, int offsetY, int plane, int localX, int localY, int rotation) {
        if (lowDetail) return;
        int changed = 0;
        SceneObjectState objState = null;
        int baseX = 8 * (localX & 7); // X-offset within the region
        int baseY = 8 * (localY & 7); // Y-offset within the region
        // Reads opcodes until the scaled position reaches the end of data. Every handler must
        // consume its own bytes to keep alignment.
        while (buffer.position * 1993162403 < buffer.data.length) {
            int opcode = buffer.readUnsignedByte((short) 15872); // Read opcode
            if (0 == opcode) {
                if (null == objState)
                    objState = new SceneObjectState(buffer, pageCache);
                else
                    objState.readBase(buffer, pageCache, -2097567507);
            } else if (opcode == 1) {
                int count = buffer.readUnsignedByte((short) 285);
                if (count > 0) {
                    for (int n = 0; n < count; n++) {

                        Oscillator entry = new Oscillator(renderContext, scene.frameIndex * -777602581, buffer, 2);
                        if (31 == 909053665 * entry.shape) {
                            Model model = ObjectEventTask.sharedConfig.getModel(buffer.readLookupId((byte) -56), 613781970);
                            entry.setParamsSafe(-1845806323 * model.firstValue, 1971715727 * model.thirdValue, -1324002065 * model.secondValue, 1612493603 * model.flagBits, (byte) -10);
                        }
                        if (renderContext.getFrameCount() > 0) {
                            Sprite sprite = entry.sprite;
                            int tileX = sprite.getY((byte) 7) >> 9;
                            int tileY = sprite.getX((byte) 65) >> 9;
                            // Same filter as the other chunk readers: matching scaled level and
                            // tile inside baseX..baseX+7 by baseY..baseY+7.
                            if (plane == -1309277473 * entry.flags && tileX >= baseX && tileX < 8 + baseX && tileY >= baseY && tileY < baseY + 8) {
                                int px = (offsetX << 9) + Codec.rotate(sprite.getY((byte) 7) & 4095, sprite.getX((byte) 13) & 4095, rotation, (byte) 86);
                                int py = (offsetY << 9) + GameUi.computeTransform(sprite.getY((byte) 7) & 4095, sprite.getX((byte) 96) & 4095, rotation, (short) 30008);
                                int gx = px >> 9; // Convert to grid coordinates
                                int gy = py >> 9;
                                if (gx >= 0 && gy >= 0 && gx < castShadow * -950031199 && gy < mapHeight * -850741939) {
                                    sprite.setPositionChecked(px, this.worldKey[plane][gx][gy] - sprite.getZ(-2119456427), py, (byte) 49);
                                    scene.addEntity(entry, (byte) 10);
                                }
                            }
                        }
                    }
                }
            } else if (opcode == 2) {
                if (objState == null)
                    objState = new SceneObjectState();
                objState.readSupplement(buffer, 65535);
            } else if (128 == opcode) {
                if (null == objState) objState = new SceneObjectState();
                objState.readExtended(buffer, pageCache, (byte) -63);
            } else if (opcode == 129) {
                // one mode byte per level, followed by the level's data

                if (sizeY == null) {
                    sizeY = new byte[4][][];
                }
                for (int n = 0; n < 4; n++) {
                    byte mode = buffer.readByte(1823525996);
                    // Mode 0 needs the destination grid to exist and n not above plane. Mode 1
                    // allocates it and reads 256 values.
                    if (mode == 0 && sizeY[level] != null) {
                        if (n <= plane) {
                            int x0 = offsetX;
                            int x1 = 7 + offsetX;
                            int y0 = offsetY;
                            int y1 = 7 + offsetY;
                            if (x0 < 0) {
                                x0 = 0;
                            } else if (x0 >= castShadow * -950031199) {
                                x0 = -950031199 * castShadow;
                            }
                            if (x1 < 0) {
                                x1 = 0;
                            } else if (x1 >= castShadow * -950031199) {
                                x1 = -950031199 * castShadow;
                            }
                            if (y0 < 0) {
                                y0 = 0;
                            } else if (y0 >= mapHeight * -850741939) {
                                y0 = mapHeight * -850741939;
                            }
                            if (y1 < 0) {
                                y1 = 0;
                            } else if (y1 >= mapHeight * -850741939) {
                                y1 = mapHeight * -850741939;
                            }
                            for (; x0 < x1; x0++) {
                                for (int y = y0; y < y1; y++) {
                                    sizeY[level][x0][y] = 0;
                                }
                            }
                        }
                    } else if (1 == mode) { // mode 1: one value per 4x4 block
                        if (sizeY[level] == null) {
                            sizeY[level] = new byte[castShadow * -950031199 + 1][1 + mapHeight * -850741939];
                        }
                        for (int x0 = 0; x0 < 64; x0 += 4) {
                            for (int y0 = 0; y0 < 64; y0 += 4) {
                                byte value = buffer.readByte(2069124780);
                                // The values are read for every level. Only levels not above plane
                                // write, and a later one overwrites an earlier one at the same
                                // tile.
                                if (n <= plane) {
                                    for (int x1 = x0; x1 < x0 + 4; x1++) {
                                        for (int y1 = y0; y1 < 4 + y0; y1++) {
                                            if (x1 >= baseX && x1 < baseX + 8 && y1 >= baseY && y1 < baseY + 8) {
                                                int gx = offsetX + TileRotation2.rotateX(x1 & 7, y1 & 7, rotation);
                                                int gy = offsetY + Tile.rotateCoordinate(x1 & 7, y1 & 7, rotation, -114277089);
                                                if (gx >= 0 && gx < -950031199 * castShadow && gy >= 0 && gy < -850741939 * mapHeight) {
                                                    sizeY[level][gx][gy] = value;
                                                    changed = 1;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                throw new IllegalStateException("");
            }
        }
        if (null != objState) {
            pageCache.setTile(offsetX >> 3, offsetY >> 3, objState, 1214829524);
        }
        // Zeros offsetX..offsetX+6 by offsetY..offsetY+6 without clamping when nothing was
        // written.
        if (changed == 0 && null != sizeY && sizeY[level] != null) {
            int x0 = 7 + offsetX;
            int y0 = 7 + offsetY;
            for (int x1 = offsetX; x1 < x0; x1++) {
                for (int y1 = offsetY; y1 < y0; y1++) {
                    sizeY[level][x1][y1] = 0;
                }
            }
        }
    }

    /**
     * Performs the same full-region parse as loadLandscapeRegionPlain at tile origin offsetX,
     * offsetY, with no guard: unrotated entries on their own levels, per-level modes 0, 1 and 2
     * into sizeY[n], the state on every covered page, and the small clear when no opcode 129 was
     * seen.
     */
    public final void loadLandscapeRegionSimple(RenderContext renderContext, Buffer buffer, int offsetX, int offsetY) {
        if (lowDetail) {
            return;
        }

        int changed = 0;
        SceneObjectState objState = null;
        // Loops until the scaled position reaches data.length. An unknown opcode throws.
        while (1993162403 * buffer.position < buffer.data.length) {
            int opcode = buffer.readUnsignedByte((short) 30488);
            if (opcode == 0) {
                if (objState == null) {
                    objState = new SceneObjectState(buffer, pageCache);
                    continue;
                }
                objState.readBase(buffer, pageCache, -2135068417);
                continue;
            }

            if (opcode == 1) {
                int count = buffer.readUnsignedByte((short) 11213);
                if (count > 0) {
                    for (int n = 0; n < count; n++) {
                        Oscillator entry = new Oscillator(renderContext, -777602581 * scene.frameIndex, buffer, 2);
                        if (entry.shape * 909053665 == 31) {
                            Model model = ObjectEventTask.sharedConfig.getModel(buffer.readLookupId((byte) -27), 613781970);
                            entry.setParamsSafe(-1845806323 * model.firstValue, 1971715727 * model.thirdValue, model.secondValue * -1324002065, 1612493603 * model.flagBits, (byte) -49);
                        }

                        if (renderContext.getFrameCount() > 0) {
                            Sprite sprite = entry.sprite;
                            // Unrotated placement: the fine sprite position plus the region origin
                            // in fine units.
                            int px = sprite.getY((byte) 7) + (offsetX << 9);
                            int py = sprite.getX((byte) 110) + (offsetY << 9);
                            int gx = px >> 9;
                            int gy = py >> 9;
                            if (gx >= 0 && gy >= 0 && gx < castShadow * -950031199 && gy < mapHeight * -850741939) {
                                sprite.setPositionChecked(px, this.worldKey[entry.flags * -1309277473][gx][gy] - sprite.getZ(-2119456427), py, (byte) 61);
                                scene.addEntity(entry, (byte) 4);
                            }
                        }
                    }
                }
                continue;
            }

            if (opcode == 2) {
                if (objState == null) objState = new SceneObjectState();
                objState.readSupplement(buffer, 65535);
                continue;
            }

            if (opcode == 128) {
                if (null == objState) objState = new SceneObjectState();
                objState.readExtended(buffer, pageCache, (byte) -82);
                continue;
            }

            if (129 != opcode) {
                throw new IllegalStateException("");
            }

            if (sizeY == null) {
                sizeY = new byte[4][][];
            }
            for (int n = 0; n < 4; n++) {
                byte mode = buffer.readByte(-936366916);
                // Mode 0 needs an existing grid for level n and zeros the clamped 64x64 square.
                if (0 == mode && sizeY[n] != null) {
                    int x0 = offsetX;
                    int x1 = 64 + offsetX;
                    int y0 = offsetY;
                    int y1 = 64 + offsetY;

                    if (x0 < 0) {
                        x0 = 0;
                    } else if (x0 >= castShadow * -950031199) {
                        x0 = -950031199 * castShadow;
                    }

                    if (x1 < 0) {
                        x1 = 0;
                    } else if (x1 >= castShadow * -950031199) {
                        x1 = -950031199 * castShadow;
                    }

                    if (y0 < 0) {
                        y0 = 0;
                    } else if (y0 >= mapHeight * -850741939) {
                        y0 = -850741939 * mapHeight;
                    }

                    if (y1 < 0) {
                        y1 = 0;
                    } else if (y1 >= -850741939 * mapHeight) {
                        y1 = -850741939 * mapHeight;
                    }

                    for (; x0 < x1; x0++) {
                        for (int y = y0; y < y1; y++) {
                            sizeY[n][x0][y] = 0;
                        }
                    }
                } else if (mode == 1) {
                    // Mode 1 allocates level n when missing and then reads 256 block values. Each
                    // is written to its 4x4 tiles if inside the grid.
                    if (null == sizeY[n]) {
                        sizeY[n] = new byte[castShadow * -950031199 + 1][1 + mapHeight * -850741939];
                    }
                    for (int x0 = 0; x0 < 64; x0 += 4) {
                        for (int y0 = 0; y0 < 64; y0 += 4) {
                            byte value = buffer.readByte(37281471);
                            // The loop bounds already include the region offset, so x1 and y1 are
                            // destination tiles.
                            for (int x1 = x0 + offsetX; x1 < offsetX + x0 + 4; x1++) {
                                for (int y1 = offsetY + y0; y1 < y0 + offsetY + 4; y1++) {
                                    if (x1 >= 0 && x1 < -950031199 * castShadow && y1 >= 0 && y1 < mapHeight * -850741939) {
                                        sizeY[n][x1][y1] = value;
                                    }
                                }
                            }
                        }
                    }
                } else if (2 == mode) {
                    // Mode 2 reads nothing. It allocates level n when missing and, from level 1
                    // up, copies the level below over the clamped square.
                    if (sizeY[n] == null) {
                        sizeY[n] = new byte[1 + -950031199 * castShadow][1 + -850741939 * mapHeight];
                    }
                    if (n > 0) {
                        int x0 = offsetX;
                        int x1 = offsetX + 64;
                        int y0 = offsetY;
                        int y1 = 64 + offsetY;

                        if (x0 < 0) {
                            x0 = 0;
                        } else if (x0 >= -950031199 * castShadow) {
                            x0 = -950031199 * castShadow;
                        }
                        if (x1 < 0) {
                            x1 = 0;
                        } else if (x1 >= castShadow * -950031199) {
                            x1 = castShadow * -950031199;
                        }
                        if (y0 < 0) {
                            y0 = 0;
                        } else if (y0 >= mapHeight * -850741939) {
                            y0 = mapHeight * -850741939;
                        }

                        if (y1 < 0) {
                            y1 = 0;
                        } else if (y1 >= mapHeight * -850741939) {
                            y1 = mapHeight * -850741939;
                        }

                        for (; x0 < x1; x0++) {
                            for (int y = y0; y < y1; y++) {
                                sizeY[n][x0][y] = sizeY[n - 1][x0][y];
                            }
                        }
                    }
                }
            }
            // Set after every opcode 129 block, whatever the modes were.
            changed = 1;
        }

        // Stores the single collected state on all 64 pages the region spans that lie inside the
        // scaled bounds divided by 8.
        if (objState != null) {
            for (int n = 0; n < 8; n++) {
                for (int k = 0; k < 8; k++) {
                    int tx = (offsetX >> 3) + n;
                    int ty = k + (offsetY >> 3);
                    if (tx >= 0 && tx < castShadow * -950031199 >> 3 && ty >= 0 && ty < -850741939 * mapHeight >> 3) {
                        pageCache.setTile(tx, ty, objState, -941122137);
                    }
                }
            }
        }

        // The 16x16 clear at (offsetX >> 2, offsetY >> 2) is limited to indexes below 26 and
        // touches only allocated levels.
        if (changed == 0 && null != sizeY) {
            for (int n = 0; n < 4; n++) {
                if (null != sizeY[n]) {
                    for (int k = 0; k < 16; k++) {
                        for (int m = 0; m < 16; m++) {
                            int tx = k + (offsetX >> 2);
                            int ty = (offsetY >> 2) + m;

                            if (tx >= 0 && tx < 26 && ty >= 0 && ty < 26) {
                                sizeY[n][tx][ty] = 0;
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Performs the same full-region parse as loadLandscapeRegionSimple with identical steps. Use
     * it anywhere that method's behaviour is wanted.
     */
    public final void loadLandscapeRegionCopy(RenderContext renderContext, Buffer buffer, int offsetX, int offsetY) {
        if (lowDetail) {
            return;
        }

        int changed = 0;
        SceneObjectState objState = null;
        // Stops at the end of data. Every opcode handler keeps the stream aligned by reading its
        // bytes in full.
        while (1993162403 * buffer.position < buffer.data.length) {
            int opcode = buffer.readUnsignedByte((short) 19625);
            if (opcode == 0) {
                if (objState == null) {
                    objState = new SceneObjectState(buffer, pageCache);
                    continue;
                }
                objState.readBase(buffer, pageCache, -2023923803);
                continue;
            }

            if (opcode == 1) {
                int count = buffer.readUnsignedByte((short) 30563);
                if (count > 0) {
                    for (int n = 0; n < count; n++) {
                        Oscillator entry = new Oscillator(renderContext, -777602581 * scene.frameIndex, buffer, 2);
                        if (entry.shape * 909053665 == 31) {
                            Model model = ObjectEventTask.sharedConfig.getModel(buffer.readLookupId((byte) 37), 613781970);
                            entry.setParamsSafe(-1845806323 * model.firstValue, 1971715727 * model.thirdValue, model.secondValue * -1324002065, 1612493603 * model.flagBits, (byte) -53);
                        }

                        if (renderContext.getFrameCount() > 0) {
                            Sprite sprite = entry.sprite;
                            // The fine position is offset by the region origin; placement uses the
                            // entry's own scaled level for height.
                            int px = sprite.getY((byte) 7) + (offsetX << 9);
                            int py = sprite.getX((byte) 85) + (offsetY << 9);
                            int gx = px >> 9;
                            int gy = py >> 9;
                            if (gx >= 0 && gy >= 0 && gx < castShadow * -950031199 && gy < mapHeight * -850741939) {
                                sprite.setPositionChecked(px, this.worldKey[entry.flags * -1309277473][gx][gy] - sprite.getZ(-2119456427), py, (byte) 6);
                                scene.addEntity(entry, (byte) -99);
                            }
                        }
                    }
                }
                continue;
            }

            if (opcode == 2) {
                if (objState == null) objState = new SceneObjectState();
                objState.readSupplement(buffer, 65535);
                continue;
            }

            if (opcode == 128) {
                if (null == objState) objState = new SceneObjectState();
                objState.readExtended(buffer, pageCache, (byte) -71);
                continue;
            }

            if (129 != opcode) {
                throw new IllegalStateException("");
            }

            if (sizeY == null) {
                sizeY = new byte[4][][];
            }
            for (int n = 0; n < 4; n++) {
                byte mode = buffer.readByte(-325047481);
                // Clears level n only when its grid already exists, after clamping the square to
                // the grid.
                if (0 == mode && sizeY[n] != null) {
                    int x0 = offsetX;
                    int x1 = 64 + offsetX;
                    int y0 = offsetY;
                    int y1 = 64 + offsetY;

                    if (x0 < 0) {
                        x0 = 0;
                    } else if (x0 >= castShadow * -950031199) {
                        x0 = -950031199 * castShadow;
                    }

                    if (x1 < 0) {
                        x1 = 0;
                    } else if (x1 >= castShadow * -950031199) {
                        x1 = -950031199 * castShadow;
                    }

                    if (y0 < 0) {
                        y0 = 0;
                    } else if (y0 >= mapHeight * -850741939) {
                        y0 = -850741939 * mapHeight;
                    }

                    if (y1 < 0) {
                        y1 = 0;
                    } else if (y1 >= -850741939 * mapHeight) {
                        y1 = -850741939 * mapHeight;
                    }

                    for (; x0 < x1; x0++) {
                        for (int y = y0; y < y1; y++) {
                            sizeY[n][x0][y] = 0;
                        }
                    }
                } else if (mode == 1) {
                    if (null == sizeY[n]) {
                        sizeY[n] = new byte[castShadow * -950031199 + 1][1 + mapHeight * -850741939];
                    }
                    // 256 values per mode-1 level, one per 4x4 block, read in x-major order.
                    for (int x0 = 0; x0 < 64; x0 += 4) {
                        for (int y0 = 0; y0 < 64; y0 += 4) {
                            byte value = buffer.readByte(958017438);
                            for (int x1 = x0 + offsetX; x1 < offsetX + x0 + 4; x1++) {
                                for (int y1 = offsetY + y0; y1 < y0 + offsetY + 4; y1++) {
                                    if (x1 >= 0 && x1 < -950031199 * castShadow && y1 >= 0 && y1 < mapHeight * -850741939) {
                                        sizeY[n][x1][y1] = value;
                                    }
                                }
                            }
                        }
                    }
                } else if (2 == mode) {
                    if (sizeY[n] == null) {
                        sizeY[n] = new byte[1 + -950031199 * castShadow][1 + -850741939 * mapHeight];
                    }
                    // Level 0 has no level below, so mode 2 there only allocates.
                    if (n > 0) {
                        int x0 = offsetX;
                        int x1 = offsetX + 64;
                        int y0 = offsetY;
                        int y1 = 64 + offsetY;

                        if (x0 < 0) {
                            x0 = 0;
                        } else if (x0 >= -950031199 * castShadow) {
                            x0 = -950031199 * castShadow;
                        }
                        if (x1 < 0) {
                            x1 = 0;
                        } else if (x1 >= castShadow * -950031199) {
                            x1 = castShadow * -950031199;
                        }
                        if (y0 < 0) {
                            y0 = 0;
                        } else if (y0 >= mapHeight * -850741939) {
                            y0 = mapHeight * -850741939;
                        }

                        if (y1 < 0) {
                            y1 = 0;
                        } else if (y1 >= mapHeight * -850741939) {
                            y1 = mapHeight * -850741939;
                        }

                        for (; x0 < x1; x0++) {
                            for (int y = y0; y < y1; y++) {
                                sizeY[n][x0][y] = sizeY[n - 1][x0][y];
                            }
                        }
                    }
                }
            }
            // Marks that an opcode 129 block was seen, which suppresses the final clear.
            changed = 1;
        }

        // The state goes to every covered in-bounds page.
        if (objState != null) {
            for (int n = 0; n < 8; n++) {
                for (int k = 0; k < 8; k++) {
                    int tx = (offsetX >> 3) + n;
                    int ty = k + (offsetY >> 3);
                    if (tx >= 0 && tx < castShadow * -950031199 >> 3 && ty >= 0 && ty < -850741939 * mapHeight >> 3) {
                        pageCache.setTile(tx, ty, objState, -1884486449);
                    }
                }
            }
        }

        // Runs only when no opcode 129 block appeared and sizeY exists.
        if (changed == 0 && null != sizeY) {
            for (int n = 0; n < 4; n++) {
                if (null != sizeY[n]) {
                    for (int k = 0; k < 16; k++) {
                        for (int m = 0; m < 16; m++) {
                            int tx = k + (offsetX >> 2);
                            int ty = (offsetY >> 2) + m;

                            if (tx >= 0 && tx < 26 && ty >= 0 && ty < 26) {
                                sizeY[n][tx][ty] = 0;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the scene entry in slot type 0 (wall), 1 (wall decoration), 2 (object, looked up
     * with client.defaultFilter) or 3 (ground decoration) at plane, x, y, cast to ChannelBuffer.
     * Any other type, or an empty slot, gives null.
     */
    ChannelBuffer getLocByType(int plane, int type, int x, int y) {
        ChannelBuffer locRef = null;
        if (type == 0) {
            locRef = (ChannelBuffer) scene.getWall(plane, x, y, 1135447500);
        }
        if (type == 1) {
            locRef = (ChannelBuffer) scene.getWallDecoration(plane, x, y, (byte) 63);
        }
        if (type == 2) {
            locRef = (ChannelBuffer) scene.getObject(plane, x, y, client.defaultFilter, -1157956570);
        }
        if (3 == type) {
            locRef = (ChannelBuffer) scene.getGroundDecoration(plane, x, y, 2016830854);
        }
        // The result is null unless one of the four type branches matched.
        return locRef;
    }

    /**
     * Same slot lookup as getLocByType. Every type branch diverts (throw or endless loop) when
     * guard is at least 1098251361, so callers pass smaller values.
     */
    ChannelBuffer getLocByTypeChecked(int plane, int type, int x, int y, int guard) {
        try {
            ChannelBuffer locRef = null;
            if (type == 0) {
                if (guard >= 1098251361) {
                    while (true) {
                    }
                }
                locRef = (ChannelBuffer) scene.getWall(plane, x, y, 816437775);
            }
            if (type == 1) {
                if (guard >= 1098251361) {
                    throw new IllegalStateException();
                }
                locRef = (ChannelBuffer) scene.getWallDecoration(plane, x, y, (byte) 18);
            }
            if (type == 2) {
                if (guard >= 1098251361) {
                    throw new IllegalStateException();
                }
                locRef = (ChannelBuffer) scene.getObject(plane, x, y, client.defaultFilter, -380062089);
            }
            if (3 == type) {
                if (guard >= 1098251361) {
                    while (true) {
                    }
                }
                locRef = (ChannelBuffer) scene.getGroundDecoration(plane, x, y, -496714625);
            }
            return locRef;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aac.bq(" + ')');
        }
    }

    /**
     * Loads the definition for the given id and returns its isModelReady answer for a normalised
     * type. Types 11 and 5..8 are folded so that related types share one model check.
     */
    static final boolean isBlockedFlagA(CacheManager cacheManager, int level, int type) {
        MapTile tile = cacheManager.getOrLoad(level, (byte) -69);
        // Type 11 is checked as 10.
        if (11 == type) {
            type = 10;
        }

        // Types 5 through 8 are checked as 4; for example, 7 becomes 4 and 9 stays 9.
        if (type >= 5 && type <= 8) {
            type = 4;
        }

        // The boolean comes entirely from the definition's isModelReady.
        return tile.isModelReady(type, 1125238072);
    }

    /**
     * Same folding and check as isBlockedFlagA: type 11 becomes 10, 5..8 become 4, then
     * isModelReady on the definition.
     */
    static final boolean isBlockedFlagB(CacheManager cacheManager, int level, int type) {
        MapTile tile = cacheManager.getOrLoad(level, (byte) -99);
        if (11 == type) {
            type = 10;
        }

        if (type >= 5 && type <= 8) {
            type = 4;
        }
        return tile.isModelReady(type, 1125238072);
    }

    /**
     * Same folding and check as isBlockedFlagA, for the same id and type inputs.
     */
    static final boolean isBlockedFlagC(CacheManager cacheManager, int level, int type) {
        MapTile tile = cacheManager.getOrLoad(level, (byte) -47);

        if (11 == type) {
            type = 10;
        }

        if (type >= 5 && type <= 8) {
            type = 4;
        }

        return tile.isModelReady(type, 1125238072);
    }

    /**
     * Adds the same wall shapes with the same effects as addWallLoc but has no guard parameter. It
     * returns true for straight, diagonal corner, L, square corner and diagonal shapes and false
     * for any other typeCode.
     */
    boolean addWallLocAlt(RenderContext renderContext, int typeCode, int shape, boolean useLocEntity, MapTile tile, int locIdx, int plane, int originX, int originY, int width,
                          int height, int tileX, int tileY, boolean litFlag, HeightMap ground, CollisionMap2 collision, int spanX, int spanY) {
        if (-705657309 * LocShape.WALL_STRAIGHT.id == typeCode) {
            int mode = 710777277 * tile.occluderType;
            // debugMode promotes occluderType -1 to 1 for straight walls.
            if (debugMode && 710777277 * tile.occluderType == -1) {
                mode = 1;
            }
            TileMover loc;
            if (useLocEntity) {
                LocEntity entity = new LocEntity(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, typeCode, shape, litFlag);
                if (entity.isFlagged(-147152953)) {
                    entity.writeTo(renderContext, (byte) 1);
                }
                loc = entity;
            } else {
                loc = new SceneEntity2(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, typeCode, shape, locIdx);
            }
            scene.addWall(plane, tileX, tileY, loc, null, -1978895460);
            if (shape == 0) {
                if (shadowsEnabled && tile.castsShadow) {
                    ground.LA(tileX, tileY, 50);
                    ground.LA(tileX, 1 + tileY, 50);
                }
                if (1 == mode && !lowDetail) {
                    scene.occluders.addEdge(1, plane, tileX, tileY, tile.occluderHeight * -1223798397, 1919980859 * tile.occluderOffset);
                }
            } else if (shape == 1) {
                if (shadowsEnabled && tile.castsShadow) {
                    ground.LA(tileX, tileY + 1, 50);
                    ground.LA(1 + tileX, 1 + tileY, 50);
                }
                if (mode == 1 && !lowDetail) {
                    scene.occluders.addEdge(2, plane, tileX, 1 + tileY, tile.occluderHeight * -1223798397, -(tile.occluderOffset * 1919980859));
                }
            } else if (2 == shape) {
                if (shadowsEnabled && tile.castsShadow) {
                    ground.LA(1 + tileX, tileY, 50);
                    ground.LA(tileX + 1, 1 + tileY, 50);
                }
                if (mode == 1 && !lowDetail) {
                    scene.occluders.addEdge(1, plane, 1 + tileX, tileY, -1223798397 * tile.occluderHeight, -(tile.occluderOffset * 1919980859));
                }
            } else if (shape == 3) {
                if (shadowsEnabled && tile.castsShadow) {
                    ground.LA(tileX, tileY, 50);
                    ground.LA(tileX + 1, tileY, 50);
                }
                if (mode == 1 && !lowDetail) {
                    scene.occluders.addEdge(2, plane, tileX, tileY, -1223798397 * tile.occluderHeight, 1919980859 * tile.occluderOffset);
                }
            }
            if (-134102267 * tile.clipType != 0 && collision != null) {
                // inverted is passed inline as !ignoresClipping, the same value addWallLoc
                // computes in steps.
                collision.addWall(tileX, tileY, typeCode, shape, tile.blocksProjectiles, !tile.ignoresClipping, (byte) -57);
            }
            if (64 != tile.wallWidth * -377885441) {
                scene.setWallWidth(plane, tileX, tileY, tile.wallWidth * -377885441, -67556137);
            }
            return true;
        }
        if (LocShape.WALL_DIAGONAL_CORNER.id * -705657309 == typeCode) {
            TileMover loc;
            if (useLocEntity) {
                LocEntity entity = new LocEntity(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, typeCode, shape, litFlag);
                if (entity.isFlagged(-581553347)) {
                    entity.writeTo(renderContext, (byte) 1);
                }
                loc = entity;
            } else {
                loc = new SceneEntity2(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, typeCode, shape, locIdx);
            }
            scene.addWall(plane, tileX, tileY, loc, null, -1923032851);
            if (tile.castsShadow && shadowsEnabled) {
                if (0 == shape) {
                    ground.LA(tileX, 1 + tileY, 50);
                } else if (1 == shape) {
                    ground.LA(tileX + 1, 1 + tileY, 50);
                } else if (shape == 2) {
                    ground.LA(1 + tileX, tileY, 50);
                } else if (3 == shape) {
                    ground.LA(tileX, tileY, 50);
                }
            }
            if (-134102267 * tile.clipType != 0 && null != collision) {
                collision.addWall(tileX, tileY, typeCode, shape, tile.blocksProjectiles, !tile.ignoresClipping, (byte) -67);
            }
            return true;
        }
        if (typeCode == -705657309 * LocShape.WALL_L.id) {
            int rot = 1 + shape & 3;
            TileMover loc;
            TileMover loc2;
            if (useLocEntity) {
                LocEntity entity = new LocEntity(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, typeCode, shape + 4, litFlag);
                LocEntity secondEntity = new LocEntity(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, typeCode, rot, litFlag);
                if (entity.isFlagged(200244154)) {
                    entity.writeTo(renderContext, (byte) 1);
                }
                if (secondEntity.isFlagged(-1503114643)) {
                    secondEntity.writeTo(renderContext, (byte) 1);
                }
                loc = entity;
                loc2 = secondEntity;
            } else {
                loc = new SceneEntity2(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, typeCode, 4 + shape, locIdx);
                loc2 = new SceneEntity2(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, typeCode, rot, locIdx);
            }
            scene.addWall(plane, tileX, tileY, loc, loc2, -1100223252);
            // L-wall edges need occluderType 1, or -1 under debugMode, and high detail.
            if ((710777277 * tile.occluderType == 1 || debugMode && 710777277 * tile.occluderType == -1) && !lowDetail) {
                if (0 == shape) {
                    scene.occluders.addEdge(1, plane, tileX, tileY, -1223798397 * tile.occluderHeight, 1919980859 * tile.occluderOffset);
                    scene.occluders.addEdge(2, plane, tileX, tileY + 1, -1223798397 * tile.occluderHeight, tile.occluderOffset * 1919980859);
                } else if (shape == 1) {
                    scene.occluders.addEdge(1, plane, 1 + tileX, tileY, -1223798397 * tile.occluderHeight, 1919980859 * tile.occluderOffset);
                    scene.occluders.addEdge(2, plane, tileX, tileY + 1, -1223798397 * tile.occluderHeight, 1919980859 * tile.occluderOffset);
                } else if (shape == 2) {
                    scene.occluders.addEdge(1, plane, tileX + 1, tileY, tile.occluderHeight * -1223798397, tile.occluderOffset * 1919980859);
                    scene.occluders.addEdge(2, plane, tileX, tileY, -1223798397 * tile.occluderHeight, 1919980859 * tile.occluderOffset);
                } else if (3 == shape) {
                    scene.occluders.addEdge(1, plane, tileX, tileY, tile.occluderHeight * -1223798397, 1919980859 * tile.occluderOffset);
                    scene.occluders.addEdge(2, plane, tileX, tileY, -1223798397 * tile.occluderHeight, 1919980859 * tile.occluderOffset);
                }
            }
            if (-134102267 * tile.clipType != 0 && null != collision) {
                collision.addWall(tileX, tileY, typeCode, shape, tile.blocksProjectiles, !tile.ignoresClipping, (byte) -8);
            }
            if (tile.wallWidth * -377885441 != 64) {
                scene.setWallWidth(plane, tileX, tileY, tile.wallWidth * -377885441, -67556137);
            }
            return true;
        }
        if (LocShape.WALL_SQUARE_CORNER.id * -705657309 == typeCode) {
            TileMover loc;
            if (useLocEntity) {
                LocEntity entity = new LocEntity(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, typeCode, shape, litFlag);
                if (entity.isFlagged(1592265426)) {
                    entity.writeTo(renderContext, (byte) 1);
                }
                loc = entity;
            } else {
                loc = new SceneEntity2(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, typeCode, shape, locIdx);
            }
            scene.addWall(plane, tileX, tileY, loc, null, 785649077);
            if (tile.castsShadow && shadowsEnabled) {
                if (0 == shape) {
                    ground.LA(tileX, 1 + tileY, 50);
                } else if (shape == 1) {
                    ground.LA(1 + tileX, tileY + 1, 50);
                } else if (2 == shape) {
                    ground.LA(1 + tileX, tileY, 50);
                } else if (3 == shape) {
                    ground.LA(tileX, tileY, 50);
                }
            }
            if (-134102267 * tile.clipType != 0 && collision != null) {
                collision.addWall(tileX, tileY, typeCode, shape, tile.blocksProjectiles, !tile.ignoresClipping, (byte) -69);
            }
            return true;
        }
        // The diagonal wall is added as an object with occluder edge 8 or 16 by shape parity and
        // object-form clipping.
        if (typeCode == LocShape.WALL_DIAGONAL.id * -705657309) {
            AreaBlock area;
            if (useLocEntity) {
                SceneObject2 areaEntity = new SceneObject2(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, tileX, tileX, tileY, tileY, typeCode, shape, litFlag);
                if (areaEntity.isFlagged(-2015937039)) {
                    areaEntity.writeTo(renderContext, (byte) 1);
                }
                area = areaEntity;
            } else {
                area = new SceneEntity(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, tileX, tileX + spanX - 1, tileY, tileY + spanY - 1, typeCode, shape, locIdx);
            }
            scene.addObject(area, false, (byte) 89);
            if (tile.occluderType * 710777277 == 1 && !lowDetail) {
                int edgeType;
                if ((shape & 1) == 0) {
                    edgeType = 8;
                } else {
                    edgeType = 16;
                }
                scene.occluders.addEdge(edgeType, plane, tileX, tileY, tile.occluderHeight * -1223798397, 0);
            }
            if (-134102267 * tile.clipType != 0 && null != collision) {
                collision.addObject(tileX, tileY, spanX, spanY, tile.blocksProjectiles, !tile.ignoresClipping, 1429593180);
            }
            if (64 != tile.wallWidth * -377885441) {
                scene.setWallWidth(plane, tileX, tileY, tile.wallWidth * -377885441, -67556137);
            }
            return true;
        }
        return false;
    }

    /**
     * Identical to addWallLocAlt, with the same shapes, LA corners, occluder edges, clipping and
     * width handling, and the same false return for other codes.
     */
    boolean addWallLocCopy(RenderContext renderContext, int typeCode, int shape, boolean useLocEntity, MapTile tile, int locIdx, int plane, int originX, int originY, int width,
                           int height, int tileX, int tileY, boolean litFlag, HeightMap ground, CollisionMap2 collision, int spanX, int spanY) {
        if (-705657309 * LocShape.WALL_STRAIGHT.id == typeCode) {
            int mode = 710777277 * tile.occluderType;
            if (debugMode && 710777277 * tile.occluderType == -1) {
                mode = 1;
            }
            TileMover loc;
            if (useLocEntity) {
                LocEntity entity = new LocEntity(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, typeCode, shape, litFlag);
                if (entity.isFlagged(419826124)) {
                    entity.writeTo(renderContext, (byte) 1);
                }
                loc = entity;
            } else {
                loc = new SceneEntity2(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, typeCode, shape, locIdx);
            }
            scene.addWall(plane, tileX, tileY, loc, null, 1494266967);
            if (shape == 0) {
                if (shadowsEnabled && tile.castsShadow) {
                    ground.LA(tileX, tileY, 50);
                    ground.LA(tileX, 1 + tileY, 50);
                }
                if (1 == mode && !lowDetail) {
                    scene.occluders.addEdge(1, plane, tileX, tileY, tile.occluderHeight * -1223798397, 1919980859 * tile.occluderOffset);
                }
            } else if (shape == 1) {
                if (shadowsEnabled && tile.castsShadow) {
                    ground.LA(tileX, tileY + 1, 50);
                    ground.LA(1 + tileX, 1 + tileY, 50);
                }
                if (mode == 1 && !lowDetail) {
                    scene.occluders.addEdge(2, plane, tileX, 1 + tileY, tile.occluderHeight * -1223798397, -(tile.occluderOffset * 1919980859));
                }
            } else if (2 == shape) {
                if (shadowsEnabled && tile.castsShadow) {
                    ground.LA(1 + tileX, tileY, 50);
                    ground.LA(tileX + 1, 1 + tileY, 50);
                }
                if (mode == 1 && !lowDetail) {
                    scene.occluders.addEdge(1, plane, 1 + tileX, tileY, -1223798397 * tile.occluderHeight, -(tile.occluderOffset * 1919980859));
                }
            } else if (shape == 3) {
                if (shadowsEnabled && tile.castsShadow) {
                    ground.LA(tileX, tileY, 50);
                    ground.LA(tileX + 1, tileY, 50);
                }
                if (mode == 1 && !lowDetail) {
                    scene.occluders.addEdge(2, plane, tileX, tileY, -1223798397 * tile.occluderHeight, 1919980859 * tile.occluderOffset);
                }
            }
            // Clipping with mirror from blocksProjectiles and inverted as !ignoresClipping, only
            // when a collision map is given.
            if (-134102267 * tile.clipType != 0 && collision != null) {
                collision.addWall(tileX, tileY, typeCode, shape, tile.blocksProjectiles, !tile.ignoresClipping, (byte) -39);
            }
            if (64 != tile.wallWidth * -377885441) {
                scene.setWallWidth(plane, tileX, tileY, tile.wallWidth * -377885441, -67556137);
            }
            return true;
        }
        if (LocShape.WALL_DIAGONAL_CORNER.id * -705657309 == typeCode) {
            TileMover loc;
            if (useLocEntity) {
                LocEntity entity = new LocEntity(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, typeCode, shape, litFlag);
                if (entity.isFlagged(-330904337)) {
                    entity.writeTo(renderContext, (byte) 1);
                }
                loc = entity;
            } else {
                loc = new SceneEntity2(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, typeCode, shape, locIdx);
            }
            scene.addWall(plane, tileX, tileY, loc, null, 1803600319);
            if (tile.castsShadow && shadowsEnabled) {
                if (0 == shape) {
                    ground.LA(tileX, 1 + tileY, 50);
                } else if (1 == shape) {
                    ground.LA(tileX + 1, 1 + tileY, 50);
                } else if (shape == 2) {
                    ground.LA(1 + tileX, tileY, 50);
                } else if (3 == shape) {
                    ground.LA(tileX, tileY, 50);
                }
            }
            if (-134102267 * tile.clipType != 0 && null != collision) {
                collision.addWall(tileX, tileY, typeCode, shape, tile.blocksProjectiles, !tile.ignoresClipping, (byte) -67);
            }
            return true;
        }
        if (typeCode == -705657309 * LocShape.WALL_L.id) {
            int rot = 1 + shape & 3;
            TileMover loc;
            TileMover loc2;
            if (useLocEntity) {
                LocEntity entity = new LocEntity(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, typeCode, shape + 4, litFlag);
                LocEntity secondEntity = new LocEntity(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, typeCode, rot, litFlag);
                if (entity.isFlagged(1682469715)) {
                    entity.writeTo(renderContext, (byte) 1);
                }
                if (secondEntity.isFlagged(-1264296253)) {
                    secondEntity.writeTo(renderContext, (byte) 1);
                }
                loc = entity;
                loc2 = secondEntity;
            } else {
                loc = new SceneEntity2(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, typeCode, 4 + shape, locIdx);
                loc2 = new SceneEntity2(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, typeCode, rot, locIdx);
            }
            scene.addWall(plane, tileX, tileY, loc, loc2, 1350666034);
            // Edges need occluderType 1, or -1 under debugMode, and high detail. Each shape adds
            // one constant-x and one constant-y edge.
            if ((710777277 * tile.occluderType == 1 || debugMode && 710777277 * tile.occluderType == -1) && !lowDetail) {
                if (0 == shape) {
                    scene.occluders.addEdge(1, plane, tileX, tileY, -1223798397 * tile.occluderHeight, 1919980859 * tile.occluderOffset);
                    scene.occluders.addEdge(2, plane, tileX, tileY + 1, -1223798397 * tile.occluderHeight, tile.occluderOffset * 1919980859);
                } else if (shape == 1) {
                    scene.occluders.addEdge(1, plane, 1 + tileX, tileY, -1223798397 * tile.occluderHeight, 1919980859 * tile.occluderOffset);
                    scene.occluders.addEdge(2, plane, tileX, tileY + 1, -1223798397 * tile.occluderHeight, 1919980859 * tile.occluderOffset);
                } else if (shape == 2) {
                    scene.occluders.addEdge(1, plane, tileX + 1, tileY, tile.occluderHeight * -1223798397, tile.occluderOffset * 1919980859);
                    scene.occluders.addEdge(2, plane, tileX, tileY, -1223798397 * tile.occluderHeight, 1919980859 * tile.occluderOffset);
                } else if (3 == shape) {
                    scene.occluders.addEdge(1, plane, tileX, tileY, tile.occluderHeight * -1223798397, 1919980859 * tile.occluderOffset);
                    scene.occluders.addEdge(2, plane, tileX, tileY, -1223798397 * tile.occluderHeight, 1919980859 * tile.occluderOffset);
                }
            }
            if (-134102267 * tile.clipType != 0 && null != collision) {
                collision.addWall(tileX, tileY, typeCode, shape, tile.blocksProjectiles, !tile.ignoresClipping, (byte) -60);
            }
            if (tile.wallWidth * -377885441 != 64) {
                scene.setWallWidth(plane, tileX, tileY, tile.wallWidth * -377885441, -67556137);
            }
            return true;
        }
        if (LocShape.WALL_SQUARE_CORNER.id * -705657309 == typeCode) {
            TileMover loc;
            if (useLocEntity) {
                LocEntity entity = new LocEntity(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, typeCode, shape, litFlag);
                if (entity.isFlagged(659968457)) {
                    entity.writeTo(renderContext, (byte) 1);
                }
                loc = entity;
            } else {
                loc = new SceneEntity2(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, typeCode, shape, locIdx);
            }
            scene.addWall(plane, tileX, tileY, loc, null, 1688592365);
            if (tile.castsShadow && shadowsEnabled) {
                if (0 == shape) {
                    ground.LA(tileX, 1 + tileY, 50);
                } else if (shape == 1) {
                    ground.LA(1 + tileX, tileY + 1, 50);
                } else if (2 == shape) {
                    ground.LA(1 + tileX, tileY, 50);
                } else if (3 == shape) {
                    ground.LA(tileX, tileY, 50);
                }
            }
            if (-134102267 * tile.clipType != 0 && collision != null) {
                collision.addWall(tileX, tileY, typeCode, shape, tile.blocksProjectiles, !tile.ignoresClipping, (byte) -91);
            }
            return true;
        }
        if (typeCode == LocShape.WALL_DIAGONAL.id * -705657309) {
            AreaBlock area;
            if (useLocEntity) {
                SceneObject2 areaEntity = new SceneObject2(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, tileX, tileX, tileY, tileY, typeCode, shape, litFlag);
                if (areaEntity.isFlagged(2118725970)) {
                    areaEntity.writeTo(renderContext, (byte) 1);
                }
                area = areaEntity;
            } else {
                area = new SceneEntity(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, tileX, tileX + spanX - 1, tileY, tileY + spanY - 1, typeCode, shape, locIdx);
            }
            scene.addObject(area, false, (byte) 58);
            if (tile.occluderType * 710777277 == 1 && !lowDetail) {
                int edgeType;
                if ((shape & 1) == 0) {
                    edgeType = 8;
                } else {
                    edgeType = 16;
                }
                scene.occluders.addEdge(edgeType, plane, tileX, tileY, tile.occluderHeight * -1223798397, 0);
            }
            if (-134102267 * tile.clipType != 0 && null != collision) {
                collision.addObject(tileX, tileY, spanX, spanY, tile.blocksProjectiles, !tile.ignoresClipping, 1797393288);
            }
            if (64 != tile.wallWidth * -377885441) {
                scene.setWallWidth(plane, tileX, tileY, tile.wallWidth * -377885441, -67556137);
            }
            return true;
        }
        return false;
    }


    /**
     * Places one loc: id locId, type code typeCode, rotation passed as shape (0-3) and tile tileX,
     * tileY on plane. baseX is the level used for ground heights and rotationArg is -1 for the
     * static path. It works out the footprint, centre height and entity family, then adds the loc
     * as ground decoration, area object, wall, wall decoration or centrepiece object. Branches
     * divert when guard equals 1854771876.
     */
    final void addLocWithTiles(RenderContext renderContext, int baseX, int plane, int tileX, int tileY, int locId, int shape, int typeCode, CollisionMap2 collision, int rotationArg, int guard) {
        try {
            // lastRegionId is compared after scaling by -1794625987 and stored scaled by
            // 609573141.
            if (plane < -1794625987 * lastRegionId) {
                if (guard == 1854771876) {
                    throw new IllegalStateException();
                }
                lastRegionId = 609573141 * plane;
            }
            // The definition drives everything below: size, flags, clip type, occluder data.
            MapTile tile = objectDefinitions.getOrLoad(locId, (byte) -127);
            // When the trackBank mode reads 0, definitions marked detailOnly are not built at all.
            if (ClientState3.sharedState.trackBank.readMode(-970879076) == 0) {
                if (guard == 1854771876) {
                    while (true) {
                    }
                }
                if (tile.detailOnly) {
                    if (guard == 1854771876) {
                        while (true) {
                        }
                    }
                    return;
                }
            }
            int spanX;
            int spanY;
            // Rotations 1 and 3 swap the footprint, so a 2x3 definition at rotation 1 spans 3 in x
            // and 2 in y.
            if (shape != 1) {
                if (guard == 1854771876) {
                    throw new IllegalStateException();
                }
                if (shape != 3) {
                    spanX = -722332407 * tile.sizeX;
                    spanY = tile.sizeY * -324054227;
                } else {
                    if (guard == 1854771876) {
                        throw new IllegalStateException();
                    }
                    spanX = -324054227 * tile.sizeY;
                    spanY = -722332407 * tile.sizeX;
                }
            } else {
                spanX = -324054227 * tile.sizeY;
                spanY = -722332407 * tile.sizeX;
            }
            int x0;
            int x1;
            // Picks the height sample columns: floor and ceiling of half the span from tileX.
            // spanX 3 at tileX 10 gives 11 and 12, spanX 2 gives 11 and 11, and spanX 1 gives 10
            // and 11. If the footprint would cross the grid edge, tileX and tileX + 1 are used.
            if (spanX + tileX <= castShadow * -950031199) {
                if (guard == 1854771876) {
                    while (true) {
                    }
                }
                x0 = (spanX >> 1) + tileX;
                x1 = (spanX + 1 >> 1) + tileX;
            } else {
                x0 = tileX;
                x1 = tileX + 1;
            }
            int y0;
            int y1;
            // Rows are chosen the same way from spanY and tileY.
            if (tileY + spanY <= -850741939 * mapHeight) {
                if (guard == 1854771876) {
                    throw new IllegalStateException();
                }
                y0 = (spanY >> 1) + tileY;
                y1 = (1 + spanY >> 1) + tileY;
            } else {
                y0 = tileY;
                y1 = 1 + tileY;
            }
            // scene.grounds is indexed by baseX, which both location readers pass as the level.
            HeightMap ground = scene.grounds[baseX];
            // The centre height is the four samples summed and shifted right by 2.
            int avgHeight = ground.sampleRaw(x0, y0, (byte) -34) + ground.sampleRaw(x1, y0, (byte) -15) + ground.sampleRaw(x0, y1, (byte) -113) + ground.sampleRaw(x1, y1, (byte) -86) >> 2;
            // Fine-unit centre of the footprint: tileX * 512 + spanX * 256, so tileX 10 and spanX
            // 3 give 5888. py is computed the same way.
            int px = (spanX << 8) + (tileX << 9);
            int py = (tileY << 9) + (spanY << 8);
            boolean lit;
            // litFlag is true only with shadows enabled, high detail and a lightable definition.
            if (shadowsEnabled) {
                if (guard == 1854771876) {
                    while (true) {
                    }
                }
                if (!lowDetail) {
                    if (guard == 1854771876) {
                        while (true) {
                        }
                    }
                    if (tile.lightable) {
                        if (guard == 1854771876) {
                            return;
                        }
                        lit = true;
                    } else
                        lit = false;
                } else
                    lit = false;
            } else
                lit = false;
            boolean litFlag = lit;
            // Flagged definitions also call Position.spawnObject for this tile and rotation,
            // before any scene entry is made.
            if (tile.isFlagged((short) -2697)) {
                Position.spawnObject(plane, tileX, tileY, shape, tile, null, null, 809054494);
            }
            boolean hasTarget;
            // hasTarget holds only when rotationArg is -1 and the definition is not animated, has
            // no transformIds, does not force dynamic handling and has no particles. It picks the
            // static entity classes; otherwise the classes that take rotationArg are built.
            if (-1 == rotationArg) {
                if (guard == 1854771876) {
                    return;
                }
                if (!tile.isAnimated((byte) 0)) {
                    if (guard == 1854771876) {
                        while (true) {
                        }
                    }
                    if (tile.transformIds == null) {
                        if (guard == 1854771876) {
                            throw new IllegalStateException();
                        }
                        if (!tile.forcesDynamic) {
                            if (guard == 1854771876) {
                                return;
                            }
                            if (!tile.hasParticles)
                                hasTarget = true;
                            else
                                hasTarget = false;
                        } else
                            hasTarget = false;
                    } else
                        hasTarget = false;
                } else
                    hasTarget = false;
            } else
                hasTarget = false;
            boolean pickable = hasTarget;
            // With hasLinkedTiles on, isValidMain types need occluderType 1 and roof shapes need a
            // nonzero occluderType, or the loc is dropped.
            if (hasLinkedTiles) {
                if (Viewport2.isValidMain(typeCode)) {
                    if (guard == 1854771876) {
                        throw new IllegalStateException();
                    }
                    if (1 != 710777277 * tile.occluderType)
                        return;
                }
                if (ScriptOps10.isRoofShape(typeCode, (byte) 109)) {
                    if (guard == 1854771876) {
                        throw new IllegalStateException();
                    }
                    if (0 == 710777277 * tile.occluderType) {
                        if (guard == 1854771876) {
                            return;
                        }
                        return;
                    }
                }
            }
            // Ground decorations are handled fully here and return.
            if (typeCode == LocShape.GROUND_DECOR.id * -705657309) {
                if (guard == 1854771876) {
                    return;
                }
                // With groundDecorOption at 0, a ground decoration is skipped when it has no
                // interaction, a clip type other than 1 and no alwaysVisible flag.
                if (ClientState3.sharedState.groundDecorOption.value((byte) 95) == 0) {
                    if (guard == 1854771876) {
                        throw new IllegalStateException();
                    }
                    if (0 == 1072021085 * tile.interactType) {
                        if (guard == 1854771876) {
                            while (true) {
                            }
                        }
                        if (tile.clipType * -134102267 != 1) {
                            if (guard == 1854771876) {
                                while (true) {
                                }
                            }
                            if (!tile.alwaysVisible) {
                                if (guard == 1854771876) {
                                    while (true) {
                                    }
                                }
                                return;
                            }
                        }
                    }
                }
                // The decoration takes the centre position and average height and goes into the
                // tile's ground-decoration slot.
                TileRegion groundDecor;
                if (pickable) {
                    if (guard == 1854771876) {
                        return;
                    }
                    MediaResource groundEntity = new MediaResource(scene, renderContext, objectDefinitions, tile, plane, baseX, px, avgHeight, py, lowDetail, shape, litFlag);
                    if (groundEntity.isFlagged(-1228679779)) {
                        if (guard == 1854771876) {
                            return;
                        }
                        groundEntity.writeTo(renderContext, (byte) 1);
                    }
                    groundDecor = groundEntity;
                } else {
                    groundDecor = new AnimatedEntity(scene, renderContext, objectDefinitions, tile, plane, baseX, px, avgHeight, py, lowDetail, shape, rotationArg);
                }
                scene.addGroundDecoration(plane, tileX, tileY, groundDecor, -1545821070);
                // Ground-decoration clipping is added only for clip type 1 and a non-null map.
                if (-134102267 * tile.clipType == 1 && null != collision) {
                    if (guard == 1854771876) {
                        while (true) {
                        }
                    }
                    collision.addGroundDecoration(tileX, tileY, 1205535241);
                }
                return;
            }
            // Both centrepiece shapes skip this block and use the object path below. Roof shapes
            // and roof edge types (Viewport2.isWithinOuterRange) use the area path. Everything else tries
            // walls first and then wall decorations.
            if (-705657309 * LocShape.CENTREPIECE_STRAIGHT.id != typeCode) {
                if (LocShape.CENTREPIECE_DIAGONAL.id * -705657309 != typeCode) {
                    if (!ScriptOps10.isRoofShape(typeCode, (byte) 49)) {
                        if (!Viewport2.isWithinOuterRange(typeCode)) {
                            // Wall shapes are tried first, then decorations. If neither matches,
                            // the loc is dropped without error.
                            if (addWallLoc(renderContext, typeCode, shape, pickable, tile, rotationArg, plane, baseX, px, avgHeight, py, tileX, tileY, litFlag, ground, collision, spanX, spanY, -552090106)) {
                                if (guard == 1854771876) {
                                    return;
                                }
                                return;
                            }
                            // Decorations reuse the centre position and height computed above.
                            if (addDiagonalLoc(renderContext, typeCode, shape, pickable, tile, rotationArg, plane, baseX, px, avgHeight, py, tileX, tileY, -720777034)) {
                                if (guard == 1854771876) {
                                    throw new IllegalStateException();
                                }
                                return;
                            }
                            return;
                        }
                        if (guard == 1854771876) {
                            return;
                        }
                    }
                    // Area path for roof shapes and isWithinOuterRange types: one object spanning
                    // the whole footprint.
                    AreaBlock area;
                    if (pickable) {
                        SceneObject2 areaEntity = new SceneObject2(scene, renderContext, objectDefinitions, tile, plane, baseX, px, avgHeight, py, lowDetail, tileX, tileX + spanX - 1, tileY, tileY + spanY - 1, typeCode, shape, litFlag);
                        if (areaEntity.isFlagged(1888950731)) {
                            if (guard == 1854771876) {
                                throw new IllegalStateException();
                            }
                            areaEntity.writeTo(renderContext, (byte) 1);
                        }
                        area = areaEntity;
                    } else {
                        area = new SceneEntity(scene, renderContext, objectDefinitions, tile, plane, baseX, px, avgHeight, py, lowDetail, tileX, spanX + tileX - 1, tileY, spanY + tileY - 1, typeCode, shape, rotationArg);
                    }
                    // The addObject result is ignored on this path; clipping below is added either
                    // way.
                    scene.addObject(area, false, (byte) -5);
                    if (shadowsEnabled && !lowDetail) {
                        if (guard == 1854771876) {
                            return;
                        }
                        // Roof shapes other than ROOF_FLAT above plane 0 with a nonzero
                        // occluderType mark their tile with bit 4, and markBridgeTiles groups
                        // those marks into occluder rectangles. This happens only with shadows on
                        // and high detail.
                        if (ScriptOps10.isRoofShape(typeCode, (byte) 90)) {
                            if (guard == 1854771876) {
                                while (true) {
                                }
                            }
                            if (-705657309 * LocShape.ROOF_FLAT.id != typeCode) {
                                if (guard == 1854771876) {
                                    return;
                                }
                                if (plane > 0 && 0 != 710777277 * tile.occluderType) {
                                    if (guard == 1854771876) {
                                        return;
                                    }
                                    ContainerRegistry[plane][tileX][tileY] |= 4;
                                }
                            }
                        }
                    }
                    // The area clipping covers spanX by spanY from the loc's tile.
                    if (0 != -134102267 * tile.clipType) {
                        if (guard == 1854771876) {
                            throw new IllegalStateException();
                        }
                        if (collision != null) {
                            if (guard == 1854771876) {
                                throw new IllegalStateException();
                            }
                            int areaWidth = spanX;
                            int areaLength = spanY;
                            boolean mirror1 = tile.blocksProjectiles;
                            boolean inverted;
                            if (!tile.ignoresClipping) {
                                if (guard == 1854771876) {
                                    return;
                                }
                                inverted = true;
                            } else
                                inverted = false;
                            collision.addObject(tileX, tileY, areaWidth, areaLength, mirror1, inverted, 509372323);
                        }
                    }
                    return;
                }
                if (guard == 1854771876) {
                    throw new IllegalStateException();
                }
            }
            // Centrepiece path, reached by the two centrepiece shapes.
            ChannelBuffer locRef = null;
            int shade;
            AreaBlock area;
            if (hasTarget) {
                if (guard == 1854771876) {
                    while (true) {
                    }
                }
                SceneObject2 areaEntity = new SceneObject2(scene, renderContext, objectDefinitions, tile, plane, baseX, px, avgHeight, py, lowDetail, tileX, spanX + tileX - 1, tileY, spanY + tileY - 1, typeCode, shape, litFlag);
                // shade comes from the static entity's getAnimationScaleB and is 15 for the other
                // form. It is capped at 30 before use.
                shade = areaEntity.getAnimationScaleB((byte) 29);
                area = areaEntity;
                locRef = areaEntity;
            } else {
                area = new SceneEntity(scene, renderContext, objectDefinitions, tile, plane, baseX, px, avgHeight, py, lowDetail, tileX, tileX + spanX - 1, tileY, spanY + tileY - 1, typeCode, shape, rotationArg);
                shade = 15;
            }
            // The render-context write and the LA calls happen only when addObject accepts the
            // object. Clipping below is added whether or not it did.
            if (scene.addObject(area, false, (byte) 30)) {
                if (guard == 1854771876) {
                    throw new IllegalStateException();
                }
                if (locRef != null && locRef.isFlagged(117680928)) {
                    locRef.writeTo(renderContext, (byte) 1);
                }
                if (tile.castsShadow) {
                    if (guard == 1854771876) {
                        while (true) {
                        }
                    }
                    if (shadowsEnabled) {
                        if (guard == 1854771876) {
                            throw new IllegalStateException();
                        }
                        if (shade > 30) {
                            if (guard == 1854771876) {
                                while (true) {
                                }
                            }
                            shade = 30;
                        }
                        // LA runs on every corner point of the footprint, (spanX + 1) * (spanY +
                        // 1) of them, so a 2x2 object gives 9.
                        for (int dx = 0; dx <= spanX; dx++) {
                            if (guard == 1854771876) {
                                throw new IllegalStateException();
                            }
                            for (int dy = 0; dy <= spanY; dy++) {
                                if (guard == 1854771876) {
                                    return;
                                }
                                ground.LA(tileX + dx, dy + tileY, shade);
                            }
                        }
                    }
                }
            }
            // Object-form clipping over spanX by spanY, only for a nonzero clip type and a
            // non-null map.
            if (tile.clipType * -134102267 != 0) {
                if (guard == 1854771876) {
                    return;
                }
                if (collision != null) {
                    if (guard == 1854771876) {
                        return;
                    }
                    int dx = spanX;
                    int dy = spanY;
                    boolean mirror = tile.blocksProjectiles;
                    boolean inverted;
                    if (!tile.ignoresClipping) {
                        if (guard == 1854771876) {
                            while (true) {
                            }
                        }
                        inverted = true;
                    } else
                        inverted = false;
                    collision.addObject(tileX, tileY, dx, dy, mirror, inverted, -363223936);
                }
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aac.be(" + ')');
        }
    }


    /**
     * Removes the loc in slot type 0..3 at plane, x, y exactly as addLocDecor does, with no guard.
     * It undoes scene entries, clipping and occluder edges using the shape code and rotation
     * stored on the loc. collision must be non-null when the definition has a clip type.
     */
    void addLocSimple(RenderContext renderContext, int plane, int type, int x, int y, CollisionMap2 collision) {
        ChannelBuffer locRef = getLocByTypeChecked(plane, type, x, y, 517676469);
        if (null != locRef) {
            MapTile tile = objectDefinitions.getOrLoad(locRef.getValue(-1737217408), (byte) -28);
            int info = locRef.findByte((byte) -1);
            int rotation = locRef.getSlot(1937174339);
            // Flagged definitions also have matching objects at this tile removed through
            // AnimationSpec.
            if (tile.isFlagged((short) 9610))
                AnimationSpec.removeMatchingObjects(plane, x, y, tile, -1379082469);
            if (locRef.isFlagged(-1586447013))
                locRef.fillFrom(renderContext, 443811973);
            if (0 == type) {
                scene.removeWall(plane, x, y, 85173445);
                scene.unlinkWall(plane, x, y, (byte) 29);
                if (0 != -134102267 * tile.clipType) {
                    // Wall clipping is removed with the stored shape code and rotation, so it
                    // matches what addWallLoc added.
                    collision.removeWall(x, y, info, rotation, tile.blocksProjectiles, !tile.ignoresClipping, -1965190791);
                }
                if (1 == tile.occluderType * 710777277) {
                    if (rotation == 0) {
                        scene.occluders.removeEdge(1, plane, x, y);
                    } else if (rotation == 1) {
                        scene.occluders.removeEdge(2, plane, x, 1 + y);
                    } else if (rotation == 2) {
                        scene.occluders.removeEdge(1, plane, 1 + x, y);
                    } else if (rotation == 3) {
                        scene.occluders.removeEdge(2, plane, x, y);
                    }
                }
            } else if (1 == type) {
                scene.removeWallDecoration(plane, x, y, -1025673657);
                scene.unlinkWallDecoration(plane, x, y, -1802983089);
            } else if (2 == type) {
                // The object is looked up and removed with client.defaultFilter.
                scene.removeObject(plane, x, y, client.defaultFilter, -1713727110);
                if (0 != -134102267 * tile.clipType) {
                    // Both orientations of the footprint must fit inside the grid before clipping
                    // is removed, because rotation may have swapped sizeX and sizeY.
                    if (x + tile.sizeX * -722332407 < -950031199 * castShadow && y + -722332407 * tile.sizeX < -850741939 * mapHeight && x + tile.sizeY * -324054227 < -950031199 * castShadow && y + -324054227 * tile.sizeY < -850741939 * mapHeight) {
                        collision.removeObject(x, y, tile.sizeX * -722332407, tile.sizeY * -324054227, rotation, tile.blocksProjectiles, !tile.ignoresClipping, (short) 3898);
                    }
                }
                if (info == -705657309 * LocShape.WALL_DIAGONAL.id) {
                    if (0 == (rotation & 1)) {
                        scene.occluders.removeEdge(8, plane, x, y);
                    } else
                        scene.occluders.removeEdge(16, plane, x, y);
                }
            } else if (3 == type) {
                scene.removeGroundDecoration(plane, x, y, -2112439758);
                if (1 == -134102267 * tile.clipType) {
                    collision.removeGroundDecoration(x, y, (byte) 0);
                }
            }
        }
    }

    /**
     * Performs the same removal as addLocSimple: slot lookup, flagged hooks, scene removal,
     * clipping removal and occluder edges by rotation or parity.
     */
    void addLocSimpleAlt(RenderContext renderContext, int plane, int type, int x, int y, CollisionMap2 collision) {
        ChannelBuffer locRef = getLocByTypeChecked(plane, type, x, y, -952475278);
        if (null != locRef) {
            MapTile tile = objectDefinitions.getOrLoad(locRef.getValue(-1549481269), (byte) -21);
            int info = locRef.findByte((byte) -1);
            int rotation = locRef.getSlot(2003469627);
            if (tile.isFlagged((short) -808))
                AnimationSpec.removeMatchingObjects(plane, x, y, tile, -432252989);
            if (locRef.isFlagged(-734563797))
                locRef.fillFrom(renderContext, -634239613);
            if (0 == type) {
                scene.removeWall(plane, x, y, 85173445);
                scene.unlinkWall(plane, x, y, (byte) 29);
                if (0 != -134102267 * tile.clipType) {
                    collision.removeWall(x, y, info, rotation, tile.blocksProjectiles, !tile.ignoresClipping, -1965190791);
                }
                if (1 == tile.occluderType * 710777277) {
                    if (rotation == 0) {
                        scene.occluders.removeEdge(1, plane, x, y);
                    } else if (rotation == 1) {
                        scene.occluders.removeEdge(2, plane, x, 1 + y);
                    } else if (rotation == 2) {
                        scene.occluders.removeEdge(1, plane, 1 + x, y);
                    } else if (rotation == 3) {
                        scene.occluders.removeEdge(2, plane, x, y);
                    }
                }
            } else if (1 == type) {
                scene.removeWallDecoration(plane, x, y, 2044000130);
                scene.unlinkWallDecoration(plane, x, y, -1992232753);
            } else if (2 == type) {
                scene.removeObject(plane, x, y, client.defaultFilter, -1713727110);
                if (0 != -134102267 * tile.clipType) {
                    if (x + tile.sizeX * -722332407 < -950031199 * castShadow && y + -722332407 * tile.sizeX < -850741939 * mapHeight && x + tile.sizeY * -324054227 < -950031199 * castShadow && y + -324054227 * tile.sizeY < -850741939 * mapHeight) {
                        collision.removeObject(x, y, tile.sizeX * -722332407, tile.sizeY * -324054227, rotation, tile.blocksProjectiles, !tile.ignoresClipping, (short) 19426);
                    }
                }
                if (info == -705657309 * LocShape.WALL_DIAGONAL.id) {
                    if (0 == (rotation & 1)) {
                        scene.occluders.removeEdge(8, plane, x, y);
                    } else
                        scene.occluders.removeEdge(16, plane, x, y);
                }
            } else if (3 == type) {
                scene.removeGroundDecoration(plane, x, y, -2112439758);
                if (1 == -134102267 * tile.clipType) {
                    collision.removeGroundDecoration(x, y, (byte) 0);
                }
            }
        }
    }

    /**
     * Returns the wall, wall decoration, object or ground decoration at plane, x, y for type 0..3
     * as a ChannelBuffer, or null for other types or an empty slot.
     */
    ChannelBuffer getLocAtA(int plane, int type, int x, int y) {
        ChannelBuffer locRef = null;
        if (type == 0) {
            locRef = (ChannelBuffer) scene.getWall(plane, x, y, 1041471594);
        }
        if (type == 1) {
            locRef = (ChannelBuffer) scene.getWallDecoration(plane, x, y, (byte) 9);
        }
        if (type == 2) {
            locRef = (ChannelBuffer) scene.getObject(plane, x, y, client.defaultFilter, -1494063931);
        }
        if (3 == type) {
            locRef = (ChannelBuffer) scene.getGroundDecoration(plane, x, y, -134204709);
        }
        return locRef;
    }

    /**
     * Same slot lookup as getLocAtA, with null for types outside 0..3.
     */
    ChannelBuffer getLocAtB(int plane, int type, int x, int y) {
        ChannelBuffer locRef = null;
        if (type == 0) {
            locRef = (ChannelBuffer) scene.getWall(plane, x, y, 1904117125);
        }
        if (type == 1) {
            locRef = (ChannelBuffer) scene.getWallDecoration(plane, x, y, (byte) -6);
        }
        if (type == 2) {
            locRef = (ChannelBuffer) scene.getObject(plane, x, y, client.defaultFilter, -241981980);
        }
        if (3 == type) {
            locRef = (ChannelBuffer) scene.getGroundDecoration(plane, x, y, 928003150);
        }
        return locRef;
    }

    /**
     * Adds the same wall-decoration shapes as addDiagonalLoc with no guard parameter, with the
     * same offsets: 65 or the standing wall's width + 1 straight, 33 or half width + 1 diagonal.
     */
    boolean addDiagonalLocAlt(RenderContext renderContext, int typeCode, int shape, boolean useLocEntity, MapTile tile, int locIdx, int plane, int originX, int originY, int width, int height, int tileX, int tileY) {
        if (-705657309 * LocShape.WALLDECOR_STRAIGHT.id == typeCode) {
            SceneBase decoration;
            if (useLocEntity) {
                LocationSprite locSprite = new LocationSprite(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, 0, 0, typeCode, shape);
                if (locSprite.isFlagged(-1118642651)) {
                    locSprite.writeTo(renderContext, (byte) 1);
                }
                decoration = locSprite;
            } else {
                decoration = new LocationSpriteAlt(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, 0, 0, typeCode, shape, locIdx);
            }
            scene.addWallDecoration(plane, tileX, tileY, decoration, null, (byte) -101);
            return true;
        }
        if (LocShape.WALLDECOR_STRAIGHT_OFFSET.id * -705657309 == typeCode) {
            int span = 65;
            ChannelBuffer locRef = (ChannelBuffer) scene.getWall(plane, tileX, tileY, 1475312202);
            if (null != locRef) {
                // The wall already on the tile must have been added first, or the default 65 is
                // used.
                span = objectDefinitions.getOrLoad(locRef.getValue(-1283177508), (byte) -94).wallWidth * -377885441 + 1;
            }
            SceneBase decoration;
            if (useLocEntity) {
                LocationSprite locSprite = new LocationSprite(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, span * DIR_DX[shape], span * DIR_DY[shape], typeCode, shape);
                if (locSprite.isFlagged(539958354)) {
                    locSprite.writeTo(renderContext, (byte) 1);
                }
                decoration = locSprite;
            } else {
                decoration = new LocationSpriteAlt(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, DIR_DX[shape] * span, DIR_DY[shape] * span, typeCode, shape, locIdx);
            }
            scene.addWallDecoration(plane, tileX, tileY, decoration, null, (byte) -41);
            return true;
        }
        if (typeCode == -705657309 * LocShape.WALLDECOR_DIAGONAL_OFFSET.id) {
            int span = 33;
            ChannelBuffer locRef = (ChannelBuffer) scene.getWall(plane, tileX, tileY, 1659296096);
            if (locRef != null) {
                span = objectDefinitions.getOrLoad(locRef.getValue(-2119847549), (byte) -119).wallWidth * -377885441 / 2 + 1;
            }
            SceneBase decoration;
            if (useLocEntity) {
                LocationSprite locSprite = new LocationSprite(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, span * DIAG_DX[shape], DIAG_DY[shape] * span, typeCode, 4 + shape);
                if (locSprite.isFlagged(-568149069)) {
                    locSprite.writeTo(renderContext, (byte) 1);
                }
                decoration = locSprite;
            } else {
                decoration = new LocationSpriteAlt(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, span * DIAG_DX[shape], DIAG_DY[shape] * span, typeCode, shape + 4, locIdx);
            }
            scene.addWallDecoration(plane, tileX, tileY, decoration, null, (byte) -27);
            return true;
        }
        if (-705657309 * LocShape.WALLDECOR_DIAGONAL.id == typeCode) {
            int rot = shape + 2 & 3;
            SceneBase decoration;
            if (useLocEntity) {
                LocationSprite locSprite = new LocationSprite(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, 0, 0, typeCode, rot + 4);
                if (locSprite.isFlagged(1370241438)) {
                    locSprite.writeTo(renderContext, (byte) 1);
                }
                decoration = locSprite;
            } else {
                decoration = new LocationSpriteAlt(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, 0, 0, typeCode, rot + 4, locIdx);
            }
            scene.addWallDecoration(plane, tileX, tileY, decoration, null, (byte) -32);
            return true;
        }
        if (LocShape.WALLDECOR_DIAGONAL_BOTH.id * -705657309 == typeCode) {
            // rot is the opposite rotation for the centred second piece, and the offset piece uses
            // 4 + shape.
            int rot = shape + 2 & 3;
            int span = 33;
            ChannelBuffer locRef = (ChannelBuffer) scene.getWall(plane, tileX, tileY, 990444598);
            if (locRef != null) {
                span = objectDefinitions.getOrLoad(locRef.getValue(-2129996720), (byte) -53).wallWidth * -377885441 / 2 + 1;
            }
            SceneBase decoration;
            SceneBase secondDecoration;
            if (useLocEntity) {
                LocationSprite locSprite = new LocationSprite(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, span * DIAG_DX[shape], DIAG_DY[shape] * span, typeCode, 4 + shape);
                LocationSprite secondLocSprite = new LocationSprite(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, 0, 0, typeCode, rot + 4);
                if (locSprite.isFlagged(-1275649806)) {
                    locSprite.writeTo(renderContext, (byte) 1);
                }
                if (secondLocSprite.isFlagged(2115945098)) {
                    secondLocSprite.writeTo(renderContext, (byte) 1);
                }
                decoration = locSprite;
                secondDecoration = secondLocSprite;
            } else {
                LocationSpriteAlt altSprite = new LocationSpriteAlt(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, span * DIAG_DX[shape], span * DIAG_DY[shape], typeCode, shape + 4, locIdx);
                LocationSpriteAlt secondAltSprite = new LocationSpriteAlt(scene, renderContext, objectDefinitions, tile, plane, originX, originY, width, height, lowDetail, 0, 0, typeCode, rot + 4, locIdx);
                decoration = altSprite;
                secondDecoration = secondAltSprite;
            }
            scene.addWallDecoration(plane, tileX, tileY, decoration, secondDecoration, (byte) -121);
            return true;
        }
        return false;
    }


    /**
     * Writes a value into the script's int stack at the slot reached by moving intStackPointer.
     * When the scaled client.sceneState is between 5 and 9 inclusive and guard is below
     * -1501664779, that state is written. A state outside 5..9 writes 0. A state of 5 or more with
     * guard at or above -1501664779 returns without writing.
     */
    final static void pushSceneFlag(ScriptState scriptState, int guard) {
        try {
            // States below 5 skip to the final write of 0.
            if (691527717 * client.sceneState >= 5) {
                if (guard >= -1501664779) {
                    return;
                }

                if (691527717 * client.sceneState <= 9) {
                    if (guard >= -1501664779) {
                        while (true) {
                        }
                    }

                    // The pointer is adjusted by its scaled step before the slot index is
                    // computed, so the write and the move happen in one expression.
                    scriptState.intStack[(scriptState.intStackPointer -= 1190957963) * -1511128099 - 1] = 691527717 * client.sceneState;
                    return;
                }
            }

            // Reached for states below 5 or above 9.
            scriptState.intStack[(scriptState.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "aac.uc(" + ')');
        }
    }

}
