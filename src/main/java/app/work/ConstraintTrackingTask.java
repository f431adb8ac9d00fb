/*
 * Under a lock on the worker's m field, either calls the worker's c() when its n flag is set, or
 * passes the stored future to l on its o field.
 */
package app.work;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import ja.b_2;

public class ConstraintTrackingTask implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final b_2 future;

    public ConstraintTrackingTask(ConstraintTrackingWorker worker, b_2 future) {
        this.worker = worker;
        this.future = future;
    }

    @Override
    public void run() {
        // Checking n and acting on it in one synchronized block keeps n from changing between the
        // check and the call.
        synchronized (this.worker.m) {
            if (this.worker.n) {
                this.worker.c();
            } else {
                this.worker.o.l(this.future);
            }
        }
    }
}
