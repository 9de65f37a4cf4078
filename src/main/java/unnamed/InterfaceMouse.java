package unnamed;

/**
 * The mouse pass over the open interface tree (GlyphStyle.refreshLoadRegion, once a frame): walks
 * the components in the same order and with the same offsets and clip bounds as
 * EntityRenderer.drawEntities and marks each component the mouse is over (hoverState).
 */
public class InterfaceMouse {

	/**
	 * Marks the components of parentId inside the clip box left/top/right/bottom (offset by
	 * offsetX/offsetY) that contain mouseX/mouseY. With components null, parentId is an interface
	 * id and its top-level components are walked (nothing happens until its group is loaded).
	 */
	static final void processMouse(ObjectDefinition[] components, int parentId, int left, int top, int right, int bottom, int offsetX, int offsetY, int mouseX, int mouseY, byte guard) {
		if (components == null) {
			if (parentId == -1 || !ObjectDefinition.ensureGroupLoaded(parentId, null)) {
				return;
			}
			components = Tables2.scriptTable[parentId].entries;
			parentId = -1;
		}
		for (int index = 0; index < components.length; index++) {
			ObjectDefinition component = components[index];
			if (component == null || component.parentId * 1613005089 != parentId) {
				continue;
			}
			if (client.isEligible(component)) {
				component.hoverState = false;
				continue;
			}
			int x = offsetX + component.posX * -1207216985;
			int y = offsetY + component.posY * -61529193;
			int boundLeft = Math.max(left, x);
			int boundTop = Math.max(top, y);
			int boundRight = Math.min(right, x + component.width * 2055229697);
			int boundBottom = Math.min(bottom, y + component.height * 511913823);
			component.hoverState = mouseX >= boundLeft && mouseX < boundRight && mouseY >= boundTop && mouseY < boundBottom;
			if (boundLeft >= boundRight || boundTop >= boundBottom) {
				continue;
			}
			int childX = x - component.scrollX * 1550992531;
			int childY = y - component.scrollY * -1287430741;
			processMouse(components, component.idHash * 1933656117, boundLeft, boundTop, boundRight, boundBottom, childX, childY, mouseX, mouseY, guard);
			if (component.children != null) {
				processMouse(component.children, component.idHash * 1933656117, boundLeft, boundTop, boundRight, boundBottom, childX, childY, mouseX, mouseY, guard);
			}
		}
	}
}
