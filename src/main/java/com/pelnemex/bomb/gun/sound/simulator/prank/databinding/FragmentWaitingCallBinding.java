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
import com.pelnemex.bomb.gun.sound.simulator.prank.R;
import com.veltelix.ads.NativeAdView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Holds direct references to the views of the fragment_waiting_call layout: four buttons, two
 * ConstraintLayout sections, two images, two text views, a banner container and an ad view, with
 * no toolbar binding.
 */
public final class FragmentWaitingCallBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout banner;

  @NonNull
  public final TextView btnAccept;

  @NonNull
  public final TextView btnDecline;

  @NonNull
  public final TextView btnRecall;

  @NonNull
  public final TextView btnReturn;

  /**
   * A ConstraintLayout nested inside the root; it is found by ID like any other view, so its
   * descendants are reachable through it.
   */
  @NonNull
  public final ConstraintLayout cstEndCall;

  /**
   * A second nested ConstraintLayout, held separately from cstEndCall; the binding only stores
   * both and sets no visibility.
   */
  @NonNull
  public final ConstraintLayout cstIncomingCall;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTimeCall;

  /**
   * Takes twelve checked views plus the root; the argument order in bind must match this parameter
   * list, since several parameters share a type and a swap would still compile.
   */
  public FragmentWaitingCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout banner,
      @NonNull TextView btnAccept,
      @NonNull TextView btnDecline,
      @NonNull TextView btnRecall,
      @NonNull TextView btnReturn,
      @NonNull ConstraintLayout cstEndCall,
      @NonNull ConstraintLayout cstIncomingCall,
      @NonNull ImageView ivAvatar,
      @NonNull ImageView ivBackground,
      @NonNull NativeAdView nativeAdView,
      @NonNull TextView tvName,
      @NonNull TextView tvTimeCall) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnAccept = btnAccept;
    this.btnDecline = btnDecline;
    this.btnRecall = btnRecall;
    this.btnReturn = btnReturn;
    this.cstEndCall = cstEndCall;
    this.cstIncomingCall = cstIncomingCall;
    this.ivAvatar = ivAvatar;
    this.ivBackground = ivBackground;
    this.nativeAdView = nativeAdView;
    this.tvName = tvName;
    this.tvTimeCall = tvTimeCall;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless form; the returned root is detached.
   */
  @NonNull
  public static FragmentWaitingCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWaitingCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent, if any, only supplies layout parameters, and the
    // root itself is returned.
    View root = inflater.inflate(R.layout.fragment_waiting_call, parent, false);
    // Attaching with a null parent throws NullPointerException on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWaitingCallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Twelve lookups in order, stopping at the first that returns null; id keeps that ID for the
    // error message.
    missingId: {
      // findChildViewById searches any depth below rootView's children; if two views share an ID,
      // the first match in child order wins.
      id = R.id.banner;
      FrameLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The four buttons are looked up separately, so each missing one is reported by its own ID.
      id = R.id.btn_accept;
      TextView btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_decline;
      TextView btnDecline = ViewBindings.findChildViewById(rootView, id);
      if (btnDecline == null) {
        break missingId;
      }

      id = R.id.btn_recall;
      TextView btnRecall = ViewBindings.findChildViewById(rootView, id);
      if (btnRecall == null) {
        break missingId;
      }

      id = R.id.btn_return;
      TextView btnReturn = ViewBindings.findChildViewById(rootView, id);
      if (btnReturn == null) {
        break missingId;
      }

      // Nested ConstraintLayouts are found by the same search as leaf views, because the search
      // goes through every level under the root's children.
      id = R.id.cst_end_call;
      ConstraintLayout cstEndCall = ViewBindings.findChildViewById(rootView, id);
      if (cstEndCall == null) {
        break missingId;
      }

      id = R.id.cst_incoming_call;
      ConstraintLayout cstIncomingCall = ViewBindings.findChildViewById(rootView, id);
      if (cstIncomingCall == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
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

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Last required view; once it is found the block returns and the throw below is skipped.
      id = R.id.tv_time_call;
      TextView tvTimeCall = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCall == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentWaitingCallBinding((ConstraintLayout) rootView,
          banner,
          btnAccept,
          btnDecline,
          btnRecall,
          btnReturn,
          cstEndCall,
          cstIncomingCall,
          ivAvatar,
          ivBackground,
          nativeAdView,
          tvName,
          tvTimeCall);
    }
    // Example: a layout holding every view up to iv_avatar but lacking iv_background reports a
    // name ending in id/iv_background, and the later views are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
