/*
 * Binds the category row layout, which holds two TextViews, a LinearLayout, a nested RecyclerView,
 * a ConstraintLayout and a FrameLayout below a ConstraintLayout root. inflate turns
 * R.layout.recycler_vod_category into views and hands the root to bind. bind looks up the six
 * children by id in the order the fields are declared and either returns a binding holding all six
 * or throws a NullPointerException naming the first id it could not find. The fields are final and
 * set once in the private constructor, so a binding always refers to the same views.
 */
package com.pelreto.rudoplaylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreto.rudoplaylist.R;

public final class RecyclerVodCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found below the root, distinct from rootView; findChildViewById searches
   * the root's descendants, not the root itself.
   */
  @NonNull
  public final ConstraintLayout layoutAdBannerContainer;

  @NonNull
  public final LinearLayout linearVodCategory;

  /**
   * Handed out as found; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerviewVodCategoryTitles;

  @NonNull
  public final TextView textviewViewAll;

  @NonNull
  public final TextView textviewVodCategory;

  @NonNull
  public final FrameLayout viewBannerContainer;

  private RecyclerVodCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutAdBannerContainer, @NonNull LinearLayout linearVodCategory,
      @NonNull RecyclerView recyclerviewVodCategoryTitles, @NonNull TextView textviewViewAll,
      @NonNull TextView textviewVodCategory, @NonNull FrameLayout viewBannerContainer) {
    this.rootView = rootView;
    this.layoutAdBannerContainer = layoutAdBannerContainer;
    this.linearVodCategory = linearVodCategory;
    this.recyclerviewVodCategoryTitles = recyclerviewVodCategoryTitles;
    this.textviewViewAll = textviewViewAll;
    this.textviewVodCategory = textviewVodCategory;
    this.viewBannerContainer = viewBannerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerVodCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is built without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerVodCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes the inflater return the layout's own root; with true it
    // would return parent, and bind would look for the ids in the parent's tree.
    View root = inflater.inflate(R.layout.recycler_vod_category, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerVodCategoryBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // Six lookups run in sequence; if, say, only textview_view_all and view_banner_container are
      // missing, the check on textview_view_all breaks first and that is the id reported.
      id = R.id.layout_ad_banner_container;
      ConstraintLayout layoutAdBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdBannerContainer == null) {
        break missingId;
      }

      id = R.id.linear_vod_category;
      LinearLayout linearVodCategory = ViewBindings.findChildViewById(rootView, id);
      if (linearVodCategory == null) {
        break missingId;
      }

      id = R.id.recyclerview_vod_category_titles;
      RecyclerView recyclerviewVodCategoryTitles = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewVodCategoryTitles == null) {
        break missingId;
      }

      id = R.id.textview_view_all;
      TextView textviewViewAll = ViewBindings.findChildViewById(rootView, id);
      if (textviewViewAll == null) {
        break missingId;
      }

      id = R.id.textview_vod_category;
      TextView textviewVodCategory = ViewBindings.findChildViewById(rootView, id);
      if (textviewVodCategory == null) {
        break missingId;
      }

      id = R.id.view_banner_container;
      FrameLayout viewBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewBannerContainer == null) {
        break missingId;
      }

      // Built only after every lookup succeeded; the cast throws ClassCastException if the root is
      // some other view type.
      return new RecyclerVodCategoryBinding((ConstraintLayout) rootView, layoutAdBannerContainer,
          linearVodCategory, recyclerviewVodCategoryTitles, textviewViewAll, textviewVodCategory,
          viewBannerContainer);
    }
    // Turns the numeric id left by the failed step into its resource name, so the message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
