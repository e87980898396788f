/*
 * Wraps an inflated fragment_banner layout: inflate builds the tree and calls bind, which finds
 * the banner image by id and keeps it with the FrameLayout root. bind throws if the image is
 * missing, so a returned binding always holds it.
 */
package com.pelreto.rudoplaylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelreto.rudoplaylist.R;

/**
 * Holds the root and one views of R.layout.fragment_banner.
 */
public final class FragmentBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageviewBanner;

  private FragmentBannerBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageviewBanner) {
    this.rootView = rootView;
    this.imageviewBanner = imageviewBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root, not the parent.
    View root = inflater.inflate(R.layout.fragment_banner, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imageview_banner;
      ImageView imageviewBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBanner == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentBannerBinding((FrameLayout) rootView, imageviewBanner);
    }
    // Only one lookup exists, so reaching this line always means imageview_banner was missing, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
