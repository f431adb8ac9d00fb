// Stand-in for Google's UMP consent SDK com.google.android.ump.FormError (service not rebuilt): the
// stand-in consent never fails, so none is made; the app only passes it along.
package com.google.android.ump;

public class FormError {
}
