/*
 * Groups a form's container layout, edit text and label. The container kept is the second layout
 * argument.
 */
package ui.holder;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class FormViews {
	public final LinearLayout container;
	public final EditText editText;
	public final TextView label;
	public FormViews(LinearLayout container, LinearLayout container2, EditText editText, TextView label, int kind) {
		this.container = container2;
		this.editText = editText;
		this.label = label;
	}

}
