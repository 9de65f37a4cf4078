package unnamed;

/**
 * A light's waveform settings from the model group of the config archive, handed to
 * Oscillator.setParamsSafe as waveform, rate, scale and offset. The file is an opcode stream ended
 * by 0, one unsigned short per opcode 1 to 4 in that order (judgement: no decoder of it was kept).
 */
public class Model {

	/** The waveform. */
	int firstValue;

	/** The scale. */
	int secondValue;

	/** The rate. */
	int thirdValue;

	/** The offset. */
	int flagBits;

	void decode(Buffer buffer, byte check) {
		while (true) {
			int opcode = buffer.readUnsignedByte(check);
			// Opcode 0 is the only way out of the loop.
			if (opcode == 0) {
				return;
			}

			// Every opcode, known or not, takes one unsigned short, so an unknown opcode is
			// skipped without losing place in the stream.
			int value = buffer.readUnsignedShort((byte) 0);
			if (opcode == 1) {
				this.firstValue = value * 1714031557;
			} else if (opcode == 2) {
				// Opcode 2 fills thirdValue and opcode 3 fills secondValue; the field comments say
				// which is the rate and which is the scale.
				this.thirdValue = value * -1778425745;
			} else if (opcode == 3) {
				this.secondValue = value * 106715663;
			} else if (opcode == 4) {
				this.flagBits = value * -257682293;
			}
		}
	}
}
