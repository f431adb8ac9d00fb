/*
 * Runs a four-page studio screen: a horizontal RecyclerView of tab titles above a ViewPager whose
 * pages are StudioFragment instances, plus a normal toolbar and a multi-delete toolbar whose title
 * shows a selection count. initViews wires the toolbars, tabs and pager to listener objects that
 * receive this activity, and those callers come back through setSwipeEnabled, currentFragment and
 * the selection-title methods. For non-pro users it sizes a placeholder to the adaptive banner
 * height and starts a banner load; for pro users it hides the placeholder. Back press pops the
 * fragment back stack only when main_container holds a MainFragment, and otherwise finishes the
 * activity.
 */
package com.dalravik.videotomp3.ui.activity

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dalravik.mp3cutter.videotoaudio.R
import app.adapter.TabAdapter
import app.ads.BannerAdLoader
import app.binding.ActivityStudioBinding
import app.cutter.ui.MainFragment
import app.cutter.ui.StudioFragment
import app.ui2.NavigationClickListener
import app.listeners.AdLoadListener
import app.listeners.ClickListener
import app.listeners.DeleteSelectedMenuListener
import app.listeners.PageChangeListener
import app.listeners.StudioMenuListener
import app.listeners.TabClickListener
import com.dalravik.videotomp3.base.BaseActivity2
import com.dalravik.videotomp3.provider.VideoToMP3Application
import com.google.android.gms.ads.AdSize

class StudioActivity : BaseActivity2<ActivityStudioBinding>() {
    companion object {
        const val DEFAULT_POSITION = 0

        @JvmStatic
        fun bindingOf(activity: StudioActivity): ActivityStudioBinding = activity.binding
    }

    @JvmField
    var tabAdapter: TabAdapter? = null

    override fun createBinding(): ViewBinding {
        return ActivityStudioBinding.inflate(layoutInflater)
    }

    override fun initViews() {
        binding.layoutToolbar.toolbar.setTitle(R.string.my_studio)
        binding.layoutToolbar.toolbar.setNavigationOnClickListener(ClickListener(this, 2))
        // inflateMenu adds items to whatever the menu already holds, so clearing first keeps a
        // repeated initViews call from duplicating items.
        binding.layoutToolbar.toolbar.menu.clear()
        binding.layoutToolbar.toolbar.inflateMenu(R.menu.menu_multi_select)
        binding.layoutToolbar.toolbar.setOnMenuItemClickListener(StudioMenuListener(this))
        binding.toolbarMultiDelete.setNavigationOnClickListener(NavigationClickListener(this, 5))
        binding.toolbarMultiDelete.menu.clear()
        binding.toolbarMultiDelete.inflateMenu(R.menu.menu_multi_delete)
        binding.toolbarMultiDelete.setOnMenuItemClickListener(DeleteSelectedMenuListener(this))
        // Titles follow the same order as StudioPagerAdapter.getPageTitle, so tab n matches pager
        // page n; reordering one list requires reordering the other.
        val tabList = ArrayList<String>()
        tabList.add(getString(R.string.text_video_to_mp3))
        tabList.add(getString(R.string.text_trim_video))
        tabList.add(getString(R.string.text_audio_cutter))
        tabList.add(getString(R.string.text_merge_audio))
        tabAdapter = TabAdapter(TabClickListener(this))
        tabAdapter!!.setItems(tabList)
        binding.rvTabList.setLayoutManager(
            LinearLayoutManager(
                this, RecyclerView.HORIZONTAL, false
            )
        )
        binding.rvTabList.setAdapter(tabAdapter)
        val adapter = StudioPagerAdapter(supportFragmentManager, this)
        binding.viewPager.setAdapter(adapter)
        // With only four pages, a limit of 4 keeps every page's fragment once it is created, so
        // switching tabs does not rebuild them.
        binding.viewPager.setOffscreenPageLimit(4)
        binding.viewPager.addOnPageChangeListener(PageChangeListener(this))
        if (isPro) {
            binding.textAdLoading.visibility = View.GONE
        } else {
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            // Screen width in dp is widthPixels / density; for example, 1080 px at density 2.625
            // gives 411 dp, which is the width passed to the adaptive size lookup.
            val widthPixels = outMetrics.widthPixels.toFloat()
            val density = outMetrics.density

            // Reserve the adaptive banner's size while the ad is loading
            val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (widthPixels / density).toInt())
            val layoutParams = binding.textAdLoading.getLayoutParams()

            // The placeholder spans the full screen width in pixels and takes the banner's pixel
            // height, so it fills the space the banner will use.
            layoutParams.width = widthPixels.toInt()
            layoutParams.height = adSize.getHeightInPixels(this)

            binding.textAdLoading.invalidate()

            val app = application
            // Stays false unless the application is a VideoToMP3Application with a non-null
            // adConfig; in that case its bannerEnabled value is passed to load.
            var defaultBannerEnable = false
            if (app is VideoToMP3Application) {
                val adConfig = app.adConfig
                if (adConfig != null) {
                    defaultBannerEnable = adConfig.bannerEnabled
                }
            }

            val bannerAdLoader = BannerAdLoader(this, binding.layoutBannerAd, null)
            bannerAdLoader.listener = AdLoadListener(this)
            bannerAdLoader.loadAd("ca-app-pub-0000000000000000/0000000000")
            bannerAdLoader.load(defaultBannerEnable)

        }
    }

    override fun handleBackPress() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.main_container)

        if (currentFragment is MainFragment) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    fun setSwipeEnabled(enabled: Boolean) {
        // The same flag value goes to both the pager's pagingDisabled field and the tab adapter's
        // enabled field.
        binding.viewPager.pagingDisabled = enabled
        tabAdapter?.let {
            it.enabled = enabled
        }
    }

    /**
     * instantiateItem returns the fragment already created for the current page instead of
     * building a new one; the cast throws if that page holds anything other than
     * StudioFragment.
     */
    val currentFragment: StudioFragment?
        get() {
            // The adapter is set only in initViews, so any call before that returns null.
            if (binding.viewPager.adapter == null) {
                return null
            }
            return binding.viewPager.adapter?.instantiateItem(
                binding.viewPager,
                binding.viewPager.currentItem
            ) as StudioFragment
        }

    fun setSelectedTitle(selectedCount: Int) {
        // A count of 3 yields "3 " followed by the selected string resource.
        binding.toolbarMultiDelete.setTitle(selectedCount.toString() + " " + getString(R.string.selected))
    }

    // The names StudioFragment and the studio menu listeners call setSelectedTitle by.
    fun openItem(selectedCount: Int) = setSelectedTitle(selectedCount)

    fun updateSelectionCount(selectedCount: Int) = setSelectedTitle(selectedCount)

    class StudioPagerAdapter(fm: FragmentManager?, con: Context) :
        FragmentPagerAdapter(fm!!) {
        // Used only to resolve page title strings.
        var con: Context

        init {
            this.con = con
        }

        // Titles exist for positions 0 to 3; any other position falls through to an empty string.
        override fun getPageTitle(position: Int): CharSequence {
            when (position) {
                0 -> {
                    return con.getString(R.string.text_video_to_mp3)
                }

                1 -> {
                    return con.getString(R.string.text_trim_video)
                }

                2 -> {
                    return con.getString(R.string.text_audio_cutter)
                }

                3 -> {
                    return con.getString(R.string.text_merge_audio)
                }
            }
            return ""
        }

        /**
         * Each page gets a new StudioFragment whose "extra_video_type" argument is its page
         * position, 0 to 3.
         */
        override fun getItem(position: Int): Fragment {
            val bundle = Bundle()
            bundle.putInt("extra_video_type", position)
            val fragment: Fragment = StudioFragment()
            fragment.setArguments(bundle)
            return fragment
        }

        // This count must stay in step with the four tab titles built in initViews and with the
        // positions that getPageTitle handles.
        override fun getCount(): Int {
            return 4
        }
    }
}
