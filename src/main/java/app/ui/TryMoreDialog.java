/*
 * Builds a subscription-trial prompt dialog from an inflated layout and fills in its title,
 * message and price line. The five views are looked up in a fixed order. If any one is missing,
 * the constructor throws a NullPointerException that names the first missing id. The cancel and
 * start-trial views get click listeners that receive this dialog. The two callbacks are stored in
 * fields. The dialog is created here but not shown.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import app.ui2.CancelClickAction;
import app.ui2.NavigationClickListener;

import com.dalravik.mp3cutter.videotoaudio.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class TryMoreDialog {
    /**
     * Stored unchanged and not null-checked; the click listeners get this dialog, not these
     * functions directly.
     */
    public final Function0<Unit> onCancelClick;
    public final Function0<Unit> onTrialClick;
    public AlertDialog dialog;

    public TryMoreDialog(final Context context, final String text, Function0<Unit> onCancelClick, Function0<Unit> onTrialClick) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.onTrialClick = onTrialClick;
        this.onCancelClick = onCancelClick;
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_try_more_v, null, false);
        // id always holds the id being looked up, so the exception below names the view that was
        // missing.
        int id = R.id.text_cancel;
        TextView cancelText = (TextView) ViewBindings.findChildViewById(contentView, id);
        if (cancelText != null) {
            id = R.id.text_msg;
            TextView messageText = (TextView) ViewBindings.findChildViewById(contentView, id);
            if (messageText != null) {
                id = R.id.text_price;
                TextView priceText = (TextView) ViewBindings.findChildViewById(contentView, id);
                if (priceText != null) {
                    id = R.id.text_start_trial;
                    TextView startTrialText = (TextView) ViewBindings.findChildViewById(contentView, id);
                    if (startTrialText != null) {
                        id = R.id.text_title;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(contentView, id);
                        if (titleText != null) {
                            ConstraintLayout rootLayout = (ConstraintLayout) contentView;
                            // Title shows the start-trial text with a question mark added.
                            titleText.setText(context.getText(R.string.text_start_trial) + "?");
                            messageText.setText(context.getString(R.string.text_msg_subscribing) + " " + context.getString(R.string.text_cancel_anytime));
                            // text is placed before the trial wording; for example, a price string
                            // of "4.99" gives "4.99 " followed by the after-3-day-trial text.
                            priceText.setText(text + " " + context.getString(R.string.text_after_3_day_trial));
                            cancelText.setOnClickListener(new CancelClickAction(this, 1));
                            startTrialText.setOnClickListener(new NavigationClickListener(this, 2));
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setView(rootLayout);
                            // Only the successful path returns; every missing view falls through
                            // to the throw below.
                            this.dialog = builder.create();
                            return;
                        }
                    }
                }
            }
        }

        Resources resources = contentView.getResources();
        String resourceName = resources.getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
