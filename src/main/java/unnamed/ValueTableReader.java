/*
 * Parses a binary record whose fixed fields sit in a trailer near the end of the buffer, with
 * typed values placed between a leading label and that trailer. A header reader seeks to the
 * trailer using a length stored two bytes before the end. It reads the slot count, six small
 * fields and groups of key/value pairs, then rewinds to position 0 to read the label and allocate
 * types. The constructor then reads slots until the position reaches dataEnd; each slot is a type
 * index into DisplayMode.getValues followed by a value stored by kind. The header readers share
 * one layout, as do the slot readers.
 */
package unnamed;

public class ValueTableReader extends ModelEntry {
   /**
    * PixelMode of each slot, sized to the trailer's slot count. Slot i in intValues, longValues or
    * objectValues holds meaningful data only in the array matching types[i].
    */
   public PixelMode[] types;
   public String label;
   /**
    * One EntryStore per trailer group, each mapping an int key to a FrameCounter holding its int
    * value; left null when the group count is 0 or less.
    */
   public EntryStore[] groups;
   /**
    * Allocated on the first int-valued slot at the full slot count, so slots of other kinds leave
    * zeros here; longValues and objectValues follow the same rule.
    */
   public int[] intValues;
   public Object[] objectValues;
   public long[] longValues;
   /**
    * flags, kind, depth, ordinal, stride and total are read from the trailer in that order, each
    * stored multiplied by its own constant.
    */
   public int flags;
   public CacheMeta extraData;
   public int depth;
   public int ordinal;
   public int stride;
   public int total;
   public int kind;

   // Reads the footer stored at the end of the buffer, then rewinds to read the label.
   int readHeader(Buffer stream) {
      // The position field is stored multiplied by a constant, so every seek goes through it.
      // Example: in a 100-byte buffer with a stored footer length of 20, dataEnd is 100 - 2 - 20 -
      // 16 = 62, so the trailer is read from offset 62 and slot data must end there.
      stream.position = 1982358795 * (stream.data.length - 2);
      int footerLength = stream.readSmallInt((byte)51);
      int dataEnd = stream.data.length - 2 - footerLength - 16;
      stream.position = 1982358795 * dataEnd;
      // typeCount is held until the end, where types is allocated at that length.
      int typeCount = stream.readInt(2115456177);
      this.flags = stream.readSmallInt((byte)24) * 144130077;
      this.kind = stream.readSmallInt((byte)12) * 163396711;
      this.depth = stream.readSmallInt((byte)-6) * -1356338741;
      this.ordinal = stream.readSmallInt((byte)33) * -1563051923;
      this.stride = stream.readSmallInt((byte)-23) * 723208493;
      this.total = stream.readSmallInt((byte)16) * -1864762185;
      int groupCount = stream.readShort((short)7385);
      // A group count of 0 or less leaves groups null rather than pointing it to an empty array.
      if (groupCount > 0) {
         this.groups = new EntryStore[groupCount];

         for (int groupIndex = 0; groupIndex < groupCount; groupIndex++) {
            int entryCount = stream.readSmallInt((byte)-24);
            // Each group is sized from its entry count through BitUtils.capacityFor before its
            // key/value pairs are added.
            EntryStore group = new EntryStore(BitUtils.capacityFor(entryCount, (byte)-35));
            this.groups[groupIndex] = group;

            while (entryCount-- > 0) {
               int key = stream.readInt(2119051913);
               int value = stream.readInt(2020281566);
               group.addEntry(new FrameCounter(value), key);
            }
         }
      }

      // Rewinding to 0 leaves the position just after the label, which is where the constructor's
      // slot loop starts reading.
      stream.position = 0;
      this.label = stream.readCString(-724668083);
      this.types = new PixelMode[typeCount];
      return dataEnd;
   }

   /**
    * Reads one type index and maps it into values. An index that is negative or not below
    * values.length ends in a RuntimeException rethrown through ExceptionWrapper. The constructor
    * passes guard 74.
    */
   PixelMode readType(Buffer stream, PixelMode[] values, byte guard) {
      try {
         int typeIndex = stream.readSmallInt((byte)-13);
         if (typeIndex >= 0) {
            if (typeIndex < values.length) {
               return values[typeIndex];
            }

            if (guard == 0) {
               throw new IllegalStateException();
            }
         }

         throw new RuntimeException("");
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ajl.h(" + ')');
      }
   }

   /**
    * Same trailer, group and label read as readHeader, with RuntimeExceptions wrapped. The
    * constructor's guard 25 differs from 31, so the full read runs.
    */
   int readHeaderGuarded(Buffer stream, byte guard) {
      try {
         stream.position = 1982358795 * (stream.data.length - 2);
         int footerLength = stream.readSmallInt((byte)-101);
         int dataEnd = stream.data.length - 2 - footerLength - 16;
         stream.position = 1982358795 * dataEnd;
         int typeCount = stream.readInt(2092700594);
         this.flags = stream.readSmallInt((byte)-60) * 144130077;
         this.kind = stream.readSmallInt((byte)0) * 163396711;
         this.depth = stream.readSmallInt((byte)4) * -1356338741;
         this.ordinal = stream.readSmallInt((byte)-33) * -1563051923;
         this.stride = stream.readSmallInt((byte)-48) * 723208493;
         this.total = stream.readSmallInt((byte)38) * -1864762185;
         int groupCount = stream.readShort((short)8460);
         if (groupCount > 0) {
            if (guard == 31) {
               while (true) {
               }
            }

            this.groups = new EntryStore[groupCount];

            for (int groupIndex = 0; groupIndex < groupCount; groupIndex++) {
               if (guard == 31) {
                  throw new IllegalStateException();
               }

               int entryCount = stream.readSmallInt((byte)-28);
               EntryStore group = new EntryStore(BitUtils.capacityFor(entryCount, (byte)-55));
               this.groups[groupIndex] = group;

               while (entryCount-- > 0) {
                  int key = stream.readInt(2089505685);
                  int value = stream.readInt(2000208892);
                  group.addEntry(new FrameCounter(value), key);
               }
            }
         }

         stream.position = 0;
         this.label = stream.readCString(-1676313120);
         this.types = new PixelMode[typeCount];
         return dataEnd;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ajl.e(" + ')');
      }
   }

   /**
    * Stores one slot value by type: STRING reads an interned string, LONG reads a long, and any
    * other type reads an int when type.cached is true or a short otherwise. The constructor's
    * guard 19 is below 63, so the early-exit branches do not run for it.
    */
   void readSlot(Buffer stream, int index, PixelMode type, byte guard) {
      try {
         int count = this.types.length;
         if (type == PixelMode.STRING) {
            if (guard >= 63) {
               throw new IllegalStateException();
            }

            if (this.objectValues == null) {
               if (guard >= 63) {
                  return;
               }

               this.objectValues = new String[count];
            }

            // Interning makes equal strings across records share one instance.
            this.objectValues[index] = stream.readString(-873774744).intern();
         } else if (PixelMode.LONG == type) {
            if (guard >= 63) {
               throw new IllegalStateException();
            }

            if (null == this.longValues) {
               if (guard >= 63) {
                  while (true) {
                  }
               }

               this.longValues = new long[count];
            }

            this.longValues[index] = stream.readLong((byte)-85);
         } else {
            if (this.intValues == null) {
               this.intValues = new int[count];
            }

            if (type.cached) {
               this.intValues[index] = stream.readInt(2138691070);
            } else {
               this.intValues[index] = stream.readShort((short)326);
            }
         }

         // The type is recorded only after its value was read, so a failed read leaves
         // types[index] null.
         this.types[index] = type;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ajl.r(" + ')');
      }
   }

   /**
    * Same trailer, group and label read as readHeader, without wrapping.
    */
   int readHeaderPlain(Buffer stream) {
      stream.position = 1982358795 * (stream.data.length - 2);
      int footerLength = stream.readSmallInt((byte)-34);
      int dataEnd = stream.data.length - 2 - footerLength - 16;
      stream.position = 1982358795 * dataEnd;
      int typeCount = stream.readInt(2103374754);
      this.flags = stream.readSmallInt((byte)-36) * 144130077;
      this.kind = stream.readSmallInt((byte)75) * 163396711;
      this.depth = stream.readSmallInt((byte)-72) * -1356338741;
      this.ordinal = stream.readSmallInt((byte)-8) * -1563051923;
      this.stride = stream.readSmallInt((byte)28) * 723208493;
      this.total = stream.readSmallInt((byte)101) * -1864762185;
      int groupCount = stream.readShort((short)21552);
      if (groupCount > 0) {
         this.groups = new EntryStore[groupCount];

         for (int groupIndex = 0; groupIndex < groupCount; groupIndex++) {
            int entryCount = stream.readSmallInt((byte)88);
            EntryStore group = new EntryStore(BitUtils.capacityFor(entryCount, (byte)-5));
            this.groups[groupIndex] = group;

            while (entryCount-- > 0) {
               int key = stream.readInt(2058686359);
               int value = stream.readInt(2138655617);
               group.addEntry(new FrameCounter(value), key);
            }
         }
      }

      stream.position = 0;
      this.label = stream.readCString(-1532231314);
      this.types = new PixelMode[typeCount];
      return dataEnd;
   }

   /**
    * Reads the trailer and label first, then one slot per pass from just after the label until the
    * position, read back through its own multiplier, reaches dataEnd. More slots than typeCount
    * make the value array store fail with an index error, which is rethrown wrapped.
    */
   public ValueTableReader(Buffer stream) {
      try {
         int dataEnd = this.readHeaderGuarded(stream, (byte)25);
         int index = 0;
         // The table that each slot's type index refers to.
         PixelMode[] values = DisplayMode.getValues((byte)74);

         while (stream.position * 1993162403 < dataEnd) {
            this.readSlot(stream, index, this.readType(stream, values, (byte)74), (byte)19);
            index++;
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ajl.<init>(" + ')');
      }
   }

   /**
    * Same per-slot read as readSlot, without a guard or wrapping; readSlotAtAlt, readSlotAtOther
    * and readSlotAtLast repeat it. A header reader must have allocated types first, or the opening
    * line fails.
    */
   void readSlotAt(Buffer stream, int index, PixelMode type) {
      int count = this.types.length;
      if (type == PixelMode.STRING) {
         if (this.objectValues == null) {
            this.objectValues = new String[count];
         }

         this.objectValues[index] = stream.readString(-1477236910).intern();
      } else if (PixelMode.LONG == type) {
         if (null == this.longValues) {
            this.longValues = new long[count];
         }

         this.longValues[index] = stream.readLong((byte)-79);
      } else {
         if (this.intValues == null) {
            this.intValues = new int[count];
         }

         if (type.cached) {
            this.intValues[index] = stream.readInt(2025152347);
         } else {
            this.intValues[index] = stream.readShort((short)28656);
         }
      }

      this.types[index] = type;
   }

   void readSlotAtAlt(Buffer stream, int index, PixelMode type) {
      int count = this.types.length;
      if (type == PixelMode.STRING) {
         if (this.objectValues == null) {
            this.objectValues = new String[count];
         }

         this.objectValues[index] = stream.readString(-775219523).intern();
      } else if (PixelMode.LONG == type) {
         if (null == this.longValues) {
            this.longValues = new long[count];
         }

         this.longValues[index] = stream.readLong((byte)-92);
      } else {
         if (this.intValues == null) {
            this.intValues = new int[count];
         }

         if (type.cached) {
            this.intValues[index] = stream.readInt(1990937922);
         } else {
            this.intValues[index] = stream.readShort((short)22339);
         }
      }

      this.types[index] = type;
   }

   void readSlotAtOther(Buffer stream, int index, PixelMode type) {
      int count = this.types.length;
      if (type == PixelMode.STRING) {
         if (this.objectValues == null) {
            this.objectValues = new String[count];
         }

         this.objectValues[index] = stream.readString(-1461355255).intern();
      } else if (PixelMode.LONG == type) {
         if (null == this.longValues) {
            this.longValues = new long[count];
         }

         this.longValues[index] = stream.readLong((byte)-15);
      } else {
         if (this.intValues == null) {
            this.intValues = new int[count];
         }

         if (type.cached) {
            this.intValues[index] = stream.readInt(2004499917);
         } else {
            this.intValues[index] = stream.readShort((short)5392);
         }
      }

      this.types[index] = type;
   }

   void readSlotAtLast(Buffer stream, int index, PixelMode type) {
      int count = this.types.length;
      if (type == PixelMode.STRING) {
         if (this.objectValues == null) {
            this.objectValues = new String[count];
         }

         this.objectValues[index] = stream.readString(-367536763).intern();
      } else if (PixelMode.LONG == type) {
         if (null == this.longValues) {
            this.longValues = new long[count];
         }

         this.longValues[index] = stream.readLong((byte)-23);
      } else {
         if (this.intValues == null) {
            this.intValues = new int[count];
         }

         if (type.cached) {
            this.intValues[index] = stream.readInt(2114135971);
         } else {
            this.intValues[index] = stream.readShort((short)21429);
         }
      }

      this.types[index] = type;
   }

   /**
    * Same trailer, group and label read as readHeader; the returned dataEnd bounds the caller's
    * slot loop.
    */
   int readHeaderAlt(Buffer stream) {
      stream.position = 1982358795 * (stream.data.length - 2);
      int footerLength = stream.readSmallInt((byte)-13);
      int dataEnd = stream.data.length - 2 - footerLength - 16;
      stream.position = 1982358795 * dataEnd;
      int typeCount = stream.readInt(2040136245);
      this.flags = stream.readSmallInt((byte)5) * 144130077;
      this.kind = stream.readSmallInt((byte)-18) * 163396711;
      this.depth = stream.readSmallInt((byte)19) * -1356338741;
      this.ordinal = stream.readSmallInt((byte)8) * -1563051923;
      this.stride = stream.readSmallInt((byte)50) * 723208493;
      this.total = stream.readSmallInt((byte)-37) * -1864762185;
      int groupCount = stream.readShort((short)17598);
      if (groupCount > 0) {
         this.groups = new EntryStore[groupCount];

         for (int groupIndex = 0; groupIndex < groupCount; groupIndex++) {
            int entryCount = stream.readSmallInt((byte)46);
            EntryStore group = new EntryStore(BitUtils.capacityFor(entryCount, (byte)41));
            this.groups[groupIndex] = group;

            while (entryCount-- > 0) {
               int key = stream.readInt(1988811025);
               int value = stream.readInt(2046325699);
               group.addEntry(new FrameCounter(value), key);
            }
         }
      }

      stream.position = 0;
      this.label = stream.readCString(-1564933960);
      this.types = new PixelMode[typeCount];
      return dataEnd;
   }
}
