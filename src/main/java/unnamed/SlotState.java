package unnamed;

/**
 * A level preference of WorldState2 (slotOne..slotFive): one unsigned byte, 0..255, held in the
 * inherited value field (written as n * -231401469, read as value * 2085114539). Any level may be
 * chosen at any time; a stored value outside 0..255 is put back to the full level.
 */
public class SlotState extends AbstractSlotStore {

    static final int LEVEL_MIN = 0;
    static final int LEVEL_MAX = 255;


    short width;
    short height;
    byte flags;
    short offsetX;
    short offsetY;
    int count;
    short depth;


    SlotState() {
        super(0, null);
        try {
            // Count starts at -1, not zero. The short and byte fields keep the Java default of
            // zero.
            this.count = -1;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "am.<init>(" + ')');
        }
    }

    public SlotState(int level, WorldState2 store) {
        super(level, store);
    }

    public SlotState(WorldState2 store) {
        super(store);
    }

    /**
     * The stored level, 0..255.
     */
    public int getValue(byte guard) {
        return value * 2085114539;
    }

    /**
     * The stored level, 0..255, under the name the sound code uses.
     */
    public int getLevel(byte guard) {
        return value * 2085114539;
    }

    /**
     * Puts a level read from an old or damaged preferences file back in range.
     */
    public void validate(int guard) {
        if (value * 2085114539 < LEVEL_MIN || value * 2085114539 > LEVEL_MAX) {
            value = computeIndex(729256465) * -231401469;
        }
    }

    @Override
    int computeIndex(int guard) {
        return LEVEL_MAX;
    }

    /**
     * Any level in 0..255 may be chosen at any time (1); one outside it is refused (3,
     * STATE_DONE, so ensureState leaves the stored level alone).
     */
    @Override
    int getState(int level, int guard) {
        return lookup(level);
    }

    @Override
    int lookup(int level) {
        if (level < LEVEL_MIN || level > LEVEL_MAX) {
            return STATE_DONE;
        }
        return STATE_PENDING;
    }

    @Override
    int count() {
        return LEVEL_MAX - LEVEL_MIN + 1;
    }

    @Override
    void setupSlot(int level) {
        value = level * -231401469;
    }

    @Override
    void updateSlot(int level) {
        value = level * -231401469;
    }

    @Override
    void applySlot(int level) {
        value = level * -231401469;
    }

    @Override
    void releaseSlot(int level, byte guard) {
        value = level * -231401469;
    }
}
