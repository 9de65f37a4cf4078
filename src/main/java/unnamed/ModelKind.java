package unnamed;

/**
 * The model kind of a ConfigReader entry, chosen by the byte of its opcode 4 and kept on the
 * ScaleTable built from it. Only the default kind is known; a byte naming no kind gives null.
 */
public class ModelKind implements IntSource {
	public static final ModelKind DEFAULT = new ModelKind(0);
	final int id;

	ModelKind(int id) {
		this.id = id;
	}

	@Override
	public int getValue(byte flag) {
		// getValue and getSize both give the id, 0 for DEFAULT.
		return this.id;
	}

	@Override
	public int getSize() {
		return this.id;
	}
}
