/*
 * Keeps a fixed set of int rows and maps ids onto them, and also holds unrelated static helpers
 * for script stacks, node pooling and drawing a map view. The constructor fixes how many rows
 * exist and how many ids may be used, and that pair picks one of three modes for each lookup: one
 * row per id when the counts are equal, one shared row when there is a single row, and otherwise a
 * queue of entries where a new id takes over an evicted id's row. The lookups set miss so the
 * caller knows whether the returned row still holds another id's data or nothing yet. The release
 * methods drop the arrays and the queue, after which lookups can no longer run.
 */
package unnamed;

public class ArrayCache {
   /**
    * Rows are handed out from here before any eviction is needed; lookups compare it against the
    * row count in the queue mode.
    */
   int nextFreeSlot;
   /**
    * Holds the TimedTask entries of the queue mode; lookups pass their entry to addFirst, and
    * evictions take their victim from previousAndAdvance.
    */
   NodeRing evictionQueue;
   /**
    * Row storage with one int array of the constructor's rowLength per row; lookups return these
    * arrays themselves, so callers write straight into the cache.
    */
   int[][] data;
   int slotCount;
   /**
    * Indexed by id: in the queue mode it holds the entry whose timeLeft names that id's row, and
    * in the direct mode only a null or EMPTY mark of whether the row was handed out.
    */
   TimedTask[] slots;
   /**
    * Shared non-null mark put into slots, so a later direct-mode lookup of that id reports no
    * miss.
    */
   static final TimedTask EMPTY;
   /**
    * Set by the lookups; true means the returned row was not last used by this id and must be
    * filled again.
    */
   public boolean miss;
   /**
    * Id last returned in the single-row mode, compared on the next lookup.
    */
   int lastIndex;
   int rowCount;

   /**
    * Hands out all rows at once and throws unless rows and ids are equal in number. Marks every
    * slot EMPTY so later direct-mode lookups of any id report no miss, and returns the live data
    * array itself.
    */
   public final int[][] claimAll(int guard) {
      try {
         if(-1464079403 * this.rowCount != -1829419959 * this.slotCount) {
            if(guard >= 1843183383) {
               throw new IllegalStateException();
            } else {
               throw new RuntimeException();
            }
         } else {
            for(int index = 0; index < this.rowCount * -1464079403; ++index) {
               if(guard >= 1843183383) {
                  while(true) {
                  }
               }

               this.slots[index] = EMPTY;
            }

            return this.data;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "kj.r(" + ')');
      }
   }

   /**
    * Frees the cache: drops each row, the slot table and the data array, then empties the queue
    * before dropping it. Afterwards a lookup or claimAll dereferences null and fails.
    */
   final void dispose(int guard) {
      try {
         for(int index = 0; index < -1464079403 * this.rowCount; ++index) {
            if(guard != -867631913) {
               return;
            }

            this.data[index] = null;
         }

         this.slots = null;
         this.data = (int[][])null;
         // clearAll has to run before the field is nulled, since the queue cannot be reached
         // afterwards.
         this.evictionQueue.clearAll((byte)0);
         this.evictionQueue = null;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "kj.h(" + ')');
      }
   }

   /**
    * Same three-mode lookup as fetch(int), with an extra guard parameter.
    */
   public final int[] acquire(int id, int guard) {
      try {
         if(-1829419959 * this.slotCount != -1464079403 * this.rowCount) {
            if(guard >= -1647004856) {
               throw new IllegalStateException();
            }

            if(this.rowCount * -1464079403 != 1) {
               TimedTask entry = this.slots[id];
               if(entry == null) {
                  if(guard >= -1647004856) {
                     while(true) {
                     }
                  }

                  this.miss = true;
                  if(2053828843 * this.nextFreeSlot >= -1464079403 * this.rowCount) {
                     TimedTask evicted = (TimedTask)this.evictionQueue.previousAndAdvance(1739026281);
                     entry = new TimedTask(id, -1660300639 * evicted.timeLeft);
                     this.slots[evicted.taskId * -593394067] = null;
                     evicted.unlinkChecked(-885011308);
                  } else {
                     entry = new TimedTask(id, 2053828843 * this.nextFreeSlot);
                     this.nextFreeSlot += 1649948611;
                  }

                  this.slots[id] = entry;
               } else {
                  this.miss = false;
               }

               this.evictionQueue.addFirst(entry, 547067408);
               return this.data[entry.timeLeft * -1660300639];
            }

            boolean changed;
            if(id != -274906277 * this.lastIndex) {
               if(guard >= -1647004856) {
                  while(true) {
                  }
               }

               changed = true;
            } else {
               changed = false;
            }

            this.miss = changed;
            this.lastIndex = id * -863423277;
            return this.data[0];
         } else {
            boolean empty;
            if(this.slots[id] == null) {
               if(guard >= -1647004856) {
                  throw new IllegalStateException();
               }

               empty = true;
            } else {
               empty = false;
            }

            this.miss = empty;
            this.slots[id] = EMPTY;
            return this.data[id];
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "kj.e(" + ')');
      }
   }

   /**
    * Same release as dispose, without a guard parameter.
    */
   final void releaseData() {
      for(int index = 0; index < -1464079403 * this.rowCount; ++index) {
         this.data[index] = null;
      }

      this.slots = null;
      this.data = (int[][])null;
      this.evictionQueue.clearAll((byte)0);
      this.evictionQueue = null;
   }

   /**
    * Same as claimAll without a guard parameter: only for equal row and id counts, marks all slots
    * EMPTY and returns the data array.
    */
   public final int[][] lockAll() {
      if(-1464079403 * this.rowCount != -1829419959 * this.slotCount) {
         throw new RuntimeException();
      } else {
         for(int index = 0; index < -1464079403 * this.rowCount; ++index) {
            this.slots[index] = EMPTY;
         }

         return this.data;
      }
   }

   /**
    * Same release as dispose, without a guard parameter.
    */
   final void discard() {
      for(int index = 0; index < -1464079403 * this.rowCount; ++index) {
         this.data[index] = null;
      }

      this.slots = null;
      this.data = (int[][])null;
      this.evictionQueue.clearAll((byte)0);
      this.evictionQueue = null;
   }

   /**
    * Same release as dispose, without a guard parameter.
    */
   final void close() {
      for(int index = 0; index < -1464079403 * this.rowCount; ++index) {
         this.data[index] = null;
      }

      this.slots = null;
      this.data = (int[][])null;
      this.evictionQueue.clearAll((byte)0);
      this.evictionQueue = null;
   }

   /**
    * The row lookup of fetch under the names the callers use; miss tells whether the row still
    * has to be filled.
    */
   public final int[] getRow(int id, int guard) {
      return this.fetch(id);
   }

   public final int[] fetchRow(int id, int guard) {
      return this.fetch(id);
   }

   /**
    * The guard is not used; the call goes straight to the one-argument fetch.
    */
   public final int[] fetch(int id, int guard) {
      return this.fetch(id);
   }

   public final int[] getPixels(int id) {
      return this.fetch(id);
   }

   /**
    * All rows for bulk filling, as claimAll; valid only in the direct mode.
    */
   public final int[][] getRows(int guard) {
      return this.claimAll(guard);
   }

   /**
    * Returns the row for id and sets miss; id must lie between 0 and the slot count minus one,
    * since it indexes slots, and in the direct mode data as well.
    */
   public final int[] fetch(int id) {
      // Equal row and id counts select the direct mode below, where id is its own row index; this
      // holds even when both counts are 1.
      if(-1829419959 * this.slotCount != -1464079403 * this.rowCount) {
         if(1 * this.rowCount * -1464079403 != 1) {
            // Queue mode: a null slot means this id has no row yet.
            TimedTask entry = this.slots[id];
            if(entry == null) {
               this.miss = true;
               int rows = this.rowCount * -1464079403;
               TimedTask evicted;
               // Rows come from nextFreeSlot until it reaches the row count; only then is a row
               // taken from an existing entry. Example with 2 rows and 5 ids: fetch(3) takes row
               // 0, fetch(4) the next one, and a third new id takes the row of the entry the queue
               // yields.
               if(2053828843 * this.nextFreeSlot >= rows) {
                  evicted = (TimedTask)this.evictionQueue.previousAndAdvance(1879228762);
                  // The new entry keeps the evicted entry's row index, so the row still holds old
                  // data until the caller refills it, which miss = true signals.
                  entry = new TimedTask(id, -1660300639 * evicted.timeLeft);
                  // The evicted id's slot is cleared so that id misses on its next lookup instead
                  // of reading a row now owned by another id.
                  this.slots[evicted.taskId * -593394067] = null;
                  evicted.unlinkChecked(-885011308);
               } else {
                  entry = new TimedTask(id, 2053828843 * this.nextFreeSlot);
                  this.nextFreeSlot += 1649948611;
               }

               this.slots[id] = entry;
            } else {
               this.miss = false;
            }

            // Hits and misses both pass the entry to addFirst, so the queue reflects the latest
            // use.
            this.evictionQueue.addFirst(entry, 547067408);
            return this.data[entry.timeLeft * -1660300639];
         } else {
            // Single-row mode: the one row holds only the last id's data, so any change of id is a
            // miss; a second call with the same id gives false.
            this.miss = id != -274906277 * this.lastIndex;
            this.lastIndex = id * -863423277;
            return this.data[0];
         }
      } else {
         // Direct mode: a miss only while the slot is still null, that is on the first lookup of
         // an id since construction; the slot is then marked EMPTY.
         this.miss = this.slots[id] == null;
         this.slots[id] = EMPTY;
         return this.data[id];
      }
   }

   /**
    * Same body as fetch(int), under another name.
    */
   public final int[] lookup(int id) {
      if(-1829419959 * this.slotCount != -1464079403 * this.rowCount) {
         if(1 * this.rowCount * -1464079403 != 1) {
            TimedTask entry = this.slots[id];
            if(entry == null) {
               this.miss = true;
               if(2053828843 * this.nextFreeSlot >= -1464079403 * this.rowCount) {
                  TimedTask evicted = (TimedTask)this.evictionQueue.previousAndAdvance(1702691801);
                  entry = new TimedTask(id, evicted.timeLeft * -1660300639);
                  this.slots[evicted.taskId * -593394067] = null;
                  evicted.unlinkChecked(-885011308);
               } else {
                  entry = new TimedTask(id, 2053828843 * this.nextFreeSlot);
                  this.nextFreeSlot += 1649948611;
               }

               this.slots[id] = entry;
            } else {
               this.miss = false;
            }

            this.evictionQueue.addFirst(entry, 547067408);
            return this.data[entry.timeLeft * -1660300639];
         } else {
            this.miss = id != -274906277 * this.lastIndex;
            this.lastIndex = id * -863423277;
            return this.data[0];
         }
      } else {
         this.miss = this.slots[id] == null;
         this.slots[id] = EMPTY;
         return this.data[id];
      }
   }

   /**
    * rows sets how many rows data holds, slotTotal how many ids slots can index, and rowLength the
    * ints per row; rows equal to slotTotal gives the direct mode, and rows of 1 otherwise the
    * single-row mode.
    */
   ArrayCache(int rows, int slotTotal, int rowLength) {
      try {
         this.nextFreeSlot = 0;
         this.lastIndex = 863423277;
         this.evictionQueue = new NodeRing();
         this.miss = false;
         this.slotCount = slotTotal * 57798137;
         this.rowCount = rows * -2116029059;
         this.data = new int[-1464079403 * this.rowCount][rowLength];
         this.slots = new TimedTask[-1829419959 * this.slotCount];
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "kj.<init>(" + ')');
      }
   }

   /**
    * Same as lockAll: throws unless row and id counts match, then marks every slot EMPTY and
    * returns the data array.
    */
   public final int[][] reserveAll() {
      if(-1464079403 * this.rowCount != -1829419959 * this.slotCount) {
         throw new RuntimeException();
      } else {
         for(int index = 0; index < -1464079403 * this.rowCount; ++index) {
            this.slots[index] = EMPTY;
         }

         return this.data;
      }
   }

   /**
    * Writes the five slot values into the single shared RegionFactory.clipSpec and returns that
    * object, so each call overwrites what earlier callers got back.
    */
   public static RecordBase configure(int slotIndex, int slotCount, int slotStart, int slotEnd, int slotLimit, int guard) {
      try {
         RegionFactory.clipSpec.slotIndex = slotIndex * -444248269;
         RegionFactory.clipSpec.slotCount = slotCount * 1213710789;
         RegionFactory.clipSpec.slotStart = slotStart * 1813550695;
         RegionFactory.clipSpec.slotEnd = slotEnd * -624043093;
         RegionFactory.clipSpec.slotLimit = 2048492453 * slotLimit;
         return RegionFactory.clipSpec;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "kj.r(" + ')');
      }
   }

   /**
    * Wraps payload in a LinkedNode2, reusing the head of the LinkedNode2 free list when there is
    * one and creating a node otherwise.
    */
   static LinkedNode2 obtain(Linkable payload, int guard) {
      try {
         LinkedNode2 node;
         if(null == LinkedNode2.poolHead) {
            if(guard >= 2124117628) {
               while(true) {
               }
            }

            node = new LinkedNode2();
         } else {
            node = LinkedNode2.poolHead;
            // The reused node leaves the free list and its nextFree is cleared so it no longer
            // points into the pool; poolCount is adjusted to match.
            LinkedNode2.poolHead = LinkedNode2.poolHead.nextFree;
            node.nextFree = null;
            LinkedNode2.poolCount -= -1811041143;
         }

         node.payload = payload;
         return node;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "kj.h(" + ')');
      }
   }

   static final void popAndDispatch(ScriptState state, byte guard) {
      try {
         // Pops an id off the script int stack; id >> 16 picks the scriptTable group, so ids 65541
         // and 65545 both use scriptTable[1].
         int id = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
         ActionTimer.runAction(Codec.getEntry(id, -1679736039), Tables2.scriptTable[id >> 16], state, -1980805191);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "kj.jw(" + ')');
      }
   }

   static final long packedCounter(short guard) {
      try {
         // The upper 32 bits hold the adjusted counter minus one and the lower 32 bits are all
         // ones.
         return (long)((ClientUpdater.counter -= 442601493) * 897728707 - 1) << 32 | 4294967295L;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "kj.qy(" + ')');
      }
   }

   static final void pushSetting(ScriptState state, int guard) {
      try {
         // Writes state.surface.count into the int stack cell one below the updated stack pointer.
         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 1537478069 * state.surface.count;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "kj.xy(" + ')');
      }
   }

   static final void renderSpriteA(ScriptState state, int guard) {
      try {
         // The secondary layer's frame is used when useSecondaryLayer is set, else the primary
         // one.
         ScriptFrame frame = state.useSecondaryLayer?state.secondaryLayer:state.primaryLayer;
         ElementSpec.setDisplayName(frame.entry, frame.store, state, -1373629693);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "kj.np(" + ')');
      }
   }

   /**
    * As renderSpriteA, but hands the frame's entry and store to AltSpriteRenderer.renderFromFrame.
    */
   static final void renderSpriteB(ScriptState state, int guard) {
      try {
         ScriptFrame frame = state.useSecondaryLayer?state.secondaryLayer:state.primaryLayer;
         AltSpriteRenderer.renderFromFrame(frame.entry, frame.store, state, -1759440186);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "kj.nx(" + ')');
      }
   }

   /**
    * Draws a map view into the component's rectangle at x, y: it clips to that rectangle, then
    * draws the map image, pair-list markers, scene sprites, cached cell overlays, overlays, player
    * icons, world markers, the flag and a centre dot, in that order.
    */
   static void drawGroundTile(RenderContext renderer, ObjectDefinition component, int x, int y, byte guard) {
      try {
         MapElement config = component.getSpriteSheet(renderer, 2116552333);
         // Without a sprite sheet for this component there is nothing to draw.
         if(null == config) {
            return;
         }

         GlyphStyle fog = config.fogHelper;
         renderer.clipRect(x, y, 2055229697 * component.width + x, component.height * 511913823 + y);
         // The map is drawn only when the sheet's size equals the component's; a width or height
         // mismatch ends in IllegalStateException.
         if(330792429 * config.width == component.width * 2055229697) {
            if(guard <= 0) {
               return;
            }

            if(657991235 * config.height == component.height * 511913823) {
               // State codes 2 and 5, or no currentTask, fall through to setTexture below, which
               // fills the area instead of drawing the map.
               if(2 != SceneRenderer.stateCode * -594584861) {
                  if(guard <= 0) {
                     throw new IllegalStateException();
                  }

                  if(5 != -594584861 * SceneRenderer.stateCode) {
                     if(guard <= 0) {
                        throw new IllegalStateException();
                     }

                     if(null != MiscUtil.currentTask) {
                        if(guard <= 0) {
                           throw new IllegalStateException();
                        }

                        Coord base = client.world.getBaseCoordinates(1105212865);
                        int cameraX;
                        int cameraZ;
                        int angle;
                        int zoom;
                        // Mode 3 centres on the focus tile with the raw yaw; otherwise the local
                        // player's position is used, the yaw is offset by cameraPitch2 and the
                        // zoom is 0x1000 minus a minimapZoom term.
                        if(3 == -961766707 * DisplayMode.timeStamp) {
                           cameraX = client.focusTileX * 780666531;
                           cameraZ = 1671372457 * client.focusTileY;
                           // Masking with 16383 keeps the angle in 0..16383, so -1 becomes 16383.
                           angle = (int)(-client.cameraYaw) & 16383;
                           zoom = '\u1000';
                        } else {
                           Location position = ClientHolder.localPlayer.getTransform().position;
                           cameraX = (int)position.x;
                           cameraZ = (int)position.z;
                           angle = -1817909251 * client.cameraPitch2 + (int)(-client.cameraYaw) & 16383;
                           zoom = '\u1000' - client.minimapZoom * -922447600;
                        }

                        // Camera units are divided by 128 and offset by 48: cameraX 6400 gives 48
                        // + 50 = 98. The Y centre is measured from world size * 4, so it falls as
                        // cameraZ grows.
                        int centerX = 48 + cameraX / 128;
                        int centerY = 48 + client.world.getSize((byte)-9) * 4 - cameraZ / 128;
                        MiscUtil.currentTask.render((float)x + (float)(component.width * 2055229697) / 2.0F, (float)y + (float)(component.height * 511913823) / 2.0F, centerX, centerY, zoom, angle << 2, fog, x, y);
                        IntPairList pairs = client.world.getPairList(-901438085);

                        for(FrameCounter marker = (FrameCounter)SceneRenderer.markerQueue.peekFirst((byte)1); null != marker; marker = (FrameCounter)SceneRenderer.markerQueue.peekNext((byte)-12)) {
                           if(guard <= 0) {
                              while(true) {
                              }
                           }

                           // Each marker indexes the pair list; its key packs x in bits 14 to 27
                           // and y in the low 14 bits, made relative to the world base.
                           int pairIndex = 1681983829 * marker.value;
                           int tileX = (pairs.keys[pairIndex] >> 14 & 16383) - base.x * -631072051;
                           int tileY = (pairs.keys[pairIndex] & 16383) - -202071359 * base.y;
                           // Tiles span 4 map units and +2 aims at the tile's middle: tileX 10
                           // with cameraX 1280 gives 42 - 10 = 32.
                           SceneModelDrawer.drawLocModel(renderer, fog, component, x, y, tileX * 4 + 2 - cameraX / 128, tileY * 4 + 2 - cameraZ / 128, pairs.values[pairIndex], 567793580);
                        }

                        for(int spriteIndex = 0; spriteIndex < SceneRenderer.spriteCount * 558535811; ++spriteIndex) {
                           if(guard <= 0) {
                              return;
                           }

                           int spriteX = 4 * SceneRenderer.spriteX[spriteIndex] + 2 - cameraX / 128;
                           int spriteY = 4 * SceneRenderer.spriteY[spriteIndex] + 2 - cameraZ / 128;
                           MapTile tileType = client.world.getTileTypes(16711935).get(SceneRenderer.spriteIds[spriteIndex], (byte)-40);
                           // Types with transformIds are first resolved through transform; a null
                           // result or a mapIconId of -1 means no icon, and the sprite is skipped.
                           if(tileType.transformIds != null) {
                              if(guard <= 0) {
                                 while(true) {
                                 }
                              }

                              tileType = tileType.transform(EntityDefinition2.defaultConfig, -1452964067);
                              if(null == tileType) {
                                 continue;
                              }

                              if(guard <= 0) {
                                 return;
                              }

                              if(-1 == tileType.mapIconId * 712610403) {
                                 continue;
                              }
                           }

                           SceneModelDrawer.drawLocModel(renderer, fog, component, x, y, spriteX, spriteY, tileType.mapIconId * 712610403, -1521435883);
                        }

                        for(LocationCell node = (LocationCell)client.spriteCache.first((byte)1); null != node; node = (LocationCell)client.spriteCache.next(541265967)) {
                           // The key product holds the plane in bits 28 to 29, x in the low 14
                           // bits and y in bits 14 to 27, the reverse of the marker keys; only
                           // nodes on the current plane are drawn.
                           if((int)(node.key * -535558226296878409L >> 28 & 3L) == SceneRenderer.currentPlane * -1203054559) {
                              int nodeX = (int)(node.key * -535558226296878409L & 16383L) - base.x * -631072051;
                              int nodeY = (int)(node.key * -535558226296878409L >> 14 & 16383L) - base.y * -202071359;
                              StepIndex.drawOverlay(component, fog, x, y, 4 * nodeX + 2 - cameraX / 128, 2 + 4 * nodeY - cameraZ / 128, DefinitionCache.cachedArray[0], (byte)-127);
                           }
                        }

                        PacketSender.drawOverlays(renderer, cameraX, cameraZ, component, fog, x, y, -677981604);
                        SceneRenderer.drawPlayerIcons(cameraX, cameraZ, component, fog, x, y);
                        MarkerRenderer.drawWorldMarkers(cameraX, cameraZ, component, config, x, y, -1240803142);
                        // The flag and centre dot are skipped in mode 3.
                        if(3 != DisplayMode.timeStamp * -961766707) {
                           if(0 != SceneRenderer.flagOffsetX * 1043342325) {
                              if(guard <= 0) {
                                 return;
                              }

                              // The flag is shifted by (size - 1) * 2 to sit on the middle of a
                              // larger player: size 2 adds 2.
                              int flagX = SceneRenderer.flagOffsetX * -121597996 + 2 - cameraX / 128 + (ClientHolder.localPlayer.computeSize((byte)-72) - 1) * 2;
                              int flagY = 2 + 1333998124 * SceneRenderer.mapOffsetY - cameraZ / 128 + (ClientHolder.localPlayer.computeSize((byte)-55) - 1) * 2;
                              RasterCanvas[] flags = SceneLoader3.cachedEntries;
                              int flagIndex;
                              // altFlicker selects the second flag image.
                              if(SceneRenderer.altFlicker) {
                                 if(guard <= 0) {
                                    while(true) {
                                    }
                                 }

                                 flagIndex = 1;
                              } else {
                                 flagIndex = 0;
                              }

                              StepIndex.drawOverlay(component, fog, x, y, flagX, flagY, flags[flagIndex], (byte)-79);
                           }

                           if(!ClientHolder.localPlayer.forceHidden) {
                              // A 3 by 3 dot centred on the component is drawn unless the local
                              // player is forceHidden.
                              renderer.drawSpriteFast(x + component.width * 2055229697 / 2 - 1, y + component.height * 511913823 / 2 - 1, 3, 3, -1, -1156908317);
                              return;
                           }
                        }

                        return;
                     }
                  }
               }

               renderer.setTexture(-16777216, fog, x, y);
               return;
            }

            if(guard <= 0) {
               return;
            }
         }

         throw new IllegalStateException("");
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "kj.z(" + ')');
      }
   }

   /**
    * Writes pendingPlayerCount into the int stack, or 0 for counts below 2: 1 gives 0 and 3 gives
    * 3.
    */
   static final void pushClampedCount(ScriptState state, int guard) {
      try {
         if(client.pendingPlayerCount * 2106034481 >= 2) {
            if(guard <= -308757529) {
               return;
            }

            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = client.pendingPlayerCount * 2106034481;
         } else {
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "kj.ut(" + ')');
      }
   }

   /**
    * While MenuState.maxOrdinal is still -1, scans all MenuState types for the highest ordinal,
    * adjusts it once and caches it there; later calls return the cached value without rescanning.
    */
   public static int computeMaxAt(int guard) {
      try {
         if(-1 == -1467634201 * MenuState.maxOrdinal) {
            MenuState[] types = DefinitionCache3.getAllTypes((byte)0);

            for(int index = 0; index < types.length; ++index) {
               MenuState type = types[index];
               if(type.ordinal * 1856718247 > -1467634201 * MenuState.maxOrdinal) {
                  if(guard != -1224997315) {
                     while(true) {
                     }
                  }

                  MenuState.maxOrdinal = type.ordinal * -624610751;
               }
            }

            MenuState.maxOrdinal -= 1494149673;
         }

         return MenuState.maxOrdinal * -1467634201;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "kj.r(" + ')');
      }
   }

   static {
      EMPTY = new TimedTask(0, 0);
   }
}
