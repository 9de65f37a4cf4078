/*
 * Runs pings on one daemon thread that the constructor starts, and also holds unrelated static
 * script operations and a letterbox painter. A caller passes a host name to a submit or request
 * method, which wraps it in a LocationRenderer, appends it to the requests queue and returns it at
 * once. The worker thread later resolves the name, pings its first four address bytes through
 * jaclib's Ping and writes the encoded result into that object's tag. The queue is the only state
 * the threads share, and every access holds its monitor. To stop, a caller queues the sentinel and
 * joins the thread, after which worker is null and submissions throw IllegalStateException.
 */
package unnamed;

import jaclib.ping.Ping;

import java.awt.Color;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Insets;
import java.net.InetAddress;
import java.util.LinkedList;
import java.util.Queue;

public class PingWorker implements Runnable {
	/**
	 * FIFO of pending LocationRenderer requests and, at shutdown, the sentinel; it is also the
	 * lock and the wait/notify monitor between submitting threads and the worker.
	 */
	final Queue requests;
	/**
	 * The thread executing run(). It is null once a stop method has joined it, and from then on
	 * the submit and request methods throw.
	 */
	Thread worker;
	// Queued to make the worker thread stop.
	final Object sentinel;
	public static Archive sharedState;
	public static int pingCount;

	/**
	 * Runs the same consume loop as run(), but on the caller's thread. It blocks while the queue
	 * is empty and returns only when it dequeues the sentinel. Because the queue is shared, it
	 * takes items the worker would otherwise get.
	 */
	public void pingLoop() {
		for (;;) {
			LocationRenderer pe;
			synchronized (requests) {
				Object request;
				// wait() releases the lock until enqueue calls notify. The loop polls again after
				// every wake-up, so spurious wake-ups and ignored interrupts just lead back to
				// waiting.
				for (/**/; null == (request = requests.poll()); /**/)
					try {
						requests.wait();
					} catch (InterruptedException e) {
						/* empty */
					}
				// Identity comparison: only that exact sentinel instance ends the loop, and the
				// lock is released on the way out.
				if (sentinel == request)
					break;
				pe = (LocationRenderer) request;
			}
			int time;
			// Lookup and ping happen outside the synchronized block, so submitting threads are not
			// held up while a slow host resolves.
			try {
				byte[] address = InetAddress.getByName(pe.name).getAddress();
				time = Ping.h(address[0], address[1], address[2],
						address[3], 1000L);
			} catch (Throwable throwable) {
				// Throwable is caught, so a failed name lookup and a native error alike yield
				// 1000, the same value passed as Ping.h's last argument.
				time = 1000;
			}
			pe.tag = -871629895 * time;
		}
	}

	/**
	 * Requires a running worker and a non-null host, then returns the new LocationRenderer at
	 * once. Its tag is only written when the worker reaches it, so a read right after this call
	 * can come before the result.
	 */
	public LocationRenderer submitPing(String host) {
		if (worker == null)
			throw new IllegalStateException("");
		if (host == null)
			throw new IllegalArgumentException("");
		LocationRenderer p = new LocationRenderer(
				host);
		enqueue(p, -403585507);
		return p;
	}

	/**
	 * Queues the sentinel behind any pending requests, so the worker finishes those first. It then
	 * joins the worker and clears the field; an interrupt during join is swallowed.
	 */
	public void stopWorker(int i) {
		try {
			if (null == worker) {
				if (i >= -885499005) {
					for (;;) {
						/* empty */
					}
				}
			} else {
				enqueue(sentinel, 1980754666);
				try {
					worker.join();
				} catch (InterruptedException e) {
					/* empty */
				}
				worker = null;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("qx.e(").append(')').toString());
		}
	}

	/**
	 * Same checks and queuing as submitPing, but a RuntimeException is rethrown wrapped by
	 * ExceptionWrapper with a method tag.
	 */
	public LocationRenderer requestPing(String host, int dummy) {
		try {
			if (worker == null) {
				if (dummy != 1879562668)
					throw new IllegalStateException();
				throw new IllegalStateException("");
			}
			if (host == null) {
				if (dummy != 1879562668) {
					for (;;) {
						/* empty */
					}
				}
				throw new IllegalArgumentException("");
			}
			LocationRenderer p = new LocationRenderer(
					host);
			enqueue(p, 791100194);
			return p;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("qx.h(").append(')').toString());
		}
	}

	@Override
	public void run() {
		try {
			for (;;) {
				LocationRenderer pe;
				synchronized (requests) {
					Object next;
					for (/**/; null == (next = requests.poll()); /**/)
						try {
							requests.wait();
						} catch (InterruptedException e) {
							/* empty */
						}
					if (sentinel == next)
						break;
					pe = (LocationRenderer) next;
				}
				int time;
				try {
					// The name is resolved again for each request; this class keeps no per-host
					// result.
					byte[] address = InetAddress.getByName(pe.name)
							.getAddress();
					// Only the first four bytes of the resolved address are passed, which is
					// exactly an IPv4 address.
					time = Ping.h(address[0], address[1], address[2],
							address[3], 1000L);
				} catch (Throwable throwable) {
					time = 1000;
				}
				// Stored multiplied by a constant, so a failed ping leaves 1000 times that
				// constant in tag.
				pe.tag = -871629895 * time;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("qx.run(").append(')').toString());
		}
	}

	/**
	 * Another copy of the consume loop, run on the calling thread until it dequeues the sentinel.
	 */
	public void drainRequests() {
		for (;;) {
			LocationRenderer pe;
			synchronized (requests) {
				Object request;
				for (/**/; null == (request = requests.poll()); /**/)
					try {
						requests.wait();
					} catch (InterruptedException e) {
						/* empty */
					}
				if (sentinel == request)
					break;
				pe = (LocationRenderer) request;
			}
			int time;
			try {
				byte[] address = InetAddress.getByName(pe.name).getAddress();
				time = Ping.h(address[0], address[1], address[2],
						address[3], 1000L);
			} catch (Throwable throwable) {
				time = 1000;
			}
			pe.tag = -871629895 * time;
		}
	}

	/**
	 * Same blocking consume loop as pingLoop, on the caller's thread.
	 */
	public void awaitRequests() {
		for (;;) {
			LocationRenderer pe;
			synchronized (requests) {
				Object request;
				for (/**/; null == (request = requests.poll()); /**/)
					try {
						requests.wait();
					} catch (InterruptedException e) {
						/* empty */
					}
				if (sentinel == request)
					break;
				pe = (LocationRenderer) request;
			}
			int time;
			try {
				byte[] address = InetAddress.getByName(pe.name).getAddress();
				time = Ping.h(address[0], address[1], address[2],
						address[3], 1000L);
			} catch (Throwable throwable) {
				time = 1000;
			}
			pe.tag = -871629895 * time;
		}
	}

	/**
	 * Same blocking consume loop as pingLoop, on the caller's thread.
	 */
	public void pingHosts() {
		for (;;) {
			LocationRenderer pe;
			synchronized (requests) {
				Object request;
				for (/**/; null == (request = requests.poll()); /**/)
					try {
						requests.wait();
					} catch (InterruptedException e) {
						/* empty */
					}
				if (sentinel == request)
					break;
				pe = (LocationRenderer) request;
			}
			int time;
			try {
				byte[] address = InetAddress.getByName(pe.name).getAddress();
				time = Ping.h(address[0], address[1], address[2],
						address[3], 1000L);
			} catch (Throwable throwable) {
				time = 1000;
			}
			pe.tag = -871629895 * time;
		}
	}

	public PingWorker() {
		try {
			// The queue and sentinel must exist before start(), because the new thread begins
			// polling requests at once.
			sentinel = new Object();
			requests = new LinkedList();
			worker = new Thread(this);
			// setDaemon must come before start(). It lets the JVM exit without any stop call.
			worker.setDaemon(true);
			worker.start();
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("qx.<init>(").append(')').toString());
		}
	}

	/**
	 * Same blocking consume loop as pingLoop, on the caller's thread.
	 */
	public void processQueue() {
		for (;;) {
			LocationRenderer pe;
			synchronized (requests) {
				Object request;
				for (/**/; null == (request = requests.poll()); /**/)
					try {
						requests.wait();
					} catch (InterruptedException e) {
						/* empty */
					}
				if (sentinel == request)
					break;
				pe = (LocationRenderer) request;
			}
			int time;
			try {
				byte[] address = InetAddress.getByName(pe.name).getAddress();
				time = Ping.h(address[0], address[1], address[2],
						address[3], 1000L);
			} catch (Throwable throwable) {
				time = 1000;
			}
			pe.tag = -871629895 * time;
		}
	}

	void enqueue(Object object, int dummy) {
		try {
			// Adds under the queue lock and wakes one waiting thread, one notify for each item
			// added.
			synchronized (requests) {
				requests.add(object);
				requests.notify();
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("qx.r(").append(')').toString());
		}
	}

	/**
	 * Identical checks and queuing to submitPing.
	 */
	public LocationRenderer submitHost(String host) {
		if (worker == null)
			throw new IllegalStateException("");
		if (host == null)
			throw new IllegalArgumentException("");
		LocationRenderer p = new LocationRenderer(
				host);
		enqueue(p, -514763221);
		return p;
	}

	/**
	 * Identical checks and queuing to submitPing.
	 */
	public LocationRenderer submitAddress(String host) {
		if (worker == null)
			throw new IllegalStateException("");
		if (host == null)
			throw new IllegalArgumentException("");
		LocationRenderer p = new LocationRenderer(
				host);
		enqueue(p, 790895630);
		return p;
	}

	/**
	 * Returns at once if already stopped. Otherwise it blocks until the worker has handled every
	 * request queued ahead of the sentinel.
	 */
	public void shutdown() {
		if (null == worker)
			return;
		enqueue(sentinel, -776047932);
		try {
			worker.join();
		} catch (InterruptedException e) {
			/* empty */
		}
		worker = null;
	}

	/**
	 * Same behaviour as shutdown.
	 */
	public void halt() {
		if (null == worker)
			return;
		enqueue(sentinel, -2056357106);
		try {
			worker.join();
		} catch (InterruptedException e) {
			/* empty */
		}
		worker = null;
	}

	/**
	 * Takes an object id from the int stack, looks up its ObjectDefinition through Codec.getEntry
	 * and puts the spriteParam value, read through its constant, back in its place.
	 */
	static final void pushField(ScriptState frame, byte dummy) {
		try {
			int id = frame.intStack[(frame.intStackPointer -= -1190957963) * -1511128099];
			ObjectDefinition definition = Codec.getEntry(id, -2131066687);
			frame.intStack[(frame.intStackPointer -= 1190957963) * -1511128099 - 1] = definition.spriteParam * 910243795;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("qx.so(").append(')').toString());
		}
	}

	static final void drawTile(ScriptState frame, int dummy) {
		try {
			// Moves the int-stack pointer back over four arguments, then reads them in order x, y,
			// width, height from the new top.
			frame.intStackPointer -= -468864556;
			int x = frame.intStack[-1511128099 * frame.intStackPointer];
			int y = frame.intStack[frame.intStackPointer
					* -1511128099 + 1];
			int width = frame.intStack[frame.intStackPointer * -1511128099
					+ 2];
			int height = frame.intStack[3
					+ -1511128099 * frame.intStackPointer];
			OverlayRenderer.newMenuOption(x, y, width, height, false, 256, -1939342299);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("qx.tu(").append(')').toString());
		}
	}

	static final void dispatchAction(ScriptState frame, int dummy) {
		try {
			ScriptFrame layer;
			// Targets the definition of whichever layer useSecondaryLayer selects.
			if (frame.useSecondaryLayer) {
				if (dummy == -546796909) {
					for (;;) {
						/* empty */
					}
				}
				layer = frame.secondaryLayer;
			} else
				layer = frame.primaryLayer;
			ScriptFrame current = layer;
			ObjectDefinition definition = current.entry;
			frame.intStackPointer -= 1913051370;
			int paramId = frame.intStack[-1511128099 * frame.intStackPointer];
			int value = frame.intStack[frame.intStackPointer * -1511128099 + 1];
			// A value equal to the default from the parameter's ArchiveManager.surface entry is
			// cleared instead of stored, so only non-default values stay. For example, with a
			// default of 0, value 0 clears the parameter and value 5 sets it.
			if (1955385359 * ArchiveManager.surface.getEntry(paramId, (byte) -114).scale != value) {
				if (dummy == -546796909)
					return;
				definition.setIntParamChecked(paramId, value, -499751691);
			} else
				definition.clearIntParam(paramId, (byte) 56);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("qx.hs(").append(')').toString());
		}
	}

	/**
	 * Builds a new array on each call, listing 14 PanelType constants in this fixed order; a
	 * caller can change it without affecting other callers.
	 */
	public static PanelType[] allTypes(int dummy) {
		try {
			PanelType[] result = { PanelType.SMALL, PanelType.MEDIUM,
				PanelType.XLARGE, PanelType.CUSTOM,
				PanelType.FADE, PanelType.NONE, PanelType.FLAT,
				PanelType.INVISIBLE, PanelType.LARGE,
				PanelType.OVERLAY, PanelType.SLIDE, PanelType.SPECIAL,
				PanelType.HUGE, PanelType.BIG };
			return result;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("qx.h(").append(')').toString());
		}
	}

	public static void drawLetterbox(int dummy) {
		try {
			// No bars are painted while SceneViewTask.frame is set.
			if (null != SceneViewTask.frame) {
				if (dummy != -1511128099)
					throw new IllegalStateException();
				return;
			}
			// marginX and marginY are the left and top gaps. The right gap is the full width
			// (MapIcon.sharedIndex as read) minus the SceneModelDrawer term minus marginX, e.g.
			// 800 - 765 - 10 = 25. The bottom gap follows the same rule with viewportHeight and
			// revision.
			int marginX = client.offsetX * 325583977;
			int marginY = client.offsetY * 881685785;
			int rightMargin = (-180892381 * MapIcon.sharedIndex
					- 1704400057 * SceneModelDrawer.instanceCount - marginX);
			int bottomMargin = (930057727 * client.viewportHeight
					- ArchiveManager.revision * 2065292161 - marginY);
			// When no gap is positive, the method returns before touching the container's
			// graphics.
			if (marginX <= 0) {
				if (dummy != -1511128099) {
					for (;;) {
						/* empty */
					}
				}
				if (rightMargin <= 0) {
					if (dummy != -1511128099)
						throw new IllegalStateException();
					if (marginY <= 0) {
						if (dummy != -1511128099) {
							for (;;) {
								/* empty */
							}
						}
						if (bottomMargin <= 0)
							return;
					}
				}
			}
			try {
				Container container = ClientBase.getContainer(16711680);
				int offsetX = 0;
				int offsetY = 0;
				// Border insets are added only when the container is the client window, so the
				// bars start inside its decorations.
				if (client.window == container) {
					Insets insets = client.window.getInsets();
					offsetX = insets.left;
					offsetY = insets.top;
				}
				// getGraphics returns null for a non-displayable component; that exception, like
				// any other raised while painting, is swallowed by the inner catch.
				Graphics graphics = container.getGraphics();
				graphics.setColor(Color.black);
				if (marginX > 0)
					graphics.fillRect(offsetX, offsetY, marginX,
							930057727 * client.viewportHeight);
				if (marginY > 0)
					graphics.fillRect(offsetX, offsetY,
							-180892381 * MapIcon.sharedIndex, marginY);
				// The right bar starts at full width minus its own width: with the numbers above,
				// x = offsetX + 800 - 25 = offsetX + 775.
				if (rightMargin > 0)
					graphics.fillRect(offsetX + (-180892381
							* MapIcon.sharedIndex - rightMargin), offsetY, rightMargin,
							930057727 * client.viewportHeight);
				if (bottomMargin > 0) {
					if (dummy != -1511128099) {
						for (;;) {
							/* empty */
						}
					}
					graphics.fillRect(offsetX, offsetY + (930057727
									* client.viewportHeight - bottomMargin),
							-180892381 * MapIcon.sharedIndex,
							bottomMargin);
				}
			} catch (Exception exception) {
				/* empty */
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("qx.gt(").append(')').toString());
		}
	}

	/**
	 * Pushes -1 while dialogueCycle, read through its constant, is 0; otherwise it pushes
	 * client.entryCount, read the same way.
	 */
	static final void pushOptionalValue(ScriptState frame, int dummy) {
		try {
			if (0 == -796565943 * client.dialogueCycle) {
				if (dummy >= 1110930298) {
					for (;;) {
						/* empty */
					}
				}
				frame.intStack[(frame.intStackPointer -= 1190957963) * -1511128099 - 1] = -1;
			} else
				frame.intStack[(frame.intStackPointer -= 1190957963) * -1511128099 - 1] = (client.entryCount * -927640519);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("qx.xr(").append(')').toString());
		}
	}

	static final void pushPixel(ScriptState frame, int dummy) {
		try {
			// Pushes the next PacketSender.shortTable entry while the updateFlag counter is below
			// the AudioSource.nodeSeed limit, advancing the counter. A null table or a counter at
			// the limit pushes -1 instead.
			if (PacketSender.shortTable != null) {
				if (dummy <= -2100185400)
					return;
				if (EntryTable.updateFlag * -989647271 < -278522305 * AudioSource.nodeSeed) {
					// Masking keeps the low 16 bits, so a stored -1 reads as 65535; a pushed -1
					// therefore only ever comes from the fallback.
					frame.intStack[(frame.intStackPointer -= 1190957963) * -1511128099 - 1] = (PacketSender.shortTable[(EntryTable.updateFlag += 32586217) * -989647271 - 1] & 0xffff);
					return;
				}
				if (dummy <= -2100185400)
					return;
			}
			frame.intStack[(frame.intStackPointer -= 1190957963) * -1511128099 - 1] = -1;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("qx.adu(").append(')').toString());
		}
	}

	static final void pushStringEntry(ScriptState frame, byte dummy) {
		try {
			// The object id is on top; the option index lies beneath it on the int stack.
			int id = frame.intStack[(frame.intStackPointer -= -1190957963) * -1511128099];
			ObjectDefinition definition = Codec.getEntry(id, -1670933458);
			int index = frame.intStack[(frame.intStackPointer -= -1190957963) * -1511128099];
			// Converts from 1-based: index 1 reads options[0]. An index of 0 or below gives a
			// negative position, and the resulting array error is rethrown through
			// ExceptionWrapper.
			index--;
			// The string stack receives "" when the definition has no options, when the index is
			// past the end or when the slot is null.
			if (definition.options != null
					&& index < definition.options.length) {
				if (dummy == 10) {
					for (;;) {
						/* empty */
					}
				}
				if (definition.options[index] != null)
					frame.stringStack[(frame.objectStackPointer += 1086428985) * 745023241 - 1] = (definition.options[index]);
				else
					frame.stringStack[(frame.objectStackPointer += 1086428985) * 745023241 - 1] = "";
			} else
				frame.stringStack[(frame.objectStackPointer += 1086428985) * 745023241 - 1] = "";
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, new StringBuilder().append("qx.sg(").append(')').toString());
		}
	}
}
