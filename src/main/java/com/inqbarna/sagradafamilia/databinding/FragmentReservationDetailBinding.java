/*
 * Wraps R.layout.fragment_reservation_detail, a LinearLayout with a "your tickets" TextView, a
 * ViewPager2 of tickets and a DotsIndicator. Callers either inflate a new tree or bind one they
 * already have; in both cases bind resolves the three children in turn and returns them with the
 * root in final fields. The first child that cannot be found ends binding with an exception naming
 * it.
 */
package com.inqbarna.sagradafamilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.inqbarna.sagradafamilia.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Typed references to the required children of R.layout.fragment_reservation_detail, under a LinearLayout root.
 */
public final class FragmentReservationDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final ViewPager2 ticketsViewpager;

  @NonNull
  public final TextView yourTickets;

  private FragmentReservationDetailBinding(@NonNull LinearLayout rootView,
      @NonNull DotsIndicator dotsIndicator, @NonNull ViewPager2 ticketsViewpager,
      @NonNull TextView yourTickets) {
    this.rootView = rootView;
    this.dotsIndicator = dotsIndicator;
    this.ticketsViewpager = ticketsViewpager;
    this.yourTickets = yourTickets;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReservationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReservationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated with attachToRoot false so the returned view is the LinearLayout root;
    // attaching happens afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_reservation_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReservationDetailBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the order dots_indicator, tickets_viewpager, your_tickets. If only
    // your_tickets is missing, both earlier views are resolved and id is R.id.your_tickets when
    // the break fires.
    missingId: {
      id = R.id.dots_indicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.tickets_viewpager;
      ViewPager2 ticketsViewpager = ViewBindings.findChildViewById(rootView, id);
      if (ticketsViewpager == null) {
        break missingId;
      }

      id = R.id.your_tickets;
      TextView yourTickets = ViewBindings.findChildViewById(rootView, id);
      if (yourTickets == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; with another root type this throws
      // ClassCastException even though all three children were found.
      return new FragmentReservationDetailBinding((LinearLayout) rootView, dotsIndicator,
          ticketsViewpager, yourTickets);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
