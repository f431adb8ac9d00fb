package app.listeners;

import app.ui.ChoiceDialog;

public final class TextCallbackAdapter implements ChoiceDialog.OnChoiceListener {

    public final wb.l_2<String, nb.l_2> callback;

    public TextCallbackAdapter(wb.l_2<? super String, nb.l_2> callback) {
        this.callback = (wb.l_2<String, nb.l_2>) callback;
    }

    /**
     * The index is dropped. Only the chosen text reaches the callback.
     */
    @Override
    public void onChoice(int index, String value) {
        this.callback.b(value);
    }
}
