/*
 * Holds one set of four-corner parameters: y, offset and z arrays of four values each, a mode and
 * a type narrowed to bytes, and four short values taken from corners 0 and 2 after shifting right
 * by the actor's shift. The static methods are separate script operations that read and write a
 * ScriptState int stack.
 */
package unnamed;

public class QuadParams {
   final short[] xs;
   public static final int FLAG_2 = 2;
   public static final int FLAG_4 = 4;
   public static final int FLAG_8 = 8;
   public static final int FLAG_16 = 16;
   final byte mode;
   final int[] offsets;
   public static final int FLAG_1 = 1;
   final short x2;
   final short y2;
   final short z2;
   final int[] ys;
   final short x1;
   final int[] zs;
   final short[] shorts;
   final byte type;
   final short[] weights;

   /**
    * Copies the twelve corner arguments into the three arrays in argument order, index 0 to 3.
    */
   QuadParams(Actor2 actor, int mode, int type, int y0, int y1, int y2, int y3, int offset0, int offset1, int offset2, int offset3, int z0, int z1, int z2, int z3) {
      try {
         // Narrowed to a byte, so values outside -128 to 127 wrap; a mode of 200 is stored as -56.
         this.mode = (byte)mode;
         this.type = (byte)type;
         this.ys = new int[4];
         this.offsets = new int[4];
         this.zs = new int[4];
         this.ys[0] = y0;
         this.ys[1] = y1;
         this.ys[2] = y2;
         this.ys[3] = y3;
         this.offsets[0] = offset0;
         this.offsets[1] = offset1;
         this.offsets[2] = offset2;
         this.offsets[3] = offset3;
         this.zs[0] = z0;
         this.zs[1] = z1;
         this.zs[2] = z2;
         this.zs[3] = z3;
         // x1 and x2 come from y0 and y2, and the fields named y2 and z2 come from z0 and z2. Each
         // is an arithmetic right shift by the actor's scaled shift, truncated to short; if that
         // shift works out to 2, a y0 of 1000 gives x1 = 250.
         this.x1 = (short)(y0 >> actor.shift * -777602581);
         this.x2 = (short)(y2 >> -777602581 * actor.shift);
         this.y2 = (short)(z0 >> actor.shift * -777602581);
         this.z2 = (short)(z2 >> -777602581 * actor.shift);
         // These three arrays start as four zeros each.
         this.xs = new short[4];
         this.shorts = new short[4];
         this.weights = new short[4];
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oq.<init>(" + ')');
      }
   }

   /**
    * Reads from the secondary layer's entry when useSecondaryLayer is set, otherwise from the
    * primary one, and writes the entry's scaled modelId when modelType is 1, or -1 otherwise.
    */
   static final void executeStateOp(ScriptState state, short check) {
      try {
         ScriptFrame layer;
         if (state.useSecondaryLayer) {
            if (check >= 255) {
               return;
            }

            layer = state.secondaryLayer;
         } else {
            layer = state.primaryLayer;
         }

         ScriptFrame frame = layer;
         ObjectDefinition entry = frame.entry;
         int[] stack = state.intStack;
         int index = (state.intStackPointer -= 1190957963) * -1511128099 - 1;
         int value;
         if (-1216411635 * entry.modelType == 1) {
            if (check >= 255) {
               while(true) {

               }
            }

            value = -696600963 * entry.modelId;
         } else {
            value = -1;
         }

         stack[index] = value;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oq.qb(" + ')');
      }
   }

   /**
    * Takes a friend index from the int stack. A friend's version is written only when
    * dialogueCycle works out to 2 and the index is below friendCount; otherwise 0 is written. A
    * negative index passes the bound check, and the array access exception it then raises is
    * rethrown wrapped.
    */
   static final void pushPlayerValue(ScriptState state, byte check) {
      try {
         int friendIndex = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
         if (2 == -796565943 * client.dialogueCycle) {
            if (check <= 100) {
               while(true) {

               }
            }

            if (friendIndex < -1737936795 * client.friendCount) {
               state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = -1803271003 * client.friends[friendIndex].version;
               return;
            }
         }

         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oq.wp(" + ')');
      }
   }

   /**
    * Replaces the operand with the result of the shared registry's lookup for that code.
    */
   static final void pushIdentity(ScriptState state, int check) {
      try {
         int identityCode = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ClientState3.sharedState.registry.lookup(identityCode, 226714220);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oq.apu(" + ')');
      }
   }

   /**
    * Writes 1 when client.encryptionKey is set and 0 when it is null.
    */
   static final void pushClientFlag(ScriptState state, byte check) {
      try {
         if (client.encryptionKey != null) {
            if (check == 4) {
               return;
            }

            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 1;
         } else {
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oq.aid(" + ')');
      }
   }

   /**
    * Drops the component's model overrides and its running animation (the LayoutAdapter
    * WidgetAnimation starts), then marks it seen (judgement: the only per-component model and
    * animation state).
    */
   static final void resetWidget(ScriptState state, int check) {
      try {
         ObjectDefinition entity = Codec.getEntry(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], -1949355480);
         entity.modelOverrides = null;
         entity.sequence = null;
         ClientState.markEntitySeen(entity, 16342619);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oq.aqa(" + ')');
      }
   }

   /**
    * Wraps the reference in an image tag; 5 gives "<img=5>".
    */
   public static String imageTag(int imgRef, byte check) {
      try {
         return "<img=" + imgRef + ">";
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oq.h(" + ')');
      }
   }
}
