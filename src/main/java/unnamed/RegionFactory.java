/*
 * Fills one of a few shared, statically created spec objects with rectangle bounds plus one extra
 * value (a mode, a color, or a viewport and offset) and returns it. Each call overwrites the
 * fields that the previous call set on that same object. A caller must use or copy a returned spec
 * before another builder fills the same spec. The class also holds a pooled ScriptState allocator,
 * a sender that either writes an int packet or applies the value locally, and a pass that flags
 * stored rectangles that overlap an area.
 */
package unnamed;

import java.awt.Rectangle;

public final class RegionFactory {
   /**
    * Each spec is a single shared instance. The builders change it and return it instead of
    * allocating a new one.
    */
   static final FillSpec fillSpec;
   static final ScriptHandler scaleSpec;
   static final ClipSpec clipSpec;
   static final BaseSpec baseSpec = new BaseSpec();
   static final WidgetEventHandler textureSpec;
   static final PixelSpec pixelSpec = new PixelSpec();

   static {
      clipSpec = new ClipSpec();
      fillSpec = new FillSpec();
      textureSpec = new WidgetEventHandler();
      scaleSpec = new ScriptHandler();
   }

   /**
    * configureE, configureF and configureG are identical: each writes x, y, width and height,
    * scaled by constants, into pixelSpec.
    */
   public static RecordBase configureE(int x, int y, int width, int height) {
      pixelSpec.slotIndex = x * -444248269;
      pixelSpec.slotCount = 1213710789 * y;
      pixelSpec.slotStart = width * 1813550695;
      pixelSpec.slotEnd = -624043093 * height;
      return pixelSpec;
   }

   public static RecordBase configureF(int x, int y, int width, int height) {
      pixelSpec.slotIndex = x * -444248269;
      pixelSpec.slotCount = 1213710789 * y;
      pixelSpec.slotStart = width * 1813550695;
      pixelSpec.slotEnd = -624043093 * height;
      return pixelSpec;
   }

   /**
    * createRectR, createRectS and createRectT write the same bounds plus the mode into clipSpec.
    */
   public static RecordBase createRectR(int x, int y, int width, int height, int mode) {
      clipSpec.slotIndex = x * -444248269;
      clipSpec.slotCount = y * 1213710789;
      clipSpec.slotStart = width * 1813550695;
      clipSpec.slotEnd = height * -624043093;
      clipSpec.slotLimit = 2048492453 * mode;
      return clipSpec;
   }

   public static RecordBase createRectS(int x, int y, int width, int height, int mode) {
      clipSpec.slotIndex = x * -444248269;
      clipSpec.slotCount = y * 1213710789;
      clipSpec.slotStart = width * 1813550695;
      clipSpec.slotEnd = height * -624043093;
      clipSpec.slotLimit = 2048492453 * mode;
      return clipSpec;
   }

   public static RecordBase configureG(int x, int y, int width, int height) {
      pixelSpec.slotIndex = x * -444248269;
      pixelSpec.slotCount = 1213710789 * y;
      pixelSpec.slotStart = width * 1813550695;
      pixelSpec.slotEnd = -624043093 * height;
      return pixelSpec;
   }

   public static RecordBase createRectT(int x, int y, int width, int height, int mode) {
      clipSpec.slotIndex = x * -444248269;
      clipSpec.slotCount = y * 1213710789;
      clipSpec.slotStart = width * 1813550695;
      clipSpec.slotEnd = height * -624043093;
      clipSpec.slotLimit = 2048492453 * mode;
      return clipSpec;
   }

   /**
    * An Error is not a RuntimeException, so it escapes the catch unwrapped. The class is used only
    * through its static members.
    */
   RegionFactory() throws Throwable {
      try {
         throw new Error();
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("ok.<init>(").append(')').toString());
      }
   }

   /**
    * createRectO and createRectQ share fillSpec. The color is stored scaled, like the bounds.
    */
   public static RecordBase createRectO(int x, int y, int width, int height, int color) {
      fillSpec.slotIndex = -444248269 * x;
      fillSpec.slotCount = 1213710789 * y;
      fillSpec.slotStart = width * 1813550695;
      fillSpec.slotEnd = -624043093 * height;
      fillSpec.color = -1081851287 * color;
      return fillSpec;
   }

   public static RecordBase createRectQ(int x, int y, int width, int height, int color) {
      fillSpec.slotIndex = -444248269 * x;
      fillSpec.slotCount = 1213710789 * y;
      fillSpec.slotStart = width * 1813550695;
      fillSpec.slotEnd = -624043093 * height;
      fillSpec.color = -1081851287 * color;
      return fillSpec;
   }

   /**
    * Both textured builders store the viewport reference itself, so the spec keeps it until the
    * next call replaces it.
    */
   public static RecordBase createTexturedA(int x, int y, int width, int height, Viewport2 viewport, int offset) {
      textureSpec.slotIndex = -444248269 * x;
      textureSpec.slotCount = 1213710789 * y;
      textureSpec.slotStart = width * 1813550695;
      textureSpec.slotEnd = height * -624043093;
      textureSpec.viewport = viewport;
      textureSpec.index = 1255136317 * offset;
      return textureSpec;
   }

   public static RecordBase createTexturedB(int x, int y, int width, int height, Viewport2 viewport, int offset) {
      textureSpec.slotIndex = -444248269 * x;
      textureSpec.slotCount = 1213710789 * y;
      textureSpec.slotStart = width * 1813550695;
      textureSpec.slotEnd = height * -624043093;
      textureSpec.viewport = viewport;
      textureSpec.index = 1255136317 * offset;
      return textureSpec;
   }

   // reuses pooled script states, growing the pool when all are in use
   static final ScriptState acquireFrame(int guard) {
      try {
         // usedCount counts the states handed out. When it equals the list size, every pooled
         // state is in use and one new state is appended before indexing. For example, with 3
         // states and usedCount 3, a fourth is added and returned from index 3.
         if(ScriptStatePool.usedCount * 875783355 == ScriptStatePool.states.size()) {
            ScriptStatePool.states.add(new ScriptState());
         }

         // The state is returned as it is found in the list, without being reset here.
         ScriptState state = (ScriptState)ScriptStatePool.states.get(875783355 * ScriptStatePool.usedCount);
         // Advances the count so the next call hands out the following slot. Nothing in this
         // method decrements it.
         ScriptStatePool.usedCount += 2097234035;
         return state;
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("ok.h(").append(')').toString());
      }
   }

   static void sendPacket(int value, boolean sendNow, byte guard) {
      try {
         // When sendNow is true, value is written as an int into a new packet and sent on the game
         // connection. When it is false, value is applied locally through CollisionMap.applyUpdate
         // with -1.
         if(sendNow) {
            Packet packet = PacketFactory.create(ConnectionInfo.intInputMessage, client.gameConnection.cipher, -977335137);
            packet.buffer.writeInt(value, (byte)37);
            client.gameConnection.send(packet, 1748543426);
         } else {
            CollisionMap.applyUpdate(Emblem.state, value, -1, 423957011);
         }
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("ok.o(").append(')').toString());
      }
   }

   static final void markOverlaps(int x, int y, int width, int height, byte guard) {
      try {
         // Visits the first rectCount entries of client.rectangles.
         for(int index = 0; index < client.rectCount * 111749993; ++index) {
            if(guard == 0) {
               while(true) {
               }
            }

            Rectangle rectangle = client.rectangles[index];
            // The four tests form a strict overlap check on half-open ranges. A rectangle at x 10
            // with width 5 covers 10 to 14, so it overlaps an area starting at x 14 but not one
            // starting at x 15.
            if(rectangle.width + rectangle.x > x) {
               if(guard == 0) {
                  while(true) {
                  }
               }

               if(rectangle.x < x + width) {
                  if(guard == 0) {
                     while(true) {
                     }
                  }

                  if(rectangle.height + rectangle.y > y) {
                     if(guard == 0) {
                        throw new IllegalStateException();
                     }

                     if(rectangle.y < y + height) {
                        if(guard == 0) {
                           return;
                        }

                        // Only sets flags: rectangles already marked stay marked, and none are
                        // cleared here.
                        client.rectangleDirty[index] = true;
                     }
                  }
               }
            }
         }
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("ok.jq(").append(')').toString());
      }
   }
}
