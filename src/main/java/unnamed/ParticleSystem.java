/*
 * Runs an emitter that releases particles from a triangle. Each tick it decides whether spawning
 * is allowed, advances the particles already in particleList, and, when allowed, spawns new ones
 * at random points inside the target triangle. New particles move along the triangle's normal or
 * within a configured yaw and pitch window. After every tick, target is refilled from source and
 * swapped with current whenever the two differ, so current holds the pose target had before that
 * refill. tick, step and updateChecked follow the same steps, and the draw methods only walk
 * particleList; the static helpers at the end (three script stack operations, a locale-aware name
 * comparison and a camera zoom adjustment) share no state with the emitter.
 */
package unnamed;

public class ParticleSystem {

	/**
	 * Emitter definition taken from source at construction. When the renderer lacks sprite support
	 * and fogDepth is not -1, it is replaced by the definition that fogDepth refers to.
	 */
	ObjectDefinition2 config;
	final TileSource source;
	/**
	 * When true, every tick treats the emitter as inactive, but existing particles are still
	 * updated and drawn.
	 */
	boolean paused;
	/**
	 * Pose freshly copied from source; its centroid and normal drive spawning, and after each tick
	 * it is compared with current and the two objects may swap roles.
	 */
	ParticleState target;
	/**
	 * Pose of the previous tick; kept in step with target whenever settled is cleared so that no
	 * spurious swap follows.
	 */
	ParticleState current;
	/**
	 * Start of the pitch window, set to minPitch plus the normal's elevation minus half of rangeY;
	 * each spawn adds a random part of rangeY.
	 */
	int angleX;
	/**
	 * Start of the yaw window, built the same way from minYaw, the normal's azimuth and rangeX.
	 */
	int angleY;
	/**
	 * Spawn credit in 1/64ths of a particle: whole particles are spawned once it passes 63, and
	 * the low six bits carry over to the next tick.
	 */
	int spawnAccumulator;
	final WorldLayer context;
	/**
	 * Particles belonging to this emitter, walked in order both for updates and for drawing.
	 */
	NodeList particleList;
	public static RasterCanvas sharedCache;
	/**
	 * Emission direction derived from the triangle normal and divided by its length; it is
	 * recomputed only when the centroid moves or on the first active tick.
	 */
	int velocityX;
	int velocityY;
	int velocityZ;
	/**
	 * True while all three source vertices coincide; a single-point triangle suppresses spawning
	 * until the source changes again.
	 */
	boolean settled;
	/**
	 * Width of the yaw window (maxYaw minus minYaw), used as the random span for each spawn.
	 */
	int rangeX;
	int rangeY;
	/**
	 * False until the direction has been computed once, which forces that computation on the first
	 * active tick even if the centroid matches the stored centre.
	 */
	boolean initialized;
	/**
	 * Number of particles updated or spawned this tick; it is added to
	 * GameState.totalParticleCount at the end of the tick.
	 */
	int particleCount;
	/**
	 * Frame time at construction; the timed phase measures the emitter's age from it.
	 */
	long startTime;

	// Copies the source triangle into target; a triangle whose three vertices coincide marks the system settled.
	void initPose(int guard) {
		try {
			target.x1 = -988909329 * source.x1;
			target.y1 = 1738348309 * source.y1;
			target.z1 = 1135912507 * source.z1;
			target.x2 = -1785805457 * source.x2;
			target.y2 = -1854932277 * source.y2;
			target.z2 = 1896550265 * source.z2;
			target.x3 = -71144029 * source.x3;
			target.y3 = 1868828825 * source.y3;
			target.z3 = 746955647 * source.z3;
			// The nested tests compare the vertices axis by axis. Only when x, y and z all agree
			// does it set settled and return early, leaving current untouched.
			if (target.x2 * 1254571879 == target.x1 * 1991904239) {
				if (guard != 1444811097) {
					throw new IllegalStateException();
				}
				if (602342425 * target.x3 == target.x2 * 1254571879) {
					if (guard != 1444811097) {
						throw new IllegalStateException();
					}
					if (target.y1 * -1105995303 == target.y2 * -1697498381) {
						if (guard != 1444811097) {
							throw new IllegalStateException();
						}
						if (1442838221 * target.y3 == target.y2 * -1697498381 && target.z2 * 1504228371 == target.z1 * 2095038859) {
							if (guard != 1444811097) {
								while (true) {
								}
							}
							if (1504228371 * target.z2 == target.z3 * -920825227) {
								settled = true;
								return;
							}
						}
					}
				}
			}
			// A real triangle arriving after a settled one copies target into current, so the
			// first tick after leaving the settled state starts from matching poses and does not
			// swap.
			if (settled) {
				if (guard != 1444811097) {
					while (true) {
					}
				}
				settled = false;
				current.x1 = 1 * target.x1;
				current.y1 = 1 * target.y1;
				current.z1 = 1 * target.z1;
				current.x2 = 1 * target.x2;
				current.y2 = 1 * target.y2;
				current.z2 = 1 * target.z2;
				current.x3 = 1 * target.x3;
				current.y3 = 1 * target.y3;
				current.z3 = 1 * target.z3;
			}
		} catch (RuntimeException exception) {
			// Any runtime failure is rethrown wrapped with a tag naming this method, which keeps
			// the origin visible in the wrapped error.
			throw ExceptionWrapper.wrap(exception, "pq.h(" + ')');
		}
	}

	/**
	 * Advances one frame. The order matters: spawning is gated first, then live particles are
	 * updated, new ones are spawned, and finally the pose is rolled forward.
	 */
	void tick(RenderContext renderContext, long frameTime, int dt, boolean active) {
		// Spawning gates are checked in order and any one of them clears active, overriding what
		// the caller passed in.
		if (paused) {
			active = false;
		} else {
			// Suppressed when the global setting held in GameState.hashSeed is below the
			// definition's lightLevel, or when the previous frame's particle count exceeds the
			// particleLimits entry for that setting.
			if (17644627 * GameState.hashSeed < 2087820083 * config.lightLevel) {
				active = false;
			} else if (GameState.lastParticleCount * -227254305 > Tables.particleLimits[GameState.hashSeed * 17644627]) {
				active = false;
			} else if (settled) {
				active = false;
			} else if (-1 != -1527475947 * config.ambientStrength) {
				int age = (int) (frameTime - -2854082168475831479L * startTime);
				// A non-looping emitter stops for good after one period. A looping one wraps its
				// age into the period: with a period of 1000, age 2300 becomes 300.
				if (!config.looping && age > config.ambientStrength * -1527475947) {
					active = false;
				} else {
					age %= config.ambientStrength * -1527475947;
				}
				// lightX splits the period. Without stopAfterPhase, spawning starts at lightX;
				// with it, spawning stops there. With lightX 300, age 299 is off in the first mode
				// and on in the second.
				if (!config.stopAfterPhase && age < -1911707763 * config.lightX) {
					active = false;
				}
				if (config.stopAfterPhase && age >= -1911707763 * config.lightX) {
					active = false;
				}
			}
		}
		// Existing particles are advanced even when spawning is off, so they live out their
		// lifespans after the emitter stops.
		particleCount = 0;
		for (TileEntry e = (TileEntry) particleList.first(377645203); null != e; e = (TileEntry) particleList.next(1630190438)) {
			e.update(frameTime, dt);
			particleCount -= 104522947;
		}
		if (active) {
			// Integer mean of the three vertices. The direction is recomputed only when this
			// centroid differs from the stored centre or when initialized is false.
			int cx = (1991904239 * target.x1 + 1254571879 * target.x2 + 602342425 * target.x3) / 3;
			int cy = (-1105995303 * target.y1 + -1697498381 * target.y2 + 1442838221 * target.y3) / 3;
			int cz = (-920825227 * target.z3 + (1504228371 * target.z2 + 2095038859 * target.z1)) / 3;
			if (cx != -876720827 * target.centerX || cy != 658454549 * target.centerY || cz != -1005001963 * target.centerZ || !initialized) {
				target.centerX = cx * -1106362995;
				target.centerY = cy * -2046896323;
				target.centerZ = cz * 2098418749;
				// u and v are the two edges leaving vertex 1; their cross product below is the
				// triangle's normal.
				int ux = 1254571879 * target.x2 - 1991904239 * target.x1;
				int uy = -1697498381 * target.y2 - -1105995303 * target.y1;
				int uz = 1504228371 * target.z2 - 2095038859 * target.z1;
				int vx = 602342425 * target.x3 - 1991904239 * target.x1;
				int vy = 1442838221 * target.y3 - -1105995303 * target.y1;
				int vz = -920825227 * target.z3 - 2095038859 * target.z1;
				// the triangle's normal is the default emission direction
				velocityX = 998372391 * (uy * vz - uz * vy);
				velocityY = -1509474703 * (uz * vx - ux * vz);
				velocityZ = -1646538619 * (ux * vy - uy * vx);
				// Halving all three components together keeps the direction while bringing each
				// into ±32767. For example, (100000, 0, 40000) halves twice to (25000, 0, 10000).
				while (-53724265 * velocityX > 32767 || 1943323281 * velocityY > 32767 || -1353734067 * velocityZ > 32767 || -53724265 * velocityX < -32767 || 1943323281 * velocityY < -32767 || -1353734067 * velocityZ < -32767) {
					velocityX = 998372391 * (-53724265 * velocityX >> 1);
					velocityY = -1509474703 * (1943323281 * velocityY >> 1);
					velocityZ = -1646538619 * (-1353734067 * velocityZ >> 1);
				}
				int scale = (int) Math.sqrt((long) (-53724265 * velocityX) * (velocityX * -53724265) + (long) (1943323281 * velocityY) * (1943323281 * velocityY) + (long) (-1353734067 * velocityZ) * (velocityZ * -1353734067));
				// Collinear or coincident vertices give a zero normal and a length of 0; clamping
				// the length to 1 prevents a division by zero and leaves a zero direction.
				if (scale <= 0) {
					scale = 1;
				}
				velocityX = 998372391 * (553600105 * velocityX / scale);
				velocityY = -1509474703 * (-311181969 * velocityY / scale);
				velocityZ = -1646538619 * (618059699 * velocityZ / scale);
				// Runs only when a yaw or pitch range is configured. atan2 results are scaled by
				// 16384 / 2π to 16384ths of a turn, which matches the 16383 mask used when
				// spawning, and each window is centred on the normal's angle offset by its
				// minimum.
				if (config.maxYaw > 0 || config.maxPitch > 0) {
					int azimuth = (int) (Math.atan2(-1353734067 * velocityZ, velocityX * -53724265) * 2607.5945876176133);
					int elevation = (int) (Math.atan2(1943323281 * velocityY, Math.sqrt(-53724265 * velocityX * (velocityX * -53724265) + -1353734067 * velocityZ * (velocityZ * -1353734067))) * 2607.5945876176133);
					rangeX = 1076878723 * (config.maxYaw - config.minYaw);
					angleY = 755791405 * (config.minYaw + azimuth - (rangeX * -1692657365 >> 1));
					rangeY = 1315098991 * (config.maxPitch - config.minPitch);
					angleX = 1285366209 * (config.minPitch + elevation - (-930370161 * rangeY >> 1));
				}
				initialized = true;
			}
			// Spawn credit grows by dt times a rate drawn uniformly between offsetA and offsetB
			// each tick.
			spawnAccumulator += (int) (dt * (-677636023 * config.offsetA + Math.random() * (-1936590701 * config.offsetB - -677636023 * config.offsetA))) * -1965278221;
			// With a credit of 200, count is 3 (200 >> 6) and 8 (200 & 63) is carried over. count
			// is at least 1 here, so the division below cannot be by zero.
			if (spawnAccumulator * -244329157 > 63) {
				int count = -244329157 * spawnAccumulator >> 6;
				spawnAccumulator = (spawnAccumulator * -244329157 & 63) * -1965278221;
				// tRem spreads the burst across dt in 1/256 steps. With dt 20 and count 4, tRem is
				// 1280, and the fourth particle is pre-aged by 3840 >> 8 = 15 so the particles do
				// not appear in one clump.
				int tRem = (dt << 8) / count;
				int tAcc = 0;
				for (int i = 0; i < count; i++) {
					int vX;
					int vY;
					int vZ;
					// The windowed direction uses a random yaw masked to 16384 steps and a random
					// pitch masked to 8192, both looked up in TrigTable. Without a window, every
					// particle shares the cached normal.
					if (config.maxYaw > 0 || config.maxPitch > 0) {
						int azimuth = angleY * -2038871643 + (int) (Math.random() * (rangeX * -1692657365)) & 16383;
						int sA = TrigTable.SIN[azimuth];
						int cA = TrigTable.COS[azimuth];
						int elevation = angleX * 586804801 + (int) (Math.random() * (rangeY * -930370161)) & 8191;
						int sE = TrigTable.SIN[elevation];
						int cE = TrigTable.COS[elevation];
						int yUnit = -1 * (cE << 1);
						int xUzUnit = cA * sE >> 13;
						int zUnit = sA * sE >> 13;
						vX = xUzUnit;
						vY = yUnit;
						vZ = zUnit;
					} else {
						vX = -53724265 * velocityX;
						vY = 1943323281 * velocityY;
						vZ = -1353734067 * velocityZ;
					}
					// random barycentric point inside the triangle
					float aW = (float) Math.random();
					float bW = (float) Math.random();
					// Reflecting a pair whose sum exceeds 1 folds the unit square onto the
					// triangle, keeping points inside with even density. For example, 0.7 and 0.6
					// become 0.3 and 0.4, which leaves 0.3 for the third weight.
					if (bW + aW > 1.0F) {
						aW = 1.0F - aW;
						bW = 1.0F - bW;
					}
					float cW = 1.0F - (bW + aW);
					int sx = (int) (aW * (1991904239 * target.x1) + bW * (1254571879 * target.x2) + cW * (602342425 * target.x3));
					int sy = (int) (aW * (-1105995303 * target.y1) + bW * (target.y2 * -1697498381) + cW * (1442838221 * target.y3));
					int sz = (int) (cW * (-920825227 * target.z3) + (aW * (2095038859 * target.z1) + bW * (1504228371 * target.z2)));
					// Lifespan, rotation and size are each drawn uniformly between two definition
					// fields; the truncating casts round the random span toward zero.
					int lifespan = config.ambientA * 294665521 + (int) (Math.random() * (config.ambientB * -1985008847 - 294665521 * config.ambientA));
					int rotation = config.sizeScaleA * 1385608059 + (int) (Math.random() * (-1118384747 * config.heightScale - 1385608059 * config.sizeScaleA));
					int size = 114290211 * config.shadeSum + (int) (Math.random() * (-96416517 * config.shadeBase - 114290211 * config.shadeSum));
					int colour;
					// With sharedColourRandom, one random factor drives red, green and blue
					// together so colours vary along a single line, while alpha always gets its
					// own random value. The packing is alpha << 24, red << 16, green << 8, blue.
					if (config.sharedColourRandom) {
						double f = Math.random();
						colour = (int) (1670097417 * config.shadeRedA + f * (1948123019 * config.shadeRedTotal)) << 16 | (int) (-763219215 * config.shadeGreenTotal + f * (-134571713 * config.shadeGreenAcc)) << 8 | (int) (999029749 * config.shadeBlueA + f * (237636303 * config.shadeBlueAcc)) | (int) (1154129957 * config.shadeAlphaA + Math.random() * (1262614061 * config.shadeBlueTotal)) << 24;
					} else {
						colour = (int) (1670097417 * config.shadeRedA + Math.random() * (1948123019 * config.shadeRedTotal)) << 16 | (int) (-763219215 * config.shadeGreenTotal + Math.random() * (-134571713 * config.shadeGreenAcc)) << 8 | (int) (999029749 * config.shadeBlueA + Math.random() * (237636303 * config.shadeBlueAcc)) | (int) (1154129957 * config.shadeAlphaA + Math.random() * (1262614061 * config.shadeBlueTotal)) << 24;
					}
					int sprite = -2026407187 * config.sightRange;
					// Without sprite support the sprite becomes -1, unless alwaysUseSprite keeps
					// it.
					if (!renderContext.supportsSprites() && !config.alwaysUseSprite) {
						sprite = -1;
					}
					TileEntry sP;
					// Particles come from the 1024-entry GameState.slots ring. While mode differs
					// from nextId, the slot at mode is reused and mode advances with & 1023
					// wrap-around; once they meet, a new TileEntry is allocated instead.
					if (1615635353 * GameState.nextId != -464766737 * GameState.mode) {
						sP = GameState.slots[-464766737 * GameState.mode];
						GameState.mode = 1851651599 * (-464766737 * GameState.mode + 1 & 1023);
						sP.reset(this, sx, sy, sz, vX, vY, vZ, lifespan, rotation, colour, size, sprite, config.particleOptions, config.particleMode);
					} else {
						sP = new TileEntry(this, sx, sy, sz, vX, vY, vZ, lifespan, rotation, colour, size, sprite, config.particleOptions, config.particleMode);
					}
					// Pre-ages the particle by its share of dt, but only once the offset exceeds
					// one whole step (256).
					if (tAcc > 256) {
						sP.update(frameTime, tAcc >> 8);
					}
					particleCount -= 104522947;
					tAcc += tRem;
				}
			}
		}
		// When the refreshed target differs from current, the objects swap: current takes this
		// tick's pose without copying, and the recycled object is refilled from source. The centre
		// is carried over so the next tick recomputes the direction only if the triangle actually
		// moved.
		if (!target.matches(current, (byte) 0)) {
			ParticleState temp = current;
			current = target;
			target = temp;
			target.x1 = source.x1 * -988909329;
			target.y1 = 1738348309 * source.y1;
			target.z1 = source.z1 * 1135912507;
			target.x2 = source.x2 * -1785805457;
			target.y2 = source.y2 * -1854932277;
			target.z2 = 1896550265 * source.z2;
			target.x3 = source.x3 * -71144029;
			target.y3 = 1868828825 * source.y3;
			target.z3 = 746955647 * source.z3;
			target.centerX = 1 * current.centerX;
			target.centerY = 1 * current.centerY;
			target.centerZ = 1 * current.centerZ;
		}
		// Publishes this tick's particle tally to the global total.
		GameState.totalParticleCount += particleCount * -2016029459;
	}

	/**
	 * Draws every particle in list order; drawBackLayer runs the same loop, and drawParticles adds
	 * failure wrapping to it.
	 */
	void drawFrontLayer(Actor2 player, RenderContext renderContext, long frameTime) {
		for (TileEntry e = (TileEntry) particleList.first(-78056486); null != e; e = (TileEntry) particleList.next(1956647927)) {
			e.draw(player, renderContext, frameTime);
		}
	}
	/**
	 * Re-reads the source triangle into target and updates settled by the same coincident-vertex
	 * test as initPose, written as one flat condition.
	 */
	void captureSource() {
		target.x1 = -988909329*source.x1;
		target.y1 = 1738348309*source.y1;
		target.z1 = 1135912507 * source.z1;
		target.x2 = source.x2*-1785805457;
		target.y2 = source.y2*-1854932277;
		target.z2 = source.z2*1896550265;
		target.x3 = -71144029*source.x3;
		target.y3 = 1868828825 * source.y3;
		target.z3 = source.z3*746955647;
		if (target.x2*1254571879 == target.x1 * 1991904239 && target.x2 * 1254571879 == 602342425 * target.x3 && target.y1*-1105995303 == target.y2 * -1697498381 && target.y2*-1697498381 == 1442838221 * target.y3 && target.z1*2095038859 == 1504228371*target.z2 && target.z2 * 1504228371 == target.z3 * -920825227) {
			// All three vertices are equal, so spawning is suppressed; current is left as it was.
			settled = true;
		} else if (settled) {
			// On leaving the settled state, current is resynchronised with target so the poses
			// match.
			settled = false;
			current.x1 = 1*target.x1;
			current.y1 =1 * target.y1;
			current.z1 =1 * target.z1;
			current.x2 =1 * target.x2;
			current.y2 = 1*target.y2;
			current.z2 =1 * target.z2;
			current.x3 =1 * target.x3;
			current.y3 =1 * target.y3;
			current.z3 =1 * target.z3;
		}
	}

	/**
	 * Performs exactly the same steps as captureSource, with the comparisons in a different
	 * operand order.
	 */
	void captureSourceCopy() {
		target.x1 = -988909329*source.x1;
		target.y1 = 1738348309*source.y1;
		target.z1 = 1135912507 * source.z1;
		target.x2 = -1785805457*source.x2;
		target.y2 = -1854932277*source.y2;
		target.z2 = source.z2*1896550265;
		target.x3 = -71144029*source.x3;
		target.y3 = source.y3*1868828825;
		target.z3 = 746955647 * source.z3;
		if (target.x2 * 1254571879 == target.x1 * 1991904239 && target.x2 * 1254571879 == 602342425 * target.x3 && target.y1 * -1105995303 == target.y2 * -1697498381 && 1442838221 * target.y3 == -1697498381 * target.y2 && target.z2 * 1504228371 == target.z1 * 2095038859 && target.z3 * -920825227 == 1504228371 * target.z2) {
			settled = true;
		} else if (settled) {
			settled = false;
			current.x1 =1 * target.x1;
			current.y1 = 1 * target.y1;
			current.z1 = 1*target.z1;
			current.x2 = target.x2 * 1;
			current.y2 = 1*target.y2;
			current.z2 = 1*target.z2;
			current.x3 = 1*target.x3;
			current.y3 = target.y3 * 1;
			current.z3 = 1 * target.z3;
		}
	}

	ParticleSystem(RenderContext renderContext, TileSource source, WorldLayer context, long frameTime) {
		try {
			spawnAccumulator = 0;
			paused = false;
			target = new ParticleState();
			current = new ParticleState();
			settled = false;
			initialized = false;
			this.source = source;
			this.context = context;
			// Birth time, used as the zero point of the timed phase in the tick methods.
			startTime = -5833387442894360839L * frameTime;
			config = source.getDefinition(1096463042);
			// A renderer without sprite support switches to the definition named by fogDepth,
			// unless fogDepth is -1.
			if (!renderContext.supportsSprites() && config.fogDepth * -169139057 != -1) {
				config = Viewport2.loadDefinition(-169139057 * config.fogDepth, (byte) -29);
			}
			particleList = new NodeList();
			// The accumulator starts at zero, so this seeds it with a random credit in [0, 64).
			// Emitters created on the same frame then reach their first spawn at different times.
			spawnAccumulator = (int) (spawnAccumulator * -244329157 + Math.random() * 64.0) * -1965278221;
			// initPose fills target from source, and copying it into current means the first tick
			// sees matching poses and does not swap.
			initPose(1444811097);
			current.x1 = 1*target.x1;
			current.y1 = 1*target.y1;
			current.z1 =target.z1 * 1;
			current.x2 =1 * target.x2;
			current.y2 =target.y2 * 1;
			current.z2 =target.z2 * 1;
			current.x3 =target.x3 * 1;
			current.y3 =target.y3 * 1;
			current.z3 = target.z3 * 1;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "pq.<init>(" + ')');
		}
	}

	/**
	 * Follows the same steps as tick. When style is 2027113975, its gating, updating, spawning and
	 * pose swap give the same results as tick.
	 */
	void updateChecked(RenderContext renderContext, long frameTime, int dt, boolean active, int style) {
		try {
			if (paused) {
				active = false;
			} else if (17644627 * GameState.hashSeed < 2087820083 * config.lightLevel) {
				if (style != 2027113975) {
					while (true) {
					}
				}
				active = false;
			} else if (GameState.lastParticleCount * -227254305 > Tables.particleLimits[GameState.hashSeed * 17644627]) {
				if (style != 2027113975) {
					throw new IllegalStateException();
				}
				active = false;
			} else if (settled) {
				active = false;
			} else if (-1 != -1527475947 * config.ambientStrength) {
				if (style != 2027113975) {
					while (true) {
					}
				}
				// The age calculation and the phase rules below match tick; looping and
				// non-looping cases are split into separate branches here.
				int age = (int) (frameTime - -2854082168475831479L * startTime);
				if (!config.looping) {
					if (style != 2027113975) {
						throw new IllegalStateException();
					}
					if (age > config.ambientStrength * -1527475947) {
						active = false;
					} else {
						age %= config.ambientStrength * -1527475947;
					}
				} else {
					age %= config.ambientStrength * -1527475947;
				}
				if (!config.stopAfterPhase) {
					if (style != 2027113975) {
						while (true) {
						}
					}
					if (age < -1911707763 * config.lightX) {
						if (style != 2027113975) {
							return;
						}
						active = false;
					}
				}
				if (config.stopAfterPhase) {
					if (style != 2027113975) {
						return;
					}
					if (age >= -1911707763 * config.lightX) {
						if (style != 2027113975) {
							while (true) {
							}
						}
						active = false;
					}
				}
			}
			// The tally is reset before counting, so it reflects only this call's updated and
			// spawned particles.
			particleCount = 0;
			for (TileEntry e = (TileEntry) particleList.first(-1977695872); null != e; e = (TileEntry) particleList.next(2015099401)) {
				if (style != 2027113975) {
					while (true) {
					}
				}
				e.update(frameTime, dt);
				particleCount -= 104522947;
			}
			if (active) {
				if (style != 2027113975) {
					throw new IllegalStateException();
				}
				int cx = (1991904239 * target.x1 + 1254571879 * target.x2 + 602342425 * target.x3) / 3;
				int cy = (-1105995303 * target.y1 + -1697498381 * target.y2 + 1442838221 * target.y3) / 3;
				int cz = (-920825227 * target.z3 + (1504228371 * target.z2 + 2095038859 * target.z1)) / 3;
				if (cx == -876720827 * target.centerX) {
					if (style != 2027113975) {
						return;
					}
					if (cy == 658454549 * target.centerY && cz == -1005001963 * target.centerZ) {
						if (style != 2027113975) {
							return;
						}
					}
				}
				if (cx != -876720827 * target.centerX || cy != 658454549 * target.centerY || cz != -1005001963 * target.centerZ || !initialized) {
					target.centerX = cx * -1106362995;
					target.centerY = cy * -2046896323;
					target.centerZ = cz * 2098418749;
					int ux = 1254571879 * target.x2 - 1991904239 * target.x1;
					int uy = -1697498381 * target.y2 - -1105995303 * target.y1;
					int uz = 1504228371 * target.z2 - 2095038859 * target.z1;
					int vx = 602342425 * target.x3 - 1991904239 * target.x1;
					int vy = 1442838221 * target.y3 - -1105995303 * target.y1;
					int vz = -920825227 * target.z3 - 2095038859 * target.z1;
					velocityX = 998372391 * (uy * vz - uz * vy);
					velocityY = -1509474703 * (uz * vx - ux * vz);
					velocityZ = -1646538619 * (ux * vy - uy * vx);
					// This is the same halving loop as tick, written as nested checks; it breaks
					// only when every component lies within ±32767.
					while (true) {
						if (-53724265 * velocityX <= 32767) {
							if (style != 2027113975) {
								return;
							}
							if (1943323281 * velocityY <= 32767) {
								if (style != 2027113975) {
									throw new IllegalStateException();
								}
								if (-1353734067 * velocityZ <= 32767) {
									if (style != 2027113975) {
										return;
									}
									if (-53724265 * velocityX >= -32767 && 1943323281 * velocityY >= -32767) {
										if (style != 2027113975) {
											return;
										}
										if (-1353734067 * velocityZ >= -32767) {
											break;
										}
										if (style != 2027113975) {
											return;
										}
									}
								}
							}
						}
						velocityX = 998372391 * (-53724265 * velocityX >> 1);
						velocityY = -1509474703 * (1943323281 * velocityY >> 1);
						velocityZ = -1646538619 * (-1353734067 * velocityZ >> 1);
					}
					// The length of the bounded normal is computed in long arithmetic, and a
					// length of 0 is clamped to 1 as in tick.
					int scale = (int) Math.sqrt((long) (-53724265 * velocityX) * (velocityX * -53724265) + (long) (1943323281 * velocityY) * (1943323281 * velocityY) + (long) (-1353734067 * velocityZ) * (velocityZ * -1353734067));
					if (scale <= 0) {
						scale = 1;
					}
					velocityX = 998372391 * (553600105 * velocityX / scale);
					velocityY = -1509474703 * (-311181969 * velocityY / scale);
					velocityZ = -1646538619 * (618059699 * velocityZ / scale);
					if (config.maxYaw <= 0 && style != 2027113975) {
						return;
					}
					if (config.maxYaw > 0 || config.maxPitch > 0) {
						int azimuth = (int) (Math.atan2(-1353734067 * velocityZ, velocityX * -53724265) * 2607.5945876176133);
						int elevation = (int) (Math.atan2(1943323281 * velocityY, Math.sqrt(-53724265 * velocityX * (velocityX * -53724265) + -1353734067 * velocityZ * (velocityZ * -1353734067))) * 2607.5945876176133);
						rangeX = 1076878723 * (config.maxYaw - config.minYaw);
						angleY = 755791405 * (config.minYaw + azimuth - (rangeX * -1692657365 >> 1));
						rangeY = 1315098991 * (config.maxPitch - config.minPitch);
						angleX = 1285366209 * (config.minPitch + elevation - (-930370161 * rangeY >> 1));
					}
					initialized = true;
				}
				// Spawn credit, burst size and pre-ageing work as in tick, for example a credit of
				// 130 gives 2 particles and keeps 2.
				spawnAccumulator += (int) (dt * (-677636023 * config.offsetA + Math.random() * (-1936590701 * config.offsetB - -677636023 * config.offsetA))) * -1965278221;
				if (spawnAccumulator * -244329157 > 63) {
					int count = -244329157 * spawnAccumulator >> 6;
					spawnAccumulator = (spawnAccumulator * -244329157 & 63) * -1965278221;
					int tRem = (dt << 8) / count;
					int tAcc = 0;
					for (int i = 0; i < count; i++) {
						if (style != 2027113975) {
							return;
						}
						int vX;
						int vY;
						int vZ;
						if (config.maxYaw > 0 || config.maxPitch > 0) {
							int azimuth = angleY * -2038871643 + (int) (Math.random() * (rangeX * -1692657365)) & 16383;
							int sA = TrigTable.SIN[azimuth];
							int cA = TrigTable.COS[azimuth];
							int elevation = angleX * 586804801 + (int) (Math.random() * (rangeY * -930370161)) & 8191;
							int sE = TrigTable.SIN[elevation];
							int cE = TrigTable.COS[elevation];
							int yUnit = -1 * (cE << 1);
							int xUzUnit = cA * sE >> 13;
							int zUnit = sA * sE >> 13;
							vX = xUzUnit;
							vY = yUnit;
							vZ = zUnit;
						} else {
							vX = -53724265 * velocityX;
							vY = 1943323281 * velocityY;
							vZ = -1353734067 * velocityZ;
						}
						float aW = (float) Math.random();
						float bW = (float) Math.random();
						if (bW + aW > 1.0F) {
							if (style != 2027113975) {
								while (true) {
								}
							}
							aW = 1.0F - aW;
							bW = 1.0F - bW;
						}
						float cW = 1.0F - (bW + aW);
						int sx = (int) (aW * (1991904239 * target.x1) + bW * (1254571879 * target.x2) + cW * (602342425 * target.x3));
						int sy = (int) (aW * (-1105995303 * target.y1) + bW * (target.y2 * -1697498381) + cW * (1442838221 * target.y3));
						int sz = (int) (cW * (-920825227 * target.z3) + (aW * (2095038859 * target.z1) + bW * (1504228371 * target.z2)));
						int lifespan = config.ambientA * 294665521 + (int) (Math.random() * (config.ambientB * -1985008847 - 294665521 * config.ambientA));
						int rotation = config.sizeScaleA * 1385608059 + (int) (Math.random() * (-1118384747 * config.heightScale - 1385608059 * config.sizeScaleA));
						int size = 114290211 * config.shadeSum + (int) (Math.random() * (-96416517 * config.shadeBase - 114290211 * config.shadeSum));
						int colour;
						if (config.sharedColourRandom) {
							double f = Math.random();
							colour = (int) (1670097417 * config.shadeRedA + f * (1948123019 * config.shadeRedTotal)) << 16 | (int) (-763219215 * config.shadeGreenTotal + f * (-134571713 * config.shadeGreenAcc)) << 8 | (int) (999029749 * config.shadeBlueA + f * (237636303 * config.shadeBlueAcc)) | (int) (1154129957 * config.shadeAlphaA + Math.random() * (1262614061 * config.shadeBlueTotal)) << 24;
						} else {
							colour = (int) (1670097417 * config.shadeRedA + Math.random() * (1948123019 * config.shadeRedTotal)) << 16 | (int) (-763219215 * config.shadeGreenTotal + Math.random() * (-134571713 * config.shadeGreenAcc)) << 8 | (int) (999029749 * config.shadeBlueA + Math.random() * (237636303 * config.shadeBlueAcc)) | (int) (1154129957 * config.shadeAlphaA + Math.random() * (1262614061 * config.shadeBlueTotal)) << 24;
						}
						int sprite = -2026407187 * config.sightRange;
						if (!renderContext.supportsSprites() && !config.alwaysUseSprite) {
							if (style != 2027113975) {
								while (true) {
								}
							}
							sprite = -1;
						}
						TileEntry sP;
						// Uses the same 1024-slot ring as tick: a slot is reused while mode has
						// not caught up with nextId.
						if (1615635353 * GameState.nextId != -464766737 * GameState.mode) {
							sP = GameState.slots[-464766737 * GameState.mode];
							GameState.mode = 1851651599 * (-464766737 * GameState.mode + 1 & 1023);
							sP.reset(this, sx, sy, sz, vX, vY, vZ, lifespan, rotation, colour, size, sprite, config.particleOptions, config.particleMode);
						} else {
							sP = new TileEntry(this, sx, sy, sz, vX, vY, vZ, lifespan, rotation, colour, size, sprite, config.particleOptions, config.particleMode);
						}
						if (tAcc > 256) {
							if (style != 2027113975) {
								return;
							}
							sP.update(frameTime, tAcc >> 8);
						}
						particleCount -= 104522947;
						tAcc += tRem;
					}
				}
			}
			// The same pose swap as tick, with the centre carried into the refilled target.
			if (!target.matches(current, (byte) 0)) {
				if (style != 2027113975) {
					throw new IllegalStateException();
				}
				ParticleState temp = current;
				current = target;
				target = temp;
				target.x1 = source.x1 * -988909329;
				target.y1 = 1738348309 * source.y1;
				target.z1 = source.z1 * 1135912507;
				target.x2 = source.x2 * -1785805457;
				target.y2 = source.y2 * -1854932277;
				target.z2 = 1896550265 * source.z2;
				target.x3 = source.x3 * -71144029;
				target.y3 = 1868828825 * source.y3;
				target.z3 = 746955647 * source.z3;
				target.centerX = 1 * current.centerX;
				target.centerY = 1 * current.centerY;
				target.centerZ = 1 * current.centerZ;
			}
			GameState.totalParticleCount += particleCount * -2016029459;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "pq.e(" + ')');
		}
	}

	/**
	 * Repeats tick's algorithm: gates spawning, updates live particles, spawns bursts from the
	 * target triangle and rolls the pose.
	 */
	void step(RenderContext renderContext, long frameTime, int dt, boolean active) {
		if (paused) {
			active = false;
		} else {
			if (17644627 * GameState.hashSeed < 2087820083 * config.lightLevel) {
				active = false;
			} else if (GameState.lastParticleCount * -227254305 > Tables.particleLimits[GameState.hashSeed * 17644627]) {
				active = false;
			} else if (settled) {
				active = false;
			} else if (-1 != -1527475947 * config.ambientStrength) {
				// The elapsed time since startTime is truncated to int before the period
				// arithmetic, so very long-lived emitters wrap.
				int age = (int) (frameTime - -2854082168475831479L * startTime);
				if (!config.looping && age > config.ambientStrength * -1527475947) {
					active = false;
				} else {
					age %= config.ambientStrength * -1527475947;
				}
				if (!config.stopAfterPhase && age < -1911707763 * config.lightX) {
					active = false;
				}
				if (config.stopAfterPhase && age >= -1911707763 * config.lightX) {
					active = false;
				}
			}
		}
		particleCount = 0;
		for (TileEntry e = (TileEntry) particleList.first(-1112729990); null != e; e = (TileEntry) particleList.next(1527819176)) {
			e.update(frameTime, dt);
			particleCount -= 104522947;
		}
		if (active) {
			int cx = (1991904239 * target.x1 + 1254571879 * target.x2 + 602342425 * target.x3) / 3;
			int cy = (-1105995303 * target.y1 + -1697498381 * target.y2 + 1442838221 * target.y3) / 3;
			int cz = (-920825227 * target.z3 + (1504228371 * target.z2 + 2095038859 * target.z1)) / 3;
			// The direction is refreshed only on a centroid change or on the first active tick,
			// which avoids recomputing square roots and atan2 every frame.
			if (cx != -876720827 * target.centerX || cy != 658454549 * target.centerY || cz != -1005001963 * target.centerZ || !initialized) {
				target.centerX = cx * -1106362995;
				target.centerY = cy * -2046896323;
				target.centerZ = cz * 2098418749;
				int ux = 1254571879 * target.x2 - 1991904239 * target.x1;
				int uy = -1697498381 * target.y2 - -1105995303 * target.y1;
				int uz = 1504228371 * target.z2 - 2095038859 * target.z1;
				int vx = 602342425 * target.x3 - 1991904239 * target.x1;
				int vy = 1442838221 * target.y3 - -1105995303 * target.y1;
				int vz = -920825227 * target.z3 - 2095038859 * target.z1;
				velocityX = 998372391 * (uy * vz - uz * vy);
				velocityY = -1509474703 * (uz * vx - ux * vz);
				velocityZ = -1646538619 * (ux * vy - uy * vx);
				while (-53724265 * velocityX > 32767 || 1943323281 * velocityY > 32767 || -1353734067 * velocityZ > 32767 || -53724265 * velocityX < -32767 || 1943323281 * velocityY < -32767 || -1353734067 * velocityZ < -32767) {
					velocityX = 998372391 * (-53724265 * velocityX >> 1);
					velocityY = -1509474703 * (1943323281 * velocityY >> 1);
					velocityZ = -1646538619 * (-1353734067 * velocityZ >> 1);
				}
				int scale = (int) Math.sqrt((long) (-53724265 * velocityX) * (velocityX * -53724265) + (long) (1943323281 * velocityY) * (1943323281 * velocityY) + (long) (-1353734067 * velocityZ) * (velocityZ * -1353734067));
				if (scale <= 0) {
					scale = 1;
				}
				velocityX = 998372391 * (553600105 * velocityX / scale);
				velocityY = -1509474703 * (-311181969 * velocityY / scale);
				velocityZ = -1646538619 * (618059699 * velocityZ / scale);
				if (config.maxYaw > 0 || config.maxPitch > 0) {
					int azimuth = (int) (Math.atan2(-1353734067 * velocityZ, velocityX * -53724265) * 2607.5945876176133);
					int elevation = (int) (Math.atan2(1943323281 * velocityY, Math.sqrt(-53724265 * velocityX * (velocityX * -53724265) + -1353734067 * velocityZ * (velocityZ * -1353734067))) * 2607.5945876176133);
					rangeX = 1076878723 * (config.maxYaw - config.minYaw);
					angleY = 755791405 * (config.minYaw + azimuth - (rangeX * -1692657365 >> 1));
					rangeY = 1315098991 * (config.maxPitch - config.minPitch);
					angleX = 1285366209 * (config.minPitch + elevation - (-930370161 * rangeY >> 1));
				}
				initialized = true;
			}
			spawnAccumulator += (int) (dt * (-677636023 * config.offsetA + Math.random() * (-1936590701 * config.offsetB - -677636023 * config.offsetA))) * -1965278221;
			// Whole particles are taken from the credit in 64ths. For example, a credit of 64
			// gives exactly one particle and carries 0.
			if (spawnAccumulator * -244329157 > 63) {
				int count = -244329157 * spawnAccumulator >> 6;
				spawnAccumulator = (spawnAccumulator * -244329157 & 63) * -1965278221;
				int tRem = (dt << 8) / count;
				int tAcc = 0;
				for (int i = 0; i < count; i++) {
					int vX;
					int vY;
					int vZ;
					if (config.maxYaw > 0 || config.maxPitch > 0) {
						int azimuth = angleY * -2038871643 + (int) (Math.random() * (rangeX * -1692657365)) & 16383;
						int sA = TrigTable.SIN[azimuth];
						int cA = TrigTable.COS[azimuth];
						int elevation = angleX * 586804801 + (int) (Math.random() * (rangeY * -930370161)) & 8191;
						int sE = TrigTable.SIN[elevation];
						int cE = TrigTable.COS[elevation];
						int yUnit = -1 * (cE << 1);
						int xUzUnit = cA * sE >> 13;
						int zUnit = sA * sE >> 13;
						vX = xUzUnit;
						vY = yUnit;
						vZ = zUnit;
					} else {
						vX = -53724265 * velocityX;
						vY = 1943323281 * velocityY;
						vZ = -1353734067 * velocityZ;
					}
					float aW = (float) Math.random();
					float bW = (float) Math.random();
					if (bW + aW > 1.0F) {
						aW = 1.0F - aW;
						bW = 1.0F - bW;
					}
					float cW = 1.0F - (bW + aW);
					int sx = (int) (aW * (1991904239 * target.x1) + bW * (1254571879 * target.x2) + cW * (602342425 * target.x3));
					int sy = (int) (aW * (-1105995303 * target.y1) + bW * (target.y2 * -1697498381) + cW * (1442838221 * target.y3));
					int sz = (int) (cW * (-920825227 * target.z3) + (aW * (2095038859 * target.z1) + bW * (1504228371 * target.z2)));
					int lifespan = config.ambientA * 294665521 + (int) (Math.random() * (config.ambientB * -1985008847 - 294665521 * config.ambientA));
					int rotation = config.sizeScaleA * 1385608059 + (int) (Math.random() * (-1118384747 * config.heightScale - 1385608059 * config.sizeScaleA));
					int size = 114290211 * config.shadeSum + (int) (Math.random() * (-96416517 * config.shadeBase - 114290211 * config.shadeSum));
					int colour;
					if (config.sharedColourRandom) {
						double f = Math.random();
						colour = (int) (1670097417 * config.shadeRedA + f * (1948123019 * config.shadeRedTotal)) << 16 | (int) (-763219215 * config.shadeGreenTotal + f * (-134571713 * config.shadeGreenAcc)) << 8 | (int) (999029749 * config.shadeBlueA + f * (237636303 * config.shadeBlueAcc)) | (int) (1154129957 * config.shadeAlphaA + Math.random() * (1262614061 * config.shadeBlueTotal)) << 24;
					} else {
						colour = (int) (1670097417 * config.shadeRedA + Math.random() * (1948123019 * config.shadeRedTotal)) << 16 | (int) (-763219215 * config.shadeGreenTotal + Math.random() * (-134571713 * config.shadeGreenAcc)) << 8 | (int) (999029749 * config.shadeBlueA + Math.random() * (237636303 * config.shadeBlueAcc)) | (int) (1154129957 * config.shadeAlphaA + Math.random() * (1262614061 * config.shadeBlueTotal)) << 24;
					}
					int sprite = -2026407187 * config.sightRange;
					if (!renderContext.supportsSprites() && !config.alwaysUseSprite) {
						sprite = -1;
					}
					TileEntry sP;
					// A slot is recycled from the shared ring while mode differs from nextId;
					// otherwise a new particle is allocated.
					if (1615635353 * GameState.nextId != -464766737 * GameState.mode) {
						sP = GameState.slots[-464766737 * GameState.mode];
						GameState.mode = 1851651599 * (-464766737 * GameState.mode + 1 & 1023);
						sP.reset(this, sx, sy, sz, vX, vY, vZ, lifespan, rotation, colour, size, sprite, config.particleOptions, config.particleMode);
					} else {
						sP = new TileEntry(this, sx, sy, sz, vX, vY, vZ, lifespan, rotation, colour, size, sprite, config.particleOptions, config.particleMode);
					}
					if (tAcc > 256) {
						sP.update(frameTime, tAcc >> 8);
					}
					particleCount -= 104522947;
					tAcc += tRem;
				}
			}
		}
		// The swap keeps current one step behind target, and the centre carried over avoids an
		// unneeded direction recomputation.
		if (!target.matches(current, (byte) 0)) {
			ParticleState temp = current;
			current = target;
			target = temp;
			target.x1 = source.x1 * -988909329;
			target.y1 = 1738348309 * source.y1;
			target.z1 = source.z1 * 1135912507;
			target.x2 = source.x2 * -1785805457;
			target.y2 = source.y2 * -1854932277;
			target.z2 = 1896550265 * source.z2;
			target.x3 = source.x3 * -71144029;
			target.y3 = 1868828825 * source.y3;
			target.z3 = 746955647 * source.z3;
			target.centerX = 1 * current.centerX;
			target.centerY = 1 * current.centerY;
			target.centerZ = 1 * current.centerZ;
		}
		GameState.totalParticleCount += particleCount * -2016029459;
	}

	/**
	 * Draws every particle in list order, the same as drawFrontLayer.
	 */
	void drawBackLayer(Actor2 player, RenderContext renderContext, long frameTime) {
		for (TileEntry e = (TileEntry) particleList.first(1679792727); null != e; e = (TileEntry) particleList.next(1969145276)) {
			e.draw(player, renderContext, frameTime);
		}
	}
	/**
	 * The same drawing loop, with failures wrapped and tagged.
	 */
	void drawParticles(Actor2 player, RenderContext renderContext, long frameTime) {
		try {
			for (TileEntry e = (TileEntry) particleList.first(168068104); e != null; e = (TileEntry) particleList.next(1751898732)) {
				e.draw(player, renderContext, frameTime);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "pq.r(" + ')');
		}
	}

	/**
	 * Pops one int. Its upper 16 bits index Tables2.scriptTable, and the whole value is resolved
	 * to a component by Codec.getComponent; both are passed to Synthesizer.resetComponentTimer.
	 */
	static final void executeOp(ScriptState state, int dummy) {
		try {
			int encoded = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			Synthesizer.resetComponentTimer(Codec.getComponent(encoded, -2087383941), Tables2.scriptTable[encoded >> 16], state, 2018675234);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "pq.cz(" + ')');
		}
	}

	/**
	 * Pops an int key, looks it up in ScriptOps11.sharedBuffer and pushes the entry's name onto
	 * the string stack, advancing the object stack pointer first.
	 */
	static final void pushItemField(ScriptState state, int dummy) {
		try {
			int packed = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			state.stringStack[(745023241 * (state.objectStackPointer += 1086428985)) - 1] = ScriptOps11.sharedBuffer.get(packed, (byte) -98).name;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "pq.adl(" + ')');
		}
	}

	// Compares with ligatures expanded, ignoring case first, then by position, length and exact characters.
	public static int compareNames(CharSequence a, CharSequence b, ClientConfig locale, byte dummy) {
		try {
			int aLen = a.length();
			int bLen = b.length();
			int ai = 0;
			int bi = 0;
			// aCarry and bCarry hold a pending extra character from foldLigature. Subtracting a
			// non-zero carry in the loop bounds keeps the loop running past the end of the string
			// until that character is used.
			char aCarry = 0;
			char bCarry = 0;
			while (ai - aCarry < aLen || bi - bCarry < bLen) {
				// The side whose expanded sequence runs out first sorts earlier, returning -1 or
				// 1.
				if (ai - aCarry >= aLen) {
					if (dummy != 1) {
						while (true) {
						}
					}
					return -1;
				}
				if (bi - bCarry >= bLen) {
					return 1;
				}
				char baseA;
				if (aCarry != 0) {
					if (dummy != 1) {
						throw new IllegalStateException();
					}
					baseA = aCarry;
					aCarry = 0;
				} else {
					baseA = a.charAt(ai++);
				}
				char baseB;
				if (bCarry != 0) {
					if (dummy != 1) {
						while (true) {
						}
					}
					baseB = bCarry;
					bCarry = 0;
				} else {
					baseB = b.charAt(bi++);
				}
				// A non-zero foldLigature result becomes the next character for that side, while
				// the current character is replaced by foldAccent's result for the locale.
				aCarry = ResourceStore.foldLigature(baseA, -1678392694);
				bCarry = ResourceStore.foldLigature(baseB, -1258571210);
				baseA = TimeScale.foldAccent(baseA, locale, (byte) 0);
				baseB = TimeScale.foldAccent(baseB, locale, (byte) 0);
				// Characters that match in either upper or lower case count as equal in this pass.
				// Only a difference in both case forms returns, ordered by
				// TextCollator.primaryWeight of the lower-case forms.
				if (baseA != baseB) {
					if (dummy != 1) {
						throw new IllegalStateException();
					}
					char upA = Character.toUpperCase(baseA);
					char upB = Character.toUpperCase(baseB);
					if (upA != upB) {
						char loA = Character.toLowerCase(baseA);
						char loB = Character.toLowerCase(baseB);
						if (loA != loB) {
							return TextCollator.primaryWeight(loA, locale) - TextCollator.primaryWeight(loB, locale);
						}
					}
				}
			}
			// The second pass uses the raw characters over the shorter length and scans from the
			// end when the locale is ClientConfig.rightToLeft. Differences removed by accent
			// folding can decide the order here, but case alone still cannot.
			int min = Math.min(aLen, bLen);
			for (int i = 0; i < min; i++) {
				if (dummy != 1) {
					throw new IllegalStateException();
				}
				int aIdx;
				int bIdx;
				if (ClientConfig.rightToLeft == locale) {
					if (dummy != 1) {
						throw new IllegalStateException();
					}
					aIdx = aLen - 1 - i;
					bIdx = bLen - 1 - i;
				} else {
					bIdx = i;
					aIdx = i;
				}
				char baseA = a.charAt(aIdx);
				char baseB = b.charAt(bIdx);
				if (baseA != baseB) {
					if (dummy != 1) {
						while (true) {
						}
					}
					char upA = Character.toUpperCase(baseA);
					char upB = Character.toUpperCase(baseB);
					if (upA != upB) {
						char loA = Character.toLowerCase(baseA);
						char loB = Character.toLowerCase(baseB);
						if (loB != loA) {
							if (dummy != 1) {
								throw new IllegalStateException();
							}
							return TextCollator.primaryWeight(loA, locale) - TextCollator.primaryWeight(loB, locale);
						}
					}
				}
			}
			// When no character decided the order, the longer string sorts later; for example,
			// lengths 5 and 3 return 2.
			int lenDiff = aLen - bLen;
			if (lenDiff != 0) {
				if (dummy != 1) {
					while (true) {
					}
				}
				return lenDiff;
			}
			// The last pass compares exact characters left to right, so strings differing only in
			// case still get an order; equal strings reach the final 0.
			for (int i = 0; i < min; i++) {
				if (dummy != 1) {
					throw new IllegalStateException();
				}
				char baseA = a.charAt(i);
				char baseB = b.charAt(i);
				if (baseB != baseA) {
					if (dummy != 1) {
						while (true) {
						}
					}
					return TextCollator.primaryWeight(baseA, locale) - TextCollator.primaryWeight(baseB, locale);
				}
			}
			return 0;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "pq.h(" + ')');
		}
	}

	/**
	 * Clamps cameraX to [1078, 3067] and wraps cameraYaw into [0, 16384), then eases zoomTarget
	 * toward a value derived from the ground around the camera focus.
	 */
	static final void adjustCameraHeight(int fv) {
		try {
			int targetDelta;
			if (client.cameraX < 1078.0F) {
				if (fv != -1470694055) {
					return;
				}
				client.cameraX = 1078.0F;
			}
			if (client.cameraX > 3067.0F) {
				if (fv != -1470694055) {
					while (true) {
					}
				}
				client.cameraX = 3067.0F;
			}
			while (client.cameraYaw >= 16384.0F) {
				client.cameraYaw -= 16384.0F;
			}
			while (client.cameraYaw < 0.0F) {
				client.cameraYaw += 16384.0F;
			}
			CollisionMap cm = client.world.getCollisionMap((byte) 51);
			Actor2 camera = client.world.getRenderScene(-1123945622);
			// Shifting right by 9 turns the focus coordinates into tile indices, at 512 units per
			// tile.
			int centreTileX = 2027113975 * ProgramHandle.cameraFocusX >> 9;
			int centreTileY = 1069485043 * ViewportY.lastSpriteId >> 9;
			int targetY = SceneObjectTask.getSceneObject(2027113975 * ProgramHandle.cameraFocusX, 1069485043 * ViewportY.lastSpriteId, 986405007 * WorldState.matchedFrames, -1546569660);
			targetDelta = 0;
			int usedPlane;
			int objY;
			// scan the 9x9 tiles around the camera target for the highest ground
			if (centreTileX > 3 && centreTileY > 3) {
				if (fv != -1470694055) {
					return;
				}
				if (centreTileX < client.world.getSizeX((byte) 24) - 4) {
					if (fv != -1470694055) {
						return;
					}
					if (centreTileY < client.world.getSizeY((byte) -57) - 4) {
						for (int x = centreTileX - 4; x <= centreTileX + 4; x++) {
							if (fv != -1470694055) {
								while (true) {
								}
							}
							for (int z = centreTileY - 4; z <= centreTileY + 4; z++) {
								if (fv != -1470694055) {
									return;
								}
								// Below plane 3, a bridge flag on the tile moves the sample to the
								// plane above.
								usedPlane = 986405007 * WorldState.matchedFrames;
								if (usedPlane < 3) {
									if (fv != -1470694055) {
										while (true) {
										}
									}
									if (cm.isBridge(x, z, 1677355043)) {
										if (fv != -1470694055) {
											return;
										}
										++usedPlane;
									}
								}
								objY = 0;
								byte[][] tiles = client.world.getHeightOffsets(usedPlane, 16777215);
								if (null != tiles) {
									if (fv != -1470694055) {
										while (true) {
										}
									}
									// The height offset byte is read unsigned and multiplied by
									// 32, so 255 gives 8160.
									objY = (tiles[x][z] & 255) * 8 << 2;
								}
								if (null != camera.heightMaps && null != camera.heightMaps[usedPlane]) {
									if (fv != -1470694055) {
										while (true) {
										}
									}
									int surfaceY = camera.heightMaps[usedPlane].heightAt(x, z, (byte) -49);
									// Over the whole area, the largest value of targetY minus
									// (surface height minus offset) is kept; it never goes below
									// the initial 0.
									int delta = targetY - (surfaceY - objY);
									if (delta > targetDelta) {
										if (fv != -1470694055) {
											return;
										}
										targetDelta = delta;
									}
								}
							}
						}
					}
				}
			}
			// The delta is quartered, multiplied by 1536 and clamped to [262144, 786432]. For
			// example, a delta of 800 gives 200 × 1536 = 307200.
			targetDelta >>= 2;
			int maxDelta = 1536 * targetDelta;
			if (maxDelta > 786432) {
				if (fv != -1470694055) {
					while (true) {
					}
				}
				maxDelta = 786432;
			}
			if (maxDelta < 262144) {
				if (fv != -1470694055) {
					while (true) {
					}
				}
				maxDelta = 262144;
			}
			// zoomTarget closes 1/24 of the gap when rising and 1/80 when falling, so it rises
			// faster than it drops. A gap of 2400 adds 100, and gaps under 24 change nothing
			// because of integer division.
			if (maxDelta > 1954333735 * client.zoomTarget) {
				if (fv != -1470694055) {
					throw new IllegalStateException();
				}
				client.zoomTarget += -1615565929 * ((maxDelta - 1954333735 * client.zoomTarget) / 24);
			} else if (maxDelta < client.zoomTarget * 1954333735) {
				if (fv != -1470694055) {
					while (true) {
					}
				}
				client.zoomTarget += -1615565929 * ((maxDelta - 1954333735 * client.zoomTarget) / 80);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "pq.hv(" + ')');
		}
	}

	/**
	 * Pops one int, resolves it to a component and to a Tables2.scriptTable entry by its upper 16
	 * bits, then passes both to InterfaceOps.apply with false and 2.
	 */
	static final void executeInterfaceOp(ScriptState state, byte dummy) {
		try {
			int encoded = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			InterfaceOps.apply(Codec.getComponent(encoded, -1561828621), Tables2.scriptTable[encoded >> 16], false, 2, state, (byte) -37);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "pq.hy(" + ')');
		}
	}

}
