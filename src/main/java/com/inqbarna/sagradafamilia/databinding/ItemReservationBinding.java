/*
 * Gives typed access to the views of a reservation item whose root is a ConstraintLayout: inflate
 * loads the layout and hands its root to bind, which looks up thirteen required children by id in
 * a fixed order and either builds the binding or throws naming the first id it did not find. The
 * binding is immutable once built, and getRoot() is the only way to reach the root view.
 */
package com.inqbarna.sagradafamilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.inqbarna.sagradafamilia.R;
import com.vipulasri.ticketview.TicketView;

public final class ItemReservationBinding implements ViewBinding {
  /**
   * Root of the item, cast from the inflated view in bind and returned by getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView audioguideIcon;

  @NonNull
  public final MaterialButton buttonShare;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView dateTitle;

  @NonNull
  public final MaterialButton download;

  /**
   * A Guideline only positions other views, but bind still treats it as required, so removing it
   * from the layout makes every bind fail.
   */
  @NonNull
  public final Guideline guide2;

  @NonNull
  public final ShapeableImageView guidedTourIcon;

  @NonNull
  public final TextView numberTickets;

  @NonNull
  public final MaterialButton seeTickets;

  /**
   * Typed as TicketView, so the layout must use that class for ticket_bg or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final TicketView ticketBg;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timeTitle;

  @NonNull
  public final ShapeableImageView towerIcon;

  /**
   * Reachable only through bind(), which supplies every argument after checking it is not null.
   */
  private ItemReservationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView audioguideIcon, @NonNull MaterialButton buttonShare,
      @NonNull TextView date, @NonNull TextView dateTitle, @NonNull MaterialButton download,
      @NonNull Guideline guide2, @NonNull ShapeableImageView guidedTourIcon,
      @NonNull TextView numberTickets, @NonNull MaterialButton seeTickets,
      @NonNull TicketView ticketBg, @NonNull TextView time, @NonNull TextView timeTitle,
      @NonNull ShapeableImageView towerIcon) {
    this.rootView = rootView;
    this.audioguideIcon = audioguideIcon;
    this.buttonShare = buttonShare;
    this.date = date;
    this.dateTitle = dateTitle;
    this.download = download;
    this.guide2 = guide2;
    this.guidedTourIcon = guidedTourIcon;
    this.numberTickets = numberTickets;
    this.seeTickets = seeTickets;
    this.ticketBg = ticketBg;
    this.time = time;
    this.timeTitle = timeTitle;
    this.towerIcon = towerIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReservationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so inflate returns the layout's own root, not the parent; the parent, when
    // given, only supplies layout params here.
    View root = inflater.inflate(R.layout.item_reservation, parent, false);
    // Manual attach after inflating; requesting it with a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReservationBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // Lookups stop at the first missing id, so later gaps stay unreported until earlier ones are
    // filled; if ticket_bg is missing, nine lookups succeed, id is left at R.id.ticket_bg, and the
    // break skips the constructor call.
    missingId: {
      id = R.id.audioguide_icon;
      // findChildViewById searches the views below rootView, not rootView itself.
      ShapeableImageView audioguideIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioguideIcon == null) {
        break missingId;
      }

      id = R.id.button_share;
      MaterialButton buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_title;
      TextView dateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.download;
      MaterialButton download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.guide2;
      Guideline guide2 = ViewBindings.findChildViewById(rootView, id);
      if (guide2 == null) {
        break missingId;
      }

      id = R.id.guided_tour_icon;
      ShapeableImageView guidedTourIcon = ViewBindings.findChildViewById(rootView, id);
      if (guidedTourIcon == null) {
        break missingId;
      }

      id = R.id.number_tickets;
      TextView numberTickets = ViewBindings.findChildViewById(rootView, id);
      if (numberTickets == null) {
        break missingId;
      }

      id = R.id.see_tickets;
      MaterialButton seeTickets = ViewBindings.findChildViewById(rootView, id);
      if (seeTickets == null) {
        break missingId;
      }

      id = R.id.ticket_bg;
      TicketView ticketBg = ViewBindings.findChildViewById(rootView, id);
      if (ticketBg == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time_title;
      TextView timeTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      id = R.id.tower_icon;
      ShapeableImageView towerIcon = ViewBindings.findChildViewById(rootView, id);
      if (towerIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ItemReservationBinding((ConstraintLayout) rootView, audioguideIcon, buttonShare,
          date, dateTitle, download, guide2, guidedTourIcon, numberTickets, seeTickets, ticketBg,
          time, timeTitle, towerIcon);
    }
    // Reached only through a break; the readable resource name replaces the bare integer id in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
