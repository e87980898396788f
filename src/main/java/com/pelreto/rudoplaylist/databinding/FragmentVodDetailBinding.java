/*
 * Wraps the fragment_vod_detail layout, whose root is a FrameLayout, and exposes its one
 * RecyclerView as a typed field. Either inflate overload inflates the layout and hands the root to
 * bind, or a caller can call bind on a view it already inflated. bind finds the child by ID and
 * throws if it is absent.
 */
package com.pelreto.rudoplaylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreto.rudoplaylist.R;

public final class FragmentVodDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewVodTitleEpisodes;

  private FragmentVodDetailBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerViewVodTitleEpisodes) {
    this.rootView = rootView;
    this.recyclerViewVodTitleEpisodes = recyclerViewVodTitleEpisodes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVodDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is nothing to attach to and no container to build the root's layout
    // params from, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the inflater build layout params from
    // the parent, while the attach itself is left to the addView below. parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_vod_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVodDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so that its ID is reported below.
    int id;
    missingId: {
      id = R.id.recycler_view_vod_title_episodes;
      RecyclerView recyclerViewVodTitleEpisodes = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewVodTitleEpisodes == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root. Any other root type fails here with a
      // ClassCastException rather than the missing-view error.
      return new FragmentVodDetailBinding((FrameLayout) rootView, recyclerViewVodTitleEpisodes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
