/*
 * Keeps a cache directory and a name-to-File table, and hands out cache files only after checking
 * that each can be read and written. The three file getters share this path, and each needs
 * setDirectory or setCacheDirectory to have succeeded first. The remaining methods are static
 * helpers for the client. Two script handlers pick the active ScriptFrame of a ScriptState, and a
 * third pushes a counter onto the script int stack. updatePlayers advances each projectile in the
 * client's actor list, re-aims it at its target and adds it to the scene; these helpers rethrow
 * RuntimeExceptions wrapped with a short tag.
 */
package unnamed;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Hashtable;

public class ClientCore {
   /**
    * Set only by setDirectory or setCacheDirectory once the directory exists; every file getter
    * throws until then.
    */
   static boolean directoryReady = false;
   /**
    * Parent folder for every name given to the getters; a name may include subfolders, but they
    * must already exist.
    */
   static File cacheDirectory;
   /**
    * Maps a name to a File that passed the read/write check; a failed check is never stored, so a
    * later call with that name checks again.
    */
   static Hashtable fileCache = new Hashtable(16);
   public static CacheLoader gameDefinitions;
   static SocketStream worldData;

   /**
    * Returns the cached File for name, or builds one under cacheDirectory, checks it and caches
    * it. The check opens the file read-write, which creates it if it is absent, reads the first
    * byte and writes it back at offset 0. On an empty file read returns -1 and write keeps only
    * the low eight bits, so the file gains one byte 0xFF. Any failure closes the file if it was
    * opened and throws a RuntimeException with no message.
    */
   static File getFile(String name) {
      if(!directoryReady) {
         throw new RuntimeException("");
      } else {
         File file = (File)fileCache.get(name);
         if(file != null) {
            return file;
         } else {
            File openFile = new File(cacheDirectory, name);
            RandomAccessFile rwFile = null;

            try {
               // The parent folder must already exist; it is not created here.
               if(!new File(openFile.getParent()).exists()) {
                  throw new RuntimeException("");
               } else {
                  rwFile = new RandomAccessFile(openFile, "rw");
                  int data = rwFile.read();
                  rwFile.seek(0L);
                  rwFile.write(data);
                  rwFile.seek(0L);
                  rwFile.close();
                  fileCache.put(name, openFile);
                  return openFile;
               }
            } catch (Exception e) {
               try {
                  if(rwFile != null) {
                     rwFile.close();
                     rwFile = null;
                  }
               } catch (Exception closeError) {
                  ;
               }

               throw new RuntimeException();
            }
         }
      }
   }

   /**
    * Stores directory before checking it, so a failed call still replaces cacheDirectory but
    * leaves directoryReady as it was, including true from an earlier success.
    */
   static void setDirectory(File directory) {
      cacheDirectory = directory;
      if(!cacheDirectory.exists()) {
         throw new RuntimeException("");
      } else {
         directoryReady = true;
      }
   }

   /**
    * Construction always throws an Error; the handler catches only RuntimeException, so the Error
    * escapes and no instance is made.
    */
   ClientCore() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "mg.<init>(" + ')');
      }
   }

   /**
    * Same steps as getFile and shares fileCache with it, so a name checked by either getter is
    * then returned from the cache by both.
    */
   static File openFile(String name) {
      if(!directoryReady) {
         throw new RuntimeException("");
      } else {
         File file = (File)fileCache.get(name);
         if(file != null) {
            return file;
         } else {
            File openFile = new File(cacheDirectory, name);
            RandomAccessFile rwFile = null;

            try {
               if(!new File(openFile.getParent()).exists()) {
                  throw new RuntimeException("");
               } else {
                  rwFile = new RandomAccessFile(openFile, "rw");
                  int data = rwFile.read();
                  rwFile.seek(0L);
                  rwFile.write(data);
                  rwFile.seek(0L);
                  rwFile.close();
                  fileCache.put(name, openFile);
                  return openFile;
               }
            } catch (Exception e) {
               try {
                  if(rwFile != null) {
                     rwFile.close();
                     rwFile = null;
                  }
               } catch (Exception closeError) {
                  ;
               }

               throw new RuntimeException();
            }
         }
      }
   }

   /**
    * Same steps as setDirectory, with the same partial update when the directory is missing.
    */
   static void setCacheDirectory(File directory) {
      cacheDirectory = directory;
      if(!cacheDirectory.exists()) {
         throw new RuntimeException("");
      } else {
         directoryReady = true;
      }
   }

   /**
    * Same steps and shared cache as getFile.
    */
   static File lookupFile(String name) {
      if(!directoryReady) {
         throw new RuntimeException("");
      } else {
         File file = (File)fileCache.get(name);
         if(file != null) {
            return file;
         } else {
            File openFile = new File(cacheDirectory, name);
            RandomAccessFile rwFile = null;

            try {
               if(!new File(openFile.getParent()).exists()) {
                  throw new RuntimeException("");
               } else {
                  rwFile = new RandomAccessFile(openFile, "rw");
                  int data = rwFile.read();
                  rwFile.seek(0L);
                  rwFile.write(data);
                  rwFile.seek(0L);
                  rwFile.close();
                  fileCache.put(name, openFile);
                  return openFile;
               }
            } catch (Exception e) {
               try {
                  if(rwFile != null) {
                     rwFile.close();
                     rwFile = null;
                  }
               } catch (Exception closeError) {
                  ;
               }

               throw new RuntimeException();
            }
         }
      }
   }

   /**
    * Picks the secondary frame when state.useSecondaryLayer is set, else the primary, and passes
    * its entry and store with state to ObjectDefinition4.applyEntityFlags. On the secondary path a
    * flag of zero or below returns without doing anything; the primary path ignores flag.
    */
   static final void handleInput(ScriptState state, byte flag) {
      try {
         ScriptFrame scriptFrame;
         if(state.useSecondaryLayer) {
            if(flag <= 0) {
               return;
            }

            scriptFrame = state.secondaryLayer;
         } else {
            scriptFrame = state.primaryLayer;
         }

         ScriptFrame frame = scriptFrame;
         ObjectDefinition4.applyEntityFlags(frame.entry, frame.store, state, (byte)-103);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "mg.em(" + ')');
      }
   }

   /**
    * Chooses the frame as handleInput does and passes it to SceneRenderer.executeStringOp; on the
    * secondary path flag must be negative, since zero or above loops forever.
    */
   static final void handleLogic(ScriptState state, byte flag) {
      try {
         ScriptFrame scriptFrame;
         if(state.useSecondaryLayer) {
            if(flag >= 0) {
               while(true) {
               }
            }

            scriptFrame = state.secondaryLayer;
         } else {
            scriptFrame = state.primaryLayer;
         }

         ScriptFrame frame = scriptFrame;
         SceneRenderer.executeStringOp(frame.entry, frame.store, state, -1084217467);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "mg.lg(" + ')');
      }
   }

   /**
    * Pushes TextureResolver.sequenceCounter, times a fixed factor, onto the int stack; the second
    * argument is unused.
    */
   static final void pushGlobal(ScriptState state, int unused) {
      try {
         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 999345437 * TextureResolver.sequenceCounter;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "mg.anm(" + ')');
      }
   }

   /**
    * Walks client.actorList and checks each drawer's Projectile against the current tick. guard
    * must be -186232165; any other value makes the walk spin, return or throw at the first check
    * it reaches.
    */
   static final void updatePlayers(int guard) {
      try {
            for(SceneModelDrawer drawer = (SceneModelDrawer)client.actorList.first((byte)1); null != drawer; drawer = (SceneModelDrawer)client.actorList.next((byte)23)) {
               if(guard != -186232165) {
                  while(true) {
                  }
               }

               Projectile projectile = drawer.world;
               // Once the tick passes flightTime, the projectile is unlinked from the list and
               // released.
               if(client.tickCounter * -1428707635 > -195283943 * projectile.flightTime) {
                  drawer.unlinkChecked(-885011308);
                  projectile.release((byte)12);
               } else {
                  Location position;
                  // A projectile whose travelTime has not yet arrived is left untouched and is not
                  // added to the scene this tick.
                  if(client.tickCounter * -1428707635 >= projectile.travelTime * -1972116489) {
                     projectile.updateMovement(1507948138);
                     // A positive attackSlot names a target by index attackSlot-1, so attackSlot 3
                     // looks up index 2. In game mode 3 the target is an actor from
                     // ArchiveManager.models; otherwise it is an NpcActor from client.objectCache.
                     if(2140571231 * projectile.attackSlot > 0) {
                        if(guard != -186232165) {
                           return;
                        }

                        if(1249333793 * client.gameMode == 3) {
                           if(guard != -186232165) {
                              throw new IllegalStateException();
                           }

                           Actor actor = ArchiveManager.models[projectile.attackSlot * 2140571231 - 1].getActor(904695173);
                           if(actor != null) {
                              if(guard != -186232165) {
                                 return;
                              }

                              position = actor.getTransform().position;
                              // Re-aims only while the target lies inside the world, 0 <= x <
                              // sizeX*512 and 0 <= z < sizeZ*512; with sizeX 104, x must be below
                              // 53248. Outside that range the projectile keeps its last course.
                              if((int)position.x >= 0 && (int)position.x < client.world.getSizeX((byte)24) * 512) {
                                 if(guard != -186232165) {
                                    return;
                                 }

                                 if((int)position.z >= 0) {
                                    if(guard != -186232165) {
                                       while(true) {
                                       }
                                    }

                                    if((int)position.z < client.world.getSizeZ((byte)24) * 512) {
                                       if(guard != -186232165) {
                                          return;
                                       }

                                       // The third argument is getSceneObject for the target point
                                       // on the actor's own plane, minus ownerId; the NPC and
                                       // player branches use the projectile's plane instead.
                                       projectile.launchTowards((int)position.x, (int)position.z, SceneObjectTask.getSceneObject((int)position.x, (int)position.z, actor.plane, -7249699) - 1042498237 * projectile.ownerId, client.tickCounter * -1428707635, (byte)0);
                                    }
                                 }
                              }
                           }
                        } else {
                           CacheNode node = (CacheNode)client.objectCache.get(2140571231 * projectile.attackSlot - 1);
                           if(null != node) {
                              if(guard != -186232165) {
                                 throw new IllegalStateException();
                              }

                              position = ((NpcActor)node.value).getTransform().position;
                              if((int)position.x >= 0) {
                                 if(guard != -186232165) {
                                    throw new IllegalStateException();
                                 }

                                 if((int)position.x < client.world.getSizeX((byte)24) * 512) {
                                    if(guard != -186232165) {
                                       while(true) {
                                       }
                                    }

                                    if((int)position.z >= 0 && (int)position.z < client.world.getSizeZ((byte)-54) * 512) {
                                       projectile.launchTowards((int)position.x, (int)position.z, SceneObjectTask.getSceneObject((int)position.x, (int)position.z, projectile.plane, 1193348215) - projectile.ownerId * 1042498237, -1428707635 * client.tickCounter, (byte)0);
                                    }
                                 }
                              }
                           }
                        }
                     }

                     // A negative attackSlot names a player at index -attackSlot-1, so -1 gives
                     // index 0 and -5 gives index 4. The local player's index maps to
                     // ClientHolder.localPlayer and any other index to client.npcs. attackSlot 0
                     // matches neither branch, so the projectile flies on without re-aiming.
                     if(2140571231 * projectile.attackSlot < 0) {
                        if(guard != -186232165) {
                           while(true) {
                           }
                        }

                        int playerIndex = -(projectile.attackSlot * 2140571231) - 1;
                        SlotContext npc;
                        if(873082253 * client.localPlayerIndex == playerIndex) {
                           npc = ClientHolder.localPlayer;
                        } else {
                           npc = client.npcs[playerIndex];
                        }

                        if(npc != null) {
                           if(guard != -186232165) {
                              return;
                           }

                           position = npc.getTransform().position;
                           if((int)position.x >= 0) {
                              if(guard != -186232165) {
                                 throw new IllegalStateException();
                              }

                              if((int)position.x < client.world.getSizeX((byte)24) * 512) {
                                 if(guard != -186232165) {
                                    return;
                                 }

                                 if((int)position.z >= 0) {
                                    if(guard != -186232165) {
                                       while(true) {
                                       }
                                    }

                                    if((int)position.z < client.world.getSizeZ((byte)79) * 512) {
                                       if(guard != -186232165) {
                                          while(true) {
                                          }
                                       }

                                       projectile.launchTowards((int)position.x, (int)position.z, SceneObjectTask.getSceneObject((int)position.x, (int)position.z, projectile.plane, -390164118) - 1042498237 * projectile.ownerId, -1428707635 * client.tickCounter, (byte)0);
                                    }
                                 }
                              }
                           }
                        }
                     }

                     // Every projectile past travelTime, re-aimed or not, advances by the
                     // animation counter and is added to the scene each tick.
                     projectile.advanceTimed(client.animationCounter * -2122162321, (short)24850);
                     client.world.getScene(1698503665).addEntity(projectile, true, (byte)91);
                  }
               }
            }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "mg.iw(" + ')');
      }
   }
}
