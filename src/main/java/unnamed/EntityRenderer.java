/*
 * Declares an abstract drawing surface whose subclasses report sizes, text metrics and state flags
 * and release what they hold, and adds three static helpers. drawEntities walks an array of
 * components, keeps those whose parent id matches, works out each one's screen position and
 * clipped bounds, and then picks a drawing path from its kind and init mode: recursive containers,
 * rectangles, text, sprites, 3D models or lines. Every path draws through the shared
 * ByteIntSetting.modelCache, and each step that changes the clip ends by setting it back to the
 * caller's bounds. releaseEntry either hands a scene object's locData to the sound mixer or lowers
 * its slot value, and createPixelGrid fills a height-by-width grid one row at a time from a
 * configured HarmonicSynth.
 */
package unnamed;

public abstract class EntityRenderer extends BaseObject {

	public abstract int computePatchY(int x, int y);

	public abstract int readDepth();

	public abstract int computeSpanY(int x, int y);

	/**
	 * The constructor has package access, so only classes in package unnamed can extend this type.
	 */
	EntityRenderer() {
	}

	/**
	 * The four apply* hooks take a width and height and have package access. Only subclasses in
	 * this package can implement them, and only this package can call them.
	 */
	abstract void applyDelta(int width, int height);

	public abstract int getWidth();

	public abstract int computeSpanX(int x, int y);

	abstract void applyShift(int width, int height);

	abstract void applyAnchor(int width, int height);

	public abstract int computeBlend(int x, int y);

	public abstract int getHeight();

	public abstract int readFlags();

	public abstract int readAscent();

	abstract void applyOffset(int width, int height);

	public abstract int readAdvance();

	public abstract int readAlpha();

	public abstract int getSurfaceWidth();

	public abstract int getSurfaceHeight();

	public abstract int getViewWidth();

	public abstract int getViewHeight();

	public abstract int getClientHeight();

	/**
	 * These package-private flags are answered by each subclass. Nothing in this class reads them.
	 */
	abstract boolean isDone();

	abstract boolean isPaused();

	abstract boolean hasNext();

	abstract boolean isReady();

	abstract boolean isSupported();

	/** Frees what the surface holds; a surface that holds nothing native does nothing. */
	public abstract void releaseGl();

	public abstract void releaseSurface();

	// Draws every component of the given group, clipped to the given bounds, recursing into child groups.
	public static final void drawEntities(ObjectDefinition[] components, int parentId, int left, int top, int right, int bottom, int offsetX, int offsetY, int slot, boolean redraw, int dummy) {
		try {
			// Clips to the parent bounds before the loop. Every branch below that narrows the clip
			// or moves the viewport calls clipRect with these same four values again, so the next
			// component starts from the parent's clip.
			ByteIntSetting.modelCache.clipRect(left, top, right, bottom);
			for (int index = 0; index < components.length; index++) {
				ObjectDefinition component = components[index];
				// A null entry draws nothing, and the loop goes on to the next index.
				if (null == component) {
					if (dummy <= -905126346) {
						while (true) {
						}
					}
				} else {
					// A component whose parent id differs is skipped. The one exception is a call
					// made with parentId -1412584499: there, a mismatched component is still drawn
					// when it is client.selectedEntity.
					if (component.parentId * 1613005089 != parentId) {
						if (dummy <= -905126346) {
							return;
						}
						if (-1412584499 != parentId) {
							continue;
						}
						if (dummy <= -905126346) {
							throw new IllegalStateException();
						}
						if (component != client.selectedEntity) {
							if (dummy <= -905126346) {
								return;
							}
							continue;
						}
					}

					int drawIndex;
					// Slot -1 means this component has no clip slot yet. Its absolute rectangle is
					// written into client.clipRects at the current count, the count is raised, and
					// drawIndex is taken from the raised count minus one, which is the entry just
					// written. Nested calls pass drawIndex as their slot, so all descendants share
					// their top-level ancestor's entry.
					if (slot == -1) {
						if (dummy <= -905126346) {
							throw new IllegalStateException();
						}
						client.clipRects[client.rectCount * 111749993].setBounds(component.posX * -1207216985 + offsetX, -61529193 * component.posY + offsetY, component.width * 2055229697, 511913823 * component.height);
						drawIndex = (client.rectCount += 281416921) * 111749993 - 1;
					} else {
						drawIndex = slot;
					}

					// Records on the component the slot and the tick at which it was drawn, so
					// that other code can match it to client.clipRects and to the current cycle.
					component.drawSlot = -456338337 * drawIndex;
					component.lastCycle = -1756887103 * client.tickCounter;
					// A component that client.isEligible accepts draws nothing here. Its drawSlot
					// and lastCycle have still been set just above.
					if (client.isEligible(component)) {
						if (dummy <= -905126346) {
							return;
						}
					} else {
						if (-414579967 * component.initMode != 0) {
							ClientState3.updateOrientation(component, -1920242815);
						}

						// Absolute position is the parent offset plus the component's own
						// position. The drag code below may replace both values.
						int x = offsetX + component.posX * -1207216985;
						int y = offsetY + component.posY * -61529193;
						int alpha = 639322761 * component.transparency;
						// When alphaCapEnabled is set, alpha is capped at 127. The cap is skipped
						// only when the cached definition's flags are 0 and bitFlags is not 0. For
						// example, a transparency of 200 on a component with bitFlags 0 becomes
						// 127.
						alphaCap: {
							if (client.alphaCapEnabled) {
								if (dummy <= -905126346) {
									while (true) {
									}
								}
								if (client.getCachedDefinition(component).flags * -558127705 == 0) {
									if (dummy <= -905126346) {
										return;
									}
									if (component.bitFlags * -1477635839 != 0) {
										break alphaCap;
									}
									if (dummy <= -905126346) {
										throw new IllegalStateException();
									}
								}
								if (alpha > 127) {
									alpha = 127;
								}
							}
						}

						// For the selected entity drawn under a real parent (not -1412584499), a
						// drag range of TYPE_A or TYPE_B, or bit 21 in its cached definition,
						// makes the method store the component array and both offsets in static
						// fields and skip the component in this pass.
						if (component == client.selectedEntity) {
							if (parentId != -1412584499) {
								if (dummy <= -905126346) {
									throw new IllegalStateException();
								}
								if (1947628097 * ObjectDefinition.TYPE_A == 483594053 * component.dragRange) {
									PingMonitor.targets = components;
									MarkupText.counter = -933883611 * offsetX;
									CacheLoader.serialNumber = offsetY * -1530010287;
									continue;
								}
								if (dummy <= -905126346) {
									return;
								}
								if (component.dragRange * 483594053 == 911398787 * ObjectDefinition.TYPE_B) {
									PingMonitor.targets = components;
									MarkupText.counter = -933883611 * offsetX;
									CacheLoader.serialNumber = offsetY * -1530010287;
									continue;
								}
								if (dummy <= -905126346) {
									while (true) {
									}
								}
								if (client.getCachedDefinition(component).isBit21Checked(-450245182)) {
									if (dummy <= -905126346) {
										while (true) {
										}
									}
									PingMonitor.targets = components;
									MarkupText.counter = -933883611 * offsetX;
									CacheLoader.serialNumber = offsetY * -1530010287;
									continue;
								}
							}

							// While a drag is active, the component follows the mouse minus the
							// drag offset and is clamped into the box that starts at dragBounds
							// and spans clipWidth by clipHeight. For example, with boundsX 100,
							// clipWidth 300, width 50 and a raw dragX of 380, the sum 430 exceeds
							// 400, so dragX becomes 350.
							if (client.clipDragEnabled) {
								if (dummy <= -905126346) {
									throw new IllegalStateException();
								}
								if (client.dragStarted) {
									if (dummy <= -905126346) {
										while (true) {
										}
									}
									int mouseX = Input.mouse.getX(1237673528);
									int mouseY = Input.mouse.getY(-372598212);
									int dragX = mouseX - client.dragOffsetX * -1242173773;
									int dragY = mouseY - -1624262183 * client.dragOffsetY;
									if (dragX < -1526883765 * client.dragBoundsX) {
										if (dummy <= -905126346) {
											while (true) {
											}
										}
										dragX = -1526883765 * client.dragBoundsX;
									}

									// The right-edge clamp runs after the left-edge one. For a
									// component wider than the box, this clamp decides the final
									// value, and dragX ends up below dragBoundsX.
									if (2055229697 * component.width + dragX > -1526883765 * client.dragBoundsX + client.clipWidth * 1078194775) {
										if (dummy <= -905126346) {
											while (true) {
											}
										}
										dragX = 1078194775 * client.clipWidth + client.dragBoundsX * -1526883765 - component.width * 2055229697;
									}

									if (dragY < client.dragBoundsY * 593435257) {
										dragY = 593435257 * client.dragBoundsY;
									}

									if (511913823 * component.height + dragY > 593435257 * client.dragBoundsY + client.clipHeight * -1367836903) {
										if (dummy <= -905126346) {
											throw new IllegalStateException();
										}
										dragY = client.clipHeight * -1367836903 + client.dragBoundsY * 593435257 - component.height * 511913823;
									}

									// Bit 21 of the cached definition also passes the dragged
									// rectangle to RegionFactory.markOverlaps before the position
									// is taken.
									if (client.getCachedDefinition(component).isBit21Checked(-1774248545)) {
										RegionFactory.markOverlaps(dragX, dragY, 2055229697 * component.width, 511913823 * component.height, (byte) 102);
									}

									x = dragX;
									y = dragY;
								}
							}

							// This line is reached for TYPE_B only when parentId is -1412584499,
							// because under a real parent TYPE_B was skipped above. Alpha 128
							// overrides any cap and gives the colours an alpha byte of 127.
							if (ObjectDefinition.TYPE_B * 911398787 == component.dragRange * 483594053) {
								if (dummy <= -905126346) {
									throw new IllegalStateException();
								}
								alpha = 128;
							}
						}

						int boundLeft;
						int boundTop;
						int boundRight;
						int boundBottom;
						// Kind 2 keeps the parent's bounds unchanged. Every other kind intersects
						// its own rectangle with them: x 10, width 20, left 0 and right 25 give
						// boundLeft 10 and boundRight 25.
						if (-1477635839 * component.bitFlags == 2) {
							if (dummy <= -905126346) {
								while (true) {
								}
							}
							boundLeft = left;
							boundTop = top;
							boundRight = right;
							boundBottom = bottom;
						} else {
							int endX = 2055229697 * component.width + x;
							int endY = component.height * 511913823 + y;
							// Kind 9 (lines) widens its rectangle by one pixel on the right and
							// bottom, so a line ending exactly on that edge is not clipped away.
							if (component.bitFlags * -1477635839 == 9) {
								if (dummy <= -905126346) {
									while (true) {
									}
								}
								endX++;
								endY++;
							}

							if (x > left) {
								if (dummy <= -905126346) {
									return;
								}
								boundLeft = x;
							} else {
								boundLeft = left;
							}

							if (y > top) {
								if (dummy <= -905126346) {
									throw new IllegalStateException();
								}
								boundTop = y;
							} else {
								boundTop = top;
							}

							if (endX < right) {
								if (dummy <= -905126346) {
									throw new IllegalStateException();
								}
								boundRight = endX;
							} else {
								boundRight = right;
							}

							boundBottom = endY < bottom ? endY : bottom;
						}

						// An empty intersection, in either direction, draws nothing for this
						// component or its children.
						if (boundLeft < boundRight) {
							if (dummy <= -905126346) {
								return;
							}
							if (boundTop >= boundBottom) {
								if (dummy <= -905126346) {
									while (true) {
									}
								}
							} else {
								// A nonzero init mode chooses a special renderer, and each match
								// ends the component with continue. A mode that matches none of
								// them breaks out and falls through to the ordinary drawing by
								// kind below.
								layerCheck: {
									if (0 != component.initMode * -414579967) {
										if (dummy <= -905126346) {
											throw new IllegalStateException();
										}
										if (ObjectDefinition.DEFAULT_FOCUS * -1160048895 != -414579967 * component.initMode) {
											if (dummy <= -905126346) {
												return;
											}
											if (-375431845 * ObjectDefinition.TYPE_D != component.initMode * -414579967) {
												// TYPE_E draws a ground tile only in game mode 0. In
												// any other mode it goes on to the remaining mode
												// checks.
												if (953378015 * ObjectDefinition.TYPE_E == component.initMode * -414579967) {
													if (dummy <= -905126346) {
														return;
													}
													if (client.gameMode * 1249333793 == 0) {
														if (dummy <= -905126346) {
															return;
														}
														// Without a sprite sheet the component is skipped.
														// Pending work is flushed before the tile is drawn,
														// and the clip is restored afterwards.
														if (component.getSpriteSheet(ByteIntSetting.modelCache, 2121223514) == null) {
															if (dummy <= -905126346) {
																return;
															}
															continue;
														}
														Helpers.flushPending(-391514169);
														ArrayCache.drawGroundTile(ByteIntSetting.modelCache, component, x, y, (byte) 46);
														ByteIntSetting.modelCache.clipRect(left, top, right, bottom);
														continue;
													}
												}

												if (-414579967 * component.initMode == -914806243 * ObjectDefinition.TYPE_F) {
													TileRenderer2.drawTileColumn(ByteIntSetting.modelCache, x, y, component);
													continue;
												}

												if (ObjectDefinition.TYPE_G * -373725301 == -414579967 * component.initMode) {
													if (dummy <= -905126346) {
														return;
													}
													// The colour is passed modulo 64. Java's remainder
													// keeps the sign of the colour, so the value stays
													// within -63 to 63; a colour of 130 passes 2.
													ParticleRenderer.drawParticleGrid(ByteIntSetting.modelCache, x, y, component, 744058585 * component.color % 64, 1578483671);
													continue;
												}

												if (ObjectDefinition.TYPE_H * 1737157271 == -414579967 * component.initMode) {
													if (dummy <= -905126346) {
														while (true) {
														}
													}
													if (component.getSpriteSheet(ByteIntSetting.modelCache, 2094728013) == null) {
														if (dummy <= -905126346) {
															return;
														}
														continue;
													}
													ClientUtils3.drawSprite(component, x, y, 245817311);
													ByteIntSetting.modelCache.clipRect(left, top, right, bottom);
													continue;
												}

												if (2072316899 * ObjectDefinition.TYPE_I == -414579967 * component.initMode) {
													if (dummy <= -905126346) {
														throw new IllegalStateException();
													}
													FileChooserTask.drawDebugOverlay(ByteIntSetting.modelCache, ScriptHandler2.settings, x, y, component.width * 2055229697, 511913823 * component.height, (byte) -30);
													// Overlay modes set client.dirtyFlags2 at drawIndex
													// after drawing, so drawIndex must be a valid index
													// into that array.
													client.dirtyFlags2[drawIndex] = true;
													ByteIntSetting.modelCache.clipRect(left, top, right, bottom);
													continue;
												}

												if (1936252017 * ObjectDefinition.TYPE_J == -414579967 * component.initMode) {
													ShapeEntry.drawMinimap(ByteIntSetting.modelCache, x, y, component.width * 2055229697, 511913823 * component.height, 748222590);
													client.dirtyFlags2[drawIndex] = true;
													ByteIntSetting.modelCache.clipRect(left, top, right, bottom);
													continue;
												}

												if (ObjectDefinition.TYPE_K * 972638223 == -414579967 * component.initMode) {
													if (dummy <= -905126346) {
														return;
													}
													// TYPE_K draws only in select mode or while the
													// cursor is active. Otherwise it is skipped.
													if (!client.selectMode) {
														if (dummy <= -905126346) {
															throw new IllegalStateException();
														}
														if (!client.cursorActive) {
															continue;
														}
														if (dummy <= -905126346) {
															while (true) {
															}
														}
													}
													SceneObject2.drawDebugOverlay(x, y, component, -1404248191);
													client.dirtyFlags2[drawIndex] = true;
													continue;
												}

												break layerCheck;
											}
											if (dummy <= -905126346) {
												while (true) {
												}
											}
										}

										// Only DEFAULT_FOCUS and TYPE_D reach this point. The flag passed
										// to prepare tells them apart.
										boolean isTypeD;
										if (component.initMode * -414579967 == -375431845 * ObjectDefinition.TYPE_D) {
											if (dummy <= -905126346) {
												while (true) {
												}
											}
											isTypeD = true;
										} else {
											isTypeD = false;
										}
										// The frame is prepared before the scene is drawn into the
										// clipped bounds. Cache state is restored and the parent
										// clip reapplied before the slot is marked dirty.
										EnumState.renderFrame(x, y, component.width * 2055229697, component.height * 511913823, isTypeD, -1356083539);
										ScenePainter.drawScene(drawIndex, boundLeft, boundTop, boundRight, boundBottom, x, y, -683671949);
										ByteIntSetting.modelCache.restoreState();
										ByteIntSetting.modelCache.clipRect(left, top, right, bottom);
										client.dirtyFlags2[drawIndex] = true;
										continue;
									}
								}

								// Kind 0 is a container. It recurses first into the same array,
								// with its own idHash as parent id, and then into its children
								// array. Both calls shift the offset back by the scroll position
								// and pass drawIndex as the slot.
								if (component.bitFlags * -1477635839 == 0) {
									// For a TYPE_L container, setRegion on a sorted cache comes
									// before the children are drawn, and the matching flush comes
									// after them.
									if (ObjectDefinition.TYPE_L * 484259227 == component.initMode * -414579967) {
										if (dummy <= -905126346) {
											return;
										}
										if (ByteIntSetting.modelCache.isSorted()) {
											if (dummy <= -905126346) {
												while (true) {
												}
											}
											ByteIntSetting.modelCache.setRegion(0, 0, 1704400057 * SceneModelDrawer.instanceCount, 2065292161 * ArchiveManager.revision);
										}
									}

									drawEntities(components, component.idHash * 1933656117, boundLeft, boundTop, boundRight, boundBottom, x - 1550992531 * component.scrollX, y - -1287430741 * component.scrollY, drawIndex, redraw, 1069435381);
									if (component.children != null) {
										if (dummy <= -905126346) {
											return;
										}
										drawEntities(component.children, component.idHash * 1933656117, boundLeft, boundTop, boundRight, boundBottom, x - component.scrollX * 1550992531, y - -1287430741 * component.scrollY, drawIndex, redraw, -34058485);
									}

									// An npcTable entry keyed by this component's idHash triggers
									// a refresh of further widget slots within the same bounds and
									// slot.
									FlagRange range = (FlagRange) client.npcTable.get(1933656117 * component.idHash);
									if (range != null) {
										SocketStream.refreshWidgetSlots(-347017045 * range.y, boundLeft, boundTop, boundRight, boundBottom, x, y, drawIndex, (short) -6692);
									}

									if (-414579967 * component.initMode == ObjectDefinition.TYPE_L * 484259227) {
										if (dummy <= -905126346) {
											throw new IllegalStateException();
										}
										if (ByteIntSetting.modelCache.isSorted()) {
											if (dummy <= -905126346) {
												while (true) {
												}
											}
											ByteIntSetting.modelCache.flush();
										}

										// In game mode 3, a TYPE_L container is covered with a
										// fade. Before fadeEndTime, each channel is blended
										// linearly from its start field toward the client value by
										// progress. At or after fadeEndTime, the client values are
										// used as they stand.
										if (3 == 1249333793 * client.gameMode) {
											if (dummy <= -905126346) {
												throw new IllegalStateException();
											}
											int fadeAlpha = -623073217 * client.fadeStartRed;
											int fadeRed = -863264555 * client.fadeStartGreen;
											int fadeGreen = client.fadeStartBlue * 1197546297;
											int fadeBlue = client.fadeStartAlpha * 693682147;
											if (client.tickCounter * -1428707635 < 1778655123 * client.fadeEndTime) {
												// progress is (tick - dragDelta) / (fadeEndTime -
												// dragDelta). With progress 0.25, a channel blending
												// from 200 toward 0 gives 150.
												float progress = 1.0F * (client.tickCounter * -1428707635 - -2059940179 * client.dragDelta) / (1778655123 * client.fadeEndTime - client.dragDelta * -2059940179);
												fadeAlpha = (int) ((1.0F - progress) * (159012871 * NodeDeque.fadeFromAlpha) + progress * (client.fadeStartRed * -623073217));
												fadeRed = (int) (client.fadeStartGreen * -863264555 * progress + (1.0F - progress) * (MessageCodes.fadeEndGreen * -1322077873));
												fadeGreen = (int) (1937403615 * SettingsDecoder.instanceCount * (1.0F - progress) + client.fadeStartBlue * 1197546297 * progress);
												fadeBlue = (int) (progress * (693682147 * client.fadeStartAlpha) + RenderStateD.clientFlagA * 986275899 * (1.0F - progress));
											}

											if (fadeAlpha > 0) {
												if (dummy <= -905126346) {
													return;
												}
												// The four channels are packed as ARGB by shifting
												// 24, 16 and 8 bits. They must each lie within 0 to
												// 255, or they overlap. Nothing is drawn while the
												// alpha is 0 or below.
												ByteIntSetting.modelCache.drawSpriteFast(boundLeft, boundTop, boundRight - boundLeft, boundBottom - boundTop, fadeAlpha << 24 | fadeRed << 16 | fadeGreen << 8 | fadeBlue, -1685827556);
											}
										}
									}

									ByteIntSetting.modelCache.clipRect(left, top, right, bottom);
								}

								// Rectangles, text, sprites, models and lines are drawn only when
								// this slot has a pending draw or when there is more than one
								// render pass.
								if (!client.hasPendingDraw[drawIndex] && client.renderPasses * 869871859 <= 1) {
									if (dummy <= -905126346) {
										throw new IllegalStateException();
									}
								} else if (3 == -1477635839 * component.bitFlags) {
									if (dummy <= -905126346) {
										while (true) {
										}
									}
									// Alpha 0 draws the colour with mode 0. Otherwise the alpha
									// byte is 255 minus alpha and mode 1 is used. Alpha 64 with
									// colour 0xFF0000 gives 0xBFFF0000.
									if (alpha == 0) {
										if (component.filled) {
											if (dummy <= -905126346) {
												while (true) {
												}
											}
											ByteIntSetting.modelCache.drawRect(x, y, 2055229697 * component.width, 511913823 * component.height, component.color * 744058585, 0);
										} else {
											ByteIntSetting.modelCache.fillQuad(x, y, component.width * 2055229697, component.height * 511913823, 744058585 * component.color, 0);
										}
									} else if (component.filled) {
										ByteIntSetting.modelCache.drawRect(x, y, 2055229697 * component.width, component.height * 511913823, 255 - (alpha & 0xff) << 24 | 744058585 * component.color & 0xffffff, 1);
									} else {
										ByteIntSetting.modelCache.fillQuad(x, y, 2055229697 * component.width, 511913823 * component.height, 255 - (alpha & 0xff) << 24 | 744058585 * component.color & 0xffffff, 1);
									}
								} else if (4 == -1477635839 * component.bitFlags) {
									if (dummy <= -905126346) {
										while (true) {
										}
									}
									// When the font is not loaded, no text is drawn, and the
									// component is marked seen only if the definition cache
									// reported a miss.
									LayerBase font = component.loadEntity(IndexHolder.resourceIndex, client.defaultFont, -69115448);
									if (null == font) {
										if (dummy <= -905126346) {
											return;
										}
										if (ObjectDefinition.cacheMiss) {
											if (dummy <= -905126346) {
												throw new IllegalStateException();
											}
											ClientState.markEntitySeen(component, 16342619);
										}
									} else {
										int textColour = 744058585 * component.color;
										String text = component.text;
										quantitySuffix: {
											// An item id replaces the text with the item's name,
											// or the literal "null" when it has none. A quantity
											// suffix is added unless the quantity is -1, or the
											// item's stackSize is not 1 and the quantity is 1.
											if (-1 != -558178663 * component.itemId) {
												ObjectDefinition5 definition = ClientUtil.renderer.lookupDefinition(component.itemId * -558178663, (short) 255);
												text = definition.textValue;
												if (text == null) {
													text = "null";
												}

												if (1 != 299088085 * definition.stackSize) {
													if (dummy <= -905126346) {
														return;
													}
													if (1 == -1081778165 * component.itemQuantity) {
														break quantitySuffix;
													}
												}

												if (component.itemQuantity * -1081778165 != -1) {
													if (dummy <= -905126346) {
														throw new IllegalStateException();
													}
													text = SceneRowRenderer.colorTag(16748608, -2122967966) + text + MarkupText.columnClose + " x" + PixelLines.formatQuantity(-1081778165 * component.itemQuantity, 2104061940);
												}
											}
										}

										// The label text, the active menu entry and the item name
										// replace one another in that order, so the last one that
										// applies wins. A missing label becomes an empty string.
										if (-1 != -1110246489 * component.animatedId) {
											if (dummy <= -905126346) {
												throw new IllegalStateException();
											}
											text = EntryQueue.currentLabel(component.animatedId * -1110246489, -1584169198);
											if (text == null) {
												if (dummy <= -905126346) {
													while (true) {
													}
												}
												text = "";
											}
										}

										if (component == client.activeMenuEntry) {
											if (dummy <= -905126346) {
												return;
											}
											text = TextHelper.textStore.lookupText(ClientUtils.renderer, -1929411489);
											textColour = 744058585 * component.color;
										}

										// In debug-outline mode the viewport is narrowed to the
										// text box while drawing, and the parent clip is put back
										// after.
										if (client.debugOutline) {
											if (dummy <= -905126346) {
												while (true) {
												}
											}
											ByteIntSetting.modelCache.setViewport(x, y, 2055229697 * component.width + x, y + component.height * 511913823);
										}

										if (component.fontOption) {
											font.drawLabel(text, x, y, component.width * 2055229697, component.height * 511913823, 255 - (alpha & 0xff) << 24 | textColour, component.textShadow ? 255 - (alpha & 0xff) << 24 : -1, 992346893 * component.textAlignX, component.textAlignY * -1881463471, client.random, Position.instanceCount * 1869578761, client.paletteColors, ClientHolder2.defaultOptions, null, 508077006);
										} else {
											int shadowColour;
											// The shadow is black carrying the same alpha byte as
											// the text. -1 means no shadow.
											if (component.textShadow) {
												if (dummy <= -905126346) {
													return;
												}
												shadowColour = 255 - (alpha & 0xff) << 24;
											} else {
												shadowColour = -1;
											}
											font.drawLabelStyled(text, x, y, component.width * 2055229697, 511913823 * component.height, 255 - (alpha & 0xff) << 24 | textColour, shadowColour, component.textAlignX * 992346893, -1881463471 * component.textAlignY, -2136308699 * component.textSpacing, component.textLineCount * 772461291, ClientHolder2.defaultOptions, null, null, 0, 0, -570757474);
										}

										if (client.debugOutline) {
											ByteIntSetting.modelCache.clipRect(left, top, right, bottom);
										}
									}
								} else if (component.bitFlags * -1477635839 == 5) {
									// A non-negative effect id draws an animated model, with each
									// scale shifted left by 3. Otherwise the sprite comes from the
									// item (quantity, outline and an opaque shadow colour), from
									// the label callback, or from the component itself, in that
									// order of preference.
									if (1148291173 * component.effectId >= 0) {
										component.getAnimatedModel(Version.clientCache, Tile.defaultFrame, (byte) 62).drawModelAt(ByteIntSetting.modelCache, 0, x, y, 2055229697 * component.width, component.height * 511913823, 181360585 * component.scaleX << 3, component.scaleY * 416973693 << 3, 0, 0, -572126354);
									} else {
										RasterCanvas sprite;
										if (component.itemId * -558178663 != -1) {
											if (dummy <= -905126346) {
												return;
											}
											ModelLocation appearance = component.showPlayerModel ? ClientHolder.localPlayer.appearance : null;
											sprite = ClientUtil.renderer.buildModelUncached(ByteIntSetting.modelCache, ByteIntSetting.modelCache, component.itemId * -558178663, -1081778165 * component.itemQuantity, component.outlineLevel * 1867145131, 0xff000000 | component.shadowColor * 251527409, false, false, 1875561069 * component.quantityMode, PingMonitor.nativeBase, appearance, 1108392281);
										} else if (-1 != -1110246489 * component.animatedId) {
											if (dummy <= -905126346) {
												while (true) {
												}
											}
											sprite = ResourceLoader.getCallbackResult(ByteIntSetting.modelCache, component.animatedId * -1110246489);
										} else {
											sprite = component.buildModel(ByteIntSetting.modelCache, (byte) 86);
										}

										if (sprite != null) {
											if (dummy <= -905126346) {
												throw new IllegalStateException();
											}
											int spriteWidth = sprite.getWidth();
											int spriteHeight = sprite.getHeight();
											// The tint is the component colour, or 0xFFFFFF when
											// the colour is 0, under the alpha byte 255 minus
											// alpha.
											int spriteColour = 255 - (alpha & 0xff) << 24 | (0 != component.color * 744058585 ? component.color * 744058585 & 0xffffff : 16777215);
											// With spriteFlagOne the viewport is limited to the
											// component. A nonzero spriteParam then draws the
											// sprite once per grid cell, turned about the cell
											// centre. Otherwise one sprite is stretched to the
											// component's size.
											if (component.spriteFlagOne) {
												if (dummy <= -905126346) {
													return;
												}
												ByteIntSetting.modelCache.setViewport(x, y, component.width * 2055229697 + x, y + component.height * 511913823);
												if (component.spriteParam * 910243795 != 0) {
													if (dummy <= -905126346) {
														throw new IllegalStateException();
													}
													// The cell counts round up: width 100 with a sprite
													// 32 wide gives (100 + 31) / 32 = 4 columns, and the
													// viewport cuts off the overhang. A sprite of width
													// or height 0 throws ArithmeticException here.
													int columns = (2055229697 * component.width + (spriteWidth - 1)) / spriteWidth;
													int rows = (spriteHeight - 1 + component.height * 511913823) / spriteHeight;
													for (int column = 0; column < columns; column++) {
														if (dummy <= -905126346) {
															return;
														}
														for (int row = 0; row < rows; row++) {
															if (dummy <= -905126346) {
																return;
															}
															if (0 != component.color * 744058585) {
																if (dummy <= -905126346) {
																	return;
																}
																sprite.drawRotatedSpriteRaw(spriteWidth * column + x + spriteWidth / 2.0F, y + row * spriteHeight + spriteHeight / 2.0F, 4096, component.spriteParam * 910243795, 0, spriteColour, 1);
															} else {
																sprite.drawRotated(x + spriteWidth * column + spriteWidth / 2.0F, spriteHeight / 2.0F + (spriteHeight * row + y), 4096, component.spriteParam * 910243795);
															}
														}
													}
												} else if (0 == 744058585 * component.color) {
													if (dummy <= -905126346) {
														while (true) {
														}
													}
													if (0 == alpha) {
														sprite.drawSprite(x, y, 2055229697 * component.width, 511913823 * component.height);
													} else {
														if (dummy <= -905126346) {
															throw new IllegalStateException();
														}
														sprite.drawTransformedImage(x, y, component.width * 2055229697, 511913823 * component.height, 0, spriteColour, 1);
													}
												} else {
													sprite.drawTransformedImage(x, y, component.width * 2055229697, 511913823 * component.height, 0, spriteColour, 1);
												}

												ByteIntSetting.modelCache.clipRect(left, top, right, bottom);
											} else {
												// An untinted, fully opaque sprite is turned if
												// spriteParam is set, drawn at native size if the
												// sizes match exactly, and stretched otherwise. The
												// tinted path below makes the same three choices
												// with spriteColour and mode 1.
												if (0 == component.color * 744058585) {
													if (alpha == 0) {
														if (910243795 * component.spriteParam != 0) {
															sprite.drawRotated(x + 2055229697 * component.width / 2.0F, y + 511913823 * component.height / 2.0F, 84938752 * component.width / spriteWidth, component.spriteParam * 910243795);
															continue;
														}
														if (component.width * 2055229697 == spriteWidth) {
															if (dummy <= -905126346) {
																while (true) {
																}
															}
															if (spriteHeight == component.height * 511913823) {
																sprite.drawDot(x, y);
																continue;
															}
															if (dummy <= -905126346) {
																throw new IllegalStateException();
															}
														}
														sprite.drawQuad(x, y, 2055229697 * component.width, 511913823 * component.height);
														continue;
													}
													if (dummy <= -905126346) {
														while (true) {
														}
													}
												}

												if (910243795 * component.spriteParam != 0) {
													if (dummy <= -905126346) {
														while (true) {
														}
													}
													sprite.drawRotatedSpriteRaw(x + component.width * 2055229697 / 2.0F, 511913823 * component.height / 2.0F + y, 84938752 * component.width / spriteWidth, component.spriteParam * 910243795, 0, spriteColour, 1);
												} else {
													if (spriteWidth == 2055229697 * component.width) {
														if (dummy <= -905126346) {
															while (true) {
															}
														}
														if (511913823 * component.height == spriteHeight) {
															sprite.drawImage(x, y, 0, spriteColour, 1);
															continue;
														}
														if (dummy <= -905126346) {
															throw new IllegalStateException();
														}
													}
													sprite.drawTinted(x, y, 2055229697 * component.width, 511913823 * component.height, 0, spriteColour, 1);
												}
											}
										} else if (ObjectDefinition.cacheMiss) {
											ClientState.markEntitySeen(component, 16342619);
										}
									}
								} else if (-1477635839 * component.bitFlags == 6) {
									if (dummy <= -905126346) {
										throw new IllegalStateException();
									}
									// Model components render the environment's sky before the
									// model is looked up. A nonzero rectHeight adds bit 0x80000 to
									// the build flags, which start at 2048.
									client.world.getEnvironment(1074205118).renderSkyFull((byte) -118);
									RenderBase2 model = null;
									int flags = 2048;
									if (0 != -971125747 * component.rectHeight) {
										flags |= 0x80000;
									}

									int depthOffset = 0;
									modelLookup: {
										// For an item model, the variant is chosen by quantity.
										// depthOffset is half the negated maximum depth, rounded
										// toward negative infinity: a maxDepth of 101 gives -51.
										if (-1 != -558178663 * component.itemId) {
											if (dummy <= -905126346) {
												while (true) {
												}
											}
											ObjectDefinition5 definition = ClientUtil.renderer.lookupDefinition(component.itemId * -558178663, (short) 255);
											if (null != definition) {
												if (dummy <= -905126346) {
													while (true) {
													}
												}
												ObjectDefinition5 variant = definition.resolveVariant(-1081778165 * component.itemQuantity, 399408168);
												ModelLocation appearance;
												if (component.showPlayerModel) {
													if (dummy <= -905126346) {
														while (true) {
														}
													}
													appearance = ClientHolder.localPlayer.appearance;
												} else {
													appearance = null;
												}
												model = variant.buildRenderable(ByteIntSetting.modelCache, flags, 1, appearance, component.sequence, 0, 0, 0, 0, (byte) -95);
												if (model != null) {
													if (dummy <= -905126346) {
														return;
													}
													depthOffset = -model.getMaxDepth() >> 1;
												} else {
													// Unlike the other lookups, a null item model marks
													// the component seen without checking cacheMiss.
													ClientState.markEntitySeen(component, 16342619);
												}
											}
										} else if (-1216411635 * component.modelType == 3) {
											if (dummy <= -905126346) {
												return;
											}
											// Types 3 and 5 read a player from client.npcs. The
											// index must lie within 0 to 2047, and any player
											// other than the local one must have a name hash equal
											// to modelFrame, or no model is built.
											int targetIndex = component.modelId * -696600963;
											if (targetIndex >= 0) {
												if (dummy <= -905126346) {
													throw new IllegalStateException();
												}
												if (targetIndex < 2048) {
													SlotContext player = client.npcs[targetIndex];
													if (null != player) {
														if (dummy <= -905126346) {
															throw new IllegalStateException();
														}
														if (873082253 * client.localPlayerIndex != targetIndex) {
															if (dummy <= -905126346) {
																return;
															}
															if (MiscHelper.hashString(player.name, -1957151298) != -608565687 * component.modelFrame) {
																break modelLookup;
															}
															if (dummy <= -905126346) {
																return;
															}
														}
														model = component.buildRenderableChecked(ByteIntSetting.modelCache, flags, SceneObjectSpawn.sharedState, IsaacRandom.sharedInstance, ScriptOps11.sharedBuffer, ClientUtil.renderer, ScriptHandler3.renderer, EntityDefinition2.defaultConfig, component.sequence, player.appearance, -160062492);
														if (model == null && ObjectDefinition.cacheMiss) {
															ClientState.markEntitySeen(component, 16342619);
														}
													}
												}
											}
										} else if (5 == component.modelType * -1216411635) {
											if (dummy <= -905126346) {
												while (true) {
												}
											}
											int targetIndex = component.modelId * -696600963;
											if (targetIndex >= 0) {
												if (dummy <= -905126346) {
													return;
												}
												if (targetIndex < 2048) {
													SlotContext player = client.npcs[targetIndex];
													if (player != null) {
														if (targetIndex != 873082253 * client.localPlayerIndex) {
															if (MiscHelper.hashString(player.name, -2114913966) != -608565687 * component.modelFrame) {
																break modelLookup;
															}
															if (dummy <= -905126346) {
																throw new IllegalStateException();
															}
														}
														model = player.appearance.buildModel(ByteIntSetting.modelCache, flags, SceneObjectSpawn.sharedState, IsaacRandom.sharedInstance, ScriptOps11.sharedBuffer, ClientUtil.renderer, ScriptHandler3.renderer, EntityDefinition2.defaultConfig, component.sequence, null, null, null, 0, true, Definitions.bundle, (byte) 88);
													}
												}
											}
										} else {
											// Any type other than 3, 5, 8 or 9 builds from the
											// component itself. It uses the sequence only when
											// hasSequence accepts it, and otherwise builds again
											// with a null sequence.
											if (-1216411635 * component.modelType != 8) {
												if (dummy <= -905126346) {
													throw new IllegalStateException();
												}
												if (component.modelType * -1216411635 != 9) {
													if (null != component.sequence) {
														if (dummy <= -905126346) {
															return;
														}
														if (component.sequence.hasSequence((byte) 8)) {
															model = component.buildRenderableChecked(ByteIntSetting.modelCache, flags, SceneObjectSpawn.sharedState, IsaacRandom.sharedInstance, ScriptOps11.sharedBuffer, ClientUtil.renderer, ScriptHandler3.renderer, EntityDefinition2.defaultConfig, component.sequence, ClientHolder.localPlayer.appearance, -160062492);
															if (model == null) {
																if (dummy <= -905126346) {
																	while (true) {
																	}
																}
																if (ObjectDefinition.cacheMiss) {
																	ClientState.markEntitySeen(component, 16342619);
																}
															}
															break modelLookup;
														}
														if (dummy <= -905126346) {
															return;
														}
													}
													model = component.buildRenderableChecked(ByteIntSetting.modelCache, flags, SceneObjectSpawn.sharedState, IsaacRandom.sharedInstance, ScriptOps11.sharedBuffer, ClientUtil.renderer, ScriptHandler3.renderer, EntityDefinition2.defaultConfig, null, ClientHolder.localPlayer.appearance, -160062492);
													if (model == null) {
														if (dummy <= -905126346) {
															return;
														}
														if (ObjectDefinition.cacheMiss) {
															if (dummy <= -905126346) {
																return;
															}
															ClientState.markEntitySeen(component, 16342619);
														}
													}
													break modelLookup;
												}
												if (dummy <= -905126346) {
													throw new IllegalStateException();
												}
											}

											// Types 8 and 9 build from the inventory found under
											// modelId. Type 9 sets the alternate flag. An unknown
											// inventory leaves model null, so nothing is drawn.
											InventoryContainer inventory = InventoryContainer.find(component.modelId * -696600963, false, (byte) -95);
											if (null != inventory) {
												if (dummy <= -905126346) {
													while (true) {
													}
												}
												boolean alternateType;
												if (component.modelType * -1216411635 == 9) {
													if (dummy <= -905126346) {
														return;
													}
													alternateType = true;
												} else {
													alternateType = false;
												}
												ModelLocation appearance;
												if (component.showPlayerModel) {
													if (dummy <= -905126346) {
														throw new IllegalStateException();
													}
													appearance = ClientHolder.localPlayer.appearance;
												} else {
													appearance = null;
												}
												model = inventory.buildModel(ByteIntSetting.modelCache, flags, component.sequence, component.modelFrame * -608565687, alternateType, appearance, 1744607757);
											}
										}
									}

									if (null != model) {
										if (dummy <= -905126346) {
											while (true) {
											}
										}
										if (-971125747 * component.rectHeight != 0) {
											if (dummy <= -905126346) {
												throw new IllegalStateException();
											}
											model.setRect(component.rectX * -1631089281, component.rectY * 265074691, 950728625 * component.rectWidth, component.rectHeight * -971125747);
										}

										int scaleX;
										// Scale is fixed-point with 512 meaning 1:1. Width 64 with
										// an override of 32 gives (64 << 9) / 32 = 1024, which is
										// double size. An override of 0 or below keeps 512.
										if (449430517 * component.modelWidthOverride > 0) {
											if (dummy <= -905126346) {
												while (true) {
												}
											}
											scaleX = (component.width * 2055229697 << 9) / (449430517 * component.modelWidthOverride);
										} else {
											scaleX = 512;
										}

										int scaleY;
										if (730760683 * component.modelHeightOverride > 0) {
											if (dummy <= -905126346) {
												while (true) {
												}
											}
											scaleY = (511913823 * component.height << 9) / (component.modelHeightOverride * 730760683);
										} else {
											scaleY = 512;
										}

										int centerX = x + component.width * 2055229697 / 2;
										int centerY = y + 511913823 * component.height / 2;
										// Without modelFlagTwo, the pivot moves the centre in
										// proportion to scale. At 512 the centre moves by exactly
										// the pivot.
										if (!component.modelFlagTwo) {
											if (dummy <= -905126346) {
												while (true) {
												}
											}
											centerX += 2067889561 * component.modelOffsetX * scaleX >> 9;
											centerY += component.modelOffsetY * 6624155 * scaleY >> 9;
										}

										// Camera angles are reset and bound before the second
										// camera is fetched. Its origin comes from the world, with
										// the zoom added to Y.
										client.cameraAngles.reset();
										ByteIntSetting.modelCache.setPipeline(client.cameraAngles);
										BufferBank camera = ByteIntSetting.modelCache.getCameraB();
										int originX = client.world.getOriginX((byte) 33);
										int originY = client.world.getOriginY((byte) 1) + 652933669 * component.modelZoom;
										// modelFlagFour projects with the zoom: passed as it is
										// with modelFlagTwo, and times four without it. Otherwise
										// the plain projection is used and no zoom is passed.
										if (component.modelFlagFour) {
											if (dummy <= -905126346) {
												return;
											}
											if (component.modelFlagTwo) {
												if (dummy <= -905126346) {
													while (true) {
													}
												}
												camera.drawTransformed(centerX, centerY, scaleX, scaleY, originX, originY, 1704400057 * SceneModelDrawer.instanceCount, ArchiveManager.revision * 2065292161, 652933669 * component.modelZoom);
											} else {
												camera.drawTransformed(centerX, centerY, scaleX, scaleY, originX, originY, 1704400057 * SceneModelDrawer.instanceCount, 2065292161 * ArchiveManager.revision, 652933669 * component.modelZoom << 2);
											}
										} else {
											camera.drawPlain(centerX, centerY, scaleX, scaleY, originX, originY, SceneModelDrawer.instanceCount * 1704400057, 2065292161 * ArchiveManager.revision);
										}

										ByteIntSetting.modelCache.setCamera(camera);
										ByteIntSetting.modelCache.setBlendMode(2, 0);
										// modelFlagEight turns smoothing off for this model only,
										// and it is turned back on after the model is drawn.
										if (component.modelFlagEight) {
											ByteIntSetting.modelCache.setSmoothing(false);
										}

										// modelFlagTwo rotates about X, then Y, then Z by the
										// stored angles and then moves by the three offsets.
										if (component.modelFlagTwo) {
											if (dummy <= -905126346) {
												throw new IllegalStateException();
											}
											client.cameraOffset.setAxisAngle(1.0F, 0.0F, 0.0F, TrigTable.toRadians(component.modelRotationX * 2113297647));
											client.cameraOffset.rotateAxis(0.0F, 1.0F, 0.0F, TrigTable.toRadians(component.modelRotationY * -47503791));
											client.cameraOffset.rotateAxis(0.0F, 0.0F, 1.0F, TrigTable.toRadians(1047210629 * component.modelRotationZ));
											client.cameraOffset.translate(component.modelOffsetX * 2067889561, component.modelOffsetY * 6624155, -76862683 * component.modelOffsetZ);
										} else {
											// Without modelFlagTwo, the zoom times four is split
											// by the sine and cosine table entries for the X
											// angle, then shifted right by 14. A table entry of
											// 16384 with zoom times four of 400 gives 400.
											// Rotation runs Z, then Y, then the move, with X
											// applied last.
											int sinOffset = (component.modelZoom * 652933669 << 2) * TrigTable.SIN[2113297647 * component.modelRotationX << 3] >> 14;
											int cosOffset = TrigTable.COS[2113297647 * component.modelRotationX << 3] * (652933669 * component.modelZoom << 2) >> 14;
											client.cameraOffset.setAxisAngle(0.0F, 0.0F, 1.0F, TrigTable.toRadians(-(1047210629 * component.modelRotationZ) << 3));
											client.cameraOffset.rotateAxis(0.0F, 1.0F, 0.0F, TrigTable.toRadians(-47503791 * component.modelRotationY << 3));
											client.cameraOffset.translate(443639853 * component.shiftX << 2, (-1985658927 * component.shiftY << 2) + sinOffset + depthOffset, (component.shiftY * -1985658927 << 2) + cosOffset);
											client.cameraOffset.rotateAxis(1.0F, 0.0F, 0.0F, TrigTable.toRadians(2113297647 * component.modelRotationX << 3));
										}

										// The animation frame for the current tick is applied with
										// the finished camera offset, before the model's viewport
										// is set.
										component.applyModelFrame(ByteIntSetting.modelCache, model, client.cameraOffset, client.tickCounter * -1428707635, -1698858841);
										if (client.debugOutline) {
											if (dummy <= -905126346) {
												return;
											}
											ByteIntSetting.modelCache.setViewport(x, y, 2055229697 * component.width + x, y + 511913823 * component.height);
										}

										model.setViewport(client.cameraOffset, null, 1);
										// The material from planeInfo is set only for models drawn
										// without the zoomed projection.
										if (!component.modelFlagFour) {
											if (dummy <= -905126346) {
												return;
											}
											if (null != component.planeInfo) {
												if (dummy <= -905126346) {
													return;
												}
												ByteIntSetting.modelCache.setMaterial(component.planeInfo.getMaterial());
											}
										}

										if (client.debugOutline) {
											if (dummy <= -905126346) {
												throw new IllegalStateException();
											}
											ByteIntSetting.modelCache.clipRect(left, top, right, bottom);
										}

										if (component.modelFlagEight) {
											if (dummy <= -905126346) {
												return;
											}
											ByteIntSetting.modelCache.setSmoothing(true);
										}
									}
								} else if (9 == component.bitFlags * -1477635839) {
									int startX;
									int startY;
									int endX;
									int endY;
									// A mirrored line runs from the bottom-left corner to the
									// top-right one. Otherwise it runs from top-left to
									// bottom-right.
									if (component.lineMirrored) {
										if (dummy <= -905126346) {
											return;
										}
										startX = x;
										startY = 511913823 * component.height + y;
										endX = 2055229697 * component.width + x;
										endY = y;
									} else {
										startX = x;
										startY = y;
										endX = component.width * 2055229697 + x;
										endY = y + component.height * 511913823;
									}

									// A width of exactly 1 uses the single-pixel call. Any other
									// width is passed to drawGlyph.
									if (component.lineWidth * 1120729813 == 1) {
										if (dummy <= -905126346) {
											while (true) {
											}
										}
										ByteIntSetting.modelCache.drawImage(startX, startY, endX, endY, 744058585 * component.color, 0);
									} else {
										ByteIntSetting.modelCache.drawGlyph(startX, startY, endX, endY, 744058585 * component.color, 1120729813 * component.lineWidth, 0);
									}
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			// Every RuntimeException is wrapped by ExceptionWrapper.wrap with a fixed tag and
			// rethrown, so callers see the wrapped exception, not the original.
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("xx.ko(").append(')').toString());
		}
	}

	public static void releaseEntry(SceneObject entry, byte dummy) {
		try {
			// When locData is present it is handed to the sound mixer, and the slot is left
			// unchanged.
			if (null != entry.locData) {
				if (dummy != 2) {
					while (true) {
					}
				}

				EffectManager.soundMixer.release(entry.locData);
			} else {
				// The timer sinks to just above the minimum, so the next tick's grace check drops it.
				entry.slot = (Integer.MIN_VALUE + 1) * 1903800995;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("xx.l(").append(')').toString());
		}
	}

	public static int[][] createPixelGrid(int width, int height, int extra, int rateDelta, int baseRate, int partialCount, float ratio, boolean mirrored, byte dummy) {
		try {
			// Rows are indexed first: grid[row] is one row of width values, and a height of 0
			// returns an empty array.
			int[][] grid = new int[height][width];
			HarmonicSynth synth = new HarmonicSynth();
			synth.mirrored = mirrored;
			synth.rateDelta = 608777243 * rateDelta;
			synth.baseRate = baseRate * 1931551329;
			synth.partialCount = -1711639781 * partialCount;
			// The float ratio is turned into fixed point with 4096 as 1.0, so 0.5 becomes 2048
			// before it is stored.
			synth.ratio = -689838163 * (int) (4096.0F * ratio);
			// The synth is prepared, and the geometry ratios are set for this width and height,
			// before any row is rendered.
			synth.onPrepare(1442952764);
			Geometry.initRatios(width, height, 1537478069);

			for (int row = 0; row < height; row++) {
				// Each row is written by the synth straight into its grid row, with the row number
				// as input.
				synth.renderClamped(row, grid[row], (byte) -6);
			}

			return grid;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("xx.bj(").append(')').toString());
		}
	}

}
