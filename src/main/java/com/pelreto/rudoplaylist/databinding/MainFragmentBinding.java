/*
 * Holds typed references to sixteen views of the main_fragment layout: fifteen are found by id
 * under the root, and the root itself is exposed as main. Callers inflate through either inflate
 * overload or hand an existing root to bind. Every path meets in bind, which checks each id in
 * field order and throws at the first miss, so no returned field is null. Because main and the
 * private root are the same object, getRoot() and main give the same view.
 */
package com.pelreto.rudoplaylist.databinding;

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
import androidx.fragment.app.FragmentContainerView;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreto.rudoplaylist.R;

/**
 * Instances come only from bind, because the constructor is private, and all fields are final and
 * set once.
 */
public final class MainFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonRetryEpg;

  @NonNull
  public final FrameLayout containerChannelBlocked;

  @NonNull
  public final FragmentContainerView fragmentPortraitPlayer;

  @NonNull
  public final ImageView imageViewChannelBlocked;

  @NonNull
  public final ImageView imageviewShareApp;

  @NonNull
  public final ConstraintLayout layoutBannerContainer;

  @NonNull
  public final ConstraintLayout layoutVideoContainer;

  /**
   * Not looked up by id: bind assigns it the root view itself, so it is the same object that
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final ProgressBar progressbarEpg;

  @NonNull
  public final RecyclerView recyclerEpg;

  @NonNull
  public final TextView textViewChannelBlockedReason;

  @NonNull
  public final TextView textviewAd;

  @NonNull
  public final TextView textviewEpgTime;

  @NonNull
  public final FrameLayout viewBannerContainer;

  /**
   * Typed as FrameLayout here, while the view_header field of MainActivityBinding is an
   * AppBarLayout. The id is shared, but each binding uses the type from its own layout.
   */
  @NonNull
  public final FrameLayout viewHeader;

  /**
   * Called only from bind, after all fifteen id lookups have succeeded.
   */
  private MainFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonRetryEpg, @NonNull FrameLayout containerChannelBlocked,
      @NonNull FragmentContainerView fragmentPortraitPlayer,
      @NonNull ImageView imageViewChannelBlocked, @NonNull ImageView imageviewShareApp,
      @NonNull ConstraintLayout layoutBannerContainer,
      @NonNull ConstraintLayout layoutVideoContainer, @NonNull ConstraintLayout main,
      @NonNull MediaRouteButton mediaRouteButton, @NonNull ProgressBar progressbarEpg,
      @NonNull RecyclerView recyclerEpg, @NonNull TextView textViewChannelBlockedReason,
      @NonNull TextView textviewAd, @NonNull TextView textviewEpgTime,
      @NonNull FrameLayout viewBannerContainer, @NonNull FrameLayout viewHeader) {
    this.rootView = rootView;
    this.buttonRetryEpg = buttonRetryEpg;
    this.containerChannelBlocked = containerChannelBlocked;
    this.fragmentPortraitPlayer = fragmentPortraitPlayer;
    this.imageViewChannelBlocked = imageViewChannelBlocked;
    this.imageviewShareApp = imageviewShareApp;
    this.layoutBannerContainer = layoutBannerContainer;
    this.layoutVideoContainer = layoutVideoContainer;
    this.main = main;
    this.mediaRouteButton = mediaRouteButton;
    this.progressbarEpg = progressbarEpg;
    this.recyclerEpg = recyclerEpg;
    this.textViewChannelBlockedReason = textViewChannelBlockedReason;
    this.textviewAd = textviewAd;
    this.textviewEpgTime = textviewEpgTime;
    this.viewBannerContainer = viewBannerContainer;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the layout is inflated detached, and the root's XML layout params stay
    // unapplied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed for attach so that parent only shapes the layout params. Attaching happens
    // through addView below, which throws NullPointerException if attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.main_fragment, parent, false);
    if (attachToParent) {
      // This runs before bind, so a missing-view exception leaves root already added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that a break leaves it naming the failed view. For
      // example, with button_retry_epg present and container_channel_blocked absent, the message
      // names container_channel_blocked and no later id is searched.
      id = R.id.button_retry_epg;
      Button buttonRetryEpg = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetryEpg == null) {
        break missingId;
      }

      id = R.id.container_channel_blocked;
      FrameLayout containerChannelBlocked = ViewBindings.findChildViewById(rootView, id);
      if (containerChannelBlocked == null) {
        break missingId;
      }

      id = R.id.fragment_portrait_player;
      FragmentContainerView fragmentPortraitPlayer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPortraitPlayer == null) {
        break missingId;
      }

      id = R.id.image_view_channel_blocked;
      ImageView imageViewChannelBlocked = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChannelBlocked == null) {
        break missingId;
      }

      id = R.id.imageview_share_app;
      ImageView imageviewShareApp = ViewBindings.findChildViewById(rootView, id);
      if (imageviewShareApp == null) {
        break missingId;
      }

      id = R.id.layout_banner_container;
      ConstraintLayout layoutBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerContainer == null) {
        break missingId;
      }

      id = R.id.layout_video_container;
      ConstraintLayout layoutVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoContainer == null) {
        break missingId;
      }

      // Casting here, between lookups, means that a root which is not a ConstraintLayout throws
      // ClassCastException before media_route_button and the later ids are checked, instead of a
      // missing-view error for them.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.media_route_button;
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.progressbar_epg;
      ProgressBar progressbarEpg = ViewBindings.findChildViewById(rootView, id);
      if (progressbarEpg == null) {
        break missingId;
      }

      id = R.id.recycler_epg;
      RecyclerView recyclerEpg = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEpg == null) {
        break missingId;
      }

      id = R.id.text_view_channel_blocked_reason;
      TextView textViewChannelBlockedReason = ViewBindings.findChildViewById(rootView, id);
      if (textViewChannelBlockedReason == null) {
        break missingId;
      }

      id = R.id.textview_ad;
      TextView textviewAd = ViewBindings.findChildViewById(rootView, id);
      if (textviewAd == null) {
        break missingId;
      }

      id = R.id.textview_epg_time;
      TextView textviewEpgTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewEpgTime == null) {
        break missingId;
      }

      id = R.id.view_banner_container;
      FrameLayout viewBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewBannerContainer == null) {
        break missingId;
      }

      id = R.id.view_header;
      FrameLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as main.
      return new MainFragmentBinding((ConstraintLayout) rootView, buttonRetryEpg,
          containerChannelBlocked, fragmentPortraitPlayer, imageViewChannelBlocked,
          imageviewShareApp, layoutBannerContainer, layoutVideoContainer, main, mediaRouteButton,
          progressbarEpg, recyclerEpg, textViewChannelBlockedReason, textviewAd, textviewEpgTime,
          viewBannerContainer, viewHeader);
    }
    // Reached only through a break, so id holds the first required id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
