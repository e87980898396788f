/*
 * Binds the player control layout to typed fields: a play/pause container, a MediaRouteButton and
 * five ImageButtons. inflate builds the tree from R.layout.infiny_exo_player_control_view and
 * passes its root to bind. bind checks seven ids in order and builds the object only when all of
 * them are present, so no field is ever null. A missing view aborts bind with a
 * NullPointerException that names it.
 */
package com.pelreto.rudo.ui.databinding;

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

import com.pelreto.rudo.ui.R;

public final class InfinyExoPlayerControlViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerTogglePlayPause;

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
   * Private; bind is the only caller, and it passes views it has already checked against null.
   */
  private InfinyExoPlayerControlViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerTogglePlayPause, @NonNull MediaRouteButton exoCast,
      @NonNull ImageButton exoFullscreen, @NonNull ImageButton exoPause, @NonNull ImageButton exoPip,
      @NonNull ImageButton exoPlay, @NonNull ImageButton exoToggleVolume) {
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfinyExoPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the call returns the layout root, not parent; the root is attached
    // below, and when attachToParent is true parent must be non-null.
    View root = inflater.inflate(R.layout.infiny_exo_player_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfinyExoPlayerControlViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Example: if container_toggle_play_pause is found but exo_cast is not, id still holds
    // R.id.exo_cast at the break, so the message names exo_cast and the remaining five ids are
    // skipped.
    missingId: {
      id = R.id.container_toggle_play_pause;
      FrameLayout containerTogglePlayPause = ViewBindings.findChildViewById(rootView, id);
      if (containerTogglePlayPause == null) {
        break missingId;
      }

      id = R.id.exo_cast;
      // Returns null when the view is absent; the assignment casts to MediaRouteButton, so a view
      // with this id but of another class throws ClassCastException rather than breaking out.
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

      // All seven views were found; the cast needs the root to be a ConstraintLayout, which
      // getRoot then returns.
      return new InfinyExoPlayerControlViewBinding((ConstraintLayout) rootView,
          containerTogglePlayPause, exoCast, exoFullscreen, exoPause, exoPip, exoPlay,
          exoToggleVolume);
    }
    // Resolves the failing id to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
