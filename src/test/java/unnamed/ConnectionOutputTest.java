package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;

import org.junit.jupiter.api.Test;

/**
 * A connection's output (SocketConnection.output): callers hand bytes to a ring buffer that a
 * writer thread drains to the socket; closing the connection lets the thread send what is left.
 */
class ConnectionOutputTest {

	@Test
	void bytesHandedInBeforeTheCloseAllReachTheStream() throws Exception {
		CountDownLatch writing = new CountDownLatch(1);
		CountDownLatch release = new CountDownLatch(1);
		ByteArrayOutputStream sent = new ByteArrayOutputStream();
		// The array write blocks until release, holding the writer thread mid-send so the next
		// write and the close land while it is busy.
		BufferedOutput output = new BufferedOutput(new OutputStream() {
			public void write(int b) {
				sent.write(b);
			}

			public void write(byte[] data, int offset, int length) throws IOException {
				writing.countDown();
				try {
					release.await();
				} catch (InterruptedException e) {
					throw new IOException(e);
				}
				sent.write(data, offset, length);
			}
		}, 64);
		output.write(new byte[] { 1, 2 }, 0, 2, (byte) 16);
		writing.await();
		// While the thread is still sending the first two bytes, one more comes and the
		// connection is closed.
		output.write(new byte[] { 3 }, 0, 1, (byte) 16);
		Thread closer = new Thread(() -> output.close((byte) -1));
		closer.start();
		boolean closed = false;
		// Poll under the output's lock until close has set the flag. Only then is the blocked send
		// let go, so byte 3, queued before the close, must still be sent.
		while (!closed) {
			Thread.sleep(1L);
			synchronized (output) {
				closed = output.closed;
			}
		}
		release.countDown();
		closer.join();
		assertArrayEquals(new byte[] { 1, 2, 3 }, sent.toByteArray());
	}
}
