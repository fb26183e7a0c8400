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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelnemex.bomb.gun.sound.simulator.prank.R;
import com.veltelix.ads.NativeAdView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binds the timer bomb detail screen of fragment_timer_bomb_detail: minus, plus and start
 * controls, the bomb and background images, the timer label, ad containers and a nested toolbar
 * binding.
 */
public final class TimerBombDetailBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind fills it by casting its argument to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout banner;

  /**
   * btnMinus and btnPlus are FrameLayout containers rather than Button views, so callers attach
   * click handling to the container.
   */
  @NonNull
  public final FrameLayout btnMinus;

  @NonNull
  public final FrameLayout btnPlus;

  @NonNull
  public final ImageView btnStart;

  @NonNull
  public final ImageView ivBomb;

  @NonNull
  public final ImageView ivDetailBg;

  @NonNull
  public final NativeAdView nativeAdView;

  /**
   * Nested binding made by ToolbarBinding.bind from the view with id toolbar_wrapper.
   */
  @NonNull
  public final ToolbarBinding toolbarWrapper;

  @NonNull
  public final TextView tvTimer;

  /**
   * Ten parameters stored in declaration order; bind passes them positionally, so the order of the
   * three FrameLayout parameters in particular must match.
   */
  public TimerBombDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout banner,
      @NonNull FrameLayout btnMinus,
      @NonNull FrameLayout btnPlus,
      @NonNull ImageView btnStart,
      @NonNull ImageView ivBomb,
      @NonNull ImageView ivDetailBg,
      @NonNull NativeAdView nativeAdView,
      @NonNull ToolbarBinding toolbarWrapper,
      @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.btnStart = btnStart;
    this.ivBomb = ivBomb;
    this.ivDetailBg = ivDetailBg;
    this.nativeAdView = nativeAdView;
    this.toolbarWrapper = toolbarWrapper;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerBombDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching, so no container layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerBombDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params for the root; attaching is done only when the
    // flag is set, and a true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_timer_bomb_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerBombDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order from ads_barrier to tv_timer, and each must succeed; the first
    // null result exits the block with id holding that view's id, so no later view is checked.
    missingId: {
      id = R.id.ads_barrier;
      Barrier adsBarrier = ViewBindings.findChildViewById(rootView, id);
      if (adsBarrier == null) {
        break missingId;
      }

      id = R.id.banner;
      FrameLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_minus;
      FrameLayout btnMinus = ViewBindings.findChildViewById(rootView, id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      FrameLayout btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.btn_start;
      ImageView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.iv_bomb;
      ImageView ivBomb = ViewBindings.findChildViewById(rootView, id);
      if (ivBomb == null) {
        break missingId;
      }

      id = R.id.iv_detail_bg;
      ImageView ivDetailBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailBg == null) {
        break missingId;
      }

      id = R.id.nativeAdView;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.toolbar_wrapper;
      View toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }
      // Runs between two lookups, so a failure inside ToolbarBinding.bind surfaces before
      // tv_btn_start and tv_timer are even searched.
      ToolbarBinding binding_toolbarWrapper = ToolbarBinding.bind(toolbarWrapper);

      id = R.id.tv_btn_start;
      TextView tvBtnStart = ViewBindings.findChildViewById(rootView, id);
      if (tvBtnStart == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a ConstraintLayout; arguments
      // follow the constructor order.
      return new TimerBombDetailBinding((ConstraintLayout) rootView,
          banner,
          btnMinus,
          btnPlus,
          btnStart,
          ivBomb,
          ivDetailBg,
          nativeAdView,
          binding_toolbarWrapper,
          tvTimer);
    }
    // Only reached via a break, so id is set; its resource name, of the form package:id/tv_timer,
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
