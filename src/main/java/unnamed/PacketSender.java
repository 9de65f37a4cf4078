/*
 * Queues outgoing packet nodes and batches them into one send buffer that is written to a socket
 * stream. It also keeps traffic totals and hosts several script-stack handlers. Enqueue methods
 * append a node, record its written length in the node and add that length to pendingBytes. Flush
 * methods drain nodes front first into the buffer until the next one would not fit, then write the
 * buffer once and recycle the drained nodes. Every method that sets or clears output also passes
 * the host, or null, to pingMonitor.
 */
package unnamed;

import java.io.IOException;

public class PacketSender {
	ServerPacket secondLastPacket;

	SocketStream output;

	/**
	 * Nodes waiting to be sent, drained front first by the flush methods.
	 */
	NodeList queue;

	ServerPacket currentPacket;

	/**
	 * Staging area shared by both flush methods; its position is reset to 0 at the start of each
	 * drain.
	 */
	Buffer buffer;

	public IsaacRandom cipher;

	BitReader inBuffer;

	IsaacRandom inCipher;

	/**
	 * Bytes written since the last rotation; it is moved into lastWriteCount every 50 ticks.
	 */
	int writeCount;

	int packetSize;

	boolean active;

	static final int BUFFER_SIZE = 15000;

	/**
	 * Reset to 0 after each buffer write.
	 */
	public int flushCount;

	int readCount;

	int idleTicks;

	int lastWriteCount;

	int lastReadCount;

	ServerPacket lastPacket;

	public boolean closed;

	ServerPacket thirdLastPacket;

	/**
	 * Running total of queued lengths, raised by each enqueue and lowered as nodes are drained;
	 * the flush methods do nothing unless it is positive.
	 */
	int pendingBytes;

	/**
	 * Runs on its own thread started in the constructor and is told the host whenever output
	 * changes.
	 */
	PingMonitor pingMonitor;

	public static short[] shortTable;

	public SocketStream getOutput2() {
		return output;
	}

	public SocketStream getStream(byte dummy) {
		return output;
	}

	/**
	 * Queues a packet for the next flush, as insertPacket does.
	 */
	public final void send(CachedNode packet, int dummy) {
		insertPacket(packet, dummy);
	}

	public final void queuePacket(CachedNode node, int dummy) {
		insertPacket(node, dummy);
	}

	public SocketStream getOutput(byte dummy) {
		try {
			return output;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("au.n(").append(')').toString());
		}
	}

	public final void flush(int guard) throws IOException {
		try {
			if (null != output) {
				if (guard >= 861248003) {
					return;
				}
				// Skips the drain when nothing is pending, so an idle call writes nothing.
				if (2078507607 * pendingBytes > 0) {
					buffer.position = 0;

					// Copy queued packets into the buffer until it is full or the queue is empty
					while (true) {
						CachedNode node = (CachedNode) queue.nextNode((byte) 1);
						if (null == node) {
							if (guard >= 861248003) {
								throw new IllegalStateException();
							}
							break;
						}
						// A node larger than the space left ends the loop but stays at the queue
						// head, so it goes out first on the next flush and send order is kept.
						if (-1644424851 * node.state > buffer.data.length - buffer.position * 1993162403) {
							break;
						}

						buffer.copyInto(node.data.data, 0, -1644424851 * node.state, (byte) 26);
						// After copying, the node's length comes off pendingBytes, and the node is
						// unlinked and cleared before going back to its pool.
						pendingBytes -= node.state * 762337243;
						node.unlinkNode(-885011308);
						node.data.clear((byte) 111);
						node.pushToPoolChecked(246680765);
					}

					// One write per flush, covering only the bytes filled in this pass.
					output.writeBytes(buffer.data, 0, buffer.position * 1993162403, (byte) 33);
					writeCount += buffer.position * -317523215;
					flushCount = 0;
				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("au.e(").append(')').toString());
		}
	}

	/**
	 * On a tick whose counter value is a multiple of 50, the current totals become the last-period
	 * totals and restart at zero; on any other tick nothing changes. updateCounters and
	 * advanceCounters repeat these steps.
	 */
	void rotateCounters(byte dummy) {
		try {
			if (-1428707635 * client.tickCounter % 50 == 0) {
				lastWriteCount = writeCount * -1777832973;
				writeCount = 0;
				lastReadCount = readCount * -1027127631;
				readCount = 0;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("au.o(").append(')').toString());
		}
	}

	/**
	 * Same steps as insertPacket.
	 */
	public final void enqueue(CachedNode node) {
		queue.linkLast(node, 2019213119);
		node.state = 1078367823 * node.data.position;
		node.data.position = 0;
		pendingBytes += 762337243 * node.state;
	}

	public final void requeue(CachedNode node) {
		queue.linkLast(node, 2098332164);
		node.state = 1078367823 * node.data.position;
		node.data.position = 0;
		pendingBytes += node.state * 762337243;
	}

	/**
	 * Drops the stream without setting a timeout on it, unlike closeOutput.
	 */
	void clearOutput() {
		output = null;
		pingMonitor.resolveHost(null, 1612300728);
	}

	void resetOutputChecked(short dummy) {
		try {
			output = null;
			pingMonitor.resolveHost(null, 1398629274);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("au.s(").append(')').toString());
		}
	}

	/**
	 * Appends the node, then stores its buffer's write position as the packet length and resets
	 * that position to 0, so the flush copies from offset 0. Resetting first would record a length
	 * of 0.
	 */
	public final void insertPacket(CachedNode node, int dummy) {
		try {
			queue.linkLast(node, 2118112095);
			node.state = 1078367823 * node.data.position;
			node.data.position = 0;
			pendingBytes += 762337243 * node.state;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("au.r(").append(')').toString());
		}
	}

	/**
	 * Empties the queue and zeroes pendingBytes together, so the flush check matches the queue
	 * contents.
	 */
	final void clearQueue() {
		queue.clearNodes((byte) 36);
		pendingBytes = 0;
	}

	final void discardQueue() {
		queue.clearNodes((byte) -34);
		pendingBytes = 0;
	}

	/**
	 * Same drain as flush, except that the write happens at the loop exit, taken when the queue
	 * runs out or the next node does not fit.
	 */
	public final void flushPending() throws IOException {
		if (null != output && 2078507607 * pendingBytes > 0) {
			buffer.position = 0;

			while (true) {
				CachedNode node = (CachedNode) queue.nextNode((byte) 1);
				if (null == node || -1644424851 * node.state > buffer.data.length - buffer.position * 1993162403) {
					output.writeBytes(buffer.data, 0, buffer.position * 1993162403, (byte) 20);
					writeCount += -317523215 * buffer.position;
					flushCount = 0;
					break;
				}

				buffer.copyInto(node.data.data, 0, -1644424851 * node.state, (byte) 27);
				pendingBytes -= 762337243 * node.state;
				node.unlinkNode(-885011308);
				node.data.clear((byte) 58);
				node.pushToPoolChecked(246680765);
			}

		}
	}

	/**
	 * Sets the stream and hands its host to pingMonitor in one step; attachOutput does the same.
	 */
	void setOutput(SocketStream stream, String host, byte dummy) {
		try {
			output = stream;
			pingMonitor.resolveHost(host, 1507292648);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("au.v(").append(')').toString());
		}
	}

	final void resetQueue(int dummy) {
		try {
			queue.clearNodes((byte) 14);
			pendingBytes = 0;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("au.h(").append(')').toString());
		}
	}

	void updateCounters() {
		if (-1428707635 * client.tickCounter % 50 == 0) {
			lastWriteCount = writeCount * -1777832973;
			writeCount = 0;
			lastReadCount = readCount * -1027127631;
			readCount = 0;
		}
	}

	public final void enqueueTail(CachedNode node) {
		queue.linkLast(node, 2106977676);
		node.state = 1078367823 * node.data.position;
		node.data.position = 0;
		pendingBytes += node.state * 762337243;
	}

	void advanceCounters() {
		if (-1428707635 * client.tickCounter % 50 == 0) {
			lastWriteCount = writeCount * -1777832973;
			writeCount = 0;
			lastReadCount = readCount * -1027127631;
			readCount = 0;
		}
	}

	/**
	 * The timeout is set on the old stream before the reference is dropped. The pingMonitor is told
	 * about a null host even when no stream was attached.
	 */
	void closeOutput(byte dummy) {
		try {
			if (output != null) {
				output.setTimeout(510607414);
				output = null;
			}

			pingMonitor.resolveHost(null, 1633877229);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("au.a(").append(')').toString());
		}
	}

	void attachOutput(SocketStream stream, String host) {
		output = stream;
		pingMonitor.resolveHost(host, 1487646772);
	}

	/**
	 * Same steps as closeOutput; dropOutput and releaseOutput repeat them.
	 */
	void detachOutput() {
		if (output != null) {
			output.setTimeout(-25421874);
			output = null;
		}

		pingMonitor.resolveHost(null, 1891437821);
	}

	void dropOutput() {
		if (output != null) {
			output.setTimeout(1948937778);
			output = null;
		}

		pingMonitor.resolveHost(null, 2125153355);
	}

	void releaseOutput() {
		if (output != null) {
			output.setTimeout(1138506913);
			output = null;
		}

		pingMonitor.resolveHost(null, 2007569732);
	}

	/**
	 * The send buffer holds 1600 bytes, which limits how much one flush can send. Each instance
	 * starts its own pingMonitor thread at priority 1, the lowest Java allows.
	 */
	PacketSender() {
		try {
			queue = new NodeList();
			pendingBytes = 0;
			buffer = new Buffer(1600);
			inBuffer = new BitReader(15000);
			currentPacket = null;
			packetSize = 0;
			active = true;
			idleTicks = 0;
			flushCount = 0;
			closed = false;
			pingMonitor = new PingMonitor();
			Thread thread = new Thread(pingMonitor);
			thread.setPriority(1);
			thread.start();
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("au.<init>(").append(')').toString());
		}
	}

	void nullOutput() {
		output = null;
		pingMonitor.resolveHost(null, 1911466816);
	}

	public final void enqueueLast(CachedNode node) {
		queue.linkLast(node, 2038032634);
		node.state = 1078367823 * node.data.position;
		node.data.position = 0;
		pendingBytes += 762337243 * node.state;
	}

	public SocketStream getOutput() {
		return output;
	}

	/**
	 * Writes 1 when the track bank's validateMode check passes and 0 otherwise; the target slot is
	 * computed before the check.
	 */
	static final void pushConditionFlag(ScriptState script, int guard) {
		try {
			int[] stack = script.intStack;
			int slot = (script.intStackPointer -= 1190957963) * -1511128099 - 1;
			int flag;
			if (ClientState3.sharedState.trackBank.validateMode(-1547026403)) {
				if (guard == 1621881486) {
					while (true) {
					}
				}
				flag = 1;
			} else {
				flag = 0;
			}
			stack[slot] = flag;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("au.aoc(").append(')').toString());
		}
	}

	/**
	 * Reads one operand from the int stack, then writes the valueTable lookup of it back in its
	 * place.
	 */
	static final void pushTransformed(ScriptState script, short dummy) {
		try {
			int value = script.intStack[(script.intStackPointer -= -1190957963) * -1511128099];
			script.intStack[(script.intStackPointer -= 1190957963) * -1511128099 - 1] = ClientState3.sharedState.valueTable.lookup(value, 226714220);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("au.apq(").append(')').toString());
		}
	}

	/**
	 * Writes 1 or 0 depending on the floor bank's checkFlag result.
	 */
	static final void pushBoolResult(ScriptState script, int dummy) {
		try {
			script.intStack[(script.intStackPointer -= 1190957963) * -1511128099 - 1] = ClientState3.sharedState.floorBank.checkFlag(-1511128099) ? 1 : 0;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("au.aok(").append(')').toString());
		}
	}

	/**
	 * Reads an id from the int stack, fetches its entry through Codec.getEntry, and writes back a
	 * value derived from the entry's posY.
	 */
	static final void pushEntryValue(ScriptState script, int dummy) {
		try {
			ObjectDefinition entry = Codec.getEntry(script.intStack[(script.intStackPointer -= -1190957963) * -1511128099], -2027065016);
			script.intStack[(script.intStackPointer -= 1190957963) * -1511128099 - 1] = -61529193 * entry.posY;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("au.rh(").append(')').toString());
		}
	}

	/**
	 * Accepts any non-zero byte outside 128..159; within that range a byte passes only when its
	 * CP1252_HIGH_TABLE entry is non-zero. For example, byte -127 becomes 129 and is checked at
	 * table index 1.
	 */
	public static boolean isValidChar(byte value, int guard) {
		try {
			int unsigned = value & 255; // byte is signed - this is to prevent any negative numbers
			if (unsigned == 0) {
				return false;
			} else {
				if (unsigned >= 128) {
					if (guard >= 16711935) { throw new IllegalStateException(); }
					if (unsigned < 160) {
						if (guard >= 16711935) { throw new IllegalStateException(); }
						if (Cp1252Codec.CP1252_HIGH_TABLE[unsigned - 128] == 0) {
							return false;
						}
					}
				}


				return true;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("au.r(").append(')').toString());
		}
	}

	/**
	 * Starts from the buffer returned by createRandomKey and appends, in order, a zero long, the
	 * password, the session key, the machine id and a block written by writeRsaPair from RsaKeys.
	 * Changing this order changes the byte layout.
	 */
	static Buffer buildHandshakePacket(int dummy) {
		try {
			Buffer packet = DateFormatter.createRandomKey((byte) -42);
			packet.writeLong(0L);
			packet.writeString(LoginHandler.password, (byte) 63);
			packet.writeLong(LoginHandler.sessionKey * -2405448406411576435L);
			packet.writeLong(client.machineId * -1974079177794644583L);
			packet.writeRsaPair(RsaKeys.publicExponent, RsaKeys.privateModulus, 766035500);
			return packet;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("au.l(").append(')').toString());
		}
	}

	/**
	 * Walks the tracked NPC slots and draws an overlay for each NPC whose resolved definition is
	 * clipped and clips terrain. Only NPCs that are defined and share the local player's plane are
	 * considered.
	 */
	static void drawOverlays(RenderContext context, int baseX, int baseY, ObjectDefinition entry, GlyphStyle sprite, int drawX, int drawY, int guard) {
		try {
			for (int index = 0; index < -581940065 * client.trackedCount; ++index) {
				if (guard >= 1038746275) {
					throw new IllegalStateException();
				}
				CacheNode cacheNode = (CacheNode) client.indexedNodes.get(client.indexSlots[index]);
				if (cacheNode != null) {
					if (guard >= 1038746275) {
						throw new IllegalStateException();
					}
					NpcActor npc = (NpcActor) cacheNode.value;
					// Only NPCs that have a model and stand on the local player's plane get an
					// overlay.
					if (npc.isDefined(325692023)) {
						if (guard >= 1038746275) {
							return;
						}
						if (npc.plane == ClientHolder.localPlayer.plane) {
							if (guard >= 1038746275) {
								throw new IllegalStateException();
							}
							Definition2 definition = npc.npcDef;
							if (definition != null) {
								if (guard >= 1038746275) {
									return;
								}
								if (null != definition.multiVarbitIds) {
									if (guard >= 1038746275) {
										throw new IllegalStateException();
									}
									// A definition with multiVarbitIds is replaced by its resolved
									// child, which may be null, hence the null check below.
									definition = definition.resolveChild(EntityDefinition2.defaultConfig, (byte) 39);
								}
							}

							if (null != definition && definition.clipped) {
								if (guard >= 1038746275) {
									throw new IllegalStateException();
								}
								if (definition.clipTerrain) {
									if (guard >= 1038746275) {
										while (true) {
										}
									}
									Location location = npc.getTransform().location;
									// Tile offsets are whole-tile differences at 128 units per
									// tile: location.x 1920 with baseX 1280 gives 15 - 10 = 5.
									int tileX = (int) location.x / 128 - baseX / 128;
									int tileY = (int) location.z / 128 - baseY / 128;
									// When the offset is -1, no location model is drawn and the
									// default overlay from DefinitionCache.cachedArray[1] is used
									// instead.
									if (definition.lightingOffset * -54935841 != -1) {
										if (guard >= 1038746275) {
											while (true) {
											}
										}
										SceneModelDrawer.drawLocModel(context, sprite, entry, drawX, drawY, tileX, tileY, definition.lightingOffset * -54935841,
											443678123);
									} else {
										StepIndex.drawOverlay(entry, sprite, drawX, drawY, tileX, tileY, DefinitionCache.cachedArray[1], (byte) -18);
									}
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("au.t(").append(')').toString());
		}

	}
}
