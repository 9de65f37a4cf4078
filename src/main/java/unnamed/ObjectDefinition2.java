/*
 * Holds one definition's settings, decoded from an archive file as a stream of opcodes, and then
 * derives per-channel colour steps and clip and shade steps from them. Each static lookup first
 * checks the shared cache by id. On a miss it reads the raw file for that id from the static
 * archive, decodes it with readOpcodes, runs computeShadingChecked and caches the result, so
 * setArchive must come before the first miss. Most int fields are stored times a fixed constant,
 * and every use multiplies by its own fixed constant, so new code must reuse the constants already
 * paired with each field. packColor, pushStackValue and findIndexByName are independent static
 * helpers.
 */
package unnamed;

public class ObjectDefinition2 {
   public int shadeRedTotal;
   public int hueStepC;
   public int shadeBlueAcc;
   /**
    * Set by opcode 18. When the scaled value is non-zero, its four 8-bit channels are the targets
    * the hue steps move toward.
    */
   public int packedShade;
   public int shadeStepB;
   /**
    * Written by opcodes 5 and 31 as an unsigned short shifted left 14 bits; 65535 << 14 is
    * 1073725440, so the shift cannot overflow an int before the scaling.
    */
   public int shadeBase;
   /**
    * Divisor for clipOffset. It is never left at a scaled zero, because a result of 0 is replaced
    * by the stored form of 1.
    */
   public int clipScale;
   public int fadeEnd;
   int ageBase;
   public int fadeStart;
   /**
    * Source of raw data for every lookup method. It is null until setArchive or setArchiveSource
    * runs, and replacing it does not evict definitions already in the cache.
    */
   static Archive archive;
   public static final int FLAG_TWO = 2;
   /**
    * The four angle fields come from opcode 1 as unsigned shorts narrowed to short and shifted
    * left 3 bits. The compound shift narrows again, so a read of 5000 gives 40000, which is stored
    * as -25536.
    */
   public short maxPitch;
   public int ambientB;
   public int soundId;
   /**
    * Filled by opcode 9. The length is one unsigned byte (0 to 255) and each entry is an unsigned
    * short. The field stays null when the opcode is absent.
    */
   public int[] vertexX;
   public boolean visibleFlag;
   public int[] vertexZ;
   public boolean particleOptions;
   /**
    * Divisor for the first three hue steps: lightSpread times heightScale over 100, floored to 1
    * so the divisions cannot hit zero.
    */
   public int lightDelta;
   public int lightScale;
   int lightSpread;
   public boolean sharedColourRandom;
   public int offsetB;
   public int shadeGreenAcc;
   int shadeGreenBase;
   /**
    * Never assigned by any code in this class.
    */
   public int[] vertexColors;
   public int hueStepD;
   public int offsetA;
   public int shadeStepA;
   public int shadeBlueA;
   public short minPitch;
   public int fogDepth;
   public int clipLevel;
   public static final int NO_VALUE = -1;
   public static final int FLAG_ONE = 1;
   public int sizeScaleA;
   public int clipOffset;
   public int sightRange;
   public boolean particleMode;
   public int[] vertexY;
   public int hueStepB;
   public int lightX;
   int scaleFactor;
   public int ambientStrength;
   public static Archive fallbackArchive;
   public int lightLevel;
   public boolean stopAfterPhase;
   public int shadeAlphaA;
   public int warmupCycles;
   public short minYaw;
   public int shadeLimit;
   public boolean solidFlag;
   int clipBase;
   public int shadeSum;
   public int soundRange;
   public boolean alwaysUseSprite;
   public short maxYaw;
   public boolean looping;
   int shadeAlphaB;
   int shadeRedB;
   int shadeBlueB;
   public int hueStepA;
   /**
    * Becomes true in computeShading when fadeStart or fadeEnd, read back through their constants,
    * is above -2; the constructor defaults leave it false.
    */
   public boolean hasShading;
   static final int FLAG_ZERO = 0;
   /**
    * colorA and colorB each pack four 8-bit channels at bits 16, 8, 0 and 24. computeShading
    * splits them into the shadeRed, shadeGreen, shadeBlue and shadeAlpha fields.
    */
   int colorB;
   int colorA;
   public int shadeGreenTotal;
   public int shadeRedA;
   public int ambientA;
   /**
    * Set by opcode 7. The four derived divisors (lightDelta, lightScale, shadeStepA, clipScale)
    * are each a factor times heightScale, divided by 100 with truncation.
    */
   public int heightScale;
   public int shadeBlueTotal;
   /**
    * Shared by all five lookup methods and created with argument 64. Entries stay until one of the
    * clearCache methods empties it, and that forces the next lookup to re-read and re-derive.
    */
   static HashTable cache = new HashTable(64);

   /**
    * Returns the cached definition for id, or builds one. A null file still yields a definition
    * with constructor defaults, which is derived and cached like any other, so the file is not
    * read again for that id until the cache is cleared.
    */
   public static ObjectDefinition2 loadDefinition(int id) {
      ObjectDefinition2 objDef = (ObjectDefinition2)cache.getByKey(id);
      if(objDef != null) {
         return objDef;
      } else {
         byte[] dat = archive.readFileRaw(0, id, (short) -24350);
         objDef = new ObjectDefinition2();
         if(dat != null) {
            objDef.readOpcodes(new Buffer(dat), 495800897);
         }

         // Must run after decoding, because every derived field is computed from opcode values;
         // calling it first would derive from defaults only.
         objDef.computeShadingChecked((byte)43);
         cache.put(objDef, id);
         return objDef;
      }
   }

   // Reads opcodes until a zero terminator.
   void readOpcodes(Buffer buffer, int check) {
      try {
         while(true) {
            // Each opcode's payload must be fully consumed by readOpcode before the next byte is
            // taken as an opcode. Opcode 11 and values above 34 read nothing, so any payload after
            // them would be misread as opcodes.
            int opcode = buffer.readUnsignedByte((short) 25591);
            if(0 == opcode) {
               if(check != 495800897) {
                  while(true) {
                  }
               }

               return;
            }

            // The value passed here is below -2114349305, so every check branch in readOpcode
            // falls through to the actual reads.
            this.readOpcode(buffer, opcode, -2135978592);
         }
      } catch (RuntimeException ex) {
         // Any RuntimeException from the buffer or from decoding is rethrown through
         // ExceptionWrapper with this tag, so callers see one wrapped exception type.
         throw ExceptionWrapper.wrapException(ex, "he.r(" + ')');
      }
   }

   /**
    * Decodes one opcode's payload into fields. Several opcodes write more than one field, and
    * opcodes 24, 26, 30, 32, 33 and 34 only set a boolean and read no payload.
    */
   void readOpcode(Buffer buffer, int opcode, int check) {
      try {
         if(1 == opcode) {
            if(check >= -2114349305) {
               return;
            }

            this.minYaw = (short) buffer.readUnsignedShort((byte) -3);
            this.maxYaw = (short) buffer.readUnsignedShort((byte) 49);
            this.minPitch = (short) buffer.readUnsignedShort((byte) 11);
            this.maxPitch = (short)buffer.readUnsignedShort((byte) 41);
            int shift = 3;
            this.minYaw <<= shift;
            this.maxYaw <<= shift;
            this.minPitch <<= shift;
            this.maxPitch <<= shift;
         } else if(opcode == 2) {
            if(check >= -2114349305) {
               return;
            }

            // The byte is read and discarded so that the stream stays aligned for the next opcode.
            buffer.readUnsignedByte((short) 4485);
         } else if(3 == opcode) {
            if(check >= -2114349305) {
               while(true) {
               }
            }

            this.ambientA = buffer.readInt(1996495024) * -982516783;
            this.ambientB = buffer.readInt(1985495844) * 1744850385;
         } else if(4 == opcode) {
            if(check >= -2114349305) {
               while(true) {
               }
            }

            this.soundId = buffer.readUnsignedByte((short) 21057) * -1349995755;
            this.soundRange = buffer.readSignedShort(-1533776179) * 1535814987;
         } else if(opcode == 5) {
            if(check >= -2114349305) {
               while(true) {
               }
            }

            // Opcode 5 takes one value for both fields: shadeSum is derived from shadeBase, while
            // opcode 31 reads the two separately. For example, a read of 2 becomes 2 << 14 = 32768
            // before scaling.
            this.shadeBase = (buffer.readUnsignedShort((byte) -49) << 12 << 2) * 1594449459;
            this.shadeSum = this.shadeBase * 559437641;
         } else if(6 == opcode) {
            if(check >= -2114349305) {
               throw new IllegalStateException();
            }

            this.colorA = buffer.readInt(2024220218) * 749366751;
            this.colorB = buffer.readInt(1992933918) * 711089853;
         } else if(7 == opcode) {
            this.sizeScaleA = buffer.readUnsignedShort((byte) -21) * -1762839629;
            this.heightScale = buffer.readUnsignedShort((byte) -5) * -761719363;
         } else if(8 == opcode) {
            if(check >= -2114349305) {
               throw new IllegalStateException();
            }

            this.offsetA = buffer.readUnsignedShort((byte) 31) * -1662821895;
            this.offsetB = buffer.readUnsignedShort((byte) -97) * -2020481637;
         } else {
            int count;
            if(opcode == 9) {
               count = buffer.readUnsignedByte((short) 24587);
               this.vertexX = new int[count];

               for(int index = 0; index < count; ++index) {
                  if(check >= -2114349305) {
                     throw new IllegalStateException();
                  }

                  this.vertexX[index] = buffer.readUnsignedShort((byte) -71);
               }
            } else if(opcode == 10) {
               if(check >= -2114349305) {
                  while(true) {
                  }
               }

               count = buffer.readUnsignedByte((short) 7760);
               this.vertexZ = new int[count];

               for(int index = 0; index < count; ++index) {
                  if(check >= -2114349305) {
                     return;
                  }

                  this.vertexZ[index] = buffer.readUnsignedShort((byte) -27);
               }
            } else if(opcode == 12) {
               if(check >= -2114349305) {
                  throw new IllegalStateException();
               }

               this.fadeStart = buffer.readSignedShort(-94997294) * 1846902327;
            } else if(opcode == 13) {
               if(check >= -2114349305) {
                  throw new IllegalStateException();
               }

               this.fadeEnd = buffer.readSignedShort(-296105560) * 1372067055;
            } else if(14 == opcode) {
               if(check >= -2114349305) {
                  throw new IllegalStateException();
               }

               this.warmupCycles = buffer.readUnsignedShort((byte) 12) * -1883925693;
            } else if(opcode == 15) {
               this.sightRange = buffer.readUnsignedShort((byte) 70) * -1451756827;
            } else if(opcode == 16) {
               if(check >= -2114349305) {
                  return;
               }

               // Both flags in opcode 16 are true only when the byte is exactly 1; 0, 2 or any
               // other value gives false.
               this.stopAfterPhase = buffer.readUnsignedByte((short) 11372) == 1;
               this.lightX = buffer.readUnsignedShort((byte) 33) * 941880133;
               this.ambientStrength = buffer.readUnsignedShort((byte) -77) * 6501949;
               this.looping = buffer.readUnsignedByte((short) 17925) == 1;
            } else if(17 == opcode) {
               this.fogDepth = buffer.readUnsignedShort((byte) 36) * 1274116719;
            } else if(18 == opcode) {
               this.packedShade = buffer.readInt(1996763830) * 886711079;
            } else if(opcode == 19) {
               if(check >= -2114349305) {
                  throw new IllegalStateException();
               }

               this.lightLevel = buffer.readUnsignedByte((short) 23216) * 1470617595;
            } else if(opcode == 20) {
               if(check >= -2114349305) {
                  while(true) {
                  }
               }

               this.lightSpread = buffer.readUnsignedByte((short) 22867) * 886472787;
            } else if(21 == opcode) {
               if(check >= -2114349305) {
                  return;
               }

               this.scaleFactor = buffer.readUnsignedByte((short) 1860) * -252621743;
            } else if(opcode == 22) {
               if(check >= -2114349305) {
                  throw new IllegalStateException();
               }

               this.shadeLimit = buffer.readInt(2097430573) * 250545737;
            } else if(opcode == 23) {
               if(check >= -2114349305) {
                  return;
               }

               this.ageBase = buffer.readUnsignedByte((short) 4675) * 521928619;
            } else if(24 == opcode) {
               if(check >= -2114349305) {
                  while(true) {
                  }
               }

               this.sharedColourRandom = false;
            } else if(25 == opcode) {
               count = buffer.readUnsignedByte((short) 12644);
               this.vertexY = new int[count];

               for(int index = 0; index < count; ++index) {
                  this.vertexY[index] = buffer.readUnsignedShort((byte) -89);
               }
            } else if(26 == opcode) {
               if(check >= -2114349305) {
                  while(true) {
                  }
               }

               this.particleOptions = false;
            } else if(27 == opcode) {
               this.clipLevel = (buffer.readUnsignedShort((byte) -21) << 12 << 2) * -289363549;
            } else if(28 == opcode) {
               if(check >= -2114349305) {
                  throw new IllegalStateException();
               }

               this.clipBase = buffer.readUnsignedByte((short) 17305) * -659484837;
            } else if(29 == opcode) {
               if(check >= -2114349305) {
                  throw new IllegalStateException();
               }

               // The amount consumed depends on Buffer.skipValue, and the value is not kept.
               buffer.skipValue(-1827370237);
            } else if(30 == opcode) {
               if(check >= -2114349305) {
                  throw new IllegalStateException();
               }

               this.alwaysUseSprite = true;
            } else if(31 == opcode) {
               // Opcode 31 reads shadeSum before shadeBase; swapping these reads would swap the
               // two values, since they come from consecutive shorts.
               this.shadeSum = buffer.readUnsignedShort((byte) 32) << 12 << 2;
               this.shadeSum *= 1027027339;
               this.shadeBase = buffer.readUnsignedShort((byte) 19) << 12 << 2;
               this.shadeBase *= 1594449459;
            } else if(opcode == 32) {
               this.particleMode = false;
            } else if(opcode == 33) {
               if(check >= -2114349305) {
                  throw new IllegalStateException();
               }

               this.solidFlag = true;
            } else if(34 == opcode) {
               this.visibleFlag = false;
            }

         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "he.o(" + ')');
      }
   }

   /**
    * Derives the colour, shade and clip steps from decoded fields. Each of its three blocks runs
    * only when its controlling field was set away from its default. The callers in this class pass
    * non-negative check values, so the check branches are not taken.
    */
   void computeShadingChecked(byte check) {
      try {
         // Taken together, the two tests set hasShading when either fade value is above -2. With
         // both at the default of -2, it stays false.
         if(-2004314233 * this.fadeStart <= -2) {
            if(check <= -1) {
               return;
            }

            if(this.fadeEnd * -129918449 > -2) {
               if(check <= -1) {
                  while(true) {
                  }
               }

               this.hasShading = true;
            }
         } else {
            this.hasShading = true;
         }

         // Splits colorA and colorB into channels. Each channel stores the A value and a
         // combination of B and A, which the hue steps below halve and add back onto A.
         this.shadeRedA = 956761145 * (this.colorA * 418745887 >> 16 & 255);
         this.shadeRedB = -694346149 * (this.colorB * -312079211 >> 16 & 255);
         this.shadeRedTotal = 252997593 * this.shadeRedB - this.shadeRedA * -1894912197;
         this.shadeGreenTotal = 1690861073 * (this.colorA * 418745887 >> 8 & 255);
         this.shadeGreenBase = 464467783 * (this.colorB * -312079211 >> 8 & 255);
         this.shadeGreenAcc = this.shadeGreenBase * -498396983 - this.shadeGreenTotal * -2124646449;
         this.shadeBlueA = (this.colorA * 418745887 & 255) * -1831036835;
         this.shadeBlueB = 855486351 * (this.colorB * -312079211 & 255);
         this.shadeBlueAcc = 565696865 * this.shadeBlueB - this.shadeBlueA * -335335941;
         this.shadeAlphaA = (this.colorA * 418745887 >> 24 & 255) * 2107669421;
         this.shadeAlphaB = 31733715 * (this.colorB * -312079211 >> 24 & 255);
         this.shadeBlueTotal = 1787741607 * this.shadeAlphaB - this.shadeAlphaA * -1181661991;
         // Skipped when packedShade is zero, so a definition without opcode 18 keeps all four hue
         // steps at zero.
         if(0 != -1497686889 * this.packedShade) {
            if(check <= -1) {
               return;
            }

            // Integer division truncates: lightSpread 30 with heightScale 3 gives 90 / 100 = 0,
            // which the next test replaces with the stored form of 1.
            this.lightDelta = this.lightSpread * -1608793125 * (this.heightScale * -1118384747) / 100 * -1947894237;
            this.lightScale = 354980855 * (this.scaleFactor * -549225295 * (-1118384747 * this.heightScale) / 100);
            if(-76144245 * this.lightDelta == 0) {
               if(check <= -1) {
                  while(true) {
                  }
               }

               this.lightDelta = -1947894237;
            }

            // Each step is (target channel minus (A plus half the B/A combination)) shifted left 8
            // and divided by lightDelta. For example, a target of 200 and a base of 100 with
            // lightDelta 10 gives (100 << 8) / 10 = 2560.
            this.hueStepA = 1422898277 * (((this.packedShade * -1497686889 >> 16 & 255) - (1948123019 * this.shadeRedTotal / 2 + 1670097417 * this.shadeRedA) << 8) / (-76144245 * this.lightDelta));
            this.hueStepB = 1779271397 * ((((this.packedShade * -1497686889 >> 8 & 255) - (this.shadeGreenTotal * -763219215 + this.shadeGreenAcc * -134571713 / 2)) << 8) / (-76144245 * this.lightDelta));
            this.hueStepC = 94740045 * ((((this.packedShade * -1497686889 & 255) - (this.shadeBlueAcc * 237636303 / 2 + this.shadeBlueA * 999029749)) << 8) / (-76144245 * this.lightDelta));
            if(1616780743 * this.lightScale == 0) {
               if(check <= -1) {
                  while(true) {
                  }
               }

               this.lightScale = 354980855;
            }

            // The fourth channel divides by lightScale (scaleFactor based) instead of lightDelta.
            this.hueStepD = -364818549 * ((((this.packedShade * -1497686889 >> 24 & 255) - (1154129957 * this.shadeAlphaA + this.shadeBlueTotal * 1262614061 / 2)) << 8) / (this.lightScale * 1616780743));
            int stepA;
            // Each step is moved by 4: positive steps lose 4, while zero and negative steps gain
            // 4. So 10 becomes 6, -10 becomes -6, and 0 becomes 4.
            if(this.hueStepA * 1068621165 > 0) {
               if(check <= -1) {
                  return;
               }

               stepA = -4;
            } else {
               stepA = 4;
            }

            this.hueStepA += 1422898277 * stepA;
            this.hueStepB += 1779271397 * (-12466451 * this.hueStepB > 0?-4:4);
            int stepC;
            if(this.hueStepC * 1748814469 > 0) {
               if(check <= -1) {
                  while(true) {
                  }
               }

               stepC = -4;
            } else {
               stepC = 4;
            }

            this.hueStepC += 94740045 * stepC;
            this.hueStepD += -364818549 * (this.hueStepD * 427450403 > 0?-4:4);
         }

         // Runs only when shadeLimit was set by opcode 22. The constructor default equals what
         // opcode 22 would store for -1, so without it this block is skipped.
         if(this.shadeLimit * 122670073 != -1) {
            if(check <= -1) {
               return;
            }

            // ageBase times heightScale over 100, with a result of 0 replaced by the stored form
            // of 1 so that the division below is safe.
            this.shadeStepA = -1106586329 * (this.ageBase * -217644285 * (-1118384747 * this.heightScale) / 100);
            if(0 == this.shadeStepA * 2137606807) {
               if(check <= -1) {
                  throw new IllegalStateException();
               }

               this.shadeStepA = -1106586329;
            }

            // The distance from the midpoint of ambientA and ambientB to shadeLimit, divided by
            // shadeStepA. With ambientA 100, ambientB 200, shadeLimit 250 and shadeStepA 10, this
            // gives (250 - 150) / 10 = 10.
            this.shadeStepB = -2063710159 * ((122670073 * this.shadeLimit - (294665521 * this.ambientA + (-1985008847 * this.ambientB - 294665521 * this.ambientA) / 2)) / (this.shadeStepA * 2137606807));
         }

         // Runs only after opcode 27. The default clipLevel equals what opcode 27 would store for
         // -1.
         if(-1 != this.clipLevel * -1640246773) {
            if(check <= -1) {
               throw new IllegalStateException();
            }

            this.clipScale = -821772725 * (238586067 * this.clipBase * (-1118384747 * this.heightScale) / 100);
            if(0 == 301570915 * this.clipScale) {
               if(check <= -1) {
                  throw new IllegalStateException();
               }

               this.clipScale = -821772725;
            }

            // The distance from the midpoint of shadeSum and shadeBase to clipLevel, divided by
            // clipScale. The midpoint is shadeSum plus half of (shadeBase minus shadeSum).
            this.clipOffset = 2068583907 * ((this.clipLevel * -1640246773 - ((-96416517 * this.shadeBase - 114290211 * this.shadeSum) / 2 + 114290211 * this.shadeSum)) / (301570915 * this.clipScale));
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "he.v(" + ')');
      }
   }

   /**
    * Empties the shared table, so every id is re-read from the current archive on its next lookup.
    */
   public static void clearCache() {
      cache.clearTable(1148925631);
   }

   /**
    * Takes effect only for ids not already cached; call clearCache as well to force reloading from
    * the new archive.
    */
   public static void setArchive(Archive newArchive) {
      archive = newArchive;
   }

   /**
    * Follows the same path as loadDefinition: a cache hit is returned as is, and on a miss the
    * definition is read, decoded, derived and cached.
    */
   public static ObjectDefinition2 fetchDefinition(int id) {
      ObjectDefinition2 definition = (ObjectDefinition2)cache.getByKey(id);
      if(definition != null) {
         return definition;
      } else {
         byte[] data = archive.readFileRaw(0, id, (short) 4826);
         definition = new ObjectDefinition2();
         if(data != null) {
            definition.readOpcodes(new Buffer(data), 495800897);
         }

         definition.computeShadingChecked((byte) 79);
         cache.put(definition, id);
         return definition;
      }
   }

   /**
    * Follows the same cache-then-archive path as loadDefinition.
    */
   public static ObjectDefinition2 lookupDefinition(int id) {
      ObjectDefinition2 definition = (ObjectDefinition2)cache.getByKey(id);
      if(definition != null) {
         return definition;
      } else {
         byte[] data = archive.readFileRaw(0, id, (short) -2058);
         definition = new ObjectDefinition2();
         if(data != null) {
            definition.readOpcodes(new Buffer(data), 495800897);
         }

         definition.computeShadingChecked((byte) 90);
         cache.put(definition, id);
         return definition;
      }
   }

   /**
    * Despite its name, this also reads from the archive and caches the result on a miss, just like
    * loadDefinition.
    */
   public static ObjectDefinition2 cachedDefinition(int id) {
      ObjectDefinition2 definition = (ObjectDefinition2)cache.getByKey(id);
      if(definition != null) {
         return definition;
      } else {
         byte[] data = archive.readFileRaw(0, id, (short) 13893);
         definition = new ObjectDefinition2();
         if(data != null) {
            definition.readOpcodes(new Buffer(data), 495800897);
         }

         definition.computeShadingChecked((byte) 103);
         cache.put(definition, id);
         return definition;
      }
   }

   /**
    * Passes 0 as the check to computeShadingChecked. That is not negative, so the derivation runs
    * fully.
    */
   public static ObjectDefinition2 obtainDefinition(int id) {
      ObjectDefinition2 definition = (ObjectDefinition2)cache.getByKey(id);
      if(definition != null) {
         return definition;
      } else {
         byte[] data = archive.readFileRaw(0, id, (short) -22342);
         definition = new ObjectDefinition2();
         if(data != null) {
            definition.readOpcodes(new Buffer(data), 495800897);
         }

         definition.computeShadingChecked((byte) 0);
         cache.put(definition, id);
         return definition;
      }
   }

   /**
    * Same loop as the two-argument readOpcodes, but without the exception wrapping. It passes a
    * value below -2114349305, so readOpcode performs every read.
    */
   void readOpcodes(Buffer buffer) {
      while(true) {
         int opcode = buffer.readUnsignedByte((short) 24670);
         if(0 == opcode) {
            return;
         }

         this.readOpcode(buffer, opcode, -2133798031);
      }
   }

   /**
    * Sets defaults in their stored, scaled form. fadeStart and fadeEnd equal what opcodes 12 and
    * 13 would store for -2. sightRange, lightX, ambientStrength and fogDepth equal what their
    * opcodes would store for -1. Fields assigned 0 read back as 0 under any constant.
    */
   ObjectDefinition2() {
      try {
         this.soundId = 0;
         // The -1 default here is what keeps the shadeStepB block in computeShading from running.
         this.shadeLimit = -250545737;
         this.ageBase = 653254348;
         this.clipLevel = 289363549;
         this.clipBase = -1523974260;
         this.sharedColourRandom = true;
         this.lightSpread = -1547034516;
         this.scaleFactor = 507629476;
         this.sightRange = 1451756827;
         this.fadeStart = 601162642;
         this.fadeEnd = 1550833186;
         this.warmupCycles = 0;
         this.stopAfterPhase = true;
         this.looping = true;
         this.lightX = -941880133;
         this.ambientStrength = -6501949;
         this.lightLevel = 0;
         this.particleOptions = true;
         this.fogDepth = -1274116719;
         this.alwaysUseSprite = false;
         this.particleMode = true;
         this.solidFlag = false;
         this.visibleFlag = true;
         this.hasShading = false;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "he.<init>(" + ')');
      }
   }

   /**
    * Decodes the same opcodes into the same fields with the same constants as readOpcode, but has
    * no check guards. A format change must be made here, in applyOpcodeAlt and in readOpcode
    * alike.
    */
   void applyOpcode(Buffer buffer, int opcode) {
      if(1 == opcode) {
         this.minYaw = (short) buffer.readUnsignedShort((byte) -10);
         this.maxYaw = (short) buffer.readUnsignedShort((byte) -97);
         this.minPitch = (short) buffer.readUnsignedShort((byte) -17);
         this.maxPitch = (short) buffer.readUnsignedShort((byte) 25);
         // Each angle is narrowed to short twice, so a read above 4095 wraps after the shift.
         int shift = 3;
         this.minYaw <<= shift;
         this.maxYaw <<= shift;
         this.minPitch <<= shift;
         this.maxPitch <<= shift;
      } else if(opcode == 2) {
         buffer.readUnsignedByte((short) 12929);
      } else if(3 == opcode) {
         this.ambientA = buffer.readInt(1986426368) * -982516783;
         this.ambientB = buffer.readInt(2087659082) * 1744850385;
      } else if(4 == opcode) {
         this.soundId = buffer.readUnsignedByte((short) 22229) * -1349995755;
         this.soundRange = buffer.readSignedShort(1065229165) * 1535814987;
      } else if(opcode == 5) {
         // As in readOpcode, opcode 5 fills both shadeBase and shadeSum from a single short.
         this.shadeBase = (buffer.readUnsignedShort((byte) 0) << 12 << 2) * 1594449459;
         this.shadeSum = this.shadeBase * 559437641;
      } else if(6 == opcode) {
         this.colorA = buffer.readInt(1986720653) * 749366751;
         this.colorB = buffer.readInt(1991375321) * 711089853;
      } else if(7 == opcode) {
         this.sizeScaleA = buffer.readUnsignedShort((byte) -78) * -1762839629;
         this.heightScale = buffer.readUnsignedShort((byte) 9) * -761719363;
      } else if(8 == opcode) {
         this.offsetA = buffer.readUnsignedShort((byte) -37) * -1662821895;
         this.offsetB = buffer.readUnsignedShort((byte) 36) * -2020481637;
      } else {
         int count;
         if(opcode == 9) {
            count = buffer.readUnsignedByte((short) 30146);
            this.vertexX = new int[count];

            // A count of 0 leaves an empty array rather than null.
            for(int index = 0; index < count; ++index) {
               this.vertexX[index] = buffer.readUnsignedShort((byte) -50);
            }
         } else if(opcode == 10) {
            count = buffer.readUnsignedByte((short) 21267);
            this.vertexZ = new int[count];

            for(int index = 0; index < count; ++index) {
               this.vertexZ[index] = buffer.readUnsignedShort((byte) -69);
            }
         } else if(opcode == 12) {
            this.fadeStart = buffer.readSignedShort(-1972915995) * 1846902327;
         } else if(opcode == 13) {
            this.fadeEnd = buffer.readSignedShort(14812724) * 1372067055;
         } else if(14 == opcode) {
            this.warmupCycles = buffer.readUnsignedShort((byte) -66) * -1883925693;
         } else if(opcode == 15) {
            this.sightRange = buffer.readUnsignedShort((byte) -4) * -1451756827;
         } else if(opcode == 16) {
            this.stopAfterPhase = buffer.readUnsignedByte((short) 20506) == 1;
            this.lightX = buffer.readUnsignedShort((byte) 75) * 941880133;
            this.ambientStrength = buffer.readUnsignedShort((byte) 12) * 6501949;
            this.looping = buffer.readUnsignedByte((short) 9898) == 1;
         } else if(17 == opcode) {
            this.fogDepth = buffer.readUnsignedShort((byte) 9) * 1274116719;
         } else if(18 == opcode) {
            this.packedShade = buffer.readInt(2073454474) * 886711079;
         } else if(opcode == 19) {
            this.lightLevel = buffer.readUnsignedByte((short) 8400) * 1470617595;
         } else if(opcode == 20) {
            this.lightSpread = buffer.readUnsignedByte((short) 3865) * 886472787;
         } else if(21 == opcode) {
            this.scaleFactor = buffer.readUnsignedByte((short) 19210) * -252621743;
         } else if(opcode == 22) {
            this.shadeLimit = buffer.readInt(2076642854) * 250545737;
         } else if(opcode == 23) {
            this.ageBase = buffer.readUnsignedByte((short) 24733) * 521928619;
         } else if(24 == opcode) {
            this.sharedColourRandom = false;
         } else if(25 == opcode) {
            count = buffer.readUnsignedByte((short) 14140);
            this.vertexY = new int[count];

            for(int index = 0; index < count; ++index) {
               this.vertexY[index] = buffer.readUnsignedShort((byte) 14);
            }
         } else if(26 == opcode) {
            this.particleOptions = false;
         } else if(27 == opcode) {
            this.clipLevel = (buffer.readUnsignedShort((byte) 54) << 12 << 2) * -289363549;
         } else if(28 == opcode) {
            this.clipBase = buffer.readUnsignedByte((short) 23953) * -659484837;
         } else if(29 == opcode) {
            // Consumes a value without storing it, keeping the stream aligned.
            buffer.skipValue(-1827370237);
         } else if(30 == opcode) {
            this.alwaysUseSprite = true;
         } else if(31 == opcode) {
            this.shadeSum = buffer.readUnsignedShort((byte) 37) << 12 << 2;
            this.shadeSum *= 1027027339;
            this.shadeBase = buffer.readUnsignedShort((byte) 33) << 12 << 2;
            this.shadeBase *= 1594449459;
         } else if(opcode == 32) {
            this.particleMode = false;
         } else if(opcode == 33) {
            this.solidFlag = true;
         } else if(34 == opcode) {
            this.visibleFlag = false;
         }

      }
   }

   /**
    * A second copy of applyOpcode's decoding, which differs only in the ignored Buffer arguments.
    */
   void applyOpcodeAlt(Buffer buffer, int opcode) {
      if(1 == opcode) {
         this.minYaw = (short) buffer.readUnsignedShort((byte) -12);
         this.maxYaw = (short) buffer.readUnsignedShort((byte) -68);
         this.minPitch = (short) buffer.readUnsignedShort((byte) 13);
         this.maxPitch = (short) buffer.readUnsignedShort((byte) -93);
         int shift = 3;
         this.minYaw <<= shift;
         this.maxYaw <<= shift;
         this.minPitch <<= shift;
         this.maxPitch <<= shift;
      } else if(opcode == 2) {
         buffer.readUnsignedByte((short) 32354);
      } else if(3 == opcode) {
         this.ambientA = buffer.readInt(2135709110) * -982516783;
         this.ambientB = buffer.readInt(2064887772) * 1744850385;
      } else if(4 == opcode) {
         this.soundId = buffer.readUnsignedByte((short) 32691) * -1349995755;
         this.soundRange = buffer.readSignedShort(690036705) * 1535814987;
      } else if(opcode == 5) {
         this.shadeBase = (buffer.readUnsignedShort((byte) 62) << 12 << 2) * 1594449459;
         this.shadeSum = this.shadeBase * 559437641;
      } else if(6 == opcode) {
         this.colorA = buffer.readInt(2000797002) * 749366751;
         this.colorB = buffer.readInt(2062775732) * 711089853;
      } else if(7 == opcode) {
         this.sizeScaleA = buffer.readUnsignedShort((byte) -39) * -1762839629;
         this.heightScale = buffer.readUnsignedShort((byte) 28) * -761719363;
      } else if(8 == opcode) {
         this.offsetA = buffer.readUnsignedShort((byte) 19) * -1662821895;
         this.offsetB = buffer.readUnsignedShort((byte) -2) * -2020481637;
      } else {
         int count;
         if(opcode == 9) {
            count = buffer.readUnsignedByte((short) 13257);
            this.vertexX = new int[count];

            for(int index = 0; index < count; ++index) {
               this.vertexX[index] = buffer.readUnsignedShort((byte) 25);
            }
         } else if(opcode == 10) {
            count = buffer.readUnsignedByte((short) 26735);
            this.vertexZ = new int[count];

            for(int index = 0; index < count; ++index) {
               this.vertexZ[index] = buffer.readUnsignedShort((byte) -92);
            }
         } else if(opcode == 12) {
            this.fadeStart = buffer.readSignedShort(-100995496) * 1846902327;
         } else if(opcode == 13) {
            this.fadeEnd = buffer.readSignedShort(-2063337227) * 1372067055;
         } else if(14 == opcode) {
            this.warmupCycles = buffer.readUnsignedShort((byte) -18) * -1883925693;
         } else if(opcode == 15) {
            this.sightRange = buffer.readUnsignedShort((byte) 58) * -1451756827;
         } else if(opcode == 16) {
            this.stopAfterPhase = buffer.readUnsignedByte((short) 17378) == 1;
            this.lightX = buffer.readUnsignedShort((byte) 30) * 941880133;
            this.ambientStrength = buffer.readUnsignedShort((byte) 23) * 6501949;
            this.looping = buffer.readUnsignedByte((short) 31715) == 1;
         } else if(17 == opcode) {
            this.fogDepth = buffer.readUnsignedShort((byte) -58) * 1274116719;
         } else if(18 == opcode) {
            this.packedShade = buffer.readInt(2043349598) * 886711079;
         } else if(opcode == 19) {
            this.lightLevel = buffer.readUnsignedByte((short) 18535) * 1470617595;
         } else if(opcode == 20) {
            this.lightSpread = buffer.readUnsignedByte((short) 5222) * 886472787;
         } else if(21 == opcode) {
            this.scaleFactor = buffer.readUnsignedByte((short) 26371) * -252621743;
         } else if(opcode == 22) {
            this.shadeLimit = buffer.readInt(2084969839) * 250545737;
         } else if(opcode == 23) {
            this.ageBase = buffer.readUnsignedByte((short) 15544) * 521928619;
         } else if(24 == opcode) {
            this.sharedColourRandom = false;
         } else if(25 == opcode) {
            count = buffer.readUnsignedByte((short) 9535);
            this.vertexY = new int[count];

            for(int index = 0; index < count; ++index) {
               this.vertexY[index] = buffer.readUnsignedShort((byte) 69);
            }
         } else if(26 == opcode) {
            this.particleOptions = false;
         } else if(27 == opcode) {
            this.clipLevel = (buffer.readUnsignedShort((byte) -46) << 12 << 2) * -289363549;
         } else if(28 == opcode) {
            this.clipBase = buffer.readUnsignedByte((short) 16565) * -659484837;
         } else if(29 == opcode) {
            buffer.skipValue(-1827370237);
         } else if(30 == opcode) {
            this.alwaysUseSprite = true;
         } else if(31 == opcode) {
            this.shadeSum = buffer.readUnsignedShort((byte) -78) << 12 << 2;
            this.shadeSum *= 1027027339;
            this.shadeBase = buffer.readUnsignedShort((byte) -23) << 12 << 2;
            this.shadeBase *= 1594449459;
         } else if(opcode == 32) {
            this.particleMode = false;
         } else if(opcode == 33) {
            this.solidFlag = true;
         } else if(34 == opcode) {
            this.visibleFlag = false;
         }

      }
   }

   /**
    * Performs the same derivation as computeShadingChecked without the check parameter. Both must
    * be kept in step, or definitions will differ depending on which one ran.
    */
   void computeShading() {
      // Either fade value above -2 is enough to set hasShading, and it is never cleared here.
      if(this.fadeStart * -2004314233 > -2 || this.fadeEnd * -129918449 > -2) {
         this.hasShading = true;
      }

      this.shadeRedA = 956761145 * (this.colorA * 418745887 >> 16 & 255);
      this.shadeRedB = -694346149 * (this.colorB * -312079211 >> 16 & 255);
      this.shadeRedTotal = 252997593 * this.shadeRedB - this.shadeRedA * -1894912197;
      this.shadeGreenTotal = 1690861073 * (this.colorA * 418745887 >> 8 & 255);
      this.shadeGreenBase = 464467783 * (this.colorB * -312079211 >> 8 & 255);
      this.shadeGreenAcc = this.shadeGreenBase * -498396983 - this.shadeGreenTotal * -2124646449;
      this.shadeBlueA = (this.colorA * 418745887 & 255) * -1831036835;
      this.shadeBlueB = 855486351 * (this.colorB * -312079211 & 255);
      this.shadeBlueAcc = 565696865 * this.shadeBlueB - this.shadeBlueA * -335335941;
      this.shadeAlphaA = (this.colorA * 418745887 >> 24 & 255) * 2107669421;
      this.shadeAlphaB = 31733715 * (this.colorB * -312079211 >> 24 & 255);
      this.shadeBlueTotal = 1787741607 * this.shadeAlphaB - this.shadeAlphaA * -1181661991;
      if(0 != this.packedShade * -1497686889) {
         // The zero fallbacks below must stay before the divisions that use these values.
         this.lightDelta = this.lightSpread * -1608793125 * (this.heightScale * -1118384747) / 100 * -1947894237;
         this.lightScale = 354980855 * (this.scaleFactor * -549225295 * (-1118384747 * this.heightScale) / 100);
         if(-76144245 * this.lightDelta == 0) {
            this.lightDelta = -1947894237;
         }

         this.hueStepA = 1422898277 * (((this.packedShade * -1497686889 >> 16 & 255) - (1948123019 * this.shadeRedTotal / 2 + 1670097417 * this.shadeRedA) << 8) / (-76144245 * this.lightDelta));
         this.hueStepB = 1779271397 * ((((this.packedShade * -1497686889 >> 8 & 255) - (this.shadeGreenTotal * -763219215 + this.shadeGreenAcc * -134571713 / 2)) << 8) / (-76144245 * this.lightDelta));
         this.hueStepC = 94740045 * ((((this.packedShade * -1497686889 & 255) - (this.shadeBlueAcc * 237636303 / 2 + this.shadeBlueA * 999029749)) << 8) / (-76144245 * this.lightDelta));
         if(1616780743 * this.lightScale == 0) {
            this.lightScale = 354980855;
         }

         this.hueStepD = -364818549 * ((((this.packedShade * -1497686889 >> 24 & 255) - (1154129957 * this.shadeAlphaA + this.shadeBlueTotal * 1262614061 / 2)) << 8) / (this.lightScale * 1616780743));
         // Nudges each step 4 toward zero from the positive side, and 4 upward from zero or below.
         this.hueStepA += 1422898277 * (this.hueStepA * 1068621165 > 0?-4:4);
         this.hueStepB += 1779271397 * (-12466451 * this.hueStepB > 0?-4:4);
         this.hueStepC += 94740045 * (this.hueStepC * 1748814469 > 0?-4:4);
         this.hueStepD += -364818549 * (this.hueStepD * 427450403 > 0?-4:4);
      }

      if(this.shadeLimit * 122670073 != -1) {
         // Zero is replaced by the stored form of 1, so the division below cannot throw.
         this.shadeStepA = -1106586329 * (this.ageBase * -217644285 * (-1118384747 * this.heightScale) / 100);
         if(0 == this.shadeStepA * 2137606807) {
            this.shadeStepA = -1106586329;
         }

         this.shadeStepB = -2063710159 * ((122670073 * this.shadeLimit - (294665521 * this.ambientA + (-1985008847 * this.ambientB - 294665521 * this.ambientA) / 2)) / (this.shadeStepA * 2137606807));
      }

      if(-1 != this.clipLevel * -1640246773) {
         // As with the other divisors, the result is floored to 1 to guard the division in
         // clipOffset.
         this.clipScale = -821772725 * (238586067 * this.clipBase * (this.heightScale * -1118384747) / 100);
         if(0 == this.clipScale * 301570915) {
            this.clipScale = -821772725;
         }

         this.clipOffset = 2068583907 * ((this.clipLevel * -1640246773 - ((-96416517 * this.shadeBase - this.shadeSum * 114290211) / 2 + this.shadeSum * 114290211)) / (301570915 * this.clipScale));
      }

   }

   /**
    * Behaves exactly like clearCache.
    */
   public static void clearCacheA() {
      cache.clearTable(1148925631);
   }

   /**
    * Behaves exactly like clearCache.
    */
   public static void clearCacheB() {
      cache.clearTable(1148925631);
   }

   /**
    * Behaves exactly like clearCache.
    */
   public static void clearCacheC() {
      cache.clearTable(1148925631);
   }

   /**
    * Behaves exactly like setArchive and likewise keeps existing cache entries.
    */
   public static void setArchiveSource(Archive newArchive) {
      archive = newArchive;
   }

   // Packs hue, saturation and lightness into one value; saturation is reduced for bright colours.
   public static final int packColor(int hue, int saturation, int lightness, int check) {
      try {
         // Brighter lightness halves saturation more times: over 179 shifts it by 1, over 192 by
         // 2, over 217 by 3 and over 243 by 4.
         if(lightness > 243) {
            if(check != -234954638) {
               while(true) {
               }
            }

            saturation >>= 4;
         } else if(lightness > 217) {
            saturation >>= 3;
         } else if(lightness > 192) {
            if(check != -234954638) {
               throw new IllegalStateException();
            }

            saturation >>= 2;
         } else if(lightness > 179) {
            if(check != -234954638) {
               while(true) {
               }
            }

            saturation >>= 1;
         }

         // For inputs 0 to 255, hue takes bits 10-15, saturation bits 7-9 and lightness bits 0-6.
         // For example, hue 200, saturation 128 and lightness 230 give 16 after the shift, so the
         // result is (50 << 10) + (0 << 7) + 115 = 51315.
         return ((hue & 255) >> 2 << 10) + (saturation >> 5 << 7) + (lightness >> 1);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "he.b(" + ')');
      }
   }

   /**
    * Copies the running script's long operand at hashSeed onto the top of the long stack.
    */
   static final void pushStackValue(ScriptState state, byte check) {
      try {
         // The stack pointer is advanced first, then its read-back value minus 1 is the index
         // written, so the value lands in the slot just claimed. The source index comes from
         // hashSeed through its own constant.
         state.timestamps[(state.longStackPointer += 529293807) * -1113264881 - 1] = state.soundSystem.longValues[state.hashSeed * 105907685];
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "he.bb(" + ')');
      }
   }

   /**
    * Returns the index of the first entry in client.ignores whose title matches name ignoring
    * case, searching up to client.entryCount after scaling. It returns -1 for a null name or when
    * nothing matches, and a duplicate title always resolves to its lowest index.
    */
   public static final int findIndexByName(String name, byte check) {
      try {
         if(name != null) {
            if(name.length() != 0) {
               for(int index = 0; index < -927640519 * client.entryCount; ++index) {
                  if(check <= 0) {
                     throw new IllegalStateException();
                  }

                  // equalsIgnoreCase returns false for a null title, so null titles are skipped
                  // rather than causing an error.
                  if(name.equalsIgnoreCase(client.ignores[index].title)) {
                     return index;
                  }
               }

               return -1;
            }

            if(check <= 0) {
               throw new IllegalStateException();
            }
         }

         // Reached for a null name; an empty name also ends here once the check test is passed.
         return -1;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "he.ls(" + ')');
      }
   }
}
