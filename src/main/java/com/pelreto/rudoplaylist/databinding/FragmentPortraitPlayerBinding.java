/*
 * Collects the thirteen child views of the fragment_portrait_player layout into final fields of
 * one object, among them a PlayerView, a MediaRouteButton, two progress bars and the now-playing
 * texts. inflate turns the layout into a view tree and passes its root to bind, which either fills
 * every field or throws; the root is kept privately and handed out by getRoot. A binding therefore
 * exists only when the layout holds all thirteen IDs and its root is a ConstraintLayout.
 */
package com.pelreto.rudoplaylist.databinding;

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

import com.pelreto.rudoplaylist.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class FragmentPortraitPlayerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonRetry;

  /**
   * A nested ConstraintLayout inside the root, distinct from the object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout containerNowPlaying;

  @NonNull
  public final ImageView imageviewBackground;

  @NonNull
  public final ImageView imageviewBackgroundShadow;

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

  @NonNull
  public final FrameLayout viewGoogleCast;

  @NonNull
  public final FrameLayout viewRunningInPip;

  /**
   * Private, so instances come only from bind, which passes the root plus the thirteen views in
   * the same order the fields are declared.
   */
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

  /**
   * Shorthand for inflating with no parent and no attachment, so the root receives no layout
   * parameters from a parent.
   */
  @NonNull
  public static FragmentPortraitPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPortraitPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done by the next step instead, and it
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_portrait_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a NullPointerException naming the first missing ID, or a ClassCastException if rootView
   * is not a ConstraintLayout, since that cast happens only after every lookup succeeds.
   */
  @NonNull
  public static FragmentPortraitPlayerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this block leaves id on
    // the view that was not found; lookups run in the order written, so when both textview_next
    // and view_google_cast are missing, only textview_next is reported.
    missingId: {
      id = R.id.button_retry;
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

      id = R.id.media_route_button;
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      // The declared type is the ExoPlayer UI PlayerView, so the view under this ID must be that
      // class or a subclass; the generic result of findChildViewById is checked on assignment and
      // a different class fails here with a ClassCastException.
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

      return new FragmentPortraitPlayerBinding((ConstraintLayout) rootView, buttonRetry,
          containerNowPlaying, imageviewBackground, imageviewBackgroundShadow, mediaRouteButton,
          playerview, progressbarActiveNowPlayingItem, progressbarLiveVideo, textviewNext,
          textviewNowPlayingSubtitle, textviewNowPlayingTitle, viewGoogleCast, viewRunningInPip);
    }
    // getResourceName turns the numeric ID into its package:id/name form for the message, and
    // itself throws Resources.NotFoundException if the ID is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
