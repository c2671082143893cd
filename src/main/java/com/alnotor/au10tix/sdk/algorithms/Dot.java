/*
 * Holds a mutable 2D point in double coordinates; toString gives e.g. "1.5 x 2.0" for (1.5, 2).
 */
package com.alnotor.au10tix.sdk.algorithms;

import androidx.annotation.Keep;

@Keep
public class Dot {
    public double x, y;

    @Keep
    public Dot(double _x, double _y) {
        x = _x;
        y = _y;
    };

    @Override
    @Keep
    public String toString() {
        return Double.toString(x) + " x " + Double.toString(y);
    }
}
