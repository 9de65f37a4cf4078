/*
 * Definition record holding a model id, a size, an animation, a contrast and two flags, loaded
 * from an Archive by id and kept in defaultCache. lookup and lookupAlt check that table first.
 * Otherwise they read the raw file, decode it with readLoop into a fresh instance and store it
 * under the id. readLoop and readValues read unsigned-short opcodes until 0 and pass each one to
 * readValue, which fills the field for that opcode. cache stays null until setCache is called, so
 * setCache must come before the first uncached lookup.
 */
package unnamed;

public class ObjectDefinition3 {
	public int sizeX;
	static Archive cache;
	public int sizeY;
	public int modelId;
	public int animationId;
	public int contrast;
	public boolean solid;
	public boolean interactive;

	/**
	 * These are the values an instance keeps when no data is found or an opcode never appears. The
	 * fields hold scaled numbers, not plain ones.
	 */
	ObjectDefinition3() {
		try {
			this.modelId = 1367856207;
			this.sizeY = 1494160448;
			this.sizeX = 1147984064;
			this.animationId = 102311022;
			this.contrast = 1196021109;
			this.solid = false;
			this.interactive = false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("hn.<init>(").append(')').toString());
		}
	}

	/**
	 * An opcode other than 1 to 7 matches no branch and reads nothing from the buffer.
	 */
	void readValue(Buffer buffer, int opcode, int dummy2, byte i) {
		try {
			if (opcode == 1) {
				// Opcode 1 reads a short as the model id. A value that reads back as 65535 is
				// reset to the constructor's default.
				modelId = buffer.readShort((byte) 39) * -1367856207;
				if (-1277084335 * modelId == 65535) {
					if (i == 32) {
						return;
					}
					modelId = 1367856207;
				}
			} else if (opcode == 2) {
				if (i == 32) {
					return;
				}
				// Opcode 2 stores each short plus one, so a raw 0 becomes a size of 1. sizeY is
				// read before sizeX.
				sizeY = (buffer.readShort((byte) -17) + 1) * 761543761;
				sizeX = (buffer.readShort((byte) -32) + 1) * -586042525;
			} else if (3 == opcode) {
				// Opcode 3's payload is skipped without being stored.
				buffer.skip(888260131);
			} else if (opcode == 4) {
				if (i == 32) {
					return;
				}
				animationId = buffer.readUnsignedShort((short) 1801) * 51155511;
			} else if (opcode == 5) {
				if (i == 32) {
					return;
				}
				contrast = buffer.readUnsignedShort((short) 13406) * 1196021109;
			} else if (6 == opcode) {
				if (i == 32) {
					throw new IllegalStateException();
				}
				solid = true;
			} else if (opcode == 7) {
				if (i == 32) {
					return;
				}
				interactive = true;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("hn.o(").append(')').toString());
		}
	}

	public static void setCache(Archive a) {
		cache = a;
	}

	static HashTable defaultCache = new HashTable(64);

	static final int NONE_ID = 0;
	/**
	 * Opcode 0 ends the definition. Both branches return, whatever the last argument is.
	 */
	void readLoop(Buffer buffer, int id, int dummy) {
		try {
			while (true) {
				final int opcode = buffer.readUnsignedShort((short) 18790);
				if (opcode == NONE_ID) {
					if (dummy == -453024353) {
						return;
					}
					return;
				}

				readValue(buffer, opcode, id, (byte) 44);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("hn.r(").append(')').toString());
		}
	}

	/**
	 * Because the decoded instance is cached, every caller asking for the same id shares one
	 * object.
	 */
	public static ObjectDefinition3 lookup(int id) {
		ObjectDefinition3 object = (ObjectDefinition3) defaultCache.getByKey(id);
		if (object != null) {
			return object;
		}

		byte[] data = cache.readFileRaw(0, id, (short) -2032);
		object = new ObjectDefinition3();
		if (data != null) {
			object.readLoop(new Buffer(data), id, 940408818);
		}

		// The instance is stored even when readFileRaw returned null, so later lookups of a
		// missing id get the defaults without reading the archive again.
		defaultCache.put(object, id);
		return object;
	}

	/**
	 * Follows the same steps as lookup and shares defaultCache with it; only the constants passed
	 * to readFileRaw and readLoop differ.
	 */
	public static ObjectDefinition3 lookupAlt(int id) {
		ObjectDefinition3 object = (ObjectDefinition3) defaultCache.getByKey(id);
		if (object != null) {
			return object;
		}

		byte[] data = cache.readFileRaw(0, id, (short) 7348);
		object = new ObjectDefinition3();
		if (data != null) {
			object.readLoop(new Buffer(data), id, -476785551);
		}

		defaultCache.put(object, id);
		return object;
	}

	/**
	 * Runs the same loop as readLoop, stopping on opcode 0, but does not wrap failures.
	 */
	void readValues(final Buffer buffer, final int dummy1) {
		while (true) {
			final int opcode = buffer.readUnsignedShort((short) 17185);
			if (opcode == 0) {
				return;
			}

			readValue(buffer, opcode, dummy1, (byte) -88);
		}
	}

	/**
	 * Handles the same opcodes 1 to 7 as readValue, with the opcode named id and no exception
	 * wrapping.
	 */
	void readValueAlt(final Buffer buffer, final int id, final int dummy2) {
		if (id == 1) {
			modelId = buffer.readShort((byte) 6) * -1367856207;
			if (-1277084335 * modelId == 65535) {
				modelId = 1367856207;
			}
		} else if (id == 2) {
			sizeY = (buffer.readShort((byte) -38) + 1) * 761543761;
			sizeX = (buffer.readShort((byte) 22) + 1) * -586042525;
		} else if (3 == id) {
			buffer.skip(-13584731);
		} else if (id == 4) {
			animationId = buffer.readUnsignedShort((short) 10846) * 51155511;
		} else if (id == 5) {
			contrast = buffer.readUnsignedShort((short) 14226) * 1196021109;
		} else if (6 == id) {
			solid = true;
		} else if (id == 7) {
			interactive = true;
		}
	}

	/**
	 * Picks a value by priority. First comes the locator's primary override if it is not -1. Next
	 * comes the value of the host tile named by the secondary override, but only when that entry
	 * is not loaded. Otherwise it returns the fallback. For example, primary -1 and secondary 5
	 * with a loaded entry returns the fallback.
	 */
	static final int resolveValue(RenderContext context, WindowLocator locator, int dummy) {
		try {
			if (-1 != 787015573 * locator.primaryOverride) {
				if (dummy <= -1661581378) {
					throw new IllegalStateException();
				}
				return 787015573 * locator.primaryOverride;
			} else if (-1 != locator.secondaryOverride * 1135832313) {
				if (dummy <= -1661581378) {
					throw new IllegalStateException();
				}
				SpriteEntry entry = context.host.getTileAt(1135832313 * locator.secondaryOverride, -314483919);
				if (!entry.loaded) {
					if (dummy <= -1661581378) {
						while (true) {
						}
					}
					return entry.value;
				}
			}
			return 1479935805 * locator.fallbackValue;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("hn.y(").append(')').toString());
		}
	}

	/**
	 * Walks the dynamic list using first and next. It returns true at the first request whose type
	 * passes MonotonicClock.isSpecialOpcode and whose packedKey equals keyIn, which is widened to
	 * long for the comparison. An empty list returns false.
	 */
	static public boolean isCachedEntry(int keyIn, int dummyIn) {
		try {
			for (PacketRequest request = (PacketRequest) ClientState2.dynamic.first(
					(byte) 1); null != request; request = (PacketRequest) ClientState2.dynamic.next((byte) 35)) {
				if (dummyIn != -436637566) {
					throw new IllegalStateException();
				}
				if (MonotonicClock.isSpecialOpcode(798691253 * request.type, 1162166165) && keyIn == 1336894880635477463L * request.packedKey) {
					if (dummyIn != -436637566) {
						throw new IllegalStateException();
					}
					return true;
				}
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("hn.l(").append(')').toString());
		}
	}

	/**
	 * Takes one int as an index and pushes that clan entry's name. It pushes an empty string
	 * instead when loginMessage is null or the index is not below the scaled member count.
	 */
	static final void pushNameAt(ScriptState rs, int idIn) {
		try {
			final int id = rs.intStack[(rs.intStackPointer -= -1190957963) * -1511128099];
			if (client.loginMessage != null && id < ClanMemberCount.value * -1572113741) {
				rs.stringStack[(rs.objectStackPointer += 1086428985) * 745023241 - 1] = ClanMembers.entries[id].name;
			} else {
				rs.stringStack[(rs.objectStackPointer += 1086428985) * 745023241 - 1] = "";
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("hn.xh(").append(')').toString());
		}
	}

	/**
	 * Takes one int and stores it as dragRange only if it equals TYPE_B, SECONDARY_ID or TYPE_A as
	 * read here. Any other value leaves the object unchanged.
	 */
	static final void applyTarget(ObjectDefinition object, TileGroup group, ScriptState rs, short dummy) {
		try {
			final int value = rs.intStack[(rs.intStackPointer -= -1190957963) * -1511128099];
			if (ObjectDefinition.TYPE_B * 911398787 != value) {
				if (dummy != 255) {
					return;
				}
				if (value != 369588475 * ObjectDefinition.SECONDARY_ID) {
					if (dummy != 255) {
						while (true) {
						}
					}
					if (value != 1947628097 * ObjectDefinition.TYPE_A) {
						if (dummy != 255) {
							while (true) {
							}
						}
						return;
					}
				}
			}
			object.dragRange = -428856435 * value;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("hn.ic(").append(')').toString());
		}
	}

	/**
	 * Reads four consecutive stack slots: the model id, the model frame, a flag that picks one of
	 * two modelType values when it equals 1, and the showPlayerModel flag.
	 */
	static final void applyTimedState(
			ObjectDefinition object, TileGroup group, ScriptState rs, int dummy1) {
		try {
			rs.intStackPointer -= -468864556;
			object.modelId = rs.intStack[rs.intStackPointer * -1511128099] * -2110459179;
			object.modelFrame = -1938502663 * rs.intStack[-1511128099 * rs.intStackPointer + 1];
			if (1 == rs.intStack[-1511128099 * rs.intStackPointer + 2]) {
				if (dummy1 <= 446946266) {
					while (true) {
					}
				}
				object.modelType = 812432621;
			} else {
				object.modelType = -1186712024;
			}
			// Only 1 sets showPlayerModel; any other value clears it.
			if (1 == rs.intStack[3 + rs.intStackPointer * -1511128099]) {
				object.showPlayerModel = true;
			} else {
				object.showPlayerModel = false;
			}
			// Only after the fields are set, an object whose idKey reads as -1 in a writable group
			// has its idHash passed to Definition.openInterface.
			if (object.idKey * -1252490165 == -1) {
				if (dummy1 <= 446946266) {
					return;
				}
				if (!group.readOnly) {
					if (dummy1 <= 446946266) {
						throw new IllegalStateException();
					}
					Definition.openInterface(object.idHash * 1933656117, -134102267);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("hn.iy(").append(')').toString());
		}
	}

	/**
	 * Writes 1 or 0, depending on whether the shared network reports itself available, into the
	 * slot below the adjusted int stack pointer.
	 */
	static final void pushBooleanState(
			ScriptState rs, int dummy1) {
		try {
			rs.intStack[(rs.intStackPointer -= 1190957963) * -1511128099 - 1] = (ClientState3.sharedState.network.isAvailable(-787652349)) ? 1 : 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("hn.aow(").append(')').toString());
		}
	}
}
