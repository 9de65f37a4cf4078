/*
 * Builds a seeded lattice of gradient noise and samples it into float arrays. The constructor
 * shuffles a 256-entry permutation with java.util.Random. Each sampling method walks a w by h grid
 * at one depth layer and hashes the eight surrounding lattice corners through that table. It then
 * picks one of eight diagonal gradients per corner and blends the corner dot products with the
 * fade curve. The static helpers supply linear blending, the fade curve and the gradient dot
 * product.
 */
package unnamed;

import java.util.Random;

public class PerlinNoise extends PolygonRenderer {

	/**
	 * Lookups add a hash to a table value, at most 255 + 255 = 510, so the mirrored upper half
	 * spares any wrapping.
	 */
	int[] permutation = new int[512];
	/**
	 * One gradient per cube diagonal, each component ±1/3. The low three bits of a hash pick one.
	 */
	static final float[][] gradients = new float[][] {
		{ -.333333f, -.333333f, -.333333f },
		{ .333333f, -.333333f, -.333333f },
		{ -.333333f, .333333f, -.333333f },
		{ .333333f, .333333f, -.333333f },
		{ -.333333f, -.333333f, .333333f },
		{ .333333f, -.333333f, .333333f },
		{ -.333333f, .333333f, .333333f },
		{ .333333f, .333333f, .333333f },
	};
	
	/**
	 * mu 0 gives y0 and mu 1 gives y1, e.g. lerp(2, 6, 0.25) = 3; mix and blend compute the same.
	 */
	static final float lerp(float y0, float y1, float mu) {
		return y0 + (y1 - y0) * mu;
	}
	
	static final float mix(float min, float max, float blend) {
		return min + (max - min) * blend;
	}
	
	public PerlinNoise(int seed) {
		Random r = new Random(seed);
		// Both halves start as the identity, so after the swaps the table is still a permutation
		// of 0 to 255.
		for (int i = 0; i < 256; i++) {
			permutation[i + 256] = i;
			permutation[i] = i;
		}
		
		// shuffle, keeping the upper half a mirror of the lower half
		for (int i = 0; i < 256; i++) {
			// j is the low 8 bits of the next random int, so any index 0 to 255 can be swapped.
			// The same seed always yields the same table.
			int j = r.nextInt() & 0xFF;
			int swap = permutation[j];
			permutation[j] = permutation[i];
			permutation[j + 256] = permutation[i];
			permutation[i] = swap;
			permutation[i + 256] = swap;
			
		}
	}
	
	/**
	 * hash must be 0 to 7, and the callers here mask with 0x7 first; dotGradient and gradientDot
	 * compute the same.
	 */
	static final float gradDot(int hash, float x, float y, float z) {
		float[] g = gradients[hash];
		return g[0] * x + g[1] * y + g[2] * z;
	}
	
	/**
	 * Computes 6t^5 - 15t^4 + 10t^3, mapping 0 to 0, 0.5 to 0.5 and 1 to 1 with zero slope at both
	 * ends, so adjacent cells join smoothly. smoothstep and quintic compute the same.
	 */
	static final float fade(float x) {
		return x * x * x * (x * (x * 6 - 15) + 10);
	}
	
	static final float smoothstep(float t) {
		return t * t * t * (t * (t * 6f - 15f) + 10f);
	}
	
	static final float quintic(float x) {
		return x * x * x * (x * (x * 6 - 15) + 10);
	}
	
	static final float blend(float v0, float v1, float t) {
		return v0 + (v1 - v0) * t;
	}
	
	static final float dotGradient(int hash, float x, float y, float z) {
		float[] g = gradients[hash];
		return g[0] * x + g[1] * y + g[2] * z;
	}
	
	static final float gradientDot(int hash, float x, float y, float z) {
		float[] g = gradients[hash];
		return g[0] * x + g[1] * y + g[2] * z;
	}
	
	/**
	 * Writes w * h samples into g from index v, row by row with k varying fastest, so g needs v +
	 * w*h slots.
	 */
	@Override
	void drawTriangle(int unit, int w, int h, int d, float amp, float freq, float twoF, float one2F, float[] g, int v) {
		// Each mask is the lattice extent minus one, kept to 8 bits, so lattice indices wrap and
		// the noise tiles. The wrap is exact for power-of-two extents, e.g. w 64 and amp 0.0625
		// give 4 cells and mask 3.
		int wm = (int) ((w * amp) - 1) & 0xFF;
		int hm = (int) ((h * freq) - 1) & 0xFF;
		int dm = (int) ((d * twoF) - 1) & 0xFF;
		
		// The layer unit fixes one z cell for the whole call: c is its index and z0 the fraction
		// inside it. a2 and a3 hash its two z faces.
		float wz = unit * twoF;
		int c = (int) wz;
		int zNext = c + 1;
		float z0 = wz - c;
		float z1 = 1 - z0;
		float z2 = fade(z0);
		int hash1 = c & dm;
		int hash2 = zNext & dm;
		
		int a2 = permutation[hash1];
		int a3 = permutation[hash2];
		
		for (int j = 0; j < h; j++) {
			float hz = j * freq;
			int c2 = (int) hz;
			int yNext = c2 + 1;
			float y0 = hz - c2;
			float y1 = 1 - y0;
			float y2 = fade(y0);
			
			// Each row folds its y cell into the z hashes, giving the four edge hashes a4 to a7.
			int hash3 = c2 & hm;
			int hash4 = yNext & hm;
			int a4 = permutation[hash3 + a2];
			int a5 = permutation[hash4 + a2];
			int a6 = permutation[hash3 + a3];
			int a7 = permutation[hash4 + a3];
			for (int k = 0; k < w; k++) {
				float wx = k * amp;
				int c3 = (int) wx;
				int x2 = c3 + 1;
				float x0 = wx - c3;
				float x1 = 1 - x0;
				float kz = fade(x0);
				
				int hash5 = c3 & wm;
				int hash6 = x2 & wm;
				// Each corner dots its hashed gradient with the distances x0 or 1 - x0, y0 or 1 -
				// y0, and z0 or 1 - z0.
				float v0 = gradDot(permutation[hash5 + a4] & 0x7, x1, y1, z1);
				float v1 = gradDot(permutation[hash6 + a4] & 0x7, x0, y1, z1);
				float v2 = gradDot(permutation[hash5 + a5] & 0x7, x1, y0, z1);
				float v3 = gradDot(permutation[hash6 + a5] & 0x7, x0, y0, z1);
				
				float v4 = gradDot(permutation[hash5 + a6] & 0x7, x1, y1, z0);
				float v5 = gradDot(permutation[hash6 + a6] & 0x7, x0, y1, z0);
				float v6 = gradDot(permutation[hash5 + a7] & 0x7, x1, y0, z0);
				float v7 = gradDot(permutation[hash6 + a7] & 0x7, x0, y0, z0);
				
				// Blends along x with kz, then y with y2, then z with z2, and scales by one2F. At
				// x0 = 0, kz is 0, so the x blend returns the first corner of each pair.
				g[v++] = one2F * mix(mix(mix(v0, v1, kz), mix(v2, v3, kz), y2), mix(mix(v4, v5, kz), mix(v6, v7, kz), y2), z2);
			}
		}
		
	}
	
	/**
	 * Runs the same sampling steps as drawTriangle.
	 */
	@Override
	void fillTriangle(int unit, int w, int h, int d, float amp, float freq, float twoF, float one2F, float[] g, int v) {
		int wm = (int) ((w * amp) - 1) & 0xFF;
		int hm = (int) ((h * freq) - 1) & 0xFF;
		int dm = (int) ((d * twoF) - 1) & 0xFF;
		
		float wz = unit * twoF;
		int c = (int) wz;
		int zNext = c + 1;
		float z0 = wz - c;
		float z1 = 1 - z0;
		float z2 = fade(z0);
		int hash1 = c & dm;
		int hash2 = zNext & dm;
		
		int a2 = permutation[hash1];
		int a3 = permutation[hash2];
		
		for (int j = 0; j < h; j++) {
			float hz = j * freq;
			int c2 = (int) hz;
			int yNext = c2 + 1;
			float y0 = hz - c2;
			float y1 = 1 - y0;
			float y2 = fade(y0);
			
			int hash3 = c2 & hm;
			int hash4 = yNext & hm;
			int a4 = permutation[hash3 + a2];
			int a5 = permutation[hash4 + a2];
			int a6 = permutation[hash3 + a3];
			int a7 = permutation[hash4 + a3];
			for (int k = 0; k < w; k++) {
				float wx = k * amp;
				int c3 = (int) wx;
				int x2 = c3 + 1;
				float x0 = wx - c3;
				float x1 = 1 - x0;
				float kz = fade(x0);
				
				int hash5 = c3 & wm;
				int hash6 = x2 & wm;
				float v0 = gradDot(permutation[hash5 + a4] & 0x7, x1, y1, z1);
				float v1 = gradDot(permutation[hash6 + a4] & 0x7, x0, y1, z1);
				float v2 = gradDot(permutation[hash5 + a5] & 0x7, x1, y0, z1);
				float v3 = gradDot(permutation[hash6 + a5] & 0x7, x0, y0, z1);
				
				float v4 = gradDot(permutation[hash5 + a6] & 0x7, x1, y1, z0);
				float v5 = gradDot(permutation[hash6 + a6] & 0x7, x0, y1, z0);
				float v6 = gradDot(permutation[hash5 + a7] & 0x7, x1, y0, z0);
				float v7 = gradDot(permutation[hash6 + a7] & 0x7, x0, y0, z0);
				
				g[v++] = one2F * mix(mix(mix(v0, v1, kz), mix(v2, v3, kz), y2), mix(mix(v4, v5, kz), mix(v6, v7, kz), y2), z2);
			}
		}
	}
	
	/**
	 * Runs the same sampling steps as drawTriangle, with v advancing once per sample.
	 */
	@Override
	void shadeTriangle(int unit, int w, int h, int d, float amp, float freq, float twoF, float one2F, float[] g, int v) {
		int wm = (int) ((w * amp) - 1) & 0xFF;
		int hm = (int) ((h * freq) - 1) & 0xFF;
		int dm = (int) ((d * twoF) - 1) & 0xFF;
		
		float wz = unit * twoF;
		int c = (int) wz;
		int zNext = c + 1;
		float z0 = wz - c;
		float z1 = 1 - z0;
		float z2 = fade(z0);
		int hash1 = c & dm;
		int hash2 = zNext & dm;
		
		int a2 = permutation[hash1];
		int a3 = permutation[hash2];
		
		for (int j = 0; j < h; j++) {
			float hz = j * freq;
			int c2 = (int) hz;
			int yNext = c2 + 1;
			float y0 = hz - c2;
			float y1 = 1 - y0;
			float y2 = fade(y0);
			
			int hash3 = c2 & hm;
			int hash4 = yNext & hm;
			int a4 = permutation[hash3 + a2];
			int a5 = permutation[hash4 + a2];
			int a6 = permutation[hash3 + a3];
			int a7 = permutation[hash4 + a3];
			for (int k = 0; k < w; k++) {
				float wx = k * amp;
				int c3 = (int) wx;
				int x2 = c3 + 1;
				float x0 = wx - c3;
				float x1 = 1 - x0;
				float kz = fade(x0);
				
				int hash5 = c3 & wm;
				int hash6 = x2 & wm;
				float v0 = gradDot(permutation[hash5 + a4] & 0x7, x1, y1, z1);
				float v1 = gradDot(permutation[hash6 + a4] & 0x7, x0, y1, z1);
				float v2 = gradDot(permutation[hash5 + a5] & 0x7, x1, y0, z1);
				float v3 = gradDot(permutation[hash6 + a5] & 0x7, x0, y0, z1);
				
				float v4 = gradDot(permutation[hash5 + a6] & 0x7, x1, y1, z0);
				float v5 = gradDot(permutation[hash6 + a6] & 0x7, x0, y1, z0);
				float v6 = gradDot(permutation[hash5 + a7] & 0x7, x1, y0, z0);
				float v7 = gradDot(permutation[hash6 + a7] & 0x7, x0, y0, z0);
				
				g[v++] = one2F * mix(mix(mix(v0, v1, kz), mix(v2, v3, kz), y2), mix(mix(v4, v5, kz), mix(v6, v7, kz), y2), z2);
			}
		}
	}
	
	
}
