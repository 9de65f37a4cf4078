package unnamed;

/**
 * Marks the loaders that decode definitions from an archive by file id and keep them in their
 * own caches: ArchiveCache, FileCache2, DefinitionCache3, ModelLoader6 and ObjectLoader. Each
 * names its lookup and cache methods in its own way, so the type declares none of them.
 */
public interface FileSource {
}
