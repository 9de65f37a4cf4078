/*
 * Re-declares three IntProvider hooks, onDetach, onAttach and onTick, and adds no members of its
 * own.
 */
package unnamed;

public interface Lifecycle extends IntProvider {
    @Override
    void onDetach();

    @Override
    void onAttach();

    @Override
    void onTick();
}
