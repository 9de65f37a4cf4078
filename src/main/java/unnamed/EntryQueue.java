/*
 * Keeps a LinkedList of CollisionCheck entries ordered by their scene's decoded priority, highest
 * first, and admits an entry only if its scene has at least one enabled LineHitbox slot.
 * insertSorted, insertChecked, enqueueSorted and addSorted share the same steps. They drop an
 * entry whose scene has no enabled slot, then set its queue to this list. In unique mode they
 * remove and recycle older entries of the same scene, then insert the new entry by priority.
 * removeAllEntries, drainEntries and flushEntries each empty the list and pass every removed entry
 * to CollisionCheck.recycle. Static script handlers that act on components looked up by id are
 * also kept here.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class EntryQueue {

    /**
     * Removing through the iterator keeps the traversal valid. Each entry leaves the list before
     * it is recycled, so the list never holds a recycled entry.
     */
    public void removeAllEntries(byte guard) {
        try {
            Iterator it = this.entries.iterator();

            while (it.hasNext()) {
                CollisionCheck entry = (CollisionCheck) it.next();
                it.remove();
                CollisionCheck.recycle(entry);
            }

        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nn.h(" + ')');
        }
    }

    /**
     * The entry is only accepted if its scene has an enabled slot; a rejected entry keeps its old
     * queue field and is not recycled here.
     */
    void insertSorted(CollisionCheck entry) {
        Scene scene = entry.scene;
        boolean noneActive = true;
        LineHitbox[] elements = entry.scene.slots;

        // An empty slots array leaves noneActive true, so the entry is not queued.
        for (int index = 0; index < elements.length; ++index) {
            LineHitbox element = elements[index];
            if (element.enabled) {
                noneActive = false;
                break;
            }
        }

        if (!noneActive) {
            entry.queue = this;
            // In unique mode, scenes are matched by reference, so at most one entry per scene
            // object remains after the insert.
            if (this.unique) {
                Iterator it = this.entries.iterator();

                while (it.hasNext()) {
                    CollisionCheck other = (CollisionCheck) it.next();
                    if (other.scene == scene) {
                        it.remove();
                        CollisionCheck.recycle(other);
                    }
                }
            }

            ListIterator listIt = this.entries.listIterator();

            // The new entry goes before the first entry whose decoded priority is less than or
            // equal to its own, so among equal priorities the newest comes first. For example,
            // with priorities 9, 5, 5, 2 a new 5 lands at index 1, giving 9, 5(new), 5, 5, 2.
            while (listIt.hasNext()) {
                CollisionCheck other = (CollisionCheck) listIt.next();
                if (scene.priority * -606541187 >= other.scene.priority * -606541187) {
                    // previous() steps back over the element just returned, so add() places the
                    // new entry in front of it.
                    listIt.previous();
                    listIt.add(entry);
                    return;
                }
            }

            // Reached when the list is empty or every queued entry has a higher priority, so the
            // entry goes at the end.
            this.entries.add(entry);
        }
    }

    /**
     * Raw List created as a LinkedList in the constructor; every element is cast to CollisionCheck
     * when read.
     */
    public List entries;


    /**
     * When true, inserting an entry first removes and recycles queued entries that share its
     * scene.
     */
    boolean unique;

    int revision;

    /**
     * Same admission, de-duplication and priority placement as insertSorted, with any
     * RuntimeException wrapped and rethrown.
     */
    void insertChecked(CollisionCheck entry, int guard) {
        try {
            Scene scene = entry.scene;
            boolean noneActive = true;
            LineHitbox[] elements = entry.scene.slots;

            int index;
            for (index = 0; index < elements.length; ++index) {
                LineHitbox element = elements[index];
                if (guard <= -100413571) {
                    while (true) {}
                }

                if (element.enabled) {
                    if (guard <= -100413571) {
                        throw new IllegalStateException();
                    }

                    noneActive = false;
                    break;
                }
            }

            if (!noneActive) {
                entry.queue = this;
                if (this.unique) {
                    if (guard <= -100413571) {
                        while (true) {}
                    }

                    Iterator it = this.entries.iterator();

                    while (it.hasNext()) {
                        if (guard <= -100413571) {
                            return;
                        }

                        CollisionCheck other = (CollisionCheck) it.next();
                        if (other.scene == scene) {
                            if (guard <= -100413571) {
                                throw new IllegalStateException();
                            }

                            it.remove();
                            CollisionCheck.recycle(other);
                        }
                    }
                }

                ListIterator listIt = this.entries.listIterator();

                while (listIt.hasNext()) {
                    if (guard <= -100413571) {
                        while (true) {}
                    }

                    CollisionCheck other = (CollisionCheck) listIt.next();
                    if (scene.priority * -606541187 >= other.scene.priority * -606541187) {
                        if (guard <= -100413571) {
                            return;
                        }

                        listIt.previous();
                        listIt.add(entry);
                        return;
                    }
                }

                this.entries.add(entry);
            } else if (guard <= -100413571) {
                throw new IllegalStateException();
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nn.e(" + ')');
        }
    }

    /**
     * Empties the list in the same way as removeAllEntries, without the exception wrapping.
     */
    public void drainEntries() {
        Iterator it = this.entries.iterator();

        while (it.hasNext()) {
            CollisionCheck entry = (CollisionCheck) it.next();
            it.remove();
            CollisionCheck.recycle(entry);
        }

    }

    public void flushEntries() {
        Iterator it = this.entries.iterator();

        while (it.hasNext()) {
            CollisionCheck entry = (CollisionCheck) it.next();
            it.remove();
            CollisionCheck.recycle(entry);
        }

    }

    /**
     * Same steps as insertSorted: drop entries with no enabled slot, apply unique de-duplication,
     * then insert by descending priority.
     */
    void enqueueSorted(CollisionCheck entry) {
        Scene scene = entry.scene;
        boolean noneActive = true;
        LineHitbox[] elements = entry.scene.slots;

        for (int index = 0; index < elements.length; ++index) {
            LineHitbox element = elements[index];
            if (element.enabled) {
                noneActive = false;
                break;
            }
        }

        if (!noneActive) {
            entry.queue = this;
            if (this.unique) {
                Iterator it = this.entries.iterator();

                while (it.hasNext()) {
                    CollisionCheck other = (CollisionCheck) it.next();
                    if (other.scene == scene) {
                        it.remove();
                        CollisionCheck.recycle(other);
                    }
                }
            }

            ListIterator listIt = this.entries.listIterator();

            while (listIt.hasNext()) {
                CollisionCheck other = (CollisionCheck) listIt.next();
                if (scene.priority * -606541187 >= other.scene.priority * -606541187) {
                    listIt.previous();
                    listIt.add(entry);
                    return;
                }
            }

            this.entries.add(entry);
        }
    }

    /**
     * unique is first reset to false and then overwritten, so its final value is always the
     * argument.
     */
    EntryQueue(boolean unique) {
        try {
            this.entries = new LinkedList();
            this.unique = false;
            this.revision = 0;
            this.ownerId = 0;
            this.unique = unique;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nn.<init>(" + ')');
        }
    }

    /**
     * Same steps as insertSorted; a rejected entry is neither queued nor recycled.
     */
    void addSorted(CollisionCheck entry) {
        Scene scene = entry.scene;
        boolean noneActive = true;
        LineHitbox[] elements = entry.scene.slots;

        for (int index = 0; index < elements.length; ++index) {
            LineHitbox element = elements[index];
            if (element.enabled) {
                noneActive = false;
                break;
            }
        }

        if (!noneActive) {
            entry.queue = this;
            if (this.unique) {
                Iterator it = this.entries.iterator();

                while (it.hasNext()) {
                    CollisionCheck other = (CollisionCheck) it.next();
                    if (other.scene == scene) {
                        it.remove();
                        CollisionCheck.recycle(other);
                    }
                }
            }

            ListIterator listIt = this.entries.listIterator();

            while (listIt.hasNext()) {
                CollisionCheck other = (CollisionCheck) listIt.next();
                if (scene.priority * -606541187 >= other.scene.priority * -606541187) {
                    listIt.previous();
                    listIt.add(entry);
                    return;
                }
            }

            this.entries.add(entry);
        }
    }

    static final void applyComponentOp(ScriptState activtoken, int guard) {
        try {
            // The high 16 bits of the component id select the group in Tables2.scriptTable.
            int componentId = activtoken.intStack[(activtoken.intStackPointer -= -1190957963) * -1511128099];
            // The component definition and its group's scriptTable entry are both passed with the
            // script state, so setWidgetPosition can read further operands from the stacks.
            GraphicsResource.setWidgetPosition(Codec.getDefinition(componentId, -1431770386), Tables2.scriptTable[componentId >> 16], activtoken, (byte) 0);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nn.gc(" + ')');
        }
    }

    /**
     * Checks min before max, so if min is greater than max, values below min return min and all
     * others return max. For example, clamp(15, 0, 10) gives 10, and clamp(-3, 0, 10) gives 0.
     */
    static final int clamp(int value, int min, int max, int guard) {
        try {
            int result;
            if (value < min) {
                if (guard >= -188488768) {
                    throw new IllegalStateException();
                }
                result = min;
            } else if (value > max) {
                if (guard >= -188488768) {
                    throw new IllegalStateException();
                }
                result = max;
            } else {
                result = value;
            }
            return result;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nn.o(" + ')');
        }
    }

    /**
     * Returns the current range's text only while the playback position lies within [start, end],
     * both ends inclusive. It returns null when there is no request for the id, no current range,
     * or the position is outside the range. For example, a range from 2.0 to 4.5 gives text at 4.5
     * and null at 4.6.
     */
    public static String currentLabel(int id, int guard) {
        try {
            MediaRequest task = (MediaRequest) ResourceLoader.requests.get(id);
            if (task != null) {
                if (guard == 1029793233) {
                    while (true) {}
                }
                KateSubtitleDecoder range = task.source.getCurrentRange(375097187);
                if (null != range) {
                    if (guard == 1029793233) {
                        throw new IllegalStateException();
                    }
                    double position = task.source.getPosition(618697332);
                    if (range.getStart(-1352133011) <= position && range.getEnd(-1286031142) >= position) {
                        return range.getText(-422728437);
                    }
                }
            }

            return null;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nn.v(" + ')');
        }
    }

    static final void applyComponentEvent(ScriptState activtoken, short guard) {
        try {
            int componentId = activtoken.intStack[(activtoken.intStackPointer -= -1190957963) * -1511128099];
            // Uses the same id split as applyComponentOp: the full id selects the definition, and
            // the high 16 bits select its group.
            DateFormatter.setStringFieldEb(Codec.getDefinition(componentId, -1806142776), Tables2.scriptTable[componentId >> 16], activtoken, 1208731891);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "nn.oy(" + ')');
        }
    }

    int ownerId;

}
