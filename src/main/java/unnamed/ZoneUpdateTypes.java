package unnamed;

/**
 * The zone update kinds in the order a batch's type byte indexes them.
 */
public class ZoneUpdateTypes {

	static LocType[] values(int guard) {
		// A type byte is a position in this array, so reordering LocType changes what every batch
		// type byte means.
		return LocType.getAll();
	}
}
