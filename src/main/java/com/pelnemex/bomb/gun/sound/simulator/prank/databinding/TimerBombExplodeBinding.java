// Hand-written in the shape of the classes Android's view binding generator makes.
package com.pelnemex.bomb.gun.sound.simulator.prank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelnemex.bomb.gun.sound.simulator.prank.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binds the explosion screen of fragment_timer_bomb_explode: bomb and background images, the timer
 * label, a media player view and a nested toolbar binding, all located once by bind.
 */
public final class TimerBombExplodeBinding implements ViewBinding {
  /**
   * Root view for getRoot; bind requires the view it receives to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBomb;

  @NonNull
  public final ImageView ivDetailBg;

  @NonNull
  public final ToolbarBinding toolbarWrapper;

  @NonNull
  public final TextView tvTimer;

  /**
   * A media3 PlayerView, which shows video from whatever player is later assigned to it; this
   * binding only holds the reference.
   */
  @NonNull
  public final PlayerView vvBackground;

  /**
   * Stores the five located views and the nested toolbar binding; bind passes them in exactly this
   * order.
   */
  public TimerBombExplodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBomb,
      @NonNull ImageView ivDetailBg,
      @NonNull ToolbarBinding toolbarWrapper,
      @NonNull TextView tvTimer,
      @NonNull PlayerView vvBackground) {
    this.rootView = rootView;
    this.ivBomb = ivBomb;
    this.ivDetailBg = ivDetailBg;
    this.toolbarWrapper = toolbarWrapper;
    this.tvTimer = tvTimer;
    this.vvBackground = vvBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerBombExplodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerBombExplodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-suited layout params;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_timer_bomb_explode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerBombExplodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Five lookups in the order iv_bomb, iv_detail_bg, toolbar_wrapper, tv_timer, vv_background;
    // the first that returns null breaks out with id set to that view's id.
    missingId: {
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

      id = R.id.toolbar_wrapper;
      View toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }
      // Runs as soon as the include root is found, so an exception from ToolbarBinding.bind is
      // thrown before tv_timer and vv_background are looked up.
      ToolbarBinding binding_toolbarWrapper = ToolbarBinding.bind(toolbarWrapper);

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.vv_background;
      // The found view is assigned to a PlayerView variable, so a view of another type under this
      // id fails with ClassCastException here.
      PlayerView vvBackground = ViewBindings.findChildViewById(rootView, id);
      if (vvBackground == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the root is a ConstraintLayout.
      return new TimerBombExplodeBinding((ConstraintLayout) rootView,
          ivBomb,
          ivDetailBg,
          binding_toolbarWrapper,
          tvTimer,
          vvBackground);
    }
    // Turns the id left by the break into a name of the form package:id/vv_background for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
