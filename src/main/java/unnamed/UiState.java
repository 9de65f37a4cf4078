package unnamed;

/**
 * WIDGET_OFFSET: a signed offset the server sets for one of the interface slots named by the
 * unsigned index byte; the interfaces are redrawn with it. The table is plain and sized by the
 * index byte's range, as no reader shows its form (judgement).
 */
public class UiState {
	static byte[] offsets = new byte[256];

	static void setOffset(byte value, int index, short guard) {
		// & 0xff keeps any index within 0 to 255, so the table index is always in range.
		offsets[index & 0xff] = value;
		client.redrawAll = true;
	}
}
