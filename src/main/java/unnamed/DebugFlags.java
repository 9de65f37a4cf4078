package unnamed;

import java.util.Date;

/**
 * Whether full screen (window mode 3) can be had, and the setter of the shared UTC calendar that the date
 * formatters read right after setting it.
 */
public class DebugFlags {

	/**
	 * True when the screen can take a full-screen window (set at the start, client.prepare): the
	 * window-mode code opens mode 3 and the script ops list the screen's modes only then.
	 */
	public static boolean enabled;

	/**
	 * Sets CalendarSets.utcCalendar to time, in milliseconds since the epoch.
	 */
	static void setTime(long time) {
		// Date only wraps the millisecond count; the calendar's own zone decides the fields the
		// formatters then read.
		CalendarSets.utcCalendar.setTime(new Date(time));
	}

	/**
	 * The same as setTime.
	 */
	static void applyUtc(long time) {
		// Same effect as setTime.
		setTime(time);
	}
	/**
	 * Lays the component out again after a script changed its size or position settings: size
	 * first, then position, both against the area it hangs in, as CollisionMap2.drawLocation
	 * passes it to the children (the parent's content size when set, else its size), or against
	 * the root area DefinitionCache2.applyView hands to the root interface when it hangs in none.
	 */
	static void registerEntity(TileGroup group, ObjectDefinition component, byte guard) {
		// Null when the component hangs in no parent; the root area is used then.
		ObjectDefinition parent = ObjectEventTask.findByGroup(group, component, -13495358);
		int width;
		int height;
		if (parent == null) {
			// The root area's size, read from its stored encoded form.
			width = 1704400057 * SceneModelDrawer.instanceCount;
			height = ArchiveManager.revision * 2065292161;
		} else {
			// A content size of zero counts as unset, so the parent's own size is used instead.
			width = parent.contentWidth * 1702868453 != 0 ? parent.contentWidth * 1702868453
					: parent.width * 2055229697;
			height = parent.contentHeight * 1681441895 != 0 ? parent.contentHeight * 1681441895
					: parent.height * 511913823;
		}
		// Size is applied before position; keep this order.
		OffsetTransform.advanceSequence(component, width, height, false, 65654881);
		TileBounds.applyLayout(component, width, height, -862761446);
	}
}
