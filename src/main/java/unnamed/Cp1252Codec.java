package unnamed;

public class Cp1252Codec {
   // Lookup for bytes 0x80..0x9F
   static final char[] CP1252_HIGH_TABLE = highTable();

   /**
    * The characters of the windows-1252 bytes 0x80..0x9f, 0 for the five bytes that code page
    * leaves unassigned.
    */
   static char[] highTable() {
      byte[] high = new byte[32];
      for (int i = 0; i < 32; i++) {
         high[i] = (byte) (128 + i);
      }
      char[] table = new String(high, java.nio.charset.Charset.forName("windows-1252")).toCharArray();
      for (int i = 0; i < 32; i++) {
         if (table[i] == '\ufffd' || table[i] == 128 + i) {
            table[i] = 0;
         }
      }
      return table;
   }

   public static byte[] encodeCp1252(CharSequence sequence) {
      int length = sequence.length();
      byte[] bytes = new byte[length];

      for (int index = 0; index < length; index++) {
         char ch = sequence.charAt(index);
         if ((ch <= 0 || ch >= 128) && (ch < 160 || ch > 255)) {
            if ('€' == ch) {
               bytes[index] = -128;
            } else if ('‚' == ch) {
               bytes[index] = -126;
            } else if ('ƒ' == ch) {
               bytes[index] = -125;
            } else if ('„' == ch) {
               bytes[index] = -124;
            } else if ('…' == ch) {
               bytes[index] = -123;
            } else if ('†' == ch) {
               bytes[index] = -122;
            } else if ('‡' == ch) {
               bytes[index] = -121;
            } else if ('ˆ' == ch) {
               bytes[index] = -120;
            } else if ('‰' == ch) {
               bytes[index] = -119;
            } else if ('Š' == ch) {
               bytes[index] = -118;
            } else if ('‹' == ch) {
               bytes[index] = -117;
            } else if ('Œ' == ch) {
               bytes[index] = -116;
            } else if ('Ž' == ch) {
               bytes[index] = -114;
            } else if ('‘' == ch) {
               bytes[index] = -111;
            } else if ('’' == ch) {
               bytes[index] = -110;
            } else if ('“' == ch) {
               bytes[index] = -109;
            } else if ('”' == ch) {
               bytes[index] = -108;
            } else if ('•' == ch) {
               bytes[index] = -107;
            } else if ('–' == ch) {
               bytes[index] = -106;
            } else if ('—' == ch) {
               bytes[index] = -105;
            } else if ('˜' == ch) {
               bytes[index] = -104;
            } else if ('™' == ch) {
               bytes[index] = -103;
            } else if ('š' == ch) {
               bytes[index] = -102;
            } else if ('›' == ch) {
               bytes[index] = -101;
            } else if ('œ' == ch) {
               bytes[index] = -100;
            } else if ('ž' == ch) {
               bytes[index] = -98;
            } else if ('Ÿ' == ch) {
               bytes[index] = -97;
            } else {
               bytes[index] = 63;
            }
         } else {
            bytes[index] = (byte)ch;
         }
      }

      return bytes;
   }

   public static byte charToCp1252Byte(char ch) {
      byte result;
      if ((ch <= 0 || ch >= 128) && (ch < 160 || ch > 255)) {
         if ('€' == ch) {
            result = -128;
         } else if ('‚' == ch) {
            result = -126;
         } else if ('ƒ' == ch) {
            result = -125;
         } else if ('„' == ch) {
            result = -124;
         } else if ('…' == ch) {
            result = -123;
         } else if ('†' == ch) {
            result = -122;
         } else if ('‡' == ch) {
            result = -121;
         } else if ('ˆ' == ch) {
            result = -120;
         } else if ('‰' == ch) {
            result = -119;
         } else if ('Š' == ch) {
            result = -118;
         } else if ('‹' == ch) {
            result = -117;
         } else if ('Œ' == ch) {
            result = -116;
         } else if ('Ž' == ch) {
            result = -114;
         } else if ('‘' == ch) {
            result = -111;
         } else if ('’' == ch) {
            result = -110;
         } else if ('“' == ch) {
            result = -109;
         } else if ('”' == ch) {
            result = -108;
         } else if ('•' == ch) {
            result = -107;
         } else if ('–' == ch) {
            result = -106;
         } else if ('—' == ch) {
            result = -105;
         } else if ('˜' == ch) {
            result = -104;
         } else if ('™' == ch) {
            result = -103;
         } else if ('š' == ch) {
            result = -102;
         } else if ('›' == ch) {
            result = -101;
         } else if ('œ' == ch) {
            result = -100;
         } else if ('ž' == ch) {
            result = -98;
         } else if ('Ÿ' == ch) {
            result = -97;
         } else {
            result = 63;
         }
      } else {
         result = (byte)ch;
      }

      return result;
   }

   public static boolean isPrintableChar(char ch) {
      if ((ch <= 0 || ch >= 128) && (ch < 160 || ch > 255)) {
         if (0 != ch) {
            char[] table = CP1252_HIGH_TABLE;

            for (int index = 0; index < table.length; index++) {
               if (table[index] == ch) {
                  return true;
               }
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public static boolean isValidByte(byte value) {
      int unsigned = value & 0xFF;
      if (unsigned == 0) {
         return false;
      } else {
         return unsigned < 128 || unsigned >= 160 || '\u0000' != CP1252_HIGH_TABLE[unsigned - 128];
      }
   }

   public static char byteToChar(byte value) {
      int unsigned = value & 0xFF;
      if (unsigned == 0) {
         throw new IllegalArgumentException("" + Integer.toString(unsigned, 16));
      } else if (unsigned >= 128 && unsigned < 160) {
         char mapped = CP1252_HIGH_TABLE[unsigned - 128];
         if ('\u0000' == mapped) {
            mapped = '?';
         }

         unsigned = mapped;
      }

      return (char)unsigned;
   }

   public static char byteToCharChecked(byte value) {
      int unsigned = value & 0xFF;
      if (unsigned == 0) {
         throw new IllegalArgumentException("" + Integer.toString(unsigned, 16));
      } else {
         if (unsigned >= 128 && unsigned < 160) {
            char mapped = CP1252_HIGH_TABLE[unsigned - 128];
            if ('\u0000' == mapped) {
               mapped = '?';
            }

            unsigned = mapped;
         }

         return (char)unsigned;
      }
   }

   Cp1252Codec() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("rw.<init>(").append(')').toString());
      }
   }

   public static byte[] toCp1252Bytes(CharSequence sequence) {
      int length = sequence.length();
      byte[] bytes = new byte[length];

      for (int index = 0; index < length; index++) {
         char ch = sequence.charAt(index);
         if ((ch <= 0 || ch >= 128) && (ch < 160 || ch > 255)) {
            if ('€' == ch) {
               bytes[index] = -128;
            } else if ('‚' == ch) {
               bytes[index] = -126;
            } else if ('ƒ' == ch) {
               bytes[index] = -125;
            } else if ('„' == ch) {
               bytes[index] = -124;
            } else if ('…' == ch) {
               bytes[index] = -123;
            } else if ('†' == ch) {
               bytes[index] = -122;
            } else if ('‡' == ch) {
               bytes[index] = -121;
            } else if ('ˆ' == ch) {
               bytes[index] = -120;
            } else if ('‰' == ch) {
               bytes[index] = -119;
            } else if ('Š' == ch) {
               bytes[index] = -118;
            } else if ('‹' == ch) {
               bytes[index] = -117;
            } else if ('Œ' == ch) {
               bytes[index] = -116;
            } else if ('Ž' == ch) {
               bytes[index] = -114;
            } else if ('‘' == ch) {
               bytes[index] = -111;
            } else if ('’' == ch) {
               bytes[index] = -110;
            } else if ('“' == ch) {
               bytes[index] = -109;
            } else if ('”' == ch) {
               bytes[index] = -108;
            } else if ('•' == ch) {
               bytes[index] = -107;
            } else if ('–' == ch) {
               bytes[index] = -106;
            } else if ('—' == ch) {
               bytes[index] = -105;
            } else if ('˜' == ch) {
               bytes[index] = -104;
            } else if ('™' == ch) {
               bytes[index] = -103;
            } else if ('š' == ch) {
               bytes[index] = -102;
            } else if ('›' == ch) {
               bytes[index] = -101;
            } else if ('œ' == ch) {
               bytes[index] = -100;
            } else if ('ž' == ch) {
               bytes[index] = -98;
            } else if ('Ÿ' == ch) {
               bytes[index] = -97;
            } else {
               bytes[index] = 63;
            }
         } else {
            bytes[index] = (byte)ch;
         }
      }

      return bytes;
   }

   public static String decodeCp1252(byte[] bytes, int offset, int length) {
      char[] chars = new char[length];
      int count = 0;

      for (int index = 0; index < length; index++) {
         byte raw = bytes[offset + index];
         int unsigned = raw & 0xFF;
         if (0 != unsigned) {
            if (unsigned >= 128 && unsigned < 160) {
               char mapped = CP1252_HIGH_TABLE[unsigned - 128];
               if ('\u0000' == mapped) {
                  mapped = '?';
               }

               unsigned = mapped;
            }

            chars[count++] = (char)unsigned;
         }
      }

      return new String(chars, 0, count);
   }

   public static String bytesToString(byte[] bytes) {
      return ShapeEntry.decodeCp1252(bytes, 0, bytes.length, 1116056320);
   }

   public static String bytesToStringAlt(byte[] bytes) {
      return ShapeEntry.decodeCp1252(bytes, 0, bytes.length, 580695593);
   }

   public static char byteToCharStrict(byte value) {
      int unsigned = value & 0xFF;
      if (unsigned == 0) {
         throw new IllegalArgumentException("" + Integer.toString(unsigned, 16));
      } else {
         if (unsigned >= 128 && unsigned < 160) {
            char mapped = CP1252_HIGH_TABLE[unsigned - 128];
            if ('\u0000' == mapped) {
               mapped = '?';
            }

            unsigned = mapped;
         }

         return (char)unsigned;
      }
   }

   public static String decodeCp1252Bytes(byte[] bytes, int offset, int length) {
      char[] chars = new char[length];
      int count = 0;

      for (int index = 0; index < length; index++) {
         byte raw = bytes[offset + index];
         int unsigned = raw & 0xFF;
         if (0 != unsigned) {
            if (unsigned >= 128 && unsigned < 160) {
               char mapped = CP1252_HIGH_TABLE[unsigned - 128];
               if ('\u0000' == mapped) {
                  mapped = '?';
               }

               unsigned = mapped;
            }

            chars[count++] = (char)unsigned;
         }
      }

      return new String(chars, 0, count);
   }

   static final void dispatchNoop(ScriptState state, byte check) {
      try {
         ScreenMode3.resetLoginState((byte)-25);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("").append(')').toString());
      }
   }

   static final void pushStackValue(ScriptState state, int check) {
      try {
         ScriptState target = state;
         state.intStackPointer -= 1190957963;
         target.intStack[-1511128099 * target.intStackPointer - 1] = ClientState3.sharedState.valueSource.readInt(-98469214);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("").append(')').toString());
      }
   }

   static void drawMenuOptions(
      RenderContext renderer, MapEntity entry, GameDefinition definition, int lineCount, int x, int y, int width, Font font, int check
   ) {
      try {
         int left = x - width / 2 - 5;
         int top = 2 + y;
         if (0 != -2050866707 * definition.clipIndex) {
            if (check == -1691409047) {
               return;
            }

            renderer.drawSpriteFast(left, top, width + 10, y + lineCount * font.lineHeight() - top + 1, -2050866707 * definition.clipIndex, -171503211);
         }

         if (definition.brightness * 1054463501 != 0) {
            if (check == -1691409047) {
               while (true) {
               }
            }

            renderer.fillRectByte(left, top, width + 10, y + lineCount * font.lineHeight() - top + 1, definition.brightness * 1054463501, (byte)26);
         }

         int color = -1393417707 * definition.modelId;
         if (entry.hovered && -1 != definition.baseZoom * -1952068199) {
            color = -1952068199 * definition.baseZoom;
         }

         for (int line = 0; line < lineCount; line++) {
            String text = MapRenderer.labels[line];
            if (line < lineCount - 1) {
               if (check == -1691409047) {
                  while (true) {
                  }
               }

               text = text.substring(0, text.length() - 4);
            }

            font.drawCentered(renderer, text, x, y, color, true);
            y += font.lineHeight();
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("").append(')').toString());
      }
   }

   static void addPlayerActionMenu(SlotContext entry, boolean single, int check) {
      try {
         if (ClientState2.columnCount * 2016834281 >= 402) {
            if (check != -821243119) {
               return;
            }

            return;
         }

         if (entry == ClientHolder.localPlayer) {
            if (check != -821243119) {
               return;
            }

            if (client.chatOpen) {
               if (check != -821243119) {
                  return;
               }

               if (0 != (ScriptOps4.opCode * 1932211987 & 0x10)) {
                  if (check != -821243119) {
                     while (true) {
                     }
                  }

                  TileOverlayType.addEntry(
                     client.hoverText,
                     client.hoverTextSecondary
                        + " "
                        + MarkupText.arrowSeparator
                        + " "
                        + SceneRowRenderer.colorTag(16777215, -330993611)
                        + GameStrings.suffixText.translate(ClientUtils.renderer, -2026983280),
                     ConfigDefinition.packetKey * -1821127245,
                     16,
                     -1,
                     0L,
                     0,
                     0,
                     true,
                     false,
                     -1555217709 * entry.index,
                     false,
                     1915830483
                  );
               }
            }

            return;
         }

         String label;
         if (0 == entry.skipCount * 517207191) {
            if (check != -821243119) {
               throw new IllegalStateException();
            }

            // Level difference within the shared range decides whether the level gets coloured
            int levelInRange = 1;
            if (ClientHolder.localPlayer.animFrameC * 1798162783 != -1) {
               if (check != -821243119) {
                  return;
               }

               if (1798162783 * entry.animFrameC != -1) {
                  if (check != -821243119) {
                     return;
                  }

                  int limit;
                  if (1798162783 * ClientHolder.localPlayer.animFrameC < 1798162783 * entry.animFrameC) {
                     if (check != -821243119) {
                        while (true) {
                        }
                     }

                     limit = ClientHolder.localPlayer.animFrameC * 1798162783;
                  } else {
                     limit = 1798162783 * entry.animFrameC;
                  }

                  int difference = ClientHolder.localPlayer.healthBase * -1231283309 - entry.healthBase * -1231283309;
                  if (difference < 0) {
                     if (check != -821243119) {
                        return;
                     }

                     difference = -difference;
                  }

                  if (difference > limit) {
                     levelInRange = 0;
                  }
               }
            }

            String levelLabel;
            if (LoadMode.MODE_FIRST == client.activeScene) {
               if (check != -821243119) {
                  return;
               }

               levelLabel = GameStrings.combatLabelAlt.translate(ClientUtils.renderer, -2129733396);
            } else {
               levelLabel = GameStrings.combatLabel.translate(ClientUtils.renderer, -1947209099);
            }

            if (entry.healthBase * -1231283309 >= entry.animFrameB * 221288593) {
               if (check != -821243119) {
                  while (true) {
                  }
               }

               label = entry.getFullName(true, -1758854118)
                  + (levelInRange != 0
                     ? WindowLocator.levelColorTag(entry.healthBase * -1231283309, ClientHolder.localPlayer.healthBase * -1231283309, (byte)0)
                     : SceneRowRenderer.colorTag(16777215, 1715777088))
                  + MarkupText.openParen
                  + levelLabel
                  + -1231283309 * entry.healthBase
                  + MarkupText.closeParen;
            } else {
               StringBuilder builder = new StringBuilder().append(entry.getFullName(true, -1758854118));
               String levelText;
               if (levelInRange != 0) {
                  if (check != -821243119) {
                     throw new IllegalStateException();
                  }

                  levelText = WindowLocator.levelColorTag(-1231283309 * entry.healthBase, -1231283309 * ClientHolder.localPlayer.healthBase, (byte)0);
               } else {
                  levelText = SceneRowRenderer.colorTag(16777215, -1182583791);
               }

               label = builder.append(levelText)
                  .append(MarkupText.openParen)
                  .append(levelLabel)
                  .append(-1231283309 * entry.healthBase)
                  .append("+")
                  .append(221288593 * entry.animFrameB - -1231283309 * entry.healthBase)
                  .append(MarkupText.closeParen)
                  .toString();
            }
         } else if (entry.skipCount * 517207191 == -1) {
            if (check != -821243119) {
               throw new IllegalStateException();
            }

            label = entry.getFullName(true, -1758854118);
         } else {
            label = entry.getFullName(true, -1758854118)
               + MarkupText.openParen
               + GameStrings.skipText.translate(ClientUtils.renderer, -1943546704)
               + entry.skipCount * 517207191
               + MarkupText.closeParen;
         }

         if (client.chatOpen) {
            if (check != -821243119) {
               while (true) {
               }
            }

            if (!single && (ScriptOps4.opCode * 1932211987 & 8) != 0) {
               if (check != -821243119) {
                  while (true) {
                  }
               }

               TileOverlayType.addEntry(
                  client.hoverText,
                  client.hoverTextSecondary + " " + MarkupText.arrowSeparator + " " + SceneRowRenderer.colorTag(16777215, -894113163) + label,
                  ConfigDefinition.packetKey * -1821127245,
                  15,
                  -1,
                  -1555217709 * entry.index,
                  0,
                  0,
                  true,
                  false,
                  entry.index * -1555217709,
                  false,
                  -1854764338
               );
            }
         }

         if (!single) {
            if (check != -821243119) {
               throw new IllegalStateException();
            }

            for (int option = 7; option >= 0; option--) {
               if (check != -821243119) {
                  return;
               }

               if (client.menuOptionNames[option] != null) {
                  if (check != -821243119) {
                     throw new IllegalStateException();
                  }

                  boolean raised = false;
                  priority:
                  {
                     if (LoadMode.MODE_SECOND == client.activeScene) {
                        if (check != -821243119) {
                           throw new IllegalStateException();
                        }

                        if (client.menuOptionNames[option].equalsIgnoreCase(GameStrings.walkText.translate(ClientUtils.renderer, -2071640414))) {
                           if (client.clickToMove) {
                              if (check != -821243119) {
                                 throw new IllegalStateException();
                              }

                              if (entry.healthBase * -1231283309 > -1231283309 * ClientHolder.localPlayer.healthBase) {
                                 if (check != -821243119) {
                                    while (true) {
                                    }
                                 }

                                 raised = true;
                              }
                           }

                           if (0 != ClientHolder.localPlayer.bonusCount * 5261579) {
                              if (check != -821243119) {
                                 return;
                              }

                              if (0 != entry.bonusCount * 5261579) {
                                 if (check != -821243119) {
                                    while (true) {
                                    }
                                 }

                                 raised = entry.bonusCount * 5261579 == 5261579 * ClientHolder.localPlayer.bonusCount;
                                 break priority;
                              }
                           }

                           if (entry.isLocked) {
                              raised = true;
                           }

                           break priority;
                        }
                     }

                     if (client.itemFlags[option]) {
                        if (check != -821243119) {
                           while (true) {
                           }
                        }

                        raised = true;
                     }
                  }

                  short actionType = (short)((raised ? 2000 : 0) + client.itemOffsets[option]);
                  int count;
                  if (-1 != client.itemCounts[option]) {
                     if (check != -821243119) {
                        throw new IllegalStateException();
                     }

                     count = client.itemCounts[option];
                  } else {
                     count = 1353220829 * client.worldState;
                  }

                  int cursor = count;
                  TileOverlayType.addEntry(
                     client.menuOptionNames[option],
                     SceneRowRenderer.colorTag(16777215, 782936611) + label,
                     cursor,
                     actionType,
                     -1,
                     entry.index * -1555217709,
                     0,
                     0,
                     true,
                     false,
                     entry.index * -1555217709,
                     false,
                     -1060386681
                  );
               }
            }
         } else {
            TileOverlayType.addEntry(SceneRowRenderer.colorTag(13421772, -561305599) + label, "", -1, -1, 0, 0L, 0, 0, false, true, -1555217709 * entry.index, false, 765049367);
         }

         if (!single) {
            if (check != -821243119) {
               throw new IllegalStateException();
            }

            for (PacketRequest request = (PacketRequest)ClientState2.requestQueue.first((byte)1); null != request; request = (PacketRequest)ClientState2.requestQueue.next((byte)-43)) {
               if (23 == 798691253 * request.type) {
                  if (check != -821243119) {
                     while (true) {
                     }
                  }

                  request.message = SceneRowRenderer.colorTag(16777215, -227138409) + label;
                  return;
               }
            }

            return;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("").append(')').toString());
      }
   }

   static final void executeOpWithArg(ScriptState state, int check) {
      try {
         ScriptState target = state;
         state.intStackPointer -= -1190957963;
         int value = target.intStack[target.intStackPointer * -1511128099];
         ScriptDispatcher.setFieldFromStack(Codec.getEntry(value, -2029449660), Tables2.scriptTable[value >> 16], target, (byte)34);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("").append(')').toString());
      }
   }

   static final void clearInterfaceState(ScriptState state, int check) {
      try {
         ScriptState target = state;
         state.intStackPointer -= -1190957963;
         int value = target.intStack[target.intStackPointer * -1511128099];
         ClientState3.sharedState.storeValue(ClientState3.sharedState.baseValue, value, -591123703);
         Timer.sendMessage(-1264262193);
         client.chatEnabled = false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("").append(')').toString());
      }
   }
}
