/*
 * Binds the video-on-demand player controls to typed fields: a play/pause container, an exoBitrate
 * button, four image buttons, position and duration text views and a DefaultTimeBar. Both inflate
 * overloads build R.layout.infiny_exo_player_control_view_vod and pass its root to bind. bind
 * checks nine ids in a fixed order and constructs the object only when every view is present. All
 * fields are thus non-null, and the first absent view ends bind with a NullPointerException
 * carrying that view's resource name.
 */
package com.pelreto.rudo.ui.databinding;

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

import com.pelreto.rudo.ui.R;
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

  @NonNull
  public final DefaultTimeBar exoProgress;

  @NonNull
  public final ImageButton exoRew;

  /**
   * Private; only bind calls it, after each of the nine views has been found.
   */
  private InfinyExoPlayerControlViewVodBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerTogglePlayPause, @NonNull Button exoBitrate,
      @NonNull TextView exoDuration, @NonNull ImageButton exoFfwd, @NonNull ImageButton exoPause,
      @NonNull ImageButton exoPlay, @NonNull TextView exoPosition, @NonNull DefaultTimeBar exoProgress,
      @NonNull ImageButton exoRew) {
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
    // No parent is given, so the inflater creates no layout params for the root, and the root
    // stays unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfinyExoPlayerControlViewVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; attachment, when requested,
    // happens through addView below and requires a non-null parent.
    View root = inflater.inflate(R.layout.infiny_exo_player_control_view_vod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfinyExoPlayerControlViewVodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Because id is assigned before each lookup, a break leaves it on the failing id: with the
    // first six views found and exo_position absent, id is R.id.exo_position, and exo_progress and
    // exo_rew are not searched.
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

      id = R.id.exo_progress;
      // The assignment casts the generic result to DefaultTimeBar, so a view with this id but of
      // another class throws ClassCastException rather than reaching the break.
      DefaultTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.exo_rew;
      ImageButton exoRew = ViewBindings.findChildViewById(rootView, id);
      if (exoRew == null) {
        break missingId;
      }

      // Reached only after nine successful lookups; the root must be a ConstraintLayout for this
      // cast to succeed.
      return new InfinyExoPlayerControlViewVodBinding((ConstraintLayout) rootView,
          containerTogglePlayPause, exoBitrate, exoDuration, exoFfwd, exoPause, exoPlay, exoPosition,
          exoProgress, exoRew);
    }
    // The full package:type/entry name of the failing id goes into the exception message; if these
    // resources do not contain the id, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
