/*
 * Tests whether an integer point lies inside a vertical cylinder that is clipped by an
 * axis-aligned box. The box edges are offsets from a center point, and the circle is measured in
 * the X–Z plane only, so Y is limited by the box alone. The constructor and the three
 * bound-setting methods all store the same state, and both query methods read it in the same way.
 */
package unnamed;

public class CircularHitBox {

	int centerY;
	int centerZ;
	int centerX;
	/**
	 * Squared radius, so the query needs no square root; a radius above 46340 overflows int when
	 * squared.
	 */
	int radiusSq;
	int minX;
	int maxX;
	int minY;
	int maxY;
	int minZ;
	int maxZ;

	void setBounds(int cX, int cY, int cZ, int radius, int x1, int x2, int y1, int y2, int z1, int z2){
		this.centerX = cX;
		this.centerY = cY;
		this.centerZ = cZ;
		this.radiusSq = radius * radius;
		// Each edge is the center plus an offset, so x1 must not exceed x2 for any point to pass;
		// center 10 with offsets -3 and 3 gives 7..13.
		minX = this.centerX + x1;
		maxX = this.centerX + x2;
		minY = this.centerY + y1;
		maxY = this.centerY + y2;
		minZ = this.centerZ + z1;
		maxZ = this.centerZ + z2;
		
	}

	public boolean isInside(int px, int py, int pz) {
		if (px < minX || px > maxX)
			return false;
		if (py < minY || py > maxY)
			return false;
		if (pz < minZ || pz > maxZ)
			return false;
		// The box checks run first as a cheap rejection before the multiplications.
		int dx = px - centerX;
		int dz = pz - centerZ;
		// Strictly less than, so a point exactly on the circle fails: with radius 5 (radiusSq 25),
		// dx 3 and dz 4 give 25 and are rejected.
		return dx * dx + dz * dz < radiusSq;
	}

	public boolean isWithin(int px, int py, int pz) {
		if (px < minX || px > maxX)
			return false;
		if (py < minY || py > maxY)
			return false;
		if (pz < minZ || pz > maxZ)
			return false;
		int dx = px - centerX;
		int dz = pz - centerZ;
		return dx * dx + dz * dz < radiusSq;
	}

	void resetBounds(int cX, int cY, int cZ, int radius, int x1, int x2, int y1, int y2, int z1, int z2){
		this.centerX = cX;
		this.centerY = cY;
		this.centerZ = cZ;
		this.radiusSq = radius * radius;
		minX = this.centerX + x1;
		maxX = this.centerX + x2;
		minY = this.centerY + y1;
		maxY = this.centerY + y2;
		minZ = this.centerZ + z1;
		maxZ = this.centerZ + z2;
		
	}

	void initBounds(int cX, int cY, int cZ, int radius, int x1, int x2, int y1, int y2, int z1, int z2){
		this.centerX = cX;
		this.centerY = cY;
		this.centerZ = cZ;
		this.radiusSq = radius * radius;
		minX = this.centerX + x1;
		maxX = this.centerX + x2;
		minY = this.centerY + y1;
		maxY = this.centerY + y2;
		minZ = this.centerZ + z1;
		maxZ = this.centerZ + z2;
		
	}

	CircularHitBox(int cX, int cY, int cZ, int radius, int x1, int x2, int y1, int y2, int z1, int z2){
		this.centerX = cX;
		this.centerY = cY;
		this.centerZ = cZ;
		this.radiusSq = radius * radius;
		minX = this.centerX + x1;
		maxX = this.centerX + x2;
		minY = this.centerY + y1;
		maxY = this.centerY + y2;
		minZ = this.centerZ + z1;
		maxZ = this.centerZ + z2;
		
	}

}
