/*
 * Paces frames against QueryPerformanceCounter.nanoTime: baseTime tracks the clock's current time,
 * deadline the next target, and a ten-slot ring of recent call-to-call intervals supplies an
 * average step. Each field is only compared or returned after being multiplied by a fixed
 * constant; the comments below call that product its read value. The millisecond queries first add
 * the sampled average to baseTime and then report how far deadline's read value lies ahead, while
 * the deadline methods push deadline forward by a caller's interval and return how many intervals
 * they added. The reset-style methods clear lastNanos, so the next sample is measured from zero.
 */
package unnamed;

import jaclib.nanotime.QueryPerformanceCounter;

public class FrameClock extends Clock {

   FrameClock() {
      super();

      try {
         this.baseTime = 0L;
         this.deadline = 0L;
         this.lastNanos = 0L;
         // Ten slots match the % 10 ring arithmetic in the sampling methods.
         this.samples = new long[10];
         this.sampleIndex = 0;
         this.sampleCount = -2003388393;
         this.baseTime = QueryPerformanceCounter.nanoTime() * 6726427573204767749L;
         this.deadline = 8044981301015212707L * this.baseTime;
         // A zero read value of baseTime makes construction fail with a wrapped RuntimeException.
         if(-8246704022440617779L * this.baseTime == 0L) {
            throw new RuntimeException();
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "aah.<init>(" + ')');
      }
   }

   /**
    * advance, clearTimer, reset and flush share this body: lastNanos goes to zero, and baseTime is
    * moved by a term built from deadline only when deadline's read value is ahead of baseTime's; a
    * deadline already passed leaves baseTime unchanged.
    */
   @Override
   void advance() {
      this.lastNanos = 0L;
      if(-8863875854371803697L * this.deadline > -8246704022440617779L * this.baseTime) {
         this.baseTime += 6711571276445339915L * this.deadline - this.baseTime * 1L;
      } 

   } 

   /**
    * Returns baseTime's read value without sampling the counter, as getTotal, getMillis and
    * getOffset also do.
    */
   @Override
   long getElapsed(byte guard) {
      try {
         return -8246704022440617779L * this.baseTime;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "aah.a(" + ')');
      }
   }

   @Override
   void clearTimer() {
      this.lastNanos = 0L;
      if(-8863875854371803697L * this.deadline > -8246704022440617779L * this.baseTime) {
         this.baseTime += 6711571276445339915L * this.deadline - this.baseTime * 1L;
      } 

   } 

   @Override
   long getTimestamp(int guard) {
      return this.remainingMillis(guard);
   }

   /**
    * remainingMillis, pendingMillis, getStartTime and getNanos share this body, and getTimestamp
    * delegates here.
    */
   @Override
   long remainingMillis(int guard) {
      try {
         // Sampling comes first, so each query also records one interval in the ring.
         this.baseTime += 6726427573204767749L * this.averageInterval((byte)8);
         if(this.deadline * -8863875854371803697L > -8246704022440617779L * this.baseTime) {
            // The gap between the read values is divided by 1,000,000 with truncation, so a gap of
            // 16,700,000 returns 16; a deadline level with or behind baseTime returns 0, never a
            // negative value.
            long remaining = (-8863875854371803697L * this.deadline - -8246704022440617779L * this.baseTime) / 1000000L;
            return remaining;
         } else {
            return 0L;
         } 
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "aah.o(" + ')');
      }
   } 

   @Override
   void reset(byte guard) {
      try {
         this.lastNanos = 0L;
         if(-8863875854371803697L * this.deadline > -8246704022440617779L * this.baseTime) {
            this.baseTime += 6711571276445339915L * this.deadline - this.baseTime * 1L;
         } 
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "aah.r(" + ')');
      }

   } 

   /**
    * lookupValue, clampedIndex, indexOf and advanceDeadline share this body, and each returns how
    * many intervals it added to deadline.
    */
   @Override
   int lookupValue(long interval) {
      // Deadline ahead: lastNanos and baseTime are moved by terms built from deadline and
      // baseTime, deadline gains exactly one interval, and the result is 1.
      if(this.deadline * -8863875854371803697L > -8246704022440617779L * this.baseTime) {
         this.lastNanos += 3555269150883927947L * this.deadline - 2798798397622395777L * this.baseTime;
         this.baseTime += 6711571276445339915L * this.deadline - this.baseTime * 1L;
         this.deadline += interval * 815452004148197679L;
         return 1;
      } else {
         int steps = 0;

         // Deadline behind or level: the do-while adds at least one interval and stops once
         // deadline is no longer behind or after 10 additions; for example, a deadline still
         // behind after two additions but not after the third returns 3.
         do {
            ++steps;
            this.deadline += interval * 815452004148197679L;
         } while(steps < 10 && this.deadline * -8863875854371803697L < -8246704022440617779L * this.baseTime);

         // Still behind after 10 additions, deadline is rebased from baseTime instead of staying
         // behind, so one call never adds more than 10 intervals.
         if(this.deadline * -8863875854371803697L < -8246704022440617779L * this.baseTime) {
            this.deadline = 8044981301015212707L * this.baseTime;
         } 

         return steps;
      } 
   } 

   @Override
   long getTotal() {
      return -8246704022440617779L * this.baseTime;
   }

   @Override
   long pendingMillis() {
      this.baseTime += 6726427573204767749L * this.averageInterval((byte)52);
      if(this.deadline * -8863875854371803697L > -8246704022440617779L * this.baseTime) {
         long remaining = (-8863875854371803697L * this.deadline - -8246704022440617779L * this.baseTime) / 1000000L;
         return remaining;
      } else {
         return 0L;
      } 
   } 

   @Override
   int clampedIndex(long interval) {
      if(this.deadline * -8863875854371803697L > -8246704022440617779L * this.baseTime) {
         this.lastNanos += 3555269150883927947L * this.deadline - 2798798397622395777L * this.baseTime;
         this.baseTime += 6711571276445339915L * this.deadline - this.baseTime * 1L;
         this.deadline += interval * 815452004148197679L;
         return 1;
      } else {
         int steps = 0;

         do {
            ++steps;
            this.deadline += interval * 815452004148197679L;
         } while(steps < 10 && this.deadline * -8863875854371803697L < -8246704022440617779L * this.baseTime);

         if(this.deadline * -8863875854371803697L < -8246704022440617779L * this.baseTime) {
            this.deadline = 8044981301015212707L * this.baseTime;
         } 

         return steps;
      } 
   } 

   @Override
   long getMillis() {
      return -8246704022440617779L * this.baseTime;
   }

   /**
    * averageIntervalA, averageIntervalB and sampleAverage repeat averageInterval's sampling and
    * averaging without its guard checks.
    */
   long averageIntervalA() {
      long now = QueryPerformanceCounter.nanoTime();
      long nanos = now - 9108017428991322957L * this.lastNanos;
      this.lastNanos = 6915149760168789381L * now;
      if(nanos > -5000000000L && nanos < 5000000000L) {
         this.samples[-1638549447 * this.sampleIndex] = nanos;
         this.sampleIndex = (-1638549447 * this.sampleIndex + 1) % 10 * 1176811017;
         if(-1064697945 * this.sampleCount < 1) {
            this.sampleCount -= 2003388393;
         } 
      } 

      nanos = 0L;

      for(int i = 1; i <= -1064697945 * this.sampleCount; ++i) {
         nanos += this.samples[(-1638549447 * this.sampleIndex - i + 10) % 10];
      } 

      return nanos / (long)(-1064697945 * this.sampleCount);
   } 

   @Override
   long getOffset() {
      return -8246704022440617779L * this.baseTime;
   }

   long averageIntervalB() {
      long now = QueryPerformanceCounter.nanoTime();
      long nanos = now - 9108017428991322957L * this.lastNanos;
      this.lastNanos = 6915149760168789381L * now;
      if(nanos > -5000000000L && nanos < 5000000000L) {
         this.samples[-1638549447 * this.sampleIndex] = nanos;
         this.sampleIndex = (-1638549447 * this.sampleIndex + 1) % 10 * 1176811017;
         if(-1064697945 * this.sampleCount < 1) {
            this.sampleCount -= 2003388393;
         } 
      } 

      nanos = 0L;

      for(int i = 1; i <= -1064697945 * this.sampleCount; ++i) {
         nanos += this.samples[(-1638549447 * this.sampleIndex - i + 10) % 10];
      } 

      return nanos / (long)(-1064697945 * this.sampleCount);
   } 

   long sampleAverage() {
      long now = QueryPerformanceCounter.nanoTime();
      long nanos = now - 9108017428991322957L * this.lastNanos;
      this.lastNanos = 6915149760168789381L * now;
      if(nanos > -5000000000L && nanos < 5000000000L) {
         this.samples[-1638549447 * this.sampleIndex] = nanos;
         this.sampleIndex = (-1638549447 * this.sampleIndex + 1) % 10 * 1176811017;
         if(-1064697945 * this.sampleCount < 1) {
            this.sampleCount -= 2003388393;
         } 
      } 

      nanos = 0L;

      for(int i = 1; i <= -1064697945 * this.sampleCount; ++i) {
         nanos += this.samples[(-1638549447 * this.sampleIndex - i + 10) % 10];
      } 

      return nanos / (long)(-1064697945 * this.sampleCount);
   } 

   @Override
   void flush() {
      this.lastNanos = 0L;
      if(-8863875854371803697L * this.deadline > -8246704022440617779L * this.baseTime) {
         this.baseTime += 6711571276445339915L * this.deadline - this.baseTime * 1L;
      } 

   } 

   @Override
   long getStartTime() {
      this.baseTime += 6726427573204767749L * this.averageInterval((byte)36);
      if(this.deadline * -8863875854371803697L > -8246704022440617779L * this.baseTime) {
         long remaining = (-8863875854371803697L * this.deadline - -8246704022440617779L * this.baseTime) / 1000000L;
         return remaining;
      } else {
         return 0L;
      } 
   } 

   @Override
   int indexOf(long interval) {
      try {
         if(this.deadline * -8863875854371803697L > -8246704022440617779L * this.baseTime) {
            this.lastNanos += 3555269150883927947L * this.deadline - 2798798397622395777L * this.baseTime;
            this.baseTime += 6711571276445339915L * this.deadline - this.baseTime * 1L;
            this.deadline += interval * 815452004148197679L;
            return 1;
         } else {
            int steps = 0;

            do {
               ++steps;
               this.deadline += interval * 815452004148197679L;
            } while(steps < 10 && this.deadline * -8863875854371803697L < -8246704022440617779L * this.baseTime);

            if(this.deadline * -8863875854371803697L < -8246704022440617779L * this.baseTime) {
               this.deadline = 8044981301015212707L * this.baseTime;
            } 

            return steps;
         } 
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "aah.v(" + ')');
      }
   } 

   @Override
   int advanceDeadline(long interval) {
      if(this.deadline * -8863875854371803697L > -8246704022440617779L * this.baseTime) {
         this.lastNanos += 3555269150883927947L * this.deadline - 2798798397622395777L * this.baseTime;
         this.baseTime += 6711571276445339915L * this.deadline - this.baseTime * 1L;
         this.deadline += interval * 815452004148197679L;
         return 1;
      } else {
         int steps = 0;

         do {
            ++steps;
            this.deadline += interval * 815452004148197679L;
         } while(steps < 10 && this.deadline * -8863875854371803697L < -8246704022440617779L * this.baseTime);

         if(this.deadline * -8863875854371803697L < -8246704022440617779L * this.baseTime) {
            this.deadline = 8044981301015212707L * this.baseTime;
         } 

         return steps;
      } 
   } 

   // Records the time since the previous call and returns the average of the stored intervals.
   long averageInterval(byte guard) {
      // Every caller in this class passes a positive guard (8, 52, 36 or 63), so the spin and
      // throw branches below are not reached from here.
      try {
         long now = QueryPerformanceCounter.nanoTime();
         // After a reset lastNanos is zero, and so is its read value, so the next difference is
         // the raw counter reading and is kept only if it falls inside the window below.
         long nanos = now - 9108017428991322957L * this.lastNanos;
         this.lastNanos = 6915149760168789381L * now;
         // Only intervals strictly between -5,000,000,000 and 5,000,000,000 are stored; others
         // still update lastNanos but leave the ring unchanged.
         if(nanos > -5000000000L) {
            if(guard <= 0) {
               while(true) {
               }
            }

            if(nanos < 5000000000L) {
               if(guard <= 0) {
                  throw new IllegalStateException();
               }

               this.samples[-1638549447 * this.sampleIndex] = nanos;
               // The index wraps modulo 10: after slot 9 is written it becomes 0.
               this.sampleIndex = (-1638549447 * this.sampleIndex + 1) % 10 * 1176811017;
               if(-1064697945 * this.sampleCount < 1) {
                  if(guard <= 0) {
                     throw new IllegalStateException();
                  }

                  this.sampleCount -= 2003388393;
               } 
            }
         } 

         nanos = 0L;

         // Sums as many slots as the read count, walking backward from the one just written: with
         // the index at 0, i = 1 reads slot (0 - 1 + 10) % 10 = 9. A read count of zero makes the
         // division throw ArithmeticException, which is wrapped.
         for(int i = 1; i <= -1064697945 * this.sampleCount; ++i) {
            if(guard <= 0) {
               while(true) {
               }
            }

            nanos += this.samples[(-1638549447 * this.sampleIndex - i + 10) % 10];
         } 

         return nanos / (long)(-1064697945 * this.sampleCount);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "aah.j(" + ')');
      }
   } 

   @Override
   long getNanos() {
      this.baseTime += 6726427573204767749L * this.averageInterval((byte)63);
      if(this.deadline * -8863875854371803697L > -8246704022440617779L * this.baseTime) {
         long remaining = (-8863875854371803697L * this.deadline - -8246704022440617779L * this.baseTime) / 1000000L;
         return remaining;
      } else {
         return 0L;
      } 
   } 

   /**
    * Current time of the clock, moved by the sampled average or by a term built from deadline.
    */
   long baseTime;

   /**
    * Next target time; the deadline methods add whole intervals to it.
    */
   long deadline;

   /**
    * Previous counter reading times a constant; zero makes the next interval measure from zero.
    */
   long lastNanos;

   int sampleIndex;

   /**
    * Ring of the last ten accepted intervals.
    */
   long samples[];

   /**
    * Number of ring slots the average covers, in its read form.
    */
   int sampleCount;
}
