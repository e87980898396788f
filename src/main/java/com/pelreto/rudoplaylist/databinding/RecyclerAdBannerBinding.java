/*
 * Binds the two views of the recycler_ad_banner layout, an outer ConstraintLayout container and an
 * inner FrameLayout, under a ConstraintLayout root. Either inflate overload inflates the layout
 * and ends in bind, which requires both ids and throws with the resource name of the first one
 * that is absent.
 */
package com.pelreto.rudoplaylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreto.rudoplaylist.R;

public final class RecyclerAdBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutAdBannerContainer;

  @NonNull
  public final FrameLayout viewBannerContainer;

  private RecyclerAdBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutAdBannerContainer,
      @NonNull FrameLayout viewBannerContainer) {
    this.rootView = rootView;
    this.layoutAdBannerContainer = layoutAdBannerContainer;
    this.viewBannerContainer = viewBannerContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerAdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false for attachToParent, the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerAdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params; attaching happens through
    // addView, which throws NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.recycler_ad_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerAdBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If layout_ad_banner_container is missing, view_banner_container is never searched and the
      // message names the first id.
      id = R.id.layout_ad_banner_container;
      ConstraintLayout layoutAdBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdBannerContainer == null) {
        break missingId;
      }

      id = R.id.view_banner_container;
      FrameLayout viewBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewBannerContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a non-ConstraintLayout root, but only after
      // both children are found.
      return new RecyclerAdBannerBinding((ConstraintLayout) rootView, layoutAdBannerContainer,
          viewBannerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
