package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The pure-Java renderer's model turns and animates through the calls its callers make (an
 * actor's tilt, an animation frame read from its file over its base), each on a layer of the
 * cached model.
 */
class SoftwareModelAnimationTest {

	/** A square 400 units wide standing 1000 units ahead; its top corners labelled 2 (left) and 1. */
	static Model2 square() {
		Model2 mesh = new Model2(4, 2, 0);
		int a = mesh.addVertex(-200, -200, 1000), b = mesh.addVertex(200, -200, 1000), c = mesh.addVertex(200, 200, 1000),
			d = mesh.addVertex(-200, 200, 1000);
		mesh.addFace(a, b, c, (byte) 0, (byte) -1, (short) 127, (byte) 0, (short) -1);
		mesh.addFace(a, c, d, (byte) 0, (byte) -1, (short) 127, (byte) 0, (short) -1);
		// The frame's transforms act on labelled groups: group 2 supplies the origin, and group 1
		// is the one turned and moved.
		mesh.vertexLabels[a] = 2;
		mesh.vertexLabels[b] = 1;
		return mesh;
	}

	static float[] screen(RenderContext renderer, SoftwareModel model, int vertex) {
		float[] out = new float[3];
		renderer.projectVector(model.xs[vertex], model.ys[vertex], model.zs[vertex], out);
		return new float[] {Math.round(out[0]), Math.round(out[1])};
	}

	@Test
	void anActorsTiltAndAnAnimationFrameMoveTheProjectedVerticesOfALayer() throws Exception {
		RenderContext renderer = SoftwareSceneDrawTest.renderer();
		RenderBase2 cached = renderer.createBufferAlt(square(), 0, 0, 64, 768);
		// Each createLayerC call gives its own layer, so a change to it leaves cached as it was
		// (checked below).
		SoftwareModel layer = (SoftwareModel) cached.createLayerC((byte) 1, 0, true);
		float[] before = screen(renderer, layer, 1);

		// The actor's ground tilt: a half turn of pitch about half the model's height over its feet
		// (its top is at y -200, so about y -100).
		NpcActor actor = (NpcActor) NpcStepUpdateTest.blank(NpcActor.class);
		actor.primaryMove = new AngleAnimator();
		actor.targetStep = new AngleAnimator();
		actor.primaryMove.set(8192, (short) 0);
		actor.applyTilt(layer, 0);
		// y and z both flip: (200, -200, 1000) goes to (200, 0, -1000), behind the camera.
		assertArrayEquals(new int[] {200, 0, -1000}, new int[] {layer.xs[1], layer.ys[1], layer.zs[1]});
		assertArrayEquals(before, screen(renderer, (SoftwareModel) cached, 1), 0, "the cached model stays as it was");

		// A frame over its base (the formats LookupTable and SceneTileLoader read): the origin at
		// group 2's vertex, group 1 turned a quarter about y there, then moved 50 along x.
		byte[] base = {3, /* types */ 0, 2, 1, /* flags */ 0, 0, 0, /* strengths */ 0, 0, -1, -1, 0, 0, -1, -1, 0, 0, -1, -1,
			/* label counts */ 1, 1, 1, /* labels */ 2, 1, 1};
		// Stored values are offset by 64, as the inline labels show: 64 for 0, 64 + 50 for 50.
		byte[] frame = {0, /* base */ 0, 7, /* count */ 3, /* stored values */ 1, 2, 1, /* 0 */ 64, /* 1024 */ (byte) 0xc4, 0x00,
			/* 50 */ (byte) (64 + 50)};
		AssetGroup group = new AssetGroup(0);
		group.entries = new SceneTileLoader[] {new SceneTileLoader(frame, new LookupTable(7, base))};
		// A second layer from the cache, so the tilt above does not carry into the animation.
		SoftwareModel animated = (SoftwareModel) cached.createLayerC((byte) 1, 0, true);
		animated.drawModelSimple(group, 0, null, -1, 0, 0, 0, false);
		// (200, -200, 1000) is 400 right of the origin (-200, -200, 1000): turned to 400 nearer.
		assertArrayEquals(new int[] {-150, -200, 600}, new int[] {animated.xs[1], animated.ys[1], animated.zs[1]});
		float[] moved = screen(renderer, animated, 1);
		float[] origin = screen(renderer, animated, 0);
		// Left of the origin's vertex on the screen (nearer, -150 / 600 against -200 / 1000) and higher.
		assertTrue(moved[0] < origin[0] && origin[0] < before[0], "the corner turned round to the left");
		// Same y as the origin but nearer the camera, so it projects further up the screen.
		assertTrue(moved[1] < origin[1]);
		assertArrayEquals(screen(renderer, (SoftwareModel) cached, 0), origin, 0, "the origin's vertex stays");
	}
}
