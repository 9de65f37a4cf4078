package unnamed;

/**
 * A record of the ResourceCache6 archive. Its decoder is the opcode loop of CharReader (the only
 * decodeLoop(Buffer, int) record with a no-argument constructor and no other user).
 */
public class CachedResource extends CharReader {
}
