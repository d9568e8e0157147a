/*
 * Wraps the views of the activity_voice_send layout in one object, with a typed, non-null field
 * for each child view. Callers either inflate the layout through one of the two inflate methods,
 * both of which end in bind, or pass an already inflated view to bind directly. bind looks up all
 * twenty child views in a fixed order. It calls the private constructor only after every one was
 * found, so no field of a returned instance is ever null. The first missing view stops the lookup
 * with a NullPointerException naming its resource.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActivityVoiceSendBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it already typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout connectWrapper;

  @NonNull
  public final ImageView floatWindow;

  @NonNull
  public final LinearLayoutCompat infoLayout;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCallOperate;

  /**
   * A RoundedImageView from the makeramen library rather than a plain ImageView, so the view at
   * this ID must be of that type or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final RoundedImageView ivCircleAvatar;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivVoiceMute;

  @NonNull
  public final ImageView ivVoiceSpeakerphone;

  @NonNull
  public final LinearLayout llVoiceMute;

  @NonNull
  public final LinearLayout llVoiceSpeakerphone;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvCallStatusDesc;

  @NonNull
  public final TextView tvChatting;

  @NonNull
  public final TextView tvFriendName;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTropism;

  @NonNull
  public final TextView tvVoiceMute;

  @NonNull
  public final TextView tvVoiceSpeakerphone;

  /**
   * Only reached from bind after all lookups succeeded; it just stores the references, so each
   * field points at a view found beneath rootView.
   */
  private ActivityVoiceSendBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout connectWrapper, @NonNull ImageView floatWindow,
      @NonNull LinearLayoutCompat infoLayout, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivCallOperate, @NonNull RoundedImageView ivCircleAvatar,
      @NonNull ImageView ivFollow, @NonNull ImageView ivVoiceMute,
      @NonNull ImageView ivVoiceSpeakerphone, @NonNull LinearLayout llVoiceMute,
      @NonNull LinearLayout llVoiceSpeakerphone, @NonNull TextView tvAge,
      @NonNull TextView tvCallStatusDesc, @NonNull TextView tvChatting, @NonNull TextView tvFriendName,
      @NonNull TextView tvHeight, @NonNull TextView tvTime, @NonNull TextView tvTropism,
      @NonNull TextView tvVoiceMute, @NonNull TextView tvVoiceSpeakerphone) {
    this.rootView = rootView;
    this.connectWrapper = connectWrapper;
    this.floatWindow = floatWindow;
    this.infoLayout = infoLayout;
    this.ivAvatar = ivAvatar;
    this.ivCallOperate = ivCallOperate;
    this.ivCircleAvatar = ivCircleAvatar;
    this.ivFollow = ivFollow;
    this.ivVoiceMute = ivVoiceMute;
    this.ivVoiceSpeakerphone = ivVoiceSpeakerphone;
    this.llVoiceMute = llVoiceMute;
    this.llVoiceSpeakerphone = llVoiceSpeakerphone;
    this.tvAge = tvAge;
    this.tvCallStatusDesc = tvCallStatusDesc;
    this.tvChatting = tvChatting;
    this.tvFriendName = tvFriendName;
    this.tvHeight = tvHeight;
    this.tvTime = tvTime;
    this.tvTropism = tvTropism;
    this.tvVoiceMute = tvVoiceMute;
    this.tvVoiceSpeakerphone = tvVoiceSpeakerphone;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to RelativeLayout, so callers can use
   * layout-specific methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes in the XML are not turned into
   * layout params, and the result stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityVoiceSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVoiceSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build matching layout params; attachToRoot
    // stays false so inflate returns the layout root itself rather than the parent.
    View root = inflater.inflate(R.layout.activity_voice_send, parent, false);
    // Attaching is done by hand after inflation. With attachToParent true the parent must be
    // non-null, otherwise addView throws a NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works for any view whose descendants carry these twenty IDs, not only one produced by inflate.
   * The lookups run before the cast, so a root of another type with all children present fails
   * with a ClassCastException at the constructor call instead.
   */
  @NonNull
  public static ActivityVoiceSendBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported below.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return, and the ID
    // assigned just before the break is the one reported. Example: if connect_wrapper is found but
    // float_window is not, id still holds R.id.float_window when control reaches the throw.
    missingId: {
      id = R.id.connect_wrapper;
      RelativeLayout connectWrapper = ViewBindings.findChildViewById(rootView, id);
      if (connectWrapper == null) {
        break missingId;
      }

      id = R.id.float_window;
      ImageView floatWindow = ViewBindings.findChildViewById(rootView, id);
      if (floatWindow == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayoutCompat infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_call_operate;
      ImageView ivCallOperate = ViewBindings.findChildViewById(rootView, id);
      if (ivCallOperate == null) {
        break missingId;
      }

      id = R.id.iv_circle_avatar;
      RoundedImageView ivCircleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleAvatar == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.iv_voice_mute;
      ImageView ivVoiceMute = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceMute == null) {
        break missingId;
      }

      id = R.id.iv_voice_speakerphone;
      ImageView ivVoiceSpeakerphone = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceSpeakerphone == null) {
        break missingId;
      }

      id = R.id.ll_voice_mute;
      LinearLayout llVoiceMute = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceMute == null) {
        break missingId;
      }

      id = R.id.ll_voice_speakerphone;
      LinearLayout llVoiceSpeakerphone = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceSpeakerphone == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_call_status_desc;
      TextView tvCallStatusDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCallStatusDesc == null) {
        break missingId;
      }

      id = R.id.tv_chatting;
      TextView tvChatting = ViewBindings.findChildViewById(rootView, id);
      if (tvChatting == null) {
        break missingId;
      }

      id = R.id.tv_friend_name;
      TextView tvFriendName = ViewBindings.findChildViewById(rootView, id);
      if (tvFriendName == null) {
        break missingId;
      }

      id = R.id.tvHeight;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTropism;
      TextView tvTropism = ViewBindings.findChildViewById(rootView, id);
      if (tvTropism == null) {
        break missingId;
      }

      id = R.id.tv_voice_mute;
      TextView tvVoiceMute = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceMute == null) {
        break missingId;
      }

      id = R.id.tv_voice_speakerphone;
      TextView tvVoiceSpeakerphone = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceSpeakerphone == null) {
        break missingId;
      }

      // Reached only when none of the twenty lookups returned null.
      return new ActivityVoiceSendBinding((RelativeLayout) rootView, connectWrapper, floatWindow,
          infoLayout, ivAvatar, ivCallOperate, ivCircleAvatar, ivFollow, ivVoiceMute,
          ivVoiceSpeakerphone, llVoiceMute, llVoiceSpeakerphone, tvAge, tvCallStatusDesc,
          tvChatting, tvFriendName, tvHeight, tvTime, tvTropism, tvVoiceMute, tvVoiceSpeakerphone);
    }
    // getResourceName turns the numeric ID into a package:type/entry string, so in the example
    // above the message ends in id/float_window. Only the first missing view is named, even if
    // later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
