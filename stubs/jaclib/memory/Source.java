package jaclib.memory;

/**
 * Stand-in for the native memory-source type: a block of memory known by its address.
 */
public interface Source {

	/** The address of the first byte. */
	long e();
}
