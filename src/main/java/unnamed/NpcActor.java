/*
 * Represents a world character whose looks and behaviour come from the Definition2 held in npcDef,
 * and turns it into built models, hit tests, draws and a walking history. loadModels, loadModelsB
 * and loadModelsC build the main model into overlays[0] from the camera yaw, the definition
 * offsets and a time-window tint, then call applyEquipment. The hit tests, the tile updates and
 * the getNode draws all call loadModels (prepare, clearTile and updateTile do so only while
 * isMoving is false) and set every overlays entry to null before returning, so overlays holds
 * models only within one call. The addPathStep methods and teleport push tiles into the inherited
 * historyX, historyY and historyFlags arrays, newest at index 0. Some overrides from Actor return
 * null or false, and others always throw IllegalStateException.
 */
package unnamed;

public class NpcActor extends Actor {
   /**
    * X half of six path slots; pathY holds the matching Y values. The setPath methods write them
    * and the getPath methods read them. A slot outside 0 to 5 throws
    * ArrayIndexOutOfBoundsException.
    */
   int[] pathX;
   public int counter;
   public Definition2 npcDef;
   public static int seedA = -1912603949;
   /**
    * Passed unchanged to buildModelFull on every model build in loadModels and its two copies.
    */
   public ModelData lookup;
   public static int seedB = 1293274467;
   /**
    * When overrideId, read through its multiplier, is not -1, getRawAnimation and getSequence
    * return it and never consult the definitions.
    */
   public int overrideId;
   /**
    * Copied from the definition's sizeCap by setDef and setPathD, but only when the new definition
    * is non-null; a null definition leaves the old value in place.
    */
   public int level;
   /**
    * Taken from the definition's name under the same rule as level.
    */
   public String defName;
   public int idleDelay2;
   /**
    * Created with 32 by both constructors and final, so the same buffer lasts for the actor's
    * whole life.
    */
   public final ValueStore pathBuffer;
   int[] pathY;
   /**
    * jitterX, jitterY, jitterZ and jitterPhase are drawn once by randomizeOffsets during
    * construction. When the definition has castsShadow, the getNode draws pass them to setRect on
    * every built overlay.
    */
   int jitterX;
   int jitterY;
   int jitterZ;
   int jitterPhase;

   /**
    * Returns 0 while no definition is set; getBaseIndex and getZeroOffset follow the same rule.
    */
   @Override
   int getBaseOffset() {
      if(npcDef == null) {
         return 0;
      } else {
         return -610908783 * npcDef.minimapFunction;
      }
   }

   @Override
   public boolean isReady() {
      // Reads a single shared flag, so every actor gives the same answer at the same moment;
      // isBusy reads the same flag.
      return SharedTable.sharedTable.enabled;
   }

   @Override
   int getRawAnimation() {
      // Picks the animation in a fixed order: first the override, then a resolved child
      // definition's animationId if it is not -1, then the base definition's animationId. Without
      // an override, npcDef must be non-null because its fields are read directly.
      if(-1 != 1009838423 * this.overrideId) {
         return this.overrideId * 1009838423;
      } else {
         if(this.npcDef.multiVarbitIds != null) {
            // resolveChild is asked only when the definition has multiVarbitIds. A null child, or
            // one whose animationId reads -1, falls through to the base definition below.
            Definition2 child = this.npcDef.resolveChild(EntityDefinition2.defaultConfig, (byte)99);
            if(child != null && child.animationId * -1803063075 != -1) {
               return -1803063075 * child.animationId;
            }
         }

         // Example: with no override and a child whose animationId reads -1, the base value, say
         // 808, is returned.
         return -1803063075 * this.npcDef.animationId;
      }
   }

   @Override
   public CircularHitBox getTile(RenderContext context, int guard) {
      try {
         // No tile box exists for this actor. getSouthTile, getNorthTile and getWestTile likewise
         // return null.
         return null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "alh.bn(" + ')');
      }
   }

   @Override
   public CircularHitBox getSouthTile(RenderContext context) {
      return null;
   }

   @Override
   boolean tryPlace(RenderContext context, int x, int y, int guard) {
      try {
         // Tests the point (x, y) against each overlay that loadModels built and stops at the
         // first hit. The overlays are cleared afterwards whether or not anything was hit, so each
         // call builds the models again. A missing definition or a failed build gives false.
         if(this.npcDef != null) {
            if(guard <= -741106092) {
               throw new IllegalStateException();
            }

            // 131072 is passed as the base model flags; checkBounds and checkPlacement pass the
            // same value. loadModels may add more bits before building.
            if(this.loadModels(context, 131072, (byte)-103)) {
               Vector3 transform = this.getColor();
               boolean hit = false;

               for(int index = 0; index < this.overlays.length; ++index) {
                  if(guard <= -741106092) {
                     throw new IllegalStateException();
                  }

                  if(null != this.overlays[index]) {
                     if(guard <= -741106092) {
                        throw new IllegalStateException();
                     }

                     boolean bounded;
                     // bounded is true when minimapFunction reads above 0. Otherwise soundRadius
                     // decides: -1 defers to mapIcon reading 1, 1 gives true, and anything else
                     // gives false. Example: minimapFunction 0, soundRadius -1 and mapIcon 1 give
                     // true, while soundRadius 2 gives false.
                     if(this.npcDef.minimapFunction * -610908783 <= 0) {
                        if(guard <= -741106092) {
                           throw new IllegalStateException();
                        }

                        if(-1 == this.npcDef.soundRadius * -1282613427) {
                           if(guard <= -741106092) {
                              while(true) {
                                 ;
                              }
                           }

                           if(1 == 1221601589 * this.npcDef.mapIcon) {
                              if(guard <= -741106092) {
                                 throw new IllegalStateException();
                              }

                              bounded = true;
                           } else {
                              bounded = false;
                           }
                        } else if(1 == this.npcDef.soundRadius * -1282613427) {
                           if(guard <= -741106092) {
                              throw new IllegalStateException();
                           }

                           bounded = true;
                        } else {
                           bounded = false;
                        }
                     } else {
                        bounded = true;
                     }

                     boolean useBounds = bounded;
                     // testEntity also receives the minimapFunction value that was used to choose
                     // bounded, so both read the same definition field.
                     if(this.overlays[index].testEntity(x, y, transform, useBounds, this.npcDef.minimapFunction * -610908783)) {
                        if(guard <= -741106092) {
                           throw new IllegalStateException();
                        }

                        hit = true;
                        break;
                     }
                  }
               }

               // Reached after a hit as well, because break leaves only the search loop. No
               // overlay model from this build lasts past the call.
               for(int slot = 0; slot < this.overlays.length; ++slot) {
                  if(guard <= -741106092) {
                     throw new IllegalStateException();
                  }

                  this.overlays[slot] = null;
               }

               return hit;
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "alh.bz(" + ')');
      }
   }

   boolean loadModels(RenderContext context, int flags, byte guard) {
      try {
         // Returns false when buildModelFull gives no model. Otherwise the model is stored in
         // overlays[0]. Its max depth goes into baseSpeed, and tilt, offsets and the tint are
         // applied before applyEquipment adds the rest and true is returned. modelFlags starts as
         // the caller's flags and may gain bits below.
         int modelFlags = flags;
         Definition definition = this.getDefinition(1570449504);
         SequencePlayer idle;
         // The idle controller drives the model only when it has a sequence and isMoving is false.
         // The getNode draws use the opposite test and pass it only while isMoving is true.
         if(this.idleController.hasSequence((byte)8) && !this.idleController.isMoving(-712226053)) {
            if(guard >= 2) {
               throw new IllegalStateException();
            }

            idle = this.idleController;
         } else {
            idle = null;
         }

         SequencePlayer sequence = idle;
         SoundController sound;
         // The sound controller is used whenever it has a sequence, unless it is usingDefault and
         // an idle sequence was already chosen. Example: idle chosen and usingDefault true gives
         // null; idle null gives the controller in either case.
         if(this.soundController.hasSequence((byte)8)) {
            if(guard >= 2) {
               throw new IllegalStateException();
            }

            if(this.soundController.usingDefault) {
               if(guard >= 2) {
                  throw new IllegalStateException();
               }

               if(sequence != null) {
                  sound = null;
               } else {
                  if(guard >= 2) {
                     throw new IllegalStateException();
                  }

                  sound = this.soundController;
               }
            } else {
               sound = this.soundController;
            }
         } else {
            sound = null;
         }

         SoundController soundSource = sound;
         // offsetX and offsetY come from the actor Definition returned by getDefinition, not from
         // npcDef. They decide both the flag bits here and the tilt branch after the build.
         int offsetX = definition.translateX * 1382892497;
         int offsetY = definition.resizeFlag * -107751157;
         // If any of offsetX, offsetY, mapIconId or animationId is non-zero, the low three flag
         // bits are set with |= 7. The flags stay as given only when all four are zero. Example:
         // flags 131072 with offsetX 3 become 131079.
         if(0 == offsetX) {
            if(guard >= 2) {
               while(true) {
                  ;
               }
            }

            if(0 == offsetY) {
               if(guard >= 2) {
                  throw new IllegalStateException();
               }

               if(definition.mapIconId * 1240715083 == 0) {
                  if(guard >= 2) {
                     throw new IllegalStateException();
                  }

                  if(-149303511 * definition.animationId != 0) {
                     if(guard >= 2) {
                        throw new IllegalStateException();
                     }

                     modelFlags |= 7;
                  }
               } else {
                  modelFlags |= 7;
               }
            } else {
               modelFlags |= 7;
            }
         } else {
            modelFlags |= 7;
         }

         int colourActive;
         // The tint also needs a non-zero flagsC. When it is active, bit 0x80000 joins the build
         // flags, and after the build setRect applies flagsB, flagsA, animMode and the low byte of
         // flagsC.
         if(0 != this.flagsC) {
            if(guard >= 2) {
               throw new IllegalStateException();
            }

            // The tint applies only while cycleCounter is in [animLength, idleDelay).
            // Example: a start of 100 and an end of 130 tint cycles 100 to 129, and 130 is already
            // plain.
            if(-1428707635 * client.tickCounter >= this.animLength * -111313961) {
               if(guard >= 2) {
                  throw new IllegalStateException();
               }

               if(client.tickCounter * -1428707635 < this.idleDelay * -2129547367) {
                  if(guard >= 2) {
                     throw new IllegalStateException();
                  }

                  colourActive = 1;
               } else {
                  colourActive = 0;
               }
            } else {
               colourActive = 0;
            }
         } else {
            colourActive = 0;
         }

         int tinted = colourActive;
         if(tinted != 0) {
            if(guard >= 2) {
               throw new IllegalStateException();
            }

            modelFlags |= 0x80000;
         }

         // This yaw is read before the build and goes to both buildModelFull and
         // computeGroundTilt.
         int index = IndexBuffer.getCameraYaw((byte)-38);
         // The camera yaw is read once, so the equipment parts built later use the same angle.
         RenderBase2 model = this.overlays[0] = this.npcDef.buildModelFull(context, modelFlags, SceneObjectSpawn.sharedState, EntityDefinition2.defaultConfig, sequence, soundSource, this.skinParts, this.targetYawCache, index, this.lookup, this.getSequence((short)28762), false, -1602404820);
         if(model == null) {
            if(guard >= 2) {
               throw new IllegalStateException();
            }

            return false;
         } else {
            // baseSpeed takes the max depth of the freshly built model before flush and applyTilt
            // are called on it.
            this.baseSpeed = model.getMaxDepth() * -380724603;
            model.flush();
            this.applyTilt(model, 1400310154);
            // With both offsets zero, the ground tilt is sampled at getDepth shifted left by 9,
            // which is times 512, with zero extra terms; for example a depth of 3 gives 1536. Any
            // non-zero offset instead uses the definition's offsets plus translateZ and
            // translateY. yawDelta, pitchTurn and heightOffset then adjust overlays[0] where they
            // read non-zero.
            offset: {
               if(offsetX == 0) {
                  if(guard >= 2) {
                     while(true) {
                        ;
                     }
                  }

                  if(0 == offsetY) {
                     this.computeGroundTilt(index, this.getDepth((byte)-66) << 9, this.getDepth((byte)-125) << 9, 0, 0, 65280);
                     // break offset leaves the labelled block, so the zero-offset case skips the
                     // rotation, height and translation steps.
                     break offset;
                  }

                  if(guard >= 2) {
                     throw new IllegalStateException();
                  }
               }

               this.computeGroundTilt(index, offsetX, offsetY, definition.translateZ * -1378223543, definition.translateY * -1992268963, 65280);
               if(this.yawDelta * 2078063881 != 0) {
                  if(guard >= 2) {
                     throw new IllegalStateException();
                  }

                  this.overlays[0].rotateX(2078063881 * this.yawDelta);
               }

               if(this.pitchTurn * 255482083 != 0) {
                  if(guard >= 2) {
                     throw new IllegalStateException();
                  }

                  this.overlays[0].setHeight(255482083 * this.pitchTurn);
               }

               if(-124256543 * this.heightOffset != 0) {
                  this.overlays[0].translate(0, this.heightOffset * -124256543, 0);
               }
            }

            if(tinted != 0) {
               if(guard >= 2) {
                  while(true) {
                     ;
                  }
               }

               // flagsC & 255 keeps only the low byte, so 0x1F4 is passed as 0xF4.
               model.setRect(this.flagsB, this.flagsA, this.animMode, this.flagsC & 255);
            }

            // Equipment gets the flags as passed in, before the extra bits were added.
            this.applyEquipment(context, definition, flags, offsetX, offsetY, index, (short)25793);
            return true;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "alh.ft(" + ')');
      }
   }

   @Override
   void prepare(RenderContext context, byte guard) {
      try {
         // With no definition nothing is drawn. A moving actor skips loadModels and passes the
         // overlays array to updateModels as it stands. A still actor whose build fails ends the
         // call early.
         if(null == this.npcDef) {
            if(guard != 14) {
               throw new IllegalStateException();
            }

            return;
         }

         if(!this.isMoving) {
            if(guard != 14) {
               while(true) {
                  ;
               }
            }

            if(!this.loadModels(context, 0, (byte)-50)) {
               return;
            }
         }

         // The context pipeline is reused: it is overwritten from getColor and then shifted by -5
         // on Y before updateModels reads it.
         Vector3 pipeline = context.getPipeline();
         pipeline.copyFrom(this.getColor());
         pipeline.translate(0.0F, -5.0F, 0.0F);
         this.updateModels(context, this.overlays, pipeline, this.isMoving, 294059428);

         // Emptying the overlays means the next caller has to build the models again.
         for(int index = 0; index < this.overlays.length; ++index) {
            this.overlays[index] = null;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "alh.bj(" + ')');
      }
   }

   public final void addPathStepTracked(EnumState direction, int moveType, int guard) {
      try {
         // The next tile is derived from the newest history entry. Opcode 0 moves (-1,-1), 1
         // (0,+1), 2 (-1,+1), 3 (-1,0), 4 (+1,+1), 5 (0,-1), 6 (+1,0) and 7 (+1,-1). Any other
         // opcode leaves the tile unchanged. Example: head (10, 20) with opcode 2 gives (9, 21).
         int tileX = this.historyX[0];
         int tileY = this.historyY[0];
         switch(-82775963 * direction.opcode) {
         case 0:
            --tileX;
            --tileY;
            break;
         case 1:
            ++tileY;
            break;
         case 2:
            --tileX;
            ++tileY;
            break;
         case 3:
            --tileX;
            break;
         case 4:
            ++tileX;
            ++tileY;
            break;
         case 5:
            --tileY;
            break;
         case 6:
            ++tileX;
            break;
         case 7:
            ++tileX;
            --tileY;
         }

         // On each step, an idle sequence whose animationSpeed reads 1 is stopped and its cached
         // animFrames are dropped. Sequences with any other speed keep playing.
         if(this.idleController.hasSequence((byte)8) && this.idleController.getSequence(1528050115).animationSpeed * 31298189 == 1) {
            if(guard != -496850055) {
               while(true) {
                  ;
               }
            }

            this.animFrames = null;
            this.idleController.resetSequence(-1, (byte)112);
         }

         for(int index = 0; index < this.attachments.length; ++index) {
            if(guard != -496850055) {
               throw new IllegalStateException();
            }

            // Each attachment bound to a slot is checked the same way. Its animation is stopped and
            // its slot overwritten when the slot's active sequence has interruptMode 1.
            if(-1 != -806501485 * this.attachments[index].id) {
               if(guard != -496850055) {
                  throw new IllegalStateException();
               }

               // lookupEntry's result is read without a null check, so every attachment id other
               // than -1 must resolve to an entry.
               RequestSender state = ShapeRenderer.sceneState.lookupEntry(-806501485 * this.attachments[index].id, -2089944209);
               if(state.looping && -1 != -1748861597 * state.sequenceId && ScriptHandler3.renderer.getRecord(state.sequenceId * -1748861597, 667409726).animationSpeed * 31298189 == 1) {
                  if(guard != -496850055) {
                     throw new IllegalStateException();
                  }

                  this.attachments[index].animation.clearSlot(-1, (byte)46);
                  this.attachments[index].id = -108319387;
               }
            }
         }

         // pathIndex advances only while it reads below historyX.length - 1. Once the history is
         // full it stays put, and the shift below overwrites the oldest entry.
         if(this.pathIndex * 436686393 < this.historyX.length - 1) {
            if(guard != -496850055) {
               return;
            }

            this.pathIndex += 1404059657;
         }

         // The copy runs from the top down so each entry is moved before it is overwritten.
         // Example: pathIndex 3 moves entries 2, 1 and 0 into 3, 2 and 1.
         for(int step = this.pathIndex * 436686393; step > 0; --step) {
            this.historyX[step] = this.historyX[step - 1];
            this.historyY[step] = this.historyY[step - 1];
            this.historyFlags[step] = this.historyFlags[step - 1];
         }

         // The new tile goes in at index 0 with its move type cut to a byte; for example, 300 is
         // stored as 44.
         this.historyX[0] = tileX;
         this.historyY[0] = tileY;
         this.historyFlags[0] = (byte)moveType;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "alh.fu(" + ')');
      }
   }

   public final void addPathStepQuick(EnumState direction, int moveType) {
      // Same steps as addPathStepTracked, without the guard checks.
      int tileX = this.historyX[0];
      int tileY = this.historyY[0];
      switch(-82775963 * direction.opcode) {
      case 0:
         --tileX;
         --tileY;
         break;
      case 1:
         ++tileY;
         break;
      case 2:
         --tileX;
         ++tileY;
         break;
      case 3:
         --tileX;
         break;
      case 4:
         ++tileX;
         ++tileY;
         break;
      case 5:
         --tileY;
         break;
      case 6:
         ++tileX;
         break;
      case 7:
         ++tileX;
         --tileY;
      }

      if(this.idleController.hasSequence((byte)8) && this.idleController.getSequence(2132433937).animationSpeed * 31298189 == 1) {
         this.animFrames = null;
         this.idleController.resetSequence(-1, (byte)119);
      }

      for(int index = 0; index < this.attachments.length; ++index) {
         if(-1 != -806501485 * this.attachments[index].id) {
            RequestSender state = ShapeRenderer.sceneState.lookupEntry(-806501485 * this.attachments[index].id, -2109103544);
            if(state.looping && -1 != -1748861597 * state.sequenceId && ScriptHandler3.renderer.getRecord(state.sequenceId * -1748861597, -1245297296).animationSpeed * 31298189 == 1) {
               this.attachments[index].animation.clearSlot(-1, (byte)3);
               this.attachments[index].id = -108319387;
            }
         }
      }

      if(this.pathIndex * 436686393 < this.historyX.length - 1) {
         this.pathIndex += 1404059657;
      }

      for(int step = this.pathIndex * 436686393; step > 0; --step) {
         this.historyX[step] = this.historyX[step - 1];
         this.historyY[step] = this.historyY[step - 1];
         this.historyFlags[step] = this.historyFlags[step - 1];
      }

      this.historyX[0] = tileX;
      this.historyY[0] = tileY;
      this.historyFlags[0] = (byte)moveType;
   }

   public final boolean isDefined(int guard) {
      try {
         // True exactly when a definition is set; hasDef gives the same answer without the
         // wrapping.
         if(this.npcDef == null) {
            if(guard != 325692023) {
               throw new IllegalStateException();
            } else {
               return false;
            }
         } else {
            return true;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "alh.fr(" + ')');
      }
   }

   @Override
   int getSequence(short guard) {
      try {
         // Same order of choice as getRawAnimation: the override, then the child's animationId,
         // then the base animationId.
         if(-1 != 1009838423 * this.overrideId) {
            if(guard <= 1000) {
               while(true) {
                  ;
               }
            }

            return this.overrideId * 1009838423;
         } else {
            if(this.npcDef.multiVarbitIds != null) {
               Definition2 child = this.npcDef.resolveChild(EntityDefinition2.defaultConfig, (byte)99);
               if(child != null && child.animationId * -1803063075 != -1) {
                  return -1803063075 * child.animationId;
               }
            }

            return -1803063075 * this.npcDef.animationId;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "alh.c(" + ')');
      }
   }

   @Override
   public int getAnimation(int guard) {
      try {
         // Prefers a resolved child's rotationOffset unless it reads -1, and otherwise falls back
         // to the base definition's. getAnimationId and getDefaultAnimation follow the same rule.
         if(this.npcDef.multiVarbitIds != null) {
            if(guard == 16711935) {
               throw new IllegalStateException();
            }

            Definition2 child = this.npcDef.resolveChild(EntityDefinition2.defaultConfig, (byte)43);
            if(child != null) {
               if(guard == 16711935) {
                  while(true) {
                     ;
                  }
               }

               if(child.rotationOffset * 326742119 != -1) {
                  if(guard == 16711935) {
                     while(true) {
                        ;
                     }
                  }

                  return 326742119 * child.rotationOffset;
               }
            }
         }

         return 326742119 * this.npcDef.rotationOffset;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "alh.g(" + ')');
      }
   }

   @Override
   public int getHeightAt(byte guard) {
      try {
         // Falls back in three levels: the child's ambientColor, then the base definition's, then
         // Actor's getHeightAt; -1 counts as unset at each definition level. Example: child -1 and
         // base 40 give 40. getNegativeHeight and getNegativeDepth repeat this.
         if(this.npcDef.multiVarbitIds != null) {
            if(guard == 16) {
               throw new IllegalStateException();
            }

            Definition2 child = this.npcDef.resolveChild(EntityDefinition2.defaultConfig, (byte)56);
            if(child != null && child.ambientColor * -1944080687 != -1) {
               return child.ambientColor * -1944080687;
            }
         }

         int height;
         if(-1 != -1944080687 * this.npcDef.ambientColor) {
            if(guard == 16) {
               throw new IllegalStateException();
            }

            height = this.npcDef.ambientColor * -1944080687;
         } else {
            height = super.getHeightAt((byte)-17);
         }

         return height;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "alh.bd(" + ')');
      }
   }

   @Override
   final void linkNeighbor(RenderContext context, SceneBase scene, int x, int y, int z, boolean flag) {
      // Always throws. linkPrevious, applyMove, setLevel, flush and resetState likewise always
      // throw for this actor.
      throw new IllegalStateException();
   }

   @Override
   int getZeroOffset(int guard) {
      try {
         if(this.npcDef == null) {
            if(guard == 1965936755) {
               throw new IllegalStateException();
            } else {
               return 0;
            }
         } else {
            return -610908783 * this.npcDef.minimapFunction;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "alh.dy(" + ')');
      }
   }

   public NpcActor(Actor2 config, int id) {
      super(config, id);
      try {
         // Both constructors set the same start values, the six-slot path arrays and the 32-entry
         // buffer. Both pass 0 to randomizeOffsets, so jitterPhase is set whichever mode the track
         // bank reports.
         this.idleDelay2 = 1436319081;
         this.counter = 1078516495;
         this.overrideId = 752479641;
         this.pathBuffer = new ValueStore(32);
         this.pathX = new int[6];
         this.pathY = new int[6];
         this.randomizeOffsets((byte)0);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "alh.<init>(" + ')');
      }
   }

   @Override
   final boolean isBlocked(int guard) {
      try {
         // This actor never reports itself as blocked; isFull and isEmpty2 likewise always return
         // false.
         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "alh.bf(" + ')');
      }
   }

   @Override
   final void applyMove(RenderContext context, SceneBase scene, int x, int y, int z, boolean flag, int guard) {
      try {
         throw new IllegalStateException();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "alh.bi(" + ')');
      }
   }

   @Override
   final void setLevel(int guard) {
      try {
         throw new IllegalStateException();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "alh.bs(" + ')');
      }
   }

   public void addChat(String text, int colour, int effect) {
      // The text lasts getFrameDuration times the shared colorCode value. addChatLocal and
      // showMessageAlt compute the same duration and differ only in the trailing byte they pass.
      this.setOverheadText(text, colour, effect, MathUtil.getFrameDuration(-625108645) * (SharedTable.sharedTable.colorCode * 1024757341), (byte)64);
   }

   boolean isVisibleDef(int guard) {
      try {
         // Reads clipTerrain from npcDef itself, not from a resolved child. The getNode draws pass
         // this value to acquireBuffer, so it chooses the buffer that is returned.
         return this.npcDef.clipTerrain;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "alh.fb(" + ')');
      }
   }

   public void setPathA(int slot, int x, int y, int guard) {
      try {
         // x and y share the slot index, so one call replaces both halves of the slot.
         this.pathX[slot] = x;
         this.pathY[slot] = y;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "alh.gz(" + ')');
      }
   }

   public int getPathX(int slot, int guard) {
      try {
         // Out-of-range slots surface as whatever ExceptionWrapper.wrapException builds from the
         // index exception.
         return this.pathX[slot];
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "alh.gt(" + ')');
      }
   }

   /**
    * A speech bubble without text counts as none; otherwise the stored bubble is returned,
    * which may itself be null.
    */
   @Override
   public RecordDef getOverhead(int guard) {
      try {
         RecordDef result;
         if(this.speechBubble != null && this.speechBubble.label == null) {
            if(guard >= -812930127) {
               while(true) {
                  ;
               }
            }

            result = null;
         } else {
            result = this.speechBubble;
         }

         return result;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "alh.bb(" + ')');
      }
   }

   public void addChatLocal(String text, int colour, int effect, int guard) {
      try {
         this.setOverheadText(text, colour, effect, MathUtil.getFrameDuration(-1029213055) * (SharedTable.sharedTable.colorCode * 1024757341), (byte)3);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "alh.gn(" + ')');
      }
   }

   /**
    * One more than index, so the result is at least 1 when index is 0.
    */
   @Override
   public int computeSize(int guard) {
      try {
         return 1 + this.index * -1555217709;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "alh.cw(" + ')');
      }
   }

   @Override
   CollisionCheck getNode(RenderContext context, byte guard) {
      try {
         // Builds with flags 526336 and places a pipeline above the actor. An extra model may be
         // drawn into the slot just past the overlays, then each overlay draws into its own slot
         // and the overlays are cleared. Returns the acquired buffer, or null when there is no
         // definition or no model.
         if(null != this.npcDef) {
            if(guard == 1) {
               throw new IllegalStateException();
            }

            if(this.loadModels(context, 526336, (byte)-102)) {
               Vector3 transform = this.getColor();
               Matrix matrix = this.getMatrix();
               Vector3 pipeline = context.getPipeline();
               int index = IndexBuffer.getCameraYaw((byte)-66);
               // The tile comes from this.plane and the translation's x and z shifted right by 9.
               // For positive values that divides by 512, so x 5000 gives column 9.
               SpriteSlot tile = World2.tiles[this.plane][(int)matrix.translation.x >> 9][(int)matrix.translation.z >> 9];
               // Eases the idle height a tenth of the way toward the tile's level, or toward zero.
               if(tile != null) {
                  if(guard == 1) {
                     throw new IllegalStateException();
                  }

                  if(null != tile.secondKey) {
                     // Example: idle height 100 and tile level 40 give diff 60, so the new height
                     // is 100 - 6 = 94. With no level the height is pulled toward zero instead,
                     // 100 becoming 90.
                     int diff = this.idleFrame * 553486361 - ((TileRegion)tile.secondKey).level;
                     this.idleFrame = (int)((float)(this.idleFrame * 553486361) - (float)diff / 10.0F) * -1740286935;
                  } else {
                     this.idleFrame = -1740286935 * (int)((float)(553486361 * this.idleFrame) - (float)(553486361 * this.idleFrame) / 10.0F);
                  }
               } else {
                  this.idleFrame = -1740286935 * (int)((float)(553486361 * this.idleFrame) - (float)(553486361 * this.idleFrame) / 10.0F);
               }

               pipeline.copyFrom(transform);
               // Translating Y by -20 minus the eased height puts the draw point 20 units plus
               // that height away from the getColor origin.
               pipeline.translate(0.0F, (float)(-20 - 553486361 * this.idleFrame), 0.0F);
               Definition definition = this.getDefinition(240742634);
               Definition2 shown = null != this.npcDef.multiVarbitIds?this.npcDef.resolveChild(EntityDefinition2.defaultConfig, (byte)110):this.npcDef;
               this.isTeleporting = false;
               CollisionCheck result = null;
               // The extra model is drawn only when the shared option reads 1, the shown
               // definition isSolid and the actor's Definition hasDefaults.
               if(ClientState3.sharedState.extraModelOption.getValue(1817394027) == 1) {
                  if(guard == 1) {
                     throw new IllegalStateException();
                  }

                  if(shown.isSolid) {
                     if(guard == 1) {
                        throw new IllegalStateException();
                     }

                     if(definition.hasDefaults) {
                        if(guard == 1) {
                           throw new IllegalStateException();
                        }

                        SequencePlayer idle;
                        // Unlike loadModels, the idle controller counts here only while isMoving
                        // is true.
                        if(this.idleController.hasSequence((byte)8)) {
                           if(guard == 1) {
                              throw new IllegalStateException();
                           }

                           if(this.idleController.isMoving(713087906)) {
                              idle = this.idleController;
                           } else {
                              idle = null;
                           }
                        } else {
                           idle = null;
                        }

                        SequencePlayer sequence = idle;
                        SoundController sound;
                        if(this.soundController.hasSequence((byte)8)) {
                           if(guard == 1) {
                              while(true) {
                                 ;
                              }
                           }

                           if(!this.soundController.usingDefault || null == sequence) {
                              sound = this.soundController;
                           } else {
                              sound = null;
                           }
                        } else {
                           sound = null;
                        }

                        SoundController soundSource = sound;
                        int yaw = this.yawDelta * 2078063881;
                        int pitch = this.pitchTurn * 255482083;
                        int height = this.heightOffset * -124256543;
                        int icon = this.npcDef.mapIcon * 1221601589;
                        RenderBase2 base = this.overlays[0];
                        // Masks cut the light values to 16 and 8 bits; for example, -1 becomes
                        // 65535 and 255.
                        int lightLow = this.npcDef.lightColorLow & 65535;
                        int lightHigh = this.npcDef.lightColorHigh & 65535;
                        int red = this.npcDef.lightRed & 255;
                        int green = this.npcDef.lightGreen & 255;
                        SequencePlayer source;
                        if(soundSource != null) {
                           if(guard == 1) {
                              throw new IllegalStateException();
                           }

                           source = soundSource;
                        } else {
                           // When both exist, the sound controller wins over the idle sequence as
                           // the model's animation source.
                           source = sequence;
                        }

                        RenderBase2 extra = ScriptUtils.buildModel(context, index, yaw, pitch, height, icon, base, lightLow, lightHigh, red, green, source, (byte)0);
                        if(extra != null) {
                           if(guard == 1) {
                              while(true) {
                                 ;
                              }
                           }

                           // slots needs overlays.length + 1 entries, because the extra model
                           // takes the slot just past the overlays.
                           if(null != this.slots) {
                              if(guard == 1) {
                                 throw new IllegalStateException();
                              }

                              if(this.slots.length < 1 + this.overlays.length) {
                                 this.allocSlots(1 + this.overlays.length, 1148921666);
                              }
                           } else {
                              this.allocSlots(1 + this.overlays.length, 1148921666);
                           }

                           // With an extra model, the buffer is acquired here and isTeleporting is
                           // set true. The later acquire is then skipped, so each draw calls
                           // acquireBuffer once.
                           result = ScriptOps3.acquireBuffer(this.isVisibleDef(-1791493692), -995670243);
                           this.isTeleporting = true;
                           // Smoothing is switched off only while the extra model draws and is
                           // turned back on right after.
                           context.setSmoothing(false);
                           extra.setViewport(pipeline, this.slots[this.overlays.length], 0);
                           context.setSmoothing(true);
                        }
                     }
                  }
               }

               // slots is only ever grown, never shrunk, and must have at least one entry per
               // overlay.
               if(null != this.slots) {
                  if(guard == 1) {
                     throw new IllegalStateException();
                  }

                  if(this.slots.length < this.overlays.length) {
                     if(guard == 1) {
                        while(true) {
                           ;
                        }
                     }

                     this.allocSlots(this.overlays.length, 1589183149);
                  }
               } else {
                  this.allocSlots(this.overlays.length, 1589183149);
               }

               // Without an extra model, the buffer is acquired here instead.
               if(result == null) {
                  if(guard == 1) {
                     throw new IllegalStateException();
                  }

                  result = ScriptOps3.acquireBuffer(this.isVisibleDef(-1791493692), 647817261);
               }

               // updateModels gets false here, whereas prepare passes isMoving.
               this.updateModels(context, this.overlays, pipeline, false, 1472357012);

               for(int slot = 0; slot < this.overlays.length; ++slot) {
                  if(guard == 1) {
                     while(true) {
                        ;
                     }
                  }

                  if(this.overlays[slot] != null) {
                     if(guard == 1) {
                        throw new IllegalStateException();
                     }

                     if(this.npcDef.castsShadow) {
                        if(guard == 1) {
                           while(true) {
                              ;
                           }
                        }

                        // Because the jitter values are drawn per actor at construction, each
                        // shadow-casting actor gets its own setRect values, the same on every
                        // frame.
                        this.overlays[slot].setRect(-753542527 * this.jitterX, -912353199 * this.jitterY, 1015230381 * this.jitterZ, -973412871 * this.jitterPhase);
                     }

                     // Overlay slot i draws into slots[i], which the allocation just above
                     // guarantees exists.
                     this.overlays[slot].setViewport(pipeline, this.slots[slot], 0);
                  }
               }

               if(null != this.renderHook) {
                  context.setMaterial(this.renderHook.getMaterial());
               }

               for(int slot = 0; slot < this.overlays.length; ++slot) {
                  if(guard == 1) {
                     while(true) {
                        ;
                     }
                  }

                  if(this.overlays[slot] != null) {
                     if(guard == 1) {
                        while(true) {
                           ;
                        }
                     }

                     // isTeleporting ends true if the extra model was drawn or any overlay reports
                     // isOpen. Every overlay is nulled in the same pass.
                     this.isTeleporting |= this.overlays[slot].isOpen();
                  }

                  this.overlays[slot] = null;
               }

               // clickCycle records the client's basePlane value at the moment of the draw.
               this.clickCycle = client.basePlane * 1237562073;
               return result;
            }

            if(guard == 1) {
               while(true) {
                  ;
               }
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "alh.ba(" + ')');
      }
   }

   @Override
   public CircularHitBox getNorthTile(RenderContext context) {
      return null;
   }

   public int getPathYAt(int slot) {
      return this.pathY[slot];
   }

   @Override
   public CircularHitBox getWestTile(RenderContext context) {
      return null;
   }

   @Override
   public int getNegativeHeight() {
      if(this.npcDef.multiVarbitIds != null) {
         Definition2 child = this.npcDef.resolveChild(EntityDefinition2.defaultConfig, (byte)54);
         if(child != null && child.ambientColor * -1944080687 != -1) {
            return child.ambientColor * -1944080687;
         }
      }

      return -1 != -1944080687 * this.npcDef.ambientColor?this.npcDef.ambientColor * -1944080687:super.getHeightAt((byte)-36);
   }

   @Override
   public int getNegativeDepth() {
      if(this.npcDef.multiVarbitIds != null) {
         Definition2 child = this.npcDef.resolveChild(EntityDefinition2.defaultConfig, (byte)116);
         if(child != null && child.ambientColor * -1944080687 != -1) {
            return child.ambientColor * -1944080687;
         }
      }

      return -1 != -1944080687 * this.npcDef.ambientColor?this.npcDef.ambientColor * -1944080687:super.getHeightAt((byte)-15);
   }

   @Override
   CollisionCheck getNodeNorth(RenderContext context) {
      // Same drawing steps as getNode, without the guard checks and with the nested branches
      // folded into single conditions.
      if(null != this.npcDef && this.loadModels(context, 526336, (byte)-40)) {
         Vector3 transform = this.getColor();
         Matrix matrix = this.getMatrix();
         Vector3 pipeline = context.getPipeline();
         int index = IndexBuffer.getCameraYaw((byte)-82);
         SpriteSlot tile = World2.tiles[this.plane][(int)matrix.translation.x >> 9][(int)matrix.translation.z >> 9];
         int step;
         if(tile != null && null != tile.secondKey) {
            step = this.idleFrame * 553486361 - ((TileRegion)tile.secondKey).level;
            this.idleFrame = (int)((float)(this.idleFrame * 553486361) - (float)step / 10.0F) * -1740286935;
         } else {
            // In this branch step holds the new eased height itself, while in the branch above it
            // holds the difference from the tile level. Only idleFrame is used afterwards.
            step = (int)((float)(553486361 * this.idleFrame) - (float)(553486361 * this.idleFrame) / 10.0F);
            this.idleFrame = -1740286935 * step;
         }

         pipeline.copyFrom(transform);
         pipeline.translate(0.0F, (float)(-20 - 553486361 * this.idleFrame), 0.0F);
         Definition definition = this.getDefinition(1840290433);
         Definition2 shown = null != this.npcDef.multiVarbitIds?this.npcDef.resolveChild(EntityDefinition2.defaultConfig, (byte)50):this.npcDef;
         this.isTeleporting = false;
         CollisionCheck result = null;
         if(ClientState3.sharedState.extraModelOption.getValue(884104009) == 1 && shown.isSolid && definition.hasDefaults) {
            SequencePlayer sequence = this.idleController.hasSequence((byte)8) && this.idleController.isMoving(-1445198293)?this.idleController:null;
            SoundController sound = this.soundController.hasSequence((byte)8) && (!this.soundController.usingDefault || null == sequence)?this.soundController:null;
            // Builds the same extra model as getNode. The final argument picks the sound
            // controller over the idle sequence when both exist.
            RenderBase2 extra = ScriptUtils.buildModel(context, index, this.yawDelta * 2078063881, this.pitchTurn * 255482083, this.heightOffset * -124256543, this.npcDef.mapIcon * 1221601589, this.overlays[0], this.npcDef.lightColorLow & '\uffff', this.npcDef.lightColorHigh & '\uffff', this.npcDef.lightRed & 255, this.npcDef.lightGreen & 255, sound != null?sound:sequence, (byte)0);
            if(extra != null) {
               // One test covers both a missing and a too-short slots array. Example: 3 overlays
               // need at least 4 slots here and at least 3 below.
               if(this.slots == null || this.slots.length < 1 + this.overlays.length) {
                  this.allocSlots(1 + this.overlays.length, 1711662805);
               }

               result = ScriptOps3.acquireBuffer(this.isVisibleDef(-1791493692), 529044806);
               this.isTeleporting = true;
               context.setSmoothing(false);
               extra.setViewport(pipeline, this.slots[this.overlays.length], 0);
               context.setSmoothing(true);
            }
         }

         if(null == this.slots || this.slots.length < this.overlays.length) {
            this.allocSlots(this.overlays.length, 2140027971);
         }

         if(result == null) {
            result = ScriptOps3.acquireBuffer(this.isVisibleDef(-1791493692), 1064532695);
         }

         this.updateModels(context, this.overlays, pipeline, false, -1821719176);

         for(int slot = 0; slot < this.overlays.length; ++slot) {
            if(this.overlays[slot] != null) {
               if(this.npcDef.castsShadow) {
                  this.overlays[slot].setRect(-753542527 * this.jitterX, -912353199 * this.jitterY, 1015230381 * this.jitterZ, -973412871 * this.jitterPhase);
               }

               this.overlays[slot].setViewport(pipeline, this.slots[slot], 0);
            }
         }

         if(null != this.renderHook) {
            context.setMaterial(this.renderHook.getMaterial());
         }

         for(int slot = 0; slot < this.overlays.length; ++slot) {
            if(this.overlays[slot] != null) {
               this.isTeleporting |= this.overlays[slot].isOpen();
            }

            this.overlays[slot] = null;
         }

         this.clickCycle = client.basePlane * 1237562073;
         return result;
      } else {
         return null;
      }
   }

   /**
    * Same drawing steps as getNodeNorth.
    */
   @Override
   CollisionCheck getNodeSouth(RenderContext context) {
      if(null != this.npcDef && this.loadModels(context, 526336, (byte)-2)) {
         Vector3 transform = this.getColor();
         Matrix matrix = this.getMatrix();
         Vector3 pipeline = context.getPipeline();
         int index = IndexBuffer.getCameraYaw((byte)-60);
         SpriteSlot tile = World2.tiles[this.plane][(int)matrix.translation.x >> 9][(int)matrix.translation.z >> 9];
         int step;
         if(tile != null && null != tile.secondKey) {
            step = this.idleFrame * 553486361 - ((TileRegion)tile.secondKey).level;
            // Example: idle height 50 on a tile at level 80 gives step -30, so the height rises to
            // 53.
            this.idleFrame = (int)((float)(this.idleFrame * 553486361) - (float)step / 10.0F) * -1740286935;
         } else {
            step = (int)((float)(553486361 * this.idleFrame) - (float)(553486361 * this.idleFrame) / 10.0F);
            this.idleFrame = -1740286935 * step;
         }

         pipeline.copyFrom(transform);
         pipeline.translate(0.0F, (float)(-20 - 553486361 * this.idleFrame), 0.0F);
         Definition definition = this.getDefinition(24229036);
         Definition2 shown = null != this.npcDef.multiVarbitIds?this.npcDef.resolveChild(EntityDefinition2.defaultConfig, (byte)70):this.npcDef;
         this.isTeleporting = false;
         CollisionCheck result = null;
         if(ClientState3.sharedState.extraModelOption.getValue(931784915) == 1 && shown.isSolid && definition.hasDefaults) {
            SequencePlayer sequence = this.idleController.hasSequence((byte)8) && this.idleController.isMoving(-1703263766)?this.idleController:null;
            SoundController sound = this.soundController.hasSequence((byte)8) && (!this.soundController.usingDefault || null == sequence)?this.soundController:null;
            RenderBase2 extra = ScriptUtils.buildModel(context, index, this.yawDelta * 2078063881, this.pitchTurn * 255482083, this.heightOffset * -124256543, this.npcDef.mapIcon * 1221601589, this.overlays[0], this.npcDef.lightColorLow & '\uffff', this.npcDef.lightColorHigh & '\uffff', this.npcDef.lightRed & 255, this.npcDef.lightGreen & 255, sound != null?sound:sequence, (byte)0);
            if(extra != null) {
               if(this.slots == null || this.slots.length < 1 + this.overlays.length) {
                  this.allocSlots(1 + this.overlays.length, 1970564592);
               }

               result = ScriptOps3.acquireBuffer(this.isVisibleDef(-1791493692), -454428980);
               this.isTeleporting = true;
               context.setSmoothing(false);
               extra.setViewport(pipeline, this.slots[this.overlays.length], 0);
               context.setSmoothing(true);
            }
         }

         if(null == this.slots || this.slots.length < this.overlays.length) {
            this.allocSlots(this.overlays.length, 1266903683);
         }

         if(result == null) {
            result = ScriptOps3.acquireBuffer(this.isVisibleDef(-1791493692), -555448069);
         }

         this.updateModels(context, this.overlays, pipeline, false, 1427291593);

         for(int slot = 0; slot < this.overlays.length; ++slot) {
            if(this.overlays[slot] != null) {
               if(this.npcDef.castsShadow) {
                  this.overlays[slot].setRect(-753542527 * this.jitterX, -912353199 * this.jitterY, 1015230381 * this.jitterZ, -973412871 * this.jitterPhase);
               }

               this.overlays[slot].setViewport(pipeline, this.slots[slot], 0);
            }
         }

         if(null != this.renderHook) {
            context.setMaterial(this.renderHook.getMaterial());
         }

         for(int slot = 0; slot < this.overlays.length; ++slot) {
            if(this.overlays[slot] != null) {
               this.isTeleporting |= this.overlays[slot].isOpen();
            }

            this.overlays[slot] = null;
         }

         this.clickCycle = client.basePlane * 1237562073;
         return result;
      } else {
         return null;
      }
   }

   /**
    * Same drawing steps as getNodeNorth.
    */
   @Override
   CollisionCheck getNodeEast(RenderContext context) {
      if(null != this.npcDef && this.loadModels(context, 526336, (byte)-114)) {
         Vector3 transform = this.getColor();
         Matrix matrix = this.getMatrix();
         Vector3 pipeline = context.getPipeline();
         int index = IndexBuffer.getCameraYaw((byte)-9);
         SpriteSlot tile = World2.tiles[this.plane][(int)matrix.translation.x >> 9][(int)matrix.translation.z >> 9];
         int step;
         if(tile != null && null != tile.secondKey) {
            step = this.idleFrame * 553486361 - ((TileRegion)tile.secondKey).level;
            // The same tenth-of-the-gap easing; repeated draws close in on the tile level without
            // overshooting.
            this.idleFrame = (int)((float)(this.idleFrame * 553486361) - (float)step / 10.0F) * -1740286935;
         } else {
            step = (int)((float)(553486361 * this.idleFrame) - (float)(553486361 * this.idleFrame) / 10.0F);
            this.idleFrame = -1740286935 * step;
         }

         pipeline.copyFrom(transform);
         pipeline.translate(0.0F, (float)(-20 - 553486361 * this.idleFrame), 0.0F);
         Definition definition = this.getDefinition(-1309579701);
         Definition2 shown = null != this.npcDef.multiVarbitIds?this.npcDef.resolveChild(EntityDefinition2.defaultConfig, (byte)52):this.npcDef;
         this.isTeleporting = false;
         CollisionCheck result = null;
         if(ClientState3.sharedState.extraModelOption.getValue(1981569014) == 1 && shown.isSolid && definition.hasDefaults) {
            SequencePlayer sequence = this.idleController.hasSequence((byte)8) && this.idleController.isMoving(-790988227)?this.idleController:null;
            SoundController sound = this.soundController.hasSequence((byte)8) && (!this.soundController.usingDefault || null == sequence)?this.soundController:null;
            RenderBase2 extra = ScriptUtils.buildModel(context, index, this.yawDelta * 2078063881, this.pitchTurn * 255482083, this.heightOffset * -124256543, this.npcDef.mapIcon * 1221601589, this.overlays[0], this.npcDef.lightColorLow & '\uffff', this.npcDef.lightColorHigh & '\uffff', this.npcDef.lightRed & 255, this.npcDef.lightGreen & 255, sound != null?sound:sequence, (byte)0);
            if(extra != null) {
               if(this.slots == null || this.slots.length < 1 + this.overlays.length) {
                  this.allocSlots(1 + this.overlays.length, 1354237761);
               }

               result = ScriptOps3.acquireBuffer(this.isVisibleDef(-1791493692), 1634118816);
               this.isTeleporting = true;
               context.setSmoothing(false);
               extra.setViewport(pipeline, this.slots[this.overlays.length], 0);
               context.setSmoothing(true);
            }
         }

         if(null == this.slots || this.slots.length < this.overlays.length) {
            this.allocSlots(this.overlays.length, 1070350307);
         }

         if(result == null) {
            result = ScriptOps3.acquireBuffer(this.isVisibleDef(-1791493692), 2035618583);
         }

         this.updateModels(context, this.overlays, pipeline, false, -74355353);

         for(int slot = 0; slot < this.overlays.length; ++slot) {
            if(this.overlays[slot] != null) {
               if(this.npcDef.castsShadow) {
                  this.overlays[slot].setRect(-753542527 * this.jitterX, -912353199 * this.jitterY, 1015230381 * this.jitterZ, -973412871 * this.jitterPhase);
               }

               this.overlays[slot].setViewport(pipeline, this.slots[slot], 0);
            }
         }

         if(null != this.renderHook) {
            context.setMaterial(this.renderHook.getMaterial());
         }

         for(int slot = 0; slot < this.overlays.length; ++slot) {
            if(this.overlays[slot] != null) {
               this.isTeleporting |= this.overlays[slot].isOpen();
            }

            this.overlays[slot] = null;
         }

         this.clickCycle = client.basePlane * 1237562073;
         return result;
      } else {
         return null;
      }
   }

   /**
    * Same drawing steps as getNodeNorth.
    */
   @Override
   CollisionCheck getNodeWest(RenderContext context) {
      if(null != this.npcDef && this.loadModels(context, 526336, (byte)-78)) {
         Vector3 transform = this.getColor();
         Matrix matrix = this.getMatrix();
         Vector3 pipeline = context.getPipeline();
         int index = IndexBuffer.getCameraYaw((byte)-31);
         SpriteSlot tile = World2.tiles[this.plane][(int)matrix.translation.x >> 9][(int)matrix.translation.z >> 9];
         int step;
         if(tile != null && null != tile.secondKey) {
            step = this.idleFrame * 553486361 - ((TileRegion)tile.secondKey).level;
            this.idleFrame = (int)((float)(this.idleFrame * 553486361) - (float)step / 10.0F) * -1740286935;
         } else {
            step = (int)((float)(553486361 * this.idleFrame) - (float)(553486361 * this.idleFrame) / 10.0F);
            this.idleFrame = -1740286935 * step;
         }

         pipeline.copyFrom(transform);
         pipeline.translate(0.0F, (float)(-20 - 553486361 * this.idleFrame), 0.0F);
         Definition definition = this.getDefinition(-1050750583);
         Definition2 shown = null != this.npcDef.multiVarbitIds?this.npcDef.resolveChild(EntityDefinition2.defaultConfig, (byte)26):this.npcDef;
         this.isTeleporting = false;
         CollisionCheck result = null;
         if(ClientState3.sharedState.extraModelOption.getValue(1992374177) == 1 && shown.isSolid && definition.hasDefaults) {
            SequencePlayer sequence = this.idleController.hasSequence((byte)8) && this.idleController.isMoving(693476829)?this.idleController:null;
            SoundController sound = this.soundController.hasSequence((byte)8) && (!this.soundController.usingDefault || null == sequence)?this.soundController:null;
            RenderBase2 extra = ScriptUtils.buildModel(context, index, this.yawDelta * 2078063881, this.pitchTurn * 255482083, this.heightOffset * -124256543, this.npcDef.mapIcon * 1221601589, this.overlays[0], this.npcDef.lightColorLow & '\uffff', this.npcDef.lightColorHigh & '\uffff', this.npcDef.lightRed & 255, this.npcDef.lightGreen & 255, sound != null?sound:sequence, (byte)0);
            if(extra != null) {
               if(this.slots == null || this.slots.length < 1 + this.overlays.length) {
                  this.allocSlots(1 + this.overlays.length, 1271075658);
               }

               result = ScriptOps3.acquireBuffer(this.isVisibleDef(-1791493692), -615594785);
               this.isTeleporting = true;
               context.setSmoothing(false);
               extra.setViewport(pipeline, this.slots[this.overlays.length], 0);
               context.setSmoothing(true);
            }
         }

         if(null == this.slots || this.slots.length < this.overlays.length) {
            this.allocSlots(this.overlays.length, 1593044723);
         }

         if(result == null) {
            result = ScriptOps3.acquireBuffer(this.isVisibleDef(-1791493692), -1825176805);
         }

         this.updateModels(context, this.overlays, pipeline, false, -1576990509);

         for(int slot = 0; slot < this.overlays.length; ++slot) {
            if(this.overlays[slot] != null) {
               if(this.npcDef.castsShadow) {
                  this.overlays[slot].setRect(-753542527 * this.jitterX, -912353199 * this.jitterY, 1015230381 * this.jitterZ, -973412871 * this.jitterPhase);
               }

               this.overlays[slot].setViewport(pipeline, this.slots[slot], 0);
            }
         }

         if(null != this.renderHook) {
            context.setMaterial(this.renderHook.getMaterial());
         }

         for(int slot = 0; slot < this.overlays.length; ++slot) {
            if(this.overlays[slot] != null) {
               this.isTeleporting |= this.overlays[slot].isOpen();
            }

            this.overlays[slot] = null;
         }

         this.clickCycle = client.basePlane * 1237562073;
         return result;
      } else {
         return null;
      }
   }

   @Override
   final void linkPrevious(RenderContext context, SceneBase scene, int x, int y, int z, boolean flag) {
      throw new IllegalStateException();
   }

   void randomizeOffsets(byte guard) {
      try {
         // Math.random() is in [0, 1), so before their multipliers jitterX takes 32 to 35, jitterY
         // 3 or 4 and jitterZ 16 to 18.
         this.jitterX = (32 + (int)(Math.random() * 4.0D)) * 1321756033;
         this.jitterY = (3 + (int)(Math.random() * 2.0D)) * -1353600847;
         this.jitterZ = (16 + (int)(Math.random() * 3.0D)) * -2017063899;
         // jitterPhase spans 0 to 5 when the track bank mode reads 1, and 0 to 11 otherwise. In
         // mode 1 a non-zero guard returns before jitterPhase is set.
         if(ClientState3.sharedState.trackBank.readMode(-970879076) == 1) {
            if(guard != 0) {
               return;
            }

            this.jitterPhase = (int)(Math.random() * 6.0D) * 1648544841;
         } else {
            this.jitterPhase = (int)(Math.random() * 12.0D) * 1648544841;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "alh.fm(" + ')');
      }
   }

   /**
    * Same test as tryPlace, without guard checks.
    */
   @Override
   boolean checkBounds(RenderContext context, int x, int y) {
      if(this.npcDef != null && this.loadModels(context, 131072, (byte)-88)) {
         Vector3 transform = this.getColor();
         boolean hit = false;

         for(int index = 0; index < this.overlays.length; ++index) {
            if(null != this.overlays[index]) {
               // One expression equals tryPlace's nested branches. Example: minimapFunction 0 and
               // soundRadius 1 give true.
               boolean bounded = this.npcDef.minimapFunction * -610908783 > 0 || (-1 == this.npcDef.soundRadius * -1282613427?1 == 1221601589 * this.npcDef.mapIcon:1 == this.npcDef.soundRadius * -1282613427);
               if(this.overlays[index].testEntity(x, y, transform, bounded, this.npcDef.minimapFunction * -610908783)) {
                  hit = true;
                  break;
               }
            }
         }

         // Cleared on every path that built models, matching tryPlace.
         for(int slot = 0; slot < this.overlays.length; ++slot) {
            this.overlays[slot] = null;
         }

         return hit;
      } else {
         return false;
      }
   }

   /**
    * Same test as tryPlace, without guard checks.
    */
   @Override
   boolean checkPlacement(RenderContext context, int x, int y) {
      if(this.npcDef != null && this.loadModels(context, 131072, (byte)-121)) {
         Vector3 transform = this.getColor();
         boolean hit = false;

         for(int index = 0; index < this.overlays.length; ++index) {
            if(null != this.overlays[index]) {
               boolean bounded = this.npcDef.minimapFunction * -610908783 > 0 || (-1 == this.npcDef.soundRadius * -1282613427?1 == 1221601589 * this.npcDef.mapIcon:1 == this.npcDef.soundRadius * -1282613427);
               if(this.overlays[index].testEntity(x, y, transform, bounded, this.npcDef.minimapFunction * -610908783)) {
                  hit = true;
                  break;
               }
            }
         }

         for(int slot = 0; slot < this.overlays.length; ++slot) {
            this.overlays[slot] = null;
         }

         return hit;
      } else {
         return false;
      }
   }

   @Override
   final boolean isFull() {
      return false;
   }

   /**
    * Swaps the definition. A real change resets LocType state when change tracking is on and the
    * index entry is cached. The renderHook is reset on every call, even with the same
    * definition.
    */
   public void setDef(Definition2 definition, int guard) {
      try {
         if(definition != this.npcDef) {
            if(guard <= 953378015) {
               throw new IllegalStateException();
            }

            if(ClientState2.trackChanges) {
               if(guard <= 953378015) {
                  while(true) {
                     ;
                  }
               }

               if(ObjectDefinition3.isCachedEntry(this.index * -1555217709, -436637566)) {
                  if(guard <= 953378015) {
                     while(true) {
                        ;
                     }
                  }

                  LocType.resetState(-749620110);
               }
            }
         }

         this.npcDef = definition;
         if(null != this.npcDef) {
            // defName and level change only for a non-null definition, so setting null keeps the
            // previous name and level.
            this.defName = this.npcDef.name;
            this.level = this.npcDef.sizeCap * -542148307;
         }

         // The render hook is released after the new definition is in place.
         if(null != this.renderHook) {
            this.renderHook.release();
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "alh.fz(" + ')');
      }
   }

   public NpcActor(Actor2 config) {
      super(config);
      try {
         this.idleDelay2 = 1436319081;
         this.counter = 1078516495;
         this.overrideId = 752479641;
         this.pathBuffer = new ValueStore(32);
         this.pathX = new int[6];
         this.pathY = new int[6];
         this.randomizeOffsets((byte)0);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "alh.<init>(" + ')');
      }
   }

   public int getPathYAlt(int slot) {
      return this.pathY[slot];
   }

   @Override
   final void flush() {
      throw new IllegalStateException();
   }

   @Override
   final void resetState() {
      throw new IllegalStateException();
   }

   public final void addPathStepSimple(EnumState direction, int moveType) {
      int tileX = this.historyX[0];
      int tileY = this.historyY[0];
      switch(-82775963 * direction.opcode) {
      case 0:
         --tileX;
         --tileY;
         break;
      case 1:
         ++tileY;
         break;
      case 2:
         --tileX;
         ++tileY;
         break;
      case 3:
         --tileX;
         break;
      case 4:
         ++tileX;
         ++tileY;
         break;
      case 5:
         --tileY;
         break;
      case 6:
         ++tileX;
         break;
      case 7:
         ++tileX;
         --tileY;
      }

      if(this.idleController.hasSequence((byte)8) && this.idleController.getSequence(1311934838).animationSpeed * 31298189 == 1) {
         this.animFrames = null;
         this.idleController.resetSequence(-1, (byte)45);
      }

      for(int index = 0; index < this.attachments.length; ++index) {
         if(-1 != -806501485 * this.attachments[index].id) {
            RequestSender state = ShapeRenderer.sceneState.lookupEntry(-806501485 * this.attachments[index].id, -2087010805);
            if(state.looping && -1 != -1748861597 * state.sequenceId && ScriptHandler3.renderer.getRecord(state.sequenceId * -1748861597, -1442916007).animationSpeed * 31298189 == 1) {
               this.attachments[index].animation.clearSlot(-1, (byte)57);
               this.attachments[index].id = -108319387;
            }
         }
      }

      if(this.pathIndex * 436686393 < this.historyX.length - 1) {
         this.pathIndex += 1404059657;
      }

      for(int step = this.pathIndex * 436686393; step > 0; --step) {
         this.historyX[step] = this.historyX[step - 1];
         this.historyY[step] = this.historyY[step - 1];
         this.historyFlags[step] = this.historyFlags[step - 1];
      }

      this.historyX[0] = tileX;
      this.historyY[0] = tileY;
      this.historyFlags[0] = (byte)moveType;
   }

   @Override
   public int getAnimationId() {
      if(this.npcDef.multiVarbitIds != null) {
         Definition2 child = this.npcDef.resolveChild(EntityDefinition2.defaultConfig, (byte)126);
         if(child != null && child.rotationOffset * 326742119 != -1) {
            return 326742119 * child.rotationOffset;
         }
      }

      return 326742119 * this.npcDef.rotationOffset;
   }

   @Override
   public int getDefaultAnimation() {
      if(this.npcDef.multiVarbitIds != null) {
         Definition2 child = this.npcDef.resolveChild(EntityDefinition2.defaultConfig, (byte)41);
         if(child != null && child.rotationOffset * 326742119 != -1) {
            return 326742119 * child.rotationOffset;
         }
      }

      return 326742119 * this.npcDef.rotationOffset;
   }

   @Override
   public boolean isBusy(int guard) {
      try {
         return SharedTable.sharedTable.enabled;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "alh.p(" + ')');
      }
   }

   /**
    * Same rule as getOverhead.
    */
   @Override
   public RecordDef getOverheadData() {
      RecordDef result;
      if(this.speechBubble != null && this.speechBubble.label == null) {
         result = null;
      } else {
         result = this.speechBubble;
      }

      return result;
   }

   /**
    * Same value as computeSize.
    */
   @Override
   public int getSize() {
      return 1 + this.index * -1555217709;
   }

   public int getPathYPair(int slot, int guard) {
      try {
         return this.pathY[slot];
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "alh.ga(" + ')');
      }
   }

   @Override
   int getBaseIndex() {
      if(this.npcDef == null) {
         return 0;
      } else {
         return -610908783 * this.npcDef.minimapFunction;
      }
   }

   public void setPathD(Definition2 definition) {
      // Same as setDef, with the change test as one condition and no guard checks.
      if(definition != this.npcDef && ClientState2.trackChanges && ObjectDefinition3.isCachedEntry(this.index * -1555217709, -436637566)) {
         LocType.resetState(-749620110);
      }

      this.npcDef = definition;
      if(null != this.npcDef) {
         this.defName = this.npcDef.name;
         this.level = this.npcDef.sizeCap * -542148307;
      }

      if(null != this.renderHook) {
         this.renderHook.release();
      }

   }

   boolean loadModelsB(RenderContext context, int flags) {
      // Same build as loadModels without the guard checks; loadModelsC repeats it line for line.
      int modelFlags = flags;
      Definition definition = this.getDefinition(-1270640855);
      SequencePlayer sequence = this.idleController.hasSequence((byte)8) && !this.idleController.isMoving(1752790046)?this.idleController:null;
      SoundController sound = this.soundController.hasSequence((byte)8) && (!this.soundController.usingDefault || sequence == null)?this.soundController:null;
      int offsetX = definition.translateX * 1382892497;
      int offsetY = definition.resizeFlag * -107751157;
      // Example: all four definition values zero keep flags 0 as 0, while animationId alone
      // non-zero turns it into 7.
      if(0 != offsetX || 0 != offsetY || definition.mapIconId * 1240715083 != 0 || -149303511 * definition.animationId != 0) {
         modelFlags |= 7;
      }

      // The tint window here is the same as in loadModels: flagsC non-zero and the tick in
      // [animLength, idleDelay).
      int tinted = 0 != this.flagsC && -1428707635 * client.tickCounter >= this.animLength * -111313961 && client.tickCounter * -1428707635 < this.idleDelay * -2129547367?1:0;
      if(tinted != 0) {
         modelFlags |= 0x80000;
      }

      int index = IndexBuffer.getCameraYaw((byte)-10);
      RenderBase2 model = this.overlays[0] = this.npcDef.buildModelFull(context, modelFlags, SceneObjectSpawn.sharedState, EntityDefinition2.defaultConfig, sequence, sound, this.skinParts, this.targetYawCache, index, this.lookup, this.getSequence((short)27893), false, -1473462921);
      if(model == null) {
         return false;
      } else {
         this.baseSpeed = model.getMaxDepth() * -380724603;
         model.flush();
         this.applyTilt(model, 494728450);
         if(offsetX == 0 && 0 == offsetY) {
            this.computeGroundTilt(index, this.getDepth((byte)-106) << 9, this.getDepth((byte)-39) << 9, 0, 0, 65280);
         } else {
            this.computeGroundTilt(index, offsetX, offsetY, definition.translateZ * -1378223543, definition.translateY * -1992268963, 65280);
            if(this.yawDelta * 2078063881 != 0) {
               this.overlays[0].rotateX(2078063881 * this.yawDelta);
            }

            if(this.pitchTurn * 255482083 != 0) {
               this.overlays[0].setHeight(255482083 * this.pitchTurn);
            }

            if(-124256543 * this.heightOffset != 0) {
               this.overlays[0].translate(0, this.heightOffset * -124256543, 0);
            }
         }

         if(tinted != 0) {
            model.setRect(this.flagsB, this.flagsA, this.animMode, this.flagsC & 255);
         }

         // Equipment gets the caller's flags, not modelFlags.
         this.applyEquipment(context, definition, flags, offsetX, offsetY, index, (short)1541);
         return true;
      }
   }

   boolean loadModelsC(RenderContext context, int flags) {
      int modelFlags = flags;
      Definition definition = this.getDefinition(-1219273422);
      SequencePlayer sequence = this.idleController.hasSequence((byte)8) && !this.idleController.isMoving(-2033921640)?this.idleController:null;
      SoundController sound = this.soundController.hasSequence((byte)8) && (!this.soundController.usingDefault || sequence == null)?this.soundController:null;
      int offsetX = definition.translateX * 1382892497;
      int offsetY = definition.resizeFlag * -107751157;
      if(0 != offsetX || 0 != offsetY || definition.mapIconId * 1240715083 != 0 || -149303511 * definition.animationId != 0) {
         modelFlags |= 7;
      }

      int tinted = 0 != this.flagsC && -1428707635 * client.tickCounter >= this.animLength * -111313961 && client.tickCounter * -1428707635 < this.idleDelay * -2129547367?1:0;
      if(tinted != 0) {
         modelFlags |= 0x80000;
      }

      int index = IndexBuffer.getCameraYaw((byte)-115);
      RenderBase2 model = this.overlays[0] = this.npcDef.buildModelFull(context, modelFlags, SceneObjectSpawn.sharedState, EntityDefinition2.defaultConfig, sequence, sound, this.skinParts, this.targetYawCache, index, this.lookup, this.getSequence((short)28330), false, -2046124816);
      if(model == null) {
         return false;
      } else {
         this.baseSpeed = model.getMaxDepth() * -380724603;
         model.flush();
         this.applyTilt(model, 516101360);
         if(offsetX == 0 && 0 == offsetY) {
            this.computeGroundTilt(index, this.getDepth((byte)-34) << 9, this.getDepth((byte)-128) << 9, 0, 0, 65280);
         } else {
            this.computeGroundTilt(index, offsetX, offsetY, definition.translateZ * -1378223543, definition.translateY * -1992268963, 65280);
            if(this.yawDelta * 2078063881 != 0) {
               this.overlays[0].rotateX(2078063881 * this.yawDelta);
            }

            if(this.pitchTurn * 255482083 != 0) {
               this.overlays[0].setHeight(255482083 * this.pitchTurn);
            }

            if(-124256543 * this.heightOffset != 0) {
               this.overlays[0].translate(0, this.heightOffset * -124256543, 0);
            }
         }

         if(tinted != 0) {
            model.setRect(this.flagsB, this.flagsA, this.animMode, this.flagsC & 255);
         }

         this.applyEquipment(context, definition, flags, offsetX, offsetY, index, (short)12040);
         return true;
      }
   }

   public final void addPathStepRetry(EnumState direction, int moveType) {
      // Same steps as addPathStepTracked, without the guard checks.
      int tileX = this.historyX[0];
      int tileY = this.historyY[0];
      switch(-82775963 * direction.opcode) {
      case 0:
         --tileX;
         --tileY;
         break;
      case 1:
         ++tileY;
         break;
      case 2:
         --tileX;
         ++tileY;
         break;
      case 3:
         --tileX;
         break;
      case 4:
         ++tileX;
         ++tileY;
         break;
      case 5:
         --tileY;
         break;
      case 6:
         ++tileX;
         break;
      case 7:
         ++tileX;
         --tileY;
      }

      if(this.idleController.hasSequence((byte)8) && this.idleController.getSequence(1979535713).animationSpeed * 31298189 == 1) {
         this.animFrames = null;
         this.idleController.resetSequence(-1, (byte)98);
      }

      for(int index = 0; index < this.attachments.length; ++index) {
         if(-1 != -806501485 * this.attachments[index].id) {
            RequestSender state = ShapeRenderer.sceneState.lookupEntry(-806501485 * this.attachments[index].id, -2100469098);
            if(state.looping && -1 != -1748861597 * state.sequenceId && ScriptHandler3.renderer.getRecord(state.sequenceId * -1748861597, -1460529359).animationSpeed * 31298189 == 1) {
               this.attachments[index].animation.clearSlot(-1, (byte)20);
               this.attachments[index].id = -108319387;
            }
         }
      }

      if(this.pathIndex * 436686393 < this.historyX.length - 1) {
         this.pathIndex += 1404059657;
      }

      for(int step = this.pathIndex * 436686393; step > 0; --step) {
         this.historyX[step] = this.historyX[step - 1];
         this.historyY[step] = this.historyY[step - 1];
         this.historyFlags[step] = this.historyFlags[step - 1];
      }

      this.historyX[0] = tileX;
      this.historyY[0] = tileY;
      this.historyFlags[0] = (byte)moveType;
   }

   @Override
   final boolean isEmpty2() {
      return false;
   }

   public final void addPathStepForced(EnumState direction, int moveType) {
      // Same steps as addPathStepTracked, without the guard checks; addPathStepSimple and
      // addPathStepRetry are also identical.
      int tileX = this.historyX[0];
      int tileY = this.historyY[0];
      switch(-82775963 * direction.opcode) {
      case 0:
         --tileX;
         --tileY;
         break;
      case 1:
         ++tileY;
         break;
      case 2:
         --tileX;
         ++tileY;
         break;
      case 3:
         --tileX;
         break;
      case 4:
         ++tileX;
         ++tileY;
         break;
      case 5:
         --tileY;
         break;
      case 6:
         ++tileX;
         break;
      case 7:
         ++tileX;
         --tileY;
      }

      if(this.idleController.hasSequence((byte)8) && this.idleController.getSequence(2107943034).animationSpeed * 31298189 == 1) {
         this.animFrames = null;
         this.idleController.resetSequence(-1, (byte)111);
      }

      for(int index = 0; index < this.attachments.length; ++index) {
         if(-1 != -806501485 * this.attachments[index].id) {
            RequestSender state = ShapeRenderer.sceneState.lookupEntry(-806501485 * this.attachments[index].id, -2079512511);
            if(state.looping && -1 != -1748861597 * state.sequenceId && ScriptHandler3.renderer.getRecord(state.sequenceId * -1748861597, 640003266).animationSpeed * 31298189 == 1) {
               this.attachments[index].animation.clearSlot(-1, (byte)45);
               this.attachments[index].id = -108319387;
            }
         }
      }

      if(this.pathIndex * 436686393 < this.historyX.length - 1) {
         this.pathIndex += 1404059657;
      }

      for(int step = this.pathIndex * 436686393; step > 0; --step) {
         this.historyX[step] = this.historyX[step - 1];
         this.historyY[step] = this.historyY[step - 1];
         this.historyFlags[step] = this.historyFlags[step - 1];
      }

      this.historyX[0] = tileX;
      this.historyY[0] = tileY;
      this.historyFlags[0] = (byte)moveType;
   }

   public final boolean hasDef() {
      if(this.npcDef == null) {
         return false;
      } else {
         return true;
      }
   }

   boolean isVisibleAlt() {
      // Same read as isVisibleDef without the exception wrapping; npcDef must be set.
      return this.npcDef.clipTerrain;
   }

   public int getPathXAlt(int slot) {
      return this.pathX[slot];
   }

   public int getPathXB(int slot) {
      return this.pathX[slot];
   }

   /**
    * Same as prepare, without the guard checks.
    */
   @Override
   void clearTile(RenderContext context) {
      if(null == this.npcDef) {
         return;
      }

      if(!this.isMoving && !this.loadModels(context, 0, (byte)-90)) {
         return;
      }

      Vector3 pipeline = context.getPipeline();
      pipeline.copyFrom(this.getColor());
      pipeline.translate(0.0F, -5.0F, 0.0F);
      this.updateModels(context, this.overlays, pipeline, this.isMoving, 1735313636);

      for(int index = 0; index < this.overlays.length; ++index) {
         this.overlays[index] = null;
      }

   }

   public void teleport(int floor, int x, int y, boolean forced, int size, int guard) {
      try {
         // plane and mode both take the floor cut to a byte, and mode rises by one on a raised
         // tile. Example: floor 1 on a raised tile gives plane 1 and mode 2.
         this.plane = this.mode = (byte)floor;
         if(client.world.getTileFlags((byte)27).isRaised(x, y, 191870802)) {
            if(guard == -393010661) {
               while(true) {
                  ;
               }
            }

            ++this.mode;
         }

         // Stops the same speed-1 idle and attachment sequences that each addPathStep method
         // stops.
         if(this.idleController.hasSequence((byte)8)) {
            if(guard == -393010661) {
               while(true) {
                  ;
               }
            }

            if(this.idleController.getSequence(1959437980).animationSpeed * 31298189 == 1) {
               if(guard == -393010661) {
                  while(true) {
                     ;
                  }
               }

               this.animFrames = null;
               this.idleController.resetSequence(-1, (byte)86);
            }
         }

         for(int index = 0; index < this.attachments.length; ++index) {
            if(guard == -393010661) {
               throw new IllegalStateException();
            }

            if(-1 != -806501485 * this.attachments[index].id) {
               if(guard == -393010661) {
                  while(true) {
                     ;
                  }
               }

               RequestSender state = ShapeRenderer.sceneState.lookupEntry(this.attachments[index].id * -806501485, -2073240613);
               if(state.looping && state.sequenceId * -1748861597 != -1) {
                  if(guard == -393010661) {
                     return;
                  }

                  if(ScriptHandler3.renderer.getRecord(-1748861597 * state.sequenceId, -1291474354).animationSpeed * 31298189 == 1) {
                     if(guard == -393010661) {
                        while(true) {
                           ;
                        }
                     }

                     this.attachments[index].animation.clearSlot(-1, (byte)99);
                     this.attachments[index].id = -108319387;
                  }
               }
            }
         }

         // A short move within 8 tiles is queued as a path step; anything else resets the path.
         if(!forced) {
            // Example: head (100, 100) and target (105, 92) give deltas 5 and -8, both within
            // range, so the target is pushed as a path step flagged with StepIndex.NEG_ONE.
            int deltaX = x - this.historyX[0];
            int deltaY = y - this.historyY[0];
            if(deltaX >= -8 && deltaX <= 8) {
               if(guard == -393010661) {
                  throw new IllegalStateException();
               }

               if(deltaY >= -8) {
                  if(guard == -393010661) {
                     while(true) {
                        ;
                     }
                  }

                  if(deltaY <= 8) {
                     if(guard == -393010661) {
                        while(true) {
                           ;
                        }
                     }

                     // This path step follows the same growth and shift rule as the addPathStep
                     // methods.
                     if(436686393 * this.pathIndex < this.historyX.length - 1) {
                        if(guard == -393010661) {
                           while(true) {
                              ;
                           }
                        }

                        this.pathIndex += 1404059657;
                     }

                     for(int step = 436686393 * this.pathIndex; step > 0; --step) {
                        this.historyX[step] = this.historyX[step - 1];
                        this.historyY[step] = this.historyY[step - 1];
                        this.historyFlags[step] = this.historyFlags[step - 1];
                     }

                     this.historyX[0] = x;
                     this.historyY[0] = y;
                     this.historyFlags[0] = StepIndex.NEG_ONE.value;
                     return;
                  }
               }
            }
         }

         // A reset empties the path, puts the target in history slot 0 and moves the actor at
         // once. x and z become tile << 9 plus size << 8, so tile 10 with size 1 gives 5120 + 256
         // = 5376.
         this.pathIndex = 0;
         this.pathCursor = 0;
         this.spawnCycle = 0;
         this.historyX[0] = x;
         this.historyY[0] = y;
         // Only x and z of the obtained location are set here before it is handed to setLocation.
         Location location = Location.obtainCopy(this.getMatrix().translation);
         location.x = (this.historyX[0] << 9) + (size << 8);
         location.z = (this.historyY[0] << 9) + (size << 8);
         this.setLocation(location);
         // Released only after setLocation has read it, so the copy is not used past this point.
         location.release();
         // The render hook is released only on the reset path; a short queued step returns earlier
         // and leaves it alone.
         if(this.renderHook != null) {
            if(guard == -393010661) {
               while(true) {
                  ;
               }
            }

            this.renderHook.release();
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "alh.fh(" + ')');
      }
   }

   public void setPathB(int slot, int x, int y) {
      // setPathB, setPathC, setPathAlt and setPath all write the slot pair exactly as setPathA
      // does, and take the same 0 to 5 slot range.
      this.pathX[slot] = x;
      this.pathY[slot] = y;
   }

   public void setPathC(int slot, int x, int y) {
      this.pathX[slot] = x;
      this.pathY[slot] = y;
   }

   public void setPathAlt(int slot, int x, int y) {
      this.pathX[slot] = x;
      this.pathY[slot] = y;
   }

   public void setPath(int slot, int x, int y, int guard) {
      this.pathX[slot] = x;
      this.pathY[slot] = y;
   }

   /**
    * Same as prepare, without the guard checks.
    */
   @Override
   void updateTile(RenderContext context) {
      if(null == this.npcDef) {
         return;
      }

      if(!this.isMoving && !this.loadModels(context, 0, (byte)-126)) {
         return;
      }

      Vector3 pipeline = context.getPipeline();
      pipeline.copyFrom(this.getColor());
      pipeline.translate(0.0F, -5.0F, 0.0F);
      this.updateModels(context, this.overlays, pipeline, this.isMoving, -644292663);

      for(int index = 0; index < this.overlays.length; ++index) {
         this.overlays[index] = null;
      }

   }

   public void showMessageAlt(String text, int colour, int effect) {
      // Same duration rule as addChat.
      this.setOverheadText(text, colour, effect, MathUtil.getFrameDuration(1527082697) * (SharedTable.sharedTable.colorCode * 1024757341), (byte)8);
   }
}
