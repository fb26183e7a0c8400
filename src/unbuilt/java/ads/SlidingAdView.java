/*
 * Full-size overlay holding a list, a thin divider and a close button, stacked from the bottom and
 * centred in a column capped at 500dp. show adds it to a FrameLayout at full size and slides the
 * list up. onMeasure gives every child one exact width and limits the list to the height left
 * over, and onLayout then places the close button at the bottom, the divider on top of it and the
 * list on top of the divider. release drops a pending reference and cancels the pending event on
 * the owning TaskQueue if that queue is still reachable.
 */
package ads;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;

import events.AdEvent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class SlidingAdView extends FrameLayout implements AdPanel {
    /**
     * Checked by release; cancelling happens only while this reference is set.
     */
    public WeakReference pendingRef;
    public final ArrayList items;
    public ImageButton closeButton;
    public final int maxWidth;
    public final int dividerHeight;
    public final ListView listView;
    public final View divider;
    public final WeakReference ownerRef;
    /**
     * Event handed to the owner's queue for cancelling when the view is released.
     */
    public AdEvent pendingEvent = null;

    public SlidingAdView(Context context, List items, WeakReference ownerRef) {
        super(context);
        // The ArrayList constructor copies the caller's list, so later changes to it do not reach
        // this view.
        this.items = new ArrayList(items);
        this.ownerRef = ownerRef;
        // The width cap is 500dp; on a density of 2.0 that is 1000 pixels.
        this.maxWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 500.0f, context.getResources().getDisplayMetrics());
        // Half a dp: 1 pixel at density 2.0, but (int) truncation gives 0 at density 1.0.
        this.dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, context.getResources().getDisplayMetrics());
        this.listView = new ListView(context);
        this.listView.setDivider(null);
        addView(this.listView);
        this.divider = new View(context);
        this.divider.setBackgroundColor(-5131855);
        addView(this.divider);
    }

    @Override
    public final void setInteractive(boolean value) {
    }

    @Override
    public final void show(AdDialogHost adDialogHost, FrameLayout frameLayout) {
        // The overlay fills the whole frame; its own measure and layout then size and place the
        // children inside it.
        frameLayout.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Slide the list up from below
        Animation animation = new TranslateAnimation(0.0f, 0.0f, 512.0f, 0.0f);
        // The slide lasts 300 ms, and fill-after keeps the list at its end position once the
        // animation finishes.
        animation.setDuration(300L);
        animation.setFillAfter(true);
        this.listView.startAnimation(animation);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Centres the column: with right 1080 and a 1000-pixel list, (1080 - 1000) / 2 = 40,
        // unless the left padding is larger.
        int childLeft = Math.max((right - this.listView.getMeasuredWidth()) / 2, getPaddingLeft());
        if (this.closeButton != null) {
            // The close button sits on the bottom edge, just above the bottom padding.
            this.closeButton.layout(childLeft, (bottom - getPaddingBottom()) - this.closeButton.getMeasuredHeight(), this.closeButton.getMeasuredWidth() + childLeft, bottom - getPaddingBottom());
        }
        // The divider and then the list are stacked upward, each ending at the top of the view
        // below it.
        this.divider.layout(childLeft, this.closeButton.getTop() - this.divider.getMeasuredHeight(), this.divider.getMeasuredWidth() + childLeft, this.closeButton.getTop());
        this.listView.layout(childLeft, this.divider.getTop() - this.listView.getMeasuredHeight(), this.listView.getMeasuredWidth() + childLeft, this.divider.getTop());
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // With a width of 1200, a 1000-pixel cap and 16-pixel padding on each side, every child
        // gets 1000 - 32 = 968 pixels.
        int childWidth = Math.min(width, this.maxWidth) - (getPaddingLeft() + getPaddingRight());
        int innerHeight = height - (getPaddingTop() + getPaddingBottom());
        // All children get exactly this width.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
        if (this.closeButton != null) {
            this.closeButton.measure(childWidthSpec, innerHeight);
        }
        this.divider.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(this.dividerHeight, MeasureSpec.EXACTLY));
        // AT_MOST: the list may use what remains after divider and close button.
        this.listView.measure(childWidthSpec, MeasureSpec.makeMeasureSpec((innerHeight - this.dividerHeight) - this.closeButton.getMeasuredHeight(), MeasureSpec.AT_MOST));
        // The overlay keeps the full size it was offered, whatever its children take.
        setMeasuredDimension(width, height);
    }

    @Override
    public final void release() {
        // Nothing happens when no reference is pending, so a second call does nothing.
        if (this.pendingRef != null) {
            this.pendingRef.clear();
            this.pendingRef = null;
            // The owner is held weakly; if it has been collected, the event is not cancelled.
            TaskQueue taskQueue = (TaskQueue) this.ownerRef.get();
            if (taskQueue != null && this.pendingEvent != null) {
                taskQueue.cancel(this.pendingEvent);
            }
        }
    }
}
