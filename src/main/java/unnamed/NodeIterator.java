/*
 * Walks a NodeList of AudioSource nodes, starting at the node before the list's head and following
 * prev links until it comes back to the head, which ends the walk. The cursor holds the node the
 * next step will return, and lastReturned holds the node the last step gave out, so the remove
 * variants can unlink it without losing the place. Binding a list or resetting puts the cursor
 * back at head.prev and clears lastReturned. The many has, next and remove methods are alternate
 * names over these same fields, and two static ScriptState handlers in the class leave iterator
 * state untouched.
 */
package unnamed;

import java.util.Iterator;

public class NodeIterator implements Iterator {

    /**
     * List being walked; its head serves as the end marker, never as a returned value.
     */
    NodeList owner;
    /**
     * Node the next step returns; it moves one prev link per step and becomes null once the head
     * has been reached.
     */
    AudioSource cursor;
    /**
     * A remove variant may run only while this is non-null; each step sets it, and every reset or
     * removal clears it.
     */
    AudioSource lastReturned;

    public boolean hasMoreNodes() {
        // True until the cursor reaches the head; hasAnotherNode, isNotExhausted, canAdvance and
        // hasNext repeat the same test.
        return owner.head != cursor;
    }

    public void initFor(NodeList l, byte i) {
        try {
            this.owner = l;
            this.cursor = this.owner.head.prev;
            lastReturned = null;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "sn.z(" + ')');
        }
    }

    public void bindList(NodeList l) {
        this.owner = l;
        cursor = this.owner.head.prev;
        lastReturned = null;
    }

    /**
     * Restarts before reading, so repeated calls keep returning the same first node instead of
     * advancing.
     */
    public AudioSource nextFromStart(int i) {
        try {
            resetCursor((byte) -42);
            return (AudioSource) next();
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "sn.k(" + ')');
        }
    }

    /**
     * Clearing lastReturned here stops a remove after a restart from unlinking a node handed out
     * in the previous pass.
     */
    void resetCursor(byte i) {
        try {
            cursor = owner.head.prev;
            lastReturned = null;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "sn.t(" + ')');
        }
    }

    public NodeIterator(NodeList l) {
        try {
            lastReturned = null;
            owner = l;
            cursor = owner.head.prev;
            lastReturned = null;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "sn.<init>(" + ')');
        }
    }

    @Override
    public void remove() {
        try {
            // Requires a node from a prior step; after a removal, or after a step that returned
            // null at the end, this throws IllegalStateException.
            if (lastReturned == null) {
                throw new IllegalStateException();
            }
            // Unlinking does not disturb the walk, because the cursor has already moved on to this
            // node's prev.
            lastReturned.unlinkChecked(-885011308);
            // Clearing prevents the same node from being removed twice.
            lastReturned = null;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "sn.remove(" + ')');
        }
    }

    public boolean hasAnotherNode() {
        return owner.head != cursor;
    }

    public boolean isNotExhausted() {
        return owner.head != cursor;
    }

    public boolean canAdvance() {
        return owner.head != cursor;
    }

    public AudioSource firstNode() {
        resetCursor((byte) -41);
        return (AudioSource) next();
    }

    @Override
    public boolean hasNext() {
        try {
            return owner.head != cursor;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "sn.hasNext(" + ')');
        }
    }

    /**
     * Performs the same step as next, without the exception wrapping.
     */
    public Object advanceCursor() {
        AudioSource o = cursor;
        if (o == owner.head) {
            o = null;
            cursor = null;
        } else {
            cursor = o.prev;
        }

        lastReturned = o;
        return o;
    }

    public void removeLast() {
        if (lastReturned == null) {
            throw new IllegalStateException();
        } else {
            lastReturned.unlinkChecked(-885011308);
            lastReturned = null;
        }
    }

    public void unlinkCurrent() {
        if (lastReturned == null) {
            throw new IllegalStateException();
        } else {
            lastReturned.unlinkChecked(-885011308);
            lastReturned = null;
        }
    }

    public void removeCurrent() {
        if (lastReturned == null) {
            throw new IllegalStateException();
        } else {
            lastReturned.unlinkChecked(-885011308);
            lastReturned = null;
        }
    }

    /**
     * Returns the cursor node and steps to its prev; when the cursor is the head it returns null
     * and sets the cursor to null. For nodes A and B where head.prev is B, B.prev is A and A.prev
     * is the head, calls return B, then A, then null.
     */
    @Override
    public Object next() {
        try {
            AudioSource o = cursor;
            if (o == owner.head) {
                o = null;
                cursor = null;
            } else {
                cursor = o.prev;
            }

            lastReturned = o;
            return o;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "sn.next(" + ')');
        }
    }

    public void rebindList(NodeList l) {
        this.owner = l;
        cursor = this.owner.head.prev;
        lastReturned = null;
    }

    void rewind() {
        cursor = owner.head.prev;
        lastReturned = null;
    }

    void resetAll() {
        cursor = owner.head.prev;
        lastReturned = null;
    }

    /**
     * Behaves like nextFromStart: a restart followed by one step.
     */
    public AudioSource restartNext() {
        resetCursor((byte) -100);
        return (AudioSource) next();
    }

    public Object advanceNode() {
        AudioSource o = cursor;
        if (o == owner.head) {
            o = null;
            cursor = null;
        } else {
            cursor = o.prev;
        }

        lastReturned = o;
        return o;
    }

    /**
     * Takes two operands from adjacent int stack slots, left before right, combines them with
     * NoOpBlurFilter.computeWeightedSum and writes the single result back onto the int stack.
     */
    static final void stackBinaryOp(ScriptState state, int check) {
        try {
            state.intStackPointer -= 1913051370;
            int left = state.intStack[state.intStackPointer * -1511128099];
            int right = state.intStack[state.intStackPointer * -1511128099 + 1];
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = NoOpBlurFilter.computeWeightedSum(left, right, false, false, (byte) 76);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "sn.uf(" + ')');
        }
    }

    static final void dispatchComponent(ScriptState state, int check) {
        try {
            ScriptFrame frame;
            // Uses the secondary layer's frame while useSecondaryLayer is set and the primary one
            // otherwise; that frame's entry and store go to HeightMap.tickWidget together with the
            // state.
            if (state.useSecondaryLayer) {
                if (check != -1095219773) {
                    while (true) {
                    }
                }

                frame = state.secondaryLayer;
            } else {
                frame = state.primaryLayer;
            }

            ScriptFrame current = frame;
            HeightMap.tickWidget(current.entry, current.store, state, (byte) 14);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "sn.kc(" + ')');
        }
    }

    // Other names callers use for nextFromStart and next.

    public AudioSource first(int i) {
        return nextFromStart(i);
    }

    public AudioSource headEntry(int i) {
        return nextFromStart(i);
    }

    /**
     * Unlike first and headEntry, this continues from the current cursor instead of restarting.
     */
    public AudioSource nextEntry(int i) {
        return (AudioSource) next();
    }
}
