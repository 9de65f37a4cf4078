/*
 * Tests whether a point lies within radius of a line segment, and returns false whenever enabled
 * is off. All six public tests share one body: they clamp the point's projection onto the segment
 * to its ends, then compare a squared distance with radius squared.
 */
package unnamed;

public class LineHitbox extends BoundsBase {
    // Each check tells whether (x, y) lies closer than radius to the segment from start to end;
    // the projection onto the segment uses 10-bit fixed point.
    public boolean isNearSegment(int x, int y) {
        if (!enabled) return false;
        int dx = endX - startX;
        int dy = endY - startY;
        int lenSq = dx * dx + dy * dy;
        // dot is (point - start) · (end - start) written out. A value of zero or less means the
        // projection falls before start, and a value above lenSq means it falls past end.
        int dot = (x * dx + y * dy) - (startX * dx + startY * dy);
        // A zero-length segment gives lenSq 0 and dot 0, so it takes this branch and never reaches
        // the division.
        if (dot <= 0) {
            int dx2 = startX - x;
            int dy2 = startY - y;
            return dx2 * dx2 + dy2 * dy2 < radius * radius;
        } else if (dot > lenSq) {
            int dx2 = endX - x;
            int dy2 = endY - y;
            return dx2 * dx2 + dy2 * dy2 < radius * radius;
        } else {
            // t runs from 0 to 1024 along the segment. dot << 10 stays within int range only while
            // dot is below 2^21.
            int t = (dot << 10) / lenSq;
            // closestX and closestY are the offset from the point to the nearest point on the
            // segment. Example: start (0,0), end (10,0), point (5,2) and radius 3 give dot 50,
            // lenSq 100, t 512 and offset (0,-2), and 4 < 9 returns true.
            int closestX = startX + (dx * t >> 10) - x;
            int closestY = startY + (dy * t >> 10) - y;
            // The comparison is strict, so a point exactly radius away counts as outside.
            return closestX * closestX + closestY * closestY < radius * radius;
        }
    }

    /**
     * Same test as isNearSegment, computed identically.
     */
    public boolean isNearSegmentEdge(int x, int y) {
        if (!enabled) return false;
        int dx = endX - startX;
        int dy = endY - startY;
        int lenSq = dx * dx + dy * dy;
        int dot = (x * dx + y * dy) - (startX * dx + startY * dy);
        if (dot <= 0) {
            int dx2 = startX - x;
            int dy2 = startY - y;
            return dx2 * dx2 + dy2 * dy2 < radius * radius;
        } else if (dot > lenSq) {
            int dx2 = endX - x;
            int dy2 = endY - y;
            return dx2 * dx2 + dy2 * dy2 < radius * radius;
        } else {
            int t = (dot << 10) / lenSq;
            int closestX = startX + (dx * t >> 10) - x;
            int closestY = startY + (dy * t >> 10) - y;
            return closestX * closestX + closestY * closestY < radius * radius;
        }
    }

    /**
     * Same test as isNearSegment.
     */
    public boolean isNearSegmentBounds(int x, int y) {
        if (!enabled) return false;
        int dx = endX - startX;
        int dy = endY - startY;
        int lenSq = dx * dx + dy * dy;
        int dot = (x * dx + y * dy) - (startX * dx + startY * dy);
        if (dot <= 0) {
            int dx2 = startX - x;
            int dy2 = startY - y;
            return dx2 * dx2 + dy2 * dy2 < radius * radius;
        } else if (dot > lenSq) {
            int dx2 = endX - x;
            int dy2 = endY - y;
            return dx2 * dx2 + dy2 * dy2 < radius * radius;
        } else {
            int t = (dot << 10) / lenSq;
            int closestX = startX + (dx * t >> 10) - x;
            int closestY = startY + (dy * t >> 10) - y;
            return closestX * closestX + closestY * closestY < radius * radius;
        }
    }

    /**
     * The endpoints and radius are public and read afresh on each call, so changing them takes
     * effect on the next test.
     */
    public int startX;
    public int endX;

    public int endY;
    public int radius;

    /**
     * Same test as isNearSegment.
     */
    public boolean isNearSegmentStart(int x, int y) {
        if (!enabled) return false;
        int dx = endX - startX;
        int dy = endY - startY;
        int lenSq = dx * dx + dy * dy;
        int dot = (x * dx + y * dy) - (startX * dx + startY * dy);
        if (dot <= 0) {
            int dx2 = startX - x;
            int dy2 = startY - y;
            return dx2 * dx2 + dy2 * dy2 < radius * radius;
        } else if (dot > lenSq) {
            int dx2 = endX - x;
            int dy2 = endY - y;
            return dx2 * dx2 + dy2 * dy2 < radius * radius;
        } else {
            int t = (dot << 10) / lenSq;
            int closestX = startX + (dx * t >> 10) - x;
            int closestY = startY + (dy * t >> 10) - y;
            return closestX * closestX + closestY * closestY < radius * radius;
        }
    }

    /**
     * Starts false, so every test returns false until a caller sets it.
     */
    public boolean enabled = false;

    /**
     * Same test as isNearSegment.
     */
    public boolean isNearSegmentCenter(int x, int y) {
        if (!enabled) return false;
        int dx = endX - startX;
        int dy = endY - startY;
        int lenSq = dx * dx + dy * dy;
        int dot = (x * dx + y * dy) - (startX * dx + startY * dy);
        if (dot <= 0) {
            int dx2 = startX - x;
            int dy2 = startY - y;
            return dx2 * dx2 + dy2 * dy2 < radius * radius;
        } else if (dot > lenSq) {
            int dx2 = endX - x;
            int dy2 = endY - y;
            return dx2 * dx2 + dy2 * dy2 < radius * radius;
        } else {
            int t = (dot << 10) / lenSq;
            int closestX = startX + (dx * t >> 10) - x;
            int closestY = startY + (dy * t >> 10) - y;
            return closestX * closestX + closestY * closestY < radius * radius;
        }
    }

    public int startY;

    /**
     * Same test as isNearSegment.
     */
    public boolean isNearSegmentEnd(int x, int y) {
        if (!enabled) return false;
        int dx = endX - startX;
        int dy = endY - startY;
        int lenSq = dx * dx + dy * dy;
        int dot = (x * dx + y * dy) - (startX * dx + startY * dy);
        if (dot <= 0) {
            int dx2 = startX - x;
            int dy2 = startY - y;
            return dx2 * dx2 + dy2 * dy2 < radius * radius;
        } else if (dot > lenSq) {
            int dx2 = endX - x;
            int dy2 = endY - y;
            return dx2 * dx2 + dy2 * dy2 < radius * radius;
        } else {
            int t = (dot << 10) / lenSq;
            int closestX = startX + (dx * t >> 10) - x;
            int closestY = startY + (dy * t >> 10) - y;
            return closestX * closestX + closestY * closestY < radius * radius;
        }
    }
}
