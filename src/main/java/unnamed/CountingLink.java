/*
 * Script handler over a SceneBase, created with a false flag, carrying a public counter.
 */
package unnamed;

public class CountingLink extends WidgetScriptHandler {

    public int counter;

    public CountingLink(SceneBase cacheable) {
        super(cacheable, false);
    }

}
