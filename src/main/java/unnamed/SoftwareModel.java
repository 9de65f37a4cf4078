package unnamed;

/**
 * A model of the pure-Java renderer (RenderState.createBufferAlt and its twins), built from a
 * Model2: its own copy of the vertex positions, face colours and opacities, which every member
 * that callers use on a model changes or reads: translate; the turns about the vertical axis
 * (setMode, and setFrame: a map graphic's turn), the X axis (rotateX) and the Z axis (setHeight,
 * EA: Actor.applyTilt turns pitch and roll with them); scale (setColor, 128 the model's size);
 * recolour (setRange, X), tint (setRect, PA); the build flags (setBrightness and KA set them,
 * getMode reads them, MapTile and the definitions rebuild a cached model whose flags lack one);
 * the ground contour (drawLine, below); the animation transforms and the per-part transforms
 * (below); the bounds that Scene's hit boxes and the actors read, and the top (YA, which Model3
 * answers for getMaxDepth: the height SlotContext.prepareModel gives the player's health bar and
 * overhead text, and Projectile its own); the positions of the particle emitters and effectors
 * (attachEntity places them under the entity's transform; getTiles and getShades give the source
 * model's arrays, as Model3 does); the pick test (testEntity); whether the last draw reached the
 * screen (isOpen); copies (createLayerC) and the joining of two locs (copyFromAlt). Drawing
 * (setViewport: the entity's transform, an optional pick hitbox) puts each face through
 * RenderState.drawFace, in the face's colour (a packed HSL value, through Palette's table) and
 * opacity, with the ambient and contrast it was built with.
 * <p>
 * Animation: RenderBase2's frame loops (drawModelSimple, drawModelFaces, drawModelPair, the
 * SequencePlayer's steps) lock the model, which groups its vertices by their labels and its faces
 * by theirs (Model2.vertexLabels, faceLabels), and hand each transform of the frame with the
 * base's label list: type 0 sets the origin (the mean of the listed groups' vertices plus the
 * offset), 1 moves, 2 turns about the origin (z, then x, then y; 16384 a full turn), 3 scales
 * about it (128 the size as it is), 5 adds to the listed face groups' opacity (8 a step), 7 moves
 * their HSL colour (hue wraps, saturation and lightness are clamped); 8-10 move texture
 * coordinates, which this renderer does not draw. On a merged model (parts in Model2.vertexMasks)
 * a strength mask other than 65535 limits the transform to the vertices of those parts, as
 * setEntity does for its matrix (flag true: the matrix's inverse, taking the part into its own
 * space before the rotations; false: the matrix). The steps that drawFacesA hands (the base's
 * flagged steps, SequencePlayer.renderSimple on an actor's disc) name no groups: drawVertex
 * applies each to the whole model.
 * <p>
 * Ground contour (drawLine: RequestSender.buildModel, for a graphic of a non-zero kind, with the
 * ground of its plane and its position): kind 3, for which the builder asks flags 7 (x, y and z
 * change), tilts and lifts the model to rest on the ground as RenderBase2.alignCenter does, over
 * the model's x and z extent (judgement: the callers give no size), the amount being the largest
 * tilt for pitch and roll (opcode 9's 8224 lies past a half turn: no limit); for the other kinds
 * the builder asks flags 2 (only y changes): each vertex moves by the ground's height under it
 * less the position's height (judgement: one rule for kinds 1, 2, 4 and 5; nothing shows a use
 * for their amount or for the plane above).
 * <p>
 * Inherited members: the model extends GlSampler2 for RenderBase2's other abstract members.
 * Counted with javap -c -p over target/classes (the members of RenderBase2 that SoftwareModel does
 * not declare, against the invokes of RenderBase2, GlSampler2 and SoftwareModel members in every
 * class but Model3 and GlSampler2): it inherits 214 of RenderBase2's 254 abstract members (and
 * GlSampler2's own release, which only Loader3 calls, on its scratch models), and the program
 * calls 7 of them: begin and flush (8 and 24 calls; their Model3 bodies are empty too); unlock and
 * endDraw, the close of RenderBase2's frame loops (38 and 19 calls: a transform here is done on
 * the arrays when it is handed and lock holds nothing, so nothing is left to finish or release);
 * pushTransform (4 calls, a loc's ground-shadow tile: the stand-in hands back the tile given, null
 * at a first build, so Actor2.addTile lays none; this renderer draws no shadow tiles); setScale
 * and W (10 and 5 calls, retexture: faces are drawn in their colours, and this renderer draws no
 * textures). The other stand-in bodies count the call or keep its arguments, which nothing reads.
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
	/** The source model's particle emitters (three vertices each) and effectors (one vertex). */
	final TileSource[] emitters;
	final RegionNode[] effectors;
	final int[] vertexLabels;
	final int[] faceLabels;
	final short[] vertexMasks;
	final int faceCount;
	int ambient;
	int contrast;
	int flags;
	/** Vertex and face indexes by label, built when an animation first locks the model. */
	int[][] vertexGroups;
	int[][] faceGroups;
	int originX;
	int originY;
	int originZ;
	/** True when the last draw put a face on the screen. */
	boolean drawn;

	SoftwareModel(RenderState renderer, Model2 mesh, int flags, int detail, int ambient, int contrast) {
		super(null, mesh, flags, ambient, contrast, flags);
		this.renderer = renderer;
		// Copies cut to vertexCount, so xs.length is the vertex count every loop runs to, and
		// nothing done here reaches the Model2's arrays.
		this.xs = java.util.Arrays.copyOf(mesh.vertexX, mesh.vertexCount);
		this.ys = java.util.Arrays.copyOf(mesh.vertexY, mesh.vertexCount);
		this.zs = java.util.Arrays.copyOf(mesh.vertexZ, mesh.vertexCount);
		this.faceCount = mesh.faceCount;
		// The face index arrays are shared with the mesh, not copied; nothing here writes them.
		this.faceA = mesh.faceVertexA;
		this.faceB = mesh.faceVertexB;
		this.faceC = mesh.faceVertexC;
		// Colours and opacities are copied because recolour, tint, animation and hideShared write
		// them. A missing array becomes all zeros: colour 0, and a stored 0 draws at full alpha.
		this.colors = mesh.faceColors == null ? new short[mesh.faceCount] : java.util.Arrays.copyOf(mesh.faceColors, mesh.faceCount);
		this.alphas = mesh.faceAlphas == null ? new byte[mesh.faceCount] : java.util.Arrays.copyOf(mesh.faceAlphas, mesh.faceCount);
		// Shared by reference, so attachEntity's placements land in the same emitter and effector
		// objects the Model2 holds.
		this.emitters = mesh.triangles;
		this.effectors = mesh.points;
		this.vertexLabels = mesh.vertexLabels;
		this.faceLabels = mesh.faceLabels;
		this.vertexMasks = mesh.vertexMasks;
		this.ambient = ambient;
		this.contrast = contrast;
		this.flags = flags;
	}

	/** A copy that shares the faces and labels and has its own vertices, colours and opacities. */
	private SoftwareModel(SoftwareModel from, int flags) {
		super(null, from.source, flags, from.ambient, from.contrast, flags);
		this.renderer = from.renderer;
		// Vertices, colours and opacities are cloned so that changing the copy leaves this model
		// as it was.
		this.xs = from.xs.clone();
		this.ys = from.ys.clone();
		this.zs = from.zs.clone();
		this.faceCount = from.faceCount;
		this.faceA = from.faceA;
		this.faceB = from.faceB;
		this.faceC = from.faceC;
		this.colors = from.colors.clone();
		this.alphas = from.alphas.clone();
		this.emitters = from.emitters;
		this.effectors = from.effectors;
		this.vertexLabels = from.vertexLabels;
		this.faceLabels = from.faceLabels;
		this.vertexMasks = from.vertexMasks;
		// Groups are shared because they are only read after lock builds them; a copy made before
		// the first lock builds its own.
		this.vertexGroups = from.vertexGroups;
		this.faceGroups = from.faceGroups;
		this.ambient = from.ambient;
		this.contrast = from.contrast;
		this.flags = flags;
	}

	/**
	 * A copy to change (animate, turn, recolour) while this one stays as it is, as the callers
	 * take a layer of a cached model; it has the flags given.
	 */
	@Override
	public RenderBase2 createLayerC(byte type, int flags, boolean shared) {
		// type and shared are not read.
		return new SoftwareModel(this, flags);
	}

	@Override
	public void setBrightness(int flags) {
		this.flags = flags;
	}

	@Override
	public void KA(int flags) {
		this.setBrightness(flags);
	}

	@Override
	public int getMode() {
		return this.flags;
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

	@Override
	public void ia(int x, int y, int z) {
		this.translate(x, y, z);
	}

	/** Turns every vertex about the vertical axis by angle (16384 a full turn). */
	@Override
	public void setMode(int angle) {
		// The mask wraps any angle, negatives too, into 0-16383: -4096 reads entry 12288, the same
		// three-quarter turn.
		int sin = TrigTable.SIN[angle & 16383];
		int cos = TrigTable.COS[angle & 16383];
		for (int vertex = 0; vertex < this.xs.length; vertex++) {
			int x = this.xs[vertex];
			int z = this.zs[vertex];
			// + binds tighter than >>, so the whole sum is shifted. x and z are held in locals
			// because both new values need the old pair.
			this.xs[vertex] = x * cos + z * sin >> 14;
			this.zs[vertex] = z * cos - x * sin >> 14;
		}
	}

	/**
	 * A map graphic's turn (AnimatedLocEntity: its rotation, 0-7, times 2048, an eighth of a turn),
	 * for which it asks flags 5 (x and z change) as RequestSender does for its setMode turns: about
	 * the vertical axis.
	 */
	@Override
	public void setFrame(int angle) {
		this.setMode(angle);
	}

	/** Turns every vertex about the X axis by angle (the pitch; 16384 a full turn). */
	@Override
	public void rotateX(int angle) {
		int sin = TrigTable.SIN[angle & 16383];
		int cos = TrigTable.COS[angle & 16383];
		for (int vertex = 0; vertex < this.xs.length; vertex++) {
			int y = this.ys[vertex];
			int z = this.zs[vertex];
			this.ys[vertex] = y * cos - z * sin >> 14;
			this.zs[vertex] = y * sin + z * cos >> 14;
		}
	}

	/** Turns every vertex about the Z axis by angle (the roll; 16384 a full turn). */
	@Override
	public void setHeight(int angle) {
		int sin = TrigTable.SIN[angle & 16383];
		int cos = TrigTable.COS[angle & 16383];
		for (int vertex = 0; vertex < this.xs.length; vertex++) {
			int x = this.xs[vertex];
			int y = this.ys[vertex];
			this.xs[vertex] = y * sin + x * cos >> 14;
			this.ys[vertex] = y * cos - x * sin >> 14;
		}
	}

	@Override
	public void EA(int angle) {
		this.setHeight(angle);
	}

	/** Scales every vertex by x, y, z over 128. */
	@Override
	public void setColor(int x, int y, int z) {
		for (int vertex = 0; vertex < this.xs.length; vertex++) {
			// Integer division truncates toward zero: 128 leaves a vertex as it is, and 64 halves
			// it (3 * 64 / 128 = 1).
			this.xs[vertex] = this.xs[vertex] * x / 128;
			this.ys[vertex] = this.ys[vertex] * y / 128;
			this.zs[vertex] = this.zs[vertex] * z / 128;
		}
	}

	/** Gives every face of colour from the colour to. */
	@Override
	public void setRange(short from, short to) {
		for (int face = 0; face < this.colors.length; face++) {
			// Only exact matches change. A face already given to is matched again by a later call
			// whose from equals to.
			if (this.colors[face] == from) {
				this.colors[face] = to;
			}
		}
	}

	@Override
	public void X(short from, short to) {
		this.setRange(from, to);
	}

	/**
	 * Tints every face: its hue (0-63), saturation (0-7) and lightness (0-127) each move towards
	 * the one given by amount / 255 of the way.
	 */
	@Override
	public void setRect(int hue, int saturation, int lightness, int amount) {
		for (int face = 0; face < this.colors.length; face++) {
			// The mask undoes the short's sign extension. Bits 10-15 hold the hue, 7-9 the
			// saturation and 0-6 the lightness.
			int color = this.colors[face] & 0xffff;
			int h = color >> 10 & 63;
			int s = color >> 7 & 7;
			int l = color & 127;
			// amount 255 lands on the given value, and 0 changes nothing. With lightness 0, target
			// 127 and amount 128, the result is 127 * 128 / 255 = 63.
			h += (hue - h) * amount / 255;
			s += (saturation - s) * amount / 255;
			l += (lightness - l) * amount / 255;
			// The masks wrap rather than clamp, so a target hue past 63 wraps.
			this.colors[face] = (short) ((h & 63) << 10 | (s & 7) << 7 | (l & 127));
		}
	}

	@Override
	public void PA(int hue, int saturation, int lightness, int amount) {
		this.setRect(hue, saturation, lightness, amount);
	}

	/** Groups the vertices and the faces by their labels, once. */
	@Override
	void lock() {
		// Labels never change after the build, so only the first lock groups.
		if (this.vertexGroups == null) {
			this.vertexGroups = groups(this.vertexLabels, this.xs.length);
			this.faceGroups = groups(this.faceLabels, this.faceCount);
		}
	}

	private static int[][] groups(int[] labels, int count) {
		// A label outside 0-255 falls in no group. The first pass counts each group's size and the
		// second fills it.
		int[] sizes = new int[256];
		int top = -1;
		for (int index = 0; labels != null && index < count; index++) {
			if (labels[index] >= 0 && labels[index] < 256) {
				sizes[labels[index]]++;
				top = Math.max(top, labels[index]);
			}
		}
		// With no labels, or a null array, top stays -1 and there are no groups at all.
		int[][] groups = new int[top + 1][];
		for (int label = 0; label <= top; label++) {
			groups[label] = new int[sizes[label]];
			// The counts are reset so the second pass can reuse them as fill positions.
			sizes[label] = 0;
		}
		for (int index = 0; labels != null && index < count; index++) {
			if (labels[index] >= 0 && labels[index] < 256) {
				groups[labels[index]][sizes[labels[index]]++] = index;
			}
		}
		return groups;
	}

	/** A model with vertices can be animated (and drawn). */
	@Override
	boolean isReady() {
		return this.xs.length > 0;
	}

	@Override
	void drawPrimitive(int type, int[] labels, int x, int y, int z, int rotation, boolean flag) {
		// rotation and flag are not read, and 65535 puts every vertex in reach. pick reads
		// vertexGroups, so lock must come first.
		this.transform(type, pick(this.vertexGroups, labels), pick(this.faceGroups, labels), x, y, z, 65535);
	}

	@Override
	void drawTextured(int type, int[] labels, int x, int y, int z, boolean flag, int mask, int[] out) {
		this.transform(type, pick(this.vertexGroups, labels), pick(this.faceGroups, labels), x, y, z, mask);
	}

	/** A step that names no groups (drawFacesA): on every vertex and face. */
	@Override
	void drawVertex(int type, int x, int y, int z) {
		// Builds its own index lists, so this step needs no lock.
		this.transform(type, new int[][] {every(this.xs.length)}, new int[][] {every(this.faceCount)}, x, y, z, 65535);
	}

	/** The groups that labels lists (an empty one for a label past the last group). */
	private static int[][] pick(int[][] groups, int[] labels) {
		int[][] picked = new int[labels.length][];
		for (int index = 0; index < labels.length; index++) {
			// A label past the last group gives an empty set; a negative label throws.
			picked[index] = labels[index] < groups.length ? groups[labels[index]] : new int[0];
		}
		return picked;
	}

	private static int[] every(int count) {
		int[] indexes = new int[count];
		for (int index = 0; index < count; index++) {
			indexes[index] = index;
		}
		return indexes;
	}

	/**
	 * One transform of an animation frame on the vertices of vertexSets or, for opacity and
	 * colour, the faces of faceSets (see the class comment).
	 */
	void transform(int type, int[][] vertexSets, int[][] faceSets, int dx, int dy, int dz, int mask) {
		// Opacity and colour steps walk faces only and ignore the mask. Types other than 0-3, 5
		// and 7 walk the vertices and change nothing.
		if (type == 5 || type == 7) {
			for (int[] faces : faceSets) {
				for (int face : faces) {
					if (type == 5) {
						// The stored value counts how see-through a face is: 0 draws at alpha 255
						// and 255 is not drawn. For example, 0 with dx 4 becomes 32, clamped to
						// 0-255.
						this.alphas[face] = (byte) Math.max(0, Math.min(255, (this.alphas[face] & 0xff) + dx * 8));
					}
					else {
						int color = this.colors[face] & 0xffff;
						// The hue wraps: 60 + 6 gives 2. Saturation moves by dy / 4, so dy 10 adds
						// 2.
						int h = (color >> 10) + dx & 63;
						int s = Math.max(0, Math.min(7, (color >> 7 & 7) + dy / 4));
						int l = Math.max(0, Math.min(127, (color & 127) + dz));
						this.colors[face] = (short) (h << 10 | s << 7 | l);
					}
				}
			}
			return;
		}
		int count = 0;
		int sumX = 0;
		int sumY = 0;
		int sumZ = 0;
		for (int[] vertices : vertexSets) {
			for (int vertex : vertices) {
				// 65535, or a model with no part masks, puts no limit on the vertices.
				if (mask != 65535 && this.vertexMasks != null && (this.vertexMasks[vertex] & mask) == 0) {
					continue;
				}
				if (type == 0) {
					count++;
					sumX += this.xs[vertex];
					sumY += this.ys[vertex];
					sumZ += this.zs[vertex];
				}
				else if (type == 1) {
					this.xs[vertex] += dx;
					this.ys[vertex] += dy;
					this.zs[vertex] += dz;
				}
				else if (type == 2) {
					// The turns run about the origin that the last type 0 set: z first, then x,
					// then y. Each turn uses the previous one's result, and turned keeps the old
					// value until both coordinates are computed.
					int x = this.xs[vertex] - this.originX;
					int y = this.ys[vertex] - this.originY;
					int z = this.zs[vertex] - this.originZ;
					int sin = TrigTable.SIN[dz & 16383];
					int cos = TrigTable.COS[dz & 16383];
					int turned = y * sin + x * cos >> 14;
					y = y * cos - x * sin >> 14;
					x = turned;
					sin = TrigTable.SIN[dx & 16383];
					cos = TrigTable.COS[dx & 16383];
					turned = y * cos - z * sin >> 14;
					z = y * sin + z * cos >> 14;
					y = turned;
					sin = TrigTable.SIN[dy & 16383];
					cos = TrigTable.COS[dy & 16383];
					turned = z * sin + x * cos >> 14;
					z = z * cos - x * sin >> 14;
					x = turned;
					this.xs[vertex] = x + this.originX;
					this.ys[vertex] = y + this.originY;
					this.zs[vertex] = z + this.originZ;
				}
				else if (type == 3) {
					// Scales about the origin; 128 keeps the size.
					this.xs[vertex] = (this.xs[vertex] - this.originX) * dx / 128 + this.originX;
					this.ys[vertex] = (this.ys[vertex] - this.originY) * dy / 128 + this.originY;
					this.zs[vertex] = (this.zs[vertex] - this.originZ) * dz / 128 + this.originZ;
				}
			}
		}
		if (type == 0) {
			// Set after the loop from the vertices the mask let through. When none passed, the
			// origin is the offset alone.
			this.originX = dx + (count > 0 ? sumX / count : 0);
			this.originY = dy + (count > 0 ? sumY / count : 0);
			this.originZ = dz + (count > 0 ? sumZ / count : 0);
		}
	}

	/**
	 * Moves the vertices of the parts in mask (Model2.vertexMasks) by transform, or by its inverse
	 * when inverse is true.
	 */
	@Override
	public void setEntity(Vector3 transform, int mask, boolean inverse) {
		Vector3 matrix = transform;
		if (inverse) {
			// invert runs on the new Vector3 rather than on transform.
			matrix = new Vector3();
			matrix.copyFrom(transform);
			matrix.invert();
		}
		// Without part masks nothing moves. Each call rounds to whole units, so repeated calls add
		// up their rounding.
		for (int vertex = 0; this.vertexMasks != null && vertex < this.xs.length; vertex++) {
			if ((this.vertexMasks[vertex] & mask) != 0) {
				float x = this.xs[vertex];
				float y = this.ys[vertex];
				float z = this.zs[vertex];
				this.xs[vertex] = Math.round(matrix.m00 * x + matrix.m01 * y + matrix.m02 * z + matrix.tx);
				this.ys[vertex] = Math.round(matrix.m10 * x + matrix.m11 * y + matrix.m12 * z + matrix.ty);
				this.zs[vertex] = Math.round(matrix.m20 * x + matrix.m21 * y + matrix.m22 * z + matrix.tz);
			}
		}
	}

	/**
	 * Fits the model to the ground at x, y, z (world units) by the contour kind and amount (see the
	 * class comment); above, the plane over it, is not read.
	 */
	@Override
	public void drawLine(int kind, int amount, TileLayerBase ground, TileLayerBase above, int x, int y, int z) {
		if (kind == 3) {
			// The extents are max minus min x and max minus min z, and the amount is passed as
			// both the pitch and the roll limit.
			this.alignCenter(ground, x, y, z, this.getFrame() - this.getWidth(), this.getZ() - this.getY(), amount, amount);
			return;
		}
		for (int vertex = 0; vertex < this.ys.length; vertex++) {
			// A vertex rises or falls by the ground height under its own world x, z less y. Ground
			// 20 above y under a vertex moves that vertex's y by 20.
			this.ys[vertex] += ground.sampleInterpolated(x + this.xs[vertex], z + this.zs[vertex], (byte) 0) - y;
		}
	}

	/**
	 * Joins this loc with a neighbour placed x, y, z from it: with hide set, the faces of either
	 * whose three corners both models share (the faces where the two meet) are no longer drawn.
	 */
	@Override
	public void copyFromAlt(RenderBase2 other, int x, int y, int z, boolean hide) {
		// Only two software models are joined, and only with hide set; otherwise nothing changes.
		if (!(other instanceof SoftwareModel) || !hide) {
			return;
		}
		SoftwareModel neighbour = (SoftwareModel) other;
		// Positions are matched exactly, with no tolerance, after the neighbour is moved by x, y,
		// z into this model's space.
		java.util.Set<Long> mine = new java.util.HashSet<>();
		java.util.Set<Long> theirs = new java.util.HashSet<>();
		for (int vertex = 0; vertex < this.xs.length; vertex++) {
			mine.add(key(this.xs[vertex], this.ys[vertex], this.zs[vertex]));
		}
		for (int vertex = 0; vertex < neighbour.xs.length; vertex++) {
			theirs.add(key(neighbour.xs[vertex] + x, neighbour.ys[vertex] + y, neighbour.zs[vertex] + z));
		}
		this.hideShared(theirs, 0, 0, 0);
		// The neighbour shifts its own vertices by the same offset, so both sides are compared in
		// this model's space.
		neighbour.hideShared(mine, x, y, z);
	}

	private static long key(int x, int y, int z) {
		// Keeps the low 21 bits of each coordinate (-1 packs as 0x1fffff), filling 63 bits.
		// Coordinates that differ by a multiple of 2^21 collide.
		return ((long) x & 0x1fffff) << 42 | ((long) y & 0x1fffff) << 21 | (long) z & 0x1fffff;
	}

	private void hideShared(java.util.Set<Long> shared, int x, int y, int z) {
		for (int face = 0; face < this.faceCount; face++) {
			int a = this.faceA[face];
			int b = this.faceB[face];
			int c = this.faceC[face];
			if (shared.contains(key(this.xs[a] + x, this.ys[a] + y, this.zs[a] + z)) && shared.contains(key(this.xs[b] + x, this.ys[b] + y, this.zs[b] + z))
				&& shared.contains(key(this.xs[c] + x, this.ys[c] + y, this.zs[c] + z))) {
				// 255 is never drawn and is skipped by the pick test.
				this.alphas[face] = (byte) 255;
			}
		}
	}

	// Bounds, as Scene's hit boxes take them (radius, min and max x, y, z); getHeight the top.
	@Override
	public int getCount2() {
		long most = 0;
		for (int vertex = 0; vertex < this.xs.length; vertex++) {
			// A radius in the x-z plane only. The long keeps the squares from overflowing, and the
			// ceiling makes the circle reach the farthest vertex; with no vertices it is 0.
			most = Math.max(most, (long) this.xs[vertex] * this.xs[vertex] + (long) this.zs[vertex] * this.zs[vertex]);
		}
		return (int) Math.ceil(Math.sqrt(most));
	}

	private int bound(int[] values, boolean max) {
		int result = 0;
		for (int vertex = 0; vertex < values.length; vertex++) {
			// The first value seeds the result; with no values the bound is 0.
			result = vertex == 0 ? values[0] : max ? Math.max(result, values[vertex]) : Math.min(result, values[vertex]);
		}
		return result;
	}

	@Override
	public int getWidth() {
		return this.bound(this.xs, false);
	}

	@Override
	public int getFrame() {
		return this.bound(this.xs, true);
	}

	@Override
	public int getMaxDepth() {
		// The smallest y: the same value getHeight and YA give.
		return this.bound(this.ys, false);
	}

	@Override
	public int getHeight() {
		return this.bound(this.ys, false);
	}

	/** The top, as Model3 answers getMaxDepth with it. */
	@Override
	public int YA() {
		return this.getMaxDepth();
	}

	@Override
	public int getX() {
		// The largest y.
		return this.bound(this.ys, true);
	}

	@Override
	public int getY() {
		return this.bound(this.zs, false);
	}

	@Override
	public int getZ() {
		return this.bound(this.zs, true);
	}

	/** A model with a face drawn see-through (opacity below full) lets what stands behind show. */
	@Override
	public boolean isActive() {
		for (int face = 0; face < this.faceCount; face++) {
			// Any non-zero stored value counts, hidden faces at 255 included.
			if (this.alphas[face] != 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Draws the model with transform (model to world units). A hitbox given is set to the model's
	 * screen extent: a segment up its middle from its lowest to its highest point, as wide as
	 * half its screen width.
	 */
	@Override
	public void setViewport(Vector3 transform, LineHitbox hitbox, int index) {
		// The table is built on the first draw that finds it missing.
		if (Palette.rgbTable == null) {
			Palette.buildRgbTables();
		}
		// The renderer's flag is cleared so that after the loop it tells only whether this model
		// drew. The |= puts back a flag already set before this draw.
		boolean pending = this.renderer.dirty;
		this.renderer.dirty = false;
		for (int face = 0; face < this.faceCount; face++) {
			int a = this.faceA[face];
			int b = this.faceB[face];
			int c = this.faceC[face];
			// All three corners get one colour, so each face is flat.
			int color = Palette.rgbTable[this.colors[face] & 0xffff];
			int alpha = 255 - (this.alphas[face] & 0xff);
			if (alpha > 0) {
				this.renderer.drawFace(transform, this.xs[a], this.ys[a], this.zs[a], this.xs[b], this.ys[b], this.zs[b],
					this.xs[c], this.ys[c], this.zs[c], color, color, color, alpha, this.ambient, this.contrast);
			}
		}
		this.drawn = this.renderer.dirty;
		this.renderer.dirty |= pending;
		if (hitbox != null) {
			this.markHitbox(transform, hitbox);
		}
	}

	/**
	 * Places the particle emitters (the world positions of each one's three vertices) and the
	 * effectors (of each one's vertex, on its parent when it has one; its own render state takes
	 * the transform) under transform, with the keys Model3 writes them with.
	 */
	@Override
	public void attachEntity(Vector3 transform) {
		for (int index = 0; this.emitters != null && index < this.emitters.length; index++) {
			TileSource emitter = this.emitters[index];
			int[] a = this.place(transform, emitter.originX * 1844949117);
			int[] b = this.place(transform, emitter.originY * -2122998789);
			int[] c = this.place(transform, emitter.depth * 498594481);
			emitter.x1 = a[0] * -903819295;
			emitter.y1 = a[1] * -821307643;
			emitter.z1 = a[2] * -1867718343;
			emitter.x2 = b[0] * 1963975577;
			emitter.y2 = b[1] * -431506351;
			emitter.z2 = b[2] * -1039472333;
			emitter.x3 = c[0] * 1678272451;
			emitter.y3 = c[1] * 658778189;
			emitter.z3 = c[2] * 137145507;
		}
		for (int index = 0; this.effectors != null && index < this.effectors.length; index++) {
			RegionNode effector = this.effectors[index];
			// The position goes to the parent when there is one, but the render state is always
			// the effector's own.
			RegionNode target = effector.parent != null ? effector.parent : effector;
			if (effector.renderState == null) {
				// Created the first time the effector is placed.
				effector.renderState = new BufferBank();
			}
			effector.renderState.apply(transform);
			int[] at = this.place(transform, effector.level * 1178098805);
			target.offsetX = at[0] * 128131909;
			target.offsetY = at[1] * -1886222327;
			target.dirtyFlags = at[2] * 752398555;
		}
	}

	/** The world position of a vertex under transform. */
	private int[] place(Vector3 transform, int vertex) {
		float x = this.xs[vertex];
		float y = this.ys[vertex];
		float z = this.zs[vertex];
		return new int[] {Math.round(transform.m00 * x + transform.m01 * y + transform.m02 * z + transform.tx),
			Math.round(transform.m10 * x + transform.m11 * y + transform.m12 * z + transform.ty),
			Math.round(transform.m20 * x + transform.m21 * y + transform.m22 * z + transform.tz)};
	}

	@Override
	public TileSource[] getTiles() {
		return this.emitters;
	}

	@Override
	public RegionNode[] getShades() {
		return this.effectors;
	}

	/** Whether the last draw put a face on the screen (the actors note that they were drawn). */
	@Override
	public boolean isOpen() {
		return this.drawn;
	}

	/** Screen x, y and camera depth of each vertex under transform and the renderer's camera. */
	private float[][] project(Vector3 transform) {
		float[][] screen = new float[this.xs.length][3];
		for (int vertex = 0; vertex < this.xs.length; vertex++) {
			float x = this.xs[vertex];
			float y = this.ys[vertex];
			float z = this.zs[vertex];
			this.renderer.projectVector(transform.m00 * x + transform.m01 * y + transform.m02 * z + transform.tx,
				transform.m10 * x + transform.m11 * y + transform.m12 * z + transform.ty,
				transform.m20 * x + transform.m21 * y + transform.m22 * z + transform.tz, screen[vertex]);
		}
		return screen;
	}

	/**
	 * The pick test: true when the screen point x, y falls on a drawn face of the model under
	 * transform; with exact false (judgement), in the screen box around the drawn faces. A face
	 * that is hidden or has a corner nearer than the near plane is not tested.
	 */
	@Override
	public boolean testEntity(int x, int y, Vector3 transform, boolean exact, int index) {
		float[][] at = this.project(transform);
		float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
		for (int face = 0; face < this.faceCount; face++) {
			float[] a = at[this.faceA[face]];
			float[] b = at[this.faceB[face]];
			float[] c = at[this.faceC[face]];
			// Faces with any corner nearer than the near plane are left out of both the exact and
			// the box test.
			if ((this.alphas[face] & 0xff) == 255 || Math.min(a[2], Math.min(b[2], c[2])) < this.renderer.nearPlane) {
				continue;
			}
			if (exact) {
				// Edge cross products. The same sign on all three means the point is inside for
				// either winding, and zero on an edge counts as inside.
				float ab = (b[0] - a[0]) * (y - a[1]) - (b[1] - a[1]) * (x - a[0]);
				float bc = (c[0] - b[0]) * (y - b[1]) - (c[1] - b[1]) * (x - b[0]);
				float ca = (a[0] - c[0]) * (y - c[1]) - (a[1] - c[1]) * (x - c[0]);
				if (ab >= 0 && bc >= 0 && ca >= 0 || ab <= 0 && bc <= 0 && ca <= 0) {
					return true;
				}
			}
			minX = Math.min(minX, Math.min(a[0], Math.min(b[0], c[0])));
			maxX = Math.max(maxX, Math.max(a[0], Math.max(b[0], c[0])));
			minY = Math.min(minY, Math.min(a[1], Math.min(b[1], c[1])));
			maxY = Math.max(maxY, Math.max(a[1], Math.max(b[1], c[1])));
		}
		// An exact test that hit no face ends false here. With no face tested, min stays above max
		// and the box test is false too.
		return !exact && x >= minX && x <= maxX && y >= minY && y <= maxY;
	}

	private void markHitbox(Vector3 transform, LineHitbox hitbox) {
		float[][] screen = this.project(transform);
		int minX = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE, minY = Integer.MAX_VALUE, maxY = Integer.MIN_VALUE;
		// Every vertex counts here, even of hidden faces or behind the near plane, unlike the pick
		// test. The int casts truncate toward zero.
		for (float[] point : screen) {
			minX = Math.min(minX, (int) point[0]);
			maxX = Math.max(maxX, (int) point[0]);
			minY = Math.min(minY, (int) point[1]);
			maxY = Math.max(maxY, (int) point[1]);
		}
		hitbox.startX = hitbox.endX = (minX + maxX) / 2;
		// Starts at the largest screen y and ends at the smallest.
		hitbox.startY = maxY;
		hitbox.endY = minY;
		hitbox.radius = (maxX - minX) / 2;
		// With no vertices the hitbox is disabled, and its fields hold the integer extremes'
		// midpoints.
		hitbox.enabled = xs.length > 0;
	}
}
