/*
 * Wraps an inflated activity_welcome_video layout: inflate creates the tree and hands it to bind,
 * which finds the player view and a placeholder view by id and keeps them with the FrameLayout
 * root. bind throws when either is missing, so the fields are never null.
 */
package com.pelreto.rudoplaylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelreto.rudoplaylist.R;

/**
 * Holds the root and two views of R.layout.activity_welcome_video.
 */
public final class ActivityWelcomeVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PlayerView videoView;

  @NonNull
  public final View viewPlaceholder;

  private ActivityWelcomeVideoBinding(@NonNull FrameLayout rootView, @NonNull PlayerView videoView, @NonNull View viewPlaceholder) {
    this.rootView = rootView;
    this.videoView = videoView;
    this.viewPlaceholder = viewPlaceholder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and never attaches, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the new root rather than the parent.
    View root = inflater.inflate(R.layout.activity_welcome_video, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.video_view;
      PlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.view_placeholder;
      // The placeholder is looked up as a plain View, so any view type with this id is accepted.
      View viewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceholder == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new ActivityWelcomeVideoBinding((FrameLayout) rootView, videoView, viewPlaceholder);
    }
    // When the player view is found but the placeholder is not, the message carries the resource
    // name of view_placeholder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
