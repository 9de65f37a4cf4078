/*
 * Projects a world position on a given plane into 2D coordinates written to client.cameraOffset3,
 * using the shared model cache pipeline rotated by an angle for the duration of the projection. It
 * also stores a camera target definition with scaled coordinates into ClientState2 statics.
 */
package unnamed;

public class SceneRenderer2
{

	public static final int planeCount = 4;
	public static Archive overlayTexture;

	SceneRenderer2() throws Throwable
	{
		try
		{
			throw new Error();
		}
		catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "ru.<init>(" + ')');
		}
	}

	static final void drawTileOverlay(int plane, int x, int z, int angle, int baseHeight, boolean useFrame, int mode)
	{
		try
		{
			float[] offset;
			// Screen projection rejects x or z below 512 or above (size - 2) * 512 and writes -1
			// to both outputs; frame projection skips this check. With a size of 10, for example,
			// any x above 4096 is rejected.
			if (!useFrame) {
				if (mode == 1327685629) {
					throw new IllegalStateException();
				}
				if (x < 512) {
					offset = client.cameraOffset3;
					client.cameraOffset3[1] = -1.0F;
					offset[0] = -1.0F;
					return;
				}

				if (mode == 1327685629) {
					throw new IllegalStateException();
				}
				if (z < 512 || x > (client.world.getSizeX((byte) 24) - 2) * 512) {
					offset = client.cameraOffset3;
					client.cameraOffset3[1] = -1.0F;
					offset[0] = -1.0F;
					return;
				}

				if (mode == 1327685629) {
					for (; ; ) {
					}
				}
				if (z > (client.world.getSizeZ((byte) -11) - 2) * 512) {

					if (mode == 1327685629) {
						return;
					}
					offset = client.cameraOffset3;
					client.cameraOffset3[1] = -1.0F;
					offset[0] = -1.0F;
					return;
				}
			}

			// The vertical coordinate is the value from getSceneObject at this position minus
			// baseHeight.
			int height = SceneObjectTask.getSceneObject(x, z, plane, -198555769) - baseHeight;
			// The rotation is applied to a copy of the pipeline state; after projecting, the copy
			// is rotated back by -angle and reinstalled.
			client.cameraAngles.copyFrom(ByteIntSetting.modelCache.getPipelineState());
			client.cameraAngles.rotate(angle, 0.0F, 0.0F);
			ByteIntSetting.modelCache.setPipeline(client.cameraAngles);
			if (useFrame) {
				if (mode == 1327685629) {
					return;
				}
				ByteIntSetting.modelCache.projectToFrame(x, height, z, client.cameraOffset3);
			} else {
				ByteIntSetting.modelCache.projectToScreen(x, height, z, client.cameraOffset3);
			}
			client.cameraAngles.rotate(-angle, 0.0F, 0.0F);
			ByteIntSetting.modelCache.setPipeline(client.cameraAngles);
			// Both outputs are shifted by the view origin, each value scaled by its constant.
			client.cameraOffset3[0] -= (float) (client.viewX * 1745865775);
			client.cameraOffset3[1] -= (float) (client.viewY * -1361037165);
		}
		catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "ru.jt(" + ')');
		}
	}

	static void setCameraTarget(ObjectDefinition definition, int first, int second, int third)
	{
		try
		{
			// The third argument is not used.
			ClientState2.targetDefinition = definition;
			ClientState2.targetX = first * -1578616593;
			ClientState2.targetY = second * -1571006875;
		}
		catch (RuntimeException ex)
		{
			throw ExceptionWrapper.wrapException(ex, "ru.aj(" + ')');
		}
	}
}
