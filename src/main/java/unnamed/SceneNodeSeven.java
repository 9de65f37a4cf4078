package unnamed;

/**
 * Record of kind 7: adds one entry to the store's extra list (the list CounterSetting, kind 6,
 * removes from). The payload has TextSetting's layout, an optional 8-byte id (a first byte of 255
 * means none) and a nullable string, the same pair of columns the extra list keeps.
 */
public class SceneNodeSeven extends RenderBase {
	final SceneLoader sceneLoader;
	long id;
	String text;

	SceneNodeSeven(SceneLoader loader) {
		super();
		this.sceneLoader = loader;
		// Kept as the id when the payload's marker byte is 255.
		this.id = -4429074727484684567L;
		this.text = null;
	}

	@Override
	void bindBuffer(Buffer buffer, int unused) {
		// A first byte of 255 stands for no id and takes one byte instead of eight.
		if (buffer.readUnsignedByte((short) 19560) != 255) {
			// step back so the marker byte is read again as part of the id
			buffer.position -= 1982358795;
			this.id = buffer.readLong((byte) -71) * 4429074727484684567L;
		}

		this.text = buffer.readNullableString(-1824581607);
	}

	@Override
	void flushBuffer(Buffer buffer) {
		this.bindBuffer(buffer, 0);
	}

	@Override
	void drawBuffer(Buffer buffer) {
		this.bindBuffer(buffer, 0);
	}

	@Override
	void prepare(VarStore store, byte unused) {
		// Same append as update, so both paths add identical entries.
		store.appendExtra(this.id * 1326706575868579495L, this.text, 16711680);
	}

	@Override
	void update(VarStore store) {
		store.appendExtra(this.id * 1326706575868579495L, this.text, 16711680);
	}
}
