/*
 * Draws a horizontal bar whose frame and fill come from six sprites identified by ids in a
 * LocationDefinition. The readiness checks (isReady, isReadyToShow, hasSprites) ask the base class
 * and then request each sprite file from emptySprite. loadSprites and reload fetch the sprites
 * into fields through PixelLines.loadCachedModel, and this must happen before drawing. drawFrame
 * and drawBorder paint the end pieces and the top and bottom bands, while drawOverlay and drawIcon
 * fill the inner area from the left in proportion to computeProgressPercent, using thumb for the
 * done part and track for the rest.
 */
package unnamed;

public class ScrollBar extends ProgressBarWidget {

	/** Build kind of this client (33 release candidate, 34 work in progress, else live), read * 577143697; 0 until set. */
	static int dragThreshold;

   /**
    * Sprites are null until loadSprites or reload runs. thumb fills the done part and track the
    * rest; upArrow and downArrow sit at the left and right ends; handle spans the top band and
    * bottomArrow the bottom band.
    */
   RasterCanvas thumb;
   RasterCanvas track;
   RasterCanvas upArrow;
   RasterCanvas downArrow;
   RasterCanvas handle;
   RasterCanvas bottomArrow;
   static int staticValue;

   /**
    * Needs the base ready and all six sprite files available, checked in the same order as
    * loading; the first missing file ends the check.
    */
   @Override
   public boolean isReady(int guard) {
      try {
         if (!super.isReady(-48238479)) {
            // A failed check returns false only for guard values above -1566346952; other guard
            // values throw IllegalStateException.
            if (guard > -1566346952) {
               return false;
            } else {
               throw new IllegalStateException();
            }
         } else {
            // A layout of another type throws ClassCastException, which the catch below wraps.
            LocationDefinition definition = (LocationDefinition)this.layout;
            if (!this.emptySprite.requestFile(definition.sizeX * -423577485, (short)-8548)) {
               if (guard > -1566346952) {
                  return false;
               } else {
                  throw new IllegalStateException();
               }
            } else if (!this.emptySprite.requestFile(definition.sizeY * 733826175, (short)-13291)) {
               if (guard > -1566346952) {
                  return false;
               } else {
                  throw new IllegalStateException();
               }
            } else if (!this.emptySprite.requestFile(1160422753 * definition.rotation2, (short)-20206)) {
               if (guard > -1566346952) {
                  return false;
               } else {
                  throw new IllegalStateException();
               }
            } else if (!this.emptySprite.requestFile(definition.colour * 2032478625, (short)-14605)) {
               if (guard > -1566346952) {
                  return false;
               } else {
                  throw new IllegalStateException();
               }
            } else if (!this.emptySprite.requestFile(definition.scale * -131293687, (short)-9925)) {
               return false;
            } else if (!this.emptySprite.requestFile(1511844469 * definition.offset, (short)-1259)) {
               if (guard > -1566346952) {
                  return false;
               } else {
                  throw new IllegalStateException();
               }
            } else {
               return true;
            }
         }
      } catch (RuntimeException e) {
         // Any RuntimeException is rethrown wrapped, with a method label string attached.
         throw ExceptionWrapper.wrap(e, "zz.r(" + ')');
      }
   }

   @Override
   public void loadSprites(int guard) {
      try {
         // The base sprites load first, then all six fields are replaced on each call.
         super.loadSprites(-2129119779);
         LocationDefinition definition = (LocationDefinition)this.layout;
         // Each sprite id is a definition field multiplied by a fixed constant, the same
         // expression the readiness checks request.
         this.thumb = PixelLines.loadCachedModel(this.emptySprite, definition.sizeX * -423577485, (short)21419);
         this.track = PixelLines.loadCachedModel(this.emptySprite, definition.sizeY * 733826175, (short)3917);
         this.upArrow = PixelLines.loadCachedModel(this.emptySprite, 1160422753 * definition.rotation2, (short)14541);
         this.downArrow = PixelLines.loadCachedModel(this.emptySprite, definition.colour * 2032478625, (short)31059);
         this.handle = PixelLines.loadCachedModel(this.emptySprite, definition.scale * -131293687, (short)18624);
         this.bottomArrow = PixelLines.loadCachedModel(this.emptySprite, definition.offset * 1511844469, (short)1927);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "zz.h(" + ')');
      }
   }

   /**
    * Paints nothing when visible is false. When it is true, a guard of 65535 or less throws
    * IllegalStateException before any drawing.
    */
   @Override
   void drawFrame(boolean visible, int x, int y, int guard) {
      try {
         if (visible) {
            if (guard <= 65535) {
               throw new IllegalStateException();
            }

            // Saves the current clip so it can be restored after the band clips below; without
            // this the caller's clip would be left narrowed.
            int[] clip = new int[4];
            ByteIntSetting.modelCache.getClip(clip);
            ByteIntSetting.modelCache.clipRect(x, y, x + -849671971 * this.layout.width, 1060407313 * this.layout.height + y);
            int upWidth = this.upArrow.getWidth();
            int upHeight = this.upArrow.getHeight();
            int downWidth = this.downArrow.getWidth();
            int downHeight = this.downArrow.getHeight();
            // End pieces are centred vertically; with height 20 and upHeight 12, upArrow is drawn
            // at y + 4.
            this.upArrow.drawDot(x, y + (1060407313 * this.layout.height - upHeight) / 2);
            this.downArrow.drawDot(x + -849671971 * this.layout.width - downWidth, y + (1060407313 * this.layout.height - downHeight) / 2);
            // Clips to the top band, handle-height tall, then stretches handle across the width
            // between the end pieces; the clip cuts the full height passed down to that band.
            ByteIntSetting.modelCache.clipRect(x, y, x + -849671971 * this.layout.width, y + this.handle.getHeight());
            this.handle.drawSprite(x + upWidth, y, -849671971 * this.layout.width - upWidth - downWidth, 1060407313 * this.layout.height);
            int bottomHeight = this.bottomArrow.getHeight();
            // The bottom band clip spans the last bottomHeight rows, so the stretched bottomArrow
            // shows only there.
            ByteIntSetting.modelCache.clipRect(x, y + 1060407313 * this.layout.height - bottomHeight, x + -849671971 * this.layout.width, y + 1060407313 * this.layout.height);
            this.bottomArrow.drawSprite(x + upWidth, y + 1060407313 * this.layout.height - bottomHeight, -849671971 * this.layout.width - upWidth - downWidth, 1060407313 * this.layout.height);
            ByteIntSetting.modelCache.clipRect(clip[0], clip[1], clip[2], clip[3]);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "zz.w(" + ')');
      }
   }

   /**
    * Fills the area inside the frame, inset horizontally by the end-piece widths and vertically by
    * the handle and bottomArrow heights.
    */
   @Override
   void drawOverlay(boolean visible, int x, int y, int guard) {
      try {
         int left = x + this.upArrow.getWidth();
         int right = x + -849671971 * this.layout.width - this.downArrow.getWidth();
         int top = y + this.handle.getHeight();
         int bottom = 1060407313 * this.layout.height + y - this.bottomArrow.getHeight();
         int width = right - left;
         int height = bottom - top;
         // Progress is in units of 1/10000
         int filled = this.computeProgressPercent(475275994) * width / 10000;
         int[] clip = new int[4];
         ByteIntSetting.modelCache.getClip(clip);
         ByteIntSetting.modelCache.clipRect(left, top, left + filled, bottom);
         // Both sprites are stretched over the whole inner area and then clipped, so the fill edge
         // cuts the sprites instead of squeezing them.
         this.drawThumbSprite(left, top, width, height, -1693061522);
         ByteIntSetting.modelCache.clipRect(left + filled, top, right, bottom);
         this.track.drawSprite(left, top, width, height);
         ByteIntSetting.modelCache.clipRect(clip[0], clip[1], clip[2], clip[3]);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "zz.z(" + ')');
      }
   }

   /**
    * Stretches thumb over the given rectangle; the caller supplies the clip that limits it to the
    * done part.
    */
   void drawThumbSprite(int x, int y, int width, int height, int guard) {
      try {
         this.thumb.drawSprite(x, y, width, height);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "zz.i(" + ')');
      }
   }

   /**
    * Paints thumb exactly as drawThumbSprite does, without the exception wrapper.
    */
   void fillHandleRect(int x, int y, int width, int height) {
      this.thumb.drawSprite(x, y, width, height);
   }

   /**
    * Same loading as loadSprites, but without the exception wrapper.
    */
   @Override
   public void reload() {
      super.loadSprites(954408808);
      LocationDefinition definition = (LocationDefinition)this.layout;
      this.thumb = PixelLines.loadCachedModel(this.emptySprite, definition.sizeX * -423577485, (short)11994);
      this.track = PixelLines.loadCachedModel(this.emptySprite, definition.sizeY * 733826175, (short)31665);
      this.upArrow = PixelLines.loadCachedModel(this.emptySprite, 1160422753 * definition.rotation2, (short)30632);
      this.downArrow = PixelLines.loadCachedModel(this.emptySprite, definition.colour * 2032478625, (short)12829);
      this.handle = PixelLines.loadCachedModel(this.emptySprite, definition.scale * -131293687, (short)18317);
      this.bottomArrow = PixelLines.loadCachedModel(this.emptySprite, definition.offset * 1511844469, (short)11674);
   }

   /**
    * Same six file checks as isReady, returning false on the first missing one, with no guard
    * check and no wrapper.
    */
   @Override
   public boolean isReadyToShow() {
      if (!super.isReady(1467062660)) {
         return false;
      } else {
         LocationDefinition definition = (LocationDefinition)this.layout;
         if (!this.emptySprite.requestFile(definition.sizeX * -423577485, (short)-27602)) {
            return false;
         } else if (!this.emptySprite.requestFile(definition.sizeY * 733826175, (short)-28245)) {
            return false;
         } else if (!this.emptySprite.requestFile(1160422753 * definition.rotation2, (short)-4546)) {
            return false;
         } else if (!this.emptySprite.requestFile(definition.colour * 2032478625, (short)-7707)) {
            return false;
         } else if (!this.emptySprite.requestFile(definition.scale * -131293687, (short)-8777)) {
            return false;
         } else {
            return !this.emptySprite.requestFile(1511844469 * definition.offset, (short)-13868) ? false : true;
         }
      }
   }

   /**
    * Same fill as drawOverlay, with a different argument passed to computeProgressPercent.
    */
   @Override
   void drawIcon(boolean visible, int x, int y) {
      int left = x + this.upArrow.getWidth();
      int right = x + -849671971 * this.layout.width - this.downArrow.getWidth();
      int top = y + this.handle.getHeight();
      int bottom = 1060407313 * this.layout.height + y - this.bottomArrow.getHeight();
      int width = right - left;
      int height = bottom - top;
      // Progress is in units of 1/10000
      int filled = this.computeProgressPercent(-984164993) * width / 10000;
      int[] clip = new int[4];
      ByteIntSetting.modelCache.getClip(clip);
      ByteIntSetting.modelCache.clipRect(left, top, left + filled, bottom);
      this.drawThumbSprite(left, top, width, height, -1973877998);
      ByteIntSetting.modelCache.clipRect(left + filled, top, right, bottom);
      this.track.drawSprite(left, top, width, height);
      ByteIntSetting.modelCache.clipRect(clip[0], clip[1], clip[2], clip[3]);
   }

   /**
    * The sprite fields stay null until loadSprites or reload runs, so drawing first would throw
    * NullPointerException.
    */
   ScrollBar(Archive spriteArchive, Archive fontArchive, LocationDefinition definition) {
      super(spriteArchive, fontArchive, definition);
   }

   /**
    * Third copy of the readiness check; all three must change together if the sprite ids change.
    */
   @Override
   public boolean hasSprites() {
      if (!super.isReady(1910429196)) {
         return false;
      } else {
         LocationDefinition definition = (LocationDefinition)this.layout;
         if (!this.emptySprite.requestFile(definition.sizeX * -423577485, (short)-12687)) {
            return false;
         } else if (!this.emptySprite.requestFile(definition.sizeY * 733826175, (short)-31467)) {
            return false;
         } else if (!this.emptySprite.requestFile(1160422753 * definition.rotation2, (short)-8655)) {
            return false;
         } else if (!this.emptySprite.requestFile(definition.colour * 2032478625, (short)-13359)) {
            return false;
         } else if (!this.emptySprite.requestFile(definition.scale * -131293687, (short)-7160)) {
            return false;
         } else {
            return !this.emptySprite.requestFile(1511844469 * definition.offset, (short)-23010) ? false : true;
         }
      }
   }

   void fillThumbRect(int x, int y, int width, int height) {
      this.thumb.drawSprite(x, y, width, height);
   }

   /**
    * Same frame drawing as drawFrame, without the guard check or the exception wrapper.
    */
   @Override
   void drawBorder(boolean visible, int x, int y) {
      if (visible) {
         int[] clip = new int[4];
         ByteIntSetting.modelCache.getClip(clip);
         ByteIntSetting.modelCache.clipRect(x, y, x + -849671971 * this.layout.width, 1060407313 * this.layout.height + y);
         int upWidth = this.upArrow.getWidth();
         int upHeight = this.upArrow.getHeight();
         int downWidth = this.downArrow.getWidth();
         int downHeight = this.downArrow.getHeight();
         this.upArrow.drawDot(x, y + (1060407313 * this.layout.height - upHeight) / 2);
         this.downArrow.drawDot(x + -849671971 * this.layout.width - downWidth, y + (1060407313 * this.layout.height - downHeight) / 2);
         ByteIntSetting.modelCache.clipRect(x, y, x + -849671971 * this.layout.width, y + this.handle.getHeight());
         this.handle.drawSprite(x + upWidth, y, -849671971 * this.layout.width - upWidth - downWidth, 1060407313 * this.layout.height);
         int bottomHeight = this.bottomArrow.getHeight();
         ByteIntSetting.modelCache.clipRect(x, y + 1060407313 * this.layout.height - bottomHeight, x + -849671971 * this.layout.width, y + 1060407313 * this.layout.height);
         this.bottomArrow.drawSprite(x + upWidth, y + 1060407313 * this.layout.height - bottomHeight, -849671971 * this.layout.width - upWidth - downWidth, 1060407313 * this.layout.height);
         // Restores the saved clip from its four components.
         ByteIntSetting.modelCache.clipRect(clip[0], clip[1], clip[2], clip[3]);
      }
   }

   /**
    * Reads an int from state.intStack, maps it through getInt on the banner of
    * ClientState3.sharedState, and writes the result back into intStack. Both index expressions
    * change intStackPointer as a side effect, in the order shown.
    */
   static final void applyStackValue(ScriptState state, int guard) {
      try {
         int value = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ClientState3.sharedState.banner.getInt(value, 226714220);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "zz.apb(" + ')');
      }
   }
}
