/*
 * Declares six int operations, each taking one or two ints, for implementations to define.
 */
package unnamed;

public interface IntTransform {
    int scaleLow(int value);

    int combine(int value, int other);

    int scaleHigh(int value);

    int mask(int value);

    int shiftRight(int value);

    int wrapIndex(int value, int other);
}
