// Hand-written in the shape of the classes Android's view binding generator makes.
package com.pelnemex.bomb.gun.sound.simulator.prank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bg.common.rate.EmojiRatingBar;
import com.google.android.material.textview.MaterialTextView;
import com.pelnemex.bomb.gun.sound.simulator.prank.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Keeps direct references to the views of the rate-app bottom sheet layout, so callers reach them
 * through fields instead of repeated view searches; instances come only from the constructor,
 * inflate or bind.
 */
public final class RateAppBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot; bind casts the view it receives to LinearLayout to fill
   * it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonRateApp;

  @NonNull
  public final EmojiRatingBar ratingBar;

  @NonNull
  public final MaterialTextView textAppName;

  /**
   * Stores views that bind has already located, without checking them, so a direct caller must
   * pass views from the same inflated layout.
   */
  public RateAppBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonRateApp,
      @NonNull EmojiRatingBar ratingBar,
      @NonNull MaterialTextView textAppName) {
    this.rootView = rootView;
    this.buttonRateApp = buttonRateApp;
    this.ratingBar = ratingBar;
    this.textAppName = textAppName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the
    // parent's type while leaving attachment to the next step; when attachToParent is true, parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_fragment_rate_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateAppBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id in id before searching, so a break leaves id naming the first view
    // not found, checked in the order buttonRateApp, ratingBar, textAppName.
    missingId: {
      id = R.id.buttonRateApp;
      TextView buttonRateApp = ViewBindings.findChildViewById(rootView, id);
      if (buttonRateApp == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      EmojiRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.textAppName;
      MaterialTextView textAppName = ViewBindings.findChildViewById(rootView, id);
      if (textAppName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      return new RateAppBinding((LinearLayout) rootView, buttonRateApp, ratingBar, textAppName);
    }
    // getResourceName turns the int id into a readable name of the form package:id/ratingBar for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
