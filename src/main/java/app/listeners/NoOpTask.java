/*
 * A Runnable whose run does nothing, shared through INSTANCE.
 */
package app.listeners;

public final class NoOpTask implements Runnable {

    public static final NoOpTask INSTANCE = new NoOpTask();

    @Override
    public final void run() {
    }
}
