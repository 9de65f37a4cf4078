/*
 * Defines three fixed mode constants, each holding a scaled integer, and lets callers look one up
 * by id: findByValue and findByCode run the same linear search over a fresh array from values()
 * and return null when nothing matches. The other static methods are script and client helpers
 * that read and write shared state. They pop ids from a ScriptState stack and push text, store a
 * pending archive load or render it at once, blend colors, and give a clock reading that does not
 * step backwards.
 */
package unnamed;

public class ModeType2 {
   final int value;
   static final ModeType2 ALPHA = new ModeType2(0);
   /**
    * BETA and GAMMA are assigned in the static block after ALPHA. Every lookup array lists the
    * constants in the order GAMMA, BETA, ALPHA.
    */
   static final ModeType2 BETA;
   static final ModeType2 GAMMA;
   protected static BlockBuffer[] cacheTabs;

   static {
      BETA = new ModeType2(1);
      GAMMA = new ModeType2(2);
   }

   /**
    * Builds a new array on each call, so callers can change it without touching the constants.
    */
   static ModeType2[] values() {
      return new ModeType2[]{GAMMA, BETA, ALPHA};
   }

   static ModeType2 findByValue(int id) {
      ModeType2[] modes = values();

      for(int index = 0; index < modes.length; ++index) {
         ModeType2 mode = modes[index];
         // The stored field is multiplied by a constant before the comparison, so the id matched
         // is that product and not the raw field. The first match wins, and null means no mode
         // matched.
         if(mode.value * -1081780071 == id) {
            return mode;
         }
      }

      return null;
   }

   ModeType2(int value) {
      try {
         // Stores the argument multiplied by a constant, with int overflow wrapping. Readers
         // multiply by another constant before using it.
         this.value = value * -1744864343;
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("oj.<init>(").append(')').toString());
      }
   }

   static ModeType2[] listModes() {
      return new ModeType2[]{GAMMA, BETA, ALPHA};
   }

   static ModeType2[] listModesB() {
      return new ModeType2[]{GAMMA, BETA, ALPHA};
   }

   static ModeType2[] listModesC() {
      return new ModeType2[]{GAMMA, BETA, ALPHA};
   }

   /**
    * Same search and null result as findByValue.
    */
   static ModeType2 findByCode(int id) {
      ModeType2[] modes = values();

      for(int index = 0; index < modes.length; ++index) {
         ModeType2 mode = modes[index];
         if(mode.value * -1081780071 == id) {
            return mode;
         }
      }

      return null;
   }

   public static int scaleByFactor(int first, int second, float factor, int guard) {
      try {
         // The int cast truncates the float toward zero before blending, so 0.9f becomes 0 and
         // 2.7f becomes 2.
         return ConfigEntry.blendColors(first, second, (int)factor, (byte)52);
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("oj.w(").append(')').toString());
      }
   }

   static final void pushEntryText(ScriptState state, int guard) {
      try {
         // Pops one int id and looks up its entry. A missing entry, or one whose text is null,
         // leaves the empty string to be pushed.
         NewsEntry entry = TextEntries.lookup(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], (byte)-54);
         String text = "";
         if(null != entry) {
            if(guard == 1921363641) {
               while(true) {
               }
            }

            if(null != entry.text) {
               if(guard == 1921363641) {
                  throw new IllegalStateException();
               }

               text = entry.text;
            }
         }

         // Advances the string stack pointer first, then writes the slot one below its scaled
         // value.
         state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = text;
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("oj.acd(").append(')').toString());
      }
   }

   static final void invokeMoveTarget(ScriptState state, int guard) {
      try {
         // Pops a component id. Its upper 16 bits select the script table slot, so an id of
         // 0x00030005 uses slot 3.
         int componentId = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
         MarkerRenderer.setTextCommand(Codec.lookup(componentId, -1585537931), Tables2.scriptTable[componentId >> 16], state, -147041006);
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("oj.mo(").append(')').toString());
      }
   }

   public static void configureClient(int fadeSteps, Archive archive, int groupId, int fileId, int volume, boolean loop, ScriptUtils callback, int guard) {
      try {
         // A positive fadeSteps stores the request in shared fields for later processing. Zero or
         // a negative value notifies the callback, if there is one, and renders the region at
         // once.
         if(fadeSteps > 0) {
            if(guard <= -434009399) {
               throw new IllegalStateException();
            }

            ClientState.loadState = 1234263085;
            ClientState.pendingArchive = archive;
            ClientState.originX = -1825383451 * groupId;
            SpawnTriggerWidget.pendingFlag = fileId * 40008265;
            Helpers.fileCache = null;
            GlyphStyle.counter = -2070348625 * volume;
            WidgetScriptHandler2.initialized = loop;
            // Divides the current volume by fadeSteps using integer division, so 255 over 4 steps
            // gives 63 before scaling. A result that reads below 1 is then forced to the minimum
            // stored value.
            ScreenMode2.defaultSlot = ClientHolder2.serviceHub.getVolume((byte)64) / fadeSteps * 1065510583;
            if(ScreenMode2.defaultSlot * -2102307065 < 1) {
               if(guard <= -434009399) {
                  throw new IllegalStateException();
               }

               ScreenMode2.defaultSlot = 1065510583;
            }

            FileUtil.archiveIndex = callback;
         } else {
            if(null != callback) {
               if(guard <= -434009399) {
                  throw new IllegalStateException();
               }

               callback.onHeightChange(-336570029);
            }

            ClientState.renderRegion(archive, groupId, fileId, volume, loop);
         }
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("oj.k(").append(')').toString());
      }
   }

   // keeps the returned time from going backwards when the system clock is set back
   public static final synchronized long currentTimeAdjusted(byte guard) {
      try {
         // Static synchronized locks on the class, so lastMillis and offset are read and updated
         // together.
         long now = System.currentTimeMillis();
         // When now is earlier than the last recorded time, the gap is added to the offset. A
         // clock set back by 500 ms adds 500 to the offset, and the returned value carries on from
         // where it was.
         if(now < Clock.lastMillis * 1654861227981740379L) {
            if(guard <= 8) {
               throw new IllegalStateException();
            }

            Clock.offset += -5393513344618050543L * (Clock.lastMillis * 1654861227981740379L - now);
         }

         // Records the raw time, not the adjusted one, so a later backward jump is measured
         // against the real clock.
         Clock.lastMillis = now * 3037692172209974995L;
         return now + Clock.offset * 6231785924274955505L;
      } catch(RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("oj.h(").append(')').toString());
      }
   }
}
