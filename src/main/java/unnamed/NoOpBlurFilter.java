/*
 * Returns Geometry.ratiosX for every single-channel row request, whatever the value of y, with no
 * cache lookup and no computation. Beside it sit two static helpers: one adds up item weights from
 * an inventory container, and the other forwards a script frame's entry and store to
 * ScriptOps2.loadStringOption.
 */
package unnamed;

public class NoOpBlurFilter extends BaseLayer {

    public NoOpBlurFilter() {
        super(0, true);
    }

    /**
     * Every y receives the same array instance, so writing into the result changes it for all rows
     * and for all three getters.
     */
    @Override
    int[] getAltRow(int y) {
        return Geometry.ratiosX;
    }

    @Override
    int[] getColumnData(int y) {
        return Geometry.ratiosX;
    }

    @Override
    int[] getPixelRow(int y, byte pass) {
        try {
            return Geometry.ratiosX;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aiu.v(").append(')').toString());
        }
    }

    /**
     * Looks up a container by x and dualMode and returns 0 if there is none. Each item id in range
     * adds its weight for option y, multiplied by counts[i] when weighted is set. For example,
     * weights 5 and 3 with counts 2 and 4 give 22 when weighted and 8 when not.
     */
    public static int computeWeightedSum(int x, int y, boolean weighted, boolean dualMode, byte pass) {
        try {
            InventoryContainer items = InventoryContainer.find(x, dualMode, (byte) -6);
            if (null == items) {
                if (pass <= 2) {
                    while (true) {}
                }
                return 0;
            }
            int total = 0;
            for (int i = 0; i < items.itemIds.length; i++) {
                if (pass <= 2) {
                    throw new IllegalStateException();
                }
                // Negative ids are skipped, and so are ids at or above the item count (806903577 *
                // ClientUtil.renderer.hash). Both checks run before loadDefinition is called.
                if (items.itemIds[i] >= 0) {
                    if (pass <= 2) {
                        throw new IllegalStateException();
                    }
                    if (items.itemIds[i] < 806903577 * ClientUtil.renderer.hash) {
                        if (pass <= 2) {
                            throw new IllegalStateException();
                        }
                        // counts is indexed in step with itemIds, so in weighted mode it must be
                        // at least as long; the surface entry for y supplies the scale term.
                        int weight = ClientUtil.renderer.loadDefinition(items.itemIds[i], (short) 255).getOptionValue(y, ArchiveManager.surface.getEntry(y, (byte) -57).scale * 1955385359, -51417725);
                        if (weighted) {
                            if (pass <= 2) {
                                throw new IllegalStateException();
                            }
                            total += weight * items.counts[i];
                        } else {
                            total += weight;
                        }
                    }
                }
            }
            return total;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aiu.o(").append(')').toString());
        }
    }

    /**
     * Uses the secondary frame when useSecondaryLayer is set and the primary frame otherwise, then
     * passes that frame's entry and store to ScriptOps2.loadStringOption.
     */
    static final void flushPending(ScriptState state, int pass) {
        try {
            ScriptFrame frame;
            if (state.useSecondaryLayer) {
                if (pass <= -202071359) {
                    return;
                }
                frame = state.secondaryLayer;
            } else {
                frame = state.primaryLayer;
            }
            ScriptOps2.loadStringOption(frame.entry, frame.store, state, -776047535);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aiu.oa(").append(')').toString());
        }
    }

}
