/*
 * Holds four corner Dots, a to d, any of which may be null, as passed to the native algorithms and
 * returned in their results. Two of the constructors leave some or all corners null. Equality and
 * hashing go corner by corner.
 */
package com.alnotor.au10tix.sdk.algorithms;

import androidx.annotation.Keep;

@Keep
@SuppressWarnings({"SameParameterValue", "WeakerAccess"})
public class Quadrangle {
    private Dot a;
    private Dot b;
    private Dot c;
    private Dot d;

    @Keep
    public Quadrangle(Dot a) {
        this.a = a;
    }

    @Keep
    public Quadrangle() { }

    @Keep
    public Quadrangle(Dot a, Dot b, Dot c, Dot d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;

    }

    @Override @Keep
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Quadrangle)) return false;

        Quadrangle quadrangle = (Quadrangle) o;

        // Dot keeps Object's equals, so corners match only when they are the same Dot instance or
        // both null; two Dots with equal coordinates still compare unequal.
        if (a != null ? !a.equals(quadrangle.a) : quadrangle.a != null)
            return false;
        if (b != null ? !b.equals(quadrangle.b) : quadrangle.b != null)
            return false;
        if (c != null ? !c.equals(quadrangle.c) : quadrangle.c != null)
            return false;
        return d != null ? d.equals(quadrangle.d) : quadrangle.d == null;
    }

    @Keep
    public Dot getA() {
        return a;
    }

    @Keep
    public Dot getB() {
        return b;
    }

    @Keep
    public Dot getC() {
        return c;
    }

    @Keep
    public Dot getD() {
        return d;
    }

    @Override @Keep
    public int hashCode() {
        // Mixes each corner's hash with factor 31, null counting as 0, in the same order as
        // equals; since Dot keeps Object's hashCode, equal quadrangles share corner instances and
        // so get the same hash.
        int result = a != null ? a.hashCode() : 0;
        result = 31 * result + (b != null ? b.hashCode() : 0);
        result = 31 * result + (c != null ? c.hashCode() : 0);
        result = 31 * result + (d != null ? d.hashCode() : 0);
        return result;
    }

    @Keep
    public void setA(Dot a) {
        this.a = a;
    }

    @Keep
    public void setB(Dot b) {
        this.b = b;
    }

    @Keep
    public void setC(Dot c) {
        this.c = c;
    }

    @Keep
    public void setD(Dot d) {
        this.d = d;
    }

    @Override @Keep
    public String toString() {
        return "Quadrangle{" +
                "a=" + a +
                ", b=" + b +
                ", c=" + c +
                ", d=" + d +
                '}';
    }
}
