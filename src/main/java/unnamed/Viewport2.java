/*
 * Defines 23 shared Viewport2 constants, each pairing a code with a group, and exposes a
 * constant's value through IntSource. Code and group are stored multiplied by fixed factors.
 * getValue, getSize and the static range tests multiply again before use, so the tests compare
 * against products taken from boundary constants rather than plain numbers. The class also carries
 * static client routines: advancing the loading screen and its loader tasks, loading cached object
 * definitions, forwarding a channel to the UI cache and resetting client state.
 */
package unnamed;

public class Viewport2 implements IntSource {

   /**
    * Constants are built with their code and group during class initialisation: codes 0 to 3 use
    * group 0, 4 to 8 group 1, 9 to 21 group 2 and 22 group 3.
    */
   public static final Viewport2 NONE = new Viewport2(0, 0);
   public static final Viewport2 CODE_1 = new Viewport2(1, 0);
   public static final Viewport2 CODE_2 = new Viewport2(2, 0);
   public static final Viewport2 CODE_3 = new Viewport2(3, 0);
   public static final Viewport2 CODE_9 = new Viewport2(9, 2);
   public static final Viewport2 CODE_4 = new Viewport2(4, 1);
   public static final Viewport2 CODE_5 = new Viewport2(5, 1);
   public static final Viewport2 CODE_6 = new Viewport2(6, 1);
   public static final Viewport2 CODE_7 = new Viewport2(7, 1);
   public static final Viewport2 CODE_8 = new Viewport2(8, 1);
   static final Viewport2 CODE_12 = new Viewport2(12, 2);
   public static final Viewport2 CODE_13 = new Viewport2(13, 2);
   static final Viewport2 CODE_14 = new Viewport2(14, 2);
   static final Viewport2 CODE_15 = new Viewport2(15, 2);
   static final Viewport2 CODE_16 = new Viewport2(16, 2);
   static final Viewport2 CODE_17 = new Viewport2(17, 2);
   static final Viewport2 CODE_18 = new Viewport2(18, 2);
   static final Viewport2 CODE_19 = new Viewport2(19, 2);
   static final Viewport2 CODE_20 = new Viewport2(20, 2);
   static final Viewport2 CODE_21 = new Viewport2(21, 2);
   public static final Viewport2 CODE_10 = new Viewport2(10, 2);
   public static final Viewport2 CODE_11 = new Viewport2(11, 2);
   public static final Viewport2 CODE_22 = new Viewport2(22, 3);
   /** The straight wall (code 0) and the L wall (code 2), as the minimap reads them. */
   public static final Viewport2 STRAIGHT_WALL = NONE;
   /**
    * Aliases are the same objects as their targets, not copies. They must stay below their
    * targets, since a simple-name reference to a constant declared further down is an illegal
    * forward reference.
    */
   public static final Viewport2 L_WALL = CODE_2;
   /** The square wall corner (code 3), drawn as one pixel at a cell corner, and the diagonal wall (code 9). */
   public static final Viewport2 WALL_CORNER = CODE_3;
   public static final Viewport2 DIAGONAL_WALL = CODE_9;
   /** The ground-decoration shape (code 22), the fixed shape of MediaResource. */
   public static final Viewport2 instance = CODE_22;
   /**
    * Holds the constructor's code multiplied by a fixed factor, not the plain code. getValue,
    * getSize and every range test multiply it by a second factor before using it.
    */
   public final int code;
   /**
    * Holds the constructor's group, scaled the same way with its own factor.
    */
   public final int group;
   /** The same encoded value as code, under the name the scene builder reads. */
   public final int id;
   /** The encoded group under the name ObjectEntry reads (read with group's key). */
   public final int kind;
   /** The encoded code under the names ObjectEntry and SceneObjectTask read (read with code's key). */
   public final int variant;
   /**
    * Another copy of the scaled code, like id and variant.
    */
   public final int type;

   /**
    * True when value lies between the products for CODE_12 and CODE_17, inclusive; isEdgeRange and
    * isCoreRange make the same test.
    */
   public static boolean isMidRange(int value) {
      return value >= -705657309 * CODE_12.code && value <= -705657309 * CODE_17.code;
   }

   /**
    * Returns code times the same factor the static range tests apply, so the result can be passed
    * straight to them; getSize returns the same value without the exception wrapping.
    */
   @Override
   public int getValue(byte guard) {
      try {
         return -705657309 * this.code;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sy.e(" + ')');
      }
   }

   /**
    * True for values from NONE's product through CODE_3's product, inclusive, or exactly CODE_9's
    * product; isValidMain and isValidAlt repeat this test.
    */
   public static boolean isValidLow(int value) {
      return value >= -705657309 * NONE.code && value <= CODE_3.code * -705657309 || -705657309 * CODE_9.code == value;
   }

   /**
    * Builds a new array holding each of the 23 constants once, in a fixed order not sorted by
    * code, so callers may change the array without affecting the constants. cloneValues,
    * listValues and allValues return the same order.
    */
   public static Viewport2[] copyValues() {
      return new Viewport2[]{CODE_18, CODE_19, CODE_10, CODE_7, CODE_13, CODE_17, CODE_16, NONE, CODE_2, CODE_5, CODE_15, CODE_12, CODE_9, CODE_11, CODE_20, CODE_14, CODE_4, CODE_6, CODE_1, CODE_22, CODE_8, CODE_21, CODE_3};
   }

   public static Viewport2[] cloneValues() {
      return new Viewport2[]{CODE_18, CODE_19, CODE_10, CODE_7, CODE_13, CODE_17, CODE_16, NONE, CODE_2, CODE_5, CODE_15, CODE_12, CODE_9, CODE_11, CODE_20, CODE_14, CODE_4, CODE_6, CODE_1, CODE_22, CODE_8, CODE_21, CODE_3};
   }

   /**
    * Package-private, so only code in this package can create instances. id, variant and type copy
    * code, and kind copies group, after scaling, so all four hold scaled values.
    */
   Viewport2(int code, int group) {
      try {
         this.code = code * -990422645;
         this.group = group * -1852209927;
         this.id = this.code;
         this.kind = this.group;
         this.variant = this.code;
         this.type = this.code;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sy.<init>(" + ')');
      }
   }

   public static boolean isValidMain(int value) {
      return value >= -705657309 * NONE.code && value <= CODE_3.code * -705657309 || -705657309 * CODE_9.code == value;
   }

   public static boolean isValidAlt(int value) {
      return value >= -705657309 * NONE.code && value <= CODE_3.code * -705657309 || -705657309 * CODE_9.code == value;
   }

   @Override
   public int getSize() {
      return -705657309 * this.code;
   }

   public static Viewport2[] listValues() {
      return new Viewport2[]{CODE_18, CODE_19, CODE_10, CODE_7, CODE_13, CODE_17, CODE_16, NONE, CODE_2, CODE_5, CODE_15, CODE_12, CODE_9, CODE_11, CODE_20, CODE_14, CODE_4, CODE_6, CODE_1, CODE_22, CODE_8, CODE_21, CODE_3};
   }

   /**
    * Bounds are the products for CODE_4 and CODE_8, the first and last constants built with group
    * 1.
    */
   static boolean isWithinBand(int value) {
      return value >= -705657309 * CODE_4.code && value <= CODE_8.code * -705657309;
   }

   public static Viewport2[] allValues() {
      return new Viewport2[]{CODE_18, CODE_19, CODE_10, CODE_7, CODE_13, CODE_17, CODE_16, NONE, CODE_2, CODE_5, CODE_15, CODE_12, CODE_9, CODE_11, CODE_20, CODE_14, CODE_4, CODE_6, CODE_1, CODE_22, CODE_8, CODE_21, CODE_3};
   }

   public static boolean isEdgeRange(int value) {
      return value >= -705657309 * CODE_12.code && value <= -705657309 * CODE_17.code;
   }

   public static boolean isCoreRange(int value) {
      return value >= -705657309 * CODE_12.code && value <= -705657309 * CODE_17.code;
   }

   /**
    * Bounds are the products for CODE_18 and CODE_21, inclusive.
    */
   public static boolean isWithinOuterRange(int value) {
      return value >= -705657309 * CODE_18.code && value <= -705657309 * CODE_21.code;
   }

   /**
    * Only channel is passed on, to GameUi.cache.apply.
    */
   static void sendMessage(int channel, int message) {
      try {
         GameUi.cache.apply(channel, 561082144);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sy.o(" + ')');
      }
   }

   /**
    * Called repeatedly to drive the loading screen. It creates the loading states once, makes sure
    * a loader task exists and advances the current state. It then rebuilds the status text and
    * progress value, hands them to the loader task and feeds it further tasks.
    */
   public static void updateLoadingState(int guard) {
      try {
         // Runs on the first call only: the states come from TileOverlayType.loadStates, the first
         // one becomes current and its start time is stored in MovementSync.lastUpdate.
         if (GameLoader.states == null) {
            if(guard != 16777472) {
               while(true) {
                  ;
               }
            }

            GameLoader.states = TileOverlayType.loadStates(1433931702);
            Browser.currentState = GameLoader.states[0];
            MovementSync.lastUpdate = ModeType2.currentTimeAdjusted((byte) 26) * -7807461622567533839L;
         }

         // Starts the loader thread when there is no loader task, which also happens again after
         // the TYPE_C branch clears loaderTask.
         if (null == GameLoader.loaderTask) {
            if(guard != 16777472) {
               return;
            }

            SyncState.startLoaderThread(478134310);
         }

         // The state is saved before advanceState runs, so a state change can be detected by
         // comparing afterwards.
         TileOverlayType state = Browser.currentState;
         int advance = NoiseTerrain.advanceState(-49087184);
         if (state == Browser.currentState) {
            Frame2.statusText = Browser.currentState.primaryText.format(ClientUtils.renderer, -1932503442);
            if (Browser.currentState.useProgressBar) {
               if(guard != 16777472) {
                  return;
               }

               // Interpolates between the state's start and end progress by the advance
               // percentage, after each field is scaled by its factor. Example: start 20, end 60
               // and advance 50 give 20 + 40 * 50 / 100 = 40, with integer division truncating.
               OverlayRenderer.drawCount = (-1212856193) * ((Browser.currentState.progress * (-1111041529) - (-1037605557) * Browser.currentState.startProgress) * advance / 100 + (-1037605557) * Browser.currentState.startProgress);
            }

            if (Browser.currentState.showPercent) {
               Frame2.statusText = Frame2.statusText + 1218606975 * OverlayRenderer.drawCount + "%";
            }
         } else if (Browser.currentState == TileOverlayType.TYPE_C) {
            if(guard != 16777472) {
               throw new IllegalStateException();
            }

            GameLoader.loaderTask = null;
            ScreenStateManager.updateClientState(17, 520854787);
         } else {
            // On any other change, the text and value come from the state just left. The timer
            // restarts whenever the old or the new state uses a progress bar.
            Frame2.statusText = state.secondaryText.format(ClientUtils.renderer, -2032872076);
            if (Browser.currentState.showPercent) {
               if(guard != 16777472) {
                  return;
               }

               Frame2.statusText = Frame2.statusText + (-1111041529) * state.progress + "%";
            }

            OverlayRenderer.drawCount = 988488057 * state.progress;
            if (!Browser.currentState.useProgressBar) {
               if(guard != 16777472) {
                  throw new IllegalStateException();
               }

               if (state.useProgressBar) {
                  if(guard != 16777472) {
                     return;
                  }

                  MovementSync.lastUpdate = ModeType2.currentTimeAdjusted((byte) 117) * -7807461622567533839L;
               }
            } else {
               MovementSync.lastUpdate = ModeType2.currentTimeAdjusted((byte) 117) * -7807461622567533839L;
            }
         }

         if (null != GameLoader.loaderTask) {
            if(guard != 16777472) {
               throw new IllegalStateException();
            }

            // Pushes the time, text and value to the loader task on every call, even when the
            // state did not change.
            GameLoader.loaderTask.setup(MovementSync.lastUpdate * -1126316065838420463L, Frame2.statusText, 1218606975 * OverlayRenderer.drawCount, Browser.currentState, (byte) -36);
            if (null != GameLoader.tasks) {
               // Scans the tasks after loaderIndex. Only the task directly following it is handed
               // over, and only once skipBits reports 100 or more, the game state is not 19 and
               // the loader task is ready.
               for (int count = (-542327407) * GameLoader.loaderIndex + 1; count < GameLoader.tasks.length; ++count) {
                  if(guard != 16777472) {
                     return;
                  }

                  if (GameLoader.tasks[count].skipBits(-1408314584) >= 100) {
                     if(guard != 16777472) {
                        return;
                     }

                     if ((-542327407) * GameLoader.loaderIndex == count - 1) {
                        if(guard != 16777472) {
                           while(true) {
                              ;
                           }
                        }

                        if (client.gameState * -922924271 != 19) {
                           if(guard != 16777472) {
                              return;
                           }

                           if (GameLoader.loaderTask.isReady((byte) -38)) {
                              if(guard != 16777472) {
                                 throw new IllegalStateException();
                              }

                              // If writing to the task fails, the whole task list is dropped and
                              // the scan stops; later calls skip this block because tasks is then
                              // null.
                              try {
                                 GameLoader.tasks[count].writeByte((byte) 28);
                              } catch (Exception e) {
                                 GameLoader.tasks = null;
                                 return;
                              }

                              GameLoader.loaderTask.pushState(GameLoader.tasks[count], -1203267997);
                              GameLoader.loaderIndex += 347972465;
                              // After the last task, a list of more than one entry restarts: idx
                              // is -1, or 0 when ConfigData.cache has entries, and it is stored
                              // scaled into loaderIndex.
                              if (GameLoader.loaderIndex * -542327407 >= GameLoader.tasks.length - 1) {
                                 if(guard != 16777472) {
                                    throw new IllegalStateException();
                                 }

                                 if (GameLoader.tasks.length > 1) {
                                    if(guard != 16777472) {
                                       return;
                                    }

                                    int idx = -1;
                                    if (ConfigData.cache.hasEntries((byte) -34)) {
                                       if(guard != 16777472) {
                                          throw new IllegalStateException();
                                       }

                                       idx = 0;
                                    }

                                    GameLoader.loaderIndex = 347972465 * idx;
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sy.h(" + ')');
      }
   }

   /**
    * Returns the cached definition for oid; otherwise it reads archive entry (0, oid), decodes it
    * and caches the result. A missing file still yields a default definition that is shaded and
    * cached, so the archive is not asked again for that id while the entry stays cached.
    */
   public static ObjectDefinition2 loadDefinition(int oid, byte guard) {
      try {
         ObjectDefinition2 definition = (ObjectDefinition2) ObjectDefinition2.cache.getByKey(oid);
         if (definition != null) {
            if(guard >= 32) {
               throw new IllegalStateException();
            }

            return definition;
         } else {
            byte[] data = ObjectDefinition2.archive.readFile(0, oid, (short) 2140);
            definition = new ObjectDefinition2();
            if (data != null) {
               if(guard >= 32) {
                  throw new IllegalStateException();
               }

               definition.readOpcodes(new Buffer(data), 495800897);
            }

            // Runs before the put, so a definition taken from the cache after this path has
            // already been through computeShadingChecked.
            definition.computeShadingChecked((byte) 22);
            ObjectDefinition2.cache.put(definition, oid);
            return definition;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sy.e(" + ')');
      }
   }

   /**
    * Delegates entirely to CollisionCheck.resetClientState.
    */
   static void clearState(int arg) {
      try {
         CollisionCheck.resetClientState(1172481383);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "sy.as(" + ')');
      }
   }
}
