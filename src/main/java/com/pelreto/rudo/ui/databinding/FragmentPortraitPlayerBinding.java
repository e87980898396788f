/*
 * Binds the fragment_portrait_player layout, a ConstraintLayout root, to thirteen typed child
 * fields. Beyond the now-playing views, images, progress bars, retry button and PlayerView, it
 * holds a MediaRouteButton and two FrameLayouts, view_google_cast and view_running_in_pip. inflate
 * creates the tree and calls bind, which checks each id in declaration order and throws naming the
 * first one not found. A binding is only built when every one of the thirteen views is present, so
 * each public field can be used without a null check.
 */
package com.pelreto.rudo.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreto.rudo.ui.R;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Holds references only; the views belong to whatever hierarchy the root is in, and the binding
 * does not detach or release them.
 */
public final class FragmentPortraitPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonRetry;

  @NonNull
  public final ConstraintLayout containerNowPlaying;

  @NonNull
  public final ImageView imageviewBackground;

  @NonNull
  public final ImageView imageviewBackgroundShadow;

  /**
   * MediaRouteButton comes from androidx.mediarouter, so the layout must place that class, or a
   * subclass, at media_route_button.
   */
  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final PlayerView playerview;

  @NonNull
  public final ProgressBar progressbarActiveNowPlayingItem;

  @NonNull
  public final ProgressBar progressbarLiveVideo;

  @NonNull
  public final TextView textviewNext;

  @NonNull
  public final TextView textviewNowPlayingSubtitle;

  @NonNull
  public final TextView textviewNowPlayingTitle;

  /**
   * Both FrameLayout fields are found by id like the rest; their content is not set here.
   */
  @NonNull
  public final FrameLayout viewGoogleCast;

  @NonNull
  public final FrameLayout viewRunningInPip;

  private FragmentPortraitPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonRetry, @NonNull ConstraintLayout containerNowPlaying,
      @NonNull ImageView imageviewBackground, @NonNull ImageView imageviewBackgroundShadow,
      @NonNull MediaRouteButton mediaRouteButton, @NonNull PlayerView playerview,
      @NonNull ProgressBar progressbarActiveNowPlayingItem,
      @NonNull ProgressBar progressbarLiveVideo, @NonNull TextView textviewNext,
      @NonNull TextView textviewNowPlayingSubtitle, @NonNull TextView textviewNowPlayingTitle,
      @NonNull FrameLayout viewGoogleCast, @NonNull FrameLayout viewRunningInPip) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.containerNowPlaying = containerNowPlaying;
    this.imageviewBackground = imageviewBackground;
    this.imageviewBackgroundShadow = imageviewBackgroundShadow;
    this.mediaRouteButton = mediaRouteButton;
    this.playerview = playerview;
    this.progressbarActiveNowPlayingItem = progressbarActiveNowPlayingItem;
    this.progressbarLiveVideo = progressbarLiveVideo;
    this.textviewNext = textviewNext;
    this.textviewNowPlayingSubtitle = textviewNowPlayingSubtitle;
    this.textviewNowPlayingTitle = textviewNowPlayingTitle;
    this.viewGoogleCast = viewGoogleCast;
    this.viewRunningInPip = viewRunningInPip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPortraitPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives attachToParent false, so no addView call is made and the caller attaches
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortraitPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout's root, not the parent, is the view passed to
    // bind; it is added to parent next only when requested.
    View root = inflater.inflate(R.layout.fragment_portrait_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPortraitPlayerBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the code after the labeled block can name the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.button_retry;
      // Returns null when no view below the root has this id; a view of the wrong class at the id
      // instead throws ClassCastException on assignment.
      Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.container_now_playing;
      ConstraintLayout containerNowPlaying = ViewBindings.findChildViewById(rootView, id);
      if (containerNowPlaying == null) {
        break missingId;
      }

      id = R.id.imageview_background;
      ImageView imageviewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBackground == null) {
        break missingId;
      }

      id = R.id.imageview_background_shadow;
      ImageView imageviewBackgroundShadow = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBackgroundShadow == null) {
        break missingId;
      }

      // Checked after the background views and before playerview; if both media_route_button and
      // playerview are absent, only media_route_button is reported.
      id = R.id.media_route_button;
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.playerview;
      PlayerView playerview = ViewBindings.findChildViewById(rootView, id);
      if (playerview == null) {
        break missingId;
      }

      id = R.id.progressbar_active_now_playing_item;
      ProgressBar progressbarActiveNowPlayingItem = ViewBindings.findChildViewById(rootView, id);
      if (progressbarActiveNowPlayingItem == null) {
        break missingId;
      }

      id = R.id.progressbar_live_video;
      ProgressBar progressbarLiveVideo = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLiveVideo == null) {
        break missingId;
      }

      id = R.id.textview_next;
      TextView textviewNext = ViewBindings.findChildViewById(rootView, id);
      if (textviewNext == null) {
        break missingId;
      }

      id = R.id.textview_now_playing_subtitle;
      TextView textviewNowPlayingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewNowPlayingSubtitle == null) {
        break missingId;
      }

      id = R.id.textview_now_playing_title;
      TextView textviewNowPlayingTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewNowPlayingTitle == null) {
        break missingId;
      }

      // Example: if view_google_cast and view_running_in_pip are both missing, the break happens
      // here with id set to R.id.view_google_cast, so view_running_in_pip is never looked up or
      // named.
      id = R.id.view_google_cast;
      FrameLayout viewGoogleCast = ViewBindings.findChildViewById(rootView, id);
      if (viewGoogleCast == null) {
        break missingId;
      }

      id = R.id.view_running_in_pip;
      FrameLayout viewRunningInPip = ViewBindings.findChildViewById(rootView, id);
      if (viewRunningInPip == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast assumes the layout's root
      // element is a ConstraintLayout.
      return new FragmentPortraitPlayerBinding((ConstraintLayout) rootView, buttonRetry,
          containerNowPlaying, imageviewBackground, imageviewBackgroundShadow, mediaRouteButton,
          playerview, progressbarActiveNowPlayingItem, progressbarLiveVideo, textviewNext,
          textviewNowPlayingSubtitle, textviewNowPlayingTitle, viewGoogleCast, viewRunningInPip);
    }
    // Resolves the failing id to its full resource name, such as package:id/view_running_in_pip,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
