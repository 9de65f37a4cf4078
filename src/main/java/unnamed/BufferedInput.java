package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Ring buffer between a daemon reader thread and its callers, the input side of BufferedOutput.
 * The thread started by the constructor copies what the stream gives into the buffer; callers ask
 * whether enough bytes have arrived and take them without blocking. Once ioError is set (a read
 * failed, the stream ended or close was called) the thread ends and a caller finding the buffer
 * empty gets an IOException.
 */
public class BufferedInput implements Runnable {

   InputStream in;
   byte[] buffer;
   int bufferSize;
   /** Next byte a caller takes. Equal positions mean the buffer is empty. */
   int readPos;
   /** Next slot the reader thread fills. */
   int writePos;
   Thread readerThread;
   IOException ioError;

   /**
    * All fields are assigned before start, so the new thread sees them. Being a daemon, the thread
    * does not keep the JVM running.
    */
   BufferedInput(InputStream in, int capacity) {
      this.readPos = 0;
      this.writePos = 0;
      this.in = in;
      // One slot always stays empty, so capacity + 1 slots hold at most capacity bytes.
      this.bufferSize = capacity + 1;
      this.buffer = new byte[this.bufferSize];
      this.readerThread = new Thread(this);
      this.readerThread.setDaemon(true);
      this.readerThread.start();
   }

   /** The bytes that have arrived and are not taken yet. Called under the lock. */
   int pending() {
      if (this.readPos <= this.writePos) {
         return this.writePos - this.readPos;
      }

      return this.bufferSize - this.readPos + this.writePos;
   }

   @Override
   public void run() {
      while (true) {
         int space;
         synchronized (this) {
            while (true) {
               if (null != this.ioError) {
                  return;
               }

               // One slot stays empty, so a full buffer never looks empty.
               if (this.readPos == 0) {
                  // Filling to the array end would wrap writePos onto a readPos of 0, which reads
                  // as empty. So the fill stops one slot short.
                  space = this.bufferSize - this.writePos - 1;
               } else if (this.readPos <= this.writePos) {
                  // writePos may run to the array end, because wrapping to 0 then stays behind
                  // readPos.
                  space = this.bufferSize - this.writePos;
               } else {
                  // The fill stops one slot before readPos.
                  space = this.readPos - this.writePos - 1;
               }

               if (space > 0) {
                  break;
               }

               try {
                  // Woken when a caller takes bytes or close records an error. An interrupt just
                  // checks again.
                  this.wait();
               } catch (InterruptedException interrupted) {
                  ;
               }
            }
         }

         int count;
         try {
            // The read runs outside the lock, so callers can take bytes while the stream blocks.
            // Only this thread moves writePos.
            count = this.in.read(this.buffer, this.writePos, space);
            if (count == -1) {
               // End of stream is recorded as ioError, like a failed read.
               throw new EOFException();
            }
         } catch (IOException readError) {
            synchronized (this) {
               this.ioError = readError;
               this.notifyAll();
            }

            return;
         }

         synchronized (this) {
            // Reaching the array end wraps writePos to 0.
            this.writePos = (this.writePos + count) % this.bufferSize;
            this.notifyAll();
         }
      }
   }

   /**
    * True once count bytes can be taken. A count of 0 is always available; a negative count or
    * one the buffer cannot hold throws, as does a failed stream with too little left.
    */
   boolean isAvailable(int count, byte guard) throws IOException {
      if (count == 0) {
         return true;
      }

      // At most bufferSize - 1 bytes are ever held, so a larger count could never become
      // available.
      if (count < 0 || count >= this.bufferSize) {
         throw new IOException();
      }

      synchronized (this) {
         if (this.pending() >= count) {
            return true;
         }

         if (null != this.ioError) {
            throw new IOException(this.ioError.toString());
         }

         // Wakes the reader thread in case it is waiting for space.
         this.notifyAll();
         return false;
      }
   }

   /**
    * Takes one byte, 0 to 255, or -1 when nothing has arrived yet. An empty buffer on a failed
    * stream throws.
    */
   int readByte(byte guard) throws IOException {
      synchronized (this) {
         // The error is checked only on an empty buffer, so bytes that arrived before a failure
         // can still be taken.
         if (this.readPos == this.writePos) {
            if (null != this.ioError) {
               throw new IOException(this.ioError.toString());
            }

            return -1;
         }

         int value = this.buffer[this.readPos] & 0xff;
         this.readPos = (this.readPos + 1) % this.bufferSize;
         this.notifyAll();
         return value;
      }
   }

   /**
    * Copies up to length bytes that have arrived into data and returns how many; it does not wait
    * for more. Nothing taken from a failed stream throws.
    */
   int readBytes(byte[] data, int offset, int length, int guard) throws IOException {
      if (length < 0 || offset < 0 || offset + length > data.length) {
         throw new IOException();
      }

      synchronized (this) {
         int available = this.pending();
         if (length > available) {
            length = available;
         }

         if (length == 0 && null != this.ioError) {
            throw new IOException(this.ioError.toString());
         }

         if (this.readPos + length <= this.bufferSize) {
            System.arraycopy(this.buffer, this.readPos, data, offset, length);
         } else {
            // The bytes run past the array end: the first part up to it, the rest from index 0.
            int firstPart = this.bufferSize - this.readPos;
            System.arraycopy(this.buffer, this.readPos, data, offset, firstPart);
            System.arraycopy(this.buffer, 0, data, offset + firstPart, length - firstPart);
         }

         this.readPos = (this.readPos + length) % this.bufferSize;
         this.notifyAll();
         return length;
      }
   }

   /**
    * Records an error so the reader thread ends, wakes it and waits for it. An interrupt during
    * join is ignored.
    */
   void close(int guard) {
      synchronized (this) {
         if (null == this.ioError) {
            // An earlier error is kept, so callers see its message.
            this.ioError = new IOException("");
         }

         this.notifyAll();
      }

      try {
         // Joined outside the lock, since the thread needs the lock to see ioError and end.
         this.readerThread.join();
      } catch (InterruptedException interrupted) {
         ;
      }
   }

   /**
    * Later reads of the thread go to an EmptyInputStream instead of the stream passed in, so no
    * more data arrives, as BufferedOutput.resetOutput does for the output side.
    */
   void shutdown(int guard) {
      // A read already under way on the old stream still finishes.
      this.in = new EmptyInputStream();
   }
}
