/*
 * Models a projectile moving through the scene. It starts at a cell, at ground height minus
 * heightOffset. A launch method (launchTowards, slideTowards, glideTowards, driftTowards or
 * moveTowards) works out per-tick velocities toward a target point, and an advance method then
 * steps the transform along them and points it along its velocity. Before the first advance,
 * followTarget or updateMovement can pin it to an actor chosen by targetIndex, plus a per-slot
 * offset. The finished flag, set by every advance method, ends that pinning and stops launch calls
 * from moving the start point or resetting the vertical speed. Render paths build a model through
 * the shared animator, push its tiles and shades into a WorldLayer through applyModel, and keep a
 * model value that the height and size getters return.
 */
package unnamed;

/**
 * The super call gives a one-cell footprint; placement checks return false, and linking, moving
 * and level changes throw IllegalStateException.
 */
public class Projectile extends AreaBlock {
    public final int ownerId;
    /**
     * Layer created and refreshed by applyModel. It stays null until a built model has tiles or
     * shades.
     */
    WorldLayer model;
    /**
     * Passed to createSimple by every model-building method, so the sequence progress made in the
     * advance methods shows in the next built model.
     */
    final SequencePlayer animator;
    public final int travelTime;
    public final int flightTime;
    /**
     * A value of -1, after the read multiplier, selects straight-line vertical motion; any other
     * value selects an arc with a launch angle.
     */
    final int launchAngle;
    final int moveSpeed;
    public final int attackSlot;
    final int slotIndex;
    /**
     * After the read multiplier: 0 means nothing to follow, negative values name player slots and
     * positive values name indexedNodes keys. In game mode 3 the index instead picks from
     * ArchiveManager.models.
     */
    final int targetIndex;
    /**
     * When set, the height always follows the ground under the projectile minus heightOffset, and
     * the vertical speed is ignored.
     */
    final boolean homing;
    /**
     * Set from the model's isReady on the getNode paths. It is what isOpen, canMerge and isLocked
     * report, and it is false until one of those paths builds a model.
     */
    boolean animationDone;
    /**
     * Set true by every advance method. After that, the follow methods return at once and the
     * launch methods keep the current start point and vertical speed.
     */
    boolean finished;
    double velocityX;
    /**
     * Per-tick step along z, not the vertical one; it is added to position.z.
     */
    double velocityY;
    /**
     * Vertical speed per tick. It is updated by acceleration only on the arc branch of the advance
     * methods.
     */
    double velocityZ;
    double accelerationZ;
    /**
     * Horizontal length of the per-tick step, set by the launch methods and used as the pitch
     * denominator.
     */
    double totalDistance;
    /**
     * Holds the model's YA reading. computeHeight, getMaxHeight, getDepth, getSize2 and getLevel
     * return it.
     */
    int frameIndex;
    /**
     * Subtracted from the ground height each time the code places the projectile on the ground.
     */
    final int heightOffset;
    final int definitionId;

    public Projectile(Actor2 owner, int definitionIndex, int level, int secondaryLevel, int startX, int startZ, int heightOffset, int travelTime, int flightTime, int launchAngle, int moveSpeed, int targetIndex, int attackSlot, int ownerId, boolean homing, int slotIndex) {
        // The starting y is the ground value getSceneObject gives at the start point minus
        // heightOffset. Both footprint bounds on each axis are the start coordinate shifted right
        // by 9, so a start x of 1536 gives cell 3 for both minX and maxX.
        super(owner, level, secondaryLevel, startX, SceneObjectTask.getSceneObject(startX, startZ, level, 1592505582) - heightOffset, startZ, startX >> 9, startX >> 9, startZ >> 9, startZ >> 9, false, (byte) 0);
        try {
            this.finished = false;
            this.frameIndex = 0;
            this.animationDone = false;
            // Each int setting is stored as the argument times a constant. Every read elsewhere in
            // the class multiplies it by a second constant before use, so new code touching these
            // fields must follow the pattern already used at each read.
            this.definitionId = definitionIndex * 794474297;
            this.travelTime = travelTime * 1061932487;
            this.flightTime = flightTime * 114157609;
            this.launchAngle = launchAngle * -1235381925;
            this.moveSpeed = moveSpeed * 319665595;
            this.targetIndex = targetIndex * -1940952635;
            this.attackSlot = attackSlot * -1858382433;
            this.heightOffset = heightOffset * -1996578957;
            this.ownerId = ownerId * -2091300715;
            this.homing = homing;
            this.finished = false;
            this.slotIndex = slotIndex * 762149521;
            // The sequence named by this projectile's definition entry becomes the animator's
            // starting sequence, so the projectile animates from creation.
            int defaultAnim = ShapeRenderer.sceneState.lookupEntry(definitionId * 1278543625, -2079523936).sequenceId * -1748861597;
            this.animator = new WidgetScriptHandler(this, false);
            this.animator.resetSequence(defaultAnim, (byte) 32);
            // Allocates one slot. The getNode paths pass slots[0] to setViewport, so this must run
            // before any of them.
            allocSlots(1, 1375702192);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aln.<init>(").append(')').toString());
        }
    }

    /**
     * Places the projectile at the point (x, y, z): its local translation, as setLocation.
     */
    void moveTo(float x, float y, float z) {
        // The pooled Location is handed back with release once setLocation has been called with
        // it.
        Location position = Location.obtain(x, y, z);
        setLocation(position);
        position.release();
    }

    /**
     * setLocation under the name the target and launch methods use.
     */
    void setPosition(Location position) {
        setLocation(position);
    }

    public void freezeModel() {
        // freezeModel, clearModel, releaseResources and release(byte) all freeze the current layer
        // if one exists. They leave the model field set.
        if (null != model) {
            model.freeze();
        }
    }

    public void release(byte guard) {
        try {
            if (null != model) {
                if (guard != 12) {
                    while (true) {}
                }
                model.freeze();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aln.a(").append(')').toString());
        }
    }

    public void clearModel() {
        if (null != model) {
            model.freeze();
        }
    }

    public void releaseResources() {
        if (null != model) {
            model.freeze();
        }
    }

    public void followTarget() {
        // Once an advance method has run, the projectile flies freely and is no longer pinned to
        // its target.
        if (finished) {
            return;
        }

        // A targetIndex of zero leaves the position untouched.
        if (-958386931 * targetIndex != 0) {
            Actor target = null;

            // In game mode 3 the index, less one, picks the actor from ArchiveManager.models.
            if (3 == client.gameMode * 1249333793) {
                target = ArchiveManager.models[-958386931 * targetIndex - 1].getActor(-546621816);
            } else if (targetIndex * -958386931 < 0) {
                // Negative indices name players: -1 gives slot 0 and -6 gives slot 5. A slot equal
                // to the local player's index resolves to the local player object instead of the
                // player list entry.
                int playerSlot = -(targetIndex * -958386931) - 1;

                if (client.localPlayerIndex * 873082253 == playerSlot) {
                    target = ClientHolder.localPlayer;
                } else {
                    target = client.playerList[playerSlot];
                }
            } else {
                // Positive indices are looked up as index - 1 in indexedNodes, so 5 looks up key
                // 4. A missing node leaves the target null and nothing moves.
                int npcSlot = targetIndex * -958386931 - 1;
                CacheNode node = (CacheNode) client.indexedNodes.get(npcSlot);

                if (null != node) {
                    target = (Actor) node.value;
                }
            }

            if (target != null) {
                Location targetPos = target.getTransform().position;
                // The projectile is placed on the target's x and z, at the ground height there
                // minus heightOffset: the same height rule the constructor used.
                int terrainHeight = SceneObjectTask.getSceneObject((int) targetPos.x, (int) targetPos.z, plane, 1967964338);

                moveTo(targetPos.x, terrainHeight - heightOffset * 585670075, targetPos.z);

                // A negative slotIndex skips the per-slot offset. Otherwise slotIndex must be a
                // valid index into transformData, translations and targetYawCache whenever those
                // arrays exist.
                if (slotIndex * 1018529393 >= 0) {
                    Definition modelDef = target.getDefinition(-594137149);
                    int dxSlot = 0;
                    int dzSlot = 0;

                    // The x and z parts (elements 0 and 2) of the slot's transformData and
                    // translations entries are summed. A missing array or entry adds nothing.
                    if (modelDef.transformData != null && null != modelDef.transformData[1018529393 * slotIndex]) {
                        dxSlot += modelDef.transformData[slotIndex * 1018529393][0];
                        dzSlot += modelDef.transformData[1018529393 * slotIndex][2];
                    }

                    if (null != modelDef.translations && modelDef.translations[1018529393 * slotIndex] != null) {
                        dxSlot += modelDef.translations[slotIndex * 1018529393][0];
                        dzSlot += modelDef.translations[1018529393 * slotIndex][2];
                    }

                    // With a zero total offset the projectile stays exactly on the target's
                    // position.
                    if (dxSlot != 0 || 0 != dzSlot) {
                        int actorYaw = target.movement.getAngle((byte) -83);

                        int targetDirection = actorYaw;

                        // With no cache, or a cached value of -1, targetDirection equals the actor
                        // yaw and the relative angle below is 0.
                        if (null != target.targetYawCache && -1 != target.targetYawCache[1018529393 * slotIndex]) {
                            targetDirection = target.targetYawCache[1018529393 * slotIndex];
                        }

                        // Subtraction binds tighter than &, so the difference is wrapped into
                        // 0..16383 and used directly as a table index; a target direction 100
                        // below the yaw gives 16284.
                        int relativeAngle = targetDirection - actorYaw & 0x3fff;
                        int sinVal = TrigTable.SIN[relativeAngle];
                        int cosVal = TrigTable.COS[relativeAngle];

                        // The (x, z) offset is rotated by the relative angle using the table
                        // values and scaled back by the 14-bit shift. It is then added to the
                        // position set by moveTo above, and y is kept.
                        int sinOffset = (sinVal * dzSlot + cosVal * dxSlot) >> 14;
                        int cosOffset = (cosVal * dzSlot - sinVal * dxSlot) >> 14;

                        int xOffset = sinOffset;
                        // A pooled copy of the current position is edited and released after
                        // setPosition, so the transform changes only through setPosition.
                        Location loc = Location.obtainCopy(getTransform().position);

                        loc.x += xOffset;
                        loc.z += cosOffset;
                        setPosition(loc);
                        loc.release();
                    }
                }
            }
        }
    }

    public void updateMovement(int guard) {
        try {
            // Same target lookup, ground placement and slot-offset rotation as followTarget, with
            // checks on guard mixed in.
            if (finished) {
                return;
            }

            if (-958386931 * targetIndex != 0) {
                if (guard <= 713500378) {
                    throw new IllegalStateException();
                }
                Actor target = null;

                if (3 == client.gameMode * 1249333793) {
                    if (guard <= 713500378) {
                        return;
                    }
                    target = ArchiveManager.models[-958386931 * targetIndex - 1].getActor(374181344);
                } else if (targetIndex * -958386931 < 0) {
                    if (guard <= 713500378) {
                        while (true) {}
                    }
                    int playerSlot = -(targetIndex * -958386931) - 1;

                    if (client.localPlayerIndex * 873082253 == playerSlot) {
                        if (guard <= 713500378) {
                            return;
                        }
                        target = ClientHolder.localPlayer;
                    } else {
                        target = client.playerList[playerSlot];
                    }
                } else {
                    int npcSlot = targetIndex * -958386931 - 1;
                    CacheNode node = (CacheNode) client.indexedNodes.get(npcSlot);

                    if (null != node) {
                        if (guard <= 713500378) {
                            throw new IllegalStateException();
                        }
                        target = (Actor) node.value;
                    }
                }

                if (target != null) {
                    Location targetPos = target.getTransform().position;
                    int terrainHeight = SceneObjectTask.getSceneObject((int) targetPos.x, (int) targetPos.z, plane, 493520346);

                    moveTo(targetPos.x, terrainHeight - heightOffset * 585670075, targetPos.z);

                    if (slotIndex * 1018529393 >= 0) {
                        Definition modelDef = target.getDefinition(1986374862);

                        int offsetX = 0;
                        int offsetZ = 0;

                        if (modelDef.transformData != null && null != modelDef.transformData[1018529393 * slotIndex]) {
                            if (guard <= 713500378) {
                                throw new IllegalStateException();
                            }
                            offsetX += modelDef.transformData[slotIndex * 1018529393][0];
                            offsetZ += modelDef.transformData[1018529393 * slotIndex][2];
                        }

                        if (null != modelDef.translations && modelDef.translations[1018529393 * slotIndex] != null) {
                            if (guard <= 713500378) {
                                return;
                            }
                            offsetX += modelDef.translations[slotIndex * 1018529393][0];
                            offsetZ += modelDef.translations[1018529393 * slotIndex][2];
                        }

                        // With both offsets zero the method ends here, matching followTarget,
                        // which skips its rotation in that case.
                        if (offsetX == 0) {
                            if (0 == offsetZ) {
                                return;
                            }
                            if (guard <= 713500378) {
                                return;
                            }
                        }

                        int actorYaw = target.movement.getAngle((byte) -4);

                        int targetDirection = actorYaw;

                        if (null != target.targetYawCache) {
                            if (guard <= 713500378) {
                                while (true) {}
                            }
                            if (-1 != target.targetYawCache[1018529393 * slotIndex]) {
                                if (guard <= 713500378) {
                                    while (true) {}
                                }
                                targetDirection = target.targetYawCache[1018529393 * slotIndex];
                            }
                        }

                        int relativeAngle = targetDirection - actorYaw & 0x3fff;
                        int sinVal = TrigTable.SIN[relativeAngle];
                        int cosVal = TrigTable.COS[relativeAngle];

                        int sinOffset = (sinVal * offsetZ + cosVal * offsetX) >> 14;
                        int cosOffset = (cosVal * offsetZ - sinVal * offsetX) >> 14;

                        int xOffset = sinOffset;

                        Location loc = Location.obtainCopy(getTransform().position);
                        loc.x += xOffset;
                        loc.z += cosOffset;
                        setPosition(loc);
                        loc.release();
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aln.e(").append(')').toString());
        }
    }

    public final void advanceFlight(int ticks) {
        // Setting finished first stops followTarget and updateMovement from repositioning the
        // projectile, and makes later launch calls keep the start point and vertical speed.
        finished = true;
        // The step is made on a new Matrix copied from the current transform and applied at the
        // end through applyLocal.
        Matrix transform = new Matrix(getTransform());
        transform.position.x += velocityX * ticks;
        transform.position.z += velocityY * ticks;

        // A homing projectile ignores its vertical speed and sits at the ground height at its new
        // x and z minus heightOffset.
        if (homing) {
            transform.position.y = SceneObjectTask.getSceneObject((int) transform.position.x, (int) transform.position.z, plane, -254189276) - heightOffset * 585670075;
        } else if (launchAngle * 438843091 != -1) {
            // On the arc branch, y gains 0.5·a·t² + v·t and v then gains a·t. With a = 4, v = 10
            // and one tick, y rises by 12 and v becomes 14.
            transform.position.y += ticks * (0.5 * accelerationZ * ticks) + velocityZ * (double) ticks;
            velocityZ += accelerationZ * ticks;
        } else {
            // With launchAngle -1 the height changes linearly at the speed the launch method set.
            transform.position.y += velocityZ * ticks;
        }

        // Pitch is the angle of vertical speed over horizontal speed per tick, so it tilts as
        // velocityZ changes along the arc. totalDistance is not recomputed here.
        double elevationPitch = Math.atan2(velocityZ, totalDistance); // Pitch
        transform.rotation.setAxisAngle(1.0F, 0.0F, 0.0F, (float) elevationPitch);

        Quaternion heading = Quaternion.obtainIdentity();
        // Yaw comes from the x and z steps and is turned half a turn. The pitch rotation is
        // multiplied by this heading, and the pooled quaternion is released afterwards.
        float yaw = (float) Math.atan2(velocityX, velocityY) - 3.1415927F; // Yaw
        heading.setAxisAngle(0.0F, 1.0F, 0.0F, yaw);

        transform.rotation.multiply(heading);
        heading.release();

        applyLocal(transform);

        // The animator advances one step per call whatever ticks is. When that step returns true
        // and the sequence has finished, the animator is reset.
        if (animator.advanceMovement(1, 1679937536) && animator.hasFinished(-16711936)) {
            animator.reset(745023241);
        }
    }

    public final void launchTowards(int targetX, int targetZ, int targetY, int cycle, byte guard) {
        try {
            // All work is done on a pooled copy of the position, released at the end, so the
            // transform changes only through setPosition.
            Location pos = Location.obtainCopy(getTransform().position);

            if (!finished) {
                if (guard != 0) {
                    return;
                }
                // Before the first advance, the start point is moved moveSpeed units toward the
                // target in x and z. For example, a target 300 units east with speed 30 moves it
                // 30 east. A zero distance skips the move instead of dividing by zero.
                float dx = targetX - pos.x;
                float dz = targetZ - pos.z;
                float mag = (float) Math.sqrt(dx * dx + dz * dz);

                if (mag != 0.0F) {
                    if (guard != 0) {
                        throw new IllegalStateException();
                    }
                    pos.x += dx * (1594476403 * moveSpeed) / mag;
                    pos.z += dz * (moveSpeed * 1594476403) / mag;
                }

                if (homing) {
                    if (guard != 0) {
                        throw new IllegalStateException();
                    }
                    // A homing projectile's y is set to the ground height at the moved point minus
                    // heightOffset.
                    pos.y = SceneObjectTask.getSceneObject((int) pos.x, (int) pos.z, plane, 2100406285) - heightOffset * 585670075;
                }

                setPosition(pos);
            }

            // Ticks left in the flight are flightTime + 1 - cycle: flightTime 40 at cycle 31 gives
            // 10. A cycle of flightTime + 1 gives zero, and the double divisions below then give
            // infinite or NaN velocities.
            double duration = 1 + -195283943 * flightTime - cycle;
            // The horizontal steps cover the rest of the distance in exactly duration ticks.
            // totalDistance is their length per tick, used for pitch in the advance methods.
            velocityX = (targetX - pos.x) / duration;
            velocityY = (targetZ - pos.z) / duration;
            totalDistance = Math.sqrt(velocityX * velocityX + velocityY * velocityY);

            // Any launch angle other than -1 selects the arc. The initial vertical speed is set
            // only before the first advance, as minus the horizontal speed times the tangent of
            // the scaled angle.
            if (-1 != launchAngle * 438843091) {
                if (guard != 0) {
                    while (true) {}
                }
                if (!finished) {
                    if (guard != 0) {
                        return;
                    }
                    velocityZ = -totalDistance * Math.tan(0.02454369 * (launchAngle * 438843091));
                }

                // The acceleration is solved so y reaches targetY after d ticks under the advance
                // formula: a = 2·(targetY − y − v·d)/d². With 100 to climb, v = 10 and d = 5, a =
                // 4, and 10·5 + 0.5·4·25 = 100.
                accelerationZ = 2.0 * (targetY - pos.y - velocityZ * duration) / (duration * duration);
            } else {
                // Without an angle the vertical speed is constant: the height gap divided by the
                // ticks left.
                velocityZ = (targetY - pos.y) / duration;
            }
            pos.release();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aln.h(").append(')').toString());
        }
    }

    @Override
    void clearTile(RenderContext ctx) {
        // Flag-0 path: a null model leaves frameIndex and the layer unchanged. Otherwise YA is
        // read into frameIndex before flush, and the model then goes to applyModel.
        RenderBase2 mdl = loadModel(ctx, 0, -1254765610);
        if (mdl == null) {
            return;
        }

        Vector3 buffer = getColor();
        frameIndex = mdl.YA() * -1588827675;
        mdl.flush();

        applyModel(ctx, mdl, buffer, 1050177277);
    }

    RenderBase2 createModel(RenderContext ctx, int flags) {
        // createModel, resolveModel, obtainModel, fetchModel and loadModel all build from this
        // projectile's definition entry and the shared animator. They differ only in the last byte
        // passed to createSimple.
        return ShapeRenderer.sceneState.lookupEntry(1278543625 * definitionId, -2133269423).createSimple(ctx, flags, animator, (byte) 2, (byte) 19);
    }

    RenderBase2 resolveModel(RenderContext ctx, int flags) {
        return ShapeRenderer.sceneState.lookupEntry(1278543625 * definitionId, -2131187809).createSimple(ctx, flags, animator, (byte) 2, (byte) 8);
    }

    RenderBase2 obtainModel(RenderContext ctx, int flags) {
        return ShapeRenderer.sceneState.lookupEntry(1278543625 * definitionId, -2089321101).createSimple(ctx, flags, animator, (byte) 2, (byte) 8);
    }

    RenderBase2 fetchModel(RenderContext ctx, int flags) {
        return ShapeRenderer.sceneState.lookupEntry(1278543625 * definitionId, -2137619804).createSimple(ctx, flags, animator, (byte) 2, (byte) 67);
    }

    RenderBase2 loadModel(RenderContext ctx, int flags, int guard) {
        try {
            // Every render path in this class builds through loadModel. The flag argument is 0 for
            // tile updates and 2048 for the getNode paths.
            return ShapeRenderer.sceneState.lookupEntry(1278543625 * definitionId, -2097025600).createSimple(ctx, flags, animator, (byte) 2, (byte) 109);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aln.o(").append(')').toString());
        }
    }

    @Override
    void refresh(int guard) {
        try {
            Location pos = getTransform().position;

            // Both bounds on each axis are set to the cell under the position, found by dividing
            // by 512 and truncating toward zero, so x = 1300 gives cell 2. This matches the shift
            // by 9 in the constructor.
            minX = maxX = (short) ((int) (pos.x / 512.0F));
            minZ = maxZ = (short) ((int) (pos.z / 512.0F));
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aln.ec(").append(')').toString());
        }
    }

    @Override
    public int computeHeight(int guard) {
        try {
            // computeHeight, getMaxHeight, getDepth, getSize2 and getLevel all return the same value,
            // taken from the last built model.
            return 185510893 * frameIndex;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aln.bg(").append(')').toString());
        }
    }

    @Override
    public int getMaxHeight() {
        return 185510893 * frameIndex;
    }

    @Override
    public CircularHitBox getTile(RenderContext ctx, int ticks) {
        try {
            // No hit boxes are provided: this method and the three directional tile getters return
            // null.
            return null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aln.bn(").append(')').toString());
        }
    }

    @Override
    public int getDepth() {
        return 185510893 * frameIndex;
    }

    @Override
    public CircularHitBox getWestTile(RenderContext ctx) {
        return null;
    }

    @Override
    public CircularHitBox getNorthTile(RenderContext ctx) {
        return null;
    }

    @Override
    public CircularHitBox getSouthTile(RenderContext ctx) {
        return null;
    }

    @Override
    CollisionCheck getNodeNorth(RenderContext ctx) {
        // Flag-2048 path, shared by the four directional methods and getNode. It applies the
        // model, takes a collision buffer and sets the viewport with slots[0], and when a layer
        // exists it hands the layer's scene to the context as material.
        RenderBase2 mdl = loadModel(ctx, 2048, -1326722300);

        // A null model returns null without touching animationDone, so the flag keeps its previous
        // value.
        if (null == mdl) {
            return null;
        }
        Vector3 buffer = getColor();
        applyModel(ctx, mdl, buffer, -182803899);

        CollisionCheck collision = ScriptOps3.acquireBuffer(false, 1938334959);
        mdl.setViewport(buffer, slots[0], 0);

        if (null != model) {
            ctx.setMaterial(model.getScene());
        }

        // Records the model's readiness for isOpen, canMerge and isLocked.
        animationDone = mdl.isReady();

        mdl.flush();
        // Here YA is read after flush, while the flag-0 paths read it before flush.
        frameIndex = mdl.YA() * -1588827675;

        return collision;
    }

    @Override
    CollisionCheck getNodeEast(RenderContext ctx) {
        // Same steps as getNodeNorth.
        RenderBase2 mdl = loadModel(ctx, 2048, -1789272664);

        if (null == mdl) {
            return null;
        }
        Vector3 buffer = getColor();
        applyModel(ctx, mdl, buffer, 1811651478);

        // The collision buffer is taken after applyModel has refreshed the layer and before the
        // viewport is set on the model.
        CollisionCheck collision = ScriptOps3.acquireBuffer(false, 438780706);
        mdl.setViewport(buffer, slots[0], 0);

        if (null != model) {
            ctx.setMaterial(model.getScene());
        }

        animationDone = mdl.isReady();

        mdl.flush();
        frameIndex = mdl.YA() * -1588827675;

        return collision;
    }

    @Override
    CollisionCheck getNodeSouth(RenderContext ctx) {
        // Same steps as getNodeNorth.
        RenderBase2 mdl = loadModel(ctx, 2048, -1933270491);

        if (null == mdl) {
            return null;
        }
        Vector3 buffer = getColor();
        applyModel(ctx, mdl, buffer, 1380542320);

        CollisionCheck collision = ScriptOps3.acquireBuffer(false, -586640183);
        mdl.setViewport(buffer, slots[0], 0);

        if (null != model) {
            ctx.setMaterial(model.getScene());
        }

        animationDone = mdl.isReady();

        mdl.flush();
        frameIndex = mdl.YA() * -1588827675;

        return collision;
    }

    @Override
    CollisionCheck getNodeWest(RenderContext ctx) {
        // Same steps as getNodeNorth.
        RenderBase2 mdl = loadModel(ctx, 2048, -97900681);

        if (null == mdl) {
            return null;
        }
        Vector3 buffer = getColor();
        applyModel(ctx, mdl, buffer, -93244027);

        CollisionCheck collision = ScriptOps3.acquireBuffer(false, -1691185322);
        mdl.setViewport(buffer, slots[0], 0);

        if (null != model) {
            ctx.setMaterial(model.getScene());
        }

        animationDone = mdl.isReady();

        mdl.flush();
        frameIndex = mdl.YA() * -1588827675;

        return collision;
    }

    @Override
    CollisionCheck getNode(RenderContext ctx, byte guard) {
        try {
            // Same steps as the directional variants. Runtime errors are rethrown through
            // ExceptionWrapper tagged with this method's marker.
            RenderBase2 mdl = loadModel(ctx, 2048, -659730569);

            if (null == mdl) {
                if (guard == 1) {
                    throw new IllegalStateException();
                }
                return null;
            }
            Vector3 buffer = getColor();
            applyModel(ctx, mdl, buffer, 1307443221);

            CollisionCheck collision = ScriptOps3.acquireBuffer(false, 1074845094);
            mdl.setViewport(buffer, slots[0], 0);

            if (null != model) {
                if (guard == 1) {
                    while (true) {}
                }
                ctx.setMaterial(model.getScene());
            }

            animationDone = mdl.isReady();

            mdl.flush();
            frameIndex = mdl.YA() * -1588827675;

            return collision;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aln.ba(").append(')').toString());
        }
    }

    @Override
    void updateTile(RenderContext ctx) {
        // Same flag-0 sequence as clearTile: YA is read into frameIndex, then flush, then
        // applyModel.
        RenderBase2 mdl = loadModel(ctx, 0, -1389695390);

        if (mdl == null) {
            return;
        }
        Vector3 buffer = getColor();

        frameIndex = mdl.YA() * -1588827675;

        mdl.flush();
        applyModel(ctx, mdl, buffer, 398024020);
    }

    @Override
    void prepare(RenderContext ctx, byte guard) {
        try {
            // Same flag-0 sequence as clearTile and updateTile, wrapped so runtime errors are
            // rethrown tagged.
            RenderBase2 mdl = loadModel(ctx, 0, -1140109076);

            if (mdl == null) {
                if (guard != 14) {
                    throw new IllegalStateException();
                }
                return;
            }
            Vector3 buffer = this.getColor();
            this.frameIndex = mdl.YA() * -1588827675;

            mdl.flush();
            this.applyModel(ctx, mdl, buffer, -475085073);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aln.bj(").append(')').toString());
        }
    }

    @Override
    void finish() {
        Location pos = getTransform().position;

        // Same one-tile footprint update as refresh.
        minX = maxX = (short) ((int) (pos.x / 512.0F));
        minZ = maxZ = (short) ((int) (pos.z / 512.0F));
    }

    @Override
    final boolean isActive() {
        // isActive and isDirty are fixed at false for a projectile.
        return false;
    }

    @Override
    final boolean isDirty() {
        return false;
    }

    public final void slideTowards(int targetX, int targetZ, int targetY, int cycle) {
        Location pos = Location.obtainCopy(getTransform().position);

        // Same velocity solve as launchTowards, without the guard checks.
        if (!finished) {
            float dx = (float) targetX - pos.x;
            float dz = (float) targetZ - pos.z;

            float distance = (float) Math.sqrt(dx * dx + dz * dz);
            if (distance != 0.0f) {
                pos.x += dx * ((float) (moveSpeed * 1594476403)) / distance;
                pos.z += dz * ((float) (1594476403 * moveSpeed)) / distance;
            }

            if (homing) {
                pos.y = SceneObjectTask.getSceneObject((int) pos.x, (int) pos.z, plane, -1563978998) - heightOffset * 585670075;
            }

            setPosition(pos);
        }

        // Everything below is recomputed on every call. Calling again each cycle with the current
        // cycle re-aims the velocities at the target from the current position.
        double duration = (double) (1 + -195283943 * flightTime - cycle);

        velocityX = (targetX - pos.x) / duration;
        velocityY = (targetZ - pos.z) / duration;
        totalDistance = Math.sqrt(velocityX * velocityX + velocityY * velocityY);

        if (-1 != 438843091 * launchAngle) {
            // After the first advance the existing vertical speed is kept, and only the
            // acceleration is solved again, so the arc still lands at targetY.
            if (!finished) {
                velocityZ = -totalDistance * Math.tan(0.02454369 * (438843091 * launchAngle));
            }
            accelerationZ = 2.0D * (((double) (targetY)) - pos.y - velocityZ * duration) / (duration * duration);
        } else {
            velocityZ = (((double) (targetY)) - pos.y) / duration;
        }

        pos.release();
    }

    public final void glideTowards(int targetX, int targetZ, int targetY, int cycle) {
        Location pos = Location.obtainCopy(getTransform().position);

        // Same velocity solve as launchTowards and slideTowards.
        if (!finished) {
            float dx = (float) targetX - pos.x;
            float dz = (float) targetZ - pos.z;

            float distance = (float) Math.sqrt(dx * dx + dz * dz);
            if (distance != 0.0f) {
                pos.x += dx * ((float) (moveSpeed * 1594476403)) / distance;
                pos.z += dz * ((float) (1594476403 * moveSpeed)) / distance;
            }

            if (homing) {
                pos.y = SceneObjectTask.getSceneObject((int) pos.x, (int) pos.z, plane, -1607442581) - heightOffset * 585670075;
            }

            setPosition(pos);
        }

        // Duration shrinks as cycle grows. For example, flightTime 20 at cycle 20 leaves 1 tick,
        // so the velocities cover the whole remaining gap in a single advance.
        double duration = (double) (1 + -195283943 * flightTime - cycle);

        velocityX = (targetX - pos.x) / duration;
        velocityY = (targetZ - pos.z) / duration;
        totalDistance = Math.sqrt(velocityX * velocityX + velocityY * velocityY);

        if (-1 != 438843091 * launchAngle) {
            if (!finished) {
                velocityZ = -totalDistance * Math.tan(0.02454369 * (438843091 * launchAngle));
            }
            accelerationZ = 2.0D * (((double) (targetY)) - pos.y - velocityZ * duration) / (duration * duration);
        } else {
            velocityZ = (((double) (targetY)) - pos.y) / duration;
        }

        pos.release();
    }

    public final void driftTowards(int targetX, int targetZ, int targetY, int cycle) {
        Location pos = Location.obtainCopy(getTransform().position);

        // Same velocity solve as launchTowards and slideTowards.
        if (!finished) {
            float dx = (float) targetX - pos.x;
            float dz = (float) targetZ - pos.z;

            float distance = (float) Math.sqrt(dx * dx + dz * dz);
            if (distance != 0.0f) {
                pos.x += dx * ((float) (moveSpeed * 1594476403)) / distance;
                pos.z += dz * ((float) (1594476403 * moveSpeed)) / distance;
            }

            if (homing) {
                pos.y = SceneObjectTask.getSceneObject((int) pos.x, (int) pos.z, plane, -1945415155) - heightOffset * 585670075;
            }

            setPosition(pos);
        }

        double duration = (double) (1 + -195283943 * flightTime - cycle);

        velocityX = (targetX - pos.x) / duration;
        velocityY = (targetZ - pos.z) / duration;
        totalDistance = Math.sqrt(velocityX * velocityX + velocityY * velocityY);

        // On the arc branch, with velocityZ 0 the acceleration alone closes the height gap: 50 to
        // climb over 5 ticks gives a = 2·50/25 = 4.
        if (-1 != 438843091 * launchAngle) {
            if (!finished) {
                velocityZ = -totalDistance * Math.tan(0.02454369 * (438843091 * launchAngle));
            }
            accelerationZ = 2.0D * (((double) (targetY)) - pos.y - velocityZ * duration) / (duration * duration);
        } else {
            velocityZ = (((double) (targetY)) - pos.y) / duration;
        }

        pos.release();
    }

    public final void moveTowards(int targetX, int targetZ, int targetY, int cycle) {
        Location pos = Location.obtainCopy(getTransform().position);

        // Same velocity solve as launchTowards and slideTowards.
        if (!finished) {
            float dx = (float) targetX - pos.x;
            float dz = (float) targetZ - pos.z;

            float distance = (float) Math.sqrt(dx * dx + dz * dz);
            if (distance != 0.0f) {
                pos.x += dx * ((float) (moveSpeed * 1594476403)) / distance;
                pos.z += dz * ((float) (1594476403 * moveSpeed)) / distance;
            }

            if (homing) {
                pos.y = SceneObjectTask.getSceneObject((int) pos.x, (int) pos.z, plane, -47870428) - heightOffset * 585670075;
            }

            setPosition(pos);
        }

        double duration = (double) (1 + -195283943 * flightTime - cycle);

        velocityX = (targetX - pos.x) / duration;
        velocityY = (targetZ - pos.z) / duration;
        totalDistance = Math.sqrt(velocityX * velocityX + velocityY * velocityY);

        if (-1 != 438843091 * launchAngle) {
            if (!finished) {
                velocityZ = -totalDistance * Math.tan(0.02454369 * (438843091 * launchAngle));
            }
            accelerationZ = 2.0D * (((double) (targetY)) - pos.y - velocityZ * duration) / (duration * duration);
        } else {
            // With launchAngle -1, for example, a drop of 60 over 6 ticks gives velocityZ = -10.
            velocityZ = (((double) (targetY)) - pos.y) / duration;
        }

        pos.release();
    }

    @Override
    boolean isOpen() {
        // Reports the readiness stored by the last successful getNode-path build. It is false
        // until one has run.
        return animationDone;
    }

    @Override
    boolean isEmpty2() {
        // isEmpty2 and isFull are fixed at false.
        return false;
    }

    @Override
    boolean isFull() {
        return false;
    }

    @Override
    boolean canMerge(int guard) {
        try {
            return animationDone;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aln.bh(").append(')').toString());
        }
    }

    @Override
    boolean isLocked() {
        return animationDone;
    }

    @Override
    void prepare() {

        Location pos = getTransform().position;

        // Same one-tile footprint update as refresh.
        minX = maxX = (short) ((int) (pos.x / 512.0F));
        minZ = maxZ = (short) ((int) (pos.z / 512.0F));
    }

    @Override
    void release() {

        Location pos = getTransform().position;

        // Same one-tile footprint update as refresh.
        minX = maxX = (short) ((int) (pos.x / 512.0F));
        minZ = maxZ = (short) ((int) (pos.z / 512.0F));
    }

    @Override
    boolean isBlocked(int guard) {
        try {
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aln.aw(").append(')').toString());
        }
    }

    void applyModel(RenderContext ctx, RenderBase2 mdl, Vector3 buf, int guard) {
        try {
            // Attaches the vector from getColor to the model before its tiles and shades are read.
            mdl.attachEntity(buf);
            TileSource[] tiles = mdl.getTiles();
            RegionNode[] shades = mdl.getShades();

            // A new layer is obtained only when there is none yet or the current one has finished
            refresh: {
                // An existing layer that is not finished is kept and refreshed. A finished or
                // missing layer is replaced only when the model has tiles or shades.
                if (model != null) {
                    if (guard <= -669892049) {
                        throw new IllegalStateException();
                    }
                    if (!model.finished) {
                        break refresh;
                    }
                    if (guard <= -669892049) {
                        throw new IllegalStateException();
                    }
                }
                // With no tiles, no shades and no usable layer, model stays as it was: null stays
                // null, and a finished layer is kept and still refreshed below.
                if (tiles == null) {
                    if (guard <= -669892049) {
                        throw new IllegalStateException();
                    }
                    if (null != shades) {
                        // New layers are obtained for the current tick counter value, the same
                        // value then passed to refreshLayers.
                        model = WorldLayer.obtain(-1428707635 * client.tickCounter, true);
                    }
                } else {
                    model = WorldLayer.obtain(-1428707635 * client.tickCounter, true);
                }
            }

            if (model != null) {
                if (guard <= -669892049) {
                    return;
                }
                model.refreshLayers(ctx, client.tickCounter * -1428707635, tiles, shades, false);
                // The layer is placed at this projectile's plane and one-cell footprint, so the
                // footprint must be current before a render path runs.
                model.setOffset(this.plane, this.minX, this.maxX, this.minZ, this.maxZ);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aln.v(").append(')').toString());
        }
    }

    public final void advance(int ticks) {
        // Same step as advanceFlight; the order is the same: set finished, copy the transform,
        // move it, rotate it, apply it, then advance the animator.
        finished = true;
        Matrix transform = new Matrix(getTransform());
        transform.position.x += velocityX * ticks;
        transform.position.z += velocityY * ticks;

        if (homing) {
            transform.position.y = SceneObjectTask.getSceneObject((int) transform.position.x, (int) transform.position.z, plane, 1677588136) - heightOffset * 585670075;
        } else if (launchAngle * 438843091 != -1) {
            // Arc branch: with a = -2, v = 5 and two ticks, y rises by 0.5·(-2)·2·2 + 5·2 = 6 and
            // v becomes 1.
            transform.position.y += (0.5 * accelerationZ * ticks) * ticks + velocityZ * (double) ticks;
            velocityZ += accelerationZ * ticks;
        } else {
            transform.position.y += velocityZ * ticks;
        }

        double elevationPitch = Math.atan2(velocityZ, totalDistance); // Pitch
        transform.rotation.setAxisAngle(1.0f, 0.0f, 0.0f, (float) elevationPitch);

        Quaternion heading = Quaternion.obtainIdentity();
        float yaw = (float) Math.atan2(velocityX, velocityY) - 3.1415927F; // Yaw
        heading.setAxisAngle(0.0f, 1.0f, 0.0f, yaw);

        transform.rotation.multiply(heading);
        heading.release();

        applyLocal(transform);
        if (animator.advanceMovement(1, 1679937536) && animator.hasFinished(-16711936)) {
            animator.reset(745023241);
        }
    }

    public final void advanceTimed(int ticks, short guard) {
        try {
            // Same step as advanceFlight and advance, with checks on guard mixed in.
            finished = true;
            Matrix transform = new Matrix(getTransform());
            transform.position.x += velocityX * ticks;
            transform.position.z += velocityY * ticks;

            if (homing) {
                if (guard == 128) {
                    while (true) {}
                }
                transform.position.y = SceneObjectTask.getSceneObject((int) transform.position.x, (int) transform.position.z, plane, 336870592) - heightOffset * 585670075;
            } else if (launchAngle * 438843091 != -1) {
                if (guard == 128) {
                    throw new IllegalStateException();
                }
                transform.position.y += (0.5 * accelerationZ * ticks) * ticks + velocityZ * (double) ticks;
                velocityZ += accelerationZ * ticks;
            } else {
                transform.position.y += velocityZ * ticks;
            }

            double elevationPitch = Math.atan2(velocityZ, totalDistance); // Pitch
            transform.rotation.setAxisAngle(1.0f, 0.0f, 0.0f, (float) elevationPitch);

            Quaternion heading = Quaternion.obtainIdentity();
            float yaw = (float) Math.atan2(velocityX, velocityY) - 3.1415927F; // Yaw
            heading.setAxisAngle(0.0f, 1.0f, 0.0f, yaw);

            transform.rotation.multiply(heading);
            heading.release();

            applyLocal(transform);
            // The animator is reset only when the step returns true and the sequence has finished.
            if (animator.advanceMovement(1, 1679937536)) {
                if (guard == 128) {
                    throw new IllegalStateException();
                }
                if (animator.hasFinished(-16711936)) {
                    animator.reset(745023241);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aln.r(").append(')').toString());
        }
    }

    @Override
    boolean tryPlace(RenderContext ctx, int left, int bottom, int guard) {
        try {
            // Placement always fails for a projectile: tryPlace, checkPlacement and checkBounds
            // return false.
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aln.bz(").append(')').toString());
        }
    }

    @Override
    boolean checkPlacement(RenderContext ctx, int left, int bottom) {
        return false;
    }

    @Override
    boolean checkBounds(RenderContext ctx, int left, int bottom) {
        return false;
    }

    @Override
    final void linkNeighbor(RenderContext ctx, SceneBase sceneBase, int left, int bottom, int level, boolean forced) {
        // Linking, moving, flush, resetState and setLevel all throw IllegalStateException
        // unconditionally, so no caller may route a projectile through them.
        throw new IllegalStateException();
    }

    @Override
    final void linkPrevious(RenderContext ctx, SceneBase sceneBase, int left, int bottom, int level, boolean forced) {
        throw new IllegalStateException();
    }

    @Override
    final void applyMove(RenderContext ctx, SceneBase sceneBase, int left, int bottom, int level, boolean forced, int guard) {
        try {
            throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aln.bi(").append(')').toString());
        }
    }

    @Override
    final void flush() {
        throw new IllegalStateException();
    }

    @Override
    final boolean isSet(int ticks) {
        try {
            // Always reports false for any ticks value.
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aln.bf(").append(')').toString());
        }
    }

    @Override
    final void resetState() {
        throw new IllegalStateException();
    }

    @Override
    public int getSize2() {
        return 185510893 * frameIndex;
    }

    @Override
    public int getLevel() {
        return 185510893 * frameIndex;
    }

    @Override
    final void setLevel(int guard) {
        try {
            // The thrown exception is caught by the wrapper below and rethrown tagged with this
            // method's marker.
            throw new IllegalStateException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aln.bs(").append(')').toString());
        }
    }
}
