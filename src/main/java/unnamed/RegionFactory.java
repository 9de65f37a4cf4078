package unnamed;

import java.awt.Rectangle;

public final class RegionFactory {
   static final FillSpec fillSpec;
   static final ScaleSpec scaleSpec;
   static final ClipSpec clipSpec;
   static final BaseSpec baseSpec = new BaseSpec();
   static final WidgetEventHandler textureSpec;
   static final PixelSpec pixelSpec = new PixelSpec();

   static {
      clipSpec = new ClipSpec();
      fillSpec = new FillSpec();
      textureSpec = new WidgetEventHandler();
      scaleSpec = new ScaleSpec();
   }

   public static DrawSpec configureE(int x, int y, int width, int height) {
      pixelSpec.x = x * -444248269;
      pixelSpec.y = 1213710789 * y;
      pixelSpec.width = width * 1813550695;
      pixelSpec.height = -624043093 * height;
      return pixelSpec;
   }

   public static DrawSpec configureF(int x, int y, int width, int height) {
      pixelSpec.x = x * -444248269;
      pixelSpec.y = 1213710789 * y;
      pixelSpec.width = width * 1813550695;
      pixelSpec.height = -624043093 * height;
      return pixelSpec;
   }

   public static DrawSpec createRectR(int x, int y, int width, int height, int mode) {
      clipSpec.x = x * -444248269;
      clipSpec.y = y * 1213710789;
      clipSpec.width = width * 1813550695;
      clipSpec.height = height * -624043093;
      clipSpec.mode = 2048492453 * mode;
      return clipSpec;
   }

   public static DrawSpec createRectS(int x, int y, int width, int height, int mode) {
      clipSpec.x = x * -444248269;
      clipSpec.y = y * 1213710789;
      clipSpec.width = width * 1813550695;
      clipSpec.height = height * -624043093;
      clipSpec.mode = 2048492453 * mode;
      return clipSpec;
   }

   public static DrawSpec configureG(int x, int y, int width, int height) {
      pixelSpec.x = x * -444248269;
      pixelSpec.y = 1213710789 * y;
      pixelSpec.width = width * 1813550695;
      pixelSpec.height = -624043093 * height;
      return pixelSpec;
   }

   public static DrawSpec createRectT(int x, int y, int width, int height, int mode) {
      clipSpec.x = x * -444248269;
      clipSpec.y = y * 1213710789;
      clipSpec.width = width * 1813550695;
      clipSpec.height = height * -624043093;
      clipSpec.mode = 2048492453 * mode;
      return clipSpec;
   }

   RegionFactory() throws Throwable {
      try {
         throw new Error();
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("ok.<init>(").append(')').toString());
      }
   }

   public static DrawSpec createRectO(int x, int y, int width, int height, int color) {
      fillSpec.x = -444248269 * x;
      fillSpec.y = 1213710789 * y;
      fillSpec.width = width * 1813550695;
      fillSpec.height = -624043093 * height;
      fillSpec.color = -1081851287 * color;
      return fillSpec;
   }

   public static DrawSpec createRectQ(int x, int y, int width, int height, int color) {
      fillSpec.x = -444248269 * x;
      fillSpec.y = 1213710789 * y;
      fillSpec.width = width * 1813550695;
      fillSpec.height = -624043093 * height;
      fillSpec.color = -1081851287 * color;
      return fillSpec;
   }

   public static DrawSpec createTexturedA(int x, int y, int width, int height, Viewport2 viewport, int offset) {
      textureSpec.x = -444248269 * x;
      textureSpec.y = 1213710789 * y;
      textureSpec.width = width * 1813550695;
      textureSpec.height = height * -624043093;
      textureSpec.viewport = viewport;
      textureSpec.offset = 1255136317 * offset;
      return textureSpec;
   }

   public static DrawSpec createTexturedB(int x, int y, int width, int height, Viewport2 viewport, int offset) {
      textureSpec.x = -444248269 * x;
      textureSpec.y = 1213710789 * y;
      textureSpec.width = width * 1813550695;
      textureSpec.height = height * -624043093;
      textureSpec.viewport = viewport;
      textureSpec.offset = 1255136317 * offset;
      return textureSpec;
   }

   // reuses pooled script states, growing the pool when all are in use
   static final ScriptState acquireFrame(int guard) {
      try {
         if(ScriptStatePool.usedCount * 875783355 == ScriptStatePool.states.size()) {
            ScriptStatePool.states.add(new ScriptState());
         }

         ScriptState state = (ScriptState)ScriptStatePool.states.get(875783355 * ScriptStatePool.usedCount);
         ScriptStatePool.usedCount += 2097234035;
         return state;
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("ok.h(").append(')').toString());
      }
   }

   static void sendPacket(int value, boolean sendNow, byte guard) {
      try {
         if(sendNow) {
            Packet packet = PacketFactory.create(ConnectionInfo.intInputMessage, client.gameConnection.cipher, -977335137);
            packet.buffer.writeInt(value, (byte)37);
            client.gameConnection.send(packet, 1748543426);
         } else {
            CollisionMap.submit(InputTargets.defaultTarget, value, -1, 423957011);
         }
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("ok.o(").append(')').toString());
      }
   }

   static final void markOverlaps(int x, int y, int width, int height, byte guard) {
      try {
         for(int index = 0; index < client.rectCount * 111749993; ++index) {
            if(guard == 0) {
               while(true) {
               }
            }

            Rectangle rectangle = client.rectangles[index];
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
