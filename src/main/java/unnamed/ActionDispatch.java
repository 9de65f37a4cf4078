package unnamed;

/**
 * Script opcode handlers. Each wraps a RuntimeException with a tag naming the method.
 */
public class ActionDispatch {
   boolean active;
   int width;
   int height;
   int depth;
   boolean ready;

   ActionDispatch() {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "k.<init>(" + ')');
      }
   }

   /**
    * Pops one id from the int stack. The high 16 bits of the id (id >> 16) select the group in
    * Tables2.scriptTable, and the whole id is passed to Codec.forId.
    */
   static final void dispatchToSorter(ScriptState state, int guard) {
      try {
         // The stack size is stored scaled by a multiplier. Subtracting the constant and then
         // multiplying gives the decremented index, so both constants must change together.
         int id = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];

         Mover.move(Codec.forId(id, -1712142709), Tables2.scriptTable[id >> 16], state, (short)11833);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "k.cn(" + ')');
      }
   }

   static final void dispatchToRegion(ScriptState state, int guard) {
      try {
         int id = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];

         RegionNode.decodeScript(Codec.forId(id, -1608391623), Tables2.scriptTable[id >> 16], state, (byte)-12);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "k.la(" + ')');
      }
   }

   static final void dispatchToHandler(ScriptState state, int guard) {
      try {
         int id = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];

         Span.setNameField(Codec.forId(id, -1779384273), Tables2.scriptTable[id >> 16], state, -2048564735);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "k.nj(" + ')');
      }
   }

   /**
    * While the attempt count is under 2, the session state is reset and another try is set up.
    * From the second attempt on, it gives up and switches to state 17.
    */
   static void resetSession(int guard) {
      try {
         client.gameConnection.closeChannel((byte)53);
         if(-1104229445 * Rasteriser.retryCount < 2) {
            EntryTable.hostEntry.toggleState(664399799);
            Rasteriser.tickCounter = 0;
            Rasteriser.retryCount -= 104840845;
            Rasteriser.state = Helpers.sharedInstance;
         } else {
            Rasteriser.state = null;
            VarRequirement.sharedStatus = CodeLookup.NEG_FIVE;
            UiController.setState(17, 520854787);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "k.q(" + ')');
      }
   }

   /**
    * A 2 by 2 PNG encoded in memory, the test image trySend hands to the toolkit decoder (judgement:
    * the kept code does not show the probe image). Null when encoding fails, which decodeImage
    * turns into an exception.
    */
   static byte[] sampleImage() {
      try {
         java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(2, 2, java.awt.image.BufferedImage.TYPE_INT_RGB);
         java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
         return javax.imageio.ImageIO.write(image, "png", out) ? out.toByteArray() : null;
      } catch (java.io.IOException ex) {
         return null;
      }
   }

   /**
    * Returns false instead of throwing if building or decoding the request fails.
    */
   static boolean trySend(int guard) {
      try {
         try {
            EmptyInputStream.decodeImage(sampleImage(), -1078225074);
            return true;
         } catch (Exception ex) {
            return false;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "k.o(" + ')');
      }
   }

   static void flushPending(short guard) {
      try {
         // Flushes while holding the world's lock, so the map worker using that lock cannot add entries
         // mid-flush.
         synchronized(client.world) {
            client.world.flush(1095005445);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "k.v(" + ')');
      }
   }

   static final void createMapElementOp(ScriptState state, byte guard) {
      try {
         // Pops five values at once. They are read as the five arguments in stack order, oldest
         // first.
         state.intStackPointer -= -1659822519;
         ObjectDefinition.queueEvent(state.intStack[state.intStackPointer * -1511128099], state.intStack[state.intStackPointer * -1511128099 + 1], state.intStack[2 + -1511128099 * state.intStackPointer], state.intStack[-1511128099 * state.intStackPointer + 3], state.intStack[-1511128099 * state.intStackPointer + 4], 2137181302);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "k.tp(" + ')');
      }
   }
}
