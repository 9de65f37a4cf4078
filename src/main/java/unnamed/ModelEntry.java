/*
 * A doubly linked node keyed by key2, with its links in next2 and previous, plus two static
 * helpers. unlink and unlinkSelf splice the node out of its list. executeOp takes an id from a
 * ScriptState and applies an item state for it, and dispatchEvent forwards a scene root to
 * Base64Table.handleEvent.
 */
package unnamed;

public class ModelEntry extends AudioSource {

    public long key2;

    public ModelEntry next2;

    public ModelEntry previous;

    public void unlink(int dummy) {
        try {
            // A null next2 marks a node that is not linked, so nothing changes. A linked node must
            // also have a non-null previous, or the splice fails.
            if (null == this.next2) {
                if (dummy <= 246149384) {
                    throw new IllegalStateException();
                }
            } else {
                this.next2.previous = this.previous;
                this.previous.next2 = this.next2;
                // Clearing both links makes a repeated call take the not-linked branch.
                this.previous = null;
                this.next2 = null;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aca.l(").append(')').toString());
        }
    }

    public void unlinkSelf() {
        if (null == this.next2) {
        } else {
            this.next2.previous = this.previous;
            this.previous.next2 = this.next2;
            this.previous = null;
            this.next2 = null;
        }
    }

    static final void executeOp(ScriptState script, byte dummy) {
        try {
            int id = script.intStack[(script.intStackPointer -= -1190957963) * -1511128099];
            // The full id goes to Codec.getEntry, while its high 16 bits pick the scriptTable
            // slot, e.g. id 0x00030005 uses slot 3.
            ItemCount.applyItemState(Codec.getEntry(id, -1782104467), Tables2.scriptTable[id >> 16], true, 0, script, (byte)-22);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aca.hh(").append(')').toString());
        }
    }

    public static final void dispatchEvent(SceneBase root, int deltaX, int deltaY) {
        try {
            Base64Table.handleEvent(root, deltaX, true, -619213862);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aca.jn(").append(')').toString());
        }
    }
}
