/*
 * Binds the views of the fragment_live_radio layout into one object: inflate builds the view tree
 * from that layout and hands its root to bind, which looks up the retry button, progress bar,
 * recycler view and header frame by ID and stores them in final fields. The root must be a
 * ConstraintLayout and all four children must be present, otherwise bind throws before any binding
 * exists.
 */
package com.pelreto.rudoplaylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreto.rudoplaylist.R;

public final class FragmentLiveRadioBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers reach the root as a ConstraintLayout
   * without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonRetry;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewLiveTv;

  @NonNull
  public final FrameLayout viewHeader;

  private FragmentLiveRadioBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonRetry,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewLiveTv,
      @NonNull FrameLayout viewHeader) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.progressBar = progressBar;
    this.recyclerViewLiveTv = recyclerViewLiveTv;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveRadioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout parameters, then adds the
   * root itself when attachToParent is true; in that case parent must be non-null, since addView
   * is called on it.
   */
  @NonNull
  public static FragmentLiveRadioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_radio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveRadioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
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

      id = R.id.recycler_view_live_tv;
      RecyclerView recyclerViewLiveTv = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLiveTv == null) {
        break missingId;
      }

      id = R.id.view_header;
      FrameLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      return new FragmentLiveRadioBinding((ConstraintLayout) rootView, buttonRetry, progressBar,
          recyclerViewLiveTv, viewHeader);
    }
    // Reached only through a break, with id still holding the lookup that failed; for example, a
    // layout without recycler_view_live_tv yields a message ending in :id/recycler_view_live_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
