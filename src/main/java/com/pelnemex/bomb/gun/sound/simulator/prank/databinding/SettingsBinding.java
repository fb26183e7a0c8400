// Hand-written in the shape of the classes Android's view binding generator makes.
package com.pelnemex.bomb.gun.sound.simulator.prank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelnemex.bomb.gun.sound.simulator.prank.R;
import com.veltelix.ads.NativeAdView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Holds the views of the settings screen: an ad view, six row containers, two switches and a
 * nested binding for the included toolbar, all resolved once by bind.
 */
public final class SettingsBinding implements ViewBinding {
  /**
   * Root of fragment_settings, returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final LinearLayout settingFeedbackContainer;

  @NonNull
  public final LinearLayout settingGdprContainer;

  @NonNull
  public final LinearLayout settingLanguageContainer;

  @NonNull
  public final LinearLayout settingPolicyContainer;

  @NonNull
  public final LinearLayout settingRateContainer;

  @NonNull
  public final LinearLayout settingShareContainer;

  @NonNull
  public final SwitchCompat switchFlash;

  @NonNull
  public final SwitchCompat switchVibrate;

  /**
   * Typed as ToolbarBinding rather than View, so callers reach the toolbar's own children through
   * this nested binding.
   */
  @NonNull
  public final ToolbarBinding toolbarWrapper;

  /**
   * Takes eleven already-located views in a fixed order; bind passes them positionally, so any
   * reordering of parameters must be matched there.
   */
  public SettingsBinding(@NonNull LinearLayout rootView,
      @NonNull NativeAdView adView,
      @NonNull LinearLayout settingFeedbackContainer,
      @NonNull LinearLayout settingGdprContainer,
      @NonNull LinearLayout settingLanguageContainer,
      @NonNull LinearLayout settingPolicyContainer,
      @NonNull LinearLayout settingRateContainer,
      @NonNull LinearLayout settingShareContainer,
      @NonNull SwitchCompat switchFlash,
      @NonNull SwitchCompat switchVibrate,
      @NonNull ToolbarBinding toolbarWrapper) {
    this.rootView = rootView;
    this.adView = adView;
    this.settingFeedbackContainer = settingFeedbackContainer;
    this.settingGdprContainer = settingGdprContainer;
    this.settingLanguageContainer = settingLanguageContainer;
    this.settingPolicyContainer = settingPolicyContainer;
    this.settingRateContainer = settingRateContainer;
    this.settingShareContainer = settingShareContainer;
    this.switchFlash = switchFlash;
    this.switchVibrate = switchVibrate;
    this.toolbarWrapper = toolbarWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params for the root; attaching happens below, and
    // attachToParent true with a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in field order from adView to toolbar_wrapper, and the first one that
    // returns null breaks out with id still set, so only that first absent view is reported even
    // if later ones are absent too.
    missingId: {
      id = R.id.adView;
      NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.setting_feedback_container;
      LinearLayout settingFeedbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingFeedbackContainer == null) {
        break missingId;
      }

      id = R.id.setting_gdpr_container;
      LinearLayout settingGdprContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingGdprContainer == null) {
        break missingId;
      }

      id = R.id.setting_language_container;
      LinearLayout settingLanguageContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingLanguageContainer == null) {
        break missingId;
      }

      id = R.id.setting_policy_container;
      LinearLayout settingPolicyContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingPolicyContainer == null) {
        break missingId;
      }

      id = R.id.setting_rate_container;
      LinearLayout settingRateContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingRateContainer == null) {
        break missingId;
      }

      id = R.id.setting_share_container;
      LinearLayout settingShareContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingShareContainer == null) {
        break missingId;
      }

      id = R.id.switch_flash;
      SwitchCompat switchFlash = ViewBindings.findChildViewById(rootView, id);
      if (switchFlash == null) {
        break missingId;
      }

      id = R.id.switch_vibrate;
      SwitchCompat switchVibrate = ViewBindings.findChildViewById(rootView, id);
      if (switchVibrate == null) {
        break missingId;
      }

      id = R.id.toolbar_wrapper;
      // The include is found as a plain View because only its root is needed here; its typed
      // children are resolved by the nested bind call below.
      View toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }
      // Runs only after the include root was found; any exception from ToolbarBinding.bind, such
      // as a missing child inside the toolbar, propagates out of this method unchanged.
      ToolbarBinding binding_toolbarWrapper = ToolbarBinding.bind(toolbarWrapper);

      // The cast throws ClassCastException when the root is not a LinearLayout; arguments follow
      // the constructor order exactly.
      return new SettingsBinding((LinearLayout) rootView,
          adView,
          settingFeedbackContainer,
          settingGdprContainer,
          settingLanguageContainer,
          settingPolicyContainer,
          settingRateContainer,
          settingShareContainer,
          switchFlash,
          switchVibrate,
          binding_toolbarWrapper);
    }
    // Reached only through a break, when id holds the id of the missing view; the message then
    // carries its name in the form package:id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
