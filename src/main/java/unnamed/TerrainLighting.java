/*
 * Bakes the light of one Sprite onto the terrain tiles it can reach as a GPU triangle mesh, then
 * draws that mesh on demand. The constructor finds the tile window around the light, computes
 * per-corner normals, counts the indices the chosen tiles need, then emits every triangle corner
 * through emitLitVertex, which shares edge vertices through a hash table, lights each vertex and
 * writes its position and colour. Index and vertex data are uploaded once and the CPU arrays and
 * table are dropped, so position, range and colour are fixed at construction. The drawDecal
 * variants test the window against a visibility grid and issue one triangle draw with alpha from
 * the sprite's scale.
 */
package unnamed;

public class TerrainLighting extends AudioSource {

    /**
     * Terrain sampled for heights, faces and per-face offsets; its shift and pow2Size products set
     * the tile grid.
     */
    final GlTerrain world;
    /**
     * Light source: position through getY, getZ and getX, range through getDepth, colour through
     * getLayer, alpha through getScale.
     */
    final Sprite position;
    final GlStateManager renderer;
    /**
     * Per-corner normal components sized [columns + 1][rows + 1] for the window; corners on the
     * terrain's outer border stay zero, and the arrays are released at the end of the constructor.
     */
    float[][] normalX;
    float[][] normalY;
    float[][] normalZ;
    /**
     * Inclusive tile window in X and Y around the light, fixed at construction.
     */
    int minX;
    int maxX;
    int minY;
    int maxY;
    /**
     * Maps a packed corner key to a LightNode holding the index of the vertex already emitted
     * there; used only during construction.
     */
    NodeHashTable mesh;
    /**
     * Next vertex index to hand out; each vertex that is not shared takes one.
     */
    int vertexCounter;
    /**
     * Index bytes, two per index, in the renderer's byte order.
     */
    Buffer indexData;
    /**
     * Sixteen bytes per vertex: three floats of position, then red, green, blue and alpha bytes.
     */
    FloatWriteBuffer vertexData;
    /**
     * Indices needed, three per triangle; counted before emission and used to size the buffers and
     * the draw call.
     */
    int indexCount;

    /**
     * Writes one index as a short, with writeShort when the renderer is big-endian and
     * writeShortAlt otherwise; addPrimitiveIndex, the one emitLitVertex calls, does the same.
     */
    void addIndex(short index) {
        if (this.renderer.bigEndian) {
            this.indexData.writeShort(index, (byte) 86);
        } else {
            this.indexData.writeShortAlt(index, 70297427);
        }

    }

    void addPrimitiveIndex(short index) {
        if (this.renderer.bigEndian) {
            this.indexData.writeShort(index, (byte) -16);
        } else {
            this.indexData.writeShortAlt(index, -138721811);
        }

    }

    /**
     * Emits one triangle corner for tile (tileX, tileY), whose normal-array cell is (cellX,
     * cellY), at in-tile offset (offsetX, offsetY). Exactly one index is written per call whether
     * the vertex is new or shared, so the index stream matches the count the constructor took.
     */
    void emitLitVertex(int cellX, int cellY, int tileX, int tileY, int offsetX, int offsetY) {
        long key = -1L;
        // World coordinate is the tile number shifted left by the grid shift plus the offset; e.g.
        // with a shift of 7, tile 3 and offset 64 give 448.
        int worldX = offsetX + (tileX << this.world.shift * 32775687);
        int worldZ = offsetY + (tileY << this.world.shift * 32775687);
        int height = this.world.sampleInterpolated(worldX, worldZ, (byte) -54);
        // Vertices on tile edges are shared, so reuse an already emitted one
        if ((offsetX & 127) == 0 || (offsetY & 127) == 0) {
            // Packs the low 16 bits of worldZ above the low 16 bits of worldX; e.g. worldX 384
            // (0x180) and worldZ 640 (0x280) give key 0x2800180.
            key = (long) (worldZ & '\uffff') << 16 | (long) (worldX & '\uffff');
            AudioSource cached = this.mesh.get(key);
            if (cached != null) {
                this.addPrimitiveIndex(((LightNode) cached).key);
                return;
            }
        }

        // A new vertex's index is its place in the vertex stream, since vertices are written in
        // the order the counter advances.
        short index = (short) (this.vertexCounter++);
        // Only vertices that passed the multiple-of-128 test are registered; the rest are written
        // fresh on every call.
        if (key != -1L) {
            this.mesh.putNode(new LightNode(index), key);
        }

        float nx;
        float ny;
        float nz;
        // The product world.pow2Size * -329369405 is the offset of the tile's far edge, so these
        // four branches take the stored normal directly at the four corners.
        if (offsetX == 0 && offsetY == 0) {
            nx = this.normalX[cellX][cellY];
            ny = this.normalY[cellX][cellY];
            nz = this.normalZ[cellX][cellY];
        } else if (offsetX == this.world.pow2Size * -329369405 && offsetY == 0) {
            nx = this.normalX[cellX + 1][cellY];
            ny = this.normalY[cellX + 1][cellY];
            nz = this.normalZ[cellX + 1][cellY];
        } else if (offsetX == this.world.pow2Size * -329369405 && offsetY == this.world.pow2Size * -329369405) {
            nx = this.normalX[cellX + 1][cellY + 1];
            ny = this.normalY[cellX + 1][cellY + 1];
            nz = this.normalZ[cellX + 1][cellY + 1];
        } else if (offsetX == 0 && offsetY == this.world.pow2Size * -329369405) {
            nx = this.normalX[cellX][cellY + 1];
            ny = this.normalY[cellX][cellY + 1];
            nz = this.normalZ[cellX][cellY + 1];
        } else {
            // Any other point blends the four corner normals bilinearly, first along Y for the
            // near (cellX) and far (cellX + 1) columns, then along X; with a far-edge offset of
            // 128, offsets 32 and 64 give fracX 0.25 and fracY 0.5.
            float fracX = (float) offsetX / (float) (this.world.pow2Size * -329369405);
            float fracY = (float) offsetY / (float) (this.world.pow2Size * -329369405);
            float x00 = this.normalX[cellX][cellY];
            float y00 = this.normalY[cellX][cellY];
            float z00 = this.normalZ[cellX][cellY];
            float x10 = this.normalX[cellX + 1][cellY];
            float y10 = this.normalY[cellX + 1][cellY];
            float z10 = this.normalZ[cellX + 1][cellY];
            float x01 = this.normalX[cellX][cellY + 1];
            float y01 = this.normalY[cellX][cellY + 1];
            float z01 = this.normalZ[cellX][cellY + 1];
            float x11 = this.normalX[cellX + 1][cellY + 1];
            float y11 = this.normalY[cellX + 1][cellY + 1];
            float z11 = this.normalZ[cellX + 1][cellY + 1];
            float nearX = x00 + (x01 - x00) * fracY;
            float nearY = y00 + (y01 - y00) * fracY;
            float nearZ = z00 + (z01 - z00) * fracY;
            float farX = x10 + (x11 - x10) * fracY;
            float farY = y10 + (y11 - y10) * fracY;
            float farZ = z10 + (z11 - z10) * fracY;
            nx = nearX + (farX - nearX) * fracX;
            ny = nearY + (farY - nearY) * fracX;
            nz = nearZ + (farZ - nearZ) * fracX;
        }

        // Point light: Lambert term scaled by a quadratic falloff over the light radius
        float dx = this.position.getY((byte) 7) - worldX;
        float dy = this.position.getZ(-2119456427) - height;
        float dz = this.position.getX((byte) 109) - worldZ;
        // The vector runs from the vertex to the light, whose world X comes from getY, height from
        // getZ and world Z from getX; dividing by its length gives the unit direction used in the
        // dot product.
        float distance = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
        float inverse = 1.0F / distance;
        dx *= inverse;
        dy *= inverse;
        dz *= inverse;
        // Range comes from getDepth; e.g. distance 256 with range 512 gives ratio 0.5 and falloff
        // 0.75, and any vertex at or beyond the range gets falloff 0.
        float ratio = distance / this.position.getDepth(-991846195);
        float falloff = 1.0F - ratio * ratio;
        if (falloff < 0.0F) {
            falloff = 0.0F;
        }

        float dot = dx * nx + dy * ny + dz * nz;
        if (dot < 0.0F) {
            dot = 0.0F;
        }

        // The doubling means a product of 0.5 or more already reaches full colour; e.g. dot 0.8
        // and falloff 0.75 give 1.2, clamped to 1.
        float intensity = dot * falloff * 2.0F;
        if (intensity > 1.0F) {
            intensity = 1.0F;
        }

        // getLayer is read as 0xRRGGBB and each channel scaled by the intensity; e.g. intensity
        // 0.5 on 0xFF8000 gives red 127, green 64, blue 0.
        int colour = this.position.getLayer(1647048445);
        int red = (int) (intensity * (float) (colour >> 16 & 255));
        if (red > 255) {
            red = 255;
        }

        int green = (int) (intensity * (float) (colour >> 8 & 255));
        if (green > 255) {
            green = 255;
        }

        int blue = (int) (intensity * (float) (colour & 255));
        if (blue > 255) {
            blue = 255;
        }

        // Position floats follow the renderer's byte order so the bytes can be uploaded as they
        // are: world X, height and world Z at byte offsets 0, 4 and 8.
        if (this.renderer.bigEndian) {
            this.vertexData.writeFloatBigEndian((float) worldX);
            this.vertexData.writeFloatBigEndian((float) height);
            this.vertexData.writeFloatBigEndian((float) worldZ);
        } else {
            this.vertexData.writeFloatLittleEndian((float) worldX);
            this.vertexData.writeFloatLittleEndian((float) height);
            this.vertexData.writeFloatLittleEndian((float) worldZ);
        }

        // Colour bytes land at offset 12, where the colour VertexPointer reads four unsigned
        // bytes; alpha is always 255 here, and the per-draw alpha goes separately through
        // setColor.
        this.vertexData.writeByte(red, (byte) -83);
        this.vertexData.writeByte(green, (byte) 3);
        this.vertexData.writeByte(blue, (byte) -29);
        this.vertexData.writeByte(255, (byte) -63);
        // Written after the vertex data, so the index equals the vertex's place in vertexData.
        this.addPrimitiveIndex(index);
    }

    // Draws the whole lit patch once if any of its tiles is visible around the given centre
    void drawDecal(int centerX, int centerY, int radius, boolean[][] visible) {
        // Nothing to draw when the constructor produced no triangles and left indexBuffer null.
        if (this.indexBuffer == null) {
            return;
        }

        // Skips the patch when its tile window lies wholly outside the square centerX ± radius by
        // centerY ± radius on either axis.
        if (this.minX > centerX + radius) {
            return;
        }

        if (this.maxX < centerX - radius) {
            return;
        }

        if (this.minY > centerY + radius) {
            return;
        }

        if (this.maxY < centerY - radius) {
            return;
        }

        // Looks row by row for the first window tile strictly inside the square, |dx| < radius and
        // |dy| < radius, whose visible flag is set; visible is indexed from the square's corner,
        // so each side needs at least 2 × radius entries, e.g. radius 25 and dx −3 read column 22.
        for (int tileY = this.minY; tileY <= this.maxY; tileY++) {
            for (int tileX = this.minX; tileX <= this.maxX; tileX++) {
                int dx = tileX - centerX;
                int dy = tileY - centerY;
                if (dx <= -radius || dx >= radius || dy <= -radius || dy >= radius || !visible[dx + radius][dy + radius]) {
                    continue;
                }

                // Only the top byte is set: alpha is 255 × scale, e.g. scale 0.5 gives 127, so
                // 0x7F000000, with red, green and blue zero.
                this.renderer.setColor((int) (255.0F * this.position.getScale(1315744259)) << 24);
                // Binds positions and colours from the one vertex buffer, passing null for the
                // other two slots.
                this.renderer.bindVertexAttributes(this.positionAttrib, null, this.colorAttrib, null);
                // Mode 4 is GL_TRIANGLES, drawing indexCount indices from the start; the return
                // keeps it to one draw however many tiles are visible.
                this.renderer.drawElements(this.indexBuffer, 4, 0, this.indexCount);
                return;
            }
        }

    }

    /**
     * Same culling, scan and single draw as drawDecal; only the constant passed to getScale
     * differs.
     */
    void drawDecalAlt(int centerX, int centerY, int radius, boolean[][] visible) {
        if (this.indexBuffer == null) {
            return;
        }

        if (this.minX > centerX + radius) {
            return;
        }

        if (this.maxX < centerX - radius) {
            return;
        }

        if (this.minY > centerY + radius) {
            return;
        }

        if (this.maxY < centerY - radius) {
            return;
        }

        for (int tileY = this.minY; tileY <= this.maxY; tileY++) {
            for (int tileX = this.minX; tileX <= this.maxX; tileX++) {
                int dx = tileX - centerX;
                int dy = tileY - centerY;
                if (dx <= -radius || dx >= radius || dy <= -radius || dy >= radius || !visible[dx + radius][dy + radius]) {
                    continue;
                }

                this.renderer.setColor((int) (255.0F * this.position.getScale(-1233452239)) << 24);
                this.renderer.bindVertexAttributes(this.positionAttrib, null, this.colorAttrib, null);
                this.renderer.drawElements(this.indexBuffer, 4, 0, this.indexCount);
                return;
            }
        }

    }

    /**
     * Same as drawDecal apart from the constant passed to getScale.
     */
    void drawDecalWide(int centerX, int centerY, int radius, boolean[][] visible) {
        if (this.indexBuffer == null) {
            return;
        }

        if (this.minX > centerX + radius) {
            return;
        }

        if (this.maxX < centerX - radius) {
            return;
        }

        if (this.minY > centerY + radius) {
            return;
        }

        if (this.maxY < centerY - radius) {
            return;
        }

        for (int tileY = this.minY; tileY <= this.maxY; tileY++) {
            for (int tileX = this.minX; tileX <= this.maxX; tileX++) {
                int dx = tileX - centerX;
                int dy = tileY - centerY;
                if (dx <= -radius || dx >= radius || dy <= -radius || dy >= radius || !visible[dx + radius][dy + radius]) {
                    continue;
                }

                this.renderer.setColor((int) (255.0F * this.position.getScale(-1642383207)) << 24);
                this.renderer.bindVertexAttributes(this.positionAttrib, null, this.colorAttrib, null);
                this.renderer.drawElements(this.indexBuffer, 4, 0, this.indexCount);
                return;
            }
        }

    }

    /**
     * Same steps as emitLitVertex; only the constants passed to the terrain sampler, the sprite
     * getters and the byte writers differ.
     */
    void emitLitVertexAlt(int cellX, int cellY, int tileX, int tileY, int offsetX, int offsetY) {
        long key = -1L;
        int worldX = offsetX + (tileX << this.world.shift * 32775687);
        int worldZ = offsetY + (tileY << this.world.shift * 32775687);
        int height = this.world.sampleInterpolated(worldX, worldZ, (byte) -11);
        if ((offsetX & 127) == 0 || (offsetY & 127) == 0) {
            key = (long) (worldZ & '\uffff') << 16 | (long) (worldX & '\uffff');
            AudioSource cached = this.mesh.get(key);
            if (cached != null) {
                this.addPrimitiveIndex(((LightNode) cached).key);
                return;
            }
        }

        short index = (short) (this.vertexCounter++);
        if (key != -1L) {
            this.mesh.putNode(new LightNode(index), key);
        }

        float nx;
        float ny;
        float nz;
        if (offsetX == 0 && offsetY == 0) {
            nx = this.normalX[cellX][cellY];
            ny = this.normalY[cellX][cellY];
            nz = this.normalZ[cellX][cellY];
        } else if (offsetX == this.world.pow2Size * -329369405 && offsetY == 0) {
            nx = this.normalX[cellX + 1][cellY];
            ny = this.normalY[cellX + 1][cellY];
            nz = this.normalZ[cellX + 1][cellY];
        } else if (offsetX == this.world.pow2Size * -329369405 && offsetY == this.world.pow2Size * -329369405) {
            nx = this.normalX[cellX + 1][cellY + 1];
            ny = this.normalY[cellX + 1][cellY + 1];
            nz = this.normalZ[cellX + 1][cellY + 1];
        } else if (offsetX == 0 && offsetY == this.world.pow2Size * -329369405) {
            nx = this.normalX[cellX][cellY + 1];
            ny = this.normalY[cellX][cellY + 1];
            nz = this.normalZ[cellX][cellY + 1];
        } else {
            float fracX = (float) offsetX / (float) (this.world.pow2Size * -329369405);
            float fracY = (float) offsetY / (float) (this.world.pow2Size * -329369405);
            float x00 = this.normalX[cellX][cellY];
            float y00 = this.normalY[cellX][cellY];
            float z00 = this.normalZ[cellX][cellY];
            float x10 = this.normalX[cellX + 1][cellY];
            float y10 = this.normalY[cellX + 1][cellY];
            float z10 = this.normalZ[cellX + 1][cellY];
            float x01 = this.normalX[cellX][cellY + 1];
            float y01 = this.normalY[cellX][cellY + 1];
            float z01 = this.normalZ[cellX][cellY + 1];
            float x11 = this.normalX[cellX + 1][cellY + 1];
            float y11 = this.normalY[cellX + 1][cellY + 1];
            float z11 = this.normalZ[cellX + 1][cellY + 1];
            float nearX = x00 + (x01 - x00) * fracY;
            float nearY = y00 + (y01 - y00) * fracY;
            float nearZ = z00 + (z01 - z00) * fracY;
            float farX = x10 + (x11 - x10) * fracY;
            float farY = y10 + (y11 - y10) * fracY;
            float farZ = z10 + (z11 - z10) * fracY;
            nx = nearX + (farX - nearX) * fracX;
            ny = nearY + (farY - nearY) * fracX;
            nz = nearZ + (farZ - nearZ) * fracX;
        }

        float dx = this.position.getY((byte) 7) - worldX;
        float dy = this.position.getZ(-2119456427) - height;
        float dz = this.position.getX((byte) 86) - worldZ;
        float distance = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
        float inverse = 1.0F / distance;
        dx *= inverse;
        dy *= inverse;
        dz *= inverse;
        float ratio = distance / this.position.getDepth(-991846195);
        float falloff = 1.0F - ratio * ratio;
        if (falloff < 0.0F) {
            falloff = 0.0F;
        }

        float dot = dx * nx + dy * ny + dz * nz;
        if (dot < 0.0F) {
            dot = 0.0F;
        }

        float intensity = dot * falloff * 2.0F;
        if (intensity > 1.0F) {
            intensity = 1.0F;
        }

        int colour = this.position.getLayer(-213454855);
        int red = (int) (intensity * (float) (colour >> 16 & 255));
        if (red > 255) {
            red = 255;
        }

        int green = (int) (intensity * (float) (colour >> 8 & 255));
        if (green > 255) {
            green = 255;
        }

        int blue = (int) (intensity * (float) (colour & 255));
        if (blue > 255) {
            blue = 255;
        }

        if (this.renderer.bigEndian) {
            this.vertexData.writeFloatBigEndian((float) worldX);
            this.vertexData.writeFloatBigEndian((float) height);
            this.vertexData.writeFloatBigEndian((float) worldZ);
        } else {
            this.vertexData.writeFloatLittleEndian((float) worldX);
            this.vertexData.writeFloatLittleEndian((float) height);
            this.vertexData.writeFloatLittleEndian((float) worldZ);
        }

        this.vertexData.writeByte(red, (byte) -49);
        this.vertexData.writeByte(green, (byte) -85);
        this.vertexData.writeByte(blue, (byte) -31);
        this.vertexData.writeByte(255, (byte) -25);
        this.addPrimitiveIndex(index);
    }

    /**
     * Same as drawDecal apart from the constant passed to getScale.
     */
    void drawDecalSoft(int centerX, int centerY, int radius, boolean[][] visible) {
        if (this.indexBuffer == null) {
            return;
        }

        if (this.minX > centerX + radius) {
            return;
        }

        if (this.maxX < centerX - radius) {
            return;
        }

        if (this.minY > centerY + radius) {
            return;
        }

        if (this.maxY < centerY - radius) {
            return;
        }

        for (int tileY = this.minY; tileY <= this.maxY; tileY++) {
            for (int tileX = this.minX; tileX <= this.maxX; tileX++) {
                int dx = tileX - centerX;
                int dy = tileY - centerY;
                if (dx <= -radius || dx >= radius || dy <= -radius || dy >= radius || !visible[dx + radius][dy + radius]) {
                    continue;
                }

                this.renderer.setColor((int) (255.0F * this.position.getScale(-182663872)) << 24);
                this.renderer.bindVertexAttributes(this.positionAttrib, null, this.colorAttrib, null);
                this.renderer.drawElements(this.indexBuffer, 4, 0, this.indexCount);
                return;
            }
        }

    }

    /**
     * Same as drawDecal apart from the constant passed to getScale.
     */
    void drawDecalHard(int centerX, int centerY, int radius, boolean[][] visible) {
        if (this.indexBuffer == null) {
            return;
        }

        if (this.minX > centerX + radius) {
            return;
        }

        if (this.maxX < centerX - radius) {
            return;
        }

        if (this.minY > centerY + radius) {
            return;
        }

        if (this.maxY < centerY - radius) {
            return;
        }

        for (int tileY = this.minY; tileY <= this.maxY; tileY++) {
            for (int tileX = this.minX; tileX <= this.maxX; tileX++) {
                int dx = tileX - centerX;
                int dy = tileY - centerY;
                if (dx <= -radius || dx >= radius || dy <= -radius || dy >= radius || !visible[dx + radius][dy + radius]) {
                    continue;
                }

                this.renderer.setColor((int) (255.0F * this.position.getScale(52142898)) << 24);
                this.renderer.bindVertexAttributes(this.positionAttrib, null, this.colorAttrib, null);
                this.renderer.drawElements(this.indexBuffer, 4, 0, this.indexCount);
                return;
            }
        }

    }

    /**
     * Writes an index in the renderer's byte order, as addPrimitiveIndex does.
     */
    void addSecondaryIndex(short index) {
        if (this.renderer.bigEndian) {
            this.indexData.writeShort(index, (byte) -15);
        } else {
            this.indexData.writeShortAlt(index, -1217068603);
        }

    }

    /**
     * tileShapes holds one shape code per window tile, row-major with tileY outer and tileX inner;
     * 0 means no triangles.
     */
    TerrainLighting(GlStateManager renderer, GlTerrain world, Sprite position, int[] tileShapes) {
        this.renderer = renderer;
        this.position = position;
        this.world = world;
        // Window radius is the light range less half a tile; e.g. range 300 with a far-edge offset
        // of 128 gives 236.
        int radius = this.position.getDepth(-991846195) - (world.pow2Size * -329369405 >> 1);
        // Tile bounds are the light position shifted down by the grid shift, X from getY and Y
        // from getX; e.g. light X 1000, radius 236 and shift 7 give minX 764 >> 7 = 5 and maxX
        // 1236 >> 7 = 9, so five columns.
        this.minX = this.position.getY((byte) 7) - radius >> world.shift * 32775687;
        this.maxX = this.position.getY((byte) 7) + radius >> world.shift * 32775687;
        this.minY = this.position.getX((byte) 96) - radius >> world.shift * 32775687;
        this.maxY = this.position.getX((byte) 6) + radius >> world.shift * 32775687;
        int columns = this.maxX - this.minX + 1;
        int rows = this.maxY - this.minY + 1;
        // One extra row and column because each tile reads normals at both of its corners.
        this.normalX = new float[columns + 1][rows + 1];
        this.normalY = new float[columns + 1][rows + 1];
        this.normalZ = new float[columns + 1][rows + 1];

        // Per-corner terrain normals from central height differences
        for (int row = 0; row <= rows; row++) {
            int tileY = row + this.minY;
            // Border tiles are skipped because the central difference reads a neighbour on each
            // side; tile Y is bounded by the world.width product and tile X by the world.height
            // product.
            if (tileY > 0 && tileY < world.width * -676917291 - 1) {
                for (int column = 0; column <= columns; column++) {
                    int tileX = column + this.minX;
                    if (tileX > 0 && tileX < world.height * -1962021659 - 1) {
                        int slopeX = world.heightAt(tileX + 1, tileY, (byte) -62) - world.heightAt(tileX - 1, tileY, (byte) -88);
                        int slopeZ = world.heightAt(tileX, tileY + 1, (byte) -76) - world.heightAt(tileX, tileY - 1, (byte) -69);
                        // Normal is (slopeX, −256, slopeZ) scaled to unit length; flat ground
                        // gives (0, −1, 0), and slopeX 256 with slopeZ 0 gives about (0.707,
                        // −0.707, 0).
                        float scale = (float) (1.0D / Math.sqrt((double) (slopeX * slopeX + 256 * 256 + slopeZ * slopeZ)));
                        this.normalX[column][row] = scale * (float) slopeX;
                        this.normalY[column][row] = -256.0F * scale;
                        this.normalZ[column][row] = scale * (float) slopeZ;
                    }
                }
            }
        }

        // First pass only counts indices, so the buffers and table are sized before any vertex is
        // written.
        int shapeIndex = 0;

        for (int tileY = this.minY; tileY <= this.maxY; tileY++) {
            if (tileY >= 0 && tileY < world.width * -676917291) {
                for (int tileX = this.minX; tileX <= this.maxX; tileX++) {
                    // Tiles off the terrain, with shape 0 or with no face array add nothing, yet
                    // shapeIndex still advances so it stays aligned with the row-major codes.
                    if (tileX >= 0 && tileX < world.height * -1962021659 && tileShapes[shapeIndex] != 0 && world.faces[tileX][tileY] != null) {
                        // Shape 1 adds three indices for each face triplet whose three entries are
                        // all other than −1; any other nonzero shape adds one triangle.
                        if (tileShapes[shapeIndex] == 1) {
                            int faceIndex = 0;

                            while (faceIndex < world.faces[tileX][tileY].length) {
                                if (world.faces[tileX][tileY][faceIndex] != -1 && world.faces[tileX][tileY][faceIndex + 1] != -1 && world.faces[tileX][tileY][faceIndex + 2] != -1) {
                                    this.indexCount += 3;
                                }

                                faceIndex += 3;
                            }
                        } else {
                            this.indexCount += 3;
                        }
                    }

                    shapeIndex++;
                }
            } else {
                // Rows outside the terrain skip a whole window width of shape codes.
                shapeIndex += this.maxX - this.minX + 1;
            }
        }

        if (this.indexCount > 0) {
            // Two bytes per index; sixteen vertex bytes per index is enough since each index adds
            // at most one vertex, and the table is sized to indexCount rounded up to a power of
            // two.
            this.indexData = new Buffer(this.indexCount * 2);
            this.vertexData = new FloatWriteBuffer(this.indexCount * 16);
            this.mesh = new NodeHashTable(BitUtils.nextPowerOfTwo(this.indexCount, (byte) 37));
            // Second pass repeats the counting walk; cellX and cellY give the tile's column and
            // row in the normal arrays and advance for every window tile and row, skipped ones
            // included.
            int cellY = 0;
            shapeIndex = 0;

            for (int tileY = this.minY; tileY <= this.maxY; tileY++) {
                if (tileY >= 0 && tileY < world.width * -676917291) {
                    int cellX = 0;

                    for (int tileX = this.minX; tileX <= this.maxX; tileX++) {
                        if (tileX >= 0 && tileX < world.height * -1962021659 && tileShapes[shapeIndex] != 0 && world.faces[tileX][tileY] != null) {
                            if (tileShapes[shapeIndex] == 1) {
                                // Shape 1 takes vertex offsets from the terrain's per-tile offset
                                // arrays at the same positions as the face triplet.
                                int[] offsetsX = world.offsetsX[tileX][tileY];
                                int[] offsetsY = world.offsetsY[tileX][tileY];
                                int faceIndex = 0;

                                while (faceIndex < world.faces[tileX][tileY].length) {
                                    if (world.faces[tileX][tileY][faceIndex] != -1 && world.faces[tileX][tileY][faceIndex + 1] != -1 && world.faces[tileX][tileY][faceIndex + 2] != -1) {
                                        this.emitLitVertex(cellX, cellY, tileX, tileY, offsetsX[faceIndex], offsetsY[faceIndex]);
                                        this.emitLitVertex(cellX, cellY, tileX, tileY, offsetsX[faceIndex + 1], offsetsY[faceIndex + 1]);
                                        this.emitLitVertex(cellX, cellY, tileX, tileY, offsetsX[faceIndex + 2], offsetsY[faceIndex + 2]);
                                    }

                                    faceIndex += 3;
                                }
                            } else if (tileShapes[shapeIndex] == 3) {
                                this.emitLitVertex(cellX, cellY, tileX, tileY, 0, 0);
                                this.emitLitVertex(cellX, cellY, tileX, tileY, world.pow2Size * -329369405, 0);
                                this.emitLitVertex(cellX, cellY, tileX, tileY, 0, world.pow2Size * -329369405);
                            } else if (tileShapes[shapeIndex] == 2) {
                                this.emitLitVertex(cellX, cellY, tileX, tileY, world.pow2Size * -329369405, 0);
                                this.emitLitVertex(cellX, cellY, tileX, tileY, world.pow2Size * -329369405, world.pow2Size * -329369405);
                                this.emitLitVertex(cellX, cellY, tileX, tileY, 0, 0);
                            } else if (tileShapes[shapeIndex] == 5) {
                                this.emitLitVertex(cellX, cellY, tileX, tileY, world.pow2Size * -329369405, world.pow2Size * -329369405);
                                this.emitLitVertex(cellX, cellY, tileX, tileY, 0, world.pow2Size * -329369405);
                                this.emitLitVertex(cellX, cellY, tileX, tileY, world.pow2Size * -329369405, 0);
                            } else if (tileShapes[shapeIndex] == 4) {
                                this.emitLitVertex(cellX, cellY, tileX, tileY, 0, world.pow2Size * -329369405);
                                this.emitLitVertex(cellX, cellY, tileX, tileY, 0, 0);
                                this.emitLitVertex(cellX, cellY, tileX, tileY, world.pow2Size * -329369405, world.pow2Size * -329369405);
                            }
                        }

                        shapeIndex++;
                        cellX++;
                    }
                } else {
                    shapeIndex += this.maxX - this.minX + 1;
                }

                cellY++;
            }

            // 5123 is GL_UNSIGNED_SHORT for the indices; the position pointer reads three GL_FLOAT
            // (5126) at offset 0 and the colour pointer four GL_UNSIGNED_BYTE (5121) at offset 12,
            // in a buffer with stride 16.
            this.indexBuffer = renderer.createIndexBuffer(5123, this.indexData.data, this.indexData.position * 1993162403, false);
            this.vertexBuffer = renderer.createVertexBuffer(16, this.vertexData.data, this.vertexData.position * 1993162403, false);
            this.positionAttrib = new VertexPointer(this.vertexBuffer, 5126, 3, 0);
            this.colorAttrib = new VertexPointer(this.vertexBuffer, 5121, 4, 12);
        } else {
            // With no triangles every GPU field is null, which each draw method checks first.
            this.indexBuffer = null;
            this.vertexBuffer = null;
            this.positionAttrib = null;
            this.colorAttrib = null;
        }

        // The build data is released, so the patch cannot be relit; a moved or recoloured sprite
        // needs a new instance.
        this.vertexData = null;
        this.indexData = null;
        this.mesh = null;
        this.normalZ = (float[][]) null;
        this.normalY = (float[][]) null;
        this.normalX = (float[][]) null;
    }

    /**
     * Assigned in both branches of the constructor; a null indexBuffer marks an empty patch.
     */
    final ByteAccess indexBuffer;
    final GlBuffer vertexBuffer;
    final VertexPointer positionAttrib;
    final VertexPointer colorAttrib;
}
