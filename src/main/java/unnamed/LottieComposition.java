/*
 * Holds one parsed animation: frame range and rate, canvas bounds, layers with a lookup by id,
 * precompositions, images, fonts, markers and warnings. Duration values come from the frame range
 * and rate, and markers and layers are found by name or id.
 */
package unnamed;

import android.graphics.Rect;

import com.airbnb.lottie.model.layer.Layer;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import com.airbnb.lottie.model.Font;
import com.airbnb.lottie.LottieImageAsset;
import androidx.collection.LongSparseArray;
import com.airbnb.lottie.model.Marker;
import androidx.collection.SparseArrayCompat;

public class LottieComposition {
    public float endFrame;
    public float frameRate;
    public Map<String, List<Layer>> precomps;
    public int depth = 0;
    public final ProgressHolder performanceTracker = new ProgressHolder();
    /**
     * A set, so the same warning text is stored once however often it is added.
     */
    public final HashSet<String> warnings = new HashSet<>();
    public Rect bounds;
    public Map<String, Font> fonts;
    public List<Marker> markers;
    public SparseArrayCompat<CacheKey> id;
    public Map<String, LottieImageAsset> images;
    public LongSparseArray<Layer> layerCache;
    public List<Layer> layers;
    public boolean performanceTrackingEnabled;
    public float startFrame;

    /**
     * Logs through warnOnce and also records the text, so warnings can be read back from the
     * composition later.
     */
    public void addWarning(String str) {
        LottieLog.warnOnce(str);
        this.warnings.add(str);
    }

    /**
     * Milliseconds truncated toward zero: frames 0 to 90 at 30 fps give 3000, and 10 frames at 30
     * fps give 333.33 cut to 333.
     */
    public float getDuration() {
        return (float) ((long) ((getDurationFrames() / this.frameRate) * 1000.0f));
    }

    public float getDurationFrames() {
        return this.endFrame - this.startFrame;
    }

    /**
     * Linear search that returns the first matching marker, or null when none matches.
     */
    public Marker getMarker(String str) {
        this.markers.size();
        for (int i = 0; i < this.markers.size(); i++) {
            Marker marker = this.markers.get(i);
            // a stored name may carry a trailing carriage return
            if (marker.matchesName(str)) {
                return marker;
            }
        }
        return null;
    }

    /**
     * Looks the layer up by id in layerCache; the result is null when no layer has that id.
     */
    public Layer getLayer(long j) {
        return this.layerCache.get(j);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("LottieComposition:\n");
        for (Layer layer : this.layers) {
            sb.append(layer.toString("\t"));
        }
        return sb.toString();
    }
}
