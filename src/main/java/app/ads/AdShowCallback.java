/*
 * Callback that reports whether a full-screen ad is loading, was shown, or failed.
 */
package app.ads;

public interface AdShowCallback {
    void onResult(AdShowCallback.AdShowState state);

    public static enum AdShowState {
        LOADING,
        SHOW,
        FAILED
    }
}
