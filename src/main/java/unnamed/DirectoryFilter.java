/*
 * A Swing file filter that leaves each decision to a FileChooserTask: accept and the three acceptX
 * methods each ask owner.canAccept twice with different arguments and combine the answers with the
 * file's directory test. Both task references are fixed at construction. The static popIntoField
 * works on the script stack instead.
 */
package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class DirectoryFilter
    extends FileFilter
{

  final FileChooserTask chooser;
  FileChooserTask owner;

  public String getExtension()
  {
    // No extension is supplied, and getDescription below returns null as well, so callers must
    // handle null from both.
    return null;
  }

  @Override
  public boolean accept(File file)
  {
    try
    {
      // Because && binds tighter than ?:, this reads as (first query true and a directory) or
      // (second query false), so a plain file is accepted only when the second query returns
      // false.
      return this.owner.canAccept(1011068880) && file.isDirectory() ? true : (!this.owner.canAccept(1652842421) ? true : false);
    }
    catch (RuntimeException e)
    {
      throw ExceptionWrapper.wrapException(e, "afu.accept(" + ')');
    }
  }

  @Override
  public String getDescription()
  {
    try
    {
      return null;
    }
    catch (RuntimeException e)
    {
      throw ExceptionWrapper.wrapException(e, "afu.getDescription(" + ')');
    }
  }

  public boolean acceptDirectory(File file)
  {
    return this.owner.canAccept(1021511311) && file.isDirectory() ? true : (!this.owner.canAccept(2033922125) ? true : false);
  }

  public boolean acceptDirectoryOnly(File file)
  {
    return this.owner.canAccept(194769494) && file.isDirectory() ? true : (!this.owner.canAccept(-374800253) ? true : false);
  }

  DirectoryFilter(FileChooserTask chooser, FileChooserTask owner)
  {
    try
    {
      this.chooser = chooser;
      this.owner = owner;
    }
    catch (RuntimeException e)
    {
      throw ExceptionWrapper.wrapException(e, "afu.<init>(" + ')');
    }
  }

  public boolean acceptFile(File file)
  {
    return this.owner.canAccept(380158007) && file.isDirectory() ? true : (!this.owner.canAccept(2118946119) ? true : false);
  }

  /**
   * Pops one int from the script stack, stores it scaled in textLineCount, then marks the entity as
   * seen.
   */
  static final void popIntoField(ObjectDefinition definition, TileGroup group, ScriptState state, byte check)
  {
    try
    {
      definition.textLineCount = -1095219773 * state.intStack[(state.intStackPointer -= -1190957963) * -1511128099];
      ClientState.markEntitySeen(definition, 16342619);
    }
    catch (RuntimeException e)
    {
      throw ExceptionWrapper.wrapException(e, "afu.ga(" + ')');
    }
  }
}
