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
 * Holds direct references to the views of the fragment_light_saber_detail layout: a background
 * button, four image views, a progress indicator, a banner container, an ad view and a toolbar;
 * bind fills all of them or throws.
 */
public final class FragmentLightSaberDetailBinding implements ViewBinding {
  /**
   * Root of this layout, a ConstraintLayout, returned by getRoot with that narrowed type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout banner;

  @NonNull
  public final TextView btnSetBackground;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivHilt;

  @NonNull
  public final ImageView ivLightSaber;

  @NonNull
  public final ImageView ivLightning;

  @NonNull
  public final NativeAdView nativeAdView;

  /**
   * Material CircularProgressIndicator found under progress_circular.
   */
  @NonNull
  public final CircularProgressIndicator progressCircular;

  /**
   * Binding of the toolbar section, created from the toolbar_wrapper view by ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding toolbarWrapper;

  /**
   * Takes nine checked views plus the root, all assigned to final fields; the parameter order must
   * match the arguments passed in bind.
   */
  public FragmentLightSaberDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout banner,
      @NonNull TextView btnSetBackground,
      @NonNull ImageView ivBackground,
      @NonNull ImageView ivHilt,
      @NonNull ImageView ivLightSaber,
      @NonNull ImageView ivLightning,
      @NonNull NativeAdView nativeAdView,
      @NonNull CircularProgressIndicator progressCircular,
      @NonNull ToolbarBinding toolbarWrapper) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnSetBackground = btnSetBackground;
    this.ivBackground = ivBackground;
    this.ivHilt = ivHilt;
    this.ivLightSaber = ivLightSaber;
    this.ivLightning = ivLightning;
    this.nativeAdView = nativeAdView;
    this.progressCircular = progressCircular;
    this.toolbarWrapper = toolbarWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; the result is detached and has no parent-derived layout parameters.
   */
  @NonNull
  public static FragmentLightSaberDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLightSaberDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the ConstraintLayout root itself, while a
    // given parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_light_saber_detail, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLightSaberDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Nine lookups run in a fixed order and stop at the first miss; id then holds that view's ID
    // for the error below, and the later views are not searched.
    missingId: {
      // findChildViewById searches every depth below rootView's children but not rootView itself;
      // if rootView is not a ViewGroup, this first lookup fails.
      id = R.id.banner;
      FrameLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // A view of a type other than TextView under this ID makes the assignment throw
      // ClassCastException.
      id = R.id.btn_set_background;
      TextView btnSetBackground = ViewBindings.findChildViewById(rootView, id);
      if (btnSetBackground == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      // The four image lookups are separate steps, so a missing iv_hilt is reported even when
      // iv_background was found.
      id = R.id.iv_hilt;
      ImageView ivHilt = ViewBindings.findChildViewById(rootView, id);
      if (ivHilt == null) {
        break missingId;
      }

      id = R.id.iv_light_saber;
      ImageView ivLightSaber = ViewBindings.findChildViewById(rootView, id);
      if (ivLightSaber == null) {
        break missingId;
      }

      id = R.id.iv_lightning;
      ImageView ivLightning = ViewBindings.findChildViewById(rootView, id);
      if (ivLightning == null) {
        break missingId;
      }

      id = R.id.nativeAdView;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      // The declared type sets the cast; a plain ProgressBar under this ID would throw
      // ClassCastException.
      CircularProgressIndicator progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.toolbar_wrapper;
      // Taken as a plain View so ToolbarBinding can bind the views inside it.
      View toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarWrapper = ToolbarBinding.bind(toolbarWrapper);

      // The root must be a ConstraintLayout; any other type makes this cast throw
      // ClassCastException.
      return new FragmentLightSaberDetailBinding((ConstraintLayout) rootView,
          banner,
          btnSetBackground,
          ivBackground,
          ivHilt,
          ivLightSaber,
          ivLightning,
          nativeAdView,
          progressCircular,
          binding_toolbarWrapper);
    }
    // Reached only through a break; for example, when the first five views are found but
    // iv_lightning is missing, the message ends in id/iv_lightning.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name is thrown in place of returning a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
