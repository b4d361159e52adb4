/*
 * Wraps R.layout.fragment_image_viewer, a ConstraintLayout holding a back ImageView, a ViewPager2
 * gallery and a DotsIndicator. Whether the tree comes from inflate or from a caller, bind resolves
 * the three children in a fixed order and returns one immutable binding holding them with the
 * root. A missing child stops binding at once with an exception naming it.
 */
package com.inqbarna.sagradafamilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.inqbarna.sagradafamilia.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Typed references to the required children of R.layout.fragment_image_viewer, under a ConstraintLayout root.
 */
public final class FragmentImageViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final ViewPager2 gallery;

  private FragmentImageViewerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull DotsIndicator dotsIndicator, @NonNull ViewPager2 gallery) {
    this.rootView = rootView;
    this.back = back;
    this.dotsIndicator = dotsIndicator;
    this.gallery = gallery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses attachToRoot false so the view returned is the layout's ConstraintLayout root
    // that bind casts; a true attachToParent then calls addView, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageViewerBinding bind(@NonNull View rootView) {
    int id;
    // The order here decides which id is reported. With back present and dots_indicator absent,
    // the break leaves id at R.id.dots_indicator and gallery is never checked.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.gallery;
      ViewPager2 gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      // The cast succeeds only if the layout root is a ConstraintLayout; any other root type fails
      // here with ClassCastException even when every child was found.
      return new FragmentImageViewerBinding((ConstraintLayout) rootView, back, dotsIndicator,
          gallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
