/*
 * Binds the infiny_exo_player_control_view_vod layout, a ConstraintLayout of playback controls.
 * These are a play/pause container, separate play and pause buttons, rewind and fast-forward
 * buttons, a bitrate button, position and duration text views, and a DefaultTimeBar progress bar.
 * Either inflate overload inflates the layout and passes its root to bind. bind looks up all nine
 * controls by ID in a fixed order and builds the binding only if each is present. Otherwise it
 * throws with the resource name of the first one missing.
 */
package com.pelreto.rudoplaylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreto.rudoplaylist.R;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

public final class InfinyExoPlayerControlViewVodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerTogglePlayPause;

  @NonNull
  public final Button exoBitrate;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageButton exoFfwd;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final TextView exoPosition;

  /**
   * Stored as the ExoPlayer DefaultTimeBar class itself, so a view with this ID of another class
   * fails its cast in bind.
   */
  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageButton exoRew;

  /**
   * Called only by bind, after each of the nine controls has been checked against null.
   */
  private InfinyExoPlayerControlViewVodBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerTogglePlayPause, @NonNull Button exoBitrate,
      @NonNull TextView exoDuration, @NonNull ImageButton exoFfwd, @NonNull ImageButton exoPause,
      @NonNull ImageButton exoPlay, @NonNull TextView exoPosition,
      @NonNull DefaultTimeBar exoProgress, @NonNull ImageButton exoRew) {
    this.rootView = rootView;
    this.containerTogglePlayPause = containerTogglePlayPause;
    this.exoBitrate = exoBitrate;
    this.exoDuration = exoDuration;
    this.exoFfwd = exoFfwd;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.exoRew = exoRew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfinyExoPlayerControlViewVodBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned unattached and gets no layout params from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfinyExoPlayerControlViewVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. The addView below does
    // the attaching and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.infiny_exo_player_control_view_vod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfinyExoPlayerControlViewVodBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so that its ID is reported below.
    int id;
    // id is assigned before each of the nine lookups, so the break carries out the ID that failed.
    // For example, if exo_duration, exo_position and exo_rew are all absent, only exo_duration is
    // reported because it is checked first.
    missingId: {
      id = R.id.container_toggle_play_pause;
      FrameLayout containerTogglePlayPause = ViewBindings.findChildViewById(rootView, id);
      if (containerTogglePlayPause == null) {
        break missingId;
      }

      id = R.id.exo_bitrate;
      Button exoBitrate = ViewBindings.findChildViewById(rootView, id);
      if (exoBitrate == null) {
        break missingId;
      }

      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_ffwd;
      ImageButton exoFfwd = ViewBindings.findChildViewById(rootView, id);
      if (exoFfwd == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      // The lookup result is assigned to a DefaultTimeBar, so the view with this ID must be of
      // that class or a subclass.
      id = R.id.exo_progress;
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageButton exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      // All nine lookups succeeded to get here, which matches the @NonNull fields, and the root
      // must be a ConstraintLayout for the cast.
      return new InfinyExoPlayerControlViewVodBinding((ConstraintLayout) rootView,
          containerTogglePlayPause, exoBitrate, exoDuration, exoFfwd, exoPause, exoPlay,
          exoPosition, exoProgress, exoRew);
    }
    // Converts the failing numeric ID into its package:type/entry resource name so the exception
    // message names the missing control.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
