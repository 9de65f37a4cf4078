package unnamed;

/**
 * One entry of client.variables: a client-side variable a script can read by index
 * (DefinitionCache2.pushClientVar). The value is stored encoded: read as value * -1075456359,
 * written with the inverse 1600527785.
 */
public class ClientVariable {

	int value;

	ClientVariable(int value) {
		// Multiplying by 1600527785 and reading with -1075456359 gives back the int, so
		// setValue(5) reads as 5.
		this.value = value * 1600527785;
	}

	void setValue(int value) {
		this.value = value * 1600527785;
	}
}
