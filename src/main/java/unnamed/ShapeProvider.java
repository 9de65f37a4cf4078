/*
 * Declares three Codec queries: primary, secondary, and one chosen by index.
 */
package unnamed;

public interface ShapeProvider {
    Codec getPrimaryState();

    Codec getStateForIndex(int index);

    Codec getSecondaryState();
}
