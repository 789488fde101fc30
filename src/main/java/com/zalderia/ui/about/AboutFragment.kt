/*
 * Builds an about screen. setupListeners fills the version line and the main text, and connects
 * each button to a link, email, phone or store action. In onStart, after layout, the main text is
 * shrunk so the whole scroll content fits the viewport, and fade overlays and an expand hint are
 * shown. Tapping the text calls fadeAndExpandMainText with the height measured before shrinking,
 * which animates back to that height and fades the overlays out.
 */
package com.zalderia.ui.about

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.transition.AutoTransition
import android.transition.Scene
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AlphaAnimation
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.doOnPreDraw
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.camera.BaseFragment2
import com.zalderia.databinding.FragmentAboutBinding
import com.zalderia.myautoservice.R
import com.zalderia.settings.RemoteConfig

class AboutFragment : BaseFragment2(R.layout.fragment_about) {

    private val binding: FragmentAboutBinding by viewBinding(FragmentAboutBinding::bind)

    override fun setupViews() {

    }

    override fun setupListeners() {
        binding.aboutVersionText.text = getString(R.string.about_version, "4.2.41", 415)
        binding.aboutMainText.text = RemoteConfig.getAboutProgramText(requireContext())

        val website = "www.company.example"
        binding.aboutUrlButton.text = website
        binding.aboutUrlButton.setOnClickListener {
            openUrl("http://$website")
        }

        binding.messageButton.setOnClickListener {
            sendEmail("helpdesk@company.example", getString(R.string.message_to_developers))
        }

        binding.callButton.setOnClickListener {
            dialPhone("8(800)000-00-00")
        }

        binding.rateButton.setOnClickListener {
            openAppStoreListing()
        }

        binding.termsOfUseButton.setOnClickListener {
            openUrl(RemoteConfig.getLoyaltyRulesUrl())
        }

        binding.privacyPolicyButton.setOnClickListener {
            openUrl(RemoteConfig.getPrivacyPolicyUrl())
        }
    }

    /**
     * If no installed app handles the market: scheme, the ActivityNotFoundException is caught and
     * the https store page for the same package id is opened instead.
     */
    private fun openAppStoreListing() {
        val appPackageName = requireContext().packageName
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")
                )
            )
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
    }

    override fun onStart() {
        super.onStart()

        val binding = this.binding
        // Once laid out, shrink the main text so the content fits the screen; a tap expands it again
        binding.aboutRootScrollView.doOnPreDraw { rootScrollView ->
            val fullHeight = (rootScrollView as ViewGroup).getChildAt(0).height
            val availableHeight = rootScrollView.height

            // Only a positive overflow shrinks the text. For example, content of 1400 px in a 1200
            // px viewport gives 200; a 600 px main text becomes 400 px, so everything fits
            // exactly.
            if (fullHeight - availableHeight > 0) {
                // This height is captured before it is changed, because the tap handler closes
                // over it to restore the full size.
                val originalHeight = binding.aboutMainText.height
                binding.aboutMainText.height = originalHeight - (fullHeight - availableHeight)
                binding.aboutMainText.setOnClickListener {
                    fadeAndExpandMainText(originalHeight)
                }

                binding.aboutMainFadingTopView.visibility = View.VISIBLE
                binding.aboutMainFadingBottomView.visibility = View.VISIBLE
                binding.aboutMainExpandText.visibility = View.VISIBLE
            }
        }
    }

    private fun fadeAndExpandMainText(originalHeight: Int) {
        val binding = this.binding
        // The listener is removed first so that repeated taps cannot start the expansion again.
        binding.aboutMainText.setOnClickListener(null)

        val transition = AutoTransition()
        transition.duration = 300
        // This captures the current layout state, so the constraint change applied next animates
        // over 300 ms.
        TransitionManager.go(Scene(binding.contentLayout), transition)

        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.contentLayout)
        // This replaces the reduced height set in onStart with the measured original pixel height.
        constraintSet.constrainHeight(R.id.about_main_text, originalHeight)
        constraintSet.applyTo(binding.contentLayout)

        // One fade instance is shared by all three views. It does not keep its final alpha, so the
        // end callback sets them to GONE to keep them from popping back into view.
        val animation = AlphaAnimation(1.0f, 0.0f)
        animation.duration = 300
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                binding.aboutMainFadingTopView.visibility = View.GONE
                binding.aboutMainFadingBottomView.visibility = View.GONE
                binding.aboutMainExpandText.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        binding.aboutMainFadingTopView.startAnimation(animation)
        binding.aboutMainFadingBottomView.startAnimation(animation)
        binding.aboutMainExpandText.startAnimation(animation)
    }
}
