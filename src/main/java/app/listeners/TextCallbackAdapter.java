/*
 * Adapts a Kotlin String callback to ChoiceDialog's listener, forwarding only the chosen text.
 */
package app.listeners;

import app.ui.ChoiceDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TextCallbackAdapter implements ChoiceDialog.OnChoiceListener {

    public final Function1<String, Unit> callback;

    public TextCallbackAdapter(Function1<? super String, Unit> callback) {
        this.callback = (Function1<String, Unit>) callback;
    }

    @Override
    public void onChoice(int index, String value) {
        // The index is dropped; only the value reaches the callback.
        this.callback.invoke(value);
    }
}
