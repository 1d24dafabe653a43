/*
 * Options for drawing a player image: body facing, head facing, head-only output, leaving out hat
 * and hair, and a size. The fields are plain mutable properties with no validation. The
 * no-argument constructor leaves both directions and the size null and both flags false.
 */
package com.zenradex.habbo.gaming.api.domain;

public class PlayerImageRequest
{
    /**
     * Two size constants; ordinal() gives 0 for SIZE32 and 1 for SIZE64.
     */
    public static enum Size
    {
        SIZE32,
        SIZE64
    }

    /**
     * Eight compass facings in a fixed order, so ordinal() runs from 0 for NW to 7 for N.
     */
    public static enum Direction
    {
        NW,
        W,
        SW,
        S,
        SE,
        E,
        NE,
        N
    }

    private Direction direction;
    /**
     * Head facing is stored apart from body facing, so the two can differ.
     */
    private Direction headDirection;
    private boolean headOnly;
    private boolean withoutHatAndHair;
    private Size size;

    public PlayerImageRequest() {}

    public PlayerImageRequest(Direction direction, Direction headDirection, boolean headOnly, boolean withoutHatAndHair, Size size)
    {
        this.direction = direction;
        this.headDirection = headDirection;
        this.headOnly = headOnly;
        this.withoutHatAndHair = withoutHatAndHair;
        this.size = size;
    }

    public Direction getDirection()
    {
        return direction;
    }

    public void setDirection(Direction direction)
    {
        this.direction = direction;
    }

    public Direction getHeadDirection()
    {
        return headDirection;
    }

    public void setHeadDirection(Direction headDirection)
    {
        this.headDirection = headDirection;
    }

    public boolean isHeadOnly()
    {
        return headOnly;
    }

    public void setHeadOnly(boolean headOnly)
    {
        this.headOnly = headOnly;
    }

    public boolean isWithoutHatAndHair()
    {
        return withoutHatAndHair;
    }

    public void setWithoutHatAndHair(boolean withoutHatAndHair)
    {
        this.withoutHatAndHair = withoutHatAndHair;
    }

    public Size getSize()
    {
        return size;
    }

    public void setSize(Size size)
    {
        this.size = size;
    }
}
