/*
 * Handles an image click. With no task queue it opens the banner's click URL, with a non-empty
 * queue it runs that queue, and with an empty queue the click does nothing.
 */
package ads;

import android.content.Context;
import android.view.View;

import parsing.BaseParser;

public final class ImageClickListener implements View.OnClickListener {
    public final BannerPresenter owner;

    public final NativeAdData banner;

    public ImageClickListener(BannerPresenter owner, NativeAdData banner) {
        this.owner = owner;
        this.banner = banner;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Context context = view.getContext();
        TaskQueue queue = owner.taskQueue;
        if (queue == null || !queue.isEmpty()) {
            if (queue == null) {
                BaseParser.openLink(context, (String) banner.clickUrl, null, null, null);
            } else {
                queue.run(context);
            }
        }
    }
}
