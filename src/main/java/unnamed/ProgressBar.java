/*
 * Draws a progress bar as two nested frame rectangles plus a fill sprite, clipped so that only the
 * completed share of its width shows. The fill sprite comes from the parent's emptySprite archive,
 * so loadSprites or reload must run before any draw method reads fillSprite2. Two static handlers
 * read their arguments off a ScriptState int stack.
 */
package unnamed;

public class ProgressBar extends ProgressBarWidget {

   /**
    * The fill sprite, which stays null until loadSprites or reload has run.
    */
   RasterCanvas fillSprite2;


   @Override
   public void loadSprites(int check) {
      try {
         super.loadSprites(865612847);
         // The fill is loaded from the same archive file that the readiness checks request, after
         // the parent has loaded its own sprites.
         this.fillSprite2 = PixelLines.loadCachedModel(super.emptySprite, ((ItemEntry)super.layout).tail * 280502731, (short)14925);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "zv.h(" + ')');
      }
   }

   @Override
   public boolean hasSprites() {
      if(!super.isReady(1087981486)) {
         return false;
      } else {
         return super.emptySprite.requestFile(((ItemEntry)super.layout).tail * 280502731, (short)-27671);
      }
   }

   @Override
   void drawOverlay(boolean hovered, int x, int y, int check) {
      try {
         // Progress runs on a scale of 0 to 10000 against the width term: a progress of 2500 with
         // a width of 200 gives 2500 * 200 / 10000 = 50 pixels filled.
         int fillWidth = this.computeProgressPercent(-1578245440) * (super.layout.width * -849671971) / 10000;
         int[] clip = new int[4];
         // The current clip is saved so that it can be put back after the fill has been cropped.
         ByteIntSetting.modelCache.getClip(clip);
         ByteIntSetting.modelCache.clipRect(x, y + 2, x + fillWidth, y + 1060407313 * super.layout.height);
         // The sprite is drawn at full size and the narrowed clip crops it to fillWidth, so the
         // fill is revealed rather than stretched.
         this.fillSprite2.drawSprite(x, y + 2, super.layout.width * -849671971, super.layout.height * 1060407313);
         // Restoring the saved clip keeps later drawing from being cropped to the bar.
         ByteIntSetting.modelCache.clipRect(clip[0], clip[1], clip[2], clip[3]);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "zv.z(" + ')');
      }
   }

   @Override
   public boolean isReady(int check) {
      try {
         if(!super.isReady(1697412137)) {
            if(check <= -1566346952) {
               throw new IllegalStateException();
            } else {
               return false;
            }
         } else {
            // This is the same test as in hasSprites and isReadyToShow: the parent must be ready
            // and the fill file must be fetchable.
            return super.emptySprite.requestFile(((ItemEntry)super.layout).tail * 280502731, (short)-32489);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "zv.r(" + ')');
      }
   }

   @Override
   public void reload() {
      super.loadSprites(736678493);
      this.fillSprite2 = PixelLines.loadCachedModel(super.emptySprite, ((ItemEntry)super.layout).tail * 280502731, (short)3530);
   }

   @Override
   void drawFrame(boolean hovered, int x, int y, int check) {
      try {
         // The outer rectangle spans from x-2 to two past the width, and from y down to height+2;
         // its colour comes from the entry's zone term.
         ByteIntSetting.modelCache.drawRect(x - 2, y, super.layout.width * -849671971 + 4, 2 + 1060407313 * super.layout.height, -200621359 * ((ItemEntry)super.layout).zone, 0);
         // The inner rectangle is inset by one pixel on every side of the outer one, which leaves
         // a one-pixel border.
         ByteIntSetting.modelCache.drawRect(x - 1, 1 + y, 2 + super.layout.width * -849671971, 1060407313 * super.layout.height, 0, 0);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "zv.w(" + ')');
      }
   }

   ProgressBar(Archive spriteArchive, Archive fontArchive, ItemEntry entry) {
      super(spriteArchive, fontArchive, entry);
   }

   @Override
   public boolean isReadyToShow() {
      if(!super.isReady(2037120523)) {
         return false;
      } else {
         return super.emptySprite.requestFile(((ItemEntry)super.layout).tail * 280502731, (short)-29581);
      }
   }

   @Override
   void drawIcon(boolean hovered, int x, int y) {
      // This is the same clipped fill as drawOverlay: a progress of 0 makes the clip zero wide, so
      // none of the sprite shows.
      int fillWidth = this.computeProgressPercent(-1280644290) * (super.layout.width * -849671971) / 10000;
      int[] clip = new int[4];
      ByteIntSetting.modelCache.getClip(clip);
      ByteIntSetting.modelCache.clipRect(x, y + 2, x + fillWidth, y + 1060407313 * super.layout.height);
      this.fillSprite2.drawSprite(x, y + 2, super.layout.width * -849671971, super.layout.height * 1060407313);
      ByteIntSetting.modelCache.clipRect(clip[0], clip[1], clip[2], clip[3]);
   }

   @Override
   void drawBorder(boolean hovered, int x, int y) {
      ByteIntSetting.modelCache.drawRect(x - 2, y, super.layout.width * -849671971 + 4, 2 + 1060407313 * super.layout.height, -200621359 * ((ItemEntry)super.layout).zone, 0);
      ByteIntSetting.modelCache.drawRect(x - 1, 1 + y, 2 + super.layout.width * -849671971, 1060407313 * super.layout.height, 0, 0);
   }

   static final void handleInvokeOp(ScriptState state, int check) {
      try {
         int id = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
         // The high 16 bits of the id pick the scriptTable slot; for example, id 0x00030005 uses
         // scriptTable[3].
         ObjectDefinition3.applyTimedState(Codec.getEntry(id, -2019477289), Tables2.scriptTable[id >> 16], state, 1315789132);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "zv.ig(" + ')');
      }
   }

   static final void readScriptArgs(ScriptState state, byte check) {
      try {
         ScriptFrame layer;
         if(state.useSecondaryLayer) {
            layer = state.secondaryLayer;
            if(check == 14) {
               throw new IllegalStateException();
            }
         } else {
            layer = state.primaryLayer;
         }

         ScriptFrame frame = layer;
         ObjectDefinition definition = frame.entry;
         byte[] keys = null;
         byte[] values = null;
         // This sets the pointer to the start of the argument block, where keys sit at even
         // offsets and values at the odd offsets after them.
         state.intStackPointer -= 975322258;

         // up to five key/value pairs, terminated early by a negative key
         int count;
         for(count = 0; count < 10; count += 2) {
            if(check == 14) {
               throw new IllegalStateException();
            }

            // Only keys are tested here, so a negative value does not end the scan, and count ends
            // as twice the number of pairs.
            if(state.intStack[-1511128099 * state.intStackPointer + count] < 0) {
               if(check == 14) {
                  while(true) {
                  }
               }
               break;
            }
         }

         if(count > 0) {
            if(check == 14) {
               throw new IllegalStateException();
            }

            // For example, the ints 3, 7, 5, 9, -1 stop the scan at count 4, giving keys {3, 5}
            // and values {7, 9}; each int keeps only its low byte.
            keys = new byte[count / 2];
            values = new byte[count / 2];

            for(count -= 2; count >= 0; count -= 2) {
               if(check == 14) {
                  return;
               }

               keys[count / 2] = (byte)state.intStack[-1511128099 * state.intStackPointer + count];
               values[count / 2] = (byte)state.intStack[-1511128099 * state.intStackPointer + count + 1];
            }
         }

         // When there are no pairs, keys and values are passed as null.
         EngineBase.runIfPositive(definition, keys, values, state, (byte) -34);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "zv.kp(" + ')');
      }
   }
}
