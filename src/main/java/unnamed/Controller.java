/*
 * Merges both lifecycle interfaces, restating their three callbacks, and adds three int setters.
 */
package unnamed;

public interface Controller extends Lifecycle, Lifecycle2 {

	@Override
	void onDetach();

	@Override
	void onAttach();

	@Override
	void onTick();

	void setValue(int value);

	void setLevel(int level);

	void setMode(int mode);

}
