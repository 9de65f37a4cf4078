/*
 * Six getters report a size: width, height, x and y offsets, padding, spacing.
 */
package unnamed;

public interface SizeMetrics
{

	int getWidth();

	int getHeight();

	int getOffsetX();

	int getOffsetY();

	int getPadding();

	int getSpacing();

}
