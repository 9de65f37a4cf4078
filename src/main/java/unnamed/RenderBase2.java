/*
 * Abstract renderer base that turns keyframed model data into draw calls and also holds the maths
 * for texture mapping and ground fitting. Each drawModel and drawFaces entry point looks up a
 * frame in an AssetGroup, takes the renderer's lock and checks isReady. The drawModel methods pass
 * the frame, plus a next frame when it shares the same LookupTable, to drawPolyPairC, which blends
 * values by progress / duration and sends each entry through drawFaceTransformed to drawTextured
 * or drawPrimitive; the drawFaces methods send raw values straight to drawVertex. Both kinds then
 * call endDraw and unlock. Apart from this, buildFaceData measures per-texture bounding boxes and
 * builds scaled matrices with buildRotationMatrix, the projection helpers map a vertex to a (u, v)
 * pair through such a matrix, and alignCenter tilts and lifts the model onto four sampled ground
 * heights.
 */
package unnamed;

/**
 * From the abstract set, the concrete methods here call only lock, unlock, isReady, endDraw,
 * drawPrimitive, drawTextured, drawVertex, rotateX, setHeight and translate, so these are the
 * members a subclass must get right for the shared drawing and alignment paths to work.
 */
public abstract class RenderBase2 {
    protected boolean enabled = false;
    static final float PI = 3.1415927f;

    public abstract void setWidth(int width);
    /**
     * The alignCenter methods call this with their clamped roll angle, a value in 0..16383 on a
     * 16384-steps-per-turn circle, and only when that roll is non-zero.
     */
    public abstract void setHeight(int height);

    /**
     * Maps a vertex to (u, v) around the local Y axis. The vertex is taken relative to the origin
     * and dotted with the three rows of a row-major 3x3 matrix. u is the angle of local X against
     * local Z as a fraction of a full turn, and v follows local Y in a straight line. The steps
     * are line for line those of projectCylinderUV. The result goes to out[0] and out[1], so out
     * needs at least two slots.
     */
    void projectSphereUV(int x, int y, int z, int originX, int originY, int originZ, float[] matrix, final float scaleU, final int rotation, final float offsetV, final float[] out) {
        // The differences are ints; any scale lives in the matrix rows, as in the matrices
        // buildRotationMatrix returns, whose rows carry scaleX, scaleY and scaleZ.
        final int dx = x - originX;
        final int dy = y - originY;
        final int dz = z - originZ;
        // Row 0 gives local X and row 1 gives local Y; row 2 is dotted inline below because local
        // Z is needed only inside atan2.
        final float localX = dx * matrix[0] + dy * matrix[1] + dz * matrix[2];
        final float localY = dx * matrix[3] + dy * matrix[4] + dz * matrix[5];
        // atan2 returns -π..π, so dividing by 2π (6.2831855) and adding 0.5 puts u in 0..1. For
        // example, local X 0 with local Z 1 gives 0.5, and local X 0 with local Z -1 gives atan2
        // of π, so u is 1.0.
        float u = (float)Math.atan2(localX, dx * matrix[6] + dy * matrix[7] + dz * matrix[8]) / 6.2831855f + 0.5f;
        // The multiply is skipped for the usual 1.0. A scaleU of 2 stretches u to 0..2, so a
        // repeating texture goes round twice.
        if (scaleU != 1.0f) {
            u *= scaleU;
        }
        // v is local Y shifted by 0.5 and offsetV, with no further scaling, so a vertex level with
        // the origin gets v = 0.5 + offsetV.
        float v = localY + 0.5f + offsetV;
        // This is a quarter-turn of the pair. Rotation 1 maps (u, v) to (-v, u), 2 to (-u, -v) and
        // 3 to (v, -u), and any other value leaves the pair as it is. For example, (0.25, 0.75)
        // with rotation 1 becomes (-0.75, 0.25).
        if (rotation == 1) {
            final float swap = u;
            u = -v;
            v = swap;
        }
        else if (rotation == 2) {
            u = -u;
            v = -v;
        }
        else if (rotation == 3) {
            final float swap = u;
            u = v;
            v = -swap;
        }
        // out is overwritten, not added to, so callers may reuse one array for every vertex.
        out[0] = u;
        out[1] = v;
    }

    public abstract int getWidth();

    /**
     * Planar box mapping. The vertex is moved into the matrix's local frame, and two of its three
     * local coordinates become u and v, chosen by face. Faces 0 and 1 use X with Z, 2 and 3 use X
     * with Y, and 4 and 5 use Z with Y, which lines up with the codes dominantAxis returns for a
     * Y-, Z- or X-dominant direction. Each coordinate gets its own axis offset plus 0.5, and the
     * result then goes through the same quarter-turn step as the other helpers.
     */
    void computeFaceUV(final int x, final int y, final int z, final int originX, final int originY, final int originZ, final int face, final float[] matrix, final int rotation, float offsetX, float offsetY, final float offsetZ, final float[] out) {
        final int dx = x - originX;
        final int dy = y - originY;
        final int dz = z - originZ;
        // All three local coordinates are computed up front because the face branches below use
        // different pairs of them.
        final float localX = dx * matrix[0] + dy * matrix[1] + dz * matrix[2];
        final float localY = dx * matrix[3] + dy * matrix[4] + dz * matrix[5];
        final float localZ = dx * matrix[6] + dy * matrix[7] + dz * matrix[8];
        float u;
        float v;
        // Faces 0 and 1 differ only in the sign of local Z. With local X 0.2, local Z 0.1 and zero
        // offsets, face 0 gives (0.7, 0.4) and face 1 gives (0.7, 0.6).
        if (face == 0) {
            u = localX + offsetX + 0.5f;
            v = -localZ + offsetZ + 0.5f;
        }
        else if (face == 1) {
            u = localX + offsetX + 0.5f;
            v = localZ + offsetZ + 0.5f;
        }
        else if (face == 2) {
            // Faces 2 and 3 differ only in the sign of u. Local X 0.2 gives u 0.3 on face 2 and
            // 0.7 on face 3, and both negate local Y for v.
            u = -localX + offsetX + 0.5f;
            v = -localY + offsetY + 0.5f;
        }
        else if (face == 3) {
            u = localX + offsetX + 0.5f;
            v = -localY + offsetY + 0.5f;
        }
        else if (face == 4) {
            u = localZ + offsetZ + 0.5f;
            v = -localY + offsetY + 0.5f;
        }
        else {
            u = -localZ + offsetZ + 0.5f;
            v = -localY + offsetY + 0.5f;
        }
        // The quarter-turn here matches the projection helpers. For example, with rotation 3,
        // (0.7, 0.4) becomes (0.4, -0.7).
        if (rotation == 1) {
            final float swap = u;
            u = -v;
            v = swap;
        }
        else if (rotation == 2) {
            u = -u;
            v = -v;
        }
        else if (rotation == 3) {
            final float swap = u;
            u = v;
            v = -swap;
        }
        out[0] = u;
        out[1] = v;
    }

    /**
     * Builds per-texture mapping data for a list of faces. The first pass grows an axis-aligned
     * box for each texture index from the three corners of every listed face that uses it. The
     * second pass turns each box into an integer centre and, for texture types above 0, a scaled
     * rotation matrix, and the results go into a new MeshData. Only faces[0..faceCount) are read;
     * a face listed twice just revisits the same corners and leaves the box unchanged.
     */
    MeshData buildFaceData(final Model2 model, final int[] faces, final int faceCount) {
        int[] centerX = null;
        int[] centerY = null;
        int[] centerZ = null;
        float[][] matrices = (float[][])null;
        // Without per-face texture ids nothing is measured, and MeshData receives four nulls.
        if (model.faceTextureIds != null) {
            final int textureCount = model.textureCount;
            final int[] minX = new int[textureCount];
            final int[] maxX = new int[textureCount];
            final int[] minY = new int[textureCount];
            final int[] maxY = new int[textureCount];
            final int[] minZ = new int[textureCount];
            final int[] maxZ = new int[textureCount];
            // Each box starts inverted so that its first corner sets both ends. A texture that no
            // listed face uses keeps MAX_VALUE and -2147483647, whose sum is 0, so its centre
            // later comes out as 0.
            for (int i = 0; i < textureCount; ++i) {
                minX[i] = Integer.MAX_VALUE;
                maxX[i] = -2147483647;
                minY[i] = Integer.MAX_VALUE;
                maxY[i] = -2147483647;
                minZ[i] = Integer.MAX_VALUE;
                maxZ[i] = -2147483647;
            }
            for (int j = 0; j < faceCount; ++j) {
                final int face = faces[j];
                // A stored -1 marks an untextured face, and none of its corners touch any box.
                if (model.faceTextureIds[face] != -1) {
                    // Masking with 0xFF keeps the low eight bits, giving an index in 0..255; a
                    // stored -2 would become 254. The index must be below textureCount, or the box
                    // arrays throw ArrayIndexOutOfBoundsException.
                    final int texture = model.faceTextureIds[face] & 0xFF;
                    // k = 0, 1 and 2 choose the triangle's corners A, B and C in turn.
                    for (int k = 0; k < 3; ++k) {
                        short vertex;
                        if (k == 0) {
                            vertex = model.faceVertexA[face];
                        }
                        else if (k == 1) {
                            vertex = model.faceVertexB[face];
                        }
                        else {
                            vertex = model.faceVertexC[face];
                        }
                        final int vx = model.vertexX[vertex];
                        final int vy = model.vertexY[vertex];
                        final int vz = model.vertexZ[vertex];
                        // The six tests are independent, so a single corner can set both the
                        // minimum and the maximum on an axis, as the first corner of each texture
                        // does.
                        if (vx < minX[texture]) {
                            minX[texture] = vx;
                        }
                        if (vx > maxX[texture]) {
                            maxX[texture] = vx;
                        }
                        if (vy < minY[texture]) {
                            minY[texture] = vy;
                        }
                        if (vy > maxY[texture]) {
                            maxY[texture] = vy;
                        }
                        if (vz < minZ[texture]) {
                            minZ[texture] = vz;
                        }
                        if (vz > maxZ[texture]) {
                            maxZ[texture] = vz;
                        }
                    }
                }
            }
            // The outputs are sized by textureCount, so every texture gets a slot. Slots for type
            // 0 or below keep centre 0 and a null matrix.
            centerX = new int[textureCount];
            centerY = new int[textureCount];
            centerZ = new int[textureCount];
            matrices = new float[textureCount][];
            for (int l = 0; l < textureCount; ++l) {
                final int type = model.textureTypes[l];
                if (type > 0) {
                    // Integer midpoints truncate toward zero: min -5 and max 10 give 2, while min
                    // -10 and max 5 give -2.
                    centerX[l] = (minX[l] + maxX[l]) / 2;
                    centerY[l] = (minY[l] + maxY[l]) / 2;
                    centerZ[l] = (minZ[l] + maxZ[l]) / 2;
                    // All three start at 0, and every branch below assigns the ones it uses before
                    // the matrix is built.
                    float scaleX=0;
                    float scaleZ=0;
                    float scaleY=0;
                    // For type 1, textureOriginX holds a signed ratio in 1024ths that narrows one
                    // horizontal axis, and Y is scaled by 64 over textureOriginY.
                    if (type == 1) {
                        final int ratio = model.textureOriginX[l];
                        // A zero ratio leaves both horizontal scales at 1. A positive ratio scales
                        // Z, so 512 gives scaleZ 0.5 with scaleX 1. A negative ratio scales X by
                        // its size, so -512 gives scaleX 0.5 with scaleZ 1.
                        if (ratio == 0) {
                            scaleX = 1.0f;
                            scaleZ = 1.0f;
                        }
                        else if (ratio > 0) {
                            scaleX = 1.0f;
                            scaleZ = ratio / 1024.0f;
                        }
                        else {
                            scaleZ = 1.0f;
                            scaleX = -ratio / 1024.0f;
                        }
                        // This is float division, so textureOriginY 128 gives 0.5 and 96 gives
                        // about 0.667.
                        scaleY = 64.0f / model.textureOriginY[l];
                    }
                    else if (type == 2) {
                        scaleX = 64.0f / model.textureOriginX[l];
                        scaleY = 64.0f / model.textureOriginY[l];
                        scaleZ = 64.0f / model.textureOriginZ[l];
                    }
                    else {
                        scaleX = model.textureOriginX[l] / 1024.0f;
                        scaleY = model.textureOriginY[l] / 1024.0f;
                        scaleZ = model.textureOriginZ[l] / 1024.0f;
                    }
                    // textureVertexA, B and C give the tilt axis, and textureAttrA masked to
                    // 0..255 gives the turn in 256ths. All four buildFaceData copies call
                    // buildRotationMatrix itself here.
                    matrices[l] = this.buildRotationMatrix(model.textureVertexA[l], model.textureVertexB[l], model.textureVertexC[l], model.textureAttrA[l] & 0xFF, scaleX, scaleY, scaleZ);
                }
            }
        }
        return new MeshData(this, centerX, centerY, centerZ, matrices);
    }

    /**
     * Returns a new row-major 3x3 matrix built in three steps: a turn about Y by angle in 256ths
     * of a full turn, multiplied on the right by a tilt, and then row 0 scaled by scaleX, row 1 by
     * scaleY and row 2 by scaleZ. The tilt's cosine is axisY / 32767, and it turns about the
     * horizontal unit direction (-axisZ, 0, axisX), so (axisX, axisZ) picks which way it tilts and
     * axisY how far. The rows are what the projection helpers dot with (dx, dy, dz), so each scale
     * applies to one local axis.
     */
    float[] buildRotationMatrix(final int axisX, final int axisY, final int axisZ, final int angle, final float scaleX, final float scaleY, final float scaleZ) {
        final float[] yaw = new float[9];
        final float[] result = new float[9];
        // 0.024543693 is 2π/256, so angle 64 is a quarter turn (cos 0, sin 1), 128 a half turn,
        // and 255 just short of a full turn.
        final float cos = (float)Math.cos(angle * 0.024543693f);
        final float sin = (float)Math.sin(angle * 0.024543693f);
        final float oneMinusCos = 1.0f - cos;
        // This is the usual rotation about Y: row 0 is (cos, 0, sin), row 1 keeps Y, and row 2 is
        // (-sin, 0, cos).
        yaw[0] = cos;
        yaw[1] = 0.0f;
        yaw[2] = sin;
        yaw[3] = 0.0f;
        yaw[4] = 1.0f;
        yaw[5] = 0.0f;
        yaw[6] = -sin;
        yaw[7] = 0.0f;
        yaw[8] = cos;
        final float[] tilt = new float[9];
        // These defaults give a tilt about the X axis, used when the axis has no horizontal part.
        float tiltX = 1.0f;
        float tiltZ = 0.0f;
        // axisY is read as a cosine in 32767ths: 32767 gives 1 (no tilt), 0 a right angle, and
        // -32767 a half turn. tiltSin takes the negative root, so it is never positive.
        final float tiltCos = axisY / 32767.0f;
        final float tiltSin = -(float)Math.sqrt(1.0f - tiltCos * tiltCos);
        final float tiltOneMinusCos = 1.0f - tiltCos;
        // This is the axis length in the horizontal plane, from int products; axisX 3 with axisZ 4
        // gives 5.
        final float horizontal = (float)Math.sqrt(axisX * axisX + axisZ * axisZ);
        // When the axis has no horizontal part and a zero cosine (the all-zero axis is one such
        // case), the result is the yaw alone. When only the horizontal part is zero, the tilt
        // turns about X; with axisY 32767 it becomes the identity (cosine 1, sine 0), and the
        // result again equals yaw.
        if (horizontal == 0.0f && tiltCos == 0.0f) {
            System.arraycopy(yaw, 0, result, 0, 9);
        }
        else {
            if (horizontal != 0.0f) {
                // This is a unit vector perpendicular to (axisX, axisZ) in the horizontal plane.
                // For example, axisX 3 and axisZ 4 give tiltX -0.8 and tiltZ 0.6.
                tiltX = -axisZ / horizontal;
                tiltZ = axisX / horizontal;
            }
            // Axis-angle (Rodrigues) matrix for the unit axis (tiltX, 0, tiltZ) with the given
            // cosine and sine. The zero Y component of the axis is why tilt[4] is just the cosine.
            tilt[0] = tiltCos + tiltX * tiltX * tiltOneMinusCos;
            tilt[1] = tiltZ * tiltSin;
            tilt[2] = tiltZ * tiltX * tiltOneMinusCos;
            tilt[3] = -tiltZ * tiltSin;
            tilt[4] = tiltCos;
            tilt[5] = tiltX * tiltSin;
            tilt[6] = tiltX * tiltZ * tiltOneMinusCos;
            tilt[7] = -tiltX * tiltSin;
            tilt[8] = tiltCos + tiltZ * tiltZ * tiltOneMinusCos;
            // result = yaw × tilt, each entry being a yaw row dotted with a tilt column.
            result[0] = yaw[0] * tilt[0] + yaw[1] * tilt[3] + yaw[2] * tilt[6];
            result[1] = yaw[0] * tilt[1] + yaw[1] * tilt[4] + yaw[2] * tilt[7];
            result[2] = yaw[0] * tilt[2] + yaw[1] * tilt[5] + yaw[2] * tilt[8];
            result[3] = yaw[3] * tilt[0] + yaw[4] * tilt[3] + yaw[5] * tilt[6];
            result[4] = yaw[3] * tilt[1] + yaw[4] * tilt[4] + yaw[5] * tilt[7];
            result[5] = yaw[3] * tilt[2] + yaw[4] * tilt[5] + yaw[5] * tilt[8];
            result[6] = yaw[6] * tilt[0] + yaw[7] * tilt[3] + yaw[8] * tilt[6];
            result[7] = yaw[6] * tilt[1] + yaw[7] * tilt[4] + yaw[8] * tilt[7];
            result[8] = yaw[6] * tilt[2] + yaw[7] * tilt[5] + yaw[8] * tilt[8];
        }
        // Rows, not columns, are scaled, so scaleX multiplies the local X that the helpers compute
        // from row 0, and so on for Y and Z.
        result[0] *= scaleX;
        result[1] *= scaleX;
        result[2] *= scaleX;
        result[3] *= scaleY;
        result[4] *= scaleY;
        result[5] *= scaleY;
        result[6] *= scaleZ;
        result[7] *= scaleZ;
        result[8] *= scaleZ;
        return result;
    }

    public abstract void setOffset(final short x, final short y);

    public abstract void setBrightness(final int brightness);

    public abstract void setAlpha(final int alpha);

    public abstract void begin();

    public abstract void setMode(final int mode);

    public abstract RegionNode[] getTextures();

    /**
     * The alignCenter methods pass their clamped pitch here, in 0..16383 on the 16384-per-turn
     * circle, and only when it is non-zero.
     */
    public abstract void rotateX(final int angle);

    abstract void drawRun(final int type, final int[] layer, final int x, final int y, final int z, final boolean flag, final int mask, final int[] out);

    /**
     * The alignCenter methods call this with (0, offset, 0), only when the vertical offset is
     * non-zero.
     */
    public abstract void translate(final int x, final int y, final int z);

    public abstract void reset();

    public abstract void setColor(final int red, final int green, final int blue);

    public abstract void drawLine(final int x, final int z, final TileLayerBase ground, final TileLayerBase underlay, final int width, final int length, final int offset);

    /**
     * Follows the same steps as projectSphereUV: u comes from the angle of local X against local Z
     * around the local Y axis, and v is linear in local Y plus 0.5 and offsetV, followed by the
     * quarter-turn and writes to out[0] and out[1].
     */
    void projectCylinderUV(final int x, final int y, final int z, final int originX, final int originY, final int originZ, final float[] matrix, final float scaleU, final int rotation, final float offsetV, final float[] out) {
        final int dx = x - originX;
        final int dy = y - originY;
        final int dz = z - originZ;
        final float localX = dx * matrix[0] + dy * matrix[1] + dz * matrix[2];
        final float localY = dx * matrix[3] + dy * matrix[4] + dz * matrix[5];
        // Local X 1 with local Z 0 gives atan2 of π/2, so u is 0.75; local X -1 gives 0.25. The
        // seam where u jumps between 0 and 1 lies along negative local Z.
        float u = (float)Math.atan2(localX, dx * matrix[6] + dy * matrix[7] + dz * matrix[8]) / 6.2831855f + 0.5f;
        // u is scaled after the 0.5 shift, so with scaleU 3 the range becomes 0..3 rather than
        // being centred on zero.
        if (scaleU != 1.0f) {
            u *= scaleU;
        }
        // For example, local Y 0.2 with offsetV 0.1 gives v 0.8.
        float v = localY + 0.5f + offsetV;
        // Rotation 2 negates both values, so (0.3, 0.6) becomes (-0.3, -0.6).
        if (rotation == 1) {
            final float swap = u;
            u = -v;
            v = swap;
        }
        else if (rotation == 2) {
            u = -u;
            v = -v;
        }
        else if (rotation == 3) {
            final float swap = u;
            u = v;
            v = -swap;
        }
        out[0] = u;
        out[1] = v;
    }

    /**
     * Every concrete draw entry point calls this before isReady, and unlock on its early return or
     * after endDraw, so on normal returns each lock is matched by one unlock.
     */
    abstract void lock();

    abstract void unlock();

    public abstract int getHeight();

    /**
     * Draws one frame, blended toward an optional next frame, and passes strengthMask and out
     * through, so faces whose combined mask is not 65535 go to drawTextured with out. An index of
     * -1 returns before anything is locked.
     */
    public final void drawModelFaces(final AssetGroup group, final int index, final AssetGroup nextGroup, final int nextIndex, final int progress, final int duration, final int rotation, final int strengthMask, final boolean flag, final int[] out) {
        if (index == -1) {
            return;
        }
        // The lock is taken before isReady so the check runs under it. A renderer that is not
        // ready is unlocked before returning, with no faces drawn and no endDraw.
        this.lock();
        if (!this.isReady()) {
            this.unlock();
            return;
        }
        // index must be valid in group.entries, and nextIndex in nextGroup.entries whenever
        // nextGroup is not null.
        final SceneTileLoader frame = group.entries[index];
        final LookupTable sceneInfo = frame.sceneInfo;
        SceneTileLoader nextFrame = null;
        if (nextGroup != null) {
            nextFrame = nextGroup.entries[nextIndex];
            // Frames blend only when both point to the same LookupTable object, compared by
            // reference. Otherwise the current frame is drawn on its own, just as with a null
            // nextGroup.
            if (nextFrame.sceneInfo != sceneInfo) {
                nextFrame = null;
            }
        }
        // mask null with maskValue false lets every entry through, and endDraw is called only
        // after all faces have been sent.
        this.drawPolyPairC(sceneInfo, frame, nextFrame, progress, duration, rotation, null, false, flag, strengthMask, out);
        this.endDraw();
        this.unlock();
    }

    /**
     * Two-pass draw. First the base frame's entries whose mask flag is false, then one separating
     * drawPrimitive call of type 0 with an empty layer and zero values, then the overlay frame's
     * entries whose mask flag is true. Entries of type 0 pass the mask test in both passes. Both
     * passes use rotation 0, strength mask 65535 and no out array, and each blends with its own
     * next frame, progress and duration.
     */
    public final void drawModelPair(final AssetGroup group, final int index, final AssetGroup nextGroup, final int nextIndex, final int progress, final int duration, final AssetGroup overlayGroup, final int overlayIndex, final AssetGroup nextOverlayGroup, final int nextOverlayIndex, final int overlayProgress, final int overlayDuration, final boolean[] mask, final boolean flag) {
        if (index == -1) {
            return;
        }
        // With no mask or no overlay this becomes a plain drawModelSimple at rotation 0. That
        // method locks on its own, so this method returns before taking the lock itself.
        if (mask == null || overlayIndex == -1) {
            this.drawModelSimple(group, index, nextGroup, nextIndex, progress, duration, 0, flag);
            return;
        }
        this.lock();
        if (!this.isReady()) {
            this.unlock();
            return;
        }
        // The base frame is looked up under the lock, after the readiness check, in the same way
        // as the one-pass draws.
        final SceneTileLoader frame = group.entries[index];
        final LookupTable sceneInfo = frame.sceneInfo;
        SceneTileLoader nextFrame = null;
        if (nextGroup != null) {
            nextFrame = nextGroup.entries[nextIndex];
            if (nextFrame.sceneInfo != sceneInfo) {
                nextFrame = null;
            }
        }
        // First pass: maskValue false draws base entries whose mask[tile] is false, plus those of
        // type 0.
        this.drawPolyPairC(sceneInfo, frame, nextFrame, progress, duration, 0, mask, false, flag, 65535, null);
        // overlayGroup is read only on this two-pass path, so it may be null whenever mask is null
        // or overlayIndex is -1.
        final SceneTileLoader overlayFrame = overlayGroup.entries[overlayIndex];
        SceneTileLoader nextOverlayFrame = null;
        if (nextOverlayGroup != null) {
            nextOverlayFrame = nextOverlayGroup.entries[nextOverlayIndex];
            // The overlay's next frame follows the same-table rule, checked against the overlay
            // frame's own LookupTable.
            if (nextOverlayFrame.sceneInfo != overlayFrame.sceneInfo) {
                nextOverlayFrame = null;
            }
        }
        // Sent exactly once, after the base pass and before the overlay pass. The empty layer
        // array means the receiver gets no layer data for it.
        this.drawPrimitive(0, new int[0], 0, 0, 0, 0, flag);
        // Second pass: maskValue true, drawn with the overlay frame's own table, progress and
        // duration.
        this.drawPolyPairC(overlayFrame.sceneInfo, overlayFrame, nextOverlayFrame, overlayProgress, overlayDuration, 0, mask, true, flag, 65535, null);
        this.endDraw();
        this.unlock();
    }

    public abstract int getDepth();

    /**
     * Runs the same sequence as drawModelSimple, with the same drawPolyPairC arguments: no mask,
     * strength mask 65535 and no out array. Which faces reach drawPrimitive or drawTextured
     * therefore depends only on each table row's strengths value.
     */
    public final void drawModelShaded(final AssetGroup group, final int index, final AssetGroup nextGroup, final int nextIndex, final int progress, final int duration, final int rotation, final boolean flag) {
        if (index == -1) {
            return;
        }
        this.lock();
        if (!this.isReady()) {
            this.unlock();
            return;
        }
        // This is the same lookup and same-table check used by every drawModel method here.
        final SceneTileLoader frame = group.entries[index];
        final LookupTable sceneInfo = frame.sceneInfo;
        SceneTileLoader nextFrame = null;
        if (nextGroup != null) {
            nextFrame = nextGroup.entries[nextIndex];
            if (nextFrame.sceneInfo != sceneInfo) {
                nextFrame = null;
            }
        }
        this.drawPolyPairC(sceneInfo, frame, nextFrame, progress, duration, rotation, null, false, flag, 65535, null);
        this.endDraw();
        this.unlock();
    }

    /**
     * Spherical mapping. u is the local point's longitude around Y as a fraction of a full turn,
     * and v is its latitude, asin of local Y over the distance, as a fraction of a half turn, both
     * shifted by 0.5. offsetV shifts v only, and the quarter-turn step follows.
     */
    void projectSphereCoords(final int x, final int y, final int z, final int originX, final int originY, final int originZ, final float[] matrix, final int rotation, final float offsetV, final float[] out) {
        final int dx = x - originX;
        final int dy = y - originY;
        final int dz = z - originZ;
        final float localX = dx * matrix[0] + dy * matrix[1] + dz * matrix[2];
        final float localY = dx * matrix[3] + dy * matrix[4] + dz * matrix[5];
        final float localZ = dx * matrix[6] + dy * matrix[7] + dz * matrix[8];
        // This is the distance from the origin in local, scaled units. A vertex exactly at the
        // origin gives 0, so local Y / length is 0/0, which is NaN, and v is NaN.
        final float length = (float)Math.sqrt(localX * localX + localY * localY + localZ * localZ);
        // Local X 0 with local Z 1 gives u 0.5; local X 1 with local Z 0 gives 0.75.
        float u = (float)Math.atan2(localX, localZ) / 6.2831855f + 0.5f;
        // asin returns -π/2..π/2, so before offsetV, v runs from 0 straight down, through 0.5 at
        // the equator, to 1.0 straight up.
        float v = (float)Math.asin(localY / length) / 3.1415927f + 0.5f + offsetV;
        // Rotation 1 turns (0.5, 1.0) into (-1.0, 0.5).
        if (rotation == 1) {
            final float swap = u;
            u = -v;
            v = swap;
        }
        else if (rotation == 2) {
            u = -u;
            v = -v;
        }
        else if (rotation == 3) {
            final float swap = u;
            u = v;
            v = -swap;
        }
        out[0] = u;
        out[1] = v;
    }

    /**
     * Every draw entry point checks this while holding the lock; false makes it unlock and return
     * without drawing or calling endDraw.
     */
    abstract boolean isReady();

    /**
     * drawFaceTransformed calls this only when the combined strength mask is exactly 65535,
     * passing the rotation along. The two-pass draws also send it once between their passes.
     */
    abstract void drawPrimitive(final int type, final int[] layer, final int x, final int y, final int z, final int rotation, final boolean flag);

    /**
     * drawFaceTransformed sends here every face whose combined strength mask is not 65535, along
     * with that mask and the caller's out array, but not the rotation.
     */
    abstract void drawTextured(final int type, final int[] layer, final int x, final int y, final int z, final boolean flag, final int mask, final int[] out);

    /**
     * The drawFaces methods call this with raw frame values and no blending; a (0, 0, 0, 0) call
     * comes before any entry that has a link.
     */
    abstract void drawVertex(final int type, final int x, final int y, final int z);

    public abstract void drawQuad(final int x, final int z, final TileLayerBase ground, final TileLayerBase underlay, final int width, final int length, final int offset);

    public abstract void setEntity(final Vector3 buffer, final int index, final boolean flag);

    public abstract void setViewport(final Vector3 buffer, final LineHitbox hitbox, final int index);

    public abstract boolean testEntity(final int x, final int y, final Vector3 buffer, final boolean flag, final int index);

    public abstract Tile pushTransform(final Tile tile);

    public abstract TileSource[] getTilesArray();

    /**
     * Classifies a direction by its largest component: 0 or 1 for +Y or -Y, 2 or 3 for +Z or -Z,
     * and 4 or 5 for +X or -X. The comparisons are strict, so ties drop through to the next test,
     * and X takes every tie that is left. For example, (1, 1, 0) gives 4, (0, 1, 1) gives 5
     * because x is not positive, and (0, 0, 0) gives 5.
     */
    int dominantAxis(final float x, final float y, final float z) {
        // These are manual absolute values.
        final float absX = (x < 0.0f) ? (-x) : x;
        final float absY = (y < 0.0f) ? (-y) : y;
        final float absZ = (z < 0.0f) ? (-z) : z;
        if (absY > absX && absY > absZ) {
            // Here absY is strictly greater than a value of 0 or more, so y is non-zero, and any
            // negative y gives 1.
            if (y > 0.0f) {
                return 0;
            }
            return 1;
        }
        else {
            // Reached when Y does not strictly win; Z must now strictly beat both X and Y.
            if (absZ > absX && absZ > absY) {
                return (z > 0.0f) ? 2 : 3;
            }
            // X is the fallback for every tie and for the zero vector, and an x of 0 or below
            // gives 5.
            return (x > 0.0f) ? 4 : 5;
        }
    }

    public abstract boolean isVisible();

    public abstract int getFrame();

    public abstract void setFrame(final int frame);

    public abstract int getX();

    public abstract int getY();

    public abstract int getZ();

    public abstract void setX(final int x);

    public abstract void setY(final int y);

    public abstract int getCount();

    public abstract int getIndex();

    /**
     * Draws one frame with no blending, rotation or strength masks. Each entry whose flag in the
     * table is set goes to drawVertex with its type and three raw values. An entry with a link
     * first sends a zero vertex of type 0; the link index itself is never looked up. Entries whose
     * flag is false are skipped completely, link included.
     */
    public final void drawFacesA(final AssetGroup group, final int index) {
        if (index == -1) {
            return;
        }
        this.lock();
        if (!this.isReady()) {
            this.unlock();
            return;
        }
        final SceneTileLoader frame = group.entries[index];
        final LookupTable sceneInfo = frame.sceneInfo;
        // Entries are visited in stored order, and each one reads the table row named by its tile
        // id.
        for (int i = 0; i < frame.count; ++i) {
            final short tile = frame.tileIds[i];
            // flags is indexed by the entry's tile id, not by its position in the frame.
            if (sceneInfo.flags[tile]) {
                if (frame.links[i] != -1) {
                    this.drawVertex(0, 0, 0, 0);
                }
                this.drawVertex(sceneInfo.types[tile], frame.valueA[i], frame.valueB[i], frame.valueC[i]);
            }
        }
        this.endDraw();
        this.unlock();
    }

    public abstract void setRange(final short min, final short max);

    /**
     * Same steps as drawFacesA: the same flag filter, the same zero vertex before linked entries,
     * and the same drawVertex call with raw values, all between lock and endDraw plus unlock.
     */
    public final void drawFacesB(final AssetGroup group, final int index) {
        if (index == -1) {
            return;
        }
        this.lock();
        if (!this.isReady()) {
            this.unlock();
            return;
        }
        final SceneTileLoader frame = group.entries[index];
        final LookupTable sceneInfo = frame.sceneInfo;
        // count bounds the walk, so tileIds, links and the three value arrays must each hold at
        // least count entries.
        for (int i = 0; i < frame.count; ++i) {
            final short tile = frame.tileIds[i];
            if (sceneInfo.flags[tile]) {
                if (frame.links[i] != -1) {
                    this.drawVertex(0, 0, 0, 0);
                }
                this.drawVertex(sceneInfo.types[tile], frame.valueA[i], frame.valueB[i], frame.valueC[i]);
            }
        }
        this.endDraw();
        this.unlock();
    }

    public abstract void setScale(final short x, final short y);

    public abstract void setRect(final int x, final int y, final int width, final int height);

    public abstract boolean isEnabled();

    public abstract boolean isOpen();

    public abstract boolean isActive();

    public abstract void attachEntity(final Vector3 buffer);

    public abstract TileSource[] getTiles();

    public abstract RegionNode[] getShades();

    /**
     * Sends every entry of a frame to drawFaceTransformed, blended toward nextFrame by progress /
     * duration. Without a next frame, or at progress 0, it walks the current frame in stored
     * order. Otherwise it walks table rows j upward and merges the two frames by tile id, so each
     * frame must list its ids in ascending order. A side that lacks an id uses a default of 0, or
     * 128 for types 3 and 10, so an entry present in only one frame blends to or from that
     * default. When mask is given, only entries whose mask[tile] equals maskValue, or whose type
     * is 0, are drawn.
     */
    void drawPolyPair(final LookupTable materialSet, final SceneTileLoader frame, final SceneTileLoader nextFrame, final int progress, final int duration, final int rotation, final boolean[] mask, final boolean maskValue, final boolean flag, final int strengthMask, final int[] out) {
        // This path never divides, so duration may be 0 here. Values are drawn exactly as stored.
        if (nextFrame == null || progress == 0) {
            for (int i = 0; i < frame.count; ++i) {
                final short tile = frame.tileIds[i];
                // For a masked entry of type 0, the mask test is overridden and the entry is drawn
                // anyway.
                if (mask == null || mask[tile] == maskValue || materialSet.types[tile] == 0) {
                    // A link other than -1 indexes another table row. That row is drawn first as
                    // type 0 with zero values and its own layer and strengths.
                    final short link = frame.links[i];
                    if (link != -1) {
                        // strengths are combined with strengthMask by AND. With the 65535 most
                        // callers pass, the result stays 65535 only when the strengths entry has
                        // all of its low 16 bits set, and then drawFaceTransformed picks
                        // drawPrimitive.
                        this.drawFaceTransformed(0, materialSet.layerData[link], 0, 0, 0, rotation, flag, strengthMask & materialSet.strengths[link], out);
                    }
                    this.drawFaceTransformed(materialSet.types[tile], materialSet.layerData[tile], frame.valueA[i], frame.valueB[i], frame.valueC[i], rotation, flag, strengthMask & materialSet.strengths[tile], out);
                }
            }
            return;
        }
        // These are cursors into the two frames. Each advances only when its current tile id
        // equals j, so an id listed out of order is never matched and blocks the cursor behind it.
        int index = 0;
        int nextIndex = 0;
        for (int j = 0; j < materialSet.count * -1014793539; ++j) {
            boolean inFrame = false;
            if (index < frame.count && frame.tileIds[index] == j) {
                inFrame = true;
            }
            boolean inNext = false;
            if (nextIndex < nextFrame.count && nextFrame.tileIds[nextIndex] == j) {
                inNext = true;
            }
            if (inFrame || inNext) {
                // Entries that the mask filters out still advance their cursors, which keeps the
                // merge in step.
                if (mask != null && mask[j] != maskValue && materialSet.types[j] != 0) {
                    if (inFrame) {
                        ++index;
                    }
                    if (inNext) {
                        ++nextIndex;
                    }
                }
                else {
                    // This default is used for a side that lacks this tile id. For example, a type
                    // 3 entry found only in the next frame with A 256 starts from 128 and reaches
                    // 192 halfway.
                    int defaultValue = 0;
                    final int type = materialSet.types[j];
                    if (type == 3 || type == 10) {
                        defaultValue = 128;
                    }
                    short fromA;
                    short fromB;
                    short fromC;
                    short fromLink;
                    byte fromFlags;
                    // Values come from the current frame and its cursor advances. A side without
                    // the id has no link and no flags.
                    if (inFrame) {
                        fromA = frame.valueA[index];
                        fromB = frame.valueB[index];
                        fromC = frame.valueC[index];
                        fromLink = frame.links[index];
                        fromFlags = frame.flags[index];
                        ++index;
                    }
                    else {
                        fromA = (short)defaultValue;
                        fromB = (short)defaultValue;
                        fromC = (short)defaultValue;
                        fromLink = -1;
                        fromFlags = 0;
                    }
                    short toA;
                    short toB;
                    short toC;
                    short toLink;
                    byte toFlags;
                    if (inNext) {
                        toA = nextFrame.valueA[nextIndex];
                        toB = nextFrame.valueB[nextIndex];
                        toC = nextFrame.valueC[nextIndex];
                        toLink = nextFrame.links[nextIndex];
                        toFlags = nextFrame.flags[nextIndex];
                        ++nextIndex;
                    }
                    else {
                        toA = (short)defaultValue;
                        toB = (short)defaultValue;
                        toC = (short)defaultValue;
                        toLink = -1;
                        toFlags = 0;
                    }
                    int valueA;
                    int valueB;
                    int valueC;
                    // Bit 0x2 on the from side or bit 0x1 on the to side holds the from values for
                    // the whole transition. For example, fromFlags 2 with from A 100 and to A 300
                    // draws 100 at every progress.
                    if ((fromFlags & 0x2) == 0x0 && (toFlags & 0x1) == 0x0) {
                        if (type == 2) {
                            // angles wrap at 16384, so take the shorter way round
                            int deltaA = (toA - fromA & 0x3FFF);
                            int deltaB = (toB - fromB & 0x3FFF);
                            int deltaC = (toC - fromC & 0x3FFF);
                            // Deltas of 8192 or more take the negative way round. From 16000 to
                            // 200 gives (200 - 16000) & 0x3FFF = 584, so halfway is 16292. From
                            // 200 to 16000 gives 15800, reduced to -584, and halfway is -92 &
                            // 0x3FFF, which is again 16292.
                            if (deltaA >= 8192) {
                                deltaA -= 16384;
                            }
                            if (deltaB >= 8192) {
                                deltaB -= 16384;
                            }
                            if (deltaC >= 8192) {
                                deltaC -= 16384;
                            }
                            // The delta is scaled by progress / duration with truncation toward
                            // zero and then masked to 0..16383. Whenever this branch runs,
                            // duration must not be 0, or the int division throws
                            // ArithmeticException.
                            valueA = (fromA + deltaA * progress / duration & 0x3FFF);
                            valueB = (fromB + deltaB * progress / duration & 0x3FFF);
                            valueC = (fromC + deltaC * progress / duration & 0x3FFF);
                        }
                        else if (type == 9) {
                            int deltaA = (toA - fromA & 0x3FFF);
                            if (deltaA >= 8192) {
                                deltaA -= 16384;
                            }
                            valueA = (fromA + deltaA * progress / duration & 0x3FFF);
                            valueC = 0;
                            valueB = 0;
                        }
                        else if (type == 7) {
                            int deltaA = (toA - fromA & 0x3F);
                            if (deltaA >= 32) {
                                deltaA -= 64;
                            }
                            valueA = (fromA + deltaA * progress / duration & 0x3F);
                            valueB = fromB + (toB - fromB) * progress / duration;
                            valueC = fromC + (toC - fromC) * progress / duration;
                        }
                        else {
                            valueA = fromA + (toA - fromA) * progress / duration;
                            valueB = fromB + (toB - fromB) * progress / duration;
                            valueC = fromC + (toC - fromC) * progress / duration;
                        }
                    }
                    else {
                        // Here the from values are used as they are, which are the defaults when
                        // only the next frame has this id.
                        valueA = fromA;
                        valueB = fromB;
                        valueC = fromC;
                    }
                    // At most one link is drawn per entry. The from side's link wins, and the to
                    // side's is used only when the from side has none.
                    if (fromLink != -1) {
                        this.drawFaceTransformed(0, materialSet.layerData[fromLink], 0, 0, 0, rotation, flag, strengthMask & materialSet.strengths[fromLink], out);
                    }
                    else if (toLink != -1) {
                        this.drawFaceTransformed(0, materialSet.layerData[toLink], 0, 0, 0, rotation, flag, strengthMask & materialSet.strengths[toLink], out);
                    }
                    // The entry itself is drawn with row j's type, layer and strengths, and the
                    // blended values.
                    this.drawFaceTransformed(type, materialSet.layerData[j], valueA, valueB, valueC, rotation, flag, strengthMask & materialSet.strengths[j], out);
                }
            }
        }
    }

    public abstract void copyFrom(final RenderBase2 source, final int x, final int y, final int z, final boolean flag);

    public abstract int getMode();

    public abstract int getPitch();

    public abstract int getRoll();

    public abstract boolean isSmooth();

    public abstract RegionNode[] getShadesArray();

    public abstract void setPitch(int pitch);

    public abstract void flush();

    public abstract byte[] getBuffer();

    public abstract int getPixelCount();

    public abstract int getStride();

    public abstract void setStride(final int stride);

    abstract void clearBuffer();

    public abstract void setFill(final int fill);

    public abstract void setStroke(final int stroke);

    public abstract void setLayer(final int layer);

    public abstract void setDepthLimit(final int limit);

    abstract void resetState();

    public abstract void setMatrixRow(final int x, final int y, final int z);

    public abstract void present();

    public abstract void setPoint(final int x, final int y, final int z);

    public abstract void setVector(final int x, final int y, final int z);

    public abstract void drawTriangle(final int x, final int z, final TileLayerBase ground, final TileLayerBase underlay, final int width, final int length, final int offset);

    public abstract void drawTriangleAlt(final int x, final int z, final TileLayerBase ground, final TileLayerBase underlay, final int width, final int length, final int offset);

    public abstract void applyEntity(final Vector3 buffer, final int index, final boolean flag);

    public abstract void setClip(final short x, final short y);

    abstract boolean isLit();

    abstract void updateLight();

    abstract void updateCamera();

    public abstract void setPalette(final byte index, final byte[] palette);

    abstract void updateTexture();

    public abstract Tile popTransform(final Tile tile);

    abstract boolean isDirty();

    abstract void markDirty();

    abstract void clearDirty();

    /**
     * Follows buildFaceData step for step. For example, corners (0, 0, 0), (10, 4, -6) and (2, 8,
     * 6) on one texture give a box of X 0..10, Y 0..8 and Z -6..6, so that texture's centre is (5,
     * 4, 0).
     */
    MeshData buildFaceDataAlt(final Model2 model, final int[] faces, final int faceCount) {
        int[] centerX = null;
        int[] centerY = null;
        int[] centerZ = null;
        float[][] matrices = (float[][])null;
        if (model.faceTextureIds != null) {
            final int textureCount = model.textureCount;
            final int[] minX = new int[textureCount];
            final int[] maxX = new int[textureCount];
            final int[] minY = new int[textureCount];
            final int[] maxY = new int[textureCount];
            final int[] minZ = new int[textureCount];
            final int[] maxZ = new int[textureCount];
            for (int i = 0; i < textureCount; ++i) {
                minX[i] = Integer.MAX_VALUE;
                maxX[i] = -2147483647;
                minY[i] = Integer.MAX_VALUE;
                maxY[i] = -2147483647;
                minZ[i] = Integer.MAX_VALUE;
                maxZ[i] = -2147483647;
            }
            // Only faces[0..faceCount) are visited, so a longer faces array may carry unused tail
            // entries.
            for (int j = 0; j < faceCount; ++j) {
                final int face = faces[j];
                if (model.faceTextureIds[face] != -1) {
                    final int texture = model.faceTextureIds[face] & 0xFF;
                    for (int k = 0; k < 3; ++k) {
                        short vertex;
                        if (k == 0) {
                            vertex = model.faceVertexA[face];
                        }
                        else if (k == 1) {
                            vertex = model.faceVertexB[face];
                        }
                        else {
                            vertex = model.faceVertexC[face];
                        }
                        final int vx = model.vertexX[vertex];
                        final int vy = model.vertexY[vertex];
                        final int vz = model.vertexZ[vertex];
                        if (vx < minX[texture]) {
                            minX[texture] = vx;
                        }
                        if (vx > maxX[texture]) {
                            maxX[texture] = vx;
                        }
                        if (vy < minY[texture]) {
                            minY[texture] = vy;
                        }
                        if (vy > maxY[texture]) {
                            maxY[texture] = vy;
                        }
                        if (vz < minZ[texture]) {
                            minZ[texture] = vz;
                        }
                        if (vz > maxZ[texture]) {
                            maxZ[texture] = vz;
                        }
                    }
                }
            }
            centerX = new int[textureCount];
            centerY = new int[textureCount];
            centerZ = new int[textureCount];
            matrices = new float[textureCount][];
            // Each texture slot is filled independently; a type of 0 or below leaves that slot's
            // centre at 0 and its matrix null.
            for (int l = 0; l < textureCount; ++l) {
                final int type = model.textureTypes[l];
                if (type > 0) {
                    centerX[l] = (minX[l] + maxX[l]) / 2;
                    centerY[l] = (minY[l] + maxY[l]) / 2;
                    centerZ[l] = (minZ[l] + maxZ[l]) / 2;
                    float scaleX=0;
                    float scaleZ=0;
                    float scaleY=0;
                    if (type == 1) {
                        final int ratio = model.textureOriginX[l];
                        if (ratio == 0) {
                            scaleX = 1.0f;
                            scaleZ = 1.0f;
                        }
                        else if (ratio > 0) {
                            scaleX = 1.0f;
                            scaleZ = ratio / 1024.0f;
                        }
                        else {
                            scaleZ = 1.0f;
                            scaleX = -ratio / 1024.0f;
                        }
                        scaleY = 64.0f / model.textureOriginY[l];
                    }
                    else if (type == 2) {
                        scaleX = 64.0f / model.textureOriginX[l];
                        scaleY = 64.0f / model.textureOriginY[l];
                        scaleZ = 64.0f / model.textureOriginZ[l];
                    }
                    else {
                        scaleX = model.textureOriginX[l] / 1024.0f;
                        scaleY = model.textureOriginY[l] / 1024.0f;
                        scaleZ = model.textureOriginZ[l] / 1024.0f;
                    }
                    // The matrix comes from buildRotationMatrix, so the two helpers share one
                    // definition of angle, axis and row scaling.
                    matrices[l] = this.buildRotationMatrix(model.textureVertexA[l], model.textureVertexB[l], model.textureVertexC[l], model.textureAttrA[l] & 0xFF, scaleX, scaleY, scaleZ);
                }
            }
        }
        return new MeshData(this, centerX, centerY, centerZ, matrices);
    }

    abstract void drawRunAlt(final int type, final int[] layer, final int x, final int y, final int z, final int rotation, final boolean flag);

    /**
     * Turns a face's values by a quarter-turn rotation and routes it by mask. For types 0 and 1, x
     * and z act as a horizontal vector: rotation 1 maps (x, z) to (z, -x), 2 to (-x, -z) and 3 to
     * (-z, x). Type 3 swaps x and z for rotations 1 and 3 and is left unchanged by 2. Type 2
     * treats x and z as angles on the 16384 circle and masks after turning. Other types and
     * rotation values pass through, and y is never changed.
     */
    void drawFaceTransformed(final int type, final int[] layer, int x, final int y, int z, final int rotation, final boolean flag, final int mask, final int[] out) {
        if (rotation == 1) {
            if (type == 0 || type == 1) {
                // For example, type 0 with x 100 and z 40 becomes x 40, z -100.
                final int swap = -x;
                x = z;
                z = swap;
            }
            else if (type == 3) {
                // For type 3 both rotation 1 and rotation 3 swap x and z without changing either
                // sign, so x 10, z 20 becomes x 20, z 10.
                final int swap = x;
                x = z;
                z = swap;
            }
            else if (type == 2) {
                // For example, type 2 with x 100 and z 40 becomes x = -40 & 0x3FFF = 16344, z 100.
                // The mask keeps both in 0..16383.
                final int swap = x;
                x = (-z & 0x3FFF);
                z = (swap & 0x3FFF);
            }
        }
        else if (rotation == 2) {
            if (type == 0 || type == 1) {
                x = -x;
                z = -z;
            }
            else if (type == 2) {
                // Rotation 2 on type 2 negates both angles on the circle, so x 100 becomes 16284
                // and z 0 stays 0.
                x = (-x & 0x3FFF);
                z = (-z & 0x3FFF);
            }
        }
        else if (rotation == 3) {
            // Rotation 3 is the inverse of rotation 1: x 40, z -100 becomes x 100, z 40, undoing
            // the rotation 1 example.
            if (type == 0 || type == 1) {
                final int swap = x;
                x = -z;
                z = swap;
            }
            else if (type == 3) {
                final int swap = x;
                x = z;
                z = swap;
            }
            else if (type == 2) {
                final int swap = x;
                x = (z & 0x3FFF);
                z = (-swap & 0x3FFF);
            }
        }
        // Only an exact 65535 takes drawPrimitive, which also receives the rotation. Any other
        // mask goes to drawTextured together with the mask and out, but without the rotation.
        if (mask != 65535) {
            this.drawTextured(type, layer, x, y, z, flag, mask, out);
        }
        else {
            this.drawPrimitive(type, layer, x, y, z, rotation, flag);
        }
    }

    abstract void fillRect(final int x, final int y, final int width, final int height);

    abstract void strokeRect(final int x, final int y, final int width, final int height);

    /**
     * Same steps as drawPolyPair: a direct walk when there is no next frame or at progress 0, and
     * otherwise a merge by ascending tile id with per-type blending, link drawing and the mask
     * filter.
     */
    void drawPolyPairAlt(final LookupTable materialSet, final SceneTileLoader frame, final SceneTileLoader nextFrame, final int progress, final int duration, final int rotation, final boolean[] mask, final boolean maskValue, final boolean flag, final int strengthMask, final int[] out) {
        if (nextFrame == null || progress == 0) {
            for (int i = 0; i < frame.count; ++i) {
                final short tile = frame.tileIds[i];
                if (mask == null || mask[tile] == maskValue || materialSet.types[tile] == 0) {
                    final short link = frame.links[i];
                    if (link != -1) {
                        this.drawFaceTransformed(0, materialSet.layerData[link], 0, 0, 0, rotation, flag, strengthMask & materialSet.strengths[link], out);
                    }
                    this.drawFaceTransformed(materialSet.types[tile], materialSet.layerData[tile], frame.valueA[i], frame.valueB[i], frame.valueC[i], rotation, flag, strengthMask & materialSet.strengths[tile], out);
                }
            }
            return;
        }
        // As in drawPolyPair, the two cursors move forward only when their tile id matches j, so
        // both frames must be sorted by id.
        int index = 0;
        int nextIndex = 0;
        for (int j = 0; j < materialSet.count * -1014793539; ++j) {
            boolean inFrame = false;
            if (index < frame.count && frame.tileIds[index] == j) {
                inFrame = true;
            }
            boolean inNext = false;
            if (nextIndex < nextFrame.count && nextFrame.tileIds[nextIndex] == j) {
                inNext = true;
            }
            if (inFrame || inNext) {
                if (mask != null && mask[j] != maskValue && materialSet.types[j] != 0) {
                    if (inFrame) {
                        ++index;
                    }
                    if (inNext) {
                        ++nextIndex;
                    }
                }
                else {
                    // The default of 128 applies to types 3 and 10. A type 10 entry found only in
                    // the current frame with A 0 blends toward 128, so A is 32 at progress 1 of 4.
                    int defaultValue = 0;
                    final int type = materialSet.types[j];
                    if (type == 3 || type == 10) {
                        defaultValue = 128;
                    }
                    short fromA;
                    short fromB;
                    short fromC;
                    short fromLink;
                    byte fromFlags;
                    if (inFrame) {
                        fromA = frame.valueA[index];
                        fromB = frame.valueB[index];
                        fromC = frame.valueC[index];
                        fromLink = frame.links[index];
                        fromFlags = frame.flags[index];
                        ++index;
                    }
                    else {
                        fromA = (short)defaultValue;
                        fromB = (short)defaultValue;
                        fromC = (short)defaultValue;
                        fromLink = -1;
                        fromFlags = 0;
                    }
                    short toA;
                    short toB;
                    short toC;
                    short toLink;
                    byte toFlags;
                    if (inNext) {
                        toA = nextFrame.valueA[nextIndex];
                        toB = nextFrame.valueB[nextIndex];
                        toC = nextFrame.valueC[nextIndex];
                        toLink = nextFrame.links[nextIndex];
                        toFlags = nextFrame.flags[nextIndex];
                        ++nextIndex;
                    }
                    else {
                        toA = (short)defaultValue;
                        toB = (short)defaultValue;
                        toC = (short)defaultValue;
                        toLink = -1;
                        toFlags = 0;
                    }
                    int valueA;
                    int valueB;
                    int valueC;
                    // Bit 0x2 of the from side's flags or bit 0x1 of the to side's flags turns
                    // blending off for this entry, leaving its from values in place for the whole
                    // transition.
                    if ((fromFlags & 0x2) == 0x0 && (toFlags & 0x1) == 0x0) {
                        if (type == 2) {
                            // angles wrap at 16384, so take the shorter way round
                            int deltaA = (toA - fromA & 0x3FFF);
                            int deltaB = (toB - fromB & 0x3FFF);
                            int deltaC = (toC - fromC & 0x3FFF);
                            if (deltaA >= 8192) {
                                deltaA -= 16384;
                            }
                            if (deltaB >= 8192) {
                                deltaB -= 16384;
                            }
                            if (deltaC >= 8192) {
                                deltaC -= 16384;
                            }
                            // For example, from 8000 to 8200 gives a delta of 200 (below 8192), so
                            // at progress 3 of 4, A is 8000 + 150 = 8150.
                            valueA = (fromA + deltaA * progress / duration & 0x3FFF);
                            valueB = (fromB + deltaB * progress / duration & 0x3FFF);
                            valueC = (fromC + deltaC * progress / duration & 0x3FFF);
                        }
                        else if (type == 9) {
                            int deltaA = (toA - fromA & 0x3FFF);
                            if (deltaA >= 8192) {
                                deltaA -= 16384;
                            }
                            valueA = (fromA + deltaA * progress / duration & 0x3FFF);
                            valueC = 0;
                            valueB = 0;
                        }
                        else if (type == 7) {
                            int deltaA = (toA - fromA & 0x3F);
                            if (deltaA >= 32) {
                                deltaA -= 64;
                            }
                            // Type 7 example: from 5 to 60 gives (60 - 5) & 0x3F = 55, reduced to
                            // -9, so halfway A is 5 + (-4) = 1.
                            valueA = (fromA + deltaA * progress / duration & 0x3F);
                            valueB = fromB + (toB - fromB) * progress / duration;
                            valueC = fromC + (toC - fromC) * progress / duration;
                        }
                        else {
                            valueA = fromA + (toA - fromA) * progress / duration;
                            valueB = fromB + (toB - fromB) * progress / duration;
                            valueC = fromC + (toC - fromC) * progress / duration;
                        }
                    }
                    else {
                        valueA = fromA;
                        valueB = fromB;
                        valueC = fromC;
                    }
                    if (fromLink != -1) {
                        this.drawFaceTransformed(0, materialSet.layerData[fromLink], 0, 0, 0, rotation, flag, strengthMask & materialSet.strengths[fromLink], out);
                    }
                    else if (toLink != -1) {
                        this.drawFaceTransformed(0, materialSet.layerData[toLink], 0, 0, 0, rotation, flag, strengthMask & materialSet.strengths[toLink], out);
                    }
                    this.drawFaceTransformed(type, materialSet.layerData[j], valueA, valueB, valueC, rotation, flag, strengthMask & materialSet.strengths[j], out);
                }
            }
        }
    }

    public abstract void applyViewport(final Vector3 buffer, final LineHitbox hitbox, final int index);

    public abstract void resetViewport(final Vector3 buffer, final LineHitbox hitbox, final int index);

    public abstract boolean testEntityAlt(final int x, final int y, final Vector3 buffer, final boolean flag, final int index);

    /**
     * Same sequence and same drawPolyPairC arguments as drawModelSimple: the current frame blended
     * toward a next frame from the same table, with strength mask 65535 and no out array.
     */
    public final void drawModelFlat(final AssetGroup group, final int index, final AssetGroup nextGroup, final int nextIndex, final int progress, final int duration, final int rotation, final boolean flag) {
        if (index == -1) {
            return;
        }
        this.lock();
        if (!this.isReady()) {
            this.unlock();
            return;
        }
        final SceneTileLoader frame = group.entries[index];
        final LookupTable sceneInfo = frame.sceneInfo;
        SceneTileLoader nextFrame = null;
        if (nextGroup != null) {
            nextFrame = nextGroup.entries[nextIndex];
            if (nextFrame.sceneInfo != sceneInfo) {
                nextFrame = null;
            }
        }
        // With 65535, the primitive path depends only on the row's strengths having all low 16
        // bits set.
        this.drawPolyPairC(sceneInfo, frame, nextFrame, progress, duration, rotation, null, false, flag, 65535, null);
        this.endDraw();
        this.unlock();
    }

    public abstract boolean isLoaded();

    public abstract void setAngle(final int angle);

    public abstract void detachEntity(final Vector3 buffer);

    /**
     * Same sequence as drawModelFaces, passing strengthMask and out to drawPolyPairC, so faces
     * whose strengths AND strengthMask is not 65535 reach drawTextured with out.
     */
    public final void drawModelTextured(final AssetGroup group, final int index, final AssetGroup nextGroup, final int nextIndex, final int progress, final int duration, final int rotation, final int strengthMask, final boolean flag, final int[] out) {
        if (index == -1) {
            return;
        }
        this.lock();
        if (!this.isReady()) {
            this.unlock();
            return;
        }
        final SceneTileLoader frame = group.entries[index];
        final LookupTable sceneInfo = frame.sceneInfo;
        SceneTileLoader nextFrame = null;
        if (nextGroup != null) {
            nextFrame = nextGroup.entries[nextIndex];
            if (nextFrame.sceneInfo != sceneInfo) {
                nextFrame = null;
            }
        }
        // A strengthMask of 0, for example, makes every combined mask 0, so every face goes to
        // drawTextured.
        this.drawPolyPairC(sceneInfo, frame, nextFrame, progress, duration, rotation, null, false, flag, strengthMask, out);
        this.endDraw();
        this.unlock();
    }

    public abstract Tile pushTransformAlt(final Tile tile);

    public abstract int getLeft();

    public abstract int getTop();

    public abstract int getRight();

    public abstract int getBottom();

    public abstract int getAlpha();

    public abstract boolean isTransparent();

    public abstract void setBounds(final int x, final int y, final int width, final int height);

    public abstract int getLayer();

    public abstract int getFill();

    public abstract int getStroke();

    public abstract int getDepthLimit();

    public abstract void setLight(final int light);

    public abstract boolean isLightOn();

    abstract void clearLight();

    public abstract void setShade(final int shade);

    public abstract int getShade();

    public abstract int getPalette();

    public abstract int getTextureCount();

    public abstract int getTextureIndex();

    public abstract boolean testEntityBounds(final int x, final int y, final Vector3 buffer, final boolean flag, final int index);

    public abstract int getCount2();

    public abstract byte[] getPixels();

    public abstract void setOrigin(final short x, final short y);

    public abstract void setPaletteAlt(final byte index, final byte[] palette);

    /**
     * Same classification as dominantAxis. For example, (-3, 2, 3): Y does not win, Z only ties X
     * and so does not win, and x is negative, giving 5.
     */
    int dominantAxisAlt(final float x, final float y, final float z) {
        final float absX = (x < 0.0f) ? (-x) : x;
        final float absY = (y < 0.0f) ? (-y) : y;
        final float absZ = (z < 0.0f) ? (-z) : z;
        if (absY > absX && absY > absZ) {
            if (y > 0.0f) {
                return 0;
            }
            return 1;
        }
        else {
            if (absZ > absX && absZ > absY) {
                return (z > 0.0f) ? 2 : 3;
            }
            return (x > 0.0f) ? 4 : 5;
        }
    }

    public abstract int getSize();

    public abstract TileSource[] getTilesAlt();

    public abstract void setVertex(final int x, final int y, final int z);

    public abstract TileSource[] getTilesB();

    public abstract RegionNode[] getShadesB();

    /**
     * Every entry point calls this once, after its last face and before unlock; it is not called
     * when isReady is false or when the index is -1.
     */
    abstract void endDraw();

    /**
     * This constructor is package-private, so only classes in this package can extend the base.
     */
    RenderBase2() {
    }

    public abstract RegionNode[] getShadesC();

    public abstract byte[] getBufferAlt();

    public abstract void setPriority(final int priority);

    abstract void flushBuffer();

    public abstract boolean isBusy();

    public abstract void setSpeed(final int speed);

    public abstract boolean isPaused();

    /**
     * The plain one-pass draw, also used as the fallback of the two-pass draws. It blends the
     * current frame toward a next frame from the same table, with the given rotation, strength
     * mask 65535 and no out array.
     */
    public final void drawModelSimple(final AssetGroup group, final int index, final AssetGroup nextGroup, final int nextIndex, final int progress, final int duration, final int rotation, final boolean flag) {
        if (index == -1) {
            return;
        }
        this.lock();
        if (!this.isReady()) {
            this.unlock();
            return;
        }
        final SceneTileLoader frame = group.entries[index];
        final LookupTable sceneInfo = frame.sceneInfo;
        SceneTileLoader nextFrame = null;
        if (nextGroup != null) {
            nextFrame = nextGroup.entries[nextIndex];
            // A next frame on a different table is dropped here, and the frame is drawn unblended.
            if (nextFrame.sceneInfo != sceneInfo) {
                nextFrame = null;
            }
        }
        this.drawPolyPairC(sceneInfo, frame, nextFrame, progress, duration, rotation, null, false, flag, 65535, null);
        this.endDraw();
        this.unlock();
    }

    public abstract int getMaxDepth();

    /**
     * Same spherical mapping as projectSphereCoords. For example, local (1, 1, 0) has length √2,
     * so v is asin(1/√2)/π + 0.5 = 0.75, and u is atan2(1, 0)/2π + 0.5 = 0.75, before offsetV and
     * rotation.
     */
    void projectSphereCoordsAlt(final int x, final int y, final int z, final int originX, final int originY, final int originZ, final float[] matrix, final int rotation, final float offsetV, final float[] out) {
        final int dx = x - originX;
        final int dy = y - originY;
        final int dz = z - originZ;
        final float localX = dx * matrix[0] + dy * matrix[1] + dz * matrix[2];
        final float localY = dx * matrix[3] + dy * matrix[4] + dz * matrix[5];
        final float localZ = dx * matrix[6] + dy * matrix[7] + dz * matrix[8];
        // A zero length makes v NaN, as in projectSphereCoords.
        final float length = (float)Math.sqrt(localX * localX + localY * localY + localZ * localZ);
        float u = (float)Math.atan2(localX, localZ) / 6.2831855f + 0.5f;
        float v = (float)Math.asin(localY / length) / 3.1415927f + 0.5f + offsetV;
        if (rotation == 1) {
            final float swap = u;
            u = -v;
            v = swap;
        }
        else if (rotation == 2) {
            u = -u;
            v = -v;
        }
        else if (rotation == 3) {
            final float swap = u;
            u = v;
            v = -swap;
        }
        out[0] = u;
        out[1] = v;
    }

    public abstract RenderBase2 createLayer(final byte type, final int index, final boolean flag);

    public abstract RenderBase2 createLayerAlt(final byte type, final int index, final boolean flag);

    public abstract int getLayerCount();

    public abstract int getLayerIndex();

    public abstract int getLayerSize();

    public abstract RenderBase2 createLayerB(final byte type, final int index, final boolean flag);

    public abstract RenderBase2 createLayerC(final byte type, final int index, final boolean flag);

    public abstract byte[] getAlphaBuffer();

    /**
     * Same steps as drawPolyPair, using the same cursors, defaults, flag bits, wrap rules and link
     * order.
     */
    void drawPolyPairB(final LookupTable materialSet, final SceneTileLoader frame, final SceneTileLoader nextFrame, final int progress, final int duration, final int rotation, final boolean[] mask, final boolean maskValue, final boolean flag, final int strengthMask, final int[] out) {
        if (nextFrame == null || progress == 0) {
            for (int i = 0; i < frame.count; ++i) {
                final short tile = frame.tileIds[i];
                if (mask == null || mask[tile] == maskValue || materialSet.types[tile] == 0) {
                    final short link = frame.links[i];
                    if (link != -1) {
                        this.drawFaceTransformed(0, materialSet.layerData[link], 0, 0, 0, rotation, flag, strengthMask & materialSet.strengths[link], out);
                    }
                    this.drawFaceTransformed(materialSet.types[tile], materialSet.layerData[tile], frame.valueA[i], frame.valueB[i], frame.valueC[i], rotation, flag, strengthMask & materialSet.strengths[tile], out);
                }
            }
            return;
        }
        int index = 0;
        int nextIndex = 0;
        for (int j = 0; j < materialSet.count * -1014793539; ++j) {
            boolean inFrame = false;
            if (index < frame.count && frame.tileIds[index] == j) {
                inFrame = true;
            }
            boolean inNext = false;
            if (nextIndex < nextFrame.count && nextFrame.tileIds[nextIndex] == j) {
                inNext = true;
            }
            if (inFrame || inNext) {
                if (mask != null && mask[j] != maskValue && materialSet.types[j] != 0) {
                    if (inFrame) {
                        ++index;
                    }
                    if (inNext) {
                        ++nextIndex;
                    }
                }
                else {
                    // These defaults stand in for a missing side: 128 for types 3 and 10, and 0
                    // for every other type, including the angle types 2 and 9.
                    int defaultValue = 0;
                    final int type = materialSet.types[j];
                    if (type == 3 || type == 10) {
                        defaultValue = 128;
                    }
                    short fromA;
                    short fromB;
                    short fromC;
                    short fromLink;
                    byte fromFlags;
                    if (inFrame) {
                        fromA = frame.valueA[index];
                        fromB = frame.valueB[index];
                        fromC = frame.valueC[index];
                        fromLink = frame.links[index];
                        fromFlags = frame.flags[index];
                        ++index;
                    }
                    else {
                        fromA = (short)defaultValue;
                        fromB = (short)defaultValue;
                        fromC = (short)defaultValue;
                        fromLink = -1;
                        fromFlags = 0;
                    }
                    short toA;
                    short toB;
                    short toC;
                    short toLink;
                    byte toFlags;
                    if (inNext) {
                        toA = nextFrame.valueA[nextIndex];
                        toB = nextFrame.valueB[nextIndex];
                        toC = nextFrame.valueC[nextIndex];
                        toLink = nextFrame.links[nextIndex];
                        toFlags = nextFrame.flags[nextIndex];
                        ++nextIndex;
                    }
                    else {
                        toA = (short)defaultValue;
                        toB = (short)defaultValue;
                        toC = (short)defaultValue;
                        toLink = -1;
                        toFlags = 0;
                    }
                    int valueA;
                    int valueB;
                    int valueC;
                    // When either hold bit is set, the flags only stop blending; the entry is
                    // still drawn, with the from values.
                    if ((fromFlags & 0x2) == 0x0 && (toFlags & 0x1) == 0x0) {
                        if (type == 2) {
                            // angles wrap at 16384, so take the shorter way round
                            int deltaA = (toA - fromA & 0x3FFF);
                            int deltaB = (toB - fromB & 0x3FFF);
                            int deltaC = (toC - fromC & 0x3FFF);
                            if (deltaA >= 8192) {
                                deltaA -= 16384;
                            }
                            if (deltaB >= 8192) {
                                deltaB -= 16384;
                            }
                            if (deltaC >= 8192) {
                                deltaC -= 16384;
                            }
                            // For example, from 0 to 12000 gives a delta of 12000, reduced to
                            // -4384, so at progress 1 of 2 the value is -2192 & 0x3FFF = 14192.
                            valueA = (fromA + deltaA * progress / duration & 0x3FFF);
                            valueB = (fromB + deltaB * progress / duration & 0x3FFF);
                            valueC = (fromC + deltaC * progress / duration & 0x3FFF);
                        }
                        else if (type == 9) {
                            int deltaA = (toA - fromA & 0x3FFF);
                            if (deltaA >= 8192) {
                                deltaA -= 16384;
                            }
                            valueA = (fromA + deltaA * progress / duration & 0x3FFF);
                            valueC = 0;
                            valueB = 0;
                        }
                        else if (type == 7) {
                            int deltaA = (toA - fromA & 0x3F);
                            if (deltaA >= 32) {
                                deltaA -= 64;
                            }
                            valueA = (fromA + deltaA * progress / duration & 0x3F);
                            valueB = fromB + (toB - fromB) * progress / duration;
                            valueC = fromC + (toC - fromC) * progress / duration;
                        }
                        else {
                            valueA = fromA + (toA - fromA) * progress / duration;
                            valueB = fromB + (toB - fromB) * progress / duration;
                            valueC = fromC + (toC - fromC) * progress / duration;
                        }
                    }
                    else {
                        valueA = fromA;
                        valueB = fromB;
                        valueC = fromC;
                    }
                    // The link comes from the from side when it has one, and from the to side
                    // otherwise.
                    if (fromLink != -1) {
                        this.drawFaceTransformed(0, materialSet.layerData[fromLink], 0, 0, 0, rotation, flag, strengthMask & materialSet.strengths[fromLink], out);
                    }
                    else if (toLink != -1) {
                        this.drawFaceTransformed(0, materialSet.layerData[toLink], 0, 0, 0, rotation, flag, strengthMask & materialSet.strengths[toLink], out);
                    }
                    this.drawFaceTransformed(type, materialSet.layerData[j], valueA, valueB, valueC, rotation, flag, strengthMask & materialSet.strengths[j], out);
                }
            }
        }
    }

    public abstract void setWindow(final int x, final int y, final int width, final int height);

    /**
     * The blending walk that every drawModel method here calls, with the same steps as
     * drawPolyPair. Without a next frame or at progress 0 it draws stored values in order.
     * Otherwise it merges the two frames by ascending tile id, fills a missing side with 0 or 128,
     * blends by type, and draws an optional link before each entry.
     */
    void drawPolyPairC(final LookupTable materialSet, final SceneTileLoader frame, final SceneTileLoader nextFrame, final int progress, final int duration, final int rotation, final boolean[] mask, final boolean maskValue, final boolean flag, final int strengthMask, final int[] out) {
        // At progress 0 the current frame is drawn as stored, even when a next frame is present,
        // and no division takes place.
        if (nextFrame == null || progress == 0) {
            for (int i = 0; i < frame.count; ++i) {
                final short tile = frame.tileIds[i];
                // maskValue false draws entries whose mask flag is false, maskValue true those
                // whose flag is true, and type 0 entries pass either way.
                if (mask == null || mask[tile] == maskValue || materialSet.types[tile] == 0) {
                    final short link = frame.links[i];
                    if (link != -1) {
                        this.drawFaceTransformed(0, materialSet.layerData[link], 0, 0, 0, rotation, flag, strengthMask & materialSet.strengths[link], out);
                    }
                    this.drawFaceTransformed(materialSet.types[tile], materialSet.layerData[tile], frame.valueA[i], frame.valueB[i], frame.valueC[i], rotation, flag, strengthMask & materialSet.strengths[tile], out);
                }
            }
            return;
        }
        int index = 0;
        int nextIndex = 0;
        for (int j = 0; j < materialSet.count * -1014793539; ++j) {
            boolean inFrame = false;
            // An id present in only one frame moves only that frame's cursor.
            if (index < frame.count && frame.tileIds[index] == j) {
                inFrame = true;
            }
            boolean inNext = false;
            if (nextIndex < nextFrame.count && nextFrame.tileIds[nextIndex] == j) {
                inNext = true;
            }
            if (inFrame || inNext) {
                // A filtered-out entry skips the drawing calls but still consumes its place in
                // both frames.
                if (mask != null && mask[j] != maskValue && materialSet.types[j] != 0) {
                    if (inFrame) {
                        ++index;
                    }
                    if (inNext) {
                        ++nextIndex;
                    }
                }
                else {
                    int defaultValue = 0;
                    final int type = materialSet.types[j];
                    if (type == 3 || type == 10) {
                        defaultValue = 128;
                    }
                    short fromA;
                    short fromB;
                    short fromC;
                    short fromLink;
                    byte fromFlags;
                    if (inFrame) {
                        fromA = frame.valueA[index];
                        fromB = frame.valueB[index];
                        fromC = frame.valueC[index];
                        fromLink = frame.links[index];
                        fromFlags = frame.flags[index];
                        ++index;
                    }
                    else {
                        fromA = (short)defaultValue;
                        fromB = (short)defaultValue;
                        fromC = (short)defaultValue;
                        fromLink = -1;
                        fromFlags = 0;
                    }
                    short toA;
                    short toB;
                    short toC;
                    short toLink;
                    byte toFlags;
                    if (inNext) {
                        toA = nextFrame.valueA[nextIndex];
                        toB = nextFrame.valueB[nextIndex];
                        toC = nextFrame.valueC[nextIndex];
                        toLink = nextFrame.links[nextIndex];
                        toFlags = nextFrame.flags[nextIndex];
                        ++nextIndex;
                    }
                    else {
                        toA = (short)defaultValue;
                        toB = (short)defaultValue;
                        toC = (short)defaultValue;
                        toLink = -1;
                        toFlags = 0;
                    }
                    int valueA;
                    int valueB;
                    int valueC;
                    // The hold test uses different bits on each side: 0x2 on the frame being left
                    // and 0x1 on the frame being entered.
                    if ((fromFlags & 0x2) == 0x0 && (toFlags & 0x1) == 0x0) {
                        if (type == 2) {
                            // angles wrap at 16384, so take the shorter way round
                            int deltaA = (toA - fromA & 0x3FFF);
                            int deltaB = (toB - fromB & 0x3FFF);
                            int deltaC = (toC - fromC & 0x3FFF);
                            if (deltaA >= 8192) {
                                deltaA -= 16384;
                            }
                            if (deltaB >= 8192) {
                                deltaB -= 16384;
                            }
                            if (deltaC >= 8192) {
                                deltaC -= 16384;
                            }
                            // The delta is truncated toward zero before the mask: from 100 to 101
                            // at progress 1 of 2 adds 0 and stays at 100.
                            valueA = (fromA + deltaA * progress / duration & 0x3FFF);
                            valueB = (fromB + deltaB * progress / duration & 0x3FFF);
                            valueC = (fromC + deltaC * progress / duration & 0x3FFF);
                        }
                        else if (type == 9) {
                            int deltaA = (toA - fromA & 0x3FFF);
                            if (deltaA >= 8192) {
                                deltaA -= 16384;
                            }
                            // For type 9, only A is blended; B and C are always drawn as 0 on this
                            // path, even at full progress.
                            valueA = (fromA + deltaA * progress / duration & 0x3FFF);
                            valueC = 0;
                            valueB = 0;
                        }
                        else if (type == 7) {
                            int deltaA = (toA - fromA & 0x3F);
                            if (deltaA >= 32) {
                                deltaA -= 64;
                            }
                            valueA = (fromA + deltaA * progress / duration & 0x3F);
                            valueB = fromB + (toB - fromB) * progress / duration;
                            valueC = fromC + (toC - fromC) * progress / duration;
                        }
                        else {
                            // progress equal to duration gives exactly the to values, and a
                            // progress above duration carries the linear blend past them.
                            valueA = fromA + (toA - fromA) * progress / duration;
                            valueB = fromB + (toB - fromB) * progress / duration;
                            valueC = fromC + (toC - fromC) * progress / duration;
                        }
                    }
                    else {
                        valueA = fromA;
                        valueB = fromB;
                        valueC = fromC;
                    }
                    // The link is drawn before the entry, so a receiver sees the linked type 0
                    // face first.
                    if (fromLink != -1) {
                        this.drawFaceTransformed(0, materialSet.layerData[fromLink], 0, 0, 0, rotation, flag, strengthMask & materialSet.strengths[fromLink], out);
                    }
                    else if (toLink != -1) {
                        this.drawFaceTransformed(0, materialSet.layerData[toLink], 0, 0, 0, rotation, flag, strengthMask & materialSet.strengths[toLink], out);
                    }
                    this.drawFaceTransformed(type, materialSet.layerData[j], valueA, valueB, valueC, rotation, flag, strengthMask & materialSet.strengths[j], out);
                }
            }
        }
    }

    /**
     * Same spherical mapping as projectSphereCoords. For example, local (0, -1, 1) gives u 0.5 and
     * v = asin(-1/√2)/π + 0.5 = 0.25, before offsetV and rotation.
     */
    void projectSphereCoordsB(final int x, final int y, final int z, final int originX, final int originY, final int originZ, final float[] matrix, final int rotation, final float offsetV, final float[] out) {
        final int dx = x - originX;
        final int dy = y - originY;
        final int dz = z - originZ;
        final float localX = dx * matrix[0] + dy * matrix[1] + dz * matrix[2];
        final float localY = dx * matrix[3] + dy * matrix[4] + dz * matrix[5];
        final float localZ = dx * matrix[6] + dy * matrix[7] + dz * matrix[8];
        // The length is computed from the scaled local coordinates, so the latitude reflects the
        // matrix's row scales.
        final float length = (float)Math.sqrt(localX * localX + localY * localY + localZ * localZ);
        float u = (float)Math.atan2(localX, localZ) / 6.2831855f + 0.5f;
        float v = (float)Math.asin(localY / length) / 3.1415927f + 0.5f + offsetV;
        if (rotation == 1) {
            final float swap = u;
            u = -v;
            v = swap;
        }
        else if (rotation == 2) {
            u = -u;
            v = -v;
        }
        else if (rotation == 3) {
            final float swap = u;
            u = v;
            v = -swap;
        }
        out[0] = u;
        out[1] = v;
    }

    public abstract void copyFromAlt(final RenderBase2 source, final int x, final int y, final int z, final boolean flag);

    /**
     * Same construction as buildRotationMatrix. For example, angle 64 with axis (0, 32767, 0) and
     * scales (1, 1, 2) gives yaw rows of about (0, 0, 1), (0, 1, 0) and (-1, 0, 0), an identity
     * tilt, and a third row scaled to (-2, 0, 0).
     */
    float[] buildRotationMatrixAlt(final int axisX, final int axisY, final int axisZ, final int angle, final float scaleX, final float scaleY, final float scaleZ) {
        final float[] yaw = new float[9];
        final float[] result = new float[9];
        final float cos = (float)Math.cos(angle * 0.024543693f);
        final float sin = (float)Math.sin(angle * 0.024543693f);
        final float oneMinusCos = 1.0f - cos;
        yaw[0] = cos;
        yaw[1] = 0.0f;
        yaw[2] = sin;
        yaw[3] = 0.0f;
        yaw[4] = 1.0f;
        yaw[5] = 0.0f;
        yaw[6] = -sin;
        yaw[7] = 0.0f;
        yaw[8] = cos;
        final float[] tilt = new float[9];
        float tiltX = 1.0f;
        float tiltZ = 0.0f;
        final float tiltCos = axisY / 32767.0f;
        final float tiltSin = -(float)Math.sqrt(1.0f - tiltCos * tiltCos);
        final float tiltOneMinusCos = 1.0f - tiltCos;
        final float horizontal = (float)Math.sqrt(axisX * axisX + axisZ * axisZ);
        // With an all-zero axis both tests hold, so the result is the yaw rows, scaled.
        if (horizontal == 0.0f && tiltCos == 0.0f) {
            System.arraycopy(yaw, 0, result, 0, 9);
        }
        else {
            if (horizontal != 0.0f) {
                tiltX = -axisZ / horizontal;
                tiltZ = axisX / horizontal;
            }
            tilt[0] = tiltCos + tiltX * tiltX * tiltOneMinusCos;
            tilt[1] = tiltZ * tiltSin;
            tilt[2] = tiltZ * tiltX * tiltOneMinusCos;
            tilt[3] = -tiltZ * tiltSin;
            tilt[4] = tiltCos;
            tilt[5] = tiltX * tiltSin;
            tilt[6] = tiltX * tiltZ * tiltOneMinusCos;
            tilt[7] = -tiltX * tiltSin;
            tilt[8] = tiltCos + tiltZ * tiltZ * tiltOneMinusCos;
            result[0] = yaw[0] * tilt[0] + yaw[1] * tilt[3] + yaw[2] * tilt[6];
            result[1] = yaw[0] * tilt[1] + yaw[1] * tilt[4] + yaw[2] * tilt[7];
            result[2] = yaw[0] * tilt[2] + yaw[1] * tilt[5] + yaw[2] * tilt[8];
            result[3] = yaw[3] * tilt[0] + yaw[4] * tilt[3] + yaw[5] * tilt[6];
            result[4] = yaw[3] * tilt[1] + yaw[4] * tilt[4] + yaw[5] * tilt[7];
            result[5] = yaw[3] * tilt[2] + yaw[4] * tilt[5] + yaw[5] * tilt[8];
            result[6] = yaw[6] * tilt[0] + yaw[7] * tilt[3] + yaw[8] * tilt[6];
            result[7] = yaw[6] * tilt[1] + yaw[7] * tilt[4] + yaw[8] * tilt[7];
            result[8] = yaw[6] * tilt[2] + yaw[7] * tilt[5] + yaw[8] * tilt[8];
        }
        result[0] *= scaleX;
        result[1] *= scaleX;
        result[2] *= scaleX;
        result[3] *= scaleY;
        result[4] *= scaleY;
        result[5] *= scaleY;
        result[6] *= scaleZ;
        result[7] *= scaleZ;
        result[8] *= scaleZ;
        return result;
    }

    /**
     * Same cylindrical mapping as projectCylinderUV. For example, local X 0, local Z 1 and local Y
     * -0.5 with offsetV 0 give (0.5, 0.0) before rotation.
     */
    void projectCylinderUVAlt(final int x, final int y, final int z, final int originX, final int originY, final int originZ, final float[] matrix, final float scaleU, final int rotation, final float offsetV, final float[] out) {
        final int dx = x - originX;
        final int dy = y - originY;
        final int dz = z - originZ;
        final float localX = dx * matrix[0] + dy * matrix[1] + dz * matrix[2];
        final float localY = dx * matrix[3] + dy * matrix[4] + dz * matrix[5];
        float u = (float)Math.atan2(localX, dx * matrix[6] + dy * matrix[7] + dz * matrix[8]) / 6.2831855f + 0.5f;
        // At scaleU 0.5, u stays in 0..0.5, so a full turn covers half the texture width.
        if (scaleU != 1.0f) {
            u *= scaleU;
        }
        float v = localY + 0.5f + offsetV;
        if (rotation == 1) {
            final float swap = u;
            u = -v;
            v = swap;
        }
        else if (rotation == 2) {
            u = -u;
            v = -v;
        }
        else if (rotation == 3) {
            final float swap = u;
            u = v;
            v = -swap;
        }
        out[0] = u;
        out[1] = v;
    }

    /**
     * Same cylindrical mapping again. With rotation 1 the example (0.5, 0.0) becomes (-0.0, 0.5),
     * because u takes the negated v.
     */
    void projectCylinderUVB(final int x, final int y, final int z, final int originX, final int originY, final int originZ, final float[] matrix, final float scaleU, final int rotation, final float offsetV, final float[] out) {
        final int dx = x - originX;
        final int dy = y - originY;
        final int dz = z - originZ;
        final float localX = dx * matrix[0] + dy * matrix[1] + dz * matrix[2];
        final float localY = dx * matrix[3] + dy * matrix[4] + dz * matrix[5];
        float u = (float)Math.atan2(localX, dx * matrix[6] + dy * matrix[7] + dz * matrix[8]) / 6.2831855f + 0.5f;
        if (scaleU != 1.0f) {
            u *= scaleU;
        }
        float v = localY + 0.5f + offsetV;
        if (rotation == 1) {
            final float swap = u;
            u = -v;
            v = swap;
        }
        else if (rotation == 2) {
            u = -u;
            v = -v;
        }
        else if (rotation == 3) {
            final float swap = u;
            u = v;
            v = -swap;
        }
        out[0] = u;
        out[1] = v;
    }

    /**
     * Same classification as dominantAxis. For example, (0.5, -2, 1): Y strictly wins and is
     * negative, giving 1.
     */
    int dominantAxisB(final float x, final float y, final float z) {
        final float absX = (x < 0.0f) ? (-x) : x;
        final float absY = (y < 0.0f) ? (-y) : y;
        final float absZ = (z < 0.0f) ? (-z) : z;
        if (absY > absX && absY > absZ) {
            if (y > 0.0f) {
                return 0;
            }
            return 1;
        }
        else {
            if (absZ > absX && absZ > absY) {
                return (z > 0.0f) ? 2 : 3;
            }
            return (x > 0.0f) ? 4 : 5;
        }
    }

    /**
     * Follows buildFaceData step for step. For example, a type 2 texture with origin fields 32, 64
     * and 128 gets scales 2.0, 1.0 and 0.5 on rows 0, 1 and 2 of its matrix.
     */
    MeshData buildFaceDataB(final Model2 model, final int[] faces, final int faceCount) {
        int[] centerX = null;
        int[] centerY = null;
        int[] centerZ = null;
        float[][] matrices = (float[][])null;
        if (model.faceTextureIds != null) {
            final int textureCount = model.textureCount;
            final int[] minX = new int[textureCount];
            final int[] maxX = new int[textureCount];
            final int[] minY = new int[textureCount];
            final int[] maxY = new int[textureCount];
            final int[] minZ = new int[textureCount];
            final int[] maxZ = new int[textureCount];
            for (int i = 0; i < textureCount; ++i) {
                minX[i] = Integer.MAX_VALUE;
                maxX[i] = -2147483647;
                minY[i] = Integer.MAX_VALUE;
                maxY[i] = -2147483647;
                minZ[i] = Integer.MAX_VALUE;
                maxZ[i] = -2147483647;
            }
            for (int j = 0; j < faceCount; ++j) {
                final int face = faces[j];
                // Faces marked -1 add nothing, so a texture whose faces are all marked keeps the
                // inverted box and a centre of 0.
                if (model.faceTextureIds[face] != -1) {
                    final int texture = model.faceTextureIds[face] & 0xFF;
                    for (int k = 0; k < 3; ++k) {
                        short vertex;
                        if (k == 0) {
                            vertex = model.faceVertexA[face];
                        }
                        else if (k == 1) {
                            vertex = model.faceVertexB[face];
                        }
                        else {
                            vertex = model.faceVertexC[face];
                        }
                        final int vx = model.vertexX[vertex];
                        final int vy = model.vertexY[vertex];
                        final int vz = model.vertexZ[vertex];
                        if (vx < minX[texture]) {
                            minX[texture] = vx;
                        }
                        if (vx > maxX[texture]) {
                            maxX[texture] = vx;
                        }
                        if (vy < minY[texture]) {
                            minY[texture] = vy;
                        }
                        if (vy > maxY[texture]) {
                            maxY[texture] = vy;
                        }
                        if (vz < minZ[texture]) {
                            minZ[texture] = vz;
                        }
                        if (vz > maxZ[texture]) {
                            maxZ[texture] = vz;
                        }
                    }
                }
            }
            centerX = new int[textureCount];
            centerY = new int[textureCount];
            centerZ = new int[textureCount];
            matrices = new float[textureCount][];
            for (int l = 0; l < textureCount; ++l) {
                final int type = model.textureTypes[l];
                if (type > 0) {
                    centerX[l] = (minX[l] + maxX[l]) / 2;
                    centerY[l] = (minY[l] + maxY[l]) / 2;
                    centerZ[l] = (minZ[l] + maxZ[l]) / 2;
                    float scaleX=0;
                    float scaleZ=0;
                    float scaleY=0;
                    if (type == 1) {
                        final int ratio = model.textureOriginX[l];
                        if (ratio == 0) {
                            scaleX = 1.0f;
                            scaleZ = 1.0f;
                        }
                        else if (ratio > 0) {
                            scaleX = 1.0f;
                            scaleZ = ratio / 1024.0f;
                        }
                        else {
                            scaleZ = 1.0f;
                            scaleX = -ratio / 1024.0f;
                        }
                        scaleY = 64.0f / model.textureOriginY[l];
                    }
                    else if (type == 2) {
                        scaleX = 64.0f / model.textureOriginX[l];
                        scaleY = 64.0f / model.textureOriginY[l];
                        scaleZ = 64.0f / model.textureOriginZ[l];
                    }
                    else {
                        scaleX = model.textureOriginX[l] / 1024.0f;
                        scaleY = model.textureOriginY[l] / 1024.0f;
                        scaleZ = model.textureOriginZ[l] / 1024.0f;
                    }
                    matrices[l] = this.buildRotationMatrix(model.textureVertexA[l], model.textureVertexB[l], model.textureVertexC[l], model.textureAttrA[l] & 0xFF, scaleX, scaleY, scaleZ);
                }
            }
        }
        return new MeshData(this, centerX, centerY, centerZ, matrices);
    }

    public abstract void setExtent(final int x, final int y, final int width, final int height);

    /**
     * Follows buildFaceData step for step. For example, a type 3 texture with origin fields 1024,
     * 512 and 2048 gets row scales 1.0, 0.5 and 2.0.
     */
    MeshData buildFaceDataC(final Model2 model, final int[] faces, final int faceCount) {
        int[] centerX = null;
        int[] centerY = null;
        int[] centerZ = null;
        float[][] matrices = (float[][])null;
        if (model.faceTextureIds != null) {
            final int textureCount = model.textureCount;
            final int[] minX = new int[textureCount];
            final int[] maxX = new int[textureCount];
            final int[] minY = new int[textureCount];
            final int[] maxY = new int[textureCount];
            final int[] minZ = new int[textureCount];
            final int[] maxZ = new int[textureCount];
            for (int i = 0; i < textureCount; ++i) {
                minX[i] = Integer.MAX_VALUE;
                maxX[i] = -2147483647;
                minY[i] = Integer.MAX_VALUE;
                maxY[i] = -2147483647;
                minZ[i] = Integer.MAX_VALUE;
                maxZ[i] = -2147483647;
            }
            for (int j = 0; j < faceCount; ++j) {
                final int face = faces[j];
                if (model.faceTextureIds[face] != -1) {
                    final int texture = model.faceTextureIds[face] & 0xFF;
                    for (int k = 0; k < 3; ++k) {
                        short vertex;
                        if (k == 0) {
                            vertex = model.faceVertexA[face];
                        }
                        else if (k == 1) {
                            vertex = model.faceVertexB[face];
                        }
                        else {
                            vertex = model.faceVertexC[face];
                        }
                        final int vx = model.vertexX[vertex];
                        final int vy = model.vertexY[vertex];
                        final int vz = model.vertexZ[vertex];
                        if (vx < minX[texture]) {
                            minX[texture] = vx;
                        }
                        if (vx > maxX[texture]) {
                            maxX[texture] = vx;
                        }
                        if (vy < minY[texture]) {
                            minY[texture] = vy;
                        }
                        if (vy > maxY[texture]) {
                            maxY[texture] = vy;
                        }
                        if (vz < minZ[texture]) {
                            minZ[texture] = vz;
                        }
                        if (vz > maxZ[texture]) {
                            maxZ[texture] = vz;
                        }
                    }
                }
            }
            centerX = new int[textureCount];
            centerY = new int[textureCount];
            centerZ = new int[textureCount];
            matrices = new float[textureCount][];
            for (int l = 0; l < textureCount; ++l) {
                final int type = model.textureTypes[l];
                // Slots with type 0 or below are left unfilled: centre 0 and a null matrix in the
                // returned MeshData.
                if (type > 0) {
                    centerX[l] = (minX[l] + maxX[l]) / 2;
                    centerY[l] = (minY[l] + maxY[l]) / 2;
                    centerZ[l] = (minZ[l] + maxZ[l]) / 2;
                    float scaleX=0;
                    float scaleZ=0;
                    float scaleY=0;
                    if (type == 1) {
                        final int ratio = model.textureOriginX[l];
                        if (ratio == 0) {
                            scaleX = 1.0f;
                            scaleZ = 1.0f;
                        }
                        else if (ratio > 0) {
                            scaleX = 1.0f;
                            scaleZ = ratio / 1024.0f;
                        }
                        else {
                            scaleZ = 1.0f;
                            scaleX = -ratio / 1024.0f;
                        }
                        scaleY = 64.0f / model.textureOriginY[l];
                    }
                    else if (type == 2) {
                        scaleX = 64.0f / model.textureOriginX[l];
                        scaleY = 64.0f / model.textureOriginY[l];
                        scaleZ = 64.0f / model.textureOriginZ[l];
                    }
                    else {
                        scaleX = model.textureOriginX[l] / 1024.0f;
                        scaleY = model.textureOriginY[l] / 1024.0f;
                        scaleZ = model.textureOriginZ[l] / 1024.0f;
                    }
                    matrices[l] = this.buildRotationMatrix(model.textureVertexA[l], model.textureVertexB[l], model.textureVertexC[l], model.textureAttrA[l] & 0xFF, scaleX, scaleY, scaleZ);
                }
            }
        }
        return new MeshData(this, centerX, centerY, centerZ, matrices);
    }

    /**
     * Same construction as buildRotationMatrix. For example, axis (32767, 0, 0) gives a cosine of
     * 0, a sine of -1, tiltX 0 and tiltZ 1, so the tilt rows are (0, -1, 0), (1, 0, 0) and (0, 0,
     * 1), a quarter turn about Z, which is the whole result at angle 0 with unit scales.
     */
    float[] buildRotationMatrixB(final int axisX, final int axisY, final int axisZ, final int angle, final float scaleX, final float scaleY, final float scaleZ) {
        final float[] yaw = new float[9];
        final float[] result = new float[9];
        final float cos = (float)Math.cos(angle * 0.024543693f);
        final float sin = (float)Math.sin(angle * 0.024543693f);
        final float oneMinusCos = 1.0f - cos;
        yaw[0] = cos;
        yaw[1] = 0.0f;
        yaw[2] = sin;
        yaw[3] = 0.0f;
        yaw[4] = 1.0f;
        yaw[5] = 0.0f;
        yaw[6] = -sin;
        yaw[7] = 0.0f;
        yaw[8] = cos;
        final float[] tilt = new float[9];
        float tiltX = 1.0f;
        float tiltZ = 0.0f;
        final float tiltCos = axisY / 32767.0f;
        // The cosine and sine satisfy cos² + sin² = 1 only while |axisY| is at most 32767.
        final float tiltSin = -(float)Math.sqrt(1.0f - tiltCos * tiltCos);
        final float tiltOneMinusCos = 1.0f - tiltCos;
        final float horizontal = (float)Math.sqrt(axisX * axisX + axisZ * axisZ);
        if (horizontal == 0.0f && tiltCos == 0.0f) {
            System.arraycopy(yaw, 0, result, 0, 9);
        }
        else {
            if (horizontal != 0.0f) {
                tiltX = -axisZ / horizontal;
                tiltZ = axisX / horizontal;
            }
            tilt[0] = tiltCos + tiltX * tiltX * tiltOneMinusCos;
            tilt[1] = tiltZ * tiltSin;
            tilt[2] = tiltZ * tiltX * tiltOneMinusCos;
            tilt[3] = -tiltZ * tiltSin;
            tilt[4] = tiltCos;
            tilt[5] = tiltX * tiltSin;
            tilt[6] = tiltX * tiltZ * tiltOneMinusCos;
            tilt[7] = -tiltX * tiltSin;
            tilt[8] = tiltCos + tiltZ * tiltZ * tiltOneMinusCos;
            result[0] = yaw[0] * tilt[0] + yaw[1] * tilt[3] + yaw[2] * tilt[6];
            result[1] = yaw[0] * tilt[1] + yaw[1] * tilt[4] + yaw[2] * tilt[7];
            result[2] = yaw[0] * tilt[2] + yaw[1] * tilt[5] + yaw[2] * tilt[8];
            result[3] = yaw[3] * tilt[0] + yaw[4] * tilt[3] + yaw[5] * tilt[6];
            result[4] = yaw[3] * tilt[1] + yaw[4] * tilt[4] + yaw[5] * tilt[7];
            result[5] = yaw[3] * tilt[2] + yaw[4] * tilt[5] + yaw[5] * tilt[8];
            result[6] = yaw[6] * tilt[0] + yaw[7] * tilt[3] + yaw[8] * tilt[6];
            result[7] = yaw[6] * tilt[1] + yaw[7] * tilt[4] + yaw[8] * tilt[7];
            result[8] = yaw[6] * tilt[2] + yaw[7] * tilt[5] + yaw[8] * tilt[8];
        }
        result[0] *= scaleX;
        result[1] *= scaleX;
        result[2] *= scaleX;
        result[3] *= scaleY;
        result[4] *= scaleY;
        result[5] *= scaleY;
        result[6] *= scaleZ;
        result[7] *= scaleZ;
        result[8] *= scaleZ;
        return result;
    }

    /**
     * Same construction as buildRotationMatrix. For example, with unit scales, axis (0, 0, 0)
     * takes the yaw-only branch, and angle 128 then gives rows of about (-1, 0, 0), (0, 1, 0) and
     * (0, 0, -1).
     */
    float[] buildRotationMatrixC(final int axisX, final int axisY, final int axisZ, final int angle, final float scaleX, final float scaleY, final float scaleZ) {
        final float[] yaw = new float[9];
        final float[] result = new float[9];
        final float cos = (float)Math.cos(angle * 0.024543693f);
        final float sin = (float)Math.sin(angle * 0.024543693f);
        final float oneMinusCos = 1.0f - cos;
        yaw[0] = cos;
        yaw[1] = 0.0f;
        yaw[2] = sin;
        yaw[3] = 0.0f;
        yaw[4] = 1.0f;
        yaw[5] = 0.0f;
        yaw[6] = -sin;
        yaw[7] = 0.0f;
        yaw[8] = cos;
        final float[] tilt = new float[9];
        float tiltX = 1.0f;
        float tiltZ = 0.0f;
        final float tiltCos = axisY / 32767.0f;
        final float tiltSin = -(float)Math.sqrt(1.0f - tiltCos * tiltCos);
        final float tiltOneMinusCos = 1.0f - tiltCos;
        // In int arithmetic, axisX 0 with axisZ 0 gives horizontal exactly 0.0, which with a zero
        // axisY selects the yaw-only branch.
        final float horizontal = (float)Math.sqrt(axisX * axisX + axisZ * axisZ);
        if (horizontal == 0.0f && tiltCos == 0.0f) {
            System.arraycopy(yaw, 0, result, 0, 9);
        }
        else {
            if (horizontal != 0.0f) {
                tiltX = -axisZ / horizontal;
                tiltZ = axisX / horizontal;
            }
            tilt[0] = tiltCos + tiltX * tiltX * tiltOneMinusCos;
            tilt[1] = tiltZ * tiltSin;
            tilt[2] = tiltZ * tiltX * tiltOneMinusCos;
            tilt[3] = -tiltZ * tiltSin;
            tilt[4] = tiltCos;
            tilt[5] = tiltX * tiltSin;
            tilt[6] = tiltX * tiltZ * tiltOneMinusCos;
            tilt[7] = -tiltX * tiltSin;
            tilt[8] = tiltCos + tiltZ * tiltZ * tiltOneMinusCos;
            result[0] = yaw[0] * tilt[0] + yaw[1] * tilt[3] + yaw[2] * tilt[6];
            result[1] = yaw[0] * tilt[1] + yaw[1] * tilt[4] + yaw[2] * tilt[7];
            result[2] = yaw[0] * tilt[2] + yaw[1] * tilt[5] + yaw[2] * tilt[8];
            result[3] = yaw[3] * tilt[0] + yaw[4] * tilt[3] + yaw[5] * tilt[6];
            result[4] = yaw[3] * tilt[1] + yaw[4] * tilt[4] + yaw[5] * tilt[7];
            result[5] = yaw[3] * tilt[2] + yaw[4] * tilt[5] + yaw[5] * tilt[8];
            result[6] = yaw[6] * tilt[0] + yaw[7] * tilt[3] + yaw[8] * tilt[6];
            result[7] = yaw[6] * tilt[1] + yaw[7] * tilt[4] + yaw[8] * tilt[7];
            result[8] = yaw[6] * tilt[2] + yaw[7] * tilt[5] + yaw[8] * tilt[8];
        }
        result[0] *= scaleX;
        result[1] *= scaleX;
        result[2] *= scaleX;
        result[3] *= scaleY;
        result[4] *= scaleY;
        result[5] *= scaleY;
        result[6] *= scaleZ;
        result[7] *= scaleZ;
        result[8] *= scaleZ;
        return result;
    }

    public abstract int getLimit();

    /**
     * Fits the model to the ground. It samples ground heights at the four corners of a width by
     * length footprint centred on (x, z), pitches by the back-to-front drop, rolls by the
     * left-to-right drop, then moves vertically so that y meets the lower diagonal average. Each
     * turn or move is skipped when its value is 0, and a zero length or width skips that axis
     * entirely.
     */
    void alignCenterAlt(final TileLayerBase ground, final int x, final int y, final int z, final int width, final int length, final int maxPitch, final int maxRoll) {
        int pitch = 0;
        int roll = 0;
        int offset = 0;
        // The half-extents use int division, so an odd width of 5 samples at x - 2 and x + 2.
        final int backLeft = ground.sampleInterpolated(x + -width / 2, z + -length / 2, (byte)14);
        final int backRight = ground.sampleInterpolated(x + width / 2, z + -length / 2, (byte)-2);
        final int frontLeft = ground.sampleInterpolated(x + -width / 2, z + length / 2, (byte)-54);
        final int frontRight = ground.sampleInterpolated(x + width / 2, z + length / 2, (byte)-87);
        // Each edge takes the lower of its two corner heights.
        int back = (backLeft < backRight) ? backLeft : backRight;
        int front = (frontLeft < frontRight) ? frontLeft : frontRight;
        int right = (backRight < frontRight) ? backRight : frontRight;
        int left = (backLeft < frontLeft) ? backLeft : frontLeft;
        if (length != 0) {
            // 2607.5945876176133 is 16384 / 2π, which turns radians into a 16384-per-turn angle
            // masked to 0..16383. For example, back 100, front 0 and length 100 give π/4, which is
            // 2048, and -0.1 rad gives (int) -260.76 = -260, which masks to 16124.
            pitch = (int)(Math.atan2(back - front, length) * 2607.5945876176133) & 0x3FFF;
            // The clamp reads values above 8192 as negative tilts and keeps them at or above 16384
            // - maxPitch, and caps the others at maxPitch; a maxPitch of 0 turns the clamp off.
            // For example, with maxPitch 1000, 2048 becomes 1000, while 16124 stays because it is
            // above 15384.
            if (pitch != 0) {
                if (maxPitch != 0) {
                    if (pitch > 8192) {
                        final int limit = 16384 - maxPitch;
                        if (pitch < limit) {
                            pitch = limit;
                        }
                    }
                    else if (pitch > maxPitch) {
                        pitch = maxPitch;
                    }
                }
                this.rotateX(pitch);
            }
        }
        if (width != 0) {
            // Roll uses the same conversion and clamp, with left minus right over width and
            // maxRoll as the limit.
            roll = (int)(Math.atan2(left - right, width) * 2607.5945876176133) & 0x3FFF;
            if (roll != 0) {
                if (maxRoll != 0) {
                    if (roll > 8192) {
                        final int limit = 16384 - maxRoll;
                        if (roll < limit) {
                            roll = limit;
                        }
                    }
                    else if (roll > maxRoll) {
                        roll = maxRoll;
                    }
                }
                this.setHeight(roll);
            }
        }
        // Compares the two diagonal sums and keeps the lower. For example, with backLeft 10,
        // backRight 30, frontLeft 20 and frontRight 60, the sums are 70 and 50, so the target
        // height is 50 >> 1 = 25; a sum of -5 floors to -3.
        int lowest = backLeft + frontRight;
        if (backRight + frontLeft < lowest) {
            lowest = backRight + frontLeft;
        }
        // The offset is the target height minus y, and it is applied only when non-zero.
        offset = (lowest >> 1) - y;
        if (offset != 0) {
            this.translate(0, offset, 0);
        }
    }

    /**
     * Same fitting steps as alignCenterAlt; only the constant byte arguments passed to
     * sampleInterpolated differ.
     */
    void alignCenterB(final TileLayerBase ground, final int x, final int y, final int z, final int width, final int length, final int maxPitch, final int maxRoll) {
        int pitch = 0;
        int roll = 0;
        int offset = 0;
        final int backLeft = ground.sampleInterpolated(x + -width / 2, z + -length / 2, (byte)31);
        final int backRight = ground.sampleInterpolated(x + width / 2, z + -length / 2, (byte)-4);
        final int frontLeft = ground.sampleInterpolated(x + -width / 2, z + length / 2, (byte)14);
        final int frontRight = ground.sampleInterpolated(x + width / 2, z + length / 2, (byte)17);
        int back = (backLeft < backRight) ? backLeft : backRight;
        int front = (frontLeft < frontRight) ? frontLeft : frontRight;
        int right = (backRight < frontRight) ? backRight : frontRight;
        int left = (backLeft < frontLeft) ? backLeft : frontLeft;
        // With length 0 the pitch stays 0 and rotateX is not called; the same holds for width 0
        // and roll.
        if (length != 0) {
            pitch = (int)(Math.atan2(back - front, length) * 2607.5945876176133) & 0x3FFF;
            if (pitch != 0) {
                if (maxPitch != 0) {
                    if (pitch > 8192) {
                        final int limit = 16384 - maxPitch;
                        if (pitch < limit) {
                            pitch = limit;
                        }
                    }
                    else if (pitch > maxPitch) {
                        pitch = maxPitch;
                    }
                }
                this.rotateX(pitch);
            }
        }
        if (width != 0) {
            roll = (int)(Math.atan2(left - right, width) * 2607.5945876176133) & 0x3FFF;
            if (roll != 0) {
                if (maxRoll != 0) {
                    if (roll > 8192) {
                        final int limit = 16384 - maxRoll;
                        if (roll < limit) {
                            roll = limit;
                        }
                    }
                    else if (roll > maxRoll) {
                        roll = maxRoll;
                    }
                }
                this.setHeight(roll);
            }
        }
        int lowest = backLeft + frontRight;
        if (backRight + frontLeft < lowest) {
            lowest = backRight + frontLeft;
        }
        offset = (lowest >> 1) - y;
        if (offset != 0) {
            this.translate(0, offset, 0);
        }
    }

    /**
     * Same sequence and same drawPolyPairC arguments as drawModelSimple, including strength mask
     * 65535, no mask and no out array.
     */
    public final void drawModelOutlineAlt(final AssetGroup group, final int index, final AssetGroup nextGroup, final int nextIndex, final int progress, final int duration, final int rotation, final boolean flag) {
        if (index == -1) {
            return;
        }
        this.lock();
        if (!this.isReady()) {
            this.unlock();
            return;
        }
        final SceneTileLoader frame = group.entries[index];
        final LookupTable sceneInfo = frame.sceneInfo;
        SceneTileLoader nextFrame = null;
        if (nextGroup != null) {
            nextFrame = nextGroup.entries[nextIndex];
            if (nextFrame.sceneInfo != sceneInfo) {
                nextFrame = null;
            }
        }
        this.drawPolyPairC(sceneInfo, frame, nextFrame, progress, duration, rotation, null, false, flag, 65535, null);
        this.endDraw();
        this.unlock();
    }

    public abstract boolean testEntityClip(final int x, final int y, final Vector3 buffer, final boolean flag, final int index);

    /**
     * Same sequence and same drawPolyPairC arguments as drawModelSimple.
     */
    public final void drawModelOutline(final AssetGroup group, final int index, final AssetGroup nextGroup, final int nextIndex, final int progress, final int duration, final int rotation, final boolean flag) {
        if (index == -1) {
            return;
        }
        this.lock();
        if (!this.isReady()) {
            this.unlock();
            return;
        }
        final SceneTileLoader frame = group.entries[index];
        final LookupTable sceneInfo = frame.sceneInfo;
        SceneTileLoader nextFrame = null;
        if (nextGroup != null) {
            nextFrame = nextGroup.entries[nextIndex];
            if (nextFrame.sceneInfo != sceneInfo) {
                nextFrame = null;
            }
        }
        this.drawPolyPairC(sceneInfo, frame, nextFrame, progress, duration, rotation, null, false, flag, 65535, null);
        this.endDraw();
        this.unlock();
    }

    public abstract void attachEntityAlt(final Vector3 buffer);

    /**
     * Same fitting steps as alignCenterAlt; only the constant byte arguments passed to
     * sampleInterpolated differ.
     */
    void alignCenter(final TileLayerBase ground, final int x, final int y, final int z, final int width, final int length, final int maxPitch, final int maxRoll) {
        int pitch = 0;
        int roll = 0;
        int offset = 0;
        final int backLeft = ground.sampleInterpolated(x + -width / 2, z + -length / 2, (byte)122);
        final int backRight = ground.sampleInterpolated(x + width / 2, z + -length / 2, (byte)16);
        final int frontLeft = ground.sampleInterpolated(x + -width / 2, z + length / 2, (byte)-44);
        final int frontRight = ground.sampleInterpolated(x + width / 2, z + length / 2, (byte)-60);
        int back = (backLeft < backRight) ? backLeft : backRight;
        int front = (frontLeft < frontRight) ? frontLeft : frontRight;
        int right = (backRight < frontRight) ? backRight : frontRight;
        int left = (backLeft < frontLeft) ? backLeft : frontLeft;
        if (length != 0) {
            pitch = (int)(Math.atan2(back - front, length) * 2607.5945876176133) & 0x3FFF;
            if (pitch != 0) {
                if (maxPitch != 0) {
                    if (pitch > 8192) {
                        final int limit = 16384 - maxPitch;
                        if (pitch < limit) {
                            pitch = limit;
                        }
                    }
                    else if (pitch > maxPitch) {
                        pitch = maxPitch;
                    }
                }
                this.rotateX(pitch);
            }
        }
        if (width != 0) {
            roll = (int)(Math.atan2(left - right, width) * 2607.5945876176133) & 0x3FFF;
            if (roll != 0) {
                if (maxRoll != 0) {
                    if (roll > 8192) {
                        final int limit = 16384 - maxRoll;
                        if (roll < limit) {
                            roll = limit;
                        }
                    }
                    else if (roll > maxRoll) {
                        roll = maxRoll;
                    }
                }
                this.setHeight(roll);
            }
        }
        int lowest = backLeft + frontRight;
        if (backRight + frontLeft < lowest) {
            lowest = backRight + frontLeft;
        }
        // The >> 1 floors toward negative infinity, unlike the int division used for the
        // half-extents above.
        offset = (lowest >> 1) - y;
        if (offset != 0) {
            this.translate(0, offset, 0);
        }
    }

    /**
     * Same sequence as drawModelFaces: strengthMask and out pass through to drawPolyPairC, so the
     * choice between drawTextured and drawPrimitive follows each row's strengths AND strengthMask.
     */
    public final void drawModelMasked(final AssetGroup group, final int index, final AssetGroup nextGroup, final int nextIndex, final int progress, final int duration, final int rotation, final int strengthMask, final boolean flag, final int[] out) {
        if (index == -1) {
            return;
        }
        this.lock();
        if (!this.isReady()) {
            this.unlock();
            return;
        }
        final SceneTileLoader frame = group.entries[index];
        final LookupTable sceneInfo = frame.sceneInfo;
        SceneTileLoader nextFrame = null;
        if (nextGroup != null) {
            nextFrame = nextGroup.entries[nextIndex];
            if (nextFrame.sceneInfo != sceneInfo) {
                nextFrame = null;
            }
        }
        this.drawPolyPairC(sceneInfo, frame, nextFrame, progress, duration, rotation, null, false, flag, strengthMask, out);
        this.endDraw();
        this.unlock();
    }

    /**
     * Same two-pass draw as drawModelPair: base entries with mask flag false, one separating
     * drawPrimitive call, then overlay entries with flag true, all at rotation 0. It falls back to
     * drawModelSimple when mask is null or overlayIndex is -1.
     */
    public final void drawModelPairA(final AssetGroup group, final int index, final AssetGroup nextGroup, final int nextIndex, final int progress, final int duration, final AssetGroup overlayGroup, final int overlayIndex, final AssetGroup nextOverlayGroup, final int nextOverlayIndex, final int overlayProgress, final int overlayDuration, final boolean[] mask, final boolean flag) {
        if (index == -1) {
            return;
        }
        if (mask == null || overlayIndex == -1) {
            this.drawModelSimple(group, index, nextGroup, nextIndex, progress, duration, 0, flag);
            return;
        }
        this.lock();
        if (!this.isReady()) {
            this.unlock();
            return;
        }
        final SceneTileLoader frame = group.entries[index];
        final LookupTable sceneInfo = frame.sceneInfo;
        SceneTileLoader nextFrame = null;
        if (nextGroup != null) {
            nextFrame = nextGroup.entries[nextIndex];
            if (nextFrame.sceneInfo != sceneInfo) {
                nextFrame = null;
            }
        }
        this.drawPolyPairC(sceneInfo, frame, nextFrame, progress, duration, 0, mask, false, flag, 65535, null);
        final SceneTileLoader overlayFrame = overlayGroup.entries[overlayIndex];
        SceneTileLoader nextOverlayFrame = null;
        if (nextOverlayGroup != null) {
            nextOverlayFrame = nextOverlayGroup.entries[nextOverlayIndex];
            if (nextOverlayFrame.sceneInfo != overlayFrame.sceneInfo) {
                nextOverlayFrame = null;
            }
        }
        this.drawPrimitive(0, new int[0], 0, 0, 0, 0, flag);
        this.drawPolyPairC(overlayFrame.sceneInfo, overlayFrame, nextOverlayFrame, overlayProgress, overlayDuration, 0, mask, true, flag, 65535, null);
        this.endDraw();
        this.unlock();
    }

    /**
     * Same two-pass draw as drawModelPair. mask is indexed by tile id in both passes, so it must
     * cover the ids of both the base and the overlay tables.
     */
    public final void drawModelPairB(final AssetGroup group, final int index, final AssetGroup nextGroup, final int nextIndex, final int progress, final int duration, final AssetGroup overlayGroup, final int overlayIndex, final AssetGroup nextOverlayGroup, final int nextOverlayIndex, final int overlayProgress, final int overlayDuration, final boolean[] mask, final boolean flag) {
        if (index == -1) {
            return;
        }
        if (mask == null || overlayIndex == -1) {
            this.drawModelSimple(group, index, nextGroup, nextIndex, progress, duration, 0, flag);
            return;
        }
        this.lock();
        if (!this.isReady()) {
            this.unlock();
            return;
        }
        final SceneTileLoader frame = group.entries[index];
        final LookupTable sceneInfo = frame.sceneInfo;
        SceneTileLoader nextFrame = null;
        if (nextGroup != null) {
            nextFrame = nextGroup.entries[nextIndex];
            if (nextFrame.sceneInfo != sceneInfo) {
                nextFrame = null;
            }
        }
        this.drawPolyPairC(sceneInfo, frame, nextFrame, progress, duration, 0, mask, false, flag, 65535, null);
        final SceneTileLoader overlayFrame = overlayGroup.entries[overlayIndex];
        SceneTileLoader nextOverlayFrame = null;
        if (nextOverlayGroup != null) {
            nextOverlayFrame = nextOverlayGroup.entries[nextOverlayIndex];
            if (nextOverlayFrame.sceneInfo != overlayFrame.sceneInfo) {
                nextOverlayFrame = null;
            }
        }
        this.drawPrimitive(0, new int[0], 0, 0, 0, 0, flag);
        this.drawPolyPairC(overlayFrame.sceneInfo, overlayFrame, nextOverlayFrame, overlayProgress, overlayDuration, 0, mask, true, flag, 65535, null);
        this.endDraw();
        this.unlock();
    }

    /**
     * Same two-pass draw as drawModelPair. overlayProgress and overlayDuration blend the overlay
     * separately from the base frame's progress.
     */
    public final void drawModelPairC(final AssetGroup group, final int index, final AssetGroup nextGroup, final int nextIndex, final int progress, final int duration, final AssetGroup overlayGroup, final int overlayIndex, final AssetGroup nextOverlayGroup, final int nextOverlayIndex, final int overlayProgress, final int overlayDuration, final boolean[] mask, final boolean flag) {
        if (index == -1) {
            return;
        }
        if (mask == null || overlayIndex == -1) {
            this.drawModelSimple(group, index, nextGroup, nextIndex, progress, duration, 0, flag);
            return;
        }
        this.lock();
        if (!this.isReady()) {
            this.unlock();
            return;
        }
        final SceneTileLoader frame = group.entries[index];
        final LookupTable sceneInfo = frame.sceneInfo;
        SceneTileLoader nextFrame = null;
        if (nextGroup != null) {
            nextFrame = nextGroup.entries[nextIndex];
            if (nextFrame.sceneInfo != sceneInfo) {
                nextFrame = null;
            }
        }
        this.drawPolyPairC(sceneInfo, frame, nextFrame, progress, duration, 0, mask, false, flag, 65535, null);
        final SceneTileLoader overlayFrame = overlayGroup.entries[overlayIndex];
        SceneTileLoader nextOverlayFrame = null;
        if (nextOverlayGroup != null) {
            nextOverlayFrame = nextOverlayGroup.entries[nextOverlayIndex];
            if (nextOverlayFrame.sceneInfo != overlayFrame.sceneInfo) {
                nextOverlayFrame = null;
            }
        }
        this.drawPrimitive(0, new int[0], 0, 0, 0, 0, flag);
        this.drawPolyPairC(overlayFrame.sceneInfo, overlayFrame, nextOverlayFrame, overlayProgress, overlayDuration, 0, mask, true, flag, 65535, null);
        this.endDraw();
        this.unlock();
    }

    /**
     * Same two-pass draw as drawModelPair. The separating primitive is sent even when the base
     * pass drew nothing.
     */
    public final void drawModelPairD(final AssetGroup group, final int index, final AssetGroup nextGroup, final int nextIndex, final int progress, final int duration, final AssetGroup overlayGroup, final int overlayIndex, final AssetGroup nextOverlayGroup, final int nextOverlayIndex, final int overlayProgress, final int overlayDuration, final boolean[] mask, final boolean flag) {
        if (index == -1) {
            return;
        }
        if (mask == null || overlayIndex == -1) {
            this.drawModelSimple(group, index, nextGroup, nextIndex, progress, duration, 0, flag);
            return;
        }
        this.lock();
        if (!this.isReady()) {
            this.unlock();
            return;
        }
        final SceneTileLoader frame = group.entries[index];
        final LookupTable sceneInfo = frame.sceneInfo;
        SceneTileLoader nextFrame = null;
        if (nextGroup != null) {
            nextFrame = nextGroup.entries[nextIndex];
            if (nextFrame.sceneInfo != sceneInfo) {
                nextFrame = null;
            }
        }
        this.drawPolyPairC(sceneInfo, frame, nextFrame, progress, duration, 0, mask, false, flag, 65535, null);
        final SceneTileLoader overlayFrame = overlayGroup.entries[overlayIndex];
        SceneTileLoader nextOverlayFrame = null;
        if (nextOverlayGroup != null) {
            nextOverlayFrame = nextOverlayGroup.entries[nextOverlayIndex];
            if (nextOverlayFrame.sceneInfo != overlayFrame.sceneInfo) {
                nextOverlayFrame = null;
            }
        }
        this.drawPrimitive(0, new int[0], 0, 0, 0, 0, flag);
        this.drawPolyPairC(overlayFrame.sceneInfo, overlayFrame, nextOverlayFrame, overlayProgress, overlayDuration, 0, mask, true, flag, 65535, null);
        this.endDraw();
        this.unlock();
    }

    public abstract int getPixelFormat();

    /**
     * Same steps as drawFacesA: raw values to drawVertex for flagged entries, with a zero vertex
     * before each linked entry.
     */
    public final void drawFacesC(final AssetGroup group, final int index) {
        if (index == -1) {
            return;
        }
        this.lock();
        if (!this.isReady()) {
            this.unlock();
            return;
        }
        final SceneTileLoader frame = group.entries[index];
        final LookupTable sceneInfo = frame.sceneInfo;
        for (int i = 0; i < frame.count; ++i) {
            final short tile = frame.tileIds[i];
            if (sceneInfo.flags[tile]) {
                if (frame.links[i] != -1) {
                    this.drawVertex(0, 0, 0, 0);
                }
                this.drawVertex(sceneInfo.types[tile], frame.valueA[i], frame.valueB[i], frame.valueC[i]);
            }
        }
        this.endDraw();
        this.unlock();
    }

    /**
     * Same steps as drawFacesA. No rotation or strength mask is applied on this path.
     */
    public final void drawFacesD(final AssetGroup group, final int index) {
        if (index == -1) {
            return;
        }
        this.lock();
        if (!this.isReady()) {
            this.unlock();
            return;
        }
        final SceneTileLoader frame = group.entries[index];
        final LookupTable sceneInfo = frame.sceneInfo;
        for (int i = 0; i < frame.count; ++i) {
            final short tile = frame.tileIds[i];
            if (sceneInfo.flags[tile]) {
                if (frame.links[i] != -1) {
                    this.drawVertex(0, 0, 0, 0);
                }
                this.drawVertex(sceneInfo.types[tile], frame.valueA[i], frame.valueB[i], frame.valueC[i]);
            }
        }
        this.endDraw();
        this.unlock();
    }

    /**
     * Same steps as drawFacesA. An index of -1 returns before locking.
     */
    public final void drawFacesE(final AssetGroup group, final int index) {
        if (index == -1) {
            return;
        }
        this.lock();
        if (!this.isReady()) {
            this.unlock();
            return;
        }
        final SceneTileLoader frame = group.entries[index];
        final LookupTable sceneInfo = frame.sceneInfo;
        for (int i = 0; i < frame.count; ++i) {
            final short tile = frame.tileIds[i];
            if (sceneInfo.flags[tile]) {
                if (frame.links[i] != -1) {
                    this.drawVertex(0, 0, 0, 0);
                }
                this.drawVertex(sceneInfo.types[tile], frame.valueA[i], frame.valueB[i], frame.valueC[i]);
            }
        }
        this.endDraw();
        this.unlock();
    }

    /**
     * Same steps as drawFacesA. endDraw and unlock follow the last entry.
     */
    public final void drawFacesF(final AssetGroup group, final int index) {
        if (index == -1) {
            return;
        }
        this.lock();
        if (!this.isReady()) {
            this.unlock();
            return;
        }
        final SceneTileLoader frame = group.entries[index];
        final LookupTable sceneInfo = frame.sceneInfo;
        for (int i = 0; i < frame.count; ++i) {
            final short tile = frame.tileIds[i];
            if (sceneInfo.flags[tile]) {
                if (frame.links[i] != -1) {
                    this.drawVertex(0, 0, 0, 0);
                }
                this.drawVertex(sceneInfo.types[tile], frame.valueA[i], frame.valueB[i], frame.valueC[i]);
            }
        }
        this.endDraw();
        this.unlock();
    }

    public abstract int getPriority();

    /**
     * Same steps as drawPolyPair, with the same merge by ascending tile id, the same defaults of 0
     * or 128, and the same per-type wrap rules.
     */
    void drawPolyPairD(final LookupTable materialSet, final SceneTileLoader frame, final SceneTileLoader nextFrame, final int progress, final int duration, final int rotation, final boolean[] mask, final boolean maskValue, final boolean flag, final int strengthMask, final int[] out) {
        if (nextFrame == null || progress == 0) {
            for (int i = 0; i < frame.count; ++i) {
                final short tile = frame.tileIds[i];
                if (mask == null || mask[tile] == maskValue || materialSet.types[tile] == 0) {
                    final short link = frame.links[i];
                    if (link != -1) {
                        this.drawFaceTransformed(0, materialSet.layerData[link], 0, 0, 0, rotation, flag, strengthMask & materialSet.strengths[link], out);
                    }
                    this.drawFaceTransformed(materialSet.types[tile], materialSet.layerData[tile], frame.valueA[i], frame.valueB[i], frame.valueC[i], rotation, flag, strengthMask & materialSet.strengths[tile], out);
                }
            }
            return;
        }
        int index = 0;
        int nextIndex = 0;
        // The ids j are visited in ascending order, each at most once per call.
        for (int j = 0; j < materialSet.count * -1014793539; ++j) {
            boolean inFrame = false;
            if (index < frame.count && frame.tileIds[index] == j) {
                inFrame = true;
            }
            boolean inNext = false;
            if (nextIndex < nextFrame.count && nextFrame.tileIds[nextIndex] == j) {
                inNext = true;
            }
            if (inFrame || inNext) {
                if (mask != null && mask[j] != maskValue && materialSet.types[j] != 0) {
                    if (inFrame) {
                        ++index;
                    }
                    if (inNext) {
                        ++nextIndex;
                    }
                }
                else {
                    int defaultValue = 0;
                    final int type = materialSet.types[j];
                    if (type == 3 || type == 10) {
                        defaultValue = 128;
                    }
                    short fromA;
                    short fromB;
                    short fromC;
                    short fromLink;
                    byte fromFlags;
                    if (inFrame) {
                        fromA = frame.valueA[index];
                        fromB = frame.valueB[index];
                        fromC = frame.valueC[index];
                        fromLink = frame.links[index];
                        fromFlags = frame.flags[index];
                        ++index;
                    }
                    else {
                        fromA = (short)defaultValue;
                        fromB = (short)defaultValue;
                        fromC = (short)defaultValue;
                        fromLink = -1;
                        fromFlags = 0;
                    }
                    short toA;
                    short toB;
                    short toC;
                    short toLink;
                    byte toFlags;
                    if (inNext) {
                        toA = nextFrame.valueA[nextIndex];
                        toB = nextFrame.valueB[nextIndex];
                        toC = nextFrame.valueC[nextIndex];
                        toLink = nextFrame.links[nextIndex];
                        toFlags = nextFrame.flags[nextIndex];
                        ++nextIndex;
                    }
                    else {
                        toA = (short)defaultValue;
                        toB = (short)defaultValue;
                        toC = (short)defaultValue;
                        toLink = -1;
                        toFlags = 0;
                    }
                    int valueA;
                    int valueB;
                    int valueC;
                    // The hold bits are read from the frames' flags arrays, one byte per entry.
                    if ((fromFlags & 0x2) == 0x0 && (toFlags & 0x1) == 0x0) {
                        if (type == 2) {
                            // angles wrap at 16384, so take the shorter way round
                            int deltaA = (toA - fromA & 0x3FFF);
                            int deltaB = (toB - fromB & 0x3FFF);
                            int deltaC = (toC - fromC & 0x3FFF);
                            if (deltaA >= 8192) {
                                deltaA -= 16384;
                            }
                            if (deltaB >= 8192) {
                                deltaB -= 16384;
                            }
                            if (deltaC >= 8192) {
                                deltaC -= 16384;
                            }
                            // For example, from 16383 to 1 gives a delta of 2, so at progress 1 of
                            // 2 the value is 16384 & 0x3FFF = 0.
                            valueA = (fromA + deltaA * progress / duration & 0x3FFF);
                            valueB = (fromB + deltaB * progress / duration & 0x3FFF);
                            valueC = (fromC + deltaC * progress / duration & 0x3FFF);
                        }
                        else if (type == 9) {
                            int deltaA = (toA - fromA & 0x3FFF);
                            if (deltaA >= 8192) {
                                deltaA -= 16384;
                            }
                            valueA = (fromA + deltaA * progress / duration & 0x3FFF);
                            valueC = 0;
                            valueB = 0;
                        }
                        else if (type == 7) {
                            int deltaA = (toA - fromA & 0x3F);
                            if (deltaA >= 32) {
                                deltaA -= 64;
                            }
                            valueA = (fromA + deltaA * progress / duration & 0x3F);
                            valueB = fromB + (toB - fromB) * progress / duration;
                            valueC = fromC + (toC - fromC) * progress / duration;
                        }
                        else {
                            valueA = fromA + (toA - fromA) * progress / duration;
                            valueB = fromB + (toB - fromB) * progress / duration;
                            valueC = fromC + (toC - fromC) * progress / duration;
                        }
                    }
                    else {
                        valueA = fromA;
                        valueB = fromB;
                        valueC = fromC;
                    }
                    if (fromLink != -1) {
                        this.drawFaceTransformed(0, materialSet.layerData[fromLink], 0, 0, 0, rotation, flag, strengthMask & materialSet.strengths[fromLink], out);
                    }
                    else if (toLink != -1) {
                        this.drawFaceTransformed(0, materialSet.layerData[toLink], 0, 0, 0, rotation, flag, strengthMask & materialSet.strengths[toLink], out);
                    }
                    this.drawFaceTransformed(type, materialSet.layerData[j], valueA, valueB, valueC, rotation, flag, strengthMask & materialSet.strengths[j], out);
                }
            }
        }
    }

    public abstract boolean isFinished();

    public abstract void setTimeout(final int timeout);


    // Native side of the model (Model3): drawing, state and queries by their native names.
    public abstract int dr();

    public abstract Tile ga(Tile transform);

    public abstract void ia(int x, int y, int z);

    public abstract void KA(int brightness);

    public abstract int ha();

    public abstract void f(int mode);

    public abstract void S(int speed);

    public abstract void t(int angleX);

    public abstract void wa();

    abstract void bl();

    public abstract void pa(int srcY, int dstY, TileLayerBase fromTile, TileLayerBase toTile, int color, int tileX, int tileY);

    abstract boolean ea();

    public abstract void aw(int i);

    abstract void e(int srcX, int[] indexArray, int srcY, int srcWidth, int srcHeight, boolean forceComplexity, int mode, int[] tileData);

    abstract void w(int progx, int progy, int width, int height);

    abstract void ka();

    public abstract int N();

    public abstract int n();

    public abstract int RA();

    public abstract int cz();

    public abstract int YA();

    public abstract int o();

    public abstract int AA();

    public abstract int aq();

    public abstract void p(int x);

    public abstract void Q(int y);

    public abstract boolean i();

    public abstract int Z();

    public abstract void X(short offset, short offset1);

    public abstract void W(short scaleX, short scaleY);

    public abstract void PA(int x, int y, int width, int height);

    abstract void ci(int x, int y, int width, int height);

    public abstract void bo(int srcY, int dstY, TileLayerBase fromTile, TileLayerBase toTile, int color, int tileX, int tileY);

    public abstract void dd(int frame);

    public abstract int ag();

    public abstract int az();

    public abstract int ad();

    public abstract int av();

    public abstract void ax(int pitch);

    public abstract void ab(int timeout);

    public abstract int ya();

    public abstract void bh(int stride);

    public abstract void bi(int x, int y, int z);

    public abstract void bn(int stroke);

    public abstract void bd(int layer);

    public abstract void bj(int limit);

    abstract boolean bt();

    public abstract void bz(int row, int col, int value);

    public abstract boolean u();

    public abstract Tile cd(Tile transform);

    public abstract void bx(int srcY, int dstY, TileLayerBase fromTile, TileLayerBase toTile, int color, int tileX, int tileY);

    public abstract void bm(int x0, int y0, TileLayerBase fromTile, TileLayerBase toTile, int argbWidth, int rgbHeight, int centerY);

    public abstract int di();

    public abstract byte[] ac();

    abstract void bw();

    abstract void bq();

    public abstract void cs(int value);

    public abstract int ca();

    public abstract int cr();

    abstract void ct(int x, int y, int width, int height);

    abstract void cv(int srcX, int[] indexArray, int srcY, int srcWidth, int srcHeight, boolean forceComplexity, int mode, int[] tileData);

    public abstract Tile cn(Tile transform);

    public abstract int cq();

    public abstract int cf();

    public abstract int co();

    public abstract int ch();

    public abstract boolean ec();

    public abstract void dk(short offset, short offset1);

    public abstract int cw();

    public abstract int cm();

    public abstract int cy();

    public abstract void bu(int index, int newx, int newy);

    public abstract void bg(int fill);

    public abstract void bb(int priority);

    public abstract void da(int width);

    public abstract void dp(int shade);

    public abstract int cj();

    public abstract int dm();

    public abstract byte[] dj();

    public abstract int dy();

    public abstract byte[] dq();

    public abstract byte[] dg();

    public abstract void dx(short offset, short offset1);

    public abstract void dv(short offset, short offset1);

    public abstract void bf();

    public abstract void EA(int height);

    public abstract boolean dc();

    public abstract boolean ds();

    public abstract void oa(int color, int offset, int nextOffset);

    public abstract boolean ek();

    public abstract boolean el();

    public abstract void applyEntityAlt(Vector3 transform);

    public abstract int ev();

    public abstract int en();

    public abstract int et();

    public abstract int ey();

    public abstract void eg(int x, int y, int width, int height);

    public abstract void eo(int x, int y, int width, int height);

    public abstract void eu(int x, int y, int width, int height);

    public abstract int m();

    public abstract int ep();

    abstract boolean bk();

    public abstract void bs(int x, int y, int z);

    public abstract void am(int angle);

    public abstract int c();
}
