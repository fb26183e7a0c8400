/*
 * A TextView that paints a GradientDrawable behind its text instead of using the view background:
 * setBackgroundColor fills the drawable, setBorder gives it a one-pixel stroke and a corner
 * radius, and each onDraw resizes the drawable before the text is drawn on top.
 */
package ads;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.TextView;

public final class BorderedTextView extends TextView {
    // Draws its own rounded border behind the text; the measured width grows by twice the border inset.
    public final GradientDrawable border = new GradientDrawable();
    public final int borderWidth;

    public BorderedTextView(Context context) {
        super(context, null, 0);
        // A zero-width stroke keeps the border invisible until setBorder is called.
        border.setStroke(0, 0xFF333333);
        border.setColor(0);
        final Resources resources = context.getResources();
        // Two dips in pixels, for example 4 at density 2, which makes the measured view 8 pixels
        // wider.
        borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.0f, resources.getDisplayMetrics());
    }

    public final void setBorder(int color, int radius) {
        border.setStroke(1, color);
        border.setCornerRadius(radius);
        invalidate();
    }

    @Override
    public void setBackgroundColor(int color) {
        border.setColor(color);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The drawable starts borderWidth to the left of the left padding and reaches the full
        // width and height.
        border.setBounds(getPaddingLeft() - borderWidth, getPaddingTop(), getWidth(), getHeight());
        border.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth() + 2 * borderWidth, getMeasuredHeight());
    }
}
