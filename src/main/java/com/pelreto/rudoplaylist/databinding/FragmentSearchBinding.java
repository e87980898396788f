/*
 * Binds the fragment_search layout: bind looks up the retry button, progress bar, results list,
 * active-query text and an underline view by ID, and exposes the root both through getRoot and
 * through the search field. inflate builds the tree from the layout and hands its root to bind,
 * which throws if any looked-up ID is missing.
 */
package com.pelreto.rudoplaylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreto.rudoplaylist.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonRetry;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerViewResults;

  /**
   * Holds the same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final ConstraintLayout search;

  @NonNull
  public final TextView textViewActiveQuery;

  /**
   * Typed as plain View, so any view class under view_underline satisfies the lookup.
   */
  @NonNull
  public final View viewUnderline;

  private FragmentSearchBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonRetry,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerViewResults,
      @NonNull ConstraintLayout search, @NonNull TextView textViewActiveQuery,
      @NonNull View viewUnderline) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.progressBar = progressBar;
    this.recyclerViewResults = recyclerViewResults;
    this.search = search;
    this.textViewActiveQuery = textViewActiveQuery;
    this.viewUnderline = viewUnderline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent contributes layout parameters only; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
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

      id = R.id.recycler_view_results;
      RecyclerView recyclerViewResults = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewResults == null) {
        break missingId;
      }

      // Taken from rootView itself rather than looked up, so it needs no null check and leaves id
      // unchanged; a root that is not a ConstraintLayout throws ClassCastException here, before
      // the remaining two lookups run.
      ConstraintLayout search = (ConstraintLayout) rootView;

      id = R.id.text_view_active_query;
      TextView textViewActiveQuery = ViewBindings.findChildViewById(rootView, id);
      if (textViewActiveQuery == null) {
        break missingId;
      }

      id = R.id.view_underline;
      View viewUnderline = ViewBindings.findChildViewById(rootView, id);
      if (viewUnderline == null) {
        break missingId;
      }

      return new FragmentSearchBinding((ConstraintLayout) rootView, buttonRetry, progressBar,
          recyclerViewResults, search, textViewActiveQuery, viewUnderline);
    }
    // Example: with view_underline missing, the earlier lookups succeed, the last one breaks, and
    // the message ends in :id/view_underline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
