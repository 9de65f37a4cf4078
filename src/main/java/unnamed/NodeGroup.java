/*
 * Decodes a group of action handlers from a Buffer and later applies them, in order, to a
 * NamedEntryTable. Reading takes two longs into timeStampB and timeStampA, then a series of kind
 * bytes ended by 0. Each kind creates a ServerEntry, ObjectSlotState, SyncState or Client, which
 * decodes its own payload and is appended to nodeList. update applies every handler only when both
 * stored longs match the writer's key and sequence, then advances the sequence; otherwise it
 * throws. The class also holds static script-stack helpers and a routine that unpacks a
 * length-prefixed, possibly compressed byte array.
 */
package unnamed;

public class NodeGroup {

   /**
    * Handlers in decode order; update walks it from first to last, so stream order is the order of
    * application.
    */
   NodeList nodeList;
   /**
    * Read second from the stream and compared against writer.sequence in update.
    */
   long timeStampA;
   /**
    * Read first from the stream and compared against writer.key in update.
    */
   long timeStampB;
   /**
    * Kind bytes in the stream: 1 builds ServerEntry, 2 ObjectSlotState, 3 SyncState, 4 Client. A 0
    * ends the list and any other value is rejected.
    */
   static final int KIND_ONE = 1;
   static final int KIND_TWO = 2;
   static final int KIND_TRIPLE = 3;
   static final int KIND_QUAD = 4;

    /**
     * Reads the two longs, then loops on unsigned kind bytes until a 0 byte. Each kind builds a
     * handler bound to this group, lets it decode its payload from the same reader, and appends
     * it. An unknown kind throws, which the catch wraps, but handlers appended before it stay in
     * nodeList. For example, a kind 3 payload followed by a kind 1 payload and a 0 gives a
     * SyncState, then a ServerEntry.
     */
    void readNodes(Buffer reader, int guard) {
      try {
         this.timeStampB = reader.readLong((byte) -12) * -6285463163141527337L;
         this.timeStampA = reader.readLong((byte) 6) * 6113689489954833363L;

         // The next kind byte is read right after the previous handler's payload, so each handler
         // must consume exactly its own bytes; if one reads too few or too many, every later kind
         // is misread.
         for(int kind = reader.readUnsignedByte((short) 20142); kind != 0; kind = reader.readUnsignedByte((short) 14974)) {
            if(guard <= -568626293) {
               throw new IllegalStateException();
            }

            ActionHandler handler;
            if(kind == KIND_ONE) {
               if(guard <= -568626293) {
                  return;
               }

               handler = new ServerEntry(this);
            } else if(kind == KIND_QUAD) {
               if(guard <= -568626293) {
                  throw new IllegalStateException();
               }

               handler = new Client(this);
            } else if(kind == KIND_TRIPLE) {
               handler = new SyncState(this);
            } else {
               if(KIND_TWO != kind) {
                  throw new RuntimeException("");
               }

               if(guard <= -568626293) {
                  return;
               }

               handler = new ObjectSlotState(this);
            }

            // decode runs before addLast, so a handler whose decode throws is never added.
            handler.decode(reader, 1706370540);
            this.nodeList.addLast(handler, 2005372034);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fb.h(" + ')');
      }
   }

   /**
    * Decoding happens inside the constructor, so a malformed stream surfaces from new NodeGroup as
    * a wrapped RuntimeException.
    */
   public NodeGroup(Buffer reader) {
      try {
         // readNodes overwrites this preset as soon as it reads the second long.
         this.timeStampA = -6113689489954833363L;
         // Must exist before readNodes, which appends to it.
         this.nodeList = new NodeList();
         this.readNodes(reader, 931925612);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fb.<init>(" + ')');
      }
   }

   /**
    * Runs the handlers only if timeStampB matches writer.key and timeStampA matches
    * writer.sequence, each compared after multiplying by fixed constants. On a match, each
    * handler's apply runs on writer in list order, and writer.sequence is then advanced once.
    * Because the sequence moves, the same group no longer matches that writer until its sequence
    * changes back.
    */
   public void update(NamedEntryTable writer, int guard) {
      try {
         if(-535558226296878409L * writer.key == this.timeStampB * 8836147304811072231L) {
            if(guard != 1404059657) {
               while(true) {}
            }

            if(-2499026060049888165L * this.timeStampA == -7312294880604989579L * writer.sequence) {
               ActionHandler handler;
               for(handler = (ActionHandler)this.nodeList.first((byte) 1); null != handler; handler = (ActionHandler)this.nodeList.next((byte) 44)) {
                  handler.apply(writer, 2093111764);
               }

               // Advanced only after every handler has run. If an apply throws, the sequence stays
               // as it was, though effects of earlier handlers remain.
               writer.sequence += 8712102944524533981L;
               return;
            }

            if(guard != 1404059657) {
               while(true) {}
            }
         }

         // Reached on any key or sequence mismatch; writer is left untouched and the caller gets
         // the wrapped exception.
         throw new RuntimeException("");
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fb.e(" + ')');
      }
   }

    /**
     * Same decoding as readNodes but with no guard and no wrapping, so an unknown kind propagates
     * as a bare RuntimeException.
     */
    void readNodesSimple(Buffer reader) {
      this.timeStampB = reader.readLong((byte) -28) * -6285463163141527337L;
      this.timeStampA = reader.readLong((byte) -23) * 6113689489954833363L;

      for(int kind = reader.readUnsignedByte((short) 3977); kind != 0; kind = reader.readUnsignedByte((short) 7467)) {
         ActionHandler handler;
         if(kind == KIND_ONE) {
            handler = new ServerEntry(this);
         } else if(kind == KIND_QUAD) {
            handler = new Client(this);
         } else if(kind == KIND_TRIPLE) {
            handler = new SyncState(this);
         } else {
            if(KIND_TWO != kind) {
               throw new RuntimeException("");
            }

            handler = new ObjectSlotState(this);
         }

         handler.decode(reader, -917248982);
         this.nodeList.addLast(handler, 2036858606);
      }

   }

    /**
     * Identical in effect to readNodesSimple; only the ignored read arguments differ.
     */
    void readNodesCompact(Buffer reader) {
      this.timeStampB = reader.readLong((byte) -86) * -6285463163141527337L;
      this.timeStampA = reader.readLong((byte) -19) * 6113689489954833363L;

      for(int kind = reader.readUnsignedByte((short) 5640); kind != 0; kind = reader.readUnsignedByte((short) 9896)) {
         ActionHandler handler;
         if(kind == KIND_ONE) {
            handler = new ServerEntry(this);
         } else if(kind == KIND_QUAD) {
            handler = new Client(this);
         } else if(kind == KIND_TRIPLE) {
            handler = new SyncState(this);
         } else {
            if(KIND_TWO != kind) {
               throw new RuntimeException("");
            }

            handler = new ObjectSlotState(this);
         }

         handler.decode(reader, 968324440);
         this.nodeList.addLast(handler, 2025819275);
      }

   }

    /**
     * Also the same decode loop, appending to the existing nodeList rather than replacing it.
     */
    void readNodesFull(Buffer reader) {
      this.timeStampB = reader.readLong((byte) -24) * -6285463163141527337L;
      this.timeStampA = reader.readLong((byte) -83) * 6113689489954833363L;

      for(int kind = reader.readUnsignedByte((short) 8377); kind != 0; kind = reader.readUnsignedByte((short) 32127)) {
         ActionHandler handler;
         if(kind == KIND_ONE) {
            handler = new ServerEntry(this);
         } else if(kind == KIND_QUAD) {
            handler = new Client(this);
         } else if(kind == KIND_TRIPLE) {
            handler = new SyncState(this);
         } else {
            if(KIND_TWO != kind) {
               throw new RuntimeException("");
            }

            handler = new ObjectSlotState(this);
         }

         handler.decode(reader, 2059317080);
         this.nodeList.addLast(handler, 1996306813);
      }

   }

   /**
    * Pops a value and looks up an InputRegion for it through MapRenderer.getArea. It pushes that
    * region's id, or -1 when no region is found.
    */
   static final void add(ScriptState state, byte b) {
      try {
         InputRegion item = MapRenderer.getArea(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099]);
         int id = -1;
         if(item != null) {
            id = item.id * -1563137555;
         }

         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = id;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fb.add(" + ')');
      }
   }

   /**
    * Pushes modelRotationX from the entry of whichever layer frame useSecondaryLayer picks. A null
    * frame or entry raises NullPointerException, which the catch wraps.
    */
   static final void pushComponentId(ScriptState state, byte b) {
      try {
         ScriptFrame selected;
         if(state.useSecondaryLayer) {
            if(b == 7) {
               throw new IllegalStateException();
            }

            selected = state.secondaryLayer;
         } else {
            selected = state.primaryLayer;
         }

         ScriptFrame frame = selected;
         ObjectDefinition component = frame.entry;
         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 2113297647 * component.modelRotationX;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fb.pf(" + ')');
      }
   }

   /**
    * Lowers both stack pointers first, then reads two consecutive string slots and two consecutive
    * int slots from there. It calls AccountOps.update with the strings in stack order, the first
    * int, and whether the second int equals 1.
    */
   static final void invokeScript(ScriptState state, int guard) {
      try {
         state.objectStackPointer -= -2122109326;
         state.intStackPointer -= 1913051370;
         AccountOps.update((String)state.stringStack[745023241 * state.objectStackPointer], (String)state.stringStack[1 + state.objectStackPointer * 745023241], state.intStack[state.intStackPointer * -1511128099], state.intStack[state.intStackPointer * -1511128099 + 1] == 1, -537088367);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fb.ahv(" + ')');
      }
   }

   /**
    * Stores x and y relative to MapRenderer's origin as the pending offsets; nothing else changes.
    */
   public static void setMouseOffset(int x, int y, byte b) {
      try {
         MapRenderer.pendingOffsetX = -1359176991 * (x - MapRenderer.originX);
         MapRenderer.pendingOffsetY = (y - MapRenderer.originY) * 2079516679;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fb.cj(" + ')');
      }
   }

   // Layout: compression type, stored length, then (if compressed) the unpacked length.
   static final byte[] decompress(byte[] data, short flag) {
      try {
         Buffer reader = new Buffer(data);
         int compression = reader.readUnsignedByte((short) 26727);
         int length = reader.readInt(2030568455);
         // A negative stored length is rejected before anything is allocated.
         if(length < 0) {
            throw new RuntimeException();
         }

         if(flag == 255) {
            while(true) {}
         }

         // A zero Archive.maxSize turns the limit off. Otherwise both the stored and the unpacked
         // length must not exceed it, so a corrupt header cannot force a huge allocation.
         if(0 != -1051632983 * Archive.maxSize) {
            if(flag == 255) {
               throw new IllegalStateException();
            }

            if(length > Archive.maxSize * -1051632983) {
               if(flag == 255) {
                  throw new IllegalStateException();
               }

               throw new RuntimeException();
            }
         }

         // Type 0 means stored as-is: the next length bytes are copied out unchanged.
         if(0 == compression) {
            if(flag == 255) {
               throw new IllegalStateException();
            }

            byte[] raw = new byte[length];
            reader.readBytes(raw, 0, length, -1771954689);
            return raw;
         }

         int unpackedLength = reader.readInt(2014482673);
         if(unpackedLength < 0) {
            throw new RuntimeException();
         }

         if(flag == 255) {
            throw new IllegalStateException();
         }

         if(0 != Archive.maxSize * -1051632983) {
            if(flag == 255) {
               while(true) {}
            }

            if(unpackedLength > Archive.maxSize * -1051632983) {
               throw new RuntimeException();
            }
         }

         byte[] unpacked = new byte[unpackedLength];
         // Type 1 goes to Bzip2Decompressor with the whole input array and the stored length. Any
         // other nonzero type is inflated by the shared decoder, reading from the reader's current
         // position.
         if(compression == 1) {
            if(flag == 255) {
               throw new IllegalStateException();
            }

            Bzip2Decompressor.decompress(unpacked, unpackedLength, data, length, 9);
         } else {
            // The decoder is one static instance, so this lock keeps concurrent callers from using
            // it at the same time.
            synchronized(Archive.sharedDecoder) {
               Archive.sharedDecoder.inflateChecked(reader, unpacked, 167491065);
            }
         }

         return unpacked;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fb.al(" + ')');
      }
   }

   /**
    * Pushes the current ActionHandler.cacheOffset value without popping anything.
    */
   static final void pushStoredValue(ScriptState state, byte b) {
      try {
         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = -862691027 * ActionHandler.cacheOffset;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fb.anq(" + ')');
      }
   }

   /**
    * Locks PolygonFiller.recordCache and passes id on as the first argument to its trimExpired.
    */
   static void clearQueued(int id, int b) {
      try {
         synchronized(PolygonFiller.recordCache) {
            PolygonFiller.recordCache.trimExpired(id, 1607980684);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fb.o(" + ')');
      }
   }

   /**
    * Pops an int and stores 1 if it was nonzero, else 0, as the loginSetting value in the shared
    * WorldState2. It then saves the config archive and sets client.sceneReady, in that order.
    */
   static final void applyLoginSetting(ScriptState state, int guard) {
      try {
         WorldState2 preferences = ClientState3.sharedState;
         OptionBank setting = ClientState3.sharedState.loginSetting;
         int value;
         if(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099] != 0) {
            if(guard <= -1760915968) {
               while(true) {}
            }

            value = 1;
         } else {
            value = 0;
         }

         preferences.setValue(setting, value, 468141051);
         DisplayPresets.saveConfigArchive();
         client.sceneReady = true;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fb.ajr(" + ')');
      }
   }
}
