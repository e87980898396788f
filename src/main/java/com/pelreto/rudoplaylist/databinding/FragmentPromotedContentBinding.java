/*
 * Wraps the fragment_promoted_content layout, whose root is a FrameLayout holding one
 * RecyclerView, so callers get both as typed fields; inflate builds the tree and bind checks for
 * the single child before creating the binding.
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

public final class FragmentPromotedContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewContent;

  private FragmentPromotedContentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerviewContent) {
    this.rootView = rootView;
    this.recyclerviewContent = recyclerviewContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so no layout parameters are generated for the root.
   */
  @NonNull
  public static FragmentPromotedContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_promoted_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With only one lookup, id can hold only R.id.recyclerview_content when the block is left by
   * break, so the thrown message always names that ID.
   */
  @NonNull
  public static FragmentPromotedContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.recyclerview_content;
      RecyclerView recyclerviewContent = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewContent == null) {
        break missingId;
      }

      // Casting here means a root that is not a FrameLayout fails with a ClassCastException rather
      // than the missing-view message.
      return new FragmentPromotedContentBinding((FrameLayout) rootView, recyclerviewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
