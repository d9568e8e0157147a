/*
 * Holds typed references to the views of emoji_new_layout, which is inflated straight into a
 * container the caller supplies. inflate requires a non-null parent and lets the inflater attach
 * the layout's content to it. It then binds the parent itself, so getRoot returns that parent
 * rather than a view created from the layout. bind finds three children by ID and throws
 * NullPointerException naming the first one absent.
 */
package com.hl.bulutu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hl.bulutu.R;

public final class EmojiNewLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout faceLayout;

  @NonNull
  public final ImageView ivDeleteEmoji;

  @NonNull
  public final RecyclerView rvEmoji;

  private EmojiNewLayoutBinding(@NonNull View rootView, @NonNull RelativeLayout faceLayout,
      @NonNull ImageView ivDeleteEmoji, @NonNull RecyclerView rvEmoji) {
    this.rootView = rootView;
    this.faceLayout = faceLayout;
    this.ivDeleteEmoji = ivDeleteEmoji;
    this.rvEmoji = rvEmoji;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated non-null but checked anyway, so a null parent fails here with the
    // message parent instead of deeper inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent, which is why this method takes no
    // attach flag.
    inflater.inflate(R.layout.emoji_new_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static EmojiNewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.faceLayout;
      RelativeLayout faceLayout = ViewBindings.findChildViewById(rootView, id);
      if (faceLayout == null) {
        break missingId;
      }

      id = R.id.iv_delete_emoji;
      ImageView ivDeleteEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteEmoji == null) {
        break missingId;
      }

      id = R.id.rv_emoji;
      RecyclerView rvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (rvEmoji == null) {
        break missingId;
      }

      // rootView is stored without a cast, so the root may be any View.
      return new EmojiNewLayoutBinding(rootView, faceLayout, ivDeleteEmoji, rvEmoji);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
