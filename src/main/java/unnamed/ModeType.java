/*
 * Defines nine ModeType constants, each with an id and a group fixed in the static initializer,
 * and also holds static helpers for the script interpreter and the client. The script helpers pop
 * operands from, or push results onto, a ScriptState's int or string stack. To get a slot index
 * they move the stored stack pointer by a fixed constant and multiply it by another. Every method
 * catches RuntimeException and rethrows it through ExceptionWrapper.wrap with a short label, so
 * callers see the wrapped exception rather than the original type.
 */
package unnamed;

import java.awt.Canvas;

public class ModeType {
   public static final ModeType TYPE_5;
   static final ModeType TYPE_3;
   static final ModeType TYPE_7;
   public static final ModeType TYPE_6;
   public static final ModeType TYPE_1;
   public static final ModeType TYPE_8;
   static final ModeType TYPE_0;
   public static final ModeType TYPE_4;
   static final ModeType TYPE_2;
   public final int id;
   public final int group;
   static int sequence;

   /**
    * Both fields store the constructor argument multiplied by a fixed constant, not the raw
    * number.
    */
   ModeType(int id, int group) {
      try {
         this.id = id * -649250461;
         this.group = 1134490783 * group;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "dk.<init>(" + ')');
      }
   }

   /**
    * The last argument is ignored. A new World (the sw3d renderer) is returned on every call.
    */
   public static RenderContext createRenderer(Canvas canvas, TileSampler host, int width, int height, int unused) {
      try {
         return new World(canvas, host, width, height);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "dk.h(" + ')');
      }
   }

   /**
    * Builds a new 34-element array on each call, STAT_0 through STAT_33 in order, so a caller may
    * change its copy without affecting others; the byte argument is not read.
    */
   public static Stat[] values(byte unused) {
      try {
         return new Stat[]{Stat.STAT_0, Stat.STAT_1, Stat.STAT_2, Stat.STAT_3, Stat.STAT_4, Stat.STAT_5, Stat.STAT_6, Stat.STAT_7, Stat.STAT_8, Stat.STAT_9, Stat.STAT_10, Stat.STAT_11, Stat.STAT_12, Stat.STAT_13, Stat.STAT_14, Stat.STAT_15, Stat.STAT_16, Stat.STAT_17, Stat.STAT_18, Stat.STAT_19, Stat.STAT_20, Stat.STAT_21, Stat.STAT_22, Stat.STAT_23, Stat.STAT_24, Stat.STAT_25, Stat.STAT_26, Stat.STAT_27, Stat.STAT_28, Stat.STAT_29, Stat.STAT_30, Stat.STAT_31, Stat.STAT_32, Stat.STAT_33};
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "dk.h(" + ')');
      }
   }

   static final void executeStringOp(ScriptState state, byte unused) {
      try {
         // Pops the top string-stack entry by moving objectStackPointer and passes it to
         // Palette.showDialog; a non-String entry fails the cast and is wrapped like any other
         // RuntimeException.
         Palette.showDialog((String)state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241], -41165141);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "dk.tj(" + ')');
      }
   }

   static final void pushClientValue(ScriptState state, byte unused) {
      try {
         // Pushes client.trackedValue scaled by a constant: the pointer is moved first, and the
         // value is written one slot below the new pointer.
         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = client.trackedValue * 791543353;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "dk.uh(" + ')');
      }
   }

   static final void pushFieldValue(ScriptState state, byte mode) {
      try {
         ScriptFrame frame;
         if (state.useSecondaryLayer) {
            // Mode 3 aborts only while the secondary layer is active; with the primary layer any
            // mode proceeds.
            if (mode == 3) {
               throw new IllegalStateException();
            }

            frame = state.secondaryLayer;
         } else {
            frame = state.primaryLayer;
         }

         ScriptFrame activeFrame = frame;
         ObjectDefinition component = activeFrame.entry;
         // Same push pattern as pushClientValue, pushing the scrollX of the active frame's entry.
         int stackIndex = (state.intStackPointer -= 1190957963) * -1511128099;
         state.intStack[stackIndex - 1] = component.scrollX * 1550992531;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "dk.pt(" + ')');
      }
   }

   static final void sendStackValue(ScriptState state, byte unused) {
      try {
         // Moves the pointer the opposite way from a push and reads the slot it now points at,
         // popping one int; that int is written into a new packet, which is queued on
         // client.gameConnection.
         int value = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
         Packet packet = PacketFactory.create(ConnectionInfo.valuePacketType, client.gameConnection.cipher, -866467993);
         packet.buffer.writeValue(value, (byte) -43);
         client.gameConnection.queue(packet, 1671845430);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "dk.ts(" + ')');
      }
   }

   public static void notifyChannel(int channel, int unused) {
      try {
         // Fetches the cached PhaseState keyed by 3 and the channel and has it dispatch itself;
         // the int argument is unused.
         PhaseState.lookupCached(3, channel).dispatchSelf(1827632627);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "dk.a(" + ')');
      }
   }

   static {
      // The constants are built in a different order from their declarations. Ids 0 to 8 are each
      // used once, while groups are shared, e.g. TYPE_3, TYPE_6 and TYPE_5 all have group 2.
      TYPE_2 = new ModeType(2, 1);
      TYPE_3 = new ModeType(3, 2);
      TYPE_7 = new ModeType(7, 4);
      TYPE_4 = new ModeType(4, 1);
      TYPE_6 = new ModeType(6, 2);
      TYPE_8 = new ModeType(8, 3);
      TYPE_0 = new ModeType(0, 4);
      TYPE_5 = new ModeType(5, 2);
      TYPE_1 = new ModeType(1, 4);
   }
}
