/*
 * Keeps positional sounds for three kinds of source: map objects, players held as NpcActor and
 * npcs held as SlotContext. Each source is one PendingNode in one of three static collections:
 * objectList, actorList, or pendingQueue, which is keyed by npc.index. addObject and
 * addObjectTimed build a node with a scene-unit rectangle and sound settings taken from the
 * source's definition. Each frame, an updateAndDraw variant re-picks each actor or npc sample from
 * its current animation group, moves the rectangle to the entity's transform and passes every node
 * to SceneSetup.updateSpotEffect. drawObject turns distance and camera yaw into volume and pan,
 * and starts, adjusts or stops the node's sounds in EffectManager.soundMixer. The refresh, update
 * and remove methods re-read definitions or unlink nodes, and they take a node's sounds out of the
 * mixer when those sounds must stop.
 */
package unnamed;

/**
 * A node holds one sound source. The add methods set exactly one of objectDef, player or npc,
 * choosing in that order of precedence. The refresh methods branch on the same order, so a node's
 * kind never changes after it is created.
 */
public class PendingNode extends AudioSource {

   // Picks the npc stat that belongs to the animation group currently playing.
   static int getNpcModelType(SlotContext npc) {
      // statThree is the default, used while a sequence plays that matches neither group. A
      // matching sequence in the first group of four ids (offsetX, offsetY, colorLevel, offsetZ)
      // picks statFour. A matching sequence in the second group (shadowLevel, scaleY, scaleX,
      // scaleZ) picks statTwo. The first group is checked first, so an id in both groups gets
      // statFour. For example, a seqId equal to def.scaleX gives statTwo.
      int result = npc.statThree * 1488262485;
      Definition def = npc.getDefinition(-1355567874);
      int seqId = npc.idleController.getSequenceId(-868813954);
      // A finished sequence counts the same as no sequence.
      if (-1 != seqId && !npc.idleController.finished) {
         if (seqId != def.offsetX * -721962823 && seqId != def.offsetY * 981185989 && seqId != def.colorLevel * 995701531 && seqId != def.offsetZ * 1593196873) {
            if (seqId == def.shadowLevel * 980532487 || seqId == def.scaleY * 1964164513 || seqId == def.scaleX * 16342619 || seqId == def.scaleZ * -218937745) {
               result = -1831210113 * npc.statTwo;
            }
         } else {
            result = npc.statFour * -860179375;
         }
      } else {
         result = 2115252915 * npc.statOne;
      }

      return result;
   }

   /**
    * Sample buffer built from sourceModel for the primary sound. It is cleared whenever the
    * primary sound is dropped, so the next drawObject rebuilds it for the new id.
    */
   SampleBuffer3 cachedModel;
   /**
    * drawObject compares this with the listener's plane, and only a match can be heard. For actor
    * and npc nodes it is copied from the entity on every update pass.
    */
   int plane;
   /**
    * Nodes for map objects. Only the objectDef branch of addObject or addObjectTimed fills it.
    */
   static NodeList objectList = new NodeList();
   MapTile objectDef;
   /**
    * Id of the primary sound. drawObject starts the primary sound only when this is zero or more.
    * Update passes compare it with the slot index to decide whether the sample must change.
    */
   int animId;
   SlotContext npc;
   NpcActor player;
   /**
    * Set when a definition has transformIds or multiVarbitIds. refreshFlagged re-reads only the
    * nodes that carry this flag.
    */
   boolean needsRefresh;
   /**
    * Chooses the source of the primary sound in drawObject: the streamed Archive2 loader when
    * true, or a SoundPatch2 from ArchiveIds.effectArchive when false. Any change to it drops the
    * primary sound that is playing.
    */
   boolean solid;
   /**
    * drawObject uses this as the base volume before scaling by the area-sound level. Actor and npc
    * update passes also count it down while a sample switch is waiting.
    */
   int timeLeft;
   /**
    * minX, minY, maxX and maxY bound the source in scene units. drawObject measures distance to
    * the nearest edge of this rectangle and pans toward its centre.
    */
   int minX;
   int minY;
   int maxX;
   int maxY;
   /**
    * Audible reach past the rectangle, in scene units. When it is zero, drawObject stops the
    * node's sounds and never starts them.
    */
   int radius;
   /**
    * Distance inside which the volume stays full. The fade in drawObject begins past this point.
    */
   int offset;
   /**
    * The mixer sound for animId. While it is non-null it is in EffectManager.soundMixer, and it
    * must be removed from the mixer before the reference is dropped.
    */
   AudioBuffer primaryModel;
   /**
    * Mixer sound for one entry of soundEffects, started when delayTimer runs out. Only object
    * nodes ever get soundEffects, so only object nodes ever set this.
    */
   AudioBuffer secondaryModel;
   /**
    * When true, the extra sounds load through VorbisStream, and the chosen stream stays cached
    * until that sound ends. When false, they load through SoundPatch2.
    */
   boolean randomizeSounds;
   /**
    * Countdown to the next extra sound. It is lowered by ticks only while no extra sound is
    * playing, and it is reset to a random value between minRange and maxRange.
    */
   int delayTimer;
   /**
    * Lower bound of the playback rate. When both bounds read 256 the rate is fixed at 256,
    * otherwise a rate is chosen at random between them.
    */
   int minScale;
   VorbisStream sourcePatchAlt;
   int maxScale;
   /**
    * Animation group last applied on an actor or npc node, from 0 to 3 as described at the
    * grouping comment. A pass re-picks the sample only when the current group differs from it.
    */
   int state;
   VorbisStream sourceModel;
   SampleBuffer3 secondaryModelCache;
   /**
    * Candidate ids for the extra sound, and one is chosen at random each time. When it is null, no
    * extra sound is ever started.
    */
   int[] soundEffects;
   /**
    * Npc nodes, keyed by npc.index, so removeForNpc and spawnOrRefreshNpc find a node by lookup
    * instead of scanning.
    */
   static EntryStore pendingQueue;
   /**
    * minRange and maxRange bound delayTimer. A delay is minRange plus a random fraction of
    * (maxRange minus minRange), truncated toward zero.
    */
   int minRange;
   /**
    * Nodes for players, filled by the player branch of the add methods. removeForPlayer finds a
    * node here by identity scan.
    */
   static NodeList actorList = new NodeList();
   int maxRange;
   static final int KIND_A = 2;
   static final int KIND_C = 3;
   static final int KIND_B = 1;
   static final int KIND_NONE = 0;
   /**
    * 512 equals 1 << 9, the shift the add methods use to turn tile coordinates into scene units.
    */
   static final int TILE_SIZE = 512;

   /**
    * A new node starts with state 0, the idle group. Its first update pass therefore re-picks the
    * sample unless the entity is idle.
    */
   PendingNode() {
      try {
         this.state = 0;
      } catch (RuntimeException e) {
         // Any RuntimeException is rethrown wrapped by ExceptionWrapper together with a context
         // string.
         throw ExceptionWrapper.wrapException(e, "aco.<init>(" + ')');
      }
   }

   /**
    * Re-reads sound settings from the node's source, then drops the playing primary sound if
    * animId or solid changed. Every shown caller passes a guard above 1913051370, so the guard
    * branches are not taken on those paths.
    */
   void refreshDefinition(int guard) {
      try {
         // The values from before the re-read are kept for the change test at the end. Without
         // them, a new sample would keep playing the old sound.
         int previousAnimId = -867631913 * this.animId;
         boolean previousSolid = this.solid;
         if (null != this.objectDef) {
            if (guard <= 1913051370) {
               return;
            }

            // In gameMode 3 the object resolves against ArchiveManager.nullSource, otherwise
            // against EntityDefinition2.defaultConfig. The resolved tile's settings replace the
            // base definition's settings.
            MapTile resolved = this.objectDef.resolve(1249333793 * client.gameMode == 3 ? ArchiveManager.nullSource : EntityDefinition2.defaultConfig, 373374229);
            if (null != resolved) {
               this.animId = -707393737 * resolved.animId;
               this.solid = resolved.solid;
               // Radius is given in tiles and shifted left by 9 into scene units. For example, 3
               // tiles gives 1536.
               this.radius = (resolved.radius * 1036570545 << 9) * -922469399;
               this.timeLeft = resolved.timeLeft * 2012125615;
               this.minRange = resolved.minDelay * -1970394717;
               this.maxRange = -594526551 * resolved.maxDelay;
               this.soundEffects = resolved.soundIds;
               this.randomizeSounds = resolved.randomizeSounds;
               this.maxScale = resolved.maxScale * -1247710461;
               this.minScale = resolved.minScale * 1915791169;
            } else {
               this.animId = -1700116199;
               this.solid = false;
               this.radius = 0;
               this.timeLeft = 0;
               this.minRange = 0;
               this.maxRange = 0;
               this.soundEffects = null;
               this.randomizeSounds = false;
               this.maxScale = -1351010048;
               this.minScale = 1123213568;
               this.offset = 0;
            }
         } else if (null != this.player) {
            // A player node's settings are re-applied only when the slot index differs from the
            // current sample id. When the slot is unchanged, every field is left as it was.
            int slotIndex = ComponentMatcher.getSlotIndex(this.player, (byte)60);
            if (previousAnimId != slotIndex) {
               this.animId = slotIndex * 1700116199;
               Definition2 def = this.player.npcDef;
               // With multiVarbitIds set, resolveChild picks the active variant, and the result
               // may be null.
               if (null != def.multiVarbitIds) {
                  if (guard <= 1913051370) {
                     throw new IllegalStateException();
                  }

                  def = def.resolveChild(EntityDefinition2.defaultConfig, (byte)104);
               }

               if (null != def) {
                  if (guard <= 1913051370) {
                     while(true) {
                     }
                  }

                  this.radius = -922469399 * (def.multiDefault * 875944637 << 9);
                  // rotationOffset is also shifted into scene units and stored as offset, the
                  // full-volume distance.
                  this.offset = (-438142147 * def.rotationOffset << 9) * 76232693;
                  this.timeLeft = def.mapIconIndex * -1204291631;
                  this.solid = def.isMirror;
                  this.maxScale = def.fogColor * 1485534509;
                  this.minScale = def.fogDensity * 1037482599;
               } else {
                  this.offset = 0;
                  this.radius = 0;
                  this.timeLeft = 0;
                  this.solid = this.player.npcDef.isMirror;
                  this.maxScale = -1351010048;
                  this.minScale = 1123213568;
               }
            }
         } else if (this.npc != null) {
            if (guard <= 1913051370) {
               while(true) {
               }
            }

            // The npc branch re-reads every time, with no slot comparison, and its sample comes
            // from getNpcModelType.
            this.animId = PendingNode.getNpcModelType(this.npc) * 1700116199;
            this.solid = this.npc.wasRunning;
            this.radius = (this.npc.dirtyCount * 13697955 << 9) * -922469399;
            this.offset = 0;
            this.timeLeft = 436644029 * this.npc.statFive;
            this.maxScale = -1351010048;
            this.minScale = 1123213568;
         }

         // The primary sound is dropped only when the id or the solid flag changed. Its
         // sourceModel and cachedModel are cleared too, so the next drawObject loads the new
         // sample instead of replaying the old one.
         if (previousAnimId != -867631913 * this.animId || this.solid != previousSolid) {
            if (this.primaryModel != null) {
               if (guard <= 1913051370) {
                  return;
               }

               EffectManager.soundMixer.removeSound(this.primaryModel);
               this.primaryModel = null;
               this.cachedModel = null;
               this.sourceModel = null;
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "aco.r(" + ')');
      }
   }

   /**
    * Empties objectList always, and actorList and pendingQueue only when includeActors is true.
    * Each node's mixer sounds are removed before it is unlinked, so nothing keeps playing without
    * an owner. Actor and npc nodes only have a primary sound to stop.
    */
   public static void clearAllObjects(boolean includeActors) {
      for(PendingNode node = (PendingNode)objectList.nextNode((byte)1); null != node; node = (PendingNode)objectList.takeNext((byte)55)) {
         if (null != node.primaryModel) {
            EffectManager.soundMixer.removeSound(node.primaryModel);
            node.primaryModel = null;
         }

         if (null != node.secondaryModel) {
            EffectManager.soundMixer.removeSound(node.secondaryModel);
            node.secondaryModel = null;
         }

         node.unlinkChecked(-885011308);
      }

      if (includeActors) {
         for(PendingNode node = (PendingNode)actorList.nextNode((byte)1); null != node; node = (PendingNode)actorList.takeNext((byte) -30)) {
            if (null != node.primaryModel) {
               EffectManager.soundMixer.removeSound(node.primaryModel);
               node.primaryModel = null;
            }

            node.unlinkChecked(-885011308);
         }

         for(PendingNode node = (PendingNode)pendingQueue.firstNode((byte)1); node != null; node = (PendingNode)pendingQueue.nextNode(541265967)) {
            if (null != node.primaryModel) {
               EffectManager.soundMixer.removeSound(node.primaryModel);
               node.primaryModel = null;
            }

            node.unlinkChecked(-885011308);
         }
      }

   }

   /**
    * Re-reads only the object and actor nodes that carry needsRefresh. Npc nodes are never visited
    * here, and spawnOrRefreshNpc refreshes them one at a time.
    */
   public static void refreshFlagged() {
      for(PendingNode node = (PendingNode)objectList.nextNode((byte)1); null != node; node = (PendingNode)objectList.takeNext((byte) -100)) {
         if (node.needsRefresh) {
            node.refreshDefinition(1965792983);
         }
      }

      for(PendingNode node = (PendingNode)actorList.nextNode((byte)1); null != node; node = (PendingNode)actorList.takeNext((byte) 42)) {
         if (node.needsRefresh) {
            node.refreshDefinition(1960124020);
         }
      }

   }

   /**
    * Per-frame pass with the listener's plane, its x and y in scene units, and the elapsed ticks.
    * Object nodes go straight to SceneSetup.updateSpotEffect. Actor and npc nodes first update
    * their sample and rectangle.
    */
   public static void updateAndDraw(int plane, int x, int y, int ticks) {
      for(PendingNode node = (PendingNode)objectList.nextNode((byte)1); null != node; node = (PendingNode)objectList.takeNext((byte)79)) {
         SceneSetup.updateSpotEffect(node, plane, x, y, ticks, -1691575133);
      }

      PendingNode node;
      int animGroup;
      int seqId;
      for(node = (PendingNode)actorList.nextNode((byte)1); null != node; node = (PendingNode)actorList.takeNext((byte) -70)) {
         // 0 while idle, 2 or 3 for the two animation sets of the definition, 1 otherwise
         animGroup = 1;
         Definition def = node.player.getDefinition( -252909464);
         seqId = node.player.idleController.getSequenceId( -1740828180);
         if (seqId != -1 && !node.player.idleController.finished) {
            if (seqId != def.offsetX * -721962823 && seqId != def.offsetY * 981185989 && seqId != 995701531 * def.colorLevel && seqId != def.offsetZ * 1593196873) {
               if (seqId == def.shadowLevel * 980532487 || seqId == def.scaleY * 1964164513 || seqId == def.scaleX * 16342619 || seqId == def.scaleZ * -218937745) {
                  animGroup = 3;
               }
            } else {
               animGroup = 2;
            }
         } else {
            animGroup = 0;
         }

         // The sample is re-picked only when the group changed since it was last applied.
         if (-395176751 * node.state != animGroup) {
            int slotIndex = ComponentMatcher.getSlotIndex(node.player, (byte) -15);
            Definition2 npcDef = node.player.npcDef;
            if (null != npcDef.multiVarbitIds) {
               npcDef = npcDef.resolveChild(EntityDefinition2.defaultConfig, (byte) 75);
            }

            // With no active variant, or a slot of -1, the node drops its sample and solid flag
            // and accepts the new group at once.
            if (npcDef == null || -1 == slotIndex) {
               node.animId = -1700116199;
               node.solid = false;
               node.state = animGroup * 2098906161;
            } else if (node.animId * -867631913 == slotIndex && npcDef.isMirror == node.solid) {
               node.state = animGroup * 2098906161;
               node.timeLeft = npcDef.mapIconIndex * -1204291631;
            } else {
               // A different sample is needed while one plays: timeLeft is lowered on each pass
               // until it reaches zero or below, and only then is the sound removed. state stays
               // unchanged until the reset, so later passes see the mismatch again and keep
               // counting down.
               boolean reset = false;
               if (null != node.primaryModel) {
                  node.timeLeft -= 1478126080;
                  if (node.timeLeft * -924476131 <= 0) {
                     EffectManager.soundMixer.removeSound(node.primaryModel);
                     node.primaryModel = null;
                     reset = true;
                  }
               } else {
                  reset = true;
               }

               // The reset loads the new id and solid flag and clears the cached stream and
               // buffer, so drawObject loads the new sample from scratch.
               if (reset) {
                  node.timeLeft = npcDef.mapIconIndex * -1204291631;
                  node.cachedModel = null;
                  node.sourceModel = null;
                  node.animId = slotIndex * 1700116199;
                  node.solid = npcDef.isMirror;
                  node.state = animGroup * 2098906161;
               }
            }
         }

         // The rectangle follows the entity: it runs from the transform position to that position
         // plus getDepth << 8. For example, a depth of 2 makes it 512 units wide on each axis.
         Location location = node.player.getTransform().position;
         node.minX = (int)location.x * 1385174137;
         node.maxX = ((int)location.x + (node.player.getDepth((byte) -101) << 8)) * 1147795041;
         node.minY = (int)location.z * -1912834371;
         node.maxY = ((int)location.z + (node.player.getDepth((byte) -41) << 8)) * 1628424279;
         node.plane = node.player.plane * 1694731095;
         SceneSetup.updateSpotEffect(node, plane, x, y, ticks, -1036568169);
      }

      // Npc nodes go through the same grouping, using each npc's own definition and
      // idleController.
      for(node = (PendingNode)pendingQueue.firstNode((byte)1); null != node; node = (PendingNode)pendingQueue.nextNode(541265967)) {
         animGroup = 1;
         Definition def = node.npc.getDefinition( 1102520354);
         seqId = node.npc.idleController.getSequenceId( -1209737578);
         if (-1 != seqId && !node.npc.idleController.finished) {
            if (seqId != def.offsetX * -721962823 && seqId != def.offsetY * 981185989 && seqId != 995701531 * def.colorLevel && seqId != def.offsetZ * 1593196873) {
               if (seqId == def.shadowLevel * 980532487 || seqId == def.scaleY * 1964164513 || seqId == def.scaleX * 16342619 || seqId == def.scaleZ * -218937745) {
                  animGroup = 3;
               }
            } else {
               animGroup = 2;
            }
         } else {
            animGroup = 0;
         }

         // This works the same as the actor branch, except that the sample comes from
         // getNpcModelType and solid from npc.wasRunning. There is no
         // unresolved-definition case.
         if (-395176751 * node.state != animGroup) {
            int slotIndex = PendingNode.getNpcModelType(node.npc);
            if (node.animId * -867631913 == slotIndex && node.solid == node.npc.wasRunning) {
               node.timeLeft = 436644029 * node.npc.statFive;
               node.state = animGroup * 2098906161;
            } else {
               boolean reset = false;
               if (null != node.primaryModel) {
                  node.timeLeft -= 1478126080;
                  if (node.timeLeft * -924476131 <= 0) {
                     EffectManager.soundMixer.removeSound(node.primaryModel);
                     node.primaryModel = null;
                     reset = true;
                  }
               } else {
                  reset = true;
               }

               if (reset) {
                  node.timeLeft = 436644029 * node.npc.statFive;
                  node.cachedModel = null;
                  node.sourceModel = null;
                  node.animId = slotIndex * 1700116199;
                  node.solid = node.npc.wasRunning;
                  node.state = animGroup * 2098906161;
               }
            }
         }

         Location location = node.npc.getTransform().position;
         node.minX = (int)location.x * 1385174137;
         node.maxX = ((int)location.x + (node.npc.getDepth((byte) -82) << 8)) * 1147795041;
         node.minY = (int)location.z * -1912834371;
         node.maxY = ((int)location.z + (node.npc.getDepth((byte) -64) << 8)) * 1628424279;
         node.plane = 1694731095 * node.npc.plane;
         SceneSetup.updateSpotEffect(node, plane, x, y, ticks, -90341592);
      }

   }

   void updateFromDefinition() {
      int previousAnimId = -867631913 * this.animId;
      boolean previousSolid = this.solid;
      if (null != this.objectDef) {
         // The source choice here matches refreshDefinition: nullSource in gameMode 3, otherwise
         // defaultConfig.
         MapTile resolved = this.objectDef.resolve(1249333793 * client.gameMode == 3 ? ArchiveManager.nullSource : EntityDefinition2.defaultConfig, -1021512789);
         if (null != resolved) {
            this.animId = -707393737 * resolved.animId;
            this.solid = resolved.solid;
            this.radius = (resolved.radius * 1036570545 << 9) * -922469399;
            this.timeLeft = resolved.timeLeft * 2012125615;
            this.minRange = resolved.minDelay * -1970394717;
            this.maxRange = -594526551 * resolved.maxDelay;
            this.soundEffects = resolved.soundIds;
            this.randomizeSounds = resolved.randomizeSounds;
            this.maxScale = resolved.maxScale * -1247710461;
            this.minScale = resolved.minScale * 1915791169;
         } else {
            this.animId = -1700116199;
            this.solid = false;
            this.radius = 0;
            this.timeLeft = 0;
            this.minRange = 0;
            this.maxRange = 0;
            this.soundEffects = null;
            this.randomizeSounds = false;
            this.maxScale = -1351010048;
            this.minScale = 1123213568;
            this.offset = 0;
         }
      } else if (null != this.player) {
         // Player settings are applied only when the slot index changed.
         int slotIndex = ComponentMatcher.getSlotIndex(this.player, (byte)6);
         if (previousAnimId != slotIndex) {
            this.animId = slotIndex * 1700116199;
            Definition2 def = this.player.npcDef;
            if (null != def.multiVarbitIds) {
               def = def.resolveChild(EntityDefinition2.defaultConfig, (byte)25);
            }

            if (null != def) {
               this.radius = -922469399 * (def.multiDefault * 875944637 << 9);
               this.offset = (-438142147 * def.rotationOffset << 9) * 76232693;
               this.timeLeft = def.mapIconIndex * -1204291631;
               this.solid = def.isMirror;
               this.maxScale = def.fogColor * 1485534509;
               this.minScale = def.fogDensity * 1037482599;
            } else {
               this.offset = 0;
               this.radius = 0;
               this.timeLeft = 0;
               this.solid = this.player.npcDef.isMirror;
               this.maxScale = -1351010048;
               this.minScale = 1123213568;
            }
         }
      } else if (this.npc != null) {
         // Npc nodes always re-read their settings from getNpcModelType and the npc's fields.
         this.animId = PendingNode.getNpcModelType(this.npc) * 1700116199;
         this.solid = this.npc.wasRunning;
         this.radius = (this.npc.dirtyCount * 13697955 << 9) * -922469399;
         this.offset = 0;
         this.timeLeft = 436644029 * this.npc.statFive;
         this.maxScale = -1351010048;
         this.minScale = 1123213568;
      }

      // Dropping the primary sound and its caches only on a change lets a sound with unchanged
      // settings keep playing.
      if (previousAnimId != -867631913 * this.animId || this.solid != previousSolid) {
         if (this.primaryModel != null) {
            EffectManager.soundMixer.removeSound(this.primaryModel);
            this.primaryModel = null;
            this.cachedModel = null;
            this.sourceModel = null;
         }
      }

   }

   /**
    * Picks among statOne to statFour by the same animation groups and precedence as
    * getNpcModelType, so it returns the same value for the same npc state.
    */
   static int getNpcAnimIndex(SlotContext npc) {
      int result = npc.statThree * 1488262485;
      Definition def = npc.getDefinition( 1655572139);
      int seqId = npc.idleController.getSequenceId( -1553688560);
      if (-1 != seqId && !npc.idleController.finished) {
         if (seqId != def.offsetX * -721962823 && seqId != def.offsetY * 981185989 && seqId != def.colorLevel * 995701531 && seqId != def.offsetZ * 1593196873) {
            if (seqId == def.shadowLevel * 980532487 || seqId == def.scaleY * 1964164513 || seqId == def.scaleX * 16342619 || seqId == def.scaleZ * -218937745) {
               result = -1831210113 * npc.statTwo;
            }
         } else {
            result = npc.statFour * -860179375;
         }
      } else {
         result = 2115252915 * npc.statOne;
      }

      return result;
   }

   /**
    * Creates one node and stores it in a single collection: objects before players, players before
    * npcs. When all three sources are null, nothing is stored. x and y are tile coordinates, and
    * each is shifted into scene units.
    */
   public static void addObject(int plane, int x, int y, int rotation, MapTile objectDef, NpcActor player, SlotContext npc) {
      PendingNode node = new PendingNode();
      node.plane = plane * 1694731095;
      node.minX = (x << 9) * 1385174137;
      node.minY = (y << 9) * -1912834371;
      if (objectDef != null) {
         node.objectDef = objectDef;
         int sizeX = objectDef.sizeX * -722332407;
         int sizeY = objectDef.sizeY * -324054227;
         // Rotations 1 and 3 swap the footprint. For example, a 2 by 1 object at tile (10, 20)
         // with rotation 1 spans x 5120 to 5632 and y 10240 to 11264.
         if (rotation == 1 || 3 == rotation) {
            sizeX = objectDef.sizeY * -324054227;
            sizeY = -722332407 * objectDef.sizeX;
         }

         node.maxX = 1147795041 * (sizeX + x << 9);
         node.maxY = (y + sizeY << 9) * 1628424279;
         node.animId = objectDef.animId * -707393737;
         node.solid = objectDef.solid;
         node.radius = -922469399 * (objectDef.radius * 1036570545 << 9);
         node.timeLeft = objectDef.timeLeft * 2012125615;
         node.minRange = objectDef.minDelay * -1970394717;
         node.maxRange = -594526551 * objectDef.maxDelay;
         node.soundEffects = objectDef.soundIds;
         node.randomizeSounds = objectDef.randomizeSounds;
         node.maxScale = objectDef.maxScale * -1247710461;
         node.minScale = objectDef.minScale * 1915791169;
         node.offset = (-2001176683 * objectDef.offset << 9) * 76232693;
         // An object with transformIds is flagged for later refreshes and resolved at once, so its
         // active variant's values replace the base values just copied.
         if (objectDef.transformIds != null) {
            node.needsRefresh = true;
            node.refreshDefinition(2010663004);
         }

         // The first extra sound waits a random delay. For example, a minDelay of 100 and a
         // maxDelay of 300 give a delay from 100 to 299.
         if (node.soundEffects != null) {
            node.delayTimer = (1687123727 * node.minRange + (int)(Math.random() * (double)(1869898663 * node.maxRange - 1687123727 * node.minRange))) * -2029426955;
         }

         objectList.linkLast(node, 1976546081);
      } else if (player != null) {
         node.player = player;
         Definition2 def = player.npcDef;
         // A player with variants is flagged for refresh. If no variant is active, only minX and
         // minY are set and radius stays 0, so the node is silent until a refresh.
         if (null != def.multiVarbitIds) {
            node.needsRefresh = true;
            def = def.resolveChild(EntityDefinition2.defaultConfig, (byte)116);
         }

         if (def != null) {
            // The footprint is square, mapIcon tiles on each axis.
            node.maxX = 1147795041 * (x + def.mapIcon * 1221601589 << 9);
            node.maxY = (y + def.mapIcon * 1221601589 << 9) * 1628424279;
            node.animId = ComponentMatcher.getSlotIndex(player, (byte) -78) * 1700116199;
            node.solid = def.isMirror;
            node.radius = -922469399 * (def.multiDefault * 875944637 << 9);
            node.timeLeft = def.mapIconIndex * -1204291631;
            node.maxScale = def.fogColor * 1485534509;
            node.minScale = def.fogDensity * 1037482599;
            node.offset = (-438142147 * def.rotationOffset << 9) * 76232693;
         }

         actorList.linkLast(node, 2008136422);
      } else if (npc != null) {
         node.npc = npc;
         // An npc rectangle spans getDepth tiles on each axis. The node is keyed by npc.index, so
         // the remove and refresh methods can find it by lookup.
         node.maxX = (x + npc.getDepth((byte) -25) << 9) * 1147795041;
         node.maxY = (y + npc.getDepth((byte) -29) << 9) * 1628424279;
         node.animId = PendingNode.getNpcModelType(npc) * 1700116199;
         node.solid = npc.wasRunning;
         node.radius = (npc.dirtyCount * 13697955 << 9) * -922469399;
         node.timeLeft = 436644029 * npc.statFive;
         node.maxScale = -1351010048;
         node.minScale = 1123213568;
         node.offset = 0;
         pendingQueue.insertNode(node, npc.index * -1555217709);
      }

   }

   /**
    * Removes the first object node that matches on plane, tile origin and definition id, stopping
    * both of its sounds. Later nodes at the same spot are left in place.
    */
   public static void removeMatching(int plane, int x, int y, MapTile objectDef) {
      PendingNode node;
      for(node = (PendingNode)objectList.nextNode((byte)1); null != node; node = (PendingNode)objectList.takeNext((byte)80)) {
         // The stored minX and minY are compared with the tile coordinates shifted by 9, the same
         // conversion addObject used.
         if (-1625386905 * node.plane == plane && x << 9 == node.minX * -1270737463 && node.minY * -1258638187 == y << 9 && objectDef.id * 1053199803 == node.objectDef.id * 1053199803) {
            if (node.primaryModel != null) {
               EffectManager.soundMixer.removeSound(node.primaryModel);
               node.primaryModel = null;
            }

            if (node.secondaryModel != null) {
               EffectManager.soundMixer.removeSound(node.secondaryModel);
               node.secondaryModel = null;
            }

            node.unlinkChecked(-885011308);
            break;
         }
      }

   }

   /**
    * Matches by reference on player, removes the primary sound from the mixer, and unlinks only
    * the first matching node.
    */
   public static void removeForPlayer(NpcActor player) {
      for(PendingNode node = (PendingNode)actorList.nextNode((byte)1); node != null; node = (PendingNode)actorList.takeNext((byte) -87)) {
         if (node.player == player) {
            if (node.primaryModel != null) {
               EffectManager.soundMixer.removeSound(node.primaryModel);
               node.primaryModel = null;
            }

            node.unlinkChecked(-885011308);
            break;
         }
      }

   }

   /**
    * Builds and stores the node exactly as addObject does, with the same precedence, the same
    * rotation swap and the same random first delay.
    */
   public static void addObjectTimed(int plane, int x, int y, int rotation, MapTile objectDef, NpcActor player, SlotContext npc) {
      PendingNode node = new PendingNode();
      node.plane = plane * 1694731095;
      node.minX = (x << 9) * 1385174137;
      node.minY = (y << 9) * -1912834371;
      if (objectDef != null) {
         node.objectDef = objectDef;
         int sizeX = objectDef.sizeX * -722332407;
         int sizeY = objectDef.sizeY * -324054227;
         if (rotation == 1 || 3 == rotation) {
            sizeX = objectDef.sizeY * -324054227;
            sizeY = -722332407 * objectDef.sizeX;
         }

         node.maxX = 1147795041 * (sizeX + x << 9);
         node.maxY = (y + sizeY << 9) * 1628424279;
         node.animId = objectDef.animId * -707393737;
         node.solid = objectDef.solid;
         node.radius = -922469399 * (objectDef.radius * 1036570545 << 9);
         node.timeLeft = objectDef.timeLeft * 2012125615;
         node.minRange = objectDef.minDelay * -1970394717;
         node.maxRange = -594526551 * objectDef.maxDelay;
         node.soundEffects = objectDef.soundIds;
         node.randomizeSounds = objectDef.randomizeSounds;
         node.maxScale = objectDef.maxScale * -1247710461;
         node.minScale = objectDef.minScale * 1915791169;
         node.offset = (-2001176683 * objectDef.offset << 9) * 76232693;
         // As in addObject, transformIds cause an immediate resolve and set needsRefresh for
         // refreshFlagged.
         if (objectDef.transformIds != null) {
            node.needsRefresh = true;
            node.refreshDefinition(2012348717);
         }

         if (node.soundEffects != null) {
            node.delayTimer = (1687123727 * node.minRange + (int)(Math.random() * (double)(1869898663 * node.maxRange - 1687123727 * node.minRange))) * -2029426955;
         }

         objectList.linkLast(node, 2075826764);
      } else if (player != null) {
         node.player = player;
         Definition2 def = player.npcDef;
         if (null != def.multiVarbitIds) {
            node.needsRefresh = true;
            def = def.resolveChild(EntityDefinition2.defaultConfig, (byte)82);
         }

         if (def != null) {
            node.maxX = 1147795041 * (x + def.mapIcon * 1221601589 << 9);
            node.maxY = (y + def.mapIcon * 1221601589 << 9) * 1628424279;
            node.animId = ComponentMatcher.getSlotIndex(player, (byte) 76) * 1700116199;
            node.solid = def.isMirror;
            node.radius = -922469399 * (def.multiDefault * 875944637 << 9);
            node.timeLeft = def.mapIconIndex * -1204291631;
            node.maxScale = def.fogColor * 1485534509;
            node.minScale = def.fogDensity * 1037482599;
            node.offset = (-438142147 * def.rotationOffset << 9) * 76232693;
         }

         actorList.linkLast(node, 2011585487);
      } else if (npc != null) {
         // The npc branch fills the rectangle, the sound settings and the index key just as
         // addObject does.
         node.npc = npc;
         node.maxX = (x + npc.getDepth((byte) -64) << 9) * 1147795041;
         node.maxY = (y + npc.getDepth((byte) -63) << 9) * 1628424279;
         node.animId = PendingNode.getNpcModelType(npc) * 1700116199;
         node.solid = npc.wasRunning;
         node.radius = (npc.dirtyCount * 13697955 << 9) * -922469399;
         node.timeLeft = 436644029 * npc.statFive;
         node.maxScale = -1351010048;
         node.minScale = 1123213568;
         node.offset = 0;
         pendingQueue.insertNode(node, npc.index * -1555217709);
      }

   }

   /**
    * Finds the npc's node by index key. If there is one, its primary sound is stopped and it is
    * unlinked. If there is none, the call does nothing.
    */
   public static void removeForNpc(SlotContext npc) {
      PendingNode node = (PendingNode)pendingQueue.findByKey(-1555217709 * npc.index);
      if (node != null) {
         if (null != node.primaryModel) {
            EffectManager.soundMixer.removeSound(node.primaryModel);
            node.primaryModel = null;
         }

         node.unlinkChecked(-885011308);
      }

   }

   /**
    * Does the same lookup and removal as removeForNpc: stop the primary sound, then unlink.
    */
   public static void clearNpcObject(SlotContext npc) {
      PendingNode node = (PendingNode)pendingQueue.findByKey(-1555217709 * npc.index);
      if (node != null) {
         if (null != node.primaryModel) {
            EffectManager.soundMixer.removeSound(node.primaryModel);
            node.primaryModel = null;
         }

         node.unlinkChecked(-885011308);
      }

   }

   /**
    * With no node keyed under npc.index, the npc goes to Position.spawnObject at historyX[0],
    * historyY[0] with rotation 0. Otherwise its settings are re-read.
    */
   public static void spawnOrRefreshNpc(SlotContext npc) {
      PendingNode node = (PendingNode)pendingQueue.findByKey(npc.index * -1555217709);
      if (node == null) {
         Position.spawnObject(npc.plane, npc.historyX[0], npc.historyY[0], 0, null, null, npc, 477107005);
      } else {
         // The guard value is above the threshold in refreshDefinition, so the full re-read runs.
         node.refreshDefinition(2110439818);
      }

   }

   /**
    * Chooses among the four multiVarbit values by animation group: A when idle, D for the first
    * group, B for the second group, and C otherwise. It returns -1 when the variant cannot be
    * resolved.
    */
   static int getPlayerFootprint(NpcActor player) {
      Definition2 npcDef = player.npcDef;
      if (npcDef.multiVarbitIds != null) {
         npcDef = npcDef.resolveChild(EntityDefinition2.defaultConfig, (byte)15);
         if (null == npcDef) {
            return -1;
         }
      }

      int result = npcDef.multiVarbitC * 792063765;
      Definition def = player.getDefinition( -1922233438);
      int seqId = player.idleController.getSequenceId( -1836869906);
      if (-1 != seqId && !player.idleController.finished) {
         if (seqId != def.offsetX * -721962823 && seqId != def.offsetY * 981185989 && seqId != def.colorLevel * 995701531 && seqId != def.offsetZ * 1593196873) {
            if (seqId == def.shadowLevel * 980532487 || seqId == def.scaleY * 1964164513 || seqId == def.scaleX * 16342619 || seqId == def.scaleZ * -218937745) {
               result = npcDef.multiVarbitB * -1622154403;
            }
         } else {
            result = npcDef.multiVarbitD * 1423114081;
         }
      } else {
         result = npcDef.multiVarbitA * 934903685;
      }

      return result;
   }

   /**
    * Makes the same variant resolution and group choice as getPlayerFootprint, so for the same
    * player it returns the same value.
    */
   static int getPlayerExtent(NpcActor player) {
      Definition2 npcDef = player.npcDef;
      if (npcDef.multiVarbitIds != null) {
         npcDef = npcDef.resolveChild(EntityDefinition2.defaultConfig, (byte)21);
         if (null == npcDef) {
            return -1;
         }
      }

      int result = npcDef.multiVarbitC * 792063765;
      Definition def = player.getDefinition( 274222097);
      int seqId = player.idleController.getSequenceId( -420652025);
      if (-1 != seqId && !player.idleController.finished) {
         if (seqId != def.offsetX * -721962823 && seqId != def.offsetY * 981185989 && seqId != def.colorLevel * 995701531 && seqId != def.offsetZ * 1593196873) {
            if (seqId == def.shadowLevel * 980532487 || seqId == def.scaleY * 1964164513 || seqId == def.scaleX * 16342619 || seqId == def.scaleZ * -218937745) {
               result = npcDef.multiVarbitB * -1622154403;
            }
         } else {
            result = npcDef.multiVarbitD * 1423114081;
         }
      } else {
         result = npcDef.multiVarbitA * 934903685;
      }

      return result;
   }

   /**
    * Uses the same A, B, C, D selection as getPlayerFootprint and getPlayerExtent, including the
    * -1 result when no variant is active.
    */
   static int getPlayerHeight(NpcActor player) {
      Definition2 npcDef = player.npcDef;
      if (npcDef.multiVarbitIds != null) {
         npcDef = npcDef.resolveChild(EntityDefinition2.defaultConfig, (byte)96);
         if (null == npcDef) {
            return -1;
         }
      }

      int result = npcDef.multiVarbitC * 792063765;
      Definition def = player.getDefinition( 1962072163);
      int seqId = player.idleController.getSequenceId( -1154920690);
      if (-1 != seqId && !player.idleController.finished) {
         if (seqId != def.offsetX * -721962823 && seqId != def.offsetY * 981185989 && seqId != def.colorLevel * 995701531 && seqId != def.offsetZ * 1593196873) {
            if (seqId == def.shadowLevel * 980532487 || seqId == def.scaleY * 1964164513 || seqId == def.scaleX * 16342619 || seqId == def.scaleZ * -218937745) {
               result = npcDef.multiVarbitB * -1622154403;
            }
         } else {
            result = npcDef.multiVarbitD * 1423114081;
         }
      } else {
         result = npcDef.multiVarbitA * 934903685;
      }

      return result;
   }

   /**
    * Makes the same stat choice as getNpcModelType: statOne when idle, statFour or statTwo for the
    * two groups, statThree otherwise.
    */
   static int getNpcCursor(SlotContext npc) {
      int result = npc.statThree * 1488262485;
      Definition def = npc.getDefinition( -1273105515);
      int seqId = npc.idleController.getSequenceId( -81121422);
      if (-1 != seqId && !npc.idleController.finished) {
         if (seqId != def.offsetX * -721962823 && seqId != def.offsetY * 981185989 && seqId != def.colorLevel * 995701531 && seqId != def.offsetZ * 1593196873) {
            if (seqId == def.shadowLevel * 980532487 || seqId == def.scaleY * 1964164513 || seqId == def.scaleX * 16342619 || seqId == def.scaleZ * -218937745) {
               result = -1831210113 * npc.statTwo;
            }
         } else {
            result = npc.statFour * -860179375;
         }
      } else {
         result = 2115252915 * npc.statOne;
      }

      return result;
   }

   /**
    * Re-reads the node's settings as updateFromDefinition does, and drops the primary sound when
    * its id or solid flag changed.
    */
   void updateFromEntity() {
      int previousAnimId = -867631913 * this.animId;
      boolean previousSolid = this.solid;
      if (null != this.objectDef) {
         MapTile resolved = this.objectDef.resolve(1249333793 * client.gameMode == 3 ? ArchiveManager.nullSource : EntityDefinition2.defaultConfig, -1111234238);
         if (null != resolved) {
            this.animId = -707393737 * resolved.animId;
            this.solid = resolved.solid;
            this.radius = (resolved.radius * 1036570545 << 9) * -922469399;
            this.timeLeft = resolved.timeLeft * 2012125615;
            this.minRange = resolved.minDelay * -1970394717;
            this.maxRange = -594526551 * resolved.maxDelay;
            this.soundEffects = resolved.soundIds;
            this.randomizeSounds = resolved.randomizeSounds;
            this.maxScale = resolved.maxScale * -1247710461;
            this.minScale = resolved.minScale * 1915791169;
         } else {
            this.animId = -1700116199;
            this.solid = false;
            this.radius = 0;
            this.timeLeft = 0;
            this.minRange = 0;
            this.maxRange = 0;
            this.soundEffects = null;
            this.randomizeSounds = false;
            this.maxScale = -1351010048;
            this.minScale = 1123213568;
            this.offset = 0;
         }
      } else if (null != this.player) {
         int slotIndex = ComponentMatcher.getSlotIndex(this.player, (byte)55);
         if (previousAnimId != slotIndex) {
            this.animId = slotIndex * 1700116199;
            Definition2 def = this.player.npcDef;
            if (null != def.multiVarbitIds) {
               def = def.resolveChild(EntityDefinition2.defaultConfig, (byte)41);
            }

            if (null != def) {
               this.radius = -922469399 * (def.multiDefault * 875944637 << 9);
               this.offset = (-438142147 * def.rotationOffset << 9) * 76232693;
               this.timeLeft = def.mapIconIndex * -1204291631;
               this.solid = def.isMirror;
               this.maxScale = def.fogColor * 1485534509;
               this.minScale = def.fogDensity * 1037482599;
            } else {
               this.offset = 0;
               this.radius = 0;
               this.timeLeft = 0;
               this.solid = this.player.npcDef.isMirror;
               this.maxScale = -1351010048;
               this.minScale = 1123213568;
            }
         }
      } else if (this.npc != null) {
         this.animId = PendingNode.getNpcModelType(this.npc) * 1700116199;
         this.solid = this.npc.wasRunning;
         this.radius = (this.npc.dirtyCount * 13697955 << 9) * -922469399;
         this.offset = 0;
         this.timeLeft = 436644029 * this.npc.statFive;
         this.maxScale = -1351010048;
         this.minScale = 1123213568;
      }

      if (previousAnimId != -867631913 * this.animId || this.solid != previousSolid) {
         if (this.primaryModel != null) {
            EffectManager.soundMixer.removeSound(this.primaryModel);
            this.primaryModel = null;
            this.cachedModel = null;
            this.sourceModel = null;
         }
      }

   }

   /**
    * Follows the same flow as updateFromEntity: snapshot, re-read by source kind, then drop the
    * primary sound and its caches on change.
    */
   void updateState() {
      int previousAnimId = -867631913 * this.animId;
      boolean previousSolid = this.solid;
      if (null != this.objectDef) {
         MapTile resolved = this.objectDef.resolve(1249333793 * client.gameMode == 3 ? ArchiveManager.nullSource : EntityDefinition2.defaultConfig, -1232990088);
         if (null != resolved) {
            this.animId = -707393737 * resolved.animId;
            this.solid = resolved.solid;
            this.radius = (resolved.radius * 1036570545 << 9) * -922469399;
            this.timeLeft = resolved.timeLeft * 2012125615;
            this.minRange = resolved.minDelay * -1970394717;
            this.maxRange = -594526551 * resolved.maxDelay;
            this.soundEffects = resolved.soundIds;
            this.randomizeSounds = resolved.randomizeSounds;
            this.maxScale = resolved.maxScale * -1247710461;
            this.minScale = resolved.minScale * 1915791169;
         } else {
            this.animId = -1700116199;
            this.solid = false;
            this.radius = 0;
            this.timeLeft = 0;
            this.minRange = 0;
            this.maxRange = 0;
            this.soundEffects = null;
            this.randomizeSounds = false;
            this.maxScale = -1351010048;
            this.minScale = 1123213568;
            this.offset = 0;
         }
      } else if (null != this.player) {
         int slotIndex = ComponentMatcher.getSlotIndex(this.player, (byte) -73);
         if (previousAnimId != slotIndex) {
            this.animId = slotIndex * 1700116199;
            Definition2 def = this.player.npcDef;
            if (null != def.multiVarbitIds) {
               def = def.resolveChild(EntityDefinition2.defaultConfig, (byte)16);
            }

            if (null != def) {
               this.radius = -922469399 * (def.multiDefault * 875944637 << 9);
               this.offset = (-438142147 * def.rotationOffset << 9) * 76232693;
               this.timeLeft = def.mapIconIndex * -1204291631;
               this.solid = def.isMirror;
               this.maxScale = def.fogColor * 1485534509;
               this.minScale = def.fogDensity * 1037482599;
            } else {
               this.offset = 0;
               this.radius = 0;
               this.timeLeft = 0;
               this.solid = this.player.npcDef.isMirror;
               this.maxScale = -1351010048;
               this.minScale = 1123213568;
            }
         }
      } else if (this.npc != null) {
         this.animId = PendingNode.getNpcModelType(this.npc) * 1700116199;
         this.solid = this.npc.wasRunning;
         this.radius = (this.npc.dirtyCount * 13697955 << 9) * -922469399;
         this.offset = 0;
         this.timeLeft = 436644029 * this.npc.statFive;
         this.maxScale = -1351010048;
         this.minScale = 1123213568;
      }

      if (previousAnimId != -867631913 * this.animId || this.solid != previousSolid) {
         if (this.primaryModel != null) {
            EffectManager.soundMixer.removeSound(this.primaryModel);
            this.primaryModel = null;
            this.cachedModel = null;
            this.sourceModel = null;
         }
      }

   }

   /**
    * Runs the same per-frame pass as updateAndDraw: objects pass straight through, while actors
    * and npcs re-pick their sample by group and follow the entity before the spot-effect update.
    */
   public static void updateAndDrawAll(int plane, int x, int y, int ticks) {
      for(PendingNode node = (PendingNode)objectList.nextNode((byte)1); null != node; node = (PendingNode)objectList.takeNext((byte) -14)) {
         SceneSetup.updateSpotEffect(node, plane, x, y, ticks, -1163648920);
      }

      PendingNode node;
      int animGroup;
      int seqId;
      for(node = (PendingNode)actorList.nextNode((byte)1); null != node; node = (PendingNode)actorList.takeNext((byte)15)) {
         animGroup = 1;
         Definition def = node.player.getDefinition( -1590503124);
         seqId = node.player.idleController.getSequenceId( -941656454);
         if (seqId != -1 && !node.player.idleController.finished) {
            if (seqId != def.offsetX * -721962823 && seqId != def.offsetY * 981185989 && seqId != 995701531 * def.colorLevel && seqId != def.offsetZ * 1593196873) {
               if (seqId == def.shadowLevel * 980532487 || seqId == def.scaleY * 1964164513 || seqId == def.scaleX * 16342619 || seqId == def.scaleZ * -218937745) {
                  animGroup = 3;
               }
            } else {
               animGroup = 2;
            }
         } else {
            animGroup = 0;
         }

         if (-395176751 * node.state != animGroup) {
            int slotIndex = ComponentMatcher.getSlotIndex(node.player, (byte)38);
            Definition2 npcDef = node.player.npcDef;
            if (null != npcDef.multiVarbitIds) {
               npcDef = npcDef.resolveChild(EntityDefinition2.defaultConfig, (byte)56);
            }

            if (npcDef == null || -1 == slotIndex) {
               node.animId = -1700116199;
               node.solid = false;
               node.state = animGroup * 2098906161;
            } else if (node.animId * -867631913 == slotIndex && npcDef.isMirror == node.solid) {
               node.state = animGroup * 2098906161;
               node.timeLeft = npcDef.mapIconIndex * -1204291631;
            } else {
               boolean reset = false;
               if (null != node.primaryModel) {
                  // The countdown keeps the old sample playing until timeLeft is used up, and
                  // state stays stale so the countdown continues on the next pass.
                  node.timeLeft -= 1478126080;
                  if (node.timeLeft * -924476131 <= 0) {
                     EffectManager.soundMixer.removeSound(node.primaryModel);
                     node.primaryModel = null;
                     reset = true;
                  }
               } else {
                  reset = true;
               }

               if (reset) {
                  node.timeLeft = npcDef.mapIconIndex * -1204291631;
                  node.cachedModel = null;
                  node.sourceModel = null;
                  node.animId = slotIndex * 1700116199;
                  node.solid = npcDef.isMirror;
                  node.state = animGroup * 2098906161;
               }
            }
         }

         // The rectangle is moved to the transform position on every pass, whatever the group.
         Location location = node.player.getTransform().position;
         node.minX = (int)location.x * 1385174137;
         node.maxX = ((int)location.x + (node.player.getDepth((byte) -87) << 8)) * 1147795041;
         node.minY = (int)location.z * -1912834371;
         node.maxY = ((int)location.z + (node.player.getDepth((byte) -39) << 8)) * 1628424279;
         node.plane = node.player.plane * 1694731095;
         SceneSetup.updateSpotEffect(node, plane, x, y, ticks, -1387613405);
      }

      for(node = (PendingNode)pendingQueue.firstNode((byte)1); null != node; node = (PendingNode)pendingQueue.nextNode(541265967)) {
         animGroup = 1;
         Definition def = node.npc.getDefinition( -103012338);
         seqId = node.npc.idleController.getSequenceId( -1480704583);
         if (-1 != seqId && !node.npc.idleController.finished) {
            if (seqId != def.offsetX * -721962823 && seqId != def.offsetY * 981185989 && seqId != 995701531 * def.colorLevel && seqId != def.offsetZ * 1593196873) {
               if (seqId == def.shadowLevel * 980532487 || seqId == def.scaleY * 1964164513 || seqId == def.scaleX * 16342619 || seqId == def.scaleZ * -218937745) {
                  animGroup = 3;
               }
            } else {
               animGroup = 2;
            }
         } else {
            animGroup = 0;
         }

         // The npc path has no unresolved-definition case and switches samples through the same
         // countdown.
         if (-395176751 * node.state != animGroup) {
            int slotIndex = PendingNode.getNpcModelType(node.npc);
            if (-867631913 * node.animId == slotIndex && node.solid == node.npc.wasRunning) {
               node.timeLeft = 436644029 * node.npc.statFive;
               node.state = animGroup * 2098906161;
            } else {
               boolean reset = false;
               if (null != node.primaryModel) {
                  node.timeLeft -= 1478126080;
                  if (node.timeLeft * -924476131 <= 0) {
                     EffectManager.soundMixer.removeSound(node.primaryModel);
                     node.primaryModel = null;
                     reset = true;
                  }
               } else {
                  reset = true;
               }

               if (reset) {
                  node.timeLeft = 436644029 * node.npc.statFive;
                  node.cachedModel = null;
                  node.sourceModel = null;
                  node.animId = slotIndex * 1700116199;
                  node.solid = node.npc.wasRunning;
                  node.state = animGroup * 2098906161;
               }
            }
         }

         Location location = node.npc.getTransform().position;
         node.minX = (int)location.x * 1385174137;
         node.maxX = ((int)location.x + (node.npc.getDepth((byte) -61) << 8)) * 1147795041;
         node.minY = (int)location.z * -1912834371;
         node.maxY = ((int)location.z + (node.npc.getDepth((byte) -123) << 8)) * 1628424279;
         node.plane = 1694731095 * node.npc.plane;
         SceneSetup.updateSpotEffect(node, plane, x, y, ticks, -383038833);
      }

   }

   /**
    * Updates nodes exactly as updateAndDraw does, over the same three collections in the same
    * order.
    */
   public static void updateAndDrawTimed(int plane, int x, int y, int ticks) {
      for(PendingNode node = (PendingNode)objectList.nextNode((byte)1); null != node; node = (PendingNode)objectList.takeNext((byte) -41)) {
         SceneSetup.updateSpotEffect(node, plane, x, y, ticks, -1109594023);
      }

      PendingNode node;
      int animGroup;
      int seqId;
      for(node = (PendingNode)actorList.nextNode((byte)1); null != node; node = (PendingNode)actorList.takeNext((byte) -73)) {
         animGroup = 1;
         Definition def = node.player.getDefinition( -1664952717);
         seqId = node.player.idleController.getSequenceId( -323485728);
         if (seqId != -1 && !node.player.idleController.finished) {
            if (seqId != def.offsetX * -721962823 && seqId != def.offsetY * 981185989 && seqId != 995701531 * def.colorLevel && seqId != def.offsetZ * 1593196873) {
               if (seqId == def.shadowLevel * 980532487 || seqId == def.scaleY * 1964164513 || seqId == def.scaleX * 16342619 || seqId == def.scaleZ * -218937745) {
                  animGroup = 3;
               }
            } else {
               animGroup = 2;
            }
         } else {
            animGroup = 0;
         }

         if (-395176751 * node.state != animGroup) {
            int slotIndex = ComponentMatcher.getSlotIndex(node.player, (byte)54);
            Definition2 npcDef = node.player.npcDef;
            if (null != npcDef.multiVarbitIds) {
               npcDef = npcDef.resolveChild(EntityDefinition2.defaultConfig, (byte) 88);
            }

            if (npcDef == null || -1 == slotIndex) {
               node.animId = -1700116199;
               node.solid = false;
               node.state = animGroup * 2098906161;
            } else if (node.animId * -867631913 == slotIndex && npcDef.isMirror == node.solid) {
               node.state = animGroup * 2098906161;
               node.timeLeft = npcDef.mapIconIndex * -1204291631;
            } else {
               boolean reset = false;
               if (null != node.primaryModel) {
                  // While an old sample plays, each pass lowers timeLeft, and the sound is
                  // replaced only once it reaches zero or below.
                  node.timeLeft -= 1478126080;
                  if (node.timeLeft * -924476131 <= 0) {
                     EffectManager.soundMixer.removeSound(node.primaryModel);
                     node.primaryModel = null;
                     reset = true;
                  }
               } else {
                  reset = true;
               }

               if (reset) {
                  node.timeLeft = npcDef.mapIconIndex * -1204291631;
                  node.cachedModel = null;
                  node.sourceModel = null;
                  node.animId = slotIndex * 1700116199;
                  node.solid = npcDef.isMirror;
                  node.state = animGroup * 2098906161;
               }
            }
         }

         Location location = node.player.getTransform().position;
         node.minX = (int)location.x * 1385174137;
         node.maxX = ((int)location.x + (node.player.getDepth((byte) -111) << 8)) * 1147795041;
         node.minY = (int)location.z * -1912834371;
         node.maxY = ((int)location.z + (node.player.getDepth((byte) -47) << 8)) * 1628424279;
         node.plane = node.player.plane * 1694731095;
         SceneSetup.updateSpotEffect(node, plane, x, y, ticks, -514158019);
      }

      for(node = (PendingNode)pendingQueue.firstNode((byte)1); null != node; node = (PendingNode)pendingQueue.nextNode(541265967)) {
         animGroup = 1;
         Definition def = node.npc.getDefinition( -1533085841);
         seqId = node.npc.idleController.getSequenceId( -875244790);
         if (-1 != seqId && !node.npc.idleController.finished) {
            if (seqId != def.offsetX * -721962823 && seqId != def.offsetY * 981185989 && seqId != 995701531 * def.colorLevel && seqId != def.offsetZ * 1593196873) {
               if (seqId == def.shadowLevel * 980532487 || seqId == def.scaleY * 1964164513 || seqId == def.scaleX * 16342619 || seqId == def.scaleZ * -218937745) {
                  animGroup = 3;
               }
            } else {
               animGroup = 2;
            }
         } else {
            animGroup = 0;
         }

         // When the group changes, the npc's sample and running flag are compared with the stored
         // ones before anything is reset.
         if (-395176751 * node.state != animGroup) {
            int slotIndex = PendingNode.getNpcModelType(node.npc);
            if (-867631913 * node.animId == slotIndex && node.solid == node.npc.wasRunning) {
               node.timeLeft = 436644029 * node.npc.statFive;
               node.state = animGroup * 2098906161;
            } else {
               boolean reset = false;
               if (null != node.primaryModel) {
                  node.timeLeft -= 1478126080;
                  if (node.timeLeft * -924476131 <= 0) {
                     EffectManager.soundMixer.removeSound(node.primaryModel);
                     node.primaryModel = null;
                     reset = true;
                  }
               } else {
                  reset = true;
               }

               if (reset) {
                  node.timeLeft = 436644029 * node.npc.statFive;
                  node.cachedModel = null;
                  node.sourceModel = null;
                  node.animId = slotIndex * 1700116199;
                  node.solid = node.npc.wasRunning;
                  node.state = animGroup * 2098906161;
               }
            }
         }

         Location location = node.npc.getTransform().position;
         node.minX = (int)location.x * 1385174137;
         node.maxX = ((int)location.x + (node.npc.getDepth((byte) -77) << 8)) * 1147795041;
         node.minY = (int)location.z * -1912834371;
         node.maxY = ((int)location.z + (node.npc.getDepth((byte) -76) << 8)) * 1628424279;
         node.plane = 1694731095 * node.npc.plane;
         SceneSetup.updateSpotEffect(node, plane, x, y, ticks, -666219515);
      }

   }

   /**
    * Removes the first actor node whose player is this exact reference, after taking its primary
    * sound out of the mixer.
    */
   public static void removePlayerObject(NpcActor player) {
      for(PendingNode node = (PendingNode)actorList.nextNode((byte)1); node != null; node = (PendingNode)actorList.takeNext((byte) -90)) {
         if (node.player == player) {
            if (node.primaryModel != null) {
               EffectManager.soundMixer.removeSound(node.primaryModel);
               node.primaryModel = null;
            }

            node.unlinkChecked(-885011308);
            break;
         }
      }

   }

   /**
    * Runs the same three loops as updateAndDraw. Despite the name, object and npc nodes are
    * updated here too.
    */
   public static void updateAndDrawPlayers(int plane, int x, int y, int ticks) {
      for(PendingNode node = (PendingNode)objectList.nextNode((byte)1); null != node; node = (PendingNode)objectList.takeNext((byte) 0)) {
         SceneSetup.updateSpotEffect(node, plane, x, y, ticks, -638109655);
      }

      PendingNode node;
      int animGroup;
      int seqId;
      for(node = (PendingNode)actorList.nextNode((byte)1); null != node; node = (PendingNode)actorList.takeNext((byte) -3)) {
         animGroup = 1;
         Definition def = node.player.getDefinition( 354152275);
         seqId = node.player.idleController.getSequenceId( -1470616293);
         if (seqId != -1 && !node.player.idleController.finished) {
            if (seqId != def.offsetX * -721962823 && seqId != def.offsetY * 981185989 && seqId != 995701531 * def.colorLevel && seqId != def.offsetZ * 1593196873) {
               if (seqId == def.shadowLevel * 980532487 || seqId == def.scaleY * 1964164513 || seqId == def.scaleX * 16342619 || seqId == def.scaleZ * -218937745) {
                  animGroup = 3;
               }
            } else {
               animGroup = 2;
            }
         } else {
            animGroup = 0;
         }

         if (-395176751 * node.state != animGroup) {
            int slotIndex = ComponentMatcher.getSlotIndex(node.player, (byte) -12);
            Definition2 npcDef = node.player.npcDef;
            if (null != npcDef.multiVarbitIds) {
               npcDef = npcDef.resolveChild(EntityDefinition2.defaultConfig, (byte)40);
            }

            // Without an active variant or slot, the node's sample is cleared and the group is
            // accepted at once.
            if (npcDef == null || -1 == slotIndex) {
               node.animId = -1700116199;
               node.solid = false;
               node.state = animGroup * 2098906161;
            } else if (node.animId * -867631913 == slotIndex && npcDef.isMirror == node.solid) {
               node.state = animGroup * 2098906161;
               node.timeLeft = npcDef.mapIconIndex * -1204291631;
            } else {
               boolean reset = false;
               if (null != node.primaryModel) {
                  node.timeLeft -= 1478126080;
                  if (node.timeLeft * -924476131 <= 0) {
                     EffectManager.soundMixer.removeSound(node.primaryModel);
                     node.primaryModel = null;
                     reset = true;
                  }
               } else {
                  reset = true;
               }

               if (reset) {
                  node.timeLeft = npcDef.mapIconIndex * -1204291631;
                  node.cachedModel = null;
                  node.sourceModel = null;
                  node.animId = slotIndex * 1700116199;
                  node.solid = npcDef.isMirror;
                  node.state = animGroup * 2098906161;
               }
            }
         }

         Location location = node.player.getTransform().position;
         node.minX = (int)location.x * 1385174137;
         node.maxX = ((int)location.x + (node.player.getDepth((byte) -99) << 8)) * 1147795041;
         node.minY = (int)location.z * -1912834371;
         node.maxY = ((int)location.z + (node.player.getDepth((byte) -126) << 8)) * 1628424279;
         node.plane = node.player.plane * 1694731095;
         SceneSetup.updateSpotEffect(node, plane, x, y, ticks, -1740494527);
      }

      for(node = (PendingNode)pendingQueue.firstNode((byte)1); null != node; node = (PendingNode)pendingQueue.nextNode(541265967)) {
         animGroup = 1;
         Definition def = node.npc.getDefinition( -120206944);
         seqId = node.npc.idleController.getSequenceId( -1298360257);
         if (-1 != seqId && !node.npc.idleController.finished) {
            if (seqId != def.offsetX * -721962823 && seqId != def.offsetY * 981185989 && seqId != 995701531 * def.colorLevel && seqId != def.offsetZ * 1593196873) {
               if (seqId == def.shadowLevel * 980532487 || seqId == def.scaleY * 1964164513 || seqId == def.scaleX * 16342619 || seqId == def.scaleZ * -218937745) {
                  animGroup = 3;
               }
            } else {
               animGroup = 2;
            }
         } else {
            animGroup = 0;
         }

         // When the npc's group changes, the sample is re-picked through getNpcModelType and the
         // same countdown.
         if (-395176751 * node.state != animGroup) {
            int slotIndex = PendingNode.getNpcModelType(node.npc);
            if (-867631913 * node.animId == slotIndex && node.solid == node.npc.wasRunning) {
               node.timeLeft = 436644029 * node.npc.statFive;
               node.state = animGroup * 2098906161;
            } else {
               boolean reset = false;
               if (null != node.primaryModel) {
                  node.timeLeft -= 1478126080;
                  if (node.timeLeft * -924476131 <= 0) {
                     EffectManager.soundMixer.removeSound(node.primaryModel);
                     node.primaryModel = null;
                     reset = true;
                  }
               } else {
                  reset = true;
               }

               if (reset) {
                  node.timeLeft = 436644029 * node.npc.statFive;
                  node.cachedModel = null;
                  node.sourceModel = null;
                  node.animId = slotIndex * 1700116199;
                  node.solid = node.npc.wasRunning;
                  node.state = animGroup * 2098906161;
               }
            }
         }

         // The npc rectangle is rebuilt from its transform and depth on every pass.
         Location location = node.npc.getTransform().position;
         node.minX = (int)location.x * 1385174137;
         node.maxX = ((int)location.x + (node.npc.getDepth((byte) -109) << 8)) * 1147795041;
         node.minY = (int)location.z * -1912834371;
         node.maxY = ((int)location.z + (node.npc.getDepth((byte) -72) << 8)) * 1628424279;
         node.plane = 1694731095 * node.npc.plane;
         SceneSetup.updateSpotEffect(node, plane, x, y, ticks, -959718582);
      }

   }

   /**
    * Plays or silences one node for a listener at (x, y) on the given plane. The plane and
    * rectangle are tested first, then a volume with distance falloff and a stereo pan are derived,
    * and finally the primary sound and the extra sound are each started, adjusted or stopped.
    */
   static void drawObject(PendingNode node, int plane, int x, int y, int ticks) {
      // A node with no primary id and no extra sounds has nothing to play, so it returns before
      // any mixer work.
      if (-1 == node.animId * -867631913 && node.soundEffects == null) {
         return;
      }

      int distance = 0;
      // The base volume is timeLeft scaled by the area-sound level over 256. For example, a
      // timeLeft of 255 and a level of 128 give 127.
      int volume = node.timeLeft * -924476131 * ClientState3.sharedState.slotThree.getLevel((byte) 85) >> 8;
      // The distance is the sum of the x and y gaps to the nearest rectangle edge, and it is 0
      // inside the rectangle. For example, with the rectangle's x from 5120 to 5632 and the
      // listener at x 6000 with y inside, the distance is 368.
      if (x > node.maxX * 1244474785) {
         distance += x - node.maxX * 1244474785;
      } else if (x < node.minX * -1270737463) {
         distance += node.minX * -1270737463 - x;
      }

      if (y > node.maxY * 943825767) {
         distance += y - node.maxY * 943825767;
      } else if (y < -1258638187 * node.minY) {
         distance += -1258638187 * node.minY - y;
      }

      // The sound is audible only with a nonzero radius, on the same plane, within radius plus a
      // 256 margin, and while the area-sound volume is nonzero. Otherwise both sounds are stopped
      // in the else branch.
      if (0 != -854700967 * node.radius && distance - 256 <= -854700967 * node.radius && ClientState3.sharedState.slotThree.getLevel((byte) 110) != 0 && plane == node.plane * -1625386905) {
         // The 256 margin is taken off, and the result is clamped at zero, so a listener at the
         // edge of the rectangle hears full volume.
         distance -= 256;
         if (distance < 0) {
            distance = 0;
         }

         // fade the volume out across the part of the radius past the offset
         int range = node.radius * -854700967 - node.offset * -674595747;
         if (range < 0) {
            range = -854700967 * node.radius;
         }

         int scaledVolume = volume;
         int excess = distance - node.offset * -674595747;
         if (excess > 0 && range > 0) {
            scaledVolume = volume * (range - excess) / range;
         }

         ClientHolder.localPlayer.getDepth((byte) -34);
         // stereo pan from the direction of the source relative to the camera yaw
         int pan = 8192;
         int dx = (1244474785 * node.maxX + node.minX * -1270737463) / 2 - x;
         int dy = (-1258638187 * node.minY + 943825767 * node.maxY) / 2 - y;
         if (0 != dx || 0 != dy) {
            // The bearing to the centre, taken relative to the camera yaw, is masked to 0 to
            // 16383, then folded so values above 8192 mirror back and left and right are
            // symmetric.
            int angle = -(Camera.yaw * -70963409) - (int)(Math.atan2((double)dx, (double)dy) * 2607.5945876176133D) - 4096 & 16383;
            if (angle > 8192) {
               angle = 16384 - angle;
            }

            // The spread widens with distance: 8192 at 0, 16384 at 4096 or more. For example, a
            // distance of 2048 gives 12288. The pan is angle times spread over 8192, plus half the
            // unused width. At distance 0 the pan stays between 4096 and 12288, and far away it
            // reaches the full 0 to 16384.
            int spread;
            if (distance <= 0) {
               spread = 8192;
            } else if (distance >= 4096) {
               spread = 16384;
            } else {
               spread = 8192 + 8192 * distance / 4096;
            }

            pan = angle * spread / 8192 + (16384 - spread >> 1);
         }

         // A primary sound that is already playing only has its volume and pan updated. Loading is
         // attempted only while none is playing.
         if (null == node.primaryModel) {
            if (node.animId * -867631913 >= 0) {
               // A rate of 256 is used when both bounds are 256. Otherwise
               // ShapeDrawer.randomLog2Range picks a rate between minScale and maxScale.
               int rate = 256 == 1934337289 * node.maxScale && 766890273 * node.minScale == 256 ? 256 : ShapeDrawer.randomLog2Range(766890273 * node.minScale, 1934337289 * node.maxScale, -2144805414);
               // Solid selects the streamed archive loader; otherwise the sample comes from a
               // sound patch in ArchiveIds.effectArchive.
               if (node.solid) {
                  // The stream and the buffer are cached on the node. If either is null because it
                  // is not yet loaded, the next call tries again, and nothing is added to the
                  // mixer until both exist.
                  if (node.sourceModel == null) {
                     node.sourceModel = VorbisStream.openAt(Archive2.archive, node.animId * -867631913);
                  }

                  if (null != node.sourceModel) {
                     if (null == node.cachedModel) {
                        node.cachedModel = node.sourceModel.toSampleBuffer();
                     }

                     if (null != node.cachedModel) {
                        // Volume is passed shifted left by 6, and the sound is added to the mixer
                        // before it is stored as primaryModel.
                        Sprite2 sound = (Sprite2)node.cachedModel.createView(rate, scaledVolume << 6, pan);
                        sound.setTint( -1, (byte) 34);
                        EffectManager.soundMixer.addSound(sound);
                        node.primaryModel = sound;
                     }
                  }
               } else {
                  // The patch path loads the sample each time no primary sound is playing. If the
                  // patch is null, the call is skipped and retried on the next call.
                  SoundPatch2 patch = SoundPatch2.loadVoiceBytes(ArchiveIds.effectArchive, node.animId * -867631913, 0);
                  if (patch != null) {
                     ByteView view = (ByteView)patch.toSoundClip().readPrimary(TextInput.context).createView(rate, scaledVolume << 6, pan);
                     view.setTint( -1, (byte) 3);
                     EffectManager.soundMixer.addSound(view);
                     node.primaryModel = view;
                  }
               }
            }
         } else {
            node.primaryModel.setVolume(scaledVolume, (byte) 32);
            node.primaryModel.setPan(pan, -151949777);
         }

         if (node.secondaryModel == null) {
            // Ticks are taken off delayTimer only while no extra sound is playing. The assignment
            // sits inside the condition, so the timer is not lowered when soundEffects is null.
            if (null != node.soundEffects && (node.delayTimer -= -2029426955 * ticks) * 845518173 <= 0) {
               // The extra sound's rate is chosen uniformly between minScale and maxScale, unless
               // both are 256.
               int effectRate = 1934337289 * node.maxScale == 256 && 766890273 * node.minScale == 256 ? 256 : (int)(Math.random() * (double)(1934337289 * node.maxScale - 766890273 * node.minScale)) + 766890273 * node.minScale;
               if (node.randomizeSounds) {
                  if (node.sourcePatchAlt == null) {
                     // A random entry of soundEffects is chosen only when no stream is cached yet,
                     // so a retry after a failed load keeps the same entry.
                     int index = (int)(Math.random() * (double)node.soundEffects.length);
                     node.sourcePatchAlt = VorbisStream.openAt(Archive2.archive, node.soundEffects[index]);
                  }

                  if (node.sourcePatchAlt != null) {
                     if (null == node.secondaryModelCache) {
                        node.secondaryModelCache = node.sourcePatchAlt.toSampleBuffer();
                     }

                     if (node.secondaryModelCache != null) {
                        Sprite2 sound = (Sprite2)node.secondaryModelCache.createView(effectRate, scaledVolume << 6, pan);
                        sound.setTint(0, (byte) 81);
                        EffectManager.soundMixer.addSound(sound);
                        node.secondaryModel = sound;
                        // A new random delay begins only after a sound actually starts. If loading
                        // fails, the timer stays at zero or below and the next call tries again.
                        node.delayTimer = (node.minRange * 1687123727 + (int)(Math.random() * (double)(node.maxRange * 1869898663 - node.minRange * 1687123727))) * -2029426955;
                     }
                  }
               } else {
                  // A fresh random entry is chosen on every attempt on this path, because nothing
                  // is cached between calls.
                  int index = (int)(Math.random() * (double)node.soundEffects.length);
                  SoundPatch2 patch = SoundPatch2.loadVoiceBytes(ArchiveIds.effectArchive, node.soundEffects[index], 0);
                  if (patch != null) {
                     ByteView view = (ByteView)patch.toSoundClip().readPrimary(TextInput.context).createView(effectRate, scaledVolume << 6, pan);
                     view.setTint(0, (byte) 104);
                     EffectManager.soundMixer.addSound(view);
                     node.secondaryModel = view;
                     node.delayTimer = (1687123727 * node.minRange + (int)(Math.random() * (double)(1869898663 * node.maxRange - 1687123727 * node.minRange))) * -2029426955;
                  }
               }
            }
         } else {
            node.secondaryModel.setVolume(scaledVolume, (byte) -33);
            node.secondaryModel.setPan(pan, 309970985);
            // Once the mixer has detached the extra sound, its references and caches are cleared,
            // which lets delayTimer count toward the next sound.
            if (!node.secondaryModel.isAttached(980651493)) {
               node.secondaryModel = null;
               node.sourcePatchAlt = null;
               node.secondaryModelCache = null;
            }
         }
      } else {
         // Out of range, on another plane, or with the area level at zero, both sounds leave the
         // mixer and their caches are cleared, so returning loads them afresh.
         if (node.primaryModel != null) {
            EffectManager.soundMixer.removeSound(node.primaryModel);
            node.primaryModel = null;
            node.cachedModel = null;
            node.sourceModel = null;
         }

         if (null != node.secondaryModel) {
            EffectManager.soundMixer.removeSound(node.secondaryModel);
            node.secondaryModel = null;
            node.sourcePatchAlt = null;
            node.secondaryModelCache = null;
         }
      }
   }

   static {
      // The npc collection is built in the static initializer, so it exists before any add, remove
      // or update method uses it.
      pendingQueue = new EntryStore(16);
   }

}
