/*
 * Keeps one TextureEntry selected among this widget's children and binds it on a D3dContext
 * through two ids, textureId and textureAlt. isActive decides whether a new selection from
 * acceptsChild or acceptsSelection is bound at once. update, onDetach and onResume always bind the
 * current texture and set isActive, and throw ObjectCache when none is selected. onPause, refresh,
 * onStop, onAttach and onDestroy reverse this: both ids go to 0, activeTexture is cleared, and
 * stages 1 and then 0 get a null texture.
 */
package unnamed;

public final class TextureBinding extends Widget {

    /**
     * The bind paths set this flag and the unbind paths clear it. It is this widget's own record,
     * kept apart from owner.activeTexture.
     */
    boolean isActive;
    TextureEntry currentTexture;
    final D3dContext owner;

    @Override
    public void onPause() {
        owner.bindTexture(0L);
        owner.bindTextureAlt(0L);
        isActive = false;
        owner.activeTexture = null;
        // Stage 1 is cleared before stage 0, so setActiveStage(0) is the last stage selection when
        // the method returns.
        owner.setActiveStage(1);
        owner.setStageTexture(null);
        owner.setActiveStage(0);
        owner.setStageTexture(null);
    }

    @Override
    ProgramHandle createChild(Loader3 renderer, ElementSpec shape) {
        return new TextureEntry((D3dContext) renderer, this, shape);
    }

    @Override
    ProgramHandle createEntry(Loader3 renderer, ElementSpec shape) {
        return new TextureEntry((D3dContext) renderer, this, shape);
    }

    @Override
    StateHandle createFrame(ConfigEntry entry) {
        return new IndexedPalette(this, entry);
    }

    @Override
    public boolean acceptsChild(ProgramHandle handle) {
        if (currentTexture == handle) {
            return true;
        }
        if (!handle.isValid()) {
            return false;
        }
        // No earlier active state is read here. isActive alone decides below whether to bind now.
        currentTexture = (TextureEntry) handle;
        selectedIndex = indexOfChild(handle, -1439821390) * 526542493;
        // A check result of -1 throws IllegalArgumentException after currentTexture has already
        // been replaced.
        if (selectedIndex * -1679863883 == -1) {
            throw new IllegalArgumentException();
        }
        // When inactive, the selection is only remembered, and the next update, onDetach or
        // onResume binds it.
        if (isActive) {
            owner.bindTexture(currentTexture.textureId);
            owner.bindTextureAlt(currentTexture.textureAlt);
            owner.activeTexture = currentTexture;
        }
        return true;
    }

    @Override
    public void refresh() {
        owner.bindTexture(0L);
        owner.bindTextureAlt(0L);
        isActive = false;
        owner.activeTexture = null;
        owner.setActiveStage(1);
        owner.setStageTexture(null);
        owner.setActiveStage(0);
        owner.setStageTexture(null);
    }

    @Override
    StateHandle createStateHandle(ConfigEntry entry) {
        return new IndexedPalette(this, entry);
    }

    @Override
    public void onDetach() {
        // The texture is bound unconditionally, even if it is already owner.activeTexture.
        if (currentTexture == null) {
            throw new ObjectCache();
        }
        owner.bindTexture(currentTexture.textureId);
        owner.bindTextureAlt(currentTexture.textureAlt);
        owner.activeTexture = currentTexture;
        isActive = true;
    }

    @Override
    public void onResume() {
        if (currentTexture == null) {
            throw new ObjectCache();
        }
        owner.bindTexture(currentTexture.textureId);
        owner.bindTextureAlt(currentTexture.textureAlt);
        owner.activeTexture = currentTexture;
        isActive = true;
    }

    @Override
    public void onStop() {
        owner.bindTexture(0L);
        owner.bindTextureAlt(0L);
        isActive = false;
        owner.activeTexture = null;
        owner.setActiveStage(1);
        owner.setStageTexture(null);
        owner.setActiveStage(0);
        owner.setStageTexture(null);
    }

    @Override
    public void onAttach() {
        owner.bindTexture(0L);
        owner.bindTextureAlt(0L);
        isActive = false;
        owner.activeTexture = null;
        owner.setActiveStage(1);
        owner.setStageTexture(null);
        owner.setActiveStage(0);
        owner.setStageTexture(null);
    }

    @Override
    public void onDestroy() {
        owner.bindTexture(0L);
        owner.bindTextureAlt(0L);
        isActive = false;
        owner.activeTexture = null;
        owner.setActiveStage(1);
        owner.setStageTexture(null);
        owner.setActiveStage(0);
        owner.setStageTexture(null);
    }

    TextureBinding(D3dContext owner, RandomUtil definition) {
        super(owner, definition);
        this.owner = owner;
        // Starting false means a selection made before any bind path runs is not bound
        // immediately.
        isActive = false;
    }

    @Override
    public boolean isHidden() {
        // This compares against the owner's record, so it is true when both are null.
        return owner.activeTexture == currentTexture;
    }

    @Override
    ProgramHandle createTemplate(Loader3 renderer, ElementSpec shape) {
        return new TextureEntry((D3dContext) renderer, this, shape);
    }

    @Override
    ProgramHandle createHandle(Loader3 renderer, ElementSpec shape) {
        return new TextureEntry((D3dContext) renderer, this, shape);
    }

    @Override
    public boolean isReady() {
        // This is the same test as isHidden.
        return owner.activeTexture == currentTexture;
    }

    @Override
    public void update() {
        // Binding fails with ObjectCache when nothing has been selected yet.
        if (currentTexture == null) {
            throw new ObjectCache();
        }
        owner.bindTexture(currentTexture.textureId);
        owner.bindTextureAlt(currentTexture.textureAlt);
        owner.activeTexture = currentTexture;
        isActive = true;
    }

    @Override
    StateHandle createSprite(ConfigEntry entry) {
        return new IndexedPalette(this, entry);
    }

    @Override
    StateHandle createStateEntry(ConfigEntry entry) {
        return new IndexedPalette(this, entry);
    }

    @Override
    public boolean acceptsSelection(ProgramHandle handle) {
        if (currentTexture == handle) {
            return true;
        }
        if (!handle.isValid()) {
            return false;
        }
        currentTexture = (TextureEntry) handle;
        selectedIndex = indexOfChild(handle, -1439821390) * 526542493;
        if (selectedIndex * -1679863883 == -1) {
            throw new IllegalArgumentException();
        }
        if (isActive) {
            owner.bindTexture(currentTexture.textureId);
            owner.bindTextureAlt(currentTexture.textureAlt);
            owner.activeTexture = currentTexture;
        }
        return true;
    }
}
