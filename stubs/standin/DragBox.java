package standin;

import java.io.IOException;

/**
 * Stand-in for a draggable piece of the game screen (part of the stand-in content, see DataSet):
 * archive 3, group GROUP, opened by the game server in the chat box's layer over the game view
 * (ChatInterface.DRAG_LAYER, OPEN_SUB_INTERFACE): one filled rectangle at the game view's top-right
 * whose fifth handler list, the drag handler (ObjectDefinition.onDrag), names script DRAG_SCRIPT of
 * the scripts archive, which ends at once: the drag itself (the box following the pointer inside
 * the game view while the button is held, InterfaceMouse.press and TooltipRenderer.processDrag) is
 * the client's.
 */
class DragBox {

	static final int GROUP = 7;
	static final int DRAG_SCRIPT = 10;
	/** The handler lists before the drag handler: click, key, load, menu option. */
	static final int LISTS_BEFORE_DRAG = 4;

	static void write(DataSet set) throws IOException {
		DataSet.Out out = LoginInterface.header(LoginInterface.RECTANGLE, -1, 680, 8, 76, 24);
		out.buffer.writeInt(0x806040, 0);
		out.buffer.writeByte(1, (byte) 0);
		out.buffer.writeByte(0, (byte) 0);
		out.count(6);
		byte[] plain = LoginInterface.trailer(out, null);
		// The same trailer with the drag handler list filled: the lists are one count byte each
		// when empty, so the drag list's byte is found after the fixed part and the first four.
		int dragList = plain.length - 5 - (21 - LISTS_BEFORE_DRAG);
		byte[] file = new byte[plain.length + 5];
		System.arraycopy(plain, 0, file, 0, dragList);
		DataSet.Out list = new DataSet.Out(6);
		LoginInterface.handlers(list, new Object[] { DRAG_SCRIPT });
		System.arraycopy(list.bytes(), 0, file, dragList, 6);
		System.arraycopy(plain, dragList + 1, file, dragList + 6, plain.length - dragList - 1);
		set.file(LoginInterface.ARCHIVE, GROUP, 0, file);
		set.group(LoginInterface.SCRIPTS, DRAG_SCRIPT, null,
				LoginInterface.script("drag", new int[][] { { LoginInterface.END, 0 } }, 0));
	}
}
