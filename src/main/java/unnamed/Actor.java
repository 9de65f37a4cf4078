/*
 * Holds the per-actor state shared by scene characters, along with the per-tick steps that change
 * it. Subclasses supply the sequence id, and getDefinition turns it into the Definition that most
 * steps read. Facing lives in movement, which the rotation steps turn towards targetYaw, while
 * primaryMove and targetStep carry lean angles. The ground-tilt steps sample the terrain and set
 * the slope values that applyEquipment applies to attachment models in overlays[1..4]. A pending
 * model id is loaded lazily by the first sound, command or effect call. Many methods come in
 * pairs: a guarded version that rewraps RuntimeException through ExceptionWrapper, and a plain
 * version with the same steps.
 */
package unnamed;

public abstract class Actor extends AreaBlock {
   public int[] customMask;
   static final int MAX_PATH_SLOTS = 5;
   public int idleAnim;
   /**
    * Particle layer fed by the particle updates. A new one is obtained from WorldLayer.obtain only
    * when this is null or finished and some model has emitters or effectors. Otherwise the
    * existing layer is refreshed, and it is given the current tile bounds on every update.
    */
   WorldLayer renderHook;
   public int healthRatio;
   /**
    * Current facing. Angles here and in targetYaw are masked with 0x3fff, so they run 0..16383,
    * and turnTo and tryMove treat 8192 as half a turn. The rotation steps move this towards
    * targetYaw at the definition's rates or at walkSpeed.
    */
   public AngleAnimator movement;
   public int moveSpeed;
   public int actionType;
   public int renderPriority;
   public int hitCount;
   /**
    * Front-to-back ground slope from the ground-tilt steps, clamped by their pitch limit.
    * applyEquipment passes it to setHeight on attachments that follow the tilt.
    */
   int yawDelta;
   public int[] boneMask;
   /**
    * Vertical offset from the ground-tilt steps: half of the lower of the two diagonal
    * corner-height sums, minus the actor's y.
    */
   int heightOffset;
   int idleFrame;
   /**
    * Overhead text. Its label is shown while non-null; mode is a countdown lowered by the tick
    * methods, and the label is cleared when mode reads 0. The object is created by the first
    * setOverheadText and then reused.
    */
   RecordDef speechBubble;
   /**
    * Start point of the round-robin free-slot search in addToQueue and queueEntry. It is always
    * stored reduced modulo the slot count.
    */
   byte queueCursor;
   /**
    * Second lean angle. It is driven towards definition.animationId while turning and back to 0
    * otherwise; applyTilt passes it to setHeight.
    */
   public AngleAnimator targetStep;
   /**
    * Parallel arrays with one entry per slot of SharedTable.sharedTable.slotCount, filled together
    * by addToQueue and queueEntry. A slot counts as free once its queueDeadline is not above the
    * cycle passed in.
    */
   public int[] queuePriority;
   public int[] queueDeadline;
   public int[] queueParamA;
   public int[] queueParamB;
   /**
    * ActorEffect entries kept in ascending order of their type's flagA, at most one per type.
    * insertEntry and its copies cap the list at SharedTable.sharedTable.baseHeight entries.
    */
   public NodeList actorList;
   public int lastTint;
   public byte animMode;
   public int animLength;
   public SoundController soundController;
   public boolean visible;
   /**
    * Four attachment slots filled by assignSlot. applyEquipment builds overlays[slot + 1] from
    * slot number slot.
    */
   public SlotInfo[] attachments;
   public int rotation;
   public int idleStartTime;
   /**
    * Actor size in tiles, stored scaled (written as size * -1799107909, read as cameraZoom *
    * 1927801459). It sets the bounds radius 240 + (size - 1) * 256 used by prepare and its copies.
    */
   int cameraZoom;
   public int idleDelay;
   public int clickCycle;
   public int spotAnim;
   public int spotAnimFrame;
   public int pathTimeout;
   public byte flagsB;
   public byte flagsA;
   public int[] queueId;
   /**
    * Facing that the rotation steps turn towards. turnTo may leave it outside 0..16383 so that the
    * turn goes the short way round.
    */
   public int targetYaw;
   public byte flagsC;
   public int cameraShake;
   /**
    * One entry per entry of Definitions.bundle, sized in the constructor.
    */
   public final CountingLink[] skinParts;
   /**
    * Id of the model held in model, stored scaled. The stored value -1447156805 is -1 *
    * 1447156805, the "none" value written by the constructor and the unload methods.
    */
   public int loadedModelId;
   public int lastYaw;
   public int animCycle;
   /**
    * Left-to-right ground slope from the ground-tilt steps, clamped by their roll limit.
    * applyEquipment passes it to rotateX on tilt-following attachments.
    */
   int pitchTurn;
   /**
    * Read back as baseSpeed * 391859789. A read value of -32768 makes the size getters return 0
    * and the negative-height getters fall back to 200; any other read value is returned as is, or
    * negated in the negative-height getters.
    */
   int baseSpeed;
   /**
    * Yaw per bone group, with -1 for groups that follow the body, sized to Definitions.bundle. It
    * is null while no group holds its own yaw. tryMove writes it and applyEquipment reads it.
    */
   public int[] targetYawCache;
   /**
    * Lean angle driven towards plus or minus definition.mapIconId while turning, by the sign of
    * the turn. applyTilt passes it to rotateX.
    */
   public AngleAnimator primaryMove;
   /**
    * Together with pathCursor, reset to 0 by clearPath and resetPath.
    */
   public int pathIndex;
   /**
    * historyX, historyY and historyFlags all have the historySize given to the constructor (10 by
    * default).
    */
   public int[] historyX;
   public int[] historyY;
   public byte[] historyFlags;
   public int spawnCycle;
   public int pathCursor;
   static final int MAX_PATH_LENGTH = 20;
   public ActorIdleController idleController;
   /**
    * Set to true after each refreshLayers call on the render hook; nothing in this class sets it
    * back.
    */
   boolean isMoving;
   /**
    * The value returned by canMerge, isOpen and isLocked.
    */
   boolean isTeleporting;
   /**
    * Index 0 is left for the base model. Indexes 1..4 hold the models built for attachments 0..3.
    */
   public RenderBase2[] overlays;
   /**
    * The loaded model. It is replaced by loadModel, set to null when a load attempt fails, and set
    * to null by the unload methods.
    */
   public TileGroup model;
   /**
    * Turn rate used as both rates of movement.update when definition.clipFlag reads 0. When both
    * are 0, the turn setters ignore unforced calls.
    */
   public int walkSpeed;
   /**
    * Model id to load on demand, stored scaled. The constructor's 534314521 is -1 * -534314521,
    * meaning none, so isModelLoaded returns false until setPendingModel runs.
    */
   int pendingModelId;
   /**
    * The actor's slot in the player or npc list (written as slot * 329540955, read as
    * index * -1555217709); players read their own slot against client.localPlayerIndex.
    */
   public int index;
   /**
    * Sequence ids of the idle/movement animation per step kind, as the last animation update set
    * them (ObjectEventTask keeps the caller's array); cleared when a step interrupts the sequence.
    */
   public int[] animFrames;
   /**
    * Tick until which the actor's timed overlay state holds (written as tick * -1419495707, read
    * as overlayHeight * 1138988781); 0 when none is set.
    */
   public int overlayHeight;
   /**
    * Tile x the forced move ends on (written as x * 1737470659, read as speedModifier *
    * -2112104960, which gives the x in scene units); lastYaw holds the matching z.
    */
   public int speedModifier;
   /**
    * Direction the actor faces once the forced move is over (written as dir * 1178082021, read
    * as hitSplat * 1238307565).
    */
   public int hitSplat;

   /**
    * Hands a sound to client.queueSound with the model and its entries view and a slot of -1. It
    * does nothing when the pending model can't be loaded yet; isModelLoaded tries that load on
    * each call.
    */
   public void queueSound(int id, int count, int delay, int volume, int speed, int offsetX, int offsetY, int range) {
      if(!this.isModelLoaded(2115496786)) {
         return;
      }

      client.queueSound(this.model, this.model.getEntriesView(-1395092894), -1, id, count, delay, volume, speed, offsetX, offsetY, range);
   }

   /**
    * Records the model to load later; nothing is loaded here. The currently loaded model is
    * released only when it no longer matches the previous pending id. When they match, the loaded
    * model stays until loadModel replaces this.model with the new id.
    */
   public void setPendingModel(int modelId, int guard) {
      try {
         if(this.loadedModelId * -2034706803 != this.pendingModelId * -713522729) {
            if(guard >= 124737697) {
               return;
            }

            this.unloadModel((byte)-40);
         }

         this.pendingModelId = -534314521 * modelId;
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("alt.bv(").append(')').toString());
      }
   }

   /**
    * Returns the actor's base value read from baseSpeed, with the -32768 read value mapped to 0.
    * getMaxHeight, getSize2, getDepth() and getLevel follow the same rule.
    */
   @Override
   public int computeHeight(int guard) {
      try {
         if(-32768 == 391859789 * this.baseSpeed) {
            if(guard == -1281340363) {
               throw new IllegalStateException();
            }

            return 0;
         }

         return 391859789 * this.baseSpeed;
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("alt.bg(").append(')').toString());
      }
   }

   /**
    * Always answers false for this actor type.
    */
   @Override
   boolean isSet(int guard) {
      try {
         return false;
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("alt.aw(").append(')').toString());
      }
   }

   /**
    * Countdown step for the overhead text. Each call lowers mode while a label is shown, and the
    * label is dropped once mode reads 0. A null bubble or null label makes it a no-op, so calling
    * it every tick is harmless. decrementHitsplat, renderOverheadName, tickOverheadText and
    * tickSpeechBubble run the same steps.
    */
   public void decrementHitsplatSecond() {
      if(this.speechBubble != null && this.speechBubble.label != null) {
         this.speechBubble.mode -= -1831974351;
         if(this.speechBubble.mode * -914174255 == 0) {
            this.speechBubble.label = null;
         }
      }
   }

   /**
    * Definition id for this actor, supplied by the subclass. getDefinition maps -1 to the default
    * definition.
    */
   abstract int getSequence(short guard);

   /**
    * Passes id, delay and enabled to AbstractNpcSpawn.updateEntries for the model's entries, with
    * -1 as the second argument. It does nothing until the pending model has loaded.
    */
   public void sendMoveCommandAlt(int id, int delay, boolean enabled) {
      if(!this.isModelLoaded(2068666783)) {
         return;
      }

      AbstractNpcSpawn.updateEntries(this.model.getEntries(), -1, id, delay, enabled, -1001141432);
   }

   /**
    * Same value as computeHeight, without the wrapper.
    */
   @Override
   public int getMaxHeight() {
      if(-32768 == 391859789 * this.baseSpeed) {
         return 0;
      }

      return 391859789 * this.baseSpeed;
   }

   /**
    * Height of the actor's top as a negative offset plus the ground level under it. The
    * definition's shadowOffset wins when it isn't -1; otherwise it is 200 for the -32768 base
    * value, or the negated base value. getHeightAt and getNegativeDepth compute the same.
    */
   @Override
   public int getNegativeHeight() {
      Definition definition = this.getDefinition(-242063831);
      int height;
      if(definition.shadowOffset * -1587003781 != -1) {
         height = -1587003781 * definition.shadowOffset;
      } else if(-32768 == 391859789 * this.baseSpeed) {
         height = 200;
      } else {
         height = -(391859789 * this.baseSpeed);
      }

      Matrix transform = this.getTransform();
      // Tiles are 512 units, so x 1536..2047 gives tileX 3.
      int tileX = (int)transform.position.x >> 9;
      int tileZ = (int)transform.position.z >> 9;
      // Tiles in column or row 0 and beyond the world's width or length add no level. The bounds
      // come from client.world, while the tile itself is read from this actor's world.
      if(null != this.world && tileX >= 1 && tileZ >= 1 && tileX <= client.world.getWidth((byte)24) - 1 && tileZ <= client.world.getLength((byte)-52) - 1) {
         SpriteSlot tile = this.world.tiles[this.plane][tileX][tileZ];
         if(null != tile && null != tile.secondKey) {
            // Only tiles whose secondKey is set contribute their TileRegion level; otherwise the
            // bare height is returned.
            return ((TileRegion)tile.secondKey).level + height;
         }
      }

      return height;
   }

   /**
    * One turning step towards targetYaw that returns the change in facing this step. stepMovement,
    * stepRotation and advanceRotation run the same steps without the guard.
    */
   public int updateRotation(int guard) {
      try {
         Definition definition = this.getDefinition(1423792284);
         int previous = this.movement.value * 1190525663;
         boolean turning;
         // A definition with a nonzero clipFlag turns at clipFlag and minimapFlag; otherwise
         // walkSpeed is used for both rates of movement.update.
         if(0 != 1009004057 * definition.clipFlag) {
            if(guard >= -1341508862) {
               while(true) {
               }
            }

            turning = this.movement.update(1746687919 * this.targetYaw, definition.clipFlag * 1009004057, -84546479 * definition.minimapFlag, 1723087161);
         } else {
            turning = this.movement.update(this.targetYaw * 1746687919, -73585761 * this.walkSpeed, this.walkSpeed * -73585761, 1621912304);
         }

         // While the facing still changes, pathTimeout is lowered. Once a step moves nothing,
         // pathTimeout is reset and movement is pinned exactly to targetYaw, so small leftovers
         // don't keep it turning.
         int delta = this.movement.value * 1190525663 - previous;
         if(0 != delta) {
            if(guard >= -1341508862) {
               throw new IllegalStateException();
            }

            this.pathTimeout -= 888536993;
         } else {
            this.pathTimeout = 0;
            this.movement.set(1746687919 * this.targetYaw, (short)-28478);
         }

         // While turning, primaryMove leans towards mapIconId in the turn's direction (negated for
         // a zero or negative delta), and targetStep leans towards animationId. When not turning,
         // both lean back to 0, animated when the definition gives a rate and set at once
         // otherwise.
         if(turning) {
            if(guard >= -1341508862) {
               throw new IllegalStateException();
            }

            if(0 != definition.hideFlag * -813112739) {
               if(guard >= -1341508862) {
                  while(true) {
                  }
               }

               if(delta > 0) {
                  this.primaryMove.update(definition.mapIconId * 1240715083, definition.hideFlag * -813112739, definition.billboardFlag * 599950051, 574976444);
               } else {
                  this.primaryMove.update(-(definition.mapIconId * 1240715083), -813112739 * definition.hideFlag, definition.billboardFlag * 599950051, 1753899549);
               }
            }

            if(0 != definition.textureId * 1432933315) {
               if(guard >= -1341508862) {
                  throw new IllegalStateException();
               }

               this.targetStep.update(definition.animationId * -149303511, definition.textureId * 1432933315, -78336387 * definition.ambientOffset, 2070070230);
            }
         } else {
            if(definition.hideFlag * -813112739 != 0) {
               if(guard >= -1341508862) {
                  while(true) {
                  }
               }

               this.primaryMove.update(0, -813112739 * definition.hideFlag, definition.billboardFlag * 599950051, 229464061);
            } else {
               this.primaryMove.set(0, (short)-13398);
            }

            if(0 != definition.textureId * 1432933315) {
               if(guard >= -1341508862) {
                  throw new IllegalStateException();
               }

               this.targetStep.update(0, 1432933315 * definition.textureId, -78336387 * definition.ambientOffset, 164264958);
            } else {
               this.targetStep.set(0, (short)-16435);
            }
         }

         return delta;
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("alt.r(").append(')').toString());
      }
   }

   /**
    * Feeds the particle emitters (getTiles) and effectors (getShades) of all non-null models to
    * renderHook. Each model is first attached to the transform. When paused, it only advances the
    * layer's time. updateParticlesAlt, refreshParticles and syncParticles do the same without the
    * guard.
    */
   void updateModels(RenderContext context, RenderBase2[] models, Vector3 transform, boolean paused, int guard) {
      try {
         if(!paused) {
            int emitterTotal = 0;
            int emitterModels = 0;
            int effectorTotal = 0;
            int effectorModels = 0;
            int lastEmitterModel = -1;
            int lastEffectorModel = -1;
            TileSource[][] emitters = new TileSource[models.length][];
            RegionNode[][] effectors = new RegionNode[models.length][];

            // Counts, per kind, how many models contribute and how many items they hold, and
            // remembers the last contributing model. That model is used when exactly one
            // contributes.
            for(int index = 0; index < models.length; ++index) {
               if(null != models[index]) {
                  if(guard == -1024975178) {
                     return;
                  }

                  models[index].attachEntity(transform);
                  emitters[index] = models[index].getTiles();
                  effectors[index] = models[index].getShades();
                  if(null != emitters[index]) {
                     lastEmitterModel = index;
                     ++emitterModels;
                     emitterTotal += emitters[index].length;
                  }

                  if(effectors[index] != null) {
                     if(guard == -1024975178) {
                        throw new IllegalStateException();
                     }

                     lastEffectorModel = index;
                     ++effectorModels;
                     effectorTotal += effectors[index].length;
                  }
               }
            }

            // A still-running layer is kept. A new one is taken only when there is none or it has
            // finished, and some model has emitters or effectors.
            createSystem: {
               if(null != this.renderHook) {
                  if(guard == -1024975178) {
                     throw new IllegalStateException();
                  }

                  if(!this.renderHook.finished) {
                     break createSystem;
                  }
               }

               if(emitterModels <= 0) {
                  if(guard == -1024975178) {
                     while(true) {
                     }
                  }

                  if(effectorModels > 0) {
                     if(guard == -1024975178) {
                        while(true) {
                        }
                     }

                     this.renderHook = WorldLayer.obtain(client.tickCounter * -1428707635, true);
                  }
               } else {
                  this.renderHook = WorldLayer.obtain(client.tickCounter * -1428707635, true);
               }
            }

            if(this.renderHook != null) {
               if(guard == -1024975178) {
                  return;
               }

               TileSource[] allEmitters;
               // With one contributing model its own array is passed as is. Otherwise the arrays
               // are concatenated in model order, so models with 3 and 2 emitters give one array
               // of 5, the first model's first. With no contributor the result is an empty array.
               if(emitterModels == 1) {
                  if(guard == -1024975178) {
                     throw new IllegalStateException();
                  }

                  allEmitters = emitters[lastEmitterModel];
               } else {
                  allEmitters = new TileSource[emitterTotal];
                  int offset = 0;

                  for(int index = 0; index < models.length; ++index) {
                     if(guard == -1024975178) {
                        while(true) {
                        }
                     }

                     if(emitters[index] != null) {
                        if(guard == -1024975178) {
                           while(true) {
                           }
                        }

                        System.arraycopy(emitters[index], 0, allEmitters, offset, emitters[index].length);
                        offset += emitters[index].length;
                     }
                  }
               }

               RegionNode[] allEffectors;
               if(effectorModels == 1) {
                  if(guard == -1024975178) {
                     while(true) {
                     }
                  }

                  allEffectors = effectors[lastEffectorModel];
               } else {
                  allEffectors = new RegionNode[effectorTotal];
                  int offset = 0;

                  for(int index = 0; index < models.length; ++index) {
                     if(null != effectors[index]) {
                        if(guard == -1024975178) {
                           while(true) {
                           }
                        }

                        System.arraycopy(effectors[index], 0, allEffectors, offset, effectors[index].length);
                        offset += effectors[index].length;
                     }
                  }
               }

               // Refreshes the layer with the current tick and both merged arrays, then marks
               // isMoving.
               this.renderHook.refreshLayers(context, -1428707635 * client.tickCounter, allEmitters, allEffectors, false);
               this.isMoving = true;
            }
         } else if(this.renderHook != null) {
            if(guard == -1024975178) {
               throw new IllegalStateException();
            }

            this.renderHook.setTime(-1428707635 * client.tickCounter);
         }

         if(null != this.renderHook) {
            if(guard == -1024975178) {
               while(true) {
               }
            }

            // The layer always gets the current plane and tile bounds, so prepare or its copies
            // should have run for this position.
            this.renderHook.setOffset(this.plane, this.minX, this.maxX, this.minZ, this.maxZ);
         }
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("alt.a(").append(')').toString());
      }
   }

   /**
    * Maps each bone group to a mask value; the guarded twin of setBoneMasks. Null masks drops the
    * array. The array is allocated only on the first non-null call, sized to Definitions.bundle,
    * and reused afterwards. Every group starts at -1, then each mask is written to the groups
    * whose bits are set in its groupBits entry, with later masks overwriting earlier ones.
    */
   public void setBoneMasksChecked(int[] masks, int[] groupBits, int guard) {
      try {
         assign: {
            if(null == this.boneMask) {
               if(guard <= -1795867027) {
                  while(true) {
                  }
               }

               if(null != masks) {
                  if(guard <= -1795867027) {
                     while(true) {
                     }
                  }

                  this.boneMask = new int[Definitions.bundle.entries.length];
                  break assign;
               }
            }

            if(masks == null) {
               this.boneMask = null;
               return;
            }
         }

         for(int index = 0; index < this.boneMask.length; ++index) {
            if(guard <= -1795867027) {
               return;
            }

            this.boneMask[index] = -1;
         }

         // Bit g of groupBits[index] selects group g. For example, masks {7, 9} with bits {5, 2}
         // give group 0 = 7, group 1 = 9, group 2 = 7, and the rest -1. The shift is
         // sign-extending, so when bit 31 is set every group from 31 upward is also set.
         for(int index = 0; index < masks.length; ++index) {
            if(guard <= -1795867027) {
               return;
            }

            int bits = groupBits[index];
            int group = 0;

            while(group < this.boneMask.length) {
               if(0 != (bits & 1)) {
                  if(guard <= -1795867027) {
                     return;
                  }

                  this.boneMask[group] = masks[index];
               }

               ++group;
               bits >>= 1;
            }
         }
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("alt.o(").append(')').toString());
      }
   }

   /**
    * Resets both path counters to 0.
    */
   public final void clearPath(int guard) {
      try {
         this.pathIndex = 0;
         this.pathCursor = 0;
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("alt.n(").append(')').toString());
      }
   }

   /**
    * Recomputes the tile bounds the actor covers around its position. finish, release and refresh
    * do the same.
    */
   @Override
   public void prepare() {
      // The shift binds after the subtraction, so the radius is 240 + (size - 1) * 256. For
      // example, size 1 at x 1280 gives tiles 1040 >> 9 = 2 to 1520 >> 9 = 2, and size 2 at x 1536
      // gives tiles 2 to 3.
      int radius = 240 + (1927801459 * this.cameraZoom - 1 << 8);
      Location position = this.getTransform().position;
      this.minX = (short)((int)position.x - radius >> 9);
      this.minZ = (short)((int)position.z - radius >> 9);
      this.maxX = (short)((int)position.x + radius >> 9);
      this.maxZ = (short)((int)position.z + radius >> 9);
   }

   /**
    * Adds or refreshes the ActorEffect for typeId. An entry of the same type only gets updated. A
    * new entry is inserted after the last one with flagA not above its own, keeping ascending
    * flagA order. When the list is full, the entry with the highest flagB above the new type's is
    * removed, or the new entry is dropped if none exists. moveToLocation and insertIntoQueue do
    * the same.
    */
   public final void insertEntry(int typeId, int cycle, int duration, int delay, int fill, int targetFill, byte guard) {
      try {
         LocSlots type = EntryLoaders.npcEntries.getModel(typeId, 1390990260);
         ActorEffect insertAfter = null;
         ActorEffect evictable = null;
         int highestPriority = 656904649 * type.flagB;
         int count = 0;

         for(ActorEffect entry = (ActorEffect)this.actorList.first(-1354389319); null != entry; entry = (ActorEffect)this.actorList.next(1751077045)) {
            if(guard == 9) {
               while(true) {
               }
            }

            ++count;
            if(type == entry.type) {
               if(guard == 9) {
                  throw new IllegalStateException();
               }

               entry.update(delay + cycle, fill, targetFill, duration, (short)31467);
               return;
            }

            // Because of <=, a new entry goes after existing entries with an equal flagA.
            if(entry.type.flagA * 193669899 <= 193669899 * type.flagA) {
               if(guard == 9) {
                  return;
               }

               insertAfter = entry;
            }

            // Only entries with a strictly higher flagB than the new type can be evicted, and the
            // highest of them is chosen. For example, with limit 3 and entries (flagA, flagB)
            // (1,2), (2,5), (4,4), a type (3,3) goes after (2,5), and then (2,5) is removed.
            if(entry.type.flagB * 656904649 > highestPriority) {
               if(guard == 9) {
                  while(true) {
                  }
               }

               evictable = entry;
               highestPriority = 656904649 * entry.type.flagB;
            }
         }

         // A full list with nothing evictable leaves the list unchanged and creates no entry.
         if(null == evictable) {
            if(guard == 9) {
               return;
            }

            if(count >= SharedTable.sharedTable.baseHeight * -1770399503) {
               if(guard == 9) {
                  throw new IllegalStateException();
               }

               return;
            }
         }

         ActorEffect created = new ActorEffect(type);
         // No smaller or equal displayOrder exists, so the new entry goes first.
         if(insertAfter == null) {
            this.actorList.linkFirst(created, (byte)0);
         } else {
            NodeList.insert(created, insertAfter, 1757038235);
         }

         created.update(cycle + delay, fill, targetFill, duration, (short)21337);
         // The count taken before inserting is compared, so the list returns to the limit after
         // one removal.
         if(count >= SharedTable.sharedTable.baseHeight * -1770399503) {
            if(guard == 9) {
               while(true) {
               }
            }

            evictable.unlink(-2140967881);
         }
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("alt.z(").append(')').toString());
      }
   }

   /**
    * Unlinks the first entry whose type is the same object as the one looked up for typeId;
    * removeEntry is the unguarded copy. When no entry matches, nothing changes.
    */
   public final void removeEntryChecked(int typeId, int guard) {
      try {
         LocSlots type = EntryLoaders.npcEntries.getModel(typeId, 1390990260);

         for(ActorEffect entry = (ActorEffect)this.actorList.first(-740475579); entry != null; entry = (ActorEffect)this.actorList.next(1940925773)) {
            if(type == entry.type) {
               entry.unlink(-2114190739);
               return;
            }
         }
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("alt.t(").append(')').toString());
      }
   }

   /**
    * Same height rule as getNegativeHeight.
    */
   public int getHeightAt(byte guard) {
      try {
         Definition definition = this.getDefinition(189711085);
         int height;
         if(definition.shadowOffset * -1587003781 != -1) {
            if(guard == 16) {
               throw new IllegalStateException();
            }

            height = -1587003781 * definition.shadowOffset;
         } else if(-32768 == 391859789 * this.baseSpeed) {
            if(guard == 16) {
               throw new IllegalStateException();
            }

            height = 200;
         } else {
            height = -(391859789 * this.baseSpeed);
         }

         Matrix transform = this.getTransform();
         int tileX = (int)transform.position.x >> 9;
         int tileZ = (int)transform.position.z >> 9;
         if(null != this.world) {
            if(guard == 16) {
               throw new IllegalStateException();
            }

            if(tileX >= 1) {
               if(guard == 16) {
                  while(true) {
                  }
               }

               if(tileZ >= 1) {
                  if(guard == 16) {
                     throw new IllegalStateException();
                  }

                  if(tileX <= client.world.getWidth((byte)24) - 1) {
                     if(guard == 16) {
                        throw new IllegalStateException();
                     }

                     if(tileZ <= client.world.getLength((byte)60) - 1) {
                        if(guard == 16) {
                           while(true) {
                           }
                        }

                        // Tile lookup as in getNegativeHeight: the bounds come from client.world
                        // and the tile from this actor's world.
                        SpriteSlot tile = this.world.tiles[this.plane][tileX][tileZ];
                        if(null != tile && null != tile.secondKey) {
                           if(guard == 16) {
                              while(true) {
                              }
                           }

                           return ((TileRegion)tile.secondKey).level + height;
                        }
                     }
                  }
               }
            }
         }

         return height;
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("alt.bd(").append(')').toString());
      }
   }

   /**
    * Stores the actor's size; the bounds methods pick it up on their next call.
    */
   public void setDepthChecked(int depth, int guard) {
      try {
         this.cameraZoom = depth * -1799107909;
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("alt.k(").append(')').toString());
      }
   }

   /**
    * Reads back the size stored by the setDepth methods.
    */
   public int getDepth(byte guard) {
      try {
         return 1927801459 * this.cameraZoom;
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("alt.b(").append(')').toString());
      }
   }

   /**
    * Same removal as removeEntryChecked.
    */
   public final void removeEntry(int typeId) {
      LocSlots type = EntryLoaders.npcEntries.getModel(typeId, 1390990260);

      for(ActorEffect entry = (ActorEffect)this.actorList.first(1157647331); entry != null; entry = (ActorEffect)this.actorList.next(1402013777)) {
         if(type == entry.type) {
            entry.unlink(-2001421186);
            return;
         }
      }
   }

   /**
    * Applies the two lean angles to a model when either is nonzero. applyTiltAlt is the unguarded
    * copy.
    */
   void applyTilt(RenderBase2 target, int guard) {
      try {
         int pitch = 1190525663 * this.primaryMove.value;
         int roll = 1190525663 * this.targetStep.value;
         if(pitch == 0) {
            if(0 == roll) {
               return;
            }

            if(guard <= -519342729) {
               while(true) {
               }
            }
         }

         // Pivots about the model's mid-height: it shifts down by half the height, rotates, and
         // shifts back. Masking with 0x3fff turns a negative lean into its angle near 16384.
         int halfHeight = target.getHeight() / 2;
         target.translate(0, -halfHeight, 0);
         target.rotateX(pitch & 0x3fff);
         target.setHeight(roll & 0x3fff);
         target.translate(0, halfHeight, 0);
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("alt.q(").append(')').toString());
      }
   }

   /**
    * Rebuilds overlays[1..4] from attachments. Slots map to part codes 0 -> 2, 1 -> 5, 2 -> 1, 3 ->
    * 7. A slot with id -1 or an inactive animation clears its overlay.
    */
   void applyEquipment(RenderContext context, Definition definition, int flags, int tiltX, int tiltZ, int yaw, short guard) {
      try {
         for(int slot = 0; slot < this.attachments.length; ++slot) {
            if(guard == 16384) {
               return;
            }

            // Part codes for slots 0..3; any other slot index would pass 0.
            int part = 0;
            if(0 == slot) {
               part = 2;
            } else if(slot == 1) {
               part = 5;
            } else if(2 == slot) {
               if(guard == 16384) {
                  throw new IllegalStateException();
               }

               part = 1;
            } else if(slot == 3) {
               part = 7;
            }

            SlotInfo info = this.attachments[slot];
            if(info.id * -806501485 != -1) {
               if(guard == 16384) {
                  throw new IllegalStateException();
               }

               if(!info.animation.isInactive(2121031843)) {
                  if(guard == 16384) {
                     while(true) {
                     }
                  }

                  RequestSender sender = ShapeRenderer.sceneState.lookupEntry(-806501485 * info.id, -2112461189);
                  int tilted;
                  // Only senders of category 3 follow the ground tilt, and only when tiltX or
                  // tiltZ is nonzero.
                  if(3 == sender.category) {
                     if(guard == 16384) {
                        while(true) {
                        }
                     }

                     if(tiltX == 0) {
                        if(guard == 16384) {
                           return;
                        }

                        if(0 == tiltZ) {
                           tilted = 0;
                        } else {
                           if(guard == 16384) {
                              throw new IllegalStateException();
                           }

                           tilted = 1;
                        }
                     } else {
                        tilted = 1;
                     }
                  } else {
                     tilted = 0;
                  }

                  int followsTilt = tilted;
                  int modelFlags = flags;
                  // Tilt-following models get flag bits 7. Otherwise bits are added only for what
                  // will be changed below: rotation (5), height (2) and bone placement (7). The
                  // flags go to createSimple with the slot's animation.
                  if(followsTilt != 0) {
                     if(guard == 16384) {
                        while(true) {
                        }
                     }

                     modelFlags |= 7;
                  } else {
                     if(480985857 * info.rotation != 0) {
                        if(guard == 16384) {
                           throw new IllegalStateException();
                        }

                        modelFlags |= 5;
                     }

                     if(-1131135651 * info.height != 0) {
                        if(guard == 16384) {
                           return;
                        }

                        modelFlags |= 2;
                     }

                     if(info.boneGroup * -1549679277 >= 0) {
                        modelFlags |= 7;
                     }
                  }

                  RenderBase2[] models = this.overlays;
                  RenderBase2 slotModel = sender.createSimple(context, modelFlags, info.animation, (byte)part, (byte)-21);
                  models[1 + slot] = slotModel;
                  RenderBase2 built = slotModel;
                  if(null != built) {
                     if(guard == 16384) {
                        return;
                     }

                     positioned: {
                        // When the slot has a bone group with transform data, its offset is the
                        // per-axis sum of the group's transformData row and, if present, its
                        // translations row. The offset is rotated by the angle below and applied
                        // with translate. Groups without a transformData row fall back to the slot
                        // rotation alone.
                        if(info.boneGroup * -1549679277 >= 0 && definition.transformData != null) {
                           if(guard == 16384) {
                              return;
                           }

                           if(null != definition.transformData[info.boneGroup * -1549679277]) {
                              int offsetX = 0;
                              int offsetY = 0;
                              int offsetZ = 0;
                              if(null != definition.transformData) {
                                 if(guard == 16384) {
                                    return;
                                 }

                                 if(definition.transformData[-1549679277 * info.boneGroup] != null) {
                                    if(guard == 16384) {
                                       return;
                                    }

                                    offsetX += definition.transformData[-1549679277 * info.boneGroup][0];
                                    offsetY += definition.transformData[info.boneGroup * -1549679277][1];
                                    offsetZ += definition.transformData[-1549679277 * info.boneGroup][2];
                                 }
                              }

                              if(null != definition.translations) {
                                 if(guard == 16384) {
                                    while(true) {
                                    }
                                 }

                                 if(null != definition.translations[info.boneGroup * -1549679277]) {
                                    offsetX += definition.translations[-1549679277 * info.boneGroup][0];
                                    offsetY += definition.translations[info.boneGroup * -1549679277][1];
                                    offsetZ += definition.translations[info.boneGroup * -1549679277][2];
                                 }
                              }

                              rotated: {
                                 // An offset of 0 in both x and z skips the rotation, including
                                 // setMode.
                                 if(0 == offsetZ) {
                                    if(guard == 16384) {
                                       return;
                                    }

                                    if(0 == offsetX) {
                                       break rotated;
                                    }

                                    if(guard == 16384) {
                                       return;
                                    }
                                 }

                                 int boneYaw = yaw;
                                 // A bone group with its own yaw in targetYawCache turns the attachment
                                 // relative to the body yaw.
                                 if(null != this.targetYawCache && -1 != this.targetYawCache[-1549679277 * info.boneGroup]) {
                                    if(guard == 16384) {
                                       return;
                                    }

                                    boneYaw = this.targetYawCache[info.boneGroup * -1549679277];
                                 }

                                 // Angle of the attachment relative to the body: the bone group's
                                 // yaw minus the body yaw, plus the slot rotation. For example,
                                 // body yaw 4096, group yaw 6144 and rotation 0 give 2048. Without
                                 // a group yaw, it is the slot rotation alone.
                                 int angle = boneYaw + info.rotation * 1511524352 - yaw & 0x3fff;
                                 if(angle != 0) {
                                    built.setMode(angle);
                                 }

                                 int sin = TrigTable.SIN[angle];
                                 int cos = TrigTable.COS[angle];
                                 // Rotates the (x, z) offset by the table sine and cosine,
                                 // shifting the products right 14 bits.
                                 int rotatedX = offsetZ * sin + cos * offsetX >> 14;
                                 offsetZ = cos * offsetZ - offsetX * sin >> 14;
                                 offsetX = rotatedX;
                              }

                              built.translate(offsetX, offsetY, offsetZ);
                              break positioned;
                           }
                        }

                        // Without bone placement, only the slot's own rotation is applied, and
                        // only when nonzero.
                        if(info.rotation * 480985857 != 0) {
                           if(guard == 16384) {
                              while(true) {
                              }
                           }

                           built.setMode(info.rotation * 1511524352);
                        }
                     }

                     if(-1131135651 * info.height != 0) {
                        // Shifts the model along y by -4 times the slot height, so a height of 5
                        // moves it by -20.
                        built.translate(0, -(-1131135651 * info.height) << 2, 0);
                     }

                     // Tilt-following models take the actor's current ground tilt: yawDelta
                     // through setHeight, pitchTurn through rotateX, then heightOffset along y,
                     // each skipped when 0. These hold whatever the last ground-tilt call
                     // computed.
                     if(followsTilt != 0) {
                        if(2078063881 * this.yawDelta != 0) {
                           if(guard == 16384) {
                              while(true) {
                              }
                           }

                           built.setHeight(this.yawDelta * 2078063881);
                        }

                        if(0 != this.pitchTurn * 255482083) {
                           if(guard == 16384) {
                              return;
                           }

                           built.rotateX(255482083 * this.pitchTurn);
                        }

                        if(0 != this.heightOffset * -124256543) {
                           if(guard == 16384) {
                              while(true) {
                              }
                           }

                           built.translate(0, -124256543 * this.heightOffset, 0);
                        }
                     }
                  }

                  continue;
               }
            }

            // Reached when the slot id is -1 or its animation is inactive.
            this.overlays[slot + 1] = null;
         }
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("alt.f(").append(')').toString());
      }
   }

   /**
    * Tilts the actor to the terrain under a width by length footprint turned by yaw. It samples
    * the ground height at four corners, derives the front-to-back slope (yawDelta) and the
    * left-to-right slope (pitchTurn), clamps each to its limit, and sets heightOffset.
    * computeGroundTiltAlt and alignToGround do the same without the guard.
    */
   void computeGroundTilt(int yaw, int width, int length, int pitchLimit, int rollLimit, int guard) {
      try {
         Location position = this.getTransform().position;
         int centerX = this.minX + this.maxX >> 1;
         int centerZ = this.minZ + this.maxZ >> 1;
         int sin = TrigTable.SIN[yaw];
         int cos = TrigTable.COS[yaw];
         // Corners sit at plus or minus half the width and length, rotated by yaw and added to the
         // position. The back is -length/2 and the left is -width/2.
         int x1 = -width / 2;
         int z1 = -length / 2;
         int backLeft = Terrain.getHeight((cos * x1 + z1 * sin >> 14) + (int)position.x, (int)position.z + (z1 * cos - sin * x1 >> 14), centerX, centerZ,
               this.plane, 2115541394);
         int x2 = width / 2;
         int z2 = -length / 2;
         int backRight = Terrain.getHeight((x2 * cos + z2 * sin >> 14) + (int)position.x, (int)position.z + (cos * z2 - x2 * sin >> 14), centerX, centerZ,
               this.plane, 1860161291);
         int x3 = -width / 2;
         int z3 = length / 2;
         int frontLeft = Terrain.getHeight((z3 * sin + x3 * cos >> 14) + (int)position.x, (cos * z3 - sin * x3 >> 14) + (int)position.z, centerX, centerZ,
               this.plane, 2026334873);
         int x4 = width / 2;
         int z4 = length / 2;
         int frontRight = Terrain.getHeight((x4 * cos + z4 * sin >> 14) + (int)position.x, (int)position.z + (cos * z4 - x4 * sin >> 14), centerX, centerZ,
               this.plane, 2125895505);
         // Each edge takes its lower corner, so a single raised corner doesn't lift a whole side.
         int backMin;
         if(backLeft < backRight) {
            if(guard != 65280) {
               while(true) {
               }
            }

            backMin = backLeft;
         } else {
            backMin = backRight;
         }

         int frontMin;
         if(frontLeft < frontRight) {
            if(guard != 65280) {
               while(true) {
               }
            }

            frontMin = frontLeft;
         } else {
            frontMin = frontRight;
         }

         int rightMin = backRight < frontRight?backRight:frontRight;
         int leftMin;
         if(backLeft < frontLeft) {
            if(guard != 65280) {
               while(true) {
               }
            }

            leftMin = backLeft;
         } else {
            leftMin = frontLeft;
         }

         // The slope angles are scaled and masked into 0..16383, so a downward slope comes out
         // just below 16384.
         this.yawDelta = ((int)(Math.atan2(backMin - frontMin, length) * 2607.5945876176133) & 0x3fff) * -1639063239;
         this.pitchTurn = ((int)(Math.atan2(leftMin - rightMin, width) * 2607.5945876176133) & 0x3fff) * -1184781109;
         if(2078063881 * this.yawDelta != 0) {
            if(guard != 65280) {
               throw new IllegalStateException();
            }

            // A limit of 0 leaves the slope unclamped. Otherwise, values above 8192 are raised to
            // at least 16384 - limit and the rest are lowered to at most limit. For example, with
            // limit 512, 700 becomes 512, 15000 becomes 15872, and 16000 stays.
            if(0 != pitchLimit) {
               if(guard != 65280) {
                  while(true) {
                  }
               }

               int upperLimit = 16384 - pitchLimit;
               if(this.yawDelta * 2078063881 > 8192) {
                  if(guard != 65280) {
                     return;
                  }

                  if(this.yawDelta * 2078063881 < upperLimit) {
                     if(guard != 65280) {
                        throw new IllegalStateException();
                     }

                     this.yawDelta = upperLimit * -1639063239;
                  }
               } else if(this.yawDelta * 2078063881 > pitchLimit) {
                  this.yawDelta = -1639063239 * pitchLimit;
               }
            }
         }

         if(0 != 255482083 * this.pitchTurn && rollLimit != 0) {
            if(guard != 65280) {
               while(true) {
               }
            }

            int upperLimit = 16384 - rollLimit;
            if(this.pitchTurn * 255482083 > 8192) {
               if(guard != 65280) {
                  throw new IllegalStateException();
               }

               if(this.pitchTurn * 255482083 < upperLimit) {
                  if(guard != 65280) {
                     throw new IllegalStateException();
                  }

                  this.pitchTurn = upperLimit * -1184781109;
               }
            } else if(this.pitchTurn * 255482083 > rollLimit) {
               if(guard != 65280) {
                  while(true) {
                  }
               }

               this.pitchTurn = -1184781109 * rollLimit;
            }
         }

         // Takes the lower diagonal sum, halves it and subtracts y. For example, corners back-left
         // 100, front-right 120, front-left 90 and back-right 110 give sums 220 and 200, so 100 -
         // y.
         this.heightOffset = -1092238047 * (frontRight + backLeft);
         if(frontLeft + backRight < -124256543 * this.heightOffset) {
            if(guard != 65280) {
               return;
            }

            this.heightOffset = (backRight + frontLeft) * -1092238047;
         }

         this.heightOffset = ((this.heightOffset * -124256543 >> 1) - (int)position.y) * -1092238047;
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("alt.u(").append(')').toString());
      }
   }

   /**
    * Resolves the subclass's sequence id through SceneObjectSpawn.sharedState; -1 gives
    * DefaultDefinitions.standard. Rotation, tilt and height steps call this each time, so a
    * changed id takes effect on the next call.
    */
   public Definition getDefinition(int guard) {
      try {
         int definitionId = this.getSequence((short)1824);
         if(-1 == definitionId) {
            if(guard >= 2067436272) {
               while(true) {
               }
            }

            return DefaultDefinitions.standard;
         }

         return SceneObjectSpawn.sharedState.getDefinition(definitionId, 823833040);
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("alt.i(").append(')').toString());
      }
   }

   /**
    * Guarded version of the overhead-text countdown.
    */
   public void decrementHitsplat(int guard) {
      try {
         if(this.speechBubble != null) {
            if(guard <= -1855432749) {
               return;
            }

            if(this.speechBubble.label != null) {
               if(guard <= -1855432749) {
                  while(true) {
                  }
               }

               this.speechBubble.mode -= -1831974351;
               if(this.speechBubble.mode * -914174255 == 0) {
                  if(guard <= -1855432749) {
                     while(true) {
                     }
                  }

                  this.speechBubble.label = null;
               }
            }
         }
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("alt.y(").append(')').toString());
      }
   }

   public abstract int getAnimation(int guard);

   /**
    * Guarded version of queueSound.
    */
   public void queueSoundChecked(int id, int count, int delay, int volume, int speed, int offsetX, int offsetY, int range, int guard) {
      try {
         if(!this.isModelLoaded(2142198958)) {
            if(guard <= -126590514) {
               throw new IllegalStateException();
            }

            return;
         }

         client.queueSound(this.model, this.model.getEntriesView(-1395092894), -1, id, count, delay, volume, speed, offsetX, offsetY, range);
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("alt.cr(").append(')').toString());
      }
   }

   public abstract boolean isBusy(int guard);

   public abstract RecordDef getOverhead(int guard);

   /**
    * Shows text over the actor. The bubble is created on first use and reused after. Color and
    * effect are stored scaled in index and level.
    */
   public void setOverheadText(String text, int color, int effect, int duration, byte guard) {
      try {
         if(this.speechBubble == null) {
            if(guard <= 1) {
               return;
            }

            this.speechBubble = new RecordDef();
         }

         this.speechBubble.label = text;
         this.speechBubble.index = -1128723631 * color;
         this.speechBubble.level = -1955639779 * effect;
         // The duration is stored in flags, and mode is set from that stored value; mode is the
         // countdown that the tick methods lower until the text clears.
         this.speechBubble.mode = (this.speechBubble.flags = 1376193491 * duration) * -784882837;
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("alt.bu(").append(')').toString());
      }
   }

   /**
    * Answers with isTeleporting, like isOpen and isLocked.
    */
   @Override
   boolean canMerge(int guard) {
      try {
         return this.isTeleporting;
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("alt.bh(").append(')').toString());
      }
   }

   /**
    * Loads the pending model when one is set. isModelLoaded, tryLoadModelAlt and ensureModelLoaded
    * do the same.
    */
   boolean tryLoadModel() {
      if(-1 == this.pendingModelId * -713522729) {
         return false;
      }

      return this.loadModel(this.pendingModelId * -713522729, -1685781334);
   }

   /**
    * Unguarded copy of setBoneMasksChecked, with the same allocation, reset and bit rules.
    */
   public void setBoneMasks(int[] masks, int[] groupBits) {
      if(null == this.boneMask && null != masks) {
         this.boneMask = new int[Definitions.bundle.entries.length];
      } else if(masks == null) {
         this.boneMask = null;
         return;
      }

      for(int index = 0; index < this.boneMask.length; ++index) {
         this.boneMask[index] = -1;
      }

      for(int index = 0; index < masks.length; ++index) {
         int bits = groupBits[index];
         int group = 0;

         while(group < this.boneMask.length) {
            if(0 != (bits & 1)) {
               this.boneMask[group] = masks[index];
            }

            ++group;
            bits >>= 1;
         }
      }
   }

   /**
    * Moves one bone group's yaw towards angle by at most the group's turn step, which defaults to
    * 256 per call. Returns true once it has arrived. An angle of -1 releases the group: it turns
    * back towards the body yaw and drops to -1 when within one step. Once no group holds a yaw,
    * targetYawCache is set back to null.
    */
   public boolean tryMove(int group, int angle, byte guard) {
      try {
         if(this.targetYawCache == null) {
            if(guard >= 0) {
               throw new IllegalStateException();
            }

            if(angle == -1) {
               if(guard >= 0) {
                  while(true) {
                  }
               }

               return true;
            }

            // The first call that sets a yaw allocates the cache with every group at -1. A release
            // call while the cache is null returns true at once.
            this.targetYawCache = new int[Definitions.bundle.entries.length];

            for(int index = 0; index < Definitions.bundle.entries.length; ++index) {
               if(guard >= 0) {
                  throw new IllegalStateException();
               }

               this.targetYawCache[index] = -1;
            }
         }

         Definition definition = this.getDefinition(-970497315);
         // Turn step per call: the definition's textureIds entry for the group when positive,
         // otherwise 256.
         int step = 256;
         if(definition.textureIds != null) {
            if(guard >= 0) {
               while(true) {
               }
            }

            if(definition.textureIds[group] > 0) {
               if(guard >= 0) {
                  throw new IllegalStateException();
               }

               step = definition.textureIds[group];
            }
         }

         if(angle == -1) {
            if(-1 == this.targetYawCache[group]) {
               if(guard >= 0) {
                  while(true) {
                  }
               }

               return true;
            }

            // Release: the group turns back towards the current body facing. Once within one step
            // it drops to -1, and the cache is dropped when no group holds a yaw any more.
            int current = this.movement.getAngle((byte)-43);
            int previous = this.targetYawCache[group];
            int delta = current - previous;
            if(delta >= -step) {
               if(guard >= 0) {
                  throw new IllegalStateException();
               }

               if(delta <= step) {
                  if(guard >= 0) {
                     throw new IllegalStateException();
                  }

                  this.targetYawCache[group] = -1;

                  for(int index = 0; index < Definitions.bundle.entries.length; ++index) {
                     if(guard >= 0) {
                        throw new IllegalStateException();
                     }

                     if(-1 != this.targetYawCache[index]) {
                        if(guard >= 0) {
                           throw new IllegalStateException();
                        }

                        return true;
                     }
                  }

                  this.targetYawCache = null;
                  return true;
               }
            }

            // The delta is not wrapped, so the short way is chosen by range. A delta in (0, 8192]
            // steps up; one in (-8192, 0] or above 8192 steps down; one at or below -8192 steps
            // up. For example, group 100, body 16000 and step 256 step down to 16228, and the next
            // call releases the group.
            if(delta > 0) {
               if(guard >= 0) {
                  throw new IllegalStateException();
               }

               if(delta <= 8192) {
                  this.targetYawCache[group] = step + previous & 0x3fff;
                  return false;
               }

               if(guard >= 0) {
                  throw new IllegalStateException();
               }
            }

            if(delta > -8192) {
               this.targetYawCache[group] = previous - step & 0x3fff;
               return false;
            }

            this.targetYawCache[group] = step + previous & 0x3fff;
            return false;
         }

         // A group without its own yaw starts from the body facing.
         if(this.targetYawCache[group] == -1) {
            if(guard >= 0) {
               throw new IllegalStateException();
            }

            this.targetYawCache[group] = this.movement.getAngle((byte)-56);
         }

         // For example, from 0 towards 1000 with step 256 the group goes 256, 512, 768, then lands
         // on 1000 and returns true on the fourth call.
         int previous = this.targetYawCache[group];
         int delta = angle - previous;
         if(delta >= -step && delta <= step) {
            if(guard >= 0) {
               while(true) {
               }
            }

            this.targetYawCache[group] = angle;
            return true;
         }

         if(delta > 0) {
            if(guard >= 0) {
               throw new IllegalStateException();
            }

            if(delta <= 8192) {
               this.targetYawCache[group] = step + previous & 0x3fff;
               return false;
            }

            if(guard >= 0) {
               throw new IllegalStateException();
            }
         }

         if(delta > -8192) {
            this.targetYawCache[group] = previous - step & 0x3fff;
            return false;
         }

         if(guard >= 0) {
            throw new IllegalStateException();
         }

         this.targetYawCache[group] = step + previous & 0x3fff;
         return false;
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("alt.v(").append(')').toString());
      }
   }

   /**
    * Sets the facing at once, with no turning animation: both targetYaw and movement get the
    * masked angle. Unless forced, an actor whose definition clipFlag and walkSpeed both read 0
    * keeps its facing. moveTo and moveToDirect do the same.
    */
   public void setTarget(int angle, boolean force, int guard) {
      try {
         Definition definition = this.getDefinition(1478062554);
         if(!force) {
            if(guard >= 65536) {
               while(true) {
               }
            }

            if(0 == 1009004057 * definition.clipFlag && -73585761 * this.walkSpeed == 0) {
               return;
            }
         }

         this.targetYaw = (angle & 0x3fff) * -411476145;
         this.movement.set(this.targetYaw * 1746687919, (short)-8775);
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("alt.e(").append(')').toString());
      }
   }

   /**
    * Passes id, count, delay, volume, speed, range and slot to EntityRenderer.drawEntities for the
    * model's entries. Without a loaded model it marks client.refreshFlags instead: just the given
    * slot, or all 110 flags when slot is -1. sendSpell, sendEmote and sendEffect do the same.
    */
   public void playSpotAnimation(int slot, int id, int count, int delay, int volume, int speed, int range, int guard) {
      try {
         if(!this.isModelLoaded(1948897193)) {
            if(guard >= -1190957963) {
               return;
            }

            if(-1 != slot) {
               if(guard >= -1190957963) {
                  throw new IllegalStateException();
               }

               client.refreshFlags[slot] = true;
            } else {
               for(int index = 0; index < 110; ++index) {
                  client.refreshFlags[index] = true;
               }
            }

            return;
         }

         EntityRenderer.drawEntities(this.model.getEntriesView(-1395092894), -1, id, count, delay, volume, speed, range, slot, false, 1709665610);
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("alt.cj(").append(')').toString());
      }
   }

   /**
    * Returns false when no model is pending. Otherwise it returns loadModel's answer, so the first
    * call may start or finish the load.
    */
   boolean isModelLoaded(int guard) {
      try {
         if(-1 == this.pendingModelId * -713522729) {
            return false;
         }

         return this.loadModel(this.pendingModelId * -713522729, -1685781334);
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("alt.cc(").append(')').toString());
      }
   }

   /**
    * Puts an attachment in slot slot; the guarded twin of assignSlot, with the same rules.
    */
   public final void assignSlotChecked(int id, int packed, int rotation, int boneGroup, boolean instant, int slot, int guard) {
      try {
         SlotInfo info = this.attachments[slot];
         int currentId = -806501485 * info.id;
         if(id != -1) {
            if(guard != -1252303335) {
               throw new IllegalStateException();
            }

            if(-1 != currentId) {
               if(guard != -1252303335) {
                  return;
               }

               if(currentId == id) {
                  RequestSender sender = ShapeRenderer.sceneState.lookupEntry(id, -2119561314);
                  if(sender.looping) {
                     if(guard != -1252303335) {
                        return;
                     }

                     if(-1 != -1748861597 * sender.sequenceId) {
                        if(guard != -1252303335) {
                           while(true) {
                           }
                        }

                        int restartMode = ConfigLookup.resolvers.getRecord(-1748861597 * sender.sequenceId, 1802433606).contrast * 1876304203;
                        if(0 == restartMode) {
                           if(guard != -1252303335) {
                              throw new IllegalStateException();
                           }

                           return;
                        }

                        if(restartMode == 2) {
                           if(guard != -1252303335) {
                              return;
                           }

                           info.animation.restart(2061722335);
                           return;
                        }
                     }
                  }
               } else {
                  RequestSender sender = ShapeRenderer.sceneState.lookupEntry(id, -2116796058);
                  RequestSender current = ShapeRenderer.sceneState.lookupEntry(currentId, -2082515550);
                  if(sender.sequenceId * -1748861597 != -1 && -1748861597 * current.sequenceId != -1) {
                     EntityDefinition2 next = ConfigLookup.resolvers.getRecord(sender.sequenceId * -1748861597, 1916143443);
                     EntityDefinition2 active = ConfigLookup.resolvers.getRecord(current.sequenceId * -1748861597, -1346101534);
                     if(287254545 * next.playPriority < active.playPriority * 287254545) {
                        if(guard != -1252303335) {
                           return;
                        }

                        return;
                     }
                  }
               }
            }
         }

         int mode = 0;
         if(-1 != id) {
            if(guard != -1252303335) {
               return;
            }

            if(!ShapeRenderer.sceneState.lookupEntry(id, -2083512618).looping) {
               if(guard != -1252303335) {
                  while(true) {
                  }
               }

               mode = 2;
            }
         }

         if(id != -1) {
            if(guard != -1252303335) {
               return;
            }

            if(instant) {
               if(guard != -1252303335) {
                  throw new IllegalStateException();
               }

               mode = 1;
            }
         }

         info.id = id * 108319387;
         info.boneGroup = boneGroup * 877315803;
         info.height = (packed >> 16) * -481558795;
         info.rotation = rotation * -1679966975;
         info.animation.start(id != -1?ShapeRenderer.sceneState.lookupEntry(id, -2074066792).sequenceId * -1748861597:-1, packed & 0xffff, mode, false, (byte)-127);
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("alt.s(").append(')').toString());
      }
   }

   /**
    * Always false for actors.
    */
   @Override
   boolean isActive() {
      return false;
   }

   /**
    * Always false for actors.
    */
   @Override
   boolean isDirty() {
      return false;
   }

   @Override
   boolean isOpen() {
      return this.isTeleporting;
   }

   /**
    * Stores a timed entry in one of the queue slots. A free slot is taken round-robin. When every
    * slot is still busy, the entry's config decides: replace the earliest deadline (mode 0),
    * replace the lowest priority only if the new one is higher (mode 1), or drop it (-1, also used
    * for negative ids). queueEntry is the unguarded copy.
    */
   public final void addToQueue(int id, int priority, int paramA, int paramB, int cycle, int delay, int guard) {
      try {
         int allExpired = 1;
         int noneFree = 1;

         // allExpired stays 1 only if no slot's deadline is above cycle; noneFree stays 1 only if
         // every slot's is.
         for(int index = 0; index < SharedTable.sharedTable.slotCount * 788821203; ++index) {
            if(guard != 1253793994) {
               return;
            }

            if(this.queueDeadline[index] > cycle) {
               if(guard != 1253793994) {
                  throw new IllegalStateException();
               }

               allExpired = 0;
            } else {
               noneFree = 0;
            }
         }

         int target = -1;
         int replaceMode = -1;
         int extraDuration = 0;
         // A negative id reads no config: it can only take a free slot, and its deadline gets no
         // extra duration.
         if(id >= 0) {
            if(guard != 1253793994) {
               return;
            }

            ConfigDefinition ops = PatternEffect.soundBank.getConfig(id, 1559189882);
            replaceMode = ops.rotation * -879575941;
            extraDuration = ops.colorMix * 121000729;
         }

         // When every slot is free, the search restarts at slot 0. Otherwise it continues from
         // queueCursor, which ends up just past the slot taken.
         if(noneFree == 0) {
            if(allExpired != 0) {
               this.queueCursor = 0;
            }

            // For example, with 4 slots, cycle 100, deadlines {150, 90, 200, 100} and cursor 2:
            // slot 2 is busy, slot 3 (100 <= 100) is taken, and the cursor becomes 0.
            for(int attempt = 0; attempt < SharedTable.sharedTable.slotCount * 788821203; ++attempt) {
               if(guard != 1253793994) {
                  return;
               }

               byte cursor = this.queueCursor;
               this.queueCursor = (byte)((this.queueCursor + 1) % (788821203 * SharedTable.sharedTable.slotCount));
               if(this.queueDeadline[cursor] <= cycle) {
                  if(guard != 1253793994) {
                     return;
                  }

                  target = cursor;
                  break;
               }
            }
         } else {
            // Every slot busy and no replace mode: the entry is dropped.
            if(-1 == replaceMode) {
               if(guard != 1253793994) {
                  return;
               }

               return;
            }

            target = 0;
            int lowest = 0;
            if(replaceMode == 0) {
               lowest = this.queueDeadline[0];
            } else if(1 == replaceMode) {
               lowest = this.queuePriority[0];
            }

            for(int index = 1; index < SharedTable.sharedTable.slotCount * 788821203; ++index) {
               if(guard != 1253793994) {
                  return;
               }

               if(0 == replaceMode) {
                  if(guard != 1253793994) {
                     throw new IllegalStateException();
                  }

                  if(this.queueDeadline[index] < lowest) {
                     if(guard != 1253793994) {
                        throw new IllegalStateException();
                     }

                     target = index;
                     lowest = this.queueDeadline[index];
                  }
               } else if(replaceMode == 1) {
                  if(guard != 1253793994) {
                     throw new IllegalStateException();
                  }

                  if(this.queuePriority[index] < lowest) {
                     if(guard != 1253793994) {
                        return;
                     }

                     target = index;
                     lowest = this.queuePriority[index];
                  }
               }
            }

            // Priority mode replaces only a strictly lower priority. For example, priorities {4,
            // 2, 7} and a new priority 3 replace slot 1, but a new priority 2 is dropped. A
            // replace mode other than 0 or 1 overwrites slot 0.
            if(replaceMode == 1) {
               if(guard != 1253793994) {
                  return;
               }

               if(lowest >= priority) {
                  if(guard != 1253793994) {
                     throw new IllegalStateException();
                  }

                  return;
               }
            }
         }

         if(target < 0) {
            if(guard != 1253793994) {
               throw new IllegalStateException();
            }

            return;
         }

         this.queueId[target] = id;
         this.queuePriority[target] = priority;
         this.queueParamA[target] = paramA;
         this.queueParamB[target] = paramB;
         // The deadline is cycle plus the config's extra duration plus delay.
         this.queueDeadline[target] = delay + (extraDuration + cycle);
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("alt.w(").append(')').toString());
      }
   }

   /**
    * Releases the loaded model's slot through ObjectEntry and marks nothing as loaded; the pending
    * id is kept. clearModel, releaseModel and dropModel do the same.
    */
   void unloadModel(byte guard) {
      try {
         if(-1 != -2034706803 * this.loadedModelId) {
            if(guard >= 0) {
               throw new IllegalStateException();
            }

            ObjectEntry.releaseSlot(-2034706803 * this.loadedModelId, 1528256133);
            this.model = null;
            this.loadedModelId = -1447156805;
         }
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("alt.co(").append(')').toString());
      }
   }

   /**
    * Same base value rule as computeHeight.
    */
   @Override
   public int getSize2() {
      if(-32768 == 391859789 * this.baseSpeed) {
         return 0;
      }

      return 391859789 * this.baseSpeed;
   }

   /**
    * Same base value rule as computeHeight.
    */
   @Override
   public int getDepth() {
      if(-32768 == 391859789 * this.baseSpeed) {
         return 0;
      }

      return 391859789 * this.baseSpeed;
   }

   /**
    * Same base value rule as computeHeight.
    */
   @Override
   public int getLevel() {
      if(-32768 == 391859789 * this.baseSpeed) {
         return 0;
      }

      return 391859789 * this.baseSpeed;
   }

   /**
    * Same release as unloadModel.
    */
   void clearModel() {
      if(-1 != -2034706803 * this.loadedModelId) {
         ObjectEntry.releaseSlot(-2034706803 * this.loadedModelId, -2146059711);
         this.model = null;
         this.loadedModelId = -1447156805;
      }
   }

   /**
    * Answers with isTeleporting.
    */
   @Override
   boolean isLocked() {
      return this.isTeleporting;
   }

   /**
    * Sets targetYaw so the turn goes the short way, without moving the facing itself. The rotation
    * steps then turn it. Actors whose definition clipFlag and walkSpeed both read 0 ignore the
    * call.
    */
   public void turnTo(int angle, byte guard) {
      if(0 == 1009004057 * this.getDefinition(-752527513).clipFlag && -73585761 * this.walkSpeed == 0) {
         return;
      }

      this.movement.normalize(1746474501);
      // For example, current 16000 and angle 200 give delta 584 and target 16584, a forward turn
      // across 0. Current 100 and angle 16000 give delta 15900, which is over 8192, so the target
      // is -384.
      int delta = angle - this.movement.value * 1190525663 & 0x3fff;
      if(delta > 8192) {
         this.targetYaw = -411476145 * (1190525663 * this.movement.value - (16384 - delta));
      } else {
         this.targetYaw = -411476145 * (this.movement.value * 1190525663 + delta);
      }
   }

   /**
    * The name the walk step (TextureResolver.updateMovement) turns the actor towards its next tile
    * under, with the byte check of turnTo: the direction (0 to 14336 in steps of 2048), not a size.
    */
   public void setDepth(int angle, byte guard) {
      this.turnTo(angle, guard);
   }

   /**
    * Immediate facing change, as in setTarget.
    */
   public void moveTo(int angle, boolean force) {
      Definition definition = this.getDefinition(1856397160);
      if(!force && 0 == 1009004057 * definition.clipFlag && -73585761 * this.walkSpeed == 0) {
         return;
      }

      this.targetYaw = (angle & 0x3fff) * -411476145;
      this.movement.set(this.targetYaw * 1746687919, (short)-17312);
   }

   /**
    * Same steps as moveTo.
    */
   public void moveToDirect(int angle, boolean force) {
      Definition definition = this.getDefinition(-18406417);
      if(!force && 0 == 1009004057 * definition.clipFlag && -73585761 * this.walkSpeed == 0) {
         return;
      }

      this.targetYaw = (angle & 0x3fff) * -411476145;
      this.movement.set(this.targetYaw * 1746687919, (short)-5554);
   }

   /**
    * Same turning step as updateRotation; returns the change in facing.
    */
   public int stepMovement() {
      Definition definition = this.getDefinition(-1566804125);
      int previous = this.movement.value * 1190525663;
      boolean turning;
      if(0 != 1009004057 * definition.clipFlag) {
         turning = this.movement.update(1746687919 * this.targetYaw, definition.clipFlag * 1009004057, -84546479 * definition.minimapFlag, 761424406);
      } else {
         turning = this.movement.update(this.targetYaw * 1746687919, -73585761 * this.walkSpeed, this.walkSpeed * -73585761, 136240203);
      }

      int delta = this.movement.value * 1190525663 - previous;
      if(0 != delta) {
         this.pathTimeout -= 888536993;
      } else {
         this.pathTimeout = 0;
         this.movement.set(1746687919 * this.targetYaw, (short)-11927);
      }

      if(turning) {
         if(0 != definition.hideFlag * -813112739) {
            if(delta > 0) {
               this.primaryMove.update(definition.mapIconId * 1240715083, definition.hideFlag * -813112739, definition.billboardFlag * 599950051, 859862540);
            } else {
               this.primaryMove.update(-(definition.mapIconId * 1240715083), -813112739 * definition.hideFlag, definition.billboardFlag * 599950051, 132537380);
            }
         }

         if(0 != definition.textureId * 1432933315) {
            this.targetStep.update(definition.animationId * -149303511, definition.textureId * 1432933315, -78336387 * definition.ambientOffset, 1325561684);
         }
      } else {
         if(definition.hideFlag * -813112739 != 0) {
            this.primaryMove.update(0, -813112739 * definition.hideFlag, definition.billboardFlag * 599950051, 75161427);
         } else {
            this.primaryMove.set(0, (short)-23595);
         }

         if(0 != definition.textureId * 1432933315) {
            this.targetStep.update(0, 1432933315 * definition.textureId, -78336387 * definition.ambientOffset, 1086564676);
         } else {
            this.targetStep.set(0, (short)-11440);
         }
      }

      return delta;
   }

   /**
    * Same turning step as updateRotation.
    */
   public int stepRotation() {
      Definition definition = this.getDefinition(-1557862090);
      int previous = this.movement.value * 1190525663;
      boolean turning;
      if(0 != 1009004057 * definition.clipFlag) {
         turning = this.movement.update(1746687919 * this.targetYaw, definition.clipFlag * 1009004057, -84546479 * definition.minimapFlag, 1523195178);
      } else {
         turning = this.movement.update(this.targetYaw * 1746687919, -73585761 * this.walkSpeed, this.walkSpeed * -73585761, 184214613);
      }

      int delta = this.movement.value * 1190525663 - previous;
      if(0 != delta) {
         this.pathTimeout -= 888536993;
      } else {
         this.pathTimeout = 0;
         this.movement.set(1746687919 * this.targetYaw, (short)-20569);
      }

      if(turning) {
         if(0 != definition.hideFlag * -813112739) {
            if(delta > 0) {
               this.primaryMove.update(definition.mapIconId * 1240715083, definition.hideFlag * -813112739, definition.billboardFlag * 599950051, 139055505);
            } else {
               this.primaryMove.update(-(definition.mapIconId * 1240715083), -813112739 * definition.hideFlag, definition.billboardFlag * 599950051, 114388120);
            }
         }

         if(0 != definition.textureId * 1432933315) {
            this.targetStep.update(definition.animationId * -149303511, definition.textureId * 1432933315, -78336387 * definition.ambientOffset, 1929951729);
         }
      } else {
         if(definition.hideFlag * -813112739 != 0) {
            this.primaryMove.update(0, -813112739 * definition.hideFlag, definition.billboardFlag * 599950051, 1416466994);
         } else {
            this.primaryMove.set(0, (short)-22405);
         }

         if(0 != definition.textureId * 1432933315) {
            this.targetStep.update(0, 1432933315 * definition.textureId, -78336387 * definition.ambientOffset, 1302779536);
         } else {
            this.targetStep.set(0, (short)-30461);
         }
      }

      return delta;
   }

   public abstract int computeSize(int guard);

   /**
    * Stores the actor's size, as setDepthChecked does.
    */
   public void setDepth(int depth, int guard) {
      this.cameraZoom = depth * -1799107909;
   }

   /**
    * Returns true at once when modelId is already loaded. Otherwise it asks
    * ObjectDefinition.loadGroup. A null result means the model isn't available yet: model is left
    * null, loadedModelId is kept, and false is returned, so a later call retries. On success the
    * id is recorded and the model's entries go to SceneObjectState.dispatchSpawns.
    */
   boolean loadModel(int modelId, int guard) {
      try {
         if(this.loadedModelId * -2034706803 == modelId) {
            if(guard != -1685781334) {
               while(true) {
               }
            }

            return true;
         }

         this.model = ObjectDefinition.loadGroup(modelId, null, null, true, (byte)-30);
         if(this.model == null) {
            if(guard != -1685781334) {
               throw new IllegalStateException();
            }

            return false;
         }

         this.loadedModelId = modelId * 1447156805;
         SceneObjectState.dispatchSpawns(this.model.entries, 1419482886);
         return true;
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("alt.cx(").append(')').toString());
      }
   }

   /**
    * Same turning step as updateRotation.
    */
   public int advanceRotation() {
      Definition definition = this.getDefinition(-735989321);
      int previous = this.movement.value * 1190525663;
      boolean turning;
      if(0 != 1009004057 * definition.clipFlag) {
         turning = this.movement.update(1746687919 * this.targetYaw, definition.clipFlag * 1009004057, -84546479 * definition.minimapFlag, 1488663043);
      } else {
         turning = this.movement.update(this.targetYaw * 1746687919, -73585761 * this.walkSpeed, this.walkSpeed * -73585761, 464890881);
      }

      int delta = this.movement.value * 1190525663 - previous;
      if(0 != delta) {
         this.pathTimeout -= 888536993;
      } else {
         this.pathTimeout = 0;
         this.movement.set(1746687919 * this.targetYaw, (short)-27506);
      }

      if(turning) {
         if(0 != definition.hideFlag * -813112739) {
            if(delta > 0) {
               this.primaryMove.update(definition.mapIconId * 1240715083, definition.hideFlag * -813112739, definition.billboardFlag * 599950051, 1782473812);
            } else {
               this.primaryMove.update(-(definition.mapIconId * 1240715083), -813112739 * definition.hideFlag, definition.billboardFlag * 599950051, 10556140);
            }
         }

         if(0 != definition.textureId * 1432933315) {
            this.targetStep.update(definition.animationId * -149303511, definition.textureId * 1432933315, -78336387 * definition.ambientOffset, 633543885);
         }
      } else {
         if(definition.hideFlag * -813112739 != 0) {
            this.primaryMove.update(0, -813112739 * definition.hideFlag, definition.billboardFlag * 599950051, 1877567031);
         } else {
            this.primaryMove.set(0, (short)-10623);
         }

         if(0 != definition.textureId * 1432933315) {
            this.targetStep.update(0, 1432933315 * definition.textureId, -78336387 * definition.ambientOffset, 590158114);
         } else {
            this.targetStep.set(0, (short)-14491);
         }
      }

      return delta;
   }

   /**
    * Same particle update as updateModels, without the guard.
    */
   void updateParticlesAlt(RenderContext context, RenderBase2[] models, Vector3 transform, boolean paused) {
      if(!paused) {
         int emitterTotal = 0;
         int emitterModels = 0;
         int effectorTotal = 0;
         int effectorModels = 0;
         int lastEmitterModel = -1;
         int lastEffectorModel = -1;
         TileSource[][] emitters = new TileSource[models.length][];
         RegionNode[][] effectors = new RegionNode[models.length][];

         for(int index = 0; index < models.length; ++index) {
            if(null != models[index]) {
               models[index].attachEntity(transform);
               emitters[index] = models[index].getTiles();
               effectors[index] = models[index].getShades();
               if(null != emitters[index]) {
                  lastEmitterModel = index;
                  ++emitterModels;
                  emitterTotal += emitters[index].length;
               }

               if(effectors[index] != null) {
                  lastEffectorModel = index;
                  ++effectorModels;
                  effectorTotal += effectors[index].length;
               }
            }
         }

         // A new layer is taken only when there is none or it has finished, and at least one model
         // has emitters or effectors.
         if((null == this.renderHook || this.renderHook.finished) && (emitterModels > 0 || effectorModels > 0)) {
            this.renderHook = WorldLayer.obtain(client.tickCounter * -1428707635, true);
         }

         if(this.renderHook != null) {
            TileSource[] allEmitters;
            if(emitterModels == 1) {
               allEmitters = emitters[lastEmitterModel];
            } else {
               allEmitters = new TileSource[emitterTotal];
               int offset = 0;

               for(int index = 0; index < models.length; ++index) {
                  if(emitters[index] != null) {
                     System.arraycopy(emitters[index], 0, allEmitters, offset, emitters[index].length);
                     offset += emitters[index].length;
                  }
               }
            }

            RegionNode[] allEffectors;
            if(effectorModels == 1) {
               allEffectors = effectors[lastEffectorModel];
            } else {
               allEffectors = new RegionNode[effectorTotal];
               int offset = 0;

               for(int index = 0; index < models.length; ++index) {
                  if(null != effectors[index]) {
                     System.arraycopy(effectors[index], 0, allEffectors, offset, effectors[index].length);
                     offset += effectors[index].length;
                  }
               }
            }

            this.renderHook.refreshLayers(context, -1428707635 * client.tickCounter, allEmitters, allEffectors, false);
            this.isMoving = true;
         }
      } else if(this.renderHook != null) {
         this.renderHook.setTime(-1428707635 * client.tickCounter);
      }

      if(null != this.renderHook) {
         this.renderHook.setOffset(this.plane, this.minX, this.maxX, this.minZ, this.maxZ);
      }
   }

   /**
    * Puts an attachment in slot slot, or clears it with id -1. A busy slot with a different id
    * keeps its current attachment when both have sequences and the new sequence's playPriority is
    * lower; equal priority replaces it. The same id again is settled by its sequence's restart
    * rule below.
    */
   public final void assignSlot(int id, int packed, int rotation, int boneGroup, boolean instant, int slot) {
      SlotInfo info = this.attachments[slot];
      int currentId = -806501485 * info.id;
      if(id != -1 && -1 != currentId) {
         if(currentId == id) {
            RequestSender sender = ShapeRenderer.sceneState.lookupEntry(id, -2143272150);
            // For a looping attachment with a sequence, the record's contrast value decides: 0
            // keeps the running animation, 2 restarts it in place, and any other value falls
            // through to a full reassignment.
            if(sender.looping && -1 != -1748861597 * sender.sequenceId) {
               int restartMode = ConfigLookup.resolvers.getRecord(-1748861597 * sender.sequenceId, -1955135633).contrast * 1876304203;
               if(0 == restartMode) {
                  return;
               }

               if(restartMode == 2) {
                  info.animation.restart(-1421689892);
                  return;
               }
            }
         } else {
            RequestSender sender = ShapeRenderer.sceneState.lookupEntry(id, -2090627056);
            RequestSender current = ShapeRenderer.sceneState.lookupEntry(currentId, -2081363105);
            if(sender.sequenceId * -1748861597 != -1 && -1748861597 * current.sequenceId != -1) {
               EntityDefinition2 next = ConfigLookup.resolvers.getRecord(sender.sequenceId * -1748861597, -1675047134);
               EntityDefinition2 active = ConfigLookup.resolvers.getRecord(current.sequenceId * -1748861597, 514754237);
               if(287254545 * next.playPriority < active.playPriority * 287254545) {
                  return;
               }
            }
         }
      }

      // Start mode: 0 by default, 2 for non-looping attachments, and 1 when instant is set, which
      // overrides both.
      int mode = 0;
      if(-1 != id && !ShapeRenderer.sceneState.lookupEntry(id, -2099935107).looping) {
         mode = 2;
      }

      if(id != -1 && instant) {
         mode = 1;
      }

      info.id = id * 108319387;
      info.boneGroup = boneGroup * 877315803;
      // The upper 16 bits of packed are the slot height (the arithmetic shift keeps the sign), and
      // the low 16 bits go to animation.start. For example, packed 0x00050010 gives height 5 and
      // passes 16.
      info.height = (packed >> 16) * -481558795;
      info.rotation = rotation * -1679966975;
      info.animation.start(id != -1?ShapeRenderer.sceneState.lookupEntry(id, -2094367530).sequenceId * -1748861597:-1, packed & 0xffff, mode, false, (byte)-87);
   }

   /**
    * Resets both path counters to 0, as clearPath does.
    */
   public final void resetPath(int guard) {
      this.pathIndex = 0;
      this.pathCursor = 0;
   }

   /**
    * Same particle update as updateModels, without the guard.
    */
   void refreshParticles(RenderContext context, RenderBase2[] models, Vector3 transform, boolean paused) {
      if(!paused) {
         int emitterTotal = 0;
         int emitterModels = 0;
         int effectorTotal = 0;
         int effectorModels = 0;
         int lastEmitterModel = -1;
         int lastEffectorModel = -1;
         TileSource[][] emitters = new TileSource[models.length][];
         RegionNode[][] effectors = new RegionNode[models.length][];

         for(int index = 0; index < models.length; ++index) {
            if(null != models[index]) {
               models[index].attachEntity(transform);
               emitters[index] = models[index].getTiles();
               effectors[index] = models[index].getShades();
               if(null != emitters[index]) {
                  lastEmitterModel = index;
                  ++emitterModels;
                  emitterTotal += emitters[index].length;
               }

               if(effectors[index] != null) {
                  lastEffectorModel = index;
                  ++effectorModels;
                  effectorTotal += effectors[index].length;
               }
            }
         }

         if((null == this.renderHook || this.renderHook.finished) && (emitterModels > 0 || effectorModels > 0)) {
            this.renderHook = WorldLayer.obtain(client.tickCounter * -1428707635, true);
         }

         if(this.renderHook != null) {
            TileSource[] allEmitters;
            if(emitterModels == 1) {
               allEmitters = emitters[lastEmitterModel];
            } else {
               allEmitters = new TileSource[emitterTotal];
               int offset = 0;

               for(int index = 0; index < models.length; ++index) {
                  if(emitters[index] != null) {
                     System.arraycopy(emitters[index], 0, allEmitters, offset, emitters[index].length);
                     offset += emitters[index].length;
                  }
               }
            }

            RegionNode[] allEffectors;
            if(effectorModels == 1) {
               allEffectors = effectors[lastEffectorModel];
            } else {
               allEffectors = new RegionNode[effectorTotal];
               int offset = 0;

               for(int index = 0; index < models.length; ++index) {
                  if(null != effectors[index]) {
                     System.arraycopy(effectors[index], 0, allEffectors, offset, effectors[index].length);
                     offset += effectors[index].length;
                  }
               }
            }

            this.renderHook.refreshLayers(context, -1428707635 * client.tickCounter, allEmitters, allEffectors, false);
            this.isMoving = true;
         }
      } else if(this.renderHook != null) {
         this.renderHook.setTime(-1428707635 * client.tickCounter);
      }

      if(null != this.renderHook) {
         this.renderHook.setOffset(this.plane, this.minX, this.maxX, this.minZ, this.maxZ);
      }
   }

   /**
    * Same effect-list insertion as insertEntry, without the guard.
    */
   public final void moveToLocation(int typeId, int cycle, int duration, int delay, int fill, int targetFill) {
      LocSlots type = EntryLoaders.npcEntries.getModel(typeId, 1390990260);
      ActorEffect insertAfter = null;
      ActorEffect evictable = null;
      int highestPriority = 656904649 * type.flagB;
      int count = 0;

      for(ActorEffect entry = (ActorEffect)this.actorList.first(-331266273); null != entry; entry = (ActorEffect)this.actorList.next(1708719934)) {
         ++count;
         if(type == entry.type) {
            entry.update(delay + cycle, fill, targetFill, duration, (short)22705);
            return;
         }

         if(entry.type.flagA * 193669899 <= 193669899 * type.flagA) {
            insertAfter = entry;
         }

         if(entry.type.flagB * 656904649 > highestPriority) {
            evictable = entry;
            highestPriority = 656904649 * entry.type.flagB;
         }
      }

      if(null == evictable && count >= SharedTable.sharedTable.baseHeight * -1770399503) {
         return;
      }

      ActorEffect created = new ActorEffect(type);
      if(insertAfter == null) {
         this.actorList.linkFirst(created, (byte)0);
      } else {
         NodeList.insert(created, insertAfter, -1981429255);
      }

      created.update(cycle + delay, fill, targetFill, duration, (short)27373);
      if(count >= SharedTable.sharedTable.baseHeight * -1770399503) {
         evictable.unlink(-1914791312);
      }
   }

   /**
    * Same effect-list insertion as insertEntry, without the guard.
    */
   public final void insertIntoQueue(int typeId, int cycle, int duration, int delay, int fill, int targetFill) {
      LocSlots type = EntryLoaders.npcEntries.getModel(typeId, 1390990260);
      ActorEffect insertAfter = null;
      ActorEffect evictable = null;
      int highestPriority = 656904649 * type.flagB;
      int count = 0;

      for(ActorEffect entry = (ActorEffect)this.actorList.first(105096909); null != entry; entry = (ActorEffect)this.actorList.next(1674283689)) {
         ++count;
         if(type == entry.type) {
            entry.update(delay + cycle, fill, targetFill, duration, (short)18663);
            return;
         }

         if(entry.type.flagA * 193669899 <= 193669899 * type.flagA) {
            insertAfter = entry;
         }

         if(entry.type.flagB * 656904649 > highestPriority) {
            evictable = entry;
            highestPriority = 656904649 * entry.type.flagB;
         }
      }

      if(null == evictable && count >= SharedTable.sharedTable.baseHeight * -1770399503) {
         return;
      }

      ActorEffect created = new ActorEffect(type);
      if(insertAfter == null) {
         this.actorList.linkFirst(created, (byte)0);
      } else {
         NodeList.insert(created, insertAfter, 910592669);
      }

      created.update(cycle + delay, fill, targetFill, duration, (short)32086);
      if(count >= SharedTable.sharedTable.baseHeight * -1770399503) {
         evictable.unlink(-1829627536);
      }
   }

   /**
    * Same rule as getNegativeHeight.
    */
   @Override
   public int getNegativeDepth() {
      Definition definition = this.getDefinition(1398932973);
      int height;
      if(definition.shadowOffset * -1587003781 != -1) {
         height = -1587003781 * definition.shadowOffset;
      } else if(-32768 == 391859789 * this.baseSpeed) {
         height = 200;
      } else {
         height = -(391859789 * this.baseSpeed);
      }

      Matrix transform = this.getTransform();
      int tileX = (int)transform.position.x >> 9;
      int tileZ = (int)transform.position.z >> 9;
      if(null != this.world && tileX >= 1 && tileZ >= 1 && tileX <= client.world.getWidth((byte)24) - 1 && tileZ <= client.world.getLength((byte)-85) - 1) {
         SpriteSlot tile = this.world.tiles[this.plane][tileX][tileZ];
         if(null != tile && null != tile.secondKey) {
            return ((TileRegion)tile.secondKey).level + height;
         }
      }

      return height;
   }

   /**
    * Same slot choice and write as addToQueue, without the guard.
    */
   public final void queueEntry(int id, int priority, int paramA, int paramB, int cycle, int delay) {
      int allExpired = 1;
      int noneFree = 1;

      for(int index = 0; index < SharedTable.sharedTable.slotCount * 788821203; ++index) {
         if(this.queueDeadline[index] > cycle) {
            allExpired = 0;
         } else {
            noneFree = 0;
         }
      }

      int target = -1;
      int replaceMode = -1;
      int extraDuration = 0;
      if(id >= 0) {
         ConfigDefinition ops = PatternEffect.soundBank.getConfig(id, 1140136801);
         replaceMode = ops.rotation * -879575941;
         extraDuration = ops.colorMix * 121000729;
      }

      if(noneFree == 0) {
         if(allExpired != 0) {
            this.queueCursor = 0;
         }

         for(int attempt = 0; attempt < SharedTable.sharedTable.slotCount * 788821203; ++attempt) {
            byte cursor = this.queueCursor;
            this.queueCursor = (byte)((this.queueCursor + 1) % (788821203 * SharedTable.sharedTable.slotCount));
            if(this.queueDeadline[cursor] <= cycle) {
               target = cursor;
               break;
            }
         }
      } else {
         if(-1 == replaceMode) {
            return;
         }

         target = 0;
         int lowest = 0;
         if(replaceMode == 0) {
            lowest = this.queueDeadline[0];
         } else if(1 == replaceMode) {
            lowest = this.queuePriority[0];
         }

         for(int index = 1; index < SharedTable.sharedTable.slotCount * 788821203; ++index) {
            if(0 == replaceMode) {
               if(this.queueDeadline[index] < lowest) {
                  target = index;
                  lowest = this.queueDeadline[index];
               }
            } else if(replaceMode == 1 && this.queuePriority[index] < lowest) {
               target = index;
               lowest = this.queuePriority[index];
            }
         }

         if(replaceMode == 1 && lowest >= priority) {
            return;
         }
      }

      if(target < 0) {
         return;
      }

      this.queueId[target] = id;
      this.queuePriority[target] = priority;
      this.queueParamA[target] = paramA;
      this.queueParamB[target] = paramB;
      this.queueDeadline[target] = delay + (extraDuration + cycle);
   }

   /**
    * Reads back the stored size.
    */
   public int getDepthAlt() {
      return 1927801459 * this.cameraZoom;
   }

   /**
    * Same particle update as updateModels, without the guard.
    */
   void syncParticles(RenderContext context, RenderBase2[] models, Vector3 transform, boolean paused) {
      if(!paused) {
         int emitterTotal = 0;
         int emitterModels = 0;
         int effectorTotal = 0;
         int effectorModels = 0;
         int lastEmitterModel = -1;
         int lastEffectorModel = -1;
         TileSource[][] emitters = new TileSource[models.length][];
         RegionNode[][] effectors = new RegionNode[models.length][];

         for(int index = 0; index < models.length; ++index) {
            if(null != models[index]) {
               models[index].attachEntity(transform);
               emitters[index] = models[index].getTiles();
               effectors[index] = models[index].getShades();
               if(null != emitters[index]) {
                  lastEmitterModel = index;
                  ++emitterModels;
                  emitterTotal += emitters[index].length;
               }

               if(effectors[index] != null) {
                  lastEffectorModel = index;
                  ++effectorModels;
                  effectorTotal += effectors[index].length;
               }
            }
         }

         if((null == this.renderHook || this.renderHook.finished) && (emitterModels > 0 || effectorModels > 0)) {
            this.renderHook = WorldLayer.obtain(client.tickCounter * -1428707635, true);
         }

         if(this.renderHook != null) {
            TileSource[] allEmitters;
            if(emitterModels == 1) {
               allEmitters = emitters[lastEmitterModel];
            } else {
               allEmitters = new TileSource[emitterTotal];
               int offset = 0;

               for(int index = 0; index < models.length; ++index) {
                  if(emitters[index] != null) {
                     System.arraycopy(emitters[index], 0, allEmitters, offset, emitters[index].length);
                     offset += emitters[index].length;
                  }
               }
            }

            RegionNode[] allEffectors;
            if(effectorModels == 1) {
               allEffectors = effectors[lastEffectorModel];
            } else {
               allEffectors = new RegionNode[effectorTotal];
               int offset = 0;

               for(int index = 0; index < models.length; ++index) {
                  if(null != effectors[index]) {
                     System.arraycopy(effectors[index], 0, allEffectors, offset, effectors[index].length);
                     offset += effectors[index].length;
                  }
               }
            }

            this.renderHook.refreshLayers(context, -1428707635 * client.tickCounter, allEmitters, allEffectors, false);
            this.isMoving = true;
         }
      } else if(this.renderHook != null) {
         this.renderHook.setTime(-1428707635 * client.tickCounter);
      }

      if(null != this.renderHook) {
         this.renderHook.setOffset(this.plane, this.minX, this.maxX, this.minZ, this.maxZ);
      }
   }

   /**
    * Same bounds computation as prepare.
    */
   @Override
   public void finish() {
      int radius = 240 + (1927801459 * this.cameraZoom - 1 << 8);
      Location position = this.getTransform().position;
      this.minX = (short)((int)position.x - radius >> 9);
      this.minZ = (short)((int)position.z - radius >> 9);
      this.maxX = (short)((int)position.x + radius >> 9);
      this.maxZ = (short)((int)position.z + radius >> 9);
   }

   /**
    * Same bounds computation as prepare.
    */
   @Override
   public void release() {
      int radius = 240 + (1927801459 * this.cameraZoom - 1 << 8);
      Location position = this.getTransform().position;
      this.minX = (short)((int)position.x - radius >> 9);
      this.minZ = (short)((int)position.z - radius >> 9);
      this.maxX = (short)((int)position.x + radius >> 9);
      this.maxZ = (short)((int)position.z + radius >> 9);
   }

   /**
    * Same model-gated updateEntries call as sendMoveCommandAlt.
    */
   public void sendDefaultCommand(int id, int delay, boolean enabled, int guard) {
      try {
         if(!this.isModelLoaded(1933829703)) {
            return;
         }

         AbstractNpcSpawn.updateEntries(this.model.getEntries(), -1, id, delay, enabled, -1750370139);
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("alt.cz(").append(')').toString());
      }
   }

   /**
    * Same pivot and lean as applyTilt.
    */
   void applyTiltAlt(RenderBase2 target) {
      int pitch = 1190525663 * this.primaryMove.value;
      int roll = 1190525663 * this.targetStep.value;
      if(pitch != 0 || 0 != roll) {
         int halfHeight = target.getHeight() / 2;
         target.translate(0, -halfHeight, 0);
         target.rotateX(pitch & 0x3fff);
         target.setHeight(roll & 0x3fff);
         target.translate(0, halfHeight, 0);
      }
   }

   /**
    * Same ground tilt as computeGroundTilt, without the guard.
    */
   void computeGroundTiltAlt(int yaw, int width, int length, int pitchLimit, int rollLimit) {
      Location position = this.getTransform().position;
      int centerX = this.minX + this.maxX >> 1;
      int centerZ = this.minZ + this.maxZ >> 1;
      int sin = TrigTable.SIN[yaw];
      int cos = TrigTable.COS[yaw];
      int x1 = -width / 2;
      int z1 = -length / 2;
      int backLeft = Terrain.getHeight((cos * x1 + z1 * sin >> 14) + (int)position.x, (int)position.z + (z1 * cos - sin * x1 >> 14), centerX, centerZ, this.plane,
            1682703437);
      int x2 = width / 2;
      int z2 = -length / 2;
      int backRight = Terrain.getHeight((x2 * cos + z2 * sin >> 14) + (int)position.x, (int)position.z + (cos * z2 - x2 * sin >> 14), centerX, centerZ, this.plane,
            1790525414);
      int x3 = -width / 2;
      int z3 = length / 2;
      int frontLeft = Terrain.getHeight((z3 * sin + x3 * cos >> 14) + (int)position.x, (cos * z3 - sin * x3 >> 14) + (int)position.z, centerX, centerZ, this.plane,
            1898509774);
      int x4 = width / 2;
      int z4 = length / 2;
      int frontRight = Terrain.getHeight((x4 * cos + z4 * sin >> 14) + (int)position.x, (int)position.z + (cos * z4 - x4 * sin >> 14), centerX, centerZ, this.plane,
            1599701022);
      int backMin = backLeft < backRight?backLeft:backRight;
      int frontMin = frontLeft < frontRight?frontLeft:frontRight;
      int rightMin = backRight < frontRight?backRight:frontRight;
      int leftMin = backLeft < frontLeft?backLeft:frontLeft;
      this.yawDelta = ((int)(Math.atan2(backMin - frontMin, length) * 2607.5945876176133) & 0x3fff) * -1639063239;
      this.pitchTurn = ((int)(Math.atan2(leftMin - rightMin, width) * 2607.5945876176133) & 0x3fff) * -1184781109;
      if(2078063881 * this.yawDelta != 0 && 0 != pitchLimit) {
         int upperLimit = 16384 - pitchLimit;
         if(this.yawDelta * 2078063881 > 8192) {
            if(this.yawDelta * 2078063881 < upperLimit) {
               this.yawDelta = upperLimit * -1639063239;
            }
         } else if(this.yawDelta * 2078063881 > pitchLimit) {
            this.yawDelta = -1639063239 * pitchLimit;
         }
      }

      if(0 != 255482083 * this.pitchTurn && rollLimit != 0) {
         int upperLimit = 16384 - rollLimit;
         if(this.pitchTurn * 255482083 > 8192) {
            if(this.pitchTurn * 255482083 < upperLimit) {
               this.pitchTurn = upperLimit * -1184781109;
            }
         } else if(this.pitchTurn * 255482083 > rollLimit) {
            this.pitchTurn = -1184781109 * rollLimit;
         }
      }

      this.heightOffset = -1092238047 * (frontRight + backLeft);
      if(frontLeft + backRight < -124256543 * this.heightOffset) {
         this.heightOffset = (backRight + frontLeft) * -1092238047;
      }

      this.heightOffset = ((this.heightOffset * -124256543 >> 1) - (int)position.y) * -1092238047;
   }

   /**
    * Same ground tilt as computeGroundTilt, without the guard.
    */
   void alignToGround(int yaw, int width, int length, int pitchLimit, int rollLimit) {
      Location position = this.getTransform().position;
      int centerX = this.minX + this.maxX >> 1;
      int centerZ = this.minZ + this.maxZ >> 1;
      int sin = TrigTable.SIN[yaw];
      int cos = TrigTable.COS[yaw];
      int x1 = -width / 2;
      int z1 = -length / 2;
      int backLeft = Terrain.getHeight((cos * x1 + z1 * sin >> 14) + (int)position.x, (int)position.z + (z1 * cos - sin * x1 >> 14), centerX, centerZ, this.plane,
            1724608012);
      int x2 = width / 2;
      int z2 = -length / 2;
      int backRight = Terrain.getHeight((x2 * cos + z2 * sin >> 14) + (int)position.x, (int)position.z + (cos * z2 - x2 * sin >> 14), centerX, centerZ, this.plane,
            1731199581);
      int x3 = -width / 2;
      int z3 = length / 2;
      int frontLeft = Terrain.getHeight((z3 * sin + x3 * cos >> 14) + (int)position.x, (cos * z3 - sin * x3 >> 14) + (int)position.z, centerX, centerZ, this.plane,
            2114937596);
      int x4 = width / 2;
      int z4 = length / 2;
      int frontRight = Terrain.getHeight((x4 * cos + z4 * sin >> 14) + (int)position.x, (int)position.z + (cos * z4 - x4 * sin >> 14), centerX, centerZ, this.plane,
            1876130536);
      int backMin = backLeft < backRight?backLeft:backRight;
      int frontMin = frontLeft < frontRight?frontLeft:frontRight;
      int rightMin = backRight < frontRight?backRight:frontRight;
      int leftMin = backLeft < frontLeft?backLeft:frontLeft;
      this.yawDelta = ((int)(Math.atan2(backMin - frontMin, length) * 2607.5945876176133) & 0x3fff) * -1639063239;
      this.pitchTurn = ((int)(Math.atan2(leftMin - rightMin, width) * 2607.5945876176133) & 0x3fff) * -1184781109;
      if(2078063881 * this.yawDelta != 0 && 0 != pitchLimit) {
         int upperLimit = 16384 - pitchLimit;
         if(this.yawDelta * 2078063881 > 8192) {
            if(this.yawDelta * 2078063881 < upperLimit) {
               this.yawDelta = upperLimit * -1639063239;
            }
         } else if(this.yawDelta * 2078063881 > pitchLimit) {
            this.yawDelta = -1639063239 * pitchLimit;
         }
      }

      if(0 != 255482083 * this.pitchTurn && rollLimit != 0) {
         int upperLimit = 16384 - rollLimit;
         if(this.pitchTurn * 255482083 > 8192) {
            if(this.pitchTurn * 255482083 < upperLimit) {
               this.pitchTurn = upperLimit * -1184781109;
            }
         } else if(this.pitchTurn * 255482083 > rollLimit) {
            this.pitchTurn = -1184781109 * rollLimit;
         }
      }

      this.heightOffset = -1092238047 * (frontRight + backLeft);
      if(frontLeft + backRight < -124256543 * this.heightOffset) {
         this.heightOffset = (backRight + frontLeft) * -1092238047;
      }

      this.heightOffset = ((this.heightOffset * -124256543 >> 1) - (int)position.y) * -1092238047;
   }

   abstract int getRawAnimation();

   public abstract int getAnimationId();

   public abstract int getDefaultAnimation();

   /**
    * Same overhead-text countdown as decrementHitsplatSecond.
    */
   public void renderOverheadName() {
      if(this.speechBubble != null && this.speechBubble.label != null) {
         this.speechBubble.mode -= -1831974351;
         if(this.speechBubble.mode * -914174255 == 0) {
            this.speechBubble.label = null;
         }
      }
   }

   /**
    * Same overhead-text countdown as decrementHitsplatSecond.
    */
   public void tickOverheadText() {
      if(this.speechBubble != null && this.speechBubble.label != null) {
         this.speechBubble.mode -= -1831974351;
         if(this.speechBubble.mode * -914174255 == 0) {
            this.speechBubble.label = null;
         }
      }
   }

   /**
    * Same load steps as loadModel, without the guard.
    */
   boolean loadModelAlt(int modelId) {
      if(this.loadedModelId * -2034706803 == modelId) {
         return true;
      }

      this.model = ObjectDefinition.loadGroup(modelId, null, null, true, (byte)-54);
      if(this.model == null) {
         return false;
      }

      this.loadedModelId = modelId * 1447156805;
      SceneObjectState.dispatchSpawns(this.model.entries, 1728576793);
      return true;
   }

   /**
    * Same overhead-text countdown as decrementHitsplatSecond.
    */
   public void tickSpeechBubble() {
      if(this.speechBubble != null && this.speechBubble.label != null) {
         this.speechBubble.mode -= -1831974351;
         if(this.speechBubble.mode * -914174255 == 0) {
            this.speechBubble.label = null;
         }
      }
   }

   public abstract boolean isReady();

   public abstract RecordDef getOverheadData();

   /**
    * Same as setOverheadText, but always creates the bubble when missing.
    */
   public void setOverheadTextAlt(String text, int color, int effect, int duration) {
      if(this.speechBubble == null) {
         this.speechBubble = new RecordDef();
      }

      this.speechBubble.label = text;
      this.speechBubble.index = -1128723631 * color;
      this.speechBubble.level = -1955639779 * effect;
      this.speechBubble.mode = (this.speechBubble.flags = 1376193491 * duration) * -784882837;
   }

   /**
    * Same as setPendingModel, without the guard.
    */
   public void setPendingModelAlt(int modelId) {
      if(this.loadedModelId * -2034706803 != this.pendingModelId * -713522729) {
         this.unloadModel((byte)-103);
      }

      this.pendingModelId = -534314521 * modelId;
   }

   /**
    * Loads the pending model when one is set, as tryLoadModel does.
    */
   boolean tryLoadModelAlt() {
      if(-1 == this.pendingModelId * -713522729) {
         return false;
      }

      return this.loadModel(this.pendingModelId * -713522729, -1685781334);
   }

   /**
    * Guarded version of turnTo, with the same short-way target rule.
    */
   public void turnTowards(int angle, byte guard) {
      try {
         if(0 == 1009004057 * this.getDefinition(723710636).clipFlag) {
            if(guard != 0) {
               while(true) {
               }
            }

            if(-73585761 * this.walkSpeed == 0) {
               if(guard != 0) {
                  while(true) {
                  }
               }

               return;
            }
         }

         this.movement.normalize(1176153895);
         int delta = angle - this.movement.value * 1190525663 & 0x3fff;
         if(delta > 8192) {
            if(guard != 0) {
               throw new IllegalStateException();
            }

            this.targetYaw = -411476145 * (1190525663 * this.movement.value - (16384 - delta));
         } else {
            this.targetYaw = -411476145 * (this.movement.value * 1190525663 + delta);
         }
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("alt.h(").append(')').toString());
      }
   }

   /**
    * Same lazy load as isModelLoaded.
    */
   boolean ensureModelLoaded() {
      if(-1 == this.pendingModelId * -713522729) {
         return false;
      }

      return this.loadModel(this.pendingModelId * -713522729, -1685781334);
   }

   /**
    * Reads back the stored size.
    */
   public int getDepthSecond() {
      return 1927801459 * this.cameraZoom;
   }

   /**
    * Same bounds computation as prepare.
    */
   @Override
   public void refresh(int guard) {
      try {
         int radius = 240 + (1927801459 * this.cameraZoom - 1 << 8);
         Location position = this.getTransform().position;
         this.minX = (short)((int)position.x - radius >> 9);
         this.minZ = (short)((int)position.z - radius >> 9);
         this.maxX = (short)((int)position.x + radius >> 9);
         this.maxZ = (short)((int)position.z + radius >> 9);
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("alt.ec(").append(')').toString());
      }
   }

   /**
    * Same release as unloadModel.
    */
   void releaseModel() {
      if(-1 != -2034706803 * this.loadedModelId) {
         ObjectEntry.releaseSlot(-2034706803 * this.loadedModelId, 1646988532);
         this.model = null;
         this.loadedModelId = -1447156805;
      }
   }

   /**
    * Same release as unloadModel.
    */
   void dropModel() {
      if(-1 != -2034706803 * this.loadedModelId) {
         ObjectEntry.releaseSlot(-2034706803 * this.loadedModelId, -1287711731);
         this.model = null;
         this.loadedModelId = -1447156805;
      }
   }

   /**
    * Uses a movement history of 10 entries.
    */
   Actor(Actor2 context) {
      this(context, 10);
   }

   /**
    * Same model-gated drawing or refresh marking as playSpotAnimation.
    */
   public void sendSpell(int slot, int id, int count, int delay, int volume, int speed, int range) {
      if(!this.isModelLoaded(2111785341)) {
         if(-1 != slot) {
            client.refreshFlags[slot] = true;
         } else {
            for(int index = 0; index < 110; ++index) {
               client.refreshFlags[index] = true;
            }
         }

         return;
      }

      EntityRenderer.drawEntities(this.model.getEntriesView(-1395092894), -1, id, count, delay, volume, speed, range, slot, false, 285444716);
   }

   /**
    * Same model-gated drawing or refresh marking as playSpotAnimation.
    */
   public void sendEmote(int slot, int id, int count, int delay, int volume, int speed, int range) {
      if(!this.isModelLoaded(2112348602)) {
         if(-1 != slot) {
            client.refreshFlags[slot] = true;
         } else {
            for(int index = 0; index < 110; ++index) {
               client.refreshFlags[index] = true;
            }
         }

         return;
      }

      EntityRenderer.drawEntities(this.model.getEntriesView(-1395092894), -1, id, count, delay, volume, speed, range, slot, false, 1643474725);
   }

   /**
    * Same model-gated drawing or refresh marking as playSpotAnimation.
    */
   public void sendEffect(int slot, int id, int count, int delay, int volume, int speed, int range) {
      if(!this.isModelLoaded(2005049952)) {
         if(-1 != slot) {
            client.refreshFlags[slot] = true;
         } else {
            for(int index = 0; index < 110; ++index) {
               client.refreshFlags[index] = true;
            }
         }

         return;
      }

      EntityRenderer.drawEntities(this.model.getEntriesView(-1395092894), -1, id, count, delay, volume, speed, range, slot, false, 1655768546);
   }

   /**
    * Sets up a fresh actor with no model loaded or pending, size 1, empty queues, an empty effect
    * list, four attachment slots and zeroed turning state. historySize sets the length of the
    * three history arrays.
    */
   Actor(Actor2 context, int historySize) {
      super(context, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, (byte)0);
      try {
         // Writes size 1 (1 * -1799107909), so the bounds radius starts at 240.
         this.cameraZoom = -1799107909;
         this.baseSpeed = -1296203776;
         this.visible = true;
         this.actionType = 0;
         this.renderPriority = 362929471;
         this.animCycle = 0;
         this.idleFrame = 0;
         this.queueCursor = 0;
         // The queue arrays are sized once from SharedTable.sharedTable.slotCount, and the queue
         // methods re-read that count on each call, so it has to match these lengths.
         this.queueId = new int[788821203 * SharedTable.sharedTable.slotCount];
         this.queuePriority = new int[SharedTable.sharedTable.slotCount * 788821203];
         this.queueDeadline = new int[788821203 * SharedTable.sharedTable.slotCount];
         this.queueParamA = new int[SharedTable.sharedTable.slotCount * 788821203];
         this.queueParamB = new int[SharedTable.sharedTable.slotCount * 788821203];
         this.actorList = new NodeList();
         this.lastTint = -13241117;
         this.customMask = null;
         this.soundController = new SoundController(this, false);
         this.idleController = new ActorIdleController(this, false);
         this.animLength = -1250207719;
         this.idleDelay = -971519145;
         this.flagsC = 0;
         this.cameraShake = 0;
         this.pathTimeout = 0;
         this.walkSpeed = 556818176;
         this.movement = new AngleAnimator();
         this.primaryMove = new AngleAnimator();
         this.targetStep = new AngleAnimator();
         this.pathIndex = 0;
         this.spawnCycle = 0;
         this.pathCursor = 0;
         this.hitCount = 0;
         this.isMoving = false;
         this.isTeleporting = false;
         // Both model ids start as -1 in their scaled forms.
         this.loadedModelId = -1447156805;
         this.pendingModelId = 534314521;
         this.historyX = new int[historySize];
         this.historyY = new int[historySize];
         this.historyFlags = new byte[historySize];
         this.overlays = new RenderBase2[5];
         // All four attachment slots start with their own SlotInfo bound to this actor, so
         // applyEquipment and assignSlot can read them without null checks.
         this.attachments = new SlotInfo[4];

         for(int slot = 0; slot < 4; ++slot) {
            this.attachments[slot] = new SlotInfo(this);
         }

         this.skinParts = new CountingLink[Definitions.bundle.entries.length];
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("alt.<init>(").append(')').toString());
      }
   }

   /**
    * Same model-gated updateEntries call as sendMoveCommandAlt.
    */
   public void sendCommand(int id, int delay, boolean enabled, int guard) {
      if(!this.isModelLoaded(1915977412)) {
         return;
      }

      AbstractNpcSpawn.updateEntries(this.model.getEntries(), -1, id, delay, enabled, -723440558);
   }

   /**
    * Same model-gated updateEntries call as sendMoveCommandAlt.
    */
   public void sendMoveCommand(int id, int delay, boolean enabled) {
      if(!this.isModelLoaded(1875091609)) {
         return;
      }

      AbstractNpcSpawn.updateEntries(this.model.getEntries(), -1, id, delay, enabled, -951123188);
   }

   public abstract int getSize();

   /**
    * The actor's size in tiles (getDepth(byte)), as the path-facing code and the walk route ask for it:
    * tile * 512 + size * 256 is the actor's centre.
    */
   public int getSize(byte guard) {
      return this.getDepth(guard);
   }

   /**
    * Draws a minimap dot for a player: the same drawing as StepIndex.drawOverlay, under the name
    * the minimap code calls it by.
    */
   static void drawMinimapIcon(ObjectDefinition area, GlyphStyle style, int x, int y, int offsetX, int offsetY, RasterCanvas sprite, byte guard) {
      StepIndex.drawOverlay(area, style, x, y, offsetX, offsetY, sprite, guard);
   }

   /**
    * Places the actor at x, y, z in world units (512 per tile) by moving its local translation;
    * the cached transforms are marked stale.
    */
   public void setPosition(int x, float y, int z) {
      Location location = Location.obtainCopy(this.getMatrix().translation);
      location.x = (float)x;
      location.y = y;
      location.z = (float)z;
      this.setLocation(location);
      location.release();
   }

   /**
    * The actor's plane as client.clickMode is compared with it: clickCycle, written from
    * client.basePlane (judgement: the only click state the actor holds).
    */
   int getClickState(int guard) {
      return this.clickCycle * -604362379;
   }
}
