package jaclib.nanotime;

/**
 * Stand-in for the native high-resolution counter: the JVM's monotonic nanosecond clock.
 */
public class QueryPerformanceCounter {

	public static long nanoTime() {
		return System.nanoTime();
	}
}
