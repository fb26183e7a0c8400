// Hand-written in the shape of the classes Android's view binding generator makes.
package com.pelnemex.bomb.gun.sound.simulator.prank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.pelnemex.bomb.gun.sound.simulator.prank.R;
import com.pelnemex.bomb.gun.sound.simulator.prank.ui.view.SelectionSpinner;
import com.veltelix.ads.NativeAdView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binds the fragment_electric_detail layout, holding ten child references: banner and native ad
 * containers, apply and question buttons, a preview image, a progress indicator, a timer spinner
 * with its spinner_timer layout and value text, and the included toolbar.
 */
public final class FragmentElectricDetailBinding implements ViewBinding {
  /**
   * LinearLayout root exposed by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout banner;

  @NonNull
  public final TextView btnApply;

  @NonNull
  public final TextView btnQuestion;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final CircularProgressIndicator progressCircular;

  /**
   * The app's own SelectionSpinner type; the view with id sp_timer_value must be one for bind to
   * succeed.
   */
  @NonNull
  public final SelectionSpinner spTimerValue;

  /**
   * A LinearLayout with id spinner_timer, held separately from spTimerValue.
   */
  @NonNull
  public final LinearLayout spinnerTimer;

  @NonNull
  public final ToolbarBinding toolbarWrapper;

  @NonNull
  public final TextView tvTimerValue;

  /**
   * Stores each argument as given, in field order; swapping two arguments of the same type, such
   * as btnApply and btnQuestion, still compiles but binds the fields to the wrong views.
   */
  public FragmentElectricDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout banner,
      @NonNull TextView btnApply,
      @NonNull TextView btnQuestion,
      @NonNull ImageView ivPreview,
      @NonNull NativeAdView nativeAdView,
      @NonNull CircularProgressIndicator progressCircular,
      @NonNull SelectionSpinner spTimerValue,
      @NonNull LinearLayout spinnerTimer,
      @NonNull ToolbarBinding toolbarWrapper,
      @NonNull TextView tvTimerValue) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnApply = btnApply;
    this.btnQuestion = btnQuestion;
    this.ivPreview = ivPreview;
    this.nativeAdView = nativeAdView;
    this.progressCircular = progressCircular;
    this.spTimerValue = spTimerValue;
    this.spinnerTimer = spinnerTimer;
    this.toolbarWrapper = toolbarWrapper;
    this.tvTimerValue = tvTimerValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentElectricDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentElectricDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false so parent only supplies layout params; addView below attaches when asked
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_electric_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentElectricDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.banner;
      // findChildViewById searches only below rootView and returns null when nothing has the id.
      FrameLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_apply;
      TextView btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_question;
      TextView btnQuestion = ViewBindings.findChildViewById(rootView, id);
      if (btnQuestion == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.nativeAdView;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.progress_circular;
      CircularProgressIndicator progressCircular = ViewBindings.findChildViewById(rootView, id);
      if (progressCircular == null) {
        break missingId;
      }

      id = R.id.sp_timer_value;
      // The cast happens at this assignment: a view with this id that is not a SelectionSpinner
      // throws ClassCastException instead of reaching the null check.
      SelectionSpinner spTimerValue = ViewBindings.findChildViewById(rootView, id);
      if (spTimerValue == null) {
        break missingId;
      }

      id = R.id.spinner_timer;
      LinearLayout spinnerTimer = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTimer == null) {
        break missingId;
      }

      id = R.id.toolbar_wrapper;
      View toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs before tv_timer_value is checked, so its lookups happen even when
      // the final lookup then fails.
      ToolbarBinding binding_toolbarWrapper = ToolbarBinding.bind(toolbarWrapper);

      id = R.id.tv_timer_value;
      TextView tvTimerValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTimerValue == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; the root cast throws ClassCastException for a
      // non-LinearLayout root.
      return new FragmentElectricDetailBinding((LinearLayout) rootView,
          banner,
          btnApply,
          btnQuestion,
          ivPreview,
          nativeAdView,
          progressCircular,
          spTimerValue,
          spinnerTimer,
          binding_toolbarWrapper,
          tvTimerValue);
    }
    // id holds the failed lookup, e.g. R.id.tv_timer_value when only that text view is absent,
    // after the toolbar binding has already been built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
