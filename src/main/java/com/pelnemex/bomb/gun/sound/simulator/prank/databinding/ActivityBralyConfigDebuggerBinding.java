// Hand-written in the shape of the classes Android's view binding generator makes.
package com.pelnemex.bomb.gun.sound.simulator.prank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelnemex.bomb.gun.sound.simulator.prank.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Holds the views of activity_braly_config_debugger, a LinearLayout root with a radio group and a
 * radio button. Each is found once in bind, so callers read fields instead of searching the view
 * tree.
 */
public final class ActivityBralyConfigDebuggerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup radioGroupShowViewBound;

  @NonNull
  public final RadioButton radioShowViewBoundOn;

  public ActivityBralyConfigDebuggerBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup radioGroupShowViewBound,
      @NonNull RadioButton radioShowViewBoundOn) {
    this.rootView = rootView;
    this.radioGroupShowViewBound = radioGroupShowViewBound;
    this.radioShowViewBoundOn = radioShowViewBoundOn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBralyConfigDebuggerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is not attached and any layout params it declares for a parent
    // are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBralyConfigDebuggerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root by hand when asked, so the returned
    // binding always wraps the inflated root; parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_braly_config_debugger, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBralyConfigDebuggerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so breaking out of the labelled block leaves the id of the
    // first missing view, and later views are not searched.
    missingId: {
      id = R.id.radioGroupShowViewBound;
      RadioGroup radioGroupShowViewBound = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupShowViewBound == null) {
        break missingId;
      }

      id = R.id.radioShowViewBoundOn;
      RadioButton radioShowViewBoundOn = ViewBindings.findChildViewById(rootView, id);
      if (radioShowViewBoundOn == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with a ClassCastException.
      return new ActivityBralyConfigDebuggerBinding((LinearLayout) rootView,
          radioGroupShowViewBound,
          radioShowViewBoundOn);
    }
    // getResourceName gives the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
