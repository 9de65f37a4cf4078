/*
 * A fixed set of shared instances, each made once when the class is initialised and holding its
 * place in declaration order in the final ordinal field; no method here maps an int back to its
 * constant.
 */
package unnamed;

/**
 * Fourteen constants with ordinals 0 to 13, compared by identity.
 */
public class Type {

	static final Type FIRST = new Type(0);

	static final Type SECOND = new Type(1);

	static final Type THIRD = new Type(2);

	static final Type FOURTH = new Type(3);

	static final Type FIFTH = new Type(4);

	static final Type SIXTH = new Type(5);

	static final Type SEVENTH = new Type(6);

	static final Type EIGHTH = new Type(7);

	static final Type NINTH = new Type(8);

	static final Type TENTH = new Type(9);

	static final Type ELEVENTH = new Type(10);

	static final Type TWELFTH = new Type(11);

	static final Type THIRTEENTH = new Type(12);

	static final Type FOURTEENTH = new Type(13);

	/**
	 * Runs from FIRST at 0 up to FOURTEENTH at 13, one step per constant.
	 */
	final int ordinal;

	Type(int ordinal) {
		this.ordinal = ordinal;
	}
}
