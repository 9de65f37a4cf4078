/*
 * Holds one value, state_value, which its decode hooks read from a buffer and its apply hooks pass
 * to NamedEntryTable.removeAtChecked. Each decode hook reads a byte into state_value, reads and
 * discards an unsigned short, then reads a second one as a marker. A static helper starts a load
 * task for the current loading state on a new thread.
 */
package unnamed;

public class SyncState extends ActionHandler {
	
	final NodeGroup owner;
	
	int state_value;
	
	SyncState(NodeGroup owner) {
		this.state_value = 1844856849;
		this.owner = owner;
	}
	
	@Override
	void onResume(NamedEntryTable writer) {
		// onAttach, onTick, onPause, onInit and onDetach make this same call, so every apply hook
		// passes the last decoded state_value.
		writer.removeAtChecked(1322538767 * this.state_value, -289707672);
	}
	
	@Override
	void onRelease(Buffer buf) {
		this.state_value = buf.readUByte((byte) 36) * -1844856849;
		buf.readUShort((short) 19774);
		int value2 = buf.readUShort((short) 12437);
		
		// Only a marker of exactly 0xFF leaves the position after the second short; any other
		// value moves the position back and then calls skip.
		if (value2 != 0xFF) {
			buf.position -= 1982358795;
			buf.skip((byte) 6);
		}
	}
	
	@Override
	void onAttach(NamedEntryTable writer) {
		writer.removeAtChecked(1322538767 * this.state_value, -1760350111);
	}
	
	@Override
	void onTick(NamedEntryTable writer, int r) {
		try {
			writer.removeAtChecked(1322538767 * this.state_value, 48702402);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ahc.e(" + ')');
		}
	}
	
	@Override
	void onPause(NamedEntryTable writer) {
		writer.removeAtChecked(1322538767 * this.state_value, -1886998231);
	}
	
	@Override
	void onUpdate(Buffer buf, int r) {
		try {
			this.state_value = buf.readUByte((byte) 27) * -1844856849;
			buf.readUShort((short) 19157);
			int value2 = buf.readUShort((short) 3001);
			
			if (value2 != 0xFF) {
				if (r <= -1140185139) {
					return;
				}
				
				buf.position -= 1982358795;
				buf.skip((byte) -1);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ahc.h(" + ')');
		}
	}
	
	@Override
	void onInit(NamedEntryTable writer) {
		writer.removeAtChecked(1322538767 * this.state_value, -371252826);
	}
	
	@Override
	void onInput(Buffer buf) {
		this.state_value = buf.readUByte((byte) -118) * -1844856849;
		buf.readUShort((short) 19061);
		int value2 = buf.readUShort((short) 12889);
		
		if (value2 != 0xFF) {
			buf.position -= 1982358795;
			buf.skip((byte) -95);
		}
	}
	
	@Override
	void onDetach(NamedEntryTable writer) {
		writer.removeAtChecked(1322538767 * this.state_value, 76603289);
	}
	
	@Override
	void onMessage(Buffer buf) {
		this.state_value = buf.readUByte((byte) 12) * -1844856849;
		buf.readUShort((short) 3495);
		int value2 = buf.readUShort((short) 755);
		
		if (value2 != 0xFF) {
			buf.position -= 1982358795;
			buf.skip((byte) -71);
		}
	}
	
	/**
	 * Does nothing when there is no loading state. Otherwise it builds a new load task for the current
	 * loading state and starts it on its own thread.
	 */
	static void startLoaderThread(int check) {
		try {
			if (Browser.currentState == null) {
				if (check != 478134310) {
					throw new IllegalStateException();
				}
				
				return;
			}
			
			// The task is set up with the config string keyed by ClientUtils.renderer and with the
			// current state's start progress. It is stored in GameLoader.loaderTask before its
			// thread starts.
			GameLoader.loaderTask = new LoadTask();
			GameLoader.loaderTask.setup(MovementSync.lastUpdate * -1126316065838420463L, Browser.currentState.config.getString(ClientUtils.renderer, -1967054668), Browser.currentState.startProgress * -1037605557, Browser.currentState, (byte) -6);
			
			// The thread reference is kept in ModelLoader3.loaderThread; each call replaces both
			// static fields without touching any earlier task or thread.
			ModelLoader3.loaderThread = new Thread(GameLoader.loaderTask, "");
			ModelLoader3.loaderThread.start();
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ahc.e(" + ')');
		}
	}
}
