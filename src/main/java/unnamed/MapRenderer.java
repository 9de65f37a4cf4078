package unnamed;

/**
 * Draws the world map: area loading, zoom and scrolling, element sprites and labels,
 * hover boxes and the overview minimap. Integer fields are stored multiplied by a
 * constant and multiplied by its inverse when read.
 */
public class MapRenderer extends MapBase {
    /**
     * Map y, relative to originY, that the camera glides towards; the glide runs only while
     * neither this nor pendingOffsetX reads back as -1. The initial value is -1 times the factor
     * setCameraOffset stores with, so a fresh or reset field means no target (pendingOffsetX is
     * reset the same way).
     */
    static int pendingOffsetY = -2079516679;
    /**
     * Step of the area load that advanceLoadState has reached: 0 to 9 is the group's fetch
     * percentage in tens, then 10, 20, 60, 70, 73, 76, 79, 82, 85, 88, 91 and finally 100, which
     * drawMinimap and findNearestMarker require. Each stored value is its step times the factor
     * -18717529 used in advanceLoadState, so -187175290 is step 10 and -1871752900 is step 100.
     */
    public static int loadState = 0;
    /**
     * View offset along map y that drawMinimap uses to place the view frame, counted upward from
     * the bottom of the overview.
     */
    static int minimapScrollY;
    /**
     * Width in map units of the part of the map in view; drawMinimap scales it to the frame width
     * and pushCameraState pushes it to scripts.
     */
    public static int viewportWidth;
    /**
     * Template ids whose elements isSelectable turns away; clearCaches empties this and
     * excludedMapB together.
     */
    public static EntryStore excludedMap = new EntryStore(8);
    /**
     * When set, renderEntities draws no elements but still clears the hover boxes, so no hover
     * events or menu options come up either.
     */
    public static boolean hidden = false;
    /**
     * Hover handling in updateZoomAndMarkers runs only while this is set.
     */
    static boolean showEntities = false;
    /**
     * Iterator shared by findSelfOrNull, which points it at the start of elements, and findSelf,
     * which carries on from wherever it stands.
     */
    static NodeIterator entityList = new NodeIterator(new NodeList());
    /**
     * Position handed to the area's handleTouch when an area opens and the view is not started at
     * the player; advanceLoadState resets it and queuedY after one use.
     */
    static int queuedX = -1677534541;
    static int queuedY = -1604677867;
    /**
     * When set, advanceLoadState does not start the view at the player even if the player is
     * inside the area; it is cleared once the queued position has been used.
     */
    static boolean targetMoved = false;
    /**
     * Shared output of TextLayout.wrapText with room for five lines; every label method reads it
     * right after its own wrap, since the next wrap overwrites it.
     */
    static String[] labels = new String[5];
    /**
     * Element id to highlight with pulsing rings and a minimap dot; set by setSelectedId and its
     * copies, and reset when highlightTimer runs out.
     */
    static int selectedId = 1977239609;
    /**
     * Template loadPriority whose elements are highlighted the same way as selectedId; the
     * selection setters clear it.
     */
    static int hoveredId = -1680531493;
    /**
     * Highlight pulses left; updateZoomAndMarkers counts SceneXY.counter down and takes one from
     * this each time the counter reaches zero.
     */
    static int highlightTimer;
    /**
     * Template loadPriority values whose elements isSelectable turns away.
     */
    public static EntryStore excludedMapB = new EntryStore(8);
    static int pendingOffsetX = 1359176991;
    /**
     * Panel id that processPendingAction opens; only a value above zero does anything.
     */
    static int pendingAction = -1919491755;
    /**
     * Area id that reset and its copies keep when asked to, handed on to
     * SceneObjectTask.setViewport by flushPendingSound.
     */
    static int pendingSoundId;
    /** The area shown; null while no area is loaded. */
    static InputRegion currentArea;
    /** Current zoom, the zoom being eased towards, and the zoom the map was last drawn at. */
    public static float zoom;
    static float targetZoom;
    static float renderZoom;
    static float zoomLevel;
    /** Half the integer zoom, and the same for the last drawn zoom. */
    static int zoomStep;
    static int halfZoom;
    /** Map-unit origin of the area (its minimum rounded down to a 64 block) and its extent. */
    public static int originX;
    public static int originY;
    static int mapWidth;
    static int mapHeight;
    static int areaWidth;
    static int areaHeight;
    /** The archive of the map areas; an area's group is named after it. */
    static Archive mapArchive;
    /** The element definitions (label, sprite, options, availability) by element id. */
    static ResourceCache3 templateLoader;
    /**
     * The map-scene definitions and their rotated sprites, the same kind of loader as
     * ScriptHandler2.screenState; its tables are enlarged to 256 while a map is open and put back
     * to 64, the size it is built with.
     */
    static DefinitionCache6 iconLoader;
    /** The loc definitions; their table grows to 4096 while a map is open and goes back to 256. */
    static CacheManager spriteLoader;
    /** The elements of the loaded area, as MapEntity nodes; cleared with the area. */
    static NodeList elements = new NodeList();
    /** The area's fixed elements read from its "_staticelements" group; null while none. */
    static StaticElements staticElements;
    /** Size in pixels of one map unit at the current zoom step, from ZoomTables. */
    static int zoomScale;
    /**
     * The area's ground file as fetched when its group is ready; prepareGround decodes it into
     * groundTiles (one packed HSL colour per map unit, -1 where there is no ground, row by row
     * from originY upward) and renderGround turns that into the RGB colours that are drawn.
     */
    static byte[] groundData;
    static int[] groundTiles;
    static int[] groundColours;
    /**
     * The world map areas by id, read from the "details" group of the map archive
     * (ModelGroup.loader, whose "details" group is a slot of the loading sequence); null until read.
     */
    public static EntryStore sources;
    /** Random drift of the loading colours. */
    static int colorJitter;
    static int shadeJitter;
    /**
     * The map rectangle in view and the screen rectangle it is drawn to, set by setDrawArea. Map
     * y grows upward, so viewMaxY meets screenTop. The second set of names is the same rectangle
     * as the map icons read it.
     */
    static int viewMinX;
    static int viewMaxX;
    static int viewMinY;
    static int viewMaxY;
    static int screenLeft;
    static int screenRight;
    static int screenTop;
    static int screenBottom;
    static int minX;
    static int maxX;
    static int minY;
    static int maxY;
    static int minX2;
    static int maxX2;
    static int minY2;
    static int maxY2;

    /**
     * Maps the map rectangle mapLeft..mapRight by mapBottom..mapTop onto the screen rectangle;
     * mapTop is drawn at screenTop.
     */
    static void setDrawArea(int mapLeft, int mapTop, int mapRight, int mapBottom, int left, int top, int right, int bottom) {
        viewMinX = minX = mapLeft;
        viewMaxX = maxX = mapRight;
        viewMinY = minX2 = mapBottom;
        viewMaxY = maxX2 = mapTop;
        screenLeft = minY = left;
        screenRight = maxY = right;
        screenTop = minY2 = top;
        screenBottom = maxY2 = bottom;
    }

    /**
     * Draws the label already wrapped into labels, lineCount lines from top downward, centred on
     * centerX. The box is maxWidth plus 10 pixels wide and runs from 2 pixels below top to 1 pixel
     * past the last line, so with line height 12 and two lines it spans top + 2 to top + 25. The
     * box is filled with the clipIndex value and drawn with drawRect in the brightness value, each
     * only when non-zero. A hovered element takes baseZoom as its text colour unless that is -1;
     * otherwise modelId is used.
     */
    static void drawNameLabel(RenderContext context, MapEntity entity, GameDefinition template, int lineCount, int centerX,
                               int top, int maxWidth, Font font) {
        int boxX = centerX - maxWidth / 2 - 5;
        int boxY = top + 2;
        if (0 != -2050866707 * template.clipIndex) {
            context.drawSpriteFast(boxX, boxY, maxWidth + 10, top + lineCount * font.lineHeight() - boxY + 1, -2050866707 * template.clipIndex, 370733022);
        }

        if (template.brightness * 1054463501 != 0) {
            context.drawRect(boxX, boxY, 10 + maxWidth, top + lineCount * font.lineHeight() - boxY + 1, template.brightness * 1054463501, (byte) 33);
        }

        int color = -1393417707 * template.modelId;
        if ((entity.hovered) && (-1 != template.baseZoom * -1952068199)) {
            color = -1952068199 * template.baseZoom;
        }

        for (int line = 0; line < lineCount; line++) {
            String text = MapRenderer.labels[line];
            // every line except the last ends with a four-character line break
            if (line < lineCount - 1) {
                text = text.substring(0, text.length() - 4);
            }
            font.drawCentered(context, text, centerX, top, color, true);
            // Lines are stacked by the font's line height, the same height the box was sized from,
            // so the text stays inside it.
            top += font.lineHeight();
        }

    }

    /**
     * Draws the element's area: the points of boundsData, relative to the element's map position,
     * projected onto the screen like the bounds in drawIfVisible, filled with the boundsSeed
     * colour. Edge i runs from point i to the next one (the last closes back to the first) in
     * colour subIds[boundsFlags[i]]; a positive dash length (sizeX) draws it dashed, as the
     * minimap draws the same polygons.
     */
    static void drawArea(RenderContext context, MapEntity entity, GameDefinition template) {
        if(template.boundsData == null) {
            return;
        }

        // points holds screen x,y pairs in boundsData order, so a list of n points gives n edges,
        // the last one closing the polygon.
        int[] points = new int[template.boundsData.length];
        for(int point = 0; point < points.length / 2; point++) {
            int mapX = template.boundsData[point * 2] + entity.mapX * -301614763;
            int mapY = template.boundsData[point * 2 + 1] + 783048661 * entity.mapY;
            // Example: a view from 3200 to 3264 drawn over 512 pixels from screenLeft 0 gives 8
            // pixels per unit, so map x 3210 lands at 80; y is measured up from screenBottom
            // because map y grows upward.
            points[point * 2] = (mapX - viewMinX) * (screenRight - screenLeft) / (viewMaxX - viewMinX) + screenLeft;
            points[point * 2 + 1] = screenBottom - (mapY - viewMinY) * (screenBottom - screenTop) / (viewMaxY - viewMinY);
        }

        ScanlineRasterizer.fillPolygon(context, points, template.boundsSeed * -578217909);
        int count = points.length / 2;
        for(int edge = 0; edge < count; edge++) {
            int startX = points[edge * 2];
            int startY = points[edge * 2 + 1];
            int endX = points[(edge + 1) % count * 2];
            int endY = points[(edge + 1) % count * 2 + 1];
            // boundsFlags picks, per edge, the subIds entry that colours it; the byte is read
            // unsigned, so values up to 255 index subIds.
            int colour = template.subIds[template.boundsFlags[edge] & 0xff];
            if(885055461 * template.sizeX > 0) {
                // Dashed edges are turned to run from the smaller x, or on a vertical edge the
                // smaller y, so the dash pattern starts from the same end whichever way round the
                // polygon lists the edge.
                if(endX < startX || endX == startX && endY < startY) {
                    int swapX = startX;
                    int swapY = startY;
                    startX = endX;
                    startY = endY;
                    endX = swapX;
                    endY = swapY;
                }

                // Besides the dash length, drawComposite takes the template's scaleY and sizeZ
                // values; edges of a template whose sizeX is zero or less go to drawImage as plain
                // lines.
                context.drawComposite(startX, startY, endX, endY, colour, 1, 885055461 * template.sizeX, -1331449787 * template.scaleY, -1781421475 * template.sizeZ);
            } else {
                context.drawImage(startX, startY, endX, endY, colour, 1);
            }
        }
    }

    /**
     * Draws one element if any part of it reaches the draw area and returns false; otherwise draws
     * nothing and returns true, so the caller can place an edge marker instead. The tested box is
     * the union of the projected boundsData box, the sprite centred on the element's screen point
     * and the wrapped label. With none of these the box stays inverted (MAX_VALUE left, MIN_VALUE
     * right), fails the overlap test and counts as off-screen. The element's screenX and screenY
     * must already be projected, as getVisibleItems does.
     */
    static boolean drawIfVisible(RenderContext context, MapEntity entity, GameDefinition template,
                                 int shiftX, int shiftY) {
        int left = Integer.MAX_VALUE;
        int right = Integer.MIN_VALUE;
        int top = Integer.MAX_VALUE;
        int bottom = Integer.MIN_VALUE;
        if(template.boundsData != null) {
            left = (template.minBoundX * -1853715917 + entity.mapX * -301614763 - viewMinX) * (screenRight - screenLeft) / (viewMaxX - viewMinX) + screenLeft;
            right = screenLeft + (template.maxBoundX * 1266948617 + -301614763 * entity.mapX - viewMinX) * (screenRight - screenLeft) / (viewMaxX - viewMinX);
            // Map y grows upward, so the lower bound minBoundY gives the screen bottom and
            // maxBoundY the screen top.
            bottom = screenBottom - (template.minBoundY * -73768115 + 783048661 * entity.mapY - viewMinY) * (screenBottom - screenTop) / (viewMaxY - viewMinY);
            top = screenBottom - (783048661 * entity.mapY + 70012769 * template.maxBoundY - viewMinY) * (screenBottom - screenTop) / (viewMaxY - viewMinY);
        }

        RasterCanvas sprite = null;
        int spriteLeft = 0;
        int spriteRight = 0;
        int spriteTop = 0;
        int spriteBottom = 0;
        if(template.modelIndex * -270730285 != -1) {
            // The sprite is loaded with the flag set only when the element is hovered and the
            // template's altModelId is not -1.
            if(entity.hovered && -1 != template.altModelId * -1611086123) {
                sprite = template.loadModelChecked(context, true, (short)-11877);
            } else {
                sprite = template.loadModelChecked(context, false, (short)-6019);
            }

            if(null != sprite) {
                // (width + 1) >> 1 rounds half the width up, so a 15 pixel sprite reaches 8 pixels
                // to each side of the element's point in the bounds.
                spriteLeft = entity.screenX * -1022661041 - (sprite.getWidth() + 1 >> 1);
                if(spriteLeft < left) {
                    left = spriteLeft;
                }

                spriteRight = -1022661041 * entity.screenX + (sprite.getWidth() + 1 >> 1);
                if(spriteRight > right) {
                    right = spriteRight;
                }

                spriteTop = entity.screenY * 1687065381 - (sprite.getHeight() + 1 >> 1);
                if(spriteTop < top) {
                    top = spriteTop;
                }

                spriteBottom = entity.screenY * 1687065381 + (sprite.getHeight() + 1 >> 1);
                if(spriteBottom > bottom) {
                    bottom = spriteBottom;
                }
            }
        }

        Font font = null;
        int lineCount = 0;
        int labelX = 0;
        int labelY = 0;
        int labelWidth = 0;
        int labelLeft = 0;
        int labelRight = 0;
        int labelTop = 0;
        int labelBottom = 0;
        if(null != template.label) {
            // The font depends on the template's size and the current zoom; while the zoom is
            // easing between its steps getZoomSprite gives null, and the label is left out of both
            // the bounds and the drawing.
            font = getZoomSprite(template.sizeTag * 354318389);
            if(null != font) {
                lineCount = TextLayout.instance.wrapText(template.label, null, labels, null, 1113191626);
                // offsetX and offsetZ are map-unit offsets scaled to pixels like the polygon
                // points; offsetZ is subtracted because screen y runs downward.
                labelX = template.offsetX * 1333683543 * (screenRight - screenLeft) / (viewMaxX - viewMinX) + entity.screenX * -1022661041;
                int anchorY = entity.screenY * 1687065381 - (screenBottom - screenTop) * (template.offsetZ * 849755343) / (viewMaxY - viewMinY);
                // Without a sprite the label block is placed around the anchor by half its
                // ascent-based height; with one it sits above the sprite. Example: anchor y 100,
                // sprite 16 high, line height 12 and two lines give labelY 100 - (8 + 24) = 68, so
                // the text ends at 92, the sprite's top edge.
                if(null == sprite) {
                    labelY = anchorY - font.ascent() * lineCount / 2;
                } else {
                    labelY = anchorY - ((sprite.getHeight() >> 1) + font.lineHeight() * lineCount);
                }

                // Finds the widest line, with the trailing break removed as in drawNameLabel, so
                // the box width fits the longest line.
                for(int line = 0; line < lineCount; line++) {
                    String text = labels[line];
                    if(line < lineCount - 1) {
                        text = text.substring(0, text.length() - 4);
                    }

                    int width = font.textWidth(text);
                    if(width > labelWidth) {
                        labelWidth = width;
                    }
                }

                // shiftX and shiftY enter only the label's bounds, which also become its rectangle
                // in the hover box.
                labelLeft = labelX - labelWidth / 2 + shiftX;
                if(labelLeft < left) {
                    left = labelLeft;
                }

                labelRight = shiftX + (labelX + labelWidth / 2);
                if(labelRight > right) {
                    right = labelRight;
                }

                labelTop = shiftY + labelY;
                if(labelTop < top) {
                    top = labelTop;
                }

                labelBottom = labelY + lineCount * font.lineHeight() + shiftY;
                if(labelBottom > bottom) {
                    bottom = labelBottom;
                }
            }
        }

        // Overlap test with the screen rectangle, edges included: an element whose right edge is
        // exactly screenLeft still counts as visible.
        if(right >= screenLeft && left <= screenRight && bottom >= screenTop && top <= screenBottom) {
            drawArea(context, entity, template);
            if(null != sprite) {
                // Rings show while highlight pulses remain, either for the element whose id is
                // selectedId or for every element whose template loadPriority equals hoveredId.
                if(1175692159 * highlightTimer > 0 && (-1 != selectedId * -460531209 && entity.elementId * 1142158265 == selectedId * -460531209 || -1836696659 * hoveredId != -1 && template.loadPriority * -716689953 == hoveredId * -1836696659)) {
                    int alpha = 0;
                    // The alpha follows SceneXY.counter, the pulse counter that
                    // updateZoomAndMarkers counts down, with a separate formula once the counter
                    // is above 50.
                    if(SceneXY.counter * -1869495273 > 50) {
                        alpha = 200 - SceneXY.counter * 555976750;
                    }else {
                        alpha = 555976750 * SceneXY.counter;
                    }

                    // The alpha goes into the top byte over a fixed colour, and five drawRectFast
                    // calls of shrinking size (half the image width plus 7, 5, 3, 1 and 0) are
                    // made around the element's point.
                    int color = alpha << 24 | 16776960;
                    context.drawRectFast(entity.screenX * -1022661041, 1687065381 * entity.screenY, sprite.getImageWidth() / 2 + 7, color, (byte)1);
                    context.drawRectFast(entity.screenX * -1022661041, entity.screenY * 1687065381, sprite.getImageWidth() / 2 + 5, color, (byte)1);
                    context.drawRectFast(entity.screenX * -1022661041, 1687065381 * entity.screenY, sprite.getImageWidth() / 2 + 3, color, (byte)1);
                    context.drawRectFast(entity.screenX * -1022661041, entity.screenY * 1687065381, sprite.getImageWidth() / 2 + 1, color, (byte)1);
                    context.drawRectFast(entity.screenX * -1022661041, entity.screenY * 1687065381, sprite.getImageWidth() / 2, color, (byte)1);
                }

                // The top-left corner is half the sprite's size up and left of the element's
                // point, so the sprite is centred on it.
                sprite.drawDot(-1022661041 * entity.screenX - (sprite.getWidth() >> 1), 1687065381 * entity.screenY - (sprite.getHeight() >> 1));
            }

            if(null != template.label && null != font) {
                drawNameLabel(context, entity, template, lineCount, labelX, labelY, labelWidth, font);
            }

            // Only elements with a sprite or a label get a hover box; its first rectangle is the
            // sprite's and its second the label's, and either stays at 0,0,0,0 when that part was
            // not drawn.
            if(-1 != template.modelIndex * -270730285 || null != template.label) {
                ViewBounds hoverBox = new ViewBounds(entity);
                hoverBox.minX0 = spriteLeft * -1468406625;
                hoverBox.maxX0 = 607618805 * spriteRight;
                hoverBox.minX1 = spriteTop * -1785950435;
                hoverBox.maxX1 = -1490773993 * spriteBottom;
                hoverBox.minX2 = labelLeft * 953896563;
                hoverBox.maxY2 = labelRight * -1352735129;
                hoverBox.minY2 = labelTop * 219870613;
                hoverBox.maxY2Limit = labelBottom * 1536813741;
                MapHover.boxes.add(hoverBox, 1988677349);
            }

            return false;
        }else {
            return true;
        }
    }

    /**
     * Draws every element of the list that isSelectable accepts, either at its place or, when
     * drawIfVisible reports it off-screen, as an edge marker from drawTooltip. The hover boxes are
     * cleared first, so afterwards they hold only boxes from this draw, which is what
     * updateZoomAndMarkers tests the mouse against. MapHover.boxes must have been created by
     * advanceLoadState's step 10 before this runs, since reset leaves it null.
     */
    static void renderEntities(RenderContext context, NodeList entities, int shiftX, int shiftY) {
        MapHover.boxes.clear((byte)-30);
        if(!hidden) {
            for(MapEntity entity = (MapEntity)entities.first((byte)1); entity != null; entity = (MapEntity)entities.next((byte)-121)) {
                // Templates are looked up by element id on every draw; a missing one is turned
                // away by isSelectable, which checks for null first.
                GameDefinition template = templateLoader.getElement(1142158265 * entity.elementId, (byte)13);
                if(isSelectable(template) && drawIfVisible(context, entity, template, shiftX, shiftY)) {
                    drawTooltip(context, entity, template);
                }
            }

        }
    }

    /**
     * Same box, colour and line layout as drawNameLabel; only the last argument of each draw call
     * differs.
     */
    static void drawNameLabelAlt(RenderContext context, MapEntity entity, GameDefinition template, int lineCount, int centerX, int top, int maxWidth, Font font) {
        // Example: centerX 200, maxWidth 60 and top 50 give a box starting at x 165, 70 pixels
        // wide, from y 52.
        int boxX = centerX - maxWidth / 2 - 5;
        int boxY = top + 2;
        if(0 != -2050866707 * template.clipIndex) {
            context.drawSpriteFast(boxX, boxY, maxWidth + 10, top + lineCount * font.lineHeight() - boxY + 1, -2050866707 * template.clipIndex, -1079153187);
        }

        if(1054463501 * template.brightness != 0) {
            context.drawRect(boxX, boxY, 10 + maxWidth, top + lineCount * font.lineHeight() - boxY + 1, 1054463501 * template.brightness, (byte)62);
        }

        int color = -1393417707 * template.modelId;
        if(entity.hovered && -1 != -1952068199 * template.baseZoom) {
            color = template.baseZoom * -1952068199;
        }

        for(int line = 0; line < lineCount; ++line) {
            String text = labels[line];
            if(line < lineCount - 1) {
                text = text.substring(0, text.length() - 4);
            }

            font.drawCentered(context, text, centerX, top, color, true);
            top += font.lineHeight();
        }

    }

    /**
     * Pulls the camera back inside the area: x into 0..mapWidth and y into 0..mapHeight, both
     * relative to the area's origin and both ends allowed. Any clamp also drops the pending glide
     * target. Example: mapWidth 256 and camera x 300 give x 256.
     */
    static void clampCamera() {
        if(-821617843 * ActionState.actionIndex < 0) {
            ActionState.actionIndex = 0;
            pendingOffsetX = 1359176991;
            pendingOffsetY = -2079516679;
        }

        if(ActionState.actionIndex * -821617843 > mapWidth) {
            ActionState.actionIndex = mapWidth * 77043077;
            pendingOffsetX = 1359176991;
            pendingOffsetY = -2079516679;
        }

        if(LevelState.sharedCounter * 1890080107 < 0) {
            LevelState.sharedCounter = 0;
            pendingOffsetX = 1359176991;
            pendingOffsetY = -2079516679;
        }

        if(LevelState.sharedCounter * 1890080107 > mapHeight) {
            LevelState.sharedCounter = mapHeight * 847851331;
            pendingOffsetX = 1359176991;
            pendingOffsetY = -2079516679;
        }

    }

    /**
     * Turns a menu action code into the matching option event for the element and its category.
     * 1008 to 1012 are the codes updateZoomAndMarkers gives optionNames[0] to [4], and they are
     * sent as menuOption1 to menuOption5; any other code does nothing.
     */
    static void playIconEffect(int action, int elementId, int category) {
        if(action == 1008) {
            CollisionMap.applyUpdate(MapEvents.menuOption1, elementId, category, 423957011);
        } else if(1009 == action) {
            CollisionMap.applyUpdate(MapEvents.menuOption2, elementId, category, 423957011);
        } else if(1010 == action) {
            CollisionMap.applyUpdate(MapEvents.menuOption3, elementId, category, 423957011);
        } else if(1011 == action) {
            CollisionMap.applyUpdate(MapEvents.menuOption4, elementId, category, 423957011);
        } else if(1012 == action) {
            CollisionMap.applyUpdate(MapEvents.menuOption5, elementId, category, 423957011);
        }

    }

    /**
     * Draws the edge marker for an element that drawIfVisible found off-screen. The sprite is
     * pushed in to the nearest screen edge and rotated by the direction from the element's point
     * to the marker, and the label box is laid out beside it. The hover box it adds covers the
     * marker and the label, not the element's own place.
     */
    static void drawTooltip(RenderContext context, MapEntity entity, GameDefinition template) {
        RasterCanvas sprite = template.loadModel(context, (byte)116);
        if(null != sprite) {
            // size is the larger of the image's width and height, so a 20 by 30 image is treated
            // as a 30 pixel square when it is clamped.
            int size = sprite.getImageWidth();
            if(sprite.getImageHeight() > size) {
                size = sprite.getImageHeight();
            }

            int margin = 10;
            int iconX = entity.screenX * -1022661041;
            int iconY = entity.screenY * 1687065381;
            int lineCount = 0;
            int maxWidth = 0;
            int textHeight = 0;
            if(null != template.label) {
                lineCount = TextLayout.instance.wrapText(template.label, null, labels, null, -1035050090);

                for(int line = 0; line < lineCount; ++line) {
                    String text = labels[line];
                    if(line < lineCount - 1) {
                        text = text.substring(0, text.length() - 4);
                    }

                    int width = MapFonts.font14.textWidth(text);
                    if(width > maxWidth) {
                        maxWidth = width;
                    }
                }

                // textHeight is the label's line height times lines plus half an ascent; it is
                // used only to lift the label clear of the bottom edge.
                textHeight = MapFonts.font14.lineHeight() * lineCount + MapFonts.font14.ascent() / 2;
            }

            // When unclamped, the label is centred half the marker size to the right of the
            // element's point, at the same height.
            int textX = size / 2 + entity.screenX * -1022661041;
            int textY = entity.screenY * 1687065381;
            // keep the marker and its label inside the visible screen area
            if(iconX < screenLeft + size) {
                iconX = screenLeft;
                textX = screenLeft + size / 2 + margin + maxWidth / 2 + 5;
            } else if(iconX > screenRight - size) {
                // Example: screenRight 500, size 20 and a 60 pixel label give textX 445, so the
                // box runs from 410 to 480 and the marker fills 480 to 500.
                iconX = screenRight - size;
                textX = screenRight - size / 2 - margin - maxWidth / 2 - 5;
            }

            // Vertical clamping moves the label too: textY is set down from screenTop at the top
            // edge and lifted by textHeight at the bottom, so the lines stay on screen; a corner
            // can be clamped on both axes.
            if(iconY < size + screenTop) {
                iconY = screenTop;
                textY = screenTop + margin + size / 2;
            } else if(iconY > screenBottom - size) {
                iconY = screenBottom - size;
                textY = screenBottom - size / 2 - margin - textHeight;
            }

            // The angle is atan2 of the marker's offset from the element, scaled so pi becomes
            // 32767 and masked to 16 bits, so negative angles wrap; a marker that was not moved
            // gets atan2(0, 0), which is 0.
            sprite.drawRotated((float)size / 2.0F + (float)iconX, (float)iconY + (float)size / 2.0F, 4096, (int)(Math.atan2((double)(iconX - entity.screenX * -1022661041), (double)(iconY - entity.screenY * 1687065381)) / Math.PI * 32767.0D) & 65535);
            // -2 stays in every box field when there is no label, which leaves a zero-size label
            // rectangle in the hover box.
            int boxLeft = -2;
            int boxTop = -2;
            int boxRight = -2;
            int boxBottom = -2;
            if(null != template.label) {
                boxLeft = textX - maxWidth / 2 - 5;
                boxTop = textY;
                boxRight = maxWidth + boxLeft + 10;
                // The box is 3 pixels taller than its lines and starts at textY, so the text and
                // the box share their top edge.
                boxBottom = boxTop + 3 + MapFonts.font14.lineHeight() * lineCount;
                if(-2050866707 * template.clipIndex != 0) {
                    context.drawSpriteFast(boxLeft, boxTop, boxRight - boxLeft, boxBottom - boxTop, -2050866707 * template.clipIndex, -1592366334);
                }

                if(1054463501 * template.brightness != 0) {
                    context.drawRect(boxLeft, boxTop, boxRight - boxLeft, boxBottom - boxTop, 1054463501 * template.brightness, (byte)66);
                }

                for(int line = 0; line < lineCount; ++line) {
                    String text = labels[line];
                    if(line < lineCount - 1) {
                        text = text.substring(0, text.length() - 4);
                    }

                    // Edge labels use the size 14 font and the modelId colour, whatever the zoom
                    // or the hover state.
                    MapFonts.font14.drawCentered(context, text, textX, textY, -1393417707 * template.modelId, true);
                    textY += MapFonts.font14.lineHeight();
                }
            }

            if(-270730285 * template.modelIndex != -1 || null != template.label) {
                ViewBounds hoverBox = new ViewBounds(entity);
                // The marker rectangle spans half the size to either side of iconX and iconY as
                // they stand after clamping.
                int halfSize = size >> 1;
                hoverBox.minX0 = -1468406625 * (iconX - halfSize);
                hoverBox.maxX0 = (halfSize + iconX) * 607618805;
                hoverBox.minX1 = (iconY - halfSize) * -1785950435;
                hoverBox.maxX1 = -1490773993 * (halfSize + iconY);
                hoverBox.minX2 = 953896563 * boxLeft;
                hoverBox.maxY2 = -1352735129 * boxRight;
                hoverBox.minY2 = 219870613 * boxTop;
                hoverBox.maxY2Limit = boxBottom * 1536813741;
                MapHover.boxes.add(hoverBox, 2095523009);
            }
        }
    }

    /**
     * Closes the map. It forgets the area, its hover list, ground, elements, overview image and
     * fonts, sets loadState back to 0 and drops any glide target. The caches that advanceLoadState
     * enlarged at step 10 go back to their default sizes. With keepArea and an open area, that
     * area's id is kept in pendingSoundId for flushPendingSound; otherwise the field gets the
     * fixed value a flush also leaves.
     */
    public static void reset(boolean keepArea) {
        if(keepArea && currentArea != null) {
            pendingSoundId = currentArea.id * 50570739;
        } else {
            pendingSoundId = -1781191519;
        }

        currentArea = null;
        MapHover.boxes = null;
        loadState = 0;
        MenuState.currentState = null;
        // clearTiles drops all three ground arrays, so a reopened area decodes its ground again.
        clearTiles();
        elements.clear((byte)-57);
        staticElements = null;
        // Nulling ImageCache.image makes drawMinimap build the overview afresh for the next area.
        ImageCache.image = null;
        pendingOffsetX = 1359176991;
        pendingOffsetY = -2079516679;
        // The fonts are built again one per call by advanceLoadState steps 70 to 91; until then
        // getZoomSprite gives null and no labels are drawn.
        Font11Holder.font = null;
        Font12Holder.font = null;
        MapFonts.font14 = null;
        Font17Holder.font = null;
        Font19Holder.font = null;
        MapFonts.font22 = null;
        Font26Holder.font = null;
        Font30Holder.font = null;
        if(null != templateLoader) {
            // templateLoader is flushed before its sizes go back to the class defaults.
            templateLoader.flush(1816507177);
            templateLoader.setCacheSize(ResourceCache3.PRIMARY_CAPACITY, ResourceCache3.SECONDARY_CAPACITY, (byte)3);
        }

        if(null != iconLoader) {
            iconLoader.resetCaches(DefinitionCache6.PRIMARY_CAPACITY, DefinitionCache6.SECONDARY_CAPACITY, -243078564);
        }

        if(spriteLoader != null) {
            // spriteLoader goes back to 256 entries and overlayPanel to 64, from the 4096 and 256
            // set at step 10.
            spriteLoader.resizePrimaryCache(256, (byte)7);
        }

        MiscUtil2.overlayPanel.resize(64, (byte)22);
    }

    /**
     * Same steps as reset, in the same order.
     */
    public static void resetFull(boolean keepArea) {
        if(keepArea && currentArea != null) {
            pendingSoundId = currentArea.id * 50570739;
        } else {
            pendingSoundId = -1781191519;
        }

        currentArea = null;
        MapHover.boxes = null;
        loadState = 0;
        MenuState.currentState = null;
        clearTiles();
        elements.clear((byte)-21);
        staticElements = null;
        ImageCache.image = null;
        pendingOffsetX = 1359176991;
        pendingOffsetY = -2079516679;
        Font11Holder.font = null;
        Font12Holder.font = null;
        MapFonts.font14 = null;
        Font17Holder.font = null;
        Font19Holder.font = null;
        MapFonts.font22 = null;
        Font26Holder.font = null;
        Font30Holder.font = null;
        if(null != templateLoader) {
            templateLoader.flush(1816507177);
            templateLoader.setCacheSize(ResourceCache3.PRIMARY_CAPACITY, ResourceCache3.SECONDARY_CAPACITY, (byte)3);
        }

        if(null != iconLoader) {
            iconLoader.resetCaches(DefinitionCache6.PRIMARY_CAPACITY, DefinitionCache6.SECONDARY_CAPACITY, -1220154082);
        }

        if(spriteLoader != null) {
            spriteLoader.resizePrimaryCache(256, (byte)7);
        }

        MiscUtil2.overlayPanel.resize(64, (byte)23);
    }

    /**
     * Picks the label font for a template size at the current zoom. Size 0 uses fonts 11, 12, 14
     * and 17 at zoom 3, 4, 6 and 8 or more; size 1 uses 14, 17, 19 and 22; size 2 uses 19, 22, 26
     * and 30. A zoom between these steps or below 3, any other size, or a font not yet built by
     * advanceLoadState gives null.
     */
    static Font getZoomSprite(int sizeIndex) {
        if(sizeIndex == 0) {
            if(zoom == 3.0F) {
                return Font11Holder.font;
            }

            if(4.0F == zoom) {
                return Font12Holder.font;
            }

            if(zoom == 6.0F) {
                return MapFonts.font14;
            }

            // Zoom 16 falls under the 8-or-more case, so the largest zoom shares the zoom 8 fonts.
            if(zoom >= 8.0F) {
                return Font17Holder.font;
            }
        } else if(sizeIndex == 1) {
            if(zoom == 3.0F) {
                return MapFonts.font14;
            }

            if(zoom == 4.0F) {
                return Font17Holder.font;
            }

            if(6.0F == zoom) {
                return Font19Holder.font;
            }

            if(zoom >= 8.0F) {
                return MapFonts.font22;
            }
        } else if(sizeIndex == 2) {
            if(zoom == 3.0F) {
                return Font19Holder.font;
            }

            if(zoom == 4.0F) {
                return MapFonts.font22;
            }

            if(zoom == 6.0F) {
                return Font26Holder.font;
            }

            if(zoom >= 8.0F) {
                return Font30Holder.font;
            }
        }

        return null;
    }

    /**
     * Same drawing and hover-box filling as renderEntities.
     */
    static void renderEntitiesB(RenderContext context, NodeList entities, int shiftX, int shiftY) {
        MapHover.boxes.clear((byte)-5);
        if(!hidden) {
            for(MapEntity entity = (MapEntity)entities.first((byte)1); entity != null; entity = (MapEntity)entities.next((byte)38)) {
                GameDefinition template = templateLoader.getElement(1142158265 * entity.elementId, (byte)42);
                if(isSelectable(template) && drawIfVisible(context, entity, template, shiftX, shiftY)) {
                    drawTooltip(context, entity, template);
                }
            }

        }
    }

    /**
     * Empties both exclusion stores, so any element that passes isSelectable's other checks shows
     * again.
     */
    static void clearCaches() {
        excludedMap.clear(-1944317266);
        excludedMapB.clear(-669370365);
    }

    /**
     * Decides whether an element is drawn, outlined by renderMap and dotted on the overview. Its
     * template must exist, have visibleFlag set, pass isInRangeChecked against
     * EntityDefinition2.defaultConfig, and be listed in neither exclusion store, first by id and
     * then by loadPriority.
     */
    static boolean isSelectable(GameDefinition template) {
        if(null == template) {
            return false;
        } else if(!template.visibleFlag) {
            return false;
        } else if(!template.isInRangeChecked(EntityDefinition2.defaultConfig, -462865357)) {
            return false;
        } else if(excludedMap.get(-1532464749 * template.id) != null) {
            return false;
        } else {
            return excludedMapB.get(template.loadPriority * -716689953) == null;
        }
    }

    /**
     * Same checks, in the same order, as isSelectable.
     */
    static boolean isSelectableB(GameDefinition template) {
        if(null == template) {
            return false;
        } else if(!template.visibleFlag) {
            return false;
        } else if(!template.isInRangeChecked(EntityDefinition2.defaultConfig, 2061081257)) {
            return false;
        } else if(excludedMap.get(-1532464749 * template.id) != null) {
            return false;
        } else {
            return excludedMapB.get(template.loadPriority * -716689953) == null;
        }
    }

    /**
     * Same as drawIfVisible, including the return value: false once the element has been drawn,
     * true when it lies off-screen.
     */
    static boolean drawIfVisibleB(RenderContext context, MapEntity entity, GameDefinition template,
                                  int shiftX, int shiftY) {
        int left = Integer.MAX_VALUE;
        int right = Integer.MIN_VALUE;
        int top = Integer.MAX_VALUE;
        int bottom = Integer.MIN_VALUE;
        if(template.boundsData != null) {
            left = (template.minBoundX * -1853715917 + entity.mapX * -301614763 - viewMinX) * (screenRight - screenLeft) / (viewMaxX - viewMinX) + screenLeft;
            right = screenLeft + (template.maxBoundX * 1266948617 + -301614763 * entity.mapX - viewMinX) * (screenRight - screenLeft) / (viewMaxX - viewMinX);
            bottom = screenBottom - (template.minBoundY * -73768115 + 783048661 * entity.mapY - viewMinY) * (screenBottom - screenTop) / (viewMaxY - viewMinY);
            top = screenBottom - (783048661 * entity.mapY + 70012769 * template.maxBoundY - viewMinY) * (screenBottom - screenTop) / (viewMaxY - viewMinY);
        }

        RasterCanvas sprite = null;
        int spriteLeft = 0;
        int spriteRight = 0;
        int spriteTop = 0;
        int spriteBottom = 0;
        if(template.modelIndex * -270730285 != -1) {
            if(entity.hovered && -1 != template.altModelId * -1611086123) {
                sprite = template.loadModelChecked(context, true, (short)-21348);
            } else {
                sprite = template.loadModelChecked(context, false, (short)-32064);
            }

            if(null != sprite) {
                spriteLeft = entity.screenX * -1022661041 - (sprite.getWidth() + 1 >> 1);
                if(spriteLeft < left) {
                    left = spriteLeft;
                }

                spriteRight = -1022661041 * entity.screenX + (sprite.getWidth() + 1 >> 1);
                if(spriteRight > right) {
                    right = spriteRight;
                }

                spriteTop = entity.screenY * 1687065381 - (sprite.getHeight() + 1 >> 1);
                if(spriteTop < top) {
                    top = spriteTop;
                }

                spriteBottom = entity.screenY * 1687065381 + (sprite.getHeight() + 1 >> 1);
                if(spriteBottom > bottom) {
                    bottom = spriteBottom;
                }
            }
        }

        Font font = null;
        int lineCount = 0;
        int labelX = 0;
        int labelY = 0;
        int labelWidth = 0;
        int labelLeft = 0;
        int labelRight = 0;
        int labelTop = 0;
        int labelBottom = 0;
        if(null != template.label) {
            font = getZoomSprite(template.sizeTag * 354318389);
            if(null != font) {
                lineCount = TextLayout.instance.wrapText(template.label, null, labels, null, -183038492);
                labelX = template.offsetX * 1333683543 * (screenRight - screenLeft) / (viewMaxX - viewMinX) + entity.screenX * -1022661041;
                int anchorY = entity.screenY * 1687065381 - (screenBottom - screenTop) * (template.offsetZ * 849755343) / (viewMaxY - viewMinY);
                if(null == sprite) {
                    labelY = anchorY - font.ascent() * lineCount / 2;
                } else {
                    labelY = anchorY - ((sprite.getHeight() >> 1) + font.lineHeight() * lineCount);
                }

                for(int line = 0; line < lineCount; line++) {
                    String text = labels[line];
                    if(line < lineCount - 1) {
                        text = text.substring(0, text.length() - 4);
                    }

                    int width = font.textWidth(text);
                    if(width > labelWidth) {
                        labelWidth = width;
                    }
                }

                labelLeft = labelX - labelWidth / 2 + shiftX;
                if(labelLeft < left) {
                    left = labelLeft;
                }

                labelRight = shiftX + (labelX + labelWidth / 2);
                if(labelRight > right) {
                    right = labelRight;
                }

                labelTop = shiftY + labelY;
                if(labelTop < top) {
                    top = labelTop;
                }

                labelBottom = labelY + lineCount * font.lineHeight() + shiftY;
                if(labelBottom > bottom) {
                    bottom = labelBottom;
                }
            }
        }

        if(right >= screenLeft && left <= screenRight && bottom >= screenTop && top <= screenBottom) {
            drawArea(context, entity, template);
            if(null != sprite) {
                if(1175692159 * highlightTimer > 0 && (-1 != selectedId * -460531209 && entity.elementId * 1142158265 == selectedId * -460531209 || -1836696659 * hoveredId != -1 && template.loadPriority * -716689953 == hoveredId * -1836696659)) {
                    int alpha = 0;
                    if(SceneXY.counter * -1869495273 > 50) {
                        alpha = 200 - SceneXY.counter * 555976750;
                    }else {
                        alpha = 555976750 * SceneXY.counter;
                    }

                    int color = alpha << 24 | 16776960;
                    context.drawRectFast(entity.screenX * -1022661041, 1687065381 * entity.screenY, sprite.getImageWidth() / 2 + 7, color, (byte)1);
                    context.drawRectFast(entity.screenX * -1022661041, entity.screenY * 1687065381, sprite.getImageWidth() / 2 + 5, color, (byte)1);
                    context.drawRectFast(entity.screenX * -1022661041, 1687065381 * entity.screenY, sprite.getImageWidth() / 2 + 3, color, (byte)1);
                    context.drawRectFast(entity.screenX * -1022661041, entity.screenY * 1687065381, sprite.getImageWidth() / 2 + 1, color, (byte)1);
                    context.drawRectFast(entity.screenX * -1022661041, entity.screenY * 1687065381, sprite.getImageWidth() / 2, color, (byte)1);
                }

                sprite.drawDot(-1022661041 * entity.screenX - (sprite.getWidth() >> 1), 1687065381 * entity.screenY - (sprite.getHeight() >> 1));
            }

            if(null != template.label && null != font) {
                drawNameLabel(context, entity, template, lineCount, labelX, labelY, labelWidth, font);
            }

            if(-1 != template.modelIndex * -270730285 || null != template.label) {
                ViewBounds hoverBox = new ViewBounds(entity);
                hoverBox.minX0 = spriteLeft * -1468406625;
                hoverBox.maxX0 = 607618805 * spriteRight;
                hoverBox.minX1 = spriteTop * -1785950435;
                hoverBox.maxX1 = -1490773993 * spriteBottom;
                hoverBox.minX2 = labelLeft * 953896563;
                hoverBox.maxY2 = labelRight * -1352735129;
                hoverBox.minY2 = labelTop * 219870613;
                hoverBox.maxY2Limit = labelBottom * 1536813741;
                MapHover.boxes.add(hoverBox, 2105193368);
            }

            return false;
        }else {
            return true;
        }
    }

    /**
     * Same edge marker and hover box as drawTooltip.
     */
    static void drawTooltipB(RenderContext context, MapEntity entity, GameDefinition template) {
        RasterCanvas sprite = template.loadModel(context, (byte)92);
        if(null != sprite) {
            int size = sprite.getImageWidth();
            if(sprite.getImageHeight() > size) {
                size = sprite.getImageHeight();
            }

            int margin = 10;
            int iconX = entity.screenX * -1022661041;
            int iconY = entity.screenY * 1687065381;
            int lineCount = 0;
            int maxWidth = 0;
            int textHeight = 0;
            if(null != template.label) {
                lineCount = TextLayout.instance.wrapText(template.label, null, labels, null, 532441532);

                for(int line = 0; line < lineCount; ++line) {
                    String text = labels[line];
                    if(line < lineCount - 1) {
                        text = text.substring(0, text.length() - 4);
                    }

                    int width = MapFonts.font14.textWidth(text);
                    if(width > maxWidth) {
                        maxWidth = width;
                    }
                }

                textHeight = MapFonts.font14.lineHeight() * lineCount + MapFonts.font14.ascent() / 2;
            }

            int textX = size / 2 + entity.screenX * -1022661041;
            int textY = entity.screenY * 1687065381;
            if(iconX < screenLeft + size) {
                iconX = screenLeft;
                textX = screenLeft + size / 2 + margin + maxWidth / 2 + 5;
            } else if(iconX > screenRight - size) {
                iconX = screenRight - size;
                textX = screenRight - size / 2 - margin - maxWidth / 2 - 5;
            }

            if(iconY < size + screenTop) {
                iconY = screenTop;
                textY = screenTop + margin + size / 2;
            } else if(iconY > screenBottom - size) {
                iconY = screenBottom - size;
                textY = screenBottom - size / 2 - margin - textHeight;
            }

            sprite.drawRotated((float)size / 2.0F + (float)iconX, (float)iconY + (float)size / 2.0F, 4096, (int)(Math.atan2((double)(iconX - entity.screenX * -1022661041), (double)(iconY - entity.screenY * 1687065381)) / Math.PI * 32767.0D) & 65535);
            int boxLeft = -2;
            int boxTop = -2;
            int boxRight = -2;
            int boxBottom = -2;
            if(null != template.label) {
                boxLeft = textX - maxWidth / 2 - 5;
                boxTop = textY;
                boxRight = maxWidth + boxLeft + 10;
                boxBottom = boxTop + 3 + MapFonts.font14.lineHeight() * lineCount;
                if(-2050866707 * template.clipIndex != 0) {
                    context.drawSpriteFast(boxLeft, boxTop, boxRight - boxLeft, boxBottom - boxTop, -2050866707 * template.clipIndex, -2086478134);
                }

                if(1054463501 * template.brightness != 0) {
                    context.drawRect(boxLeft, boxTop, boxRight - boxLeft, boxBottom - boxTop, 1054463501 * template.brightness, (byte)74);
                }

                for(int line = 0; line < lineCount; ++line) {
                    String text = labels[line];
                    if(line < lineCount - 1) {
                        text = text.substring(0, text.length() - 4);
                    }

                    MapFonts.font14.drawCentered(context, text, textX, textY, -1393417707 * template.modelId, true);
                    textY += MapFonts.font14.lineHeight();
                }
            }

            if(-270730285 * template.modelIndex != -1 || null != template.label) {
                ViewBounds hoverBox = new ViewBounds(entity);
                int halfSize = size >> 1;
                hoverBox.minX0 = -1468406625 * (iconX - halfSize);
                hoverBox.maxX0 = (halfSize + iconX) * 607618805;
                hoverBox.minX1 = (iconY - halfSize) * -1785950435;
                hoverBox.maxX1 = -1490773993 * (halfSize + iconY);
                hoverBox.minX2 = 953896563 * boxLeft;
                hoverBox.maxY2 = -1352735129 * boxRight;
                hoverBox.minY2 = 219870613 * boxTop;
                hoverBox.maxY2Limit = boxBottom * 1536813741;
                MapHover.boxes.add(hoverBox, 2041547593);
            }
        }
    }

    /**
     * Same edge marker and hover box as drawTooltip.
     */
    static void drawTooltipC(RenderContext context, MapEntity entity, GameDefinition template) {
        RasterCanvas sprite = template.loadModel(context, (byte)46);
        if(null != sprite) {
            int size = sprite.getImageWidth();
            if(sprite.getImageHeight() > size) {
                size = sprite.getImageHeight();
            }

            int margin = 10;
            int iconX = entity.screenX * -1022661041;
            int iconY = entity.screenY * 1687065381;
            int lineCount = 0;
            int maxWidth = 0;
            int textHeight = 0;
            if(null != template.label) {
                lineCount = TextLayout.instance.wrapText(template.label, null, labels, null, -144677300);

                for(int line = 0; line < lineCount; ++line) {
                    String text = labels[line];
                    if(line < lineCount - 1) {
                        text = text.substring(0, text.length() - 4);
                    }

                    int width = MapFonts.font14.textWidth(text);
                    if(width > maxWidth) {
                        maxWidth = width;
                    }
                }

                textHeight = MapFonts.font14.lineHeight() * lineCount + MapFonts.font14.ascent() / 2;
            }

            int textX = size / 2 + entity.screenX * -1022661041;
            int textY = entity.screenY * 1687065381;
            if(iconX < screenLeft + size) {
                iconX = screenLeft;
                textX = screenLeft + size / 2 + margin + maxWidth / 2 + 5;
            } else if(iconX > screenRight - size) {
                iconX = screenRight - size;
                textX = screenRight - size / 2 - margin - maxWidth / 2 - 5;
            }

            if(iconY < size + screenTop) {
                iconY = screenTop;
                textY = screenTop + margin + size / 2;
            } else if(iconY > screenBottom - size) {
                iconY = screenBottom - size;
                textY = screenBottom - size / 2 - margin - textHeight;
            }

            sprite.drawRotated((float)size / 2.0F + (float)iconX, (float)iconY + (float)size / 2.0F, 4096, (int)(Math.atan2((double)(iconX - entity.screenX * -1022661041), (double)(iconY - entity.screenY * 1687065381)) / Math.PI * 32767.0D) & 65535);
            int boxLeft = -2;
            int boxTop = -2;
            int boxRight = -2;
            int boxBottom = -2;
            if(null != template.label) {
                boxLeft = textX - maxWidth / 2 - 5;
                boxTop = textY;
                boxRight = maxWidth + boxLeft + 10;
                boxBottom = boxTop + 3 + MapFonts.font14.lineHeight() * lineCount;
                if(-2050866707 * template.clipIndex != 0) {
                    context.drawSpriteFast(boxLeft, boxTop, boxRight - boxLeft, boxBottom - boxTop, -2050866707 * template.clipIndex, 318832622);
                }

                if(1054463501 * template.brightness != 0) {
                    context.drawRect(boxLeft, boxTop, boxRight - boxLeft, boxBottom - boxTop, 1054463501 * template.brightness, (byte)90);
                }

                for(int line = 0; line < lineCount; ++line) {
                    String text = labels[line];
                    if(line < lineCount - 1) {
                        text = text.substring(0, text.length() - 4);
                    }

                    MapFonts.font14.drawCentered(context, text, textX, textY, -1393417707 * template.modelId, true);
                    textY += MapFonts.font14.lineHeight();
                }
            }

            if(-270730285 * template.modelIndex != -1 || null != template.label) {
                ViewBounds hoverBox = new ViewBounds(entity);
                int halfSize = size >> 1;
                hoverBox.minX0 = -1468406625 * (iconX - halfSize);
                hoverBox.maxX0 = (halfSize + iconX) * 607618805;
                hoverBox.minX1 = (iconY - halfSize) * -1785950435;
                hoverBox.maxX1 = -1490773993 * (halfSize + iconY);
                hoverBox.minX2 = 953896563 * boxLeft;
                hoverBox.maxY2 = -1352735129 * boxRight;
                hoverBox.minY2 = 219870613 * boxTop;
                hoverBox.maxY2Limit = boxBottom * 1536813741;
                MapHover.boxes.add(hoverBox, 1990163171);
            }
        }
    }

    /**
     * Same edge marker and hover box as drawTooltip.
     */
    static void drawTooltipD(RenderContext context, MapEntity entity, GameDefinition template) {
        RasterCanvas sprite = template.loadModel(context, (byte)42);
        if(null != sprite) {
            int size = sprite.getImageWidth();
            if(sprite.getImageHeight() > size) {
                size = sprite.getImageHeight();
            }

            int margin = 10;
            int iconX = entity.screenX * -1022661041;
            int iconY = entity.screenY * 1687065381;
            int lineCount = 0;
            int maxWidth = 0;
            int textHeight = 0;
            if(null != template.label) {
                lineCount = TextLayout.instance.wrapText(template.label, null, labels, null, -1183710657);

                for(int line = 0; line < lineCount; ++line) {
                    String text = labels[line];
                    if(line < lineCount - 1) {
                        text = text.substring(0, text.length() - 4);
                    }

                    int width = MapFonts.font14.textWidth(text);
                    if(width > maxWidth) {
                        maxWidth = width;
                    }
                }

                textHeight = MapFonts.font14.lineHeight() * lineCount + MapFonts.font14.ascent() / 2;
            }

            int textX = size / 2 + entity.screenX * -1022661041;
            int textY = entity.screenY * 1687065381;
            if(iconX < screenLeft + size) {
                iconX = screenLeft;
                textX = screenLeft + size / 2 + margin + maxWidth / 2 + 5;
            } else if(iconX > screenRight - size) {
                iconX = screenRight - size;
                textX = screenRight - size / 2 - margin - maxWidth / 2 - 5;
            }

            if(iconY < size + screenTop) {
                iconY = screenTop;
                textY = screenTop + margin + size / 2;
            } else if(iconY > screenBottom - size) {
                iconY = screenBottom - size;
                textY = screenBottom - size / 2 - margin - textHeight;
            }

            sprite.drawRotated((float)size / 2.0F + (float)iconX, (float)iconY + (float)size / 2.0F, 4096, (int)(Math.atan2((double)(iconX - entity.screenX * -1022661041), (double)(iconY - entity.screenY * 1687065381)) / Math.PI * 32767.0D) & 65535);
            int boxLeft = -2;
            int boxTop = -2;
            int boxRight = -2;
            int boxBottom = -2;
            if(null != template.label) {
                boxLeft = textX - maxWidth / 2 - 5;
                boxTop = textY;
                boxRight = maxWidth + boxLeft + 10;
                boxBottom = boxTop + 3 + MapFonts.font14.lineHeight() * lineCount;
                if(-2050866707 * template.clipIndex != 0) {
                    context.drawSpriteFast(boxLeft, boxTop, boxRight - boxLeft, boxBottom - boxTop, -2050866707 * template.clipIndex, -1497091256);
                }

                if(1054463501 * template.brightness != 0) {
                    context.drawRect(boxLeft, boxTop, boxRight - boxLeft, boxBottom - boxTop, 1054463501 * template.brightness, (byte)121);
                }

                for(int line = 0; line < lineCount; ++line) {
                    String text = labels[line];
                    if(line < lineCount - 1) {
                        text = text.substring(0, text.length() - 4);
                    }

                    MapFonts.font14.drawCentered(context, text, textX, textY, -1393417707 * template.modelId, true);
                    textY += MapFonts.font14.lineHeight();
                }
            }

            if(-270730285 * template.modelIndex != -1 || null != template.label) {
                ViewBounds hoverBox = new ViewBounds(entity);
                int halfSize = size >> 1;
                hoverBox.minX0 = -1468406625 * (iconX - halfSize);
                hoverBox.maxX0 = (halfSize + iconX) * 607618805;
                hoverBox.minX1 = (iconY - halfSize) * -1785950435;
                hoverBox.maxX1 = -1490773993 * (halfSize + iconY);
                hoverBox.minX2 = 953896563 * boxLeft;
                hoverBox.maxY2 = -1352735129 * boxRight;
                hoverBox.minY2 = 219870613 * boxTop;
                hoverBox.maxY2Limit = boxBottom * 1536813741;
                MapHover.boxes.add(hoverBox, 1985140169);
            }
        }
    }

    /**
     * Same clamping as clampCamera.
     */
    static void clampCameraB() {
        if(-821617843 * ActionState.actionIndex < 0) {
            ActionState.actionIndex = 0;
            pendingOffsetX = 1359176991;
            pendingOffsetY = -2079516679;
        }

        if(ActionState.actionIndex * -821617843 > mapWidth) {
            ActionState.actionIndex = mapWidth * 77043077;
            pendingOffsetX = 1359176991;
            pendingOffsetY = -2079516679;
        }

        if(LevelState.sharedCounter * 1890080107 < 0) {
            LevelState.sharedCounter = 0;
            pendingOffsetX = 1359176991;
            pendingOffsetY = -2079516679;
        }

        if(LevelState.sharedCounter * 1890080107 > mapHeight) {
            LevelState.sharedCounter = mapHeight * 847851331;
            pendingOffsetX = 1359176991;
            pendingOffsetY = -2079516679;
        }

    }

    /**
     * Same steps as reset, in the same order.
     */
    public static void resetQuiet(boolean keepArea) {
        if(keepArea && currentArea != null) {
            pendingSoundId = currentArea.id * 50570739;
        } else {
            pendingSoundId = -1781191519;
        }

        currentArea = null;
        MapHover.boxes = null;
        loadState = 0;
        MenuState.currentState = null;
        clearTiles();
        elements.clear((byte)-56);
        staticElements = null;
        ImageCache.image = null;
        pendingOffsetX = 1359176991;
        pendingOffsetY = -2079516679;
        Font11Holder.font = null;
        Font12Holder.font = null;
        MapFonts.font14 = null;
        Font17Holder.font = null;
        Font19Holder.font = null;
        MapFonts.font22 = null;
        Font26Holder.font = null;
        Font30Holder.font = null;
        if(null != templateLoader) {
            templateLoader.flush(1816507177);
            templateLoader.setCacheSize(ResourceCache3.PRIMARY_CAPACITY, ResourceCache3.SECONDARY_CAPACITY, (byte)3);
        }

        if(null != iconLoader) {
            iconLoader.resetCaches(DefinitionCache6.PRIMARY_CAPACITY, DefinitionCache6.SECONDARY_CAPACITY, -429436822);
        }

        if(spriteLoader != null) {
            spriteLoader.resizePrimaryCache(256, (byte)7);
        }

        MiscUtil2.overlayPanel.resize(64, (byte)109);
    }

    /**
     * Same font table as getZoomSprite.
     */
    static Font getZoomSpriteB(int sizeIndex) {
        if(sizeIndex == 0) {
            if(zoom == 3.0F) {
                return Font11Holder.font;
            }

            if(4.0F == zoom) {
                return Font12Holder.font;
            }

            if(zoom == 6.0F) {
                return MapFonts.font14;
            }

            if(zoom >= 8.0F) {
                return Font17Holder.font;
            }
        } else if(sizeIndex == 1) {
            if(zoom == 3.0F) {
                return MapFonts.font14;
            }

            if(zoom == 4.0F) {
                return Font17Holder.font;
            }

            if(6.0F == zoom) {
                return Font19Holder.font;
            }

            if(zoom >= 8.0F) {
                return MapFonts.font22;
            }
        } else if(sizeIndex == 2) {
            if(zoom == 3.0F) {
                return Font19Holder.font;
            }

            if(zoom == 4.0F) {
                return MapFonts.font22;
            }

            if(zoom == 6.0F) {
                return Font26Holder.font;
            }

            if(zoom >= 8.0F) {
                return Font30Holder.font;
            }
        }

        return null;
    }

    /**
     * Carries on the entityList walk from where it stands and returns the next element whose
     * template is interactive and passes isInRangeChecked, or null when the walk ends.
     * findSelfOrNull is the call that restarts the walk at the first element.
     */
    public static MapEntity findSelf() {
        if (null != elements && null != entityList) {
            for (MapEntity entity = (MapEntity) entityList.next(); null != entity; entity = (MapEntity) entityList.next()) {
                GameDefinition item = templateLoader.getElement(1142158265 * entity.elementId, (byte) 65);
                if (null != item && item.interactive && item.isInRangeChecked(EntityDefinition2.defaultConfig, 184008210)) {
                    return entity;
                }
            }

            return null;
        } else {
            return null;
        }
    }

    /**
     * Same font table as getZoomSprite.
     */
    static Font getZoomSpriteC(int sizeIndex) {
        if(sizeIndex == 0) {
            if(zoom == 3.0F) {
                return Font11Holder.font;
            }

            if(4.0F == zoom) {
                return Font12Holder.font;
            }

            if(zoom == 6.0F) {
                return MapFonts.font14;
            }

            if(zoom >= 8.0F) {
                return Font17Holder.font;
            }
        } else if(sizeIndex == 1) {
            if(zoom == 3.0F) {
                return MapFonts.font14;
            }

            if(zoom == 4.0F) {
                return Font17Holder.font;
            }

            if(6.0F == zoom) {
                return Font19Holder.font;
            }

            if(zoom >= 8.0F) {
                return MapFonts.font22;
            }
        } else if(sizeIndex == 2) {
            if(zoom == 3.0F) {
                return Font19Holder.font;
            }

            if(zoom == 4.0F) {
                return MapFonts.font22;
            }

            if(zoom == 6.0F) {
                return Font26Holder.font;
            }

            if(zoom >= 8.0F) {
                return Font30Holder.font;
            }
        }

        return null;
    }

    /**
     * Draws the label exactly as drawNameLabel does.
     */
    static void drawNameLabelShadow(RenderContext context, MapEntity entity, GameDefinition template, int lineCount, int centerX, int top, int maxWidth, Font font) {
        int boxX = centerX - maxWidth / 2 - 5;
        int boxY = top + 2;
        if(0 != -2050866707 * template.clipIndex) {
            context.drawSpriteFast(boxX, boxY, maxWidth + 10, top + lineCount * font.lineHeight() - boxY + 1, -2050866707 * template.clipIndex, -50259096);
        }

        if(1054463501 * template.brightness != 0) {
            context.drawRect(boxX, boxY, 10 + maxWidth, top + lineCount * font.lineHeight() - boxY + 1, 1054463501 * template.brightness, (byte)121);
        }

        int color = -1393417707 * template.modelId;
        if(entity.hovered && -1 != -1952068199 * template.baseZoom) {
            color = template.baseZoom * -1952068199;
        }

        for(int line = 0; line < lineCount; ++line) {
            String text = labels[line];
            if(line < lineCount - 1) {
                text = text.substring(0, text.length() - 4);
            }

            font.drawCentered(context, text, centerX, top, color, true);
            top += font.lineHeight();
        }

    }

    /**
     * Does one step of loading currentArea per call and returns, so callers repeat it until
     * loadState is 100. It waits on the fetch while reporting its percentage. It sets the area's
     * bounds, start view and zoom at step 10, the ground colours at step 20, and the static
     * elements at step 60, waiting again if their group is still arriving. It then builds the
     * eight label fonts one per step from 70. Nothing happens while no area is open.
     */
    static final void advanceLoadState(RenderContext context, TileSampler renderer) {
        if(null == currentArea) {
            return;
        }

        ModeType2.currentTimeAdjusted((byte)114);
        ModeType2.currentTimeAdjusted((byte)39);
        // While the group is arriving, loadState holds its percentage in tens, so 47 percent
        // stores step 4. Once the group is ready, step 10 runs in this same call, because the next
        // test already sees 10.
        if(loadState * -1173552361 < 10) {
            if(!mapArchive.isGroupReadyByName(currentArea.name, -143556346)) {
                loadState = mapArchive.percentComplete(currentArea.name, 58322896) / 10 * -18717529;
                return;
            }

            MapLoader.onDataReady(478947289);
            loadState = -187175290;
        }

        if(loadState * -1173552361 == 10) {
            // Origin and size are widened to whole 64-unit blocks: minLeft 3205 gives originX
            // 3200, and maxRight 3390 gives mapWidth 3328 - 3200 + 64 = 192, covering up to 3391.
            originX = currentArea.minLeft * 126974745 >> 6 << 6;
            originY = currentArea.minTop * -296597791 >> 6 << 6;
            mapWidth = (currentArea.maxRight * 1943348481 >> 6 << 6) - originX + 64;
            mapHeight = (currentArea.maxBottom * 1306144487 >> 6 << 6) - originY + 64;
            int[] position = new int[3];
            int playerX = -1;
            int playerY = -1;
            // The player's position is shifted right by 9 bits and added to the resolved base
            // before handleDrag maps it into the area; position[1] and position[2] receive the map
            // x and y.
            Location location = ClientHolder.localPlayer.getTransform().position;
            Coord base = client.world.resolve(1105212865);
            if(currentArea.handleDrag(ClientHolder.localPlayer.plane, base.x * -631072051 + ((int)location.x >> 9), base.y * -202071359 + ((int)location.y >> 9), position, (byte)-61)) {
                playerX = position[1] - originX;
                playerY = position[2] - originY;
            }

            // The view starts at the player, offset by -5 to 4 units at random on each axis,
            // unless targetMoved is set or the player is outside the area; otherwise a queued
            // position is used, and failing that the area's own default point.
            if(!targetMoved && playerX >= 0 && playerX < mapWidth && playerY >= 0 && playerY < mapHeight) {
                int startX = playerX + ((int)(Math.random() * 10.0D) - 5);
                int startY = playerY + ((int)(Math.random() * 10.0D) - 5);
                ActionState.actionIndex = startX * 77043077;
                LevelState.sharedCounter = startY * 847851331;
            } else if(-1 != 478059397 * queuedX && queuedY * 2064234435 != -1) {
                currentArea.handleTouch(queuedX * 478059397, queuedY * 2064234435, position);
                if(position != null) {
                    ActionState.actionIndex = (position[1] - originX) * 77043077;
                    LevelState.sharedCounter = 847851331 * (position[2] - originY);
                }

                queuedY = -1604677867;
                queuedX = -1677534541;
                targetMoved = false;
            } else {
                // width packs the default x above bit 14 and y in the low 14 bits, the same x <<
                // 14 | y packing that findNearestMarker returns.
                currentArea.handleTouch(currentArea.width * -268561515 >> 14 & 16383, currentArea.width * -268561515 & 16383, position);
                ActionState.actionIndex = (position[1] - originX) * 77043077;
                LevelState.sharedCounter = 847851331 * (position[2] - originY);
            }

            // The area's flags set the start zoom with the same table as setZoomLevel: 37, 50, 75,
            // 100 and 200 become 3, 4, 6, 8 and 16, and anything else becomes 8. Zoom and target
            // are set together, so no easing follows.
            if(37 == currentArea.flags * -1529867033) {
                zoom = 3.0F;
                targetZoom = 3.0F;
            } else if(currentArea.flags * -1529867033 == 50) {
                zoom = 4.0F;
                targetZoom = 4.0F;
            } else if(75 == currentArea.flags * -1529867033) {
                zoom = 6.0F;
                targetZoom = 6.0F;
            } else if(currentArea.flags * -1529867033 == 100) {
                zoom = 8.0F;
                targetZoom = 8.0F;
            } else if(currentArea.flags * -1529867033 == 200) {
                zoom = 16.0F;
                targetZoom = 16.0F;
            } else {
                zoom = 8.0F;
                targetZoom = 8.0F;
            }

            // zoomStep is half the whole zoom: 3 gives 1, 6 gives 3 and 16 gives 8.
            zoomStep = (int)zoom >> 1;
            zoomScale = ZoomTables.scaleFor(zoomStep, -1820084710);
            HslColor.clampCounters(1519187856);
            loadElements();
            // A fresh hover list replaces the null that reset left; renderEntities clears and
            // fills it, so it must not run before this step.
            MapHover.boxes = new NodeList();
            // The load colours take a random walk from one open to the next: each adds -2 to 2 and
            // is then held within -8..8 and -16..16 respectively.
            colorJitter += (int)(Math.random() * 5.0D) - 2;
            if(colorJitter < -8) {
                colorJitter = -8;
            }

            if(colorJitter > 8) {
                colorJitter = 8;
            }

            shadeJitter += (int)(Math.random() * 5.0D) - 2;
            if(shadeJitter < -16) {
                shadeJitter = -16;
            }

            if(shadeJitter > 16) {
                shadeJitter = 16;
            }

            // The hue shift is colorJitter divided by 4, in whole hue steps of 1024, because the
            // hue bits start at bit 10; colorJitter 7 gives 1024, and -5 gives -2048 since >>
            // rounds down. Lightness moves by half of shadeJitter.
            prepareGround(renderer, colorJitter >> 2 << 10, shadeJitter >> 1);
            // The definition and scene caches are enlarged while the map is open; reset and its
            // copies put them back.
            templateLoader.setCacheSize(1024, 256, (byte)3);
            iconLoader.resetCaches(256, 256, 563068703);
            spriteLoader.resizePrimaryCache(4096, (byte)7);
            MiscUtil2.overlayPanel.resize(256, (byte)100);
            loadState = -374350580;
        } else if(20 == -1173552361 * loadState) {
            LoadWatchdog.ping(true, (byte)-1);
            // Step 20 turns the decoded HSL ground into RGB with the same jitter, then jumps
            // straight to step 60.
            renderGround(context, colorJitter, shadeJitter);
            loadState = -1123051740;
            LoadWatchdog.ping(true, (byte)-1);
            MapDataLoader.reportProgress((byte)43);
        } else if(60 == loadState * -1173552361) {
            // Static elements come from the area's "_staticelements" group when the archive has
            // one. If it is still arriving the call returns and step 60 is tried again next time;
            // an area without the group gets an empty set.
            if(mapArchive.hasGroupByName(currentArea.name + "_staticelements", 1060582201)) {
                if(!mapArchive.isGroupReadyByName(currentArea.name + "_staticelements", -1003893201)) {
                    return;
                }

                staticElements = MapDataLoader.loadStaticElements(mapArchive, currentArea.name + "_staticelements", client.elementDecoder, (byte)0);
            } else {
                staticElements = new StaticElements(0);
            }

            // placeStaticElements appends to the list that loadElements filled at step 10, so both
            // kinds of element are drawn and searched together.
            placeStaticElements();
            loadState = -1310227030;
            LoadWatchdog.ping(true, (byte)-1);
            MapDataLoader.reportProgress((byte)94);
        } else if(70 == -1173552361 * loadState) {
            // One font is built per call so the work spreads over several frames; each step stores
            // the next one: 70 to 73, then 76, 79, 82, 85, 88 and 91.
            Font11Holder.font = new Font(context, 11, true, FontConfig.charset);
            loadState = -1366379617;
            LoadWatchdog.ping(true, (byte)-1);
            MapDataLoader.reportProgress((byte)33);
        } else if(-1173552361 * loadState == 73) {
            Font12Holder.font = new Font(context, 12, true, FontConfig.charset);
            loadState = -1422532204;
            LoadWatchdog.ping(true, (byte)-1);
            MapDataLoader.reportProgress((byte)7);
        } else if(-1173552361 * loadState == 76) {
            MapFonts.font14 = new Font(context, 14, true, FontConfig.charset);
            loadState = -1478684791;
            LoadWatchdog.ping(true, (byte)-1);
            MapDataLoader.reportProgress((byte)17);
        } else if(79 == loadState * -1173552361) {
            Font17Holder.font = new Font(context, 17, true, FontConfig.charset);
            loadState = -1534837378;
            LoadWatchdog.ping(true, (byte)-1);
            MapDataLoader.reportProgress((byte)54);
        } else if(-1173552361 * loadState == 82) {
            Font19Holder.font = new Font(context, 19, true, FontConfig.charset);
            loadState = -1590989965;
            LoadWatchdog.ping(true, (byte)-1);
            MapDataLoader.reportProgress((byte)78);
        } else if(-1173552361 * loadState == 85) {
            MapFonts.font22 = new Font(context, 22, true, FontConfig.charset);
            loadState = -1647142552;
            LoadWatchdog.ping(true, (byte)-1);
            MapDataLoader.reportProgress((byte)31);
        } else if(loadState * -1173552361 == 88) {
            Font26Holder.font = new Font(context, 26, true, FontConfig.charset);
            loadState = -1703295139;
            LoadWatchdog.ping(true, (byte)-1);
            MapDataLoader.reportProgress((byte)42);
        } else {
            // Step 91 lands here: it builds the largest font, stores step 100 and ends with a
            // garbage collection request.
            Font30Holder.font = new Font(context, 30, true, FontConfig.charset);
            loadState = -1871752900;
            LoadWatchdog.ping(true, (byte)-1);
            MapDataLoader.reportProgress((byte)28);
            System.gc();
        }
    }

    /**
     * Starts highlighting the element with that id: the hovered category is cleared, and the pulse
     * timer and counter start from their initial values. drawIfVisible and drawMinimap read them
     * while updateZoomAndMarkers counts them down.
     */
    public static void setSelectedId(int id) {
        selectedId = id * -1977239609;
        hoveredId = -1680531493;
        highlightTimer = -857713283;
        SceneXY.counter = 693251388;
    }

    static void drawNameLabelOutline(RenderContext context, MapEntity entity, GameDefinition template, int lineCount, int centerX, int top, int maxWidth, Font font) {
        int boxX = centerX - maxWidth / 2 - 5;
        int boxY = top + 2;
        if(0 != -2050866707 * template.clipIndex) {
            context.drawSpriteFast(boxX, boxY, maxWidth + 10, top + lineCount * font.lineHeight() - boxY + 1, -2050866707 * template.clipIndex, -540845165);
        }

        if(1054463501 * template.brightness != 0) {
            context.drawRect(boxX, boxY, 10 + maxWidth, top + lineCount * font.lineHeight() - boxY + 1, 1054463501 * template.brightness, (byte)32);
        }

        int color = -1393417707 * template.modelId;
        if(entity.hovered && -1 != -1952068199 * template.baseZoom) {
            color = template.baseZoom * -1952068199;
        }

        for(int line = 0; line < lineCount; ++line) {
            String text = labels[line];
            if(line < lineCount - 1) {
                text = text.substring(0, text.length() - 4);
            }

            font.drawCentered(context, text, centerX, top, color, true);
            top += font.lineHeight();
        }

    }

    /**
     * Per-frame update: eases the zoom, moves the camera one step towards a pending glide target,
     * runs down the highlight pulses, and turns the mouse position into hover events and menu
     * options using the boxes the last renderEntities stored.
     */
    static final void updateZoomAndMarkers(int mouseX, int mouseY) {
        // ease the current zoom towards the target zoom
        if(zoom < targetZoom) {
            // Each call changes the zoom by a thirtieth of its current value and stops exactly on
            // the target. Going from 4 to 8 takes 22 calls (4, 4.13, 4.27 and so on), because
            // 1.0333 raised to the 21st power is still just under 2.
            zoom = (float)((double)zoom + (double)zoom / 30.0D);
            if(zoom > targetZoom) {
                zoom = targetZoom;
            }

            // The zoom step and pixel scale are recomputed on every change, so drawing always uses
            // the eased zoom.
            HslColor.clampCounters(976943958);
            zoomStep = (int)zoom >> 1;
            zoomScale = ZoomTables.scaleFor(zoomStep, -1328918738);
        } else if(zoom > targetZoom) {
            zoom = (float)((double)zoom - (double)zoom / 30.0D);
            if(zoom < targetZoom) {
                zoom = targetZoom;
            }

            HslColor.clampCounters(-335843185);
            zoomStep = (int)zoom >> 1;
            zoomScale = ZoomTables.scaleFor(zoomStep, 398961711);
        }

        // The glide runs only while neither pending coordinate reads back as -1.
        if(-1 != -2099107551 * pendingOffsetX && pendingOffsetY * 1703675319 != -1) {
            int deltaX = pendingOffsetX * -2099107551 - ActionState.actionIndex * -821617843;
            // The gap shrinks by an eighth each call, except that a gap of exactly 2 is covered at
            // once. Example: a gap of 100 moves 12, then 11 of the remaining 88. Gaps of 1 and of
            // 3 to 7 give 0, and once both axes give 0 the target is dropped, leaving the camera
            // within 7 units of it.
            if(deltaX < 2 || deltaX > 2) {
                deltaX /= 8;
            }

            int deltaY = pendingOffsetY * 1703675319 - LevelState.sharedCounter * 1890080107;
            if(deltaY < 2 || deltaY > 2) {
                deltaY /= 8;
            }

            ActionState.actionIndex = (ActionState.actionIndex * -821617843 + deltaX) * 77043077;
            LevelState.sharedCounter = 847851331 * (LevelState.sharedCounter * 1890080107 + deltaY);
            if(deltaX == 0 && deltaY == 0) {
                pendingOffsetX = 1359176991;
                pendingOffsetY = -2079516679;
            }

            HslColor.clampCounters(-980525032);
        }

        // Each call takes one from SceneXY.counter; at zero one pulse is used up and the counter
        // restarts. When no pulses remain, the selected id and the hovered category go back to
        // their initial values.
        if(highlightTimer * 1175692159 > 0) {
            SceneXY.counter -= -1195658329;
            if(-1869495273 * SceneXY.counter == 0) {
                highlightTimer -= -1717560193;
                SceneXY.counter = 693251388;
            }
        } else {
            selectedId = 1977239609;
            hoveredId = -1680531493;
        }

        if(showEntities && MapHover.boxes != null) {
            // These boxes are the ones the last renderEntities stored, so only elements drawn in
            // that call can be hovered.
            for (ViewBounds entry = (ViewBounds) MapHover.boxes.first((byte)1); null != entry; entry = (ViewBounds) MapHover.boxes.next((byte)56)) {
                GameDefinition item = templateLoader.getElement(entry.owner.elementId * 1142158265, (byte)23);
                if (entry.isInBoundsChecked(mouseX, mouseY, (byte)1)) {
                    // Options are added from optionNames[4] down to [0] with action codes 1012
                    // down to 1008, each carrying the element id and its loadPriority, which
                    // playIconEffect maps to the menuOption events. A non-null optionNames array
                    // must hold at least five entries.
                    if (null != item.optionNames) {
                        if (item.optionNames[4] != null) {
                            TileOverlayType.addOption(item.optionNames[4], item.name, -1, 1012, -1, 1142158265 * entry.owner.elementId, item.loadPriority * -716689953, 0, true, false, entry.owner.elementId * 1142158265, false, 1756268202);
                        }

                        if (null != item.optionNames[3]) {
                            TileOverlayType.addOption(item.optionNames[3], item.name, -1, 1011, -1, 1142158265 * entry.owner.elementId, -716689953 * item.loadPriority, 0, true, false, entry.owner.elementId * 1142158265, false, -428731117);
                        }

                        if (null != item.optionNames[2]) {
                            TileOverlayType.addOption(item.optionNames[2], item.name, -1, 1010, -1, entry.owner.elementId * 1142158265, -716689953 * item.loadPriority, 0, true, false, 1142158265 * entry.owner.elementId, false, 1603285107);
                        }

                        if (null != item.optionNames[1]) {
                            TileOverlayType.addOption(item.optionNames[1], item.name, -1, 1009, -1, entry.owner.elementId * 1142158265, item.loadPriority * -716689953, 0, true, false, 1142158265 * entry.owner.elementId, false, 873296966);
                        }

                        if (null != item.optionNames[0]) {
                            TileOverlayType.addOption(item.optionNames[0], item.name, -1, 1008, -1, 1142158265 * entry.owner.elementId, item.loadPriority * -716689953, 0, true, false, entry.owner.elementId * 1142158265, false, -1467793964);
                        }
                    }

                    // On the first frame inside a box both hoverStart and hover are sent, and
                    // later frames send only hover. Leaving the box sends hoverEnd and clears the
                    // flag, which also sets the label colour and the sprite choice back.
                    if (!entry.owner.hovered) {
                        entry.owner.hovered = true;
                        CollisionMap.applyUpdate(MapEvents.hoverStart, entry.owner.elementId * 1142158265, item.loadPriority * -716689953, 423957011);
                    }

                    if (entry.owner.hovered) {
                        CollisionMap.applyUpdate(MapEvents.hover, entry.owner.elementId * 1142158265, item.loadPriority * -716689953, 423957011);
                    }
                } else if (entry.owner.hovered) {
                    entry.owner.hovered = false;
                    CollisionMap.applyUpdate(MapEvents.hoverEnd, 1142158265 * entry.owner.elementId, -716689953 * item.loadPriority, 423957011);
                }
            }
        }
    }

    /**
     * Same per-frame update as updateZoomAndMarkers.
     */
    static final void setViewportZoom(int mouseX, int mouseY) {
        if(zoom < targetZoom) {
            zoom = (float)((double)zoom + (double)zoom / 30.0D);
            if(zoom > targetZoom) {
                zoom = targetZoom;
            }

            HslColor.clampCounters(440234730);
            zoomStep = (int)zoom >> 1;
            zoomScale = ZoomTables.scaleFor(zoomStep, -577444747);
        } else if(zoom > targetZoom) {
            zoom = (float)((double)zoom - (double)zoom / 30.0D);
            if(zoom < targetZoom) {
                zoom = targetZoom;
            }

            HslColor.clampCounters(539704811);
            zoomStep = (int)zoom >> 1;
            zoomScale = ZoomTables.scaleFor(zoomStep, -1487506285);
        }

        if(-1 != -2099107551 * pendingOffsetX && pendingOffsetY * 1703675319 != -1) {
            int deltaX = pendingOffsetX * -2099107551 - ActionState.actionIndex * -821617843;
            if(deltaX < 2 || deltaX > 2) {
                deltaX /= 8;
            }

            int deltaY = pendingOffsetY * 1703675319 - LevelState.sharedCounter * 1890080107;
            if(deltaY < 2 || deltaY > 2) {
                deltaY /= 8;
            }

            ActionState.actionIndex = (ActionState.actionIndex * -821617843 + deltaX) * 77043077;
            LevelState.sharedCounter = 847851331 * (LevelState.sharedCounter * 1890080107 + deltaY);
            if(deltaX == 0 && deltaY == 0) {
                pendingOffsetX = 1359176991;
                pendingOffsetY = -2079516679;
            }

            HslColor.clampCounters(57748998);
        }

        if(highlightTimer * 1175692159 > 0) {
            SceneXY.counter -= -1195658329;
            if(-1869495273 * SceneXY.counter == 0) {
                highlightTimer -= -1717560193;
                SceneXY.counter = 693251388;
            }
        } else {
            selectedId = 1977239609;
            hoveredId = -1680531493;
        }

        if(showEntities && MapHover.boxes != null) {
            for (ViewBounds entry = (ViewBounds) MapHover.boxes.first((byte)1); null != entry; entry = (ViewBounds) MapHover.boxes.next((byte)-1)) {
                GameDefinition item = templateLoader.getElement(entry.owner.elementId * 1142158265, (byte)19);
                if (entry.isInBoundsChecked(mouseX, mouseY, (byte)1)) {
                    if (null != item.optionNames) {
                        if (item.optionNames[4] != null) {
                            TileOverlayType.addOption(item.optionNames[4], item.name, -1, 1012, -1, 1142158265 * entry.owner.elementId, item.loadPriority * -716689953, 0, true, false, entry.owner.elementId * 1142158265, false, 1136159370);
                        }

                        if (null != item.optionNames[3]) {
                            TileOverlayType.addOption(item.optionNames[3], item.name, -1, 1011, -1, 1142158265 * entry.owner.elementId, -716689953 * item.loadPriority, 0, true, false, entry.owner.elementId * 1142158265, false, 518125725);
                        }

                        if (null != item.optionNames[2]) {
                            TileOverlayType.addOption(item.optionNames[2], item.name, -1, 1010, -1, entry.owner.elementId * 1142158265, -716689953 * item.loadPriority, 0, true, false, 1142158265 * entry.owner.elementId, false, 1866545128);
                        }

                        if (null != item.optionNames[1]) {
                            TileOverlayType.addOption(item.optionNames[1], item.name, -1, 1009, -1, entry.owner.elementId * 1142158265, item.loadPriority * -716689953, 0, true, false, 1142158265 * entry.owner.elementId, false, 80760091);
                        }

                        if (null != item.optionNames[0]) {
                            TileOverlayType.addOption(item.optionNames[0], item.name, -1, 1008, -1, 1142158265 * entry.owner.elementId, item.loadPriority * -716689953, 0, true, false, entry.owner.elementId * 1142158265, false, -1619795155);
                        }
                    }

                    if (!entry.owner.hovered) {
                        entry.owner.hovered = true;
                        CollisionMap.applyUpdate(MapEvents.hoverStart, entry.owner.elementId * 1142158265, item.loadPriority * -716689953, 423957011);
                    }

                    if (entry.owner.hovered) {
                        CollisionMap.applyUpdate(MapEvents.hover, entry.owner.elementId * 1142158265, item.loadPriority * -716689953, 423957011);
                    }
                } else if (entry.owner.hovered) {
                    entry.owner.hovered = false;
                    CollisionMap.applyUpdate(MapEvents.hoverEnd, 1142158265 * entry.owner.elementId, -716689953 * item.loadPriority, 423957011);
                }
            }
        }
    }

    /**
     * Same load steps as advanceLoadState.
     */
    static final void advanceLoadStateB(RenderContext context, TileSampler renderer) {
        if(null == currentArea) {
            return;
        } else {
            ModeType2.currentTimeAdjusted((byte)74);
            ModeType2.currentTimeAdjusted((byte)36);
            if(loadState * -1173552361 < 10) {
                if(!mapArchive.isGroupReadyByName(currentArea.name, 1171200296)) {
                    loadState = mapArchive.percentComplete(currentArea.name, 935600229) / 10 * -18717529;
                    return;
                }

                MapLoader.onDataReady(-1525880733);
                loadState = -187175290;
            }

            if(loadState * -1173552361 == 10) {
                originX = currentArea.minLeft * 126974745 >> 6 << 6;
                originY = currentArea.minTop * -296597791 >> 6 << 6;
                mapWidth = (currentArea.maxRight * 1943348481 >> 6 << 6) - originX + 64;
                mapHeight = (currentArea.maxBottom * 1306144487 >> 6 << 6) - originY + 64;
                int[] position = new int[3];
                int playerX = -1;
                int playerY = -1;
                Location location = ClientHolder.localPlayer.getTransform().position;
                Coord base = client.world.resolve(1105212865);
                if(currentArea.handleDrag(ClientHolder.localPlayer.plane, base.x * -631072051 + ((int)location.x >> 9), base.y * -202071359 + ((int)location.y >> 9), position, (byte)-31)) {
                    playerX = position[1] - originX;
                    playerY = position[2] - originY;
                }

                if(!targetMoved && playerX >= 0 && playerX < mapWidth && playerY >= 0 && playerY < mapHeight) {
                    int startX = playerX + ((int)(Math.random() * 10.0D) - 5);
                    int startY = playerY + ((int)(Math.random() * 10.0D) - 5);
                    ActionState.actionIndex = startX * 77043077;
                    LevelState.sharedCounter = startY * 847851331;
                } else if(-1 != 478059397 * queuedX && queuedY * 2064234435 != -1) {
                    currentArea.handleTouch(queuedX * 478059397, queuedY * 2064234435, position);
                    if(position != null) {
                        ActionState.actionIndex = (position[1] - originX) * 77043077;
                        LevelState.sharedCounter = 847851331 * (position[2] - originY);
                    }

                    queuedY = -1604677867;
                    queuedX = -1677534541;
                    targetMoved = false;
                } else {
                    currentArea.handleTouch(currentArea.width * -268561515 >> 14 & 16383, currentArea.width * -268561515 & 16383, position);
                    ActionState.actionIndex = (position[1] - originX) * 77043077;
                    LevelState.sharedCounter = 847851331 * (position[2] - originY);
                }

                if(37 == currentArea.flags * -1529867033) {
                    zoom = 3.0F;
                    targetZoom = 3.0F;
                } else if(currentArea.flags * -1529867033 == 50) {
                    zoom = 4.0F;
                    targetZoom = 4.0F;
                } else if(75 == currentArea.flags * -1529867033) {
                    zoom = 6.0F;
                    targetZoom = 6.0F;
                } else if(currentArea.flags * -1529867033 == 100) {
                    zoom = 8.0F;
                    targetZoom = 8.0F;
                } else if(currentArea.flags * -1529867033 == 200) {
                    zoom = 16.0F;
                    targetZoom = 16.0F;
                } else {
                    zoom = 8.0F;
                    targetZoom = 8.0F;
                }

                zoomStep = (int)zoom >> 1;
                zoomScale = ZoomTables.scaleFor(zoomStep, 484774167);
                HslColor.clampCounters(-1901757185);
                loadElements();
                MapHover.boxes = new NodeList();
                colorJitter += (int)(Math.random() * 5.0D) - 2;
                if(colorJitter < -8) {
                    colorJitter = -8;
                }

                if(colorJitter > 8) {
                    colorJitter = 8;
                }

                shadeJitter += (int)(Math.random() * 5.0D) - 2;
                if(shadeJitter < -16) {
                    shadeJitter = -16;
                }

                if(shadeJitter > 16) {
                    shadeJitter = 16;
                }

                prepareGround(renderer, colorJitter >> 2 << 10, shadeJitter >> 1);
                templateLoader.setCacheSize(1024, 256, (byte)3);
                iconLoader.resetCaches(256, 256, 530738012);
                spriteLoader.resizePrimaryCache(4096, (byte)7);
                MiscUtil2.overlayPanel.resize(256, (byte)105);
                loadState = -374350580;
            } else if(20 == -1173552361 * loadState) {
                LoadWatchdog.ping(true, (byte)-1);
                renderGround(context, colorJitter, shadeJitter);
                loadState = -1123051740;
                LoadWatchdog.ping(true, (byte)-1);
                MapDataLoader.reportProgress((byte)61);
            } else if(60 == loadState * -1173552361) {
                if(mapArchive.hasGroupByName(currentArea.name + "_staticelements", 1060582201)) {
                    if(!mapArchive.isGroupReadyByName(currentArea.name + "_staticelements", 521473960)) {
                        return;
                    }

                    staticElements = MapDataLoader.loadStaticElements(mapArchive, currentArea.name + "_staticelements", client.elementDecoder, (byte)0);
                } else {
                    staticElements = new StaticElements(0);
                }

                placeStaticElements();
                loadState = -1310227030;
                LoadWatchdog.ping(true, (byte)-1);
                MapDataLoader.reportProgress((byte)84);
            } else if(70 == -1173552361 * loadState) {
                Font11Holder.font = new Font(context, 11, true, FontConfig.charset);
                loadState = -1366379617;
                LoadWatchdog.ping(true, (byte)-1);
                MapDataLoader.reportProgress((byte)14);
            } else if(-1173552361 * loadState == 73) {
                Font12Holder.font = new Font(context, 12, true, FontConfig.charset);
                loadState = -1422532204;
                LoadWatchdog.ping(true, (byte)-1);
                MapDataLoader.reportProgress((byte)112);
            } else if(-1173552361 * loadState == 76) {
                MapFonts.font14 = new Font(context, 14, true, FontConfig.charset);
                loadState = -1478684791;
                LoadWatchdog.ping(true, (byte)-1);
                MapDataLoader.reportProgress((byte)95);
            } else if(79 == loadState * -1173552361) {
                Font17Holder.font = new Font(context, 17, true, FontConfig.charset);
                loadState = -1534837378;
                LoadWatchdog.ping(true, (byte)-1);
                MapDataLoader.reportProgress((byte)62);
            } else if(-1173552361 * loadState == 82) {
                Font19Holder.font = new Font(context, 19, true, FontConfig.charset);
                loadState = -1590989965;
                LoadWatchdog.ping(true, (byte)-1);
                MapDataLoader.reportProgress((byte)111);
            } else if(-1173552361 * loadState == 85) {
                MapFonts.font22 = new Font(context, 22, true, FontConfig.charset);
                loadState = -1647142552;
                LoadWatchdog.ping(true, (byte)-1);
                MapDataLoader.reportProgress((byte)95);
            } else if(loadState * -1173552361 == 88) {
                Font26Holder.font = new Font(context, 26, true, FontConfig.charset);
                loadState = -1703295139;
                LoadWatchdog.ping(true, (byte)-1);
                MapDataLoader.reportProgress((byte)84);
            } else {
                Font30Holder.font = new Font(context, 30, true, FontConfig.charset);
                loadState = -1871752900;
                LoadWatchdog.ping(true, (byte)-1);
                MapDataLoader.reportProgress((byte)34);
                System.gc();
            }
        }
    }

    /**
     * Sets the zoom to ease towards from a percentage: 37, 50, 75, 100 and 200 give 3, 4, 6, 8 and
     * 16. Any other value leaves the target as it was; getZoomIndex turns the target back into its
     * percentage.
     */
    public static void setZoomLevel(int zoomPercent) {
        if(37 == zoomPercent) {
            targetZoom = 3.0F;
        } else if(zoomPercent == 50) {
            targetZoom = 4.0F;
        } else if(75 == zoomPercent) {
            targetZoom = 6.0F;
        } else if(100 == zoomPercent) {
            targetZoom = 8.0F;
        } else if(zoomPercent == 200) {
            targetZoom = 16.0F;
        }

        pendingOffsetY = -2079516679;
        pendingOffsetY = -2079516679;
    }

    /**
     * Same mapping of action codes 1008 to 1012 onto option events as playIconEffect.
     */
    static void getZoomSpriteUnused(int action, int elementId, int category) {
        if(action == 1008) {
            CollisionMap.applyUpdate(MapEvents.menuOption1, elementId, category, 423957011);
        } else if(1009 == action) {
            CollisionMap.applyUpdate(MapEvents.menuOption2, elementId, category, 423957011);
        } else if(1010 == action) {
            CollisionMap.applyUpdate(MapEvents.menuOption3, elementId, category, 423957011);
        } else if(1011 == action) {
            CollisionMap.applyUpdate(MapEvents.menuOption4, elementId, category, 423957011);
        } else if(1012 == action) {
            CollisionMap.applyUpdate(MapEvents.menuOption5, elementId, category, 423957011);
        }

    }

    /**
     * Closes open menus, then opens the panel in pendingAction if it is above zero and sets the
     * field back to its initial value, so each stored panel opens once.
     */
    static void processPendingAction() {
        Menus.close(false, -2039096038);
        if(1434315779 * pendingAction >= 0 && pendingAction * 1434315779 != 0) {
            openPanel(pendingAction * 1434315779, false, (byte)-76);
            pendingAction = -1919491755;
        }

    }

    /**
     * Same as flushPendingSound.
     */
    public static void flushPendingSoundB() {
        if(344737951 * pendingSoundId != -1) {
            SceneObjectTask.setViewport(344737951 * pendingSoundId, -1, -1, false, 16711935);
            pendingSoundId = -1781191519;
        }
    }

    public static InputRegion getCurrentScene() {
        return currentArea;
    }

    /**
     * Hands the area id that reset kept to SceneObjectTask.setViewport once, then overwrites it
     * with the value reset stores when no area is kept.
     */
    public static void flushPendingSound() {
        if(344737951 * pendingSoundId != -1) {
            SceneObjectTask.setViewport(344737951 * pendingSoundId, -1, -1, false, 16711935);
            pendingSoundId = -1781191519;
        }
    }

    public static InputRegion getCurrentSceneB() {
        return currentArea;
    }

    /**
     * Moves the view straight to map x, relative to originX, and drops any glide target so the
     * move is not followed by a glide elsewhere.
     */
    static void setCameraX(int x) {
        ActionState.actionIndex = x * 77043077;
        pendingOffsetX = 1359176991;
        pendingOffsetY = -2079516679;
        HslColor.clampCounters(-236639373);
    }

    /**
     * Same as setCameraX.
     */
    static void setCameraXB(int x) {
        ActionState.actionIndex = x * 77043077;
        pendingOffsetX = 1359176991;
        pendingOffsetY = -2079516679;
        HslColor.clampCounters(-2135429463);
    }

    /**
     * Draws the scaled overview of the whole area into the given box, with a frame for the part in
     * view and pulsing dots for highlighted elements. Until loading reaches 100 only the filled
     * box is drawn.
     */
    static final void drawMinimap(RenderContext renderer, int x, int y, int width, int height) {
        renderer.clipRect(x, y, x + width, y + height);
        renderer.drawSpriteFast(x, y, width, height, -16777216, -21837754);
        if (loadState * -1173552361 < 100) {
            return;
        }
        // The overview keeps the area's aspect ratio and is centred in the box: a 256 by 128 area
        // in a 200 by 200 box becomes 200 by 100, starting 50 pixels down.
        float aspect = (float) mapHeight / mapWidth;
        int drawWidth = width;
        int drawHeight = height;
        if (aspect < 1.0F) {
            drawHeight = (int) (aspect * width);
        } else {
            drawWidth = (int) (height / aspect);
        }
        int drawX = x + (width - drawWidth) / 2;
        int drawY = y + (height - drawHeight) / 2;
        // the overview sprite is rebuilt only when the requested size changes
        if (ImageCache.image == null || ImageCache.image.getWidth() != width || ImageCache.image.getHeight() != height) {
            // setDrawArea is aimed at the whole area before renderOverview, so afterwards the view
            // rectangle fields describe the overview rather than the main view until the next
            // setDrawArea.
            setDrawArea(originX, originY + mapHeight, originX + mapWidth, originY, drawX, drawY, drawX + drawWidth, drawY + drawHeight);
            renderOverview(renderer);
            ImageCache.image = renderer.createBuffer(drawX, drawY, drawWidth, drawHeight, false);
        }
        ImageCache.image.drawImageAt(drawX, drawY);
        // The frame is viewportWidth by VerticalLines.viewportHeight map units, scaled to the
        // overview; its x comes from RecordDef.lastState and its y is flipped because map y grows
        // upward.
        int viewWidth = drawWidth * (viewportWidth * -1054189275) / mapWidth;
        int viewHeight = drawHeight * (587406731 * VerticalLines.viewportHeight) / mapHeight;
        int viewX = drawX + drawWidth * (-1751183885 * RecordDef.lastState) / mapWidth;
        int viewY = drawY + drawHeight - drawHeight * (minimapScrollY * -1561325523) / mapHeight - viewHeight;
        // The frame colour depends on whether client.domainInfo is LoadMode.DEFAULT; the frame is
        // drawn once with fillRectBlended and once with drawRectBlended.
        int viewColor = -1996554240;
        if (LoadMode.DEFAULT == client.domainInfo) {
            viewColor = -1996488705;
        }
        renderer.fillRectBlended(viewX, viewY, viewWidth, viewHeight, viewColor, 1);
        renderer.drawRectBlended(viewX, viewY, viewWidth, viewHeight, viewColor, 0);
        // Dots are 4 by 4, centred on each highlighted element's overview position, for the
        // selected id or the hovered category, and only for elements that isSelectable accepts.
        if (1175692159 * highlightTimer > 0) {
            int alpha = 0;
            if (-1869495273 * SceneXY.counter > 50) {
                alpha = 500 - -757541773 * SceneXY.counter;
            } else {
                alpha = -757541773 * SceneXY.counter;
            }
            for (MapEntity entity = (MapEntity) elements.first((byte) 1); null != entity; entity = (MapEntity) elements.next(
                    (byte) -100)) {
                GameDefinition item = templateLoader.getElement(entity.elementId * 1142158265, (byte) 122);
                if (isSelectable(item)) {
                    if (1142158265 * entity.elementId == -460531209 * selectedId) {
                        renderer.drawSpriteFast(drawX + drawWidth * (entity.mapX * -301614763) / mapWidth - 2, drawY + drawHeight * (mapHeight - 783048661 * entity.mapY) / mapHeight - 2, 4, 4, alpha << 24 | 0xffff00, -357433506);
                    } else if ((-1 != -1836696659 * hoveredId) && (-1836696659 * hoveredId == item.loadPriority * -716689953)) {
                        renderer.drawSpriteFast(drawX + drawWidth * (entity.mapX * -301614763) / mapWidth - 2, drawY + drawHeight * (mapHeight - 783048661 * entity.mapY) / mapHeight - 2, 4, 4, alpha << 24 | 0xffff00, -2096013117);
                    }
                }
            }
        }
    }

    /**
     * Moves the view straight to map y, relative to originY.
     */
    static void setCameraY(int y) {
        LevelState.sharedCounter = y * 847851331;
        pendingOffsetY = -2079516679;
        pendingOffsetY = -2079516679;
        HslColor.clampCounters(537818335);
    }

    /**
     * Constructing the class always throws: the Error is not a RuntimeException, so the catch does
     * not wrap it and it reaches the caller.
     */
    MapRenderer() throws Throwable {
        super();
        try {
            throw new Error();
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "ado.<init>(" + ')');
        }
    }

    /**
     * Turns a click in the overview box into a camera position, using the same aspect fit as
     * drawMinimap; clickX and clickY are relative to the box's top-left corner. Example: a 256 by
     * 128 area in a 200 by 200 box, clicked at 100,100, gives offsets 100 and 50 and a camera at
     * 128, 128 - 50 * 128 / 100 = 64, the middle of the area.
     */
    static void centerCamera(int clickX, int clickY, int width, int height) {
        float aspect = (float)mapHeight / (float)mapWidth;

        int drawWidth = width;
        int drawHeight = height;
        if(aspect < 1.0F) {
            drawHeight = (int)((float)width * aspect);
        } else {
            drawWidth = (int)((float)height / aspect);
        }

        int offsetX = clickX - (width - drawWidth) / 2;
        int offsetY = clickY - (height - drawHeight) / 2;
        ActionState.actionIndex = 77043077 * (offsetX * mapWidth / drawWidth);
        LevelState.sharedCounter = 847851331 * (mapHeight - offsetY * mapHeight / drawHeight);
        pendingOffsetX = 1359176991;
        pendingOffsetY = -2079516679;
        HslColor.clampCounters(428733266);
    }

    /**
     * Reports the target zoom as the percentage setZoomLevel takes; any target other than 3, 4, 6
     * and 8, such as 16, reports 200.
     */
    public static int getZoomIndex() {
        if (targetZoom == 3.0) {
            return 37;
        } else if (targetZoom == 4.0) {
            return 50;
        } else if (6.0 == targetZoom) {
            return 75;
        } else {
            return targetZoom == 8.0 ? 100 : 200;
        }
    }

    /**
     * Same as getZoomIndex.
     */
    public static int getZoomIndexB() {
        if (targetZoom == 3.0) {
            return 37;
        } else if (targetZoom == 4.0) {
            return 50;
        } else if (6.0 == targetZoom) {
            return 75;
        } else {
            return targetZoom == 8.0 ? 100 : 200;
        }
    }

    /**
     * Same as setSelectedId.
     */
    public static void setSelectionId(int id) {
        selectedId = id * -1977239609;
        hoveredId = -1680531493;
        highlightTimer = -857713283;
        SceneXY.counter = 693251388;
    }

    /**
     * Same as setSelectedId.
     */
    public static void setSelectionIdB(int id) {
        selectedId = id * -1977239609;
        hoveredId = -1680531493;
        highlightTimer = -857713283;
        SceneXY.counter = 693251388;
    }

    // Returns the packed position of the nearest element with the given id, or -2 if none.
    public static int findNearestMarker(int id, int x, int y) {
        // Before loading finishes there are no elements to search.
        if (-1173552361 * loadState < 100) {
            return -2;
        }

        int best = -2;
        int bestDist = Integer.MAX_VALUE;
        // The query point is made relative to the origin, like the stored positions, but the
        // result packs absolute coordinates. Example: origin 3200,3200, query 3210,3220 and a
        // marker at 12,25 give distance 4 + 25 = 29 and the result 3212 << 14 | 3225 = 52628633.
        x -= originX;
        y -= originY;

        for (MapEntity marker = (MapEntity) elements.first((byte) 1); null != marker; marker = (MapEntity) elements.next((byte) 21)) {
            if (id == 1142158265 * marker.elementId) {
                int mx = -301614763 * marker.mapX;
                int my = marker.mapY * 783048661;
                int packed = mx + originX << 14 | originY + my;
                int dist = (y - my) * (y - my) + (x - mx) * (x - mx);
                // Distances are compared squared, so no root is needed; on a tie the earlier
                // element in the list is kept.
                if (best < 0 || dist < bestDist) {
                    best = packed;
                    bestDist = dist;
                }
            }
        }

        return best;
    }

    /**
     * Same search and packing as findNearestMarker.
     */
    public static int findNearestMarkerB(int id, int x, int y) {
        if (-1173552361 * loadState < 100) {
            return -2;
        }

        int best = -2;
        int bestDist = Integer.MAX_VALUE;
        x -= originX;
        y -= originY;

        for (MapEntity marker = (MapEntity) elements.first((byte) 1); null != marker; marker = (MapEntity) elements.next((byte) 5)) {
            if (id == 1142158265 * marker.elementId) {
                int mx = -301614763 * marker.mapX;
                int my = marker.mapY * 783048661;
                int packed = mx + originX << 14 | originY + my;
                int dist = (y - my) * (y - my) + (x - mx) * (x - mx);
                if (best < 0 || dist < bestDist) {
                    best = packed;
                    bestDist = dist;
                }
            }
        }

        return best;
    }

    /**
     * Same search and packing as findNearestMarker.
     */
    public static int findNearestMarkerC(int id, int x, int y) {
        if (-1173552361 * loadState < 100) {
            return -2;
        }

        int best = -2;
        int bestDist = Integer.MAX_VALUE;
        x -= originX;
        y -= originY;

        for (MapEntity marker = (MapEntity) elements.first((byte) 1); null != marker; marker = (MapEntity) elements.next((byte) -23)) {
            if (id == 1142158265 * marker.elementId) {
                int mx = -301614763 * marker.mapX;
                int my = marker.mapY * 783048661;
                int packed = mx + originX << 14 | originY + my;
                int dist = (y - my) * (y - my) + (x - mx) * (x - mx);
                if (best < 0 || dist < bestDist) {
                    best = packed;
                    bestDist = dist;
                }
            }
        }

        return best;
    }

    /**
     * Restarts the entityList walk at the first element and returns that element when its template
     * is interactive and in range; otherwise the answer comes from
     * AnimationSpec.findActiveWidgetNode. An empty list gives null.
     */
    public static MapEntity findSelfOrNull() {
        if (elements != null && entityList != null) {
            entityList.initFor(elements, (byte) 72);
            MapEntity entity = (MapEntity) entityList.first(-149894930);
            if (entity == null) {
                return null;
            } else {
                GameDefinition item = templateLoader.getElement(entity.elementId * 1142158265, (byte) 60);
                if (item != null && item.interactive && item.isInRangeChecked(EntityDefinition2.defaultConfig, -142970924)) {
                    return entity;
                } else {
                    return AnimationSpec.findActiveWidgetNode((byte) 1);
                }
            }
        } else {
            return null;
        }
    }

    /**
     * Same as flushPendingSound.
     */
    public static void flushPendingSoundC() {
        if (344737951 * pendingSoundId != -1) {
            SceneObjectTask.setViewport(344737951 * pendingSoundId, -1, -1, false, 16711935);
            pendingSoundId = -1781191519;
        }
    }

    /**
     * Sets the glide target from absolute map coordinates, stored relative to the origin;
     * updateZoomAndMarkers then moves the camera there an eighth of the gap at a time.
     */
    public static void setCameraOffset(int x, int y) {
        pendingOffsetX = -1359176991 * (x - originX);
        pendingOffsetY = (y - originY) * 2079516679;
    }

    /**
     * Same as setCameraOffset.
     */
    public static void setCameraOffsetB(int x, int y) {
        pendingOffsetX = -1359176991 * (x - originX);
        pendingOffsetY = (y - originY) * 2079516679;
    }

    // Draws the outline of a rectangle into the raster rows, clipped to the raster bounds.
    static void fillRect (int startX, int startY, int endX, int endY, int color, int flag) {
        try {
            // The rows run from endX at the top to endY at the bottom, and the columns from startX
            // to startY. Nothing is drawn unless flag is above 520828853, nor when the row range
            // misses the clip area.
            if(endX <= ClipRaster.clipBottom * 2083002123) {
                if(flag <= 520828853) {
                    return;
                }

                if(endY >= ClipRaster.clipTop * -1173741243) {
                    if(flag <= 520828853) {
                        while (true) {
                        }
                    }

                    boolean startXInside = true;
                    boolean startYInside = true;
                    // Columns are clamped to clipLeft..clipRight; a clamped column lies outside
                    // the raster, so its side is not drawn and its inside flag goes false.
                    if(startX < ClipRaster.clipLeft * 334973857) {
                        if(flag <= 520828853) {
                            return;
                        }

                        startX = ClipRaster.clipLeft * 334973857;
                        startXInside = false;
                    } else if(startX > -1314184171 * ClipRaster.clipRight) {
                        if(flag <= 520828853) {
                            return;
                        }

                        startX = ClipRaster.clipRight * -1314184171;
                        startXInside = false;
                    }

                    if(startY < 334973857 * ClipRaster.clipLeft) {
                        if(flag <= 520828853) {
                            throw new IllegalStateException();
                        }

                        startY = 334973857 * ClipRaster.clipLeft;
                        startYInside = false;
                    } else if(startY > ClipRaster.clipRight * -1314184171) {
                        if(flag <= 520828853) {
                            while (true) {
                            }
                        }

                        startY = ClipRaster.clipRight * -1314184171;
                        startYInside = false;
                    }

                    int firstRow;
                    // The top and bottom edges are filled only when their row lies inside the clip
                    // area; the side loop then covers just the rows between them, or runs to the
                    // clip edge where an edge row was cut off.
                    if(endX >= ClipRaster.clipTop * -1173741243) {
                        if(flag <= 520828853) {
                            while (true) {
                            }
                        }

                        firstRow = endX + 1;
                        ArrayFiller.fillRow(ClipRaster.rows[endX], startX, startY, color, (byte)-125);
                    } else {
                        firstRow = -1173741243 * ClipRaster.clipTop;
                    }

                    int lastRow;
                    if(endY <= ClipRaster.clipBottom * 2083002123) {
                        if(flag <= 520828853) {
                            return;
                        }

                        lastRow = endY - 1;
                        ArrayFiller.fillRow(ClipRaster.rows[endY], startX, startY, color, (byte)-86);
                    } else {
                        lastRow = 2083002123 * ClipRaster.clipBottom;
                    }

                    // Each side column is drawn only if it was not clamped.
                    if(startXInside && startYInside) {
                        for(int row = firstRow; row <= lastRow; ++row) {
                            ClipRaster.rows[row][startY] = color;
                            ClipRaster.rows[row][startX] = color;
                        }
                    } else if(startXInside) {
                        if(flag <= 520828853) {
                            throw new IllegalStateException();
                        }

                        for(int row = firstRow; row <= lastRow; ++row) {
                            if(flag <= 520828853) {
                                while (true) {
                                }
                            }

                            ClipRaster.rows[row][startX] = color;
                        }
                    } else if(startYInside) {
                        for(int row = firstRow; row <= lastRow; ++row) {
                            if(flag <= 520828853) {
                                return;
                            }

                            ClipRaster.rows[row][startY] = color;
                        }
                    }
                }
            }
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "ado.x(" + ')');
        }
    }

    /**
     * Passes the panel id and flag to SpriteDrawer.connectToWorld, together with what
     * Walker.current resolves for ClientUtils.renderer; the byte argument is not used.
     */
    public static void openPanel(int id, boolean flag, byte ignored) {
        try {
            SpriteDrawer.connectToWorld(id, Walker.current.resolve(ClientUtils.renderer, -1960108493), flag, (byte)69);
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "ado.fs(" + ')');
        }
    }

    /**
     * Builds the entry's name followed by the tag that SceneRowRenderer.colorTag returns and " >".
     */
    static String describeEntity(CacheEntry entry, int ignored) {
        try {
            return entry.name + SceneRowRenderer.colorTag(16777215, -1527800696) + " >";
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "ado.bg(" + ')');
        }
    }

    /**
     * Pushes the view width and then VerticalLines.viewportHeight, the sizes that drawMinimap
     * frames, onto the script's int stack.
     */
    static final void pushCameraState(ScriptState state, int ignored) {
        try {
            // Each push first steps intStackPointer back and then writes one below it.
            state.intStack[-1511128099 * (state.intStackPointer -= 1190957963) - 1] = viewportWidth * -1054189275;
            state.intStack[-1511128099 * (state.intStackPointer -= 1190957963) - 1] = VerticalLines.viewportHeight * 587406731;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "ado.aea(" + ')');
        }
    }

    /** Drops the ground of the area, both the fetched file and the decoded tiles. */
    static void clearTiles() {
        groundData = null;
        groundTiles = null;
        groundColours = null;
    }

    /**
     * Reads the elements of the current area from the "elements" file of its group into the element
     * list; the file holds the same records as the "_staticelements" group.
     */
    static void loadElements() {
        // The list is cleared first, so a newly opened area does not keep the previous area's
        // elements.
        elements.clear((byte)-57);
        addElements(StaticElements.decode(mapArchive.getFileByNameAlt(currentArea.name, "elements")));
    }

    /** Adds the area's fixed elements to the element list. */
    static void placeStaticElements() {
        addElements(staticElements);
    }

    /**
     * Appends one MapEntity per record of the set, copying its element id, map x and y, and plane;
     * a set with count 0 adds nothing, and the set itself must not be null.
     */
    static void addElements(StaticElements set) {
        for(int index = 0; index < set.count; index++) {
            MapEntity entity = new MapEntity();
            entity.elementId = set.elementIds[index] * 613687945;
            entity.mapX = set.mapXs[index] * -1021543427;
            entity.mapY = set.mapYs[index] * -407903875;
            entity.plane = set.planes[index] * 1866742639;
            elements.add(entity, 1988677349);
        }
    }

    /**
     * Decodes the ground file into one packed HSL colour per map unit of the area. Each unit is a
     * kind byte: 0 no ground, 1 an HSL colour (unsigned short), 2 a texture id (unsigned short) whose
     * colour is taken from the texture sampler. Hue and lightness are shifted by the load jitter.
     */
    static void prepareGround(TileSampler sampler, int hueShift, int lightShift) {
        // One entry per map unit, row by row: unit x, y sits at x + y * mapWidth, the index that
        // drawGround reads.
        groundTiles = new int[mapWidth * mapHeight];
        Buffer buffer = groundData == null ? null : new Buffer(groundData);
        for(int tile = 0; tile < groundTiles.length; tile++) {
            // A missing file, or one that runs out early, leaves the remaining units as kind 0,
            // meaning no ground.
            int kind = buffer == null || buffer.position * 1993162403 >= groundData.length ? 0 : buffer.readUnsignedByte(-1);
            int hsl;
            if(kind == 1) {
                hsl = buffer.readUnsignedShort(-1);
            } else if(kind == 2) {
                int[] texel = sampler.sampleBase(buffer.readUnsignedShort(-1), 1.0F, 1, 1, false);
                // Only the first texel's colour is used, converted from RGB to HSL; an empty or
                // missing sample means no ground.
                hsl = texel == null || texel.length == 0 ? -1 : GameState.rgbToHsl(texel[0] & 0xffffff, (short)0);
            } else {
                hsl = -1;
            }

            if(hsl != -1) {
                // Packed HSL keeps hue in bits 10 to 15, saturation in bits 7 to 9 and lightness
                // in bits 0 to 6, as the masks 0xfc00, 0x380 and 0x7f show.
                int lightness = (hsl & 0x7f) + lightShift;
                if(lightness < 0) {
                    lightness = 0;
                } else if(lightness > 127) {
                    lightness = 127;
                }

                // + binds before &, so the hue wraps within its six bits: hue 63 shifted by one
                // step of 1024 becomes hue 0. Saturation is kept, and lightness is the clamped
                // value.
                hsl = (hsl & 0xfc00) + hueShift & 0xfc00 | hsl & 0x380 | lightness;
            }

            groundTiles[tile] = hsl;
        }

        // The file is released once decoded; renderGround works from groundTiles alone.
        groundData = null;
    }

    /**
     * Turns the decoded ground into RGB colours. Units without ground get the background colour,
     * a dark blue drifted by the same jitter as the ground.
     */
    static void renderGround(RenderContext context, int colorJitter, int shadeJitter) {
        // The RGB tables are built first because rgbTable is indexed directly by the packed HSL
        // value.
        Palette.buildRgbTables();
        int lightness = 20 + shadeJitter;
        // The background packs hue (40 + colorJitter) & 63, saturation 4 and lightness 20 +
        // shadeJitter, in the layout prepareGround uses; with shadeJitter held within -16..16 the
        // lightness never falls below 4.
        int background = Palette.rgbTable[(40 + colorJitter & 63) << 10 | 4 << 7 | (lightness < 0 ? 0 : lightness)];
        groundColours = new int[groundTiles.length];
        for(int tile = 0; tile < groundTiles.length; tile++) {
            // Units marked -1 get the background colour; the rest are looked up by their packed
            // HSL value.
            groundColours[tile] = groundTiles[tile] == -1 ? background : Palette.rgbTable[groundTiles[tile]];
        }
    }

    /** Fills the ground inside the draw area, one run of equal colours of a map row at a time. */
    static void drawGround(RenderContext context) {
        // A zero-wide or zero-high view would divide by zero in the projections below, so nothing
        // is drawn.
        if(groundColours == null || viewMaxX == viewMinX || viewMaxY == viewMinY) {
            return;
        }

        // Only rows and columns inside both the view and the area are visited; the + 1 keeps the
        // unit at viewMaxX and viewMaxY.
        int fromX = Math.max(0, viewMinX - originX);
        int toX = Math.min(mapWidth, viewMaxX - originX + 1);
        int fromY = Math.max(0, viewMinY - originY);
        int toY = Math.min(mapHeight, viewMaxY - originY + 1);
        for(int y = fromY; y < toY; y++) {
            // Row y spans from its own bottom edge up to the next row's bottom edge. Example: view
            // y 0 to 100 over screen 0 to 400 puts row 10 between 360 and 356.
            int bottom = screenBottom - (y + originY - viewMinY) * (screenBottom - screenTop) / (viewMaxY - viewMinY);
            int top = screenBottom - (y + 1 + originY - viewMinY) * (screenBottom - screenTop) / (viewMaxY - viewMinY);
            int x = fromX;
            while(x < toX) {
                int colour = groundColours[x + y * mapWidth];
                int end = x + 1;
                // Neighbouring units of the same colour merge into one rectangle, so a row of one
                // colour costs a single fill.
                while(end < toX && groundColours[end + y * mapWidth] == colour) {
                    end++;
                }

                int left = (x + originX - viewMinX) * (screenRight - screenLeft) / (viewMaxX - viewMinX) + screenLeft;
                int right = (end + originX - viewMinX) * (screenRight - screenLeft) / (viewMaxX - viewMinX) + screenLeft;
                // Runs that round down to no pixels are skipped.
                if(right > left && bottom > top) {
                    context.drawSpriteFast(left, top, right - left, bottom - top, colour | -16777216, 370733022);
                }

                x = end;
            }
        }
    }

    /** Draws the ground of the part of the area in view and the outlined areas of its elements. */
    static void renderMap(RenderContext context) {
        // The ground comes first so that element areas are painted over it.
        drawGround(context);
        for(MapEntity entity = (MapEntity)elements.first((byte)1); entity != null; entity = (MapEntity)elements.next((byte)-121)) {
            GameDefinition template = templateLoader.getElement(1142158265 * entity.elementId, (byte)13);
            if(template != null && isSelectable(template)) {
                drawArea(context, entity, template);
            }
        }
    }

    /** Draws the whole area's ground into the draw area set for the overview. */
    static void renderOverview(RenderContext context) {
        drawGround(context);
    }

    /**
     * Projects every element of the area onto the draw area, keeping the screen point in its
     * screenX and screenY, and gives the list to draw their icons from.
     */
    static NodeList getVisibleItems(RenderContext context) {
        // Skipped for a zero-size view, which would divide by zero; the list is returned either
        // way, holding the points from the last projection.
        if(viewMaxX != viewMinX && viewMaxY != viewMinY) {
            for(MapEntity entity = (MapEntity)elements.first((byte)1); entity != null; entity = (MapEntity)elements.next((byte)-121)) {
                int x = (entity.mapX * -301614763 - viewMinX) * (screenRight - screenLeft) / (viewMaxX - viewMinX) + screenLeft;
                int y = screenBottom - (entity.mapY * 783048661 - viewMinY) * (screenBottom - screenTop) / (viewMaxY - viewMinY);
                entity.screenX = x * -414652241;
                entity.screenY = y * 1552896173;
            }
        }

        return elements;
    }

    /**
     * Reads the area registry once the "details" group has arrived: each of its files is one area
     * record. The map archive is the archive the areas come from. Returns whether it is read.
     */
    static boolean loadAreas() {
        // The registry is read once and kept until clearAreas; later calls return at once.
        if(sources != null) {
            return true;
        }

        Archive archive = ModelGroup.loader;
        // Returns false, so the caller tries again later, while the archive is absent or its
        // details group is still arriving.
        if(archive == null || !archive.isGroupReadyByName("details", 0)) {
            return false;
        }

        int group = archive.getGroupIdByName("details", 1939022737);
        int[] files = archive.getFileIds(group, 0);
        if(files == null) {
            return false;
        }

        EntryStore areas = new EntryStore(64);
        for(int index = 0; index < files.length; index++) {
            // Areas are keyed by their file id, which getArea looks up.
            areas.put(InputRegion.loadLayout(archive, group, files[index]), (long)files[index]);
        }

        // mapArchive is set only here, so advanceLoadState and loadElements need the registry read
        // first; setMode ensures that through getArea.
        mapArchive = archive;
        sources = areas;
        return true;
    }

    /** Drops the area registry; it is read again on its next use. */
    static void clearAreas() {
        sources = null;
    }

    /** The area of that id, or null when there is none or the registry is not read yet. */
    static InputRegion getArea(int id) {
        return loadAreas() ? (InputRegion)sources.get((long)id) : null;
    }

    /** The first area with a section covering the world point, or null. */
    static InputRegion findArea(int x, int y) {
        if(!loadAreas()) {
            return null;
        }

        // Areas are tried in the store's order and the first hit wins, so overlapping areas
        // resolve to whichever comes first.
        for(InputRegion area = (InputRegion)sources.firstNode((byte)0); area != null; area = (InputRegion)sources.nextFast()) {
            if(area.hitTest(x, y)) {
                return area;
            }
        }

        return null;
    }

    /** Opens the area of that id; advanceLoadState then loads it step by step. */
    static void setMode(int areaId) {
        // An unknown id, or a registry that cannot be read yet, leaves currentArea null, and
        // advanceLoadState then does nothing; loadState goes back to 0 so loading starts over.
        currentArea = getArea(areaId);
        loadState = 0;
    }
}
