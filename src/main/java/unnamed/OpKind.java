/*
 * Turns a small integer code into a script member name, an underscore followed by the number, and
 * calls that member on the page script of MiscUtil.applet through BrowserBridge. Some invoke
 * variants take an argument array and some take none. The quiet variants swallow every Throwable,
 * and the checked variants rewrap RuntimeExceptions through ExceptionWrapper. The fifteen
 * constants are fixed instances built once at class initialization. The class also holds unrelated
 * static helpers, chiefly getSelectedItemId, which hit-tests the pointer against the open menu's
 * rows and returns the id of the option under it.
 */
package unnamed;

import java.awt.Canvas;

/**
 * Names a member invoked by reflection-style dispatch on the page script of MiscUtil.applet. Each constant
 * exists once, so identity comparison is enough.
 */
public class OpKind {

	/**
	 * Holds the constructor argument multiplied by -1579198919, with int wraparound; every reader
	 * here multiplies it by 1788196873 before use, so the two constants must change together.
	 */
	final int code;

	public static CacheRegistry registry;

	/** The handler that InputState draws overlay messages with; TextSoundWidget loads it from the resource index. */
	public static LayerBase defaultHandler;

	/** The world map's Fps and Mem lines' font: the p11 font, also PingMonitor.nativeBase. */
	public static LayerBase debugFont;

	/** The registry for label size 1, beside Palette.smallRegistry and Version.largeRegistry. */
	public static LayerBase mediumRegistry;

	public static final OpKind KIND_1 = new OpKind(1);

	public static final OpKind KIND_7 = new OpKind(7);

	public static final OpKind KIND_2;

	public static final OpKind KIND_3;

	public static final OpKind KIND_4;

	public static final OpKind KIND_5;

	public static final OpKind KIND_6;

	public static final OpKind KIND_8;

	public static final OpKind KIND_9;

	public static final OpKind KIND_10;

	public static final OpKind KIND_11;

	public static final OpKind KIND_12;

	public static final OpKind KIND_13;

	public static final OpKind KIND_14;

	public static final OpKind KIND_15;

	/**
	 * Calls the member named by getCode with args; any Throwable from BrowserBridge reaches the
	 * caller without wrapping.
	 */
	public Object invokeArgs(Object[] args) throws Throwable {
		return BrowserBridge.callScriptWithArgs(MiscUtil.applet,
				this.getCode(1929307725), args, 729693005);
	}

	/**
	 * Runs the no-argument call and drops every Throwable, so a failing or absent script member
	 * goes unnoticed; the result is discarded.
	 */
	public void invokeQuietly() {
		try {
			this.invokeNoArgs(379914473);
		} catch (Throwable ignored) {
			;
		}

	}

	/**
	 * Only RuntimeExceptions are rewrapped, with the tag is.e(); other Throwables from the script
	 * call pass straight to the caller.
	 */
	public Object invokeChecked(Object[] args, int guard) throws Throwable {
		try {
			return BrowserBridge.callScriptWithArgs(MiscUtil.applet,
					this.getCode(1929307725), args, -538460889);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex,
					new StringBuilder().append("is.e(").append(')').toString());
		}
	}

	/**
	 * The scaled product may overflow; that is expected, since readers apply the paired constant
	 * rather than using the field directly.
	 */
	OpKind(int code) {
		try {
			this.code = -1579198919 * code;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex,
					new StringBuilder().append("is.<init>(").append(')').toString());
		}
	}

	/**
	 * Ignores everything invokeChecked throws, including its wrapped RuntimeExceptions, so callers
	 * get neither a result nor a failure.
	 */
	public void invokeSafe(Object[] args, int guard) {
		try {
			try {
				this.invokeChecked(args, -1140154367);
			} catch (Throwable ignored) {
				;
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex,
					new StringBuilder().append("is.o(").append(')').toString());
		}
	}

	/**
	 * Like invokeSafe but with no arguments, going through invokeNoArgs; all failures are
	 * swallowed.
	 */
	public void invokeSafeNoArgs(int guard) {
		try {
			try {
				this.invokeNoArgs(379914473);
			} catch (Throwable ignored) {
				;
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex,
					new StringBuilder().append("is.v(").append(')').toString());
		}
	}

	public void invokeVoid() {
		try {
			this.invokeNoArgs(379914473);
		} catch (Throwable ignored) {
			;
		}

	}

	/**
	 * Builds the same string as getCode, without the exception wrapper.
	 */
	public String getLabel() {
		return "_" + this.code * 1788196873;
	}

	/**
	 * Identical to getLabel.
	 */
	public String getTag() {
		return "_" + this.code * 1788196873;
	}

	/**
	 * Identical to getLabel.
	 */
	public String getKey() {
		return "_" + this.code * 1788196873;
	}

	public Object invokeWithArgs(Object[] args) throws Throwable {
		return BrowserBridge.callScriptWithArgs(MiscUtil.applet,
				this.getCode(1929307725), args, -693066033);
	}

	// the invoked member name is an underscore followed by the decoded code
	public String getCode(int guard) {
		try {
			return "_" + this.code * 1788196873;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex,
					new StringBuilder().append("is.h(").append(')').toString());
		}
	}

	/**
	 * No-argument call through callScriptQuiet; failures are not wrapped.
	 */
	public Object invokeDefault() throws Throwable {
		return BrowserBridge.callScriptQuiet(MiscUtil.applet,
				this.getCode(1929307725), (byte)0);
	}

	public Object invokeEmpty() throws Throwable {
		return BrowserBridge.callScriptQuiet(MiscUtil.applet,
				this.getCode(1929307725), (byte)0);
	}

	public void invokeQuiet(Object[] args) {
		try {
			this.invokeChecked(args, 1705602679);
		} catch (Throwable ignored) {
			;
		}

	}

	/**
	 * Same call as invokeArgs.
	 */
	public Object invokeWith(Object[] args) throws Throwable {
		return BrowserBridge.callScriptWithArgs(MiscUtil.applet,
				this.getCode(1929307725), args, -609906094);
	}

	public void invokeNoThrow() {
		try {
			this.invokeNoArgs(379914473);
		} catch (Throwable ignored) {
			;
		}

	}

	/**
	 * Shared no-argument path used by every quiet wrapper; RuntimeExceptions come back wrapped
	 * with the tag is.r().
	 */
	public Object invokeNoArgs(int guard) throws Throwable {
		try {
			return BrowserBridge.callScriptQuiet(MiscUtil.applet,
					this.getCode(1929307725), (byte)0);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex,
					new StringBuilder().append("is.r(").append(')').toString());
		}
	}

	/**
	 * Forwards message, flag and both values to RenderContext.searchItems, fixing its remaining
	 * object argument to null and its boolean to false.
	 */
	public static void dispatchNotice(String message, boolean flag, int firstValue, int secondValue, short guard) {
		try {
			RenderContext.searchItems(message, flag, firstValue, secondValue, null, false, (byte)55);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex,
					new StringBuilder().append("is.ma(").append(')').toString());
		}
	}

	// returns -1 when no entry lies under the pointer
	static int getSelectedItemId(byte guard) {
		try {
			// A non-null client.overlay skips all hit-testing and the method returns -1.
			if (client.overlay == null) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}

				// With no menu open, the pick is the option a click would act on, chosen as
				// EntryTable.processInteraction chooses it: the one before the last while the feature
				// BoxBlurFilter reports is on, the last otherwise.
				if (!Settings3.isOpen) {
					if (guard >= 1) {
						while (true) {
						}
					}

					if (BoxBlurFilter.isFeatureEnabled(-755416397)) {
						if (guard >= 1) {
							while (true) {
							}
						}

						if (OpcodeHandlers.cache != null) {
							if (guard >= 1) {
								while (true) {
								}
							}

							return OpcodeHandlers.cache.id * 595024699;
						}
					} else if (VorbisDecoder.registry != null) {
						if (guard >= 1) {
							throw new IllegalStateException();
						}

						return VorbisDecoder.registry.id * 595024699;
					}
				} else {
					// A menu is open: the pointer is tested against each drawn row, with the
					// active font's baseOffset and extraHeight bounding each row vertically.
					SpriteFactory font = MonotonicClock.getActiveSpriteFactory(1403960247);
					int mouseX = Input.mouse.getX(120687917);
					int mouseY = Input.mouse.getY(-372598212);
					int selected = -1;
					int index;
					int rowY;
					// Flat menu: rows are counted from the bottom, so index 0 is the lowest row on
					// screen and maps to the first node of requestQueue.
					if (!Settings3.groupedMode) {
						if (guard >= 1) {
							throw new IllegalStateException();
						}

						// Horizontal test is strict on both sides: the pointer must lie between
						// the left edge read from ModelLoader6.instanceCount and that edge plus
						// the width read from ResourceCache5.lastIndex.
						if (mouseX > 1295168547 * ModelLoader6.instanceCount
								&& mouseX < ResourceCache5.lastIndex * 605460245 + 1295168547 * ModelLoader6.instanceCount) {
							if (guard >= 1) {
								while (true) {
								}
							}

							selected = -1;

							// Later matches overwrite earlier ones, so where row bands overlap the
							// highest index wins.
							for (index = 0; index < ClientState2.columnCount * 2016834281; ++index) {
								if (guard >= 1) {
									throw new IllegalStateException();
								}

								if (Settings3.alternateLayout) {
									if (guard >= 1) {
										while (true) {
										}
									}

									// Example, default layout, taking the top read from
									// CameraState.counter as 100, row height 15 and 3 rows: index
									// 0 gives rowY 100+31+2*15 = 161 and index 2 gives 131. A row
									// is hit when mouseY lies strictly between rowY - baseOffset -
									// 1 and rowY + extraHeight. The alternate layout uses 20 +
									// baseOffset + 1 in place of 31.
									rowY = 20 + 1797405841 * CameraState.counter
											+ (2016834281 * ClientState2.columnCount - 1 - index)
													* (ClientState2.entryHeight * -318236815)
											+ 510623935 * font.baseOffset + 1;
									if (mouseY > rowY - 510623935 * font.baseOffset - 1) {
										if (guard >= 1) {
											while (true) {
											}
										}

										if (mouseY < rowY + 797956435 * font.extraHeight) {
											if (guard >= 1) {
												throw new IllegalStateException();
											}

											selected = index;
										}
									}
								} else {
									rowY = 1797405841 * CameraState.counter + 31
											+ (ClientState2.columnCount * 2016834281 - 1 - index)
													* (-318236815 * ClientState2.entryHeight);
									if (mouseY > rowY - 510623935 * font.baseOffset - 1
											&& mouseY < rowY + 797956435 * font.extraHeight) {
										if (guard >= 1) {
											throw new IllegalStateException();
										}

										selected = index;
									}
								}
							}

							// Walks requestQueue in order until the node at the selected position;
							// if the queue is shorter than the row count, nothing matches and -1
							// results.
							if (selected != -1) {
								index = 0;
								NodeIterator iterator = new NodeIterator(ClientState2.requestQueue);

								for (PacketRequest option = (PacketRequest)iterator.first(-11197043); null != option; option = (PacketRequest)iterator
										.next()) {
									if (selected == index++) {
										if (guard >= 1) {
											while (true) {
											}
										}

										return 595024699 * option.id;
									}
								}
							}
						}
					} else if (mouseX > 1295168547 * ModelLoader6.instanceCount
							&& mouseX < ResourceCache5.lastIndex * 605460245 + ModelLoader6.instanceCount * 1295168547) {
						// Grouped menu: rows run top-down, with index times the row height added
						// to the top, and there are countB rows, one per CacheEntry group in
						// entryQueue.
						if (guard >= 1) {
							throw new IllegalStateException();
						}

						selected = -1;

						for (index = 0; index < ClientState2.countB * 1149236561; ++index) {
							if (guard >= 1) {
								while (true) {
								}
							}

							if (Settings3.alternateLayout) {
								rowY = ClientState2.entryHeight * -318236815 * index + (20
										+ 1797405841 * CameraState.counter + 510623935 * font.baseOffset + 1);
								if (mouseY > rowY - 510623935 * font.baseOffset - 1) {
									if (guard >= 1) {
										while (true) {
										}
									}

									if (mouseY < rowY + font.extraHeight * 797956435) {
										if (guard >= 1) {
											throw new IllegalStateException();
										}

										selected = index;
									}
								}
							} else {
								rowY = 31 + 1797405841 * CameraState.counter
										+ index * (-318236815 * ClientState2.entryHeight);
								if (mouseY > rowY - 510623935 * font.baseOffset - 1) {
									if (guard >= 1) {
										throw new IllegalStateException();
									}

									if (mouseY < 797956435 * font.extraHeight + rowY) {
										if (guard >= 1) {
											throw new IllegalStateException();
										}

										selected = index;
									}
								}
							}
						}

						if (-1 != selected) {
							if (guard >= 1) {
								while (true) {
								}
							}

							index = 0;
							QueueIterator iterator = new QueueIterator(ClientState2.entryQueue);

							for (CacheEntry group = (CacheEntry)iterator.head(576180728); null != group; group = (CacheEntry)iterator
									.next()) {
								if (guard >= 1) {
									while (true) {
									}
								}

								if (index++ == selected) {
									if (guard >= 1) {
										throw new IllegalStateException();
									}

									// A group reports the id of the node linked just before its
									// list's head node.
									return 595024699 * ((PacketRequest)group.entries.head.previous).id;
								}
							}
						}
					} else if (ClientState2.overlay != null) {
						// Reached only in grouped mode with the pointer outside the main menu's
						// horizontal range. The sub-menu in ClientState2.overlay is then tested,
						// using its own x range, FrameSet.nextId as its top and overlay.countdown
						// rows.
						if (guard >= 1) {
							throw new IllegalStateException();
						}

						if (mouseX > ClientState2.overlayX * 355422817) {
							if (guard >= 1) {
								throw new IllegalStateException();
							}

							if (mouseX < 355422817 * ClientState2.overlayX
									+ ClientState2.overlayWidth * 224719025) {
								if (guard >= 1) {
									while (true) {
									}
								}

								selected = -1;

								for (index = 0; index < -783336721 * ClientState2.overlay.countdown; ++index) {
									if (guard >= 1) {
										while (true) {
										}
									}

									if (Settings3.alternateLayout) {
										rowY = ClientState2.entryHeight * -318236815 * index + (20
												+ -84410565 * FrameSet.nextId + 510623935 * font.baseOffset + 1);
										if (mouseY > rowY - 510623935 * font.baseOffset - 1) {
											if (guard >= 1) {
												throw new IllegalStateException();
											}

											if (mouseY < rowY + 797956435 * font.extraHeight) {
												if (guard >= 1) {
													while (true) {
													}
												}

												selected = index;
											}
										}
									} else {
										rowY = ClientState2.entryHeight * -318236815 * index
												+ (31 + -84410565 * FrameSet.nextId);
										if (mouseY > rowY - 510623935 * font.baseOffset - 1) {
											if (guard >= 1) {
												throw new IllegalStateException();
											}

											if (mouseY < rowY + font.extraHeight * 797956435) {
												if (guard >= 1) {
													while (true) {
													}
												}

												selected = index;
											}
										}
									}
								}

								if (selected != -1) {
									if (guard >= 1) {
										while (true) {
										}
									}

									index = 0;
									QueueIterator iterator = new QueueIterator(ClientState2.overlay.entries);

									for (PacketRequest entry = (PacketRequest)iterator.head(-765538147); null != entry; entry = (PacketRequest)iterator
											.next()) {
										if (guard >= 1) {
											throw new IllegalStateException();
										}

										if (index++ == selected) {
											if (guard >= 1) {
												throw new IllegalStateException();
											}

											return 595024699 * entry.id;
										}
									}
								}
							}
						}
					}
				}
			}

			// Reached when nothing lies under the pointer, when the queue held fewer nodes than
			// the chosen row, or when the no-menu pick had no option.
			return -1;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex,
					new StringBuilder().append("is.ac(").append(')').toString());
		}
	}

	/**
	 * Builds a BufferedImageCanvas of the given size over canvas; construction failures come back
	 * tagged is.n().
	 */
	static RasterSurface createView(RenderState state, Canvas canvas, int width, int height, byte guard) {
		try {
			return new BufferedImageCanvas(state, canvas, width, height);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex,
					new StringBuilder().append("is.n(").append(')').toString());
		}
	}

	/**
	 * Reads MessageRing.count through its scaling constant, so the result follows that counter as
	 * it changes.
	 */
	public static int getDefaultSize(int guard) {
		try {
			return MessageRing.count * -559288609;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex,
					new StringBuilder().append("is.s(").append(')').toString());
		}
	}

	static {
		// KIND_1 and KIND_7 are built by their field initializers, which run first in textual
		// order. This block creates the other thirteen, so after class initialization each code
		// from 1 to 15 has exactly one instance.
		KIND_5 = new OpKind(5);
		KIND_10 = new OpKind(10);
		KIND_3 = new OpKind(3);
		KIND_4 = new OpKind(4);
		KIND_8 = new OpKind(8);
		KIND_11 = new OpKind(11);
		KIND_12 = new OpKind(12);
		KIND_13 = new OpKind(13);
		KIND_2 = new OpKind(2);
		KIND_15 = new OpKind(15);
		KIND_6 = new OpKind(6);
		KIND_14 = new OpKind(14);
		KIND_9 = new OpKind(9);
	}
}
