package unnamed;

/**
 * Marks the definition types that the archive loaders decode by file id and cache: ModelGroup,
 * PropertyReader, RecordReader and TileData. Each decodes itself in its own way, so the type
 * declares no method.
 */
public interface Loadable {
}
