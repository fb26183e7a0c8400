/*
 * Fills a BannerView from an AdResponse and reports it as shown. bind copies the response's two
 * images onto the view, sets a third image's bitmap when there is one, refreshes the view and
 * applies the age restrictions, then attaches click handlers to the image and the close button.
 * When the response carries native data, an icon is shown with its own click listener, and its
 * item list, if present, is put into a TaskQueue with a callback. The lifecycle methods do
 * nothing; getView and getCloseButton expose the wrapped view.
 */
package ads;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import images.ImageSource;
import utils.ItemComparator;

import java.util.List;

public final class BannerPresenter implements AdView2 {
    public final AdEventListener listener;
    public final BannerView bannerView;
    public TaskQueue taskQueue;

    public BannerPresenter(BannerView bannerView, AdEventListener adEventListener) {
        this.bannerView = bannerView;
        this.listener = adEventListener;
    }

    public final void bind(AdResponse response) {
        ImageSource primaryImage = response.primaryImage;
        ImageSource secondaryImage = response.secondaryImage;
        ImageSource image = response.image;
        BannerView bannerView = this.bannerView;
        bannerView.primaryImage = primaryImage;
        bannerView.secondaryImage = secondaryImage;
        // The bitmap stays null when the response has no image or the image yields none; the
        // banner image is then left untouched.
        Bitmap bitmap = null;
        if (image != null) {
            bitmap = image.getBitmap();
        }
        if (bitmap != null) {
            BannerImage bannerImage = bannerView.bannerImage;
            bannerImage.setImage(bitmap, true);
            // Both margins take the negative measured width, so a 120-pixel-wide image gets -120
            // on the left and bottom.
            bannerView.bannerImageParams.leftMargin = -bannerImage.getMeasuredWidth();
            bannerView.bannerImageParams.bottomMargin = -bannerImage.getMeasuredWidth();
        }
        bannerView.refresh();
        bannerView.setAgeRestrictions(response.ageRestrictions);
        // The last argument tells the shared handler type which view was clicked: 0 for the image,
        // 1 for the close button.
        bannerView.getImageView().setOnClickListener(new ClickHandler(this, response, 0));
        bannerView.getCloseButton().setOnClickListener(new ClickHandler(this, response, 1));
        if (response.nativeAdData != null) {
            NativeAdData nativeAdData = response.nativeAdData;
            ImageClickListener imageClickListener = new ImageClickListener(this, nativeAdData);
            AdImageView adImageView = bannerView.iconView;
            adImageView.setVisibility(View.VISIBLE);
            adImageView.setImageBitmap(((ImageSource) nativeAdData.image).getBitmap());
            adImageView.setOnClickListener(imageClickListener);
            List items = (List) nativeAdData.items;
            if (items != null) {
                ItemComparator itemComparator = new ItemComparator(11);
                // The queue is built only when the native data carries an item list.
                this.taskQueue = new TaskQueue(items, itemComparator);
                this.taskQueue.callback = new AdEventHandler(3, this, response);
            }
        }
        // Listeners hear of the show only after every view and handler above is wired.
        this.listener.onAdShown(response, bannerView);
    }

    @Override
    public final void prepare() {
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void stop() {
    }

    @Override
    public final void destroy() {
    }

    @Override
    public final View getView() {
        return this.bannerView;
    }

    @Override
    public final View getCloseButton() {
        return this.bannerView.getCloseButton();
    }
}
