/*
 * Wraps the search result layout: inflate builds the view tree from
 * R.layout.recycler_search_result and passes its root to bind, which must find both an ImageView
 * and a CardView by id before it creates the binding. A missing view ends in a
 * NullPointerException naming its resource, so a returned binding always holds two non-null
 * children along with its ConstraintLayout root.
 */
package com.pelreto.rudoplaylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreto.rudoplaylist.R;

public final class RecyclerSearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewSearchResult;

  @NonNull
  public final CardView layoutCard;

  private RecyclerSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewSearchResult, @NonNull CardView layoutCard) {
    this.rootView = rootView;
    this.imageviewSearchResult = imageviewSearchResult;
    this.layoutCard = layoutCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; attaching is a separate step so that bind receives
    // the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.recycler_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerSearchResultBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // The image is checked before the card, so when both are absent the message names
      // imageview_search_result.
      id = R.id.imageview_search_result;
      ImageView imageviewSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (imageviewSearchResult == null) {
        break missingId;
      }

      id = R.id.layout_card;
      CardView layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      // The cast requires the inflated or passed root to be a ConstraintLayout; any other view
      // type throws ClassCastException.
      return new RecyclerSearchResultBinding((ConstraintLayout) rootView, imageviewSearchResult,
          layoutCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
