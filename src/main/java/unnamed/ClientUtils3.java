/*
 * Static helpers over shared client state: a flag-code test, a packet sender for a chosen object,
 * a clipped sprite drawer, a tile decoration builder and two script operations on a ScriptState's
 * int stack. They don't call each other, but they share static fields on client,
 * ClientState3.sharedState and ByteIntSetting.modelCache. Each method rethrows any
 * RuntimeException through ExceptionWrapper.wrap with a short tag, so an IllegalStateException
 * from a guard check also leaves wrapped.
 */
package unnamed;

public class ClientUtils3 {

	static int[] flagCodes;

	/**
	 * Always throws Error, so the class is used only through its static members.
	 */
	ClientUtils3() throws Throwable {
		throw new Error();
	}

	/**
	 * True only for flag 17, 0, 11, 8, 6, 1 or 5: for example, 8 gives true and 3 gives false.
	 * When flag is not 17 or 0, a guard of 6 throws instead of testing the value.
	 */
	public static boolean isValidFlag(int flag, byte guard) {
		try {
			if (flag != 17 && flag != 0) {
				if (guard == 6) {
					throw new IllegalStateException();
				} else if (flag != 11) {
					if (guard == 6) {
						throw new IllegalStateException();
					} else if (flag != 8) {
						if (guard == 6) {
							throw new IllegalStateException();
						} else if (6 != flag) {
							if (guard == 6) {
								throw new IllegalStateException();
							} else if (1 != flag) {
								if (guard == 6) {
									throw new IllegalStateException();
								} else if (flag != 5) {
									return false;
								} else if (guard == 6) {
									throw new IllegalStateException();
								} else {
									return true;
								}
							} else {
								return true;
							}
						} else {
							return true;
						}
					} else {
						return true;
					}
				} else {
					return true;
				}
			} else {
				return true;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("vo.eq(").append(')').toString());
		}
	}

	/**
	 * Sends nothing while client.chatOpen is false. If the object has a targetHandler, it first
	 * submits a Request pairing the object with the definition found at the target id and selected
	 * child. It then queues the packet even when that lookup returned null.
	 */
	static void sendPlayerPing(ObjectDefinition definition, byte guard) {
		try {
			if (!client.chatOpen) {
				if (guard >= 14) {
					while (true) {
					}
				}
				return;
			}
			if (definition.targetHandler != null) {
				if (guard >= 14) {
					while (true) {
					}
				}
				ObjectDefinition def = ChatState.findAt(-809636661 * ArchiveIds.targetId, 2131838543 * client.selectedChildIndex, -426767667);
				if (def != null) {
					Request request = new Request();
					request.primary = definition;
					request.secondary = def;
					request.args = definition.targetHandler;
					SocketConnection.submitRequest(request, (byte) -39);
				}
			}
			// The writes below build the payload in this fixed order, so moving one changes the
			// bytes sent.
			CachedNode node = PacketFactory.create(ObjectTypeTable.type87, client.gameConnection.cipher, 966687882);
			node.data.writeInt(-1252490165 * definition.idKey, 1664639726);
			node.data.writeShort(2101871449 * client.selectedItemId, (byte) -2);
			node.data.writeShort(2131838543 * client.selectedChildIndex, (byte) -80);
			node.data.writeShortAlt(definition.itemId * -558178663, -1964039920);
			node.data.writeIntAlt(1933656117 * definition.idHash, 1557344708);
			node.data.writeShortReversed(ArchiveIds.targetId * -809636661, -1008907747);
			client.gameConnection.queue(node, 1077157731);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("vo.kz(").append(')').toString());
		}
	}

	static void drawSprite(ObjectDefinition definition, int x, int y, int guard) {
		try {
			MapElement sprite = definition.getSpriteSheet(ByteIntSetting.modelCache, 2133071477);
			if (null == sprite) {
				if (guard >= 1697246337) {
					return;
				}
				return;
			}
			ByteIntSetting.modelCache.clipRect(x, y, 2055229697 * definition.width + x, y + definition.height * 511913823);
			if (SceneRenderer.stateCode * -594584861 < 3) {
				if (guard >= 1697246337) {
					while (true) {
					}
				}
				// The sum is masked to 14 bits and then shifted left by 2, so the angle falls in 0
				// to 65532; a masked value of 1 gives 4.
				int angle = (-client.cameraYaw2 + 659148794 * client.cameraPitch2 & 0x3fff) << 2;
				// Rotates about the centre of the object's width by height box.
				ClientHolder2.mapSprite.drawRotated(2055229697 * definition.width / 2.0F + x, definition.height * 511913823 / 2.0F + y, 4533, angle, sprite.mask, x, y);
			} else {
				ByteIntSetting.modelCache.setTexture(-16777216, sprite.mask, x, y);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("vo.lh(").append(')').toString());
		}
	}

	/**
	 * Writes 1 to the int stack if the chosen layer's bindStoreEntry succeeds for the value taken
	 * from the stack on the canvas model, else 0. With useSecondaryLayer set and a guard other
	 * than 14, it returns after the first pointer move and writes nothing.
	 */
	static final void pushCheckResult(ScriptState state, byte guard) {
		try {
			int value = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			ScriptFrame layer;
			if (state.useSecondaryLayer) {
				if (guard != 14) {
					return;
				}
				layer = state.secondaryLayer;
			} else {
				layer = state.primaryLayer;
			}
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = layer.bindStoreEntry(state.canvas.model, value, -1, -1717416389) ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("vo.apt(").append(')').toString());
		}
	}

	/**
	 * Acts only on tiles at least one in from every edge: tileX from 1 to width - 2 and tileY from
	 * 1 to length - 2, so a width of 104 allows 1 to 102. Any guard other than 1117691381 ends the
	 * call at its first check.
	 */
	static final void interactWithTile(int level, int drawFlags, int tileX, int tileY, int overlay, int overlayColour, int overlayRotation, int overlayScale, int guard) {
		try {
			if (tileX >= 1) {
				if (guard != 1117691381) {
					throw new IllegalStateException();
				}
				if (tileY >= 1) {
					if (guard != 1117691381) {
						return;
					}
					if (tileX <= client.world.getWidth((byte) 24) - 2) {
						if (guard != 1117691381) {
							return;
						}
						if (tileY <= client.world.getLength((byte) -55) - 2) {
							if (guard != 1117691381) {
								throw new IllegalStateException();
							}
							// Raised by one when level is below 3 and the tile flag is set, so
							// level 1 gives plane 2. Only addLocWithTiles takes plane, and both
							// adds use the heights of level.
							int plane = level;
							if (plane < 3) {
								if (guard != 1117691381) {
									while (true) {
									}
								}
								if (client.world.getTileFlags((byte) 114).isSet(tileX, tileY, 873245574)) {
									if (guard != 1117691381) {
										return;
									}
									plane++;
								}
							}
							if (client.world.getRegion(-514841368) == null) {
								if (guard != 1117691381) {
									while (true) {
									}
								}
								return;
							}
							client.world.getRegion(-2051163037).addLocDecor(ByteIntSetting.modelCache, level, drawFlags, tileX, tileY, client.world.getHeights(level, -55866550), -1232102471);
							if (overlay >= 0) {
								if (guard != 1117691381) {
									return;
								}
								// overlaySetting is forced to 1 just for addLocWithTiles and then
								// set back to the saved value, so the change does not outlast this
								// call.
								int saved = ClientState3.sharedState.overlaySetting.getValue((byte) -35);
								ClientState3.sharedState.set(ClientState3.sharedState.overlaySetting, 1, -53953829);
								client.world.getRegion(834252400).addLocWithTiles(ByteIntSetting.modelCache, plane, level, tileX, tileY, overlay, overlayColour, overlayRotation, client.world.getHeights(level, -2080256062), overlayScale, -715807509);
								ClientState3.sharedState.set(ClientState3.sharedState.overlaySetting, saved, 285690344);
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("vo.s(").append(')').toString());
		}
	}

	static final void invokeWidget(ScriptState state, byte guard) {
		try {
			int value = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			// The value's upper 16 bits pick the script table slot, so 0x30005 picks
			// scriptTable[3], while the whole value looks up the Codec entry.
			ScriptInterpreter.executeIntCommand(Codec.getEntry(value, -1787277094), Tables2.scriptTable[value >> 16], state, (byte) 1);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("vo.ix(").append(')').toString());
		}
	}
}
