/*
 * Adapts a connected Socket to the SocketStream interface by pairing it with a BufferedInput and a
 * BufferedOutput built with one buffer size. The constructor sets a 30-second read timeout and
 * disables Nagle's algorithm before building both buffers. Most overrides simply delegate: reads
 * to input.readBytes or input.readByte, writes to output.write, and availability checks to
 * input.isAvailable. Teardown closes output, then the socket, then input, and release, dispose,
 * terminate, disconnect and finalize all reach it through setTimeout.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public class SocketConnection extends SocketStream {
   /**
    * Built on the socket's input stream; every read and availability query goes through it.
    */
   BufferedInput input;
   static int activeCount = 0;
   /**
    * Built on the socket's output stream; every write variant passes through it with the same
    * flag, 16.
    */
   BufferedOutput output;
   Socket socket;

   @Override
   public boolean hasPending(int count) throws IOException {
      return this.input.isAvailable(count, (byte)-70);
   }

   @Override
   public void sendBytes(byte[] bytes, int offset, int length) throws IOException {
      this.output.write(bytes, offset, length, (byte)16);
   }

   @Override
   public int readChunk(byte[] bytes, int offset, int length) throws IOException {
      return this.input.readBytes(bytes, offset, length, 1730431879);
   }

   @Override
   public int readBytes(byte[] bytes, int offset, int length, int flag) throws IOException {
      try {
         // The flag parameter is not passed on; a RuntimeException from the read is rewrapped with
         // this method's tag, while an IOException propagates unchanged.
         return this.input.readBytes(bytes, offset, length, 1945814978);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "adl.o(" + ')');
      }
   }

   @Override
   public int readShort() throws IOException {
      // Like available, readVarInt, pendingBytes, readByte, readInt and readLength, this returns
      // input.readByte's result directly.
      return this.input.readByte((byte)98);
   }

   @Override
   public void setTimeout(int flag) {
      try {
         // This tears the connection down rather than changing a timeout: output is closed first,
         // then the socket, then input.
         this.output.close((byte)-1);

         try {
            // Swallowing the socket's IOException here means input.close is still reached.
            this.socket.close();
         } catch (IOException closeError) {
            // ignored while closing
         }

         this.input.close(-1803873663);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "adl.a(" + ')');
      }
   }

   @Override
   public void skipBytes(int flag) {
      try {
         // Calls shutdown on input and then on output; flushBuffer, flushAll and discard do the
         // same with different flag values.
         this.input.shutdown(-1924454343);
         this.output.shutdown((byte)56);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "adl.s(" + ')');
      }
   }

   void release() {
      // release, dispose, terminate and disconnect each run the full teardown in setTimeout.
      this.setTimeout(662893018);
   }

   void dispose() {
      this.setTimeout(1255421328);
   }

   @Override
   public void writeBytes(byte[] bytes, int offset, int length, byte flag) throws IOException {
      try {
         this.output.write(bytes, offset, length, (byte)16);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "adl.v(" + ')');
      }
   }

   void terminate() {
      this.setTimeout(-52496168);
   }

   void disconnect() {
      this.setTimeout(701702605);
   }

   @Override
   public boolean canFlush(int count) throws IOException {
      return this.input.isAvailable(count, (byte)-12);
   }

   @Override
   protected void finalize() {
	   try {
		   // Lets garbage collection run the same teardown if the connection is still open when
		   // the object is collected.
		   this.setTimeout(1780571757);
	   } catch (RuntimeException ex) {
		   throw ExceptionWrapper.wrap(ex, "adl.finalize(" + ')');
	   }
   }

   @Override
   public int available() throws IOException {
      return this.input.readByte((byte)-44);
   }

   @Override
   public boolean hasWriteRoom(int count) throws IOException {
      return this.input.isAvailable(count, (byte)-94);
   }

   @Override
   public int readVarInt() throws IOException {
      return this.input.readByte((byte)-105);
   }

   @Override
   public boolean isReady(int count, short flag) throws IOException {
      try {
         return this.input.isAvailable(count, (byte)-17);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "adl.e(" + ')');
      }
   }

   @Override
   public void close() {
      // Performs the same three-step teardown as setTimeout and reset, written out inline.
      this.output.close((byte)105);

      try {
         this.socket.close();
      } catch (IOException closeError) {
         // ignored while closing
      }

      this.input.close(-1561756132);
   }

   @Override
   public int pendingBytes() throws IOException {
      return this.input.readByte((byte)-68);
   }

   @Override
   public int readByte(short flag) throws IOException {
      try {
         return this.input.readByte((byte)20);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "adl.r(" + ')');
      }
   }

   @Override
   public int readInt() throws IOException {
      return this.input.readByte((byte)97);
   }

   SocketConnection(Socket socket, int bufferSize) throws IOException {
      super();
      try {
         // bufferSize is given to both buffers. The socket options are set before the streams are
         // fetched, and a RuntimeException during setup is rewrapped, while an IOException
         // propagates unchanged.
         this.socket = socket;
         // A read that waits longer than 30000 ms raises SocketTimeoutException from the socket's
         // input stream.
         this.socket.setSoTimeout(30000);
         this.socket.setTcpNoDelay(true);
         this.input = new BufferedInput(this.socket.getInputStream(), bufferSize);
         this.output = new BufferedOutput(this.socket.getOutputStream(), bufferSize);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "adl.<init>(" + ')');
      }

   }

   @Override
   public void receiveBytes(byte[] bytes, int offset, int length) throws IOException {
      this.output.write(bytes, offset, length, (byte)16);
   }

   @Override
   public void writeFully(byte[] bytes, int offset, int length) throws IOException {
      this.output.write(bytes, offset, length, (byte)16);
   }

   @Override
   public void reset() {
	   this.output.close((byte)-1);

	   try {
	      this.socket.close();
	   } catch (IOException closeError) {
	      // ignored while closing
	   }

	   this.input.close(-510915015);
   }

   @Override
   public int readLength() throws IOException {
      return this.input.readByte((byte)-60);
   }

   @Override
   public int readFrom(byte[] bytes, int offset, int length) throws IOException {
      return this.input.readBytes(bytes, offset, length, 1152522629);
   }

   @Override
   public int readBlock(byte[] bytes, int offset, int length) throws IOException {
      return this.input.readBytes(bytes, offset, length, 2026775434);
   }

   @Override
   public boolean isAvailableFor(int count) throws IOException {
      return this.input.isAvailable(count, (byte)-10);
   }

   @Override
   public void flushBuffer() {
      this.input.shutdown(-1055880579);
      this.output.shutdown((byte)56);
   }

   @Override
   public void flushAll() {
      this.input.shutdown(-1765341709);
      this.output.shutdown((byte)-100);
   }

   @Override
   public void discard() {
      this.input.shutdown(-852865603);
      this.output.shutdown((byte)56);
   }

   /**
    * Stops the music at once (idle load state) and drops the pending sequence caches; the flag argument is not used.
    */
   static void clearStaticCaches(int flag) {
      try {
         ClientState.loadState = 0;
         ViewController.entryQueue = null;
         CacheState.pendingLoader = null;
         ClientState.pendingArchive = null;
         Helpers.fileCache = null;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "adl.c(" + ')');
      }
   }

   public static void submitRequest(Request request, byte flag) {
      try {
         // Hands the request to RequestSender.buildScriptArgs with a fixed second argument of
         // 200000; the flag is not passed on.
         RequestSender.buildScriptArgs(request, 200000, (byte)18);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "adl.r(" + ')');
      }
   }
}
