/*
 * Declares an abstract contract for a navigable set of ScriptEntryNb values, with mode, level,
 * flag and lifecycle hooks, and hosts several static script handlers. Each int constant equals the
 * number in its name. Each handler reads its arguments from the ScriptState int stack and calls
 * into client objects. It then writes any result back onto the same stack; runtime failures are
 * rethrown through ExceptionWrapper with a method tag.
 */
package unnamed;

import java.awt.Point;

public abstract class ScriptOpcodes3 {

   static final int CODE_26 = 26;
   static final int CODE_1 = 1;
   static final int CODE_13 = 13;
   static final int CODE_4 = 4;
   static final int CODE_74 = 74;
   static final int CODE_5 = 5;
   static final int CODE_6 = 6;
   static final int CODE_7 = 7;
   static final int CODE_8 = 8;
   static final int CODE_73 = 73;
   static final int CODE_10 = 10;
   static final int CODE_11 = 11;
   static final int CODE_12 = 12;
   static final int CODE_16 = 16;
   static final int CODE_17 = 17;
   static final int CODE_18 = 18;
   static final int CODE_48 = 48;
   static final int CODE_20 = 20;
   static final int CODE_21 = 21;
   static final int CODE_22 = 22;
   static final int CODE_23 = 23;
   static final int CODE_24 = 24;
   static final int CODE_25 = 25;
   public static final int CODE_80 = 80;
   static final int CODE_27 = 27;
   static final int CODE_32 = 32;
   static final int CODE_19 = 19;
   static final int CODE_51 = 51;
   public static final int CODE_66 = 66;
   static final int CODE_36 = 36;
   static final int CODE_37 = 37;
   static final int CODE_38 = 38;
   static final int CODE_39 = 39;
   static final int CODE_40 = 40;
   static final int CODE_41 = 41;
   static final int CODE_42 = 42;
   public static final int CODE_97 = 97;
   public static final int CODE_84 = 84;
   static final int CODE_49 = 49;
   static final int CODE_50 = 50;
   public static final int CODE_85 = 85;
   static final int CODE_52 = 52;
   static final int CODE_53 = 53;
   static final int CODE_54 = 54;
   static final int CODE_2 = 2;
   static final int CODE_56 = 56;
   static final int CODE_57 = 57;
   static final int CODE_3 = 3;
   static final int CODE_34 = 34;
   static final int CODE_65 = 65;
   public static final int CODE_102 = 102;
   public static final int CODE_67 = 67;
   static final int CODE_68 = 68;
   static final int CODE_69 = 69;
   static final int CODE_70 = 70;
   static final int CODE_71 = 71;
   static final int CODE_72 = 72;
   public static final int CODE_96 = 96;
   static final int CODE_59 = 59;
   public static final int CODE_101 = 101;
   public static final int CODE_82 = 82;
   static final int CODE_83 = 83;
   static final int CODE_55 = 55;
   static final int CODE_33 = 33;
   static final int CODE_64 = 64;
   static final int CODE_9 = 9;
   static final int CODE_35 = 35;
   static final int CODE_28 = 28;
   static final int CODE_87 = 87;
   static final int CODE_88 = 88;
   static final int CODE_89 = 89;
   static final int CODE_90 = 90;
   static final int CODE_91 = 91;
   public static final int CODE_81 = 81;
   static final int CODE_58 = 58;
   static final int CODE_98 = 98;
   static final int CODE_99 = 99;
   static final int CODE_100 = 100;
   static final int CODE_43 = 43;
   public static final int CODE_86 = 86;
   public static final int CODE_103 = 103;
   public static final int CODE_104 = 104;
   public static final int CODE_105 = 105;
   static int pendingCount;


   public abstract ScriptEntryNb getEntry(int index);

   public abstract void setMode(int mode);

   public abstract boolean hasFlag(int flag, int value);

   public abstract void reset();

   public abstract void setLevel(byte level);

   public abstract void release(byte guard);

   public abstract ScriptEntryNb getCurrent();

   public abstract ScriptEntryNb getNext();

   public abstract ScriptEntryNb getPrevious();

   public abstract boolean isActive(int index);

   public abstract void clearAll();

   ScriptOpcodes3() {
      try {
         ;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "nk.<init>(" + ')');
      }
   }

   public abstract void update();

   public abstract void draw();

   public abstract void render();

   /**
    * Reads one int argument and asks the shape loaded from the definition for a line position. It
    * then writes x and then y into the next two stack slots, so a script gets two results for one
    * argument.
    */
   static final void pushWidgetPosition(ObjectDefinition definition, ScriptState state, int guard) {
      try {
         // The layout is computed from the definition's text, width and text spacing plus the current
         // layout mode.
         SpriteFactory spriteFactory = definition.loadEntityShape(IndexHolder.resourceIndex, client.defaultFont, -1296124809);
         int argument = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
         // The definition's text, width and spacing, plus the global layout mode, decide the
         // position; the stack argument selects which line position is returned.
         Point position = spriteFactory.getLinePosition(definition.text, 2055229697 * definition.width, -2136308699 * definition.textSpacing, argument, ClientHolder2.layoutMode, (byte)55);
         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = position.x;
         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = position.y;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "nk.ql(" + ')');
      }
   }

   /**
    * Passes one int from the stack to StateHandler.updateSetting and writes nothing back, so the
    * script stack shrinks by one value.
    */
   static final void handleValue(ScriptState state, short guard) {
      try {
         StateHandler.updateSetting(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], (byte)9);
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "nk.aio(" + ')');
      }
   }

   /**
    * Reads two consecutive ints and checks them against the model of state.canvas through the
    * active frame's bindStoreEntry. It then writes 1 if the check succeeds and 0 otherwise.
    */
   static final void pushRangeCheck(ScriptState state, int guard) {
      try {
         state.intStackPointer -= 1913051370;
         int first = state.intStack[state.intStackPointer * -1511128099];
         int second = state.intStack[1 + -1511128099 * state.intStackPointer];
         ScriptFrame frame;
         // useSecondaryLayer decides whether the secondary or the primary frame answers the check.
         if(state.useSecondaryLayer) {
            if(guard == -1514106816) {
               while(true) {
                  ;
               }
            }

            frame = state.secondaryLayer;
         } else {
            frame = state.primaryLayer;
         }

         int[] stack = state.intStack;
         int resultIndex = (state.intStackPointer -= 1190957963) * -1511128099 - 1;
         int result;
         // This is the only call here that can change frame state. Its boolean result becomes the
         // single int this handler writes back.
         if(frame.bindStoreEntry(state.canvas.model, first, second, -558570507)) {
            if(guard == -1514106816) {
               while(true) {
                  ;
               }
            }

            result = 1;
         } else {
            result = 0;
         }

         stack[resultIndex] = result;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "nk.apw(" + ')');
      }
   }

   /**
    * Reads an index and writes that path step's x and then y. state.canvas must be an NpcActor;
    * otherwise the cast throws a ClassCastException, which is wrapped like any other runtime
    * failure.
    */
   static final void pushPairValues(ScriptState state, int guard) {
      try {
         int index = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
         NpcActor npc = (NpcActor)state.canvas;
         int pathX = npc.getPathX(index, 2136485796);
         int pathY = npc.getPathYPair(index, -1367855014);
         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = pathX;
         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = pathY;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "nk.apa(" + ')');
      }
   }
}
