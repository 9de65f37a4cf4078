/*
 * Finds, among MapRenderer's map elements, the nearest one with a given element id and returns its
 * absolute coordinates packed into one int; assignSource stores an archive into GameState.session.
 */
package unnamed;

public class NearestFinder extends AudioSource {
    int posX;
    int posY;

    public static void assignSource(Archive archive, int rand) {
        try {
            GameState.session = archive;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "abw.h(" + ')');
        }
    }

    // Returns the packed position of the closest entity of the given type, or -2 if none
    public static int findNearestPacked(int type, int x, int y, byte mode) {
        try {
            // Until the renderer's load state reaches 100, no search is made and -2 is returned.
            if (-1173552361 * MapRenderer.loadState < 100) {
                if (mode == 1) {
                    throw new IllegalStateException();
                } else {
                    return -2;
                }
            } else {
                int bestPacked = -2;
                int bestDist = Integer.MAX_VALUE;
                // The query point is made relative to the map origin, the frame in which the
                // candidates' mapX and mapY are compared.
                int dx = x - MapRenderer.originX;
                int dy = y - MapRenderer.originY;

                for (MapEntity candidate = (MapEntity) MapRenderer.elements.first((byte) 1); null != candidate; candidate = (MapEntity) MapRenderer.elements.next((byte) 16)) {
                    if (mode == 1) {
                        throw new IllegalStateException();
                    }

                    if (1142158265 * candidate.elementId != type) {
                        if (mode == 1) {
                            while (true) {
                            }
                        }
                    } else {
                        int cx = -301614763 * candidate.mapX;
                        int cy = candidate.mapY * 783048661;
                        // Addition binds before the shift, so absolute x sits from bit 14 up and
                        // absolute y sits in the low 14 bits; for example, x 3200 and y 3200 pack
                        // to 52432000.
                        int packed = MapRenderer.originX + cx << 14 | MapRenderer.originY + cy;
                        // Squared distance is enough for ranking candidates.
                        int dist = (dy - cy) * (dy - cy) + (dx - cx) * (dx - cx);
                        // The first match is taken unconditionally; later matches replace it only
                        // if strictly closer, so ties keep the element that came earlier in list
                        // order.
                        if (bestPacked < 0 || dist < bestDist) {
                            if (mode == 1) {
                                throw new IllegalStateException();
                            }

                            bestPacked = packed;
                            bestDist = dist;
                        }
                    }
                }

                return bestPacked;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "abw.cf(" + ')');
        }
    }

    NearestFinder(int x, int y) {
        try {
            this.posX = 302085441 * x;
            this.posY = -1444996367 * y;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "abw.<init>(" + ')');
        }
    }
}
