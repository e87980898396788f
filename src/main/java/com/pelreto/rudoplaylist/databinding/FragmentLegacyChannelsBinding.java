/*
 * Binds the fragment_legacy_channels layout, whose root is a ScrollView, to sixteen public final
 * fields. These are retry buttons and progress bars for banners and playlists, a playlist
 * RecyclerView, a TabLayout and a ViewPager2 for banners, two text views, four ConstraintLayout
 * containers and three FrameLayout containers. Either inflate overload builds the tree and passes
 * its root to bind, which must find all sixteen IDs before the private constructor runs. No
 * adapters, listeners or visibility are set here; the class only hands out the views.
 */
package com.pelreto.rudoplaylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pelreto.rudoplaylist.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentLegacyChannelsBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as ScrollView. bind casts the given root to this type
   * after all lookups succeed.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonRetryBanners;

  @NonNull
  public final Button buttonRetryPlaylists;

  @NonNull
  public final ConstraintLayout layoutAppBannerContainer;

  @NonNull
  public final ConstraintLayout layoutBottomAdBannerContainer;

  @NonNull
  public final ConstraintLayout layoutMiddleAdBannerContainer;

  @NonNull
  public final ConstraintLayout layoutTopAdBannerContainer;

  @NonNull
  public final ProgressBar progressbarBanners;

  @NonNull
  public final ProgressBar progressbarPlaylists;

  @NonNull
  public final RecyclerView recyclerviewPlaylist;

  /**
   * The TabLayout and ViewPager2 are stored as independent fields and nothing here connects them.
   * Any linkage between them has to be set up by the code using this binding.
   */
  @NonNull
  public final TabLayout tabLayoutBanners;

  @NonNull
  public final TextView textviewAppBanner;

  @NonNull
  public final TextView textviewPlaylists;

  @NonNull
  public final FrameLayout viewBottomBannerContainer;

  @NonNull
  public final FrameLayout viewMiddleBannerContainer;

  @NonNull
  public final ViewPager2 viewPagerBanners;

  @NonNull
  public final FrameLayout viewTopBannerContainer;

  /**
   * Stores each of the sixteen views unchanged. It is callable only from bind, which has already
   * checked that none of the arguments is null.
   */
  private FragmentLegacyChannelsBinding(@NonNull ScrollView rootView,
      @NonNull Button buttonRetryBanners, @NonNull Button buttonRetryPlaylists,
      @NonNull ConstraintLayout layoutAppBannerContainer,
      @NonNull ConstraintLayout layoutBottomAdBannerContainer,
      @NonNull ConstraintLayout layoutMiddleAdBannerContainer,
      @NonNull ConstraintLayout layoutTopAdBannerContainer,
      @NonNull ProgressBar progressbarBanners, @NonNull ProgressBar progressbarPlaylists,
      @NonNull RecyclerView recyclerviewPlaylist, @NonNull TabLayout tabLayoutBanners,
      @NonNull TextView textviewAppBanner, @NonNull TextView textviewPlaylists,
      @NonNull FrameLayout viewBottomBannerContainer,
      @NonNull FrameLayout viewMiddleBannerContainer, @NonNull ViewPager2 viewPagerBanners,
      @NonNull FrameLayout viewTopBannerContainer) {
    this.rootView = rootView;
    this.buttonRetryBanners = buttonRetryBanners;
    this.buttonRetryPlaylists = buttonRetryPlaylists;
    this.layoutAppBannerContainer = layoutAppBannerContainer;
    this.layoutBottomAdBannerContainer = layoutBottomAdBannerContainer;
    this.layoutMiddleAdBannerContainer = layoutMiddleAdBannerContainer;
    this.layoutTopAdBannerContainer = layoutTopAdBannerContainer;
    this.progressbarBanners = progressbarBanners;
    this.progressbarPlaylists = progressbarPlaylists;
    this.recyclerviewPlaylist = recyclerviewPlaylist;
    this.tabLayoutBanners = tabLayoutBanners;
    this.textviewAppBanner = textviewAppBanner;
    this.textviewPlaylists = textviewPlaylists;
    this.viewBottomBannerContainer = viewBottomBannerContainer;
    this.viewMiddleBannerContainer = viewMiddleBannerContainer;
    this.viewPagerBanners = viewPagerBanners;
    this.viewTopBannerContainer = viewTopBannerContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root gets no parent layout
   * parameters and is returned detached.
   */
  @NonNull
  public static FragmentLegacyChannelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLegacyChannelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, leaving attachment to the check below, while layout
    // parameters still come from parent when it is non-null. With attachToParent true and a null
    // parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_legacy_channels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLegacyChannelsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view so that its ID can be reported.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first failure. Example: both retry
      // buttons and layout_app_banner_container resolve but layout_bottom_ad_banner_container does
      // not. id then holds that ID at the break, and the remaining twelve lookups are never made.
      id = R.id.button_retry_banners;
      Button buttonRetryBanners = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetryBanners == null) {
        break missingId;
      }

      id = R.id.button_retry_playlists;
      Button buttonRetryPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetryPlaylists == null) {
        break missingId;
      }

      id = R.id.layout_app_banner_container;
      ConstraintLayout layoutAppBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutAppBannerContainer == null) {
        break missingId;
      }

      id = R.id.layout_bottom_ad_banner_container;
      ConstraintLayout layoutBottomAdBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomAdBannerContainer == null) {
        break missingId;
      }

      id = R.id.layout_middle_ad_banner_container;
      ConstraintLayout layoutMiddleAdBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutMiddleAdBannerContainer == null) {
        break missingId;
      }

      id = R.id.layout_top_ad_banner_container;
      ConstraintLayout layoutTopAdBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopAdBannerContainer == null) {
        break missingId;
      }

      id = R.id.progressbar_banners;
      ProgressBar progressbarBanners = ViewBindings.findChildViewById(rootView, id);
      if (progressbarBanners == null) {
        break missingId;
      }

      id = R.id.progressbar_playlists;
      ProgressBar progressbarPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (progressbarPlaylists == null) {
        break missingId;
      }

      id = R.id.recyclerview_playlist;
      RecyclerView recyclerviewPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewPlaylist == null) {
        break missingId;
      }

      id = R.id.tab_layout_banners;
      TabLayout tabLayoutBanners = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutBanners == null) {
        break missingId;
      }

      id = R.id.textview_app_banner;
      TextView textviewAppBanner = ViewBindings.findChildViewById(rootView, id);
      if (textviewAppBanner == null) {
        break missingId;
      }

      id = R.id.textview_playlists;
      TextView textviewPlaylists = ViewBindings.findChildViewById(rootView, id);
      if (textviewPlaylists == null) {
        break missingId;
      }

      id = R.id.view_bottom_banner_container;
      FrameLayout viewBottomBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBannerContainer == null) {
        break missingId;
      }

      id = R.id.view_middle_banner_container;
      FrameLayout viewMiddleBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewMiddleBannerContainer == null) {
        break missingId;
      }

      id = R.id.view_pager_banners;
      // As with every lookup here, the result is assigned to its declared type. If
      // view_pager_banners names a view of another class, the assignment throws ClassCastException
      // instead of reaching the missing-view error.
      ViewPager2 viewPagerBanners = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerBanners == null) {
        break missingId;
      }

      id = R.id.view_top_banner_container;
      FrameLayout viewTopBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBannerContainer == null) {
        break missingId;
      }

      // Reached only with all sixteen views non-null. Casting the root last means a root that is
      // not a ScrollView fails with ClassCastException after, not before, the child lookups.
      return new FragmentLegacyChannelsBinding((ScrollView) rootView, buttonRetryBanners,
          buttonRetryPlaylists, layoutAppBannerContainer, layoutBottomAdBannerContainer,
          layoutMiddleAdBannerContainer, layoutTopAdBannerContainer, progressbarBanners,
          progressbarPlaylists, recyclerviewPlaylist, tabLayoutBanners, textviewAppBanner,
          textviewPlaylists, viewBottomBannerContainer, viewMiddleBannerContainer, viewPagerBanners,
          viewTopBannerContainer);
    }
    // Reached only through a break, so id holds exactly the ID whose lookup returned null.
    // getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
