/*
 * Wraps a FileStream so that callers read and write at a logical position, while small writes
 * collect in pendingBuffer and reads are served from a fixedBuffer cache filled from the store. A
 * write first extends the logical length. It then merges into the single contiguous pending run,
 * or flushes that run first, and data larger than pendingBuffer goes straight to the store and
 * patches any cached copy. A read tries the pending run, then the cache, then a direct store read
 * or a cache refill, and finally zero-fills any gap before the pending run and overlays the run's
 * newer bytes. Every numeric field is read through its multiplier, and storePosition lets seeks be
 * skipped when the store is already in place. The static members at the end act on LoginHandler,
 * script state and clock providers rather than on the buffer.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

/**
 * Random-access file wrapper with a write-behind buffer (pendingBuffer) and a read cache (fixedBuffer).
 * Numeric fields are kept scaled by constant multipliers and are decoded at each use.
 */
public class BlockBuffer {

   /**
    * Count of bytes in pendingBuffer that hold data, counted from index 0; it only grows while a
    * run is open and returns to zero when the run is flushed.
    */
   int   validLength;
   /**
    * Underlying stream; every seek, read, write and close in this class goes through it.
    */
   FileStream store;
   /**
    * Read cache; index 0 mirrors file offset regionStart, and only the first fixedValidLength
    * bytes are meaningful.
    */
   byte[] fixedBuffer;
   /**
    * Upper bound on a single store.read while filling the cache, so a very large fixedBuffer is
    * filled in several calls.
    */
   static final int MAX_CHUNK_SIZE = 200000000;
   /**
    * File offset that fixedBuffer[0] mirrors, set by the fill methods to the position they read
    * from.
    */
   long  regionStart;
   /**
    * Write-behind buffer holding one contiguous run of unwritten bytes that begins at file offset
    * pendingStart; its length is also the largest write that gets buffered instead of going
    * straight to the store.
    */
   byte[] pendingBuffer;
   /**
    * Offset the store is believed to be at; methods compare it with the target offset, seek only
    * when the two differ, and advance it after each store read or write.
    */
   long  storePosition;
   /**
    * File offset of pendingBuffer[0]; a decoded value of -1 means no pending run is open.
    */
   long  pendingStart;
   /**
    * Logical offset for the next read or write, moved by the seek-style setters and advanced by
    * every byte transferred.
    */
   long  position;
   /**
    * Largest store offset reached by writing, raised after every store write that ends beyond it.
    */
   long  storeLimit;
   /**
    * Logical file length: it starts from the store's length and grows to the end of any write that
    * goes past it, even while those bytes are still only in pendingBuffer.
    */
   long  length;
   /**
    * Number of bytes in fixedBuffer actually read from the store; this is below capacity when the
    * last fill hit end of file.
    */
   int   fixedValidLength;

   /**
    * Stores count bytes from buffer at position and advances position by count. The data is merged
    * into the pending run, split across a flush when it overflows pendingBuffer, or written
    * directly when it is larger than pendingBuffer.
    */
   public void writeBytes(byte[] buffer, int offset, int count) throws IOException {
      try {
         // Grow the logical length when the write ends past it; for example, length 1000, position
         // 990 and count 20 make the length 1010.
         if (9148799146391094085L * this.position + (long) count > -6504925054302405889L * this.length) {
            this.length = -7379060253337139969L * (9148799146391094085L * this.position + (long) count);
         }

         // The pending buffer holds only one contiguous run, so a write starting before the run or
         // beyond its end, which would leave a gap, flushes the run first. A write starting
         // exactly at the run's end is allowed and appends.
         if (-3130182366213240837L * this.pendingStart != -1L && (this.position * 9148799146391094085L < this.pendingStart * -3130182366213240837L || this.position * 9148799146391094085L > this.pendingStart * -3130182366213240837L + (long) (937738965 * this.validLength))) {
            this.flushPending(1322980309);
         }

         // When the write would run past pendingBuffer's capacity, fill the buffer to capacity and
         // flush it. With capacity 100, pendingStart 1000, 40 valid bytes and position 1040, a
         // count of 80 copies 60 bytes to indexes 40..99, moves position to 1100 and leaves 20
         // bytes for the steps below.
         if (-3130182366213240837L * this.pendingStart != -1L && 9148799146391094085L * this.position + (long) count > this.pendingStart * -3130182366213240837L + (long) this.pendingBuffer.length) {
            int chunk = (int) ((long) this.pendingBuffer.length - (9148799146391094085L * this.position - -3130182366213240837L * this.pendingStart));
            System.arraycopy(buffer, offset, this.pendingBuffer, (int) (this.position * 9148799146391094085L - -3130182366213240837L * this.pendingStart), chunk);
            this.position += -5520897701901281395L * (long) chunk;
            offset += chunk;
            count -= chunk;
            // The buffer is now full, so its valid length is set to its capacity before the flush
            // writes it out.
            this.validLength = -1359190403 * this.pendingBuffer.length;
            this.flushPending(1773414132);
         }

         // A remainder still bigger than pendingBuffer bypasses it and goes straight to the store.
         if (count > this.pendingBuffer.length) {
            // Seek only when the store is not already at position; the tracked store offset then
            // follows the write.
            if (-3918122562873997687L * this.storePosition != 9148799146391094085L * this.position) {
               this.store.seek(9148799146391094085L * this.position);
               this.storePosition = -296266706287548451L * this.position;
            }

            this.store.write(buffer, offset, count, (short) 255);
            this.storePosition += 2164232363070427065L * (long) count;
            if (-3918122562873997687L * this.storePosition > -2019193171704707981L * this.storeLimit) {
               this.storeLimit = -5446620437828155885L * this.storePosition;
            }

            // Intersect the written range with the cached range [regionStart, regionStart +
            // fixedValidLength) so the cache does not keep older bytes. With the cache at
            // 500..700, position 600 and count 300, overlapStart is 600 and overlapEnd is 700, so
            // 100 bytes are copied into fixedBuffer from index 100.
            long overlapStart = -1L;
            long overlapEnd = -1L;
            if (9148799146391094085L * this.position >= 4478858248482744381L * this.regionStart && 9148799146391094085L * this.position < 4478858248482744381L * this.regionStart + (long) (-1444450385 * this.fixedValidLength)) {
               overlapStart = 9148799146391094085L * this.position;
            } else if (4478858248482744381L * this.regionStart >= 9148799146391094085L * this.position && 4478858248482744381L * this.regionStart < 9148799146391094085L * this.position + (long) count) {
               overlapStart = 4478858248482744381L * this.regionStart;
            }

            if (9148799146391094085L * this.position + (long) count > 4478858248482744381L * this.regionStart && 9148799146391094085L * this.position + (long) count <= 4478858248482744381L * this.regionStart + (long) (-1444450385 * this.fixedValidLength)) {
               overlapEnd = 9148799146391094085L * this.position + (long) count;
            } else if (4478858248482744381L * this.regionStart + (long) (-1444450385 * this.fixedValidLength) > 9148799146391094085L * this.position && 4478858248482744381L * this.regionStart + (long) (-1444450385 * this.fixedValidLength) <= 9148799146391094085L * this.position + (long) count) {
               overlapEnd = 4478858248482744381L * this.regionStart + (long) (-1444450385 * this.fixedValidLength);
            }

            // Both ends must have been found and must form a non-empty range; -1 marks an end that
            // was not found, so no copy happens when the ranges do not meet.
            if (overlapStart > -1L && overlapEnd > overlapStart) {
               System.arraycopy(buffer, (int) (overlapStart - 9148799146391094085L * this.position + (long) offset), this.fixedBuffer, (int) (overlapStart - 4478858248482744381L * this.regionStart), (int) (overlapEnd - overlapStart));
            }

            this.position += -5520897701901281395L * (long) count;
         } else {
            // Nothing is buffered for a zero or negative count; any flush above has already
            // happened.
            if (count <= 0) {
               return;
            }

            // Open a new run at position when none is open. After the checks above, an open run
            // starts at or before position and leaves room for count bytes, so the copy below
            // stays inside pendingBuffer.
            if (-3130182366213240837L * this.pendingStart == -1L) {
               this.pendingStart = -7936487514345816641L * this.position;
            }

            System.arraycopy(buffer, offset, this.pendingBuffer, (int) (9148799146391094085L * this.position - -3130182366213240837L * this.pendingStart), count);
            this.position += (long) count * -5520897701901281395L;
            // validLength only grows: overwriting bytes inside the run leaves it unchanged, while
            // writing past the run's end extends it to position - pendingStart.
            if (9148799146391094085L * this.position - -3130182366213240837L * this.pendingStart > (long) (937738965 * this.validLength)) {
               this.validLength = -1359190403 * (int) (9148799146391094085L * this.position - -3130182366213240837L * this.pendingStart);
            }
         }

      } catch (IOException ex) {
         // After a store failure, the cached store offset is replaced by a fixed constant before
         // the exception propagates, instead of keeping a value that may not match where the store
         // stopped.
         this.storePosition = -2164232363070427065L;
         throw ex;
      }
   }

   /**
    * Fills count bytes of buffer from offset with file data at position and advances position;
    * readAll and readFully reach it with positive flag values. Runtime exceptions, including the
    * bounds failure below, are wrapped, and running out of data throws EOFException.
    */
   public void read(byte[] buffer, int offset, int count, byte flags) throws IOException {
      try {
         try {
            // The exception carries how many bytes the request overruns buffer; for example,
            // offset 10, count 20 and length 25 give 5.
            if (offset + count > buffer.length) {
               throw new ArrayIndexOutOfBoundsException(offset + count - buffer.length);
            }

            if (-1L != this.pendingStart * -3130182366213240837L) {
               if (flags <= 0) {
                  while (true) {
                  }
               }

               // Fast path: the whole request lies inside the pending run, so it is copied from
               // pendingBuffer without touching the store. With pendingStart 1000 and 40 valid
               // bytes, position 1010 and count 30 qualify because 1040 does not pass the run's
               // end.
               if (9148799146391094085L * this.position >= this.pendingStart * -3130182366213240837L && 9148799146391094085L * this.position + (long) count <= this.pendingStart * -3130182366213240837L + (long) (937738965 * this.validLength)) {
                  if (flags <= 0) {
                     return;
                  }

                  System.arraycopy(this.pendingBuffer, (int) (9148799146391094085L * this.position - -3130182366213240837L * this.pendingStart), buffer, offset, count);
                  this.position += (long) count * -5520897701901281395L;
                  return;
               }
            }

            // Remember where the request began in the file and in buffer, and its size, so the
            // pending overlay at the end can map file offsets back to buffer indexes after offset
            // and count have moved.
            long startPos = 9148799146391094085L * this.position;
            int outOffset = offset;
            int requested = count;
            // Serve the leading part from the cache when position falls inside it. With the cache
            // at 500..700, position 650 and count 80, copyLen is 200 - 150 = 50, taken from
            // fixedBuffer index 150, which leaves position 700 and count 30.
            if (9148799146391094085L * this.position >= 4478858248482744381L * this.regionStart && 9148799146391094085L * this.position < 4478858248482744381L * this.regionStart + (long) (-1444450385 * this.fixedValidLength)) {
               int copyLen = (int) ((long) (this.fixedValidLength * -1444450385) - (9148799146391094085L * this.position - 4478858248482744381L * this.regionStart));
               if (copyLen > count) {
                  if (flags <= 0) {
                     while (true) {
                     }
                  }

                  copyLen = count;
               }

               System.arraycopy(this.fixedBuffer, (int) (9148799146391094085L * this.position - 4478858248482744381L * this.regionStart), buffer, offset, copyLen);
               this.position += (long) copyLen * -5520897701901281395L;
               offset += copyLen;
               count -= copyLen;
            }

            // A remainder larger than the whole cache is read straight into buffer without passing
            // through fixedBuffer; this path always seeks and resets storePosition first.
            if (count > this.fixedBuffer.length) {
               if (flags <= 0) {
                  throw new IllegalStateException();
               }

               this.store.seek(9148799146391094085L * this.position);
               this.storePosition = -296266706287548451L * this.position;

               int got;
               // Repeat until the remainder is read or the store reports end of file with -1; on
               // end of file, count keeps the unread amount.
               for (; count > 0; count -= got) {
                  if (flags <= 0) {
                     while (true) {
                     }
                  }

                  got = this.store.read(buffer, offset, count, -1912471590);
                  if (got == -1) {
                     if (flags <= 0) {
                        while (true) {
                        }
                     }

                     break;
                  }

                  this.storePosition += 2164232363070427065L * (long) got;
                  this.position += (long) got * -5520897701901281395L;
                  offset += got;
               }
            } else if (count > 0) {
               if (flags <= 0) {
                  return;
               }

               this.fillReadBuffer((byte) 1);
               int copyLen = count;
               if (copyLen > this.fixedValidLength * -1444450385) {
                  copyLen = -1444450385 * this.fixedValidLength;
               }

               System.arraycopy(this.fixedBuffer, 0, buffer, offset, copyLen);
               offset += copyLen;
               count -= copyLen;
               this.position += (long) copyLen * -5520897701901281395L;
            }

            // Bytes still in the pending run are newer than anything the store or cache returned,
            // so they are applied last.
            if (-1L != this.pendingStart * -3130182366213240837L) {
               if (flags <= 0) {
                  while (true) {
                  }
               }

               // If the store data ended before the pending run begins, the gap up to pendingStart
               // has no stored bytes and is returned as zeros.
               if (-3130182366213240837L * this.pendingStart > 9148799146391094085L * this.position && count > 0) {
                  if (flags <= 0) {
                     throw new IllegalStateException();
                  }

                  // Here copyLen is an end index in buffer, not a length. A request for 180 bytes
                  // at 900, with the store holding data up to 950, leaves position 950 and count
                  // 130 after the cache copy. With pendingStart 1000, the end index is offset +
                  // 50, so 50 zeros are written, position becomes 1000 and count 80.
                  int copyLen = offset + (int) (-3130182366213240837L * this.pendingStart - 9148799146391094085L * this.position);
                  if (copyLen > offset + count) {
                     if (flags <= 0) {
                        return;
                     }

                     copyLen = count + offset;
                  }

                  while (offset < copyLen) {
                     if (flags <= 0) {
                        while (true) {
                        }
                     }

                     buffer[offset++] = 0;
                     --count;
                     this.position += -5520897701901281395L;
                  }
               }

               // Intersect the original request [startPos, startPos + requested) with the run
               // [pendingStart, pendingStart + validLength); -1 stays for an end that is not
               // found.
               long overlapStart = -1L;
               long overlapEnd = -1L;
               if (this.pendingStart * -3130182366213240837L >= startPos && this.pendingStart * -3130182366213240837L < startPos + (long) requested) {
                  if (flags <= 0) {
                     return;
                  }

                  overlapStart = -3130182366213240837L * this.pendingStart;
               } else if (startPos >= -3130182366213240837L * this.pendingStart) {
                  if (flags <= 0) {
                     while (true) {
                     }
                  }

                  if (startPos < this.pendingStart * -3130182366213240837L + (long) (937738965 * this.validLength)) {
                     if (flags <= 0) {
                        while (true) {
                        }
                     }

                     overlapStart = startPos;
                  }
               }

               endSearch: {
                  if (-3130182366213240837L * this.pendingStart + (long) (937738965 * this.validLength) > startPos) {
                     if (flags <= 0) {
                        return;
                     }

                     if ((long) (937738965 * this.validLength) + -3130182366213240837L * this.pendingStart <= startPos + (long) requested) {
                        if (flags <= 0) {
                           while (true) {
                           }
                        }

                        overlapEnd = 937738965 * this.validLength + this.pendingStart * -3130182366213240837L;
                        break endSearch;
                     }
                  }

                  if (startPos + (long) requested > this.pendingStart * -3130182366213240837L && (long) requested + startPos <= this.pendingStart * -3130182366213240837L + (long) (937738965 * this.validLength)) {
                     overlapEnd = startPos + (long) requested;
                  }
               }

               if (overlapStart > -1L) {
                  if (flags <= 0) {
                     while (true) {
                     }
                  }

                  if (overlapEnd > overlapStart) {
                     if (flags <= 0) {
                        while (true) {
                        }
                     }

                     // Continuing the example with 40 valid pending bytes, overlapStart is 1000
                     // and overlapEnd is 1040, so pendingBuffer[0..40) lands at buffer index
                     // outOffset + 100 and overwrites anything copied there earlier.
                     System.arraycopy(this.pendingBuffer, (int) (overlapStart - -3130182366213240837L * this.pendingStart), buffer, (int) (outOffset + overlapStart - startPos), (int) (overlapEnd - overlapStart));
                     // Only the part of the overlap past the current position counts as newly
                     // read. In the example, position moves to 1040 and count falls from 80 to 40.
                     if (overlapEnd > 9148799146391094085L * this.position) {
                        if (flags <= 0) {
                           while (true) {
                           }
                        }

                        count = (int) ((long) count - (overlapEnd - 9148799146391094085L * this.position));
                        this.position = -5520897701901281395L * overlapEnd;
                     }
                  }
               }
            }
         } catch (IOException ex) {
            // A store failure at any step replaces storePosition with the same fixed constant the
            // write methods use before rethrowing.
            this.storePosition = -2164232363070427065L;
            throw ex;
         }

         // An unread remainder means the request reached past the available data, and position has
         // already advanced over what was delivered; in the example, the 40 missing bytes cause
         // EOFException.
         if (count > 0) {
            if (flags <= 0) {
               throw new IllegalStateException();
            }

            throw new EOFException();
         }
      } catch (RuntimeException ex) {
         // Runtime failures are passed to ExceptionWrapper.wrap with a tag string and the result
         // is thrown.
         throw ExceptionWrapper.wrap(ex, "tb.v(" + ')');
      }
   }

   /**
    * Only negative offsets are rejected. The pending run is not flushed, and a position past the
    * length is accepted, so a later write there extends the length.
    */
   public void seek(long position) throws IOException {
      try {
         if (position < 0L) {
            throw new IOException();
         }

         this.position = -5520897701901281395L * position;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "tb.e(" + ')');
      }
   }

   /**
    * Returns the logical length, which counts bytes still held in pendingBuffer and so can exceed
    * what the store holds; the parameter is not read.
    */
   public long getLengthChecked(byte dummy) {
      try {
         return -6504925054302405889L * this.length;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "tb.r(" + ')');
      }
   }

   /**
    * Reads exactly buffer.length bytes from position into the whole array; on a short file, read
    * copies what is available and then throws EOFException.
    */
   public void readAll(byte[] buffer, int dummy) throws IOException {
      try {
         this.read(buffer, 0, buffer.length, (byte) 47);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "tb.o(" + ')');
      }
   }

   /**
    * The same decoded length as getLengthChecked, without the exception wrapping.
    */
   public long getLength() {
      return -6504925054302405889L * this.length;
   }

   /**
    * Same effect as seek, but a negative offset throws the IOException without a surrounding try.
    */
   public void setPosition(long position) throws IOException {
      if (position < 0L) {
         throw new IOException();
      } else {
         this.position = -5520897701901281395L * position;
      }
   }

   /**
    * Gives the same result as writeBytes: length growth, a flush when position leaves the pending
    * run, the split at pendingBuffer's capacity, a direct store write for large data, and the
    * cache patch. Its tests are spelled out as nested conditions.
    */
   public void writeSafe(byte[] buffer, int offset, int count, int expectedSentinel) throws IOException {
      try {
         try {
            if (9148799146391094085L * this.position + (long) count > -6504925054302405889L * this.length) {
               if (expectedSentinel != -130030721) {
                  throw new IllegalStateException();
               }

               this.length = -7379060253337139969L * (9148799146391094085L * this.position + (long) count);
            }

            if (-3130182366213240837L * this.pendingStart != -1L) {
               if (expectedSentinel != -130030721) {
                  while (true) {
                  }
               }

               // A position before the run (the else branch) or past its end flushes the run; a
               // position from pendingStart to pendingStart + validLength keeps the run open so
               // the write can merge.
               if (9148799146391094085L * this.position >= this.pendingStart * -3130182366213240837L) {
                  if (expectedSentinel != -130030721) {
                     return;
                  }

                  if (9148799146391094085L * this.position > this.pendingStart * -3130182366213240837L + (long) (937738965 * this.validLength)) {
                     if (expectedSentinel != -130030721) {
                        throw new IllegalStateException();
                     }

                     this.flushPending(1837368474);
                  }
               } else {
                  this.flushPending(1837368474);
               }
            }

            if (-3130182366213240837L * this.pendingStart != -1L) {
               if (expectedSentinel != -130030721) {
                  return;
               }

               // Overflow split as in writeBytes. With capacity 64, pendingStart 0, 10 valid bytes
               // and position 10, a count of 100 copies 54 bytes, sets position 64 and count 46,
               // and flushes the full buffer; the remaining 46 bytes then open a new run at 64.
               if (9148799146391094085L * this.position + (long) count > this.pendingStart * -3130182366213240837L + (long) this.pendingBuffer.length) {
                  if (expectedSentinel != -130030721) {
                     while (true) {
                     }
                  }

                  int chunk = (int) ((long) this.pendingBuffer.length - (9148799146391094085L * this.position - -3130182366213240837L * this.pendingStart));
                  System.arraycopy(buffer, offset, this.pendingBuffer, (int) (9148799146391094085L * this.position - -3130182366213240837L * this.pendingStart), chunk);
                  this.position += -5520897701901281395L * (long) chunk;
                  offset += chunk;
                  count -= chunk;
                  this.validLength = -1359190403 * this.pendingBuffer.length;
                  this.flushPending(1102496707);
               }
            }

            // Direct path for a remainder larger than pendingBuffer. The labeled blocks below find
            // the intersection with the cached range, and each break skips the alternative test
            // once an end is found.
            if (count > this.pendingBuffer.length) {
               if (expectedSentinel != -130030721) {
                  throw new IllegalStateException();
               }

               if (-3918122562873997687L * this.storePosition != 9148799146391094085L * this.position) {
                  this.store.seek(9148799146391094085L * this.position);
                  this.storePosition = -296266706287548451L * this.position;
               }

               this.store.write(buffer, offset, count, (short) 255);
               this.storePosition += 2164232363070427065L * (long) count;
               if (-3918122562873997687L * this.storePosition > -2019193171704707981L * this.storeLimit) {
                  if (expectedSentinel != -130030721) {
                     while (true) {
                     }
                  }

                  this.storeLimit = -5446620437828155885L * this.storePosition;
               }

               long overlapStart = -1L;
               long overlapEnd = -1L;
               startSearch: {
                  if (9148799146391094085L * this.position >= 4478858248482744381L * this.regionStart) {
                     if (expectedSentinel != -130030721) {
                        return;
                     }

                     if (9148799146391094085L * this.position < 4478858248482744381L * this.regionStart + (long) (-1444450385 * this.fixedValidLength)) {
                        if (expectedSentinel != -130030721) {
                           throw new IllegalStateException();
                        }

                        overlapStart = 9148799146391094085L * this.position;
                        break startSearch;
                     }
                  }

                  if (4478858248482744381L * this.regionStart >= 9148799146391094085L * this.position) {
                     if (expectedSentinel != -130030721) {
                        return;
                     }

                     if (4478858248482744381L * this.regionStart < 9148799146391094085L * this.position + (long) count) {
                        if (expectedSentinel != -130030721) {
                           return;
                        }

                        overlapStart = 4478858248482744381L * this.regionStart;
                     }
                  }
               }

               endSearch: {
                  if (9148799146391094085L * this.position + (long) count > 4478858248482744381L * this.regionStart) {
                     if (expectedSentinel != -130030721) {
                        throw new IllegalStateException();
                     }

                     if (9148799146391094085L * this.position + (long) count <= 4478858248482744381L * this.regionStart + (long) (-1444450385 * this.fixedValidLength)) {
                        if (expectedSentinel != -130030721) {
                           throw new IllegalStateException();
                        }

                        overlapEnd = 9148799146391094085L * this.position + (long) count;
                        break endSearch;
                     }
                  }

                  if (4478858248482744381L * this.regionStart + (long) (-1444450385 * this.fixedValidLength) > 9148799146391094085L * this.position) {
                     if (expectedSentinel != -130030721) {
                        return;
                     }

                     if (4478858248482744381L * this.regionStart + (long) (-1444450385 * this.fixedValidLength) <= 9148799146391094085L * this.position + (long) count) {
                        if (expectedSentinel != -130030721) {
                           while (true) {
                           }
                        }

                        overlapEnd = 4478858248482744381L * this.regionStart + (long) (-1444450385 * this.fixedValidLength);
                     }
                  }
               }

               if (overlapStart > -1L) {
                  if (expectedSentinel != -130030721) {
                     while (true) {
                     }
                  }

                  if (overlapEnd > overlapStart) {
                     if (expectedSentinel != -130030721) {
                        throw new IllegalStateException();
                     }

                     System.arraycopy(buffer, (int) (offset + overlapStart - 9148799146391094085L * this.position), this.fixedBuffer, (int) (overlapStart - 4478858248482744381L * this.regionStart), (int) (overlapEnd - overlapStart));
                  }
               }

               // Position moves past the data written directly, and the method ends because
               // nothing is left to buffer.
               this.position += -5520897701901281395L * (long) count;
               return;
            }

            if (count <= 0) {
               return;
            }

            if (expectedSentinel != -130030721) {
               throw new IllegalStateException();
            }

            // Open a run at position if none exists, copy the data to its index within the run,
            // and extend validLength if the run's end moved.
            if (-3130182366213240837L * this.pendingStart == -1L) {
               if (expectedSentinel != -130030721) {
                  while (true) {
                  }
               }

               this.pendingStart = -7936487514345816641L * this.position;
            }

            System.arraycopy(buffer, offset, this.pendingBuffer, (int) (9148799146391094085L * this.position - this.pendingStart * -3130182366213240837L), count);
            this.position += (long) count * -5520897701901281395L;
            if (9148799146391094085L * this.position - -3130182366213240837L * this.pendingStart > (long) (937738965 * this.validLength)) {
               if (expectedSentinel != -130030721) {
                  throw new IllegalStateException();
               }

               this.validLength = -1359190403 * (int) (9148799146391094085L * this.position - -3130182366213240837L * this.pendingStart);
            }
         } catch (IOException ex) {
            this.storePosition = -2164232363070427065L;
            throw ex;
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "tb.s(" + ')');
      }
   }

   /**
    * Writes the pending run to the store at pendingStart, keeps storePosition and storeLimit
    * current, copies the flushed bytes into any overlapping part of the cache, and closes the run;
    * with no run open it does nothing.
    */
   void flushPending(int liveCheck) throws IOException {
      try {
         if (-1L != -3130182366213240837L * this.pendingStart) {
            // Seek only when the store is not already at pendingStart, for example when the
            // previous flush did not end exactly where this run begins.
            if (this.pendingStart * -3130182366213240837L != -3918122562873997687L * this.storePosition) {
               if (liveCheck <= 665957949) {
                  while (true) {
                  }
               }

               this.store.seek(-3130182366213240837L * this.pendingStart);
               this.storePosition = -6583315361473824413L * this.pendingStart;
            }

            // Only the validLength bytes that hold data are written, not the whole buffer.
            this.store.write(this.pendingBuffer, 0, 937738965 * this.validLength, (short) 255);
            this.storePosition += (long) this.validLength * 3277112601492375277L;
            if (-3918122562873997687L * this.storePosition > -2019193171704707981L * this.storeLimit) {
               if (liveCheck <= 665957949) {
                  throw new IllegalStateException();
               }

               this.storeLimit = -5446620437828155885L * this.storePosition;
            }

            long overlapStart = -1L;
            long overlapEnd = -1L;
            // The cache may hold older bytes for the same range, so the intersection of
            // [pendingStart, pendingStart + validLength) with the cached range is copied into
            // fixedBuffer. With a 40-byte run at 1000 and the cache at 980..1080, overlapStart is
            // 1000 and overlapEnd is 1040, and the bytes go to fixedBuffer index 20.
            startSearch: {
               if (this.pendingStart * -3130182366213240837L >= 4478858248482744381L * this.regionStart) {
                  if (liveCheck <= 665957949) {
                     while (true) {
                     }
                  }

                  if (-3130182366213240837L * this.pendingStart < 4478858248482744381L * this.regionStart + (long) (-1444450385 * this.fixedValidLength)) {
                     if (liveCheck <= 665957949) {
                        while (true) {
                        }
                     }

                     overlapStart = this.pendingStart * -3130182366213240837L;
                     break startSearch;
                  }
               }

               if (4478858248482744381L * this.regionStart >= this.pendingStart * -3130182366213240837L) {
                  if (liveCheck <= 665957949) {
                     return;
                  }

                  if (4478858248482744381L * this.regionStart < -3130182366213240837L * this.pendingStart + (long) (937738965 * this.validLength)) {
                     if (liveCheck <= 665957949) {
                        return;
                     }

                     overlapStart = 4478858248482744381L * this.regionStart;
                  }
               }
            }

            endSearch: {
               if (-3130182366213240837L * this.pendingStart + (long) (937738965 * this.validLength) > 4478858248482744381L * this.regionStart) {
                  if (liveCheck <= 665957949) {
                     return;
                  }

                  if ((long) (937738965 * this.validLength) + -3130182366213240837L * this.pendingStart <= 4478858248482744381L * this.regionStart + (long) (-1444450385 * this.fixedValidLength)) {
                     overlapEnd = this.pendingStart * -3130182366213240837L + (long) (937738965 * this.validLength);
                     break endSearch;
                  }
               }

               if (4478858248482744381L * this.regionStart + (long) (-1444450385 * this.fixedValidLength) > this.pendingStart * -3130182366213240837L && 4478858248482744381L * this.regionStart + (long) (-1444450385 * this.fixedValidLength) <= this.pendingStart * -3130182366213240837L + (long) (937738965 * this.validLength)) {
                  if (liveCheck <= 665957949) {
                     while (true) {
                     }
                  }

                  overlapEnd = 4478858248482744381L * this.regionStart + (long) (-1444450385 * this.fixedValidLength);
               }
            }

            if (overlapStart > -1L) {
               if (liveCheck <= 665957949) {
                  throw new IllegalStateException();
               }

               if (overlapEnd > overlapStart) {
                  if (liveCheck <= 665957949) {
                     return;
                  }

                  System.arraycopy(this.pendingBuffer, (int) (overlapStart - -3130182366213240837L * this.pendingStart), this.fixedBuffer, (int) (overlapStart - 4478858248482744381L * this.regionStart), (int) (overlapEnd - overlapStart));
               }
            }

            // Restore the same pendingStart constant and the zero validLength that the constructor
            // sets, so the next buffered write starts a fresh run.
            this.pendingStart = -1330481950383598387L;
            this.validLength = 0;
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "tb.n(" + ')');
      }
   }

   /**
    * Fills the whole array from position through read with a positive flag value; a short file
    * throws EOFException.
    */
   public void readFully(byte[] buffer) throws IOException {
      this.read(buffer, 0, buffer.length, (byte) 27);
   }

   /**
    * Another checked position setter; the pending run is left as it is.
    */
   public void setPositionChecked(long position) throws IOException {
      if (position < 0L) {
         throw new IOException();
      } else {
         this.position = -5520897701901281395L * position;
      }
   }

   /**
    * Performs the same steps as flushPending: write the run at pendingStart, raise storeLimit,
    * patch the overlapping cache bytes and reset the run.
    */
   void flushRegionA() throws IOException {
      if (-1L != -3130182366213240837L * this.pendingStart) {
         if (this.pendingStart * -3130182366213240837L != -3918122562873997687L * this.storePosition) {
            this.store.seek(-3130182366213240837L * this.pendingStart);
            this.storePosition = -6583315361473824413L * this.pendingStart;
         }

         this.store.write(this.pendingBuffer, 0, 937738965 * this.validLength, (short) 255);
         this.storePosition += (long) this.validLength * 3277112601492375277L;
         if (-3918122562873997687L * this.storePosition > -2019193171704707981L * this.storeLimit) {
            this.storeLimit = -5446620437828155885L * this.storePosition;
         }

         long overlapStart = -1L;
         long overlapEnd = -1L;
         // The intersection here uses if/else chains. A run wholly inside the cache yields the
         // run's own ends, and a run covering the whole cache yields the cache's ends.
         if (this.pendingStart * -3130182366213240837L >= 4478858248482744381L * this.regionStart && -3130182366213240837L * this.pendingStart < 4478858248482744381L * this.regionStart + (long) (-1444450385 * this.fixedValidLength)) {
            overlapStart = this.pendingStart * -3130182366213240837L;
         } else if (4478858248482744381L * this.regionStart >= this.pendingStart * -3130182366213240837L && 4478858248482744381L * this.regionStart < -3130182366213240837L * this.pendingStart + (long) (937738965 * this.validLength)) {
            overlapStart = 4478858248482744381L * this.regionStart;
         }

         if (-3130182366213240837L * this.pendingStart + (long) (937738965 * this.validLength) > 4478858248482744381L * this.regionStart && (long) (937738965 * this.validLength) + -3130182366213240837L * this.pendingStart <= 4478858248482744381L * this.regionStart + (long) (-1444450385 * this.fixedValidLength)) {
            overlapEnd = this.pendingStart * -3130182366213240837L + (long) (937738965 * this.validLength);
         } else if (4478858248482744381L * this.regionStart + (long) (-1444450385 * this.fixedValidLength) > this.pendingStart * -3130182366213240837L && 4478858248482744381L * this.regionStart + (long) (-1444450385 * this.fixedValidLength) <= this.pendingStart * -3130182366213240837L + (long) (937738965 * this.validLength)) {
            overlapEnd = 4478858248482744381L * this.regionStart + (long) (-1444450385 * this.fixedValidLength);
         }

         if (overlapStart > -1L && overlapEnd > overlapStart) {
            System.arraycopy(this.pendingBuffer, (int) (overlapStart - -3130182366213240837L * this.pendingStart), this.fixedBuffer, (int) (overlapStart - 4478858248482744381L * this.regionStart), (int) (overlapEnd - overlapStart));
         }

         this.pendingStart = -1330481950383598387L;
         this.validLength = 0;
      }

   }

   /**
    * Same check and assignment as seek; an invalid offset raises IOException before position
    * changes.
    */
   public void moveTo(long position) throws IOException {
      if (position < 0L) {
         throw new IOException();
      } else {
         this.position = -5520897701901281395L * position;
      }
   }

   /**
    * Pending bytes exist only in pendingBuffer, so they are written before the store is closed;
    * flush performs the same two calls in the same order.
    */
   public void flushAndSync() throws IOException {
      this.flushPending(924683455);
      this.store.close(1349852805);
   }

   /**
    * Returns the logical length, including bytes still waiting in pendingBuffer.
    */
   public long getLengthValue() {
      return -6504925054302405889L * this.length;
   }

   /**
    * Starts with no pending run, no valid cache bytes and position 0, with length and storeLimit
    * both derived from the store's current length. fixedCapacity and pendingCapacity set the two
    * buffer sizes for the object's lifetime.
    */
   public BlockBuffer(FileStream store, int fixedCapacity, int pendingCapacity) throws IOException {
      try {
         this.regionStart = 4656077547692003563L;
         this.pendingStart = -1330481950383598387L;
         this.validLength = 0;
         this.store = store;
         this.length = 1879097713124768397L * (this.storeLimit = store.length(1194982163) * -3355771525894061893L);
         this.fixedBuffer = new byte[fixedCapacity];
         this.pendingBuffer = new byte[pendingCapacity];
         this.position = 0L;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "tb.<init>(" + ')');
      }
   }

   /**
    * Runs the same read algorithm as read without the flag parameter; here the bounds failure and
    * other runtime exceptions propagate unwrapped.
    */
   public void readBytes(byte[] buffer, int offset, int count) throws IOException {
      try {
         if (offset + count > buffer.length) {
            throw new ArrayIndexOutOfBoundsException(offset + count - buffer.length);
         }

         // The request lies entirely inside the pending run, so it is copied and the method
         // returns without touching the store.
         if (-1L != this.pendingStart * -3130182366213240837L && 9148799146391094085L * this.position >= this.pendingStart * -3130182366213240837L && 9148799146391094085L * this.position + (long) count <= this.pendingStart * -3130182366213240837L + (long) (937738965 * this.validLength)) {
            System.arraycopy(this.pendingBuffer, (int) (9148799146391094085L * this.position - -3130182366213240837L * this.pendingStart), buffer, offset, count);
            this.position += (long) count * -5520897701901281395L;
            return;
         } else {
            long startPos = 9148799146391094085L * this.position;
            int outOffset = offset;
            int requested = count;
            // Cache prefix as in read. With the cache at 0..4096 and position 4000, a 300-byte
            // request takes 96 bytes from fixedBuffer index 4000 and leaves 204.
            if (9148799146391094085L * this.position >= 4478858248482744381L * this.regionStart && 9148799146391094085L * this.position < 4478858248482744381L * this.regionStart + (long) (-1444450385 * this.fixedValidLength)) {
               int copyLen = (int) ((long) (this.fixedValidLength * -1444450385) - (9148799146391094085L * this.position - 4478858248482744381L * this.regionStart));
               if (copyLen > count) {
                  copyLen = count;
               }

               System.arraycopy(this.fixedBuffer, (int) (9148799146391094085L * this.position - 4478858248482744381L * this.regionStart), buffer, offset, copyLen);
               this.position += (long) copyLen * -5520897701901281395L;
               offset += copyLen;
               count -= copyLen;
            }

            // In that example 204 does not exceed the 4096-byte fixedBuffer, so the direct loop is
            // skipped and the else branch refills the cache at offset 4096.
            if (count > this.fixedBuffer.length) {
               this.store.seek(9148799146391094085L * this.position);
               this.storePosition = -296266706287548451L * this.position;

               int got;
               for (; count > 0; count -= got) {
                  got = this.store.read(buffer, offset, count, -1361486615);
                  if (got == -1) {
                     break;
                  }

                  this.storePosition += 2164232363070427065L * (long) got;
                  this.position += (long) got * -5520897701901281395L;
                  offset += got;
               }
            } else if (count > 0) {
               this.fillReadBuffer((byte) 1);
               int copyLen = count;
               if (copyLen > this.fixedValidLength * -1444450385) {
                  copyLen = -1444450385 * this.fixedValidLength;
               }

               System.arraycopy(this.fixedBuffer, 0, buffer, offset, copyLen);
               offset += copyLen;
               count -= copyLen;
               this.position += (long) copyLen * -5520897701901281395L;
            }

            // Zero-fill up to the pending run and overlay its bytes, exactly as read does.
            if (-1L != this.pendingStart * -3130182366213240837L) {
               if (-3130182366213240837L * this.pendingStart > 9148799146391094085L * this.position && count > 0) {
                  int copyLen = offset + (int) (-3130182366213240837L * this.pendingStart - 9148799146391094085L * this.position);
                  if (copyLen > offset + count) {
                     copyLen = count + offset;
                  }

                  while (offset < copyLen) {
                     buffer[offset++] = 0;
                     --count;
                     this.position += -5520897701901281395L;
                  }
               }

               long overlapStart = -1L;
               long overlapEnd = -1L;
               if (this.pendingStart * -3130182366213240837L >= startPos && this.pendingStart * -3130182366213240837L < startPos + (long) requested) {
                  overlapStart = -3130182366213240837L * this.pendingStart;
               } else if (startPos >= -3130182366213240837L * this.pendingStart && startPos < this.pendingStart * -3130182366213240837L + (long) (937738965 * this.validLength)) {
                  overlapStart = startPos;
               }

               if (-3130182366213240837L * this.pendingStart + (long) (937738965 * this.validLength) > startPos && (long) (937738965 * this.validLength) + -3130182366213240837L * this.pendingStart <= startPos + (long) requested) {
                  overlapEnd = 937738965 * this.validLength + this.pendingStart * -3130182366213240837L;
               } else if (startPos + (long) requested > this.pendingStart * -3130182366213240837L && (long) requested + startPos <= this.pendingStart * -3130182366213240837L + (long) (937738965 * this.validLength)) {
                  overlapEnd = startPos + (long) requested;
               }

               if (overlapStart > -1L && overlapEnd > overlapStart) {
                  // The overlay is placed by file offset relative to startPos, so it lands
                  // correctly even though offset has already advanced.
                  System.arraycopy(this.pendingBuffer, (int) (overlapStart - -3130182366213240837L * this.pendingStart), buffer, (int) (outOffset + overlapStart - startPos), (int) (overlapEnd - overlapStart));
                  if (overlapEnd > 9148799146391094085L * this.position) {
                     count = (int) ((long) count - (overlapEnd - 9148799146391094085L * this.position));
                     this.position = -5520897701901281395L * overlapEnd;
                  }
               }
            }
         }
      } catch (IOException ex) {
         this.storePosition = -2164232363070427065L;
         throw ex;
      }

      // Bytes still missing after every source raise EOFException; position stays advanced over
      // the bytes that were filled.
      if (count > 0) {
         throw new EOFException();
      }
   }

   /**
    * Refills the cache with store data starting at position, leaving regionStart equal to position
    * and fixedValidLength equal to the bytes read. It does not consult the pending run; the read
    * methods overlay that afterwards.
    */
   void fillReadBuffer(byte dummy) throws IOException {
      try {
         // The valid count is cleared before any store call, so if the seek or a read fails, at
         // most the bytes already read for the new region are marked valid.
         this.fixedValidLength = 0;
         if (-3918122562873997687L * this.storePosition != 9148799146391094085L * this.position) {
            if (dummy != 1) {
               while (true) {
               }
            }

            this.store.seek(9148799146391094085L * this.position);
            this.storePosition = -296266706287548451L * this.position;
         }

         this.regionStart = 279312382267813801L * this.position;

         // Keep reading until the buffer is full or the store returns -1, capping each request at
         // MAX_CHUNK_SIZE; with a 4096-byte buffer, a first read returning 1000 bytes makes the
         // next request 3096 bytes at index 1000.
         while (-1444450385 * this.fixedValidLength < this.fixedBuffer.length) {
            if (dummy != 1) {
               throw new IllegalStateException();
            }

            int chunk = this.fixedBuffer.length - -1444450385 * this.fixedValidLength;
            if (chunk > MAX_CHUNK_SIZE) {
               if (dummy != 1) {
                  throw new IllegalStateException();
               }

               chunk = MAX_CHUNK_SIZE;
            }

            int got = this.store.read(this.fixedBuffer, -1444450385 * this.fixedValidLength, chunk, -349628655);
            // Each successful read advances both the tracked store offset and the valid count.
            if (-1 != got) {
               this.storePosition += 2164232363070427065L * (long) got;
               this.fixedValidLength += 466962255 * got;
               continue;
            }

            if (dummy != 1) {
               while (true) {
               }
            }

            // End of file stops the loop with fixedValidLength below capacity, which limits how
            // much callers copy out.
            break;
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "tb.a(" + ')');
      }
   }

   /**
    * The same refill as fillReadBuffer without the parameter: seek if needed, anchor regionStart
    * at position, then read in capped chunks until the buffer is full or the file ends.
    */
   void fillBuffer() throws IOException {
      this.fixedValidLength = 0;
      if (-3918122562873997687L * this.storePosition != 9148799146391094085L * this.position) {
         this.store.seek(9148799146391094085L * this.position);
         this.storePosition = -296266706287548451L * this.position;
      }

      this.regionStart = 279312382267813801L * this.position;

      while (-1444450385 * this.fixedValidLength < this.fixedBuffer.length) {
         int chunk = this.fixedBuffer.length - -1444450385 * this.fixedValidLength;
         if (chunk > MAX_CHUNK_SIZE) {
            chunk = MAX_CHUNK_SIZE;
         }

         int got = this.store.read(this.fixedBuffer, -1444450385 * this.fixedValidLength, chunk, -2086934872);
         if (-1 == got) {
            break;
         }

         this.storePosition += (long) got * 2164232363070427065L;
         this.fixedValidLength += got * 466962255;
      }

   }

   /**
    * Writes the pending run and then closes the store; liveCheck is not read, and the order
    * matters because the run exists only in memory until flushed.
    */
   public void flush(int liveCheck) throws IOException {
      try {
         this.flushPending(1875996521);
         this.store.close(60657479);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "tb.h(" + ')');
      }
   }

   /**
    * Same steps as writeBytes, with the same flush-before-gap rule, capacity split and direct path
    * for large data.
    */
   public void writeBytesFlagless(byte[] buffer, int offset, int count) throws IOException {
      try {
         if (9148799146391094085L * this.position + (long) count > -6504925054302405889L * this.length) {
            this.length = -7379060253337139969L * (9148799146391094085L * this.position + (long) count);
         }

         // With a run at 2000 holding 16 bytes, a write at 2016 appends, while a write at 2017 or
         // 1999 flushes the run first.
         if (-3130182366213240837L * this.pendingStart != -1L && (this.position * 9148799146391094085L < this.pendingStart * -3130182366213240837L || this.position * 9148799146391094085L > this.pendingStart * -3130182366213240837L + (long) (937738965 * this.validLength))) {
            this.flushPending(1282134570);
         }

         if (-3130182366213240837L * this.pendingStart != -1L && 9148799146391094085L * this.position + (long) count > this.pendingStart * -3130182366213240837L + (long) this.pendingBuffer.length) {
            int chunk = (int) ((long) this.pendingBuffer.length - (9148799146391094085L * this.position - -3130182366213240837L * this.pendingStart));
            System.arraycopy(buffer, offset, this.pendingBuffer, (int) (this.position * 9148799146391094085L - -3130182366213240837L * this.pendingStart), chunk);
            this.position += -5520897701901281395L * (long) chunk;
            offset += chunk;
            count -= chunk;
            this.validLength = -1359190403 * this.pendingBuffer.length;
            this.flushPending(720130043);
         }

         if (count > this.pendingBuffer.length) {
            if (-3918122562873997687L * this.storePosition != 9148799146391094085L * this.position) {
               this.store.seek(9148799146391094085L * this.position);
               this.storePosition = -296266706287548451L * this.position;
            }

            this.store.write(buffer, offset, count, (short) 255);
            this.storePosition += 2164232363070427065L * (long) count;
            if (-3918122562873997687L * this.storePosition > -2019193171704707981L * this.storeLimit) {
               this.storeLimit = -5446620437828155885L * this.storePosition;
            }

            long overlapStart = -1L;
            long overlapEnd = -1L;
            if (9148799146391094085L * this.position >= 4478858248482744381L * this.regionStart && 9148799146391094085L * this.position < 4478858248482744381L * this.regionStart + (long) (-1444450385 * this.fixedValidLength)) {
               overlapStart = 9148799146391094085L * this.position;
            } else if (4478858248482744381L * this.regionStart >= 9148799146391094085L * this.position && 4478858248482744381L * this.regionStart < 9148799146391094085L * this.position + (long) count) {
               overlapStart = 4478858248482744381L * this.regionStart;
            }

            if (9148799146391094085L * this.position + (long) count > 4478858248482744381L * this.regionStart && 9148799146391094085L * this.position + (long) count <= 4478858248482744381L * this.regionStart + (long) (-1444450385 * this.fixedValidLength)) {
               overlapEnd = 9148799146391094085L * this.position + (long) count;
            } else if (4478858248482744381L * this.regionStart + (long) (-1444450385 * this.fixedValidLength) > 9148799146391094085L * this.position && 4478858248482744381L * this.regionStart + (long) (-1444450385 * this.fixedValidLength) <= 9148799146391094085L * this.position + (long) count) {
               overlapEnd = 4478858248482744381L * this.regionStart + (long) (-1444450385 * this.fixedValidLength);
            }

            if (overlapStart > -1L && overlapEnd > overlapStart) {
               System.arraycopy(buffer, (int) (overlapStart - 9148799146391094085L * this.position + (long) offset), this.fixedBuffer, (int) (overlapStart - 4478858248482744381L * this.regionStart), (int) (overlapEnd - overlapStart));
            }

            this.position += -5520897701901281395L * (long) count;
         } else {
            if (count <= 0) {
               return;
            }

            if (-3130182366213240837L * this.pendingStart == -1L) {
               this.pendingStart = -7936487514345816641L * this.position;
            }

            // The bytes land at index position - pendingStart; writing 4 bytes at 2004 into that
            // run overwrites indexes 4..7 and leaves validLength at 16.
            System.arraycopy(buffer, offset, this.pendingBuffer, (int) (9148799146391094085L * this.position - -3130182366213240837L * this.pendingStart), count);
            this.position += (long) count * -5520897701901281395L;
            if (9148799146391094085L * this.position - -3130182366213240837L * this.pendingStart > (long) (937738965 * this.validLength)) {
               this.validLength = -1359190403 * (int) (9148799146391094085L * this.position - -3130182366213240837L * this.pendingStart);
            }
         }

      } catch (IOException ex) {
         this.storePosition = -2164232363070427065L;
         throw ex;
      }
   }

   /**
    * Another copy of the read algorithm without flags, with runtime exceptions left unwrapped.
    */
   public void readRange(byte[] buffer, int offset, int count) throws IOException {
      try {
         if (offset + count > buffer.length) {
            throw new ArrayIndexOutOfBoundsException(offset + count - buffer.length);
         }

         // Requests that straddle the run's end skip this path; for a run at 1000 with 40 valid
         // bytes, reading 20 bytes at 1030 goes through the cache or store and is overlaid
         // afterwards.
         if (-1L != this.pendingStart * -3130182366213240837L && 9148799146391094085L * this.position >= this.pendingStart * -3130182366213240837L && 9148799146391094085L * this.position + (long) count <= this.pendingStart * -3130182366213240837L + (long) (937738965 * this.validLength)) {
            System.arraycopy(this.pendingBuffer, (int) (9148799146391094085L * this.position - -3130182366213240837L * this.pendingStart), buffer, offset, count);
            this.position += (long) count * -5520897701901281395L;
            return;
         } else {
            long startPos = 9148799146391094085L * this.position;
            int outOffset = offset;
            int requested = count;
            if (9148799146391094085L * this.position >= 4478858248482744381L * this.regionStart && 9148799146391094085L * this.position < 4478858248482744381L * this.regionStart + (long) (-1444450385 * this.fixedValidLength)) {
               int copyLen = (int) ((long) (this.fixedValidLength * -1444450385) - (9148799146391094085L * this.position - 4478858248482744381L * this.regionStart));
               if (copyLen > count) {
                  copyLen = count;
               }

               System.arraycopy(this.fixedBuffer, (int) (9148799146391094085L * this.position - 4478858248482744381L * this.regionStart), buffer, offset, copyLen);
               this.position += (long) copyLen * -5520897701901281395L;
               offset += copyLen;
               count -= copyLen;
            }

            if (count > this.fixedBuffer.length) {
               this.store.seek(9148799146391094085L * this.position);
               this.storePosition = -296266706287548451L * this.position;

               int got;
               for (; count > 0; count -= got) {
                  got = this.store.read(buffer, offset, count, -1858008009);
                  if (got == -1) {
                     break;
                  }

                  this.storePosition += 2164232363070427065L * (long) got;
                  this.position += (long) got * -5520897701901281395L;
                  offset += got;
               }
            } else if (count > 0) {
               this.fillReadBuffer((byte) 1);
               int copyLen = count;
               if (copyLen > this.fixedValidLength * -1444450385) {
                  copyLen = -1444450385 * this.fixedValidLength;
               }

               System.arraycopy(this.fixedBuffer, 0, buffer, offset, copyLen);
               offset += copyLen;
               count -= copyLen;
               this.position += (long) copyLen * -5520897701901281395L;
            }

            if (-1L != this.pendingStart * -3130182366213240837L) {
               if (-3130182366213240837L * this.pendingStart > 9148799146391094085L * this.position && count > 0) {
                  int copyLen = offset + (int) (-3130182366213240837L * this.pendingStart - 9148799146391094085L * this.position);
                  if (copyLen > offset + count) {
                     copyLen = count + offset;
                  }

                  while (offset < copyLen) {
                     buffer[offset++] = 0;
                     --count;
                     this.position += -5520897701901281395L;
                  }
               }

               long overlapStart = -1L;
               long overlapEnd = -1L;
               // Only bytes that are both requested and in the run are kept; for 20 bytes at 1030,
               // the intersection is 1030..1040.
               if (this.pendingStart * -3130182366213240837L >= startPos && this.pendingStart * -3130182366213240837L < startPos + (long) requested) {
                  overlapStart = -3130182366213240837L * this.pendingStart;
               } else if (startPos >= -3130182366213240837L * this.pendingStart && startPos < this.pendingStart * -3130182366213240837L + (long) (937738965 * this.validLength)) {
                  overlapStart = startPos;
               }

               if (-3130182366213240837L * this.pendingStart + (long) (937738965 * this.validLength) > startPos && (long) (937738965 * this.validLength) + -3130182366213240837L * this.pendingStart <= startPos + (long) requested) {
                  overlapEnd = 937738965 * this.validLength + this.pendingStart * -3130182366213240837L;
               } else if (startPos + (long) requested > this.pendingStart * -3130182366213240837L && (long) requested + startPos <= this.pendingStart * -3130182366213240837L + (long) (937738965 * this.validLength)) {
                  overlapEnd = startPos + (long) requested;
               }

               if (overlapStart > -1L && overlapEnd > overlapStart) {
                  System.arraycopy(this.pendingBuffer, (int) (overlapStart - -3130182366213240837L * this.pendingStart), buffer, (int) (outOffset + overlapStart - startPos), (int) (overlapEnd - overlapStart));
                  // If the store had no data at 1030, position is still 1030 here, so it jumps to
                  // 1040 and count drops from 20 to 10; those 10 bytes then cause EOFException.
                  if (overlapEnd > 9148799146391094085L * this.position) {
                     count = (int) ((long) count - (overlapEnd - 9148799146391094085L * this.position));
                     this.position = -5520897701901281395L * overlapEnd;
                  }
               }
            }
         }
      } catch (IOException ex) {
         this.storePosition = -2164232363070427065L;
         throw ex;
      }

      if (count > 0) {
         throw new EOFException();
      }
   }

   /**
    * Same flush as flushPending: write the run where the store must be, update the tracked
    * offsets, patch the cache and reset the run.
    */
   void flushRegionB() throws IOException {
      if (-1L != -3130182366213240837L * this.pendingStart) {
         if (this.pendingStart * -3130182366213240837L != -3918122562873997687L * this.storePosition) {
            this.store.seek(-3130182366213240837L * this.pendingStart);
            this.storePosition = -6583315361473824413L * this.pendingStart;
         }

         this.store.write(this.pendingBuffer, 0, 937738965 * this.validLength, (short) 255);
         this.storePosition += (long) this.validLength * 3277112601492375277L;
         if (-3918122562873997687L * this.storePosition > -2019193171704707981L * this.storeLimit) {
            this.storeLimit = -5446620437828155885L * this.storePosition;
         }

         long overlapStart = -1L;
         long overlapEnd = -1L;
         if (this.pendingStart * -3130182366213240837L >= 4478858248482744381L * this.regionStart && -3130182366213240837L * this.pendingStart < 4478858248482744381L * this.regionStart + (long) (-1444450385 * this.fixedValidLength)) {
            overlapStart = this.pendingStart * -3130182366213240837L;
         } else if (4478858248482744381L * this.regionStart >= this.pendingStart * -3130182366213240837L && 4478858248482744381L * this.regionStart < -3130182366213240837L * this.pendingStart + (long) (937738965 * this.validLength)) {
            overlapStart = 4478858248482744381L * this.regionStart;
         }

         if (-3130182366213240837L * this.pendingStart + (long) (937738965 * this.validLength) > 4478858248482744381L * this.regionStart && (long) (937738965 * this.validLength) + -3130182366213240837L * this.pendingStart <= 4478858248482744381L * this.regionStart + (long) (-1444450385 * this.fixedValidLength)) {
            overlapEnd = this.pendingStart * -3130182366213240837L + (long) (937738965 * this.validLength);
         } else if (4478858248482744381L * this.regionStart + (long) (-1444450385 * this.fixedValidLength) > this.pendingStart * -3130182366213240837L && 4478858248482744381L * this.regionStart + (long) (-1444450385 * this.fixedValidLength) <= this.pendingStart * -3130182366213240837L + (long) (937738965 * this.validLength)) {
            overlapEnd = 4478858248482744381L * this.regionStart + (long) (-1444450385 * this.fixedValidLength);
         }

         if (overlapStart > -1L && overlapEnd > overlapStart) {
            System.arraycopy(this.pendingBuffer, (int) (overlapStart - -3130182366213240837L * this.pendingStart), this.fixedBuffer, (int) (overlapStart - 4478858248482744381L * this.regionStart), (int) (overlapEnd - overlapStart));
         }

         this.pendingStart = -1330481950383598387L;
         this.validLength = 0;
      }

   }

   /**
    * The same flush sequence again; a run that does not meet the cached range leaves fixedBuffer
    * untouched because overlapStart stays -1.
    */
   void flushRegionC() throws IOException {
      if (-1L != -3130182366213240837L * this.pendingStart) {
         if (this.pendingStart * -3130182366213240837L != -3918122562873997687L * this.storePosition) {
            this.store.seek(-3130182366213240837L * this.pendingStart);
            this.storePosition = -6583315361473824413L * this.pendingStart;
         }

         this.store.write(this.pendingBuffer, 0, 937738965 * this.validLength, (short) 255);
         this.storePosition += (long) this.validLength * 3277112601492375277L;
         if (-3918122562873997687L * this.storePosition > -2019193171704707981L * this.storeLimit) {
            this.storeLimit = -5446620437828155885L * this.storePosition;
         }

         long overlapStart = -1L;
         long overlapEnd = -1L;
         if (this.pendingStart * -3130182366213240837L >= 4478858248482744381L * this.regionStart && -3130182366213240837L * this.pendingStart < 4478858248482744381L * this.regionStart + (long) (-1444450385 * this.fixedValidLength)) {
            overlapStart = this.pendingStart * -3130182366213240837L;
         } else if (4478858248482744381L * this.regionStart >= this.pendingStart * -3130182366213240837L && 4478858248482744381L * this.regionStart < -3130182366213240837L * this.pendingStart + (long) (937738965 * this.validLength)) {
            overlapStart = 4478858248482744381L * this.regionStart;
         }

         if (-3130182366213240837L * this.pendingStart + (long) (937738965 * this.validLength) > 4478858248482744381L * this.regionStart && (long) (937738965 * this.validLength) + -3130182366213240837L * this.pendingStart <= 4478858248482744381L * this.regionStart + (long) (-1444450385 * this.fixedValidLength)) {
            overlapEnd = this.pendingStart * -3130182366213240837L + (long) (937738965 * this.validLength);
         } else if (4478858248482744381L * this.regionStart + (long) (-1444450385 * this.fixedValidLength) > this.pendingStart * -3130182366213240837L && 4478858248482744381L * this.regionStart + (long) (-1444450385 * this.fixedValidLength) <= this.pendingStart * -3130182366213240837L + (long) (937738965 * this.validLength)) {
            overlapEnd = 4478858248482744381L * this.regionStart + (long) (-1444450385 * this.fixedValidLength);
         }

         if (overlapStart > -1L && overlapEnd > overlapStart) {
            System.arraycopy(this.pendingBuffer, (int) (overlapStart - -3130182366213240837L * this.pendingStart), this.fixedBuffer, (int) (overlapStart - 4478858248482744381L * this.regionStart), (int) (overlapEnd - overlapStart));
         }

         // The reset matches the other flush methods and the constructor.
         this.pendingStart = -1330481950383598387L;
         this.validLength = 0;
      }

   }

   /**
    * Stores value, scaled by a multiplier, into LoginHandler.worldTypeA or worldTypeB depending on
    * which of two decoded loginMode values is current; any other mode leaves both fields
    * unchanged.
    */
   static void setStatField(int value, int key) {
      try {
         if (122 == -1816142205 * LoginHandler.loginMode) {
            if (key != 32775687) {
               return;
            }

            LoginHandler.worldTypeA = 772817311 * value;
         } else if (209 == -1816142205 * LoginHandler.loginMode) {
            if (key != 32775687) {
               throw new IllegalStateException();
            }

            LoginHandler.worldTypeB = value * -636963519;
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "tb.j(" + ')');
      }
   }

   /**
    * Moves the script state's scaled int stack pointer by a fixed step, then writes the value from
    * ClientState3.sharedState.statBank into the slot just below the new decoded pointer; the dummy
    * parameter is not read.
    */
   static final void pushValue(ScriptState scriptState, byte dummy) {
      try {
         scriptState.intStack[-1511128099 * (scriptState.intStackPointer -= 1190957963) - 1] = ClientState3.sharedState.statBank.getValue(-866224612);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "tb.aks(" + ')');
      }
   }

   /**
    * Returns a FallbackProvider when constructing FrameClock throws anything, including
    * Errors.
    */
   public static Clock createProvider(byte dummy) {
      try {
         try {
            // FrameClock is tried first, and any Throwable from it selects FallbackProvider, so
            // the outer handler only sees runtime failures from building the fallback.
            return new FrameClock();
         } catch (Throwable ex) {
            return new FallbackProvider();
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "tb.h(" + ')');
      }
   }
}
