/*
 * Keeps a static free list of nodes that wrap an AreaBlock, so nodes can be reused instead of
 * allocated. The obtain-style methods pop the head of the shared list, or allocate when it is
 * empty, and then attach the payload. The release-style methods clear the payload and push the
 * node back unless the guard on poolCount returns first. The class also holds unrelated static
 * helpers: script handlers that pop and push values on a ScriptState's int stack, a Windows-1252
 * encoder, and a benchmark that picks a render mode.
 */
package unnamed;

public class PooledNode {
	/**
	 * The AreaBlock this node carries; it is nulled on release so the pool keeps no reference to
	 * it.
	 */
	public AreaBlock payload;

	/**
	 * Link to the next node in the free list; set to null on a node that has been handed out.
	 */
	public PooledNode nextFree;

	static int poolCount = 0;

	/**
	 * Top of the free list; null means the list is empty, and the next obtain then creates a fresh
	 * node.
	 */
	static PooledNode poolHead;

	/**
	 * Pushes this node onto the list head, last in first out, so the next obtain returns it; the
	 * caller must stop using the node, because it can be handed out again. When the guard returns
	 * early, the node is simply not pooled.
	 */
	void release(int dummy) {
		try {
			if (poolCount * 4456889 >= 500)
				return;
			payload = null;
			nextFree = poolHead;
			poolHead = this;
			poolCount -= 1811041143;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "od.e(" + ')');
		}
	}

	void releaseNode() {
		if (poolCount * 4456889 >= 500)
			return;
		payload = null;
		nextFree = poolHead;
		poolHead = this;
		poolCount -= 1811041143;
	}

	/**
	 * Pops the most recently released node or allocates one, then attaches the given payload;
	 * obtainFromPool and obtainNode do the same.
	 */
	static PooledNode obtain(AreaBlock areablock) {
		PooledNode _this;
		if (null == poolHead)
			_this = new PooledNode();
		else {
			_this = poolHead;
			poolHead = poolHead.nextFree;
			// Clearing the link stops a handed-out node from still pointing into the free list.
			_this.nextFree = null;
			poolCount -= -1811041143;
		}
		_this.payload = areablock;
		return _this;
	}
	
	PooledNode() {
		try {
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "od.<init>(" + ')');
		}
	}

	static PooledNode obtainFromPool(AreaBlock areablock) {
		PooledNode _this;
		if (null == poolHead)
			_this = new PooledNode();
		else {
			_this = poolHead;
			poolHead = poolHead.nextFree;
			_this.nextFree = null;
			poolCount -= -1811041143;
		}
		_this.payload = areablock;
		return _this;
	}

	void recycle() {
		if (poolCount * 4456889 >= 500)
			return;
		payload = null;
		nextFree = poolHead;
		poolHead = this;
		poolCount -= 1811041143;
	}

	static PooledNode obtainNode(AreaBlock payload) {
		PooledNode node;
		if (null == poolHead)
			node = new PooledNode();
		else {
			node = poolHead;
			poolHead = poolHead.nextFree;
			node.nextFree = null;
			poolCount -= -1811041143;
		}
		node.payload = payload;
		return node;
	}

	static final void pushValue(ScriptState scriptstate, byte dummy) {
		try {
			// Pushes the value returned by HuffmanCodec.getZoomCode onto the script int stack.
			scriptstate.intStack[(scriptstate.intStackPointer += -1190957963) * -1511128099 - 1] = HuffmanCodec
					.getZoomCode(-96901042);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "od.aeh(" + ')');
		}
	}

	static final void switchView(ScriptState state, int mode) {
		try {
			// Pops one int; only exactly 1 counts as true, and any other value selects setting 1
			// for both banks.
			boolean sneaking = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099] == 1;
			// Both playerBank and playerBankAlt receive the same value (2 or 1), and both writes
			// happen before logout handling, the message send and the chat disable.
			ClientState3.sharedState.writeTo(ClientState3.sharedState.playerBank, sneaking ? 2 : 1, 27255746);
			WorldState2 stateA = ClientState3.sharedState;
			PlayerBank bank = ClientState3.sharedState.playerBankAlt;
			int objMode;
			if (sneaking) {
				if (mode != -399846349)
					throw new IllegalStateException();
				objMode = 2;
			} else objMode = 1;
			stateA.writeTo(bank, objMode, 1923164318);
			Tables2.handleLogout((byte) 23);
			Timer.sendMessage(-723896928);
			client.chatEnabled = false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "od.aif(" + ')');
		}
	}

	// Encodes to Windows-1252; characters without a mapping (and '\0') become '?'
	public static byte[] toCp1252Bytes(CharSequence text, byte mode) {
		try {
			int length = text.length();
			// One output byte per char, so the result length equals text.length(); each half of a
			// surrogate pair falls to the last branch and becomes its own '?'.
			byte[] temp = new byte[length];
			for (int index = 0; index < length; index++) {
				if (mode == 3) {
					throw new IllegalStateException();
				}
				char chara = text.charAt(index);
				if ((chara > '\0' && chara < '\u0080') || (chara >= '\u00a0' && chara <= '\u00ff')) {
					if (mode == 3) {
						throw new IllegalStateException();
					}
					temp[index] = (byte) chara;
				} else if (chara == '\u20ac') {
					if (mode == 3) {
						throw new IllegalStateException();
					}
					temp[index] = -128;
				} else if (chara == '\u201a') {
					if (mode == 3) {
						throw new IllegalStateException();
					}
					temp[index] = -126;
				} else if ('\u0192' == chara) {
					temp[index] = -125;
				} else if ('\u201e' == chara) {
					temp[index] = -124;
				} else if (chara == '\u2026') {
					if (mode == 3) {
						throw new IllegalStateException();
					}
					temp[index] = -123;
				} else if (chara == '\u2020') {
					if (mode == 3) {
						throw new IllegalStateException();
					}
					temp[index] = -122;
				} else if ('\u2021' == chara) {
					if (mode == 3) {
						throw new IllegalStateException();
					}
					temp[index] = -121;
				} else if (chara == '\u02c6') {
					temp[index] = -120;
				} else if (chara == '\u2030') {
					temp[index] = -119;
				} else if ('\u0160' == chara) {
					if (mode == 3) {
						throw new IllegalStateException();
					}
					temp[index] = -118;
				} else if (chara == '\u2039') {
					if (mode == 3) {
						throw new IllegalStateException();
					}
					temp[index] = -117;
				} else if (chara == '\u0152') {
					if (mode == 3) {
						throw new IllegalStateException();
					}
					temp[index] = -116;
				} else if ('\u017d' == chara) {
					if (mode == 3) {
						throw new IllegalStateException();
					}
					temp[index] = -114;
				} else if ('\u2018' == chara) {
					temp[index] = -111;
				} else if ('\u2019' == chara) {
					if (mode == 3) {
						throw new IllegalStateException();
					}
					temp[index] = -110;
				} else if (chara == '\u201c') {
					if (mode == 3) {
						throw new IllegalStateException();
					}
					temp[index] = -109;
				} else if (chara == '\u201d') {
					if (mode == 3) {
						throw new IllegalStateException();
					}
					temp[index] = -108;
				} else if ('\u2022' == chara) {
					if (mode == 3) {
						throw new IllegalStateException();
					}
					temp[index] = -107;
				} else if (chara == '\u2013') {
					if (mode == 3) {
						throw new IllegalStateException();
					}
					temp[index] = -106;
				} else if ('\u2014' == chara) {
					temp[index] = -105;
				} else if ('\u02dc' == chara) {
					if (mode == 3) {
						throw new IllegalStateException();
					}
					temp[index] = -104;
				} else if (chara == '\u2122') {
					if (mode == 3) {
						throw new IllegalStateException();
					}
					temp[index] = -103;
				} else if (chara == '\u0161') {
					if (mode == 3) {
						throw new IllegalStateException();
					}
					temp[index] = -102;
				} else if ('\u203a' == chara) {
					if (mode == 3) {
						throw new IllegalStateException();
					}
					temp[index] = -101;
				} else if (chara == '\u0153') {
					temp[index] = -100;
				} else if ('\u017e' == chara) {
					if (mode == 3) {
						throw new IllegalStateException();
					}
					temp[index] = -98;
				} else if ('\u0178' == chara) {
					temp[index] = -97;
				} else
					temp[index] = 63;
			}
			return temp;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "od.v(" + ')');
		}
	}

	static void updateState(int job, int n) {
		try {
			// The sprite cache is cleared while holding its monitor, so this code and any other
			// code that synchronises on that object cannot run at the same time.
			Pointer.instanceCount = job * -179645231;
			synchronized (ClientHelper.spriteCache) {
				ClientHelper.spriteCache.clearTable(1148925631);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "od.e(" + ')');
		}
	}

	// Benchmarks the enabled modes; modes 3 and 1 get a 10% bonus over mode 2
	public static int detectRenderQuality(int mode) {
		try {
			// Candidate modes: 2 and 1 start enabled, and mode 3 is turned on only when the OS
			// name starts with "win".
			boolean tryMode2 = true;
			boolean tryMode1 = true;
			boolean tryMode3 = false;
			// A memory size below 512 disables mode 2, except that a size of zero leaves it
			// enabled.
			if (-107972767 * ScriptOps.sharedInstance.memorySize < 512) {
				if (mode == 637502486) {
					throw new IllegalStateException();
				}
				if (-107972767 * ScriptOps.sharedInstance.memorySize != 0) {
					if (mode == 637502486) {
						throw new IllegalStateException();
					}
					tryMode2 = false;
				}
			}
			if (CacheState.osName.startsWith("win")) {
				if (mode == 637502486) {
					throw new IllegalStateException();
				}
				tryMode3 = true;
				tryMode1 = true;
			}
			// The DisplayPresets flags are checked after the OS test, so they can switch off modes
			// that the OS test turned on.
			if (DisplayPresets.forceSafeMode) {
				if (mode == 637502486) {
					throw new IllegalStateException();
				}
				tryMode2 = false;
			}
			if (DisplayPresets.skipSecondaryCheck) {
				tryMode1 = false;
			}
			if (DisplayPresets.skipWindowsCheck) {
				if (mode == 637502486) {
					throw new IllegalStateException();
				}
				tryMode3 = false;
			}
			// With no candidate left, the method returns ScriptUtil.initPlatform without running
			// any benchmark.
			if (!tryMode2 && !tryMode1 && !tryMode3) {
				if (mode == 637502486) {
					throw new IllegalStateException();
				}
				return ScriptUtil.initPlatform(16711935);
			}
			int score1 = -1;
			int score2 = -1;
			int score3 = -1;
			// A failed benchmark is swallowed and leaves its score at -1, so a mode that throws
			// simply drops out of the comparison.
			if (tryMode2) {
				try {
					score2 = ScreenMode3.benchmarkRender(2, 1000, (byte) 56);
				} catch (Exception exception) {
					/* empty */
				}
			}
			if (tryMode3) {
				try {
					score3 = ScreenMode3.benchmarkRender(3, 1000, (byte) 32);
					// Mode 3 is benchmarked before mode 1 because, when indexBankAlt holds 3, this
					// driver check can clear tryMode1 for the two listed vendor ids when the
					// driver version is below the threshold for that vendor.
					if (ClientState3.sharedState.indexBankAlt.getValue(2053848165) == 3) {
						DeviceCaps devicecaps = ByteIntSetting.modelCache.getDeviceCaps();
						long version = devicecaps.driverVersion * -5507609381372517445L & 281474976710655L;
						switch (devicecaps.vendorId * -406560663) {
							case 4098:
								tryMode1 &= version >= 60129613779L;
								break;
							case 4318:
								tryMode1 &= version >= 64425238954L;
						}
					}
				} catch (Exception exception) {
					/* empty */
				}
			}
			if (tryMode1) {
				if (mode == 637502486) {
					throw new IllegalStateException();
				}
				try {
					score1 = ScreenMode3.benchmarkRender(1, 1000, (byte) 36);
				} catch (Exception exception) {
					/* empty */
				}
			}
			// If every enabled benchmark failed or was skipped, the method falls back in the same
			// way as when no mode was enabled.
			if (-1 == score2 && -1 == score1 && -1 == score3) {
				if (mode == 637502486) {
					throw new IllegalStateException();
				}
				return ScriptUtil.initPlatform(16711935);
			}
			// Modes 3 and 1 get a 10% boost. With score2 100 and score3 95, scaled3 is 104 and
			// mode 3 wins; with score3 90, scaled3 is 99 and mode 2 stays unless scaled1 reaches
			// 100. A score of -1 stays -1 after scaling.
			int scaled3 = (int) ((float) score3 * 1.1F);
			int scaled1 = (int) ((float) score1 * 1.1F);
			if (score2 <= scaled3 || score2 <= scaled1) {
				// Mode 3 needs a strictly higher scaled score than mode 1, so a tie goes to mode
				// 1.
				if (scaled3 > scaled1) {
					if (mode == 637502486) {
						throw new IllegalStateException();
					}
					return SoundPatch.selectMode(3, scaled3, -1081236197);
				}
				return SoundPatch.selectMode(1, scaled1, -2007244056);
			}
			if (mode == 637502486) {
				throw new IllegalStateException();
			}
			// When mode 2 wins, its raw score is passed to EntryStore.levelFor to produce the
			// result.
			return EntryStore.levelFor(score2, -1733401922);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, "od.r(" + ')');
		}
	}
}
