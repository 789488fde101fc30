/*
 * Shows the onboarding screen once a server configuration is stored: either a swipeable pager of
 * remote-config pages with banner images, or a single static form. Constructing the fragment
 * starts startup initialization, and onViewCreated watches the stored serverConfig preference,
 * picking the pager when the config has an onboarding field. In the pager, OnboardingPagerAdapter
 * keeps the current position: the page-change listener writes it, and the Next button and its
 * label read it. Every close or finish path ends in completeOnboarding, which asks the host
 * activity to reset its toolbar title.
 */
package com.zalderia.ui.intro

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.extensions.getInDp as dpToPx
import com.zalderia.extensions.resIdByName
import com.zalderia.extensions.visible as show
import com.zalderia.settings.RemoteConfig as AppSettings
import com.zalderia.databinding.FragmentIntroBinding
import com.zalderia.myautoservice.R
import com.zalderia.staff.models.RequestErrorHandler
import com.zalderia.staff.utils.sharedpref.PreferenceLiveData
import com.zalderia.staff.utils.sharedpref.PreferenceManager
import com.zalderia.navigation.AbstractRedirectActivity as AbstractActivity
import com.zalderia.camera.BaseFragment
import com.zalderia.usecases.init.IntroUc
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.inject

class IntroFragment: BaseFragment(R.layout.fragment_intro), RequestErrorHandler {

    private val binding by viewBinding { fragment: Fragment -> FragmentIntroBinding.bind(fragment.requireView()) }

    /**
     * Lazy because buildPageImages calls requireContext, so the first access must come after the
     * fragment is attached; setupPager is that first access.
     */
    private val pagerAdapter by lazy { OnboardingPagerAdapter(buildPageImages()) }

    private val sharedPrefs: PreferenceManager by inject()

    private val startupChecker: IntroUc by inject()

    /**
     * Building this reads sharedPrefs, so the injected PreferenceManager is resolved while the
     * fragment is being constructed.
     */
    private val serverConfig = PreferenceLiveData(sharedPrefs, "serverConfig", "")

    init {
        // Runs on the main thread right after construction, before any view exists, and passes
        // this fragment in as the RequestErrorHandler.
        CoroutineScope(Dispatchers.Main).launch {
            startupChecker.initialize(this@IntroFragment)
        }
    }

    private fun setupPager(){
        binding.okhtaForm.show()

        // Must run before the adapter is attached, because getCount is zero until the pages list
        // is filled.
        pagerAdapter.loadPages()

        ViewCompat.setOnApplyWindowInsetsListener(binding.pageCloseButton) { view, insets ->
            val lp = view.layoutParams as ConstraintLayout.LayoutParams
            // Top margin is the status bar inset plus 15dp, right margin is 16dp; with no context
            // they fall back to the inset plus 15 raw pixels and 0.
            lp.setMargins(0, insets.systemWindowInsetTop + (context?.dpToPx(15) ?: 15), context?.dpToPx(16) ?: 0, 0)
            insets.consumeSystemWindowInsets()
        }

        val pager = binding.onboardingPager
        pager.adapter = pagerAdapter
        pager.setCurrentItem(pagerAdapter.getCurrentPosition(), true)
        pager.setPageTransformer(true, FadePageTransformer)
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {}

            override fun onPageSelected(position: Int) {
                // Keeps the adapter's position in step with swipes, so isLastPage stays correct;
                // with 3 pages, selecting position 2 switches the label to to_begin.
                pagerAdapter.setCurrentPosition(position)
                binding.pageBtnNext.text = if (pagerAdapter.isLastPage()) {
                    getString(R.string.to_begin)
                } else {
                    getString(R.string.action_continue)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}

        })
        binding.indicator.setViewPager(pager)

        binding.pageCloseButton.setOnClickListener { completeOnboarding() }
        binding.pageBtnNext.setOnClickListener {
            if (pagerAdapter.isLastPage()) {
                completeOnboarding()
            } else {
                // Advances one page; the listener above then updates the stored position.
                pager.setCurrentItem(pagerAdapter.getCurrentPosition() + 1, true)
            }
        }
    }

    private fun setupOnePageForm(){

        binding.onePageForm.show()
        binding.run {
            setupWelcomeText()
            introCloseButton.setOnClickListener {
                completeOnboarding()
            }
            container.setOnClickListener { completeOnboarding() }
            // Step one text depends on whether bank card payment is switched on in the remote
            // settings.
            introStep1Description.text = if (AppSettings.isBankCardEnabled()) {
                getString(R.string.intro_step1_description_bank_card)
            } else {
                getString(R.string.intro_step1_description)
            }
        }
    }

    private fun completeOnboarding() {
        (activity as AbstractActivity).resetToolbarTitle()
    }

    private fun setupWelcomeText() {
        val str = resources.getString(R.string.app_name)
        val welcomeText = binding.welcomeText
        welcomeText.viewTreeObserver.addOnPreDrawListener(
            TextFitPreDrawListener(
                welcomeText,
                str
            )
        )
        // First layout uses an empty name, which gives TextFitPreDrawListener its baseline line
        // count before the name goes in.
        welcomeText.text = welcomeText.resources.getString(R.string.intro_welcome_text, "")
    }

    // Collects onboarding_banner_1, _2, ... until a drawable is missing
    private fun buildPageImages(): java.util.ArrayList<Int> {
        var i = 1
        var str = getOnboardingImage(1)
        val arrayList = java.util.ArrayList<Int>()
        // A lookup of null or 0 ends the scan; if banners 1 and 2 exist and 3 does not, the result
        // is [id1, id2].
        while (str != null && str != 0) {
            arrayList.add(str)
            i++
            str = getOnboardingImage(i)
        }
        return arrayList
    }

    private fun getOnboardingImage(i: Int): Int? {
        return requireContext().resIdByName("onboarding_banner_$i","drawable")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        serverConfig.observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                // A non-empty config without an onboarding field falls back to the one-page form;
                // an empty value shows neither.
                if (sharedPrefs.hasServerConfigField("onboarding")) {
                    setupPager()
                } else {
                    setupOnePageForm()
                }
            }
        }
    }

    private object FadePageTransformer : ViewPager.PageTransformer {
        override fun transformPage(page: View, position: Float) {
            // The centred page is fully opaque, a half-swiped page has alpha 0.5, and a neighbour
            // at position ±1 is invisible.
            page.alpha = 1 - abs(position)
        }
    }

    // Measures the line count without the app name, then moves the name onto
    // its own line if inserting it inline makes the text wrap further
    private class TextFitPreDrawListener(
        private val textView: TextView,
        private val text: String
    ) : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            textView.viewTreeObserver.removeOnPreDrawListener(this)
            // Counts lines while the text still has the empty name from setupWelcomeText.
            val h  = textView.lineCount
            textView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    textView.viewTreeObserver.removeOnPreDrawListener(this)
                    // If adding the name raised the line count, for example from 2 to 3, the name
                    // moves onto its own line. Returning false in the other branch skips drawing
                    // this frame.
                    return if (textView.lineCount > h) {
                        textView.text = textView.resources.getString(
                            R.string.intro_welcome_text,
                            "\n$text"
                        )
                        true
                    } else {
                        false
                    }
                }
            })
            textView.text = textView.resources.getString(
                R.string.intro_welcome_text,
                text
            )
            // Skips this frame, so the new text is measured and the second listener runs on the
            // next pass.
            return false
        }
    }
}
