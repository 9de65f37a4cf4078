/*
 * Runs a single-consumer work queue that applies ClientState3 requests to a GameWorld scene, and
 * also holds several static helpers. Producers call enqueue, addToQueue or pushRequest, which
 * append to the pending list under its monitor and notify. A thread running run(), or one of the
 * spin or work loops, calls processNext repeatedly: it takes the oldest request and hands it to
 * processItem. processItem either clears or selects state on the scene, spins until the scene
 * reports ready, then flushes the scene and client.world. The volatile running flag lets other
 * threads poll whether a request is in progress. The static helpers push values onto ScriptState
 * stacks, quicksort EntryTable.entries, and place the camera from a target point and two angles.
 */
package unnamed;

import java.util.LinkedList;

public class AudioMixer2
        implements Runnable {

    /**
     * Volatile so threads calling isBusy or checkBusy see the worker's latest write. It is true
     * only while processItem is handling a taken request.
     */
    volatile boolean running = false;
    /**
     * Raw FIFO list of queued ClientState3 requests: add appends and pollFirst takes the head.
     * Every add, wait, notify and poll runs while holding this list's monitor, which is how
     * producers and the worker hand requests over.
     */
    LinkedList pending = new LinkedList();

    /**
     * The world the requests are built in, made at the map size the preferences name as
     * client.world is; every finished request flushes it and then client.world.
     */
    GameWorld scene = client.createWorld();

    static GlyphData instance;

    /**
     * Same endless loop as run, but without its exception wrapping. It ends only if processNext
     * throws. spinWorker, spinKeeper, spinQueue and spinB repeat this loop.
     */
    public void workLoop() {
        while (true) {
            this.processNext((byte) 1);

        }

    }

    /**
     * Appends the request and wakes at most one thread waiting on the list. addToQueue and
     * pushRequest do the same without the wrapping.
     */
    public void enqueue(ClientState3 request, int guard) {
        try {
            synchronized (this.pending) {
                this.pending.add(request);
                this.pending.notify();
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "lo.e(" + ')');
        }
    }

    void dispatch(ClientState3 request) {
        // Compared with ==, so only that exact value takes the clearing path.
        if (FlagPair.neitherB == request.flags) {
            this.scene.clearScene(1952427266);
        } else {
            this.scene.selectState(request, -1383266869);
        }

        // The loop below polls isReady with no sleep and no timeout, so this thread stays busy
        // until the scene reports ready; neither flush runs before that.
        boolean ready = this.scene.isReady((byte) 60);

        while (!ready) {
            ready = this.scene.isReady((byte) 18);
        }

        // The scene is flushed before client.world.
        this.scene.flush(-416594409);
        client.world.flush(-416594409);
    }

    public GameWorld getSceneChecked(int guard) {
        try {
            return this.scene;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "lo.o(" + ')');
        }
    }

    /**
     * Replaces the scene that later requests and sendFrame calls use. setScene, replaceScene and
     * assignScene do the same plain assignment.
     */
    void setSceneChecked(GameWorld scene, int guard) {
        try {
            this.scene = scene;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "lo.v(" + ')');
        }
    }

    /**
     * Passes the frame straight to scene.add on the caller's thread; it does not go through the
     * pending queue.
     */
    public void sendFrame(CacheManager frame, int guard) {
        try {
            this.scene.add(frame, 1782614722);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "lo.h(" + ')');
        }
    }

    /**
     * Waits until a request is queued (one queued while the worker was busy is taken at once),
     * then takes the oldest.
     */
    void processNext(byte guard) {
        try {
            ClientState3 next = null;
            // Blocks until a request is queued, then takes the oldest queued one
            synchronized (this.pending) {
                try {
                    // Re-checks isEmpty after each wakeup, so a spurious wakeup does not lead to
                    // polling an empty list.
                    while (this.pending.isEmpty())
                        this.pending.wait();
                } catch (InterruptedException ex) {
                    ;
                }

                next = (ClientState3) this.pending.pollFirst();
            }

            try {
                if (null != next) {
                    // Set just before processing and cleared in finally, so running reads false
                    // again even when processItem throws.
                    this.running = true;
                    this.processItem(next, (byte) 27);
                }
            } catch (Exception ex) {
                ;
            } finally {
                this.running = false;
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "lo.a(" + ')');
        }
    }

    /**
     * Selects the request's state (or drops the built scene when its flags equal FlagPair.neitherB),
     * waits for the scene, then flushes it and the shared definitions.
     */
    void processItem(ClientState3 request, byte guard) {
        try {
            if (FlagPair.neitherB == request.flags) {
                if (guard <= 8) {
                    while (true) {
                    }
                }

                this.scene.clearScene(-1485593196);
            } else {
                this.scene.selectState(request, 870287912);
            }

            // As in dispatch, this spins on isReady until the scene is ready; only then do the
            // flushes run.
            boolean ready = this.scene.isReady((byte) 44);

            while (!ready) {
                if (guard <= 8) {
                    throw new IllegalStateException();
                }

                ready = this.scene.isReady((byte) 91);
            }

            this.scene.flush(-416594409);
            client.world.flush(-416594409);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "lo.s(" + ')');
        }
    }

    public void spinWorker() {
        while (true) {
            this.processNext((byte) 1);
        }
    }

    public void spinKeeper() {
        while (true) {
            this.processNext((byte) 1);
        }
    }

    /**
     * Unlike processNext, this waits for one notify without first checking isEmpty, then takes the
     * head if there is one. processNextJob does the same.
     */
    void processNextTask() {
        ClientState3 next = null;
        synchronized (this.pending) {
            try {
                this.pending.wait();
            } catch (InterruptedException ex) {
                ;
            }

            next = (ClientState3) this.pending.pollFirst();
        }

        try {
            if (null != next) {
                this.running = true;
                this.processItem(next, (byte) 15);
            }
        } catch (Exception ex) {
            ;
        } finally {
            this.running = false;
        }
    }

    public void spinQueue() {
        while (true) {
            this.processNext((byte) 1);
        }
    }

    void setScene(GameWorld packetFactory) {
        this.scene = packetFactory;
    }

    /**
     * Same as sendFrame, without the exception wrapping; sendFrameB matches it.
     */
    public void sendFrameA(CacheManager cachemanager) {
        this.scene.add(cachemanager, 560932119);
    }

    public void sendFrameB(CacheManager cachemanager) {
        this.scene.add(cachemanager, 1685884088);
    }

    public boolean checkBusy(int guard) {
        try {
            return this.running;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "lo.r(" + ')');
        }
    }

    public void addToQueue(ClientState3 clientState) {
        synchronized (this.pending) {
            this.pending.add(clientState);
            this.pending.notify();
        }
    }

    public void pushRequest(ClientState3 clientState) {
        synchronized (this.pending) {
            this.pending.add(clientState);
            this.pending.notify();
        }
    }

    public GameWorld getScene() {
        return this.scene;
    }

    public GameWorld getActiveScene() {
        return this.scene;
    }

    void processNextJob() {
        ClientState3 next = null;
        synchronized (this.pending) {
            try {
                this.pending.wait();
            } catch (InterruptedException ex) {
                ;
            }

            next = (ClientState3) this.pending.pollFirst();
        }

        try {
            if (null != next) {
                this.running = true;
                this.processItem(next, (byte) 74);
            }
        } catch (Exception ex) {
            ;
        } finally {
            this.running = false;
        }
    }

    void replaceScene(GameWorld packetFactory) {
        this.scene = packetFactory;
    }

    void assignScene(GameWorld packetFactory) {
        this.scene = packetFactory;
    }

    public void spinB() {
        while (true) {
            this.processNext((byte) 1);
        }
    }

    public boolean isBusy() {
        return this.running;
    }

    /**
     * Runnable entry point for a worker thread. The loop has no exit, so the thread ends only when
     * a RuntimeException escapes processNext; that exception is wrapped and rethrown.
     */
    @Override
    public void run() {
        try {
            while (true) {
                this.processNext((byte) 1);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "lo.run(" + ')');
        }
    }

    void dispatchAlt(ClientState3 request) {
        if (FlagPair.neitherB == request.flags) {
            this.scene.clearScene(1451832651);
        } else {
            this.scene.selectState(request, -185963428);
        }

        boolean ready = this.scene.isReady((byte) 67);

        while (!ready) {
            ready = this.scene.isReady((byte) 106);
        }

        this.scene.flush(-416594409);
        client.world.flush(-416594409);
    }

    static final void pushStringConst(ScriptState state, int guard) {
        try {
            // The index into RecordBase.slotTable is read from widthTable at a position derived
            // from hashSeed.
            int index = state.widthTable[105907685 * state.hashSeed];
            String value = (String) RecordBase.slotTable[index];

            // A null table entry is pushed as an empty string, so the string stack does not
            // receive null from this path. The pointer is advanced first, and the write goes to
            // the slot computed from the new value.
            if (null == value) {
                state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = "";
            } else {
                state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = value;
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "lo.bv(" + ')');
        }
    }

    static final void pushTileCheck(ScriptState state, int guard) {
        try {
            // Lowers intStackPointer to pop two ints: an id and a packed coordinate.
            state.intStackPointer -= 1913051370;
            int id = state.intStack[state.intStackPointer * -1511128099];
            int packedCoord = state.intStack[1 + -1511128099 * state.intStackPointer];
            // The coordinate is split into two 14-bit fields: bits 14–27 and bits 0–13. For
            // example, 49157, which is 3<<14 | 5, yields 3 and 5; any bits above 27 are masked
            // off.
            int nearest = NearestFinder.findNearestPacked(id, packedCoord >> 14 & 16383, 16383 & packedCoord, (byte) -88);

            // A negative result from findNearestPacked is pushed as -1; any other result is pushed
            // as it is.
            if (nearest < 0) {
                if (guard == -1330376055) {
                    return;
                }

                state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = -1;
            } else {
                state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = nearest;
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "lo.afw(" + ')');
        }
    }

    static final void pushDisplayFlag(ScriptState state, byte guard) {
        try {
            int[] stack = state.intStack;
            int slot = (state.intStackPointer -= 1190957963) * -1511128099 - 1;

            int flag;
            // When guard is below 1, the pushed value is 1 if the scaled memorySize is below 512.
            // Otherwise it is 1 if client.loginFlag or client.flagPair is set, and 0 if neither
            // is.
            if (ScriptOps.sharedInstance.memorySize * -107972767 >= 512) {
                if (guard >= 1) {
                    while (true) {
                    }
                }

                if (client.loginFlag) {
                    flag = 1;
                } else {
                    if (guard >= 1) {
                        throw new IllegalStateException();
                    }

                    if (client.flagPair) {
                        if (guard >= 1) {
                            return;
                        }

                        flag = 1;
                    } else {
                        flag = 0;
                    }
                }
            } else {
                flag = 1;
            }

            // The slot was computed before the branch, so one write pushes whichever value was
            // chosen.
            stack[slot] = flag;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "lo.ale(" + ')');
        }
    }

    static final void runClientScript(ScriptState state, int guard) {
        try {
            // useSecondaryLayer picks which ScriptFrame supplies the entry and store passed to
            // applyItemState.
            ScriptFrame frame = state.useSecondaryLayer ? state.secondaryLayer : state.primaryLayer;
            InterfaceOps.applyItemState(frame.entry, frame.store, false, 1, state, (byte) -1);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "lo.he(" + ')');
        }
    }

    /**
     * In-place quicksort of EntryTable.entries from low to high inclusive, ordered by
     * EntryTable.compareEntries; equal entries may change order. Ranges with low >= high are left
     * untouched.
     */
    static void sortEntries(int low, int high, int firstKey, boolean firstFlag, int secondKey, boolean secondFlag, byte guard) {
        try {
            if (low < high) {
                if (guard != 2) {
                    while (true) {
                    }
                }

                // The middle element is chosen as pivot and parked at high, which is where this
                // partition scheme expects it. Choosing the middle keeps already-sorted ranges
                // from splitting at the extreme on every call.
                int mid = (low + high) / 2;
                int store = low;
                DefinitionRef pivot = EntryTable.entries[mid];
                EntryTable.entries[mid] = EntryTable.entries[high];
                EntryTable.entries[high] = pivot;

                // Loop invariant: entries[low..store-1] compare at most the pivot, and
                // entries[store..i-1] compare greater.
                for (int i = low; i < high; ++i) {
                    if (guard != 2) {
                        while (true) {
                        }
                    }

                    if (EntryTable.compareEntries(EntryTable.entries[i], pivot, firstKey, firstFlag, secondKey, secondFlag, 220689506) <= 0) {
                        DefinitionRef swap = EntryTable.entries[i];
                        EntryTable.entries[i] = EntryTable.entries[store];
                        EntryTable.entries[store++] = swap;
                    }
                }

                // Moves the pivot into slot store, its final sorted place. For example, [3,1,2]
                // with low 0 and high 2 picks pivot 1 and becomes [3,2,1]; no element is at most
                // 1, so store stays 0. These two lines then give [1,2,3], and the recursion is on
                // (0,-1) and (1,2).
                EntryTable.entries[high] = EntryTable.entries[store];
                EntryTable.entries[store] = pivot;
                // store itself is excluded from both halves. Recursion depth can reach the range
                // length when splits are lopsided.
                sortEntries(low, store - 1, firstKey, firstFlag, secondKey, secondFlag, (byte) 2);
                sortEntries(store + 1, high, firstKey, firstFlag, secondKey, secondFlag, (byte) 2);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "lo.z(" + ')');
        }
    }

    static final void applyCameraOffset(int targetX, int targetY, int targetZ, int xAngle, int yAngle, int distanceScale, int zoomLevel, byte guard) {
        try {
            // The zoom level is offset by 334 and clamped to 0..100. For example, 384 gives 50,
            // 300 gives 0 and 500 gives 100.
            int zoom = zoomLevel - 334;
            if (zoom < 0) {
                if (guard == 2) {
                    while (true) {
                    }
                }

                zoom = 0;
            } else if (zoom > 100) {
                zoom = 100;
            }

            // Interpolates linearly from primaryScale at zoom 0 to secondaryScale at zoom 100.
            // With primary 200, secondary 600 and zoom 50 the result is 400. A distanceScale of
            // 512 then gives a distance of 512*400>>8 = 800.
            int scaled = (client.secondaryScale - client.primaryScale) * zoom / 100 + client.primaryScale;
            int distance = distanceScale * scaled >> 8;
            // Negates each angle modulo 16384 to index the trig tables. Angle 0 maps to 0 and
            // skips the rotation; angle 4096 maps to 12288.
            int xRotation = 16384 - xAngle & 16383;
            int yRotation = 16384 - yAngle & 16383;
            int offsetX = 0;
            int offsetY = 0;
            int offsetZ = distance;
            if (0 != xRotation) {
                if (guard == 2) {
                    throw new IllegalStateException();
                }

                // Rotates the offset vector (0, 0, distance) first by the x rotation, then by the
                // y rotation. Each product is shifted right 14 bits.
                offsetY = -offsetZ * TrigTable.SIN[xRotation] >> 14;
                offsetZ = offsetZ * TrigTable.COS[xRotation] >> 14;
            }

            if (yRotation != 0) {
                if (guard == 2) {
                    return;
                }

                offsetX = offsetZ * TrigTable.SIN[yRotation] >> 14;
                offsetZ = offsetZ * TrigTable.COS[yRotation] >> 14;
            }

            // The camera is placed at the target minus the rotated offset. Each coordinate and
            // angle is stored multiplied by the constant shown, not as the plain value.
            CameraState.total = 493366943 * (targetX - offsetX);
            SceneGrid.pendingCount = -1906038537 * (targetY - offsetY);
            CameraPosition.cameraZ = -1042552283 * (targetZ - offsetZ);
            Camera.pitch = 1027639463 * xAngle;
            Camera.yaw = -1084196913 * yAngle;
            PathGrid.spareCounter = 0;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "lo.jj(" + ')');
        }
    }

    static final void pushActiveIndex(ScriptState state, int guard) {
        try {
            // Pushes -1 when there is no focused entity; otherwise it pushes the entity's idHash
            // multiplied by the constant shown.
            state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = null == client.focusedEntity ? -1 : 1933656117 * client.focusedEntity.idHash;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "lo.apy(" + ')');
        }
    }

    static final void resetSortIndex(ScriptState state, byte guard) {
        try {
            // Only clears EntryTable.updateFlag; the script stacks are not touched.
            EntryTable.updateFlag = 0;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "lo.adj(" + ')');
        }
    }
}
