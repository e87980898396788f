/*
 * Binds the layout from R.layout.view_header to typed references for two ImageViews and a TextView
 * below a ConstraintLayout root. inflate builds the tree and passes its root to bind, which looks
 * up the three children by id in declaration order. A binding is returned only when all three
 * exist; otherwise a NullPointerException names the first id that was not found.
 */
package com.pelreto.rudoplaylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreto.rudoplaylist.R;

public final class ViewHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageviewChannel;

  @NonNull
  public final TextView textviewNowOn;

  private ViewHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView2,
      @NonNull ImageView imageviewChannel, @NonNull TextView textviewNowOn) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.imageviewChannel = imageviewChannel;
    this.textviewNowOn = textviewNowOn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the header's own root is returned; parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.view_header, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeaderBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // imageView2 is checked first, so if it and textview_now_on are both missing, the message
      // names imageView2.
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageview_channel;
      ImageView imageviewChannel = ViewBindings.findChildViewById(rootView, id);
      if (imageviewChannel == null) {
        break missingId;
      }

      id = R.id.textview_now_on;
      TextView textviewNowOn = ViewBindings.findChildViewById(rootView, id);
      if (textviewNowOn == null) {
        break missingId;
      }

      // Built only when all three lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new ViewHeaderBinding((ConstraintLayout) rootView, imageView2, imageviewChannel,
          textviewNowOn);
    }
    // Uses the id left by the failed check to put the missing view's resource name into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
