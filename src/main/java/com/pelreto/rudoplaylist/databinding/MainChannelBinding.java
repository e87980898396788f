/*
 * Gives typed access to the three child views of the main_channel layout, a card container and two
 * images, under a ConstraintLayout root. Both inflate overloads inflate the layout and end in
 * bind, which looks the three ids up in order and throws at the first one absent, so every
 * returned instance has all of its fields set.
 */
package com.pelreto.rudoplaylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreto.rudoplaylist.R;

public final class MainChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardviewContainer;

  @NonNull
  public final ImageView imageviewMainChannelIcon;

  @NonNull
  public final ImageView imageviewMainChannelPromo;

  /**
   * Private, and bind calls it only after all three lookups have succeeded.
   */
  private MainChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardviewContainer, @NonNull ImageView imageviewMainChannelIcon,
      @NonNull ImageView imageviewMainChannelPromo) {
    this.rootView = rootView;
    this.cardviewContainer = cardviewContainer;
    this.imageviewMainChannelIcon = imageviewMainChannelIcon;
    this.imageviewMainChannelPromo = imageviewMainChannelPromo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so parent only supplies layout params; the
    // addView below does the attaching, and it throws NullPointerException if the flag is true
    // with a null parent.
    View root = inflater.inflate(R.layout.main_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainChannelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // If cardview_container is found but imageview_main_channel_icon is not, id is left at the
      // icon id and the message names it.
      id = R.id.cardview_container;
      CardView cardviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardviewContainer == null) {
        break missingId;
      }

      id = R.id.imageview_main_channel_icon;
      ImageView imageviewMainChannelIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageviewMainChannelIcon == null) {
        break missingId;
      }

      id = R.id.imageview_main_channel_promo;
      ImageView imageviewMainChannelPromo = ViewBindings.findChildViewById(rootView, id);
      if (imageviewMainChannelPromo == null) {
        break missingId;
      }

      return new MainChannelBinding((ConstraintLayout) rootView, cardviewContainer,
          imageviewMainChannelIcon, imageviewMainChannelPromo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
