/*
 * Holds a tile's coordinates and extra values, and offers several equality tests on position
 * alone. The static methods serve script operations and UI layout. Some pop ints from a
 * ScriptState and push results or change the local player's appearance. applyLayout turns an
 * element's mode and position into an absolute posX and posY inside a given area, optionally
 * clamping it. drawClippedRect chooses between two drawing routines by the box's shape and the
 * clip bounds of CircleRasterizer.
 */
package unnamed;

public class TileBounds
{

    int xOffset;
    int level;
    int endX;
    int endY;
    int x;
    int width;
    int extraCount;
    int index;
    int weight;
    int angle;
    int y;
    int hash;

    /**
     * isSamePosition, isSameKey, isSameTile and equalsPositionChecked compare x, y and level only;
     * width, index, hash and the other fields play no part. A null other throws
     * NullPointerException.
     */
    boolean isSamePosition(final TileBounds other)
    {
        return other.x * -876720827 == -876720827 * this.x && other.y * 658454549 == 658454549 * this.y
                && -1005001963 * other.level == -1005001963 * this.level;
    }

    TileBounds()
    {
        try
        {
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("pu.<init>(").append(')').toString());
        }
    }

    boolean equalsPositionChecked(TileBounds other, byte b)
    {
        try
        {
            if (other.x * -876720827 == -876720827 * this.x)
            {
                if (b != 0)
                {
                    throw new IllegalStateException();
                }
                if (other.y * 658454549 == 658454549 * this.y)
                {
                    if (b != 0)
                    {
                        throw new IllegalStateException();
                    }
                    if (-1005001963 * other.level == -1005001963 * this.level)
                    {
                        return true;
                    }
                }
            }
            return false;
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("pu.h(").append(')').toString());
        }
    }

    boolean isSameKey(final TileBounds other)
    {
        return other.x * -876720827 == -876720827 * this.x && other.y * 658454549 == 658454549 * this.y
                && -1005001963 * other.level == -1005001963 * this.level;
    }

    boolean isSameTile(TileBounds other)
    {
        return (other.x * -876720827 == -876720827 * this.x && other.y * 658454549 == 658454549 * this.y
                && -1005001963 * other.level == -1005001963 * this.level);
    }

    /**
     * Pops two ints, slot below item id, and puts the item into that appearance slot of the local
     * player. When the local player has no appearance, the values are consumed and nothing changes.
     */
    static final void sendRegion(final ScriptState scriptState, final byte b)
    {
        try
        {
            final int targetX = scriptState.intStack[-1511128099 * (scriptState.intStackPointer -= 1913051370)];
            final int targetY = scriptState.intStack[1 + scriptState.intStackPointer * -1511128099];
            if (ClientHolder.localPlayer.appearance == null)
            {
                if (b != 0)
                {
                    while (true)
                    {
                    }
                }
            }
            else
            {
                ClientHolder.localPlayer.appearance.setSlotIfPresent(targetX, targetY, ClientUtil.renderer, 1840423562);
            }
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("pu.ck(").append(')').toString());
        }
    }

    static final void pushIsLetter(final ScriptState scriptState, final int n)
    {
        try
        {
            // The popped int is cast to char, which keeps its low 16 bits, so 65 and 65601 test
            // the same character; the 1 or 0 goes back into the slot just freed.
            final int charCode = scriptState.intStack[-1511128099 * (scriptState.intStackPointer -= -1190957963)];
            scriptState.intStack[-1511128099 * (scriptState.intStackPointer -= 1190957963) - 1] = PanelType
                    .isPrintableChar((char) charCode, (byte) 100) ? 1 : 0;
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("pu.aau(").append(')').toString());
        }
    }

    static final void pushChatEnabled(final ScriptState scriptState, final byte b)
    {
        try
        {
            final int[] stack = scriptState.intStack;
            // The slot is reserved before the value is chosen, and 1 is written only when
            // chatFilterEnabled is set and debugFlag is not.
            final int slot = -1511128099 * (scriptState.intStackPointer -= 1190957963) - 1;
            int value;
            if (client.chatFilterEnabled)
            {
                if (b >= 14)
                {
                    throw new IllegalStateException();
                }
                if (!client.debugFlag)
                {
                    if (b >= 14)
                    {
                        throw new IllegalStateException();
                    }
                    value = 1;
                }
                else
                {
                    value = 0;
                }
            }
            else
            {
                value = 0;
            }
            stack[slot] = value;
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("pu.ann(").append(')').toString());
        }
    }

    /**
     * Each axis is placed by its own mode: 0 uses positionX without the area, 1 centres, 2 aligns
     * to the far edge, 3 scales positionX by the area, 4 centres with a scaled offset, and any
     * other value aligns to the far edge with a scaled offset.
     */
    static void applyLayout(final ObjectDefinition def, final int areaWidth, final int areaHeight, final int guard)
    {
        try
        {
            if (0 == def.modeX)
            {
                if (guard >= 20064180)
                {
                    while (true)
                    {
                    }
                }
                def.posX = 1414808163 * def.positionX;
            }
            else if (def.modeX == 1)
            {
                if (guard >= 20064180)
                {
                    return;
                }
                // Centred with an offset: an area of 500, a width of 100 and a positionX of 10
                // give 10 + (500 - 100) / 2 = 210.
                def.posX = -1575677161 * (def.positionX * -1426011499 + (areaWidth - def.width * 2055229697) / 2);
            }
            else if (def.modeX == 2)
            {
                if (guard >= 20064180)
                {
                    return;
                }
                // Far edge: 500 - 100 - 10 = 390, so positionX counts inward from the right.
                def.posX = -1575677161 * (areaWidth - 2055229697 * def.width - def.positionX * -1426011499);
            }
            else if (def.modeX == 3)
            {
                // positionX is a fraction of the area in units of 1/16384: 8192 * 500 >> 14 = 250,
                // the midpoint.
                def.posX = (def.positionX * -1426011499 * areaWidth >> 14) * -1575677161;
            }
            else if (4 == def.modeX)
            {
                if (guard >= 20064180)
                {
                    return;
                }
                // Centre plus a scaled offset: (500 - 100) / 2 + 250 = 450 for a positionX of
                // 8192.
                def.posX = -1575677161 * ((areaWidth - 2055229697 * def.width) / 2
                        + (-1426011499 * def.positionX * areaWidth >> 14));
            }
            else
            {
                // Far edge minus a scaled offset: 500 - 100 - 250 = 150.
                def.posX = -1575677161 * (areaWidth - 2055229697 * def.width
                        - (areaWidth * (def.positionX * -1426011499) >> 14));
            }
            // Y repeats the six cases, using height and areaHeight in place of width and
            // areaWidth.
            if (def.modeY == 0)
            {
                def.posY = def.positionY * 545822037;
            }
            else if (def.modeY == 1)
            {
                if (guard >= 20064180)
                {
                    return;
                }
                def.posY = (506704931 * def.positionY + (areaHeight - def.height * 511913823) / 2) * 991398951;
            }
            else if (def.modeY == 2)
            {
                if (guard >= 20064180)
                {
                    return;
                }
                def.posY = 991398951 * (areaHeight - 511913823 * def.height - 506704931 * def.positionY);
            }
            else if (3 == def.modeY)
            {
                if (guard >= 20064180)
                {
                    return;
                }
                def.posY = 991398951 * (506704931 * def.positionY * areaHeight >> 14);
            }
            else if (4 == def.modeY)
            {
                def.posY = 991398951 * ((506704931 * def.positionY * areaHeight >> 14)
                        + (areaHeight - def.height * 511913823) / 2);
            }
            else
            {
                def.posY = 991398951 * (areaHeight - def.height * 511913823
                        - (areaHeight * (def.positionY * 506704931) >> 14));
            }
            // With alphaCapEnabled set, the position is clamped into the area, except when the
            // cached definition's flags are 0 and bitFlags is non-zero, which leaves it as
            // computed.
            if (client.alphaCapEnabled)
            {
                if (guard >= 20064180)
                {
                    throw new IllegalStateException();
                }
                if (client.getCachedDefinition(def).flags * -558127705 == 0)
                {
                    if (guard >= 20064180)
                    {
                        while (true)
                        {
                        }
                    }
                    if (def.bitFlags * -1477635839 != 0)
                    {
                        return;
                    }
                }
                // A negative posX becomes 0, and a right edge past the area moves left to
                // areaWidth minus width, so posX 450 with width 100 in 500 becomes 400. An element
                // wider than the area, starting at zero or more, takes the second rule and ends
                // with a negative posX.
                if (def.posX * -1207216985 < 0)
                {
                    if (guard >= 20064180)
                    {
                        return;
                    }
                    def.posX = 0;
                }
                else if (-1207216985 * def.posX + def.width * 2055229697 > areaWidth)
                {
                    def.posX = (areaWidth - 2055229697 * def.width) * -1575677161;
                }
                // posY is clamped the same way, against areaHeight and height.
                if (-61529193 * def.posY < 0)
                {
                    if (guard >= 20064180)
                    {
                        throw new IllegalStateException();
                    }
                    def.posY = 0;
                }
                else if (-61529193 * def.posY + def.height * 511913823 > areaHeight)
                {
                    if (guard >= 20064180)
                    {
                        throw new IllegalStateException();
                    }
                    def.posY = (areaHeight - 511913823 * def.height) * 991398951;
                }
            }
        }
        catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("pu.kx(").append(')').toString());
        }
    }

    public static void drawClippedRect(final int x, final int y, final int w, final int h, final int color, final int a,
            final int b, byte guard)
    {
        try
        {
            // Equal width and height go to ScreenStateManager.drawClippedRect, which receives w as
            // the only size.
            if (h == w)
            {
                if (guard != 116)
                {
                    while (true)
                    {
                    }
                }
                ScreenStateManager.drawClippedRect(x, y, w, color, a, b, 1180543572);
                return;
            }
            // A box inside the clip bounds and one crossing an edge both go to drawTexturedTriangle,
            // which clamps every row to the bounds.
            if (x - w >= 334973857 * CircleRasterizer.clipMinX)
            {
                if (guard != 116)
                {
                    while (true)
                    {
                    }
                }
                if (x + w <= CircleRasterizer.clipMaxX * -1314184171)
                {
                    if (guard != 116)
                    {
                        return;
                    }
                    if (y - h >= CircleRasterizer.clipMinY * -1173741243)
                    {
                        if (guard != 116)
                        {
                            return;
                        }
                        if (h + y <= 2083002123 * CircleRasterizer.clipMaxY)
                        {
                            if (guard != 116)
                            {
                                throw new IllegalStateException();
                            }
                            OggFrameRenderer.drawTexturedTriangle(x, y, w, h, color, a, b, -1520717953);
                            return;
                        }
                    }
                }
            }
            OggFrameRenderer.drawTexturedTriangle(x, y, w, h, color, a, b, -1520717953);
        }
        catch (RuntimeException ex)
        {
            throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("pu.ap(").append(')').toString());
        }
    }
}
