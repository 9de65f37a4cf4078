// Stand-in for the software (sw3d) renderer's depth image: the sw3d path can't start without its native library, which is absent.
package unnamed;

/**
 * A depth image of World (getBuffer/getSurfaceAt) for a render target's depth slot: one float per
 * pixel, cleared to the far plane whenever it is attached. RenderState's targets (SoftwareTarget)
 * take it too, and clear it to RenderState's far value when they are bound.
 */
class SoftwareDepthBuffer implements DepthBuffer {

	final int width;
	final int height;
	final float[] depths;
	boolean attached;

	SoftwareDepthBuffer(int width, int height) {
		this.width = width;
		this.height = height;
		this.depths = new float[width * height];
	}

	@Override
	public int getX() {
		return 0;
	}

	@Override
	public int getY() {
		return 0;
	}

	@Override
	public int getWidth2() {
		return width;
	}

	@Override
	public int getHeight2() {
		return height;
	}

	@Override
	public int getLevel() {
		return 0;
	}

	@Override
	public void onTick() {
		java.util.Arrays.fill(depths, Float.MAX_VALUE);
	}

	@Override
	public void onAttach() {
		attached = true;
		onTick();
	}

	@Override
	public void onDetach() {
		attached = false;
	}
}
