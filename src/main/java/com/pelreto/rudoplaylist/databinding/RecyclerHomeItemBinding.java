/*
 * Wraps one inflated recycler_home_item row and keeps typed, final references to its root and
 * child views, so an adapter can set images, text and overlays without further lookups. inflate
 * builds the tree from the layout and delegates to bind. bind looks up eleven children by ID in a
 * fixed order and throws on the first one absent; otherwise it passes them all to the private
 * constructor. homeChannelContainer is not looked up: bind assigns it the root view itself, so
 * that field and getRoot return the same object.
 */
package com.pelreto.rudoplaylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreto.rudoplaylist.R;

public final class RecyclerHomeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Same object as rootView, because bind assigns the root here instead of searching by ID.
   */
  @NonNull
  public final ConstraintLayout homeChannelContainer;

  @NonNull
  public final ImageView imageviewHomeChannel;

  @NonNull
  public final ImageView imageviewHomeChannelLogo;

  @NonNull
  public final ImageView imageviewHomeChannelRightBackground;

  @NonNull
  public final ImageView imageviewPlayRadio;

  @NonNull
  public final ImageView imageviewPlayVideo;

  /**
   * Declared as LinearLayout, so if the layout gives this ID to another view class, the assignment
   * inside bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout layoutTitleContainer;

  @NonNull
  public final TextView textviewPlaylistSubtitle;

  @NonNull
  public final TextView textviewPlaylistTitle;

  /**
   * The dimmer and the border are typed as plain View, so only View methods such as visibility or
   * alpha are reachable without a cast.
   */
  @NonNull
  public final View viewBackgroundDimmer;

  @NonNull
  public final View viewSelectedBorder;

  /**
   * Private, so instances come only from bind, after every argument has been found.
   */
  private RecyclerHomeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull ConstraintLayout homeChannelContainer,
      @NonNull ImageView imageviewHomeChannel, @NonNull ImageView imageviewHomeChannelLogo,
      @NonNull ImageView imageviewHomeChannelRightBackground, @NonNull ImageView imageviewPlayRadio,
      @NonNull ImageView imageviewPlayVideo, @NonNull LinearLayout layoutTitleContainer,
      @NonNull TextView textviewPlaylistSubtitle, @NonNull TextView textviewPlaylistTitle,
      @NonNull View viewBackgroundDimmer, @NonNull View viewSelectedBorder) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.homeChannelContainer = homeChannelContainer;
    this.imageviewHomeChannel = imageviewHomeChannel;
    this.imageviewHomeChannelLogo = imageviewHomeChannelLogo;
    this.imageviewHomeChannelRightBackground = imageviewHomeChannelRightBackground;
    this.imageviewPlayRadio = imageviewPlayRadio;
    this.imageviewPlayVideo = imageviewPlayVideo;
    this.layoutTitleContainer = layoutTitleContainer;
    this.textviewPlaylistSubtitle = textviewPlaylistSubtitle;
    this.textviewPlaylistTitle = textviewPlaylistTitle;
    this.viewBackgroundDimmer = viewBackgroundDimmer;
    this.viewSelectedBorder = viewSelectedBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while not attaching lets the inflater build layout parameters for the
    // root from it; attaching, if requested, happens on the next lines.
    View root = inflater.inflate(R.layout.recycler_home_item, parent, false);
    // A true attachToParent with a null parent fails on addView, so callers that attach must pass
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerHomeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block, keeping the ID of that view in id for
    // the error message below.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // No ID is recorded for this step, so the container can never be the view reported missing.
      // A root that is not a ConstraintLayout throws ClassCastException here, before any later
      // lookup.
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

      id = R.id.imageview_play_radio;
      ImageView imageviewPlayRadio = ViewBindings.findChildViewById(rootView, id);
      if (imageviewPlayRadio == null) {
        break missingId;
      }

      id = R.id.imageview_play_video;
      ImageView imageviewPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageviewPlayVideo == null) {
        break missingId;
      }

      id = R.id.layout_title_container;
      LinearLayout layoutTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleContainer == null) {
        break missingId;
      }

      id = R.id.textview_playlist_subtitle;
      TextView textviewPlaylistSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewPlaylistSubtitle == null) {
        break missingId;
      }

      id = R.id.textview_playlist_title;
      TextView textviewPlaylistTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewPlaylistTitle == null) {
        break missingId;
      }

      id = R.id.view_background_dimmer;
      View viewBackgroundDimmer = ViewBindings.findChildViewById(rootView, id);
      if (viewBackgroundDimmer == null) {
        break missingId;
      }

      id = R.id.view_selected_border;
      View viewSelectedBorder = ViewBindings.findChildViewById(rootView, id);
      if (viewSelectedBorder == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and, via homeChannelContainer, as the container
      // field.
      return new RecyclerHomeItemBinding((ConstraintLayout) rootView, cardView,
          homeChannelContainer, imageviewHomeChannel, imageviewHomeChannelLogo,
          imageviewHomeChannelRightBackground, imageviewPlayRadio, imageviewPlayVideo,
          layoutTitleContainer, textviewPlaylistSubtitle, textviewPlaylistTitle,
          viewBackgroundDimmer, viewSelectedBorder);
    }
    // If card_view is found but imageview_home_channel is absent, id still holds
    // R.id.imageview_home_channel and the message ends with <package>:id/imageview_home_channel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
