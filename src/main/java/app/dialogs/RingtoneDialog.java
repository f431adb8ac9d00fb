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
import app.util.AppUtils;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Lets the user pick ringtone, notification or alarm; OK applies the choice, cancel dismisses.
 */
public final class RingtoneDialog {

    public TypedName selectedItem;
    public AlertDialog dialog;

    public RingtoneDialog(Context context, Function1<? super TypedName, Unit> function1) {
        String string = context.getString(R.string.text_ringtone);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.text_ringtone)");
        // The default selection matches the first row, type 1, so OK works without a tap.
        this.selectedItem = new TypedName(1, string);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_set_ringtone, null, false);
        // Tracks the id being resolved so the exception below names the missing view.
        int i = R.id.rv_list;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rv_list);
        if (recyclerView != null) {
            i = R.id.tv_cancel;
            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_cancel);
            if (textView != null) {
                i = R.id.tv_ok;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_ok);
                if (textView2 != null) {
                    i = R.id.tvTitle;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvTitle);
                    if (textView3 != null) {
                        LinearLayout linearLayout = (LinearLayout) inflate;
                        ArrayList arrayList = new ArrayList();
                        String string2 = context.getString(R.string.text_ringtone);
                        Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.text_ringtone)");
                        // Type codes: 1 is ringtone, 2 is notification, 3 is alarm, in the order
                        // shown.
                        arrayList.add(new TypedName(1, string2));
                        String string3 = context.getString(R.string.text_notification);
                        Intrinsics.checkNotNullExpressionValue(string3, "context.getString(R.string.text_notification)");
                        arrayList.add(new TypedName(2, string3));
                        String string4 = context.getString(R.string.text_set_alarm);
                        Intrinsics.checkNotNullExpressionValue(string4, "context.getString(R.string.text_set_alarm)");
                        arrayList.add(new TypedName(3, string4));
                        // Remembers the picked entry until OK is pressed
                        final class SelectionCallback extends Lambda implements Function1 {
                            @Override
                            public Object invoke(Object obj) {
                                TypedName nameTypedName = (TypedName) obj;
                                Intrinsics.checkNotNullParameter(nameTypedName, "it");
                                // Only stores the choice; nothing is applied until OK is pressed.
                                RingtoneDialog.this.selectedItem = nameTypedName;
                                return Unit.INSTANCE;
                            }

                            public SelectionCallback() {
                                super(1);
                            }
                        }
                        SelectionCallback onItemSelected = new SelectionCallback();
                        BaseListAdapter<TypedName, IconLabelBinding> adapterBinding = new RingtoneAdapter(onItemSelected);
                        adapterBinding.setItems(arrayList);
                        recyclerView.setAdapter(adapterBinding);
                        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                        textView2.setOnClickListener(new RingtoneOkListener(function1, this));
                        textView.setOnClickListener(new ActivityClickListener(this, 2));
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setView(linearLayout);
                        // The dialog is built but not shown here.
                        this.dialog = builder.create();
                        return;
                    }
                }
            }
        }
        // Reached only when a required child view is absent, so no dialog is created.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
