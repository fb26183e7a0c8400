// Hand-written in the shape of the classes Android's view binding generator makes.
package com.pelnemex.bomb.gun.sound.simulator.prank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.pelnemex.bomb.gun.sound.simulator.prank.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binds background_item: a FrameLayout root holding a ShapeableImageView and a
 * CircularProgressIndicator, both required by bind.
 */
public final class BackgroundItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A Material ImageView whose outline comes from its shape appearance; loading an image into it
   * is left to the caller.
   */
  @NonNull
  public final ShapeableImageView ivBg;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  public BackgroundItemBinding(@NonNull FrameLayout rootView,
      @NonNull ShapeableImageView ivBg,
      @NonNull CircularProgressIndicator progressCircular) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.progressCircular = progressCircular;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so any layout params the root declares for a parent are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A RecyclerView adapter must pass the list as parent with attachToParent false; the root then
    // gets the list's layout params, and RecyclerView adds it itself.
    View root = inflater.inflate(R.layout.background_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // iv_bg is checked first, so if both views are missing the error names iv_bg.
    missingId: {
      id = R.id.iv_bg;
      ShapeableImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      // Reached only when iv_bg was found; a null here leaves id at progress_circular for the
      // message.
      id = R.id.progress_circular;
      CircularProgressIndicator progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException.
      return new BackgroundItemBinding((FrameLayout) rootView, ivBg, progressCircular);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
