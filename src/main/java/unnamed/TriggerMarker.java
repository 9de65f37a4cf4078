package unnamed;

/**
 * A marker type with no members of its own, used to tag trigger entries.
 */
public interface TriggerMarker extends Marker {}
