/*
 * Scores liveness from images natively: Step sends one image's native address with an etalon value
 * and returns the native int, and Final sends two images and returns a Result with an overall
 * percent and four component scores. Result.init sets all five fields at once.
 */
package com.alnotor.au10tix.sdk.algorithms;

import androidx.annotation.Keep;

import com.alnotor.au10tix.sdk.image.ImageContainer;

public class Liveness {
    private final String LOG_TAG = "Liveness";

    @Keep
    public Liveness() {}

    @Keep
    private static native int Step(long addr, int etalon);

    @Keep
    private static native Result Final(long addr[]);

    @Keep
    public int Step(ImageContainer container, int etalon) {
        return Step(container.getNativeAddress(), etalon);
    }

    @Keep
    public Result Final(ImageContainer container[]) {
        // Reads only container[0] and container[1]: a shorter array throws
        // ArrayIndexOutOfBoundsException and any further elements are ignored.
        return Final(new long[] {container[0].getNativeAddress(), container[1].getNativeAddress()});
    }

    @Keep
    public class Result {

        public int percent = 0;
        public int BinaryPattern = 0;
        public int ColorRange = 0;
        public int OpticalFlow = 0;
        public int ContextArtefact = 0;

        @Keep
        public Result() {
        }

        @Keep
        public void init(int percent, int BinaryPattern, int ColorRange, int OpticalFlow, int ContextArtefact) {
            this.percent = percent;
            this.BinaryPattern = BinaryPattern;
            this.ColorRange = ColorRange;
            this.OpticalFlow = OpticalFlow;
            this.ContextArtefact = ContextArtefact;
        }
    }

};
