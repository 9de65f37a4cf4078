/*
 * Reads a record from a Buffer as a sequence of one-byte opcodes that ends at a zero byte. Opcode
 * 1 carries an int followed by two unsigned bytes, which fill baseValue, offsetX and offsetY; any
 * other opcode reads nothing further, so the next byte is taken as the next opcode. The class also
 * holds static script handlers that pop arguments from a ScriptState's int and string stacks, call
 * into other client code and sometimes push a result.
 */
package unnamed;

public class RecordReader implements Loadable {

	public int baseValue;
	public int offsetX;
	public int offsetY;

	void readPayload(Buffer buffer, int i1) {
		if (i1 == 1) {
			// These three reads must stay in stream order, int first and then two bytes, or later
			// opcodes will be read from the wrong position.
			baseValue = buffer.readInt((byte) 21) * -1599000569;
			offsetX = buffer.readUnsignedByte((short) 3648) * -1036300307;
			offsetY = buffer.readUnsignedByte((short) 22808) * 933478099;
		}
	}

	void readRecordStream(Buffer buffer, int code) {
		try {
			// Reading stops only at a zero opcode, so the stream must contain the terminator.
			while (true) {
				int field = buffer.readUnsignedByte((short) 1452);
				if (0 == field)
					return;
				readRecord(buffer, field, 1080235537);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "og.h(" + ')');
		}
	}

	void readRecord(Buffer buffer, int recordType, int context) {
		try {
			if (recordType == 1) {
				if (context <= 877422698)
					throw new IllegalStateException();
				baseValue = buffer.readInt((byte) -74) * -1599000569;
				this.offsetX = buffer.readUnsignedByte((short) 1791) * -1036300307;
				offsetY = buffer.readUnsignedByte((short) 11194) * 933478099;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "og.e(" + ')');
		}
	}

	void readRecordsToEnd(Buffer buffer) {
		while (true) {
			int opcode = buffer.readUnsignedByte((short) 30361);
			if (0 == opcode)
				break;
			readRecord(buffer, opcode, 1345627659);
		}
	}

	static boolean passesFilter(RequirementCheck check, CursorHit element, int context) {
		try {
			// A null check fails the filter; otherwise the result depends on the check run against
			// the client's event list and event count.
			if (null == check)
				return false;
			if (!check.allRequirementsMetWith(element, client.evList, client.evCount * 618163011, ArrayMask.cache, -1459248676))
				return false;
			if (context >= -1801257365)
				throw new IllegalStateException();
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "og.v(" + ')');
		}
	}

	RecordReader() {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "og.<init>(" + ')');
		}
	}

	static final void stripTagPrefix(ScriptState state, int dummy) {
		try {
			// Pops one string. If it starts with either image tag, its first 7 characters are
			// dropped, and the index found for the remaining name is pushed.
			String text = (String) state.stringStack[(state.objectStackPointer += -1086428985) * 745023241];
			if (!text.startsWith(QuadParams.imageTag(0, (byte) -35))) {
				if (text.startsWith(QuadParams.imageTag(1, (byte) -35))) {
					if (dummy >= -1061201910)
						while (true) {
						}
					text = text.substring(7);
				}
			} else
				text = text.substring(7);
			state.intStack[(state.intStackPointer += -1190957963) * -1511128099 - 1] = ObjectDefinition2.findIndexByName(text,
					(byte) 29);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "og.xx(" + ')');
		}
	}

	static final void pushIndexOf(ScriptState state, int dummy) {
		try {
			// Pops two strings (the text, then the string to search for) and one int start index,
			// and pushes the result of String.indexOf: -1 when nothing is found, and a negative
			// start acts as 0.
			state.objectStackPointer -= -2122109326;
			String text = (String) state.stringStack[745023241 * state.objectStackPointer];
			String search = (String) state.stringStack[745023241 * state.objectStackPointer + 1];
			int fromIndex = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			state.intStack[(state.intStackPointer += -1190957963) * -1511128099 - 1] = text.indexOf(search, fromIndex);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "og.aaj(" + ')');
		}
	}

	static final void pushMessage(ScriptState state, byte dummy) {
		try {
			state.intStackPointer -= 722093407;
			// Pops three ints; the first two are packed as (a << 16) | b, so 3 and 5 give 196613,
			// and b must lie in 0..65535 to stay out of the upper half.
			LocationDefinition.handleMenuAction(9,
					state.intStack[-1511128099 * state.intStackPointer] << 16 | state.intStack[-1511128099 * state.intStackPointer + 1],
					state.intStack[2 + -1511128099 * state.intStackPointer], "", -541835264);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "og.amv(" + ')');
		}
	}

	static final void setNpcTarget(ObjectDefinition definition, TileGroup group, ScriptState state, int dummy) {
		try {
			// Sets the model type and pops the model id; the interface is opened only when idKey
			// reads as -1 and the group is not read-only.
			definition.modelType = 1999144645;
			definition.modelId = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099] * -2110459179;
			ClientState.markEntitySeen(definition, 16342619);
			if (-1 == definition.idKey * -1252490165) {
				if (dummy == -1697631635)
					while (true) {
					}
				if (!group.readOnly)
					Definition.openInterface(definition.idHash * 1933656117, -134102267);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "og.dw(" + ')');
		}
	}

	static final void pushHashLookup(ScriptState state, int dummy) {
		try {
			// Pops an id, looks up its entry through Codec.getEntry and hands the entry to
			// LoaderUtil.storeScriptShort.
			LoaderUtil.storeScriptShort(
					Codec.getEntry(state.intStack[(state.intStackPointer -= -1190957963) * -1511128099], -1744437059), state,
					-1320951816);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "og.qt(" + ')');
		}
	}

	static final void invokeQuad(ScriptState state, int dummy) {
		try {
			// Pops four ints and queues an event with them in stack order, followed by the fixed
			// argument 256.
			state.intStackPointer -= -468864556;
			ObjectDefinition.queueEvent(state.intStack[-1511128099 * state.intStackPointer],
					state.intStack[1 + -1511128099 * state.intStackPointer], state.intStack[-1511128099 * state.intStackPointer + 2],
					state.intStack[3 + state.intStackPointer * -1511128099], 256, 1959312866);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "og.ta(" + ')');
		}
	}

	static final void openStream(ScriptState state, short dummy) {
		try {
			// Pops a path and replaces the state's sceneGraph with a new FileChooserTask for that
			// path.
			String path = (String) state.stringStack[(state.objectStackPointer += -1086428985) * 745023241];
			state.sceneGraph = new FileChooserTask(path, true);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "og.agf(" + ')');
		}
	}

	static final void pushIsEnabled(ScriptState state, short dummy) {
		try {
			int index = (state.intStackPointer += -1190957963) * -1511128099 - 1;
			if (ScriptUtils.initialized && dummy <= 200)
				throw new IllegalStateException();
			// Pushes 1 when ScriptUtils.initialized is set and 0 otherwise.
			state.intStack[index] = (ScriptUtils.initialized ? 1 : 0);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "og.vw(" + ')');
		}
	}

	static final void sendSetting(ScriptState state, int dummy) {
		try {
			String text = (String) state.stringStack[(state.objectStackPointer += -1086428985) * 745023241];
			int value = 0;
			// A string that HashTable.checkSequence rejects is sent as 0 and is never parsed.
			if (HashTable.checkSequence(text, -1376242803))
				value = ModelLoader3.parseDecimal(text, 283759980);
			// The value is written into a new packet as an int, and the packet is then queued on
			// the game connection.
			CachedNode packet = PacketFactory.create(ObjectTypeTable.type58, client.gameConnection.cipher, -824306911);
			packet.data.writeInt(value, -2133030752);
			client.gameConnection.queue(packet, 799305231);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "og.sz(" + ')');
		}
	}

}
