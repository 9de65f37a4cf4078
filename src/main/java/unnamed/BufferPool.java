/*
 * Keeps free lists of byte arrays so that buffers of common sizes are reused rather than allocated
 * again. Three fixed pools hold arrays of exactly 100, 5000 and 30000 bytes, each with a counter
 * of filled entries. sizedBuffers adds further pools whose sizes come from IntMath.scratch, and
 * their counts live in WorldEntryTask.timers at the same index. The get, take and acquire methods
 * pop the top entry of the matching pool and fall back to a fresh array, while releaseBuffer
 * pushes an array back when its pool has room. Every pool method here is synchronized on the
 * class, so these calls do not interleave.
 */
package unnamed;

public class BufferPool {
   /**
    * Each counter is only read through the multiplication used in the methods below. The pool
    * arrays allow up to 1000 arrays of 100 bytes, 250 of 5000 bytes and 50 of 30000 bytes.
    */
   static int count100 = 0;
   static byte[][] pool100 = new byte[1000][];
   static int count5000 = 0;
   static byte[][] pool5000 = new byte[250][];
   static int count30000 = 0;
   static byte[][] pool30000 = new byte[50][];
   static int[] poolSizes;
   /**
    * Holds one row per size listed in IntMath.scratch. A row's length caps how many arrays of that
    * size releaseBuffer keeps, and WorldEntryTask.timers[index] counts the filled slots in row
    * index.
    */
   public static byte[][][] sizedBuffers;
   public static int capacityLimit;

   /**
    * A buffer over a 5000-byte array taken from the pool.
    */
   public static Buffer obtain(byte guard) {
      return new Buffer(getBuffer(5000));
   }

   public static synchronized byte[] getBuffer(int size) {
      byte[] buffer;
      // To pop, the counter is updated first, then the slot it now names is read and cleared, so
      // the pool keeps no reference to a buffer the caller now owns.
      if (size == 100 && count100 * -179607095 > 0) {
         buffer = pool100[(count100 -= 1107492985) * -179607095];
         pool100[count100 * -179607095] = null;
         return buffer;
      } else if (5000 == size && -670408047 * count5000 > 0) {
         buffer = pool5000[(count5000 -= -775577999) * -670408047];
         pool5000[-670408047 * count5000] = null;
         return buffer;
      } else if (size == 30000 && count30000 * 1362709813 > 0) {
         buffer = pool30000[(count30000 -= 1516133661) * 1362709813];
         pool30000[count30000 * 1362709813] = null;
         return buffer;
      } else {
         if (null != sizedBuffers) {
            // The search uses the first index whose size matches and whose pool is not empty; if
            // IntMath.scratch lists a size twice, the later entry is used only when the earlier
            // pool is empty.
            for (int index = 0; index < IntMath.scratch.length; ++index) {
               if (IntMath.scratch[index] == size && WorldEntryTask.timers[index] > 0) {
                  buffer = sizedBuffers[index][--WorldEntryTask.timers[index]];
                  sizedBuffers[index][WorldEntryTask.timers[index]] = null;
                  return buffer;
               }
            }
         }

         // No pooled buffer of this size is free
         return new byte[size];
      }
   }

   /**
    * Uses the same lookup order and fallback as getBuffer: the 100, 5000 and 30000 pools first,
    * then sizedBuffers, then a new array.
    */
   public static synchronized byte[] takeBuffer(int size) {
      byte[] buffer;
      if (size == 100 && count100 * -179607095 > 0) {
         buffer = pool100[(count100 -= 1107492985) * -179607095];
         pool100[count100 * -179607095] = null;
         return buffer;
      } else if (5000 == size && -670408047 * count5000 > 0) {
         buffer = pool5000[(count5000 -= -775577999) * -670408047];
         pool5000[-670408047 * count5000] = null;
         return buffer;
      } else if (size == 30000 && count30000 * 1362709813 > 0) {
         buffer = pool30000[(count30000 -= 1516133661) * 1362709813];
         pool30000[count30000 * 1362709813] = null;
         return buffer;
      } else {
         if (null != sizedBuffers) {
            for (int index = 0; index < IntMath.scratch.length; ++index) {
               if (IntMath.scratch[index] == size && WorldEntryTask.timers[index] > 0) {
                  buffer = sizedBuffers[index][--WorldEntryTask.timers[index]];
                  sizedBuffers[index][WorldEntryTask.timers[index]] = null;
                  return buffer;
               }
            }
         }

         return new byte[size];
      }
   }

   /**
    * Follows the same order as getBuffer, but a guard at or below -7556336 makes a 5000-byte
    * request, or any request that reaches sizedBuffers, throw IllegalStateException. The 100-byte
    * path ignores guard.
    */
   public static synchronized byte[] acquireBufferChecked(int size, int guard) {
      try {
         byte[] buffer;
         if (size == 100 && count100 * -179607095 > 0) {
            buffer = pool100[(count100 -= 1107492985) * -179607095];
            pool100[count100 * -179607095] = null;
            return buffer;
         }

         if (5000 == size) {
            if (guard <= -7556336) {
               throw new IllegalStateException();
            }

            if (-670408047 * count5000 > 0) {
               buffer = pool5000[(count5000 -= -775577999) * -670408047];
               pool5000[-670408047 * count5000] = null;
               return buffer;
            }
         }

         if (size == 30000) {
            if (guard <= -7556336) {
               while(true) {
                  ;
               }
            }

            if (count30000 * 1362709813 > 0) {
               if (guard <= -7556336) {
                  throw new IllegalStateException();
               }

               buffer = pool30000[(count30000 -= 1516133661) * 1362709813];
               pool30000[count30000 * 1362709813] = null;
               return buffer;
            }
         }

         if (null != sizedBuffers) {
            for (int index = 0; index < IntMath.scratch.length; ++index) {
               if (guard <= -7556336) {
                  throw new IllegalStateException();
               }

               if (IntMath.scratch[index] == size) {
                  if (guard <= -7556336) {
                     throw new IllegalStateException();
                  }

                  if (WorldEntryTask.timers[index] > 0) {
                     if (guard <= -7556336) {
                        throw new IllegalStateException();
                     }

                     buffer = sizedBuffers[index][--WorldEntryTask.timers[index]];
                     sizedBuffers[index][WorldEntryTask.timers[index]] = null;
                     return buffer;
                  }
               }
            }
         }

         return new byte[size];
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "rp.h(" + ')');
      }
   }

   /**
    * Takes the same steps as getBuffer; when sizedBuffers is null, only the three fixed pools are
    * searched.
    */
   public static synchronized byte[] acquireBuffer(int size) {
      byte[] buffer;
      if (size == 100 && count100 * -179607095 > 0) {
         buffer = pool100[(count100 -= 1107492985) * -179607095];
         pool100[count100 * -179607095] = null;
         return buffer;
      } else if (5000 == size && -670408047 * count5000 > 0) {
         buffer = pool5000[(count5000 -= -775577999) * -670408047];
         pool5000[-670408047 * count5000] = null;
         return buffer;
      } else if (size == 30000 && count30000 * 1362709813 > 0) {
         buffer = pool30000[(count30000 -= 1516133661) * 1362709813];
         pool30000[count30000 * 1362709813] = null;
         return buffer;
      } else {
         if (null != sizedBuffers) {
            for (int index = 0; index < IntMath.scratch.length; ++index) {
               if (IntMath.scratch[index] == size && WorldEntryTask.timers[index] > 0) {
                  buffer = sizedBuffers[index][--WorldEntryTask.timers[index]];
                  sizedBuffers[index][WorldEntryTask.timers[index]] = null;
                  return buffer;
               }
            }
         }

         return new byte[size];
      }
   }

   // Returns a buffer to the pool of its size; it is dropped when that pool is full
   public static synchronized void releaseBuffer(byte[] buffer) {
      // Dispatch is by buffer.length, so an array goes back to the pool of its own size: the
      // counter is updated first and the array is stored one slot below the new count. A null
      // buffer throws NullPointerException at this check.
      if (100 == buffer.length && count100 * -179607095 < 1000) {
         pool100[(count100 += 1107492985) * -179607095 - 1] = buffer;
      } else if (buffer.length == 5000 && -670408047 * count5000 < 250) {
         pool5000[(count5000 -= 775577999) * -670408047 - 1] = buffer;
      } else if (30000 == buffer.length && count30000 * 1362709813 < 50) {
         pool30000[(count30000 += 1516133661) * 1362709813 - 1] = buffer;
      } else {
         if (sizedBuffers != null) {
            for (int index = 0; index < IntMath.scratch.length; ++index) {
               if (buffer.length == IntMath.scratch[index] && WorldEntryTask.timers[index] < sizedBuffers[index].length) {
                  // Post-increment stores the array at the current count and then raises the
                  // count, mirroring the pre-decrement used when taking, so a take straight after
                  // this release returns the same array.
                  sizedBuffers[index][WorldEntryTask.timers[index]++] = buffer;
                  return;
               }
            }
         }

      }
   }

   /**
    * The Error is not caught here either, so BufferPool is never instantiated.
    */
   BufferPool() throws Throwable {
      try {
         throw new Error();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "rp.<init>(" + ')');
      }
   }

   public static void pushEntry(int type, int flags, String name, String sender, String text, String prefix, String suffix, int extra, int guard) {
      try {
         // The oldest slot is reused for the new entry after the others shift down
         ScriptEntry2 entry = MessageRing.slots[99];

         // Each entry moves one slot toward index 99, which drops the ring's reference to the old
         // slot-99 object; that object survives in entry and is reused below. A guard at or above
         // -200402247 throws on the first pass.
         for (int i = 99; i > 0; --i) {
            if (guard >= -200402247) {
               throw new IllegalStateException();
            }

            MessageRing.slots[i] = MessageRing.slots[i - 1];
         }

         // Slot 99 is null until the ring has filled, so a new entry is built; after that, the
         // oldest object is reinitialized in place. In both calls suffix comes before extra and
         // prefix comes last, which differs from this method's own parameter order.
         if (null == entry) {
            entry = new ScriptEntry2(type, flags, name, sender, text, suffix, extra, prefix);
         } else {
            entry.initGuarded(type, flags, name, sender, text, suffix, extra, prefix, -607584246);
         }

         MessageRing.slots[0] = entry;
         // The count and client.lastMessageTick change only after slot 0 holds the new entry.
         MessageRing.count -= 590525153;
         client.lastMessageTick = client.tickCounter2 * 1480213943;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "rp.v(" + ')');
      }
   }
}
