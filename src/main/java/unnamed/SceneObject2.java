/*
 * Builds a render model and a world tile for one placed map object and answers depth, size,
 * collision and hit-test queries from that model. The constructor derives build flags and calls
 * createRenderState, which picks a pair of tile layers and asks the MapTile entry for a Pair:
 * first is the model, second is a tile. The tile is held in pendingModel until the first attach,
 * writeTo, release, detach or fillFrom call adds it to or removes it from World2, and that call
 * clears it. Animated objects with no pending tile build a fresh one at that point. The static
 * helpers at the end apply a menu setting, fill key codes, create a text input, dispatch a slot
 * and draw a statistics overlay.
 */
package unnamed;

import java.awt.Component;

public class SceneObject2 extends AreaBlock implements ChannelBuffer {
   /**
    * Passed to ScriptOps3.acquireBuffer by every getNode method. The constructor sets it only when
    * the entry's interactType is nonzero and the object is not centered.
    */
   boolean flagEnabled;
   /**
    * First element of the Pair built in the constructor, possibly replaced by a createLayerC copy.
    * It stays null when createRenderState returned null, and most queries then fall back to a
    * default such as 0, false or true.
    */
   RenderBase2 model;
   /**
    * Supplies the MapTile entry, looked up by the value read through baseSize, that builds every
    * render state.
    */
   CacheManager renderFactory;
   /**
    * Set on the first get*Tile call that finds it null. It is never reset in this class, so once
    * it is non-null later calls return the same instance whatever RenderContext they pass.
    */
   CircularHitBox cachedModel;
   /**
    * Stored as id.id times -126409927. Every read multiplies it by -735841133, including the key
    * given to renderFactory.getOrLoad.
    */
   final int baseSize;
   /**
    * Compared with the CODE_11 code to choose the span and offset given to createModel. Several
    * getters return it as is.
    */
   final byte spanY;
   /**
    * Given to createModel as is, or plus 4 when spanY equals the CODE_11 code.
    */
   final byte offset;
   /**
    * Tile half of the constructor's Pair. The first add or remove call takes it and sets it back
    * to null, so the tile is handed to World2 only once.
    */
   Tile pendingModel;
   /**
    * Set from the constructor argument, where it also adds bit 65536 to the build flags. setLevel,
    * resetState and flush clear it together with that bit on the model.
    */
   boolean flagged;
   /**
    * When true the alternate layer array is used, with ground layer 0 as the next layer, and both
    * flagEnabled and animated are forced false.
    */
   final boolean centered;
   /**
    * True only when the render context is initialized, the entry has an animation, the object is
    * not centered and the shared scene flag reads nonzero. Such objects rebuild a tile with flag
    * 262144 whenever no pending tile exists.
    */
   boolean animated;

   @Override
   public int getSize2() {
      // Same result as getDepth, getLevel, getMaxHeight and computeHeight: the model's maximum
      // depth, or 0 with no model.
      return null != this.model?this.model.getMaxDepth():0;
   }

   @Override
   boolean isSet(int tag) {
      try {
         if(null != this.model) {
            if(tag == 1766383803) {
               throw new IllegalStateException();
            }

            return !this.model.isActive();
         }

         return true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wz.aw(" + ')');
      }
   }

   @Override
   public CircularHitBox getSouthTile(RenderContext renderStatus) {
      // Truncates the location to ints and builds the cached record from it and the model resolved
      // with flags 0.
      Location location = this.getLocation().location;
      if(null == this.cachedModel) {
         this.cachedModel = SlotType.createOfRecord((int)location.x, (int)location.y, (int)location.z, this.resolveModel(renderStatus, 0, 779985008), 1859478930);
      }

      return this.cachedModel;
   }

   /**
    * Returns 0 for any type other than the CODE_9 code. For that type the low bit of flags chooses
    * 1 or 2: flags 6 gives 1 and flags 7 gives 2. resolveFlagB to resolveFlagE have the same body.
    */
   static byte resolveFlagA(int type, int flags) {
      if(type != Viewport2.CODE_9.code * -705657309) {
         return 0;
      }

      if((flags & 1) == 0) {
         return 1;
      }

      return 2;
   }

   /**
    * Reuses the stored model when renderStatus.getWidth(model mode, flags) is 0. Otherwise it
    * builds a fresh non-animated state and returns that model. The fresh model is not stored, so a
    * mismatched flag set rebuilds on every call.
    */
   RenderBase2 resolveModel(RenderContext renderStatus, int flags, int resolvedModel) {
      try {
         if(null != this.model) {
            if(resolvedModel != 779985008) {
               throw new IllegalStateException();
            }

            if(renderStatus.getWidth(this.model.getMode(), flags) == 0) {
               return this.model;
            }
         }

         Pair state = this.createRenderState(renderStatus, flags, false, 396328906);
         if(null != state) {
            if(resolvedModel != 779985008) {
               throw new IllegalStateException();
            }

            return (RenderBase2)state.first;
         }

         return null;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wz.bu(" + ')');
      }
   }

   /**
    * Centered objects draw on World2.altLayers[mode] with ground layer 0 as the next layer. Others
    * draw on World2.layers[mode] with the level above as the next layer. mode indexes these arrays
    * directly, so it must be a valid level.
    */
   Pair createRenderState(RenderContext renderStatus, int flags, boolean animate, int guard) {
      try {
         MapTile entry = this.renderFactory.getOrLoad(this.baseSize * -735841133, (byte) -25);
         TileLayerBase layer;
         TileLayerBase nextLayer;
         if(this.centered) {
            if(guard == 1567146365) {
               throw new IllegalStateException();
            }

            layer = World2.altLayers[this.mode];
            nextLayer = World2.layers[0];
         } else {
            layer = World2.layers[this.mode];
            // Levels below 3 have a layer above them. Level 3 gets a null next layer, so
            // non-centered objects rely on mode being 0 to 3.
            if(this.mode < 3) {
               if(guard != 1567146365) {
                  nextLayer = World2.layers[1 + this.mode];
               } else {
                  while(true) {
                     ;
                  }
               }
            } else {
               nextLayer = null;
            }
         }

         // Coordinates are truncated to int before they reach createModel.
         Location location = this.getLocation().location;
         int spanValue;
         // A spanY equal to the CODE_11 code is replaced by the CODE_10 code. Any other value
         // passes through unchanged.
         if(-705657309 * Viewport2.CODE_11.code != this.spanY) {
            if(guard == 1567146365) {
               throw new IllegalStateException();
            }

            spanValue = this.spanY;
         } else {
            spanValue = Viewport2.CODE_10.code * -705657309;
         }

         int offsetValue;
         // Uses the same test as the span choice. For example, spanY equal to the CODE_11 code
         // with offset 2 sends span CODE_10 and offset 6; any other spanY with offset 2 sends
         // offset 2.
         if(this.spanY == -705657309 * Viewport2.CODE_11.code) {
            if(guard == 1567146365) {
               while(true) {
                  ;
               }
            }

            offsetValue = 4 + this.offset;
         } else {
            offsetValue = this.offset;
         }

         // createModel receives both layers, the int coordinates and the animate flag, and returns
         // the model/tile Pair, or null, to the caller.
         return entry.createModel(renderStatus, flags, spanValue, offsetValue, layer, nextLayer, (int)location.x, (int)location.y, (int)location.z, animate, null, 1623196843);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wz.bv(" + ')');
      }
   }

   @Override
   public CircularHitBox getTile(RenderContext renderStatus, int guard) {
      try {
         Location location = this.getLocation().location;
         if(null == this.cachedModel) {
            if(guard >= -673601548) {
               throw new IllegalStateException();
            }

            this.cachedModel = SlotType.createOfRecord((int)location.x, (int)location.y, (int)location.z, this.resolveModel(renderStatus, 0, 779985008), 1917717741);
         }

         return this.cachedModel;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wz.bn(" + ')');
      }
   }

   @Override
   CollisionCheck getNode(RenderContext renderStatus, byte guard) {
      try {
         if(null == this.model) {
            if(guard == 1) {
               throw new IllegalStateException();
            }

            return null;
         } else {
            Vector3 vector = this.getColor();
            CollisionCheck check = ScriptOps3.acquireBuffer(this.flagEnabled, 453794520);
            this.model.setViewport(vector, this.slots[0], 0);
            return check;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wz.ba(" + ')');
      }
   }

   @Override
   void prepare(RenderContext renderStatus, byte tag) {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wz.bj(" + ')');
      }
   }

   static byte resolveFlagB(int type, int flags) {
      if(type != Viewport2.CODE_9.code * -705657309) {
         return 0;
      }

      if((flags & 1) == 0) {
         return 1;
      }

      return 2;
   }

   @Override
   boolean isBlocked(int tag) {
      try {
         return this.flagged;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wz.bf(" + ')');
      }
   }

   @Override
   public int getDepth() {
      return null != this.model?this.model.getMaxDepth():0;
   }

   @Override
   void setLevel(int guard) {
      try {
         this.flagged = false;
         if(null != this.model) {
            if(guard != -1000344034) {
               return;
            }

            this.model.setBrightness(this.model.getMode() & -65537);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wz.bs(" + ')');
      }
   }

   @Override
   public int getValue(int tag) {
      try {
         return this.baseSize * -735841133;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wz.h(" + ')');
      }
   }

   @Override
   public int findByte(byte tag) {
      try {
         return this.spanY;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wz.e(" + ')');
      }
   }

   @Override
   public void fillFrom(RenderContext renderStatus, int tag) {
      try {
         Tile tile;
         if(this.pendingModel == null) {
            if(tag >= 941227701) {
               throw new IllegalStateException();
            }

            if(this.animated) {
               if(tag >= 941227701) {
                  throw new IllegalStateException();
               }

               Pair state = this.createRenderState(renderStatus, 262144, true, -1782877386);
               tile = null != state?(Tile)state.second:null;
            } else {
               tile = this.pendingModel;
               this.pendingModel = null;
            }
         } else {
            tile = this.pendingModel;
            this.pendingModel = null;
         }

         // World2 places tiles by x and z only, and the y coordinate is not passed.
         Location location = this.getLocation().location;
         if(null != tile) {
            if(tag >= 941227701) {
               return;
            }

            World2.removeTile(tile, this.mode, (int)location.x, (int)location.z, null, -306877591);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wz.s(" + ')');
      }
   }

   @Override
   public void setMode(byte tag) {
      try {
         if(null != this.model) {
            if(tag == 1) {
               while(true) {
                  ;
               }
            }

            this.model.begin();
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wz.o(" + ')');
      }
   }

   @Override
   public boolean isFlagged(int tag) {
      try {
         return this.animated;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wz.v(" + ')');
      }
   }

   @Override
   public void writeTo(RenderContext renderStatus, byte tag) {
      try {
         Tile tile;
         if(null == this.pendingModel && this.animated) {
            Pair state = this.createRenderState(renderStatus, 262144, true, 1817748601);
            tile = null != state?(Tile)state.second:null;
         } else {
            tile = this.pendingModel;
            this.pendingModel = null;
         }

         Location location = this.getLocation().location;
         if(tile != null) {
            World2.addTile(tile, this.mode, (int)location.x, (int)location.z, null, 16711935);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wz.a(" + ')');
      }
   }

   /**
    * Makes the same layer, span and offset choices as createRenderState in one expression, without
    * the exception wrapper.
    */
   Pair createRenderStateNoCache(RenderContext renderStatus, int flags, boolean animate) {
      MapTile entry = this.renderFactory.getOrLoad(this.baseSize * -735841133, (byte) -42);
      TileLayerBase layer;
      TileLayerBase nextLayer;
      if(this.centered) {
         layer = World2.altLayers[this.mode];
         nextLayer = World2.layers[0];
      } else {
         layer = World2.layers[this.mode];
         if(this.mode < 3) {
            nextLayer = World2.layers[1 + this.mode];
         } else {
            nextLayer = null;
         }
      }

      Location location = this.getLocation().location;
      return entry.createModel(renderStatus, flags, -705657309 * Viewport2.CODE_11.code != this.spanY?this.spanY:-705657309 * Viewport2.CODE_10.code, this.spanY == -705657309 * Viewport2.CODE_11.code?4 + this.offset:this.offset, layer, nextLayer, (int)location.x, (int)location.y, (int)location.z, animate, null, -2053885499);
   }

   @Override
   public int getLimit() {
      return this.offset;
   }

   /**
    * Integer division by 4, so a count of 30 gives 7. Without a model it returns 15.
    * getAnimationScaleB to F compute the same value.
    */
   public int getAnimationScale() {
      return null != this.model?this.model.getCount2() / 4:15;
   }

   @Override
   public int getHead() {
      return this.baseSize * -735841133;
   }

   @Override
   public int getCapacity() {
      return this.baseSize * -735841133;
   }

   @Override
   public int getTail() {
      return this.baseSize * -735841133;
   }

   @Override
   public int getCount() {
      return this.spanY;
   }

   @Override
   void applyMove(RenderContext renderStatus, SceneBase other, int dx, int dy, int dz, boolean merge, int tag) {
      try {
         if(other instanceof LocEntity) {
            if(tag == 1746687919) {
               throw new IllegalStateException();
            }

            LocEntity loc = (LocEntity)other;
            if(this.model != null) {
               if(tag == 1746687919) {
                  while(true) {
                     ;
                  }
               }

               if(null != loc.renderable) {
                  if(tag == 1746687919) {
                     while(true) {
                        ;
                     }
                  }

                  this.model.copyFromAlt(loc.renderable, dx, dy, dz, merge);
               }
            }
         } else if(other instanceof SceneObject2) {
            if(tag == 1746687919) {
               throw new IllegalStateException();
            }

            SceneObject2 object = (SceneObject2)other;
            if(this.model != null) {
               if(tag == 1746687919) {
                  while(true) {
                     ;
                  }
               }

               if(object.model != null) {
                  if(tag == 1746687919) {
                     return;
                  }

                  this.model.copyFromAlt(object.model, dx, dy, dz, merge);
               }
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wz.bi(" + ')');
      }
   }

   @Override
   public int getOffset() {
      return this.spanY;
   }

   @Override
   public int getSize() {
      return this.spanY;
   }

   @Override
   void resetState() {
      this.flagged = false;
      if(null != this.model) {
         this.model.setBrightness(this.model.getMode() & -65537);
      }

   }

   @Override
   public void clear() {
      if(null != this.model) {
         this.model.begin();
      }

   }

   @Override
   boolean canMerge(int guard) {
      try {
         if(null != this.model) {
            if(guard >= 226724806) {
               throw new IllegalStateException();
            }

            return this.model.isOpen();
         }

         return false;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wz.bh(" + ')');
      }
   }

   @Override
   public void attach(RenderContext renderStatus) {
      Tile tile;
      if(null == this.pendingModel && this.animated) {
         Pair state = this.createRenderState(renderStatus, 262144, true, -1838002158);
         tile = null != state?(Tile)state.second:null;
      } else {
         tile = this.pendingModel;
         this.pendingModel = null;
      }

      Location location = this.getLocation().location;
      if(tile != null) {
         World2.addTile(tile, this.mode, (int)location.x, (int)location.z, null, 16711935);
      }

   }

   @Override
   public CircularHitBox getNorthTile(RenderContext renderStatus) {
      Location location = this.getLocation().location;
      if(null == this.cachedModel) {
         this.cachedModel = SlotType.createOfRecord((int)location.x, (int)location.y, (int)location.z, this.resolveModel(renderStatus, 0, 779985008), 2003540240);
      }

      return this.cachedModel;
   }

   @Override
   public void release(RenderContext renderStatus) {
      Tile tile;
      if(this.pendingModel == null && this.animated) {
         Pair state = this.createRenderState(renderStatus, 262144, true, -1721189996);
         tile = null != state?(Tile)state.second:null;
      } else {
         tile = this.pendingModel;
         this.pendingModel = null;
      }

      Location location = this.getLocation().location;
      if(null != tile) {
         World2.removeTile(tile, this.mode, (int)location.x, (int)location.z, null, -306877591);
      }

   }

   @Override
   boolean isFull() {
      return this.model != null?!this.model.isActive():true;
   }

   @Override
   boolean isEmpty2() {
      return this.model != null?!this.model.isActive():true;
   }

   @Override
   public int getSlot(int tag) {
      try {
         return this.offset;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wz.r(" + ')');
      }
   }

   @Override
   boolean isLocked() {
      return null != this.model?this.model.isOpen():false;
   }

   @Override
   public int getLevel() {
      return null != this.model?this.model.getMaxDepth():0;
   }

   @Override
   public int getMark() {
      return this.spanY;
   }

   @Override
   public int getIndex() {
      return this.baseSize * -735841133;
   }

   @Override
   boolean isOpen() {
      return null != this.model?this.model.isOpen():false;
   }

   @Override
   public void detach(RenderContext renderStatus) {
      Tile tile;
      if(this.pendingModel == null && this.animated) {
         Pair state = this.createRenderState(renderStatus, 262144, true, -1484544089);
         tile = null != state?(Tile)state.second:null;
      } else {
         tile = this.pendingModel;
         this.pendingModel = null;
      }

      Location location = this.getLocation().location;
      if(null != tile) {
         World2.removeTile(tile, this.mode, (int)location.x, (int)location.z, null, -306877591);
      }

   }

   /**
    * Same formula as getAnimationScale: count divided by 4, or 15 without a model.
    */
   public int getAnimationScaleB(byte tag) {
      try {
         return null != this.model?this.model.getCount2() / 4:15;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wz.cc(" + ')');
      }
   }

   @Override
   public CircularHitBox getWestTile(RenderContext renderStatus) {
      Location location = this.getLocation().location;
      if(null == this.cachedModel) {
         this.cachedModel = SlotType.createOfRecord((int)location.x, (int)location.y, (int)location.z, this.resolveModel(renderStatus, 0, 779985008), 1648594152);
      }

      return this.cachedModel;
   }

   @Override
   CollisionCheck getNodeWest(RenderContext renderStatus) {
      if(null == this.model) {
         return null;
      } else {
         Vector3 vector = this.getColor();
         CollisionCheck check = ScriptOps3.acquireBuffer(this.flagEnabled, 1709520124);
         this.model.setViewport(vector, this.slots[0], 0);
         return check;
      }
   }

   /**
    * Same rule as resolveModel: reuse the stored model when getWidth is 0, otherwise return an
    * uncached non-animated model.
    */
   RenderBase2 resolveModelB(RenderContext renderStatus, int flags) {
      if(null != this.model && renderStatus.getWidth(this.model.getMode(), flags) == 0) {
         return this.model;
      } else {
         Pair state = this.createRenderState(renderStatus, flags, false, -431313221);
         return null != state?(RenderBase2)state.first:null;
      }
   }

   public SceneObject2(Actor2 renderer, RenderContext renderStatus, CacheManager renderFactory, MapTile id, int pos_x, int layerA, int pos_y, int heightOffset, int minX, boolean useAlt, int castShadow, int maxX, int minZ, int maxZ, int spanY, int offset, boolean flagged) {
      // The superclass receives the solid test computed from id.solidFlag and the bit flag
      // SceneLoader3 builds from spanY and offset, before any field here is set.
      super(renderer, pos_x, layerA, pos_y, heightOffset, minX, castShadow, maxX, minZ, maxZ, id.solidFlag * 1574275727 == 1, SceneLoader3.bitFlag(spanY, offset, (byte) -17));

      try {
         this.renderFactory = renderFactory;
         // Stored multiplied so that every reading site applies -735841133.
         this.baseSize = -126409927 * id.id;
         // layerA is narrowed to a byte and becomes the level index into the World2 layer arrays.
         this.mode = (byte)layerA;
         this.centered = useAlt;
         this.spanY = (byte)spanY;
         this.offset = (byte)offset;
         // A centered object never gets flagEnabled, whatever its interactType.
         this.flagEnabled = 0 != 1072021085 * id.interactType && !this.centered;
         this.flagged = flagged;
         // Every condition must hold. In particular the shared sceneFlags value is read once here,
         // so later changes to it do not affect this object.
         this.animated = renderStatus.isInitialized() && id.hasAnimation && !this.centered && 0 != ClientState3.sharedState.sceneFlags.readFlag((byte) -65);
         // build flags passed to the render state; extra bits for flagged and shadowed objects
         int flags = 2048;
         if(this.flagged) {
            flags |= 65536;
         }

         if(id.recolored) {
            flags |= 524288;
         }

         // The first state is built with the object's own animated flag. If it returns null, model
         // and pendingModel both stay null.
         Pair state = this.createRenderState(renderStatus, flags, this.animated, -1747423178);
         if(null != state) {
            this.model = (RenderBase2)state.first;
            this.pendingModel = (Tile)state.second;
            // Flagged or recolored objects replace the built model with a createLayerC copy using
            // the same flags. Recolored objects also get a rect taken from the world bounds.
            if(this.flagged || id.recolored) {
               this.model = this.model.createLayerC((byte) 0, flags, false);
               if(id.recolored) {
                  BoxSize bounds = client.world.getBounds(-428376271);
                  this.model.setRect(bounds.height * -226047087, bounds.width * -230651743, bounds.padding * 682934175, bounds.gap * 858856415);
               }
            }
         }

         // slots[0] is read by every getNode method, so the single slot is allocated here before
         // those methods can be reached.
         this.allocSlots(1, 1347861513);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wz.<init>(" + ')');
      }
   }

   @Override
   boolean tryPlace(RenderContext renderStatus, int x, int y, int guard) {
      try {
         RenderBase2 resolved = this.resolveModel(renderStatus, 131072, 779985008);
         if(resolved != null) {
            if(guard <= -741106092) {
               throw new IllegalStateException();
            }

            return resolved.testEntity(x, y, this.getColor(), false, 0);
         }

         return false;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wz.bz(" + ')');
      }
   }

   @Override
   void updateTile(RenderContext renderStatus) {}

   /**
    * Same rule as resolveModel, without the exception wrapper.
    */
   RenderBase2 resolveModelC(RenderContext renderStatus, int flags) {
      if(null != this.model && renderStatus.getWidth(this.model.getMode(), flags) == 0) {
         return this.model;
      } else {
         Pair state = this.createRenderState(renderStatus, flags, false, 1557742463);
         return null != state?(RenderBase2)state.first:null;
      }
   }

   @Override
   boolean checkPlacement(RenderContext renderStatus, int x, int y) {
      RenderBase2 resolved = this.resolveModel(renderStatus, 131072, 779985008);
      return resolved != null?resolved.testEntity(x, y, this.getColor(), false, 0):false;
   }

   @Override
   boolean checkBounds(RenderContext renderStatus, int x, int y) {
      RenderBase2 resolved = this.resolveModel(renderStatus, 131072, 779985008);
      return resolved != null && resolved.testEntity(x, y, this.getColor(), false, 0);
   }

   @Override
   boolean isActive() {
      return this.flagged;
   }

   @Override
   boolean isDirty() {
      return this.flagged;
   }

   @Override
   public int computeHeight(int tag) {
      try {
         int height;
         if(null != this.model) {
            if(tag == -1281340363) {
               throw new IllegalStateException();
            }

            height = this.model.getMaxDepth();
         } else {
            height = 0;
         }

         return height;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wz.bg(" + ')');
      }
   }

   @Override
   void linkNeighbor(RenderContext renderStatus, SceneBase other, int dx, int dy, int dz, boolean merge) {
      if(other instanceof LocEntity) {
         LocEntity loc = (LocEntity)other;
         if(this.model != null && null != loc.renderable) {
            this.model.copyFromAlt(loc.renderable, dx, dy, dz, merge);
         }
      } else if(other instanceof SceneObject2) {
         SceneObject2 object = (SceneObject2)other;
         if(this.model != null && object.model != null) {
            this.model.copyFromAlt(object.model, dx, dy, dz, merge);
         }
      }

   }

   @Override
   void flush() {
      this.flagged = false;
      if(null != this.model) {
         this.model.setBrightness(this.model.getMode() & -65537);
      }

   }

   @Override
   void linkPrevious(RenderContext renderStatus, SceneBase other, int dx, int dy, int dz, boolean merge) {
      if(other instanceof LocEntity) {
         LocEntity loc = (LocEntity)other;
         if(this.model != null && null != loc.renderable) {
            this.model.copyFromAlt(loc.renderable, dx, dy, dz, merge);
         }
      } else if(other instanceof SceneObject2) {
         SceneObject2 object = (SceneObject2)other;
         if(this.model != null && object.model != null) {
            this.model.copyFromAlt(object.model, dx, dy, dz, merge);
         }
      }

   }

   static byte resolveFlagC(int type, int flags) {
      if(type != Viewport2.CODE_9.code * -705657309) {
         return 0;
      }

      if((flags & 1) == 0) {
         return 1;
      }

      return 2;
   }

   static byte resolveFlagD(int type, int flags) {
      if(type != Viewport2.CODE_9.code * -705657309) {
         return 0;
      }

      if((flags & 1) == 0) {
         return 1;
      }

      return 2;
   }

   static byte resolveFlagE(int type, int flags) {
      if(type != Viewport2.CODE_9.code * -705657309) {
         return 0;
      }

      if((flags & 1) == 0) {
         return 1;
      }

      return 2;
   }

   @Override
   public boolean isEmpty() {
      return this.animated;
   }

   @Override
   void clearTile(RenderContext renderStatus) {}

   /**
    * Same rule as resolveModel and resolveModelB.
    */
   RenderBase2 resolveModelD(RenderContext renderStatus, int flags) {
      if(null != this.model && renderStatus.getWidth(this.model.getMode(), flags) == 0) {
         return this.model;
      } else {
         Pair state = this.createRenderState(renderStatus, flags, false, 1149217849);
         return null != state?(RenderBase2)state.first:null;
      }
   }

   @Override
   CollisionCheck getNodeNorth(RenderContext renderStatus) {
      if(null == this.model) {
         return null;
      } else {
         Vector3 vector = this.getColor();
         CollisionCheck check = ScriptOps3.acquireBuffer(this.flagEnabled, 1030148213);
         this.model.setViewport(vector, this.slots[0], 0);
         return check;
      }
   }

   @Override
   public int getMaxHeight() {
      return null != this.model?this.model.getMaxDepth():0;
   }

   @Override
   CollisionCheck getNodeSouth(RenderContext renderStatus) {
      if(null == this.model) {
         return null;
      } else {
         Vector3 vector = this.getColor();
         CollisionCheck check = ScriptOps3.acquireBuffer(this.flagEnabled, -855393637);
         this.model.setViewport(vector, this.slots[0], 0);
         return check;
      }
   }

   @Override
   CollisionCheck getNodeEast(RenderContext renderStatus) {
      if(null == this.model) {
         return null;
      } else {
         Vector3 vector = this.getColor();
         CollisionCheck check = ScriptOps3.acquireBuffer(this.flagEnabled, -22535229);
         this.model.setViewport(vector, this.slots[0], 0);
         return check;
      }
   }

   /**
    * Same formula as getAnimationScale.
    */
   public int getAnimationScaleC() {
      return null != this.model?this.model.getCount2() / 4:15;
   }

   public int getAnimationScaleD() {
      return null != this.model?this.model.getCount2() / 4:15;
   }

   public int getAnimationScaleE() {
      return null != this.model?this.model.getCount2() / 4:15;
   }

   public int getAnimationScaleF() {
      return null != this.model?this.model.getCount2() / 4:15;
   }

   /**
    * Pending nodes are flushed before the setting type is read. Type 0 changes nothing. Type 5
    * sets combatMode and type 6 sets colorMode, both from the varp value flags[id]. Any other type
    * reads the value and discards it.
    */
   static final void applyMenuSetting(int id, int guard) {
      try {
         ClientHelper.flushPendingEvents((byte) 0);
         // The setting type is the file's intValue times -446061349. It is read only after the
         // pending events have been flushed.
         int type = FileStream.spareArchiveCache.getFile(id, (byte) -20).intValue * -446061349;
         if(0 == type) {
            if(guard >= -2065253414) {
               throw new IllegalStateException();
            }

         } else {
            // The 5 and 6 checks are separate ifs on one value. Each stores the value times its
            // own multiplier.
            int value = EntityDefinition2.defaultConfig.flags[id];
            if(5 == type) {
               if(guard >= -2065253414) {
                  throw new IllegalStateException();
               }

               client.combatMode = 102855733 * value;
            }

            if(6 == type) {
               if(guard >= -2065253414) {
                  while(true) {
                     ;
                  }
               }

               client.colorMode = 1993785945 * value;
            }

         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wz.ly(" + ')');
      }
   }

   static void initKeyTable(int tag) {
      try {
         // Overwrites exactly twelve entries of KeyTables.keyCodes and leaves the rest as they
         // are. Index 520 requires the table to hold more than 520 entries.
         KeyTables.keyCodes[44] = 71;
         KeyTables.keyCodes[45] = 26;
         KeyTables.keyCodes[46] = 72;
         KeyTables.keyCodes[47] = 73;
         KeyTables.keyCodes[59] = 57;
         KeyTables.keyCodes[61] = 27;
         KeyTables.keyCodes[91] = 42;
         KeyTables.keyCodes[92] = 74;
         KeyTables.keyCodes[93] = 43;
         KeyTables.keyCodes[192] = 28;
         KeyTables.keyCodes[222] = 58;
         KeyTables.keyCodes[520] = 59;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wz.f(" + ')');
      }
   }

   public static TextInput createRenderer(Component c, boolean useGraphics, int tag) {
      try {
         // The Resolver is built from the component and the graphics flag and is returned as a
         // TextInput.
         return new Resolver(c, useGraphics);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wz.h(" + ')');
      }
   }

   public static void flushSlot(int slot, int prev) {
      try {
         // Looks up the cached entry for group 20 and this slot and makes it dispatch itself.
         PhaseState.lookupCached(20, slot).dispatchSelf(1827632627);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wz.ak(" + ')');
      }
   }

   // draws fps, memory, network, off-heap and cache statistics as text lines
   static void drawDebugOverlay(int x, int y, ObjectDefinition c, int checkHasFrame) {
      try {
         // Text is drawn right-aligned at drawX, the x argument plus the decoded width of c. The
         // first line sits 15 below y, and each later line moves down by 15.
         int drawX = x + c.width * 2055229697;
         int drawY = y + 15;
         // Nothing is drawn unless client.selectMode is set.
         if(client.selectMode) {
            if(checkHasFrame >= -1137984221) {
               throw new IllegalStateException();
            }

            int fpsColor = -256;
            // An fps count below 20 switches the line from -256 to the color -65536.
            if(-399474661 * client.frameCount < 20) {
               fpsColor = -65536;
            }

            PingMonitor.nativeBase.drawTextRight("Fps:" + -399474661 * client.frameCount, drawX, drawY, fpsColor, -1, 2062106313);
            drawY += 15;
            Runtime runtime = Runtime.getRuntime();
            // Both values are in KB: total heap, and used as total minus free. For example, 524288
            // KB total with 102400 KB free gives 421888 used, above 262144, so the Mem line takes
            // the second color.
            long totalKb = runtime.totalMemory() / 1024L;
            long usedKb = totalKb - runtime.freeMemory() / 1024L;
            int memColor = -256;
            if(usedKb > 262144L) {
               if(checkHasFrame >= -1137984221) {
                  throw new IllegalStateException();
               }

               memColor = -65536;
            }

            PingMonitor.nativeBase.drawTextRight("Mem:" + usedKb + "/" + totalKb + "k", drawX, drawY, memColor, -1, -1714083145);
            drawY += 15;
            // A ping of -1 shows N/A. Values above 500 ms are wrapped in a pair of color tags.
            long ping = client.gameConnection.pingMonitor.getPingTimeChecked((byte) 0);
            String pingText = "N/A";
            if(-1L != ping) {
               pingText = ping + "ms";
               if(ping > 500L) {
                  if(checkHasFrame >= -1137984221) {
                     return;
                  }

                  pingText = SceneRowRenderer.colorTag(16711680, 1933086497) + pingText + SceneRowRenderer.colorTag(16776960, 1309009756);
               }
            }

            // Read and write counts are decoded through their multipliers and shown per second
            // next to the ping text.
            PingMonitor.nativeBase.drawTextRight("Game: In:" + -1060474133 * client.gameConnection.lastReadCount + "B/s " + "Out:" + client.gameConnection.lastWriteCount * -407831135 + "B/s " + "Ping:" + pingText, drawX, drawY, -256, -1, -1493006789);
            drawY += 15;
            // The Lobby line reads the same ping monitor and the same connection counters again.
            ping = client.gameConnection.pingMonitor.getPingTimeChecked((byte) 0);
            pingText = "N/A";
            if(-1L != ping) {
               if(checkHasFrame >= -1137984221) {
                  return;
               }

               pingText = ping + "ms";
               if(ping > 500L) {
                  if(checkHasFrame >= -1137984221) {
                     return;
                  }

                  pingText = SceneRowRenderer.colorTag(16711680, -1155224053) + pingText + SceneRowRenderer.colorTag(16776960, 1438951146);
               }
            }

            PingMonitor.nativeBase.drawTextRight("Lobby: In:" + client.gameConnection.lastReadCount * -1060474133 + "B/s " + "Out:" + -407831135 * client.gameConnection.lastWriteCount + "B/s " + "Ping:" + pingText, drawX, drawY, -256, -1, 2129174647);
            drawY += 15;
            int offheapKb = ByteIntSetting.modelCache.getOffheapBytes() / 1024;
            // Off-heap usage above 65536 KB switches this line to the second color.
            PingMonitor.nativeBase.drawTextRight("Offheap:" + offheapKb + "k", drawX, drawY, offheapKb > 65536?-65536:-256, -1, -487067343);
            drawY += 15;
            int entries = 0;
            int hits = 0;
            int misses = 0;

            // Sums entries, hits and misses across every non-null cache slot.
            for(int index = 0; index < CacheSlots.entries.length; ++index) {
               if(checkHasFrame >= -1137984221) {
                  throw new IllegalStateException();
               }

               if(null == CacheSlots.entries[index]) {
                  if(checkHasFrame >= -1137984221) {
                     return;
                  }
               } else {
                  entries += CacheSlots.entries[index].countEntries(300609471);
                  hits += CacheSlots.entries[index].countHits(621944294);
                  misses += CacheSlots.entries[index].countMisses((byte) 0);
               }
            }

            // Both ratios divide by the entry count. missPercent is a whole percent. hitRate is in
            // hundredths of a percent: 150 hits and 50 misses over 200 entries give 25 and 7500,
            // and formatNumber receives 7500 with 2 digits.
            int missPercent = misses * 100 / entries;
            int hitRate = 10000 * hits / entries;
            String cacheText = "Cache:" + IntMath.formatNumber(hitRate, 2, true, ClientConfig.numberFormat, -944562164) + "% (" + missPercent + "%)";
            PingMonitor.nativeBase.drawTextRight(cacheText, drawX, drawY, -256, -1, -18926855);
            // The last line advances by 12 rather than 15.
            drawY += 12;
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "wz.ku(" + ')');
      }
   }
}
