/*
 * Provides typed access to R.layout.fragment_linked_tickets, a NestedScrollView holding an
 * add-to-wallet button, an arrow image, a cards RecyclerView and an included reservation layout.
 * The reservation is exposed as a nested ItemReservationBinding, so its own children are reached
 * through this object. bind looks up each required id in order, building the nested binding as
 * soon as its view is found, and throws on the first missing one.
 */
package com.inqbarna.sagradafamilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.inqbarna.sagradafamilia.R;

/**
 * Typed references to the required children of R.layout.fragment_linked_tickets, under a NestedScrollView root.
 */
public final class FragmentLinkedTicketsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton addWallet;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RecyclerView cardsList;

  /**
   * A nested binding built from the view with R.id.reservation, giving typed access to that
   * included layout's children.
   */
  @NonNull
  public final ItemReservationBinding reservation;

  private FragmentLinkedTicketsBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton addWallet, @NonNull ImageView arrow,
      @NonNull RecyclerView cardsList, @NonNull ItemReservationBinding reservation) {
    this.rootView = rootView;
    this.addWallet = addWallet;
    this.arrow = arrow;
    this.cardsList = cardsList;
    this.reservation = reservation;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinkedTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkedTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the returned view is the NestedScrollView root that bind casts;
    // addView attaches it only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_linked_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkedTicketsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_wallet;
      MaterialButton addWallet = ViewBindings.findChildViewById(rootView, id);
      if (addWallet == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.cards_list;
      RecyclerView cardsList = ViewBindings.findChildViewById(rootView, id);
      if (cardsList == null) {
        break missingId;
      }

      // The included layout is found as a plain View because the next step hands it to
      // ItemReservationBinding.bind to resolve its children.
      id = R.id.reservation;
      View reservation = ViewBindings.findChildViewById(rootView, id);
      if (reservation == null) {
        break missingId;
      }
      // This call comes after every local lookup has passed, so an exception thrown from it
      // propagates out of this method unchanged, with no message from this class.
      ItemReservationBinding binding_reservation = ItemReservationBinding.bind(reservation);

      return new FragmentLinkedTicketsBinding((NestedScrollView) rootView, addWallet, arrow,
          cardsList, binding_reservation);
    }
    // Reached only by a break, so id names the first of add_wallet, arrow, cards_list or
    // reservation that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
