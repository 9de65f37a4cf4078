/*
 * Builds and draws the minimap. buildMiniMap and its twins first check, through isTileFree, that
 * every visible tile of a plane is ready. They then render the tile layers and the wall, object
 * and decoration shapes from drawLocs into one image kept in MiscUtil.currentTask, either chunk by
 * chunk into a pixel sprite or in one pass into a bound render target. They also record loc icon
 * positions in spriteIds/spriteX/spriteY and in-range map elements in markerQueue. refreshPlane
 * starts a build when the local player's plane differs from currentPlane and stores the plane only
 * after a build succeeds; drawMinimap then draws the image rotated and scaled around the player or
 * focus tile and adds markers, loc icons, cached location markers, NPC and player icons, hint
 * arrows, the flag and the player dot.
 */
package unnamed;

public class SceneRenderer {
    /**
     * Second half of the destination flag position. drawMinimap adds a value derived from it to
     * the y offset of the flag icon, alongside flagOffsetX. The static block and the reset methods
     * put it back to the same starting value.
     */
    public static int mapOffsetY;
    /**
     * Chooses how buildMiniMap renders. When true, the whole map is drawn in one pass into a
     * texture bound as the render target, with its origin moved 48 pixels into the border. When
     * false, the map is drawn in half-width chunks and each chunk is copied into a sprite that
     * wraps a pixel array.
     */
    static boolean bufferedMode;
    /**
     * Plane the cached minimap image was last built for. refreshPlane compares the value read from
     * it with the local player's plane, and writes it only after buildMiniMap returns true.
     * drawMinimap also uses it to choose which cached location markers to draw.
     */
    static int currentPlane;
    /**
     * Number of loc icons recorded by the last build. It is read the same way where buildMiniMap
     * writes the three arrays and where drawMinimap loops over them, and each build sets it back
     * to zero before collecting.
     */
    static int spriteCount;
    /**
     * spriteIds, spriteX and spriteY are parallel: one slot holds a loc id and the tile where its
     * icon is drawn. After jitter, that tile may be up to three tiles from the loc on each axis.
     */
    static int[] spriteX;
    static int[] spriteY;
    static int[] spriteIds;
    /**
     * Matches the 48-pixel border that buildMiniMap leaves on every side of the minimap image and
     * that drawMinimap adds back when finding the image point under the centre.
     */
    static final int MARGIN = 48;
    /**
     * x part of the destination flag. drawMinimap draws the flag only while the value read from
     * this field is nonzero and DisplayMode.timeStamp does not read 3.
     */
    public static int flagOffsetX;
    /**
     * FrameCounter nodes holding indices into the world's pair list of map elements. buildMiniMap
     * clears it and refills it with the elements whose position or bounds fall within the map, and
     * drawMinimap walks it on every frame.
     */
    static NodeList markerQueue;
    /**
     * Selects entry 1 when true, or entry 0 when false, of SceneLoader3.cachedEntries as the
     * destination flag icon.
     */
    static boolean altFlicker;
    /**
     * When true, buildMiniMap skips drawLocs and marks tiles from collision flags instead. It then
     * records no loc icons and no map elements, so spriteCount stays zero and markerQueue stays
     * empty after the build.
     */
    static boolean skipObjects;
    /**
     * When true, buildMiniMap leaves chunks unclipped. After each chunk, or after the whole
     * buffered image, it shows the image at (256, 0), presents the frame and sleeps two seconds.
     */
    static boolean debugMode = false;
    /**
     * drawMinimap fills its area with black instead of the map while the value read from this
     * field is 2 or 5.
     */
    static int stateCode;
    static ObjectDefinition minimapView;

    static {
        // Starting values. resetRenderState, clearRenderState and reinitState later assign the
        // same values to stateCode, currentPlane, flagOffsetX and mapOffsetY.
        bufferedMode = false;
        currentPlane = 2070238239;
        spriteCount = 0;
        // Allocated once here. Each build writes into these arrays from its first slot again
        // rather than allocating new ones, so stale entries past the new count are simply not
        // read.
        spriteX = new int[1011];
        spriteY = new int[1004];
        spriteIds = new int[1008];
        markerQueue = new NodeList();
        flagOffsetX = -1955672157;
        mapOffsetY = 1352647901;
        altFlicker = true;
        skipObjects = false;
        stateCode = 0;
    }

    // Draws the map scene sprite of a loc, rotated and scaled to the loc's size.
    static void drawGroundDecor(RenderContext context, MapTile loc, int rotation, int x, int y) {
        ObjectDefinition6 scene = ScriptHandler2.screenState.getDefinition(loc.mapSceneId * 2106882233, (short) -32768);
        // A scene definition whose id reads -1 is treated as empty, and nothing is drawn for the
        // loc.
        if (-1 == -1609807453 * scene.definitionId) {
            return;
        }
        int orientation;
        if (loc.mapSceneRotated) {
            // Addition binds tighter than the mask, so this is (rotation + offset) & 3. A loc
            // placed at rotation 3 with an angle offset of 2 gives 5 & 3 = 1. Locs that do not
            // rotate their map scene always use orientation 0, whatever their placement rotation.
            orientation = rotation + loc.mapSceneAngleOffset * -1591490775 & 3;
        } else {
            orientation = 0;
        }
        RasterCanvas sprite = scene.getModelChecked(context, orientation, loc.mapSceneVariant, -1444616711);
        // With no sprite from getModelChecked, nothing is drawn for this loc.
        if (sprite == null) {
            return;
        }
        int sizeX = loc.sizeX * -722332407;
        int sizeY = -324054227 * loc.sizeY;
        // Odd orientations turn the footprint a quarter turn, so its width and height in tiles
        // swap. A loc 2 tiles across and 3 up, at orientation 1 or 3, covers 3 across and 2 up.
        if ((orientation & 1) == 1) {
            sizeX = -324054227 * loc.sizeY;
            sizeY = loc.sizeX * -722332407;
        }
        int width = sprite.getWidth();
        int height = sprite.getHeight();
        // Flagged definitions stretch the sprite to exactly four pixels per tile of the possibly
        // swapped footprint, for example 12 by 8 pixels for the 3-by-2 case. Other definitions
        // keep the sprite's own size.
        if (scene.flagged) {
            width = sizeX * 4;
            height = 4 * sizeY;
        }
        if (0 != scene.modelId * 1313492377) {
            // y is the top of the loc's origin tile cell. Tile rows grow upward on the minimap
            // image, so raising the top by (sizeY - 1) * 4 lets a taller loc cover the rows above
            // it; sizeY 3 raises it 8 pixels. A nonzero modelId value is drawn as a tinted image,
            // with the 0xff000000 bits making the tint opaque. Otherwise the sprite is only
            // scaled.
            sprite.drawTransformedImage(x, y - (sizeY - 1) * 4, width, height, 0, 0xff000000 | 1313492377 * scene.modelId, 1);
        } else {
            sprite.drawScaled(x, y - (sizeY - 1) * 4, width, height);
        }
    }

    /**
     * Puts stateCode, currentPlane, flagOffsetX and mapOffsetY back to the values the static block
     * gives them.
     */
    static void resetRenderState() {
        stateCode = 0;
        currentPlane = 2070238239;
        flagOffsetX = -1955672157;
        mapOffsetY = 1352647901;
    }

    /**
     * Same four assignments as resetRenderState.
     */
    static void clearRenderState() {
        stateCode = 0;
        currentPlane = 2070238239;
        flagOffsetX = -1955672157;
        mapOffsetY = 1352647901;
    }

    /**
     * Same four assignments as resetRenderState and clearRenderState.
     */
    static void reinitState() {
        stateCode = 0;
        currentPlane = 2070238239;
        flagOffsetX = -1955672157;
        mapOffsetY = 1352647901;
    }

    /**
     * Same steps as drawMapSceneSprite, apart from the last argument passed to getModelChecked.
     */
    static void drawTopSprite(RenderContext context, MapTile loc, int rotation, int x, int y) {
        ObjectDefinition6 scene = ScriptHandler2.screenState.getDefinition(loc.mapSceneId * 2106882233, (short) -32768);
        if (-1 == -1609807453 * scene.definitionId) {
            return;
        }
        int orientation;
        if (loc.mapSceneRotated) {
            orientation = rotation + loc.mapSceneAngleOffset * -1591490775 & 3;
        } else {
            orientation = 0;
        }
        RasterCanvas sprite = scene.getModelChecked(context, orientation, loc.mapSceneVariant, -291503930);
        if (sprite == null) {
            return;
        }
        int sizeX = loc.sizeX * -722332407;
        int sizeY = -324054227 * loc.sizeY;
        // As in drawMapSceneSprite, the footprint is swapped before the pixel size and the upward
        // anchor offset are derived from it.
        if ((orientation & 1) == 1) {
            sizeX = -324054227 * loc.sizeY;
            sizeY = loc.sizeX * -722332407;
        }
        int width = sprite.getWidth();
        int height = sprite.getHeight();
        if (scene.flagged) {
            width = sizeX * 4;
            height = 4 * sizeY;
        }
        if (0 != scene.modelId * 1313492377) {
            sprite.drawTransformedImage(x, y - (sizeY - 1) * 4, width, height, 0, 0xff000000 | 1313492377 * scene.modelId, 1);
        } else {
            sprite.drawScaled(x, y - (sizeY - 1) * 4, width, height);
        }
    }

    /**
     * Same steps as drawMapSceneSprite, apart from the last argument passed to getModelChecked.
     */
    static void drawRoofSprite(RenderContext context, MapTile loc, int rotation, int x, int y) {
        ObjectDefinition6 scene = ScriptHandler2.screenState.getDefinition(loc.mapSceneId * 2106882233, (short) -32768);
        if (-1 == -1609807453 * scene.definitionId) {
            return;
        }
        int orientation;
        if (loc.mapSceneRotated) {
            orientation = rotation + loc.mapSceneAngleOffset * -1591490775 & 3;
        } else {
            orientation = 0;
        }
        RasterCanvas sprite = scene.getModelChecked(context, orientation, loc.mapSceneVariant, -2146587762);
        if (sprite == null) {
            return;
        }
        int sizeX = loc.sizeX * -722332407;
        int sizeY = -324054227 * loc.sizeY;
        if ((orientation & 1) == 1) {
            sizeX = -324054227 * loc.sizeY;
            sizeY = loc.sizeX * -722332407;
        }
        int width = sprite.getWidth();
        int height = sprite.getHeight();
        // A flagged definition ignores the sprite's own size and uses four pixels per footprint
        // tile.
        if (scene.flagged) {
            width = sizeX * 4;
            height = 4 * sizeY;
        }
        if (0 != scene.modelId * 1313492377) {
            sprite.drawTransformedImage(x, y - (sizeY - 1) * 4, width, height, 0, 0xff000000 | 1313492377 * scene.modelId, 1);
        } else {
            sprite.drawScaled(x, y - (sizeY - 1) * 4, width, height);
        }
    }

    // Rebuilds the minimap when the local player's plane differs from the rendered one.
    static void refreshPlane(RenderContext context) {
        if (ClientHolder.localPlayer.plane == currentPlane * -1203054559) {
            return;
        }
        // Without a scene there are no tiles to draw, so no build is attempted.
        if (client.world.getScene(1602161356) == null) {
            return;
        }
        ModeType2.currentTimeAdjusted((byte) 12);
        if (buildMiniMap(context, ClientHolder.localPlayer.plane)) {
            currentPlane = -2070238239 * ClientHolder.localPlayer.plane;
        }
    }

    /**
     * Like resetRenderState, but leaves currentPlane alone, so the plane recorded for the cached
     * minimap image is kept.
     */
    static void resetPartialState() {
        stateCode = 0;
        flagOffsetX = -1955672157;
        mapOffsetY = 1352647901;
    }

    /**
     * Draws one icon for each other player on the local player's plane, offset from the centre
     * passed in as cameraX and cameraY. drawMinimap passes the same centre that the map image is
     * drawn around.
     */
    static void drawPlayerIcons(int cameraX, int cameraY, ObjectDefinition component, GlyphStyle mask, int drawX, int drawY) {
        int count = -613118529 * PlayerSync.activeCount;
        int[] indices = PlayerSync.activeIndices;
        for (int index = 0; index < count; index++) {
            SlotContext player = client.playerList[indices[index]];
            // Players that are null, have no model, are spinning, are the local player or stand on
            // another plane are skipped.
            if (player != null && player.hasModel(1623402299) && !player.spinning && player != ClientHolder.localPlayer
                    && ClientHolder.localPlayer.plane == player.plane) {
                Location location = player.getTransform().translation;
                // Both positions are divided by 128 before subtracting, so each is truncated on
                // its own. A player at 6500 with the centre at 6300 gives 50 - 49 = 1.
                int dx = (int) location.x / 128 - cameraX / 128;
                int dy = (int) location.z / 128 - cameraY / 128;
                boolean friend = false;
                for (int i = 0; i < client.friendCount * -1737936795; i++) {
                    ClientSettings entry = client.friends[i];
                    // A friends entry counts only when its title matches the player's name and its
                    // width value is nonzero. The first match ends the search.
                    if (player.name.equals(entry.title) && -383329847 * entry.width != 0) {
                        friend = true;
                        break;
                    }
                }
                boolean clanMember = false;
                for (int i = 0; i < -1572113741 * ClanMemberCount.value; i++) {
                    if (player.name.equals(ClanMembers.entries[i].name)) {
                        clanMember = true;
                        break;
                    }
                }
                boolean teammate = false;
                // Teammates share the same nonzero bonusCount value with the local player. A zero
                // on either side never matches, so two players with zero are not grouped together.
                if (5261579 * ClientHolder.localPlayer.bonusCount != 0 && 0 != player.bonusCount * 5261579
                        && ClientHolder.localPlayer.bonusCount * 5261579 == player.bonusCount * 5261579) {
                    teammate = true;
                }
                // The chain picks one icon by priority: in combat (entry 6), teammate (4), locked
                // (7), friend (3), clan member (5), otherwise entry 2. A friend who is also a clan
                // member shows the friend icon, and anyone in combat shows the combat icon
                // whatever else applies.
                if (player.inCombat) {
                    Actor.drawMinimapIcon(component, mask, drawX, drawY, dx, dy, DefinitionCache.cachedArray[6], (byte) -58);
                } else if (teammate) {
                    Actor.drawMinimapIcon(component, mask, drawX, drawY, dx, dy, DefinitionCache.cachedArray[4], (byte) -74);
                } else if (player.isLocked) {
                    Actor.drawMinimapIcon(component, mask, drawX, drawY, dx, dy, DefinitionCache.cachedArray[7], (byte) -104);
                } else if (friend) {
                    Actor.drawMinimapIcon(component, mask, drawX, drawY, dx, dy, DefinitionCache.cachedArray[3], (byte) 0);
                } else if (clanMember) {
                    Actor.drawMinimapIcon(component, mask, drawX, drawY, dx, dy, DefinitionCache.cachedArray[5], (byte) -62);
                } else {
                    Actor.drawMinimapIcon(component, mask, drawX, drawY, dx, dy, DefinitionCache.cachedArray[2], (byte) -107);
                }
            }
        }
    }

    /**
     * Same steps as drawMapSceneSprite, apart from the last argument passed to getModelChecked.
     */
    static void drawSideSprite(RenderContext context, MapTile loc, int rotation, int x, int y) {
        ObjectDefinition6 scene = ScriptHandler2.screenState.getDefinition(loc.mapSceneId * 2106882233, (short) -32768);
        if (-1 == -1609807453 * scene.definitionId) {
            return;
        }
        int orientation;
        if (loc.mapSceneRotated) {
            orientation = rotation + loc.mapSceneAngleOffset * -1591490775 & 3;
        } else {
            orientation = 0;
        }
        RasterCanvas sprite = scene.getModelChecked(context, orientation, loc.mapSceneVariant, -324217580);
        if (sprite == null) {
            return;
        }
        int sizeX = loc.sizeX * -722332407;
        int sizeY = -324054227 * loc.sizeY;
        // Odd orientations swap the footprint, so the sprite is anchored by the turned height.
        if ((orientation & 1) == 1) {
            sizeX = -324054227 * loc.sizeY;
            sizeY = loc.sizeX * -722332407;
        }
        int width = sprite.getWidth();
        int height = sprite.getHeight();
        if (scene.flagged) {
            width = sizeX * 4;
            height = 4 * sizeY;
        }
        if (0 != scene.modelId * 1313492377) {
            sprite.drawTransformedImage(x, y - (sizeY - 1) * 4, width, height, 0, 0xff000000 | 1313492377 * scene.modelId, 1);
        } else {
            sprite.drawScaled(x, y - (sizeY - 1) * 4, width, height);
        }
    }

    // Builds the minimap image for a plane; returns false while the needed tiles are not loaded yet.
    static boolean buildMiniMap(RenderContext context, int plane) {
        ModeType2.currentTimeAdjusted((byte) 16);
        // An unready render context ends the build early. refreshPlane will try again on its next
        // call because it stores currentPlane only on success.
        if (!context.isReady(2016828539)) {
            return false;
        }
        int sizeX = client.world.getSizeX((byte) 24);
        int sizeY = client.world.getSizeY((byte) 80);
        CollisionMap collisionMap = client.world.getCollisionMap((byte) 51);
        Actor2 scene = client.world.getScene(1145623640);
        int chunkSize = sizeX / 2;
        int startX = 0;
        int startY = 0;
        boolean loaded = true;
        // Readiness scan over every tile of the map and over every level, from the requested plane
        // up to 3, that isVisible reports for this plane.
        for (int x = startX; x < sizeX + startX; x++) {
            for (int y = startY; y < startY + sizeY; y++) {
                for (int level = plane; level <= 3; level++) {
                    if (collisionMap.isVisible(plane, level, x, y, 1353650103)) {
                        int renderLevel = level;
                        // Bridge tiles are read one level lower, and a level that drops below zero
                        // is skipped. The drawing pass applies the same adjustment, so the scan
                        // checks the levels that will later be drawn.
                        if (collisionMap.isBridge(x, y, 1226962723)) {
                            renderLevel--;
                        }
                        if (renderLevel >= 0) {
                            // The compound assignment always calls isTileFree, so the scan visits
                            // every tile even after one has failed. The result is false if any
                            // single tile is not ready.
                            loaded &= isTileFree(renderLevel, x, y);
                        }
                    }
                }
            }
        }
        if (!loaded) {
            return false;
        }
        // Four pixels per tile plus a 48-pixel border on each side: a map 104 tiles wide gives 48
        // + 416 + 48 = 512 pixels. Both sides of the square image come from sizeX.
        int imageSize = 48 + sizeX * 4 + 48;
        int[] pixels = new int[imageSize * imageSize];
        for (int i = 0; i < pixels.length; i++) {
            // Every pixel starts as opaque black, with alpha 0xff and colour 0. That is what shows
            // in the border and wherever no tile is drawn.
            pixels[i] = -16777216;
        }
        RenderBuffer target = null;
        int originX = 0;
        int originY = 0;
        // Buffered mode attaches a new texture and a matching depth buffer to the current render
        // state and binds it. It draws the whole map as one chunk with its origin moved into the
        // 48-pixel border. The sprite path instead wraps the pixel array and draws half-width
        // chunks at origin (0, 0), which are copied into the sprite afterwards.
        if (bufferedMode) {
            MiscUtil.currentTask = context.createTexture(imageSize, imageSize, false, true);
            target = context.currentState();
            target.attachColor(0, MiscUtil.currentTask.getTexture());
            target.attachDepth(context.getBuffer(imageSize, imageSize));
            context.bindRenderTarget(target, -712797823);
            chunkSize = sizeX;
            originX = 48;
            originY = 48;
            context.setBlendMode(1, 0);
        } else {
            MiscUtil.currentTask = context.createSprite(pixels, 0, imageSize, imageSize, imageSize, -92718262);
        }
        client.world.getEnvironment(1074205118).renderSkyFull((byte) -82);
        // Each colour channel is 238 plus a random value from -10 to 9, giving 228 to 247, so wall
        // lines are a light grey that varies slightly from one build to the next.
        int wallColor = 0xff000000 | (238 + (int) (Math.random() * 20.0) - 10 << 16)
                + (238 + (int) (Math.random() * 20.0) - 10 << 8) + (238 + (int) (Math.random() * 20.0) - 10);
        // Shift binds tighter than |, so only the red channel gets 228 to 247 and the result is an
        // opaque red. drawLocs uses it for walls whose loc has a positive interactType.
        int doorColor = 0xff000000 | 238 + (int) (Math.random() * 20.0) - 10 << 16;
        // Each channel is 0 to 7 and no alpha bits are set. It is the colour of the rectangle
        // drawn over each finished chunk.
        int noiseColor = (int) (Math.random() * 8.0) << 16 | (int) (Math.random() * 8.0) << 8 | (int) (Math.random() * 8.0);
        // Sized chunkSize + 3 in each direction. Each level fills indices 0 to limit, which is at
        // most chunkSize + 1 entries per axis.
        boolean[][] visible = new boolean[2 + (chunkSize + 1)][chunkSize + 1 + 2];
        // On the sprite path, a 104-tile map has chunkSize 52, so chunks start at (0, 0), (0, 52),
        // (52, 0) and (52, 52). In buffered mode chunkSize equals sizeX, and there is a single
        // chunk at (0, 0).
        for (int chunkX = startX; chunkX < startX + sizeX; chunkX += chunkSize) {
            for (int chunkY = startY; chunkY < startY + sizeY; chunkY += chunkSize) {
                int drawX = originX;
                int drawY = originY;
                // Inner chunk edges take one extra tile. The extra column to the west moves the
                // chunk's own first column 4 pixels right. The extra row to the south needs no
                // shift, because lower rows are drawn further down the image.
                int minX = chunkX;
                if (minX > 0) {
                    minX--;
                    drawX += 4;
                }
                int minY = chunkY;
                if (minY > 0) {
                    minY--;
                }
                int maxX = chunkSize + chunkX;
                if (maxX < sizeX) {
                    maxX++;
                }
                int maxY = chunkSize + chunkY;
                // The extra row to the north sits above the chunk on the image, whose rows grow
                // downward as tile y grows upward. The chunk's own top row therefore moves 4
                // pixels down.
                if (maxY < sizeY) {
                    maxY++;
                    drawY += 4;
                }
                // Normally drawing is clipped to this chunk's area plus its offset. Debug mode
                // flushes instead and leaves it unclipped.
                if (debugMode) {
                    context.finishDrawing();
                } else {
                    context.clipRect(0, 0, chunkSize * 4 + drawX, chunkSize * 4 + drawY);
                }
                context.setBlendMode(3, -16777216);
                // limit keeps the visibility fill inside the map. With chunkSize 52 and sizeX 104
                // it stays 52, but in buffered mode chunkSize equals sizeX and limit drops to
                // sizeX - 1.
                int limit = chunkSize;
                if (limit > sizeX - 1) {
                    limit = sizeX - 1;
                }
                // Levels are drawn from the requested plane upward, so higher levels paint over
                // lower ones. For each level the tile layer is drawn first, limited by the
                // visibility mask, and the loc shapes come on top.
                for (int level = plane; level <= 3; level++) {
                    for (int x = 0; x <= limit; x++) {
                        for (int y = 0; y <= limit; y++) {
                            visible[x][y] = collisionMap.isVisible(plane, level, x + minX, y + minY, 1353650103);
                        }
                    }
                    scene.layers[level].forwardTileEditB(originX, originY, 1024, minX, minY, maxX, maxY, visible);
                    if (!skipObjects) {
                        // Locs are drawn from four tiles west and south of the chunk. Sprites of
                        // locs anchored just outside the chunk that reach into it are then still
                        // drawn, and the clip rectangle trims the overflow. Tiles with negative
                        // coordinates are excluded.
                        for (int x = -4; x < chunkSize; x++) {
                            for (int y = -4; y < chunkSize; y++) {
                                int tileX = chunkX + x;
                                int tileY = y + chunkY;
                                if (tileX >= startX && tileY >= startY && collisionMap.isVisible(plane, level, tileX, tileY, 1353650103)) {
                                    int renderLevel = level;
                                    if (collisionMap.isBridge(tileX, tileY, 668698466)) {
                                        renderLevel--;
                                    }
                                    if (renderLevel >= 0) {
                                        // Tile (x, y) within the chunk maps to pixel column drawX
                                        // + 4x and row drawY + 4(chunkSize - y) - 4. With
                                        // chunkSize 52, y = 0 lands on row drawY + 204 at the
                                        // bottom, and y = 51 on row drawY at the top.
                                        drawLocs(context, renderLevel, tileX, tileY, drawX + 4 * x, 4 * (chunkSize - y) + drawY - 4, wallColor, doorColor);
                                    }
                                }
                            }
                        }
                    }
                }
                // Without locs, the plane's collision flags give the outline instead. The flag
                // arrays are indexed relative to their base, so tile chunkX + x is read at that
                // value minus baseX, and likewise for y.
                if (skipObjects) {
                    CollisionMap2 collision = client.world.getCollisionFlags(plane, 819346759);
                    for (int x = 0; x < chunkSize; x++) {
                        for (int y = 0; y < chunkSize; y++) {
                            int flag = collision.flags[x + chunkX - -1961476609 * collision.baseX][y + chunkY - collision.baseY * -1446744183];
                            // Only the first matching test in this chain draws for a tile. It
                            // draws either a full 4-by-4 block or a 4-pixel line on one side of
                            // the cell; the +3 variants put the line on the far column or the
                            // bottom row.
                            if ((flag & 0x40240000) != 0) {
                                context.drawSpriteFast(4 * x + drawX, (chunkSize - y) * 4 + drawY - 4, 4, 4, -1713569622, -1918963672);
                            } else if (0 != (flag & 0x800000)) {
                                context.fillRectShort(drawX + x * 4, drawY + (chunkSize - y) * 4 - 4, 4, -1713569622, (short) 29305);
                            } else if ((flag & 0x2000000) != 0) {
                                context.fillRectB(3 + (drawX + x * 4), (chunkSize - y) * 4 + drawY - 4, 4, -1713569622, 1877135900);
                            } else if (0 != (flag & 0x8000000)) {
                                context.fillRectShort(x * 4 + drawX, drawY + (chunkSize - y) * 4 - 4 + 3, 4, -1713569622, (short) 27598);
                            } else if ((flag & 0x20000000) != 0) {
                                context.fillRectB(x * 4 + drawX, drawY + (chunkSize - y) * 4 - 4, 4, -1713569622, 1877135900);
                            }
                        }
                    }
                }
                // Drawn over the whole chunk area after its contents, in the near-black noise
                // colour.
                context.drawRect(drawX, drawY, chunkSize * 4, 4 * chunkSize, noiseColor, 2);
                if (!bufferedMode) {
                    // Copies the chunk into the image and flips the chunk order vertically. With
                    // sizeY 104 and chunkSize 52, chunkY 0 goes to row 48 + 416 - 0 - 208 = 256
                    // and chunkY 52 goes to row 48, while chunkX 52 goes to column 48 + 208 = 256.
                    MiscUtil.currentTask.copyRegion(4 * (chunkX - startX) + 48, 48 + sizeY * 4 - (chunkY - startY) * 4 - 4 * chunkSize, 4 * chunkSize, 4 * chunkSize, drawX, drawY);
                    if (debugMode) {
                        // Debug display shows the image so far at (256, 0), presents the frame and
                        // pauses two seconds per chunk. Any exception from presenting or sleeping
                        // is ignored.
                        MiscUtil.currentTask.drawAt(256, 0);
                        try {
                            context.present(1540072673);
                            Scheduler.sleepMillis(2000L);
                        } catch (Exception ignored) {}
                    }
                }
            }
        }
        if (bufferedMode) {
            // Buffered mode releases the render target only after its single pass, since that pass
            // wrote straight into the texture.
            context.unbindRenderTarget(target, (byte) -105);
            if (debugMode) {
                MiscUtil.currentTask.drawAt(256, 0);
                try {
                    context.present(2122951471);
                    Scheduler.sleepMillis(2000L);
                } catch (Exception ignored) {}
            }
        }
        // Finishes the image, resets the blend mode and then sets the first 110 client refresh
        // flags through fillClientFlags.
        context.finishDrawing();
        context.setBlendMode(1, 1);
        fillClientFlags(517995688);
        CacheManager locCache = client.world.getLocCache(16711935);
        // Icon collection always starts from an empty list and queue, even when skipObjects then
        // skips the collection itself.
        spriteCount = 0;
        markerQueue.clear((byte) -104);
        if (!skipObjects) {
            for (int x = startX; x < sizeX + startX; x++) {
                for (int y = startY; y < startY + sizeY; y++) {
                    // Only the requested plane and the one above it, capped at level 3, contribute
                    // icons. The drawing pass, by contrast, covers every level up to 3.
                    for (int level = plane; level <= 1 + plane && level <= 3; level++) {
                        if (collisionMap.isVisible(plane, level, x, y, 1353650103)) {
                            // The first non-null of decoration, object, wall and ground decoration
                            // supplies the loc, so each tile yields at most one icon per level.
                            ChannelBuffer object = (ChannelBuffer) scene.getDecoration(level, x, y, -1598470561);
                            if (object == null) {
                                object = (ChannelBuffer) scene.getObject(level, x, y, client.defaultFilter, 995093991);
                            }
                            if (object == null) {
                                object = (ChannelBuffer) scene.getWall(level, x, y, 1314639145);
                            }
                            if (null == object) {
                                object = (ChannelBuffer) scene.getGroundDecoration(level, x, y, (byte) -71);
                            }
                            if (null != object) {
                                MapTile loc = locCache.getLoc(object.getId(-1211986959), (byte) -2);
                                // Restricted locs are skipped unless client.showRestricted is set.
                                if (!loc.restricted || client.showRestricted) {
                                    int iconId = 712610403 * loc.mapIconId;
                                    // Each transform id other than -1 whose loc has a map icon of
                                    // 0 or more overrides the base icon, and later ones override
                                    // earlier ones. Transforms whose icons are -1, 5 and 7 leave
                                    // 7. A base loc with no icon still gets one if any of its
                                    // transforms has one.
                                    if (loc.transformIds != null) {
                                        for (int i = 0; i < loc.transformIds.length; i++) {
                                            if (loc.transformIds[i] != -1) {
                                                MapTile transformed = locCache.getLoc(loc.transformIds[i], (byte) -29);
                                                if (712610403 * transformed.mapIconId >= 0) {
                                                    iconId = transformed.mapIconId * 712610403;
                                                }
                                            }
                                        }
                                    }
                                    if (iconId >= 0) {
                                        boolean jitter = false;
                                        if (iconId >= 0) {
                                            // The map element definition for the icon decides
                                            // whether the icon position is jittered.
                                            GameDefinition element = ScriptOps5.sharedConfig.getElement(iconId, (byte) 44);
                                            if (element != null && element.jitter) {
                                                jitter = true;
                                            }
                                        }
                                        int iconX = x;
                                        int iconY = y;
                                        if (jitter) {
                                            // Jitter reads the collision flags of the level being
                                            // scanned, indexed relative to that level's base.
                                            int[][] tileFlags = client.world.getCollisionFlags(level, 984124841).flags;
                                            int baseX = client.world.getCollisionFlags(level, -470771812).baseX * -1961476609;
                                            int baseY = client.world.getCollisionFlags(level, -438130279).baseY * -1446744183;
                                            // Moves the icon a few random steps to free tiles nearby.
                                            for (int attempt = 0; attempt < 10; attempt++) {
                                                // Each attempt moves at most one step, and only one
                                                // of the four tests can match because direction
                                                // holds one value. A move needs the neighbour to
                                                // stay inside the map, stay within three tiles of
                                                // the loc on that axis, and be clear of the masked
                                                // collision bits for that direction. Ten attempts
                                                // can therefore end anywhere from the origin to
                                                // three tiles away per axis, such as (x + 2, y - 1).
                                                int direction = (int) (Math.random() * 4.0);
                                                if (0 == direction && iconX > startX && iconX > x - 3
                                                        && 0 == (tileFlags[iconX - 1 - baseX][iconY - baseY] & 0x2c0108)) {
                                                    iconX--;
                                                }
                                                if (1 == direction && iconX < sizeX + startX - 1 && iconX < 3 + x
                                                        && 0 == (tileFlags[iconX + 1 - baseX][iconY - baseY] & 0x2c0180)) {
                                                    iconX++;
                                                }
                                                if (direction == 2 && iconY > startY && iconY > y - 3
                                                        && (tileFlags[iconX - baseX][iconY - 1 - baseY] & 0x2c0102) == 0) {
                                                    iconY--;
                                                }
                                                if (3 == direction && iconY < sizeY + startY - 1 && iconY < y + 3
                                                        && (tileFlags[iconX - baseX][1 + iconY - baseY] & 0x2c0120) == 0) {
                                                    iconY++;
                                                }
                                            }
                                        }
                                        // The base loc id is stored, not a transformed one, and
                                        // drawMinimap resolves transforms again on every frame.
                                        // All three arrays use the slot read from spriteCount,
                                        // which is then updated for the next entry.
                                        spriteIds[spriteCount * 558535811] = loc.id * 1053199803;
                                        spriteX[spriteCount * 558535811] = iconX;
                                        spriteY[558535811 * spriteCount] = iconY;
                                        spriteCount -= 1455334869;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Map elements come from the world's pair list, whose keys are packed positions and
            // whose values are element ids.
            IntPairList elements = client.world.getPairList(-668668092);
            if (null != elements) {
                // The element config cache is enlarged for the lookups in this loop and set back
                // to (128, 64) afterwards.
                ScriptOps5.sharedConfig.setCacheSize(1024, 64, (byte) 3);
                Coord base = client.world.getBase(1105212865);
                for (int i = 0; i < 2076776429 * elements.size; i++) {
                    int packed = elements.keys[i];
                    // key >> 28 holds the plane, bits 14 to 27 hold the world x and the low 14
                    // bits hold the world y. Subtracting the map base gives local tiles. For plane
                    // 1, x 3200 and y 3300, the key is (1 << 28) | (3200 << 14) | 3300.
                    if (ClientHolder.localPlayer.plane == packed >> 28) {
                        int localX = (packed >> 14 & 0x3fff) - -631072051 * base.x;
                        int localY = (packed & 0x3fff) - base.y * -202071359;
                        // Elements on the map are queued directly. Elements outside it are queued
                        // only when their bounds, offset by the element's max and min bound
                        // values, overlap the map area; an element without boundsData is then left
                        // out.
                        if (localX >= 0 && localX < sizeX && localY >= 0 && localY < sizeY) {
                            markerQueue.add(new FrameCounter(i), 2112102243);
                        } else {
                            GameDefinition element = ScriptOps5.sharedConfig.getElement(elements.values[i], (byte) 110);
                            if (element.boundsData != null && 1266948617 * element.maxBoundX + localX >= 0 && element.minBoundX * -1853715917 + localX < sizeX
                                    && element.maxBoundY * 70012769 + localY >= 0 && localY + -73768115 * element.minBoundY < sizeY) {
                                markerQueue.add(new FrameCounter(i), 2063234587);
                            }
                        }
                    }
                }
                ScriptOps5.sharedConfig.setCacheSize(128, 64, (byte) 3);
            }
        }
        return true;
    }

    /**
     * Same steps as drawNpcIcons: it walks the tracked NPC slots and draws one icon per qualifying
     * NPC.
     */
    static void drawFriendIcons(RenderContext context, int cameraX, int cameraY, ObjectDefinition component, GlyphStyle mask, int drawX, int drawY) {
        for (int i = 0; i < -581940065 * client.trackedCount; i++) {
            CacheNode node = (CacheNode) client.indexedNodes.get(client.indexSlots[i]);
            if (null != node) {
                NpcActor npc = (NpcActor) node.value;
                if (npc.isDefined(325692023) && npc.plane == ClientHolder.localPlayer.plane) {
                    Definition2 definition = npc.npcDef;
                    // A definition with multiVarbitIds is first resolved to a child, and a null
                    // result means no icon.
                    if (null != definition && null != definition.multiVarbitIds) {
                        definition = definition.resolveChild(EntityDefinition2.defaultConfig, (byte) 20);
                    }
                    if (null != definition && definition.clipped && definition.clipTerrain) {
                        Location location = npc.getTransform().translation;
                        int dx = (int) location.x / 128 - cameraX / 128;
                        int dy = (int) location.z / 128 - cameraY / 128;
                        // A value other than -1 from lightingOffset is drawn through
                        // SceneModelDrawer.drawLocModel, the same call drawMinimap uses for map
                        // element ids. Otherwise the generic icon in entry 1 is used.
                        if (definition.lightingOffset * -54935841 != -1) {
                            SceneModelDrawer.drawLocModel(context, mask, component, drawX, drawY, dx, dy, -54935841 * definition.lightingOffset, -1471951135);
                        } else {
                            Actor.drawMinimapIcon(component, mask, drawX, drawY, dx, dy, DefinitionCache.cachedArray[1], (byte) -66);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same steps as refreshPlane: it returns while the plane matches or there is no scene, and
     * records the plane only after a successful build.
     */
    static void refreshPlaneAlt(RenderContext context) {
        if (ClientHolder.localPlayer.plane == currentPlane * -1203054559) {
            return;
        }
        if (client.world.getScene(-371466333) == null) {
            return;
        }
        ModeType2.currentTimeAdjusted((byte) 39);
        // Because only success writes currentPlane, a build that is still waiting is repeated on
        // the next call.
        if (buildMiniMap(context, ClientHolder.localPlayer.plane)) {
            currentPlane = -2070238239 * ClientHolder.localPlayer.plane;
        }
    }

    /**
     * Returns the AND of TileResolver.isTileBlocked over the wall, object and decoration on this
     * tile, skipping any that are absent, so a tile with none of them gives true. buildMiniMap
     * treats false as not ready yet. Ground decoration is not consulted here.
     */
    static boolean isTileFree(int level, int x, int y) {
        Actor2 scene = client.world.getScene(1736304251);
        boolean result = true;
        ChannelBuffer wall = (ChannelBuffer) scene.getWall(level, x, y, 2017341439);
        if (null != wall) {
            // &= evaluates every present loc rather than stopping at the first false.
            result &= TileResolver.isTileBlocked(wall, -1189537878);
        }
        ChannelBuffer object = (ChannelBuffer) scene.getObject(level, x, y, client.defaultFilter, -1229530238);
        if (object != null) {
            result &= TileResolver.isTileBlocked(object, 1810513677);
        }
        ChannelBuffer decoration = (ChannelBuffer) scene.getDecoration(level, x, y, -481558644);
        if (null != decoration) {
            result &= TileResolver.isTileBlocked(decoration, 7874913);
        }
        return result;
    }

    /**
     * Same checks and result as isTileFree: wall, object and decoration ANDed, and true for an
     * empty tile.
     */
    static boolean isTileFreeB(int level, int x, int y) {
        Actor2 scene = client.world.getScene(-808226464);
        boolean result = true;
        ChannelBuffer wall = (ChannelBuffer) scene.getWall(level, x, y, 1516670921);
        if (null != wall) {
            result &= TileResolver.isTileBlocked(wall, -698455654);
        }
        ChannelBuffer object = (ChannelBuffer) scene.getObject(level, x, y, client.defaultFilter, 55657369);
        if (object != null) {
            result &= TileResolver.isTileBlocked(object, -2091689296);
        }
        ChannelBuffer decoration = (ChannelBuffer) scene.getDecoration(level, x, y, -1365778494);
        if (null != decoration) {
            result &= TileResolver.isTileBlocked(decoration, -290862052);
        }
        return result;
    }

    /**
     * Same checks and result as isTileFree.
     */
    static boolean isTileFreeC(int level, int x, int y) {
        Actor2 scene = client.world.getScene(-401359860);
        boolean result = true;
        ChannelBuffer wall = (ChannelBuffer) scene.getWall(level, x, y, 1411571537);
        if (null != wall) {
            result &= TileResolver.isTileBlocked(wall, 1161711517);
        }
        ChannelBuffer object = (ChannelBuffer) scene.getObject(level, x, y, client.defaultFilter, -601167496);
        if (object != null) {
            result &= TileResolver.isTileBlocked(object, 1996217953);
        }
        ChannelBuffer decoration = (ChannelBuffer) scene.getDecoration(level, x, y, 943555976);
        if (null != decoration) {
            result &= TileResolver.isTileBlocked(decoration, 1559648570);
        }
        return result;
    }

    // Draws walls, diagonal objects and map scene sprites of one tile onto the minimap.
    static void drawLocs(RenderContext context, int level, int x, int y, int drawX, int drawY, int color, int interactiveColor) {
        Actor2 scene = client.world.getScene(1690435130);
        ChannelBuffer wall = (ChannelBuffer) scene.getWall(level, x, y, 1805047925);
        if (wall != null) {
            MapTile loc = client.world.getLocCache(16711935).getLoc(wall.getId(-1057697260), (byte) -93);
            // Only the low two bits of the stored orientation are used, giving 0 to 3.
            int orientation = wall.getOrientation(1386045059) & 3;
            int type = wall.getType((byte) -1);
            if (-1 != loc.mapSceneId * 2106882233) {
                drawMapSceneSprite(context, loc, orientation, drawX, drawY);
            } else {
                int lineColor = color;
                // Walls whose loc has a positive interactType use the second colour, which
                // buildMiniMap passes as its red door colour.
                if (loc.interactType * 1072021085 > 0) {
                    lineColor = interactiveColor;
                }
                // Straight walls and CODE_2 walls draw one side of the cell: orientation 0 along
                // column x, 1 along row y, 2 along column x + 3 and 3 along row y + 3.
                if (Viewport2.NONE.code * -705657309 == type || type == -705657309 * Viewport2.CODE_2.code) {
                    if (0 == orientation) {
                        context.fillRectB(drawX, drawY, 4, lineColor, 1877135900);
                    } else if (orientation == 1) {
                        context.fillRectShort(drawX, drawY, 4, lineColor, (short) 14822);
                    } else if (orientation == 2) {
                        context.fillRectB(3 + drawX, drawY, 4, lineColor, 1877135900);
                    } else if (3 == orientation) {
                        context.fillRectShort(drawX, drawY + 3, 4, lineColor, (short) 12536);
                    }
                }
                // CODE_3 marks a single pixel in one corner: 0 at the top-left, 1 at the
                // top-right, 2 at the bottom-right and 3 at the bottom-left.
                if (type == -705657309 * Viewport2.CODE_3.code) {
                    if (orientation == 0) {
                        context.drawSpriteFast(drawX, drawY, 1, 1, lineColor, -776301102);
                    } else if (1 == orientation) {
                        context.drawSpriteFast(drawX + 3, drawY, 1, 1, lineColor, -1386721852);
                    } else if (orientation == 2) {
                        context.drawSpriteFast(drawX + 3, drawY + 3, 1, 1, lineColor, -105783417);
                    } else if (orientation == 3) {
                        context.drawSpriteFast(drawX, 3 + drawY, 1, 1, lineColor, -1833174025);
                    }
                }
                // CODE_2 also draws a second side one step further round, so the two sides form a
                // corner. Orientation 0 gives column x plus row y, 1 gives row y plus column x +
                // 3, 2 gives column x + 3 plus row y + 3, and 3 gives row y + 3 plus column x.
                if (type == Viewport2.CODE_2.code * -705657309) {
                    if (0 == orientation) {
                        context.fillRectShort(drawX, drawY, 4, lineColor, (short) 4274);
                    } else if (1 == orientation) {
                        context.fillRectB(3 + drawX, drawY, 4, lineColor, 1877135900);
                    } else if (orientation == 2) {
                        context.fillRectShort(drawX, drawY + 3, 4, lineColor, (short) 15875);
                    } else if (3 == orientation) {
                        context.fillRectB(drawX, drawY, 4, lineColor, 1877135900);
                    }
                }
            }
        }
        ChannelBuffer object = (ChannelBuffer) scene.getObject(level, x, y, client.defaultFilter, 1678614178);
        if (object != null) {
            MapTile loc = client.world.getLocCache(16711935).getLoc(object.getId(-1258531314), (byte) -49);
            int orientation = object.getOrientation(858867995) & 3;
            int type = object.getType((byte) -1);
            if (-1 != loc.mapSceneId * 2106882233) {
                drawMapSceneSprite(context, loc, orientation, drawX, drawY);
            } else if (Viewport2.CODE_9.code * -705657309 == type) {
                // Only CODE_9 objects without a map scene get a line here, and interactive ones
                // get the second fixed colour.
                int lineColor = -1118482;
                if (1072021085 * loc.interactType > 0) {
                    lineColor = -1179648;
                }
                // Orientations 1 and 3 draw the diagonal from top-left to bottom-right.
                // Orientations 0 and 2 draw it from bottom-left to top-right.
                if (0 != orientation && 2 != orientation) {
                    context.drawLine(drawX, drawY, 3 + drawX, drawY + 3, lineColor, (short) -6916);
                } else {
                    context.drawLine(drawX, 3 + drawY, drawX + 3, drawY, lineColor, (short) 3248);
                }
            }
        }
        ChannelBuffer decoration = (ChannelBuffer) scene.getDecoration(level, x, y, -1968860102);
        if (decoration != null) {
            MapTile loc = client.world.getLocCache(16711935).getLoc(decoration.getId(-2086997550), (byte) -4);
            int orientation = decoration.getOrientation(1992435554) & 3;
            // Decorations are drawn only when they have a map scene sprite; there is no line
            // fallback for them.
            if (2106882233 * loc.mapSceneId != -1) {
                drawMapSceneSprite(context, loc, orientation, drawX, drawY);
            }
        }
    }

    /**
     * Same checks and result as isTileFree.
     */
    static boolean isTileFreeD(int level, int x, int y) {
        Actor2 scene = client.world.getScene(-590897552);
        boolean result = true;
        ChannelBuffer wall = (ChannelBuffer) scene.getWall(level, x, y, 722108160);
        if (null != wall) {
            result &= TileResolver.isTileBlocked(wall, 2008022288);
        }
        ChannelBuffer object = (ChannelBuffer) scene.getObject(level, x, y, client.defaultFilter, -1591852157);
        if (object != null) {
            result &= TileResolver.isTileBlocked(object, -578522739);
        }
        ChannelBuffer decoration = (ChannelBuffer) scene.getDecoration(level, x, y, -1518076075);
        if (null != decoration) {
            result &= TileResolver.isTileBlocked(decoration, -1359935994);
        }
        return result;
    }

    /**
     * Same steps as drawMapSceneSprite, apart from the last argument passed to getModelChecked.
     */
    static void drawWallSprite(RenderContext context, MapTile loc, int rotation, int x, int y) {
        ObjectDefinition6 scene = ScriptHandler2.screenState.getDefinition(loc.mapSceneId * 2106882233, (short) -32768);
        if (-1 == -1609807453 * scene.definitionId) {
            return;
        }
        int orientation;
        if (loc.mapSceneRotated) {
            orientation = rotation + loc.mapSceneAngleOffset * -1591490775 & 3;
        } else {
            orientation = 0;
        }
        RasterCanvas sprite = scene.getModelChecked(context, orientation, loc.mapSceneVariant, -817592082);
        if (sprite == null) {
            return;
        }
        int sizeX = loc.sizeX * -722332407;
        int sizeY = -324054227 * loc.sizeY;
        if ((orientation & 1) == 1) {
            sizeX = -324054227 * loc.sizeY;
            sizeY = loc.sizeX * -722332407;
        }
        int width = sprite.getWidth();
        int height = sprite.getHeight();
        if (scene.flagged) {
            width = sizeX * 4;
            height = 4 * sizeY;
        }
        if (0 != scene.modelId * 1313492377) {
            sprite.drawTransformedImage(x, y - (sizeY - 1) * 4, width, height, 0, 0xff000000 | 1313492377 * scene.modelId, 1);
        } else {
            sprite.drawScaled(x, y - (sizeY - 1) * 4, width, height);
        }
    }

    /**
     * Same steps as drawMapSceneSprite, apart from the last argument passed to getModelChecked.
     */
    static void drawFloorSprite(RenderContext context, MapTile loc, int rotation, int x, int y) {
        ObjectDefinition6 scene = ScriptHandler2.screenState.getDefinition(loc.mapSceneId * 2106882233, (short) -32768);
        if (-1 == -1609807453 * scene.definitionId) {
            return;
        }
        int orientation;
        if (loc.mapSceneRotated) {
            orientation = rotation + loc.mapSceneAngleOffset * -1591490775 & 3;
        } else {
            orientation = 0;
        }
        RasterCanvas sprite = scene.getModelChecked(context, orientation, loc.mapSceneVariant, -1846983913);
        if (sprite == null) {
            return;
        }
        int sizeX = loc.sizeX * -722332407;
        int sizeY = -324054227 * loc.sizeY;
        if ((orientation & 1) == 1) {
            sizeX = -324054227 * loc.sizeY;
            sizeY = loc.sizeX * -722332407;
        }
        int width = sprite.getWidth();
        int height = sprite.getHeight();
        if (scene.flagged) {
            width = sizeX * 4;
            height = 4 * sizeY;
        }
        if (0 != scene.modelId * 1313492377) {
            sprite.drawTransformedImage(x, y - (sizeY - 1) * 4, width, height, 0, 0xff000000 | 1313492377 * scene.modelId, 1);
        } else {
            sprite.drawScaled(x, y - (sizeY - 1) * 4, width, height);
        }
    }

    // Draws a text label at a minimap offset, rotated with the camera.
    static void drawRotatedText(ObjectDefinition component, GlyphStyle mask, int drawX, int drawY, int dx, int dy, int yOffset, String text, LayerBase font, SpriteFactory metrics, int color) {
        int angle;
        // When DisplayMode.timeStamp reads 3 the angle is camera yaw alone; otherwise the value
        // read from cameraPitch2 is added. The mask keeps the angle from 0 to 16383 for indexing
        // the sine and cosine tables.
        if (3 == -961766707 * DisplayMode.timeStamp) {
            angle = (int) client.cameraYaw & 0x3fff;
        } else {
            angle = client.cameraPitch2 * -1817909251 + (int) client.cameraYaw & 0x3fff;
        }
        // Points farther than the larger half-size plus 10 pixels are skipped before any text is
        // measured. A 152 by 152 component allows 86 pixels, so offset (80, 40), whose 8000
        // exceeds 7396, is dropped.
        int radius = Math.max(2055229697 * component.width / 2, 511913823 * component.height / 2) + 10;
        if (dy * dy + dx * dx > radius * radius) {
            return;
        }
        int sin = TrigTable.SIN[angle];
        int cos = TrigTable.COS[angle];
        // Outside mode 3 the minimap zoom scales sin and cos by 256 / (256 + zoom), for example
        // 0.8 for a zoom value of 64, which pulls points toward the centre.
        if (-961766707 * DisplayMode.timeStamp != 3) {
            sin = sin * 256 / (256 + 747653393 * client.minimapZoom);
            cos = cos * 256 / (256 + 747653393 * client.minimapZoom);
        }
        // Rotates the offset, and the 14-bit shift brings the products back to pixels. rotatedY
        // grows upward, which is why it is subtracted from the centre row when drawing.
        int rotatedX = dy * sin + cos * dx >> 14;
        int rotatedY = cos * dy - sin * dx >> 14;
        int textWidth = metrics.getMaxLineWidth(text, 100, null, -1573041507);
        int textHeight = metrics.getHeightChecked(text, 100, 0, null, 746536265);
        int left = rotatedX - textWidth / 2;
        // The text is drawn only if its left edge and the rotated point stay within one component
        // width and height of the centre. It is centred horizontally on the point, and its bottom
        // sits yOffset pixels above it.
        if (left >= -(2055229697 * component.width) && left <= 2055229697 * component.width && rotatedY >= -(511913823 * component.height)
                && rotatedY <= 511913823 * component.height) {
            font.drawText(text, left + drawX + 2055229697 * component.width / 2, drawY + component.height * 511913823 / 2 - rotatedY - yOffset - textHeight, textWidth, 50, color, 0, 1, 0,
                    0, null, null, mask, drawX, drawY, 330018569);
        }
    }

    /**
     * Same steps, result and state changes as buildMiniMap: a readiness scan, drawing into
     * MiscUtil.currentTask, then collection of loc icons and map elements.
     */
    static boolean buildMiniMapAlt(RenderContext context, int plane) {
        ModeType2.currentTimeAdjusted((byte) 18);
        if (!context.isReady(1396758632)) {
            return false;
        }
        int sizeX = client.world.getSizeX((byte) 24);
        int sizeY = client.world.getSizeY((byte) 54);
        CollisionMap collisionMap = client.world.getCollisionMap((byte) 21);
        Actor2 scene = client.world.getScene(1677448100);
        int chunkSize = sizeX / 2;
        int startX = 0;
        int startY = 0;
        boolean loaded = true;
        for (int x = startX; x < sizeX + startX; x++) {
            for (int y = startY; y < startY + sizeY; y++) {
                for (int level = plane; level <= 3; level++) {
                    if (collisionMap.isVisible(plane, level, x, y, 1353650103)) {
                        int renderLevel = level;
                        if (collisionMap.isBridge(x, y, 1073121649)) {
                            renderLevel--;
                        }
                        if (renderLevel >= 0) {
                            // As in buildMiniMap, one tile that is not ready makes the build
                            // return false, but every tile is still checked.
                            loaded &= isTileFree(renderLevel, x, y);
                        }
                    }
                }
            }
        }
        if (!loaded) {
            return false;
        }
        // Four pixels per tile plus two 48-pixel borders, with both sides taken from sizeX.
        int imageSize = 48 + sizeX * 4 + 48;
        int[] pixels = new int[imageSize * imageSize];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = -16777216;
        }
        RenderBuffer target = null;
        int originX = 0;
        int originY = 0;
        if (bufferedMode) {
            MiscUtil.currentTask = context.createTexture(imageSize, imageSize, false, true);
            target = context.currentState();
            target.attachColor(0, MiscUtil.currentTask.getTexture());
            target.attachDepth(context.getBuffer(imageSize, imageSize));
            context.bindRenderTarget(target, -712797823);
            chunkSize = sizeX;
            originX = 48;
            originY = 48;
            context.setBlendMode(1, 0);
        } else {
            MiscUtil.currentTask = context.createSprite(pixels, 0, imageSize, imageSize, imageSize, 782231402);
        }
        client.world.getEnvironment(1074205118).renderSkyFull((byte) -24);
        int wallColor = 0xff000000 | (238 + (int) (Math.random() * 20.0) - 10 << 16)
                + (238 + (int) (Math.random() * 20.0) - 10 << 8) + (238 + (int) (Math.random() * 20.0) - 10);
        int doorColor = 0xff000000 | 238 + (int) (Math.random() * 20.0) - 10 << 16;
        int noiseColor = (int) (Math.random() * 8.0) << 16 | (int) (Math.random() * 8.0) << 8 | (int) (Math.random() * 8.0);
        // Visibility mask with room for the extra tile on each side of a chunk.
        boolean[][] visible = new boolean[2 + (chunkSize + 1)][chunkSize + 1 + 2];
        for (int chunkX = startX; chunkX < startX + sizeX; chunkX += chunkSize) {
            for (int chunkY = startY; chunkY < startY + sizeY; chunkY += chunkSize) {
                int drawX = originX;
                int drawY = originY;
                int minX = chunkX;
                if (minX > 0) {
                    minX--;
                    drawX += 4;
                }
                int minY = chunkY;
                if (minY > 0) {
                    minY--;
                }
                int maxX = chunkSize + chunkX;
                if (maxX < sizeX) {
                    maxX++;
                }
                int maxY = chunkSize + chunkY;
                if (maxY < sizeY) {
                    maxY++;
                    drawY += 4;
                }
                if (debugMode) {
                    context.finishDrawing();
                } else {
                    context.clipRect(0, 0, chunkSize * 4 + drawX, chunkSize * 4 + drawY);
                }
                // From here on, each chunk follows the same per-level order as buildMiniMap: tile
                // layer first, then loc shapes.
                context.setBlendMode(3, -16777216);
                int limit = chunkSize;
                if (limit > sizeX - 1) {
                    limit = sizeX - 1;
                }
                for (int level = plane; level <= 3; level++) {
                    for (int x = 0; x <= limit; x++) {
                        for (int y = 0; y <= limit; y++) {
                            visible[x][y] = collisionMap.isVisible(plane, level, x + minX, y + minY, 1353650103);
                        }
                    }
                    scene.layers[level].forwardTileEditB(originX, originY, 1024, minX, minY, maxX, maxY, visible);
                    if (!skipObjects) {
                        for (int x = -4; x < chunkSize; x++) {
                            for (int y = -4; y < chunkSize; y++) {
                                int tileX = chunkX + x;
                                int tileY = y + chunkY;
                                if (tileX >= startX && tileY >= startY && collisionMap.isVisible(plane, level, tileX, tileY, 1353650103)) {
                                    int renderLevel = level;
                                    if (collisionMap.isBridge(tileX, tileY, 1164370874)) {
                                        renderLevel--;
                                    }
                                    if (renderLevel >= 0) {
                                        drawLocs(context, renderLevel, tileX, tileY, drawX + 4 * x, 4 * (chunkSize - y) + drawY - 4, wallColor, doorColor);
                                    }
                                }
                            }
                        }
                    }
                }
                if (skipObjects) {
                    CollisionMap2 collision = client.world.getCollisionFlags(plane, 1132591010);
                    for (int x = 0; x < chunkSize; x++) {
                        for (int y = 0; y < chunkSize; y++) {
                            int flag = collision.flags[x + chunkX - -1961476609 * collision.baseX][y + chunkY - collision.baseY * -1446744183];
                            if ((flag & 0x40240000) != 0) {
                                context.drawSpriteFast(4 * x + drawX, (chunkSize - y) * 4 + drawY - 4, 4, 4, -1713569622, 643168425);
                            } else if (0 != (flag & 0x800000)) {
                                context.fillRectShort(drawX + x * 4, drawY + (chunkSize - y) * 4 - 4, 4, -1713569622, (short) 16518);
                            } else if ((flag & 0x2000000) != 0) {
                                context.fillRectB(3 + (drawX + x * 4), (chunkSize - y) * 4 + drawY - 4, 4, -1713569622, 1877135900);
                            } else if (0 != (flag & 0x8000000)) {
                                context.fillRectShort(x * 4 + drawX, drawY + (chunkSize - y) * 4 - 4 + 3, 4, -1713569622, (short) 31735);
                            } else if ((flag & 0x20000000) != 0) {
                                context.fillRectB(x * 4 + drawX, drawY + (chunkSize - y) * 4 - 4, 4, -1713569622, 1877135900);
                            }
                        }
                    }
                }
                context.drawRect(drawX, drawY, chunkSize * 4, 4 * chunkSize, noiseColor, 2);
                if (!bufferedMode) {
                    // Same vertical flip as buildMiniMap when copying the chunk into the image:
                    // the chunk with the higher tile y lands nearer the top.
                    MiscUtil.currentTask.copyRegion(4 * (chunkX - startX) + 48, 48 + sizeY * 4 - (chunkY - startY) * 4 - 4 * chunkSize, 4 * chunkSize, 4 * chunkSize, drawX, drawY);
                    if (debugMode) {
                        MiscUtil.currentTask.drawAt(256, 0);
                        try {
                            context.present(912544814);
                            Scheduler.sleepMillis(2000L);
                        } catch (Exception ignored) {}
                    }
                }
            }
        }
        if (bufferedMode) {
            context.unbindRenderTarget(target, (byte) 62);
            if (debugMode) {
                MiscUtil.currentTask.drawAt(256, 0);
                try {
                    context.present(1243317603);
                    Scheduler.sleepMillis(2000L);
                } catch (Exception ignored) {}
            }
        }
        context.finishDrawing();
        context.setBlendMode(1, 1);
        fillClientFlags(589565111);
        CacheManager locCache = client.world.getLocCache(16711935);
        // The icon list and marker queue are emptied on every successful build before collection.
        spriteCount = 0;
        markerQueue.clear((byte) -59);
        if (!skipObjects) {
            for (int x = startX; x < sizeX + startX; x++) {
                for (int y = startY; y < startY + sizeY; y++) {
                    for (int level = plane; level <= 1 + plane && level <= 3; level++) {
                        if (collisionMap.isVisible(plane, level, x, y, 1353650103)) {
                            ChannelBuffer object = (ChannelBuffer) scene.getDecoration(level, x, y, -940966547);
                            if (object == null) {
                                object = (ChannelBuffer) scene.getObject(level, x, y, client.defaultFilter, 1569970366);
                            }
                            if (object == null) {
                                object = (ChannelBuffer) scene.getWall(level, x, y, 1477606530);
                            }
                            if (null == object) {
                                object = (ChannelBuffer) scene.getGroundDecoration(level, x, y, (byte) -21);
                            }
                            if (null != object) {
                                MapTile loc = locCache.getLoc(object.getId(-881452653), (byte) -119);
                                if (!loc.restricted || client.showRestricted) {
                                    int iconId = 712610403 * loc.mapIconId;
                                    if (loc.transformIds != null) {
                                        for (int i = 0; i < loc.transformIds.length; i++) {
                                            if (loc.transformIds[i] != -1) {
                                                MapTile transformed = locCache.getLoc(loc.transformIds[i], (byte) -53);
                                                if (712610403 * transformed.mapIconId >= 0) {
                                                    iconId = transformed.mapIconId * 712610403;
                                                }
                                            }
                                        }
                                    }
                                    if (iconId >= 0) {
                                        boolean jitter = false;
                                        if (iconId >= 0) {
                                            GameDefinition element = ScriptOps5.sharedConfig.getElement(iconId, (byte) 6);
                                            if (element != null && element.jitter) {
                                                jitter = true;
                                            }
                                        }
                                        int iconX = x;
                                        int iconY = y;
                                        if (jitter) {
                                            int[][] tileFlags = client.world.getCollisionFlags(level, -1489389916).flags;
                                            int baseX = client.world.getCollisionFlags(level, 871695131).baseX * -1961476609;
                                            int baseY = client.world.getCollisionFlags(level, 62790679).baseY * -1446744183;
                                            // Moves the icon a few random steps to free tiles nearby.
                                            for (int attempt = 0; attempt < 10; attempt++) {
                                                int direction = (int) (Math.random() * 4.0);
                                                if (0 == direction && iconX > startX && iconX > x - 3
                                                        && 0 == (tileFlags[iconX - 1 - baseX][iconY - baseY] & 0x2c0108)) {
                                                    iconX--;
                                                }
                                                if (1 == direction && iconX < sizeX + startX - 1 && iconX < 3 + x
                                                        && 0 == (tileFlags[iconX + 1 - baseX][iconY - baseY] & 0x2c0180)) {
                                                    iconX++;
                                                }
                                                if (direction == 2 && iconY > startY && iconY > y - 3
                                                        && (tileFlags[iconX - baseX][iconY - 1 - baseY] & 0x2c0102) == 0) {
                                                    iconY--;
                                                }
                                                if (3 == direction && iconY < sizeY + startY - 1 && iconY < y + 3
                                                        && (tileFlags[iconX - baseX][1 + iconY - baseY] & 0x2c0120) == 0) {
                                                    iconY++;
                                                }
                                            }
                                        }
                                        // The base loc id is stored, and drawMinimap resolves
                                        // transforms when drawing.
                                        spriteIds[spriteCount * 558535811] = loc.id * 1053199803;
                                        spriteX[spriteCount * 558535811] = iconX;
                                        spriteY[558535811 * spriteCount] = iconY;
                                        spriteCount -= 1455334869;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            IntPairList elements = client.world.getPairList(-1943880356);
            if (null != elements) {
                ScriptOps5.sharedConfig.setCacheSize(1024, 64, (byte) 3);
                Coord base = client.world.getBase(1105212865);
                for (int i = 0; i < 2076776429 * elements.size; i++) {
                    int packed = elements.keys[i];
                    if (ClientHolder.localPlayer.plane == packed >> 28) {
                        int localX = (packed >> 14 & 0x3fff) - -631072051 * base.x;
                        int localY = (packed & 0x3fff) - base.y * -202071359;
                        if (localX >= 0 && localX < sizeX && localY >= 0 && localY < sizeY) {
                            markerQueue.add(new FrameCounter(i), 2074989923);
                        } else {
                            GameDefinition element = ScriptOps5.sharedConfig.getElement(elements.values[i], (byte) 74);
                            if (element.boundsData != null && 1266948617 * element.maxBoundX + localX >= 0 && element.minBoundX * -1853715917 + localX < sizeX
                                    && element.maxBoundY * 70012769 + localY >= 0 && localY + -73768115 * element.minBoundY < sizeY) {
                                markerQueue.add(new FrameCounter(i), 2144218775);
                            }
                        }
                    }
                }
                ScriptOps5.sharedConfig.setCacheSize(128, 64, (byte) 3);
            }
        }
        return true;
    }

    /**
     * Called by drawLocs for any wall, object or decoration whose loc has a map scene id. x and y
     * are the top-left of the loc's origin tile cell on the minimap image.
     */
    static void drawMapSceneSprite(RenderContext context, MapTile loc, int rotation, int x, int y) {
        ObjectDefinition6 scene = ScriptHandler2.screenState.getDefinition(loc.mapSceneId * 2106882233, (short) -32768);
        if (-1 == -1609807453 * scene.definitionId) {
            return;
        }
        int orientation;
        if (loc.mapSceneRotated) {
            // The loc's own angle offset is added and the sum wraps to 0 to 3: rotation 2 with
            // offset 3 gives 5 & 3 = 1.
            orientation = rotation + loc.mapSceneAngleOffset * -1591490775 & 3;
        } else {
            orientation = 0;
        }
        RasterCanvas sprite = scene.getModelChecked(context, orientation, loc.mapSceneVariant, -1532161332);
        if (sprite == null) {
            return;
        }
        int sizeX = loc.sizeX * -722332407;
        int sizeY = -324054227 * loc.sizeY;
        // Footprint swap for odd orientations, so a loc 1 across and 2 up, turned to orientation
        // 1, is drawn 2 across and 1 up.
        if ((orientation & 1) == 1) {
            sizeX = -324054227 * loc.sizeY;
            sizeY = loc.sizeX * -722332407;
        }
        int width = sprite.getWidth();
        int height = sprite.getHeight();
        // Flagged definitions are stretched to 4 pixels per footprint tile: a footprint of 2 by 1
        // becomes 8 by 4 pixels.
        if (scene.flagged) {
            width = sizeX * 4;
            height = 4 * sizeY;
        }
        // The image is placed so its bottom row lines up with the origin tile and it extends up
        // over the remaining sizeY - 1 rows; with sizeY 2 it starts 4 pixels higher.
        if (0 != scene.modelId * 1313492377) {
            sprite.drawTransformedImage(x, y - (sizeY - 1) * 4, width, height, 0, 0xff000000 | 1313492377 * scene.modelId, 1);
        } else {
            sprite.drawScaled(x, y - (sizeY - 1) * 4, width, height);
        }
    }

    /**
     * Same selection and icon priority as drawPlayerIcons.
     */
    static void drawPlayerTags(int cameraX, int cameraY, ObjectDefinition component, GlyphStyle mask, int drawX, int drawY) {
        int count = -613118529 * PlayerSync.activeCount;
        int[] indices = PlayerSync.activeIndices;
        for (int index = 0; index < count; index++) {
            SlotContext player = client.playerList[indices[index]];
            if (player != null && player.hasModel(518352601) && !player.spinning && player != ClientHolder.localPlayer
                    && ClientHolder.localPlayer.plane == player.plane) {
                Location location = player.getTransform().translation;
                int dx = (int) location.x / 128 - cameraX / 128;
                int dy = (int) location.z / 128 - cameraY / 128;
                boolean friend = false;
                for (int i = 0; i < client.friendCount * -1737936795; i++) {
                    ClientSettings entry = client.friends[i];
                    if (player.name.equals(entry.title) && -383329847 * entry.width != 0) {
                        friend = true;
                        break;
                    }
                }
                boolean clanMember = false;
                for (int i = 0; i < -1572113741 * ClanMemberCount.value; i++) {
                    if (player.name.equals(ClanMembers.entries[i].name)) {
                        clanMember = true;
                        break;
                    }
                }
                boolean teammate = false;
                if (5261579 * ClientHolder.localPlayer.bonusCount != 0 && 0 != player.bonusCount * 5261579
                        && ClientHolder.localPlayer.bonusCount * 5261579 == player.bonusCount * 5261579) {
                    teammate = true;
                }
                // Same priority order: combat, teammate, locked, friend, clan member, then
                // default.
                if (player.inCombat) {
                    Actor.drawMinimapIcon(component, mask, drawX, drawY, dx, dy, DefinitionCache.cachedArray[6], (byte) -4);
                } else if (teammate) {
                    Actor.drawMinimapIcon(component, mask, drawX, drawY, dx, dy, DefinitionCache.cachedArray[4], (byte) -83);
                } else if (player.isLocked) {
                    Actor.drawMinimapIcon(component, mask, drawX, drawY, dx, dy, DefinitionCache.cachedArray[7], (byte) -53);
                } else if (friend) {
                    Actor.drawMinimapIcon(component, mask, drawX, drawY, dx, dy, DefinitionCache.cachedArray[3], (byte) -59);
                } else if (clanMember) {
                    Actor.drawMinimapIcon(component, mask, drawX, drawY, dx, dy, DefinitionCache.cachedArray[5], (byte) -53);
                } else {
                    Actor.drawMinimapIcon(component, mask, drawX, drawY, dx, dy, DefinitionCache.cachedArray[2], (byte) -32);
                }
            }
        }
    }

    // Draws the minimap with its icons, markers and the flag into the component's area.
    static void drawMinimap(RenderContext context, ObjectDefinition component, int x, int y) {
        MapElement area = component.getDrawArea(context, 2048077151);
        // No draw area means nothing is drawn.
        if (null == area) {
            return;
        }
        GlyphStyle mask = area.mask;
        context.clipRect(x, y, 2055229697 * component.width + x, component.height * 511913823 + y);
        // The draw area must match the component size exactly. Otherwise the method throws
        // IllegalStateException after having set the clip.
        if (330792429 * area.width == component.width * 2055229697 && 657991235 * area.height == component.height * 511913823) {
            // Without a built image, or while stateCode reads 2 or 5, the area is filled with
            // opaque black instead of the map.
            if (2 != -594584861 * stateCode && 5 != -594584861 * stateCode && null != MiscUtil.currentTask) {
                Coord base = client.world.getBase(1105212865);
                int centerX;
                int centerY;
                int angle;
                int scale;
                // Mode 3 centres on the focus tile, with a fixed scale of 4096 and an angle from
                // yaw alone. Other modes centre on the local player, add cameraPitch2 to the angle
                // and lower the scale by an amount taken from minimapZoom.
                if (3 == -961766707 * DisplayMode.timeStamp) {
                    centerX = 780666531 * client.focusTileX;
                    centerY = 1671372457 * client.focusTileY;
                    angle = (int) -client.cameraYaw & 0x3fff;
                    scale = 4096;
                } else {
                    Location location = ClientHolder.localPlayer.getTransform().translation;
                    centerX = (int) location.x;
                    centerY = (int) location.z;
                    angle = -1817909251 * client.cameraPitch2 + (int) -client.cameraYaw & 0x3fff;
                    scale = 4096 - client.minimapZoom * -922447600;
                }
                // Image coordinates of the centre point. x counts from the left border and y from
                // the bottom border, because image rows grow downward. With sizeY 104 and centerY
                // 12800, mapY = 48 + 416 - 100 = 364.
                int mapX = 48 + centerX / 128;
                int mapY = 48 + client.world.getSizeY((byte) 10) * 4 - centerY / 128;
                // The 14-bit angle is shifted left 2 bits into the 0 to 65532 range given to
                // drawTransformed. The image point (mapX, mapY) is placed at the component centre.
                MiscUtil.currentTask.drawTransformed(x + component.width * 2055229697 / 2.0F, y + 511913823 * component.height / 2.0F, mapX, mapY, scale, angle << 2, mask, x, y);
                IntPairList elements = client.world.getPairList(-2132203545);
                // Each node's value is an index into the pair list fetched just above, matching
                // the indices buildMiniMap queued. Elements are placed at their tile centre: local
                // tile times 4 plus 2, minus the centre divided by 128, so local x 10 gives 42 -
                // centerX / 128.
                for (FrameCounter marker = (FrameCounter) markerQueue.first((byte) 1); null != marker; marker = (FrameCounter) markerQueue.next((byte) 108)) {
                    int index = 1681983829 * marker.value;
                    int localX = (elements.keys[index] >> 14 & 0x3fff) - -631072051 * base.x;
                    int localY = (elements.keys[index] & 0x3fff) - -202071359 * base.y;
                    SceneModelDrawer.drawLocModel(context, mask, component, x, y, localX * 4 + 2 - centerX / 128, localY * 4 + 2 - centerY / 128, elements.values[index], -981749516);
                }
                for (int i = 0; i < spriteCount * 558535811; i++) {
                    int iconX = 4 * spriteX[i] + 2 - centerX / 128;
                    int iconY = 4 * spriteY[i] + 2 - centerY / 128;
                    MapTile loc = client.world.getLocCache(16711935).getLoc(spriteIds[i], (byte) -57);
                    // Locs with transforms are resolved each frame. A null result, or a
                    // transformed loc with no icon (-1), is skipped.
                    if (loc.transformIds != null) {
                        loc = loc.transform(EntityDefinition2.defaultConfig, -467269589);
                        if (null == loc || -1 == 712610403 * loc.mapIconId) {
                            continue;
                        }
                    }
                    SceneModelDrawer.drawLocModel(context, mask, component, x, y, iconX, iconY, 712610403 * loc.mapIconId, 2031313004);
                }
                for (LocationCell marker = (LocationCell) client.spriteCache.first((byte) 1); null != marker; marker = (LocationCell) client.spriteCache.next(541265967)) {
                    // Cached location markers are drawn only for the plane held in currentPlane.
                    // Their keys hold x in the low 14 bits and y in bits 14 to 27, the opposite
                    // order to the pair-list keys, with the plane in bits 28 and 29.
                    if ((int) (marker.key * -535558226296878409L >> 28 & 3L) == -1203054559 * currentPlane) {
                        int localX = (int) (-535558226296878409L * marker.key & 0x3fffL) - base.x * -631072051;
                        int localY = (int) (-535558226296878409L * marker.key >> 14 & 0x3fffL) - -202071359 * base.y;
                        Actor.drawMinimapIcon(component, mask, x, y, 4 * localX + 2 - centerX / 128, 2 + 4 * localY - centerY / 128, DefinitionCache.cachedArray[0], (byte) 2);
                    }
                }
                // The call order sets the stacking: NPC icons first, player icons over them, then
                // hint arrows on top.
                drawNpcIcons(context, centerX, centerY, component, mask, x, y);
                drawPlayerIcons(centerX, centerY, component, mask, x, y);
                drawMarkers(centerX, centerY, component, area, x, y);
                // Outside mode 3 the destination flag and the player dot are added. The flag
                // offset grows by (size - 1) * 2, so the flag is centred on a local player larger
                // than one tile.
                if (3 != DisplayMode.timeStamp * -961766707) {
                    if (0 != 1043342325 * flagOffsetX) {
                        Actor.drawMinimapIcon(component, mask, x, y, flagOffsetX * -121597996 + 2 - centerX / 128 + (ClientHolder.localPlayer.computeSize((byte) -28) - 1) * 2,
                                2 + mapOffsetY * 1333998124 - centerY / 128 + (ClientHolder.localPlayer.computeSize((byte) -114) - 1) * 2, SceneLoader3.cachedEntries[altFlicker ? 1 : 0],
                                (byte) -21);
                    }
                    if (!ClientHolder.localPlayer.spinning) {
                        // A 3-by-3 dot centred on the component, drawn unless the local player is
                        // spinning.
                        context.drawSpriteFast(component.width * 2055229697 / 2 + x - 1, y + component.height * 511913823 / 2 - 1, 3, 3, -1, -920363509);
                    }
                }
            } else {
                // Fills the area with opaque black through the mask.
                context.setTexture(-16777216, mask, x, y);
            }
            return;
        }
        throw new IllegalStateException("");
    }

    /**
     * Same steps as drawNpcIcons, walking the tracked NPC slots.
     */
    static void drawOverlay2(RenderContext context, int cameraX, int cameraY, ObjectDefinition component, GlyphStyle mask, int drawX, int drawY) {
        for (int i = 0; i < -581940065 * client.trackedCount; i++) {
            CacheNode node = (CacheNode) client.indexedNodes.get(client.indexSlots[i]);
            if (null != node) {
                NpcActor npc = (NpcActor) node.value;
                if (npc.isDefined(325692023) && npc.plane == ClientHolder.localPlayer.plane) {
                    Definition2 definition = npc.npcDef;
                    if (null != definition && null != definition.multiVarbitIds) {
                        definition = definition.resolveChild(EntityDefinition2.defaultConfig, (byte) 27);
                    }
                    if (null != definition && definition.clipped && definition.clipTerrain) {
                        Location location = npc.getTransform().translation;
                        int dx = (int) location.x / 128 - cameraX / 128;
                        int dy = (int) location.z / 128 - cameraY / 128;
                        if (definition.lightingOffset * -54935841 != -1) {
                            SceneModelDrawer.drawLocModel(context, mask, component, drawX, drawY, dx, dy, -54935841 * definition.lightingOffset, 253698585);
                        } else {
                            Actor.drawMinimapIcon(component, mask, drawX, drawY, dx, dy, DefinitionCache.cachedArray[1], (byte) -12);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same steps, result and state changes as buildMiniMap.
     */
    static boolean buildMiniMapFull(RenderContext context, int plane) {
        ModeType2.currentTimeAdjusted((byte) 82);
        if (!context.isReady(1257003369)) {
            return false;
        }
        int sizeX = client.world.getSizeX((byte) 24);
        int sizeY = client.world.getSizeY((byte) 18);
        CollisionMap collisionMap = client.world.getCollisionMap((byte) 76);
        Actor2 scene = client.world.getScene(1106834137);
        int chunkSize = sizeX / 2;
        int startX = 0;
        int startY = 0;
        boolean loaded = true;
        for (int x = startX; x < sizeX + startX; x++) {
            for (int y = startY; y < startY + sizeY; y++) {
                for (int level = plane; level <= 3; level++) {
                    if (collisionMap.isVisible(plane, level, x, y, 1353650103)) {
                        int renderLevel = level;
                        if (collisionMap.isBridge(x, y, 1107894005)) {
                            renderLevel--;
                        }
                        if (renderLevel >= 0) {
                            // A single tile that is not ready makes the whole build return false,
                            // and refreshPlane retries later.
                            loaded &= isTileFree(renderLevel, x, y);
                        }
                    }
                }
            }
        }
        if (!loaded) {
            return false;
        }
        int imageSize = 48 + sizeX * 4 + 48;
        int[] pixels = new int[imageSize * imageSize];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = -16777216;
        }
        RenderBuffer target = null;
        int originX = 0;
        int originY = 0;
        if (bufferedMode) {
            MiscUtil.currentTask = context.createTexture(imageSize, imageSize, false, true);
            target = context.currentState();
            target.attachColor(0, MiscUtil.currentTask.getTexture());
            target.attachDepth(context.getBuffer(imageSize, imageSize));
            context.bindRenderTarget(target, -712797823);
            chunkSize = sizeX;
            originX = 48;
            originY = 48;
            context.setBlendMode(1, 0);
        } else {
            MiscUtil.currentTask = context.createSprite(pixels, 0, imageSize, imageSize, imageSize, 627704877);
        }
        client.world.getEnvironment(1074205118).renderSkyFull((byte) -13);
        int wallColor = 0xff000000 | (238 + (int) (Math.random() * 20.0) - 10 << 16)
                + (238 + (int) (Math.random() * 20.0) - 10 << 8) + (238 + (int) (Math.random() * 20.0) - 10);
        int doorColor = 0xff000000 | 238 + (int) (Math.random() * 20.0) - 10 << 16;
        int noiseColor = (int) (Math.random() * 8.0) << 16 | (int) (Math.random() * 8.0) << 8 | (int) (Math.random() * 8.0);
        // Visibility mask of chunkSize + 3 per axis, filled for each level up to limit.
        boolean[][] visible = new boolean[2 + (chunkSize + 1)][chunkSize + 1 + 2];
        for (int chunkX = startX; chunkX < startX + sizeX; chunkX += chunkSize) {
            for (int chunkY = startY; chunkY < startY + sizeY; chunkY += chunkSize) {
                int drawX = originX;
                int drawY = originY;
                int minX = chunkX;
                if (minX > 0) {
                    minX--;
                    drawX += 4;
                }
                int minY = chunkY;
                if (minY > 0) {
                    minY--;
                }
                int maxX = chunkSize + chunkX;
                if (maxX < sizeX) {
                    maxX++;
                }
                int maxY = chunkSize + chunkY;
                if (maxY < sizeY) {
                    maxY++;
                    drawY += 4;
                }
                if (debugMode) {
                    context.finishDrawing();
                } else {
                    context.clipRect(0, 0, chunkSize * 4 + drawX, chunkSize * 4 + drawY);
                }
                context.setBlendMode(3, -16777216);
                int limit = chunkSize;
                if (limit > sizeX - 1) {
                    limit = sizeX - 1;
                }
                for (int level = plane; level <= 3; level++) {
                    for (int x = 0; x <= limit; x++) {
                        for (int y = 0; y <= limit; y++) {
                            visible[x][y] = collisionMap.isVisible(plane, level, x + minX, y + minY, 1353650103);
                        }
                    }
                    scene.layers[level].forwardTileEditB(originX, originY, 1024, minX, minY, maxX, maxY, visible);
                    if (!skipObjects) {
                        for (int x = -4; x < chunkSize; x++) {
                            for (int y = -4; y < chunkSize; y++) {
                                int tileX = chunkX + x;
                                int tileY = y + chunkY;
                                if (tileX >= startX && tileY >= startY && collisionMap.isVisible(plane, level, tileX, tileY, 1353650103)) {
                                    int renderLevel = level;
                                    if (collisionMap.isBridge(tileX, tileY, -51768339)) {
                                        renderLevel--;
                                    }
                                    if (renderLevel >= 0) {
                                        drawLocs(context, renderLevel, tileX, tileY, drawX + 4 * x, 4 * (chunkSize - y) + drawY - 4, wallColor, doorColor);
                                    }
                                }
                            }
                        }
                    }
                }
                if (skipObjects) {
                    CollisionMap2 collision = client.world.getCollisionFlags(plane, 1538417556);
                    for (int x = 0; x < chunkSize; x++) {
                        for (int y = 0; y < chunkSize; y++) {
                            int flag = collision.flags[x + chunkX - -1961476609 * collision.baseX][y + chunkY - collision.baseY * -1446744183];
                            if ((flag & 0x40240000) != 0) {
                                context.drawSpriteFast(4 * x + drawX, (chunkSize - y) * 4 + drawY - 4, 4, 4, -1713569622, -956822837);
                            } else if (0 != (flag & 0x800000)) {
                                context.fillRectShort(drawX + x * 4, drawY + (chunkSize - y) * 4 - 4, 4, -1713569622, (short) 13264);
                            } else if ((flag & 0x2000000) != 0) {
                                context.fillRectB(3 + (drawX + x * 4), (chunkSize - y) * 4 + drawY - 4, 4, -1713569622, 1877135900);
                            } else if (0 != (flag & 0x8000000)) {
                                context.fillRectShort(x * 4 + drawX, drawY + (chunkSize - y) * 4 - 4 + 3, 4, -1713569622, (short) 30158);
                            } else if ((flag & 0x20000000) != 0) {
                                context.fillRectB(x * 4 + drawX, drawY + (chunkSize - y) * 4 - 4, 4, -1713569622, 1877135900);
                            }
                        }
                    }
                }
                context.drawRect(drawX, drawY, chunkSize * 4, 4 * chunkSize, noiseColor, 2);
                if (!bufferedMode) {
                    // Copies the chunk with the vertical flip: chunks with higher tile y go nearer
                    // the top of the image.
                    MiscUtil.currentTask.copyRegion(4 * (chunkX - startX) + 48, 48 + sizeY * 4 - (chunkY - startY) * 4 - 4 * chunkSize, 4 * chunkSize, 4 * chunkSize, drawX, drawY);
                    if (debugMode) {
                        MiscUtil.currentTask.drawAt(256, 0);
                        try {
                            context.present(467471848);
                            Scheduler.sleepMillis(2000L);
                        } catch (Exception ignored) {}
                    }
                }
            }
        }
        if (bufferedMode) {
            context.unbindRenderTarget(target, (byte) -1);
            if (debugMode) {
                MiscUtil.currentTask.drawAt(256, 0);
                try {
                    context.present(626087718);
                    Scheduler.sleepMillis(2000L);
                } catch (Exception ignored) {}
            }
        }
        context.finishDrawing();
        context.setBlendMode(1, 1);
        fillClientFlags(-2085983015);
        CacheManager locCache = client.world.getLocCache(16711935);
        // The icon list and marker queue are emptied on every successful build.
        spriteCount = 0;
        markerQueue.clear((byte) 53);
        if (!skipObjects) {
            for (int x = startX; x < sizeX + startX; x++) {
                for (int y = startY; y < startY + sizeY; y++) {
                    for (int level = plane; level <= 1 + plane && level <= 3; level++) {
                        if (collisionMap.isVisible(plane, level, x, y, 1353650103)) {
                            ChannelBuffer object = (ChannelBuffer) scene.getDecoration(level, x, y, -1616010788);
                            if (object == null) {
                                object = (ChannelBuffer) scene.getObject(level, x, y, client.defaultFilter, 355243071);
                            }
                            if (object == null) {
                                object = (ChannelBuffer) scene.getWall(level, x, y, 1817566331);
                            }
                            if (null == object) {
                                object = (ChannelBuffer) scene.getGroundDecoration(level, x, y, (byte) 44);
                            }
                            if (null != object) {
                                MapTile loc = locCache.getLoc(object.getId(-1986760721), (byte) -68);
                                if (!loc.restricted || client.showRestricted) {
                                    int iconId = 712610403 * loc.mapIconId;
                                    if (loc.transformIds != null) {
                                        for (int i = 0; i < loc.transformIds.length; i++) {
                                            if (loc.transformIds[i] != -1) {
                                                MapTile transformed = locCache.getLoc(loc.transformIds[i], (byte) -107);
                                                if (712610403 * transformed.mapIconId >= 0) {
                                                    iconId = transformed.mapIconId * 712610403;
                                                }
                                            }
                                        }
                                    }
                                    if (iconId >= 0) {
                                        boolean jitter = false;
                                        if (iconId >= 0) {
                                            GameDefinition element = ScriptOps5.sharedConfig.getElement(iconId, (byte) 20);
                                            if (element != null && element.jitter) {
                                                jitter = true;
                                            }
                                        }
                                        int iconX = x;
                                        int iconY = y;
                                        if (jitter) {
                                            int[][] tileFlags = client.world.getCollisionFlags(level, -839343565).flags;
                                            int baseX = client.world.getCollisionFlags(level, -907989505).baseX * -1961476609;
                                            int baseY = client.world.getCollisionFlags(level, -1502654049).baseY * -1446744183;
                                            // Moves the icon a few random steps to free tiles nearby.
                                            for (int attempt = 0; attempt < 10; attempt++) {
                                                int direction = (int) (Math.random() * 4.0);
                                                if (0 == direction && iconX > startX && iconX > x - 3
                                                        && 0 == (tileFlags[iconX - 1 - baseX][iconY - baseY] & 0x2c0108)) {
                                                    iconX--;
                                                }
                                                if (1 == direction && iconX < sizeX + startX - 1 && iconX < 3 + x
                                                        && 0 == (tileFlags[iconX + 1 - baseX][iconY - baseY] & 0x2c0180)) {
                                                    iconX++;
                                                }
                                                if (direction == 2 && iconY > startY && iconY > y - 3
                                                        && (tileFlags[iconX - baseX][iconY - 1 - baseY] & 0x2c0102) == 0) {
                                                    iconY--;
                                                }
                                                if (3 == direction && iconY < sizeY + startY - 1 && iconY < y + 3
                                                        && (tileFlags[iconX - baseX][1 + iconY - baseY] & 0x2c0120) == 0) {
                                                    iconY++;
                                                }
                                            }
                                        }
                                        spriteIds[spriteCount * 558535811] = loc.id * 1053199803;
                                        spriteX[spriteCount * 558535811] = iconX;
                                        spriteY[558535811 * spriteCount] = iconY;
                                        spriteCount -= 1455334869;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            IntPairList elements = client.world.getPairList(-1596560632);
            if (null != elements) {
                ScriptOps5.sharedConfig.setCacheSize(1024, 64, (byte) 3);
                Coord base = client.world.getBase(1105212865);
                for (int i = 0; i < 2076776429 * elements.size; i++) {
                    int packed = elements.keys[i];
                    if (ClientHolder.localPlayer.plane == packed >> 28) {
                        int localX = (packed >> 14 & 0x3fff) - -631072051 * base.x;
                        int localY = (packed & 0x3fff) - base.y * -202071359;
                        if (localX >= 0 && localX < sizeX && localY >= 0 && localY < sizeY) {
                            markerQueue.add(new FrameCounter(i), 1979805329);
                        } else {
                            GameDefinition element = ScriptOps5.sharedConfig.getElement(elements.values[i], (byte) 113);
                            if (element.boundsData != null && 1266948617 * element.maxBoundX + localX >= 0 && element.minBoundX * -1853715917 + localX < sizeX
                                    && element.maxBoundY * 70012769 + localY >= 0 && localY + -73768115 * element.minBoundY < sizeY) {
                                markerQueue.add(new FrameCounter(i), 2140327226);
                            }
                        }
                    }
                }
                ScriptOps5.sharedConfig.setCacheSize(128, 64, (byte) 3);
            }
        }
        return true;
    }

    /**
     * Same steps as refreshPlane: it returns while the plane matches or there is no scene, and
     * records the plane only after a successful build.
     */
    static void refreshPlaneB(RenderContext context) {
        if (ClientHolder.localPlayer.plane == currentPlane * -1203054559) {
            return;
        }
        if (client.world.getScene(-624661113) == null) {
            return;
        }
        ModeType2.currentTimeAdjusted((byte) 50);
        if (buildMiniMap(context, ClientHolder.localPlayer.plane)) {
            currentPlane = -2070238239 * ClientHolder.localPlayer.plane;
        }
    }

    /**
     * Drops the cached minimap image, so drawMinimap draws black until a new build completes. It
     * also puts currentPlane back to its starting value.
     */
    public static void clearCachedImage() {
        MiscUtil.currentTask = null;
        currentPlane = 2070238239;
    }

    // Draws an arrow sprite at an offset, or at the minimap edge pointing towards it when it does not fit.
    static void drawLocHighlight(ObjectDefinition component, MapElement area, int x, int y, int dx, int dy, int spriteIndex, long maxDistanceSquared) {
        if (dy * dy + dx * dx > maxDistanceSquared) {
            return;
        }
        int angle;
        if (3 == -961766707 * DisplayMode.timeStamp) {
            angle = (int) client.cameraYaw & 0x3fff;
        } else {
            angle = (int) client.cameraYaw + client.cameraPitch2 * -1817909251 & 0x3fff;
        }
        int sin = TrigTable.SIN[angle];
        int cos = TrigTable.COS[angle];
        if (-961766707 * DisplayMode.timeStamp != 3) {
            sin = 256 * sin / (747653393 * client.minimapZoom + 256);
            cos = 256 * cos / (256 + client.minimapZoom * 747653393);
        }
        // Same rotation and zoom scaling as drawRotatedText.
        int rotatedX = cos * dx + dy * sin >> 14;
        int rotatedY = dy * cos - dx * sin >> 14;
        RasterCanvas sprite = ClippedRasterizer.markerSprites[spriteIndex];
        int width = sprite.getImageWidth();
        int height = sprite.getImageHeight();
        // The sprite box is centred horizontally on the point, with its bottom edge on it.
        int left = component.width * 2055229697 / 2 + rotatedX - width / 2;
        int right = left + width;
        int top = component.height * 511913823 / 2 + -rotatedY - height;
        int bottom = top + height;
        // All four corners must lie inside the draw area for the sprite to be drawn in place. A
        // box with even one corner outside is replaced by an arrow at the edge.
        if (area.contains(left, top, 54111203) && area.contains(right, top, 1274816737) && area.contains(left, bottom, 1990217463)
                && area.contains(right, bottom, -694131836)) {
            sprite.drawModel(x + left, y + top, area.mask, x, y);
        } else {
            // atan2 takes x first, so the angle is measured from straight up; a target directly to
            // the right gives π/2 and places the arrow at (radius, 0) from the centre. The radius
            // is the smaller half-size less 6, such as 70 for a 152-pixel component. The arrow's
            // rotation is -angle / 2π × 65535, which is -16383 here.
            double atan2 = Math.atan2(rotatedX, rotatedY);
            int radius = Math.min(2055229697 * component.width / 2, component.height * 511913823 / 2);
            radius -= 6;
            int edgeX = (int) (Math.sin(atan2) * radius);
            int edgeY = (int) (Math.cos(atan2) * radius);
            // The edge arrow comes from SlotSelection.spriteCache, a different array from
            // markerSprites, read at the same index.
            SlotSelection.spriteCache[spriteIndex]
                    .drawRotated(edgeX + (2055229697 * component.width / 2.0F + x), component.height * 511913823 / 2.0F + y - edgeY, 4096,
                    (int) (-atan2 / 6.283185307179586 * 65535.0));
        }
    }

    /**
     * Constructing the class always fails: the Error thrown is not a RuntimeException, so the
     * catch does not handle it.
     */
    SceneRenderer() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "aj.<init>(" + ')');
        }
    }

    /**
     * Draws every hint arrow through drawLocHighlight, using offsets from the same centre as the
     * map image.
     */
    static void drawMarkers(int cameraX, int cameraY, ObjectDefinition component, MapElement area, int x, int y) {
        HintArrow[] arrows = client.hintArrows;
        for (int i = 0; i < arrows.length; i++) {
            HintArrow arrow = arrows[i];
            // Arrows show only while the value read from tickCounter, modulo 20, is below 10, so
            // they blink 10 ticks on and 10 off. A type of 0 means no arrow.
            if (null != arrow && arrow.type * -1784301433 != 0 && client.tickCounter * -1428707635 % 20 < 10) {
                // Type 1 follows a tracked NPC and is skipped when its node is not in
                // client.indexedNodes.
                if (-1784301433 * arrow.type == 1) {
                    CacheNode node = (CacheNode) client.indexedNodes.get(-1859214709 * arrow.targetIndex);
                    if (node != null) {
                        Location location = ((NpcActor) node.value).getTransform().translation;
                        SceneRenderer.drawLocHighlight(component, area, x, y, (int) location.x / 128 - cameraX / 128, (int) location.z / 128 - cameraY / 128,
                                arrow.spriteIndex * 1778736883, 360000L);
                    }
                }
                if (2 == -1784301433 * arrow.type) {
                    int dx = arrow.x * 412950017 / 128 - cameraX / 128;
                    int dy = arrow.y * -797669381 / 128 - cameraY / 128;
                    // Type 2 marks a fixed position. Its radius value shifted left 7 bits is
                    // squared as the distance limit, so a radius of 5 gives 640 and then 409600.
                    long range = -302482787 * arrow.radius << 7;
                    SceneRenderer.drawLocHighlight(component, area, x, y, dx, dy, 1778736883 * arrow.spriteIndex, range * range);
                }
                // Type 10 follows a player, and the index is checked against playerList before it
                // is used.
                if (10 == -1784301433 * arrow.type && -1859214709 * arrow.targetIndex >= 0 && -1859214709 * arrow.targetIndex < client.playerList.length) {
                    SlotContext player = client.playerList[arrow.targetIndex * -1859214709];
                    if (null != player) {
                        Location location = player.getTransform().translation;
                        SceneRenderer.drawLocHighlight(component, area, x, y, (int) location.x / 128 - cameraX / 128, (int) location.z / 128 - cameraY / 128,
                                1778736883 * arrow.spriteIndex, 360000L);
                    }
                }
            }
        }
    }

    /**
     * Same steps as drawMarkers: blinking, the type 1, 2 and 10 targets, and the same distance
     * limits.
     */
    static void drawMarkersB(int cameraX, int cameraY, ObjectDefinition component, MapElement area, int x, int y) {
        HintArrow[] arrows = client.hintArrows;
        for (int i = 0; i < arrows.length; i++) {
            HintArrow arrow = arrows[i];
            if (null != arrow && arrow.type * -1784301433 != 0 && client.tickCounter * -1428707635 % 20 < 10) {
                if (-1784301433 * arrow.type == 1) {
                    CacheNode node = (CacheNode) client.indexedNodes.get(-1859214709 * arrow.targetIndex);
                    if (node != null) {
                        Location location = ((NpcActor) node.value).getTransform().translation;
                        SceneRenderer.drawLocHighlight(component, area, x, y, (int) location.x / 128 - cameraX / 128, (int) location.z / 128 - cameraY / 128,
                                arrow.spriteIndex * 1778736883, 360000L);
                    }
                }
                if (2 == -1784301433 * arrow.type) {
                    int dx = arrow.x * 412950017 / 128 - cameraX / 128;
                    int dy = arrow.y * -797669381 / 128 - cameraY / 128;
                    long range = -302482787 * arrow.radius << 7;
                    SceneRenderer.drawLocHighlight(component, area, x, y, dx, dy, 1778736883 * arrow.spriteIndex, range * range);
                }
                if (10 == -1784301433 * arrow.type && -1859214709 * arrow.targetIndex >= 0 && -1859214709 * arrow.targetIndex < client.playerList.length) {
                    SlotContext player = client.playerList[arrow.targetIndex * -1859214709];
                    if (null != player) {
                        Location location = player.getTransform().translation;
                        SceneRenderer.drawLocHighlight(component, area, x, y, (int) location.x / 128 - cameraX / 128, (int) location.z / 128 - cameraY / 128,
                                1778736883 * arrow.spriteIndex, 360000L);
                    }
                }
            }
        }
    }

    /**
     * Same steps as drawMarkers.
     */
    static void drawMarkersC(int cameraX, int cameraY, ObjectDefinition component, MapElement area, int x, int y) {
        HintArrow[] arrows = client.hintArrows;
        for (int i = 0; i < arrows.length; i++) {
            HintArrow arrow = arrows[i];
            if (null != arrow && arrow.type * -1784301433 != 0 && client.tickCounter * -1428707635 % 20 < 10) {
                if (-1784301433 * arrow.type == 1) {
                    CacheNode node = (CacheNode) client.indexedNodes.get(-1859214709 * arrow.targetIndex);
                    if (node != null) {
                        Location location = ((NpcActor) node.value).getTransform().translation;
                        SceneRenderer.drawLocHighlight(component, area, x, y, (int) location.x / 128 - cameraX / 128, (int) location.z / 128 - cameraY / 128,
                                arrow.spriteIndex * 1778736883, 360000L);
                    }
                }
                if (2 == -1784301433 * arrow.type) {
                    int dx = arrow.x * 412950017 / 128 - cameraX / 128;
                    int dy = arrow.y * -797669381 / 128 - cameraY / 128;
                    long range = -302482787 * arrow.radius << 7;
                    SceneRenderer.drawLocHighlight(component, area, x, y, dx, dy, 1778736883 * arrow.spriteIndex, range * range);
                }
                if (10 == -1784301433 * arrow.type && -1859214709 * arrow.targetIndex >= 0 && -1859214709 * arrow.targetIndex < client.playerList.length) {
                    SlotContext player = client.playerList[arrow.targetIndex * -1859214709];
                    if (null != player) {
                        Location location = player.getTransform().translation;
                        SceneRenderer.drawLocHighlight(component, area, x, y, (int) location.x / 128 - cameraX / 128, (int) location.z / 128 - cameraY / 128,
                                1778736883 * arrow.spriteIndex, 360000L);
                    }
                }
            }
        }
    }

    // Draws a map element: its polygon outline, its sprite and its label.
    static void drawOverlay(RenderContext context, GlyphStyle mask, ObjectDefinition component, int x, int y, int dx, int dy, int elementId) {
        GameDefinition element = ScriptOps5.sharedConfig.getElement(elementId, (byte) 70);
        // Nothing is drawn for a missing element, one without visibleFlag, or one that
        // isInRangeChecked rejects.
        if (null != element && element.visibleFlag && element.isInRangeChecked(EntityDefinition2.defaultConfig, 1900106818)) {
            if (element.boundsData != null) {
                int[] points = new int[element.boundsData.length];
                // The angle and the scaled sin and cos are recomputed for every point, but they
                // depend only on camera state, so every point gets the same rotation.
                for (int i = 0; i < points.length / 2; i++) {
                    int angle;
                    if (DisplayMode.timeStamp * -961766707 == 3) {
                        angle = (int) client.cameraYaw & 0x3fff;
                    } else {
                        angle = (int) client.cameraYaw + client.cameraPitch2 * -1817909251 & 0x3fff;
                    }
                    int sin = TrigTable.SIN[angle];
                    int cos = TrigTable.COS[angle];
                    if (3 != DisplayMode.timeStamp * -961766707) {
                        sin = sin * 256 / (client.minimapZoom * 747653393 + 256);
                        cos = 256 * cos / (747653393 * client.minimapZoom + 256);
                    }
                    // Each point is offset, rotated like the icons and moved to the component
                    // centre, with y flipped. Bounds point (2, 1) with offset (0, 0) becomes (8,
                    // 4) before rotation.
                    points[i * 2] = ((dx + element.boundsData[2 * i] * 4) * cos + sin * (dy + element.boundsData[1 + i * 2] * 4) >> 14)
                            + (2055229697 * component.width / 2 + x);
                    points[1 + i * 2] = component.height * 511913823 / 2 + y
                            - (cos * (4 * element.boundsData[1 + i * 2] + dy) - (dx + 4 * element.boundsData[i * 2]) * sin >> 14);
                }
                MapElement area = component.getDrawArea(context, 2067387047);
                if (area != null) {
                    // The polygon is filled only within the draw area's scanline mask. Outlines
                    // are drawn whether or not the area exists.
                    ScanlineRasterizer.fillMasked(context, points, element.boundsSeed * -578217909, area.maskStarts, area.maskWidths);
                }
                // A positive sizeX value draws lit outline segments, each ordered left to right,
                // or top to bottom when vertical. A segment from (10, 5) to (4, 8) is drawn from
                // (4, 8) to (10, 5). Each edge's colour comes from subIds, indexed by the low byte
                // of its boundsFlags entry.
                if (885055461 * element.sizeX > 0) {
                    for (int i = 0; i < points.length / 2 - 1; i++) {
                        int startX = points[i * 2];
                        int startY = points[2 * i + 1];
                        int endX = points[(1 + i) * 2];
                        int endY = points[1 + 2 * (1 + i)];
                        if (endX < startX) {
                            int swapX = startX;
                            int swapY = startY;
                            startX = endX;
                            startY = endY;
                            endX = swapX;
                            endY = swapY;
                        } else if (endX == startX && endY < startY) {
                            int swapY = startY;
                            startY = endY;
                            endY = swapY;
                        }
                        context.drawLitMesh(startX, startY, endX, endY, element.subIds[element.boundsFlags[i] & 0xff], 1, mask, x, y, element.sizeX * 885055461,
                                element.scaleY * -1331449787, element.sizeZ * -1781421475);
                    }
                    // Closing edge from the last point back to the first, using the last entry of
                    // boundsFlags.
                    int startX = points[points.length - 2];
                    int startY = points[points.length - 1];
                    int endX = points[0];
                    int endY = points[1];
                    if (endX < startX) {
                        int swapX = startX;
                        int swapY = startY;
                        startX = endX;
                        startY = endY;
                        endX = swapX;
                        endY = swapY;
                    } else if (startX == endX && endY < startY) {
                        int swapY = startY;
                        startY = endY;
                        endY = swapY;
                    }
                    context.drawLitMesh(startX, startY, endX, endY, element.subIds[element.boundsFlags[element.boundsFlags.length - 1] & 0xff], 1, mask, x, y, 885055461 * element.sizeX,
                            -1331449787 * element.scaleY, -1781421475 * element.sizeZ);
                } else {
                    // Otherwise edges go through drawTextured in their stored direction, again
                    // closing back to the first point.
                    for (int i = 0; i < points.length / 2 - 1; i++) {
                        context.drawTextured(points[2 * i], points[i * 2 + 1], points[2 * (1 + i)], points[1 + 2 * (i + 1)],
                                element.subIds[element.boundsFlags[i] & 0xff], 1, mask, x, y);
                    }
                    context.drawTextured(points[points.length - 2], points[points.length - 1], points[0], points[1],
                            element.subIds[element.boundsFlags[element.boundsFlags.length - 1] & 0xff], 1, mask, x, y);
                }
            }
            RasterCanvas sprite = null;
            // An element with a model index gets its sprite centred on the offset, and the
            // sprite's height then lifts the label above it.
            if (-270730285 * element.modelIndex != -1) {
                sprite = element.loadModelChecked(context, false, (short) -11536);
                if (sprite != null) {
                    Actor.drawMinimapIcon(component, mask, x, y, dx, dy, sprite, (byte) -127);
                }
            }
            if (null != element.label) {
                int labelOffset = 0;
                if (sprite != null) {
                    labelOffset = sprite.getImageHeight();
                }
                LayerBase font = PingMonitor.nativeBase;
                SpriteFactory metrics = DefaultMetrics.scale;
                // sizeTag selects the font and its metrics: 1 and 2 switch to other pairs, and any
                // other value keeps the default pair.
                if (element.sizeTag * 354318389 == 1) {
                    font = OpKind.defaultHandler;
                    metrics = ExpiringCache.fallbackStore;
                }
                if (354318389 * element.sizeTag == 2) {
                    font = ClientHolder2.tertiaryLayer;
                    metrics = ArchiveFiles.sessionState;
                }
                // The label colour comes from the element's modelId value.
                drawRotatedText(component, mask, x, y, dx, dy, labelOffset, element.label, font, metrics, element.modelId * -1393417707);
            }
        }
    }

    /**
     * Called by drawMinimap. It draws one icon for each tracked NPC whose node is present, that
     * isDefined, that stands on the local player's plane and whose resolved definition has both
     * clipped and clipTerrain set.
     */
    static void drawNpcIcons(RenderContext context, int cameraX, int cameraY, ObjectDefinition component, GlyphStyle mask, int drawX, int drawY) {
        for (int i = 0; i < -581940065 * client.trackedCount; i++) {
            // indexSlots gives the keys for the first trackedCount entries of indexedNodes, and
            // missing nodes are skipped.
            CacheNode node = (CacheNode) client.indexedNodes.get(client.indexSlots[i]);
            if (null != node) {
                NpcActor npc = (NpcActor) node.value;
                if (npc.isDefined(325692023) && npc.plane == ClientHolder.localPlayer.plane) {
                    Definition2 definition = npc.npcDef;
                    if (null != definition && null != definition.multiVarbitIds) {
                        definition = definition.resolveChild(EntityDefinition2.defaultConfig, (byte) 125);
                    }
                    if (null != definition && definition.clipped && definition.clipTerrain) {
                        Location location = npc.getTransform().translation;
                        // Same per-value truncation as drawPlayerIcons: both positions are divided
                        // by 128 separately before subtracting.
                        int dx = (int) location.x / 128 - cameraX / 128;
                        int dy = (int) location.z / 128 - cameraY / 128;
                        if (definition.lightingOffset * -54935841 != -1) {
                            SceneModelDrawer.drawLocModel(context, mask, component, drawX, drawY, dx, dy, -54935841 * definition.lightingOffset, -626092835);
                        } else {
                            Actor.drawMinimapIcon(component, mask, drawX, drawY, dx, dy, DefinitionCache.cachedArray[1], (byte) -115);
                        }
                    }
                }
            }
        }
    }

    // Draws a sprite centred on a minimap offset, rotated with the camera.
    static void drawRotatedSprite(ObjectDefinition component, GlyphStyle mask, int x, int y, int dx, int dy, RasterCanvas sprite) {
        if (sprite == null) {
            return;
        }
        int angle;
        if (-961766707 * DisplayMode.timeStamp == 3) {
            angle = (int) client.cameraYaw & 0x3fff;
        } else {
            angle = client.cameraPitch2 * -1817909251 + (int) client.cameraYaw & 0x3fff;
        }
        int radius = Math.max(component.width * 2055229697 / 2, 511913823 * component.height / 2) + 10;
        if (dx * dx + dy * dy > radius * radius) {
            return;
        }
        int sin = TrigTable.SIN[angle];
        int cos = TrigTable.COS[angle];
        if (3 != -961766707 * DisplayMode.timeStamp) {
            sin = sin * 256 / (747653393 * client.minimapZoom + 256);
            cos = cos * 256 / (256 + 747653393 * client.minimapZoom);
        }
        // Rotated x is added to the centre column and rotated y is subtracted from the centre row,
        // then half the sprite size is removed. An offset of (0, 0) therefore puts the sprite's
        // middle on the component centre.
        sprite.drawModel(component.width * 2055229697 / 2 + x + (dy * sin + cos * dx >> 14) - sprite.getWidth() / 2,
                y + 511913823 * component.height / 2 - (dy * cos - sin * dx >> 14) - sprite.getHeight() / 2, mask, x, y);
    }

    /**
     * Same steps as drawRotatedSprite: the null check, distance cut-off, rotation, zoom scaling
     * and centring.
     */
    static void drawRotatedSpriteAlt(ObjectDefinition component, GlyphStyle mask, int x, int y, int dx, int dy, RasterCanvas sprite) {
        if (sprite == null) {
            return;
        }
        int angle;
        if (-961766707 * DisplayMode.timeStamp == 3) {
            angle = (int) client.cameraYaw & 0x3fff;
        } else {
            angle = client.cameraPitch2 * -1817909251 + (int) client.cameraYaw & 0x3fff;
        }
        int radius = Math.max(component.width * 2055229697 / 2, 511913823 * component.height / 2) + 10;
        if (dx * dx + dy * dy > radius * radius) {
            return;
        }
        int sin = TrigTable.SIN[angle];
        int cos = TrigTable.COS[angle];
        if (3 != -961766707 * DisplayMode.timeStamp) {
            sin = sin * 256 / (747653393 * client.minimapZoom + 256);
            cos = cos * 256 / (256 + 747653393 * client.minimapZoom);
        }
        sprite.drawModel(component.width * 2055229697 / 2 + x + (dy * sin + cos * dx >> 14) - sprite.getWidth() / 2,
                y + 511913823 * component.height / 2 - (dy * cos - sin * dx >> 14) - sprite.getHeight() / 2, mask, x, y);
    }

    /**
     * Same selection and icon priority as drawPlayerIcons.
     */
    static void drawPlayerIconsAlt(int cameraX, int cameraY, ObjectDefinition component, GlyphStyle mask, int drawX, int drawY) {
        int count = -613118529 * PlayerSync.activeCount;
        int[] indices = PlayerSync.activeIndices;
        for (int index = 0; index < count; index++) {
            SlotContext player = client.playerList[indices[index]];
            if (player != null && player.hasModel(-2025753601) && !player.spinning && player != ClientHolder.localPlayer
                    && ClientHolder.localPlayer.plane == player.plane) {
                Location location = player.getTransform().translation;
                int dx = (int) location.x / 128 - cameraX / 128;
                int dy = (int) location.z / 128 - cameraY / 128;
                boolean friend = false;
                for (int i = 0; i < client.friendCount * -1737936795; i++) {
                    ClientSettings entry = client.friends[i];
                    if (player.name.equals(entry.title) && -383329847 * entry.width != 0) {
                        friend = true;
                        break;
                    }
                }
                boolean clanMember = false;
                for (int i = 0; i < -1572113741 * ClanMemberCount.value; i++) {
                    if (player.name.equals(ClanMembers.entries[i].name)) {
                        clanMember = true;
                        break;
                    }
                }
                boolean teammate = false;
                if (5261579 * ClientHolder.localPlayer.bonusCount != 0 && 0 != player.bonusCount * 5261579
                        && ClientHolder.localPlayer.bonusCount * 5261579 == player.bonusCount * 5261579) {
                    teammate = true;
                }
                if (player.inCombat) {
                    Actor.drawMinimapIcon(component, mask, drawX, drawY, dx, dy, DefinitionCache.cachedArray[6], (byte) -42);
                } else if (teammate) {
                    Actor.drawMinimapIcon(component, mask, drawX, drawY, dx, dy, DefinitionCache.cachedArray[4], (byte) -47);
                } else if (player.isLocked) {
                    Actor.drawMinimapIcon(component, mask, drawX, drawY, dx, dy, DefinitionCache.cachedArray[7], (byte) -83);
                } else if (friend) {
                    Actor.drawMinimapIcon(component, mask, drawX, drawY, dx, dy, DefinitionCache.cachedArray[3], (byte) -73);
                } else if (clanMember) {
                    Actor.drawMinimapIcon(component, mask, drawX, drawY, dx, dy, DefinitionCache.cachedArray[5], (byte) -83);
                } else {
                    Actor.drawMinimapIcon(component, mask, drawX, drawY, dx, dy, DefinitionCache.cachedArray[2], (byte) -112);
                }
            }
        }
    }

    /**
     * Same steps as drawRotatedText: the distance cut-off, rotation, zoom scaling and the bounds
     * test before drawing.
     */
    static void drawRotatedTextB(ObjectDefinition component, GlyphStyle mask, int drawX, int drawY, int dx, int dy, int yOffset, String text, LayerBase font, SpriteFactory metrics, int color) {
        int angle;
        if (3 == -961766707 * DisplayMode.timeStamp) {
            angle = (int) client.cameraYaw & 0x3fff;
        } else {
            angle = client.cameraPitch2 * -1817909251 + (int) client.cameraYaw & 0x3fff;
        }
        int radius = Math.max(2055229697 * component.width / 2, 511913823 * component.height / 2) + 10;
        if (dy * dy + dx * dx > radius * radius) {
            return;
        }
        int sin = TrigTable.SIN[angle];
        int cos = TrigTable.COS[angle];
        if (-961766707 * DisplayMode.timeStamp != 3) {
            sin = sin * 256 / (256 + 747653393 * client.minimapZoom);
            cos = cos * 256 / (256 + 747653393 * client.minimapZoom);
        }
        int rotatedX = dy * sin + cos * dx >> 14;
        int rotatedY = cos * dy - sin * dx >> 14;
        int textWidth = metrics.getMaxLineWidth(text, 100, null, -2136587025);
        int textHeight = metrics.getHeightChecked(text, 100, 0, null, 746536265);
        int left = rotatedX - textWidth / 2;
        if (left >= -(2055229697 * component.width) && left <= 2055229697 * component.width && rotatedY >= -(511913823 * component.height)
                && rotatedY <= 511913823 * component.height) {
            font.drawText(text, left + drawX + 2055229697 * component.width / 2, drawY + component.height * 511913823 / 2 - rotatedY - yOffset - textHeight, textWidth, 50, color, 0, 1, 0,
                    0, null, null, mask, drawX, drawY, 1922444364);
        }
    }

    /**
     * Same steps as drawRotatedText.
     */
    static void drawRotatedTextC(ObjectDefinition component, GlyphStyle mask, int drawX, int drawY, int dx, int dy, int yOffset, String text, LayerBase font, SpriteFactory metrics, int color) {
        int angle;
        if (3 == -961766707 * DisplayMode.timeStamp) {
            angle = (int) client.cameraYaw & 0x3fff;
        } else {
            angle = client.cameraPitch2 * -1817909251 + (int) client.cameraYaw & 0x3fff;
        }
        int radius = Math.max(2055229697 * component.width / 2, 511913823 * component.height / 2) + 10;
        if (dy * dy + dx * dx > radius * radius) {
            return;
        }
        int sin = TrigTable.SIN[angle];
        int cos = TrigTable.COS[angle];
        if (-961766707 * DisplayMode.timeStamp != 3) {
            sin = sin * 256 / (256 + 747653393 * client.minimapZoom);
            cos = cos * 256 / (256 + 747653393 * client.minimapZoom);
        }
        int rotatedX = dy * sin + cos * dx >> 14;
        int rotatedY = cos * dy - sin * dx >> 14;
        int textWidth = metrics.getMaxLineWidth(text, 100, null, 1251168432);
        int textHeight = metrics.getHeightChecked(text, 100, 0, null, 746536265);
        int left = rotatedX - textWidth / 2;
        if (left >= -(2055229697 * component.width) && left <= 2055229697 * component.width && rotatedY >= -(511913823 * component.height)
                && rotatedY <= 511913823 * component.height) {
            font.drawText(text, left + drawX + 2055229697 * component.width / 2, drawY + component.height * 511913823 / 2 - rotatedY - yOffset - textHeight, textWidth, 50, color, 0, 1, 0,
                    0, null, null, mask, drawX, drawY, -771408289);
        }
    }

    /**
     * The int read from intStack after moving intStackPointer is used both as the key for
     * Codec.getEntry and, shifted right 16 bits, as the index into Tables2.scriptTable; 0x00050003
     * uses table entry 5. Runtime exceptions are rethrown wrapped by ExceptionWrapper.
     */
    static final void executeIntOp(ScriptState stack, int check) {
        try {
            int value = stack.intStack[(stack.intStackPointer -= -1190957963) * -1511128099];
            ViewportHelper.setBooleanFromStack(Codec.getEntry(value, -1383802348), Tables2.scriptTable[value >> 16], stack, -1060497757);
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "aj.fj(" + ')');
        }
    }

    /**
     * Reads a string from the string stack and drops its last character when
     * ArchiveManager.popIntArray returns non-null, so five characters become four. It builds the
     * component's callback from the rest with Archive.buildScriptArgs and sets hasHandlers. An
     * empty string at that point would throw inside substring, and the exception is rethrown
     * wrapped.
     */
    static final void executeStringOp(ObjectDefinition component, TileGroup group, ScriptState stack, int check) {
        try {
            String text = (String) stack.stringStack[(stack.objectStackPointer -= 1086428985) * 745023241];
            if (ArchiveManager.popIntArray(text, stack, 1302262422) != null) {
                text = text.substring(0, text.length() - 1);
            }
            component.callback = Archive.buildScriptArgs(text, stack, -20203182);
            component.hasHandlers = true;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "aj.lq(" + ')');
        }
    }

    /**
     * Reads a table id and a key from two adjacent intStack slots and looks up the page for the
     * key in that table's definition. It writes the page's code value back into the slot chosen by
     * the second pointer adjustment.
     */
    static final void executeLookupOp(ScriptState stack, int check) {
        try {
            stack.intStackPointer -= 1913051370;
            int tableId = stack.intStack[-1511128099 * stack.intStackPointer];
            int key = stack.intStack[1 + -1511128099 * stack.intStackPointer];
            int value = LoadProgress.paramLoader.loadDefinition(tableId, 269482849).getPageSafe(key, -179748117).code * -823739847;
            stack.intStack[(stack.intStackPointer -= 1190957963) * -1511128099 - 1] = value;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "aj.adm(" + ')');
        }
    }

    /**
     * Sets entries 0 to 109 of client.refreshFlags to true. buildMiniMap calls it after each
     * finished image.
     */
    public static void fillClientFlags(int check) {
        try {
            for (int i = 0; i < 110; i++) {
                if (check == 551906327) {
                    while (true) {
                    }
                }
                client.refreshFlags[i] = true;
            }
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "aj.lf(" + ')');
        }
    }

    /**
     * Turns the flat list from source.getValues into one ClippedRasterizer per group of four
     * values. check must be greater than 1 once there is at least one group; an empty list returns
     * an empty array without testing it.
     */
    public static ClippedRasterizer[] decodeSprites(ConfigFactory source, byte check) {
        try {
            int[] values = source.getValues(671888747);
            // Values come in groups of four: width, height, bit depth, refresh rate (one screen
            // mode each, from ConfigFactory.getValues). The length is divided by four
            // rounding down, so 10 values give 2 entries and the last 2 values are ignored.
            ClippedRasterizer[] result = new ClippedRasterizer[values.length >> 2];
            for (int i = 0; i < result.length; i++) {
                if (check <= 1) {
                    throw new IllegalStateException();
                }
                ClippedRasterizer entry = new ClippedRasterizer();
                result[i] = entry;
                // Entry i reads values 4i to 4i + 3, so entry 2 reads indices 8 to 11.
                entry.width = values[i << 2] * -15717409;
                entry.height = 2051760609 * values[1 + (i << 2)];
                entry.bitDepth = 1942933529 * values[2 + (i << 2)];
                entry.refreshRate = values[3 + (i << 2)] * 1025835967;
            }
            return result;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "aj.h(" + ')');
        }
    }
}
