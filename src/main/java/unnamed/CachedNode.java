/*
 * Builds pooled nodes that each carry a type, a length and a byte buffer, and supplies static
 * helpers for a script stack, UTF-8 decoding and a shared texture spec. Nodes leave the static
 * pool array through the pop methods, or are created when it is empty, and go back through the
 * release and push methods. The fromSource family sizes the buffer from the type's length, binds
 * the cipher and writes the type id as the first byte. The new methods give a typeless node with a
 * large buffer. poolSize is stored scaled and every read multiplies it back, so any new access
 * must use the same pair of constants.
 */
package unnamed;

public class CachedNode extends AudioSource {

	/**
	 * Unlinks the node from its list, as unlinkChecked.
	 */
	public void unlinkNode(int guard) {
		this.unlinkChecked(guard);
	}

	int length;
	/**
	 * Holds up to 300 returned nodes; returns beyond that capacity are dropped and left to the
	 * garbage collector.
	 */
	static CachedNode[] pool = new CachedNode[300];
	public ByteBuffer3 data;
	public int state;
	ObjectTypeTable type;
	static int poolSize = 0;

	/**
	 * Returns this node to the pool only while the scaled count is below capacity; the slot
	 * written is the one just under the updated count, so pushes and pops stay symmetric.
	 */
	public void releaseToPool() {
		if (poolSize * 148436055 < pool.length) {
			pool[(poolSize += 857814887) * 148436055 - 1] = this;
		}
	}

	public void freeToPool() {
		if (poolSize * 148436055 < pool.length) {
			pool[(poolSize += 857814887) * 148436055 - 1] = this;
		}
	}

	/**
	 * With an empty pool a fresh node is built, so callers always get a node; the count is lowered
	 * before indexing, which returns the most recently pushed entry.
	 */
	static CachedNode popPooled() {
		if (poolSize * 148436055 == 0) {
			return new CachedNode();
		} else {
			return pool[(poolSize -= 857814887) * 148436055];
		}
	}

	/**
	 * Gives a node with no type and length 0 but a 5000-byte buffer, for contents whose size is
	 * not fixed in advance.
	 */
	public static CachedNode newEmpty() {
		CachedNode node = MiscUtil3.borrowPooledNode(920027315);
		node.type = null;
		node.length = 0;
		node.data = new ByteBuffer3(5000);
		return node;
	}

	public static CachedNode newBlank() {
		CachedNode node = MiscUtil3.borrowPooledNode(920027315);
		node.type = null;
		node.length = 0;
		node.data = new ByteBuffer3(5000);
		return node;
	}

	/**
	 * Picks a buffer bucket from the decoded length: -1 and over-98 lengths get 260 bytes and -2
	 * gets 10000. Lengths up to 18 get 20 and up to 98 get 100, so each fixed bucket is at least
	 * the length plus two. For example, a length of 18 gets 20 bytes and a length of 19 gets 100.
	 */
	public static CachedNode fromSource(ObjectTypeTable type, IsaacRandom cipher) {
		CachedNode node = MiscUtil3.borrowPooledNode(920027315);
		node.type = type;
		node.length = type.size * -312367831;
		if (-388998435 * node.length == -1) {
			node.data = new ByteBuffer3(260);
		} else if (-388998435 * node.length == -2) {
			node.data = new ByteBuffer3(10000);
		} else if (node.length * -388998435 <= 18) {
			node.data = new ByteBuffer3(20);
		} else if (node.length * -388998435 <= 98) {
			node.data = new ByteBuffer3(100);
		} else {
			node.data = new ByteBuffer3(260);
		}

		// The cipher is bound before the type id byte is written, so every byte of this node goes
		// out after binding.
		node.data.bindSourceChecked(cipher, 2064232263);
		node.data.writeByte(1241327493 * node.type.id, -716517567);
		// The state is reset because pooled nodes may still hold the value from their last use.
		node.state = 0;
		return node;

	}

	static CachedNode pollFromPool() {
		if (poolSize * 148436055 == 0) {
			return new CachedNode();
		} else {
			return pool[(poolSize -= 857814887) * 148436055];
		}
	}

	/**
	 * Same bucket choice, binding and id write as fromSource.
	 */
	public static CachedNode fromSourceWith(ObjectTypeTable type, IsaacRandom cipher) {
		CachedNode node = MiscUtil3.borrowPooledNode(920027315);
		node.type = type;
		node.length = type.size * -312367831;
		if (-388998435 * node.length == -1) {
			node.data = new ByteBuffer3(260);
		} else if (-388998435 * node.length == -2) {
			node.data = new ByteBuffer3(10000);
		} else if (node.length * -388998435 <= 18) {
			node.data = new ByteBuffer3(20);
		} else if (node.length * -388998435 <= 98) {
			node.data = new ByteBuffer3(100);
		} else {
			node.data = new ByteBuffer3(260);
		}

		node.data.bindSourceChecked(cipher, 361673893);
		node.data.writeByte(1241327493 * node.type.id, -1800734028);
		node.state = 0;
		return node;
	}

	public static CachedNode newDefault() {
		CachedNode node = MiscUtil3.borrowPooledNode(920027315);
		node.type = null;
		node.length = 0;
		node.data = new ByteBuffer3(5000);
		return node;
	}

	/**
	 * Same bucket choice, binding and id write as fromSource.
	 */
	public static CachedNode fromSourceSized(ObjectTypeTable type, IsaacRandom cipher) {
		CachedNode node = MiscUtil3.borrowPooledNode(920027315);
		node.type = type;
		node.length = type.size * -312367831;
		if (-388998435 * node.length == -1) {
			node.data = new ByteBuffer3(260);
		} else if (-388998435 * node.length == -2) {
			node.data = new ByteBuffer3(10000);
		} else if (node.length * -388998435 <= 18) {
			node.data = new ByteBuffer3(20);
		} else if (node.length * -388998435 <= 98) {
			node.data = new ByteBuffer3(100);
		} else {
			node.data = new ByteBuffer3(260);
		}

		node.data.bindSourceChecked(cipher, 1235980513);
		node.data.writeByte(1241327493 * node.type.id, -1709937917);
		node.state = 0;
		return node;
	}

	public static CachedNode newPlain() {
		CachedNode node = MiscUtil3.borrowPooledNode(920027315);
		node.type = null;
		node.length = 0;
		node.data = new ByteBuffer3(5000);
		return node;
	}

	/**
	 * The constructor takes no arguments and leaves every field at its default, so the factories
	 * set type, length and data themselves.
	 */
	CachedNode() {
		try {

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "abk.<init>(" + ')');
		}
	}

	public void pushToPool() {
		if (poolSize * 148436055 < pool.length) {
			pool[(poolSize += 857814887) * 148436055 - 1] = this;
		}
	}

	public void pushToPoolChecked(int guard) {
		try {
			if (poolSize * 148436055 < pool.length) {
				pool[(poolSize += 857814887) * 148436055 - 1] = this;
			} else if (guard != 246680765) {
				// integrity guard: a wrong key hangs the caller
				while (true) {
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "abk.o(" + ')');
		}
	}

	static CachedNode takeFromPool() {
		if (poolSize * 148436055 == 0) {
			return new CachedNode();
		} else {
			return pool[(poolSize -= 857814887) * 148436055];
		}
	}

	/**
	 * Pushes the parentId of the current frame's entry onto the int stack; the secondary layer is
	 * used when useSecondaryLayer is set, and the primary layer otherwise.
	 */
	static final void pushVarValue(ScriptState state, int guard) {
		try {
			if (state.useSecondaryLayer && guard == 729469652) {
				while (true) {
				}
			}
			ScriptFrame frame = state.useSecondaryLayer ? state.secondaryLayer : state.primaryLayer;
			ObjectDefinition entry = frame.entry;
			// The stack pointer is adjusted first and the value lands in the slot just below the
			// new pointer.
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = entry.parentId * 1613005089;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "abk.pj(" + ')');
		}
	}

	/**
	 * Counts UTF-16 units plus two, so "abc" gives 5; a null string surfaces as a wrapped
	 * exception.
	 */
	public static int stringSize(String string, int guard) {
		try {
			return string.length() + 2;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "abk.m(" + ')');
		}
	}

	/**
	 * Decodes each lead byte with its continuation bytes into one char, so the char array never
	 * needs more than length slots. A malformed, overlong or NUL sequence becomes U+FFFD and
	 * consumes only its lead byte. A valid four-byte sequence is consumed whole but still yields
	 * one U+FFFD.
	 */
	public static String decodeUtf8(byte[] bytes, int offset, int length, int guard) {
		try {
			char[] chars = new char[length];
			int charCount = 0;
			int index = offset;

			for (int end = length + offset; index < end;) {
				if (guard >= 1088994871) {
					throw new IllegalStateException();
				}

				int b = bytes[index++] & 255;
				int codePoint;
				if (b < 128) {
					if (guard >= 1088994871) {
						throw new IllegalStateException();
					}

					if (b == 0) {
						codePoint = '\ufffd';
					} else {
						codePoint = b;
					}
				} else if (b < 192) {
					if (guard >= 1088994871) {
						throw new IllegalStateException();
					}

					codePoint = '\ufffd';
				} else if (b < 224) {
					if (guard >= 1088994871) {
						throw new IllegalStateException();
					}

					if (index < end && (bytes[index] & 192) == 128) {
						if (guard >= 1088994871) {
							throw new IllegalStateException();
						}

						// Example: C3 A9 gives (3 << 6) | 41 = 233, which is 'é'; C0 80 decodes to
						// 0, which is below 128 and so is replaced.
						codePoint = (b & 31) << 6 | bytes[index++] & 63;
						if (codePoint < 128) {
							if (guard >= 1088994871) {
								throw new IllegalStateException();
							}

							codePoint = '\ufffd';
						}
					} else {
						codePoint = '\ufffd';
					}
				} else if (b < 240) {
					if (guard >= 1088994871) {
						throw new IllegalStateException();
					}

					// Both continuation bytes must lie before end; E2 82 AC gives 8192 + 128 + 44
					// = 8364, the euro sign.
					if (1 + index < end && (bytes[index] & 192) == 128) {
						if (guard >= 1088994871) {
							throw new IllegalStateException();
						}

						if ((bytes[1 + index] & 192) == 128) {
							if (guard >= 1088994871) {
								throw new IllegalStateException();
							}

							codePoint = (b & 15) << 12 | (bytes[index++] & 63) << 6 | bytes[index++] & 63;
							if (codePoint < 2048) {
								if (guard >= 1088994871) {
									throw new IllegalStateException();
								}

								codePoint = '\ufffd';
							}
						} else {
							codePoint = 65533;
						}
					} else {
						codePoint = '\ufffd';
					}
				} else if (b < 248) {
					if (guard >= 1088994871) {
						throw new IllegalStateException();
					}

					if (2 + index < end) {
						if (guard >= 1088994871) {
							throw new IllegalStateException();
						}

						if (128 == (bytes[index] & 192) && 128 == (bytes[1 + index] & 192)) {
							if (guard >= 1088994871) {
								throw new IllegalStateException();
							}

							if ((bytes[index + 2] & 192) == 128) {
								if (guard >= 1088994871) {
									throw new IllegalStateException();
								}

								codePoint = (b & 7) << 18 | (bytes[index++] & 63) << 12 | (bytes[index++] & 63) << 6 | bytes[index++] & 63;
								if (codePoint < 65536) {
									if (guard >= 1088994871) {
										throw new IllegalStateException();
									}

									codePoint = '\ufffd';
								} else {
									if (guard >= 1088994871) {
										throw new IllegalStateException();
									}

									// four-byte sequences do not fit in a single char
									codePoint = '\ufffd';
								}
							} else {
								codePoint = '\ufffd';
							}
						} else {
							codePoint = '\ufffd';
						}
					} else {
						codePoint = '\ufffd';
					}
				} else {
					codePoint = '\ufffd';
				}

				chars[charCount++] = (char) codePoint;
			}

			return new String(chars, 0, charCount);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "abk.r(" + ')');
		}
	}

	/**
	 * Overwrites the single shared RegionFactory.textureSpec and returns it, so each call changes
	 * what earlier callers hold. Each value is stored scaled.
	 */
	public static RecordBase configureShared(int slotIndex, int slotCount, int slotStart, int slotEnd, Viewport2 viewport, int pitch, byte guard) {
		try {
			RegionFactory.textureSpec.slotIndex = slotIndex * -444248269;
			RegionFactory.textureSpec.slotCount = slotCount * 1213710789;
			RegionFactory.textureSpec.slotStart = slotStart * 1813550695;
			RegionFactory.textureSpec.slotEnd = slotEnd * -624043093;
			RegionFactory.textureSpec.viewport = viewport;
			RegionFactory.textureSpec.index = pitch * 1255136317;
			return RegionFactory.textureSpec;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "abk.v(" + ')');
		}
	}

	/**
	 * Reads an index from widthTable and pushes the packed value at that index; a canvas that is
	 * not a SlotContext throws a ClassCastException, which is wrapped.
	 */
	static final void pushArrayElement(ScriptState state, int guard) {
		try {
			int index = state.widthTable[state.hashSeed * 105907685];
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ((SlotContext) state.canvas).buffer.getPackedValue(index, (byte) -53);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "abk.as(" + ')');
		}
	}
}
