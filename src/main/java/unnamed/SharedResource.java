package unnamed;

import java.lang.management.ManagementFactory;
import java.lang.management.OperatingSystemMXBean;

/**
 * The machine survey taken once at start-up (ScriptOps.sharedInstance) and sent in the
 * machine-info block of the login packets. The kept code shows the Java version split into major
 * and minor (6.10 is major 6, minor 10), one memory figure in megabytes that is 0 when unknown,
 * and that encode fills exactly encodedSize bytes. The block layout and the flag byte are not in
 * the kept code; the order below (version, memory, processors, OS name) is a judgement.
 */
public class SharedResource {

	int majorVersion;
	int minorVersion;
	/** Physical memory in megabytes, 0 when the VM does not tell it. */
	int memorySize;
	int processorCount;
	String osName = "";
	boolean surveyed;
	boolean wideAddresses;

	SharedResource(boolean survey) {
		// Without a survey every figure stays 0 and both flags false, so writeFlags sends 0.
		if (!survey) {
			return;
		}
		surveyed = true;
		readJavaVersion(System.getProperty("java.version", ""));
		Runtime runtime = Runtime.getRuntime();
		processorCount = runtime.availableProcessors();
		long bytes = 0L;
		try {
			OperatingSystemMXBean os = ManagementFactory.getOperatingSystemMXBean();
			// Only the com.sun extension tells physical memory; any other VM keeps 0.
			if (os instanceof com.sun.management.OperatingSystemMXBean) {
				bytes = ((com.sun.management.OperatingSystemMXBean) os).getTotalPhysicalMemorySize();
			}
		} catch (Throwable ignored) {
			bytes = 0L;
		}
		// Capped at 65535 to fit the two-byte short that encode writes; about 64 GiB or more sends
		// 65535.
		memorySize = (int) Math.min(65535L, bytes / 1048576L) * -1765249887;
		String name = System.getProperty("os.name");
		osName = name == null ? "" : name;
		String arch = System.getProperty("os.arch");
		// Taken as 64-bit when os.arch holds "64", as in amd64 or aarch64.
		wideAddresses = arch != null && arch.indexOf("64") >= 0;
	}

	/**
	 * "1.6.0_10" gives 6 and 10, "17.0.2" gives 17 and 0: the old scheme keeps the major after
	 * "1." and the minor after the underscore.
	 */
	private void readJavaVersion(String version) {
		int major = 0;
		int minor = 0;
		String rest = version.startsWith("1.") ? version.substring(2) : version;
		int end = 0;
		while (end < rest.length() && Character.isDigit(rest.charAt(end))) {
			end++;
		}
		if (end > 0) {
			major = Integer.parseInt(rest.substring(0, end));
		}
		int mark = rest.indexOf('_');
		// Old "1." strings take a minor only after '_'; newer ones take it after the first
		// non-digit, the '.' in "17.0.2".
		if (mark < 0 && !version.startsWith("1.")) {
			mark = end < rest.length() ? end : -1;
		}
		if (mark >= 0) {
			int start = mark + 1;
			int stop = start;
			while (stop < rest.length() && Character.isDigit(rest.charAt(stop))) {
				stop++;
			}
			if (stop > start) {
				minor = Integer.parseInt(rest.substring(start, stop));
			}
		}
		majorVersion = major * 1256925049;
		minorVersion = minor * 45360699;
	}

	/** Bytes written by encode: version 2, memory 2, processors 1, OS name and its terminator. */
	int encodedSize(int guard) {
		// 6 is two version bytes, two memory bytes, one processor byte and the terminator: "Linux"
		// gives 11.
		return 6 + Cp1252Codec.encodeCp1252(osName).length;
	}

	void encode(Buffer out, byte guard) {
		out.writeByte(majorVersion * 569610953, guard);
		out.writeByte(minorVersion * 1923465971, guard);
		out.writeShort(memorySize * -107972767, guard);
		out.writeByte(processorCount, guard);
		out.writeString(osName, guard);
	}

	/** One byte: bit 0 when the survey was taken, bit 1 on a 64-bit VM. */
	void writeFlags(Buffer out, byte guard) {
		out.writeByte((surveyed ? 1 : 0) | (wideAddresses ? 2 : 0), guard);
	}
}
