/*
 * Holds typed references to the views of the main_activity layout, so callers reach them without
 * repeated lookups. Callers either inflate the layout through one of the two inflate overloads,
 * which both end in bind, or pass an already inflated root straight to bind. bind looks up the
 * thirteen child ids in a fixed order and throws at the first one that is absent, so a returned
 * instance has every public field set. The instance keeps no other state: its fields are final and
 * point at the views inside the root it was built from.
 */
package com.pelreto.rudoplaylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreto.rudoplaylist.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Instances come only from bind, because the constructor is private; nothing in the class changes
 * after construction.
 */
public final class MainActivityBinding implements ViewBinding {
  /**
   * The view that was passed to bind, cast to ConstraintLayout; getRoot hands it back unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonPlayerTogglePlayback;

  @NonNull
  public final ConstraintLayout compactPlayer;

  @NonNull
  public final ImageView imageviewPlayerCover;

  @NonNull
  public final ConstraintLayout layoutAdBannerContainer;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final ProgressBar progressbarPlayer;

  @NonNull
  public final TextView textviewAd;

  @NonNull
  public final TextView textviewPlayerSubtitle;

  @NonNull
  public final TextView textviewPlayerTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout viewBannerContainer;

  @NonNull
  public final AppBarLayout viewHeader;

  private MainActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonPlayerTogglePlayback, @NonNull ConstraintLayout compactPlayer,
      @NonNull ImageView imageviewPlayerCover, @NonNull ConstraintLayout layoutAdBannerContainer,
      @NonNull MediaRouteButton mediaRouteButton, @NonNull BottomNavigationView navView,
      @NonNull ProgressBar progressbarPlayer, @NonNull TextView textviewAd,
      @NonNull TextView textviewPlayerSubtitle, @NonNull TextView textviewPlayerTitle,
      @NonNull Toolbar toolbar, @NonNull FrameLayout viewBannerContainer,
      @NonNull AppBarLayout viewHeader) {
    this.rootView = rootView;
    this.buttonPlayerTogglePlayback = buttonPlayerTogglePlayback;
    this.compactPlayer = compactPlayer;
    this.imageviewPlayerCover = imageviewPlayerCover;
    this.layoutAdBannerContainer = layoutAdBannerContainer;
    this.mediaRouteButton = mediaRouteButton;
    this.navView = navView;
    this.progressbarPlayer = progressbarPlayer;
    this.textviewAd = textviewAd;
    this.textviewPlayerSubtitle = textviewPlayerSubtitle;
    this.textviewPlayerTitle = textviewPlayerTitle;
    this.toolbar = toolbar;
    this.viewBannerContainer = viewBannerContainer;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach; parent is still handed over so the inflater can build layout
    // params that suit it. The addView call below does any attaching, and if attachToParent is
    // true while parent is null, that call throws NullPointerException.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the exception is thrown while root is
    // already a child of parent.
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup so that after a break it still names the view just
      // tried. For example, if button_player_toggle_playback is found but compact_player is not,
      // the second check breaks with id left at R.id.compact_player.
      id = R.id.button_player_toggle_playback;
      ImageButton buttonPlayerTogglePlayback = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayerTogglePlayback == null) {
        break missingId;
      }

      id = R.id.compact_player;
      ConstraintLayout compactPlayer = ViewBindings.findChildViewById(rootView, id);
      if (compactPlayer == null) {
        break missingId;
      }

      id = R.id.imageview_player_cover;
      ImageView imageviewPlayerCover = ViewBindings.findChildViewById(rootView, id);
      if (imageviewPlayerCover == null) {
        break missingId;
      }

      id = R.id.layout_ad_banner_container;
      ConstraintLayout layoutAdBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdBannerContainer == null) {
        break missingId;
      }

      id = R.id.media_route_button;
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.progressbar_player;
      ProgressBar progressbarPlayer = ViewBindings.findChildViewById(rootView, id);
      if (progressbarPlayer == null) {
        break missingId;
      }

      id = R.id.textview_ad;
      TextView textviewAd = ViewBindings.findChildViewById(rootView, id);
      if (textviewAd == null) {
        break missingId;
      }

      id = R.id.textview_player_subtitle;
      TextView textviewPlayerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewPlayerSubtitle == null) {
        break missingId;
      }

      id = R.id.textview_player_title;
      TextView textviewPlayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewPlayerTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_banner_container;
      FrameLayout viewBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewBannerContainer == null) {
        break missingId;
      }

      id = R.id.view_header;
      AppBarLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Reached only when no check broke out of the block, so none of these arguments is null.
      return new MainActivityBinding((ConstraintLayout) rootView, buttonPlayerTogglePlayback,
          compactPlayer, imageviewPlayerCover, layoutAdBannerContainer, mediaRouteButton, navView,
          progressbarPlayer, textviewAd, textviewPlayerSubtitle, textviewPlayerTitle, toolbar,
          viewBannerContainer, viewHeader);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null is what keeps the @NonNull return of bind true.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
