package unnamed;

import java.io.File;
import java.io.RandomAccessFile;

public class ShapeEntry implements ShapeProvider {

	public final TimeScale shape;
	public final SpanMode type;
	public final int offsetX;
	public final int offsetY;
	public final int width;
	public final int height;
	public final int rotation;
	public final int flags;
	public final int extraData;

	static ShapeEntry readSpawnEntry(Buffer buffer) {
		TimeScale shape = GraphicsResource.getPriorities(-2083086831)[buffer.readUShort((short) 28430)];
		SpanMode type = SpanMode.getModes(1032651741)[buffer.readUShort((short) 7946)];
		int offsetX = buffer.readInt(-1827370237);
		int offsetY = buffer.readInt(-1827370237);
		int width = buffer.readByte((byte) -12);
		int height = buffer.readByte((byte) 53);
		int rotation = buffer.readInt(-1827370237);
		int flags = buffer.readShort((byte) 69);
		int extraData = buffer.readVarInt(2003001589);
		return new ShapeEntry(shape, type, offsetX, offsetY, width, height, rotation, flags, extraData);
	}

	@Override
	public Codec getStateForIndex(int index) {
		try {
			return null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hg.e(" + ')');
		}
	}

	@Override
	public Codec getPrimaryState() {
		return null;
	}

	@Override
	public Codec getSecondaryState() {
		return null;
	}

	static ShapeEntry readRouteEntry(Buffer buffer) {
		TimeScale shape = GraphicsResource.getPriorities(-1864476576)[buffer.readUShort((short) 8621)];
		SpanMode type = SpanMode.getModes(-1601250438)[buffer.readUShort((short) 6687)];
		int offsetX = buffer.readInt(-1827370237);
		int offsetY = buffer.readInt(-1827370237);
		int width = buffer.readByte((byte) -109);
		int height = buffer.readByte((byte) 88);
		int rotation = buffer.readInt(-1827370237);
		int flags = buffer.readShort((byte) -97);
		int extraData = buffer.readVarInt(2041449257);
		return new ShapeEntry(shape, type, offsetX, offsetY, width, height, rotation, flags, extraData);
	}

	static ShapeEntry readTileEntry(Buffer buffer) {
		TimeScale shape = GraphicsResource.getPriorities(-2063485842)[buffer.readUShort((short) 21684)];
		SpanMode type = SpanMode.getModes(-1560872441)[buffer.readUShort((short) 18892)];
		int offsetX = buffer.readInt(-1827370237);
		int offsetY = buffer.readInt(-1827370237);
		int width = buffer.readByte((byte) 82);
		int height = buffer.readByte((byte) 13);
		int rotation = buffer.readInt(-1827370237);
		int flags = buffer.readShort((byte) 44);
		int extraData = buffer.readVarInt(2082478599);
		return new ShapeEntry(shape, type, offsetX, offsetY, width, height, rotation, flags, extraData);
	}

	ShapeEntry(TimeScale shape, SpanMode type, int offsetX, int offsetY, int width, int height, int rotation,
			int flags, int extraData) {
		try {
			this.shape = shape;
			this.type = type;
			this.offsetX = offsetX * 1268238357;
			this.offsetY = offsetY * -1121252521;
			this.width = width * 559943541;
			this.height = height * -252352271;
			this.rotation = rotation * 468142513;
			this.flags = flags * -835662817;
			this.extraData = extraData * 653201149;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hg.<init>(" + ')');
		}
	}

	static boolean isPriorityCode(int code, byte guard) {
		try {
			if (code != 3) {
				if (guard == 0) throw new IllegalStateException();
				if (4 != code) {
					if (guard == 0) throw new IllegalStateException();
					if (code != 5) {
						if (guard == 0) throw new IllegalStateException();
						if (6 != code && 1001 != code) {
							if (code != 1002) {
								if (code == 2) {
									return true;
								}
								return false;
							}
							if (guard == 0) throw new IllegalStateException();
						}
					}
				}
			}
			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hg.bi(" + ')');
		}
	}

	static void dispatchArchive(Archive archive, int first, int second, int third, boolean enabled, long time) {
		try {
			ClientState.beginLoad(archive, first, second, third, enabled, time, 0);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hg.o(" + ')');
		}
	}

	public static ScreenMode findDescriptor(int code, byte guard) {
		try {
			ScreenMode[] modes = DefinitionData.getValues(1109363107);
			for (int i = 0; i < modes.length; ++i) {
				ScreenMode mode = modes[i];
				if (code == -195553413 * mode.code) {
					if (guard > -1) return mode;
					throw new IllegalStateException();
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hg.e(" + ')');
		}
	}

	static final void copyStackSlot(ScriptState state, int guard) {
		try {
			state.intStack[(state.intStackPointer -= 1190957963) * -1511128099
					- 1] = state.widthTable[105907685 * state.hashSeed];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hg.y(" + ')');
		}
	}

	public static void applyStateChange(int value, byte guard) {
		try {
			if (1631671205 * ClientState.loadState != ClientState.STATE_IDLE) {
				if (guard >= 0)
					for (;;) {

					}
				GlyphStyle.counter = value * -2070348625;
			} else {
				ClientHolder2.serviceHub.setLevel(value, 743825616);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hg.a(" + ')');
		}
	}

	public static String decodeCp1252(byte[] bytes, int offset, int length, int guard) {
		try {
			char[] chars = new char[length];
			int count = 0;
			for (int index = 0; index < length; ++index) {
				if (guard == -1369676769) throw new IllegalStateException();
				int c = bytes[offset + index] & 255;
				if (0 == c) {
					if (guard == -1369676769) throw new IllegalStateException();
				} else {
					// bytes 0x80-0x9F are mapped through the CP1252 table
					if (c >= 128 && c < 160) {
						char mapped = Cp1252Codec.CP1252_HIGH_TABLE[c - 128];
						if ('\u0000' == mapped) {
							if (guard == -1369676769)
								for (;;) {

								}
							mapped = '?';
						}
						c = mapped;
					}
					chars[count++] = (char) c;
				}
			}
			return new String(chars, 0, count);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hg.n(" + ')');
		}
	}

	public static void resetSettings(boolean flag, int guard) {
		try {
			ClientState3.sharedState.writeTo(ClientState3.sharedState.playerBank, 1, 857491869);
			ClientState3.sharedState.writeTo(ClientState3.sharedState.playerBankAlt, 1, -502657535);
			ClientState3.sharedState.writeTo(ClientState3.sharedState.itemBank, 0, 1677028272);
			ClientState3.sharedState.writeTo(ClientState3.sharedState.mapBank, 0, 616709354);
			ClientState3.sharedState.writeTo(ClientState3.sharedState.fontBank, 0, -13966416);
			ClientState3.sharedState.writeTo(ClientState3.sharedState.npcBank, 0, 1549699788);
			ClientState3.sharedState.writeTo(ClientState3.sharedState.animBank, 0, 1383682805);
			ClientState3.sharedState.writeTo(ClientState3.sharedState.enumBank, 0, -481166467);
			ClientState3.sharedState.writeTo(ClientState3.sharedState.floorBank, 0, 1963512558);
			ClientState3.sharedState.writeTo(ClientState3.sharedState.trackBank, 0, 588669204);
			ClientState3.sharedState.writeTo(ClientState3.sharedState.objectBank, 0, 418710070);
			ClientState3.sharedState.writeTo(ClientState3.sharedState.widgetBank, 0, -466897482);
			ClientState3.sharedState.writeTo(ClientState3.sharedState.primaryCache, 0, 1154320495);
			ClientState3.sharedState.writeTo(ClientState3.sharedState.secondaryCache, 0, 1326904888);
			ClientState3.sharedState.writeTo(ClientState3.sharedState.stateBank, 0, -266539518);
			ClientState3.sharedState.writeTo(ClientState3.sharedState.soundBank, ScreenMode2.SMALL.code * -139232345, 465125164);
			ClientState3.sharedState.writeTo(ClientState3.sharedState.textureBank, 0, 1763930194);
			if (ComponentIds.modelCache != null) {
				if (guard >= -1960334385) return;
				if (ComponentIds.modelCache.isLoaded() && ComponentIds.modelCache.isActive()) {
					if (guard >= -1960334385) return;
					ComponentIds.modelCache.dispose();
				}
			}
			ClientState3.sharedState.writeTo(ClientState3.sharedState.keyBank, 0, -556551729);
			TextUtil2.refreshWorldState(196555805);
			ClientState3.sharedState.writeTo(ClientState3.sharedState.configBank, 2, 199381875);
			ClientState3.sharedState.writeTo(ClientState3.sharedState.statBank, 1, 791987017);
			ComponentMatcher.updateFlags(2130913871);
			client.world.getEnvironment(1074205118).flagReset((byte) -118);
			client.sceneReady = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hg.z(" + ')');
		}
	}

	public static final void updateCameraTarget(int tileX, int tileY, int heightOffset, int speed, int acceleration,
			int guard) {
		try {
			CameraMotion.focusTileX = -949693913 * tileX;
			OpcodeTable.tickCounter = 324297573 * tileY;
			IntIndexMap.tempIndex = 1662690707 * heightOffset;
			ValueStore.sharedCounter = 1629874525 * speed;
			ShapeRenderer.tickCounter = 1706404745 * acceleration;
			if (ShapeRenderer.tickCounter * 663370425 >= 100) {
				if (guard == -1985250835)
					for (;;) {

					}
				int targetX = CameraMotion.focusTileX * 989539840 + 256;
				int targetY = OpcodeTable.tickCounter * -164832768 + 256;
				int targetZ = SceneObjectTask.getSceneObject(targetX, targetY, 986405007 * WorldState.matchedFrames,
						-966778640) - 4407451 * IntIndexMap.tempIndex;
				int deltaX = targetX - 1835232607 * CameraState.total;
				int deltaZ = targetZ - SceneGrid.pendingCount * -405071673;
				int deltaY = targetY - CameraPosition.cameraZ * 1478762925;
				int distance = (int) Math.sqrt(deltaY * deltaY + deltaX * deltaX);
				// angles in units of 16384 per full turn
				int pitch = (int) (Math.atan2(deltaZ, distance) * 2607.5945876176133) & 16383;
				int yaw = (int) (Math.atan2(deltaX, deltaY) * -2607.5945876176133) & 16383;
				Camera.pitch = pitch * 1027639463;
				Camera.yaw = yaw * -1084196913;
				PathGrid.spareCounter = 0;
				if (-1181966569 * Camera.pitch < 1024) {
					if (guard == -1985250835) return;
					Camera.pitch = 35822592;
				}
				if (-1181966569 * Camera.pitch > 3072) {
					if (guard == -1985250835)
						for (;;) {

						}
					Camera.pitch = 107467776;
				}
			}
			DisplayMode.timeStamp = -1512513019;
			Pointer.totalCount = 2027504333;
			FastPixelWriter.tickCounter = -1755642073;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hg.hp(" + ')');
		}
	}

	static final void handleStringCommand(ScriptState state, int guard) {
		try {
			int id = state.intStack[
					(state.intStackPointer -= -1190957963) * -1511128099];
			state.objectStackPointer -= -2122109326;
			String first = (String) state.stringStack[
					745023241 * state.objectStackPointer];
			String second = (String) state.stringStack[
					745023241 * state.objectStackPointer + 1];
			if (first.length() > 500) return;
			if (second.length() > 500) {
				if (guard != 1198838378)
					for (;;) {

					}
				return;
			}
			InputState.handleCommand(id, first, second, -1414081179);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hg.aqw(" + ')');
		}
	}

	static File getCacheFile(String name, int guard) {
		try {
			if (!ClientCore.directoryReady) throw new RuntimeException("");
			File cached = (File) ClientCore.fileCache.get(name);
			if (cached != null) return cached;
			File file = new File(ClientCore.cacheDirectory, name);
			RandomAccessFile access = null;
			try {
				if (!new File(file.getParent()).exists()) {
					if (guard <= -162233907)
						for (;;) {

						}
					throw new RuntimeException("");
				}
				// rewrite the first byte to check that the file is writable
				access = new RandomAccessFile(file, "rw");
				int read = access.read();
				access.seek(0L);
				access.write(read);
				access.seek(0L);
				access.close();
				ClientCore.fileCache.put(name, file);
				return file;
			} catch (Exception e) {
				try {
					if (access != null) {
						if (guard <= -162233907) throw new IllegalStateException();
						access.close();
						Object released = null;
					}
				} catch (Exception closeError) {
				}

				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hg.e(" + ')');
		}
	}

	static final void drawMinimap(RenderContext renderer, int x, int y, int width, int height, int guard) {
		try {
			renderer.clipRect(x, y, x + width, y + height);
			renderer.drawSpriteFast(x, y, width, height, -16777216, -49697138);
			if (MapRenderer.loadState * -1173552361 < 100) return;
			float aspect = (float) MapRenderer.mapHeight / MapRenderer.mapWidth;
			int drawWidth = width;
			int drawHeight = height;
			if (aspect < 1.0F) {
				if (guard != 748222590) return;
				drawHeight = (int) (aspect * width);
			} else
				drawWidth = (int) (height / aspect);
			int drawX = x + (width - drawWidth) / 2;
			int drawY = y + (height - drawHeight) / 2;
			if (ImageCache.image != null) {
				if (guard != 748222590)
					for (;;) {

					}
				if (ImageCache.image.getWidth() == width) {
					if (ImageCache.image.getHeight() != height) {
						if (guard != 748222590)
							for (;;) {

							}
						MapRenderer.setDrawArea(MapRenderer.originX, MapRenderer.originY + MapRenderer.mapHeight,
								MapRenderer.originX + MapRenderer.mapWidth, MapRenderer.originY, drawX, drawY,
								drawX + drawWidth, drawY + drawHeight);
						MapRenderer.renderOverview(renderer);
						ImageCache.image = renderer.createSurfaceAt(drawX, drawY, drawWidth, drawHeight, false);
					}
				} else {
					MapRenderer.setDrawArea(MapRenderer.originX, MapRenderer.originY + MapRenderer.mapHeight,
							MapRenderer.originX + MapRenderer.mapWidth, MapRenderer.originY, drawX, drawY,
							drawX + drawWidth, drawY + drawHeight);
					MapRenderer.renderOverview(renderer);
					ImageCache.image = renderer.createSurfaceAt(drawX, drawY, drawWidth, drawHeight, false);
				}
			} else {
				MapRenderer.setDrawArea(MapRenderer.originX, MapRenderer.originY + MapRenderer.mapHeight,
						MapRenderer.originX + MapRenderer.mapWidth, MapRenderer.originY, drawX, drawY,
						drawX + drawWidth, drawY + drawHeight);
				MapRenderer.renderOverview(renderer);
				ImageCache.image = renderer.createSurfaceAt(drawX, drawY, drawWidth, drawHeight, false);
			}
			ImageCache.image.setOrigin(drawX, drawY);
			int viewWidth = drawWidth * (-1054189275 * MapRenderer.viewportWidth) / MapRenderer.mapWidth;
			int viewHeight = VerticalLines.viewportHeight * 587406731 * drawHeight / MapRenderer.mapHeight;
			int viewX = drawX + -1751183885 * RecordDef.lastState * drawWidth / MapRenderer.mapWidth;
			int viewY = drawY + drawHeight
					- drawHeight * (MapRenderer.minimapScrollY * -1561325523) / MapRenderer.mapHeight
					- viewHeight;
			int color = -1996554240;
			if (LoadMode.DEFAULT == client.domainInfo) {
				color = -1996488705;
			}
			renderer.drawRect(viewX, viewY, viewWidth, viewHeight, color, 1);
			renderer.fillQuad(viewX, viewY, viewWidth, viewHeight, color, 0);
			if (1175692159 * MapRenderer.highlightTimer > 0) {
				if (guard != 748222590) return;
				int alpha;
				if (-1869495273 * SceneXY.counter > 50) {
					if (guard != 748222590)
						for (;;) {

						}
					alpha = 500 - -757541773 * SceneXY.counter;
				} else
					alpha = -757541773 * SceneXY.counter;
				for (MapEntity entity = (MapEntity) MapRenderer.elements
						.first((byte) 1); null != entity; entity = (MapEntity) MapRenderer.elements.next((byte) -32)) {
					if (guard != 748222590)
						for (;;) {

						}
					GameDefinition definition = MapRenderer.templateLoader.getElement(entity.elementId * 1142158265, (byte) 39);
					if (!ObjectDefinitionLoader.isValidTarget(definition, -1277658324)) {
						if (guard != 748222590) return;
					} else if (1142158265
							* entity.elementId == -460531209
									* MapRenderer.selectedId) {
						if (guard != 748222590) return;
						renderer.drawSpriteFast(
								drawX + -301614763 * entity.mapX * drawWidth / MapRenderer.mapWidth - 2,
								drawY + drawHeight * (MapRenderer.mapHeight - 783048661 * entity.mapY)
										/ MapRenderer.mapHeight
										- 2,
								4, 4, 0xFFFF00 | alpha << 24, -1892251591);
					} else if (-1 != -1836696659 * MapRenderer.hoveredId) {
						if (guard != 748222590)
							for (;;) {

							}
						if (-1836696659 * MapRenderer.hoveredId == definition.loadPriority * -716689953) {
							renderer.drawSpriteFast(
									drawX + -301614763 * entity.mapX * drawWidth / MapRenderer.mapWidth - 2,
									drawY + drawHeight * (MapRenderer.mapHeight - entity.mapY * 783048661)
											/ MapRenderer.mapHeight
											- 2,
									4, 4, 0xFFFF00 | alpha << 24, 38561708);
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hg.cv(" + ')');
		}
	}

	static final void runScriptOp(ScriptState state, byte guard) {
		try {
			int id = state.intStack[
					(state.intStackPointer -= -1190957963) * -1511128099];
			TextStyleOps.setTextShadow(Codec.getEntry(id, -2143682049), Tables2.scriptTable[id >> 16], state,
					2079171537);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hg.mr(" + ')');
		}
	}

	// sorts the keys and moves the values along with them
	public static void quickSortParallel(int[] keys, Object[] values, int low, int high, int guard) {
		try {
			if (low < high) {
				if (guard == -1831770325) return;
				int mid = (low + high) / 2;
				int store = low;
				int pivot = keys[mid];
				keys[mid] = keys[high];
				keys[high] = pivot;
				Object pivotValue = values[mid];
				values[mid] = values[high];
				values[high] = pivotValue;
				int tieBreak = pivot == Integer.MAX_VALUE ? 0 : 1;
				for (int index = low; index < high; ++index) {
					if (guard == -1831770325)
						for (;;) {

						}
					if (keys[index] < (index & tieBreak) + pivot) {
						if (guard == -1831770325) return;
						int swap = keys[index];
						keys[index] = keys[store];
						keys[store] = swap;
						Object swapValue = values[index];
						values[index] = values[store];
						values[store++] = swapValue;
					}
				}
				keys[high] = keys[store];
				keys[store] = pivot;
				values[high] = values[store];
				values[store] = pivotValue;
				quickSortParallel(keys, values, low, store - 1, 1443902044);
				quickSortParallel(keys, values, store + 1, high, -245307618);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "hg.w(" + ')');
		}
	}

}
