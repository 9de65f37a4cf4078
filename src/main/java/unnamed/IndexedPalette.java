/*
 * State handle backed by two parallel int tables taken from a ConfigEntry: keys serve as the
 * primary table and values as the secondary. Lookups by index return the primary entry if it is
 * not -1. Otherwise they return the secondary entry with bit 16 set, or -1 when both entries are
 * -1. The fixed-selector methods take their index from the TextureBinding resolver instead, and
 * every bind method accepts any index.
 */
package unnamed;

public final class IndexedPalette extends StateHandle {

    TextureBinding resolver;
    int[] primaryTable = null;
    int[] secondaryTable = null;

    @Override
    public boolean bindUniform(int index) {
        return true;
    }

    @Override
    public boolean bindSampler(int index) {
        return true;
    }

    final int primaryIndexA() {
        // The resolver supplies the index, so it must lie inside primaryTable or this throws
        // ArrayIndexOutOfBoundsException.
        int index = this.resolver.getSelectedIndex((byte) 86);
        return this.primaryTable[index];
    }

    final int secondaryIndexA() {
        // Same rule for secondaryTable; each selector method differs only in the byte passed to
        // the resolver.
        int index = this.resolver.getSelectedIndex((byte) 15);
        return this.secondaryTable[index];
    }

    @Override
    public final int getLocation(int index) {
        // Both tables are read before the check, so index must be valid in both even when the
        // primary value is returned.
        int primary = this.primaryTable[index];
        int secondary = this.secondaryTable[index];
        if (primary != -1) {
            return primary;
        } else {
            // Example: primary -1 and secondary 5 give 65536 | 5 = 65541. A caller can tell which
            // table a value came from only while primary values keep bit 16 clear.
            return secondary != -1 ? 65536 | secondary : -1;
        }
    }

    final int secondaryIndexB() {
        int index = this.resolver.getSelectedIndex((byte) 21);
        return this.secondaryTable[index];
    }

    @Override
    public boolean bindMatrix(int index) {
        return true;
    }

    @Override
    public boolean bindVector(int index) {
        return true;
    }

    final int secondaryIndexC() {
        int index = this.resolver.getSelectedIndex((byte) 60);
        return this.secondaryTable[index];
    }

    final int primaryIndexB() {
        int index = this.resolver.getSelectedIndex((byte) 109);
        return this.primaryTable[index];
    }

    final int primaryIndexC() {
        int index = this.resolver.getSelectedIndex((byte)71);
        return this.primaryTable[index];
    }

    final int primaryIndexD() {
        int index = this.resolver.getSelectedIndex((byte)47);
        return this.primaryTable[index];
    }

    IndexedPalette(TextureBinding resolver, ConfigEntry entry) {
        super(entry);
        this.resolver = resolver;
        // The entry's arrays are shared rather than copied, so later changes to their contents
        // show up in these lookups.
        this.primaryTable = entry.keys;
        this.secondaryTable = entry.values;
    }

    @Override
    public boolean bindColor(int index) {
        return true;
    }

    final int secondaryIndexD() {
        int index = this.resolver.getSelectedIndex((byte)5);
        return this.secondaryTable[index];
    }

    final int secondaryIndexE() {
        int index = this.resolver.getSelectedIndex((byte)80);
        return this.secondaryTable[index];
    }

    @Override
    public final int getLocationIndex(int index) {
        // Same lookup rule and bounds requirement as getLocation.
        int primary = this.primaryTable[index];
        int secondary = this.secondaryTable[index];
        if (primary != -1) {
            return primary;
        } else {
            return secondary != -1 ? 65536 | secondary : -1;
        }
    }

    @Override
    public final int getLocationCount(int index) {
        int primary = this.primaryTable[index];
        int secondary = this.secondaryTable[index];
        if (primary != -1) {
            return primary;
        } else {
            return secondary != -1 ? 65536 | secondary : -1;
        }
    }
}
