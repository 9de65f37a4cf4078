/*
 * Keeps a shared pool of reusable collision-check objects and runs the checks that test a point
 * against a scene's slots, plus a few static script operations and a client reset. Instances come
 * from obtain or obtainAlt, which reuse a pooled object or build one and set only its flag, so the
 * caller has to fill scene and queue before any check runs, since each check reads both. recycle
 * clears scene and pools the object while fewer than 200 are held. Each check scales every slot's
 * radius by the scene's shift, tests an offset point, asks the scene to place at the raw point,
 * and restores the radius.
 */
package unnamed;

import java.util.Stack;

public class CollisionCheck {

    /**
     * Shared free list for obtain, obtainAlt and recycle; each of them locks on the stack object
     * itself, and the clear methods replace it with a new one.
     */
    static Stack pool = new Stack();
    public Scene scene;
    boolean flag;
    EntryQueue queue;

    /**
     * Only scene is cleared; flag and queue keep their old values until the next obtain or the
     * caller sets them. Once 200 entries are pooled, further ones are not kept and are left to the
     * garbage collector.
     */
    static void recycle(CollisionCheck entry) {
        entry.scene = null;

        synchronized (pool) {
            if (pool.size() < 200) {
                pool.push(entry);
            }
        }
    }

    /**
     * Swaps in a new empty stack, dropping every pooled instance; the lock taken is the one on the
     * stack being replaced.
     */
    public static void clearPoolA() {
        synchronized (pool) {
            pool = new Stack();
        }
    }

    /**
     * Pops a pooled instance or, on an empty pool, makes a new one, then sets its flag inside the
     * lock; scene and queue are left as found, so a reused object still carries the queue it had
     * before.
     */
    public static CollisionCheck obtain(boolean flagValue) {
        CollisionCheck result;
        synchronized (pool) {
            CollisionCheck pooled;
            if (pool.isEmpty()) {
                pooled = new CollisionCheck();
            } else {
                pooled = (CollisionCheck) pool.pop();
            }

            pooled.flag = flagValue;
            result = pooled;
        }

        return result;
    }

    /**
     * Same steps as obtain, on the same pool.
     */
    public static CollisionCheck obtainAlt(boolean flagValue) {
        CollisionCheck result;
        synchronized (pool) {
            CollisionCheck pooled;
            if (pool.isEmpty()) {
                pooled = new CollisionCheck();
            } else {
                pooled = (CollisionCheck) pool.pop();
            }

            pooled.flag = flagValue;
            result = pooled;
        }

        return result;
    }

    /**
     * Returns true at the first slot whose scaled area contains the offset point and where the
     * scene accepts placement at the raw point; false when the scene has no slots or none
     * qualifies. Runtime exceptions are rethrown wrapped with this method's tag.
     */
    public boolean checkCollisionSlots(RenderContext renderer, int x, int y, int guard) {
        try {
            // The shift scales each slot's radius up before its test; for example shift 2 turns
            // radius 5 into 20 for the test, and the matching right shift brings it back to 5.
            int shift = scene.getZeroOffset(1544938317);

            if (null != this.scene.slots) {
                if (guard >= 271869344) {
                    throw new IllegalStateException();
                }

                for (int idx = 0; idx < this.scene.slots.length; idx++) {
                    if (guard >= 271869344) {
                        while (true) ;
                    }

                    // Area extent is scaled up for the test and restored afterwards
                    this.scene.slots[idx].radius <<= shift;
                    // Only the containment test uses the point offset by the queue's revision and
                    // owner id. tryPlace receives the raw x and y.
                    if (this.scene.slots[idx].isNearSegment(x + -781615423 * this.queue.revision, this.queue.ownerId * 653026193 + y)) {
                        if (guard >= 271869344) {
                            throw new IllegalStateException();
                        }

                        // The radius is restored before returning so the slot keeps its unscaled
                        // size for later checks.
                        if (this.scene.tryPlace(renderer, x, y, 1324881666)) {
                            this.scene.slots[idx].radius >>= shift;
                            return true;
                        }
                    }

                    // Restored whether the point missed or the placement failed, so the next slot
                    // and later calls see the original radius.
                    this.scene.slots[idx].radius >>= shift;
                }
            }

            return false;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ny.o(" + ')');
        }
    }

    /**
     * Same as clearPoolA.
     */
    public static void clearPoolB() {
        synchronized (pool) {
            pool = new Stack();
        }
    }

    /**
     * Same search as checkCollisionSlots without the exception wrapping; the && makes tryPlace run
     * only after the containment test passes.
     */
    public boolean checkCollisionA(RenderContext renderer, int x, int y) {
        int shift = scene.getZeroOffset(-1080097284);

        if (null != this.scene.slots) {
            for (int idx = 0; idx < this.scene.slots.length; idx++) {
                this.scene.slots[idx].radius <<= shift;
                if (this.scene.slots[idx].isNearSegment(x + -781615423 * this.queue.revision, this.queue.ownerId * 653026193 + y)
                        && this.scene.tryPlace(renderer, x, y, 391840228)) {
                    this.scene.slots[idx].radius >>= shift;
                    return true;
                }

                this.scene.slots[idx].radius >>= shift;
            }
        }

        return false;
    }

    /**
     * Same as clearPoolA.
     */
    public static void clearPoolC() {
        synchronized (pool) {
            pool = new Stack();
        }
    }

    CollisionCheck() {
        try {
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ny.<init>(" + ')');
        }
    }

    /**
     * Same as checkCollisionA, differing only in the values passed to getZeroOffset and tryPlace.
     */
    public boolean checkCollisionB(RenderContext renderer, int x, int y) {
        int shift = this.scene.getZeroOffset(-547895755);

        if (null != this.scene.slots) {
            for (int idx = 0; idx < this.scene.slots.length; idx++) {
                this.scene.slots[idx].radius <<= shift;
                if (this.scene.slots[idx].isNearSegment(x + -781615423 * this.queue.revision, this.queue.ownerId * 653026193 + y)
                        && this.scene.tryPlace(renderer, x, y, 1034346558)) {
                    this.scene.slots[idx].radius >>= shift;
                    return true;
                }

                this.scene.slots[idx].radius >>= shift;
            }
        }

        return false;
    }

    /**
     * Picks the state's secondary layer frame when useSecondaryLayer is set, else the primary one,
     * and hands that frame's entry and store with the state to Mover.move.
     */
    static final void runScriptMove(ScriptState state, byte mode) {
        try {
            ScriptFrame frame;
            if (state.useSecondaryLayer) {
                if (mode <= 0) {
                    throw new IllegalStateException();
                } else {
                    frame = state.secondaryLayer;
                }
            } else {
                frame = state.primaryLayer;
            }

            ScriptFrame current = frame;
            Mover.move(current.entry, current.store, state, (short) 500);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ny.is(" + ')');
        }
    }

    /**
     * Pops an id and pushes the value ClientState3's shared mapping holds for it; the two pointer
     * adjustments cancel, so the pointer ends where it started.
     */
    static final void opPushEngineValue(ScriptState state, byte mode) {
        try {
            int id = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ClientState3.sharedState.mapping.get(id, 226714220);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ny.api(" + ')');
        }
    }

    /**
     * Clears the network read state, the client's active selection and clan data, runs the Reset
     * and Lookup resets, and zeroes 25 entries in each slot array.
     */
    static void resetClientState(int unused) {
        try {
            Cache2.nodeCache.resetBuffers(1864597073);
            Cache2.nodeCache.inBuffer.position = 0;
            // Dropping the current and the two previous packets along with the size means the next
            // read starts with no packet in progress.
            Cache2.nodeCache.currentPacket = null;
            Cache2.nodeCache.lastPacket = null;
            Cache2.nodeCache.secondLastPacket = null;
            Cache2.nodeCache.packetSize = 0;
            client.loadState = 0;
            Reset.run(-2114920234);
            client.activeCount = 0;
            client.activeIndex = 0;
            client.activeTotal = 0;
            client.activeSelection = null;
            ClanMemberCount.value = 0;
            ClanMembers.entries = null;
            DefinitionCache2.sharedStore = null;
            Cursor.target = null;
            Lookup.reset(31298189);

            // Each of slotStates, slotValues and slotCounts must hold at least 25 entries, or the
            // index error is rethrown through the wrapper.
            for (int i = 0; i < 25; i++) {
                client.slotStates[i] = 0;
                client.slotValues[i] = 0;
                client.slotCounts[i] = 0;
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ny.ak(" + ')');
        }
    }
}
