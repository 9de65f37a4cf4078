package unnamed;

/**
 * A texture whose mip levels can be fetched by index as framebuffer attachments.
 */
public interface PanelSource extends ElementSource {

    Callback getSpriteAt(int index);

    Callback getTextAt(int index);
}
