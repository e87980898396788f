/*
 * Binds the header layout built from R.layout.recycler_vod_header, with five required children: an
 * ImageButton, an ImageView, a material TabLayout, a ViewPager2 and a plain View. inflate creates
 * the tree and passes its root to bind, which finds each child by id and only then constructs the
 * binding; the first id not found aborts with a NullPointerException naming it. The class only
 * hands out view references: it does not connect the TabLayout to the ViewPager2 or set adapters
 * or listeners.
 */
package com.pelreto.rudoplaylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pelreto.rudoplaylist.R;
import com.google.android.material.tabs.TabLayout;

public final class RecyclerVodHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonSearch;

  @NonNull
  public final ImageView imageviewLogo;

  /**
   * Comes from the material components library rather than the platform widgets.
   */
  @NonNull
  public final TabLayout tabLayoutPromotedTitles;

  @NonNull
  public final ViewPager2 viewPagerPromotedTitles;

  /**
   * Bound as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewTabLayoutHelper;

  private RecyclerVodHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonSearch, @NonNull ImageView imageviewLogo,
      @NonNull TabLayout tabLayoutPromotedTitles, @NonNull ViewPager2 viewPagerPromotedTitles,
      @NonNull View viewTabLayoutHelper) {
    this.rootView = rootView;
    this.buttonSearch = buttonSearch;
    this.imageviewLogo = imageviewLogo;
    this.tabLayoutPromotedTitles = tabLayoutPromotedTitles;
    this.viewPagerPromotedTitles = viewPagerPromotedTitles;
    this.viewTabLayoutHelper = viewTabLayoutHelper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerVodHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a container and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerVodHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own root; true would return parent
    // and bind would look in the wrong tree.
    View root = inflater.inflate(R.layout.recycler_vod_header, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerVodHeaderBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups stop at the first miss; with both view_pager_promoted_titles and
      // view_tab_layout_helper absent, the message names view_pager_promoted_titles.
      id = R.id.button_search;
      ImageButton buttonSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonSearch == null) {
        break missingId;
      }

      id = R.id.imageview_logo;
      ImageView imageviewLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageviewLogo == null) {
        break missingId;
      }

      id = R.id.tab_layout_promoted_titles;
      TabLayout tabLayoutPromotedTitles = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutPromotedTitles == null) {
        break missingId;
      }

      id = R.id.view_pager_promoted_titles;
      ViewPager2 viewPagerPromotedTitles = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerPromotedTitles == null) {
        break missingId;
      }

      id = R.id.view_tab_layout_helper;
      View viewTabLayoutHelper = ViewBindings.findChildViewById(rootView, id);
      if (viewTabLayoutHelper == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new RecyclerVodHeaderBinding((ConstraintLayout) rootView, buttonSearch, imageviewLogo,
          tabLayoutPromotedTitles, viewPagerPromotedTitles, viewTabLayoutHelper);
    }
    // id holds the failing lookup's value when control reaches here, so the resource name
    // identifies the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
