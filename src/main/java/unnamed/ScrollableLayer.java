/*
 * Scroll bar whose thumb sprite is drawn shifted by an offset computed from the layout's extra
 * value and ResourceCache2.queryRank; fillHandleRect, drawThumbSprite and fillThumbRect draw the
 * same way.
 */
package unnamed;

public class ScrollableLayer extends ScrollBar {
    @Override
    void fillHandleRect(int x, int y, int w, int h) {
        int width = thumb.getWidth();
        // Java % keeps the sign, so offset lies between -(width - 1) and width - 1, and a
        // zero-width thumb throws ArithmeticException. The span starts at x - width + offset and
        // is w + width - offset wide, so its right edge is always x + w; width 16 and offset 5
        // start it 11 pixels left of x.
        int offset = 373256843 * ((DerivedRecord) layout).extra * ResourceCache2.queryRank(1874180790) / 10 % width;
        thumb.drawSprite(offset + (x - width), y, w + width - offset, h);
    }

    @Override
    void drawThumbSprite(int x, int y, int w, int h, int extra) {
        try {
            int width = thumb.getWidth();
            int offset = 373256843 * ((DerivedRecord) layout).extra * ResourceCache2.queryRank(1874180790) / 10 % width;
            thumb.drawSprite(offset + (x - width), y, w + width - offset, h);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "afc.i(" + ')');
        }
    }

    ScrollableLayer(Archive archive1, Archive archive2, DerivedRecord effect) {
        super(archive1, archive2, effect);
    }

    @Override
    void fillThumbRect(int x, int y, int w, int h) {
        int width = thumb.getWidth();
        int offset = 373256843 * ((DerivedRecord) layout).extra * ResourceCache2.queryRank(1874180790) / 10 % width;
        thumb.drawSprite(offset + (x - width), y, w + width - offset, h);
    }
}
