/*
 * Registers with a Glide registry a decoder from InputStream to SVG and a transcoder from SVG to
 * PictureDrawable, so SVG sources can be loaded as picture drawables.
 */
package mobi.gartator.helpers.utils.svgloader;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;

import com.bumptech.glide.Registry;
import com.caverock.androidsvg.SVG;

import java.io.InputStream;

import unnamed.ContextAwareComponent;
import com.bumptech.glide.Glide;
import unnamed.SvgDecoder;
import unnamed.SvgDrawableTranscoder;

/**
 * The Module to work with loading svg image source
 */

public class SvgModule extends ContextAwareComponent {
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void registerComponents( Context context, Glide requestOptionsHolder, Registry registry) {
        registry.register( SVG.class, PictureDrawable.class, new SvgDrawableTranscoder());
        // Because it is appended to the "legacy_append" bucket, decoders already registered for
        // InputStream are tried before this one.
        registry.append("legacy_append", InputStream.class, SVG.class, new SvgDecoder());
    }
}
