package unnamed;

/**
 * The software renderer's text style (a ScriptOps4): the six values it was made from, kept as given, so that two
 * styles can be blended value by value.
 */
public class SoftwareStyle extends ScriptOps4 {
	final int[] values = new int[6];

	SoftwareStyle(int first, int second, int third, int fourth, int fifth, int sixth) {
		this.values[0] = first;
		this.values[1] = second;
		this.values[2] = third;
		this.values[3] = fourth;
		this.values[4] = fifth;
		this.values[5] = sixth;
	}

	/**
	 * Sets every value to from's plus amount of the way to to's (amount 0 gives from, 1 gives to).
	 */
	void blend(SoftwareStyle from, SoftwareStyle to, float amount) {
		for (int index = 0; index < this.values.length; index++) {
			// The cast truncates toward zero. From 10 to 20 at 0.25 gives 12, and from 20 to 10
			// gives 18. Amounts outside 0..1 go past either end. Each index is read before it is
			// written, so this may be from or to.
			this.values[index] = from.values[index] + (int) (amount * (to.values[index] - from.values[index]));
		}
	}
}
