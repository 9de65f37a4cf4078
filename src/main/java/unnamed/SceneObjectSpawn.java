/*
 * A script task that decodes a key and a short value, then in each hook writes the value into
 * ArchiveManager.lruCache. An existing FrameCounter under the key has its value replaced, and
 * otherwise a new one is inserted. The static helpers cover several jobs. renderRect draws a
 * rectangle using the world view size. steerCamera eases the camera position and angles towards
 * targets built from shared tile and counter fields. queryNearbyLocs draws whatever interface
 * targets a refresh leaves in PingMonitor.targets. popCoordinates moves two stack values into an
 * ObjectDefinition's scale.
 */
package unnamed;

public class SceneObjectSpawn extends ScriptTask {

	final long cacheKey;

	final int cacheValue;

	public static DefinitionLoader sharedState;

	SceneObjectSpawn(Buffer buf, boolean hasExtra) {

		super(buf);
		try {
			int value = buf.readInt((byte) -47);
			// hasExtra sets bit 32 so both forms share one cache without clashing: value 5 gives
			// key 0x100000005 with the flag and 5 without it. A negative value is sign-extended,
			// so its upper bits are already set and both branches give the same key.
			if (hasExtra) {

				cacheKey = 6660844063771204119L * (0x100000000L | value);
			}
			else {

				cacheKey = 6660844063771204119L * (long) value;
			}
			cacheValue = buf.readShort(2066059341) * 1317957573;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yc.<init>(" + ')');
		}
	}

	@Override
	public void render() {

		// This is a get-or-create step, so running the hook again for the same key updates the one
		// FrameCounter in place instead of adding a duplicate entry.
		FrameCounter counter = (FrameCounter) ArchiveManager.lruCache.get(cacheKey * -2585433689240715865L);
		if (counter == null) {

			ArchiveManager.lruCache.put(new FrameCounter(this.cacheValue * -926075123), this.cacheKey * -2585433689240715865L);
		} else {

			counter.value = this.cacheValue * 795023065;
		}
	}

	@Override
	public void onTick(int guard) {
		try {
			FrameCounter counter = (FrameCounter) ArchiveManager.lruCache.get(cacheKey * -2585433689240715865L);
			if (counter == null) {
				ArchiveManager.lruCache.put(new FrameCounter(this.cacheValue * -926075123), this.cacheKey * -2585433689240715865L);
			} else {
				if (guard != -601201527) {
					throw new IllegalStateException();
				}
				counter.value = this.cacheValue * 795023065;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yc.e(" + ')');
		}
	}

	@Override
	public void update() {

		FrameCounter counter = (FrameCounter) ArchiveManager.lruCache.get(cacheKey * -2585433689240715865L);
		if (counter == null) {

			ArchiveManager.lruCache.put(new FrameCounter(this.cacheValue * -926075123), this.cacheKey * -2585433689240715865L);
		} else {

			counter.value = this.cacheValue * 795023065;
		}
	}

	static void renderRect(BufferBank rotation, boolean flag, float x, float y, float width, float height, int color, int blendMode, byte guard) {
		try {
			// The world's current view height and width are read on every call and passed to
			// drawRect together with the rectangle, colour and blend mode.
			int viewHeight = client.world.getViewHeight((byte) 1);
			rotation.drawRect(x, y, width, height, client.world.getViewWidth((byte) 92), viewHeight, color, blendMode);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yc.fy(" + ')');
		}
	}

	// Eases the camera position towards its target, then turns pitch and yaw to face the focus point.
	static final void steerCamera(int guard) {
		try {
			int targetX = 256 + PingWorker.pingCount * 47521280;
			int targetZ = GameConstants.lastTick * 2094734848 + 256;
			// The target height is the ground height from getSceneObject at the target point on
			// the current level, minus CameraMotion.targetHeight.
			int targetY = SceneObjectTask.getSceneObject(targetX, targetZ, WorldState.matchedFrames * 986405007, 1868472900) - -377541893 * CameraMotion.targetHeight;
			// At a moveSpeed of 100 or more, the position is set straight to a point derived from
			// the same tile values, with no easing.
			if (CameraMotion.moveSpeed * -2085174827 >= 100) {
				if (guard >= 2140127353) {
					return;
				}
				CameraState.total = 1747885824 + PingWorker.pingCount * 1036100096;
				CameraPosition.cameraZ = -15247872 * GameConstants.lastTick - 605412096;
				SceneGrid.pendingCount = (SceneObjectTask.getSceneObject(CameraState.total * 1835232607, 1478762925 * CameraPosition.cameraZ, 986405007 * WorldState.matchedFrames, -2036808919)
						- -377541893 * CameraMotion.targetHeight) * -1906038537;
			} else {
				// Each axis moves by distance*moveSpeed/1000 plus tempCounter and is clamped if it
				// passes the target. For example, from X 1000 towards 2000 at speed 50 with
				// tempCounter 10, the step is 60. From 1995, the proportional part truncates to 0,
				// the step is 10 and the result 2005 is clamped to 2000. The fixed term keeps the
				// camera moving once the proportional part reaches zero.
				if (1835232607 * CameraState.total < targetX) {
					if (guard >= 2140127353) {
						throw new IllegalStateException();
					}
					CameraState.total += 493366943
							* ((targetX - CameraState.total * 1835232607) * (CameraMotion.moveSpeed * -2085174827) / 1000 + ArchiveFiles.tempCounter * -1718703491);
					if (CameraState.total * 1835232607 > targetX) {
						if (guard >= 2140127353) {
							while (true) {}
						}
						CameraState.total = 493366943 * targetX;
					}
				}

				// This is a separate test, not an else. After a clamp the position equals the
				// target, so this test fails and there is no move back.
				if (CameraState.total * 1835232607 > targetX) {
					CameraState.total -= 493366943
							* (CameraMotion.moveSpeed * -2085174827 * (CameraState.total * 1835232607 - targetX) / 1000 + ArchiveFiles.tempCounter * -1718703491);
					if (CameraState.total * 1835232607 < targetX) {
						if (guard >= 2140127353) {
							return;
						}
						CameraState.total = 493366943 * targetX;
					}
				}

				// The height follows the same ease-and-clamp rule, in both directions.
				if (SceneGrid.pendingCount * -405071673 < targetY) {
					if (guard >= 2140127353) {
						return;
					}
					SceneGrid.pendingCount += (-1718703491 * ArchiveFiles.tempCounter + CameraMotion.moveSpeed * -2085174827 * (targetY - -405071673 * SceneGrid.pendingCount) / 1000)
							* -1906038537;
					if (-405071673 * SceneGrid.pendingCount > targetY) {
						if (guard >= 2140127353) {
							while (true) {}
						}
						SceneGrid.pendingCount = -1906038537 * targetY;
					}
				}

				if (-405071673 * SceneGrid.pendingCount > targetY) {
					if (guard >= 2140127353) {
						return;
					}
					SceneGrid.pendingCount -= -1906038537
							* ((-405071673 * SceneGrid.pendingCount - targetY) * (CameraMotion.moveSpeed * -2085174827) / 1000 + -1718703491 * ArchiveFiles.tempCounter);
					if (-405071673 * SceneGrid.pendingCount < targetY) {
						SceneGrid.pendingCount = -1906038537 * targetY;
					}
				}

				// The Z axis follows the same rule.
				if (CameraPosition.cameraZ * 1478762925 < targetZ) {
					if (guard >= 2140127353) {
						while (true) {}
					}
					CameraPosition.cameraZ += (ArchiveFiles.tempCounter * -1718703491 + -2085174827 * CameraMotion.moveSpeed * (targetZ - CameraPosition.cameraZ * 1478762925) / 1000)
							* -1042552283;
					if (CameraPosition.cameraZ * 1478762925 > targetZ) {
						CameraPosition.cameraZ = targetZ * -1042552283;
					}
				}

				if (1478762925 * CameraPosition.cameraZ > targetZ) {
					if (guard >= 2140127353) {
						return;
					}
					CameraPosition.cameraZ -= ((1478762925 * CameraPosition.cameraZ - targetZ) * (-2085174827 * CameraMotion.moveSpeed) / 1000 + ArchiveFiles.tempCounter * -1718703491)
							* -1042552283;
					if (1478762925 * CameraPosition.cameraZ < targetZ) {
						if (guard >= 2140127353) {
							throw new IllegalStateException();
						}
						CameraPosition.cameraZ = -1042552283 * targetZ;
					}
				}
			}

			int focusX = CameraMotion.focusTileX * 989539840 + 256;
			int focusZ = 256 + -164832768 * OpcodeTable.tickCounter;
			// The focus height is the ground height under the focus point minus
			// IntIndexMap.tempIndex.
			int focusY = SceneObjectTask.getSceneObject(focusX, focusZ, WorldState.matchedFrames * 986405007, -1546735877) - 4407451 * IntIndexMap.tempIndex;
			int deltaX = focusX - CameraState.total * 1835232607;
			int deltaY = focusY - SceneGrid.pendingCount * -405071673;
			int deltaZ = focusZ - CameraPosition.cameraZ * 1478762925;
			// The atan2 angles are scaled so that a full turn is 16384 units and masked into
			// 0..16383. Pitch is the elevation over the horizontal distance, and yaw is negated.
			int targetPitch = (int) (Math.atan2(deltaY, (int) Math.sqrt(deltaX * deltaX + deltaZ * deltaZ)) * 2607.5945876176133) & 16383;
			int targetYaw = (int) (Math.atan2(deltaX, deltaZ) * -2607.5945876176133) & 16383;
			// Pitch is held between 1024 and 3072 units.
			if (targetPitch < 1024) {
				if (guard >= 2140127353) {
					throw new IllegalStateException();
				}
				targetPitch = 1024;
			}

			if (targetPitch > 3072) {

				targetPitch = 3072;
			}

			if (Camera.pitch * -1181966569 < targetPitch) {
				if (guard >= 2140127353) {
					while (true) {}
				}
				// The step is ((diff>>3)*tickCounter/1000 + sharedCounter) << 3, so it is always a
				// multiple of 8. For example, for a diff of 1024 with tickCounter 100 and
				// sharedCounter 2, the step is (12+2)<<3 = 112. An overshoot is clamped to the
				// target.
				Camera.pitch += 1027639463
						* (ValueStore.sharedCounter * 2079961845 + ShapeRenderer.tickCounter * 663370425 * (targetPitch - Camera.pitch * -1181966569 >> 3) / 1000 << 3);
				if (-1181966569 * Camera.pitch > targetPitch) {
					if (guard >= 2140127353) {
						while (true) {}
					}
					Camera.pitch = targetPitch * 1027639463;
				}
			}

			if (Camera.pitch * -1181966569 > targetPitch) {
				if (guard >= 2140127353) {
					return;
				}
				Camera.pitch -= 1027639463
						* (2079961845 * ValueStore.sharedCounter + (Camera.pitch * -1181966569 - targetPitch >> 3) * (663370425 * ShapeRenderer.tickCounter) / 1000 << 3);
				if (Camera.pitch * -1181966569 < targetPitch) {
					if (guard >= 2140127353) {
						while (true) {}
					}
					Camera.pitch = targetPitch * 1027639463;
				}
			}

			int yawDelta = targetYaw - Camera.yaw * -70963409;
			// The difference is wrapped into -8192..8192 so the camera turns the short way. For
			// example, from yaw 16000 to 100 the difference -15900 becomes +484.
			if (yawDelta > 8192) {
				if (guard >= 2140127353) {
					while (true) {}
				}
				yawDelta -= 16384;
			}

			if (yawDelta < -8192) {
				if (guard >= 2140127353) {
					return;
				}
				yawDelta += 16384;
			}

			// The arithmetic shift floors, so a difference of 1..7 gives a step of 0 and no turn,
			// while -1..-7 gives -1 and still turns. After each turn, yaw is masked back into
			// 0..16383.
			int yawStep = yawDelta >> 3;
			if (yawStep > 0) {
				if (guard >= 2140127353) {
					while (true) {}
				}
				Camera.yaw += -1084196913 * (ShapeRenderer.tickCounter * 663370425 * yawStep / 1000 + 2079961845 * ValueStore.sharedCounter << 3);
				Camera.yaw = -1084196913 * (Camera.yaw * -70963409 & 16383);
			}

			if (yawStep < 0) {
				if (guard >= 2140127353) {
					return;
				}
				Camera.yaw -= -1084196913 * (-yawStep * (663370425 * ShapeRenderer.tickCounter) / 1000 + ValueStore.sharedCounter * 2079961845 << 3);
				Camera.yaw = (Camera.yaw * -70963409 & 16383) * -1084196913;
			}

			// The difference is re-wrapped after the turn so that overshoot can be detected across
			// the 0/16383 seam.
			int remaining = targetYaw - Camera.yaw * -70963409;
			if (remaining > 8192) {

				remaining -= 16384;
			}

			if (remaining < -8192) {
				if (guard >= 2140127353) {
					throw new IllegalStateException();
				}
				remaining += 16384;
			}

			// Snap to the target yaw once the last step has overshot it.
			if (remaining < 0) {
				if (guard >= 2140127353) {
					while (true) {}
				}
				// A positive step that ends past the target snaps to it, clears spareCounter and
				// returns, which has the same end state as falling through.
				if (yawStep > 0) {
					Camera.yaw = -1084196913 * targetYaw;
					PathGrid.spareCounter = 0;
					return;
				}
				if (guard >= 2140127353) {
					return;
				}
			}

			if (remaining > 0) {
				if (guard >= 2140127353) {
					throw new IllegalStateException();
				}
				// This is the mirror case, where a negative step has passed the target.
				if (yawStep < 0) {
					if (guard >= 2140127353) {
						return;
					}
					Camera.yaw = -1084196913 * targetYaw;
				}
			}

			PathGrid.spareCounter = 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yc.gk(" + ')');
		}
	}

	static final void queryNearbyLocs(int guard) {
		try {
			// targets is cleared before refreshWidgetSlots so that a non-null value afterwards
			// must come from this refresh. It is cleared again after drawing, so each call starts
			// empty.
			PingMonitor.targets = null;
			SocketStream.refreshWidgetSlots(client.rootInterface * 776314595, 0, 0, 1704400057 * SceneModelDrawer.instanceCount, ArchiveManager.revision * 2065292161, 0, 0, -1, (short) 5969);
			if (PingMonitor.targets != null) {
				if (guard >= -2011950039) {
					return;
				}
				ObjectDefinition[] targets = PingMonitor.targets;
				int count = 1704400057 * SceneModelDrawer.instanceCount;
				int revision = ArchiveManager.revision * 2065292161;
				int markupCounter = MarkupText.counter * 1928962733;
				int serial = CacheLoader.serialNumber * 2039251889;
				int dropId;
				// This is a reference comparison. When dropTarget is the playerStore object
				// itself, -1 is passed instead of a draw slot.
				if (KeyedNode.playerStore == client.dropTarget) {
					if (guard >= -2011950039) {
						throw new IllegalStateException();
					}
					dropId = -1;
				} else {
					dropId = client.dropTarget.drawSlot * 594970527;
				}
				EntityRenderer.drawEntities(targets, -1412584499, 0, 0, count, revision, markupCounter, serial, dropId, true, 2105631350);
				PingMonitor.targets = null;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yc.ki(" + ')');
		}
	}

	static final void popCoordinates(ObjectDefinition def, TileGroup tile, ScriptState state, int guard) {
		try {
			// Two adjacent stack values are read as scaleX and scaleY, and the definition is then
			// passed to ClientState.markEntitySeen.
			state.intStackPointer -= 1913051370;
			def.scaleX = state.intStack[state.intStackPointer * -1511128099] * -609717639;
			def.scaleY = state.intStack[1 + -1511128099 * state.intStackPointer] * 1416908245;
			ClientState.markEntitySeen(def, 16342619);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yc.iu(" + ')');
		}
	}

	static final void runScriptOp(ScriptState state, int guard) {
		try {
			// This delegates the whole operation, stack handling included, to
			// SceneModelDrawer.pushWidgetMatch.
			SceneModelDrawer.pushWidgetMatch(state, 183079090);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "yc.sn(" + ')');
		}
	}
}
