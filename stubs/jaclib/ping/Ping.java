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
	 * The round trip to a.b.c.d in milliseconds, or -1 when no answer came within timeout
	 * milliseconds.
	 */
	public static int h(byte a, byte b, byte c, byte d, long timeout) throws IOException {
		InetAddress address = InetAddress.getByAddress(new byte[] {a, b, c, d});
		long start = System.nanoTime();
		if (!address.isReachable((int) Math.min(timeout, Integer.MAX_VALUE))) {
			return -1;
		}
		return (int) ((System.nanoTime() - start) / 1000000L);
	}
}
