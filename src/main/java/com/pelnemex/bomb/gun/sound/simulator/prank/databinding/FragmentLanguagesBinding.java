// Hand-written in the shape of the classes Android's view binding generator makes.
package com.pelnemex.bomb.gun.sound.simulator.prank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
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
 * Holds direct references to the views of the fragment_languages layout: a skip button, a list and
 * a toolbar, with no banner or ad views.
 */
public final class FragmentLanguagesBinding implements ViewBinding {
  /**
   * Root of the layout, handed out through getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final RecyclerView rvLanguages;

  /**
   * Binding of the toolbar section built from the toolbar_wrapper view, so its children are
   * reached through its own fields.
   */
  @NonNull
  public final ToolbarBinding toolbarWrapper;

  /**
   * Stores three checked views plus the root; bind performs every check before calling it.
   */
  public FragmentLanguagesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSkip,
      @NonNull RecyclerView rvLanguages,
      @NonNull ToolbarBinding toolbarWrapper) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.rvLanguages = rvLanguages;
    this.toolbarWrapper = toolbarWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root is detached.
   */
  @NonNull
  public static FragmentLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a given parent only supplies layout parameters, and the root
    // itself is bound.
    View root = inflater.inflate(R.layout.fragment_languages, parent, false);
    // Attaching needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguagesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Three lookups in order; the first one that returns null breaks out with id holding its ID.
    missingId: {
      // btn_skip is expected as a TextView; a view of another type under that ID makes this
      // assignment throw ClassCastException.
      id = R.id.btn_skip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.rv_languages;
      RecyclerView rvLanguages = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguages == null) {
        break missingId;
      }

      id = R.id.toolbar_wrapper;
      // A plain View is enough here because ToolbarBinding binds the views inside it.
      View toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarWrapper = ToolbarBinding.bind(toolbarWrapper);

      // ClassCastException results if the root is not a LinearLayout.
      return new FragmentLanguagesBinding((LinearLayout) rootView,
          btnSkip,
          rvLanguages,
          binding_toolbarWrapper);
    }
    // For example, a layout holding btn_skip but no rv_languages gets a message naming
    // id/rv_languages, and the toolbar is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
