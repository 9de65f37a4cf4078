/*
 * Caches OpenGL uniform locations for one uniform name across the programs that lookup lists, one
 * slot per program index. Each bind call for an index queries glGetUniformLocation with that
 * program's handle and this handle's getName result. It stores the answer and reports whether the
 * uniform exists there. The getters only read slots, so an index must be bound before it is read.
 */
package unnamed;

import jaggl.OpenGL;

public class UniformLocationCache extends StateHandle {

    /**
     * Allocated on the first bind call and sized by lookup's child count, so every getter throws
     * NullPointerException until then. Unbound slots read 0, which is a valid GL location, not the
     * -1 that marks a missing uniform.
     */
    int[] uniformLocations = null;
    ProgramBinding lookup;

    /**
     * Reads the slot of the program lookup currently selects. The three ByBase, ByMode and ByKind
     * getters differ only in the byte passed to getSelectedIndex.
     */
    final int getLocationByBase() {
        return uniformLocations[lookup.getSelectedIndex((byte) 38)];
    }

    final int getLocationByMode() {
        return uniformLocations[lookup.getSelectedIndex((byte) 116)];
    }

    /**
     * Needs a current GL context. A result of -1 means the name is not an active uniform in that
     * program; it is still stored, and false is returned. An index at or past the array length
     * throws.
     */
    @Override // From StateHandle
    public boolean bindUniform(final int index) {
        if (uniformLocations == null) {
            uniformLocations = new int[lookup.getChildLength(1142626356)];
        }

        final ProgramEntry program = (ProgramEntry) this.lookup.getChild(index, (byte) -105);
        this.uniformLocations[index] = OpenGL.glGetUniformLocation(program.handle, this.getName(1454047327));

        return this.uniformLocations[index] != -1;
    }

    /**
     * getLocation, getLocationIndex and getLocationCount return the same slot with no bind check.
     */
    @Override // From StateHandle
    public final int getLocation(int index) {
        return uniformLocations[index];
    }

    @Override // From StateHandle
    final public int getLocationIndex(int index) {
        return uniformLocations[index];
    }

    /**
     * bindSampler, bindMatrix, bindVector and bindColor repeat bindUniform step for step.
     */
    @Override // From StateHandle
    public boolean bindSampler(final int index) {
        if (this.uniformLocations == null) {
            this.uniformLocations = new int[this.lookup.getChildLength(185414170)];
        }

        final ProgramEntry program = (ProgramEntry) this.lookup.getChild(index, (byte) -97);
        this.uniformLocations[index] = OpenGL.glGetUniformLocation(program.handle, this.getName(256935011));

        return this.uniformLocations[index] != -1;
    }

    @Override // From StateHandle
    public boolean bindMatrix(final int index) {
        if (this.uniformLocations == null) {
            this.uniformLocations = new int[this.lookup.getChildLength(1367029853)];
        }

        final ProgramEntry program = (ProgramEntry) this.lookup.getChild(index, (byte) -34);
        this.uniformLocations[index] = OpenGL.glGetUniformLocation(program.handle, this.getName(1611123984));

        return this.uniformLocations[index] != -1;
    }

    /**
     * Hands config to StateHandle. The location array stays null until the first bind.
     */
    UniformLocationCache(ProgramBinding lookup, ConfigEntry config) {
        super(config);
        this.lookup = lookup;
    }

    @Override // From StateHandle
    public final int getLocationCount(int index) {
        return uniformLocations[index];
    }

    @Override // From StateHandle
    public boolean bindVector(final int index) {
        if (this.uniformLocations == null) {
            this.uniformLocations = new int[this.lookup.getChildLength(80015599)];
        }

        final ProgramEntry program = (ProgramEntry) this.lookup.getChild(index, (byte) -107);
        this.uniformLocations[index] = OpenGL.glGetUniformLocation(program.handle, this.getName(-447562261));

        return this.uniformLocations[index] != -1;
    }

    @Override // From StateHandle
    public boolean bindColor(final int index) {
        if (this.uniformLocations == null) {
            this.uniformLocations = new int[this.lookup.getChildLength(-106438914)];
        }

        final ProgramEntry program = (ProgramEntry) this.lookup.getChild(index, (byte) -38);
        this.uniformLocations[index] = OpenGL.glGetUniformLocation(program.handle, this.getName(1201132809));

        return this.uniformLocations[index] != -1;
    }

    final int getLocationByKind() {
        return uniformLocations[lookup.getSelectedIndex((byte) 96)];
    }

}
