/*
 * Binds the fragment_vod layout, exposing its retry button, progress bar and feed RecyclerView as
 * final fields and its ConstraintLayout root through getRoot. inflate builds the view tree and
 * passes the root to bind, which requires all three IDs to be present.
 */
package com.pelreto.rudoplaylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreto.rudoplaylist.R;

public final class FragmentVodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonRetry;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewVodFeed;

  /**
   * Only bind calls this, after every lookup is non-null.
   */
  private FragmentVodBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonRetry,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewVodFeed) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.progressBar = progressBar;
    this.recyclerViewVodFeed = recyclerViewVodFeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; when attachToParent is true the root is added by addView
    // afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_vod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVodBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id records the ID being looked up, so a break leaves it on the absent view; for example, a
    // layout lacking recycler_view_vod_feed passes the first two lookups and reports
    // :id/recycler_view_vod_feed.
    missingId: {
      id = R.id.button_retry;
      Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view_vod_feed;
      RecyclerView recyclerViewVodFeed = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewVodFeed == null) {
        break missingId;
      }

      return new FragmentVodBinding((ConstraintLayout) rootView, buttonRetry, progressBar,
          recyclerViewVodFeed);
    }
    // getResourceName returns the package:id/name form, and throws Resources.NotFoundException if
    // rootView's resources lack the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
