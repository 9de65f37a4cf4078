package unnamed;

/**
 * A source of panel elements that can be fetched by index, either as sprites or as text.
 */
public interface PanelSource extends ElementSource {

    PanelElement getSpriteAt(int index);

    PanelElement getTextAt(int index);
}
