/*
 * Supplies int values through getValue, together with a size reported by getSize.
 */
package unnamed;

public interface IntSource {

	public abstract int getValue(byte flag);
	
	public abstract int getSize();

}
