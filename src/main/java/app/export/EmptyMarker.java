/*
 * Serializable class with no fields or methods.
 */
package app.export;

import java.io.Serializable;

public final class EmptyMarker implements Serializable {
}
