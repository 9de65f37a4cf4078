/*
 * Holds one scene object built from a sprite id and three position values. onTick, update and
 * render each create it afresh, and onAttach, onDetach and onReset release it and clear the field.
 * appendLogLine maintains the shared chat log: it stamps each line of a message with the
 * wall-clock time, pushes it onto the front of ChatHistory.lines, mirrors it to the log stream
 * when one is open, and moves the scroll state along. The other statics serve scripts and the
 * object table.
 */
package unnamed;

import java.io.IOException;
import java.util.Date;

public class LogWriterWidget extends ScriptTask {
   final int posX;
   final int stepY;
   final int posY;
   /**
    * Null until a create hook runs, and null again after any release hook. The release hooks test
    * for null, so a second release does nothing.
    */
   SceneObject sprite;
   final int spriteId;

   @Override
   public void onTick(int guard) {
      try {
         // Arguments go in the order sprite id, posX, 0, stepY, posY, which is not the order in
         // which the constructor reads them.
         this.sprite = EffectManager.queueSoundAtAlt(-71056037 * this.spriteId, this.posX * -1583026185, 0, this.stepY * 876875429, this.posY * 1920773443);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("yh.e(").append(')').toString());
      }
   }

   @Override
   void onAttach(byte guard) {
      try {
         if(this.sprite != null) {
            if(guard <= 0) {
               while(true) {
               }
            }

            EntityRenderer.releaseEntry(this.sprite, (byte) 2);
            this.sprite = null;
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("yh.r(").append(')').toString());
      }
   }

   @Override
   public void update() {
      this.sprite = EffectManager.queueSoundAtAlt(-71056037 * this.spriteId, this.posX * -1583026185, 0, this.stepY * 876875429, this.posY * 1920773443);
   }

   @Override
   public void render() {
      this.sprite = EffectManager.queueSoundAtAlt(-71056037 * this.spriteId, this.posX * -1583026185, 0, this.stepY * 876875429, this.posY * 1920773443);
   }

   @Override
   void onDetach() {
      if(this.sprite != null) {
         EntityRenderer.releaseEntry(this.sprite, (byte) 2);
         this.sprite = null;
      }
   }

   /**
    * Reads spriteId as a short, then stepY, posY and posX as bytes, after the superclass's own
    * fields.
    */
   LogWriterWidget(Buffer buffer) {
      super(buffer);
      try {
         this.spriteId = buffer.readShort((byte) -5) * 912188115;
         this.stepY = buffer.readByte((short) 18494) * 1830627629;
         this.posY = buffer.readByte((short) 28614) * 1316112235;
         this.posX = buffer.readByte((short) 12224) * 1737654727;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("yh.<init>(").append(')').toString());
      }
   }

   @Override
   void onReset() {
      if(this.sprite != null) {
         EntityRenderer.releaseEntry(this.sprite, (byte) 2);
         this.sprite = null;
      }

   }

   /**
    * Every part of one message gets the same timestamp. When ChatHistory.lines is unset,
    * TileSource.initGlobalTables runs before anything is written.
    */
   public static void appendLogLine(String message, int guard) {
      try {
         if(ChatHistory.lines == null) {
            if(guard != -759649364) {
               while(true) {
               }
            }

            TileSource.initGlobalTables((byte) 34);
         }

         client.calendar.setTime(new Date(ModeType2.currentTimeAdjusted((byte) 37)));
         // Calendar fields 11, 12 and 13 are HOUR_OF_DAY, MINUTE and SECOND, so hours run from 0
         // to 23.
         int hours = client.calendar.get(11);
         int minutes = client.calendar.get(12);
         int seconds = client.calendar.get(13);
         // Starting with Integer.toString makes the + chain string concatenation instead of
         // integer addition. Each field is split into tens and units, so 9 h 5 min 3 s gives
         // 09:05:03.
         String timestamp = Integer.toString(hours / 10) + hours % 10 + ":" + minutes / 10 + minutes % 10 + ":" + seconds / 10 + seconds % 10;
         // A message with two newline-separated parts adds two history lines, and the second part
         // ends up at index 0.
         String[] parts = ScriptUtil.splitString(message, '\n', 1641842594);

         for(int i = 0; i < parts.length; ++i) {
            // Shift older lines down so the newest sits at index 0.
            for(int j = ChatState.scrollLimit * -790036207; j > 0; --j) {
               // The shift starts at scrollLimit, so once the cursor reaches length - 1 the oldest
               // line is overwritten.
               ChatHistory.lines[j] = ChatHistory.lines[j - 1];
            }

            ChatHistory.lines[0] = timestamp + ": " + parts[i];
            // A failed write is swallowed, so the in-memory history is still updated when the log
            // cannot be written.
            if(null != FriendList.logStream) {
               if(guard != -759649364) {
                  while(true) {
                  }
               }

               try {
                  FriendList.logStream.write(PooledNode.toCp1252Bytes(ChatHistory.lines[0] + "\n", (byte) 29));
               } catch (IOException ignored) {
                  ;
               }
            }

            // The cursor stops growing once the table is full. A nonzero scroll is bumped so
            // a scrolled-back view moves along with the shifted lines.
            if(ChatState.scrollLimit * -790036207 < ChatHistory.lines.length - 1) {
               if(guard != -759649364) {
                  throw new IllegalStateException();
               }

               ChatState.scrollLimit += 875958257;
               if(ChatState.scroll * -391651831 > 0) {
                  if(guard != -759649364) {
                     break;
                  }

                  ChatState.scroll += 780603449;
               }
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("yh.k(").append(')').toString());
      }
   }

   /**
    * Chooses secondaryLayer or primaryLayer according to state.useSecondaryLayer. It then writes
    * the flag of that frame entry's cached definition into the int-stack slot addressed by the
    * adjusted stack pointer.
    */
   static final void pushWidgetField(ScriptState state, int guard) {
      try {
         ScriptFrame selected;
         if(state.useSecondaryLayer) {
            if(guard == -1360832433) {
               while(true) {
               }
            }

            selected = state.secondaryLayer;
         } else {
            selected = state.primaryLayer;
         }

         ScriptFrame frame = selected;
         ObjectDefinition entry = frame.entry;
         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = client.getCachedDefinition(entry).getFlag((byte) -102);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("yh.qj(").append(')').toString());
      }
   }

   /**
    * Detaches node, optionally resets the flag for its parent id, frees that parent's slot, and
    * marks the entry it names as seen. It then processes the queue and, unless silent, fires
    * trigger 1 on the root interface. Finally it calls itself, with reset true, for each linked
    * node in client.npcTable whose x is 3 and whose entry id carries parentId in its upper 16
    * bits.
    */
   public static final void relinkObjects(FlagRange node, boolean reset, boolean silent, int guard) {
      try {
         int parentId = node.y * -347017045;
         int entryId = (int) (-535558226296878409L * node.key);
         node.clearLinks(-885011308);
         if(reset) {
            MiscUtil.resetFlag(parentId, (byte) 29);
         }

         ObjectEntry.releaseSlot(parentId, -1603506915);
         ObjectDefinition entry = Codec.getEntry(entryId, -1548813286);
         if(entry != null) {
            ClientState.markEntitySeen(entry, 16342619);
         }

         GameUtils2.processQueue(1072270037);
         if(!silent) {
            if(guard <= -696600963) {
               throw new IllegalStateException();
            }

            // The trigger is skipped when rootInterface is -1.
            if(-1 != client.rootInterface * 776314595) {
               if(guard <= -696600963) {
                  while(true) {
                  }
               }

               DefinitionCache2.applyTrigger(client.rootInterface * 776314595, 1, -1883708681);
            }
         }

         NodeIterator3 iterator = new NodeIterator3(client.npcTable);

         for(FlagRange child = (FlagRange)iterator.nextNodeTyped((byte) -111); child != null; child = (FlagRange)iterator.next()) {
            if(guard <= -696600963) {
               break;
            }

            // A node that is no longer linked is replaced by the next typed node from the
            // iterator. When none is left, the walk ends.
            if(!child.isLinked(980651493)) {
               if(guard <= -696600963) {
                  break;
               }

               child = (FlagRange)iterator.nextNodeTyped((byte) -101);
               if(child == null) {
                  if(guard <= -696600963) {
                     while(true) {
                     }
                  }
                  break;
               }
            }

            if(-1516361465 * child.x == 3) {
               if(guard <= -696600963) {
                  while(true) {
                  }
               }

               // For example, parentId 5 matches a child whose entry id is 0x00050003, since
               // shifting that id right by 16 leaves 5. The recursion passes silent through
               // unchanged.
               if(parentId == (int) (child.key * -535558226296878409L) >>> 16) {
                  relinkObjects(child, true, silent, 1821595430);
               }
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("yh.lj(").append(')').toString());
      }
   }
}
