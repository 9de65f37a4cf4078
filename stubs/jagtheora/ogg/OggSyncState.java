package jagtheora.ogg;

import com.jcraft.jogg.SyncState;

/**
 * Stand-in for the native ogg_sync_state binding, on jorbis's com.jcraft.jogg.SyncState: bytes go
 * in through write, whole pages come out through pageOut (1 a page, 0 more bytes needed, -1 bytes
 * skipped to regain sync).
 */
public class OggSyncState extends SyncState {

	/** Hands the first length bytes of data to the sync state; false when it refuses them. */
	public boolean write(byte[] data, int length) {
		int offset = buffer(length);
		if (offset < 0) {
			return false;
		}
		System.arraycopy(data, 0, this.data, offset, length);
		return wrote(length) == 0;
	}

	public int pageOut(OggPage page) {
		return pageout(page);
	}

	/** Frees the buffered bytes. */
	public void e() {
		clear();
	}
}
