package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * A projectile as the spot-animation and projectile packets start it: launchTowards solves
 * per-tick velocities so that advanceFlight, once per tick, lands it on the target after the
 * ticks left to its end cycle; a launch angle gives an arc, -1 a straight line.
 */
class ProjectileFlightTest {

	@BeforeEach
	void flatWorldWithOneDefaultSpotAnimation() throws Exception {
		// A world with no scene loaded: every height is 0. The definition has no animation of its own.
		client.world = (GameWorld) NpcStepUpdateTest.blank(GameWorld.class);
		ShapeRenderer.sceneState = new DefinitionCache(null, null, DefinitionArchiveLoadTest.archive(new byte[] { 0 }), null);
	}

	/** A projectile at (1000, 2000) ending at cycle 30, launched at cycle 21: 10 ticks of flight. */
	static Projectile launch(int angle, int speed, int targetX, int targetZ, int targetY) {
		Projectile shot = new Projectile(null, 300, 0, 0, 1000, 2000, 0, 21, 30, angle, speed, 0, 0, 0, false, 0);
		// Ticks left count both ends, 30 - 21 + 1 = 10, so the 1000 units of x go at 100 per tick.
		shot.launchTowards(targetX, targetZ, targetY, 21, (byte) 0);
		return shot;
	}

	static Location at(Projectile shot) {
		return shot.getTransform().position;
	}

	@Test
	void aStraightShotMovesEvenlyAndEndsOnTheTarget() {
		Projectile shot = launch(-1, 0, 2000, 3000, -100);
		shot.advanceFlight(1);
		assertEquals(1100, at(shot).x, 0.01);
		assertEquals(2100, at(shot).z, 0.01);
		// The vertical drop is spread the same way: -100 / 10 = -10 per tick.
		assertEquals(-10, at(shot).y, 0.01);
		// Nine ticks in one call finish the flight exactly on the target.
		shot.advanceFlight(9);
		assertEquals(2000, at(shot).x, 0.01);
		assertEquals(3000, at(shot).z, 0.01);
		assertEquals(-100, at(shot).y, 0.01);
	}

	@Test
	void anArcRisesAndComesDownOnTheTargetEvenWhenReaimedInFlight() {
		Projectile shot = launch(16, 0, 2000, 2000, 0);
		double rising = shot.velocityZ;
		assertTrue(rising < 0, "a launch angle sends it upwards (negative y)");
		// The horizontal distance per tick times the tangent of the angle: 16 * 0.02454369 is
		// about 0.3927 rad, tan is about 0.414, so about -41.4.
		assertEquals(-1000 / 10.0 * Math.tan(0.02454369 * 16), rising, 0.01);
		for (int tick = 0; tick < 5; tick++) {
			shot.advanceFlight(1);
		}
		assertTrue(at(shot).y < -50, "the top of the arc is above the start");
		// Re-aimed at cycle 26 to a higher end: the vertical speed is kept, only the pull changes.
		double speedNow = shot.velocityZ;
		// From cycle 26 five ticks remain (30 - 26 + 1), and the new end height only changes the
		// pull.
		shot.launchTowards(2000, 2000, -200, 26, (byte) 0);
		assertEquals(speedNow, shot.velocityZ, 1e-9);
		shot.advanceFlight(5);
		assertEquals(2000, at(shot).x, 0.01);
		assertEquals(-200, at(shot).y, 0.01);
	}

	@Test
	void beforeItsFirstTickTheShotIsPushedOutAlongItsPathByItsSpeed() {
		// 300 east and 400 south at speed 50: it starts 30 and 40 further on.
		Projectile shot = launch(-1, 50, 1300, 2400, 0);
		assertEquals(1030, at(shot).x, 0.01);
		assertEquals(2040, at(shot).z, 0.01);
		// The rest of the way is split over the 10 ticks.
		assertEquals(27, shot.velocityX, 1e-6);
		assertEquals(36, shot.velocityY, 1e-6);
	}

	@Test
	void aShotFromAnActorToAFixedTileIsAimedAtThatTilesCentre() throws Exception {
		SharedTable.sharedTable = (TypeDefinition) NpcStepUpdateTest.blank(TypeDefinition.class);
		Definitions.bundle = (ObjectDefinitionLoader) NpcStepUpdateTest.blank(ObjectDefinitionLoader.class);
		Definitions.bundle.entries = new int[0];
		// The actor stands at (1000, 2000), so the gap to the tile centre is the whole flight.
		SlotContext player = new SlotContext(null);
		player.setPosition(1000, 0, 2000);
		SceneLocation2 location = (SceneLocation2) NpcStepUpdateTest.blank(SceneLocation2.class);
		location.staticSprite = player;
		// The packet finds actor 0 as ArchiveManager.models[0], whose staticSprite is the player
		// placed above.
		ArchiveManager.models = new SceneLocation2[] { location };
		client.spriteQueue = new NodeList();
		// Key 0; from actor 0 to tile (3, 5): type 300, width 0, 0 frames, delay 0, angle 0, layer 0.
		new SpriteSpawnTask(new Buffer(new byte[] { 0, 0, 0, 0, 3, 0, 5, 1, 44, 0, 0, 0, 0, 0, 0, 0 }), 1, 0).render();
		// render queues the projectile, and the queue's first entry holds it.
		Projectile shot = ((SceneModelDrawer) client.spriteQueue.first(0)).world;
		// One tick of flight to (3 * 512 + 256, 5 * 512 + 256).
		assertEquals(1792 - 1000, shot.velocityX, 0.01);
		assertEquals(2816 - 2000, shot.velocityY, 0.01);
	}
}
