/*
 * Card view behaviour that keeps the corner radius, color, shadow size and padding flags in a
 * RoundRectDrawable set as the card's background, and draws the shadow from the view's own
 * elevation. initialize must run first, because every other method except the elevation ones reads
 * that drawable back through getCardState. Radius and shadow changes recompute the drawable's
 * bounds and redraw it only when a value really changed. setShadowSize always finishes by
 * recomputing the view's shadow padding.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

public class CardViewApi21Impl implements CardViewImpl {
    @Override
    public void setRadius(CardViewDelegate delegate, float radius) {
        RoundRectDrawable cardState = getCardState(delegate);
        // Skips the bounds update and the redraw when the radius is the same.
        if (radius != cardState.radius) {
            cardState.radius = radius;
            cardState.updateBounds(null);
            cardState.invalidateSelf();
        }
    }

    @Override
    public float getRadius(CardViewDelegate delegate) {
        return getCardState(delegate).radius;
    }

    @Override
    public void setElevation(CardViewDelegate delegate, float elevation) {
        delegate.getCardView().setElevation(elevation);
    }

    @Override
    public float getMinWidth(CardViewDelegate delegate) {
        // The smallest size that fits both rounded corners, e.g. a radius of 8 gives a minimum of
        // 16.
        return getCardState(delegate).radius * 2.0F;
    }

    @Override
    public float getMinHeight(CardViewDelegate delegate) {
        return getCardState(delegate).radius * 2.0F;
    }

    @Override
    public float getShadowSize(CardViewDelegate delegate) {
        return getCardState(delegate).shadowSize;
    }

    @Override
    public ColorStateList getBackgroundColor(CardViewDelegate delegate) {
        return getCardState(delegate).color;
    }

    @Override
    public void setBackgroundColor(final CardViewDelegate delegate, final ColorStateList color) {
        RoundRectDrawable cardState = getCardState(delegate);
        cardState.setColor(color);
        cardState.invalidateSelf();
    }

    @Override
    public void setShadowSize(CardViewDelegate delegate, float shadowSize) {
        RoundRectDrawable cardState = getCardState(delegate);
        boolean useCompatPadding = delegate.getUseCompatPadding();
        boolean preventCornerOverlap = delegate.getPreventCornerOverlap();
        // A change in the size or in either padding flag is copied into the drawable, so its
        // bounds follow the delegate's current settings.
        if (shadowSize != cardState.shadowSize || cardState.useCompatPadding != useCompatPadding
                || cardState.preventCornerOverlap != preventCornerOverlap) {
            cardState.shadowSize = shadowSize;
            cardState.useCompatPadding = useCompatPadding;
            cardState.preventCornerOverlap = preventCornerOverlap;
            cardState.updateBounds(null);
            cardState.invalidateSelf();
        }
        // Runs even when nothing changed, so the padding is refreshed on every call.
        updatePadding(delegate);
    }

    @Override
    public void updatePadding(CardViewDelegate delegate) {
        // Without compat padding the shadow takes no extra space around the content.
        if (!delegate.getUseCompatPadding()) {
            delegate.setShadowPadding(0, 0, 0, 0);
            return;
        }
        float shadowSize = getCardState(delegate).shadowSize;
        float radius = getCardState(delegate).radius;
        // Padding is rounded up to whole pixels, e.g. a computed 3.2 becomes 4.
        int hPadding = (int) Math.ceil(RoundRectHelper.calculateHorizontalPadding(shadowSize,
                radius, delegate.getPreventCornerOverlap()));
        int vPadding = (int) Math.ceil(RoundRectHelper.calculateVerticalPadding(shadowSize, radius,
                delegate.getPreventCornerOverlap()));
        delegate.setShadowPadding(hPadding, vPadding, hPadding, vPadding);
    }

    @Override
    public void initialize(CardViewDelegate delegate, Context context, ColorStateList backgroundColor,
           float radius, float elevation, float maxElevation) {
        RoundRectDrawable roundRectDrawable = new RoundRectDrawable(backgroundColor, radius);
        delegate.setCardBackground(roundRectDrawable);
        View cardView = delegate.getCardView();
        // The default outline of a view follows its background, so content is clipped to the
        // rounded drawable.
        cardView.setClipToOutline(true);
        cardView.setElevation(elevation);
        // The maximum elevation becomes the stored shadow size, and this call also sets the first
        // padding.
        setShadowSize(delegate, maxElevation);
    }

    @Override
    public void refreshShadow(CardViewDelegate delegate) {
        // Re-applies the stored shadow size, so any change to the delegate's compat-padding or
        // corner-overlap flags reaches the drawable and the padding.
        setShadowSize(delegate, getCardState(delegate).shadowSize);
    }

    @Override
    public void refreshShadowPadding(CardViewDelegate delegate) {
        // Does the same work as refreshShadow.
        setShadowSize(delegate, getCardState(delegate).shadowSize);
    }

    @Override
    public float getElevation(CardViewDelegate delegate) {
        return delegate.getCardView().getElevation();
    }

    public final RoundRectDrawable getCardState(CardViewDelegate delegate) {
        // The cast assumes that initialize has set a RoundRectDrawable as the card background.
        return (RoundRectDrawable) delegate.getCardBackground();
    }
}
