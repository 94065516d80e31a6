/*
 * Holds a card view, its image and title views and an integer kind, all final and set only by the
 * constructor.
 */
package ui.holder;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class CardHolder {
	public final int kind;
	public final CardView cardView;
	public final ImageView imageView;
	public final TextView titleView;
	public CardHolder(CardView cardView, ImageView imageView, TextView titleView, int kind) {
		this.kind = kind;
		this.cardView = cardView;
		this.imageView = imageView;
		this.titleView = titleView;
	}
}
