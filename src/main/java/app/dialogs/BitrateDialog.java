/*
 * Shows a list of fixed bitrate values, and picking one passes its IndexHolder to the caller's
 * function and closes the dialog. The constructor stores that function and then calls initDialog.
 * inflateBinding builds a ListTextBinding from dialog_select_birate. setupViews fills the list,
 * wires a selection callback into a BitrateAdapter and attaches a ClickRouter, built with this
 * dialog and code 2, to the OK text.
 */
package app.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalravik.mp3cutter.videotoaudio.R;

import app.adapter.BaseListAdapter;
import app.adapter.BitrateAdapter;
import app.binding.ListTextBinding;
import app.binding.TextCardBinding;
import app.export.IndexHolder;
import app.ui.ClickRouter;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BitrateDialog extends BaseDialog {

    /**
     * Receives the chosen value, and BitrateCallback calls it just before dismissing the dialog.
     */
    public final Function1<IndexHolder, Unit> onBitrateSelected;

    public BitrateDialog(Context context, Function1<? super IndexHolder, Unit> onBitrateSelected) {
        super(context);
        // Assigned before initDialog is called, so the field is already set for anything that call
        // reaches.
        this.onBitrateSelected = (Function1<IndexHolder, Unit>) onBitrateSelected;
        initDialog();
    }

    @Override
    public ViewBinding inflateBinding() {
        View contentView = LayoutInflater.from(this.context).inflate(R.layout.dialog_select_birate, null, false);
        // id always holds the view currently being looked up, so the exception below names the
        // first missing one. For example, if rv_bitrates is found but text_ok is not, id is
        // R.id.text_ok when control reaches the throw.
        int id = R.id.rv_bitrates;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(contentView, R.id.rv_bitrates);
        if (recyclerView != null) {
            id = R.id.text_ok;
            TextView okText = (TextView) ViewBindings.findChildViewById(contentView, R.id.text_ok);
            if (okText != null) {
                id = R.id.tvTitle;
                TextView titleText = (TextView) ViewBindings.findChildViewById(contentView, R.id.tvTitle);
                if (titleText != null) {
                    // All three views exist, so the root is wrapped as it is, and the cast
                    // requires the layout's root to be a LinearLayout.
                    return new ListTextBinding(
                            (LinearLayout) contentView,
                            recyclerView,
                            okText,
                            titleText);
                }
            }
        }
        // Reached only when a lookup returned null, and getResourceName turns the stored id into a
        // readable name for the message.
        String resourceName = contentView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void setupViews() {
        // Passes the picked bitrate on and closes the dialog
        final class BitrateCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                IndexHolder indexHolder = (IndexHolder) obj;
                // A null item is rejected here before the caller's function sees it.
                Intrinsics.checkNotNullParameter(indexHolder, "it");
                BitrateDialog.this.onBitrateSelected.invoke(indexHolder);
                // Runs after the caller's function, so the value is handed over before
                // dismissDialog is called.
                BitrateDialog.this.dismissDialog();
                return Unit.INSTANCE;
            }

            public BitrateCallback() {
                // 1 is the arity Kotlin's Lambda expects for a one-argument function.
                super(1);
            }
        }
        BaseListAdapter<IndexHolder, TextCardBinding> adapter = new BitrateAdapter(new BitrateCallback());
        ArrayList bitrates = new ArrayList();
        // Six entries are added from highest to lowest: 320, 256, 192, 128, 64 and 32.
        bitrates.add(new IndexHolder(320));
        bitrates.add(new IndexHolder(256));
        bitrates.add(new IndexHolder(192));
        bitrates.add(new IndexHolder(128));
        bitrates.add(new IndexHolder(64));
        bitrates.add(new IndexHolder(32));
        adapter.setItems(bitrates);
        ((ListTextBinding) getBinding()).recycler.setLayoutManager(new LinearLayoutManager(this.context));
        ((ListTextBinding) getBinding()).recycler.setAdapter(adapter);
        ((ListTextBinding) getBinding()).text.setOnClickListener(new ClickRouter(this, 2));
    }
}
