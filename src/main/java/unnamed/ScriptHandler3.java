/*
 * Implements SlotTable over one Archive. size and indexOf report 100 once the archive is fully
 * loaded, and otherwise its overall percent; each entry accessor returns the single
 * ScriptDispatcher.instance. Static helpers sit alongside it. writeEntries serializes one value
 * per archive into a BitReader. Several script ops pop arguments from a ScriptState's int or
 * string stack and push results or change client state, and they share the stack pointers that
 * each op moves. stopLoaders stops the loader task and then blocks until the model loader thread
 * has ended.
 */
package unnamed;

public class ScriptHandler3 implements SlotTable {
	static int counter;

	/**
	 * The archive whose load state drives size and indexOf; it is set once in the constructor and
	 * never reassigned.
	 */
	final Archive source;

	@Override
	public ScriptDispatcher getFirst() {
		return ScriptDispatcher.instance;
	}

	@Override
	public int indexOf(int arg) {
		// Yields the same value as size: 100 when source is fully loaded, else its overall
		// percent; the argument takes no part in that value.
		try {
			if (source.isFullyLoaded((byte) 0)) {
				if (arg <= 421437685) {
					while (true) {

					}
				}

				return 100;
			}
			return source.getOverallPercent((byte) 2);
		} catch (RuntimeException ex) {
			// Any runtime failure is rethrown wrapped with a short method tag, so the failing
			// method can be told apart in the trace.
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("jr.h(").append(')').toString());
		}
	}

	ScriptHandler3(Archive archive) {
		try {
			this.source = archive;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("jr.<init>(").append(')').toString());
		}
	}

	public static ResourceCache4 renderer;

	@Override
	public int size() {
		// Being fully loaded takes precedence, so a finished archive always reads as exactly 100
		// whatever getOverallPercent would return.
		return source.isFullyLoaded((byte) 0) ? 100 : source.getOverallPercent((byte) 2);
	}

	@Override
	public ScriptDispatcher getLast() {
		return ScriptDispatcher.instance;
	}

	@Override
	public ScriptDispatcher getEntry(int arg) {
		// Every index maps to the same shared dispatcher, as getFirst and getLast do, so entries
		// are never told apart by position.
		try {
			return ScriptDispatcher.instance;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("jr.e(").append(')').toString());
		}
	}

	/**
	 * Writes one value per archive in a fixed order, so the order is part of the written layout.
	 * Slots 32 and 33 come from ArchiveRef32 and ArchiveRef33, which give 0 for an archive that
	 * was not opened.
	 */
	static void writeEntries(BitReader buffer, int arg) {
		try {
			buffer.put(ArchiveRef0.archive0.encode(1239057917), -2023200585);
			buffer.put(LoginFailure.archive1.encode(1239057917), -2130055921);
			buffer.put(DisplayMode.mixer.encode(1239057917), -1966164543);
			buffer.put(LocResource.locEntries.encode(1239057917), -2092423519);
			buffer.put(ArchiveIds.effectArchive.encode(1239057917), -2127221019);
			buffer.put(ResourceCache2.extraStore.encode(1239057917), -2142272258);
			buffer.put(Archives.current.encode(1239057917), -2059831520);
			buffer.put(ModelLocation.defaultLoader.encode(1239057917), -2060805909);
			buffer.put(ColourStateTask.sharedFlags.encode(1239057917), -2144363360);
			buffer.put(ObjectDefinition2.fallbackArchive.encode(1239057917), -1978778275);
			buffer.put(PacketFactory.archive.encode(1239057917), -1970180299);
			buffer.put(DefinitionLoader4.sharedArchive.encode(1239057917), -2128662101);
			buffer.put(MapIcon.archive.encode(1239057917), -2118582738);
			buffer.put(DualCache.sharedLoader.encode(1239057917), -2058297313);
			buffer.put(Archive2.vorbisArchive.encode(1239057917), -2104022273);
			buffer.put(ClientHolder.pathFinder.encode(1239057917), -2041541717);
			buffer.put(FileStream.spareArchiveB.encode(1239057917), -2082558193);
			buffer.put(SceneRenderer2.overlayTexture.encode(1239057917), -2139286498);
			buffer.put(SequencePlayer.modelCache.encode(1239057917), -2026206074);
			buffer.put(BaseSlot.sharedStore.encode(1239057917), -1989691272);
			buffer.put(ArchiveRef16.archive20.encode(1239057917), -2003812327);
			buffer.put(ArchiveRef21.archive21.encode(1239057917), -1984149849);
			buffer.put(ArchiveRef22.archive22.encode(1239057917), -2122879230);
			buffer.put(ModelGroup.loader.encode(1239057917), -1949574203);
			buffer.put(ArchiveRef24.archive24.encode(1239057917), -2002776782);
			buffer.put(ArchiveRef25.archive25.encode(1239057917), -2139163440);
			buffer.put(GameUtils2.fileStore.encode(1239057917), -2112874428);
			buffer.put(SceneRowRenderer.archive.encode(1239057917), -2020008742);
			buffer.put(ArchiveRef25.archive28.encode(1239057917), -1963949699);
			buffer.put(PingWorker.sharedState.encode(1239057917), -2022963669);
			buffer.put(KeyedNode.renderContext.encode(1239057917), -1959016757);
			buffer.put(FileCache.spriteLoader.encode(1239057917), -1979057169);
			// These two slots call checksum, where every other slot here calls encode.
			buffer.put(ArchiveRef32.checksum((byte) 8), -2147312507);
			buffer.put(ArchiveRef33.checksum((byte) -5), -2025231162);
			buffer.put(PolygonFiller.textureLoader.encode(1239057917), -1957588895);
			buffer.put(ResourceLoader.fileStore.encode(1239057917), -2121402323);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("jr.ah(").append(')').toString());
		}
	}

	static final void pushEntityText(ScriptState result, int idx) {
		try {
			// Pops one int, the definition id looked up through Codec.getEntry.
			final int index = result.intStack[(result.intStackPointer -= -1190957963) * -1511128099];
			final ObjectDefinition entity = Codec.getEntry(index, -2035481891);
			// A null text is pushed as the empty string, so the string stack grows by exactly one
			// entry whichever branch runs.
			if (entity.text == null) {
				result.stringStack[(result.objectStackPointer += 1086428985) * 745023241 - 1] = "";
			} else {
				result.stringStack[(result.objectStackPointer += 1086428985) * 745023241 - 1] = entity.text;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("jr.ss(").append(')').toString());
		}
	}

	static final void removeIgnoreFromStack(ScriptState result, byte arg) {
		try {
			// Pops one string, the name handed to removeIgnore; nothing is pushed back.
			String name = (String) result.stringStack[(result.objectStackPointer -= 1086428985) * 745023241];
			PingMonitor.removeIgnore(name, (byte) -50);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("jr.wi(").append(')').toString());
		}
	}

	static final void setCurveSegments(ScriptState result, byte arg) {
		try {
			// All seven arguments are popped in one step; the pointer then sits on the first of
			// them (kind), and offsets 1 to 6 read the rest in push order.
			result.intStackPointer -= 253228851;
			final int kind = result.intStack[-1511128099 * result.intStackPointer];
			// The row index is doubled because each call fills two consecutive rows, index and
			// index + 1.
			final int index = result.intStack[-1511128099 * result.intStackPointer + 1] << 1;
			final int packedA = result.intStack[2 + result.intStackPointer * -1511128099];
			final int stippleA = result.intStack[3 + result.intStackPointer * -1511128099];
			final int packedB = result.intStack[4 + result.intStackPointer * -1511128099];
			final int stippleB = result.intStack[5 + result.intStackPointer * -1511128099];
			final int colour = result.intStack[6 + -1511128099 * result.intStackPointer];
			// kind must be 0 or 1, and curveData[kind] and the row must exist; any other input
			// returns silently with the arguments already popped.
			if (kind < 0) {
				return;
			}
			if (arg != 2) {
				while (true) {

				}
			}
			if (kind >= 2) {
				return;
			}
			if (client.curveData[kind] == null) {
				return;
			}
			if (arg != 2) {
				throw new IllegalStateException();
			}
			if (index < 0) {
				return;
			}
			if (arg != 2) {
				while (true) {

				}
			}
			if (index >= client.curveData[kind].length) {
				return;
			}
			// each packed value holds two 14-bit coordinates
			client.curveData[kind][index] = new int[] {
					(packedA >> 14 & 16383) << 9, stippleA << 2, (packedA & 16383) << 9, colour
			};
			// The second row carries the second point and no colour, so it has three elements
			// where the first has four. Example: packedA = (3 << 14) | 5 gives 3 << 9 = 1536 in
			// element 0 and 5 << 9 = 2560 in element 2.
			client.curveData[kind][1 + index] = new int[] {
					(packedB >> 14 & 16383) << 9, stippleB << 2, (packedB & 16383) << 9
			};
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("jr.aff(").append(')').toString());
		}
	}

	static final void updateRegionEntities(int scriptId, int xPos, int yPos, boolean scenery, byte arg) {
		try {
			// While the script group is not loaded nothing is updated; the entries are only read
			// once ensureGroupLoaded reports the group present.
			if (!ObjectDefinition.ensureGroupLoaded(scriptId, null)) {
				if (arg == 1) {
					while (true) {

					}
				}
				return;
			}
			AbstractNpcSpawn.updateEntries(Tables2.scriptTable[scriptId].entries, -1, xPos, yPos, scenery, 1663417621);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("jr.km(").append(')').toString());
		}
	}

	public static void stopLoaders(int arg) {
		try {
			// A running loader task is stopped before the model loader thread is waited on.
			if (GameLoader.loaderTask != null) {
				if (arg >= 334973857) {
					return;
				}
				GameLoader.loaderTask.stop((byte) 1);
			}
			if (null != ModelLoader3.loaderThread) {
				// keep waiting until the loader thread has finished
				while (true) {
					try {
						// join is retried after each InterruptedException, so an interrupt never
						// shortens the wait; the method returns only after the thread has ended.
						ModelLoader3.loaderThread.join();
						return;
					} catch (InterruptedException ex) {

					}
				}
			} else {
				return;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("jr.q(").append(')').toString());
		}
	}
}
