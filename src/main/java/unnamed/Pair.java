/*
 * Stores two mutable object references and gives them value behaviour: equality compares each slot
 * with null-aware equals, the hash adds the first element's hash to 31 times the second's, and the
 * text form joins both with a comma and a space. Each of those three operations is offered under
 * several method names with identical bodies. So any equality method agrees with any hash method,
 * as long as the elements' own equals and hashCode agree.
 */
package unnamed;

public class Pair {

    public String formatPair() {
        // Null slots print as the word null, so new Pair("a", null) gives "a, null"; every string
        // method below returns the same text.
        return this.first + ", " + this.second;
    }

    public int computeHash() {
        // A null slot contributes 0. Example: element hashes 2 and 3 give 2 + 31 * 3 = 95, while
        // the swapped pair gives 3 + 62 = 65, so order matters; sums past Integer.MAX_VALUE wrap
        // silently.
        int hash = 0;
        if (this.first != null) {
            hash += this.first.hashCode();
        }

        if (this.second != null) {
            hash += 31 * this.second.hashCode();
        }

        return hash;
    }

    public String toDisplayString() {
        return this.first + ", " + this.second;
    }

    public int combinedHash() {
        int hash = 0;
        if (this.first != null) {
            hash += this.first.hashCode();
        }

        if (this.second != null) {
            hash += 31 * this.second.hashCode();
        }

        return hash;
    }

    public int mixHash() {
        int hash = 0;
        if (this.first != null) {
            hash += this.first.hashCode();
        }

        if (this.second != null) {
            hash += 31 * this.second.hashCode();
        }

        return hash;
    }

    public int fieldHash() {
        int hash = 0;
        if (this.first != null) {
            hash += this.first.hashCode();
        }

        if (this.second != null) {
            hash += 31 * this.second.hashCode();
        }

        return hash;
    }

    public int elementHash() {
        int hash = 0;
        if (this.first != null) {
            hash += this.first.hashCode();
        }

        if (this.second != null) {
            hash += 31 * this.second.hashCode();
        }

        return hash;
    }

    public String asText() {
        return this.first + ", " + this.second;
    }

    public int valueHash() {
        int hash = 0;
        if (this.first != null) {
            hash += this.first.hashCode();
        }

        if (this.second != null) {
            hash += 31 * this.second.hashCode();
        }

        return hash;
    }

    public boolean matchesPair(Object other) {
        // A Pair subclass passes the type test; anything else, null included, returns false.
        if (other != null && other instanceof Pair) {
            Pair pair = (Pair) other;
            // A null first slot matches only a null first slot; otherwise the first element's own
            // equals decides, and the second slot is checked the same way.
            if (this.first == null) {
                if (pair.first != null) {
                    return false;
                }
            } else if (!this.first.equals(pair.first)) {
                return false;
            }

            if (this.second == null) {
                if (pair.second != null) {
                    return false;
                }
            } else if (!this.second.equals(pair.second)) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    public boolean sameAs(Object other) {
        if (other != null && other instanceof Pair) {
            Pair pair = (Pair) other;
            if (this.first == null) {
                if (pair.first != null) {
                    return false;
                }
            } else if (!this.first.equals(pair.first)) {
                return false;
            }

            if (this.second == null) {
                if (pair.second != null) {
                    return false;
                }
            } else if (!this.second.equals(pair.second)) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    public String describe() {
        return this.first + ", " + this.second;
    }

    @Override
    public String toString() {
        return this.first + ", " + this.second;
    }

    @Override
    public boolean equals(Object other) {
        if (other != null && other instanceof Pair) {
            Pair pair = (Pair) other;
            if (this.first == null) {
                if (pair.first != null) {
                    return false;
                }
            } else if (!this.first.equals(pair.first)) {
                return false;
            }

            if (this.second == null) {
                if (pair.second != null) {
                    return false;
                }
            } else if (!this.second.equals(pair.second)) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int hash = 0;
        if (this.first != null) {
            hash += this.first.hashCode();
        }

        if (this.second != null) {
            hash += 31 * this.second.hashCode();
        }

        return hash;
    }

    /**
     * References are stored as given, without copying or null checks; both slots may be null.
     */
    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /**
     * Public and reassignable: changing either slot of a pair already used as a hash key changes
     * its hash, so lookups for that pair can then fail.
     */
    public Object first;
    public Object second;
}
