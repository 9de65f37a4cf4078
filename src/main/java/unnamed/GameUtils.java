/*
 * Static helpers shared by client code. The four queue methods check the renderer cache for an
 * object's rendered form and, when it is absent, append a Loader to eventQueue and mark the object
 * seen. The three close methods release the shared renderer together with cache. Other helpers
 * send chat input, clear input timing state, build an id list from an archive group, and carry out
 * script operations that read or write ScriptState.intStack.
 */
package unnamed;

public class GameUtils {
	/**
	 * Holds Loader requests for objects whose render was not found in the renderer's cache.
	 */
	static NodeList eventQueue = new NodeList();
	static boolean[] flags;

	/**
	 * The four queue methods have identical bodies. Player appearance is passed to findCached only
	 * when showPlayerModel is set, and a cache miss (null) is what queues a load request.
	 */
	static void queueSpawnEvent(RenderContext renderer, ObjectDefinition object) {
		// OR-ing with ~0xffffff sets the top eight bits, so a colour of 0x123456 becomes
		// 0xFF123456 for both the lookup and the Loader.
		boolean skip = ClientUtil.renderer.findCached(renderer, -558178663 * object.itemId, -1081778165 * object.itemQuantity, object.outlineLevel * 1867145131, object.shadowColor * 251527409 | ~0xffffff, 1875561069 * object.quantityMode, object.showPlayerModel ? ClientHolder.localPlayer.appearance : null, (byte) -127) == null;
		if (skip) {
			eventQueue.linkLast(new Loader(object.itemId * -558178663, -1081778165 * object.itemQuantity, 1867145131 * object.outlineLevel, object.shadowColor * 251527409 | ~0xffffff, object.quantityMode * 1875561069, object.showPlayerModel), 2131245237);
			ClientState.markEntitySeen(object, 16342619);
		}
	}

	/**
	 * The three close methods share one body. The null check makes repeated calls no-ops, and
	 * release runs before the reference is dropped so the renderer is freed first.
	 */
	static void closeSocket() {
		if (ShaderLinkException.sharedRenderer != null) {
			ShaderLinkException.sharedRenderer.release((byte) -63);
			ShaderLinkException.sharedRenderer = null;
			cache = null;
		}
	}

	/**
	 * Always throws an Error, which the RuntimeException catch does not intercept, so creating an
	 * instance always fails.
	 */
	GameUtils() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ah.<init>(" + ')');
		}
	}

	static void queueMoveEvent(RenderContext renderer, ObjectDefinition object) {
		boolean skip = ClientUtil.renderer.findCached(renderer, -558178663 * object.itemId, -1081778165 * object.itemQuantity, object.outlineLevel * 1867145131, object.shadowColor * 251527409 | ~0xffffff, 1875561069 * object.quantityMode, object.showPlayerModel ? ClientHolder.localPlayer.appearance : null, (byte) -68) == null;
		if (skip) {
			eventQueue.linkLast(new Loader(object.itemId * -558178663, -1081778165 * object.itemQuantity, 1867145131 * object.outlineLevel, object.shadowColor * 251527409 | ~0xffffff, object.quantityMode * 1875561069, object.showPlayerModel), 2058897223);
			ClientState.markEntitySeen(object, 16342619);
		}
	}

	static void queueAttackEvent(RenderContext renderer, ObjectDefinition object) {
		boolean skip = ClientUtil.renderer.findCached(renderer, -558178663 * object.itemId, -1081778165 * object.itemQuantity, object.outlineLevel * 1867145131, object.shadowColor * 251527409 | ~0xffffff, 1875561069 * object.quantityMode, object.showPlayerModel ? ClientHolder.localPlayer.appearance : null, (byte) -122) == null;
		if (skip) {
			eventQueue.linkLast(new Loader(object.itemId * -558178663, -1081778165 * object.itemQuantity, 1867145131 * object.outlineLevel, object.shadowColor * 251527409 | ~0xffffff, object.quantityMode * 1875561069, object.showPlayerModel), 2033111533);
			ClientState.markEntitySeen(object, 16342619);
		}
	}

	static void queueRemoveEvent(RenderContext renderer, ObjectDefinition object) {
		boolean skip = ClientUtil.renderer.findCached(renderer, -558178663 * object.itemId, -1081778165 * object.itemQuantity, object.outlineLevel * 1867145131, object.shadowColor * 251527409 | ~0xffffff, 1875561069 * object.quantityMode, object.showPlayerModel ? ClientHolder.localPlayer.appearance : null, (byte) -14) == null;
		if (skip) {
			eventQueue.linkLast(new Loader(object.itemId * -558178663, -1081778165 * object.itemQuantity, 1867145131 * object.outlineLevel, object.shadowColor * 251527409 | ~0xffffff, object.quantityMode * 1875561069, object.showPlayerModel), 1965880393);
			ClientState.markEntitySeen(object, 16342619);
		}
	}

	static void closeStream() {
		if (ShaderLinkException.sharedRenderer != null) {
			ShaderLinkException.sharedRenderer.release((byte) -22);
			ShaderLinkException.sharedRenderer = null;
			cache = null;
		}
	}

	static void closeLink() {
		if (ShaderLinkException.sharedRenderer != null) {
			ShaderLinkException.sharedRenderer.release((byte) -44);
			ShaderLinkException.sharedRenderer = null;
			cache = null;
		}
	}

	/**
	 * Empty input does nothing. Otherwise the text is logged with a "--> " prefix and sent, and
	 * the history position is reset. The text and cursor are cleared only when keepText is false.
	 */
	static void sendChatBuffer(boolean keepText, int unused) {
		try {
			if (ChatState.input.length() == 0) {
				return;
			}

			LogWriterWidget.appendLogLine("--> " + ChatState.input, -759649364);
			MessageSender.send(ChatState.input, false, keepText, (byte) -61);
			ChatState.historyIndex = 0;
			if (!keepText) {
				ChatState.cursor = 0;
				ChatState.input = "";
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ah.t(" + ')');
		}
	}

	static void clearChatFlag(short unused) {
		try {
			ChatState.inputActive = false;
			SceneRenderer.fillClientFlags(-211251338);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ah.o(" + ')');
		}
	}

	static final void handleScriptCheck(ObjectDefinition object, TileGroup regionTile, ScriptState scriptState, int unused) {
		try {
			// Reads an int from intStack at the slot given by the adjusted stack pointer.
			int clientCode = scriptState.intStack[(scriptState.intStackPointer -= -1190957963) * -1511128099];
			// The object is updated and marked seen only when the value differs, so repeating the
			// same value causes no redraw marking.
			if (clientCode != 1049497945 * object.spriteId) {
				if (unused >= -416278119) {
					throw new IllegalStateException();
				}

				object.spriteId = clientCode * 1077356265;
				ClientState.markEntitySeen(object, 16342619);
			}

			// The interface is opened only for objects whose idKey is -1 and whose tile group is
			// not read-only.
			if (-1 == -1252490165 * object.idKey) {
				if (unused >= -416278119) {
					while (true) {
					}
				}

				if (!regionTile.readOnly) {
					if (unused >= -416278119) {
						return;
					}

					Definition.openInterface(1933656117 * object.idHash, -134102267);
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ah.dv(" + ')');
		}
	}

	static final void handleStackCall(ScriptState scriptState, int unused) {
		try {
			// Uses the secondary layer's frame when useSecondaryLayer is set, and the primary
			// layer's otherwise.
			ScriptFrame frame = scriptState.useSecondaryLayer ? scriptState.secondaryLayer : scriptState.primaryLayer;
			DisplayPresets.setCoordinatesOp(frame.entry, frame.store, scriptState, 2029705606);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ah.gt(" + ')');
		}
	}

	static final void pushStackField(ScriptState scriptState, short unused) {
		try {
			// Stores surface.firstMarked into intStack one slot below the adjusted stack pointer.
			scriptState.intStack[(scriptState.intStackPointer -= 1190957963) * -1511128099 - 1] = scriptState.surface.firstMarked * -1327191087;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ah.yu(" + ')');
		}
	}

	public static IntPairList loadFileList(Archive archive, String groupName, boolean includeAll, byte unused) {
		try {
			int groupId = archive.getGroupIdByName(groupName, 1939022737);
			// An unknown group name gives an empty list instead of an error.
			if (-1 == groupId) {
				return new IntPairList(0);
			} else {
				int[] fileIds = archive.getFileIds(groupId, 54263263);
				IntPairList result = new IntPairList(fileIds.length);

				int i = 0;

				// fileIndex advances on every pass, but i advances only when an entry is stored,
				// and the loop ends once i reaches the current size. For example, with files A, B
				// and C where B has flag byte 1 and includeAll is false, A fills slot 0, B is
				// skipped and C fills slot 1.
				for (int fileIndex = 0; i < result.size * 2076776429; ++fileIndex) {
					if (unused != 0) {
						throw new IllegalStateException();
					}

					Buffer buffer = new Buffer(archive.readFileRaw(groupId, fileIds[fileIndex], (short) 10045));
					int key = buffer.readInt(2013714387);
					int value = buffer.readUnsignedShort((byte) 23);
					int hotkey = buffer.readUnsignedByte((short) 3109);
					if (!includeAll) {
						if (1 == hotkey) {
							// skipped entries shrink the list instead of taking a slot
							result.size -= 1049550309;
							continue;
						}

						if (unused != 0) {
							throw new IllegalStateException();
						}
					}

					result.keys[i] = key;
					result.values[i] = value;
					++i;
				}

				return result;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ah.h(" + ')');
		}
	}

	public static final void clearMaskState(byte unused) {
		try {
			// Resets the shared tile group, then zeroes all 32 press and release times and the
			// event count.
			TileGroup.sharedInstance.reset((byte) -39);

			int i = 0;
			while (i < 32) {
				ClientBase.pressTimes[i] = 0L;
				++i;
			}

			i = 0;
			while (i < 32) {
				if (unused <= 1) {
					throw new IllegalStateException();
				}

				ClientBase.releaseTimes[i] = 0L;
				++i;
			}

			ClientBase.eventCount = 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ah.ap(" + ')');
		}
	}

	static final void handleInterfaceOp(ScriptState scriptState, byte unused) {
		try {
			int widgetId = scriptState.intStack[(scriptState.intStackPointer -= -1190957963) * -1511128099];
			// A missing entry does nothing, and relinking happens only when the entry's x check
			// against 3 passes.
			FlagRange flags = (FlagRange) client.npcTable.get(widgetId);
			if (null != flags) {
				if (unused == 0) {
					while (true) {
					}
				}

				if (3 == flags.x * -1516361465) {
					if (unused == 0) {
						throw new IllegalStateException();
					}

					LogWriterWidget.relinkObjects(flags, true, true, 1413284002);
				}
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ah.tx(" + ')');
		}
	}

	/**
	 * Set to null by each close method whenever the shared renderer is released.
	 */
	static LayerBase cache;
}
