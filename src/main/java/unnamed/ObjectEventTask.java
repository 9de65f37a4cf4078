/*
 * Holds one script step decoded from a buffer and replays it whenever the task runs, alongside
 * several unrelated static helpers. The constructor reads five values in a fixed order: byte,
 * byte, string, smart, byte. onTick, render and update each look up the scene object for the
 * stored index and itemId at the current WorldState.matchedFrames, then pass it with every stored
 * value to MathUtil.sendEvent. The static methods stand alone: one reconciles an actor's
 * animFrames with a new set, one resolves an ObjectDefinition through a TileGroup or the npc
 * table, one builds a SoundPatch from archive data, and one is a script stack operation on two
 * strings.
 */
package unnamed;

public class ObjectEventTask extends ScriptTask {
   /**
    * index, count, label, extra and itemId are set only in the constructor, and all three run
    * methods read them unchanged.
    */
   final int index;
   final int count;
   final String label;
   final int extra;
   final int itemId;
   public static ResourceCache sharedConfig;

   /**
    * Only this variant wraps a RuntimeException with a tag; render and update make the identical
    * sendEvent call and let failures pass through unwrapped.
    */
   @Override
   public void onTick(int guard) {
      try {
         MathUtil.sendEvent(986405007 * WorldState.matchedFrames, this.index * 955866471, this.itemId * -273524621, SceneObjectTask.getSceneObject(this.index * 955866471, this.itemId * -273524621, WorldState.matchedFrames * 986405007, -445973669), this.extra * 1359904027, -1913899383 * this.count, this.label, -1300387023);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ys.e(" + ')');
      }
   }

   @Override
   public void render() {
      MathUtil.sendEvent(WorldState.matchedFrames * 986405007, this.index * 955866471, this.itemId * -273524621, SceneObjectTask.getSceneObject(this.index * 955866471, this.itemId * -273524621, WorldState.matchedFrames * 986405007, -359806393), this.extra * 1359904027, this.count * -1913899383, this.label, -760100211);
   }

   @Override
   public void update() {
      MathUtil.sendEvent(986405007 * WorldState.matchedFrames, this.index * 955866471, this.itemId * -273524621, SceneObjectTask.getSceneObject(this.index * 955866471, this.itemId * -273524621, WorldState.matchedFrames * 986405007, -442430591), this.extra * 1359904027, -1913899383 * this.count, this.label, -2145301034);
   }

   /**
    * The read order is the wire layout: index, itemId, label, count, then extra. count is the only
    * field read with readSmart, so reordering or swapping a read shifts every value after it.
    */
   ObjectEventTask(Buffer buffer) {
      super(buffer);

      try {
         this.index = buffer.readUnsignedByte((byte) -17) * -678859177;
         this.itemId = buffer.readUnsignedByte((byte) 67) * -1608774469;
         this.label = buffer.readString(-1125841720);
         this.count = buffer.readSmart(2118030783) * -73261127;
         this.extra = buffer.readUnsignedByte((byte) -5) * -988506861;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ys.<init>(" + ')');
      }
   }

   /**
    * Replaces the actor's animFrames with frames unless the current set matches or outranks it. It
    * also restarts the idle controller's move steps at cycle, and optionally rewinds pathCursor to
    * pathIndex.
    */
   public static void syncSelection(Actor actor, int[] frames, int cycle, boolean resetPath, int guard) {
      try {
         // An actor with no frames yet skips this equality check and goes straight to the per-slot
         // pass below.
         if (actor.animFrames != null) {
            boolean same = true;

            for (int i = 0; i < actor.animFrames.length; ++i) {
               if (guard <= 1066122698) {
                  throw new IllegalStateException();
               }

               if (frames[i] != actor.animFrames[i]) {
                  if (guard <= 1066122698) {
                     return;
                  }

                  same = false;
                  break;
               }
            }

            SequencePlayer player = actor.idleController;
            // Identical frames never replace animFrames; they only nudge the running sequence and
            // then return.
            if (same) {
               if (guard <= 1066122698) {
                  while (true) {
                  }
               }

               if (player.hasSequence((byte) 8)) {
                  if (guard <= 1066122698) {
                     return;
                  }

                  // A contrast of 1 resets the player's position to cycle, and 2 clears its
                  // accumulator. Any other value leaves the player as it is.
                  int frameCount = 1876304203 * actor.idleController.getSequence(1492807933).contrast;
                  if (1 == frameCount) {
                     if (guard <= 1066122698) {
                        while (true) {
                        }
                     }

                     player.resetPosition(cycle, (byte) -85);
                  }

                  if (2 == frameCount) {
                     if (guard <= 1066122698) {
                        while (true) {
                        }
                     }

                     player.clearAccumulator(-739012754);
                  }
               }

               return;
            }
         }

         // Stays true only if every entry of frames is -1, or frames is empty.
         boolean allEmpty = true;

         for (int i = 0; i < frames.length; ++i) {
            if (guard <= 1066122698) {
               while (true) {
               }
            }

            if (frames[i] != -1) {
               if (guard <= 1066122698) {
                  while (true) {
                  }
               }

               allEmpty = false;
            }

            // A slot whose current frame is -1 never blocks. For example, with current [10, -1]
            // and new [20, 30], where 20 ranks below 10, slot 0 is skipped but slot 1 still
            // installs the new set.
            if (actor.animFrames != null && actor.animFrames[i] != -1) {
               if (guard <= 1066122698) {
                  while (true) {
                  }
               }

               // keep the current frames when they sort ahead of the new ones
               if (ConfigLookup.renderer.getRecord(frames[i], 616177088).playPriority * 287254545 < ConfigLookup.renderer.getRecord(actor.animFrames[i], -1848395933).playPriority * 287254545) {
                  // continue skips only this slot, so a later slot can still install the new
                  // frames.
                  continue;
               }

               if (guard <= 1066122698) {
                  return;
               }
            }

            // The assignment sits inside the loop. Once it runs, later slots compare frames
            // against themselves, and the priority test can no longer skip them.
            actor.animFrames = frames;
            actor.idleController.setMoveSteps(cycle, (byte) -32);
            if (resetPath) {
               // resetPath rewinds pathCursor from the actor's current pathIndex each time the
               // frames are installed.
               actor.pathCursor = -570711717 * actor.pathIndex;
            }
         }

         // An all -1 or empty frames array is installed regardless of priority, and the move steps
         // are restarted the same way.
         if (allEmpty) {
            if (guard <= 1066122698) {
               throw new IllegalStateException();
            }

            actor.animFrames = frames;
            actor.idleController.setMoveSteps(cycle, (byte) -22);
            if (resetPath) {
               if (guard <= 1066122698) {
                  while (true) {
                  }
               }

               actor.pathCursor = actor.pathIndex * -570711717;
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ys.jk(" + ')');
      }
   }

   /**
    * A definition with a parent resolves straight to the parent's entry in group. Otherwise it is
    * matched in client.npcTable, but only when the group is not readOnly.
    */
   public static final ObjectDefinition findByGroup(TileGroup group, ObjectDefinition definition, int guard) {
      try {
         if (definition.parentId * 1613005089 != -1) {
            if (guard <= -887307024) {
               throw new IllegalStateException();
            }

            return group.getEntry(definition.parentId * 1613005089, -1664324649);
         } else if (!group.readOnly) {
            if (guard <= -887307024) {
               while (true) {
               }
            }

            // The unsigned shift keeps the top 16 bits. For example, a hash of 0x00050003 gives
            // key 5, and a negative hash still gives a key from 0 to 65535.
            int key = definition.idHash * 1933656117 >>> 16;
            NodeIterator3 iterator = new NodeIterator3(client.npcTable);

            for (FlagRange range = (FlagRange)iterator.nextNodeTyped((byte) -108); range != null; range = (FlagRange)iterator.next()) {
               if (guard <= -887307024) {
                  while (true) {
                  }
               }

               if (key == range.y * -347017045) {
                  // The first range whose y equals the key wins. Its long key, cast to int, is the
                  // id passed to Codec.getEntry.
                  return Codec.getEntry((int)(range.key * -535558226296878409L), -2023231555);
               }
            }

            // Returns null when no range matches. A readOnly group without a parent also returns
            // null, without scanning.
            return null;
         } else {
            return null;
         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ys.kf(" + ')');
      }
   }

   /**
    * Missing group data gives null instead of an empty SoundPatch, so callers must check for null.
    */
   static SoundPatch loadArchive(Archive archive, int groupId, int guard) {
      try {
         byte[] data = archive.getGroupData(groupId, -136563144);
         return null == data ? null : new SoundPatch(data);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ys.h(" + ')');
      }
   }

   /**
    * Takes the two strings at the new top of the object stack, in stack order, and writes the int
    * that ParticleSystem.compareNames returns for them to the int stack.
    */
   static final void concatStrings(ScriptState state, int guard) {
      try {
         state.objectStackPointer -= -2122109326;
         String first = (String)state.stringStack[745023241 * state.objectStackPointer];
         String second = (String)state.stringStack[state.objectStackPointer * 745023241 + 1];
         state.intStack[(state.intStackPointer -= 1190957963) * -1511128099 - 1] = ParticleSystem.compareNames(first, second, ClientUtils.renderer, (byte) 1);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrapException(ex, "ys.aan(" + ')');
      }
   }
}
