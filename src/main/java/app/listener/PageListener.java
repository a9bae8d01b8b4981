package app.listener;

/**
 * PageListener interface to
 * set on Page Reach Callback Handler.
 */
public interface PageListener {

    /**
     * Called with the index of the page that has been reached.
     */
    void onPageReached(int page);
}
