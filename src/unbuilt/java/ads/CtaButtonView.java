/*
 * Builds a horizontal call-to-action button: a square icon followed by white text, over a rounded,
 * translucent dark background chosen through a pressed-state list. Sizes are converted from dp
 * through LayoutHelper, and both children are tagged through LayoutHelper before being added.
 */
package ads;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.StateSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class CtaButtonView extends LinearLayout {
    public final TextView textView;
    public final CtaIcon iconView;

    public CtaButtonView(Context context) {
        super(context);

        this.textView = new TextView(context);
        this.iconView = new CtaIcon(context);

        LayoutHelper layoutHelper = new LayoutHelper(context);

        GradientDrawable defaultShape = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0xBB000000, 0xBB000000}
        );

        defaultShape.setStroke(layoutHelper.dp(1.0F), 0xBB000000);
        defaultShape.setCornerRadius(layoutHelper.dp(10.0F));

        // The pressed shape gets the same colours, stroke and corner radius as the default shape.
        GradientDrawable pressedShape = new GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{0xBB000000, 0xBB000000}
        );

        pressedShape.setStroke(layoutHelper.dp(1.0F), 0xBB000000);
        pressedShape.setCornerRadius(layoutHelper.dp(10.0F));

        StateListDrawable backgroundStateList = new StateListDrawable();

        // The pressed entry must come before the wildcard, because a StateListDrawable uses the
        // first matching entry and the wildcard matches every state.
        backgroundStateList.addState(new int[]{android.R.attr.state_pressed}, pressedShape);
        backgroundStateList.addState(StateSet.WILD_CARD, defaultShape);


        // The button itself gets 6dp of vertical and 12dp of horizontal padding.
        int padding = layoutHelper.dp(6);
        int hPadding = layoutHelper.dp(12);

        this.textView.setTextColor(0xffffffff);
        this.textView.setTextSize(18);
        // Long labels wrap to at most five lines and are then cut with an ellipsis at the end.
        this.textView.setMaxLines(5);
        this.textView.setEllipsize(TextUtils.TruncateAt.END);


        // The icon size goes through toPx rather than dp and is used as both width and height when
        // the icon is added.
        int iconSize = LayoutHelper.toPx(32, context);
        this.setPadding(hPadding, padding, hPadding, padding);
        this.setBackgroundDrawable(backgroundStateList);
        // Centring vertically aligns the icon and text in the row.
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.setOrientation(LinearLayout.HORIZONTAL);

        LayoutHelper.tagView(this.iconView, "ctc_icon");

        // Because the icon is added first, it sits to the left of the text in the horizontal row.
        this.addView(this.iconView, iconSize, iconSize);

        LayoutHelper.tagView(this.textView, "ctc_text");

        LinearLayout.LayoutParams textLayoutParams =
                new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);

        this.addView(this.textView, textLayoutParams);
    }

    /**
     * Returning false keeps the layout from intercepting, so touch events continue on to the icon
     * and text views.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }
}
