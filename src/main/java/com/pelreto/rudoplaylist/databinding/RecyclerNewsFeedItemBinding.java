/*
 * Wraps one inflated recycler_news_feed_item row and holds final references to its root, the card
 * container, the image and the two text views. inflate creates the tree from the layout and passes
 * the root to bind. bind finds the four children by ID in a fixed order and then calls the private
 * constructor. If any child is absent, it throws instead of returning a partial binding.
 */
package com.pelreto.rudoplaylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreto.rudoplaylist.R;

public final class RecyclerNewsFeedItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by ID beneath the root, so it is a separate view from the root ConstraintLayout.
   */
  @NonNull
  public final CardView cardviewContainer;

  @NonNull
  public final ImageView imageviewNewsFeed;

  @NonNull
  public final TextView textviewNewsItemCategory;

  @NonNull
  public final TextView textviewNewsItemTitle;

  private RecyclerNewsFeedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardviewContainer, @NonNull ImageView imageviewNewsFeed,
      @NonNull TextView textviewNewsItemCategory, @NonNull TextView textviewNewsItemTitle) {
    this.rootView = rootView;
    this.cardviewContainer = cardviewContainer;
    this.imageviewNewsFeed = imageviewNewsFeed;
    this.textviewNewsItemCategory = textviewNewsItemCategory;
    this.textviewNewsItemTitle = textviewNewsItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerNewsFeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerNewsFeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; the parent, if non-null, only shapes the root's
    // layout parameters until addView runs below.
    View root = inflater.inflate(R.layout.recycler_news_feed_item, parent, false);
    // This branch dereferences parent, so a null parent combined with attachToParent true cannot
    // succeed.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerNewsFeedItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A failed lookup exits this block early, with id naming the view that was not found.
    missingId: {
      id = R.id.cardview_container;
      CardView cardviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardviewContainer == null) {
        break missingId;
      }

      id = R.id.imageview_news_feed;
      ImageView imageviewNewsFeed = ViewBindings.findChildViewById(rootView, id);
      if (imageviewNewsFeed == null) {
        break missingId;
      }

      id = R.id.textview_news_item_category;
      TextView textviewNewsItemCategory = ViewBindings.findChildViewById(rootView, id);
      if (textviewNewsItemCategory == null) {
        break missingId;
      }

      id = R.id.textview_news_item_title;
      TextView textviewNewsItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewNewsItemTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root must be a ConstraintLayout for the
      // cast.
      return new RecyclerNewsFeedItemBinding((ConstraintLayout) rootView, cardviewContainer,
          imageviewNewsFeed, textviewNewsItemCategory, textviewNewsItemTitle);
    }
    // For example, with the card and image present but textview_news_item_category absent, the
    // message ends with <package>:id/textview_news_item_category.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
