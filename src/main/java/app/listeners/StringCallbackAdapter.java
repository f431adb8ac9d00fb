/*
 * Adapts an option picker's result to a one-argument callback, forwarding the chosen string and
 * dropping its index.
 */
package app.listeners;

import app.ui.OptionPicker;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StringCallbackAdapter implements OptionPicker.OnOptionListener {
    public final Function1<String, Unit> callback;

    public StringCallbackAdapter(Function1<? super String, Unit> callback) {
        // Narrowing ? super String to String holds because such a function accepts every String
        // passed to it.
        this.callback = (Function1<String, Unit>) callback;
    }

    @Override
    public void onResult(int index, String value) {
        this.callback.invoke(value);
    }
}
