// Stand-in for the GL renderer's default program: the GL path can't start without a native GL context.
package unnamed;

/**
 * The toolkit's default program (Loader3.layers[1]), made only on the shader path. It is active
 * while it is built and in the toolkit's batch queue; restore builds it again after the toolkit's
 * resources were recreated, and destroy ends it for good.
 */
final class DefaultProgram extends GlProgram {

	/**
	 * The values of the toolkit's last transform call (Loader3.transform/setFrustum/
	 * applyTransform) that the default program's shaders take: the first, second, third and
	 * sixth arguments.
	 */
	static float firstParam;
	static float secondParam;
	static float thirdParam;
	static float sixthParam;

	final Loader3 toolkit;
	boolean built;
	boolean destroyed;

	DefaultProgram(Loader3 toolkit) {
		this.toolkit = toolkit;
		this.built = !toolkit.fixedFunction;
	}

	@Override
	boolean isActive() {
		return built && !destroyed && toolkit.batchQueue != null && toolkit.batchQueue.contains(this);
	}

	@Override
	void restore() {
		built = !destroyed && !toolkit.fixedFunction;
	}

	@Override
	void destroy() {
		built = false;
		destroyed = true;
	}
}
