// Hand-written in the shape of the classes Android's view binding generator makes.
package com.pelnemex.bomb.gun.sound.simulator.prank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelnemex.bomb.gun.sound.simulator.prank.R;
import com.veltelix.ads.NativeAdView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binds fragment_timer_bomb_list: a banner container, a native ad view, the bomb list and an
 * included toolbar, each required to be present.
 */
public final class TimerBombListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout banner;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final RecyclerView rvBombs;

  /**
   * The included toolbar is held as its own binding, so its back, settings and title views are
   * reached through this field.
   */
  @NonNull
  public final ToolbarBinding toolbarWrapper;

  public TimerBombListBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout banner,
      @NonNull NativeAdView nativeAdView,
      @NonNull RecyclerView rvBombs,
      @NonNull ToolbarBinding toolbarWrapper) {
    this.rootView = rootView;
    this.banner = banner;
    this.nativeAdView = nativeAdView;
    this.rvBombs = rvBombs;
    this.toolbarWrapper = toolbarWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerBombListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerBombListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards so bind() gets the layout's root rather than the
    // parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_timer_bomb_list, parent, false);
    // A true flag with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerBombListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order; the first null leaves its ID in id and jumps to the exception
    // below.
    missingId: {
      // The barrier must be present, though no field keeps it.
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

      id = R.id.nativeAdView;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.rv_bombs;
      RecyclerView rvBombs = ViewBindings.findChildViewById(rootView, id);
      if (rvBombs == null) {
        break missingId;
      }

      id = R.id.toolbar_wrapper;
      View toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }
      // ToolbarBinding.bind checks the toolbar's own children and throws with their ID itself, so
      // a missing btn_back surfaces from this call, not from the block's exit.
      ToolbarBinding binding_toolbarWrapper = ToolbarBinding.bind(toolbarWrapper);

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new TimerBombListBinding((ConstraintLayout) rootView,
          banner,
          nativeAdView,
          rvBombs,
          binding_toolbarWrapper);
    }
    // The message carries the resolved resource name, for example of the form package:id/rv_bombs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
