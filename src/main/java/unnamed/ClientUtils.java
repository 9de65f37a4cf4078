/*
 * Collects client helpers tied together only through static state held elsewhere. Two script
 * operations pop ints from ScriptState.intStack: one stores a popped value into a bit field of
 * EntityDefinition2.defaultConfig, and the other sets or clears an int parameter on an object
 * definition. parseRadix turns text into an int in bases 2 to 36. closeStream closes and forgets
 * StreamHolder.stream, and sendPacket builds a size-prefixed packet and sends it on the game
 * connection. Each method rethrows runtime failures through ExceptionWrapper.wrap, tagged with its
 * own name.
 */
package unnamed;

import java.io.IOException;

public class ClientUtils {
   static final int STATE_THREE = 3;
   static final int STATE_FOUR = 4;
   static final int STATE_TWO = 2;
   static final int STATE_ONE = 1;
   static final int STATE_ZERO = 0;
   static final int STATE_SIX = 6;
   static final int STATE_SEVEN = 7;
   public static ClientConfig renderer;
   public static RasterCanvas cacheHandle;

   ClientUtils() throws Throwable {
      try {
         // Construction always ends in an Error, which the RuntimeException handler below does not
         // catch, so no instance can be made.
         throw new Error();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ka.<init>(" + ')');
      }
   }

   static final void handleOp(ScriptState state, int guard) {
      try {
         // The operand comes from widthTable at a slot derived from hashSeed, not from the stack;
         // only the value written into the field is popped.
         int operand = state.widthTable[105907685 * state.hashSeed];
         EntityDefinition2.defaultConfig.setBitField(operand, state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], -513809683);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ka.ao(" + ')');
      }
   }

   // Parses text as an integer in the given radix, rejecting bad digits and overflow.
   static int parseRadix(CharSequence text, int radix, boolean allowPlus, byte guard) {
      try {
         // A radix outside 2 to 36 skips the parse and reaches the IllegalArgumentException at the
         // end, whose message is the radix.
         if(radix >= 2) {
            if(guard <= 1) {
               throw new IllegalStateException();
            }

            if(radix <= 36) {
               boolean negative = false;
               boolean hasDigits = false;
               int result = 0;
               int length = text.length();

               for(int index = 0; index < length; ++index) {
                  if(guard <= 1) {
                     while(true) {
                     }
                  }

                  char ch = text.charAt(index);
                  // Sign characters count only at index 0. A '-' sets negative, and a '+' is
                  // skipped only when allowPlus is true; otherwise it falls through to the digit
                  // checks and fails as a non-digit, as does a sign anywhere later.
                  if(0 == index) {
                     if(guard <= 1) {
                        while(true) {
                        }
                     }

                     if(ch == 45) {
                        if(guard <= 1) {
                           while(true) {
                           }
                        }

                        negative = true;
                        continue;
                     }

                     if(ch == 43) {
                        if(guard <= 1) {
                           throw new IllegalStateException();
                        }

                        if(allowPlus) {
                           continue;
                        }
                     }
                  }

                  int digit;
                  // Digits map '0'-'9' to 0-9, and both 'A'-'Z' and 'a'-'z' to 10-35, so case does
                  // not matter; e.g. 'f' gives 102 - 87 = 15, and anything else throws
                  // NumberFormatException.
                  if(ch >= 48 && ch <= 57) {
                     digit = ch - 48;
                  } else {
                     if(ch >= 65) {
                        if(guard <= 1) {
                           throw new IllegalStateException();
                        }
                     }

                     if(ch >= 65 && ch <= 90) {
                        digit = ch - 55;
                     } else {
                        if(ch >= 97) {
                           if(guard <= 1) {
                              throw new IllegalStateException();
                           }
                        }

                        if(ch < 97 || ch > 122) {
                           throw new NumberFormatException();
                        }

                        if(guard <= 1) {
                           throw new IllegalStateException();
                        }

                        digit = ch - 87;
                     }
                  }

                  // A character that is a digit in general but not in this radix is rejected, e.g.
                  // '8' in radix 8.
                  if(digit >= radix) {
                     if(guard <= 1) {
                        throw new IllegalStateException();
                     }

                     throw new NumberFormatException();
                  }

                  // Negative numbers accumulate negative digits, so the result can reach
                  // Integer.MIN_VALUE without a final negation: "-2147483648" in radix 10 parses.
                  if(negative) {
                     if(guard <= 1) {
                        while(true) {
                        }
                     }

                     digit = -digit;
                  }

                  int next = result * radix + digit;
                  // Overflow shows up as a quotient that no longer matches. For "2147483648" in
                  // radix 10, 214748364 * 10 + 8 wraps to -2147483648, which divided by 10 is
                  // -214748364, not 214748364.
                  if(next / radix != result) {
                     if(guard <= 1) {
                        throw new IllegalStateException();
                     }

                     throw new NumberFormatException();
                  }

                  result = next;
                  hasDigits = true;
               }

               // Empty text, or text that is only a sign, gives no digits and throws.
               if(!hasDigits) {
                  if(guard <= 1) {
                     while(true) {
                     }
                  }

                  throw new NumberFormatException();
               }

               return result;
            }

            if(guard <= 1) {
               while(true) {
               }
            }
         }

         throw new IllegalArgumentException("" + radix);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ka.s(" + ')');
      }
   }

   static void closeStream(byte guard) {
      try {
         // A failure to close is ignored and the field is cleared regardless, so a second call
         // finds null and does nothing.
         if(StreamHolder.stream != null) {
            if(guard == 6) {
               while(true) {
               }
            }

            try {
               StreamHolder.stream.close();
            } catch (IOException ex) {
               ;
            }
         }

         StreamHolder.stream = null;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ka.v(" + ')');
      }
   }

   static void sendPacket(byte guard) {
      try {
         // The fields are written in a fixed order: window mode, two numbers, then the options text. The
         // receiver reads them in this same order.
         Packet packet = PacketFactory.create(ConnectionInfo.packetType, client.gameConnection.cipher, -134625211);
         // The packet's size is one byte (-1), back-filled once the fields are written.
         packet.buffer.writeByte(0, (byte)1);
         // start is taken after the placeholder byte, so the size written at the end covers only
         // the fields, not the size byte itself.
         int start = 1993162403 * packet.buffer.position;
         packet.buffer.writeByte(StringEncoder.getWindowMode(-2041968046), (byte)-18);
         packet.buffer.writeShort(1704400057 * SceneModelDrawer.instanceCount, (byte)-12);
         packet.buffer.writeShort(2065292161 * ArchiveManager.revision, (byte)68);
         // The option value travels as decimal text; e.g. 5 is sent as "5".
         packet.buffer.writeString(Integer.toString(ClientState3.sharedState.options.getValue(-1836823019)), (byte)-20);
         packet.buffer.writeSizeByte(1993162403 * packet.buffer.position - start, (byte)0);
         client.gameConnection.send(packet, 1161414067);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ka.fu(" + ')');
      }
   }

   static final void applyItemChange(ObjectDefinition definition, TileGroup group, ScriptState state, int guard) {
      try {
         state.intStackPointer -= 1913051370;
         // Two ints are popped as one block: the deeper slot holds the parameter id and the top
         // slot holds its value.
         int paramId = state.intStack[state.intStackPointer * -1511128099];
         int value = state.intStack[1 + state.intStackPointer * -1511128099];
         // A value equal to the parameter's default is removed instead of stored.
         if(ArchiveManager.surface.getEntry(paramId, (byte)2).scale * 1955385359 != value) {
            if(guard == 16711680) {
               while(true) {
               }
            }

            definition.setIntParamChecked(paramId, value, -192335320);
         } else {
            definition.clearIntParam(paramId, (byte)115);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ka.gg(" + ')');
      }
   }
}
