package unnamed;

public class SceneEntity extends AreaBlock implements ChannelBuffer {

   boolean active;
   public LocRenderState state;
   CircularHitBox cachedModel;
   boolean hidden;

   @Override
   public int getSlot(int guard) {
      try {
         return state.sizeY * -2099854409;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("wr.r(").append(')').toString());
      }
   }

   @Override
   boolean isActive() {
      return this.active;
   }

   @Override
   boolean canMerge(int guard) {
      try {
         return this.active;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("wr.bh(").append(')').toString());
      }
   }

   @Override
   boolean isDirty() {
      return this.active;
   }

   @Override
   public CircularHitBox getTile(RenderContext context, int guard) {
      try {
         return this.cachedModel;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("wr.bn(").append(')').toString());
      }
   }

   @Override
   public int getNegativeHeightAlt(byte guard) {
      try {
         return state.getOffsetCycle(-1681787869);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("wr.bd(").append(')').toString());
      }
   }

   /** An entity that is no loc: it covers the tiles minX..maxX by minZ..maxZ of one plane. */
   SceneEntity(Actor2 owner, int plane, int mode, int x, int y, int z, int minX, int maxX, int minZ, int maxZ, boolean stackable, byte diagonal) {
      super(owner, plane, mode, x, y, z, minX, maxX, minZ, maxZ, stackable, diagonal);
   }

   public SceneEntity(Actor2 owner, RenderContext context, CacheManager source, MapTile tile, int level, int plane, int posX, int posY, int posZ, boolean flag, int minX, int maxX, int minY, int maxY, int tileX, int tileY, int variant) {
      super(
         owner,
         level,
         plane,
         posX,
         posY,
         posZ,
         minX,
         maxX,
         minY,
         maxY,
         1 == tile.solidFlag * 1574275727,
         computeFlags(tileX, tileY)
      );
      try {
         this.active = true;
         this.state = new LocRenderState(context, source, tile, tileX, tileY, this.plane, plane, this, flag, variant);
         this.hidden = 0 != tile.interactType * 1072021085 && !flag;
         this.allocSlots(1, 1856507861);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("wr.<init>(").append(')').toString());
      }
   }

   @Override
   void prepare(RenderContext context, byte guard) {
      try {
         RenderBase2 model = this.state.buildModel(context, 262144, true, true, 1353751559);
         if (null != model) {
            if (guard != 14) {
               return;
            }
            this.state.renderModel(context, model, this.getColor(), this.minX, this.maxX, this.minZ, this.maxZ, false, 633388357);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("wr.bj(").append(')').toString());
      }
   }

   public void applyTransform(SceneLoader3 listener, byte guard) {
      try {
         this.state.setSceneAndFlags(listener, -1057858929);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("wr.bu(").append(')').toString());
      }
   }

   @Override
   boolean tryPlace(RenderContext context, int x, int y, int guard) {
      try {
         RenderBase2 model = this.state.buildModel(context, 131072, false, false, 165696258);
         if (model == null) {
            if (guard > -741106092) {
               return false;
            } else {
               throw new IllegalStateException();
            }
         } else {
            return model.testEntity(x, y, this.getColor(), false, 0);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("wr.bz(").append(')').toString());
      }
   }

   @Override
   public CircularHitBox getSouthTile(RenderContext context) {
      return this.cachedModel;
   }

   @Override
   boolean isSet(int guard) {
      try {
         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("wr.aw(").append(')').toString());
      }
   }

   @Override
   final void setLevel(int guard) {
      try {
         throw new IllegalStateException();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("wr.bs(").append(')').toString());
      }
   }

   @Override
   public int getValue(int guard) {
      try {
         return this.state.templateId * -1331776061;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("wr.h(").append(')').toString());
      }
   }

   @Override
   public int findByte(byte guard) {
      try {
         return this.state.sizeX * -2146125303;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("wr.e(").append(')').toString());
      }
   }

   @Override
   CollisionCheck getNode(RenderContext context, byte guard) {
      try {
         RenderBase2 model = this.state.buildModel(context, 2048, false, true, 2052432441);
         if (null == model) {
            if (guard == 1) {
               while (true) {}
            }
            return null;
         } else {
            Vector3 position = this.getColor();
            CollisionCheck check = ScriptOps3.acquireBuffer(this.hidden, 315071099);
            this.state.renderModel(context, model, position, this.minX, this.maxX, this.minZ, this.maxZ, true, -312173638);
            model.setViewport(position, this.slots[0], 0);
            if (null != this.state.sprite) {
               if (guard == 1) {
                  throw new IllegalStateException();
               }
               context.setMaterial(this.state.sprite.getScene());
            }

            boolean complete;
            if (!model.isReady()) {
               if (guard == 1) {
                  while (true) {}
               }
               if (this.state.sprite == null) {
                  complete = false;
               } else {
                  if (guard == 1) {
                     while (true) {}
                  }
                  complete = true;
               }
            } else {
               complete = true;
            }
            this.active = complete;
            Matrix matrix = this.getTransform();
            if (null == this.cachedModel) {
               if (guard == 1) {
                  throw new IllegalStateException();
               }
               this.cachedModel = SlotType.createOfRecord((int)matrix.translation.x, (int)matrix.translation.y, (int)matrix.translation.z, model, 907483386);
            } else {
               fillTile(this.cachedModel, (int)matrix.translation.x, (int)matrix.translation.y, (int)matrix.translation.z, model);
            }

            return check;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("wr.ba(").append(')').toString());
      }
   }

   @Override
   public void setMode(byte guard) {
      try {
         return;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("wr.o(").append(')').toString());
      }
   }

   @Override
   public void release(RenderContext context) {
      this.state.releaseModel(context, (byte)81);
   }

   @Override
   public boolean isEmpty() {
      return this.state.isActive((byte)48);
   }

   @Override
   public int getDepth() {
      return this.state.getCycleChecked((byte)-49);
   }

   static byte computeFlags(int mode, int flags) {
      if (mode == -705657309 * LocShape.CENTREPIECE_DIAGONAL.id) {
         return (byte)(0 == (flags & 1) ? 1 : 2);
      } else {
         return 0;
      }
   }

   @Override
   boolean checkPlacement(RenderContext context, int x, int y) {
      RenderBase2 model = this.state.buildModel(context, 131072, false, false, -805241241);
      if (model == null) {
         return false;
      } else {
         return model.testEntity(x, y, this.getColor(), false, 0);
      }
   }

   @Override
   public int getCapacity() {
      return this.state.templateId * -1331776061;
   }

   @Override
   public boolean isFlagged(int guard) {
      try {
         return this.state.isActive((byte)126);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("wr.v(").append(')').toString());
      }
   }

   @Override
   public int getCount() {
      return this.state.sizeX * -2146125303;
   }

   @Override
   public int getMark() {
      return this.state.sizeX * -2146125303;
   }

   @Override
   public int getOffset() {
      return this.state.sizeX * -2146125303;
   }

   @Override
   public int getSize() {
      return this.state.sizeX * -2146125303;
   }

   @Override
   public int getLimit() {
      return this.state.sizeY * -2099854409;
   }

   @Override
   public void clear() {
   }

   @Override
   public int getNegativeHeight() {
      return this.state.getOffsetCycle(-1950083811);
   }

   @Override
   public void attach(RenderContext context) {
      this.state.refresh(context, (byte)3);
   }

   @Override
   public void detach(RenderContext context) {
      this.state.releaseModel(context, (byte)125);
   }

   @Override
   public int getHead() {
      return this.state.templateId * -1331776061;
   }

   @Override
   boolean isOpen() {
      return false;
   }

   @Override
   boolean isLocked() {
      return false;
   }

   @Override
   final void applyMove(RenderContext context, SceneBase source, int x, int y, int z, boolean flag, int guard) {
      try {
         throw new IllegalStateException();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("wr.bi(").append(')').toString());
      }
   }

   @Override
   void clearTile(RenderContext context) {
      RenderBase2 model = this.state.buildModel(context, 262144, true, true, 1163718791);
      if (null != model) {
         this.state.renderModel(context, model, this.getColor(), this.minX, this.maxX, this.minZ, this.maxZ, false, 1617828913);
      }

   }

   @Override
   public int getNegativeDepth() {
      return this.state.getOffsetCycle(-2032761110);
   }

   @Override
   public int getMaxHeight() {
      return this.state.getCycleChecked((byte)54);
   }

   @Override
   public void writeTo(RenderContext context, byte guard) {
      try {
         this.state.refresh(context, (byte)3);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("wr.a(").append(')').toString());
      }
   }

   @Override
   public int getSize2() {
      return this.state.getCycleChecked((byte)57);
   }

   @Override
   public int getIndex() {
      return this.state.templateId * -1331776061;
   }

   @Override
   public CircularHitBox getNorthTile(RenderContext context) {
      return this.cachedModel;
   }

   @Override
   public CircularHitBox getWestTile(RenderContext context) {
      return this.cachedModel;
   }

   @Override
   boolean checkBounds(RenderContext context, int x, int y) {
      RenderBase2 model = this.state.buildModel(context, 131072, false, false, 2006461091);
      if (model == null) {
         return false;
      } else {
         return model.testEntity(x, y, this.getColor(), false, 0);
      }
   }

   @Override
   final boolean isBlocked(int guard) {
      try {
         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("wr.bf(").append(')').toString());
      }
   }

   @Override
   public int getLevel() {
      return this.state.getCycleChecked((byte)48);
   }

   @Override
   CollisionCheck getNodeNorth(RenderContext context) {
      RenderBase2 model = this.state.buildModel(context, 2048, false, true, -340146742);
      if (null == model) {
         return null;
      } else {
         Vector3 position = this.getColor();
         CollisionCheck check = ScriptOps3.acquireBuffer(this.hidden, -1714276405);
         this.state.renderModel(context, model, position, this.minX, this.maxX, this.minZ, this.maxZ, true, 1514700947);
         model.setViewport(position, this.slots[0], 0);
         if (null != this.state.sprite) {
            context.setMaterial(this.state.sprite.getScene());
         }

         this.active = model.isReady() || null != this.state.sprite;
         Matrix matrix = this.getTransform();
         if (null == this.cachedModel) {
            this.cachedModel = SlotType.createOfRecord((int)matrix.translation.x, (int)matrix.translation.y, (int)matrix.translation.z, model, 1444558363);
         } else {
            fillTile(this.cachedModel, (int)matrix.translation.x, (int)matrix.translation.y, (int)matrix.translation.z, model);
         }

         return check;
      }
   }

   @Override
   CollisionCheck getNodeSouth(RenderContext context) {
      RenderBase2 model = this.state.buildModel(context, 2048, false, true, -1715516166);
      if (null == model) {
         return null;
      } else {
         Vector3 position = this.getColor();
         CollisionCheck check = ScriptOps3.acquireBuffer(this.hidden, 1362143036);
         this.state.renderModel(context, model, position, this.minX, this.maxX, this.minZ, this.maxZ, true, 1480409074);
         model.setViewport(position, this.slots[0], 0);
         if (null != this.state.sprite) {
            context.setMaterial(this.state.sprite.getScene());
         }

         this.active = model.isReady() || null != this.state.sprite;
         Matrix matrix = this.getTransform();
         if (null == this.cachedModel) {
            this.cachedModel = SlotType.createOfRecord((int)matrix.translation.x, (int)matrix.translation.y, (int)matrix.translation.z, model, 1327680727);
         } else {
            fillTile(this.cachedModel, (int)matrix.translation.x, (int)matrix.translation.y, (int)matrix.translation.z, model);
         }

         return check;
      }
   }

   @Override
   CollisionCheck getNodeEast(RenderContext context) {
      RenderBase2 model = this.state.buildModel(context, 2048, false, true, 1268193025);
      if (null == model) {
         return null;
      } else {
         Vector3 position = this.getColor();
         CollisionCheck check = ScriptOps3.acquireBuffer(this.hidden, -146619529);
         this.state.renderModel(context, model, position, this.minX, this.maxX, this.minZ, this.maxZ, true, -291835182);
         model.setViewport(position, this.slots[0], 0);
         if (null != this.state.sprite) {
            context.setMaterial(this.state.sprite.getScene());
         }

         this.active = model.isReady() || null != this.state.sprite;
         Matrix matrix = this.getTransform();
         if (null == this.cachedModel) {
            this.cachedModel = SlotType.createOfRecord((int)matrix.translation.x, (int)matrix.translation.y, (int)matrix.translation.z, model, 1289666813);
         } else {
            fillTile(this.cachedModel, (int)matrix.translation.x, (int)matrix.translation.y, (int)matrix.translation.z, model);
         }

         return check;
      }
   }

   @Override
   CollisionCheck getNodeWest(RenderContext context) {
      RenderBase2 model = this.state.buildModel(context, 2048, false, true, 116020256);
      if (null == model) {
         return null;
      } else {
         Vector3 position = this.getColor();
         CollisionCheck check = ScriptOps3.acquireBuffer(this.hidden, 2146604679);
         this.state.renderModel(context, model, position, this.minX, this.maxX, this.minZ, this.maxZ, true, 722556485);
         model.setViewport(position, this.slots[0], 0);
         if (null != this.state.sprite) {
            context.setMaterial(this.state.sprite.getScene());
         }

         this.active = model.isReady() || null != this.state.sprite;
         Matrix matrix = this.getTransform();
         if (null == this.cachedModel) {
            this.cachedModel = SlotType.createOfRecord((int)matrix.translation.x, (int)matrix.translation.y, (int)matrix.translation.z, model, 848409687);
         } else {
            fillTile(this.cachedModel, (int)matrix.translation.x, (int)matrix.translation.y, (int)matrix.translation.z, model);
         }

         return check;
      }
   }

   @Override
   void updateTile(RenderContext context) {
      RenderBase2 model = this.state.buildModel(context, 262144, true, true, -1282012893);
      if (null != model) {
         this.state.renderModel(context, model, this.getColor(), this.minX, this.maxX, this.minZ, this.maxZ, false, 234787279);
      }

   }

   @Override
   public void fillFrom(RenderContext context, int guard) {
      try {
         this.state.releaseModel(context, (byte)20);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("wr.s(").append(')').toString());
      }
   }

   public void applyTransformA(SceneLoader3 listener) {
      this.state.setSceneAndFlags(listener, -1240792356);
   }

   public void applyTransformB(SceneLoader3 listener) {
      this.state.setSceneAndFlags(listener, -527062845);
   }

   @Override
   public int computeHeight(int guard) {
      try {
         return this.state.getCycleChecked((byte)-15);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("wr.bg(").append(')').toString());
      }
   }

   @Override
   public int getTail() {
      return this.state.templateId * -1331776061;
   }

   @Override
   final boolean isFull() {
      return false;
   }

   @Override
   final boolean isEmpty2() {
      return false;
   }

   @Override
   final void linkNeighbor(RenderContext context, SceneBase source, int x, int y, int z, boolean flag) {
      throw new IllegalStateException();
   }

   @Override
   final void linkPrevious(RenderContext context, SceneBase source, int x, int y, int z, boolean flag) {
      throw new IllegalStateException();
   }

   @Override
   final void resetState() {
      throw new IllegalStateException();
   }

   @Override
   final void flush() {
      throw new IllegalStateException();
   }

   static final boolean selectEntity(int x, int y, boolean flag, RecordBase filter, int guard) {
      try {
         int pickX = ClientHolder.localPlayer.historyX[0];
         int pickY = ClientHolder.localPlayer.historyY[0];
         if (pickX >= 0) {
            if (guard != 1586601260) {
               throw new IllegalStateException();
            }
            if (pickX < client.world.getWidth((byte)24)) {
               if (guard != 1586601260) {
                  throw new IllegalStateException();
               }
               if (pickY >= 0) {
                  if (guard != 1586601260) {
                     throw new IllegalStateException();
                  }
                  if (pickY < client.world.getHeight((byte)-71)) {
                     if (x >= 0 && x < client.world.getWidth((byte)24)) {
                        if (guard != 1586601260) {
                           throw new IllegalStateException();
                        }
                        if (y >= 0) {
                           if (y < client.world.getHeight((byte)-99)) {
                              int count = PathResolver.resolvePath(pickX, pickY, ClientHolder.localPlayer.getSize((byte)-25), filter, client.world.getTile(ClientHolder.localPlayer.plane, -1735017808), flag, client.pickIds, client.pickDepths, (byte)61);
                              if (count < 1) {
                                 return false;
                              }
                              SceneRenderer.flagOffsetX = client.pickIds[count - 1] * 1955672157;
                              SceneRenderer.mapOffsetY = client.pickDepths[count - 1] * -1352647901;
                              SceneRenderer.altFlicker = false;
                              client.redrawAll = true;
                              return true;
                           }
                           if (guard != 1586601260) {
                              throw new IllegalStateException();
                           }
                        }
                     }
                     return false;
                  }
                  if (guard != 1586601260) {
                     throw new IllegalStateException();
                  }
               }
            }
         }
         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("wr.js(").append(')').toString());
      }
   }

   public static boolean isPrintable(char c, int guard) {
      try {
         if (c > '\u0000') {
            if (guard != -716689953) {
               throw new IllegalStateException();
            }
            if (c < 128) {
               return true;
            }
            if (guard != -716689953) {
               throw new IllegalStateException();
            }
         }

         if (c >= 160) {
            if (guard != -716689953) {
               while (true) {}
            }
            if (c <= 255) {
               if (guard != -716689953) {
                  throw new IllegalStateException();
               }
               return true;
            }
         }

         if (c != 0) {
            if (guard != -716689953) {
               throw new IllegalStateException();
            }
            char[] printable = Cp1252Codec.CP1252_HIGH_TABLE;

            for(int i = 0; i < printable.length; ++i) {
               if (guard != -716689953) {
                  throw new IllegalStateException();
               }

               if (printable[i] == c) {
                  if (guard != -716689953) {
                     throw new IllegalStateException();
                  }
                  return true;
               }
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("wr.e(").append(')').toString());
      }
   }

   static final void updateCursor(ObjectDefinition definition, ScriptState scriptState, int guard) {
      try {
         if (client.hasFlag(definition).hasContinueOption(-1103497762)) {
            if (guard <= -1279823720) {
               return;
            }
            if (null == client.activeMenuEntry) {
               if (guard <= -1279823720) {
                  while (true) {}
               }
               ParticleRenderer.sendCommand(definition.idHash * 1933656117, definition.idKey * -1252490165, (byte)-58);
               client.activeMenuEntry = ChatState.findAt(definition.idHash * 1933656117, definition.idKey * -1252490165, -426767667);
               ClientState.markEntitySeen(client.activeMenuEntry, 16342619);
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("wr.cu(").append(')').toString());
      }
   }

   static void resetClientState(int guard) {
      try {
         if (14 == client.gameState * -922924271) {
            if (guard >= 16711935) {
               while (true) {}
            }
            LocationDefinition.resetClientState(1962558690);
         }

         CollisionCheck.resetClientState(345057170);
         client.inputQueue.clear((byte)63);
         ScriptUtils.initialized = true;
         Hints.clear((byte)-80);

         for(int i = 0; i < client.menuSlots.length; ++i) {
            if (guard >= 16711935) {
               throw new IllegalStateException();
            }
            client.menuSlots[i] = null;
         }

         client.pendingRedraw = false;
         PacketPool.reset(-1946527409);
         client.shakeX = -835344959 * ((int)(Math.random() * 100.0D) - 50);
         client.shakeY = -1479082163 * ((int)(Math.random() * 110.0D) - 55);
         client.shakeZ = -40078877 * ((int)(Math.random() * 80.0D) - 40);
         client.shakeA = 1781378389 * ((int)(Math.random() * 120.0D) - 60);
         client.shakeB = -445659151 * ((int)(Math.random() * 30.0D) - 20);
         client.shakeAngle = ((int)(Math.random() * 160.0D) - 80) & 16383;
         SceneRenderer.resetRenderState();

         for(int i = 0; i < 2048; ++i) {
            if (guard >= 16711935) {
               return;
            }
            client.entityCache[i] = null;
         }

         ClientHolder.localPlayer = null;
         client.hoverIndex = 0;
         client.hoverX = 0;
         client.hoverMenu.clear(-448090201);
         client.overlayA.reset((byte)-84);
         client.overlayB.clear(254342829);
         client.overlayC.reset(1517968028);
         client.overlayD.clear(-1140268551);
         SceneLocation.primaryList = new NodeList();
         SceneLocation.secondaryList = new NodeList();
         ClientHelper.resetTextureCache();
         GameState.flushPending();
         ArchiveRef29.counter = 0;
         GameConstants.lastTick = 0;
         MouseState.clicks = 0;
         ArchiveFiles.count = 0;
         PacketPool.counter = 0;
         KeyState.presses = 0;
         MouseMotion.moves = 0;
         IdleTracker.ticks = 0;
         VarStore.changes = 0;
         ShapeRenderer.timeK = 0;

         for(int i = 0; i < ValueStore.sharedValues.length; ++i) {
            if (guard >= 16711935) {
               return;
            }
            if (!TypeDefinition.unusedFlags[i]) {
               if (guard >= 16711935) {
                  while (true) {}
               }
               ValueStore.sharedValues[i] = -1;
            }
         }

         if (-1 != client.rootInterface * 776314595) {
            if (guard >= 16711935) {
               return;
            }
            MiscUtil.resetFlag(client.rootInterface * 776314595, (byte)80);
         }

         FlagRange effect;
         for(effect = (FlagRange) client.npcTable.first((byte)1); null != effect; effect = (FlagRange) client.npcTable.next(541265967)) {
            if (guard >= 16711935) {
               return;
            }
            if (!effect.isVisible(980651493)) {
               if (guard >= 16711935) {
                  throw new IllegalStateException();
               }
               effect = (FlagRange) client.npcTable.first((byte)1);
               if (effect == null) {
                  break;
               }
            }

            LogWriterWidget.relinkObjects(effect, true, false, 211834057);
         }

         client.rootInterface = 1171876149;
         client.npcTable = new EntryStore(8);
         ActionHandler.initSharedArrays(1676604670);
         client.activeMenuEntry = null;

         for(int i = 0; i < 8; ++i) {
            client.slotNames[i] = null;
            client.slotFlags[i] = false;
            client.slotIds[i] = -1;
         }

         InterfaceReset.reset((byte)-47);
         client.dataReady = true;

         for(int i = 0; i < 110; ++i) {
            if (guard >= 16711935) {
               return;
            }
            client.redrawFlags[i] = true;
         }

         for(int i = 0; i < 6; ++i) {
            if (guard >= 16711935) {
               while (true) {}
            }
            client.tabs[i] = new EntryHelper();
         }

         client.world.getEnvironment(1074205118).fillTiles((byte)-80);
         client.mapLoaded = true;
         short[] table = new short[256];
         ModelHeader.shortTable = table;
         Definition2.colorLookup = table;
         MapTile.shortTable = table;
         RenderBuffer.sceneTable = table;
         ParticleRenderer.noSource = Walker.defaultWalker.resolve(ClientUtils.renderer, -2071750961);
         ClientState3.sharedState.update(ClientState3.sharedState.base, ClientState3.sharedState.source.pick(2077885032), 1018619195);
         client.idleCounter = 0;
         ViewController.clearPendingQueue((byte)82);
         ClientUtils.sendPacket((byte)70);
         Span.pending = null;
         SceneGraph.nextRequestTime = 0L;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("wr.ap(").append(')').toString());
      }
   }
}
