/*
 * Binds the fragment_exo_player layout to ten public final fields. Its ConstraintLayout root holds
 * a PlayerView, a nested now-playing container, two background images, two progress bars, three
 * text views and a retry button. inflate builds the view tree and forwards the root to bind, which
 * resolves the ten IDs one after another. The private constructor runs only when all ten resolve;
 * otherwise bind throws naming the first absent ID. The fields are final and set only in that
 * constructor.
 */
package com.pelreto.rudoplaylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FragmentExoPlayerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout rather
   * than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonRetry;

  /**
   * Looked up by its own ID like the other children and typed as ConstraintLayout. If the view
   * carrying container_now_playing is another class, the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout containerNowPlaying;

  @NonNull
  public final ImageView imageviewBackground;

  @NonNull
  public final ImageView imageviewBackgroundShadow;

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

  private FragmentExoPlayerBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonRetry,
      @NonNull ConstraintLayout containerNowPlaying, @NonNull ImageView imageviewBackground,
      @NonNull ImageView imageviewBackgroundShadow, @NonNull PlayerView playerview,
      @NonNull ProgressBar progressbarActiveNowPlayingItem,
      @NonNull ProgressBar progressbarLiveVideo, @NonNull TextView textviewNext,
      @NonNull TextView textviewNowPlayingSubtitle, @NonNull TextView textviewNowPlayingTitle) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.containerNowPlaying = containerNowPlaying;
    this.imageviewBackground = imageviewBackground;
    this.imageviewBackgroundShadow = imageviewBackgroundShadow;
    this.playerview = playerview;
    this.progressbarActiveNowPlayingItem = progressbarActiveNowPlayingItem;
    this.progressbarLiveVideo = progressbarLiveVideo;
    this.textviewNext = textviewNext;
    this.textviewNowPlayingSubtitle = textviewNowPlayingSubtitle;
    this.textviewNowPlayingTitle = textviewNowPlayingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout parameters without attaching. Attachment
    // happens only in the branch below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_exo_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExoPlayerBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view so that its ID can be reported.
    int id;
    missingId: {
      // Order matters only for the error. With the button and container present but
      // imageview_background absent, id holds R.id.imageview_background when the block is left,
      // and the seven later lookups are skipped.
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

      // Reached only when all ten lookups returned a view. The root cast runs last, so a root that
      // is not a ConstraintLayout surfaces as ClassCastException rather than as a missing-view
      // error.
      return new FragmentExoPlayerBinding((ConstraintLayout) rootView, buttonRetry,
          containerNowPlaying, imageviewBackground, imageviewBackgroundShadow, playerview,
          progressbarActiveNowPlayingItem, progressbarLiveVideo, textviewNext,
          textviewNowPlayingSubtitle, textviewNowPlayingTitle);
    }
    // getResourceName turns the numeric ID left in id into its full package:type/entry resource
    // name, so the message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
