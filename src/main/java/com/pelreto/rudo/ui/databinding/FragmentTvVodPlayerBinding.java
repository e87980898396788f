/*
 * Wraps the fragment_tv_vod_player layout, whose FrameLayout root is the only view exposed. bind
 * has no children to look up, so it only rejects a null view and casts. inflate creates the tree
 * and hands it to bind.
 */
package com.pelreto.rudo.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelreto.rudo.ui.R;

public final class FragmentTvVodPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentTvVodPlayerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTvVodPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params for the root and no addView call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTvVodPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached to parent only on request, after inflation, so bind always gets the
    // layout's own root.
    View root = inflater.inflate(R.layout.fragment_tv_vod_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTvVodPlayerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No descendant ids are checked; the cast throws ClassCastException if the root is not a
    // FrameLayout.
    return new FragmentTvVodPlayerBinding((FrameLayout) rootView);
  }
}
