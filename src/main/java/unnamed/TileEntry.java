/*
 * Simulates one particle and submits it for drawing. Position is kept in 12-bit fixed point,
 * velocity as shorts scaled by scale, and colour as four 16-bit channels split across Constants
 * and tintDetail. Setup stores the arguments and claims the next slot in the level's 8192-entry
 * tiles ring, evicting any occupant. Each tick, update or updateMotion ages the entry, steps
 * colour, scale and Collision, and adds forces to velocity or straight to position. Each frame,
 * draw or one of its copies drops the entry when it leaves the terrain band or hits solid bounds,
 * and otherwise inserts it into the scene buckets; recycle clears the tile slot and parks the
 * entry in the 1024-slot GameState pool.
 */
package unnamed;

import java.util.List;

/**
 * Several members share one body: the constructor, init, reinit and reset; insertIntoTile,
 * insertIntoScene and registerInScene, apart from the byte passed to particleList.add; update and
 * updateMotion; draw and the three collide methods; recycle, release and discard. A change made to
 * one copy has to be made to all of them to keep their behaviour equal.
 */
public class TileEntry extends ModelEntry {

    /**
     * Low bytes of the four colour channels: bits 16-23 for channel A, 8-15 for B, 0-7 for C and
     * 24-31 for D. The high bytes sit in the matching bits of Constants.
     */
    int tintDetail;
    /**
     * Velocity components are stored as shorts. Per tick they move the position by velocity *
     * (scale << 2) >> 23 fixed-point units, so scale sets how far a given velocity carries.
     */
    short velocityZ;
    /**
     * Total lifetime in ticks. Age is computed as lifetime - remainingTicks, and that age gates
     * the colour, scale and Collision phases in update.
     */
    short lifetime;
    /**
     * Counts down by the ticks passed to update. The entry is recycled once it reaches zero or
     * below.
     */
    short remainingTicks;
    /**
     * Multiplier applied to the velocity shorts. It is doubled each time the clamp in update
     * halves the velocity, so their product, and hence the speed, stays about the same.
     */
    int scale;
    /**
     * Source of the shared context (tiles ring, entities, scene), the emitter config, the emitter
     * source flags, the attraction target and the particle list.
     */
    ParticleSystem level;
    short velocityX;
    short velocityY;
    /**
     * Index of this entry in level.context.tiles. It is set on insertion so that recycle can clear
     * exactly that cell.
     */
    short tileSlot;
    /** Position in fixed point with 12 fractional bits: x, height (y) and z. */
    int CameraPosition;
    /**
     * Y (height) part of the fixed-point position; Version >> 12 gives the whole height used for
     * the terrain tests.
     */
    int Version;
    /**
     * Z part of the fixed-point position.
     */
    int SessionFlags;
    /** Packed colour: the high byte of each 16-bit channel (the low bytes sit in tintDetail). */
    int Constants;
    /** Set from the collision argument; the emitter definition's clipOffset moves it each tick. */
    int Collision;
    /**
     * Copied from the altMask argument at setup.
     */
    int altBitMasks;
    /**
     * Copied from the lightFlag argument at setup.
     */
    boolean lightOffset;
    /** The emitter source's flags, copied when the entry is set up. */
    byte castShadow;

    /**
     * Same ring insertion as insertIntoScene; it differs only in the byte passed to
     * particleList.add.
     */
    void insertIntoTile() {
        // groupCount is the next write position in a ring of 8192 tile slots shared by every entry
        // of this context.
        int slot = level.context.groupCount;
        // The ring is full at this position, so the oldest occupant is evicted. Its recycle nulls
        // tiles at its own tileSlot, which is this slot if it was stored by this routine. That is
        // why it must run before this entry is stored, or it would erase the new entry.
        if (level.context.tiles[slot] != null) {
            level.context.tiles[slot].recycle();
        }
        level.context.tiles[slot] = this;
        tileSlot = (short) level.context.groupCount;
        // Advances and wraps the ring with the mask: 8191 + 1 & 8191 gives 0, so the slot after
        // the last one is slot 0.
        level.context.groupCount = slot + 1 & 8191;
        // The entry is also added to the level's particle list. The tiles ring only bounds how
        // many entries are live at once.
        level.particleList.add(this, (byte) 76);
    }

    /**
     * Stores the spawn state and then registers the entry. level must be assigned first, because
     * castShadow and insertIntoScene both read through it.
     */
    void init(ParticleSystem level, int posX, int posY, int posZ, int velX, int velY, int velZ, int scale, int lifetime, int colorPacked, int collision, int altMask, boolean unusedFlag, boolean lightFlag) {
        this.level = level;
        // Whole-unit positions become 12-bit fixed point; posX = 5 is stored as 20480.
        CameraPosition = posX << 12;
        Version = posY << 12;
        SessionFlags = posZ << 12;
        Constants = colorPacked;
        // Both counters start at the same value, so age begins at 0. The short cast keeps only the
        // low 16 bits of larger lifetimes.
        this.lifetime = remainingTicks = (short) lifetime;
        Collision = collision;
        altBitMasks = altMask;
        lightOffset = lightFlag;
        velocityX = (short) velX;
        velocityY = (short) velY;
        velocityZ = (short) velZ;
        this.scale = scale;
        // Emitter source flags are copied now, so later changes to the source do not reach this
        // entry.
        castShadow = this.level.source.flags;
        // Registration comes last, so the entry is fully set before another entry's insertion can
        // evict it.
        insertIntoScene();
    }

    /**
     * Claims the next tiles ring slot for this entry and adds it to the particle list; see
     * insertIntoTile for the eviction order.
     */
    void insertIntoScene() {
        int slot = level.context.groupCount;
        if (level.context.tiles[slot] != null) {
            level.context.tiles[slot].recycle();
        }
        level.context.tiles[slot] = this;
        tileSlot = (short) level.context.groupCount;
        level.context.groupCount = slot + 1 & 8191;
        level.particleList.add(this, (byte) 91);
    }

    /**
     * Repeats init step for step, so a pooled entry can be set up again with fresh spawn state.
     */
    void reinit(ParticleSystem level, int posX, int posY, int posZ, int velX, int velY, int velZ, int scale, int lifetime, int colorPacked, int collision, int altMask, boolean unusedFlag, boolean lightFlag) {
        this.level = level;
        CameraPosition = posX << 12;
        Version = posY << 12;
        SessionFlags = posZ << 12;
        Constants = colorPacked;
        this.lifetime = remainingTicks = (short) lifetime;
        Collision = collision;
        altBitMasks = altMask;
        lightOffset = lightFlag;
        velocityX = (short) velX;
        velocityY = (short) velY;
        velocityZ = (short) velZ;
        this.scale = scale;
        castShadow = this.level.source.flags;
        insertIntoScene();
    }

    /**
     * Advances the entry by ticks steps at once. Every per-tick rate in this method is multiplied
     * by ticks, so one call with ticks = 3 behaves like three calls with 1, apart from rounding
     * and the clamp.
     */
    void update(long time, int ticks) {
        // With lifetime 10 and ticks 4 this gives 6, then 2, then -2; the entry is recycled on the
        // third call.
        remainingTicks -= ticks;
        if (remainingTicks <= 0) {
            // Returns at once after recycle, so a dead entry never moves or changes colour.
            recycle();
            return;
        }

        // positions are kept in fixed point with 12 fractional bits
        int tileX = CameraPosition >> 12;
        int tileY = Version >> 12;
        int tileZ = SessionFlags >> 12;

        // Both the context and the emitter config are shared by every entry of this level,
        // including the cached def.vertexColors below.
        WorldLayer layer = level.context;
        ObjectDefinition2 def = level.config;
        // Colour stepping runs only when the config enables it. Channels A-C change while age is
        // within one threshold, and channel D within a second one.
        if (def.packedShade * -1497686889 != 0) {
            int hueA;
            int hueB;
            int hueC;
            // The condition uses <=, so the step also applies on the tick where age equals the
            // threshold, and never again after it.
            if (lifetime - remainingTicks <= def.lightDelta * -76144245) {
                // Each channel is rebuilt from two halves: its high byte comes from Constants and
                // its low byte from tintDetail. With Constants 0x00123456 and tintDetail
                // 0x00AB0000, hueA starts at 0x1200 + 0xAB = 0x12AB before the step is added.
                hueA = (Constants >> 8 & 65280) + (tintDetail >> 16 & 255) + def.hueStepA * 1068621165 * ticks;
                hueB = (Constants & 65280) + (tintDetail >> 8 & 255) + def.hueStepB * -12466451 * ticks;
                hueC = (Constants << 8 & 65280) + (tintDetail & 255) + def.hueStepC * 1748814469 * ticks;
                // Clamping to 0..65535 keeps a channel from wrapping into its neighbour when the
                // halves are split back out.
                if (hueA < 0) {
                    hueA = 0;
                } else if (hueA > 65535) {
                    hueA = 65535;
                }

                if (hueB < 0) {
                    hueB = 0;
                } else if (hueB > 65535) {
                    hueB = 65535;
                }

                if (hueC < 0) {
                    hueC = 0;
                } else if (hueC > 65535) {
                    hueC = 65535;
                }

                // The mask 0xFF000000 keeps channel D's high byte while the three lower bytes are
                // rewritten from the clamped channels.
                Constants &= -16777216;
                Constants |= ((hueA & '\uff00') << 8) + (hueB & '\uff00') + ((hueC & '\uff00') >> 8);
                // The same split for the low bytes: bits 16-23, 8-15 and 0-7 of tintDetail get the
                // low bytes of A, B and C.
                tintDetail &= -16777216;
                tintDetail |= ((hueA & 255) << 16) + ((hueB & 255) << 8) + (hueC & 255);
            }

            // Channel D has its own age limit, so it can keep fading after the other channels have
            // stopped, or stop before them.
            if (lifetime - remainingTicks <= def.lightScale * 1616780743) {
                // The arithmetic shift drags the sign bit down, but the 0xFF00 mask keeps only the
                // original bits 24-31 as the high byte.
                hueA = (Constants >> 16 & 65280) + (tintDetail >> 24 & 255) + def.hueStepD * 427450403 * ticks;
                if (hueA < 0) {
                    hueA = 0;
                } else if (hueA > 65535) {
                    hueA = 65535;
                }

                // This time the mask 0x00FFFFFF keeps A-C, and only the top byte is replaced.
                Constants &= 16777215;
                Constants |= (hueA & '\uff00') << 16;
                tintDetail &= 16777215;
                tintDetail |= (hueA & 255) << 24;
            }
        }

        // Scale grows or shrinks by a fixed step per tick until its own age limit is passed.
        if (def.shadeLimit * 122670073 != -1 && lifetime - remainingTicks <= def.shadeStepA * 2137606807) {
            scale += def.shadeStepB * 824447185 * ticks;
        }

        // Collision changes by clipOffset per tick while age is within clipScale.
        if (def.clipLevel * -1640246773 != -1 && lifetime - remainingTicks <= def.clipScale * 301570915) {
            Collision += def.clipOffset * 618911691 * ticks;
        }

        // Forces accumulate in doubles starting from the current velocity. They are written back
        // only when clampNeeded is set.
        double accX = velocityX;
        double accY = velocityY;
        double accZ = velocityZ;
        // This is set by any force that changes velocity rather than position. Without it the
        // stored velocity shorts are left untouched.
        int clampNeeded = 0;
        long f;
        // Target attraction shrinks scale with distance to level.target. Mode 1 uses the distance
        // and mode 2 the squared distance; any other mode leaves scale alone.
        if (def.soundId * -815987651 == 1) {
            int dx = tileX - level.target.centerX * -876720827;
            int dy = tileY - level.target.centerY * 658454549;
            int dz = tileZ - level.target.centerZ * -1005001963;
            // The distance is quartered. A 40-unit offset gives sqrt(1600) = 40, and 40 >> 2 = 10.
            int distance = (int) Math.sqrt(dx * dx + dy * dy + dz * dz) >> 2;
            f = def.soundRange * -1377078173 * distance * ticks;
            // The product scale * f is taken in long. With scale 4096 and f 64, 262144 >> 18 = 1,
            // so scale drops to 4095.
            scale = (int) (scale - (scale * f >> 18));
        } else if (def.soundId * -815987651 == 2) {
            int dx = tileX - level.target.centerX * -876720827;
            int dy = tileY - level.target.centerY * 658454549;
            int dz = tileZ - level.target.centerZ * -1005001963;
            f = def.soundRange * -1377078173 * (dx * dx + dy * dy + dz * dz) * ticks;
            // Squared distances grow fast, so the shift is larger here: 28 instead of 18.
            scale = (int) (scale - (scale * f >> 28));
        }

        int product;
        // vertexX lists the ids of definitions whose entities in layer.entities push this
        // particle. Every entity is scanned, and only those with a matching id are used.
        if (def.vertexX != null) {
            for (LayerEntry entry : (List<LayerEntry>) layer.entities) {
                PolygonFiller spec = entry.definition;
                // Entities whose definition format is 1 are skipped before the id search.
                if (spec.format * 1913856307 != 1) {
                    int matched = 0;
                    // A linear search over def.vertexX. It stops at the first match, so a
                    // duplicate id still counts only once per entity.
                    for (product = 0; product < def.vertexX.length; product++) {
                        if (def.vertexX[product] == spec.id * 1573733821) {
                            matched = 1;
                            break;
                        }
                    }

                    if (matched != 0) {
                        // The offset runs from the entity to the particle, in whole units.
                        double dx = tileX - entry.x * -537771013;
                        double dy = tileY - entry.y * -312234735;
                        double dz = tileZ - entry.z * 1413023885;
                        double distSq = dx * dx + dy * dy + dz * dz;
                        // The squared distance is compared with the definition's squared-style
                        // reach, which avoids a square root for entities that are out of range.
                        if (distSq <= spec.speed * -5574340810555443783L) {
                            double dist = Math.sqrt(distSq);
                            // A particle that sits exactly on the entity would divide by zero in
                            // the dot and normal terms, so the distance is forced to 1.
                            if (dist == 0.0D) {
                                dist = 1.0D;
                            }

                            // The offset is projected onto the entity direction (dirX, spec.dy,
                            // dirZ) and normalised by length * dist, then scaled by 65535. If the
                            // direction has magnitude length and points straight at the particle,
                            // the result is 65535.
                            double dot = (dx * entry.dirX + dy * (spec.dy * 1963470199) + dz * entry.dirZ)
                                    * 65535.0D / (spec.length * -1993868433 * dist);
                            // Particles outside the cone, meaning a projection below the
                            // threshold, get no push.
                            if (!(dot < spec.lightColor * -1392391501)) {
                                double falloff = 0.0D;
                                // Falloff grows with distance in sixteenths of a unit. At dist 32
                                // and period 3, mode 1 gives 2 * 3 = 6 and mode 2 gives 2 * 2 * 3
                                // = 12; any other mode gives 0.
                                if (spec.motionMode * 834818771 == 1) {
                                    falloff = dist / 16.0D * (spec.period * 958591237);
                                } else if (spec.motionMode * 834818771 == 2) {
                                    falloff = dist / 16.0D * (dist / 16.0D) * (spec.period * 958591237);
                                }

                                // With sizeFlag 0 the push follows the entity direction. Falloff
                                // is subtracted from each component, so it reduces positive parts
                                // and increases negative ones.
                                if (spec.sizeFlag * 1999223501 == 0) {
                                    // sizeMark 0 adds the push to velocity and marks the clamp;
                                    // otherwise the push moves the fixed-point position directly
                                    // and leaves the velocity alone.
                                    if (spec.sizeMark * -1368127281 == 0) {
                                        accX += (entry.dirX - falloff) * (double) ticks;
                                        accY += (spec.dy * 1963470199 - falloff) * (double) ticks;
                                        accZ += (entry.dirZ - falloff) * (double) ticks;
                                        clampNeeded = 1;
                                    } else {
                                        // A direct push adds raw fixed-point units: a component of
                                        // 4096 per tick moves the particle one whole unit per
                                        // tick.
                                        CameraPosition = (int) (CameraPosition + (entry.dirX - falloff) * (double) ticks);
                                        Version = (int) (Version + (spec.dy * 1963470199 - falloff) * (double) ticks);
                                        SessionFlags = (int) (SessionFlags + (entry.dirZ - falloff) * (double) ticks);
                                    }
                                } else {
                                    // Otherwise the push is radial: the unit offset away from the
                                    // entity, scaled by length. Falloff does not apply on this
                                    // path.
                                    double nx = dx / dist * (spec.length * -1993868433);
                                    double ny = dy / dist * (spec.length * -1993868433);
                                    double nz = dz / dist * (spec.length * -1993868433);
                                    if (spec.sizeMark * -1368127281 == 0) {
                                        accX += nx * (double) ticks;
                                        accY += ny * (double) ticks;
                                        accZ += nz * (double) ticks;
                                        clampNeeded = 1;
                                    } else {
                                        CameraPosition = (int) (CameraPosition + nx * (double) ticks);
                                        Version = (int) (Version + ny * (double) ticks);
                                        SessionFlags = (int) (SessionFlags + nz * (double) ticks);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // vertexY holds keys into GameState.buffer. Each key's lookup yields a first entity, and
        // next keeps yielding entities until it returns null.
        if (def.vertexY != null) {
            for (product = 0; product < def.vertexY.length; product++) {
                LayerEntry entry = (LayerEntry) GameState.buffer.lookup(def.vertexY[product]);

                while (entry != null) {
                    PolygonFiller spec = entry.definition;
                    double dx = tileX - entry.x * -537771013;
                    double dy = tileY - entry.y * -312234735;
                    double dz = tileZ - entry.z * 1413023885;
                    double distSq = dx * dx + dy * dy + dz * dz;
                    // Out-of-range and out-of-cone entities still have to call next before the
                    // continue, or the while loop would keep testing the same entity forever.
                    if (distSq > spec.speed * -5574340810555443783L) {
                        entry = (LayerEntry) GameState.buffer.next((byte) -29);
                        continue;
                    }

                    double dist = Math.sqrt(distSq);
                    if (dist == 0.0D) {
                        dist = 1.0D;
                    }

                    double dot = (dx * entry.dirX + dy * (spec.dy * 1963470199) + dz * entry.dirZ)
                            * 65535.0D / (spec.length * -1993868433 * dist);
                    if (dot < spec.lightColor * -1392391501) {
                        entry = (LayerEntry) GameState.buffer.next((byte) -103);
                        continue;
                    }

                    double falloff = 0.0D;
                    if (spec.motionMode * 834818771 == 1) {
                        falloff = dist / 16.0D * (spec.period * 958591237);
                    } else if (spec.motionMode * 834818771 == 2) {
                        falloff = dist / 16.0D * (dist / 16.0D) * (spec.period * 958591237);
                    }

                    if (spec.sizeFlag * 1999223501 == 0) {
                        if (spec.sizeMark * -1368127281 == 0) {
                            accX += (entry.dirX - falloff) * (double) ticks;
                            accY += (spec.dy * 1963470199 - falloff) * (double) ticks;
                            accZ += (entry.dirZ - falloff) * (double) ticks;
                            clampNeeded = 1;
                        } else {
                            CameraPosition = (int) (CameraPosition + (entry.dirX - falloff) * (double) ticks);
                            Version = (int) (Version + (spec.dy * 1963470199 - falloff) * (double) ticks);
                            SessionFlags = (int) (SessionFlags + (entry.dirZ - falloff) * (double) ticks);
                        }
                    } else {
                        double nx = dx / dist * (spec.length * -1993868433);
                        double ny = dy / dist * (spec.length * -1993868433);
                        double nz = dz / dist * (spec.length * -1993868433);
                        if (spec.sizeMark * -1368127281 == 0) {
                            accX += nx * (double) ticks;
                            accY += ny * (double) ticks;
                            accZ += nz * (double) ticks;
                            clampNeeded = 1;
                        } else {
                            CameraPosition = (int) (CameraPosition + nx * (double) ticks);
                            Version = (int) (Version + ny * (double) ticks);
                            SessionFlags = (int) (SessionFlags + nz * (double) ticks);
                        }
                    }

                    // Advances to the next entity that the buffer yields for the current key.
                    entry = (LayerEntry) GameState.buffer.next((byte) -82);
                }
            }
        }

        int index;
        if (def.vertexZ != null) {
            // resolve the referenced definitions once and cache their indices
            if (def.vertexColors == null) {
                // The index cache lives on the shared config, so the first entry to get here fills
                // it for every later entry. It is rebuilt only while vertexColors is null.
                def.vertexColors = new int[def.vertexZ.length];

                for (index = 0; index < def.vertexZ.length; index++) {
                    // The definition is loaded before linkedCache.get, because the result of get
                    // is cast and dereferenced straight away.
                    SafeTaskRunner.loadDefinition(def.vertexZ[index], -1918558925);
                    def.vertexColors[index] = ((FrameCounter) PolygonFiller.linkedCache.get(def.vertexZ[index])).value * 1681983829;
                }
            }

            // Constant pushes from cached definitions. Each one adds its dx, dy and dz times
            // ticks, with no distance or cone test.
            for (index = 0; index < def.vertexColors.length; index++) {
                PolygonFiller inst = PolygonFiller.instances[def.vertexColors[index]];
                // As with the entity forces, sizeMark 0 means a velocity change and any other
                // value means a direct position change.
                if (inst.sizeMark * -1368127281 == 0) {
                    accX += (double) (inst.dx * -1976795095 * ticks);
                    accY += (double) (inst.dy * 1963470199 * ticks);
                    accZ += (double) (inst.dz * 1656225131 * ticks);
                    clampNeeded = 1;
                } else {
                    CameraPosition += inst.dx * -1976795095 * ticks;
                    Version += inst.dy * 1963470199 * ticks;
                    SessionFlags += inst.dz * 1656225131 * ticks;
                }
            }
        }

        if (clampNeeded != 0) {
            // keep the velocity within short range, compensating through the scale
            while (accX > 32767.0D || accY > 32767.0D || accZ > 32767.0D || accX < -32767.0D || accY < -32767.0D || accZ < -32767.0D) {
                accX /= 2.0D;
                accY /= 2.0D;
                accZ /= 2.0D;
                scale <<= 1;
            }

            // Values within ±32767 fit a short, so the casts keep them intact. The fraction is
            // truncated toward zero.
            velocityX = (short) (int) accX;
            velocityY = (short) (int) accY;
            velocityZ = (short) (int) accZ;
        }

        // Per tick, the step is velocity * scale * 4 >> 23, multiplied by ticks. With velocity
        // 1000 and scale 8192, 32,768,000 >> 23 = 3, so 2 ticks add 6 fixed-point units. The shift
        // happens before the multiply by ticks, so the rounding is per tick.
        CameraPosition = (int) (CameraPosition + ((long) velocityX * (long) (scale << 2) >> 23) * (long) ticks);
        Version = (int) (Version + ((long) velocityY * (long) (scale << 2) >> 23) * (long) ticks);
        SessionFlags = (int) (SessionFlags + ((long) velocityZ * (long) (scale << 2) >> 23) * (long) ticks);
    }

    // frees the tile slot and returns this entry to the shared pool
    void recycle() {
        // Clears only this entry's own cell. A slot that the ring has already handed to another
        // entry would lose that entry here, which is why insertion recycles the occupant before
        // overwriting it.
        level.context.tiles[tileSlot] = null;
        // The entry is parked in the shared 1024-slot pool at the position read from nextId,
        // overwriting whatever was parked there.
        GameState.slots[GameState.nextId * 1615635353] = this;
        // The position read from nextId is advanced by one and wrapped to 0..1023 by the mask,
        // then written back scaled by the second constant.
        GameState.nextId = (GameState.nextId * 1615635353 + 1 & 1023) * 967311529;
        // The entry is unhooked from its lists after the ring and pool bookkeeping.
        remove(-2138459186);
        unlink(1966558758);
    }

    /**
     * Builds a ready, registered entry. It runs the same steps as init, so construction already
     * claims a ring slot and may evict another entry.
     */
    TileEntry(ParticleSystem level, int posX, int posY, int posZ, int velX, int velY, int velZ, int scale, int lifetime, int colorPacked, int collision, int altMask, boolean unusedFlag, boolean lightFlag) {
        this.level = level;
        CameraPosition = posX << 12;
        Version = posY << 12;
        SessionFlags = posZ << 12;
        Constants = colorPacked;
        this.lifetime = remainingTicks = (short) lifetime;
        Collision = collision;
        altBitMasks = altMask;
        lightOffset = lightFlag;
        velocityX = (short) velX;
        velocityY = (short) velY;
        velocityZ = (short) velZ;
        this.scale = scale;
        castShadow = this.level.source.flags;
        insertIntoScene();
    }

    /**
     * A further copy of init: it resets all spawn state and registers again through
     * insertIntoScene.
     */
    void reset(ParticleSystem level, int posX, int posY, int posZ, int velX, int velY, int velZ, int scale, int lifetime, int colorPacked, int collision, int altMask, boolean unusedFlag, boolean lightFlag) {
        this.level = level;
        CameraPosition = posX << 12;
        Version = posY << 12;
        SessionFlags = posZ << 12;
        Constants = colorPacked;
        this.lifetime = remainingTicks = (short) lifetime;
        Collision = collision;
        altBitMasks = altMask;
        lightOffset = lightFlag;
        velocityX = (short) velX;
        velocityY = (short) velY;
        velocityZ = (short) velZ;
        this.scale = scale;
        castShadow = this.level.source.flags;
        insertIntoScene();
    }

    /**
     * Per-frame placement check. The entry is recycled if it leaves the grid, leaves its height
     * band or enters solid bounds; otherwise it is queued in layer.scene.sceneBuckets.
     */
    void draw(Actor2 actor, RenderContext ctx, long time) {
        // Additive binds tighter than shift, so this is CameraPosition >> (12 + scaleShift): fixed
        // point to whole units, then to tiles. With scaleShift 7, x = 640 units lands on tile 5.
        int tx = CameraPosition >> 12 + actor.scaleShift * -777602581;
        int tz = SessionFlags >> 12 + actor.scaleShift * -777602581;
        int hy = Version >> 12;
        // Heights must lie in -262144..0, and tile indices must fall within the actor grid's width
        // and height; anything outside is dropped before the grid arrays are indexed.
        if (hy > 0 || hy < -262144 || tx < 0 || tx >= actor.width * 1632346071 || tz < 0 || tz >= actor.height * -690782283) {
            recycle();
            return;
        }

        WorldLayer layer = level.context;
        ObjectDefinition2 def = level.config;
        TileLayerBase[] layers = actor.tileLayers;
        // The reference plane is the context's plane, unless the grid cell there holds a slot
        // whose mode redirects it.
        int plane = layer.timeOffset;
        SpriteSlot override = actor.tileGrid[layer.timeOffset][tx][tz];
        if (override != null) {
            plane = override.mode;
        }

        int surf = layers[plane].sampleRaw(tx, tz, (byte) -54);
        int surfUp;
        // On the top plane there is no plane above, so a surface 8 << scaleShift above it is
        // assumed instead; with scaleShift 7 that is 1024 units.
        if (plane < actor.planeCount * 563332915 - 1) {
            surfUp = layers[plane + 1].sampleRaw(tx, tz, (byte) -125);
        } else {
            surfUp = surf - (8 << actor.scaleShift * -777602581);
        }

        // With shading on, the particle is kept between two heights. fadeStart picks the lower
        // bound (-1 means the current plane's surface), and fadeEnd picks the upper bound (-1
        // means the next surface up).
        if (def.hasShading) {
            if (def.fadeStart * -2004314233 == -1 && hy > surf) {
                recycle();
                return;
            }

            // A non-negative fadeStart names a plane directly, and its surface height here becomes
            // the limit.
            if (def.fadeStart * -2004314233 >= 0 && hy > layers[def.fadeStart * -2004314233].sampleRaw(tx, tz, (byte) -9)) {
                recycle();
                return;
            }

            if (def.fadeEnd * -129918449 == -1 && hy < surfUp) {
                recycle();
                return;
            }

            // fadeEnd counts from the plane below its limit, so a fadeEnd of 1 compares against
            // plane 2.
            if (def.fadeEnd * -129918449 >= 0 && hy < layers[def.fadeEnd * -129918449 + 1].sampleRaw(tx, tz, (byte) -6)) {
                recycle();
                return;
            }
        }

        int planeIdx;
        // Walks down from the top plane and stops at the first plane whose height is at least hy,
        // or at 0. With heights -900, -600, -300, 0 for planes 3 to 0 and hy = -500, it stops at
        // plane 1.
        for (planeIdx = actor.planeCount * 563332915 - 1; planeIdx > 0 && hy > layers[planeIdx].sampleRaw(tx, tz, (byte) -55); --planeIdx) {
        }

        // The plane walk never drops below 0, so this separately rejects a height beyond plane 0
        // when visibleFlag is set.
        if (def.visibleFlag && planeIdx == 0 && hy > layers[0].sampleRaw(tx, tz, (byte) -2)) {
            recycle();
            return;
        }

        // On the top plane, an entry more than 8 << scaleShift beyond that plane's height is
        // dropped.
        if (planeIdx == actor.planeCount * 563332915 - 1 && layers[planeIdx].sampleRaw(tx, tz, (byte) -97) - hy > 8 << actor.scaleShift * -777602581) {
            recycle();
            return;
        }

        // The grid cells are shared with the actor. Missing cells are created here and stay in
        // actor.tileGrid after this call.
        SpriteSlot slotAt = actor.tileGrid[planeIdx][tx][tz];
        int hasBase;
        if (slotAt == null) {
            // The plane 0 cell is made first whenever it is missing, because the cells above read
            // its parent to decide their mode.
            if (planeIdx == 0 || actor.tileGrid[0][tx][tz] == null) {
                slotAt = actor.tileGrid[0][tx][tz] = new SpriteSlot(0);
            }

            hasBase = actor.tileGrid[0][tx][tz].parent != null ? 1 : 0;
            // Cells with a parented base at plane 3 are refused.
            if (planeIdx == 3 && hasBase != 0) {
                recycle();
                return;
            }

            // Fills every missing cell from plane 1 up to planeIdx. When the cell at planeIdx was
            // null, the last pass creates it, so slotAt is non-null when the solid test reads it.
            for (int p = 1; p <= planeIdx; p++) {
                if (actor.tileGrid[p][tx][tz] == null) {
                    slotAt = actor.tileGrid[p][tx][tz] = new SpriteSlot(p);
                    if (hasBase != 0) {
                        // Over a parented base, each new cell's mode is one above its own plane.
                        slotAt.mode++;
                    }
                }
            }
        }

        // The solid test runs only after slotAt is settled. The point is compared in whole units
        // (not tiles) with every hit box the cell holds: both frames, the lookup and each node of
        // the owner chain.
        if (def.solidFlag) {
            int cx = CameraPosition >> 12;
            int cz = SessionFlags >> 12;
            if (slotAt.firstFrame != null) {
                CircularHitBox bounds = slotAt.firstFrame.getBounds(ctx, -1071036481);
                if (bounds != null && bounds.isWithin(cx, hy, cz)) {
                    recycle();
                    return;
                }
            }

            if (slotAt.secondFrame != null) {
                CircularHitBox bounds = slotAt.secondFrame.getBounds(ctx, -1861924569);
                if (bounds != null && bounds.isWithin(cx, hy, cz)) {
                    recycle();
                    return;
                }
            }

            if (slotAt.lookup != null) {
                CircularHitBox bounds = slotAt.lookup.getBounds(ctx, -1643616626);
                if (bounds != null && bounds.isWithin(cx, hy, cz)) {
                    recycle();
                    return;
                }
            }

            // The chain follows nextFree until null; the first hit box that contains the point
            // ends the search.
            for (PooledNode node = slotAt.owner; node != null; node = node.nextFree) {
                CircularHitBox bounds = node.payload.getBounds(ctx, -2021844774);
                if (bounds != null && bounds.isWithin(cx, hy, cz)) {
                    recycle();
                    return;
                }
            }
        }

        // Only entries that passed every test are queued for the scene; every rejection above
        // recycles the entry and returns first.
        layer.scene.sceneBuckets.insert(this, 929302606);
    }

    /**
     * Another copy of the ring insertion in insertIntoTile, passing a different byte to
     * particleList.add.
     */
    void registerInScene() {
        int slot = level.context.groupCount;
        if (level.context.tiles[slot] != null) {
            level.context.tiles[slot].recycle();
        }
        level.context.tiles[slot] = this;
        tileSlot = (short) level.context.groupCount;
        level.context.groupCount = slot + 1 & 8191;
        level.particleList.add(this, (byte) 92);
    }

    /**
     * Performs the same tick as update, step for step, so a change to the motion or colour rules
     * belongs in both.
     */
    void updateMotion(long time, int ticks) {
        remainingTicks -= ticks;
        if (remainingTicks <= 0) {
            recycle();
            return;
        }

        int tileX = CameraPosition >> 12;
        int tileY = Version >> 12;
        int tileZ = SessionFlags >> 12;

        WorldLayer layer = level.context;
        ObjectDefinition2 def = level.config;
        // Same colour stepping as update: A-C are limited by lightDelta and D by lightScale.
        if (def.packedShade * -1497686889 != 0) {
            int hueA;
            int hueB;
            int hueC;
            if (lifetime - remainingTicks <= def.lightDelta * -76144245) {
                hueA = (Constants >> 8 & 65280) + (tintDetail >> 16 & 255) + def.hueStepA * 1068621165 * ticks;
                hueB = (Constants & 65280) + (tintDetail >> 8 & 255) + def.hueStepB * -12466451 * ticks;
                hueC = (Constants << 8 & 65280) + (tintDetail & 255) + def.hueStepC * 1748814469 * ticks;
                if (hueA < 0) {
                    hueA = 0;
                } else if (hueA > 65535) {
                    hueA = 65535;
                }

                if (hueB < 0) {
                    hueB = 0;
                } else if (hueB > 65535) {
                    hueB = 65535;
                }

                if (hueC < 0) {
                    hueC = 0;
                } else if (hueC > 65535) {
                    hueC = 65535;
                }

                Constants &= -16777216;
                Constants |= ((hueA & '\uff00') << 8) + (hueB & '\uff00') + ((hueC & '\uff00') >> 8);
                tintDetail &= -16777216;
                tintDetail |= ((hueA & 255) << 16) + ((hueB & 255) << 8) + (hueC & 255);
            }

            if (lifetime - remainingTicks <= def.lightScale * 1616780743) {
                hueA = (Constants >> 16 & 65280) + (tintDetail >> 24 & 255) + def.hueStepD * 427450403 * ticks;
                if (hueA < 0) {
                    hueA = 0;
                } else if (hueA > 65535) {
                    hueA = 65535;
                }

                Constants &= 16777215;
                Constants |= (hueA & '\uff00') << 16;
                tintDetail &= 16777215;
                tintDetail |= (hueA & 255) << 24;
            }
        }

        if (def.shadeLimit * 122670073 != -1 && lifetime - remainingTicks <= def.shadeStepA * 2137606807) {
            scale += def.shadeStepB * 824447185 * ticks;
        }

        if (def.clipLevel * -1640246773 != -1 && lifetime - remainingTicks <= def.clipScale * 301570915) {
            Collision += def.clipOffset * 618911691 * ticks;
        }

        double accX = velocityX;
        double accY = velocityY;
        double accZ = velocityZ;
        int clampNeeded = 0;
        long f;
        if (def.soundId * -815987651 == 1) {
            int dx = tileX - level.target.centerX * -876720827;
            int dy = tileY - level.target.centerY * 658454549;
            int dz = tileZ - level.target.centerZ * -1005001963;
            int distance = (int) Math.sqrt(dx * dx + dy * dy + dz * dz) >> 2;
            f = def.soundRange * -1377078173 * distance * ticks;
            scale = (int) (scale - (scale * f >> 18));
        } else if (def.soundId * -815987651 == 2) {
            int dx = tileX - level.target.centerX * -876720827;
            int dy = tileY - level.target.centerY * 658454549;
            int dz = tileZ - level.target.centerZ * -1005001963;
            f = def.soundRange * -1377078173 * (dx * dx + dy * dy + dz * dz) * ticks;
            scale = (int) (scale - (scale * f >> 28));
        }

        int product;
        if (def.vertexX != null) {
            // Same directional and radial entity forces as update, including the per-entity id
            // search in def.vertexX.
            for (LayerEntry entry : (List<LayerEntry>) layer.entities) {
                PolygonFiller spec = entry.definition;
                if (spec.format * 1913856307 != 1) {
                    int matched = 0;
                    for (product = 0; product < def.vertexX.length; product++) {
                        if (def.vertexX[product] == spec.id * 1573733821) {
                            matched = 1;
                            break;
                        }
                    }

                    if (matched != 0) {
                        double dx = tileX - entry.x * -537771013;
                        double dy = tileY - entry.y * -312234735;
                        double dz = tileZ - entry.z * 1413023885;
                        double distSq = dx * dx + dy * dy + dz * dz;
                        if (distSq <= spec.speed * -5574340810555443783L) {
                            double dist = Math.sqrt(distSq);
                            if (dist == 0.0D) {
                                dist = 1.0D;
                            }

                            double dot = (dx * entry.dirX + dy * (spec.dy * 1963470199) + dz * entry.dirZ)
                                    * 65535.0D / (spec.length * -1993868433 * dist);
                            if (!(dot < spec.lightColor * -1392391501)) {
                                double falloff = 0.0D;
                                if (spec.motionMode * 834818771 == 1) {
                                    falloff = dist / 16.0D * (spec.period * 958591237);
                                } else if (spec.motionMode * 834818771 == 2) {
                                    falloff = dist / 16.0D * (dist / 16.0D) * (spec.period * 958591237);
                                }

                                if (spec.sizeFlag * 1999223501 == 0) {
                                    if (spec.sizeMark * -1368127281 == 0) {
                                        accX += (entry.dirX - falloff) * (double) ticks;
                                        accY += (spec.dy * 1963470199 - falloff) * (double) ticks;
                                        accZ += (entry.dirZ - falloff) * (double) ticks;
                                        clampNeeded = 1;
                                    } else {
                                        CameraPosition = (int) (CameraPosition + (entry.dirX - falloff) * (double) ticks);
                                        Version = (int) (Version + (spec.dy * 1963470199 - falloff) * (double) ticks);
                                        SessionFlags = (int) (SessionFlags + (entry.dirZ - falloff) * (double) ticks);
                                    }
                                } else {
                                    double nx = dx / dist * (spec.length * -1993868433);
                                    double ny = dy / dist * (spec.length * -1993868433);
                                    double nz = dz / dist * (spec.length * -1993868433);
                                    if (spec.sizeMark * -1368127281 == 0) {
                                        accX += nx * (double) ticks;
                                        accY += ny * (double) ticks;
                                        accZ += nz * (double) ticks;
                                        clampNeeded = 1;
                                    } else {
                                        CameraPosition = (int) (CameraPosition + nx * (double) ticks);
                                        Version = (int) (Version + ny * (double) ticks);
                                        SessionFlags = (int) (SessionFlags + nz * (double) ticks);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (def.vertexY != null) {
            for (product = 0; product < def.vertexY.length; product++) {
                // Each key walks its buffer entries until next returns null, as in update.
                LayerEntry entry = (LayerEntry) GameState.buffer.lookup(def.vertexY[product]);

                while (entry != null) {
                    PolygonFiller spec = entry.definition;
                    double dx = tileX - entry.x * -537771013;
                    double dy = tileY - entry.y * -312234735;
                    double dz = tileZ - entry.z * 1413023885;
                    double distSq = dx * dx + dy * dy + dz * dz;
                    if (distSq > spec.speed * -5574340810555443783L) {
                        entry = (LayerEntry) GameState.buffer.next((byte) -41);
                        continue;
                    }

                    double dist = Math.sqrt(distSq);
                    if (dist == 0.0D) {
                        dist = 1.0D;
                    }

                    double dot = (dx * entry.dirX + dy * (spec.dy * 1963470199) + dz * entry.dirZ)
                            * 65535.0D / (spec.length * -1993868433 * dist);
                    if (dot < spec.lightColor * -1392391501) {
                        entry = (LayerEntry) GameState.buffer.next((byte) -65);
                        continue;
                    }

                    double falloff = 0.0D;
                    if (spec.motionMode * 834818771 == 1) {
                        falloff = dist / 16.0D * (spec.period * 958591237);
                    } else if (spec.motionMode * 834818771 == 2) {
                        falloff = dist / 16.0D * (dist / 16.0D) * (spec.period * 958591237);
                    }

                    if (spec.sizeFlag * 1999223501 == 0) {
                        if (spec.sizeMark * -1368127281 == 0) {
                            accX += (entry.dirX - falloff) * (double) ticks;
                            accY += (spec.dy * 1963470199 - falloff) * (double) ticks;
                            accZ += (entry.dirZ - falloff) * (double) ticks;
                            clampNeeded = 1;
                        } else {
                            CameraPosition = (int) (CameraPosition + (entry.dirX - falloff) * (double) ticks);
                            Version = (int) (Version + (spec.dy * 1963470199 - falloff) * (double) ticks);
                            SessionFlags = (int) (SessionFlags + (entry.dirZ - falloff) * (double) ticks);
                        }
                    } else {
                        double nx = dx / dist * (spec.length * -1993868433);
                        double ny = dy / dist * (spec.length * -1993868433);
                        double nz = dz / dist * (spec.length * -1993868433);
                        if (spec.sizeMark * -1368127281 == 0) {
                            accX += nx * (double) ticks;
                            accY += ny * (double) ticks;
                            accZ += nz * (double) ticks;
                            clampNeeded = 1;
                        } else {
                            CameraPosition = (int) (CameraPosition + nx * (double) ticks);
                            Version = (int) (Version + ny * (double) ticks);
                            SessionFlags = (int) (SessionFlags + nz * (double) ticks);
                        }
                    }

                    entry = (LayerEntry) GameState.buffer.next((byte) -97);
                }
            }
        }

        int index;
        if (def.vertexZ != null) {
            // Fills the shared index cache on first use, as in update.
            if (def.vertexColors == null) {
                def.vertexColors = new int[def.vertexZ.length];

                for (index = 0; index < def.vertexZ.length; index++) {
                    SafeTaskRunner.loadDefinition(def.vertexZ[index], -1918558925);
                    def.vertexColors[index] = ((FrameCounter) PolygonFiller.linkedCache.get(def.vertexZ[index])).value * 1681983829;
                }
            }

            for (index = 0; index < def.vertexColors.length; index++) {
                PolygonFiller inst = PolygonFiller.instances[def.vertexColors[index]];
                if (inst.sizeMark * -1368127281 == 0) {
                    accX += (double) (inst.dx * -1976795095 * ticks);
                    accY += (double) (inst.dy * 1963470199 * ticks);
                    accZ += (double) (inst.dz * 1656225131 * ticks);
                    clampNeeded = 1;
                } else {
                    CameraPosition += inst.dx * -1976795095 * ticks;
                    Version += inst.dy * 1963470199 * ticks;
                    SessionFlags += inst.dz * 1656225131 * ticks;
                }
            }
        }

        // The same halve-and-double clamp, which keeps velocity * scale about unchanged.
        if (clampNeeded != 0) {
            while (accX > 32767.0D || accY > 32767.0D || accZ > 32767.0D || accX < -32767.0D || accY < -32767.0D || accZ < -32767.0D) {
                accX /= 2.0D;
                accY /= 2.0D;
                accZ /= 2.0D;
                scale <<= 1;
            }

            velocityX = (short) (int) accX;
            velocityY = (short) (int) accY;
            velocityZ = (short) (int) accZ;
        }

        // The final move is again applied per tick and scaled by ticks.
        CameraPosition = (int) (CameraPosition + ((long) velocityX * (long) (scale << 2) >> 23) * (long) ticks);
        Version = (int) (Version + ((long) velocityY * (long) (scale << 2) >> 23) * (long) ticks);
        SessionFlags = (int) (SessionFlags + ((long) velocityZ * (long) (scale << 2) >> 23) * (long) ticks);
    }

    /**
     * Same terrain, plane and solid checks as draw, ending in the same bucket insertion.
     */
    void collideWithWalls(Actor2 actor, RenderContext ctx, long time) {
        int tx = CameraPosition >> 12 + actor.scaleShift * -777602581;
        int tz = SessionFlags >> 12 + actor.scaleShift * -777602581;
        int hy = Version >> 12;
        // The grid bounds use tile coordinates (shifted by 12 + scaleShift), while hy stays in
        // whole units.
        if (hy > 0 || hy < -262144 || tx < 0 || tx >= actor.width * 1632346071 || tz < 0 || tz >= actor.height * -690782283) {
            recycle();
            return;
        }

        WorldLayer layer = level.context;
        ObjectDefinition2 def = level.config;
        TileLayerBase[] layers = actor.tileLayers;
        int plane = layer.timeOffset;
        SpriteSlot override = actor.tileGrid[layer.timeOffset][tx][tz];
        if (override != null) {
            plane = override.mode;
        }

        int surf = layers[plane].sampleRaw(tx, tz, (byte) -104);
        int surfUp;
        if (plane < actor.planeCount * 563332915 - 1) {
            surfUp = layers[plane + 1].sampleRaw(tx, tz, (byte) -15);
        } else {
            surfUp = surf - (8 << actor.scaleShift * -777602581);
        }

        if (def.hasShading) {
            if (def.fadeStart * -2004314233 == -1 && hy > surf) {
                recycle();
                return;
            }

            if (def.fadeStart * -2004314233 >= 0 && hy > layers[def.fadeStart * -2004314233].sampleRaw(tx, tz, (byte) -96)) {
                recycle();
                return;
            }

            if (def.fadeEnd * -129918449 == -1 && hy < surfUp) {
                recycle();
                return;
            }

            if (def.fadeEnd * -129918449 >= 0 && hy < layers[def.fadeEnd * -129918449 + 1].sampleRaw(tx, tz, (byte) -69)) {
                recycle();
                return;
            }
        }

        int planeIdx;
        // Finds the highest plane whose height is at least hy, as in draw.
        for (planeIdx = actor.planeCount * 563332915 - 1; planeIdx > 0 && hy > layers[planeIdx].sampleRaw(tx, tz, (byte) -82); --planeIdx) {
        }

        if (def.visibleFlag && planeIdx == 0 && hy > layers[0].sampleRaw(tx, tz, (byte) -1)) {
            recycle();
            return;
        }

        if (planeIdx == actor.planeCount * 563332915 - 1 && layers[planeIdx].sampleRaw(tx, tz, (byte) -55) - hy > 8 << actor.scaleShift * -777602581) {
            recycle();
            return;
        }

        SpriteSlot slotAt = actor.tileGrid[planeIdx][tx][tz];
        int hasBase;
        if (slotAt == null) {
            // Creates the base cell first when it is needed, as in draw.
            if (planeIdx == 0 || actor.tileGrid[0][tx][tz] == null) {
                slotAt = actor.tileGrid[0][tx][tz] = new SpriteSlot(0);
            }

            hasBase = actor.tileGrid[0][tx][tz].parent != null ? 1 : 0;
            if (planeIdx == 3 && hasBase != 0) {
                recycle();
                return;
            }

            for (int p = 1; p <= planeIdx; p++) {
                if (actor.tileGrid[p][tx][tz] == null) {
                    slotAt = actor.tileGrid[p][tx][tz] = new SpriteSlot(p);
                    if (hasBase != 0) {
                        slotAt.mode++;
                    }
                }
            }
        }

        if (def.solidFlag) {
            int cx = CameraPosition >> 12;
            int cz = SessionFlags >> 12;
            if (slotAt.firstFrame != null) {
                CircularHitBox bounds = slotAt.firstFrame.getBounds(ctx, -1216570061);
                if (bounds != null && bounds.isWithin(cx, hy, cz)) {
                    recycle();
                    return;
                }
            }

            if (slotAt.secondFrame != null) {
                CircularHitBox bounds = slotAt.secondFrame.getBounds(ctx, -1790428723);
                if (bounds != null && bounds.isWithin(cx, hy, cz)) {
                    recycle();
                    return;
                }
            }

            if (slotAt.lookup != null) {
                CircularHitBox bounds = slotAt.lookup.getBounds(ctx, -1811386587);
                if (bounds != null && bounds.isWithin(cx, hy, cz)) {
                    recycle();
                    return;
                }
            }

            // Any containing hit box along the owner chain drops the entry.
            for (PooledNode node = slotAt.owner; node != null; node = node.nextFree) {
                CircularHitBox bounds = node.payload.getBounds(ctx, -875217589);
                if (bounds != null && bounds.isWithin(cx, hy, cz)) {
                    recycle();
                    return;
                }
            }
        }

        // Reached only when every check passed.
        layer.scene.sceneBuckets.insert(this, -1317869730);
    }

    /**
     * Another copy of draw's placement checks.
     */
    void collideWithScene(Actor2 actor, RenderContext ctx, long time) {
        int tx = CameraPosition >> 12 + actor.scaleShift * -777602581;
        int tz = SessionFlags >> 12 + actor.scaleShift * -777602581;
        int hy = Version >> 12;
        // Leaving the height band or the grid recycles the entry before any array is indexed.
        if (hy > 0 || hy < -262144 || tx < 0 || tx >= actor.width * 1632346071 || tz < 0 || tz >= actor.height * -690782283) {
            recycle();
            return;
        }

        WorldLayer layer = level.context;
        ObjectDefinition2 def = level.config;
        TileLayerBase[] layers = actor.tileLayers;
        int plane = layer.timeOffset;
        SpriteSlot override = actor.tileGrid[layer.timeOffset][tx][tz];
        if (override != null) {
            plane = override.mode;
        }

        int surf = layers[plane].sampleRaw(tx, tz, (byte) -122);
        int surfUp;
        if (plane < actor.planeCount * 563332915 - 1) {
            surfUp = layers[plane + 1].sampleRaw(tx, tz, (byte) -103);
        } else {
            surfUp = surf - (8 << actor.scaleShift * -777602581);
        }

        if (def.hasShading) {
            if (def.fadeStart * -2004314233 == -1 && hy > surf) {
                recycle();
                return;
            }

            if (def.fadeStart * -2004314233 >= 0 && hy > layers[def.fadeStart * -2004314233].sampleRaw(tx, tz, (byte) -122)) {
                recycle();
                return;
            }

            if (def.fadeEnd * -129918449 == -1 && hy < surfUp) {
                recycle();
                return;
            }

            if (def.fadeEnd * -129918449 >= 0 && hy < layers[def.fadeEnd * -129918449 + 1].sampleRaw(tx, tz, (byte) -19)) {
                recycle();
                return;
            }
        }

        int planeIdx;
        // The same downward plane walk, with a floor at plane 0.
        for (planeIdx = actor.planeCount * 563332915 - 1; planeIdx > 0 && hy > layers[planeIdx].sampleRaw(tx, tz, (byte) -74); --planeIdx) {
        }

        if (def.visibleFlag && planeIdx == 0 && hy > layers[0].sampleRaw(tx, tz, (byte) -5)) {
            recycle();
            return;
        }

        if (planeIdx == actor.planeCount * 563332915 - 1 && layers[planeIdx].sampleRaw(tx, tz, (byte) -9) - hy > 8 << actor.scaleShift * -777602581) {
            recycle();
            return;
        }

        SpriteSlot slotAt = actor.tileGrid[planeIdx][tx][tz];
        int hasBase;
        if (slotAt == null) {
            if (planeIdx == 0 || actor.tileGrid[0][tx][tz] == null) {
                slotAt = actor.tileGrid[0][tx][tz] = new SpriteSlot(0);
            }

            hasBase = actor.tileGrid[0][tx][tz].parent != null ? 1 : 0;
            if (planeIdx == 3 && hasBase != 0) {
                recycle();
                return;
            }

            for (int p = 1; p <= planeIdx; p++) {
                if (actor.tileGrid[p][tx][tz] == null) {
                    slotAt = actor.tileGrid[p][tx][tz] = new SpriteSlot(p);
                    if (hasBase != 0) {
                        slotAt.mode++;
                    }
                }
            }
        }

        if (def.solidFlag) {
            int cx = CameraPosition >> 12;
            int cz = SessionFlags >> 12;
            if (slotAt.firstFrame != null) {
                CircularHitBox bounds = slotAt.firstFrame.getBounds(ctx, -892200626);
                if (bounds != null && bounds.isWithin(cx, hy, cz)) {
                    recycle();
                    return;
                }
            }

            if (slotAt.secondFrame != null) {
                CircularHitBox bounds = slotAt.secondFrame.getBounds(ctx, -1873274701);
                if (bounds != null && bounds.isWithin(cx, hy, cz)) {
                    recycle();
                    return;
                }
            }

            if (slotAt.lookup != null) {
                CircularHitBox bounds = slotAt.lookup.getBounds(ctx, -1364058187);
                if (bounds != null && bounds.isWithin(cx, hy, cz)) {
                    recycle();
                    return;
                }
            }

            for (PooledNode node = slotAt.owner; node != null; node = node.nextFree) {
                CircularHitBox bounds = node.payload.getBounds(ctx, -1645488341);
                if (bounds != null && bounds.isWithin(cx, hy, cz)) {
                    recycle();
                    return;
                }
            }
        }

        layer.scene.sceneBuckets.insert(this, 1545843763);
    }

    /**
     * The last copy of draw's placement checks.
     */
    void collideWithTerrain(Actor2 actor, RenderContext ctx, long time) {
        int tx = CameraPosition >> 12 + actor.scaleShift * -777602581;
        int tz = SessionFlags >> 12 + actor.scaleShift * -777602581;
        int hy = Version >> 12;
        // Same range gate as draw.
        if (hy > 0 || hy < -262144 || tx < 0 || tx >= actor.width * 1632346071 || tz < 0 || tz >= actor.height * -690782283) {
            recycle();
            return;
        }

        WorldLayer layer = level.context;
        ObjectDefinition2 def = level.config;
        TileLayerBase[] layers = actor.tileLayers;
        int plane = layer.timeOffset;
        SpriteSlot override = actor.tileGrid[layer.timeOffset][tx][tz];
        if (override != null) {
            plane = override.mode;
        }

        int surf = layers[plane].sampleRaw(tx, tz, (byte) -10);
        int surfUp;
        if (plane < actor.planeCount * 563332915 - 1) {
            surfUp = layers[plane + 1].sampleRaw(tx, tz, (byte) -16);
        } else {
            surfUp = surf - (8 << actor.scaleShift * -777602581);
        }

        if (def.hasShading) {
            if (def.fadeStart * -2004314233 == -1 && hy > surf) {
                recycle();
                return;
            }

            if (def.fadeStart * -2004314233 >= 0 && hy > layers[def.fadeStart * -2004314233].sampleRaw(tx, tz, (byte) -47)) {
                recycle();
                return;
            }

            if (def.fadeEnd * -129918449 == -1 && hy < surfUp) {
                recycle();
                return;
            }

            if (def.fadeEnd * -129918449 >= 0 && hy < layers[def.fadeEnd * -129918449 + 1].sampleRaw(tx, tz, (byte) -30)) {
                recycle();
                return;
            }
        }

        int planeIdx;
        // The same plane walk as draw.
        for (planeIdx = actor.planeCount * 563332915 - 1; planeIdx > 0 && hy > layers[planeIdx].sampleRaw(tx, tz, (byte) -33); --planeIdx) {
        }

        if (def.visibleFlag && planeIdx == 0 && hy > layers[0].sampleRaw(tx, tz, (byte) -13)) {
            recycle();
            return;
        }

        if (planeIdx == actor.planeCount * 563332915 - 1 && layers[planeIdx].sampleRaw(tx, tz, (byte) -22) - hy > 8 << actor.scaleShift * -777602581) {
            recycle();
            return;
        }

        SpriteSlot slotAt = actor.tileGrid[planeIdx][tx][tz];
        int hasBase;
        if (slotAt == null) {
            // Creates the missing cells just as draw does, and they persist in the actor grid.
            if (planeIdx == 0 || actor.tileGrid[0][tx][tz] == null) {
                slotAt = actor.tileGrid[0][tx][tz] = new SpriteSlot(0);
            }

            hasBase = actor.tileGrid[0][tx][tz].parent != null ? 1 : 0;
            if (planeIdx == 3 && hasBase != 0) {
                recycle();
                return;
            }

            for (int p = 1; p <= planeIdx; p++) {
                if (actor.tileGrid[p][tx][tz] == null) {
                    slotAt = actor.tileGrid[p][tx][tz] = new SpriteSlot(p);
                    if (hasBase != 0) {
                        slotAt.mode++;
                    }
                }
            }
        }

        if (def.solidFlag) {
            int cx = CameraPosition >> 12;
            int cz = SessionFlags >> 12;
            if (slotAt.firstFrame != null) {
                CircularHitBox bounds = slotAt.firstFrame.getBounds(ctx, -1815604546);
                if (bounds != null && bounds.isWithin(cx, hy, cz)) {
                    recycle();
                    return;
                }
            }

            if (slotAt.secondFrame != null) {
                CircularHitBox bounds = slotAt.secondFrame.getBounds(ctx, -1057728785);
                if (bounds != null && bounds.isWithin(cx, hy, cz)) {
                    recycle();
                    return;
                }
            }

            if (slotAt.lookup != null) {
                CircularHitBox bounds = slotAt.lookup.getBounds(ctx, -1062689405);
                if (bounds != null && bounds.isWithin(cx, hy, cz)) {
                    recycle();
                    return;
                }
            }

            for (PooledNode node = slotAt.owner; node != null; node = node.nextFree) {
                CircularHitBox bounds = node.payload.getBounds(ctx, -2110839086);
                if (bounds != null && bounds.isWithin(cx, hy, cz)) {
                    recycle();
                    return;
                }
            }
        }

        // Queues the entry for rendering once it is clear of terrain and solids.
        layer.scene.sceneBuckets.insert(this, -717831055);
    }

    /**
     * Same teardown as recycle: it clears the tile cell, parks the entry in the pool, then removes
     * and unlinks it.
     */
    void release() {
        level.context.tiles[tileSlot] = null;
        GameState.slots[GameState.nextId * 1615635353] = this;
        GameState.nextId = (GameState.nextId * 1615635353 + 1 & 1023) * 967311529;
        remove(-1917072472);
        unlink(788503056);
    }

    /**
     * A further copy of recycle with the same order of steps.
     */
    void discard() {
        level.context.tiles[tileSlot] = null;
        GameState.slots[GameState.nextId * 1615635353] = this;
        GameState.nextId = (GameState.nextId * 1615635353 + 1 & 1023) * 967311529;
        // The pool and ring bookkeeping runs before removal, matching recycle.
        remove(-1728342982);
        unlink(1473276402);
    }
}
