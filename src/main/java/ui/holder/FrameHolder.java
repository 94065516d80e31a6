/*
 * Holds a frame layout and an integer kind, both fixed at construction.
 */
package ui.holder;

import android.widget.FrameLayout;

public final class FrameHolder {
	public final int kind;
	public final FrameLayout frame;
	public FrameHolder(FrameLayout frame, int kind) {
		this.kind = kind;
		this.frame = frame;
	}

	public FrameLayout getFrame() {
		return this.frame;
	}
}
