/*
 * Checks the ring list with AudioSource nodes: each test links numbered nodes into a fresh list
 * and checks order through toArray, size and returned identities. The nodes are inspected
 * afterwards too, so unlinking must leave their prev and next links null.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Iterator;

import org.junit.jupiter.api.Test;

/**
 * The node list is a ring around a sentinel; the program queues nodes at the tail, takes them from
 * the front, walks it with first/next and iterates it newest first (removing as it goes).
 */
class NodeListTest {

	static AudioSource[] nodes(int count) {
		AudioSource[] nodes = new AudioSource[count];
		for (int i = 0; i < count; i++) {
			nodes[i] = new AudioSource();
			nodes[i].key = i;
		}
		return nodes;
	}

	@Test
	void queuesAtTheTailAndTakesFromTheFront() {
		NodeList list = new NodeList();
		AudioSource[] n = nodes(3);
		list.linkLast(n[1], 2116932152);
		list.add((Object) n[2]);
		// Tail and head insertions combined give the order n[0], n[1], n[2], which toArray must
		// reproduce.
		list.linkFirst(n[0], (byte) 7);
		assertEquals(3, list.size());
		assertArrayEquals(n, list.toArray());
		// takeFirst unlinks the node as well as returning it.
		assertSame(n[0], list.takeFirst(330792429));
		assertNull(n[0].prev);
		assertNull(n[0].next);
		assertSame(n[1], list.takeFirst(330792429));
		assertSame(n[2], list.takeFirst(330792429));
		// An empty list answers takeFirst with null instead of throwing.
		assertNull(list.takeFirst(330792429));
		assertTrue(list.isEmpty());
	}

	@Test
	void aLinkedNodeMovesToTheOtherListInsteadOfBeingInBoth() {
		NodeList a = new NodeList();
		NodeList b = new NodeList();
		AudioSource[] n = nodes(3);
		for (AudioSource node : n) {
			a.linkLast(node, 2116932152);
		}
		// Linking n[1] into b takes it out of a first, leaving a with n[0] and n[2].
		b.linkLast(n[1], 2116932152);
		assertArrayEquals(new Object[] { n[0], n[2] }, a.toArray());
		assertArrayEquals(new Object[] { n[1] }, b.toArray());
		// Splicing appends a's nodes after b's existing one and empties a; splicing the empty a
		// again leaves b unchanged.
		a.spliceAllInto(b, (byte) 0);
		assertEquals(0, a.size());
		assertArrayEquals(new Object[] { n[1], n[0], n[2] }, b.toArray());
		a.spliceAllInto(b, (byte) 0);
		assertEquals(3, b.size());
	}

	@Test
	void walksForwardAndBackwardUntilTheSentinel() {
		NodeList list = new NodeList();
		AudioSource[] n = nodes(3);
		for (AudioSource node : n) {
			list.linkLast(node, 2116932152);
		}
		// nextNode puts the cursor on the head and each takeNext advances it until null; the
		// previous calls walk the same way from the tail.
		assertSame(n[0], list.nextNode((byte) 0));
		assertSame(n[1], list.takeNext((byte) 92));
		assertSame(n[2], list.takeNext((byte) 92));
		assertNull(list.takeNext((byte) 92));
		assertSame(n[2], list.previousNode(0));
		assertSame(n[1], list.takePrevious(0));
		assertSame(n[0], list.takePrevious(0));
		assertNull(list.takePrevious(0));
		assertNull(new NodeList().nextNode((byte) 0));
	}

	@Test
	void iteratesNewestFirstAndRemovesOnlyTheLastReturned() {
		NodeList list = new NodeList();
		AudioSource[] n = nodes(3);
		for (AudioSource node : n) {
			list.linkLast(node, 2116932152);
		}
		Iterator it = list.iterator();
		assertSame(n[2], it.next());
		// Only the node just returned is removed; a second remove without a next call throws.
		it.remove();
		assertThrows(RuntimeException.class, it::remove);
		assertTrue(it.hasNext());
		assertSame(n[1], it.next());
		assertSame(n[0], it.next());
		assertTrue(!it.hasNext());
		assertArrayEquals(new Object[] { n[0], n[1] }, list.toArray());
		// clear unlinks every node, so n[0] no longer points at n[1].
		list.clear();
		assertTrue(list.isEmpty());
		assertNull(n[0].next);
	}
}
