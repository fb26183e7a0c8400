// Hand-written in the shape of the classes Android's view binding generator makes.
package com.pelnemex.bomb.gun.sound.simulator.prank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelnemex.bomb.gun.sound.simulator.prank.R;
import com.veltelix.ads.NativeAdView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binds the taser list screen: a banner container, a native ad view, the RecyclerView of tasers
 * and a nested toolbar binding, resolved once from fragment_taser_list.
 */
public final class TaserListBinding implements ViewBinding {
  /**
   * Root of the list layout; getRoot returns it and bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout banner;

  @NonNull
  public final NativeAdView nativeAdView;

  /**
   * Only the RecyclerView itself is bound here; its rows are separate views bound elsewhere.
   */
  @NonNull
  public final RecyclerView rvTasers;

  /**
   * Built by ToolbarBinding.bind from the included view with id toolbar_wrapper, giving typed
   * access to the toolbar's children.
   */
  @NonNull
  public final ToolbarBinding toolbarWrapper;

  /**
   * Keeps the four located views and the nested toolbar binding as passed; bind supplies them in
   * this order.
   */
  public TaserListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout banner,
      @NonNull NativeAdView nativeAdView,
      @NonNull RecyclerView rvTasers,
      @NonNull ToolbarBinding toolbarWrapper) {
    this.rootView = rootView;
    this.banner = banner;
    this.nativeAdView = nativeAdView;
    this.rvTasers = rvTasers;
    this.toolbarWrapper = toolbarWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaserListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from the parent without
    // attaching it; attachToParent true needs a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_taser_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaserListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Four lookups in the order banner, nativeAdView, rv_tasers, toolbar_wrapper; the first that
    // returns null breaks out and leaves id holding its id for the message.
    missingId: {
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

      id = R.id.rv_tasers;
      RecyclerView rvTasers = ViewBindings.findChildViewById(rootView, id);
      if (rvTasers == null) {
        break missingId;
      }

      id = R.id.toolbar_wrapper;
      // The include root is found as a plain View and passed on to ToolbarBinding.bind below.
      View toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }
      // Reached only when the include root exists; exceptions from ToolbarBinding.bind propagate
      // unchanged.
      ToolbarBinding binding_toolbarWrapper = ToolbarBinding.bind(toolbarWrapper);

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new TaserListBinding((LinearLayout) rootView,
          banner,
          nativeAdView,
          rvTasers,
          binding_toolbarWrapper);
    }
    // getResourceName maps the stored id to a name such as package:id/rv_tasers for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
