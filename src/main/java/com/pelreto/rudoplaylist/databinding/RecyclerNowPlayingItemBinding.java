/*
 * Wraps one inflated recycler_now_playing_item row and keeps final references to its root and five
 * child views. These include a nested time container and a separator. inflate produces the tree
 * from the layout and gives it to bind. bind finds each child by ID in declaration order and
 * constructs the binding only when all are present. Otherwise it throws, naming the first missing
 * one.
 */
package com.pelreto.rudoplaylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreto.rudoplaylist.R;

public final class RecyclerNowPlayingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the root, this ConstraintLayout is found by its own ID, container_time, so it is a
   * distinct view nested inside the row.
   */
  @NonNull
  public final ConstraintLayout containerTime;

  @NonNull
  public final ImageView imageviewNowPlayingIcon;

  @NonNull
  public final TextView textviewNowPlayingTitle;

  @NonNull
  public final TextView textviewTime;

  /**
   * Typed as plain View, exposing only base View methods.
   */
  @NonNull
  public final View viewVerticalSeparator;

  private RecyclerNowPlayingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerTime, @NonNull ImageView imageviewNowPlayingIcon,
      @NonNull TextView textviewNowPlayingTitle, @NonNull TextView textviewTime,
      @NonNull View viewVerticalSeparator) {
    this.rootView = rootView;
    this.containerTime = containerTime;
    this.imageviewNowPlayingIcon = imageviewNowPlayingIcon;
    this.textviewNowPlayingTitle = textviewNowPlayingTitle;
    this.textviewTime = textviewTime;
    this.viewVerticalSeparator = viewVerticalSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerNowPlayingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerNowPlayingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters; attaching is handled separately by the
    // check below.
    View root = inflater.inflate(R.layout.recycler_now_playing_item, parent, false);
    // parent is dereferenced when attachToParent is true, so it must be non-null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerNowPlayingItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each lookup sets id first, so a break carries the ID of the view that was not found.
    missingId: {
      id = R.id.container_time;
      ConstraintLayout containerTime = ViewBindings.findChildViewById(rootView, id);
      if (containerTime == null) {
        break missingId;
      }

      id = R.id.imageview_now_playing_icon;
      ImageView imageviewNowPlayingIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewNowPlayingIcon == null) {
        break missingId;
      }

      id = R.id.textview_now_playing_title;
      TextView textviewNowPlayingTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewNowPlayingTitle == null) {
        break missingId;
      }

      id = R.id.textview_time;
      TextView textviewTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewTime == null) {
        break missingId;
      }

      id = R.id.view_vertical_separator;
      View viewVerticalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewVerticalSeparator == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a different root class throws ClassCastException
      // instead of returning.
      return new RecyclerNowPlayingItemBinding((ConstraintLayout) rootView, containerTime,
          imageviewNowPlayingIcon, textviewNowPlayingTitle, textviewTime, viewVerticalSeparator);
    }
    // Maps the ID to a readable name, such as one ending in <package>:id/textview_time if only the
    // time text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
