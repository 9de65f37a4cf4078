/*
 * Decodes a record of three strings and two arrays of child entries from a PacketBuffer, and holds
 * static helpers for connection flushing, tile pathfinding and script operations. The script
 * helpers take values from and put values on the int and string stacks of a ScriptState, adjusting
 * the stack pointers before each access. findPath reads map.flags, fills the shared
 * PathfinderState grids and queue, and writes its final tile to ResourceCache6.instanceCount and
 * ResourceStore2.destY. Every method catches RuntimeException and rethrows it through
 * ExceptionWrapper with a short tag naming the method.
 */
package unnamed;

import java.io.IOException;

public class ElementSpec{
    public String label;
    public String name;
    public String description;

    /**
     * Set by decode: null when the count read is zero and mode is below 2, otherwise an array of
     * exactly that length whose entries each decode themselves with
     * ClientUtils2.readLabelsChecked.
     */
    public ClientUtils2[] children;
    public ClientUtils2[] secondaryChildren;


    public static byte flagBits;

    ElementSpec() {
        try {
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "eo.<init>(" + ')');
        }
    }

    /**
     * The stream layout is fixed: label, name, description, then both counts, then every primary
     * child record, then every secondary child record. Reordering any read would misalign all
     * later fields.
     */
    void decode(PacketBuffer buffer, byte mode) {
        try {
            this.label = buffer.readStringChecked(1895272834);
            this.name = buffer.readStringChecked(1759161768);
            this.description = buffer.readStringChecked(1269906165);

            // Both counts are read before any child record, so the secondary count comes in the
            // stream before the primary children's data, not after it.
            int childCount = buffer.readLength((short)255);
            int secondaryCount = buffer.readLength((short)255);

            // A zero count with mode 0 or 1 clears the field to null. With mode 2 or higher,
            // decode returns at once and leaves both arrays as they were, and nothing further is
            // consumed from the buffer.
            if (0 == childCount) {
                if (mode >= 2) {
                    return;
                }

                this.children = null;
            } else {
                this.children = new ClientUtils2[childCount];
            }
            if (0 == secondaryCount) {
                if (mode >= 2) {
                    return;
                }

                this.secondaryChildren = null;
            } else {
                this.secondaryChildren = new ClientUtils2[secondaryCount];
            }

            // Each child reads from the same buffer in turn, so entry index+1 starts exactly where
            // entry index stopped; with childCount 3, all three primary records are consumed
            // before the first secondary one.
            for(int index = 0; index < childCount; ++index) {
                if (mode >= 2) {
                    throw new IllegalStateException();
                }

                this.children[index] = new ClientUtils2();
                this.children[index].readLabelsChecked(buffer, '\uff00');
            }

            for(int i = 0; i < secondaryCount; ++i) {
                if (mode >= 2) {
                    throw new IllegalStateException();
                }

                this.secondaryChildren[i] = new ClientUtils2();
                this.secondaryChildren[i].readLabelsChecked(buffer, '\uff00');
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "eo.h(" + ')');
        }
    }

    /**
     * Flushes each connection whose counter has reached the threshold, or every connection when
     * force is true. Pending work is flushed both before and after the pass through
     * Helpers.flushPending.
     */
    public static void tickPlayers(boolean force, byte mode) {
        try {
            Helpers.flushPending(-391514169);

            // When the decoded client.gameState is not accepted by PlayerSync.isSupportedMode, no
            // connection is touched.
            if (!PlayerSync.isSupportedMode(client.gameState * -922924271, -586238888)) {
                if (mode != -1) {
                    while (true) {
                        ;
                    }
                }

                return;
            }

            Connection[] available = client.connections;

            for (int index = 0; index < available.length; index++) {
                if (mode != -1) {
                    return;
                }

                Connection connection = available[index];

                // flushCount is kept scaled. It advances on every call and is compared against 50
                // only after being multiplied back.
                connection.flushCount += 743513249;
                if (connection.flushCount * 2116274017 < 50) {
                    if (mode != -1) {
                        return;
                    }

                    // Without force, a connection below the threshold returns from the whole
                    // method, so connections later in the array are not visited on this call.
                    if (!force) {
                        if (mode != -1) {
                            throw new IllegalStateException();
                        }

                        return;
                    }
                }

                // The counter restarts from zero for a connection that passed the threshold or was
                // forced, so its next flush again waits for the count to build up.
                connection.flushCount = 0;

                if (!connection.closed) {
                    if (mode != -1) {
                        return;
                    }

                    // Only an open connection with an output gets a packet. The packet is built
                    // from ConnectionInfo.type3 and the connection's own cipher, then queued with
                    // insertPacket before the flush.
                    if (connection.getOutput((byte) - 57) != null) {
                        Packet packet = PacketFactory.createPacket(ConnectionInfo.type3, connection.cipher, 1559232200);

                        connection.insertPacket(packet, 1124148810);

                        try {
                            connection.flush(-557090575);
                        } catch (IOException ex) {
                            // A failed write marks the connection closed, so the check on closed
                            // skips it on every later pass.
                            connection.closed = true;
                        }
                    }
                }
            }

            Helpers.flushPending(-391514169);

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrapException(ex, "eo.h(" + ')');
        }
    }

    /**
     * Forwards the index and time to Storage.updateIndex. No other work is done here.
     */
    public static void notifyIndex(int index, int unix_time, short family)
    {
        try
        {
            Storage.updateIndex(index, unix_time, 308922322);
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrapException(ex, "eo.d(" + ')');
        }
    }

    /**
     * Reads an id at the adjusted int stack pointer and resolves it through Codec.getEntry. It
     * then applies the opposite pointer adjustment and writes the entry's decoded itemId one below
     * the new pointer.
     */
    static final void pushFingerprint(ScriptState scriptState, int dummy)
    {
        try
        {
            // If Codec.getEntry returns null, the field read on the next line throws, and that
            // exception is wrapped by the catch.
            ObjectDefinition component = Codec.getEntry(scriptState.intStack[(scriptState.intStackPointer -= -1190957963) * -1511128099], -1488368977);

            scriptState.intStack[(scriptState.intStackPointer -= 1190957963) * -1511128099 - 1] = component.itemId * -558178663;
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrapException(ex, "eo.sr(" + ')');
        }
    }

    static final void setWindowMode(ScriptState scriptState, int dummy)
    {
        try
        {
            // The mode comes from the int stack. Anything outside 0..5 falls back to 2, so 7 and
            // -1 both become 2 while 5 passes unchanged to MapRenderer.openPanel.
            int mode = scriptState.intStack[(scriptState.intStackPointer -= -1190957963) * -1511128099];

            if (mode < 0 || mode > 5)
            {
                mode = 2;
            }

            MapRenderer.openPanel(mode, false, (byte) -77);
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrapException(ex, "eo.ajm(" + ')');
        }
    }

    static final void pushSomeFlag(ScriptState scriptState, int dummy)
    {
        try
        {
            // Writes 1 when the decoded MapRenderer.loadState is exactly 100 and 0 for any other
            // value, such as 99.
            int[] stack = scriptState.intStack;
            int index = (scriptState.intStackPointer -= 1190957963) * -1511128099 - 1;
            int value;
            if (100 == MapRenderer.loadState * -1173552361)
            {
                if (dummy == -65536)
                {
                    throw new IllegalStateException();
                }

                value = 1;
            }
            else
            {
                value = 0;
            }
            stack[index] = value;
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrapException(ex, "eo.aee(" + ')');
        }
    }

    // Breadth-first search over a 128x128 area centred on the start tile. Each visited
    // tile records the direction code of the step taken into it and its distance.
    static final boolean findPath(int startX, int startY, RecordBase settings, CollisionMap2 map, int dummy)
    {
        try
        {
            // x and y always hold the most recently dequeued tile. If the queue drains without a
            // match, they are what gets reported as the end point.
            int x = startX;
            int y = startY;

            int centerX = 64;
            int centerY = 64;

            // origin turns world coordinates into indices into the 128x128 PathfinderState grids.
            // Start (3200, 3200) gives origin (3136, 3136), so the start sits at local (64, 64)
            // and the tile (3199, 3200) at local (63, 64).
            int originX = startX - centerX;
            int originY = startY - centerY;

            // 99 marks the start as visited, and any non-zero direction blocks re-entry. Nothing
            // here clears the grids, so a cell is explored only if its direction is already 0 when
            // the search starts.
            PathfinderState.directions[centerX][centerY] = 99;
            PathfinderState.distances[centerX][centerY] = 0;

            // The queue is a ring of 4096 slots. Head and tail wrap with & 4095, so a tail of 4095
            // advances to 0, and the search ends when head catches up with tail.
            int tail = 0;
            int head = 0;

            PathfinderState.queueX[tail] = x;
            PathfinderState.queueY[tail++] = y;

            int[][] flags = map.flags;

            while (tail != head)
            {
                if (dummy <= 289962438)
                {
                    while (true) { ; }
                }

                x = PathfinderState.queueX[head];
                y = PathfinderState.queueY[head];
                head = head + 1 & 4095;

                int localX = x - originX;
                int localY = y - originY;

                // flagX and flagY index map.flags relative to the map's base, which differs from
                // the local grid indices. The same tile is addressed two ways throughout the loop.
                int flagX = x - map.baseX * -1961476609;
                int flagY = y - -1446744183 * map.baseY;

                // settings.matchEntryWith decides whether the tile is a destination. On the first
                // match, the tile is published to the two statics and true is returned, so the
                // match found is the one with the fewest steps from the start.
                if (settings.matchEntryWith(1, x, y, map, 1265668351))
                {
                    if (dummy <= 289962438)
                    {
                        throw new IllegalStateException();
                    }

                    ResourceCache6.instanceCount = 2047852663 * x;
                    ResourceStore2.destY = y * -116807849;

                    return true;
                }

                // Every neighbour queued from this tile gets a distance one greater, so a tile
                // reached in the third expansion ring records distance 3.
                int nextDistance = PathfinderState.distances[localX][localY] + 1;

                // The x-1 neighbour gets direction code 2. The bounds test keeps localX - 1 inside
                // the 128-wide grid.
                if (localX > 0)
                {
                    if (dummy <= 289962438)
                    {
                        while (true) { ; }
                    }

                    if (PathfinderState.directions[localX - 1][localY] == 0)
                    {
                        if (dummy <= 289962438)
                        {
                            throw new IllegalStateException();
                        }

                        if ((flags[flagX - 1][flagY] & 0x42240000) == 0)
                        {
                            PathfinderState.queueX[tail] = x - 1;
                            PathfinderState.queueY[tail] = y;
                            tail = tail + 1 & 4095;
                            PathfinderState.directions[localX - 1][localY] = 2;
                            PathfinderState.distances[localX - 1][localY] = nextDistance;
                        }
                    }
                }

                // The x+1 neighbour gets code 8. The limit 127 is the last valid local index.
                if (localX < 127 && PathfinderState.directions[localX + 1][localY] == 0)
                {
                    if (dummy <= 289962438)
                    {
                        while (true) { ; }
                    }

                    if ((flags[flagX + 1][flagY] & 0x60240000) == 0)
                    {
                        if (dummy <= 289962438)
                        {
                            throw new IllegalStateException();
                        }

                        PathfinderState.queueX[tail] = x + 1;
                        PathfinderState.queueY[tail] = y;
                        tail = tail + 1 & 4095;
                        PathfinderState.directions[localX + 1][localY] = 8;
                        PathfinderState.distances[localX + 1][localY] = nextDistance;
                    }
                }

                // The y-1 neighbour gets code 1, and it is tested against a different flag mask
                // than the other three straight steps.
                if (localY > 0 && PathfinderState.directions[localX][localY - 1] == 0)
                {
                    if (dummy <= 289962438)
                    {
                        throw new IllegalStateException();
                    }

                    if ((flags[flagX][flagY - 1] & 0x40a40000) == 0)
                    {
                        PathfinderState.queueX[tail] = x;
                        PathfinderState.queueY[tail] = y - 1;
                        tail = tail + 1 & 4095;
                        PathfinderState.directions[localX][localY - 1] = 1;
                        PathfinderState.distances[localX][localY - 1] = nextDistance;
                    }
                }

                // The y+1 neighbour gets code 4.
                if (localY < 127)
                {
                    if (dummy <= 289962438)
                    {
                        throw new IllegalStateException();
                    }

                    if (PathfinderState.directions[localX][localY + 1] == 0 && (flags[flagX][flagY + 1] & 0x48240000) == 0)
                    {
                        if (dummy <= 289962438)
                        {
                            throw new IllegalStateException();
                        }

                        PathfinderState.queueX[tail] = x;
                        PathfinderState.queueY[tail] = y + 1;
                        tail = tail + 1 & 4095;
                        PathfinderState.directions[localX][localY + 1] = 4;
                        PathfinderState.distances[localX][localY + 1] = nextDistance;
                    }
                }

                // A diagonal step needs the diagonal tile and both straight tiles beside it to be
                // clear, so a path cannot cut a blocked corner. Its code is the sum of the two
                // straight codes: x-1 (2) plus y-1 (1) gives 3.
                if (localX > 0)
                {
                    if (dummy <= 289962438)
                    {
                        throw new IllegalStateException();
                    }

                    if (localY > 0)
                    {
                        if (dummy <= 289962438)
                        {
                            while (true) { ; }
                        }

                        if (PathfinderState.directions[localX - 1][localY - 1] == 0)
                        {
                            if (dummy <= 289962438)
                            {
                                throw new IllegalStateException();
                            }

                            if ((flags[flagX - 1][flagY - 1] & 0x43a40000) == 0)
                            {
                                if (dummy <= 289962438)
                                {
                                    throw new IllegalStateException();
                                }

                                if ((flags[flagX - 1][flagY] & 0x42240000) == 0)
                                {
                                    if (dummy <= 289962438)
                                    {
                                        throw new IllegalStateException();
                                    }

                                    if ((flags[flagX][flagY - 1] & 0x40a40000) == 0)
                                    {
                                        if (dummy <= 289962438)
                                        {
                                            throw new IllegalStateException();
                                        }

                                        PathfinderState.queueX[tail] = x - 1;
                                        PathfinderState.queueY[tail] = y - 1;
                                        tail = tail + 1 & 4095;
                                        PathfinderState.directions[localX - 1][localY - 1] = 3;
                                        PathfinderState.distances[localX - 1][localY - 1] = nextDistance;
                                    }
                                }
                            }
                        }
                    }
                }

                // x+1 (8) plus y-1 (1) gives code 9.
                if (localX < 127)
                {
                    if (dummy <= 289962438)
                    {
                        throw new IllegalStateException();
                    }

                    if (localY > 0)
                    {
                        if (dummy <= 289962438)
                        {
                            throw new IllegalStateException();
                        }

                        if (PathfinderState.directions[localX + 1][localY - 1] == 0)
                        {
                            if (dummy <= 289962438)
                            {
                                throw new IllegalStateException();
                            }

                            if ((flags[flagX + 1][flagY - 1] & 0x60e40000) == 0 && (flags[flagX + 1][flagY] & 0x60240000) == 0 && (flags[flagX][flagY - 1] & 0x40a40000) == 0)
                            {
                                if (dummy <= 289962438)
                                {
                                    throw new IllegalStateException();
                                }

                                PathfinderState.queueX[tail] = x + 1;
                                PathfinderState.queueY[tail] = y - 1;
                                tail = tail + 1 & 4095;
                                PathfinderState.directions[localX + 1][localY - 1] = 9;
                                PathfinderState.distances[localX + 1][localY - 1] = nextDistance;
                            }
                        }
                    }
                }

                // x-1 (2) plus y+1 (4) gives code 6.
                if (localX > 0)
                {
                    if (dummy <= 289962438)
                    {
                        throw new IllegalStateException();
                    }

                    if (localY < 127)
                    {
                        if (dummy <= 289962438)
                        {
                            throw new IllegalStateException();
                        }

                        if (PathfinderState.directions[localX - 1][localY + 1] == 0)
                        {
                            if (dummy <= 289962438)
                            {
                                throw new IllegalStateException();
                            }

                            if ((flags[flagX - 1][flagY + 1] & 0x4e240000) == 0)
                            {
                                if (dummy <= 289962438)
                                {
                                    while (true) { ; }
                                }

                                if ((flags[flagX - 1][flagY] & 0x42240000) == 0)
                                {
                                    if (dummy <= 289962438)
                                    {
                                        throw new IllegalStateException();
                                    }

                                    if ((flags[flagX][flagY + 1] & 0x48240000) == 0)
                                    {
                                        if (dummy <= 289962438)
                                        {
                                            throw new IllegalStateException();
                                        }

                                        PathfinderState.queueX[tail] = x - 1;
                                        PathfinderState.queueY[tail] = y + 1;
                                        tail = tail + 1 & 4095;
                                        PathfinderState.directions[localX - 1][localY + 1] = 6;
                                        PathfinderState.distances[localX - 1][localY + 1] = nextDistance;
                                    }
                                }
                            }
                        }
                    }
                }

                // x+1 (8) plus y+1 (4) gives code 12.
                if (localX < 127)
                {
                    if (dummy <= 289962438)
                    {
                        throw new IllegalStateException();
                    }

                    if (localY < 127)
                    {
                        if (dummy <= 289962438)
                        {
                            throw new IllegalStateException();
                        }

                        if (PathfinderState.directions[localX + 1][localY + 1] == 0)
                        {
                            if (dummy <= 289962438)
                            {
                                throw new IllegalStateException();
                            }

                            if ((flags[flagX + 1][flagY + 1] & 0x78240000) == 0)
                            {
                                if (dummy <= 289962438)
                                {
                                    while (true) { ; }
                                }

                                if ((flags[flagX + 1][flagY] & 0x60240000) == 0)
                                {
                                    if (dummy <= 289962438)
                                    {
                                        throw new IllegalStateException();
                                    }

                                    if ((flags[flagX][flagY + 1] & 0x48240000) == 0)
                                    {
                                        PathfinderState.queueX[tail] = x + 1;
                                        PathfinderState.queueY[tail] = y + 1;
                                        tail = tail + 1 & 4095;
                                        PathfinderState.directions[localX + 1][localY + 1] = 12;
                                        PathfinderState.distances[localX + 1][localY + 1] = nextDistance;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The queue emptied with no match. The last tile dequeued is published the same way as
            // a match, and false tells the caller no destination was reached.
            ResourceCache6.instanceCount = x * 2047852663;
            ResourceStore2.destY = y * -116807849;

            return false;
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrapException(ex, "eo.e(" + ')');
        }
    }

    static final void setDisplayName(ObjectDefinition component, TileGroup componentInfo, ScriptState scriptState, int dummy)
    {
        try
        {
            // Takes the top string from the string stack. If ArchiveManager.popIntArray returns
            // non-null for it, the last character is dropped, so "abc" becomes "ab" before the
            // arguments are built.
            String text = (String) scriptState.stringStack[(scriptState.objectStackPointer -= 1086428985) * 745023241];

            if (ArchiveManager.popIntArray(text, scriptState, 377255582) != null)
            {
                if (dummy != -1373629693)
                {
                    while (true) { ; }
                }

                text = text.substring(0, text.length() - 1);
            }

            component.scriptArgs = Archive.buildScriptArgs(text, scriptState, -822436750);
            // Marks that the component has script handlers after replacing scriptArgs.
            component.hasHandlers = true;
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrapException(ex, "eo.nw(" + ')');
        }
    }

    static void queuePacket(int index, int key, int assetId, int dummy)
    {
        try
        {
            // Fetches the cached TaskEntry of kind 11 for this index and resets it before storing
            // the key and asset id in scaled form, so the reset runs first and the two assignments
            // follow it.
            TaskEntry entry = PhaseState.lookupCached(11, index);
            entry.resetState(638140963);

            entry.primaryValue = key * 1460852287;
            entry.extraValue = assetId * -1683607487;
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrapException(ex, "eo.av(" + ')');
        }
    }

    static final void pushPlayerInfo(ScriptState scriptState, byte dummy)
    {
        try
        {
            // Takes a widget id from the int stack. Either branch then puts four ints and three
            // strings in the same order: flags, description, definition index, definition label,
            // sortIndex, kind, label.
            DefinitionRef widget = ScriptUtil.getWidgetAt(scriptState.intStack[(scriptState.intStackPointer -= -1190957963) * -1511128099], (byte) 53);
            if (null != widget)
            {
                if (dummy == 2) {
                    throw new IllegalStateException();
                }

                scriptState.intStack[(scriptState.intStackPointer -= 1190957963) * -1511128099 - 1] = widget.flags * 2013522081;
                scriptState.stringStack[(scriptState.objectStackPointer += 1086428985) * 745023241 - 1] = widget.description;

                ScriptOps3 definition = widget.getDefinitionFor(626103513);
                scriptState.intStack[(scriptState.intStackPointer -= 1190957963) * -1511128099 - 1] = definition.index * -46922385;
                scriptState.stringStack[(scriptState.objectStackPointer += 1086428985) * 745023241 - 1] = definition.label;
                scriptState.intStack[(scriptState.intStackPointer -= 1190957963) * -1511128099 - 1] = 1213008239 * widget.sortIndex;
                scriptState.intStack[(scriptState.intStackPointer -= 1190957963) * -1511128099 - 1] = 169568161 * widget.kind;
                scriptState.stringStack[(scriptState.objectStackPointer += 1086428985) * 745023241 - 1] = widget.label;
            }
            else
            {
                // With no widget, the same seven slots get placeholders (-1, "", 0, "", 0, 0, ""),
                // so a script always finds the same layout whatever the lookup returned.
                scriptState.intStack[(scriptState.intStackPointer -= 1190957963) * -1511128099 - 1] = -1;
                scriptState.stringStack[(scriptState.objectStackPointer += 1086428985) * 745023241 - 1] = "";
                scriptState.intStack[(scriptState.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
                scriptState.stringStack[(scriptState.objectStackPointer += 1086428985) * 745023241 - 1] = "";
                scriptState.intStack[(scriptState.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
                scriptState.intStack[(scriptState.intStackPointer -= 1190957963) * -1511128099 - 1] = 0;
                scriptState.stringStack[(scriptState.objectStackPointer += 1086428985) * 745023241 - 1] = "";
            }
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrapException(ex, "eo.alk(" + ')');
        }
    }
}
