/*
 * Binds the fragment_vod_player layout to typed fields: a FrameLayout root holding an ExoPlayer
 * PlayerView, a retry button, a progress bar, two background images, and a now-playing container
 * with title and subtitle text. Either inflate overload inflates the layout and passes its root to
 * bind. bind looks up all eight children by ID in a fixed order and builds the binding only once
 * every one is found, otherwise it throws. The fields are final and set only in the private
 * constructor, so a binding holds the views of the single root it was bound from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreto.rudoplaylist.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class FragmentVodPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonRetry;

  @NonNull
  public final ConstraintLayout containerNowPlaying;

  @NonNull
  public final ImageView imageviewBackground;

  @NonNull
  public final ImageView imageviewBackgroundShadow;

  @NonNull
  public final PlayerView playerview;

  @NonNull
  public final ProgressBar progressbarLiveVideo;

  @NonNull
  public final TextView textviewVodSubtitle;

  @NonNull
  public final TextView textviewVodTitle;

  /**
   * Reached only from bind, after each argument has been checked against null.
   */
  private FragmentVodPlayerBinding(@NonNull FrameLayout rootView, @NonNull Button buttonRetry,
      @NonNull ConstraintLayout containerNowPlaying, @NonNull ImageView imageviewBackground,
      @NonNull ImageView imageviewBackgroundShadow, @NonNull PlayerView playerview,
      @NonNull ProgressBar progressbarLiveVideo, @NonNull TextView textviewVodSubtitle,
      @NonNull TextView textviewVodTitle) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.containerNowPlaying = containerNowPlaying;
    this.imageviewBackground = imageviewBackground;
    this.imageviewBackgroundShadow = imageviewBackgroundShadow;
    this.playerview = playerview;
    this.progressbarLiveVideo = progressbarLiveVideo;
    this.textviewVodSubtitle = textviewVodSubtitle;
    this.textviewVodTitle = textviewVodTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVodPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVodPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching happens explicitly below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_vod_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVodPlayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so that its ID is reported below.
    int id;
    // The lookups run in the order below, and id is set before each one. As a result, the first
    // absent view decides the message. For example, if both button_retry and playerview are
    // missing, the break happens at button_retry and only that name is reported.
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

      // The lookup result is assigned straight to a PlayerView. A view with this ID of another
      // class would fail with a ClassCastException rather than the missing-view error.
      id = R.id.playerview;
      PlayerView playerview = ViewBindings.findChildViewById(rootView, id);
      if (playerview == null) {
        break missingId;
      }

      id = R.id.progressbar_live_video;
      ProgressBar progressbarLiveVideo = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLiveVideo == null) {
        break missingId;
      }

      id = R.id.textview_vod_subtitle;
      TextView textviewVodSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewVodSubtitle == null) {
        break missingId;
      }

      id = R.id.textview_vod_title;
      TextView textviewVodTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewVodTitle == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups returned non-null, which matches the
      // @NonNull fields. The root must also be a FrameLayout for the cast to succeed.
      return new FragmentVodPlayerBinding((FrameLayout) rootView, buttonRetry, containerNowPlaying,
          imageviewBackground, imageviewBackgroundShadow, playerview, progressbarLiveVideo,
          textviewVodSubtitle, textviewVodTitle);
    }
    // getResourceName turns the numeric ID left in id into its full resource name, in
    // package:type/entry form, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
