package unnamed;

import jaggl.OpenGL;

/**
 * A block of count consecutive GL display lists, named by their index from 0: each is recorded
 * once between beginList and endList and replayed with callList (BitmapFont keeps one per glyph,
 * TexGenState one to turn texture generation on and one to turn it off).
 */
public class DisplayList {
	final GlStateManager context;
	/** The GL name of list 0; list i is base + i. */
	final int base;

	DisplayList(GlStateManager context, int count) {
		this.context = context;
		// The count names are consecutive from base; glGenLists returns 0 when it cannot make
		// them.
		this.base = OpenGL.glGenLists(count);
	}

	/** Starts recording list index (GL_COMPILE: the commands are stored, not run). */
	void beginList(int index) {
		OpenGL.glNewList(this.base + index, 4864);
	}

	/** Ends the recording started by beginList. */
	void endList() {
		OpenGL.glEndList();
	}

	/** Replays list index. */
	void callList(char index) {
		// A char passes as its code, so a glyph's character picks its list.
		OpenGL.glCallList(this.base + index);
	}
}
