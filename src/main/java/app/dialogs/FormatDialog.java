/*
 * Offers a list of output formats and hands the tapped FormatOptions to the caller before closing.
 * setupViews decides which list appears from the constructor flags. aacAvailable wins over
 * mp4Available, and when neither is set the list comes from AppUtils.defaultFormats. The layout
 * and binding are the ones used for resolution selection, so the title text is replaced with the
 * format prompt. FormatAdapter renders the rows and calls FormatCallback, which forwards the
 * choice and dismisses the dialog.
 */
package app.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalravik.mp3cutter.videotoaudio.R;

import app.binding.ResolutionDialogBinding;
import app.export.FormatOptions;
import app.ui.ClickRouter;
import app.util.AppUtils;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FormatDialog extends BaseDialog {
    /**
     * Created in setupViews rather than in the constructor, so it is null until then.
     */
    public FormatAdapter formatAdapter;
    /**
     * Passed into several entries and into AppUtils.defaultFormats, and FormatOptions decides what
     * it means for each entry.
     */
    public final boolean originalAvailable;
    public final boolean mp4Available;
    public final boolean aacAvailable;
    /**
     * Read only in the aacAvailable branch, where it adds an extra leading aac entry.
     */
    public final boolean includeAac;
    public final Function1<FormatOptions, Unit> onFormatSelected;

    public FormatDialog(boolean originalAvailable, boolean mp4Available, Activity activity, Function1<? super FormatOptions, Unit> onFormatSelected, boolean aacAvailable, boolean includeAac) {
        super(activity);
        this.originalAvailable = originalAvailable;
        this.mp4Available = mp4Available;
        this.onFormatSelected = (Function1<FormatOptions, Unit>) onFormatSelected;
        this.aacAvailable = aacAvailable;
        this.includeAac = includeAac;
        // Every field is assigned before initDialog is called.
        initDialog();
    }

    @Override
    public ViewBinding inflateBinding() {
        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_select_resolution, null, false);
        // i tracks the view being looked up, so the exception names the first missing one, for
        // example R.id.tvOk when rvResolutions was found.
        int i = R.id.rvResolutions;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvResolutions);
        if (recyclerView != null) {
            i = R.id.tvOk;
            TextView tvOk = (TextView) ViewBindings.findChildViewById(view, R.id.tvOk);
            if (tvOk != null) {
                i = R.id.tvTitle;
                TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                if (tvTitle != null) {
                    return new ResolutionDialogBinding((LinearLayout) view, recyclerView, tvOk, tvTitle);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void setupViews() {
        ((ResolutionDialogBinding) getBinding()).title.setText(this.context.getString(R.string.select_format));
        // Passes the picked format on and closes the dialog
        final class FormatCallback extends Lambda implements Function1 {
            @Override
            public Object invoke(Object obj) {
                FormatOptions formatOptions = (FormatOptions) obj;
                Intrinsics.checkNotNullParameter(formatOptions, "it");
                // The caller's function runs first, and only then is the dialog dismissed.
                FormatDialog.this.onFormatSelected.invoke(formatOptions);
                FormatDialog.this.dismissDialog();
                return Unit.INSTANCE;
            }

            public FormatCallback() {
                super(1);
            }
        }
        // The adapter is built before a list is chosen, and exactly one branch below fills it.
        this.formatAdapter = new FormatAdapter(context, new FormatCallback());
        // Priority runs aacAvailable, then mp4Available, then the defaults. With both flags true,
        // only this audio list appears.
        if (this.aacAvailable) {
            boolean includeAac = this.includeAac;
            boolean originalAvailable = this.originalAvailable;
            ArrayList<FormatOptions> list = new ArrayList<>();
            // With includeAac the list holds six entries, the first an aac entry built with
            // different flags from the aac entry further down. Without it the list holds five.
            if (includeAac) {
                list.add(new FormatOptions("aac", false, false, true));
            }
            list.add(new FormatOptions("mp3", false, false, false, 12));
            list.add(new FormatOptions("aac", false, false, false, 12));
            list.add(new FormatOptions("wma", false, false, false, 12));
            // Only flac receives originalAvailable in this branch, and the other four entries pass
            // false.
            list.add(new FormatOptions("flac", originalAvailable, false, false, 12));
            list.add(new FormatOptions("wav", false, false, false, 12));
            this.formatAdapter.setItems(list);
        } else if (this.mp4Available) {
            Context activityContext = this.context;
            boolean originalAvailable = this.originalAvailable;
            ArrayList<FormatOptions> list = new ArrayList<>();
            // The first video entry is labelled with the localized text_original string rather
            // than a container name.
            String string = activityContext.getString(R.string.text_original);
            list.add(new FormatOptions(string, false, true, false, 8));
            // mp4 passes false where every later container passes originalAvailable. Together with
            // the original entry, this list holds eleven items.
            list.add(new FormatOptions("mp4", false, false, false, 12));
            list.add(new FormatOptions("3gp", originalAvailable, false, false, 12));
            list.add(new FormatOptions("mov", originalAvailable, false, false, 12));
            list.add(new FormatOptions("flv", originalAvailable, false, false, 12));
            list.add(new FormatOptions("mkv", originalAvailable, false, false, 12));
            list.add(new FormatOptions("avi", originalAvailable, false, false, 12));
            list.add(new FormatOptions("mts", originalAvailable, false, false, 12));
            list.add(new FormatOptions("ts", originalAvailable, false, false, 12));
            list.add(new FormatOptions("m4v", originalAvailable, false, false, 12));
            list.add(new FormatOptions("webm", originalAvailable, false, false, 12));
            this.formatAdapter.setItems(list);
        } else {
            // Neither flag is set, so the list depends only on originalAvailable.
            this.formatAdapter.setItems(AppUtils.defaultFormats(this.originalAvailable));
        }
        ((ResolutionDialogBinding) getBinding()).recycler.setLayoutManager(new LinearLayoutManager(this.context, RecyclerView.VERTICAL, false));
        ((ResolutionDialogBinding) getBinding()).recycler.setHasFixedSize(true);
        ((ResolutionDialogBinding) getBinding()).recycler.setAdapter(this.formatAdapter);
        ((ResolutionDialogBinding) getBinding()).ok.setOnClickListener(new ClickRouter(this, 2));
    }
}
