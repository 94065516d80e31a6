/*
 * Holds a linear layout, a search view and an integer kind, all final after construction. The
 * layout is also exposed through getLayout.
 */
package ui.holder;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

public final class LayoutHolder {
	public final int kind;
	public final LinearLayout layout;
	public final SearchView searchView;
	public LayoutHolder(LinearLayout layout, SearchView searchView, TextView textView, int kind) {
		this.kind = kind;
		this.layout = layout;
		this.searchView = searchView;
	}

	public LinearLayout getLayout() {
		return this.layout;
	}

}
