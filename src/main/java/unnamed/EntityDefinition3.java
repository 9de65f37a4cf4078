/*
 * Holds a definition that names a sprite group and an origin point, fills it from an opcode
 * stream, and serves that group's GlyphData through a shared small cache. The decode loops read
 * unsigned-short opcodes until a zero and pass each one to decodeOpcode. There, opcode 1 sets the
 * group id from a four-byte int, and opcode 2 sets originX then originY from two unsigned shorts.
 * The model getters look up groupId in cacheStore.smallCache and, on a miss, load from
 * cacheStore.indexArchive and store the result. Static helpers walk object definitions by parent
 * id and run script stack operations.
 */
package unnamed;

public class EntityDefinition3 {
   public int originX;
   FileCache cacheStore;
   /**
    * Read back by multiplying by 186245555 before every use as the cache key and archive group.
    */
   int groupId;
   public int originY;

   /**
    * Reads one opcode's payload in the same layout as decodeOpcode, without the exception wrapper.
    * An opcode other than 1 or 2 consumes no bytes.
    */
   void readOpcode(Buffer reader, int varID) {
      if(varID == 1) {
         this.groupId = reader.readInt((byte)-25) * 160413051;
      } else if(2 == varID) {
         this.originX = reader.readUShort((short)22086) * -922798425;
         this.originY = reader.readUShort((short)18834) * 729256465;
      }

   }

   /**
    * Reads opcodes until the zero terminator and hands each nonzero one to decodeOpcode. An opcode
    * with no case there reads nothing, so the bytes after it are taken as the next opcode.
    */
   void decode(Buffer reader, byte check) {
      try {
         while(true) {
            int varID = reader.readUShort((short)16271);
            if(varID == 0) {
               if(check != -1) {
                  return;
               }

               return;
            }

            this.decodeOpcode(reader, varID, (byte)-29);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "uq.h(" + ')');
      }
   }

   /**
    * Opcode 1 reads a four-byte int into groupId; opcode 2 reads originX and then originY, each an
    * unsigned short, in that order. Every caller in this file passes a nonzero check, so both
    * cases reach their reads.
    */
   void decodeOpcode(Buffer reader, int varID, byte check) {
      try {
         if(varID == 1) {
            if(check == 0) {
               return;
            }

            this.groupId = reader.readInt((byte)-2) * 160413051;
         } else if(2 == varID) {
            if(check == 0) {
               while(true) {
               }
            }

            this.originX = reader.readUShort((short)12259) * -922798425;
            this.originY = reader.readUShort((short)7649) * 729256465;
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "uq.e(" + ')');
      }
   }

   /**
    * Same cache-then-load lookup as getModel, with an extra check argument and the exception
    * wrapper.
    */
   public synchronized GlyphData resolveModel(byte check) {
      try {
         GlyphData model = (GlyphData)this.cacheStore.smallCache.getByKey(this.groupId * 186245555);
         if(model != null) {
            if(check <= 1) {
               throw new IllegalStateException();
            } else {
               return model;
            }
         } else {
            model = SpriteDecoder.loadSprite(this.cacheStore.indexArchive, this.groupId * 186245555, 0);
            if(model != null) {
               if(check <= 1) {
                  while(true) {
                  }
               }

               this.cacheStore.smallCache.put(model, this.groupId * 186245555);
            }

            return model;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "uq.r(" + ')');
      }
   }

   /**
    * Decodes until the zero opcode. readAll, loadAll and parseAll repeat this loop and differ only
    * in the nonzero check byte passed to decodeOpcode.
    */
   void decodeAll(Buffer reader) {
      while(true) {
         int varID = reader.readUShort((short)28115);
         if(varID == 0) {
            return;
         }

         this.decodeOpcode(reader, varID, (byte)-31);
      }
   }

   EntityDefinition3() {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "uq.<init>(" + ')');
      }
   }

   void readAll(Buffer reader) {
      while(true) {
         int varID = reader.readUShort((short)26941);
         if(varID == 0) {
            return;
         }

         this.decodeOpcode(reader, varID, (byte)-76);
      }
   }

   /**
    * Same single-opcode layout as readOpcode.
    */
   void parseOpcode(Buffer reader, int varID) {
      if(1 == varID) {
         this.groupId = reader.readInt((byte)-42) * 160413051;
      } else if(varID == 2) {
         this.originX = reader.readUShort((short)6730) * -922798425;
         this.originY = reader.readUShort((short)13617) * 729256465;
      }

   }

   void loadAll(Buffer reader) {
      while(true) {
         int varID = reader.readUShort((short)29400);
         if(varID == 0) {
            return;
         }

         this.decodeOpcode(reader, varID, (byte)9);
      }
   }

   /**
    * Same single-opcode layout as readOpcode.
    */
   void loadOpcode(Buffer reader, int varID) {
      if(varID == 1) {
         this.groupId = reader.readInt((byte)-35) * 160413051;
      } else if(2 == varID) {
         this.originX = reader.readUShort((short)25614) * -922798425;
         this.originY = reader.readUShort((short)19845) * 729256465;
      }

   }

   void parseAll(Buffer reader) {
      while(true) {
         int varID = reader.readUShort((short)13578);
         if(varID == 0) {
            return;
         }

         this.decodeOpcode(reader, varID, (byte)-49);
      }
   }

   /**
    * Returns the cached GlyphData for groupId, or loads it with SpriteDecoder.loadSprite from the
    * index archive with 0 as the last argument. Only a non-null result is cached, so a failed load
    * is tried again on the next call. synchronized stops two threads on the same definition from
    * loading and inserting at once.
    */
   public synchronized GlyphData getModel() {
      GlyphData model = (GlyphData)this.cacheStore.smallCache.getByKey(this.groupId * 186245555);
      if(model != null) {
         return model;
      } else {
         model = SpriteDecoder.loadSprite(this.cacheStore.indexArchive, this.groupId * 186245555, 0);
         if(model != null) {
            this.cacheStore.smallCache.put(model, this.groupId * 186245555);
         }

         return model;
      }
   }

   /**
    * Same lookup as getModel.
    */
   public synchronized GlyphData getModelCached() {
      GlyphData model = (GlyphData)this.cacheStore.smallCache.getByKey(this.groupId * 186245555);
      if(model != null) {
         return model;
      } else {
         model = SpriteDecoder.loadSprite(this.cacheStore.indexArchive, this.groupId * 186245555, 0);
         if(model != null) {
            this.cacheStore.smallCache.put(model, this.groupId * 186245555);
         }

         return model;
      }
   }

   /**
    * Walks objectDefinitions for entries whose parentId equals groupKey, skipping null slots and
    * entries that client.isEligible accepts. For a match with bitFlags 0, it first recurses into
    * the same array with the entry's idHash as the new parent key, then into its children if any.
    * It then releases the player in the FlagRange that client.npcTable holds for that idHash.
    * Parent links must not form a cycle, or the recursion never ends.
    */
   static final void updateEntities(ObjectDefinition[] objectDefinitions, int groupKey, int check) {
      try {
         for(int index = 0; index < objectDefinitions.length; ++index) {
            if(check >= -1970913835) {
               break;
            }

            ObjectDefinition definition = objectDefinitions[index];
            if(definition == null) {
               if(check >= -1970913835) {
                  while(true) {
                  }
               }
            } else {
               if(definition.parentId * 1613005089 != groupKey) {
                  if(check >= -1970913835) {
                     break;
                  }

                  continue;
               }

               if(client.isEligible(definition)) {
                  if(check >= -1970913835) {
                     throw new IllegalStateException();
                  }
               } else {
                  if(0 == definition.bitFlags * -1477635839) {
                     updateEntities(objectDefinitions, definition.idHash * 1933656117, -1979322745);
                     if(definition.children != null) {
                        if(check >= -1970913835) {
                           break;
                        }

                        updateEntities(definition.children, definition.idHash * 1933656117, -2040972860);
                     }

                     FlagRange range = (FlagRange)client.npcTable.get(definition.idHash * 1933656117);
                     if(range != null) {
                        SafeTaskRunner.releasePlayer(-347017045 * range.y, -600821380);
                     }
                  }

                  // For bitFlags 6 with a model animation other than -1, the sequence is started
                  // on first use and reset once it is ready at client.animationCounter and done.
                  if(-1477635839 * definition.bitFlags == 6) {
                     if(check >= -1970913835) {
                        while(true) {
                        }
                     }

                     if(-1 != -1176460905 * definition.modelAnimation) {
                        if(definition.sequence == null) {
                           if(check >= -1970913835) {
                              throw new IllegalStateException();
                           }

                           // Created only once per definition; later passes reuse it and just test
                           // and reset it.
                           definition.sequence = new LayoutAdapter();
                           definition.sequence.start(-1176460905 * definition.modelAnimation, (byte)118);
                        }

                        if(definition.sequence.isReady(-2122162321 * client.animationCounter, 1679937536) && definition.sequence.isDone(-16711936)) {
                           if(check >= -1970913835) {
                              while(true) {
                              }
                           }

                           definition.sequence.reset(745023241);
                        }
                     }
                  }
               }
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "uq.lq(" + ')');
      }
   }

   /**
    * Takes a value and a bit index from the int stack and leaves the value with that bit set.
    * After the first pointer change the value sits at the pointer and the bit index one above it.
    * The result goes into the slot below the pointer after the second change. Example: value 5 and
    * bit 1 give 7. Java uses only the low five bits of the shift count, so bit 33 also sets bit 1.
    */
   static final void scriptSetBit(ScriptState state, int i) {
      try {
         state.intStackPointer -= 1913051370;
         int value = state.intStack[-1511128099 * state.intStackPointer];
         int bit = state.intStack[-1511128099 * state.intStackPointer + 1];
         state.intStackPointer -= 1190957963;
         state.intStack[-1511128099 * state.intStackPointer - 1] = 1 << bit | value;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "uq.zv(" + ')');
      }
   }

   /**
    * Pops an entry index and pushes the text of that entry of the script's channel onto the
    * string stack. An index outside the entries throws, and the exception is wrapped.
    */
   static final void scriptGetParam(ScriptState scriptState, int i) {
      try {
         int paramId = scriptState.intStack[-1511128099 * (scriptState.intStackPointer -= -1190957963)];
         TypedValue param = scriptState.network.entries[paramId];
         // The text goes into stringStack below the adjusted objectStackPointer, the same counter
         // setEntityText uses to read strings.
         scriptState.stringStack[((scriptState.objectStackPointer += 1086428985) * 745023241) - 1] = param.text;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "uq.yi(" + ')');
      }
   }
}
