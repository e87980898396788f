/*
 * Binds the detail header layout, the largest here with nine required child views: a Button, a
 * CardView, an ImageView, two TextViews, two ConstraintLayouts and two FrameLayouts. inflate
 * creates the tree from R.layout.recycler_vod_detail_header and passes its root to bind, which
 * finds each child by id in declaration order. Any missing child stops the lookup and throws a
 * NullPointerException carrying that child's resource name, so no partially filled binding can be
 * created. The root itself is cast to ConstraintLayout and returned by getRoot.
 */
package com.pelreto.rudoplaylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreto.rudoplaylist.R;

public final class RecyclerVodDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonSortEpisodes;

  @NonNull
  public final CardView cardViewVodTitle;

  @NonNull
  public final ImageView imageViewVodTitle;

  /**
   * This and layoutTopAdBannerContainer are separate ConstraintLayouts found by different ids;
   * neither is the root.
   */
  @NonNull
  public final ConstraintLayout layoutAdBannerContainer;

  @NonNull
  public final ConstraintLayout layoutTopAdBannerContainer;

  @NonNull
  public final TextView textviewVodDescription;

  @NonNull
  public final TextView textviewVodTitle;

  /**
   * Paired with viewTopBannerContainer below; each FrameLayout is looked up by its own id, so the
   * two are independent views.
   */
  @NonNull
  public final FrameLayout viewBannerContainer;

  @NonNull
  public final FrameLayout viewTopBannerContainer;

  private RecyclerVodDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonSortEpisodes, @NonNull CardView cardViewVodTitle,
      @NonNull ImageView imageViewVodTitle, @NonNull ConstraintLayout layoutAdBannerContainer,
      @NonNull ConstraintLayout layoutTopAdBannerContainer,
      @NonNull TextView textviewVodDescription, @NonNull TextView textviewVodTitle,
      @NonNull FrameLayout viewBannerContainer, @NonNull FrameLayout viewTopBannerContainer) {
    this.rootView = rootView;
    this.buttonSortEpisodes = buttonSortEpisodes;
    this.cardViewVodTitle = cardViewVodTitle;
    this.imageViewVodTitle = imageViewVodTitle;
    this.layoutAdBannerContainer = layoutAdBannerContainer;
    this.layoutTopAdBannerContainer = layoutTopAdBannerContainer;
    this.textviewVodDescription = textviewVodDescription;
    this.textviewVodTitle = textviewVodTitle;
    this.viewBannerContainer = viewBannerContainer;
    this.viewTopBannerContainer = viewTopBannerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerVodDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and no attaching; the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerVodDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the header's own root; passing parent still
    // gives that root layout params built from the parent.
    View root = inflater.inflate(R.layout.recycler_vod_detail_header, parent, false);
    // The manual addView needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerVodDetailHeaderBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // Nine lookups run in a fixed order; when several views are missing, only the earliest one
      // is reported. For example, with both textview_vod_title and view_top_banner_container
      // missing, the message names textview_vod_title.
      id = R.id.button_sort_episodes;
      Button buttonSortEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (buttonSortEpisodes == null) {
        break missingId;
      }

      id = R.id.card_view_vod_title;
      CardView cardViewVodTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardViewVodTitle == null) {
        break missingId;
      }

      id = R.id.image_view_vod_title;
      ImageView imageViewVodTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVodTitle == null) {
        break missingId;
      }

      id = R.id.layout_ad_banner_container;
      ConstraintLayout layoutAdBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdBannerContainer == null) {
        break missingId;
      }

      id = R.id.layout_top_ad_banner_container;
      ConstraintLayout layoutTopAdBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopAdBannerContainer == null) {
        break missingId;
      }

      id = R.id.textview_vod_description;
      TextView textviewVodDescription = ViewBindings.findChildViewById(rootView, id);
      if (textviewVodDescription == null) {
        break missingId;
      }

      id = R.id.textview_vod_title;
      TextView textviewVodTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewVodTitle == null) {
        break missingId;
      }

      id = R.id.view_banner_container;
      FrameLayout viewBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewBannerContainer == null) {
        break missingId;
      }

      id = R.id.view_top_banner_container;
      FrameLayout viewTopBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBannerContainer == null) {
        break missingId;
      }

      // Every local here is non-null by now; the cast throws ClassCastException if the root is not
      // a ConstraintLayout.
      return new RecyclerVodDetailHeaderBinding((ConstraintLayout) rootView, buttonSortEpisodes,
          cardViewVodTitle, imageViewVodTitle, layoutAdBannerContainer, layoutTopAdBannerContainer,
          textviewVodDescription, textviewVodTitle, viewBannerContainer, viewTopBannerContainer);
    }
    // id keeps the value of the lookup that failed, and getResourceName turns it into the readable
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
