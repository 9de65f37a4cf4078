package unnamed;

/**
 * A definition that names the Codec its parts are drawn with: one by default, one per index and
 * one to fall back on.
 */
public interface CodecSource {

	Codec getDefaultOp();

	Codec getOpFor(int index);

	Codec getFallbackOp();
}
