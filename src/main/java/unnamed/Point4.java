/*
 * Plain holder for two x,y pairs, all of which start at 0.
 */
package unnamed;

public class Point4 {

	int x1;
	int y1;
	int x2;
	int y2;
		Point4() {
		}
}
