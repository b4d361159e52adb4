/*
 * Wraps the searching ticket overlay layout, whose root is a FrameLayout with no child fields
 * exposed. inflate expands the layout and passes it to bind, which only checks the root and casts
 * it.
 */
package com.inqbarna.sagradafamilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.inqbarna.sagradafamilia.R;

public final class SearchingTicketOverlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SearchingTicketOverlayBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchingTicketOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchingTicketOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.searching_ticket_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchingTicketOverlayBinding bind(@NonNull View rootView) {
    // With no children to look up, a null root is the only failure this method reports itself.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new SearchingTicketOverlayBinding((FrameLayout) rootView);
  }
}
