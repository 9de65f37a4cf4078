package unnamed;

/**
 * An emitter triangle as a particle system last read it: three corners (x1, y1, z1) to
 * (x3, y3, z3) and the centre worked out from them. Fields are stored in the encoded form the
 * particle system reads and writes.
 */
public class ParticleState {
	int x1;
	int y1;
	int z1;
	int x2;
	int y2;
	int z2;
	int x3;
	int y3;
	int z3;
	int centerX;
	int centerY;
	int centerZ;

	/**
	 * True when the other state has the same three corners. Both states hold the fields in the
	 * same encoded form, so the stored values compare directly.
	 */
	boolean matches(ParticleState other, byte guard) {
		// Corner order counts: the same triangle listed in another order does not match. The
		// centre follows from the corners, so it is not compared.
		return x1 == other.x1 && y1 == other.y1 && z1 == other.z1
				&& x2 == other.x2 && y2 == other.y2 && z2 == other.z2
				&& x3 == other.x3 && y3 == other.y3 && z3 == other.z3;
	}
}
