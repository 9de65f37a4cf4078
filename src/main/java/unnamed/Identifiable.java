package unnamed;

/**
 * A keyed item that can be compared with another for identity and ordering.
 */
public interface Identifiable {

  long getKey();

  boolean isSameAs(Identifiable other);

  long getSize();

  boolean isGreaterThan(Identifiable other);
}
