package unnamed;

/**
 * The mouse pass over the open interface tree (GlyphStyle.refreshLoadRegion, once a tick): walks
 * the components in the same order and with the same offsets and clip bounds as
 * EntityRenderer.drawEntities and marks each component the mouse is over (hoverState). A press
 * (the cursor hit at the head of client.messageQueue, which refreshLoadRegion reads and leaves
 * there for the game view's menu pass and EntryTable until the tick drops it) goes to the topmost
 * component under it that is active (ScreenMode.hasPendingActivity: its click handler,
 * activeHandler) or takes keys (its key handler, textValue): the click handler runs, and a
 * component with a key handler becomes client.focusedWidget, whose key handler then runs for each
 * key of the tick (processKeys). A press on a component with drag handlers (onDrag,
 * onDragComplete) starts its drag as the drag step (TooltipRenderer.processDrag) and the drag draw
 * (EntityRenderer) read it: the component and its parent (KeyedNode.playerStore at the top), the
 * grab offset, the component's place at the press and the area it may be dragged in, its parent's
 * clip box.
 */
public class InterfaceMouse {

	/** Set by refreshLoadRegion when the tick has a queued press (a cursor hit). */
	static boolean pressed;
	/** The topmost component under the press met so far in this pass, and its local position. */
	static ObjectDefinition pressTarget;
	/**
	 * The pointer relative to the press target's own top-left corner.
	 */
	static int pressX;
	static int pressY;
	/**
	 * Whether the game view takes the cursor after this pass: set where the pass meets the layer the
	 * scene draws in (size mode DEFAULT_FOCUS or TYPE_D) under the cursor, cleared where it then
	 * meets one under the cursor, drawn over it, that takes the press or is not a layer. A layer
	 * lets the cursor through to what is under it (the drag layer and the full-screen layer the
	 * world map opens in span the game view), a rectangle, text, sprite or model does not.
	 * SceneMenu reads it.
	 */
	static boolean sceneUnder;
	/** The parent of the components being walked. */
	static ObjectDefinition walkParent;
	/** The press target's parent, its place and its clip box. */
	static ObjectDefinition pressParent;
	/**
	 * The target's top-left on screen and the clip box it was walked in, kept for the drag bounds.
	 */
	static int pressScreenX;
	static int pressScreenY;
	static int pressLeft;
	static int pressTop;
	static int pressRight;
	static int pressBottom;

	/**
	 * Runs the focused component's key handler once for each key event of this tick, with the
	 * client's key number (event key code) and the typed character (event key char).
	 */
	static void processKeys() {
		// The key handler is held in textValue; without one the keys of the tick are not handled
		// here.
		ObjectDefinition focused = client.focusedWidget;
		if (focused == null || focused.textValue == null) {
			return;
		}
		// evCount is stored encoded; the handler runs once for each key event, in queue order.
		for (int index = 0; index < client.evCount * 618163011; index++) {
			// A fresh request for each key, since each one is queued on its own.
			Request request = new Request();
			request.primary = focused;
			request.playerId = client.evList[index].readIndexedInt(0) * 200974867;
			request.npcId = client.evList[index].readShortChar((short) 0) * 1198364957;
			request.args = focused.textValue;
			SocketConnection.submitRequest(request, (byte) 0);
		}
	}

	/** Hands a press to its target: the click handler runs and the key focus moves. */
	static void press(ObjectDefinition target, int localX, int localY) {
		// A component without a click handler can still take the focus or start a drag.
		if (target.activeHandler != null) {
			Request request = new Request();
			request.primary = target;
			request.sceneX = localX * -1491446455;
			request.sceneY = localY * 586307575;
			request.args = target.activeHandler;
			SocketConnection.submitRequest(request, (byte) 0);
		}
		// Every press moves the focus, so a target without a key handler clears it.
		client.focusedWidget = target.textValue != null ? target : null;
		if (target.onDrag != null || target.onDragComplete != null) {
			// The component is also the selected entity, and its parent is the first drop target.
			client.draggedComponent = client.selectedEntity = target;
			client.dragParent = client.dropTarget = pressParent;
			client.dragging = client.dragPressed = client.clipDragEnabled = true;
			client.dragStarted = false;
			client.dragOffsetX = localX * -805801861;
			client.dragOffsetY = localY * 1633760873;
			client.dragOriginX = pressScreenX * 1380262503;
			client.dragOriginY = pressScreenY * 230389153;
			client.dragBoundsX = pressLeft * -976035997;
			client.dragBoundsY = pressTop * 1245196233;
			// The clip size comes from the box edges: left 10 and right 110 give a width of 100.
			client.clipWidth = (pressRight - pressLeft) * 882448743;
			client.clipHeight = (pressBottom - pressTop) * -2083850967;
			// The drag timer starts again for each new drag.
			DragState.dragCycles = 0;
		}
	}

	/**
	 * Marks the components of parentId inside the clip box left/top/right/bottom (offset by
	 * offsetX/offsetY) that contain mouseX/mouseY. With components null, parentId is an interface
	 * id and its top-level components are walked (nothing happens until its group is loaded).
	 */
	static final void processMouse(ObjectDefinition[] components, int parentId, int left, int top, int right, int bottom, int offsetX, int offsetY, int mouseX, int mouseY, byte guard) {
		if (components == null) {
			// Read and cleared before the walk, so a press in a tick with no loaded root is
			// dropped.
			boolean press = pressed;
			pressed = false;
			// Cleared on each pass so a target from the last tick cannot take this press.
			pressTarget = null;
			sceneUnder = false;
			// Top-level components get playerStore as their parent.
			walkParent = KeyedNode.playerStore;
			// -1 means no interface; a group that is not loaded gets no hover marks this tick.
			if (parentId == -1 || !ObjectDefinition.ensureGroupLoaded(parentId, null)) {
				return;
			}
			processMouse(Tables2.scriptTable[parentId].entries, -1, left, top, right, bottom, offsetX, offsetY, mouseX, mouseY, guard);
			// Later matches overwrite earlier ones, so the press goes to the last one met, which
			// is the topmost.
			if (press && pressTarget != null) {
				press(pressTarget, pressX, pressY);
			}
			return;
		}
		for (int index = 0; index < components.length; index++) {
			ObjectDefinition component = components[index];
			// Takes only the direct children of parentId; deeper ones are reached through their
			// own parent.
			if (component == null || component.parentId * 1613005089 != parentId) {
				continue;
			}
			// Where isEligible holds, the component loses its hover mark and its children are not
			// walked.
			if (client.isEligible(component)) {
				component.hoverState = false;
				continue;
			}
			int x = offsetX + component.posX * -1207216985;
			int y = offsetY + component.posY * -61529193;
			// The clip is the overlap of the parent box and the component: a box of 0..100 and a
			// component at 80, 50 wide, give 80..100.
			int boundLeft = Math.max(left, x);
			int boundTop = Math.max(top, y);
			int boundRight = Math.min(right, x + component.width * 2055229697);
			int boundBottom = Math.min(bottom, y + component.height * 511913823);
			// The right and bottom edges are exclusive.
			component.hoverState = mouseX >= boundLeft && mouseX < boundRight && mouseY >= boundTop && mouseY < boundBottom;
			int mode = component.initMode * -414579967;
			// A press-taking component under the cursor becomes the target and covers the scene
			// layer under it.
			if (component.hoverState && (ScreenMode.hasPendingActivity(component, 2000000000) || component.textValue != null
					|| component.onDrag != null || component.onDragComplete != null)) {
				pressTarget = component;
				pressX = mouseX - x;
				pressY = mouseY - y;
				pressParent = walkParent;
				pressScreenX = x;
				pressScreenY = y;
				pressLeft = left;
				pressTop = top;
				pressRight = right;
				pressBottom = bottom;
				sceneUnder = false;
			} else if (component.hoverState && (mode == ObjectDefinition.DEFAULT_FOCUS * -1160048895
					|| mode == ObjectDefinition.TYPE_D * -375431845)) {
				// The layer the scene draws in is under the cursor, so the game view may take it.
				sceneUnder = true;
			} else if (component.hoverState && component.bitFlags * -1477635839 != 0) {
				// A hovered component with nonzero bitFlags covers the scene layer.
				sceneUnder = false;
			}
			// A component clipped away entirely has no visible children to test.
			if (boundLeft >= boundRight || boundTop >= boundBottom) {
				continue;
			}
			// Children are offset by the scroll, so a scrolled list is hit where it is drawn.
			int childX = x - component.scrollX * 1550992531;
			int childY = y - component.scrollY * -1287430741;
			ObjectDefinition outer = walkParent;
			// A target found below records this component as its parent; the outer parent is
			// restored after.
			walkParent = component;
			// Children in the same array come first and then the children array, matching the draw
			// order.
			processMouse(components, component.idHash * 1933656117, boundLeft, boundTop, boundRight, boundBottom, childX, childY, mouseX, mouseY, guard);
			if (component.children != null) {
				processMouse(component.children, component.idHash * 1933656117, boundLeft, boundTop, boundRight, boundBottom, childX, childY, mouseX, mouseY, guard);
			}
			// A sub-interface opened in the component comes last, at its position, as the draw has it.
			FlagRange range = (FlagRange) client.npcTable.get(component.idHash * 1933656117);
			if (range != null && ObjectDefinition.ensureGroupLoaded(range.y * -347017045, null)) {
				// The sub-interface's origin is x, y, without the scroll offset.
				processMouse(Tables2.scriptTable[range.y * -347017045].entries, -1, boundLeft, boundTop, boundRight, boundBottom, x, y, mouseX, mouseY, guard);
			}
			walkParent = outer;
		}
	}
}
