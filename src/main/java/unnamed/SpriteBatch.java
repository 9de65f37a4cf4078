/*
 * Depth-sorts the particles of a SceneGraph and draws each one as a textured, coloured quad that
 * faces the view. A drawSorted-style method first computes one depth per particle from the
 * projection matrix. It then splits the particle list into runs that share a texture and
 * alpha-test flag, and bins each run into depth buckets, with a shared pool of overflow rows for
 * crowded buckets. For each run it binds the texture and alpha threshold and hands off to
 * renderBuckets, which writes four 24-byte vertices per particle into vertexWriter, uploads them
 * into vertexBuffer and issues one draw. A buffer-setup method has to run before drawing so
 * vertexBuffer and the three VertexPointers exist, and the begin/end state methods bracket each
 * draw through the static savedAlpha.
 */
package unnamed;

import jaggl.OpenGL;

/**
 * Keeps fixed-size scratch tables that every draw reuses: the per-particle depth list, 1600
 * buckets of 64 slots and 64 overflow rows of 768. All of them are allocated once in the
 * constructor and overwritten by each draw.
 */
public class SpriteBatch {
	/**
	 * Alpha threshold captured by a begin*State method and written back by endState and its twins.
	 * Alpha-tested runs also restore it. It is static, so every SpriteBatch shares one saved
	 * value, and a second begin call replaces the first capture.
	 */
	static float savedAlpha;
	/**
	 * CPU-side staging bytes for one draw: renderBuckets resets its position to 0, appends four
	 * vertices per particle and uploads data from it. Its 786336 bytes equal 8191 quads of 96
	 * bytes, which matches the length of depths.
	 */
	FloatWriteBuffer vertexWriter;
	/**
	 * Number of depth buckets (1600). A bucket index at or above it is dropped during binning, and
	 * a depth range too wide for it is shifted right first.
	 */
	final int bucketCount;
	/**
	 * Built with component count 3 and offset 8, which is where renderBuckets writes the three
	 * position floats, right after the two texture-coordinate floats.
	 */
	VertexPointer positionAttrib;
	/**
	 * Count 2 at offset 0: the two texture-coordinate floats that start every vertex.
	 */
	VertexPointer uvAttrib;
	/**
	 * Count 4 at offset 20: the red, green, blue and alpha bytes that close each 24-byte vertex.
	 */
	VertexPointer colorAttrib;
	final int nearCap;
	/**
	 * Buffer made by createBuffers or one of its identically built twins. Each draw replaces its
	 * contents through updateData and assumes it already exists.
	 */
	GlBuffer vertexBuffer;
	/**
	 * Direct slots per bucket (64). The same value is used as the number of overflow rows and the
	 * length of overflowFill, so at most 64 crowded buckets can spill per run.
	 */
	final int bucketCapacity;
	/**
	 * buckets[b][i] is the i-th particle binned into depth bucket b in the current run. Only the
	 * first min(bucketFill[b], bucketCapacity) entries belong to this run.
	 */
	Particle[][] buckets;
	/**
	 * One projected depth per particle in list order, written by the first pass and read back by
	 * index in the second. Its 8191 entries cap the particles one draw can handle.
	 */
	int[] depths;
	/**
	 * Count per bucket up to bucketCapacity. A value above it means the direct slots are full and
	 * also encodes an overflow row, row = value - bucketCapacity - 1; with capacity 64, the value
	 * 65 means row 0 and 66 means row 1.
	 */
	int[] bucketFill;
	/**
	 * Particle count in each overflow row, indexed by the row number decoded from a bucketFill
	 * marker.
	 */
	int[] overflowFill;
	/**
	 * Overflow rows handed out so far in the current run; reset to 0 before each run is binned.
	 */
	int overflowUsed;
	/**
	 * Overflow rows, 64 of 768 particles, that take further particles once a bucket's direct slots
	 * are full. Each row serves at most one bucket per run.
	 */
	Particle[][] overflow;
	/**
	 * IntMath.floorLog2 of bucketCount, computed once in the constructor and subtracted when
	 * choosing how far to shift a wide depth range.
	 */
	final int bucketShift;
	/**
	 * Set to 768, the row length given to the overflow array.
	 */
	final int overflowCapacity;
	/**
	 * Sixteen-float scratch array that glGetFloatv fills at the start of each quad-building call.
	 */
	float[] modelView;

	// Builds one camera-facing quad per bucketed particle and draws them as a single batch.
	void renderBuckets(GlStateManager renderState, int n) {
		// Reads the current 4x4 matrix into modelView, so the quad axes reflect whatever transform
		// is in effect at the moment of the call.
		OpenGL.glGetFloatv(0xBA6, modelView, 0);
		// In OpenGL's column-major layout, elements 0, 4 and 8 are the matrix's first row and
		// elements 1, 5 and 9 its second; call them A and B. For an unscaled view rotation these
		// rows are the world-space directions of the screen's horizontal and vertical axes, which
		// keeps every quad facing the viewer.
		float x = modelView[0];
		float y = modelView[4];
		float z = modelView[8];
		float vx = modelView[1];
		float vy = modelView[5];
		float vz = modelView[9];
		// The three sums are corner offsets, not single axes: right = A+B, left = A-B, up = B-A.
		// Example: A=(1,0,0), B=(0,1,0), p=(10,5,0) and size 2 give the corners (8,3), (8,7),
		// (12,7) and (12,3), a 4-by-4 square centred on p.
		float right_x = x + vx;
		float right_y = y + vy;
		float right_z = z + vz;
		float left_x = x - vx;
		float left_y = y - vy;
		float left_z = z - vz;
		float up_x = vx - x;
		float up_y = vy - y;
		float up_z = vz - z;
		// Restarts the staging writer so this call uploads only the current run's quads; the
		// upload length at the end is taken from this position.
		vertexWriter.position = 0;
		// renderState.bigEndian chooses big- or little-endian float writes. Both branches have the
		// same bucket order, overflow handling and vertex layout.
		if (renderState.bigEndian) {
			// Walks the buckets from index n-1 down to 0, so quads with larger depth values are
			// written, and drawn in this single call, before quads with smaller ones.
			for (int k = n - 1; k >= 0; k--) {
				// A fill above bucketCapacity is an overflow marker, so it is clamped to the 64
				// direct slots here; the extra particles come from the overflow row below.
				int bucketSize = bucketFill[k] > bucketCapacity ? bucketCapacity : bucketFill[k];
				if (bucketSize > 0) {
					// Within a bucket, particles are emitted in reverse insertion order.
					for (int l = bucketSize - 1; l >= 0; l--) {
						Particle particle = buckets[k][l];
						// Colour is packed ARGB: bits 24-31 alpha, 16-23 red, 8-15 green, 0-7
						// blue. Example: 0x80FF8000 gives red 0xFF, green 0x80, blue 0 and alpha
						// 0x80; each byte cast keeps only the low 8 bits of the shifted value.
						int color = particle.color;
						byte red = (byte) (color >> 16);
						byte green = (byte) (color >> 8);
						byte blue = (byte) color;
						byte alpha = (byte) (color >>> 24);
						// Coordinates are fixed-point with 12 fractional bits. The integer shift
						// drops the fraction before the float conversion, so 45056 (11 * 4096)
						// becomes 11.0 and 45055 becomes 10.0.
						float particle_x = particle.x >> 12;
						float particle_y = particle.y >> 12;
						float particle_z = particle.z >> 12;
						// Size uses the same 12-bit fixed point and stays an int. Any size from 0
						// to 4095 shifts to 0 and puts all four corners on the particle position.
						int size = particle.size >> 12;
						// Each vertex is two texture-coordinate floats, three position floats,
						// then four colour bytes: 8 + 12 + 4 = 24 bytes, the stride and offsets
						// the VertexPointers expect. This first corner has texture coordinate
						// (0,0) and offset -(A+B)*size.
						vertexWriter.writeFloatBigEndian(0f);
						vertexWriter.writeFloatBigEndian(0f);
						vertexWriter.writeFloatBigEndian(particle_x + right_x * -size);
						vertexWriter.writeFloatBigEndian(particle_y + right_y * -size);
						vertexWriter.writeFloatBigEndian(particle_z + right_z * -size);
						vertexWriter.writeByte(red, (byte) -37);
						vertexWriter.writeByte(green, (byte) -20);
						vertexWriter.writeByte(blue, (byte) -79);
						vertexWriter.writeByte(alpha, (byte) -112);
						// Second corner: texture coordinate (0,1), offset (B-A)*size.
						vertexWriter.writeFloatBigEndian(0f);
						vertexWriter.writeFloatBigEndian(1f);
						vertexWriter.writeFloatBigEndian(particle_x + up_x * size);
						vertexWriter.writeFloatBigEndian(particle_y + up_y * size);
						vertexWriter.writeFloatBigEndian(particle_z + up_z * size);
						vertexWriter.writeByte(red, (byte) -108);
						vertexWriter.writeByte(green, (byte) 13);
						vertexWriter.writeByte(blue, (byte) -113);
						vertexWriter.writeByte(alpha, (byte) -75);
						// Third corner: texture coordinate (1,1), offset (A+B)*size, diagonally
						// opposite the first.
						vertexWriter.writeFloatBigEndian(1f);
						vertexWriter.writeFloatBigEndian(1f);
						vertexWriter.writeFloatBigEndian(particle_x + right_x * size);
						vertexWriter.writeFloatBigEndian(particle_y + right_y * size);
						vertexWriter.writeFloatBigEndian(particle_z + right_z * size);
						vertexWriter.writeByte(red, (byte) -18);
						vertexWriter.writeByte(green, (byte) -117);
						vertexWriter.writeByte(blue, (byte) -60);
						vertexWriter.writeByte(alpha, (byte) -109);
						// Fourth corner: texture coordinate (1,0), offset (A-B)*size. Taken in
						// this order, the four corners go around the square.
						vertexWriter.writeFloatBigEndian(1f);
						vertexWriter.writeFloatBigEndian(0f);
						vertexWriter.writeFloatBigEndian(particle_x + left_x * size);
						vertexWriter.writeFloatBigEndian(particle_y + left_y * size);
						vertexWriter.writeFloatBigEndian(particle_z + left_z * size);
						vertexWriter.writeByte(red, (byte) -64);
						vertexWriter.writeByte(green, (byte) -50);
						vertexWriter.writeByte(blue, (byte) -98);
						vertexWriter.writeByte(alpha, (byte) -104);
					}
					// Only a bucket with an overflow marker has extra particles. They are emitted
					// right after its direct slots, so they share the bucket's place in the depth
					// order.
					if (bucketFill[k] > bucketCapacity) {
						// Decodes the marker: with capacity 64, a fill of 66 gives row 66 - 64 - 1
						// = 1.
						int overflowIndex = bucketFill[k] - bucketCapacity - 1;
						// The row's own count in overflowFill bounds this loop, which again runs
						// from the last particle to the first.
						for (int l = overflowFill[overflowIndex] - 1; l >= 0; l--) {
							Particle particle = overflow[overflowIndex][l];
							int color = particle.color;
							byte red = (byte) (color >> 16);
							byte green = (byte) (color >> 8);
							byte blue = (byte) color;
							byte alpha = (byte) (color >>> 24);
							float particle_x = particle.x >> 12;
							float particle_y = particle.y >> 12;
							float particle_z = particle.z >> 12;
							int size = particle.size >> 12;
							// Same four corners, texture coordinates and 24-byte layout as the
							// direct-slot loop, here for an overflow particle.
							vertexWriter.writeFloatBigEndian(0f);
							vertexWriter.writeFloatBigEndian(0f);
							vertexWriter.writeFloatBigEndian(particle_x + right_x * -size);
							vertexWriter.writeFloatBigEndian(particle_y + right_y * -size);
							vertexWriter.writeFloatBigEndian(particle_z + right_z * -size);
							vertexWriter.writeByte(red, (byte) -23);
							vertexWriter.writeByte(green, (byte) -62);
							vertexWriter.writeByte(blue, (byte) -79);
							vertexWriter.writeByte(alpha, (byte) -37);
							vertexWriter.writeFloatBigEndian(0f);
							vertexWriter.writeFloatBigEndian(1f);
							vertexWriter.writeFloatBigEndian(particle_x + up_x * size);
							vertexWriter.writeFloatBigEndian(particle_y + up_y * size);
							vertexWriter.writeFloatBigEndian(particle_z + up_z * size);
							vertexWriter.writeByte(red, (byte) -6);
							vertexWriter.writeByte(green, (byte) 0);
							vertexWriter.writeByte(blue, (byte) -67);
							vertexWriter.writeByte(alpha, (byte) -13);
							vertexWriter.writeFloatBigEndian(1f);
							vertexWriter.writeFloatBigEndian(1f);
							vertexWriter.writeFloatBigEndian(particle_x + right_x * size);
							vertexWriter.writeFloatBigEndian(particle_y + right_y * size);
							vertexWriter.writeFloatBigEndian(particle_z + right_z * size);
							vertexWriter.writeByte(red, (byte) -5);
							vertexWriter.writeByte(green, (byte) -54);
							vertexWriter.writeByte(blue, (byte) -41);
							vertexWriter.writeByte(alpha, (byte) -5);
							vertexWriter.writeFloatBigEndian(1f);
							vertexWriter.writeFloatBigEndian(0f);
							vertexWriter.writeFloatBigEndian(particle_x + left_x * size);
							vertexWriter.writeFloatBigEndian(particle_y + left_y * size);
							vertexWriter.writeFloatBigEndian(particle_z + left_z * size);
							vertexWriter.writeByte(red, (byte) -68);
							vertexWriter.writeByte(green, (byte) -70);
							vertexWriter.writeByte(blue, (byte) -4);
							vertexWriter.writeByte(alpha, (byte) -88);
						}
					}
				}
			}
		} else {
			// Little-endian counterpart of the branch above, with the same walk from the highest
			// bucket down and the same overflow decoding.
			for (int k = n - 1; k >= 0; k--) {
				int bucketSize = bucketFill[k] > bucketCapacity ? bucketCapacity : bucketFill[k];
				if (bucketSize > 0) {
					for (int l = bucketSize - 1; l >= 0; l--) {
						Particle particle = buckets[k][l];
						int color = particle.color;
						byte red = (byte) (color >> 16);
						byte green = (byte) (color >> 8);
						byte blue = (byte) color;
						byte alpha = (byte) (color >>> 24);
						float particle_x = particle.x >> 12;
						float particle_y = particle.y >> 12;
						float particle_z = particle.z >> 12;
						int size = particle.size >> 12;
						// First corner again at offset -(A+B)*size with texture coordinate (0,0),
						// written with little-endian floats.
						vertexWriter.writeFloatLittleEndian(0f);
						vertexWriter.writeFloatLittleEndian(0f);
						vertexWriter.writeFloatLittleEndian(particle_x + right_x * -size);
						vertexWriter.writeFloatLittleEndian(particle_y + right_y * -size);
						vertexWriter.writeFloatLittleEndian(particle_z + right_z * -size);
						vertexWriter.writeByte(red, (byte) 7);
						vertexWriter.writeByte(green, (byte) -128);
						vertexWriter.writeByte(blue, (byte) -76);
						vertexWriter.writeByte(alpha, (byte) -89);
						vertexWriter.writeFloatLittleEndian(0f);
						vertexWriter.writeFloatLittleEndian(1f);
						vertexWriter.writeFloatLittleEndian(particle_x + up_x * size);
						vertexWriter.writeFloatLittleEndian(particle_y + up_y * size);
						vertexWriter.writeFloatLittleEndian(particle_z + up_z * size);
						vertexWriter.writeByte(red, (byte) -10);
						vertexWriter.writeByte(green, (byte) -3);
						vertexWriter.writeByte(blue, (byte) -97);
						vertexWriter.writeByte(alpha, (byte) -81);
						vertexWriter.writeFloatLittleEndian(1f);
						vertexWriter.writeFloatLittleEndian(1f);
						vertexWriter.writeFloatLittleEndian(particle_x + right_x * size);
						vertexWriter.writeFloatLittleEndian(particle_y + right_y * size);
						vertexWriter.writeFloatLittleEndian(particle_z + right_z * size);
						vertexWriter.writeByte(red, (byte) -21);
						vertexWriter.writeByte(green, (byte) -17);
						vertexWriter.writeByte(blue, (byte) -50);
						vertexWriter.writeByte(alpha, (byte) -7);
						vertexWriter.writeFloatLittleEndian(1f);
						vertexWriter.writeFloatLittleEndian(0f);
						vertexWriter.writeFloatLittleEndian(particle_x + left_x * size);
						vertexWriter.writeFloatLittleEndian(particle_y + left_y * size);
						vertexWriter.writeFloatLittleEndian(particle_z + left_z * size);
						vertexWriter.writeByte(red, (byte) -10);
						vertexWriter.writeByte(green, (byte) -28);
						vertexWriter.writeByte(blue, (byte) -27);
						vertexWriter.writeByte(alpha, (byte) -15);
					}
					if (bucketFill[k] > bucketCapacity) {
						int overflowIndex = bucketFill[k] - bucketCapacity - 1;
						for (int l = overflowFill[overflowIndex] - 1; l >= 0; l--) {
							Particle particle = overflow[overflowIndex][l];
							int color = particle.color;
							byte red = (byte) (color >> 16);
							byte green = (byte) (color >> 8);
							byte blue = (byte) color;
							byte alpha = (byte) (color >>> 24);
							float particle_x = particle.x >> 12;
							float particle_y = particle.y >> 12;
							float particle_z = particle.z >> 12;
							int size = particle.size >> 12;
							// Overflow particle corners, same order and layout as the direct
							// slots.
							vertexWriter.writeFloatLittleEndian(0f);
							vertexWriter.writeFloatLittleEndian(0f);
							vertexWriter.writeFloatLittleEndian(particle_x + right_x * -size);
							vertexWriter.writeFloatLittleEndian(particle_y + right_y * -size);
							vertexWriter.writeFloatLittleEndian(particle_z + right_z * -size);
							vertexWriter.writeByte(red, (byte) -65);
							vertexWriter.writeByte(green, (byte) -11);
							vertexWriter.writeByte(blue, (byte) -121);
							vertexWriter.writeByte(alpha, (byte) -27);
							vertexWriter.writeFloatLittleEndian(0f);
							vertexWriter.writeFloatLittleEndian(1f);
							vertexWriter.writeFloatLittleEndian(particle_x + up_x * size);
							vertexWriter.writeFloatLittleEndian(particle_y + up_y * size);
							vertexWriter.writeFloatLittleEndian(particle_z + up_z * size);
							vertexWriter.writeByte(red, (byte) -127);
							vertexWriter.writeByte(green, (byte) -27);
							vertexWriter.writeByte(blue, (byte) -58);
							vertexWriter.writeByte(alpha, (byte) -49);
							vertexWriter.writeFloatLittleEndian(1f);
							vertexWriter.writeFloatLittleEndian(1f);
							vertexWriter.writeFloatLittleEndian(particle_x + right_x * size);
							vertexWriter.writeFloatLittleEndian(particle_y + right_y * size);
							vertexWriter.writeFloatLittleEndian(particle_z + right_z * size);
							vertexWriter.writeByte(red, (byte) -112);
							vertexWriter.writeByte(green, (byte) -61);
							vertexWriter.writeByte(blue, (byte) -94);
							vertexWriter.writeByte(alpha, (byte) -56);
							vertexWriter.writeFloatLittleEndian(1f);
							vertexWriter.writeFloatLittleEndian(0f);
							vertexWriter.writeFloatLittleEndian(particle_x + left_x * size);
							vertexWriter.writeFloatLittleEndian(particle_y + left_y * size);
							vertexWriter.writeFloatLittleEndian(particle_z + left_z * size);
							vertexWriter.writeByte(red, (byte) -50);
							vertexWriter.writeByte(green, (byte) -24);
							vertexWriter.writeByte(blue, (byte) 1);
							vertexWriter.writeByte(alpha, (byte) -66);
						}
					}
				}
			}
		}
		// The same product of the writer position is used three times: as the zero test that skips
		// an empty upload and draw, as the upload length, and, divided by the 24-byte vertex size,
		// as the vertex count.
		if ((vertexWriter.position * 1993162403) != 0) {
			// Uploads the staged bytes into vertexBuffer with a 24-byte stride before binding, so
			// the draw reads this call's vertices.
			vertexBuffer.updateData(24, vertexWriter.data, vertexWriter.position * 1993162403);
			// Points the position, colour and texture-coordinate attributes at vertexBuffer; the
			// second argument is null.
			renderState.bindBuffers(positionAttrib, null, colorAttrib, uvAttrib);
			// Draws from vertex 0, with the count being that length over the 24-byte vertex size.
			renderState.drawElements(7, 0, (vertexWriter.position * 1993162403) / 24);
		}
	}

	/**
	 * Creates the vertex buffer with a 24-byte stride, no initial data and size 196584, then the
	 * three attribute pointers into it. The offsets 0, 8 and 20 have to stay in step with the
	 * order in which renderBuckets writes each vertex. A new call replaces all four fields.
	 */
	void createBuffers(GlStateManager renderState) {
		vertexBuffer = renderState.createBuffer(24, null, 196584, true);
		uvAttrib = new VertexPointer(vertexBuffer, 5126, 2, 0);
		positionAttrib = new VertexPointer(vertexBuffer, 5126, 3, 8);
		colorAttrib = new VertexPointer(vertexBuffer, 5121, 4, 20);
	}

	/**
	 * Draws every particle in scene.particles as depth-sorted batches. Each run of consecutive
	 * list entries that share textureId and alphaTested is binned and drawn with one renderBuckets
	 * call, so sorting holds within a run but not across runs. Any exception after the begin state
	 * is swallowed, and endState still runs.
	 */
	void drawSorted(GlStateManager renderState, SceneGraph scene) {
		// Without a projection matrix nothing is drawn, and because this return comes before
		// beginDrawState, no GL state is touched.
		if (renderState.projectionMatrix == null) {
			return;
		}
		// Records the alpha threshold in savedAlpha and turns lighting off; endState at the bottom
		// undoes this, so the two calls stay paired.
		beginDrawState(renderState);
		// Entries 2, 6, 10 and 14 of projectionMatrix.values. Each particle's depth below is m0*x
		// + m1*y + m2*z + m3 on its integer position, truncated to int.
		float m0 = renderState.projectionMatrix.values[2];
		float m1 = renderState.projectionMatrix.values[6];
		float m2 = renderState.projectionMatrix.values[10];
		float m3 = renderState.projectionMatrix.values[14];
		// The try covers both passes and every renderBuckets call. A failure, such as a list
		// longer than the 8191 entries of depths, ends the draw early and falls through to
		// endState.
		try {
			int count = 0;
			// maxDepth starts at 0 rather than Integer.MIN_VALUE, so the range always reaches up
			// to at least 0. With depths -50 and -20, the range is 0 - (-50) = 50, not 30.
			int minDepth = Integer.MAX_VALUE;
			int maxDepth = 0;
			// First pass: walk the circular list from sentinel.next until the sentinel comes round
			// again. Depths are stored in list order so the second pass can read them back by
			// index.
			LinkedNode sentinel = scene.particles.sentinel;
			for (LinkedNode node = sentinel.next; node != sentinel; node = node.next) {
				Particle particle = (Particle) node;
				// Positions lose their 12 fractional bits before the float math, and the int cast
				// truncates toward zero.
				int depth = (int) (m0 * (particle.x >> 12) + m1 * (particle.y >> 12) + m2 * (particle.z >> 12) + m3);
				if (depth > maxDepth) {
					maxDepth = depth;
				}
				if (depth < minDepth) {
					minDepth = depth;
				}
				depths[count++] = depth;
			}
			// On an empty list minDepth stays Integer.MAX_VALUE and this goes negative. The while
			// loop below then never runs, so nothing reads the value.
			int range = maxDepth - minDepth;
			int shift;
			// scale the depth range down so it fits into the bucket table
			if (range + 2 > bucketCount) {
				// A range too wide for the table is shifted right by an amount derived from
				// IntMath.floorLog2 of the range less bucketShift, so several depth values share a
				// bucket. Adding 2 leaves range one past the largest reachable index with a spare
				// slot, and any index still at or above bucketCount is dropped during binning.
				shift = 1 + IntMath.floorLog2(range, 630854034) - bucketShift;
				range = (range >> shift) + 2;
			} else {
				// A narrow range gets one bucket per depth value. Example: depths from 40 to 140
				// give range 100, bucket indices 0..100, and 102 entries to clear and render.
				shift = 0;
				range += 2;
			}
			// Second pass restarts at the head. node and depthIndex carry over from run to run, so
			// each run resumes exactly where the previous one stopped.
			LinkedNode node = sentinel.next;
			int depthIndex = 0;
			// -2 matches no particle's id, and batchChanged starts true so the first particle sets
			// the run's texture and flag.
			int textureId = -2;
			boolean alphaTested = true;
			boolean batchChanged = true;
			// Each iteration is one run: clear the tables, bin particles until the texture or
			// alpha flag changes, set state, draw.
			while (node != sentinel) {
				// Overflow rows are handed out per run, so the row counter and every row's fill
				// restart at zero.
				overflowUsed = 0;
				// Only the first range counts are cleared. Every index binning can produce is at
				// most (maxDepth - minDepth) >> shift, two below range, and renderBuckets reads
				// nothing beyond range.
				for (int i = 0; i < range; i++) {
					bucketFill[i] = 0;
				}
				// bucketCapacity doubles as the overflow row count, matching overflowFill's length
				// of 64.
				for (int i = 0; i < bucketCapacity; i++) {
					overflowFill[i] = 0;
				}
				// Continues from the current node. A break leaves node on the particle that
				// differs, so that particle opens the next run.
				for (; node != sentinel; node = node.next) {
					Particle particle = (Particle) node;
					// After a break, the particle that caused it becomes the new run's reference,
					// so the change test just below passes for it.
					if (batchChanged) {
						textureId = particle.textureId;
						alphaTested = particle.alphaTested;
						batchChanged = false;
					}
					// A change in either texture or alpha flag ends the run before this particle
					// is binned. depthIndex has not advanced yet, so its depth is read when the
					// next run takes it up.
					if (depthIndex > 0 && (textureId != particle.textureId || alphaTested != particle.alphaTested)) {
						batchChanged = true;
						break;
					}
					// Subtraction binds tighter than >>, so this is (depth - minDepth) >> shift,
					// and it is never negative because minDepth is the smallest depth. Example:
					// depth 1234, minDepth 1000, shift 3 gives 234 >> 3 = 29.
					int bucket = depths[depthIndex++] - minDepth >> shift;
					// Indices at or above bucketCount are skipped, and the particle is not drawn.
					if (bucket < bucketCount) {
						// Direct slots remain: store the particle and bump the count.
						if (bucketFill[bucket] < bucketCapacity) {
							buckets[bucket][bucketFill[bucket]++] = particle;
						} else {
							// First spill from this bucket: claim the next overflow row by turning
							// the count into the marker 64 + 1 + row. When all 64 rows are taken,
							// continue drops the particle; its depth index has already advanced.
							if (bucketFill[bucket] == bucketCapacity) {
								if (overflowUsed == bucketCapacity) {
									continue;
								}
								bucketFill[bucket] += 1 + overflowUsed++;
							}
							// Appends to the bucket's overflow row, decoded from the marker.
							// Example: the second bucket to spill gets marker 66, row 1, and its
							// particles fill overflow[1][0], overflow[1][1] and so on.
							overflow[bucketFill[bucket] - bucketCapacity - 1][overflowFill[bucketFill[bucket] - bucketCapacity - 1]++] = particle;
						}
					}
				}
				// A particle with a negative texture id makes the run bind texture -1.
				if (textureId >= 0) {
					renderState.bindTexture(textureId);
				} else {
					renderState.bindTexture(-1);
				}
				// Alpha-tested runs get the threshold saved at beginDrawState, and all other runs
				// get 1f. Each call is skipped when renderState.alpha already holds the wanted
				// value.
				if (alphaTested) {
					if (renderState.alpha != savedAlpha) {
						renderState.setAlphaThreshold(savedAlpha);
					}
				} else if (renderState.alpha != 1f) {
					renderState.setAlphaThreshold(1f);
				}
				// renderBuckets reads this run's bucketFill, buckets and overflow tables, so it
				// runs before the next iteration clears them.
				renderBuckets(renderState, range);
			}
		} catch (Exception exception) {
			/* empty */
		}
		// Runs whether or not the try finished, restoring lighting, the two capabilities and the
		// saved alpha threshold.
		endState(renderState);
	}

	/**
	 * Builds the same buffer and three attribute pointers as createBuffers, with the same stride,
	 * size and offsets. Calling either one replaces vertexBuffer and all three pointers.
	 */
	void initBuffers(GlStateManager renderState) {
		vertexBuffer = renderState.createBuffer(24, null, 196584, true);
		uvAttrib = new VertexPointer(vertexBuffer, 5126, 2, 0);
		positionAttrib = new VertexPointer(vertexBuffer, 5126, 3, 8);
		colorAttrib = new VertexPointer(vertexBuffer, 5121, 4, 20);
	}

	/**
	 * Prepares GL state for particle drawing and records the alpha threshold in the static
	 * savedAlpha for the end method to restore. Every drawSorted variant calls it before binning.
	 */
	void beginDrawState(GlStateManager renderState) {
		// Has to come before any setAlphaThreshold in the draw loop, since alpha-tested runs
		// restore this value.
		savedAlpha = renderState.alpha;
		renderState.enter3D();
		// Disables two fixed capabilities that endState turns back on; the constants here and
		// there have to match.
		OpenGL.glDisable(16384);
		OpenGL.glDisable(16385);
		// endState later re-enables lighting with setLighting(true), whatever it was before this
		// call.
		renderState.setLighting(false);
		// One fixed normal applies to everything drawn afterwards, since the vertices written by
		// renderBuckets carry no normal.
		OpenGL.glNormal3f(0f, -1f, 0f);
	}

	/**
	 * Performs exactly the steps of beginDrawState: saves savedAlpha, enters 3D mode, disables the
	 * same two capabilities and lighting, and sets the fixed normal.
	 */
	void beginBlendState(GlStateManager renderState) {
		savedAlpha = renderState.alpha;
		renderState.enter3D();
		OpenGL.glDisable(16384);
		OpenGL.glDisable(16385);
		renderState.setLighting(false);
		OpenGL.glNormal3f(0f, -1f, 0f);
	}

	/**
	 * Same body as beginDrawState. It too overwrites the static savedAlpha, so whichever begin
	 * method ran last decides what an end method restores.
	 */
	void beginTextureState(GlStateManager renderState) {
		savedAlpha = renderState.alpha;
		renderState.enter3D();
		OpenGL.glDisable(16384);
		OpenGL.glDisable(16385);
		renderState.setLighting(false);
		OpenGL.glNormal3f(0f, -1f, 0f);
	}

	/**
	 * Builds the same buffer as createBuffers, with a 24-byte stride, size 196584, and pointers at
	 * offsets 0, 8 and 20.
	 */
	void setupBuffers(GlStateManager renderState) {
		vertexBuffer = renderState.createBuffer(24, null, 196584, true);
		uvAttrib = new VertexPointer(vertexBuffer, 5126, 2, 0);
		positionAttrib = new VertexPointer(vertexBuffer, 5126, 3, 8);
		colorAttrib = new VertexPointer(vertexBuffer, 5121, 4, 20);
	}

	/**
	 * Same construction as createBuffers; after any of these setup methods, renderBuckets has a
	 * buffer and pointers to use.
	 */
	void allocBuffers(GlStateManager renderState) {
		vertexBuffer = renderState.createBuffer(24, null, 196584, true);
		uvAttrib = new VertexPointer(vertexBuffer, 5126, 2, 0);
		positionAttrib = new VertexPointer(vertexBuffer, 5126, 3, 8);
		colorAttrib = new VertexPointer(vertexBuffer, 5121, 4, 20);
	}

	/**
	 * Identical to createBuffers; any earlier vertexBuffer reference in this field is overwritten.
	 */
	void prepareBuffers(GlStateManager renderState) {
		vertexBuffer = renderState.createBuffer(24, null, 196584, true);
		uvAttrib = new VertexPointer(vertexBuffer, 5126, 2, 0);
		positionAttrib = new VertexPointer(vertexBuffer, 5126, 3, 8);
		colorAttrib = new VertexPointer(vertexBuffer, 5121, 4, 20);
	}

	/**
	 * Runs the same two-pass depth binning and per-run drawing as drawSorted, with the same early
	 * return, swallowed exceptions and closing endState.
	 */
	void drawSortedCulled(GlStateManager renderState, SceneGraph scene) {
		if (renderState.projectionMatrix == null) {
			return;
		}
		beginDrawState(renderState);
		float m0 = renderState.projectionMatrix.values[2];
		float m1 = renderState.projectionMatrix.values[6];
		float m2 = renderState.projectionMatrix.values[10];
		float m3 = renderState.projectionMatrix.values[14];
		try {
			int count = 0;
			int minDepth = Integer.MAX_VALUE;
			int maxDepth = 0;
			LinkedNode sentinel = scene.particles.sentinel;
			for (LinkedNode node = sentinel.next; node != sentinel; node = node.next) {
				Particle particle = (Particle) node;
				// Same depth formula: integer position dotted with the projection entries, plus
				// m3, truncated.
				int depth = (int) (m0 * (particle.x >> 12) + m1
						* (particle.y >> 12)
						+ m2 * (particle.z >> 12) + m3);
				if (depth > maxDepth) {
					maxDepth = depth;
				}
				if (depth < minDepth) {
					minDepth = depth;
				}
				depths[count++] = depth;
			}
			int range = maxDepth - minDepth;
			int shift;
			// Same scaling rule: one bucket per depth value when range + 2 fits bucketCount,
			// otherwise a right shift.
			if (range + 2 > bucketCount) {
				shift = 1 + IntMath.floorLog2(range, 630854034) - bucketShift;
				range = (range >> shift) + 2;
			} else {
				shift = 0;
				range += 2;
			}
			LinkedNode node = sentinel.next;
			int depthIndex = 0;
			int textureId = -2;
			boolean alphaTested = true;
			boolean batchChanged = true;
			// Per-run loop as in drawSorted: clear the tables, bin particles until the texture or
			// alpha flag changes, then set state and call renderBuckets.
			while (node != sentinel) {
				overflowUsed = 0;
				for (int i = 0; i < range; i++) {
					bucketFill[i] = 0;
				}
				for (int i = 0; i < bucketCapacity; i++) {
					overflowFill[i] = 0;
				}
				for (; node != sentinel; node = node.next) {
					Particle particle = (Particle) node;
					if (batchChanged) {
						textureId = particle.textureId;
						alphaTested = particle.alphaTested;
						batchChanged = false;
					}
					if (depthIndex > 0 && (textureId != particle.textureId
							|| alphaTested != particle.alphaTested)) {
						batchChanged = true;
						break;
					}
					int bucket = depths[depthIndex++] - minDepth >> shift;
					if (bucket < bucketCount) {
						if (bucketFill[bucket] < bucketCapacity) {
							buckets[bucket][bucketFill[bucket]++] = particle;
						} else {
							if (bucketFill[bucket] == bucketCapacity) {
								if (overflowUsed == bucketCapacity) {
									continue;
								}
								// Marker for a newly spilling bucket: bucketCapacity + 1 + the
								// next free row.
								bucketFill[bucket] += 1 + overflowUsed++;
							}
							overflow[bucketFill[bucket] - bucketCapacity - 1][overflowFill[bucketFill[bucket] - bucketCapacity - 1]++] = particle;
						}
					}
				}
				if (textureId >= 0) {
					renderState.bindTexture(textureId);
				} else {
					renderState.bindTexture(-1);
				}
				if (alphaTested) {
					if (renderState.alpha != savedAlpha) {
						renderState.setAlphaThreshold(savedAlpha);
					}
				} else if (renderState.alpha != 1f) {
					renderState.setAlphaThreshold(1f);
				}
				// Draws the run through renderBuckets, the same as drawSorted.
				renderBuckets(renderState, range);
			}
		} catch (Exception exception) {
			/* empty */
		}
		endState(renderState);
	}

	/**
	 * Another copy of drawSorted's steps. It also draws through renderBuckets between
	 * beginDrawState and endState.
	 */
	void drawSortedAlt(GlStateManager renderState, SceneGraph scene) {
		if (renderState.projectionMatrix == null) {
			return;
		}
		beginDrawState(renderState);
		float m0 = renderState.projectionMatrix.values[2];
		float m1 = renderState.projectionMatrix.values[6];
		float m2 = renderState.projectionMatrix.values[10];
		float m3 = renderState.projectionMatrix.values[14];
		try {
			int count = 0;
			int minDepth = Integer.MAX_VALUE;
			int maxDepth = 0;
			LinkedNode sentinel = scene.particles.sentinel;
			for (LinkedNode node = sentinel.next; node != sentinel; node = node.next) {
				Particle particle = (Particle) node;
				int depth = (int) (m0 * (particle.x >> 12) + m1
						* (particle.y >> 12)
						+ m2 * (particle.z >> 12) + m3);
				if (depth > maxDepth) {
					maxDepth = depth;
				}
				if (depth < minDepth) {
					minDepth = depth;
				}
				depths[count++] = depth;
			}
			int range = maxDepth - minDepth;
			int shift;
			if (range + 2 > bucketCount) {
				shift = 1 + IntMath.floorLog2(range, 630854034) - bucketShift;
				range = (range >> shift) + 2;
			} else {
				shift = 0;
				range += 2;
			}
			LinkedNode node = sentinel.next;
			int depthIndex = 0;
			int textureId = -2;
			boolean alphaTested = true;
			boolean batchChanged = true;
			while (node != sentinel) {
				overflowUsed = 0;
				for (int i = 0; i < range; i++) {
					bucketFill[i] = 0;
				}
				for (int i = 0; i < bucketCapacity; i++) {
					overflowFill[i] = 0;
				}
				for (; node != sentinel; node = node.next) {
					Particle particle = (Particle) node;
					if (batchChanged) {
						textureId = particle.textureId;
						alphaTested = particle.alphaTested;
						batchChanged = false;
					}
					if (depthIndex > 0 && (textureId != particle.textureId
							|| alphaTested != particle.alphaTested)) {
						batchChanged = true;
						break;
					}
					// Bucket index is (depth - minDepth) >> shift, because - binds before >>.
					int bucket = depths[depthIndex++] - minDepth >> shift;
					if (bucket < bucketCount) {
						if (bucketFill[bucket] < bucketCapacity) {
							buckets[bucket][bucketFill[bucket]++] = particle;
						} else {
							if (bucketFill[bucket] == bucketCapacity) {
								// Once every overflow row is in use, a further full bucket drops
								// its particle.
								if (overflowUsed == bucketCapacity) {
									continue;
								}
								bucketFill[bucket] += 1 + overflowUsed++;
							}
							overflow[bucketFill[bucket] - bucketCapacity - 1][overflowFill[bucketFill[bucket] - bucketCapacity - 1]++] = particle;
						}
					}
				}
				if (textureId >= 0) {
					renderState.bindTexture(textureId);
				} else {
					renderState.bindTexture(-1);
				}
				if (alphaTested) {
					if (renderState.alpha != savedAlpha) {
						renderState.setAlphaThreshold(savedAlpha);
					}
				} else if (renderState.alpha != 1f) {
					renderState.setAlphaThreshold(1f);
				}
				renderBuckets(renderState, range);
			}
		} catch (Exception exception) {
			/* empty */
		}
		endState(renderState);
	}

	/**
	 * Same algorithm as drawSorted under different local names: beginIdx is the index into depths,
	 * bIdx the bucket index, curTexId and curAlpha the run's texture and flag.
	 */
	void drawSortedFast(GlStateManager renderState, SceneGraph scene) {
		if (renderState.projectionMatrix == null) {
			return;
		}
		beginDrawState(renderState);
		float m0 = renderState.projectionMatrix.values[2];
		float m1 = renderState.projectionMatrix.values[6];
		float m2 = renderState.projectionMatrix.values[10];
		float m3 = renderState.projectionMatrix.values[14];
		try {
			int count = 0;
			int minDepth = Integer.MAX_VALUE;
			int maxDepth = 0;
			LinkedNode sentinel = scene.particles.sentinel;
			for (LinkedNode node = sentinel.next; node != sentinel; node = node.next) {
				Particle entity = (Particle) node;
				int depth = (int) (m0 * (entity.x >> 12) + m1
						* (entity.y >> 12) + m2 * (entity.z >> 12) + m3);
				if (depth > maxDepth) {
					maxDepth = depth;
				}
				if (depth < minDepth) {
					minDepth = depth;
				}
				depths[count++] = depth;
			}
			int range = maxDepth - minDepth;
			int shift;
			if (range + 2 > bucketCount) {
				shift = 1 + IntMath.floorLog2(range, 630854034)
						- bucketShift;
				range = (range >> shift) + 2;
			} else {
				shift = 0;
				range += 2;
			}
			LinkedNode node = sentinel.next;
			// Index into depths. It advances for each particle that is binned or dropped, but not
			// for the particle that ends a run.
			int beginIdx = 0;
			int curTexId = -2;
			boolean curAlpha = true;
			boolean batchChanged = true;
			while (node != sentinel) {
				overflowUsed = 0;
				for (int i = 0; i < range; i++) {
					bucketFill[i] = 0;
				}
				for (int i = 0; i < bucketCapacity; i++) {
					overflowFill[i] = 0;
				}
				for (; node != sentinel; node = node.next) {
					Particle entity = (Particle) node;
					if (batchChanged) {
						curTexId = entity.textureId;
						curAlpha = entity.alphaTested;
						batchChanged = false;
					}
					if (beginIdx > 0 && (curTexId != entity.textureId
							|| curAlpha != entity.alphaTested)) {
						batchChanged = true;
						break;
					}
					int bIdx = depths[beginIdx++] - minDepth >> shift;
					if (bIdx < bucketCount) {
						if (bucketFill[bIdx] < bucketCapacity) {
							buckets[bIdx][bucketFill[bIdx]++] = entity;
						} else {
							if (bucketFill[bIdx] == bucketCapacity) {
								if (overflowUsed == bucketCapacity) {
									continue;
								}
								// Turns the count into an overflow marker; with 3 rows already
								// used, the bucket gets 64 + 1 + 3 = 68, row 3.
								bucketFill[bIdx] += 1 + overflowUsed++;
							}
							overflow[bucketFill[bIdx] - bucketCapacity - 1][overflowFill[bucketFill[bIdx]
									- bucketCapacity - 1]++] = entity;
						}
					}
				}
				if (curTexId >= 0) {
					renderState.bindTexture(curTexId);
				} else {
					renderState.bindTexture(-1);
				}
				if (curAlpha) {
					if (renderState.alpha != savedAlpha) {
						renderState.setAlphaThreshold(savedAlpha);
					}
				} else if (renderState.alpha != 1.0F) {
					// Runs that are not alpha-tested use the threshold 1.0F.
					renderState.setAlphaThreshold(1.0F);
				}
				// Draws this run's buckets before the next iteration resets them.
				renderBuckets(renderState, range);
			}
		} catch (Exception exception) {
			/* empty */
		}
		endState(renderState);
	}

	/**
	 * Builds and draws the quads in the same steps as renderBuckets. It reads the same bucket
	 * tables, uses the same vertex layout and corner order, and does one upload and one draw; only
	 * the second argument of each writeByte call differs.
	 */
	void emitQuads(GlStateManager renderState, int n) {
		// Fetches the matrix on each call; A is taken from elements 0, 4 and 8 and B from elements
		// 1, 5 and 9, as in renderBuckets.
		OpenGL.glGetFloatv(0xBA6, modelView, 0);
		float x = modelView[0];
		float y = modelView[4];
		float z = modelView[8];
		float vx = modelView[1];
		float vy = modelView[5];
		float vz = modelView[9];
		// Corner offsets A+B, A-B and B-A, each later scaled by the particle's integer size.
		float right_x = x + vx;
		float right_y = y + vy;
		float right_z = z + vz;
		float left_x = x - vx;
		float left_y = y - vy;
		float left_z = z - vz;
		float up_x = vx - x;
		float up_y = vy - y;
		float up_z = vz - z;
		// Starts the staging writer at 0 so the upload holds only this call's quads.
		vertexWriter.position = 0;
		if (renderState.bigEndian) {
			// Highest bucket index first, so larger depth values are drawn earlier in the call.
			for (int k = n - 1; k >= 0; k--) {
				// Clamps an overflow marker to the 64 direct slots.
				int bucketSize = bucketFill[k] > bucketCapacity ? bucketCapacity
						: bucketFill[k];
				if (bucketSize > 0) {
					for (int l = bucketSize - 1; l >= 0; l--) {
						Particle particle = buckets[k][l];
						int color = particle.color;
						byte red = (byte) (color >> 16);
						byte green = (byte) (color >> 8);
						byte blue = (byte) color;
						byte alpha = (byte) (color >>> 24);
						float particle_x = particle.x >> 12;
						float particle_y = particle.y >> 12;
						float particle_z = particle.z >> 12;
						// Integer size after dropping its 12 fractional bits.
						int size = particle.size >> 12;
						// Vertex layout: two texture-coordinate floats, three position floats,
						// four colour bytes; corners at (0,0), (0,1), (1,1) and (1,0).
						vertexWriter.writeFloatBigEndian(0f);
						vertexWriter.writeFloatBigEndian(0f);
						vertexWriter.writeFloatBigEndian(particle_x + right_x
								* -size);
						vertexWriter.writeFloatBigEndian(particle_y + right_y
								* -size);
						vertexWriter.writeFloatBigEndian(particle_z + right_z
								* -size);
						vertexWriter.writeByte(red, (byte) -43);
						vertexWriter.writeByte(green, (byte) -50);
						vertexWriter.writeByte(blue, (byte) -109);
						vertexWriter.writeByte(alpha, (byte) -31);
						vertexWriter.writeFloatBigEndian(0f);
						vertexWriter.writeFloatBigEndian(1f);
						vertexWriter.writeFloatBigEndian(particle_x + up_x
								* size);
						vertexWriter.writeFloatBigEndian(particle_y + up_y
								* size);
						vertexWriter.writeFloatBigEndian(particle_z + up_z
								* size);
						vertexWriter.writeByte(red, (byte) -119);
						vertexWriter.writeByte(green, (byte) -120);
						vertexWriter.writeByte(blue, (byte) -71);
						vertexWriter.writeByte(alpha, (byte) -44);
						vertexWriter.writeFloatBigEndian(1f);
						vertexWriter.writeFloatBigEndian(1f);
						vertexWriter.writeFloatBigEndian(particle_x + right_x
								* size);
						vertexWriter.writeFloatBigEndian(particle_y + right_y
								* size);
						vertexWriter.writeFloatBigEndian(particle_z + right_z
								* size);
						vertexWriter.writeByte(red, (byte) -99);
						vertexWriter.writeByte(green, (byte) -91);
						vertexWriter.writeByte(blue, (byte) -48);
						vertexWriter.writeByte(alpha, (byte) -36);
						vertexWriter.writeFloatBigEndian(1f);
						vertexWriter.writeFloatBigEndian(0f);
						vertexWriter.writeFloatBigEndian(particle_x + left_x
								* size);
						vertexWriter.writeFloatBigEndian(particle_y + left_y
								* size);
						vertexWriter.writeFloatBigEndian(particle_z + left_z
								* size);
						vertexWriter.writeByte(red, (byte) -72);
						vertexWriter.writeByte(green, (byte) -100);
						vertexWriter.writeByte(blue, (byte) -127);
						vertexWriter.writeByte(alpha, (byte) -123);
					}
					// This bucket's overflow particles follow its direct slots.
					if (bucketFill[k] > bucketCapacity) {
						int overflowIndex = bucketFill[k] - bucketCapacity - 1;
						for (int l = overflowFill[overflowIndex] - 1; l >= 0; l--) {
							Particle particle = overflow[overflowIndex][l];
							int color = particle.color;
							byte red = (byte) (color >> 16);
							byte green = (byte) (color >> 8);
							byte blue = (byte) color;
							byte alpha = (byte) (color >>> 24);
							float particle_x = particle.x >> 12;
							float particle_y = particle.y >> 12;
							float particle_z = particle.z >> 12;
							int size = particle.size >> 12;
							vertexWriter.writeFloatBigEndian(0f);
							vertexWriter.writeFloatBigEndian(0f);
							vertexWriter.writeFloatBigEndian(particle_x + right_x
									* -size);
							vertexWriter.writeFloatBigEndian(particle_y + right_y
									* -size);
							vertexWriter.writeFloatBigEndian(particle_z + right_z
									* -size);
							vertexWriter.writeByte(red, (byte) -114);
							vertexWriter.writeByte(green, (byte) -14);
							vertexWriter.writeByte(blue, (byte) -10);
							vertexWriter.writeByte(alpha, (byte) -95);
							vertexWriter.writeFloatBigEndian(0f);
							vertexWriter.writeFloatBigEndian(1f);
							vertexWriter.writeFloatBigEndian(particle_x + up_x
									* size);
							vertexWriter.writeFloatBigEndian(particle_y + up_y
									* size);
							vertexWriter.writeFloatBigEndian(particle_z + up_z
									* size);
							vertexWriter.writeByte(red, (byte) -114);
							vertexWriter.writeByte(green, (byte) -20);
							vertexWriter.writeByte(blue, (byte) -19);
							vertexWriter.writeByte(alpha, (byte) -59);
							vertexWriter.writeFloatBigEndian(1f);
							vertexWriter.writeFloatBigEndian(1f);
							vertexWriter.writeFloatBigEndian(particle_x + right_x
									* size);
							vertexWriter.writeFloatBigEndian(particle_y + right_y
									* size);
							vertexWriter.writeFloatBigEndian(particle_z + right_z
									* size);
							vertexWriter.writeByte(red, (byte) -61);
							vertexWriter.writeByte(green, (byte) -100);
							vertexWriter.writeByte(blue, (byte) 3);
							vertexWriter.writeByte(alpha, (byte) -101);
							vertexWriter.writeFloatBigEndian(1f);
							vertexWriter.writeFloatBigEndian(0f);
							vertexWriter.writeFloatBigEndian(particle_x + left_x
									* size);
							vertexWriter.writeFloatBigEndian(particle_y + left_y
									* size);
							vertexWriter.writeFloatBigEndian(particle_z + left_z
									* size);
							vertexWriter.writeByte(red, (byte) -114);
							vertexWriter.writeByte(green, (byte) -86);
							vertexWriter.writeByte(blue, (byte) -70);
							vertexWriter.writeByte(alpha, (byte) -30);
						}
					}
				}
			}
		} else {
			// Little-endian branch with the same traversal.
			for (int k = n - 1; k >= 0; k--) {
				int bucketSize = bucketFill[k] > bucketCapacity ? bucketCapacity
						: bucketFill[k];
				if (bucketSize > 0) {
					for (int l = bucketSize - 1; l >= 0; l--) {
						Particle particle = buckets[k][l];
						int color = particle.color;
						byte red = (byte) (color >> 16);
						byte green = (byte) (color >> 8);
						byte blue = (byte) color;
						byte alpha = (byte) (color >>> 24);
						float particle_x = particle.x >> 12;
						float particle_y = particle.y >> 12;
						float particle_z = particle.z >> 12;
						int size = particle.size >> 12;
						vertexWriter.writeFloatLittleEndian(0f);
						vertexWriter.writeFloatLittleEndian(0f);
						vertexWriter.writeFloatLittleEndian(particle_x + right_x
								* -size);
						vertexWriter.writeFloatLittleEndian(particle_y + right_y
								* -size);
						vertexWriter.writeFloatLittleEndian(particle_z + right_z
								* -size);
						vertexWriter.writeByte(red, (byte) -30);
						vertexWriter.writeByte(green, (byte) -23);
						vertexWriter.writeByte(blue, (byte) -103);
						vertexWriter.writeByte(alpha, (byte) -59);
						vertexWriter.writeFloatLittleEndian(0f);
						vertexWriter.writeFloatLittleEndian(1f);
						vertexWriter.writeFloatLittleEndian(particle_x + up_x
								* size);
						vertexWriter.writeFloatLittleEndian(particle_y + up_y
								* size);
						vertexWriter.writeFloatLittleEndian(particle_z + up_z
								* size);
						vertexWriter.writeByte(red, (byte) -55);
						vertexWriter.writeByte(green, (byte) -72);
						vertexWriter.writeByte(blue, (byte) -103);
						vertexWriter.writeByte(alpha, (byte) -22);
						vertexWriter.writeFloatLittleEndian(1f);
						vertexWriter.writeFloatLittleEndian(1f);
						vertexWriter.writeFloatLittleEndian(particle_x + right_x
								* size);
						vertexWriter.writeFloatLittleEndian(particle_y + right_y
								* size);
						vertexWriter.writeFloatLittleEndian(particle_z + right_z
								* size);
						vertexWriter.writeByte(red, (byte) -118);
						vertexWriter.writeByte(green, (byte) -122);
						vertexWriter.writeByte(blue, (byte) 11);
						vertexWriter.writeByte(alpha, (byte) -38);
						vertexWriter.writeFloatLittleEndian(1f);
						vertexWriter.writeFloatLittleEndian(0f);
						vertexWriter.writeFloatLittleEndian(particle_x + left_x
								* size);
						vertexWriter.writeFloatLittleEndian(particle_y + left_y
								* size);
						vertexWriter.writeFloatLittleEndian(particle_z + left_z
								* size);
						vertexWriter.writeByte(red, (byte) -12);
						vertexWriter.writeByte(green, (byte) -68);
						vertexWriter.writeByte(blue, (byte) -28);
						vertexWriter.writeByte(alpha, (byte) -84);
					}
					if (bucketFill[k] > bucketCapacity) {
						int overflowIndex = bucketFill[k] - bucketCapacity - 1;
						for (int l = overflowFill[overflowIndex] - 1; l >= 0; l--) {
							Particle particle = overflow[overflowIndex][l];
							int color = particle.color;
							byte red = (byte) (color >> 16);
							byte green = (byte) (color >> 8);
							byte blue = (byte) color;
							byte alpha = (byte) (color >>> 24);
							float particle_x = particle.x >> 12;
							float particle_y = particle.y >> 12;
							float particle_z = particle.z >> 12;
							int size = particle.size >> 12;
							vertexWriter.writeFloatLittleEndian(0f);
							vertexWriter.writeFloatLittleEndian(0f);
							vertexWriter.writeFloatLittleEndian(particle_x + right_x
									* -size);
							vertexWriter.writeFloatLittleEndian(particle_y + right_y
									* -size);
							vertexWriter.writeFloatLittleEndian(particle_z + right_z
									* -size);
							vertexWriter.writeByte(red, (byte) -119);
							vertexWriter.writeByte(green, (byte) -25);
							vertexWriter.writeByte(blue, (byte) -4);
							vertexWriter.writeByte(alpha, (byte) -66);
							vertexWriter.writeFloatLittleEndian(0f);
							vertexWriter.writeFloatLittleEndian(1f);
							vertexWriter.writeFloatLittleEndian(particle_x + up_x
									* size);
							vertexWriter.writeFloatLittleEndian(particle_y + up_y
									* size);
							vertexWriter.writeFloatLittleEndian(particle_z + up_z
									* size);
							vertexWriter.writeByte(red, (byte) -21);
							vertexWriter.writeByte(green, (byte) -33);
							vertexWriter.writeByte(blue, (byte) -101);
							vertexWriter.writeByte(alpha, (byte) -56);
							vertexWriter.writeFloatLittleEndian(1f);
							vertexWriter.writeFloatLittleEndian(1f);
							vertexWriter.writeFloatLittleEndian(particle_x + right_x
									* size);
							vertexWriter.writeFloatLittleEndian(particle_y + right_y
									* size);
							vertexWriter.writeFloatLittleEndian(particle_z + right_z
									* size);
							vertexWriter.writeByte(red, (byte) -16);
							vertexWriter.writeByte(green, (byte) 11);
							vertexWriter.writeByte(blue, (byte) -105);
							vertexWriter.writeByte(alpha, (byte) -22);
							vertexWriter.writeFloatLittleEndian(1f);
							vertexWriter.writeFloatLittleEndian(0f);
							vertexWriter.writeFloatLittleEndian(particle_x + left_x
									* size);
							vertexWriter.writeFloatLittleEndian(particle_y + left_y
									* size);
							vertexWriter.writeFloatLittleEndian(particle_z + left_z
									* size);
							vertexWriter.writeByte(red, (byte) -32);
							vertexWriter.writeByte(green, (byte) -8);
							vertexWriter.writeByte(blue, (byte) -74);
							vertexWriter.writeByte(alpha, (byte) -123);
						}
					}
				}
			}
		}
		// Uploads and draws only when something was written.
		if ((vertexWriter.position * 1993162403) != 0) {
			vertexBuffer.updateData(24, vertexWriter.data, vertexWriter.position
					* 1993162403);
			renderState.bindBuffers(positionAttrib, null, colorAttrib,
					uvAttrib);
			renderState.drawElements(7, 0, (vertexWriter.position * 1993162403) / 24);
		}
	}

	/**
	 * Undoes a begin*State method. Lighting and the two capabilities come back on, and the alpha
	 * threshold returns to savedAlpha if it differs. The body is the same as endState.
	 */
	void restoreState(GlStateManager renderState) {
		// Lighting is turned on regardless of its state before the begin call.
		renderState.setLighting(true);
		OpenGL.glEnable(16384);
		OpenGL.glEnable(16385);
		// Skips the call when the threshold already matches, for example when the last run drawn
		// was alpha-tested.
		if (renderState.alpha != savedAlpha) {
			renderState.setAlphaThreshold(savedAlpha);
		}
	}

	/**
	 * Performs the same walk as renderBuckets: buckets from n-1 down, direct slots and then the
	 * overflow row, four vertices per particle, then one upload and one draw.
	 */
	void flushQuads(GlStateManager renderState, int n) {
		OpenGL.glGetFloatv(0xBA6, modelView, 0);
		float x = modelView[0];
		float y = modelView[4];
		float z = modelView[8];
		float vx = modelView[1];
		float vy = modelView[5];
		float vz = modelView[9];
		float right_x = x + vx;
		float right_y = y + vy;
		float right_z = z + vz;
		float left_x = x - vx;
		float left_y = y - vy;
		float left_z = z - vz;
		float up_x = vx - x;
		float up_y = vy - y;
		float up_z = vz - z;
		// Position 0 gives a fresh staging buffer for this call.
		vertexWriter.position = 0;
		if (renderState.bigEndian) {
			// Larger bucket indices are emitted first.
			for (int k = n - 1; k >= 0; k--) {
				int bucketSize = bucketFill[k] > bucketCapacity ? bucketCapacity
						: bucketFill[k];
				if (bucketSize > 0) {
					for (int l = bucketSize - 1; l >= 0; l--) {
						Particle particle = buckets[k][l];
						int color = particle.color;
						byte red = (byte) (color >> 16);
						byte green = (byte) (color >> 8);
						byte blue = (byte) color;
						byte alpha = (byte) (color >>> 24);
						float particle_x = particle.x >> 12;
						float particle_y = particle.y >> 12;
						float particle_z = particle.z >> 12;
						int size = particle.size >> 12;
						vertexWriter.writeFloatBigEndian(0f);
						vertexWriter.writeFloatBigEndian(0f);
						vertexWriter.writeFloatBigEndian(particle_x + right_x
								* -size);
						vertexWriter.writeFloatBigEndian(particle_y + right_y
								* -size);
						vertexWriter.writeFloatBigEndian(particle_z + right_z
								* -size);
						vertexWriter.writeByte(red, (byte) -67);
						vertexWriter.writeByte(green, (byte) -22);
						vertexWriter.writeByte(blue, (byte) -127);
						vertexWriter.writeByte(alpha, (byte) -101);
						vertexWriter.writeFloatBigEndian(0f);
						vertexWriter.writeFloatBigEndian(1f);
						vertexWriter.writeFloatBigEndian(particle_x + up_x
								* size);
						vertexWriter.writeFloatBigEndian(particle_y + up_y
								* size);
						vertexWriter.writeFloatBigEndian(particle_z + up_z
								* size);
						vertexWriter.writeByte(red, (byte) -89);
						vertexWriter.writeByte(green, (byte) -116);
						vertexWriter.writeByte(blue, (byte) -115);
						vertexWriter.writeByte(alpha, (byte) -15);
						vertexWriter.writeFloatBigEndian(1f);
						vertexWriter.writeFloatBigEndian(1f);
						vertexWriter.writeFloatBigEndian(particle_x + right_x
								* size);
						vertexWriter.writeFloatBigEndian(particle_y + right_y
								* size);
						vertexWriter.writeFloatBigEndian(particle_z + right_z
								* size);
						vertexWriter.writeByte(red, (byte) -12);
						vertexWriter.writeByte(green, (byte) -94);
						vertexWriter.writeByte(blue, (byte) -79);
						vertexWriter.writeByte(alpha, (byte) 12);
						vertexWriter.writeFloatBigEndian(1f);
						vertexWriter.writeFloatBigEndian(0f);
						vertexWriter.writeFloatBigEndian(particle_x + left_x
								* size);
						vertexWriter.writeFloatBigEndian(particle_y + left_y
								* size);
						vertexWriter.writeFloatBigEndian(particle_z + left_z
								* size);
						vertexWriter.writeByte(red, (byte) -16);
						vertexWriter.writeByte(green, (byte) -128);
						vertexWriter.writeByte(blue, (byte) -90);
						vertexWriter.writeByte(alpha, (byte) 8);
					}
					// A marker above bucketCapacity points at this bucket's overflow row.
					if (bucketFill[k] > bucketCapacity) {
						int overflowIndex = bucketFill[k] - bucketCapacity - 1;
						for (int l = overflowFill[overflowIndex] - 1; l >= 0; l--) {
							Particle particle = overflow[overflowIndex][l];
							int color = particle.color;
							byte red = (byte) (color >> 16);
							byte green = (byte) (color >> 8);
							byte blue = (byte) color;
							byte alpha = (byte) (color >>> 24);
							float particle_x = particle.x >> 12;
							float particle_y = particle.y >> 12;
							float particle_z = particle.z >> 12;
							int size = particle.size >> 12;
							vertexWriter.writeFloatBigEndian(0f);
							vertexWriter.writeFloatBigEndian(0f);
							vertexWriter.writeFloatBigEndian(particle_x + right_x
									* -size);
							vertexWriter.writeFloatBigEndian(particle_y + right_y
									* -size);
							vertexWriter.writeFloatBigEndian(particle_z + right_z
									* -size);
							vertexWriter.writeByte(red, (byte) -103);
							vertexWriter.writeByte(green, (byte) 1);
							vertexWriter.writeByte(blue, (byte) -80);
							vertexWriter.writeByte(alpha, (byte) -98);
							vertexWriter.writeFloatBigEndian(0f);
							vertexWriter.writeFloatBigEndian(1f);
							vertexWriter.writeFloatBigEndian(particle_x + up_x
									* size);
							vertexWriter.writeFloatBigEndian(particle_y + up_y
									* size);
							vertexWriter.writeFloatBigEndian(particle_z + up_z
									* size);
							vertexWriter.writeByte(red, (byte) -93);
							vertexWriter.writeByte(green, (byte) -67);
							vertexWriter.writeByte(blue, (byte) -19);
							vertexWriter.writeByte(alpha, (byte) -71);
							vertexWriter.writeFloatBigEndian(1f);
							vertexWriter.writeFloatBigEndian(1f);
							vertexWriter.writeFloatBigEndian(particle_x + right_x
									* size);
							vertexWriter.writeFloatBigEndian(particle_y + right_y
									* size);
							vertexWriter.writeFloatBigEndian(particle_z + right_z
									* size);
							vertexWriter.writeByte(red, (byte) 11);
							vertexWriter.writeByte(green, (byte) -100);
							vertexWriter.writeByte(blue, (byte) -99);
							vertexWriter.writeByte(alpha, (byte) -97);
							vertexWriter.writeFloatBigEndian(1f);
							vertexWriter.writeFloatBigEndian(0f);
							vertexWriter.writeFloatBigEndian(particle_x + left_x
									* size);
							vertexWriter.writeFloatBigEndian(particle_y + left_y
									* size);
							vertexWriter.writeFloatBigEndian(particle_z + left_z
									* size);
							vertexWriter.writeByte(red, (byte) -85);
							vertexWriter.writeByte(green, (byte) -11);
							vertexWriter.writeByte(blue, (byte) -67);
							vertexWriter.writeByte(alpha, (byte) -16);
						}
					}
				}
			}
		} else {
			// Little-endian floats, same corner order and layout.
			for (int k = n - 1; k >= 0; k--) {
				int bucketSize = bucketFill[k] > bucketCapacity ? bucketCapacity
						: bucketFill[k];
				if (bucketSize > 0) {
					for (int l = bucketSize - 1; l >= 0; l--) {
						Particle particle = buckets[k][l];
						int color = particle.color;
						byte red = (byte) (color >> 16);
						byte green = (byte) (color >> 8);
						byte blue = (byte) color;
						byte alpha = (byte) (color >>> 24);
						float particle_x = particle.x >> 12;
						float particle_y = particle.y >> 12;
						float particle_z = particle.z >> 12;
						int size = particle.size >> 12;
						vertexWriter.writeFloatLittleEndian(0f);
						vertexWriter.writeFloatLittleEndian(0f);
						vertexWriter.writeFloatLittleEndian(particle_x + right_x
								* -size);
						vertexWriter.writeFloatLittleEndian(particle_y + right_y
								* -size);
						vertexWriter.writeFloatLittleEndian(particle_z + right_z
								* -size);
						vertexWriter.writeByte(red, (byte) -94);
						vertexWriter.writeByte(green, (byte) -32);
						vertexWriter.writeByte(blue, (byte) -67);
						vertexWriter.writeByte(alpha, (byte) -120);
						vertexWriter.writeFloatLittleEndian(0f);
						vertexWriter.writeFloatLittleEndian(1f);
						vertexWriter.writeFloatLittleEndian(particle_x + up_x
								* size);
						vertexWriter.writeFloatLittleEndian(particle_y + up_y
								* size);
						vertexWriter.writeFloatLittleEndian(particle_z + up_z
								* size);
						vertexWriter.writeByte(red, (byte) -39);
						vertexWriter.writeByte(green, (byte) -47);
						vertexWriter.writeByte(blue, (byte) -110);
						vertexWriter.writeByte(alpha, (byte) -2);
						vertexWriter.writeFloatLittleEndian(1f);
						vertexWriter.writeFloatLittleEndian(1f);
						vertexWriter.writeFloatLittleEndian(particle_x + right_x
								* size);
						vertexWriter.writeFloatLittleEndian(particle_y + right_y
								* size);
						vertexWriter.writeFloatLittleEndian(particle_z + right_z
								* size);
						vertexWriter.writeByte(red, (byte) -12);
						vertexWriter.writeByte(green, (byte) -77);
						vertexWriter.writeByte(blue, (byte) -3);
						vertexWriter.writeByte(alpha, (byte) -117);
						vertexWriter.writeFloatLittleEndian(1f);
						vertexWriter.writeFloatLittleEndian(0f);
						vertexWriter.writeFloatLittleEndian(particle_x + left_x
								* size);
						vertexWriter.writeFloatLittleEndian(particle_y + left_y
								* size);
						vertexWriter.writeFloatLittleEndian(particle_z + left_z
								* size);
						vertexWriter.writeByte(red, (byte) -122);
						vertexWriter.writeByte(green, (byte) -45);
						vertexWriter.writeByte(blue, (byte) -17);
						vertexWriter.writeByte(alpha, (byte) -13);
					}
					if (bucketFill[k] > bucketCapacity) {
						int overflowIndex = bucketFill[k] - bucketCapacity - 1;
						for (int l = overflowFill[overflowIndex] - 1; l >= 0; l--) {
							Particle particle = overflow[overflowIndex][l];
							int color = particle.color;
							byte red = (byte) (color >> 16);
							byte green = (byte) (color >> 8);
							byte blue = (byte) color;
							byte alpha = (byte) (color >>> 24);
							float particle_x = particle.x >> 12;
							float particle_y = particle.y >> 12;
							float particle_z = particle.z >> 12;
							int size = particle.size >> 12;
							vertexWriter.writeFloatLittleEndian(0f);
							vertexWriter.writeFloatLittleEndian(0f);
							vertexWriter.writeFloatLittleEndian(particle_x + right_x
									* -size);
							vertexWriter.writeFloatLittleEndian(particle_y + right_y
									* -size);
							vertexWriter.writeFloatLittleEndian(particle_z + right_z
									* -size);
							vertexWriter.writeByte(red, (byte) -53);
							vertexWriter.writeByte(green, (byte) -86);
							vertexWriter.writeByte(blue, (byte) -82);
							vertexWriter.writeByte(alpha, (byte) -116);
							vertexWriter.writeFloatLittleEndian(0f);
							vertexWriter.writeFloatLittleEndian(1f);
							vertexWriter.writeFloatLittleEndian(particle_x + up_x
									* size);
							vertexWriter.writeFloatLittleEndian(particle_y + up_y
									* size);
							vertexWriter.writeFloatLittleEndian(particle_z + up_z
									* size);
							vertexWriter.writeByte(red, (byte) -5);
							vertexWriter.writeByte(green, (byte) -128);
							vertexWriter.writeByte(blue, (byte) -38);
							vertexWriter.writeByte(alpha, (byte) -99);
							vertexWriter.writeFloatLittleEndian(1f);
							vertexWriter.writeFloatLittleEndian(1f);
							vertexWriter.writeFloatLittleEndian(particle_x + right_x
									* size);
							vertexWriter.writeFloatLittleEndian(particle_y + right_y
									* size);
							vertexWriter.writeFloatLittleEndian(particle_z + right_z
									* size);
							vertexWriter.writeByte(red, (byte) -118);
							vertexWriter.writeByte(green, (byte) -16);
							vertexWriter.writeByte(blue, (byte) -94);
							vertexWriter.writeByte(alpha, (byte) -33);
							vertexWriter.writeFloatLittleEndian(1f);
							vertexWriter.writeFloatLittleEndian(0f);
							vertexWriter.writeFloatLittleEndian(particle_x + left_x
									* size);
							vertexWriter.writeFloatLittleEndian(particle_y + left_y
									* size);
							vertexWriter.writeFloatLittleEndian(particle_z + left_z
									* size);
							vertexWriter.writeByte(red, (byte) -122);
							vertexWriter.writeByte(green, (byte) -13);
							vertexWriter.writeByte(blue, (byte) -108);
							vertexWriter.writeByte(alpha, (byte) -20);
						}
					}
				}
			}
		}
		// An empty pass uploads and draws nothing.
		if ((vertexWriter.position * 1993162403) != 0) {
			vertexBuffer.updateData(24, vertexWriter.data, vertexWriter.position
					* 1993162403);
			renderState.bindBuffers(positionAttrib, null, colorAttrib,
					uvAttrib);
			renderState.drawElements(7, 0, (vertexWriter.position * 1993162403) / 24);
		}
	}

	/**
	 * Every drawSorted variant calls this after its try block. It restores what beginDrawState
	 * changed and only makes sense after a begin method has stored savedAlpha.
	 */
	void endState(GlStateManager renderState) {
		renderState.setLighting(true);
		OpenGL.glEnable(16384);
		OpenGL.glEnable(16385);
		// savedAlpha is static, so a begin call on another SpriteBatch between this instance's
		// begin and end changes the value restored here.
		if (renderState.alpha != savedAlpha) {
			renderState.setAlphaThreshold(savedAlpha);
		}
	}

	/**
	 * Same steps as beginDrawState; pair it with endFlatState or another end method.
	 */
	void beginFlatState(GlStateManager renderState) {
		savedAlpha = renderState.alpha;
		renderState.enter3D();
		OpenGL.glDisable(16384);
		OpenGL.glDisable(16385);
		renderState.setLighting(false);
		OpenGL.glNormal3f(0f, -1f, 0f);
	}

	/**
	 * Allocates the fixed tables: 8191 depths, 1600 buckets of 64, 64 overflow rows of 768 and a
	 * 786336-byte staging writer. No GL objects are created here, so a buffer setup method still
	 * has to be called before drawing.
	 */
	SpriteBatch() {
		try {
			modelView = new float[16];
			// 786336 = 8191 * 96: room for one quad of four 24-byte vertices per entry in depths.
			vertexWriter = new FloatWriteBuffer(786336);
			bucketCapacity = 64;
			overflowCapacity = 768;
			bucketCount = 1600;
			// Computed after bucketCount is assigned, so the two stay consistent.
			bucketShift = IntMath.floorLog2(bucketCount, 630854034);
			nearCap = 64;
			// Caps the particles per draw, since the first pass writes one entry per particle.
			depths = new int[8191];
			// One count per bucket, sized to bucketCount, which bounds every bucket index binning
			// stores.
			bucketFill = new int[1600];
			// One fill count per overflow row; the 64 rows match bucketCapacity.
			overflowFill = new int[64];
			buckets = (new Particle[1600][64]);
			// 64 rows of 768 particles. A row is tied to one bucket per run through that bucket's
			// marker.
			overflow = (new Particle[64][768]);
			overflowUsed = 0;
		} catch (RuntimeException runtimeexception) {
			// Any RuntimeException during allocation is rethrown wrapped by ExceptionWrapper with
			// a label string.
			throw ExceptionWrapper.wrapException(runtimeexception, "bw.<init>(" + ')');
		}
	}

	/**
	 * Same steps as endState: restores lighting, the two capabilities and the static savedAlpha.
	 */
	void endFlatState(GlStateManager renderState) {
		renderState.setLighting(true);
		OpenGL.glEnable(16384);
		OpenGL.glEnable(16385);
		if (renderState.alpha != savedAlpha) {
			renderState.setAlphaThreshold(savedAlpha);
		}
	}
}
