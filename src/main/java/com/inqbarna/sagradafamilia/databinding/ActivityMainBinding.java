/*
 * Wraps activity_main: the root ConstraintLayout plus a bottom navigation view, a BottomPlayerAlt,
 * a fragment container and an overlay view. The overlay is exposed through a nested
 * SearchingTicketOverlayBinding instead of its raw view. inflate passes its freshly inflated root
 * to bind. bind checks the four ids in field order, stops at the first one that is absent, and
 * creates the holder only after all four are found.
 */
package com.inqbarna.sagradafamilia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.inqbarna.sagradafamilia.R;
import com.inqbarna.sagradafamilia.audioplayer.BottomPlayerAlt;
import com.inqbarna.sagradafamilia.utils.CustomBottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomBottomNavigationView bottomNavView;

  @NonNull
  public final BottomPlayerAlt bottomPlayer;

  @NonNull
  public final FragmentContainerView navHostFragment;

  /**
   * Nested binding built from the view found under R.id.overlay. Callers reach the overlay's
   * children through this object, not through fields of this class.
   */
  @NonNull
  public final SearchingTicketOverlayBinding overlay;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomBottomNavigationView bottomNavView, @NonNull BottomPlayerAlt bottomPlayer,
      @NonNull FragmentContainerView navHostFragment,
      @NonNull SearchingTicketOverlayBinding overlay) {
    this.rootView = rootView;
    this.bottomNavView = bottomNavView;
    this.bottomPlayer = bottomPlayer;
    this.navHostFragment = navHostFragment;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off during inflation and is done manually afterwards, so bind receives
    // the layout root itself. With attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottomNavView;
      CustomBottomNavigationView bottomNavView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavView == null) {
        break missingId;
      }

      id = R.id.bottomPlayer;
      BottomPlayerAlt bottomPlayer = ViewBindings.findChildViewById(rootView, id);
      if (bottomPlayer == null) {
        break missingId;
      }

      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragment == null) {
        break missingId;
      }

      id = R.id.overlay;
      // Looked up as a plain View because only its presence is checked here. Typed access comes
      // from the nested binding created on the next step.
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }
      // Runs only after the overlay view is found, so a missing overlay id is reported by this
      // method's own exception. Any check on the overlay's inner views is left to
      // SearchingTicketOverlayBinding.bind.
      SearchingTicketOverlayBinding binding_overlay = SearchingTicketOverlayBinding.bind(overlay);

      // The cast requires the layout root to be a ConstraintLayout. The four children are passed
      // in the same order as the fields.
      return new ActivityMainBinding((ConstraintLayout) rootView, bottomNavView, bottomPlayer,
          navHostFragment, binding_overlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
