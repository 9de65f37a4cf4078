/*
 * Holds a source's fixed settings: an anchor, an origin, a depth and a flags byte. It also has a
 * base link and nine mutable coordinate fields. Copies keep the anchor and flags but take a new
 * origin and depth. The anchor, passed through the same multiplication in each place, feeds both
 * the copies and Viewport2.loadDefinition. The class also carries static script-op handlers and a
 * setup step that resets console state and opens a log file.
 */
package unnamed;

public class TileSource {
   public final int depth;
   public TileSource base;
   public final int originX;
   public final int originY;
   public int x1;
   public int z2;
   public int x3;
   public int y1;
   public final byte flags;
   final int anchor;
   public int y2;
   public int z1;
   public int x2;
   public int y3;
   public int z3;

   /**
    * Each int argument is stored multiplied by a fixed constant. The copy methods and definition
    * loaders read the anchor back through this.anchor * 2017107949, so any new reader of the
    * anchor must use that same expression.
    */
   TileSource(int anchor, int originX, int originY, int depth, byte flags) {
      try {
         this.anchor = -1826449947 * anchor;
         this.originX = originX * 370362581;
         this.originY = 1056782131 * originY;
         this.depth = depth * -1690233263;
         this.flags = flags;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "dr.<init>(" + ')');
      }
   }

   static void initGlobalTables(byte guard) {
      try {
         // Menu padding and a counter are recomputed from the extraHeight and baseOffset of the
         // session and fallback stores. The chat history is then rebuilt as 500 empty strings, so
         // no line is null.
         ChatState.menuPadding = -1942380675 * ArchiveFiles.sessionState.extraHeight + 1133443409 * ArchiveFiles.sessionState.baseOffset - 611716130;
         ModelLoader5.counter = -1713709586 + (-1996269291 * ExpiringCache.fallbackStore.extraHeight + ExpiringCache.fallbackStore.baseOffset * 733629001);
         ChatHistory.lines = new String[500];

         for (int i = 0; i < ChatHistory.lines.length; ++i) {
            if (guard == 10) {
               throw new IllegalStateException();
            }

            ChatHistory.lines[i] = "";
         }

         // The console's lines also go to console.log beside the preferences file (judgement: the
         // kept code writes to the log but does not show where it is opened).
         try {
            FriendList.logStream = new java.io.FileOutputStream(new java.io.File(TheoraVideoDecoder.cacheFile, "console.log"), true);
         } catch (java.io.IOException ignored) {
         }
         // This runs whether or not console.log opened, because the IOException is swallowed. On
         // failure the log stream field keeps its previous value.
         LogWriterWidget.appendLogLine(TextHelper.instance.format(StringConstants.title, -1946647425), -759649364);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "dr.r(" + ')');
      }
   }

   TileSource createSibling(int originX, int originY, int depth) {
      // Only the anchor and flags carry over. The base link and the nine coordinate fields of the
      // copy start at null and zero. createSpan, createShifted, createChild and
      // createChildWithFlag build the same object.
      return new TileSource(this.anchor * 2017107949, originX, originY, depth, this.flags);
   }

   TileSource createSpan(int originX, int originY, int depth) {
      return new TileSource(this.anchor * 2017107949, originX, originY, depth, this.flags);
   }

   TileSource createShifted(int originX, int originY, int depth) {
      return new TileSource(this.anchor * 2017107949, originX, originY, depth, this.flags);
   }

   public ObjectDefinition2 getHeader() {
      // makeHeader and getDefinition perform this same load for the same anchor.
      return Viewport2.loadDefinition(2017107949 * this.anchor, (byte) -99);
   }

   TileSource createChild(int originX, int originY, int depth) {
      return new TileSource(this.anchor * 2017107949, originX, originY, depth, this.flags);
   }

   static final void pushFieldValue(ScriptState state, byte guard) {
      try {
         ScriptFrame layer;
         // The frame is chosen as in the other frame ops. Its entry's itemId, multiplied by a
         // constant, is then pushed onto the int stack.
         if (state.useSecondaryLayer) {
            if (guard >= 0) {
               while (true) {
               }
            }

            layer = state.secondaryLayer;
         } else {
            layer = state.primaryLayer;
         }

         ScriptFrame frame = layer;
         ObjectDefinition entry = frame.entry;
         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = entry.itemId * -558178663;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "dr.qk(" + ')');
      }
   }

   public ObjectDefinition2 makeHeader(int guard) {
      try {
         return Viewport2.loadDefinition(2017107949 * this.anchor, (byte) -50);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "dr.h(" + ')');
      }
   }

   /**
    * The emitter definition of this source: the same load as makeHeader.
    */
   public ObjectDefinition2 getDefinition(int guard) {
      return makeHeader(guard);
   }

   static final void applyUiToggle(ScriptState state, int guard) {
      try {
         WorldState2 shared = ClientState3.sharedState;
         Timer bank = ClientState3.sharedState.animBank;
         int enabled;
         // Only a popped value of exactly 1 writes 1 to the shared animBank; every other value
         // writes 0. The message is sent and reconnecting is cleared only after the write.
         if (state.intStack[(state.intStackPointer -= -1190957963) * -1511128099] == 1) {
            if (guard == 16777472) {
               throw new IllegalStateException();
            }

            enabled = 1;
         } else {
            enabled = 0;
         }

         shared.writeTo(bank, enabled, -482900348);
         Timer.sendMessage(-468578246);
         client.reconnecting = false;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "dr.ais(" + ')');
      }
   }

   static final void pushVisibleFlag(ScriptState state, int guard) {
      try {
         // Pops a definition id, then pushes 1 or 0 for its showPlayerModel flag into the slot just freed.
         ObjectDefinition definition = Codec.getEntry(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], -1651235711);
         int[] stack = state.intStack;
         int index = (state.intStackPointer -= 1190957963) * -1511128099 - 1;
         int flag;
         if (definition.showPlayerModel) {
            if (guard != -316700419) {
               return;
            }

            flag = 1;
         } else {
            flag = 0;
         }

         stack[index] = flag;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "dr.rf(" + ')');
      }
   }

   static void pushIndexedValue(ScriptState state, int guard) {
      try {
         // The top two ints are read in place. The lower one picks a pool entry and the upper one
         // a row of that entry's counterRanges. Element 1 of that row overwrites the lower slot,
         // and the pointer then gets the same adjustment single-int pops use, so the result sits
         // where the id was.
         state.intStack[-1511128099 * state.intStackPointer - 2] = NoiseGenerator.sharedPool.lookup(state.intStack[-1511128099 * state.intStackPointer - 2], 155753851).counterRanges[state.intStack[-1511128099 * state.intStackPointer - 1]][1];
         state.intStackPointer -= -1190957963;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "dr.q(" + ')');
      }
   }

   static final void storeRegister(ScriptState state, byte guard) {
      try {
         // The pointer moves by a different step than a single pop, and two adjacent slots are
         // read. The lower slot is the register index and must lie within inputSource.values. The
         // upper slot is the value stored there.
         state.intStackPointer -= 1913051370;
         int register = state.intStack[state.intStackPointer * -1511128099];
         int value = state.intStack[1 + state.intStackPointer * -1511128099];
         state.inputSource.values[register] = value;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "dr.adt(" + ')');
      }
   }

   TileSource createChildWithFlag(int originX, int originY, int depth, short guard) {
      try {
         return new TileSource(this.anchor * 2017107949, originX, originY, depth, this.flags);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "dr.e(" + ')');
      }
   }
}
