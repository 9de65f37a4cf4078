/*
 * Static helpers between the client and its host: they wrap an AWT component in a platform handle
 * and open a browser page. Script operations here push platform values, such as the cache
 * directory, onto a ScriptState's int or string stack. The class is never instantiated, since its
 * constructor always throws.
 */
package unnamed;

import java.awt.Component;

public class PlatformUtils {
   public static final int MODE_ONE = 1;
   public static final int MODE_TWO = 2;
   public static final int MODE_THREE = 3;
   public static final int MODE_FOUR = 4;
   public static final int MODE_FIVE = 5;
   public static long lastTimeNanos;
   /**
    * Server time in milliseconds from the last login or world-switch reply, read as
    * serverTime * 5930296887856841377L.
    */
   public static long serverTime;

   /**
    * Always fails: Error is not a RuntimeException, so the catch never wraps it and it escapes to
    * the caller.
    */
   PlatformUtils() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "kv.<init>()");
      }
   }

   /**
    * flags plays no part; every call returns a new AwtComponentHandle for the given component.
    */
   public static ScriptOpcodes3 createPlatformHandle(Component component, int flags) {
      try {
         return new AwtComponentHandle(component);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "kv.h()");
      }
   }

   /**
    * Opens the page named by CollisionMap3.tagString, or by the default from Base64Table when that
    * is null; needjs5 is true only when the alternate index bank value reads 5.
    */
   public static final void launchBrowser(int liEnd) {
      try {
         final String tagString;
         if (CollisionMap3.tagString != null) {
            if (liEnd != 1484725782) {
               throw new IllegalStateException();
            }
            tagString = CollisionMap3.tagString;
         } else {
            tagString = Base64Table.getDefaultValue(1651744187);
         }

         boolean needjs5;
         if (ClientState3.sharedState.indexBankAlt.getValue(2034086599) == 5) {
            if (liEnd != 1484725782) {
               while (true) {}
            }
            needjs5 = true;
         } else {
            needjs5 = false;
         }

         ScenePacketHandler.openJsUrl(tagString, false, needjs5, client.autoLogin2, client.flagCase8, (byte) 113);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "kv.ei()");
      }
   }

   /**
    * Picks the secondary layer when useSecondaryLayer is set, else the primary; setFieldFromStack
    * then writes into that layer's entry and store from the stack.
    */
   static final void handleMenuAction(ScriptState state, int guard) {
      try {
         ScriptFrame current;
         if (state.useSecondaryLayer) {
            if (guard == 516079098) {
               while (true) {}
            }
            current = state.secondaryLayer;
         } else {
            current = state.primaryLayer;
         }

         ScriptDispatcher.setFieldFromStack(current.entry, current.store, state, (byte) -78);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "kv.ln()");
      }
   }

   static final void pushPlatformVersion(ScriptState state, short unused) {
      try {
         int[] registers = state.intStack;
         int stackPointer = (state.intStackPointer -= 1190957963) * -1511128099;
         // Pushes the id of the active state onto the int stack.
         registers[stackPointer - 1] = AnimationSlot.getActiveState((byte) -40).getId((byte) -48);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "kv.ahe()");
      }
   }

   static final void pushCounter(ScriptState state, byte unused) {
      try {
         int[] registers = state.intStack;
         int stackPointer = (state.intStackPointer -= 1190957963) * -1511128099;
         // Pushes the config bank's state onto the int stack.
         registers[stackPointer - 1] = ClientState3.sharedState.configBank.getState((byte) 59);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "kv.akw()");
      }
   }

   static final void pushCacheDir(ScriptState state, short unused) {
      try {
         // The cache directory is pushed as its path string onto the string stack.
         state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = LoaderUtil.getCacheDir(-984492863).toString();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "kv.age()");
      }
   }
}
