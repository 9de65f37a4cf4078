package unnamed;

import jaggl.OpenGL;

/**
 * Exposes one face (0-5 in the order +X, -X, +Y, -Y, +Z, -Z) at one mip level of a cube map as a
 * framebuffer attachment. The cube map is not owned, so releasing the attachment frees nothing.
 */
public class CubeMapFace implements Steppable, Lifecycle, Callback {

	final CubeMapTexture cube;
	final int face;
	final int level;

	CubeMapFace(CubeMapTexture cube, int face, int level) {
		this.cube = cube;
		this.face = face;
		this.level = level;
	}

	/**
	 * 36160 is GL_FRAMEBUFFER; the face target is GL_TEXTURE_CUBE_MAP_POSITIVE_X (34069) plus
	 * the face index.
	 */
	void attachFace(int attachPoint) {
		// For example, face 3 (-Y) targets 34072. A face outside 0-5 names a target that is not a
		// cube face.
		OpenGL.glFramebufferTexture2DEXT(36160, attachPoint, CubeMapTexture.FACE_POSITIVE_X + face, cube.textureId, level);
	}

	/**
	 * Cube faces are square, so every width and height view returns the edge size.
	 */
	@Override
	public int getWidth() {
		return cube.size;
	}

	@Override
	public int getHeight() {
		return cube.size;
	}

	@Override
	public int getSurfaceHeight() {
		return cube.size;
	}

	@Override
	public int getBufferHeight() {
		return cube.size;
	}

	@Override
	public int getSurfaceWidth() {
		return cube.size;
	}

	@Override
	public void attach(int attachPoint) {
		attachFace(attachPoint);
	}

	@Override
	public void attachTo(int attachPoint) {
		attachFace(attachPoint);
	}

	public void bindAttachment(int attachPoint) {
		attachFace(attachPoint);
	}

	public void attachLayer(int attachPoint) {
		attachFace(attachPoint);
	}

	/**
	 * No per-frame or lifecycle work here, since the face owns nothing and the cube map is
	 * released by its owner.
	 */
	@Override
	public void onTick() {
	}

	@Override
	public void onAttach() {
	}

	@Override
	public void onDetach() {
	}

	/** The IntProvider views of the same size: width as getWidth2 and getLevel, height as the rest. */
	@Override
	public int getWidth2() {
		return this.getWidth();
	}

	/**
	 * getLevel returns the edge size, not the mip level held in level.
	 */
	@Override
	public int getLevel() {
		return this.getWidth();
	}

	@Override
	public int getHeight2() {
		return this.getHeight();
	}

	@Override
	public int getX() {
		return this.getHeight();
	}

	@Override
	public int getY() {
		return this.getHeight();
	}
}
