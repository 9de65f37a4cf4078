/*
 * Sleep helpers and script-op handlers. Two methods sleep for a count of milliseconds, splitting
 * multiples of ten into two sleeps. Two others wrap Thread.sleep and ignore interruption. The
 * remaining methods pop operands from a ScriptState to set a definition's string, append a number
 * to a string, apply a frame's script name or show a message. One parses a config archive whose
 * header decides whether index tables are read before the config entries.
 */
package unnamed;

public class Scheduler {
   static boolean deferred;

   Scheduler() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ds.<init>(" + ')');
      }
   }

   /**
    * A multiple of ten is split into two sleeps, millis - 1 and then 1, so 20 becomes 19 followed
    * by 1. A value such as 25 is a single call. Zero or negative values return at once.
    */
   public static final void advanceTicks(long millis) {
      if (millis > 0L) {
         if (0L == millis % 10L) {
            ScriptOps2.sleepQuietly(millis - 1L);
            ScriptOps2.sleepQuietly(1L);
         } else {
            ScriptOps2.sleepQuietly(millis);
         }

      }
   }

   /**
    * An interrupt only ends the sleep early. Thread.sleep clears the thread's interrupt status
    * when it throws, and nothing here sets it again.
    */
   static final void sleepMillis(long millis) {
      try {
         Thread.sleep(millis);
      } catch (InterruptedException ex) {
         ;
      }

   }

   static final void executeCommand(ScriptState state, int guard) {
      try {
         ScriptFrame layer;
         // The frame comes from the secondary layer when the state asks for it, otherwise from the
         // primary layer. Its entry and store go to PropertyReader.applyScriptName together with
         // the state.
         if (state.useSecondaryLayer) {
            if (guard != 1767184257) {
               return;
            }

            layer = state.secondaryLayer;
         } else {
            layer = state.primaryLayer;
         }

         ScriptFrame frame = layer;
         PropertyReader.applyScriptName(frame.entry, frame.store, state, 39941490);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ds.lj(" + ')');
      }
   }

   static final void setStringField(ObjectDefinition definition, TileGroup group, ScriptState state, int guard) {
      try {
         String text = (String)state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241];
         // When ArchiveManager.popIntArray returns non-null for the text, its last character is
         // cut off before the script args are built. An empty text on that path would make
         // substring throw.
         if (null != ArchiveManager.popIntArray(text, state, -1265350546)) {
            if (guard != -2002745194) {
               return;
            }

            text = text.substring(0, text.length() - 1);
         }

         definition.stringValue = Archive.buildScriptArgs(text, state, 1260668045);
         // The definition is marked dirty after each successful store of the new string.
         definition.dirty = true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ds.ns(" + ')');
      }
   }

   public static void showMessage(String text, boolean enabled, int mode, String detail, int guard) {
      try {
         RenderContext.searchItems(text, enabled, mode, -1, detail, true, (byte) 72);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ds.my(" + ')');
      }
   }

   public static boolean parseArchive(byte[] data, int guard) {
      try {
         PacketReader reader = new PacketReader(data);
         // The first keyed short must be 2, or the archive is rejected with false. A second short
         // of exactly 1 makes the index tables load first. Once the first check passes, the config
         // entries are read in every case.
         if (2 != reader.readKeyedShort((short) 16408)) {
            return false;
         } else {
            boolean flagged;
            if (reader.readKeyedShort((short) 26856) == 1) {
               if (guard <= 16711935) {
                  throw new IllegalStateException();
               }

               flagged = true;
            } else {
               flagged = false;
            }

            boolean hasIndexTables = flagged;
            if (hasIndexTables) {
               if (guard <= 16711935) {
                  throw new IllegalStateException();
               }

               ClientUtils2.loadIndexTables(reader, -1711235151);
            }

            ScriptOps10.readConfigEntries(reader, -1362741769);
            return true;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ds.e(" + ')');
      }
   }

   /**
    * Same split as advanceTicks: 30 becomes sleeps of 29 and 1, a value not divisible by ten is
    * one sleep, and values up to zero do nothing.
    */
   public static final void advanceTicksChecked(long millis) {
      if (millis > 0L) {
         if (0L == millis % 10L) {
            ScriptOps2.sleepQuietly(millis - 1L);
            ScriptOps2.sleepQuietly(1L);
         } else {
            ScriptOps2.sleepQuietly(millis);
         }

      }
   }

   static final void sleepQuietly(long millis) {
      try {
         Thread.sleep(millis);
      } catch (InterruptedException ex) {
         ;
      }

   }

   static final void appendStringValue(ScriptState state, int guard) {
      try {
         String prefix = (String)state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241];
         int number = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
         // The string is popped before the int. The result is written back into the string slot
         // just freed, as the prefix followed by the text AnimatedEntity.toSignedString makes from
         // the number.
         state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = prefix + AnimatedEntity.toSignedString(number, true, 1256059974);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ds.aaa(" + ')');
      }
   }
}
