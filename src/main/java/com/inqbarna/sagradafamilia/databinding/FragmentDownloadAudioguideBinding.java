/*
 * Resolves the five views of R.layout.fragment_download_audioguide that callers need (arrow,
 * download button, list, subtitle and title) and holds them in final fields beside the
 * LinearLayout root. Creation always goes through bind, either straight from a caller's existing
 * tree or after one of the inflate overloads builds a fresh one. No state is shared between
 * instances; each binding only wraps the views of the tree it was built from.
 */
package com.inqbarna.sagradafamilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.inqbarna.sagradafamilia.R;

/**
 * Typed references to the required children of R.layout.fragment_download_audioguide, under a LinearLayout root.
 */
public final class FragmentDownloadAudioguideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final MaterialButton downloadButton;

  @NonNull
  public final RecyclerView downloadList;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances only come from bind, which has already checked every argument for null.
   */
  private FragmentDownloadAudioguideBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrow, @NonNull MaterialButton downloadButton,
      @NonNull RecyclerView downloadList, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.downloadButton = downloadButton;
    this.downloadList = downloadList;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDownloadAudioguideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDownloadAudioguideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view equal to the layout root, which
    // bind expects; the parent still provides layout params, and addView below needs it non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_download_audioguide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDownloadAudioguideBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. If arrow and download_button are
    // found but download_list is not, id holds R.id.download_list at the break, so subtitle and
    // title are never searched and the message names download_list.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.download_button;
      MaterialButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.download_list;
      RecyclerView downloadList = ViewBindings.findChildViewById(rootView, id);
      if (downloadList == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentDownloadAudioguideBinding((LinearLayout) rootView, arrow, downloadButton,
          downloadList, subtitle, title);
    }
    // getResourceName turns the numeric id into its resource name, so the exception text
    // identifies the missing view, and the type is NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
