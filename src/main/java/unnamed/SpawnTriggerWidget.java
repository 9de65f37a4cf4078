/*
 * prepareFrame finishes a frame on the shared model cache. It prunes finished entries by tick
 * count, releases the root interface's player when one is set, and hands the pending draw flags
 * over. It then draws the console when input is active, finishes drawing and dispatches the
 * record. Last, it picks a cursor id from a three-step fallback chain and resets the animation
 * counter.
 */
package unnamed;

/**
 * All three hooks re-issue the placement of the same spawn entry (ObjectEntry.resetPosition). widgetIndex must be within spotAnims or the array
 * access throws.
 */
public class SpawnTriggerWidget extends ScriptTask {
   final int widgetIndex;
   static int lightOffset;
   /**
    * File id of the music track ClientState.beginLoad queued (written as id * 40008265, read as
    * pendingFlag * -412706823); ModeType2.configureClient sets it too.
    */
   static int pendingFlag;

   @Override
   public void render() {
      ArchiveManager.spotAnims[1717255365 * this.widgetIndex].resetPosition(-1500344525);
   }

   @Override
   public void update() {
      ArchiveManager.spotAnims[1717255365 * this.widgetIndex].resetPosition(-1028250411);
   }

   @Override
   public void onTick(int guard) {
      try {
         ArchiveManager.spotAnims[1717255365 * this.widgetIndex].resetPosition(-1008982744);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("yi.e(").append(')').toString());
      }
   }

   SpawnTriggerWidget(Buffer buffer) {
      super(buffer);
      try {
         this.widgetIndex = buffer.readShort((byte) -49) * -967253491;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("yi.<init>(").append(')').toString());
      }
   }

   static final void prepareFrame(int guard) {
      try {
         MusicPlayer.pruneFinished(ByteIntSetting.modelCache, client.tickCounter * -1428707635);
         if(-1 != client.rootInterface * 776314595) {
            if(guard != -79314021) {
               while(true) {
               }
            }

            SafeTaskRunner.releasePlayer(776314595 * client.rootInterface, -677885834);
         }

         // Copies the first rectCount dirty flags into hasPendingDraw and clears each source flag,
         // so every raised flag is handed over once.
         for(int i = 0; i < client.rectCount * 111749993; ++i) {
            if(guard != -79314021) {
               break;
            }

            client.hasPendingDraw[i] = client.dirtyFlags2[i];
            client.dirtyFlags2[i] = false;
         }

         client.activeSlot = 1002648007 * client.tickCounter;
         // rectCount is reset only after the copy loop has used the old count, and only while
         // rootInterface is not -1.
         if(-1 != 776314595 * client.rootInterface) {
            client.rectCount = 0;
            SceneObjectSpawn.queryNearbyLocs(-2021633177);
         }

         // The open console over the interfaces, the frame's last layer (drawMenu finishes the drawing).
         if(ChatState.inputActive) AnimationFrame.drawMenu(ByteIntSetting.modelCache, (byte) 0);
         // Drawing is finished before the record is dispatched from the same cache.
         ByteIntSetting.modelCache.finishDrawing();
         ClientEventHandler.dispatchRecord(ByteIntSetting.modelCache, (short) -13361);
         int slot = OpKind.getSelectedItemId((byte) -63);
         // Each -1 falls through to the next source. With no selected item and fallbackLevel 7 the
         // cursor gets 7; if fallbackLevel is also -1, fallbackSlot is used.
         if(-1 == slot) {
            if(guard != -79314021) {
               throw new IllegalStateException();
            }

            slot = client.fallbackLevel * 114932505;
         }

         if(slot == -1) {
            if(guard != -79314021) {
               throw new IllegalStateException();
            }

            slot = client.fallbackSlot * -1684828949;
         }

         // The chosen id goes to updateCursor even if all three sources were -1.
         MapRegionLoader.updateCursor(slot, 1048287365);
         client.animationCounter = 0;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("yi.hr(").append(')').toString());
      }
   }
}
