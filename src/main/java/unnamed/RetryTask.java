/*
 * A FlagRange positioned at x and y whose five boolean checks all carry out the same action. Each
 * asks resolver for a matching ChannelBuffer and, when one exists, sends it through
 * MovementController.sendMove with CacheMeta.worldKey and the scaled y, then returns true;
 * otherwise it returns false. A static helper pushes a day count derived from the adjusted clock
 * onto a script integer stack.
 */
package unnamed;

public class RetryTask extends FlagRange {
    final TileResolver resolver;

    /**
     * A call is not a pure query: true always means a move was just sent.
     */
    @Override
    public boolean isClickable() {
        ChannelBuffer buffer = resolver.getMatchingEntry((short) -23051);
        if (null != buffer) {
            // y is scaled by its multiplier before sending; -1 is passed for the third argument in
            // every override.
            MovementController.sendMove(CacheMeta.worldKey, y * -347017045, -1, buffer, (byte) 72);
            return true;
        }
        return false;
    }

    public RetryTask(int x, int y, TileResolver resolver) {
        super(x, y);
        try {
            this.resolver = resolver;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ajt.<init>(").append(')').toString());
        }
    }

    @Override
    public boolean isEnabled() {
        ChannelBuffer buffer = resolver.getMatchingEntry((short) -16353);
        if (null != buffer) {
            MovementController.sendMove(CacheMeta.worldKey, y * -347017045, -1, buffer, (byte) -37);
            return true;
        }
        return false;
    }

    @Override
    public boolean isOpaque() {
        ChannelBuffer buffer = resolver.getMatchingEntry((short) -25834);
        if (null != buffer) {
            MovementController.sendMove(CacheMeta.worldKey, y * -347017045, -1, buffer, (byte) -31);
            return true;
        }
        return false;
    }

    /**
     * key must be -202071359 whenever a matching entry exists.
     */
    @Override
    public boolean contains(int key) {
        try {
            ChannelBuffer buffer = resolver.getMatchingEntry((short) -5619);
            if (null != buffer) {
                if (key != -202071359) {
                    throw new IllegalStateException();
                }
                MovementController.sendMove(CacheMeta.worldKey, y * -347017045, -1, buffer, (byte) 62);
                return true;
            }
            return false;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ajt.h(").append(')').toString());
        }
    }

    @Override
    public boolean isFocusable() {
        ChannelBuffer buffer = resolver.getMatchingEntry((short) -30981);
        if (null != buffer) {
            MovementController.sendMove(CacheMeta.worldKey, y * -347017045, -1, buffer, (byte) -71);
            return true;
        }
        return false;
    }

    /**
     * Whole days from the adjusted millisecond clock, minus 11745, written to the integer stack
     * slot below the adjusted pointer. Example: 20000 days of milliseconds gives 20000 - 11745 =
     * 8255.
     */
    static final void pushEpochDays(ScriptState scriptState, int key) {
        try {
            scriptState.intStack[(scriptState.intStackPointer -= 1190957963) * -1511128099 - 1] = (int) (Clock3.currentTimeAdjusted((byte) 72) / 86400000L) - 11745;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("ajt.alo(").append(')').toString());
        }
    }
}
