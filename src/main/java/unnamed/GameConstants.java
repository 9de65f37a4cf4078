/*
 * Holds fixed game tables, per-skill level caps and a cumulative experience table built once when
 * the class loads, plus two script handlers that read their operands from a ScriptState.
 * setViewportSize copies a width and height onto client, falling back to defaults for bad values.
 * checkStringEntry keeps a string param on an ObjectDefinition only while it differs from a
 * default label.
 */
package unnamed;

public class GameConstants {
   public static final int SKILL_COUNT = 25;
   /**
    * Indexed by skill; the final entry is 120 and the others are 99.
    */
   public static final int[] skillMaxLevels = {99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 99, 120};
   public static int[] xpTable;
   public static int lastTick;
   
   // Cumulative experience threshold for each level
   static {
      xpTable = new int[120];
      int total = 0;
      
      for(int index = 0; index < 120; ++index) {
         int level = index + 1;
         // The cast truncates the whole sum, so each step is a whole number before it is added to
         // the running total.
         int step = (int)(level + 300.0D * Math.pow(2.0D, (double)level / 7.0D));
         total += step;
         // Dividing the running total, rather than each step, keeps rounding from adding up. Level
         // 1 adds 332 and stores 83; level 2 adds 367, making 699, and stores 174.
         xpTable[index] = total / 4;
      }
   }
   
   /**
    * Construction always ends by throwing an Error, which the RuntimeException handler does not
    * catch.
    */
   GameConstants() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "qq.<init>(" + ')');
      }
   }
   
   static final void setViewportSize(ScriptState state, int guard) {
      try {
         state.intStackPointer -= 1913051370;
         // Width and height come from two adjacent int-stack slots, width first. A value of zero
         // or below falls back to 256 for width or 205 for height.
         client.viewportWidth = (short)state.intStack[state.intStackPointer * -1511128099];
         if (client.viewportWidth <= 0) {
            if (guard == 2131583689) {
               throw new IllegalStateException();
            }
            
            client.viewportWidth = 256;
         }
         client.viewportHeight = (short)state.intStack[1 + state.intStackPointer * -1511128099];
         if (client.viewportHeight <= 0) {
            if (guard == 2131583689) {
               while (true) {}
            }
            
            client.viewportHeight = 205;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "qq.alx(" + ')');
      }
   }
   
   static final void checkStringEntry(ObjectDefinition store, TileGroup group, ScriptState state, byte guard) {
      try {
         // Takes the param id from the int stack and the text from the string stack; the default
         // to compare against is the label of that id's entry in ArchiveManager.surface.
         int id = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
         String text = (String)state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241];
         String defaultValue = ArchiveManager.surface.getEntry(id, (byte)-57).label;
         // Text equal to the default label removes the param instead of storing it, so the store
         // only ever holds values that differ from their defaults.
         if (!defaultValue.equals(text)) {
            if (guard == 7) {
               while (true) {}
            }
            
            store.setStringValue(id, text, 1837351108);
         } else {
            store.removeParam(id, (byte)29);
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "qq.gl(" + ')');
      }
   }
}
