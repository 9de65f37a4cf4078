/*
 * These tests start an UpdateServer on a local socket that serves files laid out as
 * archive/group/file under a temp directory, and point an UpdateRequester at it. A ResourceIndex3
 * loads the master index through the requester, and an Archive is then opened from one of its
 * groups. Requests only move forward when the test calls poll, which waitFor does in a loop.
 * Because the sector files live in the same temp directory, reopening them under the same names in
 * the second half reads back what the first half stored. The second test forces a lost connection
 * with reset(0) and watches the pending request move between pools.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.UpdateServer;

/**
 * The requester against the stand-in update server over a local socket: the master index, an
 * archive's index and its groups come over it into the disk cache, and a second open with no
 * requester reads them from there.
 */
class UpdateRequesterTest {

	@TempDir
	Path dir;

	/**
	 * The three payloads differ in their bytes, so each equality check shows exactly which served
	 * file arrived.
	 */
	static final byte[] ONE = "one file".getBytes(StandardCharsets.US_ASCII);
	static final byte[] A = "first of two".getBytes(StandardCharsets.US_ASCII);
	static final byte[] B = "second".getBytes(StandardCharsets.US_ASCII);

	/**
	 * The relative path gives archive, group and file ids, as in "2/5/3". A sibling ".name" file
	 * gives the group a name, and that name is what getGroupIdByName resolves.
	 */
	void write(String path, byte[] bytes) throws IOException {
		File file = new File(dir.toFile(), "served/" + path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), bytes);
	}

	/**
	 * Each store pairs a data file with a ".idx" file that shares its name. Calling store again
	 * with the same id and name reopens what earlier calls wrote.
	 */
	SectorFile store(int id, String name) throws IOException {
		return new SectorFile(id, new BlockBuffer(new FileStream(new File(dir.toFile(), name), "rw", -1L), 5200, 0),
				new BlockBuffer(new FileStream(new File(dir.toFile(), name + ".idx"), "rw", -1L), 6000, 0), 1000000);
	}

	/**
	 * The requester does no work unless it is polled, so this loop polls it until the condition
	 * holds. After the 5 s deadline it asserts the condition anyway, so a request that never
	 * completes fails the test instead of hanging it.
	 */
	static void waitFor(EngineBase requester, java.util.function.BooleanSupplier done) throws InterruptedException {
		long until = System.currentTimeMillis() + 5000L;
		while (!done.getAsBoolean() && System.currentTimeMillis() < until) {
			requester.poll();
			Thread.sleep(2L);
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	void filesComeFromTheServerIntoTheDiskCacheAndAreReadBackWithoutIt() throws Exception {
		write("2/0/0", ONE);
		write("2/5/0", A);
		write("2/5/3", B);
		write("2/5.name", "Pair".getBytes(StandardCharsets.US_ASCII));
		UpdateServer server = new UpdateServer(new File(dir.toFile(), "served"));
		Endpoint endpoint = new Endpoint();
		endpoint.hostName = "127.0.0.1";
		endpoint.useBase = false;
		// The endpoint is pointed at the port that start(0) returns.
		endpoint.portDefault = server.start(0) * -1654796345;
		SectorFile indexes = store(255, "data255");
		// Store 255 holds the master index and each archive's index, and it is shared by both
		// openings.
		UpdateRequester requester = new UpdateRequester(endpoint, indexes);
		try {
			ResourceIndex3 master = new ResourceIndex3(requester, null, null, null);
			waitFor(requester, () -> master.load(0));
			assertEquals(3, master.groups.length);
			Archive archive = new Archive(master.getGroup(2, store(2, "data2"), indexes, 0), false, 1);
			// File 5/0 belongs to the same group as 5/3, so waiting for 5/3 also covers it.
			waitFor(requester, () -> archive.getFile(0, 0) != null && archive.getFile(5, 3) != null);
			assertArrayEquals(ONE, archive.getFile(0, 0));
			assertArrayEquals(A, archive.getFile(5, 0));
			assertEquals(5, archive.getGroupIdByName("Pair", 1939022737));
			assertTrue(requester.isAvailable((byte) 0));
		} finally {
			// The server is stopped even when an assertion fails, so the second half always runs
			// with no server.
			server.stop();
			requester.finish();
		}

		// A second start with the server stopped: the master index, the archive's index and its
		// groups come from the disk files.
		SectorFile indexesAgain = store(255, "data255");
		// This second requester is built over the reopened index store, and it only answers from
		// disk.
		UpdateRequester offline = new UpdateRequester(endpoint, indexesAgain);
		ResourceIndex3 master = new ResourceIndex3(offline, null, null, null);
		waitFor(offline, () -> master.load(0));
		Archive archive = new Archive(master.getGroup(2, store(2, "data2"), indexesAgain, 0), false, 1);
		assertArrayEquals(B, archive.getFile(5, 3));
		assertArrayEquals(ONE, archive.getFile(0, 0));
		// With no server reachable, isAvailable reports false even though the reads succeed.
		assertFalse(offline.isAvailable((byte) 0));
	}

	@Test
	void aRequestLeftUnansweredOnADroppedConnectionIsSentAgainOnTheNext() throws Exception {
		write("0/0/0", ONE);
		UpdateServer server = new UpdateServer(new File(dir.toFile(), "served"));
		Endpoint endpoint = new Endpoint();
		endpoint.hostName = "127.0.0.1";
		endpoint.useBase = false;
		endpoint.portDefault = server.start(0) * -1654796345;
		// With no index store to read from, the master index has to come over the socket.
		UpdateRequester requester = new UpdateRequester(endpoint, null);
		try {
			ResourceIndex3 master = new ResourceIndex3(requester, null, null, null);
			// One poll sends the request, which then sits in tertiaryPool until its answer
			// arrives. reset(0) drops the connection and moves that request into secondaryPool,
			// and the later polls in waitFor reconnect and send it again until countAll reaches 0.
			requester.poll();
			assertEquals(1, requester.tertiaryPool.countWithFlag((byte) -1), "sent, waiting for the answer");
			requester.reset(0);
			assertEquals(1, requester.secondaryPool.countWithFlag((byte) -1), "waits to be sent again");
			waitFor(requester, () -> master.load(0));
			assertEquals(0, requester.countAll(0));
		} finally {
			server.stop();
			requester.finish();
		}
	}
}
