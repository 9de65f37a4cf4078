/*
 * Defines eight fixed constants, each holding an opcode and a flag-bit value stored multiplied by
 * constants and multiplied again on read. getValue and getSize both return the flag-bit value, and
 * fromOpcode maps a constant's opcode to another constant. Static script handlers pop ids from or
 * push strings onto a ScriptState's stacks, and isValidCode checks a code set. renderFrame draws
 * one frame of the 3D view: it saves the shared camera fields, applies camera mode and shake,
 * clamps, draws, then restores them.
 */
package unnamed;

public class EnumState implements IntSource {
	public final int opcode;
	final int flagBits;

	EnumState(int code, int bits) {
		try {
			this.opcode = code * -306167443;
			this.flagBits = bits * 407731779;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "le.<init>(" + ')');
		}
	}

	static final EnumState ALPHA = new EnumState(4, 1);
	static final EnumState BETA = new EnumState(6, 2);
	static final EnumState GAMMA = new EnumState(7, 3);
	public static final EnumState DELTA = new EnumState(5, 4);
	static final EnumState EPSILON = new EnumState(0, 5);
	static final EnumState ZETA = new EnumState(3, 6);
	static final EnumState ETA = new EnumState(2, 7);
	static final EnumState THETA = new EnumState(1, 0);

	/** The client's IPv4 address as the login response gives it; read as resolverPort * 1407239061. */
	static int resolverPort;

	@Override
	public int getValue(byte guard) {
		try {
			return flagBits * -463978901;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "le.e(" + ')');
		}
	}

	/**
	 * Multiplies this constant's opcode and maps each result from 0 to 7 to a listed constant, so
	 * 1 gives DELTA and 5 gives THETA; any other value throws IllegalStateException, which the
	 * handler wraps.
	 */
	public EnumState fromOpcode(int guard) {
		try {
			switch(-82775963 * this.opcode) {
				case 0:
					return ALPHA;
				case 1:
					return DELTA;
				case 2:
					return GAMMA;
				case 3:
					return BETA;
				case 4:
					return EPSILON;
				case 5:
					return THETA;
				case 6:
					return ZETA;
				case 7:
					return ETA;
				default:
					throw new IllegalStateException();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "le.r(" + ')');
		}
	}

	static int pendingCount;

	@Override
	public int getSize() {
		return -463978901 * this.flagBits;
	}

	/**
	 * Builds a new array on each call, in an order different from the declaration order, so
	 * changes to it do not reach later calls.
	 */
	public static EnumState[] values() {
		return new EnumState[]{ALPHA, DELTA, EPSILON, ZETA, GAMMA, ETA, THETA, BETA};
	}


	/**
	 * Moves the int stack pointer down and reads the id at the new position. id >> 16 selects the
	 * table group, and Codec.getEntry resolves the full id; both go to applyBitField with the
	 * state.
	 */
	static final void dispatchOp(ScriptState state, int guard) {
		try {
			int id = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			ScriptOps2.applyBitField(Codec.getEntry(id, -1734351674), Tables2.scriptTable[id >> 16], state, -1850179161);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "le.dz(" + ')');
		}
	}

	/**
	 * Accepts 15 and each code from 44 through 53, so 47 gives true and 54 gives false.
	 */
	static boolean isValidCode(int code, int guard) {
		try {
			if (44 != code && guard <= 1612208345) {
				throw new IllegalStateException();
			}
			return 44 == code || 45 == code || code == 46 || code == 47 || 48 == code || code == 49
					|| 50 == code || code == 51 || code == 52 || code == 53 || code == 15;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "le.bf(" + ')');
		}
	}

	/**
	 * Draws the 3D view into the rectangle x, y, width, height. With no scene it fills the
	 * rectangle with one colour and returns, and it does the same when, in game mode zero, the
	 * player is outside the world or, in other modes, client.followPlayer is false. Otherwise it
	 * sets up the camera, applies shake, clamps, draws the scene and overlays, and restores the
	 * camera fields.
	 */
	static final void renderFrame(int x, int y, int width, int height, boolean skipUpdate, int guard) {
		try {
			if (client.world.getScene(-660612852) == null) {
				if (guard >= 1694746161) {
					while(true) {
					}
				}

				ComponentIds.modelCache.drawSpriteFast(x, y, width, height, -16777216, -911660442);
				return;
			}

			Location position = ClientHolder.localPlayer.getTransform().position;
			boolean blackout = false;
			// Position units are 512 per tile, as the bounds use width and length times 512. With
			// a 104-tile width, an x of 53248 or more blacks out, as does any negative x or z.
			if (0 == client.gameMode * 1249333793) {
				if ((int) position.x >= 0) {
					if (guard >= 1694746161) {
						throw new IllegalStateException();
					}

					if ((int) position.x < client.world.getWidth((byte) 24) * 512 && (int) position.z >= 0) {
						if (guard >= 1694746161) {
							while(true) {
							}
						}

						if ((int) position.z >= client.world.getLength((byte) 5) * 512) {
							if (guard >= 1694746161) {
								while(true) {
								}
							}

							blackout = true;
						}
					} else {
						blackout = true;
					}
				} else {
					blackout = true;
				}
			} else if (!client.followPlayer) {
				if (guard >= 1694746161) {
					while(true) {
					}
				}

				blackout = true;
			}

			if (blackout) {
				ComponentIds.modelCache.drawSpriteFast(x, y, width, height, -16777216, -1588800905);
				return;
			}

			client.basePlane -= 1373929051;
			if (null != ClientHolder.localPlayer) {
				if (guard >= 1694746161) {
					throw new IllegalStateException();
				}

				// Subtracting (depth - 1) * 256 and shifting by 9 turns a position into a tile
				// index, so x 5376 with depth 1 gives tile 10. When both tile indices equal the
				// stored offsets, the offsets take fixed values and ShapeDescriptor's counters
				// reset.
				if (((int) position.x - (ClientHolder.localPlayer.getDepth((byte) -27) - 1) * 256 >> 9) == 1043342325 * SceneRenderer.flagOffsetX) {
					if (guard >= 1694746161) {
						throw new IllegalStateException();
					}

					if (((int) position.z - (ClientHolder.localPlayer.getDepth((byte) -23) - 1) * 256 >> 9) == SceneRenderer.mapOffsetY * 1407241355) {
						if (guard >= 1694746161) {
							return;
						}

						SceneRenderer.flagOffsetX = -1955672157;
						SceneRenderer.mapOffsetY = 1352647901;
						ShapeDescriptor.resetCounters((byte) 0);
					}
				}
			}

			VarStore.resetSlots(863637278);
			if (!skipUpdate) {
				if (guard >= 1694746161) {
					throw new IllegalStateException();
				}

				ClientCore.updatePlayers(-186232165);
			}

			client.lightLevel.update((byte) 78);
			EntryHelper.updateBounds(x, y, width, height, true, (byte) 0);
			int viewX = 1745865775 * client.viewX;
			int viewY = client.viewY * -1361037165;
			int viewWidth = -397070925 * client.viewWidth;
			int viewHeight = client.viewHeight * -2133302047;
			Mover.setOrigin(viewX, viewY, -1159927889);
			// Mode 4 takes the height from SceneObjectTask.getSceneObject at the player's
			// position, less 200, and adds cameraOffset2 to the yaw. Mode 3 uses the focus tile
			// and the plain yaw, and mode 2 hands the camera to ScriptInterpreter.updateCamera.
			if (4 == -961766707 * DisplayMode.timeStamp) {
				// Pitch becomes the largest of cameraX and zoomTarget >> 8, plus shake channel 4's
				// magnitude plus 128 when that channel is active. The distance argument is (600 +
				// (pitch >> 3) * 3) << 2, since shift binds looser than addition: pitch 512 gives
				// (600 + 192) << 2 = 3168.
				int pitch = (int) client.cameraX;
				if (client.zoomTarget * 1954333735 >> 8 > pitch) {
					if (guard >= 1694746161) {
						while(true) {
						}
					}

					pitch = client.zoomTarget * 1954333735 >> 8;
				}

				if (client.shakeActive[4]) {
					if (guard >= 1694746161) {
						throw new IllegalStateException();
					}

					if (128 + client.shakeMagnitude[4] > pitch) {
						pitch = client.shakeMagnitude[4] + 128;
					}
				}

				int yaw = (int) client.cameraYaw + 1737645003 * client.cameraOffset2 & 16383;
				AudioMixer2.applyCameraOffset(ProgramHandle.cameraFocusX * 2027113975, SceneObjectTask.getSceneObject((int) position.x, (int) position.z, WorldState.matchedFrames * 986405007, -1896985746) - 200, ViewportY.lastSpriteId * 1069485043, pitch, yaw, 600 + (pitch >> 3) * 3 << 2, viewHeight, (byte) 35);
			} else if (3 == DisplayMode.timeStamp * -961766707) {
				if (guard >= 1694746161) {
					return;
				}

				int pitch = (int) client.cameraX;
				if ((1954333735 * client.zoomTarget >> 8) > pitch) {
					if (guard >= 1694746161) {
						return;
					}

					pitch = 1954333735 * client.zoomTarget >> 8;
				}

				if (client.shakeActive[4]) {
					if (guard >= 1694746161) {
						throw new IllegalStateException();
					}

					if (128 + client.shakeMagnitude[4] > pitch) {
						if (guard >= 1694746161) {
							return;
						}

						pitch = client.shakeMagnitude[4] + 128;
					}
				}

				int yaw = (int) client.cameraYaw & 16383;
				AudioMixer2.applyCameraOffset(2027113975 * ProgramHandle.cameraFocusX, SceneObjectTask.getSceneObject(client.focusTileX * 780666531, client.focusTileY * 1671372457, 986405007 * WorldState.matchedFrames, 590609753) - 200, 1069485043 * ViewportY.lastSpriteId, pitch, yaw, 600 + 3 * (pitch >> 3) << 2, viewHeight, (byte) -65);
			} else if (2 == DisplayMode.timeStamp * -961766707) {
				ScriptInterpreter.updateCamera(viewHeight, (short) -12260);
			}

			// camera values are saved here and restored after the shaken frame is drawn
			int savedCameraX = 1835232607 * CameraState.total;
			int savedCameraY = -405071673 * SceneGrid.pendingCount;
			int savedCameraZ = CameraPosition.cameraZ * 1478762925;
			int savedPitch = -1181966569 * Camera.pitch;
			int savedYaw = Camera.yaw * -70963409;

			// Each active shake channel gets a random term in [-amplitude, amplitude + 1) plus a
			// sine of phase times period / 100 scaled by magnitude, truncated toward zero.
			// Channels 0 to 2 add four times this offset to camera x, y and z, and channel 3 turns
			// the yaw, wrapped to 0..16383. Channel 4 adds to the pitch, which is then set to a
			// fixed stored value when it falls below 1024 or rises above 3072.
			for (int i = 0; i < 5; i++) {
				if (guard >= 1694746161) {
					throw new IllegalStateException();
				}

				if (client.shakeActive[i]) {
					if (guard >= 1694746161) {
						while(true) {
						}
					}

					int offset = (int) (Math.random() * (1 + client.shakeAmplitude[i] * 2) - client.shakeAmplitude[i] + Math.sin(client.shakePhase[i] * (client.shakePeriod[i] / 100.0D)) * client.shakeMagnitude[i]);

					if (0 == i) {
						if (guard >= 1694746161) {
							while(true) {
							}
						}

						CameraState.total += 493366943 * (offset << 2);
					}

					if (i == 1) {
						if (guard >= 1694746161) {
							return;
						}

						SceneGrid.pendingCount += (offset << 2) * -1906038537;
					}

					if (i == 2) {
						CameraPosition.cameraZ += -1042552283 * (offset << 2);
					}

					if (3 == i) {
						if (guard >= 1694746161) {
							return;
						}

						Camera.yaw = -1084196913 * (offset + -70963409 * Camera.yaw & 16383);
					}

					if (4 == i) {
						if (guard >= 1694746161) {
							return;
						}

						Camera.pitch += offset * 1027639463;
						if (-1181966569 * Camera.pitch < 1024) {
							if (guard >= 1694746161) {
								while(true) {
								}
							}

							Camera.pitch = 35822592;
						} else if (-1181966569 * Camera.pitch > 3072) {
							if (guard >= 1694746161) {
								throw new IllegalStateException();
							}

							Camera.pitch = 107467776;
						}
					}
				}
			}

			// Camera x and z are clamped to 0 through the scene's tiles * 512 - 1, so a 104-tile
			// width allows x up to 53247; camera y is left unclamped.
			if (1835232607 * CameraState.total < 0) {
				if (guard >= 1694746161) {
					return;
				}

				CameraState.total = 0;
			}

			if (1835232607 * CameraState.total > (client.world.getScene(1560692445).widthTiles * 1632346071 << 9) - 1) {
				if (guard >= 1694746161) {
					return;
				}

				CameraState.total = ((client.world.getScene(186507463).widthTiles * 1632346071 << 9) - 1) * 493366943;
			}

			if (1478762925 * CameraPosition.cameraZ < 0) {
				if (guard >= 1694746161) {
					return;
				}

				CameraPosition.cameraZ = 0;
			}

			if (1478762925 * CameraPosition.cameraZ > (client.world.getScene(-1043101319).lengthTiles * -690782283 << 9) - 1) {
				CameraPosition.cameraZ = ((client.world.getScene(1430301388).lengthTiles * -690782283 << 9) - 1) * -1042552283;
			}

			SceneUpdater.update(268977171);
			ComponentIds.modelCache.setViewport(viewX, viewY, viewWidth, viewHeight);
			ComponentIds.modelCache.clipRect(viewX, viewY, viewX + viewWidth, viewY + viewHeight);
			SceneObjectState environment = client.world.getEnvironment(1074205118).getCurrentTileChecked((short) 902);
			int colour = environment.getColour((short) 22915);
			// The view matrix translates by the negated camera position. It then rotates by the
			// negated yaw about Y, the pitch about X and the PathGrid.spareCounter angle about Z,
			// each masked to 0..16383 before conversion to radians; this order decides how the
			// angles combine.
			client.cameraTransform.setTranslation(-(1835232607 * CameraState.total), -(SceneGrid.pendingCount * -405071673), -(CameraPosition.cameraZ * 1478762925));
			client.cameraTransform.rotate(0.0F, -1.0F, 0.0F, TrigTable.toRadians(-(Camera.yaw * -70963409) & 16383));
			client.cameraTransform.rotate(-1.0F, 0.0F, 0.0F, TrigTable.toRadians(-(-1181966569 * Camera.pitch) & 16383));
			client.cameraTransform.rotate(0.0F, 0.0F, -1.0F, TrigTable.toRadians(-(62063487 * PathGrid.spareCounter) & 16383));
			ComponentIds.modelCache.setPipeline(client.cameraTransform);
			// This call centres the frustum on the local viewport using half width and half
			// height. The call after drawing uses the screen-offset centre, so setCamera and
			// storeFrustum end with the second setup.
			SceneObjectSpawn.renderRect(client.viewFrustum, true, viewWidth / 2, viewHeight / 2, 1685131169 * client.shadowOffset << 1, 1685131169 * client.shadowOffset << 1, viewWidth, viewHeight, (byte) -34);
			ComponentIds.modelCache.setCamera(client.viewFrustum);
			// When the environment tile has a model, it is drawn under a fixed sun setting with
			// the camera angles and the environment colour; otherwise blend mode 3 is set with
			// that colour.
			if (environment.getModelAt(-2147419970) != null) {
				if (guard >= 1694746161) {
					return;
				}

				ComponentIds.modelCache.IA(1.0F);
				ComponentIds.modelCache.setSun(16777215, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F);
				environment.getModelAt(-2147419970).draw(ComponentIds.modelCache, ConfigEntry.lastGroup * 705421501 << 3, viewX, viewY, viewWidth, viewHeight, -1181966569 * Camera.pitch, Camera.yaw * -70963409, 62063487 * PathGrid.spareCounter, colour, true, false, -1246689817);
			} else {
				ComponentIds.modelCache.setBlendMode(3, colour);
			}

			Codec.setViewport(client.cameraTransform, client.viewFrustum, viewWidth, viewHeight, 839335468);
			client.world.getEnvironment(1074205118).refreshView(client.world, 1193082033);
			// Plane option 2 uses the stored base plane truncated to a byte, and any other option
			// value uses 1.
			byte planeByte = (byte) (ClientState3.sharedState.planeOption.getValue(-1322808949) == 2 ? 1493138989 * client.basePlane : 1);
			Actor2 scene = client.world.getScene(7334425);
			int cycle = -1428707635 * client.tickCounter;
			int drawX = 1835232607 * CameraState.total;
			int drawY = -405071673 * SceneGrid.pendingCount;
			int drawZ = 1478762925 * CameraPosition.cameraZ;
			byte[][][] tileSettings = client.world.getTileSettings(1476694518);
			int[] hairColors = client.hairColors;
			int[] minXs = client.minXs;
			int[] maxYs = client.maxYs;
			int[] legColors = client.legColors;
			int[] headColors = client.headColors;
			int plane = 1 + ClientHolder.localPlayer.plane;
			int tileX = (int) position.x >> 9;
			int tileZ = (int) position.z >> 9;
			boolean detailFlag;
			if (ClientState3.sharedState.detailOption.getValue(-1997568970) == 0) {
				if (guard >= 1694746161) {
					throw new IllegalStateException();
				}

				detailFlag = true;
			} else {
				detailFlag = false;
			}

			scene.draw(cycle, drawX, drawY, drawZ, tileSettings, hairColors, minXs, maxYs, legColors, headColors, plane, planeByte, tileX, tileZ, detailFlag, true, 0, true);
			client.frameCounter += 2135928827;
			Helpers.flushPending(-391514169);
			// Sprites, overlays, overheads and the client marker are drawn only when the game
			// state, multiplied by its constant, is 16.
			if (16 == -922924271 * client.gameState) {
				if (guard >= 1694746161) {
					return;
				}

				OverlayRenderer.drawSprites(viewX, viewY, viewWidth, viewHeight, 256, 256, 2098237394);
				Renderer2.drawOverlays(viewX, viewY, viewWidth, viewHeight, 256, 256, (byte) 49);
				LocEntity.drawOverheads(viewX, viewY, viewWidth, viewHeight, 256, 256, -820590339);
				SlotKey.drawClientMarker(viewX, viewY, viewWidth, viewHeight, -2025197502);
			}

			client.world.getScene(-280300817).finishDraw(-2026901479);
			CameraState.total = savedCameraX * 493366943;
			SceneGrid.pendingCount = savedCameraY * -1906038537;
			CameraPosition.cameraZ = savedCameraZ * -1042552283;
			Camera.pitch = savedPitch * 1027639463;
			Camera.yaw = savedYaw * -1084196913;
			// The overlay flag is cleared once OverlayState.current reports stage 0; while it
			// stays set, the viewport is covered and the overlay message string is drawn on top.
			if (client.overlayActive && OverlayState.current.getStage(-1376442169) == 0) {
				if (guard >= 1694746161) {
					while(true) {
					}
				}

				client.overlayActive = false;
			}

			if (client.overlayActive) {
				ComponentIds.modelCache.drawSpriteFast(viewX, viewY, viewWidth, viewHeight, -16777216, -1024433253);
				TooltipRenderer.drawTooltip(TextHelper.strings.get(StringConstants.overlayMessage, -2129236290), false, ComponentIds.modelCache, OpKind.defaultHandler, ExpiringCache.fallbackStore);
			}

			SceneObjectSpawn.renderRect(client.viewFrustum, false, viewX + viewWidth / 2, viewHeight / 2 + viewY, client.shadowOffset * 1685131169 << 1, client.shadowOffset * 1685131169 << 1, viewWidth, viewHeight, (byte) -17);
			ComponentIds.modelCache.setCamera(client.viewFrustum);
			TextHelper.storeFrustum(client.viewFrustum, 1038793689);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "le.im(" + ')');
		}
	}

	/**
	 * Looks up a name through widthTable at the hashSeed position and pushes it onto the string
	 * stack, with a missing name pushed as an empty string. The pointer is advanced first and the
	 * value stored one slot below the new position, so it lands on the new top.
	 */
	static final void pushTableString(ScriptState state, short guard) {
		try {
			String name = ResourceCache.entryNames[state.widthTable[105907685 * state.hashSeed]];
			if (null == name) {
				name = "";
			}

			state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = name;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "le.am(" + ')');
		}
	}

	/**
	 * Same pop and lookup as dispatchOp, but the entry, group and state go to
	 * SceneObjectSpawn.popCoordinates.
	 */
	static final void dispatchCall(ScriptState state, int guard) {
		try {
			int id = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			SceneObjectSpawn.popCoordinates(Codec.getEntry(id, -1356090231), Tables2.scriptTable[id >> 16], state, 1437445217);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "le.kb(" + ')');
		}
	}

}
