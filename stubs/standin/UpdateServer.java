package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import unnamed.ModelData;
import unnamed.ModelType;
import unnamed.TooltipRenderer;

/**
 * Stand-in for the game's update server (the game's servers are not rebuilt): it serves the files
 * of a folder to the client's requester (unnamed.UpdateRequester), over the byte layout stated
 * there. Folder layout (judgement, one plain rule, shared with the data-set generator):
 * DIR/&lt;archive&gt;/&lt;group&gt;/&lt;file&gt; holds the raw bytes of one file of one group of one archive (all
 * decimal numbers; a group with one file holds just "0"), DIR/&lt;archive&gt;/&lt;group&gt;.name
 * optionally the group's name as plain text, DIR/&lt;archive&gt;/&lt;group&gt;/&lt;file&gt;.name optionally the
 * file's name.
 * <p>
 * From the folder it builds, for real: each group's container (compression type 0; one file is
 * the container's payload as it stands, several files are packed in one chunk: the files in id
 * order, then each file's size as a 4-byte delta from the previous one, then the chunk count 1);
 * each archive's index (format 7, with names and digests: group ids, name hashes, CRC-32s,
 * Whirlpool digests, versions, file counts, file ids, file name hashes; a group or file without
 * a name has the hash of the empty name, the names hashed lower-cased as the client hashes them);
 * and the master index (the archive count, then per archive its index's CRC-32, version and
 * Whirlpool digest, then the signature: a 0 byte and the Whirlpool digest of the bytes before it,
 * as the client checks it with no client.index.rsa key set). The master index lists the archives
 * from 0 to the highest folder; an archive with no folder has an empty index. Versions: a group's
 * version is its container's CRC-32, an archive's the sum of its groups' versions. CRC-32,
 * Whirlpool and the name hash are the client's own functions.
 * <p>
 * Start: {@code java -cp target/classes:$(cat target/cp.txt) standin.UpdateServer DIR [PORT]};
 * the port defaults to 41100, the update port the client uses for world 1 (client.updateport).
 */
public class UpdateServer {

	/** The answers by key: archive in the high half, group in the low half. */
	final Map<Long, byte[]> containers = new HashMap<Long, byte[]>();

	ServerSocket listener;

	Thread accepter;

	/**
	 * Reads the folder and builds every container, archive index and the master index.
	 */
	public UpdateServer(File folder) throws IOException {
		TreeMap<Integer, File> archives = numbered(folder);
		int highest = archives.isEmpty() ? -1 : archives.lastKey();
		ByteArrayOutputStream master = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(master);
		out.writeByte(highest + 1);
		for (int archive = 0; archive <= highest; archive++) {
			File archiveFolder = archives.get(archive);
			byte[] index = buildArchive(archive, null == archiveFolder ? new TreeMap<Integer, File>()
					: numbered(archiveFolder), archiveFolder);
			containers.put(key(255, archive), index);
			out.writeInt(ModelData.hashBytes(index, index.length, 0));
			out.writeInt(version);
			out.write(TooltipRenderer.computeDigest(index, 0, index.length, 0));
		}
		byte[] listed = master.toByteArray();
		out.writeByte(0);
		out.write(TooltipRenderer.computeDigest(listed, 0, listed.length, 0));
		containers.put(key(255, 255), container(master.toByteArray()));
	}

	/** Version of the archive built last. */
	int version;

	byte[] buildArchive(int archive, TreeMap<Integer, File> groups, File archiveFolder) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream index = new DataOutputStream(body);
		int[] ids = new int[groups.size()];
		int[][] fileIds = new int[ids.length][];
		byte[][] packed = new byte[ids.length][];
		int[] nameHashes = new int[ids.length];
		int[][] fileNameHashes = new int[ids.length][];
		int g = 0;
		version = 0;
		for (Map.Entry<Integer, File> group : groups.entrySet()) {
			ids[g] = group.getKey();
			TreeMap<Integer, File> files = numbered(group.getValue());
			fileIds[g] = new int[files.size()];
			fileNameHashes[g] = new int[files.size()];
			byte[][] contents = new byte[files.size()][];
			int f = 0;
			for (Map.Entry<Integer, File> file : files.entrySet()) {
				fileIds[g][f] = file.getKey();
				fileNameHashes[g][f] = nameHash(new File(group.getValue(), file.getKey() + ".name"));
				contents[f++] = Files.readAllBytes(file.getValue().toPath());
			}
			packed[g] = container(pack(contents));
			containers.put(key(archive, ids[g]), packed[g]);
			nameHashes[g] = nameHash(new File(archiveFolder, ids[g] + ".name"));
			version += ModelData.hashBytes(packed[g], packed[g].length, 0);
			g++;
		}
		index.writeByte(7);
		index.writeInt(version);
		index.writeByte(3);
		writeVarInt(index, ids.length);
		for (int i = 0; i < ids.length; i++)
			writeVarInt(index, ids[i] - (i == 0 ? 0 : ids[i - 1]));
		for (int i = 0; i < ids.length; i++)
			index.writeInt(nameHashes[i]);
		for (int i = 0; i < ids.length; i++)
			index.writeInt(ModelData.hashBytes(packed[i], packed[i].length, 0));
		for (int i = 0; i < ids.length; i++)
			index.write(TooltipRenderer.computeDigest(packed[i], 0, packed[i].length, 0));
		for (int i = 0; i < ids.length; i++)
			index.writeInt(ModelData.hashBytes(packed[i], packed[i].length, 0));
		for (int i = 0; i < ids.length; i++)
			writeVarInt(index, fileIds[i].length);
		for (int i = 0; i < ids.length; i++)
			for (int j = 0; j < fileIds[i].length; j++)
				writeVarInt(index, fileIds[i][j] - (j == 0 ? 0 : fileIds[i][j - 1]));
		for (int i = 0; i < ids.length; i++)
			for (int j = 0; j < fileIds[i].length; j++)
				index.writeInt(fileNameHashes[i][j]);
		return container(body.toByteArray());
	}

	/** The hash of the name a .name file holds, lower-cased as the client hashes names; none: "". */
	static int nameHash(File name) throws IOException {
		return ModelType.hashString(name.isFile()
				? new String(Files.readAllBytes(name.toPath()), StandardCharsets.ISO_8859_1).trim().toLowerCase()
				: "", 0);
	}

	/** One file as it stands; several in one chunk followed by their size deltas and the count 1. */
	static byte[] pack(byte[][] files) throws IOException {
		if (files.length == 1)
			return files[0];
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		for (byte[] file : files)
			out.write(file);
		int previous = 0;
		for (byte[] file : files) {
			out.writeInt(file.length - previous);
			previous = file.length;
		}
		out.writeByte(1);
		return bytes.toByteArray();
	}

	/** Compression type 0, the payload length, the payload. */
	static byte[] container(byte[] payload) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeByte(0);
		out.writeInt(payload.length);
		out.write(payload);
		return bytes.toByteArray();
	}

	/** Two bytes below 32768, else four with the top bit set: the client's readVarInt. */
	static void writeVarInt(DataOutputStream out, int value) throws IOException {
		if (value < 32768)
			out.writeShort(value);
		else
			out.writeInt(value | 0x80000000);
	}

	/** The entries of a folder whose names are decimal numbers, by number. */
	static TreeMap<Integer, File> numbered(File folder) {
		TreeMap<Integer, File> found = new TreeMap<Integer, File>();
		File[] entries = folder.listFiles();
		if (entries != null)
			for (File entry : entries)
				if (entry.getName().matches("\\d+"))
					found.put(Integer.parseInt(entry.getName()), entry);
		return found;
	}

	static long key(int archive, int group) {
		return ((long) archive << 32) | (group & 0xffffffffL);
	}

	/**
	 * Listens on the port at 127.0.0.1 (0: any free port) and answers every connection on a
	 * thread of its own.
	 */
	public int start(int port) throws IOException {
		listener = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		accepter = new Thread(() -> {
			while (!listener.isClosed()) {
				try {
					Socket client = listener.accept();
					Thread serving = new Thread(() -> serve(client), "update-server connection");
					serving.setDaemon(true);
					serving.start();
				} catch (IOException ex) {
					return;
				}
			}
		}, "update-server");
		accepter.setDaemon(true);
		accepter.start();
		return listener.getLocalPort();
	}

	/** Closes the listener; the port is free once the accepting thread has ended. */
	public void stop() throws IOException, InterruptedException {
		listener.close();
		accepter.join();
	}

	/**
	 * Answers each request in the order they come: the archive and group, then the container. A
	 * group the folder does not hold is answered with an empty container.
	 */
	void serve(Socket client) {
		try (Socket socket = client) {
			DataInputStream in = new DataInputStream(socket.getInputStream());
			OutputStream out = socket.getOutputStream();
			while (true) {
				in.readUnsignedByte();
				int archive = in.readUnsignedByte();
				int group = in.readInt();
				byte[] container = containers.get(key(archive, group));
				if (null == container) {
					System.err.println("update server: no group " + archive + "/" + group);
					container = new byte[5];
				}
				byte[] head = { (byte) archive, (byte) (group >> 24), (byte) (group >> 16), (byte) (group >> 8),
						(byte) group };
				out.write(head);
				out.write(container);
				out.flush();
			}
		} catch (EOFException ended) {
			return;
		} catch (IOException ex) {
			System.err.println("update server: " + ex);
		}
	}

	public static void main(String[] args) throws IOException {
		UpdateServer server = new UpdateServer(new File(args[0]));
		int port = server.start(args.length > 1 ? Integer.parseInt(args[1]) : 41100);
		System.out.println("update server: serving " + args[0] + " on 127.0.0.1:" + port + ", "
				+ server.containers.size() + " containers");
		// The listener thread is a daemon; the main thread keeps the server up until it is stopped.
		while (true) {
			try {
				Thread.sleep(Long.MAX_VALUE);
			} catch (InterruptedException ex) {
				return;
			}
		}
	}
}
