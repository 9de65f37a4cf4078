package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.junit.jupiter.api.Test;

import com.jcraft.jogg.Packet;
import com.jcraft.jogg.Page;
import com.jcraft.jogg.StreamState;

/**
 * The loader's progress step (ResourceTable.loadProgress) turns video on once the video library's
 * slot is done and the library is there; a video request (op 860, requestArchive: video id, gain,
 * keep-alive) then reads its Ogg file from the video archive, id 35: group 1 lists the block
 * groups, group 2 holds the one block. The game tick's video pass hands the pages to the decoder;
 * the Theora stand-in refuses the header, which ends the request.
 */
class VideoRequestTest {

	/** A scripts archive with group names (flag 1) and one empty script group, 1, named 0. */
	static Archive scripts() throws IOException {
		// The checksum written below leaves out this container's last two bytes.
		byte[] group = ArchiveDiskLoadTest.container(0, new byte[1], 5);
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(body);
		out.write(new byte[] { 5, 1, 0, 1, 0, 1, 0, 0, 0, 0 });
		out.writeInt(ModelData.hashBytes(group, group.length - 2, 0));
		// The 5 matches the last argument given to container for the group above.
		out.writeInt(5);
		out.write(new byte[] { 0, 1, 0, 0, 0, 0, 0, 0 });
		byte[] indexData = ArchiveDiskLoadTest.container(0, body.toByteArray(), -1);
		ArchiveIndex index = new ArchiveIndex(indexData, ModelData.hashBytes(indexData, indexData.length, 0), null);
		return new Archive(new BufferStore() {
			public ArchiveIndex loadIndex(int guard) {
				return index;
			}

			public byte[] fetch(int g, int guard) {
				// Only group 1 exists. Each fetch gets a fresh copy, so nothing done to a fetched
				// array reaches the hashed array or a later fetch.
				return g == 1 ? group.clone() : null;
			}

			public int getPercent(int g, int guard) {
				// Every group reports itself complete at once.
				return 100;
			}

			public void release(int g, int guard) {
			}
		}, false, 1);
	}

	/** One Ogg page that starts a stream with a Theora identification header packet. */
	static byte[] theoraPage() {
		byte[] header = new byte[42];
		// 0x80 marks the Theora identification header, which is 42 bytes long. The fields after
		// the name stay zero.
		header[0] = (byte) 0x80;
		System.arraycopy("theora".getBytes(), 0, header, 1, 6);
		StreamState stream = new StreamState();
		stream.init(77);
		Packet packet = new Packet();
		packet.packet_base = header;
		packet.packet = 0;
		packet.bytes = header.length;
		// Marks the packet as the start of the stream, so the page is a beginning-of-stream page.
		packet.b_o_s = 1;
		stream.packetin(packet);
		Page page = new Page();
		// flush puts the single packet into a page now, whatever its size.
		stream.flush(page);
		// The page's bytes are its header followed by its body.
		byte[] bytes = new byte[page.header_len + page.body_len];
		System.arraycopy(page.header_base, page.header, bytes, 0, page.header_len);
		System.arraycopy(page.body_base, page.body, bytes, page.header_len, page.body_len);
		return bytes;
	}

	@Test
	void aRequestedVideoReachesTheDecoderWhichEndsItAtTheHeader() throws Exception {
		client.configureGame();
		if (SpriteDrawer.handler == null) {
			// CREATE_MENU_2's native-library loader, which answers that the video library is there.
			loaded.setHandler(new NativeLibraryLoader(null), -734732191);
		}
		ArchiveId.register(35, AudioOutputTest.archive(new int[] { 1, 2 }, new byte[] { 0, 2 }, theoraPage()));
		// The progress step with only the video library's slot left to count.
		new client();
		SlotType.senarySlot.attachParent(new ConfigSetting("jagtheora"), -1663888804);
		StreamUtil.slotTypes = new SlotType[] { SlotType.senarySlot };
		StreamUtil.initState = -413240482;
		StreamUtil.totalWeight = 0;
		// Both flags start false, so the assertion below shows that the progress step itself set
		// them.
		client.useLoadTask = client.mediaEnabled = false;
		// With only the video library's slot counted, and that slot done, progress is 100.
		assertEquals(100, ResourceTable.loadProgress(0));
		assertTrue(client.useLoadTask && client.mediaEnabled, "video on");
		// The end of a video is a script event; the scripts archive (id 12) holds none for it.
		Archives.scripts = scripts();
		ScriptState state = new ScriptState();
		// The op's arguments in order: video id 1, gain 255, keep-alive 0.
		state.intStack[0] = 1;
		state.intStack[1] = 255;
		state.intStack[2] = 0;
		// The field holds the count times a fixed factor. Three arguments go in that way, and
		// after the op none is left.
		state.intStackPointer = 3 * -1190957963;
		ChatState.execute(PixelMode.aiy, state, (byte) 0);
		assertEquals(0, state.intStackPointer * -1511128099);
		// The request is kept under the video id, 1.
		MediaRequest request = (MediaRequest) ResourceLoader.requests.get(1);
		assertNotNull(request);

		// At most ten ticks, so a request that never ends fails the assertions instead of looping.
		for (int tick = 0; tick < 10 && ResourceLoader.requests.get(1) != null; tick++) {
			ResourceLoader.processAll();
		}
		assertNotNull(request.source.getVideo(0), "the decoder took the page as a Theora stream");
		assertNull(ResourceLoader.requests.get(1), "the header is refused, so the request ends");
	}
}
