/*
 * Binds the item_choosen_language layout, a LinearLayout holding one required TextView named
 * language. inflate builds the tree and passes its root to bind. bind finds language by id or
 * throws a NullPointerException with that id's resource name. The public field and getRoot then
 * give typed access to both views.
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

import com.inqbarna.sagradafamilia.R;

/**
 * Typed references to the required children of R.layout.item_choosen_language, under a LinearLayout root.
 */
public final class ItemChoosenLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView language;

  private ItemChoosenLanguageBinding(@NonNull LinearLayout rootView, @NonNull TextView language) {
    this.rootView = rootView;
    this.language = language;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChoosenLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from its XML attributes and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChoosenLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the addView below does so only on request, and needs a
    // non-null parent when it runs.
    View root = inflater.inflate(R.layout.item_choosen_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChoosenLanguageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup so that the throw after the block can name it if the language
    // view is absent.
    missingId: {
      id = R.id.language;
      TextView language = ViewBindings.findChildViewById(rootView, id);
      if (language == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new ItemChoosenLanguageBinding((LinearLayout) rootView, language);
    }
    // Only a missed lookup reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
