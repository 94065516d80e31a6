/*
 * Holds two untyped references built from one of three argument sets. In the card form, first is
 * the second card and second is the edit text. In both adapter forms, first is the callback and
 * second is the first adapter.
 */
package ui.holder;

import android.widget.EditText;

import androidx.cardview.widget.CardView;

import com.google.ads.mediation.customevent.CustomEventAdapter;

import adapter.AdapterCallback;
import binder.ViewBinder;
import callback.ColorStateCallback;
import listener.ViewListener;

public final class ObjectPair implements ViewListener, ViewBinder {
	/**
	 * Callers must cast first and second back to the types of the constructor used.
	 */
	public final Object first;
	public final Object second;
	public ObjectPair(CardView cardView, CardView cardView2, EditText editText) {
		this.first = cardView2;
		this.second = editText;
	}
	public ObjectPair(CustomEventAdapter customEventAdapter, CustomEventAdapter customEventAdapter2, AdapterCallback adapterCallback) {
		this.second = customEventAdapter;
		this.first = adapterCallback;
	}
	public ObjectPair(com.google.android.gms.ads.mediation.customevent.CustomEventAdapter customEventAdapter,
			com.google.android.gms.ads.mediation.customevent.CustomEventAdapter customEventAdapter2, ColorStateCallback colorStateCallback) {
		this.second = customEventAdapter;
		this.first = colorStateCallback;
	}
}
