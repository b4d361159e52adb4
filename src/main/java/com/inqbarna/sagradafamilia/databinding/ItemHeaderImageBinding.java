/*
 * Wraps the item_header_image layout, whose root is a single ImageView. inflate creates the view
 * and bind only null-checks it and casts it to ImageView.
 */
package com.inqbarna.sagradafamilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.inqbarna.sagradafamilia.R;

/**
 * The layout is a single ImageView, so the binding holds only the root.
 */
public final class ItemHeaderImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ItemHeaderImageBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the addView below needs a non-null parent; the inflater itself
    // never attaches.
    View root = inflater.inflate(R.layout.item_header_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderImageBinding bind(@NonNull View rootView) {
    // NonNull is only an annotation, so a null argument is caught explicitly and reported with the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another view type throws ClassCastException.
    return new ItemHeaderImageBinding((ImageView) rootView);
  }
}
