package jagtheora.vorbis;

import com.jcraft.jorbis.Comment;

/**
 * Stand-in for the native vorbis_comment binding, on jorbis's com.jcraft.jorbis.Comment.
 */
public class VorbisComment extends Comment {

	public VorbisComment() {
		init();
	}

	/** Drops the comments read (init empties them). */
	public void e() {
		init();
	}
}
