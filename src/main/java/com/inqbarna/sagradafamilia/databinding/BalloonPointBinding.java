/*
 * Wraps balloon_point, whose root is itself a ViewPager2. The holder therefore exposes that single
 * view twice, once through getRoot and once as balloonList. No child lookup happens. bind only
 * rejects null and casts.
 */
package com.inqbarna.sagradafamilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.inqbarna.sagradafamilia.R;

public final class BalloonPointBinding implements ViewBinding {
  @NonNull
  private final ViewPager2 rootView;

  @NonNull
  public final ViewPager2 balloonList;

  private BalloonPointBinding(@NonNull ViewPager2 rootView, @NonNull ViewPager2 balloonList) {
    this.rootView = rootView;
    this.balloonList = balloonList;
  }

  @Override
  @NonNull
  public ViewPager2 getRoot() {
    return rootView;
  }

  @NonNull
  public static BalloonPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalloonPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.balloon_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalloonPointBinding bind(@NonNull View rootView) {
    // This explicit null check exists because no child lookup runs here that would otherwise fail
    // on a null root. The exception message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as rootView, not a child. A root of any other type fails this cast
    // with a ClassCastException.
    ViewPager2 balloonList = (ViewPager2) rootView;

    return new BalloonPointBinding((ViewPager2) rootView, balloonList);
  }
}
