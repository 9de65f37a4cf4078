/*
 * Decodes a table of per-slot records from a byte buffer, and adds two static helpers: a script
 * operation that reads a key from the int stack and writes back the shared table's lookup for it,
 * and a gamma table builder. The constructor reads the data in sections with one value per slot
 * each: kind, flag, strength, sub-array length, then every sub-array's contents, so the loops must
 * stay in this order.
 */
package unnamed;

public class LookupTable extends AudioSource {

	static final int KIND_SIX = 6;
	public static final int KIND_ONE = 1;
	public static final int KIND_TWO = 2;
	public static final int KIND_THREE = 3;
	public static final int KIND_FIVE = 5;
	public static final int KIND_SEVEN = 7;
	public static final int KIND_TEN = 10;
	public static final int KIND_EIGHT = 8;
	public static final int KIND_NINE = 9;
	int[] types;
	int[][] layerData;
	int index;
	int count;
	public static final int KIND_ZERO = 0;
	boolean[] flags;
	int[] strengths;
	LookupTable(int id, byte[] data) {
		try {
		this.index = id * 1479296089;
		Buffer reader = new Buffer(data);
		this.count = reader.readSmart((short)32409) * 1338036373;
		this.types = new int[this.count * -1014793539];
		this.layerData = new int[-1014793539 * this.count][];
		this.flags = new boolean[-1014793539 * this.count];
		this.strengths = new int[this.count * -1014793539];

		int slot;
		for(slot = 0; slot < -1014793539 * this.count; ++slot) {
			this.types[slot] = reader.readSmart((short)15780);
			// Kind 6 is stored as kind 2
			if(6 == this.types[slot]) {
				this.types[slot] = 2;
			}
		}

		for(slot = 0; slot < this.count * -1014793539; ++slot) {
			// A flag is true only when the value read is exactly 1; any other value gives false.
			this.flags[slot] = reader.readSmart((short)28868) == 1;
		}

		for(slot = 0; slot < -1014793539 * this.count; ++slot) {
			this.strengths[slot] = reader.readInt((byte) 4);
		}

		int inner;
		for(slot = 0; slot < -1014793539 * this.count; ++slot) {
			inner = reader.readSmart((short)10672);
			this.layerData[slot] = new int[inner];
		}

		for(slot = 0; slot < this.count * -1014793539; ++slot) {
			for(inner = 0; inner < this.layerData[slot].length; ++inner) {
				this.layerData[slot][inner] = reader.readSmart((short)25210);
			}
		}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "abs.<init>(" + ')');
		}

      }
   static final void executeLookupOp(ScriptState state, int guard) {
      try {
         // The two pointer adjustments use opposite amounts, so the stack pointer ends where it
         // started and the lookup result goes into the slot the key was read from.
         int key = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ClientState3.sharedState.tables.lookup(key, 226714220);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "abs.apf(" + ')');
      }
   }
   static void setGamma(double value) {
      try {
         if(value != ImageLayerSet.gamma) {
            for(int level = 0; level < 256; ++level) {
               // The table is rebuilt only when the value changes. Example: value 2.0 maps level
               // 128 to (128/255)^2 * 255, about 64.25, truncated to 64; the check below keeps
               // every entry at or below 255.
               int corrected = (int)(Math.pow((double)level / 255.0D, value) * 255.0D);
               ImageLayerSet.gammaTable[level] = corrected > 255?255:corrected;
            }

            ImageLayerSet.gamma = value;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "abs.v(" + ')');
      }

   }
}
