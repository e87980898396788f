/*
 * Gives typed access to five views of the recycler_epg_channel layout: a card container, an icon
 * image, a nested RecyclerView, a separator and a ViewPager2. Both inflate overloads inflate the
 * layout and delegate to bind. bind checks the five ids in field order, stops at the first one
 * absent and throws with its resource name, so any returned instance has every field non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.pelreto.rudoplaylist.R;

public final class RecyclerEpgChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardviewContainer;

  @NonNull
  public final ImageView imageviewEpgChannelIcon;

  @NonNull
  public final RecyclerView recyclerEpgEvents;

  /**
   * Typed as plain View, so bind accepts a view of any class that carries the view_separator id.
   */
  @NonNull
  public final View viewSeparator;

  @NonNull
  public final ViewPager2 viewpagerGuide;

  /**
   * Private, and bind calls it only once all five lookups have returned a view.
   */
  private RecyclerEpgChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardviewContainer, @NonNull ImageView imageviewEpgChannelIcon,
      @NonNull RecyclerView recyclerEpgEvents, @NonNull View viewSeparator,
      @NonNull ViewPager2 viewpagerGuide) {
    this.rootView = rootView;
    this.cardviewContainer = cardviewContainer;
    this.imageviewEpgChannelIcon = imageviewEpgChannelIcon;
    this.recyclerEpgEvents = recyclerEpgEvents;
    this.viewSeparator = viewSeparator;
    this.viewpagerGuide = viewpagerGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerEpgChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerEpgChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, so parent contributes only layout params;
    // the addView below attaches, and it throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.recycler_epg_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerEpgChannelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // For example, with the card and the icon present but recycler_epg_events absent, the third
      // check breaks with id still at R.id.recycler_epg_events, and view_separator and
      // viewpager_guide are never searched.
      id = R.id.cardview_container;
      CardView cardviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardviewContainer == null) {
        break missingId;
      }

      id = R.id.imageview_epg_channel_icon;
      ImageView imageviewEpgChannelIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewEpgChannelIcon == null) {
        break missingId;
      }

      id = R.id.recycler_epg_events;
      RecyclerView recyclerEpgEvents = ViewBindings.findChildViewById(rootView, id);
      if (recyclerEpgEvents == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.viewpager_guide;
      ViewPager2 viewpagerGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerGuide == null) {
        break missingId;
      }

      // The cast of rootView to ConstraintLayout comes last, so a wrong root type shows up as
      // ClassCastException only after all five children are found.
      return new RecyclerEpgChannelBinding((ConstraintLayout) rootView, cardviewContainer,
          imageviewEpgChannelIcon, recyclerEpgEvents, viewSeparator, viewpagerGuide);
    }
    // Runs only after a break, so id holds the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
