/*
 * Binds the fragment_base_player layout, a FrameLayout root, to typed fields for a retry button, a
 * background image, a PlayerView and a live-video progress bar. inflate creates the tree and
 * passes it to bind, which looks up each child by id in a fixed order. It either builds the
 * binding from all four views or throws, naming the first missing id. The fields are final, so a
 * binding refers to one view tree for its whole life.
 */
package com.pelreto.rudo.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreto.rudo.ui.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class FragmentBasePlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonRetry;

  @NonNull
  public final ImageView imageviewBackground;

  @NonNull
  public final PlayerView playerview;

  @NonNull
  public final ProgressBar progressbarLiveVideo;

  private FragmentBasePlayerBinding(@NonNull FrameLayout rootView, @NonNull Button buttonRetry,
      @NonNull ImageView imageviewBackground, @NonNull PlayerView playerview,
      @NonNull ProgressBar progressbarLiveVideo) {
    this.rootView = rootView;
    this.buttonRetry = buttonRetry;
    this.imageviewBackground = imageviewBackground;
    this.playerview = playerview;
    this.progressbarLiveVideo = progressbarLiveVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBasePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to make layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBasePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then adding the root explicitly gives the same tree
    // as letting the inflater attach it, but the returned root is always the layout's own root
    // view.
    View root = inflater.inflate(R.layout.fragment_base_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBasePlayerBinding bind(@NonNull View rootView) {
    // id always holds the id most recently looked up, so after a break out of the labeled block it
    // names exactly the view that was not found.
    int id;
    missingId: {
      id = R.id.button_retry;
      Button buttonRetry = ViewBindings.findChildViewById(rootView, id);
      if (buttonRetry == null) {
        break missingId;
      }

      id = R.id.imageview_background;
      ImageView imageviewBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageviewBackground == null) {
        break missingId;
      }

      id = R.id.playerview;
      PlayerView playerview = ViewBindings.findChildViewById(rootView, id);
      if (playerview == null) {
        break missingId;
      }

      id = R.id.progressbar_live_video;
      ProgressBar progressbarLiveVideo = ViewBindings.findChildViewById(rootView, id);
      if (progressbarLiveVideo == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; the cast assumes the layout's root is a
      // FrameLayout.
      return new FragmentBasePlayerBinding((FrameLayout) rootView, buttonRetry,
          imageviewBackground, playerview, progressbarLiveVideo);
    }
    // Example: if the playerview lookup returns null, id is still R.id.playerview, and
    // getResourceName turns it into a name of the form package:id/playerview for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
