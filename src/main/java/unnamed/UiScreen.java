/*
 * Base for screens that hold the host Loader3. Subclasses must implement the abstract callbacks,
 * while the remaining hooks default to doing nothing and can be overridden as needed.
 */
package unnamed;

public abstract class UiScreen {

   /**
    * Set once by the constructor and shared with subclasses.
    */
   protected final Loader3 host;

   abstract void onResize();

   void onScroll() {
   }

   abstract void onCharInput();

   void onPause() {
   }

   void onMessage(int value) {
   }

   void onSelect(int value) {
   }

   void onEnable() {
   }

   void onSave() {
   }

   UiScreen(Loader3 host) {
      this.host = host;
   }

   void onReset() {
   }

   abstract void onInput();

   void onFocus() {
   }

   void onStop() {
   }

   abstract void onRefresh();

   void onDestroy() {
   }

   abstract void onUpdate();

   void onStart() {
   }

   abstract void onTick();

   void onBlur() {
   }

   abstract void onHide();

   abstract void onPaint();

   abstract void onFrame();

   abstract void onMouse();

   void onTimer(int value) {
   }

   abstract void onShow();

   abstract void onLayout();

   void onResume() {
   }

   abstract void onDraw();

   void onLoad() {
   }

   abstract void onDisable();
}
