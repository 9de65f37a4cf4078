/*
 * Feeds LoadTask.storeRequest options that differ only in target text and action type, then looks
 * up each target's group in ClientState2.bucket. The same method runs before and after every test,
 * so groups and counts left by one test do not reach the next.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Menu options are added through LoadTask.storeRequest: every option joins the drawn list, and
 * the options of one target text form a group sorted by action type. Closing the menu keeps the
 * groups of more than one option for the next time it opens.
 */
class MenuOptionOrderTest {

	@BeforeEach
	@AfterEach
	void closeMenu() {
		ClientState2.update(true, 0);
		ClientState2.entryTable.reset(720068714);
	}

	/**
	 * Every other argument is held fixed, so two options differ only in target and type.
	 */
	static PacketRequest option(String target, int type) {
		return new PacketRequest("Use", target, -1, type, 0, 0L, 0, 0, false, false, 0L, false);
	}

	/**
	 * Groups are keyed by the target's String.hashCode widened to a long.
	 */
	static CacheEntry group(String target) {
		return (CacheEntry) ClientState2.bucket.getByKey((long) target.hashCode());
	}

	static List<Integer> types(CacheEntry group) {
		List<Integer> types = new ArrayList<>();
		// popHead starts the walk and takeNext advances until it returns null; the multiply turns
		// the stored field into the plain type.
		for (PacketRequest r = (PacketRequest) group.entries.popHead(1898064349); r != null;
				r = (PacketRequest) group.entries.takeNext(-1111704763)) {
			types.add(r.type * 798691253);
		}
		return types;
	}

	@Test
	void optionsOfOneTargetAreSortedByTypeAndEqualTypesKeepTheirOrder() {
		PacketRequest first2 = option("Tree", 2);
		PacketRequest second2 = option("Tree", 2);
		// Stored out of order with two equal types, so the expected 1, 2, 2, 5, 9 shows a sorted
		// insertion that keeps earlier equal entries first.
		LoadTask.storeRequest(option("Tree", 5), 0);
		LoadTask.storeRequest(first2, 0);
		LoadTask.storeRequest(option("Tree", 9), 0);
		LoadTask.storeRequest(second2, 0);
		LoadTask.storeRequest(option("Tree", 1), 0);
		CacheEntry tree = group("Tree");
		assertEquals(List.of(1, 2, 2, 5, 9), types(tree));
		// Skip the type 1 option; the next two must be the same objects, in the order they were
		// stored.
		PacketRequest r = (PacketRequest) tree.entries.popHead(1898064349);
		r = (PacketRequest) tree.entries.takeNext(-1111704763);
		assertSame(first2, r);
		assertSame(second2, tree.entries.takeNext(-1111704763));
		assertEquals(5, tree.countdown * -783336721);
		assertEquals(1, tree.getFirstIndex((byte) 12));
	}

	@Test
	void eachTargetGetsOneGroupAndEveryOptionIsCounted() {
		LoadTask.storeRequest(option("Tree", 3), 0);
		LoadTask.storeRequest(option("Rock", 1), 0);
		LoadTask.storeRequest(option("Tree", 1), 0);
		// The null option adds nothing to either count checked below.
		LoadTask.storeRequest(null, 0);
		assertEquals(3, ClientState2.columnCount * 2016834281);
		assertEquals(2, ClientState2.countB * 1149236561);
		assertEquals(List.of(1, 3), types(group("Tree")));
		assertEquals(List.of(1), types(group("Rock")));
		assertNotSame(group("Tree"), group("Rock"));
	}

	@Test
	void closingKeepsGroupsOfSeveralOptionsForTheNextMenu() {
		LoadTask.storeRequest(option("Tree", 3), 0);
		LoadTask.storeRequest(option("Tree", 4), 0);
		LoadTask.storeRequest(option("Rock", 1), 0);
		CacheEntry tree = group("Tree");
		CacheEntry rock = group("Rock");
		// Closing drops both counts to 0; the two-option Tree group stays in the bucket but holds
		// only the new option afterwards, while the one-option Rock group is replaced by a new
		// one.
		ClientState2.update(false, 0);
		assertEquals(0, ClientState2.columnCount * 2016834281);
		assertEquals(0, ClientState2.countB * 1149236561);
		LoadTask.storeRequest(option("Tree", 7), 0);
		LoadTask.storeRequest(option("Rock", 7), 0);
		assertSame(tree, group("Tree"));
		assertEquals(List.of(7), types(tree));
		assertNotSame(rock, group("Rock"));
		// Counting restarts with the new options: two groups again.
		assertEquals(2, ClientState2.countB * 1149236561);
	}
}
