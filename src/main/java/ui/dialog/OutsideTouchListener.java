/*
 * A dialog view's touch listener that ignores touches inside the content area and forwards the
 * others to the dialog as a modified copy of the event. The rect's left and top offset the content
 * bounds. The window touch slop is read once, at construction.
 */
package ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class OutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    public OutsideTouchListener(Dialog dialog, Rect rect) {
        this.dialog = dialog;
        this.left = rect.left;
        this.top = rect.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }

    // Touches outside the content area are handed to the dialog as outside touches.
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The content view's bounds, shifted by the rect's left and top, form the inside area.
        View content = view.findViewById(android.R.id.content);
        int contentLeft = this.left + content.getLeft();
        int contentTop = this.top + content.getTop();
        // With left 16, top 40 and a 300×200 content at (0,0), the inside area spans 16–316 by
        // 40–240. A touch at (10,50) falls outside.
        if (new RectF(contentLeft, contentTop, contentLeft + content.getWidth(), contentTop + content.getHeight()).contains(motionEvent.getX(), motionEvent.getY())) {
            return false;
        }
        // The copy is changed, leaving the original event untouched.
        MotionEvent obtain = MotionEvent.obtain(motionEvent);
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            obtain.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // Below P the copy becomes a DOWN at (-slop-1, -slop-1), which replaces any OUTSIDE set
        // above. A slop of 16 gives (-17,-17).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            obtain.setAction(MotionEvent.ACTION_DOWN);
            int i = -this.touchSlop;
            obtain.setLocation((float) (i - 1), (float) (i - 1));
        }
        view.performClick();
        return this.dialog.onTouchEvent(obtain);
    }
}
