/*
 * Gives typed access to the views of a ticket card: inflate loads the layout and hands its root to
 * bind, which looks up twenty required children by id in a fixed order and either builds the
 * binding or throws naming the first id not found. All fields are final and set once by the
 * private constructor, so the references stay valid for the life of that view tree. Nested
 * containers such as header, ticketInfo and sendBlock are bound alongside their own children, so
 * each is reachable directly.
 */
package com.inqbarna.sagradafamilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.inqbarna.sagradafamilia.R;

public final class ItemTicketBinding implements ViewBinding {
  /**
   * Card root of the ticket, returned by getRoot().
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView addWallet;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView downloadButton;

  @NonNull
  public final TextView guidedInfo;

  /**
   * Typed as LinearLayoutCompat, while ticketInfo below is a plain LinearLayout; the layout must
   * use these exact classes or bind's assignments throw ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat header;

  @NonNull
  public final TextView hour;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView locator;

  @NonNull
  public final TextView productType;

  @NonNull
  public final ImageView qr;

  @NonNull
  public final TextView qrOverlay;

  @NonNull
  public final MaterialButton send;

  /**
   * A container inside the card; its children, such as send, are bound as fields of this binding
   * rather than through a nested binding.
   */
  @NonNull
  public final ConstraintLayout sendBlock;

  /**
   * A ConstraintLayout Group is looked up and required like any other view.
   */
  @NonNull
  public final Group sendGroup;

  @NonNull
  public final TextView shareTicket;

  @NonNull
  public final LinearLayout ticketInfo;

  @NonNull
  public final TextView towerInfo;

  @NonNull
  public final MaterialButton unlink;

  @NonNull
  public final MaterialButton unshare;

  /**
   * Private; bind() is the only caller and has checked each of the twenty views is non-null.
   */
  private ItemTicketBinding(@NonNull MaterialCardView rootView, @NonNull ImageView addWallet,
      @NonNull TextView date, @NonNull ImageView downloadButton, @NonNull TextView guidedInfo,
      @NonNull LinearLayoutCompat header, @NonNull TextView hour, @NonNull ImageView icon,
      @NonNull TextView locator, @NonNull TextView productType, @NonNull ImageView qr,
      @NonNull TextView qrOverlay, @NonNull MaterialButton send,
      @NonNull ConstraintLayout sendBlock, @NonNull Group sendGroup, @NonNull TextView shareTicket,
      @NonNull LinearLayout ticketInfo, @NonNull TextView towerInfo, @NonNull MaterialButton unlink,
      @NonNull MaterialButton unshare) {
    this.rootView = rootView;
    this.addWallet = addWallet;
    this.date = date;
    this.downloadButton = downloadButton;
    this.guidedInfo = guidedInfo;
    this.header = header;
    this.hour = hour;
    this.icon = icon;
    this.locator = locator;
    this.productType = productType;
    this.qr = qr;
    this.qrOverlay = qrOverlay;
    this.send = send;
    this.sendBlock = sendBlock;
    this.sendGroup = sendGroup;
    this.shareTicket = shareTicket;
    this.ticketInfo = ticketInfo;
    this.towerInfo = towerInfo;
    this.unlink = unlink;
    this.unshare = unshare;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the card root; the parent, if any, only supplies layout
    // params.
    View root = inflater.inflate(R.layout.item_ticket, parent, false);
    // Attaching happens after inflation and needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTicketBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported.
    int id;
    // Lookups run in field order and stop at the first miss, so with several views absent only the
    // earliest is reported; if only unshare is missing, nineteen lookups succeed and id is left at
    // R.id.unshare.
    missingId: {
      id = R.id.add_wallet;
      // findChildViewById searches the views below rootView, not rootView itself.
      ImageView addWallet = ViewBindings.findChildViewById(rootView, id);
      if (addWallet == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      ImageView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.guided_info;
      TextView guidedInfo = ViewBindings.findChildViewById(rootView, id);
      if (guidedInfo == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayoutCompat header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.hour;
      TextView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.icon;
      // Typed here as a plain ImageView.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.locator;
      TextView locator = ViewBindings.findChildViewById(rootView, id);
      if (locator == null) {
        break missingId;
      }

      id = R.id.product_type;
      TextView productType = ViewBindings.findChildViewById(rootView, id);
      if (productType == null) {
        break missingId;
      }

      id = R.id.qr;
      ImageView qr = ViewBindings.findChildViewById(rootView, id);
      if (qr == null) {
        break missingId;
      }

      id = R.id.qr_overlay;
      TextView qrOverlay = ViewBindings.findChildViewById(rootView, id);
      if (qrOverlay == null) {
        break missingId;
      }

      id = R.id.send;
      MaterialButton send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // Ids are used exactly as the layout declares them, so this camel-case id must match the
      // layout name exactly.
      id = R.id.sendBlock;
      ConstraintLayout sendBlock = ViewBindings.findChildViewById(rootView, id);
      if (sendBlock == null) {
        break missingId;
      }

      id = R.id.sendGroup;
      Group sendGroup = ViewBindings.findChildViewById(rootView, id);
      if (sendGroup == null) {
        break missingId;
      }

      id = R.id.share_ticket;
      TextView shareTicket = ViewBindings.findChildViewById(rootView, id);
      if (shareTicket == null) {
        break missingId;
      }

      id = R.id.ticket_info;
      LinearLayout ticketInfo = ViewBindings.findChildViewById(rootView, id);
      if (ticketInfo == null) {
        break missingId;
      }

      id = R.id.tower_info;
      TextView towerInfo = ViewBindings.findChildViewById(rootView, id);
      if (towerInfo == null) {
        break missingId;
      }

      id = R.id.unlink;
      MaterialButton unlink = ViewBindings.findChildViewById(rootView, id);
      if (unlink == null) {
        break missingId;
      }

      id = R.id.unshare;
      MaterialButton unshare = ViewBindings.findChildViewById(rootView, id);
      if (unshare == null) {
        break missingId;
      }

      // The root must be a MaterialCardView or this cast throws ClassCastException.
      return new ItemTicketBinding((MaterialCardView) rootView, addWallet, date, downloadButton,
          guidedInfo, header, hour, icon, locator, productType, qr, qrOverlay, send, sendBlock,
          sendGroup, shareTicket, ticketInfo, towerInfo, unlink, unshare);
    }
    // getResourceName converts the int id kept from the failed lookup into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Every path that reaches here is a missing view; the exception type is NullPointerException
    // regardless of which id failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
