/*
 * Wraps an inflated activity_vodactivity layout: inflate builds the tree and calls bind, which
 * finds the player view and the live-video progress bar by id and keeps them with the FrameLayout
 * root. A missing view makes bind throw, so both fields are set in every binding.
 */
package com.pelreto.rudoplaylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelreto.rudoplaylist.R;

/**
 * Holds the root and two views of R.layout.activity_vodactivity.
 */
public final class ActivityVodactivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PlayerView playerview;

  @NonNull
  public final ProgressBar progressbarLiveVideo;

  private ActivityVodactivityBinding(@NonNull FrameLayout rootView, @NonNull PlayerView playerview, @NonNull ProgressBar progressbarLiveVideo) {
    this.rootView = rootView;
    this.playerview = playerview;
    this.progressbarLiveVideo = progressbarLiveVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVodactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot() to its window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVodactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new FrameLayout root instead of the parent.
    View root = inflater.inflate(R.layout.activity_vodactivity, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVodactivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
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

      // The cast throws ClassCastException when the layout root is not a FrameLayout.
      return new ActivityVodactivityBinding((FrameLayout) rootView, playerview, progressbarLiveVideo);
    }
    // If the player view is present but the progress bar is not, id is R.id.progressbar_live_video
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
