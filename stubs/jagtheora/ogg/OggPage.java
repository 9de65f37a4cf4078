package jagtheora.ogg;

import com.jcraft.jogg.Page;

/**
 * Stand-in for the native ogg_page binding, on jorbis's com.jcraft.jogg.Page.
 */
public class OggPage extends Page {

	public int getSerialNumber() {
		return serialno();
	}

	/** True on the first page of a logical stream. */
	public boolean isBOS() {
		return bos() != 0;
	}

	/** Drops the references to the page's bytes. */
	public void e() {
		header_base = null;
		body_base = null;
		header_len = 0;
		body_len = 0;
	}
}
