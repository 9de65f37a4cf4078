/*
 * Draws a news panel. It fetches a NewsEntry from the NewsFeed by the state's text id, places a
 * box from the state's offsets plus alignment against the client's base size, and optionally
 * outlines it. It then writes the title, a separator line, the date and the body text downwards,
 * moving y by 12 pixels for each wrapped line that the font reports. Readiness delegates to the
 * feed's startLoading, and no sprites or cached data are kept, so every draw re-reads the entry.
 * Static script and scene helpers share the file: a lowercase string op, a flag push, an index
 * wrap, an effect-queue builder and a floating-text drawer.
 */
package unnamed;

public class OverlayRenderer implements Widget2 {
   /**
    * Supplies every layout and style value: offsets, size, alignment, border flag and colour, text
    * colour, shadow and text id. Each value is read through its fixed multiplier at every use.
    */
   final ScriptEntry3 state;
   final NewsFeed source;
   static int drawCount = 0;

   @Override public void drawStats(boolean visible) {
      // A null entry means nothing is drawn at all, not even the border, so the panel stays blank
      // until the feed has that entry.
      NewsEntry info = source.getEntry(1429639035 * state.textId, 151948194);
      if (info != null) {
         // x is the stored offset plus whatever the horizontal alignment yields for this panel
         // width against the client's base width; y below is built the same way from the vertical
         // alignment and height.
         int x = 197941683 * state.offsetX + state.horizontalAlign.scaleDuration(973484829 * state.width, client.baseWidth * 1428006787, (short) -26425);
         int y = state.offsetY * 1093880453 + state.verticalAlign.computeSpan(995890349 * state.height, 877589035 * client.baseHeight, (short) 245);
         if (state.bordered)
            RenderContext.active.drawRect(x, y, 973484829 * state.width, 995890349 * state.height, state.borderColor * 84288069, 0);
         // drawText returns the number of wrapped lines, so a title that wraps to 2 lines moves y
         // down 24 pixels, and the next line adds an 8-pixel gap before the separator.
         y += drawText(Fonts.regular, info.title, x, y, 5, (byte) 53) * 12;
         y += 8;
         if (state.bordered)
            RenderContext.active.drawImage(x, y, x + state.width * 973484829 - 1, y, state.borderColor * 84288069, 0);
         // Steps past the 1-pixel separator so the date does not overlap it.
         y++;
         y += drawText(Fonts.regular, info.date, x, y, 5, (byte) -57) * 12;
         y += 5;
         y += drawText(Fonts.regular, info.text, x, y, 5, (byte) -7) * 12;
      }
   }

   @Override public void reload() {
      /* empty */
   }

   @Override public boolean isReady(int guard) {
      try {
         // Readiness depends only on the text source being loaded. hasSprites and isReadyToShow ask the
         // same question.
         return source.startLoading((short) 302);
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception,
                                     new StringBuilder().append("fp.r(").append(')').toString());
      }
   }

   /**
    * Same layout and drawing steps as drawStats, wrapped so that a RuntimeException is rethrown
    * through ExceptionWrapper.
    */
   @Override public void drawText(boolean visible, byte guard) {
      NewsEntry info;
      int x;
      try {
         info = source.getEntry(1429639035 * state.textId, 151948194);
         if (info != null) {
            if (guard != 2)
               throw new IllegalStateException();
            x = 197941683 * state.offsetX + state.horizontalAlign.scaleDuration(973484829 * state.width, client.baseWidth * 1428006787, (short) 5000);
            int y;
            y = state.offsetY * 1093880453 + state.verticalAlign.computeSpan(995890349 * state.height, 877589035 * client.baseHeight, (short) 245);
            if (state.bordered) {
               if (guard != 2)
                  throw new IllegalStateException();
               RenderContext.active.drawRect(x, y, 973484829 * state.width, 995890349 * state.height, state.borderColor * 84288069, 0);
            }
            y += drawText(Fonts.regular, info.title, x, y, 5, (byte) -33) * 12;
            y += 8;
            if (state.bordered) {
               if (guard != 2)
                  throw new IllegalStateException();
               RenderContext.active.drawImage(x, y, x + state.width * 973484829 - 1, y, state.borderColor * 84288069, 0);
            }
            y++;
            y += drawText(Fonts.regular, info.date, x, y, 5, (byte) 13) * 12;
            y += 5;
            y += drawText(Fonts.regular, info.text, x, y, 5, (byte) -86) * 12;
         }
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception,
                                     new StringBuilder().append("fp.e(").append(')').toString());
      }
   }

   /**
    * Has nothing to load, because the panel draws only fills, lines and text from the feed.
    */
   @Override public void loadSprites(int guard) {
      try {
         /* empty */
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("fp.h(").append(')').toString());
      }
   }

   @Override public boolean hasSprites() {
      return source.startLoading((short) 15542);
   }

   @Override public void drawGauge(boolean visible) {
      NewsEntry info = source.getEntry(1429639035 * state.textId, 151948194);
      if (info != null) {
         int x = 197941683 * state.offsetX + state.horizontalAlign.scaleDuration(973484829 * state.width, client.baseWidth * 1428006787, (short) -519);
         int y = state.offsetY * 1093880453 + state.verticalAlign.computeSpan(995890349 * state.height, 877589035 * client.baseHeight, (short) 245);
         if (state.bordered)
            RenderContext.active.drawRect(x, y, 973484829 * state.width, 995890349 * state.height, state.borderColor * 84288069, 0);
         y += drawText(Fonts.regular, info.title, x, y, 5, (byte) 48) * 12;
         y += 8;
         if (state.bordered)
            RenderContext.active.drawImage(x, y, x + state.width * 973484829 - 1, y, state.borderColor * 84288069, 0);
         y++;
         y += drawText(Fonts.regular, info.date, x, y, 5, (byte) -77) * 12;
         y += 5;
         y += drawText(Fonts.regular, info.text, x, y, 5, (byte) 27) * 12;
      }
   }

   OverlayRenderer(NewsFeed source, ScriptEntry3 state) {
      try {
         this.state = state;
         this.source = source;
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("fp.<init>(").append(')').toString());
      }
   }

   /**
    * Insets the text box by pad on every side: with pad 5 and a panel width of 200, the text
    * starts at x + 5 and wraps within 190 pixels. The height limit is likewise the panel height
    * minus 2 * pad, whatever y is. Returns the line count reported by drawWrapped, which callers
    * turn into pixels.
    */
   int drawText(LayerBase font, String text, int x, int y, int pad,
                byte guard) {
      try {
         int drawX = x + pad;
         int drawY = y + pad;
         int boxW = 973484829 * state.width - 2 * pad;
         int boxH = 995890349 * state.height - pad * 2;
         int lines = font.drawWrapped(text, drawX, drawY, boxW, boxH,
                                      241310589 * state.textColor,
                                      state.textShadow * -1026080579, 0, 0, 0, null, null, null,
                                      0, 0, -1103943273);
         return lines;
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception,
                                     new StringBuilder().append("fp.w(").append(')').toString());
      }
   }

   @Override public boolean isReadyToShow() {
      return source.startLoading((short) 12409);
   }

   /**
    * Same inset and wrapping as drawText, without the exception wrapping.
    */
   int drawTextAt(LayerBase font, String text, int x, int y, int pad) {
      int drawX = x + pad;
      int drawY = y + pad;
      int boxW = 973484829 * state.width - 2 * pad;
      int boxH = 995890349 * state.height - pad * 2;
      int lines = font.drawWrapped(text, drawX, drawY, boxW, boxH,
                                   241310589 * state.textColor, state.textShadow * -1026080579, 0, 0,
                                   0, null, null, null, 0, 0, 74717971);
      return lines;
   }

   /**
    * Pops the top string from the object stack and pushes its lowercase form, so the stack depth
    * ends unchanged and the same slot now holds the result.
    */
   static final void toLowerCaseOp(ScriptState tokens, byte guard) {
      try {
         String text = (String) (tokens.stringStack[745023241
                                                    * (tokens.objectStackPointer -= 1086428985)]);
         tokens.stringStack[745023241 * (tokens.objectStackPointer += 1086428985) - 1]
            = text.toLowerCase();
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception,
                                     new StringBuilder().append("fp.aak(").append(')').toString());
      }
   }

   /**
    * Pushes 1 onto the int stack when the shared screen mode reports 2, otherwise 0.
    */
   static final void pushMembershipState(ScriptState script, int guard) {
      try {
         int[] stack = script.intStack;
         int slot = -1511128099 * (script.intStackPointer -= 1190957963) - 1;
         int value;
         if (ClientState3.sharedState.screenMode.getValue((byte) 2) == 2) {
            if (guard != 1232914911) {
               while (true) {}
            }
            value = 1;
         } else {
            value = 0;
         }
         stack[slot] = value;
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception,
                                     new StringBuilder().append("fp.akg(").append(')').toString());
      }
   }

   /**
    * Returns value modulo size with a non-negative result. For a negative value, wrapped is size -
    * 1 and modded is (value + 1) % size. Example with size 8: -1 gives 7 + 0 = 7, -9 gives 7 + 0 =
    * 7, -3 gives 7 + (-2) = 5, and 10 gives 0 + 2 = 2. A size of 0 throws ArithmeticException,
    * which is wrapped.
    */
   static int wrapIndex(int value, int size, int guard) {
      try {
         int wrapped = value >> 31 & size - 1;
         int modded = ((value >>> 31) + value) % size;
         return modded + wrapped;
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("fp.z(").append(')').toString());
      }
   }

   /**
    * Reads a level from slotOne when shift is set, otherwise from slotTwo. It creates and queues a
    * SceneObject of kind 3 (shift) or 2 only when that level is non-zero, queueType is non-zero,
    * fewer than 50 objects are queued and id is not -1. Otherwise it returns null.
    */
   public static SceneObject
   newMenuOption(int id, int queueType, int arg0, int arg1, boolean shift,
                 int priority, int guard) {
      try {
         int level;
         if (shift) {
            if (guard >= -1729197054) {
               while (true) {}
            }
            level = ClientState3.sharedState.slotOne.getLevel((byte) 68);
         } else {
            level = ClientState3.sharedState.slotTwo.getLevel((byte) 48);
         }
         if (level != 0) {
            if (guard >= -1729197054) {
               throw new IllegalStateException();
            }
            if (queueType != 0 && (EffectManager.queueCount
                                   * -950560735) < 50) {
               if (guard >= -1729197054) {
                  throw new IllegalStateException();
               }
               if (id != -1) {
                  SceneObject effect =
                     (new SceneObject((shift ? (byte) 3 : (byte) 2), id, queueType,
                                       arg0, arg1, 0, priority, null));
                  // Advances the queue count first and stores at the new count minus one, so the
                  // count also marks the next free slot. The limit of 50 checked above bounds the
                  // index.
                  EffectManager.queue[(EffectManager.queueCount -= 1279398943)
                                      * -950560735 - 1]
                     = effect;
                  return effect;
               }
            }
         }
         return null;
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("fp.q(").append(')').toString());
      }
   }

   /**
    * Walks client.floatingTexts once. Entries whose endCycle has been reached by the tick counter
    * are unlinked; the rest are projected and drawn centred.
    */
   static final void drawSprites(int xOffset, int yOffset, int width,
                                 int height, int margin, int reserved, int guard) {
      try {
         for (FloatingText sprite
                 = (FloatingText) (client.floatingTexts.head(1306658773)); null != sprite;
              sprite
                 = (FloatingText) (guard <= 2082500827 ?
                                   (FloatingText) (client.floatingTexts.next(1435398389)) :
                                   client.floatingTexts.next(1435398389))) {
            if (guard <= 2082500827)
               throw new IllegalStateException();
            if (-1428707635 * client.tickCounter >= sprite.endCycle * -609571311) {
               if (guard <= 2082500827)
                  return;
               sprite.unlinkChecked(-885011308);
            } else {
               // The tile indices are scaled by 512 and offset by 256, so tile 3 becomes 1792. The
               // plane and height are passed along with them.
               CodeLookup.queueUpdate(-448141827 * sprite.plane,
                                      256 + (sprite.tileX * 1806354953 << 9),
                                      256 + (sprite.tileY * 318671537 << 9),
                                      sprite.height * -143930830, 1949084734);
               // Uses the screen position filled in by queueUpdate just above, so the projection
               // must come first.
               Fonts.regular.drawCentered(sprite.text, (int) (xOffset + client.cameraOffset3[0]),
                                          (int) (yOffset + client.cameraOffset3[1]), (0xff000000
                                                                                       | -1997310359
                                                                                         * sprite.color), 0,
                                          (byte) -1);
            }
         }
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception,
                                     new StringBuilder().append("fp.io(").append(')').toString());
      }
   }
}
