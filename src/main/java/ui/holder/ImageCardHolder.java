/*
 * Pairs a card view with its image view and an integer kind, all final and set by the constructor.
 */
package ui.holder;

import android.widget.ImageView;

import androidx.cardview.widget.CardView;

public final class ImageCardHolder {
	public final int kind;
	public final CardView cardView;
	public final ImageView imageView;
	public ImageCardHolder(CardView cardView, ImageView imageView, int kind) {
		this.kind = kind;
		this.cardView = cardView;
		this.imageView = imageView;
	}
}
