/*
 * Defines a two-valued IntSource, OFF and ON, together with static handlers that read and write
 * ScriptState stacks, a render benchmark, a display-name formatter, a login-state check and a
 * login seed writer. The value is stored in scaled form by the constructor, and getValue and
 * getSize both return it multiplied by the same constant. The script handlers each take a
 * ScriptState and write their result into its int stack or registers. Each method catches
 * RuntimeException and rethrows it wrapped with a per-method tag.
 */
package unnamed;

import java.awt.Dimension;
import java.security.SecureRandom;

public class ScreenMode3 implements IntSource {

   /**
    * Fixed instances built from 0 and 1; code elsewhere holds these instances rather than creating
    * its own.
    */
   static final ScreenMode3 OFF = new ScreenMode3(0);
   public static final ScreenMode3 ON = new ScreenMode3(1);
   int value;


   @Override
   public int getValue(byte guard) {
      try {
         return this.value * -417766845;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ns.e(" + ')');
      }
   }

   /**
    * Each call returns a new two-element array, so a caller may change it without affecting
    * others; copyValues behaves the same.
    */
   static ScreenMode3[] allModes() {
      return new ScreenMode3[]{OFF, ON};
   }

   @Override
   public int getSize() {
      return this.value * -417766845;
   }

   ScreenMode3(int value) {
      try {
         this.value = value * -516916629;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ns.<init>(" + ')');
      }
   }

   static ScreenMode3[] copyValues() {
      return new ScreenMode3[]{OFF, ON};
   }

   /**
    * Moves the long stack pointer, then compares two adjacent timestamps entries; only when they
    * differ does hashSeed advance by the widthTable value indexed from its current value.
    */
   static final void advanceIfDiffer(ScriptState state, int guard) {
      try {
         state.longStackPointer -= 1058587614;
         if(state.timestamps[state.longStackPointer * -1113264881] != state.timestamps[state.longStackPointer * -1113264881 + 1]) {
            if(guard == -1730136185) {
               state.hashSeed += state.widthTable[105907685 * state.hashSeed] * 1982312429;
               return;
            }

            while(true) {
               ;
            }
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ns.ba(" + ')');
      }
   }

   /**
    * Builds a packet on the active connection's cipher and writes a leading byte, then records the
    * position so the length can be filled in afterwards.
    */
   static final void sendSelectedPacket(ScriptState state, int guard) {
      try {
         PacketSender connection = MiscHelper.pickActiveView(33519360);
         Packet packet = PacketFactory.createPacket(ObjectTypeTable.type32, connection.cipher, -374892595);
         packet.data.writeByte(0, (byte)-88);
         int sizeSlot = 1993162403 * packet.data.position;
         packet.data.writeByte(3, (byte)-72);
         packet.data.writeVarInt(1291424321 * state.inputSource.index, (byte)13);
         state.inputSource.data.applyWith(packet.data, state.inputSource.values, 1968739587);
         // The length written covers every byte after the first: if the varint and the applied
         // input data take 7 bytes after the byte 3, the value is 1 + 7 = 8.
         packet.data.writeLength(1993162403 * packet.data.position - sizeSlot, (byte)0);
         connection.insertPacket(packet, 988723412);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ns.aex(" + ')');
      }
   }

   /**
    * Writes 1 to the int stack when client.debugMode is set, else 0.
    */
   static final void pushClientFlag(ScriptState state, int guard) {
      try {
         int[] stack = state.intStack;
         int slot = (state.intStackPointer -= 1190957963) * -1511128099 - 1;
         int flag;
         if(client.debugMode) {
            if(guard >= 1961696255) {
               return;
            }

            flag = 1;
         } else {
            flag = 0;
         }

         stack[slot] = flag;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ns.agv(" + ')');
      }
   }

   /**
    * The canvas must be an NpcActor; any other type throws ClassCastException, which is wrapped
    * below.
    */
   static final void pushComponentPresent(ScriptState state, int guard) {
      try {
         Definition2 config = ((NpcActor)state.canvas).npcDef;
         // Definitions with multiVarbitIds resolve to a child using the default config; a null
         // result then leads to 0 being written.
         if(null != config.multiVarbitIds) {
            if(guard >= 115180609) {
               while(true) {
                  ;
               }
            }

            config = config.resolveChild(EntityDefinition2.defaultConfig, (byte)32);
         }

         int[] stack = state.intStack;
         int slot = (state.intStackPointer -= 1190957963) * -1511128099 - 1;
         int flag;
         if(config != null) {
            if(guard >= 115180609) {
               while(true) {
                  ;
               }
            }

            flag = 1;
         } else {
            flag = 0;
         }

         stack[slot] = flag;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ns.aqg(" + ')');
      }
   }

   /**
    * Delegates entirely to TextUtil2.resetClientState.
    */
   static final void runClientReset(ScriptState state, int guard) {
      try {
         TextUtil2.resetClientState((byte)24);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ns.agw(" + ')');
      }
   }

   /**
    * Measures draws per time unit: it returns 1 when the scaled fogDistance equals -1, and -1 if
    * the target mode cannot be applied or anything throws.
    */
   public static int benchmarkRender(int targetMode, int minDuration, byte guard) {
      try {
         if(-1 == -1062540031 * SharedTable.sharedTable.fogDistance) {
            if(guard <= 2) {
               while(true) {
                  ;
               }
            }

            return 1;
         } else {
            if(targetMode != ClientState3.sharedState.indexBankAlt.getValue(2133109755)) {
               // Switches to targetMode and reads the mode back; a mismatch means the switch did
               // not take effect.
               SpriteDrawer.connectToWorld(targetMode, Walker.labels.lookup(ClientUtils.renderer, -1995682677), true, (byte)48);
               if(ClientState3.sharedState.indexBankAlt.getValue(2055841065) != targetMode) {
                  if(guard <= 2) {
                     while(true) {
                        ;
                     }
                  }

                  return -1;
               }
            }

            try {
               Dimension canvasSize = PlayerSync.gameCanvas.getSize();
               TooltipRenderer.drawTooltip(Walker.labels.lookup(ClientUtils.renderer, -1977833094), true, ByteIntSetting.modelCache, OpKind.defaultHandler, ExpiringCache.fallbackStore);
               Model2 sourceModel = Model2.loadModelAlt3(ModelLocation.defaultLoader, SharedTable.sharedTable.fogDistance * -1062540031, 0);
               long start = ModeType2.currentTimeAdjusted((byte)84);
               ByteIntSetting.modelCache.finishDrawing();
               client.cameraTransform.setPosition(0.0F, 256.0F, 0.0F);
               ByteIntSetting.modelCache.setPipeline(client.cameraTransform);
               BufferBank orthoCamera = ByteIntSetting.modelCache.getCameraB();
               orthoCamera.setPerspective(canvasSize.width / 2, canvasSize.height / 2, 512.0F, 512.0F, client.world.getClipX((byte)51), client.world.getClipY((byte)1), canvasSize.width, canvasSize.height);
               ByteIntSetting.modelCache.setCamera(orthoCamera);
               ByteIntSetting.modelCache.setTime(1.0F);
               ByteIntSetting.modelCache.setViewRect(16777215, 0.5F, 0.5F, 20.0F, -50.0F, 30.0F);
               // One renderable is built from the loaded model and then repositioned for every
               // draw instead of being rebuilt.
               RenderBase2 renderable = ByteIntSetting.modelCache.createBufferAlt(sourceModel, 2048, 64, 64, 768);
               int count = 0;
               int iter = 0;

               while(true) {
                  if(iter < 500) {
                     if(guard <= 2) {
                        throw new IllegalStateException();
                     }

                     ByteIntSetting.modelCache.setBlendMode(3, 0);

                     // Draw a triangle of model copies, rows 15 down to 0
                     for(int row = 15; row >= 0; --row) {
                        if(guard <= 2) {
                           throw new IllegalStateException();
                        }

                        for(int col = 0; col <= row; ++col) {
                           // Copies in each row are centred on x = 0 and pushed back 512 per row:
                           // row 2 gives x of -512, 0 and 512 at z 1536.
                           client.cameraOffset.setPosition((int)(512.0F * ((float)col - (float)row / 2.0F)), 0.0F, 512 * (row + 1));
                           renderable.setViewport(client.cameraOffset, (LineHitbox)null, 0);
                           ++count;
                           if(ModeType2.currentTimeAdjusted((byte)126) - start >= (long)minDuration) {
                              ByteIntSetting.modelCache.dispose();
                              // Rate is 1000 * count / elapsed: 1360 draws in 2000 time units give
                              // 680. A zero elapsed time throws ArithmeticException, and the outer
                              // catch turns that into -1.
                              long rate = (long)(1000 * count) / (ModeType2.currentTimeAdjusted((byte)104) - start);
                              ByteIntSetting.modelCache.setBlendMode(3, 0);
                              return (int)rate;
                           }
                        }
                     }

                     ++iter;
                     continue;
                  }

                  ByteIntSetting.modelCache.dispose();
                  long rate = (long)(1000 * count) / (ModeType2.currentTimeAdjusted((byte)104) - start);
                  ByteIntSetting.modelCache.setBlendMode(3, 0);
                  return (int)rate;
               }
            } catch (Throwable t) {
               t.printStackTrace();
               return -1;
            }
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ns.fx(" + ')');
      }
   }

   /**
    * Joins the names with looked-up separators: a non-empty suffix gives primary, secondary,
    * suffix, or primary, suffix when secondary is empty; with no suffix it gives primary,
    * secondary, or just primary.
    */
   static String formatDisplayName(PacketRequest packet, int guard) {
      try {
         if(packet.suffix != null) {
            if(packet.suffix.length() != 0) {
               if(null != packet.secondaryName) {
                  if(guard != -458774866) {
                     throw new IllegalStateException();
                  }

                  if(packet.secondaryName.length() > 0) {
                     if(guard != -458774866) {
                        throw new IllegalStateException();
                     }

                     return packet.primaryName + Walker.separators.lookup(ClientUtils.renderer, -1927077975) + packet.secondaryName + Walker.separators.lookup(ClientUtils.renderer, -2079342598) + packet.suffix;
                  }
               }

               return packet.primaryName + Walker.separators.lookup(ClientUtils.renderer, -1917285529) + packet.suffix;
            }

            if(guard != -458774866) {
               throw new IllegalStateException();
            }
         }

         if(null != packet.secondaryName) {
            if(guard != -458774866) {
               throw new IllegalStateException();
            }

            if(packet.secondaryName.length() > 0) {
               if(guard != -458774866) {
                  throw new IllegalStateException();
               }

               return packet.primaryName + Walker.separators.lookup(ClientUtils.renderer, -1940295080) + packet.secondaryName;
            }
         }

         return packet.primaryName;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ns.bb(" + ')');
      }
   }

   /**
    * Changes loginState only when its scaled value is 104; any other state is left untouched.
    */
   public static void resetLoginState(byte guard) {
      try {
         if(104 != LoginHandler.loginState * -1269822085) {
            if(guard >= 1) {
               return;
            }
         } else {
            LoginHandler.loginState = -425429859;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ns.s(" + ')');
      }
   }

   /**
    * Returns the four seed ints that it RSA-encrypts into the packet, so the caller can reuse the
    * same values.
    */
   static int[] writeRandomSeed(Packet packetBuffer, byte guard) {
      try {
         SecureRandom random = new SecureRandom();
         Buffer other = new Buffer(518);
         int[] seed = new int[4];

         for(int i = 0; i < 4; ++i) {
            // nextDouble lies in [0, 1), so each value runs from 0 to 99999998 after truncation.
            seed[i] = (int)(random.nextDouble() * 9.9999999E7D);
         }

         // Seed values followed by random padding, RSA-encrypted into the packet
         other.writeByte(10, (byte)-41);
         other.writeInt(seed[0], -2123215417);
         other.writeInt(seed[1], -2111235520);
         other.writeInt(seed[2], -1992885254);
         other.writeInt(seed[3], -2139438898);

         // Ten more random ints and a random varint follow the seed inside the block that gets
         // encrypted.
         for(int i = 0; i < 10; ++i) {
            other.writeInt((int)(random.nextDouble() * 9.9999999E7D), -2047901374);
         }

         other.writeVarInt((int)(random.nextDouble() * 9.9999999E7D), (byte)-63);
         other.writeRsa(RsaKeys.publicExponent, RsaKeys.privateModulus, 1121740130);
         // Copies the encrypted bytes from offset 0 up to the buffer's recorded position into the
         // packet.
         packetBuffer.data.writeBytes(other.data, 0, other.position * 1993162403, (byte)12);
         return seed;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ns.b(" + ')');
      }
   }
}
