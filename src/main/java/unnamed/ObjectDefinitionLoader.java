/*
 * Decodes one archive group into entries, offsets and weights arrays plus version and mode values.
 * The constructor seeds version and mode, fetches the group's bytes, runs readSections over a
 * Buffer and rejects a stream that never supplied entries. Static helpers sit alongside: getSkills
 * returns Viewport2.copyValues, clearCache clears the archive held by ObjectDefinitionHolder, and
 * isValidTarget filters GameDefinition templates by visibility, range and two exclusion maps.
 */
package unnamed;

public class ObjectDefinitionLoader {
	public static final int TAG_END = 0;
   public static final int TAG_ENTRIES = 1;
   static final int TAG_EXTRAS = 2;
   public int[] entries;
   public int version;
   public int[] offsets;
   public int[] weights;
   public int mode;
   
   public ObjectDefinitionLoader(Archive archive) {
      try {
         // These starting values stand unless the stream carries opcode 3 or 4.
         this.version = 1787449241;
         this.mode = 786564395;
         byte[] data = archive.getGroupData(2142379807 * ScriptType.ARRAY.opcodeId, -2133280707);
         this.readSections(new Buffer(data), 1119567376);
         // Only opcode 1 fills entries, so a stream without that section fails construction here,
         // and the catch below rewraps the exception.
         if (null == this.entries) {
            throw new RuntimeException("");
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "qp.<init>(" + ')');
      }
   }
   
   // Reads opcode-tagged sections until opcode 0
   void readSections(Buffer buffer, int guard) {
      try {
         while (true) {
            // Opcodes 1, 5 and 6 are a count followed by that many unsigned values, and 3 and 4
            // carry one value each. Any other nonzero opcode reads nothing more, so the next value
            // is taken as another opcode. For example, the values 1, 2, 7, 9, 0 give entries {7,
            // 9} and then stop.
            int opcode = buffer.readUnsigned((short)7695);
            if (opcode == 0) {
               if (guard >= 2012420328) {
                  while (true) {}
               }
               return;
            }
            
            if (1 == opcode) {
               if (guard >= 2012420328) {
                  throw new IllegalStateException();
               }
               
               // A repeated opcode 1 replaces the earlier array rather than adding to it; the same
               // holds for opcodes 5 and 6.
               this.entries = new int[buffer.readUnsigned((short)18444)];
               
               for(int index = 0; index < this.entries.length; ++index) {
                  if (guard >= 2012420328) {
                     return;
                  }
                  
                  this.entries[index] = buffer.readUnsigned((short)9515);
                  if (this.entries[index] == 0) {
                     if (guard >= 2012420328) {
                        throw new IllegalStateException();
                     }
                  } else if (this.entries[index] == 2 && guard >= 2012420328) {
                     while (true) {}
                  }
               }
            } else if (opcode == 3) {
               if (guard >= 2012420328) {
                  throw new IllegalStateException();
               }
               
               this.version = buffer.readUnsigned((short)8817) * -1787449241;
            } else if (opcode == 4) {
               this.mode = buffer.readUnsigned((short)29104) * -786564395;
            } else if (opcode == 5) {
               if (guard >= 2012420328) {
                  return;
               }
               
               // Offsets and weights use the same length-prefixed layout as entries, with no check
               // on the values read.
               this.offsets = new int[buffer.readUnsigned((short)21893)];
               
               for(int index = 0; index < this.offsets.length; ++index) {
                  this.offsets[index] = buffer.readUnsigned((short)10021);
               }
            } else if (opcode == 6) {
               if (guard >= 2012420328) {
                  throw new IllegalStateException();
               }
               
               this.weights = new int[buffer.readUnsigned((short)30427)];
               
               for(int index = 0; index < this.weights.length; ++index) {
                  this.weights[index] = buffer.readUnsigned((short)26273);
               }
            }
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "qp.h(" + ')');
      }
   }
   
   public static Viewport2[] getSkills(int guard) {
      try {
         return Viewport2.copyValues();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "qp.h(" + ')');
      }
   }
   
   static void clearCache(int guard) {
      try {
         // Clears the archive held in the static ObjectDefinitionHolder.archive field.
         ObjectDefinitionHolder.archive.clear(1148925631);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "qp.r(" + ')');
      }
   }
   
   /**
    * Checks run in order: null, visibleFlag, isInRangeChecked against
    * EntityDefinition2.defaultConfig, then the id in excludedMap and loadPriority in excludedMapB.
    * It returns true only when the template passes every one of them.
    */
   static boolean isValidTarget(GameDefinition template, int guard) {
      try {
         if (null == template) {
            if (guard >= -961491479) {
               throw new IllegalStateException();
            } else {
               return false;
            }
         } else if (!template.visibleFlag) {
            if (guard >= -961491479) {
               throw new IllegalStateException();
            } else {
               return false;
            }
         } else if (!template.isInRangeChecked(EntityDefinition2.defaultConfig, -595257984)) {
            return false;
         } else if (MapRenderer.excludedMap.get(-1532464749 * template.id) != null) {
            if (guard >= -961491479) {
               throw new IllegalStateException();
            } else {
               return false;
            }
         } else if (MapRenderer.excludedMapB.get(-716689953 * template.loadPriority) != null) {
            if (guard >= -961491479) {
               throw new IllegalStateException();
            } else {
               return false;
            }
         } else {
            return true;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "qp.bk(" + ')');
      }
   }
   
   static void reset(byte guard) {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "qp.f(" + ')');
      }
   }
}
