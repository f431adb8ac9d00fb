package app.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.IconTextBinding;

import app.export.TextItem;

import com.dalravik.mp3cutter.videotoaudio.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import intrinsics.Intrinsics;

import load.Key;

import org.jetbrains.annotations.NotNull;

import request.RequestOptions;

import signature.SignatureCache;
import signature.UiVersionKey;
import signature.VersionSignature;

import viewbinding.ViewBinding;

import viewbindings.ViewBindings;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Looping list: it reports Integer.MAX_VALUE items and maps each position onto the real list with
 * a modulo.
 */
public final class PremiumAdapter extends BaseListAdapter {
    public final Context context;

    public PremiumAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Lets the list scroll almost without end. items must not be empty, since binding takes
        // the position modulo its size.
        return Integer.MAX_VALUE;
    }

    @Override
    public ViewBinding createBinding(@NotNull ViewGroup view) {
        Intrinsics.checkNotNullParameter(view, "view");
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.layout_item_premium, view, false);
        int i = R.id.ivIconPro;
        ImageView imageView = ViewBindings.findChildViewById(inflate, R.id.ivIconPro);
        if (imageView != null) {
            i = R.id.ivThumb;
            ImageView imageView2 = ViewBindings.findChildViewById(inflate, R.id.ivThumb);
            if (imageView2 != null) {
                i = R.id.tvDetail;
                TextView textView = ViewBindings.findChildViewById(inflate, R.id.tvDetail);
                if (textView != null) {
                    return new IconTextBinding((ConstraintLayout) inflate, imageView, imageView2, textView);
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        BindingViewHolder bindingHolder = (BindingViewHolder) holder;
        Intrinsics.checkNotNullParameter(bindingHolder, "holder");
        // e.g. with 4 items, position 9 shows item 1.
        Object prem = this.items.get(bindingHolder.getAdapterPosition() % this.items.size());
        Intrinsics.checkNotNullExpressionValue(prem, "itemList[holder.adapterPosition % (itemList.size)]");
        TextItem listData = (TextItem) prem;
        IconTextBinding iconTextBinding = (IconTextBinding) bindingHolder.binding;
        iconTextBinding.detailText.setText(listData.text);
        RequestManager requestManager = Glide.with(this.context);
        // The Integer in textSize is what gets loaded into the thumbnail.
        Integer resourceId = listData.textSize;
        RequestBuilder requestBuilder = requestManager.asDrawable();
        requestBuilder.L = resourceId;
        requestBuilder.N = true;
        Context builderContext = requestBuilder.G;
        // Version key of the app package, cached per package name
        String packageName = builderContext.getPackageName();
        // The key cached for a package is reused, so every bind produces equal signatures and
        // cached images match.
        Key versionKey = (Key) ((ConcurrentHashMap) SignatureCache.keys).get(packageName);
        if (versionKey == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = builderContext.getPackageManager().getPackageInfo(builderContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException exception) {
                Log.e("AppVersionSignature",
                        android.support.v4.media.d_2.d("Cannot resolve info for").append(builderContext.getPackageName())
                        .toString(), exception);
                packageInfo = null;
            }
            // If package info cannot be read, a random UUID is used as the version. It matches no
            // earlier key.
            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
            VersionSignature newKey = new VersionSignature(version);
            // putIfAbsent returns the key another thread stored first, or null when ours went in.
            // Either way, all callers end up with one key.
            versionKey = (Key) ((ConcurrentHashMap) SignatureCache.keys).putIfAbsent(packageName, newKey);
            if (versionKey == null) {
                versionKey = newKey;
            }
        }
        // Keeps only the night-mode bits of uiMode, so switching dark mode changes the signature
        // and the image reloads.
        int nightMode = builderContext.getResources().getConfiguration().uiMode & 0x30;
        // The signature pairs night mode with the app version. Images are requested at 50x50
        // pixels.
        UiVersionKey resourceSignature = new UiVersionKey(nightMode, versionKey);
        ((RequestBuilder) requestBuilder.apply((RequestOptions) new RequestOptions().signature(resourceSignature)).override(50, 50)).into(iconTextBinding.thumbImage);
    }
}
