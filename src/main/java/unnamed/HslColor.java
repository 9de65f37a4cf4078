/*
 * Reads a color definition from a Buffer as a run of opcodes ended by opcode 0, and derives
 * saturation, lightness, chroma and a hue step from its RGB value. decode pulls opcodes and hands
 * each to readProperty; readSetting applies the same opcode table without the dummy guards. Opcode
 * 1 stores a color and immediately runs computeHsl on it, so the HSL fields are refreshed each
 * time a color is read. computeHsl, updateHsl and updateHslCopy perform one conversion and write
 * the same four fields. The static methods clamp shared map counters and walk linked lists held by
 * other classes.
 */
package unnamed;

public class HslColor {
    /**
     * Stored scaled; opcode 1 sets it and computeHsl receives it back through a second multiplier.
     */
    int color;
    public int rawValue;
    public int lightness;
    public boolean enabled;
    public boolean visible;
    /**
     * Product of chroma and the hue fraction, written last by each HSL conversion.
     */
    public int hueStep;
    public int saturation;
    public int shadow;
    /**
     * A conversion never leaves this below its floor; a result under 1 is replaced by a fixed
     * constant.
     */
    public int chroma;

    /**
     * dummy must stay below 637792941, which decode's -217402359 satisfies; larger values loop or
     * throw for opcodes 2 to 4.
     */
    void readProperty(Buffer reader, int opcode, int dummy) {
        try {
            // Opcodes: 1 color, 2 raw value, 3 shadow, 4 clears enabled, 5 clears visible; any
            // other opcode reads nothing from the buffer.
            if (opcode == 1) {
                this.color = reader.readMedium((byte) 72) * -97192115;
                this.computeHsl(-1490478715 * this.color, (byte) 0);
            } else if (2 == opcode) {
                this.rawValue = reader.readUnsignedShort((byte) 60) * 1601494163;

                // 65535 acts as a sentinel and is replaced by the same constant the constructor
                // uses as the default.
                if (65535 == 774021531 * this.rawValue) {
                    if (dummy >= 637792941) {
                        while (true) {}
                    }
                    this.rawValue = -1601494163;
                }
            } else if (3 == opcode) {
                if (dummy >= 637792941) {
                    throw new IllegalStateException();
                }
                // The unsigned short is multiplied by 4 before scaling, so 100 becomes 400.
                this.shadow = (reader.readUnsignedShort((byte) -93) << 2) * 1308686825;
            } else if (4 == opcode) {
                if (dummy >= 637792941) {
                    throw new IllegalStateException();
                }
                this.enabled = false;
            } else if (opcode == 5) {
                this.visible = false;
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    (new StringBuilder()).append("tr.e(").append(')').toString());
        }
    }

    HslColor() {
        // Defaults: color 0, both flags true, rawValue and shadow preset constants; opcodes 4 and
        // 5 can only turn the flags off, never back on.
        try {
            this.color = 0;
            this.rawValue = -1601494163;
            this.shadow = 32756224;
            this.enabled = true;
            this.visible = true;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    (new StringBuilder()).append("tr.<init>(").append(')').toString());
        }
    }

    void computeHsl(int rgb, byte dummy) {
        try {
            // Only bits 0 to 23 are used and each channel is divided by 256, so channels run from
            // 0 to 255/256 and never reach 1.0. dummy must be 0, as both callers pass; otherwise
            // the method returns early, throws or loops.
            double r = ((rgb >> 16) & 255) / 256.0;
            double g = ((rgb >> 8) & 255) / 256.0;
            double b = (rgb & 255) / 256.0;
            double min = r;
            if (g < min) {
                if (dummy != 0) {
                    return;
                }
                min = g;
            }
            if (b < min) {
                min = b;
            }

            double max = r;
            if (g > max) {
                if (dummy != 0) {
                    return;
                }
                max = g;
            }
            if (b > max) {
                if (dummy != 0) {
                    throw new IllegalStateException();
                }
                max = b;
            }

            double hue = 0.0;
            double saturation = 0.0;
            double lightness = (max + min) / 2.0;

            // Gray input, where max equals min, keeps hue and saturation at 0.
            if (max != min) {
                if (dummy != 0) {
                    while (true) {}
                }

                // The spread is divided by max+min below half lightness and by 2-max-min at or
                // above it.
                if (lightness < 0.5) {
                    saturation = (max - min) / (min + max);
                }

                if (lightness >= 0.5) {
                    if (dummy != 0) {
                        while (true) {}
                    }
                    saturation = (max - min) / (2.0 - max - min);
                }

                // Hue is in sixths of a turn until the division by 6 and is not wrapped: with red
                // largest and blue above green it comes out negative, giving a negative hueStep.
                if (max == r) {
                    if (dummy != 0) {
                        return;
                    }
                    hue = (g - b) / (max - min);
                } else if (max == g) {
                    hue = 2.0 + (b - r) / (max - min);
                } else if (max == b) {
                    if (dummy != 0) {
                        return;
                    }
                    hue = 4.0 + (r - g) / (max - min);
                }
            }

            hue /= 6.0;
            // Saturation and lightness are scaled by 256 and truncated; negatives reset to 0 and
            // values over 255 to a fixed constant. Pure red 0xFF0000 gives saturation 1.0, so 256,
            // which the upper check catches.
            this.saturation = (int) (saturation * 256.0) * 1268083605;
            this.lightness = (int) (lightness * 256.0) * -1247332329;

            if (this.saturation * -1373337667 < 0) {
                if (dummy != 0) {
                    while (true) {}
                }
                this.saturation = 0;
            } else if (this.saturation * -1373337667 > 255) {
                if (dummy != 0) {
                    return;
                }
                this.saturation = 1238772075;
            }

            if (this.lightness * 620855207 < 0) {
                if (dummy != 0) {
                    return;
                }
                this.lightness = 0;
            } else if (this.lightness * 620855207 > 255) {
                if (dummy != 0) {
                    while (true) {}
                }
                this.lightness = -242163991;
            }

            // Chroma is 512 times saturation times the distance of lightness from the nearer end.
            // Pure red: lightness 0.498046875, so 512*1.0*0.498046875 = 255, and hue 0 gives
            // hueStep 0.
            if (lightness > 0.5) {
                if (dummy != 0) {
                    throw new IllegalStateException();
                }
                this.chroma = 1371283907 * (int) (512.0 * (saturation * (1.0 - lightness)));
            } else {
                this.chroma = 1371283907 * (int) (512.0 * (saturation * lightness));
            }

            // Gray input gives chroma 0, which is replaced by the fixed constant before hueStep is
            // computed.
            if (this.chroma * 106747627 < 1) {
                if (dummy != 0) {
                    throw new IllegalStateException();
                }
                this.chroma = 1371283907;
            }

            this.hueStep = (int) (this.chroma * 106747627 * hue) * -830399583;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    (new StringBuilder()).append("tr.r(").append(')').toString());
        }
    }

    void decode(Buffer stream, int dummy) {
        try {
            // Loops until readOpcode returns 0; both branches return, so dummy has no effect. A
            // stream with no terminating 0 keeps feeding readProperty.
            while (true) {
                int opcode = stream.readOpcode((short) 3724);
                if (opcode == 0) {
                    if (dummy == -399063155) {
                        return;
                    }
                    return;
                }

                // readProperty is handed -217402359, below its 637792941 limit.
                this.readProperty(stream, opcode, -217402359);
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    (new StringBuilder()).append("tr.h(").append(')').toString());
        }
    }

    void readSetting(Buffer stream, int opcode) {
        // Same opcode table as readProperty but with no dummy guards.
        if (opcode == 1) {
            this.color = stream.readMedium((byte) -101) * -97192115;
            this.computeHsl(-1490478715 * this.color, (byte) 0);
        } else if (2 == opcode) {
            this.rawValue = stream.readUnsignedShort((byte) -63) * 1601494163;
            if (65535 == 774021531 * this.rawValue) {
                this.rawValue = -1601494163;
            }
        } else if (3 == opcode) {
            this.shadow = (stream.readUnsignedShort((byte) 10) << 2) * 1308686825;
        } else if (4 == opcode) {
            this.enabled = false;
        } else if (opcode == 5) {
            this.visible = false;
        }
    }

    /**
     * @param rgb: rgb values to calculate on
     */
    void updateHsl(int rgb) {
        // Same arithmetic as computeHsl with dummy 0, minus the guards; computeHsl, updateHsl and
        // updateHslCopy write identical fields for one rgb.
        double r = ((rgb >> 16) & 255) / 256.0;
        double g = ((rgb >> 8) & 255) / 256.0;
        double b = (rgb & 255) / 256.0;

        double min = r;
        if (g < min) {
            min = g;
        }
        if (b < min) {
            min = b;
        }
        double max = r;
        if (g > max) {
            max = g;
        }
        if (b > max) {
            max = b;
        }

        double hue = 0.0;
        double saturation = 0.0;
        double lightness = 0.5 * (min + max);

        if (max != min) {
            if (lightness < 0.5) {
                saturation = (max - min) / (min + max);
            }
            if (lightness >= 0.5) {
                saturation = (max - min) / (2.0 - max - min);
            }
            if (max == r) {
                hue = (g - b) / (max - min);
            } else if (max == g) {
                hue = 2.0 + (b - r) / (max - min);
            } else if (max == b) {
                hue = 4.0 + (r - g) / (max - min);
            }
        }

        hue /= 6.0;

        this.saturation = (int) (saturation * 256.0) * 1268083605;
        this.lightness = (int) (lightness * 256.0) * -1247332329;

        if (this.saturation * -1373337667 < 0) {
            this.saturation = 0;
        } else if (this.saturation * -1373337667 > 255) {
            this.saturation = 1238772075;
        }

        if (this.lightness * 620855207 < 0) {
            this.lightness = 0;
        } else if (this.lightness * 620855207 > 255) {
            this.lightness = -242163991;
        }

        if (lightness > 0.5) {
            this.chroma = 1371283907 * (int) (512.0 * (saturation * (1.0 - lightness)));
        } else {
            this.chroma = 1371283907 * (int) (512.0 * (saturation * lightness));
        }

        if (this.chroma * 106747627 < 1) {
            this.chroma = 1371283907;
        }

        this.hueStep = (int) (this.chroma * 106747627 * hue) * -830399583;
    }

    /**
     * @param rgb: rgb values to calculate on
     */
    void updateHslCopy(int rgb) {
        // Duplicate of updateHsl; changing one conversion without the others would make them
        // disagree.
        double r = ((rgb >> 16) & 255) / 256.0;
        double g = ((rgb >> 8) & 255) / 256.0;
        double b = (rgb & 255) / 256.0;

        double min = r;
        if (g < min) {
            min = g;
        }
        if (b < min) {
            min = b;
        }
        double max = r;
        if (g > max) {
            max = g;
        }
        if (b > max) {
            max = b;
        }

        double hue = 0.0;
        double saturation = 0.0;
        double lightness = 0.5 * (min + max);

        if (max != min) {
            if (lightness < 0.5) {
                saturation = (max - min) / (min + max);
            }
            if (lightness >= 0.5) {
                saturation = (max - min) / (2.0 - max - min);
            }
            if (max == r) {
                hue = (g - b) / (max - min);
            } else if (max == g) {
                hue = 2.0 + (b - r) / (max - min);
            } else if (max == b) {
                hue = 4.0 + (r - g) / (max - min);
            }
        }

        hue /= 6.0;

        this.saturation = (int) (saturation * 256.0) * 1268083605;
        this.lightness = (int) (lightness * 256.0) * -1247332329;

        if (this.saturation * -1373337667 < 0) {
            this.saturation = 0;
        } else if (this.saturation * -1373337667 > 255) {
            this.saturation = 1238772075;
        }

        if (this.lightness * 620855207 < 0) {
            this.lightness = 0;
        } else if (this.lightness * 620855207 > 255) {
            this.lightness = -242163991;
        }

        if (lightness > 0.5) {
            this.chroma = 1371283907 * (int) (512.0 * (saturation * (1.0 - lightness)));
        } else {
            this.chroma = 1371283907 * (int) (512.0 * (saturation * lightness));
        }

        if (this.chroma * 106747627 < 1) {
            this.chroma = 1371283907;
        }

        this.hueStep = (int) (this.chroma * 106747627 * hue) * -830399583;
    }

    /**
     * Keeps actionIndex within 0..mapWidth and sharedCounter within 0..mapHeight. Any clamp
     * also resets both pending map offsets. The dummy must stay below 1769719665.
     */
    static void clampCounters(int dummy) {
        try {
            // The four checks run in order and independently, so one call can clamp both counters;
            // every clamp writes the same pair of pending offsets.
            if (-821617843 * ActionState.actionIndex < 0) {
                if (dummy >= 1769719665) {
                    while (true) {}
                }
                ActionState.actionIndex = 0;
                MapRenderer.pendingOffsetX = 1359176991;
                MapRenderer.pendingOffsetY = -2079516679;
            }

            // The upper bound is inclusive: a value equal to mapWidth is kept.
            if (ActionState.actionIndex * -821617843 > MapRenderer.mapWidth) {
                if (dummy >= 1769719665) {
                    throw new IllegalStateException();
                }
                ActionState.actionIndex = MapRenderer.mapWidth * 77043077;
                MapRenderer.pendingOffsetX = 1359176991;
                MapRenderer.pendingOffsetY = -2079516679;
            }

            if (LevelState.sharedCounter * 1890080107 < 0) {
                if (dummy >= 1769719665) {
                    while (true) {}
                }
                LevelState.sharedCounter = 0;
                MapRenderer.pendingOffsetX = 1359176991;
                MapRenderer.pendingOffsetY = -2079516679;
            }

            // As with width, a value equal to mapHeight is kept.
            if (LevelState.sharedCounter * 1890080107 > MapRenderer.mapHeight) {
                if (dummy >= 1769719665) {
                    return;
                }
                LevelState.sharedCounter = MapRenderer.mapHeight * 847851331;
                MapRenderer.pendingOffsetX = 1359176991;
                MapRenderer.pendingOffsetY = -2079516679;
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    (new StringBuilder()).append("tr.by(").append(')').toString());
        }
    }

    public static final void clearLinkedQueues(int dummy) {
        try {
            // Pending entries are recycled; the rest are marked active and, when both tile
            // coordinates lie from 0 up to the world's width and height limits (exclusive), passed
            // to WidgetDef.updateSlot. dummy must not be -237281098.
            for (SceneLocation location = (SceneLocation) SceneLocation.primaryList.getHead((byte) 1); null != location; location = (SceneLocation) SceneLocation.primaryList.getNext((byte) 54)) {
                if (dummy == -237281098) {
                    while (true) {}
                }

                if (!location.pending) {
                    if (dummy == -237281098) {
                        throw new IllegalStateException();
                    }

                    location.active = true;
                    if (-2114698391 * location.tileX >= 0 && location.tileY * -1950717169 >= 0) {
                        if (dummy == -237281098) {
                            throw new IllegalStateException();
                        }

                        if (location.tileX * -2114698391 < client.world.getWidthLimit((byte) 24)) {
                            if (dummy == -237281098) {
                                return;
                            }

                            if (-1950717169 * location.tileY < client.world.getHeightLimit((byte) 68)) {
                                if (dummy == -237281098) {
                                    return;
                                }

                                WidgetDef.updateSlot(location, -709912270);
                            }
                        }
                    }
                } else {
                    location.recycle(-885011308);
                }
            }

            // secondaryList gets the same pending or active split but no bounds check or slot
            // update.
            for (SceneLocation location = (SceneLocation) SceneLocation.secondaryList.getHead((byte) 1); location != null; location = (SceneLocation) SceneLocation.secondaryList.getNext((byte) 75)) {
                if (dummy == -237281098) {
                    return;
                }

                if (!location.pending) {
                    if (dummy == -237281098) {
                        throw new IllegalStateException();
                    }

                    location.active = true;
                } else {
                    location.recycle(-885011308);
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    (new StringBuilder()).append("tr.r(").append(')').toString());
        }
    }

    public static void processQueue(int dummy) {
        try {
            // dummy must be below -82275437 or the call returns at the first queued request.
            for (MediaRequest task = (MediaRequest) ResourceLoader.requests.getHead((byte) 1); null != task; task = (MediaRequest) ResourceLoader.requests.getNext(541265967)) {
                if (dummy >= -82275437) {
                    return;
                }

                // A request flagged needsRefresh is only unflagged this pass, so its widget is
                // released on the next call instead.
                if (!task.needsRefresh) {
                    if (dummy >= -82275437) {
                        throw new IllegalStateException();
                    }

                    ScriptOpcodes.releaseWidget(task.index * -1174848649, (short) -17205);
                } else {
                    task.needsRefresh = false;
                }
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception,
                    (new StringBuilder()).append("tr.n(").append(')').toString());
        }
    }
}
