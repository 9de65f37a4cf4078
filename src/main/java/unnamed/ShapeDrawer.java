/*
 * Holds eight coordinates read from a buffer. When a segment begins or is emitted, it scales them
 * to the target width and height and passes them, with yOrigin, to MusicPlayer.dispatchIfInBounds;
 * every other row hook is empty. The static helpers stand apart: a log-uniform random pick, and
 * two script handlers that pop their arguments from ScriptState stacks.
 */
package unnamed;

public class ShapeDrawer extends SceneRowRenderer {
   final int x1;
   final int y1;
   final int x2;
   final int y2;
   final int x3;
   final int y3;
   final int x4;
   public static ResourceIndex3 fontCache;
   static final int DRAW_SCALE = 1;
   final int y4;

   @Override
   void flushRow(int width, int height) {
   }

   @Override
   void emitSegment(int width, int height, byte guard) {
      try {
         // Values alternate between width and height scaling, giving the pairs (y4,x2), (y2,x3),
         // (y3,x4) and (x1,y1). Each product is shifted right by 12, so a product of 1,048,576
         // becomes 256. The product is a 32-bit int, so it wraps before the shift if it exceeds
         // that range.
         MusicPlayer.dispatchIfInBounds(this.y4 * -1299420555 * width >> 12, this.x2 * 1278970267 * height >> 12, width * (-1775734821 * this.y2) >> 12, this.x3 * 1837723267 * height >> 12, width * 2116902795 * this.y3 >> 12, height * (-940891161 * this.x4) >> 12, width * 1342424149 * this.x1 >> 12, height * -2033471677 * this.y1 >> 12, this.yOrigin * -2029329837, (byte) -68);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("yk.h(").append(')').toString());
      }
   }

   @Override
   void addSpan(int x, int y, int guard) {
      try {
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("yk.e(").append(')').toString());
      }
   }

   @Override
   void addRect(int x, int y, int guard) {
      try {
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("yk.r(").append(')').toString());
      }
   }

   /**
    * The first superclass argument is fixed at -1.
    */
   ShapeDrawer(int y4, int x2, int y2, int x3, int y3, int x4, int x1, int y1, int xOrigin, int yOrigin) {
      super(-1, xOrigin, yOrigin);
      try {
         this.y4 = y4 * 1229624797;
         this.x2 = x2 * -73550701;
         this.y2 = y2 * -184159149;
         this.x3 = x3 * 1432408107;
         this.y3 = y3 * -605958109;
         this.x4 = x4 * 821641175;
         this.x1 = x1 * 291707133;
         this.y1 = y1 * 999937387;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("yk.<init>(").append(')').toString());
      }
   }

   @Override
   void fillRow(int width, int height) {
   }

   @Override
   void setRow(int width, int height) {
   }

   @Override
   void scrollRow(int width, int height) {
   }

   @Override
   void beginSegment(int width, int height) {
      // Same dispatch as emitSegment, so the shape is sent whichever of the two hooks is called.
      MusicPlayer.dispatchIfInBounds(this.y4 * -1299420555 * width >> 12, this.x2 * 1278970267 * height >> 12, width * (-1775734821 * this.y2) >> 12, this.x3 * 1837723267 * height >> 12, width * 2116902795 * this.y3 >> 12, height * (-940891161 * this.x4) >> 12, width * 1342424149 * this.x1 >> 12, height * -2033471677 * this.y1 >> 12, this.yOrigin * -2029329837, (byte) -82);
   }

   @Override
   void clearRow(int width, int height) {
   }

   /**
    * Java evaluates arguments left to right, so the eight ints are read in parameter order,
    * followed by xOrigin as a smart value and yOrigin as a byte.
    */
   static ShapeDrawer readShape(Buffer buffer) {
      return new ShapeDrawer(buffer.readInt(-1827370237), buffer.readInt(-1827370237), buffer.readInt(-1827370237), buffer.readInt(-1827370237), buffer.readInt(-1827370237), buffer.readInt(-1827370237), buffer.readInt(-1827370237), buffer.readInt(-1827370237), buffer.readSmart((byte) 5), buffer.readByte((short) 6774));
   }

   // Picks a random value distributed log-uniformly between min and max.
   static int randomLog2Range(int min, int max, int guard) {
      try {
         // For min 4 and max 64 the exponent is uniform over [2, 6), so 4 to 8 is as likely as 32
         // to 64. Adding 0.5 rounds to the nearest integer, which is how max itself can be
         // returned.
         double maxLog = Math.log((double)max) / Math.log(2.0D);
         double minLog = Math.log((double)min) / Math.log(2.0D);
         return (int)(Math.pow(2.0D, Math.random() * (maxLog - minLog) + minLog) + 0.5D);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("yk.m(").append(')').toString());
      }
   }

   static final void pushChatMessage(ScriptState state, byte guard) {
      try {
         if(DebugFlags.enabled) {
            if(guard >= 2) {
               throw new IllegalStateException();
            }

            if(SceneViewTask.frame != null) {
               if(guard >= 2) {
                  while(true) {
                  }
               }

               // With debug flags on and a frame present, the state is sent before either stack is
               // touched.
               Clock.sendState(ClientState3.sharedState.langBankAlt.getValueAt(533455699), -1, -1, false, 2035225660);
            }
         }

         // Pops the string first, then the int. The flag is true only when the popped int is
         // exactly 1.
         String text = (String)state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241];
         boolean flag = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099] == 1;
         String fullText = Base64Table.getDefaultValue(1651744187) + text;
         boolean ready = false;
         if(ClientState3.sharedState.indexBankAlt.getValue(2057062831) == 5) {
            if(guard >= 2) {
               throw new IllegalStateException();
            }

            ready = true;
         }

         ScenePacketHandler.openJsUrl(fullText, flag, ready, client.linkTarget, client.linkSettings, (byte) 23);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("yk.agl(").append(')').toString());
      }
   }

   static final void openInterfaceFromStack(ScriptState state, int guard) {
      try {
         int componentId = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
         // The upper 16 bits of componentId select the scriptTable row, so 0x00120004 picks row
         // 0x12, while the full id looks up the entry.
         RectPainter.popStackToBo(Codec.getEntry(componentId, -2061520685), Tables2.scriptTable[componentId >> 16], state, 1069028888);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("yk.dh(").append(')').toString());
      }
   }
}
