/*
 * Base for handlers that draw into a ContentHost. It keeps the viewport rectangle in view pixels
 * and passes redraw requests on to the host.
 */
package content;

import android.graphics.RectF;

import host.ContentHost;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Keeps a host view's viewport, sized by onSizeChanged, and asks the host to redraw.
 */
public class BaseContentHandler {
    public final ContentHost host;
    public final Function0<Unit> onContentInteraction;
    /**
     * Empty, at 0, 0, 0, 0, until the first onSizeChanged.
     */
    public final RectF viewport = new RectF();

    public BaseContentHandler(ContentHost host, Function0<Unit> onContentInteraction) {
        this.host = host;
        this.onContentInteraction = onContentInteraction;
    }

    public void onSizeChanged(int w, int h) {
        // Always anchored at the origin: a 300 by 200 view gives 0, 0, 300, 200.
        viewport.set(0.0F, 0.0F, w, h);
    }

    public void invalidate() {
        host.invalidate();
    }
}
