/*
 * Provides a record that matches entries by two stored values, plus static helpers that act on
 * script and client state. Both match methods return true only when targetIndex equals the
 * record's slotIndex field and slotCount equals its slotCount field. invokeTextOp and
 * checkContains take their operands from the ScriptState int stack. getSlotIndex picks one of four
 * values from an NPC definition by the sequence being played, and updateFlags builds one bit mask
 * from two preference banks and hands it to a series of subsystems.
 */
package unnamed;

public class ComponentMatcher extends RecordBase {
    ComponentMatcher() {
    }

    @Override
    public boolean matchEntryWith(int slotIndex, int targetIndex, int slotCount, CollisionMap2 collisionMap, int i) {
        try {
            if (targetIndex == 657146875 * this.slotIndex) {
                if (i <= 449752851) {
                    throw new IllegalStateException();
                }
                if (1181619469 * this.slotCount == slotCount) {
                    if (i <= 449752851) {
                        while (true) {
                        }
                    }
                    return true;
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "adf.h(" + ')');
        }
    }

    @Override
    public boolean matchEntry(int slotIndex, int targetIndex, int slotCount, CollisionMap2 collisionMap) {
        // Runs the same test as matchEntryWith in one expression: a targetIndex mismatch returns
        // false before slotCount is compared.
        return targetIndex != 657146875 * this.slotIndex ? false : 1181619469 * this.slotCount == slotCount;
    }

    static final void invokeTextOp(ScriptState state, int i) {
        try {
            // Moves the stack pointer down first, then reads the deeper operand at the new top and
            // the other operand one slot above it. Both are passed in that order to
            // setCameraTarget for the entry of whichever layer useSecondaryLayer selects.
            int first = state.intStack[(state.intStackPointer -= 1913051370) * -1511128099];
            int second = state.intStack[1 + -1511128099 * state.intStackPointer];
            ScriptFrame myFrame;
            if (state.useSecondaryLayer) {
                if (i <= 16777472) {
                    throw new IllegalStateException();
                }
                myFrame = state.secondaryLayer;
            } else {
                myFrame = state.primaryLayer;
            }
            SceneRenderer2.setCameraTarget(myFrame.entry, first, second, 1881994746);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "adf.tv(" + ')');
        }
    }

    static int getSlotIndex(NpcActor entity, byte i) {
        try {
            Definition2 def = entity.npcDef;
            // When the definition has multiVarbitIds, the method works on the child that
            // resolveChild picks for the default config, and returns -1 if there is none.
            if (def.multiVarbitIds != null) {
                if (i == 3) {
                    throw new IllegalStateException();
                }

                def = def.resolveChild(EntityDefinition2.defaultConfig, (byte) 23);
                if (null == def) {
                    if (i == 3) {
                        throw new IllegalStateException();
                    }
                    return -1;
                }
            }

            // Fallback for an active sequence that matches none of the definition ids checked
            // below.
            int result = def.multiVarbitC * 792063765;
            Definition anim = entity.getDefinition(1666249396);
            int slotValue = entity.idleController.getSequenceId(-1294314968);
            // A sequence id of -1, or a controller with its finished flag set, skips the
            // comparisons and returns multiVarbitA.
            if (-1 != slotValue) {
                if (i == 3) {
                    while (true) {
                    }
                }
                if (!entity.idleController.finished) {
                    // The first match wins. A sequence equal to offsetX, offsetY, colorLevel or
                    // offsetZ returns multiVarbitD; one equal to shadowLevel, scaleY, scaleX or
                    // scaleZ returns multiVarbitB. An id present in both groups returns D.
                    if (slotValue != anim.offsetX * -721962823 && slotValue != 981185989 * anim.offsetY) {
                        if (i == 3) {
                            throw new IllegalStateException();
                        }
                        if (slotValue != 995701531 * anim.colorLevel) {
                            if (anim.offsetZ * 1593196873 != slotValue) {
                                if (980532487 * anim.shadowLevel != slotValue) {
                                    if (i == 3) {
                                        throw new IllegalStateException();
                                    }

                                    if (slotValue != anim.scaleY * 1964164513) {
                                        if (i == 3) {
                                            throw new IllegalStateException();
                                        }

                                        if (anim.scaleX * 16342619 != slotValue) {
                                            if (i == 3) {
                                                throw new IllegalStateException();
                                            }

                                            if (anim.scaleZ * -218937745 != slotValue) {
                                                return result;
                                            }

                                            if (i == 3) {
                                                throw new IllegalStateException();
                                            }
                                        }
                                    }
                                }

                                return def.multiVarbitB * -1622154403;
                            }

                            if (i == 3) {
                                throw new IllegalStateException();
                            }
                        }
                    }

                    return def.multiVarbitD * 1423114081;
                }
                if (i == 3) {
                    while (true) {
                    }
                }
            }

            result = def.multiVarbitA * 934903685;
            return result;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "adf.w(" + ')');
        }
    }

    public static void updateFlags(int i) {
        try {
            // When objectBank's ordinal is 1, bits 1, 2, 4, 16 and 32 are set, giving 55; when
            // trackBank's mode is 0, bit 64 is set. With both conditions flags is 119, and with
            // neither it stays 0.
            int flags = 0;
            if (ClientState3.sharedState.objectBank.getValueOrdinal(-2069606407) == 1) {
                if (i == 745023241) {
                    return;
                }

                flags = flags | 1 | 16 | 32 | 2 | 4;
            }

            if (ClientState3.sharedState.trackBank.readMode(-970879076) == 0) {
                flags |= 64;
            }

            // The same mask goes to every setter below. world.refresh runs last, after all of them
            // have received it.
            SceneLoader.setBuildStamp(flags, -543956876);
            client.world.get(16711935).setTimerAndReset(flags, 1584849021);
            RenderBase.sharedLoader.getSceneChecked(929877611).get(16711935).setTimerAndReset(flags, -1096280654);
            ClientUtil.renderer.setCycle(flags);
            ScriptOps11.sharedBuffer.setMask(flags, 1002468131);
            ShapeRenderer.sceneState.setFlagMask(flags, 329572581);
            ItemCount.setCounter(flags, -439560280);
            ScenePacketHandler.setLoginIndex(flags, (byte) 59);
            PooledNode.updateState(flags, -45341909);
            GameLoader.clearSyncState(flags, 1276726865);
            RegionNode.resetView(flags, -1332791050);
            client.world.refresh(-1896143692);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "adf.gn(" + ')');
        }
    }

    static void checkContains(ScriptState state, int i) {
        try {
            int[] stack = state.intStack;
            // pos addresses the deeper operand, which holds the definition id and later receives
            // the result.
            int pos = -1511128099 * state.intStackPointer - 2;
            SpawnCondition def = NoiseGenerator.sharedPool.resolve(state.intStack[-1511128099 * state.intStackPointer - 2], 979579736);
            // The upper operand is the value that meetsTagRangeAt tests against the default
            // config.
            boolean valid = def.meetsTagRangeAt(EntityDefinition2.defaultConfig, state.intStack[-1511128099 * state.intStackPointer - 1], (byte) -26);
            if (valid && i <= 16711680) {
                throw new IllegalStateException();
            }
            // 1 or 0 overwrites the id. The pointer then drops so this result is the new top,
            // leaving one value in place of two.
            stack[pos] = valid ? 1 : 0;
            state.intStackPointer -= -1190957963;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "adf.c(" + ')');
        }
    }
}
