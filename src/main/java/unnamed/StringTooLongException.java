package unnamed;

/** Thrown when a length-prefixed string in a packet is longer than the 256 bytes allowed. */
public class StringTooLongException extends RuntimeException {
}
