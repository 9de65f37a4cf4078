/*
 * Defines a small fixed set of screen modes, each holding a code and a value in scaled form. It
 * also provides a lookup by code and a few script helpers. forCode searches the array from
 * DefinitionData.getValues, not the lists built here. The static helpers map a color code to HSL,
 * push a component's definitionId, and test a component for pending activity.
 */
package unnamed;

public class ScreenMode {

   final int code;
   public final int value;
   public static String baseUrl;
   static final ScreenMode MODE_ZERO = new ScreenMode(0, 4);
   static final ScreenMode MODE_ONE = new ScreenMode(1, 5);
   static final ScreenMode MODE_TWO = new ScreenMode(2, 6);
   /**
    * No mode: Loader3 sets a texture unit to this when its texture matrix is the identity, and
    * tests for it by identity. It is not one of the listed modes.
    */
   static final ScreenMode NONE = new ScreenMode(-1, -1);

   /**
    * Each of the three list methods builds a new array in the order MODE_ONE, MODE_TWO, MODE_ZERO,
    * so a caller may change it freely.
    */
   static ScreenMode[] modeValues() {
      return new ScreenMode[] {MODE_ONE, MODE_TWO, MODE_ZERO};
   }

   static ScreenMode[] listModes() {
      return new ScreenMode[]{MODE_ONE, MODE_TWO, MODE_ZERO};
   }

   static ScreenMode[] getModes() {
      return new ScreenMode[]{MODE_ONE, MODE_TWO, MODE_ZERO};
   }

   ScreenMode(int code, int value) {
      try {
         this.code = code * 1187524531;
         this.value = value * 1270590299;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fd.<init>(" + ')');
      }
   }

   /**
    * Returns the first mode in that array whose code matches, or null when none does.
    */
   public static ScreenMode forCode(int code) {
      ScreenMode[] modes = DefinitionData.getValues(1109363107);

      for(int index = 0; index < modes.length; ++index) {
         ScreenMode mode = modes[index];
         if(code == -195553413 * mode.code) {
            return mode;
         }
      }

      return null;
   }

   /**
    * The color 0xff00ff yields -1 rather than an HSL value; every other color goes through
    * GameState.rgbToHsl.
    */
   static int mapColorCode(int colorCode, int slot) {
      try {
         if(0xff00ff == colorCode) {
            if(slot == 431284840) {
               while(true) {}
            }

            return -1;
         }

         return GameState.rgbToHsl(colorCode, (short) 255);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fd.o(" + ')');
      }
   }

   /**
    * Pops a component id, fetches the component through Codec.getComponent and pushes its
    * definitionId. A null component raises NullPointerException, which the catch wraps.
    */
   static final void pushDefinitionId(ScriptState state, int slot) {
      try {
         ObjectDefinition component = Codec.getComponent(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], -1944136138);
         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = component.definitionId * 1681441895;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fd.rq(" + ')');
      }
   }

   /**
    * True if the component's flags give a drag depth above 0, have bit 21 set, or it has an active
    * handler, checked in that order; false only when none hold.
    */
   static boolean hasPendingActivity(ObjectDefinition component, int slot) {
      try {
         ModifierFlags activity = client.getActivityState(component);
         if(activity.getSubTypeChecked(42699142) > 0) {
            if(slot <= 1379314679) {
               while(true) {}
            }

            return true;
         } else if(activity.isBit21Checked(-660029358)) {
            if(slot <= 1379314679) {
               throw new IllegalStateException();
            }

            return true;
         } else if(component.activeHandler != null) {
            if(slot <= 1379314679) {
               throw new IllegalStateException();
            }

            return true;
         } else {
            return false;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "fd.lt(" + ')');
      }
   }
}
