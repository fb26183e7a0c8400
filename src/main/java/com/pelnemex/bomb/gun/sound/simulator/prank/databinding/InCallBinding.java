// Hand-written in the shape of the classes Android's view binding generator makes.
package com.pelnemex.bomb.gun.sound.simulator.prank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelnemex.bomb.gun.sound.simulator.prank.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Binding for fragment_in_call. It holds the root ConstraintLayout and nine required views, among
 * them a CameraX PreviewView and a Media3 PlayerView. All nine are looked up once in bind and
 * handed to the constructor.
 */
public final class InCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout banner;

  @NonNull
  public final TextView btnEndCall;

  @NonNull
  public final TextView btnShowCamera;

  @NonNull
  public final TextView btnSpeaker;

  @NonNull
  public final TextView btnSwitchCamera;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final PreviewView pvCamera;

  @NonNull
  public final TextView tvTimeCall;

  @NonNull
  public final PlayerView vvBackground;

  /**
   * The parameter order must follow bind's return statement. Four of the parameters are TextViews
   * and two are FrameLayouts, so a swap between same-typed arguments would compile and silently
   * wire the wrong views.
   */
  public InCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout banner,
      @NonNull TextView btnEndCall,
      @NonNull TextView btnShowCamera,
      @NonNull TextView btnSpeaker,
      @NonNull TextView btnSwitchCamera,
      @NonNull FrameLayout loading,
      @NonNull PreviewView pvCamera,
      @NonNull TextView tvTimeCall,
      @NonNull PlayerView vvBackground) {
    this.rootView = rootView;
    this.banner = banner;
    this.btnEndCall = btnEndCall;
    this.btnShowCamera = btnShowCamera;
    this.btnSpeaker = btnSpeaker;
    this.btnSwitchCamera = btnSwitchCamera;
    this.loading = loading;
    this.pvCamera = pvCamera;
    this.tvTimeCall = tvTimeCall;
    this.vvBackground = vvBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false, so the root is added to parent only by the explicit addView call.
    // That requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_in_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InCallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each required id is written to id before its lookup, so on a break the shared code after the
    // block knows which id failed. The order is banner first and vv_background last.
    missingId: {
      id = R.id.banner;
      FrameLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_end_call;
      TextView btnEndCall = ViewBindings.findChildViewById(rootView, id);
      if (btnEndCall == null) {
        break missingId;
      }

      id = R.id.btn_show_camera;
      TextView btnShowCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnShowCamera == null) {
        break missingId;
      }

      id = R.id.btn_speaker;
      TextView btnSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeaker == null) {
        break missingId;
      }

      id = R.id.btn_switch_camera;
      TextView btnSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchCamera == null) {
        break missingId;
      }

      id = R.id.loading;
      FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.pv_camera;
      // findChildViewById is generic and its result is cast on assignment. If the element under
      // R.id.pv_camera is not a PreviewView, this line throws a ClassCastException instead of
      // breaking out of the block.
      PreviewView pvCamera = ViewBindings.findChildViewById(rootView, id);
      if (pvCamera == null) {
        break missingId;
      }

      id = R.id.tv_time_call;
      TextView tvTimeCall = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCall == null) {
        break missingId;
      }

      id = R.id.vv_background;
      // The same assignment cast applies here: the element under R.id.vv_background must be a
      // PlayerView or a subclass of it.
      PlayerView vvBackground = ViewBindings.findChildViewById(rootView, id);
      if (vvBackground == null) {
        break missingId;
      }

      // This line is reached only when all nine lookups returned non-null. The root cast can still
      // fail if the layout's top element is not a ConstraintLayout.
      return new InCallBinding((ConstraintLayout) rootView,
          banner,
          btnEndCall,
          btnShowCamera,
          btnSpeaker,
          btnSwitchCamera,
          loading,
          pvCamera,
          tvTimeCall,
          vvBackground);
    }
    // The exception is a NullPointerException whose message carries the full resource name of the
    // first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
