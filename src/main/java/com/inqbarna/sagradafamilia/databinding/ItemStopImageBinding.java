/*
 * Binds a layout made of one ShapeableImageView: bind casts the root and exposes it both as the
 * root and as the image field, so the two refer to one object.
 */
package com.inqbarna.sagradafamilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.inqbarna.sagradafamilia.R;

public final class ItemStopImageBinding implements ViewBinding {
  @NonNull
  private final ShapeableImageView rootView;

  /**
   * Same object as rootView; setting an image through it changes the root view.
   */
  @NonNull
  public final ShapeableImageView image;

  private ItemStopImageBinding(@NonNull ShapeableImageView rootView,
      @NonNull ShapeableImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStopImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStopImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the image view itself, not the parent.
    View root = inflater.inflate(R.layout.item_stop_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStopImageBinding bind(@NonNull View rootView) {
    // Guards against a null root, which the annotation alone does not stop.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed because the root is the image view; a root of another type throws
    // ClassCastException here.
    ShapeableImageView image = (ShapeableImageView) rootView;

    return new ItemStopImageBinding((ShapeableImageView) rootView, image);
  }
}
