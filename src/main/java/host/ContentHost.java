package host;

/**
 * The view that shows a content handler's content.
 */
public interface ContentHost {
    /** Redraws the content. */
    void invalidate();
}
