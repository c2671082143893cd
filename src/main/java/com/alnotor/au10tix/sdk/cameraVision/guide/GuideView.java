/*
 * A full-width overlay that inflates guide_layout into itself at wrap-content height and exposes
 * its label TextView so callers can set guidance text.
 */
package com.alnotor.au10tix.sdk.cameraVision.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.gartator.liquid.R;

import java.lang.ref.WeakReference;

public final class GuideView extends FrameLayout {
    public final WeakReference<Context> contextRef;
    public TextView label;

    public GuideView(Context context) {
        super(context);
        // The layout resource comes from the application context, while the inflater comes from
        // the view's own context.
        contextRef = new WeakReference<>(context.getApplicationContext());
        Context ctx = contextRef.get();
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(ctx.getResources().getLayout(R.layout.guide_layout), null);
        label = (TextView) view.findViewById(R.id.label);
        // An elevation of 1000 draws the inflated view above lower-elevation children of this
        // layout.
        view.setElevation(1000);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        addView(view, params);
    }
}
