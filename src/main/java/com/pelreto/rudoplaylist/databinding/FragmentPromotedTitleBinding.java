/*
 * Gathers the seven child views of the fragment_promoted_title layout into final fields: two
 * nested ConstraintLayouts, two images and three text views. inflate builds the layout and passes
 * its root to bind, which must find every ID under that root before it constructs the binding; the
 * ConstraintLayout root stays private behind getRoot.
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

public final class FragmentPromotedTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested ConstraintLayouts, this one and layoutButtonDetail, are separate objects from the root
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout containerImage;

  @NonNull
  public final ImageView iconPlay;

  @NonNull
  public final ImageView imageViewVodTitle;

  @NonNull
  public final ConstraintLayout layoutButtonDetail;

  @NonNull
  public final TextView textviewPlay;

  @NonNull
  public final TextView textviewSubtitle;

  @NonNull
  public final TextView textviewTitle;

  /**
   * Takes the root and the seven views in declaration order; only bind calls it, after all lookups
   * have returned non-null.
   */
  private FragmentPromotedTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerImage, @NonNull ImageView iconPlay,
      @NonNull ImageView imageViewVodTitle, @NonNull ConstraintLayout layoutButtonDetail,
      @NonNull TextView textviewPlay, @NonNull TextView textviewSubtitle,
      @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.containerImage = containerImage;
    this.iconPlay = iconPlay;
    this.imageViewVodTitle = imageViewVodTitle;
    this.layoutButtonDetail = layoutButtonDetail;
    this.textviewPlay = textviewPlay;
    this.textviewSubtitle = textviewSubtitle;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotedTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the returned root has no parent yet and the caller must add it; with
   * true, parent must be non-null because addView is called on it after inflation.
   */
  @NonNull
  public static FragmentPromotedTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_promoted_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotedTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup and never after, so at a break it identifies exactly
    // the missing view; if icon_play is absent the block stops there, and container_image, already
    // found, is discarded along with everything else.
    missingId: {
      id = R.id.container_image;
      ConstraintLayout containerImage = ViewBindings.findChildViewById(rootView, id);
      if (containerImage == null) {
        break missingId;
      }

      id = R.id.icon_play;
      ImageView iconPlay = ViewBindings.findChildViewById(rootView, id);
      if (iconPlay == null) {
        break missingId;
      }

      id = R.id.image_view_vod_title;
      ImageView imageViewVodTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageViewVodTitle == null) {
        break missingId;
      }

      id = R.id.layout_button_detail;
      ConstraintLayout layoutButtonDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonDetail == null) {
        break missingId;
      }

      id = R.id.textview_play;
      TextView textviewPlay = ViewBindings.findChildViewById(rootView, id);
      if (textviewPlay == null) {
        break missingId;
      }

      id = R.id.textview_subtitle;
      TextView textviewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewSubtitle == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view; the cast of rootView may still throw
      // ClassCastException if the layout's root is another type.
      return new FragmentPromotedTitleBinding((ConstraintLayout) rootView, containerImage, iconPlay,
          imageViewVodTitle, layoutButtonDetail, textviewPlay, textviewSubtitle, textviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
