package unnamed;

/**
 * A sound sample that voices are made from: its sample rate, loop points and a looping flag.
 * Subclasses hold the sample data. The size queries and the create methods stand under several
 * names; each of them gives getLength or createView unless a subclass overrides it.
 */
public abstract class ByteSource extends AudioSource {

	/**
	 * Samples per second, read as sampleRate * -1093118601.
	 */
	int sampleRate;

	/**
	 * First sample of the loop, read as loopStart * -1407805067.
	 */
	int loopStart;

	/**
	 * Sample where the loop ends, read as loopEnd * 1548760469.
	 */
	int loopEnd;

	/**
	 * Copied into each ByteView voice along with the loop points.
	 */
	boolean looping;

	/**
	 * Number of samples held.
	 */
	public abstract int getLength();

	/**
	 * A new voice playing this sample at rate with volume and pan, or null if there is nothing to
	 * play.
	 */
	public abstract AudioBuffer createView(int rate, int volume, int pan);

	/**
	 * Every size alias returns getLength, so a subclass that overrides only getLength changes them
	 * all.
	 */
	public int getChunkCount() {
		return this.getLength();
	}

	public int sampleCount() {
		return this.getLength();
	}

	public int getSize() {
		return this.getLength();
	}

	public int getCount() {
		return this.getLength();
	}

	public int getByteCount() {
		return this.getLength();
	}

	public int getSpan() {
		return this.getLength();
	}

	public int getRowCount() {
		return this.getLength();
	}

	public int getCapacity() {
		return this.getLength();
	}

	public int getColumnCount() {
		return this.getLength();
	}

	/**
	 * The create aliases pass rate, volume and pan unchanged to createView and return its result,
	 * null included.
	 */
	public AudioBuffer createVoice(int rate, int volume, int pan) {
		return this.createView(rate, volume, pan);
	}

	public AudioBuffer createSlice(int rate, int volume, int pan) {
		return this.createView(rate, volume, pan);
	}

	public AudioBuffer createWindow(int rate, int volume, int pan) {
		return this.createView(rate, volume, pan);
	}

	public AudioBuffer createRange(int rate, int volume, int pan) {
		return this.createView(rate, volume, pan);
	}

	public AudioBuffer createSection(int rate, int volume, int pan) {
		return this.createView(rate, volume, pan);
	}

	public AudioBuffer createSubview(int rate, int volume, int pan) {
		return this.createView(rate, volume, pan);
	}

	public AudioBuffer createRegion(int rate, int volume, int pan) {
		return this.createView(rate, volume, pan);
	}

	public AudioBuffer createPatch(int rate, int volume, int pan) {
		return this.createView(rate, volume, pan);
	}
}
