/*
 * Builds a Spotlight Target that highlights a card and lays a hint overlay over it. The card's
 * position and size from CardWidgetParameters set the anchor, the rounded highlight and the
 * guideline that places the overlay content. The close button calls back to the caller.
 */
package com.zalderia.ui.mainscreen.widget

import android.content.Context
import android.view.LayoutInflater
import com.zalderia.app.RemoteConfig
import com.zalderia.binding.LayoutStarBonusesHintBinding
import com.zalderia.myautoservice.R
import com.zalderia.ui.mainscreen.CardWidgetParameters
import com.takusemba.spotlight.Target
import com.takusemba.spotlight.shape.RoundedRectangle

object StarCardWidgetBuilder {

    fun createStarCardWidget(
        context: Context,
        starCardWidgetParams: CardWidgetParameters,
        closeButtonClickListener: () -> Unit
    ): Target {
        val cornerRadius = context.resources.getDimension(R.dimen.new_card_widget_corner_radius)
        val padding = context.resources.getDimension(R.dimen.card_widget_padding)
        val binding = LayoutStarBonusesHintBinding.inflate(LayoutInflater.from(context))
        binding.middleGuideline.setGuidelineBegin(starCardWidgetParams.y)
        // Falls back to the app name when the remote config gives an empty brand name.
        var brandName: CharSequence = RemoteConfig.brandName
        if (brandName.isEmpty()) {
            brandName = context.getString(R.string.app_name)
        }
        binding.starsHintItemMessageText.text = context.getString(R.string.message_stars_widget_dialog, brandName)
        binding.closeImage.setOnClickListener { closeButtonClickListener() }

        return Target.Builder().apply {
            // The anchor is the card's centre; for example, x 20 with width 300 gives 170.
            setAnchor(
                starCardWidgetParams.x + starCardWidgetParams.width / 2f,
                starCardWidgetParams.y + starCardWidgetParams.height / 2f
            )
            // The shape is one pixel smaller than the card, and the width also loses the padding
            // on each side: height 200, width 300 and padding 16 give 199 by 267. 0L is the
            // shape's animation duration.
            setShape(
                RoundedRectangle(
                    starCardWidgetParams.height - 1f,
                    starCardWidgetParams.width - padding * 2f - 1f,
                    cornerRadius,
                    0L
                )
            )
            setOverlay(binding.root)
        }.build()
    }
}
