/*
 * Binds the video-on-demand player layout to typed fields. Both inflate overloads build the tree
 * from R.layout.fragment_vod_player and hand its root to bind. bind finds eight child views by id
 * in a fixed order and constructs the object only once all of them are found. Every public field
 * is therefore non-null, and a layout lacking any of these views fails in bind with an exception
 * naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreto.rudo.ui.R;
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
    // With a null parent the inflater creates no layout params for the root, so the caller
    // supplies them when it adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVodPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so the inflater returns the layout root
    // instead of the parent; passing parent still gives the root layout params of the parent's
    // type.
    View root = inflater.inflate(R.layout.fragment_vod_player, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVodPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before each lookup, so after a break it holds the id that failed: if button_retry
    // and container_now_playing are found but imageview_background is not, the exception names
    // imageview_background and the later five ids are never searched.
    missingId: {
      id = R.id.button_retry;
      // Null when no view under rootView has this id; the generic result is cast on assignment, so
      // a matching view of another class throws ClassCastException instead of reaching the break.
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

      // Reached only after all eight lookups succeed; the cast requires the layout root to be a
      // FrameLayout.
      return new FragmentVodPlayerBinding((FrameLayout) rootView, buttonRetry, containerNowPlaying,
          imageviewBackground, imageviewBackgroundShadow, playerview, progressbarLiveVideo,
          textviewVodSubtitle, textviewVodTitle);
    }
    // getResourceName yields the id's full package:type/entry name for the message and throws
    // Resources.NotFoundException if these resources do not contain the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
