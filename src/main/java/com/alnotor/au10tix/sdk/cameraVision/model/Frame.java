/*
 * Holds a quadrilateral as four integer corner points plus the image size they refer to, ordered
 * top-left, top-right, bottom-right, bottom-left as the second constructor names them. Factories
 * build one from a detector Quadrangle, returning null when the corners fail a simple ordering
 * check, or as a rectangle just outside the whole image. rotate rewrites the corners in place for
 * a mirrored and/or rotated image and swaps the size for quarter turns. Drawers read coords and
 * size to scale the outline onto a canvas.
 */
package com.alnotor.au10tix.sdk.cameraVision.model;

import android.util.Size;

import androidx.annotation.Keep;

import com.alnotor.au10tix.sdk.algorithms.Quadrangle;

@Keep public class Frame {
    @Keep public static class Point {
        public int x;
        public int y;

        @Keep public Point() {
            // -1 marks a corner that has not been set yet.
            x = -1;
            y = -1;
        }

        @Keep public Point(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    public Point[] coords;
    public Size size;

    @Keep public Frame(Size size) {
        coords = new Point[4];
        for (int i = 0; i < coords.length; ++i) {
            coords[i] = new Point();
        }

        this.size = size;
    }

    @Keep public Frame(Size size, Point tl, Point tr, Point br, Point bl) {
        coords = new Point[4];
        this.size = size;
        coords[0] = tl;
        coords[1] = tr;
        coords[2] = br;
        coords[3] = bl;
    }

    /**
     * Requires top-right to lie right of top-left, bottom-right right of bottom-left, bottom-left
     * below top-left, and bottom-right below top-right.
     */
    @Keep private static boolean checkIsValid(Frame frame) {
        return (frame.coords[1].x > frame.coords[0].x)
                && (frame.coords[2].x > frame.coords[3].x)
                && (frame.coords[3].y > frame.coords[0].y)
                && (frame.coords[2].y > frame.coords[1].y);
    }

    @Keep public static Frame fromQuadrangle(Quadrangle quadrangle, Size size) {
        Frame image = new Frame(size);
        // The casts truncate toward zero, so 12.9 becomes 12 and -0.5 becomes 0.
        image.coords[0].x = (int)quadrangle.getA().x;
        image.coords[1].x = (int)quadrangle.getB().x;
        image.coords[2].x = (int)quadrangle.getC().x;
        image.coords[3].x = (int)quadrangle.getD().x;
        image.coords[0].y = (int)quadrangle.getA().y;
        image.coords[1].y = (int)quadrangle.getB().y;
        image.coords[2].y = (int)quadrangle.getC().y;
        image.coords[3].y = (int)quadrangle.getD().y;
        return checkIsValid(image) ? image : null;
    }

    @Keep public static Frame fromSize(Size size) {
        Frame image = new Frame(size);
        // Corners sit 10 pixels beyond every image edge; a 640x480 size gives (-10,-10),
        // (650,-10), (650,490), (-10,490).
        image.coords[0].x = -10;
        image.coords[0].y = -10;
        image.coords[1].x = (size.getWidth()) + 10;
        image.coords[1].y = -10;
        image.coords[2].x = (size.getWidth()) + 10;
        image.coords[2].y = (size.getHeight()) + 10;
        image.coords[3].x = -10;
        image.coords[3].y = (size.getHeight()) + 10;
        return image;
    }

    /**
     * Copies each Point so the clone's corners can change independently; the immutable Size is
     * shared.
     */
    @Override @Keep public Frame clone() {
        return new Frame(size, new Point(coords[0].x, coords[0].y),
                new Point(coords[1].x, coords[1].y),
                new Point(coords[2].x, coords[2].y),
                new Point(coords[3].x, coords[3].y)
        );
    }

    /**
     * Equality needs the same size and identical corners at each index, so the same shape with its
     * corners in a different order is not equal.
     */
    @Override @Keep public boolean equals(Object other) {
        if (!(other instanceof Frame)) {
            return false;
        }

        Frame point = (Frame)other;
        if (point.coords.length != coords.length) {
            return false;
        }

        if (!point.size.equals(size)) {
            return false;
        }

        for (int i = 0;i < point.coords.length; ++ i) {
            if (point.coords[i].x != coords[i].x || point.coords[i].y != coords[i].y) {
                return false;
            }
        }

        return true;
    }

    /**
     * Mutates in place: swaps the left and right corners of each edge and reflects x about the
     * width, so with width 640 an x of 100 becomes 540.
     */
    @Keep private Frame mirror() {
        Point temp = coords[0];
        coords[0] = coords[1];
        coords[1] = temp;
        temp = coords[2];
        coords[2] = coords[3];
        coords[3] = temp;
        for (Point coord : coords) {
            coord.x = size.getWidth() - coord.x;
        }
        return this;
    }

    /**
     * Writes into this frame's corner at index. With swap, the source x, flipped against the width
     * when negateX is set, goes to y, and the source y, flipped against the height when negateY is
     * set, goes to x.
     */
    @Keep private void setCoords(Size size, int index, Point coords, boolean swap,
                                  boolean negateX, boolean negateY) {
        if (swap) {
            this.coords[index].y = (negateX ? (size.getWidth() - coords.x) : coords.x);
            this.coords[index].x = (negateY ? (
                    size.getHeight() - coords.y) : coords.y);
        } else {
            this.coords[index].x = (negateX ? (size.getWidth() - coords.x) : coords.x);
            this.coords[index].y = (negateY ? (
                    size.getHeight() - coords.y) : coords.y);
        }
    }

    /**
     * Works on a clone so that reading source corners is not disturbed by the writes into this
     * frame; it mutates this frame and returns it.
     */
    @Keep public Frame rotate(boolean mirror, int angle) {
        Frame current = clone();
        if (mirror) {
            current = current.mirror();
        }

        switch (angle) {
            // Any angle other than 90, 180 or 270 copies the corners unchanged, after the optional
            // mirror.
            default: {
                setCoords(size, 0, current.coords[0], false, false, false);
                setCoords(size, 1, current.coords[1], false, false, false);
                setCoords(size, 2, current.coords[2], false, false, false);
                setCoords(size, 3, current.coords[3], false, false, false);
                break;
            }
            // For a 640x480 size, the point (100,50) becomes (480-50, 100) = (430,100), and the
            // size then becomes 480x640.
            case 90: {
                setCoords(size, 0, current.coords[3], true, false, true);
                setCoords(size, 1, current.coords[0], true, false, true);
                setCoords(size, 2, current.coords[1], true, false, true);
                setCoords(size, 3, current.coords[2], true, false, true);
                // The size is swapped only after every setCoords call, because those calls flip
                // against the pre-rotation size.
                size = new Size(size.getHeight(), size.getWidth());
                break;
            }
            case 180: {
                // For a 640x480 size, (100,50) becomes (540,430) and the size stays the same.
                setCoords(size, 0, current.coords[2], false, true, true);
                setCoords(size, 1, current.coords[3], false, true, true);
                setCoords(size, 2, current.coords[0], false, true, true);
                setCoords(size, 3, current.coords[1], false, true, true);
                break;
            }
            case 270: {
                setCoords(size, 0, current.coords[1], true, true, false);
                setCoords(size, 1, current.coords[2], true, true, false);
                setCoords(size, 2, current.coords[3], true, true, false);
                setCoords(size, 3, current.coords[0], true, true, false);
                size = new Size(size.getHeight(), size.getWidth());
                break;
            }
        }

        return this;
    }
}
