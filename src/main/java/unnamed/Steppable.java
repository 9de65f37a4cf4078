/*
 * Restates IntProvider's tick, attach and detach hooks for steppable objects.
 */
package unnamed;

public interface Steppable extends IntProvider {
    @Override
    void onTick();

    @Override
    void onAttach();

    @Override
    void onDetach();
}
