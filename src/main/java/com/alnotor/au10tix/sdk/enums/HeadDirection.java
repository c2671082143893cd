/*
 * Pairs each head direction with two angle bounds; on the right side lowBound is nearer zero, so
 * RIGHT's lowBound exceeds its highBound.
 */
package com.alnotor.au10tix.sdk.enums;

/**
 * The different head directions
 */
public enum HeadDirection
{
    LEFT(20, 900),
    LEFT_MID(14, 19),
    FRONT(-13, 13),
    RIGHT_MID(-14, -19),
    RIGHT(-20, -900),
    SMILE(0, 1),
    NOT_FOUND(0, 0);

    public final int lowBound;
    public final int highBound;

    HeadDirection(int lowBound, int highBound)
    {
        this.lowBound = lowBound;
        this.highBound = highBound;
    }
}
