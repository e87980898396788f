/*
 * Turns the recently played item layout into typed view references. inflate builds the tree from
 * R.layout.recycler_recently_played_item, optionally adds it to a parent, and passes its root to
 * bind, which looks up a CardView, an ImageView and two TextViews by id. A binding object is
 * created only when all four lookups succeed, so its public fields never hold null and callers can
 * use them without checks.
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

public final class RecyclerRecentlyPlayedItemBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it already typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardviewContainer;

  @NonNull
  public final ImageView imageviewRecentlyPlayedItem;

  @NonNull
  public final TextView textviewRecentlyPlayedTime;

  @NonNull
  public final TextView textviewRecentlyPlayedTitle;

  private RecyclerRecentlyPlayedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardviewContainer, @NonNull ImageView imageviewRecentlyPlayedItem,
      @NonNull TextView textviewRecentlyPlayedTime,
      @NonNull TextView textviewRecentlyPlayedTitle) {
    this.rootView = rootView;
    this.cardviewContainer = cardviewContainer;
    this.imageviewRecentlyPlayedItem = imageviewRecentlyPlayedItem;
    this.textviewRecentlyPlayedTime = textviewRecentlyPlayedTime;
    this.textviewRecentlyPlayedTitle = textviewRecentlyPlayedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerRecentlyPlayedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to take layout params from, and the returned
    // view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerRecentlyPlayedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's own root; with true
    // it would return parent instead, and bind would search the wrong tree. Passing parent still
    // lets the root take layout params from it.
    View root = inflater.inflate(R.layout.recycler_recently_played_item, parent, false);
    // When attachToParent is true, parent must be a real container, because it receives the new
    // root through addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerRecentlyPlayedItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss: if both the image and the title are
      // absent, the exception names imageview_recently_played_item, because its check comes
      // earlier.
      id = R.id.cardview_container;
      CardView cardviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardviewContainer == null) {
        break missingId;
      }

      id = R.id.imageview_recently_played_item;
      ImageView imageviewRecentlyPlayedItem = ViewBindings.findChildViewById(rootView, id);
      if (imageviewRecentlyPlayedItem == null) {
        break missingId;
      }

      id = R.id.textview_recently_played_time;
      TextView textviewRecentlyPlayedTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewRecentlyPlayedTime == null) {
        break missingId;
      }

      id = R.id.textview_recently_played_title;
      TextView textviewRecentlyPlayedTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewRecentlyPlayedTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new RecyclerRecentlyPlayedItemBinding((ConstraintLayout) rootView, cardviewContainer,
          imageviewRecentlyPlayedItem, textviewRecentlyPlayedTime, textviewRecentlyPlayedTitle);
    }
    // id still holds the value assigned just before the failing break, so the resource name points
    // at the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
