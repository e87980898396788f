/*
 * Collects the eight child views of the fragment_special layout into final fields, among them a
 * FragmentContainerView, a MediaRouteButton, a RecyclerView and a video container. inflate builds
 * the view tree and passes the root to bind, which looks up each ID in turn and builds the binding
 * only when all are found; otherwise it throws, naming the first missing ID. getRoot returns the
 * ConstraintLayout root.
 */
package com.pelreto.rudoplaylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreto.rudoplaylist.R;

public final class FragmentSpecialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonRetry;

  /**
   * A FragmentContainerView; this binding only holds the container view and does not add or look
   * up any fragment inside it.
   */
  @NonNull
  public final FragmentContainerView fragmentPortraitPlayer;

  @NonNull
  public final ImageView imageViewChannelBlocked;

  /**
   * A nested ConstraintLayout, distinct from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout layoutVideoContainer;

  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final ProgressBar progressbarSpecial;

  @NonNull
  public final RecyclerView recyclerSpecial;

  @NonNull
  public final FrameLayout viewHeader;

  /**
   * Private; bind is the only caller and supplies the views in field declaration order.
   */
  private FragmentSpecialBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonRetry,
      @NonNull FragmentContainerView fragmentPortraitPlayer,
      @NonNull ImageView imageViewChannelBlocked, @NonNull ConstraintLayout layoutVideoContainer,
      @NonNull MediaRouteButton mediaRouteButton, @NonNull ProgressBar progressbarSpecial,
      @NonNull RecyclerView recyclerSpecial, @NonNull FrameLayout viewHeader) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.fragmentPortraitPlayer = fragmentPortraitPlayer;
    this.imageViewChannelBlocked = imageViewChannelBlocked;
    this.layoutVideoContainer = layoutVideoContainer;
    this.mediaRouteButton = mediaRouteButton;
    this.progressbarSpecial = progressbarSpecial;
    this.recyclerSpecial = recyclerSpecial;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate with a null parent and attachToParent false, so the caller is responsible for
   * placing the returned root.
   */
  @NonNull
  public static FragmentSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_special, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpecialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the written order and each sets id first; the first null result breaks out,
    // so with both media_route_button and view_header missing, the message names
    // media_route_button only.
    missingId: {
      id = R.id.button_retry;
      Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      // The view found under fragment_portrait_player must be a FragmentContainerView; the generic
      // result is checked on assignment and a different class throws ClassCastException.
      id = R.id.fragment_portrait_player;
      FragmentContainerView fragmentPortraitPlayer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPortraitPlayer == null) {
        break missingId;
      }

      id = R.id.image_view_channel_blocked;
      ImageView imageViewChannelBlocked = ViewBindings.findChildViewById(rootView, id);
      if (imageViewChannelBlocked == null) {
        break missingId;
      }

      id = R.id.layout_video_container;
      ConstraintLayout layoutVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoContainer == null) {
        break missingId;
      }

      id = R.id.media_route_button;
      MediaRouteButton mediaRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.progressbar_special;
      ProgressBar progressbarSpecial = ViewBindings.findChildViewById(rootView, id);
      if (progressbarSpecial == null) {
        break missingId;
      }

      id = R.id.recycler_special;
      RecyclerView recyclerSpecial = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSpecial == null) {
        break missingId;
      }

      id = R.id.view_header;
      FrameLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The root cast happens only after all eight lookups, so a wrong root type surfaces as
      // ClassCastException only for layouts that contain every ID.
      return new FragmentSpecialBinding((ConstraintLayout) rootView, buttonRetry,
          fragmentPortraitPlayer, imageViewChannelBlocked, layoutVideoContainer, mediaRouteButton,
          progressbarSpecial, recyclerSpecial, viewHeader);
    }
    // Converts the failing numeric ID to its package:id/name resource name, which becomes the
    // suffix of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
