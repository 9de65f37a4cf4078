package unnamed;

import java.util.Arrays;

/**
 * Every build, init, child lookup and readiness check reads loader without a null test, so loader
 * has to be set before any of them runs; the constructor leaves it unset.
 */
public class Definition2 {
   /** Ambient sound volume and fade times, read as field * key like the other fields. */
   public int volume;
   public int fadeIn;
   public int fadeOut;
   public int multiVarbitA;
   /**
    * Shared by all instances and indexed by a textureMap byte masked with 0xff, so every index
    * from 0 to 255 falls inside its 256 entries; entries chosen here replace recolorTo targets
    * during a build.
    */
   public static short[] colorLookup = new short[256];
   /**
    * Supplies the shared caches textureTable and modelTable, the fallbackArchive the meshes come
    * from, detailLevel, the scope read by the init methods, the enabled switch used by opcodes 150
    * to 154, and getDefinition for child lookups.
    */
   DefinitionCache2 loader;
   /**
    * Read through its multiplier into the low bits of every cache key, so two definitions whose
    * products match share cache entries for the same slot and override.
    */
   public int objectId;
   public String name;
   public int mapIcon;
   /**
    * Set by opcode 1 and null until then; the init methods turn a null into an empty array. In the
    * full build path an entry of -1 stands for a position with no mesh.
    */
   public int[] modelIds;
   /**
    * Parallel to recolorTo, both created together by opcode 40 with the same length; the build
    * paths loop over recolorFrom and index the target array with the same position.
    */
   short[] recolorFrom;
   /**
    * One row per model position, created by opcode 121 with modelIds.length rows; rows not named
    * in the record stay null and those meshes are not translated.
    */
   int[][] modelTransforms;
   public boolean clipped;
   /**
    * A nonzero value adds 0x80000 to the build flags and makes every build call setRect with the
    * ambient, attenuation and specular bytes from opcode 155.
    */
   byte lightMode;
   public int ambientLight;
   /**
    * Starts as EnumState.THETA and only opcode 125 replaces it.
    */
   public EnumState sceneDefinition;
   /**
    * Parallel to retextureTo from opcode 41; each pair goes to setScale on the built model.
    */
   short[] retextureFrom;
   public short[] retextureTo;
   /**
    * lightAmbient, lightAttenuation and lightSpecular come in that order from opcode 155 and are
    * passed to setRect only when lightMode is nonzero.
    */
   byte lightAmbient;
   byte lightAttenuation;
   public boolean isSelfLit;
   public int mapIconIndex;
   public boolean castsShadow;
   /**
    * Null until one of opcodes 170 to 175 appears; then six entries, each -1 until its own opcode
    * sets it.
    */
   int[] paramSlots;
   public int minimapFunction;
   public static final int MODE_ONE = 1;
   public int sizeCap;
   /**
    * offsetX and offsetY are compared with 128 after their read multiplier; when either differs,
    * the full build adds flag bits and calls setColor on the layer.
    */
   int offsetX;
   int offsetY;
   public boolean isWall;
   public short lightColorHigh;
   public byte mapIconRotation;
   /**
    * ambientBrightness and ambientContrast are signed bytes from opcodes 100 and 101, added to 64
    * and 850 to form the last two createBufferAlt arguments in the full build path.
    */
   int ambientBrightness;
   int ambientContrast;
   public int ambientAnim;
   public int rotationOffset;
   public int clipMask;
   byte lightSpecular;
   /**
    * Written at index opcode - 30 by opcodes 30 to 34 and at index opcode - 150 by opcodes 150 to
    * 154, so it must already exist with at least five slots before those opcodes are decoded.
    */
   public String[] actions;
   /**
    * Signed bytes from opcode 42; position i overrides recolor target i through colorLookup for
    * every i below its length.
    */
   byte[] textureMap;
   public boolean slowsOnTurn;
   /**
    * Used only when varbitId reads as -1: its value, passed through combine, picks the child
    * index.
    */
   int varpId;
   public boolean isSolid;
   public short lightColorLow;
   /**
    * Read through its multiplier; when not -1 it names the Definition whose transformData and
    * resolveTransforms shape the full build, unless an explicit slot id is used.
    */
   public int animationId;
   public byte lightRed;
   public byte lightGreen;
   public short[] recolorTo;
   public boolean isNonSolid;
   public static final int MODE_TWO = 2;
   public int ambientColor;
   public int multiVarbitB;
   public int multiVarbitC;
   public int multiVarbitD;
   public int multiDefault;
   public int lightingDistance;
   /**
    * Child table from opcodes 106 and 118: count + 2 entries, where positions 0 to count hold
    * child ids or -1 and the last position holds the default child. When non-null, every build
    * method builds a child instead of this definition.
    */
   public int[] multiVarbitIds;
   public boolean clipTerrain;
   /**
    * Created by the first opcode 249; holds CacheNode entries for string values and FrameCounter
    * entries for int values, which the string and int getters cast to respectively.
    */
   EntryStore paramMap;
   public int soundRadius;
   /**
    * Set by opcode 60; the mesh list for renderBasic and buildModelCachedSimple, which do not use
    * modelIds.
    */
   public int[] altModelIds;
   public int lightingOffset;
   public int[] decorIds;
   /**
    * -1 until decided: opcode 158 sets 1, opcode 159 sets 0, and otherwise the init methods choose
    * 1 under LoadMode.DEFAULT and 0 for any other scope.
    */
   public byte transformState;
   public boolean isMirror;
   public int fogDensity;
   /**
    * Size of paramSlots, matching the six opcodes 170 to 175.
    */
   static final int PARAM_COUNT = 6;
   /**
    * Checked before varpId in every child lookup; its value goes through wrapIndex to pick the
    * child index.
    */
   int varbitId;
   public int fogColor;

   /**
    * Builds through buildModelFull with this definition's own animationId as the slot id and
    * useDefaultSlot true, so the slot comes from animationId whenever that is not -1. The guard
    * parameter is not read; the fixed value passed on lies below -637420287, as buildModelFull's
    * checks require.
    */
   public final RenderBase2 renderFull(RenderContext context, int flags, DefinitionLoader definitionLoader, IntTransform vars, SequencePlayer primary, SequencePlayer secondary, SequencePlayer[] players, int[] rotations, int baseAngle, ModelData overrides, int guard) {
      return this.buildModelFull(context, flags, definitionLoader, vars, primary, secondary, players, rotations, baseAngle, overrides, this.animationId * -1803063075, true, -664392741);
   }

   /**
    * Reads opcodes with readSmart until a zero opcode and hands each one to decodeOpcode with 35,
    * which never equals -1, so every branch reads its whole payload. At the terminator the method
    * returns only when guard equals -1361414044; any other value loops forever there. A
    * RuntimeException from the reader is rethrown through ExceptionWrapper tagged ud.h.
    */
   void decodeAll(PacketReader reader, int guard) {
      try {
         while(true) {
            int opcode = reader.readSmart((short)25678);
            if(0 == opcode) {
               if(guard != -1361414044) {
                  while(true) {
                  }
               }

               return;
            }

            this.decodeOpcode(reader, opcode, (byte)35);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ud.h(" + ')');
      }
   }

   /**
    * Builds the simpler model from altModelIds, or the override's indices, and caches it in
    * textureTable. Unlike buildModelFull it applies no per-mesh offsets, slot transforms,
    * rotations or setColor, and the buffer always gets 64 and 768 as its last two arguments. Every
    * guard check throws or loops forever when guard is at or below -259687104. The result is null
    * when no child applies, when there are no model ids, or when any model file is not ready yet.
    */
   public final RenderBase2 renderBasic(RenderContext context, int flags, IntTransform vars, SequencePlayer player, ModelData overrides, int guard) {
      try {
         // A definition with a child table never builds itself: the child picked by the current
         // varbit or varp value builds instead, with 279131356 as its guard, and null comes back
         // when no child applies.
         if(null != this.multiVarbitIds) {
            if(guard <= -259687104) {
               throw new IllegalStateException();
            }

            Definition2 child = this.resolveChild(vars, (byte)85);
            if(child == null) {
               if(guard <= -259687104) {
                  throw new IllegalStateException();
               }

               return null;
            }

            return child.renderBasic(context, flags, vars, player, overrides, 279131356);
         }

         // With no altModelIds the override's index list is the only source of meshes, so a null
         // override or a null list gives null before any cache access.
         if(null == this.altModelIds) {
            if(overrides == null) {
               return null;
            }

            if(guard <= -259687104) {
               while(true) {
               }
            }

            if(null == overrides.indices) {
               if(guard <= -259687104) {
                  throw new IllegalStateException();
               }

               return null;
            }
         }

         // requiredFlags gathers what the caller and the animation need from the cached model,
         // while flags is kept unchanged to narrow the result at the end.
         int requiredFlags = flags;
         if(null != player) {
            if(guard <= -259687104) {
               throw new IllegalStateException();
            }

            // The animation's getSlotFlags bits are added so the cached model supports whatever
            // renderPrimary will need.
            requiredFlags |= player.getSlotFlags(595151358);
         }

         // cache key from object id, renderer slot and the override's hash key
         long key = this.objectId * 1844135787 | context.slotId * 1870537075 << 16;
         // The override term is a long product shifted by 24, so models built with different
         // override hash keys are stored under different keys.
         if(overrides != null) {
            key |= -4956755764457797785L * overrides.hashKey << 24;
         }

         RenderBase2 model;
         // The table is reached through the shared loader, so every get and put on it happens
         // while holding its monitor.
         synchronized(this.loader.textureTable) {
            model = (RenderBase2)this.loader.textureTable.getByKey(key);
         }

         // The cached model is reused only when its mode has every bit of requiredFlags. Otherwise
         // the rebuild uses the union of both, so it never loses what the earlier model supported:
         // a cached mode of 0x3 and a need of 0x4 give a rebuild with 0x7.
         cached: {
            if(null != model) {
               if(guard <= -259687104) {
                  while(true) {
                  }
               }

               if((model.getMode() & requiredFlags) == requiredFlags) {
                  break cached;
               }

               if(guard <= -259687104) {
                  throw new IllegalStateException();
               }
            }

            if(null != model) {
               if(guard <= -259687104) {
                  throw new IllegalStateException();
               }

               requiredFlags |= model.getMode();
            }

            // buildFlags adds 0x4000 when recoloring, 0x8000 when retexturing and 0x80000 when
            // lightMode is set; those bits go only to createBufferAlt, while setBrightness below
            // receives requiredFlags without them.
            int buildFlags = requiredFlags;
            if(null != this.recolorFrom) {
               if(guard <= -259687104) {
                  while(true) {
                  }
               }

               buildFlags |= 0x4000;
            }

            if(this.retextureFrom != null) {
               if(guard <= -259687104) {
                  throw new IllegalStateException();
               }

               buildFlags |= 0x8000;
            }

            if(0 != this.lightMode) {
               if(guard <= -259687104) {
                  while(true) {
                  }
               }

               buildFlags |= 0x80000;
            }

            // Override indices replace altModelIds completely when present; the definition's own
            // list is used otherwise.
            int[] ids;
            if(null != overrides) {
               if(guard <= -259687104) {
                  throw new IllegalStateException();
               }

               if(overrides.indices != null) {
                  if(guard <= -259687104) {
                     while(true) {
                     }
                  }

                  ids = overrides.indices;
               } else {
                  ids = this.altModelIds;
               }
            } else {
               ids = this.altModelIds;
            }

            // Every id is checked before any mesh is loaded. If even one file is not ready the
            // method returns null and caches nothing, so a later call starts over once the archive
            // has the data; no id is skipped here, unlike the -1 test in buildModelFull.
            boolean missing = false;
            synchronized(this.loader.fallbackArchive) {
               for(int i = 0; i < ids.length; ++i) {
                  if(guard <= -259687104) {
                     while(true) {
                     }
                  }

                  if(!this.loader.fallbackArchive.isFileReady(ids[i], 0, -1765428843)) {
                     missing = true;
                  }
               }
            }

            if(missing) {
               if(guard <= -259687104) {
                  throw new IllegalStateException();
               }

               return null;
            }

            // All meshes are loaded in one block under the archive's monitor, and index is set to
            // zero inside it so the following loop starts at the first mesh.
            Model2[] meshes = new Model2[ids.length];
            int index;
            synchronized(this.loader.fallbackArchive) {
               for(int i = 0; i < ids.length; ++i) {
                  meshes[i] = Model2.loadModelAlt3(this.loader.fallbackArchive, ids[i], 0);
               }

               index = 0;
            }

            // Meshes with a version below 13 get shiftCoordsAlt(2) before merging; positions whose
            // load gave null are passed over.
            for(; index < ids.length; ++index) {
               if(guard <= -259687104) {
                  throw new IllegalStateException();
               }

               if(meshes[index] != null) {
                  if(guard <= -259687104) {
                     throw new IllegalStateException();
                  }

                  if(meshes[index].version < 13) {
                     if(guard <= -259687104) {
                        throw new IllegalStateException();
                     }

                     meshes[index].shiftCoordsAlt(2);
                  }
               }
            }

            Model2 mesh;
            // A single mesh is used as it is; two or more are merged into one Model2.
            if(1 == meshes.length) {
               mesh = meshes[0];
            } else {
               mesh = new Model2(meshes, meshes.length);
            }

            // detailLevel is read through its multiplier; 64 and 768 take the place of the
            // ambient-derived values used in the full path.
            model = context.createBufferAlt(mesh, buildFlags, this.loader.detailLevel * 375038907, 64, 768);
            if(null != this.recolorFrom) {
               if(guard <= -259687104) {
                  throw new IllegalStateException();
               }

               // Override recolor targets win over recolorTo, but the source colors always come
               // from recolorFrom, so whichever target array is chosen must be at least as long as
               // recolorFrom.
               short[] colors;
               if(null != overrides) {
                  if(guard <= -259687104) {
                     throw new IllegalStateException();
                  }

                  if(overrides.recolorTo != null) {
                     if(guard <= -259687104) {
                        throw new IllegalStateException();
                     }

                     colors = overrides.recolorTo;
                  } else {
                     colors = this.recolorTo;
                  }
               } else {
                  colors = this.recolorTo;
               }

               // A textureMap entry at the same position wins over the target array: its byte,
               // read unsigned, picks a colorLookup entry. With recolorFrom of length 3 and
               // textureMap of length 1, position 0 takes colorLookup and positions 1 and 2 take
               // colors[1] and colors[2].
               for(int i = 0; i < this.recolorFrom.length; ++i) {
                  if(guard <= -259687104) {
                     throw new IllegalStateException();
                  }

                  if(null != this.textureMap) {
                     if(guard <= -259687104) {
                        throw new IllegalStateException();
                     }

                     if(i < this.textureMap.length) {
                        if(guard <= -259687104) {
                           while(true) {
                           }
                        }

                        model.setRange(this.recolorFrom[i], colorLookup[this.textureMap[i] & 0xff]);
                        continue;
                     }
                  }

                  model.setRange(this.recolorFrom[i], colors[i]);
               }
            }

            if(this.retextureFrom != null) {
               if(guard <= -259687104) {
                  throw new IllegalStateException();
               }

               // Same precedence as recoloring: override targets when present, otherwise
               // retextureTo, indexed in step with retextureFrom.
               short[] textures;
               if(null != overrides && overrides.retextureTo != null) {
                  if(guard <= -259687104) {
                     throw new IllegalStateException();
                  }

                  textures = overrides.retextureTo;
               } else {
                  textures = this.retextureTo;
               }

               for(int i = 0; i < this.retextureFrom.length; ++i) {
                  if(guard <= -259687104) {
                     while(true) {
                     }
                  }

                  model.setScale(this.retextureFrom[i], textures[i]);
               }
            }

            if(0 != this.lightMode) {
               if(guard <= -259687104) {
                  throw new IllegalStateException();
               }

               // lightMode is passed as an unsigned value, so a stored byte of -1 reaches setRect
               // as 255.
               model.setRect(this.lightAmbient, this.lightAttenuation, this.lightSpecular, this.lightMode & 0xff);
            }

            // The cached object carries requiredFlags, the union needed by callers so far; the
            // result is narrowed to the caller's flags only after the put.
            model.setBrightness(requiredFlags);
            synchronized(this.loader.textureTable) {
               this.loader.textureTable.put(model, key);
            }
         }

         // With an animation, model is replaced by the object createLayerC returns, and
         // renderPrimary works on that object.
         if(player != null) {
            if(guard <= -259687104) {
               throw new IllegalStateException();
            }

            model = model.createLayerC((byte)1, requiredFlags, true);
            player.renderPrimary(model, 0, -1912622304);
         }

         // The returned object is set to exactly the caller's flags, whatever wider set the cached
         // build used.
         model.setBrightness(flags);
         return model;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ud.a(" + ')');
      }
   }

   /**
    * Finishes a decoded record: a null modelIds becomes an empty array so later loops need no null
    * test, and an undecided transformState of -1 becomes 1 under LoadMode.DEFAULT and 0 for any
    * other scope. A value already set by opcode 158 or 159 is kept. With guard at or below
    * 827124433 each branch that would change something throws or loops forever instead.
    */
   void initTransforms(int guard) {
      try {
         if(this.modelIds == null) {
            if(guard <= 827124433) {
               throw new IllegalStateException();
            }

            this.modelIds = new int[0];
         }

         if(this.transformState == -1) {
            if(guard <= 827124433) {
               while(true) {
               }
            }

            if(LoadMode.DEFAULT == this.loader.scope) {
               if(guard <= 827124433) {
                  return;
               }

               this.transformState = 1;
            } else {
               this.transformState = 0;
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ud.r(" + ')');
      }
   }

   /**
    * Same call as renderFull, with a different guard that also lies below -637420287.
    */
   public final RenderBase2 buildModelAlt(RenderContext context, int flags, DefinitionLoader definitionLoader, IntTransform vars, SequencePlayer primary, SequencePlayer secondary, SequencePlayer[] players, int[] rotations, int baseAngle, ModelData overrides) {
      return this.buildModelFull(context, flags, definitionLoader, vars, primary, secondary, players, rotations, baseAngle, overrides, this.animationId * -1803063075, true, -1725607567);
   }

   /**
    * The full model path. It builds a child when there is a child table, gathers required flags
    * from the offsets and animations, looks up modelTable, and on a miss rebuilds from modelIds
    * with per-mesh offsets and slot transforms; then it applies slot transforms, player
    * animations, rotations, primary and secondary animations and offsets to a layer. Every guard
    * check throws or loops forever when guard is at or above -637420287, so only smaller values
    * pass.
    */
   public final RenderBase2 buildModelFull(RenderContext context, int flags, DefinitionLoader definitionLoader, IntTransform vars, SequencePlayer primary, SequencePlayer secondary, SequencePlayer[] players, int[] rotations, int baseAngle, ModelData overrides, int slotDefinitionId, boolean useDefaultSlot, int guard) {
      try {
         if(null != this.multiVarbitIds) {
            if(guard >= -637420287) {
               throw new IllegalStateException();
            }

            Definition2 child = this.resolveChild(vars, (byte)85);
            if(child == null) {
               if(guard >= -637420287) {
                  while(true) {
                  }
               }

               return null;
            }

            // The child receives every argument unchanged apart from a fixed guard below the
            // limit.
            return child.buildModelFull(context, flags, definitionLoader, vars, primary, secondary, players, rotations, baseAngle, overrides, slotDefinitionId, useDefaultSlot, -1787021725);
         }

         // An offset equal to 128 adds nothing; offsetY away from 128 adds 2 and offsetX away from
         // 128 adds 5, so both away give flags | 7. The same comparisons decide the setColor call
         // near the end.
         int requiredFlags = flags;
         if(128 != this.offsetY * -44520399) {
            if(guard >= -637420287) {
               throw new IllegalStateException();
            }

            requiredFlags |= 2;
         }

         if(128 != this.offsetX * -1541537383) {
            requiredFlags |= 5;
         }

         // animated becomes true when any player, primary or secondary is present, and each of
         // them adds its getSlotFlags bits to requiredFlags.
         boolean animated = false;
         int playerCount;
         if(null != players) {
            if(guard >= -637420287) {
               throw new IllegalStateException();
            }

            playerCount = players.length;
         } else {
            playerCount = 0;
         }

         for(int i = 0; i < playerCount; ++i) {
            if(guard >= -637420287) {
               throw new IllegalStateException();
            }

            if(players[i] != null) {
               requiredFlags |= players[i].getSlotFlags(393582147);
               animated = true;
            }
         }

         if(null != primary) {
            if(guard >= -637420287) {
               throw new IllegalStateException();
            }

            requiredFlags |= primary.getSlotFlags(1322171007);
            animated = true;
         }

         if(secondary != null) {
            if(guard >= -637420287) {
               throw new IllegalStateException();
            }

            requiredFlags |= secondary.getSlotFlags(-1178394274);
            animated = true;
         }

         // The objectId and slotId terms are computed in 32-bit int arithmetic before widening, so
         // the slotId term keeps only the bits that survive an int shift by 16, and a negative int
         // result sign-extends into the upper half of the long. This path reads and writes
         // modelTable, while renderBasic uses textureTable.
         long key = this.objectId * 1844135787 | context.slotId * 1870537075 << 16;
         if(null != overrides) {
            if(guard >= -637420287) {
               throw new IllegalStateException();
            }

            key |= -4956755764457797785L * overrides.hashKey << 24;
         }

         RenderBase2 model;
         synchronized(this.loader.modelTable) {
            model = (RenderBase2)this.loader.modelTable.getByKey(key);
         }

         // The slot comes from an explicit slotDefinitionId only when useDefaultSlot is false and
         // the id is not -1; otherwise from animationId when that is not -1; otherwise there is
         // none. It is fetched even on a cache hit, since its resolveTransforms result is applied
         // to the layer later.
         Definition slot = null;
         if(!useDefaultSlot && -1 != slotDefinitionId) {
            if(guard >= -637420287) {
               throw new IllegalStateException();
            }

            slot = definitionLoader.getDefinitionChecked(slotDefinitionId, -291414527);
         } else if(this.animationId * -1803063075 != -1) {
            slot = definitionLoader.getDefinitionChecked(this.animationId * -1803063075, 1161997132);
         }

         cached: {
            if(model != null) {
               if((model.getMode() & requiredFlags) == requiredFlags) {
                  break cached;
               }

               if(guard >= -637420287) {
                  throw new IllegalStateException();
               }
            }

            if(null != model) {
               if(guard >= -637420287) {
                  throw new IllegalStateException();
               }

               requiredFlags |= model.getMode();
            }

            int buildFlags = requiredFlags;
            if(this.recolorFrom != null) {
               buildFlags |= 0x4000;
            }

            if(this.retextureFrom != null) {
               if(guard >= -637420287) {
                  throw new IllegalStateException();
               }

               buildFlags |= 0x8000;
            }

            if(this.lightMode != 0) {
               if(guard >= -637420287) {
                  throw new IllegalStateException();
               }

               buildFlags |= 0x80000;
            }

            int[] ids;
            if(null != overrides) {
               if(guard >= -637420287) {
                  throw new IllegalStateException();
               }

               if(overrides.indices != null) {
                  ids = overrides.indices;
               } else {
                  ids = this.modelIds;
               }
            } else {
               ids = this.modelIds;
            }

            // Entries of -1 are placeholders with no file; any other id that is not ready makes
            // the whole call return null with nothing cached.
            boolean missing = false;
            synchronized(this.loader.fallbackArchive) {
               for(int i = 0; i < ids.length; ++i) {
                  if(guard >= -637420287) {
                     while(true) {
                     }
                  }

                  if(-1 != ids[i] && !this.loader.fallbackArchive.isFileReady(ids[i], 0, -2003128281)) {
                     if(guard >= -637420287) {
                        throw new IllegalStateException();
                     }

                     missing = true;
                  }
               }
            }

            if(missing) {
               return null;
            }

            // A -1 entry leaves a null mesh at its position, which keeps positions aligned with
            // modelTransforms and with the slot's transformData rows.
            Model2[] meshes = new Model2[ids.length];
            for(int i = 0; i < ids.length; ++i) {
               if(guard >= -637420287) {
                  throw new IllegalStateException();
               }

               if(-1 != ids[i]) {
                  synchronized(this.loader.fallbackArchive) {
                     meshes[i] = Model2.loadModelAlt3(this.loader.fallbackArchive, ids[i], 0);
                  }

                  if(meshes[i] != null) {
                     if(guard >= -637420287) {
                        while(true) {
                        }
                     }

                     if(meshes[i].version < 13) {
                        if(guard >= -637420287) {
                           while(true) {
                           }
                        }

                        meshes[i].shiftCoordsAlt(2);
                     }

                     // modelTransforms is indexed by mesh position and holds the x, y and z
                     // offsets of opcode 121; positions without a row are not moved.
                     if(null != this.modelTransforms) {
                        if(guard >= -637420287) {
                           while(true) {
                           }
                        }

                        if(this.modelTransforms[i] != null) {
                           if(guard >= -637420287) {
                              while(true) {
                              }
                           }

                           meshes[i].translateModel(this.modelTransforms[i][0], this.modelTransforms[i][1], this.modelTransforms[i][2]);
                        }
                     }
                  }
               }
            }

            // Slot transforms hold six values per mesh: three translations, then three rotations.
            // Rotations are shifted left by 3, so a stored 16 becomes 128. A null row counts as
            // all zeros, and rows beyond the last mesh or for null meshes are ignored.
            if(slot != null) {
               if(guard >= -637420287) {
                  throw new IllegalStateException();
               }

               if(null != slot.transformData) {
                  if(guard >= -637420287) {
                     throw new IllegalStateException();
                  }

                  for(int i = 0; i < slot.transformData.length; ++i) {
                     if(guard >= -637420287) {
                        while(true) {
                        }
                     }

                     if(i < meshes.length) {
                        if(guard >= -637420287) {
                           throw new IllegalStateException();
                        }

                        if(null == meshes[i]) {
                           if(guard >= -637420287) {
                              throw new IllegalStateException();
                           }
                        } else {
                           int translateX = 0;
                           int translateY = 0;
                           int translateZ = 0;
                           int rotateX = 0;
                           int rotateY = 0;
                           int rotateZ = 0;
                           if(slot.transformData[i] != null) {
                              if(guard >= -637420287) {
                                 while(true) {
                                 }
                              }

                              translateX = slot.transformData[i][0];
                              translateY = slot.transformData[i][1];
                              translateZ = slot.transformData[i][2];
                              rotateX = slot.transformData[i][3] << 3;
                              rotateY = slot.transformData[i][4] << 3;
                              rotateZ = slot.transformData[i][5] << 3;
                           }

                           // rotateModelAlt runs before any translation and only when at least one
                           // of the three rotations is nonzero; the nesting tests x, then y, then
                           // z.
                           if(0 == rotateX) {
                              if(guard >= -637420287) {
                                 while(true) {
                                 }
                              }

                              if(0 == rotateY) {
                                 if(guard >= -637420287) {
                                    throw new IllegalStateException();
                                 }

                                 if(rotateZ != 0) {
                                    if(guard >= -637420287) {
                                       throw new IllegalStateException();
                                    }

                                    meshes[i].rotateModelAlt(rotateX, rotateY, rotateZ);
                                 }
                              } else {
                                 meshes[i].rotateModelAlt(rotateX, rotateY, rotateZ);
                              }
                           } else {
                              meshes[i].rotateModelAlt(rotateX, rotateY, rotateZ);
                           }

                           // translateModel runs when at least one translation is nonzero; when
                           // all three are zero the loop moves on to the next mesh.
                           if(0 == translateX) {
                              if(guard >= -637420287) {
                                 throw new IllegalStateException();
                              }

                              if(0 == translateY) {
                                 if(guard >= -637420287) {
                                    while(true) {
                                    }
                                 }

                                 if(translateZ == 0) {
                                    continue;
                                 }

                                 if(guard >= -637420287) {
                                    throw new IllegalStateException();
                                 }
                              }
                           }

                           meshes[i].translateModel(translateX, translateY, translateZ);
                        }
                     }
                  }
               }
            }

            Model2 mesh;
            // A single mesh is used as it is; two or more are merged into one Model2.
            if(1 == meshes.length) {
               if(guard >= -637420287) {
                  while(true) {
                  }
               }

               mesh = meshes[0];
            } else {
               mesh = new Model2(meshes, meshes.length);
            }

            // Unlike renderBasic, the last two arguments come from ambientBrightness and
            // ambientContrast added to 64 and 850; with the constructor's zero values and no
            // opcode 100 or 101 they stay 64 and 850.
            model = context.createBufferAlt(mesh, buildFlags, this.loader.detailLevel * 375038907, 64 + -1803159607 * this.ambientBrightness, -416929105 * this.ambientContrast + 850);
            if(this.recolorFrom != null) {
               if(guard >= -637420287) {
                  while(true) {
                  }
               }

               short[] colors;
               if(overrides != null) {
                  if(guard >= -637420287) {
                     throw new IllegalStateException();
                  }

                  if(overrides.recolorTo != null) {
                     if(guard >= -637420287) {
                        throw new IllegalStateException();
                     }

                     colors = overrides.recolorTo;
                  } else {
                     colors = this.recolorTo;
                  }
               } else {
                  colors = this.recolorTo;
               }

               // Same rule as in renderBasic: a textureMap byte at the same position picks from
               // colorLookup, and other positions take colors[i].
               for(int i = 0; i < this.recolorFrom.length; ++i) {
                  if(guard >= -637420287) {
                     throw new IllegalStateException();
                  }

                  if(null != this.textureMap) {
                     if(guard >= -637420287) {
                        throw new IllegalStateException();
                     }

                     if(i < this.textureMap.length) {
                        model.setRange(this.recolorFrom[i], colorLookup[this.textureMap[i] & 0xff]);
                        continue;
                     }
                  }

                  model.setRange(this.recolorFrom[i], colors[i]);
               }
            }

            if(this.retextureFrom != null) {
               if(guard >= -637420287) {
                  throw new IllegalStateException();
               }

               short[] textures;
               if(overrides != null) {
                  if(guard >= -637420287) {
                     throw new IllegalStateException();
                  }

                  if(overrides.retextureTo != null) {
                     textures = overrides.retextureTo;
                  } else {
                     textures = this.retextureTo;
                  }
               } else {
                  textures = this.retextureTo;
               }

               for(int i = 0; i < this.retextureFrom.length; ++i) {
                  if(guard >= -637420287) {
                     throw new IllegalStateException();
                  }

                  model.setScale(this.retextureFrom[i], textures[i]);
               }
            }

            if(0 != this.lightMode) {
               if(guard >= -637420287) {
                  while(true) {
                  }
               }

               model.setRect(this.lightAmbient, this.lightAttenuation, this.lightSpecular, this.lightMode & 0xff);
            }

            model.setBrightness(requiredFlags);
            synchronized(this.loader.modelTable) {
               this.loader.modelTable.put(model, key);
            }
         }

         // createLayerC with 4 and requiredFlags yields the object that every later step changes;
         // from here on the cached model itself is not passed to any call.
         RenderBase2 layer = model.createLayerC((byte)4, requiredFlags, true);
         boolean rotated = false;
         // Exactly 12 rotation entries are read, so a non-null rotations array must hold at least
         // 12; -1 marks an unused entry and any other value sets rotated.
         if(null != rotations) {
            if(guard >= -637420287) {
               throw new IllegalStateException();
            }

            for(int i = 0; i < 12; ++i) {
               if(guard >= -637420287) {
                  throw new IllegalStateException();
               }

               if(rotations[i] != -1) {
                  if(guard >= -637420287) {
                     throw new IllegalStateException();
                  }

                  rotated = true;
               }
            }
         }

         // With no animation source and no rotation, the layer is returned at once, without
         // setColor and without the final setBrightness(flags).
         if(!animated) {
            if(guard >= -637420287) {
               throw new IllegalStateException();
            }

            if(!rotated) {
               return layer;
            }
         }

         // The slot's transforms matter only once animation or rotation is involved; when present,
         // the array is indexed from 0 to 11 below.
         Vector3[] transforms = null;
         if(slot != null) {
            transforms = slot.resolveTransforms(164345004);
         }

         if(rotated) {
            if(guard >= -637420287) {
               throw new IllegalStateException();
            }

            if(null != transforms) {
               if(guard >= -637420287) {
                  throw new IllegalStateException();
               }

               for(int i = 0; i < 12; ++i) {
                  if(guard >= -637420287) {
                     throw new IllegalStateException();
                  }

                  if(null != transforms[i]) {
                     if(guard >= -637420287) {
                        throw new IllegalStateException();
                     }

                     // Slot transforms are set with true on bit 1 << i before the players run, and
                     // set again with false after the rotations, so the two passes enclose the
                     // player and rotation steps.
                     layer.setEntity(transforms[i], 1 << i, true);
                  }
               }
            }
         }

         // Player i is rendered with mask 1 << i, so the first gets 1, the second 2 and the third
         // 4; a null player still advances the mask.
         int index = 0;
         int mask = 1;
         while(index < playerCount) {
            if(players[index] == null) {
               if(guard >= -637420287) {
                  throw new IllegalStateException();
               }
            } else {
               players[index].renderAnimated(layer, 0, mask, -1417562781);
            }

            ++index;
            mask <<= 1;
         }

         if(rotated) {
            if(guard >= -637420287) {
               throw new IllegalStateException();
            }

            for(int i = 0; i < 12; ++i) {
               if(guard >= -637420287) {
                  throw new IllegalStateException();
               }

               if(-1 == rotations[i]) {
                  if(guard >= -637420287) {
                     throw new IllegalStateException();
                  }
               } else {
                  // The angle is taken relative to baseAngle and wrapped into 0 to 16383 by &
                  // 0x3fff: 4096 with baseAngle 1024 gives 3072, and 0 with baseAngle 100 gives
                  // 16284. It becomes a rotation about the y axis through TrigTable.toRadians and
                  // is set on bit 1 << i.
                  int angle = rotations[i] - baseAngle & 0x3fff;
                  Vector3 rotation = new Vector3();
                  rotation.setAxisAngle(0.0F, 1.0F, 0.0F, TrigTable.toRadians(angle));
                  layer.setEntity(rotation, 1 << i, false);
               }
            }
         }

         if(rotated) {
            if(guard >= -637420287) {
               while(true) {
               }
            }

            if(null != transforms) {
               if(guard >= -637420287) {
                  while(true) {
                  }
               }

               for(int i = 0; i < 12; ++i) {
                  if(guard >= -637420287) {
                     throw new IllegalStateException();
                  }

                  if(transforms[i] != null) {
                     if(guard >= -637420287) {
                        throw new IllegalStateException();
                     }

                     layer.setEntity(transforms[i], 1 << i, false);
                  }
               }
            }
         }

         // With both animations present they go to PingMonitor.queueMove together; a single one is
         // rendered through its own renderPrimary.
         if(null != primary && secondary != null) {
            if(guard >= -637420287) {
               while(true) {
               }
            }

            PingMonitor.queueMove(layer, primary, secondary, 836832067);
         } else if(null != primary) {
            if(guard >= -637420287) {
               throw new IllegalStateException();
            }

            primary.renderPrimary(layer, 0, -1916221802);
         } else if(secondary != null) {
            secondary.renderPrimary(layer, 0, -1914581745);
         }

         // setColor runs when either offset differs from 128, with offsetX as its first and third
         // argument and offsetY as its second; both at 128 skip it.
         if(this.offsetX * -1541537383 == 128) {
            if(guard >= -637420287) {
               throw new IllegalStateException();
            }

            if(128 != -44520399 * this.offsetY) {
               layer.setColor(this.offsetX * -1541537383, this.offsetY * -44520399, this.offsetX * -1541537383);
            }
         } else {
            layer.setColor(this.offsetX * -1541537383, this.offsetY * -44520399, this.offsetX * -1541537383);
         }

         // The layer ends with exactly the caller's flags, whatever set the cached model was built
         // with.
         layer.setBrightness(flags);
         return layer;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ud.v(" + ')');
      }
   }

   /**
    * The same steps as renderBasic without guard checks. A child definition is built
    * through the guarded version with 319941092, which lies above its limit.
    */
   public final RenderBase2 buildModelCachedSimple(RenderContext context, int flags, IntTransform vars, SequencePlayer player, ModelData overrides) {
      if(null != this.multiVarbitIds) {
         Definition2 child = this.resolveChild(vars, (byte)32);
         if(child == null) {
            return null;
         }

         return child.renderBasic(context, flags, vars, player, overrides, 319941092);
      }

      // One combined test gives null when altModelIds is missing and the override supplies no
      // indices, the same cases renderBasic rejects.
      if(null == this.altModelIds && (overrides == null || null == overrides.indices)) {
         return null;
      }

      int requiredFlags = flags;
      if(null != player) {
         requiredFlags |= player.getSlotFlags(704834007);
      }

      long key = this.objectId * 1844135787 | context.slotId * 1870537075 << 16;
      if(overrides != null) {
         key |= -4956755764457797785L * overrides.hashKey << 24;
      }

      RenderBase2 model;
      synchronized(this.loader.textureTable) {
         model = (RenderBase2)this.loader.textureTable.getByKey(key);
      }

      // One test takes the place of renderBasic's labelled block: build when nothing is cached or
      // when the cached mode lacks any required bit, keeping the cached mode's bits in the
      // rebuild.
      if(null == model || (model.getMode() & requiredFlags) != requiredFlags) {
         if(null != model) {
            requiredFlags |= model.getMode();
         }

         int buildFlags = requiredFlags;
         if(null != this.recolorFrom) {
            buildFlags |= 0x4000;
         }

         if(this.retextureFrom != null) {
            buildFlags |= 0x8000;
         }

         if(0 != this.lightMode) {
            buildFlags |= 0x80000;
         }

         // Override indices when present, otherwise altModelIds; the readiness check below covers
         // every id without skipping -1.
         int[] ids = null != overrides && overrides.indices != null ? overrides.indices : this.altModelIds;
         boolean missing = false;
         synchronized(this.loader.fallbackArchive) {
            for(int i = 0; i < ids.length; ++i) {
               if(!this.loader.fallbackArchive.isFileReady(ids[i], 0, -1250296011)) {
                  missing = true;
               }
            }
         }

         if(missing) {
            return null;
         }

         Model2[] meshes = new Model2[ids.length];
         int index;
         synchronized(this.loader.fallbackArchive) {
            for(int i = 0; i < ids.length; ++i) {
               meshes[i] = Model2.loadModelAlt3(this.loader.fallbackArchive, ids[i], 0);
            }

            index = 0;
         }

         for(; index < ids.length; ++index) {
            if(meshes[index] != null && meshes[index].version < 13) {
               meshes[index].shiftCoordsAlt(2);
            }
         }

         Model2 mesh;
         if(1 == meshes.length) {
            mesh = meshes[0];
         } else {
            mesh = new Model2(meshes, meshes.length);
         }

         // Fixed 64 and 768 as in renderBasic, so models from both methods agree for the same key
         // in textureTable.
         model = context.createBufferAlt(mesh, buildFlags, this.loader.detailLevel * 375038907, 64, 768);
         if(null != this.recolorFrom) {
            short[] colors;
            if(null != overrides && overrides.recolorTo != null) {
               colors = overrides.recolorTo;
            } else {
               colors = this.recolorTo;
            }

            for(int i = 0; i < this.recolorFrom.length; ++i) {
               if(null != this.textureMap && i < this.textureMap.length) {
                  model.setRange(this.recolorFrom[i], colorLookup[this.textureMap[i] & 0xff]);
               } else {
                  model.setRange(this.recolorFrom[i], colors[i]);
               }
            }
         }

         if(this.retextureFrom != null) {
            short[] textures;
            if(null != overrides && overrides.retextureTo != null) {
               textures = overrides.retextureTo;
            } else {
               textures = this.retextureTo;
            }

            for(int i = 0; i < this.retextureFrom.length; ++i) {
               model.setScale(this.retextureFrom[i], textures[i]);
            }
         }

         if(0 != this.lightMode) {
            model.setRect(this.lightAmbient, this.lightAttenuation, this.lightSpecular, this.lightMode & 0xff);
         }

         model.setBrightness(requiredFlags);
         synchronized(this.loader.textureTable) {
            this.loader.textureTable.put(model, key);
         }
      }

      // As in renderBasic, the animation is applied to the object returned by createLayerC.
      if(player != null) {
         model = model.createLayerC((byte)1, requiredFlags, true);
         player.renderPrimary(model, 0, -2131586348);
      }

      model.setBrightness(flags);
      return model;
   }

   /**
    * Unguarded form of initTransforms: a null modelIds becomes an empty array and an undecided
    * transformState is settled from loader.scope. A second call changes nothing, since both
    * conditions are then false.
    */
   void initSolidState() {
      if(this.modelIds == null) {
         this.modelIds = new int[0];
      }

      if(this.transformState == -1) {
         if(LoadMode.DEFAULT == this.loader.scope) {
            this.transformState = 1;
         } else {
            this.transformState = 0;
         }
      }

   }

   /** getIntParamOr under the name the item-use check calls it by; the same guard applies. */
   public int getIntParam(int key, int defaultValue, int guard) {
      return this.getIntParamOr(key, defaultValue, guard);
   }

   /** getIntParamOr under the name the param lookup op calls it by; the same guard applies. */
   public int readValue(int key, int defaultValue, int guard) {
      return this.getIntParamOr(key, defaultValue, guard);
   }

   /** getStringParam under the name the param lookup op calls it by; the same guard applies. */
   public String readString(int key, String defaultValue, int guard) {
      return this.getStringParam(key, defaultValue, guard);
   }

   /**
    * Returns the int under key, computed as FrameCounter.value times 1681983829, or defaultValue
    * when the map or the entry is missing. A key that holds a string entry fails the FrameCounter
    * cast, and the ClassCastException is rethrown tagged ud.n. Both default paths throw when guard
    * is at or below 1444811097.
    */
   public int getIntParamOr(int key, int defaultValue, int guard) {
      try {
         if(null == this.paramMap) {
            if(guard <= 1444811097) {
               throw new IllegalStateException();
            }

            return defaultValue;
         }

         FrameCounter param = (FrameCounter)this.paramMap.get(key);
         if(null == param) {
            if(guard <= 1444811097) {
               throw new IllegalStateException();
            }

            return defaultValue;
         }

         return 1681983829 * param.value;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ud.n(" + ')');
      }
   }

   /**
    * Returns the string under key, or defaultValue when the map or entry is missing. A missing map
    * returns without looking at guard, while a missing entry throws when guard is at or above
    * 1049497945; an int entry under the key fails the CacheNode cast.
    */
   public String getStringParam(int key, String defaultValue, int guard) {
      try {
         if(null == this.paramMap) {
            return defaultValue;
         }

         CacheNode param = (CacheNode)this.paramMap.get(key);
         if(param == null) {
            if(guard >= 1049497945) {
               throw new IllegalStateException();
            }

            return defaultValue;
         }

         return (String)param.value;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ud.w(" + ')');
      }
   }

   /**
    * True when there is no child table, or when a lookup would find a child: the entry picked by
    * the varbit through wrapIndex, else by the varp through combine, else the last, default entry.
    * The pick must be non-negative and below length - 1, so the default slot is never reached by
    * index: with a count of 2 the table has four entries, indices 0 to 2 are accepted and 3 falls
    * through to the default check. Unlike resolveChild, no definition is loaded.
    */
   public boolean isVisibleFor(IntTransform vars) {
      if(null == this.multiVarbitIds) {
         return true;
      }

      int index = -1;
      if(this.varbitId * 361116123 != -1) {
         index = vars.wrapIndex(361116123 * this.varbitId, 1934532866);
      } else if(this.varpId * -150803945 != -1) {
         index = vars.combine(-150803945 * this.varpId, 1781216141);
      }

      if(index >= 0 && index < this.multiVarbitIds.length - 1 && -1 != this.multiVarbitIds[index]) {
         return true;
      }

      if(this.multiVarbitIds[this.multiVarbitIds.length - 1] != -1) {
         return true;
      }

      return false;
   }

   /**
    * Guarded form of isVisibleFor with the same rule; guard has to exceed -263127829, since the
    * checks on the varbit, varp and index paths throw or loop forever otherwise.
    */
   public boolean isVisibleTo(IntTransform vars, int guard) {
      try {
         if(null == this.multiVarbitIds) {
            return true;
         }

         int index = -1;
         if(this.varbitId * 361116123 != -1) {
            if(guard <= -263127829) {
               throw new IllegalStateException();
            }

            index = vars.wrapIndex(361116123 * this.varbitId, 1125593857);
         } else if(this.varpId * -150803945 != -1) {
            if(guard <= -263127829) {
               while(true) {
               }
            }

            index = vars.combine(-150803945 * this.varpId, 1726907177);
         }

         if(index >= 0) {
            if(guard <= -263127829) {
               throw new IllegalStateException();
            }

            if(index < this.multiVarbitIds.length - 1) {
               if(guard <= -263127829) {
                  throw new IllegalStateException();
               }

               if(-1 != this.multiVarbitIds[index]) {
                  return true;
               }

               if(guard <= -263127829) {
                  while(true) {
                  }
               }
            }
         }

         if(this.multiVarbitIds[this.multiVarbitIds.length - 1] != -1) {
            return true;
         }

         return false;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ud.t(" + ')');
      }
   }

   /**
    * Without a child table, checks this definition's own multiVarbitA, C and D. With one, it loads
    * each listed child and checks the same three fields. multiVarbitB is not consulted. guard must
    * not equal -321489073. These are the sound ids of opcode 134: a true result means the NPC has
    * a sound the NPC updates remove and spawn as an attached object.
    */
   public boolean hasAttachedObject(int guard) {
      try {
         if(this.multiVarbitIds == null) {
            if(guard == -321489073) {
               throw new IllegalStateException();
            }

            // Without a child table the result is false only when A, C and D all read -1; any one
            // of them set gives true.
            if(-1 == 934903685 * this.multiVarbitA && -1 == this.multiVarbitC * 792063765) {
               if(this.multiVarbitD * 1423114081 == -1) {
                  return false;
               }

               if(guard == -321489073) {
                  throw new IllegalStateException();
               }
            }

            return true;
         }

         // Children are tried in table order; -1 entries are skipped without loading, and the
         // first loaded child with A, C or D set ends the search with true.
         for(int i = 0; i < this.multiVarbitIds.length; ++i) {
            if(guard == -321489073) {
               throw new IllegalStateException();
            }

            if(-1 != this.multiVarbitIds[i]) {
               if(guard == -321489073) {
                  throw new IllegalStateException();
               }

               Definition2 child = this.loader.getDefinition(this.multiVarbitIds[i], (byte)-102);
               if(-1 == child.multiVarbitA * 934903685) {
                  if(guard == -321489073) {
                     throw new IllegalStateException();
                  }

                  if(-1 == 792063765 * child.multiVarbitC) {
                     if(guard == -321489073) {
                        throw new IllegalStateException();
                     }

                     if(-1 == child.multiVarbitD * 1423114081) {
                        continue;
                     }

                     if(guard == -321489073) {
                        throw new IllegalStateException();
                     }
                  }
               }

               return true;
            }
         }

         return false;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ud.k(" + ')');
      }
   }

   /**
    * Unguarded form of hasAttachedObject, with the same fields and the same rule.
    */
   public boolean hasAnyVarbitModel() {
      if(this.multiVarbitIds == null) {
         return -1 != 934903685 * this.multiVarbitA || -1 != this.multiVarbitC * 792063765 || this.multiVarbitD * 1423114081 != -1;
      }

      for(int i = 0; i < this.multiVarbitIds.length; ++i) {
         if(-1 != this.multiVarbitIds[i]) {
            Definition2 child = this.loader.getDefinition(this.multiVarbitIds[i], (byte)-57);
            if(-1 != child.multiVarbitA * 934903685 || -1 != 792063765 * child.multiVarbitC || -1 != child.multiVarbitD * 1423114081) {
               return true;
            }
         }
      }

      return false;
   }

   /**
    * Returns the value of slot index set by opcodes 170 to 175, or -1 when that slot was never set
    * or no such opcode appeared. Once paramSlots exists, index must lie from 0 to 5 or the array
    * access throws.
    */
   public int getParamSlot(int index) {
      return null == this.paramSlots ? -1 : this.paramSlots[index];
   }

   /**
    * Unguarded decode loop: opcode 0 ends the record and every other opcode goes to decodeOpcode
    * with 31, a value that never takes its -1 paths.
    */
   void decodeOpcodesSimple(PacketReader reader) {
      while(true) {
         int opcode = reader.readSmart((short)31181);
         if(0 == opcode) {
            return;
         }

         this.decodeOpcode(reader, opcode, (byte)31);
      }
   }

   /**
    * Same loop as decodeOpcodesSimple, passing -4 to decodeOpcode, which likewise never takes the
    * -1 paths.
    */
   void decodeOpcodesAlt(PacketReader reader) {
      while(true) {
         int opcode = reader.readSmart((short)2835);
         if(0 == opcode) {
            return;
         }

         this.decodeOpcode(reader, opcode, (byte)-4);
      }
   }

   /**
    * Calls buildModelFull with this definition's animationId and useDefaultSlot true, so the
    * slotDefinitionId parameter is not used; the guard passed lies below -637420287, and failures
    * are rethrown tagged ud.o.
    */
   public final RenderBase2 buildModelTimed(RenderContext context, int flags, DefinitionLoader definitionLoader, IntTransform vars, SequencePlayer primary, SequencePlayer secondary, SequencePlayer[] players, int[] rotations, int baseAngle, ModelData overrides, int slotDefinitionId) {
      try {
         return this.buildModelFull(context, flags, definitionLoader, vars, primary, secondary, players, rotations, baseAngle, overrides, this.animationId * -1803063075, true, -2019079925);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ud.o(" + ')');
      }
   }

   /**
    * Same normalization as initSolidState: an empty model list for a null one, and transformState
    * taken from loader.scope only while it is still -1.
    */
   void initAnimState() {
      if(this.modelIds == null) {
         this.modelIds = new int[0];
      }

      if(this.transformState == -1) {
         if(LoadMode.DEFAULT == this.loader.scope) {
            this.transformState = 1;
         } else {
            this.transformState = 0;
         }
      }

   }

   /**
    * Same normalization as the other init methods; safe to call after any of them, since it then
    * finds nothing to change.
    */
   void initCollision() {
      if(this.modelIds == null) {
         this.modelIds = new int[0];
      }

      if(this.transformState == -1) {
         if(LoadMode.DEFAULT == this.loader.scope) {
            this.transformState = 1;
         } else {
            this.transformState = 0;
         }
      }

   }

   /**
    * Same normalization again: modelIds non-null afterwards, and transformState 0 or 1 unless
    * opcode 158 or 159 already decided it.
    */
   void initPathing() {
      if(this.modelIds == null) {
         this.modelIds = new int[0];
      }

      if(this.transformState == -1) {
         if(LoadMode.DEFAULT == this.loader.scope) {
            this.transformState = 1;
         } else {
            this.transformState = 0;
         }
      }

   }

   /**
    * True when there is no model list. Otherwise every id is passed to isFileReady without
    * stopping at the first that is not ready, and unlike the full build path, ids of -1 are
    * checked too.
    */
   public final boolean areModelsLoaded() {
      if(this.modelIds == null) {
         return true;
      }

      boolean ready = true;
      int[] ids = this.modelIds;

      for(int i = 0; i < ids.length; ++i) {
         int id = ids[i];
         if(!this.loader.fallbackArchive.isFileReady(id, 0, 1544604476)) {
            ready = false;
         }
      }

      return ready;
   }

   /**
    * Last copy of the init normalization; modelIds becomes an empty array only when null, and a
    * decided transformState is left as it is.
    */
   void initFlags() {
      if(this.modelIds == null) {
         this.modelIds = new int[0];
      }

      if(this.transformState == -1) {
         if(LoadMode.DEFAULT == this.loader.scope) {
            this.transformState = 1;
         } else {
            this.transformState = 0;
         }
      }

   }

   /**
    * Same lookup as getParamSlot: -1 without slots, otherwise the raw slot value, with index
    * limited to 0 to 5.
    */
   public int getParamSlot2(int index) {
      return null == this.paramSlots ? -1 : this.paramSlots[index];
   }

   /**
    * Same call as renderFull, with another guard below -637420287.
    */
   public final RenderBase2 buildModelSimpleAnim(RenderContext context, int flags, DefinitionLoader definitionLoader, IntTransform vars, SequencePlayer primary, SequencePlayer secondary, SequencePlayer[] players, int[] rotations, int baseAngle, ModelData overrides) {
      return this.buildModelFull(context, flags, definitionLoader, vars, primary, secondary, players, rotations, baseAngle, overrides, this.animationId * -1803063075, true, -1963523455);
   }

   /**
    * Same steps, results and preconditions as buildModelFull without the guard checks, with nested
    * tests merged into single conditions. A child still builds through buildModelFull, with
    * -1102423892, which lies below its limit.
    */
   public final RenderBase2 buildModelAnimated(RenderContext context, int flags, DefinitionLoader definitionLoader, IntTransform vars, SequencePlayer primary, SequencePlayer secondary, SequencePlayer[] players, int[] rotations, int baseAngle, ModelData overrides, int slotDefinitionId, boolean useDefaultSlot) {
      if(null != this.multiVarbitIds) {
         Definition2 child = this.resolveChild(vars, (byte)60);
         if(child == null) {
            return null;
         }

         return child.buildModelFull(context, flags, definitionLoader, vars, primary, secondary, players, rotations, baseAngle, overrides, slotDefinitionId, useDefaultSlot, -1102423892);
      }

      int requiredFlags = flags;
      if(128 != this.offsetY * -44520399) {
         requiredFlags |= 2;
      }

      if(128 != this.offsetX * -1541537383) {
         requiredFlags |= 5;
      }

      boolean animated = false;
      int playerCount = null != players ? players.length : 0;
      for(int i = 0; i < playerCount; ++i) {
         if(players[i] != null) {
            requiredFlags |= players[i].getSlotFlags(-2083236774);
            animated = true;
         }
      }

      if(null != primary) {
         requiredFlags |= primary.getSlotFlags(-1986796622);
         animated = true;
      }

      if(secondary != null) {
         requiredFlags |= secondary.getSlotFlags(1244669238);
         animated = true;
      }

      // Same key layout as in the other build methods, looked up in modelTable.
      long key = this.objectId * 1844135787 | context.slotId * 1870537075 << 16;
      if(null != overrides) {
         key |= -4956755764457797785L * overrides.hashKey << 24;
      }

      RenderBase2 model;
      synchronized(this.loader.modelTable) {
         model = (RenderBase2)this.loader.modelTable.getByKey(key);
      }

      Definition slot = null;
      if(!useDefaultSlot && -1 != slotDefinitionId) {
         slot = definitionLoader.getDefinitionChecked(slotDefinitionId, -2018820380);
      } else if(this.animationId * -1803063075 != -1) {
         slot = definitionLoader.getDefinitionChecked(this.animationId * -1803063075, 468310429);
      }

      // Rebuild when nothing is cached or when the cached mode lacks a required bit; a cached mode
      // is merged into requiredFlags first.
      if(model == null || (model.getMode() & requiredFlags) != requiredFlags) {
         if(null != model) {
            requiredFlags |= model.getMode();
         }

         int buildFlags = requiredFlags;
         if(this.recolorFrom != null) {
            buildFlags |= 0x4000;
         }

         if(this.retextureFrom != null) {
            buildFlags |= 0x8000;
         }

         if(this.lightMode != 0) {
            buildFlags |= 0x80000;
         }

         int[] ids = null != overrides && overrides.indices != null ? overrides.indices : this.modelIds;
         boolean missing = false;
         synchronized(this.loader.fallbackArchive) {
            for(int i = 0; i < ids.length; ++i) {
               if(-1 != ids[i] && !this.loader.fallbackArchive.isFileReady(ids[i], 0, 1606377497)) {
                  missing = true;
               }
            }
         }

         if(missing) {
            return null;
         }

         Model2[] meshes = new Model2[ids.length];
         for(int i = 0; i < ids.length; ++i) {
            if(-1 != ids[i]) {
               synchronized(this.loader.fallbackArchive) {
                  meshes[i] = Model2.loadModelAlt3(this.loader.fallbackArchive, ids[i], 0);
               }

               if(meshes[i] != null) {
                  if(meshes[i].version < 13) {
                     meshes[i].shiftCoordsAlt(2);
                  }

                  if(null != this.modelTransforms && this.modelTransforms[i] != null) {
                     meshes[i].translateModel(this.modelTransforms[i][0], this.modelTransforms[i][1], this.modelTransforms[i][2]);
                  }
               }
            }
         }

         // Slot transforms as in buildModelFull: rotations shifted left by 3 and applied first,
         // translations after, each skipped when all three values are zero.
         if(slot != null && null != slot.transformData) {
            for(int i = 0; i < slot.transformData.length; ++i) {
               if(i < meshes.length && null != meshes[i]) {
                  int translateX = 0;
                  int translateY = 0;
                  int translateZ = 0;
                  int rotateX = 0;
                  int rotateY = 0;
                  int rotateZ = 0;
                  if(slot.transformData[i] != null) {
                     translateX = slot.transformData[i][0];
                     translateY = slot.transformData[i][1];
                     translateZ = slot.transformData[i][2];
                     rotateX = slot.transformData[i][3] << 3;
                     rotateY = slot.transformData[i][4] << 3;
                     rotateZ = slot.transformData[i][5] << 3;
                  }

                  if(0 != rotateX || 0 != rotateY || rotateZ != 0) {
                     meshes[i].rotateModelAlt(rotateX, rotateY, rotateZ);
                  }

                  if(0 != translateX || 0 != translateY || translateZ != 0) {
                     meshes[i].translateModel(translateX, translateY, translateZ);
                  }
               }
            }
         }

         Model2 mesh;
         if(1 == meshes.length) {
            mesh = meshes[0];
         } else {
            mesh = new Model2(meshes, meshes.length);
         }

         model = context.createBufferAlt(mesh, buildFlags, this.loader.detailLevel * 375038907, 64 + -1803159607 * this.ambientBrightness, -416929105 * this.ambientContrast + 850);
         if(this.recolorFrom != null) {
            short[] colors;
            if(overrides != null && overrides.recolorTo != null) {
               colors = overrides.recolorTo;
            } else {
               colors = this.recolorTo;
            }

            for(int i = 0; i < this.recolorFrom.length; ++i) {
               if(null != this.textureMap && i < this.textureMap.length) {
                  model.setRange(this.recolorFrom[i], colorLookup[this.textureMap[i] & 0xff]);
               } else {
                  model.setRange(this.recolorFrom[i], colors[i]);
               }
            }
         }

         if(this.retextureFrom != null) {
            short[] textures;
            if(overrides != null && overrides.retextureTo != null) {
               textures = overrides.retextureTo;
            } else {
               textures = this.retextureTo;
            }

            for(int i = 0; i < this.retextureFrom.length; ++i) {
               model.setScale(this.retextureFrom[i], textures[i]);
            }
         }

         if(0 != this.lightMode) {
            model.setRect(this.lightAmbient, this.lightAttenuation, this.lightSpecular, this.lightMode & 0xff);
         }

         model.setBrightness(requiredFlags);
         synchronized(this.loader.modelTable) {
            this.loader.modelTable.put(model, key);
         }
      }

      // Every later change goes to this layer; the cached model stays as stored.
      RenderBase2 layer = model.createLayerC((byte)4, requiredFlags, true);
      boolean rotated = false;
      if(null != rotations) {
         for(int i = 0; i < 12; ++i) {
            if(rotations[i] != -1) {
               rotated = true;
            }
         }
      }

      if(!animated && !rotated) {
         return layer;
      }

      Vector3[] transforms = null;
      if(slot != null) {
         transforms = slot.resolveTransforms(184316550);
      }

      if(rotated && null != transforms) {
         for(int i = 0; i < 12; ++i) {
            if(null != transforms[i]) {
               layer.setEntity(transforms[i], 1 << i, true);
            }
         }
      }

      int index = 0;
      int mask = 1;
      while(index < playerCount) {
         if(players[index] != null) {
            players[index].renderAnimated(layer, 0, mask, -1288356818);
         }

         ++index;
         mask <<= 1;
      }

      if(rotated) {
         for(int i = 0; i < 12; ++i) {
            if(-1 != rotations[i]) {
               // 0 with baseAngle 100 wraps to 16284, so every angle handed to toRadians lies from
               // 0 to 16383.
               int angle = rotations[i] - baseAngle & 0x3fff;
               Vector3 rotation = new Vector3();
               rotation.setAxisAngle(0.0F, 1.0F, 0.0F, TrigTable.toRadians(angle));
               layer.setEntity(rotation, 1 << i, false);
            }
         }
      }

      if(rotated && null != transforms) {
         for(int i = 0; i < 12; ++i) {
            if(transforms[i] != null) {
               layer.setEntity(transforms[i], 1 << i, false);
            }
         }
      }

      if(null != primary && secondary != null) {
         PingMonitor.queueMove(layer, primary, secondary, -1748014728);
      } else if(null != primary) {
         primary.renderPrimary(layer, 0, -1646016479);
      } else if(secondary != null) {
         secondary.renderPrimary(layer, 0, -2112694564);
      }

      if(this.offsetX * -1541537383 != 128 || 128 != -44520399 * this.offsetY) {
         layer.setColor(this.offsetX * -1541537383, this.offsetY * -44520399, this.offsetX * -1541537383);
      }

      layer.setBrightness(flags);
      return layer;
   }

   /**
    * Another unguarded copy of buildModelFull; it differs from buildModelAnimated only in the
    * guard handed to a child (-1666462999) and the numbers passed to getSlotFlags,
    * resolveTransforms and the render calls.
    */
   public final RenderBase2 buildModelAnimatedAlt(RenderContext context, int flags, DefinitionLoader definitionLoader, IntTransform vars, SequencePlayer primary, SequencePlayer secondary, SequencePlayer[] players, int[] rotations, int baseAngle, ModelData overrides, int slotDefinitionId, boolean useDefaultSlot) {
      if(null != this.multiVarbitIds) {
         Definition2 child = this.resolveChild(vars, (byte)51);
         if(child == null) {
            return null;
         }

         return child.buildModelFull(context, flags, definitionLoader, vars, primary, secondary, players, rotations, baseAngle, overrides, slotDefinitionId, useDefaultSlot, -1666462999);
      }

      int requiredFlags = flags;
      if(128 != this.offsetY * -44520399) {
         requiredFlags |= 2;
      }

      if(128 != this.offsetX * -1541537383) {
         requiredFlags |= 5;
      }

      boolean animated = false;
      int playerCount = null != players ? players.length : 0;
      for(int i = 0; i < playerCount; ++i) {
         if(players[i] != null) {
            requiredFlags |= players[i].getSlotFlags(785079970);
            animated = true;
         }
      }

      if(null != primary) {
         requiredFlags |= primary.getSlotFlags(197599562);
         animated = true;
      }

      if(secondary != null) {
         requiredFlags |= secondary.getSlotFlags(-1687871653);
         animated = true;
      }

      long key = this.objectId * 1844135787 | context.slotId * 1870537075 << 16;
      if(null != overrides) {
         key |= -4956755764457797785L * overrides.hashKey << 24;
      }

      RenderBase2 model;
      synchronized(this.loader.modelTable) {
         model = (RenderBase2)this.loader.modelTable.getByKey(key);
      }

      Definition slot = null;
      if(!useDefaultSlot && -1 != slotDefinitionId) {
         slot = definitionLoader.getDefinitionChecked(slotDefinitionId, -922285751);
      } else if(this.animationId * -1803063075 != -1) {
         slot = definitionLoader.getDefinitionChecked(this.animationId * -1803063075, -1261688299);
      }

      // Rebuild rule as in buildModelFull; the union with the cached mode keeps what earlier
      // callers needed.
      if(model == null || (model.getMode() & requiredFlags) != requiredFlags) {
         if(null != model) {
            requiredFlags |= model.getMode();
         }

         int buildFlags = requiredFlags;
         if(this.recolorFrom != null) {
            buildFlags |= 0x4000;
         }

         if(this.retextureFrom != null) {
            buildFlags |= 0x8000;
         }

         if(this.lightMode != 0) {
            buildFlags |= 0x80000;
         }

         int[] ids = null != overrides && overrides.indices != null ? overrides.indices : this.modelIds;
         boolean missing = false;
         synchronized(this.loader.fallbackArchive) {
            for(int i = 0; i < ids.length; ++i) {
               if(-1 != ids[i] && !this.loader.fallbackArchive.isFileReady(ids[i], 0, -418829466)) {
                  missing = true;
               }
            }
         }

         if(missing) {
            return null;
         }

         Model2[] meshes = new Model2[ids.length];
         for(int i = 0; i < ids.length; ++i) {
            if(-1 != ids[i]) {
               synchronized(this.loader.fallbackArchive) {
                  meshes[i] = Model2.loadModelAlt3(this.loader.fallbackArchive, ids[i], 0);
               }

               if(meshes[i] != null) {
                  if(meshes[i].version < 13) {
                     meshes[i].shiftCoordsAlt(2);
                  }

                  if(null != this.modelTransforms && this.modelTransforms[i] != null) {
                     meshes[i].translateModel(this.modelTransforms[i][0], this.modelTransforms[i][1], this.modelTransforms[i][2]);
                  }
               }
            }
         }

         if(slot != null && null != slot.transformData) {
            for(int i = 0; i < slot.transformData.length; ++i) {
               if(i < meshes.length && null != meshes[i]) {
                  int translateX = 0;
                  int translateY = 0;
                  int translateZ = 0;
                  int rotateX = 0;
                  int rotateY = 0;
                  int rotateZ = 0;
                  if(slot.transformData[i] != null) {
                     translateX = slot.transformData[i][0];
                     translateY = slot.transformData[i][1];
                     translateZ = slot.transformData[i][2];
                     rotateX = slot.transformData[i][3] << 3;
                     rotateY = slot.transformData[i][4] << 3;
                     rotateZ = slot.transformData[i][5] << 3;
                  }

                  if(0 != rotateX || 0 != rotateY || rotateZ != 0) {
                     meshes[i].rotateModelAlt(rotateX, rotateY, rotateZ);
                  }

                  if(0 != translateX || 0 != translateY || translateZ != 0) {
                     meshes[i].translateModel(translateX, translateY, translateZ);
                  }
               }
            }
         }

         Model2 mesh;
         if(1 == meshes.length) {
            mesh = meshes[0];
         } else {
            mesh = new Model2(meshes, meshes.length);
         }

         // Ambient values from opcodes 100 and 101 shift the last two arguments away from 64 and
         // 850.
         model = context.createBufferAlt(mesh, buildFlags, this.loader.detailLevel * 375038907, 64 + -1803159607 * this.ambientBrightness, -416929105 * this.ambientContrast + 850);
         if(this.recolorFrom != null) {
            short[] colors;
            if(overrides != null && overrides.recolorTo != null) {
               colors = overrides.recolorTo;
            } else {
               colors = this.recolorTo;
            }

            for(int i = 0; i < this.recolorFrom.length; ++i) {
               if(null != this.textureMap && i < this.textureMap.length) {
                  model.setRange(this.recolorFrom[i], colorLookup[this.textureMap[i] & 0xff]);
               } else {
                  model.setRange(this.recolorFrom[i], colors[i]);
               }
            }
         }

         if(this.retextureFrom != null) {
            short[] textures;
            if(overrides != null && overrides.retextureTo != null) {
               textures = overrides.retextureTo;
            } else {
               textures = this.retextureTo;
            }

            for(int i = 0; i < this.retextureFrom.length; ++i) {
               model.setScale(this.retextureFrom[i], textures[i]);
            }
         }

         if(0 != this.lightMode) {
            model.setRect(this.lightAmbient, this.lightAttenuation, this.lightSpecular, this.lightMode & 0xff);
         }

         model.setBrightness(requiredFlags);
         synchronized(this.loader.modelTable) {
            this.loader.modelTable.put(model, key);
         }
      }

      RenderBase2 layer = model.createLayerC((byte)4, requiredFlags, true);
      boolean rotated = false;
      if(null != rotations) {
         for(int i = 0; i < 12; ++i) {
            if(rotations[i] != -1) {
               rotated = true;
            }
         }
      }

      if(!animated && !rotated) {
         return layer;
      }

      Vector3[] transforms = null;
      if(slot != null) {
         transforms = slot.resolveTransforms(661048464);
      }

      if(rotated && null != transforms) {
         for(int i = 0; i < 12; ++i) {
            if(null != transforms[i]) {
               layer.setEntity(transforms[i], 1 << i, true);
            }
         }
      }

      int index = 0;
      int mask = 1;
      while(index < playerCount) {
         if(players[index] != null) {
            players[index].renderAnimated(layer, 0, mask, -1534066898);
         }

         ++index;
         mask <<= 1;
      }

      if(rotated) {
         for(int i = 0; i < 12; ++i) {
            if(-1 != rotations[i]) {
               int angle = rotations[i] - baseAngle & 0x3fff;
               Vector3 rotation = new Vector3();
               rotation.setAxisAngle(0.0F, 1.0F, 0.0F, TrigTable.toRadians(angle));
               layer.setEntity(rotation, 1 << i, false);
            }
         }
      }

      if(rotated && null != transforms) {
         for(int i = 0; i < 12; ++i) {
            if(transforms[i] != null) {
               layer.setEntity(transforms[i], 1 << i, false);
            }
         }
      }

      if(null != primary && secondary != null) {
         PingMonitor.queueMove(layer, primary, secondary, -592165555);
      } else if(null != primary) {
         primary.renderPrimary(layer, 0, -1691301956);
      } else if(secondary != null) {
         secondary.renderPrimary(layer, 0, -1970409185);
      }

      // setColor with offsetX twice and offsetY in the middle, only when an offset differs from
      // 128.
      if(this.offsetX * -1541537383 != 128 || 128 != -44520399 * this.offsetY) {
         layer.setColor(this.offsetX * -1541537383, this.offsetY * -44520399, this.offsetX * -1541537383);
      }

      layer.setBrightness(flags);
      return layer;
   }

   /**
    * Applies one opcode and its payload to this definition. Calls inside this class pass 35, 31 or
    * -4; with -1, many branches return, throw or loop forever before or during their reads.
    * Opcodes 106 and 118 share the child-table block at the end, 135 and 136 read a smart and an
    * unsigned short and keep neither, and an opcode matched nowhere returns without reading.
    * Exceptions are rethrown tagged ud.e.
    */
   void decodeOpcode(PacketReader reader, int opcode, byte guard) {
      try {
         if(1 == opcode) {
            if(guard == -1) {
               return;
            }

            // Opcode 1 replaces modelIds with count ids read by readIntSmart; opcode 121 sizes
            // modelTransforms from this list, so 1 has to come first in the record.
            int count = reader.readSmart((short)2573);
            this.modelIds = new int[count];
            for(int i = 0; i < count; ++i) {
               this.modelIds[i] = reader.readIntSmart((byte)-39);
            }
         } else if(2 == opcode) {
            if(guard == -1) {
               return;
            }

            this.name = reader.readString(-1902511611);
         } else if(12 == opcode) {
            if(guard == -1) {
               return;
            }

            this.mapIcon = reader.readSmart((short)19565) * 1839046941;
         } else if(opcode >= 30 && opcode < 35) {
            // Opcodes 30 to 34 fill actions[0] to actions[4] directly, with no check on the
            // loader.
            this.actions[opcode - 30] = reader.readString(-1548719907);
         } else if(40 == opcode) {
            if(guard == -1) {
               throw new IllegalStateException();
            }

            // Recolor pairs are read interleaved, source then target, into two arrays of the same
            // length; each unsigned short is narrowed to short, so values above 32767 are held as
            // negatives.
            int count = reader.readSmart((short)14864);
            this.recolorFrom = new short[count];
            this.recolorTo = new short[count];
            for(int i = 0; i < count; ++i) {
               if(guard == -1) {
                  throw new IllegalStateException();
               }

               this.recolorFrom[i] = (short)reader.readUShort((byte)-70);
               this.recolorTo[i] = (short)reader.readUShort((byte)-26);
            }
         } else if(opcode == 41) {
            if(guard == -1) {
               return;
            }

            // Retexture pairs use the same interleaved layout as recolor pairs.
            int count = reader.readSmart((short)6543);
            this.retextureFrom = new short[count];
            this.retextureTo = new short[count];
            for(int i = 0; i < count; ++i) {
               if(guard == -1) {
                  return;
               }

               this.retextureFrom[i] = (short)reader.readUShort((byte)-80);
               this.retextureTo[i] = (short)reader.readUShort((byte)28);
            }
         } else if(opcode == 42) {
            // Bytes stay signed here and are masked with 0xff only where they index colorLookup.
            int count = reader.readSmart((short)27705);
            this.textureMap = new byte[count];
            for(int i = 0; i < count; ++i) {
               this.textureMap[i] = reader.readByte(147821790);
            }
         } else if(opcode == 60) {
            if(guard == -1) {
               return;
            }

            // Opcode 60 fills altModelIds the same way opcode 1 fills modelIds.
            int count = reader.readSmart((short)2903);
            this.altModelIds = new int[count];
            for(int i = 0; i < count; ++i) {
               this.altModelIds[i] = reader.readIntSmart((byte)-65);
            }
         } else if(opcode == 93) {
            if(guard == -1) {
               return;
            }

            // Flag opcodes carry no payload: 93, 107, 109, 111 and 169 clear flags that start
            // true, while 99, 141, 143 and 162 set flags that start false.
            this.clipped = false;
         } else if(95 == opcode) {
            if(guard == -1) {
               return;
            }

            // Unsigned shorts for 95, 97, 98, 102 and 103 are stored after multiplying by each
            // field's write constant.
            this.sizeCap = reader.readUShort((byte)-2) * -1458024209;
         } else if(opcode == 97) {
            if(guard == -1) {
               return;
            }

            this.offsetX = reader.readUShort((byte)-72) * 1437844137;
         } else if(opcode == 98) {
            this.offsetY = reader.readUShort((byte)-12) * 57879761;
         } else if(opcode == 99) {
            if(guard == -1) {
               return;
            }

            this.isWall = true;
         } else if(100 == opcode) {
            if(guard == -1) {
               return;
            }

            // Opcodes 100 and 101 read signed bytes, so ambient values may be negative and lower
            // the createBufferAlt arguments below 64 and 850.
            this.ambientBrightness = reader.readByte(-465324477) * 663999097;
         } else if(opcode == 101) {
            if(guard == -1) {
               return;
            }

            this.ambientContrast = reader.readByte(1365581681) * 333389195;
         } else if(102 == opcode) {
            if(guard == -1) {
               return;
            }

            this.ambientAnim = reader.readUShort((byte)-93) * -1590828717;
         } else if(103 == opcode) {
            if(guard == -1) {
               return;
            }

            this.clipMask = reader.readUShort((byte)-42) * -541507121;
         } else {
            // Everything from 106 upward lands here; 106 skips straight to the child-table block,
            // and 118 reaches it after the guard check.
            if(opcode != 106) {
               if(guard == -1) {
                  while(true) {
                  }
               }

               if(118 != opcode) {
                  if(opcode == 107) {
                     if(guard == -1) {
                        throw new IllegalStateException();
                     }

                     this.isSelfLit = false;
                     return;
                  }

                  if(opcode == 109) {
                     if(guard == -1) {
                        return;
                     }

                     this.slowsOnTurn = false;
                     return;
                  }

                  if(111 == opcode) {
                     if(guard == -1) {
                        throw new IllegalStateException();
                     }

                     this.isSolid = false;
                     return;
                  }

                  if(opcode == 113) {
                     // Two unsigned shorts narrowed to short, low part first.
                     this.lightColorLow = (short)reader.readUShort((byte)20);
                     this.lightColorHigh = (short)reader.readUShort((byte)-42);
                     return;
                  }

                  if(114 == opcode) {
                     if(guard == -1) {
                        while(true) {
                        }
                     }

                     // Two signed bytes, red then green.
                     this.lightRed = reader.readByte(-784597119);
                     this.lightGreen = reader.readByte(-1798736063);
                     return;
                  }

                  if(119 == opcode) {
                     if(guard == -1) {
                        return;
                     }

                     this.mapIconRotation = reader.readByte(1796786990);
                     return;
                  }

                  if(opcode == 121) {
                     // modelTransforms gets one null row per model id, then count rows are filled
                     // at the positions read, each with three signed bytes for x, y and z. A
                     // position at or past the model count throws, as does a modelIds still null
                     // here, and the exception is rethrown tagged ud.e.
                     this.modelTransforms = new int[this.modelIds.length][];
                     int count = reader.readSmart((short)23203);
                     for(int i = 0; i < count; ++i) {
                        if(guard == -1) {
                           throw new IllegalStateException();
                        }

                        int modelIndex = reader.readSmart((short)32283);
                        int[] transform = this.modelTransforms[modelIndex] = new int[3];
                        transform[0] = reader.readByte(-1989109928);
                        transform[1] = reader.readByte(1446533229);
                        transform[2] = reader.readByte(1386717666);
                     }

                     return;
                  }

                  if(123 == opcode) {
                     if(guard == -1) {
                        return;
                     }

                     this.ambientColor = reader.readUShort((byte)-12) * 1543334449;
                     return;
                  }

                  if(opcode == 125) {
                     if(guard == -1) {
                        while(true) {
                        }
                     }

                     // One signed byte selects the EnumState at that index among the default
                     // formats.
                     this.sceneDefinition = (EnumState)RecordBase.findByIndex(LoaderUtil.getDefaultFormats((byte)61), reader.readByte(158426760), 840901279);
                     return;
                  }

                  if(127 == opcode) {
                     this.animationId = reader.readUShort((byte)-50) * 1059776373;
                     return;
                  }

                  if(128 == opcode) {
                     if(guard == -1) {
                        while(true) {
                        }
                     }

                     // The record found is not stored; the call only consumes the smart.
                     RecordBase.findByIndex(ArrayDefs.getDefaults(-1608968110), reader.readSmart((short)20843), 840901279);
                     return;
                  }

                  if(134 == opcode) {
                     if(guard == -1) {
                        throw new IllegalStateException();
                     }

                     // Four unsigned shorts, each stored scaled; a raw 65535 is replaced by the
                     // same stored value the constructor gives that field. A smart then sets
                     // multiDefault.
                     this.multiVarbitA = reader.readUShort((byte)24) * -962944691;
                     if(this.multiVarbitA * 934903685 == 65535) {
                        if(guard == -1) {
                           while(true) {
                           }
                        }

                        this.multiVarbitA = 962944691;
                     }

                     this.multiVarbitB = reader.readUShort((byte)8) * -861239051;
                     if(-1622154403 * this.multiVarbitB == 65535) {
                        if(guard == -1) {
                           while(true) {
                           }
                        }

                        this.multiVarbitB = 861239051;
                     }

                     this.multiVarbitC = reader.readUShort((byte)-14) * -1202722755;
                     if(65535 == this.multiVarbitC * 792063765) {
                        this.multiVarbitC = 1202722755;
                     }

                     this.multiVarbitD = reader.readUShort((byte)85) * 817620129;
                     if(this.multiVarbitD * 1423114081 == 65535) {
                        if(guard == -1) {
                           return;
                        }

                        this.multiVarbitD = -817620129;
                     }

                     this.multiDefault = reader.readSmart((short)19830) * -1164349291;
                     return;
                  }

                  if(135 != opcode) {
                     if(guard == -1) {
                        throw new IllegalStateException();
                     }

                     if(opcode != 136) {
                        if(opcode == 137) {
                           this.ambientLight = reader.readUShort((byte)-53) * -1526067583;
                           return;
                        }

                        if(138 == opcode) {
                           if(guard == -1) {
                              return;
                           }

                           // An int smart, stored scaled like the unsigned shorts.
                           this.rotationOffset = reader.readIntSmart((byte)5) * -108631209;
                           return;
                        }

                        if(140 == opcode) {
                           if(guard == -1) {
                              throw new IllegalStateException();
                           }

                           this.mapIconIndex = reader.readSmart((short)30199) * -1697874907;
                           return;
                        }

                        if(opcode == 141) {
                           if(guard == -1) {
                              while(true) {
                              }
                           }

                           this.isNonSolid = true;
                           return;
                        }

                        if(142 == opcode) {
                           if(guard == -1) {
                              while(true) {
                              }
                           }

                           this.lightingOffset = reader.readUShort((byte)-19) * 1234271519;
                           return;
                        }

                        if(opcode == 143) {
                           if(guard == -1) {
                              while(true) {
                              }
                           }

                           this.isMirror = true;
                           return;
                        }

                        if(opcode >= 150) {
                           if(guard == -1) {
                              throw new IllegalStateException();
                           }

                           if(opcode < 155) {
                              if(guard == -1) {
                                 while(true) {
                                 }
                              }

                              // Opcodes 150 to 154 always consume their string. When
                              // loader.enabled is false the slot is cleared afterwards, which
                              // also erases any value that opcodes 30 to 34 left at that index.
                              this.actions[opcode - 150] = reader.readString(-399081836);
                              if(!this.loader.enabled) {
                                 if(guard == -1) {
                                    throw new IllegalStateException();
                                 }

                                 this.actions[opcode - 150] = null;
                              }

                              return;
                           }
                        }

                        if(opcode == 155) {
                           if(guard == -1) {
                              return;
                           }

                           // Four signed bytes: ambient, attenuation, specular, then mode; a
                           // nonzero mode switches on the lighting bit and setRect in every build
                           // path.
                           this.lightAmbient = reader.readByte(-787870337);
                           this.lightAttenuation = reader.readByte(-1612191029);
                           this.lightSpecular = reader.readByte(1876580246);
                           this.lightMode = reader.readByte(-1486531764);
                           return;
                        }

                        if(158 == opcode) {
                           // 158 and 159 force transformState to 1 or 0, which the init methods
                           // then leave untouched.
                           this.transformState = 1;
                           return;
                        }

                        if(opcode == 159) {
                           if(guard == -1) {
                              throw new IllegalStateException();
                           }

                           this.transformState = 0;
                           return;
                        }

                        if(160 == opcode) {
                           // A smart count, then that many unsigned shorts; a later opcode 160
                           // replaces the array rather than appending.
                           int count = reader.readSmart((short)26355);
                           this.decorIds = new int[count];
                           for(int i = 0; i < count; ++i) {
                              this.decorIds[i] = reader.readUShort((byte)-4);
                           }

                           return;
                        }

                        if(162 == opcode) {
                           this.clipTerrain = true;
                           return;
                        }

                        if(opcode == 163) {
                           if(guard == -1) {
                              return;
                           }

                           // Opcodes 163, 165 and 168 each read one smart; 164 reads two unsigned
                           // shorts, fog density then fog color.
                           this.soundRadius = reader.readSmart((short)7032) * 482046341;
                           return;
                        }

                        if(opcode == 164) {
                           if(guard == -1) {
                              return;
                           }

                           this.fogDensity = reader.readUShort((byte)-5) * -303748233;
                           this.fogColor = reader.readUShort((byte)-47) * 1512715197;
                           return;
                        }

                        if(165 == opcode) {
                           this.minimapFunction = reader.readSmart((short)15313) * 1166351217;
                           return;
                        }

                        if(opcode == 168) {
                           if(guard == -1) {
                              return;
                           }

                           this.lightingDistance = reader.readSmart((short)13759) * 1563014165;
                           return;
                        }

                        if(opcode == 169) {
                           this.castsShadow = false;
                           return;
                        }

                        if(opcode >= 170) {
                           if(guard == -1) {
                              while(true) {
                              }
                           }

                           if(opcode < 176) {
                              if(guard == -1) {
                                 while(true) {
                                 }
                              }

                              // The first of opcodes 170 to 175 creates six slots filled with -1;
                              // each opcode writes slot opcode - 170, and a raw 65535 is stored as
                              // -1. Opcode 172 carrying 40 sets slot 2 to 40 and leaves the others
                              // at -1.
                              if(this.paramSlots == null) {
                                 if(guard == -1) {
                                    return;
                                 }

                                 this.paramSlots = new int[PARAM_COUNT];
                                 Arrays.fill(this.paramSlots, -1);
                              }

                              int value = reader.readUShort((byte)40);
                              if(65535 == value) {
                                 if(guard == -1) {
                                    return;
                                 }

                                 value = -1;
                              }

                              this.paramSlots[opcode - 170] = value;
                              return;
                           }
                        }

                        if(opcode == 249) {
                           if(guard == -1) {
                              return;
                           }

                           // The map is created once, sized from the first 249 count through
                           // BitUtils.tableCapacity; a later 249 in the same record adds to that
                           // map without resizing it.
                           int count = reader.readSmart((short)18998);
                           if(this.paramMap == null) {
                              if(guard == -1) {
                                 while(true) {
                                 }
                              }

                              int capacity = BitUtils.tableCapacity(count, (byte)13);
                              this.paramMap = new EntryStore(capacity);
                           }

                           for(int i = 0; i < count; ++i) {
                              if(guard == -1) {
                                 return;
                              }

                              boolean isString;
                              // A type smart of 1 marks a string value; any other value reads an
                              // int.
                              if(reader.readSmart((short)1135) == 1) {
                                 if(guard == -1) {
                                    return;
                                 }

                                 isString = true;
                              } else {
                                 isString = false;
                              }

                              // The key is a var-int; a string becomes a CacheNode and an int a
                              // FrameCounter, the classes the string and int getters cast to.
                              int key = reader.readVarInt((byte)71);
                              AudioSource value;
                              if(isString) {
                                 if(guard == -1) {
                                    while(true) {
                                    }
                                 }

                                 value = new CacheNode(reader.readString(-1460898640));
                              } else {
                                 value = new FrameCounter(reader.readInt(2110167541));
                              }

                              this.paramMap.insertNode(value, key);
                           }
                        }

                        return;
                     }

                     if(guard == -1) {
                        while(true) {
                        }
                     }
                  }

                  // Opcodes 135 and 136 land here and consume a smart and an unsigned short that
                  // are not kept.
                  reader.readSmart((short)29074);
                  reader.readUShort((byte)9);
                  return;
               }
            }

            // transform children; the last slot holds the default child
            this.varbitId = reader.readUShort((byte)-3) * -1011326381;
            // A raw 65535 varbit is replaced by the constructor's starting value; the varp below
            // gets the same treatment.
            if(65535 == this.varbitId * 361116123) {
               this.varbitId = 1011326381;
            }

            this.varpId = reader.readUShort((byte)-23) * 1609493927;
            if(-150803945 * this.varpId == 65535) {
               if(guard == -1) {
                  while(true) {
                  }
               }

               this.varpId = -1609493927;
            }

            // Only opcode 118 carries an explicit default child; with 106 the last slot is -1, and
            // a raw 65535 default also becomes -1.
            int defaultChild = -1;
            if(opcode == 118) {
               defaultChild = reader.readUShort((byte)-83);
               if(65535 == defaultChild) {
                  if(guard == -1) {
                     while(true) {
                     }
                  }

                  defaultChild = -1;
               }
            }

            // count + 1 ids are read into positions 0 to count and the default fills count + 1, so
            // the table is count + 2 long: a count of 2 reads three ids and puts the default at
            // index 3. A raw 65535 id becomes -1, meaning no child for that value.
            int count = reader.readSmart((short)16276);
            this.multiVarbitIds = new int[2 + count];
            for(int i = 0; i <= count; ++i) {
               if(guard == -1) {
                  while(true) {
                  }
               }

               this.multiVarbitIds[i] = reader.readUShort((byte)38);
               if(this.multiVarbitIds[i] == 65535) {
                  if(guard == -1) {
                     throw new IllegalStateException();
                  }

                  this.multiVarbitIds[i] = -1;
               }
            }

            this.multiVarbitIds[count + 1] = defaultChild;
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ud.e(" + ')');
      }
   }

   /**
    * Same slot lookup as getParamSlot, with no guard and the same 0 to 5 range once slots exist.
    */
   public int getParamSlotAlt(int index) {
      return null == this.paramSlots ? -1 : this.paramSlots[index];
   }

   /**
    * Unguarded decoder written as one if-else chain; for each opcode it reads the same payload and
    * sets the same fields as decodeOpcode does with a guard other than -1.
    */
   void decodeOpcodeAlt(PacketReader reader, int opcode) {
      if(1 == opcode) {
         int count = reader.readSmart((short)20450);
         this.modelIds = new int[count];
         for(int i = 0; i < count; ++i) {
            this.modelIds[i] = reader.readIntSmart((byte)30);
         }
      } else if(2 == opcode) {
         this.name = reader.readString(-96484620);
      } else if(12 == opcode) {
         this.mapIcon = reader.readSmart((short)15662) * 1839046941;
      } else if(opcode >= 30 && opcode < 35) {
         this.actions[opcode - 30] = reader.readString(-936453304);
      } else if(40 == opcode) {
         int count = reader.readSmart((short)28527);
         this.recolorFrom = new short[count];
         this.recolorTo = new short[count];
         for(int i = 0; i < count; ++i) {
            this.recolorFrom[i] = (short)reader.readUShort((byte)-105);
            this.recolorTo[i] = (short)reader.readUShort((byte)56);
         }
      } else if(opcode == 41) {
         int count = reader.readSmart((short)11058);
         this.retextureFrom = new short[count];
         this.retextureTo = new short[count];
         for(int i = 0; i < count; ++i) {
            this.retextureFrom[i] = (short)reader.readUShort((byte)24);
            this.retextureTo[i] = (short)reader.readUShort((byte)-45);
         }
      } else if(opcode == 42) {
         int count = reader.readSmart((short)28714);
         this.textureMap = new byte[count];
         for(int i = 0; i < count; ++i) {
            this.textureMap[i] = reader.readByte(-2016310365);
         }
      } else if(opcode == 60) {
         int count = reader.readSmart((short)22455);
         this.altModelIds = new int[count];
         for(int i = 0; i < count; ++i) {
            this.altModelIds[i] = reader.readIntSmart((byte)-1);
         }
      } else if(opcode == 93) {
         this.clipped = false;
      } else if(95 == opcode) {
         this.sizeCap = reader.readUShort((byte)98) * -1458024209;
      } else if(opcode == 97) {
         this.offsetX = reader.readUShort((byte)78) * 1437844137;
      } else if(opcode == 98) {
         this.offsetY = reader.readUShort((byte)18) * 57879761;
      } else if(opcode == 99) {
         this.isWall = true;
      } else if(100 == opcode) {
         this.ambientBrightness = reader.readByte(-1061148993) * 663999097;
      } else if(opcode == 101) {
         this.ambientContrast = reader.readByte(1675489157) * 333389195;
      } else if(102 == opcode) {
         this.ambientAnim = reader.readUShort((byte)33) * -1590828717;
      } else if(103 == opcode) {
         this.clipMask = reader.readUShort((byte)48) * -541507121;
      } else if(opcode != 106 && 118 != opcode) {
         if(opcode == 107) {
            this.isSelfLit = false;
         } else if(opcode == 109) {
            this.slowsOnTurn = false;
         } else if(111 == opcode) {
            this.isSolid = false;
         } else if(opcode == 113) {
            this.lightColorLow = (short)reader.readUShort((byte)-76);
            this.lightColorHigh = (short)reader.readUShort((byte)30);
         } else if(114 == opcode) {
            this.lightRed = reader.readByte(-489959100);
            this.lightGreen = reader.readByte(561915090);
         } else if(119 == opcode) {
            this.mapIconRotation = reader.readByte(-1392087494);
         } else if(opcode == 121) {
            // As in decodeOpcode, modelIds must already be set by opcode 1, and every position
            // read must be below its length.
            this.modelTransforms = new int[this.modelIds.length][];
            int count = reader.readSmart((short)27428);
            for(int i = 0; i < count; ++i) {
               int modelIndex = reader.readSmart((short)27407);
               int[] transform = this.modelTransforms[modelIndex] = new int[3];
               transform[0] = reader.readByte(1374359332);
               transform[1] = reader.readByte(-1027121396);
               transform[2] = reader.readByte(1560427);
            }
         } else if(123 == opcode) {
            this.ambientColor = reader.readUShort((byte)-44) * 1543334449;
         } else if(opcode == 125) {
            this.sceneDefinition = (EnumState)RecordBase.findByIndex(LoaderUtil.getDefaultFormats((byte)-10), reader.readByte(-1089569024), 840901279);
         } else if(127 == opcode) {
            this.animationId = reader.readUShort((byte)-16) * 1059776373;
         } else if(128 == opcode) {
            RecordBase.findByIndex(ArrayDefs.getDefaults(-1608968110), reader.readSmart((short)18629), 840901279);
         } else if(134 == opcode) {
            this.multiVarbitA = reader.readUShort((byte)-40) * -962944691;
            if(this.multiVarbitA * 934903685 == 65535) {
               this.multiVarbitA = 962944691;
            }

            this.multiVarbitB = reader.readUShort((byte)3) * -861239051;
            if(-1622154403 * this.multiVarbitB == 65535) {
               this.multiVarbitB = 861239051;
            }

            this.multiVarbitC = reader.readUShort((byte)47) * -1202722755;
            if(65535 == this.multiVarbitC * 792063765) {
               this.multiVarbitC = 1202722755;
            }

            this.multiVarbitD = reader.readUShort((byte)-10) * 817620129;
            if(this.multiVarbitD * 1423114081 == 65535) {
               this.multiVarbitD = -817620129;
            }

            this.multiDefault = reader.readSmart((short)730) * -1164349291;
         } else if(135 != opcode && opcode != 136) {
            if(opcode == 137) {
               this.ambientLight = reader.readUShort((byte)-27) * -1526067583;
            } else if(138 == opcode) {
               this.rotationOffset = reader.readIntSmart((byte)17) * -108631209;
            } else if(140 == opcode) {
               this.mapIconIndex = reader.readSmart((short)24959) * -1697874907;
            } else if(opcode == 141) {
               this.isNonSolid = true;
            } else if(142 == opcode) {
               this.lightingOffset = reader.readUShort((byte)-96) * 1234271519;
            } else if(opcode == 143) {
               this.isMirror = true;
            } else if(opcode >= 150 && opcode < 155) {
               // The string is always read so the stream stays in place, then cleared when
               // loader.enabled is false.
               this.actions[opcode - 150] = reader.readString(-1088375936);
               if(!this.loader.enabled) {
                  this.actions[opcode - 150] = null;
               }
            } else if(opcode == 155) {
               this.lightAmbient = reader.readByte(1991517243);
               this.lightAttenuation = reader.readByte(-515849204);
               this.lightSpecular = reader.readByte(97681180);
               this.lightMode = reader.readByte(-652469086);
            } else if(158 == opcode) {
               this.transformState = 1;
            } else if(opcode == 159) {
               this.transformState = 0;
            } else if(160 == opcode) {
               int count = reader.readSmart((short)27203);
               this.decorIds = new int[count];
               for(int i = 0; i < count; ++i) {
                  this.decorIds[i] = reader.readUShort((byte)83);
               }
            } else if(162 == opcode) {
               this.clipTerrain = true;
            } else if(opcode == 163) {
               this.soundRadius = reader.readSmart((short)21363) * 482046341;
            } else if(opcode == 164) {
               this.fogDensity = reader.readUShort((byte)-72) * -303748233;
               this.fogColor = reader.readUShort((byte)-26) * 1512715197;
            } else if(165 == opcode) {
               this.minimapFunction = reader.readSmart((short)5386) * 1166351217;
            } else if(opcode == 168) {
               this.lightingDistance = reader.readSmart((short)22393) * 1563014165;
            } else if(opcode == 169) {
               this.castsShadow = false;
            } else if(opcode >= 170 && opcode < 176) {
               if(this.paramSlots == null) {
                  this.paramSlots = new int[PARAM_COUNT];
                  Arrays.fill(this.paramSlots, -1);
               }

               int value = reader.readUShort((byte)-89);
               if(65535 == value) {
                  value = -1;
               }

               this.paramSlots[opcode - 170] = value;
            } else if(opcode == 249) {
               // A later 249 reuses the existing map without resizing.
               int count = reader.readSmart((short)12807);
               if(this.paramMap == null) {
                  int capacity = BitUtils.tableCapacity(count, (byte)-86);
                  this.paramMap = new EntryStore(capacity);
               }

               for(int i = 0; i < count; ++i) {
                  boolean isString = reader.readSmart((short)3520) == 1;
                  int key = reader.readVarInt((byte)-63);
                  AudioSource value;
                  if(isString) {
                     value = new CacheNode(reader.readString(-528292265));
                  } else {
                     value = new FrameCounter(reader.readInt(1999639108));
                  }

                  this.paramMap.insertNode(value, key);
               }
            }
         } else {
            reader.readSmart((short)25177);
            reader.readUShort((byte)-15);
         }
      } else {
         // Shared block for 106 and 118, reading varbit, varp, an optional default, then count + 1
         // child ids.
         this.varbitId = reader.readUShort((byte)-21) * -1011326381;
         if(65535 == this.varbitId * 361116123) {
            this.varbitId = 1011326381;
         }

         this.varpId = reader.readUShort((byte)30) * 1609493927;
         if(-150803945 * this.varpId == 65535) {
            this.varpId = -1609493927;
         }

         int defaultChild = -1;
         if(opcode == 118) {
            defaultChild = reader.readUShort((byte)-45);
            if(65535 == defaultChild) {
               defaultChild = -1;
            }
         }

         int count = reader.readSmart((short)10459);
         this.multiVarbitIds = new int[2 + count];
         for(int i = 0; i <= count; ++i) {
            this.multiVarbitIds[i] = reader.readUShort((byte)-51);
            if(this.multiVarbitIds[i] == 65535) {
               this.multiVarbitIds[i] = -1;
            }
         }

         this.multiVarbitIds[count + 1] = defaultChild;
      }
   }

   /**
    * Same readiness test as areModelsLoaded: true for a null list, otherwise every id checked and
    * ids of -1 included.
    */
   public final boolean areModelsLoadedAlt() {
      if(this.modelIds == null) {
         return true;
      }

      boolean ready = true;
      int[] ids = this.modelIds;

      for(int i = 0; i < ids.length; ++i) {
         int id = ids[i];
         if(!this.loader.fallbackArchive.isFileReady(id, 0, -916739182)) {
            ready = false;
         }
      }

      return ready;
   }

   /**
    * Unguarded int lookup; defaultValue for a missing map or entry, and a string entry under the
    * key fails the FrameCounter cast.
    */
   public int getIntParamFallback(int key, int defaultValue) {
      if(null == this.paramMap) {
         return defaultValue;
      }

      FrameCounter param = (FrameCounter)this.paramMap.get(key);
      if(null == param) {
         return defaultValue;
      }

      return 1681983829 * param.value;
   }

   /**
    * Identical to getIntParamFallback: the stored value times 1681983829, or defaultValue.
    */
   public int getIntParamDefault(int key, int defaultValue) {
      if(null == this.paramMap) {
         return defaultValue;
      }

      FrameCounter param = (FrameCounter)this.paramMap.get(key);
      if(null == param) {
         return defaultValue;
      }

      return 1681983829 * param.value;
   }

   /**
    * Picks the child for the current state. The varbit value is used when varbitId is set,
    * otherwise the varp value, otherwise index -1. An index from 0 to length - 2 whose entry is
    * not -1 loads that child through loader.getDefinition; every other case uses the last slot,
    * and a last slot of -1 gives null. multiVarbitIds must be non-null, and guard must exceed 13.
    */
   public final Definition2 resolveChild(IntTransform vars, byte guard) {
      try {
         int index = -1;
         if(-1 != 361116123 * this.varbitId) {
            if(guard <= 13) {
               throw new IllegalStateException();
            }

            index = vars.wrapIndex(this.varbitId * 361116123, -902836389);
         } else if(-1 != this.varpId * -150803945) {
            if(guard <= 13) {
               throw new IllegalStateException();
            }

            index = vars.combine(-150803945 * this.varpId, 2056630434);
         }

         if(index >= 0) {
            if(guard <= 13) {
               while(true) {
               }
            }

            if(index < this.multiVarbitIds.length - 1) {
               if(-1 != this.multiVarbitIds[index]) {
                  return this.loader.getDefinition(this.multiVarbitIds[index], (byte)3);
               }

               if(guard <= 13) {
                  throw new IllegalStateException();
               }
            }
         }

         // Out-of-range indices and -1 entries both end here, so a state value past the table
         // still yields the default child when one exists.
         int fallback = this.multiVarbitIds[this.multiVarbitIds.length - 1];
         if(fallback != -1) {
            return this.loader.getDefinition(fallback, (byte)-90);
         }

         return null;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ud.z(" + ')');
      }
   }

   /**
    * Unguarded string lookup: defaultValue when the map or entry is missing, and an int entry
    * under the key fails the CacheNode cast.
    */
   public String getStringParamOr(int key, String defaultValue) {
      if(null == this.paramMap) {
         return defaultValue;
      }

      CacheNode param = (CacheNode)this.paramMap.get(key);
      if(param == null) {
         return defaultValue;
      }

      return (String)param.value;
   }

   /**
    * Unguarded form of resolveChild with the same order: varbit, then varp, then the default slot,
    * with null when the default is -1.
    */
   public final Definition2 resolveChildOrNull(IntTransform vars) {
      int index = -1;
      if(-1 != 361116123 * this.varbitId) {
         index = vars.wrapIndex(this.varbitId * 361116123, -2029679712);
      } else if(-1 != this.varpId * -150803945) {
         index = vars.combine(-150803945 * this.varpId, 1174876403);
      }

      if(index >= 0 && index < this.multiVarbitIds.length - 1 && -1 != this.multiVarbitIds[index]) {
         return this.loader.getDefinition(this.multiVarbitIds[index], (byte)-120);
      }

      int fallback = this.multiVarbitIds[this.multiVarbitIds.length - 1];
      if(fallback != -1) {
         return this.loader.getDefinition(fallback, (byte)-115);
      }

      return null;
   }

   /**
    * Same rule as resolveChildOrNull; multiVarbitIds must be non-null, since the default slot is
    * read without a test.
    */
   public final Definition2 resolveChildAlt(IntTransform vars) {
      int index = -1;
      if(-1 != 361116123 * this.varbitId) {
         index = vars.wrapIndex(this.varbitId * 361116123, 268175143);
      } else if(-1 != this.varpId * -150803945) {
         index = vars.combine(-150803945 * this.varpId, 1005211595);
      }

      if(index >= 0 && index < this.multiVarbitIds.length - 1 && -1 != this.multiVarbitIds[index]) {
         return this.loader.getDefinition(this.multiVarbitIds[index], (byte)6);
      }

      int fallback = this.multiVarbitIds[this.multiVarbitIds.length - 1];
      if(fallback != -1) {
         return this.loader.getDefinition(fallback, (byte)-17);
      }

      return null;
   }

   /**
    * Guarded readiness check over every model id; guard must exceed 847792745, or the null-list
    * path throws and the loop loops forever.
    */
   public final boolean areModelsReadyChecked(int guard) {
      try {
         if(this.modelIds == null) {
            if(guard <= 847792745) {
               throw new IllegalStateException();
            }

            return true;
         }

         boolean ready = true;
         int[] ids = this.modelIds;

         for(int i = 0; i < ids.length; ++i) {
            if(guard <= 847792745) {
               while(true) {
               }
            }

            int id = ids[i];
            if(!this.loader.fallbackArchive.isFileReady(id, 0, -642611035)) {
               if(guard <= 847792745) {
                  while(true) {
                  }
               }

               ready = false;
            }
         }

         return ready;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ud.s(" + ')');
      }
   }

   /**
    * Unguarded readiness check with the same rule as areModelsLoaded.
    */
   public final boolean areModelsReady() {
      if(this.modelIds == null) {
         return true;
      }

      boolean ready = true;
      int[] ids = this.modelIds;

      for(int i = 0; i < ids.length; ++i) {
         int id = ids[i];
         if(!this.loader.fallbackArchive.isFileReady(id, 0, 2080284902)) {
            ready = false;
         }
      }

      return ready;
   }

   /**
    * Guarded slot lookup: the null-slots path throws when guard is at or below -2051940383, and an
    * index outside 0 to 5 throws an exception that is rethrown tagged ud.b.
    */
   public int getParamSlotOrThrow(int index, int guard) {
      try {
         if(null == this.paramSlots) {
            if(guard <= -2051940383) {
               throw new IllegalStateException();
            }

            return -1;
         }

         return this.paramSlots[index];
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ud.b(" + ')');
      }
   }

   /**
    * Third copy of the unguarded int lookup, with the same cast and multiplier.
    */
   public int getIntParamMapped(int key, int defaultValue) {
      if(null == this.paramMap) {
         return defaultValue;
      }

      FrameCounter param = (FrameCounter)this.paramMap.get(key);
      if(null == param) {
         return defaultValue;
      }

      return 1681983829 * param.value;
   }

   /**
    * Slot lookup returning -1 when no opcode 170 to 175 was decoded.
    */
   public int getParamSlot3(int index) {
      return null == this.paramSlots ? -1 : this.paramSlots[index];
   }

   /**
    * Same slot lookup; index has to stay within 0 to 5 once paramSlots exists.
    */
   public int getParamSlot4(int index) {
      return null == this.paramSlots ? -1 : this.paramSlots[index];
   }

   /**
    * Sets the starting values that decoding overwrites. Int fields are written in stored form,
    * already multiplied, so any change here has to match the read constants. transformState starts
    * at -1 so the init methods can tell that neither 158 nor 159 appeared, and name starts as the
    * four-letter string null, not a null reference. Exceptions are rethrown tagged ud.<init>.
    */
   Definition2() {
      try {
         this.name = "null";
         this.mapIcon = 1839046941;
         this.animationId = -1059776373;
         this.lightMode = 0;
         this.ambientLight = 1526067583;
         // clipped, isSelfLit, slowsOnTurn, isSolid and castsShadow start true and only their
         // opcodes clear them, while isWall, isMirror and isNonSolid start false.
         this.clipped = true;
         this.sizeCap = 1458024209;
         this.offsetX = -639544192;
         this.offsetY = -1181325184;
         this.isWall = false;
         this.isMirror = false;
         this.isNonSolid = false;
         this.ambientBrightness = 0;
         this.ambientContrast = 0;
         this.ambientAnim = 1590828717;
         this.rotationOffset = 108631209;
         this.clipMask = -148358688;
         this.varbitId = 1011326381;
         this.varpId = -1609493927;
         this.isSelfLit = true;
         this.slowsOnTurn = true;
         this.isSolid = true;
         this.lightColorLow = 0;
         this.lightColorHigh = 0;
         this.lightRed = -96;
         this.lightGreen = -16;
         this.mapIconRotation = 0;
         this.multiVarbitA = 962944691;
         this.multiVarbitB = 861239051;
         this.multiVarbitC = 1202722755;
         this.multiVarbitD = -817620129;
         this.multiDefault = 0;
         this.lightingDistance = 0;
         this.mapIconIndex = 833595611;
         this.ambientColor = -1543334449;
         this.sceneDefinition = EnumState.THETA;
         this.lightingOffset = -1234271519;
         this.transformState = -1;
         this.soundRadius = -482046341;
         this.fogDensity = -450136320;
         this.fogColor = 708033792;
         this.minimapFunction = 0;
         this.castsShadow = true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ud.<init>(" + ')');
      }
   }
}
