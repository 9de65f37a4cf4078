// Stand-in for the GL renderer's terrain (the toolkit's HeightMap of one plane): the GL path can't start without a native GL context.
package unnamed;

/**
 * The ground of one plane for the GL toolkit (Loader3.createMap and its twins): the height grid
 * and its sampling are HeightMap's; the stand-in keeps the colours and the tile origin it is given
 * and holds the state each tile and visibility member is handed.
 */
final class GlTerrain extends HeightMap {

	final Loader3 toolkit;
	final int tileX;
	final int tileZ;
	final int[][] colors;

	/** The GL toolkit the ground draws with (BatchRenderer, TerrainLighting), or null for another toolkit. */
	final GlStateManager context;
	/**
	 * Draw flags of the ground: BatchRenderer passes bits 0-2 and bit 3 to GlStateManager.setTexture.
	 * Nothing in the kept code sets them (judgement: 0, plain textured ground).
	 */
	int flags;
	/** Vertex arrays of the ground batches; the stand-in builds no GL buffers, so they stay unset. */
	VertexPointer positionArray;
	VertexPointer normalArray;
	VertexPointer texCoordArray;
	/** Per tile [tileX][tileZ]: corner indices of its triangles, three a triangle; null for a tile with none. */
	final int[][][] faces;
	/** Per tile [tileX][tileZ]: in-tile x and z offset of each corner listed in faces. */
	final int[][][] offsetsX;
	final int[][][] offsetsY;
	/** Per tile (tileZ * sizeX + tileX): the triangle indices a batch draws for that tile. */
	final short[][] triangleIndices;

	GlTerrain(Loader3 toolkit, int tileX, int tileZ, int sizeX, int sizeZ, int[][] heights, int[][] colors, int scale) {
		super(sizeX, sizeZ, scale, heights);
		this.toolkit = toolkit;
		this.context = toolkit instanceof GlStateManager ? (GlStateManager) toolkit : null;
		this.tileX = tileX;
		this.tileZ = tileZ;
		this.colors = colors;
		this.faces = new int[sizeX][sizeZ][];
		this.offsetsX = new int[sizeX][sizeZ][];
		this.offsetsY = new int[sizeX][sizeZ][];
		this.triangleIndices = new short[sizeX * sizeZ][];
	}

	/**
	 * Keeps the triangles of one submitted tile: each triangle's three corner indices, the corners'
	 * x and z offsets, and the same indices for the tile's batch.
	 */
	private void recordTile(int tileX, int tileY, int[] vertexX, int[] vertexZ, int[] triangleA, int[] triangleB, int[] triangleC) {
		if (tileX < 0 || tileY < 0 || tileX >= this.faces.length || tileY >= this.faces[tileX].length || triangleA == null) {
			return;
		}
		int count = triangleA.length * 3;
		int[] corners = new int[count];
		int[] cornerX = new int[count];
		int[] cornerZ = new int[count];
		short[] indices = new short[count];
		for (int triangle = 0; triangle < triangleA.length; triangle++) {
			int[] vertices = {triangleA[triangle], triangleB[triangle], triangleC[triangle]};
			for (int corner = 0; corner < 3; corner++) {
				int at = triangle * 3 + corner;
				int vertex = vertices[corner];
				corners[at] = vertex;
				indices[at] = (short) vertex;
				cornerX[at] = vertex >= 0 && vertex < vertexX.length ? vertexX[vertex] : 0;
				cornerZ[at] = vertex >= 0 && vertex < vertexZ.length ? vertexZ[vertex] : 0;
			}
		}
		this.faces[tileX][tileY] = corners;
		this.offsetsX[tileX][tileY] = cornerX;
		this.offsetsY[tileX][tileY] = cornerZ;
		this.triangleIndices[tileY * this.faces.length + tileX] = indices;
	}

	// State handed to the members below and returned by them.
	Tile UAEntity;
	int UAX;
	int UAY;
	int UAZ;
	int UASize;
	boolean UAFlag;
	int SACalls;
	int submitScaledFrameTileX;
	int submitScaledFrameTileY;
	int[] submitScaledFrameVertexX;
	int[] submitScaledFrameVertexY;
	int[] submitScaledFrameVertexZ;
	int[] submitScaledFrameTriangleA;
	int[] submitScaledFrameTriangleB;
	int[] submitScaledFrameTriangleC;
	int[] submitScaledFrameColors;
	int[] submitScaledFrameTextures;
	Position submitScaledFrameAt;
	boolean submitScaledFrameFlag;
	Sprite enqueueSpriteBatch;
	int[] enqueueSpriteValues;
	Tile xEntity;
	int xX;
	int xY;
	int xZ;
	int xSize;
	boolean xFlag;
	int applyVisibilityMaskAX;
	int applyVisibilityMaskAY;
	int applyVisibilityMaskAZ;
	boolean[][] applyVisibilityMaskAVisible;
	boolean applyVisibilityMaskAFlag;
	int applyVisibilityMaskADistance;
	int applyVisibilityMaskBX;
	int applyVisibilityMaskBY;
	int applyVisibilityMaskBZ;
	boolean[][] applyVisibilityMaskBVisible;
	boolean applyVisibilityMaskBFlag;
	int applyVisibilityMaskBDistance;
	int qCalls;
	Tile NAEntity;
	int NAX;
	int NAY;
	int NAZ;
	int NASize;
	boolean NAFlag;
	int forwardTileEditAX;
	int forwardTileEditAY;
	int forwardTileEditAZ;
	int forwardTileEditALevel;
	int forwardTileEditATileX;
	int forwardTileEditATileY;
	int forwardTileEditASize;
	boolean[][] forwardTileEditAVisible;
	int zX;
	int zY;
	int zValue;
	int forwardTileEditBX;
	int forwardTileEditBY;
	int forwardTileEditBZ;
	int forwardTileEditBLevel;
	int forwardTileEditBTileX;
	int forwardTileEditBTileY;
	int forwardTileEditBSize;
	boolean[][] forwardTileEditBVisible;
	int applyVisibilityMaskCX;
	int applyVisibilityMaskCY;
	int applyVisibilityMaskCZ;
	boolean[][] applyVisibilityMaskCVisible;
	boolean applyVisibilityMaskCFlag;
	int applyVisibilityMaskCDistance;
	int expandTriangleBatchTileX;
	int expandTriangleBatchTileY;
	int[] expandTriangleBatchVertexX;
	int[] expandTriangleBatchVertexY;
	int[] expandTriangleBatchVertexZ;
	int[] expandTriangleBatchTriangleA;
	int[] expandTriangleBatchTriangleB;
	int[] expandTriangleBatchTriangleC;
	int[] expandTriangleBatchColorA;
	int[] expandTriangleBatchColorB;
	int[] expandTriangleBatchColorC;
	int[] expandTriangleBatchTextures;
	int[] expandTriangleBatchScales;
	Position expandTriangleBatchAt;
	boolean expandTriangleBatchFlag;
	int applyVisibilityMaskDX;
	int applyVisibilityMaskDY;
	int applyVisibilityMaskDZ;
	boolean[][] applyVisibilityMaskDVisible;
	boolean applyVisibilityMaskDFlag;
	int applyVisibilityMaskDDistance;
	int submitScaledRegionTileX;
	int submitScaledRegionTileY;
	int[] submitScaledRegionVertexX;
	int[] submitScaledRegionVertexY;
	int[] submitScaledRegionVertexZ;
	int[] submitScaledRegionTriangleA;
	int[] submitScaledRegionTriangleB;
	int[] submitScaledRegionTriangleC;
	int[] submitScaledRegionColors;
	int[] submitScaledRegionTextures;
	Position submitScaledRegionAt;
	boolean submitScaledRegionFlag;
	int expandTriangleBatchAltTileX;
	int expandTriangleBatchAltTileY;
	int[] expandTriangleBatchAltVertexX;
	int[] expandTriangleBatchAltVertexY;
	int[] expandTriangleBatchAltVertexZ;
	int[] expandTriangleBatchAltTriangleA;
	int[] expandTriangleBatchAltTriangleB;
	int[] expandTriangleBatchAltTriangleC;
	int[] expandTriangleBatchAltColorA;
	int[] expandTriangleBatchAltColorB;
	int[] expandTriangleBatchAltColorC;
	int[] expandTriangleBatchAltTextures;
	int[] expandTriangleBatchAltScales;
	Position expandTriangleBatchAltAt;
	boolean expandTriangleBatchAltFlag;
	int forwardTileEditCX;
	int forwardTileEditCY;
	int forwardTileEditCZ;
	int forwardTileEditCLevel;
	int forwardTileEditCTileX;
	int forwardTileEditCTileY;
	int forwardTileEditCSize;
	boolean[][] forwardTileEditCVisible;
	int forwardTileEditDX;
	int forwardTileEditDY;
	int forwardTileEditDZ;
	int forwardTileEditDLevel;
	int forwardTileEditDTileX;
	int forwardTileEditDTileY;
	int forwardTileEditDSize;
	boolean[][] forwardTileEditDVisible;
	Tile mEntity;
	int mX;
	int mY;
	int mZ;
	int mSize;
	boolean mFlag;
	Tile lEntity;
	int lX;
	int lY;
	int lZ;
	int lSize;
	boolean lFlag;
	int LAX;
	int LAY;
	int LAValue;
	Tile ahEntity;
	int ahX;
	int ahY;
	int ahZ;
	int ahSize;
	boolean ahFlag;
	Tile akEntity;
	int akX;
	int akY;
	int akZ;
	int akSize;
	boolean akFlag;
	Sprite addSpriteWithIdsBatch;
	int[] addSpriteWithIdsValues;

	@Override
	public void UA(Tile entity, int x, int y, int z, int size, boolean flag) {
		this.UAEntity = entity;
		this.UAX = x;
		this.UAY = y;
		this.UAZ = z;
		this.UASize = size;
		this.UAFlag = flag;
	}

	@Override
	public void SA() {
		this.SACalls++;
	}

	@Override
	public void submitScaledFrame(int tileX, int tileY, int[] vertexX, int[] vertexY, int[] vertexZ, int[] triangleA, int[] triangleB, int[] triangleC, int[] colors, int[] textures, Position at, boolean flag) {
		this.submitScaledFrameTileX = tileX;
		this.submitScaledFrameTileY = tileY;
		this.submitScaledFrameVertexX = vertexX;
		this.submitScaledFrameVertexY = vertexY;
		this.submitScaledFrameVertexZ = vertexZ;
		this.submitScaledFrameTriangleA = triangleA;
		this.submitScaledFrameTriangleB = triangleB;
		this.submitScaledFrameTriangleC = triangleC;
		this.submitScaledFrameColors = colors;
		this.submitScaledFrameTextures = textures;
		this.submitScaledFrameAt = at;
		this.submitScaledFrameFlag = flag;
		this.recordTile(tileX, tileY, vertexX, vertexZ, triangleA, triangleB, triangleC);
	}

	@Override
	public void enqueueSprite(Sprite batch, int[] values) {
		this.enqueueSpriteBatch = batch;
		this.enqueueSpriteValues = values;
	}

	@Override
	public void x(Tile entity, int x, int y, int z, int size, boolean flag) {
		this.xEntity = entity;
		this.xX = x;
		this.xY = y;
		this.xZ = z;
		this.xSize = size;
		this.xFlag = flag;
	}

	@Override
	public void applyVisibilityMaskA(int x, int y, int z, boolean[][] visible, boolean flag, int distance) {
		this.applyVisibilityMaskAX = x;
		this.applyVisibilityMaskAY = y;
		this.applyVisibilityMaskAZ = z;
		this.applyVisibilityMaskAVisible = visible;
		this.applyVisibilityMaskAFlag = flag;
		this.applyVisibilityMaskADistance = distance;
	}

	@Override
	public void applyVisibilityMaskB(int x, int y, int z, boolean[][] visible, boolean flag, int distance) {
		this.applyVisibilityMaskBX = x;
		this.applyVisibilityMaskBY = y;
		this.applyVisibilityMaskBZ = z;
		this.applyVisibilityMaskBVisible = visible;
		this.applyVisibilityMaskBFlag = flag;
		this.applyVisibilityMaskBDistance = distance;
	}

	@Override
	public Tile w(int x, int y, Tile reuse) {
		return reuse;
	}

	@Override
	public void q() {
		this.qCalls++;
	}

	@Override
	public void NA(Tile entity, int x, int y, int z, int size, boolean flag) {
		this.NAEntity = entity;
		this.NAX = x;
		this.NAY = y;
		this.NAZ = z;
		this.NASize = size;
		this.NAFlag = flag;
	}

	@Override
	public boolean allowOverlap(Tile entity, int x, int y, int z, int size, boolean flag) {
		return flag;
	}

	@Override
	public void forwardTileEditA(int x, int y, int z, int level, int tileX, int tileY, int size, boolean[][] visible) {
		this.forwardTileEditAX = x;
		this.forwardTileEditAY = y;
		this.forwardTileEditAZ = z;
		this.forwardTileEditALevel = level;
		this.forwardTileEditATileX = tileX;
		this.forwardTileEditATileY = tileY;
		this.forwardTileEditASize = size;
		this.forwardTileEditAVisible = visible;
	}

	@Override
	public void z(int x, int y, int value) {
		this.zX = x;
		this.zY = y;
		this.zValue = value;
	}

	@Override
	public boolean canPlaceAt(Tile entity, int x, int y, int z, int size, boolean flag) {
		return flag;
	}

	@Override
	public void forwardTileEditB(int x, int y, int z, int level, int tileX, int tileY, int size, boolean[][] visible) {
		this.forwardTileEditBX = x;
		this.forwardTileEditBY = y;
		this.forwardTileEditBZ = z;
		this.forwardTileEditBLevel = level;
		this.forwardTileEditBTileX = tileX;
		this.forwardTileEditBTileY = tileY;
		this.forwardTileEditBSize = size;
		this.forwardTileEditBVisible = visible;
	}

	@Override
	public void applyVisibilityMaskC(int x, int y, int z, boolean[][] visible, boolean flag, int distance) {
		this.applyVisibilityMaskCX = x;
		this.applyVisibilityMaskCY = y;
		this.applyVisibilityMaskCZ = z;
		this.applyVisibilityMaskCVisible = visible;
		this.applyVisibilityMaskCFlag = flag;
		this.applyVisibilityMaskCDistance = distance;
	}

	@Override
	public void expandTriangleBatch(int tileX, int tileY, int[] vertexX, int[] vertexY, int[] vertexZ, int[] triangleA, int[] triangleB, int[] triangleC, int[] colorA, int[] colorB, int[] colorC, int[] textures, int[] scales, Position at, boolean flag) {
		this.expandTriangleBatchTileX = tileX;
		this.expandTriangleBatchTileY = tileY;
		this.expandTriangleBatchVertexX = vertexX;
		this.expandTriangleBatchVertexY = vertexY;
		this.expandTriangleBatchVertexZ = vertexZ;
		this.expandTriangleBatchTriangleA = triangleA;
		this.expandTriangleBatchTriangleB = triangleB;
		this.expandTriangleBatchTriangleC = triangleC;
		this.expandTriangleBatchColorA = colorA;
		this.expandTriangleBatchColorB = colorB;
		this.expandTriangleBatchColorC = colorC;
		this.expandTriangleBatchTextures = textures;
		this.expandTriangleBatchScales = scales;
		this.expandTriangleBatchAt = at;
		this.expandTriangleBatchFlag = flag;
		this.recordTile(tileX, tileY, vertexX, vertexZ, triangleA, triangleB, triangleC);
	}

	@Override
	public void applyVisibilityMaskD(int x, int y, int z, boolean[][] visible, boolean flag, int distance) {
		this.applyVisibilityMaskDX = x;
		this.applyVisibilityMaskDY = y;
		this.applyVisibilityMaskDZ = z;
		this.applyVisibilityMaskDVisible = visible;
		this.applyVisibilityMaskDFlag = flag;
		this.applyVisibilityMaskDDistance = distance;
	}

	@Override
	public void submitScaledRegion(int tileX, int tileY, int[] vertexX, int[] vertexY, int[] vertexZ, int[] triangleA, int[] triangleB, int[] triangleC, int[] colors, int[] textures, Position at, boolean flag) {
		this.submitScaledRegionTileX = tileX;
		this.submitScaledRegionTileY = tileY;
		this.submitScaledRegionVertexX = vertexX;
		this.submitScaledRegionVertexY = vertexY;
		this.submitScaledRegionVertexZ = vertexZ;
		this.submitScaledRegionTriangleA = triangleA;
		this.submitScaledRegionTriangleB = triangleB;
		this.submitScaledRegionTriangleC = triangleC;
		this.submitScaledRegionColors = colors;
		this.submitScaledRegionTextures = textures;
		this.submitScaledRegionAt = at;
		this.submitScaledRegionFlag = flag;
		this.recordTile(tileX, tileY, vertexX, vertexZ, triangleA, triangleB, triangleC);
	}

	@Override
	public void expandTriangleBatchAlt(int tileX, int tileY, int[] vertexX, int[] vertexY, int[] vertexZ, int[] triangleA, int[] triangleB, int[] triangleC, int[] colorA, int[] colorB, int[] colorC, int[] textures, int[] scales, Position at, boolean flag) {
		this.expandTriangleBatchAltTileX = tileX;
		this.expandTriangleBatchAltTileY = tileY;
		this.expandTriangleBatchAltVertexX = vertexX;
		this.expandTriangleBatchAltVertexY = vertexY;
		this.expandTriangleBatchAltVertexZ = vertexZ;
		this.expandTriangleBatchAltTriangleA = triangleA;
		this.expandTriangleBatchAltTriangleB = triangleB;
		this.expandTriangleBatchAltTriangleC = triangleC;
		this.expandTriangleBatchAltColorA = colorA;
		this.expandTriangleBatchAltColorB = colorB;
		this.expandTriangleBatchAltColorC = colorC;
		this.expandTriangleBatchAltTextures = textures;
		this.expandTriangleBatchAltScales = scales;
		this.expandTriangleBatchAltAt = at;
		this.expandTriangleBatchAltFlag = flag;
		this.recordTile(tileX, tileY, vertexX, vertexZ, triangleA, triangleB, triangleC);
	}

	@Override
	public void forwardTileEditC(int x, int y, int z, int level, int tileX, int tileY, int size, boolean[][] visible) {
		this.forwardTileEditCX = x;
		this.forwardTileEditCY = y;
		this.forwardTileEditCZ = z;
		this.forwardTileEditCLevel = level;
		this.forwardTileEditCTileX = tileX;
		this.forwardTileEditCTileY = tileY;
		this.forwardTileEditCSize = size;
		this.forwardTileEditCVisible = visible;
	}

	@Override
	public void forwardTileEditD(int x, int y, int z, int level, int tileX, int tileY, int size, boolean[][] visible) {
		this.forwardTileEditDX = x;
		this.forwardTileEditDY = y;
		this.forwardTileEditDZ = z;
		this.forwardTileEditDLevel = level;
		this.forwardTileEditDTileX = tileX;
		this.forwardTileEditDTileY = tileY;
		this.forwardTileEditDSize = size;
		this.forwardTileEditDVisible = visible;
	}

	@Override
	public void m(Tile entity, int x, int y, int z, int size, boolean flag) {
		this.mEntity = entity;
		this.mX = x;
		this.mY = y;
		this.mZ = z;
		this.mSize = size;
		this.mFlag = flag;
	}

	@Override
	public void l(Tile entity, int x, int y, int z, int size, boolean flag) {
		this.lEntity = entity;
		this.lX = x;
		this.lY = y;
		this.lZ = z;
		this.lSize = size;
		this.lFlag = flag;
	}

	@Override
	public boolean canPassThrough(Tile entity, int x, int y, int z, int size, boolean flag) {
		return flag;
	}

	@Override
	public void LA(int x, int y, int value) {
		this.LAX = x;
		this.LAY = y;
		this.LAValue = value;
	}

	@Override
	public void ah(Tile entity, int x, int y, int z, int size, boolean flag) {
		this.ahEntity = entity;
		this.ahX = x;
		this.ahY = y;
		this.ahZ = z;
		this.ahSize = size;
		this.ahFlag = flag;
	}

	@Override
	public void ak(Tile entity, int x, int y, int z, int size, boolean flag) {
		this.akEntity = entity;
		this.akX = x;
		this.akY = y;
		this.akZ = z;
		this.akSize = size;
		this.akFlag = flag;
	}

	@Override
	public void addSpriteWithIds(Sprite batch, int[] values) {
		this.addSpriteWithIdsBatch = batch;
		this.addSpriteWithIdsValues = values;
	}

	@Override
	public Tile ap(int x, int y, Tile reuse) {
		return reuse;
	}

	@Override
	public Tile af(int x, int y, Tile reuse) {
		return reuse;
	}

}
