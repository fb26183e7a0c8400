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
import com.pelnemex.bomb.gun.sound.simulator.prank.R;
import com.veltelix.ads.NativeAdView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Gives typed access to the taser detail screen: banner and ad containers, image views, a loading
 * overlay, four guidelines and a nested toolbar binding, all located once by bind from
 * fragment_taser_detail.
 */
public final class TaserDetailBinding implements ViewBinding {
  /**
   * Root of the detail layout; bind fills it by casting its argument to ConstraintLayout and
   * getRoot hands it back.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout banner;

  @NonNull
  public final ImageView btnExpand;

  @NonNull
  public final TextView btnSetBackground;

  @NonNull
  public final FrameLayout contentLayout;

  /**
   * Guideline is a ConstraintLayout helper that positions other views without drawing anything;
   * bind still requires each of the four guidelines to be present, like any other view.
   */
  @NonNull
  public final Guideline endAnchorOff;

  @NonNull
  public final Guideline endAnchorOn;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivTaserAnim;

  @NonNull
  public final ImageView ivTaserSound;

  @NonNull
  public final FrameLayout layoutLoading;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final Guideline startAnchorOff;

  @NonNull
  public final Guideline startAnchorOn;

  @NonNull
  public final FrameLayout target;

  /**
   * Nested binding created by ToolbarBinding.bind from the view with id toolbar_wrapper, so the
   * toolbar's children are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbarWrapper;

  /**
   * Sixteen parameters taken in declaration order; bind passes them positionally, so two
   * parameters of the same type, such as the Guideline or FrameLayout ones, could be swapped
   * without a compile error.
   */
  public TaserDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout banner,
      @NonNull ImageView btnExpand,
      @NonNull TextView btnSetBackground,
      @NonNull FrameLayout contentLayout,
      @NonNull Guideline endAnchorOff,
      @NonNull Guideline endAnchorOn,
      @NonNull ImageView ivBackground,
      @NonNull ImageView ivTaserAnim,
      @NonNull ImageView ivTaserSound,
      @NonNull FrameLayout layoutLoading,
      @NonNull NativeAdView nativeAdView,
      @NonNull Guideline startAnchorOff,
      @NonNull Guideline startAnchorOn,
      @NonNull FrameLayout target,
      @NonNull ToolbarBinding toolbarWrapper) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnExpand = btnExpand;
    this.btnSetBackground = btnSetBackground;
    this.contentLayout = contentLayout;
    this.endAnchorOff = endAnchorOff;
    this.endAnchorOn = endAnchorOn;
    this.ivBackground = ivBackground;
    this.ivTaserAnim = ivTaserAnim;
    this.ivTaserSound = ivTaserSound;
    this.layoutLoading = layoutLoading;
    this.nativeAdView = nativeAdView;
    this.startAnchorOff = startAnchorOff;
    this.startAnchorOn = startAnchorOn;
    this.target = target;
    this.toolbarWrapper = toolbarWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root receive layout params matching the
    // parent; attachToParent true with a null parent ends in NullPointerException from addView.
    View root = inflater.inflate(R.layout.fragment_taser_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaserDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Fifteen lookups run from banner to toolbar_wrapper, each first storing its id; the first
    // null result breaks to the error path with id naming that view, so later lookups are never
    // tried.
    missingId: {
      id = R.id.banner;
      FrameLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_expand;
      ImageView btnExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.btn_set_background;
      TextView btnSetBackground = ViewBindings.findChildViewById(rootView, id);
      if (btnSetBackground == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.end_anchor_off;
      Guideline endAnchorOff = ViewBindings.findChildViewById(rootView, id);
      if (endAnchorOff == null) {
        break missingId;
      }

      id = R.id.end_anchor_on;
      Guideline endAnchorOn = ViewBindings.findChildViewById(rootView, id);
      if (endAnchorOn == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.iv_taser_anim;
      ImageView ivTaserAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivTaserAnim == null) {
        break missingId;
      }

      id = R.id.iv_taser_sound;
      ImageView ivTaserSound = ViewBindings.findChildViewById(rootView, id);
      if (ivTaserSound == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      FrameLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.nativeAdView;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.start_anchor_off;
      Guideline startAnchorOff = ViewBindings.findChildViewById(rootView, id);
      if (startAnchorOff == null) {
        break missingId;
      }

      id = R.id.start_anchor_on;
      Guideline startAnchorOn = ViewBindings.findChildViewById(rootView, id);
      if (startAnchorOn == null) {
        break missingId;
      }

      id = R.id.target;
      FrameLayout target = ViewBindings.findChildViewById(rootView, id);
      if (target == null) {
        break missingId;
      }

      // The include root is fetched as a plain View; only after it is found is it turned into a
      // typed binding.
      id = R.id.toolbar_wrapper;
      View toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }
      // Exceptions from ToolbarBinding.bind, for example when a view inside the toolbar layout is
      // missing, pass straight through this method.
      ToolbarBinding binding_toolbarWrapper = ToolbarBinding.bind(toolbarWrapper);

      // The cast throws ClassCastException if the view given to bind is not a ConstraintLayout;
      // arguments must stay in constructor order.
      return new TaserDetailBinding((ConstraintLayout) rootView,
          banner,
          btnExpand,
          btnSetBackground,
          contentLayout,
          endAnchorOff,
          endAnchorOn,
          ivBackground,
          ivTaserAnim,
          ivTaserSound,
          layoutLoading,
          nativeAdView,
          startAnchorOff,
          startAnchorOn,
          target,
          binding_toolbarWrapper);
    }
    // Reached only by a break, so id is the missing view's id and getResourceName yields a name
    // like package:id/target for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
