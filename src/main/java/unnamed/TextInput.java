/*
 * Defines an abstract input source whose subclasses report modifier keys, cursor hits, counts and
 * on/off states, with a static factory that returns a Resolver built around an AWT component. The
 * concrete helpers combine the Ctrl, Shift and Alt queries, and most concrete methods rethrow
 * runtime errors through ExceptionWrapper with a short tag. The static script handlers read an id
 * from a ScriptState int stack, look up a value and write a result back onto that stack.
 * processTextInput drives a text console: it runs queued command lines with optional pauses,
 * applies pending scroll input, then consumes each deferred key event to edit ChatState.input,
 * move the cursor, walk the history or use the system clipboard, and finally clears the event
 * counts.
 */
package unnamed;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

public abstract class TextInput {
   static ByteCodec context;

   public abstract void reset(int guard);

   public abstract void setCode(int value);

   public abstract boolean isShiftDown(byte guard);

   public abstract boolean isAltDown(int guard);

   /**
    * Short-circuits in Ctrl, Shift, Alt order: the first modifier reported down skips the
    * remaining queries and yields true, so false comes back only when all three are up.
    */
   public boolean isAnyPressed(int guard) {
      boolean pressed;
      try {
         if(!this.isCtrlDown(278945826)) {
            if(guard >= 251527409) {
               throw new IllegalStateException();
            }

            if(!this.isShiftDown((byte)-71)) {
               if(guard >= 251527409) {
                  throw new IllegalStateException();
               }

               if(!this.isAltDown(-1890567782)) {
                  return false;
               }

               if(guard >= 251527409) {
                  throw new IllegalStateException();
               }
            }
         }

         pressed = true;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "nf.s(" + ')');
      }

      return pressed;
   }

   public abstract int getCode(int guard);

   public abstract int getIndex(int guard);

   public abstract boolean isCtrlDown(int guard);

   public abstract CursorHit getCursor(byte guard);

   public abstract void setIndex(int value);

   /**
    * Returns a new Resolver built from the component and flag, typed as the abstract input.
    */
   public static TextInput create(Component component, boolean flag) {
      return new Resolver(component, flag);
   }

   /**
    * Delegates to SceneLoader.initArrays, passing value through unchanged.
    */
   public static void prepareArrays(int value) {
      SceneLoader.initArrays(value, 28883653);
   }

   /**
    * Same result as isAnyPressed without the exception wrapping: true if Ctrl or Shift is down,
    * otherwise whatever isAltDown reports.
    */
   public boolean isAnyModifier() {
      return !this.isCtrlDown(-254611565) && !this.isShiftDown((byte)6)?this.isAltDown(-1998776443):true;
   }

   public abstract CursorHit getStateA();

   TextInput() {
      try {
         ;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "nf.<init>(" + ')');
      }
   }

   public abstract void init();

   public abstract void flush();

   public abstract boolean isBusy();

   public abstract void release();

   public abstract boolean isOpen();

   public abstract boolean isLocked();

   public abstract boolean isVisible();

   public abstract boolean isEnabled();

   /**
    * Same logic as isAnyModifier; Alt is queried only when Ctrl and Shift are both up.
    */
   public boolean isAnyHeld() {
      return !this.isCtrlDown(-560627711) && !this.isShiftDown((byte)47)?this.isAltDown(-2083832015):true;
   }

   public abstract int getSize();

   public abstract CursorHit getStateB();

   public abstract int getCountA();

   public abstract CursorHit getStateC();

   public abstract void clearDisplay();

   public abstract void refresh();

   public abstract int getCountB();

   public abstract boolean isReady();

   public abstract int getCountC();

   /**
    * Leaves the stack depth unchanged: the id is read from a slot and that same slot is
    * overwritten with the result.
    */
   static void pushCheckResult(ScriptState state, int guard) {
      try {
         int[] stack = state.intStack;
         // position is the same index the id is read from on the next line, so the result replaces
         // the id rather than being pushed.
         int position = state.intStackPointer * -1511128099 - 1;
         byte result;
         // The id is looked up in NoiseGenerator.sharedPool and tested with meetsAnyMaxLevel
         // against EntityDefinition2.defaultConfig; true becomes 1 and false becomes 0.
         if(NoiseGenerator.sharedPool.get(state.intStack[-1511128099 * state.intStackPointer - 1], 400798033).meetsAnyMaxLevel(EntityDefinition2.defaultConfig, 1417975508)) {
            if(guard != 1035513478) {
               return;
            }

            result = 1;
         } else {
            result = 0;
         }

         stack[position] = result;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "nf.l(" + ')');
      }
   }

   /**
    * Takes an id from the int stack, fetches its ObjectDefinition through Codec.getEntry and
    * stores a value derived from the definition's transparency field back on the stack.
    */
   static final void pushCacheValue(ScriptState state, int guard) {
      try {
         int id = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
         ObjectDefinition definition = Codec.getEntry(id, -1702939106);
         // This pointer update is the exact opposite of the one made while reading the id: p -
         // (-1190957963) followed by - 1190957963 returns to p, so the stored pointer ends as it
         // began.
         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 639322761 * definition.transparency;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "nf.sp(" + ')');
      }
   }

   /**
    * Writes 1 or 0 for whether the friend entry at slot is enabled, but only when dialogueCycle
    * reads as 2 and slot is below friendCount.
    */
   static final void pushSlotFlag(ScriptState state, byte guard) {
      try {
         int slot = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
         if(2 == client.dialogueCycle * -796565943) {
            if(guard == 3) {
               return;
            }

            if(slot < -1737936795 * client.friendCount) {
               if(guard == 3) {
                  return;
               }

               int[] stack = state.intStack;
               int position = (state.intStackPointer -= 1190957963) * -1511128099 - 1;
               byte result;
               if(client.friendEntries[slot].enabled) {
                  if(guard == 3) {
                     while(true) {
                        ;
                     }
                  }

                  result = 1;
               } else {
                  result = 0;
               }

               stack[position] = result;
               return;
            }
         }

         // Fallback for any other dialogueCycle state or a slot at or past friendCount: the result
         // slot is set to 0, so the script still finds a value there.
         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "nf.xq(" + ')');
      }
   }

   /**
    * Clears the MiscHelper cache, then turns ClientState2.enabled off; the script state is not
    * read.
    */
   static final void resetDisplayState(ScriptState state, int guard) {
      try {
         MiscHelper.clearCache(1731874021);
         ClientState2.enabled = false;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "nf.agn(" + ')');
      }
   }

   /**
    * Reads an id, loads its definition through LoadProgress.paramLoader and writes that
    * definition's page count back, using the same pair of cancelling pointer updates as
    * pushCacheValue.
    */
   static final void pushLookupResult(ScriptState state, int guard) {
      try {
         int id = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = LoadProgress.paramLoader.loadDefinition(id, 269482849).getPageCount(-2147054900);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "nf.adh(" + ')');
      }
   }

   /**
    * Works in a fixed order: openTicks, queued script entries, scroll input, then deferred key
    * events, with the event counts zeroed only after the loop has gone over every queued event.
    */
   static void processTextInput(byte guard) {
      try {
         // openTicks is changed only while its read value is below 102.
         if(ChatState.openTicks * -1057486801 < 102) {
            if(guard != 0) {
               while(true) {
                  ;
               }
            }

            ChatState.openTicks -= 1233291046;
         }

         int index;
         // Runs queued commands; a "pause N" entry stops here and resumes after N seconds
         if(2102805683 * ChatState.scriptIndex != -1 && 9185062926896698689L * ChatState.resumeTime < ModeType2.currentTimeAdjusted((byte)73)) {
            if(guard != 0) {
               while(true) {
                  ;
               }
            }

            // Starts from the stored scriptIndex, which a pause entry sets to the entry after
            // itself, so earlier entries are not sent twice.
            for(index = 2102805683 * ChatState.scriptIndex; index < ScriptEntry2.keys.length; ++index) {
               if(guard != 0) {
                  throw new IllegalStateException();
               }

               if(ScriptEntry2.keys[index].startsWith("pause")) {
                  // Default used when the text after "pause " is missing or not a number: a bare
                  // "pause" makes substring(6) throw, the catch swallows it, and 5 remains.
                  int seconds = 5;

                  try {
                     // Example: "pause 3" gives substring(6) = "3", so the wait is 3 seconds,
                     // which becomes 3000 ms added to the current time below.
                     seconds = Integer.parseInt(ScriptEntry2.keys[index].substring(6));
                  } catch (Exception ignored) {
                     ;
                  }

                  LogWriterWidget.appendLogLine("Pausing for " + seconds + " seconds...", -759649364);
                  // Storing index + 1 makes the next run begin after this pause entry instead of
                  // hitting it again.
                  ChatState.scriptIndex = 246024827 * (1 + index);
                  // resumeTime is the current time plus seconds * 1000 ms; the outer condition
                  // keeps the queue idle until the adjusted clock passes it.
                  ChatState.resumeTime = (ModeType2.currentTimeAdjusted((byte)46) + seconds * 1000) * 2978824038069435073L;
                  return;
               }

               // Each non-pause entry is put into the input line and sent exactly as typed input
               // would be, one after another within the same call.
               ChatState.input = ScriptEntry2.keys[index];
               GameUtils.sendChatBuffer(false, -205494277);
            }

            // Reached only when the loop passed the last entry without pausing, so the stored
            // position is overwritten rather than advanced.
            ChatState.scriptIndex = -246024827;
         }

         // Pending scroll input is applied once and then zeroed, so the same amount is not applied
         // again on the next call.
         if(client.accumulatedValue * -550824715 != 0) {
            if(guard != 0) {
               throw new IllegalStateException();
            }

            ChatState.scroll -= client.accumulatedValue * 1233249473;
            // Clamp: a scroll value at or past scrollLimit is pulled back to a value computed from
            // the limit, and a negative value becomes 0.
            if(-391651831 * ChatState.scroll >= -790036207 * ChatState.scrollLimit) {
               if(guard != 0) {
                  while(true) {
                     ;
                  }
               }

               ChatState.scroll = -1310110519 * ChatState.scrollLimit - 780603449;
            }

            if(-391651831 * ChatState.scroll < 0) {
               if(guard != 0) {
                  return;
               }

               ChatState.scroll = 0;
            }

            client.accumulatedValue = 0;
         }

         // Each deferred event supplies a key code, the typed character and a modifier bitmask,
         // read in that order from its ValueSource.
         for(index = 0; index < client.deferredCount * -178007693; ++index) {
            if(guard != 0) {
               return;
            }

            ValueSource event = client.deadNpcs[index];
            int keyCode = event.readIndexedInt(283848035);
            char keyChar = event.readShortChar((short)-17446);
            int modifiers = event.readShortValue((short)-5043);
            // Code 84 sends the buffer but has no continue, so the same event still goes through
            // every check below.
            if(keyCode == 84) {
               if(guard != 0) {
                  throw new IllegalStateException();
               }

               GameUtils.sendChatBuffer(false, 686179323);
            }

            if(80 == keyCode) {
               if(guard != 0) {
                  while(true) {
                     ;
                  }
               }

               // Code 80 sends the buffer with the flag set to true, and the else skips all the
               // other checks for this event.
               GameUtils.sendChatBuffer(true, 1017984027);
            } else {
               // Ctrl+C copies the console lines to the clipboard
               if(keyCode == 66) {
                  if(guard != 0) {
                     return;
                  }

                  if((modifiers & 4) != 0) {
                     if(guard != 0) {
                        while(true) {
                           ;
                        }
                     }

                     if(IntCache.clipboard != null) {
                        if(guard != 0) {
                           while(true) {
                              ;
                           }
                        }

                        // Lines are joined from the highest index down to 0, skipping null or
                        // empty ones, each ending in a newline; for example lines {"b", "", "a"}
                        // give "a\nb\n".
                        String text = "";

                        for(int line = ChatHistory.lines.length - 1; line >= 0; --line) {
                           if(guard != 0) {
                              throw new IllegalStateException();
                           }

                           if(ChatHistory.lines[line] != null && ChatHistory.lines[line].length() > 0) {
                              if(guard != 0) {
                                 while(true) {
                                    ;
                                 }
                              }

                              text = text + ChatHistory.lines[line] + '\n';
                           }
                        }

                        IntCache.clipboard.setContents(new StringSelection(text), null);
                     }
                     // The event ends here even when there is no clipboard, so Ctrl+C never
                     // inserts a character; without the Ctrl bit, code 66 falls through to the
                     // later checks.
                     continue;
                  }
               }

               // Ctrl+V pastes clipboard text, one command per line
               if(keyCode == 67) {
                  if(guard != 0) {
                     throw new IllegalStateException();
                  }

                  if(0 != (modifiers & 4)) {
                     if(guard != 0) {
                        while(true) {
                           ;
                        }
                     }

                     if(IntCache.clipboard != null) {
                        if(guard != 0) {
                           return;
                        }

                        try {
                           Transferable contents = IntCache.clipboard.getContents(null);
                           if(contents != null) {
                              if(guard != 0) {
                                 throw new IllegalStateException();
                              }

                              // Only string content is requested; a clipboard without text, or any
                              // failure while reading it, is swallowed by the catch and leaves the
                              // input unchanged.
                              String pasted = (String)contents.getTransferData(DataFlavor.stringFlavor);
                              if(pasted != null) {
                                 if(guard != 0) {
                                    return;
                                 }

                                 // The pasted text is split on newline characters and the
                                 // resulting pieces are passed together to
                                 // ShapeRenderer.handleArgs.
                                 ShapeRenderer.handleArgs(ScriptUtil.splitString(pasted, '\n', 2089548483), (byte)-34);
                              }
                           }
                        } catch (Exception ignored) {
                           ;
                        }
                     }
                     continue;
                  }
               }

               if(85 == keyCode) {
                  if(guard != 0) {
                     return;
                  }

                  // Removes the character just before the cursor and steps the cursor back by one;
                  // for example "abc" with the cursor at 2 becomes "ac" with the cursor at 1. At
                  // position 0 nothing is removed and the event falls through.
                  if(ChatState.cursor * 128443341 > 0) {
                     if(guard != 0) {
                        throw new IllegalStateException();
                     }

                     ChatState.input = ChatState.input.substring(0, 128443341 * ChatState.cursor - 1) + ChatState.input.substring(128443341 * ChatState.cursor);
                     ChatState.cursor -= -1645756155;
                     continue;
                  }
               }

               // Removes the character at the cursor without moving the cursor; for example "abc"
               // with the cursor at 1 becomes "ac". At the end of the input there is nothing to
               // remove.
               if(keyCode == 101 && 128443341 * ChatState.cursor < ChatState.input.length()) {
                  ChatState.input = ChatState.input.substring(0, 128443341 * ChatState.cursor) + ChatState.input.substring(ChatState.cursor * 128443341 + 1);
               } else if(96 == keyCode && ChatState.cursor * 128443341 > 0) {
                  if(guard != 0) {
                     while(true) {
                        ;
                     }
                  }

                  ChatState.cursor -= -1645756155;
               } else {
                  if(97 == keyCode) {
                     if(guard != 0) {
                        return;
                     }

                     // Moves the cursor toward the end, but only while it is before the input's
                     // length.
                     if(128443341 * ChatState.cursor < ChatState.input.length()) {
                        if(guard != 0) {
                           while(true) {
                              ;
                           }
                        }

                        ChatState.cursor -= 1645756155;
                        continue;
                     }
                  }

                  if(keyCode == 102) {
                     if(guard != 0) {
                        while(true) {
                           ;
                        }
                     }

                     // Jumps to the start; code 103 below jumps to the end by storing the input
                     // length.
                     ChatState.cursor = 0;
                  } else if(103 == keyCode) {
                     ChatState.cursor = ChatState.input.length() * -1645756155;
                  } else {
                     if(104 == keyCode) {
                        if(guard != 0) {
                           return;
                        }

                        // Code 104 changes historyIndex only while it is below
                        // ChatHistory.lines.length, and code 105 only while it is above 0; both
                        // then call selectLatestMessage and place the cursor at the end of the
                        // input.
                        if(1309128795 * ChatState.historyIndex < ChatHistory.lines.length) {
                           ChatState.historyIndex += 665761747;
                           ScriptFrame.selectLatestMessage(-106264543);
                           ChatState.cursor = ChatState.input.length() * -1645756155;
                           continue;
                        }
                     }

                     if(keyCode == 105) {
                        if(guard != 0) {
                           throw new IllegalStateException();
                        }

                        if(1309128795 * ChatState.historyIndex > 0) {
                           if(guard != 0) {
                              while(true) {
                                 ;
                              }
                           }

                           ChatState.historyIndex -= 665761747;
                           ScriptFrame.selectLatestMessage(-601687121);
                           ChatState.cursor = ChatState.input.length() * -1645756155;
                           continue;
                        }
                     }

                     // A character that fails isAlphanumeric is inserted only if it appears in the
                     // symbol list; any other character is dropped and the event ends.
                     if(!MenuState.isAlphanumeric(keyChar, 407204608)) {
                        int symbolIndex = "\\/.:, _-+[]~@".indexOf(keyChar);
                        if(symbolIndex == -1) {
                           continue;
                        }

                        if(guard != 0) {
                           return;
                        }
                     }

                     // The character is read again from the event and spliced in at the cursor,
                     // and the cursor then advances by one; for example "ac" with the cursor at 1
                     // and 'b' gives "abc" with the cursor at 2.
                     ChatState.input = ChatState.input.substring(0, 128443341 * ChatState.cursor) + client.deadNpcs[index].readShortChar((short)15397) + ChatState.input.substring(128443341 * ChatState.cursor);
                     ChatState.cursor -= 1645756155;
                  }
               }
            }
         }

         // Clearing both counts after the loop keeps these events from being handled again on the
         // next call; SceneRenderer.fillClientFlags runs last.
         client.deferredCount = 0;
         client.evCount = 0;
         SceneRenderer.fillClientFlags(-227577114);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "nf.n(" + ')');
      }
   }
}
