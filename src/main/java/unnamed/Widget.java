/*
 * Abstract base that builds three collections once, in its constructor, from a definition. Two
 * ResourceTables, namedComponents and namedFrames, are filled with entries made by createFrame. A
 * fixed array of child program handles is filled by createChild. Most other methods forward one
 * value to the selected child, found by indexing children with selectedIndex * -1679863883. Name
 * lookups scan the children in order and reject an inactive match. Counts are kept multiplied by
 * constants and read back with matching factors. Subclasses supply the lifecycle hooks, the
 * activity and acceptance checks, and the factories.
 */
package unnamed;

public abstract class Widget {

	/**
	 * Filled from definition.firstEntries and keyed by each entry's nameKey; read by
	 * getFrameOrThrow, getFrameStrict, getFrameStrictAlt, getFrameById, getFrameAt and
	 * getFrameAtIndex.
	 */
	ResourceTable namedComponents;
	/**
	 * One shared instance passed to both ResourceTable constructors of every Widget.
	 */
	static final HashLookup emptyCache = new ArchiveFiles();
	// stored encoded; multiplying by -1679863883 gives the index
	protected int selectedIndex;
	/**
	 * Length is fixed by definition.thirdEntries in the constructor and never reassigned
	 * afterwards in this class, so every selected index must stay within it.
	 */
	ProgramHandle[] children;
	/**
	 * Stored as the length of definition.secondEntries times 1678954655; the constructor,
	 * getAnimCount and getAnimationCount read it back with -1101378721.
	 */
	int frameCount;
	String name;
	/**
	 * Filled from definition.secondEntries; read by getFrame, getFrameByIndex, getFrameByName,
	 * getFrameByOrdinal, getFrameByLabel and getFrameByKey.
	 */
	ResourceTable namedFrames;

	/**
	 * Stored as the length of definition.firstEntries times 416584875 and read back with
	 * -2087533053. It sizes namedComponents and bounds the loop that fills it.
	 */
	int namedCount;

	public String getName(int dummy) {
		try {
			return this.name;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ew.o()");
		}
	}

	public abstract void update();

	public abstract void refresh();

	public abstract boolean isReady();

	abstract StateHandle createSprite(ConfigEntry entry);

	abstract ProgramHandle createChild(Loader3 renderer, ElementSpec shape);

	public ProgramHandle findChild(String key, int dummy) throws ShaderLinkException {
		try {
			// Only the first child whose name equals key counts. If it is inactive,
			// ShaderLinkException is thrown even when a later child with the same name is active.
			// Children with a null name are skipped, a null key never matches, and no match at all
			// also throws.
			ProgramHandle[] handles = this.children;

			for (int index = 0; index < handles.length; index++) {
				if (dummy != -729986269) {
					while (true) {
					}
				}

				ProgramHandle handle = handles[index];
				String handleName = handle.getName(-2020603799);
				if (handleName != null) {
					if (dummy != -729986269) {
						throw new IllegalStateException();
					}

					if (handleName.equals(key)) {
						if (dummy != -729986269) {
							while (true) {
							}
						}

						if (!handle.isActive()) {
							throw new ShaderLinkException(key);
						}

						return handle;
					}
				}
			}

			throw new ShaderLinkException(key);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ew.a()");
		}
	}

	public int getNamedCount(int dummy) {
		try {
			// Gives the number of entries in namedComponents, the same value as getNamedTotal,
			// getChildTotal and getNamedSize.
			return this.namedCount * -2087533053;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ew.at()");
		}
	}

	public final ProgramHandle getChild(int index, byte dummy) {
		try {
			// An index outside children throws ArrayIndexOutOfBoundsException, which is wrapped;
			// getChildAt does the same lookup unwrapped.
			return this.children[index];
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ew.n()");
		}
	}

	public int indexOfChild(ProgramHandle child, int dummy) {
		try {
			for (int index = 0; index < this.children.length; index++) {
				if (dummy != -1439821390) {
					throw new IllegalStateException();
				}

				// Compares by identity, not equals, so an equal but distinct handle gives -1.
				if (child == this.children[index]) {
					if (dummy != -1439821390) {
						while (true) {
						}
					}

					return index;
				}
			}

			return -1;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ew.w()");
		}
	}

	public ProgramHandle findFirstActiveChild(byte dummy) {
		try {
			ProgramHandle[] handles = this.children;

			for (int index = 0; index < handles.length; index++) {
				if (dummy >= 9) {
					throw new IllegalStateException();
				}

				ProgramHandle handle = handles[index];
				// Ignores names and returns the first active child in array order, or null when
				// none is active; findFirstActiveChildAlt and findFirstActiveChildB do the same
				// without wrapping.
				if (handle.isActive()) {
					if (dummy >= 9) {
						while (true) {
						}
					}

					return handle;
				}
			}

			return null;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ew.z()");
		}
	}

	public abstract boolean acceptsChild(ProgramHandle child);

	public final ProgramHandle getSelectedChild(int dummy) {
		try {
			ProgramHandle selected;
			// A negative index means nothing is selected, and null is returned instead of indexing
			// children.
			if (this.selectedIndex * -1679863883 >= 0) {
				if (dummy <= -347344058) {
					throw new IllegalStateException();
				}

				selected = this.children[this.selectedIndex * -1679863883];
			} else {
				selected = null;
			}

			return selected;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ew.k()");
		}
	}

	public final int getSelectedIndex(byte dummy) {
		try {
			// May be negative when nothing is selected; getSelectedOrdinal, getSelectedSlot and
			// getSelectedPointer return the same value.
			return -1679863883 * this.selectedIndex;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ew.b()");
		}
	}

	abstract StateHandle createFrame(ConfigEntry entry);

	public final void setSelectedVertex(int index, float x, float y, float z) {
		// Unlike getSelectedChild, none of the setSelected methods check for a negative index, so
		// calling one with nothing selected throws ArrayIndexOutOfBoundsException. The wrapped
		// variants rethrow it through ExceptionWrapper, and the unwrapped ones such as this let it
		// escape directly.
		this.children[selectedIndex * -1679863883].setVertex(index, x, y, z);
	}

	abstract ProgramHandle createTemplate(Loader3 renderer, ElementSpec shape);

	public final void setSelectedTranslation(StateHandle handle, float x, float y, float z, byte dummy) {
		try {
			// Forwards three floats to the selected child's setTranslation; setSelectedScaleVec
			// makes the same call unwrapped.
			this.children[this.selectedIndex * -1679863883].setTranslation(handle, x, y, z);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ew.i()");
		}
	}

	public final void setSelectedTransform(StateHandle handle, float x, float y, float z, float w, int dummy) {
		try {
			// Every colour, quaternion and four-float setter in this class ends in this
			// setTransform call on the selected child.
			this.children[this.selectedIndex * -1679863883].setTransform(handle, x, y, z, w);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ew.c()");
		}
	}

	public final void setSelectedOffset(StateHandle handle, Location location, byte dummy) {
		try {
			// Unpacks the Location into x, y and z, so a null location throws NullPointerException
			// before the child is reached.
			this.children[this.selectedIndex * -1679863883].setTranslation(handle, location.x,
					location.y, location.z);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ew.g()");
		}
	}

	void onStart() {
		try {
		} catch (RuntimeException exception) {
			// The default does nothing; package-private subclasses may override it.
			throw ExceptionWrapper.wrap(exception, "ew.ae()");
		}
	}

	public StateHandle getFrame(String key) {
		// Searches namedFrames, not namedComponents, and returns the lookup result as is, without
		// the null check that getFrameOrThrow applies.
		return (StateHandle)this.namedFrames.findByName(key, 1174717599);
	}

	// splits a packed ARGB colour into red, green, blue and alpha in the range 0..1
	public final void setSelectedColor(StateHandle handle, int argb, int dummy) {
		try {
			// The mask after each shift drops sign extension, so alpha bytes of 128 or more still
			// give positive values. 0x80FF4000 gives red 1.0, green 64/255≈0.251, blue 0.0 and
			// alpha 128/255≈0.502, passed as x, y, z, w in RGBA order.
			this.setSelectedTransform(handle, (float)(argb >> 16 & 255) / 255.0F,
					(float)(argb >> 8 & 255) / 255.0F, (float)(argb & 255) / 255.0F,
					(float)(argb >> 24 & 255) / 255.0F, -1810943690);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ew.m()");
		}
	}

	public final void setSelectedEffect(StateHandle handle, BufferBank bank, byte dummy) {
		try {
			// Same forwarding as setSelectedEffectB and setSelectedEffectC.
			this.children[-1679863883 * this.selectedIndex].setEffect(handle, bank);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ew.x()");
		}
	}

	public final void setSelectedRegion(StateHandle handle, BufferBank bank, byte dummy) {
		try {
			this.children[this.selectedIndex * -1679863883].setRegion(handle, bank);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ew.l()");
		}
	}

	public final void setSelectedPolygon(StateHandle handle, float[] values) {
		// Passes the whole array length as the count; a null array throws NullPointerException
		// before the child is called.
		this.children[this.selectedIndex * -1679863883].setValues(handle, values, values.length);
	}

	public final void setSelectedQuad(int index, float x, float y, float z, int dummy) {
		try {
			// Same setVertex call as setSelectedVertex, setSelectedVertexAlt and the
			// Location-based position setters.
			this.children[this.selectedIndex * -1679863883].setVertex(index, x, y, z);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ew.d()");
		}
	}

	public final void setSelectedMatrix(int index, float x, float y, float z, float w, byte dummy) {
		try {
			// The only method here that reaches the child's setMatrix.
			this.children[this.selectedIndex * -1679863883].setMatrix(index, x, y,
					z, w);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ew.ah()");
		}
	}

	public final void setSelectedPosition(int index, Location location, int dummy) {
		try {
			// Unpacks the Location into x, y and z for the child's setVertex; a null location
			// throws NullPointerException.
			this.children[-1679863883 * this.selectedIndex].setVertex(index, location.x,
					location.y, location.z);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ew.ak()");
		}
	}

	public int getNamedTotal() {
		return namedCount * -2087533053;
	}

	public final void setSelectedAnimation(int index, BufferBank bank, byte dummy) {
		try {
			// setSelectedOffsetAlt, setSelectedAnimationB and setSelectedAnimationC make this same
			// setAnimation call.
			this.children[this.selectedIndex * -1679863883].setAnimation(index, bank);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ew.ap()");
		}
	}

	public final void setSelectedFrame(int index, BufferBank bank, int dummy) {
		try {
			// setSelectedFrameB and setSelectedFrameC make this same setFrame call.
			this.children[-1679863883 * this.selectedIndex].setFrame(index, bank);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ew.af()");
		}
	}

	public StateHandle getFrameOrThrow(String key, byte dummy) throws NamedString {
		try {
			// Looks in namedComponents; a null result becomes a NamedString exception carrying the
			// key, so callers never receive null.
			StateHandle handle = (StateHandle)this.namedComponents.findByName(key,
					1220756893);
			if (handle == null) {
				if (dummy != 99) {
					throw new IllegalStateException();
				}

				throw new NamedString(key);
			} else {
				return handle;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ew.ac()");
		}
	}

	public final void setSelectedText(int index, int value, MapTile2 style, int dummy) {
		try {
			// setSelectedTextAlt makes this same setText call unwrapped.
			this.children[this.selectedIndex * -1679863883].setText(index, value, style);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ew.aj()");
		}
	}

	public final void setSelectedTextStyle(StateHandle handle, int value, MapTile2 style, byte dummy) {
		try {
			// The label setters B, C, D and setSelectedLabelAt make this same setTextStyle call.
			this.children[this.selectedIndex * -1679863883].setTextStyle(handle, value, style);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ew.j()");
		}
	}

	public int getAnimCount(byte dummy) {
		try {
			// Gives the number of entries in namedFrames, the same as getAnimationCount.
			return frameCount * -1101378721;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ew.ao()");
		}
	}

	public StateHandle getFrameByIndex(int index, int dummy) {
		try {
			// Looks in namedFrames by the position given when the constructor filled it.
			return (StateHandle)this.namedFrames.findByIndex(index, -212226343);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ew.ay()");
		}
	}

	public StateHandle getFrameByName(String key, byte dummy) {
		try {
			return (StateHandle)this.namedFrames.findByName(key, 483116010);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ew.ar()");
		}
	}

	public final ProgramHandle findSelectedChild() {
		// Same result as getSelectedChild and peekSelectedChild: the selected child, or null when
		// the index is negative.
		return this.selectedIndex * -1679863883 >= 0
				? this.children[this.selectedIndex * -1679863883]
				: null;
	}

	public final void setSelectedFloats(int index, float[] values, int count, int dummy) {
		try {
			// Forwards an explicit count with the array, unlike setSelectedValues, which always
			// sends the full length; setSelectedArrayRange makes the same call.
			this.children[-1679863883 * this.selectedIndex].setFloats(index, values, count);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ew.as()");
		}
	}

	public final void setSelectedLabelAt(StateHandle handle, int value, MapTile2 style) {
		this.children[this.selectedIndex * -1679863883].setTextStyle(handle, value, style);
	}

	public final void setSelectedTextureAt(int index, BufferBank bank) {
		// Same setTexture call as setSelectedAnimationAlt and setSelectedCoordinateB.
		this.children[-1679863883 * this.selectedIndex].setTexture(index, bank);
	}

	public abstract boolean acceptsSelection(ProgramHandle child);

	public abstract void onResume();

	public abstract void onDestroy();

	public String getTitle() {
		return this.name;
	}

	public abstract void onPause();

	public abstract void onStop();

	public ProgramHandle findChildByName(String key) throws ShaderLinkException {
		ProgramHandle[] handles = this.children;

		for (int index = 0; index < handles.length; index++) {
			ProgramHandle handle = handles[index];
			String handleName = handle.getName(-1070511929);
			// Same search and rules as findChild, without wrapping; findChildByTitle and
			// findChildByLabel are identical.
			if (handleName != null && handleName.equals(key)) {
				if (!handle.isActive()) {
					throw new ShaderLinkException(key);
				}

				return handle;
			}
		}

		throw new ShaderLinkException(key);
	}

	public String getLabel() {
		return this.name;
	}

	public final void setSelectedArrayRange(int index, float[] values, int count) {
		this.children[-1679863883 * this.selectedIndex].setFloats(index, values, count);
	}

	public final void setSelectedValues(StateHandle handle, float[] values, int dummy) {
		try {
			this.children[this.selectedIndex * -1679863883].setValues(handle, values, values.length);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ew.p()");
		}
	}

	abstract ProgramHandle createHandle(Loader3 renderer, ElementSpec shape);

	public StateHandle getFrameById(int index, int dummy) {
		try {
			return (StateHandle)this.namedComponents.findByIndex(index, 675481134);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ew.au()");
		}
	}

	public ProgramHandle findChildByTitle(String key) throws ShaderLinkException {
		ProgramHandle[] handles = this.children;

		for (int index = 0; index < handles.length; index++) {
			ProgramHandle handle = handles[index];
			String handleName = handle.getName(-2053579587);
			if (handleName != null && handleName.equals(key)) {
				if (!handle.isActive()) {
					throw new ShaderLinkException(key);
				}

				return handle;
			}
		}

		throw new ShaderLinkException(key);
	}

	public ProgramHandle findChildByLabel(String key) throws ShaderLinkException {
		ProgramHandle[] handles = this.children;

		for (int index = 0; index < handles.length; index++) {
			ProgramHandle handle = handles[index];
			String handleName = handle.getName(-600310435);
			if (handleName != null && handleName.equals(key)) {
				if (!handle.isActive()) {
					throw new ShaderLinkException(key);
				}

				return handle;
			}
		}

		throw new ShaderLinkException(key);
	}

	public final int getChildCount() {
		// getChildNumber and getChildLength return this same array length.
		return this.children.length;
	}

	public final int getChildNumber() {
		return this.children.length;
	}

	/** The number of child programs; selected indices stay below it. */
	public final int getChildLength(int dummy) {
		return this.children.length;
	}

	/** Binds the selected child for drawing; see update. */
	public final void beginDraw() {
		this.update();
	}

	/** Unbinds, putting the owner's defaults back; see refresh. */
	public final void loadDefaults() {
		this.refresh();
	}

	public final void setSelectedAnimationAlt(int index, BufferBank bank, byte dummy) {
		try {
			// Forwards to setTexture, like setSelectedTextureAt, not to setAnimation.
			this.children[-1679863883 * this.selectedIndex].setTexture(index, bank);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ew.al()");
		}
	}

	public final void setSelectedOffsetAlt(int index, BufferBank bank) {
		// Forwards to setAnimation, the same call as setSelectedAnimation.
		this.children[this.selectedIndex * -1679863883].setAnimation(index, bank);
	}

	void onInit() {
	}

	public final ProgramHandle peekSelectedChild() {
		return this.selectedIndex * -1679863883 >= 0
				? this.children[this.selectedIndex * -1679863883]
				: null;
	}

	public int getChildTotal() {
		return namedCount * -2087533053;
	}

	public abstract void onAttach();

	public final int getSelectedOrdinal() {
		return -1679863883 * this.selectedIndex;
	}

	public abstract void onDetach();

	public final int getSelectedSlot() {
		return -1679863883 * this.selectedIndex;
	}

	abstract StateHandle createStateHandle(ConfigEntry entry);

	public final void setSelectedAlpha(StateHandle handle, float value) {
		// setSelectedOpacity and setSelectedScalar make this same setScalar call.
		this.children[this.selectedIndex * -1679863883].setScalar(handle, value);
	}

	abstract StateHandle createStateEntry(ConfigEntry entry);

	public final void setSelectedOpacity(StateHandle handle, float value) {
		this.children[this.selectedIndex * -1679863883].setScalar(handle, value);
	}

	public final void setSelectedArray(StateHandle handle, float[] values) {
		this.children[this.selectedIndex * -1679863883].setValues(handle, values, values.length);
	}

	public final void setSelectedPoint(StateHandle handle, float x, float y) {
		// setSelectedPointAlt and setSelectedPair forward the same two floats to setPair.
		this.children[-1679863883 * this.selectedIndex].setPair(handle, x, y);
	}

	public final void setSelectedPointAlt(StateHandle handle, float x, float y) {
		this.children[-1679863883 * this.selectedIndex].setPair(handle, x, y);
	}

	public final void setSelectedScaleVec(StateHandle handle, float x, float y, float z) {
		this.children[this.selectedIndex * -1679863883].setTranslation(handle, x, y, z);
	}

	public final void setSelectedBounds(StateHandle handle, float x, float y, float z, float w) {
		this.children[this.selectedIndex * -1679863883].setTransform(handle, x, y, z,
				w);
	}

	public final void setSelectedTransformBox(StateHandle handle, Quaternion quaternion) {
		// Sends the quaternion's x, y, z and w in that order; a null quaternion throws
		// NullPointerException.
		this.children[this.selectedIndex * -1679863883].setTransform(handle, quaternion.x, quaternion.y,
				quaternion.z, quaternion.w);
	}

	public final int getSelectedIndexScalar(int dummy) {
		try {
			// Returns the number of children, the same value as getChildCount, not the selected
			// index.
			return this.children.length;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ew.s()");
		}
	}

	public final void setSelectedTransformC(StateHandle handle, Quaternion quaternion) {
		this.children[this.selectedIndex * -1679863883].setTransform(handle, quaternion.x, quaternion.y,
				quaternion.z, quaternion.w);
	}

	public final void setSelectedBoxAlt(StateHandle handle, Quaternion quaternion) {
		this.children[this.selectedIndex * -1679863883].setTransform(handle, quaternion.x, quaternion.y,
				quaternion.z, quaternion.w);
	}

	public StateHandle getFrameStrict(String key) throws NamedString {
		// Same lookup and NamedString rule as getFrameOrThrow, without wrapping; getFrameStrictAlt
		// is identical.
		StateHandle handle = (StateHandle)this.namedComponents.findByName(key,
				1548826930);
		if (handle == null) {
			throw new NamedString(key);
		} else {
			return handle;
		}
	}

	abstract ProgramHandle createEntry(Loader3 renderer, ElementSpec shape);

	public final void setSelectedArrayAlt(StateHandle handle, float[] values) {
		this.children[this.selectedIndex * -1679863883].setValues(handle, values, values.length);
	}

	public final void setSelectedColorB(StateHandle handle, int argb) {
		// Same channel split as setSelectedColor, without wrapping its own failures.
		this.setSelectedTransform(handle, (float)(argb >> 16 & 255) / 255.0F,
				(float)(argb >> 8 & 255) / 255.0F, (float)(argb & 255) / 255.0F,
				(float)(argb >> 24 & 255) / 255.0F, -1937206376);
	}

	public ProgramHandle findFirstActiveChildAlt() {
		ProgramHandle[] handles = this.children;

		for (int index = 0; index < handles.length; index++) {
			ProgramHandle handle = handles[index];
			if (handle.isActive()) {
				return handle;
			}
		}

		return null;
	}

	public final void setSelectedEffectB(StateHandle handle, BufferBank bank) {
		this.children[-1679863883 * this.selectedIndex].setEffect(handle, bank);
	}

	public final void setSelectedRegionB(StateHandle handle, BufferBank bank) {
		this.children[this.selectedIndex * -1679863883].setRegion(handle, bank);
	}

	public final void setSelectedLabelB(StateHandle handle, int value, MapTile2 style) {
		this.children[this.selectedIndex * -1679863883].setTextStyle(handle, value, style);
	}

	public final void setSelectedTransformD(StateHandle handle, Quaternion quaternion, int dummy) {
		try {
			this.children[this.selectedIndex * -1679863883].setTransform(handle, quaternion.x,
					quaternion.y, quaternion.z, quaternion.w);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ew.y()");
		}
	}

	public final void setSelectedLabelC(StateHandle handle, int value, MapTile2 style) {
		this.children[this.selectedIndex * -1679863883].setTextStyle(handle, value, style);
	}

	public final void setSelectedLabelD(StateHandle handle, int value, MapTile2 style) {
		this.children[this.selectedIndex * -1679863883].setTextStyle(handle, value, style);
	}

	public final void setSelectedVertexAlt(int index, float x, float y, float z) {
		this.children[selectedIndex * -1679863883].setVertex(index, x, y, z);
	}

	public abstract boolean isHidden();

	public final void setSelectedPositionB(int index, Location location) {
		this.children[-1679863883 * this.selectedIndex].setVertex(index, location.x,
				location.y, location.z);
	}

	public final void setSelectedPositionAlt(int index, Location location) {
		this.children[-1679863883 * this.selectedIndex].setVertex(index, location.x,
				location.y, location.z);
	}

	public final ProgramHandle getChildAt(int index) {
		return this.children[index];
	}

	public final void setSelectedAnimationB(int index, BufferBank bank) {
		this.children[this.selectedIndex * -1679863883].setAnimation(index, bank);
	}

	public final void setSelectedFrameB(int index, BufferBank bank) {
		this.children[-1679863883 * this.selectedIndex].setFrame(index, bank);
	}

	public final void setSelectedAnimationC(int index, BufferBank bank) {
		this.children[this.selectedIndex * -1679863883].setAnimation(index, bank);
	}

	public final void setSelectedFrameC(int index, BufferBank bank) {
		this.children[-1679863883 * this.selectedIndex].setFrame(index, bank);
	}

	public final int getSelectedPointer() {
		return -1679863883 * this.selectedIndex;
	}

	Widget(Loader3 renderer, RandomUtil definition) {
		try {
			// Set first so a selected index exists before any subclass code runs. Because
			// createFrame and createChild are abstract and called from here, subclass field
			// initializers have not yet run when they execute.
			this.selectedIndex = -526542493;
			this.name = definition.name;
			// Must be set before the table is built, since both the table size and the loop bound
			// come from it.
			this.namedCount = definition.firstEntries.length * 416584875;
			this.namedComponents = new ResourceTable(-2087533053 * this.namedCount, emptyCache);

			for (int index = 0; index < -2087533053 * this.namedCount; index++) {
				// Entry index becomes the table position, and nameKey becomes the name used by
				// findByName.
				this.namedComponents.putEntry(index, definition.firstEntries[index].nameKey,
						this.createFrame(definition.firstEntries[index]), (byte)-79);
			}

			this.frameCount = 1678954655 * definition.secondEntries.length;
			this.namedFrames = new ResourceTable(-1101378721 * this.frameCount, emptyCache);

			for (int index = 0; index < -1101378721 * this.frameCount; index++) {
				// Both tables are filled by createFrame; the constructor calls no other
				// StateHandle factory.
				this.namedFrames.putEntry(index, definition.secondEntries[index].nameKey,
						this.createFrame(definition.secondEntries[index]), (byte)-80);
			}

			// One handle per third entry, made by createChild, in definition order, so child
			// indices match those entries.
			this.children = new ProgramHandle[definition.thirdEntries.length];

			for (int index = 0; index < definition.thirdEntries.length; index++) {
				this.children[index] = this.createChild(renderer, definition.thirdEntries[index]);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ew.<init>()");
		}
	}

	public final void setSelectedCoordinateB(int index, BufferBank bank) {
		// Same setTexture forwarding as setSelectedTextureAt.
		children[-1679863883 * selectedIndex].setTexture(index, bank);
	}

	public final void setSelectedTextAlt(int index, int value, MapTile2 style) {
		this.children[this.selectedIndex * -1679863883].setText(index, value, style);
	}

	public StateHandle getFrameStrictAlt(String key) throws NamedString {
		StateHandle handle = (StateHandle)this.namedComponents.findByName(key,
				671371729);
		if (handle == null) {
			throw new NamedString(key);
		} else {
			return handle;
		}
	}

	public final void setSelectedBoxB(StateHandle handle, Quaternion quaternion) {
		this.children[this.selectedIndex * -1679863883].setTransform(handle, quaternion.x, quaternion.y,
				quaternion.z, quaternion.w);
	}

	public int getAnimationCount() {
		return frameCount * -1101378721;
	}

	public StateHandle getFrameByOrdinal(int index) {
		return (StateHandle)this.namedFrames.findByIndex(index, -1107879303);
	}

	public StateHandle getFrameByLabel(String key) {
		return (StateHandle)this.namedFrames.findByName(key, 1113992852);
	}

	public final void setSelectedEffectC(StateHandle handle, BufferBank bank) {
		this.children[-1679863883 * this.selectedIndex].setEffect(handle, bank);
	}

	public StateHandle getFrameByKey(String key) {
		return (StateHandle)this.namedFrames.findByName(key, 1941088400);
	}

	public int getNamedSize() {
		return namedCount * -2087533053;
	}

	public final ProgramHandle findSelectedChildB() {
		return this.selectedIndex * -1679863883 >= 0
				? this.children[this.selectedIndex * -1679863883]
				: null;
	}

	public final void setSelectedScalar(StateHandle handle, float value, int dummy) {
		try {
			this.children[this.selectedIndex * -1679863883].setScalar(handle, value);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ew.f()");
		}
	}

	public StateHandle getFrameAt(int index) {
		// Same namedComponents index lookup as getFrameById and getFrameAtIndex, without wrapping.
		return (StateHandle)this.namedComponents.findByIndex(index, 661306719);
	}

	public StateHandle getFrameAtIndex(int index) {
		return (StateHandle)this.namedComponents.findByIndex(index, 601481347);
	}

	public final void setSelectedPair(StateHandle handle, float x, float y, int dummy) {
		try {
			this.children[-1679863883 * this.selectedIndex].setPair(handle, x, y);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ew.u()");
		}
	}

	void onRelease() {
	}

	public ProgramHandle findFirstActiveChildB() {
		ProgramHandle[] handles = this.children;

		for (int index = 0; index < handles.length; index++) {
			ProgramHandle handle = handles[index];
			if (handle.isActive()) {
				return handle;
			}
		}

		return null;
	}
}
