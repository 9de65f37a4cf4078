/*
 * Resolves display strings for models and moves actors along their queued waypoints, alongside a
 * few separate static helpers. The three label methods share one dispatch on ModelType:
 * frame-backed kinds read a string from Frame2.frameCache, renderer kinds read textValue from
 * ClientUtil.renderer, and other kinds get null. updateMovement reads the actor's waypoint
 * history, decides facing and step size, and moves a working Location copy. It then writes the
 * outcome to the actor and to the statics SpriteFactory.cacheSeed and ViewController.pendingToken.
 * The other helpers pop a script argument to send a component action, hand out pooled entries
 * under a lock, and drain a cache queue before clearing its shared state.
 */
package unnamed;

public class TextureResolver implements LabelSource {
    public static int sequenceCounter;

    @Override
    public String getLabel(ModelType kind, int[] slotIds, long key) {
        // KIND_0, KIND_6, KIND_7 and KIND_11 load the definition named by slotIds[0], so slotIds
        // needs at least one element for them. The key is cast to int, keeping only its low 32
        // bits, and used as the string index. KIND_1 and KIND_10 ignore slotIds and use the key as
        // a renderer definition id. Any other kind, including null, yields null.
        if (ModelType.KIND_0 == kind) {
            return Frame2.frameCache.loadDefinition(slotIds[0], 425654842).getStringAt((int) key, -1839318283);
        } else if (kind == ModelType.KIND_1 || kind == ModelType.KIND_10) {
            return ClientUtil.renderer.getDefinition((int) key, (short) 255).textValue;
        } else if (ModelType.KIND_6 == kind || ModelType.KIND_7 == kind || kind == ModelType.KIND_11) {
            return Frame2.frameCache.loadDefinition(slotIds[0], -1400374509).getStringAt((int) key, -1839318283);
        }
        return null;
    }

    @Override
    public String getFullLabel(ModelType kind,
                                     int[] slotIds, long key) {
        try {
            // Same dispatch as getLabel, but any RuntimeException, such as one from an empty
            // slotIds, is rethrown through ExceptionWrapper.
            if (ModelType.KIND_0 == kind) {
                return Frame2.frameCache.loadDefinition(slotIds[0], -258004771).getStringAt((int) key, -1839318283);
            } else if (kind == ModelType.KIND_1 || kind == ModelType.KIND_10) {
                return ClientUtil.renderer.getDefinition((int) key, (short) 255).textValue;
            } else if (ModelType.KIND_6 == kind || ModelType.KIND_7 == kind || kind == ModelType.KIND_11) {
                return Frame2.frameCache.loadDefinition(slotIds[0], 1886467068).getStringAt((int) key, -1839318283);
            }
            return null;
        } catch (RuntimeException wrapped) {
            throw ExceptionWrapper.wrapException(wrapped, "hw.h(" + ')');
        }
    }

    @Override
    public String getAltLabel(ModelType kind, int[] slotIds,
                                    long key) {
        // Same dispatch as getLabel, with no exception wrapping.
        if (ModelType.KIND_0 == kind) {
            return Frame2.frameCache.loadDefinition(slotIds[0], -1598990855).getStringAt((int) key, -1839318283);
        } else if (kind == ModelType.KIND_1 || kind == ModelType.KIND_10) {
            return ClientUtil.renderer.getDefinition((int) key, (short) 255).textValue;
        } else if (ModelType.KIND_6 == kind || ModelType.KIND_7 == kind || kind == ModelType.KIND_11) {
            return Frame2.frameCache.loadDefinition(slotIds[0], 935360518).getStringAt((int) key, -1839318283);
        }
        return null;
    }

    static final void checkStateAndApply(ScriptState context,
                                         int serverOp) {
        try {
            // Pops the top int from the script's int stack: intStackPointer is lowered first, and
            // the lowered value indexes the stack.
            int componentId = context.intStack[(context.intStackPointer -= -1190957963) * -1511128099];
            // Compares by reference, so the call counts as internal only when the script's network
            // is the very object held in BaseSlot.sharedCache.
            boolean internalCall = context.network == BaseSlot.sharedCache;
            if (internalCall && serverOp <= 1790227856) throw new IllegalStateException();
            ObjectCache2.sendComponentAction(internalCall, componentId, -1248451322);
        } catch (RuntimeException wrapped) {
            throw ExceptionWrapper.wrapException(wrapped, "hw.yv(" + ')');
        }
    }

    public static PoolEntry obtainPooledEntry(int slotId, int key, int availableShapesPtr, int availableTexturesPtr, byte priority) {
        try {
            // Locking on the pool array keeps two callers from taking the same recycled entry or
            // changing poolCount at once.
            synchronized (PoolEntry.pool) {
                PoolEntry entry;
                // An empty pool yields a fresh PoolEntry. Otherwise poolCount is lowered first and
                // the entry at the new count is reused.
                if (0 == PoolEntry.poolCount * 183649299) {
                    if (priority >= 24) throw new IllegalStateException();
                    entry = new PoolEntry();
                } else {
                    entry = PoolEntry.pool[(PoolEntry.poolCount -= -280484325) * 183649299];
                }
                // All five fields, including a fresh timestamp from Clock3.now, are overwritten,
                // so a reused entry keeps nothing from its last use. The key argument lands in
                // level, and the two pointer arguments land in width and height.
                entry.slotId = slotId * 1426907935;
                entry.level = -1518247005 * key;
                entry.width = availableShapesPtr * 2088126147;
                entry.height = -240935837 * availableTexturesPtr;
                entry.timestamp = Clock3.now((byte) 98) * 542412100002836619L;
                return entry;
            }
        } catch (RuntimeException wrapped) {
            throw ExceptionWrapper.wrapException(wrapped, "hw.ap(" + ')');
        }
    }

    /**
     * Moves an actor one tick toward the waypoint at historyX/historyY[pathIndex - 1]. It sets the
     * facing, steps each axis without overshooting, and pops the waypoint once it is reached. Each
     * exit writes SpriteFactory.cacheSeed and ViewController.pendingToken, so neither keeps the
     * previous call's values.
     */
    static final void updateMovement(Actor actor, boolean steadyMove,
                                     int guard) {
        try {
            // The definition is needed later only for its sizeZ, which switches on the
            // acceleration model.
            Definition actorDefinition = actor.getDefinition(-2143649444);
            // pathIndex counts the queued waypoints; the next one sits at index pathIndex - 1 of
            // historyX, historyY and historyFlags.
            if (0 == 436686393 * actor.pathIndex) {
                // nothing to progress along, so can't move
                actor.spawnCycle = 0;
                SpriteFactory.cacheSeed = StepIndex.NEG_ONE.value * 473314167;
                ViewController.pendingToken = 0;
                return;
            }
            // While the idle sequence is set and not finished, the actor waits instead of moving
            // when its frame data calls for it. With pathCursor above 0 that happens when
            // animationIndex is 0; otherwise it happens when animationSpeed is 0. Waiting adjusts
            // spawnCycle and leaves the waypoint queued.
            if (actor.idleController.hasSequence((byte)8)) {
                if (guard >= -999551855) return;
                if (!actor.idleController.hasFinished(-1463785227)) {
                    if (guard >= -999551855) throw new IllegalStateException();
                    EntityDefinition2 npcDefinition_ = actor.idleController.getSequence(1653618543);
                    if (-857641221 * actor.pathCursor > 0) {
                        if (guard >= -999551855) return;
                        if (npcDefinition_.animationIndex * -643295731 == 0) {
                            if (guard >= -999551855) throw new IllegalStateException();
                            actor.spawnCycle -= 847034587;
                            SpriteFactory.cacheSeed = StepIndex.NEG_ONE.value * 473314167;
                            ViewController.pendingToken = 0;
                            return;
                        }
                    }

                    if (-857641221 * actor.pathCursor <= 0) {
                        if (guard >= -999551855) {
                            while (true) {}
                        }
                        if (0 == 31298189 * npcDefinition_.animationSpeed) {
                            if (guard >= -999551855) {
                                while (true) {}
                            }
                            actor.spawnCycle -= 847034587;
                            SpriteFactory.cacheSeed = StepIndex.NEG_ONE.value * 473314167;
                            ViewController.pendingToken = 0;
                            return;
                        }
                    }
                }
            }
            // The same stall test applies to each attachment whose key is not -1, whose sequence
            // player is running, and whose effect definition loops with a linked sequence.
            for (int index = 0; index < actor.attachments.length; index++) {
                if (guard >= -999551855) throw new IllegalStateException();
                if (-806501485 * actor.attachments[index].id != -1) {
                    if (guard >= -999551855) {
                        while (true) {}
                    }
                    if (actor.attachments[index].animation.isMoving(83151395)) {
                        if (guard >= -999551855) return;
                        RequestSender attachmentType = ShapeRenderer.sceneState.lookupEntry(-806501485 * actor.attachments[index].id, -2144630898);
                        if (attachmentType.looping && -1 != attachmentType.sequenceId * -1748861597) {
                            if (guard >= -999551855) throw new IllegalStateException();
                            EntityDefinition2 linkedDefinition = SequencePlayer.sequenceLoader.getRecord(attachmentType.sequenceId * -1748861597, -1550728048);
                            if (actor.pathCursor * -857641221 > 0) {
                                if (guard >= -999551855) throw new IllegalStateException();
                                if (0 == linkedDefinition.animationIndex * -643295731) {
                                    if (guard >= -999551855) return;
                                    actor.spawnCycle -= 847034587;
                                    SpriteFactory.cacheSeed = StepIndex.NEG_ONE.value * 473314167;
                                    ViewController.pendingToken = 0;
                                    return;
                                }
                            }
                            if (actor.pathCursor * -857641221 <= 0) {
                                if (guard >= -999551855) return;
                                if (0 == linkedDefinition.animationSpeed * 31298189) {
                                    if (guard >= -999551855) throw new IllegalStateException();
                                    actor.spawnCycle -= 847034587;
                                    SpriteFactory.cacheSeed = StepIndex.NEG_ONE.value * 473314167;
                                    ViewController.pendingToken = 0;
                                    return;
                                }
                            }
                        }
                    }
                }
            }

            // Works on a copy of the translation, so the actor's position changes only through
            // setLocation or setPosition; the copy is released once the step is applied.
            Location position = Location.obtainCopy(actor.getPosition().translation);
            int currentX = (int) position.x;
            int currentY = (int) position.z;
            // Converts the waypoint tile to position units and centres it on the actor's
            // footprint: each tile is 512 units and size * 256 is half the footprint. For example,
            // tile 10 with size 1 gives 10 * 512 + 256 = 5376.
            int successorX = actor.historyX[actor.pathIndex * 436686393 - 1] * 512 + actor.getSize((byte) -106) * 256;
            int sucessorY = 512 * actor.historyY[436686393 * actor.pathIndex - 1] + actor.getSize((byte) -69) * 256;
            // Each of the eight ways the x and z comparisons can differ sets a facing that is a
            // multiple of 2048. These run from 0 when only z must fall to 14336 when x must rise
            // and z must fall. When the actor already stands on the waypoint, no facing is set and
            // the old one stays.
            if (currentX < successorX) {
                if (guard >= -999551855) {
                    while (true) {}
                }
                if (currentY < sucessorY) {
                    if (guard >= -999551855) return;
                    actor.setDepth(10240, (byte) 0);
                } else if (currentY > sucessorY) actor.setDepth(14336, (byte) 0);
                else actor.setDepth(12288, (byte) 0);
            } else if (currentX > successorX) {
                if (currentY < sucessorY) {
                    if (guard >= -999551855) return;
                    actor.setDepth(6144, (byte) 0);
                } else if (currentY > sucessorY) {
                    if (guard >= -999551855) return;
                    actor.setDepth(2048, (byte) 0);
                } else actor.setDepth(4096, (byte) 0);
            } else if (currentY < sucessorY) {
                if (guard >= -999551855) throw new IllegalStateException();
                actor.setDepth(8192, (byte) 0);
            } else if (currentY > sucessorY) {
                if (guard >= -999551855) return;
                actor.setDepth(0, (byte) 0);
            }
            // The waypoint's flag byte picks the speed class that is compared with StepIndex.ONE
            // and StepIndex.TWO below.
            byte moveSpeed = actor.historyFlags[436686393 * actor.pathIndex - 1];
            // jump straight to the next step when it is more than 1024 units away on either axis
            teleport: {
                // Only a non-steady move can jump, and the break is taken only when both offsets
                // lie within -1024 to 1024. An x offset of 1536 falls through: the actor is placed
                // on the waypoint and turned to targetYaw, then the waypoint and one pathCursor
                // step are popped.
                if (!steadyMove) {
                    if (guard >= -999551855) throw new IllegalStateException();
                    if (successorX - currentX <= 1024 && successorX - currentX >= -1024 && sucessorY - currentY <= 1024) {
                        if (guard >= -999551855) {
                            while (true) {}
                        }
                        if (sucessorY - currentY >= -1024) break teleport;
                        if (guard >= -999551855) {
                            while (true) {}
                        }
                    }
                    actor.setPosition(successorX, position.y, sucessorY);
                    actor.setTarget(1746687919 * actor.targetYaw, false, -1164019817);
                    actor.pathIndex -= 1404059657;
                    if (-857641221 * actor.pathCursor > 0) actor.pathCursor -= 633302067;
                    SpriteFactory.cacheSeed = StepIndex.NEG_ONE.value * 473314167;
                    ViewController.pendingToken = 0;
                    position.release();
                    return;
                }
            }
            // The base step is 16 units per tick. NPCs take slowsOnTurn from their definition, and
            // every other actor slows on turns.
            boolean slowsOnTurn = true;
            int ticksToMove = 16;
            if (actor instanceof NpcActor) {
                if (guard >= -999551855) throw new IllegalStateException();
                slowsOnTurn = ((NpcActor) actor).npcDef.slowsOnTurn;
            }
            if (slowsOnTurn) {
                if (guard >= -999551855) return;
                // A turn still in progress, where targetYaw differs from movement's value, halves
                // the step to 8 when lastTint reads -1 and walkSpeed is nonzero. The backlog tests
                // that follow run later and win, so on a non-steady move with four queued
                // waypoints a turning actor still gets 32.
                if (actor.targetYaw * 1746687919 - actor.movement.value * 1190525663 != 0 && actor.lastTint * -1316417739 == -1) {
                    if (guard >= -999551855) {
                        while (true) {}
                    }
                    if (0 != actor.walkSpeed * -73585761) {
                        if (guard >= -999551855) throw new IllegalStateException();
                        ticksToMove = 8;
                    }
                }
                if (!steadyMove) {
                    if (guard >= -999551855) {
                        while (true) {}
                    }
                    if (actor.pathIndex * 436686393 > 2) {
                        if (guard >= -999551855) return;
                        ticksToMove = 24;
                    }
                }
                if (!steadyMove) {
                    if (guard >= -999551855) return;
                    if (436686393 * actor.pathIndex > 3) {
                        if (guard >= -999551855) return;
                        ticksToMove = 32;
                    }
                }
            } else {
                // Actors that do not slow on turns catch up sooner on a non-steady move, reaching
                // 24 with two queued waypoints and 32 with three, one waypoint earlier than the
                // slowing case.
                if (!steadyMove) {
                    if (guard >= -999551855) return;
                    if (436686393 * actor.pathIndex > 1) {
                        if (guard >= -999551855) return;
                        ticksToMove = 24;
                    }
                }
                if (!steadyMove) {
                    if (guard >= -999551855) return;
                    if (436686393 * actor.pathIndex > 2) {
                        if (guard >= -999551855) {
                            while (true) {}
                        }
                        ticksToMove = 32;
                    }
                }
            }
            // A positive spawnCycle with more than one waypoint sets the step to 32 and reverses
            // the adjustment the stall branches make to spawnCycle.
            if (-40403795 * actor.spawnCycle > 0) {
                if (guard >= -999551855) throw new IllegalStateException();
                if (actor.pathIndex * 436686393 > 1) {
                    if (guard >= -999551855) {
                        while (true) {}
                    }
                    ticksToMove = 32;
                    actor.spawnCycle -= -847034587;
                }
            }
            // StepIndex.ONE doubles the step and StepIndex.TWO halves it, so 16 becomes 32 or 8.
            if (StepIndex.ONE.value == moveSpeed) ticksToMove <<= 1;
            else if (moveSpeed == StepIndex.TWO.value) {
                if (guard >= -999551855) return;
                ticksToMove >>= 1;
            }
            // A definition with sizeZ other than -1 replaces the step with an accelerating speed
            // kept in hitCount, scaled by 512. For example, a step of 16 gives a limit of 8192. On
            // the last waypoint the speed brakes according to the remaining distance.
            if (-1 != -1331948585 * actorDefinition.sizeZ) {
                int limitSpeed = 512 * ticksToMove;
                if (1 == actor.pathIndex * 436686393) {
                    if (guard >= -999551855) {
                        while (true) {}
                    }
                    // hCost is the current speed squared, and estimatedCost is the larger of the
                    // two axis distances shifted left by 9, that is, scaled by 512; the braking
                    // tests compare the two.
                    int hCost = actor.hitCount * -914038089 * (-914038089 * actor.hitCount);
                    int dx = ((int) position.x > successorX) ? (int) position.x - successorX : successorX - (int) position.x;
                    dx <<= 9;
                    int dz;
                    if ((int) position.z > sucessorY) {
                        if (guard >= -999551855) return;
                        dz = (int) position.z - sucessorY;
                    } else {
                        dz = sucessorY - (int) position.z;
                    }
                    dz <<= 9;
                    int estimatedCost;
                    if (dx > dz) {
                        if (guard >= -999551855) {
                            while (true) {}
                        }
                        estimatedCost = dx;
                    } else {
                        estimatedCost = dz;
                    }
                    // Braking is harder the further the speed exceeds what the distance allows.
                    // Far above that, the speed is halved. Moderately above it, sizeZ is
                    // subtracted and the result floored at 0. Otherwise the actor keeps
                    // accelerating up to the limit.
                    if (hCost > actorDefinition.sizeZ * 1631070126 * estimatedCost) {
                        if (guard >= -999551855) return;
                        actor.hitCount = actor.hitCount * -914038089 / 2 * 1538235143;
                    } else if (hCost / 2 > estimatedCost) {
                        actor.hitCount -= actorDefinition.sizeZ * 1363195873;
                        if (-914038089 * actor.hitCount < 0) actor.hitCount = 0;
                    } else if (-914038089 * actor.hitCount < limitSpeed) {
                        if (guard >= -999551855) {
                            while (true) {}
                        }
                        actor.hitCount += 1363195873 * actorDefinition.sizeZ;
                        if (-914038089 * actor.hitCount > limitSpeed) {
                            if (guard >= -999551855) throw new IllegalStateException();
                            actor.hitCount = 1538235143 * limitSpeed;
                        }
                    }
                } else if (-914038089 * actor.hitCount < limitSpeed) {
                    actor.hitCount += 1363195873 * actorDefinition.sizeZ;
                    if (actor.hitCount * -914038089 > limitSpeed)
                        actor.hitCount = limitSpeed * 1538235143;
                } else if (actor.hitCount * -914038089 > 0) {
                    if (guard >= -999551855) throw new IllegalStateException();
                    actor.hitCount -= actorDefinition.sizeZ * 1363195873;
                    if (actor.hitCount * -914038089 < 0) {
                        if (guard >= -999551855) throw new IllegalStateException();
                        actor.hitCount = 0;
                    }
                }
                // The speed turns back into a step by dropping 9 bits, so a speed of 8192 gives
                // 16. The floor of 1 keeps the step from reaching 0 while speed is low.
                ticksToMove = actor.hitCount * -914038089 >> 9;
                if (ticksToMove < 1) {
                    if (guard >= -999551855) throw new IllegalStateException();
                    ticksToMove = 1;
                }
            }
            // pendingToken is rebuilt from zero with one flag per moving axis: 4 or 8 for x rising
            // or falling, and 1 or 2 for z rising or falling. A diagonal step therefore sets two
            // flags.
            ViewController.pendingToken = 0;
            step: {
                // When the actor is already on the waypoint, no step is taken and cacheSeed is
                // NEG_ONE, but the waypoint is still popped below.
                if (currentX == successorX) {
                    if (guard >= -999551855) {
                        while (true) {}
                    }
                    if (sucessorY == currentY) {
                        SpriteFactory.cacheSeed = 473314167 * StepIndex.NEG_ONE.value;
                        break step;
                    }
                }
                if (currentX < successorX) {
                    if (guard >= -999551855) {
                        while (true) {}
                    }
                    position.x += (float) ticksToMove;
                    ViewController.pendingToken = (ViewController.pendingToken * 1743780913 | 4) * 749329617;
                    // Clamping to the waypoint stops a large step from overshooting, so the actor
                    // lands exactly on it and the arrival test below can pass.
                    if (position.x > successorX) {
                        if (guard >= -999551855) throw new IllegalStateException();
                        position.x = successorX;
                    }
                } else if (currentX > successorX) {
                    if (guard >= -999551855) {
                        while (true) {}
                    }
                    position.x -= (float) ticksToMove;
                    ViewController.pendingToken = 749329617 * (1743780913 * ViewController.pendingToken | 8);
                    if (position.x < successorX) position.x = successorX;
                }
                if (currentY < sucessorY) {
                    position.z += (float) ticksToMove;
                    ViewController.pendingToken = (ViewController.pendingToken * 1743780913 | 1) * 749329617;
                    if (position.z > sucessorY) {
                        if (guard >= -999551855) {
                            while (true) {}
                        }
                        position.z = sucessorY;
                    }
                } else if (currentY > sucessorY) {
                    if (guard >= -999551855) throw new IllegalStateException();
                    position.z -= (float) ticksToMove;
                    ViewController.pendingToken = 749329617 * (1743780913 * ViewController.pendingToken | 2);
                    if (position.z < sucessorY) position.z = sucessorY;
                }

                actor.setLocation(position);
                // A step of 32 or more reports StepIndex.ONE in cacheSeed; smaller steps report
                // the waypoint's own flag byte.
                if (ticksToMove >= 32) {
                    if (guard >= -999551855) throw new IllegalStateException();
                    SpriteFactory.cacheSeed = 473314167 * StepIndex.ONE.value;
                } else SpriteFactory.cacheSeed = 473314167 * moveSpeed;
            }
            // Arrival is tested on the moved position rather than on the values read before the
            // step, so a waypoint reached this tick is popped this tick.
            if (successorX == (int) position.x) {
                if (guard >= -999551855) {
                    while (true) {}
                }
                if (sucessorY == (int) position.z) {
                    if (guard >= -999551855) throw new IllegalStateException();
                    actor.pathIndex -= 1404059657;
                    if (actor.pathCursor * -857641221 > 0) {
                        if (guard >= -999551855) return;
                        actor.pathCursor -= 633302067;
                    }
                }
            }

            position.release();
        } catch (RuntimeException wrapped) {
            throw ExceptionWrapper.wrapException(wrapped, "hw.hq(" + ')');
        }
    }

    static void flushQueue(int from) {
        try {
            // move entries whose countdown is above 1 into the store queue
            for (CacheEntry entry = (CacheEntry) ClientState2.entryQueue.popHead(1898064349); null != entry; entry = (CacheEntry) ClientState2.entryQueue.takeNext(-1111704763)) {
                if (from == -1385146805) return;

                if (-783336721 * entry.countdown > 1) {
                    if (from == -1385146805) throw new IllegalStateException();
                    entry.countdown = 0;
                    // The key comes from the request that follows the head of the entry's own
                    // list, which must therefore exist. The list is then emptied, while the entry
                    // itself stays in entryTable.
                    ClientState2.entryTable.put(entry, 333856362549112145L * ((PacketRequest) entry.entries.head.next2).key);
                    entry.entries.clear(829234235);
                }
            }

            // reset the captured state
            ClientState2.columnCount = 0;
            // entryQueue can be cleared only after the loop has read from it, and the pending
            // request is stored last.
            ClientState2.countB = 0;
            ClientState2.pool.clear((byte) -25);
            ClientState2.bucket.reset(-2109239898);
            ClientState2.entryQueue.clear(934325309);
            LoadTask.storeRequest(ClientState2.pendingRequest, -1591671622);
        } catch (RuntimeException wrapped) {
            throw ExceptionWrapper.wrapException(wrapped, "hw.ah(" + ')');
        }
    }
}
