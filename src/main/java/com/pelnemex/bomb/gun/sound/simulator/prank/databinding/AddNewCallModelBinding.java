// Hand-written in the shape of the classes Android's view binding generator makes.
package com.pelnemex.bomb.gun.sound.simulator.prank.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelnemex.bomb.gun.sound.simulator.prank.R;
import com.veltelix.ads.NativeAdView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

/**
 * Holds the thirteen required views of fragment_add_new_call_model under a LinearLayout root. bind
 * finds them all or throws, so every field is non-null once a binding exists.
 */
public final class AddNewCallModelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSaveCallModel;

  /**
   * An ImageView despite the btn prefix; what it does on a click is set by the screen, not here.
   */
  @NonNull
  public final ImageView btnUploadVideo;

  @NonNull
  public final EditText edtCharacterName;

  @NonNull
  public final FrameLayout flUploadVideo;

  @NonNull
  public final ImageView ivAddAvatar;

  @NonNull
  public final ImageView ivAddVideo;

  @NonNull
  public final ImageView ivAvatarModelAdd;

  @NonNull
  public final ImageView ivClearTextName;

  @NonNull
  public final ImageView ivClearVideo;

  @NonNull
  public final ImageView ivIconAdd;

  /**
   * The ad view is only located here; nothing in this class loads or shows an ad.
   */
  @NonNull
  public final NativeAdView nativeAd;

  /**
   * Not a View but a nested ToolbarBinding, built from the view with id toolbar_wrapper; the
   * toolbar's own views are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbarWrapper;

  @NonNull
  public final TextView tvAddVideo;

  /**
   * Arguments come in field order. bind passes views it has already checked, so a direct caller
   * must supply non-null views and a matching nested binding itself.
   */
  public AddNewCallModelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnSaveCallModel,
      @NonNull ImageView btnUploadVideo,
      @NonNull EditText edtCharacterName,
      @NonNull FrameLayout flUploadVideo,
      @NonNull ImageView ivAddAvatar,
      @NonNull ImageView ivAddVideo,
      @NonNull ImageView ivAvatarModelAdd,
      @NonNull ImageView ivClearTextName,
      @NonNull ImageView ivClearVideo,
      @NonNull ImageView ivIconAdd,
      @NonNull NativeAdView nativeAd,
      @NonNull ToolbarBinding toolbarWrapper,
      @NonNull TextView tvAddVideo) {
    this.rootView = rootView;
    this.btnSaveCallModel = btnSaveCallModel;
    this.btnUploadVideo = btnUploadVideo;
    this.edtCharacterName = edtCharacterName;
    this.flUploadVideo = flUploadVideo;
    this.ivAddAvatar = ivAddAvatar;
    this.ivAddVideo = ivAddVideo;
    this.ivAvatarModelAdd = ivAvatarModelAdd;
    this.ivClearTextName = ivClearTextName;
    this.ivClearVideo = ivClearVideo;
    this.ivIconAdd = ivIconAdd;
    this.nativeAd = nativeAd;
    this.toolbarWrapper = toolbarWrapper;
    this.tvAddVideo = tvAddVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddNewCallModelBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddNewCallModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false and added by hand when asked, so the bound root is the
    // same either way; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_add_new_call_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddNewCallModelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Views are checked in field order, and the first null ends the search with id still set to
    // that view's id; later views are not looked up.
    missingId: {
      id = R.id.btn_save_call_model;
      TextView btnSaveCallModel = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveCallModel == null) {
        break missingId;
      }

      id = R.id.btn_upload_video;
      ImageView btnUploadVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadVideo == null) {
        break missingId;
      }

      id = R.id.edt_character_name;
      EditText edtCharacterName = ViewBindings.findChildViewById(rootView, id);
      if (edtCharacterName == null) {
        break missingId;
      }

      id = R.id.fl_upload_video;
      FrameLayout flUploadVideo = ViewBindings.findChildViewById(rootView, id);
      if (flUploadVideo == null) {
        break missingId;
      }

      id = R.id.iv_add_avatar;
      ImageView ivAddAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAddAvatar == null) {
        break missingId;
      }

      id = R.id.iv_add_video;
      ImageView ivAddVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivAddVideo == null) {
        break missingId;
      }

      id = R.id.iv_avatar_model_add;
      ImageView ivAvatarModelAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarModelAdd == null) {
        break missingId;
      }

      id = R.id.iv_clear_text_name;
      ImageView ivClearTextName = ViewBindings.findChildViewById(rootView, id);
      if (ivClearTextName == null) {
        break missingId;
      }

      id = R.id.iv_clear_video;
      ImageView ivClearVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivClearVideo == null) {
        break missingId;
      }

      id = R.id.iv_icon_add;
      ImageView ivIconAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivIconAdd == null) {
        break missingId;
      }

      id = R.id.nativeAd;
      NativeAdView nativeAd = ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }

      id = R.id.toolbar_wrapper;
      // Found as a plain View, because its structure is checked by ToolbarBinding.bind, not by
      // this class.
      View toolbarWrapper = ViewBindings.findChildViewById(rootView, id);
      if (toolbarWrapper == null) {
        break missingId;
      }
      // Any exception from ToolbarBinding.bind propagates from here, before tv_add_video is
      // checked.
      ToolbarBinding binding_toolbarWrapper = ToolbarBinding.bind(toolbarWrapper);

      id = R.id.tv_add_video;
      TextView tvAddVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvAddVideo == null) {
        break missingId;
      }

      // Arguments must match the constructor's order, since several neighbours share the ImageView
      // type and a swap would still compile. The root cast throws ClassCastException for a root
      // that is not a LinearLayout.
      return new AddNewCallModelBinding((LinearLayout) rootView,
          btnSaveCallModel,
          btnUploadVideo,
          edtCharacterName,
          flUploadVideo,
          ivAddAvatar,
          ivAddVideo,
          ivAvatarModelAdd,
          ivClearTextName,
          ivClearVideo,
          ivIconAdd,
          nativeAd,
          binding_toolbarWrapper,
          tvAddVideo);
    }
    // Reached only through a break, so id names the first view that was not found; for example,
    // tv_add_video if every view before it exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
