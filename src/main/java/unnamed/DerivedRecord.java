/*
 * Builds DerivedRecord values from a Buffer. Each reader first parses a LocationDefinition through
 * MediaResource.readLocDefinition and then reads one medium int. It passes the base's fifteen
 * fields, each multiplied by a fixed constant, plus that int to the constructor. The codec
 * accessors report which Codec the record uses. pushPathEntry is a script operation that pushes
 * one path value onto the ScriptState int stack.
 */
package unnamed;

public class DerivedRecord extends LocationDefinition {

	/**
	 * The base definition must be read before the medium int, because both come from the same
	 * buffer position in sequence; swapping the two reads would misread the stream.
	 */
	public static DerivedRecord readRecord(final Buffer buffer) {
		// The cast throws if readLocDefinition returns anything but a LocationDefinition.
		LocationDefinition base = (LocationDefinition) MediaResource.readLocDefinition(buffer, 1657213156);
		// This value becomes the record's extra field; the constructor then multiplies it by
		// -935860957.
		int i = buffer.readMedInt(-1827370237);
		return new DerivedRecord(base.shape,
				base.type,
				base.offsetX * -312883395,
				base.offsetY * 305074279,
				base.width * -849671971,
				base.height * 1060407313,
				base.rotation * -1807130799,
				base.flags * 1768665055,
				base.extraData * 1930821205,
				base.sizeX * -423577485,
				base.sizeY * 733826175,
				base.rotation2 * 1160422753,
				base.colour * 2032478625,
				base.scale * -131293687,
				base.offset * 1511844469,
				i);
	}

	/**
	 * All three codec accessors return Codec.LIGHTEN, the codec EntryTable2 decodes this record
	 * with.
	 */
	@Override
	public Codec getPrimaryState() {
		return Codec.LIGHTEN;
	}

	@Override
	public Codec getSecondaryState() {
		return Codec.LIGHTEN;
	}

	/**
	 * Returns the same codec for every i; the try block only routes a RuntimeException through
	 * ExceptionWrapper with the tag "agi.e(".
	 */
	@Override
	public Codec getStateForIndex(int i) {
		try {
			return Codec.LIGHTEN;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"agi.e(" + ')');
		}
	}

	/**
	 * Set once in the constructor to the extra argument times -935860957.
	 */
	final public int extra;


	/**
	 * The first fifteen arguments go to LocationDefinition unchanged; only extra is transformed
	 * and kept here.
	 */
	DerivedRecord(TimeScale charMapper,
	              SpanMode events,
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
			this.extra = extra * -935860957;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
					"agi.<init>(" + ')');
		}
	}

	/**
	 * Same read order and field mapping as readRecord: the base definition, then a medium int as
	 * extra.
	 */
	public static DerivedRecord readRecordB(Buffer buffer) {
		LocationDefinition derivedRecordBase = (LocationDefinition) MediaResource.readLocDefinition(buffer, 1657213156);
		int i = buffer.readMedInt(-1827370237);
		return new DerivedRecord(
				derivedRecordBase.shape,
				derivedRecordBase.type,
				derivedRecordBase.offsetX * -312883395,
				derivedRecordBase.offsetY * 305074279,
				derivedRecordBase.width * -849671971,
				derivedRecordBase.height * 1060407313,
				derivedRecordBase.rotation * -1807130799,
				derivedRecordBase.flags * 1768665055,
				derivedRecordBase.extraData * 1930821205,
				derivedRecordBase.sizeX * -423577485,
				derivedRecordBase.sizeY * 733826175,
				derivedRecordBase.rotation2 * 1160422753,
				derivedRecordBase.colour * 2032478625,
				derivedRecordBase.scale * -131293687,
				derivedRecordBase.offset * 1511844469,
				i);
	}


	/**
	 * A third reader with the same read order and field mapping as readRecord and readRecordB.
	 */
	public static DerivedRecord readRecordAlt(Buffer buffer) {
		LocationDefinition base = (LocationDefinition) MediaResource.readLocDefinition(buffer, 1657213156);
		int i = buffer.readMedInt(-1827370237);
		return new DerivedRecord(base.shape,
				base.type,
				base.offsetX * -312883395,
				base.offsetY * 305074279,
				base.width * -849671971,
				base.height * 1060407313,
				base.rotation * -1807130799,
				base.flags * 1768665055,
				base.extraData * 1930821205,
				base.sizeX * -423577485,
				base.sizeY * 733826175,
				base.rotation2 * 1160422753,
				base.colour * 2032478625,
				base.scale * -131293687,
				base.offset * 1511844469,
				i
		);
	}


	/**
	 * Pops by adjusting intStackPointer and then writes the result into the slot just below the
	 * adjusted pointer.
	 */
	static final void pushPathEntry(ScriptState ctx,
	                                int index) {
		try {
			// Takes an index from widthTable at hashSeed and writes that pathBuffer entry onto the
			// int stack. canvas must be a NpcActor, or the cast throws and is wrapped.
			int	index_ptr = ctx.widthTable[ctx.hashSeed * 105907685];
			// The slot index comes from the adjusted pointer times -1511128099, minus 1, so the
			// pointer update has to happen in the same expression before the store.
			ctx.intStack[(ctx.intStackPointer -= 1190957963) * -1511128099 - 1] = ((NpcActor) ctx.canvas).pathBuffer.getPackedValue(index_ptr, (byte) -53);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "agi.al(" + ')');
		}
	}

}
