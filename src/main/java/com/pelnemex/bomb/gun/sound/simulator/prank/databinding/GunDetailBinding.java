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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.pelnemex.bomb.gun.sound.simulator.prank.R;
import com.veltelix.ads.NativeAdView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binding for fragment_gun_detail. It keeps the root plus sixteen required child references, one
 * of them a nested ToolbarBinding for the included toolbar. Instances come from inflate or bind.
 * The constructor stores whatever it is given without checking it.
 */
public final class GunDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout banner;

  /**
   * Resolved from R.id.blink_view. It is a different view from viewBlink below, which is resolved
   * from R.id.view_blink.
   */
  @NonNull
  public final View blinkView;

  @NonNull
  public final TextView btnSetBackground;

  @NonNull
  public final TextView buttonAuto;

  @NonNull
  public final TextView buttonBurst;

  @NonNull
  public final TextView buttonShake;

  @NonNull
  public final TextView buttonSingle;

  /**
   * Both guidelines are required at bind time like any other child. Removing one from the layout
   * makes bind throw, even if no caller reads it.
   */
  @NonNull
  public final Guideline guideLineFlare;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final ImageView gunView;

  @NonNull
  public final ImageView gunfireView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  /**
   * Holds a ToolbarBinding, not a View: bind wraps the view found under R.id.tool_bar. Callers
   * therefore reach the toolbar's own children through this field.
   */
  @NonNull
  public final ToolbarBinding toolBar;

  /**
   * Resolved from R.id.view_blink; see blinkView for the other blink view.
   */
  @NonNull
  public final View viewBlink;

  /**
   * The argument order must match the order used in bind's return statement. Several parameters
   * share a type (five TextViews, three ImageViews, two Guidelines), so swapping two of them would
   * still compile but would wire the wrong views.
   */
  public GunDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout banner,
      @NonNull View blinkView,
      @NonNull TextView btnSetBackground,
      @NonNull TextView buttonAuto,
      @NonNull TextView buttonBurst,
      @NonNull TextView buttonShake,
      @NonNull TextView buttonSingle,
      @NonNull Guideline guideLineFlare,
      @NonNull Guideline guidelineTop,
      @NonNull ImageView gunView,
      @NonNull ImageView gunfireView,
      @NonNull ImageView ivBackground,
      @NonNull NativeAdView nativeAdView,
      @NonNull CircularProgressIndicator progressCircular,
      @NonNull ToolbarBinding toolBar,
      @NonNull View viewBlink) {
    this.rootView = rootView;
    this.banner = banner;
    this.blinkView = blinkView;
    this.btnSetBackground = btnSetBackground;
    this.buttonAuto = buttonAuto;
    this.buttonBurst = buttonBurst;
    this.buttonShake = buttonShake;
    this.buttonSingle = buttonSingle;
    this.guideLineFlare = guideLineFlare;
    this.guidelineTop = guidelineTop;
    this.gunView = gunView;
    this.gunfireView = gunfireView;
    this.ivBackground = ivBackground;
    this.nativeAdView = nativeAdView;
    this.progressCircular = progressCircular;
    this.toolBar = toolBar;
    this.viewBlink = viewBlink;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GunDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached, as in the three-argument overload
    // with a null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GunDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; the manual addView below does that. bind
    // therefore always works on the inflated root, whatever the flag. A true flag with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_gun_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GunDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order and stop at the first missing id. For example, if both
    // btn_set_background and gun_view are absent, the exception names btn_set_background, because
    // it is checked first.
    missingId: {
      id = R.id.banner;
      FrameLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.blink_view;
      View blinkView = ViewBindings.findChildViewById(rootView, id);
      if (blinkView == null) {
        break missingId;
      }

      id = R.id.btn_set_background;
      TextView btnSetBackground = ViewBindings.findChildViewById(rootView, id);
      if (btnSetBackground == null) {
        break missingId;
      }

      id = R.id.buttonAuto;
      TextView buttonAuto = ViewBindings.findChildViewById(rootView, id);
      if (buttonAuto == null) {
        break missingId;
      }

      id = R.id.buttonBurst;
      TextView buttonBurst = ViewBindings.findChildViewById(rootView, id);
      if (buttonBurst == null) {
        break missingId;
      }

      id = R.id.buttonShake;
      TextView buttonShake = ViewBindings.findChildViewById(rootView, id);
      if (buttonShake == null) {
        break missingId;
      }

      id = R.id.buttonSingle;
      TextView buttonSingle = ViewBindings.findChildViewById(rootView, id);
      if (buttonSingle == null) {
        break missingId;
      }

      id = R.id.guide_line_flare;
      Guideline guideLineFlare = ViewBindings.findChildViewById(rootView, id);
      if (guideLineFlare == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.gun_view;
      ImageView gunView = ViewBindings.findChildViewById(rootView, id);
      if (gunView == null) {
        break missingId;
      }

      id = R.id.gunfire_view;
      ImageView gunfireView = ViewBindings.findChildViewById(rootView, id);
      if (gunfireView == null) {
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

      id = R.id.tool_bar;
      // The included toolbar is fetched as a plain View first, so only its presence is checked
      // here. Its inner views are checked inside ToolbarBinding.bind.
      View toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      // The toolbar is bound before view_blink is looked up. If this call throws, the view_blink
      // check is never reached.
      ToolbarBinding binding_toolBar = ToolbarBinding.bind(toolBar);

      id = R.id.view_blink;
      View viewBlink = ViewBindings.findChildViewById(rootView, id);
      if (viewBlink == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every lookup has succeeded. A root of
      // another type fails here with a ClassCastException, not with the missing-view message.
      return new GunDetailBinding((ConstraintLayout) rootView,
          banner,
          blinkView,
          btnSetBackground,
          buttonAuto,
          buttonBurst,
          buttonShake,
          buttonSingle,
          guideLineFlare,
          guidelineTop,
          gunView,
          gunfireView,
          ivBackground,
          nativeAdView,
          progressCircular,
          binding_toolBar,
          viewBlink);
    }
    // getResourceName turns the numeric id of the failed lookup into its full resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
