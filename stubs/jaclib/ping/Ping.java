package jaclib.ping;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Stand-in for the native ICMP ping: times InetAddress.isReachable (an ICMP echo where the JVM
 * may send one, else a TCP probe of the echo port) to the given IPv4 address.
 */
public class Ping {

	/** The native library needed loading; java.net needs nothing, so there is nothing to do. */
	public static void init() {
	}

	/**
	 * The round trip to a.b.c.d in milliseconds. No answer within timeout milliseconds is a
	 * failure (an IOException), which the client's callers take as such: the ping workers record
	 * 1000, the monitor keeps its last result.
	 */
	public static int h(byte a, byte b, byte c, byte d, long timeout) throws IOException {
		InetAddress address = InetAddress.getByAddress(new byte[] {a, b, c, d});
		long start = System.nanoTime();
		if (!address.isReachable((int) Math.min(timeout, Integer.MAX_VALUE))) {
			throw new IOException("no answer from " + address.getHostAddress());
		}
		return (int) ((System.nanoTime() - start) / 1000000L);
	}
}
