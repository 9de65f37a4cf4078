/*
 * Contract for decoding a byte array into an object with a Renderer2 and a flag, through four
 * entry points.
 */
package unnamed;

public interface BlobDecoder {
	
	Object decode(byte[] data, Renderer2 renderer, boolean flag, byte check);

	Object decodePrimary(byte[] data, Renderer2 renderer, boolean flag);
	
	Object decodeSecondary(byte[] data, Renderer2 renderer, boolean flag);
	
	Object decodeTertiary(byte[] data, Renderer2 renderer, boolean flag);

}
