/*
 * Builds a dialog for choosing ringtone, notification or alarm, doing all of its work inside the
 * constructor. The list holds three TypedName entries coded 1, 2 and 3. Tapping one only records
 * it in selectedItem through SelectionCallback. RingtoneOkListener later passes that record to the
 * caller's function and dismisses the dialog. The AlertDialog is created here but this class does
 * not show it.
 */
package app.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalravik.mp3cutter.videotoaudio.R;

import app.adapter.BaseListAdapter;
import app.adapter.RingtoneAdapter;
import app.binding.IconLabelBinding;
import app.export.TypedName;
import app.ui2.ActivityClickListener;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RingtoneDialog {

    /**
     * Starts as a separate ringtone entry with the same code and name as the first list item, so
     * pressing OK without tapping anything reports ringtone.
     */
    public TypedName selectedItem;
    /**
     * Assigned last in the constructor, and RingtoneOkListener checks it for null before
     * dismissing.
     */
    public AlertDialog dialog;

    public RingtoneDialog(Context context, Function1<? super TypedName, Unit> onTypeSelected) {
        String defaultName = context.getString(R.string.text_ringtone);
        this.selectedItem = new TypedName(1, defaultName);
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_set_ringtone, null, false);
        // id tracks each lookup so a failure names the first missing view, for example R.id.tv_ok
        // when rv_list and tv_cancel were found.
        int id = R.id.rv_list;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(contentView, R.id.rv_list);
        if (recyclerView != null) {
            id = R.id.tv_cancel;
            TextView cancelText = (TextView) ViewBindings.findChildViewById(contentView, R.id.tv_cancel);
            if (cancelText != null) {
                id = R.id.tv_ok;
                TextView okText = (TextView) ViewBindings.findChildViewById(contentView, R.id.tv_ok);
                if (okText != null) {
                    id = R.id.tvTitle;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(contentView, R.id.tvTitle);
                    if (titleText != null) {
                        LinearLayout rootLayout = (LinearLayout) contentView;
                        // Codes 1, 2 and 3 are paired with the ringtone, notification and alarm
                        // names read from resources.
                        ArrayList types = new ArrayList();
                        String ringtoneName = context.getString(R.string.text_ringtone);
                        types.add(new TypedName(1, ringtoneName));
                        String notificationName = context.getString(R.string.text_notification);
                        types.add(new TypedName(2, notificationName));
                        String alarmName = context.getString(R.string.text_set_alarm);
                        types.add(new TypedName(3, alarmName));
                        // Remembers the picked entry until OK is pressed
                        final class SelectionCallback extends Lambda implements Function1 {
                            @Override
                            public Object invoke(Object obj) {
                                TypedName typedName = (TypedName) obj;
                                Intrinsics.checkNotNullParameter(typedName, "it");
                                // Only replaces the stored choice, and nothing is reported until
                                // OK is pressed.
                                RingtoneDialog.this.selectedItem = typedName;
                                return Unit.INSTANCE;
                            }

                            public SelectionCallback() {
                                super(1);
                            }
                        }
                        SelectionCallback onItemSelected = new SelectionCallback();
                        BaseListAdapter<TypedName, IconLabelBinding> adapter = new RingtoneAdapter(onItemSelected);
                        adapter.setItems(types);
                        recyclerView.setAdapter(adapter);
                        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                        // OK sends selectedItem to onTypeSelected and dismisses dialog, which is
                        // assigned a few lines below, before the constructor returns.
                        okText.setOnClickListener(new RingtoneOkListener(onTypeSelected, this));
                        cancelText.setOnClickListener(new ActivityClickListener(this, 2));
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        // The inflated root becomes the dialog's whole content view.
                        builder.setView(rootLayout);
                        this.dialog = builder.create();
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup fails, and in that case no dialog is created.
        String resourceName = contentView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
