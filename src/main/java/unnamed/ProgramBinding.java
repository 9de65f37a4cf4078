/*
 * Tracks which GL shader program this group of ProgramEntry children should have in use, and keeps
 * the GlStateManager's activeProgram in step with it. acceptsChild and acceptsSelection make a
 * child the currentProgram and store its index and GL handle. They call glUseProgram at once only
 * if this binding was already the active one. update, onDetach and onResume call glUseProgram only
 * when owner.activeProgram differs, and throw ObjectCache when nothing is selected. onStart,
 * onRelease and onInit release every child; finalize and the dispose-style methods run onStart
 * before the superclass finalize.
 */
package unnamed;

import jaggl.OpenGL;

public class ProgramBinding extends Widget {

    /**
     * This is the GL name of currentProgram. It is copied from the entry's handle on selection and
     * passed to glUseProgram.
     */
    int programId;
    final GlStateManager owner;
    /**
     * The selected child, which is null until acceptsChild or acceptsSelection succeeds.
     */
    ProgramEntry currentProgram;

    @Override
    ProgramHandle createTemplate(Loader3 renderer, ElementSpec shape) {
        // The renderer is cast to GlContext, so a renderer of any other type fails here with
        // ClassCastException.
        return new ProgramEntry((GlContext) renderer, this, shape);
    }

    @Override
    ProgramHandle createChild(Loader3 renderer, ElementSpec shape) {
        return new ProgramEntry((GlContext) renderer, this, shape);
    }

    ProgramBinding(GlStateManager owner, RandomUtil definition) {
        super(owner, definition);
        this.owner = owner;
    }

    @Override
    StateHandle createFrame(ConfigEntry entry) {
        return new UniformLocationCache(this, entry);
    }

    @Override
    public void onAttach() {}

    @Override
    public void refresh() {}

    @Override
    public boolean isReady() {
        // Returns true when the owner's active program is this binding's selection. It is also
        // true when both are null.
        return owner.activeProgram == currentProgram;
    }

    @Override
    void onStart() {
        // Each child is released by index before the superclass start step. getChildLength is
        // evaluated again on every iteration.
        for (int i = 0; i < getChildLength(1217715000); i++) {
            ((ProgramEntry) getChild(i, (byte) -117)).release();
        }
        super.onStart();
    }

    @Override
    public void update() {
        // When this program is already active, no GL call is made.
        if (owner.activeProgram == currentProgram) {
            return;
        }
        if (currentProgram == null) {
            // This is reached only when the owner has some other active program and this binding
            // has no selection.
            throw new ObjectCache();
        }
        OpenGL.glUseProgram(programId);
        // The new program is recorded on the shared owner, so the next isReady or update compares
        // against it.
        owner.activeProgram = currentProgram;
    }

    void disposeProgram() throws Throwable {
        // Children are released as in onStart, then the superclass finalize runs.
        onStart();
        super.finalize();
    }

    void destroyProgram() throws Throwable {
        onStart();
        super.finalize();
    }

    void freeProgram() throws Throwable {
        onStart();
        super.finalize();
    }

    @Override
    void onRelease() {
        for (int i = 0; i < getChildLength(2068455722); i++) {
            ((ProgramEntry) getChild(i, (byte) -71)).release();
        }
        super.onStart();
    }

    @Override
    public void onDetach() {
        if (owner.activeProgram == currentProgram) {
            return;
        }
        if (currentProgram == null) {
            throw new ObjectCache();
        }
        OpenGL.glUseProgram(programId);
        owner.activeProgram = currentProgram;
    }

    @Override
    public void onResume() {
        if (owner.activeProgram == currentProgram) {
            return;
        }
        if (currentProgram == null) {
            throw new ObjectCache();
        }
        OpenGL.glUseProgram(programId);
        owner.activeProgram = currentProgram;
    }

    @Override
    public boolean acceptsChild(ProgramHandle handle) {
        if (currentProgram == handle) {
            return true;
        }
        if (!handle.isValid()) {
            return false;
        }
        // This must be read before currentProgram changes, because isReady compares against it. If
        // the old selection was active, the new one is switched in immediately.
        boolean wasActive = isReady();
        currentProgram = (ProgramEntry) handle;
        selectedIndex = indexOfChild(handle, -1439821390) * 526542493;
        // A check result of -1 throws IllegalArgumentException, and by then currentProgram has
        // already been set to the handle.
        if (selectedIndex * -1679863883 == -1) {
            throw new IllegalArgumentException();
        }
        // programId is updated even when the binding is inactive, so a later update or onResume
        // switches to the new program.
        programId = currentProgram.handle;
        if (wasActive) {
            OpenGL.glUseProgram(programId);
            owner.activeProgram = currentProgram;
        }
        return true;
    }

    @Override
    public boolean acceptsSelection(ProgramHandle handle) {
        // The steps are the same as in acceptsChild.
        if (currentProgram == handle) {
            return true;
        }
        if (!handle.isValid()) {
            return false;
        }
        boolean wasActive = isReady();
        currentProgram = (ProgramEntry) handle;
        selectedIndex = indexOfChild(handle, -1439821390) * 526542493;
        if (selectedIndex * -1679863883 == -1) {
            throw new IllegalArgumentException();
        }
        programId = currentProgram.handle;
        if (wasActive) {
            OpenGL.glUseProgram(programId);
            owner.activeProgram = currentProgram;
        }
        return true;
    }

    @Override
    protected void finalize() throws Throwable {
        // Children are released before the superclass finalizer runs.
        onStart();
        super.finalize();
    }

    @Override
    public void onStop() {}

    @Override
    public boolean isHidden() {
        // This is the same test as isReady.
        return owner.activeProgram == currentProgram;
    }

    void cleanupProgram() throws Throwable {
        onStart();
        super.finalize();
    }

    @Override
    ProgramHandle createHandle(Loader3 renderer, ElementSpec shape) {
        return new ProgramEntry((GlContext) renderer, this, shape);
    }

    @Override
    ProgramHandle createEntry(Loader3 renderer, ElementSpec shape) {
        return new ProgramEntry((GlContext) renderer, this, shape);
    }

    @Override
    StateHandle createStateHandle(ConfigEntry entry) {
        return new UniformLocationCache(this, entry);
    }

    @Override
    StateHandle createSprite(ConfigEntry entry) {
        return new UniformLocationCache(this, entry);
    }

    @Override
    public void onPause() {}

    @Override
    void onInit() {
        for (int i = 0; i < getChildLength(461177681); i++) {
            ((ProgramEntry) getChild(i, (byte) -107)).release();
        }
        super.onStart();
    }

    @Override
    StateHandle createStateEntry(ConfigEntry entry) {
        return new UniformLocationCache(this, entry);
    }

    @Override
    public void onDestroy() {}
}
