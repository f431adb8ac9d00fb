package app.ui;

/** The option picker's result listener (StringCallbackAdapter adapts a function to it). */
public final class OptionPicker {
    /**
     * Never instantiated; the class only holds the listener interface.
     */
    private OptionPicker() {
    }

    /** The chosen option: its index in the list and its text. */
    public interface OnOptionListener {
        void onResult(int index, String value);
    }
}
