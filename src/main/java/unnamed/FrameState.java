/*
 * A set of package-visible numeric fields; construction only sets cursor to zero, which is already
 * the default for an int field.
 */
package unnamed;

public class FrameState {

    int baseX;
    int baseY;
    int pivot;
    short scale;
    int delta;
    byte mode;
    short step;
    short limit;
    int cursor;
    short countdown;
    short rate;


    FrameState() {
        try {
            this.cursor = 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "an.<init>(" + ')');
        }
    }
}
