/*
 * Defines a fixed set of 27 shared SlotType instances, each bound at creation to one
 * ScriptDispatcher, plus static script and settings helpers. Each instance holds an int state,
 * stored multiplied by 1193501083 and read back multiplied by -1859773293. It also holds a parent
 * SlotTable, which the checked setters accept only if the table's getEntry returns the same
 * dispatcher the slot was built with. The three array factories return the slots in one fixed
 * order.
 */
package unnamed;

public class SlotType {
	SlotTable parent;

	public static final SlotType primarySlot;

	public static final SlotType secondarySlot;

	public static final SlotType tertiarySlot;

	public static final SlotType quattuordenarySlot;

	public static final SlotType quinarySlot;

	public static final SlotType senarySlot;

	public static final SlotType septenarySlot;

	public static final SlotType octonarySlot;

	public static final SlotType nonarySlot;

	public static final SlotType denarySlot;

	public static final SlotType undenarySlot;

	/**
	 * Encoded value; write it only through the setters and read it through getValue so the scaling
	 * stays consistent.
	 */
	int state;

	public static final SlotType tredenarySlot;

	public static final SlotType octodenarySlot;

	public static final SlotType quindenarySlot;

	public static final SlotType septendenarySlot;

	public static final SlotType unvigenarySlot;

	public static final SlotType novendenarySlot;

	public static final SlotType duodenarySlot;

	public static final SlotType vigenarySlot;

	public static final SlotType sexdenarySlot;

	/**
	 * Initialized by its own declaration, which runs before the static block, so defaultSlot is
	 * the first instance created.
	 */
	public static final SlotType defaultSlot=new SlotType(ScriptDispatcher.instance);

	public static final SlotType duovigenarySlot;

	public static final SlotType tetravigenarySlot;

	public static final SlotType pentavigenarySlot;

	public static final SlotType finalSlot;

	final ScriptDispatcher kind;

	public static final SlotType trivigenarySlot;

	public static final SlotType quaternarySlot;

	static {
		// Each slot's dispatcher is fixed here; the parent checks later compare tables against it.
		quaternarySlot=new SlotType(ScriptDispatcher.lazyInstance);
		quinarySlot=new SlotType(ScriptDispatcher.lazyInstance);
		senarySlot=new SlotType(ScriptDispatcher.lazyInstance);
		septenarySlot=new SlotType(ScriptDispatcher.instance);

		octonarySlot=new SlotType(ScriptDispatcher.instance);

		nonarySlot=new SlotType(ScriptDispatcher.instance);

		denarySlot=new SlotType(ScriptDispatcher.instance);

		undenarySlot=new SlotType(ScriptDispatcher.instance);

		duodenarySlot=new SlotType(ScriptDispatcher.instance);
		tredenarySlot=new SlotType(ScriptDispatcher.instance);
		quattuordenarySlot=new SlotType(ScriptDispatcher.instance);
		quindenarySlot=new SlotType(ScriptDispatcher.instance);
		sexdenarySlot=new SlotType(ScriptDispatcher.instance);
		septendenarySlot=new SlotType(ScriptDispatcher.instance);
		octodenarySlot=new SlotType(ScriptDispatcher.instance);
		novendenarySlot=new SlotType(ScriptDispatcher.instance);
		vigenarySlot=new SlotType(ScriptDispatcher.instance);
		unvigenarySlot=new SlotType(ScriptDispatcher.instance);
		duovigenarySlot=new SlotType(ScriptDispatcher.altInstance);
		trivigenarySlot=new SlotType(ScriptDispatcher.instance);
		tetravigenarySlot=new SlotType(ScriptDispatcher.instance);
		pentavigenarySlot=new SlotType(ScriptDispatcher.instance);
		finalSlot=new SlotType(ScriptDispatcher.spareInstance);
		primarySlot=new SlotType(ScriptDispatcher.lazyInstance);
		secondarySlot=new SlotType(ScriptDispatcher.lazyInstance);
		tertiarySlot=new SlotType(ScriptDispatcher.lazyInstance);
	}

	public SlotTable getParent() {
		return parent;
	}

	/**
	 * A new array is built per call, so callers may modify it freely. Order: defaultSlot,
	 * primarySlot to tertiarySlot, then quaternarySlot up to pentavigenarySlot, with finalSlot
	 * last at index 26.
	 */
	public static SlotType[] getAllSlots(int check) {
		try {
			return new SlotType[]{defaultSlot,primarySlot,
					secondarySlot,tertiarySlot,quaternarySlot,
					quinarySlot,senarySlot,septenarySlot,octonarySlot,
					nonarySlot,denarySlot,undenarySlot,duodenarySlot,
					tredenarySlot,quattuordenarySlot,quindenarySlot,
					sexdenarySlot,septendenarySlot,octodenarySlot,
					novendenarySlot,vigenarySlot,unvigenarySlot,
					duovigenarySlot,trivigenarySlot,
					tetravigenarySlot,pentavigenarySlot,finalSlot};
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,"ty.h("+')');
		}
	}

	public int getValue(int check) {
		try {
			return -1859773293*state;
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,"ty.e("+')');
		}
	}

	public void setValueChecked(int value,int check) {
		try {
			state=1193501083*value;
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,"ty.r("+')');
		}
	}

	public void setState(int value) {
		state=1193501083*value;
	}

	/**
	 * On a dispatcher mismatch the parent is left unchanged. A check of -694027670 or more throws
	 * IllegalStateException, lower values throw IllegalArgumentException, and both are wrapped. A
	 * null table fails on the getEntry call.
	 */
	public void attachParent(SlotTable table,int check) {
		try {
			if(table.getEntry(-11204873)!=kind) {
				if(check>=-694027670)
					throw new IllegalStateException();
				throw new IllegalArgumentException();
			}
			parent=table;
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,"ty.v("+')');
		}
	}

	public SlotTable getOwner() {
		return parent;
	}

	public static SlotType[] listSlots() {
		return new SlotType[]{defaultSlot,primarySlot,
				secondarySlot,tertiarySlot,quaternarySlot,
				quinarySlot,senarySlot,septenarySlot,octonarySlot,
				nonarySlot,denarySlot,undenarySlot,duodenarySlot,
				tredenarySlot,quattuordenarySlot,quindenarySlot,
				sexdenarySlot,septendenarySlot,octodenarySlot,
				novendenarySlot,vigenarySlot,unvigenarySlot,
				duovigenarySlot,trivigenarySlot,
				tetravigenarySlot,pentavigenarySlot,finalSlot};
	}

	public void setStateAlt(int value) {
		state=1193501083*value;
	}

	/**
	 * Chooses the frame by the same flag as the other dispatchers, then passes it to
	 * applyBitField.
	 */
	static final void dispatchInput(ScriptState state,int key) {
		try {
			ScriptFrame frame = state.useSecondaryLayer ? state.secondaryLayer : state.primaryLayer;
			ScriptOps2.applyBitField(frame.entry, frame.store, state, -477715597);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ty.di(" + ')');
		}
	}

	public void setStateFast(int value) {
		state=1193501083*value;
	}

	public void setStateRaw(int value) {
		state=1193501083*value;
	}

	public void setStateSafe(int value) {
		state=1193501083*value;
	}

	/**
	 * Stores 1193501083, the same value setState(1) would store.
	 */
	SlotType(ScriptDispatcher dispatcher) {
		try {
			kind=dispatcher;
			state=1193501083;
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,"ty.<init>("+')');
		}
	}

	public SlotTable getLinked() {
		return parent;
	}

	public SlotTable getHost() {
		return parent;
	}

	public static SlotType[] slotArray() {
		return new SlotType[]{defaultSlot, primarySlot,
				secondarySlot,tertiarySlot,quaternarySlot,
				quinarySlot,senarySlot,septenarySlot,octonarySlot,
				nonarySlot,denarySlot,undenarySlot,duodenarySlot,
				tredenarySlot,quattuordenarySlot,quindenarySlot,
				sexdenarySlot,septendenarySlot,octodenarySlot,
				novendenarySlot,vigenarySlot,unvigenarySlot,
				duovigenarySlot,trivigenarySlot,
				tetravigenarySlot,pentavigenarySlot,finalSlot};
	}

	/**
	 * Same match rule as attachParent, but the IllegalArgumentException is thrown unwrapped;
	 * assignParent behaves identically.
	 */
	public void setParent(SlotTable table) {
		if(table.getEntry(595769397)!=kind)
			throw new IllegalArgumentException();
		parent=table;
	}

	public void assignParent(SlotTable table) {
		if(table.getEntry(320100131)!=kind)
			throw new IllegalArgumentException();
		parent=table;
	}

	public SlotTable getSource(int check) {
		try {
			return parent;
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,"ty.o("+')');
		}
	}

	/**
	 * Pops one string by decrementing the scaled stack pointer and then indexing. When popIntArray
	 * gives a result and check exceeds 728094172, the last character is dropped before the args
	 * are built. A lower check returns before scriptArgs or hasHandlers are set.
	 */
	static final void parseStringArg(ObjectDefinition definition,TileGroup group,ScriptState state,int check) {
		try {
			String text=(String) state.stringStack[(state.objectStackPointer-=1086428985)*745023241];
			if(ArchiveManager.popIntArray(text,state,441118318)!=null) {
				if(check<=728094172)
					return;
				text=text.substring(0,text.length()-1);
			}
			definition.scriptArgs=Archive.buildScriptArgs(text,state,1092236755);
			definition.hasHandlers = true;
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,"ty.ml("+')');
		}
	}

	/**
	 * A null source yields null rather than a hit box. Otherwise the given x, y, z are combined
	 * with the source's own size and position values.
	 */
	static CircularHitBox createOfRecord(int x,int y,int z,RenderBase2 source,int check) {
		try {
			if(source==null)
				return null;
			return new CircularHitBox(x,y,z,source.getCount2(),source.getWidth(),source.getFrame(),source.getMaxDepth(),source.getX(),source.getY(),source.getZ());
		} catch(RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,"ty.dg("+')');
		}
	}

	/**
	 * Writes a record that starts with the byte 1 and a short. Then, for each index whose
	 * unusedFlags entry is set, it adds a short index and an int value from sharedValues. Any
	 * exception while writing or closing is swallowed, so lastSaveTime is still updated and
	 * autoSaveEnabled cleared after a failed write.
	 */
	public static void sendSettingsPacket(int code) {
		try {
			FileStream stream = null;

			try {
				stream = ArchiveFiles.openPreferencesFile("2", client.game.name, true, 923370851);
				Buffer packet = new Buffer(3 + client.sceneTimer * -957437978);
				packet.writeByte(1, (byte)-29);
				packet.writeShort(client.sceneTimer * -875400879, (byte)9);

				for(int index = 0; index < ValueStore.sharedValues.length; ++index) {
					if (code <= -16711936) {
						while (true) {}
					}

					if (TypeDefinition.unusedFlags[index]) {
						if (code <= -16711936) {
							throw new IllegalStateException();
						}

						packet.writeShort(index, (byte)0);
						packet.writeInt(ValueStore.sharedValues[index], -2103805356);
					}
				}

				// Sends only the bytes filled so far, from 0 up to the decoded buffer position.
				stream.write(packet.data, 0, packet.position * 1993162403, (short)255);
			} catch (Exception ignored) {
			}

			try {
				if (stream != null) {
					if (code <= -16711936) {
						return;
					}

					stream.close(-1928160997);
				}
			} catch (Exception ignored) {
			}

			client.lastSaveTime = ModeType2.currentTimeAdjusted((byte)57) * -6093302758740233389L;
			client.autoSaveEnabled = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ty.gc(" + ')');
		}
	}



}
