package unnamed;

/**
 * One loading screen read from the loading-screen archive: the elements of its EntryTable2, each
 * built into a Widget2 by the factory, shown for at least displaySeconds once it becomes current
 * and faded out over fadeMillis when the next screen takes over (see LoadTask).
 */
public class ResourceTask implements BitStream {

	/**
	 * Sprite canvases of the loading-screen elements by sprite id (PixelLines.loadCachedModel);
	 * emptied by Span.flushAll and whenever a screen is released.
	 */
	static HashTable cache = new HashTable(4);

	/** One widget per table entry; null where the factory knows no widget for the entry's kind. */
	final Widget2[] widgets;

	/** The shortest time the screen stays current, in seconds. */
	final int displaySeconds;

	/** The length of the cross-fade away from this screen, in milliseconds; 0 for none. */
	final int fadeMillis;

	ResourceTask(EntryTable2 table, int displaySeconds, int fadeMillis, ComponentFactory factory) {
		this.displaySeconds = displaySeconds;
		this.fadeMillis = fadeMillis;
		// One slot per table entry, even where buildWidget returns null, so widget indices match
		// table indices.
		this.widgets = new Widget2[table.entries.length];
		for (int i = 0; i < this.widgets.length; i++) {
			this.widgets[i] = factory.buildWidget(table.entries[i]);
		}
	}

	/**
	 * The share of widgets whose files have arrived, 0 to 100. A screen without widgets is ready
	 * at once.
	 */
	int percentReady() {
		// Returning here also keeps the division below from dividing by zero.
		if (this.widgets.length == 0) {
			return 100;
		}
		int ready = 0;
		for (Widget2 widget : this.widgets) {
			// A null widget counts as ready, so an entry of an unknown kind never holds the screen
			// back.
			if (widget == null || widget.hasSprites()) {
				ready++;
			}
		}
		// Integer division rounds down: 2 of 3 ready gives 66, and only all ready gives 100.
		return ready * 100 / this.widgets.length;
	}

	/** Builds every widget's sprites and fonts from the files percentReady waited for. */
	void loadWidgets() {
		for (Widget2 widget : this.widgets) {
			if (widget != null) {
				widget.reload();
			}
		}
	}

	/** Draws the widgets in table order, so later entries paint over earlier ones. */
	void draw(boolean full) {
		// The news box (OverlayRenderer) draws into RenderContext.active: the loader's render context.
		RenderContext.active = ByteIntSetting.modelCache;
		for (Widget2 widget : this.widgets) {
			if (widget != null) {
				widget.drawStats(full);
			}
		}
	}

	/** True once displaySeconds have passed since startTime, the time the screen became current. */
	boolean shownLongEnough(long startTime) {
		// The 1000L makes the product a long; 5 seconds from startTime 10000 holds until 15000.
		return Clock3.currentTimeAdjusted((byte) 95) >= startTime + 1000L * this.displaySeconds;
	}

	/** Drops the cached sprite canvases once the screen is no longer shown. */
	void release() {
		// The cache is static, so this empties the canvases of every screen, not only this one's.
		Span.flushAll(0);
	}

	/**
	 * The BitStream methods below only forward: fade length, readiness, release, loading, timing
	 * and drawing under the interface's names.
	 */
	@Override
	public int getOffset() {
		return this.fadeMillis;
	}

	@Override
	public int getIndex() {
		return this.fadeMillis;
	}

	@Override
	public int mapIndex(int guard) {
		return this.fadeMillis;
	}

	@Override
	public void reset() {
		release();
	}

	@Override
	public int skipBits(int guard) {
		return percentReady();
	}

	@Override
	public int getLength() {
		return percentReady();
	}

	@Override
	public void setCapacity(int guard) {
		release();
	}

	@Override
	public void clearBuffer() {
		loadWidgets();
	}

	@Override
	public boolean isBitSet(long startTime) {
		return shownLongEnough(startTime);
	}

	@Override
	public void close() {
		release();
	}

	@Override
	public void setEnabled(boolean full) {
		draw(full);
	}

	@Override
	public int getPosition() {
		return percentReady();
	}

	@Override
	public boolean isBitClear(long startTime) {
		return shownLongEnough(startTime);
	}

	@Override
	public void flush() {
		release();
	}

	@Override
	public boolean checkFlags(long startTime) {
		return shownLongEnough(startTime);
	}

	@Override
	public void writeByte(byte guard) {
		loadWidgets();
	}

	@Override
	public void writeFlag(boolean full, int guard) {
		draw(full);
	}
}
