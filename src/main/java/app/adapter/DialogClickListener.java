/*
 * One click listener that acts by type. Type 0 moves a LanguageAdapter's selection and reports the
 * chosen language code. Type 1 reports the tapped format from a FormatAdapter. Any other type
 * records a preference flag and opens a feedback dialog. first and second carry what each branch
 * casts them to: the adapter and holder for types 0 and 1, otherwise the context and a reference
 * to the dialog being replaced. If the type and arguments don't match, the cast fails with a
 * ClassCastException.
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

import app.dialogs.FormatAdapter;
import app.listeners.PlayVideoClickListener;
import app.media.FeedbackDismissListener;
import app.media.FeedbackYesListener;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import util.ViewUtils;
import androidx.viewbinding.ViewBindings;

public final class DialogClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    public DialogClickListener(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                LanguageAdapter adapter = (LanguageAdapter) this.first;
                RecyclerView.ViewHolder holder = (BindingViewHolder) this.second;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(holder, "$holder");
                // The old and new rows are both notified so the radio marks move; selecting row 4
                // after row 1 redraws rows 1 and 4.
                int oldPosition = adapter.selectedPosition;
                adapter.selectedPosition = holder.getAdapterPosition();
                adapter.notifyItemChanged(oldPosition);
                adapter.notifyItemChanged(adapter.selectedPosition);
                // The callback receives the entry's languageCode, not the entry itself.
                adapter.onLanguageSelected.invoke(adapter.items.get(holder.getAdapterPosition()).languageCode);
                return;
            case 1:
                FormatAdapter formatAdapter = (FormatAdapter) this.first;
                RecyclerView.ViewHolder formatHolder = (BindingViewHolder) this.second;
                Intrinsics.checkNotNullParameter(formatAdapter, "this$0");
                Intrinsics.checkNotNullParameter(formatHolder, "$holder");
                Function1 callback = formatAdapter.onFormatSelected;
                // The format is read at the holder's current position, so it matches what the row
                // shows now.
                Object format = formatAdapter.items.get(formatHolder.getAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(format, "mItemList[holder.adapterPosition]");
                callback.invoke(format);
                return;
            default:
                Context context = (Context) this.first;
                Ref.ObjectRef previousDialog = (Ref.ObjectRef) this.second;
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(previousDialog, "$alertDialog");
                SharedPreferences prefs = context.getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(prefs, "context.getSharedPrefere…ME, Context.MODE_PRIVATE)");
                // The flag is written before the dialog is built, so it is set even if a missing
                // view then throws.
                prefs.edit().putBoolean("com.dalravik.mp3cutter.videotoaudio.pref_go_ask_rate", true).apply();
                // The holder is created empty and given to the button listeners first. Its element
                // is filled once the dialog exists, so the listeners see the dialog by the time a
                // button is tapped.
                Ref.ObjectRef alertDialog = new Ref.ObjectRef();
                View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_ask_feedback, null);
                // missingId names the view about to be looked up, so the exception reports the
                // first one the layout lacks.
                int missingId = R.id.btn_no;
                TextView btnNo = (TextView) ViewBindings.findChildViewById(dialogView, R.id.btn_no);
                if (btnNo != null) {
                    missingId = R.id.btn_yes;
                    TextView btnYes = (TextView) ViewBindings.findChildViewById(dialogView, R.id.btn_yes);
                    if (btnYes != null) {
                        LinearLayout root = (LinearLayout) dialogView;
                        btnYes.setOnClickListener(new FeedbackYesListener(context, alertDialog));
                        btnNo.setOnClickListener(new PlayVideoClickListener(alertDialog, 3));
                        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(root);
                        builder.setOnDismissListener(new FeedbackDismissListener(context));
                        Dialog dialog = builder.create();
                        alertDialog.element = dialog;
                        // The new dialog is shown before the earlier one in previousDialog is
                        // dismissed; a null element means there was no earlier dialog.
                        dialog.show();
                        AppCompatDialog previous = (AlertDialog) previousDialog.element;
                        if (previous != null) {
                            previous.dismiss();
                        }
                        return;
                    }
                }
                String resourceName = dialogView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
