/*
 * Holds two parallel int arrays of keys and values with a size. loadFromArchive fills them from
 * the files of a named archive group, reading a key, a value and a flag from each file. The static
 * methods are script handlers that pop from or push to a ScriptState's int and string stacks.
 * refreshWidgetTree walks an ObjectDefinition tree recursively and submits primary or secondary
 * action requests according to actionKind.
 */
package unnamed;

public class IntPairList {
   /**
    * values[i] belongs with keys[i]. When loadFromArchive skips a file, entries past the kept
    * count stay zero.
    */
   public int[] values;
   public int size = 0;
   public int[] keys;

   /**
    * Both arrays and size are derived from the same scaled count, so keys and values always have
    * equal length.
    */
   public IntPairList(int count) {
      try {
         this.size = count * 1049550309;
         this.keys = new int[this.size * 2076776429];
         this.values = new int[this.size * 2076776429];
      } catch (RuntimeException ex) {
         // A runtime failure is rethrown through ExceptionWrapper, tagged with a label for this
         // constructor, as the other wrapped methods do.
         throw ExceptionWrapper.wrapException(ex, "ne.<init>(" + ')');
      }
   }

   /**
    * A name that resolves to group -1 gives an empty list. Otherwise one slot is allocated per
    * file id, and the files are read in id-array order.
    */
   public static IntPairList loadFromArchive(Archive archive, String name, boolean includeFlagged) {
      int groupId = archive.getGroupIdByName(name, 1939022737);
      if(-1 == groupId) {
         return new IntPairList(0);
      } else {
         int[] fileIds = archive.getFileIds(groupId, -1023371785);
         IntPairList list = new IntPairList(fileIds.length);
         int count = 0;

         // The bound is re-read from list.size on every pass, and size shrinks each time a flagged
         // file is dropped. fileIndex advances for every file, but count advances only for kept
         // ones. Example: 3 files, the middle one flagged and includeFlagged false; the bound
         // falls by one, files 0 and 2 land in slots 0 and 1, and the loop stops.
         for(int fileIndex = 0; count < 2076776429 * list.size; ++fileIndex) {
            Buffer buffer = new Buffer(archive.readFileRaw(groupId, fileIds[fileIndex], (short)-15647));
            int key = buffer.readKey(2142965959);
            int value = buffer.readValue((byte)-45);
            int flag = buffer.readFlag((short)2651);
            // A flag of 1 drops the file unless includeFlagged is set. Dropping shrinks size
            // instead of leaving a gap in the arrays.
            if(!includeFlagged && 1 == flag) {
               list.size -= 1049550309;
            } else {
               list.keys[count] = key;
               list.values[count] = value;
               ++count;
            }
         }

         return list;
      }
   }

   static final void pushStaticField(ScriptState state, int unused) {
      try {
         // Pops the index off the int stack. The next line pushes the looked-up hash into the slot
         // just freed.
         int index = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
         // An index outside keyHashes throws and is wrapped.
         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = state.surface.keyHashes[index];
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ne.xd(" + ')');
      }
   }

   static final void setChunkCoords(ScriptState state, int unused) {
      try {
         // The popped int packs two 14-bit fields, bits 14 to 27 and bits 0 to 13. Example: packed
         // 49157, which is (3 << 14) | 5, passes 3 and then 5.
         int packed = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
         NodeGroup.setMouseOffset(packed >> 14 & 16383, packed & 16383, (byte)25);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ne.aet(" + ')');
      }
   }

   static final void pushPlayerInfo(ScriptState state, int unused) {
      try {
         // Both branches push the same type sequence: int, int, string, int, string, int, int,
         // string. A script therefore pops the same slots whether or not definitions loaded; the
         // fallback values are -1, zeros and empty strings.
         DefinitionRef info = ObjectUpdateTask.loadDefinitions(-221469510);
         if(null != info) {
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = info.groupId * 181609803;
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = info.flags * 2013522081;
            state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = info.description;
            ScriptOps3 definition = info.getDefinitionFor(797393177);
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = definition.index * -46922385;
            state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = definition.label;
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = info.sortIndex * 1213008239;
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = info.kind * 169568161;
            state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = info.label;
         } else {
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = -1;
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
            state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = "";
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
            state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = "";
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
            state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = "";
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ne.alz(" + ')');
      }
   }

   /**
    * Null entries are skipped. For the others, a zero bitFlags term first recurses into the
    * children and then fires a linked trigger. After that, actionKind 0 submits primaryAction and
    * actionKind 1 submits secondaryAction; any other kind submits nothing.
    */
   static final void refreshWidgetTree(ObjectDefinition[] defs, int actionKind, int unused) {
      try {
         for(int index = 0; index < defs.length; ++index) {
            if(unused <= -124256543) {
               throw new IllegalStateException();
            }

            ObjectDefinition def = defs[index];
            if(null == def) {
               if(unused <= -124256543) {
                  while(true) {
                     ;
                  }
               }
            } else {

               // Recurse into the children, then fire the trigger linked to this id.
               if(-1477635839 * def.bitFlags == 0) {
                  if(unused <= -124256543) {
                     throw new IllegalStateException();
                  }

                  if(def.children != null) {
                     if(unused <= -124256543) {
                        throw new IllegalStateException();
                     }

                     refreshWidgetTree(def.children, actionKind, 897596427);
                  }

                  // npcTable is keyed by the entry's idHash. When no FlagRange is stored there, no
                  // trigger fires.
                  FlagRange range = (FlagRange)client.npcTable.get(1933656117 * def.idHash);
                  if(range != null) {
                     if(unused <= -124256543) {
                        return;
                     }

                     DefinitionCache2.applyTrigger(-347017045 * range.y, actionKind, -1249356887);
                  }
               }

               // Action kind 0 queues the primary action.
               if(0 == actionKind) {
                  if(unused <= -124256543) {
                     while(true) {
                        ;
                     }
                  }

                  if(def.primaryAction != null) {
                     if(unused <= -124256543) {
                        return;
                     }

                     Request primary = new Request();
                     primary.primary = def;
                     primary.args = def.primaryAction;
                     SocketConnection.submitRequest(primary, (byte)2);
                  }
               }

               // Action kind 1 queues the secondary action, for slotted entries only while still in their slot.
               if(1 == actionKind && def.secondaryAction != null) {
                  if(unused <= -124256543) {
                     return;
                  }

                  // A non-negative idKey marks a slotted entry. It fires only if the parent found
                  // by idHash still holds this exact object at index idKey. A missing parent, null
                  // children or an out-of-range index skips the entry with continue.
                  if(def.idKey * -1252490165 >= 0) {
                     if(unused <= -124256543) {
                        throw new IllegalStateException();
                     }

                     ObjectDefinition parent = Codec.getEntry(1933656117 * def.idHash, -2080168615);
                     if(parent == null) {
                        continue;
                     }

                     if(unused <= -124256543) {
                        while(true) {
                           ;
                        }
                     }

                     if(parent.children == null || -1252490165 * def.idKey >= parent.children.length) {
                        continue;
                     }

                     if(unused <= -124256543) {
                        return;
                     }

                     if(def != parent.children[-1252490165 * def.idKey]) {
                        continue;
                     }
                  }

                  Request secondary = new Request();
                  secondary.primary = def;
                  secondary.args = def.secondaryAction;
                  SocketConnection.submitRequest(secondary, (byte)-113);
               }
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ne.ld(" + ')');
      }
   }
}
