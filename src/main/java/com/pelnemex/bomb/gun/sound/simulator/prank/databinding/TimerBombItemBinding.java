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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.pelnemex.bomb.gun.sound.simulator.prank.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Keeps direct references to the views of timer_bomb_item so a list row can fill its image,
 * progress ring and name without looking them up again.
 */
public final class TimerBombItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBomb;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  @NonNull
  public final TextView tvName;

  public TimerBombItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBomb,
      @NonNull CircularProgressIndicator progressCircular,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivBomb = ivBomb;
    this.progressCircular = progressCircular;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimerBombItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimerBombItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps root the layout's own view, whereas attaching
    // during inflate would return the parent to bind().
    View root = inflater.inflate(R.layout.timer_bomb_item, parent, false);
    // Passing true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimerBombItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its ID to id first; a null result breaks out, so the lines after the
    // block report the last ID tried.
    missingId: {
      // This view must exist for binding to succeed, though no field keeps it.
      id = R.id.bomb_item_foreground;
      ImageView bombItemForeground = ViewBindings.findChildViewById(rootView, id);
      if (bombItemForeground == null) {
        break missingId;
      }

      id = R.id.iv_bomb;
      ImageView ivBomb = ViewBindings.findChildViewById(rootView, id);
      if (ivBomb == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      CircularProgressIndicator progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new TimerBombItemBinding((ConstraintLayout) rootView,
          ivBomb,
          progressCircular,
          tvName);
    }
    // getResourceName gives the ID's full package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
