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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.pelnemex.bomb.gun.sound.simulator.prank.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binding for light_saber_item. It exposes four child views under a ConstraintLayout root, while
 * bind also requires two guidelines that it does not store.
 */
public final class LightSaberItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItemBg;

  @NonNull
  public final ImageView ivSaber;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  @NonNull
  public final TextView tvSaberName;

  /**
   * The constructor takes only the four exposed views; the guidelines checked in bind never reach
   * it. The two ImageView parameters share a type, so swapping them compiles but wires the wrong
   * views.
   */
  public LightSaberItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItemBg,
      @NonNull ImageView ivSaber,
      @NonNull CircularProgressIndicator progressCircular,
      @NonNull TextView tvSaberName) {
    this.rootView = rootView;
    this.ivItemBg = ivItemBg;
    this.ivSaber = ivSaber;
    this.progressCircular = progressCircular;
    this.tvSaberName = tvSaberName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LightSaberItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with a null parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LightSaberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so that attaching happens only through the explicit addView.
    // Passing parent still gives the root proper layout params; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.light_saber_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LightSaberItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // guide_start and guide_top are checked like the other children, so the layout must contain
      // both or bind throws. Neither is kept in a field, so callers that need them must look them
      // up from getRoot.
      id = R.id.guide_start;
      Guideline guideStart = ViewBindings.findChildViewById(rootView, id);
      if (guideStart == null) {
        break missingId;
      }

      id = R.id.guide_top;
      Guideline guideTop = ViewBindings.findChildViewById(rootView, id);
      if (guideTop == null) {
        break missingId;
      }

      id = R.id.iv_item_bg;
      ImageView ivItemBg = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBg == null) {
        break missingId;
      }

      id = R.id.iv_saber;
      ImageView ivSaber = ViewBindings.findChildViewById(rootView, id);
      if (ivSaber == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      CircularProgressIndicator progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.tv_saber_name;
      TextView tvSaberName = ViewBindings.findChildViewById(rootView, id);
      if (tvSaberName == null) {
        break missingId;
      }

      // Only the four remaining children are passed on, and the guideline locals are dropped here.
      // The root cast requires a ConstraintLayout.
      return new LightSaberItemBinding((ConstraintLayout) rootView,
          ivItemBg,
          ivSaber,
          progressCircular,
          tvSaberName);
    }
    // After a break, id may belong to one of the unexposed guidelines, so the error can name a
    // view that has no field in this binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
