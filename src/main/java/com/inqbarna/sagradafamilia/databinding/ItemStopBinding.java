/*
 * Binds a layout whose whole content is a single TextView root, so bind does no child lookups and
 * only checks for null and casts.
 */
package com.inqbarna.sagradafamilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.inqbarna.sagradafamilia.R;

public final class ItemStopBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The root is the only view; no child fields exist.
   */
  private ItemStopBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the TextView itself, not the parent.
    View root = inflater.inflate(R.layout.item_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStopBinding bind(@NonNull View rootView) {
    // Explicit check because the parameter annotation is not enforced at run time; a null root
    // fails here instead of at a later use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a TextView.
    return new ItemStopBinding((TextView) rootView);
  }
}
