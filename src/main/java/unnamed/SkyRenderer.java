/*
 * Feeds a shader program's matrix and sun-lighting uniforms from the host's camera, projection,
 * model, texture and light state. initShaders must succeed first: it loads the program, looks up
 * each uniform handle by name, and sizes dirtyFlags from the program's child count. A null handle
 * makes the matching upload a no-op. Each int in dirtyFlags holds FLAG_ bits for one program
 * index. The frame handlers set the current entry to -1 so every bit is dirty; flushFrame then
 * uploads lighting, the texture matrix and each dirty matrix, and clears the entry. The
 * applyTransforms methods push a given model matrix at once and clear the bits they covered, so a
 * later flush skips those uniforms.
 */
package unnamed;

/** Base for shader renderers that upload matrix and sun lighting uniforms. */
public abstract class SkyRenderer extends UiScreen {
    /** Bit mask requesting model matrix upload. */
    static final int FLAG_MODEL_MATRIX = 1;
    /** Bit mask requesting view matrix upload. */
    static final int FLAG_VIEW_MATRIX = 1 << 1;
    /** Bit mask requesting projection matrix upload. */
    static final int FLAG_PROJECTION_MATRIX = 1 << 2;
    /** Bit mask requesting sun matrix upload. */
    static final int FLAG_SUN_MATRIX = 1 << 3;
    /** Bit mask requesting model-view matrix upload. */
    static final int FLAG_MODEL_VIEW_MATRIX = 1 << 4;
    /** Bit mask requesting model-view-projection matrix upload. */
    static final int FLAG_MODEL_VIEW_PROJECTION_MATRIX = 1 << 5;
    /** Bit mask requesting view-projection matrix upload. */
    static final int FLAG_VIEW_PROJECTION_MATRIX = 1 << 6;
    /** Bit mask requesting texture matrix upload. */
    static final int FLAG_TEXTURE_MATRIX = 1 << 7;
    /** Scratch matrix for combined matrix products. */
    static final BufferBank scratchMatrix = new BufferBank();
    /**
     * Filled by uploadEyePositionOS, which moves the inverse camera's translation through the
     * matrix passed to applyTransforms.
     */
    StateHandle eyePositionOSUniform;
    /** Matrix pool sized to the transform stack depth. */
    BufferBank[] matrixPool;
    /**
     * One flag word per program index returned by getSelectedIndex, allocated in initShaders with
     * dirtyFlagCount entries. Until then it is null, so the handlers that index it throw
     * NullPointerException. An index at or past dirtyFlagCount throws
     * ArrayIndexOutOfBoundsException.
     */
    int[] dirtyFlags;
    StateHandle viewProjectionMatrixUniform;
    StateHandle sunExponentUniform;
    StateHandle sunDirectionOSUniform;
    StateHandle eyePositionUniform;
    StateHandle antiSunColourUniform;
    StateHandle ambientColourUniform;
    /**
     * Uploaded from host.getInverseCamera() when FLAG_SUN_MATRIX is set; initShaders does not
     * assign this handle.
     */
    StateHandle sunMatrix;
    StateHandle modelViewMatrixUniform;
    StateHandle viewMatrixUniform;
    StateHandle modelViewProjectionMatrixUniform;
    StateHandle sunColourUniform;
    StateHandle modelMatrixUniform;
    StateHandle projectionMatrixUniform;
    /** Active shader program handle. */
    protected Widget shaderProgram;
    StateHandle textureMatrixUniform;
    /** Scratch vector reused by uniform uploads. */
    float[] scratchVec3 = new float[3];
    StateHandle sunDirectionUniform;
    /**
     * Entry count of dirtyFlags; every markDirtyBit variant loops over exactly this many entries.
     */
    int dirtyFlagCount;

    /**
     * Forces a full re-upload. -1 sets every bit in the current program's flag word, and
     * resetMatrixStack(0) resets the first pooled texture matrix and ORs 128 into every entry.
     * flushFrame then uploads and clears the current word.
     */
    @Override
    void onDraw() {
        shaderProgram.beginDraw();
        dirtyFlags[shaderProgram.getSelectedIndex((byte) 121)] = -1;
        resetMatrixStack(0);
        flushFrame();
    }

    /**
     * Only calls loadDefaults, and skips even that while no program is loaded.
     */
    @Override
    void onMouse() {
        if (shaderProgram != null) {
            shaderProgram.loadDefaults();
        }
    }

    /**
     * Does nothing.
     */
    @Override
    void onSave() {}

    @Override
    void onLayout() {
        if (shaderProgram != null) {
            shaderProgram.loadDefaults();
        }
    }

    @Override
    void onPaint() {
        if (shaderProgram != null) {
            shaderProgram.loadDefaults();
        }
    }

    /**
     * Pushes BufferBank.IDENTITY through applyTransformsDefault as the model matrix;
     * getSelectedIndex is called without a null check, so a program must be loaded.
     */
    @Override
    void onShow() {
        applyTransformsDefault(BufferBank.IDENTITY);
    }

    /**
     * Same identity upload as onShow.
     */
    @Override
    void onResize() {
        applyTransformsDefault(BufferBank.IDENTITY);
    }

    /**
     * Same full re-upload sequence as onDraw.
     */
    @Override
    void onInput() {
        shaderProgram.beginDraw();
        dirtyFlags[shaderProgram.getSelectedIndex((byte) 96)] = -1;
        resetMatrixStack(0);
        flushFrame();
    }

    @Override
    void onFrame() {
        if (shaderProgram != null) {
            shaderProgram.loadDefaults();
        }
    }

    abstract boolean validateResources() throws ClientException;

    @Override
    void onUpdate() {
        if (shaderProgram != null) {
            shaderProgram.loadDefaults();
        }
    }

    /**
     * Same full re-upload sequence as onDraw.
     */
    @Override
    void onTick() {
        shaderProgram.beginDraw();
        dirtyFlags[shaderProgram.getSelectedIndex((byte) 5)] = -1;
        resetMatrixStack(0);
        flushFrame();
    }

    /**
     * Uploads matrix only when the program is ready, texture unit 0 is active and
     * FLAG_TEXTURE_MATRIX is set for the current program. If textureMatrixUniform is null, the bit
     * stays set until flushDirtyUniforms zeroes the word.
     */
    void uploadTextureMatrix(BufferBank matrix) {
        if (shaderProgram != null && shaderProgram.isReady() && host.getActiveTextureUnit() == 0) {
            int program = shaderProgram.getSelectedIndex((byte) 103);
            if ((dirtyFlags[program] & FLAG_TEXTURE_MATRIX) != 0
                    && textureMatrixUniform != null) {
                shaderProgram.setSelectedEffect(
                        textureMatrixUniform, matrix, (byte) -6);
                dirtyFlags[program] &= ~FLAG_TEXTURE_MATRIX;
            }
        }
    }

    /**
     * Reads the current program's flag word into a local and uploads each matrix whose bit is set
     * and whose handle exists, taking values from host at call time. Example: flags 37 (1 + 4 +
     * 32) uploads model, projection and model-view-projection only.
     */
    void flushDirtyUniforms() {
        if (shaderProgram == null || !shaderProgram.isReady()) {
            return;
        }
        int program = shaderProgram.getSelectedIndex((byte) 53);
        int flags = dirtyFlags[program];
        if (((flags & FLAG_MODEL_MATRIX) != 0) && modelMatrixUniform != null) {
            shaderProgram.setSelectedRegion(
                    modelMatrixUniform, host.getModelMatrix(), (byte) 3);
        }
        // The view bit also drives eyePosition. The point (0,0,0) is transformed by
        // host.getCamera() into scratchVec3, and the result is uploaded.
        if (((flags & FLAG_VIEW_MATRIX) != 0)) {
            if (viewMatrixUniform != null) {
                shaderProgram.setSelectedRegion(
                        viewMatrixUniform, host.getCameraOrIdentity(), (byte) 3);
            }
            if (eyePositionUniform != null) {
                // The coordinates are passed by value before transformPoint writes its output into
                // the same array, so zeroing first makes the input the origin.
                scratchVec3[0] = 0.0f;
                scratchVec3[1] = 0.0f;
                scratchVec3[2] = 0.0f;
                host.getCamera().transformPoint(
                        scratchVec3[0], scratchVec3[1], scratchVec3[2],
                        scratchVec3);
                shaderProgram.setSelectedTranslation(
                        eyePositionUniform,
                        scratchVec3[0], scratchVec3[1], scratchVec3[2],
                        (byte) 1);
            }
        }
        if (((flags & FLAG_MODEL_VIEW_MATRIX) != 0) && modelViewMatrixUniform != null) {
            shaderProgram.setSelectedRegion(
                    modelViewMatrixUniform, host.getModelViewMatrix(), (byte) 3);
        }
        if (((flags & FLAG_SUN_MATRIX) != 0) && sunMatrix != null) {
            shaderProgram.setSelectedRegion(
                    sunMatrix, host.getInverseCamera(), (byte) 3);
        }
        if (((flags & FLAG_PROJECTION_MATRIX) != 0) && projectionMatrixUniform != null) {
            shaderProgram.setSelectedRegion(
                    projectionMatrixUniform, host.getProjectionMatrix(), (byte) 3);
        }
        if (((flags & FLAG_MODEL_VIEW_PROJECTION_MATRIX) != 0)
                && modelViewProjectionMatrixUniform != null) {
            // scratchMatrix is static and shared by every instance, so each product must be
            // uploaded before the next multiply overwrites it.
            scratchMatrix.multiply(
                    host.getModelViewMatrix(), host.getProjectionMatrix());
            shaderProgram.setSelectedRegion(
                    modelViewProjectionMatrixUniform, scratchMatrix, (byte) 3);
        }
        if (((flags & FLAG_VIEW_PROJECTION_MATRIX) != 0)
                && viewProjectionMatrixUniform != null) {
            // View-projection uses the camera-or-identity matrix where model-view-projection uses
            // the model-view matrix.
            scratchMatrix.multiply(
                    host.getCameraOrIdentity(), host.getProjectionMatrix());
            shaderProgram.setSelectedRegion(
                    viewProjectionMatrixUniform, scratchMatrix, (byte) 3);
        }
        // This reads dirtyFlags again rather than the local, so a texture bit already cleared by
        // uploadTextureMatrix in the same flushFrame is skipped here.
        if (host.getActiveTextureUnit() == 0
                && (dirtyFlags[program] & FLAG_TEXTURE_MATRIX) != 0
                && textureMatrixUniform != null) {
            shaderProgram.setSelectedEffect(
                    textureMatrixUniform, host.getTextureMatrix(), (byte) 65);
            dirtyFlags[program] &= ~FLAG_TEXTURE_MATRIX;
        }
        // Zeroing clears every bit, including bits whose handle was null. Nothing stays pending
        // for this program until it is marked dirty again.
        dirtyFlags[program] = 0;
    }

    /**
     * Copies data into host.scratchModelMatrix and uploads model, model × camera and model ×
     * combined at once. Each uploaded bit is cleared, so flushDirtyUniforms skips those uniforms.
     * The object-space eye and sun direction are then derived from the same data.
     */
    void applyTransforms(BufferBank data) {
        BufferBank model = host.scratchModelMatrix;
        model.set(data);
        int program = shaderProgram.getSelectedIndex((byte) 79);
        if (modelMatrixUniform != null) {
            shaderProgram.setSelectedRegion(
                    modelMatrixUniform, model, (byte) 3);
            dirtyFlags[program] &= ~FLAG_MODEL_MATRIX;
        }
        // A bit is cleared only when its handle exists; with a null handle it stays set.
        if (modelViewMatrixUniform != null) {
            scratchMatrix.multiply(
                    model, host.getCameraOrIdentity());
            shaderProgram.setSelectedRegion(
                    modelViewMatrixUniform, scratchMatrix, (byte) 3);
            dirtyFlags[program] &= ~FLAG_MODEL_VIEW_MATRIX;
        }
        if (modelViewProjectionMatrixUniform != null) {
            scratchMatrix.multiply(
                    model, host.getCombinedMatrix());
            shaderProgram.setSelectedRegion(
                    modelViewProjectionMatrixUniform, scratchMatrix, (byte) 3);
            dirtyFlags[program] &= ~FLAG_MODEL_VIEW_PROJECTION_MATRIX;
        }
        // Both helpers read the caller's data, not the copy in host.scratchModelMatrix.
        uploadEyePositionOS(program, data);
        uploadSunDirectionOS(program, data);
    }

    /** Uploads ambient and sun lighting uniforms. */
    void uploadLightingUniforms(boolean force) {
        // Without a ready program nothing is sent, and no dirty flag records that lighting was
        // skipped.
        if (shaderProgram == null || !shaderProgram.isReady()) {
            return;
        }
        // Ambient is the light colour scaled by ambientIntensity; for example, lightRed 0.8 and
        // ambientIntensity 0.5 upload 0.4.
        if (ambientColourUniform != null) {
            shaderProgram.setSelectedTranslation(
                    ambientColourUniform,
                    host.lightRed * host.ambientIntensity,
                    host.lightGreen * host.ambientIntensity,
                    host.lightBlue * host.ambientIntensity,
                    (byte) 1);
        }
        // The world-space direction goes up unchanged; uploadSunDirectionOS sends the object-space
        // version.
        if (sunDirectionUniform != null) {
            shaderProgram.setSelectedTranslation(
                    sunDirectionUniform,
                    host.lightDirection[0], host.lightDirection[1],
                    host.lightDirection[2],
                    (byte) 1);
        }
        // Sun colour scales the same light colour by diffuseIntensity instead.
        if (sunColourUniform != null) {
            shaderProgram.setSelectedTranslation(
                    sunColourUniform,
                    host.lightRed * host.diffuseIntensity,
                    host.lightGreen * host.diffuseIntensity,
                    host.lightBlue * host.diffuseIntensity,
                    (byte) 1);
        }
        // This is the light colour negated, then scaled. Example: lightRed 1.0 with
        // backIntensity 0.25 uploads -0.25.
        if (antiSunColourUniform != null) {
            shaderProgram.setSelectedTranslation(
                    antiSunColourUniform,
                    -host.lightRed * host.backIntensity,
                    -host.lightGreen * host.backIntensity,
                    -host.lightBlue * host.backIntensity,
                    (byte) 1);
        }
        // The exponent grows with the vertical sun component as 64 + |y| × 928. For example, y 0
        // gives 64, y ±0.5 gives 528 and y ±1 gives 992.
        if (sunExponentUniform != null) {
            shaderProgram.setSelectedScalar(
                    sunExponentUniform,
                    64.0f + Math.abs(host.lightDirection[1]) * (1024.0f - 96.0f),
                    2135401921);
        }
    }

    /**
     * Transforms the world sun direction through data with transformDirection and uploads the
     * result; without the handle it returns before reading anything.
     */
    void uploadSunDirectionOS(int program, BufferBank data) {
        if (sunDirectionOSUniform == null) {
            return;
        }
        // The copy keeps transformDirection from rewriting host.lightDirection in place.
        float[] sunOS = {host.lightDirection[0], host.lightDirection[1], host.lightDirection[2]};
        data.transformDirection(sunOS);
        shaderProgram.setSelectedTranslation(
                sunDirectionOSUniform, sunOS[0], sunOS[1], sunOS[2],
                (byte) 1);
    }

    /**
     * Takes elements 12 to 14 of a copy of the inverse camera as the eye point, moves it through
     * data with transformPosition, and uploads it.
     */
    void uploadEyePositionOS(int program, BufferBank data) {
        if (eyePositionOSUniform == null) {
            return;
        }
        BufferBank view = new BufferBank();
        view.set(host.getInverseCamera());
        // The point is read before setTranslation clears those same elements in the copy.
        float[] eyeOS = {view.values[12], view.values[13], view.values[14]};
        // This zeroes the translation in the local copy made here, not in the matrix returned by
        // getInverseCamera.
        view.setTranslation(new float[] {0, 0, 0});
        float[] worldOrigin = {0f, 0f, 0f};
        host.getCamera().inverseTransformPoint(0f, 0f, 0f, worldOrigin);
        data.transformPosition(eyeOS);
        shaderProgram.setSelectedTranslation(
                eyePositionOSUniform, eyeOS[0], eyeOS[1], eyeOS[2],
                (byte) 1);
    }

    /**
     * With program 0, markDirtyBit ORs 128 << 0 = 128, which equals FLAG_TEXTURE_MATRIX, into
     * every entry, so every program re-uploads its texture matrix.
     */
    void resetMatrixStack(int program) {
        // Only the first texture unit's matrix is reset.
        matrixPool[0].setIdentity();
        markDirtyBit(program);
    }

    /**
     * Same order as flushFrame: lighting, texture matrix, dirty matrices, then the onFocus hook.
     */
    void renderFrame() {
        uploadLightingUniforms(host.lightingEnabled);
        uploadTextureMatrix(host.getTextureMatrix());
        flushDirtyUniforms();
        onFocus();
    }

    /**
     * Main constructor.
     *
     * @param engine the engine reference.
     */
    SkyRenderer(Loader3 engine) {
        // host is read right after this call, so super(engine) must leave it set.
        super(engine);
        new BufferBank();
        // One texture matrix per texture unit of the host.
        matrixPool = new BufferBank[host.textureUnitCount];
        // textureUnitCount 0 leaves an empty pool, on which resetMatrixStack throws
        // ArrayIndexOutOfBoundsException.
        for (int idx = 0; idx < host.textureUnitCount; ++idx) {
            matrixPool[idx] = new BufferBank();
        }
    }

    /**
     * Same uploads and formulas as uploadLightingUniforms; only the last argument to
     * setSelectedScalar differs.
     */
    void uploadLightingUniformsB(boolean force) {
        if (shaderProgram == null || !shaderProgram.isReady()) {
            return;
        }
        if (ambientColourUniform != null) {
            shaderProgram.setSelectedTranslation(
                    ambientColourUniform,
                    host.lightRed * host.ambientIntensity,
                    host.lightGreen * host.ambientIntensity,
                    host.lightBlue * host.ambientIntensity,
                    (byte) 1);
        }
        if (sunDirectionUniform != null) {
            shaderProgram.setSelectedTranslation(
                    sunDirectionUniform,
                    host.lightDirection[0], host.lightDirection[1],
                    host.lightDirection[2],
                    (byte) 1);
        }
        if (sunColourUniform != null) {
            shaderProgram.setSelectedTranslation(
                    sunColourUniform,
                    host.lightRed * host.diffuseIntensity,
                    host.lightGreen * host.diffuseIntensity,
                    host.lightBlue * host.diffuseIntensity,
                    (byte) 1);
        }
        if (antiSunColourUniform != null) {
            shaderProgram.setSelectedTranslation(
                    antiSunColourUniform,
                    -host.lightRed * host.backIntensity,
                    -host.lightGreen * host.backIntensity,
                    -host.lightBlue * host.backIntensity,
                    (byte) 1);
        }
        if (sunExponentUniform != null) {
            shaderProgram.setSelectedScalar(
                    sunExponentUniform,
                    64.0f + Math.abs(host.lightDirection[1]) * (1024.0f - 96.0f),
                    2090580757);
        }
    }

    /**
     * Same as markDirtyBit.
     */
    void markDirtyBitB(int program) {
        for (int idx = 0; idx < dirtyFlagCount; ++idx) {
            dirtyFlags[idx] |= 128 << program;
        }
    }

    /**
     * Same as markDirtyBit.
     */
    void markDirtyBitC(int program) {
        for (int idx = 0; idx < dirtyFlagCount; ++idx) {
            dirtyFlags[idx] |= 128 << program;
        }
    }

    /**
     * Same uploads and formulas as uploadLightingUniforms; only the last argument to
     * setSelectedScalar differs.
     */
    void uploadLightingUniformsC(boolean force) {
        if (shaderProgram == null || !shaderProgram.isReady()) {
            return;
        }
        if (ambientColourUniform != null) {
            shaderProgram.setSelectedTranslation(
                    ambientColourUniform,
                    host.lightRed * host.ambientIntensity,
                    host.lightGreen * host.ambientIntensity,
                    host.lightBlue * host.ambientIntensity,
                    (byte) 1);
        }
        if (sunDirectionUniform != null) {
            shaderProgram.setSelectedTranslation(
                    sunDirectionUniform,
                    host.lightDirection[0], host.lightDirection[1],
                    host.lightDirection[2],
                    (byte) 1);
        }
        if (sunColourUniform != null) {
            shaderProgram.setSelectedTranslation(
                    sunColourUniform,
                    host.lightRed * host.diffuseIntensity,
                    host.lightGreen * host.diffuseIntensity,
                    host.lightBlue * host.diffuseIntensity,
                    (byte) 1);
        }
        if (antiSunColourUniform != null) {
            shaderProgram.setSelectedTranslation(
                    antiSunColourUniform,
                    -host.lightRed * host.backIntensity,
                    -host.lightGreen * host.backIntensity,
                    -host.lightBlue * host.backIntensity,
                    (byte) 1);
        }
        if (sunExponentUniform != null) {
            shaderProgram.setSelectedScalar(
                    sunExponentUniform,
                    64.0f + Math.abs(host.lightDirection[1]) * (1024.0f - 96.0f),
                    2122108079);
        }
    }

    /**
     * Same as markDirtyBit.
     */
    void markDirtyBitD(int program) {
        for (int idx = 0; idx < dirtyFlagCount; ++idx) {
            dirtyFlags[idx] |= 128 << program;
        }
    }

    /**
     * Same as markDirtyBit.
     */
    void markDirtyBitE(int program) {
        for (int idx = 0; idx < dirtyFlagCount; ++idx) {
            dirtyFlags[idx] |= 128 << program;
        }
    }

    /**
     * Same conditions as uploadTextureMatrix, written as early returns; only the last argument to
     * setSelectedEffect differs.
     */
    void uploadTextureMatrixB(BufferBank matrix) {
        if (shaderProgram == null || !shaderProgram.isReady() || host.getActiveTextureUnit() != 0) {
            return;
        }
        int program = shaderProgram.getSelectedIndex((byte) 61);
        if ((dirtyFlags[program] & FLAG_TEXTURE_MATRIX) == 0) {
            return;
        }
        if (textureMatrixUniform != null) {
            shaderProgram.setSelectedEffect(
                    textureMatrixUniform, matrix, (byte) -26);
            dirtyFlags[program] &= ~FLAG_TEXTURE_MATRIX;
        }
    }

    /**
     * Same as markDirtyBit.
     */
    void markDirtyBitF(int program) {
        for (int idx = 0; idx < dirtyFlagCount; ++idx) {
            dirtyFlags[idx] |= 128 << program;
        }
    }

    /**
     * Same steps and bit clearing as applyTransforms; only the argument to getSelectedIndex
     * differs.
     */
    void applyTransformsLocal(BufferBank data) {
        BufferBank model = host.scratchModelMatrix;
        model.set(data);
        int program = shaderProgram.getSelectedIndex((byte) 41);
        if (modelMatrixUniform != null) {
            shaderProgram.setSelectedRegion(
                    modelMatrixUniform, model, (byte) 3);
            dirtyFlags[program] &= ~FLAG_MODEL_MATRIX;
        }
        if (modelViewMatrixUniform != null) {
            scratchMatrix.multiply(
                    model, host.getCameraOrIdentity());
            shaderProgram.setSelectedRegion(
                    modelViewMatrixUniform, scratchMatrix, (byte) 3);
            dirtyFlags[program] &= ~FLAG_MODEL_VIEW_MATRIX;
        }
        if (modelViewProjectionMatrixUniform != null) {
            scratchMatrix.multiply(
                    model, host.getCombinedMatrix());
            shaderProgram.setSelectedRegion(
                    modelViewProjectionMatrixUniform, scratchMatrix, (byte) 3);
            dirtyFlags[program] &= ~FLAG_MODEL_VIEW_PROJECTION_MATRIX;
        }
        uploadEyePositionOS(program, data);
        uploadSunDirectionOS(program, data);
    }

    /**
     * Same checks and upload as uploadTextureMatrixB, with different numeric arguments.
     */
    void uploadTextureMatrixC(BufferBank matrix) {
        if (shaderProgram == null || !shaderProgram.isReady() || host.getActiveTextureUnit() != 0) {
            return;
        }
        int program = shaderProgram.getSelectedIndex((byte) 83);
        if ((dirtyFlags[program] & FLAG_TEXTURE_MATRIX) == 0) {
            return;
        }
        if (textureMatrixUniform != null) {
            shaderProgram.setSelectedEffect(
                    textureMatrixUniform, matrix, (byte) -38);
            dirtyFlags[program] &= ~FLAG_TEXTURE_MATRIX;
        }
    }

    /**
     * Same as resetMatrixStack.
     */
    void resetMatrixStackB(int program) {
        matrixPool[0].setIdentity();
        markDirtyBit(program);
    }

    /**
     * Same checks and upload as uploadTextureMatrixB, with different numeric arguments.
     */
    void uploadTextureMatrixD(BufferBank matrix) {
        if (shaderProgram == null || !shaderProgram.isReady() || host.getActiveTextureUnit() != 0) {
            return;
        }
        int program = shaderProgram.getSelectedIndex((byte) 94);
        if ((dirtyFlags[program] & FLAG_TEXTURE_MATRIX) == 0) {
            return;
        }
        if (textureMatrixUniform != null) {
            shaderProgram.setSelectedEffect(
                    textureMatrixUniform, matrix, (byte) -50);
            dirtyFlags[program] &= ~FLAG_TEXTURE_MATRIX;
        }
    }

    /** Flushes lighting, texture matrix and dirty matrix uniforms when the shader is ready. */
    void flushFrame() {
        // Lighting is sent on every flush regardless of dirty bits, with host.lightingEnabled
        // passed as force.
        uploadLightingUniforms(host.lightingEnabled);
        uploadTextureMatrix(host.getTextureMatrix());
        flushDirtyUniforms();
        onFocus();
    }

    /**
     * Same full re-upload sequence as onDraw.
     */
    @Override
    void onDisable() {
        shaderProgram.beginDraw();
        dirtyFlags[shaderProgram.getSelectedIndex((byte) 127)] = -1;
        resetMatrixStack(0);
        flushFrame();
    }

    abstract boolean validateShaders() throws ClientException;

    /**
     * Loads the named shader program and looks up its uniforms.
     *
     * @param zero the shader name.
     * @return true if successful.
     */
    boolean initShaders(String zero) throws ClientException {
        // A null program throws ClientException with an empty message and leaves shaderProgram
        // null.
        shaderProgram = host.loadFontByNameD(zero);
        if (shaderProgram == null) {
            throw new ClientException("");
        }
        // Each result is stored even when null; a missing uniform only disables its own upload.
        textureMatrixUniform =
                shaderProgram.getFrameByName("textureMatrix", (byte) 58);
        modelMatrixUniform =
                shaderProgram.getFrameByName("modelMatrix", (byte) 113);
        viewMatrixUniform =
                shaderProgram.getFrameByName("viewMatrix", (byte) 27);
        projectionMatrixUniform =
                shaderProgram.getFrameByName("projectionMatrix", (byte) 58);
        modelViewMatrixUniform =
                shaderProgram.getFrameByName("modelViewMatrix", (byte) 114);
        modelViewProjectionMatrixUniform = shaderProgram.getFrameByName(
                "modelViewProjectionMatrix", (byte) 74);
        viewProjectionMatrixUniform =
                shaderProgram.getFrameByName("viewProjectionMatrix", (byte) 40);
        ambientColourUniform =
                shaderProgram.getFrameByName("ambientColour", (byte) 121);
        sunDirectionUniform =
                shaderProgram.getFrameByName("sunDirection", (byte) 46);
        sunColourUniform =
                shaderProgram.getFrameByName("sunColour", (byte) 127);
        antiSunColourUniform =
                shaderProgram.getFrameByName("antiSunColour", (byte) 69);
        sunExponentUniform =
                shaderProgram.getFrameByName("sunExponent", (byte) 118);
        eyePositionUniform =
                shaderProgram.getFrameByName("eyePosition", (byte) 82);
        eyePositionOSUniform =
                shaderProgram.getFrameByName("eyePositionOS", (byte) 34);
        sunDirectionOSUniform =
                shaderProgram.getFrameByName("sunDirectionOS", (byte) 24);
        // On failure the program and all fifteen looked-up handles are cleared and false is
        // returned. dirtyFlags and dirtyFlagCount keep their previous values.
        if (!validateLinks()) {
            shaderProgram = null;
            textureMatrixUniform = null;
            modelMatrixUniform = null;
            viewMatrixUniform = null;
            projectionMatrixUniform = null;
            modelViewMatrixUniform = null;
            modelViewProjectionMatrixUniform = null;
            viewProjectionMatrixUniform = null;
            ambientColourUniform = null;
            sunDirectionUniform = null;
            sunColourUniform = null;
            antiSunColourUniform = null;
            sunExponentUniform = null;
            eyePositionUniform = null;
            eyePositionOSUniform = null;
            sunDirectionOSUniform = null;
            return false;
        }
        // With no child selected, the first active child is selected instead; if there is none,
        // the ClientException carries the program's name.
        if (shaderProgram.getSelectedChild(326747655) == null) {
            ProgramHandle chosen =
                    shaderProgram.findFirstActiveChild((byte) 2);
            if (chosen == null) {
                throw new ClientException(
                        shaderProgram.getName(-1551619539) + "");
            }
            shaderProgram.acceptsChild(chosen);
        }
        // Re-running this allocates a fresh, all-zero dirtyFlags array, so nothing is dirty until
        // a handler or markDirtyBit sets bits.
        dirtyFlagCount = shaderProgram.getChildLength(95071015);
        dirtyFlags = new int[dirtyFlagCount];
        return true;
    }

    /**
     * Loads the named shader program and looks up its uniforms.
     *
     * @param zero the shader name.
     * @return true if successful.
     */
    boolean initShadersFallback(String zero) throws ClientException {
        // Same loading, lookups, failure reset and child selection as initShaders; only the
        // numeric arguments differ.
        shaderProgram = host.loadFontByNameD(zero);
        if (shaderProgram == null) {
            throw new ClientException("");
        }
        textureMatrixUniform =
                shaderProgram.getFrameByName("textureMatrix", (byte) 4);
        modelMatrixUniform =
                shaderProgram.getFrameByName("modelMatrix", (byte) 71);
        viewMatrixUniform =
                shaderProgram.getFrameByName("viewMatrix", (byte) 105);
        projectionMatrixUniform =
                shaderProgram.getFrameByName("projectionMatrix", (byte) 124);
        modelViewMatrixUniform =
                shaderProgram.getFrameByName("modelViewMatrix", (byte) 99);
        modelViewProjectionMatrixUniform = shaderProgram.getFrameByName(
                "modelViewProjectionMatrix", (byte) 7);
        viewProjectionMatrixUniform =
                shaderProgram.getFrameByName("viewProjectionMatrix", (byte) 99);
        ambientColourUniform =
                shaderProgram.getFrameByName("ambientColour", (byte) 69);
        sunDirectionUniform =
                shaderProgram.getFrameByName("sunDirection", (byte) 7);
        sunColourUniform =
                shaderProgram.getFrameByName("sunColour", (byte) 114);
        antiSunColourUniform =
                shaderProgram.getFrameByName("antiSunColour", (byte) 112);
        sunExponentUniform =
                shaderProgram.getFrameByName("sunExponent", (byte) 71);
        eyePositionUniform =
                shaderProgram.getFrameByName("eyePosition", (byte) 99);
        eyePositionOSUniform =
                shaderProgram.getFrameByName("eyePositionOS", (byte) 19);
        sunDirectionOSUniform =
                shaderProgram.getFrameByName("sunDirectionOS", (byte) 1);
        if (!validateLinks()) {
            shaderProgram = null;
            textureMatrixUniform = null;
            modelMatrixUniform = null;
            viewMatrixUniform = null;
            projectionMatrixUniform = null;
            modelViewMatrixUniform = null;
            modelViewProjectionMatrixUniform = null;
            viewProjectionMatrixUniform = null;
            ambientColourUniform = null;
            sunDirectionUniform = null;
            sunColourUniform = null;
            antiSunColourUniform = null;
            sunExponentUniform = null;
            eyePositionUniform = null;
            eyePositionOSUniform = null;
            sunDirectionOSUniform = null;
            return false;
        }
        if (shaderProgram.getSelectedChild(96274690) == null) {
            ProgramHandle chosen =
                    shaderProgram.findFirstActiveChild((byte) -30);
            if (chosen == null) {
                throw new ClientException(
                        shaderProgram.getName(-1015517191) + "");
            }
            shaderProgram.acceptsChild(chosen);
        }
        dirtyFlagCount = shaderProgram.getChildLength(1308148667);
        dirtyFlags = new int[dirtyFlagCount];
        return true;
    }

    /**
     * Same full re-upload sequence as onDraw.
     */
    @Override
    void onDestroy() {
        shaderProgram.beginDraw();
        dirtyFlags[shaderProgram.getSelectedIndex((byte) 60)] = -1;
        resetMatrixStack(0);
        flushFrame();
    }

    /**
     * Checked after the uniform lookup; false discards the program and its uniforms.
     *
     * @return true if successful.
     */
    abstract boolean validateLinks() throws ClientException;

    /**
     * ORs 128 << program into every entry. Program 0 sets FLAG_TEXTURE_MATRIX, and program 1 sets
     * 256, which no FLAG_ constant uses. Program 24 sets the sign bit, and 25 shifts the bit out,
     * adding nothing. Java masks the shift count, so program 32 acts like 0.
     */
    void markDirtyBit(int program) {
        for (int idx = 0; idx < dirtyFlagCount; ++idx) {
            dirtyFlags[idx] |= 128 << program;
        }
    }

    /**
     * Same full re-upload sequence as onDraw.
     */
    @Override
    void onRefresh() {
        shaderProgram.beginDraw();
        dirtyFlags[shaderProgram.getSelectedIndex((byte) 127)] = -1;
        resetMatrixStack(0);
        flushFrame();
    }

    /**
     * Same as uploadSunDirectionOS, including the copy that protects host.lightDirection.
     */
    void uploadSunDirectionOSB(int program, BufferBank data) {
        // Returns before reading host.lightDirection when the handle is null.
        if (sunDirectionOSUniform == null) {
            return;
        }
        float[] sunOS = {host.lightDirection[0], host.lightDirection[1], host.lightDirection[2]};
        data.transformDirection(sunOS);
        shaderProgram.setSelectedTranslation(
                sunDirectionOSUniform, sunOS[0], sunOS[1], sunOS[2],
                (byte) 1);
    }

    /**
     * Empty hook called last by flushFrame and renderFrame.
     */
    @Override
    void onFocus() {}

    abstract boolean checkCompatibility() throws ClientException;

    @Override
    void onLoad() {}

    /**
     * Same steps as uploadSunDirectionOS, including the copy of host.lightDirection.
     */
    void uploadSunDirectionOSC(int program, BufferBank data) {
        if (sunDirectionOSUniform == null) {
            return;
        }
        float[] sunOS = {host.lightDirection[0], host.lightDirection[1], host.lightDirection[2]};
        data.transformDirection(sunOS);
        shaderProgram.setSelectedTranslation(
                sunDirectionOSUniform, sunOS[0], sunOS[1], sunOS[2],
                (byte) 1);
    }

    /**
     * Same as uploadEyePositionOS.
     */
    void uploadEyePositionOSB(int program, BufferBank data) {
        // Returns before copying the inverse camera when the handle is null.
        if (eyePositionOSUniform == null) {
            return;
        }
        BufferBank view = new BufferBank();
        view.set(host.getInverseCamera());
        float[] eyeOS = {view.values[12], view.values[13], view.values[14]};
        view.setTranslation(new float[] {0, 0, 0});
        float[] worldOrigin = {0f, 0f, 0f};
        host.getCamera().inverseTransformPoint(0f, 0f, 0f, worldOrigin);
        data.transformPosition(eyeOS);
        shaderProgram.setSelectedTranslation(
                eyePositionOSUniform, eyeOS[0], eyeOS[1], eyeOS[2],
                (byte) 1);
    }

    /**
     * Same steps and bit clearing as applyTransforms; onShow and onResize call this one with
     * BufferBank.IDENTITY.
     */
    void applyTransformsDefault(BufferBank data) {
        BufferBank model = host.scratchModelMatrix;
        model.set(data);
        int program = shaderProgram.getSelectedIndex((byte) 125);
        if (modelMatrixUniform != null) {
            shaderProgram.setSelectedRegion(
                    modelMatrixUniform, model, (byte) 3);
            dirtyFlags[program] &= ~FLAG_MODEL_MATRIX;
        }
        if (modelViewMatrixUniform != null) {
            scratchMatrix.multiply(
                    model, host.getCameraOrIdentity());
            shaderProgram.setSelectedRegion(
                    modelViewMatrixUniform, scratchMatrix, (byte) 3);
            dirtyFlags[program] &= ~FLAG_MODEL_VIEW_MATRIX;
        }
        if (modelViewProjectionMatrixUniform != null) {
            scratchMatrix.multiply(
                    model, host.getCombinedMatrix());
            shaderProgram.setSelectedRegion(
                    modelViewProjectionMatrixUniform, scratchMatrix, (byte) 3);
            dirtyFlags[program] &= ~FLAG_MODEL_VIEW_PROJECTION_MATRIX;
        }
        uploadEyePositionOS(program, data);
        uploadSunDirectionOS(program, data);
    }

    /**
     * Same guarded loadDefaults call as onMouse.
     */
    @Override
    void onBlur() {
        if (shaderProgram != null) {
            shaderProgram.loadDefaults();
        }
    }
}
