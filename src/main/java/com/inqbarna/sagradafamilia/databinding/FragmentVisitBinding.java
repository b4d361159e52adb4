/*
 * Binds R.layout.fragment_visit, a CoordinatorLayout containing an AppBarLayout and a RecyclerView
 * of cards. Callers inflate a fresh tree or bind an existing one; bind finds app_bar and then
 * card_list and returns them with the root, or throws naming whichever required id is missing
 * first.
 */
package com.inqbarna.sagradafamilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.inqbarna.sagradafamilia.R;

/**
 * Typed references to the required children of R.layout.fragment_visit, under a CoordinatorLayout root.
 */
public final class FragmentVisitBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView cardList;

  private FragmentVisitBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RecyclerView cardList) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cardList = cardList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVisitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVisitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the CoordinatorLayout root instead of the
    // parent, so bind can cast it; a true attachToParent then calls addView, which needs parent to
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_visit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVisitBinding bind(@NonNull View rootView) {
    int id;
    // app_bar is checked first, so if both views are missing the exception names app_bar and
    // card_list is never searched.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.card_list;
      RecyclerView cardList = ViewBindings.findChildViewById(rootView, id);
      if (cardList == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout for this cast; another root type throws
      // ClassCastException after both children were found.
      return new FragmentVisitBinding((CoordinatorLayout) rootView, appBar, cardList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
