/*
 * Binds the home_channel layout to typed fields. Its root ConstraintLayout is itself the channel
 * container, and its children are the channel image, the logo, a right-side background image, the
 * now-playing text and a bottom-left rectangle view. The inflate overloads inflate the layout and
 * delegate to bind. bind checks the five children in order and throws with the resource name of
 * the first one that is missing, so a binding exists only when all of them were found.
 */
package com.pelreto.rudoplaylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreto.rudoplaylist.R;

public final class HomeChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout homeChannelContainer;

  @NonNull
  public final ImageView imageviewHomeChannel;

  @NonNull
  public final ImageView imageviewHomeChannelLogo;

  @NonNull
  public final ImageView imageviewHomeChannelRightBackground;

  @NonNull
  public final TextView textviewHomeChannelNowPlaying;

  @NonNull
  public final View viewLeftBottomRect;

  /**
   * bind passes the same object as rootView and homeChannelContainer, so both fields refer to the
   * one root view.
   */
  private HomeChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout homeChannelContainer, @NonNull ImageView imageviewHomeChannel,
      @NonNull ImageView imageviewHomeChannelLogo,
      @NonNull ImageView imageviewHomeChannelRightBackground,
      @NonNull TextView textviewHomeChannelNowPlaying, @NonNull View viewLeftBottomRect) {
    this.rootView = rootView;
    this.homeChannelContainer = homeChannelContainer;
    this.imageviewHomeChannel = imageviewHomeChannel;
    this.imageviewHomeChannelLogo = imageviewHomeChannelLogo;
    this.imageviewHomeChannelRightBackground = imageviewHomeChannelRightBackground;
    this.textviewHomeChannelNowPlaying = textviewHomeChannelNowPlaying;
    this.viewLeftBottomRect = viewLeftBottomRect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached, and its layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params during inflation. The explicit addView below does
    // the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.home_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeChannelBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so that its ID is reported below.
    int id;
    missingId: {
      // The container is the root itself rather than a child, so it needs no lookup and can never
      // be reported missing. A root that is not a ConstraintLayout fails here with a
      // ClassCastException before any child is checked.
      ConstraintLayout homeChannelContainer = (ConstraintLayout) rootView;

      id = R.id.imageview_home_channel;
      ImageView imageviewHomeChannel = ViewBindings.findChildViewById(rootView, id);
      if (imageviewHomeChannel == null) {
        break missingId;
      }

      id = R.id.imageview_home_channel_logo;
      ImageView imageviewHomeChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageviewHomeChannelLogo == null) {
        break missingId;
      }

      id = R.id.imageview_home_channel_right_background;
      ImageView imageviewHomeChannelRightBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageviewHomeChannelRightBackground == null) {
        break missingId;
      }

      id = R.id.textview_home_channel_now_playing;
      TextView textviewHomeChannelNowPlaying = ViewBindings.findChildViewById(rootView, id);
      if (textviewHomeChannelNowPlaying == null) {
        break missingId;
      }

      id = R.id.view_left_bottom_rect;
      // Typed as a plain View, so a view of any class carrying this ID satisfies the lookup.
      View viewLeftBottomRect = ViewBindings.findChildViewById(rootView, id);
      if (viewLeftBottomRect == null) {
        break missingId;
      }

      return new HomeChannelBinding((ConstraintLayout) rootView, homeChannelContainer,
          imageviewHomeChannel, imageviewHomeChannelLogo, imageviewHomeChannelRightBackground,
          textviewHomeChannelNowPlaying, viewLeftBottomRect);
    }
    // id still holds the ID of the lookup that broke out. For example, if the logo and the text
    // are both absent, the message names imageview_home_channel_logo, because that lookup runs
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
