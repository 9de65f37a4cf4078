/*
 * Reads a tagged field stream from a Buffer into charValue and intValue. Unsigned-byte field ids
 * follow one another until an id of 0. Id 1 reads a byte decoded to a char, id 5 reads an int
 * stored scaled by a constant, and any other id reads no payload. Several entry points run the
 * same loop and differ only in the check value passed to readFieldOp. Static script, input and
 * sound helpers sit alongside.
 */
package unnamed;

public class PropertyReader implements Loadable {

	public char charValue;
	public int intValue;
	
	void readField(Buffer reader, int i){
		if(i == 1) {
	        this.charValue = RegionEncoder.decodeChar(reader.readByte(1317754952), -516275364);
	     } else if (5 == i) {
	        this.intValue = reader.readInt((byte) -98) * -2031765677;
	     }
	}
	
	
	/**
	 * b must be negative, or reaching the 0 terminator throws instead of ending the loop.
	 */
	void readAllFields(Buffer reader, byte b) {

		try {
			int i;
			while(true) {
				i = reader.readUnsignedByte((short) 16372);
				if (i == 0) {
					if (b >= 0) {
						throw new IllegalStateException();
					}
					break;
				}
				readFieldOp(reader, i, 630661724);
			}
			
		} catch (RuntimeException v) {

			throw ExceptionWrapper.wrapException(v, "id.h(" + ')');
			
		}
	}
	
	/**
	 * check must not be -1255522201. The loops in this class pass other values.
	 */
	void readFieldOp(Buffer reader, int fieldId, int check) {

		try {

			if (fieldId == 1) {
				if (check == -1255522201)
					throw new java.lang.IllegalStateException();

				this.charValue = RegionEncoder.decodeChar(reader.readByte(-1691341617), -516275364);
			} else if (5 == fieldId) {
				if (check == -1255522201) {
					while (true) {
					}
				}
				this.intValue = reader.readInt((byte) 48) * -2031765677;
			}

		} catch (RuntimeException e) {

			throw ExceptionWrapper.wrapException(e, "id.e(" + ')');
			
		}
	}
	
	void readFieldsPass(Buffer reader) {

		while (true) {
			int id = reader.readUnsignedByte((short) 26897);
			if (id == 0) {
				break;
			}
			readFieldOp(reader, id, 351216875);
		}
	}
	
	void readFieldsSecond(Buffer reader) {

		while (true) {
			int id = reader.readUnsignedByte((short) 24211);
			if (id == 0) {
				break;
			}
			readFieldOp(reader, id, 1255190733);
		}
	}

	void readFieldsThird(Buffer reader) {

		while (true) {
			int id = reader.readUnsignedByte((short) 19918);
			if (id == 0) {
				break;
			}
			readFieldOp(reader, id, 450883455);
		}
	}
	
	void readFieldAlt(Buffer reader, int id) {

		if (id == 1) {
			this.charValue = RegionEncoder.decodeChar(reader.readByte(-286797404), -516275364);
		} else if (5 == id) {
			this.intValue = reader.readInt((byte) 41) * -2031765677;
		}
	}
	
	PropertyReader() {
		try {
			this.intValue = 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "id.<init>(" + ')');
		}
	}
	
	/**
	 * Pops a string into tile.text and marks the entity seen only when the text changes. Then, if
	 * the scaled idKey is -1 and the group is not read-only, it sends a widget command for the
	 * tile's idHash. tickLimit must not be -450018873.
	 */
	static final void applyScriptName(ObjectDefinition tile, TileGroup tileGroup, ScriptState state, int tickLimit) {
		try {
			String name = (String) state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241];
			if (!name.equals(tile.text)) {
				if (tickLimit == -450018873) {
					while (true) {
					}
				}

				tile.text = name;
				ClientState.markEntitySeen(tile, 16342619);
			}
			
			if (-1 == -1252490165 * tile.idKey) {
				if (tickLimit == -450018873)
					return;

				if (!tileGroup.readOnly) {
					SceneLoader2.sendWidgetCommand(1933656117 * tile.idHash, (byte) 12);
				}
			}
			
		} catch (RuntimeException v) {
			throw ExceptionWrapper.wrapException(v, "id.ep(" + ')');
		}
	}
	
	/**
	 * Tries two selection setups in turn and stops at the first that selectEntity accepts.
	 * Standard mode tries the ArrayCache setup first, and any other mode tries the WaveformEffect
	 * setup first.
	 */
	static final void handleWidgetClick(int x, int y, int clickType) {
		try{
			if (client.domainInfo != LoadMode.standard) {
				if (SceneEntity.selectEntity(x, y, false, WaveformEffect.setupSettings(x, y, 1, 1, 2144136236), 1586601260)) {
					return;
				}
	
				SceneEntity.selectEntity(x, y, false, ArrayCache.configure(x, y, 1, 1, 0, -1309383092), 1586601260);
			} else {
				if (SceneEntity.selectEntity(x, y, false, ArrayCache.configure(x, y, 1, 1, 0, -1309383092), 1586601260)) {
					return;
				}
	
				SceneEntity.selectEntity(x, y, false, WaveformEffect.setupSettings(x, y, 1, 1, 2129712676), 1586601260);
			}
		}catch (RuntimeException v){
			throw ExceptionWrapper.wrapException(v, "id.jx(" + ')');
		}
	}


	
	static void setSoundSource(AudioSource storage, byte b) {
		try {
			SoundSettings.source = storage;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "id.t(" + ')');
		}
	}
	
	
}
