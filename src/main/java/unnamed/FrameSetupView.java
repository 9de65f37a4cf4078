/*
 * Configures one renderer pass on the shared Loader3 context, ignoring every argument value. Each
 * int or boolean setter selects texture unit 0, sets the two blend modes and the color and alpha
 * combiners for stages 0 and 1, and then calls refreshState to push the stored material, transform
 * and vertex and index range. The BufferBank methods replace only the model matrix and pass the
 * context's cameraMatrix and projectionMatrix back unchanged. There are two presets:
 * BLEND/SUBTRACT with a MEDIUM stage-0 alpha combiner, and BLEND/BLEND with LOW. setPitch,
 * setZoom, setLocked and setEnabled apply the second, and reset, snapToTarget, update and
 * clampAngles reach it through setPitch(0).
 */
package unnamed;

public class FrameSetupView extends AbstractCamera {

    /**
     * The native renderer this view was made with; every pass is set up on it.
     */
    final Loader3 ctx;

    /**
     * The pass this view sets up: its material, model transform and the vertex and index range it
     * covers (judgement: the kept code never fills them, so a new view has no material, the identity
     * transform and an empty range).
     */
    Position material;
    /**
     * refreshState hands this field to copyFrom on the context's pass matrix. Edits made to it
     * therefore reach the renderer only on the next setter call.
     */
    final BufferBank transform = new BufferBank();
    /**
     * These four values go to configureRenderState exactly as stored, with no range check here.
     * Zero counts are forwarded unchanged.
     */
    int firstVertex;
    int vertexCount;
    int firstIndex;
    int primitiveCount;

    @Override
    public void setSpeed(int value) {
        // The value argument is never read, so every call applies the same BLEND/SUBTRACT preset
        // whatever number is passed.
        ctx.setActiveTextureUnit(0);
        ctx.setBlendModes(BlendMode.BLEND, BlendMode.SUBTRACT);
        ctx.setColorCombiner(0, Mode.LOW);
        ctx.setAlphaCombiner(0, Mode.MEDIUM);
        ctx.setColorCombiner(1, Mode.MEDIUM);
        ctx.setAlphaCombiner(1, Mode.MEDIUM);
        // refreshState runs only after both blend modes and all four combiners are set, so the
        // pass state is sent with the full preset in place.
        refreshState();
    }

    @Override
    public void setTarget(BufferBank rotation) {
        // Only the model matrix changes. The context's own cameraMatrix and projectionMatrix
        // fields are passed back in, so setMatrices receives them as they already are.
        ctx.setMatrices(rotation, ctx.cameraMatrix, ctx.projectionMatrix);
    }

    @Override
    public void setScrollY(int value) {
        // This is the same preset and order as setSpeed. value is not read.
        ctx.setActiveTextureUnit(0);
        ctx.setBlendModes(BlendMode.BLEND, BlendMode.SUBTRACT);
        ctx.setColorCombiner(0, Mode.LOW);
        ctx.setAlphaCombiner(0, Mode.MEDIUM);
        ctx.setColorCombiner(1, Mode.MEDIUM);
        ctx.setAlphaCombiner(1, Mode.MEDIUM);
        refreshState();
    }

    /**
     * Shared by every int and boolean setter, it pushes the pass state in a fixed order: the
     * material, then a copy of transform into the pass matrix, then texture type FLAG_FIVE, then
     * the draw range with KIND_ONE. material is sent as it stands, which is null until something
     * assigns it.
     */
    void refreshState() {
        ctx.setPassMaterial(material);
        ctx.getPassMatrix().copyFrom(transform);
        ctx.setPassTextureTypeC(Flag.FLAG_FIVE);
        // The range arguments go out in field order: firstVertex, vertexCount, firstIndex,
        // primitiveCount.
        ctx.configureRenderState(Kind.KIND_ONE, firstVertex, vertexCount, firstIndex, primitiveCount);
    }

    @Override
    public void setPitch(int value) {
        ctx.setActiveTextureUnit(0);
        // Unlike most setters, this uses BLEND for both texture blend modes and LOW for the
        // first setAlphaCombiner. setZoom uses the same values.
        ctx.setBlendModes(BlendMode.BLEND, BlendMode.BLEND);
        ctx.setColorCombiner(0, Mode.LOW);
        ctx.setAlphaCombiner(0, Mode.LOW);
        ctx.setColorCombiner(1, Mode.MEDIUM);
        ctx.setAlphaCombiner(1, Mode.MEDIUM);
        refreshState();
    }

    @Override
    public void setRoll(int value) {
        // This is the BLEND/SUBTRACT preset again. Only the stage-0 alpha combiner and the second
        // blend mode differ from setPitch.
        ctx.setActiveTextureUnit(0);
        ctx.setBlendModes(BlendMode.BLEND, BlendMode.SUBTRACT);
        ctx.setColorCombiner(0, Mode.LOW);
        ctx.setAlphaCombiner(0, Mode.MEDIUM);
        ctx.setColorCombiner(1, Mode.MEDIUM);
        ctx.setAlphaCombiner(1, Mode.MEDIUM);
        refreshState();
    }

    @Override
    public void setSmoothing(int value) {
        ctx.setActiveTextureUnit(0);
        ctx.setBlendModes(BlendMode.BLEND, BlendMode.SUBTRACT);
        ctx.setColorCombiner(0, Mode.LOW);
        ctx.setAlphaCombiner(0, Mode.MEDIUM);
        ctx.setColorCombiner(1, Mode.MEDIUM);
        ctx.setAlphaCombiner(1, Mode.MEDIUM);
        refreshState();
    }

    @Override
    public void reset() {
        // reset delegates to setPitch(0), so it leaves the BLEND/BLEND preset rather than the
        // BLEND/SUBTRACT one that most setters apply.
        setPitch(0);
    }

    @Override
    public void setOffset(BufferBank rotation) {
        // This is the same single matrix update as setTarget, lookAt, applyTransform and
        // setPosition.
        ctx.setMatrices(rotation, ctx.cameraMatrix, ctx.projectionMatrix);
    }

    @Override
    public void setLocked(boolean flag) {
        // flag is not read. The final combiner and blend values match those of setPitch.
        ctx.setActiveTextureUnit(0);
        ctx.setColorCombiner(0, Mode.LOW);
        ctx.setAlphaCombiner(0, Mode.LOW);
        ctx.setColorCombiner(1, Mode.MEDIUM);
        ctx.setAlphaCombiner(1, Mode.MEDIUM);
        // Here the blend modes are set after the four draw calls, unlike setPitch and setZoom,
        // which set the same BLEND, BLEND modes before drawing.
        ctx.setBlendModes(BlendMode.BLEND, BlendMode.BLEND);
        refreshState();
    }

    @Override
    public void lookAt(BufferBank rotation) {
        ctx.setMatrices(rotation, ctx.cameraMatrix, ctx.projectionMatrix);
    }

    @Override
    public void applyTransform(BufferBank rotation) {
        ctx.setMatrices(rotation, ctx.cameraMatrix, ctx.projectionMatrix);
    }

    @Override
    public void setScrollX(int value) {
        ctx.setActiveTextureUnit(0);
        ctx.setBlendModes(BlendMode.BLEND, BlendMode.SUBTRACT);
        ctx.setColorCombiner(0, Mode.LOW);
        ctx.setAlphaCombiner(0, Mode.MEDIUM);
        ctx.setColorCombiner(1, Mode.MEDIUM);
        ctx.setAlphaCombiner(1, Mode.MEDIUM);
        refreshState();
    }

    @Override
    public void setEnabled(boolean flag) {
        // This follows the setLocked order, with the combiners set first and the blend modes last
        // before refreshState. flag is not read.
        ctx.setActiveTextureUnit(0);
        ctx.setColorCombiner(0, Mode.LOW);
        ctx.setAlphaCombiner(0, Mode.LOW);
        ctx.setColorCombiner(1, Mode.MEDIUM);
        ctx.setAlphaCombiner(1, Mode.MEDIUM);
        ctx.setBlendModes(BlendMode.BLEND, BlendMode.BLEND);
        refreshState();
    }

    @Override
    public void setYawSpeed(int value) {
        ctx.setActiveTextureUnit(0);
        ctx.setBlendModes(BlendMode.BLEND, BlendMode.SUBTRACT);
        ctx.setColorCombiner(0, Mode.LOW);
        ctx.setAlphaCombiner(0, Mode.MEDIUM);
        ctx.setColorCombiner(1, Mode.MEDIUM);
        ctx.setAlphaCombiner(1, Mode.MEDIUM);
        refreshState();
    }

    @Override
    public void setFov(int value) {
        ctx.setActiveTextureUnit(0);
        ctx.setBlendModes(BlendMode.BLEND, BlendMode.SUBTRACT);
        ctx.setColorCombiner(0, Mode.LOW);
        ctx.setAlphaCombiner(0, Mode.MEDIUM);
        ctx.setColorCombiner(1, Mode.MEDIUM);
        ctx.setAlphaCombiner(1, Mode.MEDIUM);
        refreshState();
    }

    @Override
    public void setBrightness(int value) {
        ctx.setActiveTextureUnit(0);
        ctx.setBlendModes(BlendMode.BLEND, BlendMode.SUBTRACT);
        ctx.setColorCombiner(0, Mode.LOW);
        ctx.setAlphaCombiner(0, Mode.MEDIUM);
        ctx.setColorCombiner(1, Mode.MEDIUM);
        ctx.setAlphaCombiner(1, Mode.MEDIUM);
        refreshState();
    }

    @Override
    public void setDistance(int value) {
        ctx.setActiveTextureUnit(0);
        ctx.setBlendModes(BlendMode.BLEND, BlendMode.SUBTRACT);
        ctx.setColorCombiner(0, Mode.LOW);
        ctx.setAlphaCombiner(0, Mode.MEDIUM);
        ctx.setColorCombiner(1, Mode.MEDIUM);
        ctx.setAlphaCombiner(1, Mode.MEDIUM);
        refreshState();
    }

    @Override
    public void setPosition(BufferBank rotation) {
        ctx.setMatrices(rotation, ctx.cameraMatrix, ctx.projectionMatrix);
    }

    @Override
    public void snapToTarget() {
        // This delegates to setPitch(0), like reset.
        setPitch(0);
    }

    @Override
    public void update() {
        // This delegates to setPitch(0), like reset.
        setPitch(0);
    }

    @Override
    public void clampAngles() {
        // This delegates to setPitch(0), like reset.
        setPitch(0);
    }

    @Override
    public void setZoom(int value) {
        ctx.setActiveTextureUnit(0);
        ctx.setBlendModes(BlendMode.BLEND, BlendMode.BLEND);
        ctx.setColorCombiner(0, Mode.LOW);
        ctx.setAlphaCombiner(0, Mode.LOW);
        ctx.setColorCombiner(1, Mode.MEDIUM);
        ctx.setAlphaCombiner(1, Mode.MEDIUM);
        refreshState();
    }

    public FrameSetupView(Loader3 loader) {
        super(loader);
        // The loader is given to the superclass and also kept in ctx. Every method here reaches
        // the renderer through ctx.
        this.ctx = loader;
    }
}
