/*
 * Tile is an abstract ModelEntry whose only member is a static ResourceStore. The file mostly
 * gathers static client routines: changing world, rotating a coordinate in the range 0 to 7,
 * counting characters, writing defaults into the shared state banks, tearing down client state and
 * the model cache, queuing short walks, refreshing spot animations and sizing the actor slot
 * array. Most of them read or change shared static client state rather than their parameters.
 */
package unnamed;

public abstract class Tile extends ModelEntry {
   public static ResourceStore defaultFrame;

   Tile() {
   }

   public static void updateSessionId(int newWorldId, int guard) {
      try {
         if(!HostLookup.isClientReady(-704953603)) {
            if(guard >= -136196479) {
               while(true) {
                  ;
               }
            }

         } else {
            // Moving to a different world resets sessionId, while staying on the same world keeps
            // it. In both cases the world id is stored, the connection is flushed and the client
            // state is switched to 11.
            if(newWorldId != LoginHandler.worldId * 136637089) {
               if(guard >= -136196479) {
                  return;
               }

               LoginHandler.sessionId = -1244303585712142639L;
            }

            LoginHandler.worldId = -688031391 * newWorldId;
            client.gameConnection.flush((byte)91);
            ScreenStateManager.updateClientState(11, 520854787);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "na.t(" + ')');
      }
   }

   public static int rotateCoordinate(int x, int y, int rotation, int guard) {
      try {
         // Masking keeps rotation between 0 and 3, so 4 acts like 0. Results: 0 gives y, 1 gives
         // 7-x, 2 gives 7-y, 3 gives x. Example: x=2 and y=5 give 5, 2, 2 and 2 for rotations 0 to
         // 3.
         rotation &= 3;
         if(0 == rotation) {
            return y;
         } else if(1 == rotation) {
            return 7 - x;
         } else {
            if(rotation == 2) {
               if(guard != -114277089) {
                  throw new IllegalStateException();
               }

               return 7 - y;
            } else {
               return x;
            }
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "na.e(" + ')');
      }
   }

   /**
    * Counts exact char matches. Empty text gives 0, and null text throws, which is wrapped.
    */
   static int countChar(CharSequence text, char target, byte unused) {
      try {
         int count = 0;
         int length = text.length();

         for(int index = 0; index < length; ++index) {
            if(text.charAt(index) == target) {
               ++count;
            }
         }

         return count;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "na.h(" + ')');
      }
   }

   /**
    * Writes a fixed default into each bank of sharedState, in order. Between the texture and key
    * banks, modelCache is refreshed, but only if it exists, is ready and has pending work. The
    * method ends by refreshing world state, updating flags, resetting the environment and setting
    * preferencesChanged.
    */
   public static void initVarpDefaults(int guard) {
      try {
         ClientState3.sharedState.writeTo(ClientState3.sharedState.playerBank, 2, 1412117216);
         ClientState3.sharedState.writeTo(ClientState3.sharedState.playerBankAlt, 2, 335019391);
         ClientState3.sharedState.writeTo(ClientState3.sharedState.itemBank, 1, 854950703);
         ClientState3.sharedState.writeTo(ClientState3.sharedState.fontBank, 1, 690266322);
         ClientState3.sharedState.writeTo(ClientState3.sharedState.npcBank, 1, 1858582847);
         ClientState3.sharedState.writeTo(ClientState3.sharedState.animBank, 1, 389738181);
         ClientState3.sharedState.writeTo(ClientState3.sharedState.enumBank, 1, 233531439);
         ClientState3.sharedState.writeTo(ClientState3.sharedState.trackBank, 1, -5081613);
         ClientState3.sharedState.writeTo(ClientState3.sharedState.floorBank, 2, 1012606938);
         ClientState3.sharedState.writeTo(ClientState3.sharedState.objectBank, 1, 109502762);
         ClientState3.sharedState.writeTo(ClientState3.sharedState.widgetBank, 2, -458692660);
         ClientState3.sharedState.writeTo(ClientState3.sharedState.mapBank, 1, 1330018654);
         ClientState3.sharedState.writeTo(ClientState3.sharedState.primaryCache, 0, 577857435);
         ClientState3.sharedState.writeTo(ClientState3.sharedState.secondaryCache, 0, -587206351);
         ClientState3.sharedState.writeTo(ClientState3.sharedState.stateBank, 2, -413610730);
         // The sound bank default is taken from the SMALL screen mode's code, not from a literal.
         ClientState3.sharedState.writeTo(ClientState3.sharedState.soundBank, ScreenMode2.SMALL.code * -139232345, -217158546);
         ClientState3.sharedState.writeTo(ClientState3.sharedState.textureBank, 0, 1897667864);
         if(null != ByteIntSetting.modelCache) {
            if(guard != 1375078883) {
               throw new IllegalStateException();
            }

            if(ByteIntSetting.modelCache.isReady()) {
               if(guard != 1375078883) {
                  throw new IllegalStateException();
               }

               if(ByteIntSetting.modelCache.hasPending()) {
                  if(guard != 1375078883) {
                     throw new IllegalStateException();
                  }

                  ByteIntSetting.modelCache.refresh();
               }
            }
         }

         ClientState3.sharedState.writeTo(ClientState3.sharedState.keyBank, 1, -51872171);
         TextUtil2.refreshWorldState(379896495);
         ClientState3.sharedState.writeTo(ClientState3.sharedState.configBank, 0, 1180838999);
         ClientState3.sharedState.writeTo(ClientState3.sharedState.statBank, 4, 2131518144);
         ComponentMatcher.updateFlags(-919563719);
         client.world.getEnvironment(1074205118).flagReset((byte)-101);
         client.preferencesChanged = true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "na.s(" + ')');
      }
   }

   static void resetClientState(int guard) {
      try {
         // The whole teardown runs only while a model cache exists. Because it ends by setting the
         // cache to null, a second call does nothing.
         if(null != ByteIntSetting.modelCache) {
            client.world.clear((byte)-16);
            ScriptOps4.resetTarget(-481482168);
            MiscHelper.clearCache(1857118762);
            Codec.clearCacheHq(-95);
            client.world.reset((byte)-93);
            Rasteriser.flushPending((byte)-7);
            CollisionMap3.resetClientState(false, (byte)0);
            ScriptDispatcher.clearStatics(41364583);
            ResourceCache3.resetGameState(true, -2066327508);
            MenuState.clearPendingCode((byte)-2);
            HashedKey.tickAll((byte)1);

            for(int slot = 0; slot < client.modelSlots.length; ++slot) {
               if(guard != 1638931536) {
                  while(true) {
                     ;
                  }
               }

               if(client.modelSlots[slot] != null && guard != 1638931536) {
               }
            }

            int index;
            // Clears the overlays of each non-null entry among the first 2048 of client.npcs.
            for(index = 0; index < 2048; ++index) {
               if(guard != 1638931536) {
                  throw new IllegalStateException();
               }

               SlotContext player = client.npcs[index];
               if(player != null) {
                  if(guard != 1638931536) {
                     while(true) {
                        ;
                     }
                  }

                  for(int overlay = 0; overlay < player.overlays.length; ++overlay) {
                     if(guard != 1638931536) {
                        return;
                     }

                     player.overlays[overlay] = null;
                  }
               }
            }

            // Then clears the overlays of each entity up to entityCount, whose values are cast to
            // NpcActor.
            for(index = 0; index < client.entityCount * 923259617; ++index) {
               NpcActor npc = (NpcActor)client.entities[index].value;
               if(npc != null) {
                  if(guard != 1638931536) {
                     throw new IllegalStateException();
                  }

                  for(int overlay = 0; overlay < npc.overlays.length; ++overlay) {
                     if(guard != 1638931536) {
                        throw new IllegalStateException();
                     }

                     npc.overlays[overlay] = null;
                  }
               }
            }

            client.entityList2.clear(-1656405268);
            // The cache is disposed and released only after the world, the other caches and the
            // overlays have been cleared.
            ByteIntSetting.modelCache.dispose((byte)-40);
            ByteIntSetting.modelCache = null;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "na.fk(" + ')');
      }
   }

   /**
    * Both the start (history position 0) and the destination must lie inside the world's width and
    * height. Otherwise the method returns without queuing anything.
    */
   public static final void handlePlayerWalk(SlotContext player, int destX, int destY, byte moveType, byte guard) {
      try {
         int startX = player.historyX[0];
         int startY = player.historyY[0];
         if(startX >= 0) {
            if(guard != 0) {
               while(true) {
                  ;
               }
            }

            if(startX < client.world.getWidth((byte)24)) {
               if(guard != 0) {
                  throw new IllegalStateException();
               }

               if(startY >= 0) {
                  if(guard != 0) {
                     return;
                  }

                  if(startY < client.world.getHeight((byte)27)) {
                     if(destX >= 0 && destX < client.world.getWidth((byte)24)) {
                        if(guard != 0) {
                           while(true) {
                              ;
                           }
                        }

                        if(destY >= 0) {
                           if(guard != 0) {
                              while(true) {
                                 ;
                              }
                           }

                           if(destY < client.world.getHeight((byte)-12)) {
                              // resolvePath fills client.pathXs and pathYs and returns the number
                              // of steps.
                              int steps = PathResolver.resolvePath(startX, startY, player.getDepth((byte)-61), ArchiveManager.getConfig(destX, destY, 21740392), client.world.getPlaneIndex(player.plane, 548098290), true, client.pathXs, client.pathYs, (byte)-31);
                              // An unreachable target (fewer than 1 step) queues nothing. A path
                              // longer than 3 steps also queues nothing, so only short walks are
                              // queued.
                              if(steps < 1) {
                                 return;
                              }

                              if(steps > 3) {
                                 if(guard != 0) {
                                    while(true) {
                                       ;
                                    }
                                 }

                                 return;
                              }

                              // Every step but the last is queued. Example: 3 steps queue indices
                              // 0 and 1, and 1 step queues none.
                              for(int step = 0; step < steps - 1; ++step) {
                                 if(guard != 0) {
                                    return;
                                 }

                                 player.enqueueWaypointChecked(client.pathXs[step], client.pathYs[step], moveType, (byte)0);
                              }

                              return;
                           }

                           if(guard != 0) {
                              while(true) {
                                 ;
                              }
                           }
                        }
                     }

                     return;
                  }

                  if(guard != 0) {
                     throw new IllegalStateException();
                  }
               }
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "na.jh(" + ')');
      }
   }

   public static void updateSpotAnimation(SlotContext slot, byte unused) {
      try {
         // The pending queue is keyed by the slot index. With no node, an object is spawned at the
         // slot's plane and history position 0; with a node, only its definition is refreshed.
         PendingNode node = (PendingNode)PendingNode.pendingQueue.lookup(slot.index * -1555217709);
         if(node == null) {
            Position.spawnObject(slot.plane, slot.historyX[0], slot.historyY[0], 0, null, null, slot, 145839078);
         }
         else {
            node.refreshDefinition(1965715461);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "na.n(" + ')');
      }
   }

   public static void initActorArrays(int capacity, int unused) {
      try {
         // A new array replaces any earlier slots, and cursor restarts at 0, so previous actors
         // are dropped. sharedCounter is derived from the same capacity.
         PatternEffect.sharedCounter = capacity * 2093914671;
         ActorSlot.slots = new ActorSlot[capacity];
         ActorSlot.cursor = 0;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "na.as(" + ')');
      }
   }
}
