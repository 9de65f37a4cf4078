package unnamed;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The applet shell. The hosting applet hands itself over through supplyApplet and forwards its
 * lifecycle and painting calls here. init starts one shell thread; it creates the canvas, runs
 * prepare once, then calls tick once per elapsed tick of tickNanos and draws one frame per pass
 * (flushBuffers, then drawOverlay and drawCursor on the canvas graphics) until destroy is called.
 * On the way out releaseResources and cleanup run on the same thread. prepare, tick,
 * flushBuffers, drawOverlay, drawCursor, resetState, releaseResources and cleanup are left to the
 * subclass.
 */
public abstract class ClientBase implements AppletHandler, Runnable, FocusListener {

	/** The running shell; cleared when it shuts down. */
	static ClientBase runningShell;

	/**
	 * Nothing sets or reads it; only the loading screen's end (WorldState.resetCachedRefs) writes
	 * it (null).
	 */
	public static ClientBase instance;

	/** The frame the client runs in when it has no browser page; null inside a page. */
	public static Frame frame;

	public static Font messageFont;

	/** Drawn above the loading bar when set. */
	public static String headerMessage;

	/** Available processors, read as processorCount * 1576559271. */
	public static int processorCount;

	/** Length of one logic tick in nanoseconds, read as tickNanos * -4141236539161792649L. */
	public static long tickNanos = 20000000L * 7126271592444254791L;

	/** Frames drawn per second over the last 32 frames, read as fps * -399474661. */
	public static int fps;

	/** Start times of the last 32 ticks, indexed by eventCount & 31. */
	public static long[] pressTimes = new long[32];

	/** Times of the last 32 frames, indexed by eventCount & 31. */
	public static long[] releaseTimes = new long[32];

	/** Frames drawn since the history was last cleared; the slot for the next frame. */
	public static int eventCount;

	public static Renderer2 renderCache;

	public static int currentId;

	/** Sleeps between passes and tells how many ticks have elapsed. */
	static Clock clock;

	/** True while the canvas holds the keyboard focus. */
	public static volatile boolean focused = true;

	/**
	 * Set by the window's resize event (on the event thread); the shell thread's next frame lays
	 * the window out again.
	 */
	static volatile boolean resizePending;

	/** 0 while running; otherwise the time by which the shell thread must have stopped. */
	static long stopTime = 0L;

	/** Percent and text of the loading bar drawn while loading is shown. */
	public static int loadPercent;
	public static String loadText = "";

	boolean loading;

	Thread thread;

	/**
	 * Right-channel level of a volume at a pan position from 0 to 16384. A negative pan means mono
	 * and returns -volume. Same formula as AudioBuffer.attenuateA.
	 */
	static final int resolveIndex(int volume, int pan, byte guard) {
		return AudioBuffer.attenuateA(volume, pan);
	}

	@Override
	public void supplyApplet(Applet applet) {
		MiscUtil.applet = applet;
		ChainedException.applet = applet;
	}

	@Override
	public void bindApplet(Applet applet) {
		this.supplyApplet(applet);
		applet.addFocusListener(this);
	}

	@Override
	public void unbindApplet(Applet applet) {
		applet.removeFocusListener(this);
		// Only the applet that was supplied is cleared, so unbinding a different applet leaves the
		// current one in place.
		if (MiscUtil.applet == applet) {
			MiscUtil.applet = null;
			ChainedException.applet = null;
		}
	}

	/**
	 * Starts the shell thread once. Runs inside the page when an applet was supplied, otherwise in
	 * a frame of its own.
	 */
	@Override
	public void init() {
		// A second init, on this shell or another, starts no second thread while a shell is
		// running.
		if (runningShell != null) {
			return;
		}

		// This is set before the thread starts, so the lifecycle calls accept this shell at once.
		runningShell = this;
		Runtime runtime = Runtime.getRuntime();
		// The largest heap in megabytes, read as CacheState.progress * -430456533.
		CacheState.progress = (int) (runtime.maxMemory() / 1048576L + 1L) * -1901136509;
		processorCount = runtime.availableProcessors() * -490003177;
		// The machine's architecture (lower case), which the preferences test for "arm" next to
		// the heap size and processor count above.
		ScreenMode.baseUrl = RenderStateD.OS_ARCH;
		// A frame is made only outside a page and only once; a frame that already exists is
		// reused.
		if (MiscUtil.applet == null && frame == null) {
			frame = new Frame("Client");
			frame.setBackground(Color.black);
			frame.setResizable(true);
			frame.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosing(WindowEvent event) {
					ClientBase.this.destroy();
				}
			});
			frame.addComponentListener(new ComponentAdapter() {
				@Override
				public void componentResized(ComponentEvent event) {
					// This only sets a flag; the layout runs on the shell thread in runFrame, not
					// on the event thread.
					resizePending = true;
				}
			});
			frame.pack();
			Insets insets = frame.getInsets();
			// Opens at 800 by 600, the size the smallest window mode caps the view at.
			frame.setSize(800 + insets.left + insets.right, 600 + insets.top + insets.bottom);
			frame.setLocationRelativeTo(null);
			frame.setVisible(true);
			frame.toFront();
		}

		thread = new Thread(this, "shell");
		thread.setPriority(Thread.NORM_PRIORITY + 1);
		// Inside a page the thread is a daemon, so it never keeps the host's JVM alive. With a
		// frame of its own it is not a daemon, so the JVM keeps running until the shell ends.
		thread.setDaemon(frame == null);
		thread.start();
	}

	/**
	 * The page is shown (again): everything is repainted on the next frame.
	 */
	@Override
	public void start() {
		// The call is ignored once shutdown has begun, or when this shell is not the running one.
		if (this == runningShell && stopTime == 0L) {
			client.layoutDirty = true;
		}
	}

	/**
	 * The page was left. The loop keeps running; keys held when the page was left get no release
	 * event, so the subclass resets its input state.
	 */
	@Override
	public void stop() {
		if (this == runningShell && stopTime == 0L) {
			this.resetState();
		}
	}

	/**
	 * Asks the shell thread to finish and waits up to four seconds for it, so a window that the
	 * host closes after this call loses the canvas only after the last frame. On the event thread
	 * it does not wait while the shell has a frame of its own, since the shell thread needs that
	 * thread to take the frame down.
	 */
	@Override
	public void destroy() {
		if (this != runningShell || stopTime != 0L) {
			return;
		}

		// Setting stopTime ends the run loop after its current pass and makes any later destroy
		// return at once.
		stopTime = System.currentTimeMillis() + 4000L;
		Thread running = thread;
		// There is no join on the shell thread itself, which would only wait four seconds for its
		// own end.
		if (running != null && running != Thread.currentThread() && (frame == null || !EventQueue.isDispatchThread())) {
			try {
				running.join(4000L);
			} catch (InterruptedException ex) {
				Thread.currentThread().interrupt();
			}
		}
	}

	@Override
	public void update(Graphics graphics) {
		this.paint(graphics);
	}

	/**
	 * AWT asks for a repaint: while loading the bar is drawn at once, otherwise the next frame
	 * repaints the whole window.
	 */
	@Override
	public void paint(Graphics graphics) {
		if (this != runningShell || stopTime != 0L) {
			return;
		}

		client.layoutDirty = true;
		if (loading) {
			this.drawBackground(graphics);
			this.drawProgress(graphics);
		}
	}

	@Override
	public void showLoading() {
		loading = true;
		client.layoutDirty = true;
	}

	@Override
	public void hideLoading() {
		loading = false;
		AssetGroup.loadingImage = null;
		client.layoutDirty = true;
	}

	/**
	 * Fills the whole window black.
	 */
	@Override
	public void drawBackground(Graphics graphics) {
		Container container = getContainer(0);
		if (container == null) {
			return;
		}

		Dimension size = container.getSize();
		graphics.setColor(Color.black);
		graphics.fillRect(0, 0, size.width, size.height);
	}

	/**
	 * Fills the parts of the window that the canvas does not cover, so a shrunk canvas leaves no
	 * stale pixels around it.
	 */
	@Override
	public void drawBorder(Graphics graphics) {
		Container container = getContainer(0);
		if (container == null || PlayerSync.gameCanvas == null) {
			return;
		}

		int left = 0;
		int top = 0;
		Dimension size = container.getSize();
		int width = size.width;
		int height = size.height;
		// A frame's size includes its border, so the insets are taken off to get the area the
		// canvas lies in.
		if (container == frame) {
			Insets insets = frame.getInsets();
			left = insets.left;
			top = insets.top;
			width -= insets.left + insets.right;
			height -= insets.top + insets.bottom;
		}

		int canvasX = client.offsetX * 325583977;
		int canvasY = client.offsetY * 881685785;
		int canvasWidth = SceneModelDrawer.instanceCount * 1704400057;
		int canvasHeight = ArchiveManager.revision * 2065292161;
		graphics.setColor(Color.black);
		// Four strips are filled: left and right of the canvas at full height, above and below at
		// full width. For example, with an area 1000 wide and a canvas at x 100 that is 765 wide,
		// the right strip starts at 865 and is 135 wide.
		if (canvasX > 0) {
			graphics.fillRect(left, top, canvasX, height);
		}

		if (canvasY > 0) {
			graphics.fillRect(left, top, width, canvasY);
		}

		if (canvasX + canvasWidth < width) {
			graphics.fillRect(left + canvasX + canvasWidth, top, width - canvasX - canvasWidth, height);
		}

		if (canvasY + canvasHeight < height) {
			graphics.fillRect(left, top + canvasY + canvasHeight, width, height - canvasY - canvasHeight);
		}
	}

	/**
	 * Draws the loading bar with the current percent and text, centred on the canvas.
	 */
	@Override
	public void drawProgress(Graphics graphics) {
		if (PlayerSync.gameCanvas == null) {
			return;
		}

		LoadingScreen.drawMessageBox(loadPercent, loadText, null, null, null, (byte) 0);
	}

	/**
	 * Takes the size of the window's inner area as the frame size, derives the canvas size and
	 * offset from the display mode, and moves the canvas there.
	 */
	@Override
	public void onResize() {
		Container container = getContainer(0);
		if (container == null) {
			return;
		}

		int left = 0;
		int top = 0;
		Dimension size = container.getSize();
		int width = size.width;
		int height = size.height;
		if (container == frame) {
			Insets insets = frame.getInsets();
			left = insets.left;
			top = insets.top;
			width -= insets.left + insets.right;
			height -= insets.top + insets.bottom;
		}

		// A minimised window, or one not yet shown, has no area, so the previous sizes stay.
		if (width <= 0 || height <= 0) {
			return;
		}

		MapIcon.sharedIndex = width * 1446169227;
		client.viewportHeight = height * -1647545857;
		// The canvas size and offset read below are taken after this call, with the width and
		// height just stored.
		ScriptUtils.setViewportSize(0);
		if (PlayerSync.gameCanvas != null) {
			PlayerSync.gameCanvas.setSize(SceneModelDrawer.instanceCount * 1704400057, ArchiveManager.revision * 2065292161);
			PlayerSync.gameCanvas.setLocation(left + client.offsetX * 325583977, top + client.offsetY * 881685785);
		}

		client.layoutDirty = true;
	}

	/**
	 * The window the canvas lives in: the full-screen window while the window mode is full
	 * screen (SceneViewTask.frame), else the frame when there is one, else the supplied applet.
	 */
	static Container getContainer(int guard) {
		if (SceneViewTask.frame != null) {
			return SceneViewTask.frame;
		}
		if (frame != null) {
			return frame;
		}

		return MiscUtil.applet;
	}

	/**
	 * Puts a fresh canvas into the container, forwarding its painting here through the applet or
	 * the frame.
	 */
	final synchronized void addCanvas() {
		Container container = getContainer(0);
		// The old canvas loses its focus listener before removal, so it reports no more focus
		// changes to this shell.
		if (PlayerSync.gameCanvas != null) {
			PlayerSync.gameCanvas.removeFocusListener(this);
			container.remove(PlayerSync.gameCanvas);
		}

		CanvasForwarder canvas = new CanvasForwarder(container);
		PlayerSync.gameCanvas = canvas;
		// With no layout manager, only onResize sizes and places the canvas.
		container.setLayout(null);
		container.add(canvas);
		canvas.setBackground(Color.black);
		canvas.setVisible(true);
		canvas.addFocusListener(this);
		// The mouse follows the canvas, so its events keep reaching the game after a replace.
		Input.mouse.attach(canvas);
		canvas.requestFocus();
		// A new canvas has no size yet; onResize gives it its size and position.
		this.onResize();
		client.layoutDirty = true;
	}

	/**
	 * One logic tick; its start time goes into the tick history.
	 */
	final void runTick() {
		// eventCount moves only once per frame, so several ticks in one pass write the same slot
		// and the last one stays.
		pressTimes[eventCount & 31] = System.nanoTime();
		this.tick();
	}

	/**
	 * Draws one frame and updates fps from the time the last 32 frames took.
	 */
	final void runFrame() {
		long now = System.nanoTime();
		int slot = eventCount & 31;
		// This slot holds the time of the frame drawn 32 frames earlier.
		long oldest = releaseTimes[slot];
		releaseTimes[slot] = now;
		eventCount++;
		// In the first 32 frames oldest is 0 and fps keeps its old value; now > oldest keeps the
		// divisor positive. For example, 32 frames in 640,000,000 ns give 32,000,000,000 /
		// 640,000,000 = 50.
		if (oldest != 0L && now > oldest) {
			fps = (int) (32000000000L / (now - oldest)) * 1307007507;
		}

		if (PlayerSync.gameCanvas == null) {
			return;
		}

		if (resizePending) {
			resizePending = false;
			// Once the loader has read the fixed mode's size (client.baseWidth), a resized window
			// goes through the layout step in the window mode it is in, so the renderer and the
			// interfaces follow; before that only the canvas follows. The full-screen window keeps
			// its size.
			int mode = StringEncoder.getWindowMode(0);
			if (client.baseWidth * 1428006787 > 0) {
				if (mode != 3) {
					Clock.sendState(mode, -1, -1, false, 0);
				}
			} else {
				this.onResize();
			}
		}

		// getGraphics gives null while the canvas is not displayable, and then nothing is drawn on
		// it this frame.
		Graphics graphics = PlayerSync.gameCanvas.getGraphics();
		if (client.layoutDirty && graphics != null) {
			Container container = getContainer(0);
			Graphics containerGraphics = container == null ? null : container.getGraphics();
			if (containerGraphics != null) {
				this.drawBorder(containerGraphics);
				containerGraphics.dispose();
			}
		}

		this.flushBuffers();
		client.layoutDirty = false;
		if (graphics != null) {
			this.drawOverlay(graphics);
			this.drawCursor(graphics);
			graphics.dispose();
		}
	}

	@Override
	public void run() {
		try {
			this.addCanvas();
			this.prepare();
			clock = Clock.create();
			while (stopTime == 0L) {
				// The tick length is passed decoded. The count may be 0, and then the pass only
				// draws a frame.
				int ticks = clock.readValue(-4141236539161792649L * tickNanos);
				for (int i = 0; i < ticks; i++) {
					this.runTick();
				}

				this.runFrame();
			}
		} catch (ThreadDeath death) {
			throw death;
		} catch (Throwable failure) {
			// Any other failure is reported and ends the loop; shutdown then runs.
			Logger.reportError(null, failure, (byte) 0);
		} finally {
			this.shutdown();
		}
	}

	/**
	 * Runs once on the way out: the subclass releases its resources, the canvas and frame go and
	 * the shell clears runningShell.
	 */
	final synchronized void shutdown() {
		// After a failure stopTime is still 0; setting it makes the lifecycle calls ignore this
		// shell from now on.
		if (stopTime == 0L) {
			stopTime = System.currentTimeMillis();
		}

		// Each step has its own try, so a failing releaseResources still lets cleanup run and the
		// canvas and frame be removed.
		try {
			this.releaseResources();
		} catch (Exception ex) {
			Logger.reportError(null, ex, (byte) 0);
		}

		try {
			this.cleanup();
		} catch (Exception ex) {
			Logger.reportError(null, ex, (byte) 0);
		}

		if (PlayerSync.gameCanvas != null) {
			PlayerSync.gameCanvas.removeFocusListener(this);
			Container container = getContainer(0);
			if (container != null) {
				container.remove(PlayerSync.gameCanvas);
			}
		}

		if (frame != null) {
			frame.setVisible(false);
			frame.dispose();
			frame = null;
		}

		thread = null;
		// This is cleared last, so a new init can start a shell only after everything above has
		// run.
		runningShell = null;
	}

	@Override
	public void focusGained(FocusEvent event) {
		focused = true;
		client.layoutDirty = true;
	}

	/**
	 * Without focus no key stays held: the subclass resets its input state.
	 */
	@Override
	public void focusLost(FocusEvent event) {
		focused = false;
		this.resetState();
	}
}
