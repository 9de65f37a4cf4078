/*
 * Canvas that hands its own paint and update calls to another AWT component, so that component
 * draws into this canvas's Graphics.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Graphics;

public final class CanvasForwarder extends Canvas {

    /**
     * Set by the constructor; a null target makes every paint and update call throw.
     */
    Component target;

    @Override
    public final void update(Graphics graphics) {
        try {
            this.target.update(graphics);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "akr.update(" + ')');
        }

    }

    /**
     * Same call as update, but without exception wrapping.
     */
    public final void forwardUpdate(Graphics graphics) {
        this.target.update(graphics);
    }

    @Override
    public final void paint(Graphics graphics) {
        try {
            this.target.paint(graphics);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "akr.paint(" + ')');
        }

    }

    public final void forwardPaint(Graphics graphics) {
        this.target.paint(graphics);
    }

    public final void forwardUpdateAlt(Graphics graphics) {
        this.target.update(graphics);
    }

    CanvasForwarder(Component target) {
        this.target = target;
    }

    public final void forwardPaintAlt(Graphics graphics) {
        this.target.paint(graphics);
    }
}
