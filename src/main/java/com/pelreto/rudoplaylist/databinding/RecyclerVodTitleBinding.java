/*
 * Binds a layout whose only bound view is its ConstraintLayout root: inflate builds
 * R.layout.recycler_vod_title, optionally adds it to parent, and bind wraps the root without
 * looking up any children, so no missing-view error can arise.
 */
package com.pelreto.rudoplaylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelreto.rudoplaylist.R;

public final class RecyclerVodTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RecyclerVodTitleBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerVodTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerVodTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root is returned and then wrapped.
    View root = inflater.inflate(R.layout.recycler_vod_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerVodTitleBinding bind(@NonNull View rootView) {
    // A null root fails here with the message "rootView" instead of producing a binding around
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a ConstraintLayout.
    return new RecyclerVodTitleBinding((ConstraintLayout) rootView);
  }
}
