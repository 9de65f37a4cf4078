package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * An actor's animation as the actor update plays it: the sequence is read from its archive by id,
 * then advanceMovement steps through its frames by their lengths in ticks, keeps the ticks left
 * over, and at the end either re-enters the trailing loop (counting it) or finishes; the actor
 * update starts a finished one again from its first frame.
 */
class SequenceFrameStepTest {

	/** Sequence 300: frames 10, 11, 12 lasting 3, 5 and 4 ticks, then the given opcodes. */
	static SequencePlayer play(int... more) throws Exception {
		// The record is one byte longer than frames plus more; that byte stays 0 and follows the
		// extra opcodes, so it is there even when more is empty.
		byte[] frames = { 1, 3, 3, 5, 4, 10, 11, 12, 0, 0, 0 };
		byte[] record = new byte[frames.length + more.length + 1];
		System.arraycopy(frames, 0, record, 0, frames.length);
		for (int i = 0; i < more.length; i++) {
			record[frames.length + i] = (byte) more[i];
		}
		// Every later read of sequence 300 goes through this static loader, so each call replaces
		// whatever an earlier test left there.
		SequencePlayer.sequenceLoader = new ResourceCache4(null, null, DefinitionArchiveLoadTest.archive(record), null, null);
		SequencePlayer player = new ActorIdleController(null, false);
		player.resetSequence(300, (byte) 0);
		return player;
	}

	static int step(SequencePlayer player) {
		return player.stepIndex * -670674865;
	}

	@Test
	void framesFollowTheirLengthsAndTheLoopIsReenteredAndCounted() throws Exception {
		// Opcode 2: the last 2 frames loop.
		SequencePlayer player = play(2, 2);
		// advanceMovement returns true only once the ticks carry past a frame. 3 ticks fill frame
		// 0 exactly and leave it current; the fourth tick moves to frame 1 with 1 tick into it.
		assertFalse(player.advanceMovement(3, 1679937536), "3 ticks stay within the first frame");
		assertTrue(player.advanceMovement(1, 1679937536));
		assertEquals(1, step(player));
		assertEquals(1, player.stepOffset * 749953153);
		// 1 + 9 ticks: past frame 1 (5) and frame 2 (4), back to frame 1 with 1 tick into it.
		player.advanceMovement(9, 1679937536);
		assertEquals(1, step(player));
		assertEquals(1, player.stepOffset * 749953153);
		// The loop has been re-entered once, so the counter reads 1.
		assertEquals(1, player.accumulator * 1224372249);
		assertFalse(player.hasFinished(0));
	}

	@Test
	void aLongAdvanceLandsWhereSingleTicksWouldHave() throws Exception {
		SequencePlayer jump = play(2, 2);
		SequencePlayer walk = play(2, 2);
		// 250 ticks cross the loop many times in one call. Every field must match what 250
		// single-tick calls reach, loop count included.
		jump.advanceMovement(250, 1679937536);
		for (int tick = 0; tick < 250; tick++) {
			walk.advanceMovement(1, 1679937536);
		}
		assertEquals(step(walk), step(jump));
		assertEquals(walk.stepOffset * 749953153, jump.stepOffset * 749953153);
		assertEquals(walk.accumulator * 1224372249, jump.accumulator * 1224372249);
		assertEquals(walk.frameIndex * -615231925, jump.frameIndex * -615231925);
	}

	@Test
	void aSequenceWithoutALoopFinishesAfterItsLastFrameAndADelayHoldsItBack() throws Exception {
		SequencePlayer player = play();
		player.advanceMovement(12, 1679937536);
		assertFalse(player.hasFinished(0), "12 ticks are exactly the three frames");
		player.advanceMovement(1, 1679937536);
		// One tick past the last frame: with no loop opcode the sequence finishes.
		assertTrue(player.hasFinished(0));

		SequencePlayer delayed = play();
		// Sequence -1 first stops the one play() started, so 300 is started anew with a 5-tick
		// delay.
		delayed.playSequenceWithSteps(-1, 0, 0);
		delayed.playSequenceWithSteps(300, 5, 0);
		assertFalse(delayed.advanceMovement(5, 1679937536), "the 5-tick delay is used up first");
		// After the delay, 4 ticks are 3 in frame 0 and 1 into frame 1.
		delayed.advanceMovement(4, 1679937536);
		assertEquals(1, step(delayed));
	}

	@Test
	void anActorsSequenceWithoutALoopStartsAgainAfterItsLastFrame() throws Exception {
		// Only the loader for sequence 300 is wanted here; the returned player goes unused.
		play();
		Actor actor = (Actor) NpcStepUpdateTest.blank(NpcActor.class);
		actor.soundController = new SoundController(actor, false);
		actor.idleController = new ActorIdleController(actor, false);
		// The actor update reads these arrays; empty ones leave it nothing to do for them.
		actor.attachments = new SlotInfo[0];
		// skinParts cannot be reached from the test, so it is set by reflection.
		java.lang.reflect.Field parts = Actor.class.getDeclaredField("skinParts");
		parts.setAccessible(true);
		parts.set(actor, new CountingLink[0]);
		actor.soundController.playSequenceFrom(300, false, true, (byte) 1);
		// 13 ticks: past the three frames (3 + 5 + 4); the next tick steps again from the first.
		for (int tick = 0; tick < 14; tick++) {
			GameDefinition.updateEntities(actor, 1416974802);
		}
		// Tick 14 is 1 tick into frame 0 of the run that started again.
		assertEquals(0, step(actor.soundController));
		assertEquals(1, actor.soundController.stepOffset * 749953153);
		assertFalse(actor.soundController.hasFinished(0));
	}

	@Test
	void theSameFramesAgainKeepTheActorsRunningSequenceWithoutANewDelay() throws Exception {
		// Opcode 11, restart mode 0: a running sequence asked for again goes on as it is.
		ActorIdleController player = (ActorIdleController) play(11, 0, 0);
		// The lookup that syncSelection reads sequences through must see the same loader as the
		// player.
		ConfigLookup.renderer = SequencePlayer.sequenceLoader;
		Actor actor = (Actor) NpcStepUpdateTest.blank(NpcActor.class);
		actor.idleController = player;
		actor.animFrames = new int[] { 300 };
		// 300 is already running on idleController. The 5 would be a new delay, which a sequence
		// kept as it is does not take.
		ObjectEventTask.syncSelection(actor, new int[] { 300 }, 5, false, 2005863092);
		assertEquals(0, player.moveSteps * 1553157937);
	}
}
