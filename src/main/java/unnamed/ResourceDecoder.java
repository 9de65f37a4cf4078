package unnamed;

/**
 * Turns the raw bytes of one indexed resource, with the metrics read for the same id, into the
 * object that ResourceIndex hands out.
 */
public interface ResourceDecoder {

	/**
	 * Every variant gets, with the bytes, the metrics read for the same resource id.
	 */
	Object decodeWithFlags(byte[] data, SpriteFactory spriteFactory, boolean blackBorders, byte guard);

	Object decodeA(byte[] data, SpriteFactory spriteFactory, boolean blackBorders);

	Object decodeB(byte[] data, SpriteFactory spriteFactory, boolean blackBorders);

	Object decodeC(byte[] data, SpriteFactory spriteFactory, boolean blackBorders);
}
