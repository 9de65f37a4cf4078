/*
 * Precomputes sine and cosine tables for a circle divided into 16384 steps, scaled by 16384, and
 * converts such angles to float radians.
 */
package unnamed;

public class TrigTable {
	/**
	 * SIN[i] is 16384·sin(i·2π/16384), truncated toward zero; for example, SIN[4096] is 16384 and
	 * COS[4096] is 0.
	 */
	public static final int[] SIN = new int[16384];
	public static final int[] COS = new int[16384];

	public static final int THREE_EIGHTHS = 6144;
	public static final int THREE_QUARTERS = 12288;
	public static final int EIGHTH_TURN = 2048;
	public static final int QUARTER_TURN = 4096;
	public static final int FIVE_EIGHTHS = 10240;
	public static final int SEVEN_EIGHTHS = 14336;
	public static final int HALF_TURN = 8192;
	public static final int SIXTEENTH_TURN = 1024;
	public static final int MASK = 16383;
	public static final int MASK_ALT = 16383;
	public static final int FULL_TURN = 16384;
	public static final int FULL_TURN_ALT = 16384;
	public static final int SHIFT = 14;
	public static final int SHIFT_ALT = 14;
	public static final int FULL_TURN_B = 16384;
	/**
	 * The inverse of the table step, 16384 / 2π.
	 */
	public static final double UNITS_PER_RADIAN = 2607.5945876176133;

	static {
		int index = 0;

		double angle;
		for (angle = 0.0003834951969714103D; index < FULL_TURN_B; ++index) {
			SIN[index] = (int) (16384.0D * Math.sin((double) index * angle));
			COS[index] = (int) (16384.0D * Math.cos((double) index * angle));
		}

	}

	public static float toRadians(int angle) {
		// Masking first maps any int, negative ones included, into one turn. Example: -4096 &
		// 16383 = 12288, which gives 3π/2.
		return (float) ((double) ((float) (angle & MASK) / 16384.0F) * Math.PI * 2.0D);
	}

	public static float toRadiansAlt(int scalar) {
		return (float) ((double) ((float) (scalar & MASK) / 16384.0F) * Math.PI * 2.0D);
	}

	/**
	 * The class has only static members, and this constructor always throws.
	 */
	TrigTable() throws Throwable {
		throw new Error();
	}

	public static float toRadiansB(int scalar) {
		return (float) ((double) ((float) (scalar & MASK) / 16384.0F) * Math.PI * 2.0D);
	}
}
