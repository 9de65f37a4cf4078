/*
 * Requirement check that passes when any entry among the first count values of a ValueSource array
 * has both this matcher's type id and its value key. fromStream builds a matcher from two unsigned
 * bytes in a Buffer. The remaining static methods are script handlers that push values onto, or
 * pop them from, a ScriptState's int stack.
 */
package unnamed;

public class WidgetMatcher implements RequirementCheck {

	final int typeId;
	final int valueKey;

	@Override
	public boolean allRequirementsMetWith(CursorHit w, ValueSource[] values, int count, ScriptOpcodes3 op, int dummy) {
		try {
			// Scans slots 0 to count-1 and skips null slots. The first full match returns true. A
			// count of zero or less returns false, and a count larger than the array returns false
			// once the scan passes the end, provided no earlier slot matched.
			for (int i = 0; i < count; i++) {
				if (i >= values.length)
					return false;
				if (dummy == 1008507077)
					throw new IllegalStateException();
				ValueSource value = values[i];
				if (value == null || value.readIndexedInt(894405142) != -806698775 * typeId)
					continue;
				if (value.readShortValue((short) -5554) == 1478243071 * valueKey)
					return true;
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "oe.h(" + ')');
		}
	}

	WidgetMatcher(int widgetFlag, int intConstant) {
		try {
			this.typeId = -421652647 * widgetFlag;
			this.valueKey = 1253756159 * intConstant;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "oe.<init>(" + ')');
		}
	}

	@Override
	public boolean allRequirementsMet(CursorHit source, ValueSource[] dest, int scoreThreshold, ScriptOpcodes3 scriptOps) {
		// Same scan and result as allRequirementsMetWith, without the check on the extra argument.
		for (int ctr = 0; ctr < scoreThreshold; ctr++) {
			if (ctr >= dest.length)
				return false;

			ValueSource valueFetcher = dest[ctr];
			if (valueFetcher == null)
				continue;
			if (valueFetcher.readIndexedInt(-388811029) != -806698775 * typeId)
				continue;
			if (valueFetcher.readShortValue((short) 15309) != 1478243071 * valueKey)
				continue;

			return true;
		}
		return false;
	}

	static WidgetMatcher fromStream(Buffer buf) {
		// The type id is read first and the value key second, one unsigned byte each, so both lie
		// in 0..255 before they are stored.
		int v1 = buf.readUnsignedByte((short) 11444);
		int v2 = buf.readUnsignedByte((short) 17508);
		return new WidgetMatcher(v1, v2);
	}

	static final void pushLastSeed(ScriptState state, short dummy) {
		try {
			// Pushes the network count onto the int stack.
			state.intStack[(state.intStackPointer += -1190957963) * -1511128099 - 1] = 1833600103 * state.network.count;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "oe.yb(" + ')');
		}
	}

	static final void dispatchOp(ScriptState state, byte dummy) {
		try {
			int packedId = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			// Pops a packed id; the bits above the low 16 select the Tables2.scriptTable entry,
			// and the whole id goes to Codec.getEntry, so 196613 selects entry 3.
			TileLayerBase.tickWidget(Codec.getEntry(packedId, -1892259076), Tables2.scriptTable[packedId >> 16], state, (byte) 115);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "oe.kx(" + ')');
		}
	}

	static final void pushState(ScriptState state, int dummy) {
		try {
			// Pushes the current value read from the secondary cache.
			state.intStack[(state.intStackPointer += -1190957963) * -1511128099 - 1] = ClientState3.sharedState.secondaryCache
					.getValue(-1750328328);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "oe.akt(" + ')');
		}
	}

}
