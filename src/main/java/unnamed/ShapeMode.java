/*
 * Defines four shared ShapeMode instances, each holding a fixed int value from 0 to 3; only SPLIT
 * is package-private.
 */
package unnamed;

public class ShapeMode {
    static final ShapeMode SPLIT = new ShapeMode(2);
    public static final ShapeMode JOIN = new ShapeMode(3);
    public static final ShapeMode SINGLE = new ShapeMode(1);
    public static final ShapeMode NONE = new ShapeMode(0);
    public final int value;

    ShapeMode(int value) {
        try {
            this.value = value;
        } catch (RuntimeException wrapped) {
            throw ExceptionWrapper.wrapException(wrapped, "hz.<init>(" + ')');
        }
    }
}
