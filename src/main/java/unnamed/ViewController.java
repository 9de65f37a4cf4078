/*
 * Shows one image from an archive file, whose id is the settings value, scaled to fill the window
 * width at its own aspect ratio and centred vertically. When that would be too tall, the image is
 * fitted to the height and centred horizontally instead. The window size on each axis is the
 * larger of a stored scene value and the client base size. loadSprites or reload must set surface
 * before any draw method runs, and readiness asks the archive for that file. Static helpers cover
 * script ops (picking an interface or list value, adding a friend, sending a request), setting
 * camera and scene values, and draining a request queue.
 */
package unnamed;

public class ViewController implements Widget2 {
   /**
    * Its value, through the fixed multiplier, is the file id used for loading and readiness.
    */
   final ItemCount settings;
   final Archive renderer;
   /**
    * Stays null until loadSprites or reload runs; every draw method dereferences it.
    */
   RasterCanvas surface;
   static int timeStamp = 0;
   // The music sequence fetched for the next track; null until fetched and again once played.
   static MidiSequence entryQueue = null;
   // Direction bits of the last movement step (4 +x, 8 -x, 1 +z, 2 -z); read as
   // pendingToken * 1743780913.
   static int pendingToken;
   static int ridgeCapacity;

   @Override public void loadSprites(int guard) {
      try {
         // Replaces surface with the image for the current file id, so a changed settings value
         // takes effect here or in reload.
         surface = PixelLines.loadCachedModel(renderer, settings.value * 1971966095, (short) 30888);
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, "fo.h(" + ')');
      }
   }

   @Override public void drawStats(boolean pull) {
      if (pull) {
         // Takes the larger of the stored scene width and the client base width; the height below
         // is chosen the same way.
         int windowW = SceneModelDrawer.instanceCount * 1704400057 > client.baseWidth * 1428006787 ? 1704400057 * SceneModelDrawer.instanceCount : 1428006787 * client.baseWidth;
         int windowH = ArchiveManager.revision * 2065292161 > 877589035 * client.baseHeight ? ArchiveManager.revision * 2065292161 : 877589035 * client.baseHeight;
         int destX = 0;
         int widthSource = surface.getWidth();
         int heightSource = surface.getHeight();
         int sourceW = windowW;
         // Despite their names, sourceW, sourceH and sourceY describe the destination rectangle.
         // With an 800x600 window and a 400x200 image, the height is 800 * 200 / 400 = 400 and y
         // is (600 - 400) / 2 = 100. An image with width 0 throws ArithmeticException.
         int sourceH = windowW * heightSource / widthSource;
         int sourceY = (windowH - sourceH) / 2;
         // fit to the window width; if that is too tall, fit to the height and centre horizontally
         if (sourceH > windowH) {
            sourceY = 0;
            sourceH = windowH;
            // With a 400x400 image in an 800x600 window, the first height of 800 is too tall, so
            // the height becomes 600, the width 600 and destX (800 - 600) / 2 = 100.
            sourceW = windowH * widthSource / heightSource;
            destX = (windowW - sourceW) / 2;
         }
         surface.drawQuad(destX, sourceY, sourceW, sourceH);
      }
   }

   /**
    * Same fit-to-window drawing as drawStats, wrapped so that a RuntimeException is rethrown
    * through ExceptionWrapper.
    */
   @Override public void drawText(boolean pull, byte tag) {
      try {
         if (pull) {
            int windowW;
            if (SceneModelDrawer.instanceCount * 1704400057 > 1428006787 * client.baseWidth) {
               if (tag != 2) {
                  while (true) {}
               }
               windowW = 1704400057 * SceneModelDrawer.instanceCount;
            } else {
               windowW = 1428006787 * client.baseWidth;
            }
            int windowH;
            if (2065292161 * ArchiveManager.revision > 877589035 * client.baseHeight) {
               if (tag != 2) {
                  return;
               }
               windowH = 2065292161 * ArchiveManager.revision;
            } else {
               windowH = 877589035 * client.baseHeight;
            }
            int destX = 0;
            int sourceW = surface.getWidth();
            int sourceH = surface.getHeight();
            int destW = windowW;
            int destH = windowW * sourceH / sourceW;
            int destY = (windowH - destH) / 2;
            // fit to the window width; if that is too tall, fit to the height and centre horizontally
            if (destH > windowH) {
               destY = 0;
               destH = windowH;
               destW = windowH * sourceW / sourceH;
               destX = (windowW - destW) / 2;
            }
            surface.drawQuad(destX, destY, destW, destH);
         }
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception,
                                     "fo.e(" + ')');
      }
   }

   @Override public boolean isReady(int guard) {
      try {
         // Ready once the sprite file is loaded in the archive. hasSprites and
         // isReadyToShow ask the same question.
         return renderer.requestFile(1971966095 * settings.value, (short) -2428);
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("fo.r(").append(')').toString());
      }
   }

   @Override public boolean hasSprites() {
      return renderer.requestFile(1971966095 * settings.value, (short) -8430);
   }

   /**
    * Identical scaling and drawing to drawStats.
    */
   @Override public void drawGauge(boolean pull) {
      if (pull) {
         int windowW = SceneModelDrawer.instanceCount * 1704400057 > client.baseWidth * 1428006787 ? 1704400057 * SceneModelDrawer.instanceCount : 1428006787 * client.baseWidth;
         int windowH = ArchiveManager.revision * 2065292161 > 877589035 * client.baseHeight ? ArchiveManager.revision * 2065292161 : 877589035 * client.baseHeight;
         int destX = 0;
         int widthSource = surface.getWidth();
         int heightSource = surface.getHeight();
         int sourceW = windowW;
         int sourceH = windowW * heightSource / widthSource;
         int sourceY = (windowH - sourceH) / 2;
         // fit to the window width; if that is too tall, fit to the height and centre horizontally
         if (sourceH > windowH) {
            sourceY = 0;
            sourceH = windowH;
            sourceW = windowH * widthSource / heightSource;
            destX = (windowW - sourceW) / 2;
         }
         surface.drawQuad(destX, sourceY, sourceW, sourceH);
      }
   }

   @Override public boolean isReadyToShow() {
      return renderer.requestFile(1971966095 * settings.value, (short) -31389);
   }

   /**
    * Loads the same file as loadSprites, without the exception wrapping.
    */
   @Override public void reload() {
      surface = PixelLines.loadCachedModel(renderer, 1971966095 * settings.value,
                                      (short) 21669);
   }

   ViewController(Archive archive, ItemCount interfaceops) {
      try {
         renderer = archive;
         settings = interfaceops;
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("fo.<init>(").append(')').toString());
      }
   }

   /**
    * Pops an index. If a root interface is set, index 0 pushes its id and any other index is
    * shifted down by one. Otherwise, or after that shift, the method walks that many steps from
    * the first valueList entry and pushes the entry's y. For example, with a root set and index 2,
    * it takes one step and pushes the second entry's y.
    */
   static final void pushPendingValue(ScriptState script, int guard) {
      try {
         int index
            = script.intStack[-1511128099 * (script.intStackPointer -= -1190957963)];
         if (776314595 * client.rootInterface != -1) {
            if (guard <= -2144106719) {
               return;
            }
            if (index == 0) {
               if (guard <= -2144106719) {
                  throw new IllegalStateException();
               }
               script.intStack[(script.intStackPointer -= 1190957963) * -1511128099 - 1]
                  = 776314595 * client.rootInterface;
               return;
            }
            // Accounts for slot 0 being taken by the root interface, so list entries start at
            // index 1 in that case.
            index--;
         }
         FlagRange entry = (FlagRange) client.valueList.first((byte) 1);
         while (index-- > 0) {
            if (guard <= -2144106719) {
               while (true) {}
            }
            entry = (FlagRange) client.valueList.next(541265967);
         }
         script.intStack[-1511128099 * (script.intStackPointer -= 1190957963) - 1]
            = entry.y * -347017045;
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("fo.amo(").append(')').toString());
      }
   }

   public static final void setSceneState(int x, int y, int z, int level, int gameCycle, boolean updateCamera, int guard) {
      try {
         // Stores the five arguments into shared statics; the camera branch below reads the stored
         // moveSpeed, not the raw argument.
         PingWorker.pingCount = x * 902198383;
         GameConstants.lastTick = y * -1789390481;
         CameraMotion.targetHeight = z * -1510715341;
         ArchiveFiles.focusLevel = level * -456155435;
         CameraMotion.moveSpeed = gameCycle * 1322807165;
         if (updateCamera && -2085174827 * CameraMotion.moveSpeed
               >= 100) {
            if (guard != -1259026182) {
               while (true) {}
            }
            // These camera coordinates are fixed linear functions of the x and y just stored.
            // pendingCount then comes from SceneObjectTask.getSceneObject at that point minus the
            // target height.
            CameraState.total = 1747885824 + 1036100096 * PingWorker.pingCount;
            CameraPosition.cameraZ = (-605412096 + GameConstants.lastTick * -15247872);
            SceneGrid.pendingCount
               = (SceneObjectTask.getSceneObject(CameraState.total * 1835232607,
                                                 CameraPosition.cameraZ
                                                    * 1478762925,
                                                 986405007 * WorldState.matchedFrames,
                                                 -660549476)
                  - CameraMotion.targetHeight * -377541893) * -1906038537;
         }
         // These three statics are reset to fixed values on every call, whether or not the camera
         // branch ran.
         DisplayMode.timeStamp = -1512513019;
         Pointer.totalCount = 2027504333;
         CameraMotion.focusSceneX = -1755642073;
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("fo.hd(").append(')').toString());
      }
   }

   static final void runStringCommand(ScriptState tokens, int guard) {
      try {
         // Pops one string from the object stack and passes it to FriendList.addFriend with true.
         FriendList.addFriend((String) (tokens.stringStack[745023241 * (tokens.objectStackPointer -= 1086428985)]), true,
                             1377178634);
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("fo.xo(").append(')').toString());
      }
   }

   static final void runIntCommand(ScriptState tokens, byte guard) {
      try {
         // Pops one int from the int stack and passes it to NewsFeed.sendRequest.
         NewsFeed.sendRequest((tokens.intStack[-1511128099 * (tokens.intStackPointer -= -1190957963)]), -108702586);
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("fo.afv(").append(')').toString());
      }
   }

   /**
    * Drains entryQueue. Each entry whose countdown exceeds 1 has its countdown zeroed, is
    * re-registered in entryTable under the key of its first request and has its request list
    * emptied. Afterwards the counters, pool, bucket, queue and requesting flag are all reset.
    */
   public static void clearPendingQueue(byte param) {
      try {
         for (CacheEntry entry = (CacheEntry) (ClientState2.entryQueue.popHead(1898064349));
              null != entry;
              entry
                 = (CacheEntry) (ClientState2.entryQueue.takeNext(-1111704763))) {
            if (param <= 8) {
               while (true) {}
            }
            // Entries with a countdown of 1 or less are only dropped with the queue and are not
            // put back into entryTable.
            if (entry.countdown * -783336721 > 1) {
               if (param <= 8) {
                  throw new IllegalStateException();
               }
               entry.countdown = 0;
               // The key is read from the entry's list before the list is cleared, because
               // clearing first would lose the request.
               ClientState2.entryTable.put(entry, 333856362549112145L * ((PacketRequest) entry.entries.head.next2).key);
               entry.entries.clear(829234235);
            }
         }
         // These resets run after the loop on every call, so the queue and counters end empty even
         // when no entry qualified.
         ClientState2.columnCount = 0;
         ClientState2.countB = 0;
         ClientState2.pool.clear((byte) 48);
         ClientState2.bucket.reset(720068714);
         ClientState2.entryQueue.clear(-1801809896);
         ClientState2.requesting = false;
      } catch (RuntimeException runtimeexception) {
         throw ExceptionWrapper.wrap(runtimeexception,
                                     new StringBuilder().append("fo.ak(").append(')').toString());
      }
   }
}
