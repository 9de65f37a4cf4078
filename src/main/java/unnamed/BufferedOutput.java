/*
 * Decouples callers from a possibly slow OutputStream by passing bytes through a fixed ring buffer
 * that a daemon thread drains. Producers copy bytes into the buffer under the object lock, advance
 * writePos and call notifyAll. The drain loop in run, which the public drainBuffer methods repeat,
 * works out how many bytes are pending, writes them to out outside the lock, and then advances
 * readPos. When nothing is pending, the loop flushes out and, once closed is set, closes out and
 * stores an IOException in ioError. ioError is the shared stop signal: any flush, write or close
 * failure stored there ends draining and makes later writes throw.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public class BufferedOutput implements Runnable {

   /**
    * Every read of this field in the class multiplies it by 1038746275, and the result is used as
    * the offset in buffer where the drain loop takes its next byte.
    */
   int readPos;
   /**
    * Destination stream. The drain loops write, flush and close it; replaceOutput, resetOutput and
    * clearOutput point it at a NullOutputStream instead.
    */
   OutputStream out;
   /**
    * Ring storage shared by producers and the drain loop. The free-space formula keeps one slot
    * unused, so equal read and write indices always mean the ring is empty, never full.
    */
   byte[] buffer;
   /**
    * Every use multiplies this by -1260497663 to get the ring length used for wrap-around checks
    * and the modulo in index updates.
    */
   int bufferSize;
   /**
    * Daemon thread running run(). The constructor starts it, and the shutdown methods join it.
    */
   Thread writerThread;
   /**
    * Every read multiplies this by 1315052333 to get the offset in buffer where the next produced
    * byte goes.
    */
   int writePos;
   /**
    * Holds the first failure seen. Once it is non-null, the write methods throw and every drain
    * loop returns. A normal close also fills it with a marker IOException.
    */
   IOException ioError;
   /**
    * Set under the lock by shutdown or shutdownSafe. The drain loop acts on it only after it finds
    * no bytes pending.
    */
   boolean closed;


   /**
    * Only reassigns the field. The old stream is not flushed or closed here, and later writes from
    * the drain loop go to the NullOutputStream.
    */
   void replaceOutput() {
      this.out = new NullOutputStream();
   }

   /**
    * The drain loops call this while holding the lock and after finding the buffer empty. It
    * returns false until closed is set; then it closes out and returns true so the caller stops.
    */
   boolean closeOnDone(int guard) {
      try {
         if(this.closed) {
            if(guard >= 1261907718) {
               throw new IllegalStateException();
            } else {
               try {
                  this.out.close();
                  // A successful close still stores an IOException. This makes any later
                  // writeBytes or writeBuffer call throw, instead of filling a ring that no thread
                  // will drain.
                  if(null == this.ioError) {
                     if(guard >= 1261907718) {
                        throw new IllegalStateException();
                    } else {
                    this.ioError = new IOException("");
                    }
                  }
               } catch (IOException closeError) {
                  // An earlier error takes precedence; the close failure is recorded only when
                  // nothing was stored before.
                  if(null == this.ioError) {
                     this.ioError = new IOException(closeError);
                  }
               }

               return true;
            }
         } else {
            return false;
         }
      } catch (RuntimeException exception) {
         // Rethrows the value that wrapException returns for the caught runtime exception, tagged
         // with a method label.
         throw ExceptionWrapper.wrapException(exception, "nj.h(" + ')');
      }
   }

   /**
    * Body of the writer thread. It loops until ioError is set. It reads positions under the lock
    * but performs the stream writes outside it, so producers are not held up by slow I/O.
    */
   public void run() {
      try {
         do {
            int pending;
            synchronized (this) {
               while (true) {
                  if (null != this.ioError) {
                     return;
                  }

                  // Pending count. When the read index is at or before the write index, the data
                  // is contiguous; otherwise it wraps past the end. Example with ring length 8:
                  // read 2 and write 5 give 3, while read 6 and write 2 give 8 - 6 + 2 = 4.
                  if (1038746275 * this.readPos <= this.writePos * 1315052333) {
                     pending = this.writePos * 1315052333 - 1038746275 * this.readPos;
                  } else {
                     pending = -1260497663 * this.bufferSize - 1038746275 * this.readPos + this.writePos * 1315052333;
                  }

                  if (pending > 0) {
                     break;
                  }

                  // The ring is empty, so all queued bytes have been handed to out. Flushing here
                  // pushes them through before the thread sleeps or closes.
                  try {
                     this.out.flush();
                  } catch (IOException flushError) {
                     this.ioError = flushError;
                     return;
                  }

                  // Closing is checked only when nothing is pending, so bytes queued before
                  // shutdown are written first.
                  if (this.closeOnDone(-86143042)) {
                     return;
                  }

                  // notifyAll in the write methods or in shutdown wakes this wait. An interrupt is
                  // ignored and the loop rechecks its state.
                  try {
                     this.wait();
                  } catch (InterruptedException interrupted) {
                     ;
                  }
               }
            }

            try {
               // The lock is released at this point. Producers may add bytes meanwhile, but their
               // free-space check excludes the pending range, so that range stays intact. A range
               // that runs past the end is written in two pieces. Example with ring length 8: read
               // 6 and pending 4 write 2 bytes at index 6, then 2 bytes at index 0.
               if (pending + this.readPos * 1038746275 <= -1260497663 * this.bufferSize) {
                  this.out.write(this.buffer, 1038746275 * this.readPos, pending);
               } else {
                  int firstPart = -1260497663 * this.bufferSize - this.readPos * 1038746275;
                  this.out.write(this.buffer, this.readPos * 1038746275, firstPart);
                  this.out.write(this.buffer, 0, pending - firstPart);
               }
            } catch (IOException writeError) {
               // Stored under the lock, so producers see the failure on their next call and throw.
               synchronized (this) {
                  this.ioError = writeError;
               }

               return;
            }

            synchronized (this) {
               // The read index advances only after the write succeeds, which is what frees the
               // space for producers. Example: (6 + 4) % 8 = 2.
               this.readPos = (pending + this.readPos * 1038746275) % (-1260497663 * this.bufferSize) * -846741237;
            }
         } while (true);

      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "nj.run(" + ')');
      }
   }

   /**
    * Same as writeBytes.
    */
   void write(byte[] data, int offset, int length, byte guard) throws IOException {
      this.writeBytes(data, offset, length, guard);
   }

   /**
    * Same as shutdownSafe.
    */
   void close(byte guard) {
      this.shutdownSafe(guard);
   }

   /**
    * Copies the whole request into the ring or throws; it never waits for space. A producer that
    * outruns out therefore gets an IOException once the ring is full.
    */
   void writeBytes(byte[] data, int offset, int length, byte guard) throws IOException {
      try {
         // A negative offset or length, or a range past the end of data, is rejected with an
         // IOException before the lock is taken.
         if(length >= 0 && offset >= 0) {
            if(guard != 16) {
               throw new IllegalStateException();
            } else if(offset + length > data.length) {
               throw new IOException();
            } else {
               synchronized(this) {
                  // A stored error is reported as a new IOException carrying its text. This
                  // includes the marker left by a finished close.
                  if(null != this.ioError) {
                     if(guard != 16) {
                        while(true) {
                           ;
                        }
                     } else {
                        throw new IOException(this.ioError.toString());
                     }
                  } else {
                     int freeSpace;
                     // Free space equals ring length minus pending bytes minus the one reserved
                     // slot. Example with length 8: read 2 and write 5 give 2 + (8 - 5) - 1 = 4;
                     // read 6 and write 2 give 6 - 2 - 1 = 3.
                     if(this.readPos * 1038746275 <= this.writePos * 1315052333) {
                        if(guard != 16) {
                           return;
                        }

                        freeSpace = 1038746275 * this.readPos + (this.bufferSize * -1260497663 - 1315052333 * this.writePos) - 1;
                     } else {
                        freeSpace = this.readPos * 1038746275 - 1315052333 * this.writePos - 1;
                     }

                     // Partial writes never happen: a request larger than the free space is
                     // refused outright.
                     if(freeSpace < length) {
                        if(guard != 16) {
                           while(true) {
                              ;
                           }
                        } else {
                           throw new IOException("");
                        }
                     } else {
                        // The data is copied in one piece when it fits before the end of the
                        // array, and split otherwise. Example with length 8: write index 6 and 4
                        // bytes put 2 bytes at 6 and 2 bytes at 0.
                        if(length + this.writePos * 1315052333 <= -1260497663 * this.bufferSize) {
                           if(guard != 16) {
                              throw new IllegalStateException();
                           }

                           System.arraycopy(data, offset, this.buffer, 1315052333 * this.writePos, length);
                        } else {
                           int firstPart = this.bufferSize * -1260497663 - 1315052333 * this.writePos;
                           System.arraycopy(data, offset, this.buffer, 1315052333 * this.writePos, firstPart);
                           System.arraycopy(data, firstPart + offset, this.buffer, 0, length - firstPart);
                        }

                        // The write index advances modulo the ring length. notifyAll then wakes a
                        // drain loop that is sleeping in wait().
                        this.writePos = (this.writePos * 1315052333 + length) % (this.bufferSize * -1260497663) * -151786331;
                        this.notifyAll();
                     }
                  }
               }
            }
         } else {
            throw new IOException();
         }
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "nj.e(" + ')');
      }
   }

   /**
    * Runs the drain loop of run on the calling thread, without wrapping runtime exceptions. It
    * returns only after an error is stored or a close completes.
    */
   public void drainBuffer() {
      do {
         int pending;
         synchronized(this) {
            while(true) {
               if(null != this.ioError) {
                  return;
               }

               if(this.readPos * 1038746275 <= this.writePos * 1315052333) {
                  pending = this.writePos * 1315052333 - 1038746275 * this.readPos;
               } else {
                  pending = -1260497663 * this.bufferSize - 1038746275 * this.readPos + this.writePos * 1315052333;
               }

               if(pending > 0) {
                  break;
               }

               try {
                  this.out.flush();
               } catch (IOException flushError) {
                  this.ioError = flushError;
                  return;
               }

               // The only difference from run is the value passed to closeOnDone, which keeps it
               // below that method's threshold.
               if(this.closeOnDone(-1145835774)) {
                  return;
               }

               try {
                  this.wait();
               } catch (InterruptedException interrupted) {
                  ;
               }
            }
         }

         try {
            if(pending + this.readPos * 1038746275 <= -1260497663 * this.bufferSize) {
               this.out.write(this.buffer, 1038746275 * this.readPos, pending);
            } else {
               int firstPart = -1260497663 * this.bufferSize - this.readPos * 1038746275;
               this.out.write(this.buffer, this.readPos * 1038746275, firstPart);
               this.out.write(this.buffer, 0, pending - firstPart);
            }
         } catch (IOException writeError) {
            synchronized(this) {
               this.ioError = writeError;
            }

            return;
         }

         synchronized(this) {
            this.readPos = (pending + this.readPos * 1038746275) % (-1260497663 * this.bufferSize) * -846741237;
         }
      } while(true);

   }

   /**
    * Performs the same swap as replaceOutput, with runtime failures wrapped.
    */
   void resetOutput(byte guard) {
      try {
         this.out = new NullOutputStream();
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "nj.o(" + ')');
      }
   }

   /**
    * The same drain loop as drainBuffer. It blocks the caller until an error or a completed close.
    */
   public void drainBufferTimed() {
      do {
         int pending;
         synchronized(this) {
            while(true) {
               if(null != this.ioError) {
                  return;
               }

               if(this.readPos * 1038746275 <= this.writePos * 1315052333) {
                  pending = this.writePos * 1315052333 - 1038746275 * this.readPos;
               } else {
                  pending = -1260497663 * this.bufferSize - 1038746275 * this.readPos + this.writePos * 1315052333;
               }

               if(pending > 0) {
                  break;
               }

               try {
                  this.out.flush();
               } catch (IOException flushError) {
                  this.ioError = flushError;
                  return;
               }

               if(this.closeOnDone(-98898331)) {
                  return;
               }

               try {
                  this.wait();
               } catch (InterruptedException interrupted) {
                  ;
               }
            }
         }

         try {
            if(pending + this.readPos * 1038746275 <= -1260497663 * this.bufferSize) {
               this.out.write(this.buffer, 1038746275 * this.readPos, pending);
            } else {
               int firstPart = -1260497663 * this.bufferSize - this.readPos * 1038746275;
               this.out.write(this.buffer, this.readPos * 1038746275, firstPart);
               this.out.write(this.buffer, 0, pending - firstPart);
            }
         } catch (IOException writeError) {
            synchronized(this) {
               this.ioError = writeError;
            }

            return;
         }

         synchronized(this) {
            this.readPos = (pending + this.readPos * 1038746275) % (-1260497663 * this.bufferSize) * -846741237;
         }
      } while(true);

   }

   /**
    * Sets closed and wakes the writer, then blocks until the writer thread exits. Because the
    * writer closes out only when the ring is empty, this returns after queued bytes are written or
    * an error stops the thread. An interrupt during join is swallowed, so the method can return
    * before that point.
    */
   void shutdown(byte guard) {
      synchronized(this) {
         this.closed = true;
         this.notifyAll();
      }

      try {
         this.writerThread.join();
      } catch (InterruptedException interrupted) {
         ;
      }

   }

   /**
    * Starts the writer thread before returning, so the object is already draining when
    * construction ends. bufferSize is derived from capacity + 1, and the array length is derived
    * from bufferSize.
    */
   BufferedOutput(OutputStream out, int capacity) {
      try {
         this.readPos = 0;
         this.writePos = 0;
         this.out = out;
         this.bufferSize = (capacity + 1) * -430265599;
         this.buffer = new byte[this.bufferSize * -1260497663];
         // Every field is assigned before start(), so the new thread sees them set. Because the
         // thread is a daemon, it does not keep the JVM alive if shutdown is never called.
         this.writerThread = new Thread(this);
         this.writerThread.setDaemon(true);
         this.writerThread.start();
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "nj.<init>(" + ')');
      }
   }

   /**
    * The same drain loop as drainBuffer, passing its own guard value to closeOnDone.
    */
   public void drainBufferQuiet() {
      do {
         int pending;
         synchronized(this) {
            while(true) {
               if(null != this.ioError) {
                  return;
               }

               if(this.readPos * 1038746275 <= this.writePos * 1315052333) {
                  pending = this.writePos * 1315052333 - 1038746275 * this.readPos;
               } else {
                  pending = -1260497663 * this.bufferSize - 1038746275 * this.readPos + this.writePos * 1315052333;
               }

               if(pending > 0) {
                  break;
               }

               try {
                  this.out.flush();
               } catch (IOException flushError) {
                  this.ioError = flushError;
                  return;
               }

               if(this.closeOnDone(-1933029664)) {
                  return;
               }

               try {
                  this.wait();
               } catch (InterruptedException interrupted) {
                  ;
               }
            }
         }

         try {
            if(pending + this.readPos * 1038746275 <= -1260497663 * this.bufferSize) {
               this.out.write(this.buffer, 1038746275 * this.readPos, pending);
            } else {
               int firstPart = -1260497663 * this.bufferSize - this.readPos * 1038746275;
               this.out.write(this.buffer, this.readPos * 1038746275, firstPart);
               this.out.write(this.buffer, 0, pending - firstPart);
            }
         } catch (IOException writeError) {
            synchronized(this) {
               this.ioError = writeError;
            }

            return;
         }

         synchronized(this) {
            this.readPos = (pending + this.readPos * 1038746275) % (-1260497663 * this.bufferSize) * -846741237;
         }
      } while(true);

   }

   /**
    * The same drain loop as drainBuffer. It passes a guard value that stays below closeOnDone's
    * threshold.
    */
   public void drainBufferRetry() {
      do {
         int pending;
         synchronized(this) {
            while(true) {
               if(null != this.ioError) {
                  return;
               }

               if(this.readPos * 1038746275 <= this.writePos * 1315052333) {
                  pending = this.writePos * 1315052333 - 1038746275 * this.readPos;
               } else {
                  pending = -1260497663 * this.bufferSize - 1038746275 * this.readPos + this.writePos * 1315052333;
               }

               if(pending > 0) {
                  break;
               }

               try {
                  this.out.flush();
               } catch (IOException flushError) {
                  this.ioError = flushError;
                  return;
               }

               if(this.closeOnDone(776169898)) {
                  return;
               }

               try {
                  this.wait();
               } catch (InterruptedException interrupted) {
                  ;
               }
            }
         }

         try {
            if(pending + this.readPos * 1038746275 <= -1260497663 * this.bufferSize) {
               this.out.write(this.buffer, 1038746275 * this.readPos, pending);
            } else {
               int firstPart = -1260497663 * this.bufferSize - this.readPos * 1038746275;
               this.out.write(this.buffer, this.readPos * 1038746275, firstPart);
               this.out.write(this.buffer, 0, pending - firstPart);
            }
         } catch (IOException writeError) {
            synchronized(this) {
               this.ioError = writeError;
            }

            return;
         }

         synchronized(this) {
            this.readPos = (pending + this.readPos * 1038746275) % (-1260497663 * this.bufferSize) * -846741237;
         }
      } while(true);

   }

   /**
    * Performs the same steps as closeOnDone, without the guard or wrapping. It takes no lock of
    * its own, whereas the drain loops call closeOnDone while already holding the lock.
    */
   boolean closeIfDone() {
      if(this.closed) {
         try {
            this.out.close();
            if(null == this.ioError) {
               this.ioError = new IOException("");
            }
         } catch (IOException closeError) {
            if(null == this.ioError) {
               this.ioError = new IOException(closeError);
            }
         }

         return true;
      } else {
         return false;
      }
   }

   /**
    * Performs the same close sequence as shutdown, with runtime failures wrapped.
    */
   void shutdownSafe(byte guard) {
      try {
         synchronized(this) {
            this.closed = true;
            this.notifyAll();
         }

         try {
            this.writerThread.join();
         } catch (InterruptedException interrupted) {
            ;
         }

      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "nj.r(" + ')');
      }
   }

   /**
    * Performs the same ring copy as writeBytes, without a guard argument. All range checks happen
    * before locking, and any invalid range throws IOException.
    */
   void writeBuffer(byte[] data, int offset, int length) throws IOException {
      if(length >= 0 && offset >= 0 && offset + length <= data.length) {
         synchronized(this) {
            if(null != this.ioError) {
               throw new IOException(this.ioError.toString());
            } else {
               int freeSpace;
               if(this.readPos * 1038746275 <= this.writePos * 1315052333) {
                  freeSpace = 1038746275 * this.readPos + (this.bufferSize * -1260497663 - 1315052333 * this.writePos) - 1;
               } else {
                  freeSpace = this.readPos * 1038746275 - 1315052333 * this.writePos - 1;
               }

               if(freeSpace < length) {
                  throw new IOException("");
               } else {
                  if(length + this.writePos * 1315052333 <= -1260497663 * this.bufferSize) {
                     System.arraycopy(data, offset, this.buffer, 1315052333 * this.writePos, length);
                  } else {
                     int firstPart = this.bufferSize * -1260497663 - 1315052333 * this.writePos;
                     System.arraycopy(data, offset, this.buffer, 1315052333 * this.writePos, firstPart);
                     System.arraycopy(data, firstPart + offset, this.buffer, 0, length - firstPart);
                  }

                  this.writePos = (this.writePos * 1315052333 + length) % (this.bufferSize * -1260497663) * -151786331;
                  this.notifyAll();
               }
            }
         }
      } else {
         throw new IOException();
      }
   }

   /**
    * Performs the same ring copy and the same error rules as writeBuffer.
    */
   void appendBuffer(byte[] data, int offset, int length) throws IOException {
      if(length >= 0 && offset >= 0 && offset + length <= data.length) {
         synchronized(this) {
            if(null != this.ioError) {
               throw new IOException(this.ioError.toString());
            } else {
               int freeSpace;
               if(this.readPos * 1038746275 <= this.writePos * 1315052333) {
                  freeSpace = 1038746275 * this.readPos + (this.bufferSize * -1260497663 - 1315052333 * this.writePos) - 1;
               } else {
                  freeSpace = this.readPos * 1038746275 - 1315052333 * this.writePos - 1;
               }

               if(freeSpace < length) {
                  throw new IOException("");
               } else {
                  if(length + this.writePos * 1315052333 <= -1260497663 * this.bufferSize) {
                     System.arraycopy(data, offset, this.buffer, 1315052333 * this.writePos, length);
                  } else {
                     int firstPart = this.bufferSize * -1260497663 - 1315052333 * this.writePos;
                     System.arraycopy(data, offset, this.buffer, 1315052333 * this.writePos, firstPart);
                     System.arraycopy(data, firstPart + offset, this.buffer, 0, length - firstPart);
                  }

                  this.writePos = (this.writePos * 1315052333 + length) % (this.bufferSize * -1260497663) * -151786331;
                  this.notifyAll();
               }
            }
         }
      } else {
         throw new IOException();
      }
   }

   /**
    * The same drain loop as drainBuffer, passing its own guard value to closeOnDone.
    */
   public void drainBufferForever() {
      do {
         int pending;
         synchronized(this) {
            while(true) {
               if(null != this.ioError) {
                  return;
               }

               if(this.readPos * 1038746275 <= this.writePos * 1315052333) {
                  pending = this.writePos * 1315052333 - 1038746275 * this.readPos;
               } else {
                  pending = -1260497663 * this.bufferSize - 1038746275 * this.readPos + this.writePos * 1315052333;
               }

               if(pending > 0) {
                  break;
               }

               try {
                  this.out.flush();
               } catch (IOException flushError) {
                  this.ioError = flushError;
                  return;
               }

               if(this.closeOnDone(139338123)) {
                  return;
               }

               try {
                  this.wait();
               } catch (InterruptedException interrupted) {
                  ;
               }
            }
         }

         try {
            if(pending + this.readPos * 1038746275 <= -1260497663 * this.bufferSize) {
               this.out.write(this.buffer, 1038746275 * this.readPos, pending);
            } else {
               int firstPart = -1260497663 * this.bufferSize - this.readPos * 1038746275;
               this.out.write(this.buffer, this.readPos * 1038746275, firstPart);
               this.out.write(this.buffer, 0, pending - firstPart);
            }
         } catch (IOException writeError) {
            synchronized(this) {
               this.ioError = writeError;
            }

            return;
         }

         synchronized(this) {
            this.readPos = (pending + this.readPos * 1038746275) % (-1260497663 * this.bufferSize) * -846741237;
         }
      } while(true);

   }

   /**
    * Performs the same swap to a NullOutputStream as replaceOutput, with no wrapping.
    */
   void clearOutput() {
      this.out = new NullOutputStream();
   }

   /**
    * Reads one packed coordinate from the script int stack and converts it to offsets relative to
    * the world's base coordinate. It clamps both offsets and stores them as client focus
    * positions.
    */
   static final void applyViewOffset(ScriptState state, int guard) {
      try {
         int packed = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
         // Bits 14 to 27 hold x and bits 0 to 13 hold y. For example, (5 << 14) | 9 gives x 5 and
         // y 9.
         int packedX = (packed >> 14) & 0x3fff;
         int packedY = packed & 0x3fff;
         Coord coord = client.world.getBaseCoord(1105212865);
         int offsetX = packedX - coord.x * -631072051;
         // An offset below 0 is clamped to 0, and an offset at or above the world size is set to
         // the size itself.
         if (offsetX < 0) {
            if (guard == -1511128099) {
               return;
            }
            offsetX = 0;
         } else if (offsetX >= client.world.getSizeX((byte) 24)) {
            if (guard == -1511128099) {
               return;
            }
            offsetX = client.world.getSizeX((byte) 24);
         }
         int offsetY = packedY - -202071359 * coord.y;
         if (offsetY < 0) {
            if (guard == -1511128099) {
               while (true) {
                  ;
               }
            }
            offsetY = 0;
         } else if (offsetY >= client.world.getSizeY((byte) -60)) {
            if (guard == -1511128099) {
               return;
            }
            offsetY = client.world.getSizeY((byte) -75);
         }
         // Each offset is shifted left by 9, which multiplies it by 512, and then 256 is added.
         // For example, offset 3 gives 1792 before the field's constant factor is applied.
         client.focusTileX = ((offsetX << 9) + 256) * 1672469771;
         client.focusTileY = ((offsetY << 9) + 256) * -1088526951;
         // The method then stores fixed values into three static fields of other classes.
         DisplayMode.timeStamp = -242571761;
         Pointer.totalCount = 2027504333;
         FastPixelWriter.tickCounter = -1755642073;
      } catch (RuntimeException exception) {
         throw ExceptionWrapper.wrapException(exception, "nj.ahg(" + ')');
      }
   }
}
