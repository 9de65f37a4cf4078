/*
 * Represents one requirement as an id, a minimum count and a list of flag indices, decoded from a
 * buffer as three unsigned shorts followed by that many more indices. The requirement passes for a
 * null cursor only when the id is -1. For a non-null cursor, the cursor id must equal the stored
 * id, its count must be at least the stored value, and every listed index must be flagged in the
 * given opcodes. The id and value are stored scaled and are scaled back before each comparison.
 */
package unnamed;

public class VarRequirement implements RequirementCheck {
   final int varId;
   final int varValue;
   final int[] varIndices;
   static CodeLookup sharedStatus;

   /**
    * The layout is id, value, count, then count indices; a count of 0 yields an empty index array.
    */
   static VarRequirement decode(Buffer reader) {
      int id = reader.readUShort((short)29775);
      int value = reader.readUShort((short)13169);
      int count = reader.readUShort((short)12762);
      int[] indices = new int[count];

      for(int index = 0; index < count; ++index) {
         indices[index] = reader.readUShort((short)25063);
      }

      return new VarRequirement(id, value, indices);
   }

   @Override
   public boolean allRequirementsMetWith(CursorHit cursor, ValueSource[] valueSources, int mode, ScriptOpcodes3 opcodes, int check) {
      try {
         if (null == cursor) {
            if (check == 1008507077) {
               throw new IllegalStateException();
            }

            if (this.varId * 2093311313 != -1) {
               return false;
            }
         } else {
            if (this.varId * 2093311313 != cursor.getId(887827673)) {
               return false;
            }

            if (this.varValue * -354389421 > cursor.getCount(-241817062)) {
               if (check == 1008507077) {
                  throw new IllegalStateException();
               }
               return false;
            }

            int[] indices = this.varIndices;

            for(int index = 0; index < indices.length; ++index) {
               if (check == 1008507077) {
                  while(true) {

                  }
               }

               int varIndex = indices[index];
               if (!opcodes.hasFlag(varIndex, 1110387993)) {
                  return false;
               }
            }
         }

         return true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "or.h(" + ')');
      }
   }

   @Override
   public boolean allRequirementsMet(CursorHit cursor, ValueSource[] valueSources, int mode, ScriptOpcodes3 opcodes) {
      if (null == cursor) {
         if (this.varId * 2093311313 != -1) {
            return false;
         }
      } else {
         if (this.varId * 2093311313 != cursor.getId(887827673)) {
            return false;
         }

         if (this.varValue * -354389421 > cursor.getCount(-1230264547)) {
            return false;
         }

         int[] indices = this.varIndices;

         for(int index = 0; index < indices.length; ++index) {
            int varIndex = indices[index];
            if (!opcodes.hasFlag(varIndex, 1972245825)) {
               return false;
            }
         }
      }

      return true;
   }

   VarRequirement(int id, int value, int[] indices) {
      try {
         this.varId = id * 885326769;
         this.varValue = 1518903771 * value;
         // Keeps the given array reference itself rather than a copy.
         this.varIndices = indices;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "or.<init>(" + ')');
      }
   }

   /**
    * Reads the same layout as decode.
    */
   static VarRequirement decodeAlt(Buffer reader) {
      int id = reader.readUShort((short)32718);
      int value = reader.readUShort((short)22752);
      int count = reader.readUShort((short)30945);
      int[] indices = new int[count];

      for(int index = 0; index < count; ++index) {
         indices[index] = reader.readUShort((short)18170);
      }

      return new VarRequirement(id, value, indices);
   }

   /**
    * Reads the same layout as decode.
    */
   static VarRequirement decodeLegacy(Buffer reader) {
      int id = reader.readUShort((short)10876);
      int value = reader.readUShort((short)19278);
      int count = reader.readUShort((short)32637);
      int[] indices = new int[count];

      for(int index = 0; index < count; ++index) {
         indices[index] = reader.readUShort((short)28390);
      }

      return new VarRequirement(id, value, indices);
   }

   /**
    * Writes the length of the spawn's statIds, or 0 when that array is null.
    */
   static void pushArrayLength(ScriptState state, int check) {
      try {
         SpawnCondition spawn = NoiseGenerator.sharedPool.getSpawn(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], 720964680);
         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = null == spawn.statIds ? 0 : spawn.statIds.length;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "or.u(" + ')');
      }
   }

   /**
    * Replaces the id operand with the entry's scaled modelRotationZ.
    */
   static final void pushItemCount(ScriptState state, byte check) {
      try {
         ObjectDefinition entry = Codec.getEntry(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], -2027373973);
         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 1047210629 * entry.modelRotationZ;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "or.rb(" + ')');
      }
   }

   static final void pushMaskedValue(ScriptState state, byte check) {
      try {
         state.intStackPointer -= 1913051370;
         int value = state.intStack[state.intStackPointer * -1511128099];
         int bit = state.intStack[1 + -1511128099 * state.intStackPointer];
         // -1 - (1 << bit) equals ~(1 << bit), so this clears one bit; value 13 with bit 2 gives
         // 13 & ~4 = 9. Java uses only the low five bits of the shift count, so bit 33 clears bit
         // 1.
         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = value & -1 - (1 << bit);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "or.zw(" + ')');
      }
   }

   static final void pushPlayerDisplay(ScriptState state, int check) {
      try {
         // The camera must be a SceneBase; otherwise the ClassCastException is rethrown wrapped.
         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ((SceneBase)state.camera).getNegativeHeightAlt((byte)13);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "or.aqn(" + ')');
      }
   }
}
