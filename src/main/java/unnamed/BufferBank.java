package unnamed;

/**
 * A 4x4 float matrix in column-major order, as OpenGL takes it: element (row, column) is at
 * index column * 4 + row, so the translation sits at 12, 13 and 14. values, elements and matrix
 * are one array under the names the callers use.
 */
public class BufferBank {

	public final float[] values = new float[16];

	public final float[] elements = this.values;

	public final float[] matrix = this.values;

	/**
	 * A new matrix is the identity.
	 */
	public BufferBank() {
		this.setIdentity();
	}

	public BufferBank(BufferBank source) {
		this.copyFrom(source);
	}

	public void setIdentity() {
		for (int index = 0; index < 16; index++) {
			this.values[index] = index % 5 == 0 ? 1.0F : 0.0F;
		}
	}

	public void copyFrom(BufferBank source) {
		System.arraycopy(source.values, 0, this.values, 0, 16);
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
		float[] product = new float[16];
		for (int column = 0; column < 4; column++) {
			for (int row = 0; row < 4; row++) {
				float sum = 0.0F;
				for (int k = 0; k < 4; k++) {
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
		this.setIdentity();
		this.values[0] = 2.0F / (right - left);
		this.values[5] = 2.0F / (top - bottom);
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
			plane[column] = this.values[column * 4 + 3] + sign * this.values[column * 4 + axis];
		}
		float length = (float) Math.sqrt(plane[0] * plane[0] + plane[1] * plane[1] + plane[2] * plane[2]);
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
