/*
 * Builds a drawable from up to three models: a base model that is built every time, plus walk and
 * weapon models that are skipped when their id reads as -1. The five render passes (getNode and
 * its east, west, north and south variants) share one sequence. Each finds the ground offset under
 * the position and moves the model if that offset changed. It then builds a tilt transform from
 * four terrain samples sized by the previous pass's extent, builds the models into slots 2, 1 and
 * 0, and records hasRendered and extent for the next call. The hit tests (checkPlacement,
 * tryPlace, checkBounds) rebuild the same models in a plainer mode and report whether a point (x,
 * y) hits any of them. Appearance values are rolled at construction and by the reroll methods;
 * most size getters return fixed values, and the size methods take the largest header sizeValue.
 */
package unnamed;

public class PlayerModel extends PointBlock {

   /**
    * Rolled as 3 or 4 and stored as that roll times -731786175; every render pass reads it back as
    * variantB * 1901345729 for buildRenderable.
    */
   int variantB;
   /**
    * Built together with the base model in every pass and hit test, read as idleModelId *
    * -1876599245.
    */
   public int idleModelId;
   /**
    * Id of the second model; every pass, hit test and size method skips that model when
    * walkModelId * -441383335 equals -1.
    */
   public int walkModelId;
   /**
    * Passed with the walk model id to buildRenderable, read as walkExtraId * 1431474907; it is
    * ignored whenever the walk model is skipped.
    */
   public int walkExtraId;
   /**
    * The first model, which has no -1 check: every pass and hit test builds it, and the size
    * methods use its header sizeValue as the starting maximum.
    */
   public int baseModelId;
   /**
    * Cleared at the start of each render pass and then ORed with isOpen() of each model built in
    * that pass; canMerge, isFull and isLocked return it, so it is false before the first pass.
    */
   boolean hasRendered;
   /**
    * Ground offset last applied to the position, compared in read form (heightOffset * 2068081203)
    * with the offset found under the model on each pass. Zero enables terrain tilt, and the
    * negative-height getters subtract computeHeight from it.
    */
   public int heightOffset;
   /**
    * Largest getMaxDepth() among the models built in the previous pass, read as extent *
    * 260699453. The next pass doubles it to size the square of terrain it samples, and it stays 0
    * until some pass builds a model.
    */
   int extent;
   /**
    * Passed with the weapon model id, read as attackModelId * -1221576615, and unused when the
    * weapon model is skipped.
    */
   public int attackModelId;
   /**
    * Rolled in 32..35; every render-pass build reads it as sizeA * -1760497691, while the hit
    * tests pass 0 instead.
    */
   int sizeA;
   /**
    * Id of the third model, placed into slot 2; it is skipped when weaponId * -1119610299 equals
    * -1.
    */
   public int weaponId;
   /**
    * Rolled in 16..18 and read as sizeC * 1756466339 by the render-pass builds.
    */
   int sizeC;
   /**
    * Rolled in 0..9 when the shared trackBank mode reads 1, otherwise in 0..19; read as sizeD *
    * 1260880827.
    */
   int sizeD;

   /**
    * Reports whether any model built in the last render pass answered isOpen(); it returns false
    * before the first pass.
    */
   @Override
   boolean canMerge(int guard) {
      try {
         return this.hasRendered;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ald.bh(" + ')');
      }
   }

   /**
    * Fixed at -10, as are getSize2, getLevel, getDepth and computeHeight; none of them depends on
    * the loaded models.
    */
   @Override
   public int getMaxHeight() {
      return -10;
   }

   /**
    * Hit test. Each model is built with flag 131072 and zeroed appearance values, then testEntity
    * checks (x, y) against the position matrix shifted by -10 on Y. Models are tried in the order
    * base, walk, weapon, and the first hit returns true.
    */
   @Override
   boolean checkPlacement(RenderContext context, int x, int y) {
      Vector3 transform = context.getPipeline();
      transform.fromMatrix(this.getPosition());
      transform.translate(0.0F, -10.0F, 0.0F);
      // A null build just falls through to the walk and weapon checks instead of failing.
      RenderBase2 baseModel = ClientUtil.renderer.getModelHeader(this.baseModelId * 1694746161, (short)255).buildRenderable(context, 131072, this.idleModelId * -1876599245, null, null, 0, 0, 0, 0, (byte)-105);
      if(baseModel != null && baseModel.testEntity(x, y, transform, true, 0)) {
         return true;
      } else {
         // The walk model is tried only when its id is set; an id reading -1 means the object has
         // no walk model.
         if(this.walkModelId * -441383335 != -1) {
            RenderBase2 walkModel = ClientUtil.renderer.getModelHeader(this.walkModelId * -441383335, (short)255).buildRenderable(context, 131072, this.walkExtraId * 1431474907, null, null, 0, 0, 0, 0, (byte)-56);
            if(walkModel != null && walkModel.testEntity(x, y, transform, true, 0)) {
               return true;
            }
         }

         if(this.weaponId * -1119610299 != -1) {
            RenderBase2 weaponModel = ClientUtil.renderer.getModelHeader(this.weaponId * -1119610299, (short)255).buildRenderable(context, 131072, -1221576615 * this.attackModelId, null, null, 0, 0, 0, 0, (byte)-20);
            if(null != weaponModel && weaponModel.testEntity(x, y, transform, true, 0)) {
               return true;
            }
         }

         // Reached only when no built model reports a hit, including when every build returned
         // null.
         return false;
      }
   }

   /**
    * Read offset minus this class's computeHeight, which returns -10, so the result is the offset
    * plus 10: offset 0 gives 10 and offset -40 gives -30.
    */
   @Override
   public int getNegativeDepth() {
      return this.heightOffset * 2068081203 - this.computeHeight(-116072090);
   }

   /**
    * No hit box is offered; getNorthTile, getWestTile and getSouthTile return null as well.
    */
   @Override
   public CircularHitBox getTile(RenderContext context, int guard) {
      try {
         return null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ald.bn(" + ')');
      }
   }

   @Override
   public int getSize2() {
      return -10;
   }

   /**
    * Constant false, independent of any pass or model state.
    */
   @Override
   boolean isSet(int guard) {
      try {
         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ald.aw(" + ')');
      }
   }

   /**
    * Nothing is prepared here; the render passes do all the model building.
    */
   @Override
   void prepare(RenderContext context, byte guard) {
      try {
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ald.bj(" + ')');
      }
   }

   /**
    * Render pass. It finds the ground offset under the position, moves the model if that offset
    * changed, tilts it to the terrain when it sits on bare ground, then builds the weapon, walk
    * and base models into slots 2, 1 and 0. It returns the CollisionCheck taken from
    * ScriptOps3.acquireBuffer; the models only update hasRendered and extent.
    */
   @Override
   CollisionCheck getNodeEast(RenderContext context) {
      // Works on a pooled copy so the stored location changes only through translate below; the
      // copy is released once terrain sampling is done.
      Location position = Location.obtainCopy(this.getPosition().location);
      // >> 9 turns a world coordinate into a tile index of 512 units per tile, so x = 1300 falls
      // in tile 2.
      PooledNode node = World2.findNode(this.plane, (int)position.x >> 9, (int)position.z >> 9, -1184759348);
      TileRegion region = World2.findRegion(this.plane, (int)position.x >> 9, (int)position.z >> 9, -2087984913);
      int groundOffset = 0;
      // Only a stackable payload raises the offset, by the payload's own computeHeight.
      if(node != null && node.payload.stackable) {
         groundOffset = node.payload.computeHeight(-760274428);
      }

      // Keeps the smaller of groundOffset and -level. For example, a node offset of -30 and a
      // region level of 50 give 50 > 30, so the offset becomes -50.
      if(region != null && region.level > -groundOffset) {
         groundOffset = -region.level;
      }

      // The position moves only when the offset changed, and by the difference: a stored 0 and a
      // new -50 move y by -50. Storing the new offset stops the next pass from moving it again.
      if(this.heightOffset * 2068081203 != groundOffset) {
         position.y += (float)(groundOffset - 2068081203 * this.heightOffset);
         this.translate(position);
         this.heightOffset = groundOffset * 608477435;
      }

      // The pipeline transform comes from the context and is reset here, so it holds only this
      // pass's tilt and translation.
      Vector3 transform = context.getPipeline();
      transform.reset();
      // Tilt applies only when the read offset is zero; on a raised surface the model keeps an
      // untilted transform.
      if(0 == this.heightOffset * 2068081203) {
         // tilt the model to follow the terrain under its footprint
         int offsetX = 0;
         int offsetY = 0;
         int offsetZ = 0;
         TileLayerBase layer = World2.layers[this.mode];
         // The square's side is twice the previous pass's extent. With extent 0 all four samples
         // land on the centre and both angles are skipped, because width and depth are 0.
         int width = 260699453 * this.extent << 1;
         int depth = width;
         int x1 = -width / 2;
         int z1 = -depth / 2;
         // Corners are sampled at (-,-) for height1, (+,-) for height2, (-,+) for height3 and
         // (+,+) for height4, in x then z.
         int height1 = layer.sampleInterpolated((int)position.x + x1, z1 + (int)position.z, (byte)-84);
         int x2 = width / 2;
         int z2 = -depth / 2;
         int height2 = layer.sampleInterpolated((int)position.x + x2, z2 + (int)position.z, (byte)-11);
         int x3 = -width / 2;
         int z3 = depth / 2;
         int height3 = layer.sampleInterpolated(x3 + (int)position.x, (int)position.z + z3, (byte)-5);
         int x4 = width / 2;
         int z4 = depth / 2;
         int height4 = layer.sampleInterpolated((int)position.x + x4, z4 + (int)position.z, (byte)-1);
         // Each edge takes the lower of its two corners: front and back along z, left and right
         // along x.
         int minFront = height1 < height2?height1:height2;
         int minBack = height3 < height4?height3:height4;
         int minRight = height2 < height4?height2:height4;
         int minLeft = height1 < height3?height1:height3;
         if(depth != 0) {
            // 2607.5945876176133 equals 16384 / (2π), so the radian angle becomes steps of a
            // 16384-step turn, and & 16383 wraps negative values. Front 100 below back over depth
            // 256 gives about -969, which wraps to 15415.
            int pitch = (int)(Math.atan2(minFront - minBack, depth) * 2607.5945876176133) & 16383;
            if(0 != pitch) {
               transform.rotateAxis(1.0F, 0.0F, 0.0F, TrigTable.toRadians(pitch));
            }
         }

         if(0 != width) {
            // Same scale and wrap as the pitch, turned about the z axis by the negated angle; a
            // zero roll adds no rotation.
            int roll = (int)(Math.atan2(minLeft - minRight, width) * 2607.5945876176133) & 16383;
            if(roll != 0) {
               transform.rotateAxis(0.0F, 0.0F, 1.0F, TrigTable.toRadians(-roll));
            }
         }

         // Takes the smaller of the two diagonal corner sums and halves it for the base height.
         // Heights 10, 20, 30 and 60 give sums 70 and 50, so the height is 25.
         int lowestSum = height1 + height4;
         if(height2 + height3 < lowestSum) {
            lowestSum = height2 + height3;
         }

         // The shift is relative to the copy's y, which already includes any offset change made
         // above.
         int heightDelta = (lowestSum >> 1) - (int)position.y;
         if(heightDelta != 0) {
            transform.translate(0.0F, (float)heightDelta, 0.0F);
         }
      }

      // The copy goes back to its pool here; the live location read next already includes any
      // translate done above.
      position.release();
      Location origin = this.getPosition().location;
      // This translation comes after the rotations and the height shift in call order, and places
      // the model at the stored location 10 units down on Y.
      transform.translate(origin.x, origin.y - 10.0F, origin.z);
      CollisionCheck result = ScriptOps3.acquireBuffer(true, 1985152975);
      // hasRendered and extent are rebuilt from scratch on each pass; a pass that builds no model
      // leaves extent at 0, which turns off the next pass's tilt.
      this.hasRendered = false;
      this.extent = 0;
      // The weapon model goes first, so it sets extent outright; the walk and base models only
      // raise it.
      if(-1 != -1119610299 * this.weaponId) {
         // Render builds use flag 526336 and the rolled appearance values, whereas the hit tests
         // use 131072 and zeros.
         RenderBase2 weaponModel = ClientUtil.renderer.getModelHeader(-1119610299 * this.weaponId, (short)255).buildRenderable(context, 526336, this.attackModelId * -1221576615, null, null, -1760497691 * this.sizeA, 1901345729 * this.variantB, 1756466339 * this.sizeC, 1260880827 * this.sizeD, (byte)-45);
         if(weaponModel != null) {
            // Each model has a fixed slot: weapon 2, walk 1, base 0, matching the three slots
            // allocated in the constructor.
            weaponModel.setViewport(transform, this.slots[2], 0);
            this.hasRendered |= weaponModel.isOpen();
            this.extent = weaponModel.getMaxDepth() * 1496091157;
         }
      }

      if(-1 != -441383335 * this.walkModelId) {
         RenderBase2 walkModel = ClientUtil.renderer.getModelHeader(-441383335 * this.walkModelId, (short)255).buildRenderable(context, 526336, this.walkExtraId * 1431474907, null, null, this.sizeA * -1760497691, this.variantB * 1901345729, this.sizeC * 1756466339, 1260880827 * this.sizeD, (byte)-91);
         if(walkModel != null) {
            walkModel.setViewport(transform, this.slots[1], 0);
            this.hasRendered |= walkModel.isOpen();
            // Compares against the read extent so that a larger walk model replaces the weapon's
            // depth, for example 90 over 60.
            if(walkModel.getMaxDepth() > 260699453 * this.extent) {
               this.extent = walkModel.getMaxDepth() * 1496091157;
            }
         }
      }

      // The base model has no -1 check, so it is built on every pass.
      RenderBase2 baseModel = ClientUtil.renderer.getModelHeader(this.baseModelId * 1694746161, (short)255).buildRenderable(context, 526336, this.idleModelId * -1876599245, null, null, -1760497691 * this.sizeA, 1901345729 * this.variantB, 1756466339 * this.sizeC, this.sizeD * 1260880827, (byte)-3);
      if(baseModel != null) {
         baseModel.setViewport(transform, this.slots[0], 0);
         this.hasRendered |= baseModel.isOpen();
         if(baseModel.getMaxDepth() > this.extent * 260699453) {
            this.extent = baseModel.getMaxDepth() * 1496091157;
         }
      }

      // The result is acquired before any model is built, and the model builds do not change it
      // here.
      return result;
   }

   @Override
   boolean tryPlace(RenderContext context, int x, int y, int guard) {
      try {
         Vector3 transform = context.getPipeline();
         transform.fromMatrix(this.getPosition());
         transform.translate(0.0F, -10.0F, 0.0F);
         RenderBase2 baseModel = ClientUtil.renderer.getModelHeader(this.baseModelId * 1694746161, (short)255).buildRenderable(context, 131072, this.idleModelId * -1876599245, null, null, 0, 0, 0, 0, (byte)-67);
         if(baseModel != null) {
            if(guard <= -741106092) {
               throw new IllegalStateException();
            }

            if(baseModel.testEntity(x, y, transform, true, 0)) {
               return true;
            }
         }

         if(this.walkModelId * -441383335 != -1) {
            if(guard <= -741106092) {
               throw new IllegalStateException();
            }

            RenderBase2 walkModel = ClientUtil.renderer.getModelHeader(this.walkModelId * -441383335, (short)255).buildRenderable(context, 131072, this.walkExtraId * 1431474907, null, null, 0, 0, 0, 0, (byte)-28);
            if(walkModel != null) {
               if(guard <= -741106092) {
                  throw new IllegalStateException();
               }

               if(walkModel.testEntity(x, y, transform, true, 0)) {
                  if(guard <= -741106092) {
                     throw new IllegalStateException();
                  }

                  return true;
               }
            }
         }

         if(this.weaponId * -1119610299 != -1) {
            if(guard <= -741106092) {
               throw new IllegalStateException();
            }

            RenderBase2 weaponModel = ClientUtil.renderer.getModelHeader(this.weaponId * -1119610299, (short)255).buildRenderable(context, 131072, -1221576615 * this.attackModelId, null, null, 0, 0, 0, 0, (byte)-25);
            if(null != weaponModel) {
               if(guard <= -741106092) {
                  while(true) {
                     ;
                  }
               }

               if(weaponModel.testEntity(x, y, transform, true, 0)) {
                  if(guard <= -741106092) {
                     throw new IllegalStateException();
                  }

                  return true;
               }
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ald.bz(" + ')');
      }
   }

   /**
    * Rolls all four appearance values once. Math.random() is below 1, so (int)(r * 4) is 0..3; for
    * example r = 0.8 gives sizeA 35.
    */
   void randomizeAppearance(byte guard) {
      try {
         this.sizeA = (32 + (int)(Math.random() * 4.0)) * 1871820269;
         this.variantB = (3 + (int)(Math.random() * 2.0)) * -731786175;
         this.sizeC = (16 + (int)(Math.random() * 3.0)) * -1975023861;
         // Mode 1 of the shared trackBank narrows the sizeD roll from 0..19 to 0..9.
         if(ClientState3.sharedState.trackBank.readMode(-970879076) == 1) {
            if(guard <= 4) {
               throw new IllegalStateException();
            }

            this.sizeD = (int)(Math.random() * 10.0) * -2108241549;
         } else {
            this.sizeD = (int)(Math.random() * 20.0) * -2108241549;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ald.h(" + ')');
      }
   }

   /**
    * Constant false; the per-pass result is exposed through isFull and isLocked instead.
    */
   @Override
   boolean isOpen() {
      return false;
   }

   @Override
   boolean isEmpty2() {
      return false;
   }

   /**
    * Returns the hasRendered value from the last render pass, just as canMerge and isLocked do.
    */
   @Override
   boolean isFull() {
      return this.hasRendered;
   }

   /**
    * Same value as getNegativeDepth and getNegativeHeight: the read offset plus 10 with this
    * class's computeHeight.
    */
   @Override
   public int getNegativeHeightAlt(byte guard) {
      try {
         return this.heightOffset * 2068081203 - this.computeHeight(1107288157);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ald.bd(" + ')');
      }
   }

   /** The item id of the pile's base item, for the script run on this pile (ScriptEntry.pushMenuValue). */
   int getSceneFlag(byte guard) {
      // Returns the base model id in read form, the same id that every pass and hit test looks up.
      return this.baseModelId * 1694746161;
   }

   @Override
   public int getLevel() {
      return -10;
   }

   /**
    * Largest header sizeValue among the base model and whichever of the walk and weapon models are
    * set. Sizes 3, 5 and an unset weapon give 5.
    */
   @Override
   int getBaseIndex() {
      int maxSize = 966454759 * ClientUtil.renderer.getModelHeader(1694746161 * this.baseModelId, (short)255).sizeValue;
      if(this.walkModelId * -441383335 != -1) {
         ObjectDefinition5 walkHeader = ClientUtil.renderer.getModelHeader(-441383335 * this.walkModelId, (short)255);
         if(966454759 * walkHeader.sizeValue > maxSize) {
            maxSize = 966454759 * walkHeader.sizeValue;
         }
      }

      if(-1119610299 * this.weaponId != -1) {
         ObjectDefinition5 weaponHeader = ClientUtil.renderer.getModelHeader(-1119610299 * this.weaponId, (short)255);
         if(966454759 * weaponHeader.sizeValue > maxSize) {
            maxSize = weaponHeader.sizeValue * 966454759;
         }
      }

      return maxSize;
   }

   /**
    * Places the model at the point (x, y, z): its local translation, as setLocation.
    */
   void setPosition(int x, int y, int z) {
      // The pooled Location is borrowed only for the setLocation call and is released right after.
      Location position = Location.obtain((float)x, (float)y, (float)z);
      this.setLocation(position);
      position.release();
   }

   public PlayerModel(Actor2 actor, int x, int y, int z, int level, int orientation) {
      super(actor, x, y, z, level, orientation);
      try {
         // These starting values are what the walk and weapon -1 checks read until ids are
         // assigned.
         this.walkModelId = 971644439;
         this.weaponId = 312219507;
         // With offset and extent at 0, the first pass compares against a zero offset and samples
         // terrain at a single point.
         this.heightOffset = 0;
         this.extent = 0;
         this.hasRendered = false;
         // Three slots must exist before any pass indexes slots[0] through slots[2].
         this.allocSlots(3, 1347835595);
         // Appearance is rolled once here, and every pass reuses those values until a reroll
         // method runs.
         this.randomizeAppearance((byte)112);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ald.<init>(" + ')');
      }
   }

   @Override
   public int getDepth() {
      return -10;
   }

   /**
    * No directional hit box either; callers get null.
    */
   @Override
   public CircularHitBox getNorthTile(RenderContext context) {
      return null;
   }

   @Override
   public CircularHitBox getWestTile(RenderContext context) {
      return null;
   }

   @Override
   public CircularHitBox getSouthTile(RenderContext context) {
      return null;
   }

   /**
    * Same maximum-sizeValue result as getBaseIndex and getBaseOffset.
    */
   @Override
   int getZeroOffset(int guard) {
      try {
         int maxSize = 966454759 * ClientUtil.renderer.getModelHeader(1694746161 * this.baseModelId, (short)255).sizeValue;
         if(this.walkModelId * -441383335 != -1) {
            if(guard == 1965936755) {
               while(true) {
                  ;
               }
            }

            ObjectDefinition5 walkHeader = ClientUtil.renderer.getModelHeader(-441383335 * this.walkModelId, (short)255);
            if(966454759 * walkHeader.sizeValue > maxSize) {
               maxSize = 966454759 * walkHeader.sizeValue;
            }
         }

         if(-1119610299 * this.weaponId != -1) {
            ObjectDefinition5 weaponHeader = ClientUtil.renderer.getModelHeader(-1119610299 * this.weaponId, (short)255);
            if(966454759 * weaponHeader.sizeValue > maxSize) {
               if(guard == 1965936755) {
                  while(true) {
                     ;
                  }
               }

               maxSize = weaponHeader.sizeValue * 966454759;
            }
         }

         return maxSize;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ald.dy(" + ')');
      }
   }

   /**
    * The read offset plus 10, because computeHeight returns -10.
    */
   @Override
   public int getNegativeHeight() {
      return this.heightOffset * 2068081203 - this.computeHeight(-357222915);
   }

   /**
    * Runs the same offset, tilt and model-build steps as getNodeEast, so changes to one pass
    * should be made to all five.
    */
   @Override
   CollisionCheck getNodeWest(RenderContext context) {
      Location position = Location.obtainCopy(this.getPosition().location);
      PooledNode node = World2.findNode(this.plane, (int)position.x >> 9, (int)position.z >> 9, -1370871325);
      TileRegion region = World2.findRegion(this.plane, (int)position.x >> 9, (int)position.z >> 9, 1477481619);
      int groundOffset = 0;
      if(node != null && node.payload.stackable) {
         groundOffset = node.payload.computeHeight(1668814686);
      }

      if(region != null && region.level > -groundOffset) {
         groundOffset = -region.level;
      }

      // When the region pushes the offset from 0 to -20, y moves by -20 and tilt is skipped on
      // this and later passes while the offset stays non-zero.
      if(this.heightOffset * 2068081203 != groundOffset) {
         position.y += (float)(groundOffset - 2068081203 * this.heightOffset);
         this.translate(position);
         this.heightOffset = groundOffset * 608477435;
      }

      Vector3 transform = context.getPipeline();
      transform.reset();
      if(0 == this.heightOffset * 2068081203) {
         // tilt the model to follow the terrain under its footprint
         int offsetX = 0;
         int offsetY = 0;
         int offsetZ = 0;
         TileLayerBase layer = World2.layers[this.mode];
         // An extent of 48 from the last pass gives width 96, so corners sit 48 units from the
         // position on each axis.
         int width = 260699453 * this.extent << 1;
         int depth = width;
         int x1 = -width / 2;
         int z1 = -depth / 2;
         int height1 = layer.sampleInterpolated((int)position.x + x1, z1 + (int)position.z, (byte)-11);
         int x2 = width / 2;
         int z2 = -depth / 2;
         int height2 = layer.sampleInterpolated((int)position.x + x2, z2 + (int)position.z, (byte)-3);
         int x3 = -width / 2;
         int z3 = depth / 2;
         int height3 = layer.sampleInterpolated(x3 + (int)position.x, (int)position.z + z3, (byte)38);
         int x4 = width / 2;
         int z4 = depth / 2;
         int height4 = layer.sampleInterpolated((int)position.x + x4, z4 + (int)position.z, (byte)-49);
         int minFront = height1 < height2?height1:height2;
         int minBack = height3 < height4?height3:height4;
         int minRight = height2 < height4?height2:height4;
         int minLeft = height1 < height3?height1:height3;
         if(depth != 0) {
            int pitch = (int)(Math.atan2(minFront - minBack, depth) * 2607.5945876176133) & 16383;
            if(0 != pitch) {
               transform.rotateAxis(1.0F, 0.0F, 0.0F, TrigTable.toRadians(pitch));
            }
         }

         if(0 != width) {
            int roll = (int)(Math.atan2(minLeft - minRight, width) * 2607.5945876176133) & 16383;
            if(roll != 0) {
               transform.rotateAxis(0.0F, 0.0F, 1.0F, TrigTable.toRadians(-roll));
            }
         }

         int lowestSum = height1 + height4;
         if(height2 + height3 < lowestSum) {
            lowestSum = height2 + height3;
         }

         // A positive delta means the lower diagonal average sits above the model's current y, so
         // the transform is lifted by that amount.
         int heightDelta = (lowestSum >> 1) - (int)position.y;
         if(heightDelta != 0) {
            transform.translate(0.0F, (float)heightDelta, 0.0F);
         }
      }

      position.release();
      Location origin = this.getPosition().location;
      transform.translate(origin.x, origin.y - 10.0F, origin.z);
      CollisionCheck result = ScriptOps3.acquireBuffer(true, 2119269056);
      // Cleared before the builds so that models which are no longer set cannot leave an old
      // extent or hasRendered behind.
      this.hasRendered = false;
      this.extent = 0;
      if(-1 != -1119610299 * this.weaponId) {
         RenderBase2 weaponModel = ClientUtil.renderer.getModelHeader(-1119610299 * this.weaponId, (short)255).buildRenderable(context, 526336, this.attackModelId * -1221576615, null, null, -1760497691 * this.sizeA, 1901345729 * this.variantB, 1756466339 * this.sizeC, 1260880827 * this.sizeD, (byte)-7);
         if(weaponModel != null) {
            weaponModel.setViewport(transform, this.slots[2], 0);
            this.hasRendered |= weaponModel.isOpen();
            this.extent = weaponModel.getMaxDepth() * 1496091157;
         }
      }

      if(-1 != -441383335 * this.walkModelId) {
         RenderBase2 walkModel = ClientUtil.renderer.getModelHeader(-441383335 * this.walkModelId, (short)255).buildRenderable(context, 526336, this.walkExtraId * 1431474907, null, null, this.sizeA * -1760497691, this.variantB * 1901345729, this.sizeC * 1756466339, 1260880827 * this.sizeD, (byte)-24);
         if(walkModel != null) {
            walkModel.setViewport(transform, this.slots[1], 0);
            this.hasRendered |= walkModel.isOpen();
            if(walkModel.getMaxDepth() > 260699453 * this.extent) {
               this.extent = walkModel.getMaxDepth() * 1496091157;
            }
         }
      }

      RenderBase2 baseModel = ClientUtil.renderer.getModelHeader(this.baseModelId * 1694746161, (short)255).buildRenderable(context, 526336, this.idleModelId * -1876599245, null, null, -1760497691 * this.sizeA, 1901345729 * this.variantB, 1756466339 * this.sizeC, this.sizeD * 1260880827, (byte)-23);
      if(baseModel != null) {
         baseModel.setViewport(transform, this.slots[0], 0);
         this.hasRendered |= baseModel.isOpen();
         if(baseModel.getMaxDepth() > this.extent * 260699453) {
            this.extent = baseModel.getMaxDepth() * 1496091157;
         }
      }

      return result;
   }

   /**
    * Same sequence as getNodeEast; only the pass entry point differs.
    */
   @Override
   CollisionCheck getNodeNorth(RenderContext context) {
      Location position = Location.obtainCopy(this.getPosition().location);
      PooledNode node = World2.findNode(this.plane, (int)position.x >> 9, (int)position.z >> 9, -1122790952);
      TileRegion region = World2.findRegion(this.plane, (int)position.x >> 9, (int)position.z >> 9, 1955294569);
      int groundOffset = 0;
      if(node != null && node.payload.stackable) {
         groundOffset = node.payload.computeHeight(-1841097068);
      }

      if(region != null && region.level > -groundOffset) {
         groundOffset = -region.level;
      }

      if(this.heightOffset * 2068081203 != groundOffset) {
         position.y += (float)(groundOffset - 2068081203 * this.heightOffset);
         this.translate(position);
         this.heightOffset = groundOffset * 608477435;
      }

      Vector3 transform = context.getPipeline();
      transform.reset();
      if(0 == this.heightOffset * 2068081203) {
         // tilt the model to follow the terrain under its footprint
         int offsetX = 0;
         int offsetY = 0;
         int offsetZ = 0;
         TileLayerBase layer = World2.layers[this.mode];
         // If the last pass built nothing, width is 0 and this pass adds only the height shift and
         // the final translation.
         int width = 260699453 * this.extent << 1;
         int depth = width;
         int x1 = -width / 2;
         int z1 = -depth / 2;
         int height1 = layer.sampleInterpolated((int)position.x + x1, z1 + (int)position.z, (byte)27);
         int x2 = width / 2;
         int z2 = -depth / 2;
         int height2 = layer.sampleInterpolated((int)position.x + x2, z2 + (int)position.z, (byte)32);
         int x3 = -width / 2;
         int z3 = depth / 2;
         int height3 = layer.sampleInterpolated(x3 + (int)position.x, (int)position.z + z3, (byte)30);
         int x4 = width / 2;
         int z4 = depth / 2;
         int height4 = layer.sampleInterpolated((int)position.x + x4, z4 + (int)position.z, (byte)-5);
         int minFront = height1 < height2?height1:height2;
         int minBack = height3 < height4?height3:height4;
         int minRight = height2 < height4?height2:height4;
         int minLeft = height1 < height3?height1:height3;
         if(depth != 0) {
            int pitch = (int)(Math.atan2(minFront - minBack, depth) * 2607.5945876176133) & 16383;
            if(0 != pitch) {
               transform.rotateAxis(1.0F, 0.0F, 0.0F, TrigTable.toRadians(pitch));
            }
         }

         if(0 != width) {
            int roll = (int)(Math.atan2(minLeft - minRight, width) * 2607.5945876176133) & 16383;
            if(roll != 0) {
               transform.rotateAxis(0.0F, 0.0F, 1.0F, TrigTable.toRadians(-roll));
            }
         }

         int lowestSum = height1 + height4;
         if(height2 + height3 < lowestSum) {
            lowestSum = height2 + height3;
         }

         // Corner heights all equal to y give a delta of 0, so no shift is added.
         int heightDelta = (lowestSum >> 1) - (int)position.y;
         if(heightDelta != 0) {
            transform.translate(0.0F, (float)heightDelta, 0.0F);
         }
      }

      position.release();
      Location origin = this.getPosition().location;
      transform.translate(origin.x, origin.y - 10.0F, origin.z);
      // The buffer is taken after the transform is complete and before any model is placed.
      CollisionCheck result = ScriptOps3.acquireBuffer(true, 1519224534);
      this.hasRendered = false;
      this.extent = 0;
      if(-1 != -1119610299 * this.weaponId) {
         RenderBase2 weaponModel = ClientUtil.renderer.getModelHeader(-1119610299 * this.weaponId, (short)255).buildRenderable(context, 526336, this.attackModelId * -1221576615, null, null, -1760497691 * this.sizeA, 1901345729 * this.variantB, 1756466339 * this.sizeC, 1260880827 * this.sizeD, (byte)-90);
         if(weaponModel != null) {
            weaponModel.setViewport(transform, this.slots[2], 0);
            this.hasRendered |= weaponModel.isOpen();
            this.extent = weaponModel.getMaxDepth() * 1496091157;
         }
      }

      if(-1 != -441383335 * this.walkModelId) {
         RenderBase2 walkModel = ClientUtil.renderer.getModelHeader(-441383335 * this.walkModelId, (short)255).buildRenderable(context, 526336, this.walkExtraId * 1431474907, null, null, this.sizeA * -1760497691, this.variantB * 1901345729, this.sizeC * 1756466339, 1260880827 * this.sizeD, (byte)-90);
         if(walkModel != null) {
            walkModel.setViewport(transform, this.slots[1], 0);
            this.hasRendered |= walkModel.isOpen();
            if(walkModel.getMaxDepth() > 260699453 * this.extent) {
               this.extent = walkModel.getMaxDepth() * 1496091157;
            }
         }
      }

      RenderBase2 baseModel = ClientUtil.renderer.getModelHeader(this.baseModelId * 1694746161, (short)255).buildRenderable(context, 526336, this.idleModelId * -1876599245, null, null, -1760497691 * this.sizeA, 1901345729 * this.variantB, 1756466339 * this.sizeC, this.sizeD * 1260880827, (byte)-30);
      if(baseModel != null) {
         baseModel.setViewport(transform, this.slots[0], 0);
         this.hasRendered |= baseModel.isOpen();
         if(baseModel.getMaxDepth() > this.extent * 260699453) {
            this.extent = baseModel.getMaxDepth() * 1496091157;
         }
      }

      return result;
   }

   /**
    * Same sequence as getNodeEast; keep the slot order and the extent rules in step with the other
    * passes.
    */
   @Override
   CollisionCheck getNodeSouth(RenderContext context) {
      Location position = Location.obtainCopy(this.getPosition().location);
      PooledNode node = World2.findNode(this.plane, (int)position.x >> 9, (int)position.z >> 9, -1450723006);
      TileRegion region = World2.findRegion(this.plane, (int)position.x >> 9, (int)position.z >> 9, -1536519420);
      int groundOffset = 0;
      if(node != null && node.payload.stackable) {
         groundOffset = node.payload.computeHeight(-2060855449);
      }

      if(region != null && region.level > -groundOffset) {
         groundOffset = -region.level;
      }

      // An unchanged offset leaves both the position and the stored heightOffset as they are.
      if(this.heightOffset * 2068081203 != groundOffset) {
         position.y += (float)(groundOffset - 2068081203 * this.heightOffset);
         this.translate(position);
         this.heightOffset = groundOffset * 608477435;
      }

      Vector3 transform = context.getPipeline();
      transform.reset();
      if(0 == this.heightOffset * 2068081203) {
         // tilt the model to follow the terrain under its footprint
         int offsetX = 0;
         int offsetY = 0;
         int offsetZ = 0;
         TileLayerBase layer = World2.layers[this.mode];
         int width = 260699453 * this.extent << 1;
         int depth = width;
         int x1 = -width / 2;
         int z1 = -depth / 2;
         int height1 = layer.sampleInterpolated((int)position.x + x1, z1 + (int)position.z, (byte)-6);
         int x2 = width / 2;
         int z2 = -depth / 2;
         int height2 = layer.sampleInterpolated((int)position.x + x2, z2 + (int)position.z, (byte)-22);
         int x3 = -width / 2;
         int z3 = depth / 2;
         int height3 = layer.sampleInterpolated(x3 + (int)position.x, (int)position.z + z3, (byte)-112);
         int x4 = width / 2;
         int z4 = depth / 2;
         int height4 = layer.sampleInterpolated((int)position.x + x4, z4 + (int)position.z, (byte)-77);
         int minFront = height1 < height2?height1:height2;
         int minBack = height3 < height4?height3:height4;
         int minRight = height2 < height4?height2:height4;
         // With all four corners equal, every edge minimum is the same, so pitch and roll are both
         // 0 and no rotation is added.
         int minLeft = height1 < height3?height1:height3;
         if(depth != 0) {
            int pitch = (int)(Math.atan2(minFront - minBack, depth) * 2607.5945876176133) & 16383;
            if(0 != pitch) {
               transform.rotateAxis(1.0F, 0.0F, 0.0F, TrigTable.toRadians(pitch));
            }
         }

         if(0 != width) {
            int roll = (int)(Math.atan2(minLeft - minRight, width) * 2607.5945876176133) & 16383;
            if(roll != 0) {
               transform.rotateAxis(0.0F, 0.0F, 1.0F, TrigTable.toRadians(-roll));
            }
         }

         int lowestSum = height1 + height4;
         if(height2 + height3 < lowestSum) {
            lowestSum = height2 + height3;
         }

         int heightDelta = (lowestSum >> 1) - (int)position.y;
         if(heightDelta != 0) {
            transform.translate(0.0F, (float)heightDelta, 0.0F);
         }
      }

      position.release();
      Location origin = this.getPosition().location;
      transform.translate(origin.x, origin.y - 10.0F, origin.z);
      CollisionCheck result = ScriptOps3.acquireBuffer(true, 1095441320);
      this.hasRendered = false;
      // The weapon model's depth is taken as is, since extent was just zeroed.
      this.extent = 0;
      if(-1 != -1119610299 * this.weaponId) {
         RenderBase2 weaponModel = ClientUtil.renderer.getModelHeader(-1119610299 * this.weaponId, (short)255).buildRenderable(context, 526336, this.attackModelId * -1221576615, null, null, -1760497691 * this.sizeA, 1901345729 * this.variantB, 1756466339 * this.sizeC, 1260880827 * this.sizeD, (byte)-40);
         if(weaponModel != null) {
            weaponModel.setViewport(transform, this.slots[2], 0);
            this.hasRendered |= weaponModel.isOpen();
            this.extent = weaponModel.getMaxDepth() * 1496091157;
         }
      }

      if(-1 != -441383335 * this.walkModelId) {
         RenderBase2 walkModel = ClientUtil.renderer.getModelHeader(-441383335 * this.walkModelId, (short)255).buildRenderable(context, 526336, this.walkExtraId * 1431474907, null, null, this.sizeA * -1760497691, this.variantB * 1901345729, this.sizeC * 1756466339, 1260880827 * this.sizeD, (byte)-26);
         if(walkModel != null) {
            walkModel.setViewport(transform, this.slots[1], 0);
            this.hasRendered |= walkModel.isOpen();
            if(walkModel.getMaxDepth() > 260699453 * this.extent) {
               this.extent = walkModel.getMaxDepth() * 1496091157;
            }
         }
      }

      RenderBase2 baseModel = ClientUtil.renderer.getModelHeader(this.baseModelId * 1694746161, (short)255).buildRenderable(context, 526336, this.idleModelId * -1876599245, null, null, -1760497691 * this.sizeA, 1901345729 * this.variantB, 1756466339 * this.sizeC, this.sizeD * 1260880827, (byte)-51);
      if(baseModel != null) {
         baseModel.setViewport(transform, this.slots[0], 0);
         this.hasRendered |= baseModel.isOpen();
         if(baseModel.getMaxDepth() > this.extent * 260699453) {
            this.extent = baseModel.getMaxDepth() * 1496091157;
         }
      }

      return result;
   }

   @Override
   CollisionCheck getNode(RenderContext context, byte guard) {
      try {
         Location position = Location.obtainCopy(this.getPosition().location);
         PooledNode node = World2.findNode(this.plane, (int)position.x >> 9, (int)position.z >> 9, -1559939544);
         TileRegion region = World2.findRegion(this.plane, (int)position.x >> 9, (int)position.z >> 9, -907889477);
         int groundOffset = 0;
         if(node != null) {
            if(guard == 1) {
               while(true) {
                  ;
               }
            }

            // Only a stackable payload contributes a height, as in the other passes.
            if(node.payload.stackable) {
               groundOffset = node.payload.computeHeight(-1156572903);
            }
         }

         if(region != null && region.level > -groundOffset) {
            if(guard == 1) {
               throw new IllegalStateException();
            }

            groundOffset = -region.level;
         }

         if(this.heightOffset * 2068081203 != groundOffset) {
            if(guard == 1) {
               while(true) {
                  ;
               }
            }

            position.y += (float)(groundOffset - 2068081203 * this.heightOffset);
            this.translate(position);
            this.heightOffset = groundOffset * 608477435;
         }

         Vector3 transform = context.getPipeline();
         transform.reset();
         if(0 == this.heightOffset * 2068081203) {
            // tilt the model to follow the terrain under its footprint
            int offsetX = 0;
            int offsetY = 0;
            int offsetZ = 0;
            TileLayerBase layer = World2.layers[this.mode];
            int width = 260699453 * this.extent << 1;
            int depth = width;
            int x1 = -width / 2;
            int z1 = -depth / 2;
            int height1 = layer.sampleInterpolated((int)position.x + x1, z1 + (int)position.z, (byte)116);
            int x2 = width / 2;
            int z2 = -depth / 2;
            int height2 = layer.sampleInterpolated((int)position.x + x2, z2 + (int)position.z, (byte)-60);
            int x3 = -width / 2;
            int z3 = depth / 2;
            int height3 = layer.sampleInterpolated(x3 + (int)position.x, (int)position.z + z3, (byte)-25);
            int x4 = width / 2;
            int z4 = depth / 2;
            int height4 = layer.sampleInterpolated((int)position.x + x4, z4 + (int)position.z, (byte)-34);
            int front;
            if(height1 < height2) {
               if(guard == 1) {
                  while(true) {
                     ;
                  }
               }

               front = height1;
            } else {
               front = height2;
            }

            int minFront = front;
            int back;
            if(height3 < height4) {
               if(guard == 1) {
                  throw new IllegalStateException();
               }

               back = height3;
            } else {
               back = height4;
            }

            int minBack = back;
            // The right edge is the lower of height2 and height4, the +x corners.
            int minRight = height2 < height4?height2:height4;
            int left;
            if(height1 < height3) {
               if(guard == 1) {
                  while(true) {
                     ;
                  }
               }

               left = height1;
            } else {
               left = height3;
            }

            int minLeft = left;
            if(depth != 0) {
               if(guard == 1) {
                  throw new IllegalStateException();
               }

               int pitch = (int)(Math.atan2(minFront - minBack, depth) * 2607.5945876176133) & 16383;
               if(0 != pitch) {
                  if(guard == 1) {
                     throw new IllegalStateException();
                  }

                  transform.rotateAxis(1.0F, 0.0F, 0.0F, TrigTable.toRadians(pitch));
               }
            }

            if(0 != width) {
               int roll = (int)(Math.atan2(minLeft - minRight, width) * 2607.5945876176133) & 16383;
               if(roll != 0) {
                  if(guard == 1) {
                     throw new IllegalStateException();
                  }

                  transform.rotateAxis(0.0F, 0.0F, 1.0F, TrigTable.toRadians(-roll));
               }
            }

            int lowestSum = height1 + height4;
            if(height2 + height3 < lowestSum) {
               lowestSum = height2 + height3;
            }

            // The copy's y already carries any offset change made earlier in this pass.
            int heightDelta = (lowestSum >> 1) - (int)position.y;
            if(heightDelta != 0) {
               if(guard == 1) {
                  throw new IllegalStateException();
               }

               transform.translate(0.0F, (float)heightDelta, 0.0F);
            }
         }

         position.release();
         Location origin = this.getPosition().location;
         transform.translate(origin.x, origin.y - 10.0F, origin.z);
         // Acquired after the transform is complete, as in the directional passes.
         CollisionCheck result = ScriptOps3.acquireBuffer(true, 1561519984);
         this.hasRendered = false;
         this.extent = 0;
         if(-1 != -1119610299 * this.weaponId) {
            if(guard == 1) {
               throw new IllegalStateException();
            }

            RenderBase2 weaponModel = ClientUtil.renderer.getModelHeader(-1119610299 * this.weaponId, (short)255).buildRenderable(context, 526336, this.attackModelId * -1221576615, null, null, -1760497691 * this.sizeA, 1901345729 * this.variantB, 1756466339 * this.sizeC, 1260880827 * this.sizeD, (byte)-45);
            if(weaponModel != null) {
               weaponModel.setViewport(transform, this.slots[2], 0);
               this.hasRendered |= weaponModel.isOpen();
               this.extent = weaponModel.getMaxDepth() * 1496091157;
            }
         }

         // The walk model only raises extent above what the weapon model set.
         if(-1 != -441383335 * this.walkModelId) {
            RenderBase2 walkModel = ClientUtil.renderer.getModelHeader(-441383335 * this.walkModelId, (short)255).buildRenderable(context, 526336, this.walkExtraId * 1431474907, null, null, this.sizeA * -1760497691, this.variantB * 1901345729, this.sizeC * 1756466339, 1260880827 * this.sizeD, (byte)-117);
            if(walkModel != null) {
               walkModel.setViewport(transform, this.slots[1], 0);
               this.hasRendered |= walkModel.isOpen();
               if(walkModel.getMaxDepth() > 260699453 * this.extent) {
                  if(guard == 1) {
                     throw new IllegalStateException();
                  }

                  this.extent = walkModel.getMaxDepth() * 1496091157;
               }
            }
         }

         // The base model is built last and can still raise extent for the next pass's sampling
         // square.
         RenderBase2 baseModel = ClientUtil.renderer.getModelHeader(this.baseModelId * 1694746161, (short)255).buildRenderable(context, 526336, this.idleModelId * -1876599245, null, null, -1760497691 * this.sizeA, 1901345729 * this.variantB, 1756466339 * this.sizeC, this.sizeD * 1260880827, (byte)-14);
         if(baseModel != null) {
            baseModel.setViewport(transform, this.slots[0], 0);
            this.hasRendered |= baseModel.isOpen();
            if(baseModel.getMaxDepth() > this.extent * 260699453) {
               if(guard == 1) {
                  while(true) {
                     ;
                  }
               }

               this.extent = baseModel.getMaxDepth() * 1496091157;
            }
         }

         return result;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ald.ba(" + ')');
      }
   }

   /**
    * Mirrors isFull and canMerge: true only if a model built in the last pass reported isOpen().
    */
   @Override
   boolean isLocked() {
      return this.hasRendered;
   }

   /**
    * No-op; this object keeps no tile state to clear.
    */
   @Override
   void clearTile(RenderContext context) {
   }

   @Override
   void updateTile(RenderContext context) {
   }

   /**
    * Third copy of the hit test: base, then walk, then weapon, with the first hit returning true.
    */
   @Override
   boolean checkBounds(RenderContext context, int x, int y) {
      Vector3 transform = context.getPipeline();
      transform.fromMatrix(this.getPosition());
      transform.translate(0.0F, -10.0F, 0.0F);
      RenderBase2 baseModel = ClientUtil.renderer.getModelHeader(this.baseModelId * 1694746161, (short)255).buildRenderable(context, 131072, this.idleModelId * -1876599245, null, null, 0, 0, 0, 0, (byte)-88);
      if(baseModel != null && baseModel.testEntity(x, y, transform, true, 0)) {
         return true;
      } else {
         if(this.walkModelId * -441383335 != -1) {
            RenderBase2 walkModel = ClientUtil.renderer.getModelHeader(this.walkModelId * -441383335, (short)255).buildRenderable(context, 131072, this.walkExtraId * 1431474907, null, null, 0, 0, 0, 0, (byte)-108);
            if(walkModel != null && walkModel.testEntity(x, y, transform, true, 0)) {
               return true;
            }
         }

         if(this.weaponId * -1119610299 != -1) {
            RenderBase2 weaponModel = ClientUtil.renderer.getModelHeader(this.weaponId * -1119610299, (short)255).buildRenderable(context, 131072, -1221576615 * this.attackModelId, null, null, 0, 0, 0, 0, (byte)-67);
            if(null != weaponModel && weaponModel.testEntity(x, y, transform, true, 0)) {
               return true;
            }
         }

         return false;
      }
   }

   /**
    * Same rolls and ranges as randomizeAppearance, without the exception wrapper.
    */
   void rollSizeRandomly() {
      this.sizeA = (32 + (int)(Math.random() * 4.0)) * 1871820269;
      this.variantB = (3 + (int)(Math.random() * 2.0)) * -731786175;
      this.sizeC = (16 + (int)(Math.random() * 3.0)) * -1975023861;
      if(ClientState3.sharedState.trackBank.readMode(-970879076) == 1) {
         this.sizeD = (int)(Math.random() * 10.0) * -2108241549;
      } else {
         this.sizeD = (int)(Math.random() * 20.0) * -2108241549;
      }

   }

   /**
    * Another identical reroll: sizeA 32..35, variantB 3..4, sizeC 16..18, and sizeD 0..9 or 0..19
    * by mode.
    */
   void rerollSize() {
      this.sizeA = (32 + (int)(Math.random() * 4.0)) * 1871820269;
      this.variantB = (3 + (int)(Math.random() * 2.0)) * -731786175;
      this.sizeC = (16 + (int)(Math.random() * 3.0)) * -1975023861;
      if(ClientState3.sharedState.trackBank.readMode(-970879076) == 1) {
         this.sizeD = (int)(Math.random() * 10.0) * -2108241549;
      } else {
         this.sizeD = (int)(Math.random() * 20.0) * -2108241549;
      }

   }

   /**
    * Despite the name, this rolls new random values exactly like the other roll methods; it does
    * not restore fixed ones.
    */
   void resetSizes() {
      this.sizeA = (32 + (int)(Math.random() * 4.0)) * 1871820269;
      this.variantB = (3 + (int)(Math.random() * 2.0)) * -731786175;
      this.sizeC = (16 + (int)(Math.random() * 3.0)) * -1975023861;
      if(ClientState3.sharedState.trackBank.readMode(-970879076) == 1) {
         this.sizeD = (int)(Math.random() * 10.0) * -2108241549;
      } else {
         this.sizeD = (int)(Math.random() * 20.0) * -2108241549;
      }

   }

   /**
    * Same maximum as getBaseIndex: the base header's sizeValue, raised by the walk or weapon
    * header when that model is set and larger.
    */
   @Override
   int getBaseOffset() {
      int maxSize = 966454759 * ClientUtil.renderer.getModelHeader(1694746161 * this.baseModelId, (short)255).sizeValue;
      if(this.walkModelId * -441383335 != -1) {
         ObjectDefinition5 walkHeader = ClientUtil.renderer.getModelHeader(-441383335 * this.walkModelId, (short)255);
         if(966454759 * walkHeader.sizeValue > maxSize) {
            maxSize = 966454759 * walkHeader.sizeValue;
         }
      }

      if(-1119610299 * this.weaponId != -1) {
         ObjectDefinition5 weaponHeader = ClientUtil.renderer.getModelHeader(-1119610299 * this.weaponId, (short)255);
         if(966454759 * weaponHeader.sizeValue > maxSize) {
            maxSize = weaponHeader.sizeValue * 966454759;
         }
      }

      return maxSize;
   }

   /**
    * Constant -10; the negative-height getters subtract it, which adds 10 to the offset.
    */
   @Override
   public int computeHeight(int guard) {
      try {
         return -10;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "ald.bg(" + ')');
      }
   }
}
