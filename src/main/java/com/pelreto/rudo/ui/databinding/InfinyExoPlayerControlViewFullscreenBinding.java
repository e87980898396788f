/*
 * Binds the fullscreen variant of the player controls, which holds four views: a play/pause
 * container, an exoBitrate button and play and pause image buttons. bind looks them up by id in
 * that order and constructs the object only when all four exist, so its fields are never null.
 * Otherwise bind throws a NullPointerException naming the first id it could not find.
 */
package com.pelreto.rudo.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreto.rudo.ui.R;

public final class InfinyExoPlayerControlViewFullscreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout containerTogglePlayPause;

  @NonNull
  public final Button exoBitrate;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPlay;

  /**
   * Private so every instance passes through the null checks in bind.
   */
  private InfinyExoPlayerControlViewFullscreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout containerTogglePlayPause, @NonNull Button exoBitrate,
      @NonNull ImageButton exoPause, @NonNull ImageButton exoPlay) {
    this.rootView = rootView;
    this.containerTogglePlayPause = containerTogglePlayPause;
    this.exoBitrate = exoBitrate;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfinyExoPlayerControlViewFullscreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfinyExoPlayerControlViewFullscreenBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the result is this layout's root; a true attachToParent
    // then adds the root to parent, which must not be null.
    View root = inflater.inflate(R.layout.infiny_exo_player_control_view_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfinyExoPlayerControlViewFullscreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // If exo_bitrate is the first view not found, the break leaves id equal to R.id.exo_bitrate,
    // and exo_pause and exo_play are never looked up.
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

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new InfinyExoPlayerControlViewFullscreenBinding((ConstraintLayout) rootView,
          containerTogglePlayPause, exoBitrate, exoPause, exoPlay);
    }
    // getResourceName throws Resources.NotFoundException for an id these resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
