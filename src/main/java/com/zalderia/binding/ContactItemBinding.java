/*
 * Binds a contact list item rooted at a ConstraintLayout to typed references for its image and its
 * content and label text views; bind checks the three children in order and either builds the
 * binding or throws naming the first missing id.
 */
package com.zalderia.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zalderia.myautoservice.R;

public final class ContactItemBinding implements ViewBinding {

	private final ConstraintLayout rootView;

	public final ImageView contactImage;

	public final TextView itemContactTextContent;

	public final TextView itemContactTextLabel;

	private ContactItemBinding(ConstraintLayout rootView, ImageView contactImage, TextView contactContent, TextView contactLabel) {
		this.rootView = rootView;
		this.contactImage = contactImage;
		this.itemContactTextContent = contactContent;
		this.itemContactTextLabel = contactLabel;
	}

	public static ContactItemBinding bind(View view) {
		// viewId always holds the id currently being looked up, so the exception names the child
		// whose lookup returned null.
		int viewId = R.id.item_contact_image;
		ImageView contactImage = view.findViewById(R.id.item_contact_image);
		if (contactImage != null) {
			viewId = R.id.item_contact_text_content;
			TextView contactContent = view.findViewById(R.id.item_contact_text_content);
			if (contactContent != null) {
				viewId = R.id.item_contact_text_label;
				TextView contactLabel = view.findViewById(R.id.item_contact_text_label);
				if (contactLabel != null) {
					// The ConstraintLayout cast runs only after all three children are found.
					return new ContactItemBinding((ConstraintLayout) view, contactImage, contactContent, contactLabel);
				}
			}
		}
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
	}

	@Override
	public ConstraintLayout getRoot() {
		return rootView;
	}

}
