/*
 * A spawn entry that reads three more values after its base record. On render, update or onTick it
 * sends the same slot assignment to the renderer of the model chosen by layerX. The static
 * renderVisible draws map icons for a list of entities, with their tooltips.
 */
package unnamed;

public class RectLayer
    extends AbstractNpcSpawn
{

  final int layerX;
  final int layerY;
  final int layerZ;

  @Override
  public void render()
  {
    // The arguments are baseSlot, then maxHealth shifted left 16 bits, then stepCount, layerZ,
    // false and layerY, in that order. All three overrides make this identical call.
    ArchiveManager.models[406797345 * this.layerX].getRenderer(1333482523).assignSlotChecked(307243897 * this.baseSlot, 1194771159 * this.maxHealth << 16, this.stepCount * 351629513, this.layerZ * 994640485, false, this.layerY * 1691222549, -1252303335);
  }

  @Override
  public void update()
  {
    ArchiveManager.models[406797345 * this.layerX].getRenderer(-1796573352).assignSlotChecked(307243897 * this.baseSlot, 1194771159 * this.maxHealth << 16, this.stepCount * 351629513, this.layerZ * 994640485, false, this.layerY * 1691222549, -1252303335);
  }

  @Override
  public void onTick(int check)
  {
    try
    {
      ArchiveManager.models[406797345 * this.layerX].getRenderer(-553299825).assignSlotChecked(307243897 * this.baseSlot, 1194771159 * this.maxHealth << 16, this.stepCount * 351629513, this.layerZ * 994640485, false, this.layerY * 1691222549, -1252303335);
    }
    catch (RuntimeException e)
    {
      throw ExceptionWrapper.wrapException(e, "afz.e(" + ')');
    }
  }

  RectLayer(Buffer buffer)
  {
    super(buffer);

    try
    {
      // After the base fields come an unsigned short for layerX, an unsigned byte for layerY and
      // an unsigned short for layerZ, five bytes in all, each stored in scaled form.
      this.layerX = buffer.readUnsignedShort((byte) -7) * 115296225;
      this.layerY = buffer.readUnsignedByte((short) 7009) * 232832317;
      this.layerZ = buffer.readUnsignedShort((byte) 57) * 239394669;
    }
    catch (RuntimeException e)
    {
      throw ExceptionWrapper.wrapException(e, "afz.<init>(" + ')');
    }
  }

  /**
   * The hover boxes are cleared even when the map is hidden. Entries whose definition fails
   * isValidTarget are skipped. The tooltip is drawn only for icons that were actually drawn.
   */
  static void renderVisible(RenderContext context, NodeList entries, int x, int y, byte check)
  {
    try
    {
      MapHover.boxes.clear((byte) 14);
      if (MapRenderer.hidden)
      {
        return;
      }

      for (MapEntity entry = (MapEntity) entries.nextNode((byte) 1); null != entry; entry = (MapEntity) entries
          .takeNext((byte) -58))
      {
        if (check <= 0)
        {
          while (true)
          {
          }
        }
        // Each entry's definition is looked up by its element id through the shared template
        // loader.
        GameDefinition definition = MapRenderer.templateLoader.getElement(entry.elementId * 1142158265, (byte) 43);
        if (!ObjectDefinitionLoader.isValidTarget(definition, -1964568111))
        {
          if (check <= 0)
          {
            throw new IllegalStateException();
          }
        }
        else if (MapIcon.drawMapIcon(context, entry, definition, x, y, (byte) 8))
        {
          MapRenderer.drawTooltip(context, entry, definition);
        }
      }
    }
    catch (RuntimeException e)
    {
      throw ExceptionWrapper.wrapException(e, "afz.bt(" + ')');
    }
  }
}
