package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.math.BigInteger;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Random;
import java.util.function.Supplier;

import org.junit.jupiter.api.Test;

/**
 * The login's secure block: PacketSender.buildHandshakePacket writes the magic 10, four fresh XTEA
 * keys, the password, session key and machine id, and RSA-encrypts it with the key from the
 * settings; the server's reply of session id and key comes back XTEA-enciphered with those keys.
 */
class LoginHandshakeBlockTest {

	static final BigInteger E = BigInteger.valueOf(65537);
	/**
	 * Fixed seeds make the primes, and so the key pair, identical on every run.
	 */
	static final BigInteger P = BigInteger.probablePrime(512, new Random(11));
	static final BigInteger Q = BigInteger.probablePrime(512, new Random(23));
	static final BigInteger N = P.multiply(Q);
	/**
	 * D is E's inverse mod (P - 1)(Q - 1): the private exponent that undoes encryption under N and
	 * E.
	 */
	static final BigInteger D = E.modInverse(P.subtract(BigInteger.ONE).multiply(Q.subtract(BigInteger.ONE)));

	/**
	 * RsaKeys reads its key from the settings once, when the class is first used; so the
	 * handshake is built in a fresh copy of the program's classes that sees the test key.
	 */
	public static final class Fresh implements Supplier<Object[]> {
		@Override
		public Object[] get() {
			LoginHandler.password = "hunter2";
			LoginHandler.sessionKey = 0x0123456789abcdefL * 8628763805291691845L;
			client.machineId = 77L * -9189648473215177047L;
			Buffer block = PacketSender.buildHandshakePacket(2147426016);
			return new Object[] { Arrays.copyOf(block.data, block.position * 1993162403), LoginHandler.xteaKeys };
		}
	}

	@SuppressWarnings("unchecked")
	static Object[] handshakeInFreshClasses() throws Exception {
		// The classes load from their code sources under the platform loader as parent, so none
		// are shared with the copies already loaded, and RsaKeys reads the properties again.
		URL[] where = { PacketSender.class.getProtectionDomain().getCodeSource().getLocation(),
				Fresh.class.getProtectionDomain().getCodeSource().getLocation() };
		// The properties must be set before get() first touches RsaKeys; the modulus is given in
		// hex with a 0x prefix, the exponent in decimal.
		System.setProperty("client.rsa.exponent", E.toString());
		System.setProperty("client.rsa.modulus", "0x" + N.toString(16));
		try (URLClassLoader loader = new URLClassLoader(where, ClassLoader.getPlatformClassLoader())) {
			// The cast works because Supplier comes from the platform loader, which both copies
			// share.
			return ((Supplier<Object[]>) loader.loadClass(Fresh.class.getName()).getConstructor().newInstance()).get();
		} finally {
			// Cleared even on failure, so no later test sees the test key.
			System.clearProperty("client.rsa.exponent");
			System.clearProperty("client.rsa.modulus");
		}
	}

	@Test
	void handshakeBlockDecryptsWithThePrivateKeyToKeysAndCredentials() throws Exception {
		Object[] result = handshakeInFreshClasses();
		byte[] sent = (byte[]) result[0];
		Buffer header = new Buffer(sent);
		// A two-byte big-endian length comes before the RSA block.
		int length = header.readUnsignedShort(0);
		assertEquals(sent.length - 2, length, "the length prefix covers the encrypted bytes");
		byte[] encrypted = Arrays.copyOfRange(sent, 2, sent.length);
		// This is raw RSA, c^D mod N, with no padding to strip; toByteArray drops leading zeros,
		// so the magic byte 10 is read first.
		Buffer plain = new Buffer(new BigInteger(encrypted).modPow(D, N).toByteArray());

		assertEquals(10, plain.readUnsignedByte(0));
		int[] keys = new int[4];
		for (int i = 0; i < 4; i++) {
			keys[i] = plain.readInt(0);
		}
		assertArrayEquals((int[]) result[1], keys, "the keys the login keeps are the ones sent");
		// A zero long sits between the keys and the password.
		assertEquals(0L, plain.readLong(0));
		assertEquals("hunter2", plain.readString(0));
		assertEquals(0x0123456789abcdefL, plain.readLong(0));
		assertEquals(77L, plain.readLong(0));
	}

	@Test
	void sessionReplyDecipheredAsTheLoginReadsIt() {
		int[] keys = { 12345678, -87654321, 5555, 0x7fffffff };
		Buffer reply = new Buffer(16);
		reply.writeLong(0x4142434445464748L);
		reply.writeLong(-2L);
		// Enciphers all 16 bytes in place as two 8-byte XTEA blocks.
		reply.encryptXtea(keys, 0, 16, 0);
		assertNotEquals(0x4142434445464748L, new Buffer(reply.data).readLong(0));
		// LoginHandler's steps after reading the 16 bytes.
		reply.position = 1652969648;
		reply.decryptXtea(keys, -1180997596);
		// Rewinds so the deciphered longs are read from the start.
		reply.position = 0;
		assertEquals(0x4142434445464748L, reply.readLong((byte) -21));
		assertEquals(-2L, reply.readLong((byte) -14));
	}
}
