package unnamed;

/**
 * One media playback request, filed in ResourceLoader.requests under its id. The source streams
 * and decodes the media; the request's audio is added to the sound mixer once (ready). dirty
 * mirrors the source's paused state, and needsRefresh marks a request as still wanted since the
 * last sweep. index is read as index * -1174848649 and slot as slot * 1660581105.
 */
public class MediaRequest extends AudioSource {
	int index;
	MediaStream source;
	int slot;
	boolean keepAlive;
	boolean ready;
	boolean dirty;
	boolean needsRefresh;

	/**
	 * id and slot are stored multiplied; read them back with the factors in the class comment,
	 * never as the raw fields.
	 */
	MediaRequest(int id, MediaStream source, int slot, boolean keepAlive) {
		this.index = id * -228585913;
		this.source = source;
		this.slot = slot * 38927377;
		this.keepAlive = keepAlive;
	}
}
