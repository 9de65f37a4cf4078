package unnamed;

/**
 * Something that can be carried by a LinkedNode2.
 */
public interface Linkable {
}
