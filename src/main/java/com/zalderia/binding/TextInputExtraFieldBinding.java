/*
 * Binds a single text input field whose root view is itself the input layout. inflate creates the
 * layout and passes its root to bind, which requires one child edit text by id and exposes it
 * beside the root. The textInputLayout field and getRoot() return the same object.
 */
package com.zalderia.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;
import com.zalderia.ui.widgets.TextInputLayoutWithRightAlignError;
import com.google.android.material.textfield.TextInputEditText;

public final class TextInputExtraFieldBinding implements ViewBinding {
  @NonNull
  private final TextInputLayoutWithRightAlignError rootView;

  @NonNull
  public final TextInputEditText editText;

  @NonNull
  public final TextInputLayoutWithRightAlignError textInputLayout;

  private TextInputExtraFieldBinding(@NonNull TextInputLayoutWithRightAlignError rootView,
      @NonNull TextInputEditText textInput,
      @NonNull TextInputLayoutWithRightAlignError inputLayout) {
    this.rootView = rootView;
    this.editText = textInput;
    this.textInputLayout = inputLayout;
  }

  @Override
  @NonNull
  public TextInputLayoutWithRightAlignError getRoot() {
    return rootView;
  }

  @NonNull
  public static TextInputExtraFieldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the field's own root, not parent, so bind searches the
    // right tree. Adding to parent happens afterwards only if attachToParent is true.
    View root = inflater.inflate(R.layout.text_input_extra_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextInputExtraFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_input_edit;
      TextInputEditText textInputEdit = rootView.findViewById(id);
      if (textInputEdit == null) {
        break missingId;
      }

      // No lookup is needed for the layout because it is the root; the cast throws
      // ClassCastException if the inflated root is of another type.
      TextInputLayoutWithRightAlignError textInputLayout = (TextInputLayoutWithRightAlignError) rootView;

      return new TextInputExtraFieldBinding((TextInputLayoutWithRightAlignError) rootView,
          textInputEdit, textInputLayout);
    }
    // This is reached only when the edit text is missing, so id then holds R.id.text_input_edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
