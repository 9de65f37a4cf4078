/*
 * Holds one actor decoded from appearance records and drawn each frame through the Actor hooks.
 * Each of the six read methods parses a record from byte 0 of a packet into the name fields, an
 * optional prefix and suffix, body-part slots, animation frames, a ten-entry palette and an
 * optional stat block, then passes parts, frames and palette to the ModelLocation kept in
 * appearance. The draw hooks, hit tests and prepare paths call prepareModel, which builds the
 * model into overlays[0] and then applies tilt, offsets, tint and equipment; each of these callers
 * clears overlays before it returns. Movement uses the inherited historyX, historyY and
 * historyFlags queue: the enqueue methods push steps at slot 0, while walkTo and teleportTo reset
 * the queue and place the actor on a tile centre. Drawing and hit testing wait for appearance,
 * which the read methods create on their first run.
 */
package unnamed;

public class SlotContext extends Actor {

    /**
     * Plain name, used when decorated is false. Every read method sets it to the same string as
     * displayName, and getOverhead and getOverheadData pass it to ScriptEntry3.isFriendName.
     */
    public String name;
    /**
     * Bit 0 of a record's flag byte, so always 0 or 1 after a read; the read methods pass runFlag
     * == 1 to appearance.setState.
     */
    public byte runFlag;
    /** The account's rank byte from the login reply; set on the local player only. */
    public byte rank;
    /**
     * Bit 1 of the flag byte. Each read method compares it with the value it had before the
     * record, and when a stat block is present a change here is enough to call
     * Tile.updateSpotAnimation.
     */
    public boolean wasRunning;
    /**
     * Stored as the record's health byte times 122960539. When the flag byte's skip bit is set,
     * animFrameB is derived from this field instead of being read.
     */
    public int healthBase;
    /**
     * While flagHit is set, extraValue and timeoutTicks hold the tile a deferred move goes to.
     */
    public int timeoutTicks;
    /**
     * The head icon from the appearance record, -1 for none; an index into ClientHolder2.glyphs.
     */
    public int headIcon;
    /**
     * statOne to statFive are written by the read methods only when dirtyCount is non-zero: four
     * smart values, then one byte, each multiplied by its own constant before it is stored. A
     * record without a stat block leaves all five as they were.
     */
    public int statTwo;
    /**
     * Final, so both constructors must assign it; each creates a ValueStore with the argument 16.
     */
    public final ValueStore buffer;
    public int statOne;
    /**
     * With the skip bit clear this comes from its own byte, and a byte of 255 is replaced by
     * -2090914463, the constructor's starting value. With the skip bit set it is given that value
     * directly.
     */
    public int animFrameC;
    /**
     * Read only when flag bit 0x40 is set, otherwise null; getFullName and buildFullName put it
     * before the name.
     */
    String prefix;
    public int statFour;
    /**
     * Read as a smart value only when flag bit 4 is set, otherwise 0. A value that reads back as
     * 65535 through * 517207191 is replaced by 913388761.
     */
    public int skipCount;
    /**
     * Second signed byte after the optional prefix and suffix, stored times 2757677.
     */
    public int walkAnim;
    public int extraValue;
    /**
     * Read from its own byte when the skip bit is clear; with the skip bit set it becomes
     * healthBase times -1583799325.
     */
    public int animFrameB;
    /**
     * Read only when flag bit 0x80 is set, otherwise null; getFullName and buildFullName append it
     * after the name.
     */
    String suffix;
    /**
     * Name string from the record. getTextName and getNameForm return it when decorated is true,
     * and for the local player it is also copied to ChainedException.username.
     */
    public String displayName;
    public boolean isLocked;
    public int statThree;
    /**
     * Stored as the record's smart value times 974043671. getSequence and getRawAnimation return
     * it times -1758454361, and the read methods hand getSequence's result to appearance.setState.
     */
    int level;
    /**
     * Set to 0 at the start of each body-part list. It is then taken from the byte after a
     * redirect id, or from each part header whose bonus is non-zero, so the last such header in
     * slot order decides the value.
     */
    public int bonusCount;
    public boolean inCombat;
    /**
     * Given 675924577 in the constructors and again on every processClickAt call.
     */
    public int updateTime;
    public int bonusStat;
    public boolean flagHit;
    /**
     * True when the record's third signed byte equals 1, but forced false while Keyboard.mode is
     * ByteCodec.sharedHandle and client.pendingPlayerCount, read through * 2106034481, is 2 or
     * more.
     */
    public boolean spinning;
    /**
     * While true, prepareModel and renderModel build with no sound controller and skip
     * applyEquipment.
     */
    public boolean forceHidden;
    public int statFive;
    /**
     * Byte read just before the stat block: non-zero means the block follows, zero means no block
     * and SpriteFactory.releaseEntry is called for this actor.
     */
    public int dirtyCount;
    /**
     * Created by the first record read and reused after that; setState replaces its parts, frames,
     * palette and redirect on each record. While it is null the draw hooks return null, the hit
     * tests return false, and getDepth falls back to the base size.
     */
    public ModelLocation appearance;
    /**
     * Kept in the player's slot record while the player is out of view and given back when the
     * player is added again. Read as retainedValue * 1108876819.
     */
    public int retainedValue;

    /**
     * Both constructors set the same starting values and differ only in passing index to the Actor
     * constructor. Several of these values are the ones the read methods and processClickAt put
     * back later, such as -2090914463 for animFrameC and 675924577 for updateTime.
     */
    public SlotContext(Actor2 renderContext, int index) {
        super(renderContext, index);
        try {
            this.runFlag = 0;
            this.headIcon = -951337125;
            this.walkAnim = -2757677;
            this.healthBase = 0;
            this.animFrameB = 0;
            this.animFrameC = -2090914463;
            this.skipCount = 0;
            this.updateTime = 675924577;
            this.forceHidden = false;
            this.bonusCount = 0;
            this.statOne = 888681349;
            this.statTwo = 945173377;
            this.statThree = -832716797;
            this.statFour = -702747825;
            this.wasRunning = false;
            this.dirtyCount = 0;
            this.statFive = 1912205095;
            this.flagHit = false;
            this.inCombat = false;
            this.spinning = false;
            this.isLocked = false;
            this.buffer = new ValueStore(16);
        } catch (RuntimeException e) {
            // Any RuntimeException is rethrown through ExceptionWrapper.wrap with a fixed label
            // for this method; most methods in the class end with the same wrapper.
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ala.<init>(").append(')').toString());
        }
    }

    /**
     * Same starting values as the constructor above; only the Actor constructor call differs,
     * taking no index.
     */
    public SlotContext(Actor2 renderContext) {
        super(renderContext);
        try {
            this.runFlag = 0;
            this.headIcon = -951337125;
            this.walkAnim = -2757677;
            this.healthBase = 0;
            this.animFrameB = 0;
            this.animFrameC = -2090914463;
            this.skipCount = 0;
            this.updateTime = 675924577;
            this.forceHidden = false;
            this.bonusCount = 0;
            this.statOne = 888681349;
            this.statTwo = 945173377;
            this.statThree = -832716797;
            this.statFour = -702747825;
            this.wasRunning = false;
            this.dirtyCount = 0;
            this.statFive = 1912205095;
            this.flagHit = false;
            this.inCombat = false;
            this.spinning = false;
            this.isLocked = false;
            this.buffer = new ValueStore(16);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ala.<init>(").append(')').toString());
        }
    }

    /**
     * Always throws IllegalStateException, wrapped. setLevel, linkNeighbor, linkPrevious, flush
     * and resetState also throw on every call, so none of these Actor hooks can be used on this
     * type.
     */
    @Override
    final void applyMove(RenderContext context, SceneBase scene, int x, int y, int z, boolean flag, int mode) {
        try {
            throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ala.bi(").append(')').toString());
        }
    }

    /**
     * True once appearance exists; hasModel and isModelLoaded give the same answer.
     */
    public final boolean isModelReady() {
        return null != this.appearance;
    }

    /**
     * Returns the speech bubble only when it has a label and client.minimapY, read through *
     * 1840682387, allows it: 0 or 3 return it for any name, 1 returns it only when name passes
     * ScriptEntry3.isFriendName, and any other value gives null. Example: with 1 and a name that
     * is not a friend, the result is null. getOverhead makes the same choice.
     */
    @Override
    public RecordDef getOverheadData() {
        if (null != this.speechBubble) {
            if (this.speechBubble.label == null) {
                return null;
            }

            if (0 == 1840682387 * client.minimapY || client.minimapY * 1840682387 == 3
                    || client.minimapY * 1840682387 == 1 && ScriptEntry3.isFriendName(this.name, 220838139)) {
                return this.speechBubble;
            }
        }

        return null;
    }

    @Override
    final void setLevel(int mode) {
        try {
            throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ala.bs(").append(')').toString());
        }
    }

    /**
     * No CircularHitBox is supplied for this actor: getTile, getSouthTile, getNorthTile and
     * getWestTile all return null.
     */
    @Override
    public CircularHitBox getTile(RenderContext context, int mode) {
        try {
            return null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ala.bn(").append(')').toString());
        }
    }

    @Override
    public CircularHitBox getSouthTile(RenderContext context) {
        return null;
    }

    @Override
    public CircularHitBox getNorthTile(RenderContext context) {
        return null;
    }

    @Override
    public CircularHitBox getWestTile(RenderContext context) {
        return null;
    }

    /**
     * Moves the actor to the fine position (x, y, z), 512 units per tile, through setLocation.
     */
    void setWorldPosition(float x, float y, float z) {
        // Location.obtain and release are paired here as with every Location in this class: the
        // object is handed back right after setLocation has used it.
        Location location = Location.obtain(x, y, z);
        this.setLocation(location);
        location.release();
    }

    /**
     * Clears the path queue and places the actor straight on the centre of tile (x, y) with no
     * stepping in between. processClickAt falls back to this whenever the target or the head of
     * the queue lies outside the world.
     */
    public void walkTo(int x, int y, short mode) {
        try {
            this.pathIndex = 0;
            this.pathCursor = 0;
            this.spawnCycle = 0;
            this.historyX[0] = x;
            this.historyY[0] = y;
            int depth = this.getDepth((byte) -38);
            Location location = Location.obtainCopy(this.getTransform().position);
            // Tile to fine units: 512 per tile plus the size times 256, which centres an actor of
            // that size on its tiles. Example: tile 10 with size 1 gives 5120 + 256 = 5376; with
            // size 2 it gives 5120 + 512 = 5632.
            location.x = depth * 256 + this.historyX[0] * 512;
            location.z = 256 * depth + this.historyY[0] * 512;
            this.setLocation(location);
            // location came from obtainCopy and is released once setLocation has used it.
            location.release();
            if (this == ClientHolder.localPlayer) {
                if (mode == 261) {
                    while (true) {
                    }
                }
                // Only for ClientHolder.localPlayer is the world environment told to reset its
                // flag after the jump.
                client.world.getEnvironment(1074205118).flagReset((byte) -55);
            }

            // Any renderHook is released after the jump, as teleportTo and the read methods also
            // do.
            if (null != this.renderHook) {
                if (mode == 261) {
                    return;
                }
                this.renderHook.release();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ala.fb(").append(')').toString());
        }
    }

    /**
     * Returns level times -1758454361; getRawAnimation returns the same product without the
     * wrapper.
     */
    @Override
    int getSequence(short mode) {
        try {
            return -1758454361 * this.level;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ala.c(").append(')').toString());
        }
    }

    /**
     * Builds the model with flag 131072 rather than the 2048 the draw hooks use, then asks each
     * non-null overlay whether (x, y) hits it, passing getColor's vector and true. It stops at the
     * first hit and then nulls every overlay entry whether or not anything was hit, so no model
     * stays in overlays after the call.
     */
    @Override
    boolean checkBounds(RenderContext context, int x, int y) {
        if (this.appearance != null && this.prepareModel(context, 131072, (byte) 2)) {
            Vector3 scratch = this.getColor();
            boolean hit = false;

            for (int index = 0; index < this.overlays.length; ++index) {
                if (this.overlays[index] != null && this.overlays[index].testEntity(x, y, scratch, true, 0)) {
                    hit = true;
                    break;
                }
            }

            for (int index = 0; index < this.overlays.length; ++index) {
                this.overlays[index] = null;
            }

            return hit;
        } else {
            return false;
        }
    }

    /**
     * Joins prefix, then displayName when decorated is true or name when false, then suffix; a
     * null prefix or suffix adds nothing. Example: prefix "Sir " and no suffix give "Sir "
     * followed by the chosen name. After any read method both names hold the same string, so both
     * choices give the same text.
     */
    public String getFullName(boolean decorated, int mode) {
        try {
            String start = "";
            if (this.prefix != null) {
                if (mode != -1758854118) {
                    while (true) {
                    }
                }
                start = this.prefix;
            }

            String result;
            if (decorated) {
                if (mode != -1758854118) {
                    throw new IllegalStateException();
                }
                result = start + this.displayName;
            } else {
                result = start + this.name;
            }

            if (null != this.suffix) {
                if (mode != -1758854118) {
                    throw new IllegalStateException();
                }
                result = result + this.suffix;
            }

            return result;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ala.fu(").append(')').toString());
        }
    }

    /**
     * Same joining as getFullName, with no mode argument and no wrapper.
     */
    public String buildFullName(boolean decorated) {
        String start = "";
        if (this.prefix != null) {
            start = this.prefix;
        }

        String result;
        if (decorated) {
            result = start + this.displayName;
        } else {
            result = start + this.name;
        }

        if (null != this.suffix) {
            result = result + this.suffix;
        }

        return result;
    }

    /**
     * Reports SharedTable.sharedTable.enabled and nothing about this actor; isReady returns the
     * same flag.
     */
    @Override
    public boolean isBusy(int mode) {
        try {
            return SharedTable.sharedTable.enabled;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ala.p(").append(')').toString());
        }
    }

    @Override
    final void linkNeighbor(RenderContext context, SceneBase scene, int x, int y, int z, boolean flag) {
        throw new IllegalStateException();
    }

    @Override
    final void linkPrevious(RenderContext context, SceneBase scene, int x, int y, int z, boolean flag) {
        throw new IllegalStateException();
    }

    /**
     * Draws the actor for one frame: an optional head marker, hint arrows when this is the local
     * player, then the body overlays. It returns null when there is no appearance or no model, and
     * otherwise always returns a collision buffer. getNode, getNodeSouth,
     * getNodeEast and getNodeWest repeat these same steps.
     */
    @Override
    CollisionCheck getNodeNorth(RenderContext context) {
        if (this.appearance != null && this.prepareModel(context, 2048, (byte) 2)) {
            Vector3 pipeline = context.getPipeline();
            Vector3 scratch = this.getColor();
            Matrix transform = this.getTransform();
            int cameraYaw = IndexBuffer.getCameraYaw((byte) -125);
            // Fine position to tile: shifting right by 9 divides by 512, so x 5376 lands on tile
            // 10. The tile comes from World2.tiles on the inherited plane.
            SpriteSlot tile = World2.tiles[plane][(int) transform.position.x >> 9][(int) transform.position.z >> 9];
            if (tile != null && null != tile.lookup) {
                // idleFrame, read through * 553486361, eases toward the tile region's level by a
                // tenth of the gap each frame; with no region it eases toward 0. Example: 100 with
                // level 0 gives 100 - 10 = 90, then 81 on the next frame, truncated to int each
                // time.
                int delta = this.idleFrame * 553486361 - ((TileRegion) tile.lookup).level;
                this.idleFrame = -1740286935 * (int) (this.idleFrame * 553486361 - delta / 10.0F);
            } else {
                this.idleFrame = -1740286935 * (int) (553486361 * this.idleFrame - this.idleFrame * 553486361 / 10.0F);
            }

            pipeline.copyFrom(scratch);
            // The head marker is placed 20 units above the eased height; the body is placed later
            // from the same scratch vector at only 5 units up.
            pipeline.translate(0.0F, -20 - this.idleFrame * 553486361, 0.0F);
            CollisionCheck collision = null;
            this.isTeleporting = false;
            // The marker is tried only when the shared flag set's lookup returns 1, the definition
            // has defaults, and the appearance either has no redirect or its redirect entry is
            // solid.
            if (ClientState3.sharedState.flagSet.get(645902091) == 1 && this.getDefinition(26909050).hasDefaults
                    && (886680549 * this.appearance.redirectId == -1 || ScriptOps11.sharedBuffer.get(this.appearance.redirectId * 886680549, (byte) -120).isSolid)) {
                // For the marker the idle controller counts only while it has a sequence and is
                // moving. The sound controller, when it has a sequence, takes priority unless it
                // is on its default sequence and an idle controller was chosen. prepareModel
                // chooses the idle controller the other way round, only when it is not moving.
                SequencePlayer idle = this.idleController.hasSequence((byte) 8) && this.idleController.isMoving(-303700746) ? this.idleController : null;
                SoundController sound = this.soundController.hasSequence((byte) 8) && (!this.soundController.usingDefault || idle == null) ? this.soundController : null;
                // ScriptUtils.buildModel receives the camera yaw, this actor's yaw, pitch and
                // height values, and overlays[0], which prepareModel has just filled, together
                // with the fixed arguments 160 and 240.
                RenderBase2 marker = ScriptUtils.buildModel(context, cameraYaw, 2078063881 * this.yawDelta, 255482083 * this.pitchTurn, -124256543 * this.heightOffset, 1, this.overlays[0], 0, 0, 160, 240,
                        sound != null ? sound : idle, (byte) 0);
                if (marker != null) {
                    // The marker goes in the extra slot at index overlays.length, so slots must
                    // hold one more entry than overlays; allocSlots runs only when the array is
                    // missing or too short.
                    if (this.slots == null || this.slots.length < this.overlays.length + 1) {
                        this.allocSlots(this.overlays.length + 1, 1993307949);
                    }

                    // The collision buffer is taken here once a marker exists, and isTeleporting
                    // is set; the body section below reuses this buffer instead of taking another.
                    collision = ScriptOps3.acquireBuffer(true, -532447477);
                    this.isTeleporting = true;
                    // RA(false) before and RA(true) after bracket the marker's setViewport, the
                    // same pattern the hint arrows use.
                    context.RA(false);
                    marker.setViewport(pipeline, this.slots[this.overlays.length], 0);
                    context.RA(true);
                }
            }

            // Hint arrows are drawn only for the local player, walking client.overheadMarkers from
            // the last entry down and skipping entries whose stamp reads as -1.
            if (this == ClientHolder.localPlayer) {
                for (int index = client.overheadMarkers.length - 1; index >= 0; --index) {
                    GameUi hint = client.overheadMarkers[index];
                    if (hint != null && 222104927 * hint.stamp != -1) {
                        // Type 1 hints aim at an entry of client.objectCache found by the hint's
                        // lastY. The arrow appears when the horizontal offset is between 512 and
                        // 9600 units, since 92160000 is 9600 squared.
                        if (hint.rank * -1784301433 == 1) {
                            CacheNode node = (CacheNode) client.objectCache.find(-1859214709 * hint.lastY);
                            if (null != node) {
                                Location offset = Location.difference(((NpcActor) node.value).getTransform().position, ClientHolder.localPlayer.getTransform().position);
                                int dx = (int) offset.x;
                                int dz = (int) offset.z;
                                this.drawProjectileNoCheck(context, pipeline, this.overlays[0], dx, dz, hint.stamp * 222104927, 92160000L);
                            }
                        }

                        // Type 2 hints aim at a fixed position from lastX and phase, and the outer
                        // limit is the hint's mask times 512, then squared. Example: a mask of 10
                        // gives 5120, so the arrow appears from 512 up to 5120 units away.
                        if (hint.rank * -1784301433 == 2) {
                            Location position = ClientHolder.localPlayer.getTransform().position;
                            long dx = 412950017 * hint.lastX - (int) position.x;
                            long dz = hint.phase * -797669381 - (int) position.z;
                            long range = hint.mask * -302482787 << 9;
                            this.drawProjectileNoCheck(context, pipeline, this.overlays[0], dx, dz, hint.stamp * 222104927, range * range);
                        }

                        // Type 10 hints index client.npcs by lastY after a range check, so a
                        // negative or too-large index draws nothing; the limit is again 9600
                        // units.
                        if (hint.rank * -1784301433 == 10 && -1859214709 * hint.lastY >= 0 && hint.lastY * -1859214709 < client.npcs.length) {
                            SlotContext target = client.npcs[hint.lastY * -1859214709];
                            if (null != target) {
                                Location offset = Location.difference(target.getTransform().position, ClientHolder.localPlayer.getTransform().position);
                                int dx = (int) offset.x;
                                int dz = (int) offset.z;
                                this.drawProjectileNoCheck(context, pipeline, this.overlays[0], dx, dz, hint.stamp * 222104927, 92160000L);
                            }
                        }
                    }
                }
            }

            pipeline.copyFrom(scratch);
            pipeline.translate(0.0F, -5 - 553486361 * this.idleFrame, 0.0F);
            // The body needs one slot per overlay; when the marker step has already grown slots,
            // this check passes without reallocating.
            if (this.slots == null || this.slots.length < this.overlays.length) {
                this.allocSlots(this.overlays.length, 2137316299);
            }

            // Taken here only if the marker step did not already take a buffer.
            if (null == collision) {
                collision = ScriptOps3.acquireBuffer(true, 284727685);
            }

            // updateModels runs before the per-overlay setViewport calls and always gets false for
            // its moving argument here, unlike clearTile, which passes isMoving.
            this.updateModels(context, this.overlays, pipeline, false, -458661501);

            for (int index = 0; index < this.overlays.length; ++index) {
                if (null != this.overlays[index]) {
                    // The last setViewport argument is 1 for the local player and 0 for any other
                    // actor.
                    this.overlays[index].setViewport(pipeline, this.slots[index], ClientHolder.localPlayer == this ? 1 : 0);
                }
            }

            // renderHook, when set, supplies the context's material after the body has been
            // placed.
            if (this.renderHook != null) {
                context.setMaterial(this.renderHook.getMaterial());
            }

            // isTeleporting keeps any true value from the marker and is ORed with each overlay's
            // isOpen; every entry, null or not, is cleared in the same pass.
            for (int index = 0; index < this.overlays.length; ++index) {
                if (null != this.overlays[index]) {
                    this.isTeleporting |= this.overlays[index].isOpen();
                }

                this.overlays[index] = null;
            }

            // clickCycle records client.basePlane times 1237562073 at the end of each successful
            // draw.
            this.clickCycle = client.basePlane * 1237562073;
            return collision;
        }

        return null;
    }

    public String getTextName(boolean decorated) {
        return decorated ? this.displayName : this.name;
    }

    /**
     * Handles an order to move to tile (x, y) with a step type. It first stops an idle sequence or
     * looping attachment sequence whose record's animationSpeed reads as 1, resets updateTime, and
     * then either queues the step or jumps. The step is queued only when both the target and the
     * queue's head, historyX[0] and historyY[0], lie inside the world's width and height;
     * otherwise walkTo places the actor on the target at once.
     */
    public final void processClickAt(int x, int y, byte stepType, int mode) {
        try {
            if (this.idleController.hasSequence((byte) 8)) {
                if (mode <= 792545256) {
                    while (true) {
                    }
                }
                // An idle sequence whose animationSpeed reads as 1 is cut off: animFrames is
                // cleared and the controller is reset to -1.
                if (this.idleController.getSequence(1330366645).animationSpeed * 31298189 == 1) {
                    if (mode <= 792545256) {
                        throw new IllegalStateException();
                    }
                    this.animFrames = null;
                    this.idleController.resetSequence(-1, (byte) 61);
                }
            }

            // Each attachment whose id does not read as -1 is checked the same way through its
            // request: only a looping request with a sequence whose record's animationSpeed reads
            // as 1 has its animation reset to -1 and its id replaced.
            for (int index = 0; index < this.attachments.length; ++index) {
                if (mode <= 792545256) {
                    throw new IllegalStateException();
                }
                if (-806501485 * this.attachments[index].id != -1) {
                    RequestSender request = ShapeRenderer.sceneState.lookupEntry(-806501485 * this.attachments[index].id, -2128645407);
                    if (request.looping) {
                        if (mode <= 792545256) {
                            while (true) {
                            }
                        }
                        if (-1 != -1748861597 * request.sequenceId) {
                            if (mode <= 792545256) {
                                throw new IllegalStateException();
                            }
                            if (ScriptHandler3.renderer.getRecord(request.sequenceId * -1748861597, -1953655692).animationSpeed * 31298189 == 1) {
                                if (mode <= 792545256) {
                                    throw new IllegalStateException();
                                }
                                this.attachments[index].animation.reset(-1, (byte) 122);
                                this.attachments[index].id = -108319387;
                            }
                        }
                    }
                }
            }

            // updateTime goes back to its constructor value on every call, before the bounds
            // checks.
            this.updateTime = 675924577;
            if (x >= 0) {
                if (mode <= 792545256) {
                    throw new IllegalStateException();
                }
                if (x < client.world.getWidth((byte) 24)) {
                    if (mode <= 792545256) {
                        return;
                    }
                    if (y >= 0) {
                        if (mode <= 792545256) {
                            while (true) {
                            }
                        }
                        if (y < client.world.getHeight((byte) 57)) {
                            if (this.historyX[0] >= 0) {
                                if (mode <= 792545256) {
                                    return;
                                }
                                if (this.historyX[0] < client.world.getWidth((byte) 24)) {
                                    if (mode <= 792545256) {
                                        while (true) {
                                        }
                                    }
                                    if (this.historyY[0] >= 0) {
                                        if (mode <= 792545256) {
                                            while (true) {
                                            }
                                        }
                                        if (this.historyY[0] < client.world.getHeight((byte) 43)) {
                                            // For step type StepIndex.TWO, Tile.handlePlayerWalk
                                            // is told about the step before it is queued; every
                                            // in-bounds step then goes through
                                            // enqueueWaypointChecked with mode 0.
                                            if (StepIndex.TWO.value == stepType) {
                                                Tile.handlePlayerWalk(this, x, y, StepIndex.TWO.value, (byte) 0);
                                            }

                                            this.enqueueWaypointChecked(x, y, stepType, (byte) 0);
                                            return;
                                        }
                                        if (mode <= 792545256) {
                                            throw new IllegalStateException();
                                        }
                                    }
                                }
                            }
                            // Reached when the target is in bounds but the head of the queue is
                            // not.
                            this.walkTo(x, y, (short) 25281);
                            return;
                        }
                        if (mode <= 792545256) {
                            throw new IllegalStateException();
                        }
                    }
                }
            }
            // Reached when the target lies outside the world, so such a target is never queued.
            // Example: x 105 in a world 104 tiles wide takes this path.
            this.walkTo(x, y, (short) -20276);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ala.fr(").append(')').toString());
        }
    }

    /**
     * Pushes (x, y, flags) onto the front of the path queue. pathIndex, read through * 436686393,
     * grows by one until it reaches historyX.length - 1, and from then on the oldest entry is
     * dropped. Example with length 10: at 9 the count stays 9, entries 0 to 8 move to 1 to 9, the
     * old entry 9 is lost, and the new step goes in slot 0.
     */
    public final void enqueueWaypointChecked(int x, int y, byte flags, byte mode) {
        try {
            if (436686393 * this.pathIndex < this.historyX.length - 1) {
                this.pathIndex += 1404059657;
            }

            // Copying runs from the back so each entry is moved before it is overwritten; copying
            // from the front would repeat slot 0 down the whole array.
            for (int index = this.pathIndex * 436686393; index > 0; --index) {
                if (mode != 0) {
                    throw new IllegalStateException();
                }
                this.historyX[index] = this.historyX[index - 1];
                this.historyY[index] = this.historyY[index - 1];
                this.historyFlags[index] = this.historyFlags[index - 1];
            }

            this.historyX[0] = x;
            this.historyY[0] = y;
            this.historyFlags[0] = flags;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ala.gt(").append(')').toString());
        }
    }

    /**
     * Same steps as getNodeNorth: head marker, local-player hint arrows, body overlays, then
     * the overlays are cleared.
     */
    @Override
    CollisionCheck getNode(RenderContext context, byte mode) {
        try {
            if (this.appearance != null) {
                if (mode == 1) {
                    while (true) {
                    }
                }
                // When prepareModel fails, the failed build has left null in overlays[0], so the
                // method can return without a clearing pass.
                if (this.prepareModel(context, 2048, (byte) 2)) {
                    Vector3 pipeline = context.getPipeline();
                    Vector3 scratch = this.getColor();
                    Matrix transform = this.getTransform();
                    int cameraYaw = IndexBuffer.getCameraYaw((byte) -48);
                    SpriteSlot tile = World2.tiles[plane][(int) transform.position.x >> 9][(int) transform.position.z >> 9];
                    if (tile != null && null != tile.lookup) {
                        if (mode == 1) {
                            throw new IllegalStateException();
                        }
                        int delta = this.idleFrame * 553486361 - ((TileRegion) tile.lookup).level;
                        this.idleFrame = -1740286935 * (int) (this.idleFrame * 553486361 - delta / 10.0F);
                    } else {
                        this.idleFrame = -1740286935 * (int) (553486361 * this.idleFrame - this.idleFrame * 553486361 / 10.0F);
                    }

                    pipeline.copyFrom(scratch);
                    pipeline.translate(0.0F, -20 - this.idleFrame * 553486361, 0.0F);
                    CollisionCheck collision = null;
                    this.isTeleporting = false;
                    // The headMarker block lets a non-solid redirect entry skip only the marker by
                    // breaking out of it, while the hint arrows and the body still run; the other
                    // draw hooks get the same effect from one combined condition.
                    headMarker:
                    {
                        if (ClientState3.sharedState.flagSet.get(2135390508) == 1) {
                            if (mode == 1) {
                                throw new IllegalStateException();
                            }
                            if (this.getDefinition(-1480330783).hasDefaults) {
                                if (mode == 1) {
                                    throw new IllegalStateException();
                                }
                                if (886680549 * this.appearance.redirectId != -1) {
                                    if (mode == 1) {
                                        throw new IllegalStateException();
                                    }
                                    if (!ScriptOps11.sharedBuffer.get(this.appearance.redirectId * 886680549, (byte) -77).isSolid) {
                                        break headMarker;
                                    }
                                    if (mode == 1) {
                                        throw new IllegalStateException();
                                    }
                                }

                                SequencePlayer idle;
                                if (this.idleController.hasSequence((byte) 8)) {
                                    if (mode == 1) {
                                        throw new IllegalStateException();
                                    }
                                    if (this.idleController.isMoving(875728618)) {
                                        if (mode == 1) {
                                            throw new IllegalStateException();
                                        }
                                        idle = this.idleController;
                                    } else {
                                        idle = null;
                                    }
                                } else {
                                    idle = null;
                                }

                                SoundController sound;
                                if (this.soundController.hasSequence((byte) 8)) {
                                    if (mode == 1) {
                                        while (true) {
                                        }
                                    }
                                    if (!this.soundController.usingDefault || idle == null) {
                                        sound = this.soundController;
                                    } else {
                                        sound = null;
                                    }
                                } else {
                                    sound = null;
                                }

                                int yaw = this.yawDelta * 2078063881;
                                int pitch = 255482083 * this.pitchTurn;
                                int height = -124256543 * this.heightOffset;
                                RenderBase2 base = this.overlays[0];
                                SequencePlayer animation;
                                if (sound != null) {
                                    if (mode == 1) {
                                        throw new IllegalStateException();
                                    }
                                    animation = sound;
                                } else {
                                    animation = idle;
                                }

                                // The animation passed is the sound controller when one was
                                // chosen, otherwise the idle controller, which may be null.
                                RenderBase2 marker = ScriptUtils.buildModel(context, cameraYaw, yaw, pitch, height, 1, base, 0, 0, 160, 240, animation, (byte) 0);
                                if (marker != null) {
                                    if (mode == 1) {
                                        throw new IllegalStateException();
                                    }
                                    // slots is grown to overlays.length + 1 both when it is
                                    // missing and when it is too short; both branches call
                                    // allocSlots with the same size.
                                    if (this.slots != null) {
                                        if (this.slots.length < this.overlays.length + 1) {
                                            if (mode == 1) {
                                                while (true) {
                                                }
                                            }
                                            this.allocSlots(this.overlays.length + 1, 1514132201);
                                        }
                                    } else {
                                        this.allocSlots(this.overlays.length + 1, 1514132201);
                                    }

                                    collision = ScriptOps3.acquireBuffer(true, -1277507082);
                                    this.isTeleporting = true;
                                    context.RA(false);
                                    marker.setViewport(pipeline, this.slots[this.overlays.length], 0);
                                    context.RA(true);
                                }
                            }
                        }
                    }

                    if (this == ClientHolder.localPlayer) {
                        if (mode == 1) {
                            while (true) {
                            }
                        }
                        for (int index = client.overheadMarkers.length - 1; index >= 0; --index) {
                            if (mode == 1) {
                                throw new IllegalStateException();
                            }
                            GameUi hint = client.overheadMarkers[index];
                            if (hint != null) {
                                if (mode == 1) {
                                    while (true) {
                                    }
                                }
                                if (222104927 * hint.stamp != -1) {
                                    if (mode == 1) {
                                        while (true) {
                                        }
                                    }
                                    if (hint.rank * -1784301433 == 1) {
                                        CacheNode node = (CacheNode) client.objectCache.find(-1859214709 * hint.lastY);
                                        if (null != node) {
                                            if (mode == 1) {
                                                throw new IllegalStateException();
                                            }
                                            Location offset = Location.difference(((NpcActor) node.value).getTransform().position, ClientHolder.localPlayer.getTransform().position);
                                            int dx = (int) offset.x;
                                            int dz = (int) offset.z;
                                            this.drawProjectileNoCheck(context, pipeline, this.overlays[0], dx, dz, hint.stamp * 222104927, 92160000L);
                                        }
                                    }

                                    if (hint.rank * -1784301433 == 2) {
                                        if (mode == 1) {
                                            throw new IllegalStateException();
                                        }
                                        Location position = ClientHolder.localPlayer.getTransform().position;
                                        long dx = 412950017 * hint.lastX - (int) position.x;
                                        long dz = hint.phase * -797669381 - (int) position.z;
                                        long range = hint.mask * -302482787 << 9;
                                        this.drawProjectileNoCheck(context, pipeline, this.overlays[0], dx, dz, hint.stamp * 222104927, range * range);
                                    }

                                    if (hint.rank * -1784301433 == 10) {
                                        if (mode == 1) {
                                            throw new IllegalStateException();
                                        }
                                        if (-1859214709 * hint.lastY >= 0) {
                                            if (mode == 1) {
                                                throw new IllegalStateException();
                                            }
                                            if (hint.lastY * -1859214709 < client.npcs.length) {
                                                SlotContext target = client.npcs[hint.lastY * -1859214709];
                                                if (null != target) {
                                                    Location offset = Location.difference(target.getTransform().position, ClientHolder.localPlayer.getTransform().position);
                                                    int dx = (int) offset.x;
                                                    int dz = (int) offset.z;
                                                    this.drawProjectileNoCheck(context, pipeline, this.overlays[0], dx, dz, hint.stamp * 222104927, 92160000L);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    pipeline.copyFrom(scratch);
                    pipeline.translate(0.0F, -5 - 553486361 * this.idleFrame, 0.0F);
                    if (this.slots == null || this.slots.length < this.overlays.length) {
                        this.allocSlots(this.overlays.length, 1940550512);
                    }

                    if (null == collision) {
                        collision = ScriptOps3.acquireBuffer(true, 732791477);
                    }

                    this.updateModels(context, this.overlays, pipeline, false, 440754246);

                    for (int index = 0; index < this.overlays.length; ++index) {
                        if (mode == 1) {
                            throw new IllegalStateException();
                        }
                        if (null != this.overlays[index]) {
                            RenderBase2 overlay = this.overlays[index];
                            LineHitbox hitbox = this.slots[index];
                            int local;
                            // local is 1 only when this actor is ClientHolder.localPlayer and goes
                            // to setViewport as its last argument.
                            if (ClientHolder.localPlayer == this) {
                                if (mode == 1) {
                                    throw new IllegalStateException();
                                }
                                local = 1;
                            } else {
                                local = 0;
                            }

                            overlay.setViewport(pipeline, hitbox, local);
                        }
                    }

                    if (this.renderHook != null) {
                        if (mode == 1) {
                            while (true) {
                            }
                        }
                        context.setMaterial(this.renderHook.getMaterial());
                    }

                    for (int index = 0; index < this.overlays.length; ++index) {
                        if (mode == 1) {
                            throw new IllegalStateException();
                        }
                        if (null != this.overlays[index]) {
                            if (mode == 1) {
                                while (true) {
                                }
                            }
                            this.isTeleporting |= this.overlays[index].isOpen();
                        }

                        // Every entry is nulled, including null ones, so the next build starts
                        // from an empty overlays array.
                        this.overlays[index] = null;
                    }

                    this.clickCycle = client.basePlane * 1237562073;
                    return collision;
                }
                if (mode == 1) {
                    while (true) {
                    }
                }
            }

            return null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ala.ba(").append(')').toString());
        }
    }

    /**
     * Same hit test as checkBounds: build with 131072, stop at the first hit, then clear the
     * overlays.
     */
    @Override
    boolean tryPlace(RenderContext context, int x, int y, int mode) {
        try {
            if (this.appearance != null) {
                if (mode <= -741106092) {
                    throw new IllegalStateException();
                }
                // A failed build returns false without a clearing pass, because it has placed only
                // null in overlays[0].
                if (this.prepareModel(context, 131072, (byte) 2)) {
                    Vector3 scratch = this.getColor();
                    boolean hit = false;

                    for (int index = 0; index < this.overlays.length; ++index) {
                        if (mode <= -741106092) {
                            while (true) {
                            }
                        }
                        if (this.overlays[index] != null) {
                            if (mode <= -741106092) {
                                while (true) {
                                }
                            }
                            if (this.overlays[index].testEntity(x, y, scratch, true, 0)) {
                                hit = true;
                                break;
                            }
                        }
                    }

                    for (int index = 0; index < this.overlays.length; ++index) {
                        if (mode <= -741106092) {
                            while (true) {
                            }
                        }
                        this.overlays[index] = null;
                    }

                    return hit;
                }
                if (mode <= -741106092) {
                    throw new IllegalStateException();
                }
            }

            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ala.bz(").append(')').toString());
        }
    }

    /**
     * This actor reports no animation: getAnimation, getAnimationId and getDefaultAnimation all
     * return -1.
     */
    @Override
    public int getAnimation(int mode) {
        try {
            return -1;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ala.g(").append(')').toString());
        }
    }

    @Override
    public int getAnimationId() {
        return -1;
    }

    @Override
    public int getDefaultAnimation() {
        return -1;
    }

    /**
     * isBlocked, isFull and isEmpty2 each return false for every call.
     */
    @Override
    final boolean isBlocked(int mode) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ala.bf(").append(')').toString());
        }
    }

    @Override
    final boolean isFull() {
        return false;
    }

    @Override
    final boolean isEmpty2() {
        return false;
    }

    /**
     * Builds the model into overlays[0] with appearance.buildModel and then adjusts it, returning
     * false only when the build yields null. flags are the caller's build flags (2048 to draw,
     * 131072 to hit-test, 0 to prepare); requestedFlags keeps that value for applyEquipment, while
     * the local flags may gain the low three bits and 0x80000. Between the build and the
     * adjustments it also resizes the shared RouteState.pathBuffer.
     */
    boolean prepareModel(RenderContext context, int flags, byte mode) {
        try {
            int requestedFlags = flags;
            Definition definition = this.getDefinition(993641184);
            SequencePlayer idle;
            // The idle controller is used here only while it has a sequence and is not moving, the
            // reverse of the marker's choice in the draw hooks.
            if (this.idleController.hasSequence((byte) 8)) {
                if (mode != 2) {
                    throw new IllegalStateException();
                }
                if (!this.idleController.isMoving(1746959032)) {
                    idle = this.idleController;
                } else {
                    idle = null;
                }
            } else {
                idle = null;
            }

            SoundController sound;
            // The sound controller is left out entirely while forceHidden is set; otherwise it is
            // used unless it is on its default sequence and an idle controller was chosen.
            if (this.soundController.hasSequence((byte) 8) && !this.forceHidden) {
                if (mode != 2) {
                    throw new IllegalStateException();
                }
                if (this.soundController.usingDefault) {
                    if (mode != 2) {
                        throw new IllegalStateException();
                    }
                    if (idle != null) {
                        sound = null;
                    } else {
                        if (mode != 2) {
                            while (true) {
                            }
                        }
                        sound = this.soundController;
                    }
                } else {
                    sound = this.soundController;
                }
            } else {
                sound = null;
            }

            int translateX = definition.translateX * 1382892497;
            int resize = definition.resizeFlag * -107751157;
            // Any non-zero translateX, resize, mapIconId or animationId, each read through its
            // multiplier, adds the low three bits. Example: 2048 with translateX 5 becomes 2055;
            // with all four zero, 2048 stays as it is.
            if (translateX == 0 && 0 == resize && 1240715083 * definition.mapIconId == 0) {
                if (definition.animationId * -149303511 != 0) {
                    if (mode != 2) {
                        throw new IllegalStateException();
                    }
                    flags |= 7;
                }
            } else {
                flags |= 7;
            }

            int cameraYaw = IndexBuffer.getCameraYaw((byte) -44);
            boolean tinted;
            // Tint applies only while flagsC is non-zero and tickCounter lies in [animLength,
            // idleDelay). Example: with a start of 100 and an end of 110, ticks 100 to 109 are
            // tinted.
            if (0 != this.flagsC) {
                if (mode != 2) {
                    throw new IllegalStateException();
                }
                if (-1428707635 * client.tickCounter >= -111313961 * this.animLength) {
                    if (mode != 2) {
                        throw new IllegalStateException();
                    }
                    if (client.tickCounter * -1428707635 < this.idleDelay * -2129547367) {
                        if (mode != 2) {
                            while (true) {
                            }
                        }
                        tinted = true;
                    } else {
                        tinted = false;
                    }
                } else {
                    tinted = false;
                }
            } else {
                tinted = false;
            }

            if (tinted) {
                if (mode != 2) {
                    throw new IllegalStateException();
                }
                // Tint adds bit 0x80000 to the build flags; 2048 becomes 526336 (0x80800).
                flags |= 0x80000;
            }

            // The built model goes straight into overlays[0], where callers read it and later
            // clear it. A null result is stored there too and makes the method return false after
            // the buffer step.
            RenderBase2 model = this.overlays[0] = this.appearance.buildModel(context, flags, SceneObjectSpawn.sharedState, IsaacRandom.sharedInstance, ScriptOps11.sharedBuffer, ClientUtil.renderer, ScriptHandler3.renderer, EntityDefinition2.defaultConfig, idle, sound, this.skinParts, this.targetYawCache, cameraYaw, true, Definitions.bundle, (byte) 106);
            // count comes from StringEncoder.getCount. While CacheState.progress reads below 96, a
            // count above 50 triggers System.gc.
            int count = StringEncoder.getCount((byte) 29);
            if (-430456533 * CacheState.progress < 96) {
                if (mode != 2) {
                    throw new IllegalStateException();
                }
                if (count > 50) {
                    if (mode != 2) {
                        throw new IllegalStateException();
                    }
                    System.gc();
                }
            }

            // When Keyboard.mode differs from ByteCodec.sharedHandle and count is below 50,
            // RouteState.pathBuffer is brought to 50 - count arrays of 102400 bytes, tracked by
            // loadedCount. Example: count 45 gives 5 wanted; with 3 in place two more are
            // allocated, and with 7 in place entries 6 and then 5 are set to null.
            if (Keyboard.mode != ByteCodec.sharedHandle && count < 50) {
                int wanted = 50 - count;

                while (wanted > client.loadedCount * 576692883) {
                    if (mode != 2) {
                        throw new IllegalStateException();
                    }
                    RouteState.pathBuffer[576692883 * client.loadedCount] = new byte[102400];
                    client.loadedCount += 333106075;
                }

                while (wanted < client.loadedCount * 576692883) {
                    if (mode != 2) {
                        while (true) {
                        }
                    }
                    client.loadedCount -= 333106075;
                    RouteState.pathBuffer[576692883 * client.loadedCount] = null;
                }
            } else if (ByteCodec.sharedHandle != Keyboard.mode) {
                if (mode != 2) {
                    throw new IllegalStateException();
                }
                RouteState.pathBuffer = new byte[50][];
                client.loadedCount = 0;
            }

            // This check comes after the buffer step, so the buffer is adjusted even when the
            // build failed.
            if (null == model) {
                if (mode != 2) {
                    while (true) {
                    }
                }
                return false;
            }

            // baseSpeed is taken from the model's YA value before flush and applyTilt touch the
            // model.
            this.baseSpeed = model.YA() * -380724603;
            model.flush();
            this.applyTilt(model, 250104973);
            centered:
            {
                // With translateX and resize both zero, computeGroundTilt gets the actor's size in
                // fine units for both values and zero offsets, and no yaw, pitch or height change
                // is applied. Example: size 2 shifted left by 9 gives 1024 for both.
                if (translateX == 0) {
                    if (mode != 2) {
                        throw new IllegalStateException();
                    }
                    if (resize == 0) {
                        this.computeGroundTilt(cameraYaw, this.getDepth((byte) -31) << 9, this.getDepth((byte) -69) << 9, 0, 0, 65280);
                        break centered;
                    }
                    if (mode != 2) {
                        throw new IllegalStateException();
                    }
                }

                // Otherwise the definition's offsets feed computeGroundTilt, and each non-zero result is
                // applied to the model.
                this.computeGroundTilt(cameraYaw, translateX, resize, definition.translateZ * -1378223543, definition.translateY * -1992268963, 65280);
                // Yaw, pitch and height are each applied only when non-zero, in the order rotateX,
                // EA, ia; ia moves the model along its second axis only.
                if (2078063881 * this.yawDelta != 0) {
                    model.rotateX(this.yawDelta * 2078063881);
                }

                if (0 != 255482083 * this.pitchTurn) {
                    if (mode != 2) {
                        throw new IllegalStateException();
                    }
                    model.EA(this.pitchTurn * 255482083);
                }

                if (this.heightOffset * -124256543 != 0) {
                    if (mode != 2) {
                        throw new IllegalStateException();
                    }
                    model.ia(0, this.heightOffset * -124256543, 0);
                }
            }

            // Tint is applied after the offsets, with flagsB, flagsA, animMode and the low byte of
            // flagsC.
            if (tinted) {
                model.PA(this.flagsB, this.flagsA, this.animMode, this.flagsC & 0xff);
            }

            // applyEquipment gets requestedFlags, the caller's value before the low three bits and
            // the tint bit were added.
            if (!this.forceHidden) {
                this.applyEquipment(context, definition, requestedFlags, translateX, resize, cameraYaw, (short) -16442);
            }

            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ala.ft(").append(')').toString());
        }
    }

    /**
     * Same steps as getNodeNorth: head marker, local-player hint arrows, body overlays, then
     * the overlays are cleared.
     */
    @Override
    CollisionCheck getNodeSouth(RenderContext context) {
        if (this.appearance != null && this.prepareModel(context, 2048, (byte) 2)) {
            Vector3 pipeline = context.getPipeline();
            Vector3 scratch = this.getColor();
            Matrix transform = this.getTransform();
            int cameraYaw = IndexBuffer.getCameraYaw((byte) -7);
            SpriteSlot tile = World2.tiles[plane][(int) transform.position.x >> 9][(int) transform.position.z >> 9];
            if (tile != null && null != tile.lookup) {
                int delta = this.idleFrame * 553486361 - ((TileRegion) tile.lookup).level;
                this.idleFrame = -1740286935 * (int) (this.idleFrame * 553486361 - delta / 10.0F);
            } else {
                this.idleFrame = -1740286935 * (int) (553486361 * this.idleFrame - this.idleFrame * 553486361 / 10.0F);
            }

            pipeline.copyFrom(scratch);
            pipeline.translate(0.0F, -20 - this.idleFrame * 553486361, 0.0F);
            CollisionCheck collision = null;
            this.isTeleporting = false;
            // Same marker conditions as the other draw hooks as one && chain; short-circuit order
            // fetches the redirect entry only when a redirect id is set.
            if (ClientState3.sharedState.flagSet.get(-1109288221) == 1 && this.getDefinition(-1574490750).hasDefaults
                    && (886680549 * this.appearance.redirectId == -1 || ScriptOps11.sharedBuffer.get(this.appearance.redirectId * 886680549, (byte) -43).isSolid)) {
                SequencePlayer idle = this.idleController.hasSequence((byte) 8) && this.idleController.isMoving(1988143471) ? this.idleController : null;
                SoundController sound = this.soundController.hasSequence((byte) 8) && (!this.soundController.usingDefault || idle == null) ? this.soundController : null;
                RenderBase2 marker = ScriptUtils.buildModel(context, cameraYaw, 2078063881 * this.yawDelta, 255482083 * this.pitchTurn, -124256543 * this.heightOffset, 1, this.overlays[0], 0, 0, 160, 240,
                        sound != null ? sound : idle, (byte) 0);
                if (marker != null) {
                    if (this.slots == null || this.slots.length < this.overlays.length + 1) {
                        this.allocSlots(this.overlays.length + 1, 1540945122);
                    }

                    collision = ScriptOps3.acquireBuffer(true, 1646205735);
                    this.isTeleporting = true;
                    context.RA(false);
                    marker.setViewport(pipeline, this.slots[this.overlays.length], 0);
                    context.RA(true);
                }
            }

            if (this == ClientHolder.localPlayer) {
                for (int index = client.overheadMarkers.length - 1; index >= 0; --index) {
                    GameUi hint = client.overheadMarkers[index];
                    // An entry whose stamp reads as -1 is skipped before its type is even checked,
                    // so its lastY is never used.
                    if (hint != null && 222104927 * hint.stamp != -1) {
                        if (hint.rank * -1784301433 == 1) {
                            CacheNode node = (CacheNode) client.objectCache.find(-1859214709 * hint.lastY);
                            if (null != node) {
                                Location offset = Location.difference(((NpcActor) node.value).getTransform().position, ClientHolder.localPlayer.getTransform().position);
                                int dx = (int) offset.x;
                                int dz = (int) offset.z;
                                this.drawProjectileNoCheck(context, pipeline, this.overlays[0], dx, dz, hint.stamp * 222104927, 92160000L);
                            }
                        }

                        if (hint.rank * -1784301433 == 2) {
                            Location position = ClientHolder.localPlayer.getTransform().position;
                            long dx = 412950017 * hint.lastX - (int) position.x;
                            long dz = hint.phase * -797669381 - (int) position.z;
                            long range = hint.mask * -302482787 << 9;
                            this.drawProjectileNoCheck(context, pipeline, this.overlays[0], dx, dz, hint.stamp * 222104927, range * range);
                        }

                        if (hint.rank * -1784301433 == 10 && -1859214709 * hint.lastY >= 0 && hint.lastY * -1859214709 < client.npcs.length) {
                            SlotContext target = client.npcs[hint.lastY * -1859214709];
                            if (null != target) {
                                Location offset = Location.difference(target.getTransform().position, ClientHolder.localPlayer.getTransform().position);
                                int dx = (int) offset.x;
                                int dz = (int) offset.z;
                                this.drawProjectileNoCheck(context, pipeline, this.overlays[0], dx, dz, hint.stamp * 222104927, 92160000L);
                            }
                        }
                    }
                }
            }

            pipeline.copyFrom(scratch);
            pipeline.translate(0.0F, -5 - 553486361 * this.idleFrame, 0.0F);
            if (this.slots == null || this.slots.length < this.overlays.length) {
                this.allocSlots(this.overlays.length, 1828422625);
            }

            // In this method too, a buffer is taken here only when the marker step took none.
            if (null == collision) {
                collision = ScriptOps3.acquireBuffer(true, 2045118404);
            }

            this.updateModels(context, this.overlays, pipeline, false, 33251408);

            for (int index = 0; index < this.overlays.length; ++index) {
                if (null != this.overlays[index]) {
                    this.overlays[index].setViewport(pipeline, this.slots[index], ClientHolder.localPlayer == this ? 1 : 0);
                }
            }

            if (this.renderHook != null) {
                context.setMaterial(this.renderHook.getMaterial());
            }

            for (int index = 0; index < this.overlays.length; ++index) {
                if (null != this.overlays[index]) {
                    this.isTeleporting |= this.overlays[index].isOpen();
                }

                this.overlays[index] = null;
            }

            this.clickCycle = client.basePlane * 1237562073;
            return collision;
        }

        return null;
    }

    /**
     * Same answer as isModelReady and isModelLoaded, behind the mode argument.
     */
    public final boolean hasModel(int mode) {
        try {
            if (this.appearance == null) {
                if (mode <= -2026068049) {
                    throw new IllegalStateException();
                }
                return false;
            }
            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ala.ga(").append(')').toString());
        }
    }

    /**
     * Same front push as enqueueWaypointChecked, without the mode argument or the wrapper; when
     * the queue is full the oldest step is dropped.
     */
    public final void enqueueWaypoint(int x, int y, byte flags) {
        if (436686393 * this.pathIndex < this.historyX.length - 1) {
            this.pathIndex += 1404059657;
        }

        for (int index = this.pathIndex * 436686393; index > 0; --index) {
            this.historyX[index] = this.historyX[index - 1];
            this.historyY[index] = this.historyY[index - 1];
            this.historyFlags[index] = this.historyFlags[index - 1];
        }

        this.historyX[0] = x;
        this.historyY[0] = y;
        this.historyFlags[0] = flags;
    }

    /**
     * Reads one record from the start of the packet in this order: flag byte, optional prefix and
     * suffix, three byte values, body slots, optional frame data, ten palette bytes, level, name,
     * health, skip or frame bytes, then the optional stat block. The read order is the wire
     * format. readUpdateChecked, readFullUpdate, readDeltaUpdate, readAppearanceUpdate and
     * readMovementUpdate read the same fields in the same order, so a format change must be made
     * in all six.
     */
    public final void readPartialUpdate(PacketReader packet) {
        // Records are read from byte 0, so the position is reset even if the packet was read
        // before.
        packet.position = 0;
        // Flag byte layout: bit 0 runFlag, bit 1 wasRunning, bit 2 skip data present, bits 3 to 5
        // the size minus 1, bit 6 (0x40) prefix, bit 7 (0x80) suffix. Example: 0x4B gives runFlag
        // 1, wasRunning true, no skip, size 2 since (0x4B >> 3) & 7 is 1, a prefix and no suffix.
        int mask = packet.readUnsignedByte((short) 10310);
        this.runFlag = (byte) (mask & 1);
        boolean previousRunning = this.wasRunning;
        this.wasRunning = (mask & 2) != 0;
        boolean hasSkip = 0 != (mask & 4);
        // The old size comes from super.getDepth, the stored base size, so the redirect override
        // is not consulted for the old value.
        int previousDepth = super.getDepth((byte) -68);
        this.setDepth(1 + (mask >> 3 & 7), -531844104);
        boolean hasPrefix = (mask & 0x40) != 0;
        boolean hasSuffix = (mask & 0x80) != 0;
        Location location = Location.obtainCopy(this.getTransform().position);
        // The position moves by the change in size times 256 on x and z, which keeps the actor
        // centred on the same tiles. The subtraction binds before the shift. Example: size 1 to 2
        // adds 256 to each; 3 to 1 subtracts 512.
        location.x += (float) (this.getDepth((byte) -104) - previousDepth << 8);
        location.z += (float) (this.getDepth((byte) -56) - previousDepth << 8);
        this.setLocation(location);
        location.release();
        if (hasPrefix) {
            this.prefix = packet.readNullableString((byte) 0);
        } else {
            this.prefix = null;
        }

        if (hasSuffix) {
            this.suffix = packet.readNullableString((byte) 0);
        } else {
            this.suffix = null;
        }

        // headIcon, walkAnim and the spin byte are three signed bytes in this order, each kept
        // after multiplying by its field's constant.
        this.headIcon = packet.readByteValue(-327558873) * 951337125;
        this.walkAnim = packet.readByteValue(-663350147) * 2757677;
        this.spinning = packet.readByteValue(1443944973) == 1;
        if (ByteCodec.sharedHandle == Keyboard.mode && 2106034481 * client.pendingPlayerCount >= 2) {
            this.spinning = false;
        }

        int redirectId = -1;
        this.bonusCount = 0;
        // The three arrays have one entry per Definitions.bundle entry; slots that are not written
        // stay 0 or null.
        int[] parts = new int[Definitions.bundle.entries.length];
        AnimationFrame[] frames = new AnimationFrame[Definitions.bundle.entries.length];
        ObjectDefinition5[] headers = new ObjectDefinition5[Definitions.bundle.entries.length];

        for (int slot = 0; slot < Definitions.bundle.entries.length; ++slot) {
            // Slots whose bundle entry is 1 take no bytes in the record.
            if (1 != Definitions.bundle.entries[slot]) {
                int high = packet.readUnsignedByte((short) 9841);
                // A first byte of 0 marks an empty slot and uses only that one byte.
                if (0 == high) {
                    parts[slot] = 0;
                } else {
                    // Otherwise two bytes form the value, high byte first. Example: bytes 1 and 44
                    // give 256 + 44 = 300.
                    int value = packet.readUnsignedByte((short) 15405) + (high << 8);
                    // 65535 in slot 0 switches the record to a redirect: an index and a bonus byte
                    // follow, the slot loop stops, and all other slots stay empty. The frame mask
                    // below is then not read.
                    if (slot == 0 && 65535 == value) {
                        redirectId = packet.readIndex((byte) -101);
                        this.bonusCount = packet.readUnsignedByte((short) 4605) * -870368605;
                        break;
                    }

                    // Values from 16384 up name a part header: the id is value - 16384 tagged with
                    // 0x40000000, and the header is loaded to read its bonus. Example: 16389 gives
                    // id 5, stored as 0x40000005.
                    if (value >= 16384) {
                        int headerId = value - 16384;
                        parts[slot] = headerId | 0x40000000;
                        headers[slot] = ClientUtil.renderer.loadHeader(headerId, (short) 255);
                        int bonus = headers[slot].bonus * 1917500315;
                        if (bonus != 0) {
                            this.bonusCount = bonus * -870368605;
                        }
                    } else {
                        // Smaller values are stored as value - 256 tagged with 0x80000000; 300
                        // becomes 44 | 0x80000000.
                        parts[slot] = value - 256 | 0x80000000;
                    }
                }
            }
        }

        if (-1 == redirectId) {
            // present has one bit for each slot whose bundle entry is 0, counted in slot order
            // rather than by slot index. Example: entries 0, 1, 0 with a mask of 2 decode a frame
            // only for slot 2, the second slot with entry 0.
            int present = packet.readSmart((byte) 70);
            int bit = 0;
            for (int slot = 0; slot < Definitions.bundle.entries.length; ++slot) {
                if (0 == Definitions.bundle.entries[slot]) {
                    if (0 != (present & 1 << bit)) {
                        // decodeFrame receives the slot's header, which is null when that slot's
                        // value was below 16384 or the slot was empty.
                        frames[slot] = AnimationFrame.decodeFrame(headers[slot], packet);
                    }
                    ++bit;
                }
            }
        }

        int[] palette = new int[10];

        for (int index = 0; index < 10; ++index) {
            int colour = packet.readUnsignedByte((short) 1830);
            // A palette byte is kept only if tileTypes is non-empty and the byte is a valid index
            // into tileTypes[index][0]; otherwise it becomes 0. Example: with 8 choices in that
            // row, byte 9 is stored as 0.
            if (RegionNode.tileTypes.length < 1 || colour < 0 || colour >= RegionNode.tileTypes[index][0].length) {
                colour = 0;
            }

            palette[index] = colour;
        }

        // level, displayName and then name follow the palette, and name receives the same string
        // as displayName.
        this.level = packet.readSmart((byte) 19) * 974043671;
        this.displayName = packet.readString(-450602927);
        this.name = this.displayName;
        if (ClientHolder.localPlayer == this) {
            // The local player's name is also published to ChainedException.username.
            ChainedException.username = this.displayName;
        }

        // The health byte is always present; the bytes after it depend on the skip bit.
        this.healthBase = packet.readUnsignedByte((short) 27847) * 122960539;
        // With the skip bit set, one smart value follows and animFrameB is derived from health;
        // without it, two bytes follow for animFrameB and animFrameC.
        if (hasSkip) {
            this.skipCount = packet.readSmart((byte) 48) * -913388761;
            if (517207191 * this.skipCount == 65535) {
                this.skipCount = 913388761;
            }

            this.animFrameB = this.healthBase * -1583799325;
            this.animFrameC = -2090914463;
        } else {
            this.skipCount = 0;
            this.animFrameB = packet.readUnsignedByte((short) 12086) * -2057951119;
            this.animFrameC = packet.readUnsignedByte((short) 6887) * 2090914463;
            if (255 == 1798162783 * this.animFrameC) {
                this.animFrameC = -2090914463;
            }
        }

        // previousDirty and the previous stats are kept so that any change can be detected once
        // the new values are read.
        int previousDirty = this.dirtyCount * 13697955;
        this.dirtyCount = packet.readUnsignedByte((short) 16591) * -1309325301;
        if (0 != this.dirtyCount * 13697955) {
            int previousOne = 2115252915 * this.statOne;
            int previousTwo = this.statTwo * -1831210113;
            int previousThree = this.statThree * 1488262485;
            int previousFour = -860179375 * this.statFour;
            int previousFive = -1588722071 * this.statFive;
            this.statOne = packet.readSmart((byte) -20) * -888681349;
            this.statTwo = packet.readSmart((byte) 63) * -945173377;
            this.statThree = packet.readSmart((byte) -76) * 832716797;
            this.statFour = packet.readSmart((byte) 23) * 702747825;
            this.statFive = packet.readUnsignedByte((short) 16442) * 2112874969;
            // A change in wasRunning or dirtyCount also counts, so a record that only flips the
            // running bit still calls Tile.updateSpotAnimation when a stat block is present.
            if (this.wasRunning != previousRunning || this.dirtyCount * 13697955 != previousDirty || previousOne != 2115252915 * this.statOne || previousTwo != this.statTwo * -1831210113
                    || this.statThree * 1488262485 != previousThree || previousFour != this.statFour * -860179375 || previousFive != -1588722071 * this.statFive) {
                Tile.updateSpotAnimation(this, (byte) -100);
            }
        } else {
            // Zero means no block follows; releaseEntry is called and the five stat fields keep
            // their old values.
            SpriteFactory.releaseEntry(this, -917312584);
        }

        if (null == this.appearance) {
            this.appearance = new ModelLocation();
        }

        int previousRedirect = 886680549 * this.appearance.redirectId;
        // previousPalette is the appearance's frameIndices before setState, kept for the palette
        // comparison below.
        int[] previousPalette = this.appearance.frameIndices;
        // setState receives getSequence's value, the parts, frames and palette, the run bit as a
        // boolean, and the redirect id, which is -1 when no redirect was read.
        this.appearance.setState(this.getSequence((short) 6829), parts, frames, palette, 1 == this.runFlag, redirectId, 1018126028);
        // A changed redirect can change the size getDepth reports, so the actor is re-centred from
        // the head of the path queue. Example: tile 20 at size 1 gives x = 10240 + 256 = 10496.
        if (previousRedirect != redirectId) {
            Location reset = Location.obtainCopy(this.getTransform().position);
            reset.x = (this.historyX[0] << 9) + (this.getDepth((byte) -37) << 8);
            reset.z = (this.historyY[0] << 9) + (this.getDepth((byte) -34) << 8);
            this.setLocation(reset);
            reset.release();
        }

        // This applies only when client.localPlayerIndex equals the index value and an earlier
        // palette exists. The renderer is flushed at most once, at the first differing entry.
        if (client.localPlayerIndex * 873082253 == this.index * -1555217709 && null != previousPalette) {
            // The loop breaks at the first differing entry, so two differing entries still flush
            // the renderer only once.
            for (int index = 0; index < palette.length; ++index) {
                if (previousPalette[index] != palette[index]) {
                    ClientUtil.renderer.flushState(-1968013709);
                    break;
                }
            }
        }

        // renderHook is released after every record.
        if (null != this.renderHook) {
            this.renderHook.release();
        }

        // If the sound controller runs its default sequence and the definition does not match that
        // sequence id, the sequence is reset to -1 and usingDefault is cleared.
        if (this.soundController.hasSequence((byte) 8) && this.soundController.usingDefault && !this.getDefinition(675133833).matchesModelId(this.soundController.getSequenceId(-1531423391), (byte) 1)) {
            this.soundController.resetSequence(-1, (byte) 30);
            this.soundController.usingDefault = false;
        }
    }

    /**
     * Reads a record in the same wire order as readPartialUpdate, but from a Buffer, with the
     * checks split into nested ifs and the mode argument consulted along the way. On the normal
     * path the fields, arrays and side effects come out the same as in readPartialUpdate.
     */
    public final void readUpdateChecked(Buffer packet, int mode) {
        try {
            packet.position = 0;
            int mask = packet.readUnsignedByte((short) 764);
            this.runFlag = (byte) (mask & 1);
            boolean previousRunning = this.wasRunning;
            boolean running;
            if ((mask & 2) != 0) {
                if (mode >= 1479935805) {
                    return;
                }
                running = true;
            } else {
                running = false;
            }
            this.wasRunning = running;

            boolean hasSkip;
            if (0 != (mask & 4)) {
                if (mode >= 1479935805) {
                    throw new IllegalStateException();
                }
                hasSkip = true;
            } else {
                hasSkip = false;
            }

            // Here too the old size comes from super.getDepth while the new one goes through the
            // override, so an existing redirect's size is used for the new value. Example: base
            // size 1 and a redirect entry of size 3 shift x and z by 512.
            int previousDepth = super.getDepth((byte) -118);
            this.setDepth(1 + (mask >> 3 & 7), 411025695);
            boolean hasPrefix;
            if ((mask & 0x40) != 0) {
                if (mode >= 1479935805) {
                    while (true) {
                    }
                }
                hasPrefix = true;
            } else {
                hasPrefix = false;
            }

            boolean hasSuffix;
            if ((mask & 0x80) != 0) {
                if (mode >= 1479935805) {
                    return;
                }
                hasSuffix = true;
            } else {
                hasSuffix = false;
            }

            Location location = Location.obtainCopy(this.getTransform().position);
            location.x += (float) (this.getDepth((byte) -80) - previousDepth << 8);
            location.z += (float) (this.getDepth((byte) -127) - previousDepth << 8);
            this.setLocation(location);
            location.release();
            if (hasPrefix) {
                this.prefix = packet.readNullableString((byte) 0);
            } else {
                this.prefix = null;
            }

            if (hasSuffix) {
                if (mode >= 1479935805) {
                    return;
                }
                this.suffix = packet.readNullableString((byte) 0);
            } else {
                this.suffix = null;
            }

            this.headIcon = packet.readByteValue(-1187576054) * 951337125;
            this.walkAnim = packet.readByteValue(-1036468737) * 2757677;
            boolean spin;
            if (packet.readByteValue(74771696) == 1) {
                if (mode >= 1479935805) {
                    return;
                }
                spin = true;
            } else {
                spin = false;
            }
            this.spinning = spin;

            if (ByteCodec.sharedHandle == Keyboard.mode) {
                if (mode >= 1479935805) {
                    while (true) {
                    }
                }
                if (2106034481 * client.pendingPlayerCount >= 2) {
                    if (mode >= 1479935805) {
                        while (true) {
                        }
                    }
                    this.spinning = false;
                }
            }

            int redirectId = -1;
            this.bonusCount = 0;
            int[] parts = new int[Definitions.bundle.entries.length];
            AnimationFrame[] frames = new AnimationFrame[Definitions.bundle.entries.length];
            ObjectDefinition5[] headers = new ObjectDefinition5[Definitions.bundle.entries.length];

            for (int slot = 0; slot < Definitions.bundle.entries.length; ++slot) {
                if (mode >= 1479935805) {
                    while (true) {
                    }
                }
                if (1 != Definitions.bundle.entries[slot]) {
                    if (mode >= 1479935805) {
                        while (true) {
                        }
                    }
                    int high = packet.readUnsignedByte((short) 13150);
                    if (0 == high) {
                        if (mode >= 1479935805) {
                            while (true) {
                            }
                        }
                        parts[slot] = 0;
                    } else {
                        // Example of a header value: bytes 64 and 0 give exactly 16384, which is
                        // header id 0, stored as 0x40000000.
                        int value = packet.readUnsignedByte((short) 4046) + (high << 8);
                        if (slot == 0 && 65535 == value) {
                            if (mode >= 1479935805) {
                                return;
                            }
                            redirectId = packet.readIndex((byte) 3);
                            this.bonusCount = packet.readUnsignedByte((short) 23206) * -870368605;
                            break;
                        }

                        if (value >= 16384) {
                            if (mode >= 1479935805) {
                                throw new IllegalStateException();
                            }
                            int headerId = value - 16384;
                            parts[slot] = headerId | 0x40000000;
                            headers[slot] = ClientUtil.renderer.loadHeader(headerId, (short) 255);
                            int bonus = headers[slot].bonus * 1917500315;
                            if (bonus != 0) {
                                if (mode >= 1479935805) {
                                    throw new IllegalStateException();
                                }
                                this.bonusCount = bonus * -870368605;
                            }
                        } else {
                            parts[slot] = value - 256 | 0x80000000;
                        }
                    }
                }
            }

            if (-1 == redirectId) {
                int present = packet.readSmart((byte) -22);
                int bit = 0;
                for (int slot = 0; slot < Definitions.bundle.entries.length; ++slot) {
                    if (mode >= 1479935805) {
                        while (true) {
                        }
                    }
                    // Slots with a non-zero bundle entry take no bit in the frame mask and are
                    // passed over.
                    if (0 != Definitions.bundle.entries[slot]) {
                        if (mode >= 1479935805) {
                            return;
                        }
                    } else {
                        if (0 != (present & 1 << bit)) {
                            if (mode >= 1479935805) {
                                while (true) {
                                }
                            }
                            frames[slot] = AnimationFrame.decodeFrame(headers[slot], packet);
                        }
                        ++bit;
                    }
                }
            }

            int[] palette = new int[10];

            for (int index = 0; index < 10; ++index) {
                if (mode >= 1479935805) {
                    return;
                }
                int colour = packet.readUnsignedByte((short) 31470);
                // Nested form of the palette guard: an empty tileTypes, a negative byte, or a byte
                // at or past the row's length each give 0.
                if (RegionNode.tileTypes.length >= 1) {
                    if (mode >= 1479935805) {
                        return;
                    }
                    if (colour >= 0) {
                        if (mode >= 1479935805) {
                            return;
                        }
                        if (colour >= RegionNode.tileTypes[index][0].length) {
                            if (mode >= 1479935805) {
                                while (true) {
                                }
                            }
                            colour = 0;
                        }
                    } else {
                        colour = 0;
                    }
                } else {
                    colour = 0;
                }

                palette[index] = colour;
            }

            this.level = packet.readSmart((byte) -23) * 974043671;
            this.displayName = packet.readString(-1445546884);
            this.name = this.displayName;
            if (ClientHolder.localPlayer == this) {
                if (mode >= 1479935805) {
                    throw new IllegalStateException();
                }
                ChainedException.username = this.displayName;
            }

            this.healthBase = packet.readUnsignedByte((short) 10725) * 122960539;
            if (hasSkip) {
                this.skipCount = packet.readSmart((byte) -78) * -913388761;
                if (517207191 * this.skipCount == 65535) {
                    if (mode >= 1479935805) {
                        return;
                    }
                    this.skipCount = 913388761;
                }

                this.animFrameB = this.healthBase * -1583799325;
                this.animFrameC = -2090914463;
            } else {
                this.skipCount = 0;
                this.animFrameB = packet.readUnsignedByte((short) 5051) * -2057951119;
                this.animFrameC = packet.readUnsignedByte((short) 23969) * 2090914463;
                if (255 == 1798162783 * this.animFrameC) {
                    if (mode >= 1479935805) {
                        throw new IllegalStateException();
                    }
                    this.animFrameC = -2090914463;
                }
            }

            int previousDirty = this.dirtyCount * 13697955;
            this.dirtyCount = packet.readUnsignedByte((short) 5927) * -1309325301;
            if (0 != this.dirtyCount * 13697955) {
                int previousOne = 2115252915 * this.statOne;
                int previousTwo = this.statTwo * -1831210113;
                int previousThree = this.statThree * 1488262485;
                int previousFour = -860179375 * this.statFour;
                int previousFive = -1588722071 * this.statFive;
                this.statOne = packet.readSmart((byte) 18) * -888681349;
                this.statTwo = packet.readSmart((byte) -108) * -945173377;
                this.statThree = packet.readSmart((byte) -33) * 832716797;
                this.statFour = packet.readSmart((byte) 86) * 702747825;
                this.statFive = packet.readUnsignedByte((short) 7179) * 2112874969;
                // Tile.updateSpotAnimation runs if any of wasRunning, dirtyCount or the five stats
                // differs from its value before this record; the nested ifs test them one by one.
                // Example: only statFive changing from 3 to 4 reaches the innermost call.
                if (this.wasRunning == previousRunning) {
                    if (mode >= 1479935805) {
                        while (true) {
                        }
                    }
                    if (this.dirtyCount * 13697955 == previousDirty) {
                        if (mode >= 1479935805) {
                            while (true) {
                            }
                        }
                        if (previousOne == 2115252915 * this.statOne && previousTwo == this.statTwo * -1831210113 && this.statThree * 1488262485 == previousThree) {
                            if (mode >= 1479935805) {
                                throw new IllegalStateException();
                            }
                            if (previousFour == this.statFour * -860179375) {
                                if (mode >= 1479935805) {
                                    throw new IllegalStateException();
                                }
                                if (previousFive != -1588722071 * this.statFive) {
                                    if (mode >= 1479935805) {
                                        return;
                                    }
                                    Tile.updateSpotAnimation(this, (byte) -16);
                                }
                            } else {
                                Tile.updateSpotAnimation(this, (byte) -16);
                            }
                        } else {
                            Tile.updateSpotAnimation(this, (byte) -16);
                        }
                    } else {
                        Tile.updateSpotAnimation(this, (byte) -16);
                    }
                } else {
                    Tile.updateSpotAnimation(this, (byte) -16);
                }
            } else {
                SpriteFactory.releaseEntry(this, -754486349);
            }

            if (null == this.appearance) {
                if (mode >= 1479935805) {
                    while (true) {
                    }
                }
                this.appearance = new ModelLocation();
            }

            int previousRedirect = 886680549 * this.appearance.redirectId;
            int[] previousPalette = this.appearance.frameIndices;
            ModelLocation current = this.appearance;
            int sequence = this.getSequence((short) 13455);
            boolean running2;
            if (1 == this.runFlag) {
                if (mode >= 1479935805) {
                    while (true) {
                    }
                }
                running2 = true;
            } else {
                running2 = false;
            }

            // current is the same object as appearance; setState is called on it with the run bit
            // turned into running2.
            current.setState(sequence, parts, frames, palette, running2, redirectId, 1018126028);
            if (previousRedirect != redirectId) {
                if (mode >= 1479935805) {
                    return;
                }
                Location reset = Location.obtainCopy(this.getTransform().position);
                reset.x = (this.historyX[0] << 9) + (this.getDepth((byte) -47) << 8);
                reset.z = (this.historyY[0] << 9) + (this.getDepth((byte) -70) << 8);
                this.setLocation(reset);
                reset.release();
            }

            // The palette comparison is made only for the actor whose index equals
            // client.localPlayerIndex, both read through their multipliers, and only when an
            // earlier palette exists.
            if (client.localPlayerIndex * 873082253 == this.index * -1555217709) {
                if (mode >= 1479935805) {
                    while (true) {
                    }
                }
                if (null != previousPalette) {
                    if (mode >= 1479935805) {
                        while (true) {
                        }
                    }
                    for (int index = 0; index < palette.length; ++index) {
                        if (mode >= 1479935805) {
                            throw new IllegalStateException();
                        }
                        if (previousPalette[index] != palette[index]) {
                            if (mode >= 1479935805) {
                                while (true) {
                                }
                            }
                            ClientUtil.renderer.flushState(-2082529874);
                            break;
                        }
                    }
                }
            }

            if (null != this.renderHook) {
                this.renderHook.release();
            }

            if (this.soundController.hasSequence((byte) 8) && this.soundController.usingDefault) {
                if (mode >= 1479935805) {
                    return;
                }
                if (!this.getDefinition(1466601191).matchesModelId(this.soundController.getSequenceId(-1240603767), (byte) 1)) {
                    if (mode >= 1479935805) {
                        return;
                    }
                    this.soundController.resetSequence(-1, (byte) 19);
                    this.soundController.usingDefault = false;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ala.fm(").append(')').toString());
        }
    }

    /**
     * Same choice as getOverheadData, behind the mode argument and written as early returns: a
     * non-zero minimapY other than 3 passes only when it is 1 and the name is a friend.
     */
    @Override
    public RecordDef getOverhead(int mode) {
        try {
            if (null != this.speechBubble) {
                if (this.speechBubble.label == null) {
                    if (mode >= -812930127) {
                        throw new IllegalStateException();
                    }
                    return null;
                }

                if (0 != 1840682387 * client.minimapY && client.minimapY * 1840682387 != 3) {
                    if (mode >= -812930127) {
                        throw new IllegalStateException();
                    }
                    if (client.minimapY * 1840682387 != 1) {
                        return null;
                    }
                    if (mode >= -812930127) {
                        throw new IllegalStateException();
                    }
                    if (!ScriptEntry3.isFriendName(this.name, -1081196481)) {
                        return null;
                    }
                    if (mode >= -812930127) {
                        throw new IllegalStateException();
                    }
                }

                return this.speechBubble;
            }
            return null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ala.bb(").append(')').toString());
        }
    }

    /**
     * Places the body without the marker or hint arrows: the pipeline starts from the transform
     * itself rather than getColor, moves 5 units up, and updateModels receives isMoving. While
     * isMoving is true prepareModel is not called, so no new model is built for this pass.
     */
    @Override
    void clearTile(RenderContext context) {
        if (this.appearance != null) {
            if (this.isMoving || this.prepareModel(context, 0, (byte) 2)) {
                Vector3 pipeline = context.getPipeline();
                pipeline.fromMatrix(this.getTransform());
                pipeline.translate(0.0F, -5.0F, 0.0F);
                this.updateModels(context, this.overlays, pipeline, this.isMoving, -911454753);

                for (int index = 0; index < this.overlays.length; ++index) {
                    this.overlays[index] = null;
                }

            }
        }
    }

    @Override
    final void flush() {
        throw new IllegalStateException();
    }

    /**
     * Same steps as getNodeNorth: head marker, local-player hint arrows, body overlays, then
     * the overlays are cleared.
     */
    @Override
    CollisionCheck getNodeEast(RenderContext context) {
        if (this.appearance != null && this.prepareModel(context, 2048, (byte) 2)) {
            Vector3 pipeline = context.getPipeline();
            Vector3 scratch = this.getColor();
            Matrix transform = this.getTransform();
            int cameraYaw = IndexBuffer.getCameraYaw((byte) -39);
            SpriteSlot tile = World2.tiles[plane][(int) transform.position.x >> 9][(int) transform.position.z >> 9];
            if (tile != null && null != tile.lookup) {
                int delta = this.idleFrame * 553486361 - ((TileRegion) tile.lookup).level;
                this.idleFrame = -1740286935 * (int) (this.idleFrame * 553486361 - delta / 10.0F);
            } else {
                this.idleFrame = -1740286935 * (int) (553486361 * this.idleFrame - this.idleFrame * 553486361 / 10.0F);
            }

            pipeline.copyFrom(scratch);
            pipeline.translate(0.0F, -20 - this.idleFrame * 553486361, 0.0F);
            CollisionCheck collision = null;
            this.isTeleporting = false;
            if (ClientState3.sharedState.flagSet.get(-361270465) == 1 && this.getDefinition(1660939713).hasDefaults
                    && (886680549 * this.appearance.redirectId == -1 || ScriptOps11.sharedBuffer.get(this.appearance.redirectId * 886680549, (byte) -59).isSolid)) {
                SequencePlayer idle;
                // Same idle choice as the other draw hooks, spelled out as an if-else: the idle
                // controller only while it has a sequence and is moving.
                if (this.idleController.hasSequence((byte) 8) && this.idleController.isMoving(1659640741)) {
                    idle = this.idleController;
                } else {
                    idle = null;
                }

                SoundController sound;
                // Same sound choice, spelled out: skipped when it has no sequence, or when it is
                // on its default sequence and an idle controller was chosen.
                if (this.soundController.hasSequence((byte) 8) && (!this.soundController.usingDefault || idle == null)) {
                    sound = this.soundController;
                } else {
                    sound = null;
                }

                RenderBase2 marker = ScriptUtils.buildModel(context, cameraYaw, 2078063881 * this.yawDelta, 255482083 * this.pitchTurn, -124256543 * this.heightOffset, 1, this.overlays[0], 0, 0, 160, 240,
                        sound != null ? sound : idle, (byte) 0);
                if (marker != null) {
                    // The extra slot at index overlays.length holds the marker's hitbox, which is
                    // why the size check adds one.
                    if (this.slots == null || this.slots.length < this.overlays.length + 1) {
                        this.allocSlots(this.overlays.length + 1, 1375585148);
                    }

                    collision = ScriptOps3.acquireBuffer(true, 534923536);
                    this.isTeleporting = true;
                    context.RA(false);
                    marker.setViewport(pipeline, this.slots[this.overlays.length], 0);
                    context.RA(true);
                }
            }

            if (this == ClientHolder.localPlayer) {
                for (int index = client.overheadMarkers.length - 1; index >= 0; --index) {
                    GameUi hint = client.overheadMarkers[index];
                    if (hint != null && 222104927 * hint.stamp != -1) {
                        if (hint.rank * -1784301433 == 1) {
                            CacheNode node = (CacheNode) client.objectCache.find(-1859214709 * hint.lastY);
                            if (null != node) {
                                Location offset = Location.difference(((NpcActor) node.value).getTransform().position, ClientHolder.localPlayer.getTransform().position);
                                int dx = (int) offset.x;
                                int dz = (int) offset.z;
                                this.drawProjectileNoCheck(context, pipeline, this.overlays[0], dx, dz, hint.stamp * 222104927, 92160000L);
                            }
                        }

                        if (hint.rank * -1784301433 == 2) {
                            Location position = ClientHolder.localPlayer.getTransform().position;
                            long dx = 412950017 * hint.lastX - (int) position.x;
                            long dz = hint.phase * -797669381 - (int) position.z;
                            // Example: a mask of 3 gives 1536, squared 2359296, so a point 1000
                            // units away gets an arrow and one 2000 units away does not.
                            long range = hint.mask * -302482787 << 9;
                            this.drawProjectileNoCheck(context, pipeline, this.overlays[0], dx, dz, hint.stamp * 222104927, range * range);
                        }

                        if (hint.rank * -1784301433 == 10 && -1859214709 * hint.lastY >= 0 && hint.lastY * -1859214709 < client.npcs.length) {
                            SlotContext target = client.npcs[hint.lastY * -1859214709];
                            if (null != target) {
                                Location offset = Location.difference(target.getTransform().position, ClientHolder.localPlayer.getTransform().position);
                                int dx = (int) offset.x;
                                int dz = (int) offset.z;
                                this.drawProjectileNoCheck(context, pipeline, this.overlays[0], dx, dz, hint.stamp * 222104927, 92160000L);
                            }
                        }
                    }
                }
            }

            pipeline.copyFrom(scratch);
            pipeline.translate(0.0F, -5 - 553486361 * this.idleFrame, 0.0F);
            if (this.slots == null || this.slots.length < this.overlays.length) {
                this.allocSlots(this.overlays.length, 1145724791);
            }

            if (null == collision) {
                collision = ScriptOps3.acquireBuffer(true, -1701497824);
            }

            this.updateModels(context, this.overlays, pipeline, false, -35770555);

            for (int index = 0; index < this.overlays.length; ++index) {
                if (null != this.overlays[index]) {
                    this.overlays[index].setViewport(pipeline, this.slots[index], ClientHolder.localPlayer == this ? 1 : 0);
                }
            }

            if (this.renderHook != null) {
                context.setMaterial(this.renderHook.getMaterial());
            }

            for (int index = 0; index < this.overlays.length; ++index) {
                if (null != this.overlays[index]) {
                    this.isTeleporting |= this.overlays[index].isOpen();
                }

                this.overlays[index] = null;
            }

            this.clickCycle = client.basePlane * 1237562073;
            return collision;
        } else {
            return null;
        }
    }

    /**
     * Same front push as enqueueWaypoint: the count grows by one until the queue is full, entries
     * shift back one place, and (x, y, flags) lands in slot 0.
     */
    public final void enqueueStep(int x, int y, byte flags) {
        if (436686393 * this.pathIndex < this.historyX.length - 1) {
            this.pathIndex += 1404059657;
        }

        for (int index = this.pathIndex * 436686393; index > 0; --index) {
            this.historyX[index] = this.historyX[index - 1];
            this.historyY[index] = this.historyY[index - 1];
            this.historyFlags[index] = this.historyFlags[index - 1];
        }

        this.historyX[0] = x;
        this.historyY[0] = y;
        this.historyFlags[0] = flags;
    }

    /**
     * Same front push once more; any of these four methods leaves the queue in the same state for
     * the same inputs.
     */
    public final void pushWaypoint(int x, int y, byte flags) {
        if (436686393 * this.pathIndex < this.historyX.length - 1) {
            this.pathIndex += 1404059657;
        }

        for (int index = this.pathIndex * 436686393; index > 0; --index) {
            this.historyX[index] = this.historyX[index - 1];
            this.historyY[index] = this.historyY[index - 1];
            this.historyFlags[index] = this.historyFlags[index - 1];
        }

        this.historyX[0] = x;
        this.historyY[0] = y;
        this.historyFlags[0] = flags;
    }

    /**
     * Same steps as getNodeNorth: head marker, local-player hint arrows, body overlays, then
     * the overlays are cleared.
     */
    @Override
    CollisionCheck getNodeWest(RenderContext context) {
        if (this.appearance != null && this.prepareModel(context, 2048, (byte) 2)) {
            Vector3 pipeline = context.getPipeline();
            Vector3 scratch = this.getColor();
            Matrix transform = this.getTransform();
            int cameraYaw = IndexBuffer.getCameraYaw((byte) -80);
            // Example: position z 10752 shifted right by 9 gives tile 21.
            SpriteSlot tile = World2.tiles[plane][(int) transform.position.x >> 9][(int) transform.position.z >> 9];
            if (tile != null && null != tile.lookup) {
                int delta = this.idleFrame * 553486361 - ((TileRegion) tile.lookup).level;
                this.idleFrame = -1740286935 * (int) (this.idleFrame * 553486361 - delta / 10.0F);
            } else {
                this.idleFrame = -1740286935 * (int) (553486361 * this.idleFrame - this.idleFrame * 553486361 / 10.0F);
            }

            pipeline.copyFrom(scratch);
            pipeline.translate(0.0F, -20 - this.idleFrame * 553486361, 0.0F);
            CollisionCheck collision = null;
            this.isTeleporting = false;
            if (ClientState3.sharedState.flagSet.get(1835750824) == 1 && this.getDefinition(76991438).hasDefaults
                    && (886680549 * this.appearance.redirectId == -1 || ScriptOps11.sharedBuffer.get(this.appearance.redirectId * 886680549, (byte) -124).isSolid)) {
                SequencePlayer idle;
                if (this.idleController.hasSequence((byte) 8) && this.idleController.isMoving(-501142502)) {
                    idle = this.idleController;
                } else {
                    idle = null;
                }

                SoundController sound;
                if (this.soundController.hasSequence((byte) 8) && (!this.soundController.usingDefault || idle == null)) {
                    sound = this.soundController;
                } else {
                    sound = null;
                }

                RenderBase2 marker = ScriptUtils.buildModel(context, cameraYaw, 2078063881 * this.yawDelta, 255482083 * this.pitchTurn, -124256543 * this.heightOffset, 1, this.overlays[0], 0, 0, 160, 240,
                        sound != null ? sound : idle, (byte) 0);
                if (marker != null) {
                    if (this.slots == null || this.slots.length < this.overlays.length + 1) {
                        this.allocSlots(this.overlays.length + 1, 1405274777);
                    }

                    collision = ScriptOps3.acquireBuffer(true, 1193594815);
                    this.isTeleporting = true;
                    context.RA(false);
                    marker.setViewport(pipeline, this.slots[this.overlays.length], 0);
                    context.RA(true);
                }
            }

            if (this == ClientHolder.localPlayer) {
                for (int index = client.overheadMarkers.length - 1; index >= 0; --index) {
                    GameUi hint = client.overheadMarkers[index];
                    if (hint != null && 222104927 * hint.stamp != -1) {
                        if (hint.rank * -1784301433 == 1) {
                            CacheNode node = (CacheNode) client.objectCache.find(-1859214709 * hint.lastY);
                            if (null != node) {
                                Location offset = Location.difference(((NpcActor) node.value).getTransform().position, ClientHolder.localPlayer.getTransform().position);
                                int dx = (int) offset.x;
                                int dz = (int) offset.z;
                                this.drawProjectileNoCheck(context, pipeline, this.overlays[0], dx, dz, hint.stamp * 222104927, 92160000L);
                            }
                        }

                        if (hint.rank * -1784301433 == 2) {
                            Location position = ClientHolder.localPlayer.getTransform().position;
                            long dx = 412950017 * hint.lastX - (int) position.x;
                            long dz = hint.phase * -797669381 - (int) position.z;
                            long range = hint.mask * -302482787 << 9;
                            this.drawProjectileNoCheck(context, pipeline, this.overlays[0], dx, dz, hint.stamp * 222104927, range * range);
                        }

                        if (hint.rank * -1784301433 == 10 && -1859214709 * hint.lastY >= 0 && hint.lastY * -1859214709 < client.npcs.length) {
                            SlotContext target = client.npcs[hint.lastY * -1859214709];
                            if (null != target) {
                                Location offset = Location.difference(target.getTransform().position, ClientHolder.localPlayer.getTransform().position);
                                int dx = (int) offset.x;
                                int dz = (int) offset.z;
                                this.drawProjectileNoCheck(context, pipeline, this.overlays[0], dx, dz, hint.stamp * 222104927, 92160000L);
                            }
                        }
                    }
                }
            }

            pipeline.copyFrom(scratch);
            pipeline.translate(0.0F, -5 - 553486361 * this.idleFrame, 0.0F);
            if (this.slots == null || this.slots.length < this.overlays.length) {
                this.allocSlots(this.overlays.length, 1521509825);
            }

            if (null == collision) {
                collision = ScriptOps3.acquireBuffer(true, 1947417769);
            }

            this.updateModels(context, this.overlays, pipeline, false, -1448242243);

            for (int index = 0; index < this.overlays.length; ++index) {
                if (null != this.overlays[index]) {
                    this.overlays[index].setViewport(pipeline, this.slots[index], ClientHolder.localPlayer == this ? 1 : 0);
                }
            }

            if (this.renderHook != null) {
                context.setMaterial(this.renderHook.getMaterial());
            }

            for (int index = 0; index < this.overlays.length; ++index) {
                if (null != this.overlays[index]) {
                    // As in the other draw hooks, clearing here keeps overlays empty between
                    // frames.
                    this.isTeleporting |= this.overlays[index].isOpen();
                }

                this.overlays[index] = null;
            }

            this.clickCycle = client.basePlane * 1237562073;
            return collision;
        } else {
            return null;
        }
    }

    // Draws a hint arrow toward the given offset when it lies outside the minimum and within the maximum range.
    void drawProjectileNoCheck(RenderContext context, Vector3 pipeline, RenderBase2 base, long dx, long dz, int markerId, long maxDistanceSquared) {
        try {
            long distanceSquared = dx * dx + dz * dz;
            // 262144 is 512 squared, so nothing is drawn within one tile's distance; the upper
            // bound comes from the caller already squared.
            if (distanceSquared >= 262144L && distanceSquared <= maxDistanceSquared) {
                // atan2(dx, dz) is turned from radians into 16384 steps per turn (16384 / 2π ≈
                // 2607.59), the camera yaw is subtracted, and & 0x3fff wraps the result into 0 to
                // 16383. Example: dx 1024 and dz 0 give π/2, which is 4096 before the yaw is taken
                // off.
                RenderBase2 arrow = SpriteLayer.loadSprite(context, (int) (Math.atan2(dx, dz) * 2607.5945876176133 - IndexBuffer.getCameraYaw((byte) -39)) & 0x3fff,
                        2078063881 * this.yawDelta, 255482083 * this.pitchTurn, -124256543 * this.heightOffset, markerId, -536999783);
                if (null != arrow) {
                    context.RA(false);
                    arrow.setViewport(pipeline, null, 0);
                    context.RA(true);
                }
                return;
            }
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ala.fz(").append(')').toString());
        }
    }

    /**
     * Same distance test and arrow as drawProjectileNoCheck without the wrapper; the draw hooks
     * here call the other one.
     */
    void drawProjectile(RenderContext context, Vector3 pipeline, RenderBase2 base, long dx, long dz, int markerId, long maxDistanceSquared) {
        long distanceSquared = dx * dx + dz * dz;
        if (distanceSquared >= 262144L && distanceSquared <= maxDistanceSquared) {
            RenderBase2 arrow = SpriteLayer.loadSprite(context, (int) (Math.atan2(dx, dz) * 2607.5945876176133 - IndexBuffer.getCameraYaw((byte) -127)) & 0x3fff,
                    2078063881 * this.yawDelta, 255482083 * this.pitchTurn, -124256543 * this.heightOffset, markerId, 1210846051);
            if (null != arrow) {
                context.RA(false);
                arrow.setViewport(pipeline, null, 0);
                context.RA(true);
            }
            return;
        }
    }

    /**
     * Sets overhead text that lasts MathUtil.getFrameDuration times
     * SharedTable.sharedTable.lightStrength, the latter read through * 349742903; showChatLine
     * does the same behind a mode argument.
     */
    public void sendChatLine(String text, int colour, int effect) {
        this.setOverheadText(text, colour, effect, MathUtil.getFrameDuration(765288555) * (SharedTable.sharedTable.lightStrength * 349742903), (byte) 88);
    }

    public void showChatLine(String text, int colour, int effect, byte mode) {
        try {
            this.setOverheadText(text, colour, effect, MathUtil.getFrameDuration(-1251686273) * (SharedTable.sharedTable.lightStrength * 349742903), (byte) 52);
            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ala.gz(").append(')').toString());
        }
    }

    /**
     * Same value as getSequence: level times -1758454361.
     */
    @Override
    int getRawAnimation() {
        return -1758454361 * this.level;
    }

    /**
     * Same build as prepareModel with the nested checks folded into single conditions: the same
     * idle and sound choice, the same flag bits, the same buffer step and the same adjustments,
     * with no mode argument.
     */
    boolean renderModel(RenderContext context, int flags) {
        int requestedFlags = flags;
        Definition definition = this.getDefinition(404244237);
        SequencePlayer idle;
        if (this.idleController.hasSequence((byte) 8) && !this.idleController.isMoving(1914219221)) {
            idle = this.idleController;
        } else {
            idle = null;
        }

        SoundController sound;
        if (this.soundController.hasSequence((byte) 8) && !this.forceHidden && (!this.soundController.usingDefault || idle == null)) {
            sound = this.soundController;
        } else {
            sound = null;
        }

        int translateX = definition.translateX * 1382892497;
        int resize = definition.resizeFlag * -107751157;
        if (0 != translateX || 0 != resize || 0 != 1240715083 * definition.mapIconId || definition.animationId * -149303511 != 0) {
            flags |= 7;
        }

        int cameraYaw = IndexBuffer.getCameraYaw((byte) -49);
        boolean tinted;
        // Negated form of the tint test: a flagsC of zero, a tick before the start, or a tick at
        // or after the end each turn tint off.
        if (0 == this.flagsC || -1428707635 * client.tickCounter < -111313961 * this.animLength || -1428707635 * client.tickCounter >= this.idleDelay * -2129547367) {
            tinted = false;
        } else {
            tinted = true;
        }

        if (tinted) {
            flags |= 0x80000;
        }

        RenderBase2 model = this.overlays[0] = this.appearance.buildModel(context, flags, SceneObjectSpawn.sharedState, IsaacRandom.sharedInstance, ScriptOps11.sharedBuffer, ClientUtil.renderer, ScriptHandler3.renderer, EntityDefinition2.defaultConfig, idle, sound, this.skinParts, this.targetYawCache, cameraYaw, true, Definitions.bundle, (byte) 50);
        int count = StringEncoder.getCount((byte) 45);
        if (CacheState.progress * -430456533 < 96 && count > 50) {
            System.gc();
        }

        if (ByteCodec.sharedHandle != Keyboard.mode && count < 50) {
            int wanted = 50 - count;

            while (wanted > client.loadedCount * 576692883) {
                RouteState.pathBuffer[576692883 * client.loadedCount] = new byte[102400];
                client.loadedCount += 333106075;
            }

            while (wanted < 576692883 * client.loadedCount) {
                client.loadedCount -= 333106075;
                RouteState.pathBuffer[576692883 * client.loadedCount] = null;
            }
        } else if (Keyboard.mode != ByteCodec.sharedHandle) {
            RouteState.pathBuffer = new byte[50][];
            client.loadedCount = 0;
        }

        if (null == model) {
            return false;
        } else {
            this.baseSpeed = model.YA() * -380724603;
            model.flush();
            this.applyTilt(model, 1130948341);
            // Here the centred and offset cases are a plain if-else rather than a labelled block;
            // the result is the same.
            if (translateX == 0 && 0 == resize) {
                this.computeGroundTilt(cameraYaw, this.getDepth((byte) -68) << 9, this.getDepth((byte) -128) << 9, 0, 0, 65280);
            } else {
                this.computeGroundTilt(cameraYaw, translateX, resize, definition.translateZ * -1378223543, definition.translateY * -1992268963, 65280);
                if (2078063881 * this.yawDelta != 0) {
                    model.rotateX(this.yawDelta * 2078063881);
                }

                if (0 != 255482083 * this.pitchTurn) {
                    model.EA(this.pitchTurn * 255482083);
                }

                if (-124256543 * this.heightOffset != 0) {
                    model.ia(0, this.heightOffset * -124256543, 0);
                }
            }

            if (tinted) {
                model.PA(this.flagsB, this.flagsA, this.animMode, this.flagsC & 0xff);
            }

            if (!this.forceHidden) {
                this.applyEquipment(context, definition, requestedFlags, translateX, resize, cameraYaw, (short) -1030);
            }

            return true;
        }
    }

    /**
     * Same hit test as checkBounds: build with 131072, stop at the first hit, then clear the
     * overlays.
     */
    @Override
    boolean checkPlacement(RenderContext context, int x, int y) {
        if (this.appearance != null && this.prepareModel(context, 131072, (byte) 2)) {
            Vector3 scratch = this.getColor();
            boolean hit = false;

            for (int index = 0; index < this.overlays.length; ++index) {
                if (this.overlays[index] != null && this.overlays[index].testEntity(x, y, scratch, true, 0)) {
                    hit = true;
                    break;
                }
            }

            for (int index = 0; index < this.overlays.length; ++index) {
                this.overlays[index] = null;
            }

            return hit;
        } else {
            return false;
        }
    }

    /**
     * Reads a record exactly as readPartialUpdate does, from a PacketReader; the two bodies match
     * step for step, since the wire order is shared.
     */
    public final void readFullUpdate(PacketReader packet) {
        packet.position = 0;
        int mask = packet.readUnsignedByte((short) 21833);
        this.runFlag = (byte) (mask & 1);
        boolean previousRunning = this.wasRunning;
        this.wasRunning = (mask & 2) != 0;
        boolean hasSkip = 0 != (mask & 4);
        int previousDepth = super.getDepth((byte) -46);
        this.setDepth(1 + (mask >> 3 & 7), -17293736);
        boolean hasPrefix = (mask & 0x40) != 0;
        boolean hasSuffix = (mask & 0x80) != 0;
        Location location = Location.obtainCopy(this.getTransform().position);
        location.x += (float) (this.getDepth((byte) -23) - previousDepth << 8);
        location.z += (float) (this.getDepth((byte) -50) - previousDepth << 8);
        this.setLocation(location);
        location.release();
        if (hasPrefix) {
            this.prefix = packet.readNullableString((byte) 0);
        } else {
            this.prefix = null;
        }

        if (hasSuffix) {
            this.suffix = packet.readNullableString((byte) 0);
        } else {
            this.suffix = null;
        }

        this.headIcon = packet.readByteValue(1209204431) * 951337125;
        this.walkAnim = packet.readByteValue(-107058892) * 2757677;
        this.spinning = packet.readByteValue(1113170909) == 1;
        if (ByteCodec.sharedHandle == Keyboard.mode && 2106034481 * client.pendingPlayerCount >= 2) {
            this.spinning = false;
        }

        int redirectId = -1;
        this.bonusCount = 0;
        int[] parts = new int[Definitions.bundle.entries.length];
        AnimationFrame[] frames = new AnimationFrame[Definitions.bundle.entries.length];
        ObjectDefinition5[] headers = new ObjectDefinition5[Definitions.bundle.entries.length];

        for (int slot = 0; slot < Definitions.bundle.entries.length; ++slot) {
            if (1 != Definitions.bundle.entries[slot]) {
                int high = packet.readUnsignedByte((short) 4488);
                if (0 == high) {
                    parts[slot] = 0;
                } else {
                    int value = packet.readUnsignedByte((short) 19251) + (high << 8);
                    // The redirect marker is only recognised in slot 0; 65535 in a later slot is
                    // treated as a plain header value, id 49151.
                    if (slot == 0 && 65535 == value) {
                        redirectId = packet.readIndex((byte) -82);
                        this.bonusCount = packet.readUnsignedByte((short) 11081) * -870368605;
                        break;
                    }

                    if (value >= 16384) {
                        int headerId = value - 16384;
                        parts[slot] = headerId | 0x40000000;
                        headers[slot] = ClientUtil.renderer.loadHeader(headerId, (short) 255);
                        int bonus = headers[slot].bonus * 1917500315;
                        if (bonus != 0) {
                            this.bonusCount = bonus * -870368605;
                        }
                    } else {
                        parts[slot] = value - 256 | 0x80000000;
                    }
                }
            }
        }

        if (-1 == redirectId) {
            int present = packet.readSmart((byte) 55);
            int bit = 0;
            for (int slot = 0; slot < Definitions.bundle.entries.length; ++slot) {
                if (0 == Definitions.bundle.entries[slot]) {
                    if (0 != (present & 1 << bit)) {
                        frames[slot] = AnimationFrame.decodeFrame(headers[slot], packet);
                    }
                    ++bit;
                }
            }
        }

        int[] palette = new int[10];

        for (int index = 0; index < 10; ++index) {
            int colour = packet.readUnsignedByte((short) 9892);
            if (RegionNode.tileTypes.length < 1 || colour < 0 || colour >= RegionNode.tileTypes[index][0].length) {
                colour = 0;
            }

            palette[index] = colour;
        }

        this.level = packet.readSmart((byte) 20) * 974043671;
        this.displayName = packet.readString(-2081946731);
        this.name = this.displayName;
        if (ClientHolder.localPlayer == this) {
            ChainedException.username = this.displayName;
        }

        this.healthBase = packet.readUnsignedByte((short) 10350) * 122960539;
        if (hasSkip) {
            this.skipCount = packet.readSmart((byte) 16) * -913388761;
            if (517207191 * this.skipCount == 65535) {
                this.skipCount = 913388761;
            }

            this.animFrameB = this.healthBase * -1583799325;
            this.animFrameC = -2090914463;
        } else {
            this.skipCount = 0;
            this.animFrameB = packet.readUnsignedByte((short) 18218) * -2057951119;
            this.animFrameC = packet.readUnsignedByte((short) 4115) * 2090914463;
            if (255 == 1798162783 * this.animFrameC) {
                this.animFrameC = -2090914463;
            }
        }

        int previousDirty = this.dirtyCount * 13697955;
        this.dirtyCount = packet.readUnsignedByte((short) 4733) * -1309325301;
        if (0 != this.dirtyCount * 13697955) {
            int previousOne = 2115252915 * this.statOne;
            int previousTwo = this.statTwo * -1831210113;
            int previousThree = this.statThree * 1488262485;
            int previousFour = -860179375 * this.statFour;
            int previousFive = -1588722071 * this.statFive;
            this.statOne = packet.readSmart((byte) 72) * -888681349;
            this.statTwo = packet.readSmart((byte) -93) * -945173377;
            this.statThree = packet.readSmart((byte) 27) * 832716797;
            this.statFour = packet.readSmart((byte) 11) * 702747825;
            this.statFive = packet.readUnsignedByte((short) 9700) * 2112874969;
            // Example: with the block present and every value equal to the last record's, no spot
            // animation update is made; any one difference is enough to trigger it.
            if (this.wasRunning != previousRunning || this.dirtyCount * 13697955 != previousDirty || previousOne != 2115252915 * this.statOne || previousTwo != this.statTwo * -1831210113
                    || this.statThree * 1488262485 != previousThree || previousFour != this.statFour * -860179375 || previousFive != -1588722071 * this.statFive) {
                Tile.updateSpotAnimation(this, (byte) 1);
            }
        } else {
            SpriteFactory.releaseEntry(this, -2090421428);
        }

        if (null == this.appearance) {
            this.appearance = new ModelLocation();
        }

        int previousRedirect = 886680549 * this.appearance.redirectId;
        int[] previousPalette = this.appearance.frameIndices;
        this.appearance.setState(this.getSequence((short) 25218), parts, frames, palette, 1 == this.runFlag, redirectId, 1018126028);
        if (previousRedirect != redirectId) {
            Location reset = Location.obtainCopy(this.getTransform().position);
            reset.x = (this.historyX[0] << 9) + (this.getDepth((byte) -97) << 8);
            reset.z = (this.historyY[0] << 9) + (this.getDepth((byte) -87) << 8);
            this.setLocation(reset);
            reset.release();
        }

        if (client.localPlayerIndex * 873082253 == this.index * -1555217709 && null != previousPalette) {
            for (int index = 0; index < palette.length; ++index) {
                if (previousPalette[index] != palette[index]) {
                    ClientUtil.renderer.flushState(-1873404403);
                    break;
                }
            }
        }

        if (null != this.renderHook) {
            this.renderHook.release();
        }

        if (this.soundController.hasSequence((byte) 8) && this.soundController.usingDefault && !this.getDefinition(948415140).matchesModelId(this.soundController.getSequenceId(-225779591), (byte) 1)) {
            this.soundController.resetSequence(-1, (byte) 77);
            this.soundController.usingDefault = false;
        }
    }

    /**
     * Same reading steps as readPartialUpdate from a PacketReader, starting at byte 0 and applying
     * every field named in the flag byte.
     */
    public final void readDeltaUpdate(PacketReader packet) {
        packet.position = 0;
        int mask = packet.readUnsignedByte((short) 25187);
        this.runFlag = (byte) (mask & 1);
        boolean previousRunning = this.wasRunning;
        this.wasRunning = (mask & 2) != 0;
        boolean hasSkip = 0 != (mask & 4);
        int previousDepth = super.getDepth((byte) -106);
        // setDepth gets 1 plus bits 3 to 5, so sizes run from 1 to 8: bits 000 give 1 and 111 give
        // 8.
        this.setDepth(1 + (mask >> 3 & 7), 544904022);
        boolean hasPrefix = (mask & 0x40) != 0;
        boolean hasSuffix = (mask & 0x80) != 0;
        Location location = Location.obtainCopy(this.getTransform().position);
        location.x += (float) (this.getDepth((byte) -74) - previousDepth << 8);
        location.z += (float) (this.getDepth((byte) -39) - previousDepth << 8);
        this.setLocation(location);
        location.release();
        if (hasPrefix) {
            this.prefix = packet.readNullableString((byte) 0);
        } else {
            this.prefix = null;
        }

        if (hasSuffix) {
            this.suffix = packet.readNullableString((byte) 0);
        } else {
            this.suffix = null;
        }

        this.headIcon = packet.readByteValue(1556429302) * 951337125;
        this.walkAnim = packet.readByteValue(675484071) * 2757677;
        this.spinning = packet.readByteValue(714839408) == 1;
        if (ByteCodec.sharedHandle == Keyboard.mode && 2106034481 * client.pendingPlayerCount >= 2) {
            this.spinning = false;
        }

        int redirectId = -1;
        this.bonusCount = 0;
        int[] parts = new int[Definitions.bundle.entries.length];
        AnimationFrame[] frames = new AnimationFrame[Definitions.bundle.entries.length];
        ObjectDefinition5[] headers = new ObjectDefinition5[Definitions.bundle.entries.length];

        for (int slot = 0; slot < Definitions.bundle.entries.length; ++slot) {
            if (1 != Definitions.bundle.entries[slot]) {
                int high = packet.readUnsignedByte((short) 14765);
                if (0 == high) {
                    parts[slot] = 0;
                } else {
                    int value = packet.readUnsignedByte((short) 14126) + (high << 8);
                    // After a redirect the loop stops, so the bytes after the bonus byte belong to
                    // the palette, since no frame mask is read.
                    if (slot == 0 && 65535 == value) {
                        redirectId = packet.readIndex((byte) -50);
                        this.bonusCount = packet.readUnsignedByte((short) 8046) * -870368605;
                        break;
                    }

                    if (value >= 16384) {
                        int headerId = value - 16384;
                        parts[slot] = headerId | 0x40000000;
                        headers[slot] = ClientUtil.renderer.loadHeader(headerId, (short) 255);
                        int bonus = headers[slot].bonus * 1917500315;
                        if (bonus != 0) {
                            this.bonusCount = bonus * -870368605;
                        }
                    } else {
                        parts[slot] = value - 256 | 0x80000000;
                    }
                }
            }
        }

        if (-1 == redirectId) {
            int present = packet.readSmart((byte) -47);
            int bit = 0;
            for (int slot = 0; slot < Definitions.bundle.entries.length; ++slot) {
                if (0 == Definitions.bundle.entries[slot]) {
                    if (0 != (present & 1 << bit)) {
                        frames[slot] = AnimationFrame.decodeFrame(headers[slot], packet);
                    }
                    ++bit;
                }
            }
        }

        int[] palette = new int[10];

        for (int index = 0; index < 10; ++index) {
            int colour = packet.readUnsignedByte((short) 4001);
            if (RegionNode.tileTypes.length < 1 || colour < 0 || colour >= RegionNode.tileTypes[index][0].length) {
                colour = 0;
            }

            palette[index] = colour;
        }

        this.level = packet.readSmart((byte) 51) * 974043671;
        this.displayName = packet.readString(-1703589894);
        this.name = this.displayName;
        if (ClientHolder.localPlayer == this) {
            ChainedException.username = this.displayName;
        }

        this.healthBase = packet.readUnsignedByte((short) 14531) * 122960539;
        if (hasSkip) {
            this.skipCount = packet.readSmart((byte) 41) * -913388761;
            if (517207191 * this.skipCount == 65535) {
                this.skipCount = 913388761;
            }

            this.animFrameB = this.healthBase * -1583799325;
            this.animFrameC = -2090914463;
        } else {
            this.skipCount = 0;
            this.animFrameB = packet.readUnsignedByte((short) 16226) * -2057951119;
            this.animFrameC = packet.readUnsignedByte((short) 10498) * 2090914463;
            if (255 == 1798162783 * this.animFrameC) {
                this.animFrameC = -2090914463;
            }
        }

        int previousDirty = this.dirtyCount * 13697955;
        this.dirtyCount = packet.readUnsignedByte((short) 4402) * -1309325301;
        if (0 != this.dirtyCount * 13697955) {
            int previousOne = 2115252915 * this.statOne;
            int previousTwo = this.statTwo * -1831210113;
            int previousThree = this.statThree * 1488262485;
            int previousFour = -860179375 * this.statFour;
            int previousFive = -1588722071 * this.statFive;
            this.statOne = packet.readSmart((byte) -18) * -888681349;
            this.statTwo = packet.readSmart((byte) -110) * -945173377;
            this.statThree = packet.readSmart((byte) -60) * 832716797;
            this.statFour = packet.readSmart((byte) 21) * 702747825;
            this.statFive = packet.readUnsignedByte((short) 28677) * 2112874969;
            if (this.wasRunning != previousRunning || this.dirtyCount * 13697955 != previousDirty || previousOne != 2115252915 * this.statOne || previousTwo != this.statTwo * -1831210113
                    || this.statThree * 1488262485 != previousThree || previousFour != this.statFour * -860179375 || previousFive != -1588722071 * this.statFive) {
                Tile.updateSpotAnimation(this, (byte) -34);
            }
        } else {
            SpriteFactory.releaseEntry(this, 752075891);
        }

        if (null == this.appearance) {
            this.appearance = new ModelLocation();
        }

        int previousRedirect = 886680549 * this.appearance.redirectId;
        int[] previousPalette = this.appearance.frameIndices;
        this.appearance.setState(this.getSequence((short) 10582), parts, frames, palette, 1 == this.runFlag, redirectId, 1018126028);
        // A record that keeps the same redirect id, including -1 to -1, leaves the position as the
        // size shift above set it.
        if (previousRedirect != redirectId) {
            Location reset = Location.obtainCopy(this.getTransform().position);
            reset.x = (this.historyX[0] << 9) + (this.getDepth((byte) -21) << 8);
            reset.z = (this.historyY[0] << 9) + (this.getDepth((byte) -93) << 8);
            this.setLocation(reset);
            reset.release();
        }

        if (client.localPlayerIndex * 873082253 == this.index * -1555217709 && null != previousPalette) {
            for (int index = 0; index < palette.length; ++index) {
                if (previousPalette[index] != palette[index]) {
                    ClientUtil.renderer.flushState(-1897598252);
                    break;
                }
            }
        }

        if (null != this.renderHook) {
            this.renderHook.release();
        }

        if (this.soundController.hasSequence((byte) 8) && this.soundController.usingDefault && !this.getDefinition(-2033992562).matchesModelId(this.soundController.getSequenceId(-1050023005), (byte) 1)) {
            this.soundController.resetSequence(-1, (byte) 10);
            this.soundController.usingDefault = false;
        }
    }

    /**
     * Same reading steps as readPartialUpdate from a PacketReader; each field, array and side
     * effect follows the same order.
     */
    public final void readAppearanceUpdate(PacketReader packet) {
        packet.position = 0;
        int mask = packet.readUnsignedByte((short) 5991);
        this.runFlag = (byte) (mask & 1);
        boolean previousRunning = this.wasRunning;
        this.wasRunning = (mask & 2) != 0;
        boolean hasSkip = 0 != (mask & 4);
        int previousDepth = super.getDepth((byte) -40);
        this.setDepth(1 + (mask >> 3 & 7), -174056541);
        boolean hasPrefix = (mask & 0x40) != 0;
        boolean hasSuffix = (mask & 0x80) != 0;
        Location location = Location.obtainCopy(this.getTransform().position);
        location.x += (float) (this.getDepth((byte) -23) - previousDepth << 8);
        location.z += (float) (this.getDepth((byte) -49) - previousDepth << 8);
        this.setLocation(location);
        location.release();
        if (hasPrefix) {
            this.prefix = packet.readNullableString((byte) 0);
        } else {
            this.prefix = null;
        }

        if (hasSuffix) {
            this.suffix = packet.readNullableString((byte) 0);
        } else {
            this.suffix = null;
        }

        this.headIcon = packet.readByteValue(1136311616) * 951337125;
        this.walkAnim = packet.readByteValue(212398640) * 2757677;
        // As in the other read methods, the spin value can be forced off afterwards by the
        // Keyboard.mode and pendingPlayerCount check.
        this.spinning = packet.readByteValue(-970645895) == 1;
        if (ByteCodec.sharedHandle == Keyboard.mode && 2106034481 * client.pendingPlayerCount >= 2) {
            this.spinning = false;
        }

        int redirectId = -1;
        this.bonusCount = 0;
        int[] parts = new int[Definitions.bundle.entries.length];
        AnimationFrame[] frames = new AnimationFrame[Definitions.bundle.entries.length];
        ObjectDefinition5[] headers = new ObjectDefinition5[Definitions.bundle.entries.length];

        for (int slot = 0; slot < Definitions.bundle.entries.length; ++slot) {
            if (1 != Definitions.bundle.entries[slot]) {
                int high = packet.readUnsignedByte((short) 1931);
                if (0 == high) {
                    parts[slot] = 0;
                } else {
                    int value = packet.readUnsignedByte((short) 29910) + (high << 8);
                    if (slot == 0 && 65535 == value) {
                        redirectId = packet.readIndex((byte) -38);
                        this.bonusCount = packet.readUnsignedByte((short) 14371) * -870368605;
                        break;
                    }

                    if (value >= 16384) {
                        int headerId = value - 16384;
                        parts[slot] = headerId | 0x40000000;
                        headers[slot] = ClientUtil.renderer.loadHeader(headerId, (short) 255);
                        int bonus = headers[slot].bonus * 1917500315;
                        if (bonus != 0) {
                            this.bonusCount = bonus * -870368605;
                        }
                    } else {
                        parts[slot] = value - 256 | 0x80000000;
                    }
                }
            }
        }

        if (-1 == redirectId) {
            // Only read when no redirect was found; a redirect record goes from the bonus byte
            // straight to the palette.
            int present = packet.readSmart((byte) 70);
            int bit = 0;
            for (int slot = 0; slot < Definitions.bundle.entries.length; ++slot) {
                if (0 == Definitions.bundle.entries[slot]) {
                    if (0 != (present & 1 << bit)) {
                        frames[slot] = AnimationFrame.decodeFrame(headers[slot], packet);
                    }
                    ++bit;
                }
            }
        }

        int[] palette = new int[10];

        for (int index = 0; index < 10; ++index) {
            int colour = packet.readUnsignedByte((short) 9885);
            if (RegionNode.tileTypes.length < 1 || colour < 0 || colour >= RegionNode.tileTypes[index][0].length) {
                colour = 0;
            }

            palette[index] = colour;
        }

        this.level = packet.readSmart((byte) 99) * 974043671;
        this.displayName = packet.readString(-482226406);
        this.name = this.displayName;
        if (ClientHolder.localPlayer == this) {
            ChainedException.username = this.displayName;
        }

        this.healthBase = packet.readUnsignedByte((short) 9594) * 122960539;
        if (hasSkip) {
            this.skipCount = packet.readSmart((byte) -49) * -913388761;
            if (517207191 * this.skipCount == 65535) {
                this.skipCount = 913388761;
            }

            this.animFrameB = this.healthBase * -1583799325;
            this.animFrameC = -2090914463;
        } else {
            this.skipCount = 0;
            this.animFrameB = packet.readUnsignedByte((short) 27297) * -2057951119;
            this.animFrameC = packet.readUnsignedByte((short) 3171) * 2090914463;
            if (255 == 1798162783 * this.animFrameC) {
                this.animFrameC = -2090914463;
            }
        }

        int previousDirty = this.dirtyCount * 13697955;
        this.dirtyCount = packet.readUnsignedByte((short) 8925) * -1309325301;
        if (0 != this.dirtyCount * 13697955) {
            int previousOne = 2115252915 * this.statOne;
            int previousTwo = this.statTwo * -1831210113;
            int previousThree = this.statThree * 1488262485;
            int previousFour = -860179375 * this.statFour;
            int previousFive = -1588722071 * this.statFive;
            this.statOne = packet.readSmart((byte) 79) * -888681349;
            this.statTwo = packet.readSmart((byte) 40) * -945173377;
            this.statThree = packet.readSmart((byte) 35) * 832716797;
            this.statFour = packet.readSmart((byte) 34) * 702747825;
            this.statFive = packet.readUnsignedByte((short) 8080) * 2112874969;
            if (this.wasRunning != previousRunning || this.dirtyCount * 13697955 != previousDirty || previousOne != 2115252915 * this.statOne || previousTwo != this.statTwo * -1831210113
                    || this.statThree * 1488262485 != previousThree || previousFour != this.statFour * -860179375 || previousFive != -1588722071 * this.statFive) {
                Tile.updateSpotAnimation(this, (byte) -32);
            }
        } else {
            SpriteFactory.releaseEntry(this, -1373679698);
        }

        if (null == this.appearance) {
            this.appearance = new ModelLocation();
        }

        int previousRedirect = 886680549 * this.appearance.redirectId;
        int[] previousPalette = this.appearance.frameIndices;
        this.appearance.setState(this.getSequence((short) 4659), parts, frames, palette, 1 == this.runFlag, redirectId, 1018126028);
        if (previousRedirect != redirectId) {
            Location reset = Location.obtainCopy(this.getTransform().position);
            reset.x = (this.historyX[0] << 9) + (this.getDepth((byte) -44) << 8);
            reset.z = (this.historyY[0] << 9) + (this.getDepth((byte) -94) << 8);
            this.setLocation(reset);
            reset.release();
        }

        if (client.localPlayerIndex * 873082253 == this.index * -1555217709 && null != previousPalette) {
            for (int index = 0; index < palette.length; ++index) {
                if (previousPalette[index] != palette[index]) {
                    ClientUtil.renderer.flushState(-1722573705);
                    break;
                }
            }
        }

        if (null != this.renderHook) {
            this.renderHook.release();
        }

        if (this.soundController.hasSequence((byte) 8) && this.soundController.usingDefault && !this.getDefinition(1097169085).matchesModelId(this.soundController.getSequenceId(-1013549858), (byte) 1)) {
            this.soundController.resetSequence(-1, (byte) 80);
            this.soundController.usingDefault = false;
        }
    }

    /**
     * Same reading steps as readPartialUpdate from a PacketReader, with the comparisons written
     * with the constant on the other side; the results are the same.
     */
    public final void readMovementUpdate(PacketReader packet) {
        packet.position = 0;
        int mask = packet.readUnsignedByte((short) 19138);
        this.runFlag = (byte) (mask & 1);
        boolean previousRunning = this.wasRunning;
        this.wasRunning = (mask & 2) != 0;
        boolean hasSkip = 0 != (mask & 4);
        int previousDepth = super.getDepth((byte) -71);
        this.setDepth(1 + (mask >> 3 & 7), -382063873);
        boolean hasPrefix = (mask & 0x40) != 0;
        boolean hasSuffix = (mask & 0x80) != 0;
        Location location = Location.obtainCopy(this.getTransform().position);
        location.x += (float) (this.getDepth((byte) -73) - previousDepth << 8);
        location.z += (float) (this.getDepth((byte) -112) - previousDepth << 8);
        this.setLocation(location);
        location.release();
        if (hasPrefix) {
            this.prefix = packet.readNullableString((byte) 0);
        } else {
            this.prefix = null;
        }

        if (hasSuffix) {
            this.suffix = packet.readNullableString((byte) 0);
        } else {
            this.suffix = null;
        }

        this.headIcon = packet.readByteValue(-1037705067) * 951337125;
        this.walkAnim = packet.readByteValue(-950599725) * 2757677;
        this.spinning = packet.readByteValue(-210027087) == 1;
        if (ByteCodec.sharedHandle == Keyboard.mode && client.pendingPlayerCount * 2106034481 >= 2) {
            this.spinning = false;
        }

        int redirectId = -1;
        this.bonusCount = 0;
        int[] parts = new int[Definitions.bundle.entries.length];
        AnimationFrame[] frames = new AnimationFrame[Definitions.bundle.entries.length];
        ObjectDefinition5[] headers = new ObjectDefinition5[Definitions.bundle.entries.length];

        for (int slot = 0; slot < Definitions.bundle.entries.length; ++slot) {
            if (1 != Definitions.bundle.entries[slot]) {
                int high = packet.readUnsignedByte((short) 13143);
                if (0 == high) {
                    parts[slot] = 0;
                } else {
                    int value = packet.readUnsignedByte((short) 15125) + (high << 8);
                    // Example: a slot 0 value of 65535 sets redirectId from readIndex and leaves
                    // parts all 0, so setState receives an empty part list with that redirect.
                    if (slot == 0 && value == 65535) {
                        redirectId = packet.readIndex((byte) 37);
                        this.bonusCount = packet.readUnsignedByte((short) 6893) * -870368605;
                        break;
                    }

                    if (value >= 16384) {
                        int headerId = value - 16384;
                        parts[slot] = headerId | 0x40000000;
                        headers[slot] = ClientUtil.renderer.loadHeader(headerId, (short) 255);
                        int bonus = headers[slot].bonus * 1917500315;
                        if (bonus != 0) {
                            this.bonusCount = bonus * -870368605;
                        }
                    } else {
                        parts[slot] = value - 256 | 0x80000000;
                    }
                }
            }
        }

        if (redirectId == -1) {
            int present = packet.readSmart((byte) -9);
            int bit = 0;
            for (int slot = 0; slot < Definitions.bundle.entries.length; ++slot) {
                if (Definitions.bundle.entries[slot] == 0) {
                    if ((present & 1 << bit) != 0) {
                        frames[slot] = AnimationFrame.decodeFrame(headers[slot], packet);
                    }
                    ++bit;
                }
            }
        }

        int[] palette = new int[10];

        for (int index = 0; index < 10; ++index) {
            // Ten palette bytes are always read, one per row of tileTypes, whatever the redirect
            // state.
            int colour = packet.readUnsignedByte((short) 32648);
            if (RegionNode.tileTypes.length < 1 || colour < 0 || colour >= RegionNode.tileTypes[index][0].length) {
                colour = 0;
            }

            palette[index] = colour;
        }

        this.level = packet.readSmart((byte) 29) * 974043671;
        this.displayName = packet.readString(-598907559);
        this.name = this.displayName;
        if (ClientHolder.localPlayer == this) {
            ChainedException.username = this.displayName;
        }

        this.healthBase = packet.readUnsignedByte((short) 1144) * 122960539;
        if (hasSkip) {
            this.skipCount = packet.readSmart((byte) -61) * -913388761;
            if (this.skipCount * 517207191 == 65535) {
                this.skipCount = 913388761;
            }

            this.animFrameB = this.healthBase * -1583799325;
            this.animFrameC = -2090914463;
        } else {
            this.skipCount = 0;
            this.animFrameB = packet.readUnsignedByte((short) 29978) * -2057951119;
            this.animFrameC = packet.readUnsignedByte((short) 842) * 2090914463;
            if (255 == this.animFrameC * 1798162783) {
                this.animFrameC = -2090914463;
            }
        }

        int previousDirty = this.dirtyCount * 13697955;
        this.dirtyCount = packet.readUnsignedByte((short) 2812) * -1309325301;
        if (0 != this.dirtyCount * 13697955) {
            int previousOne = 2115252915 * this.statOne;
            int previousTwo = this.statTwo * -1831210113;
            int previousThree = this.statThree * 1488262485;
            int previousFour = -860179375 * this.statFour;
            int previousFive = -1588722071 * this.statFive;
            this.statOne = packet.readSmart((byte) -66) * -888681349;
            this.statTwo = packet.readSmart((byte) 24) * -945173377;
            this.statThree = packet.readSmart((byte) -72) * 832716797;
            this.statFour = packet.readSmart((byte) -84) * 702747825;
            this.statFive = packet.readUnsignedByte((short) 15752) * 2112874969;
            if (this.wasRunning != previousRunning || this.dirtyCount * 13697955 != previousDirty || previousOne != 2115252915 * this.statOne || previousTwo != this.statTwo * -1831210113
                    || this.statThree * 1488262485 != previousThree || previousFour != this.statFour * -860179375 || previousFive != -1588722071 * this.statFive) {
                Tile.updateSpotAnimation(this, (byte) -8);
            }
        } else {
            SpriteFactory.releaseEntry(this, -814925339);
        }

        if (null == this.appearance) {
            this.appearance = new ModelLocation();
        }

        int previousRedirect = 886680549 * this.appearance.redirectId;
        int[] previousPalette = this.appearance.frameIndices;
        this.appearance.setState(this.getSequence((short) 11394), parts, frames, palette, 1 == this.runFlag, redirectId, 1018126028);
        if (previousRedirect != redirectId) {
            Location reset = Location.obtainCopy(this.getTransform().position);
            reset.x = (this.historyX[0] << 9) + (this.getDepth((byte) -95) << 8);
            reset.z = (this.historyY[0] << 9) + (this.getDepth((byte) -127) << 8);
            this.setLocation(reset);
            reset.release();
        }

        if (client.localPlayerIndex * 873082253 == this.index * -1555217709 && null != previousPalette) {
            for (int index = 0; index < palette.length; ++index) {
                if (previousPalette[index] != palette[index]) {
                    ClientUtil.renderer.flushState(-1702723531);
                    break;
                }
            }
        }

        if (null != this.renderHook) {
            this.renderHook.release();
        }

        if (this.soundController.hasSequence((byte) 8) && this.soundController.usingDefault && !this.getDefinition(1810866730).matchesModelId(this.soundController.getSequenceId(-74725132), (byte) 1)) {
            this.soundController.resetSequence(-1, (byte) 70);
            this.soundController.usingDefault = false;
        }
    }

    /**
     * Returns displayName when decorated is true and name otherwise, the same choice as
     * getTextName.
     */
    public String getNameForm(boolean decorated, byte mode) {
        try {
            if (decorated) {
                if (mode != -1) {
                    while (true) {
                    }
                }
                return this.displayName;
            }
            return this.name;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ala.fh(").append(')').toString());
        }
    }

    @Override
    final void resetState() {
        throw new IllegalStateException();
    }

    /**
     * Maps the index, read through * -1555217709, to -index - 1, so 0 gives -1 and 5 gives -6.
     * computeSize returns the same value.
     */
    @Override
    public int getSize() {
        return -(-1555217709 * this.index) - 1;
    }

    @Override
    public int computeSize(int mode) {
        try {
            return -(-1555217709 * this.index) - 1;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ala.cw(").append(')').toString());
        }
    }

    /**
     * Same as clearTile: the build is skipped while moving, the body is drawn 5 units up, and the
     * overlays are cleared afterwards.
     */
    @Override
    void prepare(RenderContext context, byte mode) {
        try {
            if (this.appearance == null) {
                if (mode != 14) {
                    throw new IllegalStateException();
                }
                return;
            }

            // prepareModel is skipped while isMoving; when it runs and fails, the method returns
            // before touching the pipeline.
            if (!this.isMoving) {
                if (mode != 14) {
                    throw new IllegalStateException();
                }
                if (!this.prepareModel(context, 0, (byte) 2)) {
                    return;
                }
            }

            Vector3 pipeline = context.getPipeline();
            pipeline.fromMatrix(this.getTransform());
            pipeline.translate(0.0F, -5.0F, 0.0F);
            this.updateModels(context, this.overlays, pipeline, this.isMoving, -1250701151);

            for (int index = 0; index < this.overlays.length; ++index) {
                this.overlays[index] = null;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ala.bj(").append(')').toString());
        }
    }

    @Override
    public boolean isReady() {
        return SharedTable.sharedTable.enabled;
    }

    /**
     * Same queue reset and tile-centre placement as walkTo, without a mode argument, so the world
     * reset for the local player and the renderHook release happen on every call.
     */
    public void teleportTo(int x, int y) {
        this.pathIndex = 0;
        this.pathCursor = 0;
        this.spawnCycle = 0;
        this.historyX[0] = x;
        this.historyY[0] = y;
        int depth = this.getDepth((byte) -71);
        Location location = Location.obtainCopy(this.getTransform().position);
        location.x = depth * 256 + this.historyX[0] * 512;
        location.z = 256 * depth + this.historyY[0] * 512;
        this.setLocation(location);
        location.release();
        if (this == ClientHolder.localPlayer) {
            client.world.getEnvironment(1074205118).flagReset((byte) -64);
        }

        if (null != this.renderHook) {
            this.renderHook.release();
        }

    }

    /**
     * Same as clearTile: the build is skipped while moving, the body is drawn 5 units up, and the
     * overlays are cleared afterwards.
     */
    @Override
    void updateTile(RenderContext context) {
        if (this.appearance != null) {
            if (this.isMoving || this.prepareModel(context, 0, (byte) 2)) {
                Vector3 pipeline = context.getPipeline();
                pipeline.fromMatrix(this.getTransform());
                pipeline.translate(0.0F, -5.0F, 0.0F);
                this.updateModels(context, this.overlays, pipeline, this.isMoving, 1731660897);

                for (int index = 0; index < this.overlays.length; ++index) {
                    this.overlays[index] = null;
                }

            }
        }
    }

    /**
     * With a redirect, the size comes from the redirect entry's mapIcon (its size), and the base size is
     * ignored.
     */
    @Override
    public int getDepth(byte mode) {
        try {
            if (null != this.appearance) {
                if (mode >= -16) {
                    while (true) {
                    }
                }
                if (-1 != 886680549 * this.appearance.redirectId) {
                    if (mode >= -16) {
                        while (true) {
                        }
                    }
                    return ScriptOps11.sharedBuffer.get(this.appearance.redirectId * 886680549, (byte) -14).mapIcon * 1221601589;
                }
            }
            // The read methods call super.getDepth for the size before a record, which bypasses
            // this redirect lookup.
            return super.getDepth((byte) -109);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ala.b(").append(')').toString());
        }
    }

    /**
     * Same result as getDepth: the redirect entry's mapIcon when a redirect is set, otherwise
     * the base size.
     */
    @Override
    public int getBaseOffset() {
        return this.appearance != null && -1 != this.appearance.redirectId * 886680549 ? ScriptOps11.sharedBuffer.get(this.appearance.redirectId * 886680549, (byte) -28).mapIcon * 1221601589 : super.getDepth((byte) -100);
    }

    /**
     * Same result as getDepth: the redirect entry's mapIcon when a redirect is set, otherwise
     * the base size.
     */
    @Override
    public int getBaseIndex() {
        return this.appearance != null && -1 != this.appearance.redirectId * 886680549 ? ScriptOps11.sharedBuffer.get(this.appearance.redirectId * 886680549, (byte) -64).mapIcon * 1221601589 : super.getDepth((byte) -49);
    }

    /**
     * Same test as isModelReady and hasModel.
     */
    public final boolean isModelLoaded() {
        return this.appearance != null;
    }
}
