/*
 * A BaseRecord subclass that always passes 1 to the parent constructor and carries a public,
 * mutable long position.
 */
package app.model;

import base.BaseRecord;

public final class Timestamped extends BaseRecord {
    public long position;

    public Timestamped() {
        super(1);
    }
}
