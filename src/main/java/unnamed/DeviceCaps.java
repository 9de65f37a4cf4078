package unnamed;

/**
 * What a renderer reports about the device it draws with: the PCI vendor id (4098 and 4318 are
 * checked against minimum driver versions), the device description and id, the vendor name and
 * the driver version. The software renderer reports vendor 0, "SSE", device 1, "CPU", version 0.
 */
public class DeviceCaps {

	/**
	 * Stored encoded; multiplying by -406560663 gives the vendor id.
	 */
	public int vendorId;
	public String description;
	public int deviceId;
	public String vendorName;
	/**
	 * Stored encoded; multiplying by -5507609381372517445L gives the driver version.
	 */
	public long driverVersion;

	/**
	 * The arguments are plain values. Only vendorId and driverVersion are stored encoded; the rest
	 * are kept as given.
	 */
	public DeviceCaps(int vendorId, String description, int deviceId, String vendorName, long driverVersion) {
		// Encoded on the way in, so reading it needs the multiplier given in the field comment.
		this.vendorId = vendorId * 1262432217;
		this.description = description;
		this.deviceId = deviceId;
		this.vendorName = vendorName;
		this.driverVersion = driverVersion * 6431065396320840051L;
	}
}
