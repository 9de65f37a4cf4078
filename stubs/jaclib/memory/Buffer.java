package jaclib.memory;

/**
 * Stand-in for the native memory-buffer type: a block of memory of a known size at an address
 * (Source.e()).
 */
public interface Buffer extends Source {

	/** The size of the block in bytes. */
	int getSize();
}
