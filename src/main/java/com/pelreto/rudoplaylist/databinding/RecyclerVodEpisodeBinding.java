/*
 * Binds the episode row layout, whose root is a LinearLayout rather than a ConstraintLayout.
 * inflate builds R.layout.recycler_vod_episode and hands the root to bind, which finds a CardView,
 * an ImageView and two TextViews by id. The binding is created only when all four are present;
 * otherwise a NullPointerException names the first missing id. getRoot returns the root typed as
 * LinearLayout, matching the cast in bind.
 */
package com.pelreto.rudoplaylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreto.rudoplaylist.R;

public final class RecyclerVodEpisodeBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so getRoot exposes LinearLayout methods without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by card_view_vod_title, an id also used in the detail header; each bind searches
   * only its own root, so the two layouts don't clash.
   */
  @NonNull
  public final CardView cardViewVodTitle;

  @NonNull
  public final ImageView imageviewVodTitle;

  @NonNull
  public final TextView textviewVodEpisodeDuration;

  @NonNull
  public final TextView textviewVodEpisodeTitle;

  private RecyclerVodEpisodeBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cardViewVodTitle, @NonNull ImageView imageviewVodTitle,
      @NonNull TextView textviewVodEpisodeDuration, @NonNull TextView textviewVodEpisodeTitle) {
    this.rootView = rootView;
    this.cardViewVodTitle = cardViewVodTitle;
    this.imageviewVodTitle = imageviewVodTitle;
    this.textviewVodEpisodeDuration = textviewVodEpisodeDuration;
    this.textviewVodEpisodeTitle = textviewVodEpisodeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerVodEpisodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerVodEpisodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout's own root depends on attachToRoot being false; attaching happens
    // separately afterwards.
    View root = inflater.inflate(R.layout.recycler_vod_episode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerVodEpisodeBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    missingId: {
      // Checks run in field order: if the duration and title views are both missing,
      // textview_vod_episode_duration is reported because its check comes first.
      id = R.id.card_view_vod_title;
      CardView cardViewVodTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardViewVodTitle == null) {
        break missingId;
      }

      id = R.id.imageview_vod_title;
      ImageView imageviewVodTitle = ViewBindings.findChildViewById(rootView, id);
      if (imageviewVodTitle == null) {
        break missingId;
      }

      id = R.id.textview_vod_episode_duration;
      TextView textviewVodEpisodeDuration = ViewBindings.findChildViewById(rootView, id);
      if (textviewVodEpisodeDuration == null) {
        break missingId;
      }

      id = R.id.textview_vod_episode_title;
      TextView textviewVodEpisodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (textviewVodEpisodeTitle == null) {
        break missingId;
      }

      // Cast to LinearLayout; a root of any other type throws ClassCastException.
      return new RecyclerVodEpisodeBinding((LinearLayout) rootView, cardViewVodTitle,
          imageviewVodTitle, textviewVodEpisodeDuration, textviewVodEpisodeTitle);
    }
    // Converts the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
