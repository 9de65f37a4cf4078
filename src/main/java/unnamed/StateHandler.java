/*
 * Draws a single rectangle as a Widget2 and holds static script operations that work on a
 * ScriptState's int and string stacks. The widget needs no loading: both readiness checks and
 * isReady return true, and loadSprites and reload do nothing. When enabled, each draw method calls
 * drawRect from the origin with sizes taken from two static counters and one value taken from the
 * owner. Each static operation rewraps any RuntimeException through ExceptionWrapper with a short
 * tag.
 */
package unnamed;

public class StateHandler implements Widget2 {

	@Override
	public boolean isReadyToShow() {
		return true;
	}

	@Override
	public void drawText(boolean enabled, byte pass) {
		try {
			if (enabled) {
				if (pass != 2) {
					while (true) {
					}
				}

				// Width and height come from SceneModelDrawer.instanceCount and
				// ArchiveManager.revision, each multiplied by its constant. The fifth argument
				// tracks owner.value, so changing the owner's value changes the next draw.
				ComponentIds.modelCache.drawRect(0, 0, 1704400057 * SceneModelDrawer.instanceCount, 2065292161 * ArchiveManager.revision, -585595163 * this.owner.value, 0);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("fx.e(").append(')').toString());
		}
	}

	@Override
	public void drawStats(boolean enabled) {
		if (enabled) {
			ComponentIds.modelCache.drawRect(0, 0, 1704400057 * SceneModelDrawer.instanceCount, 2065292161 * ArchiveManager.revision, -585595163 * this.owner.value, 0);
		}
	}

	@Override
	public void loadSprites(int guard) {
		try {
			return;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("fx.h(").append(')').toString());
		}
	}

	@Override
	public boolean hasSprites() {
		return true;
	}

	@Override
	public void reload() {
	}

	/**
	 * Pushes 1 and points state.surface at MovementSync.sharedState when that is set. Otherwise it
	 * pushes 0 and leaves state.surface as it was, so a script can test the pushed flag before
	 * using the surface.
	 */
	static final void pushOptionalRef(ScriptState state, int guard) {
		try {
			if (MovementSync.sharedState != null) {
				if (guard != 135086181) {
					while (true) {
					}
				}
				state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 1;
				state.surface = MovementSync.sharedState;
			} else {
				state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("fx.xt(").append(')').toString());
		}
	}

	static final void pushItemRequirement(ScriptState state, byte guard) {
		try {
			// Pops one int and uses it to index client.loadedRegions, then pushes that region's
			// regionKey. An index outside the array throws, and the catch below rewraps the
			// exception.
			int regionIndex = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = -1491718797 * client.loadedRegions[regionIndex].regionKey;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("fx.yk(").append(')').toString());
		}
	}

	static final void sendChatMessage(ScriptState state, int guard) {
		try {
			// Pops two strings, with name in the lower slot and message in the upper one, then
			// pops two ints the same way.
			state.objectStackPointer -= -2122109326;
			String name = (String) state.stringStack[state.objectStackPointer * 745023241];
			String message = (String) state.stringStack[state.objectStackPointer * 745023241 + 1];
			state.intStackPointer -= 1913051370;
			int firstInt = state.intStack[state.intStackPointer * -1511128099];
			int secondInt = state.intStack[-1511128099 * state.intStackPointer + 1];
			// A null message is sent as empty. A message over 80 chars is cut to its first 80, so
			// "x" repeated 90 times goes out as 80.
			if (message == null) {
				message = "";
			}

			if (message.length() > 80) {
				if (guard <= -1798906638) {
					return;
				}
				message = message.substring(0, 80);
			}

			PacketSender sender = MiscHelper.pickActiveView(736786162);
			Packet packet = PacketFactory.createPacket(ConnectionInfo.type89, sender.cipher, 919883740);
			// The length byte counts the encoded name, the two single-byte ints and the encoded
			// message, so the four writes after it must keep this order and size. firstInt is sent
			// minus one: a value of 1 goes out as 0.
			packet.data.writeByte(ScriptRunner.encodedLength(name, -2031246964) + 2 + ScriptRunner.encodedLength(message, -1923847353), (byte) -70);
			packet.data.writeString(name, (byte) 44);
			packet.data.writeByte(firstInt - 1, (byte) -92);
			packet.data.writeByte(secondInt, (byte) -5);
			packet.data.writeString(message, (byte) 64);
			sender.send(packet, 1807141132);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("fx.acw(").append(')').toString());
		}
	}

	@Override
	public void drawGauge(boolean enabled) {
		if (enabled) {
			ComponentIds.modelCache.drawRect(0, 0, 1704400057 * SceneModelDrawer.instanceCount, 2065292161 * ArchiveManager.revision, -585595163 * this.owner.value, 0);
		}
	}

	@Override
	public boolean isReady(int guard) {
		try {
			return true;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("fx.r(").append(')').toString());
		}
	}

	public static void updateSetting(int world, byte guard) {
		try {
			// Does nothing until the client reports ready. Switching to a different world replaces
			// sessionId before the new worldId is stored, while the same world keeps the session.
			// Either way, client state 8 follows.
			if (!HostLookup.isClientReady(-986369449)) {
				return;
			}

			if (136637089 * LoginHandler.worldId != world) {
				if (guard == 0) {
					while (true) {
					}
				}

				LoginHandler.sessionId = -1244303585712142639L;
			}

			LoginHandler.worldId = world * -688031391;
			UiController.updateClientState(8, 520854787);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("fx.w(").append(')').toString());
		}
	}

	final ValueLong owner;

	StateHandler(ValueLong owner) {
		try {
			this.owner = owner;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("fx.<init>(").append(')').toString());
		}
	}

	static final void setDisplayName(ObjectDefinition component, TileGroup group, ScriptState state, int guard) {
		try {
			// Pops one string and stores it in the component's useText.
			component.useText = (String) state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241];
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("fx.jf(").append(')').toString());
		}
	}

	public static String escapeAngles(String text, int guard) {
		try {
			int length = text.length();
			// The first pass counts the room needed for escapes: each angle bracket grows from one
			// char to four, so each adds 3. For "a<b>" of length 4, extra is 6, the builder gets
			// capacity 10, and the result "a<lt>b<gt>" fills exactly 10.
			int extra = 0;

			char c;
			for (int i = 0; i < length; ++i) {
				c = text.charAt(i);
				if ('<' != c) {
					if (guard != -1175272264) {
						while (true) {
						}
					}
					if ('>' != c) {
						continue;
					}
					if (guard != -1175272264) {
						throw new IllegalStateException();
					}
				}
				extra += 3;
			}

			StringBuilder builder = new StringBuilder(length + extra);

			for (int i = 0; i < length; ++i) {
				if (guard != -1175272264) {
					throw new IllegalStateException();
				}

				c = text.charAt(i);
				if (c == '<') {
					if (guard != -1175272264) {
						throw new IllegalStateException();
					}

					builder.append("<lt>");
				} else if ('>' == c) {
					builder.append("<gt>");
				} else {
					builder.append(c);
				}
			}

			return builder.toString();
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, new StringBuilder().append("fx.h(").append(')').toString());
		}
	}
}
