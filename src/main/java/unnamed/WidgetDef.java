/*
 * An immutable layout definition holding a name, a parent TimeScale, a SpanMode and ten integers,
 * each stored multiplied by a fixed constant. Its CodecSource methods answer Codec.OVERLAY for
 * every lookup. Static helpers alongside it act on shared client state. One dispatches a cached
 * PhaseState, one resolves a widget operand from a ScriptState's int stack, and one refreshes a
 * SceneLocation's animation fields from the scene object on its tile. Failures in these methods
 * are rethrown wrapped by ExceptionWrapper.
 */
package unnamed;

public class WidgetDef implements CodecSource {

    public final TimeScale parent;

    public final String name;

    public static void queueAction(int id, int guard) {
        try {
            // The lookup uses key 17 with the given id, and guard is not read.
            PhaseState.lookupCached(17, id).dispatchSelf(1827632627);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "hc.ap(" + ')');
        }
    }

    public final SpanMode mode;

    public final int width;

    public final int layer;

    public final int column;

    public final int height;

    public final int row;

    public final int offsetX;

    public final int offsetY;

    public final int depth;

    public final int group;

    public final int flags;

    @Override
    public Codec getDefaultOp() {
        return Codec.OVERLAY;
    }

    @Override
    public Codec getOpFor(int index) {
        // Every index maps to Codec.OVERLAY, as do the default and fallback lookups.
        try {
            return Codec.OVERLAY;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "hc.e(" + ')');
        }
    }

    @Override
    public Codec getFallbackOp() {
        return Codec.OVERLAY;
    }

    /**
     * Each int argument is multiplied by its own constant before it is stored, so the fields hold
     * those products rather than the raw arguments; widthScaling is stored in layer, colScaling in
     * height and col in column.
     */
    WidgetDef(String name, TimeScale parent, SpanMode xModifier, int width, int widthScaling, int col, int colScaling, int row, int offsetX, int offsetY, int depth, int group, int flags) {
        try {
            this.name = name;
            this.parent = parent;
            mode = xModifier;
            this.width = width * 174298415;
            this.layer = widthScaling * -1463269885;
            this.column = -717219925 * col;
            this.height = colScaling * -129887005;
            this.row = row * 36548413;
            this.offsetX = offsetX * -236954197;
            this.offsetY = offsetY * -615441089;
            this.depth = depth * 541816909;
            this.group = group * 590955937;
            this.flags = flags * -2147106709;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "hc.<init>(" + ')');
        }
    }

    static final void dispatchOp(ScriptState state, int guard) {
        try {
            // The upper 16 bits of widgetId pick the scriptTable entry, so 0x00050003 reads
            // scriptTable[5]; a negative id gives a negative index, and the array access throws.
            int index = (state.intStackPointer -= -1190957963) * -1511128099;
            int widgetId = state.intStack[index];
            ObjectDefinition codec = Codec.lookup(widgetId, -1375834368);
            Position.loadStringOperand(codec, Tables2.scriptTable[widgetId >> 16], state, -1256698310);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "hc.nb(" + ')');
        }
    }

    static final void updateSlot(SceneLocation entry, int guard) {
        try {
            // With no current actor, the entry is left unchanged.
            Actor2 actor = client.world.current(-265099007);
            if (null == actor) {
                return;
            }

            ChannelBuffer target = null;
            // The decoded kind picks the lookup: 0 for wall, 1 for wall decoration, 2 for object
            // filtered by client.sceneFilter, 3 for ground object; any other kind leaves target
            // null.
            if (entry.kind * 584649781 == 0) {
                if(guard <= -2091183199) {
                    while (true) {}
                }

                target = (ChannelBuffer) actor.getWall(entry.plane * 311137909, -2114698391 * entry.tileX, -1950717169 * entry.tileY, 1521430432);
            }

            if (entry.kind * 584649781 == 1) {
                target = (ChannelBuffer) actor.getWallDecor(entry.plane * 311137909, -2114698391 * entry.tileX, -1950717169 * entry.tileY, (byte) -47);
            }

            if (2 == entry.kind * 584649781) {
                if(guard <= -2091183199) {
                    return;
                }

                target = (ChannelBuffer) actor.getObject(entry.plane * 311137909, -2114698391 * entry.tileX, entry.tileY * -1950717169, client.sceneFilter, 104946731);
            }

            if (3 == entry.kind * 584649781) {
                if(guard <= -2091183199) {
                    return;
                }

                target = (ChannelBuffer) actor.findGroundObject(entry.plane * 311137909, entry.tileX * -2114698391, entry.tileY * -1950717169, 1907598660);
            }

            // A found object's value, byte and slot are copied into the entry's three animation
            // fields; otherwise the fields are reset, animSeq to a fixed constant and the other
            // two to 0.
            if (target != null) {
                entry.animSeq = -699636679 * target.getValue(-1897928850);
                entry.animCount = -484392093 * target.findByte((byte) -1);
                entry.animFrame = 1942754087 * target.getSlot(1472628714);
            } else {
                entry.animSeq = 699636679;
                entry.animCount = 0;
                entry.animFrame = 0;
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "hc.o(" + ')');
        }
    }
}
