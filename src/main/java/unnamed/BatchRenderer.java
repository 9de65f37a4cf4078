/*
 * Builds a four-bytes-per-vertex attribute for a terrain mesh and draws chosen triangles of chosen
 * tiles with one texture. Callers first create the native buffer and stream with allocateStream
 * (or reserveStream or mapStream, which run the same two steps). They then fill each vertex entry
 * with a color writer, which addresses its first three bytes, and an opaque marker, which
 * addresses the fourth. Next they turn it into a GPU buffer with finishBuffer or one of four
 * methods with the same body; this sets indexBuffer and clears heapBuffer and stream. The face bit
 * setters record in faceMasks which triangles of which tiles to draw. Each draw method gathers the
 * 16-bit indices of the marked triangles into the context's shared index packet, uploads them to
 * elementBuffer and draws them with the texture matrix scaled by 1/scale.
 */
package unnamed;

import jaclib.memory.Stream;
import jaclib.memory.heap.NativeHeapBuffer;

import jaggl.OpenGL;

public class BatchRenderer extends AudioSource {

    /**
     * Source of triangleIndices per tile, the vertex arrays bound for drawing, the flags that pick
     * texture options, and the grid dimensions that size faceMasks.
     */
    final GlTerrain mesh;
    /**
     * Used only as the argument to context.updateMaterial, and only while context.materialActive
     * is true.
     */
    final Position pass;
    /**
     * -1 makes every color writer skip the texture slot lookup, so only brightness changes the
     * color; the same id is passed to setTexture on every draw.
     */
    final int textureId;
    /**
     * The constructor's int stored as a float; draws divide the first two texture axes by it, so
     * scale 4 multiplies them by 0.25, and a scale of 0 makes 1.0F / scale infinite.
     */
    final float scale;
    /**
     * Created once in the constructor and refilled by each draw call that finds at least one
     * marked triangle.
     */
    ByteAccess elementBuffer;
    /**
     * Shared with the mesh; its indexPacket is scratch space that every draw method resets and
     * overwrites, so nothing in it survives from one draw to the next.
     */
    final GlStateManager context;
    // one bit per triangle of each tile, indexed by row * width + column
    int[] faceMasks;
    /**
     * Non-null only between an allocation method and a finish method.
     */
    NativeHeapBuffer heapBuffer;
    /**
     * Built by the finish methods as an unsigned-byte (GL 5121), four-component, stride-0 pointer
     * over the finished buffer; every draw binds it as the third array.
     */
    VertexPointer indexBuffer;
    Stream stream;

    /**
     * Passes offset index*4 + 3, which lies just past the three bytes the color writers address at
     * index*4, and then -1 (all bits set). Like every stream user, it needs a live stream, so it
     * must run after an allocation and before a finish.
     */
    void markVertexOpaque(int index) {
        stream.r(index * 4 + 3);
        stream.o(-1);
    }

    /**
     * index is the vertex count; each entry takes 4 bytes, so 100 vertices give 400 bytes. Calling
     * it again replaces heapBuffer and stream without finishing the earlier ones.
     */
    void allocateStream(int index) {
        heapBuffer = context.allocateHeapBuffer(index * 4, true);
        stream = new Stream(heapBuffer);
    }

    /**
     * Same offset and value as markVertexOpaque.
     */
    void markEdgeOpaque(int index) {
        stream.r(index * 4 + 3);
        stream.o(-1);
    }

    /**
     * Bit k selects the k-th index triple of mesh.triangleIndices for the tile. Bits are only ever
     * OR-ed in, never cleared, so setting one twice changes nothing. Draws look faceMasks up by
     * the raw values in their faces array, so those values must match the index computed here.
     */
    void setFaceBit(int column, int row, int bit) {
        faceMasks[row * (mesh.height * -1962021659) + column] |= 1 << bit;
    }

    /**
     * Result path: if a texture is set, blend toward a grey shade by the slot's blend weight, then
     * boost by the slot's brightness byte; after that, scale by the brightness argument. Only then
     * are the three RGB bytes stored for vertex index.
     */
    void writeTintedColor(int index, int color, int shade, float brightness) {
        if (textureId != -1) {
            SpriteEntry slot = context.getTextureSlot(textureId, -1647352128);
            int alpha = slot.blendWeight & 255;
            if (alpha != 0 && slot.mode != 4) {
                int shadeColor;
                // shade below 0 gives black and above 127 gives white. Otherwise 131586 (0x020202)
                // times shade gives a grey with each channel at 2*shade, e.g. shade 64 gives
                // 0x808080.
                if (shade < 0)
                    shadeColor = 0;
                else if (shade > 127)
                    shadeColor = 16777215;
                else
                    shadeColor = 131586 * shade;
                if (alpha == 256)
                    color = shadeColor;
                else {
                    int srcWeight = alpha;
                    int dstWeight = 256 - alpha;
                    // Red and blue are blended together under mask 0xff00ff, and green on its own.
                    // Because the weights sum to 256, each channel product stays at or below
                    // 255*256 and cannot spill into its neighbour. For example, weight 128, shade
                    // 0x808080 and color 0 give 0x40404000, and >>8 yields 0x404040.
                    color = ((shadeColor & 16711935) * srcWeight + (color & 16711935) * dstWeight & ~0xff00ff) + ((shadeColor & 65280) * srcWeight + (color & 65280) * dstWeight & 16711680) >> 8;
                }
            }
            int tint = slot.brightness & 255;
            if (tint != 0) {
                // A non-zero byte becomes a factor from 257 to 511 over 256. For example, byte 64
                // gives 320, and channel 200 becomes 64000, which >>8 turns into 250. Channel 255
                // would reach 81600 and is clamped to 65535, i.e. 255.
                tint += 256;
                int red = ((color & 16711680) >> 16) * tint;
                if (red > 65535)
                    red = 65535;
                int green = ((color & 65280) >> 8) * tint;
                if (green > 65535)
                    green = 65535;
                int blue = (color & 255) * tint;
                if (blue > 65535)
                    blue = 65535;
                // Each clamped 16-bit product is shifted so that its high byte lands in its
                // channel; red 65535 << 8 masked gives 0xFF0000.
                color = (red << 8 & 16711680) + (green & 65280) + (blue >> 8);
            }
        }
        if (brightness != 1.0F) {
            int r = color >> 16 & 0xff;
            int g = color >> 8 & 0xff;
            int b = color & 0xff;
            // Float products are truncated and clamped to 0..255, so a negative brightness gives
            // black. For example, 1.5 turns 200 into 255, and 0.5 turns 255 into 127.
            int rOut = (int) ((float) r * brightness);
            if (rOut < 0) {
                rOut = 0;
            } else if (rOut > 255) {
                rOut = 255;
            }
            int gOut = (int) ((float) g * brightness);
            if (gOut < 0) {
                gOut = 0;
            } else if (gOut > 255) {
                gOut = 255;
            }
            int bOut = (int) ((float) b * brightness);
            if (bOut < 0) {
                bOut = 0;
            } else if (bOut > 255) {
                bOut = 255;
            }
            color = rOut << 16 | gOut << 8 | bOut;
        }
        // Only the three RGB bytes of the four-byte entry are addressed here; the fourth is left
        // to the opaque markers.
        stream.r(index * 4);
        stream.o((byte) (color >> 16));
        stream.o((byte) (color >> 8));
        stream.o((byte) color);
    }

    /**
     * index must be the same vertex count given to the allocation, since the buffer is created
     * from index*4 bytes of heapBuffer. heapBuffer.q() is called only when the result is a
     * VertexBuffer. Afterwards stream is null, so any color writer or marker throws
     * NullPointerException until the next allocation.
     */
    void finishBuffer(int index) {
        stream.w();
        GlBuffer buffer = context.createBuffer(4, heapBuffer, index * 4, false);
        if (buffer instanceof VertexBuffer)
            heapBuffer.q();
        indexBuffer = new VertexPointer(buffer, 5121, 4, 0);
        heapBuffer = null;
        stream = null;
    }

    /**
     * The int scale is stored as a float, and the context is taken from the mesh. The mask array
     * starts all zero, so nothing is drawn until face bits are set.
     */
    BatchRenderer(GlTerrain mesh, int textureId, int scale, Position pass) {
        this.mesh = mesh;
        context = this.mesh.context;
        this.textureId = textureId;
        this.scale = (float) scale;
        this.pass = pass;
        faceMasks = new int[this.mesh.height * -1962021659 * (this.mesh.width * -676917291)];
        // Built once; each draw later fills it with that call's 16-bit indices.
        elementBuffer = context.createIndexBuffer(5123, null, 1, true);
    }

    /**
     * Same steps as allocateStream: 4 bytes per vertex and a fresh stream over them.
     */
    void reserveStream(int index) {
        heapBuffer = context.allocateHeapBuffer(index * 4, true);
        stream = new Stream(heapBuffer);
    }

    /**
     * faces lists tile indices, and only the first count are read; with count 0, or no marked
     * triangles, nothing is uploaded and no GL state changes. Each selected triangle adds 3 to
     * vertexCount, which is the number of indices drawn.
     */
    void drawOutline(int[] faces, int count) {
        int vertexCount = 0;
        Buffer writer = context.indexPacket;
        // Resetting the shared packet is needed because the other draw methods also write into it.
        writer.position = 0;
        int face;
        // bigEndian picks writeShort or writeShortLE, so the 16-bit indices are written in the
        // byte order that matches the context.
        if (context.bigEndian) {
            for (int faceIdx = 0; faceIdx < count; faceIdx++) {
                face = faces[faceIdx];
                short[] indices = mesh.triangleIndices[face];
                int mask = faceMasks[face];
                // Tiles with no bits set, or with no index array, are skipped.
                if (mask != 0 && indices != null) {
                    int bit = 0;
                    int pos = 0;
                    // Walks the triples in step with the mask bits. For example, with mask 0b101
                    // and 9 indices, triple 0 is written, triple 1 is skipped as pos goes from 3
                    // to 6, and triple 2 is written, so vertexCount ends at 6.
                    while (pos < indices.length) {
                        if ((mask & 1 << bit++) != 0) {
                            writer.writeShort(indices[pos++] & '\uffff', (byte) -40);
                            ++vertexCount;
                            writer.writeShort(indices[pos++] & '\uffff', (byte) -27);
                            ++vertexCount;
                            writer.writeShort(indices[pos++] & '\uffff', (byte) 54);
                            ++vertexCount;
                        } else
                            pos += 3;
                    }
                }
            }
        } else {
            for (int faceIdx = 0; faceIdx < count; faceIdx++) {
                face = faces[faceIdx];
                short[] indices = mesh.triangleIndices[face];
                int mask = faceMasks[face];
                if (mask != 0 && indices != null) {
                    int bit = 0;
                    int pos = 0;
                    while (pos < indices.length) {
                        if ((mask & 1 << bit++) != 0) {
                            writer.writeShortLE(indices[pos++] & '\uffff', -243568995);
                            ++vertexCount;
                            writer.writeShortLE(indices[pos++] & '\uffff', -67605174);
                            ++vertexCount;
                            writer.writeShortLE(indices[pos++] & '\uffff', -1284537177);
                            ++vertexCount;
                        } else
                            pos += 3;
                    }
                }
            }
        }
        if (vertexCount > 0) {
            // Uploads what the loop above wrote into writer.data; the position multiplier is kept
            // as it stands.
            elementBuffer.writeBytes(5123, writer.data, writer.position * 1993162403);
            context.bindBuffers(mesh.positionArray, mesh.normalArray, indexBuffer, mesh.texCoordArray);
            // Any of flag bits 0 to 2 sets the first boolean, and bit 3 sets the second.
            context.setTexture(textureId, (mesh.flags & 7) != 0, (mesh.flags & 8) != 0);
            if (context.materialActive)
                context.updateMaterial(Integer.MAX_VALUE, pass);
            // GL 5890 selects the texture matrix. It is pushed and scaled by 1/scale on the first
            // two axes, and the mode is then set back to GL 5888 (modelview), so that the
            // following calls do not change the texture matrix.
            OpenGL.glMatrixMode(5890);
            OpenGL.glPushMatrix();
            OpenGL.glScalef(1.0F / scale, 1.0F / scale, 1.0F);
            OpenGL.glMatrixMode(5888);
            // Keep this bind after the texture and material calls and directly before
            // drawElements.
            context.bindBuffers(mesh.positionArray, mesh.normalArray, indexBuffer, mesh.texCoordArray);
            context.drawElements(elementBuffer, 4, 0, vertexCount);
            // The pop must pair with the push above, or the texture matrix keeps the scale for
            // later draws; the mode then goes back to modelview.
            OpenGL.glMatrixMode(5890);
            OpenGL.glPopMatrix();
            OpenGL.glMatrixMode(5888);
        }
    }

    /**
     * Same steps and guards as drawOutline: masked triples are gathered into the shared packet,
     * uploaded, and drawn under the scaled texture matrix. Only the second arguments to writeShort
     * and writeShortLE differ.
     */
    void drawFilled(int[] faces, int count) {
        int vertexCount = 0;
        Buffer writer = context.indexPacket;
        writer.position = 0;
        int face;
        if (context.bigEndian) {
            for (int faceIdx = 0; faceIdx < count; faceIdx++) {
                face = faces[faceIdx];
                short[] indices = mesh.triangleIndices[face];
                int mask = faceMasks[face];
                if (mask != 0 && indices != null) {
                    int bit = 0;
                    int pos = 0;
                    while (pos < indices.length) {
                        if ((mask & 1 << bit++) != 0) {
                            writer.writeShort(indices[pos++] & '\uffff', (byte) 52);
                            ++vertexCount;
                            writer.writeShort(indices[pos++] & '\uffff', (byte) 13);
                            ++vertexCount;
                            writer.writeShort(indices[pos++] & '\uffff', (byte) 53);
                            ++vertexCount;
                        } else
                            pos += 3;
                    }
                }
            }
        } else {
            for (int faceIdx = 0; faceIdx < count; faceIdx++) {
                face = faces[faceIdx];
                short[] indices = mesh.triangleIndices[face];
                int mask = faceMasks[face];
                if (mask != 0 && indices != null) {
                    int bit = 0;
                    int pos = 0;
                    while (pos < indices.length) {
                        if ((mask & 1 << bit++) != 0) {
                            writer.writeShortLE(indices[pos++] & '\uffff', -926982758);
                            ++vertexCount;
                            writer.writeShortLE(indices[pos++] & '\uffff', -1581663960);
                            ++vertexCount;
                            writer.writeShortLE(indices[pos++] & '\uffff', -777499664);
                            ++vertexCount;
                        } else
                            pos += 3;
                    }
                }
            }
        }
        if (vertexCount > 0) {
            elementBuffer.writeBytes(5123, writer.data, writer.position * 1993162403);
            context.bindBuffers(mesh.positionArray, mesh.normalArray, indexBuffer, mesh.texCoordArray);
            context.setTexture(textureId, (mesh.flags & 7) != 0, (mesh.flags & 8) != 0);
            if (context.materialActive)
                context.updateMaterial(Integer.MAX_VALUE, pass);
            OpenGL.glMatrixMode(5890);
            OpenGL.glPushMatrix();
            OpenGL.glScalef(1.0F / scale, 1.0F / scale, 1.0F);
            OpenGL.glMatrixMode(5888);
            context.bindBuffers(mesh.positionArray, mesh.normalArray, indexBuffer, mesh.texCoordArray);
            context.drawElements(elementBuffer, 4, 0, vertexCount);
            OpenGL.glMatrixMode(5890);
            OpenGL.glPopMatrix();
            OpenGL.glMatrixMode(5888);
        }
    }

    /**
     * Same offset and value as markVertexOpaque, so it also needs a live stream.
     */
    void markFaceOpaque(int index) {
        stream.r(index * 4 + 3);
        stream.o(-1);
    }

    /**
     * Same gather, upload and draw steps as drawOutline; only the extra arguments to the short
     * writers differ.
     */
    void drawWireframe(int[] faces, int count) {
        int vertexCount = 0;
        Buffer writer = context.indexPacket;
        writer.position = 0;
        int face;
        if (context.bigEndian) {
            for (int faceIdx = 0; faceIdx < count; faceIdx++) {
                face = faces[faceIdx];
                short[] indices = mesh.triangleIndices[face];
                int mask = faceMasks[face];
                if (mask != 0 && indices != null) {
                    int bit = 0;
                    int pos = 0;
                    // A triple whose bit is clear still advances pos by 3, which keeps bit k tied
                    // to triple k.
                    while (pos < indices.length) {
                        if ((mask & 1 << bit++) != 0) {
                            writer.writeShort(indices[pos++] & '\uffff', (byte) -26);
                            ++vertexCount;
                            writer.writeShort(indices[pos++] & '\uffff', (byte) 51);
                            ++vertexCount;
                            writer.writeShort(indices[pos++] & '\uffff', (byte) 4);
                            ++vertexCount;
                        } else
                            pos += 3;
                    }
                }
            }
        } else {
            for (int faceIdx = 0; faceIdx < count; faceIdx++) {
                face = faces[faceIdx];
                short[] indices = mesh.triangleIndices[face];
                int mask = faceMasks[face];
                if (mask != 0 && indices != null) {
                    int bit = 0;
                    int pos = 0;
                    while (pos < indices.length) {
                        if ((mask & 1 << bit++) != 0) {
                            writer.writeShortLE(indices[pos++] & '\uffff', -446575634);
                            ++vertexCount;
                            writer.writeShortLE(indices[pos++] & '\uffff', -1487111620);
                            ++vertexCount;
                            writer.writeShortLE(indices[pos++] & '\uffff', -266401734);
                            ++vertexCount;
                        } else
                            pos += 3;
                    }
                }
            }
        }
        if (vertexCount > 0) {
            elementBuffer.writeBytes(5123, writer.data, writer.position * 1993162403);
            context.bindBuffers(mesh.positionArray, mesh.normalArray, indexBuffer, mesh.texCoordArray);
            context.setTexture(textureId, (mesh.flags & 7) != 0, (mesh.flags & 8) != 0);
            if (context.materialActive)
                context.updateMaterial(Integer.MAX_VALUE, pass);
            OpenGL.glMatrixMode(5890);
            OpenGL.glPushMatrix();
            OpenGL.glScalef(1.0F / scale, 1.0F / scale, 1.0F);
            OpenGL.glMatrixMode(5888);
            context.bindBuffers(mesh.positionArray, mesh.normalArray, indexBuffer, mesh.texCoordArray);
            context.drawElements(elementBuffer, 4, 0, vertexCount);
            OpenGL.glMatrixMode(5890);
            OpenGL.glPopMatrix();
            OpenGL.glMatrixMode(5888);
        }
    }

    /**
     * Same steps as allocateStream, sized at index*4 bytes.
     */
    void mapStream(int index) {
        heapBuffer = context.allocateHeapBuffer(index * 4, true);
        stream = new Stream(heapBuffer);
    }

    /**
     * Same steps as finishBuffer; it leaves stream and heapBuffer null and replaces indexBuffer.
     */
    void uploadBuffer(int index) {
        stream.w();
        GlBuffer buffer = context.createBuffer(4, heapBuffer, index * 4, false);
        if (buffer instanceof VertexBuffer)
            heapBuffer.q();
        indexBuffer = new VertexPointer(buffer, 5121, 4, 0);
        heapBuffer = null;
        stream = null;
    }

    /**
     * Same update as setFaceBit: OR-ing in bit bit at the same flat tile index.
     */
    void markFaceBit(int column, int row, int bit) {
        faceMasks[row * (mesh.height * -1962021659) + column] |= 1 << bit;
    }

    /**
     * Same computation as writeTintedColor; only the second argument to getTextureSlot differs.
     */
    void writeBlendedColor(int index, int color, int shade, float brightness) {
        if (textureId != -1) {
            SpriteEntry slot = context.getTextureSlot(textureId, -428465928);
            int alpha = slot.blendWeight & 255;
            // Blending applies only when the weight byte is non-zero and the slot mode is not 4;
            // the brightness boost below runs either way.
            if (alpha != 0 && slot.mode != 4) {
                int shadeColor;
                if (shade < 0)
                    shadeColor = 0;
                else if (shade > 127)
                    shadeColor = 16777215;
                else
                    shadeColor = 131586 * shade;
                if (alpha == 256)
                    color = shadeColor;
                else {
                    int srcWeight = alpha;
                    int dstWeight = 256 - alpha;
                    // For example, weight 64 with shade 127 (0xFEFEFE) over black gives 0x3F3F3F:
                    // 254*64/256 is 63.5, which is truncated to 63.
                    color = ((shadeColor & 16711935) * srcWeight + (color & 16711935) * dstWeight & ~0xff00ff) + ((shadeColor & 65280) * srcWeight + (color & 65280) * dstWeight & 16711680) >> 8;
                }
            }
            int tint = slot.brightness & 255;
            if (tint != 0) {
                tint += 256;
                int red = ((color & 16711680) >> 16) * tint;
                if (red > 65535)
                    red = 65535;
                int green = ((color & 65280) >> 8) * tint;
                if (green > 65535)
                    green = 65535;
                int blue = (color & 255) * tint;
                if (blue > 65535)
                    blue = 65535;
                color = (red << 8 & 16711680) + (green & 65280) + (blue >> 8);
            }
        }
        if (brightness != 1.0F) {
            int r = color >> 16 & 0xff;
            int g = color >> 8 & 0xff;
            int b = color & 0xff;
            int rOut = (int) ((float) r * brightness);
            if (rOut < 0) {
                rOut = 0;
            } else if (rOut > 255) {
                rOut = 255;
            }
            int gOut = (int) ((float) g * brightness);
            if (gOut < 0) {
                gOut = 0;
            } else if (gOut > 255) {
                gOut = 255;
            }
            int bOut = (int) ((float) b * brightness);
            if (bOut < 0) {
                bOut = 0;
            } else if (bOut > 255) {
                bOut = 255;
            }
            color = rOut << 16 | gOut << 8 | bOut;
        }
        stream.r(index * 4);
        stream.o((byte) (color >> 16));
        stream.o((byte) (color >> 8));
        stream.o((byte) color);
    }

    /**
     * Same computation as writeTintedColor: blend, boost, brightness scale, then three RGB bytes
     * at index*4.
     */
    void writeShadedColor(int index, int color, int shade, float brightness) {
        if (textureId != -1) {
            SpriteEntry slot = context.getTextureSlot(textureId, -598412867);
            int alpha = slot.blendWeight & 255;
            if (alpha != 0 && slot.mode != 4) {
                int shadeColor;
                if (shade < 0)
                    shadeColor = 0;
                else if (shade > 127)
                    shadeColor = 16777215;
                else
                    shadeColor = 131586 * shade;
                if (alpha == 256)
                    color = shadeColor;
                else {
                    int srcWeight = alpha;
                    int dstWeight = 256 - alpha;
                    color = ((shadeColor & 16711935) * srcWeight + (color & 16711935) * dstWeight & ~0xff00ff) + ((shadeColor & 65280) * srcWeight + (color & 65280) * dstWeight & 16711680) >> 8;
                }
            }
            int tint = slot.brightness & 255;
            if (tint != 0) {
                tint += 256;
                // For example, byte 255 gives factor 511, and channel 128 becomes 65408, which
                // maps back to 255.
                int red = ((color & 16711680) >> 16) * tint;
                if (red > 65535)
                    red = 65535;
                int green = ((color & 65280) >> 8) * tint;
                if (green > 65535)
                    green = 65535;
                int blue = (color & 255) * tint;
                if (blue > 65535)
                    blue = 65535;
                color = (red << 8 & 16711680) + (green & 65280) + (blue >> 8);
            }
        }
        // brightness exactly 1.0F skips the float path, so the color passes through unchanged.
        if (brightness != 1.0F) {
            int r = color >> 16 & 0xff;
            int g = color >> 8 & 0xff;
            int b = color & 0xff;
            int rOut = (int) ((float) r * brightness);
            if (rOut < 0) {
                rOut = 0;
            } else if (rOut > 255) {
                rOut = 255;
            }
            int gOut = (int) ((float) g * brightness);
            if (gOut < 0) {
                gOut = 0;
            } else if (gOut > 255) {
                gOut = 255;
            }
            int bOut = (int) ((float) b * brightness);
            if (bOut < 0) {
                bOut = 0;
            } else if (bOut > 255) {
                bOut = 255;
            }
            // For example, 0x80FF10 at 0.5 becomes 0x407F08.
            color = rOut << 16 | gOut << 8 | bOut;
        }
        stream.r(index * 4);
        stream.o((byte) (color >> 16));
        stream.o((byte) (color >> 8));
        stream.o((byte) color);
    }

    /**
     * Same steps as finishBuffer; it must follow an allocation with the same vertex count.
     */
    void bindBuffer(int index) {
        stream.w();
        GlBuffer buffer = context.createBuffer(4, heapBuffer, index * 4, false);
        if (buffer instanceof VertexBuffer)
            heapBuffer.q();
        indexBuffer = new VertexPointer(buffer, 5121, 4, 0);
        heapBuffer = null;
        stream = null;
    }

    /**
     * Same steps as finishBuffer, including clearing stream and heapBuffer.
     */
    void releaseBuffer(int index) {
        stream.w();
        GlBuffer buffer = context.createBuffer(4, heapBuffer, index * 4, false);
        if (buffer instanceof VertexBuffer)
            heapBuffer.q();
        indexBuffer = new VertexPointer(buffer, 5121, 4, 0);
        heapBuffer = null;
        stream = null;
    }

    /**
     * Same steps as finishBuffer; a second call without a new allocation throws
     * NullPointerException on stream.
     */
    void syncBuffer(int index) {
        stream.w();
        GlBuffer buffer = context.createBuffer(4, heapBuffer, index * 4, false);
        if (buffer instanceof VertexBuffer)
            heapBuffer.q();
        indexBuffer = new VertexPointer(buffer, 5121, 4, 0);
        heapBuffer = null;
        stream = null;
    }

    /**
     * Same update as setFaceBit.
     */
    void enableFaceBit(int column, int row, int bit) {
        faceMasks[row * (mesh.height * -1962021659) + column] |= 1 << bit;
    }

    /**
     * Same offset and value as markVertexOpaque.
     */
    void markTriangleOpaque(int index) {
        stream.r(index * 4 + 3);
        stream.o(-1);
    }

    /**
     * Same steps as drawOutline, with its own writer arguments; count must not exceed
     * faces.length.
     */
    void drawShadow(int[] faces, int count) {
        int vertexCount = 0;
        Buffer writer = context.indexPacket;
        writer.position = 0;
        int face;
        // Both branches produce the same index sequence and differ only in byte order.
        if (context.bigEndian) {
            for (int faceIdx = 0; faceIdx < count; faceIdx++) {
                face = faces[faceIdx];
                short[] indices = mesh.triangleIndices[face];
                int mask = faceMasks[face];
                if (mask != 0 && indices != null) {
                    int bit = 0;
                    int pos = 0;
                    while (pos < indices.length) {
                        if ((mask & 1 << bit++) != 0) {
                            writer.writeShort(indices[pos++] & '\uffff', (byte) -59);
                            ++vertexCount;
                            writer.writeShort(indices[pos++] & '\uffff', (byte) -114);
                            ++vertexCount;
                            writer.writeShort(indices[pos++] & '\uffff', (byte) 21);
                            ++vertexCount;
                        } else
                            pos += 3;
                    }
                }
            }
        } else {
            for (int faceIdx = 0; faceIdx < count; faceIdx++) {
                face = faces[faceIdx];
                short[] indices = mesh.triangleIndices[face];
                int mask = faceMasks[face];
                if (mask != 0 && indices != null) {
                    int bit = 0;
                    int pos = 0;
                    while (pos < indices.length) {
                        if ((mask & 1 << bit++) != 0) {
                            writer.writeShortLE(indices[pos++] & '\uffff', -1383066054);
                            ++vertexCount;
                            writer.writeShortLE(indices[pos++] & '\uffff', -1167225093);
                            ++vertexCount;
                            writer.writeShortLE(indices[pos++] & '\uffff', -1543246913);
                            ++vertexCount;
                        } else
                            pos += 3;
                    }
                }
            }
        }
        if (vertexCount > 0) {
            elementBuffer.writeBytes(5123, writer.data, writer.position * 1993162403);
            context.bindBuffers(mesh.positionArray, mesh.normalArray, indexBuffer, mesh.texCoordArray);
            context.setTexture(textureId, (mesh.flags & 7) != 0, (mesh.flags & 8) != 0);
            if (context.materialActive)
                context.updateMaterial(Integer.MAX_VALUE, pass);
            // The texture scale applies only to this draw and is undone by the pop below.
            OpenGL.glMatrixMode(5890);
            OpenGL.glPushMatrix();
            OpenGL.glScalef(1.0F / scale, 1.0F / scale, 1.0F);
            OpenGL.glMatrixMode(5888);
            context.bindBuffers(mesh.positionArray, mesh.normalArray, indexBuffer, mesh.texCoordArray);
            context.drawElements(elementBuffer, 4, 0, vertexCount);
            OpenGL.glMatrixMode(5890);
            OpenGL.glPopMatrix();
            OpenGL.glMatrixMode(5888);
        }
    }

    /**
     * Same steps as drawOutline. It reads faceMasks and the shared indexPacket, so faces set since
     * the last draw show up here.
     */
    void drawHighlight(int[] faces, int count) {
        int vertexCount = 0;
        Buffer writer = context.indexPacket;
        writer.position = 0;
        int face;
        if (context.bigEndian) {
            for (int faceIdx = 0; faceIdx < count; faceIdx++) {
                face = faces[faceIdx];
                short[] indices = mesh.triangleIndices[face];
                int mask = faceMasks[face];
                if (mask != 0 && indices != null) {
                    int bit = 0;
                    int pos = 0;
                    while (pos < indices.length) {
                        if ((mask & 1 << bit++) != 0) {
                            writer.writeShort(indices[pos++] & '\uffff', (byte) -42);
                            ++vertexCount;
                            writer.writeShort(indices[pos++] & '\uffff', (byte) 10);
                            ++vertexCount;
                            writer.writeShort(indices[pos++] & '\uffff', (byte) 15);
                            ++vertexCount;
                        } else
                            pos += 3;
                    }
                }
            }
        } else {
            for (int faceIdx = 0; faceIdx < count; faceIdx++) {
                face = faces[faceIdx];
                short[] indices = mesh.triangleIndices[face];
                int mask = faceMasks[face];
                if (mask != 0 && indices != null) {
                    int bit = 0;
                    int pos = 0;
                    while (pos < indices.length) {
                        if ((mask & 1 << bit++) != 0) {
                            writer.writeShortLE(indices[pos++] & '\uffff', 36019202);
                            ++vertexCount;
                            writer.writeShortLE(indices[pos++] & '\uffff', -1734259105);
                            ++vertexCount;
                            writer.writeShortLE(indices[pos++] & '\uffff', -714559801);
                            ++vertexCount;
                        } else
                            pos += 3;
                    }
                }
            }
        }
        // Uploading and drawing happen only when at least one triangle was written.
        if (vertexCount > 0) {
            elementBuffer.writeBytes(5123, writer.data, writer.position * 1993162403);
            context.bindBuffers(mesh.positionArray, mesh.normalArray, indexBuffer, mesh.texCoordArray);
            context.setTexture(textureId, (mesh.flags & 7) != 0, (mesh.flags & 8) != 0);
            if (context.materialActive)
                context.updateMaterial(Integer.MAX_VALUE, pass);
            OpenGL.glMatrixMode(5890);
            OpenGL.glPushMatrix();
            OpenGL.glScalef(1.0F / scale, 1.0F / scale, 1.0F);
            OpenGL.glMatrixMode(5888);
            context.bindBuffers(mesh.positionArray, mesh.normalArray, indexBuffer, mesh.texCoordArray);
            // vertexCount indices are read from offset 0 of elementBuffer.
            context.drawElements(elementBuffer, 4, 0, vertexCount);
            OpenGL.glMatrixMode(5890);
            OpenGL.glPopMatrix();
            OpenGL.glMatrixMode(5888);
        }
    }

}
