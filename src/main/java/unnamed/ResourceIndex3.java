/*
 * Loads and checks a signed index, then hands out per-index CacheGroup objects built from it,
 * along with a few static script-stack and character helpers. The constructor and the load methods
 * request an index entry from the EngineBase. Once the entry is no longer pending, its bytes are
 * parsed into a count and a signature, and the signature is checked against a digest of the data.
 * Only after that check passes are buffer and groups set. The group accessors need buffer to be
 * set, and they cache each CacheGroup in groups, which the release methods walk in two passes.
 */
package unnamed;

import java.math.BigInteger;

public class ResourceIndex3 {
	/**
	 * Provides checkLimit and createEntry, and is handed to every CacheGroup built here.
	 */
	EngineBase source;
	/**
	 * Null until a load method verifies the index, and a non-null value is how every later call
	 * knows the index is ready. The group accessors move its position to read each group's record.
	 */
	Buffer buffer;
	IntMath keys;
	/**
	 * Used with exponent to transform the signature by modPow, but only when both are non-null.
	 * Otherwise the raw signature bytes are compared directly.
	 */
	BigInteger modulus;
	/**
	 * Stays null when checkLimit refused the request, and a load method retries creating it on
	 * each call until checkLimit allows it.
	 */
	ArrayByteSource indexEntry;
	BigInteger exponent;
	/**
	 * Sized to the count read from the index, and filled lazily, so a slot stays null until that
	 * group is first requested.
	 */
	CacheGroup[] groups;

	public ResourceIndex3(EngineBase source, IntMath keys, BigInteger exponent, BigInteger modulus) {
		try {
			this.source = source;
			this.keys = keys;
			this.exponent = exponent;
			this.modulus = modulus;
			// The entry is only requested when checkLimit returns false, so a refused request
			// leaves indexEntry null for the load methods to retry later.
			if (!this.source.checkLimit(-1527256245)) {
				this.indexEntry = this.source.createEntry(255, 255, (byte) 0, true, (byte) 65);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kb.<init>(" + ')');
		}
	}

	/**
	 * Returns true once the index is verified and false while it cannot be read yet, so callers
	 * poll it until it succeeds. A signature or digest mismatch throws instead of returning false.
	 */
	public boolean load(int guard) {
		try {
			if (this.buffer != null) {
				if (guard == -99686412) {
					throw new IllegalStateException();
				}

				return true;
			} else {
				// No entry was created earlier, so creation is attempted again here under the same
				// checkLimit rule as the constructor.
				if (this.indexEntry == null) {
					if (guard == -99686412) {
						throw new IllegalStateException();
					}

					if (this.source.checkLimit(-1510511135)) {
						if (guard == -99686412) {
							while (true) {
							}
						}

						return false;
					}

					this.indexEntry = this.source.createEntry(255, 255, (byte) 0, true, (byte) 48);
				}

				// Reading a pending entry would parse incomplete bytes, so the method reports "not
				// ready" and leaves state untouched.
				if (this.indexEntry.pending) {
					if (guard == -99686412) {
						throw new IllegalStateException();
					}

					return false;
				} else {
					Buffer indexBuffer = new Buffer(this.indexEntry.readBytesLimited(858630954));
					indexBuffer.position = 1321859383;
					// The count is the number of group records, and the position is advanced past
					// all of them so that every remaining byte forms the signature.
					int count = indexBuffer.readCount((short) 4863);
					indexBuffer.position += 995912472 * count;
					byte[] signature = new byte[indexBuffer.data.length - indexBuffer.position * 1993162403];
					indexBuffer.readBytes(signature, 0, signature.length, -2131768638);
					byte[] decrypted;
					if (null != this.exponent) {
						if (guard == -99686412) {
							throw new IllegalStateException();
						}

						if (null != this.modulus) {
							// new BigInteger treats the signature as a signed two's-complement
							// number. toByteArray may add or drop a leading byte, so the result's
							// length is checked next.
							decrypted = (new BigInteger(signature)).modPow(this.exponent, this.modulus).toByteArray();
						} else {
							decrypted = signature;
						}
					} else {
						decrypted = signature;
					}

					// A valid result is exactly 65 bytes. Byte 0 is skipped, and bytes 1 to 64
					// must equal the 64-byte digest.
					if (decrypted.length != 65) {
						if (guard == -99686412) {
							while (true) {
							}
						}

						throw new RuntimeException();
					} else {
						// The decrypted signature must match the digest of the index data
						byte[] digest = TooltipRenderer.computeDigest(indexBuffer.data, 5, indexBuffer.position
								* 1993162403 - signature.length - 5, 540886452);

						for (int i = 0; i < 64; ++i) {
							if (guard == -99686412) {
								while (true) {
								}
							}

							if (digest[i] != decrypted[1 + i]) {
								throw new RuntimeException();
							}
						}

						// Both fields are assigned only after verification passes, so any failure
						// above leaves buffer null and a later call re-parses the same entry.
						this.groups = new CacheGroup[count];
						this.buffer = indexBuffer;
						return true;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kb.h(" + ')');
		}
	}

	/**
	 * Delegates to loadGroup with flag set to true, ignoring its own guard argument.
	 */
	public CacheGroup getGroup(int index, SectorFile primaryFile, SectorFile secondaryFile, int guard) {
		try {
			return this.loadGroup(index, primaryFile, secondaryFile, true, (byte) 44);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kb.e(" + ')');
		}
	}

	/**
	 * Returns the cached group for index, or builds one from that index's record: a crc int, a
	 * version int, then a 64-byte digest. For example, with a count of 3, indexes 0 to 2 are
	 * accepted, while 3 or -1 reach the RuntimeException at the end.
	 */
	CacheGroup loadGroup(int index, SectorFile primaryFile, SectorFile secondaryFile, boolean flag, byte guard) {
		try {
			if (null == this.buffer) {
				if (guard == 56) {
					throw new IllegalStateException();
				} else {
					throw new RuntimeException();
				}
			} else if (index >= 0) {
				if (guard == 56) {
					throw new IllegalStateException();
				} else if (index < this.groups.length) {
					if (null != this.groups[index]) {
						return this.groups[index];
					} else {
						// The position is derived from index alone, so each index maps to its own
						// fixed record in the verified buffer.
						this.buffer.position = index * 995912472 - 990749118;
						int crc = this.buffer.readInt(2013867576);
						int version = this.buffer.readInt(2144648906);
						byte[] digest = new byte[64];
						this.buffer.readBytes(digest, 0, 64, -1360870590);
						CacheGroup group = new CacheGroup(index, primaryFile, secondaryFile,
								this.source, this.keys, crc, digest, version, flag);
						// Caching here means later calls return this same instance and the record
						// is read only once.
						this.groups[index] = group;
						return group;
					}
				} else if (guard == 56) {
					throw new IllegalStateException();
				}
			}

			throw new RuntimeException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kb.r(" + ')');
		}
	}

	/**
	 * Does the same as loadGroup, but passes the caller's flag through and has no guard argument.
	 */
	CacheGroup openGroup(int index, SectorFile primaryFile, SectorFile secondaryFile, boolean flag) {
		if (null == this.buffer) {
			throw new RuntimeException();
		} else if (index >= 0 && index < this.groups.length) {
			if (null != this.groups[index]) {
				return this.groups[index];
			} else {
				this.buffer.position = index * 995912472 - 990749118;
				int crc = this.buffer.readInt(1997321141);
				int version = this.buffer.readInt(2022951242);
				byte[] digest = new byte[64];
				this.buffer.readBytes(digest, 0, 64, -1604567812);
				CacheGroup group = new CacheGroup(index, primaryFile, secondaryFile, this.source,
						this.keys, crc, digest, version, flag);
				this.groups[index] = group;
				return group;
			}
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Performs the same poll-and-verify sequence as load, returning false until the entry is
	 * available, and throwing on a bad signature.
	 */
	public boolean initialize() {
		if (this.buffer != null) {
			return true;
		} else {
			if (this.indexEntry == null) {
				if (this.source.checkLimit(-1638961204)) {
					return false;
				}

				this.indexEntry = this.source.createEntry(255, 255, (byte) 0,
						true, (byte) 26);
			}

			if (this.indexEntry.pending) {
				return false;
			} else {
				Buffer indexBuffer = new Buffer(this.indexEntry.readBytesLimited(1386451397));
				indexBuffer.position = 1321859383;
				int count = indexBuffer.readCount((short) 25673);
				indexBuffer.position += 995912472 * count;
				byte[] signature = new byte[indexBuffer.data.length - indexBuffer.position * 1993162403];
				indexBuffer.readBytes(signature, 0, signature.length, -1475302135);
				byte[] decrypted;
				if (null != this.exponent && null != this.modulus) {
					decrypted = (new BigInteger(signature)).modPow(this.exponent, this.modulus)
							.toByteArray();
				} else {
					decrypted = signature;
				}

				if (decrypted.length != 65) {
					throw new RuntimeException();
				} else {
					byte[] digest = TooltipRenderer.computeDigest(indexBuffer.data, 5, indexBuffer.position
							* 1993162403 - signature.length - 5, -939171960);

					for (int i = 0; i < 64; ++i) {
						if (digest[i] != decrypted[1 + i]) {
							throw new RuntimeException();
						}
					}

					this.groups = new CacheGroup[count];
					this.buffer = indexBuffer;
					return true;
				}
			}
		}
	}

	/**
	 * Repeats the sequence in initialize with a different createEntry argument.
	 */
	public boolean prepare() {
		if (null != this.buffer) {
			return true;
		} else {
			if (this.indexEntry == null) {
				if (this.source.checkLimit(-1733078914)) {
					return false;
				}

				this.indexEntry = this.source.createEntry(255, 255, (byte) 0,
						true, (byte) 72);
			}

			if (this.indexEntry.pending) {
				return false;
			} else {
				Buffer indexBuffer = new Buffer(this.indexEntry.readBytesLimited(1924785639));
				indexBuffer.position = 1321859383;
				int count = indexBuffer.readCount((short) 15849);
				indexBuffer.position += count * 995912472;
				byte[] signature = new byte[indexBuffer.data.length - 1993162403 * indexBuffer.position];
				indexBuffer.readBytes(signature, 0, signature.length, -1919172555);
				byte[] decrypted;
				if (null != this.exponent && null != this.modulus) {
					decrypted = (new BigInteger(signature)).modPow(this.exponent, this.modulus)
							.toByteArray();
				} else {
					decrypted = signature;
				}

				if (decrypted.length != 65) {
					throw new RuntimeException();
				} else {
					byte[] digest = TooltipRenderer.computeDigest(indexBuffer.data, 5, 1993162403 * indexBuffer.position
							- signature.length - 5, -1432111688);

					for (int i = 0; i < 64; ++i) {
						if (digest[i] != decrypted[i + 1]) {
							throw new RuntimeException();
						}
					}

					this.groups = new CacheGroup[count];
					this.buffer = indexBuffer;
					return true;
				}
			}
		}
	}

	/**
	 * Every non-null group is detached before any group is released. An index that was never
	 * loaded leaves groups null, making this a no-op.
	 */
	public void refreshAll() {
		if (this.groups == null) {
			;
		} else {
			for (int i = 0; i < this.groups.length; i++) {
				if (this.groups[i] != null) {
					this.groups[i].detach(1592104657);
				}
			}

			for (int i = 0; i < this.groups.length; i++) {
				if (null != this.groups[i]) {
					this.groups[i].release(1025565023);
				}
			}

		}
	}

	/**
	 * Does the same detach-then-release passes as refreshAll.
	 */
	public void discardAll() {
		if (this.groups == null) {
			;
		} else {
			for (int i = 0; i < this.groups.length; i++) {
				if (this.groups[i] != null) {
					this.groups[i].detach(1611075817);
				}
			}

			for (int i = 0; i < this.groups.length; i++) {
				if (null != this.groups[i]) {
					this.groups[i].release(438276035);
				}
			}

		}
	}

	/**
	 * Shortcut for loadGroup with flag true.
	 */
	public CacheGroup fetchGroup(int index, SectorFile primaryFile, SectorFile secondaryFile) {
		return this.loadGroup(index, primaryFile, secondaryFile, true, (byte) -8);
	}

	/**
	 * Follows the same two-pass detach-then-release pattern as refreshAll.
	 */
	public void releaseGroups(int guard) {
		try {
			if (this.groups == null) {
				if (guard >= 65280) {
					while (true) {
					}
				}
			} else {
				for (int i = 0; i < this.groups.length; ++i) {
					if (guard >= 65280) {
						throw new IllegalStateException();
					}

					if (this.groups[i] != null) {
						this.groups[i].detach(854157748);
					}
				}

				for (int i = 0; i < this.groups.length; ++i) {
					if (guard >= 65280) {
						throw new IllegalStateException();
					}

					if (null != this.groups[i]) {
						if (guard >= 65280) {
							while (true) {
							}
						}

						this.groups[i].release(1899937395);
					}
				}

			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kb.o(" + ')');
		}
	}

	/**
	 * Pushes the index of the first ArrayDefs entry whose scaled width and height equal the scaled
	 * ClientBase.currentId and ActionHandler.flagCounter, or -1. When DebugFlags.enabled is false,
	 * the scan is skipped and -1 is pushed.
	 */
	static final void findMatchingSlot(ScriptState state, byte guard) {
		try {
			int targetId = -1908643629 * ClientBase.currentId;
			int targetFlag = 1306571493 * ActionHandler.flagCounter;
			int slot = -1;
			if (DebugFlags.enabled) {
				if (guard != 2) {
					return;
				} else {
					ClippedRasterizer[] entries = ArrayDefs
							.getAll(276024727);

					for (int i = 0; i < entries.length; ++i) {
						if (guard != 2) {
							while (true) {
							}
						}

						ClippedRasterizer entry = entries[i];
						if (entry.width * 1800097823 == targetId) {
							if (guard != 2) {
								while (true) {
								}
							}

							if (targetFlag == 1129882145 * entry.height) {
								if (guard != 2) {
									while (true) {
									}
								}

								slot = i;
								// Breaking here keeps the first match, so with duplicate matches
								// at 2 and 5 the result is 2.
								break;
							}
						}
					}
				}
			}

			// The stack pointer is updated before the write, so the slot lands at the position
			// computed from the adjusted pointer.
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = slot;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kb.afy(" + ')');
		}
	}

	static final void invokeCallback(ScriptState state, byte guard) {
		try {
			// The state and guard arguments go unused, and the method only sets the global redraw
			// flag.
			client.redrawAll = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kb.ahh(" + ')');
		}
	}

	/**
	 * Returns true for a non-breaking space, a space, an underscore or a hyphen, and false for any
	 * other character.
	 */
	static final boolean isSeparator(char c, byte guard) {
		try {
			if ('\u00a0' != c) {
				if (guard >= 1) {
					while (true) {
					}
				}

				if (c != ' ' && '_' != c && '-' != c) {
					return false;
				}
			}

			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kb.r(" + ')');
		}
	}

	static final void setStringField(ObjectDefinition definition, TileGroup tileGroup,
			ScriptState state, int guard) {
		try {
			// Takes the string at the adjusted object-stack pointer, which shrinks the stack by
			// one string.
			String text = (String) state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241];
			// When popIntArray returns non-null, the last character of the text is dropped before
			// the args are built. An empty text would make substring throw, and that exception is
			// wrapped below.
			if (ArchiveManager.popIntArray(text, state, -562578675) != null) {
				if (guard != 1529498131) {
					throw new IllegalStateException();
				}

				text = text.substring(0, text.length() - 1);
			}

			// hasHandlers is set only after buildScriptArgs returns, so a failure there leaves the
			// flag unchanged.
			definition.scriptArgs = Archive.buildScriptArgs(text, state, -609531810);
			definition.hasHandlers = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "kb.le(" + ')');
		}
	}
}
