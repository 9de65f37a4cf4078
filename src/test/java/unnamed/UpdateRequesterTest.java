package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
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

	static final byte[] ONE = "one file".getBytes(StandardCharsets.US_ASCII);
	static final byte[] A = "first of two".getBytes(StandardCharsets.US_ASCII);
	static final byte[] B = "second".getBytes(StandardCharsets.US_ASCII);

	void write(String path, byte[] bytes) throws IOException {
		File file = new File(dir.toFile(), "served/" + path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), bytes);
	}

	SectorFile store(int id, String name) throws IOException {
		return new SectorFile(id, new BlockBuffer(new FileStream(new File(dir.toFile(), name), "rw", -1L), 5200, 0),
				new BlockBuffer(new FileStream(new File(dir.toFile(), name + ".idx"), "rw", -1L), 6000, 0), 1000000);
	}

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
		endpoint.portDefault = server.start(0) * -1654796345;
		UpdateRequester requester = new UpdateRequester(endpoint);
		CacheGroup fetched;
		try {
			ResourceIndex3 master = new ResourceIndex3(requester, null, null, null);
			waitFor(requester, () -> master.load(0));
			assertEquals(3, master.groups.length);
			fetched = master.getGroup(2, store(2, "data2"), store(255, "data255"), 0);
			Archive archive = new Archive(fetched, false, 1);
			waitFor(requester, () -> archive.getFile(0, 0) != null && archive.getFile(5, 3) != null);
			assertArrayEquals(ONE, archive.getFile(0, 0));
			assertArrayEquals(A, archive.getFile(5, 0));
			assertEquals(5, archive.getGroupIdByName("Pair", 1939022737));
		} finally {
			server.stop();
			requester.finish();
		}

		// Opened again from the files, with no requester: the index and the groups come from disk.
		CacheGroup onDisk = new CacheGroup(2, store(2, "data2"), store(255, "data255"), null, null, fetched.indexCrc,
				fetched.indexDigest, fetched.indexVersion, false);
		Archive archive = new Archive(onDisk, false, 1);
		assertArrayEquals(B, archive.getFile(5, 3));
		assertArrayEquals(ONE, archive.getFile(0, 0));
	}
}
