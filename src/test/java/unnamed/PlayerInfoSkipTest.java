package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The PLAYER_INFO body as OutgoingMessage hands it to PlayerSync.finishSync: four bit passes over
 * the active and inactive slots, where a 0 bit starts a skip run whose length is a 2-bit-sized
 * count (0, 5, 8 or 11 bits); each pass ends on a byte and must use up its run; the whole body
 * must be read exactly.
 */
class PlayerInfoSkipTest {

	/** Three slots outside the view, none skipped last time, and nothing else listed. */
	static BitReader update(int... bytes) {
		// Clearing every flag and player lets only the skip run set a flag, and leaves all 2047
		// slots free to be listed outside the view afterwards.
		Arrays.fill(PlayerSync.updateFlags, (byte) 0);
		Arrays.fill(client.playerList, null);
		PlayerSync.activeCount = 0;
		PlayerSync.inactiveCount = 3 * 1393692233;
		PlayerSync.inactiveIndices[0] = 5;
		PlayerSync.inactiveIndices[1] = 6;
		PlayerSync.inactiveIndices[2] = 7;
		// The body is exactly the given bytes, so finishSync's check that the whole body was read
		// sees any byte left over.
		BitReader body = new BitReader(bytes.length);
		for (int i = 0; i < bytes.length; i++) {
			body.data[i] = (byte) bytes[i];
		}
		return body;
	}

	@Test
	void aSkipRunCoversTheSlotsAndMarksThemForTheNextUpdate() {
		// Pass four: bit 0 (skip), size code 01, then 5 bits of 2: the first slot and two more.
		BitReader body = update(0b0_01_00010);
		PlayerSync.finishSync(body, 1);
		for (int slot = 5; slot <= 7; slot++) {
			assertEquals(1, PlayerSync.updateFlags[slot], "slot " + slot);
		}
		// Slot 8 was never listed, so the run marks only listed slots.
		assertEquals(0, PlayerSync.updateFlags[8]);
		// Every slot from 1 to 2047 has no player, so all of them are listed as outside the view.
		assertEquals(2047, PlayerSync.inactiveCount * 941310969);
		assertEquals(0, PlayerSync.activeCount * -613118529);
		assertEquals(1, PlayerSync.inactiveIndices[0]);
	}

	@Test
	void anElevenBitCountAndARunPastThePassAreTold() {
		// Size code 11 reads 11 bits: 2 more slots to skip, as above but wider.
		PlayerSync.finishSync(update(0b0_11_00000, 0b000010_00), 2);
		assertEquals(1, PlayerSync.updateFlags[7]);
		// A run of 3 more slots runs past the three listed: the pass must not end with it.
		assertThrows(RuntimeException.class, () -> PlayerSync.finishSync(update(0b0_01_00011), 1));
	}

	@Test
	void aBodyNotReadToItsEndIsRejected() {
		// The first byte holds the whole pass and the second is never read, so the message "1 2"
		// matches one byte read of two.
		RuntimeException error = assertThrows(RuntimeException.class, () -> PlayerSync.finishSync(update(0b0_01_00010, 0), 2));
		assertEquals("1 2", error.getMessage());
	}
}
