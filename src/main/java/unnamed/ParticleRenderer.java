/*
 * Draws particle quads through the "Particle" effect, looked up by name, instead of fixed-function
 * state. The constructor looks up the effect and its four parameter handles. setTransform and
 * updateTransform combine the given matrix with the renderer's view-projection into fieldMatrices.
 * Every draw method selects the default technique, begins the effect, binds texture, matrices and
 * colour, then issues a batch draw or an indexed draw of 4 vertices and 2 triangles per quad.
 * Static helpers in the same class send two kinds of packets and paint a grid of hue table
 * colours.
 */
package unnamed;

public class ParticleRenderer extends QuadShader {
	/**
	 * Allocated once and overwritten by each transform update, so every later draw uses the last
	 * transform set.
	 */
	final BufferBank fieldMatrices;

	StateHandle diffuseSampler;

	StateHandle texCoordMatrix;

	StateHandle wvpMatrix;

	Effect particleEffect;

	StateHandle diffuseColour;

	static String noSource;

	/**
	 * Repeats setupEffect's lookups without wrapping runtime exceptions; loadEffect, reloadEffect
	 * and initEffect differ only in the byte passed to getDefaultTechnique.
	 */
	boolean loadEffect() throws EffectException {
		particleEffect = renderer.getEffect("Particle");
		wvpMatrix = particleEffect.getParameter("WVPMatrix", (byte) 99);
		diffuseSampler = particleEffect.getParameter("DiffuseSampler", (byte) 99);
		texCoordMatrix = particleEffect.getParameter("TexCoordMatrix", (byte) 99);
		diffuseColour = particleEffect.getParameter("DiffuseColour", (byte) 99);
		particleEffect.setTechnique(particleEffect.getDefaultTechnique((byte) -107));
		return true;
	}

	public ParticleRenderer(D3dContext renderer) throws EffectException {
		super(renderer);
		// Runtime failures are wrapped, but an EffectException from setupEffect passes straight
		// out of the constructor.
		try {
			fieldMatrices = new BufferBank();
			setupEffect(744019634);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ze.<init>(" + ')');
		}
	}

	@Override
	public void setTransform(BufferBank rotation) {
		try {
			// The given matrix is copied in first and then multiplied by the renderer's
			// viewProjection, so fieldMatrices holds the combined matrix later bound as WVPMatrix.
			fieldMatrices.set(rotation);
			fieldMatrices.multiply(renderer.viewProjection);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ze.h(" + ')');
		}
	}

	@Override
	public void drawQuads(int i) {
		try {
			bindParameters(-1818521426);
			// i quads use 4i vertices and 2i triangles; for i = 10 that is 40 vertices and 20
			// triangles.
			renderer.drawIndexed(HtKind.TRIANGLES, 0, 4 * i, 0, 2 * i);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ze.e(" + ')');
		}
	}

	@Override
	public void render() {
		try {
			bindParameters(-1546594642);
			renderer.drawBatch();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ze.r(" + ')');
		}
	}

	void bindParameters(int i) {
		try {
			// The technique is chosen again on every bind, and begin is called before any
			// parameter is set; the texture goes to sampler slot 0 and the colour field to
			// DiffuseColour.
			particleEffect.setTechnique(particleEffect.getDefaultTechnique((byte) -26));
			particleEffect.begin();
			particleEffect.setSampler(diffuseSampler, 0, texture, (byte) 1);
			particleEffect.setMatrix(wvpMatrix, fieldMatrices, (byte) 3);
			particleEffect.setTextureMatrix(texCoordMatrix, textureMatrix, (byte) -72);
			particleEffect.setColour(diffuseColour, colour, 1131385951);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ze.z(" + ')');
		}
	}

	@Override
	public void renderQuads(int i) {
		bindParameters(-2024208089);
		renderer.drawIndexed(HtKind.TRIANGLES, 0, 4 * i, 0, 2 * i);
	}

	@Override
	public void drawSprites(int i) {
		bindParameters(-1848588799);
		renderer.drawIndexed(HtKind.TRIANGLES, 0, 4 * i, 0, 2 * i);
	}

	@Override
	public void renderSprites(int i) {
		bindParameters(-1484867188);
		renderer.drawIndexed(HtKind.TRIANGLES, 0, 4 * i, 0, 2 * i);
	}

	@Override
	public void renderAll() {
		bindParameters(-1774548686);
		renderer.drawBatch();
	}

	@Override
	public void updateTransform(BufferBank rotation) {
		fieldMatrices.set(rotation);
		fieldMatrices.multiply(renderer.viewProjection);
	}

	boolean reloadEffect() throws EffectException {
		particleEffect = renderer.getEffect("Particle");
		wvpMatrix = particleEffect.getParameter("WVPMatrix", (byte) 99);
		diffuseSampler = particleEffect.getParameter("DiffuseSampler", (byte) 99);
		texCoordMatrix = particleEffect.getParameter("TexCoordMatrix", (byte) 99);
		diffuseColour = particleEffect.getParameter("DiffuseColour", (byte) 99);
		particleEffect.setTechnique(particleEffect.getDefaultTechnique((byte) -13));
		return true;
	}

	boolean initEffect() throws EffectException {
		particleEffect = renderer.getEffect("Particle");
		wvpMatrix = particleEffect.getParameter("WVPMatrix", (byte) 99);
		diffuseSampler = particleEffect.getParameter("DiffuseSampler", (byte) 99);
		texCoordMatrix = particleEffect.getParameter("TexCoordMatrix", (byte) 99);
		diffuseColour = particleEffect.getParameter("DiffuseColour", (byte) 99);
		particleEffect.setTechnique(particleEffect.getDefaultTechnique((byte) -35));
		return true;
	}

	/**
	 * Same binding order as bindParameters, without the exception wrapping.
	 */
	void applyParameters() {
		particleEffect.setTechnique(particleEffect.getDefaultTechnique((byte) 3));
		particleEffect.begin();
		particleEffect.setSampler(diffuseSampler, 0, texture, (byte) 1);
		particleEffect.setMatrix(wvpMatrix, fieldMatrices, (byte) 3);
		particleEffect.setTextureMatrix(texCoordMatrix, textureMatrix, (byte) -56);
		particleEffect.setColour(diffuseColour, colour, -998370943);
	}

	boolean setupEffect(int i) throws EffectException {
		try {
			particleEffect = renderer.getEffect("Particle");
			wvpMatrix = particleEffect.getParameter("WVPMatrix", (byte) 99);
			diffuseSampler = particleEffect.getParameter("DiffuseSampler", (byte) 99);
			texCoordMatrix = particleEffect.getParameter("TexCoordMatrix", (byte) 99);
			diffuseColour = particleEffect.getParameter("DiffuseColour", (byte) 99);
			particleEffect.setTechnique(particleEffect.getDefaultTechnique((byte) -103));
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ze.w(" + ')');
		}
		// Returns true once the lookups finish; a failure leaves by exception instead.
		return true;
	}

	public static void sendCommand(int first, int second, byte i) {
		try {
			// Writes second as a short and then first as an int into a SEND_VALUES packet created
			// with the game connection's cipher.
			Packet packet = PacketFactory.create(ConnectionInfo.SEND_VALUES, client.gameConnection.cipher, -1821769146);
			packet.buffer.writeAltShort(second, -1133396467);
			packet.buffer.writeAltInt(first, -1747194272);
			client.gameConnection.send(packet, 1255719100);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ze.kk(" + ')');
		}
	}

	public static final void sendNamedCommand(String s, int i) {
		try {
			// An empty name sends nothing; a non-empty one is sent with its encoded length written
			// as one byte before the string.
			if (s.equals("")) {
				if (i >= -1147288466)
					return;
			} else {
				// Uses whichever connection pickActiveView returns, not the game connection that
				// sendCommand uses.
				PacketSender connection = MiscHelper.pickActiveView(-60579053);
				Packet packet = PacketFactory.create(ConnectionInfo.SEND_NAME, connection.cipher, -1953894730);
				int cp1252len = ScriptRunner.getEncodedLength(s, -2141701990);
				packet.buffer.writeByte(cp1252len, (byte) -119);
				packet.buffer.writeString(s, (byte) 71);
				connection.send(packet, 934517505);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ze.mb(" + ')');
		}
	}

	static void drawParticleGrid(RenderContext renderContext, int x, int y, ObjectDefinition definition, int key, int detail) {
		try {
			// Paints 8 rows by 128 columns; level 7 is drawn in the top row because each row is
			// placed at (7 - level) eighths of the scaled height.
			for (int level = 7; level >= 0; level--) {
				if (detail <= 1044744558)
					return;
				for (int slot = 127; slot >= 0; slot--) {
					// Six bits of key, three of level and seven of slot form the hue table index;
					// key 1, level 7, slot 127 gives 1024 + 896 + 127 = 2047.
					int nibbles = (key & 63) << 10 | (level & 7) << 7 | slot & 127;
					ResourceIndex.adjustCounters(false, true, (byte) -33);
					int colour = Palette.hueTable[nibbles];
					ScriptUtils.resetPendingFlags(false, true, -1960868291);
					// Each cell is one pixel wider and taller than its step, so neighbouring cells
					// overlap by a pixel after the integer shifts.
					renderContext.B((slot * (2055229697 * definition.width) >> 7) + x, y + (511913823 * definition.height * (7 - level) >> 3), (definition.width * 2055229697 >> 7) + 1, 1 + (511913823 * definition.height >> 3), colour, 0);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ze.e(" + ')');
		}
	}
}
