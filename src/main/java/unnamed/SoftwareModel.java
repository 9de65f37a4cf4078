package unnamed;

/**
 * A model of the pure-Java renderer (RenderState.createBufferAlt and its twins), built from a
 * Model2: its own copy of the vertex positions and face colours, which translate, the quarter
 * turns of setMode (MapTile turns a loc by its rotation with it) and the recolours of setRange
 * change. Drawing (setViewport: the entity's transform, an optional pick hitbox) puts each face
 * through RenderState.drawFace, in the face's colour (a packed HSL value, through Palette's
 * table) and opacity, with the ambient and contrast it was built with. Members that only keep what
 * they are handed are GlSampler2's, which holds the same state for the GL toolkit's models; the
 * model's mode is its build flags (getMode), as MapTile reads it.
 */
class SoftwareModel extends GlSampler2 {

	final RenderState renderer;
	final int[] xs;
	final int[] ys;
	final int[] zs;
	final short[] faceA;
	final short[] faceB;
	final short[] faceC;
	final short[] colors;
	final byte[] alphas;
	final int faceCount;
	final int ambient;
	final int contrast;

	SoftwareModel(RenderState renderer, Model2 mesh, int flags, int detail, int ambient, int contrast) {
		super(null, mesh, flags, ambient, contrast, flags);
		this.renderer = renderer;
		this.xs = java.util.Arrays.copyOf(mesh.vertexX, mesh.vertexCount);
		this.ys = java.util.Arrays.copyOf(mesh.vertexY, mesh.vertexCount);
		this.zs = java.util.Arrays.copyOf(mesh.vertexZ, mesh.vertexCount);
		this.faceCount = mesh.faceCount;
		this.faceA = mesh.faceVertexA;
		this.faceB = mesh.faceVertexB;
		this.faceC = mesh.faceVertexC;
		this.colors = mesh.faceColors == null ? new short[mesh.faceCount] : mesh.faceColors.clone();
		this.alphas = mesh.faceAlphas;
		this.ambient = ambient;
		this.contrast = contrast;
	}

	/** Moves every vertex by x, y, z. */
	@Override
	public void translate(int x, int y, int z) {
		for (int vertex = 0; vertex < this.xs.length; vertex++) {
			this.xs[vertex] += x;
			this.ys[vertex] += y;
			this.zs[vertex] += z;
		}
	}

	/** Turns every vertex about the vertical axis by angle (16384 a full turn). */
	@Override
	public void setMode(int angle) {
		int sin = TrigTable.SIN[angle & 16383];
		int cos = TrigTable.COS[angle & 16383];
		for (int vertex = 0; vertex < this.xs.length; vertex++) {
			int x = this.xs[vertex];
			int z = this.zs[vertex];
			this.xs[vertex] = x * cos + z * sin >> 14;
			this.zs[vertex] = z * cos - x * sin >> 14;
		}
	}

	/** Gives every face of colour from the colour to. */
	@Override
	public void setRange(short from, short to) {
		for (int face = 0; face < this.colors.length; face++) {
			if (this.colors[face] == from) {
				this.colors[face] = to;
			}
		}
	}

	/**
	 * Draws the model with transform (model to world units). A hitbox given is set to the model's
	 * screen extent: a segment up its middle from its lowest to its highest point, as wide as
	 * half its screen width.
	 */
	@Override
	public void setViewport(Vector3 transform, LineHitbox hitbox, int index) {
		super.setViewport(transform, hitbox, index);
		if (Palette.rgbTable == null) {
			Palette.buildRgbTables();
		}
		for (int face = 0; face < this.faceCount; face++) {
			int a = this.faceA[face];
			int b = this.faceB[face];
			int c = this.faceC[face];
			int color = Palette.rgbTable[this.colors[face] & 0xffff];
			int alpha = this.alphas == null ? 255 : 255 - (this.alphas[face] & 0xff);
			this.renderer.drawFace(transform, this.xs[a], this.ys[a], this.zs[a], this.xs[b], this.ys[b], this.zs[b],
				this.xs[c], this.ys[c], this.zs[c], color, color, color, alpha, this.ambient, this.contrast);
		}
		if (hitbox != null) {
			this.markHitbox(transform, hitbox);
		}
	}

	private void markHitbox(Vector3 transform, LineHitbox hitbox) {
		float[] world = new float[3];
		float[] screen = new float[3];
		int minX = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, minY = Integer.MAX_VALUE, maxY = Integer.MIN_VALUE;
		for (int vertex = 0; vertex < this.xs.length; vertex++) {
			world[0] = transform.m00 * this.xs[vertex] + transform.m01 * this.ys[vertex] + transform.m02 * this.zs[vertex] + transform.tx;
			world[1] = transform.m10 * this.xs[vertex] + transform.m11 * this.ys[vertex] + transform.m12 * this.zs[vertex] + transform.ty;
			world[2] = transform.m20 * this.xs[vertex] + transform.m21 * this.ys[vertex] + transform.m22 * this.zs[vertex] + transform.tz;
			this.renderer.projectVector(world[0], world[1], world[2], screen);
			minX = Math.min(minX, (int) screen[0]);
			maxX = Math.max(maxX, (int) screen[0]);
			minY = Math.min(minY, (int) screen[1]);
			maxY = Math.max(maxY, (int) screen[1]);
		}
		hitbox.startX = hitbox.endX = (minX + maxX) / 2;
		hitbox.startY = maxY;
		hitbox.endY = minY;
		hitbox.radius = (maxX - minX) / 2;
		hitbox.enabled = xs.length > 0;
	}
}
