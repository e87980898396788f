/*
 * Wraps one inflated recycler_radio_item row and keeps typed, final references to its root and
 * child views. These include a card, several image views, a title container, a now-playing text
 * view and two overlay views. inflate builds the tree from the layout and passes it to bind, which
 * finds ten children by ID in a fixed order. bind throws on the first one absent, or hands all of
 * them to the private constructor. homeChannelContainer is the root view itself rather than a
 * looked-up child, so it and getRoot return the same object.
 */
package com.pelreto.rudoplaylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreto.rudoplaylist.R;

public final class RecyclerRadioItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  /**
   * Same object as rootView; bind assigns the root here without an ID lookup.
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
   * Declared as a FrameLayout; a layout that gives this ID to another view class makes the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final FrameLayout layoutTitleContainer;

  /**
   * The only text view in this row.
   */
  @NonNull
  public final TextView textviewHomeChannelNowPlaying;

  @NonNull
  public final View viewBackgroundDimmer;

  @NonNull
  public final View viewSelectedBorder;

  /**
   * Private, so a binding exists only after bind has found every view.
   */
  private RecyclerRadioItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout homeChannelContainer, @NonNull ImageView imageviewHomeChannel,
      @NonNull ImageView imageviewHomeChannelLogo,
      @NonNull ImageView imageviewHomeChannelRightBackground, @NonNull ImageView imageviewPlayRadio,
      @NonNull ImageView imageviewPlayVideo, @NonNull FrameLayout layoutTitleContainer,
      @NonNull TextView textviewHomeChannelNowPlaying, @NonNull View viewBackgroundDimmer,
      @NonNull View viewSelectedBorder) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.homeChannelContainer = homeChannelContainer;
    this.imageviewHomeChannel = imageviewHomeChannel;
    this.imageviewHomeChannelLogo = imageviewHomeChannelLogo;
    this.imageviewHomeChannelRightBackground = imageviewHomeChannelRightBackground;
    this.imageviewPlayRadio = imageviewPlayRadio;
    this.imageviewPlayVideo = imageviewPlayVideo;
    this.layoutTitleContainer = layoutTitleContainer;
    this.textviewHomeChannelNowPlaying = textviewHomeChannelNowPlaying;
    this.viewBackgroundDimmer = viewBackgroundDimmer;
    this.viewSelectedBorder = viewSelectedBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerRadioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerRadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when non-null, gives the root its layout parameters; attaching is deferred to
    // addView below.
    View root = inflater.inflate(R.layout.recycler_radio_item, parent, false);
    // A null parent with attachToParent true fails here, so callers that attach must supply one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerRadioItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block, leaving its ID in id for the message
    // below.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // No ID is recorded for this step, so the container is never the view reported missing. A
      // non-ConstraintLayout root throws ClassCastException here, before any later lookup runs.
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
      FrameLayout layoutTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleContainer == null) {
        break missingId;
      }

      id = R.id.textview_home_channel_now_playing;
      TextView textviewHomeChannelNowPlaying = ViewBindings.findChildViewById(rootView, id);
      if (textviewHomeChannelNowPlaying == null) {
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

      // The root is passed both as rootView and, via homeChannelContainer, as the container field.
      return new RecyclerRadioItemBinding((ConstraintLayout) rootView, cardView,
          homeChannelContainer, imageviewHomeChannel, imageviewHomeChannelLogo,
          imageviewHomeChannelRightBackground, imageviewPlayRadio, imageviewPlayVideo,
          layoutTitleContainer, textviewHomeChannelNowPlaying, viewBackgroundDimmer,
          viewSelectedBorder);
    }
    // If every view up to layout_title_container is found but textview_home_channel_now_playing is
    // not, the message ends with <package>:id/textview_home_channel_now_playing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
