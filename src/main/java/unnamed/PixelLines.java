/*
 * Stores an origin point and gathers separate static helpers: a cache-backed image loader, a clear
 * of the record cache, a clipped vertical segment draw, a number formatter for display text and a
 * script step that pushes values from the active frame.
 */
package unnamed;

public class PixelLines extends AudioSource {

	int originY;
	public int originX;
	PixelLines(int x, int y) {
		try {
			this.originX = -544738735 * x;
			this.originY = y * -237625901;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "abt.<init>(" + ')');
		}
	}

	 public static RasterCanvas loadCachedModel(Archive archive, int id, short guard) {
		try {
			// Checks the shared cache first; only a miss builds the image, which is stored under
			// id so later calls with that id return the cached object.
			RasterCanvas canvas = (RasterCanvas)ResourceTask.cache.getByKey(id);
			if(null == canvas) {
				if(guard <= 981) {
					throw new IllegalStateException();
				}

				// The flag selects the source: a sprite from the archive turned into a texture, or
				// the group's raw bytes decoded as an image.
				if(GameLoader.useAlternate) {
					if(guard <= 981) {
						while(true) {
						}
					}

					GlyphData sprite = SpriteDecoder.loadSpriteById(archive, id);
					canvas = ByteIntSetting.modelCache.createTexture(sprite, true);
				} else {
					byte[] data = archive.getGroupData(id, 390629);
					canvas = EmptyInputStream.decodeImage(data, -249768431);
				}

				ResourceTask.cache.put(canvas, id);
			}

			return canvas;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "abt.e(" + ')');
		}
		}
   public static void resetHudState(byte guard) {
      try {
         PolygonFiller.recordCache.clearTable(1148925631);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "abt.a(" + ')');
      }
   }
   static final void drawMinimapMarker(int x, int boundTop, int boundBottom, int boundLeft, int boundRight) {
      try {
         // Nothing is drawn when x is outside the clip's left and right columns; otherwise both
         // vertical bounds go through EntryQueue.clamp with the clip top and bottom before
         // drawSegment.
         if(x >= LineRasterizer.clipLeft * 334973857 && x <= -1314184171 * LineRasterizer.clipRight) {
            VerticalLines.drawSegment(x, EntryQueue.clamp(boundTop, LineRasterizer.clipTop * -1173741243, 2083002123 * LineRasterizer.clipBottom, -1591853820), EntryQueue.clamp(boundBottom, -1173741243 * LineRasterizer.clipTop, 2083002123 * LineRasterizer.clipBottom, -857728304), boundLeft, (byte)37);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "abt.f(" + ')');
      }

   }
   static final String formatQuantity(int value, int guard) {
      try {
         String digits = Integer.toString(value);
         // Inserts the separator every three digits counting from the right: for 1234567, pos is 4
         // and then 1, which gives 1,234,567 with a comma as separator.
         for(int pos = digits.length() - 3; pos > 0; pos -= 3) {
            if(guard == 998532187) {
               while(true) {}
            }
            digits = digits.substring(0, pos) + MarkupText.SEPARATOR + digits.substring(pos);
         }
         // Lengths include the separators, so more than 9 characters means 10,000,000 or more, and
         // the short form drops the last 8 characters. Example: 12345678 becomes 12,345,678 and
         // shows as 12 plus the high unit label, with the full figure in brackets.
         if(digits.length() > 9) {
            return " " + SceneRowRenderer.colorTag(65408, -524761250) + digits.substring(0, digits.length() - 8) + TextHelper.highUnit.label(ClientUtils.renderer, -1979060892) + " (" + digits + ")" + MarkupText.columnClose;
         } else {
            // Lengths of 7 to 9 characters cover 100,000 to 9,999,999; dropping 4 characters
            // removes the last group, so 250000 shows as 250 plus the low unit label.
            if (digits.length() > 6) {
               if (guard == 998532187) {
                  while (true) {
                  }
               }
               return " " + SceneRowRenderer.colorTag(16777215, -167923679) + digits.substring(0, digits.length() - 4) + TextHelper.lowUnit.label(ClientUtils.renderer, -2074402090) + " (" + digits + ")" + MarkupText.columnClose;
            } else {
               return " " + SceneRowRenderer.colorTag(16776960, -844821172) + digits + MarkupText.columnClose;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "abt.kp(" + ')');
      }
   }
   static final void dispatchCommand(ScriptState state, int guard) {
      try {
         ScriptFrame frame;
         if(state.useSecondaryLayer) {
            if(guard == 2094319413) {
               return;
            }

            frame = state.secondaryLayer;
         } else {
            frame = state.primaryLayer;
         }

         ScriptFrame active = frame;
         GameDefinition.pushStackInt(active.entry, active.store, state, (byte)-7);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "abt.jd(" + ')');
      }
   }
}
