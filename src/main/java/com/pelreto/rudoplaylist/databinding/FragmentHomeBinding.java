/*
 * Binds the fragment_home layout, rooted in a ConstraintLayout, to twelve public final fields.
 * These cover a PlayerView with its progress bar and retry button, a MediaRouteButton, a
 * RecyclerView with its title, a content progress bar, and several FrameLayout and
 * ConstraintLayout containers. The inflate overloads inflate the layout and pass its root to bind,
 * which looks up the twelve IDs in order and calls the private constructor only when every one
 * resolves. A binding therefore either holds all twelve views or is never created, because the
 * first absent ID ends binding with an exception.
 */
package com.pelreto.rudoplaylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreto.rudoplaylist.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonRetry;

  @NonNull
  public final FrameLayout layoutMutedPlayer;

  @NonNull
  public final ConstraintLayout layoutVideoContainer;

  /**
   * Typed as the androidx.mediarouter MediaRouteButton. bind assigns whatever view carries
   * media_route_button to this type, so a different view class there fails with
   * ClassCastException.
   */
  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final PlayerView playerview;

  @NonNull
  public final ProgressBar progressBarContent;

  @NonNull
  public final ProgressBar progressbarLiveVideo;

  @NonNull
  public final RecyclerView recyclerViewLiveTv;

  @NonNull
  public final TextView textviewLiveTv;

  @NonNull
  public final FrameLayout viewGoogleCast;

  @NonNull
  public final FrameLayout viewHeader;

  @NonNull
  public final FrameLayout viewRunningInPip;

  /**
   * Private, so a binding can only be obtained through inflate or bind. Each argument is stored
   * into a final field, so the fields keep pointing at the same views for the object's lifetime.
   */
  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonRetry,
      @NonNull FrameLayout layoutMutedPlayer, @NonNull ConstraintLayout layoutVideoContainer,
      @NonNull MediaRouteButton mediaRouteButton, @NonNull PlayerView playerview,
      @NonNull ProgressBar progressBarContent, @NonNull ProgressBar progressbarLiveVideo,
      @NonNull RecyclerView recyclerViewLiveTv, @NonNull TextView textviewLiveTv,
      @NonNull FrameLayout viewGoogleCast, @NonNull FrameLayout viewHeader,
      @NonNull FrameLayout viewRunningInPip) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.layoutMutedPlayer = layoutMutedPlayer;
    this.layoutVideoContainer = layoutVideoContainer;
    this.mediaRouteButton = mediaRouteButton;
    this.playerview = playerview;
    this.progressBarContent = progressBarContent;
    this.progressbarLiveVideo = progressbarLiveVideo;
    this.recyclerViewLiveTv = recyclerViewLiveTv;
    this.textviewLiveTv = textviewLiveTv;
    this.viewGoogleCast = viewGoogleCast;
    this.viewHeader = viewHeader;
    this.viewRunningInPip = viewRunningInPip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): no parent supplies layout parameters, and the
   * root is left unattached for callers that add it themselves.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflation cannot attach the view itself. When
    // attachToParent is true the branch below adds it, and a null parent there throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view so that its ID can be reported.
    int id;
    missingId: {
      // Worked case: button_retry, layout_muted_player and layout_video_container resolve, but
      // media_route_button does not. The break leaves id at R.id.media_route_button, so the
      // exception names it and the eight remaining IDs are never checked.
      id = R.id.button_retry;
      Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.layout_muted_player;
      FrameLayout layoutMutedPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutMutedPlayer == null) {
        break missingId;
      }

      id = R.id.layout_video_container;
      ConstraintLayout layoutVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoContainer == null) {
        break missingId;
      }

      id = R.id.media_route_button;
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.playerview;
      PlayerView playerview = ViewBindings.findChildViewById(rootView, id);
      if (playerview == null) {
        break missingId;
      }

      id = R.id.progress_bar_content;
      ProgressBar progressBarContent = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContent == null) {
        break missingId;
      }

      id = R.id.progressbar_live_video;
      ProgressBar progressbarLiveVideo = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLiveVideo == null) {
        break missingId;
      }

      id = R.id.recycler_view_live_tv;
      RecyclerView recyclerViewLiveTv = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLiveTv == null) {
        break missingId;
      }

      id = R.id.textview_live_tv;
      TextView textviewLiveTv = ViewBindings.findChildViewById(rootView, id);
      if (textviewLiveTv == null) {
        break missingId;
      }

      id = R.id.view_google_cast;
      FrameLayout viewGoogleCast = ViewBindings.findChildViewById(rootView, id);
      if (viewGoogleCast == null) {
        break missingId;
      }

      id = R.id.view_header;
      FrameLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.view_running_in_pip;
      FrameLayout viewRunningInPip = ViewBindings.findChildViewById(rootView, id);
      if (viewRunningInPip == null) {
        break missingId;
      }

      // The root cast is done here, after all twelve lookups. A root that is not a
      // ConstraintLayout therefore raises ClassCastException only when every child was found.
      return new FragmentHomeBinding((ConstraintLayout) rootView, buttonRetry, layoutMutedPlayer,
          layoutVideoContainer, mediaRouteButton, playerview, progressBarContent,
          progressbarLiveVideo, recyclerViewLiveTv, textviewLiveTv, viewGoogleCast, viewHeader,
          viewRunningInPip);
    }
    // Converts the ID left in id into its package:type/entry resource name, so the message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
