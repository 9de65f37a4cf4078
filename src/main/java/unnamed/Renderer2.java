/*
 * Draws everything that floats over actors in the 3D viewport, then the overhead labels gathered
 * while doing so; three small standalone helpers sit beside it. drawOverlays walks the actor slots
 * and calls projectAboveActor for each one, which writes a screen point into client.screenPos.
 * From that point it stacks bars, icons, markers and queued floating text upward. Overhead labels
 * are only recorded into the client.label arrays during that walk; a final loop spreads them apart
 * and draws them. client.screenPos and the static projected array are shared scratch that every
 * projection overwrites, so each read must follow its own projection. linkAfter, resetSlots and
 * applyStackOp each catch RuntimeException and rethrow it through ExceptionWrapper.wrap with a
 * short marker string.
 */
package unnamed;

/**
 * The class declares no instance fields, so its instances carry no state of their own.
 */
public class Renderer2 {
    /**
     * The three shared instances all come from the empty no-argument constructor, so DEFAULT, ALT
     * and EMPTY can only be told apart by reference.
     */
    public static final Renderer2 DEFAULT = new Renderer2();
    static final Renderer2 ALT = new Renderer2();
    static final Renderer2 EMPTY = new Renderer2();

    /**
     * Package-private and empty, so code outside the package can neither create instances nor
     * subclass; it can only use DEFAULT.
     */
    Renderer2() {

    }

    /**
     * Moves node into a doubly linked list directly after other. If node is still linked (next not
     * null), unlinkChecked first takes it out of its current list so it never sits in two places.
     * other.next must not be null, because node.next.prev is written through it; a null there
     * becomes a NullPointerException wrapped by the catch.
     */
    public static void linkAfter(AudioSource node, AudioSource other, int _garbage) {
        try {
            if (node.next != null) {
                if (_garbage >= -1156766106) {
                    while (true) {
                    }
                }
                node.unlinkChecked(-885011308);
            }

            // node's own links are filled first, reading other.next before anything changes it.
            // The two writes that follow go through node.next and node.prev, so the old
            // successor's prev and other's next both end up pointing at node. Reordering these
            // lines would lose the old successor.
            node.next = other.next;
            node.prev = other;
            node.next.prev = node;
            node.prev.next = node;
        } catch (RuntimeException exception) {
            // The marker string identifies the failing method inside the wrapped exception; each
            // method in this class uses the same pattern with its own marker.
            throw ExceptionWrapper.wrap(exception, new StringBuilder().append("md.o(").append(')').toString());
        }
    }

    /** Client ticks a second: one tick is 20 ms, as RegionEncoder counts them. */
    static final int TICKS_PER_SECOND = 1000 / 20;

    /** Screen x, y and depth of the last point projectAboveActor projected. */
    static final float[] projected = new float[3];

    /**
     * Projects the point height units above the actor's position through the client's renderer
     * into client.screenPos. A point nearer than 50 units to the camera (TileRenderer's limit) is
     * not on screen: both coordinates are set to -1.
     */
    static void projectAboveActor(Actor actor, int height) {
        Location position = actor.getTransform().position;
        // Position fields are cast to int, so fractions are dropped, and height is subtracted from
        // y, which is how a point above the actor is expressed here.
        ByteIntSetting.modelCache.projectToScreen((int) position.x, (int) position.y - height, (int) position.z, projected);
        if (projected[2] < 50.0F) {
            // The -1 pair tells callers there is no usable position; drawOverlays checks
            // screenPos[0] right after each projection and skips the dependent drawing.
            client.screenPos[0] = -1.0F;
            client.screenPos[1] = -1.0F;
        } else {
            client.screenPos[0] = projected[0];
            client.screenPos[1] = projected[1];
        }
    }

    /**
     * Empties every slot of one container, setting item id to -1 and count to 0. The container is
     * found by id and sort flag, and a null result makes the call a silent no-op. The loop is
     * bounded by itemIds alone, so counts must be at least as long.
     */
    static void resetSlots(int containerId, boolean sort, int _garbage) {
        try {
            InventoryContainer container = InventoryContainer.find(containerId, sort, (byte) -25);
            if (null == container) {
                return;
            }

            for (int i = 0; i < container.itemIds.length; i++) {
                if (_garbage <= -1034092799) {
                    throw new IllegalStateException();
                }
                container.itemIds[i] = -1;
                container.counts[i] = 0;
            }
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, new StringBuilder().append("md.n(").append(')').toString());
        }
    }

    /**
     * Script operation that takes two ints from the state's int stack and leaves one. It reads the
     * two adjacent entries at the moved pointer and the slot after it, combines them through
     * TextCollator.getArrayEntry, and stores the result. Every access to intStackPointer here
     * multiplies it by the same constant, so any new index into the stack must do so as well.
     */
    static final void applyStackOp(ScriptState state, byte _garbage) {
		try {
			state.intStackPointer -= 1913051370;
			int first = state.intStack[state.intStackPointer * -1511128099];
			int second = state.intStack[1 + -1511128099 * state.intStackPointer];
			// Java evaluates the array index, including the compound pointer update, before the
			// right-hand side. The pointer has therefore already moved when getArrayEntry runs,
			// and if that call throws, the pointer change remains while the slot is never written.
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = TextCollator.getArrayEntry(first, second, true, (byte) -45);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append("md.us(").append(')').toString());
		}
    }

    /**
     * Draws overlays inside the viewport whose top-left corner is (xOffset, yOffset) and whose
     * size is maxX by maxY; those four values rebuild the clip after every clipped draw.
     * canvasWidth and canvasHeight are only passed on to the link drawing near the end. Each actor
     * gets, in order: projection, label recording, effect bars, head icons, markers and queued
     * floating text. Link lines and the recorded labels follow after all actors.
     */
    static final void drawOverlays(int xOffset, int yOffset, int maxX, int maxY, int canvasWidth, int canvasHeight, byte _garbage) {
        try {
            // The first count slots are actors in client.npcs reached through
            // PlayerSync.activeIndices. Slots from count onward are entries of client.npcIndices
            // looked up in client.objectCache.
            int count = -613118529 * PlayerSync.activeCount;
            int[] indices = PlayerSync.activeIndices;
            // Labels recorded by the previous call are discarded; the final loop draws only the
            // ones recorded during this call.
            client.labelCount = 0;

            int limit;
            // In game mode 3 the slots are every entry of ArchiveManager.models rather than the
            // two actor lists.
            if (1249333793 * client.gameMode == 3) {
                if (_garbage <= 1) {
                    return;
                }
                limit = ArchiveManager.models.length;
            } else {
                // limit places the two lists back to back. For example, with count 5 and a tracked
                // count of 3, slots 0 to 4 come from client.npcs and slots 5 to 7 from
                // npcIndices[0] to npcIndices[2].
                limit = count + (client.trackedCount * -581940065);
            }

            for (int slot = 0; slot < limit; ++slot) {
                if (_garbage <= 1) {
                    throw new IllegalStateException();
                }
                Actor actor;
                Definition2 def = null;
                if (3 == client.gameMode * 1249333793) {
                    SceneLocation2 model = ArchiveManager.models[slot];
                    // Uninitialised models are skipped before they can affect labels or the
                    // overlay stack.
                    if (!model.initialized) {
                        continue;
                    }

                    actor = model.getCurrentSprite(103510139);
                    // In this mode an actor is drawn only when its clickCycle matches
                    // client.basePlane; unlike the other branch, there is no same-plane fallback.
                    if (-604362379 * actor.clickCycle != 1493138989 * client.basePlane) {
                        if (_garbage <= 1) {
                            return;
                        }
                        continue;
                    }

                    // A non-negative kind marks the actor as an NpcActor and gives def. A negative
                    // kind leaves def null, and the icon step later casts such an actor to
                    // SlotContext when it is not visible, so it must be one.
                    if (!(31744837 * model.kind < 0)) {
                        if (_garbage <= 1) {
                            return;
                        }
                        def = ((NpcActor) actor).npcDef;
                        // When multiVarbitIds is set, the definition used is the one resolveChild
                        // returns for the default config; a null result skips the actor for this
                        // frame.
                        if (def.multiVarbitIds != null) {
                            if (_garbage <= 1) {
                                while (true) {
                                }
                            }
                            def = def.resolveChild(EntityDefinition2.defaultConfig, (byte) 101);
                            if (null == def) {
                                if (_garbage <= 1) {
                                    throw new IllegalStateException();
                                }
                                continue;
                            }
                        }
                    }
                } else {
                    if (slot < count) {
                        if (_garbage <= 1) {
                            while (true) {
                            }
                        }
                        // Actors in the first part are looked up through the active index array,
                        // not by slot number directly.
                        actor = client.npcs[indices[slot]];
                    } else {
                        // The cached value is cast to Actor and then to NpcActor, so every slot
                        // from count onward must hold an NPC actor.
                        actor = (Actor) ((CacheNode) client.objectCache.getEntry(client.npcIndices[slot - count])).value;

                        def = ((NpcActor) actor).npcDef;
                        if (null != def.multiVarbitIds) {
                            if (_garbage <= 1) {
                                return;
                            }
                            def = def.resolveChild(EntityDefinition2.defaultConfig, (byte) 61);
                            if (def == null) {
                                continue;
                            }
                        }
                    }

                    // A negative animCycle hides the actor completely, before any projection or
                    // label work.
                    if (actor.animCycle * 280211169 < 0) {
                        if (_garbage <= 1) {
                            throw new IllegalStateException();
                        }
                        continue;
                    }

                    // An actor whose clickCycle differs from the current basePlane is still drawn
                    // if it shares the local player's plane; otherwise it is skipped.
                    if (1493138989 * client.basePlane != -604362379 * actor.clickCycle) {
                        if (_garbage <= 1) {
                            return;
                        }
                        if (ClientHolder.localPlayer.plane != actor.plane) {
                            if (_garbage <= 1) {
                                return;
                            }
                            continue;
                        }
                    }
                }

                // The point is placed at the actor's full height, and every element after this is
                // stacked upward from that screen position.
                projectAboveActor(actor, actor.getHeightAt((byte) 81));
                // Points nearer than the projection's depth limit come back with x at -1, and any
                // other negative x is treated the same way. Off-screen actors therefore get no
                // label, bar, icon, marker or queued text.
                if (client.screenPos[0] < 0.0F) {
                    if (_garbage <= 1) {
                        throw new IllegalStateException();
                    }
                    continue;
                }

                // Only busy actors with an overhead record add a label. Once labelCount reaches
                // labelCapacity, later labels are dropped for this frame rather than overwriting
                // earlier ones.
                if (actor.isBusy(-2089989192)) {
                    if (_garbage <= 1) {
                        return;
                    }
                    RecordDef effect = actor.getOverhead(-1444660603);
                    if (null != effect) {
                        if (_garbage <= 1) {
                            return;
                        }
                        if (client.labelCount * -1924593223 < 452038425 * client.labelCapacity) {
                            if (_garbage <= 1) {
                                while (true) {
                                }
                            }
                            // labelWidth holds half the text width in the session font, because
                            // the layout loop treats labelX as the label's centre and tests centre
                            // plus or minus half width.
                            client.labelWidth[client.labelCount * -1924593223] = FontHolder.sessionState.measureWidth(effect.getLabelChecked(-1367811291), 2119346151) / 2;

                            client.labelX[-1924593223 * client.labelCount] = (int) client.screenPos[0];
                            client.labelY[client.labelCount * -1924593223] = (int) client.screenPos[1];
                            // The record itself is kept so the final loop can read its text,
                            // colour code, effect kind and progress values from it.
                            client.cachedSprites[-1924593223 * client.labelCount] = effect;
                            client.labelCount += 1328426121;
                        }
                    }
                }

                // y is the running top of this actor's overlay stack. It starts at the projected y
                // plus yOffset minus the session font's baseOffset, and each drawn element moves
                // it up by its own height plus a 2-pixel gap.
                int y = (int) (yOffset + client.screenPos[1]) - 510623935 * FontHolder.sessionState.baseOffset;
                boolean drewAny = false;

                // Effect bars and head icons are drawn only when the actor's visible flag is
                // false; markers and queued text are drawn either way.
                if (!actor.visible) {
                    if (_garbage <= 1) {
                        while (true) {
                        }
                    }
                    if (!actor.actorList.isEmpty(-331433458)) {
                        if (_garbage <= 1) {
                            while (true) {
                            }
                        }
                        // Each ActorEffect is asked for its bounds at the current tick. Non-null
                        // bounds produce a bar; null bounds mean nothing is drawn now.
                        for (ActorEffect effect = (ActorEffect) actor.actorList.first(-1885927975); null != effect; effect = (ActorEffect) actor.actorList.next(1397888020)) {
                            if (_garbage <= 1) {
                                return;
                            }
                            ComponentBounds bounds = effect.getBounds(-1428707635 * client.tickCounter, -430191125);
                            if (bounds != null) {
                                if (_garbage <= 1) {
                                    return;
                                }
                                LocSlots slots = effect.type;
                                // Only SlotContext actors can switch to the combat image pair;
                                // every other actor uses slots B and A.
                                SlotContext slotContext = actor instanceof SlotContext ? (SlotContext) actor : null;

                                RasterCanvas left;
                                RasterCanvas right;

                                if (null != slotContext) {
                                    if (_garbage <= 1) {
                                        throw new IllegalStateException();
                                    }
                                    if (slotContext.inCombat) {
                                        if (_garbage <= 1) {
                                            throw new IllegalStateException();
                                        }
                                        // In combat the background image comes from slot D and the
                                        // fill from slot C; otherwise from B and A. A bar is drawn
                                        // only when both images of the chosen pair are present.
                                        left = slots.getSlotDChecked(ByteIntSetting.modelCache, 861573904);
                                        right = slots.getSlotCChecked(ByteIntSetting.modelCache, 0xff0000);
                                    } else {
                                        left = slots.getSlotBChecked(ByteIntSetting.modelCache, 0xff00);
                                        right = slots.getSlotAChecked(ByteIntSetting.modelCache, (byte) -58);
                                    }
                                } else {
                                    left = slots.getSlotBChecked(ByteIntSetting.modelCache, 0xff00);
                                    right = slots.getSlotAChecked(ByteIntSetting.modelCache, (byte) -58);
                                }

                                if (left != null) {
                                    if (_garbage <= 1) {
                                        while (true) {
                                        }
                                    }
                                    if (right != null) {
                                        if (_garbage <= 1) {
                                            while (true) {
                                            }
                                        }
                                        // drewAny records that at least one bar was drawn, so the
                                        // fixed gap applied after the effect loop is skipped.
                                        drewAny = true;

                                        int alpha = 255;
                                        int radius = -1;

                                        // age counts ticks since bounds.left, and bounds.height is
                                        // the number of ticks the fill takes. bounds.width and
                                        // bounds.top give the final and starting fill as fractions
                                        // out of 255 of the fill image's width, so xPos is the
                                        // final fill in pixels.
                                        int age = -1428707635 * client.tickCounter - 1688636733 * bounds.left;
                                        int xPos = 1241190389 * bounds.width * right.getImageWidth() / 255;

                                        int width;
                                        // Once age reaches the duration, the fill stays at its
                                        // final width. If slots.flagC is non-negative the bar
                                        // fades, with alpha = ((duration + flagE - age) << 8) /
                                        // (flagE - flagC). For example, duration 20, flagE 30,
                                        // flagC 10 and age 40 give (10 << 8) / 20 = 128, half
                                        // transparent; at age 20 the result is 384, drawn opaque.
                                        if (age >= bounds.height * 1165864055) {
                                            if (slots.flagC * -390213367 >= 0) {
                                                alpha = (bounds.height * 1165864055 + 161960907 * slots.flagE - age << 8) / (161960907 * slots.flagE - -390213367 * slots.flagC);
                                            }
                                            width = xPos;
                                        } else {
                                            if (_garbage <= 1) {
                                                while (true) {
                                                }
                                            }
                                            int start;
                                            // Before the duration ends, the fill grows from its
                                            // starting width toward the final one in steps of
                                            // flagD ticks, because age is rounded down to a
                                            // multiple of flagD. With flagD 0, start stays 0 and
                                            // the bar keeps its starting width until the duration
                                            // is reached.
                                            if (0 == slots.flagD * 433598805) {
                                                if (_garbage <= 1) {
                                                    while (true) {
                                                    }
                                                }
                                                start = 0;
                                            } else {
                                                start = age / (slots.flagD * 433598805) * (433598805 * slots.flagD);
                                            }

                                            int core = right.getImageWidth() * (bounds.top * 209239305) / 255;
                                            // For example, a fill image 100 wide with final
                                            // fraction 255, starting fraction 51, duration 40,
                                            // step 10 and age 25 gives xPos 100, core 20 and start
                                            // 20. The width is then (100 - 20) * 20 / 40 + 20 =
                                            // 60.
                                            width = (xPos - core) * start / (1165864055 * bounds.height) + core;
                                        }

                                        // Any bar with a positive final fill is kept at least 2
                                        // pixels wide, so even a tiny fraction stays visible.
                                        if (bounds.width * 1241190389 > 0) {
                                            if (_garbage <= 1) {
                                                while (true) {
                                                }
                                            }
                                            if (width < 2) {
                                                if (_garbage <= 1) {
                                                    return;
                                                }
                                                width = 2;
                                            }
                                        }

                                        // The bar is as tall as the background image and is
                                        // centred on the projected x by that image's width; y
                                        // first moves up by that height, so the bar's top is at
                                        // the new y.
                                        int shadowRadius = left.getImageHeight();
                                        int drawX = (int) (client.screenPos[0] + xOffset - (left.getImageWidth() >> 1));
                                        y -= shadowRadius;

                                        // alpha stays 255 unless the fade step above changed it.
                                        // Values of 255 or more, and any negative value, are drawn
                                        // fully opaque; values in between are blended by putting
                                        // alpha in the top byte of the colour passed to drawImage.
                                        if (alpha >= 0) {
                                            if (_garbage <= 1) {
                                                return;
                                            }
                                            if (alpha >= 255) {
                                                left.drawDot(drawX, y);
                                                // The rectangle from drawX to drawX + width limits
                                                // the fill image, so only the filled part shows over
                                                // the full-width background.
                                                ByteIntSetting.modelCache.setRect(drawX, y, drawX + width, shadowRadius + y);
                                                right.drawDot(drawX, y);
                                            } else {
                                                if (_garbage <= 1) {
                                                    while (true) {
                                                    }
                                                }
                                                int color = alpha << 24 | 0xffffff;
                                                left.drawImage(drawX, y, 0, color, 1);
                                                ByteIntSetting.modelCache.setRect(drawX, y, drawX + width, shadowRadius + y);
                                                right.drawImage(drawX, y, 0, color, 1);
                                            }
                                        } else {
                                            left.drawDot(drawX, y);
                                            ByteIntSetting.modelCache.setRect(drawX, y, drawX + width, shadowRadius + y);
                                            right.drawDot(drawX, y);
                                        }

                                        // The clip is reset to the whole viewport after every bar,
                                        // so later draws are not cut to the last bar's rectangle.
                                        ByteIntSetting.modelCache.scissorRegion(xOffset, yOffset, xOffset + maxX, maxY + yOffset);
                                        y -= 2;
                                    }
                                }
                            } else if (effect.isExpired(-124845503)) {
                                if (_garbage <= 1) {
                                    while (true) {
                                    }
                                }
                                // The expiry test runs only when bounds is null, so an effect that
                                // still reports bounds is drawn even if it has expired. Expired
                                // effects without bounds are released.
                                effect.release(-2080121537);
                            }
                        }
                    }
                }

                // When no bar was drawn, the stack still moves up by the shared table's baseWidth
                // plus 2, reserving that space in place of bars.
                if (!drewAny) {
                    if (_garbage <= 1) {
                        return;
                    }
                    y -= 2 + SharedTable.sharedTable.baseWidth * 253575709;
                }

                if (!actor.visible) {
                    // A null def leads to the SlotContext path. headIcon picks a glyph from
                    // ClientHolder2.glyphs and walkAnim picks a sprite from ClientUtils2.sprites,
                    // with -1 meaning none. Both are drawn 12 pixels left of the projected x, and
                    // each one drawn moves the stack up by its height plus 2.
                    if (def == null) {
                        if (_garbage <= 1) {
                            return;
                        }
                        SlotContext slotContext = (SlotContext) actor;

                        if (-1 != slotContext.headIcon * 864134957) {
                            if (_garbage <= 1) {
                                return;
                            }
                            RasterCanvas glyph = ClientHolder2.glyphs[slotContext.headIcon * 864134957];
                            y -= glyph.getImageHeight();
                            glyph.drawDot((int) (client.screenPos[0] + xOffset - 12.0F), y);
                            y -= 2;
                        }

                        if (slotContext.walkAnim * -693544027 != -1) {
                            if (_garbage <= 1) {
                                return;
                            }
                            RasterCanvas sprite = ClientUtils2.sprites[-693544027 * slotContext.walkAnim];
                            y -= sprite.getImageHeight();
                            sprite.drawDot((int) (client.screenPos[0] + xOffset - 12.0F), y);
                            y -= 2;
                        }
                    } else {
                        // With a definition, ambientAnim picks a sprite only when it is a valid
                        // index into ClientUtils2.sprites; negative or oversized values draw
                        // nothing and leave y unchanged. Unlike the icons above, this sprite is
                        // centred by its own width.
                        if (!(def.ambientAnim * 1944128219 < 0) && !(def.ambientAnim * 1944128219 >= ClientUtils2.sprites.length)) {
                            if (_garbage <= 1) {
                                while (true) {
                                }
                            }
                            RasterCanvas sprite = ClientUtils2.sprites[1944128219 * def.ambientAnim];
                            y -= sprite.getImageHeight();

                            sprite.drawDot((int) (client.screenPos[0] + xOffset - (sprite.getImageWidth() >> 1)), y);
                            y -= 2;
                        }
                    }
                }

                // SlotContext actors match rank-10 markers whose lastY equals this slot's entry in
                // the active index array. Other actors match rank-1 markers against their
                // npcIndices entry.
                if (actor instanceof SlotContext) {
                    if (_garbage <= 1) {
                        throw new IllegalStateException();
                    }
                    if (slot >= 0) {
                        if (_garbage <= 1) {
                            while (true) {
                            }
                        }
                        int stamp = 0;
                        GameUi[] markers = client.overheadMarkers;

                        // Every matching marker is drawn just above the current y at the same
                        // height, so several matches overlap rather than stack; only the tallest
                        // is reserved afterwards.
                        for (GameUi marker : markers) {
                            if (_garbage <= 1) {
                                return;
                            }
                            if (marker != null) {
                                if (_garbage <= 1) {
                                    return;
                                }
                                if (-1784301433 * marker.rank == 10) {
                                    if (_garbage <= 1) {
                                        return;
                                    }
                                    if (-1859214709 * marker.lastY == indices[slot]) {
                                        RasterCanvas sprite = Archive2.orbSprites[1778736883 * marker.gate];
                                        if (sprite.getImageHeight() > stamp) {
                                            stamp = sprite.getImageHeight();
                                        }

                                        sprite.drawDot((int) (xOffset + client.screenPos[0] - 12.0F), y - sprite.getImageHeight());
                                    }
                                }
                            }
                        }

                        // The stack moves up once per actor, by the tallest matching marker plus
                        // 2, not once per marker.
                        if (stamp > 0) {
                            if (_garbage <= 1) {
                                while (true) {
                                }
                            }
                            y -= 2 + stamp;
                        }
                    }
                } else {
                    int stamp = 0;
                    GameUi[] markers = client.overheadMarkers;

                    for (GameUi marker : markers) {
                        if (_garbage <= 1) {
                            throw new IllegalStateException();
                        }
                        if (marker != null) {
                            if (_garbage <= 1) {
                                return;
                            }
                            if (1 == -1784301433 * marker.rank) {
                                if (_garbage <= 1) {
                                    while (true) {
                                    }
                                }
                                // slot - count is this actor's position in npcIndices, the same
                                // offset used when it was fetched from the cache.
                                if (client.npcIndices[slot - count] == -1859214709 * marker.lastY) {
                                    RasterCanvas sprite = Archive2.orbSprites[1778736883 * marker.gate];
                                    // The height is counted before the blink test, so a blinking
                                    // marker reserves its space even in frames where it is hidden,
                                    // and the elements stacked above it do not shift between
                                    // frames.
                                    if (sprite.getImageHeight() > stamp) {
                                        stamp = sprite.getImageHeight();
                                    }

                                    // a marker with a rate blinks, visible for the first half of each period
                                    boolean active;
                                    // An energy of 0 means the marker does not blink and always
                                    // shows.
                                    if (0 == -979498605 * marker.energy) {
                                        if (_garbage <= 1) {
                                            while (true) {
                                            }
                                        }
                                        active = true;
                                    } else {
                                        // For example, 50 ticks a second and energy 10 give a half
                                        // period of 50*1000/10/2 = 2500, so the marker shows while
                                        // tickCounter modulo 5000 is below 2500.
                                        int halfPeriod = TICKS_PER_SECOND * 1000 / (marker.energy * -979498605) / 2;
                                        if (client.tickCounter * -1428707635 % (halfPeriod * 2) < halfPeriod) {
                                            if (_garbage <= 1) {
                                                throw new IllegalStateException();
                                            }
                                            active = true;
                                        } else {
                                            active = false;
                                        }
                                    }

                                    if (active) {
                                        if (_garbage <= 1) {
                                            while (true) {
                                            }
                                        }
                                        sprite.drawDot((int) (client.screenPos[0] + xOffset - 12.0F), y - sprite.getImageHeight());
                                    }
                                }
                            }
                        }
                    }

                    if (stamp > 0) {
                        if (_garbage <= 1) {
                            return;
                        }
                        y -= 2 + stamp;
                    }
                }

                // Queued floating text. Each of the shared table's slotCount queue positions holds
                // an end tick in queueDeadline, a first config id in queueId and an optional
                // second id in queueParamA. A negative deadline with a negative first id is
                // skipped as empty.
                for (int queue = 0; queue < 788821203 * SharedTable.sharedTable.slotCount; ++queue) {
                    int queueEnd = actor.queueDeadline[queue];
                    int bankA = actor.queueId[queue];
                    ConfigDefinition configA = null;
                    int heightA = 0;

                    if (bankA >= 0) {
                        if (_garbage <= 1) {
                            while (true) {
                            }
                        }
                        // An entry whose end tick has already passed is skipped but not cleared;
                        // its deadline stays as it is.
                        if (queueEnd <= -1428707635 * client.tickCounter) {
                            if (_garbage <= 1) {
                                while (true) {
                                }
                            }
                            continue;
                        }

                        configA = PatternEffect.soundBank.getConfig(actor.queueId[queue], 559043799);
                        // The first config's colorMix is the entry's lifetime in ticks. It serves
                        // below as the duration for the start check, the drift and the fade.
                        heightA = 121000729 * configA.colorMix;
                    } else if (queueEnd < 0) {
                        continue;
                    }

                    int bankB = actor.queueParamA[queue];
                    ConfigDefinition configB = null;
                    if (bankB >= 0) {
                        if (_garbage <= 1) {
                            throw new IllegalStateException();
                        }
                        configB = PatternEffect.soundBank.getConfig(bankB, 418315138);
                    }

                    // An entry becomes visible lifetime ticks before its end. With end 120 and
                    // lifetime 30, it stays hidden until tick 90 and shows from tick 90 to 119.
                    if (queueEnd - heightA > -1428707635 * client.tickCounter) {
                        if (_garbage <= 1) {
                            return;
                        }
                        continue;
                    }

                    // An entry with no first config but a non-negative deadline is reached only
                    // after its deadline, and is reset to -1 so later frames skip it at the
                    // deadline test.
                    if (null == configA) {
                        if (_garbage <= 1) {
                            return;
                        }
                        actor.queueDeadline[queue] = -1;
                        continue;
                    }

                    // Queued text is placed at half the actor's height, and each queue position
                    // adds its own fixed x and y offset from the shared table. Every position
                    // projects again and overwrites client.screenPos, so these offsets never add
                    // up across positions.
                    projectAboveActor(actor, actor.getHeightAt((byte) 26) / 2);
                    if (client.screenPos[0] > -1.0F) {
                        if (_garbage <= 1) {
                            while (true) {
                            }
                        }
                        client.screenPos[0] += (float) SharedTable.sharedTable.slotIds[queue];
                        client.screenPos[1] += (float) SharedTable.sharedTable.slotOffsets[queue];

                        int widthA = 0;
                        int widthB = 0;
                        int widthC = 0;
                        int widthD = 0;
                        int offsetA = 0;
                        int offsetB = 0;
                        int offsetC = 0;
                        int offsetD = 0;
                        RasterCanvas modelE = null;
                        RasterCanvas modelF = null;
                        RasterCanvas modelG = null;
                        RasterCanvas modelH = null;
                        int widthE = 0;
                        int widthF = 0;
                        int widthG = 0;
                        int widthH = 0;
                        int offsetE = 0;
                        int offsetF = 0;
                        int offsetG = 0;
                        int offsetH = 0;
                        int totalHeight = 0;
                        // Each config supplies up to four images, and any of them may be missing:
                        // secondary as the left piece, auxiliary after it, tertiary tiled behind
                        // the text, and primary as the right piece. For each image present, the
                        // first value fillPixels writes into the shared client.scratchBounds is
                        // kept as its x offset and subtracted when it is drawn.
                        RasterCanvas modelA = configA.getSecondaryModel(ByteIntSetting.modelCache, 1734222762);
                        if (null != modelA) {
                            if (_garbage <= 1) {
                                return;
                            }
                            widthA = modelA.getImageWidth();
                            int modelHeight = modelA.getImageHeight();
                            if (modelHeight > totalHeight) {
                                if (_garbage <= 1) {
                                    while (true) {
                                    }
                                }
                                totalHeight = modelHeight;
                            }

                            modelA.fillPixels(client.scratchBounds);
                            offsetA = client.scratchBounds[0];
                        }

                        RasterCanvas modelB = configA.getTertiaryModel(ByteIntSetting.modelCache, -1602140488);
                        if (null != modelB) {
                            if (_garbage <= 1) {
                                while (true) {
                                }
                            }
                            widthB = modelB.getImageWidth();
                            int modelHeight = modelB.getImageHeight();
                            if (modelHeight > totalHeight) {
                                if (_garbage <= 1) {
                                    while (true) {
                                    }
                                }
                                totalHeight = modelHeight;
                            }

                            modelB.fillPixels(client.scratchBounds);
                            offsetB = client.scratchBounds[0];
                        }

                        RasterCanvas modelC = configA.getAuxModel(ByteIntSetting.modelCache, 1610944767);
                        if (null != modelC) {
                            if (_garbage <= 1) {
                                throw new IllegalStateException();
                            }
                            widthC = modelC.getImageWidth();
                            int modelHeight = modelC.getImageHeight();
                            if (modelHeight > totalHeight) {
                                if (_garbage <= 1) {
                                    return;
                                }
                                totalHeight = modelHeight;
                            }

                            modelC.fillPixels(client.scratchBounds);
                            offsetC = client.scratchBounds[0];
                        }

                        RasterCanvas modelD = configA.getPrimaryModelOrThrow(ByteIntSetting.modelCache, (byte) 3);
                        if (null != modelD) {
                            if (_garbage <= 1) {
                                return;
                            }
                            widthD = modelD.getImageWidth();
                            int modelHeight = modelD.getImageHeight();
                            if (modelHeight > totalHeight) {
                                totalHeight = modelHeight;
                            }

                            modelD.fillPixels(client.scratchBounds);
                            offsetD = client.scratchBounds[0];
                        }

                        // The second config's four images follow the same pattern and stay null
                        // when there is no second config.
                        if (configB != null) {
                            if (_garbage <= 1) {
                                while (true) {
                                }
                            }
                            modelE = configB.getSecondaryModel(ByteIntSetting.modelCache, 1362675125);
                            if (modelE != null) {
                                widthE = modelE.getImageWidth();
                                int modelHeight = modelE.getImageHeight();
                                if (modelHeight > totalHeight) {
                                    if (_garbage <= 1) {
                                        throw new IllegalStateException();
                                    }
                                    totalHeight = modelHeight;
                                }

                                modelE.fillPixels(client.scratchBounds);
                                offsetE = client.scratchBounds[0];
                            }

                            modelF = configB.getTertiaryModel(ByteIntSetting.modelCache, -822935454);
                            if (modelF != null) {
                                if (_garbage <= 1) {
                                    while (true) {
                                    }
                                }
                                widthF = modelF.getImageWidth();
                                int modelHeight = modelF.getImageHeight();
                                if (modelHeight > totalHeight) {
                                    if (_garbage <= 1) {
                                        return;
                                    }
                                    totalHeight = modelHeight;
                                }

                                modelF.fillPixels(client.scratchBounds);
                                offsetF = client.scratchBounds[0];
                            }

                            modelG = configB.getAuxModel(ByteIntSetting.modelCache, 1610944767);
                            if (null != modelG) {
                                widthG = modelG.getImageWidth();
                                int modelHeight = modelG.getImageHeight();
                                if (modelHeight > totalHeight) {
                                    if (_garbage <= 1) {
                                        while (true) {
                                        }
                                    }
                                    totalHeight = modelHeight;
                                }

                                modelG.fillPixels(client.scratchBounds);
                                offsetG = client.scratchBounds[0];
                            }

                            modelH = configB.getPrimaryModelOrThrow(ByteIntSetting.modelCache, (byte) 3);
                            if (modelH != null) {
                                if (_garbage <= 1) {
                                    return;
                                }
                                widthH = modelH.getImageWidth();
                                int modelHeight = modelH.getImageHeight();
                                if (modelHeight > totalHeight) {
                                    if (_garbage <= 1) {
                                        while (true) {
                                        }
                                    }
                                    totalHeight = modelHeight;
                                }

                                modelH.fillPixels(client.scratchBounds);
                                offsetH = client.scratchBounds[0];
                            }
                        }

                        // Both texts start with the default font and metrics. A config with a
                        // non-negative idleCount swaps in the font object and metrics from
                        // resource group client.defaultFont, but only when both are found, so each
                        // text is always drawn and measured with a matching pair.
                        LayerBase font = PingMonitor.nativeBase;
                        LayerBase fontB = PingMonitor.nativeBase;
                        SpriteFactory metrics = DefaultMetrics.scale;
                        SpriteFactory metricsB = DefaultMetrics.scale;
                        int defaultFont = -478409169 * configA.idleCount;
                        if (!(defaultFont < 0)) {
                            if (_garbage <= 1) {
                                throw new IllegalStateException();
                            }
                            LayerBase resolved = (LayerBase) IndexHolder.resourceIndex.getObject(client.defaultFont, defaultFont, true, configA.hasModel, 1452119595);
                            SpriteFactory metricsDef = IndexHolder.resourceIndex.getMetaS(client.defaultFont, defaultFont, 1238307565);
                            if (null != resolved) {
                                if (_garbage <= 1) {
                                    throw new IllegalStateException();
                                }
                                if (metricsDef != null) {
                                    if (_garbage <= 1) {
                                        while (true) {
                                        }
                                    }
                                    font = resolved;
                                    metrics = metricsDef;
                                }
                            }
                        }

                        if (configB != null) {
                            if (_garbage <= 1) {
                                while (true) {
                                }
                            }
                            defaultFont = -478409169 * configB.idleCount;
                            if (defaultFont >= 0) {
                                if (_garbage <= 1) {
                                    return;
                                }
                                LayerBase resolved = (LayerBase) IndexHolder.resourceIndex.getObject(client.defaultFont, defaultFont, true, configB.hasModel, 1812541613);
                                SpriteFactory metricsDef = IndexHolder.resourceIndex.getMetaS(client.defaultFont, defaultFont, 1238307565);
                                if (null != resolved && null != metricsDef) {
                                    if (_garbage <= 1) {
                                        while (true) {
                                        }
                                    }
                                    fontB = resolved;
                                    metricsB = metricsDef;
                                }
                            }
                        }

                        String labelB = null;
                        int widthB2 = 0;
                        // The labels are formatted from per-queue values, queuePriority for the
                        // first config and queueParamB for the second, and each is measured with
                        // its own metrics.
                        String labelA = configA.formatTextChecked(actor.queuePriority[queue], -629716197);
                        int widthA2 = metrics.measureWidth(labelA, 2108836807);
                        if (configB != null) {
                            labelB = configB.formatTextChecked(actor.queueParamB[queue], -629716197);
                            widthB2 = metricsB.measureWidth(labelB, 2015786251);
                        }

                        int widthCellsA = 0;
                        int widthCellsB = 0;
                        // A tiled middle image gets enough whole cells to cover the text, plus
                        // one. Text 45 wide over 10-pixel cells gives 45 / 10 + 1 = 5 cells, 50
                        // pixels; text exactly 40 wide also gets 5.
                        if (widthB > 0) {
                            if (_garbage <= 1) {
                                return;
                            }
                            widthCellsA = widthA2 / widthB + 1;
                        }

                        if (configB != null) {
                            if (_garbage <= 1) {
                                throw new IllegalStateException();
                            }
                            if (widthF > 0) {
                                if (_garbage <= 1) {
                                    return;
                                }
                                widthCellsB = widthB2 / widthF + 1;
                            }
                        }

                        // The row is laid out left to right starting at 0: left image, a 2-pixel
                        // gap, auxiliary image, text region, right image. Each xStart marks where
                        // a piece begins, and endX finishes as the full row width used for
                        // centring.
                        int x = 0;
                        int xStart = x;
                        if (widthA > 0) {
                            if (_garbage <= 1) {
                                return;
                            }
                            x += widthA;
                        }

                        x += 2;
                        int xStartA = x;
                        if (widthC > 0) {
                            if (_garbage <= 1) {
                                throw new IllegalStateException();
                            }
                            x += widthC;
                        }

                        int xStartB = x;
                        int textX = x;
                        int endX;
                        if (widthB > 0) {
                            int cellsWidth = widthCellsA * widthB;
                            endX = x + cellsWidth;
                            // The text is centred over its cells, so 5 cells of 10 under text 45
                            // wide shift it (50 - 45) / 2 = 2 pixels right. Without a tile image,
                            // the text region is simply the text width.
                            textX += (cellsWidth - widthA2) / 2;
                        } else {
                            endX = x + widthA2;
                        }

                        int xStartC = endX;
                        if (widthD > 0) {
                            if (_garbage <= 1) {
                                while (true) {
                                }
                            }
                            endX += widthD;
                        }

                        int xStartE = 0;
                        int xStartF = 0;
                        int xStartG = 0;
                        int xStartH = 0;
                        int textXB = 0;
                        // The second block is appended after a 2-pixel gap in the same order, with
                        // another 2-pixel gap after its left image. xStartF is where its auxiliary
                        // image goes, xStartG its tiles and text, and xStartH its right image.
                        if (configB != null) {
                            if (_garbage <= 1) {
                                while (true) {
                                }
                            }
                            endX += 2;
                            xStartE = endX;
                            if (widthE > 0) {
                                if (_garbage <= 1) {
                                    throw new IllegalStateException();
                                }
                                endX += widthE;
                            }

                            endX += 2;
                            xStartF = endX;
                            if (widthG > 0) {
                                if (_garbage <= 1) {
                                    return;
                                }
                                endX += widthG;
                            }

                            xStartG = endX;
                            textXB = endX;
                            if (widthF > 0) {
                                int cellsWidthB = widthF * widthCellsB;
                                endX += cellsWidthB;
                                textXB += (cellsWidthB - widthB2) / 2;
                            } else {
                                endX += widthB2;
                            }

                            xStartH = endX;
                            if (widthH > 0) {
                                if (_garbage <= 1) {
                                    while (true) {
                                    }
                                }
                                endX += widthH;
                            }
                        }

                        // lifeRemaining falls to 0 at the end tick. The text drifts linearly from
                        // no offset at its start to widthIndex pixels sideways and lightness pixels
                        // up at its end. For example, length 20, widthIndex 10, lightness 30 and 5
                        // ticks left give startX = 10 - 50/20 = 8 and startY = -30 + 150/20 = -23,
                        // with integer division.
                        int lifeRemaining = actor.queueDeadline[queue] - -1428707635 * client.tickCounter;
                        int startX = configA.widthIndex * 406740633 - 406740633 * configA.widthIndex * lifeRemaining / (121000729 * configA.colorMix);
                        int startY = -(-1327631475 * configA.lightness) + lifeRemaining * (-1327631475 * configA.lightness) / (configA.colorMix * 121000729);

                        // The whole row is centred on the projected x by subtracting half its
                        // width and then shifted sideways by the drift. The row top sits 12 pixels
                        // above the projected y, moved by the vertical drift.
                        int px = (int) (client.screenPos[0] + xOffset - (endX >> 1) + startX);
                        int py = (int) (startY + (client.screenPos[1] + yOffset - 12.0F));
                        int memL = py;
                        int memH = totalHeight + py;

                        // memX is the baseline of the first text: 15 pixels below the row top plus
                        // the config's sizeBits. memY is the same for the second text.
                        int memX = configA.sizeBits * -341613421 + (15 + py);
                        int memXL = memX - metrics.baseOffset * 510623935;
                        int memXH = 797956435 * metrics.extraHeight + memX;
                        if (memXL < memL) {
                            if (_garbage <= 1) {
                                while (true) {
                                }
                            }
                            memL = memXL;
                        }

                        if (memXH > memH) {
                            if (_garbage <= 1) {
                                while (true) {
                                }
                            }
                            memH = memXH;
                        }

                        int memY = 0;
                        if (configB != null) {
                            memY = 15 + py + -341613421 * configB.sizeBits;
                            int memYL = memY - 510623935 * metricsB.baseOffset;
                            int memYH = memY + 797956435 * metricsB.extraHeight;
                            if (memYL < memL) {
                                if (_garbage <= 1) {
                                    return;
                                }
                                memL = memYL;
                            }

                            if (memYH > memH) {
                                if (_garbage <= 1) {
                                    throw new IllegalStateException();
                                }
                                memH = memYH;
                            }
                        }

                        // When animFrame is non-negative, the text fades over the last part of its
                        // lifetime: alpha = (lifeRemaining << 8) / (lifetime - animFrame). With
                        // lifetime 40 and animFrame 30, 5 ticks left gives 128, half transparent,
                        // while 12 left gives 307, which draws opaque. lifetime must differ from
                        // animFrame, or the division fails and is wrapped by the catch.
                        int alpha = 255;
                        if (578399651 * configA.animFrame >= 0) {
                            alpha = (lifeRemaining << 8) / (configA.colorMix * 121000729 - 578399651 * configA.animFrame);
                        }

                        // The opaque path uses drawDot and forces the text colour's top byte to
                        // ff. The blended path passes alpha to drawImage in the top byte of a
                        // white colour and ORs the same bits into each text colour.
                        if (alpha < 0 || alpha >= 255) {
                            if (modelA != null) {
                                modelA.drawDot(xStart + px - offsetA, py);
                            }

                            if (modelC != null) {
                                modelC.drawDot(px + xStartA - offsetC, py);
                            }

                            if (modelB != null) {
                                if (_garbage <= 1) {
                                    while (true) {
                                    }
                                }
                                for (int i = 0; i < widthCellsA; ++i) {
                                    modelB.drawDot(i * widthB + (xStartB + px - offsetB), py);
                                }
                            }

                            if (modelD != null) {
                                if (_garbage <= 1) {
                                    while (true) {
                                    }
                                }
                                modelD.drawDot(px + xStartC - offsetD, py);
                            }

                            font.drawText(labelA, px + textX, memX, configA.weight * 58319369 | 0xff000000, 0, -1969847337);
                            if (configB != null) {
                                if (_garbage <= 1) {
                                    throw new IllegalStateException();
                                }
                                if (modelE != null) {
                                    if (_garbage <= 1) {
                                        throw new IllegalStateException();
                                    }
                                    modelE.drawDot(xStartE + px - offsetE, py);
                                }

                                if (modelG != null) {
                                    if (_garbage <= 1) {
                                        throw new IllegalStateException();
                                    }
                                    modelG.drawDot(xStartF + px - offsetG, py);
                                }

                                if (modelF != null) {
                                    if (_garbage <= 1) {
                                        throw new IllegalStateException();
                                    }
                                    for (int i = 0; i < widthCellsB; ++i) {
                                        if (_garbage <= 1) {
                                            throw new IllegalStateException();
                                        }
                                        modelF.drawDot(px + xStartG - offsetF + i * widthF, py);
                                    }
                                }

                                if (modelH != null) {
                                    if (_garbage <= 1) {
                                        throw new IllegalStateException();
                                    }
                                    modelH.drawDot(xStartH + px - offsetH, py);
                                }

                                fontB.drawText(labelB, px + textXB, memY, 58319369 * configB.weight | 0xff000000, 0, -118243796);
                            }
                        } else {
                            if (_garbage <= 1) {
                                while (true) {
                                }
                            }
                            int alphaBits = alpha << 24;
                            int partial = alphaBits | 0xffffff;
                            if (modelA != null) {
                                if (_garbage <= 1) {
                                    return;
                                }
                                modelA.drawImage(xStart + px - offsetA, py, 0, partial, 1);
                            }

                            if (modelC != null) {
                                if (_garbage <= 1) {
                                    while (true) {
                                    }
                                }
                                modelC.drawImage(xStartA + px - offsetC, py, 0, partial, 1);
                            }

                            if (modelB != null) {
                                if (_garbage <= 1) {
                                    while (true) {
                                    }
                                }
                                for (int i = 0; i < widthCellsA; ++i) {
                                    modelB.drawImage(xStartB + px - offsetB + widthB * i, py, 0, partial, 1);
                                }
                            }

                            if (modelD != null) {
                                if (_garbage <= 1) {
                                    throw new IllegalStateException();
                                }
                                modelD.drawImage(xStartC + px - offsetD, py, 0, partial, 1);
                            }

                            font.drawText(labelA, textX + px, memX, configA.weight * 58319369 | alphaBits, 0, -1816182922);
                            if (configB != null) {
                                if (_garbage <= 1) {
                                    return;
                                }
                                if (modelE != null) {
                                    if (_garbage <= 1) {
                                        while (true) {
                                        }
                                    }
                                    modelE.drawImage(px + xStartE - offsetE, py, 0, partial, 1);
                                }

                                if (modelG != null) {
                                    if (_garbage <= 1) {
                                        while (true) {
                                        }
                                    }
                                    modelG.drawImage(px + xStartF - offsetG, py, 0, partial, 1);
                                }

                                if (modelF != null) {
                                    for (int i = 0; i < widthCellsB; ++i) {
                                        if (_garbage <= 1) {
                                            throw new IllegalStateException();
                                        }
                                        modelF.drawImage(i * widthF + (xStartG + px - offsetF), py, 0, partial, 1);
                                    }
                                }

                                if (modelH != null) {
                                    if (_garbage <= 1) {
                                        while (true) {
                                        }
                                    }
                                    modelH.drawImage(xStartH + px - offsetH, py, 0, partial, 1);
                                }

                                fontB.drawText(labelB, px + textXB, memY, 58319369 * configB.weight | alphaBits, 0, -1040839310);
                            }
                        }
                    }
                }
            }

            // Link pass, run after every per-actor overlay. Each of linkCount entries pairs two
            // actors coded the same way: a code below 2048 indexes client.npcs, and any other code
            // minus 2048 is the key into client.objectCache.
            for (int entry = 0; entry < 455253745 * client.linkCount; ++entry) {
                Actor actor1;
                int code = client.clanRanks[entry];
                if (code < 2048) {
                    actor1 = client.npcs[code];
                } else {
                    actor1 = (Actor) ((CacheNode) client.objectCache.getEntry(code - 2048)).value;
                }

                code = client.fpsHistory[entry];
                Actor actor2;
                if (code < 2048) {
                    if (_garbage <= 1) {
                        return;
                    }
                    actor2 = client.npcs[code];
                } else {
                    actor2 = (Actor) ((CacheNode) client.objectCache.getEntry(code - 2048)).value;
                }

                // The compound assignment changes actor1.idleAnim on every call, and
                // drawInventorySlot receives the updated value, so drawing a link also alters the
                // actor's state each frame.
                int magnitude = actor1.idleAnim -= 1162718583;
                WidgetOpcodes.drawInventorySlot(actor1, actor2, magnitude * -1025819577, xOffset, yOffset, maxX, maxY, canvasWidth, canvasHeight, -1312097264);
            }

            // separation is the session font's baseOffset plus extraHeight plus 2, the smallest
            // vertical distance kept between two labels.
            int separation = 510623935 * FontHolder.sessionState.baseOffset + FontHolder.sessionState.extraHeight * 797956435 + 2;

            // Labels are placed in the order they were recorded, and each one only ever moves up,
            // away from labels already placed.
            for (int idx = 0; idx < client.labelCount * -1924593223; ++idx) {
                if (_garbage <= 1) {
                    return;
                }
                int baseX = client.labelX[idx];
                int baseY = client.labelY[idx];
                int labelWidth = client.labelWidth[idx];

                // move the label up until it no longer overlaps an earlier one
                boolean overlapping = true;
                // Two labels collide when their vertical bands come within separation and their
                // centre-based horizontal spans overlap. The later label then jumps to separation
                // above the earlier one, but only if that is higher than its current y. Each jump
                // strictly lowers baseY to one of idx possible values, so the loop ends. For
                // example, a label at y 100 with separation 14 pushes a new label at y 105 over
                // the same x up to 86.
                while (overlapping) {
                    if (_garbage <= 1) {
                        throw new IllegalStateException();
                    }
                    overlapping = false;

                    for (int j = 0; j < idx; ++j) {
                        if (_garbage <= 1) {
                            while (true) {
                            }
                        }
                        if (baseY + 2 > client.labelY[j] - separation) {
                            if (_garbage <= 1) {
                                while (true) {
                                }
                            }
                            if (baseY - separation < client.labelY[j] + 2) {
                                if (_garbage <= 1) {
                                    throw new IllegalStateException();
                                }
                                if (baseX - labelWidth < client.labelX[j] + client.labelWidth[j] && baseX + labelWidth > client.labelX[j] - client.labelWidth[j] && client.labelY[j] - separation < baseY) {
                                    baseY = client.labelY[j] - separation;
                                    overlapping = true;
                                }
                            }
                        }
                    }
                }

                // The settled y is written back, so labels placed after this one test against it.
                client.labelY[idx] = baseY;
                String text = client.cachedSprites[idx].getLabelChecked(-805940804);

                // In colour mode 0 each record picks its own colour and effect; any other mode
                // draws every label in plain yellow.
                if (0 == client.colorMode * 658269673) {
                    int color = 0xffff00;
                    int code = client.cachedSprites[idx].getIndexChecked(1461659838);
                    // Codes 0 to 5 index client.labelColours; any other code starts from yellow
                    // unless one of the cases below replaces it.
                    if (code < 6) {
                        color = client.labelColours[code];
                    }

                    if (6 == code) {
                        if (_garbage <= 1) {
                            return;
                        }
                        // Codes 6 to 8 flash between two colours, switching every 10 counts of
                        // client.basePlane in a 20-count cycle: red and yellow, blue and cyan, and
                        // dark green and yellow-green.
                        if (1493138989 * client.basePlane % 20 < 10) {
                            if (_garbage <= 1) {
                                throw new IllegalStateException();
                            }
                            color = 0xff0000;
                        } else {
                            color = 0xffff00;
                        }
                    }

                    if (7 == code) {
                        if (_garbage <= 1) {
                            throw new IllegalStateException();
                        }
                        color = 1493138989 * client.basePlane % 20 < 10 ? 0xff : 0xffff;
                    }

                    if (8 == code) {
                        if (_garbage <= 1) {
                            while (true) {
                            }
                        }
                        if (client.basePlane * 1493138989 % 20 < 10) {
                            if (_garbage <= 1) {
                                throw new IllegalStateException();
                            }
                            color = 0xb000;
                        } else {
                            color = 0x80ff00;
                        }
                    }

                    if (9 == code) {
                        if (_garbage <= 1) {
                            while (true) {
                            }
                        }
                        // Codes 9 to 11 change colour with progress. shade = 150 - 150 * getMode /
                        // getFlags runs from 150 when mode is 0 down to 0 when mode equals flags,
                        // split into three bands of 50; getFlags must not be 0. For code 9, mode
                        // 30 of 60 gives shade 75 and colour 0xffff00 - 25 * 0x50000 = 0x82ff00.
                        int shade = 150 - 150 * client.cachedSprites[idx].getMode(1887698793) / client.cachedSprites[idx].getFlags(1659593487);

                        if (shade < 50) {
                            if (_garbage <= 1) {
                                while (true) {
                                }
                            }
                            // Within each band one channel changes by 5 per shade step: code 9
                            // goes red, yellow, green, then gains blue. A shade of 150 or more
                            // matches no band and keeps the default yellow.
                            color = 0xff0000 + shade * 1280;
                        } else if (shade < 100) {
                            if (_garbage <= 1) {
                                while (true) {
                                }
                            }
                            color = 0xffff00 - (shade - 50) * 0x50000;
                        } else if (shade < 150) {
                            if (_garbage <= 1) {
                                throw new IllegalStateException();
                            }
                            color = 0xff00 + (shade - 100) * 5;
                        }
                    }

                    if (code == 10) {
                        if (_garbage <= 1) {
                            return;
                        }
                        // Code 10 runs red at shade 0, magenta at 50 and blue at 100, then turns
                        // back toward red as shade nears 150.
                        int shade = 150 - client.cachedSprites[idx].getMode(164859382) * 150 / client.cachedSprites[idx].getFlags(-1921640400);
                        if (shade < 50) {
                            if (_garbage <= 1) {
                                while (true) {
                                }
                            }
                            color = 0xff0000 + 5 * shade;
                        } else if (shade < 100) {
                            if (_garbage <= 1) {
                                while (true) {
                                }
                            }
                            color = 0xff00ff - (shade - 50) * 0x50000;
                        } else if (shade < 150) {
                            if (_garbage <= 1) {
                                while (true) {
                                }
                            }
                            color = 0xff + (shade - 100) * 0x50000 - 5 * (shade - 100);
                        }
                    }

                    if (11 == code) {
                        // Code 11 runs white at shade 0, green at 50 and white again at 100, then
                        // toward cyan as shade nears 150.
                        int shade = 150 - client.cachedSprites[idx].getMode(-176113510) * 150 / client.cachedSprites[idx].getFlags(-494081324);

                        if (shade < 50) {
                            if (_garbage <= 1) {
                                throw new IllegalStateException();
                            }
                            color = 0xffffff - shade * 0x50005;
                        } else if (shade < 100) {
                            color = 0xff00 + 0x50005 * (shade - 50);
                        } else if (shade < 150) {
                            if (_garbage <= 1) {
                                return;
                            }
                            color = 0xffffff - (shade - 100) * 0x50000;
                        }
                    }

                    // Whatever the code, the top byte is forced to ff so the label text is drawn
                    // opaque.
                    color = color | 0xff000000;

                    // getLevelChecked selects the text effect. Value 0 draws plainly; 1, 2 and 3
                    // pass text, position, colours and basePlane to drawTextCentred, drawTextRight
                    // and drawTextBar, the last one with the progress shade. 4 scrolls sideways, 5
                    // slides vertically, and any other value draws nothing.
                    int flags = client.cachedSprites[idx].getLevelChecked(-1106522943);
                    if (flags == 0) {
                        if (_garbage <= 1) {
                            throw new IllegalStateException();
                        }
                        ClientHolder2.textRenderer.drawText(text, baseX + xOffset, baseY + yOffset, color, 0xff000000, (byte) -1);
                    }

                    if (flags == 1) {
                        if (_garbage <= 1) {
                            throw new IllegalStateException();
                        }
                        ClientHolder2.textRenderer.drawTextCentred(text, baseX + xOffset, baseY + yOffset, color, 0xff000000, 1493138989 * client.basePlane, -1511128099);
                    }

                    if (flags == 2) {
                        if (_garbage <= 1) {
                            throw new IllegalStateException();
                        }
                        ClientHolder2.textRenderer.drawTextRight(text, baseX + xOffset, baseY + yOffset, color, 0xff000000, 1493138989 * client.basePlane, (short) -2184);
                    }

                    if (flags == 3) {
                        int code2 = 150 - 150 * client.cachedSprites[idx].getMode(419117661) / client.cachedSprites[idx].getFlags(-515841608);
                        ClientHolder2.textRenderer.drawTextBar(text, baseX + xOffset, baseY + yOffset, color, 0xff000000, 1493138989 * client.basePlane, code2, -283424937);
                    }

                    if (flags == 4) {
                        int shade = 150 - client.cachedSprites[idx].getMode(-10622664) * 150 / client.cachedSprites[idx].getFlags(78512230);
                        int offset = (FontHolder.sessionState.measureWidth(text, -1990640468) + 100) * shade / 150;
                        // Scroll effect: the label is clipped to a 100-pixel window centred on its
                        // x, and its start x is the window's right edge minus (text width + 100) *
                        // shade / 150. For text 60 wide, shade 150 puts it at x - 110, just left
                        // of the window, and shade 0 at x + 50, just right of it.
                        ByteIntSetting.modelCache.setRect(baseX + xOffset - 50, yOffset, baseX + xOffset + 50, yOffset + maxY);
                        ClientHolder2.textRenderer.drawTextClipped(text, baseX + xOffset + 50 - offset, baseY + yOffset, color, 0xff000000, -1732964563);
                        // The viewport clip is restored after every clipped label effect, so later
                        // labels and frames are not cut to this window.
                        ByteIntSetting.modelCache.scissorRegion(xOffset, yOffset, xOffset + maxX, yOffset + maxY);
                    }

                    if (flags == 5) {
                        int shade = 150 - client.cachedSprites[idx].getMode(1116540942) * 150 / client.cachedSprites[idx].getFlags(-545274246);
                        int offset = 0;
                        // Slide effect: the text sits 25 pixels below its line at shade 150 and
                        // rises one pixel per shade until 125. It rests between 125 and 25, then
                        // rises to 25 above at shade 0. A band one line tall, from above the
                        // baseline to 5 pixels below it, clips the text across the viewport width.
                        if (shade < 25) {
                            if (_garbage <= 1) {
                                throw new IllegalStateException();
                            }
                            offset = shade - 25;
                        } else if (shade > 125) {
                            if (_garbage <= 1) {
                                while (true) {
                                }
                            }
                            offset = shade - 125;
                        }

                        int maskHeight = 510623935 * FontHolder.sessionState.baseOffset + FontHolder.sessionState.extraHeight * 797956435;
                        ByteIntSetting.modelCache.setRect(xOffset, yOffset + baseY - maskHeight - 1, xOffset + maxX, yOffset + baseY + 5);
                        ClientHolder2.textRenderer.drawText(text, baseX + xOffset, baseY + yOffset + offset, color, 0xff000000, (byte) -1);
                        ByteIntSetting.modelCache.scissorRegion(xOffset, yOffset, xOffset + maxX, yOffset + maxY);
                    }
                } else {
                    // Outside colour mode 0, labels ignore their record's colour code and effect
                    // kind.
                    ClientHolder2.textRenderer.drawText(text, baseX + xOffset, baseY + yOffset, 0xffffff00, 0xff000000, (byte) -1);
                }
            }
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, new StringBuilder().append("md.ia(").append(')').toString());
        }
    }

}
