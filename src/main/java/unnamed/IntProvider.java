package unnamed;

/**
 * Exposes position, size and level as ints on an identifiable object.
 */
public interface IntProvider extends Identifiable {
    int getX();

    int getY();

    int getWidth2();

    int getHeight2();

    int getLevel();
}
