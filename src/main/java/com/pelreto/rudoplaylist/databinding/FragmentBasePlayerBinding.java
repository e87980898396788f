/*
 * Binds the fragment_base_player layout to four public final fields. Its FrameLayout root holds a
 * retry button, a background image, an ExoPlayer PlayerView and a progress bar. Both inflate
 * overloads end in bind, which finds the children in a fixed order under the given root. The
 * private constructor runs only after all four are found, so a returned binding never holds a null
 * view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreto.rudoplaylist.R;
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
    // Same as inflate(inflater, null, false): the root is built without parent layout parameters
    // and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBasePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps inflation from attaching the view itself, while a non-null parent
    // still supplies layout parameters. Attaching is left to the branch below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_base_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBasePlayerBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view so that its ID can be reported.
    int id;
    missingId: {
      // Example: if button_retry is found but imageview_background is not, id still holds
      // R.id.imageview_background at the break. The message therefore names that view, and
      // playerview and progressbar_live_video are never looked up.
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

      // Reached only when all four lookups returned a view. The FrameLayout cast comes last, so a
      // wrong root type surfaces as ClassCastException rather than as a missing-view error.
      return new FragmentBasePlayerBinding((FrameLayout) rootView, buttonRetry, imageviewBackground,
          playerview, progressbarLiveVideo);
    }
    // getResourceName turns the numeric ID left in id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
