// Hand-written in the shape of the classes Android's view binding generator makes.
package com.pelnemex.bomb.gun.sound.simulator.prank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelnemex.bomb.gun.sound.simulator.prank.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binds dialog_background_grid: a FrameLayout root around a RecyclerView, used by
 * TaserBackgroundDialog as its grid.
 */
public final class BackgroundGridBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Has no layout manager or adapter after bind; TaserBackgroundDialog.setupRecycler sets a
   * two-column GridLayoutManager and the adapter.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public BackgroundGridBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundGridBinding inflate(@NonNull LayoutInflater inflater) {
    // TaserBackgroundDialog uses this form, so the root has no parent and BaseDialog.onStart sizes
    // the dialog window instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and is added by hand when asked; parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.dialog_background_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundGridBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With one lookup, a break always leaves id at recycler_view, so the error names that view.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new BackgroundGridBinding((FrameLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
