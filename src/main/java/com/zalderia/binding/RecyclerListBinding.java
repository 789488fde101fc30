package com.zalderia.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

/**
 * The root itself is the list, so recyclerView and rootView are the same object.
 */
public final class RecyclerListBinding implements ViewBinding {

	private final RecyclerView rootView;

	public final RecyclerView recyclerView;

	private RecyclerListBinding(RecyclerView rootView, RecyclerView recyclerView) {
		this.rootView = rootView;
		this.recyclerView = recyclerView;
	}

	/**
	 * There are no child lookups. A null view fails with the message "rootView", and a view that
	 * is not a RecyclerView fails with ClassCastException.
	 */
	public static RecyclerListBinding bind(View view) {
		Objects.requireNonNull(view, "rootView");
		final RecyclerView recyclerView = (RecyclerView) view;
		return new RecyclerListBinding(recyclerView, recyclerView);
	}

	@Override
	public RecyclerView getRoot() {
		return rootView;
	}

}
