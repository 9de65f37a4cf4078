package unnamed;

public class StartupException
    extends Exception
{

  public StartupException()
  {
    try
    {
    }
    catch (RuntimeException e)
    {
      throw ExceptionWrapper.wrapException(e, "afq.<init>(" + ')');
    }
  }

  /**
   * Stores the sprite archive and texture source that the texture generators read (as
   * ImageLayerSet's renders set them). check is not read.
   */
  public static void init(Archive archive, TileSampler textures, int check)
  {
    try
    {
      TextureSource.sharedArchive = archive;
      Fonts.fontSet = textures;
    }
    catch (RuntimeException e)
    {
      throw ExceptionWrapper.wrapException(e, "afq.h(" + ')');
    }
  }
}
