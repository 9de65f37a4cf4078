/*
 * Holds one definition record decoded from an opcode stream: sprite and model ids, a label and
 * name, five option strings, coordinate pairs with flags, two index-and-limit filters, and a keyed
 * table of int or string params. Decoding starts from the constructor's defaults; decodeAll or
 * decodeLoop then passes each nonzero opcode to decodeOpcode until a zero opcode ends the record.
 * computeBounds and clampBounds fold the pairs into min and max bounds. The isInRange methods test
 * the record against values read through an IntTransform, the loadModel methods build RasterCanvas
 * sprites through cacheHolder, and the param getters read paramTable. Int fields are written and
 * read through fixed multipliers, so new code must use the same multiplier as the existing reads
 * of a field.
 */
package unnamed;

public class GameDefinition {
   /** The element id, read as id * -1532464749. */
   public int id;
   /**
    * Set by opcode 5 through readVarInt. The constructor's 508217687 is -1 times the write
    * multiplier -508217687, so an undecoded record holds -1 here.
    */
   public int baseZoom;
   /**
    * Sprite id from opcode 1. loadModelChecked, loadModelOrNull and loadModelAlt use it when
    * useSecondary is false and read it through -270730285.
    */
   public int modelIndex;
   /**
    * Third of the three unsigned values opcode 23 reads, in the order sizeX, scaleY, sizeZ. It
    * defaults to -1 through its write multiplier.
    */
   public int sizeZ;
   /**
    * Starts at Integer.MIN_VALUE, which an odd multiplier maps to itself, so it reads back as
    * Integer.MIN_VALUE until a tested y coordinate is larger.
    */
   public int maxBoundY;
   /**
    * Secondary index from opcode 20. When it reads other than -1 it takes priority over altIndexA
    * in the isInRange methods and is passed to wrapIndex.
    */
   int altIndexB;
   public int sizeX;
   /**
    * Starts true. Opcode 16 clears it and has no payload bytes.
    */
   public boolean visibleFlag;
   /**
    * Set by opcode 6. Unlike its neighbours it starts at 0, not at -1.
    */
   public int sizeTag;
   /**
    * Lower x bound kept by the bounds methods. It is written through 427000059 and read through
    * -1853715917.
    */
   public int minBoundX;
   public int scaleY;

   /**
    * Flat coordinate pairs from opcode 15: entry 2k is the x and entry 2k+1 is the y of pair k,
    * each a signed short. It stays null until opcode 15 runs, and both bounds methods then do
    * nothing.
    */
   public int[] boundsData;

   /**
    * Inclusive lower limit for the primary value in the isInRange methods. rangeMaxA is the
    * inclusive upper limit, and opcode 9 sets both.
    */
   int rangeMinA;

   /** Set by bit 1 of opcode 7: the minimap icon walks a few random steps to free tiles nearby. */
   public boolean jitter;
   /**
    * A plain int from opcode 21, stored through -405968699.
    */
   public int brightness;

   /**
    * The int that opcode 15 reads between the coordinate pairs and the subIds list.
    */
   public int boundsSeed;
   /**
    * Supplies the archive and the secondaryCache that every loadModel method dereferences without
    * a null check. Nothing in this class assigns it, so it must be set before any of them runs.
    */
   ResourceCache3 cacheHolder;
   /**
    * Sprite id from opcode 2, used instead of modelIndex when useSecondary is true and read
    * through -1611086123.
    */
   public int altModelId;
   /**
    * Set by opcode 4 through readVarInt. The constructor does not set it, so it stays 0 until
    * decoded.
    */
   public int modelId;
   /**
    * Starts true. Opcode 8 sets it to whether its value equals exactly 1.
    */
   public boolean interactive;

   public int maxBoundX;
   /**
    * String set by opcode 17.
    */
   public String name;
   /**
    * One byte per coordinate pair from opcode 15. Its length equals the pair count, which is half
    * the length of boundsData.
    */
   public byte[] boundsFlags;
   /**
    * Primary index from opcode 9. When it reads other than -1 it wins over rangeMinB and is passed
    * to wrapIndex.
    */
   int rangeMaxB;
   public int offsetZ;
   public int loadPriority;
   /**
    * Five slots, filled by opcodes 10 to 14 as slots 0 to 4. A slot no opcode fills stays null.
    */
   public String[] optionNames;
   public int animation;

   int rangeMinC;
   /**
    * Created by the first opcode 249 and reused by later ones. Keys map to CacheNode entries for
    * strings and FrameCounter entries for ints.
    */
   public EntryStore paramTable;
   int rangeMaxA;
   /**
    * Int set by opcode 22.
    */
   public int clipIndex;
   public int minBoundY;
   public static final int CHOICE_FIRST = 1;
   public static final int CHOICE_SECOND = 2;
   public static final int CHOICE_NONE = 0;

   /**
    * Ints from opcode 15. The array length is read separately from the pair count.
    */
   public int[] subIds;

   /**
    * String set by opcode 3.
    */
   public String label;
   public boolean castShadow;
   public int offsetX;
   int rangeMaxC;

   /**
    * Fallback primary index, passed to combine only when rangeMaxB reads -1. When both read -1,
    * the primary stage accepts without a check.
    */
   int rangeMinB;
   /**
    * Set by opcode 18 from one unsigned byte. loadModel, loadModelByGroup and loadModelFallback
    * use it as the archive group and in their cache key.
    */
   int groupId;
   /**
    * Fallback secondary index, passed to combine only when altIndexB reads -1.
    */
   int altIndexA;

   // Widens the stored bounds so that they enclose every point pair in boundsData.
   void computeBounds() {
      // x and y are handled separately, and on each axis the max test runs only when the min test
      // fails. Example: with min x reading 0 and max x reading 10, the pair (-4, 12) lowers min x
      // to -4, leaves max x at 10, and raises max y if 12 exceeds it.
      if (this.boundsData != null) {
         for (int index = 0; index < this.boundsData.length; index += 2) {
            if (this.boundsData[index] < this.minBoundX * -1853715917) {
               this.minBoundX = this.boundsData[index] * 427000059;
            } else if (this.boundsData[index] > this.maxBoundX * 1266948617) {
               this.maxBoundX = this.boundsData[index] * -1568566215;
            }

            // The y coordinate of the same pair sits at index + 1, so boundsData must have even
            // length, which opcode 15 ensures by allocating 2 * count.
            if (this.boundsData[index + 1] < -73768115 * this.minBoundY) {
               this.minBoundY = this.boundsData[index + 1] * 301829509;
            } else if (this.boundsData[1 + index] > this.maxBoundY * 70012769) {
               this.maxBoundY = 16684193 * this.boundsData[index + 1];
            }
         }
      }

   }

   // Reads opcodes until the terminating zero.
   void decodeLoop(Buffer buffer, byte first) {
      try {
         while (true) {
            int opcode = buffer.readUnsignedShort((short)32017);
            if (0 == opcode) {
               // Both branches return, so the value of first never changes the result.
               if (first >= 0) {
                  return;
               }
               return;
            }

            // Passes the one seed value that lets every guard in decodeOpcode through.
            this.decodeOpcode(buffer, opcode, -1731568181);
         }
      } catch (RuntimeException ex) {
         // Any RuntimeException raised while reading or applying opcodes is rethrown through
         // ExceptionWrapper with this method's label.
         throw ExceptionWrapper.wrapException(ex, "oh.h(" + ')');
      }
   }

   /**
    * Applies a single opcode's payload to the fields. Both callers in this file pass -1731568181;
    * with any other value, each guard returns before reading the payload, throws
    * IllegalStateException or never returns. Opcodes 25 to 248 and above 249 read no bytes and
    * change nothing, so any payload after them is read as the next opcode.
    */
   void decodeOpcode(Buffer buffer, int opcode, int seed) {
      try {
         if (opcode == 1) {
            if (seed != -1731568181) {
               while (true) {
               }
            }

            // One unsigned byte, stored through 1717703771, the same multiplier all four decoders
            // and the constructor use for this field.
            this.modelIndex = buffer.readUnsignedByte((byte)-24) * 1717703771;
         } else if (2 == opcode) {
            if (seed != -1731568181) {
               throw new IllegalStateException();
            }

            this.altModelId = buffer.readUnsignedByte((byte)93) * 1765032573;
         } else if (3 == opcode) {
            if (seed != -1731568181) {
               return;
            }

            // Opcode 3 has a single string as payload.
            this.label = buffer.readString(-1405778266);
         } else if (opcode == 4) {
            if (seed != -1731568181) {
               return;
            }

            // Opcodes 4 and 5 use readVarInt, so their payload length depends on the value rather
            // than being fixed.
            this.modelId = buffer.readVarInt((byte)111) * 579575101;
         } else if (opcode == 5) {
            if (seed != -1731568181) {
               return;
            }

            this.baseZoom = buffer.readVarInt((byte)-22) * -508217687;
         } else if (opcode == 6) {
            if (seed != -1731568181) {
               while (true) {
               }
            }

            this.sizeTag = buffer.readUnsignedShort((short)29898) * -1227154915;
         } else if (opcode == 7) {
            if (seed != -1731568181) {
               return;
            }

            // If bit 0 is clear, castShadow is turned off. If bit 1 is set, jitter is turned on.
            // With flags = 2 both change; with flags = 1 neither does. A later opcode 7 cannot
            // undo either change.
            int flags = buffer.readUnsignedShort((short)10756);
            if ((flags & 1) == 0) {
               if (seed != -1731568181) {
                  throw new IllegalStateException();
               }

               this.castShadow = false;
            }

            if (2 == (flags & 2)) {
               if (seed != -1731568181) {
                  throw new IllegalStateException();
               }

               this.jitter = true;
            }
         } else if (opcode == 8) {
            if (seed != -1731568181) {
               while (true) {
               }
            }

            boolean interactiveValue;
            // Only a value of exactly 1 makes the record interactive. 0 or any other value clears
            // the flag, so a later opcode 8 can switch it either way.
            if (buffer.readUnsignedShort((short)22398) == 1) {
               if (seed != -1731568181) {
                  throw new IllegalStateException();
               }

               interactiveValue = true;
            } else {
               interactiveValue = false;
            }

            this.interactive = interactiveValue;
         } else if (9 == opcode) {
            // Opcode 9 reads two small unsigned indexes, then two ints. A raw 65535 marks an
            // absent index: 866129825 is -1 times the write multiplier -866129825, so the field
            // then holds -1, which the isInRange methods treat as not set.
            this.rangeMinB = buffer.readSmallUnsigned((byte)32) * -866129825;
            if (1349809055 * this.rangeMinB == 65535) {
               if (seed != -1731568181) {
                  return;
               }

               this.rangeMinB = 866129825;
            }

            // Same sentinel handling for the preferred index: 522307211 is -1 times -522307211, so
            // a raw 65535 leaves rangeMaxB reading -1.
            this.rangeMaxB = buffer.readSmallUnsigned((byte)-8) * -522307211;
            if (65535 == -260829475 * this.rangeMaxB) {
               this.rangeMaxB = 522307211;
            }

            // These two ints bound the primary value inclusively. For example, 100 and 200 accept
            // primary values 100 through 200 and reject 99 and 201.
            this.rangeMinA = buffer.readInt(1987052840) * -1419456263;
            this.rangeMaxA = buffer.readInt(2082972882) * -481900637;
         } else {
            // For opcode 10 and up the guard runs first. Opcodes 10 to 14 each fill one
            // optionNames slot and return, and larger opcodes fall through to the tests below.
            if (opcode >= 10) {
               if (seed != -1731568181) {
                  return;
               }

               if (opcode <= 14) {
                  // Example: opcode 12 writes slot 2. A repeated opcode overwrites the earlier
                  // string in that slot.
                  this.optionNames[opcode - 10] = buffer.readString(-1240093345);
                  return;
               }
            }

            if (opcode == 15) {
               if (seed != -1731568181) {
                  while (true) {
                  }
               }

               // Opcode 15 layout: a pair count, 2 * count signed shorts, one int, a subIds length
               // followed by that many ints, then count flag bytes. Example: count 2 reads the
               // shorts x0, y0, x1, y1 and later exactly two flag bytes.
               int count = buffer.readUnsignedShort((short)21513);
               // A later opcode 15 replaces all three arrays instead of appending to them.
               this.boundsData = new int[2 * count];

               for (int index = 0; index < 2 * count; ++index) {
                  this.boundsData[index] = buffer.readSignedShort(-1827370237);
               }

               this.boundsSeed = buffer.readInt(2060519589) * -1539837597;
               // The subIds length is read separately, so it can differ from the pair count, and 0
               // gives an empty array.
               this.subIds = new int[buffer.readUnsignedShort((short)3054)];

               for (int index = 0; index < this.subIds.length; ++index) {
                  if (seed != -1731568181) {
                     throw new IllegalStateException();
                  }

                  this.subIds[index] = buffer.readInt(2039666710);
               }

               this.boundsFlags = new byte[count];

               for (int index = 0; index < count; ++index) {
                  if (seed != -1731568181) {
                     return;
                  }

                  this.boundsFlags[index] = buffer.readByte(-1449563866);
               }
            } else if (opcode == 16) {
               // Opcode 16 only clears the flag and reads no payload.
               this.visibleFlag = false;
            } else if (17 == opcode) {
               this.name = buffer.readString(-2022270333);
            } else if (18 == opcode) {
               if (seed != -1731568181) {
                  return;
               }

               // Opcode 18 has one unsigned byte as payload, so groupId can only take values 0 to
               // 255 here.
               this.groupId = buffer.readUnsignedByte((byte)84) * 718795877;
            } else if (opcode == 19) {
               if (seed != -1731568181) {
                  throw new IllegalStateException();
               }

               this.loadPriority = buffer.readSmallUnsigned((byte)-30) * 1908919839;
            } else if (opcode == 20) {
               // Opcode 20 mirrors opcode 9 for the secondary stage. -619993963 is -1 times the
               // write multiplier 619993963, so a raw 65535 leaves altIndexA reading -1.
               this.altIndexA = buffer.readSmallUnsigned((byte)46) * 619993963;
               if (this.altIndexA * -693896893 == 65535) {
                  this.altIndexA = -619993963;
               }

               this.altIndexB = buffer.readSmallUnsigned((byte)27) * -1875861223;
               if (this.altIndexB * -666948823 == 65535) {
                  if (seed != -1731568181) {
                     throw new IllegalStateException();
                  }

                  // 1875861223 is -1 times -1875861223, so altIndexB then reads -1.
                  this.altIndexB = 1875861223;
               }

               // Inclusive lower and upper limits for the secondary value in the isInRange
               // methods.
               this.rangeMinC = buffer.readInt(2031234454) * -1184480833;
               this.rangeMaxC = buffer.readInt(2142380985) * -1875335589;
            } else if (opcode == 21) {
               // Opcode 21 has one int as payload.
               this.brightness = buffer.readInt(1994863794) * -405968699;
            } else if (opcode == 22) {
               if (seed != -1731568181) {
                  while (true) {
                  }
               }

               this.clipIndex = buffer.readInt(2031360715) * -1297988635;
            } else if (23 == opcode) {
               if (seed != -1731568181) {
                  while (true) {
                  }
               }

               // Three unsigned values in a fixed order. Swapping the reads would assign each
               // value to the wrong field.
               this.sizeX = buffer.readUnsignedShort((short)13413) * 926434797;
               this.scaleY = buffer.readUnsignedShort((short)29615) * -629153139;
               this.sizeZ = buffer.readUnsignedShort((short)21446) * 1593473525;
            } else if (opcode == 24) {
               // Two signed shorts, x offset then z offset.
               this.offsetX = buffer.readSignedShort(-1827370237) * -394897817;
               this.offsetZ = buffer.readSignedShort(-1827370237) * 996756015;
            } else if (249 == opcode) {
               // Opcode 249 carries a block of params: a count, then for each param a type flag, a
               // varint key, and a string or an int.
               int paramCount = buffer.readUnsignedShort((short)16137);
               // Only the first block sizes the table, because computeBucketCount gets that
               // block's count. Later blocks insert into the same table.
               if (this.paramTable == null) {
                  if (seed != -1731568181) {
                     while (true) {
                     }
                  }

                  int bucketCount = BitUtils.computeBucketCount(paramCount, (byte)-47);
                  this.paramTable = new EntryStore(bucketCount);
               }

               for (int index = 0; index < paramCount; ++index) {
                  if (seed != -1731568181) {
                     throw new IllegalStateException();
                  }

                  int stringFlag;
                  // A flag of exactly 1 means a string value. Any other flag value means an int.
                  if (buffer.readUnsignedShort((short)23325) == 1) {
                     if (seed != -1731568181) {
                        return;
                     }

                     stringFlag = 1;
                  } else {
                     stringFlag = 0;
                  }

                  boolean isString = 0 != stringFlag;
                  int paramKey = buffer.readVarInt((byte)-27);
                  AudioSource param;
                  if (isString) {
                     // Strings are wrapped in CacheNode and ints in FrameCounter. The getters cast
                     // back to these types, so a key must be read with the getter that matches its
                     // stored type.
                     param = new CacheNode(buffer.readString(-1051645843));
                  } else {
                     param = new FrameCounter(buffer.readInt(2120044320));
                  }

                  this.paramTable.insertNode(param, paramKey);
               }
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oh.e(" + ')');
      }
   }

   /**
    * Reads opcodes until a zero opcode and applies each through decodeOpcode with the passing
    * seed. Unlike decodeLoop it has no handler of its own, but decodeOpcode still wraps any
    * exception it raises.
    */
   void decodeAll(Buffer buffer) {
      while (true) {
         int opcode = buffer.readUnsignedShort((short)4557);
         if (0 == opcode) {
            return;
         }

         this.decodeOpcode(buffer, opcode, -1731568181);
      }
   }

   /**
    * Same filter as isInRange, but seed must be greater than -1223798397; otherwise the first
    * guard reached throws IllegalStateException or never returns. If both primary indexes read -1,
    * it returns true before any guard runs.
    */
   public boolean isInRangeChecked(IntTransform transform, int seed) {
      try {
         int primaryValue;
         if (-1 != this.rangeMaxB * -260829475) {
            if (seed <= -1223798397) {
               throw new IllegalStateException();
            }

            // rangeMaxB goes to wrapIndex when set. rangeMinB is used through combine only when
            // rangeMaxB reads -1.
            primaryValue = transform.wrapIndex(-260829475 * this.rangeMaxB, 392314073);
         } else {
            if (1349809055 * this.rangeMinB == -1) {
               return true;
            }

            if (seed <= -1223798397) {
               throw new IllegalStateException();
            }

            primaryValue = transform.combine(1349809055 * this.rangeMinB, 277272632);
         }

         // Both limits are inclusive. Example: with rangeMinA 5 and rangeMaxA 9, a primary value
         // of 9 goes on to the secondary stage and 10 returns false.
         if (primaryValue >= this.rangeMinA * -80285367) {
            if (seed <= -1223798397) {
               throw new IllegalStateException();
            }

            if (primaryValue <= -1329880053 * this.rangeMaxA) {
               int zero = 0;
               int secondaryValue;
               // The secondary stage chooses its index the same way: altIndexB first, then
               // altIndexA.
               if (-1 != this.altIndexB * -666948823) {
                  secondaryValue = transform.wrapIndex(-666948823 * this.altIndexB, 1146574294);
               } else {
                  // With both secondary indexes at -1, the record passes on the primary check
                  // alone.
                  if (-1 == -693896893 * this.altIndexA) {
                     return true;
                  }

                  secondaryValue = transform.combine(this.altIndexA * -693896893, 1580141102);
               }

               if (secondaryValue >= this.rangeMinC * -1101353409) {
                  if (seed <= -1223798397) {
                     while (true) {
                     }
                  }

                  if (secondaryValue <= this.rangeMaxC * -1204807213) {
                     return true;
                  }

                  if (seed <= -1223798397) {
                     throw new IllegalStateException();
                  }
               }

               // Reached when the secondary value is outside [rangeMinC, rangeMaxC].
               return false;
            }

            if (seed <= -1223798397) {
               while (true) {
               }
            }
         }

         // Reached when the primary value is below rangeMinA or above rangeMaxA.
         return false;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oh.o(" + ')');
      }
   }

   /**
    * Two-stage filter against values read from transform. The primary value comes from wrapIndex
    * when rangeMaxB is set, and otherwise from getValue with rangeMinB. If neither index is set,
    * the definition passes with no check at all. The secondary stage works the same way with
    * altIndexB and altIndexA.
    */
   public boolean isInRange(IntTransform transform) {
      int primaryValue;
      if (-1 != this.rangeMaxB * -260829475) {
         primaryValue = transform.wrapIndex(-260829475 * this.rangeMaxB, 1865923284);
      } else {
         if (1349809055 * this.rangeMinB == -1) {
            return true;
         }

         primaryValue = transform.combine(1349809055 * this.rangeMinB, 2012209615);
      }

      // Example: with primary limits 0 to 3 and secondary limits 10 to 20, primary 2 with
      // secondary 25 returns false, and primary 2 with secondary 15 returns true.
      if (primaryValue >= this.rangeMinA * -80285367 && primaryValue <= -1329880053 * this.rangeMaxA) {
         int zero = 0;
         int secondaryValue;
         if (-1 != this.altIndexB * -666948823) {
            secondaryValue = transform.wrapIndex(-666948823 * this.altIndexB, 1122614480);
         } else {
            if (-1 == -693896893 * this.altIndexA) {
               return true;
            }

            secondaryValue = transform.combine(this.altIndexA * -693896893, -1663943412);
         }

         if (secondaryValue >= this.rangeMinC * -1101353409 && secondaryValue <= this.rangeMaxC * -1204807213) {
            return true;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   // The cache key combines the group id, a marker bit and the renderer slot in the top bits.
   public RasterCanvas loadModel(RenderContext renderer, byte first) {
      try {
         // Key example: groupId 5 with a slot value of 1 gives 5 | 0x20000 | 1 << 29 = 0x20020005.
         // Multiplication binds before the shift and the shift before the OR, and only the slot's
         // low three bits survive the shift to bit 29. The 0x20000 bit keeps these keys apart from
         // the sprite-id keys of loadModelChecked while sprite ids stay below 0x20000.
         RasterCanvas canvas = (RasterCanvas)this.cacheHolder.secondaryCache.getByKey(this.groupId * -296772243 | 0x20000 | 1870537075 * renderer.slotId << 29);
         if (canvas != null) {
            // first must be positive. With 0 or less, a cache hit throws IllegalStateException and
            // a newly decoded sprite never returns.
            if (first <= 0) {
               throw new IllegalStateException();
            } else {
               return canvas;
            }
         } else {
            // The result of loadGroup is not checked. loadSprite is tried either way, and a null
            // sprite returns null with nothing cached.
            this.cacheHolder.archive.loadGroup(this.groupId * -296772243, (short)-29748);
            GlyphData sprite = SpriteDecoder.loadSprite(this.cacheHolder.archive, -296772243 * this.groupId, 0);
            if (null != sprite) {
               if (first <= 0) {
                  while (true) {
                  }
               }

               canvas = renderer.createTextureAlt(sprite, true);
               // Stored under the same key the lookup used, so the next call for this group and
               // slot is a cache hit.
               this.cacheHolder.secondaryCache.put(canvas, this.groupId * -296772243 | 0x20000 | 1870537075 * renderer.slotId << 29);
            }

            return canvas;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oh.a(" + ')');
      }
   }

   /**
    * Returns the int param for key, or defaultValue when there is no table or no entry. seed
    * 717153884 makes those default paths throw or never return. A key holding a string makes the
    * FrameCounter cast throw ClassCastException, which is rethrown through ExceptionWrapper.
    */
   public int getParamChecked(int key, int defaultValue, int seed) {
      try {
         if (null == this.paramTable) {
            if (seed == 717153884) {
               while (true) {
               }
            }

            return defaultValue;
         } else {
            FrameCounter param = (FrameCounter)this.paramTable.findByKey(key);
            if (null == param) {
               if (seed == 717153884) {
                  throw new IllegalStateException();
               }

               return defaultValue;
            } else {
               // The stored int is read through 1681983829 before it is returned.
               return 1681983829 * param.value;
            }
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oh.s(" + ')');
      }
   }

   /**
    * Returns the string param for key or fallback. seed 1 makes a missing key throw
    * IllegalStateException, while a missing table returns fallback whatever the seed.
    */
   public String getStringParamChecked(int key, String fallback, byte seed) {
      try {
         if (null == this.paramTable) {
            return fallback;
         } else {
            CacheNode param = (CacheNode)this.paramTable.findByKey(key);
            if (null == param) {
               if (seed == 1) {
                  throw new IllegalStateException();
               }

               return fallback;
            } else {
               // If the key holds an int param, the CacheNode cast fails with ClassCastException,
               // which is then wrapped.
               return (String)param.value;
            }
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oh.n(" + ')');
      }
   }

   /**
    * Sets the defaults decoding starts from. Every int default below except sizeTag and the four
    * bounds equals -1 times that field's write multiplier, so those fields read -1 until an opcode
    * replaces them.
    */
   GameDefinition() {
      try {
         this.modelIndex = -1717703771;
         this.altModelId = -1765032573;
         this.baseZoom = 508217687;
         this.sizeTag = 0;
         // castShadow and visibleFlag start true and jitter starts false. Opcodes 7 and 16 only
         // ever move these fields away from their defaults.
         this.castShadow = true;
         this.jitter = false;
         this.interactive = true;
         // Exactly five slots, matching opcodes 10 to 14. Indexes 0 to 4 are the only ones the
         // decoders write.
         this.optionNames = new String[5];
         this.groupId = -718795877;
         this.loadPriority = -1908919839;
         this.rangeMinB = 866129825;
         this.rangeMaxB = 522307211;
         this.altIndexA = -619993963;
         this.altIndexB = 1875861223;
         // Integer.MIN_VALUE times any odd multiplier is still Integer.MIN_VALUE, so both max
         // bounds read back as that value and any larger coordinate the bounds methods test
         // replaces them.
         this.maxBoundX = Integer.MIN_VALUE;
         this.minBoundX = 1720483589;
         this.maxBoundY = Integer.MIN_VALUE;
         this.minBoundY = 1845654139;
         this.sizeX = -926434797;
         this.scaleY = 629153139;
         this.sizeZ = -1593473525;
         this.visibleFlag = true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oh.<init>(" + ')');
      }
   }

   /**
    * Applies one opcode exactly as decodeOpcode does with a passing seed, but without guards or
    * exception wrapping. The fields, payload formats, sentinel handling and read order are the
    * same; only the literal arguments to the Buffer readers differ. Unlisted opcodes read no
    * bytes.
    */
   void decodeValues(Buffer buffer, int opcode) {
      if (opcode == 1) {
         this.modelIndex = buffer.readUnsignedByte((byte)20) * 1717703771;
      } else if (2 == opcode) {
         this.altModelId = buffer.readUnsignedByte((byte)14) * 1765032573;
      } else if (3 == opcode) {
         this.label = buffer.readString(-81922013);
      } else if (opcode == 4) {
         this.modelId = buffer.readVarInt((byte)-89) * 579575101;
      } else if (opcode == 5) {
         this.baseZoom = buffer.readVarInt((byte)-63) * -508217687;
      } else if (opcode == 6) {
         this.sizeTag = buffer.readUnsignedShort((short)4833) * -1227154915;
      } else if (opcode == 7) {
         int flags = buffer.readUnsignedShort((short)28708);
         if ((flags & 1) == 0) {
            this.castShadow = false;
         }

         if (2 == (flags & 2)) {
            this.jitter = true;
         }
      } else if (opcode == 8) {
         // The comparison result is assigned directly, so any value other than 1 clears
         // interactive.
         this.interactive = buffer.readUnsignedShort((short)7976) == 1;
      } else if (9 == opcode) {
         this.rangeMinB = buffer.readSmallUnsigned((byte)7) * -866129825;
         if (1349809055 * this.rangeMinB == 65535) {
            this.rangeMinB = 866129825;
         }

         this.rangeMaxB = buffer.readSmallUnsigned((byte)-39) * -522307211;
         if (65535 == -260829475 * this.rangeMaxB) {
            this.rangeMaxB = 522307211;
         }

         this.rangeMinA = buffer.readInt(2088284620) * -1419456263;
         this.rangeMaxA = buffer.readInt(2003986076) * -481900637;
      } else if (opcode >= 10 && opcode <= 14) {
         this.optionNames[opcode - 10] = buffer.readString(-179595782);
      } else if (opcode == 15) {
         // Pairs, the seed int, subIds and flags must be read in this order, since each part
         // follows the previous one in the stream.
         int count = buffer.readUnsignedShort((short)22366);
         this.boundsData = new int[2 * count];

         for (int index = 0; index < 2 * count; ++index) {
            this.boundsData[index] = buffer.readSignedShort(-1827370237);
         }

         this.boundsSeed = buffer.readInt(2113126391) * -1539837597;
         this.subIds = new int[buffer.readUnsignedShort((short)10391)];

         for (int index = 0; index < this.subIds.length; ++index) {
            this.subIds[index] = buffer.readInt(2028297695);
         }

         this.boundsFlags = new byte[count];

         for (int index = 0; index < count; ++index) {
            this.boundsFlags[index] = buffer.readByte(-1420727423);
         }
      } else if (opcode == 16) {
         this.visibleFlag = false;
      } else if (17 == opcode) {
         this.name = buffer.readString(-238657086);
      } else if (18 == opcode) {
         this.groupId = buffer.readUnsignedByte((byte)8) * 718795877;
      } else if (opcode == 19) {
         this.loadPriority = buffer.readSmallUnsigned((byte)52) * 1908919839;
      } else if (opcode == 20) {
         this.altIndexA = buffer.readSmallUnsigned((byte)-49) * 619993963;
         if (this.altIndexA * -693896893 == 65535) {
            this.altIndexA = -619993963;
         }

         this.altIndexB = buffer.readSmallUnsigned((byte)-22) * -1875861223;
         if (this.altIndexB * -666948823 == 65535) {
            this.altIndexB = 1875861223;
         }

         this.rangeMinC = buffer.readInt(2060897759) * -1184480833;
         this.rangeMaxC = buffer.readInt(2117845210) * -1875335589;
      } else if (opcode == 21) {
         this.brightness = buffer.readInt(2114790057) * -405968699;
      } else if (opcode == 22) {
         this.clipIndex = buffer.readInt(2114264771) * -1297988635;
      } else if (23 == opcode) {
         this.sizeX = buffer.readUnsignedShort((short)16740) * 926434797;
         this.scaleY = buffer.readUnsignedShort((short)10664) * -629153139;
         this.sizeZ = buffer.readUnsignedShort((short)13317) * 1593473525;
      } else if (opcode == 24) {
         this.offsetX = buffer.readSignedShort(-1827370237) * -394897817;
         this.offsetZ = buffer.readSignedShort(-1827370237) * 996756015;
      } else if (249 == opcode) {
         // As in decodeOpcode, only the first opcode 249 sizes paramTable and later blocks add to
         // it.
         int paramCount = buffer.readUnsignedShort((short)11797);
         if (this.paramTable == null) {
            int bucketCount = BitUtils.computeBucketCount(paramCount, (byte)-5);
            this.paramTable = new EntryStore(bucketCount);
         }

         for (int index = 0; index < paramCount; ++index) {
            int stringFlag;
            if (buffer.readUnsignedShort((short)19263) == 1) {
               stringFlag = 1;
            } else {
               stringFlag = 0;
            }

            boolean isString = 0 != stringFlag;
            int paramKey = buffer.readVarInt((byte)29);
            AudioSource param;
            if (isString) {
               param = new CacheNode(buffer.readString(-636210259));
            } else {
               param = new FrameCounter(buffer.readInt(2029996433));
            }

            this.paramTable.insertNode(param, paramKey);
         }
      }

   }

   /**
    * Same effect as decodeValues: the same opcodes, payload formats, 65535 sentinels and field
    * updates, with only the Buffer call arguments changing.
    */
   void decodeTableValues(Buffer buffer, int opcode) {
      if (opcode == 1) {
         this.modelIndex = buffer.readUnsignedByte((byte)-45) * 1717703771;
      } else if (2 == opcode) {
         this.altModelId = buffer.readUnsignedByte((byte)6) * 1765032573;
      } else if (3 == opcode) {
         this.label = buffer.readString(-252962046);
      } else if (opcode == 4) {
         this.modelId = buffer.readVarInt((byte)-39) * 579575101;
      } else if (opcode == 5) {
         this.baseZoom = buffer.readVarInt((byte)27) * -508217687;
      } else if (opcode == 6) {
         this.sizeTag = buffer.readUnsignedShort((short)26567) * -1227154915;
      } else if (opcode == 7) {
         int flags = buffer.readUnsignedShort((short)8233);
         if ((flags & 1) == 0) {
            this.castShadow = false;
         }

         if (2 == (flags & 2)) {
            this.jitter = true;
         }
      } else if (opcode == 8) {
         // Only a value of 1 sets interactive; every other value clears it.
         this.interactive = buffer.readUnsignedShort((short)25092) == 1;
      } else if (9 == opcode) {
         this.rangeMinB = buffer.readSmallUnsigned((byte)-28) * -866129825;
         if (1349809055 * this.rangeMinB == 65535) {
            this.rangeMinB = 866129825;
         }

         this.rangeMaxB = buffer.readSmallUnsigned((byte)-49) * -522307211;
         if (65535 == -260829475 * this.rangeMaxB) {
            this.rangeMaxB = 522307211;
         }

         this.rangeMinA = buffer.readInt(2074145410) * -1419456263;
         this.rangeMaxA = buffer.readInt(2094416932) * -481900637;
      } else if (opcode >= 10 && opcode <= 14) {
         this.optionNames[opcode - 10] = buffer.readString(-738936830);
      } else if (opcode == 15) {
         // Same opcode 15 layout: count, 2 * count shorts, an int, a subIds list, then count flag
         // bytes.
         int count = buffer.readUnsignedShort((short)8377);
         this.boundsData = new int[2 * count];

         for (int index = 0; index < 2 * count; ++index) {
            this.boundsData[index] = buffer.readSignedShort(-1827370237);
         }

         this.boundsSeed = buffer.readInt(2126433117) * -1539837597;
         this.subIds = new int[buffer.readUnsignedShort((short)18892)];

         for (int index = 0; index < this.subIds.length; ++index) {
            this.subIds[index] = buffer.readInt(2135314491);
         }

         this.boundsFlags = new byte[count];

         for (int index = 0; index < count; ++index) {
            this.boundsFlags[index] = buffer.readByte(188863507);
         }
      } else if (opcode == 16) {
         this.visibleFlag = false;
      } else if (17 == opcode) {
         this.name = buffer.readString(-1250592559);
      } else if (18 == opcode) {
         this.groupId = buffer.readUnsignedByte((byte)73) * 718795877;
      } else if (opcode == 19) {
         this.loadPriority = buffer.readSmallUnsigned((byte)-52) * 1908919839;
      } else if (opcode == 20) {
         this.altIndexA = buffer.readSmallUnsigned((byte)36) * 619993963;
         if (this.altIndexA * -693896893 == 65535) {
            this.altIndexA = -619993963;
         }

         this.altIndexB = buffer.readSmallUnsigned((byte)27) * -1875861223;
         if (this.altIndexB * -666948823 == 65535) {
            this.altIndexB = 1875861223;
         }

         this.rangeMinC = buffer.readInt(2068578649) * -1184480833;
         this.rangeMaxC = buffer.readInt(2029387898) * -1875335589;
      } else if (opcode == 21) {
         this.brightness = buffer.readInt(2096237563) * -405968699;
      } else if (opcode == 22) {
         this.clipIndex = buffer.readInt(2033725846) * -1297988635;
      } else if (23 == opcode) {
         this.sizeX = buffer.readUnsignedShort((short)26760) * 926434797;
         this.scaleY = buffer.readUnsignedShort((short)7679) * -629153139;
         this.sizeZ = buffer.readUnsignedShort((short)28628) * 1593473525;
      } else if (opcode == 24) {
         this.offsetX = buffer.readSignedShort(-1827370237) * -394897817;
         this.offsetZ = buffer.readSignedShort(-1827370237) * 996756015;
      } else if (249 == opcode) {
         int paramCount = buffer.readUnsignedShort((short)27971);
         // The table is created once, sized from the first block's count.
         if (this.paramTable == null) {
            int bucketCount = BitUtils.computeBucketCount(paramCount, (byte)5);
            this.paramTable = new EntryStore(bucketCount);
         }

         for (int index = 0; index < paramCount; ++index) {
            int stringFlag;
            if (buffer.readUnsignedShort((short)29892) == 1) {
               stringFlag = 1;
            } else {
               stringFlag = 0;
            }

            boolean isString = 0 != stringFlag;
            int paramKey = buffer.readVarInt((byte)-49);
            AudioSource param;
            if (isString) {
               param = new CacheNode(buffer.readString(-1406341715));
            } else {
               param = new FrameCounter(buffer.readInt(2141855730));
            }

            this.paramTable.insertNode(param, paramKey);
         }
      }

   }

   /**
    * Another copy of the decodeValues logic, with the same opcodes, formats and defaults. Changing
    * the format in one decoder without the others would make them read the same stream
    * differently.
    */
   void decodeExtraValues(Buffer buffer, int opcode) {
      if (opcode == 1) {
         this.modelIndex = buffer.readUnsignedByte((byte)56) * 1717703771;
      } else if (2 == opcode) {
         this.altModelId = buffer.readUnsignedByte((byte)122) * 1765032573;
      } else if (3 == opcode) {
         this.label = buffer.readString(-2103788493);
      } else if (opcode == 4) {
         this.modelId = buffer.readVarInt((byte)-12) * 579575101;
      } else if (opcode == 5) {
         this.baseZoom = buffer.readVarInt((byte)-18) * -508217687;
      } else if (opcode == 6) {
         this.sizeTag = buffer.readUnsignedShort((short)13204) * -1227154915;
      } else if (opcode == 7) {
         int flags = buffer.readUnsignedShort((short)19320);
         if ((flags & 1) == 0) {
            this.castShadow = false;
         }

         if (2 == (flags & 2)) {
            this.jitter = true;
         }
      } else if (opcode == 8) {
         this.interactive = buffer.readUnsignedShort((short)2105) == 1;
      } else if (9 == opcode) {
         this.rangeMinB = buffer.readSmallUnsigned((byte)-13) * -866129825;
         if (1349809055 * this.rangeMinB == 65535) {
            this.rangeMinB = 866129825;
         }

         this.rangeMaxB = buffer.readSmallUnsigned((byte)-37) * -522307211;
         if (65535 == -260829475 * this.rangeMaxB) {
            this.rangeMaxB = 522307211;
         }

         this.rangeMinA = buffer.readInt(2095688394) * -1419456263;
         this.rangeMaxA = buffer.readInt(2058305846) * -481900637;
      } else if (opcode >= 10 && opcode <= 14) {
         this.optionNames[opcode - 10] = buffer.readString(-638668881);
      } else if (opcode == 15) {
         // Opcode 15 again reads pairs first and flags last, both sized by this one count.
         int count = buffer.readUnsignedShort((short)29257);
         this.boundsData = new int[2 * count];

         for (int index = 0; index < 2 * count; ++index) {
            this.boundsData[index] = buffer.readSignedShort(-1827370237);
         }

         this.boundsSeed = buffer.readInt(2032391974) * -1539837597;
         this.subIds = new int[buffer.readUnsignedShort((short)3426)];

         for (int index = 0; index < this.subIds.length; ++index) {
            this.subIds[index] = buffer.readInt(2035058029);
         }

         this.boundsFlags = new byte[count];

         for (int index = 0; index < count; ++index) {
            this.boundsFlags[index] = buffer.readByte(1109689531);
         }
      } else if (opcode == 16) {
         this.visibleFlag = false;
      } else if (17 == opcode) {
         this.name = buffer.readString(-76591913);
      } else if (18 == opcode) {
         this.groupId = buffer.readUnsignedByte((byte)10) * 718795877;
      } else if (opcode == 19) {
         this.loadPriority = buffer.readSmallUnsigned((byte)-14) * 1908919839;
      } else if (opcode == 20) {
         this.altIndexA = buffer.readSmallUnsigned((byte)67) * 619993963;
         if (this.altIndexA * -693896893 == 65535) {
            this.altIndexA = -619993963;
         }

         this.altIndexB = buffer.readSmallUnsigned((byte)92) * -1875861223;
         if (this.altIndexB * -666948823 == 65535) {
            this.altIndexB = 1875861223;
         }

         this.rangeMinC = buffer.readInt(2000446453) * -1184480833;
         this.rangeMaxC = buffer.readInt(2093130196) * -1875335589;
      } else if (opcode == 21) {
         this.brightness = buffer.readInt(2020155364) * -405968699;
      } else if (opcode == 22) {
         this.clipIndex = buffer.readInt(2144311808) * -1297988635;
      } else if (23 == opcode) {
         this.sizeX = buffer.readUnsignedShort((short)26438) * 926434797;
         this.scaleY = buffer.readUnsignedShort((short)13236) * -629153139;
         this.sizeZ = buffer.readUnsignedShort((short)20244) * 1593473525;
      } else if (opcode == 24) {
         this.offsetX = buffer.readSignedShort(-1827370237) * -394897817;
         this.offsetZ = buffer.readSignedShort(-1827370237) * 996756015;
      } else if (249 == opcode) {
         int paramCount = buffer.readUnsignedShort((short)4955);
         // Later 249 blocks reuse the existing table instead of replacing it.
         if (this.paramTable == null) {
            int bucketCount = BitUtils.computeBucketCount(paramCount, (byte)2);
            this.paramTable = new EntryStore(bucketCount);
         }

         for (int index = 0; index < paramCount; ++index) {
            int stringFlag;
            if (buffer.readUnsignedShort((short)25269) == 1) {
               stringFlag = 1;
            } else {
               stringFlag = 0;
            }

            boolean isString = 0 != stringFlag;
            int paramKey = buffer.readVarInt((byte)-40);
            AudioSource param;
            if (isString) {
               param = new CacheNode(buffer.readString(-1636008637));
            } else {
               param = new FrameCounter(buffer.readInt(2127443060));
            }

            this.paramTable.insertNode(param, paramKey);
         }
      }

   }

   /**
    * Uses altModelId when useSecondary is true and modelIndex otherwise, and keys the cache by
    * that sprite id with the slot from bit 29 up. limit must be below 751: at 751 or more, a
    * secondary request never returns, and a cache hit or a failed loadGroup throws
    * IllegalStateException.
    */
   public RasterCanvas loadModelChecked(RenderContext renderer, boolean useSecondary, short limit) {
      try {
         int spriteId;
         if (useSecondary) {
            if (limit >= 751) {
               while (true) {
               }
            }

            spriteId = -1611086123 * this.altModelId;
         } else {
            spriteId = -270730285 * this.modelIndex;
         }

         // Example: sprite id 300 (0x12C) with slot 2 gives 0x12C | 2 << 29 = 0x4000012C.
         int cacheKey = spriteId | 1870537075 * renderer.slotId << 29;
         RasterCanvas canvas = (RasterCanvas)this.cacheHolder.secondaryCache.getByKey(cacheKey);
         if (null != canvas) {
            if (limit >= 751) {
               throw new IllegalStateException();
            } else {
               return canvas;
            }
         } else if (!this.cacheHolder.archive.loadGroup(spriteId, (short)-21383)) {
            if (limit >= 751) {
               throw new IllegalStateException();
            } else {
               // loadGroup reported false, so nothing is decoded or cached and the next call asks
               // loadGroup again.
               return null;
            }
         } else {
            // loadSprite is reached only after loadGroup returned true, which is the difference
            // from loadModel.
            GlyphData sprite = SpriteDecoder.loadSprite(this.cacheHolder.archive, spriteId, 0);
            // A null sprite leaves canvas null and caches nothing, so the next call repeats the
            // whole lookup.
            if (sprite != null) {
               canvas = renderer.createTextureAlt(sprite, true);
               this.cacheHolder.secondaryCache.put(canvas, cacheKey);
            }

            return canvas;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oh.v(" + ')');
      }
   }

   /**
    * Performs the same fold as computeBounds when level is positive. With level 0 or below it
    * returns at the first pair with the bounds unchanged, and with boundsData null it does nothing
    * at any level.
    */
   void clampBounds(byte level) {
      try {
         if (this.boundsData != null) {
            for (int index = 0; index < this.boundsData.length; index += 2) {
               if (level <= 0) {
                  return;
               }

               if (this.boundsData[index] < this.minBoundX * -1853715917) {
                  if (level <= 0) {
                     while (true) {
                     }
                  }

                  this.minBoundX = this.boundsData[index] * 427000059;
               } else if (this.boundsData[index] > this.maxBoundX * 1266948617) {
                  if (level <= 0) {
                     return;
                  }

                  this.maxBoundX = this.boundsData[index] * -1568566215;
               }

               if (this.boundsData[index + 1] < -73768115 * this.minBoundY) {
                  if (level <= 0) {
                     return;
                  }

                  this.minBoundY = this.boundsData[index + 1] * 301829509;
               } else if (this.boundsData[1 + index] > this.maxBoundY * 70012769) {
                  this.maxBoundY = 16684193 * this.boundsData[index + 1];
               }
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oh.r(" + ')');
      }
   }

   /**
    * Same decision order and inclusive limits as isInRange, with no guard argument and no
    * exception wrapping.
    */
   public boolean isInRangeAlt(IntTransform transform) {
      int primaryValue;
      if (-1 != this.rangeMaxB * -260829475) {
         primaryValue = transform.wrapIndex(-260829475 * this.rangeMaxB, 1453258174);
      } else {
         if (1349809055 * this.rangeMinB == -1) {
            return true;
         }

         primaryValue = transform.combine(1349809055 * this.rangeMinB, -936401829);
      }

      if (primaryValue >= this.rangeMinA * -80285367 && primaryValue <= -1329880053 * this.rangeMaxA) {
         int zero = 0;
         int secondaryValue;
         if (-1 != this.altIndexB * -666948823) {
            secondaryValue = transform.wrapIndex(-666948823 * this.altIndexB, 1536396025);
         } else {
            // As in isInRange, both secondary indexes at -1 mean the primary check alone decides.
            if (-1 == -693896893 * this.altIndexA) {
               return true;
            }

            secondaryValue = transform.combine(this.altIndexA * -693896893, 1113087026);
         }

         if (secondaryValue >= this.rangeMinC * -1101353409 && secondaryValue <= this.rangeMaxC * -1204807213) {
            return true;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * Same lookup as loadModelChecked without its limit guards or wrapping. It returns the cached
    * canvas, or null when loadGroup reports false, or else decodes and caches a canvas, which is
    * null if no sprite decoded.
    */
   public RasterCanvas loadModelOrNull(RenderContext renderer, boolean useSecondary) {
      int spriteId = useSecondary ? -1611086123 * this.altModelId : -270730285 * this.modelIndex;
      // Example: useSecondary true, altModelId reading 12 and slot 0 give key 12, the same key
      // loadModelAlt would use.
      int cacheKey = spriteId | 1870537075 * renderer.slotId << 29;
      RasterCanvas canvas = (RasterCanvas)this.cacheHolder.secondaryCache.getByKey(cacheKey);
      if (null != canvas) {
         return canvas;
      } else if (!this.cacheHolder.archive.loadGroup(spriteId, (short)-23371)) {
         return null;
      } else {
         GlyphData sprite = SpriteDecoder.loadSprite(this.cacheHolder.archive, spriteId, 0);
         if (sprite != null) {
            canvas = renderer.createTextureAlt(sprite, true);
            this.cacheHolder.secondaryCache.put(canvas, cacheKey);
         }

         return canvas;
      }
   }

   /**
    * Behaves like loadModelOrNull and shares its cache keys; only the literal passed to loadGroup
    * differs.
    */
   public RasterCanvas loadModelAlt(RenderContext renderer, boolean useSecondary) {
      int spriteId = useSecondary ? -1611086123 * this.altModelId : -270730285 * this.modelIndex;
      int cacheKey = spriteId | 1870537075 * renderer.slotId << 29;
      RasterCanvas canvas = (RasterCanvas)this.cacheHolder.secondaryCache.getByKey(cacheKey);
      if (null != canvas) {
         return canvas;
      } else if (!this.cacheHolder.archive.loadGroup(spriteId, (short)-24317)) {
         return null;
      } else {
         GlyphData sprite = SpriteDecoder.loadSprite(this.cacheHolder.archive, spriteId, 0);
         if (sprite != null) {
            canvas = renderer.createTextureAlt(sprite, true);
            this.cacheHolder.secondaryCache.put(canvas, cacheKey);
         }

         return canvas;
      }
   }

   /**
    * Unguarded form of loadModel, keyed by groupId | 0x20000 | slot << 29.
    */
   public RasterCanvas loadModelByGroup(RenderContext renderer) {
      RasterCanvas canvas = (RasterCanvas)this.cacheHolder.secondaryCache.getByKey(this.groupId * -296772243 | 0x20000 | 1870537075 * renderer.slotId << 29);
      if (canvas != null) {
         return canvas;
      } else {
         // The boolean from loadGroup is discarded, so loadSprite is attempted even when the group
         // is not yet available.
         this.cacheHolder.archive.loadGroup(this.groupId * -296772243, (short)-4559);
         GlyphData sprite = SpriteDecoder.loadSprite(this.cacheHolder.archive, -296772243 * this.groupId, 0);
         if (null != sprite) {
            canvas = renderer.createTextureAlt(sprite, true);
            this.cacheHolder.secondaryCache.put(canvas, this.groupId * -296772243 | 0x20000 | 1870537075 * renderer.slotId << 29);
         }

         return canvas;
      }
   }

   /**
    * Same steps and keys as loadModelByGroup, so both share cached canvases for a given group and
    * slot.
    */
   public RasterCanvas loadModelFallback(RenderContext renderer) {
      RasterCanvas canvas = (RasterCanvas)this.cacheHolder.secondaryCache.getByKey(this.groupId * -296772243 | 0x20000 | 1870537075 * renderer.slotId << 29);
      if (canvas != null) {
         return canvas;
      } else {
         this.cacheHolder.archive.loadGroup(this.groupId * -296772243, (short)-16666);
         GlyphData sprite = SpriteDecoder.loadSprite(this.cacheHolder.archive, -296772243 * this.groupId, 0);
         if (null != sprite) {
            canvas = renderer.createTextureAlt(sprite, true);
            this.cacheHolder.secondaryCache.put(canvas, this.groupId * -296772243 | 0x20000 | 1870537075 * renderer.slotId << 29);
         }

         return canvas;
      }
   }

   /**
    * Returns defaultValue when there is no table or no entry for key. A key holding a string fails
    * the FrameCounter cast with ClassCastException, and unlike getParamChecked the exception is
    * not wrapped.
    */
   public int getIntParam(int key, int defaultValue) {
      if (null == this.paramTable) {
         return defaultValue;
      } else {
         FrameCounter param = (FrameCounter)this.paramTable.findByKey(key);
         if (null == param) {
            return defaultValue;
         } else {
            return 1681983829 * param.value;
         }
      }
   }

   /**
    * Same lookup as getIntParam: a missing table or key returns fallback, and an int is read
    * through 1681983829.
    */
   public int getIntParamAlt(int key, int fallback) {
      if (null == this.paramTable) {
         return fallback;
      } else {
         FrameCounter param = (FrameCounter)this.paramTable.findByKey(key);
         if (null == param) {
            return fallback;
         } else {
            return 1681983829 * param.value;
         }
      }
   }

   /**
    * Returns fallback when there is no table or entry, even if fallback is null. A key holding an
    * int fails the CacheNode cast.
    */
   public String getStringParam(int key, String fallback) {
      if (null == this.paramTable) {
         return fallback;
      } else {
         CacheNode param = (CacheNode)this.paramTable.findByKey(key);
         if (null == param) {
            return fallback;
         } else {
            // The value is cast to String, so a CacheNode holding any other type would throw here.
            return (String)param.value;
         }
      }
   }

   /**
    * Applies one step to intStackPointer, then reads intStack at the updated position and stores
    * it in component.useCursor through its write multiplier. A position outside intStack throws
    * ArrayIndexOutOfBoundsException, which is rethrown through ExceptionWrapper.
    */
   static final void pushStackInt(ObjectDefinition component, TileGroup info, ScriptState state, byte seed) {
      try {
         // The step is applied before the read, so the entry read is the one at the new position,
         // not the old one.
         component.useCursor = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099] * -1326693125;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oh.jn(" + ')');
      }
   }

   /**
    * Checks a name and, if every check passes, queues one packet of type ObjectTypeTable.type68;
    * each failed check reports one message through ModelGroup.reportError with code 4 and sends
    * nothing. seed must be below -742868965, because at or above it most guards reached throw
    * IllegalStateException, return early or never return.
    */
   public static final void addFriend(String name, int seed) {
      try {
         // With a passing seed, a null name does nothing at all.
         if (name == null) {
            if (seed >= -742868965) {
               throw new IllegalStateException();
            }
         } else {
            // With 200 or more friends, the friendListFull message is reported whether
            // extendedFriendList is set or not: here without it, and through the final else branch
            // with it.
            if (client.friendCount * -1737936795 >= 200) {
               if (seed >= -742868965) {
                  return;
               }

               if (!client.extendedFriendList) {
                  ModelGroup.reportError(4, TextHelper.friendListFull.format(ClientUtils.renderer, -1942405804), -1857981974);
                  return;
               }

               if (seed >= -742868965) {
                  throw new IllegalStateException();
               }
            }

            if (client.friendCount * -1737936795 < 200) {
               // Names are compared in their formatText form. A name that formatText turns into
               // null is dropped with no message.
               String normalizedName = ByteIntSetting.formatText(name, (byte)-66);
               if (null == normalizedName) {
                  return;
               }

               // Each friend's title and name are both compared, so a match on either reports
               // friendAlreadyAdded after the name as the caller typed it.
               for (int index = 0; index < client.friendCount * -1737936795; ++index) {
                  if (seed >= -742868965) {
                     return;
                  }

                  ClientSettings friend = client.friends[index];
                  String friendName = ByteIntSetting.formatText(friend.title, (byte)-92);
                  if (friendName != null) {
                     if (seed >= -742868965) {
                        while (true) {
                        }
                     }

                     if (friendName.equals(normalizedName)) {
                        ModelGroup.reportError(4, name + TextHelper.friendAlreadyAdded.format(ClientUtils.renderer, -2016247526), -2046028122);
                        return;
                     }
                  }

                  if (null != friend.name) {
                     if (seed >= -742868965) {
                        while (true) {
                        }
                     }

                     friendName = ByteIntSetting.formatText(friend.name, (byte)-52);
                     if (null != friendName && friendName.equals(normalizedName)) {
                        if (seed >= -742868965) {
                           while (true) {
                           }
                        }

                        ModelGroup.reportError(4, name + TextHelper.friendAlreadyAdded.format(ClientUtils.renderer, -2034872071), -1861298282);
                        return;
                     }
                  }
               }

               // The same two-field check runs over configEntries, description first and then
               // title. A match reports the name between ignoreFormatPrefix and
               // ignoreFormatSuffix.
               for (int index = 0; index < client.entryCount * -927640519; ++index) {
                  ScriptHandler2 entry = client.configEntries[index];
                  String entryName = ByteIntSetting.formatText(entry.description, (byte)-44);
                  if (entryName != null) {
                     if (seed >= -742868965) {
                        while (true) {
                        }
                     }

                     if (entryName.equals(normalizedName)) {
                        if (seed >= -742868965) {
                           return;
                        }

                        ModelGroup.reportError(4, TextHelper.ignoreFormatPrefix.format(ClientUtils.renderer, -2096380158) + name + TextHelper.ignoreFormatSuffix.format(ClientUtils.renderer, -2088410454), -1776239217);
                        return;
                     }
                  }

                  if (null != entry.title) {
                     if (seed >= -742868965) {
                        return;
                     }

                     entryName = ByteIntSetting.formatText(entry.title, (byte)-51);
                     if (null != entryName && entryName.equals(normalizedName)) {
                        if (seed >= -742868965) {
                           throw new IllegalStateException();
                        }

                        ModelGroup.reportError(4, TextHelper.ignoreFormatPrefix.format(ClientUtils.renderer, -1936647253) + name + TextHelper.ignoreFormatSuffix.format(ClientUtils.renderer, -1980138355), -2140840919);
                        return;
                     }
                  }
               }

               // The own-name check comes last, so a name already among friends or configEntries
               // reports that message instead.
               if (ByteIntSetting.formatText(ClientHolder.localPlayer.displayName, (byte)-69).equals(normalizedName)) {
                  if (seed >= -742868965) {
                     while (true) {
                     }
                  }

                  ModelGroup.reportError(4, TextHelper.ignoreSelfMessage.format(ClientUtils.renderer, -2002472120), -1861300798);
               } else {
                  // The packet goes through the sender returned by pickActiveView and is built
                  // with that sender's cipher.
                  PacketSender sender = MiscHelper.pickActiveView(1944821008);
                  CachedNode packet = PacketFactory.createPacket(ObjectTypeTable.type68, sender.cipher, -120473293);
                  // The packet's size is one byte (-1), back-filled once both names are written.
                  packet.data.writeByte(0, (byte)1);
                  int start = 1993162403 * packet.data.position;
                  // The normalized name and then the raw name both follow start, so the
                  // back-filled size covers exactly these two writes.
                  packet.data.writeString(ScriptRunner.normalizeName(name, -2122943486), (byte)-62);
                  packet.data.writeStringRaw(name, (byte)56);
                  // position is read through 1993162403 both here and at start, so the difference
                  // is the body length in bytes.
                  packet.data.writeSizeByte(1993162403 * packet.data.position - start, (byte)0);
                  sender.queuePacket(packet, 993246046);
               }
            } else {
               if (seed >= -742868965) {
                  throw new IllegalStateException();
               }

               ModelGroup.reportError(4, TextHelper.friendListFull.format(ClientUtils.renderer, -1942405804), -1857981974);
            }

         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oh.md(" + ')');
      }
   }

   /**
    * Advances an actor by one tick in four stages: the soundController sequence, each active
    * attachment, the idle controller, then skinParts. seed must be above -336668186, because at or
    * below it the guards reached throw, return early or never return.
    */
   static final void updateEntities(Actor actor, int seed) {
      try {
         SoundController status = actor.soundController;
         // Once the sequence has finished (its last frame played, or its loops counted), it restarts
         // from its first frame. If usingDefault was set, the actor definition first picks the idle
         // sequence again and usingDefault is refreshed.
         if (status.hasSequence((byte)8)) {
            if (seed <= -336668186) {
               while (true) {
               }
            }

            // advanceMovement(1, ...) steps the sequence, and hasFinished is checked only when it
            // returns true.
            if (status.advanceMovement(1, 1679937536)) {
               if (seed <= -336668186) {
                  return;
               }

               if (status.hasFinished(-16711936)) {
                  if (seed <= -336668186) {
                     return;
                  }

                  if (status.usingDefault) {
                     if (seed <= -336668186) {
                        return;
                     }

                     status.playSequenceFrom(actor.getDefinition(-593949574).pickModelId(2075334211), false, true, (byte)1);
                     status.usingDefault = status.hasSequence((byte)8);
                  }

                  // reset runs for every finished sequence, whether or not a default sequence was
                  // started first.
                  status.reset(745023241);
               }
            }
         }

         for (int index = 0; index < actor.attachments.length; ++index) {
            // An attachment whose id reads -1 is skipped entirely.
            if (actor.attachments[index].id * -806501485 != -1) {
               if (seed <= -336668186) {
                  throw new IllegalStateException();
               }

               SequencePlayer player = actor.attachments[index].animation;
               EntityDefinition2 sequence;
               // Only a moving player looks up its effect entry and sequence. A player that is not
               // moving goes straight to the advance below.
               if (player.isMoving(-1589890586)) {
                  if (seed <= -336668186) {
                     while (true) {
                     }
                  }

                  RequestSender effect = ShapeRenderer.sceneState.lookupEntry(actor.attachments[index].id * -806501485, -2136601065);
                  sequence = player.getSequence(1620896725);
                  // Non-looping effects skip the cancel checks and continue to the advance.
                  if (effect.looping) {
                     if (seed <= -336668186) {
                        throw new IllegalStateException();
                     }

                     // When an effect request is pending, animationIndex 3 cancels the attachment
                     // under three conditions: pathCursor is positive, healthRatio is at or below
                     // client.tickCounter, and overlayHeight is strictly below it. The id is then
                     // cleared to the same value the expiry path uses.
                     if (3 == -643295731 * sequence.animationIndex) {
                        if (seed <= -336668186) {
                           while (true) {
                           }
                        }

                        if (actor.pathCursor * -857641221 > 0) {
                           if (seed <= -336668186) {
                              return;
                           }

                           if (-1288778251 * actor.healthRatio <= client.tickCounter * -1428707635) {
                              if (seed <= -336668186) {
                                 return;
                              }

                              if (1138988781 * actor.overlayHeight < -1428707635 * client.tickCounter) {
                                 if (seed <= -336668186) {
                                    return;
                                 }

                                 player.resetSequence(-1, (byte)25);
                                 actor.attachments[index].id = -108319387;
                                 continue;
                              }
                           }
                        }
                     } else if (1 == sequence.animationIndex * -643295731) {
                        if (seed <= -336668186) {
                           while (true) {
                           }
                        }

                        if (-857641221 * actor.pathCursor > 0) {
                           if (seed <= -336668186) {
                              return;
                           }

                           if (actor.healthRatio * -1288778251 <= -1428707635 * client.tickCounter) {
                              if (seed <= -336668186) {
                                 return;
                              }

                              if (actor.overlayHeight * 1138988781 < -1428707635 * client.tickCounter) {
                                 if (seed <= -336668186) {
                                    return;
                                 }
                                 continue;
                              }
                           }
                        }
                     }
                  }
               }

               // If any condition above failed, the attachment advances one step. Once finished,
               // it is reset and its id is set to -108319387.
               if (player.advanceMovement(1, 1679937536)) {
                  if (seed <= -336668186) {
                     while (true) {
                     }
                  }

                  if (player.hasFinished(-16711936)) {
                     player.resetSequence(-1, (byte)90);
                     actor.attachments[index].id = -108319387;
                  }
               }
            }
         }

         // The idleUpdate block lets the two early exits below leave the idle stage without
         // advancing.
         SequencePlayer idle = actor.idleController;
         idleUpdate:
         {
            if (idle.hasSequence((byte)8)) {
               if (seed <= -336668186) {
                  while (true) {
                  }
               }

               EntityDefinition2 idleSequence = idle.getSequence(1600010784);
               // animationIndex 3 with all three conditions clears animFrames, resets the idle
               // sequence and leaves the idle stage without advancing.
               if (-643295731 * idleSequence.animationIndex == 3) {
                  if (seed <= -336668186) {
                     while (true) {
                     }
                  }

                  if (-857641221 * actor.pathCursor > 0) {
                     if (seed <= -336668186) {
                        while (true) {
                        }
                     }

                     if (actor.healthRatio * -1288778251 <= client.tickCounter * -1428707635) {
                        if (seed <= -336668186) {
                           throw new IllegalStateException();
                        }

                        if (1138988781 * actor.overlayHeight < -1428707635 * client.tickCounter) {
                           if (seed <= -336668186) {
                              while (true) {
                              }
                           }

                           actor.animFrames = null;
                           idle.resetSequence(-1, (byte)30);
                           break idleUpdate;
                        }
                     }
                  }
               } else if (-643295731 * idleSequence.animationIndex == 1) {
                  // For animationIndex 1, all three conditions apply setMoveSteps(1) and skip the
                  // advance; otherwise setMoveSteps(0) is applied and the sequence advances. Other
                  // animationIndex values change no move steps.
                  if (actor.pathCursor * -857641221 > 0) {
                     if (seed <= -336668186) {
                        return;
                     }

                     if (-1288778251 * actor.healthRatio <= -1428707635 * client.tickCounter) {
                        if (seed <= -336668186) {
                           throw new IllegalStateException();
                        }

                        if (actor.overlayHeight * 1138988781 < -1428707635 * client.tickCounter) {
                           if (seed <= -336668186) {
                              return;
                           }

                           idle.setMoveSteps(1, (byte)-33);
                           break idleUpdate;
                        }
                     }
                  }

                  idle.setMoveSteps(0, (byte)-6);
               }

               // A finished idle sequence also clears animFrames before it is reset.
               if (idle.advanceMovement(1, 1679937536)) {
                  if (seed <= -336668186) {
                     throw new IllegalStateException();
                  }

                  if (idle.hasFinished(-16711936)) {
                     if (seed <= -336668186) {
                        return;
                     }

                     actor.animFrames = null;
                     idle.resetSequence(-1, (byte)95);
                  }
               }
            }
         }

         // Empty slots are passed over, so a part removed on an earlier tick costs nothing.
         for (int index = 0; index < actor.skinParts.length; ++index) {
            if (seed <= -336668186) {
               throw new IllegalStateException();
            }

            CountingLink part = actor.skinParts[index];
            if (null == part) {
               if (seed <= -336668186) {
                  return;
               }
            } else if (355237331 * part.counter > 0) {
               if (seed <= -336668186) {
                  while (true) {
                  }
               }

               part.counter -= -1516641701;
            } else if (part.checkState(1, 1679937536)) {
               if (seed <= -336668186) {
                  throw new IllegalStateException();
               }

               if (part.isFinished(-16711936)) {
                  if (seed <= -336668186) {
                     while (true) {
                     }
                  }

                  actor.skinParts[index] = null;
               }
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "oh.hw(" + ')');
      }
   }
}
