/*
 * Wraps bottom_player, a MaterialCardView holding a fourteen-view player panel: text for times,
 * titles and the previous and next items, three image views, a Slider, two ConstraintLayout Groups
 * and a Barrier. inflate builds the tree and passes its root to bind. bind resolves each id once
 * and either returns a holder whose fields never change, or throws for the first id it cannot
 * find.
 */
package com.inqbarna.sagradafamilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.inqbarna.sagradafamilia.R;

public final class BottomPlayerBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final TextView currentTitle;

  @NonNull
  public final AppCompatImageView next;

  /**
   * A ConstraintLayout Group is a helper view whose visibility is applied to the views it
   * references. Toggling it therefore shows or hides a whole set of views at once, not a single
   * one.
   */
  @NonNull
  public final Group nextBlock;

  @NonNull
  public final TextView nextNumber;

  @NonNull
  public final TextView nextText;

  @NonNull
  public final AppCompatImageView play;

  @NonNull
  public final AppCompatImageView previous;

  /**
   * Like nextBlock, this is a Group, so setting its visibility affects every view it references in
   * the layout.
   */
  @NonNull
  public final Group previousBlock;

  @NonNull
  public final TextView previousNumber;

  @NonNull
  public final TextView previousText;

  @NonNull
  public final TextView remainingTime;

  /**
   * A Material Slider, which works with float values, not an integer progress like the platform
   * SeekBar.
   */
  @NonNull
  public final Slider seekbar;

  /**
   * A Barrier is a helper view positioned from the views it references. It is exposed here even
   * though it draws nothing itself.
   */
  @NonNull
  public final Barrier topBarrier;

  /**
   * There are fifteen parameters with many of the same type. Arguments bind by position, so
   * reordering them would silently swap views without any compile error.
   */
  private BottomPlayerBinding(@NonNull MaterialCardView rootView, @NonNull TextView currentTime,
      @NonNull TextView currentTitle, @NonNull AppCompatImageView next, @NonNull Group nextBlock,
      @NonNull TextView nextNumber, @NonNull TextView nextText, @NonNull AppCompatImageView play,
      @NonNull AppCompatImageView previous, @NonNull Group previousBlock,
      @NonNull TextView previousNumber, @NonNull TextView previousText,
      @NonNull TextView remainingTime, @NonNull Slider seekbar, @NonNull Barrier topBarrier) {
    this.rootView = rootView;
    this.currentTime = currentTime;
    this.currentTitle = currentTitle;
    this.next = next;
    this.nextBlock = nextBlock;
    this.nextNumber = nextNumber;
    this.nextText = nextText;
    this.play = play;
    this.previous = previous;
    this.previousBlock = previousBlock;
    this.previousNumber = previousNumber;
    this.previousText = previousText;
    this.remainingTime = remainingTime;
    this.seekbar = seekbar;
    this.topBarrier = topBarrier;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off during inflation and is performed afterwards, so bind receives the
    // card itself. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.bottom_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomPlayerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Fourteen lookups run in field order, from current_time to top_barrier. Only the first
      // missing one is reported, so a layout lacking both seekbar and top_barrier names seekbar
      // alone.
      id = R.id.current_time;
      TextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.current_title;
      TextView currentTitle = ViewBindings.findChildViewById(rootView, id);
      if (currentTitle == null) {
        break missingId;
      }

      id = R.id.next;
      AppCompatImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      // The ids mix camelCase (nextBlock, previousBlock) with snake_case. Each lookup uses the
      // name exactly as declared, so the layout's id must match it letter for letter.
      id = R.id.nextBlock;
      // Groups and Barriers are real View subclasses in the hierarchy, so the same child lookup
      // finds them like any other view.
      Group nextBlock = ViewBindings.findChildViewById(rootView, id);
      if (nextBlock == null) {
        break missingId;
      }

      id = R.id.next_number;
      TextView nextNumber = ViewBindings.findChildViewById(rootView, id);
      if (nextNumber == null) {
        break missingId;
      }

      id = R.id.next_text;
      TextView nextText = ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }

      id = R.id.play;
      AppCompatImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.previous;
      AppCompatImageView previous = ViewBindings.findChildViewById(rootView, id);
      if (previous == null) {
        break missingId;
      }

      id = R.id.previousBlock;
      Group previousBlock = ViewBindings.findChildViewById(rootView, id);
      if (previousBlock == null) {
        break missingId;
      }

      id = R.id.previous_number;
      TextView previousNumber = ViewBindings.findChildViewById(rootView, id);
      if (previousNumber == null) {
        break missingId;
      }

      id = R.id.previous_text;
      TextView previousText = ViewBindings.findChildViewById(rootView, id);
      if (previousText == null) {
        break missingId;
      }

      id = R.id.remaining_time;
      TextView remainingTime = ViewBindings.findChildViewById(rootView, id);
      if (remainingTime == null) {
        break missingId;
      }

      id = R.id.seekbar;
      // findChildViewById is generic, so the type check happens on this assignment. A view with
      // this id that is not a Slider throws ClassCastException instead of being reported as
      // missing.
      Slider seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.top_barrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      // The cast requires the root to be a MaterialCardView. The argument order must follow the
      // constructor's parameter list, which mirrors the field order.
      return new BottomPlayerBinding((MaterialCardView) rootView, currentTime, currentTitle, next,
          nextBlock, nextNumber, nextText, play, previous, previousBlock, previousNumber,
          previousText, remainingTime, seekbar, topBarrier);
    }
    // id still holds the last id tried, which is the missing one, and its full package:type/entry
    // name is put into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
