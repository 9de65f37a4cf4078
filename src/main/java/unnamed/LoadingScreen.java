/*
 * Draws a loading screen whose layout and images are described by a comma-separated settings
 * string, and falls back to a plain progress box when that layout cannot be used. On the first
 * drawing call, the settings in client.displayName are parsed into position fields, a font, a
 * colour and nine images read from class-loader resources. Each later call paints a decorative
 * strip, a framed progress bar with a scrolling fill, and the status text into the shared
 * off-screen AssetGroup.loadingImage, then copies it to PlayerSync.gameCanvas. Any failure sets
 * the sticky loadFailed flag, and every call after that goes through drawMessageBox with the
 * percent and text from GameLoader.loaderTask. The class also holds several static helpers that
 * read and write ScriptState stacks.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.io.IOException;
import java.io.InputStream;

/**
 * Implements BitStream, but most interface methods here return fixed values or only call
 * WorldState.resetCachedRefs; setEnabled and writeFlag are the ones that do the drawing.
 */
public class LoadingScreen implements BitStream {

	/**
	 * From settings field 0; when true, centerOffsetX centres a width inside the loading image,
	 * otherwise it returns 0.
	 */
	boolean xEnabled;
	/**
	 * From settings field 1; when true, centerOffsetY centres vertically, otherwise it returns 0.
	 */
	boolean yEnabled;
	/**
	 * Extra horizontal offset of the main bar, from field 2. This int field and the ones below are
	 * stored as the parsed value times one constant, and each use multiplies by another constant,
	 * so change the store and the reads together.
	 */
	int barX;
	/**
	 * Horizontal offset of the decorative strip's centre, from field 6.
	 */
	int barOffsetX;
	/**
	 * Total width of the main bar including both end images, from field 4.
	 */
	int innerWidth;
	int innerHeight;
	/**
	 * Extra vertical offset of the main bar, from field 3.
	 */
	int innerY;
	/**
	 * Extra vertical offset of the decorative strip, from field 7.
	 */
	int barTop;
	/**
	 * Full width of the decorative strip, from field 8; half of it is taken on each side of
	 * barOffsetX.
	 */
	int barSpan;
	/**
	 * Extra vertical offset of the status text, from field 9.
	 */
	int textY;
	Font font;
	FontMetrics fontMetrics;
	Color textColor;
	/**
	 * Sticky failure flag: this class only ever sets it to true, so after one parse or draw error
	 * every later call shows the fallback box.
	 */
	boolean loadFailed = false;
	/**
	 * Tile repeated across the filled part of the bar (field 13).
	 */
	Image fillStart;
	/**
	 * Tile repeated across the unfilled part of the bar (field 14).
	 */
	Image fillEnd;
	/**
	 * Middle piece tiled between the two strip caps (field 21).
	 */
	Image segment;
	/**
	 * Left and right end images of the main bar (fields 15 and 16); their widths are taken out of
	 * innerWidth to get the track width.
	 */
	Image barLeft;
	Image barRight;
	/**
	 * Tile along the top row of the track (field 17); trackEnd (field 18) runs along its bottom
	 * row.
	 */
	Image trackTile;
	Image trackEnd;
	/**
	 * Left and right ends of the decorative strip (fields 19 and 20).
	 */
	Image capLeft;
	Image capRight;
	/**
	 * Off-screen image for the track between the bar ends, created on the first draw and reused
	 * afterwards at its first size.
	 */
	Image barBuffer;
	/**
	 * Multiplier from field 22 that sets how fast the fill pattern scrolls.
	 */
	int progressScale;

	/**
	 * Fallback drawing: passes the loader's percent, its status text and three colours, all taken
	 * from the client palettes at the buttonState index, to drawMessageBox. The byte -98 is below
	 * 8, so null colours get defaults there instead of throwing.
	 */
	void drawDefaultMessage(int dummy) {
		try {
			drawMessageBox(GameLoader.loaderTask.getPercent((byte) (-48)),
					GameLoader.loaderTask.getStatusText(775806517),
					client.colorPalette[(client.buttonState * 744335333)],
			    client.frameColorPalette[(client.buttonState * 744335333)],
			    client.textColorPalette[(client.buttonState * 744335333)],(byte) (-98));
		} catch (RuntimeException e) {
			// Every wrapper of this kind rethrows a RuntimeException through
			// ExceptionWrapper.wrapException, tagged with a short label for the method.
			throw ExceptionWrapper.wrapException(e,
			    new StringBuilder().append("ji.v(").append(')')
					    .toString());
		}
	}

	@Override
	public int getOffset() {
		return 0;
	}

	@Override
	public int getIndex() {
		return 0;
	}

	@Override
	public int mapIndex(int value) {
		try {
			return 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
			    new StringBuilder().append("ji.z(").append(')')
					    .toString());
		}
	}

	/**
	 * reset, setCapacity, close and flush only call WorldState.resetCachedRefs, each with its own
	 * constant argument.
	 */
	@Override
	public void reset() {
		WorldState.resetCachedRefs(53714365);
	}

	/**
	 * The value argument is ignored and 100 is always returned, just as getLength and getPosition
	 * return 100 and isBitSet, isBitClear and checkFlags return true.
	 */
	@Override
	public int skipBits(int value) {
		try {
			return 100;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
			    new StringBuilder().append("ji.n(").append(')')
					    .toString());
		}
	}

	@Override
	public int getLength() {
		return 100;
	}

	@Override
	public void setCapacity(int value) {
		try {
			WorldState.resetCachedRefs(392361461);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
			    new StringBuilder().append("ji.a(").append(')')
					    .toString());
		}
	}

	@Override
	public void clearBuffer() {
		return;
	}

	@Override
	public boolean isBitSet(long value) {
		return true;
	}

	@Override
	public void close() {
		WorldState.resetCachedRefs(-2073199577);
	}

	/**
	 * Full loading-screen draw: it loads the layout if needed, then paints either the styled bar
	 * or the fallback box. writeFlag repeats the same steps behind its dummy checks, so keep the
	 * two in step.
	 */
	@Override
	public void setEnabled(boolean flag) {
		// The layout is parsed at most once. A full success leaves font non-null, and any failure
		// sets loadFailed, so in both cases later calls skip this block.
		if (!loadFailed && font == null) {
			try {
				// 23 comma-separated layout settings, fonts, colours and image names
				String[] settings = ScriptUtil.splitString(
				    client.displayName, ',',1974374260);
				// A wrong field count only raises the flag while parsing goes on. With fewer than
				// 23 fields an index error is thrown and caught below; with more, parsing finishes
				// but the flag still forces the fallback draw.
				if (23 != settings.length) {
					loadFailed = true;
				}

				xEnabled = Boolean.parseBoolean(settings[0]);
				yEnabled = Boolean.parseBoolean(settings[1]);
				barX = ModelLoader3.parseDecimal(settings[2],
				    -1910562779) * 1453829347;
				innerY = ModelLoader3.parseDecimal(settings[3],
				    1247861445) * -1952086245;
				innerWidth = ModelLoader3.parseDecimal(settings[4],
				    1539238740) * -1288531475;
				innerHeight = ModelLoader3.parseDecimal(settings[5],
				    1940750092) * -1461137899;
				barOffsetX = ModelLoader3.parseDecimal(settings[6],
				    -852220548) * 1969595823;
				barTop = ModelLoader3.parseDecimal(settings[7],
				    1909666396) * 1785327369;
				barSpan = ModelLoader3.parseDecimal(settings[8],
				    -400894105) * -404545441;
				textY = ModelLoader3.parseDecimal(settings[9],
				    1154975344) * -949781121;
				String fontName = settings[10];
				int fontSize = ModelLoader3.parseDecimal(settings[11],
				    600504526);
				// Field 12 has its first two characters dropped, and the rest is passed to
				// findIndex with 16; the result is used as the RGB value of textColor.
				int colorValue = DefinitionCache3.findIndex(settings[12].substring(2),
				    16,-1684779763);
				// Style 0 is Font.PLAIN; the metrics are kept so the status text can be centred by
				// its pixel width.
				font = new Font(fontName, 0, fontSize);
				fontMetrics = PlayerSync.gameCanvas.getFontMetrics(font);
				textColor = new Color(colorValue);
				// Each image is registered with the tracker under its own ID, 0 to 8, as it is
				// loaded.
				MediaTracker tracker = new MediaTracker(PlayerSync.gameCanvas);
				fillStart = loadImageChecked(settings[13],2007126028);
				tracker.addImage(fillStart, 0);
				fillEnd = loadImageChecked(settings[14],-1405342030);
				tracker.addImage(fillEnd, 1);
				barLeft = loadImageChecked(settings[15],-835330996);
				tracker.addImage(barLeft, 2);
				barRight = loadImageChecked(settings[16],1219594469);
				tracker.addImage(barRight, 3);
				trackTile = loadImageChecked(settings[17], -440197488);
				tracker.addImage(trackTile, 4);
				trackEnd = loadImageChecked(settings[18],-436330468);
				tracker.addImage(trackEnd, 5);
				capLeft = loadImageChecked(settings[19],961083718);
				tracker.addImage(capLeft, 6);
				capRight = loadImageChecked(settings[20],1964705303);
				tracker.addImage(capRight, 7);
				segment = loadImageChecked(settings[21],-1540939774);
				tracker.addImage(segment, 8);
				// Blocks until all nine images have finished loading, so the getWidth and
				// getHeight calls during drawing return real sizes rather than -1.
				tracker.waitForAll();
				// Parsed only after the images load, so an image failure leaves progressScale at 0
				// while loadFailed becomes true.
				progressScale = ModelLoader3.parseDecimal(settings[22],
				    654986804) * -1899992807;
			} catch (Exception ex) {
				loadFailed = true;
			}
		}

		if (loadFailed) {
			drawDefaultMessage(-1456122032);
		} else {
			// getGraphics can return null, for example before the canvas is shown; in that case a
			// repaint is requested instead of drawing.
			Graphics screenGraphics = PlayerSync.gameCanvas.getGraphics();
			if (null != screenGraphics) {
				try {
					int progress = GameLoader.loaderTask.getPercent((byte) (-117));
					String message = GameLoader.loaderTask.getStatusText(58094521);
					// The loading image is a static shared with drawMessageBox. It is created
					// lazily at the size that both methods fill and copy, and it is cleared to
					// black on every draw.
					if (AssetGroup.loadingImage == null) {
						AssetGroup.loadingImage = PlayerSync.gameCanvas.createImage(
						    1704400057 * SceneModelDrawer.instanceCount,
						    2065292161 * ArchiveManager.revision);
					}

					Graphics bufferGraphics = AssetGroup.loadingImage.getGraphics();
					bufferGraphics.setColor(Color.BLACK);
					bufferGraphics.fillRect(0, 0,
					    1704400057 * SceneModelDrawer.instanceCount,
					    ArchiveManager.revision * 2065292161);
					int capLeftWidth = capLeft.getWidth(null);
					int capRightWidth = capRight.getWidth(null);
					int segmentWidth = segment.getWidth(null);
					int capLeftHeight = capLeft.getHeight(null);
					int capRightHeight = capRight.getHeight(null);
					int segmentHeight = segment.getHeight(null);
					// The left cap sits half the strip span to the left of the strip centre: the
					// centred position for its own width, plus barOffsetX, minus barSpan/2, with
					// barTop added vertically.
					bufferGraphics.drawImage(capLeft,
					    centerOffsetX(capLeftWidth,2146142254) + barOffsetX * -503131825 -
							    757545887 * barSpan / 2,
					    centerOffsetY(capLeftHeight,1930821205) + 1408651065 * barTop,
					    null);
					// The segments run from just right of the left cap to the strip centre plus
					// half the span. For example, with offset 0, span 200 and a 10-pixel left cap,
					// the run goes from -90 to 100, both relative to the centring offset.
					int segmentStart = barOffsetX * -503131825 -
					    757545887 * barSpan / 2 + capLeftWidth;
					int segmentEnd = barSpan * 757545887 / 2 +
					    -503131825 * barOffsetX;

					// The loop bound is inclusive and steps by the full segment width, so the last
					// segment can reach up to one segment width past segmentEnd, under the right
					// cap. Segments use the left cap's centring offset so that they line up with
					// it.
					for (int segmentX = segmentStart; segmentX <= segmentEnd; segmentX += segmentWidth) {
						bufferGraphics.drawImage(segment,
						    centerOffsetX(capLeftWidth,11018761) + segmentX,
						    centerOffsetY(segmentHeight,1930821205) +
								    barTop * 1408651065,
						    null);
					}

					// The right cap starts at the strip centre plus half the span, centred by its
					// own width.
					bufferGraphics.drawImage(capRight,
					    centerOffsetX(capRightWidth,147017994) +
							    barOffsetX * -503131825 +
							    757545887 * barSpan / 2,
					    centerOffsetY(capRightHeight,1930821205) + 1408651065 * barTop,
					    null);
					int barLeftWidth = barLeft.getWidth(null);
					int barLeftHeight = barLeft.getHeight(null);
					int barRightWidth = barRight.getWidth(null);
					int barRightHeight = barRight.getHeight(null);
					int trackEndHeight = trackEnd.getHeight(null);
					int trackTileWidth = trackTile.getWidth(null);
					int trackTileHeight = trackTile.getHeight(null);
					int trackEndWidth = trackEnd.getWidth(null);
					int fillStartWidth = fillStart.getWidth(null);
					int fillEndWidth = fillEnd.getWidth(null);
					// innerX and innerTop are the top-left corner of the whole bar: the centred
					// position for innerWidth by innerHeight, plus barX and innerY.
					int innerX = centerOffsetX(
					    -565283867 * innerWidth,1523207812) +
							    328923339 * barX;
					int innerTop = centerOffsetY(
					    innerHeight * 1691980093,1930821205) +
					    2084010771 * innerY;
					// Each end image is centred vertically within innerHeight. For example, with a
					// bar height of 30 and an end 20 high, it is drawn 5 pixels below innerTop.
					bufferGraphics.drawImage(barLeft, innerX,
					    innerTop + (1691980093 * innerHeight - barLeftHeight) / 2,
					    null);
					bufferGraphics.drawImage(barRight,
					    innerX + innerWidth * -565283867 - barRightWidth,
					    innerTop +
					    (innerHeight * 1691980093 - barRightHeight) / 2,
					    null);
					// The track buffer is as wide as innerWidth minus both end widths, called the
					// track width below. Because it is made only once, its size is fixed by the
					// first successful draw.
					if (null == barBuffer) {
						barBuffer = PlayerSync.gameCanvas.createImage(
						    -565283867 * innerWidth - barLeftWidth - barRightWidth,
						    1691980093 * innerHeight);
					}

					Graphics barGraphics = barBuffer.getGraphics();

					// Top row of the track: trackTile is repeated from x 0 until it covers the
					// track width.
					for (int tileX = 0; tileX < -565283867 * innerWidth - barLeftWidth -
					    barRightWidth; tileX += trackTileWidth) {
						barGraphics.drawImage(trackTile, tileX, 0, null);
					}

					// Bottom row of the track: trackEnd is repeated along y = innerHeight minus
					// its own height.
					for (int endX = 0; endX < -565283867 * innerWidth - barLeftWidth -
					    barRightWidth; endX += trackEndWidth) {
						barGraphics.drawImage(trackEnd, endX,
						    1691980093 * innerHeight - trackEndHeight, null);
					}

					// The filled width is the percent share of the track width, rounded down. For
					// example, 45% of a 300-pixel track gives 135 pixels; at 0% the fill is
					// skipped and at 100% the empty part is skipped.
					int filledWidth = progress *
					    (-565283867 * innerWidth - barLeftWidth - barRightWidth) / 100;
					Image fillImage;
					if (filledWidth > 0) {
						// The fill image is made fresh on each call. It is as tall as the track
						// minus its top and bottom rows, and it is placed below the top row.
						fillImage = PlayerSync.gameCanvas.createImage(filledWidth,
						    innerHeight * 1691980093 - trackTileHeight - trackEndHeight);
						// The start lands one tile width or more to the left of 0, so the first
						// tile always covers the left edge. For example, with a 20-pixel tile and
						// a scaled product of 47, the start is 47 % 20 - 20 = -13, giving tiles at
						// -13, 7, 27 and so on.
						int fillImageWidth = fillImage.getWidth(null);
						// scrolling start offset makes the filled part animate
						int fillX = progressScale * -1347493079 *
						    ResourceCache2.queryRank(1874180790) / 10 % fillStartWidth -
						    fillStartWidth;

						for (Graphics fillGraphics = fillImage.getGraphics();
						    fillX < fillImageWidth; fillX += fillStartWidth) {
							fillGraphics.drawImage(fillStart, fillX, 0, null);
						}

						barGraphics.drawImage(fillImage, 0, trackTileHeight, null);
					}

					// The unfilled rest of the track is tiled with fillEnd from x 0 and placed
					// right after the filled part, at x filledWidth.
					if (-565283867 * innerWidth - barLeftWidth - barRightWidth - filledWidth > 0) {
						fillImage = PlayerSync.gameCanvas.createImage(
						    -565283867 * innerWidth - barLeftWidth - barRightWidth -
								    filledWidth,
						    1691980093 * innerHeight - trackTileHeight - trackEndHeight);
						int emptyImageWidth = fillImage.getWidth(null);
						Graphics emptyGraphics = fillImage.getGraphics();

						for (int emptyX = 0; emptyX < emptyImageWidth; emptyX += fillEndWidth) {
							emptyGraphics.drawImage(fillEnd, emptyX, 0, null);
						}

						barGraphics.drawImage(fillImage, filledWidth, trackTileHeight, null);
					}

					// The finished track is copied just right of the left end image, at the bar's
					// top.
					bufferGraphics.drawImage(barBuffer, barLeftWidth + innerX, innerTop, null);
					bufferGraphics.setFont(font);
					bufferGraphics.setColor(textColor);
					// The text is centred horizontally across the whole bar using its measured
					// width, and placed vertically at the bar's middle plus 4 plus the textY
					// offset.
					bufferGraphics.drawString(message,
					    innerX + (innerWidth * -565283867 -
							    fontMetrics.stringWidth(message)) / 2,
					    textY * 1236681343 +
					    (4 + (innerTop + 1691980093 * innerHeight / 2)));
					// The composed frame reaches the screen in a single copy, which keeps partly
					// drawn states off the screen.
					screenGraphics.drawImage(AssetGroup.loadingImage, 0, 0, null);
				} catch (Exception ex) {
					loadFailed = true;
				}
			} else {
				PlayerSync.gameCanvas.repaint();
			}


		}
	}

	@Override
	public int getPosition() {
		return 100;
	}

	@Override
	public boolean isBitClear(long value) {
		try {
			return true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
			    new StringBuilder().append("ji.w(").append(')')
					    .toString());
		}
	}

	@Override
	public void flush() {
		WorldState.resetCachedRefs(-1992664132);
	}

	@Override
	public boolean checkFlags(long value) {
		return true;
	}

	@Override
	public void writeByte(byte value) {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
			    new StringBuilder().append("ji.s(").append(')')
					    .toString());
		}
	}

	/**
	 * Gives the left edge that centres a given width in the loading image when xEnabled is set.
	 * For example, a 200-pixel item in a 765-pixel image gets (765 - 200) / 2 = 282; when xEnabled
	 * is false the result is 0.
	 */
	final int centerOffsetX(int width, int dummy) {
		try {
			if (xEnabled) {
				// A dummy of 65536 or less throws IllegalStateException; every call in this class
				// passes a larger value.
				if (dummy <= 65536) {
					throw new IllegalStateException();
				} else {
					return (1704400057 * SceneModelDrawer.instanceCount -
					    width) / 2;
				}
			} else {
				return 0;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
			    new StringBuilder().append("ji.h(").append(')')
					    .toString());
		}
	}

	/**
	 * The vertical counterpart of centerOffsetX, using the loading image's height and yEnabled.
	 * Despite the parameter name, callers pass heights, and the dummy argument is not checked.
	 */
	final int centerOffsetY(int barWidth, int dummy) {
		try {
			return yEnabled ? (2065292161 * ArchiveManager.revision -
			    barWidth) / 2 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
			    new StringBuilder().append("ji.e(").append(')')
					    .toString());
		}
	}

	/**
	 * Same formula as centerOffsetX, without the dummy argument or its check; horizontalMargin and
	 * leftMargin below compute it identically.
	 */
	final int centeredLeft(int width) {
		return xEnabled ? (1704400057 * SceneModelDrawer.instanceCount -
		    width) / 2 : 0;
	}

	final int horizontalMargin(int width) {
		return xEnabled ? (1704400057 * SceneModelDrawer.instanceCount -
		    width) / 2 : 0;
	}

	final int leftMargin(int width) {
		return xEnabled ? (1704400057 * SceneModelDrawer.instanceCount -
		    width) / 2 : 0;
	}

	/**
	 * Reads a class-loader resource one byte at a time into a fixed buffer and lets the default
	 * Toolkit decode it into an Image.
	 */
	Image loadImageChecked(String resourceName, int dummy) throws IOException {
		try {
			try {
				InputStream resourceStream = MiscUtil.applet.getClass().getClassLoader()
				    .getResourceAsStream(resourceName);
				// The resource must fit in 4000 bytes. A longer one overflows the array, and that
				// error, like a null stream for a missing resource, comes out as the IOException
				// below.
				byte[] buffer = new byte[4000];
				int bytesRead = 0;

				int value;
				while ((value = resourceStream.read()) != -1) {
					buffer[(bytesRead++)] = (byte) value;
				}

				// The whole 4000-byte array is passed, so any bytes after the data read are zero.
				return Toolkit.getDefaultToolkit().createImage(buffer);
			} catch (Exception ex) {
				// Any failure, including a missing resource, becomes a plain IOException with no
				// message; setEnabled catches it and sets loadFailed.
				throw new IOException();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ji.o(").append(')').toString());
		}
	}

	/**
	 * Same read-and-decode steps as loadImageChecked, without the outer RuntimeException wrapper.
	 * openImage, fetchImage and loadResourceImage are identical to this one.
	 */
	Image readImageBytes(String resourceName) throws IOException {
		try {
			InputStream resourceStream = MiscUtil.applet.getClass().getClassLoader()
			.getResourceAsStream(resourceName);
			byte[] buffer = new byte[4000];
			int bytesRead = 0;

			int value;
			while ((value = resourceStream.read()) != -1) {
				buffer[(bytesRead++)] = (byte) value;
			}

			return Toolkit.getDefaultToolkit().createImage(buffer);
		} catch (Exception ex) {
			throw new IOException();
		}
	}

	/**
	 * Draws the plain fallback box: a 304 by 34 frame centred in the loading image, a bar 3 pixels
	 * wide per unit of width, and text centred by an estimate of 6 pixels per character. It
	 * renders into the loading image when it can, and straight onto the canvas when that fails.
	 */
	public static final void drawMessageBox(int width, String text,
											Color barColor, Color frameColor,
											Color textColor, byte dummy) {
		try {
			try {
				Graphics graphics = PlayerSync.gameCanvas.getGraphics();
				// The shared bold 13-point Helvetica font is created on the first call and reused
				// afterwards.
				if (ClientBase.messageFont == null) {
					ClientBase.messageFont = new Font("Helvetica", 1, 13);
				}

				// A null bar or frame colour gets the default RGB 140, 17, 17 only when dummy is
				// below 8; otherwise IllegalStateException is thrown. A null text colour becomes
				// white.
				if (barColor == null) {
					if (dummy >= 8) {
						throw new IllegalStateException();
					}

					barColor = new Color(140, 17, 17);
				}

				if (null == frameColor) {
					if (dummy >= 8) {
						throw new IllegalStateException();
					}

					frameColor = new Color(140, 17, 17);
				}

				if (null == textColor) {
					textColor = new Color(255, 255, 255);
				}

				try {
					if (null == AssetGroup.loadingImage) {
						AssetGroup.loadingImage = PlayerSync.gameCanvas.createImage(
						    SceneModelDrawer.instanceCount * 1704400057,
						    2065292161 * ArchiveManager.revision);
					}

					Graphics bufferGraphics = AssetGroup.loadingImage.getGraphics();
					bufferGraphics.setColor(Color.black);
					bufferGraphics.fillRect(0, 0, SceneModelDrawer.instanceCount * 1704400057,
					    2065292161 * ArchiveManager.revision);
					// The box's top-left corner is 152 pixels left of and 18 pixels above the
					// image centre.
					int boxX = 1704400057 * SceneModelDrawer.instanceCount / 2 -
					    152;
					int boxY = ArchiveManager.revision * 2065292161 / 2 - 18;
					bufferGraphics.setColor(frameColor);
					bufferGraphics.drawRect(boxX, boxY, 303, 33);
					bufferGraphics.setColor(barColor);
					bufferGraphics.fillRect(2 + boxX, boxY + 2, 3 * width, 30);
					bufferGraphics.setColor(Color.black);
					// This black rectangle inside the outer frame leaves a one-pixel
					// frame-coloured border with a dark inner edge.
					bufferGraphics.drawRect(1 + boxX, 1 + boxY, 301, 31);
					bufferGraphics.fillRect(2 + boxX + 3 * width, boxY + 2,
					    300 - width * 3, 30);
					bufferGraphics.setFont(ClientBase.messageFont);
					bufferGraphics.setColor(textColor);
					// The text is centred using 6 pixels per character. For example, 10 characters
					// start at boxX + (304 - 60) / 2 = boxX + 122, and the baseline is 22 below
					// the box top.
					bufferGraphics.drawString(text, boxX +
					    (304 - text.length() * 6) / 2, boxY + 22);
					// An optional header line is drawn 26 pixels above the image centre, centred
					// with the same 6-pixel estimate. If dummy is 8 or more, this branch never
					// finishes.
					if (null != ClientBase.headerMessage) {
						if (dummy >= 8) {
							while (true) {
							}
						}

						bufferGraphics.setFont(ClientBase.messageFont);
						bufferGraphics.setColor(textColor);
						bufferGraphics.drawString(ClientBase.headerMessage, 1704400057 *
						    SceneModelDrawer.instanceCount / 2 -
						    ClientBase.headerMessage.length() * 6 / 2,
						    ArchiveManager.revision * 2065292161 / 2 - 26);
					}

					graphics.drawImage(AssetGroup.loadingImage, 0, 0, null);
				} catch (Exception ex) {
					graphics.setColor(Color.black);
					graphics.fillRect(0, 0, 1704400057 * SceneModelDrawer.instanceCount,
					    ArchiveManager.revision * 2065292161);
					int boxX = 1704400057 * SceneModelDrawer.instanceCount / 2 -
					    152;
					int boxY = ArchiveManager.revision * 2065292161 / 2 - 18;
					graphics.setColor(frameColor);
					graphics.drawRect(boxX, boxY, 303, 33);
					graphics.setColor(barColor);
					graphics.fillRect(boxX + 2, boxY + 2, width * 3, 30);
					graphics.setColor(Color.black);
					graphics.drawRect(boxX + 1, boxY + 1, 301, 31);
					graphics.fillRect(boxX + 2 + width * 3, boxY + 2,
					    300 - width * 3, 30);
					graphics.setFont(ClientBase.messageFont);
					graphics.setColor(textColor);
					if (ClientBase.headerMessage != null) {
						if (dummy >= 8) {
							while (true) {
							}
						}

						graphics.setFont(ClientBase.messageFont);
						graphics.setColor(textColor);
						graphics.drawString(ClientBase.headerMessage,
						    1704400057 * SceneModelDrawer.instanceCount / 2 -
						    ClientBase.headerMessage.length() * 6 / 2,
						    2065292161 * ArchiveManager.revision / 2 - 26);
					}

					graphics.drawString(text, boxX +
					    (304 - text.length() * 6) / 2, boxY + 22);
				}
			} catch (Exception e) {
				PlayerSync.gameCanvas.repaint();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ji.ay(").append(')').toString());
		}
	}

	Image openImage(String resourceName) throws IOException {
		try {
			InputStream resourceStream = MiscUtil.applet.getClass().getClassLoader()
			    .getResourceAsStream(resourceName);
			byte[] buffer = new byte[4000];
			int bytesRead = 0;

			int value;
			while ((value = resourceStream.read()) != -1) {
				buffer[(bytesRead++)] = (byte) value;
			}

			return Toolkit.getDefaultToolkit().createImage(buffer);
		} catch (Exception ex) {
			throw new IOException();
		}
	}

	/**
	 * The constructor sets nothing; all layout state is filled lazily by the first drawing call.
	 */
	LoadingScreen() {
		try {


		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
			    new StringBuilder().append("ji.<init>(").append(')')
					    .toString());
		}
	}

	Image fetchImage(String resourceName) throws IOException {
		try {
			InputStream resourceStream = MiscUtil.applet.getClass().getClassLoader()
			    .getResourceAsStream(resourceName);
			byte[] buffer = new byte[4000];
			int bytesRead = 0;

			int value;
			while ((value = resourceStream.read()) != -1) {
				buffer[(bytesRead++)] = (byte) value;
			}

			return Toolkit.getDefaultToolkit().createImage(buffer);
		} catch (Exception ex) {
			throw new IOException();
		}
	}

	Image loadResourceImage(String resourceName) throws IOException {
		try {
			InputStream resourceStream = MiscUtil.applet.getClass().getClassLoader()
			    .getResourceAsStream(resourceName);
			byte[] buffer = new byte[4000];
			int bytesRead = 0;

			int value;
			while ((value = resourceStream.read()) != -1) {
				buffer[(bytesRead++)] = (byte) value;
			}

			return Toolkit.getDefaultToolkit().createImage(buffer);
		} catch (Exception ex) {
			throw new IOException();
		}
	}

	@Override
	public void writeFlag(boolean flag, int dummy) {
		try {
			if (!loadFailed) {
				if (dummy <= 1485570332) {
					throw new IllegalStateException();
				}

				if (font == null) {
					try {
						// 23 comma-separated layout settings, fonts, colours and image names
						String[] settings = ScriptUtil.splitString(
						    client.displayName, ',',1224088102);
						if (23 != settings.length) {
							if (dummy <= 1485570332) {
								throw new IllegalStateException();
							}

							loadFailed = true;
						}

						xEnabled = Boolean.parseBoolean(settings[0]);
						yEnabled = Boolean.parseBoolean(settings[1]);
						barX = ModelLoader3.parseDecimal(settings[2],
						    740077383) * 1453829347;
						innerY = ModelLoader3.parseDecimal(settings[3],
						    -1511596555) * -1952086245;
						innerWidth = ModelLoader3.parseDecimal(settings[4],
						    -1348558325) * -1288531475;
						innerHeight = ModelLoader3.parseDecimal(settings[5],
						    1412901491) * -1461137899;
						barOffsetX = ModelLoader3.parseDecimal(settings[6],
						    -739989953) * 1969595823;
						barTop = ModelLoader3.parseDecimal(settings[7],
						    693360780) * 1785327369;
						barSpan = ModelLoader3.parseDecimal(settings[8],
						    -118706627) * -404545441;
						textY = ModelLoader3.parseDecimal(settings[9],
						    741006242) * -949781121;
						String fontName = settings[10];
						int fontSize = ModelLoader3.parseDecimal(settings[11],
						    -1982905027);
						int colorValue = DefinitionCache3.findIndex(settings[12].substring(2),
						    16,-1820877529);
						font = new Font(fontName, 0, fontSize);
						fontMetrics = PlayerSync.gameCanvas.getFontMetrics(font);
						textColor = new Color(colorValue);
						MediaTracker tracker = new MediaTracker(PlayerSync.gameCanvas);
						fillStart = loadImageChecked(settings[13],-1708589241);
						tracker.addImage(fillStart, 0);
						fillEnd = loadImageChecked(settings[14], 847806453);
						tracker.addImage(fillEnd, 1);
						barLeft = loadImageChecked(settings[15], 472734545);
						tracker.addImage(barLeft, 2);
						barRight = loadImageChecked(settings[16], 1845627856);
						tracker.addImage(barRight, 3);
						trackTile = loadImageChecked(settings[17], -1877797703);
						tracker.addImage(trackTile, 4);
						trackEnd = loadImageChecked(settings[18], -1528763557);
						tracker.addImage(trackEnd, 5);
						capLeft = loadImageChecked(settings[19], 310668312);
						tracker.addImage(capLeft, 6);
						capRight = loadImageChecked(settings[20], 405116926);
						tracker.addImage(capRight, 7);
						segment = loadImageChecked(settings[21],-1450755962);
						tracker.addImage(segment, 8);
						tracker.waitForAll();
						progressScale = ModelLoader3.parseDecimal(settings[22],
						    -1301578825) * -1899992807;
					} catch (Exception ex) {
						loadFailed = true;
					}
				}
			}

			if (loadFailed) {
				if (dummy <= 1485570332) {
					while (true) {
					}
				}

				drawDefaultMessage(-1329246881);
			} else {
				Graphics screenGraphics = PlayerSync.gameCanvas.getGraphics();
				if (null != screenGraphics) {
					if (dummy <= 1485570332) {
						throw new IllegalStateException();
					}

					try {
						int progress = GameLoader.loaderTask.getPercent((byte) (-25));
						String message = GameLoader.loaderTask.getStatusText(332604406);
						// With a small dummy, this returns before the loading image is created, so
						// nothing is drawn.
						if (AssetGroup.loadingImage == null) {
							if (dummy <= 1485570332) {
								return;
							}

							AssetGroup.loadingImage = PlayerSync.gameCanvas
							    .createImage(
							        1704400057 * SceneModelDrawer.instanceCount,
							        2065292161 * ArchiveManager.revision);
						}

						Graphics bufferGraphics = AssetGroup.loadingImage.getGraphics();
						bufferGraphics.setColor(Color.BLACK);
						bufferGraphics.fillRect(0, 0,
						    1704400057 * SceneModelDrawer.instanceCount,
						    ArchiveManager.revision * 2065292161);
						int capLeftWidth = capLeft.getWidth(null);
						int capRightWidth = capRight.getWidth(null);
						int segmentWidth = segment.getWidth(null);
						int capLeftHeight = capLeft.getHeight(null);
						int capRightHeight = capRight.getHeight(null);
						int segmentHeight = segment.getHeight(null);
						bufferGraphics.drawImage(capLeft,
						    centerOffsetX(capLeftWidth,2077073449) +
								    barOffsetX * -503131825 -
								    757545887 * barSpan / 2,
						    centerOffsetY(capLeftHeight,1930821205) +
						    1408651065 * barTop, null);
						int segmentStart = barOffsetX * -503131825 -
						    757545887 * barSpan / 2 + capLeftWidth;
						int segmentEnd = barSpan * 757545887 / 2 +
						    -503131825 * barOffsetX;

						for (int segmentX = segmentStart; segmentX <= segmentEnd; segmentX += segmentWidth) {
							bufferGraphics.drawImage(segment,
							    centerOffsetX(capLeftWidth,1154139564) + segmentX,
							    centerOffsetY(segmentHeight,1930821205) +
									    barTop * 1408651065,
							    null);
						}

						bufferGraphics.drawImage(capRight,
						    centerOffsetX(capRightWidth,1415184751) +
								    barOffsetX * -503131825 +
								    757545887 * barSpan / 2,
						    centerOffsetY(capRightHeight,1930821205) +
								    1408651065 * barTop,
						    null);
						int barLeftWidth = barLeft.getWidth(null);
						int barLeftHeight = barLeft.getHeight(null);
						int barRightWidth = barRight.getWidth(null);
						int barRightHeight = barRight.getHeight(null);
						int trackEndHeight = trackEnd.getHeight(null);
						int trackTileWidth = trackTile.getWidth(null);
						int trackTileHeight = trackTile.getHeight(null);
						int trackEndWidth = trackEnd.getWidth(null);
						int fillStartWidth = fillStart.getWidth(null);
						int fillEndWidth = fillEnd.getWidth(null);
						int innerX = centerOffsetX(
						    -565283867 * innerWidth,1896043206) +
								    328923339 * barX;
						int innerTop = centerOffsetY(
						    innerHeight * 1691980093,1930821205) +
						    2084010771 * innerY;
						bufferGraphics.drawImage(barLeft, innerX,
						    innerTop + (1691980093 * innerHeight - barLeftHeight) / 2,
						    null);
						bufferGraphics.drawImage(barRight,
						    innerX + innerWidth * -565283867 - barRightWidth,
						    innerTop + (innerHeight * 1691980093 - barRightHeight) / 2,
						    null);
						if (null == barBuffer) {
							if (dummy <= 1485570332) {
								while (true) {
								}
							}

							barBuffer = PlayerSync.gameCanvas.createImage(
							    -565283867 * innerWidth - barLeftWidth - barRightWidth,
							    1691980093 * innerHeight);
						}

						Graphics barGraphics = barBuffer.getGraphics();

						for (int tileX = 0; tileX < -565283867 * innerWidth - barLeftWidth -
						    barRightWidth; tileX += trackTileWidth) {
							if (dummy <= 1485570332) {
								return;
							}

							barGraphics.drawImage(trackTile, tileX, 0, null);
						}

						for (int endX = 0; endX < -565283867 * innerWidth - barLeftWidth -
						    barRightWidth; endX += trackEndWidth) {
							if (dummy <= 1485570332) {
								throw new IllegalStateException();
							}

							barGraphics.drawImage(trackEnd, endX,
							    1691980093 * innerHeight - trackEndHeight, null);
						}

						int filledWidth = progress *
						    (-565283867 * innerWidth - barLeftWidth - barRightWidth) / 100;
						Image fillImage;
						if (filledWidth > 0) {
							fillImage = PlayerSync.gameCanvas.createImage(filledWidth,
							    innerHeight * 1691980093 - trackTileHeight - trackEndHeight);
							int fillImageWidth = fillImage.getWidth(null);
							// scrolling start offset makes the filled part animate
							int fillX = progressScale * -1347493079 *
							    ResourceCache2.queryRank(1874180790) / 10 % fillStartWidth -
							    fillStartWidth;

							for (Graphics fillGraphics = fillImage.getGraphics();
							     fillX < fillImageWidth; fillX += fillStartWidth) {
								if (dummy <= 1485570332) {
									while (true) {
									}
								}

								fillGraphics.drawImage(fillStart, fillX, 0, null);
							}

							barGraphics.drawImage(fillImage, 0, trackTileHeight, null);
						}

						if (-565283867 * innerWidth - barLeftWidth - barRightWidth - filledWidth > 0) {
							fillImage = PlayerSync.gameCanvas.createImage(
							    -565283867 * innerWidth - barLeftWidth - barRightWidth -
									    filledWidth,
							    1691980093 * innerHeight - trackTileHeight - trackEndHeight);
							int emptyImageWidth = fillImage.getWidth(null);
							Graphics emptyGraphics = fillImage.getGraphics();

							for (int emptyX = 0; emptyX < emptyImageWidth; emptyX += fillEndWidth) {
								if (dummy <= 1485570332) {
									return;
								}

								emptyGraphics.drawImage(fillEnd, emptyX, 0, null);
							}

							barGraphics.drawImage(fillImage, filledWidth, trackTileHeight, null);
						}

						bufferGraphics.drawImage(barBuffer, barLeftWidth + innerX, innerTop, null);
						bufferGraphics.setFont(font);
						bufferGraphics.setColor(textColor);
						bufferGraphics.drawString(message,
						    innerX + (innerWidth * -565283867 -
								    fontMetrics.stringWidth(message)) / 2,
						    textY * 1236681343 +
						    (4 + (innerTop + 1691980093 * innerHeight / 2)));
						screenGraphics.drawImage(AssetGroup.loadingImage, 0, 0, null);
					} catch (Exception ex) {
						loadFailed = true;
					}
				} else {
					PlayerSync.gameCanvas.repaint();
				}


			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ji.r(").append(')').toString());
		}
	}

	/**
	 * Chooses the secondary or primary layer according to useSecondaryLayer, and passes that
	 * layer's entry and store, together with the context, to SceneRowRenderer.clampScroll.
	 */
	static final void runTargetScript(ScriptState context, byte dummy) {
		try {
			ScriptFrame target = context.useSecondaryLayer ? context.secondaryLayer : context.primaryLayer;
			SceneRowRenderer.clampScroll(target.entry, target.store, context, -1213937986);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
			    new StringBuilder().append("ji.dd(").append(')')
					    .toString());
		}
	}

	/**
	 * Takes two ints from the int stack after the pointer is moved, and stores them as the
	 * client's primary and secondary scale.
	 */
	static final void popScaleValues(ScriptState context, int dummy) {
		try {
			context.intStackPointer -= 1913051370;
			// Each value is cast to short before it is checked. For example, 70000 becomes 4464
			// and is kept, while 40000 becomes -25536, is not positive, and is replaced by the
			// default.
			client.primaryScale = (short) context.intStack[context.intStackPointer * -1511128099];
			// A primary scale of zero or less becomes 256, and a secondary scale of zero or less
			// becomes 320. These defaults apply only when dummy equals -782481027; any other value
			// throws or never returns.
			if (client.primaryScale <= 0) {
				if (dummy != -782481027) {
					while (true) {
					}
				}

				client.primaryScale = 256;
			}

			client.secondaryScale = (short) context.intStack[1 + -1511128099 * context.intStackPointer];
			if (client.secondaryScale <= 0) {
				if (dummy != -782481027) {
					throw new IllegalStateException();
				}

				client.secondaryScale = 320;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
			    new StringBuilder().append("ji.alr(").append(')')
					    .toString());
		}
	}

	/**
	 * Pushes the current text from BaseObject.textSource onto the string stack, or an empty string
	 * when there is no source or the source returns null.
	 */
	static final void pushActiveText(ScriptState context, int dummy) {
		try {
			String text = null;
			if (null != BaseObject.textSource) {
				text = BaseObject.textSource.getText(-664670567);
			}

			if (null == text) {
				// With a null text, a dummy of -650399467 or below throws instead of substituting
				// the empty string.
				if (dummy <= -650399467) {
					throw new IllegalStateException();
				}

				text = "";
			}

			// The pointer is advanced first, and the string is written to the slot just below the
			// new top.
			context.stringStack[(context.objectStackPointer += 1086428985) * 745023241 - 1] = text;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
			    new StringBuilder().append("ji.agk(").append(')')
					    .toString());
		}
	}

	/**
	 * Moves the long-stack pointer down past two timestamp entries and compares them. When they
	 * are equal, hashSeed is advanced by the widthTable entry at the current hashSeed; when they
	 * differ, the state is left unchanged apart from the pointer.
	 */
	static final void branchIfEqual(ScriptState context, byte dummy) {
		try {
			context.longStackPointer -= 1058587614;
			if (context.timestamps[context.longStackPointer * -1113264881 + 1] ==
			    context.timestamps[-1113264881 * context.longStackPointer]) {
				context.hashSeed += 1982312429 *
				    context.widthTable[context.hashSeed * 105907685];
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
			    new StringBuilder().append("ji.bj(").append(')')
					    .toString());
		}
	}

	/**
	 * The pointer is adjusted first, and the flag is written one slot below the adjusted index,
	 * following the same pattern as pushActiveText.
	 */
	static final void pushFlag(ScriptState context, int dummy) {
		try {
			// Pushes 1 or 0 from NodeList.active.
			context.intStack[(context.intStackPointer -= 1190957963) * -1511128099 - 1] =
			    NodeList.active ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e,
			    new StringBuilder().append("ji.afd(").append(')')
					    .toString());
		}
	}
}
