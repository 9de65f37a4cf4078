/*
 * Defines six display mode constants, each carrying one int exposed through IntSource, plus static
 * helpers that build a renderer sized to a canvas, write default values across the shared client
 * state and answer one script lookup. The three array methods return the same six modes in the
 * same order, each time as a new array. applyDefaults ends by marking the scene ready.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Dimension;

public class DisplayMode2 implements IntSource {

    static final DisplayMode2 MODE_21;
    public static final DisplayMode2 MODE_MINUS_THREE;
    static final DisplayMode2 MODE_TWO;
    /**
     * Created by its field initializer, which runs before the static block below because static
     * initializers execute in source order.
     */
    public static final DisplayMode2 MODE_MINUS_TWO = new DisplayMode2(-2);
    static final DisplayMode2 MODE_20;
    public static final DisplayMode2 MODE_THREE;
    /**
     * Holds the constructor argument multiplied by a fixed constant; getValue and getSize both
     * return it times another constant.
     */
    final int value;

    static {
        MODE_MINUS_THREE = new DisplayMode2(-3);
        MODE_TWO = new DisplayMode2(2);
        MODE_THREE = new DisplayMode2(3);
        MODE_21 = new DisplayMode2(21);
        MODE_20 = new DisplayMode2(20);
    }

    /**
     * Builds a fresh array on every call, ordered 3, 2, 20, 21, -2, -3, so a caller can change it
     * without affecting later calls.
     */
    public static DisplayMode2[] values() {
        return new DisplayMode2[]{ MODE_THREE, MODE_TWO, MODE_20, MODE_21, MODE_MINUS_TWO, MODE_MINUS_THREE};
    }

    @Override
    public int getValue(byte key) {
        try {
            return 1895898077 * value;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "sm.e(" + ')');
        }
    }

    /**
     * Returns the same six modes in the same order as values.
     */
    public static DisplayMode2[] allModes() {
        return new DisplayMode2[]{ MODE_THREE, MODE_TWO, MODE_20, MODE_21, MODE_MINUS_TWO, MODE_MINUS_THREE};
    }

    @Override
    public int getSize() {
        return 1895898077 * value;
    }

    DisplayMode2(int v) {
        try {
            this.value = v * -1929046923;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "sm.<init>(" + ')');
        }
    }

    /**
     * Returns the same six modes in the same order as values.
     */
    public static DisplayMode2[] modesArray() {
        return new DisplayMode2[]{MODE_THREE, MODE_TWO, MODE_20, MODE_21, MODE_MINUS_TWO, MODE_MINUS_THREE};
    }

    public static RenderContext createRenderer(
            int mode,
            Canvas target,
            TileSampler shareable,
            Archive assets,
            int viewDistance,
            int key
    ) {
        try {
            int width = 0;
            int height = 0;
            // Without a canvas, width and height stay 0 and are passed on as such. With a canvas,
            // the key must match or IllegalStateException is raised and wrapped.
            if (null != target) {
                if (key != -263758638)
                    throw new IllegalStateException();
                Dimension canvas = target.getSize();
                width = canvas.width;
                height = canvas.height;
            }
            return PixelMode.createRenderer(
                    mode,
                    target,
                    shareable,
                    assets,
                    viewDistance,
                    width,
                    height,
                    -2003707787
            );
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "sm.e(" + ')');
        }
    }

    /**
     * Writes a value into each bank of the shared state, flushes the model cache if needed,
     * refreshes the dependent world state and flags, and only then sets sceneReady, so a failure
     * at any step leaves sceneReady unchanged.
     */
    public static void applyDefaults(int seed) {
        try {
            ClientState3.sharedState.writeTo(ClientState3.sharedState.playerBank, 2, 159523891);
            ClientState3.sharedState.writeTo(ClientState3.sharedState.playerBankAlt, 2, 1426930341);
            ClientState3.sharedState.writeTo(ClientState3.sharedState.itemBank, 1, 282299304);
            ClientState3.sharedState.writeTo(ClientState3.sharedState.fontBank, 1, 103929542);
            ClientState3.sharedState.writeTo(ClientState3.sharedState.npcBank, 1, 1794430597);
            ClientState3.sharedState.writeTo(ClientState3.sharedState.animBank, 1, 1851041133);
            ClientState3.sharedState.writeTo(ClientState3.sharedState.enumBank, 1, 646130387);
            ClientState3.sharedState.writeTo(ClientState3.sharedState.trackBank, 1, -490282681);
            ClientState3.sharedState.writeTo(ClientState3.sharedState.floorBank, 1, 1001364245);
            ClientState3.sharedState.writeTo(ClientState3.sharedState.objectBank, 1, 802399409);
            ClientState3.sharedState.writeTo(ClientState3.sharedState.widgetBank, 0, 200515971);
            ClientState3.sharedState.writeTo(ClientState3.sharedState.mapBank, 1, 1928979285);
            ClientState3.sharedState.writeTo(ClientState3.sharedState.primaryCache, 0, 1634324827);
            ClientState3.sharedState.writeTo(ClientState3.sharedState.secondaryCache, 0, 1214831029);
            ClientState3.sharedState.writeTo(ClientState3.sharedState.stateBank, 1, -568316835);
            // The sound bank takes its value from ScreenMode2.SMALL rather than from a literal.
            ClientState3.sharedState.writeTo(
                    ClientState3.sharedState.soundBank,
                    ScreenMode2.SMALL.code * -139232345,
                    884959198
            );
            ClientState3.sharedState.writeTo(ClientState3.sharedState.textureBank, 0, 479560262);
            // The model cache is flushed only when it exists, is active and reports itself dirty.
            if (null != ByteIntSetting.modelCache && ByteIntSetting.modelCache.isActive()) {
                if (seed >= -1399466881) {
                    throw new IllegalStateException();
                }

                if (ByteIntSetting.modelCache.isDirty()) {
                    if (seed >= -1399466881) {
                        return;
                    }

                    ByteIntSetting.modelCache.flush();
                }
            }

            ClientState3.sharedState.writeTo(ClientState3.sharedState.keyBank, 1, -342545712);
            TextUtil2.refreshWorldState(-359417563);
            ClientState3.sharedState.writeTo(ClientState3.sharedState.configBank, 1, -352047088);
            ClientState3.sharedState.writeTo(ClientState3.sharedState.statBank, 3, 834671998);
            ComponentMatcher.updateFlags(-2023524071);
            client.world.getEnvironment(1074205118).flagReset((byte) -22);
            client.sceneReady = true;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "sm.n(" + ')');
        }
    }

    /**
     * Script operation: reads an id from the int stack, loads that definition through the renderer
     * and writes its value back. The two pointer updates add and then subtract the same amount, so
     * the pointer ends where it started.
     */
    static final void pushLookupResult(ScriptState s, int scan) {
        try {
            int ref = s.intStack[(s.intStackPointer -= -1190957963) * -1511128099];
            s.intStack[(s.intStackPointer -= 1190957963) * -1511128099 - 1] = ClientUtil.renderer.loadDefinition(
                    ref,
                    (short) 255
            ).value * -1792874373;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrapException(runtimeexception, "sm.abi(" + ')');
        }
    }
}
