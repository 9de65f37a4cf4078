/*
 * Caches decoded LocSlots entries by integer id and also holds static helpers for script ops,
 * frame drawing and a rank query. On a miss, getModel and loadModel read raw bytes from the store
 * archive, decode them into a new LocSlots that points back to this cache, and insert it under the
 * same id. Each table and the archive is guarded by synchronizing on that object. The maintenance
 * methods always lock one table at a time, cache first and then smallCache, and apply the same
 * operation to both.
 */
package unnamed;

public class ResourceCache2 {
   /**
    * Holds the constructor's metaStore argument, not its store argument; all entry bytes are read
    * from here.
    */
   final Archive store;
   final Archive indexStore;
   /**
    * Id-keyed table of decoded entries, created with size 64; the table object itself is the lock
    * for every access.
    */
   final HashTable cache;
   HashTable smallCache;
   public static Archive extraStore;

   /**
    * Returns the cached entry for id, or decodes, caches and returns a new one; only a guard of
    * 1390990260 lets a cached entry through.
    */
   public LocSlots getModel(int id, int guard) {
      try {
         LocSlots fromCache;
         // The lock is held only for the lookup and is released before the archive read, so a slow
         // read does not block other cache users.
         synchronized(this.cache) {
            fromCache = (LocSlots)this.cache.getByKey((long)id);
         }

         if(null != fromCache) {
            if(guard != 1390990260) {
               throw new IllegalStateException();
            } else {
               return fromCache;
            }
         } else {
            byte[] raw;
            synchronized(this.store) {
               // The group id comes from the shared cache settings; raw is null when the archive
               // yields no bytes for this id.
               raw = this.store.readFileRaw(Settings2.cacheSettings.id * 422155037, id, (short)11825);
            }

            // An entry is built even when raw is null, so an id with no data is cached as an empty
            // LocSlots and later lookups return it without reading the archive again.
            LocSlots resource = new LocSlots();
            resource.cacheOwner = this;
            if(raw != null) {
               if(guard != 1390990260) {
                  while(true) {
                     ;
                  }
               }

               resource.readOpcodes(new Buffer(raw), (byte)60);
            }

            // Insertion and return happen under the cache lock, after decoding has finished, so
            // other threads only see a fully decoded entry.
            synchronized(this.cache) {
               this.cache.put(resource, (long)id);
               return resource;
            }
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "nr.h(" + ')');
      }
   }

   /**
    * Passes i to trimExpired on both tables, under each table's own lock in turn.
    */
   public void invalidate(int i) {
      synchronized(this.cache) {
         this.cache.trimExpired(i, 1572533439);
      }

      synchronized(this.smallCache) {
         this.smallCache.trimExpired(i, 1531077491);
      }
   }

   /**
    * Empties both tables; clear, trim and reset perform the same two clearTable calls.
    */
   public void purge(int i) {
      try {
         synchronized(this.cache) {
            this.cache.clearTable(1148925631);
         }

         synchronized(this.smallCache) {
            this.smallCache.clearTable(1148925631);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "nr.e(" + ')');
      }
   }

   /**
    * Runs trimExpired with id on both tables; a failure is rethrown wrapped with this method's
    * tag.
    */
   public void removeEntry(int id, int guard) {
      try {
         synchronized(this.cache) {
            this.cache.trimExpired(id, 725655407);
         }

         synchronized(this.smallCache) {
            this.smallCache.trimExpired(id, -503002201);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "nr.r(" + ')');
      }
   }

   /**
    * Same lookup, read, decode and insert path as getModel, but with no guard argument, so a
    * cached entry is always returned.
    */
   public LocSlots loadModel(int id) {
      LocSlots fromCache;
      synchronized(this.cache) {
         fromCache = (LocSlots)this.cache.getByKey((long)id);
      }

      if(null != fromCache) {
         return fromCache;
      } else {
         byte[] raw;
         synchronized(this.store) {
            raw = this.store.readFileRaw(Settings2.cacheSettings.id * 422155037, id, (short)3733);
         }

         LocSlots resource = new LocSlots();
         resource.cacheOwner = this;
         if(raw != null) {
            resource.readOpcodes(new Buffer(raw), (byte)84);
         }

         synchronized(this.cache) {
            this.cache.put(resource, (long)id);
            return resource;
         }
      }
   }

   /**
    * Builds the two empty tables, sized 64 and 20, then asks the metadata archive for the file
    * count of the settings group and does not keep the result.
    */
   public ResourceCache2(LoadMode loadMode, ClientConfig config, Archive metaStore, Archive store) {
      try {
         this.cache = new HashTable(64);
         this.smallCache = new HashTable(20);
         this.indexStore = store;
         this.store = metaStore;
         this.store.getFileCount(Settings2.cacheSettings.id * 422155037, -52032992);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "nr.<init>(" + ')');
      }
   }

   public void clear() {
      synchronized(this.cache) {
         this.cache.clearTable(1148925631);
      }

      synchronized(this.smallCache) {
         this.smallCache.clearTable(1148925631);
      }
   }

   /**
    * Calls flushInactive on both tables; flushEntry does the same and does not use its id.
    */
   public void flush() {
      synchronized(this.cache) {
         this.cache.flushInactive(1095005445);
      }

      synchronized(this.smallCache) {
         this.smallCache.flushInactive(1095005445);
      }
   }

   public void trim() {
      synchronized(this.cache) {
         this.cache.clearTable(1148925631);
      }

      synchronized(this.smallCache) {
         this.smallCache.clearTable(1148925631);
      }
   }

   public void reset() {
      synchronized(this.cache) {
         this.cache.clearTable(1148925631);
      }

      synchronized(this.smallCache) {
         this.smallCache.clearTable(1148925631);
      }
   }

   public void flushEntry(int id) {
      try {
         synchronized(this.cache) {
            this.cache.flushInactive(1095005445);
         }

         synchronized(this.smallCache) {
            this.smallCache.flushInactive(1095005445);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "nr.o(" + ')');
      }
   }

   /**
    * Writes 1 to the int stack if the canvas click state equals client.clickMode, else 0; the
    * target slot is one below the updated stack pointer.
    */
   static final void pushClickModeMatch(ScriptState state, int guard) {
      try {
         int[] stack = state.intStack;
         int slot = (state.intStackPointer -= 1190957963) * -1511128099 - 1;
         int flag;
         if(client.clickMode * -252500733 == state.canvas.getClickState(1974720390)) {
            if(guard != 1102183463) {
               return;
            }

            flag = 1;
         } else {
            flag = 0;
         }

         stack[slot] = flag;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "nr.aqe(" + ')');
      }
   }

   /**
    * Draws a frame border from cached sprites: a row of bottom tiles between two bottom corners,
    * and left and right edge columns starting padTop below y.
    */
   static void drawFrame(RenderContext renderer, int x, int y, int width, int height, int padTop, int padBottom) {
      try {
         // Border sprites are created once, on first use
         loadSprites: {
            if(null != ShapeRenderer.contextStore && null != ClientHolder2.leftEdge) {
               if(padBottom == 1001198446) {
                  return;
               }

               if(null != ClientUtils.cacheHandle) {
                  break loadSprites;
               }

               if(padBottom == 1001198446) {
                  throw new IllegalStateException();
               }
            }

            // Textures are created only when all three sprite ids have entries in sharedFlags;
            // otherwise the fields stay null and the drawing step below does nothing.
            if(ColourStateTask.sharedFlags.hasEntry(1853437511 * FrameCounter.count, (short)-18930)) {
               if(padBottom == 1001198446) {
                  return;
               }

               if(ColourStateTask.sharedFlags.hasEntry(FastPixelWriter.frameCount * -36361871, (short)-6898)) {
                  if(padBottom == 1001198446) {
                     while(true) {
                        ;
                     }
                  }

                  if(ColourStateTask.sharedFlags.hasEntry(TaskRunner.maxWorkers * 1336806577, (short)-14426)) {
                     if(padBottom == 1001198446) {
                        return;
                     }

                     GlyphData frameRegion = SpriteDecoder.loadSprite(ColourStateTask.sharedFlags, FastPixelWriter.frameCount * -36361871, 0);
                     // The same decoded region backs both side edges; rewind resets it so the
                     // second texture reads it from the start again.
                     ClientHolder2.leftEdge = renderer.createTextureAlt(frameRegion, true);
                     frameRegion.rewind();
                     ClientConfig.rightEdge = renderer.createTextureAlt(frameRegion, true);
                     ShapeRenderer.contextStore = renderer.createTextureAlt(SpriteDecoder.loadSprite(ColourStateTask.sharedFlags, FrameCounter.count * 1853437511, 0), true);
                     GlyphData cornerRegion = SpriteDecoder.loadSprite(ColourStateTask.sharedFlags, TaskRunner.maxWorkers * 1336806577, 0);
                     ClientUtils.cacheHandle = renderer.createTextureAlt(cornerRegion, true);
                     cornerRegion.rewind();
                     EntityDefinition2.objectCache = renderer.createTextureAlt(cornerRegion, true);
                  }
               }
            }
         }

         if(null != ShapeRenderer.contextStore) {
            if(padBottom == 1001198446) {
               throw new IllegalStateException();
            }

            if(ClientHolder2.leftEdge != null) {
               if(padBottom == 1001198446) {
                  while(true) {
                     ;
                  }
               }

               if(null != ClientUtils.cacheHandle) {
                  if(padBottom == 1001198446) {
                     throw new IllegalStateException();
                  }

                  // Whole bottom tiles that fit between the corners, with no partial tile: width
                  // 100, corner width 10 and tile width 16 give (100 - 20) / 16 = 5 tiles.
                  int n = (width - ClientUtils.cacheHandle.getWidth() * 2) / ShapeRenderer.contextStore.getWidth();

                  for(int col = 0; col < n; ++col) {
                     if(padBottom == 1001198446) {
                        return;
                     }

                     ShapeRenderer.contextStore.drawAt(x + ClientUtils.cacheHandle.getWidth() + col * ShapeRenderer.contextStore.getWidth(), y + height - ShapeRenderer.contextStore.getHeight());
                  }

                  // Side rows fill the height below padTop minus one corner height: height 120,
                  // padTop 20, corner 10 and edge 25 give (120 - 20 - 10) / 25 = 3 rows.
                  int rows = (height - padTop - ClientUtils.cacheHandle.getHeight()) / ClientHolder2.leftEdge.getHeight();

                  for(int row = 0; row < rows; ++row) {
                     ClientHolder2.leftEdge.drawAt(x, y + padTop + row * ClientHolder2.leftEdge.getHeight());
                     // The right column is aligned so its right edge meets x + width.
                     ClientConfig.rightEdge.drawAt(x + width - ClientConfig.rightEdge.getWidth(), padTop + y + row * ClientHolder2.leftEdge.getHeight());
                  }

                  ClientUtils.cacheHandle.drawAt(x, y + height - ClientUtils.cacheHandle.getHeight());
                  EntityDefinition2.objectCache.drawAt(width + x - ClientUtils.cacheHandle.getWidth(), height + y - ClientUtils.cacheHandle.getHeight());
               }
            }
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "nr.aw(" + ')');
      }
   }

   public static int queryRank(int guard) {
      try {
         // Returns the loader task's rank; any runtime failure is rethrown wrapped with this
         // method's tag.
         return GameLoader.loaderTask.getRank((byte)7);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "nr.o(" + ')');
      }
   }

   /**
    * Writes 1 to the int stack when the shared floor bank is enabled, else 0.
    */
   static final void pushStateFlag(ScriptState state, int guard) {
      try {
         int[] stack = state.intStack;
         int slot = (state.intStackPointer -= 1190957963) * -1511128099 - 1;
         int flag;
         if(ClientState3.sharedState.floorBank.isEnabled()) {
            if(guard != -1112437693) {
               throw new IllegalStateException();
            }

            flag = 1;
         } else {
            flag = 0;
         }

         stack[slot] = flag;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "nr.aop(" + ')');
      }
   }
}
