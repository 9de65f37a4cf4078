/*
 * Draws a text tooltip box in one of two styles and loads the sprites and font that the skinned
 * style needs. configure stores layout objects, offsets, minimum sizes, sprite ids and a font id
 * in static fields here and in several holder classes, clears the cached sprites, calls loadAssets
 * and then sets ClientState2.configured. The three draw methods share one body. When configured,
 * they size the box from the text, place it through the stored layouts, draw background, corners,
 * edges and text, and report the box to RegionFactory.markOverlaps. Otherwise they draw a fixed
 * fallback box near the top-left corner. The file also holds script stack operations, a digest
 * helper, session accessors and the per-cycle handler for dragging an interface component.
 */
package unnamed;

public class TooltipRenderer {

    /**
     * Id stored by configure; despite its name, loadAssets uses it to fetch
     * TooltipBackground.backgroundSprite, the fill stretched inside the frame.
     */
    static int borderSpriteId;

    /**
     * Places the box vertically: computeSpan receives the box height and the client base height
     * and returns a y to which offsetY is then added.
     */
    static SpanMode heightLayout;

    /**
     * Places the box horizontally: scaleDuration receives the box width and the client base width
     * and returns an x to which offsetX is then added.
     */
    static TimeScale widthLayout;

    /**
     * Lower bound on the skinned box width; a narrower computed width is raised to it, and a wider
     * one is kept.
     */
    static int minWidth;

    /**
     * Extra horizontal shift added after the width layout has produced its x.
     */
    static int offsetX;

    /**
     * One id serves two loads: the font file from DualCache.sharedLoader and the glyph sheet
     * ScreenStateManager.layers from Model2.sharedFlags.
     */
    static int fontArchiveId;

    /**
     * Font for the skinned style; it stays null until loadAssets finds its file available.
     */
    static SpriteFactory font;

    /**
     * Extra vertical shift added after the height layout has produced its y.
     */
    static int offsetY;

    /**
     * Edge sprite of the frame; its getCursor value is used as the border thickness. configure
     * sets it to null, and it stays null until loadAssets loads it.
     */
    static GlyphData frameSprite;

    /**
     * Draws text as a tooltip and, when flush is set, pushes the frame out with ctx.flushAll.
     * layer and fnt are used only by the fallback style; the skinned style builds its own pipeline
     * from the loaded font and glyph sheet.
     */
    public static void drawTooltip(String text, boolean flush, RenderContext ctx, LayerBase layer, SpriteFactory fnt) {
        // a configured tooltip is only drawn once its assets are available
        boolean canDraw = !ClientState2.configured || TooltipRenderer.loadAssets();
        if (!canDraw) {
            return;
        }

        // canDraw is always true at this point because of the early return, so the style depends
        // only on ClientState2.configured.
        if (ClientState2.configured && canDraw) {
            SpriteFactory tooltipFont = font;
            // font and ScreenStateManager.layers are non-null here, since loadAssets returned true
            // only after every asset had loaded.
            LayerBase layerB = ctx.createPipelineB(tooltipFont, ScreenStateManager.layers, true);
            // Width and height are measured with the same second argument, 250, so both describe
            // the same layout of the text.
            int textWidth = tooltipFont.getMaxLineWidth(text, 250, null, -1634793208);
            int textHeight = tooltipFont.getHeightChecked(text, 250, tooltipFont.lineSpacing * 473282401, null, 746536265);
            int borderSize = frameSprite.getCursor();
            // Padding is the border thickness plus 4 on each side. With a border of 6 and text of
            // 100x26, padding is 10 and the box is 120x46 before the minimums apply.
            int padding = borderSize + 4;
            int tooltipWidth = textWidth + padding + padding;
            int tooltipHeight = textHeight + padding + padding;
            // The minimums can only enlarge the box. A 120-wide box with a minimum of 150 becomes
            // 150 wide, and the text area inside grows with it.
            if (tooltipWidth < minWidth * 1617244541) {
                tooltipWidth = minWidth * 1617244541;
            }

            if (tooltipHeight < ScriptRunner.tooltipMinHeight * -1215638197) {
                tooltipHeight = ScriptRunner.tooltipMinHeight * -1215638197;
            }

            // Both layouts receive the final, clamped box size, so a box enlarged by a minimum is
            // placed by its enlarged size.
            int tooltipX = widthLayout.scaleDuration(tooltipWidth, client.baseWidth * 1428006787, (short) -25854) + offsetX * -1377368985;
            int tooltipY = heightLayout.computeSpan(tooltipHeight, client.baseHeight * 877589035, (short) 245) + offsetY * 1855839763;
            // The background is inset by the corner sprite's width on the left and right and by
            // its height at the top and bottom. A 120x46 box at (x, y) with 8x8 corners gets a
            // background at (x+8, y+8) of size 104x30.
            ctx.createTextureAlt(TooltipBackground.backgroundSprite, false).drawTransformedImage(tooltipX + TooltipCorners.cornerSprite.getCursor(), tooltipY + TooltipCorners.cornerSprite.getIndex(), tooltipWidth - TooltipCorners.cornerSprite.getCursor() * 2, tooltipHeight - TooltipCorners.cornerSprite.getIndex() * 2, 1, 0, 0);
            // All four corners use one sprite, drawn clockwise from the top-left. After each draw
            // the sprite gets rewind or markStart, alternating, so each later corner is drawn from
            // the state the previous step left.
            ctx.createTextureAlt(TooltipCorners.cornerSprite, true).moveTo(tooltipX, tooltipY);
            TooltipCorners.cornerSprite.rewind();
            // The right-hand and bottom corners are positioned by the edge thickness borderSize
            // rather than by the corner sprite's own size.
            ctx.createTextureAlt(TooltipCorners.cornerSprite, true).moveTo(tooltipWidth + tooltipX - borderSize, tooltipY);
            TooltipCorners.cornerSprite.markStart();
            ctx.createTextureAlt(TooltipCorners.cornerSprite, true).moveTo(tooltipX + tooltipWidth - borderSize, tooltipY + tooltipHeight - borderSize);
            TooltipCorners.cornerSprite.rewind();
            ctx.createTextureAlt(TooltipCorners.cornerSprite, true).moveTo(tooltipX, tooltipY + tooltipHeight - borderSize);
            TooltipCorners.cornerSprite.markStart();
            // The edges are drawn left, top, right, bottom. Each fills the span between the
            // corners, and frameSprite.markEnd runs after each edge before the next one is drawn.
            ctx.createTextureAlt(frameSprite, true).fillRectangle(tooltipX, tooltipY + TooltipCorners.cornerSprite.getIndex(), borderSize, tooltipHeight - TooltipCorners.cornerSprite.getIndex() * 2);
            frameSprite.markEnd();
            ctx.createTextureAlt(frameSprite, true).fillRectangle(tooltipX + TooltipCorners.cornerSprite.getCursor(), tooltipY, tooltipWidth - TooltipCorners.cornerSprite.getCursor() * 2, borderSize);
            frameSprite.markEnd();
            ctx.createTextureAlt(frameSprite, true).fillRectangle(tooltipX + tooltipWidth - borderSize, tooltipY + TooltipCorners.cornerSprite.getIndex(), borderSize, tooltipHeight - TooltipCorners.cornerSprite.getIndex() * 2);
            frameSprite.markEnd();
            ctx.createTextureAlt(frameSprite, true).fillRectangle(tooltipX + TooltipCorners.cornerSprite.getCursor(), tooltipY + tooltipHeight - borderSize, tooltipWidth - TooltipCorners.cornerSprite.getCursor() * 2, borderSize);
            frameSprite.markEnd();
            // Text sits inside the padding on all sides. Its colour comes from
            // TooltipColours.backgroundColour with the alpha byte forced to opaque by the OR with
            // 0xff000000.
            layerB.drawText(text, padding + tooltipX, tooltipY + padding, tooltipWidth - 2 * padding, tooltipHeight - 2 * padding, -190377767 * TooltipColours.backgroundColour | 0xff000000, -1, 1, 1, 0, null, null, null, 0, 0, -1634568770);
            // The full box, including the border, is reported so that later drawing can account
            // for the area it covers.
            RegionFactory.markOverlaps(tooltipX, tooltipY, tooltipWidth, tooltipHeight, (byte) 43);
        } else {
            // plain black box with a white outline when no tooltip skin is configured
            int textWidth = fnt.getMaxLineWidth(text, 250, null, -1792302640);
            // Fallback height is the line count times 13, so two lines give 26.
            int textHeight = fnt.countLines(text, 250, null, -1825615852) * 13;

            // The fallback box has a fixed position: the text starts at (10, 10) and the box at
            // (6, 6) and is 8 larger in each dimension. Text 100 wide on two lines gives a 108x34
            // box.
            int border = 4;
            int textX = border + 6;
            int textY = border + 6;
            // drawRect and fillQuad cover the same rectangle, with drawRect first.
            ctx.drawRect(textX - border, textY - border, textWidth + border + border, border + (textHeight + border), 0xFF000000, 0);
            ctx.fillQuad(textX - border, textY - border, textWidth + border + border, border + (textHeight + border), -1, 0);
            layer.drawText(text, textX, textY, textWidth, textHeight, -1, -1, 1, 1, 0, null, null, null, 0, 0, 1399907547);
            // The fallback box reports the same rectangle it drew.
            RegionFactory.markOverlaps(textX - border, textY - border, textWidth + border + border, border + textHeight + border, (byte) 13);
        }
        // A StartupException from the flush is swallowed, so the caller gets no signal when the
        // frame fails to reach the screen.
        if (flush) {
            // Flushing comes after all drawing, so a flushed frame includes the tooltip.
            try {
                ctx.flushAll(443149458);
            } catch (StartupException ignored) {
            }
        }
    }

    /**
     * Replaces the whole skinned configuration. The targets differ from some parameter names:
     * regionSpriteId ends up as the corner sprite id, borderSpareId as the edge sprite id, and
     * borderSpriteId as the background sprite id.
     */
    public static void configure(TimeScale w, SpanMode h, int offsetX, int offsetY, int minWidth, int minHeight, int regionSpriteId, int borderSpareId, int borderSpriteId, int backgroundColour, int fontFileId) {
        TooltipRenderer.widthLayout = w;
        TooltipRenderer.heightLayout = h;
        TooltipRenderer.offsetX = offsetX * 956159831;
        TooltipRenderer.offsetY = 1050844187 * offsetY;
        TooltipRenderer.minWidth = 1914539989 * minWidth;
        ScriptRunner.tooltipMinHeight = minHeight * -2014311325;
        RegionConfig.regionId = regionSpriteId * 167592915;
        SpareConfig.spareCount = borderSpareId * -298615013;
        TooltipRenderer.borderSpriteId = borderSpriteId * -101316381;
        // Clearing the three sprites makes the next loadAssets fetch them again under the new ids;
        // the font and glyph sheet are not cleared here.
        TooltipCorners.cornerSprite = null;
        TooltipRenderer.frameSprite = null;
        TooltipBackground.backgroundSprite = null;
        TooltipColours.backgroundColour = backgroundColour * -1257476247;
        TooltipRenderer.fontArchiveId = fontFileId * 1344678809;
        // The result is ignored, so configured becomes true even when some assets are still
        // missing. Until loadAssets later returns true, each draw method returns without drawing
        // anything.
        TooltipRenderer.loadAssets();
        ClientState2.configured = true;
    }

    // Loads each tooltip asset that is still missing; false while any of them is unavailable.
    static boolean loadAssets() {
        // Each asset is handled on its own, so one unavailable asset does not stop the others from
        // loading. Repeated calls retry only the fields that are still null.
        boolean didLoadAssets = true;

        // Each asset is loaded only after check on its source reports its id as ready; otherwise
        // the field stays null and the result becomes false.
        if (TooltipCorners.cornerSprite == null) {
            if (Model2.sharedFlags.check(RegionConfig.regionId * 220793947, (short) -26489)) {
                TooltipCorners.cornerSprite = SpriteDecoder.loadSpriteById(Model2.sharedFlags, RegionConfig.regionId * 220793947);
            } else {
                didLoadAssets = false;
            }
        }

        if (frameSprite == null) {
            if (Model2.sharedFlags.check(SpareConfig.spareCount * -489372909, (short) -6942)) {
                frameSprite = SpriteDecoder.loadSpriteById(Model2.sharedFlags, SpareConfig.spareCount * -489372909);
            } else {
                didLoadAssets = false;
            }
        }

        if (TooltipBackground.backgroundSprite == null) {
            if (Model2.sharedFlags.check(borderSpriteId * 341015755, (short) -7914)) {
                TooltipBackground.backgroundSprite = SpriteDecoder.loadSpriteById(Model2.sharedFlags, borderSpriteId * 341015755);
            } else {
                didLoadAssets = false;
            }
        }

        // The font comes from a different loader than the sprites, and it is keyed by
        // fontArchiveId.
        if (null == font) {
            if (DualCache.sharedLoader.check(fontArchiveId * 1404696745, (short) -16654)) {
                font = HorizontalFiller.loadArchiveFile(DualCache.sharedLoader, fontArchiveId * 1404696745, -521753917);
            } else {
                didLoadAssets = false;
            }
        }

        // The glyph sheet shares fontArchiveId with the font but is read from Model2.sharedFlags,
        // so the two can become available in different calls.
        if (ScreenStateManager.layers == null) {
            if (Model2.sharedFlags.check(fontArchiveId * 1404696745, (short) -27363)) {
                ScreenStateManager.layers = SpriteDecoder.loadSpriteSheetById(Model2.sharedFlags, fontArchiveId * 1404696745);
            } else {
                didLoadAssets = false;
            }
        }

        return didLoadAssets;
    }

    // Same loading as loadAssets.
    static boolean tryLoadAssets() {
        // Apart from the second argument of each check call and of the font load, the body matches
        // loadAssets field for field.
        boolean didLoadAssets = true;

        if (TooltipCorners.cornerSprite == null) {
            if (Model2.sharedFlags.check(RegionConfig.regionId * 220793947, (short) -13865)) {
                TooltipCorners.cornerSprite = SpriteDecoder.loadSpriteById(Model2.sharedFlags, RegionConfig.regionId * 220793947);
            } else {
                didLoadAssets = false;
            }
        }

        if (frameSprite == null) {
            if (Model2.sharedFlags.check(SpareConfig.spareCount * -489372909, (short) -6837)) {
                frameSprite = SpriteDecoder.loadSpriteById(Model2.sharedFlags, SpareConfig.spareCount * -489372909);
            } else {
                didLoadAssets = false;
            }
        }

        if (TooltipBackground.backgroundSprite == null) {
            if (Model2.sharedFlags.check(borderSpriteId * 341015755, (short) -19353)) {
                TooltipBackground.backgroundSprite = SpriteDecoder.loadSpriteById(Model2.sharedFlags, borderSpriteId * 341015755);
            } else {
                didLoadAssets = false;
            }
        }

        if (null == font) {
            if (DualCache.sharedLoader.check(fontArchiveId * 1404696745, (short) -1868)) {
                font = HorizontalFiller.loadArchiveFile(DualCache.sharedLoader, fontArchiveId * 1404696745, -108141644);
            } else {
                didLoadAssets = false;
            }
        }

        if (ScreenStateManager.layers == null) {
            if (Model2.sharedFlags.check(fontArchiveId * 1404696745, (short) -31454)) {
                ScreenStateManager.layers = SpriteDecoder.loadSpriteSheetById(Model2.sharedFlags, fontArchiveId * 1404696745);
            } else {
                didLoadAssets = false;
            }
        }

        return didLoadAssets;
    }

    /**
     * Same flow and arithmetic as drawTooltip, including the early return while assets are
     * missing; only trailing call arguments differ.
     */
    public static void drawTooltipAlt(String text, boolean flush, RenderContext ctx, LayerBase layer, SpriteFactory fnt) {
        boolean canDraw = !ClientState2.configured || TooltipRenderer.loadAssets();
        if (!canDraw) {
            return;
        }

        // As in drawTooltip, only ClientState2.configured decides between the skinned and fallback
        // styles here.
        if (ClientState2.configured && canDraw) {
            SpriteFactory tooltipFont = font;
            LayerBase layerB = ctx.createPipelineB(tooltipFont, ScreenStateManager.layers, true);
            int textWidth = tooltipFont.getMaxLineWidth(text, 250, null, -1261718506);
            int textHeight = tooltipFont.getHeightChecked(text, 250, tooltipFont.lineSpacing * 473282401, null, 746536265);
            int borderSize = frameSprite.getCursor();
            int padding = borderSize + 4;
            int tooltipWidth = textWidth + padding + padding;
            int tooltipHeight = textHeight + padding + padding;
            if (tooltipWidth < minWidth * 1617244541) {
                tooltipWidth = minWidth * 1617244541;
            }

            if (tooltipHeight < ScriptRunner.tooltipMinHeight * -1215638197) {
                tooltipHeight = ScriptRunner.tooltipMinHeight * -1215638197;
            }

            int tooltipX = widthLayout.scaleDuration(tooltipWidth, client.baseWidth * 1428006787, (short) 9473) + offsetX * -1377368985;
            int tooltipY = heightLayout.computeSpan(tooltipHeight, client.baseHeight * 877589035, (short) 245) + offsetY * 1855839763;
            // Background inset and corner order follow drawTooltip exactly, so a change to one
            // drawing order has to be repeated in each of the three draw methods.
            ctx.createTextureAlt(TooltipBackground.backgroundSprite, false).drawTransformedImage(tooltipX + TooltipCorners.cornerSprite.getCursor(), tooltipY + TooltipCorners.cornerSprite.getIndex(), tooltipWidth - TooltipCorners.cornerSprite.getCursor() * 2, tooltipHeight - TooltipCorners.cornerSprite.getIndex() * 2, 1, 0, 0);
            ctx.createTextureAlt(TooltipCorners.cornerSprite, true).moveTo(tooltipX, tooltipY);
            TooltipCorners.cornerSprite.rewind();
            ctx.createTextureAlt(TooltipCorners.cornerSprite, true).moveTo(tooltipWidth + tooltipX - borderSize, tooltipY);
            TooltipCorners.cornerSprite.markStart();
            ctx.createTextureAlt(TooltipCorners.cornerSprite, true).moveTo(tooltipX + tooltipWidth - borderSize, tooltipY + tooltipHeight - borderSize);
            TooltipCorners.cornerSprite.rewind();
            ctx.createTextureAlt(TooltipCorners.cornerSprite, true).moveTo(tooltipX, tooltipY + tooltipHeight - borderSize);
            TooltipCorners.cornerSprite.markStart();
            ctx.createTextureAlt(frameSprite, true).fillRectangle(tooltipX, tooltipY + TooltipCorners.cornerSprite.getIndex(), borderSize, tooltipHeight - TooltipCorners.cornerSprite.getIndex() * 2);
            frameSprite.markEnd();
            ctx.createTextureAlt(frameSprite, true).fillRectangle(tooltipX + TooltipCorners.cornerSprite.getCursor(), tooltipY, tooltipWidth - TooltipCorners.cornerSprite.getCursor() * 2, borderSize);
            frameSprite.markEnd();
            ctx.createTextureAlt(frameSprite, true).fillRectangle(tooltipX + tooltipWidth - borderSize, tooltipY + TooltipCorners.cornerSprite.getIndex(), borderSize, tooltipHeight - TooltipCorners.cornerSprite.getIndex() * 2);
            frameSprite.markEnd();
            ctx.createTextureAlt(frameSprite, true).fillRectangle(tooltipX + TooltipCorners.cornerSprite.getCursor(), tooltipY + tooltipHeight - borderSize, tooltipWidth - TooltipCorners.cornerSprite.getCursor() * 2, borderSize);
            frameSprite.markEnd();
            layerB.drawText(text, padding + tooltipX, tooltipY + padding, tooltipWidth - 2 * padding, tooltipHeight - 2 * padding, -190377767 * TooltipColours.backgroundColour | 0xff000000, -1, 1, 1, 0, null, null, null, 0, 0, -601244499);
            RegionFactory.markOverlaps(tooltipX, tooltipY, tooltipWidth, tooltipHeight, (byte) -2);
        } else {
            int textWidth = fnt.getMaxLineWidth(text, 250, null, -31585530);
            // Fallback sizing matches drawTooltip: 13 per line, a box at (6, 6) and text at (10,
            // 10).
            int textHeight = fnt.countLines(text, 250, null, -1422848324) * 13;

            int border = 4;
            int textX = border + 6;
            int textY = border + 6;
            ctx.drawRect(textX - border, textY - border, textWidth + border + border, border + (textHeight + border), 0xFF000000, 0);
            ctx.fillQuad(textX - border, textY - border, textWidth + border + border, border + (textHeight + border), -1, 0);
            layer.drawText(text, textX, textY, textWidth, textHeight, -1, -1, 1, 1, 0, null, null, null, 0, 0, 819709479);
            RegionFactory.markOverlaps(textX - border, textY - border, textWidth + border + border, border + textHeight + border, (byte) 52);
        }

        // A StartupException from flushAll is caught and dropped here as well.
        if (flush) {
            try {
                ctx.flushAll(1333225275);
            } catch (StartupException ignored) {
            }
        }

    }

    /**
     * Construction always throws an Error, which the RuntimeException handler does not catch, so
     * this class is used only through its static members.
     */
    TooltipRenderer() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("al.<init>(").append(')').toString());
        }
    }

    /**
     * Same flow and arithmetic as drawTooltip; despite its name, no extra shadow pass is drawn.
     */
    public static void drawTooltipShadow(String text, boolean flush, RenderContext ctx, LayerBase layer, SpriteFactory fnt) {
        boolean canDraw = !ClientState2.configured || TooltipRenderer.loadAssets();
        if (!canDraw) {
            return;
        }

        if (ClientState2.configured && canDraw) {
            SpriteFactory tooltipFont = font;
            LayerBase layerB = ctx.createPipelineB(tooltipFont, ScreenStateManager.layers, true);
            int textWidth = tooltipFont.getMaxLineWidth(text, 250, null, -22249375);
            int textHeight = tooltipFont.getHeightChecked(text, 250, tooltipFont.lineSpacing * 473282401, null, 746536265);
            // The border thickness again comes from the edge sprite, so this method also needs
            // frameSprite to be loaded.
            int borderSize = frameSprite.getCursor();
            int padding = borderSize + 4;
            int tooltipWidth = textWidth + padding + padding;
            int tooltipHeight = textHeight + padding + padding;
            if (tooltipWidth < minWidth * 1617244541) {
                tooltipWidth = minWidth * 1617244541;
            }

            if (tooltipHeight < ScriptRunner.tooltipMinHeight * -1215638197) {
                tooltipHeight = ScriptRunner.tooltipMinHeight * -1215638197;
            }

            int tooltipX = widthLayout.scaleDuration(tooltipWidth, client.baseWidth * 1428006787, (short) 8538) + offsetX * -1377368985;
            int tooltipY = heightLayout.computeSpan(tooltipHeight, client.baseHeight * 877589035, (short) 245) + offsetY * 1855839763;
            ctx.createTextureAlt(TooltipBackground.backgroundSprite, false).drawTransformedImage(tooltipX + TooltipCorners.cornerSprite.getCursor(), tooltipY + TooltipCorners.cornerSprite.getIndex(), tooltipWidth - TooltipCorners.cornerSprite.getCursor() * 2, tooltipHeight - TooltipCorners.cornerSprite.getIndex() * 2, 1, 0, 0);
            ctx.createTextureAlt(TooltipCorners.cornerSprite, true).moveTo(tooltipX, tooltipY);
            TooltipCorners.cornerSprite.rewind();
            ctx.createTextureAlt(TooltipCorners.cornerSprite, true).moveTo(tooltipWidth + tooltipX - borderSize, tooltipY);
            TooltipCorners.cornerSprite.markStart();
            ctx.createTextureAlt(TooltipCorners.cornerSprite, true).moveTo(tooltipX + tooltipWidth - borderSize, tooltipY + tooltipHeight - borderSize);
            TooltipCorners.cornerSprite.rewind();
            ctx.createTextureAlt(TooltipCorners.cornerSprite, true).moveTo(tooltipX, tooltipY + tooltipHeight - borderSize);
            TooltipCorners.cornerSprite.markStart();
            ctx.createTextureAlt(frameSprite, true).fillRectangle(tooltipX, tooltipY + TooltipCorners.cornerSprite.getIndex(), borderSize, tooltipHeight - TooltipCorners.cornerSprite.getIndex() * 2);
            frameSprite.markEnd();
            ctx.createTextureAlt(frameSprite, true).fillRectangle(tooltipX + TooltipCorners.cornerSprite.getCursor(), tooltipY, tooltipWidth - TooltipCorners.cornerSprite.getCursor() * 2, borderSize);
            frameSprite.markEnd();
            ctx.createTextureAlt(frameSprite, true).fillRectangle(tooltipX + tooltipWidth - borderSize, tooltipY + TooltipCorners.cornerSprite.getIndex(), borderSize, tooltipHeight - TooltipCorners.cornerSprite.getIndex() * 2);
            frameSprite.markEnd();
            ctx.createTextureAlt(frameSprite, true).fillRectangle(tooltipX + TooltipCorners.cornerSprite.getCursor(), tooltipY + tooltipHeight - borderSize, tooltipWidth - TooltipCorners.cornerSprite.getCursor() * 2, borderSize);
            frameSprite.markEnd();
            layerB.drawText(text, padding + tooltipX, tooltipY + padding, tooltipWidth - 2 * padding, tooltipHeight - 2 * padding, -190377767 * TooltipColours.backgroundColour | 0xff000000, -1, 1, 1, 0, null, null, null, 0, 0, 176903946);
            // The skinned box reports its full bounds, the same as in the other two draw methods.
            RegionFactory.markOverlaps(tooltipX, tooltipY, tooltipWidth, tooltipHeight, (byte) -6);
        } else {
            int textWidth = fnt.getMaxLineWidth(text, 250, null, 1248310537);
            int textHeight = fnt.countLines(text, 250, null, -1921069226) * 13;

            int border = 4;
            int textX = border + 6;
            int textY = border + 6;
            // The fallback rectangle drawn here matches the one in the other two draw methods.
            ctx.drawRect(textX - border, textY - border, textWidth + border + border, border + (textHeight + border), 0xFF000000, 0);
            ctx.fillQuad(textX - border, textY - border, textWidth + border + border, border + (textHeight + border), -1, 0);
            layer.drawText(text, textX, textY, textWidth, textHeight, -1, -1, 1, 1, 0, null, null, null, 0, 0, 13874237);
            RegionFactory.markOverlaps(textX - border, textY - border, textWidth + border + border, border + textHeight + border, (byte) -12);
        }

        if (flush) {
            try {
                ctx.flushAll(208495304);
            } catch (StartupException ignored) {
            }
        }
    }

    /**
     * Stops the music hub and drops the pending archive and mixer, leaving the load state queued
     * (the same steps as ClientState.cancelLoad). ClientHolder2.serviceHub still refers to the
     * stopped hub afterwards.
     */
    public static void resetSession(int dummy) {
        try {
            // The hub is stopped before any field is cleared. If stop throws a RuntimeException,
            // the three assignments are skipped and the exception is wrapped.
            ClientHolder2.serviceHub.stop((byte) 25);
            ClientState.loadState = 1234263085;
            ClientState.pendingArchive = null;
            Helpers.fileCache = null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("al.w(").append(')').toString());
        }
    }

    /**
     * This can return a hub that resetSession has already stopped, because the holder is not
     * cleared.
     */
    public static MixerState getSession(int dummy) {
        try {
            // No null check is made; whatever the holder contains, including null, is returned.
            return ClientHolder2.serviceHub;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("al.g(").append(')').toString());
        }
    }

    // Pushes the current setting value onto the script's int stack.
    static final void pushSettingValue(ScriptState state, int dummy) {
        try {
            // The value comes from widgetBank.getValue on the shared state. An out-of-range stack
            // slot throws, and the exception is wrapped with the method tag.
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ClientState3.sharedState.widgetBank.getValue((byte) 2);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("al.akq(").append(')').toString());
        }
    }

    // Digests length bytes of data, starting at offset when it is positive, into 64 bytes.
    public static byte[] computeDigest(byte[] data, int offset, int length, int guard) {
        // Returns a fixed 64-byte digest. For length 10, update receives 80 bits, so only the
        // first length bytes of input count, even when input is the whole array.
        try {
            byte[] input;
            // A positive offset copies data[offset, offset+length) into a new array; if data is
            // too short, the index exception is wrapped. A zero or negative offset uses data as
            // is, starting at index 0.
            if (offset > 0) {
                if (guard == -1790967178) {
                    throw new IllegalStateException();
                }
                input = new byte[length];
                for (int index = 0; index < length; index++) {
                    if (guard == -1790967178) {
                        while (true) {}
                    }
                    input[index] = data[index + offset];
                }
            } else {
                input = data;
            }
            // The engine is reset before update and digest, so each call starts from a fresh
            // state.
            DigestEngine digest = new DigestEngine();
            digest.reset(1145405629);
            digest.update(input, 8 * length);
            byte[] output = new byte[64];
            digest.digest(output, 0, -38187426);
            return output;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("al.v(").append(')').toString());
        }
    }

    // Pops an index and pushes the client value stored at it.
    static final void pushVarValue(ScriptState state, byte dummy) {
        try {
            // The index is popped before the result is pushed, so the result takes the stack
            // position of the popped index. An index outside client.varValues throws, and the
            // exception is wrapped.
            int index = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = client.varValues[index];
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("al.uv(").append(')').toString());
        }
    }

    // Pops six values into the component's model transform.
    static final void setModelTransform(ObjectDefinition component, TileGroup context, ScriptState state, int guard) {
        try {
            // The six values are read in push order, and the first one pushed becomes
            // shiftX.
            state.intStackPointer -= 1444186814;
            component.shiftX = -1966266459 * state.intStack[-1511128099 * state.intStackPointer];
            component.shiftY = -484083407 * state.intStack[1 + -1511128099 * state.intStackPointer];
            component.modelRotationX = -269200881 * state.intStack[state.intStackPointer * -1511128099 + 2];
            component.modelRotationY = -685251919 * state.intStack[3 + state.intStackPointer * -1511128099];
            component.modelRotationZ = -182960563 * state.intStack[state.intStackPointer * -1511128099 + 4];
            component.modelZoom = state.intStack[5 + -1511128099 * state.intStackPointer] * -7433811;
            // The component is marked only after all six fields are set, so the mark follows the
            // new transform.
            ClientState.markEntitySeen(component, 16342619);
            // An interface is opened only when idKey is -1 and the context is not read-only, using
            // the component's idHash.
            if (-1252490165 * component.idKey == -1) {
                if (guard == 2069561020) {
                    throw new IllegalStateException();
                }
                if (!context.readOnly) {
                    if (guard == 2069561020) {
                        return;
                    }
                    Definition.openInterface(component.idHash * 1933656117, -134102267);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("al.ds(").append(')').toString());
        }
    }

    // Moves the dragged component with the mouse and fires its drag handlers; guard only feeds integrity checks.
    static final void processDrag(int guard) {
        try {
            // The dragged component is marked on every call, before the drag state is checked.
            ClientState.markEntitySeen(client.draggedComponent, 16342619);
            // The cycle counter advances on every call. The dead-zone check and the final cleanup
            // both compare against it.
            DragState.dragCycles += 2010425751;
            // The drag body runs only when both dragging and dragPressed are set. Otherwise
            // control falls to the cleanup at the end.
            if (client.dragging) {
                if (client.dragPressed) {
                    int mouseX = Input.mouse.getX(1846002571);
                    int mouseY = Input.mouse.getY(-372598212);
                    // Subtracting the grab offset keeps the grabbed point of the component under
                    // the mouse rather than its top-left corner.
                    int x = mouseX - -1242173773 * client.dragOffsetX;
                    int y = mouseY - client.dragOffsetY * -1624262183;
                    // The left and top clamps run before the right and bottom ones. If the
                    // component is wider than the clip area, the right clamp wins and x ends left
                    // of the bounds. For example, with bounds at 0, a clip of 500 and a component
                    // 100 wide, a wanted x of 450 becomes 400.
                    if (x < -1526883765 * client.dragBoundsX) {
                        if (guard <= 359450425) {
                            while (true) {}
                        }
                        x = client.dragBoundsX * -1526883765;
                    }
                    if (x + 2055229697 * client.draggedComponent.width > client.dragBoundsX * -1526883765 + 1078194775 * client.clipWidth) {
                        x = client.clipWidth * 1078194775 + -1526883765 * client.dragBoundsX - 2055229697 * client.draggedComponent.width;
                    }
                    if (y < client.dragBoundsY * 593435257) {
                        if (guard <= 359450425) {
                            return;
                        }
                        y = client.dragBoundsY * 593435257;
                    }
                    if (client.draggedComponent.height * 511913823 + y > client.clipHeight * -1367836903 + 593435257 * client.dragBoundsY) {
                        y = 593435257 * client.dragBoundsY + -1367836903 * client.clipHeight - client.draggedComponent.height * 511913823;
                    }
                    int localX;
                    int localY;
                    // Under playerStore, positions stay in screen terms. Otherwise they become
                    // relative to the bounds plus the parent's scroll. For example, x 150, bounds
                    // 100 and scroll 20 give 70.
                    if (client.dragParent == KeyedNode.playerStore) {
                        localX = x;
                        localY = y;
                    } else {
                        localX = client.dragParent.scrollX * 1550992531 + (x - client.dragBoundsX * -1526883765);
                        localY = -1287430741 * client.dragParent.scrollY + (y - client.dragBoundsY * 593435257);
                    }
                    // A release ends the drag. What happens depends on whether movement ever left
                    // the dead zone.
                    if (!Input.mouse.isPressed(-1083935930)) {
                        if (guard <= 359450425) {
                            return;
                        }
                        handled: {
                            // A completed drag fires onDragComplete with the local drop position
                            // and the target. A trade update is sent only when there is a target
                            // and the component has a config.
                            if (client.dragStarted) {
                                Interaction.endDrag(50475925);
                                if (null != client.draggedComponent.onDragComplete) {
                                    if (guard <= 359450425) {
                                        while (true) {}
                                    }
                                    Request event = new Request();
                                    event.primary = client.draggedComponent;
                                    event.sceneX = localX * -1491446455;
                                    event.sceneY = 586307575 * localY;
                                    event.secondary = client.dragTarget;
                                    event.args = client.draggedComponent.onDragComplete;
                                    SocketConnection.submitRequest(event, (byte) -92);
                                }
                                if (client.dragTarget != null && client.getComponentConfig(client.draggedComponent) != null) {
                                    if (guard <= 359450425) {
                                        return;
                                    }
                                    Timer.sendTradeUpdate(client.draggedComponent, client.dragTarget, -2054280951);
                                }
                            } else {
                                // released without dragging: open the menu at the press position
                                menuCheck: {
                                    if (1 != 65879581 * client.cameraYaw2) {
                                        if (guard <= 359450425) {
                                            while (true) {}
                                        }
                                        if (!BoxBlurFilter.isFeatureEnabled(-755416397)) {
                                            break menuCheck;
                                        }
                                        if (guard <= 359450425) {
                                            throw new IllegalStateException();
                                        }
                                    }
                                    // Every menu here opens at the press point, the drag
                                    // origin plus the grab offset, not at the release point.
                                    if (ClientState2.columnCount * 2016834281 > 2) {
                                        SpriteFactory.positionTooltip(-1242173773 * client.dragOffsetX + client.dragOriginX * -974595753,
                                                -1624262183 * client.dragOffsetY + client.dragOriginY * -1981436319, 2029308079);
                                        break handled;
                                    }
                                }
                                if (ByteCodec.checkTimerFlag((byte) -107)) {
                                    SpriteFactory.positionTooltip(-1242173773 * client.dragOffsetX + -974595753 * client.dragOriginX,
                                            client.dragOffsetY * -1624262183 + client.dragOriginY * -1981436319, 2029308079);
                                }
                            }
                        }
                        // All drag state is cleared after a release, whichever branch ran above.
                        client.draggedComponent = null;
                        client.dragParent = null;
                        // The same component and parent under the names the drag draw reads.
                        client.selectedEntity = client.dropTarget = null;
                        client.clipDragEnabled = false;
                    } else {
                        // Movement is tested only after enough cycles have passed. dragStarted
                        // becomes true once dx or dy moves beyond plus or minus useCursor. For
                        // example, with useCursor 5, dx 3 and dy -7 start the drag. Nothing in
                        // this method sets it back to false.
                        if (-1506253273 * DragState.dragCycles > client.draggedComponent.hoverCursor * 490720435) {
                            if (guard <= 359450425) {
                                return;
                            }
                            int dx = x - -974595753 * client.dragOriginX;
                            int dy = y - -1981436319 * client.dragOriginY;
                            if (dx <= client.draggedComponent.useCursor * 323167795) {
                                if (guard <= 359450425) {
                                    throw new IllegalStateException();
                                }
                                if (dx >= -(client.draggedComponent.useCursor * 323167795)) {
                                    if (guard <= 359450425) {
                                        return;
                                    }
                                    if (dy <= client.draggedComponent.useCursor * 323167795) {
                                        if (guard <= 359450425) {
                                            throw new IllegalStateException();
                                        }
                                        if (dy < -(client.draggedComponent.useCursor * 323167795)) {
                                            if (guard <= 359450425) {
                                                throw new IllegalStateException();
                                            }
                                            client.dragStarted = true;
                                        }
                                    } else {
                                        client.dragStarted = true;
                                    }
                                } else {
                                    client.dragStarted = true;
                                }
                            } else {
                                client.dragStarted = true;
                            }
                        }
                        // Once started, onDrag fires on every held cycle with the current local
                        // position, so handlers see each intermediate position.
                        if (null != client.draggedComponent.onDrag) {
                            if (guard <= 359450425) {
                                throw new IllegalStateException();
                            }
                            if (client.dragStarted) {
                                if (guard <= 359450425) {
                                    return;
                                }
                                Request event = new Request();
                                event.primary = client.draggedComponent;
                                event.sceneX = -1491446455 * localX;
                                event.sceneY = 586307575 * localY;
                                event.args = client.draggedComponent.onDrag;
                                SocketConnection.submitRequest(event, (byte) 2);
                            }
                        }
                    }
                    // Returning here skips the cleanup below while the drag is still active.
                    return;
                }
                if (guard <= 359450425) {
                    throw new IllegalStateException();
                }
            }
            // Without an active pressed drag, the state is cleared only after the cycle counter
            // passes its threshold, not on the first idle cycle.
            if (DragState.dragCycles * -1506253273 > 1) {
                if (guard <= 359450425) {
                    while (true) {}
                }
                client.draggedComponent = null;
                client.dragParent = null;
                client.selectedEntity = client.dropTarget = null;
                client.clipDragEnabled = false;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("al.lk(").append(')').toString());
        }
    }

}
