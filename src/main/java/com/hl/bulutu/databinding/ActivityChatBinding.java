/*
 * Holds typed references to the views of the activity_chat layout, so callers don't have to call
 * findViewById again and again. Control enters through inflate, which builds the view tree from
 * the layout resource, or through bind, which takes a tree that already exists; both inflate
 * overloads end in bind. bind looks up every required id below the root in a fixed order. It then
 * either passes all the views it found to the private constructor or throws on the first id it
 * can't find. The result never changes: each field is final and set once, and getRoot returns the
 * outermost FrameLayout.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;
import com.hl.bulutu.utils.svgeanim.GiftPlayView;
import com.hl.bulutu.widget.emoji.EmojiLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Implements ViewBinding, whose only method here is getRoot. All other access goes through the
 * public final fields, each of which refers to a part of the tree that getRoot returns.
 */
public final class ActivityChatBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. Its static type is FrameLayout because bind casts
   * the root it receives, so the layout's top element has to be a FrameLayout or bind fails with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The fields from here on are filled only by the constructor, in the same order as its
   * parameters, and never change afterwards. Holding the binding therefore keeps every view it
   * refers to reachable.
   */
  @NonNull
  public final GiftPlayView animationContainer;

  @NonNull
  public final LinearLayout bottomActionLayout;

  @NonNull
  public final Button btnSoundMsg;

  @NonNull
  public final LinearLayout chatBusinessCard;

  @NonNull
  public final ImageView chatCamera;

  @NonNull
  public final LinearLayout chatCameraLayout;

  @NonNull
  public final ImageView chatCard;

  @NonNull
  public final LinearLayout chatGame;

  @NonNull
  public final SmartRefreshLayout chatRefreshLayout;

  @NonNull
  public final ImageView chatSoundMsg;

  @NonNull
  public final ImageView chatUseful;

  @NonNull
  public final ImageView delReference;

  @NonNull
  public final EmojiLayout emojilayout;

  @NonNull
  public final EditText etChat;

  @NonNull
  public final LinearLayout friendIntroLayout;

  @NonNull
  public final LinearLayout imlistView;

  @NonNull
  public final LinearLayoutCompat infoLayout;

  @NonNull
  public final ImageView ivChatAlbum;

  @NonNull
  public final ImageView ivChatGift;

  @NonNull
  public final ImageView ivChatSend;

  @NonNull
  public final ImageView ivChatVideo;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final ImageView ivGuard;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPicSend;

  @NonNull
  public final ImageView ivSnapchatSelect;

  @NonNull
  public final FrameLayout layoutChatSend;

  @NonNull
  public final LinearLayout llChatAlbum;

  @NonNull
  public final LinearLayout llChatEmoji;

  @NonNull
  public final LinearLayout llChatGift;

  @NonNull
  public final LinearLayout llChatUseful;

  @NonNull
  public final LinearLayout llChatVideo;

  @NonNull
  public final LinearLayout llGuard;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llMoreView;

  @NonNull
  public final LinearLayout llPicList;

  @NonNull
  public final ImageView micImage;

  @NonNull
  public final TextView recordingHint;

  @NonNull
  public final RecyclerView recyclerHobbies;

  @NonNull
  public final RecyclerView recyclerPics;

  @NonNull
  public final LinearLayout referenceLayout;

  @NonNull
  public final RelativeLayout rlBottomSnap;

  @NonNull
  public final RelativeLayout rlMsgHint;

  @NonNull
  public final RelativeLayout rlTextMsg;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final RecyclerView rvChatAccost;

  @NonNull
  public final RecyclerView rvPicList;

  @NonNull
  public final ConstraintLayout sendLayout;

  /**
   * A nested binding, not a View. bind finds the included title view by id and wraps it with
   * ViewChatTitleBinding.bind before storing it, so callers reach that part of the layout through
   * this object rather than through a raw View.
   */
  @NonNull
  public final ViewChatTitleBinding titleInfo;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvChatCamera;

  @NonNull
  public final TextView tvGuard;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvIntroText;

  @NonNull
  public final TextView tvOpenPic;

  @NonNull
  public final TextView tvReferenceName;

  @NonNull
  public final TextView tvReferenceText;

  @NonNull
  public final TextView tvSnap;

  @NonNull
  public final TextView tvSnapchatSendTip;

  @NonNull
  public final TextView tvTropism;

  /**
   * Private, so bind is the only way to create an instance. The annotations say no argument is
   * null, but nothing here checks it; that guarantee comes from bind, which throws before this
   * point whenever a view is missing.
   */
  private ActivityChatBinding(@NonNull FrameLayout rootView,
      @NonNull GiftPlayView animationContainer, @NonNull LinearLayout bottomActionLayout,
      @NonNull Button btnSoundMsg, @NonNull LinearLayout chatBusinessCard,
      @NonNull ImageView chatCamera, @NonNull LinearLayout chatCameraLayout,
      @NonNull ImageView chatCard, @NonNull LinearLayout chatGame,
      @NonNull SmartRefreshLayout chatRefreshLayout, @NonNull ImageView chatSoundMsg,
      @NonNull ImageView chatUseful, @NonNull ImageView delReference,
      @NonNull EmojiLayout emojilayout, @NonNull EditText etChat,
      @NonNull LinearLayout friendIntroLayout, @NonNull LinearLayout imlistView,
      @NonNull LinearLayoutCompat infoLayout, @NonNull ImageView ivChatAlbum,
      @NonNull ImageView ivChatGift, @NonNull ImageView ivChatSend,
      @NonNull ImageView ivChatVideo, @NonNull ImageView ivEmoji, @NonNull ImageView ivGame,
      @NonNull ImageView ivGuard, @NonNull ImageView ivIcon, @NonNull ImageView ivMore,
      @NonNull ImageView ivPicSend, @NonNull ImageView ivSnapchatSelect,
      @NonNull FrameLayout layoutChatSend, @NonNull LinearLayout llChatAlbum,
      @NonNull LinearLayout llChatEmoji, @NonNull LinearLayout llChatGift,
      @NonNull LinearLayout llChatUseful, @NonNull LinearLayout llChatVideo,
      @NonNull LinearLayout llGuard, @NonNull LinearLayout llMore,
      @NonNull LinearLayout llMoreView, @NonNull LinearLayout llPicList,
      @NonNull ImageView micImage, @NonNull TextView recordingHint,
      @NonNull RecyclerView recyclerHobbies, @NonNull RecyclerView recyclerPics,
      @NonNull LinearLayout referenceLayout, @NonNull RelativeLayout rlBottomSnap,
      @NonNull RelativeLayout rlMsgHint, @NonNull RelativeLayout rlTextMsg,
      @NonNull RecyclerView rvChat, @NonNull RecyclerView rvChatAccost,
      @NonNull RecyclerView rvPicList, @NonNull ConstraintLayout sendLayout,
      @NonNull ViewChatTitleBinding titleInfo, @NonNull TextView tvAge,
      @NonNull TextView tvChatCamera, @NonNull TextView tvGuard, @NonNull TextView tvHeight,
      @NonNull TextView tvIntroText, @NonNull TextView tvOpenPic,
      @NonNull TextView tvReferenceName, @NonNull TextView tvReferenceText, @NonNull TextView tvSnap,
      @NonNull TextView tvSnapchatSendTip, @NonNull TextView tvTropism) {
    // Plain assignments with no validation: each parameter goes to the field of the same name.
    // Adding a view means adding a field, a parameter here, an assignment, a lookup block in bind
    // and an argument in bind's final call, all in matching positions.
    this.rootView = rootView;
    this.animationContainer = animationContainer;
    this.bottomActionLayout = bottomActionLayout;
    this.btnSoundMsg = btnSoundMsg;
    this.chatBusinessCard = chatBusinessCard;
    this.chatCamera = chatCamera;
    this.chatCameraLayout = chatCameraLayout;
    this.chatCard = chatCard;
    this.chatGame = chatGame;
    this.chatRefreshLayout = chatRefreshLayout;
    this.chatSoundMsg = chatSoundMsg;
    this.chatUseful = chatUseful;
    this.delReference = delReference;
    this.emojilayout = emojilayout;
    this.etChat = etChat;
    this.friendIntroLayout = friendIntroLayout;
    this.imlistView = imlistView;
    this.infoLayout = infoLayout;
    this.ivChatAlbum = ivChatAlbum;
    this.ivChatGift = ivChatGift;
    this.ivChatSend = ivChatSend;
    this.ivChatVideo = ivChatVideo;
    this.ivEmoji = ivEmoji;
    this.ivGame = ivGame;
    this.ivGuard = ivGuard;
    this.ivIcon = ivIcon;
    this.ivMore = ivMore;
    this.ivPicSend = ivPicSend;
    this.ivSnapchatSelect = ivSnapchatSelect;
    this.layoutChatSend = layoutChatSend;
    this.llChatAlbum = llChatAlbum;
    this.llChatEmoji = llChatEmoji;
    this.llChatGift = llChatGift;
    this.llChatUseful = llChatUseful;
    this.llChatVideo = llChatVideo;
    this.llGuard = llGuard;
    this.llMore = llMore;
    this.llMoreView = llMoreView;
    this.llPicList = llPicList;
    this.micImage = micImage;
    this.recordingHint = recordingHint;
    this.recyclerHobbies = recyclerHobbies;
    this.recyclerPics = recyclerPics;
    this.referenceLayout = referenceLayout;
    this.rlBottomSnap = rlBottomSnap;
    this.rlMsgHint = rlMsgHint;
    this.rlTextMsg = rlTextMsg;
    this.rvChat = rvChat;
    this.rvChatAccost = rvChatAccost;
    this.rvPicList = rvPicList;
    this.sendLayout = sendLayout;
    this.titleInfo = titleInfo;
    this.tvAge = tvAge;
    this.tvChatCamera = tvChatCamera;
    this.tvGuard = tvGuard;
    this.tvHeight = tvHeight;
    this.tvIntroText = tvIntroText;
    this.tvOpenPic = tvOpenPic;
    this.tvReferenceName = tvReferenceName;
    this.tvReferenceText = tvReferenceText;
    this.tvSnap = tvSnap;
    this.tvSnapchatSendTip = tvSnapchatSendTip;
    this.tvTropism = tvTropism;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same instance on every call: the view that was passed to bind, which after
    // inflate is the top element of the inflated layout.
    return rootView;
  }

  /**
   * Convenience overload that inflates with no parent and no attachment. The root's own layout_
   * attributes in the XML are therefore not turned into layout parameters until the caller adds
   * the root to some container.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_chat, optionally adds it to parent, then binds it. A true attachToParent
   * needs a non-null parent, because parent.addView is called on it directly.
   */
  @NonNull
  public static ActivityChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment even when attachToParent is true. With false, LayoutInflater
    // returns the layout's own root rather than parent, and that root is the view bind needs;
    // parent still supplies the layout parameters.
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      // Adding the root by hand after inflation matches attaching during inflation, while root
      // keeps pointing at the inflated view. This happens before bind runs, so the view is already
      // in parent by the time bind checks its ids.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs rootView to be a FrameLayout whose descendants carry every id below, each with a
   * matching view type. Each call returns a new binding; nothing is cached between calls.
   */
  @NonNull
  public static ActivityChatBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup fails, the break leaves id set to the
    // failing id, and the error message after the block reports that id.
    int id;
    // A labeled block that serves as the single exit for every missing view. Each break missingId
    // jumps past the return to the exception below, so the constructor runs only when every lookup
    // succeeds. The String declared after the block shares this name, which Java allows because
    // labels live in their own namespace.
    missingId: {
      id = R.id.animation_container;
      // ViewBindings.findChildViewById searches the views under rootView, not rootView itself, and
      // returns null when the id is absent. If rootView is not a ViewGroup, every lookup returns
      // null, so bind throws naming animation_container, the first id. Because the return type is
      // generic, a view with the right id but the wrong class fails here with ClassCastException
      // instead of reaching the null check.
      GiftPlayView animationContainer = ViewBindings.findChildViewById(rootView, id);
      // A null result is the only failure checked. If an id appears more than once in the tree, no
      // error is raised; the first match, searching the children in order, is used.
      if (animationContainer == null) {
        break missingId;
      }

      id = R.id.bottom_action_layout;
      LinearLayout bottomActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionLayout == null) {
        break missingId;
      }

      id = R.id.btn_sound_msg;
      Button btnSoundMsg = ViewBindings.findChildViewById(rootView, id);
      if (btnSoundMsg == null) {
        break missingId;
      }

      id = R.id.chatBusinessCard;
      LinearLayout chatBusinessCard = ViewBindings.findChildViewById(rootView, id);
      if (chatBusinessCard == null) {
        break missingId;
      }

      id = R.id.chatCamera;
      ImageView chatCamera = ViewBindings.findChildViewById(rootView, id);
      if (chatCamera == null) {
        break missingId;
      }

      id = R.id.chatCameraLayout;
      LinearLayout chatCameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatCameraLayout == null) {
        break missingId;
      }

      id = R.id.chatCard;
      ImageView chatCard = ViewBindings.findChildViewById(rootView, id);
      if (chatCard == null) {
        break missingId;
      }

      id = R.id.chatGame;
      LinearLayout chatGame = ViewBindings.findChildViewById(rootView, id);
      if (chatGame == null) {
        break missingId;
      }

      // Lookups run in the same order as the constructor's parameters, so when several views are
      // missing only the first is reported. For example, with both chat_refresh_layout and et_chat
      // absent, the message names chat_refresh_layout and et_chat is never looked up.
      id = R.id.chat_refresh_layout;
      SmartRefreshLayout chatRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatRefreshLayout == null) {
        break missingId;
      }

      id = R.id.chatSoundMsg;
      ImageView chatSoundMsg = ViewBindings.findChildViewById(rootView, id);
      if (chatSoundMsg == null) {
        break missingId;
      }

      id = R.id.chatUseful;
      ImageView chatUseful = ViewBindings.findChildViewById(rootView, id);
      if (chatUseful == null) {
        break missingId;
      }

      id = R.id.delReference;
      ImageView delReference = ViewBindings.findChildViewById(rootView, id);
      if (delReference == null) {
        break missingId;
      }

      id = R.id.emojilayout;
      EmojiLayout emojilayout = ViewBindings.findChildViewById(rootView, id);
      if (emojilayout == null) {
        break missingId;
      }

      id = R.id.et_chat;
      EditText etChat = ViewBindings.findChildViewById(rootView, id);
      if (etChat == null) {
        break missingId;
      }

      id = R.id.friendIntroLayout;
      LinearLayout friendIntroLayout = ViewBindings.findChildViewById(rootView, id);
      if (friendIntroLayout == null) {
        break missingId;
      }

      id = R.id.imlistView;
      LinearLayout imlistView = ViewBindings.findChildViewById(rootView, id);
      if (imlistView == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      LinearLayoutCompat infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.iv_chat_album;
      ImageView ivChatAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivChatAlbum == null) {
        break missingId;
      }

      id = R.id.iv_chat_gift;
      ImageView ivChatGift = ViewBindings.findChildViewById(rootView, id);
      if (ivChatGift == null) {
        break missingId;
      }

      id = R.id.iv_chat_send;
      ImageView ivChatSend = ViewBindings.findChildViewById(rootView, id);
      if (ivChatSend == null) {
        break missingId;
      }

      id = R.id.iv_chat_video;
      ImageView ivChatVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivChatVideo == null) {
        break missingId;
      }

      id = R.id.iv_emoji;
      ImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.ivGame;
      ImageView ivGame = ViewBindings.findChildViewById(rootView, id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.iv_guard;
      ImageView ivGuard = ViewBindings.findChildViewById(rootView, id);
      if (ivGuard == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_pic_send;
      ImageView ivPicSend = ViewBindings.findChildViewById(rootView, id);
      if (ivPicSend == null) {
        break missingId;
      }

      id = R.id.ivSnapchatSelect;
      ImageView ivSnapchatSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSnapchatSelect == null) {
        break missingId;
      }

      id = R.id.layout_chat_send;
      FrameLayout layoutChatSend = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatSend == null) {
        break missingId;
      }

      id = R.id.ll_chat_album;
      LinearLayout llChatAlbum = ViewBindings.findChildViewById(rootView, id);
      if (llChatAlbum == null) {
        break missingId;
      }

      id = R.id.ll_chat_emoji;
      LinearLayout llChatEmoji = ViewBindings.findChildViewById(rootView, id);
      if (llChatEmoji == null) {
        break missingId;
      }

      id = R.id.ll_chat_gift;
      LinearLayout llChatGift = ViewBindings.findChildViewById(rootView, id);
      if (llChatGift == null) {
        break missingId;
      }

      id = R.id.ll_chat_useful;
      LinearLayout llChatUseful = ViewBindings.findChildViewById(rootView, id);
      if (llChatUseful == null) {
        break missingId;
      }

      id = R.id.ll_chat_video;
      LinearLayout llChatVideo = ViewBindings.findChildViewById(rootView, id);
      if (llChatVideo == null) {
        break missingId;
      }

      id = R.id.ll_guard;
      LinearLayout llGuard = ViewBindings.findChildViewById(rootView, id);
      if (llGuard == null) {
        break missingId;
      }

      id = R.id.ll_more;
      LinearLayout llMore = ViewBindings.findChildViewById(rootView, id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.ll_more_view;
      LinearLayout llMoreView = ViewBindings.findChildViewById(rootView, id);
      if (llMoreView == null) {
        break missingId;
      }

      id = R.id.llPicList;
      LinearLayout llPicList = ViewBindings.findChildViewById(rootView, id);
      if (llPicList == null) {
        break missingId;
      }

      id = R.id.mic_image;
      ImageView micImage = ViewBindings.findChildViewById(rootView, id);
      if (micImage == null) {
        break missingId;
      }

      id = R.id.recording_hint;
      TextView recordingHint = ViewBindings.findChildViewById(rootView, id);
      if (recordingHint == null) {
        break missingId;
      }

      id = R.id.recyclerHobbies;
      RecyclerView recyclerHobbies = ViewBindings.findChildViewById(rootView, id);
      if (recyclerHobbies == null) {
        break missingId;
      }

      id = R.id.recyclerPics;
      RecyclerView recyclerPics = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPics == null) {
        break missingId;
      }

      id = R.id.referenceLayout;
      LinearLayout referenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (referenceLayout == null) {
        break missingId;
      }

      id = R.id.rl_bottom_snap;
      RelativeLayout rlBottomSnap = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomSnap == null) {
        break missingId;
      }

      id = R.id.rl_msg_hint;
      RelativeLayout rlMsgHint = ViewBindings.findChildViewById(rootView, id);
      if (rlMsgHint == null) {
        break missingId;
      }

      id = R.id.rl_text_msg;
      RelativeLayout rlTextMsg = ViewBindings.findChildViewById(rootView, id);
      if (rlTextMsg == null) {
        break missingId;
      }

      id = R.id.rv_chat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = R.id.rvChatAccost;
      RecyclerView rvChatAccost = ViewBindings.findChildViewById(rootView, id);
      if (rvChatAccost == null) {
        break missingId;
      }

      id = R.id.rvPicList;
      RecyclerView rvPicList = ViewBindings.findChildViewById(rootView, id);
      if (rvPicList == null) {
        break missingId;
      }

      id = R.id.sendLayout;
      ConstraintLayout sendLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendLayout == null) {
        break missingId;
      }

      id = R.id.title_info;
      // Looked up as a plain View because the title has its own binding class. Only its presence
      // is checked here; the views inside it are left to ViewChatTitleBinding.bind.
      View titleInfo = ViewBindings.findChildViewById(rootView, id);
      if (titleInfo == null) {
        break missingId;
      }
      // The wrapping happens right after the lookup and before the remaining tv lookups, so any
      // exception from the nested bind comes out before those later ids are checked.
      ViewChatTitleBinding binding_titleInfo = ViewChatTitleBinding.bind(titleInfo);

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvChatCamera;
      TextView tvChatCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvChatCamera == null) {
        break missingId;
      }

      id = R.id.tv_guard;
      TextView tvGuard = ViewBindings.findChildViewById(rootView, id);
      if (tvGuard == null) {
        break missingId;
      }

      id = R.id.tvHeight;
      TextView tvHeight = ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tvIntroText;
      TextView tvIntroText = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroText == null) {
        break missingId;
      }

      id = R.id.tvOpenPic;
      TextView tvOpenPic = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenPic == null) {
        break missingId;
      }

      id = R.id.tvReferenceName;
      TextView tvReferenceName = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceName == null) {
        break missingId;
      }

      id = R.id.tvReferenceText;
      TextView tvReferenceText = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceText == null) {
        break missingId;
      }

      id = R.id.tvSnap;
      TextView tvSnap = ViewBindings.findChildViewById(rootView, id);
      if (tvSnap == null) {
        break missingId;
      }

      id = R.id.tvSnapchatSendTip;
      TextView tvSnapchatSendTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSnapchatSendTip == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means every required view was found; id keeps
      // this value but is no longer read.
      id = R.id.tvTropism;
      TextView tvTropism = ViewBindings.findChildViewById(rootView, id);
      if (tvTropism == null) {
        break missingId;
      }

      // The cast to FrameLayout is the only type check on rootView itself. The arguments are
      // positional and many share a type, for example the LinearLayouts, so an argument out of
      // order still compiles and binds the wrong view to a field.
      return new ActivityChatBinding((FrameLayout) rootView, animationContainer, bottomActionLayout,
          btnSoundMsg, chatBusinessCard, chatCamera, chatCameraLayout, chatCard, chatGame,
          chatRefreshLayout, chatSoundMsg, chatUseful, delReference, emojilayout, etChat,
          friendIntroLayout, imlistView, infoLayout, ivChatAlbum, ivChatGift, ivChatSend,
          ivChatVideo, ivEmoji, ivGame, ivGuard, ivIcon, ivMore, ivPicSend, ivSnapchatSelect,
          layoutChatSend, llChatAlbum, llChatEmoji, llChatGift, llChatUseful, llChatVideo, llGuard,
          llMore, llMoreView, llPicList, micImage, recordingHint, recyclerHobbies, recyclerPics,
          referenceLayout, rlBottomSnap, rlMsgHint, rlTextMsg, rvChat, rvChatAccost, rvPicList,
          sendLayout, binding_titleInfo, tvAge, tvChatCamera, tvGuard, tvHeight, tvIntroText,
          tvOpenPic, tvReferenceName, tvReferenceText, tvSnap, tvSnapchatSendTip, tvTropism);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so a missing et_chat gives a message ending in id/et_chat rather
    // than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate and bind are not forced to catch
    // it. A layout missing any required view therefore fails at binding time, before any field is
    // used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
