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
        // 16908290 is android.R.id.content; its bounds, shifted by the rect's left and top, form
        // the inside area.
        View findViewById = view.findViewById(16908290);
        int left2 = this.left + findViewById.getLeft();
        int top2 = this.top + findViewById.getTop();
        if (new RectF((float) left2, (float) top2, (float) (left2 + findViewById.getWidth()), (float) (top2 + findViewById.getHeight())).contains(motionEvent.getX(), motionEvent.getY())) {
            // Touches inside the content are not consumed, so normal handling continues.
            return false;
        }
        // Works on a copy so the incoming event stays unchanged.
        MotionEvent obtain = MotionEvent.obtain(motionEvent);
        // A lift (ACTION_UP, 1) outside becomes ACTION_OUTSIDE (4).
        if (motionEvent.getAction() == 1) {
            obtain.setAction(4);
        }
        // Before API 28 the copy is sent as a down (0) just past the negative slop, e.g. slop 16
        // gives (-17, -17), so the dialog sees it outside.
        if (Build.VERSION.SDK_INT < 28) {
            obtain.setAction(0);
            int i = -this.touchSlop;
            obtain.setLocation((float) (i - 1), (float) (i - 1));
        }
        view.performClick();
        return this.dialog.onTouchEvent(obtain);
    }
}
