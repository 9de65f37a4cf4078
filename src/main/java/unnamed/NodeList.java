/*
 * Keeps AudioSource nodes in a circular doubly-linked list closed by a sentinel head, and also
 * holds three static helpers: a reconnect reset, a packet-field setter and a script option lookup.
 * Each insert method first unlinks a node whose prev is non-null, then sets the node's own two
 * links before patching its neighbours. The walk methods start at one end and store the following
 * node in cursor, and the take methods return and step that cursor until they reach the sentinel.
 * spliceFrom moves a run of nodes onto the tail of another list. Most public methods pass a fixed
 * guard to a worker and rethrow failures through ExceptionWrapper.wrap with a short tag.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

/**
 * Circular doubly-linked list built around a sentinel head node.
 */
public class NodeList implements Iterable, Collection {

    /**
     * Walk position shared by the advance, retreat and take methods. A walk method stores the node
     * after the one it returns, and each take call returns this node and moves it on. It becomes
     * null once a walk reaches the sentinel.
     */
    AudioSource cursor;
    // Sentinel node: head.next is the first element, head.prev the last.
    public AudioSource head;
    
    public static boolean active;

    /**
     * Appends through linkLast with a guard above that method's threshold, so a node already in a
     * list is moved rather than rejected. It returns true on success; any RuntimeException is
     * rethrown through ExceptionWrapper.wrap tagged with this method.
     */
    boolean addNode(AudioSource node, int guard) {
        try {
            linkLast(node, 1986235337);
            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("sq.i(").append(')').toString());
        }
    }

    public boolean batchUnsupportedBs(Collection col) {
        throw new RuntimeException();
    }

    /**
     * Appends node just before the sentinel, so it becomes the last element. A non-null prev is
     * taken to mean the node is already linked. With a guard at or below 1962977411 that case
     * throws. Callers here pass larger values such as 1986235337, so the node is unlinked first.
     */
    public void linkLast(AudioSource node, int guard) {
        try {
            if (node.prev != null) {
                if (guard <= 1962977411) {
                    throw new IllegalStateException();
                } else {
                    node.unlinkChecked(-885011308);
                }
            }
            // The node's own links are set before its neighbours are touched, because the next two
            // lines reach the neighbours through node.prev and node.next. Example with list [A]:
            // node.prev=A, node.next=head, A.next=node, head.prev=node, giving [A, node].
            node.prev = head.prev;
            node.next = head;
            node.prev.next = node;
            node.next.prev = node;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("sq.e(").append(')').toString());
        }
    }

    /**
     * Same as linkLast: appends the node before the sentinel.
     */
    public void push(AudioSource node, int guard) {
        linkLast(node, guard);
    }

    /**
     * Same as linkLast: appends the node before the sentinel.
     */
    public void enqueue(AudioSource node, int guard) {
        linkLast(node, guard);
    }

    /**
     * Links node into after's list right after it; a node that is already linked is unlinked
     * first.
     */
    public static void insert(AudioSource node, AudioSource after, int guard) {
        if (node.prev != null) {
            node.unlinkChecked(-885011308);
        }
        // Passing a list's sentinel as after puts node at the front of that list.
        node.prev = after;
        node.next = after.next;
        node.prev.next = node;
        node.next.prev = node;
    }

    /**
     * Inserts node directly after the sentinel, so it becomes the first element; mode is not read.
     */
    public void linkFirst(AudioSource node, byte mode) {
        try {
            if (null != node.prev) {
                node.unlinkChecked(-885011308);
            }
            node.prev = head;
            node.next = head.next;
            node.prev.next = node;
            node.next.prev = node;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("sq.r(").append(')').toString());
        }
    }

    /**
     * Removes and returns the first element. On an empty list it returns null only when guard is
     * 330792429, which poll passes; any other guard throws IllegalStateException there.
     */
    public AudioSource takeFirst(int guard) {
        try {
            AudioSource node = head.next;
            if (node == head) {
                if (guard != 330792429) {
                    throw new IllegalStateException();
                }
                return null;
            }
            node.unlinkChecked(-885011308);
            return node;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("sq.v(").append(')').toString());
        }
    }

    /**
     * Cuts this list just before node and moves node through the old last element onto the tail of
     * the argument list. Called with head.next, it empties this list. Example: this [A,B] and
     * argument [C] give argument [C,A,B] and this []. Called with head itself, the first two steps
     * write back the same links and the block is skipped, so nothing changes.
     */
    void spliceFrom(NodeList source, AudioSource node, int guard) {
        try {
            // The old tail must be saved before head.prev is overwritten, because it is needed to
            // close the moved run onto the argument's sentinel.
            AudioSource last = head.prev;
            head.prev = node.prev;
            node.prev.next = head;
            if (head != node) {
                // Every caller shown passes a guard below 173116748, so this throw is not reached
                // from within this class.
                if (guard >= 173116748) {
                    throw new IllegalStateException();
                }

                // The moved run is joined after the argument list's current last node, and its old
                // tail is linked back to that list's sentinel.
                node.prev = source.head.prev;
                node.prev.next = node;
                last.next = source.head;
                source.head.prev = last;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("sq.a(").append(')').toString());
        }
    }

    /**
     * Moves every element of this list to the end of the argument list, leaving this list empty.
     * An empty list returns at once, or throws if mode is 8.
     */
    public void spliceAllInto(NodeList source, byte mode) {
        try {
            if (head == head.next) {
                if (mode == 8) {
                    throw new IllegalStateException();
                }
                return;
            }

            spliceFrom(source, head.next, -1832912559);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("sq.s(").append(')').toString());
        }
    }

    /**
     * Starts a forward walk. It returns the first element, or null if the list is empty, and sets
     * cursor for takeNext.
     */
    public AudioSource nextNode(byte mode) {
        try {
            return advanceFrom(null, 181584961);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("sq.n(").append(')').toString());
        }
    }

    /**
     * Returns start, or head.next when start is null, and stores the node after it in cursor.
     * Reaching the sentinel returns null and clears cursor. Callers here pass guards above
     * -951999715.
     */
    AudioSource advanceFrom(AudioSource start, int guard) {
        try {
            AudioSource node;
            if (null == start) {
                node = head.next;
            } else {
                node = start;
            }

            if (head == node) {
                if (guard <= -951999715) {
                    while(true) {

                    }
                }
                cursor = null;
                return null;
            } else {
                cursor = node.next;
                return node;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("sq.w(").append(')').toString());
        }
    }

    /**
     * Starts a backward walk from the last element, with cursor left on the element before it.
     */
    public AudioSource previousNode(int guard) {
        try {
            return retreatFrom(null, -335196719);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("sq.z(").append(')').toString());
        }
    }

    /**
     * Mirror of advanceFrom: a null start means head.prev and cursor takes node.prev. A guard at
     * or below -1029910199 throws at either check. The callers shown pass -335196719 or
     * 1714460550, so both checks pass.
     */
    AudioSource retreatFrom(AudioSource start, int guard) {
        try {
            AudioSource node;
            if (start == null) {
                if (guard <= -1029910199) {
                    throw new IllegalStateException();
                }

                node = head.prev;
            } else {
                node = start;
            }

            if (node == head) {
                if (guard <= -1029910199) {
                    throw new IllegalStateException();
                }

                cursor = null;
                return null;
            } else {
                cursor = node.prev;
                return node;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("sq.t(").append(')').toString());
        }
    }

    /**
     * Returns cursor and steps it forward. Example with [A,B]: nextNode gives A and cursor B;
     * takeNext gives B and cursor head; the next takeNext gives null and cursor null. A new walk
     * must then be started before calling this again, since current would be null. A mode of 3
     * throws instead of ending the walk.
     */
    public AudioSource takeNext(byte mode) {
        try {
            AudioSource current = cursor;
            if (head == current) {
                if (mode == 3) {
                    throw new IllegalStateException();
                }
                cursor = null;
                return null;
            } else {
                cursor = current.next;
                return current;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("sq.k(").append(')').toString());
        }
    }

    /**
     * Backward counterpart of takeNext: returns cursor and moves it to cursor.prev, giving null
     * and clearing cursor at the sentinel.
     */
    public AudioSource takePrevious(int guard) {
        try {
            AudioSource current = cursor;
            if (current == head) {
                if (guard <= -930690905) {
                    while(true) {

                    }
                }
                cursor = null;
                return null;
            } else {
                cursor = current.prev;
                return current;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("sq.b(").append(')').toString());
        }
    }

    /**
     * Walks the whole list to count, so the cost grows with length; no size field is kept.
     */
    public int count() {
        return countElements(1243228107);
    }

    /**
     * Empty means the sentinel links to itself. On an empty list only the guard -743686613 returns
     * true; any other guard throws IllegalStateException. A non-empty list returns false for any
     * guard.
     */
    public boolean checkEmpty(int guard) {
        try {
            boolean empty;
            if (head == head.next) {
                if (guard != -743686613) {
                    throw new IllegalStateException();
                }

                empty = true;
            } else {
                empty = false;
            }
            return empty;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("sq.f(").append(')').toString());
        }
    }

    public boolean containsUnsupportedP(Object obj) {
        throw new RuntimeException();
    }

    /**
     * Makes node the first element, the same steps as linkFirst without the wrapper.
     */
    public void linkAfterHead(AudioSource node) {
        if (null != node.prev) {
            node.unlinkChecked(-885011308);
        }

        node.prev = head;
        node.next = head.next;
        node.prev.next = node;
        node.next.prev = node;
    }

    @Override
    public boolean remove(Object obj) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("sq.remove(").append(')').toString());
        }
    }

    /**
     * Passes the one guard that lets checkEmpty report an empty list instead of throwing.
     */
    @Override
    public boolean isEmpty() {
        try {
            return checkEmpty(-743686613);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("sq.isEmpty(").append(')').toString());
        }
    }

    @Override
    public boolean contains(Object obj) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("sq.contains(").append(')').toString());
        }
    }

    /**
     * Appends with a guard above linkLast's threshold, so a linked node is moved; it returns true
     * every time.
     */
    boolean addLinkedBf(AudioSource node) {
        linkLast(node, 2052109905);
        return true;
    }

    /**
     * Fills the given array from index 0 in list order and returns that same array. It is never
     * resized, and entries past the list length are left as they were. An array shorter than the
     * list throws ArrayIndexOutOfBoundsException, which is then wrapped.
     */
    @Override
    public Object[] toArray(Object[] arr) {
        try {
            int count = 0;
            for(AudioSource node = head.next; head != node; node = node.next) {
                arr[count++] = node;
            }

            return arr;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("sq.toArray(").append(')').toString());
        }
    }

    /**
     * A mode of 0 returns before removing anything. Any other mode unlinks head.next until the
     * sentinel points to itself, so each unlinkChecked call must take that node out of the chain
     * for the loop to end.
     */
    public void clearNodes(byte mode) {
        try {
            while (head.next != head) {
                if (mode == 0) {
                    return;
                }

                head.next.unlinkChecked(-885011308);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("sq.h(").append(')').toString());
        }
    }

    @Override
    public Iterator iterator() {
        try {
            return new NodeIterator(this);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("sq.iterator(").append(')').toString());
        }
    }

    @Override
    public boolean containsAll(Collection col) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("sq.containsAll(").append(')').toString());
        }
    }

    /**
     * Same as takeFirst without the guard: returns null on an empty list, otherwise unlinks and
     * returns the first element.
     */
    public AudioSource takeFirstAe() {
        AudioSource node = head.next;
        if (node == head) return null;
        node.unlinkChecked(-885011308);
        return node;
    }

    /**
     * Same backward step as retreatFrom without its guard checks. It only moves cursor; no node is
     * unlinked.
     */
    AudioSource unlinkBb(AudioSource start) {
        AudioSource node;
        if (start == null) {
            node = head.prev;
        } else {
            node = start;
        }

        if (node == head) {
            cursor = null;
            return null;
        } else {
            cursor = node.prev;
            return node;
        }
    }

    public boolean batchUnsupportedBp(Collection col) {
        throw new RuntimeException();
    }

    /**
     * Counts by walking from head.next until the walk returns to the sentinel; an empty list gives
     * 0.
     */
    public int countNodesBa() {
        int count = 0;
        for(AudioSource node = head.next; head != node; node = node.next) {
            ++count;
        }

        return count;
    }

    /**
     * Casts obj to AudioSource, so any other type throws ClassCastException, which is rethrown
     * wrapped. A null obj fails inside linkLast when node.prev is read.
     */
    @Override
    public boolean add(Object obj) {
        try {
            return addNode((AudioSource) obj, 533671291);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("sq.add(").append(')').toString());
        }
    }

    /**
     * Uses Object identity, so two lists holding the same nodes are not equal.
     */
    @Override
    public boolean equals(Object obj) {
        try {
            return super.equals(obj);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("sq.equals(").append(')').toString());
        }
    }

    /**
     * Identity hash from Object, consistent with the identity equals above.
     */
    @Override
    public int hashCode() {
        try {
            return super.hashCode();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("sq.hashCode(").append(')').toString());
        }
    }

    /**
     * Counts by walking the list, the same as count().
     */
    @Override
    public int size() {
        try {
            return countElements(2010368307);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("sq.size(").append(')').toString());
        }
    }

    public boolean unsupportedG(Object obj) {
        throw new RuntimeException();
    }

    /**
     * The sentinel starts linked to itself in both directions. That state is what every empty
     * check and every walk's stop test compares against.
     */
    public NodeList() {
        try {
            head = new AudioSource();
            head.next = head;
            head.prev = head;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("sq.<init>(").append(')').toString());
        }
    }

    /**
     * Passes a non-zero mode, so clearNodes removes every element.
     */
    @Override
    public void clear() {
        try {
            clearNodes((byte) 65);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("sq.clear(").append(')').toString());
        }
    }

    public boolean unsupportedM(Object obj) {
        throw new RuntimeException();
    }

    public boolean unsupportedX(Object obj) {
        throw new RuntimeException();
    }

    /**
     * Exact-length snapshot of the elements in list order, built by toNodeArray.
     */
    public Object[] toArrayL() {
        return toNodeArray((byte) -102);
    }

    /**
     * Removes elements one at a time from the front until the sentinel links to itself.
     */
    public void clearAs() {
        while (head.next != head) {
            head.next.unlinkChecked(-885011308);
        }

    }

    public Iterator descendingIterator() {
        return new NodeIterator(this);
    }

    /**
     * Each of these identity hash methods returns Object.hashCode for this list.
     */
    public int identityHashMf() { return super.hashCode(); }

    public int identityHashMh() { return super.hashCode(); }

    public int identityHashNz() { return super.hashCode(); }

    public int identityHashNg() { return super.hashCode(); }

    public int identityHashNe() { return super.hashCode(); }

    public boolean batchUnsupportedBm(Collection col) {
        throw new RuntimeException();
    }

    public boolean superEqualsNq(Object obj) { return super.equals(obj); }

    @Override
    public boolean addAll(Collection col) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("sq.addAll(").append(')').toString());
        }
    }

    public void clearAh() {
        while (head.next != head) {
            head.next.unlinkChecked(-885011308);
        }

    }

    public int identityHashNl() { return super.hashCode(); }

    @Override
    public boolean retainAll(Collection col) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("sq.retainAll(").append(')').toString());
        }
    }

    /**
     * Inserts node directly before other. Passing a list's sentinel as other appends to that
     * list's tail.
     */
    public static void linkBeforeAr(AudioSource node, AudioSource other) {
        if (node.prev != null) {
            node.unlinkChecked(-885011308);
        }

        node.prev = other.prev;
        node.next = other;
        node.prev.next = node;
        node.next.prev = node;
    }

    /**
     * Appends node before the sentinel, making it the last element, the same steps as linkLast
     * without a guard.
     */
    public void linkAfterHeadAf(AudioSource node) {
        if (node.prev != null) {
            node.unlinkChecked(-885011308);
        }

        node.prev = head.prev;
        node.next = head;
        node.prev.next = node;
        node.next.prev = node;
    }

    public void linkAtTailAl(AudioSource node) {
        if (node.prev != null) {
            node.unlinkChecked(-885011308);
        }

        node.prev = head.prev;
        node.next = head;
        node.prev.next = node;
        node.next.prev = node;
    }

    public void linkAtTailAj(AudioSource node) {
        if (node.prev != null) {
            node.unlinkChecked(-885011308);
        }

        node.prev = head.prev;
        node.next = head;
        node.prev.next = node;
        node.next.prev = node;
    }

    public void linkAtTailAp(AudioSource node) {
        if (node.prev != null) {
            node.unlinkChecked(-885011308);
        }

        node.prev = head.prev;
        node.next = head;
        node.prev.next = node;
        node.next.prev = node;
    }

    /**
     * Moves all elements onto the tail of the argument list; an empty list is left as it is.
     */
    public void spliceFirstAq(NodeList source) {
        if (head == head.next) {
            return;
        }

        spliceFrom(source, head.next, -1305486127);
    }

    public static void linkBeforeAy(AudioSource node, AudioSource other) {
        if (node.prev != null) {
            node.unlinkChecked(-885011308);
        }

        node.prev = other.prev;
        node.next = other;
        node.prev.next = node;
        node.next.prev = node;
    }

    /**
     * Starts a forward walk, as nextNode does.
     */
    public AudioSource takeNextAb() {
        return advanceFrom(null, -903265938);
    }

    public boolean isEmptyBu() {
        return checkEmpty(-743686613);
    }

    /**
     * Same splice as spliceFrom without the guard check or the exception wrapper.
     */
    void spliceFromAg(NodeList source, AudioSource node) {
        AudioSource last = head.prev;
        head.prev = node.prev;
        node.prev.next = head;
        if (head != node) {
            node.prev = source.head.prev;
            node.prev.next = node;
            last.next = source.head;
            source.head.prev = last;
        }
    }

    @Override
    public boolean removeAll(Collection col) {
        try {
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("sq.removeAll(").append(')').toString());
        }
    }

    /**
     * Unlinks and returns the first element, or returns null on an empty list.
     */
    public AudioSource takeFirstAi() {
        AudioSource node = head.next;
        if (node == head) return null;
        node.unlinkChecked(-885011308);
        return node;
    }

    /**
     * Non-zero mode, so every element is removed.
     */
    public void clearBq() {
        clearNodes((byte) -72);
    }

    void spliceFromAz(NodeList source, AudioSource node) {
        AudioSource last = head.prev;
        head.prev = node.prev;
        node.prev.next = head;
        if (head != node) {
            node.prev = source.head.prev;
            node.prev.next = node;
            last.next = source.head;
            source.head.prev = last;
        }
    }

    void spliceFromAd(NodeList source, AudioSource node) {
        AudioSource last = head.prev;
        head.prev = node.prev;
        node.prev.next = head;
        if (head != node) {
            node.prev = source.head.prev;
            node.prev.next = node;
            last.next = source.head;
            source.head.prev = last;
        }
    }

    public void spliceFirstAv(NodeList source) {
        if (head == head.next) {
            return;
        }

        spliceFrom(source, head.next, -181607145);
    }

    public void spliceFirstAa(NodeList source) {
        if (head == head.next) {
            return;
        }

        spliceFrom(source, head.next, -866672925);
    }

    public static void linkBeforeAu(AudioSource node, AudioSource other) {
        if (node.prev != null) {
            node.unlinkChecked(-885011308);
        }

        node.prev = other.prev;
        node.next = other;
        node.prev.next = node;
        node.next.prev = node;
    }

    public void spliceFirstAx(NodeList source) {
        if (head == head.next) {
            return;
        }

        spliceFrom(source, head.next, 61511269);
    }

    public AudioSource takeNextAn() {
        return advanceFrom(null, 128315077);
    }

    public boolean superEqualsNh(Object obj) { return super.equals(obj); }

    /**
     * Same forward step as advanceFrom without the guard check.
     */
    AudioSource advanceAm(AudioSource start) {
        AudioSource node;
        if (null == start) {
            node = head.next;
        } else {
            node = start;
        }

        if (head == node) {
            cursor = null;
            return null;
        } else {
            cursor = node.next;
            return node;
        }
    }

    AudioSource advanceAw(AudioSource start) {
        AudioSource node;
        if (null == start) {
            node = head.next;
        } else {
            node = start;
        }

        if (head == node) {
            cursor = null;
            return null;
        } else {
            cursor = node.next;
            return node;
        }
    }

    /**
     * Starts a backward walk from the last element.
     */
    public AudioSource previousBh() {
        return retreatFrom(null, 1714460550);
    }

    /**
     * Inserts node right after the sentinel, making it the first element.
     */
    public void linkLastAc(AudioSource node) {
        if (null != node.prev) {
            node.unlinkChecked(-885011308);
        }

        node.prev = head;
        node.next = head.next;
        node.prev.next = node;
        node.next.prev = node;
    }

    /**
     * Same backward step as retreatFrom without the guard checks.
     */
    AudioSource retreatBg(AudioSource start) {
        AudioSource node;
        if (start == null) {
            node = head.prev;
        } else {
            node = start;
        }

        if (node == head) {
            cursor = null;
            return null;
        } else {
            cursor = node.prev;
            return node;
        }
    }

    /**
     * Returns cursor and moves it to cursor.prev, a backward step with the same result as
     * takePrevious.
     */
    public AudioSource takeNextBn() {
        AudioSource current = cursor;
        if (current == head) {
            cursor = null;
            return null;
        } else {
            cursor = current.prev;
            return current;
        }
    }

    public AudioSource takeNextBd() {
        AudioSource current = cursor;
        if (current == head) {
            cursor = null;
            return null;
        } else {
            cursor = current.prev;
            return current;
        }
    }

    public Object[] toArrayJ() {
        return toNodeArray((byte) -71);
    }

    /**
     * Reads the sentinel link directly, so it returns true or false for any list without throwing.
     */
    public boolean isEmptyBj() {
        return head == head.next;
    }

    public boolean batchUnsupportedBw(Collection col) {
        throw new RuntimeException();
    }

    /**
     * Appends with a guard above linkLast's threshold and returns true.
     */
    boolean linkLastBz(AudioSource node) {
        linkLast(node, 2002171957);
        return true;
    }

    /**
     * Goes through addNode, so a non-AudioSource argument throws ClassCastException.
     */
    public boolean addBl(Object obj) {
        return addNode((AudioSource) obj, 1872710011);
    }

    boolean linkLastBi(AudioSource node) {
        linkLast(node, 2070123899);
        return true;
    }

    public void clearAk() {
        while (head.next != head) {
            head.next.unlinkChecked(-885011308);
        }

    }

    public boolean batchUnsupportedBo(Collection col) {
        throw new RuntimeException();
    }

    public boolean batchUnsupportedBx(Collection col) {
        throw new RuntimeException();
    }

    /**
     * Counts first to size the array exactly, then walks again to fill it. The list must not
     * change between the two walks for the counts to match. An empty list gives a zero-length
     * array.
     */
    AudioSource[] toNodeArray(byte mode) {
        try {
            AudioSource[] arr = new AudioSource[countElements(-2075762776)];
            int count = 0;
            for(AudioSource node = head.next; node != head; node = node.next) {
                arr[count++] = node;
            }

            return arr;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("sq.u(").append(')').toString());
        }
    }

    public static void linkBeforeAt(AudioSource node, AudioSource other) {
        if (node.prev != null) {
            node.unlinkChecked(-885011308);
        }

        node.prev = other.prev;
        node.next = other;
        node.prev.next = node;
        node.next.prev = node;
    }

    public boolean batchUnsupportedBv(Collection col) {
        throw new RuntimeException();
    }

    public boolean batchUnsupportedBy(Collection col) {
        throw new RuntimeException();
    }

    public boolean batchUnsupportedBr(Collection col) {
        throw new RuntimeException();
    }

    public boolean batchUnsupportedBc(Collection col) {
        throw new RuntimeException();
    }

    public boolean batchUnsupportedBe(Collection col) {
        throw new RuntimeException();
    }

    public boolean batchUnsupportedBt(Collection col) {
        throw new RuntimeException();
    }

    public boolean batchUnsupportedBk(Collection col) {
        throw new RuntimeException();
    }

    @Override
    public Object[] toArray() {
        try {
            return toNodeArray((byte) -18);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("sq.toArray(").append(')').toString());
        }
    }

    public boolean unsupportedY(Object obj) {
        throw new RuntimeException();
    }

    /**
     * Counts nodes from head.next until the walk returns to the sentinel. Callers here pass guards
     * other than -650103678.
     */
    public int countElements(int guard) {
        try {
            int count = 0;
            for(AudioSource node = head.next; head != node; node = node.next) {
                if (guard == -650103678) {
                    while(true) {

                    }
                }

                count++;
            }

            return count;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("sq.q(").append(')').toString());
        }
    }

    /**
     * Clears cached state in Cache2, the client slots, the local player and the dirty flags; the
     * order here is kept as written.
     */
    static void onReconnect(int guard) {
        try {
            // The connection buffers are reset first, then the read position, the last few
            // packets, the packet size and the idle counter are cleared.
            Cache2.nodeCache.resetBuffers(1864597073);
            Cache2.nodeCache.inBuffer.position = 0;
            Cache2.nodeCache.currentPacket = null;
            Cache2.nodeCache.lastPacket = null;
            Cache2.nodeCache.secondLastPacket = null;
            Cache2.nodeCache.thirdLastPacket = null;
            Cache2.nodeCache.packetSize = 0;
            Cache2.nodeCache.idleTicks = 0;
            client.loadingStage = 0;
            ViewController.clearPendingQueue((byte) 78);
            MapRenderer.clearAreas();

            // Clears all 2048 client slots. Callers must pass a guard above 245563185 for this
            // loop and the loops below to run through.
            for(int k = 0; k < 2048; ++k) {
                if (guard <= 245563185) {
                    while(true) {

                    }
                }

                client.slots[k] = null;
            }

            ClientHolder.localPlayer = null;

            for(int l = 0; l < 923259617 * client.entityCount; ++l) {
                if (guard <= 245563185) {
                    throw new IllegalStateException();
                }

                // Each entity's value is cast to Actor, and empty values are skipped; only the
                // tint of a live actor is overwritten.
                Actor player = (Actor) client.entities[l].value;
                if (player != null) {
                    if (guard <= 245563185) {
                        throw new IllegalStateException();
                    }

                    player.lastTint = -13241117;
                }
            }

            // The interface reset and the UI mode change come after the entity loop, and the fixed
            // values below are written in between them.
            InterfaceReset.reset((byte) 35);
            DisplayMode.timeStamp = -1755084780;
            Pointer.totalCount = 2027504333;
            CameraMotion.focusSceneX = -1755642073;
            UiController.setMode(16, 520854787);

            // Marks all 110 redraw flags so every area is drawn again after the reset.
            for(int i = 0; i < 110; ++i) {
                if (guard <= 245563185) {
                    throw new IllegalStateException();
                }

                client.redrawFlags[i] = true;
            }

            // Sends the packet only after the buffers and state above have been reset.
            ClientUtils.sendPacket((byte) -118);
            Span.pending = null;
            SceneGraph.nextRequestTime = 0L;
            MessageRing.clear();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("sq.af(").append(')').toString());
        }
    }

    static void applyPacketFields(int opcode, int valueA, int valueB, int valueC, int valueD) {
        try {
            // Fetches the cached TaskEntry for group 8 and this opcode, then resets it before
            // writing. Each value is stored multiplied by a fixed int constant, and that
            // multiplication wraps on overflow.
            TaskEntry packet = PhaseState.lookupCached(8, opcode);
            packet.resetState(-1050328402);
            packet.primaryValue = valueA * 1460852287;
            packet.extraValue = valueB * -1683607487;
            packet.auxValue = valueC * 305226021;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("sq.ag(").append(')').toString());
        }
    }

    // Pops a 1-based index from the int stack and pushes the matching option text (or "") onto the string stack.
    static final void pushOption(ScriptState frame, int guard) {
        try {
            ScriptFrame target;
            if (frame.useSecondaryLayer) {
                if (guard >= 1948201031) {
                    return;
                }
                target = frame.secondaryLayer;
            } else {
                target = frame.primaryLayer;
            }
            ScriptFrame ref = target;
            ObjectDefinition definition = ref.entry;
            // The stack pointer is updated with fixed multiply steps, and the pops and pushes must
            // stay paired as written. The popped value is then made zero-based. Example: a popped
            // 2 becomes index 1, and options[1] is pushed if it is non-null.
            int index = frame.intStack[(frame.intStackPointer -= -1190957963) * -1511128099];
            index--;
            if (null != definition.options) {
                if (guard >= 1948201031) {
                    throw new IllegalStateException();
                }
                if (index < definition.options.length) {
                    if (guard >= 1948201031) {
                        return;
                    }
                    if (definition.options[index] != null) {
                        frame.stringStack[(frame.objectStackPointer += 1086428985) * 745023241 - 1] = definition.options[index];
                        return;
                    }
                }
            }
            // Reached when there are no options, the index is past the end, or the entry is null,
            // so one string is pushed in every case that gets this far.
            frame.stringStack[(frame.objectStackPointer += 1086428985) * 745023241 - 1] = "";
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("sq.qc(").append(')').toString());
        }
    }

    // The callers name the walk, queue and clear methods above in several ways; each of these is
    // the same operation under the name it is called by.

    public AudioSource first(int guard) {
        return advanceFrom(null, 181584961);
    }

    public AudioSource head(int guard) {
        return advanceFrom(null, 181584961);
    }

    public AudioSource getHead(int guard) {
        return advanceFrom(null, 181584961);
    }

    public AudioSource peekFirst(int guard) {
        return advanceFrom(null, 181584961);
    }

    public AudioSource next(int guard) {
        return takeNext((byte) 0);
    }

    public AudioSource advance(int guard) {
        return takeNext((byte) 0);
    }

    public AudioSource getNext(int guard) {
        return takeNext((byte) 0);
    }

    public AudioSource nextEntry(int guard) {
        return takeNext((byte) 0);
    }

    public AudioSource peekNext(int guard) {
        return takeNext((byte) 0);
    }

    public AudioSource last(int guard) {
        return retreatFrom(null, -335196719);
    }

    public AudioSource previous(int guard) {
        return takePrevious(0);
    }

    /**
     * Passes the guard that makes an empty list return null instead of throwing.
     */
    public AudioSource poll(int guard) {
        return takeFirst(330792429);
    }

    public void add(AudioSource node, int guard) {
        linkLast(node, 1986235337);
    }

    public void addLast(AudioSource node, int guard) {
        linkLast(node, 1986235337);
    }

    /**
     * Moves every element of this list onto the tail of target and leaves this list empty.
     */
    public void transferTo(NodeList target, byte mode) {
        spliceAllInto(target, mode);
    }

    public void clear(int guard) {
        clearAs();
    }

    public void reset(int guard) {
        clearAs();
    }

    /**
     * Passes the caller's guard through, so on an empty list only -743686613 returns true and any
     * other value throws.
     */
    public boolean isEmpty(int guard) {
        return checkEmpty(guard);
    }
}
