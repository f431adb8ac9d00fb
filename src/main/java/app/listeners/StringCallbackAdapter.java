package app.listeners;

import app.ui.OptionPicker;

/**
 * Adapts the picker callback to a one-argument function. The index is dropped and only the string
 * is passed on.
 */
public final class StringCallbackAdapter implements OptionPicker.PlayerListener {
    public final wb.l_2<String, nb.l_2> callback;

    public StringCallbackAdapter(wb.l_2<? super String, nb.l_2> function) {
        this.callback = (wb.l_2<String, nb.l_2>) function;
    }

    @Override
    public void onResult(int i, String str) {
        this.callback.b(str);
    }
}
