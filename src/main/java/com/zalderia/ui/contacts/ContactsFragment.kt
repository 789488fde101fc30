/*
 * Builds the contacts screen from values read from RemoteConfig when the fragment is constructed:
 * an optional banner, open-hours rows, a temporarily-closed notice, phone, mail and address rows,
 * social icons and a website link. The three config fields are vals, so each fragment instance
 * keeps the values it saw at construction. All view work happens in setupListeners through
 * binding, which needs the fragment view to exist. Rows whose data is empty are hidden with gone.
 * Clicks go to dialPhone, sendEmail, the navigator or SocialLinkOpener.
 */
package com.zalderia.ui.contacts

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.zalderia.App
import com.zalderia.app.RemoteConfig
import com.zalderia.app.SocialLinkOpener
import com.zalderia.extensions.resIdByName as getResourceId
import com.zalderia.extensions.gone
import com.zalderia.extensions.setLink
import com.zalderia.extensions.copyToClipboard
import com.zalderia.extensions.visible as show
import com.zalderia.image.loadUrl as loadResource
import com.zalderia.binding.ContactItemBinding
import com.zalderia.databinding.FragmentContactsBinding
import com.zalderia.myautoservice.R
import com.zalderia.camera.BaseFragment2
import com.zalderia.staff.models.clonesmodels.ContactsModel
import com.zalderia.staff.models.clonesmodels.TemporarilyClosedPartners
import com.zalderia.ui.widgets.OpenHoursView

class ContactsFragment : BaseFragment2(R.layout.fragment_contacts) {

    /**
     * Binds lazily from requireView, so touching binding before the view is created throws.
     */
    private val binding: FragmentContactsBinding by viewBinding { fragment ->
        FragmentContactsBinding.bind(fragment.requireView())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    private val contactsModel: ContactsModel? = RemoteConfig.contacts

    /**
     * A missing list becomes empty, so the open-hours loop adds no rows.
     */
    private val openHoursList = RemoteConfig.openHours ?: listOf()

    private val temporarilyClosedPartners: TemporarilyClosedPartners? =
        RemoteConfig.temporarilyClosed

    override fun setupViews() {}

    override fun setupListeners() {
        with(binding) {
            // Looks the banner up by name; a null or 0 id means no such drawable, and the image
            // view is left as the layout defines it.
            requireContext().getResourceId("contacts_banner", "drawable")?.let { resId ->
                if (resId != 0) {
                    ContextCompat.getDrawable(requireContext(), resId)?.let { banner ->
                        contactsBannerImage.loadResource(resId)
                        // Passes the drawable's minimum width and height, for example 1080 and
                        // 540, so the view gets the banner's own proportions.
                        contactsBannerImage.setRatio(banner.minimumWidth, banner.minimumHeight)
                    }
                }
            }

            // The position passed is index + 1, so the first row goes to position 1 of
            // openHoursContainer and the rest follow in list order.
            openHoursList.forEachIndexed { index, it ->
                OpenHoursView(requireContext()).apply {
                    // The same locale check picks the Russian or English text here and in the
                    // closed notice below.
                    setTitle(if (App.isRussianLocale) it.titleRu else it.titleEng)
                    setWorkIntervals(it.workTimeIntervalModel)
                    setIcon(it.type)
                }.attachTo(openHoursContainer, index + 1)
            }

            // With no notice configured, the title and text keep their layout values.
            temporarilyClosedPartners?.let {
                tempClosedTitle.text =
                    if (App.isRussianLocale) it.titleRu else it.titleEng
                tempClosedText.text =
                    if (App.isRussianLocale) it.textRu else it.textEng
            }

            // When contacts is null, no row is filled and no click listener is set.
            contactsModel?.let { contacts ->
                feedbackNumber.bindContactRow(
                    getString(R.string.contacts_call_label),
                    contacts.phone,
                    R.drawable.ic_mobile
                )
                feedbackMail.bindContactRow(
                    getString(R.string.contacts_email_label),
                    contacts.mail,
                    R.drawable.ic_mail
                )
                // An empty address hides the row; otherwise a click opens
                // RemoteConfig.locationMenuItem, and does nothing if that item is null.
                if (contacts.address.isNotEmpty()) {
                    feedbackAddress.bindContactRow(
                        getString(R.string.contacts_address_label),
                        contacts.address,
                        R.drawable.ic_address
                    )
                    feedbackAddress.root.setOnClickListener {
                        RemoteConfig.locationMenuItem?.let {
                            navigator.navigateToLink(it.title, it.linkUrl)
                        }
                    }
                } else feedbackAddress.root.gone()
                // Each icon is handled on its own, so the map's iteration order does not matter.
                bindSocialLinks(
                    hashMapOf(
                        vkImage to contacts.vkUrl,
                        instagramImage to contacts.instagramUrl,
                        facebookImage to contacts.facebookUrl,
                        whatsappImage to contacts.whatsappUrl,
                        telegramImage to contacts.telegramUrl
                    )
                )
                contacts.website.let { web ->
                    if (web.isNotEmpty()) {
                        // Shown without the "https://" or "http://" prefix
                        val title = if (web.startsWith("https://"))
                            web.drop(8)
                        else web.drop(7)
                        contactsTextWebsite.text = title
                        contactsTextWebsite.setLink(title, Color.BLACK, true, true) {
                            // The link opens the full website value, not the shortened title.
                            navigator.openExternalUrl(contacts.website)
                        }
                    } else contactsTextWebsite.gone()
                }

                feedbackNumber.root.setOnClickListener {
                    dialPhone(contacts.phone)
                }
                feedbackMail.root.setOnClickListener {
                    sendEmail(contacts.mail)
                }
            }
        }
    }

    /**
     * Fills one contact row's label, content text and icon.
     */
    private fun ContactItemBinding.bindContactRow(
        label: String,
        content: String,
        @DrawableRes iconRes: Int
    ) {
        itemContactTextLabel.text = label
        itemContactTextContent.text = content
        contactImage.setImageResource(iconRes)
    }

    private fun bindSocialLinks(
        socialLinks: HashMap<View, String>
    ) {
        // A blank URL hides the icon; otherwise a click opens it, and copies the URL to the
        // clipboard when it can't be opened.
        socialLinks.forEach { (view, url) ->
            if (url.isNotBlank()) {
                view.show()
                view.setOnClickListener {
                    SocialLinkOpener.openLink(
                        requireActivity(),
                        url,
                        linkCantBeOpen = { requireContext().copyToClipboard(url) }
                    )
                }
            } else view.gone()
        }
    }
}
