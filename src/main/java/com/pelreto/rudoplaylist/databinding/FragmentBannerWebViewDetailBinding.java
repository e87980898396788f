/*
 * Binds the fragment_banner_web_view_detail layout, a LinearLayout root holding a progress bar and
 * a WebView, to typed fields. Callers either use an inflate overload, which inflates the layout
 * and hands its root to bind, or call bind on a root they already have. bind looks up each child
 * by ID and builds the object only once every view is found, so both public fields are non-null
 * afterwards.
 */
package com.pelreto.rudoplaylist.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelreto.rudoplaylist.R;

public final class FragmentBannerWebViewDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressbarWebviewLoading;

  @NonNull
  public final WebView webview;

  private FragmentBannerWebViewDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressbarWebviewLoading, @NonNull WebView webview) {
    this.rootView = rootView;
    this.progressbarWebviewLoading = progressbarWebviewLoading;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBannerWebViewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBannerWebViewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the parent only supplies layout parameters and attaching
    // happens in the branch below. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_banner_web_view_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBannerWebViewDetailBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view so that its ID can be reported.
    int id;
    missingId: {
      id = R.id.progressbar_webview_loading;
      ProgressBar progressbarWebviewLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressbarWebviewLoading == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a LinearLayout
      // fails with ClassCastException at this point.
      return new FragmentBannerWebViewDetailBinding((LinearLayout) rootView,
          progressbarWebviewLoading, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
