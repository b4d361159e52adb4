/*
 * Gives typed access to R.layout.fragment_tickets, a FrameLayout with a RecyclerView of tickets
 * and an included block exposed as a nested BlockTicketsBoughtBinding. bind resolves
 * bought_tickets first and builds its nested binding immediately, then finds tickets_list, and
 * throws naming the first required id that was not found. The inflate overloads always end in
 * bind.
 */
package com.inqbarna.sagradafamilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.inqbarna.sagradafamilia.R;

/**
 * Typed references to the required children of R.layout.fragment_tickets, under a FrameLayout root.
 */
public final class FragmentTicketsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds a nested binding built from the view with R.id.bought_tickets, so that included block's
   * children are reachable from here.
   */
  @NonNull
  public final BlockTicketsBoughtBinding boughtTickets;

  @NonNull
  public final RecyclerView ticketsList;

  private FragmentTicketsBinding(@NonNull FrameLayout rootView,
      @NonNull BlockTicketsBoughtBinding boughtTickets, @NonNull RecyclerView ticketsList) {
    this.rootView = rootView;
    this.boughtTickets = boughtTickets;
    this.ticketsList = ticketsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTicketsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The included block is found as a plain View and then bound by its own class; an exception
      // from that nested bind propagates before tickets_list is looked up.
      id = R.id.bought_tickets;
      View boughtTickets = ViewBindings.findChildViewById(rootView, id);
      if (boughtTickets == null) {
        break missingId;
      }
      BlockTicketsBoughtBinding binding_boughtTickets = BlockTicketsBoughtBinding.bind(boughtTickets);

      id = R.id.tickets_list;
      RecyclerView ticketsList = ViewBindings.findChildViewById(rootView, id);
      if (ticketsList == null) {
        break missingId;
      }

      return new FragmentTicketsBinding((FrameLayout) rootView, binding_boughtTickets, ticketsList);
    }
    // Only reached through a break, so id is either R.id.bought_tickets or R.id.tickets_list,
    // whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
