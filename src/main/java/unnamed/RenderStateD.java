/*
 * Draws a tile's map-scene sprite, answers a script request for a clan member's rank, and reads
 * Java and operating-system properties when the class loads, keeping the lowercased OS name and
 * architecture as constants. The class cannot be instantiated, because its constructor always
 * throws.
 */
package unnamed;

import java.io.File;

public class RenderStateD {

	/**
	 * Returns without drawing when the scene definition's id is -1 or when no sprite is made for
	 * this rotation and variant.
	 */
	static void drawSprite(RenderContext renderContext, MapTile tile, int rotationOffset, int x, int y, int guard) {
		try {
			ObjectDefinition6 def = ScriptHandler2.screenState.getDefinition(tile.mapSceneId * 2106882233, (short) -32768);
			if (-1 == def.definitionId * -1609807453) {
				return;
			}

			int rotation = 0;
			if (tile.mapSceneRotated) {
				if (guard == -1190957963) {
					throw new IllegalStateException();
				}
				// Only rotated scenes get a rotation, wrapped to the range 0 to 3: an angle offset
				// of 3 plus a rotationOffset of 2 gives 1.
				rotation = tile.mapSceneAngleOffset * -1591490775 + rotationOffset & 3;
			}

			RasterCanvas sprite = def.getModelChecked(renderContext, rotation, tile.mapSceneVariant, -113843575);
			if (sprite == null) {
				return;
			}

			int sizeX = tile.sizeX * -722332407;
			int sizeY = tile.sizeY * -324054227;
			// Odd rotations swap the footprint so that width and height follow the turned sprite.
			if ((rotation & 1) == 1) {
				sizeX = tile.sizeY * -324054227;
				sizeY = tile.sizeX * -722332407;
			}

			int sw = sprite.getWidth();
			int sh = sprite.getHeight();
			// Flagged definitions are stretched to 4 pixels per footprint unit instead of keeping
			// the sprite's own size.
			if (def.flagged) {
				if (guard == -1190957963) {
					while (true) {}
				}
				sw = sizeX * 4;
				sh = sizeY * 4;
			}

			if (0 != 1313492377 * def.modelId) {
				if (guard == -1190957963) {
					return;
				}
				// y is raised by (sizeY - 1) * 4 so a taller footprint extends upward from y, as
				// sizeY 3 draws from y - 8; a nonzero modelId is drawn as a tint with the colour's
				// high byte set.
				sprite.drawTinted(x, y - (sizeY - 1) * 4, sw, sh, 0, -16777216 | 1313492377 * def.modelId, 1);
			} else {
				sprite.drawQuad(x, y - (sizeY - 1) * 4, sw, sh);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "vx.w(" + ')');
		}
	}

	public static int clientFlagA;

	public static int clientFlagB;

	static int clientFlagC;

	/**
	 * Pops an index and pushes the rank of that clan member; a negative index fails with an array
	 * error, which is then wrapped.
	 */
	static final void pushVarbitValue(ScriptState state, int guard) {
		try {
			int index = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			// Pushes 0 when there is no login message or the index is not below the clan member count.
			if (null == client.loginMessage || index >= -1572113741 * ClanMemberCount.value) {
				state.intStack[(state.intStackPointer += -1190957963) * -1511128099 - 1] = 0;
			} else if (guard > -1476029040) {
				ClanMember overlay = ClanMembers.entries[index];
				state.intStack[(state.intStackPointer += -1190957963) * -1511128099 - 1] = overlay.rank;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "vx.wl(" + ')');
		}
	}
	
	/**
	 * new Error() is not a RuntimeException, so it escapes the catch and every construction fails.
	 */
	RenderStateD() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException re) {
			throw ExceptionWrapper.wrapException(re, "vx.<init>(" + ')');
		}
	}

	public static final String OS_NAME;
	public static final String OS_ARCH;

	static {
		// Each property keeps its default when reading it throws, and a missing property counts,
		// because its null makes toLowerCase throw.
		String vendor = "Unknown";
		try { vendor = System.getProperty("java.vendor").toLowerCase(); } catch (Exception ignored) {}
		String vendorLower = vendor.toLowerCase();

		String version = "Unknown";
		try { version = System.getProperty("java.version").toLowerCase(); } catch (Exception ignored) {}
		String versionLower = version.toLowerCase();

		String osName = "Unknown";
		try { osName = System.getProperty("os.name").toLowerCase(); } catch (Exception ignored) {}
		OS_NAME = osName.toLowerCase();

		String osArch = "Unknown";
		try { osArch = System.getProperty("os.arch").toLowerCase(); } catch (Exception ignored) {}
		OS_ARCH = osArch.toLowerCase();

		String osVersion = "Unknown";
		try { osVersion = System.getProperty("os.version").toLowerCase(); } catch (Exception ignored) {}
		String osVersionLower = osVersion.toLowerCase();

		// The home directory defaults to ~/ and is lowercased like the other values.
		String homeDir = "~/";
		try { homeDir = System.getProperty("user.home").toLowerCase(); } catch (Exception ignored) {}
		File homeDirectory = new File(homeDir);
	}
}
