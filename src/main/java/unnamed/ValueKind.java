/*
 * The constants are created once during class initialisation, in declaration order, and each keeps
 * its index in the final id field. Since equals is not overridden, two instances count as equal
 * only when they are the same object, so code holding a kind should test it against these
 * constants with ==.
 */
package unnamed;

/**
 * Thirty-one constants, KIND_0 to KIND_30, each holding its own index; compared by identity.
 */
public class ValueKind {

	static final ValueKind KIND_0 = new ValueKind(0);

	static final ValueKind KIND_1 = new ValueKind(1);

	static final ValueKind KIND_2 = new ValueKind(2);

	static final ValueKind KIND_3 = new ValueKind(3);

	static final ValueKind KIND_4 = new ValueKind(4);

	static final ValueKind KIND_5 = new ValueKind(5);

	static final ValueKind KIND_6 = new ValueKind(6);

	static final ValueKind KIND_7 = new ValueKind(7);

	static final ValueKind KIND_8 = new ValueKind(8);

	static final ValueKind KIND_9 = new ValueKind(9);

	static final ValueKind KIND_10 = new ValueKind(10);

	static final ValueKind KIND_11 = new ValueKind(11);

	static final ValueKind KIND_12 = new ValueKind(12);

	static final ValueKind KIND_13 = new ValueKind(13);

	static final ValueKind KIND_14 = new ValueKind(14);

	static final ValueKind KIND_15 = new ValueKind(15);

	static final ValueKind KIND_16 = new ValueKind(16);

	static final ValueKind KIND_17 = new ValueKind(17);

	static final ValueKind KIND_18 = new ValueKind(18);

	static final ValueKind KIND_19 = new ValueKind(19);

	static final ValueKind KIND_20 = new ValueKind(20);

	static final ValueKind KIND_21 = new ValueKind(21);

	static final ValueKind KIND_22 = new ValueKind(22);

	static final ValueKind KIND_23 = new ValueKind(23);

	static final ValueKind KIND_24 = new ValueKind(24);

	static final ValueKind KIND_25 = new ValueKind(25);

	static final ValueKind KIND_26 = new ValueKind(26);

	static final ValueKind KIND_27 = new ValueKind(27);

	static final ValueKind KIND_28 = new ValueKind(28);

	static final ValueKind KIND_29 = new ValueKind(29);

	static final ValueKind KIND_30 = new ValueKind(30);

	/**
	 * Runs from 0 to 30 with no gaps and matches the number in the constant's name, so an array
	 * indexed by id needs 31 slots.
	 */
	final int id;

	/**
	 * Package-private, so only classes in this package can make instances; one made with a
	 * repeated id would still differ by identity from the constant.
	 */
	ValueKind(int id) {
		this.id = id;
	}
}
