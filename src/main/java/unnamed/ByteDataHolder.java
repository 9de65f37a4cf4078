/*
 * Wraps a byte array as a ModelEntry and hosts a static script op that sets a definition's fontId
 * from the script stack.
 */
package unnamed;

public class ByteDataHolder extends ModelEntry {

    byte[] data;

    ByteDataHolder(byte[] data) {
        this.data = data;
    }

    static final void setEntityFromStack(ObjectDefinition definition, TileGroup group, ScriptState script, int guard) {
        try {
            // Pops one int from the script stack and stores it scaled into fontId.
            definition.fontId = script.intStack[(script.intStackPointer -= -1190957963) * -1511128099] * -291589359;
            // The definition is marked seen after the new font is stored. A widget command for its
            // idHash is then sent only if idKey reads back as -1 and the group is not read-only.
            ClientState.markEntitySeen(definition, 16342619);
            if (-1 == -1252490165 * definition.idKey) {
                if (guard == -439649953) {
                    while (true) {
                    }
                }

                if (!group.readOnly) {
                    SceneLoader2.sendWidgetCommand(definition.idHash * 1933656117, (byte) 12);
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("ajy.eu(").append(')').toString());
        }
    }
}
