package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.dalravik.videotomp3.base.BaseActivity2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Base of the app's fragments: shows the root of createBinding(), calls setupView(view) once the
 * view exists, and sends back presses to onBackPressedAction() while its view is alive. Ads,
 * the pro flag and the click debounce are those of the host BaseActivity2.
 */
public abstract class BaseFragment<B extends ViewBinding> extends Fragment {
    private ViewBinding binding;

    public abstract ViewBinding createBinding();

    public abstract void setupView(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The callback is bound to the view's lifecycle. It is removed at onDestroyView and added
        // again for each new view. While enabled, it takes back presses from the activity's
        // default handling.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(),
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        onBackPressedAction();
                    }
                });
        setupView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped because the fragment can outlive its view, for example on the back stack, and
        // the old views must not be kept.
        binding = null;
    }

    /** The binding while the view exists, else null. */
    @SuppressWarnings("unchecked")
    public B getBinding() {
        return (B) binding;
    }

    /** The binding; throws when the fragment has no view. */
    public B requireBinding() {
        B current = getBinding();
        if (current == null) {
            throw new IllegalStateException("Fragment " + this + " has no view binding now.");
        }
        return current;
    }

    /** Back: leaves this fragment. */
    public void onBackPressedAction() {
        popBackStackSafely();
    }

    /** Pops the back stack only while the fragment is attached and its state is not saved. */
    public void popBackStackSafely() {
        // getParentFragmentManager() throws when the fragment is not added. popBackStack() throws
        // IllegalStateException once the state is saved. Here both cases are skipped without
        // popping.
        if (isAdded() && !getParentFragmentManager().isStateSaved()) {
            getParentFragmentManager().popBackStack();
        }
    }

    public ComponentActivity getHostActivity() {
        return getActivity();
    }

    private BaseActivity2<?> getBaseHost() {
        FragmentActivity activity = getActivity();
        return activity instanceof BaseActivity2 ? (BaseActivity2<?>) activity : null;
    }

    /** Read on every call from the app's preferences. */
    public boolean isPro() {
        // Mode 0 is MODE_PRIVATE. The value is false when the key was never written.
        return requireContext().getSharedPreferences("video_maker_preference", 0).getBoolean("pref_is_pro", false);
    }

    /** The host's debounce; a fragment without a BaseActivity2 host always allows the click. */
    public boolean isClickAllowed() {
        BaseActivity2<?> host = getBaseHost();
        return host == null || host.isClickAllowed();
    }

    public int getAdDelaySeconds() {
        BaseActivity2<?> host = getBaseHost();
        // 0 when there is no BaseActivity2 host.
        return host != null ? host.getAdDelaySeconds() : 0;
    }

    /** The host's interstitial; without a BaseActivity2 host no ad is shown and onDone gets false. */
    public void showInterstitialAd(int delaySeconds, Function1<? super Boolean, Unit> onDone) {
        BaseActivity2<?> host = getBaseHost();
        if (host == null) {
            // Called at once, on the caller's thread.
            onDone.invoke(false);
            return;
        }
        host.showInterstitialAd(delaySeconds, onDone);
    }
}
