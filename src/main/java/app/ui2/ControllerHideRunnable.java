/*
 * Calls animateControls(2) on its ControllerLayout when run, so that call can be posted or delayed
 * on a Handler.
 */
package app.ui2;

public final class ControllerHideRunnable implements Runnable {
    public final ControllerLayout layout;

    public ControllerHideRunnable(ControllerLayout controllerLayout) {
        this.layout = controllerLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.layout.animateControls(2);
    }
}
