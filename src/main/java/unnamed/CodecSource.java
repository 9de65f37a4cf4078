package unnamed;

/**
 * A definition that names the Codec its parts are drawn with: one by default, one per index and
 * one to fall back on. It is a ShapeProvider under other method names: the default codec is the
 * primary state, the per-index codec the state for an index, the fallback the secondary state.
 */
public interface CodecSource extends ShapeProvider {

	Codec getDefaultOp();

	Codec getOpFor(int index);

	Codec getFallbackOp();

	/**
	 * These defaults let an implementer supply only the three Op methods and still serve as a
	 * ShapeProvider.
	 */
	@Override
	default Codec getPrimaryState() {
		return getDefaultOp();
	}

	@Override
	default Codec getStateForIndex(int index) {
		return getOpFor(index);
	}

	@Override
	default Codec getSecondaryState() {
		return getFallbackOp();
	}
}
