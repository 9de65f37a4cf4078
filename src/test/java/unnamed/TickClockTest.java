package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The shell thread paces the game with Clock.create(): each pass readValue(tick length) sleeps
 * until the next tick is due and says how many logic ticks to run, at most 10 after a stall.
 */
class TickClockTest {

	static final long TICK = ClientBase.tickNanos * -4141236539161792649L;

	@Test
	void passesThatKeepUpRunOneTickEachAndWaitForIt() {
		// One tick is 20 ms.
		assertEquals(20000000L, TICK);
		Clock clock = Clock.create();
		// The counter clock, not the fallback, paces the shell when the counter works.
		assertTrue(clock instanceof FrameClock);
		// The first pass runs one tick at once.
		assertEquals(1, clock.readValue(TICK));
		long start = System.nanoTime();
		int ticks = 0;
		for (int pass = 0; pass < 5; pass++) {
			int run = clock.readValue(TICK);
			assertTrue(run >= 1 && run <= 10, "ticks " + run);
			ticks += run;
		}
		long took = System.nanoTime() - start;
		// The clock sleeps for each tick due instead of running ahead of the time.
		assertTrue(took >= (ticks - 1) * TICK, ticks + " ticks in " + took + " ns");
		assertTrue(took < 1000000000L);
	}

	@Test
	void aStalledPassCatchesUpAtMostTenTicksThenRunsOnFromNow() throws InterruptedException {
		Clock clock = Clock.create();
		assertEquals(1, clock.readValue(TICK));
		// 400 ms is 20 ticks at 20 ms each.
		Thread.sleep(400);
		// 400 ms is 20 ticks behind: 10 are run and the rest are dropped.
		assertEquals(10, clock.readValue(TICK));
		long start = System.nanoTime();
		int next = clock.readValue(TICK);
		// The dropped ticks are not owed: the next pass runs one tick at once.
		assertTrue(next >= 1 && next <= 2, "ticks " + next);
		// Under 200 ms: the pass does not wait out the dropped ticks.
		assertTrue(System.nanoTime() - start < 200000000L);
	}
}
