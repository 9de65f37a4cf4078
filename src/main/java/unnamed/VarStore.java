/*
 * Keeps one record as parallel per-slot arrays plus a keyed side table, fills it from a versioned
 * binary stream and edits it in place. Each main slot has a mark byte, a packed int of bit fields
 * and a key, plus a long and a string when the hasLongs and hasStrings flags are set. A smaller
 * extra list holds only longs and strings. Appends and removals keep the parallel arrays aligned,
 * drop the cached name order and rescan which slots hold the first and last marks. The keyed table
 * maps a key to one int, long or string node; static script handlers at the end pop values from a
 * ScriptState's stacks and call into the client.
 */
package unnamed;

// Counts and slot indexes are stored multiplied by an odd constant; reads multiply by its inverse.
// The trailing int/byte arguments of many methods are check values that throw or hang when wrong.
public class VarStore {
   public static final byte NONE = -1;
   /**
    * Mark written onto the slot that wins the highest-mark scan; the mark setters refuse to assign
    * it directly, so only a rescan can place it.
    */
   static final byte MARK_FIRST = 126;
   /**
    * A slot holding this mark can be recorded as lastMarked, and the first-marked slot may only be
    * remarked while lastMarked exists with a mark at least this high.
    */
   static final byte MARK_LAST = 125;
   /**
    * Mark that appendEntryCopy gives a new slot once a first-marked slot already exists.
    */
   static final byte MARK_CLEAR = 0;
   /**
    * Largest byte value; the mark setters return -1 instead of storing it, though a stream may
    * still load it.
    */
   static final byte NO_MARK = 127;
   /**
    * The number of slots every append adds when its arrays are full.
    */
   static final int GROW_STEP = 5;
   /**
    * Set from bit 1 of the stream's flag byte; while true, every appended main or extra slot must
    * carry a non-empty string, and while false it must carry none.
    */
   boolean hasStrings;
   /**
    * Set from bit 0 of the flag byte; appends require a positive long exactly when this is true,
    * so zero or negative longs mean no long.
    */
   boolean hasLongs;
   /**
    * Number of live main slots, held encoded; the per-slot arrays can be longer, and entries past
    * this count are spare or stale.
    */
   public int count;
   /**
    * One string per main slot, present only while hasStrings is true; the sorted order and name
    * searches read it.
    */
   public String[] strings;
   /**
    * Keyed store of int, long and string nodes, null until the first setter call or a stream of
    * version 3 or later with a positive entry count.
    */
   EntryStore table;
   /**
    * Encoded index of the slot that holds MARK_FIRST, set by the marker scan or by an append into
    * a record with no first slot.
    */
   public int firstMarked;
   public String label;
   /**
    * Read from the stream as an encoded int; streams of version 3 or lower get a fixed adjustment
    * when it is nonzero.
    */
   int hashSeed;
   /**
    * One long per main slot, present only while hasLongs is true.
    */
   long[] longValues;
   public byte mode;
   public byte group;
   /**
    * One mark byte per main slot; the highest mark decides firstMarked, and MARK_LAST slots can
    * become lastMarked.
    */
   public byte[] marks;
   /**
    * Encoded index of the slot recorded by the marker scan as holding MARK_LAST, distinct from the
    * first slot.
    */
   public int lastMarked;
   /**
    * Number of live extra slots, held encoded like count but with its own multiplier pair.
    */
   public int extraCount;
   /**
    * Read from the stream as an encoded int; no method here uses it after that.
    */
   int serial;
   public byte kind;
   public String[] extraStrings;
   /**
    * One key per main slot, from the append call or, from stream version 5, an unsigned short per
    * slot; older streams set zero.
    */
   public int[] keyHashes;
   public boolean flagged;
   /**
    * Cached permutation of slot indexes ordered by their strings; every append and removal sets it
    * to null so the next request rebuilds it.
    */
   int[] sortedOrder;
   /**
    * One int per slot holding bit fields that the read and write helpers address by a shift and a
    * top-bit index.
    */
   int[] packedFlags;
   public byte level;
   /**
    * Long of each extra slot, present only while hasLongs is true.
    */
   long[] extraLongValues;
   long cachedLong;

   /**
    * Removes main slot index by moving every later slot one place left in each parallel array, so
    * those slots lose one from their positions. A policy of 16 or less returns before anything
    * changes. An index outside 0..count-1 reaches the RuntimeException at the end, which is
    * wrapped with a location tag.
    */
   void removeEntry(int index, byte policy) {
      try {
         if(index >= 0) {
            if(policy <= 16) {
               return;
            }

            // Count drops before the moves so that count - index is the number of slots after the
            // removed one: with count 6 and index 2 the new count is 5 and slots 3..5 move to
            // 2..4.
            if(index < this.count * 1537478069) {
               this.count -= 39073949;
               // A cached order would name old positions, so it is dropped and rebuilt on the next
               // request.
               this.sortedOrder = null;
               // Removing the only slot releases every per-slot array and puts both markers back
               // to the values the constructor starts them at.
               if(1537478069 * this.count == 0) {
                  if(policy <= 16) {
                     return;
                  }

                  this.longValues = null;
                  this.strings = null;
                  this.marks = null;
                  this.packedFlags = null;
                  this.keyHashes = null;
                  this.firstMarked = 1018589903;
                  this.lastMarked = 1359021215;
               } else {
                  ArrayUtil.copyBytes(this.marks, index + 1, this.marks, index, 1537478069 * this.count - index);
                  ArrayUtil.copyInts(this.packedFlags, 1 + index, this.packedFlags, index, 1537478069 * this.count - index);
                  ArrayUtil.copyInts(this.keyHashes, 1 + index, this.keyHashes, index, this.count * 1537478069 - index);
                  if(this.longValues != null) {
                     if(policy <= 16) {
                        throw new IllegalStateException();
                     }

                     ArrayUtil.copyLongs(this.longValues, index + 1, this.longValues, index, this.count * 1537478069 - index);
                  }

                  if(this.strings != null) {
                     if(policy <= 16) {
                        throw new IllegalStateException();
                     }

                     ArrayUtil.copyStrings(this.strings, 1 + index, this.strings, index, 1537478069 * this.count - index);
                  }

                  // Markers are rescanned only when the removed slot was firstMarked or
                  // lastMarked; otherwise the method returns with the stored marker indexes as
                  // they were.
                  if(this.firstMarked * -1327191087 != index) {
                     if(policy <= 16) {
                        return;
                     }

                     if(index != -1571493727 * this.lastMarked) {
                        return;
                     }

                     if(policy <= 16) {
                        while(true) {
                        }
                     }
                  }

                  this.updateMarkers(-1703060280);
               }

               return;
            }

            if(policy <= 16) {
               while(true) {
               }
            }
         }

         throw new RuntimeException("");
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "fh.t(" + ')');
      }
   }

   /**
    * Stores value as key's string in the table and returns whether anything changed. Null becomes
    * the empty string, and a value longer than 80 characters keeps only its first 80, so a
    * 100-character value loses its last 20.
    */
   boolean setStringEntry(int key, String value) {
      if(value == null) {
         value = "";
      } else if(value.length() > 80) {
         value = value.substring(0, 80);
      }

      // An equal string already stored returns false. A different string replaces the old
      // CacheNode with a new one, put under the old node's key read back through its multiplier.
      if(null != this.table) {
         AudioSource node = this.table.get(key);
         if(node != null) {
            if(node instanceof CacheNode) {
               CacheNode cacheNode = (CacheNode)node;
               if(cacheNode.value instanceof String) {
                  if(value.equals(cacheNode.value)) {
                     return false;
                  }

                  cacheNode.unlinkChecked(-885011308);
                  cacheNode.unlinkChecked(-885011308);
                  this.table.put(new CacheNode(value), cacheNode.key * -535558226296878409L);
                  return true;
               }
            }

            // A node of another type, or a CacheNode whose value is not a String, is unlinked so
            // the new CacheNode below becomes the only entry for key.
            node.unlinkChecked(-885011308);
         }
      } else {
         // The first write to a record with no table creates one with four buckets.
         this.table = new EntryStore(4);
      }

      this.table.put(new CacheNode(value), key);
      return true;
   }

   /**
    * Returns slot indexes ordered by their strings, building them once and caching them until the
    * next append or removal. A copy of the strings is sorted together with an identity
    * permutation, so the strings array keeps slot order. The cached array itself is returned, so
    * every caller sees the same instance, and the strings array must exist whenever count is above
    * zero.
    */
   public int[] getSortedIndexes() {
      if(null == this.sortedOrder) {
         String[] names = new String[1537478069 * this.count];
         this.sortedOrder = new int[this.count * 1537478069];

         for(int slot = 0; slot < this.count * 1537478069; ++slot) {
            names[slot] = this.strings[slot];
            this.sortedOrder[slot] = slot;
         }

         Definition.sortByKeys(names, this.sortedOrder, 1693794361);
      }

      return this.sortedOrder;
   }

   /**
    * Returns key's long with its node field decoded, or null when there is no table, no node for
    * key, or a node of another type.
    */
   public Long getLongValue(int key) {
      if(null == this.table) {
         return null;
      } else {
         AudioSource node = this.table.get(key);
         return null != node && node instanceof LongNode?new Long(655092922556644469L * ((LongNode)node).value):null;
      }
   }

   /**
    * Reads bits shift through width, inclusive, of slot index's packed int: the mask keeps bits
    * 0..width and the unsigned shift drops the bits below shift. With shift 2, width 4 and a
    * stored 87 (1010111), 87 & 31 is 23 and 23 >>> 2 is 5. Width 31 takes a full mask because 1 <<
    * 32 wraps to 1 in Java.
    */
   public int getBitField(int index, int shift, int width) {
      int mask = 31 == width?-1:(1 << width + 1) - 1;
      return (this.packedFlags[index] & mask) >>> shift;
   }

   /**
    * Same range read as getBitField; the result has at most width - shift + 1 bits, so shift 3
    * with width 5 returns 0..7.
    */
   public int readBits(int indexPart, int shift, int width, int arg) {
      try {
         int mask;
         if(31 == width) {
            if(arg >= 172051020) {
               throw new IllegalStateException();
            }

            mask = -1;
         } else {
            mask = (1 << width + 1) - 1;
         }

         return (this.packedFlags[indexPart] & mask) >>> shift;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "fh.o(" + ')');
      }
   }

   /**
    * Returns key's int with its FrameCounter field decoded, or null for a missing table, a missing
    * key or a node of another type.
    */
   public Integer getIntEntry(int key, int big) {
      try {
         if(null == this.table) {
            return null;
         } else {
            AudioSource node = this.table.get(key);
            if(null != node) {
               if(big != 315823309) {
                  throw new IllegalStateException();
               }

               if(node instanceof FrameCounter) {
                  return new Integer(1681983829 * ((FrameCounter)node).value);
               }

               if(big != 315823309) {
                  throw new IllegalStateException();
               }
            }

            return null;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "fh.v(" + ')');
      }
   }

   /**
    * Applies the getBitField range read to key's int node in the table instead of a slot and boxes
    * the result; a missing table, key or int node gives null. The mask is computed before the
    * lookup but only used when an int node is found.
    */
   public Integer getBitsBoxed(int key, int shift, int width) {
      int mask = 31 == width?-1:(1 << width + 1) - 1;
      if(this.table == null) {
         return null;
      } else {
         AudioSource node = this.table.get(key);
         return null != node && node instanceof FrameCounter?new Integer((((FrameCounter)node).value * 1681983829 & mask) >>> shift):null;
      }
   }

   /**
    * Same table range read as getBitsBoxed: bits shift..width of key's decoded int, or null when
    * the table, the key or an int node is absent.
    */
   public Integer getBitsAsInt(int key, int shift, int width, int big) {
      try {
         if(this.table == null) {
            if(big <= 1797395892) {
               while(true) {
               }
            }

            return null;
         } else {
            AudioSource node = this.table.get(key);
            if(null != node) {
               if(big <= 1797395892) {
                  throw new IllegalStateException();
               }

               if(node instanceof FrameCounter) {
                  int mask;
                  if(31 == width) {
                     if(big <= 1797395892) {
                        throw new IllegalStateException();
                     }

                     mask = -1;
                  } else {
                     mask = (1 << 1 + width) - 1;
                  }

                  return new Integer((1681983829 * ((FrameCounter)node).value & mask) >>> shift);
               }

               if(big <= 1797395892) {
                  throw new IllegalStateException();
               }
            }

            return null;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "fh.a(" + ')');
      }
   }

   /**
    * Returns key's decoded long in a new Long, or null when there is no table, no node, or a node
    * of another type.
    */
   public Long getLongBoxed(int key, int big) {
      try {
         if(null == this.table) {
            return null;
         } else {
            AudioSource node = this.table.get(key);
            if(null != node) {
               if(big <= 1152235017) {
                  throw new IllegalStateException();
               }

               if(node instanceof LongNode) {
                  return new Long(655092922556644469L * ((LongNode)node).value);
               }

               if(big <= 1152235017) {
                  throw new IllegalStateException();
               }
            }

            return null;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "fh.s(" + ')');
      }
   }

   /**
    * Linear search for the first slot whose string equals search; a null or empty search returns
    * -1 without scanning. When names repeat, the lowest slot wins because the scan stops at its
    * first match. The strings array must be present whenever count is nonzero.
    */
   public int indexOfName(String search, int big) {
      try {
         if(search != null) {
            if(big != 28499849) {
               while(true) {
                  ;
               }
            }

            if(search.length() != 0) {
               for(int slot = 0; slot < count * 1537478069; ++slot) {
                  if(big != 28499849) {
                     throw new IllegalStateException();
                  }

                  if(this.strings[slot].equals(search)) {
                     if(big != 28499849) {
                        throw new IllegalStateException();
                     }

                     return slot;
                  }
               }

               return -1;
            }

            if(big != 28499849) {
               throw new IllegalStateException();
            }
         }

         return -1;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "fh.r(" + ')');
      }
   }

   /**
    * Same search as indexOfName: -1 for null, empty or absent names, otherwise the lowest matching
    * slot, at a cost that grows with count.
    */
   public int findIndex(String search) {
      if(search != null && search.length() != 0) {
         for(int slot = 0; slot < 1537478069 * this.count; ++slot) {
            if(this.strings[slot].equals(search)) {
               return slot;
            }
         }

         return -1;
      } else {
         return -1;
      }
   }

   /**
    * Builds or returns the same cached name order as getSortedIndexes; the check inside the loop
    * runs once per slot, so an empty record skips it.
    */
   public int[] buildSortedIndexes(byte big) {
      try {
         if(null == this.sortedOrder) {
            String[] names = new String[this.count * 1537478069];
            this.sortedOrder = new int[this.count * 1537478069];

            for(int slot = 0; slot < this.count * 1537478069; ++slot) {
               if(big <= 16) {
                  throw new IllegalStateException();
               }

               names[slot] = this.strings[slot];
               this.sortedOrder[slot] = slot;
            }

            Definition.sortByKeys(names, this.sortedOrder, 1330962957);
         }

         return this.sortedOrder;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "fh.w(" + ')');
      }
   }

   /**
    * Adds a main slot at the end holding lon, string and key. The values must match the record's
    * flags: a positive lon exactly when hasLongs, and a non-empty string exactly when hasStrings.
    * Otherwise the RuntimeException is wrapped and thrown and nothing is appended.
    */
   void appendEntry(long lon, String string, int key, int big) {
      try {
         if(null != string) {
            if(big == 451128038) {
               return;
            }

            // An empty string counts as no string, so with hasStrings set it is rejected just like
            // null.
            if(string.length() == 0) {
               string = null;
            }
         }

         boolean storesLongs = this.hasLongs;
         boolean isLong;
         // Zero and negative longs count as no long, so a record with hasLongs cannot store them.
         if(lon > 0L) {
            if(big == 451128038) {
               return;
            }

            isLong = true;
         } else {
            isLong = false;
         }

         if(storesLongs != isLong) {
            if(big == 451128038) {
               return;
            }

            throw new RuntimeException("");
         }

         boolean storesStrings = this.hasStrings;
         boolean isString;
         if(string != null) {
            if(big == 451128038) {
               throw new IllegalStateException();
            }

            isString = true;
         } else {
            isString = false;
         }

         if(storesStrings != isString) {
            throw new RuntimeException("");
         }

         // Capacity is judged by the long array when a long is given, otherwise by the string
         // array. ensureCapacity resizes the parallel arrays in step, so one full array is enough
         // to grow them all: with count 5 and length 5 they become length 10.
         grow: {
            if(lon > 0L) {
               if(big == 451128038) {
                  while(true) {
                  }
               }

               if(this.longValues == null) {
                  this.ensureCapacity(1537478069 * this.count + GROW_STEP, -274585239);
                  break grow;
               }

               if(big == 451128038) {
                  return;
               }

               if(1537478069 * this.count >= this.longValues.length) {
                  this.ensureCapacity(this.count * 1537478069 + GROW_STEP, -274585239);
                  break grow;
               }

               if(big == 451128038) {
                  throw new IllegalStateException();
               }
            }

            if(string != null) {
               if(big == 451128038) {
                  throw new IllegalStateException();
               }

               if(null != this.strings) {
                  if(big == 451128038) {
                     return;
                  }

                  if(this.count * 1537478069 >= this.strings.length) {
                     if(big == 451128038) {
                        while(true) {
                        }
                     }

                     this.ensureCapacity(1537478069 * this.count + GROW_STEP, -274585239);
                  }
               } else {
                  this.ensureCapacity(1537478069 * this.count + GROW_STEP, -274585239);
               }
            }
         }

         if(this.longValues != null) {
            if(big == 451128038) {
               return;
            }

            this.longValues[1537478069 * this.count] = lon;
         }

         if(null != this.strings) {
            if(big == 451128038) {
               return;
            }

            this.strings[this.count * 1537478069] = string;
         }

         // While no first slot exists, the new slot becomes firstMarked and gets MARK_FIRST; once
         // one exists, later slots start at mark 0 and cannot displace it until a rescan.
         if(-1 == -1327191087 * this.firstMarked) {
            if(big == 451128038) {
               while(true) {
               }
            }

            this.firstMarked = -1383051099 * this.count;
            this.marks[this.count * 1537478069] = MARK_FIRST;
         } else {
            this.marks[1537478069 * this.count] = 0;
         }

         // New slots start with cleared bit fields. Count rises only after every array write, so
         // an exception partway through leaves count unchanged.
         this.packedFlags[1537478069 * this.count] = 0;
         this.keyHashes[this.count * 1537478069] = key;
         this.count += 39073949;
         this.sortedOrder = null;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "fh.z(" + ')');
      }
   }

   /**
    * Writes value into bits shift..width of the int stored under key and returns whether it
    * changed. The mask is the bits 0..width mask XOR the bits below shift, so shift 2 with width 4
    * gives 31 ^ 3 = 28. Value 5 becomes 5 << 2 = 20, and value bits beyond the range are cut off
    * by the mask.
    */
   boolean setBitsEntry(int key, int value, int shift, int width, int big) {
      try {
         int mask = (width == 31?-1:(1 << 1 + width) - 1) ^ (1 << shift) - 1;
         int bits = value << shift & mask;
         if(null != this.table) {
            if(big != 154249414) {
               throw new IllegalStateException();
            }

            AudioSource node = this.table.get(key);
            if(null != node) {
               if(node instanceof FrameCounter) {
                  if(big != 154249414) {
                     throw new IllegalStateException();
                  }

                  FrameCounter counter = (FrameCounter)node;
                  // Matching bits return false. Otherwise the range is cleared and then set in
                  // place, decoding and re-encoding the field each time so bits outside the range
                  // survive.
                  if(bits == (counter.value * 1681983829 & mask)) {
                     if(big != 154249414) {
                        throw new IllegalStateException();
                     }

                     return false;
                  }

                  counter.value = (1681983829 * counter.value & ~mask) * 948349949;
                  counter.value = 948349949 * (counter.value * 1681983829 | bits);
                  return true;
               }

               // A node of another type under key is replaced by a new int node holding only these
               // bits, so every bit outside the range starts at zero.
               node.unlinkChecked(-885011308);
            }
         } else {
            this.table = new EntryStore(4);
         }

         this.table.put(new FrameCounter(bits), key);
         return true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "fh.c(" + ')');
      }
   }

   /**
    * Same table bit write as the overload above, with the same mask and return rules. A stored 67
    * with shift 2, width 4 and value 5 becomes 67 & ~28 | 20 = 87, and the method returns true.
    */
   boolean setBitsEntry(int key, int value, int shift, int width) {
      int mask = (width == 31?-1:(1 << 1 + width) - 1) ^ (1 << shift) - 1;
      int bits = value << shift & mask;
      if(null != this.table) {
         AudioSource node = this.table.get(key);
         if(null != node) {
            if(node instanceof FrameCounter) {
               FrameCounter counter = (FrameCounter)node;
               if(bits == (counter.value * 1681983829 & mask)) {
                  return false;
               }

               counter.value = (1681983829 * counter.value & ~mask) * 948349949;
               counter.value = 948349949 * (counter.value * 1681983829 | bits);
               return true;
            }

            node.unlinkChecked(-885011308);
         }
      } else {
         this.table = new EntryStore(4);
      }

      this.table.put(new FrameCounter(bits), key);
      return true;
   }

   /**
    * Stores value as key's long and returns false only when an equal long is already there. An
    * existing long node is updated by re-encoding its field, and a node of another type is
    * unlinked and replaced. Zero and negative values are accepted here, unlike the per-slot
    * append.
    */
   boolean setLongEntry(int key, long value) {
      try {
         if(this.table != null) {
            AudioSource node = this.table.get(key);
            if(null != node) {
               if(node instanceof LongNode) {
                  LongNode longNode = (LongNode)node;
                  if(value == longNode.value * 655092922556644469L) {
                     return false;
                  }

                  longNode.value = -7674273887814650915L * value;
                  return true;
               }

               node.unlinkChecked(-885011308);
            }
         } else {
            this.table = new EntryStore(4);
         }

         this.table.put(new LongNode(value), key);
         return true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "fh.g(" + ')');
      }
   }

   /**
    * Same long store as setLongEntry, with no exception wrapper; a replaced int or string node
    * loses its old value instead of being converted.
    */
   boolean putLongEntry(int key, long value) {
      if(this.table != null) {
         AudioSource node = this.table.get(key);
         if(null != node) {
            if(node instanceof LongNode) {
               LongNode longNode = (LongNode)node;
               if(value == longNode.value * 655092922556644469L) {
                  return false;
               }

               longNode.value = -7674273887814650915L * value;
               return true;
            }

            node.unlinkChecked(-885011308);
         }
      } else {
         this.table = new EntryStore(4);
      }

      this.table.put(new LongNode(value), key);
      return true;
   }

   /**
    * Stores value as key's int and returns false only when the decoded field already equals it.
    * Replacing a long or string node discards that value.
    */
   boolean setIntEntry(int key, int value) {
      if(null != this.table) {
         AudioSource node = this.table.get(key);
         if(null != node) {
            if(node instanceof FrameCounter) {
               FrameCounter counter = (FrameCounter)node;
               if(value == counter.value * 1681983829) {
                  return false;
               }

               counter.value = 948349949 * value;
               return true;
            }

            node.unlinkChecked(-885011308);
         }
      } else {
         this.table = new EntryStore(4);
      }

      this.table.put(new FrameCounter(value), key);
      return true;
   }

   /**
    * Applies setStringEntry's rules under check values: null becomes empty and a 120-character
    * value is stored as its first 80 characters, and the method returns false only for an
    * unchanged string.
    */
   boolean setStringEntryChecked(int key, String value, int big) {
      try {
         if(value == null) {
            if(big >= -1025621869) {
               while(true) {
               }
            }

            value = "";
         } else if(value.length() > 80) {
            if(big >= -1025621869) {
               throw new IllegalStateException();
            }

            value = value.substring(0, 80);
         }

         if(null != this.table) {
            if(big >= -1025621869) {
               throw new IllegalStateException();
            }

            AudioSource node = this.table.get(key);
            if(node != null) {
               if(node instanceof CacheNode) {
                  if(big >= -1025621869) {
                     while(true) {
                     }
                  }

                  CacheNode cacheNode = (CacheNode)node;
                  if(cacheNode.value instanceof String) {
                     if(big >= -1025621869) {
                        while(true) {
                        }
                     }

                     if(value.equals(cacheNode.value)) {
                        if(big >= -1025621869) {
                           throw new IllegalStateException();
                        }

                        return false;
                     }

                     cacheNode.unlinkChecked(-885011308);
                     cacheNode.unlinkChecked(-885011308);
                     this.table.put(new CacheNode(value), cacheNode.key * -535558226296878409L);
                     return true;
                  }
               }

               node.unlinkChecked(-885011308);
            }
         } else {
            this.table = new EntryStore(4);
         }

         this.table.put(new CacheNode(value), key);
         return true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "fh.y(" + ')');
      }
   }

   /**
    * Parses a record from stream. The layout is a version byte (1 to 5), a flag byte, two ints, an
    * unsigned short slot count, an unsigned byte extra count, a label, an int from version 4 on, a
    * flagged byte and four single bytes. After these come the slots, the extra slots and, from
    * version 3, the keyed table. Any other version throws with the version number as the message.
    */
   void readFrom(Buffer stream, byte big) {
      try {
         int version = stream.readUnsignedByte((short)11587);
         if(version >= 1) {
            if(big == 1) {
               return;
            }

            if(version <= 5) {
               // Bit 0 enables longs and bit 1 strings. A cleared bit leaves the current flag as
               // it was, but the arrays of any kind whose flag ends false are released.
               int flags = stream.readUnsignedByte((short)6820);
               if((flags & 1) != 0) {
                  if(big == 1) {
                     throw new IllegalStateException();
                  }

                  this.hasLongs = true;
               }

               if(0 != (flags & 2)) {
                  if(big == 1) {
                     throw new IllegalStateException();
                  }

                  this.hasStrings = true;
               }

               if(!this.hasLongs) {
                  this.longValues = null;
                  this.extraLongValues = null;
               }

               if(!this.hasStrings) {
                  this.strings = null;
                  this.extraStrings = null;
               }

               this.serial = -403596577 * stream.readInt(2114810341);
               this.hashSeed = -2133234279 * stream.readInt(1992266065);
               // A zero hashSeed is kept as read; only a nonzero seed from a stream of version 3
               // or lower is adjusted.
               if(version <= 3) {
                  if(big == 1) {
                     return;
                  }

                  if(this.hashSeed * 764909225 != 0) {
                     if(big == 1) {
                        throw new IllegalStateException();
                     }

                     this.hashSeed += 1818077344;
                  }
               }

               this.count = 39073949 * stream.readUnsignedShort((byte)-12);
               this.extraCount = stream.readUnsignedByte((short)31892) * 895400889;
               this.label = stream.readString(-1070219820);
               // The version 4 int is read only to keep later fields in step; its value is
               // discarded.
               if(version >= 4) {
                  stream.readInt(2123329117);
               }

               // Only a byte of exactly 1 makes flagged true; 0, 2 or 255 all read as false.
               this.flagged = stream.readUnsignedByte((short)9232) == 1;
               this.mode = stream.readByte(1407302713);
               this.kind = stream.readByte(-1854268081);
               this.group = stream.readByte(1426145919);
               this.level = stream.readByte(-791467961);
               // Existing arrays are reused when they are at least count long and replaced only
               // when shorter, so arrays can stay longer than count with old entries past it.
               if(this.count * 1537478069 > 0) {
                  if(big == 1) {
                     return;
                  }

                  if(this.hasLongs) {
                     if(big == 1) {
                        while(true) {
                        }
                     }

                     if(null != this.longValues) {
                        if(big == 1) {
                           throw new IllegalStateException();
                        }

                        if(this.longValues.length < 1537478069 * this.count) {
                           if(big == 1) {
                              throw new IllegalStateException();
                           }

                           this.longValues = new long[1537478069 * this.count];
                        }
                     } else {
                        this.longValues = new long[1537478069 * this.count];
                     }
                  }

                  if(this.hasStrings) {
                     if(big == 1) {
                        throw new IllegalStateException();
                     }

                     if(null != this.strings) {
                        if(big == 1) {
                           throw new IllegalStateException();
                        }

                        if(this.strings.length < 1537478069 * this.count) {
                           this.strings = new String[1537478069 * this.count];
                        }
                     } else {
                        this.strings = new String[1537478069 * this.count];
                     }
                  }

                  if(null != this.marks) {
                     if(big == 1) {
                        while(true) {
                        }
                     }

                     if(this.marks.length < this.count * 1537478069) {
                        this.marks = new byte[1537478069 * this.count];
                     }
                  } else {
                     this.marks = new byte[1537478069 * this.count];
                  }

                  if(this.packedFlags != null) {
                     if(big == 1) {
                        throw new IllegalStateException();
                     }

                     if(this.packedFlags.length < this.count * 1537478069) {
                        this.packedFlags = new int[1537478069 * this.count];
                     }
                  } else {
                     this.packedFlags = new int[1537478069 * this.count];
                  }

                  if(null != this.keyHashes) {
                     if(big == 1) {
                        throw new IllegalStateException();
                     }

                     if(this.keyHashes.length < this.count * 1537478069) {
                        this.keyHashes = new int[1537478069 * this.count];
                     }
                  } else {
                     this.keyHashes = new int[1537478069 * this.count];
                  }

                  // Each slot's fields sit together in the stream in the order long, string, mark,
                  // packed int, key, with the long and string present only when their flags are
                  // set. Streams below version 2 carry no packed int, so those entries keep what
                  // the array held; below version 5 every key is zero.
                  for(int slot = 0; slot < 1537478069 * this.count; ++slot) {
                     if(big == 1) {
                        return;
                     }

                     if(this.hasLongs) {
                        if(big == 1) {
                           while(true) {
                           }
                        }

                        this.longValues[slot] = stream.readLong((byte)-54);
                     }

                     if(this.hasStrings) {
                        if(big == 1) {
                           return;
                        }

                        this.strings[slot] = stream.readText(-1183176118);
                     }

                     this.marks[slot] = stream.readByte(361099531);
                     if(version >= 2) {
                        this.packedFlags[slot] = stream.readInt(2055640532);
                     }

                     if(version >= 5) {
                        if(big == 1) {
                           return;
                        }

                        this.keyHashes[slot] = stream.readUnsignedShort((byte)46);
                     } else {
                        this.keyHashes[slot] = 0;
                     }
                  }

                  // Marks come straight from the stream, so the scan runs afterwards to set
                  // firstMarked and lastMarked and to overwrite the winner's mark with MARK_FIRST.
                  this.updateMarkers(-1573068059);
               }

               // Each extra slot holds only a long and a string as the flags allow, read in that
               // order, with no mark, bits or key.
               if(889379465 * this.extraCount > 0) {
                  if(big == 1) {
                     throw new IllegalStateException();
                  }

                  if(this.hasLongs) {
                     if(big == 1) {
                        return;
                     }

                     if(null != this.extraLongValues) {
                        if(big == 1) {
                           throw new IllegalStateException();
                        }

                        if(this.extraLongValues.length < 889379465 * this.extraCount) {
                           this.extraLongValues = new long[889379465 * this.extraCount];
                        }
                     } else {
                        this.extraLongValues = new long[889379465 * this.extraCount];
                     }
                  }

                  if(this.hasStrings) {
                     if(big == 1) {
                        while(true) {
                        }
                     }

                     if(this.extraStrings != null) {
                        if(big == 1) {
                           while(true) {
                           }
                        }

                        if(this.extraStrings.length < this.extraCount * 889379465) {
                           this.extraStrings = new String[this.extraCount * 889379465];
                        }
                     } else {
                        this.extraStrings = new String[this.extraCount * 889379465];
                     }
                  }

                  for(int slot = 0; slot < this.extraCount * 889379465; ++slot) {
                     if(this.hasLongs) {
                        if(big == 1) {
                           throw new IllegalStateException();
                        }

                        this.extraLongValues[slot] = stream.readLong((byte)-49);
                     }

                     if(this.hasStrings) {
                        if(big == 1) {
                           while(true) {
                           }
                        }

                        this.extraStrings[slot] = stream.readText(-850665779);
                     }
                  }
               }

               if(version >= 3) {
                  if(big == 1) {
                     throw new IllegalStateException();
                  }

                  // The table is rebuilt only for a positive entry count; a count of zero leaves
                  // any existing table in place.
                  int entries = stream.readUnsignedShort((byte)40);
                  if(entries > 0) {
                     int buckets;
                     if(entries < 16) {
                        if(big == 1) {
                           return;
                        }

                        // Under 16 entries the bucket count comes from BitUtils.nextPowerOfTwo;
                        // from 16 entries on it stays 16 however many follow.
                        buckets = BitUtils.nextPowerOfTwo(entries, (byte)58);
                     } else {
                        buckets = 16;
                     }

                     this.table = new EntryStore(buckets);

                     while(entries-- > 0) {
                        // low 30 bits hold the key, the top two bits the value type
                        int header = stream.readInt(2023973700);
                        int key = 1073741823 & header;
                        // Type 3 reads no payload and stores nothing, so the next header follows
                        // directly in the stream.
                        int type = header >>> 30;
                        if(0 == type) {
                           int intValue = stream.readInt(2095366634);
                           this.table.put(new FrameCounter(intValue), key);
                        } else if(type == 1) {
                           if(big == 1) {
                              throw new IllegalStateException();
                           }

                           long longValue = stream.readLong((byte)-105);
                           this.table.put(new LongNode(longValue), key);
                        } else if(type == 2) {
                           if(big == 1) {
                              return;
                           }

                           String stringValue = stream.readString(-700215895);
                           this.table.put(new CacheNode(stringValue), key);
                        }
                     }
                  }
               }

               return;
            }

            if(big == 1) {
               return;
            }
         }

         throw new RuntimeException("" + version);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "fh.p(" + ')');
      }
   }

   /**
    * Writes value into bits shift..width of slot index's packed int, returning index when the bits
    * changed and -1 when they already matched. Bits outside the range are kept. With shift 0 and
    * width 7 the mask is 255, so a value of 300 stores 300 & 255 = 44.
    */
   int writeBits(int index, int value, int shift, int width, int arg) {
      try {
         int lowMask = (1 << shift) - 1;
         int highMask;
         if(width == 31) {
            if(arg != -1681080498) {
               throw new IllegalStateException();
            }

            highMask = -1;
         } else {
            highMask = (1 << width + 1) - 1;
         }

         int mask = highMask ^ lowMask;
         int bits = value << shift & mask;
         int current = this.packedFlags[index];
         if(bits == (current & mask)) {
            if(arg != -1681080498) {
               throw new IllegalStateException();
            } else {
               return -1;
            }
         } else {
            this.packedFlags[index] = current & ~mask | bits;
            return index;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "fh.u(" + ')');
      }
   }

   /**
    * Same long lookup as getLongValue; each call returns a new Long, so results must be compared
    * with equals, not ==.
    */
   public Long getLongEntry(int key) {
      if(null == this.table) {
         return null;
      } else {
         AudioSource node = this.table.get(key);
         return null != node && node instanceof LongNode?new Long(655092922556644469L * ((LongNode)node).value):null;
      }
   }

   /**
    * Returns key's string, or null. Strings stored by the setters are non-null and at most 80
    * characters, while strings loaded from the stream are kept as read.
    */
   public String getStringValue(int key) {
      if(null == this.table) {
         return null;
      } else {
         AudioSource node = this.table.get(key);
         return null != node && node instanceof CacheNode?(String)((CacheNode)node).value:null;
      }
   }

   /**
    * Same string lookup as getStringValue; an empty result may come from a setter call given null,
    * since the setters store null as the empty string.
    */
   public String findString(int key) {
      if(null == this.table) {
         return null;
      } else {
         AudioSource node = this.table.get(key);
         return null != node && node instanceof CacheNode?(String)((CacheNode)node).value:null;
      }
   }

   /**
    * Checked form of the string lookup: key's string, or null for a missing table, a missing key
    * or a node that is not a CacheNode.
    */
   public String fetchString(int key, int big) {
      try {
         if(null == this.table) {
            if(big != 1512269853) {
               throw new IllegalStateException();
            }

            return null;
         } else {
            AudioSource node = this.table.get(key);
            if(null != node) {
               if(big != 1512269853) {
                  throw new IllegalStateException();
               }

               if(node instanceof CacheNode) {
                  return (String)((CacheNode)node).value;
               }

               if(big != 1512269853) {
                  while(true) {
                     ;
                  }
               }
            }

            return null;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "fh.n(" + ')');
      }
   }

   /**
    * Returns key's decoded int in a new Integer, or null when the table, the key or an int node is
    * absent.
    */
   public Integer getIntValue(int key) {
      if(null == this.table) {
         return null;
      } else {
         AudioSource node = this.table.get(key);
         return null != node && node instanceof FrameCounter?new Integer(1681983829 * ((FrameCounter)node).value):null;
      }
   }

   /**
    * Same int lookup as getIntValue; a long or string stored under key gives null rather than a
    * converted value.
    */
   public Integer findIntEntry(int key) {
      if(null == this.table) {
         return null;
      } else {
         AudioSource node = this.table.get(key);
         return null != node && node instanceof FrameCounter?new Integer(1681983829 * ((FrameCounter)node).value):null;
      }
   }

   /**
    * Shares the cached order with getSortedIndexes and buildSortedIndexes, so whichever runs first
    * after a change builds it for all three.
    */
   public int[] sortedIndexView() {
      if(null == this.sortedOrder) {
         String[] names = new String[1537478069 * this.count];
         this.sortedOrder = new int[this.count * 1537478069];

         for(int slot = 0; slot < this.count * 1537478069; ++slot) {
            names[slot] = this.strings[slot];
            this.sortedOrder[slot] = slot;
         }

         Definition.sortByKeys(names, this.sortedOrder, 563110901);
      }

      return this.sortedOrder;
   }

   /**
    * Same range read as getBitField; shift 0 with width 0 returns just bit 0 of the slot's packed
    * int.
    */
   public int readBitField(int index, int shift, int width) {
      int mask = 31 == width?-1:(1 << width + 1) - 1;
      return (this.packedFlags[index] & mask) >>> shift;
   }

   /**
    * Same range read as getBitField; shift equal to width returns that one bit, 0 or 1.
    */
   public int readBitRange(int index, int shift, int width) {
      int mask = 31 == width?-1:(1 << width + 1) - 1;
      return (this.packedFlags[index] & mask) >>> shift;
   }

   /**
    * Same range read as getBitField; with width 31 and shift 0 it returns the whole packed int
    * unchanged.
    */
   public int readMaskedField(int index, int shift, int width) {
      int mask = 31 == width?-1:(1 << width + 1) - 1;
      return (this.packedFlags[index] & mask) >>> shift;
   }

   /**
    * Same string lookup as getStringValue, returning null whenever the node under key is not a
    * CacheNode.
    */
   public String getStringEntry(int key) {
      if(null == this.table) {
         return null;
      } else {
         AudioSource node = this.table.get(key);
         return null != node && node instanceof CacheNode?(String)((CacheNode)node).value:null;
      }
   }

   /**
    * Same int lookup as getIntValue, returning null when key holds a long or a string.
    */
   public Integer getIntEntryOrNull(int key) {
      if(null == this.table) {
         return null;
      } else {
         AudioSource node = this.table.get(key);
         return null != node && node instanceof FrameCounter?new Integer(1681983829 * ((FrameCounter)node).value):null;
      }
   }

   /**
    * Reallocates the per-slot arrays to capacity and copies the first count entries. The long and
    * string arrays are touched only when their flags are set; marks, packedFlags and keyHashes
    * always are. In each copy call the source argument is read before the field is assigned, so
    * the old array is copied into the new one. Capacity must be at least count.
    */
   void ensureCapacity(int capacity, int big) {
      try {
         if(this.hasLongs) {
            if(this.longValues != null) {
               if(big >= 1610906879) {
                  return;
               }

               ArrayUtil.copyLongs(this.longValues, 0, this.longValues = new long[capacity], 0, 1537478069 * this.count);
            } else {
               this.longValues = new long[capacity];
            }
         }

         if(this.hasStrings) {
            if(big >= 1610906879) {
               throw new IllegalStateException();
            }

            if(this.strings != null) {
               if(big >= 1610906879) {
                  while(true) {
                  }
               }

               ArrayUtil.copyStrings(this.strings, 0, this.strings = new String[capacity], 0, this.count * 1537478069);
            } else {
               this.strings = new String[capacity];
            }
         }

         if(this.marks != null) {
            if(big >= 1610906879) {
               while(true) {
               }
            }

            ArrayUtil.copyBytes(this.marks, 0, this.marks = new byte[capacity], 0, this.count * 1537478069);
         } else {
            this.marks = new byte[capacity];
         }

         if(null != this.packedFlags) {
            if(big >= 1610906879) {
               throw new IllegalStateException();
            }

            ArrayUtil.copyInts(this.packedFlags, 0, this.packedFlags = new int[capacity], 0, this.count * 1537478069);
         } else {
            this.packedFlags = new int[capacity];
         }

         if(null != this.keyHashes) {
            if(big >= 1610906879) {
               throw new IllegalStateException();
            }

            ArrayUtil.copyInts(this.keyHashes, 0, this.keyHashes = new int[capacity], 0, 1537478069 * this.count);
         } else {
            this.keyHashes = new int[capacity];
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "fh.h(" + ')');
      }
   }

   /**
    * Clears serial, label and hashSeed and starts both markers empty, then parses the record. The
    * check value 54 is not 1, so readFrom takes its normal path. A version outside 1 to 5 surfaces
    * as a wrapped exception from here.
    */
   public VarStore(Buffer stream) {
      try {
         this.serial = 0;
         this.label = null;
         this.hashSeed = 0;
         this.firstMarked = 1018589903;
         this.lastMarked = 1359021215;
         readFrom(stream, (byte)54);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "fh.<init>(" + ')');
      }
   }

   /**
    * Parses the same stream format as readFrom with no check value and throws for versions outside
    * 1 to 5. Arrays that are already long enough are reused, so calling it on a filled record
    * overwrites the first count slots and leaves any longer tail as it was.
    */
   void readSnapshot(Buffer stream) {
      int version = stream.readUnsignedByte((short)22028);
      if(version >= 1 && version <= 5) {
         int flags = stream.readUnsignedByte((short)15117);
         if((flags & 1) != 0) {
            this.hasLongs = true;
         }

         if(0 != (flags & 2)) {
            this.hasStrings = true;
         }

         if(!this.hasLongs) {
            this.longValues = null;
            this.extraLongValues = null;
         }

         if(!this.hasStrings) {
            this.strings = null;
            this.extraStrings = null;
         }

         this.serial = -403596577 * stream.readInt(2124814596);
         this.hashSeed = -2133234279 * stream.readInt(2114927413);
         // Version 3 or lower with a nonzero seed gets the same fixed adjustment that readFrom
         // applies.
         if(version <= 3 && this.hashSeed * 764909225 != 0) {
            this.hashSeed += 1818077344;
         }

         this.count = 39073949 * stream.readUnsignedShort((byte)17);
         this.extraCount = stream.readUnsignedByte((short)13893) * 895400889;
         this.label = stream.readString(-1639636574);
         if(version >= 4) {
            stream.readInt(2113480589);
         }

         this.flagged = stream.readUnsignedByte((short)9229) == 1;
         this.mode = stream.readByte(-1305343507);
         this.kind = stream.readByte(2086073546);
         this.group = stream.readByte(-1491312796);
         this.level = stream.readByte(343951149);
         if(this.count * 1537478069 > 0) {
            if(this.hasLongs) {
               // Each parallel array is replaced only when it is missing or shorter than the new
               // count.
               if(null == this.longValues || this.longValues.length < 1537478069 * this.count) {
                  this.longValues = new long[1537478069 * this.count];
               }
            }

            if(this.hasStrings) {
               if(null == this.strings || this.strings.length < 1537478069 * this.count) {
                  this.strings = new String[1537478069 * this.count];
               }
            }

            if(null == this.marks || this.marks.length < this.count * 1537478069) {
               this.marks = new byte[1537478069 * this.count];
            }

            if(this.packedFlags == null || this.packedFlags.length < this.count * 1537478069) {
               this.packedFlags = new int[1537478069 * this.count];
            }

            if(null == this.keyHashes || this.keyHashes.length < this.count * 1537478069) {
               this.keyHashes = new int[1537478069 * this.count];
            }

            // Per-slot fields are read in stream order: long, string, mark, then the packed int
            // from version 2 and the key from version 5.
            for(int slot = 0; slot < 1537478069 * this.count; ++slot) {
               if(this.hasLongs) {
                  this.longValues[slot] = stream.readLong((byte)-111);
               }

               if(this.hasStrings) {
                  this.strings[slot] = stream.readText(-532474625);
               }

               this.marks[slot] = stream.readByte(-1410277285);
               if(version >= 2) {
                  this.packedFlags[slot] = stream.readInt(2137619791);
               }

               if(version >= 5) {
                  this.keyHashes[slot] = stream.readUnsignedShort((byte)-66);
               } else {
                  this.keyHashes[slot] = 0;
               }
            }

            // Stream marks are rescanned so the top slot gets MARK_FIRST and a MARK_LAST slot is
            // recorded.
            this.updateMarkers(-1944684735);
         }

         if(889379465 * this.extraCount > 0) {
            if(this.hasLongs) {
               if(null == this.extraLongValues || this.extraLongValues.length < 889379465 * this.extraCount) {
                  this.extraLongValues = new long[889379465 * this.extraCount];
               }
            }

            if(this.hasStrings) {
               if(this.extraStrings == null || this.extraStrings.length < this.extraCount * 889379465) {
                  this.extraStrings = new String[this.extraCount * 889379465];
               }
            }

            for(int slot = 0; slot < this.extraCount * 889379465; ++slot) {
               if(this.hasLongs) {
                  this.extraLongValues[slot] = stream.readLong((byte)-58);
               }

               if(this.hasStrings) {
                  this.extraStrings[slot] = stream.readText(-1308865865);
               }
            }
         }

         if(version >= 3) {
            int entries = stream.readUnsignedShort((byte)35);
            if(entries > 0) {
               // Fewer than 16 entries size the table by nextPowerOfTwo; 16 or more use 16
               // buckets.
               this.table = new EntryStore(entries < 16?BitUtils.nextPowerOfTwo(entries, (byte)20):16);

               while(entries-- > 0) {
                  int header = stream.readInt(1990937940);
                  int key = 1073741823 & header;
                  // The top two header bits choose the node type, and type 3 is read with no
                  // payload and dropped.
                  int type = header >>> 30;
                  if(0 == type) {
                     int intValue = stream.readInt(2119239569);
                     this.table.put(new FrameCounter(intValue), key);
                  } else if(type == 1) {
                     long longValue = stream.readLong((byte)-6);
                     this.table.put(new LongNode(longValue), key);
                  } else if(type == 2) {
                     String stringValue = stream.readString(-1935586513);
                     this.table.put(new CacheNode(stringValue), key);
                  }
               }
            }
         }

      } else {
         throw new RuntimeException("" + version);
      }
   }

   /**
    * Sets slot index's mark and returns index when it changed, -1 otherwise. MARK_FIRST and
    * NO_MARK are refused. The current first slot cannot be remarked unless lastMarked exists with
    * a mark of at least MARK_LAST, which keeps a slot ready to take the top place. A change
    * triggers a full rescan that may move firstMarked elsewhere.
    */
   int setMarkA(int index, byte value) {
      if(value != MARK_FIRST && NO_MARK != value) {
         if(-1327191087 * this.firstMarked == index && (this.lastMarked * -1571493727 == -1 || this.marks[-1571493727 * this.lastMarked] < MARK_LAST)) {
            return -1;
         }

         if(this.marks[index] == value) {
            return -1;
         } else {
            this.marks[index] = value;
            this.updateMarkers(-1697134283);
            return index;
         }
      } else {
         return -1;
      }
   }

   /**
    * Same mark rules as setMarkA: writing 40 onto a slot already marked 40 returns -1 and skips
    * the rescan.
    */
   int setMarkB(int index, byte value) {
      if(value != MARK_FIRST && NO_MARK != value) {
         if(-1327191087 * this.firstMarked == index && (this.lastMarked * -1571493727 == -1 || this.marks[-1571493727 * this.lastMarked] < MARK_LAST)) {
            return -1;
         }

         if(this.marks[index] == value) {
            return -1;
         } else {
            this.marks[index] = value;
            this.updateMarkers(-2011757182);
            return index;
         }
      } else {
         return -1;
      }
   }

   /**
    * Same mark rules as setMarkA; marking a non-first slot above the current first's 126 is
    * impossible, since only 127 is higher and it is refused.
    */
   int setMarkC(int index, byte value) {
      if(value != MARK_FIRST && NO_MARK != value) {
         if(-1327191087 * this.firstMarked == index && (this.lastMarked * -1571493727 == -1 || this.marks[-1571493727 * this.lastMarked] < MARK_LAST)) {
            return -1;
         }

         if(this.marks[index] == value) {
            return -1;
         } else {
            this.marks[index] = value;
            this.updateMarkers(-1740024294);
            return index;
         }
      } else {
         return -1;
      }
   }

   /**
    * Reallocates the per-slot arrays to newSize, copying the first count entries as ensureCapacity
    * does; it leaves the markers and count alone.
    */
   void updateMarkersSized(int newSize) {
      if(this.hasLongs) {
         if(this.longValues != null) {
            ArrayUtil.copyLongs(this.longValues, 0, this.longValues = new long[newSize], 0, 1537478069 * this.count);
         } else {
            this.longValues = new long[newSize];
         }
      }

      if(this.hasStrings) {
         if(this.strings != null) {
            ArrayUtil.copyStrings(this.strings, 0, this.strings = new String[newSize], 0, this.count * 1537478069);
         } else {
            this.strings = new String[newSize];
         }
      }

      if(this.marks != null) {
         ArrayUtil.copyBytes(this.marks, 0, this.marks = new byte[newSize], 0, this.count * 1537478069);
      } else {
         this.marks = new byte[newSize];
      }

      if(null != this.packedFlags) {
         ArrayUtil.copyInts(this.packedFlags, 0, this.packedFlags = new int[newSize], 0, this.count * 1537478069);
      } else {
         this.packedFlags = new int[newSize];
      }

      if(null != this.keyHashes) {
         ArrayUtil.copyInts(this.keyHashes, 0, this.keyHashes = new int[newSize], 0, 1537478069 * this.count);
      } else {
         this.keyHashes = new int[newSize];
      }

   }

   /**
    * Sets slot index's mark under the same rules as setMarkA, returning index on change and -1
    * when the value is MARK_FIRST, NO_MARK, already stored, or would remark the first slot while
    * no slot at MARK_LAST or above is recorded as last.
    */
   int markSlot(int index, byte value, byte arg) {
      try {
         if(value != MARK_FIRST) {
            if(arg <= 0) {
               while(true) {
               }
            }

            if(NO_MARK != value) {
               if(-1327191087 * this.firstMarked == index) {
                  if(arg <= 0) {
                     throw new IllegalStateException();
                  }

                  if(this.lastMarked * -1571493727 == -1) {
                     return -1;
                  }

                  if(arg <= 0) {
                     throw new IllegalStateException();
                  }

                  if(this.marks[-1571493727 * this.lastMarked] < MARK_LAST) {
                     if(arg <= 0) {
                        throw new IllegalStateException();
                     }

                     return -1;
                  }
               }

               if(this.marks[index] == value) {
                  return -1;
               } else {
                  this.marks[index] = value;
                  this.updateMarkers(-1932315913);
                  return index;
               }
            }

            if(arg <= 0) {
               while(true) {
               }
            }
         }

         return -1;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "fh.f(" + ')');
      }
   }

   // Makes the slot with the highest mark the first one and records a slot marked 125 as the last one.
   void updateMarkers(int arg) {
      try {
         if(0 == this.count * 1537478069) {
            if(arg >= -1511128099) {
               return;
            }

            this.firstMarked = 1018589903;
            this.lastMarked = 1359021215;
         } else {
            this.firstMarked = 1018589903;
            this.lastMarked = 1359021215;
            // With marks 0,125,3,126,125, slot 1 becomes best first; slot 3 then beats it, and
            // because slot 1 held MARK_LAST it becomes lastMarked. Slot 4 is skipped because a
            // last slot is already recorded, so firstMarked ends at 3.
            int best = 0;
            byte bestMark = this.marks[0];

            for(int slot = 1; slot < 1537478069 * this.count; ++slot) {
               if(arg >= -1511128099) {
                  throw new IllegalStateException();
               }

               // Strict greater-than keeps ties at the earliest slot, so two slots both marked 50
               // leave the lower index as best.
               if(this.marks[slot] > bestMark) {
                  if(arg >= -1511128099) {
                     throw new IllegalStateException();
                  }

                  if(MARK_LAST == bestMark) {
                     if(arg >= -1511128099) {
                        throw new IllegalStateException();
                     }

                     this.lastMarked = -1359021215 * best;
                  }

                  best = slot;
                  bestMark = this.marks[slot];
               } else if(-1571493727 * this.lastMarked == -1 && this.marks[slot] == MARK_LAST) {
                  if(arg >= -1511128099) {
                     while(true) {
                     }
                  }

                  // A MARK_LAST slot that never wins is recorded only while lastMarked still reads
                  // -1, so the earliest such slot is kept.
                  this.lastMarked = slot * -1359021215;
               }
            }

            this.firstMarked = -1018589903 * best;
            if(-1 != this.firstMarked * -1327191087) {
               if(arg >= -1511128099) {
                  return;
               }

               // Overwriting the winner with MARK_FIRST keeps it on top in later scans unless a
               // slot holds 127.
               this.marks[-1327191087 * this.firstMarked] = MARK_FIRST;
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "fh.k(" + ')');
      }
   }

   void rebuildMarkIndexes() {
      // Runs the same scan as updateMarkers with no check value. With three slots all marked 125,
      // slot 0 stays best and slot 1 becomes lastMarked.
      if(0 == this.count * 1537478069) {
         this.firstMarked = 1018589903;
         this.lastMarked = 1359021215;
         return;
      }

      this.firstMarked = 1018589903;
      this.lastMarked = 1359021215;
      int best = 0;
      byte bestMark = this.marks[0];

      for(int slot = 1; slot < 1537478069 * this.count; ++slot) {
         if(this.marks[slot] > bestMark) {
            if(MARK_LAST == bestMark) {
               this.lastMarked = -1359021215 * best;
            }

            best = slot;
            bestMark = this.marks[slot];
         } else if(-1571493727 * this.lastMarked == -1 && this.marks[slot] == MARK_LAST) {
            this.lastMarked = -1359021215 * slot;
         }
      }

      this.firstMarked = -1018589903 * best;
      if(-1 != this.firstMarked * -1327191087) {
         this.marks[-1327191087 * this.firstMarked] = MARK_FIRST;
      }

   }

   void recomputeMarks() {
      // Runs the same scan as updateMarkers. With marks 5,125,7, slot 1 wins and turns into
      // MARK_FIRST, and no last slot is recorded because no other slot holds 125.
      if(0 == this.count * 1537478069) {
         this.firstMarked = 1018589903;
         this.lastMarked = 1359021215;
         return;
      }

      this.firstMarked = 1018589903;
      this.lastMarked = 1359021215;
      int best = 0;
      byte bestMark = this.marks[0];

      for(int slot = 1; slot < 1537478069 * this.count; ++slot) {
         if(this.marks[slot] > bestMark) {
            if(MARK_LAST == bestMark) {
               this.lastMarked = -1359021215 * best;
            }

            best = slot;
            bestMark = this.marks[slot];
         } else if(-1571493727 * this.lastMarked == -1 && this.marks[slot] == MARK_LAST) {
            this.lastMarked = -1359021215 * slot;
         }
      }

      this.firstMarked = -1018589903 * best;
      if(-1 != this.firstMarked * -1327191087) {
         this.marks[-1327191087 * this.firstMarked] = MARK_FIRST;
      }

   }

   /**
    * Reallocates the extra long and string arrays to newSize and copies the first extraCount
    * entries; only kinds enabled by the flags are touched.
    */
   void resizeExtra(int newSize) {
      if(this.hasLongs) {
         if(null != this.extraLongValues) {
            ArrayUtil.copyLongs(this.extraLongValues, 0, this.extraLongValues = new long[newSize], 0, 889379465 * this.extraCount);
         } else {
            this.extraLongValues = new long[newSize];
         }
      }

      if(this.hasStrings) {
         if(null != this.extraStrings) {
            ArrayUtil.copyStrings(this.extraStrings, 0, this.extraStrings = new String[newSize], 0, this.extraCount * 889379465);
         } else {
            this.extraStrings = new String[newSize];
         }
      }

   }

   /**
    * Reallocates the extra arrays to size under a check value, copying the first extraCount
    * entries; size must be at least extraCount.
    */
   void growExtra(int size, byte arg) {
      try {
         if(this.hasLongs) {
            if(arg >= 1) {
               while(true) {
               }
            }

            if(null != this.extraLongValues) {
               if(arg >= 1) {
                  throw new IllegalStateException();
               }

               ArrayUtil.copyLongs(this.extraLongValues, 0, this.extraLongValues = new long[size], 0, 889379465 * this.extraCount);
            } else {
               this.extraLongValues = new long[size];
            }
         }

         if(this.hasStrings) {
            if(null != this.extraStrings) {
               if(arg >= 1) {
                  return;
               }

               ArrayUtil.copyStrings(this.extraStrings, 0, this.extraStrings = new String[size], 0, this.extraCount * 889379465);
            } else {
               this.extraStrings = new String[size];
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "fh.e(" + ')');
      }
   }

   /**
    * Appends an extra slot under appendEntry's kind rules: a positive long exactly when hasLongs,
    * and a non-empty string exactly when hasStrings. Extra slots carry no mark, bits or key, so
    * the markers and the cached name order are left alone.
    */
   void appendExtra(long longValue, String value, int arg) {
      try {
         if(null != value && value.length() == 0) {
            if(arg != 16711680) {
               while(true) {
               }
            }

            value = null;
         }

         boolean isLong;
         if(longValue > 0L) {
            if(arg != 16711680) {
               return;
            }

            isLong = true;
         } else {
            isLong = false;
         }

         if(isLong != this.hasLongs) {
            throw new RuntimeException("");
         }

         boolean isString;
         if(null != value) {
            if(arg != 16711680) {
               throw new IllegalStateException();
            }

            isString = true;
         } else {
            isString = false;
         }

         if(isString != this.hasStrings) {
            if(arg != 16711680) {
               throw new IllegalStateException();
            }

            throw new RuntimeException("");
         }

         grow: {
            if(longValue > 0L) {
               if(arg != 16711680) {
                  return;
               }

               // A missing or full long array grows both extra arrays by GROW_STEP, so extraCount
               // 5 with length 5 becomes length 10.
               if(this.extraLongValues == null || this.extraCount * 889379465 >= this.extraLongValues.length) {
                  this.growExtra(889379465 * this.extraCount + GROW_STEP, (byte)-81);
                  break grow;
               }

               if(arg != 16711680) {
                  return;
               }
            }

            if(null != value) {
               if(arg != 16711680) {
                  while(true) {
                  }
               }

               if(this.extraStrings != null) {
                  if(arg != 16711680) {
                     throw new IllegalStateException();
                  }

                  if(this.extraCount * 889379465 >= this.extraStrings.length) {
                     if(arg != 16711680) {
                        throw new IllegalStateException();
                     }

                     this.growExtra(889379465 * this.extraCount + GROW_STEP, (byte)-81);
                  }
               } else {
                  this.growExtra(889379465 * this.extraCount + GROW_STEP, (byte)-81);
               }
            }
         }

         if(null != this.extraLongValues) {
            if(arg != 16711680) {
               while(true) {
               }
            }

            this.extraLongValues[889379465 * this.extraCount] = longValue;
         }

         if(this.extraStrings != null) {
            if(arg != 16711680) {
               throw new IllegalStateException();
            }

            this.extraStrings[extraCount * 889379465] = value;
         }

         // The count rises only after both arrays are written, so a failed write leaves it
         // unchanged.
         this.extraCount += 895400889;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "fh.b(" + ')');
      }
   }

   /**
    * Removes extra slot index by moving later entries left. The count drops first so extraCount -
    * index is the number moved: count 4 with index 1 moves entries 2 and 3. Removing the only
    * entry releases both arrays. Index must lie in 0..extraCount-1, as the method does not test
    * it.
    */
   void removeExtra(int index, int arg) {
      try {
         this.extraCount -= 895400889;
         if(0 == 889379465 * this.extraCount) {
            if(arg <= -1181661991) {
               throw new IllegalStateException();
            }

            this.extraLongValues = null;
            this.extraStrings = null;
         } else {
            if(null != this.extraLongValues) {
               if(arg <= -1181661991) {
                  throw new IllegalStateException();
               }

               ArrayUtil.copyLongs(this.extraLongValues, 1 + index, this.extraLongValues, index, 889379465 * this.extraCount - index);
            }

            if(this.extraStrings != null) {
               ArrayUtil.copyStrings(this.extraStrings, index + 1, this.extraStrings, index, 889379465 * this.extraCount - index);
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "fh.q(" + ')');
      }
   }

   /**
    * Same extra removal as removeExtra without a check value; extraCount 3 with index 2 moves
    * nothing and just shortens the list.
    */
   void dropExtra(int index) {
      this.extraCount -= 895400889;
      if(0 == 889379465 * this.extraCount) {
         this.extraLongValues = null;
         this.extraStrings = null;
      } else {
         if(null != this.extraLongValues) {
            ArrayUtil.copyLongs(this.extraLongValues, 1 + index, this.extraLongValues, index, 889379465 * this.extraCount - index);
         }

         if(this.extraStrings != null) {
            ArrayUtil.copyStrings(this.extraStrings, index + 1, this.extraStrings, index, 889379465 * this.extraCount - index);
         }
      }

   }

   /**
    * Same extra removal as removeExtra; after the only entry goes, both extra arrays are null and
    * the next appendExtra allocates GROW_STEP slots.
    */
   void dropExtraB(int index) {
      this.extraCount -= 895400889;
      if(0 == 889379465 * this.extraCount) {
         this.extraLongValues = null;
         this.extraStrings = null;
      } else {
         if(null != this.extraLongValues) {
            ArrayUtil.copyLongs(this.extraLongValues, 1 + index, this.extraLongValues, index, 889379465 * this.extraCount - index);
         }

         if(this.extraStrings != null) {
            ArrayUtil.copyStrings(this.extraStrings, index + 1, this.extraStrings, index, 889379465 * this.extraCount - index);
         }
      }

   }

   /**
    * Same extra removal as removeExtra; index 0 moves every remaining entry down one.
    */
   void dropExtraC(int index) {
      this.extraCount -= 895400889;
      if(0 == 889379465 * this.extraCount) {
         this.extraLongValues = null;
         this.extraStrings = null;
      } else {
         if(null != this.extraLongValues) {
            ArrayUtil.copyLongs(this.extraLongValues, 1 + index, this.extraLongValues, index, 889379465 * this.extraCount - index);
         }

         if(this.extraStrings != null) {
            ArrayUtil.copyStrings(this.extraStrings, index + 1, this.extraStrings, index, 889379465 * this.extraCount - index);
         }
      }

   }

   /**
    * Removes main slot index, throwing when it lies outside 0..count-1. Later slots shift down one
    * in every parallel array and the cached order is dropped. The markers are rescanned only when
    * the removed slot was firstMarked or lastMarked.
    */
   void dropExtraA(int index) {
      if(index >= 0 && index < 1537478069 * this.count) {
         this.count -= 39073949;
         this.sortedOrder = null;
         if(1537478069 * this.count == 0) {
            this.longValues = null;
            this.strings = null;
            this.marks = null;
            this.packedFlags = null;
            this.keyHashes = null;
            this.firstMarked = 1018589903;
            this.lastMarked = 1359021215;
         } else {
            ArrayUtil.copyBytes(this.marks, index + 1, this.marks, index, 1537478069 * this.count - index);
            ArrayUtil.copyInts(this.packedFlags, 1 + index, this.packedFlags, index, 1537478069 * this.count - index);
            ArrayUtil.copyInts(this.keyHashes, 1 + index, this.keyHashes, index, this.count * 1537478069 - index);
            if(this.longValues != null) {
               ArrayUtil.copyLongs(this.longValues, index + 1, this.longValues, index, this.count * 1537478069 - index);
            }

            if(this.strings != null) {
               ArrayUtil.copyStrings(this.strings, 1 + index, this.strings, index, 1537478069 * this.count - index);
            }

            if(this.firstMarked * -1327191087 == index || index == -1571493727 * this.lastMarked) {
               this.updateMarkers(-2119269057);
            }
         }

      } else {
         throw new RuntimeException("");
      }
   }

   /**
    * Removes main slot index as dropExtraA does; with count 3, removing index 0 moves slots 1 and
    * 2 to positions 0 and 1 and leaves count 2.
    */
   void deleteEntry(int index) {
      if(index >= 0 && index < 1537478069 * this.count) {
         this.count -= 39073949;
         this.sortedOrder = null;
         if(1537478069 * this.count == 0) {
            this.longValues = null;
            this.strings = null;
            this.marks = null;
            this.packedFlags = null;
            this.keyHashes = null;
            this.firstMarked = 1018589903;
            this.lastMarked = 1359021215;
         } else {
            ArrayUtil.copyBytes(this.marks, index + 1, this.marks, index, 1537478069 * this.count - index);
            ArrayUtil.copyInts(this.packedFlags, 1 + index, this.packedFlags, index, 1537478069 * this.count - index);
            ArrayUtil.copyInts(this.keyHashes, 1 + index, this.keyHashes, index, this.count * 1537478069 - index);
            if(this.longValues != null) {
               ArrayUtil.copyLongs(this.longValues, index + 1, this.longValues, index, this.count * 1537478069 - index);
            }

            if(this.strings != null) {
               ArrayUtil.copyStrings(this.strings, 1 + index, this.strings, index, 1537478069 * this.count - index);
            }

            if(this.firstMarked * -1327191087 == index || index == -1571493727 * this.lastMarked) {
               this.updateMarkers(-2069362134);
            }
         }

      } else {
         throw new RuntimeException("");
      }
   }

   /**
    * Parses the same stream format as readFrom, with no check value; it throws a RuntimeException
    * carrying the version for anything outside 1 to 5.
    */
   void readSnapshotD(Buffer stream) {
      int version = stream.readUnsignedByte((short)11712);
      if(version >= 1 && version <= 5) {
         int flags = stream.readUnsignedByte((short)26694);
         if((flags & 1) != 0) {
            this.hasLongs = true;
         }

         if(0 != (flags & 2)) {
            this.hasStrings = true;
         }

         if(!this.hasLongs) {
            this.longValues = null;
            this.extraLongValues = null;
         }

         if(!this.hasStrings) {
            this.strings = null;
            this.extraStrings = null;
         }

         this.serial = -403596577 * stream.readInt(2097488897);
         this.hashSeed = -2133234279 * stream.readInt(2044602773);
         // The version 3 or lower seed adjustment applies only to a nonzero seed.
         if(version <= 3 && this.hashSeed * 764909225 != 0) {
            this.hashSeed += 1818077344;
         }

         this.count = 39073949 * stream.readUnsignedShort((byte)-31);
         this.extraCount = stream.readUnsignedByte((short)22838) * 895400889;
         this.label = stream.readString(-1717682251);
         if(version >= 4) {
            stream.readInt(2119672178);
         }

         this.flagged = stream.readUnsignedByte((short)19395) == 1;
         this.mode = stream.readByte(-2077856086);
         this.kind = stream.readByte(1525842086);
         this.group = stream.readByte(-2026824431);
         this.level = stream.readByte(1110511064);
         if(this.count * 1537478069 > 0) {
            if(this.hasLongs) {
               if(null == this.longValues || this.longValues.length < 1537478069 * this.count) {
                  this.longValues = new long[1537478069 * this.count];
               }
            }

            if(this.hasStrings) {
               if(null == this.strings || this.strings.length < 1537478069 * this.count) {
                  this.strings = new String[1537478069 * this.count];
               }
            }

            if(null == this.marks || this.marks.length < this.count * 1537478069) {
               this.marks = new byte[1537478069 * this.count];
            }

            if(this.packedFlags == null || this.packedFlags.length < this.count * 1537478069) {
               this.packedFlags = new int[1537478069 * this.count];
            }

            if(null == this.keyHashes || this.keyHashes.length < this.count * 1537478069) {
               this.keyHashes = new int[1537478069 * this.count];
            }

            // Slot fields are read in the fixed order long, string, mark, packed int, key, each
            // guarded by its flag or version.
            for(int slot = 0; slot < 1537478069 * this.count; ++slot) {
               if(this.hasLongs) {
                  this.longValues[slot] = stream.readLong((byte)-114);
               }

               if(this.hasStrings) {
                  this.strings[slot] = stream.readText(-1899496189);
               }

               this.marks[slot] = stream.readByte(-1650645680);
               if(version >= 2) {
                  this.packedFlags[slot] = stream.readInt(2076571155);
               }

               if(version >= 5) {
                  this.keyHashes[slot] = stream.readUnsignedShort((byte)-106);
               } else {
                  this.keyHashes[slot] = 0;
               }
            }

            this.updateMarkers(-1602037013);
         }

         if(889379465 * this.extraCount > 0) {
            if(this.hasLongs) {
               if(null == this.extraLongValues || this.extraLongValues.length < 889379465 * this.extraCount) {
                  this.extraLongValues = new long[889379465 * this.extraCount];
               }
            }

            if(this.hasStrings) {
               if(this.extraStrings == null || this.extraStrings.length < this.extraCount * 889379465) {
                  this.extraStrings = new String[this.extraCount * 889379465];
               }
            }

            for(int slot = 0; slot < this.extraCount * 889379465; ++slot) {
               if(this.hasLongs) {
                  this.extraLongValues[slot] = stream.readLong((byte)-32);
               }

               if(this.hasStrings) {
                  this.extraStrings[slot] = stream.readText(-1056674113);
               }
            }
         }

         if(version >= 3) {
            int entries = stream.readUnsignedShort((byte)14);
            if(entries > 0) {
               // The table is replaced only when the stream lists at least one entry.
               this.table = new EntryStore(entries < 16?BitUtils.nextPowerOfTwo(entries, (byte)58):16);

               while(entries-- > 0) {
                  int header = stream.readInt(2038401242);
                  int key = 1073741823 & header;
                  int type = header >>> 30;
                  if(0 == type) {
                     int intValue = stream.readInt(2059484488);
                     this.table.put(new FrameCounter(intValue), key);
                  } else if(type == 1) {
                     long longValue = stream.readLong((byte)-36);
                     this.table.put(new LongNode(longValue), key);
                  } else if(type == 2) {
                     String stringValue = stream.readString(-367215394);
                     this.table.put(new CacheNode(stringValue), key);
                  }
               }
            }
         }

      } else {
         throw new RuntimeException("" + version);
      }
   }

   /**
    * Parses the same stream format as readFrom with no check value, reusing arrays that are
    * already long enough.
    */
   void readSnapshotC(Buffer stream) {
      int version = stream.readUnsignedByte((short)10745);
      if(version >= 1 && version <= 5) {
         int flags = stream.readUnsignedByte((short)24804);
         if((flags & 1) != 0) {
            this.hasLongs = true;
         }

         if(0 != (flags & 2)) {
            this.hasStrings = true;
         }

         if(!this.hasLongs) {
            this.longValues = null;
            this.extraLongValues = null;
         }

         if(!this.hasStrings) {
            this.strings = null;
            this.extraStrings = null;
         }

         this.serial = -403596577 * stream.readInt(2089401361);
         this.hashSeed = -2133234279 * stream.readInt(2109568639);
         // The adjustment to a nonzero seed applies only to streams of version 3 or lower.
         if(version <= 3 && this.hashSeed * 764909225 != 0) {
            this.hashSeed += 1818077344;
         }

         this.count = 39073949 * stream.readUnsignedShort((byte)-27);
         this.extraCount = stream.readUnsignedByte((short)15785) * 895400889;
         this.label = stream.readString(-1687172839);
         if(version >= 4) {
            stream.readInt(2103347477);
         }

         this.flagged = stream.readUnsignedByte((short)22114) == 1;
         this.mode = stream.readByte(2046972972);
         this.kind = stream.readByte(621814808);
         this.group = stream.readByte(65390189);
         this.level = stream.readByte(1809956423);
         if(this.count * 1537478069 > 0) {
            if(this.hasLongs) {
               if(null == this.longValues || this.longValues.length < 1537478069 * this.count) {
                  this.longValues = new long[1537478069 * this.count];
               }
            }

            if(this.hasStrings) {
               if(null == this.strings || this.strings.length < 1537478069 * this.count) {
                  this.strings = new String[1537478069 * this.count];
               }
            }

            if(null == this.marks || this.marks.length < this.count * 1537478069) {
               this.marks = new byte[1537478069 * this.count];
            }

            if(this.packedFlags == null || this.packedFlags.length < this.count * 1537478069) {
               this.packedFlags = new int[1537478069 * this.count];
            }

            if(null == this.keyHashes || this.keyHashes.length < this.count * 1537478069) {
               this.keyHashes = new int[1537478069 * this.count];
            }

            for(int slot = 0; slot < 1537478069 * this.count; ++slot) {
               if(this.hasLongs) {
                  this.longValues[slot] = stream.readLong((byte)-44);
               }

               if(this.hasStrings) {
                  this.strings[slot] = stream.readText(-1394595265);
               }

               this.marks[slot] = stream.readByte(-121915923);
               if(version >= 2) {
                  this.packedFlags[slot] = stream.readInt(2097000405);
               }

               if(version >= 5) {
                  this.keyHashes[slot] = stream.readUnsignedShort((byte)-23);
               } else {
                  this.keyHashes[slot] = 0;
               }
            }

            // The rescan runs after all marks are read, since the winner depends on every slot's
            // mark.
            this.updateMarkers(-1797042426);
         }

         if(889379465 * this.extraCount > 0) {
            if(this.hasLongs) {
               if(null == this.extraLongValues || this.extraLongValues.length < 889379465 * this.extraCount) {
                  this.extraLongValues = new long[889379465 * this.extraCount];
               }
            }

            if(this.hasStrings) {
               if(this.extraStrings == null || this.extraStrings.length < this.extraCount * 889379465) {
                  this.extraStrings = new String[this.extraCount * 889379465];
               }
            }

            for(int slot = 0; slot < this.extraCount * 889379465; ++slot) {
               if(this.hasLongs) {
                  this.extraLongValues[slot] = stream.readLong((byte)-16);
               }

               if(this.hasStrings) {
                  this.extraStrings[slot] = stream.readText(-1693109568);
               }
            }
         }

         if(version >= 3) {
            int entries = stream.readUnsignedShort((byte)41);
            if(entries > 0) {
               this.table = new EntryStore(entries < 16?BitUtils.nextPowerOfTwo(entries, (byte)-89):16);

               while(entries-- > 0) {
                  int header = stream.readInt(2123332305);
                  int key = 1073741823 & header;
                  // The top two header bits choose int, long or string; type 3 consumes no
                  // payload.
                  int type = header >>> 30;
                  if(0 == type) {
                     int intValue = stream.readInt(2109819668);
                     this.table.put(new FrameCounter(intValue), key);
                  } else if(type == 1) {
                     long longValue = stream.readLong((byte)-4);
                     this.table.put(new LongNode(longValue), key);
                  } else if(type == 2) {
                     String stringValue = stream.readString(-1268736604);
                     this.table.put(new CacheNode(stringValue), key);
                  }
               }
            }
         }

      } else {
         throw new RuntimeException("" + version);
      }
   }

   /**
    * Parses the same stream format as readFrom with no check value; versions 1 to 5 are accepted
    * and any other throws with the version as the message.
    */
   void loadFrom(Buffer stream) {
      int version = stream.readUnsignedByte((short)18560);
      if(version >= 1 && version <= 5) {
         int flags = stream.readUnsignedByte((short)9835);
         if((flags & 1) != 0) {
            this.hasLongs = true;
         }

         if(0 != (flags & 2)) {
            this.hasStrings = true;
         }

         if(!this.hasLongs) {
            this.longValues = null;
            this.extraLongValues = null;
         }

         if(!this.hasStrings) {
            this.strings = null;
            this.extraStrings = null;
         }

         this.serial = -403596577 * stream.readInt(2115024826);
         this.hashSeed = -2133234279 * stream.readInt(2094893747);
         // Streams of version 3 or lower adjust a nonzero seed; version 4 and 5 seeds are kept as
         // read.
         if(version <= 3 && this.hashSeed * 764909225 != 0) {
            this.hashSeed += 1818077344;
         }

         this.count = 39073949 * stream.readUnsignedShort((byte)24);
         this.extraCount = stream.readUnsignedByte((short)24464) * 895400889;
         this.label = stream.readString(-2099076540);
         if(version >= 4) {
            stream.readInt(2093437599);
         }

         this.flagged = stream.readUnsignedByte((short)29246) == 1;
         this.mode = stream.readByte(-1302046943);
         this.kind = stream.readByte(-1412196312);
         this.group = stream.readByte(-1206184616);
         this.level = stream.readByte(940265747);
         if(this.count * 1537478069 > 0) {
            if(this.hasLongs) {
               if(null == this.longValues || this.longValues.length < 1537478069 * this.count) {
                  this.longValues = new long[1537478069 * this.count];
               }
            }

            if(this.hasStrings) {
               if(null == this.strings || this.strings.length < 1537478069 * this.count) {
                  this.strings = new String[1537478069 * this.count];
               }
            }

            if(null == this.marks || this.marks.length < this.count * 1537478069) {
               this.marks = new byte[1537478069 * this.count];
            }

            if(this.packedFlags == null || this.packedFlags.length < this.count * 1537478069) {
               this.packedFlags = new int[1537478069 * this.count];
            }

            if(null == this.keyHashes || this.keyHashes.length < this.count * 1537478069) {
               this.keyHashes = new int[1537478069 * this.count];
            }

            // Versions 1 and 2 have no key per slot, so every key becomes zero; version 1 also has
            // no packed int.
            for(int slot = 0; slot < 1537478069 * this.count; ++slot) {
               if(this.hasLongs) {
                  this.longValues[slot] = stream.readLong((byte)-14);
               }

               if(this.hasStrings) {
                  this.strings[slot] = stream.readText(-1301176545);
               }

               this.marks[slot] = stream.readByte(-414034171);
               if(version >= 2) {
                  this.packedFlags[slot] = stream.readInt(2079924706);
               }

               if(version >= 5) {
                  this.keyHashes[slot] = stream.readUnsignedShort((byte)-27);
               } else {
                  this.keyHashes[slot] = 0;
               }
            }

            this.updateMarkers(-1704183453);
         }

         if(889379465 * this.extraCount > 0) {
            if(this.hasLongs) {
               if(null == this.extraLongValues || this.extraLongValues.length < 889379465 * this.extraCount) {
                  this.extraLongValues = new long[889379465 * this.extraCount];
               }
            }

            if(this.hasStrings) {
               if(this.extraStrings == null || this.extraStrings.length < this.extraCount * 889379465) {
                  this.extraStrings = new String[this.extraCount * 889379465];
               }
            }

            for(int slot = 0; slot < this.extraCount * 889379465; ++slot) {
               if(this.hasLongs) {
                  this.extraLongValues[slot] = stream.readLong((byte)-43);
               }

               if(this.hasStrings) {
                  this.extraStrings[slot] = stream.readText(-753383126);
               }
            }
         }

         if(version >= 3) {
            int entries = stream.readUnsignedShort((byte)85);
            if(entries > 0) {
               // Under 16 entries size the table with nextPowerOfTwo; 16 or more use 16 buckets.
               this.table = new EntryStore(entries < 16?BitUtils.nextPowerOfTwo(entries, (byte)-40):16);

               while(entries-- > 0) {
                  int header = stream.readInt(2066816016);
                  int key = 1073741823 & header;
                  int type = header >>> 30;
                  if(0 == type) {
                     int intValue = stream.readInt(2007460199);
                     this.table.put(new FrameCounter(intValue), key);
                  } else if(type == 1) {
                     long longValue = stream.readLong((byte)-54);
                     this.table.put(new LongNode(longValue), key);
                  } else if(type == 2) {
                     String stringValue = stream.readString(-1189425345);
                     this.table.put(new CacheNode(stringValue), key);
                  }
               }
            }
         }

      } else {
         throw new RuntimeException("" + version);
      }
   }

   /**
    * Appends a main slot under appendEntry's rules, with no check value. Growth is one condition:
    * grow when a long is given and the long array is missing or full, or a string is given and the
    * string array is missing or full.
    */
   void appendEntryNoCheck(long longValue, String stringVal, int keyHash) {
      if(null != stringVal && stringVal.length() == 0) {
         stringVal = null;
      }

      boolean hasLong = longValue > 0L;
      if(this.hasLongs != hasLong) {
         throw new RuntimeException("");
      } else if(this.hasStrings != (stringVal != null)) {
         throw new RuntimeException("");
      } else {
         if(hasLong && (this.longValues == null || 1537478069 * this.count >= this.longValues.length) || stringVal != null && (null == this.strings || this.count * 1537478069 >= this.strings.length)) {
            this.ensureCapacity(1537478069 * this.count + GROW_STEP, -1881387832);
         }

         if(this.longValues != null) {
            this.longValues[this.count * 1537478069] = longValue;
         }

         if(null != this.strings) {
            this.strings[1537478069 * this.count] = stringVal;
         }

         // Only an append into a record with no first slot takes MARK_FIRST; others start at mark
         // 0.
         if(-1 == this.firstMarked * -1327191087) {
            this.firstMarked = -1383051099 * this.count;
            this.marks[this.count * 1537478069] = MARK_FIRST;
         } else {
            this.marks[1537478069 * this.count] = 0;
         }

         this.packedFlags[this.count * 1537478069] = 0;
         this.keyHashes[this.count * 1537478069] = keyHash;
         this.count += 39073949;
         this.sortedOrder = null;
      }
   }

   /**
    * Same append as appendEntryNoCheck; a slot appended while a first slot exists gets MARK_CLEAR.
    */
   void appendEntryCopy(long longValue, String stringVal, int keyHash) {
      if(null != stringVal && stringVal.length() == 0) {
         stringVal = null;
      }

      boolean hasLong = false;
      if(longValue > 0L) {
         hasLong = true;
      }

      if(this.hasLongs != hasLong) {
         throw new RuntimeException("");
      } else if(this.hasStrings != (stringVal != null)) {
         throw new RuntimeException("");
      } else {
         if(hasLong && (this.longValues == null || 1537478069 * this.count >= this.longValues.length) || stringVal != null && (null == this.strings || this.count * 1537478069 >= this.strings.length)) {
            this.ensureCapacity(this.count * 1537478069 + GROW_STEP, 1084900987);
         }

         if(this.longValues != null) {
            this.longValues[this.count * 1537478069] = longValue;
         }

         if(null != this.strings) {
            this.strings[this.count * 1537478069] = stringVal;
         }

         if(-1 == -1327191087 * this.firstMarked) {
            this.firstMarked = -1383051099 * this.count;
            this.marks[this.count * 1537478069] = MARK_FIRST;
         } else {
            this.marks[1537478069 * this.count] = MARK_CLEAR;
         }

         this.packedFlags[this.count * 1537478069] = 0;
         this.keyHashes[1537478069 * this.count] = keyHash;
         this.count += 39073949;
         this.sortedOrder = null;
      }
   }

   /**
    * Writes bits shift..width of slot slotIndex's packed int, returning slotIndex on change and -1
    * when unchanged. With width 31 and shift 16 the mask is 0xFFFF0000, so value 3 stores 3 << 16
    * in the upper half and keeps the lower 16 bits.
    */
   int setBitsEntryAlt(int slotIndex, int valueBits, int bitShift, int bitWidth) {
      int bitMask = (bitWidth == 31?-1:(1 << bitWidth + 1) - 1) ^ (1 << bitShift) - 1;
      int shiftedBits = (valueBits << bitShift) & bitMask;
      int current = this.packedFlags[slotIndex];
      if(shiftedBits == (current & bitMask)) {
         return -1;
      } else {
         this.packedFlags[slotIndex] = current & ~bitMask | shiftedBits;
         return slotIndex;
      }
   }

   /**
    * Same slot bit write as setBitsEntryAlt; writing 0 with shift 0 and width 31 clears the whole
    * packed int and returns -1 only if it was already 0.
    */
   int writeBitsB(int slotIndex, int valueBits, int bitShift, int bitWidth) {
      int bitMask = (bitWidth == 31?-1:(1 << bitWidth + 1) - 1) ^ (1 << bitShift) - 1;
      int shiftedBits = (valueBits << bitShift) & bitMask;
      int current = this.packedFlags[slotIndex];
      if(shiftedBits == (current & bitMask)) {
         return -1;
      } else {
         this.packedFlags[slotIndex] = current & ~bitMask | shiftedBits;
         return slotIndex;
      }
   }

   /**
    * Same slot bit write as setBitsEntryAlt; with shift 1 and width 1 only bit 1 changes, so value
    * 1 on a stored 0 gives 2.
    */
   int storeBits(int slotIndex, int valueBits, int bitShift, int bitWidth) {
      int bitMask = (bitWidth == 31?-1:(1 << bitWidth + 1) - 1) ^ (1 << bitShift) - 1;
      int shiftedBits = (valueBits << bitShift) & bitMask;
      int current = this.packedFlags[slotIndex];
      if(shiftedBits == (current & bitMask)) {
         return -1;
      } else {
         this.packedFlags[slotIndex] = current & ~bitMask | shiftedBits;
         return slotIndex;
      }
   }

   /**
    * Stores value as the int under slot in the table and returns false only when the decoded field
    * already equals it; a long or string node under the same key is unlinked and replaced.
    */
   boolean setIntEntryChecked(int slot, int value, int kind) {
      try {
         if(null != this.table) {
            if(kind != 224719025) {
               throw new IllegalStateException();
            }

            AudioSource node = this.table.get(slot);
            if(null != node) {
               if(kind != 224719025) {
                  throw new IllegalStateException();
               }

               if(node instanceof FrameCounter) {
                  FrameCounter counter = (FrameCounter)node;
                  if(value == counter.value * 1681983829) {
                     if(kind != 224719025) {
                        while(true) {
                           ;
                        }
                     }

                     return false;
                  }

                  counter.value = 948349949 * value;
                  return true;
               }

               node.unlinkChecked(-885011308);
            }
         } else {
            this.table = new EntryStore(4);
         }

         this.table.put(new FrameCounter(value), slot);
         return true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "fh.i(" + ')');
      }
   }

   /**
    * Same int store as setIntEntryChecked with no check value; the first call on a record with no
    * table creates one with four buckets.
    */
   boolean setIntEntryPlain(int slot, int value) {
      if(null != this.table) {
         AudioSource node = this.table.get(slot);
         if(null != node) {
            if(node instanceof FrameCounter) {
               FrameCounter counter = (FrameCounter)node;
               if(value == counter.value * 1681983829) {
                  return false;
               }

               counter.value = 948349949 * value;
               return true;
            }

            node.unlinkChecked(-885011308);
         }
      } else {
         this.table = new EntryStore(4);
      }

      this.table.put(new FrameCounter(value), slot);
      return true;
   }

   /**
    * Pops one string from the script's string stack and queues it on the game connection as a
    * type101 packet holding a byte of the text length plus one, then the string. The stack pointer
    * is stored encoded, so the compound decrement both pops and yields the index of the popped
    * entry.
    */
   static final void sendStringPacket(ScriptState state, int arg) {
      try {
         String text = (String)state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241];
         CachedNode packet = PacketFactory.createPacket(ObjectTypeTable.type101, client.gameConnection.cipher, -1281803309);
         packet.data.writeByte(text.length() + 1, (byte)-88);
         packet.data.writeString(text, (byte)48);
         client.gameConnection.queuePacket(packet, 1377553510);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "fh.tk(" + ')');
      }
   }

   /**
    * Pops an int from the int stack and pushes SceneRowRenderer.colorTag's string for it; the
    * incremented pointer minus one is the slot just claimed.
    */
   static final void pushIntAsString(ScriptState state, int arg) {
      try {
         int value = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
         state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = SceneRowRenderer.colorTag(value, 1526999546);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "fh.aad(" + ')');
      }
   }

   /**
    * Moves the string pointer down and reads three consecutive strings from the new position, then
    * pops an int that counts as enabled only when it equals 1. The four values go to
    * ContainerRegistry.register with a fixed true after them.
    */
   static final void invokeStringScript(ScriptState state, int arg) {
      try {
         state.objectStackPointer -= -1035680341;
         String first = (String)state.stringStack[state.objectStackPointer * 745023241];
         String second = (String)state.stringStack[1 + state.objectStackPointer * 745023241];
         String third = (String)state.stringStack[state.objectStackPointer * 745023241 + 2];
         boolean enabled;
         if(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099] == 1) {
            if(arg != 482306391) {
               while(true) {
                  ;
               }
            }

            enabled = true;
         } else {
            enabled = false;
         }

         ContainerRegistry.register(first, second, third, enabled, true, -2002863798);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "fh.ago(" + ')');
      }
   }

   /**
    * Empties client.menuEntryList by taking entries until take returns null and trimming each one.
    * It then refreshes each plane in a mode-dependent order.
    */
   static final void resetSlots(int arg) {
       try {
           for (PooledMesh mesh = (PooledMesh)client.menuEntryList.take((byte)-32); null != mesh; mesh = (PooledMesh)client.menuEntryList.take((byte)-80)) {
               if (arg >= 928873970) {
                  throw new IllegalStateException();
              }

              ByteCodec.trimQueue(mesh, 785270714);
           }

           // Planes 0 through 3 inclusive, so each loop runs four times.
           int firstPlane = 0;
           int lastPlane = 3;
           // In the decoded game mode 3, each plane is only updated before the alternate
           // positions; any other mode also rebuilds priorities, collision data and sorted lists.
           if (client.gameMode * 1249333793 == 3) {
               if (arg >= 928873970) {
                  while(true) {
                 }
              }

              for (int plane = firstPlane; plane <= lastPlane; ++plane) {
                 if (arg >= 928873970) {
                      while(true) {
                     }
                  }

                 client.updatePlane(plane);
               }

               client.updateAltPositions();
           } else {
               client.updateEntityPriorities();

               for (int plane = firstPlane; plane <= lastPlane; ++plane) {
                   if (arg >= 928873970) {
                      while(true) {
                         ;
                     }
                  }

                  // Flags are cleared before each plane's collision map is built, so a plane's map
                  // does not start from the previous plane's flags; the plane update then follows.
                  client.clearCollisionFlags();
                  client.buildCollisionMap(plane);
                  client.updatePlane(plane);
               }

               client.buildSortedLists();
               client.updateAltPositions();
           }

       } catch (RuntimeException ex) {
          throw ExceptionWrapper.wrapException(ex, "fh.iu(" + ')');
       }
   }

   static int changes;
}
