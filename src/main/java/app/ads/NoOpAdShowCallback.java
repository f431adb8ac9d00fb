/*
 * AdShowCallback that ignores every result, for callers that need no outcome.
 */
package app.ads;

public final class NoOpAdShowCallback implements AdShowCallback {

    @Override
    public void onResult(AdShowState state) {}
}
