// Hand-written in the shape of the classes Android's view binding generator makes.
package com.pelnemex.bomb.gun.sound.simulator.prank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelnemex.bomb.gun.sound.simulator.prank.R;
import com.veltelix.ads.NativeAdView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Holds typed references to the views of the fragment_fullscreen_native layout: the root
 * ConstraintLayout and the single required NativeAdView. Both are resolved once, in bind.
 */
public final class FullscreenNativeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NativeAdView nativeAd;

  public FullscreenNativeBinding(@NonNull ConstraintLayout rootView,
      @NonNull NativeAdView nativeAd) {
    this.rootView = rootView;
    this.nativeAd = nativeAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenNativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The new root gets no layout params from a container and is left
    // detached, so the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullscreenNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false here, and the view is added by hand afterwards, so bind
    // sees the same root either way. Passing parent still lets the inflater build layout params
    // for it. If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_fullscreen_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullscreenNativeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.nativeAd;
      // findChildViewById searches below rootView, so the root itself cannot satisfy the nativeAd
      // id.
      NativeAdView nativeAd = ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the view passed in is not a ConstraintLayout, for
      // example the root of some other layout.
      return new FullscreenNativeBinding((ConstraintLayout) rootView, nativeAd);
    }
    // id still holds the last value assigned before the break, so the message names exactly the
    // view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
