/*
 * Looks up a drawable resource by name from the currency code and, when none exists, draws a
 * coloured circle with text in onDraw. placeholderText switches between the two: setCurrency sets
 * it only when no resource is found, and setImageResource clears it so an icon set through it is
 * not covered.
 */
package mobi.gartator.widgets.viewCustom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.Locale;

/**
 * Shows a currency's icon: the drawable named ic_currency_<code> when the app has one, otherwise
 * a plain placeholder, a filled circle in a colour taken from the code with the code's first
 * letters on it.
 */
public class CurrencyImageView extends AppCompatImageView {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String placeholderText;

    public CurrencyImageView(Context context) {
        this(context, null);
    }

    public CurrencyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
    }

    public void setCurrency(String currency) {
        placeholderText = null;
        // A null or empty code shows nothing, neither icon nor placeholder.
        if (currency == null || currency.isEmpty()) {
            setImageDrawable(null);
            invalidate();
            return;
        }
        String code = currency.toLowerCase(Locale.US);
        int iconId = getResources().getIdentifier("ic_currency_" + code, "drawable", getContext().getPackageName());
        // getIdentifier returns 0 when no drawable has that name.
        if (iconId != 0) {
            setImageResource(iconId);
        } else {
            setImageDrawable(null);
            // Up to three letters, uppercased: "usdt" shows "USD", "eu" shows "EU".
            placeholderText = currency.toUpperCase(Locale.US).substring(0, Math.min(3, currency.length()));
            // Masking the sign bit keeps the hash non-negative before the modulo, so the hue lies
            // in 0 to 359 and a code gets the same colour whatever its case.
            float[] hsv = { (code.hashCode() & 0x7FFFFFFF) % 360, 0.55f, 0.75f };
            circlePaint.setColor(Color.HSVToColor(hsv));
        }
        invalidate();
    }

    @Override
    public void setImageResource(int resId) {
        placeholderText = null;
        super.setImageResource(resId);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (placeholderText != null) {
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            float radius = Math.min(getWidth(), getHeight()) / 2f;
            canvas.drawCircle(cx, cy, radius, circlePaint);
            // Three letters get a smaller font than one or two so they fit the circle.
            textPaint.setTextSize(radius * (placeholderText.length() > 2 ? 0.6f : 0.8f));
            // ascent is negative, so subtracting half of descent plus ascent moves the baseline
            // down until the text is centred on cy.
            canvas.drawText(placeholderText, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        }
    }
}
