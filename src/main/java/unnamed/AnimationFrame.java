/*
 * Decodes one animation frame from a Buffer on top of defaults copied from an ObjectDefinition5.
 * The constructor fills three group index/value pairs, two scale pairs and two optional short
 * tables from the definition. decodeFrame or decodeFrameAlt then read a flags value and, for each
 * set bit, overwrite part of that state, in a fixed order of groups, scales, table A, table B.
 * Whether the second and third pairs appear in the stream depends on the definition's defaults, so
 * the same definition must be used for decoding. drawMenu is separate: it draws a console-style
 * overlay with scrolled history lines split into columns, a scrollbar, and an input line with a
 * blinking cursor.
 */
package unnamed;

public class AnimationFrame {
   /**
    * Flag bits tested by both decoders: bit 0 gates the group pairs, bit 1 the scale pairs, bit 2
    * the first table and bit 3 the second table.
    */
   static final int FLAG_GROUP_A = 1;
   static final int FLAG_GROUP_B = 2;
   static final int FLAG_GROUP_C = 4;
   static final int FLAG_GROUP_D = 8;
   /**
    * Parallel arrays of three entries, where index i pairs with value i; each starts as the
    * definition's default for that slot.
    */
   public int[] groupIndices;
   public int[] groupValues;
   public int[] scaleIndices;
   public int[] scaleValues;

    /**
     * These stay null unless the definition supplies the matching default table; the decoders
     * write into them by slot number.
     */
    public short[] rotationTableA;
    public short[] rotationTableB;

   /**
    * Sections absent from the flags keep the constructor's defaults, and the reads must follow the
    * writer's order exactly or every later field is misaligned.
    */
   public static AnimationFrame decodeFrame(ObjectDefinition5 definition, Buffer stream) {
      AnimationFrame frame = new AnimationFrame(definition);
      int flags = stream.readFlags((short)11855);
      boolean hasGroups = (flags & FLAG_GROUP_A) != 0;
      boolean hasScales = (flags & FLAG_GROUP_B) != 0;
      boolean hasRotationA = (flags & FLAG_GROUP_C) != 0;
      boolean hasRotationB = (flags & FLAG_GROUP_D) != 0;
      int[] target;
      int packed;
      if(hasGroups) {
         target = frame.groupIndices;
         target[0] = stream.readSmart((byte)-102);
         target = frame.groupValues;
         target[0] = stream.readSmart((byte)-1);
         // The second pair is present in the stream only when the definition's second default
         // index or value is not -1; when both are -1 nothing is read and the frame keeps -1 and
         // -1.
         if(-1 != definition.defaultIndexB * -909861325 || -1 != definition.defaultValueB * -1287264837) {
            target = frame.groupIndices;
            target[1] = stream.readSmart((byte)44);
            target = frame.groupValues;
            target[1] = stream.readSmart((byte)-8);
         }

         // The third pair follows the same rule against the definition's third defaults, and is
         // tested independently of the second.
         if(-833260055 * definition.defaultIndexC != -1 || 1596405759 * definition.defaultValueC != -1) {
            target = frame.groupIndices;
            target[2] = stream.readSmart((byte)-56);
            target = frame.groupValues;
            target[2] = stream.readSmart((byte)-29);
         }
      }

      short[] table;
      if(hasScales) {
         target = frame.scaleIndices;
         target[0] = stream.readSmart((byte)-34);
         target = frame.scaleValues;
         target[0] = stream.readSmart((byte)-50);
         // Only the second scale pair is conditional; the first is always read once bit 1 is set.
         if(-1 != definition.defaultScaleIndexB * 1400536221 || definition.defaultScaleValueB * -513763909 != -1) {
            target = frame.scaleIndices;
            target[1] = stream.readSmart((byte)-62);
            target = frame.scaleValues;
            target[1] = stream.readSmart((byte)73);
         }
      }

      int[] slots;
      if(hasRotationA) {
         // four 4-bit slot indices; 15 marks an unused slot
         packed = stream.readUnsignedShort((byte)-25);
         // Example: packed 0xF2F0 gives slots 0, 15, 2, 15, so two shorts are read, into
         // rotationTableA[0] and rotationTableA[2].
         slots = new int[]{packed & 15, packed >> 4 & 15, packed >> 8 & 15, packed >> 12 & 15};

         // Values are read in slot-position order, not slot-value order. rotationTableA must be
         // non-null and long enough whenever a slot other than 15 appears.
         for(int i = 0; i < 4; ++i) {
            if(15 != slots[i]) {
               table = frame.rotationTableA;
               table[slots[i]] = (short)stream.readUnsignedShort((byte)-86);
            }
         }
      }

      if(hasRotationB) {
         // Only two 4-bit slots are taken, from the low byte of the value read; bits above 7 are
         // ignored.
         packed = stream.readFlags((short)7192);
         slots = new int[]{packed & 15, packed >> 4 & 15};

         for(int i = 0; i < 2; ++i) {
            if(slots[i] != 15) {
               table = frame.rotationTableB;
               table[slots[i]] = (short)stream.readUnsignedShort((byte)0);
            }
         }
      }

      return frame;
   }

   /**
    * Reads exactly the same layout as decodeFrame and differs only in the argument values passed
    * to the reads, so a change to one decoder's layout must be made in both.
    */
   public static AnimationFrame decodeFrameAlt(ObjectDefinition5 definition, Buffer stream) {
      AnimationFrame frame = new AnimationFrame(definition);
      int flags = stream.readFlags((short)19642);
      boolean hasGroups = (flags & FLAG_GROUP_A) != 0;
      boolean hasScales = (flags & FLAG_GROUP_B) != 0;
      boolean hasRotationA = (flags & FLAG_GROUP_C) != 0;
      boolean hasRotationB = (flags & FLAG_GROUP_D) != 0;
      int[] target;
      int packed;
      if(hasGroups) {
         target = frame.groupIndices;
         target[0] = stream.readSmart((byte)88);
         target = frame.groupValues;
         target[0] = stream.readSmart((byte)-24);
         if(-1 != definition.defaultIndexB * -909861325 || -1 != definition.defaultValueB * -1287264837) {
            target = frame.groupIndices;
            target[1] = stream.readSmart((byte)73);
            target = frame.groupValues;
            target[1] = stream.readSmart((byte)20);
         }

         if(-833260055 * definition.defaultIndexC != -1 || 1596405759 * definition.defaultValueC != -1) {
            target = frame.groupIndices;
            target[2] = stream.readSmart((byte)-71);
            target = frame.groupValues;
            target[2] = stream.readSmart((byte)-62);
         }
      }

      short[] table;
      if(hasScales) {
         target = frame.scaleIndices;
         target[0] = stream.readSmart((byte)98);
         target = frame.scaleValues;
         target[0] = stream.readSmart((byte)-68);
         if(-1 != definition.defaultScaleIndexB * 1400536221 || definition.defaultScaleValueB * -513763909 != -1) {
            target = frame.scaleIndices;
            target[1] = stream.readSmart((byte)-95);
            target = frame.scaleValues;
            target[1] = stream.readSmart((byte)-37);
         }
      }

      int[] slots;
      if(hasRotationA) {
         // four 4-bit slot indices; 15 marks an unused slot
         packed = stream.readUnsignedShort((byte)-74);
         slots = new int[]{packed & 15, packed >> 4 & 15, packed >> 8 & 15, packed >> 12 & 15};

         for(int i = 0; i < 4; ++i) {
            if(15 != slots[i]) {
               table = frame.rotationTableA;
               table[slots[i]] = (short)stream.readUnsignedShort((byte)-42);
            }
         }
      }

      if(hasRotationB) {
         packed = stream.readFlags((short)20780);
         slots = new int[]{packed & 15, packed >> 4 & 15};

         for(int i = 0; i < 2; ++i) {
            if(slots[i] != 15) {
               table = frame.rotationTableB;
               table[slots[i]] = (short)stream.readUnsignedShort((byte)71);
            }
         }
      }

      return frame;
   }

   /**
    * Arrays are sized 3 and 2 to match the pair counts the decoders index. Any RuntimeException is
    * rethrown through ExceptionWrapper with a tag.
    */
   AnimationFrame(ObjectDefinition5 definition) {
      try {
         this.groupIndices = new int[3];
         this.groupValues = new int[3];
         this.scaleIndices = new int[2];
         this.scaleValues = new int[2];
         this.groupIndices[0] = definition.defaultIndexA * 1884906371;
         this.groupIndices[1] = definition.defaultIndexB * -909861325;
         this.groupIndices[2] = -833260055 * definition.defaultIndexC;
         this.groupValues[0] = definition.defaultValueA * -1222596711;
         this.groupValues[1] = -1287264837 * definition.defaultValueB;
         this.groupValues[2] = definition.defaultValueC * 1596405759;
         this.scaleIndices[0] = definition.defaultScaleIndexA * 864735639;
         this.scaleIndices[1] = 1400536221 * definition.defaultScaleIndexB;
         this.scaleValues[0] = 2118562273 * definition.defaultScaleValueA;
         this.scaleValues[1] = -513763909 * definition.defaultScaleValueB;
         // The tables are copied, so slot writes during decoding change only this frame and not
         // the definition that other frames share.
         if(null != definition.defaultRotationTableA) {
             rotationTableA = new short[definition.defaultRotationTableA.length];
             System.arraycopy(definition.defaultRotationTableA, 0, rotationTableA, 0, rotationTableA.length);
         }

         if(null != definition.defaultRotationTableB) {
             rotationTableB = new short[definition.defaultRotationTableB.length];
             System.arraycopy(definition.defaultRotationTableB, 0, rotationTableB, 0, rotationTableB.length);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "uj.<init>(" + ')');
      }
   }

    /**
     * Everything is drawn inside a band 350 pixels tall spanning the full width taken from
     * SceneModelDrawer.instanceCount.
     */
    static void drawMenu(RenderContext context, byte marker) {
        try {
            context.clipRect(0, 0, SceneModelDrawer.instanceCount * 1704400057, 350);
            // The openTicks value is shifted into the top byte as alpha over the 0x332277 colour,
            // so the background's opacity follows it.
            context.drawRect(0, 0, 1704400057 * SceneModelDrawer.instanceCount, 350, -1057486801 * ChatState.openTicks << 24 | 0x332277, 1);
            // Rows that fit the band; for example a line height of 42 gives 350 / 42 = 8 rows.
            int visibleRows = 350 / (1496429255 * ModelLoader5.counter);
            int trackHeight;
            int thumbHeight;
            int thumbY;
            int firstRow;
            int row;
            String[] columns;
            int columnWidth;
            int column;
            // The scrollbar and the history are drawn only when there is at least one entry.
            if(-790036207 * ChatState.scrollLimit > 0) {
                // scrollbar thumb
                trackHeight = 346 - ModelLoader5.counter * 1496429255 - 4;
                // Example: line height 42 gives visibleRows 8 and trackHeight 346 - 42 - 4 = 300;
                // with 17 entries the thumb is 300 * 8 / 24 = 100 pixels tall.
                thumbHeight = trackHeight * visibleRows / (1 + visibleRows + -790036207 * ChatState.scrollLimit - 2);
                thumbY = 4;
                // The position formula divides by scrollLimit - 1, so it runs only with two or more
                // entries; a single entry keeps the thumb at 4.
                if(-790036207 * ChatState.scrollLimit > 1) {
                    if(marker == 127) {
                        while(true) {
                        }
                    }
                    // Offset 0 places the thumb at the bottom of the track and offset scrollLimit -
                    // 1 places it at the top. With the numbers above and offset 0, thumbY = 4 + 16
                    // * 200 / 16 = 204.
                    thumbY += (-790036207 * ChatState.scrollLimit - 1 - -391651831 * ChatState.scroll) * (trackHeight - thumbHeight) / (-790036207 * ChatState.scrollLimit - 1);
                }

                context.drawRect(1704400057 * SceneModelDrawer.instanceCount - 13 - 3, thumbY, 12, thumbHeight, 0x332277 | -1057486801 * ChatState.openTicks << 24, 2);
                // The starting offset is kept so that each line's height is taken from row -
                // firstRow, its distance from the first drawn row.
                firstRow = -391651831 * ChatState.scroll;

                // Draws at most visibleRows lines from the scroll offset, and stops early at
                // scrollLimit.
                for(row = -391651831 * ChatState.scroll; row < visibleRows + ChatState.scroll * -391651831; ++row) {
                    if(marker == 127) {
                        throw new IllegalStateException();
                    }
                    if(row >= -790036207 * ChatState.scrollLimit) {
                        break;
                    }
                    if(marker == 127) {
                        while(true) {
                        }
                    }

                    // entries hold columns separated by '\b'
                    columns = ScriptUtil.splitString(ChatHistory.lines[row], '\b', 849425949);
                    // The width less 24 pixels of margin is shared evenly; for example a width of
                    // 512 with 4 columns gives 488 / 4 = 122 pixels each.
                    columnWidth = (1704400057 * SceneModelDrawer.instanceCount - 8 - 16) / columns.length;

                    for(column = 0; column < columns.length; ++column) {
                        if(marker == 127) {
                            return;
                        }
                        int columnX = columnWidth * column + 8;
                        // Each column gets its own clip, so long text is cut off before it reaches
                        // the next column.
                        context.clipRect(columnX, 0, columnX + columnWidth - 8, 350);
                        // Y counts upward from above the input line: the row at the scroll offset
                        // sits lowest, and each later row is one line height higher.
                        ClientHolder2.primaryFont.drawText(StateHandler.escapeAngles(columns[column], -1175272264), columnX, 350 - 706172175 * ChatState.menuPadding - 2 - ExpiringCache.fallbackStore.extraHeight * 797956435 - (row - firstRow) * (ModelLoader5.counter * 1496429255), -1, -16777216, -1397010696);

                    }
                }
            }
            // Drawn right-aligned 25 pixels in from the right edge at y 330, every time the
            // overlay is drawn.
            FontSet.smallFont.drawTextRight("732 1", 1704400057 * SceneModelDrawer.instanceCount - 25, 330, -1, -16777216, 1130281982);

            // Restores the full-band clip, since the per-column clips narrowed it before the input
            // line is drawn.
            context.clipRect(0, 0, SceneModelDrawer.instanceCount * 1704400057, 350);
            // A horizontal line separates the history from the input line, placed menuPadding
            // above the band's bottom.
            context.drawRectShort(0, 350 - ChatState.menuPadding * 706172175, SceneModelDrawer.instanceCount * 1704400057, -1, (short)28232);
            // The input is shown after a "--> " prompt, with angle brackets escaped the same way
            // as the history lines.
            FontHolder.chatFont.drawText("--> " + StateHandler.escapeAngles(ChatState.input, -1175272264), 10, 350 - 797956435 * ArchiveFiles.sessionState.extraHeight - 1, -1, -16777216, -1394254383);
            if(ScriptUtils.initialized) {
                // blinking cursor
                int cursorColor = -1;
                // The colour is 16777215 for ticks 16 to 29 of each 30-tick cycle, and -1 for the
                // rest.
                if(-1428707635 * client.tickCounter % 30 > 15) {
                    if(marker == 127) {
                        return;
                    }
                    cursorColor = 16777215;
                }

                // Only the text before the caret, at cursor characters, is measured
                // together with the prompt, so the cursor lands right after it.
                int cursorOffset = ArchiveFiles.sessionState.measureWidth("--> " + StateHandler.escapeAngles(ChatState.input, -1175272264).substring(0, ChatState.cursor * 128443341), -1258936733);
                context.fillRectB(10 + cursorOffset, 350 - 797956435 * ArchiveFiles.sessionState.extraHeight - 11, 12, cursorColor, 1877135900);
            }

            // Drawing is finished before ObjectDefinitionLoader.reset runs.
            context.finishDrawing();
            ObjectDefinitionLoader.reset((byte)28);

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "uj.b(" + ')');
        }
    }
}
