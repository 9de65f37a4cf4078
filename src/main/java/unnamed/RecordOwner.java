package unnamed;

/**
 * The owner that an update record (LongKeyedRecord, NamedIntRecord, PairIntRecord,
 * QuadIntRecord) belongs to; each record keeps it for the whole of its life.
 */
public class RecordOwner {
}
