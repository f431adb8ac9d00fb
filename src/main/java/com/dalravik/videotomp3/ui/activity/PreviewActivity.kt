/*
 * Runs a three-page onboarding pager with a dot indicator and, for users who are not pro, a native
 * ad frame, then sends the user onward. The nested adapter builds each page from parallel icon,
 * title and description arrays. It packs them into a serializable ProcessInfo in each fragment's
 * arguments. The currentPage field drives the Next handling in onClick. The prodAfterAd flag, read
 * from the launching intent in initViews, decides in goNext whether the user goes to ProdActivity
 * or to HomeActivity after an interstitial.
 */
package com.dalravik.videotomp3.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewbinding.ViewBinding
import app.ads.NativeAdLoader
import app.binding.ViewPagerDialogBinding
import com.dalravik.mp3cutter.videotoaudio.R
import com.dalravik.videotomp3.base.BaseActivity2
import com.dalravik.videotomp3.provider.ProdActivity
import com.dalravik.videotomp3.provider.VideoToMP3Application
import app.cutter.ui.PreviewFragment
import app.listeners.PreviewAdListener
import app.listeners.PreviewPageChangeListener
import app.export.ProcessInfo

class PreviewActivity : BaseActivity2<ViewPagerDialogBinding>(), View.OnClickListener {
    @JvmField
    var currentPage: Int = 0

    /**
     * Defaults to false when the launching intent lacks "extra_prod_after_ad", and is forwarded
     * unchanged to ProdActivity.
     */
    var prodAfterAd: Boolean = false

    override fun createBinding(): ViewBinding {
        return ViewPagerDialogBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        this.prodAfterAd = intent.getBooleanExtra("extra_prod_after_ad", false)
        getBinding().title.setOnClickListener(this)
        // Falls back to the built-in ad unit when no remote config value is available
        if (isPro()) getBinding().frame.visibility =
            View.GONE else NativeAdLoader(
            this,
            getBinding().frame,
            if (application is VideoToMP3Application) if ((application as VideoToMP3Application).adConfig != null) (application as VideoToMP3Application).adConfig?.nativePreviewId ?: "ca-app-pub-0000000000000000/0000000000" else "ca-app-pub-0000000000000000/0000000000" else "ca-app-pub-0000000000000000/0000000000",
            R.layout.layout_native_pre,
            null
        ).apply {
            this.load()
            this.listener = PreviewAdListener(this@PreviewActivity)
        }
        getBinding().viewPager.adapter = PreviewPagerAdapter(
            supportFragmentManager,
            this
        )
        // With only three pages, a limit of 3 keeps every page fragment alive while swiping.
        getBinding().viewPager.offscreenPageLimit = 3
        this.getBinding().viewPager.addOnPageChangeListener(
            PreviewPageChangeListener(this)
        )

        this.getBinding().dotsIndicator.attachTo(
            this.getBinding().viewPager
        )
    }

    /**
     * Back does not step to the previous page; it leaves the preview through goNext, just like
     * pressing Next on the last page.
     */
    override fun handleBackPress() {
        goNext()
    }

    private fun goNext() {
        // This branch opens ProdActivity with the premium flag and finishes without showing an
        // interstitial.
        if (prodAfterAd) {
            startActivity(Intent(this, ProdActivity::class.java).apply {
                this.putExtra("extra_prod_after_ad", prodAfterAd)
                this.putExtra("extra_open_premium", true)
            })
            finish()
        } else {
            // HomeActivity is started and this activity finished only inside the lambda passed to
            // showInterstitialAd.
            showInterstitialAd(0) {
                startActivity(Intent(this, HomeActivity::class.java))
                finish()
            }
        }
    }

    // Advances to the next page, or leaves the preview after the last one
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.text_next -> {
                // On page 2, the last page, Next exits; on page 1 it moves to 2 and updates the
                // pager to match.
                if (currentPage == 2) goNext()
                else if (currentPage < 2) {
                    currentPage++
                    getBinding().viewPager.currentItem = currentPage
                }
            }
        }
    }


    class PreviewPagerAdapter(fragmentManager: FragmentManager, var context: Context):
        FragmentPagerAdapter(fragmentManager) {

        /**
         * All three arrays must hold getCount() entries, since getItem indexes each one by the
         * same position.
         */
        var iconIds: Array<Int> = arrayOf(
            R.drawable.ic_pre_1,
            R.drawable.ic_pre_2,
            R.drawable.ic_pre_3
        )

        var titles: Array<String> = arrayOf(
            context.getString(R.string.text_convert_any_video),
            context.getString(R.string.text_mp3_ringtone_maker),
            context.getString(R.string.text_share_audio))

        var descriptions: Array<String> = arrayOf(
            context.getString(R.string.text_convert_any_video_1),
            context.getString(R.string.text_mp3_ringtone_maker_1),
            context.getString(R.string.text_share_audio_1))

        override fun getCount(): Int {
            return 3
        }

        override fun getItem(position: Int): Fragment {
            val bundle = Bundle()
            // Each page receives its title, description and icon bundled into one ProcessInfo
            // under this key.
            bundle.putSerializable("extra_preview_model",
                ProcessInfo(
                    titles[position],
                    descriptions[position],
                    iconIds[position]
                ))

            val fragment =
                PreviewFragment().apply {
                // Passing data through arguments rather than constructor parameters lets the
                // framework rebuild the fragment with the same data.
                arguments = bundle
            }
            return fragment
        }
    }
}
