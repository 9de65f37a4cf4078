/*
 * A script task read from a Buffer as six unsigned bytes that, when run, loads two frame sets and
 * starts a camera curve. onTick, update and render share one body: they store the frames for
 * mapIndex and worldId in slots 0 and 1, fill the client's curve fields from the task's values,
 * update the camera and freeze it. Static helpers reset camera flags and counters, and pop a
 * script id to dispatch it.
 */
package unnamed;

public class WorldEntryTask extends ScriptTask {
	
	final int mapX;
	
	final int mapIndex;
	
	public static int[] timers;
	
	final int tileX;
	
	final int tileY;
	
	final int timeLimit;
	
	final int worldId;
	
	@Override
	public void onTick(int guard) {
		try {
			// Slot 0 takes the mapIndex frames and slot 1 the worldId frames; both indices are
			// scaled back with their constants first.
			ArchiveManager.frames[this.mapIndex * 1475131887]
					.storeFramesAt(0, 513527192);
			ArchiveManager.frames[worldId * -1319927845].storeFramesAt(1, 969213812);
			client.curveIndex = 0;
			client.curveOffset = this.mapX * -1321935525;
			client.curveProgress = 0;
			client.curveMin = this.tileY * 2998145;
			client.curveMax = -1637120207 * this.timeLimit;
			// Curve index and progress start at zero so the curve runs from its start each time
			// the task fires.
			client.moveStamp = -1042467413;
			client.curveSeed = 403404867 * this.tileX;
			DisplayMode.timeStamp = 1027369497;
			SceneObjectState.updateCamera(-2055204396);
			client.cameraFrozen = true;
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ya.e(" + ')');
		}
	}
	
	@Override
	public void update() {
		// Same body as onTick and render; keep the three in step.
		ArchiveManager.frames[this.mapIndex * 1475131887]
				.storeFramesAt(0, 196434429);
		ArchiveManager.frames[worldId * -1319927845].storeFramesAt(1, 1813201638);
		client.curveIndex = 0;
		client.curveOffset = this.mapX * -1321935525;
		client.curveProgress = 0;
		client.curveMin = this.tileY * 2998145;
		client.curveMax = -1637120207 * this.timeLimit;
		client.moveStamp = -1042467413;
		client.curveSeed = 403404867 * this.tileX;
		DisplayMode.timeStamp = 1027369497;
		SceneObjectState.updateCamera(-1905980738);
		client.cameraFrozen = true;
	}
	
	WorldEntryTask(Buffer buffer) {
		super(buffer);
		try {
			// The six bytes are read in this fixed order; changing it breaks decoding of every
			// following field.
			this.mapIndex = buffer.readUnsignedByte((byte) 26) * -1700293361;
			this.worldId = buffer.readUnsignedByte((byte) 85) * 1521771603;
			this.mapX = buffer.readUnsignedByte((byte) 28) * -2000697655;
			this.tileX = buffer.readUnsignedByte((byte) 40) * -2018290737;
			this.tileY = buffer.readUnsignedByte((byte) 96) * 1752138663;
			this.timeLimit = buffer.readUnsignedByte((byte) 76)
					* 1876904099;
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ya.<init>(" + ')');
		}
	}
	
	@Override
	public void render() {
		ArchiveManager.frames[this.mapIndex * 1475131887]
				.storeFramesAt(0, 1128156971);
		ArchiveManager.frames[worldId * -1319927845].storeFramesAt(1, 868912629);
		client.curveIndex = 0;
		client.curveOffset = this.mapX * -1321935525;
		client.curveProgress = 0;
		client.curveMin = this.tileY * 2998145;
		client.curveMax = -1637120207 * this.timeLimit;
		client.moveStamp = -1042467413;
		client.curveSeed = 403404867 * this.tileX;
		DisplayMode.timeStamp = 1027369497;
		SceneObjectState.updateCamera(-1668729161);
		client.cameraFrozen = true;
	}
	
	public static final void resetClientState(int guard) {
		try {
			// Clears the first five camera flags, so cameraFlags needs at least five entries.
			for (int i = 0; i < 5; ++i) {
				if (guard == 1660262629) {
					return;
				}
				
				client.cameraFlags[i] = false;
			}
			
			client.curveIndex = -1551775253;
			client.moveStamp = 1042467413;
			ValueStore.sharedCounter = 0;
			ShapeRenderer.tickCounter = 0;
			DisplayMode.timeStamp = 1269941258;
			Pointer.totalCount = 2027504333;
			FastPixelWriter.tickCounter = -1755642073;
			// From here the counters are copied from current camera and scene values, each in its
			// own scaled form.
			client.cameraTargetIndex = -513526407 * client.tickCounter;
			ModelCache.tokenBase = CameraState.total * -1253079291;
			RsaKeys.initCounter = SceneGrid.pendingCount * 844061173;
			MessageRing.pending = CameraPosition.cameraZ * 2053005461;
			ScriptOps5.tickCounter = -259326099 * Camera.pitch;
			ItemEntry.counter = Camera.yaw * 1512920147;
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ya.hl(" + ')');
		}
	}
	
	static final void dispatchOp(ScriptState state, int guard) {
		try {
			// Pops one id; its top 16 bits pick the scriptTable entry passed with the decoded
			// entry.
			int id = state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
			RecordReader.setNpcTarget(Codec.getEntry(id, -1475428630),
					Tables2.scriptTable[id >> 16], state, -151102396);
		}
		catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, "ya.db(" + ')');
		}
	}
	
}
