/*
 * Asks the user to pick a directory through a Swing JFileChooser on a background thread and
 * exposes the outcome through polled fields. The constructor records the title and the enabled
 * flag, then starts a thread on this object, so run shows the dialog while the caller carries on.
 * Callers poll isDone or hasFile until chosen turns true, then read selectedFile through getFile,
 * getSelectedFile or getResult. Several public methods repeat the dialog body on the caller's own
 * thread. Static helpers pass a script id to PropertyReader, draw either a loading bar or the map
 * view with an fps and memory readout, and set the camera target.
 */
package unnamed;

import java.awt.Container;
import java.awt.Frame;
import java.io.File;

import javax.swing.JFileChooser;

public class FileChooserTask implements Runnable {

   /**
    * The dialog code writes chosen last, and it is volatile, so a thread that reads it as true
    * also sees the selectedFile written before it. It turns true after an approve and after a
    * cancel alike, and stays false if the dialog code throws.
    */
   volatile boolean chosen;

   /**
    * Same flag as isDone, without the int argument or the exception wrapping.
    */
   public boolean isChosen() {
      return this.chosen;
   }

   /**
    * Holds the constructor's second argument. Nothing in this class changes it afterwards, and the
    * seven boolean getters below return it unchanged.
    */
   boolean enabled;
   /**
    * Stays null until the user approves a directory, and stays null after a cancel.
    */
   volatile File selectedFile;
   String dialogTitle;

   /**
    * Runs on the thread the constructor starts. It picks the owner frame, shows the modal open
    * dialog and records the outcome. A RuntimeException is rethrown through ExceptionWrapper with
    * the tag ak.run(), which leaves chosen false.
    */
   @Override // From Runnable
   public void run() {
        try {
            // When ClientBase.frame is null, the loop climbs getParent from the container
            // ClientBase.getContainer returns. The first Frame it meets becomes the dialog owner.
            Container rootContainer = ClientBase.getContainer(0xFF0000);
            Frame traverseFrame = null;
            if (ClientBase.frame == null) {
                while (rootContainer != null) {
                     if (rootContainer instanceof Frame) {
                         traverseFrame = (Frame)rootContainer;
                        break;
                     }
                    rootContainer = rootContainer.getParent();
                }
            } else traverseFrame = ClientBase.frame;

            // With neither a set frame nor a Frame ancestor, there is no owner, so the method
            // throws instead of showing a dialog.
            if (null == traverseFrame) {
               throw new RuntimeException("");
            }

            JFileChooser fileDialog = new JFileChooser("");
            fileDialog.setDialogTitle(this.dialogTitle);
            // The filter receives this task twice. The chooser lists only directories and drops
            // the accept-all filter, so the user cannot switch to a view of every file.
            fileDialog.setFileFilter(new DirectoryFilter(this, this));
            fileDialog.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY );
            fileDialog.setAcceptAllFileFilterUsed(false);
            // Only an approved choice stores a file. Cancelling or closing the dialog skips the
            // store.
            if (fileDialog.showOpenDialog(traverseFrame) == JFileChooser.APPROVE_OPTION) {
             this.selectedFile = fileDialog.getSelectedFile();
          }

          // Written after selectedFile so that the volatile write publishes the file together with
          // the flag.
          this.chosen = true;
         return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ak.run(").append(')').toString());
        }
   }

    /**
     * Same dialog flow as run, but on the calling thread and without ExceptionWrapper, so a
     * missing owner frame surfaces as a plain RuntimeException.
     */
    public void openFileDialog() {
        Container rootContainer = ClientBase.getContainer(0xFF0000);
        Frame parentFrame = null;
        if (ClientBase.frame == null) {
            while (rootContainer != null) {
                if (rootContainer instanceof Frame) {
                    parentFrame = (Frame) rootContainer;
                    break;
                }
                rootContainer = rootContainer.getParent();
            }
        } else
            parentFrame = ClientBase.frame;

        if (null == parentFrame) {
            throw new RuntimeException("");
        } else {
            JFileChooser fileDialog = new JFileChooser("");
            fileDialog.setDialogTitle(this.dialogTitle);
            fileDialog.setFileFilter(new DirectoryFilter(this, this));
            fileDialog.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            fileDialog.setAcceptAllFileFilterUsed(false);
            if (fileDialog.showOpenDialog(parentFrame) == JFileChooser.APPROVE_OPTION) {
                this.selectedFile = fileDialog.getSelectedFile();
            }

            this.chosen = true;
        }
    }

   /**
    * Returns the volatile chosen flag. The int argument is ignored.
    */
   public boolean isDone(int unused) {
        try {
            return this.chosen;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ak.e(").append(')').toString());
        }
   }

   /**
    * Reports that the dialog has finished, not that a directory was picked. A null from getFile
    * tells a cancel from an approve.
    */
   public boolean hasFile(int unused) {
        return this.isDone(unused);
   }

   /**
    * Goes through getSelectedFile to the volatile selectedFile, which is null until an approve.
    */
   public File getFile(int unused) {
        return this.getSelectedFile(unused);
   }

   public File getSelectedFile(int unused) {
        try {
            return this.selectedFile;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ak.h(").append(')').toString());
        }
   }

    /**
     * Identical to openFileDialog.
     */
    public void showFileChooser() {
        Container rootContainer = ClientBase.getContainer(0xFF0000);
        Frame parentFrame = null;
        if (ClientBase.frame == null) {
            while (rootContainer != null) {
                if (rootContainer instanceof Frame) {
                    parentFrame = (Frame) rootContainer;
                    break;
                }
                rootContainer = rootContainer.getParent();
            }
        } else
            parentFrame = ClientBase.frame;

        if (null == parentFrame) {
            throw new RuntimeException("");
        } else {
            JFileChooser fileDialog = new JFileChooser("");
            fileDialog.setDialogTitle(this.dialogTitle);
            fileDialog.setFileFilter(new DirectoryFilter(this, this));
            fileDialog.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            fileDialog.setAcceptAllFileFilterUsed(false);
            if (fileDialog.showOpenDialog(parentFrame) == JFileChooser.APPROVE_OPTION) {
                this.selectedFile = fileDialog.getSelectedFile();
            }

            this.chosen = true;
        }
    }

    /**
     * Identical to openFileDialog.
     */
    public void promptForFile() {
        Container rootContainer = ClientBase.getContainer(0xFF0000);
        Frame parentFrame = null;
        if (ClientBase.frame == null) {
            while (rootContainer != null) {
                if (rootContainer instanceof Frame) {
                    parentFrame = (Frame) rootContainer;
                    break;
                }
                rootContainer = rootContainer.getParent();
            }
        } else
            parentFrame = ClientBase.frame;

        if (null == parentFrame) {
            throw new RuntimeException("");
        } else {
            JFileChooser fileDialog = new JFileChooser("");
            fileDialog.setDialogTitle(this.dialogTitle);
            fileDialog.setFileFilter(new DirectoryFilter(this, this));
            fileDialog.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            fileDialog.setAcceptAllFileFilterUsed(false);
            if (fileDialog.showOpenDialog(parentFrame) == JFileChooser.APPROVE_OPTION) {
                this.selectedFile = fileDialog.getSelectedFile();
            }

            this.chosen = true;
        }
    }

   boolean isEnabled() {
      return this.enabled;
   }

   boolean isSelectable() {
      return this.enabled;
   }

    /**
     * Identical to openFileDialog.
     */
    public void browseFile() {
        Container rootContainer = ClientBase.getContainer(0xFF0000);
        Frame parentFrame = null;
        if (ClientBase.frame == null) {
            while (rootContainer != null) {
                if (rootContainer instanceof Frame) {
                    parentFrame = (Frame) rootContainer;
                    break;
                }
                rootContainer = rootContainer.getParent();
            }
        } else
            parentFrame = ClientBase.frame;

        if (null == parentFrame) {
            throw new RuntimeException("");
        } else {
            JFileChooser fileDialog = new JFileChooser("");
            fileDialog.setDialogTitle(this.dialogTitle);
            fileDialog.setFileFilter(new DirectoryFilter(this, this));
            fileDialog.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            fileDialog.setAcceptAllFileFilterUsed(false);
            if (fileDialog.showOpenDialog(parentFrame) == JFileChooser.APPROVE_OPTION) {
                this.selectedFile = fileDialog.getSelectedFile();
            }

            this.chosen = true;
        }
    }

    public File getFile() {
        return this.selectedFile;
    }

    /**
     * Identical to openFileDialog.
     */
    public void chooseFile() {
        Container rootContainer = ClientBase.getContainer(0xFF0000);
        Frame parentFrame = null;
        if (ClientBase.frame == null) {
            while (rootContainer != null) {
                if (rootContainer instanceof Frame) {
                    parentFrame = (Frame) rootContainer;
                    break;
                }
                rootContainer = rootContainer.getParent();
            }
        } else
            parentFrame = ClientBase.frame;

        if (null == parentFrame) {
            throw new RuntimeException("");
        } else {
            JFileChooser fileDialog = new JFileChooser("");
            fileDialog.setDialogTitle(this.dialogTitle);
            fileDialog.setFileFilter(new DirectoryFilter(this, this));
            fileDialog.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
            fileDialog.setAcceptAllFileFilterUsed(false);
            if (fileDialog.showOpenDialog(parentFrame) == JFileChooser.APPROVE_OPTION) {
                this.selectedFile = fileDialog.getSelectedFile();
            }

            this.chosen = true;
        }
    }

   boolean canAccept(int unused) {
        try {
            return this.enabled;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ak.r(").append(')').toString());
        }
   }

   boolean isSelectionAllowed() {
      return this.enabled;
   }

   public File getResult() {
      return this.selectedFile;
   }

    /**
     * The result fields are cleared before the thread starts. Because Thread.start makes earlier
     * writes visible to the new thread, run sees the title and the cleared fields. Each
     * construction opens its own dialog thread, and run may begin before the caller holds the
     * reference.
     */
    public FileChooserTask(String label, boolean directoriesOnly) {
        try {
            this.selectedFile = null;
            this.chosen = false;
            this.dialogTitle = label;
            this.enabled = directoriesOnly;
            (new Thread(this)).start();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ak.<init>(").append(')').toString());
        }
    }

   boolean isAccepting() {
      return this.enabled;
   }

   boolean isOpenable() {
      return this.enabled;
   }

   boolean isReadyFlag() {
      return this.enabled;
   }

    /**
     * Reads an id from state.intStack after moving intStackPointer. It then passes
     * PropertyReader.applyScriptName the Codec entry for that id, the scriptTable slot chosen by
     * the id's high 16 bits, and the state. For id 0x00030005 the slot is scriptTable[3]. The int
     * argument is ignored.
     */
    static final void dispatchCommand(ScriptState state, int unused) {
        try {
            int id = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
            PropertyReader.applyScriptName(Codec.getEntry(id, -1578506054),
                    Tables2.scriptTable[id >> 16], state, 151787375);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e,
                    new StringBuilder().append("ak.lr(").append(')').toString());
        }

    }

    /**
     * Draws one frame of the map panel into the given screen rectangle. While MapRenderer is still
     * loading it draws a centred loading bar; otherwise it draws the map, its visible items and,
     * in select mode, an fps and memory readout. A RuntimeException is rethrown with the tag
     * ak.be().
     */
    static void drawDebugOverlay(RenderContext renderer, TileSampler sampler, int x, int y, int width, int height,
                                 byte guard) {
        try {
            // While the load state reads below 100, each call advances it once before drawing
            // anything.
            if(-1173552361 * MapRenderer.loadState < 100) {
                if(guard == 80) {
                    throw new IllegalStateException();
                }

                MapRenderer.advanceLoadState(renderer, sampler);
            }

            // clipRect takes the right and bottom edges, not a width and height, hence the sums.
            renderer.clipRect(x, y, width + x, height + y);
            String text;
            if(MapRenderer.loadState * -1173552361 < 100) {
                if(guard == 80) {
                    throw new IllegalStateException();
                }

                // The bar is 304 by 34 and centred horizontally, with its top 38 above the middle
                // (18 plus the 20 text offset). For x = y = 0 and an 800 by 600 area, barX = 400 -
                // 152 = 248, barY = 300 - 38 = 262, and the caption is centred at (400, 282).
                short barWidth = 304;
                short barHeight = 34;
                int textOffset = 20;
                int barX = width / 2 + x - barWidth / 2;
                int barY = height / 2 + y - 18 - textOffset;
                renderer.drawRect(x, y, width, height, -16777216, 0);
                renderer.fillQuad(barX, barY, barWidth, barHeight,
                        client.loadingBarBorderColors[client.buttonState * 744335333].getRGB(), 0);
                // The inner fill starts 2 pixels inside the bar and its width follows loadState.
                // buttonState picks the colours from the client arrays.
                renderer.drawRect(barX + 2, barY + 2, 774310213 * MapRenderer.loadState, 30,
                        client.colorPalette[client.buttonState * 744335333].getRGB(), 0);
                LayerBase font = ClientHolder2.loadingFont;
                LocalizedText messages = TextHelper.loadingText;
                text = messages.getText(ClientUtils.renderer, -2001453019);
                font.drawTextCentered(text, barX + barWidth / 2, barY + 20,
                        client.loadingTextColors[client.buttonState * 744335333].getRGB(), -1, (byte) -1);
                // Returning here skips the map entirely while loading.
                return;
            }

            // Dividing by zoom gives the half-extents of the view around the centre at
            // ActionState.actionIndex and LevelState.sharedCounter. With width 800 and zoom 2.0,
            // scaledWidth is 400, so minX and maxX lie 400 either side of the centre, and
            // viewportWidth gets the full span of 800.
            int scaledWidth = (int) (width / MapRenderer.zoom);
            int scaledHeight = (int) (height / MapRenderer.zoom);
            int minX = ActionState.actionIndex * -821617843 - scaledWidth;
            int maxY = 1890080107 * LevelState.sharedCounter + scaledHeight;
            int maxX = ActionState.actionIndex * -821617843 + scaledWidth;
            int minY = 1890080107 * LevelState.sharedCounter - scaledHeight;
            // Stores the view's minimum corner and full size in shared statics.
            RecordDef.lastState = (ActionState.actionIndex * -821617843 - scaledWidth) * -630828229;
            MapRenderer.minimapScrollY = -1467695195 * (1890080107 * LevelState.sharedCounter - scaledHeight);
            MapRenderer.viewportWidth = 1975786157 * (int) (2 * width / MapRenderer.zoom);
            VerticalLines.viewportHeight = (int) (2 * height / MapRenderer.zoom) * -675044829;
            // maxY, the centre plus the half-height, is paired with minX, and minY with maxX, all
            // shifted by MapRenderer.originX and originY. The screen bottom gets one extra pixel.
            MapRenderer.setDrawArea(MapRenderer.originX + minX, maxY + MapRenderer.originY,
                    MapRenderer.originX + maxX, MapRenderer.originY + minY, x, y, width + x, height + y + 1);
            MapRenderer.renderMap(renderer);
            RectLayer.renderVisible(renderer, MapRenderer.getVisibleItems(renderer), 0, 0, (byte) 36);
            // While highlightTimer is positive, SceneXY.counter steps once per call. Each time the
            // counter reads zero, highlightTimer steps once and the counter is reloaded, so the
            // timer moves only once per counter cycle.
            if(MapRenderer.highlightTimer * 1175692159 > 0) {
                SceneXY.counter -= -1195658329;
                if(SceneXY.counter * -1869495273 == 0) {
                    MapRenderer.highlightTimer -= -1717560193;
                    SceneXY.counter = 1856637196;
                }
            }

            if(client.selectMode) {
                if(guard == 80) {
                    while (true) {
                        ;
                    }
                }

                LayerBase overlayFont = OpKind.debugFont;
                text = "Fps:" + -399474661 * ClientBase.fps;
                // The text is right-aligned 5 pixels from the right edge and 8 from the bottom.
                // The memory line sits 15 pixels above the fps line.
                int textX = x + width - 5;
                int textY = y + height - 8;
                overlayFont.drawTextRight(text, textX, textY, 16776960, -1, 576165864);
                textY -= 15;
                Runtime runtime = Runtime.getRuntime();
                // Used heap in kilobytes, total minus free divided by 1024. Above 65536 (64 MB)
                // the memory line switches to a second colour.
                int usedMemory = (int) ((runtime.totalMemory() - runtime.freeMemory()) / 1024L);
                int memoryColor = 16776960;
                if(usedMemory > 65536) {
                    memoryColor = 16711680;
                }

                OpKind.debugFont.drawTextRight("Mem:" + usedMemory + "k", textX, textY, memoryColor, -1, 1007405877);
                textY -= 15;
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e,
                    new StringBuilder().append("ak.be(").append(')').toString());
        }
    }

    /**
     * Reports the world change for worldX and worldY, then replaces EffectManager.cameraTarget
     * with a new ArrayFiller built from targetId and the scaled values. The short argument is
     * ignored.
     */
    public static void setViewport(int targetId, int targetX, int targetY, int targetZ, int speed, int worldX,
                                   int worldY, short unused) {
        try {
            SpriteDrawer.handleWorldChange(worldX, worldY, 100, (byte) 46);
            // X and Y are shifted left by 9 (times 512), Z by 8 (times 256), and speed is
            // multiplied by 8. So targetX 3 becomes 1536 and speed 2 becomes 16.
            EffectManager.cameraTarget = new ArrayFiller(targetId, targetX << 9, targetY << 9, targetZ << 8,
                    speed * 8);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e,
                    new StringBuilder().append("ak.u(").append(')').toString());
        }
    }
}
