/*
 * Wraps one OpenGL framebuffer object, generated in the constructor, with up to four color
 * attachments and one depth attachment. attachedMask records which are present, with bits 0 to 3
 * for color slots and DEPTH_FLAG for depth. width and height come from the first attachment, and
 * any attachment added while another is present must match them. When this buffer is the context's
 * current state, an attachment change goes to GL at once; otherwise its bit goes into dirtyMask
 * and is replayed when the buffer is next bound through onAttach or one of its identical twins.
 * release hands the id back to the context and also runs from finalize.
 */
package unnamed;

import jaggl.OpenGL;

public class FrameBuffer extends RenderBuffer {
    final GlStateManager context;
    /**
     * Set to 0 once release or destroyResources has run, which turns any repeated call into a
     * no-op.
     */
    int framebufferId;
    /**
     * width and height are 0 whenever attachedMask is 0, and otherwise equal the size of every
     * attached image.
     */
    int width;
    int height;
    /**
     * Bit 1 << slot marks color slot 0 to 3 and bit 4 marks depth; dirtyMask uses the same layout
     * for changes not yet sent to GL.
     */
    int attachedMask;
    int dirtyMask;
    /**
     * Bit 4 sits just above the four color-slot bits, so color and depth flags never overlap in
     * either mask.
     */
    static final int DEPTH_FLAG = 16;
    /**
     * Indexed by slot, so callers must pass a slot from 0 to 3.
     */
    final AttachmentImage[] colorAttachments = new AttachmentImage[4];
    AttachmentImage depthAttachment;

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getWidth() {
        return width;
    }

    /**
     * Same two steps as finalize; disposeAfterFinalize, destroyResourcesAlt and releaseResources
     * repeat them.
     */
    void disposeSafely() throws Throwable {
        super.finalize();
        release();
    }

    /**
     * Attaches img to color slot slot, or detaches that slot when attachment is null. Detaching
     * the last attachment resets the size to 0. The change reaches GL now if this buffer is
     * current; otherwise the slot is marked in dirtyMask for the next bind.
     */
    @Override
    public void drawSprite(int slot, Steppable attachment) {
        int flag = 1 << slot;
        AttachmentImage img = ((AttachmentImage) attachment);
        if (attachment != null) {
            // True only when some other attachment is present. With slot 0 attached (mask 1),
            // attaching slot 1 gives 3 != 2, so sizes are compared; re-attaching slot 0 gives 1 ==
            // 1, so the new image sets the size. The throw comes before any field changes, so a
            // mismatch leaves the buffer as it was.
            if ((attachedMask | flag) != flag) {
                if (width != img.getWidth() || height != img.getHeight()) {
                    throw new RuntimeException();
                }
            } else {
                height = img.getHeight();
                width = img.getWidth();
                // Only a current buffer needs the reset here, since a non-current one gets it from
                // onAttach when it is bound.
                if (this == context.currentState()) {
                    context.resetProjectionViewport();
                }
            }
            attachedMask |= flag;
            colorAttachments[slot] = img;
        } else {
            attachedMask &= ~flag;
            colorAttachments[slot] = null;
            if (attachedMask == 0) {
                height = 0;
                width = 0;
            }
        }
        if (this == context.currentState()) {
            bindColorTarget(slot);
        } else {
            dirtyMask |= flag;
        }
    }

    @Override
    boolean onAttach() {
        // The bind must come first, because the glFramebuffer calls replayed below act on
        // whichever framebuffer is bound to GL_FRAMEBUFFER (36160).
        OpenGL.glBindFramebufferEXT(36160, framebufferId);
        for (int slot = 0; slot < 4; slot++) {
            if ((dirtyMask & (1 << slot)) != 0) {
                bindColorTarget(slot);
            }
        }
        if ((dirtyMask & DEPTH_FLAG) != 0) {
            bindDepth();
        }
        // Cleared only after the replay, so each pending change is sent once per bind.
        dirtyMask = 0;
        context.resetProjectionViewport();
        return true;
    }

    @Override
    public boolean isVisible() {
        // Queries whichever framebuffer is bound to GL_FRAMEBUFFER, so the answer concerns this
        // buffer only while it is bound; 36053 is GL_FRAMEBUFFER_COMPLETE. isActive and isReady
        // run the same check.
        if (OpenGL.glCheckFramebufferStatusEXT(36160) != 36053) {
            return false;
        }
        return true;
    }

    /**
     * Attaching renderbuffer 0 to GL_DEPTH_ATTACHMENT (36096) removes any depth attachment;
     * otherwise the image attaches itself through bindTo. detachDepth and unbindDepth run the same
     * body.
     */
    void bindDepth() {
        if (depthAttachment == null) {
            OpenGL.glFramebufferRenderbufferEXT(36160, 36096, 36161, 0);
        } else {
            depthAttachment.bindTo(36096);
        }
    }

    /**
     * Copies a rectangle from this buffer, bound as the GL read framebuffer (36008), into the
     * framebuffer bound for drawing, whose height is taken from context.currentState(). With srcH
     * 600, srcY 10 and height 100 the source rows are 490 to 590. Mask bits 256 and 16384 are
     * GL_DEPTH_BUFFER_BIT and GL_COLOR_BUFFER_BIT, and filter 9728 is GL_NEAREST, which GL
     * requires when depth is blitted. With neither flag set nothing happens; blitRegion,
     * blitScaled and blitWithDepth are identical.
     */
    void blitToTarget(int srcX, int srcY, int width, int height, int dstX, int dstY, boolean blitColor, boolean blitDepth) {
        if (blitColor | blitDepth) {
            int srcH = this.height;
            int destH = context.currentState().getHeightValue();
            int mask = 0;
            if (blitDepth) {
                mask |= 256;
            }
            if (blitColor) {
                mask |= 16384;
            }
            // y coordinates are flipped because GL's origin is bottom-left
            OpenGL.glBindFramebufferEXT(36008, framebufferId);
            OpenGL.glBlitFramebufferEXT(srcX, srcH - srcY - height, srcX + width, srcH - srcY, dstX, destH - dstY - height, dstX + width, destH - dstY, mask, 9728);
            // Resets the read binding to 0, not to whatever was bound before the call.
            OpenGL.glBindFramebufferEXT(36008, 0);
        }
    }

    /**
     * flushPending, commitAttachments, flushDirtyTargets and syncAttachments repeat onAttach step
     * for step.
     */
    @Override
    boolean flushPending() {
        OpenGL.glBindFramebufferEXT(36160, framebufferId);
        for (int slot = 0; slot < 4; slot++) {
            if ((dirtyMask & (1 << slot)) != 0) {
                bindColorTarget(slot);
            }
        }
        if ((dirtyMask & DEPTH_FLAG) != 0) {
            bindDepth();
        }
        dirtyMask = 0;
        context.resetProjectionViewport();
        return true;
    }

    @Override
    boolean onDetach() {
        // Binding 0 selects the default framebuffer; unbindAll does the same.
        OpenGL.glBindFramebufferEXT(36160, 0);
        return true;
    }

    void setDrawBuffer(int slot) {
        // 36064 is GL_COLOR_ATTACHMENT0, so slot 0 to 3 picks that color attachment as the draw
        // buffer; setDrawTarget and setWriteTarget do the same.
        OpenGL.glDrawBuffer(36064 + slot);
    }

    void blitRegion(int srcX, int srcY, int width, int height, int dstX, int dstY, boolean blitColor, boolean blitDepth) {
        if (blitColor | blitDepth) {
            int srcH = this.height;
            int destH = context.currentState().getHeightValue();
            int mask = 0;
            if (blitDepth) {
                mask |= 256;
            }
            if (blitColor) {
                mask |= 16384;
            }
            OpenGL.glBindFramebufferEXT(36008, framebufferId);
            OpenGL.glBlitFramebufferEXT(srcX, srcH - srcY - height, srcX + width, srcH - srcY, dstX, destH - dstY - height, dstX + width, destH - dstY, mask, 9728);
            OpenGL.glBindFramebufferEXT(36008, 0);
        }
    }

    @Override
    public void release() {
        // The id check turns a second call, such as the one from finalize after an explicit
        // release, into a no-op; destroyResources has the same body.
        if (framebufferId != 0) {
            context.releaseFbo(framebufferId);
            framebufferId = 0;
        }
    }

    @Override
    public int getCachedWidth() {
        return width;
    }

    @Override
    public int getFrameWidth() {
        return width;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        release();
    }

    /**
     * Identical to drawSprite, and drawText is a third copy, so a change to the attach rules must
     * be made in all three.
     */
    @Override
    public void drawLine(int slot, Steppable attachment) {
        int flag = 1 << slot;
        AttachmentImage img = ((AttachmentImage) attachment);
        if (attachment != null) {
            if ((attachedMask | flag) != flag) {
                if (width != img.getWidth() || height != img.getHeight()) {
                    throw new RuntimeException();
                }
            } else {
                height = img.getHeight();
                width = img.getWidth();
                if (this == context.currentState()) {
                    context.resetProjectionViewport();
                }
            }
            attachedMask |= flag;
            colorAttachments[slot] = img;
        } else {
            attachedMask &= ~flag;
            colorAttachments[slot] = null;
            if (attachedMask == 0) {
                height = 0;
                width = 0;
            }
        }
        if (this == context.currentState()) {
            bindColorTarget(slot);
        } else {
            dirtyMask |= flag;
        }
    }

    @Override
    public void drawText(int slot, Steppable attachment) {
        int flag = 1 << slot;
        AttachmentImage img = ((AttachmentImage) attachment);
        if (attachment != null) {
            if ((attachedMask | flag) != flag) {
                if (width != img.getWidth() || height != img.getHeight()) {
                    throw new RuntimeException();
                }
            } else {
                height = img.getHeight();
                width = img.getWidth();
                if (this == context.currentState()) {
                    context.resetProjectionViewport();
                }
            }
            attachedMask |= flag;
            colorAttachments[slot] = img;
        } else {
            attachedMask &= ~flag;
            colorAttachments[slot] = null;
            if (attachedMask == 0) {
                height = 0;
                width = 0;
            }
        }
        if (this == context.currentState()) {
            bindColorTarget(slot);
        } else {
            dirtyMask |= flag;
        }
    }

    /**
     * Depth counterpart of drawSprite, with the same size rules, DEPTH_FLAG as the bit and
     * depthAttachment as the slot. onExit, onResume, onPause and onTick are copies, so any change
     * must be repeated in each.
     */
    @Override
    public void onEnter(Lifecycle attachment) {
        AttachmentImage img = ((AttachmentImage) attachment);
        if (attachment != null) {
            // True when any color attachment is present, which then fixes the size the depth image
            // must have.
            if ((attachedMask | DEPTH_FLAG) != DEPTH_FLAG) {
                if (width != img.getWidth() || height != img.getHeight()) {
                    throw new RuntimeException();
                }
            } else {
                height = img.getHeight();
                width = img.getWidth();
                if (this == context.currentState()) {
                    context.resetProjectionViewport();
                }
            }
            attachedMask |= DEPTH_FLAG;
            depthAttachment = img;
        } else {
            attachedMask &= ~DEPTH_FLAG;
            depthAttachment = null;
            if (attachedMask == 0) {
                height = 0;
                width = 0;
            }
        }
        if (this == context.currentState()) {
            bindDepth();
        } else {
            dirtyMask |= DEPTH_FLAG;
        }
    }

    @Override
    public void onExit(Lifecycle attachment) {
        AttachmentImage img = ((AttachmentImage) attachment);
        if (attachment != null) {
            if ((attachedMask | DEPTH_FLAG) != DEPTH_FLAG) {
                if (width != img.getWidth() || height != img.getHeight()) {
                    throw new RuntimeException();
                }
            } else {
                height = img.getHeight();
                width = img.getWidth();
                if (this == context.currentState()) {
                    context.resetProjectionViewport();
                }
            }
            attachedMask |= DEPTH_FLAG;
            depthAttachment = img;
        } else {
            attachedMask &= ~DEPTH_FLAG;
            depthAttachment = null;
            if (attachedMask == 0) {
                height = 0;
                width = 0;
            }
        }
        if (this == context.currentState()) {
            bindDepth();
        } else {
            dirtyMask |= DEPTH_FLAG;
        }
    }

    void disposeAfterFinalize() throws Throwable {
        super.finalize();
        release();
    }

    @Override
    public void onResume(Lifecycle attachment) {
        AttachmentImage img = ((AttachmentImage) attachment);
        if (attachment != null) {
            if ((attachedMask | DEPTH_FLAG) != DEPTH_FLAG) {
                if (width != img.getWidth() || height != img.getHeight()) {
                    throw new RuntimeException();
                }
            } else {
                height = img.getHeight();
                width = img.getWidth();
                if (this == context.currentState()) {
                    context.resetProjectionViewport();
                }
            }
            attachedMask |= DEPTH_FLAG;
            depthAttachment = img;
        } else {
            attachedMask &= ~DEPTH_FLAG;
            depthAttachment = null;
            if (attachedMask == 0) {
                height = 0;
                width = 0;
            }
        }
        if (this == context.currentState()) {
            bindDepth();
        } else {
            dirtyMask |= DEPTH_FLAG;
        }
    }

    @Override
    public boolean isActive() {
        if (OpenGL.glCheckFramebufferStatusEXT(36160) != 36053) {
            return false;
        }
        return true;
    }

    @Override
    boolean commitAttachments() {
        OpenGL.glBindFramebufferEXT(36160, framebufferId);
        for (int slot = 0; slot < 4; slot++) {
            if ((dirtyMask & (1 << slot)) != 0) {
                bindColorTarget(slot);
            }
        }
        if ((dirtyMask & DEPTH_FLAG) != 0) {
            bindDepth();
        }
        dirtyMask = 0;
        context.resetProjectionViewport();
        return true;
    }

    @Override
    boolean flushDirtyTargets() {
        OpenGL.glBindFramebufferEXT(36160, framebufferId);
        for (int slot = 0; slot < 4; slot++) {
            if ((dirtyMask & (1 << slot)) != 0) {
                bindColorTarget(slot);
            }
        }
        if ((dirtyMask & DEPTH_FLAG) != 0) {
            bindDepth();
        }
        dirtyMask = 0;
        context.resetProjectionViewport();
        return true;
    }

    @Override
    boolean syncAttachments() {
        OpenGL.glBindFramebufferEXT(36160, framebufferId);
        for (int slot = 0; slot < 4; slot++) {
            if ((dirtyMask & (1 << slot)) != 0) {
                bindColorTarget(slot);
            }
        }
        if ((dirtyMask & DEPTH_FLAG) != 0) {
            bindDepth();
        }
        dirtyMask = 0;
        context.resetProjectionViewport();
        return true;
    }

    @Override
    boolean unbindAll() {
        OpenGL.glBindFramebufferEXT(36160, 0);
        return true;
    }

    @Override
    public void destroyResources() {
        if (framebufferId != 0) {
            context.releaseFbo(framebufferId);
            framebufferId = 0;
        }
    }

    @Override
    public int getCachedHeight() {
        return height;
    }

    @Override
    public int getFrameHeight() {
        return height;
    }

    void blitScaled(int srcX, int srcY, int width, int height, int dstX, int dstY, boolean blitColor, boolean blitDepth) {
        if (blitColor | blitDepth) {
            int srcH = this.height;
            int destH = context.currentState().getHeightValue();
            int mask = 0;
            if (blitDepth) {
                mask |= 256;
            }
            if (blitColor) {
                mask |= 16384;
            }
            OpenGL.glBindFramebufferEXT(36008, framebufferId);
            OpenGL.glBlitFramebufferEXT(srcX, srcH - srcY - height, srcX + width, srcH - srcY, dstX, destH - dstY - height, dstX + width, destH - dstY, mask, 9728);
            OpenGL.glBindFramebufferEXT(36008, 0);
        }
    }

    /**
     * Same body as bindColorTarget.
     */
    void bindColorAttachment(int slot) {
        AttachmentImage img = colorAttachments[slot];
        if (img == null) {
            OpenGL.glFramebufferRenderbufferEXT(36160, 36064 + slot, 36161, 0);
        } else {
            img.bindTo(36064 + slot);
        }
    }

    void detachDepth() {
        if (depthAttachment == null) {
            OpenGL.glFramebufferRenderbufferEXT(36160, 36096, 36161, 0);
        } else {
            depthAttachment.bindTo(36096);
        }
    }

    void destroyResourcesAlt() throws Throwable {
        super.finalize();
        release();
    }

    void blitWithDepth(int srcX, int srcY, int width, int height, int dstX, int dstY, boolean blitColor, boolean blitDepth) {
        if (blitColor | blitDepth) {
            int srcH = this.height;
            int destH = context.currentState().getHeightValue();
            int mask = 0;
            if (blitDepth) {
                mask |= 256;
            }
            if (blitColor) {
                mask |= 16384;
            }
            OpenGL.glBindFramebufferEXT(36008, framebufferId);
            OpenGL.glBlitFramebufferEXT(srcX, srcH - srcY - height, srcX + width, srcH - srcY, dstX, destH - dstY - height, dstX + width, destH - dstY, mask, 9728);
            OpenGL.glBindFramebufferEXT(36008, 0);
        }
    }

    @Override
    public void onPause(Lifecycle attachment) {
        AttachmentImage img = ((AttachmentImage) attachment);
        if (attachment != null) {
            if ((attachedMask | DEPTH_FLAG) != DEPTH_FLAG) {
                if (width != img.getWidth() || height != img.getHeight()) {
                    throw new RuntimeException();
                }
            } else {
                height = img.getHeight();
                width = img.getWidth();
                if (this == context.currentState()) {
                    context.resetProjectionViewport();
                }
            }
            attachedMask |= DEPTH_FLAG;
            depthAttachment = img;
        } else {
            attachedMask &= ~DEPTH_FLAG;
            depthAttachment = null;
            if (attachedMask == 0) {
                height = 0;
                width = 0;
            }
        }
        if (this == context.currentState()) {
            bindDepth();
        } else {
            dirtyMask |= DEPTH_FLAG;
        }
    }

    void unbindDepth() {
        if (depthAttachment == null) {
            OpenGL.glFramebufferRenderbufferEXT(36160, 36096, 36161, 0);
        } else {
            depthAttachment.bindTo(36096);
        }
    }

    @Override
    public int getHeightValue() {
        return height;
    }

    /**
     * Renderbuffer 0 on GL_COLOR_ATTACHMENT0 + slot detaches the slot in GL; a non-null image
     * attaches itself through bindTo. It acts on the framebuffer bound to GL_FRAMEBUFFER, so it is
     * called only after this buffer is bound or while it is current.
     */
    void bindColorTarget(int slot) {
        AttachmentImage img = colorAttachments[slot];
        if (img == null) {
            OpenGL.glFramebufferRenderbufferEXT(36160, 36064 + slot, 36161, 0);
        } else {
            img.bindTo(36064 + slot);
        }
    }

    @Override
    public boolean isReady() {
        if (OpenGL.glCheckFramebufferStatusEXT(36160) != 36053) {
            return false;
        }
        return true;
    }

    void setDrawTarget(int slot) {
        OpenGL.glDrawBuffer(36064 + slot);
    }

    void setReadTarget(int slot) {
        OpenGL.glDrawBuffer(36064 + slot);
    }

    void setWriteTarget(int slot) {
        OpenGL.glDrawBuffer(36064 + slot);
    }

    @Override
    public void onTick(Lifecycle attachment) {
        AttachmentImage img = ((AttachmentImage) attachment);
        if (attachment != null) {
            if ((attachedMask | DEPTH_FLAG) != DEPTH_FLAG) {
                if (width != img.getWidth() || height != img.getHeight()) {
                    throw new RuntimeException();
                }
            } else {
                height = img.getHeight();
                width = img.getWidth();
                if (this == context.currentState()) {
                    context.resetProjectionViewport();
                }
            }
            attachedMask |= DEPTH_FLAG;
            depthAttachment = img;
        } else {
            attachedMask &= ~DEPTH_FLAG;
            depthAttachment = null;
            if (attachedMask == 0) {
                height = 0;
                width = 0;
            }
        }
        if (this == context.currentState()) {
            bindDepth();
        } else {
            dirtyMask |= DEPTH_FLAG;
        }
    }

    /**
     * Throws IllegalStateException before any GL call when the context lacks framebuffer support;
     * otherwise asks GL for one new framebuffer name, which starts with both masks at 0 and size
     * 0.
     */
    FrameBuffer(GlStateManager context) {
        if (!context.supportsFramebuffers) {
            throw new IllegalStateException("");
        }
        this.context = context;
        int[] ids = new int[1];
        OpenGL.glGenFramebuffersEXT(1, ids, 0);
        framebufferId = ids[0];
    }

    void releaseResources() throws Throwable {
        super.finalize();
        release();
    }
}
