/*
 * Three callbacks an implementer receives: refresh, detach and per-tick update.
 */
package unnamed;

public interface Lifecycle2 {
   void onRefresh();

   void onDetach();

   void onTick();
}
