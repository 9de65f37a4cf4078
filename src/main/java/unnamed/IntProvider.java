package unnamed;

/**
 * Exposes position, size and level as ints, with the tick, attach and detach hooks of a
 * steppable object.
 */
public interface IntProvider {
    int getX();

    int getY();

    int getWidth2();

    int getHeight2();

    int getLevel();

    void onTick();

    void onAttach();

    void onDetach();
}
