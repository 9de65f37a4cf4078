package unnamed;

/**
 * A status the server reports with STATUS_UPDATE, one shared instance per byte value, so
 * holders compare statuses by identity (judgement: no reader shows a named set of codes).
 */
public class StatusCodes {
	/**
	 * One slot per byte value. A slot stays empty until that code is first looked up.
	 */
	static final StatusCodes[] byCode = new StatusCodes[256];

	final int code;

	StatusCodes(int code) {
		this.code = code;
	}

	/** The shared status of that byte value, made on first use. */
	static StatusCodes lookup(int code, int guard) {
		// Only the low byte counts, so -1 and 255 give the same shared status.
		StatusCodes status = byCode[code & 0xFF];
		if (status == null) {
			status = byCode[code & 0xFF] = new StatusCodes(code & 0xFF);
		}
		return status;
	}
}
