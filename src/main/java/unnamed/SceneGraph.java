package unnamed;

/**
 * The particle draw list of one WorldLayer. The layer clears it and queues its live particle
 * entries into it; a renderer is then handed it through setMaterial and draws particles in ring
 * order.
 */
public class SceneGraph {
	/** The particles to draw this frame. */
	public final ParticleList particles = new ParticleList();
	/**
	 * The same ring under the names the layer and its entries use: the layer clears and fills
	 * entries, and an entry that passes its checks queues itself through sceneBuckets.
	 */
	public final ParticleList entries = particles;
	/**
	 * One list under three names: clearing entries also empties particles and sceneBuckets.
	 */
	public final ParticleList sceneBuckets = particles;

	/**
	 * Not part of the draw list: the time after which the pending request (Span.pending) is sent
	 * again, read as nextRequestTime * 3256217988237582319L. It is set 30 s ahead once a result has
	 * been sent, and reset to 0 wherever the pending request is dropped.
	 */
	static long nextRequestTime;

	/**
	 * CollisionMap.applyUpdate under the name the world-entry script call uses: runs the script
	 * bound to trigger for id and variant.
	 */
	static void applyUpdate(CacheMeta trigger, int id, int variant, int guard) {
		// Forwards every argument unchanged, guard included.
		CollisionMap.applyUpdate(trigger, id, variant, guard);
	}
}
