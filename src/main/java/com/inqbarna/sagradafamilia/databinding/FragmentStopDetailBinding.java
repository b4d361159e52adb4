/*
 * Binds R.layout.fragment_stop_detail, a NestedScrollView with back, map and play images, title,
 * body and image-description texts, an images ViewPager2 and its DotsIndicator. Callers obtain an
 * instance only through inflate or bind, and bind checks all eight children before building it, so
 * every public field is set. Lookups run one after another and the first absent id ends binding
 * with an exception naming it.
 */
package com.inqbarna.sagradafamilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.inqbarna.sagradafamilia.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Typed references to the required children of R.layout.fragment_stop_detail, under a NestedScrollView root.
 */
public final class FragmentStopDetailBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView imageDescription;

  @NonNull
  public final ViewPager2 images;

  @NonNull
  public final DotsIndicator indicator;

  @NonNull
  public final ImageView map;

  @NonNull
  public final ImageView play;

  @NonNull
  public final TextView title;

  private FragmentStopDetailBinding(@NonNull NestedScrollView rootView, @NonNull ImageView back,
      @NonNull TextView body, @NonNull TextView imageDescription, @NonNull ViewPager2 images,
      @NonNull DotsIndicator indicator, @NonNull ImageView map, @NonNull ImageView play,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.body = body;
    this.imageDescription = imageDescription;
    this.images = images;
    this.indicator = indicator;
    this.map = map;
    this.play = play;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStopDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStopDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the NestedScrollView root that bind casts; when
    // attachToParent is true, addView attaches it and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_stop_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStopDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before searching, and the break leaves it there for the throw. If
    // back, body and image_description are found but images is not, id is R.id.images and
    // indicator, map, play and title are never searched.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.image_description;
      TextView imageDescription = ViewBindings.findChildViewById(rootView, id);
      if (imageDescription == null) {
        break missingId;
      }

      id = R.id.images;
      ViewPager2 images = ViewBindings.findChildViewById(rootView, id);
      if (images == null) {
        break missingId;
      }

      id = R.id.indicator;
      DotsIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.map;
      ImageView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null; the cast to NestedScrollView still
      // fails with ClassCastException if the layout root is another type.
      return new FragmentStopDetailBinding((NestedScrollView) rootView, back, body,
          imageDescription, images, indicator, map, play, title);
    }
    // Turns the stored id into its resource name so the message points at the one view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
