// Hand-written in the shape of the classes Android's view binding generator makes.
package com.pelnemex.bomb.gun.sound.simulator.prank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelnemex.bomb.gun.sound.simulator.prank.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * References the three choice buttons of the dialog_crack_settings layout along with its
 * LinearLayout root.
 */
public final class DialogCrackSettingsBinding implements ViewBinding {
  /**
   * Root view of the dialog; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnBoth;

  @NonNull
  public final TextView btnHomeScreen;

  @NonNull
  public final TextView btnLockScreen;

  public DialogCrackSettingsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnBoth,
      @NonNull TextView btnHomeScreen, @NonNull TextView btnLockScreen) {
    this.rootView = rootView;
    this.btnBoth = btnBoth;
    this.btnHomeScreen = btnHomeScreen;
    this.btnLockScreen = btnLockScreen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCrackSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the inflater's attach flag forced false so parent only supplies layout params;
    // when attaching, addView below does it and parent must not be null.
    View root = inflater.inflate(R.layout.dialog_crack_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCrackSettingsBinding bind(@NonNull View rootView) {
    int id;
    // A break carries the failing id out of this block past the return to the throw.
    missingId: {
      id = R.id.btn_both;
      TextView btnBoth = ViewBindings.findChildViewById(rootView, id);
      if (btnBoth == null) {
        break missingId;
      }

      id = R.id.btn_home_screen;
      TextView btnHomeScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeScreen == null) {
        break missingId;
      }

      id = R.id.btn_lock_screen;
      TextView btnLockScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnLockScreen == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException.
      return new DialogCrackSettingsBinding((LinearLayout) rootView, btnBoth, btnHomeScreen,
          btnLockScreen);
    }
    // getResourceName turns the numeric id into its full resource name, e.g. one ending in
    // id/btn_home_screen, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
