/*
 * Carries public title, description and enabled fields, two shared static references, and two
 * script operations. Each operation reads its arguments from a ScriptState's stacks.
 */
package unnamed;

public class ScriptHandler2 {

   public String title;
   public String description;
   public boolean enabled;
   public static TileSampler settings;
   public static DefinitionCache6 screenState;

   ScriptHandler2() {
      try {
         return;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "g.<init>(" + ')');
      }
   }

   /**
    * Takes an id from the int stack and passes it to GameUtils.handleScriptCheck, together with
    * the Codec entry for it and the script table row selected by its upper 16 bits.
    */
   static final void runCommandDispatch(ScriptState state, int check) {
      try {
         int id = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
         GameUtils.handleScriptCheck(Codec.getEntry(id, -1465128020), Tables2.scriptTable[id >> 16], state, -1020852688);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "g.df(" + ')');
      }
   }

   /**
    * Takes an id from the int stack and a key from the string stack. It writes back to the int
    * stack how many indices the key has in that definition, or 0 when there are none. An id of -1,
    * or a definition whose escapeChar is not 's', ends in a RuntimeException.
    */
   static final void getArrayLength(ScriptState state, int check) {
      try {
         int id = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
         String key = (String)state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241];
         int result;
         if (-1 == id) {
            if (check >= 16711935) {
               return;
            }

            throw new RuntimeException();
         }

         IndexedValues2 values = Frame2.frameCache.loadDefinition(id, 2072758955);
         if ('s' != values.escapeChar) {
            if (check >= 16711935) {
               while (true) {
                  ;
               }
            }

            throw new RuntimeException();
         }

         int[] indices = values.getIndices(key, 730127322);
         int count = 0;
         if (indices != null) {
            if (check >= 16711935) {
               throw new IllegalStateException();
            }

            count = indices.length;
         }

         result = count;
         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = result;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "g.vb(" + ')');
      }
   }
}
