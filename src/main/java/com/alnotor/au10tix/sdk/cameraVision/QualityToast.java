/*
 * A RelativeLayout toast that starts invisible; show and hide play a 200 ms animation that scales
 * the toast and fades its message in or out while lifting its top margin above anchorY by up to
 * animHeight. Both anchor values ignore 0, and show does nothing until a non-zero anchor has been
 * set.
 */
package com.alnotor.au10tix.sdk.cameraVision;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.gartator.liquid.R;

public class QualityToast extends RelativeLayout {

    public TextView messageView;
    private int anchorY=0;
    private int animHeight=0;


    /**
     * Overloads with an int rather than overriding View.setY(float); it stores the anchor for the
     * animation and does not move the view.
     */
    @Keep
    public void setY(int anchorY) {
        if(anchorY==0) return;
        this.anchorY = anchorY;
    }

    /**
     * Static accessors used by the animation's anonymous listener to read the current values on
     * every frame.
     */
    public static int getAnchorY(QualityToast qualityToast) {
        return qualityToast.anchorY;
    }
    public static int getAnimHeight(QualityToast qualityToast) {
        return qualityToast.animHeight;
    }
    public void setAnimHeight(int height) {
        if(height==0) return;
        this.animHeight = height;
    }


    @Keep
    public QualityToast(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.view_quality_dialog, this);

        messageView = findViewById(R.id.text);

        setVisibility(INVISIBLE);
    }

    @Keep
    private void animate(boolean expanding){
        // Without an anchor there is nothing to animate, so the visibility stays as it is.
        if(this.anchorY == 0) return;
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
                if(params==null) return;
                float currentValue = (float)valueAnimator.getAnimatedValue();
                if(!expanding) currentValue = 1-currentValue;
                messageView.setAlpha(currentValue);
                // Example: animHeight 70, anchor 830, value 0.5 gives a height of 35 and a top
                // margin of 795; when fully expanded the margin is 760.
                int currentHeight = (int)(getAnimHeight(QualityToast.this) * currentValue);
                int topMargin = getAnchorY(QualityToast.this) - currentHeight;
                params.topMargin = topMargin;
                setLayoutParams(params);
                setScaleX(currentValue);
                setScaleY(currentValue);
                // Only the last frame of a collapse reaches 0, since it is 1 - 1, and only that
                // frame hides the view.
                if (!expanding && currentValue == 0)
                    setVisibility(INVISIBLE);
            }
        });
        anim.setDuration(200);
        anim.start();
    }

    @Keep
    public void show(){
        if(anchorY==0) return;
        // Returning early while visible keeps repeated low-quality results from restarting the
        // expand animation.
        if(getVisibility()==VISIBLE) return;
        setVisibility(VISIBLE);
        this.animate(true);
    }


    @Keep
    public void hide(){
        if(getVisibility()==INVISIBLE) return;
        this.animate(false);
    }

    @Keep
    public void setView(int layoutRes){
        removeAllViews();
        inflate(getContext(),layoutRes,this);
    }

    @Keep
    public void setView(View view){
        removeAllViews();
        addView(view);
        LayoutParams params=(LayoutParams)view.getLayoutParams();
        // addView gives the child RelativeLayout params, so the cast holds; the rule centres the
        // custom view in the toast.
        params.addRule(CENTER_IN_PARENT,RelativeLayout.TRUE);
        view.setLayoutParams(params);
    }

}
