/*
 * Holds an icon id with a position, and draws one map entity on the world map view. drawMapIcon
 * grows a screen box from the definition's world bounds, projected through MapRenderer's world and
 * screen ranges, then from the centred icon image and from the wrapped label block. If the box
 * overlaps the screen range, it draws the area, an optional pulsing highlight, the icon and the
 * label, and records a ViewBounds hover box in MapHover.boxes. stopPlayer separately shuts down
 * the thread held in ClientState4.
 */
package unnamed;

public class MapIcon {

	protected static int sharedIndex;

	public static Archive archive;

	public static Archive chatEntries;

	public final int id;

	public final int x;

	public final int y;

	/**
	 * Each argument is kept multiplied by its own fixed odd constant, so the public fields never
	 * hold the raw values, and the int product wraps on overflow.
	 */
	MapIcon(int id, int x, int y) {
		try {
			this.id = id * 380359065;
			this.x = x * -30312471;
			this.y = y * 1501549255;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "vt.<init>()");
		}
	}

	/**
	 * Returns true only when the box misses the screen range and nothing is drawn, and false
	 * otherwise. pass must be 8, because other values throw or keep the call from returning.
	 * xOffset and yOffset shift only the label box.
	 */
	static boolean drawMapIcon(RenderContext ctx, MapEntity entity, GameDefinition config, int xOffset, int yOffset, byte pass) {
		try {
			// The box starts inverted, so the first value from any source replaces it, and a box
			// that no source touched fails the visibility test below.
			int minX = Integer.MAX_VALUE;
			int maxX = Integer.MIN_VALUE;
			int minY = Integer.MAX_VALUE;
			int maxY = Integer.MIN_VALUE;
			if (config.boundsData != null) {
				if (pass != 8) {
					while (true) {
					}
				}
				// Maps world x to screen x: the offset from MapRenderer.minX is scaled by the
				// screen span (maxY - minY) over the world span (maxX - minX), then minY is added.
				// Example: with world 0..100 and screen 0..200, world x 25 lands at 25 * 200 / 100
				// = 50.
				minX = (config.minBoundX * -1853715917 + entity.mapX * -301614763 - MapRenderer.minX) * (MapRenderer.maxY - MapRenderer.minY) / (MapRenderer.maxX - MapRenderer.minX) + MapRenderer.minY;
				maxX = (config.maxBoundX * 1266948617 + -301614763 * entity.mapX - MapRenderer.minX) * (MapRenderer.maxY - MapRenderer.minY) / (MapRenderer.maxX - MapRenderer.minX) + MapRenderer.minY;
				// The vertical projection is flipped by subtracting from maxY2, so the larger
				// world bound gives the smaller screen y, which is why minY comes from maxBoundY.
				maxY = MapRenderer.maxY2 - (config.minBoundY * -73768115 + entity.mapY * 783048661 - MapRenderer.minX2) * (MapRenderer.maxY2 - MapRenderer.minY2) / (MapRenderer.maxX2 - MapRenderer.minX2);
				minY = MapRenderer.maxY2 - (entity.mapY * 783048661 + config.maxBoundY * 70012769 - MapRenderer.minX2) * (MapRenderer.maxY2 - MapRenderer.minY2) / (MapRenderer.maxX2 - MapRenderer.minX2);
			}
			RasterCanvas material = null;
			int iconBack = 0;
			int iconFront = 0;
			int iconTop = 0;
			int iconBottom = 0;
			if (config.modelIndex * -270730285 != -1) {
				if (pass != 8) {
					while (true) {
					}
				}
				if (entity.hovered && -1 != config.altModelId * -1611086123) {
					if (pass != 8) {
						while (true) {
						}
					}
					material = config.loadModelChecked(ctx, true, (short) -5876);
				} else {
					material = config.loadModelChecked(ctx, false, (short) -27149);
				}
				if (material != null) {
					if (pass != 8) {
						throw new IllegalStateException();
					}
					// (w + 1) >> 1 rounds the half size up, so a 7-pixel icon spans 4 pixels each
					// side of screenX and the box covers the drawn image.
					iconBack = entity.screenX * -1022661041 - (material.getWidth() + 1 >> 1);
					if (iconBack < minX) {
						if (pass != 8) {
							throw new IllegalStateException();
						}
						minX = iconBack;
					}
					iconFront = entity.screenX * -1022661041 + (material.getWidth() + 1 >> 1);
					if (iconFront > maxX) {
						if (pass != 8) {
							throw new IllegalStateException();
						}
						maxX = iconFront;
					}
					iconTop = entity.screenY * 1687065381 - (material.getHeight() + 1 >> 1);
					if (iconTop < minY) {
						if (pass != 8) {
							throw new IllegalStateException();
						}
						minY = iconTop;
					}
					iconBottom = entity.screenY * 1687065381 + (material.getHeight() + 1 >> 1);
					if (iconBottom > maxY) {
						if (pass != 8) {
							throw new IllegalStateException();
						}
						maxY = iconBottom;
					}
				}
			}
			Font font = null;
			int length = 0;
			int textBack = 0;
			int textFront = 0;
			int textWidth = 0;
			int textBack2 = 0;
			int textFront2 = 0;
			int textTop2 = 0;
			int textBottom2 = 0;
			if (null != config.label) {
				font = FileLoader.selectByLevel(config.sizeTag * 354318389, (byte) -75);
				if (null != font) {
					if (pass != 8) {
						throw new IllegalStateException();
					}
					// Fills the shared MapRenderer.labels array with the label's lines and returns
					// the line count used below.
					length = TextLayout.instance.wrapText(config.label, null, MapRenderer.labels, null, -1554040381);
					textBack = (config.offsetX * 1333683543) * (MapRenderer.maxY - MapRenderer.minY) / (MapRenderer.maxX - MapRenderer.minX) + entity.screenX * -1022661041;
					int temp = entity.screenY * 1687065381 - (MapRenderer.maxY2 - MapRenderer.minY2) * (config.offsetZ * 849755343) / (MapRenderer.maxX2 - MapRenderer.minX2);
					// With no icon, the text block is centred on the anchor using ascent per line;
					// with an icon, the whole block sits above the icon's upper half.
					if (null == material) {
						if (pass != 8) {
							throw new IllegalStateException();
						}
						textFront = temp - font.ascent() * length / 2;
					} else {
						textFront = temp - ((material.getHeight() >> 1) + font.lineHeight() * length);
					}
					for (int i = 0; i < length; i++) {
						if (pass != 8) {
							throw new IllegalStateException();
						}
						String text = MapRenderer.labels[i];
						// Every line but the last carries a 4-character line break suffix
						if (i < length - 1) {
							if (pass != 8) {
								throw new IllegalStateException();
							}
							text = text.substring(0, text.length() - 4);
						}
						int width = font.textWidth(text);
						if (width > textWidth) {
							if (pass != 8) {
								throw new IllegalStateException();
							}
							textWidth = width;
						}
					}
					// The label box spans half the widest line on either side of the centre, plus
					// xOffset. Example: centre 100, width 41 and xOffset 0 give 80 to 120, since
					// 41 / 2 is 20.
					textBack2 = textBack - textWidth / 2 + xOffset;
					if (textBack2 < minX) {
						minX = textBack2;
					}
					textFront2 = textBack + textWidth / 2 + xOffset;
					if (textFront2 > maxX) {
						if (pass != 8) {
							throw new IllegalStateException();
						}
						maxX = textFront2;
					}
					textTop2 = textFront + yOffset;
					if (textTop2 < minY) {
						if (pass != 8) {
							throw new IllegalStateException();
						}
						minY = textTop2;
					}
					textBottom2 = textFront + length * font.lineHeight() + yOffset;
					if (textBottom2 > maxY) {
						if (pass != 8) {
							throw new IllegalStateException();
						}
						maxY = textBottom2;
					}
				}
			}
			// Overlap test: horizontally the box must reach MapRenderer.minY and start by maxY,
			// and vertically it must overlap minY2..maxY2; any miss falls through to return true.
			if (maxX >= MapRenderer.minY) {
				if (pass != 8) {
					throw new IllegalStateException();
				}
				if (minX <= MapRenderer.maxY) {
					if (pass != 8) {
						throw new IllegalStateException();
					}
					if (maxY >= MapRenderer.minY2 && minY <= MapRenderer.maxY2) {
						MapRenderer.drawArea(ctx, entity, config);
						if (null != material) {
							if (pass != 8) {
								throw new IllegalStateException();
							}
							// The highlight is drawn before the icon, only while highlightTimer is
							// positive and only for entities that have an icon.
							if (MapRenderer.highlightTimer * 1175692159 > 0) {
								if (pass != 8) {
									throw new IllegalStateException();
								}
								// Highlighted when it is the selected entity or matches the hovered priority
								boolean highlight = false;
								if (-1 != MapRenderer.selectedId * -460531209) {
									if (pass != 8) {
										throw new IllegalStateException();
									}
									if (entity.elementId * 1142158265 == MapRenderer.selectedId * -460531209) {
										highlight = true;
									} else if (pass != 8) {
										throw new IllegalStateException();
									}
								}
								if (!highlight && -1836696659 * MapRenderer.hoveredId != -1) {
									if (pass != 8) {
										throw new IllegalStateException();
									}
									highlight = config.loadPriority * -716689953 == MapRenderer.hoveredId * -1836696659;
								}
								if (highlight) {
									int alpha;
									// alpha follows SceneXY.counter up to the threshold of 50,
									// then runs as 200 minus the scaled counter; it fills the top
									// byte over yellow 0xFFFF00.
									if (SceneXY.counter * -1869495273 > 50) {
										alpha = 200 - SceneXY.counter * 555976750;
									} else {
										alpha = 555976750 * SceneXY.counter;
									}
									int color = alpha << 24 | 0xFFFF00;
									// Five calls at decreasing sizes, from half the image width
									// plus 7 down to plus 0.
									ctx.drawRectFast(-1022661041 * entity.screenX, 1687065381 * entity.screenY, material.getImageWidth() / 2 + 7, color, (byte) 1);
									ctx.drawRectFast(-1022661041 * entity.screenX, 1687065381 * entity.screenY, material.getImageWidth() / 2 + 5, color, (byte) 1);
									ctx.drawRectFast(-1022661041 * entity.screenX, 1687065381 * entity.screenY, material.getImageWidth() / 2 + 3, color, (byte) 1);
									ctx.drawRectFast(-1022661041 * entity.screenX, 1687065381 * entity.screenY, material.getImageWidth() / 2 + 1, color, (byte) 1);
									ctx.drawRectFast(-1022661041 * entity.screenX, 1687065381 * entity.screenY, material.getImageWidth() / 2, color, (byte) 1);
								}
							}
							material.drawDot(-1022661041 * entity.screenX - (material.getWidth() >> 1), 1687065381 * entity.screenY - (material.getHeight() >> 1));
						}
						if (config.label != null) {
							if (pass != 8) {
								while (true) {
								}
							}
							if (null != font) {
								if (pass != 8) {
									while (true) {
									}
								}
								Cp1252Codec.drawMenuOptions(ctx, entity, config, length, textBack, textFront, textWidth, font, -452198116);
							}
						}
						// An entity with neither an icon nor a label gets its area drawn but no
						// hover box.
						if (-1 == config.modelIndex * -270730285) {
							if (pass != 8) {
								throw new IllegalStateException();
							}
							if (null == config.label) {
								return false;
							}
							if (pass != 8) {
								throw new IllegalStateException();
							}
						}
						// Icon edges are stored without xOffset or yOffset and label edges with
						// them; a missing icon or label leaves its edges at 0.
						ViewBounds bounds = new ViewBounds(entity);
						bounds.minX0 = -1468406625 * iconBack;
						bounds.maxX0 = iconFront * 607618805;
						bounds.minX1 = -1785950435 * iconTop;
						bounds.maxX1 = iconBottom * -1490773993;
						bounds.minX2 = textBack2 * 953896563;
						bounds.maxY2 = -1352735129 * textFront2;
						bounds.minY2 = 219870613 * textTop2;
						bounds.maxY2Limit = 1536813741 * textBottom2;
						MapHover.boxes.add(bounds, 2080266882);
						return false;
					}
				}
			}
			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "vt.bw()");
		}
	}

	public static void stopPlayer(int guard) {
		try {
			if (null == ClientState4.thread) {
				return;
			}
			try {
				ClientState4.thread.quit();
			} catch (Throwable e) {
				// failures while quitting are ignored
			}
			// The field is cleared even when quit threw, so the next call returns early.
			ClientState4.thread = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "vt.w()");
		}
	}
}
