/*
 * Provides an InputStream that yields no data, plus three unrelated static helpers. read and
 * waitForData call Scheduler.sleepMillis(30000L) and then return -1, the InputStream value for end
 * of stream. decodeImage turns encoded image bytes into a RasterCanvas through the AWT toolkit.
 * isTrackedEntry answers a script query against client.npcTable, and platformLibraryName maps a
 * base name to the native library file name for the running OS. Runtime exceptions from these
 * methods are rethrown through ExceptionWrapper.wrap with a short tag string.
 */
package unnamed;

import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.PixelGrabber;
import java.io.InputStream;

public class EmptyInputStream extends InputStream {
    static int instanceCount;

    public int waitForData() {
        Scheduler.sleepMillis(30000L);
        return -1;
    }

    @Override
    public int read() {
        try {
            Scheduler.sleepMillis(30000L);
            return -1;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "afd.read(" + ')');
        }
    }

    EmptyInputStream() {
        super();
    }

    static RasterCanvas decodeImage(byte[] data, int dummy) {
        try {
            if (data == null) {
                if (dummy >= 1483398854) {
                    throw new IllegalStateException();
                }
                throw new RuntimeException("");
            } else {
                while (true) {
                    try {
                        // After an InterruptedException the loop restarts here, so the image is
                        // created and tracked afresh on each attempt, including an interrupt
                        // during grabPixels.
                        Image image = Toolkit.getDefaultToolkit().createImage(data);
                        MediaTracker mt = new MediaTracker(PlayerSync.gameCanvas);
                        mt.addImage(image, 0);
                        // waitForAll blocks until the image has loaded or failed; getWidth and
                        // getHeight return -1 while the size is unknown, which the checks below
                        // turn into a RuntimeException.
                        mt.waitForAll();
                        int width = image.getWidth(PlayerSync.gameCanvas);
                        int height = image.getHeight(PlayerSync.gameCanvas);
                        if (mt.isErrorAny()) {
                            throw new RuntimeException("");
                        }
                        if (dummy >= 1483398854) {
                            while (true) {
                            }
                        }
                        if (width < 0) {
                            throw new RuntimeException("");
                        } else if (dummy >= 1483398854) {
                            throw new IllegalStateException();
                        } else if (height < 0) {
                            if (dummy >= 1483398854) {
                                throw new IllegalStateException();
                            }
                            throw new RuntimeException("");
                        } else {
                            // One int per pixel, so a 4 by 3 image needs 12 entries; PixelGrabber
                            // fills them row by row with a scan width equal to the image width, in
                            // the default RGB color model.
                            int[] pixels = new int[width * height];
                            PixelGrabber pg = new PixelGrabber(image, 0, 0, width, height, pixels, 0, width);
                            pg.grabPixels();
                            return ByteIntSetting.modelCache.createSprite(pixels, 0, width, width, height, 1000444391);
                        }
                    } catch (InterruptedException interrupted) {
                        // interrupted while loading: try again
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "afd.v(" + ')');
        }
    }

    static final void isTrackedEntry(ScriptState script, int dummy) {
        try {
            int id = script.intStack[(script.intStackPointer -= -1190957963) * -1511128099];
            // The id popped from the script stack is looked up in client.npcTable. 1 is pushed
            // if an entry exists, otherwise 0.
            if (null != (FlagRange) client.npcTable.get(id)) {
                if (dummy == -543445301) {
                    while (true) {
                    }
                }
                script.intStack[(script.intStackPointer -= 1190957963) * -1511128099 - 1] = 1;
            } else {
                script.intStack[(script.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "afd.sq(" + ')');
        }
    }

    static String platformLibraryName(String baseName, int dummy) {
        try {
            // osName is matched by prefix and case-sensitively, so it must already be lower case
            // for any branch to match. For baseName "foo" the results are "foo.dll", "libfoo.so"
            // and "libfoo.dylib", and any other OS gives null, which callers must handle.
            if (CacheState.osName.startsWith("win")) {
                if (dummy >= 666377562) {
                    while (true) {
                    }
                }
                return baseName + ".dll";
            } else if (CacheState.osName.startsWith("linux")) {
                if (dummy >= 666377562) {
                    throw new IllegalStateException();
                }
                return "lib" + baseName + ".so";
            } else if (CacheState.osName.startsWith("mac")) {
                if (dummy >= 666377562) {
                    throw new IllegalStateException();
                }
                return "lib" + baseName + ".dylib";
            } else {
                return null;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "afd.h(" + ')');
        }
    }
}
