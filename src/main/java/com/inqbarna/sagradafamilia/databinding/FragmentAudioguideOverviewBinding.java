/*
 * Inflates or wraps the audioguide overview layout and resolves its back image, map image and
 * stops list once, so callers hold typed views. Both inflate overloads end in bind. bind looks up
 * each child by id in turn and throws on the first one that is absent.
 */
package com.inqbarna.sagradafamilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.inqbarna.sagradafamilia.R;

/**
 * Typed references to the required children of R.layout.fragment_audioguide_overview, under a ConstraintLayout root.
 */
public final class FragmentAudioguideOverviewBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so a root that is not a ConstraintLayout fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView map;

  @NonNull
  public final RecyclerView stops;

  private FragmentAudioguideOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull ImageView map, @NonNull RecyclerView stops) {
    this.rootView = rootView;
    this.back = back;
    this.map = map;
    this.stops = stops;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioguideOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioguideOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view afterwards, so root is the inflated view
    // rather than the parent that attaching would return. When attachToParent is true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_audioguide_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioguideOverviewBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the error path while id still holds the id
    // of the missing view. For example, if map is absent, id is R.id.map when the block exits and
    // back is discarded.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.map;
      ImageView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.stops;
      RecyclerView stops = ViewBindings.findChildViewById(rootView, id);
      if (stops == null) {
        break missingId;
      }

      return new FragmentAudioguideOverviewBinding((ConstraintLayout) rootView, back, map, stops);
    }
    // getResourceName returns the full package:type/name form, which names the missing view in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
