package unnamed;

/**
 * A hash table node that carries one long. value is stored encoded: read it as
 * value * 655092922556644469L.
 */
public class LongNode extends AudioSource {
	long value;

	LongNode(long value) {
		// Stored with the write key; the read key in the class comment gives back value.
		this.value = value * -7674273887814650915L;
	}
}
