/*
 * Plays a sequence of timed steps against a game-tick clock and hands the current step to one or
 * two RouteState slots for drawing. Every play method ends in setSequence. setSequence loads the
 * record through the shared static sequenceLoader, stores an optional start delay in moveSteps,
 * and starts at step 0 or at a random step and tick. Each cycle an advance method
 * (advanceMovement, moveBy, advanceSteps or advanceBy) spends ticks on the delay first, then on
 * the step durations in sequence.modelIds. It loops the tail of sized sequences and sets finished
 * when the steps run out. After a change of step the slots are reset through refreshSlots, and the
 * render methods call hasReadyFrame so the slots can resolve the step before drawing through
 * RenderBase2.
 */
package unnamed;

// Int fields are stored multiplied by a key and decoded by multiplying with its inverse on every read.
public class SequencePlayer {
	/**
	 * Ticks still to wait before the sequence starts stepping. The advance methods spend it before
	 * any step time, and while it is nonzero isMoving reports true. onFrameChanged is not called
	 * for the first step until it reaches zero.
	 */
	int moveSteps;
	public static final int MODE_WALK = 1;
	public static final int MODE_IDLE = 0;
	/**
	 * Current sequence record, or null when nothing plays. Its modelKeys length is the step count,
	 * modelIds[i] is how many ticks step i lasts, size is the length of the repeating tail (-1 is
	 * handled as its own case), and priority is the id that getSequenceId reports.
	 */
	EntityDefinition2 sequence;
	/**
	 * Ticks already spent inside the current step. The next advance call carries them forward, and
	 * the draw calls receive them as the position within the step.
	 */
	int stepOffset;
	/**
	 * Number of completed passes through the loop tail, counted only for moveType 0. When it
	 * reaches sequence.offsetY at a wrap past the last key, finished is set.
	 */
	int accumulator;
	/**
	 * Index of the frame after the current step, or -1 when there is none. resetPosition stores 1
	 * for a multi-step sequence and -1 for a single step. The advance methods recompute it from
	 * stepIndex and wrap it into the tail or clear it when it falls past the keys.
	 */
	int frameIndex;
	/**
	 * Index of the current step into both sequence.modelKeys and sequence.modelIds.
	 */
	int stepIndex;
	/**
	 * Taken from setSequence's loop argument. When size is -1, a following frame past the end goes
	 * to 0 instead of being cleared to -1.
	 */
	boolean looping;
	/**
	 * Set by the advance methods when stepping runs out; cleared by setSequence and resetPosition.
	 */
	boolean finished;
	/**
	 * When true, the secondary slot tracks sequence.textureIds next to the primary slot's
	 * modelKeys. The constructor sets it, and the copy methods overwrite it with the source's
	 * value.
	 */
	boolean dualSlot;
	/**
	 * Behaviour at the end of the keys. 2 stops the step from wrapping back into the tail, so the
	 * sequence finishes. 0 wraps and counts each pass in accumulator. Any other value wraps
	 * without counting.
	 */
	int moveType;
	public static final int MODE_RUN = 2;
	/**
	 * Shared record loader. setSequence uses it for new ids, and hasReadyFrame passes it to the
	 * slots. It must be installed through setSequenceLoader or installSequenceLoader before an id
	 * is set.
	 */
	static ResourceCache4 sequenceLoader;
	/**
	 * Always created; resolves the current step against sequence.modelKeys.
	 */
	final RouteState primarySlot;
	/**
	 * Created only when the constructor's dualSlot is true, otherwise null; resolves the step
	 * against sequence.textureIds.
	 */
	final RouteState secondarySlot;
	public static ObjectDefinitionLoader renderer;
	public static Archive modelCache;

	void onSequenceChange(EntityDefinition2 sequence, int index) {
	}

	/**
	 * Makes this player continue from the same point as source: same record, step, tick offset,
	 * delay and pass count. It then resets the slots so they resolve the copied step. moveType and
	 * looping keep this player's own values.
	 */
	public final void copyFrom(SequencePlayer source, int mode) {
		try {
			sequence = source.sequence;
			finished = source.finished;
			dualSlot = source.dualSlot;
			// Both players store these fields under the same key, so the raw values are copied as
			// they are.
			moveSteps = 1 * source.moveSteps;
			accumulator = source.accumulator * 1;
			stepIndex = 1 * source.stepIndex;
			frameIndex = 1 * source.frameIndex;
			stepOffset = source.stepOffset * 1;
			refreshSlots((byte)-62);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ss.e(" + ')');
		}
	}

	/**
	 * Starts sequenceId at once, with no delay, moveType 0 and looping taken from transition.
	 * Nothing happens when that id is already the current one, so the running position is kept.
	 */
	public final void playSequence(int sequenceId, boolean randomOffset, boolean transition) {
		setSequence(sequenceId, 0, 0, randomOffset, transition, 1330627005);
	}

	public final EntityDefinition2 getSequence(int ignored) {
		try {
			return this.sequence;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ss.o(" + ')');
		}
	}

	/**
	 * Returns the sequence's priority field as its id, or -1 when none is set. setSequence
	 * compares against this value, so asking for the current id changes nothing, and asking for -1
	 * while nothing plays also changes nothing.
	 */
	public final int getSequenceId(int guard) {
		try {
			int id;
			if (null != sequence) {
				if (guard >= 8308958) {
					throw new IllegalStateException();
				}

				id = sequence.priority * 1561108167;
			} else {
				id = -1;
			}

			return id;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ss.v(" + ')');
		}
	}

	/**
	 * Plays sequenceId from step 0 with no delay, no random start and the loop flag off. Passing
	 * -1 clears the sequence.
	 */
	public final void resetSequence(int sequenceId, byte ignored) {
		try {
			playSequenceAt(sequenceId, 0, 0, false, (byte)-42);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ss.a(" + ')');
		}
	}

	/**
	 * Like resetSequence, but the first step waits steps ticks.
	 */
	public final void playSequenceWithSteps(int sequenceId, int steps, int ignored) {
		try {
			playSequenceAt(sequenceId, steps, 0, false, (byte)-3);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ss.s(" + ')');
		}
	}

	/**
	 * The argument decides once whether a secondary slot exists. Every later use of the secondary
	 * slot is behind a check of the dualSlot field.
	 */
	SequencePlayer(boolean dualSlot) {
		try {
			this.finished = false;
			this.dualSlot = false;
			this.moveType = 0;
			this.looping = false;
			this.dualSlot = dualSlot;
			primarySlot = new RouteState();
			if (this.dualSlot) {
				secondarySlot = new RouteState();
			} else {
				secondarySlot = null;
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ss.<init>(" + ')');
		}
	}

	/**
	 * The same call that playSequence makes.
	 */
	public final void playSequenceFrom(int sequenceId, boolean randomOffset, boolean loop, byte ignored) {
		try {
			setSequence(sequenceId, 0, 0, randomOffset, loop, 1330627005);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ss.w(" + ')');
		}
	}

	/**
	 * Shared entry for the delayed variants. loop is always false here, so a sequence with size -1
	 * clears its following frame at the end instead of wrapping to 0.
	 */
	public final void playSequenceAt(int sequenceId, int steps, int type, boolean randomOffset, byte ignored) {
		try {
			setSequence(sequenceId, steps, type, randomOffset, false, 1330627005);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ss.z(" + ')');
		}
	}

	/**
	 * Switches to sequenceId unless it is already the current id. For -1 the sequence becomes
	 * null. Otherwise the record is fetched, the pass count is cleared, steps becomes the start
	 * delay, and the position becomes step 0 or, with randomOffset, a random step and tick.
	 * onFrameChanged fires here only when there is no delay, because the advance methods fire it
	 * when the delay runs out. The slots are reset in both switching cases.
	 */
	final void setSequence(int sequenceId, int steps, int type, boolean randomOffset, boolean loop, int guard) {
		try {
			if (sequenceId != this.getSequenceId(1927711)) {
				if (-1 != sequenceId) {
					if (guard != 1330627005) {
						throw new IllegalStateException();
					}

					if (null != this.sequence) {
						if (guard != 1330627005) {
							while (true) {
							}
						}

						if (sequenceId == 1561108167 * this.sequence.priority) {
							if (guard != 1330627005) {
								throw new IllegalStateException();
							}

							if (this.sequence.contrast * 1876304203 == 0) {
								if (guard != 1330627005) {
									throw new IllegalStateException();
								}

								return;
							}
						} else {
							this.sequence = sequenceLoader.getRecord(sequenceId, -905134705);
						}
					} else {
						this.sequence = sequenceLoader.getRecord(sequenceId, -905134705);
					}

					// The pass count restarts with each new sequence, so the offsetY limit counts
					// from zero.
					this.accumulator = 0;
					this.moveSteps = -2004506159 * steps;
					this.moveType = 503194967 * type;
					this.looping = loop;
					if (randomOffset) {
						if (guard != 1330627005) {
							while (true) {
							}
						}

						// Random start step below modelKeys.length. For example, with 4 steps and
						// Math.random() of 0.6, the start is step 2.
						this.stepIndex = (int)(Math.random() * (double)this.sequence.modelKeys.length) * -1899051345;
						// Random tick inside that step. For example, a step lasting 10 ticks and
						// Math.random() of 0.35 give an offset of 3; a step lasting 0 ticks always
						// gives 0.
						this.stepOffset = (int)(Math.random() * (double)this.sequence.modelIds[this.stepIndex * -670674865]) * 1921834881;
					} else {
						this.stepIndex = 0;
						this.stepOffset = 0;
					}

					// The following frame is the step after stepIndex. It is cleared to -1 when
					// that step does not exist, as with a single-step sequence.
					this.frameIndex = 1841924963 + -1458375795 * this.stepIndex;
					if (-615231925 * this.frameIndex >= 0) {
						if (guard != 1330627005) {
							return;
						}

						if (this.frameIndex * -615231925 >= this.sequence.modelKeys.length) {
							if (guard != 1330627005) {
								throw new IllegalStateException();
							}

							this.frameIndex = -1841924963;
						}
					} else {
						this.frameIndex = -1841924963;
					}

					// With a delay, the hook waits until an advance method has spent it.
					if (1553157937 * this.moveSteps == 0) {
						if (guard != 1330627005) {
							return;
						}

						this.onFrameChanged(this.sequence, -670674865 * this.stepIndex, -1400771528);
					}

					this.finished = false;
				} else {
					// Clearing the sequence makes hasReadyFrame, the advance methods and
					// canAdvance return false.
					this.sequence = null;
				}

				// The slots hold state for the old step, so they are reset after each switch.
				this.refreshSlots((byte)-15);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ss.t(" + ')');
		}
	}

	/**
	 * True while the start delay still has ticks left. It does not report whether steps are
	 * advancing.
	 */
	public final boolean isMoving(int guard) {
		try {
			boolean moving;
			if (0 != this.moveSteps * 1553157937) {
				if (guard == 1260811922) {
					while (true) {
					}
				}

				moving = true;
			} else {
				moving = false;
			}

			return moving;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ss.k(" + ')');
		}
	}

	public final int getMoveSteps(int ignored) {
		try {
			return this.moveSteps * 1553157937;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ss.b(" + ')');
		}
	}

	/**
	 * Replaces the remaining delay without moving the position or calling onFrameChanged.
	 */
	public final void setMoveSteps(int steps, byte ignored) {
		try {
			this.moveSteps = steps * -2004506159;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ss.q(" + ')');
		}
	}

	/**
	 * ORs together the flags of the slots once the step is ready. The secondary slot counts only
	 * for a dual player whose sequence has textureIds. Returns 0 when the primary slot cannot
	 * resolve the step.
	 */
	public final int getSlotFlags(int guard) {
		try {
			if (this.hasReadyFrame(-1950520194)) {
				int flags = 0;
				if (this.hasReadyFrame(-1744671439)) {
					if (guard == -1509710688) {
						throw new IllegalStateException();
					}

					flags |= this.primarySlot.flags * 922115711;
					if (this.dualSlot && this.sequence.textureIds != null) {
						flags |= 922115711 * this.secondarySlot.flags;
					}
				}

				return flags;
			} else {
				return 0;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ss.f(" + ')');
		}
	}

	/** renderPrimary under the name the object model code uses: poses target at the current frame. */
	public final void apply(RenderBase2 target, int drawParam, int guard) {
		this.renderPrimary(target, drawParam, guard);
	}

	/** getSlotFlags under the name the location model code uses. */
	public final int getRequiredFlags(int guard) {
		return this.getSlotFlags(guard);
	}

	/**
	 * The names the actor graphic slots (Actor.attachments) use: start is playSequenceAt (the
	 * steps are the delay before the first frame), reset and clearSlot are resetSequence, restart
	 * replays from the first frame, and isInactive is isMoving, true while that delay still runs.
	 */
	public final void start(int sequenceId, int steps, int type, boolean randomOffset, byte guard) {
		this.playSequenceAt(sequenceId, steps, type, randomOffset, guard);
	}

	/** resetSequence under the name the widget model code uses when it creates its animator. */
	public final void start(int sequenceId, byte guard) {
		this.resetSequence(sequenceId, guard);
	}

	/**
	 * The names the widget model code uses each cycle: isReady advances by the ticks passed since
	 * the last cycle (advanceMovement), isDone is hasFinished.
	 */
	public final boolean isReady(int ticks, int guard) {
		return this.advanceMovement(ticks, guard);
	}

	public final boolean isDone(int guard) {
		return this.hasFinished(guard);
	}

	public final void reset(int sequenceId, byte guard) {
		this.resetSequence(sequenceId, guard);
	}

	public final void clearSlot(int sequenceId, byte guard) {
		this.resetSequence(sequenceId, guard);
	}

	public final void restart(int guard) {
		this.reset(guard);
	}

	public final boolean isInactive(int guard) {
		return this.isMoving(guard);
	}

	/** getSlotFlags under the name the item model builder uses for the flags its copy needs. */
	public final int getFlags(int guard) {
		return this.getSlotFlags(guard);
	}

	/** renderPrimary under the name the item model builder uses: poses its lit copy. */
	public final void attach(RenderBase2 target, int drawParam, int guard) {
		this.renderPrimary(target, drawParam, guard);
	}

	/**
	 * Draws each ready slot through drawModelSimple. Each call gets the slot's tiles and indices,
	 * the ticks spent in the step and the step's full duration, so the target can place the pose
	 * between keys. Nothing is drawn without a sequence, without modelKeys, or before the primary
	 * slot is ready.
	 */
	public final void renderPrimary(RenderBase2 target, int drawParam, int guard) {
		try {
			if (null == this.sequence) {
				if (guard >= -1527412264) {
					return;
				}

			} else {
				if (this.sequence.modelKeys != null && this.hasReadyFrame(-1914797165)) {
					if (guard >= -1527412264) {
						return;
					}

					target.drawModelSimple(this.primarySlot.primaryTile, 1242188115 * this.primarySlot.tileIndex, this.primarySlot.secondaryTile, this.primarySlot.secondaryIndex * -1060339061, 749953153 * this.stepOffset, this.sequence.modelIds[-670674865 * this.stepIndex], drawParam, this.sequence.mirrored);
					if (this.dualSlot) {
						if (guard >= -1527412264) {
							throw new IllegalStateException();
						}

						// The second draw also needs textureIds and a secondary slot that reports
						// itself resolved, because hasReadyFrame returns only the primary result.
						if (null != this.sequence.textureIds && this.secondarySlot.resolved) {
							if (guard >= -1527412264) {
								throw new IllegalStateException();
							}

							target.drawModelSimple(this.secondarySlot.primaryTile, 1242188115 * this.secondarySlot.tileIndex, this.secondarySlot.secondaryTile, this.secondarySlot.secondaryIndex * -1060339061, 749953153 * this.stepOffset, this.sequence.modelIds[-670674865 * this.stepIndex], drawParam, this.sequence.mirrored);
						}
					}
				}

			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ss.u(" + ')');
		}
	}

	/**
	 * Same drawing as renderPrimary but through drawModelFaces with an extra parameter. It reads
	 * sequence.modelKeys first, so a sequence must be set.
	 */
	public final void renderAnimated(RenderBase2 target, int drawParam, int extraParam, int guard) {
		try {
			if (null != this.sequence.modelKeys) {
				if (guard >= -1190957963) {
					while (true) {
					}
				}

				if (this.hasReadyFrame(1456303878)) {
					if (guard >= -1190957963) {
						throw new IllegalStateException();
					}

					target.drawModelFaces(this.primarySlot.primaryTile, 1242188115 * this.primarySlot.tileIndex, this.primarySlot.secondaryTile, this.primarySlot.secondaryIndex * -1060339061, 749953153 * this.stepOffset, this.sequence.modelIds[-670674865 * this.stepIndex], drawParam, extraParam, this.sequence.mirrored, null);
					if (this.dualSlot && null != this.sequence.textureIds) {
						if (guard >= -1190957963) {
							throw new IllegalStateException();
						}

						if (this.secondarySlot.resolved) {
							target.drawModelFaces(this.secondarySlot.primaryTile, 1242188115 * this.secondarySlot.tileIndex, this.secondarySlot.secondaryTile, this.secondarySlot.secondaryIndex * -1060339061, 749953153 * this.stepOffset, this.sequence.modelIds[-670674865 * this.stepIndex], drawParam, extraParam, this.sequence.mirrored, null);
						}
					}
				}

			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ss.i(" + ')');
		}
	}

	/**
	 * Draws only each ready slot's primary tile and index through drawFacesA, without step timing.
	 * It needs a non-null sequence.
	 */
	public final void renderSimple(RenderBase2 target, int guard) {
		try {
			if (null != this.sequence.modelKeys) {
				if (guard <= -1166229312) {
					throw new IllegalStateException();
				}

				if (this.hasReadyFrame(64240636)) {
					if (guard <= -1166229312) {
						return;
					}

					target.drawFacesA(this.primarySlot.primaryTile, 1242188115 * this.primarySlot.tileIndex);
					if (this.dualSlot) {
						if (guard <= -1166229312) {
							throw new IllegalStateException();
						}

						if (null != this.sequence.textureIds) {
							if (guard <= -1166229312) {
								return;
							}

							if (this.secondarySlot.resolved) {
								if (guard <= -1166229312) {
									while (true) {
									}
								}

								target.drawFacesA(this.secondarySlot.primaryTile, 1242188115 * this.secondarySlot.tileIndex);
							}
						}
					}

				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ss.c(" + ')');
		}
	}

	/**
	 * Plays from step 0 with no delay, optionally from a random step, with the loop flag off.
	 */
	public final void playSequenceOnce(int sequenceId, boolean randomOffset, int ignored) {
		try {
			playSequenceAt(sequenceId, 0, 0, randomOffset, (byte)-80);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ss.n(" + ')');
		}
	}

	/**
	 * Same drawing as renderSimple in single conditions; renderBasicTo and renderBasicOut are
	 * identical.
	 */
	public final void renderBasic(RenderBase2 target) {
		if (null != this.sequence.modelKeys && this.hasReadyFrame(-1374385056)) {
			target.drawFacesA(this.primarySlot.primaryTile, 1242188115 * this.primarySlot.tileIndex);
			if (this.dualSlot && null != this.sequence.textureIds && this.secondarySlot.resolved) {
				target.drawFacesA(this.secondarySlot.primaryTile, 1242188115 * this.secondarySlot.tileIndex);
			}
		}

	}

	/**
	 * Rewinds the current sequence to step 0 with no delay through resetPosition; the record
	 * itself stays.
	 */
	public final void reset(int ignored) {
		try {
			resetPosition(0, (byte) -33);
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ss.m(" + ')');
		}
	}

	public final void playSequenceNow(int sequenceId) {
		playSequenceAt(sequenceId, 0, 0, false, (byte)-106);
	}

	/**
	 * Moves the sequence forward by ticks and reports whether the drawn pose may have changed;
	 * when it has, the slots have already been reset. Example: a delay of 3 and 5 ticks leave 2
	 * ticks. With stepOffset 3 these become 5, which pass a 4-tick step 0 and leave stepOffset at
	 * 1 in step 1.
	 */
	public final boolean advanceMovement(int ticks, int guard) {
		try {
			// With no sequence or zero ticks, nothing changes and false is returned.
			if (this.sequence == null || ticks == 0) {
				return false;
			}

			if (0 < this.moveSteps * 1553157937) {
				// The whole call fits inside the delay, so only the delay shrinks: a delay of 5
				// and 3 ticks leave 2.
				if (this.moveSteps * 1553157937 >= ticks) {
					this.moveSteps -= ticks * -2004506159;
					return false;
				}

				ticks -= this.moveSteps * 1553157937;
				this.moveSteps = 0;
				// The delay just ran out, so the first step begins with the ticks that remain.
				this.onFrameChanged(this.sequence, -670674865 * this.stepIndex, -1400771528);
			}

			// Stepping continues from where the current step was left.
			ticks += this.stepOffset * 749953153;
			// The result starts true when the sequence's blocksPath or the shared
			// EntityDefinition2.initialized flag is set, even if no step changes.
			boolean changed = this.sequence.blocksPath | EntityDefinition2.initialized;
			int loopStart;
			int loopLength;
			// Catch-up path for large calls on a sequence with a repeating tail. It walks whole
			// steps up to the tail, then skips whole passes of the tail by division instead of one
			// step at a time.
			if (ticks > 100) {
				if (guard != 1679937536) {
					while (true) {
					}
				}

				if (1732925705 * this.sequence.size > 0) {
					// Index where the repeating tail begins: 5 keys and size 2 give 3.
					loopStart = this.sequence.modelKeys.length - 1732925705 * this.sequence.size;

					while (this.stepIndex * -670674865 < loopStart) {
						if (guard != 1679937536) {
							throw new IllegalStateException();
						}

						// Stops before a step that the remaining ticks do not pass; the step loop
						// below then handles it.
						if (ticks <= this.sequence.modelIds[this.stepIndex * -670674865]) {
							break;
						}

						if (guard != 1679937536) {
							throw new IllegalStateException();
						}

						ticks -= this.sequence.modelIds[-670674865 * this.stepIndex];
						this.stepIndex -= 1899051345;
					}

					if (this.stepIndex * -670674865 >= loopStart) {
						loopLength = 0;

						// Sums the tail's step durations into the length of one pass: tail steps
						// of 10 and 20 ticks give 30.
						for(int step = loopStart; step < this.sequence.modelKeys.length; ++step) {
							if (guard != 1679937536) {
								while (true) {
								}
							}

							loopLength += this.sequence.modelIds[step];
						}

						// Skipped passes count toward the offsetY limit only for moveType 0. For
						// example, 125 ticks over a 30-tick pass add 4.
						if (0 == 156407399 * this.moveType) {
							this.accumulator += 43379753 * (ticks / loopLength);
						}

						// Keeps what is left of a partial pass, 5 in that example, for the step
						// loop below.
						ticks %= loopLength;
					}

					// Recomputes the following frame. Past the end it goes back by size into the
					// tail, or to 0 for a looping sequence with size -1, and it becomes -1 if it
					// is still outside the keys.
					this.frameIndex = 1841924963 + -1458375795 * this.stepIndex;
					if (-615231925 * this.frameIndex >= this.sequence.modelKeys.length) {
						if (guard != 1679937536) {
							while (true) {
							}
						}

						if (-1 == 1732925705 * this.sequence.size) {
							if (guard != 1679937536) {
								throw new IllegalStateException();
							}

							if (this.looping) {
								if (guard != 1679937536) {
									throw new IllegalStateException();
								}

								this.frameIndex = 0;
							} else {
								this.frameIndex -= 220811643 * this.sequence.size;
							}
						} else {
							this.frameIndex -= 220811643 * this.sequence.size;
						}

						if (-615231925 * this.frameIndex >= 0) {
							if (guard != 1679937536) {
								throw new IllegalStateException();
							}

							if (this.frameIndex * -615231925 >= this.sequence.modelKeys.length) {
								if (guard != 1679937536) {
									throw new IllegalStateException();
								}

								this.frameIndex = -1841924963;
							}
						} else {
							this.frameIndex = -1841924963;
						}
					}

					// The catch-up path always reports a change, since the step may have moved.
					changed = true;
				}
			}

			// Spends ticks one step at a time while they exceed the current step's duration.
			while (ticks > this.sequence.modelIds[-670674865 * this.stepIndex]) {
				changed = true;
				// The index moves first, and the lookup at index minus one subtracts the duration
				// of the step just left.
				ticks -= this.sequence.modelIds[(this.stepIndex -= 1899051345) * -670674865 - 1];
				// Ran past the last key. Unless size is -1 or moveType is 2, the index goes back
				// by size into the tail: with 5 keys and size 2, index 5 becomes 3. moveType 0
				// also counts the pass.
				if (-670674865 * this.stepIndex >= this.sequence.modelKeys.length) {
					if (guard != 1679937536) {
						throw new IllegalStateException();
					}

					if (-1 != this.sequence.size * 1732925705) {
						if (guard != 1679937536) {
							throw new IllegalStateException();
						}

						if (2 != this.moveType * 156407399) {
							if (guard != 1679937536) {
								throw new IllegalStateException();
							}

							this.stepIndex -= this.sequence.size * -1074932953;
							if (0 == this.moveType * 156407399) {
								if (guard != 1679937536) {
									while (true) {
									}
								}

								this.accumulator += 43379753;
							}
						}
					}

					// The sequence ends when the pass count has reached offsetY, even right after
					// a wrap. With offsetY 3 and moveType 0, the third wrap ends it.
					if (this.accumulator * 1224372249 >= -35498519 * this.sequence.offsetY) {
						this.finished = true;
						break;
					}

					if (guard != 1679937536) {
						throw new IllegalStateException();
					}

					// With no wrap (size -1 or moveType 2) the index is still past the keys, so
					// the sequence ends here.
					if (-670674865 * this.stepIndex < 0 || this.stepIndex * -670674865 >= this.sequence.modelKeys.length) {
						this.finished = true;
						break;
					}
				}

				// Tells subclasses which step is now current before the following frame is
				// recomputed.
				this.onFrameChanged(this.sequence, this.stepIndex * -670674865, -1400771528);
				this.frameIndex = -1458375795 * this.stepIndex + 1841924963;
				// With 5 keys and size 2, stepping onto step 4 gives a following frame of 5, which
				// wraps to 3. With size -1 and looping off it becomes 6 and is cleared to -1.
				if (this.frameIndex * -615231925 >= this.sequence.modelKeys.length) {
					if (this.sequence.size * 1732925705 == -1 && this.looping) {
						if (guard != 1679937536) {
							throw new IllegalStateException();
						}

						this.frameIndex = 0;
					} else {
						this.frameIndex -= 220811643 * this.sequence.size;
					}

					if (this.frameIndex * -615231925 >= 0) {
						if (guard != 1679937536) {
							throw new IllegalStateException();
						}

						if (-615231925 * this.frameIndex < this.sequence.modelKeys.length) {
							continue;
						}
					}

					this.frameIndex = -1841924963;
				}
			}

			// The ticks left over are the time already spent inside the new current step.
			this.stepOffset = ticks * 1921834881;
			if (changed) {
				if (guard != 1679937536) {
					throw new IllegalStateException();
				}

				this.refreshSlots((byte)-33);
			}

			return changed;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ss.l(" + ')');
		}
	}

	/**
	 * Predicts, without changing any state, whether advancing by ticks would leave the current
	 * step. It is false with no sequence or when the delay absorbs every tick. Otherwise it is
	 * true if blocksPath is set or stepOffset plus the ticks beyond the delay exceed the step's
	 * duration. Example: delay 2, 5 ticks, stepOffset 4 and a 6-tick step give 4 + 3 = 7 > 6, so
	 * true.
	 */
	public final boolean canAdvance(int ticks, int guard) {
		try {
			int blocked;
			if (null == this.sequence) {
				if (guard == 1056512699) {
					throw new IllegalStateException();
				}

				blocked = 1;
			} else {
				blocked = 0;
			}

			int remaining;
			if ((remaining = ticks - 1553157937 * this.moveSteps) <= 0) {
				if (guard == 1056512699) {
					throw new IllegalStateException();
				}

				blocked |= 1;
			}

			if (blocked != 0) {
				if (guard == 1056512699) {
					throw new IllegalStateException();
				}

				return false;
			} else {
				return this.sequence.blocksPath | 749953153 * this.stepOffset + remaining > this.sequence.modelIds[-670674865 * this.stepIndex];
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ss.j(" + ')');
		}
	}

	/**
	 * Called with the new step index whenever the position enters a step: at a start without
	 * delay, when the delay ends, on each step advance and on resetPosition. Empty here.
	 */
	void onFrameChanged(EntityDefinition2 sequence, int step, int ignored) {
		try {
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ss.d(" + ')');
		}
	}

	/**
	 * Asks the primary slot to resolve the current step and following frame against modelKeys
	 * through the loader. Only when that succeeds does the secondary slot do the same against
	 * textureIds. Only the primary result is returned, so the render methods check the secondary
	 * slot's resolved flag separately.
	 */
	final boolean hasReadyFrame(int guard) {
		try {
			if (null != this.sequence) {
				boolean ready = this.primarySlot.advanceRoute(sequenceLoader, this.sequence, -670674865 * this.stepIndex, -615231925 * this.frameIndex, this.sequence.modelKeys, 1376506579);
				if (ready && this.dualSlot) {
					if (guard == 1478762925) {
						while (true) {
						}
					}

					if (null != this.sequence.textureIds) {
						if (guard == 1478762925) {
							while (true) {
							}
						}

						this.secondarySlot.advanceRoute(sequenceLoader, this.sequence, this.stepIndex * -670674865, -615231925 * this.frameIndex, this.sequence.textureIds, 1376506579);
					}
				}

				return ready;
			} else {
				return false;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ss.ah(" + ')');
		}
	}

	/**
	 * Resets each slot's state through RouteState.resetState, the secondary only for a dual
	 * player. Called after a change of sequence or step so the slots do not keep state from the
	 * previous step.
	 */
	final void refreshSlots(byte guard) {
		try {
			this.primarySlot.resetState(987154115);
			if (this.dualSlot) {
				if (guard >= 2) {
					return;
				}

				this.secondarySlot.resetState(498849862);
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ss.ak(" + ')');
		}
	}

	/**
	 * The same call that playSequence makes; playSequenceDelayed is identical.
	 */
	public final void playSequenceLoop(int sequenceId, boolean randomOffset, boolean transition) {
		setSequence(sequenceId, 0, 0, randomOffset, transition, 1330627005);
	}

	void onSequenceReset(EntityDefinition2 sequence, int index) {
	}

	/**
	 * Same as playSequenceOnce; playSequenceLater is identical.
	 */
	public final void playSequenceSafe(int sequenceId, boolean randomOffset) {
		playSequenceAt(sequenceId, 0, 0, randomOffset, (byte) -113);
	}

	public final void playSequenceDelayed(int sequenceId, boolean randomOffset, boolean loop) {
		setSequence(sequenceId, 0, 0, randomOffset, loop, 1330627005);
	}

	/**
	 * Replaces the loader shared by every player; installSequenceLoader does the same.
	 */
	public static void setSequenceLoader(ResourceCache4 loader) {
		sequenceLoader = loader;
	}

	public static void installSequenceLoader(ResourceCache4 loader) {
		sequenceLoader = loader;
	}

	/**
	 * Rewinds to step 0, makes steps the new delay, and clears finished and the pass count. The
	 * following frame becomes 1 for a multi-step sequence and -1 for a single step. It reads
	 * sequence.modelKeys.length first, so the sequence and its keys must be set.
	 */
	public final void resetPosition(int steps, byte guard) {
		try {
			this.stepIndex = 0;
			int frame;
			if (this.sequence.modelKeys.length > 1) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}

				frame = 1;
			} else {
				frame = -1;
			}

			this.frameIndex = frame * 1841924963;
			this.stepOffset = 0;
			this.finished = false;
			this.moveSteps = steps * -2004506159;
			this.accumulator = 0;
			int hasSequence;
			if (null != this.sequence) {
				hasSequence = 1;
			} else {
				hasSequence = 0;
			}

			int hasKeys;
			if (null != this.sequence.modelKeys) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}

				hasKeys = 1;
			} else {
				hasKeys = 0;
			}

			// The hook and the slot reset run only when both the sequence and its keys are
			// present.
			if ((hasSequence & hasKeys) != 0) {
				this.onFrameChanged(this.sequence, this.stepIndex * -670674865, -1400771528);
				this.refreshSlots((byte)-41);
			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ss.x(" + ')');
		}
	}

	/**
	 * Restarts the pass count, so the offsetY limit counts afresh without moving the position.
	 */
	public final void clearAccumulator(int ignored) {
		try {
			this.accumulator = 0;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ss.p(" + ')');
		}
	}

	public final EntityDefinition2 getSequenceRef() {
		return this.sequence;
	}

	/**
	 * The same stepping as advanceMovement, with the catch-up path and the end checks written as
	 * single conditions.
	 */
	public final boolean moveBy(int ticks) {
		if (this.sequence == null || ticks == 0) {
			return false;
		}

		if (0 < this.moveSteps * 1553157937) {
			if (this.moveSteps * 1553157937 >= ticks) {
				this.moveSteps -= ticks * -2004506159;
				return false;
			}

			ticks -= this.moveSteps * 1553157937;
			this.moveSteps = 0;
			this.onFrameChanged(this.sequence, -670674865 * this.stepIndex, -1400771528);
		}

		ticks += this.stepOffset * 749953153;
		boolean changed = this.sequence.blocksPath | EntityDefinition2.initialized;
		int loopStart;
		int loopLength;
		if (ticks > 100 && 1732925705 * this.sequence.size > 0) {
			loopStart = this.sequence.modelKeys.length - 1732925705 * this.sequence.size;

			// Walks whole steps until the tail starts or a step is longer than the remaining
			// ticks.
			while (this.stepIndex * -670674865 < loopStart && ticks > this.sequence.modelIds[-670674865 * this.stepIndex]) {
				ticks -= this.sequence.modelIds[-670674865 * this.stepIndex];
				this.stepIndex -= 1899051345;
			}

			if (this.stepIndex * -670674865 >= loopStart) {
				loopLength = 0;

				for(int step = loopStart; step < this.sequence.modelKeys.length; ++step) {
					loopLength += this.sequence.modelIds[step];
				}

				if (0 == 156407399 * this.moveType) {
					this.accumulator += 43379753 * (ticks / loopLength);
				}

				ticks %= loopLength;
			}

			this.frameIndex = 1841924963 + -1458375795 * this.stepIndex;
			if (-615231925 * this.frameIndex >= this.sequence.modelKeys.length) {
				if (-1 == 1732925705 * this.sequence.size && this.looping) {
					this.frameIndex = 0;
				} else {
					this.frameIndex -= 220811643 * this.sequence.size;
				}

				if (this.frameIndex * -615231925 < 0 || -615231925 * this.frameIndex >= this.sequence.modelKeys.length) {
					this.frameIndex = -1841924963;
				}
			}

			changed = true;
		}

		while (ticks > this.sequence.modelIds[-670674865 * this.stepIndex]) {
			changed = true;
			// Moves to the next step and subtracts the duration of the one just left.
			ticks -= this.sequence.modelIds[(this.stepIndex -= 1899051345) * -670674865 - 1];
			if (-670674865 * this.stepIndex >= this.sequence.modelKeys.length) {
				if (-1 != this.sequence.size * 1732925705 && 2 != this.moveType * 156407399) {
					this.stepIndex -= this.sequence.size * -1074932953;
					if (0 == this.moveType * 156407399) {
						this.accumulator += 43379753;
					}
				}

				// Ends at the offsetY pass limit, or when the index is still outside the keys
				// after a possible wrap, as with moveType 2 or size -1.
				if (this.accumulator * 1224372249 >= -35498519 * this.sequence.offsetY || -670674865 * this.stepIndex < 0 || this.stepIndex * -670674865 >= this.sequence.modelKeys.length) {
					this.finished = true;
					break;
				}
			}

			this.onFrameChanged(this.sequence, this.stepIndex * -670674865, -1400771528);
			this.frameIndex = -1458375795 * this.stepIndex + 1841924963;
			if (this.frameIndex * -615231925 >= this.sequence.modelKeys.length) {
				if (this.sequence.size * 1732925705 == -1 && this.looping) {
					this.frameIndex = 0;
				} else {
					this.frameIndex -= 220811643 * this.sequence.size;
				}

				if (this.frameIndex * -615231925 < 0 || -615231925 * this.frameIndex >= this.sequence.modelKeys.length) {
					this.frameIndex = -1841924963;
				}
			}
		}

		this.stepOffset = ticks * 1921834881;
		if (changed) {
			this.refreshSlots((byte)-100);
		}

		return changed;
	}

	void onSequenceStep(EntityDefinition2 sequence, int index) {
	}

	public final EntityDefinition2 getActiveSequence() {
		return this.sequence;
	}

	public final EntityDefinition2 getCurrentSequence() {
		return this.sequence;
	}

	/**
	 * getSequenceKey, getSequenceCode, getSequenceIndex, getSequenceNumber and getSequenceTag each
	 * return the same value as getSequenceId.
	 */
	public final int getSequenceKey() {
		return null != this.sequence ? this.sequence.priority * 1561108167 : -1;
	}

	public final int getSequenceCode() {
		return null != this.sequence ? this.sequence.priority * 1561108167 : -1;
	}

	public final int getSequenceIndex() {
		return null != this.sequence ? this.sequence.priority * 1561108167 : -1;
	}

	public final int getSequenceNumber() {
		return null != this.sequence ? this.sequence.priority * 1561108167 : -1;
	}

	public final int getRemainingSteps() {
		return this.moveSteps * 1553157937;
	}

	public final void playSequenceQuick(int sequenceId) {
		playSequenceAt(sequenceId, 0, 0, false, (byte)-18);
	}

	/**
	 * The same copy as copyFrom, including leaving moveType and looping untouched; assignState is
	 * identical.
	 */
	public final void copyState(SequencePlayer source) {
		this.sequence = source.sequence;
		this.finished = source.finished;
		this.dualSlot = source.dualSlot;
		this.moveSteps = 1 * source.moveSteps;
		this.accumulator = source.accumulator * 1;
		this.stepIndex = 1 * source.stepIndex;
		this.frameIndex = 1 * source.frameIndex;
		this.stepOffset = source.stepOffset * 1;
		this.refreshSlots((byte)1);
	}

	public final void playSequenceWith(int sequenceId, int steps, int type, boolean randomOffset) {
		setSequence(sequenceId, steps, type, randomOffset, false, 1330627005);
	}

	public final void playSequenceLater(int sequenceId, boolean randomOffset) {
		playSequenceAt(sequenceId, 0, 0, randomOffset, (byte)-99);
	}

	void onSequenceEnd(EntityDefinition2 sequence, int index) {
	}

	public final void assignState(SequencePlayer source) {
		this.sequence = source.sequence;
		this.finished = source.finished;
		this.dualSlot = source.dualSlot;
		this.moveSteps = 1 * source.moveSteps;
		this.accumulator = source.accumulator * 1;
		this.stepIndex = 1 * source.stepIndex;
		this.frameIndex = 1 * source.frameIndex;
		this.stepOffset = source.stepOffset * 1;
		this.refreshSlots((byte)-13);
	}

	/**
	 * Same slot reset as refreshSlots; flushSlots and flushAllSlots are identical.
	 */
	final void refreshAllSlots() {
		this.primarySlot.resetState(1766487173);
		if (this.dualSlot) {
			this.secondarySlot.resetState(1379406469);
		}

	}

	public final void playSequenceIn(int sequenceId, int steps) {
		playSequenceAt(sequenceId, steps, 0, false, (byte)-98);
	}

	public final void renderBasicTo(RenderBase2 target) {
		if (null != this.sequence.modelKeys && this.hasReadyFrame(-833827760)) {
			target.drawFacesA(this.primarySlot.primaryTile, 1242188115 * this.primarySlot.tileIndex);
			if (this.dualSlot && null != this.sequence.textureIds && this.secondarySlot.resolved) {
				target.drawFacesA(this.secondarySlot.primaryTile, 1242188115 * this.secondarySlot.tileIndex);
			}
		}

	}

	/**
	 * The same switching rules as setSequence, with the record fetched, position chosen and slots
	 * reset in the same order.
	 */
	final void setSequenceDirect(int sequenceId, int steps, int type, boolean randomOffset, boolean loop) {
		if (sequenceId != this.getSequenceId(-773578202)) {
			if (-1 != sequenceId) {
				if (null != this.sequence && sequenceId == 1561108167 * this.sequence.priority) {
					if (this.sequence.contrast * 1876304203 == 0) {
						return;
					}
				} else {
					this.sequence = sequenceLoader.getRecord(sequenceId, -220407828);
				}

				this.accumulator = 0;
				this.moveSteps = -2004506159 * steps;
				this.moveType = 503194967 * type;
				this.looping = loop;
				if (randomOffset) {
					this.stepIndex = (int)(Math.random() * (double)this.sequence.modelKeys.length) * -1899051345;
					this.stepOffset = (int)(Math.random() * (double)this.sequence.modelIds[this.stepIndex * -670674865]) * 1921834881;
				} else {
					this.stepIndex = 0;
					this.stepOffset = 0;
				}

				this.frameIndex = 1841924963 + -1458375795 * this.stepIndex;
				// A following frame outside the keys, as with a single-step sequence, is cleared
				// to -1.
				if (-615231925 * this.frameIndex < 0 || this.frameIndex * -615231925 >= this.sequence.modelKeys.length) {
					this.frameIndex = -1841924963;
				}

				if (1553157937 * this.moveSteps == 0) {
					this.onFrameChanged(this.sequence, -670674865 * this.stepIndex, -1400771528);
				}

				this.finished = false;
			} else {
				this.sequence = null;
			}

			this.refreshSlots((byte)-25);
		}
	}

	/**
	 * The same test as isMoving.
	 */
	public final boolean hasMoveSteps() {
		return 0 != this.moveSteps * 1553157937;
	}

	public final int getSequenceTag() {
		return null != this.sequence ? this.sequence.priority * 1561108167 : -1;
	}

	public final boolean hasSequence(byte guard) {
		try {
			boolean present;
			if (this.sequence != null) {
				if (guard != 8) {
					throw new IllegalStateException();
				}

				present = true;
			} else {
				present = false;
			}

			return present;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ss.r(" + ')');
		}
	}

	/**
	 * Draws two players blended in one drawModelPair call. Each passes its primary slot,
	 * stepOffset and step duration; the call uses the first sequence's allowedSlots and mirrors if
	 * either sequence mirrors. Nothing is drawn unless both primary slots resolve. renderPairB,
	 * renderPairC and renderPairD are identical.
	 */
	public static final void renderPairA(RenderBase2 target, SequencePlayer first, SequencePlayer second) {
		if (first.hasReadyFrame(-1517839816) && second.hasReadyFrame(1023818795)) {
			EntityDefinition2 firstSequence = first.sequence;
			EntityDefinition2 secondSequence = second.sequence;
			target.drawModelPair(first.primarySlot.primaryTile, 1242188115 * first.primarySlot.tileIndex, first.primarySlot.secondaryTile, -1060339061 * first.primarySlot.secondaryIndex, first.stepOffset * 749953153, firstSequence.modelIds[first.stepIndex * -670674865], second.primarySlot.primaryTile, 1242188115 * second.primarySlot.tileIndex, second.primarySlot.secondaryTile, second.primarySlot.secondaryIndex * -1060339061, second.stepOffset * 749953153, secondSequence.modelIds[-670674865 * second.stepIndex], firstSequence.allowedSlots, firstSequence.mirrored | secondSequence.mirrored);
		}

	}

	public final void renderBasicOut(RenderBase2 target) {
		if (null != this.sequence.modelKeys && this.hasReadyFrame(1257111009)) {
			target.drawFacesA(this.primarySlot.primaryTile, 1242188115 * this.primarySlot.tileIndex);
			if (this.dualSlot && null != this.sequence.textureIds && this.secondarySlot.resolved) {
				target.drawFacesA(this.secondarySlot.primaryTile, 1242188115 * this.secondarySlot.tileIndex);
			}
		}

	}

	/**
	 * renderAnimated in single conditions; it also needs a sequence to be set.
	 */
	public final void renderAnimatedAt(RenderBase2 target, int drawParam, int extraParam) {
		if (null != this.sequence.modelKeys && this.hasReadyFrame(-1610491969)) {
			target.drawModelFaces(this.primarySlot.primaryTile, 1242188115 * this.primarySlot.tileIndex, this.primarySlot.secondaryTile, this.primarySlot.secondaryIndex * -1060339061, 749953153 * this.stepOffset, this.sequence.modelIds[-670674865 * this.stepIndex], drawParam, extraParam, this.sequence.mirrored, null);
			if (this.dualSlot && null != this.sequence.textureIds && this.secondarySlot.resolved) {
				target.drawModelFaces(this.secondarySlot.primaryTile, 1242188115 * this.secondarySlot.tileIndex, this.secondarySlot.secondaryTile, this.secondarySlot.secondaryIndex * -1060339061, 749953153 * this.stepOffset, this.sequence.modelIds[-670674865 * this.stepIndex], drawParam, extraParam, this.sequence.mirrored, null);
			}
		}

	}

	public final EntityDefinition2 getLoadedSequence() {
		return this.sequence;
	}

	public static final void renderPairB(RenderBase2 target, SequencePlayer first, SequencePlayer second) {
		if (first.hasReadyFrame(258947399) && second.hasReadyFrame(494834090)) {
			EntityDefinition2 firstSequence = first.sequence;
			EntityDefinition2 secondSequence = second.sequence;
			target.drawModelPair(first.primarySlot.primaryTile, 1242188115 * first.primarySlot.tileIndex, first.primarySlot.secondaryTile, -1060339061 * first.primarySlot.secondaryIndex, first.stepOffset * 749953153, firstSequence.modelIds[first.stepIndex * -670674865], second.primarySlot.primaryTile, 1242188115 * second.primarySlot.tileIndex, second.primarySlot.secondaryTile, second.primarySlot.secondaryIndex * -1060339061, second.stepOffset * 749953153, secondSequence.modelIds[-670674865 * second.stepIndex], firstSequence.allowedSlots, firstSequence.mirrored | secondSequence.mirrored);
		}

	}

	public static final void renderPairC(RenderBase2 target, SequencePlayer first, SequencePlayer second) {
		if (first.hasReadyFrame(-1036176480) && second.hasReadyFrame(-2133483570)) {
			EntityDefinition2 firstSequence = first.sequence;
			EntityDefinition2 secondSequence = second.sequence;
			target.drawModelPair(first.primarySlot.primaryTile, 1242188115 * first.primarySlot.tileIndex, first.primarySlot.secondaryTile, -1060339061 * first.primarySlot.secondaryIndex, first.stepOffset * 749953153, firstSequence.modelIds[first.stepIndex * -670674865], second.primarySlot.primaryTile, 1242188115 * second.primarySlot.tileIndex, second.primarySlot.secondaryTile, second.primarySlot.secondaryIndex * -1060339061, second.stepOffset * 749953153, secondSequence.modelIds[-670674865 * second.stepIndex], firstSequence.allowedSlots, firstSequence.mirrored | secondSequence.mirrored);
		}

	}

	final void flushSlots() {
		this.primarySlot.resetState(1411488553);
		if (this.dualSlot) {
			this.secondarySlot.resetState(1381539747);
		}

	}

	public final boolean isFinished() {
		return this.finished;
	}

	public final boolean isComplete() {
		return this.finished;
	}

	public final void resetAccumulator() {
		this.accumulator = 0;
	}

	/**
	 * The same rewind as reset(int).
	 */
	public final void restart() {
		resetPosition(0, (byte)-90);
	}

	/**
	 * A copy of moveBy; advanceBy is another.
	 */
	public final boolean advanceSteps(int ticks) {
		if (this.sequence == null || ticks == 0) {
			return false;
		}

		if (0 < this.moveSteps * 1553157937) {
			if (this.moveSteps * 1553157937 >= ticks) {
				this.moveSteps -= ticks * -2004506159;
				return false;
			}

			ticks -= this.moveSteps * 1553157937;
			this.moveSteps = 0;
			this.onFrameChanged(this.sequence, -670674865 * this.stepIndex, -1400771528);
		}

		ticks += this.stepOffset * 749953153;
		boolean changed = this.sequence.blocksPath | EntityDefinition2.initialized;
		int loopStart;
		int loopLength;
		// Large catch-ups skip whole passes of the tail. For moveType 0, 125 ticks over a 30-tick
		// pass add 4 to accumulator and leave 5 ticks.
		if (ticks > 100 && 1732925705 * this.sequence.size > 0) {
			loopStart = this.sequence.modelKeys.length - 1732925705 * this.sequence.size;

			while (this.stepIndex * -670674865 < loopStart && ticks > this.sequence.modelIds[-670674865 * this.stepIndex]) {
				ticks -= this.sequence.modelIds[-670674865 * this.stepIndex];
				this.stepIndex -= 1899051345;
			}

			if (this.stepIndex * -670674865 >= loopStart) {
				loopLength = 0;

				for(int step = loopStart; step < this.sequence.modelKeys.length; ++step) {
					loopLength += this.sequence.modelIds[step];
				}

				if (0 == 156407399 * this.moveType) {
					this.accumulator += 43379753 * (ticks / loopLength);
				}

				ticks %= loopLength;
			}

			this.frameIndex = 1841924963 + -1458375795 * this.stepIndex;
			if (-615231925 * this.frameIndex >= this.sequence.modelKeys.length) {
				if (-1 == 1732925705 * this.sequence.size && this.looping) {
					this.frameIndex = 0;
				} else {
					this.frameIndex -= 220811643 * this.sequence.size;
				}

				if (this.frameIndex * -615231925 < 0 || -615231925 * this.frameIndex >= this.sequence.modelKeys.length) {
					this.frameIndex = -1841924963;
				}
			}

			changed = true;
		}

		while (ticks > this.sequence.modelIds[-670674865 * this.stepIndex]) {
			changed = true;
			// The index is moved before the lookup, so index minus one is the step just left.
			ticks -= this.sequence.modelIds[(this.stepIndex -= 1899051345) * -670674865 - 1];
			if (-670674865 * this.stepIndex >= this.sequence.modelKeys.length) {
				if (-1 != 1732925705 * this.sequence.size && 2 != 156407399 * this.moveType) {
					this.stepIndex -= this.sequence.size * -1074932953;
					if (0 == this.moveType * 156407399) {
						this.accumulator += 43379753;
					}
				}

				// With offsetY 3 and moveType 0, the third wrap brings the pass count to 3 and
				// ends the sequence.
				if (this.accumulator * 1224372249 >= -35498519 * this.sequence.offsetY || -670674865 * this.stepIndex < 0 || this.stepIndex * -670674865 >= this.sequence.modelKeys.length) {
					this.finished = true;
					break;
				}
			}

			this.onFrameChanged(this.sequence, this.stepIndex * -670674865, -1400771528);
			this.frameIndex = -1458375795 * this.stepIndex + 1841924963;
			if (this.frameIndex * -615231925 >= this.sequence.modelKeys.length) {
				if (1732925705 * this.sequence.size == -1 && this.looping) {
					this.frameIndex = 0;
				} else {
					this.frameIndex -= 220811643 * this.sequence.size;
				}

				if (this.frameIndex * -615231925 < 0 || -615231925 * this.frameIndex >= this.sequence.modelKeys.length) {
					this.frameIndex = -1841924963;
				}
			}
		}

		this.stepOffset = ticks * 1921834881;
		if (changed) {
			this.refreshSlots((byte)-114);
		}

		return changed;
	}

	public final boolean advanceBy(int ticks) {
		if (this.sequence == null || ticks == 0) {
			return false;
		}

		if (0 < this.moveSteps * 1553157937) {
			if (this.moveSteps * 1553157937 >= ticks) {
				this.moveSteps -= ticks * -2004506159;
				return false;
			}

			ticks -= this.moveSteps * 1553157937;
			this.moveSteps = 0;
			this.onFrameChanged(this.sequence, -670674865 * this.stepIndex, -1400771528);
		}

		ticks += this.stepOffset * 749953153;
		boolean changed = this.sequence.blocksPath | EntityDefinition2.initialized;
		int loopStart;
		int loopLength;
		// The same catch-up path as advanceMovement: walk to the tail, add whole passes to
		// accumulator for moveType 0, and keep the remainder.
		if (ticks > 100 && 1732925705 * this.sequence.size > 0) {
			loopStart = this.sequence.modelKeys.length - 1732925705 * this.sequence.size;

			while (this.stepIndex * -670674865 < loopStart && ticks > this.sequence.modelIds[-670674865 * this.stepIndex]) {
				ticks -= this.sequence.modelIds[-670674865 * this.stepIndex];
				this.stepIndex -= 1899051345;
			}

			if (this.stepIndex * -670674865 >= loopStart) {
				loopLength = 0;

				for(int step = loopStart; step < this.sequence.modelKeys.length; ++step) {
					loopLength += this.sequence.modelIds[step];
				}

				if (0 == 156407399 * this.moveType) {
					this.accumulator += 43379753 * (ticks / loopLength);
				}

				ticks %= loopLength;
			}

			this.frameIndex = 1841924963 + -1458375795 * this.stepIndex;
			if (-615231925 * this.frameIndex >= this.sequence.modelKeys.length) {
				if (-1 == 1732925705 * this.sequence.size && this.looping) {
					this.frameIndex = 0;
				} else {
					this.frameIndex -= 220811643 * this.sequence.size;
				}

				if (this.frameIndex * -615231925 < 0 || -615231925 * this.frameIndex >= this.sequence.modelKeys.length) {
					this.frameIndex = -1841924963;
				}
			}

			changed = true;
		}

		while (ticks > this.sequence.modelIds[-670674865 * this.stepIndex]) {
			changed = true;
			ticks -= this.sequence.modelIds[(this.stepIndex -= 1899051345) * -670674865 - 1];
			if (-670674865 * this.stepIndex >= this.sequence.modelKeys.length) {
				if (-1 != 1732925705 * this.sequence.size && 2 != 156407399 * this.moveType) {
					this.stepIndex -= this.sequence.size * -1074932953;
					if (0 == this.moveType * 156407399) {
						this.accumulator += 43379753;
					}
				}

				// Ends at the pass limit or when no wrap put the index back inside the keys.
				if (this.accumulator * 1224372249 >= -35498519 * this.sequence.offsetY || -670674865 * this.stepIndex < 0 || this.stepIndex * -670674865 >= this.sequence.modelKeys.length) {
					this.finished = true;
					break;
				}
			}

			this.onFrameChanged(this.sequence, this.stepIndex * -670674865, -1400771528);
			this.frameIndex = -1458375795 * this.stepIndex + 1841924963;
			if (this.frameIndex * -615231925 >= this.sequence.modelKeys.length) {
				if (this.sequence.size * 1732925705 == -1 && this.looping) {
					this.frameIndex = 0;
				} else {
					this.frameIndex -= 220811643 * this.sequence.size;
				}

				if (this.frameIndex * -615231925 < 0 || -615231925 * this.frameIndex >= this.sequence.modelKeys.length) {
					this.frameIndex = -1841924963;
				}
			}
		}

		this.stepOffset = ticks * 1921834881;
		if (changed) {
			this.refreshSlots((byte)-102);
		}

		return changed;
	}

	public static final void renderPairD(RenderBase2 target, SequencePlayer first, SequencePlayer second) {
		if (first.hasReadyFrame(1604632055) && second.hasReadyFrame(409013521)) {
			EntityDefinition2 firstSequence = first.sequence;
			EntityDefinition2 secondSequence = second.sequence;
			target.drawModelPair(first.primarySlot.primaryTile, 1242188115 * first.primarySlot.tileIndex, first.primarySlot.secondaryTile, -1060339061 * first.primarySlot.secondaryIndex, first.stepOffset * 749953153, firstSequence.modelIds[first.stepIndex * -670674865], second.primarySlot.primaryTile, 1242188115 * second.primarySlot.tileIndex, second.primarySlot.secondaryTile, second.primarySlot.secondaryIndex * -1060339061, second.stepOffset * 749953153, secondSequence.modelIds[-670674865 * second.stepIndex], firstSequence.allowedSlots, firstSequence.mirrored | secondSequence.mirrored);
		}

	}

	/**
	 * The same prediction as canAdvance. The non-short-circuit | computes remaining even when the
	 * sequence is null, but false is returned in that case.
	 */
	public final boolean hasPathAhead(int ticks) {
		int remaining;
		if ((null == this.sequence | (remaining = ticks - this.moveSteps * 1553157937) <= 0)) {
			return false;
		} else {
			return this.sequence.blocksPath | 749953153 * this.stepOffset + remaining > this.sequence.modelIds[-670674865 * this.stepIndex];
		}
	}

	/**
	 * The same slot resolution as hasReadyFrame; checkFrameReadyAlt is identical.
	 */
	final boolean checkFrameReady() {
		if (null != this.sequence) {
			boolean ready = this.primarySlot.advanceRoute(sequenceLoader, this.sequence, -670674865 * this.stepIndex, -615231925 * this.frameIndex, this.sequence.modelKeys, 1376506579);
			if (ready && this.dualSlot && null != this.sequence.textureIds) {
				this.secondarySlot.advanceRoute(sequenceLoader, this.sequence, this.stepIndex * -670674865, -615231925 * this.frameIndex, this.sequence.textureIds, 1376506579);
			}

			return ready;
		} else {
			return false;
		}
	}

	final boolean checkFrameReadyAlt() {
		if (null != this.sequence) {
			boolean ready = this.primarySlot.advanceRoute(sequenceLoader, this.sequence, -670674865 * this.stepIndex, -615231925 * this.frameIndex, this.sequence.modelKeys, 1376506579);
			if (ready && this.dualSlot && null != this.sequence.textureIds) {
				this.secondarySlot.advanceRoute(sequenceLoader, this.sequence, this.stepIndex * -670674865, -615231925 * this.frameIndex, this.sequence.textureIds, 1376506579);
			}

			return ready;
		} else {
			return false;
		}
	}

	public final EntityDefinition2 getSequenceHandle() {
		return this.sequence;
	}

	final void flushAllSlots() {
		this.primarySlot.resetState(1689327934);
		if (this.dualSlot) {
			this.secondarySlot.resetState(1715490679);
		}

	}

	public final boolean hasFinished(int ignored) {
		try {
			return this.finished;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ss.y(" + ')');
		}
	}

	/**
	 * Script operation that replaces the top of the int stack. It pops an index and pushes
	 * client.objectLevelArray at that index, so the stack depth ends unchanged.
	 */
	static final void loadClientValue(ScriptState scriptState, byte ignored) {
		try {
			// Pop: the pointer moves down one, and the slot it now names is read as the index.
			int index = scriptState.intStack[(scriptState.intStackPointer -= -1190957963) * -1511128099];
			// Push: the pointer moves back up, and the value lands in the slot just freed.
			scriptState.intStack[(scriptState.intStackPointer -= 1190957963) * -1511128099 - 1] = client.objectLevelArray[index];
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ss.ur(" + ')');
		}
	}

	/**
	 * Looks up the cached entry for 17 and widgetId through PhaseState, resets its state, and then
	 * stores value as its primaryValue. Because the reset runs first, it cannot overwrite the new
	 * value.
	 */
	static void spawnWidget(int widgetId, int value, int ignored) {
		try {
			TaskEntry entry = PhaseState.lookupCached(17, widgetId);
			entry.resetState(542512341);
			entry.primaryValue = value * 1460852287;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ss.am(" + ')');
		}
	}
}
