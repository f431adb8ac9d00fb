package app.ui;

/** The choice dialog's result listener (TextCallbackAdapter adapts a function to it). */
public final class ChoiceDialog {
    /**
     * Never instantiated; the class only holds the listener interface.
     */
    private ChoiceDialog() {
    }

    /** The picked choice: its index in the list and its text. */
    public interface OnChoiceListener {
        void onChoice(int index, String value);
    }
}
