/*
 * Binds the infiny_exo_player_control_view layout, a ConstraintLayout of player controls. The
 * controls are a play/pause container with separate play and pause buttons, a cast route button,
 * and fullscreen, picture-in-picture and volume toggle buttons. Either inflate overload inflates
 * the layout and passes the root to bind. bind finds all seven controls by ID and constructs the
 * binding only if none is missing. On the first absent control it stops and throws an exception
 * naming that control's resource.
 */
package com.pelreto.rudoplaylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreto.rudoplaylist.R;

public final class InfinyExoPlayerControlViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerTogglePlayPause;

  /**
   * A MediaRouteButton from the AndroidX media router library rather than an ImageButton, so it is
   * looked up and stored under that type.
   */
  @NonNull
  public final MediaRouteButton exoCast;

  @NonNull
  public final ImageButton exoFullscreen;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPip;

  @NonNull
  public final ImageButton exoPlay;

  @NonNull
  public final ImageButton exoToggleVolume;

  /**
   * Called only by bind, which has already rejected null for every control passed in.
   */
  private InfinyExoPlayerControlViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerTogglePlayPause, @NonNull MediaRouteButton exoCast,
      @NonNull ImageButton exoFullscreen, @NonNull ImageButton exoPause,
      @NonNull ImageButton exoPip, @NonNull ImageButton exoPlay,
      @NonNull ImageButton exoToggleVolume) {
    this.rootView = rootView;
    this.containerTogglePlayPause = containerTogglePlayPause;
    this.exoCast = exoCast;
    this.exoFullscreen = exoFullscreen;
    this.exoPause = exoPause;
    this.exoPip = exoPip;
    this.exoPlay = exoPlay;
    this.exoToggleVolume = exoToggleVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfinyExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached and has no container from which to
    // take layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfinyExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only shapes the root's layout params here. Attaching is done by
    // the addView below, which requires a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.infiny_exo_player_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfinyExoPlayerControlViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so that its ID is reported below.
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves the ID of the control
    // that failed. For example, if exo_cast and exo_pip are both absent, the lookups stop at
    // exo_cast and only it is named.
    missingId: {
      id = R.id.container_toggle_play_pause;
      FrameLayout containerTogglePlayPause = ViewBindings.findChildViewById(rootView, id);
      if (containerTogglePlayPause == null) {
        break missingId;
      }

      id = R.id.exo_cast;
      MediaRouteButton exoCast = ViewBindings.findChildViewById(rootView, id);
      if (exoCast == null) {
        break missingId;
      }

      id = R.id.exo_fullscreen;
      ImageButton exoFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (exoFullscreen == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_pip;
      ImageButton exoPip = ViewBindings.findChildViewById(rootView, id);
      if (exoPip == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageButton exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_toggle_volume;
      ImageButton exoToggleVolume = ViewBindings.findChildViewById(rootView, id);
      if (exoToggleVolume == null) {
        break missingId;
      }

      // All seven lookups succeeded by this point, and the root must be a ConstraintLayout for the
      // cast to hold.
      return new InfinyExoPlayerControlViewBinding((ConstraintLayout) rootView,
          containerTogglePlayPause, exoCast, exoFullscreen, exoPause, exoPip, exoPlay,
          exoToggleVolume);
    }
    // The numeric ID is turned into its package:type/entry resource name so the exception text
    // identifies the control by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
