/*
 * Declares three ways to build a label string from a model, values and key.
 */
package unnamed;

public interface LabelSource {
    String getLabel(ModelType model, int[] values, long key);

    String getAltLabel(ModelType model, int[] values, long key);
    String getFullLabel(ModelType model, int[] values, long key);
}
