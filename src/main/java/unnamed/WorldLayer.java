/*
 * Runs a timed layer that holds up to 32 particle systems built from TileSource inputs, up to 8
 * LayerEntry objects built from RegionNode inputs, and an 8192-slot tile table collected into one
 * shared SceneGraph. A layer comes either from the ObjectCache.layers ring or from the
 * constructor; both paths end in initialize, which sets start and last time and schedules a
 * warm-up. Callers then alternate refresh calls (update, refreshLayers and the like) with advance
 * calls. A refresh reconciles the lists against new inputs and moves startTime. An advance steps
 * every particle system by the time elapsed since the last step. Once now is more than 750 past
 * startTime, advance releases the layer's contents and returns false. The static spriteUsed and
 * entityUsed arrays are shared by all instances, so update calls on different layers must not
 * overlap.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds one timed layer of particle systems, region entries and tiles. Instances are handed out
 * from a shared pool or created fresh, and every (re)initialisation registers the layer in
 * GameState.entities.
 */
public class WorldLayer {
   /**
    * Recomputed by every advance from the two timestamps; particle updates receive its negation.
    */
   boolean frozen;
   public boolean finished = false;
   /**
    * Kept equal to the size of entities by every add, remove and reset in this class; the creation
    * loops stop at 8.
    */
   int entityCount;
   SceneGraph scene;
   /**
    * 8192 slots; the scene builders skip null slots, and release and disposeAll discard and null
    * every filled slot.
    */
   TileEntry[] tiles;
   int groupCount;
   /**
    * Scratch marks, one per source index, cleared at the start of updateSprites; a mark means that
    * source already has a system.
    */
   static boolean[] spriteUsed = new boolean[32];
   List spriteList;
   /**
    * Kept equal to the size of spriteList; the creation loops stop at 32.
    */
   int spriteCount;
   List entities;
   /**
    * When true, the next advance runs each system's warm-up cycles before the real step and then
    * clears the flag.
    */
   boolean pendingInit;
   boolean reverse;
   /**
    * Set by refresh calls and setters; advance freezes when it differs from lastTime and expires
    * the layer 750 after it.
    */
   long startTime;
   /**
    * Time of the last advance step; the next step's elapsed is measured from here.
    */
   long lastTime;
   /**
    * Same scratch role as spriteUsed, but for region indices 0 to 7.
    */
   static boolean[] entityUsed = new boolean[8];
   int timeOffset;

   /**
    * Moving startTime away from lastTime makes the next advance freeze the systems; it also
    * restarts the expiry window.
    */
   public void setStartTime(long time) {
      this.startTime = time;
   }

   void unfreeze() {
      this.frozen = false;
   }

   /**
    * Used by the constructor and by pooled reuse. lastTime is set equal to startTime, so the first
    * advance unfreezes. Lists and tiles are left as they are.
    */
   void initialize(int time, boolean reverse) {
      GameState.entities.add(this);
      this.startTime = (long)time;
      this.lastTime = this.startTime;
      this.pendingInit = true;
      this.reverse = reverse;
   }

   /**
    * Pulls the layer at poolStart from ObjectCache.layers when the pool indices differ. The new
    * start index is wrapped by the mask from CollisionMap3.bitMasks, so the pool is read as a ring. When the
    * pool is empty a new layer is built.
    */
   public static WorldLayer obtain(int time, boolean reverse) {
      // reuse a pooled layer when one is available
      if(GameState.freeIndex * 290022171 != GameState.activeCount * -288207735) {
         // The layer is read at the current index before the index moves on, so the index always
         // points at the next unread slot.
         WorldLayer layer = ObjectCache.layers[GameState.activeCount * -288207735];
         GameState.activeCount = (GameState.activeCount * -288207735 + 1 & CollisionMap3.bitMasks[GameState.hashSeed * 17644627]) * 1139730873;
         // A pooled layer is registered and its clock reset exactly as the constructor does for a
         // new one.
         layer.initialize(time, reverse);
         return layer;
      } else {
         return new WorldLayer(time, reverse);
      }
   }

   /**
    * Same steps as release: marks the layer finished so refresh calls do nothing, and detaches
    * entries whose definition format works out to 1. It then discards every filled tile and swaps
    * in new empty lists with zeroed counts.
    */
   void disposeAll() {
      this.finished = true;
      // Entries are only detached, not removed, because the whole list is replaced below.
      Iterator iterator = this.entities.iterator();

      while(iterator.hasNext()) {
         LayerEntry entry = (LayerEntry)iterator.next();
         if(entry.definition.format * 1913856307 == 1) {
            entry.detach(-885011308);
         }
      }

      for(int i = 0; i < this.tiles.length; ++i) {
         if(this.tiles[i] != null) {
            this.tiles[i].discard();
            this.tiles[i] = null;
         }
      }

      this.groupCount = 0;
      this.spriteList = new LinkedList();
      this.spriteCount = 0;
      this.entities = new LinkedList();
      this.entityCount = 0;
   }

   public void freeze() {
      this.frozen = true;
   }

   public SceneGraph getScene() {
      return this.scene;
   }

   /**
    * Returns whether the layer is still alive after stepping. Example: startTime 1000, lastTime
    * 1000, now 1016 gives unfrozen systems stepped by 16 and true. With now 1751, 751 exceeds 750,
    * so the layer is released and false is returned with no step.
    */
   boolean advance(RenderContext context, long now) {
      // A refresh since the last step leaves startTime different from lastTime, so the systems are
      // stepped as frozen.
      if(this.startTime != this.lastTime) {
         this.freeze();
      } else {
         this.unfreeze();
      }

      // Expiry counts from startTime, not lastTime, so stepping alone never keeps a layer alive;
      // only refreshes or setters that move startTime do.
      if(now - this.startTime > 750L) {
         this.release();
         return false;
      } else {
         int elapsed = (int)(now - this.lastTime);
         Iterator iterator;
         ParticleSystem system;
         // Each system gets its configured number of warm-up cycles, each a single-unit step at
         // time now, before the normal elapsed step.
         if(this.pendingInit) {
            iterator = this.spriteList.iterator();

            // warm up each system before the first real step
            while(iterator.hasNext()) {
               system = (ParticleSystem)iterator.next();

               for(int cycle = 0; cycle < system.config.warmupCycles * 1461457259; ++cycle) {
                  system.updateChecked(context, now, 1, !this.frozen, 2027113975);
               }
            }

            // Cleared after every system is warmed, so warm-up runs once per initialize, markDirty
            // or requestInit.
            this.pendingInit = false;
         }

         iterator = this.spriteList.iterator();

         while(iterator.hasNext()) {
            system = (ParticleSystem)iterator.next();
            system.updateChecked(context, now, elapsed, !this.frozen, 2027113975);
         }

         // Storing now makes the next elapsed value cover only the time since this step.
         this.lastTime = now;
         return true;
      }
   }

   /**
    * Rebuilds the scene from scratch, adding only tiles that exist and belong to a particle system. It
    * returns the same shared SceneGraph instance each time.
    */
   public SceneGraph buildScene() {
      // The one SceneGraph is cleared and refilled, so a graph returned by an earlier call changes
      // too.
      this.scene.entries.clear(1647231478);
      for (int i = 0; i < this.tiles.length; ++i) {
         // A tile is included only when both the slot and its level are non-null.
         if (this.tiles[i] == null || this.tiles[i].level == null) continue;
         this.scene.entries.add(this.tiles[i], 332914377);
      }
      return this.scene;
   }

   /**
    * Reconciles sprites first, then entities, then moves startTime. After release or disposeAll it
    * returns at once.
    */
   public void refreshLayers(RenderContext context, long time, TileSource[] sources, RegionNode[] regions, boolean keep) {
      if(this.finished) {
         return;
      }
      this.updateSprites(context, sources, keep);
      this.updateEntities(regions, keep);
      this.startTime = time;
   }

   /**
    * Pairs each existing system with a source by identity with the source or its base. Matched
    * systems get initPose and are unpaused. When keep is false, an unmatched system is removed if
    * it has no particles and paused otherwise. Example: systems for A and B, sources [B, C], keep
    * false: B marks index 0; A is removed or paused; C gets a new system at index 1.
    */
   void updateSprites(RenderContext context, TileSource[] sources, boolean keep) {
      int i;
      int j;
      for(i = 0; i < 32; ++i) {
         spriteUsed[i] = false;
      }

      Iterator iterator = this.spriteList.iterator();

      systems:
      while(iterator.hasNext()) {
         ParticleSystem system = (ParticleSystem)iterator.next();
         if(sources != null) {
            for(j = 0; j < sources.length; ++j) {
               // Every element of sources must be non-null, since its base is read during
               // matching.
               if(system.source == sources[j] || system.source == sources[j].base) {
                  spriteUsed[j] = true;
                  system.initPose(1444811097);
                  system.paused = false;
                  // The first matching source wins and the system skips the rest of the sources.
                  continue systems;
               }
            }
         }

         if(!keep) {
            // Only systems with a zero particle count are dropped; the others stay paused in the
            // list.
            if(system.particleCount * 1791235093 == 0) {
               iterator.remove();
               --this.spriteCount;
            } else {
               system.paused = true;
            }
         }
      }

      if(sources != null) {
         // Creation stops at source index 32 or when 32 systems exist, so later sources get no
         // system on this call.
         for(i = 0; i < sources.length && i != 32 && this.spriteCount != 32; ++i) {
            if(!spriteUsed[i]) {
               ParticleSystem created = new ParticleSystem(context, sources[i], this, this.startTime);
               this.spriteList.add(created);
               ++this.spriteCount;
               spriteUsed[i] = true;
            }
         }
      }

   }

   /**
    * Same reconcile pattern for LayerEntry objects against regions and their parents, capped at 8.
    * When keep is false, unmatched entries are removed, and registered ones are also detached.
    */
   void updateEntities(RegionNode[] regions, boolean keep) {
      int i;
      int j;
      for(i = 0; i < 8; ++i) {
         entityUsed[i] = false;
      }

      Iterator iterator = this.entities.iterator();

      entries:
      while(iterator.hasNext()) {
         LayerEntry entry = (LayerEntry)iterator.next();
         if(regions != null) {
            for(j = 0; j < regions.length; ++j) {
               if(entry.region == regions[j] || entry.region == regions[j].parent) {
                  entityUsed[j] = true;
                  entry.refresh(481358630);
                  continue entries;
               }
            }
         }

         if(!keep) {
            iterator.remove();
            --this.entityCount;
            if(entry.isRegistered(980651493)) {
               entry.detach(-885011308);
               // Reverses the bufferOffset change made when the entry was inserted into
               // GameState.buffer.
               GameState.bufferOffset -= -1734318973;
            }
         }
      }

      if(regions != null) {
         for(i = 0; i < regions.length && i != 8 && this.entityCount != 8; ++i) {
            if(!entityUsed[i]) {
               LayerEntry created = null;
               // Regions whose handle kind works out to 1 are also inserted into
               // GameState.buffer under the region key. This only happens while the global
               // active count is below 32.
               if(regions[i].lookupHandle(958560564).format * 1913856307 == 1) {
                  if(GameState.bufferOffset * -1934226901 < 32) {
                     created = new LayerEntry(regions[i], this);
                     // The buffer key is the region's worldId value.
                     GameState.buffer.insertNode(created, regions[i].worldId * 1647563741);
                     GameState.bufferOffset -= 1734318973;
                  }
               }

               // When the format is not 1 or the buffer limit is reached, the region still gets an
               // entry, just not one inserted into GameState.buffer.
               if(created == null) {
                  created = new LayerEntry(regions[i], this);
               }

               this.entities.add(created);
               ++this.entityCount;
               entityUsed[i] = true;
            }
         }
      }

   }

   /**
    * Same steps as refreshLayers.
    */
   public void refreshLayersTimed(RenderContext context, long time, TileSource[] sources, RegionNode[] regions, boolean keep) {
      if(this.finished) {
         return;
      }
      this.updateSprites(context, sources, keep);
      this.updateEntities(regions, keep);
      this.startTime = time;
   }

   /**
    * Only offset is stored; the other four arguments are ignored.
    */
   public void setOffset(int offset, int extra1, int extra2, int extra3, int extra4) {
      this.timeOffset = offset;
   }

   /**
    * Called by advance on expiry; same steps as disposeAll, and after it the refresh methods
    * return at once because finished is set.
    */
   void release() {
      this.finished = true;
      Iterator iterator = this.entities.iterator();

      while(iterator.hasNext()) {
         LayerEntry entry = (LayerEntry)iterator.next();
         if(entry.definition.format * 1913856307 == 1) {
            entry.detach(-885011308);
         }
      }

      for(int i = 0; i < this.tiles.length; ++i) {
         if(this.tiles[i] != null) {
            this.tiles[i].discard();
            this.tiles[i] = null;
         }
      }

      this.groupCount = 0;
      this.spriteList = new LinkedList();
      this.spriteCount = 0;
      this.entities = new LinkedList();
      this.entityCount = 0;
   }

   /**
    * Same steps as updateEntities, differing only in the values passed to refresh and
    * lookupHandle.
    */
   void syncEntities(RegionNode[] regions, boolean keep) {
      int i;
      int j;
      for(i = 0; i < 8; ++i) {
         entityUsed[i] = false;
      }

      Iterator iterator = this.entities.iterator();

      entries:
      while(iterator.hasNext()) {
         LayerEntry entry = (LayerEntry)iterator.next();
         if(regions != null) {
            for(j = 0; j < regions.length; ++j) {
               if(entry.region == regions[j] || entry.region == regions[j].parent) {
                  entityUsed[j] = true;
                  entry.refresh(-796666324);
                  continue entries;
               }
            }
         }

         if(!keep) {
            iterator.remove();
            --this.entityCount;
            if(entry.isRegistered(980651493)) {
               entry.detach(-885011308);
               GameState.bufferOffset -= -1734318973;
            }
         }
      }

      if(regions != null) {
         for(i = 0; i < regions.length && i != 8 && this.entityCount != 8; ++i) {
            if(!entityUsed[i]) {
               LayerEntry created = null;
               if(regions[i].lookupHandle(1298032141).format * 1913856307 == 1) {
                  if(GameState.bufferOffset * -1934226901 < 32) {
                     created = new LayerEntry(regions[i], this);
                     GameState.buffer.insertNode(created, regions[i].worldId * 1647563741);
                     GameState.bufferOffset -= 1734318973;
                  }
               }

               if(created == null) {
                  created = new LayerEntry(regions[i], this);
               }

               this.entities.add(created);
               ++this.entityCount;
               entityUsed[i] = true;
            }
         }
      }

   }

   /**
    * Same steps as obtain.
    */
   public static WorldLayer acquire(int time, boolean reverse) {
      if (GameState.freeIndex * 290022171 != GameState.activeCount * -288207735) {
         WorldLayer layer = ObjectCache.layers[GameState.activeCount * -288207735];
         GameState.activeCount = (GameState.activeCount * -288207735 + 1 & CollisionMap3.bitMasks[GameState.hashSeed * 17644627]) * 1139730873;
         layer.initialize(time, reverse);
         return layer;
      }
      return new WorldLayer(time, reverse);
   }

   /**
    * Same steps as obtain.
    */
   public static WorldLayer create(int time, boolean reverse) {
      if (GameState.freeIndex * 290022171 != GameState.activeCount * -288207735) {
         WorldLayer layer = ObjectCache.layers[GameState.activeCount * -288207735];
         GameState.activeCount = (GameState.activeCount * -288207735 + 1 & CollisionMap3.bitMasks[GameState.hashSeed * 17644627]) * 1139730873;
         layer.initialize(time, reverse);
         return layer;
      }
      return new WorldLayer(time, reverse);
   }

   /**
    * Same steps as initialize, including adding the layer to GameState.entities again.
    */
   void reinit(int time, boolean reverse) {
      GameState.entities.add(this);
      this.startTime = (long)time;
      this.lastTime = this.startTime;
      this.pendingInit = true;
      this.reverse = reverse;
   }

   /**
    * Schedules the warm-up pass for the next advance.
    */
   public void markDirty() {
      this.pendingInit = true;
   }

   /**
    * Returns the scene as last filled, without rebuilding it.
    */
   public SceneGraph getSceneGraph() {
      return this.scene;
   }

   /**
    * The flag set here lasts only until the next advance, which recomputes frozen from the
    * timestamps.
    */
   public void freezeSprites() {
      this.frozen = true;
   }

   void unfreezeSprites() {
      this.frozen = false;
   }

   /**
    * Same steps and 750 expiry as advance.
    */
   boolean advanceTime(RenderContext context, long now) {
      if(this.startTime != this.lastTime) {
         this.freeze();
      } else {
         this.unfreeze();
      }

      if(now - this.startTime > 750L) {
         this.release();
         return false;
      } else {
         int elapsed = (int)(now - this.lastTime);
         Iterator iterator;
         ParticleSystem system;
         if(this.pendingInit) {
            iterator = this.spriteList.iterator();

            while(iterator.hasNext()) {
               system = (ParticleSystem)iterator.next();

               for(int cycle = 0; cycle < system.config.warmupCycles * 1461457259; ++cycle) {
                  system.updateChecked(context, now, 1, !this.frozen, 2027113975);
               }
            }

            this.pendingInit = false;
         }

         iterator = this.spriteList.iterator();

         while(iterator.hasNext()) {
            system = (ParticleSystem)iterator.next();
            system.updateChecked(context, now, elapsed, !this.frozen, 2027113975);
         }

         this.lastTime = now;
         return true;
      }
   }

   /**
    * Same steps and 750 expiry as advance.
    */
   boolean advanceFrame(RenderContext context, long now) {
      if(this.startTime != this.lastTime) {
         this.freeze();
      } else {
         this.unfreeze();
      }

      if(now - this.startTime > 750L) {
         this.release();
         return false;
      } else {
         int elapsed = (int)(now - this.lastTime);
         Iterator iterator;
         ParticleSystem system;
         if(this.pendingInit) {
            iterator = this.spriteList.iterator();

            while(iterator.hasNext()) {
               system = (ParticleSystem)iterator.next();

               for(int cycle = 0; cycle < system.config.warmupCycles * 1461457259; ++cycle) {
                  system.updateChecked(context, now, 1, !this.frozen, 2027113975);
               }
            }

            this.pendingInit = false;
         }

         iterator = this.spriteList.iterator();

         while(iterator.hasNext()) {
            system = (ParticleSystem)iterator.next();
            system.updateChecked(context, now, elapsed, !this.frozen, 2027113975);
         }

         this.lastTime = now;
         return true;
      }
   }

   /**
    * Same as markDirty.
    */
   public void requestInit() {
      this.pendingInit = true;
   }

   public void setTime(long time) {
      this.startTime = time;
   }

   /**
    * Only sets startTime; it does not step any system.
    */
   public void advance(long time) {
      this.startTime = time;
   }

   /**
    * Only the constructor allocates the scene and the 8192-slot tile table, so a pooled layer
    * keeps its own. reverse is reset here and then set by initialize.
    */
   WorldLayer(int time, boolean reverse) {
      this.frozen = false;
      this.groupCount = 0;
      this.spriteList = new LinkedList();
      this.spriteCount = 0;
      this.entities = new LinkedList();
      this.entityCount = 0;
      this.pendingInit = false;
      this.reverse = false;
      this.scene = new SceneGraph();
      this.tiles = new TileEntry[8192];
      this.initialize(time, reverse);
   }

   /**
    * Same steps as refreshLayers.
    */
   public void refreshLayersAt(RenderContext context, long time, TileSource[] sources, RegionNode[] regions, boolean keep) {
      if(this.finished) {
         return;
      }
      this.updateSprites(context, sources, keep);
      this.updateEntities(regions, keep);
      this.startTime = time;
   }

   /**
    * Same steps and caps as updateSprites.
    */
   void updateSpritesAlt(RenderContext context, TileSource[] sources, boolean keep) {
      int i;
      int j;
      for(i = 0; i < 32; ++i) {
         spriteUsed[i] = false;
      }

      Iterator iterator = this.spriteList.iterator();

      systems:
      while(iterator.hasNext()) {
         ParticleSystem system = (ParticleSystem)iterator.next();
         if(sources != null) {
            for(j = 0; j < sources.length; ++j) {
               if(system.source == sources[j] || system.source == sources[j].base) {
                  spriteUsed[j] = true;
                  system.initPose(1444811097);
                  system.paused = false;
                  continue systems;
               }
            }
         }

         if(!keep) {
            if(system.particleCount * 1791235093 == 0) {
               iterator.remove();
               --this.spriteCount;
            } else {
               system.paused = true;
            }
         }
      }

      if(sources != null) {
         for(i = 0; i < sources.length && i != 32 && this.spriteCount != 32; ++i) {
            if(!spriteUsed[i]) {
               ParticleSystem created = new ParticleSystem(context, sources[i], this, this.startTime);
               this.spriteList.add(created);
               ++this.spriteCount;
               spriteUsed[i] = true;
            }
         }
      }

   }

   /**
    * Same steps as updateEntities, differing only in the values passed to refresh and
    * lookupHandle.
    */
   void refreshEntities(RegionNode[] regions, boolean keep) {
      int i;
      int j;
      for(i = 0; i < 8; ++i) {
         entityUsed[i] = false;
      }

      Iterator iterator = this.entities.iterator();

      entries:
      while(iterator.hasNext()) {
         LayerEntry entry = (LayerEntry)iterator.next();
         if(regions != null) {
            for(j = 0; j < regions.length; ++j) {
               if(entry.region == regions[j] || entry.region == regions[j].parent) {
                  entityUsed[j] = true;
                  entry.refresh(-752745293);
                  continue entries;
               }
            }
         }

         if(!keep) {
            iterator.remove();
            --this.entityCount;
            if(entry.isRegistered(980651493)) {
               entry.detach(-885011308);
               GameState.bufferOffset -= -1734318973;
            }
         }
      }

      if(regions != null) {
         for(i = 0; i < regions.length && i != 8 && this.entityCount != 8; ++i) {
            if(!entityUsed[i]) {
               LayerEntry created = null;
               if(regions[i].lookupHandle(1502041294).format * 1913856307 == 1) {
                  if(GameState.bufferOffset * -1934226901 < 32) {
                     created = new LayerEntry(regions[i], this);
                     GameState.buffer.insertNode(created, regions[i].worldId * 1647563741);
                     GameState.bufferOffset -= 1734318973;
                  }
               }

               if(created == null) {
                  created = new LayerEntry(regions[i], this);
               }

               this.entities.add(created);
               ++this.entityCount;
               entityUsed[i] = true;
            }
         }
      }

   }

   /**
    * Same steps as updateEntities, differing only in the values passed to refresh and
    * lookupHandle.
    */
   void rebuildEntities(RegionNode[] regions, boolean keep) {
      int i;
      int j;
      for(i = 0; i < 8; ++i) {
         entityUsed[i] = false;
      }

      Iterator iterator = this.entities.iterator();

      entries:
      while(iterator.hasNext()) {
         LayerEntry entry = (LayerEntry)iterator.next();
         if(regions != null) {
            for(j = 0; j < regions.length; ++j) {
               if(entry.region == regions[j] || entry.region == regions[j].parent) {
                  entityUsed[j] = true;
                  entry.refresh(1210117278);
                  continue entries;
               }
            }
         }

         if(!keep) {
            iterator.remove();
            --this.entityCount;
            if(entry.isRegistered(980651493)) {
               entry.detach(-885011308);
               GameState.bufferOffset -= -1734318973;
            }
         }
      }

      if(regions != null) {
         for(i = 0; i < regions.length && i != 8 && this.entityCount != 8; ++i) {
            if(!entityUsed[i]) {
               LayerEntry created = null;
               if(regions[i].lookupHandle(1129187545).format * 1913856307 == 1) {
                  if(GameState.bufferOffset * -1934226901 < 32) {
                     created = new LayerEntry(regions[i], this);
                     GameState.buffer.insertNode(created, regions[i].worldId * 1647563741);
                     GameState.bufferOffset -= 1734318973;
                  }
               }

               if(created == null) {
                  created = new LayerEntry(regions[i], this);
               }

               this.entities.add(created);
               ++this.entityCount;
               entityUsed[i] = true;
            }
         }
      }

   }

   /**
    * Same steps as buildScene, filling the shared scene.
    */
   public SceneGraph getMaterial() {
      this.scene.entries.clear(1647231478);
      for (int i = 0; i < this.tiles.length; ++i) {
         if (this.tiles[i] == null || this.tiles[i].level == null) continue;
         this.scene.entries.add(this.tiles[i], 1950214429);
      }
      return this.scene;
   }

   /**
    * Empties the shared scene's entries, then each system draws its particles at lastTime. A graph
    * returned by buildScene is therefore empty after this call.
    */
   void drawSprites(Actor2 actor, RenderContext context) {
      this.scene.entries.clear(1647231478);
      Iterator iterator = this.spriteList.iterator();

      while(iterator.hasNext()) {
         ParticleSystem system = (ParticleSystem)iterator.next();
         system.drawParticles(actor, context, this.lastTime);
      }

   }

   /**
    * Same steps as refreshLayers.
    */
   public void update(RenderContext context, long time, TileSource[] sources, RegionNode[] regions, boolean keep) {
      if(this.finished) {
         return;
      }
      this.updateSprites(context, sources, keep);
      this.updateEntities(regions, keep);
      this.startTime = time;
   }

   /**
    * Same steps as buildScene.
    */
   public SceneGraph prepareScene() {
      this.scene.entries.clear(1647231478);
      for (int i = 0; i < this.tiles.length; ++i) {
         if (this.tiles[i] == null || this.tiles[i].level == null) continue;
         this.scene.entries.add(this.tiles[i], 182792080);
      }
      return this.scene;
   }

   /**
    * Same steps as drawSprites.
    */
   void drawSpritesAlt(Actor2 actor, RenderContext context) {
      this.scene.entries.clear(1647231478);
      Iterator iterator = this.spriteList.iterator();

      while(iterator.hasNext()) {
         ParticleSystem system = (ParticleSystem)iterator.next();
         system.drawParticles(actor, context, this.lastTime);
      }

   }

   /**
    * Same steps as drawSprites.
    */
   void drawSpritesBack(Actor2 actor, RenderContext context) {
      this.scene.entries.clear(1647231478);
      Iterator iterator = this.spriteList.iterator();

      while(iterator.hasNext()) {
         ParticleSystem system = (ParticleSystem)iterator.next();
         system.drawParticles(actor, context, this.lastTime);
      }

   }

   /**
    * Same steps as buildScene.
    */
   public SceneGraph getMaterialId() {
      this.scene.entries.clear(1647231478);
      for (int i = 0; i < this.tiles.length; ++i) {
         if (this.tiles[i] == null || this.tiles[i].level == null) continue;
         this.scene.entries.add(this.tiles[i], 1121125313);
      }
      return this.scene;
   }
}
