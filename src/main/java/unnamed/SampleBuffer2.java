/*
 * Mixes a list of child SoundStreams and runs timed events at exact sample positions while they
 * play. Each rendering or skipping call moves forward in chunks. It passes samples to every stream
 * in filters up to the next event deadline, rebases all deadlines by the samples consumed, and
 * asks the event that events.nextNode returns for its next delay. It then re-inserts that event in
 * deadline order or removes it. elapsed and nextEventTime are shared across these calls; the entry
 * points are synchronized on the mixer, and the event is also locked while it is rescheduled.
 */
package unnamed;

public class SampleBuffer2 extends SoundStream {

	/**
	 * Samples consumed since deadlines were last rebased; processDelays subtracts it from every
	 * deadline and resets it to 0.
	 */
	int elapsed;
	NodeList filters;
	/**
	 * Deadline of the node at events.head.prev, which holds the smallest deadline, or -1 when the
	 * queue is empty. A negative value makes the sample loops pass whole chunks straight through
	 * without splitting.
	 */
	int nextEventTime;
	/**
	 * insertEventSorted keeps deadlines non-increasing in next order from the head sentinel, so
	 * the earliest event sits at head.prev.
	 */
	NodeList events;

	/**
	 * Links the stream into filters so that every later sample or skip call reaches it. Being
	 * synchronized, it waits for any running mix call on this mixer to finish.
	 */
	public final synchronized void addFilter(SoundStream soundfilter) {
		filters.linkFirst(soundfilter, (byte) 33);
	}

	@Override
	public final synchronized void skipSamples(int i) {
		// Skips i samples in every child stream, stopping at each event deadline on the way.
		// Example: with elapsed 100, nextEventTime 150 and i 80, it skips 50, handles the event,
		// then skips the remaining 30.
		for (;;) {
			if (0 > nextEventTime) {
				skipFilters(i);
				break;
			}
			// The test is strict <, so a chunk that ends exactly on the deadline still handles the
			// event, and the loop then exits with i at 0.
			if (elapsed + i < nextEventTime) {
				elapsed += i;
				skipFilters(i);
				break;
			}
			int step = nextEventTime - elapsed;
			skipFilters(step);
			i -= step;
			elapsed += step;
			// Rebasing brings nextEventTime and elapsed to 0, so the delay returned by
			// computeDelay counts from the current sample.
			processDelays();
			TimedEvent timedevent = (TimedEvent) events.nextNode((byte) 1);
			synchronized (timedevent) {
				int delay = timedevent.computeDelay(this);
				// A negative delay ends the event: it is unlinked and reset. Otherwise it is
				// re-sorted, with the walk starting from its current predecessor.
				if (delay < 0) {
					timedevent.deadline = 0;
					unlinkEvent(timedevent);
				} else {
					timedevent.deadline = delay;
					insertEventSorted(timedevent.prev, timedevent);
				}
			}
			if (0 == i)
				break;
		}
	}

	/**
	 * Unlinks the stream so the sample loops stop reaching it.
	 */
	public final synchronized void detachFilter(SoundStream soundfilter) {
		soundfilter.unlinkChecked(-885011308);
	}

	/**
	 * Puts node into the list right after the given one, taking it out of its list first.
	 */
	static void linkAfter(AudioSource node, AudioSource after, int guard) {
		if (node.next != null)
			node.unlinkChecked(-885011308);
		node.prev = after;
		// after must already be in a list, because its next node is read and updated; an unlinked
		// after throws NullPointerException.
		node.next = after.next;
		node.prev.next = node;
		node.next.prev = node;
	}

	// The names below are the ones the callers use for addFilter and detachFilter.

	public final void addStream(SoundStream stream) {
		addFilter(stream);
	}

	public final void addSound(SoundStream stream) {
		addFilter(stream);
	}

	public final void addSprite(SoundStream stream) {
		addFilter(stream);
	}

	/**
	 * Takes over a stream that still has to finish, such as a voice fading out.
	 */
	public final void recycle(SoundStream stream) {
		addFilter(stream);
	}

	public final void removeSound(SoundStream stream) {
		detachFilter(stream);
	}

	public final void removeSprite(SoundStream stream) {
		detachFilter(stream);
	}

	public final void releaseModel(SoundStream stream) {
		detachFilter(stream);
	}

	public final void release(SoundStream stream) {
		detachFilter(stream);
	}

	@Override
	int getLength() {
		return 0;
	}

	// Keeps the event list ordered by deadline.
	void insertEventSorted(AudioSource node, TimedEvent timedevent) {
		// Walks via prev from node past every event whose deadline is <= the new one, then links
		// the event after the first larger deadline or the sentinel. With deadlines 9, 5, 5, 2 in
		// next order and a new 5, it lands between 9 and the first 5, so the equal deadlines
		// already queued are handled before it. The walk only moves toward larger deadlines, so
		// node must not lie before the slot the event belongs in.
		for (/**/; events.head != node
				&& ((TimedEvent) node).deadline <= timedevent.deadline; node = node.prev) {
			/**/
		}
		linkAfter(timedevent, node, -1900080351);
		// head.prev may now be the inserted event, so the next deadline is reloaded from it.
		nextEventTime = ((TimedEvent) events.head.prev).deadline;
	}

	@Override
	SoundStream rewind() {
		// Returns the first child stream the way the sample loops fetch it; split, advance and
		// tail fetch the following ones through takeNext, as those loops do.
		return (SoundStream) filters.nextNode((byte) 1);
	}

	@Override
	public final synchronized void fillSamples(int[] samples, int i, int count) {
		// Mixes count samples from offset i into samples, splitting at each event deadline. i
		// advances with each chunk, so events land between the right samples. Example: with 30
		// samples to the next deadline and count 100, positions i..i+29 are written, the event is
		// handled, and writing continues from i+30.
		for (;;) {
			if (0 > nextEventTime) {
				writeToFilters(samples, i, count);
				break;
			}
			if (elapsed + count < nextEventTime) {
				elapsed += count;
				writeToFilters(samples, i, count);
				break;
			}
			int step = nextEventTime - elapsed;
			writeToFilters(samples, i, step);
			i += step;
			count -= step;
			elapsed += step;
			processDelays();
			TimedEvent timedevent = (TimedEvent) events.nextNode((byte) 1);
			synchronized (timedevent) {
				int delay = timedevent.computeDelay(this);
				if (delay < 0) {
					timedevent.deadline = 0;
					unlinkEvent(timedevent);
				} else {
					timedevent.deadline = delay;
					insertEventSorted(timedevent.prev, timedevent);
				}
			}
			if (0 == count)
				break;
		}
	}

	@Override
	public final synchronized void seek(int i) {
		// Same loop as skipSamples.
		for (;;) {
			if (0 > nextEventTime) {
				skipFilters(i);
				break;
			}
			if (elapsed + i < nextEventTime) {
				elapsed += i;
				skipFilters(i);
				break;
			}
			int step = nextEventTime - elapsed;
			skipFilters(step);
			i -= step;
			elapsed += step;
			processDelays();
			TimedEvent timedevent = (TimedEvent) events.nextNode((byte) 1);
			synchronized (timedevent) {
				int delay = timedevent.computeDelay(this);
				if (delay < 0) {
					timedevent.deadline = 0;
					unlinkEvent(timedevent);
				} else {
					timedevent.deadline = delay;
					insertEventSorted(timedevent.prev, timedevent);
				}
			}
			if (0 == i)
				break;
		}
	}

	@Override
	SoundStream split() {
		return (SoundStream) filters.takeNext((byte) -28);
	}

	@Override
	SoundStream advance() {
		return (SoundStream) filters.takeNext((byte) -40);
	}

	public final synchronized void addOutput(SoundStream soundfilter) {
		// Same as addFilter.
		filters.linkFirst(soundfilter, (byte) 7);
	}

	void shiftDelays() {
		// Same rebase as processDelays.
		if (elapsed > 0) {
			for (TimedEvent timedevent = (TimedEvent) events
					.nextNode((byte) 1); timedevent != null; timedevent = ((TimedEvent) events
					.takeNext((byte) -47))) {
				timedevent.deadline -= elapsed;
			}
			nextEventTime -= elapsed;
			elapsed = 0;
		}
	}

	void releaseEvent(TimedEvent timedevent) {
		// Same as unlinkEvent.
		timedevent.unlinkChecked(-885011308);
		timedevent.reset();
		AudioSource node = events.head.prev;
		if (node == events.head) {
			nextEventTime = -1;
		} else {
			nextEventTime = ((TimedEvent) node).deadline;
		}
	}

	void insertSorted(AudioSource node, TimedEvent timedevent) {
		// Same as insertEventSorted.
		for (/**/; events.head != node
				&& ((TimedEvent) node).deadline <= timedevent.deadline; node = node.prev) {
			/**/
		}
		linkAfter(timedevent, node, -1328714496);
		nextEventTime = ((TimedEvent) events.head.prev).deadline;
	}

	void retireEvent(TimedEvent timedevent) {
		timedevent.unlinkChecked(-885011308);
		timedevent.reset();
		AudioSource node = events.head.prev;
		if (node == events.head) {
			nextEventTime = -1;
		} else {
			nextEventTime = ((TimedEvent) node).deadline;
		}
	}

	void writeToFilters(int[] samples, int i, int count) {
		// Passes the same array range to every child stream in list order; with no children,
		// nothing touches the range.
		for (SoundStream soundfilter = (SoundStream) filters
				.nextNode((byte) 1); soundfilter != null; soundfilter = (SoundStream) filters
				.takeNext((byte) -22)) {
			soundfilter.writeSamples(samples, i, count);
		}
	}

	@Override
	SoundStream tail() {
		return (SoundStream) filters.takeNext((byte) -16);
	}

	void skipFilters(int i) {
		// Tells each child stream to skip i samples.
		for (SoundStream soundfilter = (SoundStream) filters
				.nextNode((byte) 1); soundfilter != null; soundfilter = (SoundStream) filters
				.takeNext((byte) 46)) {
			soundfilter.skipSamples(i);
		}
	}

	@Override
	SoundStream duplicate() {
		return (SoundStream) filters.nextNode((byte) 1);
	}

	void processFilters(int[] samples, int i, int count) {
		// Same as writeToFilters.
		for (SoundStream soundfilter = (SoundStream) filters
				.nextNode((byte) 1); soundfilter != null; soundfilter = (SoundStream) filters
				.takeNext((byte) -64)) {
			soundfilter.writeSamples(samples, i, count);
		}
	}

	void processDelays() {
		// Subtracts elapsed from every queued deadline and from nextEventTime, then zeroes
		// elapsed; with elapsed at 0 it does nothing. All deadlines drop by the same amount, so
		// their order in the list stays valid.
		if (elapsed > 0) {
			for (TimedEvent timedevent = (TimedEvent) events
					.nextNode((byte) 1); timedevent != null; timedevent = ((TimedEvent) events
					.takeNext((byte) 2))) {
				timedevent.deadline -= elapsed;
			}
			nextEventTime -= elapsed;
			elapsed = 0;
		}
	}

	@Override
	int getPosition() {
		return 0;
	}

	void discardFilters(int i) {
		// Same as skipFilters.
		for (SoundStream soundfilter = (SoundStream) filters
				.nextNode((byte) 1); soundfilter != null; soundfilter = (SoundStream) filters
				.takeNext((byte) 38)) {
			soundfilter.skipSamples(i);
		}
	}

	void removeEvent(TimedEvent timedevent) {
		// Same as unlinkEvent.
		timedevent.unlinkChecked(-885011308);
		timedevent.reset();
		AudioSource node = events.head.prev;
		if (node == events.head) {
			nextEventTime = -1;
		} else {
			nextEventTime = ((TimedEvent) node).deadline;
		}
	}

	@Override
	public final synchronized void readSamples(int[] samples, int i, int count) {
		// Same loop as fillSamples.
		for (;;) {
			if (0 > nextEventTime) {
				writeToFilters(samples, i, count);
				break;
			}
			if (elapsed + count < nextEventTime) {
				elapsed += count;
				writeToFilters(samples, i, count);
				break;
			}
			int step = nextEventTime - elapsed;
			writeToFilters(samples, i, step);
			i += step;
			count -= step;
			elapsed += step;
			processDelays();
			TimedEvent timedevent = (TimedEvent) events.nextNode((byte) 1);
			synchronized (timedevent) {
				int delay = timedevent.computeDelay(this);
				if (delay < 0) {
					timedevent.deadline = 0;
					unlinkEvent(timedevent);
				} else {
					timedevent.deadline = delay;
					insertEventSorted(timedevent.prev, timedevent);
				}
			}
			if (0 == count)
				break;
		}
	}

	void unlinkEvent(TimedEvent timedevent) {
		// Removes and resets the event, then reloads nextEventTime from head.prev. When only the
		// sentinel is left it sets -1, so the loops stop splitting at deadlines.
		timedevent.unlinkChecked(-885011308);
		timedevent.reset();
		AudioSource node = events.head.prev;
		if (node == events.head) {
			nextEventTime = -1;
		} else {
			nextEventTime = ((TimedEvent) node).deadline;
		}
	}

	@Override
	int getOffset() {
		return 0;
	}

	@Override
	public final synchronized void setVolume(int i) {
		// Same loop as skipSamples: advances every child by i samples, stopping at each deadline.
		for (;;) {
			if (0 > nextEventTime) {
				skipFilters(i);
				break;
			}
			if (elapsed + i < nextEventTime) {
				elapsed += i;
				skipFilters(i);
				break;
			}
			int step = nextEventTime - elapsed;
			skipFilters(step);
			i -= step;
			elapsed += step;
			processDelays();
			TimedEvent timedevent = (TimedEvent) events.nextNode((byte) 1);
			synchronized (timedevent) {
				int delay = timedevent.computeDelay(this);
				if (delay < 0) {
					timedevent.deadline = 0;
					unlinkEvent(timedevent);
				} else {
					timedevent.deadline = delay;
					insertEventSorted(timedevent.prev, timedevent);
				}
			}
			if (0 == i)
				break;
		}
	}

	public SampleBuffer2() {
		filters = new NodeList();
		events = new NodeList();
		elapsed = 0;
		// -1 marks the empty event queue, matching what unlinkEvent sets once the last event is
		// gone.
		nextEventTime = -1;
	}

	void dropEvent(TimedEvent timedevent) {
		// Same as unlinkEvent.
		timedevent.unlinkChecked(-885011308);
		timedevent.reset();
		AudioSource node = events.head.prev;
		if (node == events.head) {
			nextEventTime = -1;
		} else {
			nextEventTime = ((TimedEvent) node).deadline;
		}
	}
}
