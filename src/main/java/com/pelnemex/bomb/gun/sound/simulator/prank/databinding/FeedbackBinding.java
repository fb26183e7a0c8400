// Hand-written in the shape of the classes Android's view binding generator makes.
package com.pelnemex.bomb.gun.sound.simulator.prank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelnemex.bomb.gun.sound.simulator.prank.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binds the fragment_feedback layout: a send button container, its background image, the feedback
 * text field and the included toolbar.
 */
public final class FeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnSend;

  @NonNull
  public final ImageView btnSubmitBackground;

  @NonNull
  public final EditText edtFeedBack;

  /**
   * Nested binding for the toolbar include, created by ToolbarBinding.bind on the view with id
   * toolbar_wrapper.
   */
  @NonNull
  public final ToolbarBinding toolbarWrapper;

  public FeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnSend,
      @NonNull ImageView btnSubmitBackground,
      @NonNull EditText edtFeedBack,
      @NonNull ToolbarBinding toolbarWrapper) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.btnSubmitBackground = btnSubmitBackground;
    this.edtFeedBack = edtFeedBack;
    this.toolbarWrapper = toolbarWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates fragment_feedback with false so parent only supplies layout params; addView below
    // attaches when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btn_send;
      FrameLayout btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_submit_background;
      ImageView btnSubmitBackground = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitBackground == null) {
        break missingId;
      }

      id = R.id.edt_feed_back;
      // The cast is made at this assignment; a view with this id that is not an EditText throws
      // ClassCastException before the null check.
      EditText edtFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (edtFeedBack == null) {
        break missingId;
      }

      id = R.id.toolbar_wrapper;
      View toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }
      // Runs only after the toolbar wrapper is found; any exception inside ToolbarBinding.bind
      // propagates out of this bind.
      ToolbarBinding binding_toolbarWrapper = ToolbarBinding.bind(toolbarWrapper);

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FeedbackBinding((LinearLayout) rootView,
          btnSend,
          btnSubmitBackground,
          edtFeedBack,
          binding_toolbarWrapper);
    }
    // id still holds the failed lookup, e.g. R.id.edt_feed_back when the text field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
