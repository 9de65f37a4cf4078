/*
 * Static script operations that read ids from a ScriptState's int stack and write results back to
 * its int or string stack, plus a per-tick mouse pass over the root interface. The abstract class
 * itself has only an empty constructor.
 */
package unnamed;

public abstract class GlyphStyle {
    static int counter;

    GlyphStyle() {
        try {
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ta.<init>(" + ')');
        }
    }

    /**
     * Takes one id from the int stack and passes three things to setStringFieldFw: its Codec
     * entry, the table chosen by the id's high 16 bits, and the state.
     */
    static final void dispatchOpcode(ScriptState state, int guard) {
        try {
            int id = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
            DateFormatter.setStringFieldFw(Codec.getEntry(id, -1654455373), Tables2.scriptTable[id >> 16], state, -2144746850);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ta.on(" + ')');
        }
    }

    /**
     * Reads a source id and an item id from two adjacent int-stack slots, then looks the item up.
     * Items that pass isSpecialStrict get a string read from the source's buffer with item.label
     * passed in; other items get an int read with item.scale passed in.
     */
    static final void executeBranch(ScriptState state, int guard) {
        try {
            state.intStackPointer -= 1913051370;
            int sourceId = state.intStack[-1511128099 * state.intStackPointer];
            int itemId = state.intStack[1 + state.intStackPointer * -1511128099];
            ItemDefinition item = ArchiveManager.surface.getEntry(itemId, (byte)-70);
            if (item.isSpecialStrict(-264318954)) {
                if (guard != -539891212) {
                    return;
                }

                // String results go on the string stack; the int result below goes on the int
                // stack.
                state.stringStack[(state.objectStackPointer += 1086428985) * 745023241 - 1] = ScriptOps11.sharedBuffer.getBuffer(sourceId, (byte) -74).readString(itemId, item.label, -1674600017);
            } else {
                state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ScriptOps11.sharedBuffer.getBuffer(sourceId, (byte) -103).readValue(itemId, item.scale * 1955385359, 1656581957);
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ta.acl(" + ')');
        }
    }

    /**
     * Runs the mouse and key pass for the root interface when one is set; -1 means none. width and
     * height hold the pointer position: the mouse's, or that of a queued cursor hit, which also
     * marks a press. When an entity is selected and dropTarget is KeyedNode.playerStore, a drag
     * starts with bounds at 0,0. A non-null MenuState then gets updateGame with the same position.
     */
    static final void refreshLoadRegion(int guard) {
        try {
            if (776314595 * client.rootInterface == -1) {
                if (guard >= -16758366) {
                    throw new IllegalStateException();
                }

            } else {
                int width = Input.mouse.getX(565154993);
                int height = Input.mouse.getY(-372598212);
                // The first queued cursor hit is read and left queued (in the game the menu pass
                // and EntryTable read it after this; the tick then drops it); its position
                // replaces the current mouse position.
                CursorHit cursor = (CursorHit)client.messageQueue.peekFirst((byte) 1);
                if (cursor != null) {
                    if (guard >= -16758366) {
                        throw new IllegalStateException();
                    }

                    width = cursor.getWidth(-76739345);
                    height = cursor.getHeight(1148925631);
                    InterfaceMouse.pressed = true;
                }
                if (client.selectedEntity != null && KeyedNode.playerStore == client.dropTarget) {
                    if (guard >= -16758366) {
                        while(true) {
                        }
                    }

                    client.dragStarted = true;
                    client.dragBoundsX = 0;
                    client.dragBoundsY = 0;
                    client.clipWidth = -1755289745 * SceneModelDrawer.instanceCount;
                    client.clipHeight = -1392468823 * ArchiveManager.revision;
                }

                InterfaceMouse.processMouse(null, 776314595 * client.rootInterface, 0, 0, 1704400057 * SceneModelDrawer.instanceCount, 2065292161 * ArchiveManager.revision, 0, 0, width, height, (byte)14);
                InterfaceMouse.processKeys();
                if (MenuState.currentState != null) {
                    if (guard >= -16758366) {
                        while(true) {
                        }
                    }

                    OggPacketWriter.updateGame(width, height, -1434628930);
                }

            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "ta.kl(" + ')');
        }
    }
}
