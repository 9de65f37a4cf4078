/*
 * Binds a ScriptFrame to a TileGroup and one ObjectDefinition found in it, and looks that entry up
 * again on demand. Each bind method sets both fields together on success and otherwise calls
 * reset, so a frame holds either a full binding or none. The lookup methods re-query the bound
 * group by the entry's scaled idHash and so need a bound frame. The static helpers pick a
 * full-screen display mode, recall a chat history line into the input, and pass a ScriptState's
 * active layer binding on to layout or position code.
 */
package unnamed;

import java.awt.Frame;

public class ScriptFrame {
	/**
	 * The group the current entry was found in; it is only ever set together with entry, or
	 * cleared together with it.
	 */
	TileGroup store;
	ObjectDefinition entry;

	/**
	 * Re-queries the bound group with the entry's idHash times a fixed multiplier, so the result
	 * comes from the group rather than from the cached entry; any RuntimeException, such as one
	 * raised when nothing is bound, is rethrown through ExceptionWrapper.
	 */
	ObjectDefinition getEntry(int index) {
		try {
			return this.store.getEntry(this.entry.idHash * 1933656117, 1555135085);
		} catch (RuntimeException var3) {
			throw ExceptionWrapper.wrapException(var3, "ql.h(" + ')');
		}
	}

	/**
	 * Binds only when the group exists and has an entry for id; otherwise both fields are cleared,
	 * so a failed call also drops any earlier binding.
	 */
	boolean bindStore(TileGroup info, int id, int extra) {
		if (null != info) {
			ObjectDefinition state = info.getEntry(id, -1322894997);
			if (null != state) {
				this.store = info;
				this.entry = state;
				return true;
			}
		}

		this.reset(-112235174);
		return false;
	}

	boolean loadEntry(int id, int type, int flags) {
		try {
			// The definition is found from id and type alone, and the group is then chosen from id
			// itself.
			ObjectDefinition state = ObjectDefinition.getDefinitionField(id, type);
			if (state != null) {
				// The upper 16 bits of id pick the group, e.g. id 0x00050003 shifted right by 16
				// gives 5, so scriptTable[5] is bound.
				this.store = Tables2.scriptTable[id >> 16];
				this.entry = state;
				return true;
			} else {
				this.reset(-1114350902);
				return false;
			}
		} catch (RuntimeException var5) {
			throw ExceptionWrapper.wrapException(var5, "ql.e(" + ')');
		}
	}

	boolean bindStoreEntry(TileGroup info, int id, int extra, int flags) {
		try {
			if (null != info) {
				if (flags >= -16711936) {
					while (true) {
					}
				}

				ObjectDefinition state = info.getEntry(id, 613953616);
				if (null != state) {
					if (flags >= -16711936) {
						while (true) {
						}
					}

					this.store = info;
					this.entry = state;
					return true;
				}
			}

			this.reset(-81866940);
			return false;
		} catch (RuntimeException var6) {
			throw ExceptionWrapper.wrapException(var6, "ql.r(" + ')');
		}
	}

	/**
	 * Same lookup as getEntry, but a failure here is not wrapped.
	 */
	ObjectDefinition resolveEntry() {
		return this.store.getEntry(this.entry.idHash * 1933656117, 155046374);
	}

	ObjectDefinition currentEntry() {
		return this.store.getEntry(this.entry.idHash * 1933656117, 32180999);
	}

	ScriptFrame() {
		try {
		} catch (RuntimeException var2) {
			throw ExceptionWrapper.wrapException(var2, "ql.<init>(" + ')');
		}
	}

	ObjectDefinition fetchEntry() {
		return this.store.getEntry(this.entry.idHash * 1933656117, 1816423109);
	}

	boolean bindStoreByKey(TileGroup info, int id, int extra) {
		if (null != info) {
			ObjectDefinition state = info.getEntry(id, -228934005);
			if (null != state) {
				this.store = info;
				this.entry = state;
				return true;
			}
		}

		this.reset(1129839667);
		return false;
	}

	boolean loadFromCache(int id, int type) {
		ObjectDefinition state = ObjectDefinition.getDefinitionField(id, type);
		if (state != null) {
			this.store = Tables2.scriptTable[id >> 16];
			this.entry = state;
			return true;
		} else {
			this.reset(1629078729);
			return false;
		}
	}

	boolean attachEntry(int id, int type) {
		ObjectDefinition state = ObjectDefinition.getDefinitionField(id, type);
		if (state != null) {
			this.store = Tables2.scriptTable[id >> 16];
			this.entry = state;
			return true;
		} else {
			this.reset(-851371542);
			return false;
		}
	}

	boolean loadNamed(int id, int type) {
		ObjectDefinition state = ObjectDefinition.getDefinitionField(id, type);
		if (state != null) {
			this.store = Tables2.scriptTable[id >> 16];
			this.entry = state;
			return true;
		} else {
			this.reset(-917433013);
			return false;
		}
	}

	boolean loadTyped(int id, int type) {
		ObjectDefinition state = ObjectDefinition.getDefinitionField(id, type);
		if (state != null) {
			this.store = Tables2.scriptTable[id >> 16];
			this.entry = state;
			return true;
		} else {
			this.reset(560737572);
			return false;
		}
	}

	/**
	 * Clears the whole binding; the argument is not read, and the four clear methods below do the
	 * same.
	 */
	void reset(int unused) {
		try {
			this.store = null;
			this.entry = null;
		} catch (RuntimeException var3) {
			throw ExceptionWrapper.wrapException(var3, "ql.o(" + ')');
		}
	}

	void clearBinding() {
		this.store = null;
		this.entry = null;
	}

	void clearFields() {
		this.store = null;
		this.entry = null;
	}

	void releaseRefs() {
		this.store = null;
		this.entry = null;
	}

	void unbindAll() {
		this.store = null;
		this.entry = null;
	}

	void invalidate() {
		this.store = null;
		this.entry = null;
	}

	/**
	 * Creates an unresizable frame and hands it to configFactory to go full screen with the given
	 * width id, height type, depth minHeight and refresh rate flags. A minHeight of 0 first
	 * searches the decoded display modes for the depth, and returns null when no mode can be read
	 * or none matches.
	 */
	public static Frame createFullScreenFrame(ConfigFactory configFactory, int id, int type, int minHeight, int flags, int guard) {
		try {
			if (minHeight == 0) {
				if (65535 == guard) {
					throw new IllegalStateException();
				}

				ClippedRasterizer[] clipped = SceneRenderer.decodeSprites(configFactory, (byte) 27);
				if (null == clipped) {
					if (65535 == guard) {
						throw new IllegalStateException();
					}

					return null;
				}

				// Only modes whose width equals id and height equals type count, and a non-zero
				// flags must also equal the refresh rate. The largest bitDepth wins and ties keep
				// the earlier mode; e.g. matching depths 16, 32, 24 set minHeight to 16, then 32,
				// and 24 is skipped.
				boolean found = false;

				// pick the matching mode with the greatest height
				for (int i = 0; i < clipped.length; ++i) {
					if (65535 == guard) {
						throw new IllegalStateException();
					}

					if (id == clipped[i].width * 1800097823) {
						if (65535 == guard) {
							while (true) {
							}
						}

						if (type == clipped[i].height * 1129882145) {
							if (65535 == guard) {
								while (true) {
								}
							}

							if (0 != flags) {
								if (65535 == guard) {
									throw new IllegalStateException();
								}

								if (clipped[i].refreshRate * -2020545473 != flags) {
									continue;
								}
							}

							if (found) {
								if (65535 == guard) {
									throw new IllegalStateException();
								}

								if (clipped[i].bitDepth * -787772375 <= minHeight) {
									continue;
								}

								if (65535 == guard) {
									throw new IllegalStateException();
								}
							}

							minHeight = clipped[i].bitDepth * -787772375;
							found = true;
						}
					}
				}

				if (!found) {
					return null;
				}
			}

			// Reached after a successful search, or at once when the caller gave a non-zero
			// minHeight.
			Frame frame = new Frame("Client Full Screen");
			frame.setResizable(false);
			configFactory.enterFullScreen(frame, id, type, minHeight, flags, -329075909);
			return frame;
		} catch (RuntimeException var10) {
			throw ExceptionWrapper.wrapException(var10, "ql.e(" + ')');
		}
	}

	/**
	 * Counts the lines that contain "--> " and takes the historyIndex-th one as the input. If fewer such lines
	 * exist, the input keeps its old value.
	 */
	static void selectLatestMessage(int flag) {
		try {
			if (ChatState.historyIndex * 1309128795 > 0) {
				int index = 0;

				for (int i = 0; i < ChatHistory.lines.length; ++i) {
					if (ChatHistory.lines[i].indexOf("--> ") != -1) {
						if (flag >= -101442098) {
							while (true) {
							}
						}

						++index;
						if (index == ChatState.historyIndex * 1309128795) {
							if (flag >= -101442098) {
								return;
							}

							// The text starts two characters after the first '>', e.g. "Me --> hi"
							// has '>' at index 5, so the substring from 7 is "hi".
							ChatState.input = ChatHistory.lines[i].substring(ChatHistory.lines[i].indexOf(62) + 2);
							break;
						}
					}
				}
			} else {
				// A history position of zero or below clears the input to an empty string.
				ChatState.input = "";
			}
		} catch (RuntimeException var3) {
			throw ExceptionWrapper.wrapException(var3, "ql.w(" + ')');
		}
	}

	static final void updateTarget(ScriptState state, int guard) {
		try {
			ScriptFrame layer;
			// The flag picks which of the state's two layers supplies the entry and group passed
			// on for layout.
			if (state.useSecondaryLayer) {
				if (guard <= 1817068206) {
					throw new IllegalStateException();
				}

				layer = state.secondaryLayer;
			} else {
				layer = state.primaryLayer;
			}

			GraphicsResource.setLayoutBounds(layer.entry, layer.store, state, 428411711);
		} catch (RuntimeException var3) {
			throw ExceptionWrapper.wrapException(var3, "ql.cp(" + ')');
		}
	}

	static final void refreshTarget(ScriptState state, short tag) {
		try {
			ScriptFrame layer;
			if (state.useSecondaryLayer) {
				if (tag == 2781) {
					throw new IllegalStateException();
				}

				layer = state.secondaryLayer;
			} else {
				layer = state.primaryLayer;
			}

			// Uses the same layer choice as updateTarget, but passes the binding to position code
			// instead of layout bounds.
			TypeDefinition.applyPosition(layer.entry, layer.store, state, -2067994848);
		} catch (RuntimeException var3) {
			throw ExceptionWrapper.wrapException(var3, "ql.ei(" + ')');
		}
	}
}
