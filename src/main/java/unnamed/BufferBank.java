package unnamed;

/**
 * A 4x4 float matrix in column-major order, as OpenGL takes it: element (row, column) is at
 * index column * 4 + row, so the translation sits at 12, 13 and 14. values, elements and matrix
 * are one array under the names the callers use.
 */
public class BufferBank {

	/**
	 * The shared identity; callers point at it and must not change it.
	 */
	public static final BufferBank IDENTITY = new BufferBank();

	/**
	 * Depth range the projections built here map onto 0..1, the range the renderer starts with.
	 */
	static final float NEAR = 50.0F;

	/**
	 * With NEAR 50 and FAR 3584, setPerspective stores m[10] = 3584 / 3534, about 1.0141, and
	 * m[14] about -50.71. Depth 50 then gives 0 and depth 3584 gives 1.
	 */
	static final float FAR = 3584.0F;

	public final float[] values = new float[16];

	/**
	 * The same array, not a copy: a write through values, elements or matrix shows in all three.
	 */
	public final float[] elements = this.values;

	public final float[] matrix = this.values;

	/**
	 * A new matrix is the identity.
	 */
	public BufferBank() {
		this.setIdentity();
	}

	/**
	 * The new matrix gets its own array, filled from source.
	 */
	public BufferBank(BufferBank source) {
		this.copyFrom(source);
	}

	public void setIdentity() {
		for (int index = 0; index < 16; index++) {
			// Indices 0, 5, 10 and 15 are the diagonal, the only ones that are multiples of 5.
			this.values[index] = index % 5 == 0 ? 1.0F : 0.0F;
		}
	}

	public void copyFrom(BufferBank source) {
		System.arraycopy(source.values, 0, this.values, 0, 16);
	}

	public void set(BufferBank source) {
		this.copyFrom(source);
	}

	/**
	 * Loads a scene transform: its rotation into the upper 3x3 and its translation into the last
	 * column, so that the matrix maps p to R * p + t.
	 */
	public void setFrom(Vector3 transform) {
		float[] m = this.values;
		// Index 1 is row 1 of column 0, so each column of the transform is written down its rows,
		// starting with m00, m10, m20.
		m[0] = transform.m00;
		m[1] = transform.m10;
		m[2] = transform.m20;
		m[3] = 0.0F;
		m[4] = transform.m01;
		m[5] = transform.m11;
		m[6] = transform.m21;
		m[7] = 0.0F;
		m[8] = transform.m02;
		m[9] = transform.m12;
		m[10] = transform.m22;
		m[11] = 0.0F;
		m[12] = transform.tx;
		m[13] = transform.ty;
		m[14] = transform.tz;
		m[15] = 1.0F;
	}

	public void set(Vector3 transform) {
		this.setFrom(transform);
	}

	public void apply(Vector3 transform) {
		this.setFrom(transform);
	}

	/**
	 * Perspective projection matching the software renderer: a point (x, y, z) in view space
	 * lands on screen at (centerX + scaleX * x / z, centerY + scaleY * y / z), inside the viewport
	 * of width x height pixels whose top-left corner is at (left, top). Screen y grows downwards.
	 * Depth NEAR..FAR maps onto 0..1.
	 */
	public void setPerspective(int centerX, int centerY, float scaleX, float scaleY, int left, int top, int width, int height) {
		float[] m = this.values;
		for (int index = 0; index < 16; index++) {
			m[index] = 0.0F;
		}
		// Two clip units span the viewport: with width 512 and scaleX 256, m[0] is 1.
		m[0] = 2.0F * scaleX / width;
		// Negative because screen y grows downwards and clip y grows upwards.
		m[5] = -2.0F * scaleY / height;
		// This is multiplied by z and then divided by w = z, so it is a fixed offset. A center at
		// the middle of the viewport gives 0.
		m[8] = 2.0F * (centerX - left) / width - 1.0F;
		m[9] = 1.0F - 2.0F * (centerY - top) / height;
		m[10] = FAR / (FAR - NEAR);
		// Copies z into w, so the divide by w is the divide by z.
		m[11] = 1.0F;
		m[14] = -NEAR * FAR / (FAR - NEAR);
	}

	/**
	 * Perspective projection as setPerspective, for a viewport at (0, 0) of width x height
	 * pixels and with the depth planes given: near..far maps onto 0..1 (the scene's near and far
	 * planes, GameWorld.getViewWidth/getViewHeight).
	 */
	public void drawRect(float centerX, float centerY, float scaleX, float scaleY, int near, int far, int width, int height) {
		float[] m = this.values;
		for (int index = 0; index < 16; index++) {
			m[index] = 0.0F;
		}
		m[0] = 2.0F * scaleX / width;
		m[5] = -2.0F * scaleY / height;
		m[8] = 2.0F * centerX / width - 1.0F;
		m[9] = 1.0F - 2.0F * centerY / height;
		// The float casts keep the division and the near * far product out of integer arithmetic.
		// near must differ from far.
		m[10] = (float) far / (far - near);
		m[11] = 1.0F;
		m[14] = -(float) near * far / (far - near);
	}

	public void drawPlain(int centerX, int centerY, float scaleX, float scaleY, int left, int top, int width, int height) {
		this.setPerspective(centerX, centerY, scaleX, scaleY, left, top, width, height);
	}

	/**
	 * Orthographic projection that agrees with setPerspective's at depth distance: every point is
	 * placed as if it were distance away, (centerX + scaleX * x / distance, centerY + scaleY * y /
	 * distance). Depth NEAR..FAR maps onto 0..1.
	 */
	public void drawTransformed(int centerX, int centerY, float scaleX, float scaleY, int left, int top, int width, int height, int distance) {
		float[] m = this.values;
		for (int index = 0; index < 16; index++) {
			m[index] = 0.0F;
		}
		// distance must not be 0, and the product is taken in float.
		m[0] = 2.0F * scaleX / (width * (float) distance);
		m[5] = -2.0F * scaleY / (height * (float) distance);
		// w stays 1, so depth is linear: (z - NEAR) / (FAR - NEAR), which is 0 at NEAR and 1 at
		// FAR.
		m[10] = 1.0F / (FAR - NEAR);
		// With w fixed at 1, the center offset goes in the translation column, not in the z
		// column.
		m[12] = 2.0F * (centerX - left) / width - 1.0F;
		m[13] = 1.0F - 2.0F * (centerY - top) / height;
		m[14] = -NEAR / (FAR - NEAR);
		m[15] = 1.0F;
	}

	/**
	 * Maps the point (v[0], v[1], v[2]) through this matrix, translation included, and writes the
	 * result back into v.
	 */
	public void transformPosition(float[] v) {
		float[] m = this.values;
		// The inputs are read before any write, since v is both input and output.
		float x = v[0];
		float y = v[1];
		float z = v[2];
		v[0] = m[0] * x + m[4] * y + m[8] * z + m[12];
		v[1] = m[1] * x + m[5] * y + m[9] * z + m[13];
		v[2] = m[2] * x + m[6] * y + m[10] * z + m[14];
	}

	/**
	 * Maps the point (x, y, z) through this matrix, translation included, into out[0..2].
	 */
	public void transformPoint(float x, float y, float z, float[] out) {
		float[] m = this.values;
		out[0] = m[0] * x + m[4] * y + m[8] * z + m[12];
		out[1] = m[1] * x + m[5] * y + m[9] * z + m[13];
		out[2] = m[2] * x + m[6] * y + m[10] * z + m[14];
	}

	/**
	 * The point that this matrix maps onto (x, y, z), written into out[0..2]: the translation is
	 * taken off and the inverse of the upper 3x3 part applied (the matrix is taken as affine).
	 */
	public void inverseTransformPoint(float x, float y, float z, float[] out) {
		float[] m = this.values;
		// The translation is taken off first, so the 3x3 inverse alone undoes the rest.
		float px = x - m[12];
		float py = y - m[13];
		float pz = z - m[14];
		// Cofactors of the 3x3 part; (column, row) element at column * 4 + row.
		float c00 = m[5] * m[10] - m[9] * m[6];
		float c01 = m[9] * m[2] - m[1] * m[10];
		float c02 = m[1] * m[6] - m[5] * m[2];
		float c10 = m[8] * m[6] - m[4] * m[10];
		float c11 = m[0] * m[10] - m[8] * m[2];
		float c12 = m[4] * m[2] - m[0] * m[6];
		float c20 = m[4] * m[9] - m[8] * m[5];
		float c21 = m[8] * m[1] - m[0] * m[9];
		float c22 = m[0] * m[5] - m[4] * m[1];
		// A singular 3x3 part gives 0 here, and the outputs become infinite or NaN.
		float determinant = m[0] * c00 + m[4] * c01 + m[8] * c02;
		out[0] = (c00 * px + c10 * py + c20 * pz) / determinant;
		out[1] = (c01 * px + c11 * py + c21 * pz) / determinant;
		out[2] = (c02 * px + c12 * py + c22 * pz) / determinant;
	}

	/**
	 * Maps the direction (v[0], v[1], v[2]) through this matrix without its translation, and
	 * writes the result back into v.
	 */
	public void transformDirection(float[] v) {
		float[] m = this.values;
		float x = v[0];
		float y = v[1];
		float z = v[2];
		v[0] = m[0] * x + m[4] * y + m[8] * z;
		v[1] = m[1] * x + m[5] * y + m[9] * z;
		v[2] = m[2] * x + m[6] * y + m[10] * z;
	}

	/**
	 * Applies other after this one: this becomes other x this. For example, a camera matrix
	 * multiplied by a projection gives the view-projection matrix.
	 */
	public void multiply(BufferBank other) {
		this.multiply(this, other);
	}

	/**
	 * Sets this to second x first, the transform that applies first and then second. Either
	 * argument may be this matrix.
	 */
	public void multiply(BufferBank first, BufferBank second) {
		float[] a = second.values;
		float[] b = first.values;
		// The product is built apart and copied in at the end, so this may be first or second
		// without being overwritten mid-product.
		float[] product = new float[16];
		for (int column = 0; column < 4; column++) {
			for (int row = 0; row < 4; row++) {
				float sum = 0.0F;
				for (int k = 0; k < 4; k++) {
					// a is second, so this sums second(row, k) * first(k, column).
					sum += a[k * 4 + row] * b[column * 4 + k];
				}
				product[column * 4 + row] = sum;
			}
		}
		System.arraycopy(product, 0, this.values, 0, 16);
	}

	/**
	 * Orthographic projection mapping the box left..right, bottom..top, near..far onto -1..1.
	 */
	public void setOrthographic(float left, float right, float bottom, float top, float near, float far) {
		// Sets the entries not written below: zeros off the diagonal and 1 at index 15.
		this.setIdentity();
		this.values[0] = 2.0F / (right - left);
		this.values[5] = 2.0F / (top - bottom);
		// Negative, so z = -near maps to -1 and z = -far maps to 1.
		this.values[10] = -2.0F / (far - near);
		this.values[12] = -(right + left) / (right - left);
		this.values[13] = -(top + bottom) / (top - bottom);
		this.values[14] = -(far + near) / (far - near);
	}

	/**
	 * Replaces the translation column with the first three entries of translation.
	 */
	public void setTranslation(float[] translation) {
		this.values[12] = translation[0];
		this.values[13] = translation[1];
		this.values[14] = translation[2];
	}

	/**
	 * Writes the plane row 3 + sign * row axis into plane as (a, b, c, d), scaled so that
	 * (a, b, c) has length 1 and a * x + b * y + c * z + d is a distance.
	 */
	void extractPlane(float[] plane, int axis, float sign) {
		for (int column = 0; column < 4; column++) {
			// Row r is at column * 4 + r, and row 3 gives w. For example, the left plane is w + x
			// >= 0.
			plane[column] = this.values[column * 4 + 3] + sign * this.values[column * 4 + axis];
		}
		float length = (float) Math.sqrt(plane[0] * plane[0] + plane[1] * plane[1] + plane[2] * plane[2]);
		// A zero normal is left unscaled rather than divided by 0.
		if (length != 0.0F) {
			for (int index = 0; index < 4; index++) {
				plane[index] /= length;
			}
		}
	}

	public void extractLeftPlane(float[] plane) {
		this.extractPlane(plane, 0, 1.0F);
	}

	public void extractRightPlane(float[] plane) {
		this.extractPlane(plane, 0, -1.0F);
	}

	public void extractBottomPlane(float[] plane) {
		this.extractPlane(plane, 1, 1.0F);
	}

	public void extractTopPlane(float[] plane) {
		this.extractPlane(plane, 1, -1.0F);
	}

	public void extractNearPlane(float[] plane) {
		this.extractPlane(plane, 2, 1.0F);
	}

	public void extractFarPlane(float[] plane) {
		this.extractPlane(plane, 2, -1.0F);
	}
}
