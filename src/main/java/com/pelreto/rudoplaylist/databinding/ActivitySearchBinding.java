/*
 * Wraps an inflated activity_search layout: inflate creates the tree and passes it to bind, which
 * finds the close button, brand image and search view by id and stores them with the
 * ConstraintLayout root. bind throws on the first view it cannot find, so a binding always holds
 * all three views.
 */
package com.pelreto.rudoplaylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelreto.rudoplaylist.R;

/**
 * Holds the root and three views of R.layout.activity_search.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonClose;

  @NonNull
  public final ImageView imageViewBrand;

  @NonNull
  public final SearchView searchView;

  private ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton buttonClose, @NonNull ImageView imageViewBrand, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.imageViewBrand = imageViewBrand;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and never attaches; the caller puts getRoot() where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater returns the new root itself, and the parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.button_close;
      ImageButton buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.image_view_brand;
      ImageView imageViewBrand = ViewBindings.findChildViewById(rootView, id);
      if (imageViewBrand == null) {
        break missingId;
      }

      id = R.id.search_view;
      // This lookup expects the appcompat SearchView type.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // A layout root other than ConstraintLayout makes this cast throw ClassCastException.
      return new ActivitySearchBinding((ConstraintLayout) rootView, buttonClose, imageViewBrand, searchView);
    }
    // If the close button and brand image are found but the search view is not, id is
    // R.id.search_view and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
