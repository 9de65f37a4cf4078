package unnamed;

public class DerivedRecord extends DerivedRecordBase {

	/**
	 * Reads a base definition, then a medium int as extra, and builds a DerivedRecord from them.
	 * readRecordB and readRecordAlt do exactly the same.
	 */
	public static DerivedRecord readRecord(final Buffer buffer) {
		// The cast throws if readLocDefinition returns anything but a DerivedRecordBase.
		DerivedRecordBase base = (DerivedRecordBase) MediaResource.readLocDefinition(buffer, 1657213156);
		int i = buffer.readMedInt(-1827370237);
		return new DerivedRecord(base.charMapper,
				base.events,
				base.width * -312883395,
				base.height * 305074279,
				base.depth * -849671971,
				base.sizeX * 1060407313,
				base.sizeY * -1807130799,
				base.sizeZ * 1768665055,
				base.maskStart * 1930821205,
				base.sizeF * -423577485,
				base.colourEdge * 733826175,
				base.occludeMask * 1160422753,
				base.mapscene * 2032478625,
				base.mapscale * -131293687,
				base.plane * 1511844469,
				i);
	}

	/**
	 * All three mapper accessors return Mapper.derivedRecord.
	 */
	@Override
	public Mapper getMapper() {
		return Mapper.derivedRecord;
	}

	@Override
	public Mapper mapper() {
		return Mapper.derivedRecord;
	}

	@Override
	public Mapper resolveMapper(int i) {
		try {
			return Mapper.derivedRecord;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"agi.e(" + ')');
		}
	}

	final public int extra;


	DerivedRecord(TimeScale charMapper,
	              EventProcessor events,
	              int width,
	              int height,
	              int depth,
	              int sizeX,
	              int sizeY,
	              int sizeZ,
	              int maskStart,
	              int sizeF,
	              int colourEdge,
	              int occludeMask,
	              int mapscene,
	              int mapscale,
	              int plane,
	              int extra) {
		super(charMapper,
				events,
				width,
				height,
				depth,
				sizeX,
				sizeY,
				sizeZ,
				maskStart,
				sizeF,
				colourEdge,
				occludeMask,
				mapscene,
				mapscale,
				plane);
		try {
			// extra is stored multiplied, so read it back through its paired constant.
			this.extra = extra * -935860957;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"agi.<init>(" + ')');
		}
	}

	public static DerivedRecord readRecordB(Buffer buffer) {
		DerivedRecordBase derivedRecordBase = (DerivedRecordBase) MediaResource.readLocDefinition(buffer, 1657213156);
		int i = buffer.readMedInt(-1827370237);
		return new DerivedRecord(
				derivedRecordBase.charMapper,
				derivedRecordBase.events,
				derivedRecordBase.width * -312883395,
				derivedRecordBase.height * 305074279,
				derivedRecordBase.depth * -849671971,
				derivedRecordBase.sizeX * 1060407313,
				derivedRecordBase.sizeY * -1807130799,
				derivedRecordBase.sizeZ * 1768665055,
				derivedRecordBase.maskStart * 1930821205,
				derivedRecordBase.sizeF * -423577485,
				derivedRecordBase.colourEdge * 733826175,
				derivedRecordBase.occludeMask * 1160422753,
				derivedRecordBase.mapscene * 2032478625,
				derivedRecordBase.mapscale * -131293687,
				derivedRecordBase.plane * 1511844469,
				i);
	}


	public static DerivedRecord readRecordAlt(Buffer buffer) {
		DerivedRecordBase base = (DerivedRecordBase) MediaResource.readLocDefinition(buffer, 1657213156);
		int i = buffer.readMedInt(-1827370237);
		return new DerivedRecord(base.charMapper,
				base.events,
				base.width * -312883395,
				base.height * 305074279,
				base.depth * -849671971,
				base.sizeX * 1060407313,
				base.sizeY * -1807130799,
				base.sizeZ * 1768665055,
				base.maskStart * 1930821205,
				base.sizeF * -423577485,
				base.colourEdge * 733826175,
				base.occludeMask * 1160422753,
				base.mapscene * 2032478625,
				base.mapscale * -131293687,
				base.plane * 1511844469,
				i
		);
	}


	static final void pushPathEntry(ScriptState ctx,
	                                int index) {
		try {
			// Takes an index from widthTable at hashSeed and writes that pathBuffer entry onto the
			// int stack. canvas must be a NpcActor, or the cast throws and is wrapped.
			int	index_ptr = ctx.widthTable[ctx.hashSeed * 105907685];
			ctx.intStack[(ctx.intStackPointer -= 1190957963) * -1511128099 - 1] = ((NpcActor) ctx.canvas).pathBuffer.valueAt(index_ptr, -1260330643);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agi.al(" + ')');
		}
	}

}
