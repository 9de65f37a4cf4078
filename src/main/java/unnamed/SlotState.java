package unnamed;

public class SlotState {

    short width;
    short height;
    byte flags;
    short offsetX;
    short offsetY;
    int count;
    short depth;


    SlotState() {
        try {
            // Count starts at -1, not zero. The short and byte fields keep the Java default of
            // zero.
            this.count = -1;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "am.<init>(" + ')');
        }
    }
}
