/*
 * Draws an image from path at a position scaled from the state's width and height. Each of the
 * three draw methods computes x and y, draws at the image's centre with 4096 and a value derived
 * from frameCounter, then advances frameCounter by the entry's slot. Repeated calls therefore pass
 * a changing fourth argument. Two static helpers test a code value and add a listener to the
 * shared ClientState4 instance.
 */
package unnamed;

public class TimedAnimation extends MovementSync {

    /**
     * Starts at 0 and grows on every draw. Nothing here resets it, so it wraps on int overflow.
     */
    int frameCounter;

    @Override
    public void drawText(boolean flag, byte mode) {
        try {
            int x = state.kind.scaleDuration(path.getWidth(), client.baseWidth * 1428006787, (short) -3800) + -1793238677 * state.width;
            int y = state.category.computeSpan(path.getHeight(), client.baseHeight * 877589035, (short) 245) + state.height * -2090375349;
            // Half the image size is added, so drawAt receives the image's centre rather than its
            // corner.
            path.drawAt(x + path.getWidth() / 2, y + path.getHeight() / 2, 4096, 872543673 * frameCounter);
            // The counter advances after drawing, so the first draw passes 0 as the fourth
            // argument.
            frameCounter += 263345779 * ((LocationEntry) state).slot;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("zl.e(").append(')').toString());
        }
    }

    @Override
    public void drawGauge(boolean flag) {
        int x = state.kind.scaleDuration(path.getWidth(), client.baseWidth * 1428006787, (short) -20204) + -1793238677 * state.width;
        int y = state.category.computeSpan(path.getHeight(), client.baseHeight * 877589035, (short) 245) + state.height * -2090375349;
        path.drawAt(x + path.getWidth() / 2, y + path.getHeight() / 2, 4096, 872543673 * frameCounter);
        frameCounter += 263345779 * ((LocationEntry) state).slot;
    }

    @Override
    public void drawStats(boolean flag) {
        int x = state.kind.scaleDuration(path.getWidth(), client.baseWidth * 1428006787, (short) 6220) + -1793238677 * state.width;
        int y = state.category.computeSpan(path.getHeight(), client.baseHeight * 877589035, (short) 245) + state.height * -2090375349;
        path.drawAt(x + path.getWidth() / 2, y + path.getHeight() / 2, 4096, 872543673 * frameCounter);
        frameCounter += 263345779 * ((LocationEntry) state).slot;
    }

    TimedAnimation(Archive definitions, LocationEntry config) {
        super(definitions, config);
        this.frameCounter = 0;
    }

    static boolean isValidCode(int code, byte level) {
        try {
            // Code 7 is valid at any level. For other codes, a level of 4 or less throws, and
            // otherwise only 13 is valid. For example, (13, 5) gives true, (13, 4) throws and (8,
            // 5) gives false.
            if (7 == code) {
                return true;
            }
            if (level <= 4) {
                throw new IllegalStateException();
            }
            if (code != 13) {
                return false;
            }
            if (level <= 4) {
                throw new IllegalStateException();
            }
            return true;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("zl.eh(").append(')').toString());
        }
    }

    public static void addToQueue(ClientListener listener, int i) {
        try {
            // This fails when no ClientState4 instance exists, and the wrapper below rethrows it.
            // i is not read.
            if (ClientState4.instance == null) {
                throw new IllegalStateException("");
            }
            ClientState4.instance.listeners.add(listener);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("zl.s(").append(')').toString());
        }
    }
}
