/*
 * Provides integer helpers: bit reversal, integer powers, Euclid's gcd, population count,
 * power-of-two rounding, bit length, floor division and modulo, and unbiased bounded random
 * numbers. It also has static helpers that set script arguments on a definition and fill a shared
 * display spec. Several methods are exact copies under different names, so a change to one does
 * not reach the others. The class holds no fields, and its constructor always throws.
 */
package unnamed;

import java.util.Random;

public class IntMath2 {
   /**
    * Returns the low bits of value in reverse order: value 6 (110) with bits 3 gives 3 (011). A
    * bits count of 0 or less gives 0. Past 32, only zeros are appended, because value has shifted
    * down to 0.
    */
   public static int reverseLowBits(int value, int bits) {
      int result = 0;

      while(bits > 0) {
         result = result << 1 | value & 1;
         --bits;
         value >>>= 1;
      }

      return result;
   }

   /**
    * Exponentiation by squaring, with int overflow wrapping. Trace 3^5: exponent 5 is odd, so
    * result becomes 3, base 9, exponent 2. Next, base becomes 81 and exponent 1. The final step
    * multiplies in 81, giving 243. Exponent 0 or any negative exponent returns 1.
    */
   public static int intPower(int base, int exponent) {
      int result = 1;

      while(exponent > 1) {
         if((exponent & 1) != 0) {
            result *= base;
         }

         base *= base;
         exponent >>= 1;
      }

      if(exponent == 1) {
         result *= base;
      }

      return result;
   }

   /**
    * Identical to intPower.
    */
   public static int intPowerBySquaring(int base, int exponent) {
      int result = 1;

      while(exponent > 1) {
         if((exponent & 1) != 0) {
            result *= base;
         }

         base *= base;
         exponent >>= 1;
      }

      if(exponent == 1) {
         result *= base;
      }

      return result;
   }

   /**
    * Identical to intPower.
    */
   public static int intPowerFast(int base, int exponent) {
      int result = 1;

      while(exponent > 1) {
         if((exponent & 1) != 0) {
            result *= base;
         }

         base *= base;
         exponent >>= 1;
      }

      if(exponent == 1) {
         result *= base;
      }

      return result;
   }

   /**
    * Euclid's algorithm after a swap that makes a the larger. gcd(12, 18) swaps to 18 and 12, then
    * 18 % 12 = 6 and 12 % 6 = 0, so the result is 6. A zero argument returns the other one.
    * Because % keeps the dividend's sign, negative inputs can give a negative result.
    */
   public static int gcd(int a, int b) {
      if(b > a) {
         int temp = a;
         a = b;
         b = temp;
      }

      while((long)b != 0L) {
         int remainder = a % b;
         a = b;
         b = remainder;
      }

      return a;
   }

   /**
    * Construction always fails with an Error, which the RuntimeException catch does not intercept.
    */
   IntMath2() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "uo.<init>(" + ')');
      }
   }

   /**
    * Identical to gcd.
    */
   public static int greatestCommonDivisor(int a, int b) {
      int temp;
      if(b > a) {
         temp = a;
         a = b;
         b = temp;
      }

      while((long)b != 0L) {
         temp = a % b;
         a = b;
         b = temp;
      }

      return a;
   }

   // Parallel bit count: sums bits in pairs, nibbles, bytes, then halves.
   public static int bitCount(int i) {
      i = (i & 1431655765) + (i >>> 1 & 1431655765);
      i = (i >>> 2 & 858993459) + (i & 858993459);
      // Two adjacent nibble counts add to at most 8, which fits in four bits, so one mask after
      // the add keeps each byte's count.
      i = (i >>> 4) + i & 252645135;
      i += i >>> 8;
      i += i >>> 16;
      // The byte counts pile up in the low byte. The total is at most 32, so masking with 255
      // drops only the partial sums left in higher bytes; -1 gives 32.
      return i & 255;
   }

   /**
    * Identical to bitCount.
    */
   public static int countSetBits(int n) {
      n = (n & 1431655765) + (n >>> 1 & 1431655765);
      n = (n >>> 2 & 858993459) + (n & 858993459);
      n = (n >>> 4) + n & 252645135;
      n += n >>> 8;
      n += n >>> 16;
      return n & 255;
   }

   public static int reverseBitsLow(int value, int bits) {
      int result = 0;

      while(bits > 0) {
         result = result << 1 | value & 1;
         --bits;
         value >>>= 1;
      }

      return result;
   }

   /**
    * Smallest power of two at or above value. Decrementing first keeps exact powers fixed, the
    * OR-shifts copy the top set bit into every lower bit, and adding 1 carries up to the next
    * power. For 5: decrement to 4, smear to 7, return 8; 8 returns 8. 0 returns 0, and inputs
    * above 2^30 wrap to Integer.MIN_VALUE.
    */
   public static int nextPowerOfTwo(int value) {
      --value;
      int n = value | value >>> 1;
      int mask = n | n >>> 2;
      mask |= mask >>> 4;
      mask |= mask >>> 8;
      return 1 + (mask | mask >>> 16);
   }

   /**
    * Identical to nextPowerOfTwo.
    */
   public static int roundUpPowerOfTwo(int n) {
      --n;
      int bits = n | n >>> 1;
      int mask = bits | bits >>> 2;
      mask |= mask >>> 4;
      mask |= mask >>> 8;
      return 1 + (mask | mask >>> 16);
   }

   /**
    * Identical to nextPowerOfTwo.
    */
   public static int ceilPowerOfTwo(int value) {
      --value;
      int bits = value | value >>> 1;
      int mask = bits | bits >>> 2;
      mask |= mask >>> 4;
      mask |= mask >>> 8;
      return 1 + (mask | mask >>> 16);
   }

   /**
    * Largest power of two not above value. Smearing value shifted right by one gives a mask of
    * every bit below the top set bit, and those bits are then cleared. 10 (1010) gives mask 0111
    * and result 8. 0 gives 0, and a negative value gives Integer.MIN_VALUE.
    */
   public static int highestPowerOfTwoAtMost(int value) {
      int n = value >>> 1;
      int mask = n | n >>> 1;
      mask |= mask >>> 2;
      mask |= mask >>> 4;
      mask |= mask >>> 8;
      mask |= mask >>> 16;
      return value & ~mask;
   }

   public static int reverseBitsCount(int value, int bits) {
      int result = 0;

      while(bits > 0) {
         result = result << 1 | value & 1;
         --bits;
         value >>>= 1;
      }

      return result;
   }

   /**
    * Returns the bit length, the position of the highest set bit plus one. Each step halves the
    * search width, and the final add counts the bit that remains. 8 gives 4, 1 gives 1, 0 gives 0,
    * and any negative value gives 32.
    */
   public static int log2(int value) {
      int bits = 0;
      if(value < 0 || value >= 65536) {
         value >>>= 16;
         bits += 16;
      }

      if(value >= 256) {
         value >>>= 8;
         bits += 8;
      }

      if(value >= 16) {
         value >>>= 4;
         bits += 4;
      }

      if(value >= 4) {
         value >>>= 2;
         bits += 2;
      }

      if(value >= 1) {
         value >>>= 1;
         bits++;
      }

      return value + bits;
   }

   /**
    * Identical to log2.
    */
   public static int floorLog2(int value) {
      int bits = 0;
      if(value < 0 || value >= 65536) {
         value >>>= 16;
         bits += 16;
      }

      if(value >= 256) {
         value >>>= 8;
         bits += 8;
      }

      if(value >= 16) {
         value >>>= 4;
         bits += 4;
      }

      if(value >= 4) {
         value >>>= 2;
         bits += 2;
      }

      if(value >= 1) {
         value >>>= 1;
         bits++;
      }

      return value + bits;
   }

   public static int reverseBitsWidth(int value, int bits) {
      int result = 0;

      while(bits > 0) {
         result = result << 1 | value & 1;
         --bits;
         value >>>= 1;
      }

      return result;
   }

   /**
    * Floor division for a positive divisor: a negative value is raised by one before truncating,
    * and the result is then lowered by one. -5 becomes -4 / 4 - 1 = -2, and -4 becomes -3 / 4 - 1
    * = -1.
    */
   public static int signAdjustedDivide(int value, int divisor) {
      int sign = value >>> 31;
      return (value + sign) / divisor - sign;
   }

   public static int popCount(int value) {
      value = (value & 1431655765) + (value >>> 1 & 1431655765);
      value = (value >>> 2 & 858993459) + (value & 858993459);
      value = (value >>> 4) + value & 252645135;
      value += value >>> 8;
      value += value >>> 16;
      return value & 255;
   }

   /**
    * i & -i keeps only the lowest set bit, so the test passes when at most one bit is set; 0 and
    * Integer.MIN_VALUE both return true.
    */
   public static boolean isPowerOfTwo(int i) {
      return i == (i & -i);
   }

   public static int gcdSigned(int a, int b) {
      if(b > a) {
         int temp = a;
         a = b;
         b = temp;
      }

      while((long)b != 0L) {
         int remainder = a % b;
         a = b;
         b = remainder;
      }

      return a;
   }

   /**
    * Non-negative remainder for a positive divisor. For a negative value it adds divisor - 1 to
    * (value + 1) % divisor, so -1 mod 4 gives 3 + 0 = 3 and -4 mod 4 gives 3 - 3 = 0.
    */
   static int floorMod(int value, int divisor) {
      return (value >> 31 & divisor - 1) + ((value >>> 31) + value) % divisor;
   }

   // Uses rejection sampling for bounds that are not a power of two to avoid modulo bias.
   public static int nextBoundedInt(Random random, int bound) {
      if(bound <= 0) {
         throw new IllegalArgumentException();
      } else if(MonotonicClock.isPowerOfTwo(bound, -1280370807)) {
         // The draw is taken as unsigned 32 bits, scaled by bound and shifted down 32, which keeps
         // its top bits; bound 8 uses the top three.
         return (int)((long)bound * ((long)random.nextInt() & 4294967295L) >> 32);
      } else {
         // limit wraps to Integer.MAX_VALUE + 1 minus 2^32 % bound. The draws at or above it are
         // exactly that remainder in number, so the accepted draws are a multiple of bound. For
         // bound 3 the remainder is 1, and only Integer.MAX_VALUE is rejected.
         int limit = Integer.MIN_VALUE - (int)(4294967296L % (long)bound);

         int value;
         do {
            value = random.nextInt();
         } while(value >= limit);

         // The accepted draw, possibly negative, goes with bound to OverlayRenderer.wrapIndex.
         return OverlayRenderer.wrapIndex(value, bound, -1433161144);
      }
   }

   /**
    * Reads a string from the string stack, builds definition.scriptArgs from it with
    * Archive.buildScriptArgs, then sets hasHandlers. When ArchiveManager.popIntArray returns an
    * array for that text, the text's last character is dropped first.
    */
   static final void setEntityText(ObjectDefinition definition, TileGroup group, ScriptState state, int i) {
      try {
         String text = (String)state.stringStack[((state.objectStackPointer -= 1086428985) * 745023241)];
         int[] args = ArchiveManager.popIntArray(text, state, 367796962);
         if(args != null) {
            text = text.substring(0, text.length() - 1);
         }

         definition.scriptArgs = Archive.buildScriptArgs(text, state, 2022368170);
         definition.hasHandlers = true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "uo.nr(" + ')');
      }
   }

   /**
    * Writes the slot, viewport and scale values into the shared RegionFactory.scaleSpec and
    * returns that same object, so each call overwrites what earlier callers received.
    */
   public static RecordBase initDisplayState(int slotIndex, int slotCount, int slotStart, int slotEnd, Viewport2 viewport, int scaleFactor, byte flag) {
      try {
         RegionFactory.scaleSpec.slotIndex = -444248269 * slotIndex;
         RegionFactory.scaleSpec.slotCount = 1213710789 * slotCount;
         RegionFactory.scaleSpec.slotStart = slotStart * 1813550695;
         RegionFactory.scaleSpec.slotEnd = slotEnd * -624043093;
         RegionFactory.scaleSpec.source = viewport;
         RegionFactory.scaleSpec.flags = scaleFactor * -879536363;
         return RegionFactory.scaleSpec;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "uo.a(" + ')');
      }
   }
}
