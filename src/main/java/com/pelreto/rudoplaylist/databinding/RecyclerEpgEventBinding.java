/*
 * Holds direct references to the root and five child views of one inflated recycler_epg_event row,
 * so callers can reach the views without repeated lookups. Both inflate overloads build the view
 * tree from the layout and hand its root to bind. bind can also wrap a tree inflated elsewhere. It
 * looks up each required child by ID in a fixed order, throws on the first one absent, and
 * otherwise stores all of them through the private constructor in final fields.
 */
package com.pelreto.rudoplaylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreto.rudoplaylist.R;

public final class RecyclerEpgEventBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed as ConstraintLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageviewChevronRight;

  @NonNull
  public final ProgressBar progressbarEpgEvent;

  @NonNull
  public final TextView textviewEpgEventSubtitle;

  @NonNull
  public final TextView textviewEpgEventTime;

  @NonNull
  public final TextView textviewEpgEventTitle;

  private RecyclerEpgEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageviewChevronRight, @NonNull ProgressBar progressbarEpgEvent,
      @NonNull TextView textviewEpgEventSubtitle, @NonNull TextView textviewEpgEventTime,
      @NonNull TextView textviewEpgEventTitle) {
    this.rootView = rootView;
    this.imageviewChevronRight = imageviewChevronRight;
    this.progressbarEpgEvent = progressbarEpgEvent;
    this.textviewEpgEventSubtitle = textviewEpgEventSubtitle;
    this.textviewEpgEventTime = textviewEpgEventTime;
    this.textviewEpgEventTitle = textviewEpgEventTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerEpgEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerEpgEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching so the root can be added by hand below, while a
    // non-null parent still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.recycler_epg_event, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerEpgEventBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding that view's ID, which skips
    // the return and reaches the throw.
    missingId: {
      id = R.id.imageview_chevron_right;
      ImageView imageviewChevronRight = ViewBindings.findChildViewById(rootView, id);
      if (imageviewChevronRight == null) {
        break missingId;
      }

      id = R.id.progressbar_epg_event;
      ProgressBar progressbarEpgEvent = ViewBindings.findChildViewById(rootView, id);
      if (progressbarEpgEvent == null) {
        break missingId;
      }

      id = R.id.textview_epg_event_subtitle;
      TextView textviewEpgEventSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewEpgEventSubtitle == null) {
        break missingId;
      }

      id = R.id.textview_epg_event_time;
      TextView textviewEpgEventTime = ViewBindings.findChildViewById(rootView, id);
      if (textviewEpgEventTime == null) {
        break missingId;
      }

      id = R.id.textview_epg_event_title;
      TextView textviewEpgEventTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewEpgEventTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new RecyclerEpgEventBinding((ConstraintLayout) rootView, imageviewChevronRight,
          progressbarEpgEvent, textviewEpgEventSubtitle, textviewEpgEventTime,
          textviewEpgEventTitle);
    }
    // Converts the numeric ID into its full resource name. For example, when only the progress bar
    // is absent the message ends with <package>:id/progressbar_epg_event.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
