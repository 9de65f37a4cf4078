package unnamed;

/**
 * A hash table node that carries one int, such as an int param of a definition. value is stored
 * encoded: read it as value * 1681983829.
 */
public class CounterEntry extends AudioSource {
	int value;

	CounterEntry(int value) {
		// Stored encoded; writing a raw value to the field breaks readers that multiply by
		// 1681983829.
		this.value = value * 948349949;
	}
}
