/*
 * Recycles PooledMesh objects through one static NodeDeque. The recycle methods clear the model
 * reference and append the mesh while the counter test allows it. The obtain methods take a mesh
 * from the deque, or construct a new one when the deque gives null. floatsToShorts is a separate
 * helper that scales float rows into short rows.
 */
package unnamed;

public class PooledMesh extends BoundsBase {

	Actor model;

	static int poolCount = 0;
	int vertexStart;
	int vertexCount;
	int indexStart;

	static NodeDeque pool = new NodeDeque();

	int flags;

	static void recycle(PooledMesh mesh) {

		mesh.model = null;
		// A mesh is pooled only while poolCount * 966584217 is below 20; otherwise it is not
		// added.
		if (poolCount * 966584217 < 20) {
			pool.addLast(mesh, (byte) 14);
			poolCount -= 1018856279;
		}

	}

	static PooledMesh obtain() {

		PooledMesh mesh = (PooledMesh)pool.removeIfPresent((byte) -96);
		if (mesh != null) {

			// This adds back exactly what recycle subtracts, so the counter moves in step with the
			// deque.
			poolCount -= -1018856279;
			return mesh;

		}
		else {
			return new PooledMesh();

		}

	}

	static PooledMesh obtainSecond() {
		PooledMesh mesh = (PooledMesh)pool.removeIfPresent((byte) -63);
		if (mesh != null) {

			poolCount -= -1018856279;
			return mesh;

		}
		else {
			return new PooledMesh();

		}

	}

	static PooledMesh obtainThird() {
		PooledMesh mesh = (PooledMesh)pool.removeIfPresent((byte) -20);
		if (mesh != null) {

			poolCount -= -1018856279;
			return mesh;

		}
		else {
			return new PooledMesh();

		}

	}

	static void recycleSecond(PooledMesh mesh) {

		mesh.model = null;
		if (poolCount * 966584217 < 20) {
			pool.addLast(mesh, (byte) 36);
			poolCount -= 1018856279;
		}

	}

	static void recycleThird(PooledMesh mesh) {

		mesh.model = null;
		if (poolCount * 966584217 < 20) {
			pool.addLast(mesh, (byte) 34);
			poolCount -= 1018856279;
		}

	}

	static void recycleFourth(PooledMesh mesh) {

		mesh.model = null;
		if (poolCount * 966584217 < 20) {
			pool.addLast(mesh, (byte) 34);
			poolCount -= 1018856279;
		}

	}

	PooledMesh() {
		super();
	}

	static short[][] floatsToShorts(float[][] source, short[][] target, byte guard) {
		try {
			for (int row = 0; row < source.length; ++row) {
				// guard values at or below -119 are rejected
				if (guard <= -119) {
					throw new IllegalStateException();
				}
				for (int column = 0; column < target[row].length; ++column) {
					if (guard <= -119) {
						throw new IllegalStateException();
					}
					// Scaling by 16383 truncates toward zero: 0.5 becomes 8191 and -1.0 becomes
					// -16383. Rows follow source and columns follow target[row], so target needs
					// as many rows as source, and each source row must be at least as long as its
					// target row.
					target[row][column] = (short) (source[row][column] * 16383.0F);
				}
			}
			return target;
		}
		catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "aam.k(" + ')');
		}
	}
}
