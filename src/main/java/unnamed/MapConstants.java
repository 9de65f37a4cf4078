/*
 * Declares one shared int constant, LIMIT, which implementing types inherit.
 */
package unnamed;

public interface MapConstants {

	int LIMIT = 10;
}
