// Hand-written in the shape of the classes Android's view binding generator makes.
package com.pelnemex.bomb.gun.sound.simulator.prank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.pelnemex.bomb.gun.sound.simulator.prank.R;
import com.veltelix.ads.NativeAdView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Holds direct references to the views of the fragment_crack_detail layout so callers reach them
 * without repeated lookups; every reference is final and set once by the constructor, which bind
 * calls only after all lookups succeed.
 */
public final class CrackDetailBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; kept private and exposed through getRoot typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout banner;

  @NonNull
  public final TextView btnApply;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  /**
   * Nested binding for the included toolbar layout, built from the view found under
   * toolbar_wrapper rather than held as a plain view reference.
   */
  @NonNull
  public final ToolbarBinding toolbarWrapper;

  public CrackDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout banner,
      @NonNull TextView btnApply,
      @NonNull ImageView ivBackground,
      @NonNull NativeAdView nativeAdView,
      @NonNull CircularProgressIndicator progressCircular,
      @NonNull ToolbarBinding toolbarWrapper) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnApply = btnApply;
    this.ivBackground = ivBackground;
    this.nativeAdView = nativeAdView;
    this.progressCircular = progressCircular;
    this.toolbarWrapper = toolbarWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrackDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrackDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attaching, so the inflater only uses parent to build layout
    // params; the manual addView below does the attaching, and the root is returned rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_crack_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrackDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any break leaves this block with id still set to the view that was not found, skipping the
    // return and reaching the throw below.
    missingId: {
      id = R.id.banner;
      // findChildViewById searches only below rootView and returns null when no descendant has the
      // id.
      FrameLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_apply;
      TextView btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.nativeAdView;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      CircularProgressIndicator progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.toolbar_wrapper;
      View toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }
      // Only reached once the toolbar wrapper exists; ToolbarBinding.bind then does its own
      // lookups inside that view.
      ToolbarBinding binding_toolbarWrapper = ToolbarBinding.bind(toolbarWrapper);

      return new CrackDetailBinding((ConstraintLayout) rootView,
          banner,
          btnApply,
          ivBackground,
          nativeAdView,
          progressCircular,
          binding_toolbarWrapper);
    }
    // Example: if iv_background is absent, id holds R.id.iv_background here, and the message ends
    // with its full resource name, one ending in id/iv_background.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
