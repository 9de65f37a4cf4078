/*
 * Draws an element for a location from a config template looked up by id: a rotated polygon fill
 * and outline, an optional icon sprite and an optional text label. Points are rotated by the
 * client camera angle and, in modes other than 3, scaled by the minimap zoom before being offset
 * to the element's centre. The class itself only keeps the Projectile passed to its constructor.
 * The static helpers also include a script stack operation that compares a table entry with a
 * value.
 */
package unnamed;

/**
 * Model entry that holds the Projectile it was built with.
 */
public class SceneModelDrawer extends ModelEntry {

    /**
     * Set by the constructor; no other code in this class reads or writes it.
     */
    Projectile world;

    public static int instanceCount;

    public SceneModelDrawer(Projectile world) {
        try {
            this.world = world;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "ain.<init>(" + ')');
        }
    }

    /**
     * x and y place the element, and half of definition's scaled width and height gives the centre
     * that rotated points are offset from. offsetX and offsetY are added to each point before
     * rotation, so they shift the shape in its unrotated frame.
     */
    static void drawLocModel(RenderContext context, GlyphStyle style, ObjectDefinition definition, int x, int y, int offsetX, int offsetY, int templateId, int check) {
        try {
            GameDefinition template = ScriptOps5.sharedConfig.getElement(templateId, (byte) 54);
            if (null != template) {
                if (check <= -1700771167) {
                    throw new IllegalStateException();
                }

                // Nothing is drawn unless the template exists, visibleFlag is set and
                // isInRangeChecked accepts the default config.
                if (template.visibleFlag && template.isInRangeChecked(EntityDefinition2.defaultConfig, -1022531777)) {
                    if (check <= -1700771167) {
                        while (true) {
                        }
                    }

                    if (template.boundsData != null) {
                        if (check <= -1700771167) {
                            while (true) {
                            }
                        }

                        // boundsData holds interleaved x,y pairs. The loop runs length/2 times, so
                        // an odd length leaves the final slot of screenPoints at 0.
                        int[] screenPoints = new int[template.boundsData.length];

                        // rotate each point by the camera angle (14-bit fixed point)
                        for (int point = 0; point < screenPoints.length / 2; ++point) {
                            if (check <= -1700771167) {
                                throw new IllegalStateException();
                            }

                            int angle;
                            // Mode 3 rotates by the camera angle alone and skips zoom scaling.
                            // Other modes add the scaled cameraPitch2 term, then scale sin and cos
                            // by 256/(256+zoom), so a zoom product of 256 halves both.
                            if (DisplayMode.timeStamp * -961766707 == 3) {
                                if (check <= -1700771167) {
                                    throw new IllegalStateException();
                                }

                                angle = (int)client.cameraAngle & 16383;
                            } else {
                                angle = (int)client.cameraAngle + -1817909251 * client.cameraPitch2 & 16383;
                            }

                            int sin = TrigTable.SIN[angle];
                            int cos = TrigTable.COS[angle];

                            if (3 != DisplayMode.timeStamp * -961766707) {
                                if (check <= -1700771167) {
                                    return;
                                }

                                sin = sin * 256 / (256 + client.minimapZoom * 747653393);
                                cos = 256 * cos / (256 + 747653393 * client.minimapZoom);
                            }

                            // Template coordinates are multiplied by 4 before rotation, and the
                            // rotated sum is shifted right 14 bits. Screen y is subtracted from
                            // the centre, so a larger rotated y moves the point up on screen.
                            screenPoints[point * 2] = ((offsetX + template.boundsData[2 * point] * 4) * cos + sin * (offsetY + template.boundsData[1 + point * 2] * 4) >> 14) + (2055229697 * definition.width / 2 + x);
                            screenPoints[1 + point * 2] = definition.height * 511913823 / 2 + y - (cos * (4 * template.boundsData[1 + point * 2] + offsetY) - (offsetX + 4 * template.boundsData[point * 2]) * sin >> 14);
                        }

                        // The fill runs only when getSpriteSheet returns a clip. The clip's origin
                        // is handed to fillMasked along with the scaled boundsSeed.
                        MapElement clip = definition.getSpriteSheet(context, 2138845432);
                        if (clip != null) {
                            if (check <= -1700771167) {
                                return;
                            }

                            ScanlineRasterizer.fillMasked(context, screenPoints, template.boundsSeed * -578217909, clip.originX, clip.originY);
                        }

                        // A positive scaled sizeX selects styled lines, which receive the scaled
                        // sizeX, scaleY and sizeZ. Otherwise plain lines are drawn.
                        if (885055461 * template.sizeX > 0) {
                            for (int point = 0; point < screenPoints.length / 2 - 1; ++point) {
                                if (check <= -1700771167) {
                                    throw new IllegalStateException();
                                }

                                int startX = screenPoints[2 * point];
                                int startY = screenPoints[point * 2 + 1];
                                int endX = screenPoints[(point + 1) * 2];
                                int endY = screenPoints[1 + 2 * (point + 1)];
                                // Endpoints are reordered so each styled edge starts at the
                                // smaller x, or at the smaller y when the edge is vertical. An
                                // edge therefore gets the same arguments whichever way the polygon
                                // winds.
                                if (endX < startX) {
                                    if (check <= -1700771167) {
                                        while (true) {
                                        }
                                    }

                                    int swapX = startX;
                                    int swapY = startY;
                                    startX = endX;
                                    startY = endY;
                                    endX = swapX;
                                    endY = swapY;
                                } else if (endX == startX) {
                                    if (check <= -1700771167) {
                                        throw new IllegalStateException();
                                    }

                                    if (endY < startY) {
                                        if (check <= -1700771167) {
                                            return;
                                        }

                                        int swapY = startY;
                                        startY = endY;
                                        endY = swapY;
                                    }
                                }

                                // Edge i takes its colour from subIds at boundsFlags[i] masked to
                                // 0–255, so a negative flag byte still indexes 128–255.
                                context.drawStyledLine(startX, startY, endX, endY, template.subIds[255 & template.boundsFlags[point]], 1, style, x, y, template.sizeX * 885055461, template.scaleY * -1331449787, template.sizeZ * -1781421475);
                            }

                            // The closing edge runs from the last point back to the first and is
                            // coloured by the last boundsFlags entry.
                            int startX = screenPoints[screenPoints.length - 2];
                            int startY = screenPoints[screenPoints.length - 1];
                            int endX = screenPoints[0];
                            int endY = screenPoints[1];
                            if (endX < startX) {
                                int swapX = startX;
                                int swapY = startY;
                                startX = endX;
                                startY = endY;
                                endX = swapX;
                                endY = swapY;
                            } else if (startX == endX) {
                                if (check <= -1700771167) {
                                    throw new IllegalStateException();
                                }

                                if (endY < startY) {
                                    if (check <= -1700771167) {
                                        throw new IllegalStateException();
                                    }

                                    int swapY = startY;
                                    startY = endY;
                                    endY = swapY;
                                }
                            }

                            context.drawStyledLine(startX, startY, endX, endY, template.subIds[255 & template.boundsFlags[template.boundsFlags.length - 1]], 1, style, x, y, 885055461 * template.sizeX, -1331449787 * template.scaleY, -1781421475 * template.sizeZ);
                        } else {
                            // Plain edges are drawn in polygon order without reordering, and the
                            // closing edge again uses the last flag's colour.
                            for (int point = 0; point < screenPoints.length / 2 - 1; ++point) {
                                context.drawLine(screenPoints[2 * point], screenPoints[point * 2 + 1], screenPoints[(point + 1) * 2], screenPoints[1 + 2 * (point + 1)], template.subIds[255 & template.boundsFlags[point]], 1, style, x, y);
                            }

                            context.drawLine(screenPoints[screenPoints.length - 2], screenPoints[screenPoints.length - 1], screenPoints[0], screenPoints[1], template.subIds[255 & template.boundsFlags[template.boundsFlags.length - 1]], 1, style, x, y);
                        }
                    }

                    RasterCanvas sprite = null;
                    // The icon is loaded only when the scaled modelIndex is not -1, and it is
                    // drawn only if loading returns a sprite.
                    if (-270730285 * template.modelIndex != -1) {
                        if (check <= -1700771167) {
                            return;
                        }

                        sprite = template.loadModelChecked(context, false, (short) -12377);
                        if (sprite != null) {
                            if (check <= -1700771167) {
                                throw new IllegalStateException();
                            }

                            Actor.drawMinimapIcon(definition, style, x, y, offsetX, offsetY, sprite, (byte) -95);
                        }
                    }

                    if (null != template.label) {
                        if (check <= -1700771167) {
                            return;
                        }

                        // layer carries the icon's height into drawRotatedText, or 0 when there is
                        // no icon.
                        int layer = 0;
                        if (sprite != null) {
                            layer = sprite.getImageHeight();
                        }

                        LayerBase registry = PingMonitor.nativeBase;
                        SpriteFactory factory = DefaultMetrics.scale;
                        // sizeTag 1 and 2 swap in alternative layer and sprite factory pairs, and
                        // any other value keeps the defaults. Both ifs test one value, so they
                        // cannot both match.
                        if (template.sizeTag * 354318389 == 1) {
                            registry = OpKind.defaultHandler;
                            factory = ExpiringCache.fallbackStore;
                        }

                        if (354318389 * template.sizeTag == 2) {
                            registry = ClientHolder2.tertiaryLayer;
                            factory = ArchiveFiles.sessionState;
                        }

                        SceneRenderer.drawRotatedText(definition, style, x, y, offsetX, offsetY, layer, template.label, registry, factory, template.modelId * -1393417707);
                    }
                }
            }

        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "ain.q(" + ')');
        }
    }

    /**
     * Takes two ints from the int stack, key and expected. It pushes 1 when client.npcTable holds
     * an entry for key whose scaled y equals expected, and 0 otherwise.
     */
    static final void pushWidgetMatch(ScriptState state, int check) {
        try {
            // The pointer is moved first; key is read from the scaled position and expected from
            // the slot after it.
            state.intStackPointer -= 1913051370;
            int key = state.intStack[state.intStackPointer * -1511128099];
            int expected = state.intStack[1 + state.intStackPointer * -1511128099];
            // A missing entry pushes 0 rather than raising an error.
            FlagRange range = (FlagRange) client.npcTable.lookup(key);
            if (null != range && expected == -347017045 * range.y) {
                if (check >= 1839927603) {
                    while (true) {
                    }
                }

                state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 1;
            } else {
                state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
            }

        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrap(exception, "ain.sx(" + ')');
        }
    }
}
