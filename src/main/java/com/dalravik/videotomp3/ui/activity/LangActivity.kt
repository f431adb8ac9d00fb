/*
 * Lets the user pick the app language from a fixed list, saves the choice in shared preferences,
 * applies it, and then sends the user to the next screen. initViews reads the intent flags and the
 * saved language, fills the adapter, and highlights the row that matches. It also wires the done
 * and exit views and loads a native ad unless isPro is true. The adapter's click callback writes
 * selectedLanguage, and the done click reads it. The done click and handleBackPress route the same
 * way: purchased users go to openPreview, and everyone else goes to ProdActivity or HomeActivity,
 * depending on prodAfterAd.
 */
package com.dalravik.videotomp3.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.content.edit
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.NativeAdLoader
import app.adapter.LanguageAdapter
import app.binding.NativeAdContentBinding
import app.export.LabelEntry
import app.listeners.LangAdListener
import com.dalravik.mp3cutter.videotoaudio.R
import com.dalravik.videotomp3.base.BaseActivity2
import com.dalravik.videotomp3.provider.ProdActivity
import com.dalravik.videotomp3.provider.VideoToMP3Application
import java.util.Locale

class LangActivity : BaseActivity2<NativeAdContentBinding>() {
    /**
     * Read from the intent. For users who have not purchased, it picks ProdActivity (and the flag
     * is passed on to it) instead of HomeActivity. It is also forwarded to PreviewActivity.
     */
    @JvmField
    var prodAfterAd = false
    /**
     * When true, the headline view is shown as an exit control, and back shows an interstitial and
     * finishes instead of moving forward.
     */
    @JvmField
    var showExitButton = true
    /**
     * Empty means no choice has been made, so the done click skips saving and applying a locale.
     * It is set from the saved preference, the adapter callback, or the matched row.
     */
    @JvmField
    var selectedLanguage = ""
    /**
     * Used only to find which row to highlight. It starts as the device language and is replaced
     * by the saved preference if one exists.
     */
    var currentLanguage = ""

    override fun createBinding(): NativeAdContentBinding =
        NativeAdContentBinding.inflate(layoutInflater)

    override fun initViews() {
        // from the Intent
        prodAfterAd = intent.getBooleanExtra(
            "extra_prod_after_ad", false
        )

        showExitButton = intent.getBooleanExtra(
            "extra_show_exit_button",
            true
        )

        currentLanguage = Locale.getDefault().language
        // Load saved language from SharedPreferences
        val prefs =
            getSharedPreferences("video_maker_preference", Context.MODE_PRIVATE)
        val savedLang =
            prefs.getString("pref_language", null)
        // Runs only when a language was saved before. On a first launch selectedLanguage stays
        // empty, so the else branch below clears the highlight even though currentLanguage holds
        // the device language.
        savedLang?.let {
            currentLanguage = savedLang;
            selectedLanguage = savedLang;
        }

        // Each tap in the list overwrites selectedLanguage with the tapped row's code. Nothing is
        // saved until the done click.
        val adapter = LanguageAdapter(this) { lang ->
            selectedLanguage = lang
        }
        val languages = ArrayList<LabelEntry>().apply {
            add(LabelEntry(getString(R.string.text_en_language), "English", "en", R.drawable.flag_en))
            add(LabelEntry(getString(R.string.text_de_language), "German", "de", R.drawable.flag_de))
            add(LabelEntry(getString(R.string.text_es_language), "Spain", "es", R.drawable.flag_es))
            add(LabelEntry(getString(R.string.text_fr_language), "French", "fr", R.drawable.flag_fr))
            add(LabelEntry(getString(R.string.text_hi_language), "Hindi", "hi", R.drawable.flag_hi))
            add(LabelEntry(getString(R.string.text_ur_language), "Urdu", "ur", R.drawable.flag_hi))
            add(LabelEntry(getString(R.string.text_bn_language), "Bengal", "bn", R.drawable.flag_hi))
            add(LabelEntry(getString(R.string.text_id_language), "Indonesia", "in", R.drawable.flag_indo))
            add(LabelEntry(getString(R.string.text_it_language), "Italy", "it", R.drawable.flag_italia))
            add(LabelEntry(getString(R.string.text_iw_language), "Hebrew", "iw", R.drawable.flag_iw))
            add(LabelEntry(getString(R.string.text_ja_language), "Japan", "ja", R.drawable.flag_jp))
            add(LabelEntry(getString(R.string.text_ko_language), "Korean", "ko", R.drawable.flag_ko))
            add(LabelEntry(getString(R.string.text_pl_language), "Polish", "pl", R.drawable.flag_pl))
            add(LabelEntry(getString(R.string.text_pt_language), "Portugal", "pt", R.drawable.flag_pt))
            // The list is scanned in order and stops at the first hit. A saved "pt" therefore
            // matches the earlier "pt" row by equality. A saved "pt-rBR" becomes "pt-rbr" and
            // matches only this row.
            add(LabelEntry(getString(R.string.text_pt_br_language), "Brazil", "pt-rBR", R.drawable.flag_br))
            add(LabelEntry(getString(R.string.text_ru_language), "Russia", "ru", R.drawable.flag_ru))
            add(LabelEntry(getString(R.string.text_th_language), "Thailand", "th", R.drawable.flag_th))
            add(LabelEntry(getString(R.string.text_tr_language), "Türkiye", "tr", R.drawable.flag_tr))

            add(LabelEntry(getString(R.string.text_ar_language), "Arabic", "ar", R.drawable.flag_ar))
            add(LabelEntry(getString(R.string.text_fa_language), "Persian", "fa", R.drawable.flag_fa))

            add(LabelEntry(getString(R.string.text_vi_language), "Vietnam", "vi", R.drawable.flag_vn))
            add(LabelEntry(getString(R.string.text_zh_language), "China", "zh", R.drawable.flag_zh))
        }
        adapter.setItems(languages)
        binding.recycler.setHasFixedSize(true)
        binding.recycler.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recycler.adapter = adapter

        // Default language selection
        if (selectedLanguage.isNotEmpty()) {
            // Match rule, both sides lowercased with Locale.ROOT: a row matches if its code equals
            // the current language or contains it. The contains case means a short current code
            // can match a longer row code.
            for (i in adapter.items.indices) {
                // If the current language is in the language list, highlight it and stop
                if (currentLanguage.lowercase(Locale.ROOT) == adapter.items[i].languageCode.lowercase(Locale.ROOT) || adapter.items[i].languageCode.lowercase(
                        Locale.ROOT
                    ).contains(
                        currentLanguage.lowercase(Locale.ROOT)
                    )
                ) {
                    // If so, just highlight it
                    val previousPos: Int = adapter.selectedPosition
                    adapter.selectedPosition = i
                    // Both the old and the new position are refreshed so that the old highlight
                    // disappears and the new one appears.
                    adapter.notifyItemChanged(previousPos)
                    adapter.notifyItemChanged(adapter.selectedPosition)

                    // Scroll to this position
                    binding.recycler.scrollToPosition(i)
                    // Replaces the saved value with the matched row's exact code, so the done
                    // click stores a code taken from the list.
                    selectedLanguage = adapter.items[i].languageCode
                    break
                }
            }
        } else {
            // If the chosen language is "", remove all present selection
            val previousPos: Int = adapter.selectedPosition
            // -1 means no row is selected.
            adapter.selectedPosition = -1
            adapter.notifyItemChanged(previousPos)
            adapter.notifyItemChanged(adapter.selectedPosition)
        }

        // Click on the done button === set the language
        binding.body.setOnClickListener {
            if (selectedLanguage.isNotEmpty()) {
                // commit = true writes synchronously, so the preference is stored before the
                // locale is applied and the activity is left.
                prefs.edit(commit = true) { putString("pref_language", selectedLanguage) }
                // Apply locale immediately
                setAppLocale(selectedLanguage)
            }

            // Routing is the same whether or not a language was saved. prodAfterAd only decides
            // where users who have not purchased go.
            if (prodAfterAd) {
                if (isPurchased()){
                    openPreview()
                }else{
                    startActivity(
                        Intent(
                            this@LangActivity,
                            ProdActivity::class.java
                        ).apply { putExtra("extra_prod_after_ad", prodAfterAd) })
                    finish()
                }
            } else {
                if (isPurchased()){
                    openPreview()
                } else {
                    startActivity(Intent(this, HomeActivity::class.java))
                    finish()
                }
            }
        }

        // The headline view works as the exit control and reuses the back-press logic.
        binding.headline.setOnClickListener {
            handleBackPress()
        }

        // Show the exit button only when requested
        if (showExitButton) {
            binding.headline.visibility = View.VISIBLE
        } else {
            binding.headline.visibility = View.GONE
        }

        // Pro users get the ad container removed. Everyone else gets an ad unit ID from the app's
        // adConfig when one is available.
        if (isPro()) {
            binding.frameOne.visibility = View.GONE
        } else {
            // Load the native ad
            val adUnitId = if (application is VideoToMP3Application) {
                (application as VideoToMP3Application).adConfig?.nativeAdId ?: "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
            } else {
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
            }
            NativeAdLoader(this, binding.frameOne, adUnitId, R.layout.layout_native_language, null).apply {
                // load() is called inside apply before the listener is assigned.
                load(); listener = LangAdListener(this@LangActivity)
            }
        }
    }

    /**
     * With the exit button enabled, back shows an interstitial after getAdDelaySeconds() and then
     * finishes. Otherwise it routes like the done click but never saves or applies a language.
     */
    override fun handleBackPress() {
        if (showExitButton) {
            showInterstitialAd(getAdDelaySeconds()) { finish() }
        } else {
            if (prodAfterAd) {
                if (isPurchased()){
                    openPreview()
                } else{
                    startActivity(
                        Intent(
                            this,
                            ProdActivity::class.java
                        ).apply { putExtra("extra_prod_after_ad", prodAfterAd) })
                    finish()
                }
            } else {
                if (isPurchased()){
                    openPreview()
                } else {
                    startActivity(Intent(this, HomeActivity::class.java))
                    finish()
                }
            }
        }
    }

    /**
     * Forwards prodAfterAd to PreviewActivity and finishes this screen, so back does not return
     * here.
     */
    fun openPreview() {
        val previewIntent = Intent(this, PreviewActivity::class.java).apply {
            putExtra(
                "extra_prod_after_ad",
                prodAfterAd
            )
        }
        startActivity(previewIntent)
        finish()
    }

    /**
     * Returns false when the application is not a VideoToMP3Application or its adConfig is null.
     * Otherwise it returns the isPurchased value from adConfig.
     */
    fun isPurchased(): Boolean{
        val app = application
        return if (app is VideoToMP3Application) {
            app.adConfig?.isPurchased ?: false
        } else {
            false
        }
    }
}
