package unnamed;

/**
 * One named shader parameter of a Widget (a uniform of a GL program, or a palette row of the
 * table-driven renderer), built by the widget's createFrame from a ConfigEntry and kept in its
 * ResourceTables under the entry's nameKey. The bind checks tell whether the program or palette
 * entry at an index has the parameter; the lookups give its location there.
 */
public abstract class StateHandle extends SoundEnvelope {

    final ConfigEntry entry;

    StateHandle(ConfigEntry entry) {
        // The reference is kept, so getName returns whatever nameKey the entry holds.
        this.entry = entry;
    }

    /**
     * The parameter's name, as declared in the program.
     */
    public String getName(int guard) {
        return this.entry.nameKey;
    }

    /**
     * Each check answers for the program or palette entry at that index.
     */
    public abstract boolean bindUniform(int index);

    public abstract boolean bindSampler(int index);

    public abstract boolean bindMatrix(int index);

    public abstract boolean bindVector(int index);

    public abstract boolean bindColor(int index);

    public abstract int getLocation(int index);

    public abstract int getLocationIndex(int index);

    public abstract int getLocationCount(int index);
}
