/*
 * Holds one definition record filled from a byte stream of opcodes, plus several static handlers
 * that act on a script interpreter's state. The constructor gives most scalar fields and all three
 * flags a preset, fetches one group of bytes from the given Archive and hands them to
 * decodeChecked, which reads opcode after opcode and overwrites fields until it meets opcode 0.
 * decode, decodeLegacy, decodeBase and decodeExtended apply the same opcode table to any Buffer,
 * so a record can be refilled from other data. The static methods read operands from ScriptState's
 * int stack, or pick one of its two frames, and pass them on to other client code.
 */
package unnamed;

/**
 * Each decode pass overwrites only the fields whose opcodes appear in the stream, so values set by
 * the constructor or an earlier pass survive when their opcode is absent.
 */
public class TypeDefinition {
   static final int tertiaryCount = 4;
   public int slotCount;
   public int typeId;
   public int offsetX;
   public int fogDistance;
   /**
    * Filled by opcode 7 as a 10 by 4 grid matching modelIds; each cell holds its own colour list,
    * whose length comes from the stream and may be zero.
    */
   public short[][][] modelColors;
   public int offsetY;
   public int ambientLight;
   /**
    * Starts true in the constructor; opcode 8 clears it and no opcode sets it back to true.
    */
   public boolean ready;
   public int colorCode;
   /**
    * Opcode 7 fills a 10 by 4 grid; 0xFFFF in the stream becomes -1, and other values above 32767
    * turn negative when narrowed to short.
    */
   public short[][] modelIds;
   /**
    * Starts true in the constructor; opcode 4 clears it and no opcode sets it back.
    */
   public boolean enabled;
   public int baseWidth;
   public int lightStrength;
   /**
    * Starts true in the constructor; opcode 10 clears it and no opcode sets it back.
    */
   public boolean clipEnabled;
   public int baseHeight;
   public int groupId;
   static final int segmentCount = 7;
   /**
    * Parallel to slotOffsets: both are allocated together with the same length, by opcode 1 or
    * opcode 0 (four entries when null) or by opcode 3.
    */
   public int[] slotIds;
   public static boolean[] unusedFlags;
   /**
    * When no opcode 1 appears, opcode 0 fills these with index * 20, so four slots get 0, 20, 40
    * and 60.
    */
   public int[] slotOffsets;
   static final int primaryCount = 4;
   static final int secondaryCount = 4;

   public TypeDefinition(Archive archive) {
      try {
         // Presets are written before decoding so any field the stream leaves out keeps them; the
         // slot arrays start null so that opcode 0 or 1 can allocate the default four entries.
         this.slotCount = -250606228;
         this.slotIds = null;
         this.slotOffsets = null;
         this.ambientLight = -858913828;
         this.baseHeight = 2059952196;
         this.baseWidth = 850850163;
         this.fogDistance = 1447161087;
         this.enabled = true;
         this.ready = true;
         this.colorCode = 1429826538;
         this.clipEnabled = true;
         this.lightStrength = 1074477973;
         this.offsetX = 945698217;
         this.offsetY = 1573493135;
         // The group id is derived from ScriptType.FLOAT.opcodeId times a constant; the returned
         // bytes are wrapped in a new Buffer and decoded right away.
         byte[] data = archive.getGroupData(ScriptType.FLOAT.opcodeId * 2142379807, 1575233801);
         // The guard passed here is not 49152, so decodeChecked takes none of its guard branches
         // and behaves like decode on this path.
         this.decodeChecked(new Buffer(data), -1139958783);
      } catch (RuntimeException e) {
         // Any RuntimeException from loading or decoding is rethrown through ExceptionWrapper with
         // a tag for this constructor, so no half-filled object reaches the caller.
         throw ExceptionWrapper.wrapException(e, "qk.<init>(" + ')');
      }
   }

   /**
    * Reads opcodes one unsigned byte at a time until opcode 0. Each recognised opcode reads its
    * own payload and overwrites its fields; any other value is ignored without consuming further
    * bytes, so the next byte is taken as a new opcode.
    */
   void decode(Buffer buffer) {
      // Records whether opcode 1 supplied slot data in this call; only then does opcode 0 skip
      // filling the defaults.
      boolean slotsRead = false;

      while(true) {
         int opcode = buffer.readUnsignedByte((short)25978);
         // Opcode 0 ends the record. If no opcode 1 was seen, default slots are built: the arrays
         // are created with four entries when still null, then every entry gets id 0 and offset
         // index * 20.
         if(0 == opcode) {
            if(!slotsRead) {
               if(null == this.slotIds) {
                  this.slotCount = -250606228;
                  this.slotIds = new int[4];
                  this.slotOffsets = new int[4];
               }

               // Runs over the existing array length, so a size set earlier by opcode 3 is kept;
               // with 6 slots the offsets become 0, 20, 40, 60, 80 and 100.
               for(int index = 0; index < this.slotIds.length; ++index) {
                  this.slotIds[index] = 0;
                  this.slotOffsets[index] = index * 20;
               }
            }

            return;
         }

         // Opcode 1 reads one id and one offset per slot; the slot count is the current array
         // length, four when the arrays were null, or the size chosen by an earlier opcode 3.
         if(1 == opcode) {
            if(null == this.slotIds) {
               this.slotCount = -250606228;
               this.slotIds = new int[4];
               this.slotOffsets = new int[4];
            }

            for(int index = 0; index < this.slotIds.length; ++index) {
               this.slotIds[index] = buffer.readInt(-1827370237);
               this.slotOffsets[index] = buffer.readInt(-1827370237);
            }

            slotsRead = true;
         } else if(opcode == 2) {
            // Opcode 2 reads through readByte rather than readUnsignedByte, then stores the value
            // scaled by a constant.
            this.fogDistance = buffer.readByte((byte)-61) * -1447161087;
         } else if(3 == opcode) {
            // Opcode 3 reads a one-byte count and replaces both slot arrays with fresh zeroed ones
            // of the derived length, dropping any slot data read before it. If opcode 1 came
            // earlier in the same call, slotsRead stays true and the new arrays stay all zero at
            // opcode 0.
            this.slotCount = buffer.readUnsignedByte((short)10082) * 2084832091;
            this.slotIds = new int[this.slotCount * 788821203];
            this.slotOffsets = new int[this.slotCount * 788821203];
         } else if(opcode == 4) {
            this.enabled = false;
         } else if(5 == opcode) {
            // Reads one value through readShort and stores it scaled by a constant; opcode 6 does
            // the same for typeId.
            this.groupId = buffer.readShort((byte)-8) * 1955713723;
         } else if(opcode == 6) {
            this.typeId = buffer.readShort((byte)10) * 1375931241;
         } else if(7 == opcode) {
            // Opcode 7 rebuilds both grids from scratch, 10 rows of 4 cells, replacing any grid
            // from an earlier opcode 7.
            this.modelIds = new short[10][4];
            this.modelColors = new short[10][4][];

            for(int index = 0; index < 10; ++index) {
               for(int slot = 0; slot < 4; ++slot) {
                  int modelId = buffer.readUnsignedShort((byte)3);
                  // 0xFFFF marks an empty entry and is mapped to -1; the cast below keeps -1,
                  // while a value such as 40000 is stored as 40000 - 65536 = -25536.
                  if(modelId == '\uffff') {
                     modelId = -1;
                  }

                  this.modelIds[index][slot] = (short)modelId;
                  // The colour list length is an unsigned short, so 0 gives an empty array and up
                  // to 65535 colours can be read for a single cell.
                  int colorCount = buffer.readUnsignedShort((byte)-50);
                  this.modelColors[index][slot] = new short[colorCount];

                  for(int colorIndex = 0; colorIndex < colorCount; ++colorIndex) {
                     int color = buffer.readUnsignedShort((byte)-64);
                     // Same 0xFFFF to -1 mapping as for model ids, followed by the same narrowing
                     // to short.
                     if('\uffff' == color) {
                        color = -1;
                     }

                     this.modelColors[index][slot][colorIndex] = (short)color;
                  }
               }
            }
         } else if(opcode == 8) {
            this.ready = false;
         } else if(9 == opcode) {
            // Opcodes 9, 11, 13, 14 and 15 each read one unsigned byte, 0 to 255, and store it
            // times a field-specific constant.
            this.colorCode = buffer.readUnsignedByte((short)5081) * 714913269;
         } else if(10 == opcode) {
            this.clipEnabled = false;
         } else if(opcode == 11) {
            this.lightStrength = buffer.readUnsignedByte((short)8398) * -1073496441;
         } else if(opcode == 12) {
            // Opcode 12 reads two unsigned shorts in order, X then Y; swapping the reads would
            // swap the offsets.
            this.offsetX = buffer.readUnsignedShort((byte)17) * -945698217;
            this.offsetY = buffer.readUnsignedShort((byte)34) * -1573493135;
         } else if(opcode == 13) {
            this.baseHeight = buffer.readUnsignedByte((short)6722) * -1632495599;
         } else if(opcode == 14) {
            this.ambientLight = buffer.readUnsignedByte((short)1947) * -1288470281;
         } else if(15 == opcode) {
            this.baseWidth = buffer.readUnsignedByte((short)13066) * 1962250293;
         }
      }
   }

   /**
    * Same opcode table and slot defaults as decode; the guard argument matters only when it equals
    * 49152, and any RuntimeException is rethrown through ExceptionWrapper tagged with this method.
    */
   void decodeChecked(Buffer buffer, int guard) {
      try {
         boolean slotsRead = false;

         while(true) {
            int opcode = buffer.readUnsignedByte((short)'\u57f2');
            if(0 == opcode) {
               if(guard == 49152) {
                  while(true) {
                  }
               }

               if(!slotsRead) {
                  if(guard == 49152) {
                     return;
                  }

                  if(null == this.slotIds) {
                     if(guard == 49152) {
                        throw new IllegalStateException();
                     }

                     this.slotCount = -250606228;
                     this.slotIds = new int[4];
                     this.slotOffsets = new int[4];
                  }

                  // Default fill, identical to decode's: ids zero, offsets 0, 20, 40 and so on for
                  // each slot.
                  for(int index = 0; index < this.slotIds.length; ++index) {
                     this.slotIds[index] = 0;
                     this.slotOffsets[index] = index * 20;
                  }
               }

               return;
            }

            if(1 == opcode) {
               if(guard == 49152) {
                  throw new IllegalStateException();
               }

               if(null == this.slotIds) {
                  this.slotCount = -250606228;
                  this.slotIds = new int[4];
                  this.slotOffsets = new int[4];
               }

               for(int index = 0; index < this.slotIds.length; ++index) {
                  if(guard == 49152) {
                     throw new IllegalStateException();
                  }

                  // Id and offset for one slot are read back to back, so the stream layout is id0,
                  // off0, id1, off1 and onward.
                  this.slotIds[index] = buffer.readInt(-1827370237);
                  this.slotOffsets[index] = buffer.readInt(-1827370237);
               }

               slotsRead = true;
            } else if(opcode == 2) {
               if(guard == 49152) {
                  return;
               }

               this.fogDistance = buffer.readByte((byte)85) * -1447161087;
            } else if(3 == opcode) {
               if(guard == 49152) {
                  return;
               }

               // Because the arrays are replaced here, opcode order matters: opcode 3 must come
               // before opcode 1 for the slot data read by opcode 1 to survive.
               this.slotCount = buffer.readUnsignedByte((short)29845) * 2084832091;
               this.slotIds = new int[this.slotCount * 788821203];
               this.slotOffsets = new int[this.slotCount * 788821203];
            } else if(opcode == 4) {
               if(guard == 49152) {
                  throw new IllegalStateException();
               }

               this.enabled = false;
            } else if(5 == opcode) {
               if(guard == 49152) {
                  throw new IllegalStateException();
               }

               this.groupId = buffer.readShort((byte)43) * 1955713723;
            } else if(opcode == 6) {
               if(guard == 49152) {
                  throw new IllegalStateException();
               }

               this.typeId = buffer.readShort((byte)-42) * 1375931241;
            } else if(7 == opcode) {
               if(guard == 49152) {
                  while(true) {
                  }
               }

               this.modelIds = new short[10][4];
               this.modelColors = new short[10][4][];

               for(int index = 0; index < 10; ++index) {
                  if(guard == 49152) {
                     throw new IllegalStateException();
                  }

                  for(int slot = 0; slot < 4; ++slot) {
                     if(guard == 49152) {
                        while(true) {
                        }
                     }

                     // Model id and colour list are read per cell in row order, so the stream
                     // holds 40 model-id and count pairs, each followed by its own colours.
                     int modelId = buffer.readUnsignedShort((byte)-96);
                     if(modelId == '\uffff') {
                        if(guard == 49152) {
                           return;
                        }

                        modelId = -1;
                     }

                     this.modelIds[index][slot] = (short)modelId;
                     int colorCount = buffer.readUnsignedShort((byte)101);
                     this.modelColors[index][slot] = new short[colorCount];

                     for(int colorIndex = 0; colorIndex < colorCount; ++colorIndex) {
                        if(guard == 49152) {
                           while(true) {
                           }
                        }

                        int color = buffer.readUnsignedShort((byte)19);
                        if('\uffff' == color) {
                           color = -1;
                        }

                        this.modelColors[index][slot][colorIndex] = (short)color;
                     }
                  }
               }
            } else if(opcode == 8) {
               if(guard == 49152) {
                  return;
               }

               this.ready = false;
            } else if(9 == opcode) {
               if(guard == 49152) {
                  while(true) {
                  }
               }

               this.colorCode = buffer.readUnsignedByte((short)21568) * 714913269;
            } else if(10 == opcode) {
               if(guard == 49152) {
                  while(true) {
                  }
               }

               this.clipEnabled = false;
            } else if(opcode == 11) {
               this.lightStrength = buffer.readUnsignedByte((short)13282) * -1073496441;
            } else if(opcode == 12) {
               // Each offset starts as an unsigned short, 0 to 65535, before it is scaled.
               this.offsetX = buffer.readUnsignedShort((byte)-4) * -945698217;
               this.offsetY = buffer.readUnsignedShort((byte)-63) * -1573493135;
            } else if(opcode == 13) {
               if(guard == 49152) {
                  throw new IllegalStateException();
               }

               this.baseHeight = buffer.readUnsignedByte((short)20057) * -1632495599;
            } else if(opcode == 14) {
               if(guard == 49152) {
                  while(true) {
                  }
               }

               this.ambientLight = buffer.readUnsignedByte((short)17299) * -1288470281;
            } else if(15 == opcode) {
               if(guard == 49152) {
                  return;
               }

               this.baseWidth = buffer.readUnsignedByte((short)30852) * 1962250293;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "qk.h(" + ')');
      }
   }

   /**
    * Handles every opcode exactly as decode does, including the defaults built on opcode 0, and
    * adds no exception wrapping, so a RuntimeException from the Buffer propagates to the caller as
    * is.
    */
   void decodeLegacy(Buffer buffer) {
      boolean slotsRead = false;

      while(true) {
         int opcode = buffer.readUnsignedByte((short)3457);
         if(0 == opcode) {
            // With slotsRead false and the arrays null, four slots end up with ids 0, 0, 0, 0 and
            // offsets 0, 20, 40, 60.
            if(!slotsRead) {
               if(null == this.slotIds) {
                  this.slotCount = -250606228;
                  this.slotIds = new int[4];
                  this.slotOffsets = new int[4];
               }

               for(int index = 0; index < this.slotIds.length; ++index) {
                  this.slotIds[index] = 0;
                  this.slotOffsets[index] = index * 20;
               }
            }

            return;
         }

         if(1 == opcode) {
            if(null == this.slotIds) {
               this.slotCount = -250606228;
               this.slotIds = new int[4];
               this.slotOffsets = new int[4];
            }

            for(int index = 0; index < this.slotIds.length; ++index) {
               this.slotIds[index] = buffer.readInt(-1827370237);
               this.slotOffsets[index] = buffer.readInt(-1827370237);
            }

            slotsRead = true;
         } else if(opcode == 2) {
            this.fogDistance = buffer.readByte((byte)-58) * -1447161087;
         } else if(3 == opcode) {
            // A count byte of zero gives 0 after both multiplications, so both arrays have length
            // zero and opcode 0 then has nothing to fill.
            this.slotCount = buffer.readUnsignedByte((short)23197) * 2084832091;
            this.slotIds = new int[this.slotCount * 788821203];
            this.slotOffsets = new int[this.slotCount * 788821203];
         } else if(opcode == 4) {
            this.enabled = false;
         } else if(5 == opcode) {
            this.groupId = buffer.readShort((byte)88) * 1955713723;
         } else if(opcode == 6) {
            this.typeId = buffer.readShort((byte)-33) * 1375931241;
         } else if(7 == opcode) {
            // Opcode 7 reads 10 * 4 = 40 cells; with every colour count zero it consumes 80
            // unsigned shorts in total.
            this.modelIds = new short[10][4];
            this.modelColors = new short[10][4][];

            for(int index = 0; index < 10; ++index) {
               for(int slot = 0; slot < 4; ++slot) {
                  int modelId = buffer.readUnsignedShort((byte)-53);
                  if(modelId == '\uffff') {
                     modelId = -1;
                  }

                  this.modelIds[index][slot] = (short)modelId;
                  int colorCount = buffer.readUnsignedShort((byte)-47);
                  this.modelColors[index][slot] = new short[colorCount];

                  for(int colorIndex = 0; colorIndex < colorCount; ++colorIndex) {
                     int color = buffer.readUnsignedShort((byte)-82);
                     if('\uffff' == color) {
                        color = -1;
                     }

                     this.modelColors[index][slot][colorIndex] = (short)color;
                  }
               }
            }
         } else if(opcode == 8) {
            this.ready = false;
         } else if(9 == opcode) {
            this.colorCode = buffer.readUnsignedByte((short)25407) * 714913269;
         } else if(10 == opcode) {
            this.clipEnabled = false;
         } else if(opcode == 11) {
            this.lightStrength = buffer.readUnsignedByte((short)15067) * -1073496441;
         } else if(opcode == 12) {
            this.offsetX = buffer.readUnsignedShort((byte)-5) * -945698217;
            this.offsetY = buffer.readUnsignedShort((byte)-55) * -1573493135;
         } else if(opcode == 13) {
            this.baseHeight = buffer.readUnsignedByte((short)17796) * -1632495599;
         } else if(opcode == 14) {
            this.ambientLight = buffer.readUnsignedByte((short)24901) * -1288470281;
         } else if(15 == opcode) {
            this.baseWidth = buffer.readUnsignedByte((short)19401) * 1962250293;
         }
      }
   }

   /**
    * Another copy of decode's opcode table with the same field effects and slot defaults; unknown
    * opcodes are likewise passed over without reading any payload.
    */
   void decodeBase(Buffer buffer) {
      boolean slotsRead = false;

      while(true) {
         int opcode = buffer.readUnsignedByte((short)3860);
         if(0 == opcode) {
            if(!slotsRead) {
               if(null == this.slotIds) {
                  this.slotCount = -250606228;
                  this.slotIds = new int[4];
                  this.slotOffsets = new int[4];
               }

               for(int index = 0; index < this.slotIds.length; ++index) {
                  this.slotIds[index] = 0;
                  this.slotOffsets[index] = index * 20;
               }
            }

            return;
         }

         if(1 == opcode) {
            if(null == this.slotIds) {
               this.slotCount = -250606228;
               this.slotIds = new int[4];
               this.slotOffsets = new int[4];
            }

            // Slot values are overwritten in place when the arrays already exist, so a second
            // opcode 1 in the same stream replaces the first one's values.
            for(int index = 0; index < this.slotIds.length; ++index) {
               this.slotIds[index] = buffer.readInt(-1827370237);
               this.slotOffsets[index] = buffer.readInt(-1827370237);
            }

            slotsRead = true;
         } else if(opcode == 2) {
            this.fogDistance = buffer.readByte((byte)-49) * -1447161087;
         } else if(3 == opcode) {
            this.slotCount = buffer.readUnsignedByte((short)28355) * 2084832091;
            this.slotIds = new int[this.slotCount * 788821203];
            this.slotOffsets = new int[this.slotCount * 788821203];
         } else if(opcode == 4) {
            this.enabled = false;
         } else if(5 == opcode) {
            this.groupId = buffer.readShort((byte)-13) * 1955713723;
         } else if(opcode == 6) {
            this.typeId = buffer.readShort((byte)78) * 1375931241;
         } else if(7 == opcode) {
            // Earlier grids are dropped, not merged, when opcode 7 repeats.
            this.modelIds = new short[10][4];
            this.modelColors = new short[10][4][];

            for(int index = 0; index < 10; ++index) {
               for(int slot = 0; slot < 4; ++slot) {
                  int modelId = buffer.readUnsignedShort((byte)-73);
                  if(modelId == '\uffff') {
                     modelId = -1;
                  }

                  this.modelIds[index][slot] = (short)modelId;
                  int colorCount = buffer.readUnsignedShort((byte)-18);
                  this.modelColors[index][slot] = new short[colorCount];

                  for(int colorIndex = 0; colorIndex < colorCount; ++colorIndex) {
                     int color = buffer.readUnsignedShort((byte)29);
                     if('\uffff' == color) {
                        color = -1;
                     }

                     this.modelColors[index][slot][colorIndex] = (short)color;
                  }
               }
            }
         } else if(opcode == 8) {
            this.ready = false;
         } else if(9 == opcode) {
            this.colorCode = buffer.readUnsignedByte((short)17508) * 714913269;
         } else if(10 == opcode) {
            this.clipEnabled = false;
         } else if(opcode == 11) {
            this.lightStrength = buffer.readUnsignedByte((short)25713) * -1073496441;
         } else if(opcode == 12) {
            this.offsetX = buffer.readUnsignedShort((byte)28) * -945698217;
            this.offsetY = buffer.readUnsignedShort((byte)33) * -1573493135;
         } else if(opcode == 13) {
            this.baseHeight = buffer.readUnsignedByte((short)2521) * -1632495599;
         } else if(opcode == 14) {
            this.ambientLight = buffer.readUnsignedByte((short)356) * -1288470281;
         } else if(15 == opcode) {
            this.baseWidth = buffer.readUnsignedByte((short)12040) * 1962250293;
         }
      }
   }

   /**
    * Matches decode opcode for opcode; the only differences are the constant arguments passed to
    * the Buffer readers.
    */
   void decodeExtended(Buffer buffer) {
      boolean slotsRead = false;

      while(true) {
         int opcode = buffer.readUnsignedByte((short)6284);
         if(0 == opcode) {
            if(!slotsRead) {
               if(null == this.slotIds) {
                  this.slotCount = -250606228;
                  this.slotIds = new int[4];
                  this.slotOffsets = new int[4];
               }

               // Offsets grow in steps of 20 from 0 whatever the array length.
               for(int index = 0; index < this.slotIds.length; ++index) {
                  this.slotIds[index] = 0;
                  this.slotOffsets[index] = index * 20;
               }
            }

            return;
         }

         if(1 == opcode) {
            if(null == this.slotIds) {
               this.slotCount = -250606228;
               this.slotIds = new int[4];
               this.slotOffsets = new int[4];
            }

            for(int index = 0; index < this.slotIds.length; ++index) {
               this.slotIds[index] = buffer.readInt(-1827370237);
               this.slotOffsets[index] = buffer.readInt(-1827370237);
            }

            slotsRead = true;
         } else if(opcode == 2) {
            this.fogDistance = buffer.readByte((byte)-37) * -1447161087;
         } else if(3 == opcode) {
            this.slotCount = buffer.readUnsignedByte((short)27081) * 2084832091;
            this.slotIds = new int[this.slotCount * 788821203];
            this.slotOffsets = new int[this.slotCount * 788821203];
         } else if(opcode == 4) {
            this.enabled = false;
         } else if(5 == opcode) {
            this.groupId = buffer.readShort((byte)4) * 1955713723;
         } else if(opcode == 6) {
            this.typeId = buffer.readShort((byte)-6) * 1375931241;
         } else if(7 == opcode) {
            this.modelIds = new short[10][4];
            this.modelColors = new short[10][4][];

            for(int index = 0; index < 10; ++index) {
               for(int slot = 0; slot < 4; ++slot) {
                  int modelId = buffer.readUnsignedShort((byte)46);
                  if(modelId == '\uffff') {
                     modelId = -1;
                  }

                  this.modelIds[index][slot] = (short)modelId;
                  int colorCount = buffer.readUnsignedShort((byte)-46);
                  this.modelColors[index][slot] = new short[colorCount];

                  for(int colorIndex = 0; colorIndex < colorCount; ++colorIndex) {
                     int color = buffer.readUnsignedShort((byte)-98);
                     if('\uffff' == color) {
                        color = -1;
                     }

                     this.modelColors[index][slot][colorIndex] = (short)color;
                  }
               }
            }
         } else if(opcode == 8) {
            this.ready = false;
         } else if(9 == opcode) {
            this.colorCode = buffer.readUnsignedByte((short)26221) * 714913269;
         } else if(10 == opcode) {
            this.clipEnabled = false;
         } else if(opcode == 11) {
            this.lightStrength = buffer.readUnsignedByte((short)18547) * -1073496441;
         } else if(opcode == 12) {
            // Both offsets are always read as a pair, so a stream with opcode 12 must carry two
            // unsigned shorts after it.
            this.offsetX = buffer.readUnsignedShort((byte)92) * -945698217;
            this.offsetY = buffer.readUnsignedShort((byte)67) * -1573493135;
         } else if(opcode == 13) {
            this.baseHeight = buffer.readUnsignedByte((short)22225) * -1632495599;
         } else if(opcode == 14) {
            this.ambientLight = buffer.readUnsignedByte((short)24427) * -1288470281;
         } else if(15 == opcode) {
            this.baseWidth = buffer.readUnsignedByte((short)1571) * 1962250293;
         }
      }
   }

   /**
    * Takes operands from the int stack and forwards them to LocationDefinition.handleMenuAction
    * with a fixed first argument of 2 and an empty string.
    */
   static final void executeMessageOp(ScriptState state, int guard) {
      try {
         // The pointer is moved back first so the reads below address the entries at and above it:
         // base, base + 1 and base + 2.
         state.intStackPointer -= 722093407;
         // The first two operands combine into one int, high 16 bits then low: 3 and 5 give (3 <<
         // 16) | 5 = 196613.
         int packedId = state.intStack[-1511128099 * state.intStackPointer] << 16 | state.intStack[1 + state.intStackPointer * -1511128099];
         // The third operand is passed on unchanged as the value argument.
         int value = state.intStack[state.intStackPointer * -1511128099 + 2];
         LocationDefinition.handleMenuAction(2, packedId, value, "", 873775711);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "qk.amf(" + ')');
      }
   }

   /**
    * Takes three operands from the int stack and writes them, each scaled by its own constant,
    * into textAlignX, textAlignY and textSpacing of the given ObjectDefinition.
    */
   static final void applyPosition(ObjectDefinition definition, TileGroup group, ScriptState state, int guard) {
      try {
         // Operand order matters: the entry at the moved pointer goes to textAlignX, the next to
         // textAlignY and the one after to textSpacing.
         state.intStackPointer -= 722093407;
         definition.textAlignX = state.intStack[-1511128099 * state.intStackPointer] * -588217403;
         definition.textAlignY = state.intStack[state.intStackPointer * -1511128099 + 1] * 830948273;
         definition.textSpacing = state.intStack[2 + state.intStackPointer * -1511128099] * -56494163;
         // Runs after all three values are written, so the call sees the new coordinates.
         ClientState.markEntitySeen(definition, 16342619);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "qk.ed(" + ')');
      }
   }

   /**
    * Refreshes lobby state from ByteIntSetting.modelCache, then compares two scaled counters and
    * calls Tables2.handleLogout when they differ.
    */
   static final void checkSessionState(int guard) {
      try {
         // The lobby update runs first and unconditionally, so it happens whether or not a logout
         // follows.
         ClientHelper.updateLobbyState(ByteIntSetting.modelCache, -840901131);
         if(WorldState.matchedFrames * 986405007 != client.lastMapRegion * 1528507633) {
            if(guard >= -611857883) {
               throw new IllegalStateException();
            }

            Tables2.handleLogout((byte)-12);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "qk.gw(" + ')');
      }
   }

   /**
    * Chooses the frame named by state.useSecondaryLayer and passes its entry and store, with the
    * state, to ResourceLoader.readStringOperand.
    */
   static final void renderLayer(ScriptState state, int guard) {
      try {
         ScriptFrame frame;
         if(state.useSecondaryLayer) {
            if(guard >= -923568942) {
               while(true) {
               }
            }

            frame = state.secondaryLayer;
         } else {
            // When useSecondaryLayer is false only primaryLayer is read, so the secondary frame is
            // not touched on this path.
            frame = state.primaryLayer;
         }

         ScriptFrame selectedFrame = frame;
         // Entry and store are both taken from the one chosen frame, so the pair passed on always
         // comes from the same layer.
         ResourceLoader.readStringOperand(selectedFrame.entry, selectedFrame.store, state, -263981901);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "qk.oo(" + ')');
      }
   }
}
