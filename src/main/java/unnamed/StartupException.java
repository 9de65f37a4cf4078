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
   * Stores the archive and cache in shared static fields. check is not read.
   */
  public static void configure(Archive archive, ResourceCache cache, int check)
  {
    try
    {
      ScaleTable.worldKey = archive;
      ConfigEntry2.cache = cache;
    }
    catch (RuntimeException e)
    {
      throw ExceptionWrapper.wrapException(e, "afq.h(" + ')');
    }
  }
}
