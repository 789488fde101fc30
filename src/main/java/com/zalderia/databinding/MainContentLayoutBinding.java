/*
 * Wraps a view that must itself be a RecyclerView. bind null-checks it, casts it once, and stores
 * that single reference as both the root and the list, which getRoot then returns. Callers supply
 * an already inflated view to bind.
 */
package com.zalderia.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

/**
 * The root itself is the list, so recyclerView and rootView are the same object.
 */
public final class MainContentLayoutBinding implements ViewBinding {

	private final RecyclerView rootView;

	public final RecyclerView recyclerView;

	private MainContentLayoutBinding(RecyclerView rootView, RecyclerView recyclerView) {
		this.rootView = rootView;
		this.recyclerView = recyclerView;
	}

	/**
	 * There are no child lookups. A null view fails with the message "rootView", and a view that
	 * is not a RecyclerView fails with ClassCastException.
	 */
	public static MainContentLayoutBinding bind(View view) {
		Objects.requireNonNull(view, "rootView");
		final RecyclerView recyclerView = (RecyclerView) view;
		return new MainContentLayoutBinding(recyclerView, recyclerView);
	}

	@Override
	public RecyclerView getRoot() {
		return rootView;
	}

}
