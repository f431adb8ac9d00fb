/*
 * One click listener that acts by type. Type 0 passes the tapped bitrate from a BitrateAdapter to
 * its onBitrateClick. Any other type records a preference flag and opens a rating dialog in place
 * of an earlier one. first and second are cast per branch: the adapter and holder for type 0,
 * otherwise the context and a reference holding the previous dialog, so the pair must match the
 * type.
 */
package app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalravik.mp3cutter.videotoaudio.R;

import app.listeners.ClickListener;
import app.media.RateButtonListener;
import app.media.RateDismissListener;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import util.ViewUtils;
import androidx.viewbinding.ViewBindings;

public final class SwitchClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    public SwitchClickListener(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BitrateAdapter adapter = (BitrateAdapter) this.first;
                RecyclerView.ViewHolder holder = (BindingViewHolder) this.second;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Function1 callback = adapter.onBitrateClick;
                // A row being removed or rebound has no position yet, so its click is dropped.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                // The item is read at the tap-time position, which may differ from the position
                // when the row was bound.
                Object bitrate = adapter.items.get(holder.getAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(bitrate, "mItemList[holder.adapterPosition]");
                callback.invoke(bitrate);
                return;
            default:
                Context context = (Context) this.first;
                Ref.ObjectRef previousDialog = (Ref.ObjectRef) this.second;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(previousDialog, "$alertDialog");
                SharedPreferences prefs = context.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(prefs, "context.getSharedPrefere…ME, Context.MODE_PRIVATE)");
                // The flag is saved before inflation, so it is stored even if the dialog cannot be
                // built.
                prefs.edit().putBoolean("com.dalravik.mp3cutter.videotoaudio.pref_go_ask_rate", true).apply();
                // The holder is given empty to the button listeners and then filled with the
                // created dialog, so a later tap can reach it.
                Ref.ObjectRef alertDialog = new Ref.ObjectRef();
                View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_ask_rate, null);
                // missingId is moved ahead of each of the three lookups, so the exception names
                // the first missing child.
                int missingId = R.id.btn_later;
                TextView btnLater = (TextView) ViewBindings.findChildViewById(dialogView, R.id.btn_later);
                if (btnLater != null) {
                    missingId = R.id.btn_rate;
                    TextView btnRate = (TextView) ViewBindings.findChildViewById(dialogView, R.id.btn_rate);
                    if (btnRate != null) {
                        missingId = R.id.textMsg;
                        TextView textMsg = (TextView) ViewBindings.findChildViewById(dialogView, R.id.textMsg);
                        if (textMsg != null) {
                            LinearLayout root = (LinearLayout) dialogView;
                            // The message is the two strings joined by one space.
                            textMsg.setText(context.getString(R.string.msg_ask_rate) + " " + context.getString(R.string.title_rate));
                            btnRate.setOnClickListener(new RateButtonListener(context, alertDialog));
                            btnLater.setOnClickListener(new ClickListener(alertDialog, 4));
                            AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(root);
                            builder.setOnDismissListener(new RateDismissListener(context));
                            Dialog dialog = builder.create();
                            alertDialog.element = dialog;
                            // The replacement is shown first; then the dialog held in
                            // previousDialog, if any, is dismissed.
                            dialog.show();
                            AppCompatDialog previous = (AlertDialog) previousDialog.element;
                            if (previous != null) {
                                previous.dismiss();
                            }
                            return;
                        }
                    }
                }
                // Reached only when a required child is absent from the inflated layout.
                String resourceName = dialogView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
