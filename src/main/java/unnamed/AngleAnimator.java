package unnamed;

/**
 * An angle (in 1/16384 of a turn) that eases towards a target: each update speeds up by the
 * acceleration, up to the maximum speed, and never steps past the target. The angle is not
 * wrapped while it moves, so a target can lie beyond 16383 or below 0; normalize wraps it back.
 */
public class AngleAnimator {
	/**
	 * The current angle, read as value * 1190525663.
	 */
	public int value;

	/**
	 * Units moved per update, always 0 or more.
	 */
	int speed;

	/**
	 * Moves one step towards target and returns true when the angle moved.
	 */
	public boolean update(int target, int maxSpeed, int acceleration, int guard) {
		int current = this.value * 1190525663;
		int distance = target - current;
		if (distance == 0) {
			// At the target, speed is reset so the next move starts from 0 again.
			this.speed = 0;
			return false;
		}
		this.speed += acceleration;
		if (this.speed > maxSpeed) {
			this.speed = maxSpeed;
		}
		int remaining = Math.abs(distance);
		// Clamped so the step lands exactly on the target: 10 units away at speed 40 moves only
		// 10.
		if (this.speed > remaining) {
			this.speed = remaining;
		}
		// Zero or negative acceleration from speed 0 leaves the angle still, never stepping
		// backwards.
		if (this.speed <= 0) {
			this.speed = 0;
			return false;
		}
		current += distance > 0 ? this.speed : -this.speed;
		this.value = current * 16531743;
		return true;
	}

	/**
	 * Puts the angle at the given value and stops it.
	 */
	public void set(int angle, short guard) {
		this.value = angle * 16531743;
		this.speed = 0;
	}

	public int getAngle(byte guard) {
		return this.value * 1190525663;
	}

	/**
	 * Wraps the angle into 0..16383 without moving it.
	 */
	public void normalize(int guard) {
		// For example, 16500 becomes 116 and -100 becomes 16284.
		this.value = (this.value * 1190525663 & 0x3fff) * 16531743;
	}

	/**
	 * True while the angle is still moving.
	 */
	public boolean isActive(int guard) {
		return this.speed != 0;
	}
}
