/*
 * Three span policies (NONE, HALF, FULL), compared by identity, turn an x-coordinate and a surface
 * width into a horizontal span. Alongside them sit static helpers that build HSL colour lookup
 * tables and carry out script operations on a ScriptState. The span methods raise the width to a
 * value scaled from ArchiveManager.revision when that value is larger, then apply the mode. The
 * script helpers read operands from the state's int or string stacks and resolve them through
 * lookups such as Codec.lookup or MapRenderer.getArea. They then hand the result to a runner, push
 * values back, or update a definition. Every method that catches a RuntimeException rethrows it
 * wrapped by ExceptionWrapper with a short tag string.
 */
package unnamed;

public class SpanMode {

    /**
     * FULL is assigned in the static block below, so the three constants are distinct instances
     * and every mode check in this class compares them with ==.
     */
    static final SpanMode FULL;

    static final SpanMode NONE = new SpanMode();

    static final SpanMode HALF = new SpanMode();

    /**
     * Retrieves all available span modes.
     * @return An array containing one instance of each span mode type: {@code NONE}, {@code HALF}, and
     * {@code FULL}
     */
    public static SpanMode[] getModes(int guard) {
        // guard is not read, and the array is built fresh on each call, so a caller may change it
        // without affecting the shared instances.
        return new SpanMode[] {NONE, HALF, FULL};
    }

    /**
     * Computes the available horizontal span for an element at the given x-coordinate according to the
     * set span policy of the caller.
     * @param currentX The x-coordinate of the element to compute for
     * @param totalWidth The target width of the rendering surface
     * @param guard Check value; must be 245, other values throw or never return
     * @return The span given by this mode between the current x-coordinate and the max width of the surface.
     */
    public int computeSpan(int currentX, int totalWidth, short guard) {
        try {
            // limit becomes the larger of totalWidth and the scaled revision value, so the span is
            // never measured against less than the surface width.
            int limit = totalWidth;
            if(2065292161 * ArchiveManager.revision > totalWidth) {
                if(guard != 245) {
                    throw new IllegalStateException();
                }

                limit = 2065292161 * ArchiveManager.revision;
            }

            // With guard 245 every path through the body returns on the first pass; modes are
            // tested in the order NONE, FULL, HALF, and any other instance gets 0.
            while(true) {
                if(NONE != this) {
                    if(FULL == this) {
                        if(guard != 245) {
                            throw new IllegalStateException();
                        }

                        // Example: with limit 500 and currentX 100, FULL returns 400; a currentX
                        // beyond limit gives a negative span, as nothing clamps it.
                        return limit - currentX;
                    } else {
                        if(HALF == this) {
                            if(guard != 245) {
                                throw new IllegalStateException();
                            }

                            // Integer division truncates toward zero: limit 500 and currentX 99
                            // give 401 / 2 = 200, and a difference of -3 gives -1.
                            return (limit - currentX) / 2;
                        }

                        return 0;
                    }
                }

                if(guard == 245) {
                    return 0;
                }
            }
        } catch (RuntimeException ex) {
            // ExceptionWrapper.wrap returns the throwable that is thrown here, tagged with a short
            // method label.
            throw ExceptionWrapper.wrap(ex, "hb.e(" + ')');
        }
    }

    /**
     * The constructor is package-private, so new instances come only from this package; such an
     * instance matches none of the three constants, and both span methods give it 0.
     */
    SpanMode() {
        try {
            // Nothing
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "hb.<init>(" + ')');
        }
    }

    /**
     * Retrieves all available span modes.
     * @return An array containing one instance of each span mode type: {@code NONE}, {@code HALF}, and
     * {@code FULL}
     */
    public static SpanMode[] allModes() {
        return new SpanMode[] {NONE, HALF, FULL};
    }

    /**
     * Computes the available horizontal span for an element at the given x-coordinate according to the
     * set span policy of the caller.
     * @param currentX The x-coordinate of the element to compute for
     * @param totalWidth The target width of the rendering surface
     * @return The span given by this mode between the current x-coordinate and the max width of the surface.
     */
    public int computeSpanChecked(int currentX, int totalWidth) {
        // Same limit rule as computeSpan, without the guard: the larger of totalWidth and the
        // scaled revision value.
        int limit = totalWidth;
        if(2065292161 * ArchiveManager.revision > totalWidth) {
            limit = 2065292161 * ArchiveManager.revision;
        }

        if(NONE == this) {
            return 0;
        }

        if(FULL == this) {
            return limit - currentX;
        }

        if(HALF == this) {
            return (limit - currentX) / 2;
        }

        // Reached only by an instance other than the three constants.
        return 0;
    }

    // Fills the HSL-indexed colour lookup tables with a slightly randomised gamma
    public static void buildColourTables(int guard) {
        try {
            // Once rgbTable is set, the tables are kept and later calls change nothing, so the
            // gamma drawn on the first call stays for the rest of the process.
            if (Palette.rgbTable != null) {
                if(guard != -841448523) {
                    return;
                }
            } else {
                Palette.rgbTable = new int[65536];
                Palette.altTable = new int[65536];
                // gamma falls in [0.685, 0.715), since Math.random() lies in [0, 1).
                double gamma = 0.7D + (Math.random() * 0.03D - 0.015D);

                // Each 16-bit index is unpacked into hue, saturation and lightness, so all 65536
                // entries of both tables are filled.
                for (int index = 0; index < 65536; index++) {
                    if(guard != -841448523) {
                        throw new IllegalStateException();
                    }

                    // Bits 10–15 give 64 hue steps, offset by 1/128 to sit mid-step; bits 7–9 give
                    // 8 saturation steps offset by 1/16; bits 0–6 give 128 lightness steps from 0
                    // to 127/128.
                    double hue = (double)(index >> 10 & 63) / 64.0D + 0.0078125D;
                    double saturation = (double)(index >> 7 & 7) / 8.0D + 0.0625D;
                    double lightness = (double)(index & 127) / 128.0D;
                    double red = lightness;
                    double green = lightness;
                    double blue = lightness;

                    // Because of the 1/16 offset, saturation is never 0, so this branch is always
                    // taken and the grey default (red = green = blue = lightness) is always
                    // replaced.
                    if (0.0D != saturation) {
                        if(guard != -841448523) {
                            while (true) {}
                        }

                        double upper;
                        // upper equals 1 - (1 - l)(1 - s), which stays below 1 because both l and
                        // s are below 1; lower is then 2l - upper.
                        if (lightness < 0.5D) {
                            if(guard != -841448523) {
                                return;
                            }

                            upper = lightness * (1.0D + saturation);
                        } else {
                            upper = lightness + saturation - lightness * saturation;
                        }

                        double lower = lightness * 2.0D - upper;
                        // Red and blue sample the hue a third of a turn on either side of green,
                        // wrapped back into [0, 1).
                        double redHue = hue + 0.3333333333333333D;
                        if (redHue > 1.0D) {
                            if(guard != -841448523) {
                                while (true) {}
                            }

                            --redHue;
                        }

                        double greenHue = hue;
                        double blueHue = hue - 0.3333333333333333D;
                        if (blueHue < 0.0D) {
                            if(guard != -841448523) {
                                while (true) {}
                            }

                            ++blueHue;
                        }

                        // Piecewise ramp: it rises from lower to upper over the first sixth, holds
                        // at upper up to one half, falls back to lower by two thirds, then holds
                        // at lower; green and blue use the same steps.
                        if (redHue * 6.0D < 1.0D) {
                            red = lower + (upper - lower) * 6.0D * redHue;
                        } else if (2.0D * redHue < 1.0D) {
                            if(guard != -841448523) {
                                throw new IllegalStateException();
                            }

                            red = upper;
                        } else if (3.0D * redHue < 2.0D) {
                            if(guard != -841448523) {
                                throw new IllegalStateException();
                            }

                            red = lower + (upper - lower) * (0.6666666666666666D - redHue) * 6.0D;
                        } else {
                            red = lower;
                        }

                        if (6.0D * greenHue < 1.0D) {
                            if(guard != -841448523) {
                                while (true) {}
                            }

                            green = lower + (upper - lower) * 6.0D * greenHue;
                        } else if (greenHue * 2.0D < 1.0D) {
                            green = upper;
                        } else if (3.0D * greenHue < 2.0D) {
                            if(guard != -841448523) {
                                throw new IllegalStateException();
                            }

                            green = lower + (upper - lower) * (0.6666666666666666D - greenHue) * 6.0D;
                        } else {
                            green = lower;
                        }

                        if (6.0D * blueHue < 1.0D) {
                            if(guard != -841448523) {
                                return;
                            }

                            blue = lower + (upper - lower) * 6.0D * blueHue;
                        } else if (2.0D * blueHue < 1.0D) {
                            if(guard != -841448523) {
                                return;
                            }

                            blue = upper;
                        } else if (3.0D * blueHue < 2.0D) {
                            if(guard != -841448523) {
                                return;
                            }

                            blue = lower + (upper - lower) * (0.6666666666666666D - blueHue) * 6.0D;
                        } else {
                            blue = lower;
                        }
                    }

                    // Every channel is below 1, so after raising it to gamma and scaling by 256,
                    // each byte is at most 255.
                    double redLevel = Math.pow(red, gamma);
                    double greenLevel = Math.pow(green, gamma);
                    double blueLevel = Math.pow(blue, gamma);
                    // Example: index 0 has lightness 0, so upper, lower and all three channels are
                    // 0, and both tables hold 0 there.
                    int redByte = (int)(redLevel * 256.0D);
                    int greenByte = (int)(greenLevel * 256.0D);
                    int blueByte = (int)(blueLevel * 256.0D);
                    int packed;

                    // rgbTable holds red in bits 16–23, green in bits 8–15 and blue in bits 0–7;
                    // altTable holds the same bytes with red and blue swapped.
                    packed = blueByte + (redByte << 16) + (greenByte << 8);
                    Palette.rgbTable[index] = packed & 16777215;
                    packed = redByte + (blueByte << 16) + (greenByte << 8);
                    Palette.altTable[index] = packed;
                }
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "hb.o(" + ')');
        }
    }

    static {
        // Static initialisers run in textual order, so this runs after NONE and HALF have been
        // created by their field initialisers.
        FULL = new SpanMode();
    }

    static final void executeScriptOp(ScriptState state, int guard) {
        try {
            // The stack pointer field is updated in place and the slot index is derived from its
            // new value. The value read there selects a definition through Codec.lookup, which
            // ScriptRunner2.run executes against the same state.
            int index = (state.intStackPointer -= -1190957963) * -1511128099;
            int value = state.intStack[index];
            ScriptRunner2.run(Codec.lookup(value, -1596714915), state, -1840578171);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "hb.rx(" + ')');
        }
    }

    static final void loadItemStats(ScriptState state, int guard) {
        try {
            int index = (state.intStackPointer -= -1190957963) * -1511128099;
            int id = state.intStack[index];
            // A missing region still writes two zeros, so callers always find both results on the
            // stack.
            InputRegion region = MapRenderer.getArea(id);
            if(region == null) {
                // Each result is written at index - 1 after its own pointer update: first the
                // horizontal value from maxRight and minLeft, then the vertical one from maxBottom
                // and minTop.
                index = (state.intStackPointer -= 1190957963) * -1511128099;
                state.intStack[index - 1] = 0;
                index = (state.intStackPointer -= 1190957963) * -1511128099;
                state.intStack[index - 1] = 0;
            } else {
                index = (state.intStackPointer -= 1190957963) * -1511128099;
                state.intStack[index - 1] = region.maxRight * 1943348481 - region.minLeft * 126974745;
                index = (state.intStackPointer -= 1190957963) * -1511128099;
                state.intStack[index - 1] = 1306144487 * region.maxBottom - region.minTop * -296597791;
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "hb.aeg(" + ')');
        }
    }

    public static void toggleWidget(int id, int guard) {
        try {
            // An id with no pending request is ignored, and the toggle also needs guard above
            // -188127017.
            MediaRequest task = (MediaRequest) ResourceLoader.requests.get(id);
            if (null != task) {
                if (guard > -188127017) {
                    // The flag is flipped rather than set, so two calls restore the original
                    // state; the new value is passed on to the request's source to keep the two in
                    // step.
                    task.dirty = !task.dirty;
                    task.source.setDirty(task.dirty, -1387149455);
                }
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "hb.e(" + ')');
        }
    }

    static final void runScript(ScriptState state, int guard) {
        try {
            ScriptFrame selected;
            // useSecondaryLayer decides which frame's entry is run; the other frame is left
            // untouched.
            if (state.useSecondaryLayer) {
                if (guard != 428671259) {
                    throw new IllegalStateException();
                }

                selected = state.secondaryLayer;
            } else {
                selected = state.primaryLayer;
            }

            ScriptFrame frame = selected;
            Mover.execute(frame.entry, state, -1535181720);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "hb.kz(" + ')');
        }
    }

    static final void applyTextSetting(ObjectDefinition definition, TileGroup group, ScriptState state, int guard) {
        try {
            // The string is taken from the string stack at a slot derived from the updated object
            // stack pointer.
            String text = (String) state.stringStack[(state.objectStackPointer -= 1086428985) * 745023241];
            // When popIntArray returns non-null, the last character of the text is dropped before
            // the arguments are built; an empty text here would make substring throw, and the
            // catch rethrows that wrapped.
            if(ArchiveManager.popIntArray(text, state, -1604204418) != null) {
                if(guard >= 1869533946) {
                    return;
                }

                text = text.substring(0, text.length() - 1);
            }

            // buildScriptArgs turns the text into an Object array, which replaces the definition's
            // textValue.
            Object[] resolved = Archive.buildScriptArgs(text, state, 533288831);
            definition.textValue = resolved;
            // hasHandlers marks that a script assigned a handler here, whatever its content,
            // which may be empty.
            definition.hasHandlers = true;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "hb.ok(" + ')');
        }
    }
}
