package unnamed;

/**
 * The hardware toolkit's particle pass: holds the SpriteBatch that draws a scene's particles.
 * Loader3 builds a new tracker with its other device resources, initialises it once the quad,
 * line and circle buffers exist, hands it every scene passed to setMaterial and releases it with
 * the rest. Only the OpenGL toolkit (GlStateManager) has a sprite batch to draw with.
 */
public class ResourceTracker {
	/** Buckets and draws the particles; its vertex buffer is made by initialize. */
	final SpriteBatch batch;

	/**
	 * The toolkit is not kept; the vertex buffer exists only after initialize.
	 */
	ResourceTracker(Loader3 toolkit) {
		this.batch = new SpriteBatch();
	}

	/** Creates the batch's vertex buffer and attribute pointers on the toolkit. */
	void initialize(Loader3 toolkit) {
		// Other toolkits leave vertexBuffer null, so track draws nothing for them.
		if (toolkit instanceof GlStateManager) {
			this.batch.createBuffers((GlStateManager) toolkit);
		}
	}

	/** Draws the scene's particles, sorted back to front by depth. */
	void track(Loader3 toolkit, SceneGraph scene) {
		if (toolkit instanceof GlStateManager && this.batch.vertexBuffer != null) {
			this.batch.drawSorted((GlStateManager) toolkit, scene);
		}
	}

	/** Gives the batch's vertex buffer back to the toolkit; initialize makes a new one. */
	void release() {
		if (this.batch.vertexBuffer != null) {
			this.batch.vertexBuffer.release();
			// Nulling lets release run twice and makes track skip drawing until initialize runs
			// again.
			this.batch.vertexBuffer = null;
		}
	}
}
