/*
 * Interface of two methods, each taking one boolean and returning nothing.
 */
package unnamed;

public interface RenderCallbacks {
	void y(boolean enabled);

	void ma(boolean value);
}
