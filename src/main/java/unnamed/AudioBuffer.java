package unnamed;

/**
 * Every int field is stored multiplied by an odd constant; each read multiplies
 * by the inverse constant to recover the plain value.
 */
public abstract class AudioBuffer extends SoundStream {

    /**
     * Level that tracks the value ClientBase.resolveIndex gives for the volume and pan; the ramp
     * code moves it by rateB each sample and compares it with that value to decide when it has
     * arrived.
     */
    int targetLevel;
    /**
     * Signed per-sample step for position: the sign is the playback direction and the magnitude
     * the speed, so zero holds the position still; setSpeed keeps the sign and setReversed keeps
     * the magnitude.
     */
    int direction;
    /**
     * Volume last requested; Integer.MIN_VALUE marks a fade to silence, after which the stream
     * zeroes its levels and unlinks, and getSourceKey reports that marker as 0.
     */
    int sourceKey;
    /**
     * Loop end, in chunks, shifted left by 8 to compare with position; when it does not exceed the
     * loop start, the sample-advancing methods reset the loop count to zero.
     */
    int levelCap;
    /**
     * When true, reaching a loop bound reflects the position back inside the loop and reverses
     * direction instead of jumping to the other bound.
     */
    boolean looping;
    /**
     * Level that tracks ModelLoader4.scaleByDistance of the volume and pan, stepped by rateC while
     * a ramp runs.
     */
    int baseLevel;
    /**
     * Level that tracks the volume itself, stepped by rateA while a ramp runs; getLeftMax and its
     * copies report its magnitude.
     */
    int currentLevel;
    /**
     * Pan last requested; getSourceTag hands out -1 whenever this holds a negative value.
     */
    int sourceTag;
    /**
     * Per-sample step added to currentLevel while a ramp runs.
     */
    int rateA;
    /**
     * Per-sample step added to targetLevel while a ramp runs.
     */
    int rateB;
    /**
     * Loop count: negative loops without end, zero plays straight through, and a positive value
     * counts the loop passes left before play continues past the loop end.
     */
    int skipCount;
    /**
     * Loop start, in chunks, shifted left by 8 to compare with position.
     */
    int lowBound;
    /**
     * Playback position on the same scale as buffer.getChunkCount() << 8; setPosition clamps it
     * to, and the end checks park it at, -1 or that length, and either extreme means play has run
     * off an end.
     */
    int position;
    /**
     * Per-sample step added to baseLevel while a ramp runs.
     */
    int rateC;
    /**
     * Samples left in the current ramp; zero means no ramp is running, so the step code leaves the
     * three levels alone.
     */
    int remaining;

    /**
     * Returns false only while position lies inside [0, buffer.getChunkCount() << 8); with 4
     * chunks a position of 1024 or -1 gives true and 1023 gives false.
     */
    public final synchronized boolean isReady(int dummy) {
        try {
            if (-1458915023 * position >= 0) {
                if (dummy != 1211179978) {
                    throw new IllegalStateException();
                }
                if (position * -1458915023 < buffer.getChunkCount() << 8) {
                    return false;
                }
                if (dummy != 1211179978) {
                    while (true) {}
                }
            }
            return true;
        } catch (RuntimeException e) {
            // Every runtime failure in this class's try blocks is rethrown through
            // ExceptionWrapper.wrap with a short tag for the method it came from.
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aim.ag(").append(')').toString());
        }
    }

    // Snaps the current levels to the ones derived from the source key and tag.
    final void wrap(int dummy) {
        try {
            // All three levels are recomputed from sourceKey and sourceTag, the same inputs that
            // rampTo and reloadTargets compare against. beginRamp, clearRamp and the
            // sample-advancing methods zero remaining before calling this, so no pending step
            // moves the snapped levels again.
            currentLevel = -948509179 * sourceKey;
            baseLevel = ModelLoader4.scaleByDistance(-1547026403 * sourceKey, sourceTag * 771959183, 1116936413) * -439649953;
            targetLevel = ClientBase.resolveIndex(sourceKey * -1547026403, sourceTag * 771959183, (byte) 1) * 123303673;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aim.af(").append(')').toString());
        }
    }

    @Override
    final int getOffset() {
        try {
            // Reports 0 only when the volume is zero and no ramp is pending, and 1 otherwise;
            // getLength and getPosition compute the same answer.
            if (0 == -1547026403 * sourceKey && -30364861 * remaining == 0) {
                return 0;
            }
            return 1;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aim.o(").append(')').toString());
        }
    }

    /**
     * Recomputes the targets from the stored volume and pan and, when the levels have not reached
     * them, sets steps whose signs point toward them; it returns true only when a finished
     * fade-out has just zeroed the levels and unlinked the stream.
     */
    final boolean reloadTargets(int dummy) {
        try {
            int volume = -1547026403 * sourceKey;
            int right;
            int left;
            // A pending fade-out counts as a target of zero on all three channels, so the marker
            // value itself is not passed to the level helpers.
            if (volume == Integer.MIN_VALUE) {
                right = 0;
                left = 0;
                volume = 0;
            } else {
                left = ModelLoader4.scaleByDistance(volume, sourceTag * 771959183, -1081185936);
                right = ClientBase.resolveIndex(volume, sourceTag * 771959183, (byte) 1);
            }
            // When all three levels already sit on their targets, a fade-out finishes by zeroing
            // everything and unlinking, while any other state is snapped by wrap and reported as
            // not finished.
            if (currentLevel * -2037762759 == volume && 840901279 * baseLevel == left) {
                if (dummy <= 1216353160) {
                    throw new IllegalStateException();
                }
                if (right == targetLevel * -895784119) {
                    if (Integer.MIN_VALUE == sourceKey * -1547026403) {
                        sourceKey = 0;
                        targetLevel = 0;
                        baseLevel = 0;
                        currentLevel = 0;
                        // Unlinking here, after the levels are zeroed, takes the silent stream out
                        // of its mixer in the same call that reports true.
                        unlink(-885011308);
                        return true;
                    }
                    wrap(1478509745);
                    return false;
                }
                if (dummy <= 1216353160) {
                    throw new IllegalStateException();
                }
            }
            // The volume channel picks the sign of rateA and sets remaining to its distance; the
            // falling branch stores the negated rising constant, so only the step's sign differs.
            // For example, currentLevel 30 and volume 80 give a rising step and remaining 50.
            if (currentLevel * -2037762759 < volume) {
                rateA = 1690052583;
                remaining = 599243115 * (volume - -2037762759 * currentLevel);
            } else if (-2037762759 * currentLevel > volume) {
                if (dummy <= 1216353160) {
                    throw new IllegalStateException();
                }
                rateA = -1690052583;
                remaining = 599243115 * (currentLevel * -2037762759 - volume);
            } else {
                rateA = 0;
            }
            // The left channel only shortens remaining: with remaining 50 from the volume and a
            // left distance of 20, remaining becomes 20. When remaining runs out, the
            // sample-advancing methods snap all three levels to their targets through wrap.
            if (baseLevel * 840901279 < left) {
                rateC = -725399637;
                if (remaining * -30364861 != 0) {
                    if (dummy <= 1216353160) {
                        throw new IllegalStateException();
                    }
                    if (-30364861 * remaining > left - baseLevel * 840901279) {
                        if (dummy <= 1216353160) {
                            throw new IllegalStateException();
                        }
                        remaining = 599243115 * (left - baseLevel * 840901279);
                    }
                } else {
                    remaining = 599243115 * (left - baseLevel * 840901279);
                }
            } else if (840901279 * baseLevel > left) {
                rateC = 725399637;
                if (0 != -30364861 * remaining) {
                    if (dummy <= 1216353160) {
                        throw new IllegalStateException();
                    }
                    if (remaining * -30364861 > baseLevel * 840901279 - left) {
                        if (dummy <= 1216353160) {
                            throw new IllegalStateException();
                        }
                        remaining = 599243115 * (840901279 * baseLevel - left);
                    }
                } else {
                    remaining = 599243115 * (840901279 * baseLevel - left);
                }
            } else {
                rateC = 0;
            }
            // The right channel applies the same rule to rateB, keeping the smaller of the current
            // count and its own distance.
            if (targetLevel * -895784119 < right) {
                if (dummy <= 1216353160) {
                    throw new IllegalStateException();
                }
                rateB = 426375049;
                if (0 == -30364861 * remaining || -30364861 * remaining > right - -895784119 * targetLevel) {
                    remaining = (right - targetLevel * -895784119) * 599243115;
                }
            } else if (-895784119 * targetLevel > right) {
                if (dummy <= 1216353160) {
                    while (true) {}
                }
                rateB = -426375049;
                if (-30364861 * remaining != 0) {
                    if (dummy <= 1216353160) {
                        throw new IllegalStateException();
                    }
                    // Returning here keeps remaining when it is already no larger than this
                    // channel's distance, which gives the same result as the shortening rule the
                    // other channels use.
                    if (-30364861 * remaining <= targetLevel * -895784119 - right) {
                        return false;
                    }
                    if (dummy <= 1216353160) {
                        while (true) {}
                    }
                }
                remaining = (targetLevel * -895784119 - right) * 599243115;
            } else {
                rateB = 0;
            }
            // A ramp has been set up, so the stream keeps running.
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aim.an(").append(')').toString());
        }
    }

    /**
     * True while a ramp still has samples left in remaining.
     */
    public final synchronized boolean isRamping(int dummy) {
        try {
            boolean ramping;
            if (0 != -30364861 * remaining) {
                if (dummy != -1981861786) {
                    throw new IllegalStateException();
                }
                ramping = true;
            } else {
                ramping = false;
            }
            return ramping;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aim.al(").append(')').toString());
        }
    }

    /**
     * Multiplies the level by 64 before applying it, so level 100 becomes volume 6400; the pan is
     * kept, and the change is immediate, with any running ramp cancelled.
     */
    public final synchronized void setRotation(int level, byte dummy) {
        try {
            beginRamp(level << 6, getSourceTag(1280862959), 65280);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aim.ac(").append(')').toString());
        }
    }

    /**
     * Sets the volume at once with no ramp, keeping the current pan, because beginRamp clears
     * remaining.
     */
    final synchronized void startFade(int volume, int dummy) {
        try {
            beginRamp(volume, getSourceTag(920868167), 65280);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aim.ao(").append(')').toString());
        }
    }

    /**
     * Returns null in every case, and split, tail, first and next do the same.
     */
    @Override
    final SoundStream duplicate() {
        try {
            return null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aim.r(").append(')').toString());
        }
    }

    /**
     * Applies volume and pan immediately: it stores both, discards any ramp and snaps the three
     * levels through wrap; the third argument is not read.
     */
    final synchronized void beginRamp(int volume, int pan, int dummy) {
        try {
            sourceKey = volume * -1942322635;
            sourceTag = pan * 1000592751;
            // remaining must be cleared before wrap; otherwise the next sample-advancing call
            // would keep adding the old steps to the freshly snapped levels.
            remaining = 0;
            wrap(251600593);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aim.ar(").append(')').toString());
        }
    }

    /**
     * Same check as isReady.
     */
    public final synchronized boolean isPositionOutOfRangeA() {
        return -1458915023 * position < 0 || position * -1458915023 >= buffer.getChunkCount() << 8;
    }

    /**
     * Scales value by the square root of balance times a fixed factor and adds 0.5 before
     * truncating, which rounds to nearest for non-negative products. Balance 8192 keeps 100 as
     * 100, balance 2048 turns it into 50, and any negative balance returns -value.
     */
    static final int attenuateA(int value, int balance) {
        return balance < 0 ? -value : (int) (value * Math.sqrt(0.0001220703125 * balance) + 0.5);
    }

    /**
     * Ramps the volume to the new value over duration samples while keeping the current pan, by
     * handing the work to rampTo.
     */
    public final synchronized void fadeTo(int duration, int volume) {
        rampTo(duration, volume, getSourceTag(-1120673267), 564315449);
    }

    // Keeps the speed and sets the playback direction: backward when reversed.
    public final synchronized void setReversed(boolean reversed, short dummy) {
        try {
            // Replaces direction with its absolute value, keeping only the speed. The
            // shift-xor-add form turns -5 into (-5 ^ -1) + 1 = 4 + 1 = 5 and leaves non-negative
            // values unchanged.
            direction = ((direction * -970974627 ^ direction * -970974627 >> 31) + (direction * -970974627 >>> 31)) * -450393611;
            if (reversed) {
                if (dummy <= 255) {
                    while (true) {}
                }
                // Negating the stored value negates the plain direction too, because multiplying
                // by the class's odd constant commutes with negation.
                direction = -(direction * 1);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aim.ai(").append(')').toString());
        }
    }

    /**
     * Same computation as wrap, without the exception wrapping.
     */
    final void wrapA() {
        currentLevel = -948509179 * sourceKey;
        baseLevel = ModelLoader4.scaleByDistance(-1547026403 * sourceKey, sourceTag * 771959183, 1147797508) * -439649953;
        targetLevel = ClientBase.resolveIndex(sourceKey * -1547026403, sourceTag * 771959183, (byte) 1) * 123303673;
    }

    /**
     * Fades all three levels to zero over at most duration samples, then lets the sample-advancing
     * code unlink the stream once the ramp completes.
     */
    public final synchronized void setRampRate(int duration) {
        // A zero duration silences at once through startFade(0) and unlinks straight away, which
        // also avoids the division below.
        if (0 == duration) {
            startFade(0, -1424868087);
            unlink(-885011308);
            return;
        }
        // When both derived levels are already zero there is nothing to fade on those channels, so
        // the volume and ramp are reset and the stream unlinked without looking at currentLevel.
        if (0 == 840901279 * baseLevel && -895784119 * targetLevel == 0) {
            remaining = 0;
            sourceKey = 0;
            currentLevel = 0;
            unlink(-885011308);
            return;
        }
        // limit ends as the largest absolute value among the three levels; each pair of checks
        // tries both signs of one level.
        int limit = -(-2037762759 * currentLevel);
        if (currentLevel * -2037762759 > limit) {
            limit = -2037762759 * currentLevel;
        }
        if (-(840901279 * baseLevel) > limit) {
            limit = -(840901279 * baseLevel);
        }
        if (840901279 * baseLevel > limit) {
            limit = baseLevel * 840901279;
        }
        if (-(targetLevel * -895784119) > limit) {
            limit = -(-895784119 * targetLevel);
        }
        if (-895784119 * targetLevel > limit) {
            limit = targetLevel * -895784119;
        }
        // Capping duration at limit keeps the largest step at one unit or more per sample: with
        // levels 100, -40 and 60 and a duration of 300, limit is 100 and duration becomes 100.
        if (duration > limit) {
            duration = limit;
        }
        remaining = duration * 599243115;
        // The marker tells the sample-advancing methods and reloadTargets to zero the levels and
        // unlink once this ramp completes.
        sourceKey = Integer.MIN_VALUE;
        // Integer division truncates toward zero, so in the 100, -40, 60 example rateA is -1 while
        // rateC and rateB are 0; those two levels stay put until the ramp ends and everything is
        // zeroed.
        rateA = 1690052583 * (-(-2037762759 * currentLevel) / duration);
        rateC = -(840901279 * baseLevel) / duration * -725399637;
        rateB = -(targetLevel * -895784119) / duration * 426375049;
    }

    /**
     * Same as fadeTo: ramps the volume over duration samples and keeps the pan.
     */
    public final synchronized void mixRun(int duration, int volume, int dummy) {
        try {
            rampTo(duration, volume, getSourceTag(2123090649), 531942344);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aim.ad(").append(')').toString());
        }
    }

    /**
     * Starts a linear ramp from the current levels to those for the given volume and pan. The new
     * volume and pan are stored at once, so when the ramp ends, wrap snaps exactly to them.
     */
    public final synchronized void rampTo(int duration, int volume, int pan, int dummy) {
        try {
            // A zero duration applies the values immediately, which also keeps the divisions below
            // from seeing zero.
            if (0 == duration) {
                beginRamp(volume, pan, 65280);
                return;
            }
            int left = ModelLoader4.scaleByDistance(volume, pan, -453444454);
            int right = ClientBase.resolveIndex(volume, pan, (byte) 1);
            // If the two pan-derived levels already match, the ramp is cancelled and the call
            // returns before sourceKey, sourceTag or currentLevel change, even when the volume
            // differs.
            if (baseLevel * 840901279 == left && right == targetLevel * -895784119) {
                if (dummy <= 54428888) {
                    return;
                }
                remaining = 0;
                return;
            }
            // limit becomes the largest absolute distance any of the three levels must travel;
            // here it is at least 1, because one of the derived levels differs.
            int limit = volume - currentLevel * -2037762759;
            if (currentLevel * -2037762759 - volume > limit) {
                limit = currentLevel * -2037762759 - volume;
            }
            if (left - 840901279 * baseLevel > limit) {
                if (dummy <= 54428888) {
                    return;
                }
                limit = left - 840901279 * baseLevel;
            }
            if (840901279 * baseLevel - left > limit) {
                if (dummy <= 54428888) {
                    while (true) {}
                }
                limit = baseLevel * 840901279 - left;
            }
            if (right - targetLevel * -895784119 > limit) {
                limit = right - targetLevel * -895784119;
            }
            if (targetLevel * -895784119 - right > limit) {
                limit = -895784119 * targetLevel - right;
            }
            // Capping duration at limit makes the channel with the longest way to go move by at
            // least one unit per sample.
            if (duration > limit) {
                if (dummy <= 54428888) {
                    return;
                }
                duration = limit;
            }
            // The targets are stored together with the steps, and remaining counts the samples
            // this ramp lasts.
            remaining = duration * 599243115;
            sourceKey = volume * -1942322635;
            sourceTag = pan * 1000592751;
            // Worked example: all levels are 0, volume is 100, left 40, right 60 and duration 500.
            // Then limit is 100, duration becomes 100 and rateA is 1, while 40/100 and 60/100
            // truncate to 0, so the side levels wait and wrap snaps them to 40 and 60 when
            // remaining runs out.
            rateA = (volume - currentLevel * -2037762759) / duration * 1690052583;
            rateC = -725399637 * ((left - 840901279 * baseLevel) / duration);
            rateB = 426375049 * ((right - -895784119 * targetLevel) / duration);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aim.av(").append(')').toString());
        }
    }

    /**
     * Performs the same fade to zero as setRampRate, with extra argument checks; a zero duration
     * silences at once and unlinks.
     */
    public final synchronized void setRampLimited(int duration, int dummy) {
        try {
            if (0 == duration) {
                if (dummy <= -328759315) {
                    throw new IllegalStateException();
                }
                startFade(0, -486558749);
                unlink(-885011308);
                return;
            }
            // Zero baseLevel together with zero targetLevel means nothing is left to fade on those
            // channels, so the state is reset and the stream unlinked.
            if (0 == 840901279 * baseLevel) {
                if (dummy <= -328759315) {
                    return;
                }
                if (-895784119 * targetLevel == 0) {
                    if (dummy <= -328759315) {
                        return;
                    }
                    remaining = 0;
                    sourceKey = 0;
                    currentLevel = 0;
                    unlink(-885011308);
                    return;
                }
            }
            // Uses the same search for the largest absolute level, and the same cap, as
            // setRampRate, so the largest level steps by at least one unit per sample.
            int limit = -(-2037762759 * currentLevel);
            if (currentLevel * -2037762759 > limit) {
                if (dummy <= -328759315) {
                    throw new IllegalStateException();
                }
                limit = -2037762759 * currentLevel;
            }
            if (-(840901279 * baseLevel) > limit) {
                if (dummy <= -328759315) {
                    return;
                }
                limit = -(840901279 * baseLevel);
            }
            if (840901279 * baseLevel > limit) {
                if (dummy <= -328759315) {
                    return;
                }
                limit = baseLevel * 840901279;
            }
            if (-(targetLevel * -895784119) > limit) {
                if (dummy <= -328759315) {
                    return;
                }
                limit = -(-895784119 * targetLevel);
            }
            if (-895784119 * targetLevel > limit) {
                if (dummy <= -328759315) {
                    while (true) {}
                }
                limit = targetLevel * -895784119;
            }
            if (duration > limit) {
                if (dummy <= -328759315) {
                    throw new IllegalStateException();
                }
                duration = limit;
            }
            remaining = duration * 599243115;
            // Marks the ramp as a fade-out, so its completion unlinks the stream.
            sourceKey = Integer.MIN_VALUE;
            rateA = 1690052583 * (-(-2037762759 * currentLevel) / duration);
            rateC = -(840901279 * baseLevel) / duration * -725399637;
            rateB = -(targetLevel * -895784119) / duration * 426375049;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aim.aa(").append(')').toString());
        }
    }

    // Sets the speed while keeping the current playback direction.
    public final synchronized void setSpeed(int speed, int dummy) {
        try {
            // A direction of zero counts as forward, so setSpeed(5) then gives 5, while a
            // direction of -3 with speed 5 gives -5.
            if (-970974627 * direction < 0) {
                if (dummy == -969707658) {
                    while (true) {}
                }
                direction = -speed * -450393611;
            } else {
                direction = speed * -450393611;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aim.aq(").append(')').toString());
        }
    }

    /**
     * Returns the magnitude of direction, which is the speed without its sign; -7 gives 7.
     */
    public final synchronized int scaledOffset(int dummy) {
        try {
            return -970974627 * direction < 0 ? -(direction * -970974627) : -970974627 * direction;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aim.ax(").append(')').toString());
        }
    }

    /**
     * Clamps the new position to [-1, buffer.getChunkCount() << 8]. With 10 chunks the bound is
     * 2560, so -5 becomes -1 and 3000 becomes 2560, and isReady treats both results as off the
     * end.
     */
    public final synchronized void setPosition(int newPosition, byte dummy) {
        try {
            int maxPosition = buffer.getChunkCount() << 8;
            if (newPosition < -1) {
                if (dummy <= 0) {
                    throw new IllegalStateException();
                }
                newPosition = -1;
            }
            if (newPosition > maxPosition) {
                newPosition = maxPosition;
            }
            position = 1517813713 * newPosition;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aim.ae(").append(')').toString());
        }
    }

    /**
     * Same computation as wrap.
     */
    final void wrapC() {
        currentLevel = -948509179 * sourceKey;
        baseLevel = ModelLoader4.scaleByDistance(-1547026403 * sourceKey, sourceTag * 771959183, -523848154) * -439649953;
        targetLevel = ClientBase.resolveIndex(sourceKey * -1547026403, sourceTag * 771959183, (byte) 1) * 123303673;
    }

    /**
     * Same as beginRamp: sets the volume and pan immediately, discards the ramp and snaps the
     * levels.
     */
    final synchronized void setSource(int volume, int pan) {
        sourceKey = volume * -1942322635;
        sourceTag = pan * 1000592751;
        remaining = 0;
        wrap(995222553);
    }

    @Override
    final SoundStream split() {
        try {
            return null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aim.e(").append(')').toString());
        }
    }

    /**
     * Reports a magnitude from 0 to 255 based on currentLevel, reduced by how far play has gone
     * when no loop is set; getRightMax, getFilterLevel, getTrebleLevel, getBassLevel and
     * getMidLevel compute the same value.
     */
    @Override
    final int getLeftMax() {
        try {
            // The level is shifted right by 6, and its absolute value is taken with the same
            // shift-xor-add form used for direction.
            int level = -1818320981 * currentLevel >> 6;
            int magnitude = (level >>> 31) + (level ^ level >> 31);
            // Without a loop, the magnitude drops in proportion to position: 100 at position 640
            // of 2560 gives 100 - 25 = 75. A counted loop reduces it by lowBound over the chunk
            // count instead, and an endless loop leaves it unscaled.
            if (512489947 * skipCount == 0) {
                magnitude -= magnitude * (-1458915023 * position) / (buffer.getChunkCount() << 8);
            } else if (512489947 * skipCount >= 0) {
                magnitude -= magnitude * (1026785767 * lowBound) / buffer.getChunkCount();
            }
            // Values above 255 are clamped to 255.
            return magnitude > 255 ? 255 : magnitude;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aim.h(").append(')').toString());
        }
    }

    @Override
    public abstract void readSamples(int[] samples, int offset, int length);

    /**
     * Returns the requested volume, or 0 while a fade-out marker is pending, so callers that
     * reapply the volume do not pass the marker on.
     */
    public final synchronized int getSourceKey(int dummy) {
        try {
            int volume;
            if (Integer.MIN_VALUE == -1547026403 * sourceKey) {
                if (dummy != 1937403615) {
                    while (true) {}
                }
                volume = 0;
            } else {
                volume = sourceKey * -1547026403;
            }
            return volume;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aim.at(").append(')').toString());
        }
    }

    @Override
    final SoundStream tail() {
        return null;
    }

    /**
     * Scales value by the square root of (16384 - balance) times the factor attenuateA uses.
     * Balance 14336 turns 100 into 50, balance 8192 keeps 100 and balance 0 gives 141, while a
     * negative balance returns value unchanged.
     */
    static final int fadeInA(int value, int balance) {
        return balance < 0 ? value : (int) (value * Math.sqrt(0.0001220703125 * (16384 - balance)) + 0.5);
    }

    /**
     * Same test as getOffset: 0 only with zero volume and no ramp.
     */
    @Override
    final int getLength() {
        if (0 == -1547026403 * sourceKey && -30364861 * remaining == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    final int getPosition() {
        if (0 == -1547026403 * sourceKey && -30364861 * remaining == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public abstract void fillSamples(int[] samples, int offset, int length);

    /**
     * Reapplies the current volume with the new pan immediately. During a fade-out, getSourceKey
     * reports 0, so the fade is cancelled and the volume is left at zero.
     */
    public final synchronized void setPan(int pan, int dummy) {
        try {
            beginRamp(getSourceKey(1937403615), pan, 65280);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aim.ay(").append(')').toString());
        }
    }

    // Advances the ramp and the playback position, handling loops and the buffer ends.
    @Override
    public final synchronized void skipSamples(int count) {
        // The ramp is advanced before the position, and a fade-out that ends inside this call also
        // shortens how far the position moves.
        if (-30364861 * remaining > 0) {
            // If this call covers the rest of the ramp, the levels are snapped by wrap rather than
            // stepped, so they end exactly on their targets even where truncated steps would fall
            // short.
            if (count >= remaining * -30364861) {
                if (Integer.MIN_VALUE == sourceKey * -1547026403) {
                    sourceKey = 0;
                    targetLevel = 0;
                    baseLevel = 0;
                    currentLevel = 0;
                    unlink(-885011308);
                    // After a finished fade-out the stream is unlinked and count is cut to the
                    // samples the fade still covered. With remaining 30 and count 100, position
                    // then moves by direction times 30.
                    count = remaining * -30364861;
                }
                remaining = 0;
                wrap(497833146);
            } else {
                // Otherwise each level gains its step times count, and remaining drops by count;
                // with rateA -1, count 10 and currentLevel 100, currentLevel becomes 90.
                currentLevel += -152175657 * rateA * count * -2054280951;
                baseLevel += -439649953 * (rateC * 668302083 * count);
                targetLevel += 123303673 * (rateB * 1921363641 * count);
                remaining -= count * 599243115;
            }
        }
        // Loop bounds and the buffer length are brought to the position scale by shifting chunk
        // counts left by 8.
        int loopStart = lowBound * 1026785767 << 8;
        int loopEnd = -1345556623 * levelCap << 8;
        int length = buffer.getChunkCount() << 8;
        int loopLength = loopEnd - loopStart;
        // An empty or inverted loop forces the loop count to zero, so play runs straight through.
        if (loopLength <= 0) {
            skipCount = 0;
        }
        // Starting before the beginning: moving backward or standing still ends play at once,
        // while moving forward restarts from 0.
        if (position * -1458915023 < 0) {
            if (direction * -970974627 <= 0) {
                clearRamp((byte) 122);
                unlink(-885011308);
                return;
            }
            position = 0;
        }
        // Starting at or past the end: moving forward or standing still ends play, while moving
        // backward restarts from the last position, length - 1.
        if (position * -1458915023 >= length) {
            if (-970974627 * direction >= 0) {
                clearRamp((byte) 125);
                unlink(-885011308);
                return;
            }
            position = (length - 1) * 1517813713;
        }
        // Advances position by direction times count.
        position += direction * -970974627 * count * 1517813713;
        // A negative loop count loops without end.
        if (512489947 * skipCount < 0) {
            if (looping) {
                if (direction * -970974627 < 0) {
                    if (position * -1458915023 >= loopStart) {
                        return;
                    }
                    // Bouncing backward off the loop start reflects the overshoot: loopStart 256
                    // and position 250 give 256 + 256 - 1 - 250 = 261, and direction flips to
                    // forward.
                    position = (loopStart + loopStart - 1 - -1458915023 * position) * 1517813713;
                    direction = -(direction * 1);
                }
                // Repeats while the position is past the loop end. It reflects off the end and, if
                // that lands before the start, off the start as well, so an advance longer than
                // the loop still settles inside it.
                while (-1458915023 * position >= loopEnd) {
                    position = 1517813713 * (loopEnd + loopEnd - 1 - position * -1458915023);
                    direction = -(direction * 1);
                    if (position * -1458915023 >= loopStart) {
                        return;
                    }
                    position = (loopStart + loopStart - 1 - position * -1458915023) * 1517813713;
                    direction = -(direction * 1);
                }
                return;
            }
            // Without bouncing, the position wraps to the other bound and keeps its direction; the
            // modulo handles advances longer than the loop.
            if (-970974627 * direction < 0) {
                if (-1458915023 * position >= loopStart) {
                    return;
                }
                // Backward wrap: loopStart 256, loopEnd 1280 and position 250 give 1279 - (1029 %
                // 1024) = 1274.
                position = 1517813713 * (loopEnd - 1 - (loopEnd - 1 - -1458915023 * position) % loopLength);
            } else {
                if (-1458915023 * position < loopEnd) {
                    return;
                }
                // Forward wrap: with the same bounds, position 1300 gives 256 + 1044 % 1024 = 276.
                position = (loopStart + (position * -1458915023 - loopStart) % loopLength) * 1517813713;
            }
            return;
        }
        // Positive loop count: the labelled block lets a count that has run out fall through to
        // the end checks below.
        countedLoops: {
            if (512489947 * skipCount > 0) {
                // Wrapping mode jumps back by whole loop lengths and spends one count per loop.
                if (!looping) {
                    if (-970974627 * direction < 0) {
                        if (position * -1458915023 >= loopStart) {
                            return;
                        }
                        // Number of whole loop lengths the backward overshoot spans; with loopEnd
                        // 1280, loopLength 1024 and position 200 it is 1079 / 1024 = 1.
                        int loops = (loopEnd - 1 - -1458915023 * position) / loopLength;
                        // With fewer loops than the count left, the jump is made and the count
                        // reduced. Otherwise the remaining loops are used up and the count drops
                        // to zero, so later calls play straight through.
                        if (loops < 512489947 * skipCount) {
                            position += loops * loopLength * 1517813713;
                            skipCount -= 2089114195 * loops;
                            return;
                        }
                        position += skipCount * 512489947 * loopLength * 1517813713;
                        skipCount = 0;
                    } else {
                        if (-1458915023 * position < loopEnd) {
                            return;
                        }
                        // Forward example: loopStart 256, loopLength 1024 and position 2400 give
                        // 2144 / 1024 = 2 loops; with a count of 3, the position moves back 2048
                        // to 352 and the count becomes 1.
                        int loops = (-1458915023 * position - loopStart) / loopLength;
                        if (loops < skipCount * 512489947) {
                            position -= loopLength * loops * 1517813713;
                            skipCount -= 2089114195 * loops;
                            return;
                        }
                        position -= skipCount * 512489947 * loopLength * 1517813713;
                        skipCount = 0;
                    }
                } else {
                    // Bouncing mode spends one count per reflection, at either bound.
                    if (direction * -970974627 < 0) {
                        if (position * -1458915023 >= loopStart) {
                            return;
                        }
                        position = 1517813713 * (loopStart + loopStart - 1 - position * -1458915023);
                        direction = -(direction * 1);
                        // When the count runs out after a reflection, control leaves the block for
                        // the end checks, and direction stays flipped.
                        if ((skipCount -= 2089114195) * 512489947 == 0) {
                            break countedLoops;
                        }
                    }
                    // Each pass reflects off the end, then off the start if still outside. The
                    // count drops after each reflection, and the loop stops once it reaches zero
                    // or the position lies inside the loop.
                    do {
                        if (position * -1458915023 < loopEnd) {
                            return;
                        }
                        position = (loopEnd + loopEnd - 1 - position * -1458915023) * 1517813713;
                        direction = -(direction * 1);
                        if ((skipCount -= 2089114195) * 512489947 == 0) {
                            break;
                        }
                        if (-1458915023 * position >= loopStart) {
                            return;
                        }
                        position = 1517813713 * (loopStart + loopStart - 1 - -1458915023 * position);
                        direction = -(1 * direction);
                    } while ((skipCount -= 2089114195) * 512489947 != 0);
                }
            }
        }
        // Final end checks: running below 0 backward parks position at -1, and reaching the length
        // forward parks it at the length. Either way the ramp is cleared and the stream unlinked,
        // and isReady then reports true.
        if (direction * -970974627 < 0) {
            if (position * -1458915023 < 0) {
                position = -1517813713;
                clearRamp((byte) 124);
                unlink(-885011308);
            }
        } else if (position * -1458915023 >= length) {
            position = 1517813713 * length;
            clearRamp((byte) 127);
            unlink(-885011308);
        }
    }

    /**
     * Same computation as getLeftMax.
     */
    @Override
    final int getRightMax() {
        int level = -1818320981 * currentLevel >> 6;
        int magnitude = (level >>> 31) + (level ^ level >> 31);
        if (512489947 * skipCount == 0) {
            magnitude -= magnitude * (-1458915023 * position) / (buffer.getChunkCount() << 8);
        } else if (512489947 * skipCount >= 0) {
            magnitude -= magnitude * (1026785767 * lowBound) / buffer.getChunkCount();
        }
        return magnitude > 255 ? 255 : magnitude;
    }

    /**
     * Same computation as getLeftMax.
     */
    @Override
    final int getFilterLevel() {
        int level = -1818320981 * currentLevel >> 6;
        int magnitude = (level >>> 31) + (level ^ level >> 31);
        if (512489947 * skipCount == 0) {
            magnitude -= magnitude * (-1458915023 * position) / (buffer.getChunkCount() << 8);
        } else if (512489947 * skipCount >= 0) {
            magnitude -= magnitude * (1026785767 * lowBound) / buffer.getChunkCount();
        }
        return magnitude > 255 ? 255 : magnitude;
    }

    /**
     * Same computation as getLeftMax.
     */
    @Override
    final int getTrebleLevel() {
        int level = -1818320981 * currentLevel >> 6;
        int magnitude = (level >>> 31) + (level ^ level >> 31);
        if (512489947 * skipCount == 0) {
            magnitude -= magnitude * (-1458915023 * position) / (buffer.getChunkCount() << 8);
        } else if (512489947 * skipCount >= 0) {
            magnitude -= magnitude * (1026785767 * lowBound) / buffer.getChunkCount();
        }
        return magnitude > 255 ? 255 : magnitude;
    }

    /**
     * Same computation as getLeftMax.
     */
    @Override
    final int getBassLevel() {
        int level = -1818320981 * currentLevel >> 6;
        int magnitude = (level >>> 31) + (level ^ level >> 31);
        if (512489947 * skipCount == 0) {
            magnitude -= magnitude * (-1458915023 * position) / (buffer.getChunkCount() << 8);
        } else if (512489947 * skipCount >= 0) {
            magnitude -= magnitude * (1026785767 * lowBound) / buffer.getChunkCount();
        }
        return magnitude > 255 ? 255 : magnitude;
    }

    /**
     * Same computation as getLeftMax.
     */
    @Override
    final int getMidLevel() {
        int level = -1818320981 * currentLevel >> 6;
        int magnitude = (level >>> 31) + (level ^ level >> 31);
        if (512489947 * skipCount == 0) {
            magnitude -= magnitude * (-1458915023 * position) / (buffer.getChunkCount() << 8);
        } else if (512489947 * skipCount >= 0) {
            magnitude -= magnitude * (1026785767 * lowBound) / buffer.getChunkCount();
        }
        return magnitude > 255 ? 255 : magnitude;
    }

    /**
     * Same as fadeInA.
     */
    static final int fadeInB(int value, int balance) {
        return balance < 0 ? value : (int) (value * Math.sqrt(0.0001220703125 * (16384 - balance)) + 0.5);
    }

    /**
     * Same as rampTo, without the argument checks or the exception wrapping.
     */
    public final synchronized void rampToA(int duration, int volume, int pan) {
        if (0 == duration) {
            beginRamp(volume, pan, 65280);
            return;
        }
        int left = ModelLoader4.scaleByDistance(volume, pan, 2036064734);
        int right = ClientBase.resolveIndex(volume, pan, (byte) 1);
        if (baseLevel * 840901279 == left && right == targetLevel * -895784119) {
            remaining = 0;
            return;
        }
        int limit = volume - currentLevel * -2037762759;
        if (currentLevel * -2037762759 - volume > limit) {
            limit = currentLevel * -2037762759 - volume;
        }
        if (left - 840901279 * baseLevel > limit) {
            limit = left - 840901279 * baseLevel;
        }
        if (840901279 * baseLevel - left > limit) {
            limit = baseLevel * 840901279 - left;
        }
        if (right - targetLevel * -895784119 > limit) {
            limit = right - targetLevel * -895784119;
        }
        if (targetLevel * -895784119 - right > limit) {
            limit = -895784119 * targetLevel - right;
        }
        if (duration > limit) {
            duration = limit;
        }
        remaining = duration * 599243115;
        sourceKey = volume * -1942322635;
        sourceTag = pan * 1000592751;
        rateA = (volume - currentLevel * -2037762759) / duration * 1690052583;
        rateC = -725399637 * ((left - 840901279 * baseLevel) / duration);
        rateB = 426375049 * ((right - -895784119 * targetLevel) / duration);
    }

    /**
     * Same as fadeInA.
     */
    static final int fadeInC(int value, int balance) {
        return balance < 0 ? value : (int) (value * Math.sqrt(0.0001220703125 * (16384 - balance)) + 0.5);
    }

    /**
     * Same as setRotation.
     */
    public final synchronized void scheduleFadeB(int level) {
        beginRamp(level << 6, getSourceTag(-1838363412), 65280);
    }

    /**
     * Same as attenuateA.
     */
    static final int attenuateB(int value, int balance) {
        return balance < 0 ? -value : (int) (value * Math.sqrt(0.0001220703125 * balance) + 0.5);
    }

    /**
     * Same as setReversed: direction becomes its magnitude, negated when reversed is true.
     */
    public final synchronized void setReversedA(boolean reversed) {
        direction = ((direction * -970974627 ^ direction * -970974627 >> 31) + (direction * -970974627 >>> 31)) * -450393611;
        if (reversed) {
            direction = -(direction * 1);
        }
    }

    /**
     * Same computation as wrap.
     */
    final void wrapB() {
        currentLevel = -948509179 * sourceKey;
        baseLevel = ModelLoader4.scaleByDistance(-1547026403 * sourceKey, sourceTag * 771959183, -946092231) * -439649953;
        targetLevel = ClientBase.resolveIndex(sourceKey * -1547026403, sourceTag * 771959183, (byte) 1) * 123303673;
    }

    /**
     * Same as setSpeed: the sign of direction is kept and zero counts as forward.
     */
    public final synchronized void setSpeedA(int speed) {
        if (-970974627 * direction < 0) {
            direction = -speed * -450393611;
        } else {
            direction = speed * -450393611;
        }
    }

    /**
     * Sets the loop count directly: a negative count loops forever and zero plays through.
     */
    public final synchronized void setLoopCountA(int count) {
        skipCount = count * 2089114195;
    }

    /**
     * Same as isRamping.
     */
    public final synchronized boolean isRampingA() {
        return 0 != -30364861 * remaining;
    }

    /**
     * Same as isRamping.
     */
    public final synchronized boolean isRampingB() {
        return 0 != -30364861 * remaining;
    }

    /**
     * Same as isRamping.
     */
    public final synchronized boolean isRampingC() {
        return 0 != -30364861 * remaining;
    }

    /**
     * Returns the pan, or -1 whenever the stored pan is negative; startFade, setRotation and the
     * fadeTo family pass this back into beginRamp or rampTo to keep the pan.
     */
    public final synchronized int getSourceTag(int dummy) {
        try {
            return 771959183 * sourceTag < 0 ? -1 : sourceTag * 771959183;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aim.au(").append(')').toString());
        }
    }

    /**
     * The sample data that the stream plays.
     */
    ByteSource buffer;

    /**
     * Same as setLoop.
     */
    public final synchronized void setRepeat(int count, byte dummy) {
        setLoop(count, dummy);
    }

    /**
     * Sets the position rather than a rate, with setPosition's clamping to [-1,
     * buffer.getChunkCount() << 8].
     */
    public final synchronized void setRate(int newPosition, byte dummy) {
        setPosition(newPosition, dummy);
    }

    /**
     * Forwards to rampTo with the same arguments.
     */
    public final synchronized void setVolumes(int duration, int volume, int pan, int dummy) {
        rampTo(duration, volume, pan, dummy);
    }

    /**
     * The volume, as getSourceKey.
     */
    public final synchronized int loopLength(int dummy) {
        return getSourceKey(dummy);
    }

    /**
     * The pan, as getSourceTag.
     */
    public final synchronized int scaledRate(int dummy) {
        return getSourceTag(dummy);
    }

    /**
     * Forwards to setPan, so the pan change is immediate.
     */
    public final synchronized void setScale(int pan, int dummy) {
        setPan(pan, dummy);
    }

    /**
     * True while the stream is linked into a mixer.
     */
    public final boolean isAttached(int dummy) {
        return isLinkedChecked(dummy);
    }

    /**
     * Takes the stream out of its mixer, as unlinkChecked.
     */
    final void unlink(int dummy) {
        unlinkChecked(dummy);
    }

    /**
     * Sets the volume, as setRotation.
     */
    public final synchronized void setVolume(int level, byte dummy) {
        setRotation(level, dummy);
    }

    /**
     * Sets the speed, as setSpeed.
     */
    public final synchronized void advance(int speed, int dummy) {
        setSpeed(speed, dummy);
    }

    AudioBuffer() {
        super();
    }

    @Override
    final SoundStream first() {
        return null;
    }

    /**
     * Same as startFade: sets the volume immediately and keeps the pan.
     */
    final synchronized void resetFade(int volume) {
        beginRamp(volume, getSourceTag(-1630435868), 65280);
    }

    /**
     * Same as setPan.
     */
    public final synchronized void setPanA(int pan) {
        beginRamp(getSourceKey(1937403615), pan, 65280);
    }

    /**
     * Same as setPan.
     */
    public final synchronized void setPanB(int pan) {
        beginRamp(getSourceKey(1937403615), pan, 65280);
    }

    /**
     * Same as setPan.
     */
    public final synchronized void setPanC(int pan) {
        beginRamp(getSourceKey(1937403615), pan, 65280);
    }

    /**
     * Same ramp stepping, loop handling and end handling as skipSamples, wrapped so that runtime
     * failures are rethrown with a tag.
     */
    @Override
    public final synchronized void seek(int count) {
        try {
            if (-30364861 * remaining > 0) {
                if (count >= remaining * -30364861) {
                    if (Integer.MIN_VALUE == sourceKey * -1547026403) {
                        sourceKey = 0;
                        targetLevel = 0;
                        baseLevel = 0;
                        currentLevel = 0;
                        unlink(-885011308);
                        count = remaining * -30364861;
                    }
                    remaining = 0;
                    wrap(418500883);
                } else {
                    currentLevel += -152175657 * rateA * count * -2054280951;
                    baseLevel += -439649953 * (rateC * 668302083 * count);
                    targetLevel += 123303673 * (rateB * 1921363641 * count);
                    remaining -= count * 599243115;
                }
            }
            int loopStart = lowBound * 1026785767 << 8;
            int loopEnd = -1345556623 * levelCap << 8;
            int length = buffer.getChunkCount() << 8;
            int loopLength = loopEnd - loopStart;
            if (loopLength <= 0) {
                skipCount = 0;
            }
            // As in skipSamples, play that starts outside the buffer stops at once unless
            // direction points back into it.
            if (position * -1458915023 < 0) {
                if (direction * -970974627 <= 0) {
                    clearRamp((byte) 127);
                    unlink(-885011308);
                    return;
                }
                position = 0;
            }
            if (position * -1458915023 >= length) {
                if (-970974627 * direction >= 0) {
                    clearRamp((byte) 122);
                    unlink(-885011308);
                    return;
                }
                position = (length - 1) * 1517813713;
            }
            position += direction * -970974627 * count * 1517813713;
            if (512489947 * skipCount < 0) {
                if (looping) {
                    if (direction * -970974627 < 0) {
                        if (position * -1458915023 >= loopStart) {
                            return;
                        }
                        position = (loopStart + loopStart - 1 - -1458915023 * position) * 1517813713;
                        direction = -(direction * 1);
                    }
                    while (-1458915023 * position >= loopEnd) {
                        position = 1517813713 * (loopEnd + loopEnd - 1 - position * -1458915023);
                        direction = -(direction * 1);
                        if (position * -1458915023 >= loopStart) {
                            return;
                        }
                        position = (loopStart + loopStart - 1 - position * -1458915023) * 1517813713;
                        direction = -(direction * 1);
                    }
                    return;
                }
                if (-970974627 * direction < 0) {
                    if (-1458915023 * position >= loopStart) {
                        return;
                    }
                    position = 1517813713 * (loopEnd - 1 - (loopEnd - 1 - -1458915023 * position) % loopLength);
                } else {
                    if (-1458915023 * position < loopEnd) {
                        return;
                    }
                    position = (loopStart + (position * -1458915023 - loopStart) % loopLength) * 1517813713;
                }
                return;
            }
            countedLoops: {
                if (512489947 * skipCount > 0) {
                    if (!looping) {
                        if (-970974627 * direction < 0) {
                            if (position * -1458915023 >= loopStart) {
                                return;
                            }
                            int loops = (loopEnd - 1 - -1458915023 * position) / loopLength;
                            if (loops < 512489947 * skipCount) {
                                position += loops * loopLength * 1517813713;
                                skipCount -= 2089114195 * loops;
                                return;
                            }
                            position += skipCount * 512489947 * loopLength * 1517813713;
                            skipCount = 0;
                        } else {
                            if (-1458915023 * position < loopEnd) {
                                return;
                            }
                            int loops = (-1458915023 * position - loopStart) / loopLength;
                            if (loops < skipCount * 512489947) {
                                position -= loopLength * loops * 1517813713;
                                skipCount -= 2089114195 * loops;
                                return;
                            }
                            position -= skipCount * 512489947 * loopLength * 1517813713;
                            skipCount = 0;
                        }
                    } else {
                        if (direction * -970974627 < 0) {
                            if (-1458915023 * position >= loopStart) {
                                return;
                            }
                            position = 1517813713 * (loopStart + loopStart - 1 - position * -1458915023);
                            direction = -(direction * 1);
                            if ((skipCount -= 2089114195) * 512489947 == 0) {
                                break countedLoops;
                            }
                        }
                        do {
                            if (position * -1458915023 < loopEnd) {
                                return;
                            }
                            position = (loopEnd + loopEnd - 1 - position * -1458915023) * 1517813713;
                            direction = -(direction * 1);
                            if ((skipCount -= 2089114195) * 512489947 == 0) {
                                break;
                            }
                            if (-1458915023 * position >= loopStart) {
                                return;
                            }
                            position = 1517813713 * (loopStart + loopStart - 1 - -1458915023 * position);
                            direction = -(1 * direction);
                        } while ((skipCount -= 2089114195) * 512489947 != 0);
                    }
                }
            }
            // As in skipSamples, the final bound leaves position at -1 or the length, so isReady
            // reports true afterwards.
            if (direction * -970974627 < 0) {
                if (position * -1458915023 < 0) {
                    position = -1517813713;
                    clearRamp((byte) 125);
                    unlink(-885011308);
                }
            } else if (position * -1458915023 >= length) {
                position = 1517813713 * length;
                clearRamp((byte) 122);
                unlink(-885011308);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aim.s(").append(')').toString());
        }
    }

    /**
     * Same as getSourceKey: 0 while a fade-out is pending, otherwise the stored volume.
     */
    public final synchronized int getPlayKey() {
        return Integer.MIN_VALUE == -1547026403 * sourceKey ? 0 : sourceKey * -1547026403;
    }

    /**
     * Same as setSpeed.
     */
    public final synchronized void setSpeedB(int speed) {
        if (-970974627 * direction < 0) {
            direction = -speed * -450393611;
        } else {
            direction = speed * -450393611;
        }
    }

    /**
     * Same as getSourceTag.
     */
    public final synchronized int getSourceTagA() {
        return 771959183 * sourceTag < 0 ? -1 : sourceTag * 771959183;
    }

    /**
     * Same as getSourceTag.
     */
    public final synchronized int getSourceTagB() {
        return 771959183 * sourceTag < 0 ? -1 : sourceTag * 771959183;
    }

    /**
     * Same as getSourceTag.
     */
    public final synchronized int getSourceTagC() {
        return 771959183 * sourceTag < 0 ? -1 : sourceTag * 771959183;
    }

    /**
     * Same clamping as setPosition.
     */
    public final synchronized void setPositionA(int newPosition) {
        int maxPosition = buffer.getChunkCount() << 8;
        if (newPosition < -1) {
            newPosition = -1;
        }
        if (newPosition > maxPosition) {
            newPosition = maxPosition;
        }
        position = 1517813713 * newPosition;
    }

    /**
     * Same clamping as setPosition.
     */
    public final synchronized void setPositionB(int newPosition) {
        int maxPosition = buffer.getChunkCount() << 8;
        if (newPosition < -1) {
            newPosition = -1;
        }
        if (newPosition > maxPosition) {
            newPosition = maxPosition;
        }
        position = 1517813713 * newPosition;
    }

    /**
     * Same clamping as setPosition.
     */
    public final synchronized void setPositionC(int newPosition) {
        int maxPosition = buffer.getChunkCount() << 8;
        if (newPosition < -1) {
            newPosition = -1;
        }
        if (newPosition > maxPosition) {
            newPosition = maxPosition;
        }
        position = 1517813713 * newPosition;
    }

    /**
     * Stores the loop count that the sample-advancing methods read, just as setLoopCountA does.
     */
    public final synchronized void setLoop(int count, byte dummy) {
        try {
            skipCount = count * 2089114195;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aim.aj(").append(')').toString());
        }
    }

    /**
     * Same as scaledOffset.
     */
    public final synchronized int getDirectionAbsA() {
        return -970974627 * direction < 0 ? -(direction * -970974627) : -970974627 * direction;
    }

    /**
     * Same as setReversedA.
     */
    public final synchronized void setReversedB(boolean reversed) {
        direction = ((direction * -970974627 ^ direction * -970974627 >> 31) + (direction * -970974627 >>> 31)) * -450393611;
        if (reversed) {
            direction = -(direction * 1);
        }
    }

    /**
     * Same as setReversedA.
     */
    public final synchronized void setReversedC(boolean reversed) {
        direction = ((direction * -970974627 ^ direction * -970974627 >> 31) + (direction * -970974627 >>> 31)) * -450393611;
        if (reversed) {
            direction = -(direction * 1);
        }
    }

    /**
     * Same logic as reloadTargets: it recomputes the targets, finishes or snaps when they have
     * been reached, and otherwise chooses step signs and takes the shortest distance as remaining.
     */
    final boolean checkTargets() {
        int volume = -1547026403 * sourceKey;
        int right;
        int left;
        if (volume == Integer.MIN_VALUE) {
            right = 0;
            left = 0;
            volume = 0;
        } else {
            left = ModelLoader4.scaleByDistance(volume, sourceTag * 771959183, 1186099632);
            right = ClientBase.resolveIndex(volume, sourceTag * 771959183, (byte) 1);
        }
        if (currentLevel * -2037762759 == volume && 840901279 * baseLevel == left && right == targetLevel * -895784119) {
            if (Integer.MIN_VALUE == sourceKey * -1547026403) {
                sourceKey = 0;
                targetLevel = 0;
                baseLevel = 0;
                currentLevel = 0;
                unlink(-885011308);
                return true;
            }
            wrap(-1435765907);
            return false;
        }
        if (currentLevel * -2037762759 < volume) {
            rateA = 1690052583;
            remaining = 599243115 * (volume - -2037762759 * currentLevel);
        } else if (-2037762759 * currentLevel > volume) {
            rateA = -1690052583;
            remaining = 599243115 * (currentLevel * -2037762759 - volume);
        } else {
            rateA = 0;
        }
        if (baseLevel * 840901279 < left) {
            rateC = -725399637;
            // Takes this channel's distance when no count is set yet, or when it is shorter than
            // the current count.
            if (remaining * -30364861 == 0 || -30364861 * remaining > left - baseLevel * 840901279) {
                remaining = 599243115 * (left - baseLevel * 840901279);
            }
        } else if (840901279 * baseLevel > left) {
            rateC = 725399637;
            if (0 == -30364861 * remaining || remaining * -30364861 > baseLevel * 840901279 - left) {
                remaining = 599243115 * (840901279 * baseLevel - left);
            }
        } else {
            rateC = 0;
        }
        if (targetLevel * -895784119 < right) {
            rateB = 426375049;
            // The right channel follows the same rule, so remaining ends as the shortest distance
            // still to cover.
            if (0 == -30364861 * remaining || -30364861 * remaining > right - -895784119 * targetLevel) {
                remaining = (right - targetLevel * -895784119) * 599243115;
            }
        } else if (-895784119 * targetLevel > right) {
            rateB = -426375049;
            if (-30364861 * remaining == 0 || -30364861 * remaining > targetLevel * -895784119 - right) {
                remaining = (targetLevel * -895784119 - right) * 599243115;
            }
        } else {
            rateB = 0;
        }
        return false;
    }

    /**
     * Same check as isReady.
     */
    public final synchronized boolean isPositionOutOfRangeB() {
        return -1458915023 * position < 0 || position * -1458915023 >= buffer.getChunkCount() << 8;
    }

    /**
     * Same as fadeTo.
     */
    public final synchronized void fadeToB(int duration, int volume) {
        rampTo(duration, volume, getSourceTag(-1808852377), 1946306521);
    }

    /**
     * Same as fadeTo.
     */
    public final synchronized void fadeToC(int duration, int volume) {
        rampTo(duration, volume, getSourceTag(-948461445), 1057786020);
    }

    /**
     * Same as fadeTo.
     */
    public final synchronized void fadeToD(int duration, int volume) {
        rampTo(duration, volume, getSourceTag(-155921124), 1267783035);
    }

    /**
     * Same as attenuateA.
     */
    static final int attenuateC(int value, int balance) {
        return balance < 0 ? -value : (int) (value * Math.sqrt(0.0001220703125 * balance) + 0.5);
    }

    /**
     * Same as rampToA.
     */
    public final synchronized void rampToB(int duration, int volume, int pan) {
        if (0 == duration) {
            beginRamp(volume, pan, 65280);
            return;
        }
        int left = ModelLoader4.scaleByDistance(volume, pan, 807326993);
        int right = ClientBase.resolveIndex(volume, pan, (byte) 1);
        if (baseLevel * 840901279 == left && right == targetLevel * -895784119) {
            remaining = 0;
            return;
        }
        int limit = volume - currentLevel * -2037762759;
        if (currentLevel * -2037762759 - volume > limit) {
            limit = currentLevel * -2037762759 - volume;
        }
        if (left - 840901279 * baseLevel > limit) {
            limit = left - 840901279 * baseLevel;
        }
        if (840901279 * baseLevel - left > limit) {
            limit = baseLevel * 840901279 - left;
        }
        if (right - targetLevel * -895784119 > limit) {
            limit = right - targetLevel * -895784119;
        }
        if (targetLevel * -895784119 - right > limit) {
            limit = -895784119 * targetLevel - right;
        }
        if (duration > limit) {
            duration = limit;
        }
        remaining = duration * 599243115;
        sourceKey = volume * -1942322635;
        sourceTag = pan * 1000592751;
        rateA = (volume - currentLevel * -2037762759) / duration * 1690052583;
        rateC = -725399637 * ((left - 840901279 * baseLevel) / duration);
        rateB = 426375049 * ((right - -895784119 * targetLevel) / duration);
    }

    /**
     * Same as rampToA.
     */
    public final synchronized void rampToC(int duration, int volume, int pan) {
        if (0 == duration) {
            beginRamp(volume, pan, 65280);
            return;
        }
        int left = ModelLoader4.scaleByDistance(volume, pan, 453925305);
        int right = ClientBase.resolveIndex(volume, pan, (byte) 1);
        if (baseLevel * 840901279 == left && right == targetLevel * -895784119) {
            remaining = 0;
            return;
        }
        int limit = volume - currentLevel * -2037762759;
        if (currentLevel * -2037762759 - volume > limit) {
            limit = currentLevel * -2037762759 - volume;
        }
        if (left - 840901279 * baseLevel > limit) {
            limit = left - 840901279 * baseLevel;
        }
        if (840901279 * baseLevel - left > limit) {
            limit = baseLevel * 840901279 - left;
        }
        if (right - targetLevel * -895784119 > limit) {
            limit = right - targetLevel * -895784119;
        }
        if (targetLevel * -895784119 - right > limit) {
            limit = -895784119 * targetLevel - right;
        }
        if (duration > limit) {
            duration = limit;
        }
        remaining = duration * 599243115;
        sourceKey = volume * -1942322635;
        sourceTag = pan * 1000592751;
        rateA = (volume - currentLevel * -2037762759) / duration * 1690052583;
        rateC = -725399637 * ((left - 840901279 * baseLevel) / duration);
        rateB = 426375049 * ((right - -895784119 * targetLevel) / duration);
    }

    /**
     * Ends any running ramp at once: a pending fade-out marker becomes volume 0, remaining is
     * cleared and wrap snaps the levels; with no ramp running, nothing changes.
     */
    final void clearRamp(byte dummy) {
        try {
            if (remaining * -30364861 != 0) {
                if (dummy <= 121) {
                    return;
                }
                // Replacing the marker before wrap makes the snap target volume 0 instead of the
                // marker value.
                if (-1547026403 * sourceKey == Integer.MIN_VALUE) {
                    if (dummy <= 121) {
                        throw new IllegalStateException();
                    }
                    sourceKey = 0;
                }
                remaining = 0;
                wrap(1045848779);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aim.az(").append(')').toString());
        }
    }

    /**
     * Same as setRotation: the level times 64 becomes the immediate volume.
     */
    public final synchronized void scheduleFadeC(int level) {
        beginRamp(level << 6, getSourceTag(-1241676545), 65280);
    }

    /**
     * Same ramp stepping, loop handling and end handling as skipSamples.
     */
    @Override
    public final synchronized void stepSamples(int count) {
        if (-30364861 * remaining > 0) {
            if (count >= remaining * -30364861) {
                if (Integer.MIN_VALUE == sourceKey * -1547026403) {
                    sourceKey = 0;
                    targetLevel = 0;
                    baseLevel = 0;
                    currentLevel = 0;
                    unlink(-885011308);
                    count = remaining * -30364861;
                }
                remaining = 0;
                wrap(283415912);
            } else {
                currentLevel += -152175657 * rateA * count * -2054280951;
                baseLevel += -439649953 * (rateC * 668302083 * count);
                targetLevel += 123303673 * (rateB * 1921363641 * count);
                remaining -= count * 599243115;
            }
        }
        int loopStart = lowBound * 1026785767 << 8;
        int loopEnd = -1345556623 * levelCap << 8;
        int length = buffer.getChunkCount() << 8;
        int loopLength = loopEnd - loopStart;
        if (loopLength <= 0) {
            skipCount = 0;
        }
        if (position * -1458915023 < 0) {
            if (direction * -970974627 <= 0) {
                clearRamp((byte) 123);
                unlink(-885011308);
                return;
            }
            position = 0;
        }
        if (position * -1458915023 >= length) {
            if (-970974627 * direction >= 0) {
                clearRamp((byte) 124);
                unlink(-885011308);
                return;
            }
            position = (length - 1) * 1517813713;
        }
        position += direction * -970974627 * count * 1517813713;
        if (512489947 * skipCount < 0) {
            if (looping) {
                if (direction * -970974627 < 0) {
                    if (position * -1458915023 >= loopStart) {
                        return;
                    }
                    position = (loopStart + loopStart - 1 - -1458915023 * position) * 1517813713;
                    direction = -(direction * 1);
                }
                while (-1458915023 * position >= loopEnd) {
                    position = 1517813713 * (loopEnd + loopEnd - 1 - position * -1458915023);
                    direction = -(direction * 1);
                    if (position * -1458915023 >= loopStart) {
                        return;
                    }
                    position = (loopStart + loopStart - 1 - position * -1458915023) * 1517813713;
                    direction = -(direction * 1);
                }
                return;
            }
            if (-970974627 * direction < 0) {
                if (-1458915023 * position >= loopStart) {
                    return;
                }
                position = 1517813713 * (loopEnd - 1 - (loopEnd - 1 - -1458915023 * position) % loopLength);
            } else {
                if (-1458915023 * position < loopEnd) {
                    return;
                }
                position = (loopStart + (position * -1458915023 - loopStart) % loopLength) * 1517813713;
            }
            return;
        }
        countedLoops: {
            if (512489947 * skipCount > 0) {
                if (!looping) {
                    if (-970974627 * direction < 0) {
                        if (position * -1458915023 >= loopStart) {
                            return;
                        }
                        int loops = (loopEnd - 1 - -1458915023 * position) / loopLength;
                        if (loops < 512489947 * skipCount) {
                            position += loops * loopLength * 1517813713;
                            skipCount -= 2089114195 * loops;
                            return;
                        }
                        position += skipCount * 512489947 * loopLength * 1517813713;
                        skipCount = 0;
                    } else {
                        if (-1458915023 * position < loopEnd) {
                            return;
                        }
                        int loops = (-1458915023 * position - loopStart) / loopLength;
                        if (loops < skipCount * 512489947) {
                            position -= loopLength * loops * 1517813713;
                            skipCount -= 2089114195 * loops;
                            return;
                        }
                        position -= skipCount * 512489947 * loopLength * 1517813713;
                        skipCount = 0;
                    }
                } else {
                    if (direction * -970974627 < 0) {
                        if (-1458915023 * position >= loopStart) {
                            return;
                        }
                        position = 1517813713 * (loopStart + loopStart - 1 - position * -1458915023);
                        direction = -(direction * 1);
                        if ((skipCount -= 2089114195) * 512489947 == 0) {
                            break countedLoops;
                        }
                    }
                    do {
                        if (position * -1458915023 < loopEnd) {
                            return;
                        }
                        position = (loopEnd + loopEnd - 1 - position * -1458915023) * 1517813713;
                        direction = -(direction * 1);
                        if ((skipCount -= 2089114195) * 512489947 == 0) {
                            break;
                        }
                        if (-1458915023 * position >= loopStart) {
                            return;
                        }
                        position = 1517813713 * (loopStart + loopStart - 1 - -1458915023 * position);
                        direction = -(1 * direction);
                    } while ((skipCount -= 2089114195) * 512489947 != 0);
                }
            }
        }
        if (direction * -970974627 < 0) {
            if (position * -1458915023 < 0) {
                position = -1517813713;
                clearRamp((byte) 127);
                unlink(-885011308);
            }
        } else if (position * -1458915023 >= length) {
            position = 1517813713 * length;
            clearRamp((byte) 125);
            unlink(-885011308);
        }
    }

    /**
     * Same as setSpeed.
     */
    public final synchronized void setSpeedC(int speed) {
        if (-970974627 * direction < 0) {
            direction = -speed * -450393611;
        } else {
            direction = speed * -450393611;
        }
    }

    /**
     * Same as getSourceKey.
     */
    public final synchronized int getPlayKeyB() {
        return Integer.MIN_VALUE == -1547026403 * sourceKey ? 0 : sourceKey * -1547026403;
    }

    /**
     * Same as setSpeed.
     */
    public final synchronized void setSpeedD(int speed) {
        if (-970974627 * direction < 0) {
            direction = -speed * -450393611;
        } else {
            direction = speed * -450393611;
        }
    }

    /**
     * Same as setReversedA.
     */
    public final synchronized void setReversedD(boolean reversed) {
        direction = ((direction * -970974627 ^ direction * -970974627 >> 31) + (direction * -970974627 >>> 31)) * -450393611;
        if (reversed) {
            direction = -(direction * 1);
        }
    }

    /**
     * Same logic as checkTargets.
     */
    final boolean reloadTargets() {
        int volume = -1547026403 * sourceKey;
        int right;
        int left;
        if (volume == Integer.MIN_VALUE) {
            right = 0;
            left = 0;
            volume = 0;
        } else {
            left = ModelLoader4.scaleByDistance(volume, sourceTag * 771959183, -1185938230);
            right = ClientBase.resolveIndex(volume, sourceTag * 771959183, (byte) 1);
        }
        if (currentLevel * -2037762759 == volume && 840901279 * baseLevel == left && right == targetLevel * -895784119) {
            if (Integer.MIN_VALUE == sourceKey * -1547026403) {
                sourceKey = 0;
                targetLevel = 0;
                baseLevel = 0;
                currentLevel = 0;
                unlink(-885011308);
                return true;
            }
            wrap(-78268036);
            return false;
        }
        if (currentLevel * -2037762759 < volume) {
            rateA = 1690052583;
            remaining = 599243115 * (volume - -2037762759 * currentLevel);
        } else if (-2037762759 * currentLevel > volume) {
            rateA = -1690052583;
            remaining = 599243115 * (currentLevel * -2037762759 - volume);
        } else {
            rateA = 0;
        }
        if (baseLevel * 840901279 < left) {
            rateC = -725399637;
            if (remaining * -30364861 == 0 || -30364861 * remaining > left - baseLevel * 840901279) {
                remaining = 599243115 * (left - baseLevel * 840901279);
            }
        } else if (840901279 * baseLevel > left) {
            rateC = 725399637;
            if (0 == -30364861 * remaining || remaining * -30364861 > baseLevel * 840901279 - left) {
                remaining = 599243115 * (840901279 * baseLevel - left);
            }
        } else {
            rateC = 0;
        }
        if (targetLevel * -895784119 < right) {
            rateB = 426375049;
            if (0 == -30364861 * remaining || -30364861 * remaining > right - -895784119 * targetLevel) {
                remaining = (right - targetLevel * -895784119) * 599243115;
            }
        } else if (-895784119 * targetLevel > right) {
            rateB = -426375049;
            if (-30364861 * remaining == 0 || -30364861 * remaining > targetLevel * -895784119 - right) {
                remaining = (targetLevel * -895784119 - right) * 599243115;
            }
        } else {
            rateB = 0;
        }
        return false;
    }

    /**
     * Returns null, like duplicate.
     */
    @Override
    final SoundStream next() {
        return null;
    }

    /**
     * Prints the message with an "Error: " prefix, after passing it through
     * String.replace of "%0a" and a newline.
     */
    static final void logMessage(String message, int dummy) {
        try {
            // A null message makes replace throw NullPointerException, which the catch rethrows
            // through ExceptionWrapper.wrap.
            System.out.println("Error: " + message.replace("%0a", "\n"));
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aim.o(").append(')').toString());
        }
    }

    /**
     * Runs the trigger's script (CommandDispatcher.dispatch, as Scene.sendState does) with the channel
     * set as the script state's active channel (ScriptState.network, which the channel ops read), then
     * sets it back to null so later runs start without one.
     */
    public static void drawWithLayer(CacheMeta widget, int x, int y, NamedEntryTable layer, byte dummy) {
        try {
            ScriptState state = RegionFactory.acquireFrame(-947816869);
            state.network = layer;
            CommandDispatcher.dispatch(widget, x, y, state, (short) 2681);
            // If dispatch throws, the catch rethrows before this line runs, so network is not
            // cleared on that path.
            state.network = null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("aim.n(").append(')').toString());
        }
    }
}
